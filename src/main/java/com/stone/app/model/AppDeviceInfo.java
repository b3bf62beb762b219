/*
 * Holds one account-bound device as a plain bean that fastjson fills from JSON through its setters
 * and writes back through its getters; Java serialization can carry it between components, and
 * toString gives the same JSON text.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A device bound to the account.
 */
public class AppDeviceInfo implements Serializable {
    /**
     * Kept fixed so serialized copies still load after fields are added; changing a field's type
     * makes older serialized copies fail to read.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String deviceId;
    private String name;
    private String deviceName;
    private String uniqCode;
    private String deviceUuid;
    /**
     * Both times are plain longs that read 0 when the JSON omits them, so a 0 can stand for a
     * missing key rather than a real time.
     */
    private long latestDate;
    private long latestLoginTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUniqCode() {
        return uniqCode;
    }

    public void setUniqCode(String uniqCode) {
        this.uniqCode = uniqCode;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public long getLatestDate() {
        return latestDate;
    }

    public void setLatestDate(long latestDate) {
        this.latestDate = latestDate;
    }

    public long getLatestLoginTime() {
        return latestLoginTime;
    }

    public void setLatestLoginTime(long latestLoginTime) {
        this.latestLoginTime = latestLoginTime;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
