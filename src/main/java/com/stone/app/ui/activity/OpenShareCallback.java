/*
 * Handles the reply to opening a share code. A successful reply's data is parsed into ShareInfo,
 * tagged with the requested code and passed to receiveShareFileUI. A re-login reply clears the
 * login info, and other failures go to AppException's account handling. Request errors and data
 * that parse to null show the same share error toast.
 */
package com.stone.app.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.tools.GCToastUtils;

class OpenShareCallback extends xUtilsCallBackCommon<PublicResponseJSON> {
    final MainActivityHome activity;

    final String code;

    OpenShareCallback(MainActivityHome mainActivityHome, String code) {
        this.activity = mainActivityHome;
        this.code = code;
    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("Ren", "OpenShare onError = " + ex.getMessage());
        GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
    }

    @Override
    public void onSuccess(final PublicResponseJSON result) {
        if (result != null && result.isSuccess()) {//成功
            // If the data parses to null, the branch below treats it as wrong parameters and shows
            // the error toast.
            ShareInfo shareInfo = JSON.parseObject(result.getData(), ShareInfo.class);
            if (shareInfo != null) {//参数正确
                // The code is set from the constructor argument, overwriting whatever the parsed
                // data held, so the UI receives the code that was requested.
                shareInfo.setShareCode(code);
                activity.receiveShareFileUI(shareInfo);
            } else {//参数错误
                GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
            }
        } else if (result != null && result.isReLogin()) {
            activity.clearLoginInfo();
        } else {
            // A null result also reaches this branch and is handed to handleAccountException as
            // is.
            AppException.handleAccountException(ApplicationStone.getInstance(), result);
        }
    }
}
