package com.dhh.websocket;

/**
 * Stand-in for RxWebSocket's Config (com.dhh.websocket; not served, named b_2 as the callers
 * name it): whether the connections log their events. Built with b_2.a_2.
 */
public class b_2 {
    final boolean showLog;

    private b_2(boolean showLog) {
        this.showLog = showLog;
    }

    /** Config's builder. */
    public static class a_2 {
        private boolean showLog;

        /** Whether to log each open, message, failure and reconnect (android.util.Log). */
        public a_2 a(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        /** Builds the config. */
        public b_2 a() {
            return new b_2(showLog);
        }
    }
}
