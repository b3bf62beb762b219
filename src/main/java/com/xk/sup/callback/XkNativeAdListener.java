/*
 * Receives native ad results: a list of NativeData, a click after the user is taken onward, or an
 * XkError on failure.
 */
package com.xk.sup.callback;

import com.xk.sup.bean.NativeData;
import com.xk.sup.bean.XkError;

import java.util.List;

public interface XkNativeAdListener {
    /**
     * 广告数据请求成功
     *
     */
    void OnAdReceived(List<NativeData> list);

    /**
     * 广告点击回调
     *
     * 用户点击跳转后回调
     */
    void OnAdClicked();

    /**
     * 广告请求失败详情
     *
     */
    void OnAdError(XkError error);

}
