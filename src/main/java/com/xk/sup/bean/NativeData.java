/*
 * Abstract native ad item with a title, description, image URL and icon URL that are set once in
 * the constructor and then only read. Subclasses supply bindView to attach the ad to a container,
 * and can use the protected isReportExposure flag.
 */
package com.xk.sup.bean;

import android.view.ViewGroup;

/**
 * 自定义广告模型
 *
 */
public abstract class NativeData {
    private String title;
    private String desc;
    private String imgUrl;
    private String iconUrl;

    protected boolean isReportExposure;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public NativeData(String title, String desc, String imgUrl, String iconUrl) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.iconUrl = iconUrl;
    }

    public abstract void bindView(final ViewGroup container);
}
