// Stand-in for vivo push SDK (com.vivo.push): the receiver base class. No push service runs here,
// so no reg id is ever reported; onReceive hands a tapped notification that an intent carries (an
// UPSNotificationMessage under "key_message") to onNotificationMessageClicked, and nothing else.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("key_message");
        if (message instanceof UPSNotificationMessage) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) message);
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
