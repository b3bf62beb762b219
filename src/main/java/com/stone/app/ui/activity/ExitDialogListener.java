/*
 * Dialog listener bound to the home activity; the reference is stored at construction but neither
 * callback reads it.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

/**
 * Both callbacks are empty, so pressing either button triggers no activity action.
 */
class ExitDialogListener implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome home;

    ExitDialogListener(MainActivityHome mainActivityHome) {
        this.home = mainActivityHome;
    }

    /**
     * The view, dialog and which arguments are all ignored, so the dialog is not dismissed here.
     */
    @Override
    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
    }

    @Override
    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
    }
}
