/*
 * TopOn CustomNativeAd subclass that holds a Dravivan NativeAd and its Context. Both are fixed in
 * the constructor and never reassigned.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.dravivan.sdk.ad.nativead.NativeAd;

/**
 * A loaded Dravivan native ad as handed to TopOn.
 */
public class ZDravivanNativeAd extends CustomNativeAd {

    private final Context context;
    private final NativeAd nativeAd;

    public ZDravivanNativeAd(Context context, NativeAd nativeAd) {
        this.context = context;
        this.nativeAd = nativeAd;
    }
}
