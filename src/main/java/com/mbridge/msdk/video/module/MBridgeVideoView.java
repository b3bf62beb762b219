package com.mbridge.msdk.video.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.foundation.same.report.d.c;
import com.mbridge.msdk.foundation.same.report.d.d;
import com.mbridge.msdk.mbsignalcommon.commonwebview.CommonWebView;

/**
 * The video view of a Mintegral reward video ad. A click on it (MBridgeVideoView$12$1) records
 * what was clicked on the campaign b_3 and reports "video_play_click"; closing the zoomed web view
 * (MBridgeVideoView$8) hides aQ, resets the aP tool bar margins and lays the view out again.
 */
public class MBridgeVideoView extends FrameLayout {

    /** The campaign shown. */
    Campaign b_3 = new Campaign();
    /** The zoomed web view's cover, hidden when the zoom closes. */
    View aQ;
    /** The end card web view with the tool bar. */
    ToolBarWebView aP;
    /** Top margin of the tool bar (the status bar height). */
    int aT;

    public MBridgeVideoView(Context context) {
        super(context);
        init();
    }

    public MBridgeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new MBridgeVideoView$12$1(new MBridgeVideoView$12(this)));
    }

    /** The callback the end card web view calls when its zoom closes. */
    public CommonWebView.a getWebViewZoomCallback() {
        return new MBridgeVideoView$8(this);
    }

    /** Lays the view out again after the zoomed web view closed. */
    final void g() {
        requestLayout();
    }

    static void access$49500(MBridgeVideoView view, String event) {
        c.a().a(event, view.b_3, new d());
    }

    /** The click of a 902 reward template: reported as a template click. */
    static void access$50000(MBridgeVideoView view) {
        c.a().a("template_click", view.b_3, new d());
    }

    /** The campaign of the ad, as far as the view reads it. */
    static class Campaign {
        private int triggerClickSource;
        private RewardTemplateMode rewardTemplateMode;

        void setTriggerClickSource(int source) {
            this.triggerClickSource = source;
        }

        RewardTemplateMode getRewardTemplateMode() {
            return rewardTemplateMode;
        }
    }

    /** The reward template of a campaign; f() is its template id (902: click-through template). */
    static class RewardTemplateMode {
        private int templateId;

        int f() {
            return templateId;
        }
    }

    /** The end card web view whose tool bar margins the view sets. */
    static class ToolBarWebView extends CommonWebView {

        ToolBarWebView(Context context) {
            super(context);
        }

        void setCustomizedToolBarMarginWidthPixel(int left, int top, int right, int bottom) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                ((MarginLayoutParams) params).setMargins(left, top, right, bottom);
                setLayoutParams(params);
            }
        }
    }
}
