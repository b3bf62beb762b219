/*
 * Stores conversation records in an ObjectBox database through a native cursor. The entity has ten
 * string properties and four numeric ones. Each collect call carries only a few strings, so put
 * splits the write into three calls that share one native cursor. The first call opens the write,
 * the second adds more strings, and the third adds the last strings and every number, then
 * completes the write under the entity's key. Factory builds the cursor for each transaction, and
 * getId reads the key through the shared id getter.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LTConversationEntityCursor extends Cursor<LTConversationEntity> {
    static final class Factory implements CursorFactory<LTConversationEntity> {
        @Override
        public Cursor<LTConversationEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LTConversationEntityCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final LTConversationEntity_.LTConversationEntityIdGetter ID_GETTER = LTConversationEntity_.__ID_GETTER;


    /**
     * Per-property ids taken from the metadata class. They tag each value handed to the native
     * side, because slot position alone does not name the property.
     */
    private static final int __ID_loginUserId = LTConversationEntity_.loginUserId.id;
    private static final int __ID_conversationId = LTConversationEntity_.conversationId.id;
    private static final int __ID_chatId = LTConversationEntity_.chatId.id;
    private static final int __ID_senderId = LTConversationEntity_.senderId.id;
    private static final int __ID_senderName = LTConversationEntity_.senderName.id;
    private static final int __ID_senderAvatar = LTConversationEntity_.senderAvatar.id;
    private static final int __ID_lastMsgId = LTConversationEntity_.lastMsgId.id;
    private static final int __ID_lastMsgContent = LTConversationEntity_.lastMsgContent.id;
    private static final int __ID_lastSendTime = LTConversationEntity_.lastSendTime.id;
    private static final int __ID_conversationType = LTConversationEntity_.conversationType.id;
    private static final int __ID_conversationName = LTConversationEntity_.conversationName.id;
    private static final int __ID_groupCardName = LTConversationEntity_.groupCardName.id;
    private static final int __ID_unreadCount = LTConversationEntity_.unreadCount.id;
    private static final int __ID_isGroup = LTConversationEntity_.isGroup.id;

    public LTConversationEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTConversationEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LTConversationEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LTConversationEntity entity) {
        String loginUserId = entity.getLoginUserId();
        // Each null string maps to slot id 0, so that property is omitted from the record.
        int __id1 = loginUserId != null ? __ID_loginUserId : 0;
        String conversationId = entity.getConversationId();
        int __id2 = conversationId != null ? __ID_conversationId : 0;
        String chatId = entity.getChatId();
        int __id3 = chatId != null ? __ID_chatId : 0;
        String senderId = entity.getSenderId();
        int __id4 = senderId != null ? __ID_senderId : 0;

        // This is the first of three calls, so PUT_FLAG_FIRST opens the write. The key is 0
        // because only the completing call uses it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, loginUserId,
                __id2, conversationId,
                __id3, chatId,
                __id4, senderId);
        String senderName = entity.getSenderName();
        int __id5 = senderName != null ? __ID_senderName : 0;
        String senderAvatar = entity.getSenderAvatar();
        int __id6 = senderAvatar != null ? __ID_senderAvatar : 0;
        String lastMsgId = entity.getLastMsgId();
        int __id7 = lastMsgId != null ? __ID_lastMsgId : 0;
        String lastMsgContent = entity.getLastMsgContent();
        int __id8 = lastMsgContent != null ? __ID_lastMsgContent : 0;

        // Flags of 0 mark a middle call. It only adds four more strings to the write that is
        // already open.
        collect400000(cursor, 0, 0,
                __id5, senderName,
                __id6, senderAvatar,
                __id7, lastMsgId,
                __id8, lastMsgContent);
        String conversationName = entity.getConversationName();
        int __id9 = conversationName != null ? __ID_conversationName : 0;
        String groupCardName = entity.getGroupCardName();
        int __id10 = groupCardName != null ? __ID_groupCardName : 0;

        // In the last call the first four pairs are string slots, and two of them are unused with
        // id 0. The next four pairs are numbers: lastSendTime, conversationType and unreadCount,
        // then isGroup as 1 or 0. The remaining slots have id 0 and are ignored, and
        // PUT_FLAG_COMPLETE writes the record under entity.id.
        long id = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id9, conversationName,
                __id10, groupCardName,
                0, null,
                0, null,

                __ID_lastSendTime, entity.getLastSendTime(),
                __ID_conversationType, entity.getConversationType(),
                __ID_unreadCount, entity.getUnreadCount(),
                __ID_isGroup, entity.isGroup() ? 1 : 0,

                0, 0, 0, 0,
                0, 0.0f,

                0, 0.0);

        // The returned id is stored on the object, so putting it again updates the same record.
        entity.id = id;
        return id;
    }
}
