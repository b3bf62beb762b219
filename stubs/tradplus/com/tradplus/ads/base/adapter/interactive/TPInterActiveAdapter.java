// Stand-in for TradPlus SDK: the base of a custom interactive-ad network adapter.
package com.tradplus.ads.base.adapter.interactive;

import android.view.View;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPInterActiveAdapter extends TPBaseAdapter {

    public abstract boolean isReady();

    public abstract void showAd();

    public View getInterActiveView() {
        return null;
    }
}
