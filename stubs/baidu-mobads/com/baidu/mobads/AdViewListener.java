// Stand-in for Baidu Mobile Ads (com.baidu.mobads): the callbacks of a banner view.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {

    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();

    void onAdClose(JSONObject info);
}
