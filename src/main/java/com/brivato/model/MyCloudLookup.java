/*
 * Serializable bean holding five strings named api_server, cloud_server, user_server, user_login
 * and trade_url. Fastjson maps them to JSON keys through the matching getters and setters, and
 * toString prints the whole object as JSON.
 */
package com.brivato.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class MyCloudLookup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The snake_case field names carry into the accessor names, so the JSON keys fastjson derives
     * from getApi_server and the others keep the same spelling.
     */
    private String api_server;
    private String cloud_server;
    private String user_server;
    private String user_login;
    private String trade_url;

    public MyCloudLookup() {

    }

    @Override
    public String toString() {

        return JSON.toJSONString(this);
    }


    public String getApi_server() {
        return api_server;
    }


    public void setApi_server(String api_server) {
        this.api_server = api_server;
    }


    public String getCloud_server() {
        return cloud_server;
    }


    public void setCloud_server(String cloud_server) {
        this.cloud_server = cloud_server;
    }


    public String getUser_server() {
        return user_server;
    }


    public void setUser_server(String user_server) {
        this.user_server = user_server;
    }


    public String getUser_login() {
        return user_login;
    }


    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }


    public String getTrade_url() {
        return trade_url;
    }


    public void setTrade_url(String trade_url) {
        this.trade_url = trade_url;
    }


}
