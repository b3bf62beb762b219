/*
 * Holds ObjectBox metadata for the stored conversation record. Fifteen Property constants name its
 * columns, running from the id key through sender details, the last message, the type, the unread
 * count and the group flag. The getters return these static constants along with the cursor
 * factory and the id getter, so query code and the store share one set of objects. Everything is
 * set once at class load, top to bottom.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LTConversationEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LTConversationEntity_ implements EntityInfo<LTConversationEntity> {

    public static final String __DB_NAME = "LTConversationEntity";

    /**
     * getEntityId returns 4 again as a literal, so the two values have to stay equal.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "LTConversationEntity";

    public static final Class<LTConversationEntity> __ENTITY_CLASS = LTConversationEntity.class;

    public static final CursorFactory<LTConversationEntity> __CURSOR_FACTORY = new LTConversationEntityCursor.Factory();

    @Internal
    static final LTConversationEntityIdGetter __ID_GETTER = new LTConversationEntityIdGetter();

    /**
     * This field must stay above the Property fields, because static initialisers run in textual
     * order and each Property takes this instance as its owner.
     */
    public final static LTConversationEntity_ __INSTANCE = new LTConversationEntity_();

    /**
     * The trailing true marks id as the key column and "id" gives its database name; every other
     * Property here uses the shorter constructor without these.
     */
    public static final Property<LTConversationEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<LTConversationEntity> loginUserId = new Property<>(__INSTANCE, 1, 2, String.class, "loginUserId");

    public static final Property<LTConversationEntity> conversationId = new Property<>(__INSTANCE, 2, 3, String.class, "conversationId");

    /**
     * Positions and model ids drift apart here. chatId sits at position 3 but has id 16, and
     * senderId on the next line is at position 4 with id 11. Code that looks up a column by id
     * must not assume the id equals the position.
     */
    public static final Property<LTConversationEntity> chatId = new Property<>(__INSTANCE, 3, 16, String.class, "chatId");

    public static final Property<LTConversationEntity> senderId = new Property<>(__INSTANCE, 4, 11, String.class, "senderId");

    public static final Property<LTConversationEntity> senderName = new Property<>(__INSTANCE, 5, 4, String.class, "senderName");

    public static final Property<LTConversationEntity> senderAvatar = new Property<>(__INSTANCE, 6, 5, String.class, "senderAvatar");

    public static final Property<LTConversationEntity> lastMsgId = new Property<>(__INSTANCE, 7, 6, String.class, "lastMsgId");

    public static final Property<LTConversationEntity> lastMsgContent = new Property<>(__INSTANCE, 8, 7, String.class, "lastMsgContent");

    public static final Property<LTConversationEntity> lastSendTime = new Property<>(__INSTANCE, 9, 8, long.class, "lastSendTime");

    public static final Property<LTConversationEntity> conversationType = new Property<>(__INSTANCE, 10, 9, int.class, "conversationType");

    public static final Property<LTConversationEntity> conversationName = new Property<>(__INSTANCE, 11, 10, String.class, "conversationName");

    public static final Property<LTConversationEntity> groupCardName = new Property<>(__INSTANCE, 12, 12, String.class, "groupCardName");

    public static final Property<LTConversationEntity> unreadCount = new Property<>(__INSTANCE, 13, 13, int.class, "unreadCount");

    public static final Property<LTConversationEntity> isGroup = new Property<>(__INSTANCE, 14, 14, boolean.class, "isGroup");

    @SuppressWarnings("unchecked")
    public static final Property<LTConversationEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            loginUserId,
            conversationId,
            chatId,
            senderId,
            senderName,
            senderAvatar,
            lastMsgId,
            lastMsgContent,
            lastSendTime,
            conversationType,
            conversationName,
            groupCardName,
            unreadCount,
            isGroup
    };

    /**
     * This line must follow id, because a forward reference to id by simple name in a static
     * initialiser does not compile.
     */
    public static final Property<LTConversationEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "LTConversationEntity";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public Class<LTConversationEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "LTConversationEntity";
    }

    @Override
    public CursorFactory<LTConversationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LTConversationEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<LTConversationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LTConversationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @SuppressWarnings("unchecked")
    @Internal
    static final class LTConversationEntityIdGetter implements IdGetter<LTConversationEntity> {
        @Override
        public long getId(LTConversationEntity object) {
            // Reads the field straight off the object, so a null argument throws
            // NullPointerException.
            return object.id;
        }
    }

}
