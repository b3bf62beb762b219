/*
 * Dialog listener for MainActivityHome whose positive and negative callbacks both do nothing, so
 * the dialog's buttons start no action from here.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

class BazaarTipsDialogListener implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome activity;

    @Override
    public void dialogNegativeListener(View view1, DialogInterface dialogInterface, int intValue) {
    }

    BazaarTipsDialogListener(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int intValue) {
    }
}
