/*
 * Replacement for the Tencent IM SDK: makes, sends and reads messages of the logged-in user.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        // The listener is registered under whoever is logged in at the moment of this call, rather
        // than for the client as a whole.
        LocalIMService.addListener(V2TIMManager.getInstance().getLoginUser(), listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        LocalIMService.removeListener(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, new V2TIMFileElem(filePath, fileName, null, 0));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        // Images and videos are held in a V2TIMFileElem here, where the SDK uses its own image and
        // video elements. In createVideoMessage the type argument is ignored.
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMFileElem(imagePath, null, null, 0));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, new V2TIMFileElem(videoFilePath, null, snapshotPath, duration));
    }

    /** A group tips message, as the service makes them (used by the UI kit for its tips). */
    public V2TIMMessage createGroupTipsMessage(String groupID, int type, List<String> memberList, List<V2TIMGroupChangeInfo> changeInfoList) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS, new V2TIMGroupTipsElem(groupID, type, memberList, changeInfoList));
    }

    /** Sends to receiver (one-to-one) or to groupID; onlineUserOnly messages are not stored. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) {
                LocalIMService.post(() -> callback.onError(LocalIMService.ERR_NOT_LOGGED_IN, "not logged in"));
            }
            return null;
        }
        // The priority and offlinePushInfo arguments are ignored, and onProgress is reported once
        // at 100 rather than as the upload goes.
        int code = LocalIMService.send(me, message, receiver, groupID, onlineUserOnly);
        if (callback != null) {
            if (code == 0) {
                LocalIMService.post(() -> {
                    callback.onProgress(100);
                    callback.onSuccess(message);
                });
            } else {
                LocalIMService.post(() -> callback.onError(code, code == LocalIMService.ERR_GROUP_NOT_FOUND
                        ? "group not found" : code == LocalIMService.ERR_NOT_GROUP_MEMBER ? "not a group member" : "invalid receiver"));
            }
        }
        return message.getMsgID();
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        List<V2TIMMessage> list = LocalIMService.history(V2TIMManager.getInstance().getLoginUser(), conversationID, count, lastMsg);
        LocalIMService.post(() -> callback.onSuccess(list));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead("group_" + groupID, callback);
    }

    private void markRead(String conversationID, V2TIMCallback callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        LocalIMService.markRead(V2TIMManager.getInstance().getLoginUser(), conversationID);
        if (callback != null) {
            LocalIMService.post(callback::onSuccess);
        }
    }
}
