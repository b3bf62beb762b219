/*
 * Describes an app upgrade offer: channel, download method and link, forced or normal mode,
 * package, sizes, dates and version. Every type code is held as a String such as "1" or "2", not
 * as an int. toString renders the offer as JSON through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class AppUpgradeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String channel_id;          //channel_id
	/**
	 * Unlike the other string fields, which start null, this one starts as "", so an unset
	 * download type reads as empty text.
	 */
	private String download_type = "";  //下载类型 1:url下载 2:应用市场
	private String download_url;        //下载路径
	/**
	 * Held as text, so checks must compare with "1" or "2"; null means the value was never set.
	 */
	private String forced_type;         //1,强制升级 2，普通升级
	private String package_name;        //应用包名
	private boolean test_status;        //应用版本测试状态  false: 非测试版 true: 测试版
	private String upgrade_desc;        //升级描述
	private String upgrade_size;        //升级包大小
	private String upgrade_type;        //升级类型：1,增量升级 2,全量升级
	/**
	 * The field and its accessors use the spelling upgrage_date, so the JSON property name follows
	 * that spelling too.
	 */
	private String upgrage_date;        //升级时间
	private String version_code;        //app升级最新的版本号
	private String version_name;        //版本名称

	public String getChannel_id() {
		return channel_id;
	}

	public String getDownload_type() {
		return download_type;
	}

	public String getDownload_url() {
		return download_url;
	}

	public String getForced_type() {
		return forced_type;
	}

	public String getPackage_name() {
		return package_name;
	}

	public String getUpgrade_desc() {
		return upgrade_desc;
	}

	public String getUpgrade_size() {
		return upgrade_size;
	}

	public String getUpgrade_type() {
		return upgrade_type;
	}

	public String getUpgrage_date() {
		return upgrage_date;
	}

	public String getVersion_code() {
		return version_code;
	}

	public String getVersion_name() {
		return version_name;
	}

	public boolean isTest_status() {
		return test_status;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public void setDownload_type(String download_type) {
		this.download_type = download_type;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public void setForced_type(String forced_type) {
		this.forced_type = forced_type;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setTest_status(boolean test_status) {
		this.test_status = test_status;
	}

	public void setUpgrade_desc(String upgrade_desc) {
		this.upgrade_desc = upgrade_desc;
	}

	public void setUpgrade_size(String upgrade_size) {
		this.upgrade_size = upgrade_size;
	}

	public void setUpgrade_type(String upgrade_type) {
		this.upgrade_type = upgrade_type;
	}

	public void setUpgrage_date(String upgrage_date) {
		this.upgrage_date = upgrage_date;
	}

	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}

	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}

	@Override
	public String toString() {
		// Serialises through the getters, so test_status is included together with the string
		// fields.
		return JSON.toJSONString(this);
	}
}
