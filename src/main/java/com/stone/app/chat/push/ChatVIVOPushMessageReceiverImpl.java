/*
 * Receives vivo push callbacks. A notification click clears notifications through the heytap
 * PushManager and opens the app launcher for this package. A received registration id is only
 * logged and is not passed to ChatThirdPushTokenMgr.
 */
package com.stone.app.chat.push;

import android.content.Context;

import com.heytap.mcssdk.PushManager;
import com.stone.app.AppManager;
import com.stone.tools.LogUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class ChatVIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    private static final String TAG = "ChatVIVOPushMessageReceiverImpl";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        LogUtils.i(TAG, "onNotificationMessageClicked upsNotificationMessage " + upsNotificationMessage.toString());
        PushManager.getInstance().clearNotifications();
        AppManager.openAppLauncher(context, context.getApplicationContext().getPackageName());
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        LogUtils.i(TAG, "onReceiveRegId = " + s);
    }
}
