// Stand-in for TopOn / AnyThink SDK: the base of a custom network adapter. The stand-in never
// runs adapters; the type is there so the app's adapters compile.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {

    protected ATCustomLoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra,
                                             Map<String, Object> localExtra);

    public abstract void destory();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEuTraffic) {
        return false;
    }
}
