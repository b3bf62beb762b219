/*
 * Click listener for MainActivityHome dialogs that closes the clicked dialog for every button and
 * does nothing else.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;

class BuyResultClickListener implements DialogInterface.OnClickListener {
    final MainActivityHome home;

    BuyResultClickListener(MainActivityHome mainActivityHome) {
        this.home = mainActivityHome;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
