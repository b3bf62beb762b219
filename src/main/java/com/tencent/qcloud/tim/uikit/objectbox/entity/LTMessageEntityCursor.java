/*
 * Writes LTMessageEntity objects into an ObjectBox store. put reads the entity's 23 non-id
 * properties and sends them to the native cursor in five collect calls that must stay in this
 * order. The first call opens the put with PUT_FLAG_FIRST, the three middle calls pass flags 0,
 * and the last closes it with PUT_FLAG_COMPLETE. That last call returns the store's id, which put
 * copies back onto the entity. The nested Factory creates this cursor for a transaction.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * entity中每一个属性在cursor中都有映射，且唯一确定
 */
public final class LTMessageEntityCursor extends Cursor<LTMessageEntity> {
  private static final LTMessageEntity_.LTMessageEntityIdGetter ID_GETTER = LTMessageEntity_.__ID_GETTER;

  private static final int __ID_loginUserId = LTMessageEntity_.loginUserId.id;
  private static final int __ID_chatId = LTMessageEntity_.chatId.id;
  private static final int __ID_groupId = LTMessageEntity_.groupId.id;
  private static final int __ID_msgId = LTMessageEntity_.msgId.id;
  private static final int __ID_senderId = LTMessageEntity_.senderId.id;
  private static final int __ID_senderAvatar = LTMessageEntity_.senderAvatar.id;
  private static final int __ID_senderNickName = LTMessageEntity_.senderNickName.id;
  private static final int __ID_friendRemark = LTMessageEntity_.friendRemark.id;
  private static final int __ID_nameCard = LTMessageEntity_.nameCard.id;
  private static final int __ID_msgType = LTMessageEntity_.msgType.id;
  private static final int __ID_content = LTMessageEntity_.content.id;
  private static final int __ID_data = LTMessageEntity_.data.id;
  private static final int __ID_isSelf = LTMessageEntity_.isSelf.id;
  private static final int __ID_isPeerRead = LTMessageEntity_.isPeerRead.id;
  private static final int __ID_msgStatus = LTMessageEntity_.msgStatus.id;
  private static final int __ID_isGroup = LTMessageEntity_.isGroup.id;
  private static final int __ID_msgTime = LTMessageEntity_.msgTime.id;
  private static final int __ID_dataPath = LTMessageEntity_.dataPath.id;
  private static final int __ID_dataUri = LTMessageEntity_.dataUri.id;
  private static final int __ID_imgWidth = LTMessageEntity_.imgWidth.id;
  private static final int __ID_imgHeight = LTMessageEntity_.imgHeight.id;
  private static final int __ID_groupTipsData = LTMessageEntity_.groupTipsData.id;
  private static final int __ID_elemTyp = LTMessageEntity_.elemTyp.id;

  public LTMessageEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LTMessageEntity_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(LTMessageEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(LTMessageEntity entity) {
    String loginUserId = entity.getLoginUserId();
    // In every string slot in this method, a null value is paired with property id 0 so the native
    // side skips it and the property stays unset.
    int __id1 = loginUserId != null ? __ID_loginUserId : 0;
    String chatId = entity.getChatId();
    int __id32 = chatId != null ? __ID_chatId : 0;
    String groupId = entity.getGroupId();
    int __id2 = groupId != null ? __ID_groupId : 0;
    String msgId = entity.getMsgId();
    int __id3 = msgId != null ? __ID_msgId : 0;

    // Strings go four per call because collect400000 has four string slots. The 14 strings fill
    // three such calls plus two slots of the collect313311 call.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, loginUserId, __id32, chatId, __id2, groupId, __id3, msgId);

    String senderId = entity.getSenderId();
    int __id4 = senderId != null ? __ID_senderId : 0;
    String senderAvatar = entity.getSenderAvatar();
    int __id5 = senderAvatar != null ? __ID_senderAvatar : 0;
    String senderNickName = entity.getSenderNickName();
    int __id21 = senderNickName != null ? __ID_senderNickName : 0;
    String friendRemark = entity.getFriendRemark();
    int __id22 = friendRemark != null ? __ID_friendRemark : 0;

    // The middle calls pass key 0 and flags 0: they only add values to the put that is already
    // open, and they neither start nor finish it.
    collect400000(cursor, 0, 0,
            __id4, senderId, __id5, senderAvatar, __id21, senderNickName, __id22, friendRemark);

    String nameCard = entity.getNameCard();
    int __id23 = nameCard != null ? __ID_nameCard : 0;
    String content = entity.getContent();
    int __id10 = content != null ? __ID_content : 0;
    String data = entity.getData();
    int __id11 = data != null ? __ID_data : 0;
    String dataPath = entity.getDataPath();
    int __id27 = dataPath != null ? __ID_dataPath : 0;

    collect400000(cursor, 0, 0,
            __id23, nameCard, __id10, content, __id11, data, __id27, dataPath);

    String dataUri = entity.getDataUri();
    int __id30 = dataUri != null ? __ID_dataUri : 0;
    String groupTipsData = entity.getGroupTipsData();
    int __id31 = groupTipsData != null ? __ID_groupTipsData : 0;

    // The third and fourth string slots and the byte-array slot are unused (0, null). msgStatus,
    // msgTime and msgType fill the three long slots, while imgWidth, imgHeight and elemTyp fill
    // the three int slots. The trailing zeros leave the float and double slots empty.
    collect313311(cursor, 0, 0,
            __id30, dataUri, __id31, groupTipsData, 0, null, 0, null,
            __ID_msgStatus, entity.getMsgStatus(),
            __ID_msgTime, entity.getMsgTime(),
            __ID_msgType, entity.getMsgType(),
            __ID_imgWidth, entity.getImgWidth(),
            __ID_imgHeight, entity.getImgHeight(),
            __ID_elemTyp, entity.getElemTyp(),
            0, 0, 0, 0);

    // Booleans are sent as longs, 1 for true and 0 for false, and the fourth long slot is unused.
    // Passing entity.id here means an id of 0 inserts a new object with a fresh id, and a nonzero
    // id replaces that object.
    long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
            __ID_isSelf, entity.isSelf() ? 1 : 0,
            __ID_isPeerRead, entity.isPeerRead() ? 1 : 0,
            __ID_isGroup, entity.isGroup() ? 1 : 0,
            0, 0);
    // Keeping the assigned id on the entity lets a later put of the same instance update the
    // object instead of inserting a duplicate.
    entity.id = __assignedId;
    return __assignedId;
  }

  static final class Factory implements CursorFactory<LTMessageEntity> {
    @Override
    public Cursor<LTMessageEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new LTMessageEntityCursor(tx, cursor, boxStore);
    }
  }
}
