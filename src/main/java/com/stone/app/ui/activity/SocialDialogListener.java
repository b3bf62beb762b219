/*
 * Gives a MikyouCommonDialog a listener whose negative and positive handlers both have empty
 * bodies, so neither button press runs any code from this class.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

class SocialDialogListener implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome activity;

    SocialDialogListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
    }

    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
    }
}
