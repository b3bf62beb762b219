/*
 * Describes the LTFriendRequestEntity type to the ObjectBox library. It holds one Property
 * descriptor per stored field, the cursor factory that reads and writes rows, and an IdGetter that
 * pulls the primary key out of an object. The library asks the single __INSTANCE through the
 * EntityInfo getters, and each getter hands back a constant declared here, so names, ids and
 * properties come from one place. Query code can also use the public Property fields directly to
 * build conditions.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LTFriendRequestEntity_ implements EntityInfo<LTFriendRequestEntity> {

  public static final String __DB_NAME = "LTFriendRequestEntity";

  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "LTFriendRequestEntity";

  public static final Class<LTFriendRequestEntity> __ENTITY_CLASS = LTFriendRequestEntity.class;

  public static final CursorFactory<LTFriendRequestEntity> __CURSOR_FACTORY = new LTFriendRequestEntityCursor.Factory();

  static final LTFriendRequestEntityIdGetter __ID_GETTER = new LTFriendRequestEntityIdGetter();

  /**
   * __INSTANCE must be initialised before the Property fields below, since each passes it to its
   * constructor. Java runs static initialisers in textual order, so moving this line lower would
   * give those properties a null entity.
   */
  @SuppressWarnings("unchecked")
  public static final LTFriendRequestEntity_ __INSTANCE = new LTFriendRequestEntity_();

  /**
   * Arguments are the owning entity, the ordinal within __ALL_PROPERTIES, the property id, the
   * Java type and the name. The trailing true marks this long as the primary key, stored under the
   * column name id.
   */
  public static final io.objectbox.Property<LTFriendRequestEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final io.objectbox.Property<LTFriendRequestEntity> loginUserId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "loginUserId");

  public static final io.objectbox.Property<LTFriendRequestEntity> nickName = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "nickName");

  public static final io.objectbox.Property<LTFriendRequestEntity> userId = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "userId");

  public static final io.objectbox.Property<LTFriendRequestEntity> userAvatar = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "userAvatar");

  public static final io.objectbox.Property<LTFriendRequestEntity> note = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "note");

  /**
   * Ordinal and property id differ here: agree is ordinal 6 but id 8, and no property in this
   * entity has id 7.
   */
  public static final io.objectbox.Property<LTFriendRequestEntity> agree = new io.objectbox.Property<>(__INSTANCE, 6, 8, long.class, "agree");

  public static final io.objectbox.Property<LTFriendRequestEntity> addTime = new io.objectbox.Property<>(__INSTANCE, 7, 9, long.class, "addTime");

  /**
   * Each Property's position in this array must equal its ordinal, from 0 for id through 7 for
   * addTime.
   */
  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<LTFriendRequestEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      loginUserId,
      nickName,
      userId,
      userAvatar,
      note,
      agree,
      addTime
  };

  public static final io.objectbox.Property<LTFriendRequestEntity> __ID_PROPERTY = id;

  @Override
  public io.objectbox.Property<LTFriendRequestEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<LTFriendRequestEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<LTFriendRequestEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<LTFriendRequestEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public String getDbName() {
    // Returns the same text as __DB_NAME, so the two must change together.
    return "LTFriendRequestEntity";
  }

  @Override
  public Class<LTFriendRequestEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "LTFriendRequestEntity";
  }

  @Override
  public int getEntityId() {
    // Returns the same value as __ENTITY_ID.
    return 5;
  }

  static final class LTFriendRequestEntityIdGetter implements IdGetter<LTFriendRequestEntity> {
    @Override
    public long getId(LTFriendRequestEntity object) {
      // Reads the public id field directly with no null check, so passing null throws
      // NullPointerException.
      return object.id;
    }
  }

}
