// Replacement for parts of the alsatro ad SDK that its VAST code in the project uses.
package com.alsatro.sdk.ads.bean;

import com.alsatro.sdk.common.proto.AdData;

import java.io.File;
import java.util.List;

/**
 * The material of up to two video offers (and a third offer's end card) built from VAST bids.
 */
public class MultiCreativeMaterial {

    private boolean multi;

    private AdData.BidResponse.SeatBid.Bid firstAd;
    private double firstPrice;
    private VAST.Ad.InLine firstInLine;
    private VAST.Ad.InLine.Creatives.Creative.Linear firstLinear;
    private String firstVideoUrl;
    private String firstVideoClicks;
    private List<String> firstTrackingList;
    private String firstEndCard;
    private File firstVideoFile;

    private AdData.BidResponse.SeatBid.Bid secondAd;
    private double secondPrice;
    private VAST.Ad.InLine secondInLine;
    private VAST.Ad.InLine.Creatives.Creative.Linear secondLinear;
    private String secondVideoUrl;
    private String secondVideoClicks;
    private List<String> secondTrackingList;
    private String secondEndCard;
    private File secondVideoFile;

    private String dualEndCard;

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public void setFirstAd(AdData.BidResponse.SeatBid.Bid firstAd) {
        this.firstAd = firstAd;
    }

    public void setFirstPrice(double firstPrice) {
        this.firstPrice = firstPrice;
    }

    public void setFirstInLine(VAST.Ad.InLine firstInLine) {
        this.firstInLine = firstInLine;
    }

    public void setFirstLinear(VAST.Ad.InLine.Creatives.Creative.Linear firstLinear) {
        this.firstLinear = firstLinear;
    }

    public String getFirstVideoUrl() {
        return firstVideoUrl;
    }

    public void setFirstVideoUrl(String firstVideoUrl) {
        this.firstVideoUrl = firstVideoUrl;
    }

    public void setFirstVideoClicks(String firstVideoClicks) {
        this.firstVideoClicks = firstVideoClicks;
    }

    public void setFirstTrackingList(List<String> firstTrackingList) {
        this.firstTrackingList = firstTrackingList;
    }

    public void setFirstEndCard(String firstEndCard) {
        this.firstEndCard = firstEndCard;
    }

    public void setFirstVideoFile(File firstVideoFile) {
        this.firstVideoFile = firstVideoFile;
    }

    public void setSecondAd(AdData.BidResponse.SeatBid.Bid secondAd) {
        this.secondAd = secondAd;
    }

    public void setSecondPrice(double secondPrice) {
        this.secondPrice = secondPrice;
    }

    public void setSecondInLine(VAST.Ad.InLine secondInLine) {
        this.secondInLine = secondInLine;
    }

    public void setSecondLinear(VAST.Ad.InLine.Creatives.Creative.Linear secondLinear) {
        this.secondLinear = secondLinear;
    }

    public String getSecondVideoUrl() {
        return secondVideoUrl;
    }

    public void setSecondVideoUrl(String secondVideoUrl) {
        this.secondVideoUrl = secondVideoUrl;
    }

    public void setSecondVideoClicks(String secondVideoClicks) {
        this.secondVideoClicks = secondVideoClicks;
    }

    public void setSecondTrackingList(List<String> secondTrackingList) {
        this.secondTrackingList = secondTrackingList;
    }

    public void setSecondEndCard(String secondEndCard) {
        this.secondEndCard = secondEndCard;
    }

    public void setSecondVideoFile(File secondVideoFile) {
        this.secondVideoFile = secondVideoFile;
    }

    public void setDualEndCard(String dualEndCard) {
        this.dualEndCard = dualEndCard;
    }
}
