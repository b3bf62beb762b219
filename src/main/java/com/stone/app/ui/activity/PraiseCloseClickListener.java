/*
 * Handles the close icon on the score step of the rating popup. It clears mIsPraiseShow, dismisses
 * the current common dialog, stores the fav's id through setAppParamsFavID and logs a SCORE_CLOSE
 * analytics event.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.rensabex.JNIMethodCall;
import com.stone.app.model.AppParamsFav;
import com.stone.app.sharedpreferences.AppSharedPreferences;

class PraiseCloseClickListener implements View.OnClickListener {
    final MainActivityHome activity;
    final AppParamsFav fav;

    PraiseCloseClickListener(MainActivityHome activity, AppParamsFav fav) {
        this.activity = activity;
        this.fav = fav;
    }

    public void onClick(View v) {
        this.activity.mIsPraiseShow = false;
        this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        // The id is stored the same way by the comment-close and full-score paths.
        AppSharedPreferences.getInstance().setAppParamsFavID(this.fav.getFavId());
        JNIMethodCall.setUmengDataAnalysisParams("GUIDE_COMMENT", "POPUP_WINDOW", "SCORE_CLOSE");
    }
}
