/*
 * Data holder that fastjson fills from the token reply. The field names stay in snake_case so they
 * match the reply's keys one to one through the getters and setters.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Token reply of the Dropbox OAuth endpoint.
 */
public class DropBoxDriveAccessToken implements Serializable {
    private static final long serialVersionUID = 1L;

    private String access_token;
    private String refresh_token;
    private String token_type;
    /**
     * Lifetime of the access token in seconds, as OAuth 2.0 replies give it; an absent key leaves
     * 0.
     */
    private long expires_in;
    private String account_id;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    @Override
    public String toString() {
        // Serializes through the getters, so the output carries the same snake_case keys,
        // including the tokens themselves.
        return JSON.toJSONString(this);
    }
}
