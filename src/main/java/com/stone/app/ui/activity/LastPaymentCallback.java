/*
 * Handles the answer to a last-payment request. On success it decodes bizData with
 * getResponseDataForAES and reads its lastPayment value. It stores that value both in
 * MainActivityHome's intOrderPaymentType and in AppSharedPreferences. Errors are only logged, so
 * the stored payment type keeps its old value.
 */
package com.stone.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;

class LastPaymentCallback extends xUtilsCallBackCommon<String> {
    final MainActivityHome home;

    LastPaymentCallback(MainActivityHome mainActivityHome) {
        this.home = mainActivityHome;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        GCLogUtils.e("getOrderPaymentLast", ex.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
        // A null reply or one that does not report success changes nothing.
        if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
            String responseData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
            GCLogUtils.d(BaseActivity.TAG, "submitOrder Success Data=" + responseData);
            JSONObject jsonObject = JSON.parseObject(responseData);
            // Without a lastPayment key nothing is stored. With one, toString turns the value into
            // text, so a numeric 2 becomes "2".
            if (jsonObject != null && jsonObject.containsKey("lastPayment")) {
                // The activity field is set first and the same string is then persisted, so the
                // two hold equal values after this step.
                this.home.intOrderPaymentType = jsonObject.get("lastPayment").toString();
                AppSharedPreferences.getInstance().setLastOrderPaymentType(this.home.intOrderPaymentType);
            }
        }
    }
}
