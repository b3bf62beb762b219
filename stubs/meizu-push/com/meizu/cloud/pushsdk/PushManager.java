// Stand-in for Meizu push SDK (com.meizu.cloud.pushsdk): push controls. There are no notifications
// to clear.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    public static void clearNotification(Context context) {
    }
}
