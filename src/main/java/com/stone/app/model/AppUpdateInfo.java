/*
 * Carries the details of an available app update, such as name, package, store, size, date,
 * language, changelog, download path and version labels. Together with two status flags, it works
 * as a plain bean for reading and writing these values. toString renders it as JSON through
 * fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String app_name;
	private String app_package;
	private String appstore;
	/**
	 * Left unset, this is 0, so an update without an explicit value is treated as an ordinary
	 * prompt under the rule above.
	 */
	private int forced;// 是否强制更新 0 普通更新提示 1强制更新
	private String target_size;
	private String update_date;
	private String update_language;
	private String update_log;
	private String update_path;
	/**
	 * The version code is held as text, so any ordering against an installed version needs the
	 * caller to parse it first.
	 */
	private String version_code;
	private String version_show;
	/**
	 * Both flags default to false until set.
	 */
	private boolean test_status;
	private boolean update_status;

	public String getApp_name() {
		return app_name;
	}

	public String getApp_package() {
		return app_package;
	}

	public String getAppstore() {
		return appstore;
	}

	/**
	 * Returns the raw int; values other than 0 and 1 are stored unchanged.
	 */
	public int getForced() {
		return forced;
	}

	public String getTarget_size() {
		return target_size;
	}

	public String getUpdate_date() {
		return update_date;
	}

	public String getUpdate_language() {
		return update_language;
	}

	public String getUpdate_log() {
		return update_log;
	}

	public String getUpdate_path() {
		return update_path;
	}

	public String getVersion_code() {
		return version_code;
	}

	public String getVersion_show() {
		return version_show;
	}

	public boolean isTest_status() {
		return test_status;
	}

	public boolean isUpdate_status() {
		return update_status;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public void setApp_package(String app_package) {
		this.app_package = app_package;
	}

	public void setAppstore(String appstore) {
		this.appstore = appstore;
	}

	public void setForced(int forced) {
		this.forced = forced;
	}

	public void setTarget_size(String target_size) {
		this.target_size = target_size;
	}

	public void setTest_status(boolean test_status) {
		this.test_status = test_status;
	}

	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}

	public void setUpdate_language(String update_language) {
		this.update_language = update_language;
	}

	public void setUpdate_log(String update_log) {
		this.update_log = update_log;
	}

	public void setUpdate_path(String update_path) {
		this.update_path = update_path;
	}

	public void setUpdate_status(boolean update_status) {
		this.update_status = update_status;
	}

	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}

	public void setVersion_show(String version_show) {
		this.version_show = version_show;
	}

	@Override
	public String toString() {
		// Uses fastjson, so the output contains the properties exposed by the getters, including
		// the two boolean flags.
		return JSON.toJSONString(this);
	}
}
