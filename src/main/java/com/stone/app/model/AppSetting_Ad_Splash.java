/*
 * Serializable settings for the splash-screen ad: five int timing and status values, a host string
 * and a long cache time, each with a plain getter and setter. toString renders the whole object as
 * JSON through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 系统参数设置 启动屏广告参数
 */
public class AppSetting_Ad_Splash implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int status;

	private int interval;
	
	private int showTime;
	
	private String host;

	/**
	 * The cast to long comes before the multiplication, so it is done in 64 bits: as an int
	 * product, 1262278861 × 1000 ≈ 1.26e12 would overflow the int limit of about 2.1e9.
	 */
	private long localCacheTime = (long) 1262278861 * 1000;
	
	/**
	 * Unlike localCacheTime, this and the other ints start at 0 until set.
	 */
	private int maxWaitTime;
	
	private int coolingTime;

	/**
	 * 打印
	 */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public int getShowTime() {
		return showTime;
	}

	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public long getLocalCacheTime() {
		return localCacheTime;
	}

	public void setLocalCacheTime(long localCacheTime) {
		this.localCacheTime = localCacheTime;
	}

	public int getMaxWaitTime() {
		return maxWaitTime;
	}

	public void setMaxWaitTime(int maxWaitTime) {
		this.maxWaitTime = maxWaitTime;
	}

	public int getCoolingTime() {
		return coolingTime;
	}

	public void setCoolingTime(int coolingTime) {
		this.coolingTime = coolingTime;
	}

}
