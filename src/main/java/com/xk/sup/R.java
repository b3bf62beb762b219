package com.xk.sup;

/**
 * Resource names of the xk house ad SDK. Its layout and view ids are part of the app's resources,
 * so each field carries the app's resource id of the same name.
 */
public final class R {

    private R() {
    }

    public static final class layout {
        public static final int xk_activity_h5 = com.caltedex.android.R.layout.xk_activity_h5;

        private layout() {
        }
    }

    public static final class id {
        public static final int xk_webView = com.caltedex.android.R.id.xk_webView;

        private id() {
        }
    }
}
