// Stand-in for TradPlus SDK: a native banner view (an empty FrameLayout here).
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TPNativeBanner extends FrameLayout {

    public TPNativeBanner(Context context) {
        super(context);
    }

    public TPNativeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPNativeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
