/*
 * Serializable container for an ad response: a list of AppAdDetail entries, an expiry flag and an
 * int res code, with plain accessors and a fastjson toString.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * APP广告 bean
 */

public class AppAdOther implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<AppAdDetail> ad;
    private boolean expiry;
    private int res;

    public List<AppAdDetail> getAd() {
        return ad;
    }

    public int getRes() {
        return res;
    }

    public boolean isExpiry() {
        return expiry;
    }

    public void setAd(List<AppAdDetail> ad) {
        this.ad = ad;
    }

    public void setExpiry(boolean expiry) {
        this.expiry = expiry;
    }

    public void setRes(int res) {
        this.res = res;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
