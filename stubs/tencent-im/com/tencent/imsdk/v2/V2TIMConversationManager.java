/*
 * Replacement for the Tencent IM SDK: the logged-in user's conversation list.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the logged-in user's conversations from the in-memory LocalIMService instead of the IM
 * server that the Tencent IM SDK talks to, and hands each answer to the callback through
 * LocalIMService.post.
 */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        LocalIMService.addListener(V2TIMManager.getInstance().getLoginUser(), listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        LocalIMService.removeListener(listener);
    }

    /** Newest first; nextSeq is the index to continue from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        List<V2TIMConversation> all = LocalIMService.conversationList(V2TIMManager.getInstance().getLoginUser());
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to)));
        LocalIMService.post(() -> callback.onSuccess(result));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        V2TIMConversation c = LocalIMService.findConversation(V2TIMManager.getInstance().getLoginUser(), conversationID);
        if (c == null) {
            LocalIMService.post(() -> callback.onError(LocalIMService.ERR_INVALID_PARAMETERS, "no such conversation"));
        } else {
            LocalIMService.post(() -> callback.onSuccess(c));
        }
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        LocalIMService.deleteConversation(V2TIMManager.getInstance().getLoginUser(), conversationID);
        if (callback != null) {
            LocalIMService.post(callback::onSuccess);
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        long total;
        synchronized (LocalIMService.lock()) {
            total = LocalIMService.totalUnread(V2TIMManager.getInstance().getLoginUser());
        }
        LocalIMService.post(() -> callback.onSuccess(total));
    }
}
