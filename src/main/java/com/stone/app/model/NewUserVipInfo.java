/*
 * Bean of one held product: its identifiers and name, an end time as a long, and three yes/no
 * flags. Values arrive through the setters, and toString writes them as JSON, where a boolean
 * getter named isX becomes a key without the is prefix; for example, isCanBuy gives canBuy.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * The VIP product the user holds, as the new login API returns it.
 */
public class NewUserVipInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String goodId;
    private String goodsCodes;
    private String name;
    /**
     * The end time is a plain long with no unit fixed here; 0 is what an instance holds when the
     * value was never set.
     */
    private long serverEndTimeStamp;
    private boolean canUpgrade;
    private boolean canBuy;
    /**
     * Booleans default to false, so a missing flag reads as not allowed.
     */
    private boolean appTryStatus;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodsCodes() {
        return goodsCodes;
    }

    public void setGoodsCodes(String goodsCodes) {
        this.goodsCodes = goodsCodes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getServerEndTimeStamp() {
        return serverEndTimeStamp;
    }

    public void setServerEndTimeStamp(long serverEndTimeStamp) {
        this.serverEndTimeStamp = serverEndTimeStamp;
    }

    public boolean isCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public boolean isAppTryStatus() {
        return appTryStatus;
    }

    public void setAppTryStatus(boolean appTryStatus) {
        this.appTryStatus = appTryStatus;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
