/*
 * Bean of a push message body: ticker, title and text, an after_open action, and three targets of
 * which the action picks one. The underscore field name and getAfter_open keep the JSON key
 * after_open, so both parsing and toString use that name.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Body of a push message: after_open is "go_app", "go_url", "go_activity" or "go_custom".
 */
public class UmengMessageBody implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ticker;
    private String title;
    private String text;
    private String after_open;
    /**
     * after_open picks the target: go_url pairs with url, go_activity with activity and go_custom
     * with custom, while go_app uses none of the three.
     */
    private String url;
    private String activity;
    private String custom;

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAfter_open() {
        return after_open;
    }

    public void setAfter_open(String after_open) {
        this.after_open = after_open;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
