package com.xk.sup.callback;

import com.xk.sup.bean.XkError;

/**
 * 启动屏广告回调接口
 *
 */
public interface XkSplashAdListener {
    /**
     * 广告展示成功
     *
     */
    public void OnAdDisplay();

    /**
     * 广告被点击
     *
     */
    public void OnAdClicked();

    /**
     * 广告关闭按钮被点击或者广告倒计时时间到广告消失回调接口
     *
     */
    public void onAdDismissed();


    /**
     * 广告启动屏初始化失败详情
     *
     */
    void OnAdError(XkError error);

    /**
     * 广告倒计时回调
     *
     */
    public void onADTick(int millisUntilFinished);
}
