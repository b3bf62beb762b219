package com.alsatro.sdk.ads.utils;

import com.alsatro.sdk.ads.bean.VAST;
import com.alsatro.sdk.common.proto.AdData;

import java.util.List;

/**
 * Result of sorting bids into offers: onVideoOffers() with the VAST video offers, onImageBids()
 * with the image bids, or onFailed() with the reason.
 */
public interface OfferExtractCallback {
    void onVideoOffers(List<VAST.Ad.InLine> inLines);

    void onImageBids(List<AdData.BidResponse.SeatBid.Bid> imageBids);

    void onFailed(String msg);
}
