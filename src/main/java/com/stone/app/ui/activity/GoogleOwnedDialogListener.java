/*
 * Supplies MikyouCommonDialog with a listener whose negative and positive handlers both have empty
 * bodies. A press on either button runs no code here, whatever the dialog shows.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

class GoogleOwnedDialogListener implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome activity;

    @Override
    public void dialogNegativeListener(View view1, DialogInterface dialogInterface, int intValue) {
    }

    GoogleOwnedDialogListener(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int intValue) {
    }
}
