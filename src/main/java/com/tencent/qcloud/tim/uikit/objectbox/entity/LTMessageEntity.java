/*
 * Carries one stored chat message as a flat, mutable record: the ids of the logged-in user, chat,
 * group, message and sender, the sender's display fields, type codes, content, flags, and the
 * message element as a string in data. Each field has its own unchecked setter, so the object can
 * be filled in any order before it is put, and whatever is left unset stays null, 0 or false.
 * LTImageEntity, LTSoundEntity and LTVideoEntity are shapes kept in data, but this class only
 * stores the string and never parses it.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

/**
 * A chat message, kept locally for the record search. data holds the element (file, image,
 * sound, video, face or custom) as JSON.
 * Stored with ObjectBox; LTMessageEntity_ and LTMessageEntityCursor describe it to the store, whose
 * properties carry the field names.
 */
public class LTMessageEntity {
    /**
     * ObjectBox id: 0 until the entity is first put, then the id the store assigned.
     */
    public long id;

    /**
     * Unlike id, every field below is private and reached only through its accessors. Because the
     * store's properties carry the field names, renaming a field changes the property the store
     * sees.
     */
    private String loginUserId;
    private String chatId;
    private String groupId;
    private String msgId;
    private String senderId;
    private String senderAvatar;
    private String senderNickName;
    private String friendRemark;
    private String nameCard;
    private int msgType;
    private String content;
    /**
     * Nothing here parses data or checks it against msgType or elemTyp. Keeping these fields
     * consistent is left to the code that sets them.
     */
    private String data;
    /**
     * The accessors for the three boolean fields drop the "is" prefix (isSelf/setSelf,
     * isPeerRead/setPeerRead, isGroup/setGroup). Tools that go by JavaBeans accessors therefore
     * see properties named self, peerRead and group, while tools that go by fields see isSelf,
     * isPeerRead and isGroup.
     */
    private boolean isSelf;
    private boolean isPeerRead;
    /**
     * msgStatus and msgTime are longs, while msgType, elemTyp and the image sizes are ints; a
     * value outside int range can only be kept in the long fields.
     */
    private long msgStatus;
    private boolean isGroup;
    private long msgTime;
    private String dataPath;
    private String dataUri;
    private int imgWidth;
    private int imgHeight;
    private String groupTipsData;
    private int elemTyp;

    public long getId() {
        return id;
    }

    /**
     * An id of 0 makes the next put treat the entity as new and assign a fresh id. Resetting it
     * therefore stores a copy instead of overwriting the existing record.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public boolean isPeerRead() {
        return isPeerRead;
    }

    public void setPeerRead(boolean isPeerRead) {
        this.isPeerRead = isPeerRead;
    }

    public long getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(long msgStatus) {
        this.msgStatus = msgStatus;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getDataUri() {
        return dataUri;
    }

    public void setDataUri(String dataUri) {
        this.dataUri = dataUri;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getGroupTipsData() {
        return groupTipsData;
    }

    public void setGroupTipsData(String groupTipsData) {
        this.groupTipsData = groupTipsData;
    }

    public int getElemTyp() {
        return elemTyp;
    }

    public void setElemTyp(int elemTyp) {
        this.elemTyp = elemTyp;
    }
}
