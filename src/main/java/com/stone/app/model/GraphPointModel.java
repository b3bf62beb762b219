/*
 * Bean holding one point as three strings, so the engine's text formatting of each coordinate is
 * kept exactly and no numeric parsing happens here.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A point the pattern count found, with coordinates as the engine formats them.
 */
public class GraphPointModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String x;
    private String y;
    private String z;

    public GraphPointModel() {
    }

    /**
     * Stores the arguments in x, y, z order with no conversion; an empty or null coordinate is
     * kept as given.
     */
    public GraphPointModel(String x, String y, String z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getZ() {
        return z;
    }

    public void setZ(String z) {
        this.z = z;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
