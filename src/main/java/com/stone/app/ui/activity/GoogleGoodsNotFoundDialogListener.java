/*
 * Gives a MikyouCommonDialog a listener whose positive and negative handlers both have empty
 * bodies, so pressing either button runs no code from this class.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

class GoogleGoodsNotFoundDialogListener implements MikyouCommonDialog.OnDialogListener{
    final MainActivityHome home;

    GoogleGoodsNotFoundDialogListener(MainActivityHome home) {
        this.home = home;
    }

    public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which)
    {
    }

    public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which)
    {
    }
};
