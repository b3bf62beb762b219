/*
 * Holds a parsed ad response: a result code and a list of ad entries, each with a title, image and
 * logo strings, a link, two URL lists and a raw JSON extension object. The ad screens build it
 * from JSON with fastjson and pass it between activities as a Serializable extra; toString writes
 * it back out as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class AdModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The ad screens treat only 1 as success; any other value, including the default 0, sends the
	 * user on without an ad.
	 */
	private int res;
	/**
	 * The ad screens read only the first entry, and they check this list for null or empty before
	 * showing an image.
	 */
	private List<AdDetail> ad;
	
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
	
	public int getRes() {
		return res;
	}
	
	public void setRes(int res) {
		this.res = res;
	}
	
	public List<AdDetail> getAd() {
		return ad;
	}
	
	public void setAd(List<AdDetail> ad) {
		this.ad = ad;
	}
	
	public class AdDetail implements Serializable {
		private static final long serialVersionUID = 1L;
		
		private String ati;// 广告标题 ,
		private String adIcon;// 广告素材 ,
		private String adLogo;// 广告Logo ,
		private String al;// 点击跳转链接 ,
		/**
		 * The start screen loads the first URL of this list as the ad image.
		 */
		private List<String> api;// 显示记录Url ,
		private List<String> ec;// 点击记录Url ,
		private JSONObject es;// 广告ext ,
		
		@Override
		public String toString() {
			return JSON.toJSONString(this);
		}
		
		public String getAti() {
			return ati;
		}
		
		public void setAti(String ati) {
			this.ati = ati;
		}
		
		public String getAdIcon() {
			return adIcon;
		}
		
		public void setAdIcon(String adIcon) {
			this.adIcon = adIcon;
		}
		
		public String getAdLogo() {
			return adLogo;
		}
		
		public void setAdLogo(String adLogo) {
			this.adLogo = adLogo;
		}
		
		public String getAl() {
			return al;
		}
		
		public void setAl(String al) {
			this.al = al;
		}
		
		public List<String> getApi() {
			return api;
		}
		
		public void setApi(List<String> api) {
			this.api = api;
		}
		
		public List<String> getEc() {
			return ec;
		}
		
		public void setEc(List<String> ec) {
			this.ec = ec;
		}
		
		public JSONObject getEs() {
			return es;
		}
		
		public void setEs(JSONObject es) {
			this.es = es;
		}
		
	}
	
}
