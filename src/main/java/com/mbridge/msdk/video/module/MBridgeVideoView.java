package com.mbridge.msdk.video.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.same.report.d.c;
import com.mbridge.msdk.foundation.same.report.d.d;
import com.mbridge.msdk.mbsignalcommon.commonwebview.CommonWebView;
import com.mbridge.msdk.widget.a;

/**
 * The video view of a Mintegral reward video ad. A click on it (PlayClickListener) records
 * what was clicked on the campaign b_3 and reports "video_play_click"; closing the zoomed web view
 * (WebViewZoomCallback) hides aQ, resets the aP tool bar margins and lays the view out again.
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
        setOnClickListener(new PlayClickListener(new PlayClickTarget(this)));
    }

    /** The callback the end card web view calls when its zoom closes. */
    public CommonWebView.a getWebViewZoomCallback() {
        return new WebViewZoomCallback(this);
    }

    /** Lays the view out again after the zoomed web view closed. */
    final void g() {
        requestLayout();
    }

    static void reportEvent(MBridgeVideoView view, String event) {
        c.a().a(event, view.b_3, new d());
    }

    /** The click of a 902 reward template: reported as a template click. */
    static void reportTemplateClick(MBridgeVideoView view) {
        c.a().a("template_click", view.b_3, new d());
    }

    /*
     * Callback that hides aQ, reports an "m_webview_zoom" event with status 2, and resets the aP
     * toolbar margins so only the top uses aT.
     */
    static final class WebViewZoomCallback implements CommonWebView.a {
        final MBridgeVideoView videoView;

        WebViewZoomCallback(MBridgeVideoView mBridgeVideoView) {
            this.videoView = mBridgeVideoView;
        }

        @Override
        public final void a() {
            // The zoom event is sent only when aQ exists, so a null aQ means no report.
            if (this.videoView.aQ != null) {
                this.videoView.aQ.setVisibility(View.GONE);
                d params = new d();
                params.a("status", Integer.valueOf(2));
                c.a().a("m_webview_zoom", this.videoView.b_3, params);
            }
            if (this.videoView.aP != null) {
                this.videoView.aP.setCustomizedToolBarMarginWidthPixel(0, this.videoView.aT, 0, 0);
            }
            // g() always runs, even when aQ and aP are both null.
            this.videoView.g();
        }
    }

    /**
     * Holds the video view for its click listener PlayClickListener.
     */
    static final class PlayClickTarget {
        final MBridgeVideoView videoView;

        PlayClickTarget(MBridgeVideoView mBridgeVideoView) {
            this.videoView = mBridgeVideoView;
        }
    }

    /*
     * Handles a click on the video view by recording which kind of view was clicked, then either
     * reporting a "video_play_click" event or taking a separate path when the reward template mode
     * reports 902.
     */
    static final class PlayClickListener extends a {
        final PlayClickTarget target;

        PlayClickListener(PlayClickTarget playClickTarget) {
            super();
            this.target = playClickTarget;
        }

        @Override
        protected final void a(View view) {
            // A TextView sets trigger source 1, and any other view sets 2.
            if (view instanceof TextView) {
                this.target.videoView.b_3.setTriggerClickSource(1);
            } else {
                this.target.videoView.b_3.setTriggerClickSource(2);
            }
            if (this.target.videoView.b_3.getRewardTemplateMode() == null || this.target.videoView.b_3.getRewardTemplateMode().f() != 902) {
                MBridgeVideoView.reportEvent(this.target.videoView, "video_play_click");
            } else {
                MBridgeVideoView.reportTemplateClick(this.target.videoView);
            }
        }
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
