/*
 * Records a Cafe Bazaar purchase once the server accepts the submitted order. When the reply
 * parses and either isSuccess or isSubmitOrderSuccess is true, the purchase time is appended to
 * the JSON list under the "submited_order_list" preference, and an EventBusData with code 1118495
 * and value true is posted. Everything else is only logged. It shares that preference list and
 * event code with the Google no-order-id callback.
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

class MainActivityHome$42 extends xUtilsCallBackCommon<String> {

    final MainActivityHome activity;

    /**
     * Stored in the order list as its decimal string when the submission is accepted.
     */
    final long purchaseTime;

    MainActivityHome$42(MainActivityHome mainActivityHome, long purchaseTime) {
        this.activity = mainActivityHome;
        this.purchaseTime = purchaseTime;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        GCLogUtils.d("mBazaarSubscriptionManager check Orders error=" + ex.getMessage());
    }

    @Override
    public void onSuccess(final String result) {
        GCLogUtils.d("mBazaarSubscriptionManager MainActivityHome submitOrderWithBazaar " + result);
        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);

        if (null != publicResponseJSON) {
            // Either flag counts as acceptance here, while the Google no-order-id callback checks
            // isSuccess alone.
            if (publicResponseJSON.isSuccess() || publicResponseJSON.isSubmitOrderSuccess()) {
                // A missing preference leaves the empty list in place. A null result from
                // parseArray is replaced at the next check.
                String orderList = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
                List<String> list = new ArrayList<>();
                if (orderList != null) {
                    list = JSON.parseArray(orderList, String.class);
                }
                if (list == null) {
                    list = new ArrayList<>();
                }

                // Appended without checking for an existing entry, so repeated acceptance of one
                // purchase adds it twice. For example, ["1000"] plus 2000 gives ["1000","2000"].
                list.add(String.valueOf(this.purchaseTime));
                orderList = JSON.toJSONString(list);
                AppSharedPreferences.getInstance().setStringValue("submited_order_list", orderList);

                EventBusData event = new EventBusData(1118495, true);
                GCEventBusUtils.sendEvent(event);
            }
            GCLogUtils.d("mBazaarSubscriptionManager check Orders success=" + result);
        } else {
            GCLogUtils.d("mBazaarSubscriptionManager  check Orders error=" + result);
        }
    }
}
