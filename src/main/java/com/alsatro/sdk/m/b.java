package com.alsatro.sdk.m;

import com.alsatro.sdk.ads.bean.VAST;
import com.alsatro.sdk.common.proto.AdData;

import java.util.List;

/**
 * Result of sorting bids into offers: a() with the VAST video offers, b() with the image bids, or
 * onFailed() with the reason.
 */
public interface b {
    void a(List<VAST.Ad.InLine> inLines);

    void b(List<AdData.BidResponse.SeatBid.Bid> imageBids);

    void onFailed(String msg);
}
