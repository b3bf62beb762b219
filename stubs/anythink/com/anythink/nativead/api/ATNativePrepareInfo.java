// Stand-in for TopOn / AnyThink SDK: the views of a self-rendered native ad that take part in
// clicks and tracking.
package com.anythink.nativead.api;

import com.anythink.core.api.ATNativeAdInfo;

public class ATNativePrepareInfo extends ATNativeAdInfo.AdPrepareInfo {

    public ATNativePrepareInfo() {
    }
}
