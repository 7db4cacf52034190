package com.misarex.younixiaoyuan;

import campusserver.BackendServer;

/**
 * Starts the backend stand-in once, on a free loopback port, and points the app's ApiClient at it.
 */
public class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = new BackendServer();
            System.setProperty("api.base.url", server.start(0));
        }
        return server;
    }
}
