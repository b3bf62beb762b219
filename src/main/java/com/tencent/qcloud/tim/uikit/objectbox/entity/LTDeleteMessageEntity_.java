/*
 * Supplies ObjectBox with the metadata of a record keyed by a long id that holds the loginUserId,
 * chatId and msgId strings. The getters return the static constants, the cursor factory and the id
 * getter, so queries and the store share one set of Property objects. All of this is fixed once
 * when the class loads.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LTDeleteMessageEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LTDeleteMessageEntity_ implements EntityInfo<LTDeleteMessageEntity> {

    public static final String __DB_NAME = "LTDeleteMessageEntity";

    /**
     * getEntityId returns 9 as a literal, so the two values must stay equal.
     */
    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "LTDeleteMessageEntity";

    public static final Class<LTDeleteMessageEntity> __ENTITY_CLASS = LTDeleteMessageEntity.class;

    public static final CursorFactory<LTDeleteMessageEntity> __CURSOR_FACTORY = new LTDeleteMessageEntityCursor.Factory();

    @Internal
    static final LTDeleteMessageEntityIdGetter __ID_GETTER = new LTDeleteMessageEntityIdGetter();

    /**
     * This field stays above the Property fields, since they are built in textual order and each
     * one takes this instance as its owner.
     */
    public final static LTDeleteMessageEntity_ __INSTANCE = new LTDeleteMessageEntity_();

    public static final Property<LTDeleteMessageEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<LTDeleteMessageEntity> loginUserId = new Property<>(__INSTANCE, 1, 2, String.class, "loginUserId");

    public static final Property<LTDeleteMessageEntity> chatId = new Property<>(__INSTANCE, 2, 3, String.class, "chatId");

    /**
     * msgId is at position 3 but carries model id 5. No Property here uses id 4, so model ids are
     * not a dense count of the columns.
     */
    public static final Property<LTDeleteMessageEntity> msgId = new Property<>(__INSTANCE, 3, 5, String.class, "msgId");

    @SuppressWarnings("unchecked")
    public static final Property<LTDeleteMessageEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            loginUserId,
            chatId,
            msgId
    };

    public static final Property<LTDeleteMessageEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "LTDeleteMessageEntity";
    }

    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public Class<LTDeleteMessageEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "LTDeleteMessageEntity";
    }

    @Override
    public CursorFactory<LTDeleteMessageEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LTDeleteMessageEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<LTDeleteMessageEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LTDeleteMessageEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @SuppressWarnings("unchecked")
    @Internal
    static final class LTDeleteMessageEntityIdGetter implements IdGetter<LTDeleteMessageEntity> {
        @Override
        public long getId(LTDeleteMessageEntity object) {
            // Unlike the other id getters here, which read the field directly, this one calls
            // getId(), so whatever that method returns becomes the key. A null argument throws
            // NullPointerException.
            return object.getId();
        }
    }

}
