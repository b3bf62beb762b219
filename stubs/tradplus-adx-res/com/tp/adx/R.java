// Stand-in for TradPlus ADX (resources only): the SDK's R class. The app reads its own ids and
// strings through it, so each field carries the app's resource id of the same name.
package com.tp.adx;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int native_outer_view = com.caltedex.android.R.id.native_outer_view;
        public static final int tv_title = com.caltedex.android.R.id.tv_title;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = com.caltedex.android.R.string.app_name;
        public static final int app_service_otherapp_error = com.caltedex.android.R.string.app_service_otherapp_error;
        public static final int app_service_qq_error = com.caltedex.android.R.string.app_service_qq_error;
        public static final int app_service_wx_error = com.caltedex.android.R.string.app_service_wx_error;
        public static final int app_update_title = com.caltedex.android.R.string.app_update_title;
        public static final int wechat_not_install = com.caltedex.android.R.string.wechat_not_install;

        private string() {
        }
    }
}
