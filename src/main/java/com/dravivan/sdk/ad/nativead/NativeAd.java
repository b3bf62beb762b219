package com.dravivan.sdk.ad.nativead;

import android.view.View;

/**
 * A loaded Dravivan native ad: its material, or the SDK's template view when a template was asked
 * for.
 */
public class NativeAd {

    private View templateView;

    public View getTemplateView() {
        return templateView;
    }
}
