/*
 * Describes the stored LTMessageEntity type to the ObjectBox store with one shared EntityInfo
 * instance. Static Property descriptors cover the 24 persisted fields, and the ordered
 * __ALL_PROPERTIES array, the id property, a cursor factory and an id getter are handed out by the
 * interface methods. The id getter reads the key straight from an entity object. Static fields are
 * initialized top to bottom, so the instance must exist before the descriptors and the descriptors
 * before the array that lists them.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LTMessageEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LTMessageEntity_ implements EntityInfo<LTMessageEntity> {

    /**
     * Declared first so every Property constructor below receives this object rather than null as
     * its owning entity info.
     */
    public static final LTMessageEntity_ __INSTANCE = new LTMessageEntity_();

    /**
     * Each descriptor takes ordinal, model property id, Java type and name; the key adds the id
     * flag and its database name. Ordinals follow declaration order, while ids do not: chatId is
     * ordinal 2 with id 32, and elemTyp is ordinal 23 with id 33.
     */
    public static final Property<LTMessageEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<LTMessageEntity> loginUserId = new Property<>(__INSTANCE, 1, 2, String.class, "loginUserId");

    public static final Property<LTMessageEntity> chatId = new Property<>(__INSTANCE, 2, 32, String.class, "chatId");

    public static final Property<LTMessageEntity> groupId = new Property<>(__INSTANCE, 3, 4, String.class, "groupId");

    public static final Property<LTMessageEntity> msgId = new Property<>(__INSTANCE, 4, 5, String.class, "msgId");

    public static final Property<LTMessageEntity> senderId = new Property<>(__INSTANCE, 5, 6, String.class, "senderId");

    public static final Property<LTMessageEntity> senderAvatar = new Property<>(__INSTANCE, 6, 7, String.class, "senderAvatar");

    public static final Property<LTMessageEntity> senderNickName = new Property<>(__INSTANCE, 7, 21, String.class, "senderNickName");

    public static final Property<LTMessageEntity> friendRemark = new Property<>(__INSTANCE, 8, 22, String.class, "friendRemark");

    public static final Property<LTMessageEntity> nameCard = new Property<>(__INSTANCE, 9, 23, String.class, "nameCard");

    /**
     * The class argument gives the value type of the field; msgType, imgWidth, imgHeight and
     * elemTyp use int, while msgStatus and msgTime use long.
     */
    public static final Property<LTMessageEntity> msgType = new Property<>(__INSTANCE, 10, 9, int.class, "msgType");

    public static final Property<LTMessageEntity> content = new Property<>(__INSTANCE, 11, 10, String.class, "content");

    public static final Property<LTMessageEntity> data = new Property<>(__INSTANCE, 12, 11, String.class, "data");

    /**
     * Flags isSelf, isPeerRead and isGroup are described as boolean.class, so each holds a true or
     * false value.
     */
    public static final Property<LTMessageEntity> isSelf = new Property<>(__INSTANCE, 13, 15, boolean.class, "isSelf");

    public static final Property<LTMessageEntity> isPeerRead = new Property<>(__INSTANCE, 14, 16, boolean.class, "isPeerRead");

    public static final Property<LTMessageEntity> msgStatus = new Property<>(__INSTANCE, 15, 24, long.class, "msgStatus");

    public static final Property<LTMessageEntity> isGroup = new Property<>(__INSTANCE, 16, 25, boolean.class, "isGroup");

    public static final Property<LTMessageEntity> msgTime = new Property<>(__INSTANCE, 17, 26, long.class, "msgTime");

    public static final Property<LTMessageEntity> dataPath = new Property<>(__INSTANCE, 18, 27, String.class, "dataPath");

    /**
     * Model ids here are not ascending: dataUri has ordinal 19 with id 30, and imgWidth has
     * ordinal 20 with id 28, so only the ordinal gives the array position.
     */
    public static final Property<LTMessageEntity> dataUri = new Property<>(__INSTANCE, 19, 30, String.class, "dataUri");

    public static final Property<LTMessageEntity> imgWidth = new Property<>(__INSTANCE, 20, 28, int.class, "imgWidth");

    public static final Property<LTMessageEntity> imgHeight = new Property<>(__INSTANCE, 21, 29, int.class, "imgHeight");

    public static final Property<LTMessageEntity> groupTipsData = new Property<>(__INSTANCE, 22, 31, String.class, "groupTipsData");

    public static final Property<LTMessageEntity> elemTyp = new Property<>(__INSTANCE, 23, 33, int.class, "elemTyp");

    /**
     * Holds all 24 descriptors, index equal to ordinal, from id at 0 to elemTyp at 23; declaring
     * it above any descriptor would fill those slots with null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LTMessageEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            loginUserId,
            chatId,
            groupId,
            msgId,
            senderId,
            senderAvatar,
            senderNickName,
            friendRemark,
            nameCard,
            msgType,
            content,
            data,
            isSelf,
            isPeerRead,
            msgStatus,
            isGroup,
            msgTime,
            dataPath,
            dataUri,
            imgWidth,
            imgHeight,
            groupTipsData,
            elemTyp
    };

    /**
     * Same object as id, so getIdProperty and the id field name one descriptor.
     */
    public static final Property<LTMessageEntity> __ID_PROPERTY = id;

    public static final CursorFactory<LTMessageEntity> __CURSOR_FACTORY = new LTMessageEntityCursor.Factory();

    static final LTMessageEntityIdGetter __ID_GETTER = new LTMessageEntityIdGetter();

    @Override
    public Property<LTMessageEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LTMessageEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LTMessageEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LTMessageEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * getDbName and getEntityName both yield "LTMessageEntity" from separate constants declared
     * further down, which is fine because these methods run only after class initialization has
     * finished.
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<LTMessageEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Number of this entity in the database model; the group member entity uses 8.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "LTMessageEntity";

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final String __DB_NAME = "LTMessageEntity";

    public static final Class<LTMessageEntity> __ENTITY_CLASS = LTMessageEntity.class;

    /**
     * Returns the primitive long key taken from the entity's id field.
     */
    static final class LTMessageEntityIdGetter implements IdGetter<LTMessageEntity> {
        @Override
        public long getId(LTMessageEntity object) {
            return object.id;
        }
    }
}
