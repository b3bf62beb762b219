/*
 * Bean describing one selectable server, filled and printed as JSON by fastjson. serverLink nests
 * a MyCloudLookup object that fastjson builds from the nested JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A My Cloud server (region) the app can use, with the server addresses it serves (serverLink).
 * The default one is marked serverDefault.
 */
public class MyCloudServer implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    /**
     * May be null when the source JSON has no serverLink key; the getter returns it unchecked.
     */
    private MyCloudLookup serverLink;
    /**
     * The field, getter and setter all use the spelling cloudSever, so the JSON key must be
     * cloudSever for fastjson to fill it.
     */
    private String cloudSever;
    /**
     * A per-object flag; nothing in this class stops several servers in a list from having it set,
     * or none.
     */
    private boolean serverDefault;
    private String localCountry;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MyCloudLookup getServerLink() {
        return serverLink;
    }

    public void setServerLink(MyCloudLookup serverLink) {
        this.serverLink = serverLink;
    }

    public String getCloudSever() {
        return cloudSever;
    }

    public void setCloudSever(String cloudSever) {
        this.cloudSever = cloudSever;
    }

    public boolean isServerDefault() {
        return serverDefault;
    }

    public void setServerDefault(boolean serverDefault) {
        this.serverDefault = serverDefault;
    }

    public String getLocalCountry() {
        return localCountry;
    }

    public void setLocalCountry(String localCountry) {
        this.localCountry = localCountry;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
