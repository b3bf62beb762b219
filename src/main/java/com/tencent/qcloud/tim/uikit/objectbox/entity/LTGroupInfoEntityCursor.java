/*
 * Stores group details in an ObjectBox database through a native cursor. put sends the first four
 * strings in an opening call. A second call then adds three more strings, the two counters
 * groupRole and memberCount, and groupSpace, and completes the record under the entity's key.
 * Factory builds the cursor for each transaction, and getId reads the key through the shared id
 * getter.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LTGroupInfoEntityCursor extends Cursor<LTGroupInfoEntity> {
    static final class Factory implements CursorFactory<LTGroupInfoEntity> {
        @Override
        public Cursor<LTGroupInfoEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LTGroupInfoEntityCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final LTGroupInfoEntity_.LTGroupInfoEntityIdGetter ID_GETTER = LTGroupInfoEntity_.__ID_GETTER;


    /**
     * These are property ids from the metadata class. put tags each value with one of them, and id
     * 0 marks a slot that carries nothing.
     */
    private static final int __ID_loginUserId = LTGroupInfoEntity_.loginUserId.id;
    private static final int __ID_thirdGroupId = LTGroupInfoEntity_.thirdGroupId.id;
    private static final int __ID_groupId = LTGroupInfoEntity_.groupId.id;
    private static final int __ID_groupName = LTGroupInfoEntity_.groupName.id;
    private static final int __ID_groupAvatar = LTGroupInfoEntity_.groupAvatar.id;
    private static final int __ID_groupRole = LTGroupInfoEntity_.groupRole.id;
    private static final int __ID_notice = LTGroupInfoEntity_.notice.id;
    private static final int __ID_memberCount = LTGroupInfoEntity_.memberCount.id;
    private static final int __ID_groupRemarkName = LTGroupInfoEntity_.groupRemarkName.id;
    private static final int __ID_groupSpace = LTGroupInfoEntity_.groupSpace.id;

    public LTGroupInfoEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LTGroupInfoEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LTGroupInfoEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LTGroupInfoEntity entity) {
        String loginUserId = entity.getLoginUserId();
        // A null string leaves its slot id at 0, so the record stores no value for it.
        int __id1 = loginUserId != null ? __ID_loginUserId : 0;
        String thirdGroupId = entity.getThirdGroupId();
        int __id2 = thirdGroupId != null ? __ID_thirdGroupId : 0;
        String groupId = entity.getGroupId();
        int __id3 = groupId != null ? __ID_groupId : 0;
        String groupName = entity.getGroupName();
        int __id4 = groupName != null ? __ID_groupName : 0;

        // This call has flag PUT_FLAG_FIRST and key 0 because it only opens the write.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, loginUserId,
                __id2, thirdGroupId,
                __id3, groupId,
                __id4, groupName);
        // These three strings fill three of the final call's string slots, and its fourth string
        // slot is unused.
        String groupAvatar = entity.getGroupAvatar();
        int __id5 = groupAvatar != null ? __ID_groupAvatar : 0;
        String notice = entity.getNotice();
        int __id6 = notice != null ? __ID_notice : 0;
        String groupRemarkName = entity.getGroupRemarkName();
        int __id7 = groupRemarkName != null ? __ID_groupRemarkName : 0;

        // groupRole and memberCount take the first two numeric slots. groupSpace goes in the last
        // pair, which is the floating-point double slot. Every pair in between has id 0 and is
        // ignored. PUT_FLAG_COMPLETE writes under entity.id.
        long id = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id5, groupAvatar,
                __id6, notice,
                __id7, groupRemarkName,
                0, null,

                __ID_groupRole, entity.getGroupRole(),
                __ID_memberCount, entity.getMemberCount(),
                0, 0,

                0, 0, 0, 0,
                0, 0, 0, 0.0f,

                __ID_groupSpace, entity.getGroupSpace());

        // The returned id is kept on the object, so later puts of it update the same record.
        entity.id = id;
        return id;
    }
}
