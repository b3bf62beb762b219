/*
 * Callback that hides aQ, reports an "m_webview_zoom" event with status 2, and resets the aP
 * toolbar margins so only the top uses aT.
 */
package com.mbridge.msdk.video.module;

import com.mbridge.msdk.foundation.same.report.d.c;
import com.mbridge.msdk.foundation.same.report.d.d;
import com.mbridge.msdk.mbsignalcommon.commonwebview.CommonWebView;

final class MBridgeVideoView$8 implements CommonWebView.a {
    final MBridgeVideoView val$a;

    MBridgeVideoView$8(MBridgeVideoView mBridgeVideoView) {
        this.val$a = mBridgeVideoView;
    }

    @Override
    public final void a() {
        // The zoom event is sent only when aQ exists, so a null aQ means no report.
        if (this.val$a.aQ != null) {
            this.val$a.aQ.setVisibility(8);
            d dVar = new d();
            int i = 0 << 2;
            dVar.a("status", Integer.valueOf(2));
            c.a().a("m_webview_zoom", this.val$a.b_3, dVar);
        }
        if (this.val$a.aP != null) {
            this.val$a.aP.setCustomizedToolBarMarginWidthPixel(0, this.val$a.aT, 0, 0);
        }
        // g() always runs, even when aQ and aP are both null.
        this.val$a.g();
    }
}
