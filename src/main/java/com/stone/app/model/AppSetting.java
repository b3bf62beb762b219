/*
 * Serializable holder for app-wide settings: guide and splash strings, a nested splash-ad settings
 * object, and the home-top ad list with its status and interval ints. toString renders the whole
 * object as JSON through fastjson. The getters and setters only store and return fields, with no
 * checks.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * 系统参数设置
 */
public class AppSetting implements Serializable {
	
	/**
	 * Fixed serialization id; keeping it unchanged lets previously serialized instances load while
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 系统引导页参数
	 */
	private String guide_setting;
	/**
	 * 启动屏参数
	 */
	private String splash_setting;
	
	/**
	 * Null until set; holds the splash-ad timing and host values.
	 */
	private AppSetting_Ad_Splash ad_setting;
	
	/**
	 * Like the interval below, an int that reads 0 until set.
	 */
	private int ad_setting_hometop_status;
	
	private int ad_setting_hometop_interval;
	
	private List<AppSetting_Ad_Home> ad_setting_hometop;
	

	/**
	 * 打印
	 */
	@Override
	public String toString() {
		// fastjson serializes through the public getters, so a field added without a getter would
		// be left out of this output.
		return JSON.toJSONString(this);
	}

	/**
	 * 获取系统引导页参数
	 */
	public String getGuide_setting() {
		return guide_setting;
	}

	/**
	 * 设置系统引导页参数
	 */
	public void setGuide_setting(String guide_setting) {
		this.guide_setting = guide_setting;
	}

	/**
	 * 启动屏参数
	 */
	public String getSplash_setting() {
		return splash_setting;
	}
	
	/**
	 * 启动屏参数
	 */
	public void setSplash_setting(String splash_setting) {
		this.splash_setting = splash_setting;
	}

	public AppSetting_Ad_Splash getAd_setting() {
		return ad_setting;
	}

	public void setAd_setting(AppSetting_Ad_Splash ad_setting) {
		this.ad_setting = ad_setting;
	}

	public int getAd_setting_hometop_status() {
		return ad_setting_hometop_status;
	}

	public void setAd_setting_hometop_status(int ad_setting_hometop_status) {
		this.ad_setting_hometop_status = ad_setting_hometop_status;
	}

	public int getAd_setting_hometop_interval() {
		return ad_setting_hometop_interval;
	}

	public void setAd_setting_hometop_interval(int ad_setting_hometop_interval) {
		this.ad_setting_hometop_interval = ad_setting_hometop_interval;
	}

	public List<AppSetting_Ad_Home> getAd_setting_hometop() {
		return ad_setting_hometop;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list are visible through this
	 * object.
	 */
	public void setAd_setting_hometop(List<AppSetting_Ad_Home> ad_setting_hometop) {
		this.ad_setting_hometop = ad_setting_hometop;
	}

}
