/*
 * Holds app settings as two plain strings for the guide and splash screens plus a nested ad
 * settings object, with toString rendering the whole structure as JSON through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class NewAppSettingModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String guide_setting;
	private String splash_setting;
	/**
	 * Nested model whose own fields also appear in the JSON output of toString.
	 */
	private NewAppSetting_Ad ad_setting;
	
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
	
	public String getGuide_setting() {
		return guide_setting;
	}
	
	public void setGuide_setting(String guide_setting) {
		this.guide_setting = guide_setting;
	}
	
	public String getSplash_setting() {
		return splash_setting;
	}
	
	public void setSplash_setting(String splash_setting) {
		this.splash_setting = splash_setting;
	}
	
	public NewAppSetting_Ad getAd_setting() {
		return ad_setting;
	}
	
	public void setAd_setting(NewAppSetting_Ad ad_setting) {
		this.ad_setting = ad_setting;
	}
	
}
