/*
 * Fetches the activity message list for MainActivityHome. A successful reply's encrypted payload
 * becomes activity messages, which go through the application's status check. The application's
 * resulting list is then posted to the home's handler. A sign-in code clears the stored login
 * instead.
 */
package com.stone.app.ui.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.tools.GCLogUtils;

import java.util.ArrayList;
import java.util.List;

class AppMessageCallback extends xUtilsCallBackCommon<String> {
    final MainActivityHome activity;

    AppMessageCallback(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onSuccess(String result) {
        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
        if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
            // bizData is AES text: getResponseDataForAES decodes it before fastjson parses it as
            // an ActivityMessageModel array.
            List aListActivityMessage = JSON.parseArray(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), ActivityMessageModel.class);
            if (aListActivityMessage == null) {
                aListActivityMessage = new ArrayList();
            }

            // An empty reply clears the application's stored activity message before the status
            // check runs.
            if (aListActivityMessage.size() < 1) {
                ApplicationStone.getInstance().setActivityMessage(null);
            }

            ApplicationStone.getInstance().checkActivityMessageStatus(aListActivityMessage);
            // The list sent is the application's stored one after the check, not the parsed list,
            // and the handler receives it as what 100.
            List<ActivityMessageModel> aListActivityMessageNewJson = ApplicationStone.getInstance().getActivityMessage();
            Message msgLogin = this.activity.handlerMainActivity.obtainMessage();
            msgLogin.what = 100;
            msgLogin.obj = aListActivityMessageNewJson;
            this.activity.handlerMainActivity.sendMessage(msgLogin);
        } else if (publicResponseJSON != null && publicResponseJSON.isReLogin()) {
            this.activity.clearLoginInfo();
        }

    }

    public void onError(Throwable ex, boolean isOnCallback) {
        GCLogUtils.e("getMessageList", ex.getMessage());
    }
}
