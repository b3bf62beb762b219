/*
 * Serializable bean holding a classify type, a stay duration and a request time, with plain
 * accessors; toString renders it as fastjson JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ActivityContributionModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int classifyType;//分类
    /**
     * Stored as a raw long; this class fixes no unit and does no conversion.
     */
    private long duration;//停留时长
    private long requestTime;//请求时间

    public int getClassifyType() {
        return classifyType;
    }

    public long getDuration() {
        return duration;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setClassifyType(int classifyType) {
        this.classifyType = classifyType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
