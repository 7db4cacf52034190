package com.dhh.websocket;

/**
 * Stand-in for RxWebSocket's Config (com.dhh.websocket; not served): whether the connections
 * log their events. Built with Config.Builder.
 */
public class Config {
    final boolean showLog;

    private Config(boolean showLog) {
        this.showLog = showLog;
    }

    /** Config's builder. */
    public static class Builder {
        /**
         * The library's builder also sets the OkHttp client, the log tag and the reconnect
         * interval; this stub keeps only showLog.
         */
        private boolean showLog;

        /** Whether to log each open, message, failure and reconnect (android.util.Log). */
        public Builder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        /** Builds the config. */
        public Config build() {
            return new Config(showLog);
        }
    }
}
