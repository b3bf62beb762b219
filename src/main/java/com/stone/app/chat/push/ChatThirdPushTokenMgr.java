package com.stone.app.chat.push;

import com.stone.tools.GCLogUtils;

/**
 * Keeps the push token that a vendor push channel (Xiaomi, Meizu, vivo) hands to the chat
 * receivers, and reports it to the IM service for offline chat pushes. No vendor push service
 * runs here, so the IM side gets no token and no offline push is sent.
 */
public class ChatThirdPushTokenMgr {
    private static final String TAG = "ChatThirdPushTokenMgr";
    private static final ChatThirdPushTokenMgr INSTANCE = new ChatThirdPushTokenMgr();

    private String mThirdPushToken;

    public static ChatThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    public void setThirdPushToken(String thirdPushToken) {
        mThirdPushToken = thirdPushToken;
    }

    /** Hands the token to IM; without a token there is nothing to report. */
    public void setPushTokenToTIM() {
        if (mThirdPushToken == null || mThirdPushToken.isEmpty()) {
            GCLogUtils.d(TAG, "setPushTokenToTIM: no push token");
            return;
        }
        GCLogUtils.d(TAG, "setPushTokenToTIM: offline push is not available, token kept: " + mThirdPushToken);
    }
}
