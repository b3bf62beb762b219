/*
 * Holds the per-placement ad configuration, one object per screen or slot, with the incentive
 * video slot using its own reward type. Each getter but one creates and stores an empty config on
 * first read when its slot is null, so callers can read nested values without null checks. Setters
 * store whatever they are given, including null, which the next lazy read replaces with a fresh
 * empty object. toString renders the whole tree as JSON through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class AppSetting_Ad implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Every slot starts null. All getters except the one for ad_setting_tableScreen swap null for
	 * a default-constructed object on first access, so that read also changes the object's state.
	 */
	private AppSetting_Ad_Public_Other  account_promotion;					// //账户页面推广
	/**
	 * This is the only slot typed as a reward video config rather than the shared
	 * AppSetting_Ad_Public_Other type, so it carries reward counts and a source instead.
	 */
	private AppSetting_Ad_Public_Reward_Video	ad_incentive_video;			//视频激励广告
	private AppSetting_Ad_Public_Other	ad_setting_buy;						//购买流量包页面
	private AppSetting_Ad_Public_Other	ad_setting_cloudFlow;				//获取云流量
	private AppSetting_Ad_Public_Other	ad_setting_drawing;					//铅绘画图
	private AppSetting_Ad_Public_Other	ad_setting_exit;					//退出
	private AppSetting_Ad_Public_Other	ad_setting_homeBanner;				//首页BannerBanner
	private AppSetting_Ad_Public_Other	ad_setting_homeBanner_all;			//首页BannerBanner汇总
	private AppSetting_Ad_Public_Other	ad_setting_homeBanner_collect;		//首页BannerBanner收藏区域
	private AppSetting_Ad_Public_Other	ad_setting_homeFlow;				//插入首页流信息流
	private AppSetting_Ad_Public_Other	ad_setting_homeFlow_all;			//插入首页流信息流汇总
	private AppSetting_Ad_Public_Other	ad_setting_homeFlow_collect;		//插入首页流信息流收藏区域
	private AppSetting_Ad_Public_Other	ad_setting_hometop;					//首页顶部栏
	private AppSetting_Ad_Public_Other	ad_setting_login;					//登陆页面
	private AppSetting_Ad_Public_Other	ad_setting_splash;					//闪屏开屏
	/**
	 * Unlike the other slots, this one is never created lazily, so it stays null until its setter
	 * is called.
	 */
	private AppSetting_Ad_Public_Other	ad_setting_tableScreen; 			// 插屏广告
	private AppSetting_Ad_Public_Other 	drawer_menu_promotion;				// 侧边菜单页面推广
    private AppSetting_Ad_Public_Other 	prompt_bullet_box;				// 拍照先选弹框

    /**
     * The first call stores the new instance before returning it, so later calls return that same
     * object and any edits made through it persist in this config.
     */
    public AppSetting_Ad_Public_Other getAccount_promotion() {
		if (account_promotion == null) {
			account_promotion = new AppSetting_Ad_Public_Other();
		}
		return account_promotion;
	}

    /**
     * A lazily created reward video config has status 0, get_nums 0 and a null ad_source, so code
     * reading the source must still check for null.
     */
    public AppSetting_Ad_Public_Reward_Video getAd_incentive_video() {
		if (ad_incentive_video == null) {
			ad_incentive_video = new AppSetting_Ad_Public_Reward_Video();
		}
		return ad_incentive_video;
	}

    public AppSetting_Ad_Public_Other getAd_setting_buy() {
		if (ad_setting_buy == null) {
			ad_setting_buy = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_buy;
	}

    public AppSetting_Ad_Public_Other getAd_setting_cloudFlow() {
		if (ad_setting_cloudFlow == null) {
			ad_setting_cloudFlow = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_cloudFlow;
	}

    public AppSetting_Ad_Public_Other getAd_setting_drawing() {
		if (ad_setting_drawing == null) {
			ad_setting_drawing = new AppSetting_Ad_Public_Other();;
		}
		return ad_setting_drawing;
	}

    public AppSetting_Ad_Public_Other getAd_setting_exit() {
		if (ad_setting_exit == null) {
			ad_setting_exit = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_exit;
	}

    public AppSetting_Ad_Public_Other getAd_setting_homeBanner() {
		if (ad_setting_homeBanner == null) {
			ad_setting_homeBanner = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_homeBanner;
	}

    public AppSetting_Ad_Public_Other getAd_setting_homeBanner_all() {
		if (ad_setting_homeBanner_all == null) {
			ad_setting_homeBanner_all = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_homeBanner_all;
	}

    public AppSetting_Ad_Public_Other getAd_setting_homeBanner_collect() {
		if (ad_setting_homeBanner_collect == null) {
			ad_setting_homeBanner_collect = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_homeBanner_collect;
	}

    public AppSetting_Ad_Public_Other getAd_setting_homeFlow() {
		if (ad_setting_homeFlow == null) {
			ad_setting_homeFlow = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_homeFlow;
	}

    public AppSetting_Ad_Public_Other getAd_setting_homeFlow_all() {
		if (ad_setting_homeFlow_all == null) {
			ad_setting_homeFlow_all = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_homeFlow_all;
	}

    public AppSetting_Ad_Public_Other getAd_setting_homeFlow_collect() {
		if (ad_setting_homeFlow_collect == null) {
			ad_setting_homeFlow_collect = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_homeFlow_collect;
	}

    public AppSetting_Ad_Public_Other getAd_setting_hometop() {
		if (ad_setting_hometop == null) {
			ad_setting_hometop = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_hometop;
	}

    public AppSetting_Ad_Public_Other getAd_setting_login() {
		if (ad_setting_login == null) {
			ad_setting_login = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_login;
	}

    public AppSetting_Ad_Public_Other getAd_setting_splash() {
		if (ad_setting_splash == null) {
			ad_setting_splash = new AppSetting_Ad_Public_Other();
		}
		return ad_setting_splash;
	}

    /**
     * Returns the stored value as is, so callers get null when nothing was set, while every other
     * slot getter never returns null.
     */
    public AppSetting_Ad_Public_Other getAd_setting_tableScreen() {
		return ad_setting_tableScreen;
	}

    public AppSetting_Ad_Public_Other getDrawer_menu_promotion() {
        if (drawer_menu_promotion == null) {
            drawer_menu_promotion = new AppSetting_Ad_Public_Other();
        }
		return drawer_menu_promotion;
	}

    public AppSetting_Ad_Public_Other getPrompt_bullet_box() {
        if (prompt_bullet_box == null) {
            prompt_bullet_box = new AppSetting_Ad_Public_Other();
        }
        return prompt_bullet_box;
	}

    /**
     * Setting null here is not permanent for lazily filled slots: the next getter call creates and
     * stores a new empty object.
     */
    public void setAccount_promotion(AppSetting_Ad_Public_Other account_promotion) {
		this.account_promotion = account_promotion;
	}

    public void setAd_incentive_video(AppSetting_Ad_Public_Reward_Video ad_incentive_video) {
		this.ad_incentive_video = ad_incentive_video;
	}

    public void setAd_setting_buy(AppSetting_Ad_Public_Other ad_setting_buy) {
		this.ad_setting_buy = ad_setting_buy;
	}

    public void setAd_setting_cloudFlow(AppSetting_Ad_Public_Other ad_setting_cloudFlow) {
		this.ad_setting_cloudFlow = ad_setting_cloudFlow;
	}

    public void setAd_setting_drawing(AppSetting_Ad_Public_Other ad_setting_drawing) {
		this.ad_setting_drawing = ad_setting_drawing;
	}

    public void setAd_setting_exit(AppSetting_Ad_Public_Other ad_setting_exit) {
		this.ad_setting_exit = ad_setting_exit;
	}

    public void setAd_setting_homeBanner(AppSetting_Ad_Public_Other ad_setting_homeBanner) {
		this.ad_setting_homeBanner = ad_setting_homeBanner;
	}

    public void setAd_setting_homeBanner_all(AppSetting_Ad_Public_Other ad_setting_homeBanner_all) {
		this.ad_setting_homeBanner_all = ad_setting_homeBanner_all;
	}

    public void setAd_setting_homeBanner_collect(AppSetting_Ad_Public_Other ad_setting_homeBanner_collect) {
		this.ad_setting_homeBanner_collect = ad_setting_homeBanner_collect;
	}

    public void setAd_setting_homeFlow(AppSetting_Ad_Public_Other ad_setting_homeFlow) {
		this.ad_setting_homeFlow = ad_setting_homeFlow;
	}

    public void setAd_setting_homeFlow_all(AppSetting_Ad_Public_Other ad_setting_homeFlow_all) {
		this.ad_setting_homeFlow_all = ad_setting_homeFlow_all;
	}

    public void setAd_setting_homeFlow_collect(AppSetting_Ad_Public_Other ad_setting_homeFlow_collect) {
		this.ad_setting_homeFlow_collect = ad_setting_homeFlow_collect;
	}

    public void setAd_setting_hometop(AppSetting_Ad_Public_Other ad_setting_hometop) {
		this.ad_setting_hometop = ad_setting_hometop;
	}

    public void setAd_setting_login(AppSetting_Ad_Public_Other ad_setting_login) {
		this.ad_setting_login = ad_setting_login;
	}

    public void setAd_setting_splash(AppSetting_Ad_Public_Other ad_setting_splash) {
		this.ad_setting_splash = ad_setting_splash;
	}

    /**
     * A null passed here is returned unchanged by the getter, since this slot has no lazy default.
     */
    public void setAd_setting_tableScreen(AppSetting_Ad_Public_Other ad_setting_tableScreen) {
		this.ad_setting_tableScreen = ad_setting_tableScreen;
	}

    public void setDrawer_menu_promotion(AppSetting_Ad_Public_Other drawer_menu_promotion) {
		this.drawer_menu_promotion = drawer_menu_promotion;
	}

    public void setPrompt_bullet_box(AppSetting_Ad_Public_Other prompt_bullet_box) {
        this.prompt_bullet_box = prompt_bullet_box;
	}
	@Override
	public String toString() {
		// fastjson reads properties through the public getters, so serialising fills every null
		// lazy slot with an empty object as a side effect, while ad_setting_tableScreen is written
		// as null or omitted.
		return JSON.toJSONString(this);
	}
}
