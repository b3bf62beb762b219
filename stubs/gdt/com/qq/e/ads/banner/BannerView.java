// Stand-in for Tencent GDT / YLH ad SDK (com.qq.e): a banner view. loadAD() answers "no fill"
// through onNoAD on the main looper; the view stays empty.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {

    private AbstractBannerADListener listener;
    private int refresh;
    private boolean showClose;

    public BannerView(Activity activity, ADSize adSize, String appId, String posId) {
        super(activity);
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void loadAD() {
        final AbstractBannerADListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onNoAD(AdError.noFill());
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
