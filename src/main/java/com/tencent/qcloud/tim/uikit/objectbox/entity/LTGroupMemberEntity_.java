/*
 * Describes the stored LTGroupMemberEntity type to the ObjectBox store: one shared instance holds
 * a Property descriptor for each persisted field, the ordered array of them, the id property, a
 * cursor factory and an id getter. ObjectBox reads these through the EntityInfo getters, and
 * queries can use the static Property fields as conditions. All of these values are fixed once the
 * class initializes.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LTGroupMemberEntity_ implements EntityInfo<LTGroupMemberEntity> {

  /**
   * Must stay the first static field, because Java runs static initializers in textual order and
   * each Property below takes this instance as its owner; declared later, they would receive null.
   */
  public static final LTGroupMemberEntity_ __INSTANCE = new LTGroupMemberEntity_();

  /**
   * Arguments are ordinal, model property id, Java type and field name, plus the id flag and
   * database name for the key. Ordinals run 0 to 10 in declaration order, but model ids need not:
   * thirdGroupId has ordinal 3 and id 11.
   */
  public static final Property<LTGroupMemberEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<LTGroupMemberEntity> loginUserId = new Property<>(__INSTANCE, 1, 2, String.class, "loginUserId");

  public static final Property<LTGroupMemberEntity> groupId = new Property<>(__INSTANCE, 2, 3, String.class, "groupId");

  public static final Property<LTGroupMemberEntity> thirdGroupId = new Property<>(__INSTANCE, 3, 11, String.class, "thirdGroupId");

  public static final Property<LTGroupMemberEntity> memberUserId = new Property<>(__INSTANCE, 4, 4, String.class, "memberUserId");

  public static final Property<LTGroupMemberEntity> nickName = new Property<>(__INSTANCE, 5, 5, String.class, "nickName");

  public static final Property<LTGroupMemberEntity> userAvatar = new Property<>(__INSTANCE, 6, 6, String.class, "userAvatar");

  public static final Property<LTGroupMemberEntity> groupRemarkName = new Property<>(__INSTANCE, 7, 7, String.class, "groupRemarkName");

  public static final Property<LTGroupMemberEntity> cadPermissionRole = new Property<>(__INSTANCE, 8, 8, long.class, "cadPermissionRole");

  public static final Property<LTGroupMemberEntity> groupRole = new Property<>(__INSTANCE, 9, 9, long.class, "groupRole");

  public static final Property<LTGroupMemberEntity> joinTime = new Property<>(__INSTANCE, 10, 10, long.class, "joinTime");

  /**
   * Position must equal each Property's ordinal, id at 0 through joinTime at 10; declared after
   * every descriptor so no element is read while still null.
   */
  @SuppressWarnings("unchecked")
  public static final Property<LTGroupMemberEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      loginUserId,
      groupId,
      thirdGroupId,
      memberUserId,
      nickName,
      userAvatar,
      groupRemarkName,
      cadPermissionRole,
      groupRole,
      joinTime
  };

  public static final Property<LTGroupMemberEntity> __ID_PROPERTY = id;

  public static final CursorFactory<LTGroupMemberEntity> __CURSOR_FACTORY = new LTGroupMemberEntityCursor.Factory();

  /**
   * getIdGetter returns this as the IdGetter interface.
   */
  static final LTGroupMemberEntityIdGetter __ID_GETTER = new LTGroupMemberEntityIdGetter();

  @Override
  public Property<LTGroupMemberEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<LTGroupMemberEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<LTGroupMemberEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<LTGroupMemberEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<LTGroupMemberEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  /**
   * Number of this entity in the database model; LTMessageEntity_ uses 7, so each entity keeps its
   * own.
   */
  public static final int __ENTITY_ID = 8;

  public static final String __ENTITY_NAME = "LTGroupMemberEntity";

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  public static final String __DB_NAME = "LTGroupMemberEntity";

  public static final Class<LTGroupMemberEntity> __ENTITY_CLASS = LTGroupMemberEntity.class;

  /**
   * Reads the entity's id field directly, so that field must stay visible within this package.
   */
  static final class LTGroupMemberEntityIdGetter implements IdGetter<LTGroupMemberEntity> {
    @Override
    public long getId(LTGroupMemberEntity entity) {
      return entity.id;
    }
  }
}
