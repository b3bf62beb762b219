// Stand-in for Mintegral / MBridge SDK (com.mbridge.msdk): the SDK's WebView, with its obfuscated
// callback interface "a".
package com.mbridge.msdk.mbsignalcommon.commonwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CommonWebView extends WebView {

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface a {
        void a();
    }
}
