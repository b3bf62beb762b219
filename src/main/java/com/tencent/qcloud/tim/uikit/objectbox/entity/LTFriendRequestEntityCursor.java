/*
 * Stores pending or handled contact requests in an ObjectBox database through a native cursor. put
 * first sends four strings in an opening call. A second call then adds the note string and the two
 * numbers agree and addTime, and completes the record under the entity's key. Factory builds a
 * cursor per transaction, and getId reads the key through the shared id getter.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * 添加联系人请求
 */
public final class LTFriendRequestEntityCursor extends Cursor<LTFriendRequestEntity> {
    static final class Factory implements CursorFactory<LTFriendRequestEntity> {
        @Override
        public Cursor<LTFriendRequestEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LTFriendRequestEntityCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final LTFriendRequestEntity_.LTFriendRequestEntityIdGetter ID_GETTER = LTFriendRequestEntity_.__ID_GETTER;


    /**
     * Property ids from the metadata class label each value sent to the native side. A slot id of
     * 0 means nothing is written for that slot.
     */
    private static final int __ID_loginUserId = LTFriendRequestEntity_.loginUserId.id;
    private static final int __ID_nickName = LTFriendRequestEntity_.nickName.id;
    private static final int __ID_userId = LTFriendRequestEntity_.userId.id;
    private static final int __ID_userAvatar = LTFriendRequestEntity_.userAvatar.id;
    private static final int __ID_note = LTFriendRequestEntity_.note.id;
    private static final int __ID_agree = LTFriendRequestEntity_.agree.id;
    private static final int __ID_addTime = LTFriendRequestEntity_.addTime.id;

    public LTFriendRequestEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTFriendRequestEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LTFriendRequestEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LTFriendRequestEntity entity) {
        String loginUserId = entity.getLoginUserId();
        int __id1 = loginUserId != null ? __ID_loginUserId : 0;
        String nickName = entity.getNickName();
        int __id2 = nickName != null ? __ID_nickName : 0;
        String userId = entity.getUserId();
        int __id3 = userId != null ? __ID_userId : 0;
        String userAvatar = entity.getUserAvatar();
        int __id4 = userAvatar != null ? __ID_userAvatar : 0;

        // This call opens the write. The key is 0 because only the final call uses it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, loginUserId,
                __id2, nickName,
                __id3, userId,
                __id4, userAvatar);
        // A null note gets id 0 and is left unset in the record.
        String note = entity.getNote();
        int __id5 = note != null ? __ID_note : 0;

        // note is the only string in this call, so three string slots pass id 0. agree and addTime
        // fill the first two numeric slots and the rest are ignored. PUT_FLAG_COMPLETE finishes
        // the write and returns the record id.
        long id = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id5, note,
                0, null,
                0, null,
                0, null,

                __ID_agree, entity.getAgree(),
                __ID_addTime, entity.getAddTime(),
                0, 0,
                0, 0,

                0, 0, 0, 0,
                0, 0.0f,

                0, 0.0);

        // Storing the returned id on the object ties it to this record, so the next put updates it
        // instead of adding a copy.
        entity.id = id;
        return id;
    }
}
