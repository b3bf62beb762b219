/*
 * Takes the server's reply about the Google Play subscription status and applies it to the
 * activity. On success, the bizData field is decoded with NewBaseAPI.getResponseDataForAES and
 * parsed as a JSON object. If that object has both isOnHold and priceCode, they are saved to
 * preferences and the activity reloads its login status. A reply flagged isReLogin clears the
 * stored login instead.
 */
package com.stone.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCLogUtils;

class MainActivityHome$43 extends xUtilsCallBackCommon<String> {
    final MainActivityHome activity;

    MainActivityHome$43(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        GCLogUtils.d("获取google play 订阅状态失败");
    }

    @Override
    public void onSuccess(final String result) {
        // The base handler runs before this class's own processing.
        super.onSuccess(result);
        GCLogUtils.d("获取google play 订阅状态成功" + result);
        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
        if (null != publicResponseJSON) {
            if (publicResponseJSON.isSuccess()) {
                JSONObject jsonArrayData = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()));
                // Both keys must be present, so a reply carrying only one of them changes nothing
                // and does not reload.
                if (jsonArrayData.containsKey("isOnHold") && jsonArrayData.containsKey("priceCode")) {
                    int isOnHold = jsonArrayData.getInteger("isOnHold");
                    String priceCode = jsonArrayData.getString("priceCode");
                    AppSharedPreferences.getInstance().setIntValue("isOnHold", isOnHold);
                    AppSharedPreferences.getInstance().setStringValue("priceCode", priceCode);

                    // Called only after both preferences are written.
                    activity.loadLoginStatus();
                }
            } else if (publicResponseJSON.isReLogin()) {
                activity.clearLoginInfo();
            }
        }
    }
}
