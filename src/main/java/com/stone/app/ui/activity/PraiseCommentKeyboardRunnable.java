/*
 * Puts focus on the rating popup's comment box and then opens the soft keyboard for it. Focus is
 * requested first so that the input method is shown for this box.
 */
package com.stone.app.ui.activity;

import android.widget.EditText;

import com.stone.tools.GCInputKeyBoardUtils;

class PraiseCommentKeyboardRunnable implements Runnable {
    final MainActivityHome activity;
    final EditText editTextPraiseComment;

    PraiseCommentKeyboardRunnable(MainActivityHome activity, EditText editTextPraiseComment) {
        this.activity = activity;
        this.editTextPraiseComment = editTextPraiseComment;
    }

    public void run() {
        this.editTextPraiseComment.requestFocus();
        GCInputKeyBoardUtils.showSoftInputMethod(this.activity.mContext, this.editTextPraiseComment);
    }
}
