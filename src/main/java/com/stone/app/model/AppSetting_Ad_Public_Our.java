/*
 * Describes one self-served ad entry: its text, icon, link targets, open mode, display frequency
 * and an ordered list of price codes. It is a plain serialisable bean with direct getters and
 * setters and no derived values.
 */
package com.stone.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppSetting_Ad_Public_Our implements Serializable{
	
    private static final long serialVersionUID = 1L;
    private String ad_descp;
    private String ad_icon;

    private String ad_id;
    private String ad_name;
    private String ad_url;
    /**
     * Defaults to 0, the same value an int field gets implicitly, so an entry that never sets this
     * flag reads as 0.
     */
    private int isTagAdd = 0;
    /**
     * open_type and showFrequency are 0 until set; no meaning for 0 is defined here.
     */
    private int open_type;
    // 价格排序集合
    private ArrayList<String> priceCodeList = new ArrayList<String>();
    private int showFrequency;
    private String target_url;

    public String getAd_descp() {
        return ad_descp;
    }

    public String getAd_icon() {
        return ad_icon;
    }

    public String getAd_id() {
        return ad_id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_url() {
        return ad_url;
    }

    public int getIsTagAdd() {
        return isTagAdd;
    }

    public int getOpen_type() {
        return open_type;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove codes change this object;
     * it starts empty rather than null.
     */
    public ArrayList<String> getPriceCodeList() {
        return priceCodeList;
    }

    public int getShowFrequency() {
        return showFrequency;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setAd_descp(String ad_descp) {
        this.ad_descp = ad_descp;
    }

    public void setAd_icon(String ad_icon) {
        this.ad_icon = ad_icon;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public void setIsTagAdd(int isTagAdd) {
        this.isTagAdd = isTagAdd;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    /**
     * Stores the given reference directly, so a null argument makes the getter return null and
     * later changes to the caller's list show up here.
     */
    public void setPriceCodeList(ArrayList<String> priceCodeList) {
        this.priceCodeList = priceCodeList;
    }

    public void setShowFrequency(int showFrequency) {
        this.showFrequency = showFrequency;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
