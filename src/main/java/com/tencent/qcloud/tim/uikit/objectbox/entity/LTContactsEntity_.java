/*
 * Describes the stored contact record to ObjectBox. Each static Property pairs a field with its
 * position and its model property id, and the EntityInfo getters return these shared constants, so
 * queries and cursors use the same objects. The cursor factory supplies the cursor for reads and
 * writes, and the nested id getter pulls the key out of an object. All state is static and is set
 * once, top to bottom, when the class loads.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LTContactsEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LTContactsEntity_ implements EntityInfo<LTContactsEntity> {

    public static final String __DB_NAME = "LTContactsEntity";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "LTContactsEntity";

    public static final Class<LTContactsEntity> __ENTITY_CLASS = LTContactsEntity.class;

    public static final CursorFactory<LTContactsEntity> __CURSOR_FACTORY = new LTContactsEntityCursor.Factory();

    @Internal
    static final LTContactsEntityIdGetter __ID_GETTER = new LTContactsEntityIdGetter();

    /**
     * __INSTANCE is declared before the properties because static fields initialise in textual
     * order; if it were moved lower, each Property would be built with a null owner.
     */
    public final static LTContactsEntity_ __INSTANCE = new LTContactsEntity_();

    public static final Property<LTContactsEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the model property
     * id, and the two need not match: here position 1 carries id 7.
     */
    public static final Property<LTContactsEntity> loginUserId = new Property<>(__INSTANCE, 1, 7, String.class, "loginUserId");

    public static final Property<LTContactsEntity> email = new Property<>(__INSTANCE, 2, 2, String.class, "email");

    public static final Property<LTContactsEntity> phoneNumber = new Property<>(__INSTANCE, 3, 3, String.class, "phoneNumber");

    public static final Property<LTContactsEntity> username = new Property<>(__INSTANCE, 4, 4, String.class, "username");

    public static final Property<LTContactsEntity> isCADUser = new Property<>(__INSTANCE, 5, 5, boolean.class, "isCADUser");

    public static final Property<LTContactsEntity> isFriend = new Property<>(__INSTANCE, 6, 6, boolean.class, "isFriend");

    @SuppressWarnings("unchecked")
    public static final Property<LTContactsEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            loginUserId,
            email,
            phoneNumber,
            username,
            isCADUser,
            isFriend
    };

    public static final Property<LTContactsEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        // Repeats __ENTITY_NAME as a literal, so renaming the entity means changing both, and
        // getDbName as well.
        return "LTContactsEntity";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public Class<LTContactsEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "LTContactsEntity";
    }

    @Override
    public CursorFactory<LTContactsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LTContactsEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<LTContactsEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LTContactsEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @SuppressWarnings("unchecked")
    @Internal
    static final class LTContactsEntityIdGetter implements IdGetter<LTContactsEntity> {
        @Override
        public long getId(LTContactsEntity object) {
            return object.id;
        }
    }

}
