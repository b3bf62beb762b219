/*
 * Holds the settings for one ad request: a code id, a template view width and height, and a native
 * view click flag, each set through setters that return this same object so calls can be chained.
 */
package com.alsatro.sdk.ads.config;

import android.text.TextUtils;

import com.alsatro.sdk.util.LogUtil;

public class BXAdConfig{

    /**
     * Empty by default; setCodeId stores "" in place of null or empty input.
     */
    public String codeId = "";

    /**
     * Both sizes stay 0 until setTemplateViewSize is called.
     */
    public int templateViewWidth = 0;
    public int templateViewHeight = 0;
    public boolean closeNativeViewClick = false;

    public String getCodeId() {
        return codeId;
    }

    public int getTemplateViewHeight() {
        return templateViewHeight;
    }

    public int getTemplateViewWidth() {
        return templateViewWidth;
    }

    public boolean getCloseNativeViewClick() {
        return closeNativeViewClick;
    }

    public BXAdConfig setCloseNativeViewClick(boolean closeNativeViewClick) {
        this.closeNativeViewClick = closeNativeViewClick;
        return this;
    }

    public BXAdConfig setCodeId(String codeId) {
        this.codeId = TextUtils.isEmpty(codeId)?"":codeId;
        return this;
    }

    /**
     * 设置模板尺寸
     * @param viewWidth 模板视图宽度
     * @param viewHeight 模板视图高度
     */
    public BXAdConfig setTemplateViewSize(int viewWidth,int viewHeight){
        // Logs the requested size, then stores both values as given, with no range check.
        LogUtil.d("设置模板尺寸,viewWidth = "+viewWidth+" , viewHeight = "+viewHeight);
        this.templateViewHeight=viewHeight;
        this.templateViewWidth=viewWidth;
        return this;
    }


}
