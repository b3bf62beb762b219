/*
 * Handles the reply to an order submission request and records the submitted order locally. On a
 * reply that parses and reports success, it loads the JSON list of strings saved under
 * "submited_order_list" in shared preferences. It appends this order's id, rewrites the list and
 * posts an event bus notification. Replies that fail to parse, and request errors, are only
 * logged.
 */
package com.stone.app.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;

import java.util.ArrayList;
import java.util.List;

class MainActivityHome$40 extends xUtilsCallBackCommon<String> {
    final MainActivityHome activity;
    final String orderId;
    final long paymentTime;

    MainActivityHome$40(MainActivityHome activity, String orderId, long paymentTime) {
        this.activity = activity;
        this.orderId = orderId;
        this.paymentTime = paymentTime;
    }

    public void onSuccess(String result) {
        GCLogUtils.d("getOrderSubmit submitOrder " + result);
        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
        if (publicResponseJSON != null) {
            if (publicResponseJSON.isSuccess() || publicResponseJSON.isSubmitOrderSuccess()) {
                // A missing key yields null, so the list starts empty instead of being parsed.
                String strData = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
                List aListData = new ArrayList();
                if (strData != null) {
                    aListData = JSON.parseArray(strData, String.class);
                }

                // Guards against the parse itself returning null, so the add below never hits a
                // null list.
                if (aListData == null) {
                    aListData = new ArrayList();
                }

                // A null or empty id adds nothing, but the list is still written back and the
                // event still sent.
                if (!TextUtils.isEmpty(this.orderId)) {
                    // Bazaar orders are recorded together with their payment time
                    if (GCDeviceUtils.isAppUmengChannel_Bazaar(this.activity)) {
                        // The values are joined with no separator, e.g. id "A12" and time 345
                        // store "A12345".
                        aListData.add(this.orderId + this.paymentTime);
                    } else {
                        aListData.add(this.orderId);
                    }
                }

                AppSharedPreferences.getInstance().setStringValue("submited_order_list", JSON.toJSONString(aListData));
                GCEventBusUtils.sendEvent(new EventBusData(1118495, true));
            }

            GCLogUtils.d("getOrderSubmit check Orders success=" + result);
        } else {
            GCLogUtils.d("getOrderSubmit check Orders error=" + result);
        }

    }

    /**
     * No retry: the stored list is left unchanged and no event is posted.
     */
    public void onError(Throwable ex, boolean isOnCallback) {
        GCLogUtils.d("getOrderSubmit check Orders error=" + ex.getMessage());
    }
}
