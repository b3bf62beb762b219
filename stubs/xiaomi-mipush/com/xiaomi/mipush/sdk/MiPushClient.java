// Stand-in for Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): push controls. There are no notifications
// to clear.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void clearNotification(Context context) {
    }
}
