/*
 * Listens to a MikyouCommonDialog's buttons for MainActivityHome. The positive button dismisses
 * the dialog. The negative handler has an empty body, so it runs no code.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

class GoodsNotFoundDialogListener implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome activity;

    GoodsNotFoundDialogListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
    }

    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
