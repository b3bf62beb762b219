/*
 * Replacement for the Tencent IM SDK: the client of the logged-in user. Logging in needs no
 * server: any user id with any signature is accepted and the user is made known to the in-memory
 * service (LocalIMService), where its conversations, friends and groups live.
 */
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    private volatile String loginUser;
    private int sdkAppID;
    private V2TIMSDKListener sdkListener;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // The context and config are ignored (the log level is not applied), and the call always
        // reports success.
        this.sdkAppID = sdkAppID;
        this.sdkListener = listener;
        return true;
    }

    public void unInitSDK() {
        sdkListener = null;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            if (callback != null) {
                LocalIMService.post(() -> callback.onError(LocalIMService.ERR_INVALID_PARAMETERS, "userID is empty"));
            }
            return;
        }
        synchronized (LocalIMService.lock()) {
            LocalIMService.user(userID);
            loginUser = userID;
        }
        final V2TIMSDKListener listener = sdkListener;
        LocalIMService.post(() -> {
            if (listener != null) {
                listener.onConnectSuccess();
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            LocalIMService.post(callback::onSuccess);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> out = new ArrayList<>();
        synchronized (LocalIMService.lock()) {
            if (userIDList != null) {
                for (String id : userIDList) {
                    out.add(LocalIMService.user(id).copy());
                }
            }
        }
        if (callback != null) {
            LocalIMService.post(() -> callback.onSuccess(out));
        }
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String me = loginUser;
        if (me == null) {
            if (callback != null) {
                LocalIMService.post(() -> callback.onError(LocalIMService.ERR_NOT_LOGGED_IN, "not logged in"));
            }
            return;
        }
        synchronized (LocalIMService.lock()) {
            V2TIMUserFullInfo u = LocalIMService.user(me);
            if (info.getNickName() != null) {
                u.setNickname(info.getNickName());
            }
            if (info.getFaceUrl() != null) {
                u.setFaceUrl(info.getFaceUrl());
            }
            // The allow type is always overwritten, even when the caller set only a nickname or
            // face. A fresh V2TIMUserFullInfo holds V2TIM_FRIEND_NEED_CONFIRM, so such a call
            // resets it, while the SDK changes only the fields that were set. onSelfInfoUpdated is
            // not fired here either.
            u.setAllowType(info.getAllowType());
        }
        if (callback != null) {
            LocalIMService.post(callback::onSuccess);
        }
    }

    /** Error answered to a call made while nobody is logged in; null when someone is. */
    static boolean notLoggedIn(V2TIMValueCallback<?> callback) {
        if (INSTANCE.loginUser != null) {
            return false;
        }
        if (callback != null) {
            LocalIMService.post(() -> callback.onError(LocalIMService.ERR_NOT_LOGGED_IN, "not logged in"));
        }
        return true;
    }

    static boolean notLoggedIn(V2TIMCallback callback) {
        if (INSTANCE.loginUser != null) {
            return false;
        }
        if (callback != null) {
            LocalIMService.post(() -> callback.onError(LocalIMService.ERR_NOT_LOGGED_IN, "not logged in"));
        }
        return true;
    }
}
