package com.dhh.websocket;

import okhttp3.WebSocket;

/**
 * Stand-in for RxWebSocket's WebSocketInfo (com.dhh.websocket; not served, named g_2 as the
 * callers name it): one event of a connection: it opened, a text message came, or it is
 * reconnecting.
 */
public class g_2 {
    private final WebSocket webSocket;
    private final String string;
    private final boolean onOpen;
    private final boolean onReconnect;

    g_2(WebSocket webSocket, String string, boolean onOpen, boolean onReconnect) {
        this.webSocket = webSocket;
        this.string = string;
        this.onOpen = onOpen;
        this.onReconnect = onReconnect;
    }

    /** The socket to send on; while reconnecting, the new socket, which queues sends until it opens. */
    public WebSocket b() {
        return webSocket;
    }

    /** The text message, or null for open and reconnect events. */
    public String c() {
        return string;
    }

    /** Whether the connection has just opened. */
    public boolean e() {
        return onOpen;
    }

    /** Whether the connection was lost and is being made again. */
    public boolean f() {
        return onReconnect;
    }
}
