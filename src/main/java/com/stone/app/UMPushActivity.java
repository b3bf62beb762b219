/*
 * Handles a tap on an Umeng push notification: onMessage parses the intent's "body" JSON into a
 * UmengMessageModel, keeps it and its body in fields, and dealWithUmengMessage routes on the
 * body's after_open value to the home screen, a web page or an in-app page. The helper methods
 * read those fields rather than taking arguments, so they are reached only after onMessage has
 * found both the message and its body non-null. When a web or in-app page cannot be opened, the
 * helper returns false and the caller opens the home screen instead. The activity finishes once
 * handling ends.
 */
package com.stone.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.UmengMessageBody;
import com.stone.app.model.UmengMessageModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.ActivityEnergyWebViewActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.WebViewActivity;
import com.umeng.message.UmengNotifyClickActivity;

public class UMPushActivity extends UmengNotifyClickActivity {

    private static final String TAG = "UMPushActivity";
    /**
     * Assigned in onCreate and used as the launch context by the navigation helpers.
     */
    private Context mContext;
    /**
     * Both message fields are filled by onMessage just before dealWithUmengMessage runs, and the
     * helpers read them without checking for null.
     */
    private UmengMessageModel m_Msg;
    private UmengMessageBody m_MsgBody;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mContext = this;

    }

    @Override
    public void onMessage(Intent intent)
    {
        super.onMessage(intent);
        if (null != intent)
        {
            // The payload arrives as a JSON string in the "body" extra; any parse or routing
            // exception is caught below, so a bad payload only logs.
            String body = intent.getStringExtra("body");
            Log.d(TAG, "MiPushBroadcastReceiver1:" + body);
            try
            {
                m_Msg = JSON.parseObject(body, UmengMessageModel.class);
                // With no parsed message or no body, nothing is launched, but the activity still
                // finishes.
                if(m_Msg != null && m_Msg.getBody() != null) {
                    Log.d(TAG, "MiPushBroadcastReceiver2:" + m_Msg.toString());
                    m_MsgBody = m_Msg.getBody();
                    dealWithUmengMessage();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.d(TAG, "MiPushBroadcastReceiver: " + e.getLocalizedMessage());
            }
            // Reached after success and after a caught exception alike, so the activity always
            // closes once a non-null intent has been handled.
            finish();
        }
    }

    private void dealWithUmengMessage() {
        // Matching ignores case, so "GO_URL" takes the url branch, and any other value opens the
        // home screen; a null after_open throws, and onMessage's catch handles it.
        if(m_MsgBody.getAfter_open().equalsIgnoreCase("go_app")) {
            gotoUpushApp(mContext);
        } else if(m_MsgBody.getAfter_open().equalsIgnoreCase("go_url")) {
            Log.d(TAG, "MiPushBroadcastReceiver3:" + m_Msg.toString());
            // The helper returns false for a blank url or an exception, and the home screen is
            // opened instead.
            if (!gotoUpushUrl(mContext)) gotoUpushApp(mContext);
        } else if(m_MsgBody.getAfter_open().equalsIgnoreCase("go_activity")) {
            Log.d(TAG, "MiPushBroadcastReceiver4:" + m_Msg.toString());
            if (!gotoUpushAppPage(mContext)) gotoUpushApp(mContext);
        } else {
            gotoUpushApp(mContext);
        }

    }

    private void gotoUpushApp(Context context) {
        Log.d(TAG, "MiPushBroadcastReceiver99:" + m_Msg.toString());

        Intent upNewPointIntent = new Intent(mContext, MainActivityHome.class);
        // REORDER_TO_FRONT moves an existing MainActivityHome instance to the front rather than
        // stacking a new one.
        upNewPointIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(upNewPointIntent);
    }

    private boolean gotoUpushUrl(Context context) {
        try {
            String title = "";
            String url = m_MsgBody.getUrl();
            // When extra is present, its redirect title and url replace the defaults, even if the
            // redirect url is null. For example, a body url with a null redirect_url gives null,
            // and the method returns false.
            if (m_Msg.getExtra() != null) {
                title = m_Msg.getExtra().getRedirect_title();
                url = m_Msg.getExtra().getRedirect_url();
            }
            // Only the blank check uses the trimmed url; the url extra keeps any surrounding
            // spaces.
            if (url != null && !TextUtils.isEmpty(url.trim())) {
                Log.d(TAG, "MiPushBroadcastReceiver31:" + m_Msg.toString());
                Intent webMessage = new Intent(context, WebViewActivity.class);
                webMessage.putExtra("title", title);
                webMessage.putExtra("url", url);
                webMessage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(webMessage);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false tells dealWithUmengMessage to fall back to the home screen.
        return false;
    }


    private boolean gotoUpushAppPage(Context context) {

        try {
            // Both values default to the body url and are replaced together by the extra's
            // redirect fields when extra is present.
            String redirect_url = m_MsgBody.getUrl();
            String redirect_public_value = m_MsgBody.getUrl();
            if (m_Msg.getExtra() != null) {
                redirect_url = m_Msg.getExtra().getRedirect_url();
                redirect_public_value = m_Msg.getExtra().getRedirect_public_value();
            }
            if (redirect_url != null && !TextUtils.isEmpty(redirect_url.trim())) {
                redirect_url = redirect_url.trim();
                // Only "Upgrade_Account" and "Talent_Activity" are recognised, ignoring case; any
                // other key returns false.
                if(redirect_url.trim().equalsIgnoreCase("Upgrade_Account")) {
                    NewUserInfoAllModel userInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
                    // Only users without a paid VIP (or still on trial) are sent to the upgrade page
                    if(userInfoAll == null || userInfoAll.getVipInfo() == null ||
                            userInfoAll.getVipInfo().isAppTryStatus()) {
                        // If the page is already on top, nothing is started and false is returned,
                        // so the caller opens the home screen.
                        if(!AppManager.checkActivityRunningTop(context, AccountProductShowActivity.class)) {
                            Intent subMessage = new Intent(context, AccountProductShowActivity.class);
                            subMessage.putExtra("title", context.getString(R.string.account_user_upgrade_now));
                            // The public value (or the body url when extra is absent) is handed to
                            // BaseAPI.getProductPay to build the page's url extra.
                            subMessage.putExtra("url", BaseAPI.getProductPay(context, redirect_public_value));
                            subMessage.putExtra("Scheme", true);
                            subMessage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(subMessage);
                            return true;
                        }
                    }
                } else if(redirect_url.trim().equalsIgnoreCase("Talent_Activity")) {
                    if(!AppManager.checkActivityRunningTop(context, ActivityEnergyWebViewActivity.class)) {
                        Intent webMessage = new Intent(context, ActivityEnergyWebViewActivity.class);
                        webMessage.putExtra("Scheme", true);
                        webMessage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(webMessage);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "MiPushBroadcastReceiver45:" + m_Msg.toString());
        }

        return false;
    }

}
