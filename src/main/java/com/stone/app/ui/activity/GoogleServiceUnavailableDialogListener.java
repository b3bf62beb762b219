/*
 * Dialog listener holding the home activity, which neither callback reads; only the positive path
 * touches the dialog.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

/**
 * The positive button only dismisses the dialog. The negative button does nothing.
 */
class GoogleServiceUnavailableDialogListener implements MikyouCommonDialog.OnDialogListener{
    final MainActivityHome home;

    GoogleServiceUnavailableDialogListener(MainActivityHome home) {
        this.home = home;
    }

    /**
     * Dismissing through the passed DialogInterface closes whichever dialog delivered this
     * callback, not a stored one.
     */
    public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which){
        dialog.dismiss();
    }

    public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which){
    }
};
