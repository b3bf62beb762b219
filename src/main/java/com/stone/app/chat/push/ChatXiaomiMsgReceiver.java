/*
 * Receives Xiaomi push callbacks. Pass-through and arrived messages are only logged, and a
 * notification click clears the notifications and opens the app launcher. A registration result
 * updates mRegId on success and then always hands mRegId to ChatThirdPushTokenMgr.
 */
package com.stone.app.chat.push;

import android.content.Context;

import com.stone.app.AppManager;
import com.stone.tools.LogUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class ChatXiaomiMsgReceiver extends PushMessageReceiver {
    private static final String TAG = "ChatXiaomiMsgReceiver";
    /**
     * Set only by a successful "register" result, so it stays null until one arrives on this
     * receiver instance.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.d(TAG, "onReceivePassThroughMessage is called:" + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtils.d(TAG, "onNotificationMessageClicked miPushMessage " + miPushMessage.toString());
        MiPushClient.clearNotification(context);
        AppManager.openAppLauncher(context, context.getApplicationContext().getPackageName());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.d(TAG, "onNotificationMessageArrived is called: " + message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.d(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument, or null when the list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // A result code of 0 means the registration succeeded
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        LogUtils.d(TAG, "cmd: " + command + " | arg: " + cmdArg1 + " | result: " + message.getResultCode() +
                " | reason: " + message.getReason());
        LogUtils.d(TAG, "regId: " + mRegId);

        // Runs for every result, whatever the command or code, so a failed registration passes
        // along the current mRegId, which is null if no success has been seen.
        ChatThirdPushTokenMgr.getInstance().setThirdPushToken(mRegId);
        ChatThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }
}
