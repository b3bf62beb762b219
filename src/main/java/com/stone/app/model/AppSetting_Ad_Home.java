/*
 * One home-page ad entry: five strings (id, name, icon, ad address and target address) with plain
 * getters and setters, serializable so it can travel inside AppSetting's list.
 */
package com.stone.app.model;

import java.io.Serializable;

/**
 * 系统参数设置 首页广告
 */
public class AppSetting_Ad_Home implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is null until its setter is called; nothing here validates the values.
	 */
	private String ad_id;
	private String ad_name;
	private String ad_icon;
	private String ad_url;
	private String target_url;
	
	public String getAd_id() {
		return ad_id;
	}
	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}
	public String getAd_name() {
		return ad_name;
	}
	public void setAd_name(String ad_name) {
		this.ad_name = ad_name;
	}
	public String getAd_icon() {
		return ad_icon;
	}
	public void setAd_icon(String ad_icon) {
		this.ad_icon = ad_icon;
	}
	public String getAd_url() {
		return ad_url;
	}
	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}
	public String getTarget_url() {
		return target_url;
	}
	public void setTarget_url(String target_url) {
		this.target_url = target_url;
	}

}
