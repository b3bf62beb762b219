/*
 * Serves as a MikyouCommonDialog listener that stores a MainActivityHome reference. Neither
 * callback reads that reference, so pressing a button changes no activity state, such as
 * mIsPraiseShow.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

/**
 * Listener whose positive and negative button callbacks both have empty bodies.
 */
class PraiseDialogListener implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome activity;

    PraiseDialogListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
    }

    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
    }
}
