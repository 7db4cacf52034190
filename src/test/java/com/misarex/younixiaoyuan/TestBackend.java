/*
 * Keeps one BackendServer for the whole test JVM. get is synchronized, so concurrent first calls
 * start only one server. Every URL the app needs is derived from the base that start returns and
 * is set as a system property before the server is handed out.
 */
package com.misarex.younixiaoyuan;

import campusserver.BackendServer;

/**
 * Starts the backend stand-in once, on a free loopback port, and points the app's ApiClient and
 * its OSS uploads and face matching at it.
 */
public class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = new BackendServer();
            // Port 0 lets the system pick a free port. Paths are appended to the returned base
            // with no separator added.
            String base = server.start(0);
            System.setProperty("api.base.url", base);
            System.setProperty("oss.endpoint", server.ossEndpoint);
            System.setProperty("oss.url", server.ossEndpoint + "/");
            System.setProperty("oss.sts.url", base + "webFile/appPushOss");
            System.setProperty("face.token.url", base + "oauth/2.0/token");
            System.setProperty("face.match.url", base + "rest/2.0/face/v3/match");
            // A key passed with -D on the command line is kept; otherwise a fixed test value is
            // set.
            System.setProperty("face.api.key", System.getProperty("face.api.key", "test-face-api-key"));
            System.setProperty("face.secret.key", System.getProperty("face.secret.key", "test-face-secret-key"));
        }
        return server;
    }
}
