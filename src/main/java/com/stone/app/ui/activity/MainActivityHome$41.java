/*
 * Records a Google Play purchase whose order the server has just accepted. The order was submitted
 * without an order id. When the server's JSON reply parses and its isSuccess flag is true, the
 * purchase time is appended to the JSON string list kept under the "submited_order_list"
 * preference, and an EventBusData with code 1118495 and value true is posted. Network errors and
 * replies that fail to parse are only logged.
 */
package com.stone.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;

import java.util.ArrayList;
import java.util.List;

class MainActivityHome$41 extends xUtilsCallBackCommon<String> {
    final MainActivityHome activity;

    /**
     * Value added to the stored list, as a decimal string, once the server accepts the order. The
     * caller supplies it at construction.
     */
    final long purchaseTime;

    MainActivityHome$41(MainActivityHome mainActivityHome, long purchaseTime) {
        this.activity = mainActivityHome;
        this.purchaseTime = purchaseTime;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        GCLogUtils.d("mGoogleSubscriptionManager  check Orders error=" + ex.getMessage());
    }

    @Override
    public void onSuccess(final String result) {
        GCLogUtils.d("mGoogleSubscriptionManager MainActivityHome submitGoogleOrderForNoOrderId " + result);
        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);

        if (null != publicResponseJSON) {

            if (publicResponseJSON.isSuccess()) {
                // The preference is null when nothing has been stored yet. A fresh empty list is
                // kept in that case.
                String orderList = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
                List<String> list = new ArrayList<>();
                if (orderList != null) {
                    list = JSON.parseArray(orderList, String.class);
                }
                // Guards against parseArray yielding null for unusable stored text, so the add
                // below always has a list.
                if (list == null) {
                    list = new ArrayList<>();
                }

                // There is no duplicate check, so a time already in the list is added again. For
                // example, stored ["1000"] with purchaseTime 2000 becomes ["1000","2000"].
                list.add(String.valueOf(this.purchaseTime));
                orderList = JSON.toJSONString(list);
                AppSharedPreferences.getInstance().setStringValue("submited_order_list", orderList);

                EventBusData event = new EventBusData(1118495, true);
                GCEventBusUtils.sendEvent(event);
            }

            // Reached for every reply that parses, whether or not the server accepted it.
            GCLogUtils.d("mGoogleSubscriptionManager  check Orders success=" + result);
        } else {
            GCLogUtils.d("mGoogleSubscriptionManager check Orders error=" + result);
        }
    }
}
