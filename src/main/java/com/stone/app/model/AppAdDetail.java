/*
 * Ad entry bean that also serves as an XBanner item through BaseBannerInfo: the banner image is
 * the first element of api and the title is always empty. Besides the ad payload it carries three
 * local fields: statusShow and statusClick for show and click reporting, and isTagAdd. The no-arg
 * constructor sets these to false, false and 0. getAti and getSubtitle turn null into "", while
 * the other getters return fields as stored.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * APP广告—详情
 */
public class AppAdDetail implements Serializable, BaseBannerInfo {

    private static final long serialVersionUID = 1L;

    /*FIELDS*/
    private String ati;

    //展示图片
    private String adIcon;

    //广告简介
    private String subtitle;

    //广告标识Logo
    private String adLogo;

    private String al;

    //html 地址
    private String html;

    //跳转类型
    private int open_type;

    private String deep_link;

    //第一项用作轮播图地址
    private List<String> api;

    private List<String> ec;

    /**
     * Held as a fastjson JSONObject, so its keys are read by name at run time rather than through
     * typed fields.
     */
    private JSONObject es;

    /*自定义字段*/
    //展示上报标识
    private boolean statusShow;
    //点击上报标识
    private boolean statusClick;
    /**
     * Local marker that starts at 0; this class only stores and returns it.
     */
    private int isTagAdd;

    /**
     * Sets the local flags so a new instance starts as not yet shown and not yet clicked.
     */
    public AppAdDetail() {
        statusShow = false;
        statusClick = false;
        isTagAdd = 0;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public String getAl() {
        return al;
    }

    public List<String> getApi() {
        return api;
    }

    public String getAti() {
        // Null becomes "", so callers can use the value without a null check.
        return ati == null ? "" : ati;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public List<String> getEc() {
        return ec;
    }

    public JSONObject getEs() {
        return es;
    }

    public String getHtml() {
        return html;
    }

    public int getIsTagAdd() {
        return isTagAdd;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getSubtitle() {
        // Same null-to-empty rule as getAti.
        return subtitle == null ? "" : subtitle;
    }

    @Override
    public String getXBannerTitle() {
        // Ads show no banner title; the value is always empty.
        return "";
    }

    @Override
    public Object getXBannerUrl() {
        // Needs a non-null api with at least one entry: a null list throws NullPointerException
        // and an empty one throws IndexOutOfBoundsException. With api = [a, b], the banner shows
        // a.
        return getApi().get(0);
    }

    public boolean isStatusClick() {
        return statusClick;
    }

    public boolean isStatusShow() {
        return statusShow;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public void setAl(String al) {
        this.al = al;
    }

    public void setApi(List<String> api) {
        this.api = api;
    }

    public void setAti(String ati) {
        this.ati = ati;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public void setEc(List<String> ec) {
        this.ec = ec;
    }

    public void setEs(JSONObject es) {
        this.es = es;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setIsTagAdd(int isTagAdd) {
        this.isTagAdd = isTagAdd;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setStatusClick(boolean statusClick) {
        this.statusClick = statusClick;
    }

    public void setStatusShow(boolean statusShow) {
        this.statusShow = statusShow;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
