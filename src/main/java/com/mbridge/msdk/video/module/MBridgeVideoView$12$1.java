/*
 * Handles a click on the video view by recording which kind of view was clicked, then either
 * reporting a "video_play_click" event or taking a separate path when the reward template mode
 * reports 902.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.a;

final class MBridgeVideoView$12$1 extends a {
    final MBridgeVideoView$12 this$1;

    MBridgeVideoView$12$1(MBridgeVideoView$12 mBridgeVideoView$12) {
        super();
        this.this$1 = mBridgeVideoView$12;
    }

    @Override
    protected final void a(View view) {
        // A TextView sets trigger source 1, and any other view sets 2.
        if (view instanceof TextView) {
            this.this$1.this$0.b_3.setTriggerClickSource(1);
        } else {
            this.this$1.this$0.b_3.setTriggerClickSource(2);
        }
        if (this.this$1.this$0.b_3.getRewardTemplateMode() == null || this.this$1.this$0.b_3.getRewardTemplateMode().f() != 902) {
            MBridgeVideoView.access$49500(this.this$1.this$0, "video_play_click");
        } else {
            MBridgeVideoView.access$50000(this.this$1.this$0);
        }
    }
}
