/*
 * Reloads the TopOn exit ad and stores it on the home screen. If the screen is not exiting, it
 * makes the two containers visible, renders the ad through the self-render view into the native
 * view, and moves view_top into view_top_wrap.
 */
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

class TopOnExitAdShowListener extends SDKADAdapter<NativeAd> {
    final MainActivityHome activity;
    final ATNativeView atNativeView;
    final FrameLayout viewDrawingAD;
    final View view_self;
    final View view_top;
    final LinearLayout view_top_remove_layout;
    final FrameLayout view_top_wrap;

    TopOnExitAdShowListener(MainActivityHome activity, LinearLayout view_top_remove_layout, FrameLayout viewDrawingAD, ATNativeView atNativeView, View view_self, View view_top, FrameLayout view_top_wrap) {
        this.activity = activity;
        this.view_top_remove_layout = view_top_remove_layout;
        this.viewDrawingAD = viewDrawingAD;
        this.atNativeView = atNativeView;
        this.view_self = view_self;
        this.view_top = view_top;
        this.view_top_wrap = view_top_wrap;
    }

    @Override
    public void onADLoadSuccess(NativeAd nativeAd) {
        this.activity.mTopNativeAd = nativeAd;
        GCLogUtils.d("HomeExitApp 首页退出广告没缓存，重新加载成功");
        // When mIsExit is set, the ad stays stored but no view is touched, since the screen is
        // being left.
        if (!this.activity.mIsExit) {
            GCLogUtils.d("界面未销毁显示广告");
            this.view_top_remove_layout.setVisibility(View.VISIBLE);
            this.viewDrawingAD.setVisibility(View.VISIBLE);
            TopOnSelfRenderViewUtil.renderView(this.activity, this.activity.mTopNativeAd, this.atNativeView, this.view_self);
            // A view can have only one parent, so view_top is detached from its current parent
            // first; otherwise addView would throw IllegalStateException.
            if (this.view_top.getParent() != null) {
                ((ViewGroup) this.view_top.getParent()).removeView(this.view_top);
            }
            // Clearing the wrapper first means repeated successful loads leave exactly one child
            // in it.
            this.view_top_wrap.removeAllViews();
            this.view_top_wrap.addView(this.view_top);
            return;
        }
        GCLogUtils.d("界面已销毁不显示广告");
    }
}
