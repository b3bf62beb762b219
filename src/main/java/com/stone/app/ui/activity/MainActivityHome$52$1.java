package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.MikyouCommonDialog;

/**
 * Dialog listener whose buttons both do nothing.
 */
class MainActivityHome$52$1 implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome$52 promoteListener;

    MainActivityHome$52$1(MainActivityHome$52 mainActivityHome$52) {
        this.promoteListener = mainActivityHome$52;
    }

    @Override
    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

    }

    @Override
    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
    }
}
