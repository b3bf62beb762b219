/*
 * Writes LTGroupMemberEntity objects into an ObjectBox store by turning the entity's fields into
 * native collect calls. put sends the properties in two calls that must run in this order: the
 * first opens the put with PUT_FLAG_FIRST and the second closes it with PUT_FLAG_COMPLETE. The
 * second call returns the store's id, which put copies back onto the entity. The nested Factory
 * builds this cursor for a given transaction.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * entity中每一个属性在cursor中都有映射，且唯一确定
 */
public final class LTGroupMemberEntityCursor extends Cursor<LTGroupMemberEntity> {
  private static final LTGroupMemberEntity_.LTGroupMemberEntityIdGetter ID_GETTER = LTGroupMemberEntity_.__ID_GETTER;

  private static final int __ID_loginUserId = LTGroupMemberEntity_.loginUserId.id;
  private static final int __ID_groupId = LTGroupMemberEntity_.groupId.id;
  private static final int __ID_thirdGroupId = LTGroupMemberEntity_.thirdGroupId.id;
  private static final int __ID_memberUserId = LTGroupMemberEntity_.memberUserId.id;
  private static final int __ID_nickName = LTGroupMemberEntity_.nickName.id;
  private static final int __ID_userAvatar = LTGroupMemberEntity_.userAvatar.id;
  private static final int __ID_groupRemarkName = LTGroupMemberEntity_.groupRemarkName.id;
  private static final int __ID_cadPermissionRole = LTGroupMemberEntity_.cadPermissionRole.id;
  private static final int __ID_groupRole = LTGroupMemberEntity_.groupRole.id;
  private static final int __ID_joinTime = LTGroupMemberEntity_.joinTime.id;

  public LTGroupMemberEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LTGroupMemberEntity_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(LTGroupMemberEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(LTGroupMemberEntity entity) {
    String loginUserId = entity.getLoginUserId();
    // A null string is paired with property id 0, which tells the native side to skip that slot,
    // so the property stays unset instead of being written as an empty string.
    int __id1 = loginUserId != null ? __ID_loginUserId : 0;
    String groupId = entity.getGroupId();
    int __id2 = groupId != null ? __ID_groupId : 0;
    String thirdGroupId = entity.getThirdGroupId();
    int __id3 = thirdGroupId != null ? __ID_thirdGroupId : 0;
    String memberUserId = entity.getMemberUserId();
    int __id4 = memberUserId != null ? __ID_memberUserId : 0;

    // Key 0 and PUT_FLAG_FIRST start a multi-part put. This call carries only the first four
    // strings because collect400000 has just four string slots.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, loginUserId, __id2, groupId, __id3, thirdGroupId, __id4, memberUserId);

    String nickName = entity.getNickName();
    int __id5 = nickName != null ? __ID_nickName : 0;
    String userAvatar = entity.getUserAvatar();
    int __id6 = userAvatar != null ? __ID_userAvatar : 0;
    String groupRemarkName = entity.getGroupRemarkName();
    int __id7 = groupRemarkName != null ? __ID_groupRemarkName : 0;

    // The closing call carries the entity's own id: 0 asks the store for a new id, and a nonzero
    // id replaces that object. The slots are filled by three strings, an unused byte array (0,
    // null), and the role and time values in the three long slots. The trailing zeros leave the
    // int, float and double slots empty.
    long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
            __id5, nickName, __id6, userAvatar, __id7, groupRemarkName, 0, null,
            __ID_cadPermissionRole, entity.getCadPermissionRole(),
            __ID_groupRole, entity.getGroupRole(),
            __ID_joinTime, entity.getJoinTime(),
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    // Keeping the assigned id on the entity means a later put of the same instance updates the
    // object instead of inserting a second copy.
    entity.id = __assignedId;
    return __assignedId;
  }
  static final class Factory implements CursorFactory<LTGroupMemberEntity> {
    @Override
    public Cursor<LTGroupMemberEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new LTGroupMemberEntityCursor(tx, cursor, boxStore);
    }
  }
}
