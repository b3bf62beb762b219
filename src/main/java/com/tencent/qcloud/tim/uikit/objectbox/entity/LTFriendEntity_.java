/*
 * Describes the stored shape of LTFriendEntity to ObjectBox. It gives the entity's name, its
 * numeric id and class, and one Property per field with its ordinal, property id and type. It also
 * supplies the factory that builds LTFriendEntityCursor and the getter that reads an object's key.
 * The cursor reads its per-property ids and id getter from here, so the numbers in this class
 * decide how put tags every value. Queries can use the public Property fields to name the
 * properties they filter on.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LTFriendEntity_ implements EntityInfo<LTFriendEntity> {

    /**
     * getDbName returns this name, which matches the entity name.
     */
    public static final String __DB_NAME = "LTFriendEntity";

    /**
     * getEntityId returns this number.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "LTFriendEntity";

    public static final Class<LTFriendEntity> __ENTITY_CLASS = LTFriendEntity.class;

    /**
     * Each store transaction that needs a cursor for this entity gets it from this factory.
     */
    public static final CursorFactory<LTFriendEntity> __CURSOR_FACTORY = new LTFriendEntityCursor.Factory();

    /**
     * The cursor class reads this same instance through LTFriendEntity_.__ID_GETTER.
     */
    static final LTFriendEntityIdGetter __ID_GETTER = new LTFriendEntityIdGetter();

    /**
     * This must come before the Property fields. Static fields initialize in textual order, so
     * each Property receives this already-built instance instead of null.
     */
    public static final LTFriendEntity_ __INSTANCE = new LTFriendEntity_();

    /**
     * This is the key property, with ordinal 0, property id 1 and the id flag set to true. Its
     * stored name is "id".
     */
    public static final Property<LTFriendEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Each following property has an ordinal one below its property id. Here loginUserId has
     * ordinal 1 and id 2.
     */
    public static final Property<LTFriendEntity> loginUserId = new Property<>(__INSTANCE, 1, 2, String.class, "loginUserId");

    public static final Property<LTFriendEntity> friendId = new Property<>(__INSTANCE, 2, 3, String.class, "friendId");

    public static final Property<LTFriendEntity> email = new Property<>(__INSTANCE, 3, 4, String.class, "email");

    public static final Property<LTFriendEntity> phoneNumber = new Property<>(__INSTANCE, 4, 5, String.class, "phoneNumber");

    public static final Property<LTFriendEntity> userAvatar = new Property<>(__INSTANCE, 5, 6, String.class, "userAvatar");

    public static final Property<LTFriendEntity> remarkName = new Property<>(__INSTANCE, 6, 7, String.class, "remarkName");

    public static final Property<LTFriendEntity> nickName = new Property<>(__INSTANCE, 7, 8, String.class, "nickName");

    public static final Property<LTFriendEntity> isFriend = new Property<>(__INSTANCE, 8, 9, boolean.class, "isFriend");

    public static final Property<LTFriendEntity> isColleague = new Property<>(__INSTANCE, 9, 10, boolean.class, "isColleague");

    public static final Property<LTFriendEntity> companyName = new Property<>(__INSTANCE, 10, 11, String.class, "companyName");

    public static final Property<LTFriendEntity> isCompany = new Property<>(__INSTANCE, 11, 12, boolean.class, "isCompany");

    public static final Property<LTFriendEntity> companyId = new Property<>(__INSTANCE, 12, 13, int.class, "companyId");

    public static final Property<LTFriendEntity> companyUserName = new Property<>(__INSTANCE, 13, 14, String.class, "companyUserName");

    /**
     * This lists the properties in ordinal order, 0 through 13, and getAllProperties returns it.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LTFriendEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            loginUserId,
            friendId,
            email,
            phoneNumber,
            userAvatar,
            remarkName,
            nickName,
            isFriend,
            isColleague,
            companyName,
            isCompany,
            companyId,
            companyUserName
    };

    public static final Property<LTFriendEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<LTFriendEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LTFriendEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LTFriendEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LTFriendEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LTFriendEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The getter reads the public id field directly. An unsaved object reports 0 until put writes
     * its assigned id back.
     */
    static final class LTFriendEntityIdGetter implements IdGetter<LTFriendEntity> {
        @Override
        public long getId(LTFriendEntity object) {
            return object.id;
        }
    }
}
