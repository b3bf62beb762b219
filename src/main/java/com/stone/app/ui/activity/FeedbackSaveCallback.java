/*
 * Handles the reply to saving feedback from MainActivityHome. On success it closes the current
 * dialog, stores favId in the app parameters and shows a sent toast. A sign-in code opens the
 * login page, and other failure codes go to AppException. A null reply or a thrown exception shows
 * a generic error toast.
 */
package com.stone.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

class FeedbackSaveCallback extends xUtilsCallBackCommon<String> {
    final MainActivityHome activity;
    final String favId;

    FeedbackSaveCallback(MainActivityHome activity, String favId) {
        this.activity = activity;
        this.favId = favId;
    }

    public void onSuccess(String result) {
        // Hidden before parsing, so the loading view goes away on every reply.
        this.activity.hideProgressLoading_Public();
        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);

        try {
            if (publicResponseJSON != null) {
                if (!publicResponseJSON.isSuccess()) {
                    if (publicResponseJSON.isReLogin()) {
                        this.activity.gotoLoginPage();
                    } else {
                        AppException.handleAccountException(this.activity.mContext, publicResponseJSON);
                    }
                } else {
                    this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
                    // favId is saved only after the server confirms success, so a failed save
                    // leaves the stored value as it was.
                    AppSharedPreferences.getInstance().setAppParamsFavID(this.favId);
                    GCToastUtils.showToastPublic(this.activity.mContext.getString(R.string.account_email_check_send_success));
                }
            } else {
                GCToastUtils.showToastPublic(this.activity.mContext.getString(R.string.toast_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            GCToastUtils.showToastPublic(this.activity.mContext.getString(R.string.toast_error));
        }

    }

    /**
     * A network failure only hides the loading view and logs; no toast is shown and favId is not
     * stored.
     */
    public void onError(Throwable ex, boolean isOnCallback) {
        this.activity.hideProgressLoading_Public();
        GCLogUtils.e("saveFeedBack", ex.getMessage());
    }
}
