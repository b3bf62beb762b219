/*
 * Names the ad provider and its polling settings for an ad slot. Its defaults give a usable object
 * without any setters: code 1 and empty strings.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class AppSetting_Ad_Public_Source implements Serializable {

    /**
     * All three fields start non-null, so getters return "" rather than null unless a setter
     * passes null.
     */
    private int code = 1;// //广告源代码 1：成为 2：爱奇艺 3:无广告
    private String host_url = "";//host_url
    private String polling_style = "";//轮询配置

    public int getCode() {
        return code;
    }

    public String getHost_url() {
        return host_url;
    }

    public String getPolling_style() {
        return polling_style;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHost_url(String host_url) {
        this.host_url = host_url;
    }

    public void setPolling_style(String polling_style) {
        this.polling_style = polling_style;
    }

    @Override
    public String toString() {
        // Serialises through fastjson, so the output includes code together with the two string
        // fields as set.
        return JSON.toJSONString(this);
    }
}
