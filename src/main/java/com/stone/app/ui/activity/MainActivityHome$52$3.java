package com.stone.app.ui.activity;

import android.view.View;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCFastClickUtils;

/**
 * Buy button of the promote dialog.
 */
class MainActivityHome$52$3 implements View.OnClickListener {
    final MainActivityHome$52 promoteListener;

    MainActivityHome$52$3(MainActivityHome$52 mainActivityHome$52) {
        this.promoteListener = mainActivityHome$52;
    }

    @Override
    public void onClick(View v) {
        //Umeng统计，产品转化率
        promoteListener.home.setUmengDataAnalysis("AD_PopupScreen_Internal", "Popup_Windows", "点击购买");
        // The analytics event above fires before this check, so every rapid tap is counted.
        if (GCFastClickUtils.isNotFastClick()) {
            //检查是否已经登录
            if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                //已经登录
                promoteListener.home.gotoPay();
            } else {
                //没登录
                AppSharedPreferences.getInstance().setRegister_BusinessSource(22);
                //先去登录
                AppSharedPreferences.getInstance().setStartPayWhenLogin(true);
                // Business source 22 and the pay-after-login flag are set before the login page
                // opens.
                promoteListener.home.gotoLoginPage();
            }
        }
    }
}
