// Stand-in for TradPlus SDK: what an adapter reports about its load.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

public interface TPLoadAdapterListener {

    void loadAdapterLoaded(TPBaseAd baseAd);

    void loadAdapterLoadFailed(TPError error);
}
