package com.stone.ad;

//SDK广告加载_监听器
public interface SDKADListener<T> {
    /**
     * T is the loaded payload: one NativeAd, or a List<NativeAd> for the home flow.
     */
    void onADLoadSuccess(T data);   //加载成功

    void onADLoadFailed(String msg); //加载失败

    void onADClose(); //关闭广告

    void onADClick(); //点击广告
}
