// Stand-in for OPPO/HeyTap push SDK (com.heytap.mcssdk): push controls. There are no
// notifications to clear.
package com.heytap.mcssdk;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void clearNotifications() {
    }
}
