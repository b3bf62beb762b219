/*
 * Holds four redirect strings (type, URL, title and a public value) and serves as the extra part
 * of UmengMessageModel; toString renders them as JSON via fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class UmengMessageExtra implements Serializable {

    private static final long serialVersionUID = 1L;

    private String redirect_type;

    private String redirect_url;

    private String redirect_title;

    private String redirect_public_value;

    /**
     * Starts every field as an empty string rather than null, so getters return "" unless a setter
     * later stores null. Callers can test a freshly built object with isEmpty without a null
     * check.
     */
    public UmengMessageExtra() {
        this.redirect_type = "";
        this.redirect_url = "";
        this.redirect_title = "";
        this.redirect_public_value = "";
    }

    public String getRedirect_public_value() {
        return redirect_public_value;
    }

    public String getRedirect_title() {
        return redirect_title;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_public_value(String redirect_public_value) {
        this.redirect_public_value = redirect_public_value;
    }

    public void setRedirect_title(String redirect_title) {
        this.redirect_title = redirect_title;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
