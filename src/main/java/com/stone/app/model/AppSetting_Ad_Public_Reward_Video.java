/*
 * Configures a rewarded video ad: where it comes from, where it appears, how many views unlock a
 * reward and what the reward is. Values arrive through setters only; reference fields stay null
 * until set.
 */
package com.stone.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 激励广告
 */

public class AppSetting_Ad_Public_Reward_Video implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, and AppSetting_Ad creates this class with the default constructor, so a
     * freshly defaulted config has no source.
     */
    private AppSetting_Ad_Public_Source ad_source;// //广告源配置
    private int get_nums;//观看需满次数
    /**
     * Stays null when never set, so callers must handle null as well as an empty list.
     */
    private List<Integer> location_type;// //广告位置
    private int reward_nums;// //奖励数量
    private String reward_unit;// //奖励单位
    private int status;// //开关配置 0：关闭广告 1：开启广告

    public AppSetting_Ad_Public_Source getAd_source() {
        return ad_source;
    }

    public int getGet_nums() {
        return get_nums;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller alter this config.
     */
    public List<Integer> getLocation_type() {
        return location_type;
    }

    public int getReward_nums() {
        return reward_nums;
    }

    public String getReward_unit() {
        return reward_unit;
    }

    public int getStatus() {
        return status;
    }

    public void setAd_source(AppSetting_Ad_Public_Source ad_source) {
        this.ad_source = ad_source;
    }

    public void setGet_nums(int get_nums) {
        this.get_nums = get_nums;
    }

    public void setLocation_type(List<Integer> location_type) {
        this.location_type = location_type;
    }

    public void setReward_nums(int reward_nums) {
        this.reward_nums = reward_nums;
    }

    public void setReward_unit(String reward_unit) {
        this.reward_unit = reward_unit;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
