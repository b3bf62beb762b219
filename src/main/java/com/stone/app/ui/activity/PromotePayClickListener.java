/*
 * Handles the promotion dialog's pay view. A logged-in user goes straight to gotoPay. Otherwise it
 * sets the register source to 22 and stores a start-pay flag, which PromoteRunnable reads on a
 * later run, then opens the login page.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCFastClickUtils;

class PromotePayClickListener implements View.OnClickListener {
    final PromoteRunnable promoteRunnable;

    PromotePayClickListener(PromoteRunnable promoteRunnable) {
        this.promoteRunnable = promoteRunnable;
    }

    @Override
    public void onClick(View v) {
        //Umeng统计，产品转化率
        promoteRunnable.home.setUmengDataAnalysis("AD_PopupScreen_Internal", "Popup_Windows", "点击购买");
        // The analytics click is logged before the fast-click check, so taps that are ignored here
        // are still counted.
        if (GCFastClickUtils.isNotFastClick()) {
            //检查是否已经登录
            if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                //已经登录
                promoteRunnable.home.gotoPay();
            } else {
                //没登录
                AppSharedPreferences.getInstance().setRegister_BusinessSource(22);
                //先去登录
                AppSharedPreferences.getInstance().setStartPayWhenLogin(true);
                promoteRunnable.home.gotoLoginPage();
            }
        }
    }
}
