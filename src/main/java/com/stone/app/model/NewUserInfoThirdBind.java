/*
 * Bean of one linked outside account: its type and name plus the openId and unionId strings, all
 * text and all null until set. toString renders the four values as a JSON object.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A third-party account (WeChat, QQ, Google ...) bound to the user.
 */
public class NewUserInfoThirdBind implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * type is free text; nothing here checks it against a fixed set of providers.
     */
    private String type;
    private String name;
    private String openId;
    private String unionId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
