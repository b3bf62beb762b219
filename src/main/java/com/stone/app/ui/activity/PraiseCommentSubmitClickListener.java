/*
 * Submits the rating popup's comment. It clears the praise flag, closes the dialog and passes the
 * fav id, the star rating and the typed text to saveFeedBack on MainActivityHome.
 */
package com.stone.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.caltedex.android.R;
import com.willy.ratingbar.ScaleRatingBar;

class PraiseCommentSubmitClickListener implements View.OnClickListener {
    final MainActivityHome activity;
    final String strFavID;
    final EditText editTextPraiseComment;

    PraiseCommentSubmitClickListener(MainActivityHome activity, String strFavID, EditText editTextPraiseComment) {
        this.activity = activity;
        this.strFavID = strFavID;
        this.editTextPraiseComment = editTextPraiseComment;
    }

    public void onClick(View v) {
        this.activity.mIsPraiseShow = false;
        this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        // The rating bar is read from the dialog's view after dismissDialog. The int cast
        // truncates the rating, so 3.5 stars is sent as 3 and 0.5 as 0.
        float score = ((ScaleRatingBar)this.activity.m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.ratingBarShowComment)).getRating();
        this.activity.saveFeedBack(this.activity.mContext, this.strFavID, (int)score, this.editTextPraiseComment.getText().toString());
    }
}
