/*
 * Click listener that ignores the clicked view and hands every click to the activity's
 * sendMessageEdit.
 */
package com.stone.app.ui.activity;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    EditClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.sendMessageEdit();
    }
}
