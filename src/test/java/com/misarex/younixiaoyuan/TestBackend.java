package com.misarex.younixiaoyuan;

import campusserver.BackendServer;

/**
 * Starts the backend stand-in once, on a free loopback port, and points the app's ApiClient and
 * its OSS uploads at it.
 */
public class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = new BackendServer();
            String base = server.start(0);
            System.setProperty("api.base.url", base);
            System.setProperty("oss.endpoint", server.ossEndpoint);
            System.setProperty("oss.sts.url", base + "webFile/appPushOss");
        }
        return server;
    }
}
