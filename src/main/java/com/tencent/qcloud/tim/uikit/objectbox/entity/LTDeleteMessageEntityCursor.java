/*
 * Stores records of deleted messages in an ObjectBox database. Each record keys a login user, chat
 * and message id. The entity holds only three strings, so put writes it in one native call that
 * both opens and completes the record. getId and put work through the entity's id getter and its
 * id accessors.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LTDeleteMessageEntityCursor extends Cursor<LTDeleteMessageEntity> {
    static final class Factory implements CursorFactory<LTDeleteMessageEntity> {
        @Override
        public Cursor<LTDeleteMessageEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LTDeleteMessageEntityCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final LTDeleteMessageEntity_.LTDeleteMessageEntityIdGetter ID_GETTER = LTDeleteMessageEntity_.__ID_GETTER;


    private static final int __ID_loginUserId = LTDeleteMessageEntity_.loginUserId.id;
    private static final int __ID_chatId = LTDeleteMessageEntity_.chatId.id;
    private static final int __ID_msgId = LTDeleteMessageEntity_.msgId.id;

    public LTDeleteMessageEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTDeleteMessageEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LTDeleteMessageEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LTDeleteMessageEntity entity) {
        String loginUserId = entity.getLoginUserId();
        int __id1 = loginUserId != null ? __ID_loginUserId : 0;
        String chatId = entity.getChatId();
        int __id2 = chatId != null ? __ID_chatId : 0;
        String msgId = entity.getMsgId();
        int __id3 = msgId != null ? __ID_msgId : 0;

        // All three strings fit in this call's string slots, so PUT_FLAG_FIRST and
        // PUT_FLAG_COMPLETE are combined. Every numeric slot and the byte-array slot get id 0 and
        // are ignored.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, loginUserId,
                __id2, chatId,
                __id3, msgId,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0.0f,
                0, 0.0);
        // Unlike the other cursors, this one writes the id back through setId, so a repeated put
        // updates the same record instead of adding one.
        entity.setId(id);
        return id;
    }
}
