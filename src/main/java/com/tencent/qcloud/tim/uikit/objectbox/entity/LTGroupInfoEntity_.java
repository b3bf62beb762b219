/*
 * Describes the LTGroupInfoEntity type to the ObjectBox library. It keeps a Property descriptor
 * for each of the eleven stored fields, a cursor factory for reading and writing rows, and an
 * IdGetter for the primary key. Each EntityInfo getter on the shared __INSTANCE returns one of
 * these static constants, and the public Property fields can be used directly in queries.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LTGroupInfoEntity_ implements EntityInfo<LTGroupInfoEntity> {

  public static final String __DB_NAME = "LTGroupInfoEntity";

  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "LTGroupInfoEntity";

  public static final Class<LTGroupInfoEntity> __ENTITY_CLASS = LTGroupInfoEntity.class;

  public static final CursorFactory<LTGroupInfoEntity> __CURSOR_FACTORY = new LTGroupInfoEntityCursor.Factory();

  static final LTGroupInfoEntityIdGetter __ID_GETTER = new LTGroupInfoEntityIdGetter();

  /**
   * Declared before the Property fields because each one passes __INSTANCE to its constructor.
   * Static fields initialise top to bottom, so placing this lower would leave them holding null.
   */
  @SuppressWarnings("unchecked")
  public static final LTGroupInfoEntity_ __INSTANCE = new LTGroupInfoEntity_();

  /**
   * The trailing true flags this long as the primary key column, named id in the store.
   */
  public static final io.objectbox.Property<LTGroupInfoEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final io.objectbox.Property<LTGroupInfoEntity> loginUserId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "loginUserId");

  /**
   * Ordinal and property id differ here: thirdGroupId sits at ordinal 2 but has id 11, the highest
   * in this entity. The fields after it have ordinals one above those of earlier-listed fields
   * with matching ids, though groupId keeps 3 for both.
   */
  public static final io.objectbox.Property<LTGroupInfoEntity> thirdGroupId = new io.objectbox.Property<>(__INSTANCE, 2, 11, String.class, "thirdGroupId");

  public static final io.objectbox.Property<LTGroupInfoEntity> groupId = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "groupId");

  public static final io.objectbox.Property<LTGroupInfoEntity> groupName = new io.objectbox.Property<>(__INSTANCE, 4, 4, String.class, "groupName");

  public static final io.objectbox.Property<LTGroupInfoEntity> groupAvatar = new io.objectbox.Property<>(__INSTANCE, 5, 5, String.class, "groupAvatar");

  /**
   * Declared types vary: groupRole is a long, memberCount an int and groupSpace a double. Each
   * must match the type of the corresponding field in LTGroupInfoEntity.
   */
  public static final io.objectbox.Property<LTGroupInfoEntity> groupRole = new io.objectbox.Property<>(__INSTANCE, 6, 6, long.class, "groupRole");

  public static final io.objectbox.Property<LTGroupInfoEntity> notice = new io.objectbox.Property<>(__INSTANCE, 7, 7, String.class, "notice");

  public static final io.objectbox.Property<LTGroupInfoEntity> memberCount = new io.objectbox.Property<>(__INSTANCE, 8, 8, int.class, "memberCount");

  public static final io.objectbox.Property<LTGroupInfoEntity> groupRemarkName = new io.objectbox.Property<>(__INSTANCE, 9, 9, String.class, "groupRemarkName");

  public static final io.objectbox.Property<LTGroupInfoEntity> groupSpace = new io.objectbox.Property<>(__INSTANCE, 10, 10, double.class, "groupSpace");

  /**
   * Array positions must match the ordinals given above, from 0 for id to 10 for groupSpace.
   */
  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<LTGroupInfoEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      loginUserId,
      thirdGroupId,
      groupId,
      groupName,
      groupAvatar,
      groupRole,
      notice,
      memberCount,
      groupRemarkName,
      groupSpace
  };

  public static final io.objectbox.Property<LTGroupInfoEntity> __ID_PROPERTY = id;

  @Override
  public io.objectbox.Property<LTGroupInfoEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<LTGroupInfoEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<LTGroupInfoEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<LTGroupInfoEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public String getDbName() {
    // Same text as __DB_NAME. Keep the two in step.
    return "LTGroupInfoEntity";
  }

  @Override
  public Class<LTGroupInfoEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "LTGroupInfoEntity";
  }

  @Override
  public int getEntityId() {
    // Same value as __ENTITY_ID, which differs from the 5 used by LTFriendRequestEntity_.
    return 3;
  }

  static final class LTGroupInfoEntityIdGetter implements IdGetter<LTGroupInfoEntity> {
    @Override
    public long getId(LTGroupInfoEntity object) {
      // Reads the public id field with no null check, so a null object throws
      // NullPointerException.
      return object.id;
    }
  }

}
