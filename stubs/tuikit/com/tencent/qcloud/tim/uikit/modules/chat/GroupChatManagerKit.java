/*
 * Replacement for Tencent TUIKit: the messages of the open group chat; also sends the group tips
 * the app makes (80001: members joined, 80002: members removed) as a group tips message whose one
 * change entry holds the text and whose member list holds the users' ids.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTipsHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupChatManagerKit extends ChatManagerKit {
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }

    public void sendTipsMessage(int type, String content, String usersJson, String groupId) {
        List<String> ids = new ArrayList<>();
        try {
            List<MessageTipsHolder.TipsUser> users = JSON.parseArray(usersJson, MessageTipsHolder.TipsUser.class);
            if (users != null) {
                for (MessageTipsHolder.TipsUser user : users) {
                    ids.add(user.getUserId());
                }
            }
        } catch (RuntimeException ignored) {
            // not a list of users: the tips names nobody
        }
        int tipsType = type == 80002 ? V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED : V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE;
        V2TIMMessage message = V2TIMManager.getMessageManager().createGroupTipsMessage(groupId, tipsType, ids,
                Collections.singletonList(new V2TIMGroupChangeInfo(0, content)));
        V2TIMManager.getMessageManager().sendMessage(message, null, groupId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }
}
