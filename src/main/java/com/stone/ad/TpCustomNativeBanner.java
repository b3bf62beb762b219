/*
 * Subclass of TPNativeBanner that only forwards the three standard view constructors, so it can be
 * created in code or inflated from XML with attributes or a default style.
 */
package com.stone.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.tradplus.ads.open.nativead.TPNativeBanner;

public class TpCustomNativeBanner extends TPNativeBanner {

    public TpCustomNativeBanner(Context context) {
        super(context);
    }

    public TpCustomNativeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TpCustomNativeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
