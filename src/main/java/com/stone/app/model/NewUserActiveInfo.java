/*
 * Bean for one offer, filled by fastjson, holding its texts, two display flags and two time
 * values.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A trial / reward activity offered to the user (trial type 2, rewarded video 3).
 */
public class NewUserActiveInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String title;
    private String descp;
    /**
     * show and usable are independent flags, so an offer can be shown while not usable; nothing
     * here combines them.
     */
    private boolean show;
    private boolean usable;
    /**
     * endDate and countDownTime are raw longs with no unit fixed here, and neither is computed
     * from the other; an absent key leaves 0.
     */
    private long endDate;
    private long countDownTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    @Override
    public String toString() {
        // Emits every getter as JSON, the texts and both time values included.
        return JSON.toJSONString(this);
    }
}
