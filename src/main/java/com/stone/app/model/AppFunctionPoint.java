/*
 * Carries one feature point of a VIP level as a fastjson bean: the back end's JSON fills it
 * through the setters, AppFunctionVIP holds lists of it, and toString writes it back out as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A function (feature point) of a VIP product, with its free allowance and validity as the back end grants it.
 */
public class AppFunctionPoint implements Serializable {
    /**
     * Kept fixed so older serialized copies still load after compatible field additions.
     */
    private static final long serialVersionUID = 1L;

    private String codes;
    private String name;
    private String descs;
    private String icon;
    /**
     * The JSON property is "exist" because fastjson derives it from the isExist getter; renaming
     * the accessor changes the key that is read and written.
     */
    private boolean exist;
    /**
     * An int that reads 0 when the key is absent, so a missing allowance and a zero allowance look
     * alike.
     */
    private int limitFree;
    /**
     * All four date fields are longs defaulting to 0, and the class itself compares or converts
     * none of them.
     */
    private long startDate;
    private long endDate;
    private long requestDate;
    private long localDate;

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public int getLimitFree() {
        return limitFree;
    }

    public void setLimitFree(int limitFree) {
        this.limitFree = limitFree;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(long requestDate) {
        this.requestDate = requestDate;
    }

    public long getLocalDate() {
        return localDate;
    }

    public void setLocalDate(long localDate) {
        this.localDate = localDate;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
