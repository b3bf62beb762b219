/*
 * Describes the database schema to ObjectBox and provides a store builder that carries it. builder
 * serializes the model from getModel and registers the meta instance of each of the eight
 * entities. getModel records the last-used entity, index and relation ids, then calls one build
 * method per entity. Each build method declares its entity, then its properties with type codes
 * and id/uid pairs, and closes with entityDone. The native store uses these id/uid pairs to match
 * the model against stored data.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
  /**
   * Returns the builder without building it, so callers can still set options such as a directory
   * before calling build.
   */
  public static BoxStoreBuilder builder() {
    // The schema bytes describe the stored layout, while the meta instances registered below
    // supply the property info and cursor factories used at runtime.
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(LTContactsEntity_.__INSTANCE);
    builder.entity(LTConversationEntity_.__INSTANCE);
    builder.entity(LTDeleteMessageEntity_.__INSTANCE);
    builder.entity(LTFriendEntity_.__INSTANCE);
    builder.entity(LTFriendRequestEntity_.__INSTANCE);
    builder.entity(LTGroupInfoEntity_.__INSTANCE);
    builder.entity(LTGroupMemberEntity_.__INSTANCE);
    builder.entity(LTMessageEntity_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
  // lastEntityId names the highest entity id, 9, and its uid matches LTDeleteMessageEntity's
  // below. Entity ids in use are 1 to 9 except 6, so a new entity takes id 10 with a fresh uid.
  modelBuilder.lastEntityId(9, 6460695972525230925L);
  // Zero ids and uids here mean that no entity in this model declares an index or a relation.
  modelBuilder.lastIndexId(0, 0L);
  modelBuilder.lastRelationId(0, 0L);
    // Each build method closes its entity with entityDone before the next one opens a new entity.
    buildEntityLTContactsEntity(modelBuilder);
    buildEntityLTConversationEntity(modelBuilder);
    buildEntityLTDeleteMessageEntity(modelBuilder);
    buildEntityLTFriendEntity(modelBuilder);
    buildEntityLTFriendRequestEntity(modelBuilder);
    buildEntityLTGroupInfoEntity(modelBuilder);
    buildEntityLTGroupMemberEntity(modelBuilder);
    buildEntityLTMessageEntity(modelBuilder);
    return modelBuilder.build();
  }

  /**
   * lastPropertyId must repeat the highest property id and its uid. For LTContactsEntity that is
   * loginUserId with id 7, even though it is listed second.
   */
  private static void buildEntityLTContactsEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTContactsEntity");
    entityBuilder.id(1, 768793245625257467L).lastPropertyId(7, 2824216749197830803L);
    // Entity flag 1 is ObjectBox's flag for creating objects through the no-argument constructor.
    entityBuilder.flags(1);
    // The second argument of property is the ObjectBox type code: this file uses 1 Bool, 5 Int, 6
    // Long, 8 Double and 9 String. Property flag 1 marks the long id property.
    entityBuilder.property("id", 6).id(1, 8641141178492058754L).flags(1);
    entityBuilder.property("loginUserId", 9).id(7, 2824216749197830803L);
    entityBuilder.property("email", 9).id(2, 5026200661656957722L);
    entityBuilder.property("phoneNumber", 9).id(3, 1293225359715600949L);
    entityBuilder.property("username", 9).id(4, 3530012318888277377L);
    entityBuilder.property("isCADUser", 1).id(5, 2988248977021612531L);
    entityBuilder.property("isFriend", 1).id(6, 4263788598604623010L);
    entityBuilder.entityDone();
  }

  private static void buildEntityLTConversationEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTConversationEntity");
    // Property id 15 is unused. chatId holds the highest id, 16, which lastPropertyId repeats even
    // though chatId is listed fourth.
    entityBuilder.id(4, 4453100282377334239L).lastPropertyId(16, 5637228387111599797L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 5113839616246380656L).flags(1);
    entityBuilder.property("loginUserId", 9).id(2, 8902328350876160886L);
    entityBuilder.property("conversationId", 9).id(3, 4896388942801390483L);
    entityBuilder.property("chatId", 9).id(16, 5637228387111599797L);
    entityBuilder.property("senderId", 9).id(11, 3040552533547024184L);
    entityBuilder.property("senderName", 9).id(4, 7656942360403023529L);
    entityBuilder.property("senderAvatar", 9).id(5, 3696448564519691223L);
    entityBuilder.property("lastMsgId", 9).id(6, 7946250889217637018L);
    entityBuilder.property("lastMsgContent", 9).id(7, 1106962232643591229L);
    // lastSendTime is stored as a long; conversationType and unreadCount are ints.
    entityBuilder.property("lastSendTime", 6).id(8, 1705971224195485102L);
    entityBuilder.property("conversationType", 5).id(9, 8701019964057870327L);
    entityBuilder.property("conversationName", 9).id(10, 1707251544904496539L);
    entityBuilder.property("groupCardName", 9).id(12, 1151842987223740614L);
    entityBuilder.property("unreadCount", 5).id(13, 6702995984023349067L);
    entityBuilder.property("isGroup", 1).id(14, 92300083211802204L);
    entityBuilder.entityDone();
  }

  private static void buildEntityLTDeleteMessageEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTDeleteMessageEntity");
    // Entity id 9 is the one lastEntityId names in getModel. Property id 4 is unused, and msgId
    // with id 5 is the highest.
    entityBuilder.id(9, 6460695972525230925L).lastPropertyId(5, 8115499169198914953L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1570913523324955687L).flags(1);
    entityBuilder.property("loginUserId", 9).id(2, 4072902445561565276L);
    entityBuilder.property("chatId", 9).id(3, 3147097197346409392L);
    entityBuilder.property("msgId", 9).id(5, 8115499169198914953L);
    entityBuilder.entityDone();
  }

  private static void buildEntityLTFriendEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTFriendEntity");
    // LTFriendEntity uses property ids 1 to 14 without gaps, and companyUserName, the last one, is
    // the id lastPropertyId repeats.
    entityBuilder.id(2, 8393684274138519515L).lastPropertyId(14, 252433361884292095L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 5721168164434068250L).flags(1);
    entityBuilder.property("loginUserId", 9).id(2, 7057868417775867618L);
    entityBuilder.property("friendId", 9).id(3, 6093245674763259945L);
    entityBuilder.property("email", 9).id(4, 8731772869818855473L);
    entityBuilder.property("phoneNumber", 9).id(5, 5153809195642066477L);
    entityBuilder.property("userAvatar", 9).id(6, 1997176586457576266L);
    entityBuilder.property("remarkName", 9).id(7, 84813758558973896L);
    entityBuilder.property("nickName", 9).id(8, 3120757249873394287L);
    entityBuilder.property("isFriend", 1).id(9, 1602789084264948256L);
    entityBuilder.property("isColleague", 1).id(10, 480923532774466688L);
    entityBuilder.property("companyName", 9).id(11, 2258046014530392184L);
    entityBuilder.property("isCompany", 1).id(12, 3191392313028755686L);
    // companyId is an int, while the other non-boolean fields apart from id are strings.
    entityBuilder.property("companyId", 5).id(13, 6537942670124744685L);
    entityBuilder.property("companyUserName", 9).id(14, 252433361884292095L);
    entityBuilder.entityDone();
  }

  private static void buildEntityLTFriendRequestEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTFriendRequestEntity");
    // Property id 7 is unused here, and addTime with id 9 is the highest.
    entityBuilder.id(5, 4163967530970200054L).lastPropertyId(9, 9084449173385222466L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 4211022906461853109L).flags(1);
    entityBuilder.property("loginUserId", 9).id(2, 2803388006903220156L);
    entityBuilder.property("nickName", 9).id(3, 6700825486829005369L);
    entityBuilder.property("userId", 9).id(4, 4399380678012572171L);
    entityBuilder.property("userAvatar", 9).id(5, 1692451199224530504L);
    entityBuilder.property("note", 9).id(6, 4749448728607348530L);
    // agree is stored as a long, not a boolean.
    entityBuilder.property("agree", 6).id(8, 6211942867621702604L);
    entityBuilder.property("addTime", 6).id(9, 9084449173385222466L);
    entityBuilder.entityDone();
  }

  private static void buildEntityLTGroupInfoEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTGroupInfoEntity");
    // thirdGroupId has the highest id, 11, even though it is declared third.
    entityBuilder.id(3, 8895210305537827141L).lastPropertyId(11, 3334026897156283801L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 5316613474547783895L).flags(1);
    entityBuilder.property("loginUserId", 9).id(2, 3207035793532428280L);
    entityBuilder.property("thirdGroupId", 9).id(11, 3334026897156283801L);
    entityBuilder.property("groupId", 9).id(3, 2764364503386794576L);
    entityBuilder.property("groupName", 9).id(4, 8025379387578193508L);
    entityBuilder.property("groupAvatar", 9).id(5, 4610803489854661607L);
    // groupRole is a long, memberCount an int and groupSpace a double.
    entityBuilder.property("groupRole", 6).id(6, 2920298939764141649L);
    entityBuilder.property("notice", 9).id(7, 3089847235481865467L);
    entityBuilder.property("memberCount", 5).id(8, 1293205800129289190L);
    entityBuilder.property("groupRemarkName", 9).id(9, 8117393754910323207L);
    entityBuilder.property("groupSpace", 8).id(10, 7693673599442137430L);
    entityBuilder.entityDone();
  }

  private static void buildEntityLTGroupMemberEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTGroupMemberEntity");
    // lastPropertyId is 12, but the highest id declared below is 11 (thirdGroupId). So id 12 is
    // reserved, and a new property must take 13.
    entityBuilder.id(8, 796587015775039484L).lastPropertyId(12, 4770675100674869151L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 999190604804820046L).flags(1);
    entityBuilder.property("loginUserId", 9).id(2, 5998984167818435115L);
    entityBuilder.property("groupId", 9).id(3, 7134407005343440415L);
    entityBuilder.property("thirdGroupId", 9).id(11, 4113902530103999121L);
    entityBuilder.property("memberUserId", 9).id(4, 7290179480485372171L);
    entityBuilder.property("nickName", 9).id(5, 8482638360234337941L);
    entityBuilder.property("userAvatar", 9).id(6, 3201728088720076094L);
    entityBuilder.property("groupRemarkName", 9).id(7, 5298676719463664761L);
    // cadPermissionRole, groupRole and joinTime are longs, matching the three long slots that
    // LTGroupMemberEntityCursor.put fills.
    entityBuilder.property("cadPermissionRole", 6).id(8, 7864527202863331734L);
    entityBuilder.property("groupRole", 6).id(9, 5689487466572203725L);
    entityBuilder.property("joinTime", 6).id(10, 3483774665695332395L);
    entityBuilder.entityDone();
  }

  private static void buildEntityLTMessageEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTMessageEntity");
    // LTMessageEntity reaches property id 33 with elemTyp, and ids 3, 8, 12 to 14 and 17 to 20 are
    // unused.
    entityBuilder.id(7, 7285920718654624952L).lastPropertyId(33, 8914581569195878733L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 5419223664361485332L).flags(1);
    entityBuilder.property("loginUserId", 9).id(2, 7790690065684272593L);
    entityBuilder.property("chatId", 9).id(32, 6732458934395216444L);
    entityBuilder.property("groupId", 9).id(4, 1430668461883336154L);
    entityBuilder.property("msgId", 9).id(5, 6855908883453954849L);
    entityBuilder.property("senderId", 9).id(6, 3536727217548122972L);
    entityBuilder.property("senderAvatar", 9).id(7, 549586175907818991L);
    entityBuilder.property("senderNickName", 9).id(21, 1486334986609062486L);
    entityBuilder.property("friendRemark", 9).id(22, 3753253272109971388L);
    entityBuilder.property("nameCard", 9).id(23, 1968090981763041764L);
    // msgType is declared as an int, yet LTMessageEntityCursor.put passes it in one of
    // collect313311's long slots alongside msgStatus and msgTime.
    entityBuilder.property("msgType", 5).id(9, 3461946367100178778L);
    entityBuilder.property("content", 9).id(10, 4824930947147988175L);
    entityBuilder.property("data", 9).id(11, 1153486742069533346L);
    // isSelf, isPeerRead and isGroup are the booleans that LTMessageEntityCursor.put sends as 1 or
    // 0 through collect004000.
    entityBuilder.property("isSelf", 1).id(15, 5492170813847213215L);
    entityBuilder.property("isPeerRead", 1).id(16, 7346944273854875660L);
    entityBuilder.property("msgStatus", 6).id(24, 6888654584099438978L);
    entityBuilder.property("isGroup", 1).id(25, 7784647216875887834L);
    entityBuilder.property("msgTime", 6).id(26, 3695231077147199219L);
    entityBuilder.property("dataPath", 9).id(27, 6954454694867104600L);
    entityBuilder.property("dataUri", 9).id(30, 8229029303721497243L);
    entityBuilder.property("imgWidth", 5).id(28, 7593604836139714293L);
    entityBuilder.property("imgHeight", 5).id(29, 249769602362297153L);
    entityBuilder.property("groupTipsData", 9).id(31, 246032454030887048L);
    entityBuilder.property("elemTyp", 5).id(33, 8914581569195878733L);
    entityBuilder.entityDone();
  }
}
