/*
 * Stores contact records in an ObjectBox database through a native cursor handle. Factory lets the
 * store build one of these cursors for each transaction. getId reads the key through the shared id
 * getter. put sends the entity's four strings and two flags to the native side in two calls: the
 * first opens the write and the second completes it and returns the stored id.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LTContactsEntityCursor extends Cursor<LTContactsEntity> {
    static final class Factory implements CursorFactory<LTContactsEntity> {
        @Override
        public Cursor<LTContactsEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LTContactsEntityCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final LTContactsEntity_.LTContactsEntityIdGetter ID_GETTER = LTContactsEntity_.__ID_GETTER;


    /**
     * These are property ids read from the metadata class. put uses them to tag each value, and a
     * slot whose id is 0 is skipped.
     */
    private static final int __ID_loginUserId = LTContactsEntity_.loginUserId.id;
    private static final int __ID_email = LTContactsEntity_.email.id;
    private static final int __ID_phoneNumber = LTContactsEntity_.phoneNumber.id;
    private static final int __ID_username = LTContactsEntity_.username.id;
    private static final int __ID_isCADUser = LTContactsEntity_.isCADUser.id;
    private static final int __ID_isFriend = LTContactsEntity_.isFriend.id;

    public LTContactsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTContactsEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LTContactsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LTContactsEntity entity) {
        String loginUserId = entity.getLoginUserId();
        // A null string gets id 0, so its slot is left out of the record instead of being written.
        int __id1 = loginUserId != null ? __ID_loginUserId : 0;
        String email = entity.getEmail();
        int __id2 = email != null ? __ID_email : 0;
        String phoneNumber = entity.getPhoneNumber();
        int __id3 = phoneNumber != null ? __ID_phoneNumber : 0;
        String username = entity.getUsername();
        int __id4 = username != null ? __ID_username : 0;

        // The key is 0 here because only the completing call uses it. PUT_FLAG_FIRST opens a new
        // write.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, loginUserId,
                __id2, email,
                __id3, phoneNumber,
                __id4, username);
        // The booleans go as the long values 1 or 0. PUT_FLAG_COMPLETE writes the record under
        // entity.id and returns the id the store used.
        long id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_isCADUser, entity.isCADUser() ? 1 : 0,
                __ID_isFriend, entity.isFriend() ? 1 : 0,
                0, 0,
                0, 0);

        // Writing the id back means a later put of this same object replaces the stored record
        // instead of adding a new one.
        entity.id = id;
        return id;
    }
}
