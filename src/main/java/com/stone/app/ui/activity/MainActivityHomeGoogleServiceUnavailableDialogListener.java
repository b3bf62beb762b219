package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

/**
 * The positive button only dismisses the dialog. The negative button does nothing.
 */
class MainActivityHomeGoogleServiceUnavailableDialogListener implements MikyouCommonDialog.OnDialogListener{
    final MainActivityHome home;

    MainActivityHomeGoogleServiceUnavailableDialogListener(MainActivityHome home) {
        this.home = home;
    }

    public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which){
        dialog.dismiss();
    }

    public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which){
    }
};
