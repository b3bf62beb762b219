/*
 * Positive-button handler of an upgrade dialog. It dismisses the dialog, records an upgrade
 * analytics event, and starts AccountProductShowWebViewActivity for a result.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.caltedex.android.R;
import com.stone.app.http.NewBaseAPI;

class UpgradeClickListener implements DialogInterface.OnClickListener {
    final MainActivityHome home;

    UpgradeClickListener(MainActivityHome mainActivityHome) {
        this.home = mainActivityHome;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.home.setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_CHARGE");
        Intent intent = new Intent(this.home.mContext, AccountProductShowWebViewActivity.class);
        intent.putExtra("title", this.home.mContext.getString(R.string.account_user_upgrade_now));
        // The page address comes from NewBaseAPI.getProductUpgrade for the activity's context. The
        // title is the "upgrade now" string resource.
        intent.putExtra("url", NewBaseAPI.getProductUpgrade(this.home.mContext));
        // setFlags replaces any other flags. The result returns with request code 170.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.home.startActivityForResult(intent, 170);
    }
}
