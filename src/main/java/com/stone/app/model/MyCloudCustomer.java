/*
 * Two-string bean for the id and token of one customer. toString prints both through fastjson,
 * token included, and nothing here checks either for null or emptiness.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * The My Cloud customer of the older API: id and token.
 */
public class MyCloudCustomer implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
