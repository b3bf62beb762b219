/*
 * Remove-ads entry of the exit dialog: it closes the dialog and opens the VIP product page.
 */
package com.stone.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;

class VipPayClickListener implements View.OnClickListener {
    final MainActivityHome home;

    VipPayClickListener(MainActivityHome home) {
        this.home = home;
    }

    public void onClick(View v) {
        this.home.setUmengDataAnalysis("AD_QuitApp_Blocking");
        AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出App会员去广告");
        this.home.m_ADMikyouCommonDialog.dismissDialog();
        if (BaseActivity.checkUserLogin()) {
            Intent mIntent = new Intent(this.home.mContext, AccountProductPayShowActivity.class);
            // The page opens on product "ML2". CLEAR_TOP keeps a second product page from
            // stacking, and request code 170 matches the other pay entries.
            mIntent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.home.startActivityForResult(mIntent, 170);
            return;
        }
        // A logged-out user logs in first. Event 2236975 then opens the pay page, unless the user
        // is already a paid VIP.
        AppSharedPreferences.getInstance().setSkipToPay(true);
        this.home.gotoLoginPage();
    }
}
