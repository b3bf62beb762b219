/*
 * Carries one product record as plain data: string codes and name, int flags and counts, a long
 * upTime, and two nested lists for function points and prices. Getters and setters read and write
 * the fields directly with no checks, so any field may be null or zero until it is set. toString
 * renders the whole object as JSON through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class NewProduct implements Serializable {

    /**
     * Fixed at 1 so Java serialization keeps accepting stored or passed instances after compatible
     * field changes; change it only when old serialized forms must be rejected.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String categoryCodes;
    private String codes; // 商品编码
    private int versions;
    private long upTime;
    private String descs;
    private int aliPay;
    private int wechatPay;
    private int googlePay;
    private String androidLowVersion;
    private int androidSupport;
    private int storages;
    /**
     * This list and priceList below start null on a new instance. Each is stored and returned as
     * the same reference with no copy, so changes made through a getter show up in this object.
     */
    private List<AppFunctionPoint> functionList;
    private List<NewProductPrice> priceList;

    public int getAliPay() {
        return aliPay;
    }

    public String getAndroidLowVersion() {
        return androidLowVersion;
    }

    public int getAndroidSupport() {
        return androidSupport;
    }

    public String getCategoryCodes() {
        return categoryCodes;
    }

    public String getCodes() {
        return codes;
    }

    public String getDescs() {
        return descs;
    }

    public List<AppFunctionPoint> getFunctionList() {
        return functionList;
    }

    public int getGooglePay() {
        return googlePay;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<NewProductPrice> getPriceList() {
        return priceList;
    }

    public int getStorages() {
        return storages;
    }

    public long getUpTime() {
        return upTime;
    }

    public int getVersions() {
        return versions;
    }

    public int getWechatPay() {
        return wechatPay;
    }

    public void setAliPay(int aliPay) {
        this.aliPay = aliPay;
    }

    public void setAndroidLowVersion(String androidLowVersion) {
        this.androidLowVersion = androidLowVersion;
    }

    public void setAndroidSupport(int androidSupport) {
        this.androidSupport = androidSupport;
    }

    public void setCategoryCodes(String categoryCodes) {
        this.categoryCodes = categoryCodes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public void setFunctionList(List<AppFunctionPoint> functionList) {
        this.functionList = functionList;
    }

    public void setGooglePay(int googlePay) {
        this.googlePay = googlePay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceList(List<NewProductPrice> priceList) {
        this.priceList = priceList;
    }

    public void setStorages(int storages) {
        this.storages = storages;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public void setVersions(int versions) {
        this.versions = versions;
    }

    public void setWechatPay(int wechatPay) {
        this.wechatPay = wechatPay;
    }

    @Override
    public String toString() {
        // By default fastjson skips null fields, so an unset list or string does not appear in the
        // output.
        return JSON.toJSONString(this);
    }
}
