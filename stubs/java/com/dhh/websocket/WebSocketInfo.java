package com.dhh.websocket;

import okhttp3.WebSocket;

/**
 * Stand-in for RxWebSocket's WebSocketInfo (com.dhh.websocket; not served): one event of a
 * connection: it opened, a text message came, or it is reconnecting.
 */
public class WebSocketInfo {
    private final WebSocket webSocket;
    /**
     * Holds no binary payload, unlike the library's WebSocketInfo, which also carries a
     * ByteString.
     */
    private final String string;
    private final boolean onOpen;
    private final boolean onReconnect;

    WebSocketInfo(WebSocket webSocket, String string, boolean onOpen, boolean onReconnect) {
        this.webSocket = webSocket;
        this.string = string;
        this.onOpen = onOpen;
        this.onReconnect = onReconnect;
    }

    /** The socket to send on; while reconnecting, the new socket, which queues sends until it opens. */
    public WebSocket getWebSocket() {
        return webSocket;
    }

    /** The text message, or null for open and reconnect events. */
    public String getString() {
        return string;
    }

    /** Whether the connection has just opened. */
    public boolean isOnOpen() {
        return onOpen;
    }

    /** Whether the connection was lost and is being made again. */
    public boolean isOnReconnect() {
        return onReconnect;
    }
}
