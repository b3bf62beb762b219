/*
 * Serializable holder of app-wide settings. It covers help and news URLs, login and agreement
 * checkbox flags, agreement and privacy links, customer-service contacts, card images, payment and
 * renewal switches, and a nested AppParamsFav. Field initializers and the constructor set the
 * defaults, mostly "" and 0, with disturbDay 7 and agreementVersion 5.0. Some getters fill in
 * values when read: getFav creates and stores a default AppParamsFav, and the two WX
 * customer-service getters store a fixed link when the field is empty. Because fastjson's toString
 * reads through getters, printing the object can fill in these fields.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 软件参数
 */
public class AppParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String chatHelpVideoUrl = "";//帮助视频地址
    private String helpVideoUrl = "";
    private String newestUrl = "";
    private String skillNewsUrl = "";

    /**
     * This flag and the two checkbox flags below start at 0 and hold whatever int the setter
     * gives; no range is enforced here.
     */
    private int showRegisteButton = 0;//显示注册按钮
    private int isServiceChecked = 0;//服务用户协议同意勾选
    private int isLoginChecked = 0;//登录、注册用户协议同意勾选
    private int hoopsTipType = 0;
    private int darenActivityStatus = 0;//达人活动
    private String darenActivityUrl = "";

    /**
     * Both keys default to "" and are only stored and returned by this class.
     */
    private String decryptKey = "";
    private String encryptKey = "";

    /**
     * Null until set or until getFav creates the default.
     */
    private AppParamsFav fav;//收藏相关信息

    /**
     * Left at the Java default of 0; the constructor does not set it.
     */
    private int notPaidOrderReminder;//未支付订单通知
    /**
     * The constructor sets this to 7; as a float it can also hold a fraction such as 0.5.
     */
    private float disturbDay;
    /**
     * No unit is fixed here; it starts at 0 and the constructor leaves it unset.
     */
    private long backToHomeInterval;//回到主页的时间间隔

    /**
     * The two plain customer-service fields have no fallback and may be null, unlike the WX pair,
     * whose getters fill in a link.
     */
    private String professionalCustomerService;//专业号客服
    private String ordinaryCustomerService;//普通号客服
    private String professionalCustomerServiceWX;//企微专业号客服
    private String ordinaryCustomerServiceWX;//企微普通号客服

    /**
     * The constructor sets this to "".
     */
    private String companyAccountUrl;

    /**
     * The four card image fields have no default and stay null until set.
     */
    private String notLoginCardImage;//卡片未登录
    private String backNotLoginCardImage;//卡片未登录背面
    private String receiveCardImage;//卡片未领取
    private String backReceiveCardImage;//卡片未领取背面

    private String agreementUrl;//协议链接地址
    /**
     * Starts at 5.0F; as a float it holds numbers like 5.1 but not multi-part versions like
     * "5.1.2".
     */
    private float agreementVersion;//协议版本号
    private int agreementIsTips;

    private String privacyUrl;//隐私政策网址

    private String cancelUrl;//注销账号链接地址

    private String chatFunctionVideoUrl;//聊天帮助视频地址

    /**
     * A double with default 0, which the constructor sets to 0 again.
     */
    private double aliPayPaymentMatch = 0;

    /**
     * Starts at a fixed non-zero long until setLocalCacheTime replaces it; the constructor does
     * not touch it.
     */
    private long localCacheTime = 1262278861000L;//本地缓存时间戳

    private int automaticRenewal = 0;//是否允许自动续订

    /**
     * Repeats several field initializers and adds defaults for fields that lack one, such as
     * disturbDay 7, agreementVersion 5.0F and empty privacy, agreement and cancel URLs.
     */
    public AppParams() {
        this.disturbDay = 7;
        this.showRegisteButton = 0;
        this.isServiceChecked = 0;
        this.agreementIsTips = 0;
        this.agreementVersion = 5.0F;
        this.privacyUrl = "";
        this.agreementUrl = "";
        this.cancelUrl = "";
        this.chatFunctionVideoUrl = "";
        this.darenActivityStatus = 0;
        this.darenActivityUrl = "";
        this.decryptKey = "";
        this.encryptKey = "";
        this.companyAccountUrl = "";
        this.aliPayPaymentMatch = 0;
        this.automaticRenewal = 0;
        this.hoopsTipType = 0;
    }

    public int getAgreementIsTips() {
        return agreementIsTips;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public float getAgreementVersion() {
        return agreementVersion;
    }

    public double getAliPayPaymentMatch() {
        return aliPayPaymentMatch;
    }

    public int getAutomaticRenewal() {
        return automaticRenewal;
    }

    public String getBackNotLoginCardImage() {
        return backNotLoginCardImage;
    }

    public String getBackReceiveCardImage() {
        return backReceiveCardImage;
    }

    public long getBackToHomeInterval() {
        return backToHomeInterval;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public String getChatFunctionVideoUrl() {
        return chatFunctionVideoUrl;
    }

    public String getChatHelpVideoUrl() {
        return chatHelpVideoUrl;
    }

    public String getCompanyAccountUrl() {
        return companyAccountUrl;
    }

    public int getDarenActivityStatus() {
        return 0;
    }

    public String getDarenActivityUrl() {
        return darenActivityUrl;
    }

    public String getDecryptKey() {
        return decryptKey;
    }

    public float getDisturbDay() {
        return disturbDay;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public AppParamsFav getFav() {
        // Lazy default: when fav is null, a new AppParamsFav with favId "0" and isShowFav 0 is
        // created and stored. Later calls return that same instance, and a setFav(null) is
        // replaced again on the next read.
        if (fav == null) {
            fav = new AppParamsFav();
            fav.setFavId("0");
            fav.setIsShowFav(0);
        }
        return fav;
    }

    public String getHelpVideoUrl() {
        return helpVideoUrl;
    }

    public int getHoopsTipType() {
        return hoopsTipType;
    }

    public int getIsLoginChecked() {
        return isLoginChecked;
    }

    public int getIsServiceChecked() {
        return isServiceChecked;
    }

    public long getLocalCacheTime() {
        return localCacheTime;
    }

    public String getNewestUrl() {
        return newestUrl;
    }

    public String getNotLoginCardImage() {
        return notLoginCardImage;
    }

    public int getNotPaidOrderReminder() {
        return notPaidOrderReminder;
    }

    public String getOrdinaryCustomerService() {
        return ordinaryCustomerService;
    }

    public String getOrdinaryCustomerServiceWX() {
        // TextUtils.isEmpty treats null and "" alike; either is replaced by a fixed link that is
        // written back into the field, so this getter never returns an empty value.
        if (TextUtils.isEmpty(ordinaryCustomerServiceWX)) {
            ordinaryCustomerServiceWX =
                    "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER";
        }
        return ordinaryCustomerServiceWX;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getProfessionalCustomerService() {
        return professionalCustomerService;
    }

    public String getProfessionalCustomerServiceWX() {
        // Same write-back fallback as getOrdinaryCustomerServiceWX, using the same fixed link.
        if (TextUtils.isEmpty(professionalCustomerServiceWX)) {
            professionalCustomerServiceWX =
                    "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER";
        }
        return professionalCustomerServiceWX;
    }

    public String getReceiveCardImage() {
        return receiveCardImage;
    }

    public int getShowRegisteButton() {
        return showRegisteButton;
    }

    public String getSkillNewsUrl() {
        return skillNewsUrl;
    }

    public void setAgreementIsTips(int agreementIsTips) {
        this.agreementIsTips = agreementIsTips;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setAgreementVersion(float agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public void setAliPayPaymentMatch(double aliPayPaymentMatch) {
        this.aliPayPaymentMatch = aliPayPaymentMatch;
    }

    public void setAutomaticRenewal(int automaticRenewal) {
        this.automaticRenewal = automaticRenewal;
    }

    public void setBackNotLoginCardImage(String backNotLoginCardImage) {
        this.backNotLoginCardImage = backNotLoginCardImage;
    }

    public void setBackReceiveCardImage(String backReceiveCardImage) {
        this.backReceiveCardImage = backReceiveCardImage;
    }

    public void setBackToHomeInterval(long backToHomeInterval) {
        this.backToHomeInterval = backToHomeInterval;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setChatFunctionVideoUrl(String chatFunctionVideoUrl) {
        this.chatFunctionVideoUrl = chatFunctionVideoUrl;
    }

    public void setChatHelpVideoUrl(String chatHelpVideoUrl) {
        this.chatHelpVideoUrl = chatHelpVideoUrl;
    }

    public void setCompanyAccountUrl(String companyAccountUrl) {
        this.companyAccountUrl = companyAccountUrl;
    }

    public void setDarenActivityStatus(int darenActivityStatus) {
        this.darenActivityStatus = darenActivityStatus;
    }

    public void setDarenActivityUrl(String darenActivityUrl) {
        this.darenActivityUrl = darenActivityUrl;
    }

    public void setDecryptKey(String decryptKey) {
        this.decryptKey = decryptKey;
    }

    public void setDisturbDay(float disturbDay) {
        this.disturbDay = disturbDay;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setFav(AppParamsFav fav) {
        this.fav = fav;
    }

    public void setHelpVideoUrl(String helpVideoUrl) {
        this.helpVideoUrl = helpVideoUrl;
    }

    public void setHoopsTipType(int hoopsTipType) {
        this.hoopsTipType = hoopsTipType;
    }

    public void setIsLoginChecked(int isLoginChecked) {
        this.isLoginChecked = isLoginChecked;
    }

    public void setIsServiceChecked(int isServiceChecked) {
        this.isServiceChecked = isServiceChecked;
    }

    public void setLocalCacheTime(long localCacheTime) {
        this.localCacheTime = localCacheTime;
    }

    public void setNewestUrl(String newestUrl) {
        this.newestUrl = newestUrl;
    }

    public void setNotLoginCardImage(String notLoginCardImage) {
        this.notLoginCardImage = notLoginCardImage;
    }

    public void setNotPaidOrderReminder(int notPaidOrderReminder) {
        this.notPaidOrderReminder = notPaidOrderReminder;
    }

    public void setOrdinaryCustomerService(String ordinaryCustomerService) {
        this.ordinaryCustomerService = ordinaryCustomerService;
    }

    public void setOrdinaryCustomerServiceWX(String ordinaryCustomerServiceWX) {
        this.ordinaryCustomerServiceWX = ordinaryCustomerServiceWX;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setProfessionalCustomerService(String professionalCustomerService) {
        this.professionalCustomerService = professionalCustomerService;
    }

    public void setProfessionalCustomerServiceWX(String professionalCustomerServiceWX) {
        this.professionalCustomerServiceWX = professionalCustomerServiceWX;
    }

    public void setReceiveCardImage(String receiveCardImage) {
        this.receiveCardImage = receiveCardImage;
    }

    public void setShowRegisteButton(int showRegisteButton) {
        this.showRegisteButton = showRegisteButton;
    }

    public void setSkillNewsUrl(String skillNewsUrl) {
        this.skillNewsUrl = skillNewsUrl;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
