/*
 * Holds one ad-slot configuration as a serializable bean: scalar settings, a list of display
 * positions, a lazily created source object and two lists of AppSetting_Ad_Public_Our entries.
 * Every field is read and written through plain accessors except ad_source, whose getter creates
 * an empty AppSetting_Ad_Public_Source on first read when none is set. toString renders the whole
 * bean with fastjson, which reads through the getters, so printing an instance that has no source
 * also installs an empty one.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * APP端开机广告
 *
 */

public class AppSetting_Ad_Public_Other implements Serializable {

	/**
	 * Set explicitly so Java serialization compares this fixed value rather than one computed from
	 * the class's shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 本地缓存
	 */
	private long localCacheTime = 1262278861000L;
	/**
	 * 广告id
	 */
	private String ad_id;
	/**
	 * 广告名称
	 */
	private String ad_name;
	/**
	 * 1\代表自己平台开机广告，2\代表优量汇，3\百度,4\穿山甲
	 */
	private int ad_type;
	/**
	 * 广告状态
	 * 1\启动
	 * 0\关闭
	 */
	private int status;

	/**
	 * 广告展示位置：0：引导页；1\开机页;2\首页弹窗;3\消息列表,4\启动广告跳过
	 */
	private List<Integer> positions;

	/**
	 * 轮询标识
	 */
	private boolean is_turn;

	/**
	 * 广告标记域名
	 */
	private String host;

	/**
	 * 代表最多显示多少次广告
	 */
	private int show_nums;

	/**
	 * 有效期（这里存放的是有效期结束的时间）
	 */
	private long valid_time;

	/**
	 * 冷却时间（关闭后多少秒冷却时间）
	 */
	private int coolingTime;
	/**
	 * 为了每天对数量的控制
	 */
	private int count;

	/**
	 * 代表显示多少毫秒（目前做启动页）
	 */
	private int showTime;


	/**
	 * 第三方广告
	 */
	private AppSetting_Ad_Public_Source ad_source;
	/**
	 * 广告集合
	 */
	private List<AppSetting_Ad_Public_Our> ads;
	/**
	 * 默认广告集合
	 */
	private List<AppSetting_Ad_Public_Our> default_ads;


	/**
	 * 广告获取次数
	 */
	private int interval;
	/**
	 * 最大等待时间
	 */
	private double maxWaitTime;

	public String getAd_id() {
		return ad_id;
	}



	public String getAd_name() {
		return ad_name;
	}



	/**
	 * Creates and stores an empty source when none is set, so callers never get null here. After
	 * the first call, the same instance is returned until setAd_source replaces it, and
	 * setAd_source(null) makes the next read create a fresh one.
	 */
	public AppSetting_Ad_Public_Source getAd_source() {
		if(ad_source == null) {
			this.ad_source = new AppSetting_Ad_Public_Source();
		}
		return ad_source;
	}

	public int getAd_type() {
		return ad_type;
	}



	/**
	 * Unlike getAd_source, the list getters return the stored reference as it is, which is null
	 * until a setter runs, and changes made to a returned list are visible through this bean.
	 */
	public List<AppSetting_Ad_Public_Our> getAds() {
		return ads;
	}



	public int getCoolingTime() {
		return coolingTime;
	}



	public int getCount() {
		return count;
	}



	public List<AppSetting_Ad_Public_Our> getDefault_ads() {
		return default_ads;
	}



	public String getHost() {
		return host;
	}



	public int getInterval() {
		return interval;
	}



	public long getLocalCacheTime() {
		return localCacheTime;
	}



	public double getMaxWaitTime() {
		return maxWaitTime;
	}



	public List<Integer> getPositions() {
		return positions;
	}



	public int getShowTime() {
		return showTime;
	}



	public int getShow_nums() {
		return show_nums;
	}



	public int getStatus() {
		return status;
	}



	public long getValid_time() {
		return valid_time;
	}



	public boolean isIs_turn() {
		return is_turn;
	}



	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}



	public void setAd_name(String ad_name) {
		this.ad_name = ad_name;
	}



	public void setAd_source(AppSetting_Ad_Public_Source ad_source) {
		this.ad_source = ad_source;
	}



	public void setAd_type(int ad_type) {
		this.ad_type = ad_type;
	}



	public void setAds(List<AppSetting_Ad_Public_Our> ads) {
		this.ads = ads;
	}



	public void setCoolingTime(int coolingTime) {
		this.coolingTime = coolingTime;
	}



	public void setCount(int count) {
		this.count = count;
	}



	public void setDefault_ads(List<AppSetting_Ad_Public_Our> default_ads) {
		this.default_ads = default_ads;
	}



	public void setHost(String host) {
		this.host = host;
	}



	public void setInterval(int interval) {
		this.interval = interval;
	}



	public void setIs_turn(boolean is_turn) {
		this.is_turn = is_turn;
	}



	public void setLocalCacheTime(long localCacheTime) {
		this.localCacheTime = localCacheTime;
	}



	public void setMaxWaitTime(double maxWaitTime) {
		this.maxWaitTime = maxWaitTime;
	}



	public void setPositions(List<Integer> positions) {
		this.positions = positions;
	}



	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}



	public void setShow_nums(int show_nums) {
		this.show_nums = show_nums;
	}



	public void setStatus(int status) {
		this.status = status;
	}



	public void setValid_time(long valid_time) {
		this.valid_time = valid_time;
	}



	public String toString(){

		return JSON.toJSONString(this);

	}
}
