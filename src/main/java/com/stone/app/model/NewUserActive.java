/*
 * Holds two new-user offer records, one obtained and one given out, each with an ID, a detail
 * object and display/availability flags. Callers fill it through the setters and read it back
 * through the getters. The nested AppTryInfo carries a record's title, description and date
 * values, and both classes render themselves as JSON text in toString. Both classes are
 * Serializable, so an instance can be written out as a whole, including any attached detail
 * objects.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class NewUserActive implements Serializable {
	/**
	 * A fixed version ID keeps serialized instances readable after recompiling, as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	// 获取的新用户优惠活动ID
	private String app_try_get_id;

	// 获取的新用户优惠活动详情
	private AppTryInfo app_try_get_info;

	// 发放的新用户优惠活动ID
	private String app_try_give_id;

	// 发放的新用户优惠活动详情
	private AppTryInfo app_try_give_info;

	// 是否弹出新用户优惠活动-获取
	private boolean app_try_get_guide;

	// 是否新用户优惠活动已经过期了-获取
	private boolean app_try_get_overdue;

	// 是否显示新用户优惠活动
	private boolean app_try_get_show;

	// 是否可领取新用户优惠活动
	private boolean app_try_get_usable;

	// 是否显示新用户优惠活动-发放
	private boolean app_try_give_show;

	// 是否可发放新用户优惠活动
	private boolean app_try_give_usable;

	public String getApp_try_get_id() {
		return app_try_get_id;
	}
	public AppTryInfo getApp_try_get_info() {
		return app_try_get_info;
	}
	public String getApp_try_give_id() {
		return app_try_give_id;
	}
	public AppTryInfo getApp_try_give_info() {
		return app_try_give_info;
	}
	public boolean isApp_try_get_guide() {
		return app_try_get_guide;
	}
	public boolean isApp_try_get_overdue() {
		return app_try_get_overdue;
	}
	public boolean isApp_try_get_show() {
		return app_try_get_show;
	}
	public boolean isApp_try_get_usable() {
		return app_try_get_usable;
	}
	public boolean isApp_try_give_show() {
		return app_try_give_show;
	}
	public boolean isApp_try_give_usable() {
		return app_try_give_usable;
	}

	public void setApp_try_get_guide(boolean app_try_get_guide) {
		this.app_try_get_guide = app_try_get_guide;
	}
	public void setApp_try_get_id(String app_try_get_id) {
		this.app_try_get_id = app_try_get_id;
	}
	public void setApp_try_get_info(AppTryInfo app_try_get_info) {
		this.app_try_get_info = app_try_get_info;
	}
	public void setApp_try_get_overdue(boolean app_try_get_overdue) {
		this.app_try_get_overdue = app_try_get_overdue;
	}
	public void setApp_try_get_show(boolean app_try_get_show) {
		this.app_try_get_show = app_try_get_show;
	}
	public void setApp_try_get_usable(boolean app_try_get_usable) {
		this.app_try_get_usable = app_try_get_usable;
	}
	public void setApp_try_give_id(String app_try_give_id) {
		this.app_try_give_id = app_try_give_id;
	}
	public void setApp_try_give_info(AppTryInfo app_try_give_info) {
		this.app_try_give_info = app_try_give_info;
	}
	public void setApp_try_give_show(boolean app_try_give_show) {
		this.app_try_give_show = app_try_give_show;
	}
	public void setApp_try_give_usable(boolean app_try_give_usable) {
		this.app_try_give_usable = app_try_give_usable;
	}
	
	@Override
	public String toString() {
		// fastjson builds the text from the public getters, so each getter pair above contributes
		// one property, including nested AppTryInfo objects.
		return JSON.toJSONString(this);
	}

	/**
	 * As a non-static inner class, every AppTryInfo keeps a reference to an enclosing
	 * NewUserActive and must be created through one, for example outer.new AppTryInfo().
	 */
	public class AppTryInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		// 新用户优惠活动标题
		private String try_title;

		// 新用户优惠活动描述
		private String try_desc;

		// 新用户优惠活动的开始日期
		private long try_start_date;

		// 新用户优惠活动的截止日期
		private long try_end_date;

		// 新用户优惠活动领取时的本地时间
		private long try_local_date = System
				.currentTimeMillis();

		// 新用户优惠活动领取时服务器端发过来的时间
		private long try_request_date;

		public String getTry_desc() {
			return try_desc;
		}
		public long getTry_end_date() {
			return try_end_date;
		}
		public long getTry_local_date() {
			return try_local_date;
		}
		public long getTry_request_date() {
			return try_request_date;
		}
		public long getTry_start_date() {
			return try_start_date;
		}
		public String getTry_title() {
			return try_title;
		}
		public void setTry_desc(String try_desc) {
			this.try_desc = try_desc;
		}
		public void setTry_end_date(long try_end_date) {
			this.try_end_date = try_end_date;
		}
		public void setTry_local_date(long try_local_date) {
			this.try_local_date = try_local_date;
		}
		public void setTry_request_date(long try_request_date) {
			this.try_request_date = try_request_date;
		}
		public void setTry_start_date(long try_start_date) {
			this.try_start_date = try_start_date;
		}
		public void setTry_title(String try_title) {
			this.try_title = try_title;
		}
		@Override
		public String toString() {
			// Serializes only this detail object through its getters, not the enclosing
			// NewUserActive.
			return JSON.toJSONString(this);
		}
	}
}
