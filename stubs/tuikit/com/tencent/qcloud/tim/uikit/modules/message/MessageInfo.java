/*
 * Replacement for Tencent TUIKit: one chat message as the screens show it. msgType is one of the
 * MSG_TYPE_ values; extra holds the text shown (the text, or "[File]" and the like); dataPath the
 * local file of a file, image or video message; timMessage the IM message it came from.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTCustomEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFaceEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFileEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTImageEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTSoundEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTVideoEntity;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    public static final int MSG_TYPE_MIME = 0x1;
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_AUDIO = 0x30;
    public static final int MSG_TYPE_VIDEO = 0x40;
    public static final int MSG_TYPE_FILE = 0x50;
    public static final int MSG_TYPE_LOCATION = 0x60;
    public static final int MSG_TYPE_CUSTOM_FACE = 0x70;
    public static final int MSG_TYPE_CUSTOM = 0x80;
    public static final int MSG_TYPE_TIPS = 0x100;
    public static final int MSG_TYPE_GROUP_CREATE = 0x101;
    public static final int MSG_TYPE_GROUP_DELETE = 0x102;
    public static final int MSG_TYPE_GROUP_JOIN = 0x103;
    public static final int MSG_TYPE_GROUP_QUITE = 0x104;
    public static final int MSG_TYPE_GROUP_KICK = 0x105;
    public static final int MSG_TYPE_GROUP_MODIFY_NAME = 0x106;
    public static final int MSG_TYPE_GROUP_MODIFY_NOTICE = 0x107;

    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_DELETE = 4;
    public static final int MSG_STATUS_DOWNLOADING = 4;
    public static final int MSG_STATUS_UN_DOWNLOAD = 5;
    public static final int MSG_STATUS_DOWNLOADED = 6;
    public static final int MSG_STATUS_REVOKE = 275;
    private String id;
    private String fromUser;
    private String sender;
    private String nickName;
    private String friendRemark;
    private String nameCard;
    private String groupNameCard;
    private String avatar;
    private boolean group;
    private boolean self;
    private boolean peerRead;
    private boolean read;
    private int status;
    private int msgType;
    private long msgTime;
    private Object extra;
    private String dataPath;
    private transient android.net.Uri dataUri;
    private int imgWidth;
    private int imgHeight;
    private transient V2TIMMessage timMessage;
    private LTFileEntity ltFileEntity;
    private LTSoundEntity ltSoundEntity;
    private LTFaceEntity ltFaceEntity;
    private LTCustomEntity ltCustomEntity;
    private LTImageEntity ltImageEntity;
    private LTVideoEntity ltVideoEntity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getGroupNameCard() {
        return groupNameCard;
    }

    public void setGroupNameCard(String groupNameCard) {
        this.groupNameCard = groupNameCard;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public android.net.Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(android.net.Uri dataUri) {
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

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public LTFileEntity getLtFileEntity() {
        return ltFileEntity;
    }

    public void setLtFileEntity(LTFileEntity ltFileEntity) {
        this.ltFileEntity = ltFileEntity;
    }

    public LTSoundEntity getLtSoundEntity() {
        return ltSoundEntity;
    }

    public void setLtSoundEntity(LTSoundEntity ltSoundEntity) {
        this.ltSoundEntity = ltSoundEntity;
    }

    public LTFaceEntity getLtFaceEntity() {
        return ltFaceEntity;
    }

    public void setLtFaceEntity(LTFaceEntity ltFaceEntity) {
        this.ltFaceEntity = ltFaceEntity;
    }

    public LTCustomEntity getLtCustomEntity() {
        return ltCustomEntity;
    }

    public void setLtCustomEntity(LTCustomEntity ltCustomEntity) {
        this.ltCustomEntity = ltCustomEntity;
    }

    public LTImageEntity getLtImageEntity() {
        return ltImageEntity;
    }

    public void setLtImageEntity(LTImageEntity ltImageEntity) {
        this.ltImageEntity = ltImageEntity;
    }

    public LTVideoEntity getLtVideoEntity() {
        return ltVideoEntity;
    }

    public void setLtVideoEntity(LTVideoEntity ltVideoEntity) {
        this.ltVideoEntity = ltVideoEntity;
    }
}
