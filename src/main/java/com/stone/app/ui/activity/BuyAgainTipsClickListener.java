/*
 * Dialog button listener for MainActivityHome that only dismisses the dialog it was clicked in,
 * whatever button was pressed.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;

class BuyAgainTipsClickListener implements DialogInterface.OnClickListener {
    final MainActivityHome home;

    BuyAgainTipsClickListener(MainActivityHome mainActivityHome) {
        this.home = mainActivityHome;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
