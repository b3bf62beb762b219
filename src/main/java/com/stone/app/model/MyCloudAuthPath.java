/*
 * Bean pairing a country string with its list of paths, filled by fastjson. authPath is null when
 * the key is missing, so callers must check before iterating.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * The request paths that a country's server authorises.
 */
public class MyCloudAuthPath implements Serializable {
    private static final long serialVersionUID = 1L;

    private String country;
    private List<String> authPath;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getAuthPath() {
        return authPath;
    }

    public void setAuthPath(List<String> authPath) {
        this.authPath = authPath;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
