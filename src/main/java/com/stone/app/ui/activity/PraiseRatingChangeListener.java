/*
 * Reacts to star changes in the rating popup. A full score switches the content text to
 * app_praise_content2 in bold black, and after 500 ms PraiseFullScoreRunnable closes the dialog
 * and opens the store. Any lower score closes this dialog and opens the comment dialog with the
 * rating and fav id.
 */
package com.stone.app.ui.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.widget.TextView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.model.AppParamsFav;
import com.stone.tools.GCViewUtils;
import com.willy.ratingbar.BaseRatingBar;

class PraiseRatingChangeListener implements BaseRatingBar.OnRatingChangeListener {
    final MainActivityHome activity;
    final TextView textViewPraiseContent;
    final AppParamsFav fav;

    PraiseRatingChangeListener(MainActivityHome activity, TextView textViewPraiseContent, AppParamsFav fav) {
        this.activity = activity;
        this.textViewPraiseContent = textViewPraiseContent;
        this.fav = fav;
    }

    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // Only a rating of 5.0 or more counts as full; 4.5 takes the else branch. fromUser is not
        // checked. The Handler created below uses the current thread's looper, so the delayed
        // runnable runs on that thread.
        if (rating >= 5.0F) {
            JNIMethodCall.setUmengDataAnalysisParams("GUIDE_COMMENT", "POPUP_WINDOW", "SCORE_FULL");
            this.textViewPraiseContent.setText(this.activity.mContext.getString(R.string.app_praise_content2));
            this.textViewPraiseContent.setTypeface(Typeface.DEFAULT_BOLD);
            GCViewUtils.setTextViewColor(this.activity.mContext, this.textViewPraiseContent, R.color.brivato_text_color_black);
            (new Handler()).postDelayed(new PraiseFullScoreRunnable(this), 500L);
        } else {
            this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
            this.activity.showPraiseViewNewComment(rating, this.fav.getFavId());
        }

    }
}
