package com.stone.app.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.TopOnSelfRenderViewUtil;
import com.stone.tools.GCLogUtils;

/**
 * Callback for reloading the home exit native ad when none was cached; the views it fills are
 * captured from the caller.
 */
class MainActivityHomeTopOnExitAdShowListener extends SDKADAdapter<NativeAd> {
    final /* synthetic */ MainActivityHome this$0;
    final /* synthetic */ ATNativeView val$atNativeView;
    final /* synthetic */ FrameLayout val$viewDrawingAD;
    final /* synthetic */ View val$view_self;
    final /* synthetic */ View val$view_top;
    final /* synthetic */ LinearLayout val$view_top_remove_layout;
    final /* synthetic */ FrameLayout val$view_top_wrap;

    MainActivityHomeTopOnExitAdShowListener(MainActivityHome mainActivityHome, LinearLayout linearLayout, FrameLayout frameLayout, ATNativeView aTNativeView, View view, View view2, FrameLayout frameLayout2) {
        this.this$0 = mainActivityHome;
        this.val$view_top_remove_layout = linearLayout;
        this.val$viewDrawingAD = frameLayout;
        this.val$atNativeView = aTNativeView;
        this.val$view_self = view;
        this.val$view_top = view2;
        this.val$view_top_wrap = frameLayout2;
    }

    @Override
    public void onADLoadSuccess(NativeAd nativeAd) {
        // Stored before the mIsExit check, so the field holds the loaded ad whether or not it gets
        // shown.
        this.this$0.mTopNativeAd = nativeAd;
        GCLogUtils.d("HomeExitApp 首页退出广告没缓存，重新加载成功");
        // When mIsExit is set the captured views are left untouched and only a log line is
        // written.
        if (!this.this$0.mIsExit) {
            GCLogUtils.d("界面未销毁显示广告");
            this.val$view_top_remove_layout.setVisibility(View.VISIBLE);
            this.val$viewDrawingAD.setVisibility(View.VISIBLE);
            TopOnSelfRenderViewUtil.renderView(this.this$0, this.this$0.mTopNativeAd, this.val$atNativeView, this.val$view_self);
            // A view may have only one parent and addView throws if view_top is still attached, so
            // it is detached first.
            if (this.val$view_top.getParent() != null) {
                ((ViewGroup) this.val$view_top.getParent()).removeView(this.val$view_top);
            }
            // Cleared first so the wrap holds only view_top after each successful load.
            this.val$view_top_wrap.removeAllViews();
            this.val$view_top_wrap.addView(this.val$view_top);
            return;
        }
        GCLogUtils.d("界面已销毁不显示广告");
    }
}
