// Stand-in for Tencent GDT / YLH ad SDK (com.qq.e): the SDK's R class. The app reads its own
// strings through it, so each field carries the app's resource id of the same name.
package com.qq.e;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = com.caltedex.android.R.string.app_name;
        public static final int app_service_qq_error = com.caltedex.android.R.string.app_service_qq_error;
        public static final int app_service_wx_error = com.caltedex.android.R.string.app_service_wx_error;
        public static final int share_third_party_title = com.caltedex.android.R.string.share_third_party_title;
        public static final int share_to = com.caltedex.android.R.string.share_to;

        private string() {
        }
    }

    public static final class id {
        public static final int buttonShareCancel = com.caltedex.android.R.id.buttonShareCancel;
        public static final int textViewShareMore = com.caltedex.android.R.id.textViewShareMore;
        public static final int textViewShareQQ = com.caltedex.android.R.id.textViewShareQQ;
        public static final int textViewShareWechat = com.caltedex.android.R.id.textViewShareWechat;
        public static final int textViewShareWechatMoments = com.caltedex.android.R.id.textViewShareWechatMoments;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_custom_bottom_share = com.caltedex.android.R.layout.dialog_custom_bottom_share;

        private layout() {
        }
    }
}
