// Stand-in for TopOn / AnyThink SDK: lets the app render a mediated native ad inside a banner.
package com.anythink.core.api;

import android.view.View;

public interface ATNativeAdCustomRender {

    View getMediationViewFromNativeAd(ATNativeAdInfo atNativeAdInfo, ATAdInfo atAdInfo);
}
