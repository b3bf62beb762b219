/*
 * Handles closing the comment step of the rating popup. Like the score-step close, it clears the
 * praise flag, dismisses the dialog and stores the fav id, which arrives here as a plain string.
 * It logs COMMENT_CLOSE instead.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.rensabex.JNIMethodCall;
import com.stone.app.sharedpreferences.AppSharedPreferences;

class PraiseCommentCloseClickListener implements View.OnClickListener {
    final MainActivityHome activity;
    final String strFavID;

    PraiseCommentCloseClickListener(MainActivityHome activity, String strFavID) {
        this.activity = activity;
        this.strFavID = strFavID;
    }

    public void onClick(View v) {
        this.activity.mIsPraiseShow = false;
        this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        AppSharedPreferences.getInstance().setAppParamsFavID(this.strFavID);
        JNIMethodCall.setUmengDataAnalysisParams("GUIDE_COMMENT", "POPUP_WINDOW", "COMMENT_CLOSE");
    }
}
