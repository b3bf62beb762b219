/*
 * Serves as the OnDialogListener that PromoteRunnable sets on the promotion dialog. It keeps that
 * runnable, but neither callback reads it. Closing the dialog and paying are handled by click
 * listeners on the dialog's own views.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

/**
 * Dialog listener whose buttons both do nothing.
 */
class PromoteDialogListener implements MikyouCommonDialog.OnDialogListener {
    final PromoteRunnable promoteRunnable;

    PromoteDialogListener(PromoteRunnable promoteRunnable) {
        this.promoteRunnable = promoteRunnable;
    }

    @Override
    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

    }

    @Override
    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
    }
}
