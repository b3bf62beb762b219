// Stand-in for the adpoymer ad SDK: no ad server is reached, so no ad comes.
package com.my.adpoymer.interfaces;

import android.view.View;

import java.util.List;

/**
 * Callbacks of a native (feed) ad request.
 */
public interface NativeListener {
    void onAdFailed(String result);

    void onAdReceived(List datum);

    void OnAdViewReceived(List<? extends View> adViews);

    void onAdDisplay();

    void onAdClick();

    void onADClosed(View view);
}
