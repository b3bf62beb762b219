// Stand-in for TradPlus SDK: what an adapter reports while its ad is shown.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;

public interface TPShowAdapterListener {

    void onAdShown();

    void onAdClosed();

    void onAdClicked();

    void onAdVideoClicked();

    void onAdVideoStart();

    void onAdVideoEnd();

    void onAdVideoError(TPError error);

    void onReward();
}
