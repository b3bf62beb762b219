/*
 * Serializable bean of text descriptions for a VIP product: pricing and storage notes, four
 * numbered activity texts, a goodsOnly text, and separate benefit descriptions for Windows and
 * mobile. Every field is a String with a plain getter and setter and no default, so unset fields
 * stay null. toString serializes the bean with fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class AppFunctionVIPExtended implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsOnly;
    private String goodsPricing;// 定价说明
    private String goodsStorage;// 存储方式
    /**
     * Four fixed slots rather than a list; adding a fifth means a new field and new accessors, and
     * the accessor names decide the JSON keys fastjson writes.
     */
    private String goodsActive1;
    private String goodsActive2;
    private String goodsActive3;
    private String goodsActive4;
    /**
     * Paired with mobilePrivileges; each holds its own text, and nothing here merges the two.
     */
    private String windowsPrivileges;// 权益描述：Windows
    private String mobilePrivileges;// 权益描述：Mobile

    public String getGoodsActive1() {
        return goodsActive1;
    }

    public String getGoodsActive2() {
        return goodsActive2;
    }

    public String getGoodsActive3() {
        return goodsActive3;
    }

    public String getGoodsActive4() {
        return goodsActive4;
    }

    public String getGoodsOnly() {
        return goodsOnly;
    }

    public String getGoodsPricing() {
        return goodsPricing;
    }

    public String getGoodsStorage() {
        return goodsStorage;
    }

    public String getMobilePrivileges() {
        return mobilePrivileges;
    }

    public String getWindowsPrivileges() {
        return windowsPrivileges;
    }

    public void setGoodsActive1(String goodsActive1) {
        this.goodsActive1 = goodsActive1;
    }

    public void setGoodsActive2(String goodsActive2) {
        this.goodsActive2 = goodsActive2;
    }

    public void setGoodsActive3(String goodsActive3) {
        this.goodsActive3 = goodsActive3;
    }

    public void setGoodsActive4(String goodsActive4) {
        this.goodsActive4 = goodsActive4;
    }

    public void setGoodsOnly(String goodsOnly) {
        this.goodsOnly = goodsOnly;
    }

    public void setGoodsPricing(String goodsPricing) {
        this.goodsPricing = goodsPricing;
    }

    public void setGoodsStorage(String goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    public void setMobilePrivileges(String mobilePrivileges) {
        this.mobilePrivileges = mobilePrivileges;
    }

    public void setWindowsPrivileges(String windowsPrivileges) {
        this.windowsPrivileges = windowsPrivileges;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
