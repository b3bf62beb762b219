/*
 * Stores contact records in an ObjectBox database through a native cursor. The entity has nine
 * strings, one integer and three flags. put sends them in three calls on the same cursor handle:
 * four strings to open the write, four more, then the last string with every number to complete
 * it. Factory creates the cursor for each transaction, and getId goes through the id getter shared
 * with LTFriendEntity_.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * 联系人
 */
public final class LTFriendEntityCursor extends Cursor<LTFriendEntity> {
    static final class Factory implements CursorFactory<LTFriendEntity> {
        @Override
        public Cursor<LTFriendEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LTFriendEntityCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final LTFriendEntity_.LTFriendEntityIdGetter ID_GETTER = LTFriendEntity_.__ID_GETTER;


    /**
     * Property ids read from LTFriendEntity_, so they match that class's property numbering. For
     * example, friendId is 3 and companyUserName is 14.
     */
    private static final int __ID_loginUserId = LTFriendEntity_.loginUserId.id;
    private static final int __ID_friendId = LTFriendEntity_.friendId.id;
    private static final int __ID_email = LTFriendEntity_.email.id;
    private static final int __ID_phoneNumber = LTFriendEntity_.phoneNumber.id;
    private static final int __ID_userAvatar = LTFriendEntity_.userAvatar.id;
    private static final int __ID_remarkName = LTFriendEntity_.remarkName.id;
    private static final int __ID_nickName = LTFriendEntity_.nickName.id;
    private static final int __ID_isFriend = LTFriendEntity_.isFriend.id;
    private static final int __ID_isColleague = LTFriendEntity_.isColleague.id;
    private static final int __ID_companyName = LTFriendEntity_.companyName.id;
    private static final int __ID_isCompany = LTFriendEntity_.isCompany.id;
    private static final int __ID_companyId = LTFriendEntity_.companyId.id;
    private static final int __ID_companyUserName = LTFriendEntity_.companyUserName.id;

    public LTFriendEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTFriendEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LTFriendEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LTFriendEntity entity) {
        String loginUserId = entity.getLoginUserId();
        // A null value gets slot id 0, so the native write leaves that property unset.
        int __id1 = loginUserId != null ? __ID_loginUserId : 0;
        String friendId = entity.getFriendId();
        int __id2 = friendId != null ? __ID_friendId : 0;
        String email = entity.getEmail();
        int __id3 = email != null ? __ID_email : 0;
        String phoneNumber = entity.getPhoneNumber();
        int __id4 = phoneNumber != null ? __ID_phoneNumber : 0;

        // The opening call has a key of 0 because only the completing call applies entity.id.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, loginUserId,
                __id2, friendId,
                __id3, email,
                __id4, phoneNumber);
        String userAvatar = entity.getUserAvatar();
        int __id5 = userAvatar != null ? __ID_userAvatar : 0;
        String remarkName = entity.getRemarkName();
        int __id6 = remarkName != null ? __ID_remarkName : 0;
        String nickName = entity.getNickName();
        int __id7 = nickName != null ? __ID_nickName : 0;
        String companyName = entity.getCompanyName();
        int __id8 = companyName != null ? __ID_companyName : 0;

        // Flags of 0 mark a middle call, which adds strings to the write that is already open.
        collect400000(cursor, 0, 0,
                __id5, userAvatar,
                __id6, remarkName,
                __id7, nickName,
                __id8, companyName);
        // Only one string is left for the final call, so its other three string slots pass id 0
        // with null.
        String companyUserName = entity.getCompanyUserName();
        int __id9 = companyUserName != null ? __ID_companyUserName : 0;

        // companyId and the three flags fill the first four numeric slots, with each boolean sent
        // as 1 or 0. Because isFriend is 1 when true, queries on that property compare against 1
        // and 0. PUT_FLAG_COMPLETE stores the record under entity.id and returns its id.
        long id = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id9, companyUserName,
                0, null,
                0, null,
                0, null,

                __ID_companyId, entity.getCompanyId(),
                __ID_isFriend, entity.isFriend() ? 1 : 0,
                __ID_isColleague, entity.isColleague() ? 1 : 0,
                __ID_isCompany, entity.isCompany() ? 1 : 0,

                0, 0, 0, 0,
                0, 0.0f,

                0, 0.0);

        // Copying the id onto the object makes later puts update this record instead of inserting
        // a new one.
        entity.id = id;
        return id;
    }
}
