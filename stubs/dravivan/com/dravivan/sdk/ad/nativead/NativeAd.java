// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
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
