/*
 * Pairs a TradPlus TPBanner with its TPAdInfo and a boolean isFaceBook flag so they can be passed
 * around together. Unlike the other models here it is not Serializable and has no JSON toString,
 * and all three fields start null or false.
 */
package com.stone.app.model;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.TPBanner;

public class TradPlusModel {

    private TPBanner tpNativeBanner;

    private TPAdInfo tpAdInfo;

    private boolean isFaceBook;

    public TPAdInfo getTpAdInfo() {
        return tpAdInfo;
    }

    public TPBanner getTpNativeBanner() {
        return tpNativeBanner;
    }

    public boolean isFaceBook() {
        return isFaceBook;
    }

    public void setFaceBook(boolean faceBook) {
        isFaceBook = faceBook;
    }

    public void setTpAdInfo(TPAdInfo tpAdInfo) {
        this.tpAdInfo = tpAdInfo;
    }

    public void setTpNativeBanner(TPBanner tpNativeBanner) {
        this.tpNativeBanner = tpNativeBanner;
    }
}
