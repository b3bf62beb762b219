/*
 * Replacement for Tencent TUIKit: reads and writes the app's local chat data in the ObjectBox
 * store, always for the user logged in to chat (SharedPreferenceUtils.getCurrentLoginUserId).
 */
package com.tencent.qcloud.tim.uikit.repository;

import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTConversationEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTConversationEntity_;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity_;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendRequestEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendRequestEntity_;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity_;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity_;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTMessageEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTMessageEntity_;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.util.List;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

public class LocalRepository {
    private static final QueryBuilder.StringOrder CI = QueryBuilder.StringOrder.CASE_INSENSITIVE;

    private static String me() {
        return SharedPreferenceUtils.getCurrentLoginUserId();
    }

    private static <T> Box<T> box(Class<T> c) {
        return ObjectBox.get().boxFor(c);
    }

    // ------------------------------------------------------------ friends

    public static LTFriendEntity getFriendEntity(String friendId) {
        return box(LTFriendEntity.class).query().equal(LTFriendEntity_.loginUserId, me(), CI)
                .equal(LTFriendEntity_.friendId, friendId, CI).build().findFirst();
    }

    public static void putFriend(LTFriendEntity entity) {
        if (entity.getLoginUserId() == null) {
            entity.setLoginUserId(me());
        }
        LTFriendEntity old = getFriendEntity(entity.getFriendId());
        if (old != null && entity.getId() == 0) {
            entity.setId(old.getId());
        }
        box(LTFriendEntity.class).put(entity);
    }

    public static void updateFriend(LTFriendEntity entity) {
        putFriend(entity);
    }

    public static void deleteFriendEntity(String friendId) {
        box(LTFriendEntity.class).query().equal(LTFriendEntity_.loginUserId, me(), CI)
                .equal(LTFriendEntity_.friendId, friendId, CI).build().remove();
    }

    public static void removeLTFriendRequestEntity(String userId) {
        box(LTFriendRequestEntity.class).query().equal(LTFriendRequestEntity_.loginUserId, me(), CI)
                .equal(LTFriendRequestEntity_.userId, userId, CI).build().remove();
    }

    // ------------------------------------------------------------ groups

    /** The group by the app's group id or by its IM id. */
    public static LTGroupInfoEntity getGroupInfoEntity(String groupId) {
        LTGroupInfoEntity entity = box(LTGroupInfoEntity.class).query().equal(LTGroupInfoEntity_.loginUserId, me(), CI)
                .equal(LTGroupInfoEntity_.groupId, groupId, CI).build().findFirst();
        return entity != null ? entity : getGroupInfoEntityByThirdId(groupId);
    }

    public static LTGroupInfoEntity getGroupInfoEntityByThirdId(String thirdGroupId) {
        return box(LTGroupInfoEntity.class).query().equal(LTGroupInfoEntity_.loginUserId, me(), CI)
                .equal(LTGroupInfoEntity_.thirdGroupId, thirdGroupId, CI).build().findFirst();
    }

    /** Removes the group (by its IM id) and its members. */
    public static void deleteGroupInfo(String thirdGroupId) {
        box(LTGroupInfoEntity.class).query().equal(LTGroupInfoEntity_.loginUserId, me(), CI)
                .equal(LTGroupInfoEntity_.thirdGroupId, thirdGroupId, CI).build().remove();
        box(LTGroupMemberEntity.class).query().equal(LTGroupMemberEntity_.loginUserId, me(), CI)
                .equal(LTGroupMemberEntity_.thirdGroupId, thirdGroupId, CI).build().remove();
    }

    public static LTGroupMemberEntity getGroupMemberEntityWithThirdId(String memberUserId, String thirdGroupId) {
        return box(LTGroupMemberEntity.class).query().equal(LTGroupMemberEntity_.loginUserId, me(), CI)
                .equal(LTGroupMemberEntity_.thirdGroupId, thirdGroupId, CI)
                .equal(LTGroupMemberEntity_.memberUserId, memberUserId, CI).build().findFirst();
    }

    /** Whether the logged-in user owns or manages the group (app id or IM id). */
    public static boolean isAdminInGroup(String groupId) {
        LTGroupInfoEntity entity = getGroupInfoEntity(groupId);
        return entity != null && (entity.getGroupRole() == 1 || entity.getGroupRole() == 2);
    }

    // ------------------------------------------------------------ conversations and messages

    public static LTConversationEntity getLocalConversationByChatId(String chatId) {
        return box(LTConversationEntity.class).query().equal(LTConversationEntity_.loginUserId, me(), CI)
                .equal(LTConversationEntity_.chatId, chatId, CI).build().findFirst();
    }

    /** Forgets the conversation with chatId and its messages. */
    public static void deleteConversation(String chatId) {
        box(LTConversationEntity.class).query().equal(LTConversationEntity_.loginUserId, me(), CI)
                .equal(LTConversationEntity_.chatId, chatId, CI).build().remove();
        box(LTMessageEntity.class).query().equal(LTMessageEntity_.loginUserId, me(), CI)
                .equal(LTMessageEntity_.chatId, chatId, CI).build().remove();
    }

    public static LTMessageEntity getLastMessage(String chatId) {
        return box(LTMessageEntity.class).query().equal(LTMessageEntity_.loginUserId, me(), CI)
                .equal(LTMessageEntity_.chatId, chatId, CI).orderDesc(LTMessageEntity_.msgTime).build().findFirst();
    }

    /** Messages of the chat whose text holds key, newest first. */
    public static List<LTMessageEntity> searchMessages(String chatId, String key) {
        return box(LTMessageEntity.class).query().equal(LTMessageEntity_.loginUserId, me(), CI)
                .equal(LTMessageEntity_.chatId, chatId, CI)
                .contains(LTMessageEntity_.content, key == null ? "" : key, CI)
                .orderDesc(LTMessageEntity_.msgTime).build().find();
    }

    /** Keeps a message for the record search (once per message id). */
    public static void putMessage(LTMessageEntity entity) {
        if (entity.getLoginUserId() == null) {
            entity.setLoginUserId(me());
        }
        LTMessageEntity old = box(LTMessageEntity.class).query().equal(LTMessageEntity_.loginUserId, entity.getLoginUserId(), CI)
                .equal(LTMessageEntity_.msgId, entity.getMsgId(), CI).build().findFirst();
        if (old != null) {
            entity.id = old.id;
        }
        box(LTMessageEntity.class).put(entity);
    }
}
