// Stand-in for TradPlus SDK: the base of a custom native network adapter.
package com.tradplus.ads.base.adapter.nativead;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPBaseAd;

public abstract class TPNativeAdapter extends TPBaseAdapter {

    /** Hands the loaded ad to the load listener; no images are fetched here. */
    public void downloadAndCallback(TPBaseAd baseAd, boolean needDownloadImg) {
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoaded(baseAd);
        }
    }
}
