package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * One ad setting of the app settings: status 1 shows the ad, showTime its seconds; localCacheTime is when it was stored.
 */
public class NewAppSetting_Ad implements Serializable {
    private static final long serialVersionUID = 1L;

    private int status;
    private int showTime;
    private long localCacheTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public long getLocalCacheTime() {
        return localCacheTime;
    }

    public void setLocalCacheTime(long localCacheTime) {
        this.localCacheTime = localCacheTime;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
