/*
 * Replacement for Tencent TUIKit: the UI kit's state: it starts the IM client, turns its events into IMEventListener calls and
 * keeps the conversation list (ConversationManagerKit) up to date.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKitImpl {
    private static Context sAppContext;
    private static TUIKitConfigs sConfigs = TUIKitConfigs.getConfigs();
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    private static final V2TIMAdvancedMsgListener MSG_LISTENER = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (IMEventListener l : sIMEventListeners) {
                l.onNewMessage(msg);
            }
            ConversationManagerKit.getInstance().loadConversation(null);
        }
    };

    private static final V2TIMConversationListener CONVERSATION_LISTENER = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            for (IMEventListener l : sIMEventListeners) {
                l.onRefreshConversation(conversationList);
            }
        }
    };

    /**
     * No connect-failure callback is mapped here, so IMEventListener.onDisconnected is never
     * called in this stub; TUIKit passes a failed connection on to it.
     */
    private static final V2TIMSDKListener SDK_LISTENER = new V2TIMSDKListener() {
        @Override
        public void onConnectSuccess() {
            for (IMEventListener l : sIMEventListeners) {
                l.onConnected();
            }
        }

        @Override
        public void onKickedOffline() {
            for (IMEventListener l : sIMEventListeners) {
                l.onForceOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            for (IMEventListener l : sIMEventListeners) {
                l.onUserSigExpired();
            }
        }
    };

    private static boolean sListening;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (configs != null) {
            sConfigs = configs;
        }
        V2TIMManager.getInstance().initSDK(sAppContext, sdkAppID, sConfigs.getSdkConfig(), SDK_LISTENER);
        ObjectBox.init(sAppContext);
        if (!sListening) {
            sListening = true;
            // Added before any login: they follow whoever is logged in.
            V2TIMManager.getMessageManager().addAdvancedMsgListener(MSG_LISTENER);
            V2TIMManager.getConversationManager().addConversationListener(CONVERSATION_LISTENER);
        }
    }

    public static void login(final String userid, final String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                SharedPreferenceUtils.setStringValue(SharedPreferenceUtils.CURRENT_LOGIN_USERID, userid);
                ConversationManagerKit.getInstance().loadConversation(null);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                SharedPreferenceUtils.setStringValue(SharedPreferenceUtils.CURRENT_LOGIN_USERID, "");
                ConversationManagerKit.getInstance().destroyConversation();
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }
        });
    }

    /** The context given to init; before init, the running application. */
    public static Context getAppContext() {
        if (sAppContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) {
                    return (Context) app;
                }
            } catch (ReflectiveOperationException ignored) {
                // not running in an application
            }
        }
        return sAppContext;
    }

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }
}
