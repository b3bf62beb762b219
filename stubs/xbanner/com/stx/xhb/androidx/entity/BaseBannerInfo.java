/*
 * Replacement for XBanner (com.stx.xhb.androidx): a banner item's picture and title.
 */
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
