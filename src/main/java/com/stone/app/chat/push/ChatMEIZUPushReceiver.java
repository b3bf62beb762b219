/*
 * Receives Meizu push callbacks. Registration and notification clicks are the only callbacks that
 * do real work: a new push id is stored and handed on through ChatThirdPushTokenMgr, and a click
 * clears the notifications and opens the app's launcher. The message callbacks only log. The
 * remaining overrides either delegate to the superclass or are left empty, so those events are
 * ignored.
 */
package com.stone.app.chat.push;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.stone.app.AppManager;
import com.stone.tools.LogUtils;

public class ChatMEIZUPushReceiver extends MzPushMessageReceiver {
    private static final String TAG = "ChatMEIZUPushReceiver";

    @Override
    public void onMessage(Context context, String s) {
        LogUtils.i(TAG, "onMessage method1 msg = " + s);
    }

    @Override
    public void onMessage(Context context, String message, String platformExtra) {
        LogUtils.i(TAG, "onMessage method2 msg = " + message +
                ", platformExtra = " + platformExtra);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // The whole extras bundle is turned into a string for the log line only.
        String content = intent.getExtras().toString();
        LogUtils.i(TAG, "flyme3 onMessage = " + content);
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        super.onUpdateNotificationBuilder(pushNotificationBuilder);
    }

    /**
     * Unregistration results are ignored; the stored token is left as it is.
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus newRegisterStatus) {
        // The push id is stored first, because setPushTokenToTIM is called right after and works
        // from what the manager holds.
        LogUtils.i(TAG, "onRegisterStatus token = " + newRegisterStatus.getPushId());
        ChatThirdPushTokenMgr.getInstance().setThirdPushToken(newRegisterStatus.getPushId());
        ChatThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        LogUtils.i(TAG, "onNotificationClicked mzPushMessage " + mzPushMessage.toString());
        // Clears the app's shown Meizu notifications before bringing the app forward via its
        // package's launcher.
        PushManager.clearNotification(context);
        AppManager.openAppLauncher(context, context.getApplicationContext().getPackageName());
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationArrived(context, mzPushMessage);
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationDeleted(context, mzPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, String s) {
        super.onNotifyMessageArrived(context, s);
    }

    /**
     * Push switch status, tag, alias and raw register callbacks are all ignored.
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onUnRegister(Context context, boolean b) {

    }

    @Override
    public void onRegister(Context context, String s) {

    }
}
