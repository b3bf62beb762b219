/*
 * Extends the agoo library's Meizu push receiver so that each callback first runs the parent's
 * handling unchanged and then writes one debug log line describing what arrived. No state is kept
 * between calls, and the order of callbacks is whatever the push SDK delivers.
 */
package com.caltedex.android;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import org.android.agoo.mezu.MeizuPushReceiver;

public class UMMeizuPushReceiver extends MeizuPushReceiver {
    /**
     * Shared log tag, so every line from this receiver can be filtered together in logcat.
     */
    private static final String TAG = "UMMeizuPushReceiver";

    @Override
    public void onRegister(Context context, String s) {
        // The superclass call comes before the log so the parent's handling is never skipped or
        // delayed by logging.
        super.onRegister(context, s);
        Log.d(TAG, "onRegister: " + s);
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        super.onUnRegister(context, success);
        Log.d(TAG, "onUnRegister: " + success);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        super.onPushStatus(context, pushSwitchStatus);
        Log.d(TAG, "onPushStatus: " + pushSwitchStatus);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        super.onRegisterStatus(context, registerStatus);
        Log.d(TAG, "onRegisterStatus: " + registerStatus);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        super.onUnRegisterStatus(context, unRegisterStatus);
        Log.d(TAG, "onUnRegisterStatus: " + unRegisterStatus);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        super.onSubTagsStatus(context, subTagsStatus);
        Log.d(TAG, "onSubTagsStatus: " + subTagsStatus);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        super.onSubAliasStatus(context, subAliasStatus);
        Log.d(TAG, "onSubAliasStatus: " + subAliasStatus);
    }

    /**
     * Two onMessage overloads exist, one taking the message and platform extra as strings and one
     * taking the raw Intent. Each is forwarded to its matching superclass overload.
     */
    @Override
    public void onMessage(Context context, String message, String selfDefineContentString) {
        super.onMessage(context, message, selfDefineContentString);
        // String concatenation prints "null" for a missing message or extra rather than throwing,
        // so logging never breaks delivery.
        Log.d(TAG, "onMessage: " + message + ",platformExtra: " + selfDefineContentString);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        Log.d(TAG, "onMessage: " + intent);
    }
}
