package com.dhh.websocket;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for RxWebSocket (com.dhh.websocket; not served):
 * a WebSocket connection (OkHttp) as an Observable of events, delivered on the main thread.
 * A lost or closed connection is made again after a second, with a reconnect event; disposing
 * the subscription closes the socket and stops reconnecting.
 */
public class RxWebSocket {
    private static final String TAG = "RxWebSocket";
    private static final long RECONNECT_SECONDS = 1;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static volatile Config config = new Config.Builder().build();

    /** Sets the config for connections made from now on. */
    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    /** Connects to url when subscribed. */
    public static Observable<WebSocketInfo> get(final String url) {
        // Each subscription opens its own socket here, while the library shares one connection per
        // url among all its subscribers.
        return Observable.create(new ObservableOnSubscribe<WebSocketInfo>() {
            @Override
            public void subscribe(ObservableEmitter<WebSocketInfo> emitter) {
                final Connection connection = new Connection(url, emitter.serialize(), config.showLog);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        connection.close();
                    }
                });
                connection.connect(false);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private static class Connection extends WebSocketListener {
        private final String url;
        private final ObservableEmitter<WebSocketInfo> emitter;
        private final boolean showLog;
        private volatile boolean closed;
        private volatile WebSocket current;
        private Disposable pendingReconnect;

        Connection(String url, ObservableEmitter<WebSocketInfo> emitter, boolean showLog) {
            this.url = url;
            this.emitter = emitter;
            this.showLog = showLog;
        }

        synchronized void connect(boolean reconnect) {
            if (closed) {
                return;
            }
            current = CLIENT.newWebSocket(new Request.Builder().url(url).build(), this);
            if (reconnect) {
                log("reconnecting to " + url);
                emitter.onNext(new WebSocketInfo(current, null, false, true));
            }
        }

        void close() {
            WebSocket webSocket;
            synchronized (this) {
                closed = true;
                if (pendingReconnect != null) {
                    pendingReconnect.dispose();
                }
                webSocket = current;
            }
            if (webSocket != null) {
                webSocket.close(1000, null);
            }
        }

        private synchronized void reconnectLater(WebSocket webSocket) {
            if (closed || webSocket != current) {
                return;
            }
            current = null;
            pendingReconnect = Schedulers.io().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    connect(true);
                }
            }, RECONNECT_SECONDS, TimeUnit.SECONDS);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            log("open " + url);
            if (!closed && webSocket == current) {
                emitter.onNext(new WebSocketInfo(webSocket, null, true, false));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            log("message " + text);
            if (!closed && webSocket == current) {
                emitter.onNext(new WebSocketInfo(webSocket, text, false, false));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            log("closed " + code + " " + reason);
            reconnectLater(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            log("failure " + t);
            reconnectLater(webSocket);
        }

        private void log(String message) {
            if (showLog) {
                Log.d(TAG, message);
            }
        }
    }
}
