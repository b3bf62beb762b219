/*
 * Holds a set of server and page addresses, one string per service, plus a list of alternate
 * entries of the same type. Each alternate entry can carry its own addresses and its own
 * alternates, so the structure can nest to any depth. toString renders the whole tree as JSON
 * through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class MyCloudLookup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The getters and setters keep the underscores and the 3D casing of the field names, so
     * bean-based JSON mappers use property names such as view3DUrl_app and user_server exactly as
     * written here.
     */
    private String view3DUrl;
    private String view3DUrl_app;
    private String view3DUrl_H5;
    private String trade_url;
    private String gateway_server;
    private String global_server;
    private String socket_server;
    private String metrical_server;
    private String user_server;
    private String user_login;
    private String user_profile;
    private String yuntu_server;

    /**
     * The field starts with a capital letter, but its accessors are getAlternateDomains and
     * setAlternateDomains, so the bean property is alternateDomains.
     */
    private List<MyCloudLookup> AlternateDomains;

    /**
     * Returns the stored list itself, which may be null; callers walking the alternates must check
     * each level, since any nested entry can hold null too.
     */
    public List<MyCloudLookup> getAlternateDomains() {
        return AlternateDomains;
    }

    public String getGateway_server() {
        return gateway_server;
    }

    public String getGlobal_server() {
        return global_server;
    }

    public String getMetrical_server() {
        return metrical_server;
    }

    public String getSocket_server() {
        return socket_server;
    }

    public String getTrade_url() {
        return trade_url;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getUser_profile() {
        return user_profile;
    }

    public String getUser_server() {
        return user_server;
    }

    public String getView3DUrl() {
        return view3DUrl;
    }

    public String getView3DUrl_H5() {
        return view3DUrl_H5;
    }

    public String getView3DUrl_app() {
        return view3DUrl_app;
    }

    public String getYuntu_server() {
        return yuntu_server;
    }

    public void setAlternateDomains(List<MyCloudLookup> alternateDomains) {
        AlternateDomains = alternateDomains;
    }

    public void setGateway_server(String gateway_server) {
        this.gateway_server = gateway_server;
    }

    public void setGlobal_server(String global_server) {
        this.global_server = global_server;
    }

    public void setMetrical_server(String metrical_server) {
        this.metrical_server = metrical_server;
    }

    public void setSocket_server(String socket_server) {
        this.socket_server = socket_server;
    }

    public void setTrade_url(String trade_url) {
        this.trade_url = trade_url;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }

    public void setUser_server(String user_server) {
        this.user_server = user_server;
    }

    public void setView3DUrl(String view3DUrl) {
        this.view3DUrl = view3DUrl;
    }

    public void setView3DUrl_H5(String view3DUrl_H5) {
        this.view3DUrl_H5 = view3DUrl_H5;
    }

    public void setView3DUrl_app(String view3DUrl_app) {
        this.view3DUrl_app = view3DUrl_app;
    }

    public void setYuntu_server(String yuntu_server) {
        this.yuntu_server = yuntu_server;
    }

    @Override
    public String toString() {
        // fastjson leaves out null addresses and a null alternates list by default, so the output
        // lists only the servers that were set.
        return JSON.toJSONString(this);
    }
}
