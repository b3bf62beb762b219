/*
 * Replacement for Tencent TUIKit: makes MessageInfo objects for sending (each with its IM message)
 * and turns received IM messages into MessageInfo.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTCustomEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFileEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTImageEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTVideoEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    private static MessageInfo outgoing(int msgType, V2TIMMessage timMessage, Object extra) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(msgType);
        info.setTimMessage(timMessage);
        info.setExtra(extra);
        info.setSelf(true);
        String me = V2TIMManager.getInstance().getLoginUser();
        info.setFromUser(me);
        info.setSender(me);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    private static String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.getPath();
    }

    public static MessageInfo buildTextMessage(String message) {
        return outgoing(MessageInfo.MSG_TYPE_TEXT, V2TIMManager.getMessageManager().createTextMessage(message), message);
    }

    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = outgoing(MessageInfo.MSG_TYPE_CUSTOM,
                V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)), "[Custom]");
        LTCustomEntity entity = new LTCustomEntity();
        entity.setData(data);
        info.setLtCustomEntity(entity);
        return info;
    }

    public static MessageInfo buildFileMessage(Uri fileUri) {
        String path = pathOf(fileUri);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        MessageInfo info = outgoing(MessageInfo.MSG_TYPE_FILE,
                V2TIMManager.getMessageManager().createFileMessage(path, file.getName()), "[File]");
        info.setDataPath(path);
        info.setDataUri(fileUri);
        LTFileEntity entity = new LTFileEntity();
        entity.setFileName(file.getName());
        entity.setPath(path);
        entity.setFileSize(file.length());
        info.setLtFileEntity(entity);
        return info;
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        String path = pathOf(uri);
        MessageInfo info = outgoing(MessageInfo.MSG_TYPE_IMAGE,
                V2TIMManager.getMessageManager().createImageMessage(path), "[Image]");
        info.setDataUri(uri);
        info.setDataPath(path);
        LTImageEntity entity = new LTImageEntity();
        entity.setPath(path);
        entity.setSize(path == null ? 0 : new File(path).length());
        info.setLtImageEntity(entity);
        return info;
    }

    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        MessageInfo info = outgoing(MessageInfo.MSG_TYPE_VIDEO,
                V2TIMManager.getMessageManager().createVideoMessage(videoPath, "mp4", (int) (duration / 1000), imgPath), "[Video]");
        info.setDataPath(imgPath);
        info.setDataUri(videoPath == null ? null : Uri.fromFile(new File(videoPath)));
        info.setImgWidth(width);
        info.setImgHeight(height);
        LTVideoEntity entity = new LTVideoEntity();
        entity.setVideoPath(videoPath);
        entity.setSnapshotPath(imgPath);
        entity.setSnapshotWidth(width);
        entity.setSnapshotHeight(height);
        entity.setDuration((int) (duration / 1000));
        info.setLtVideoEntity(entity);
        return info;
    }

    /** The MessageInfo of an IM message (sent or received), as seen by the logged-in user. */
    public static MessageInfo convertTIMMessage2MessageInfo(V2TIMMessage timMessage) {
        if (timMessage == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(timMessage);
        info.setId(timMessage.getMsgID());
        info.setFromUser(timMessage.getSender());
        info.setSender(timMessage.getSender());
        info.setNickName(timMessage.getNickName());
        info.setAvatar(timMessage.getFaceUrl());
        info.setGroup(timMessage.getGroupID() != null);
        info.setSelf(timMessage.isSelf());
        info.setRead(timMessage.isRead());
        info.setPeerRead(timMessage.isPeerRead());
        info.setMsgTime(timMessage.getTimestamp());
        info.setStatus(timMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                ? MessageInfo.MSG_STATUS_SEND_FAIL : timMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING
                ? MessageInfo.MSG_STATUS_SENDING : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        V2TIMFileElem fileElem = timMessage.getFileElem();
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(timMessage.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: {
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                String label = timMessage.getCustomElem().getDescription();
                info.setExtra(label == null || label.isEmpty() ? "[Custom]" : label);
                LTCustomEntity entity = new LTCustomEntity();
                entity.setData(new String(timMessage.getCustomElem().getData(), StandardCharsets.UTF_8));
                info.setLtCustomEntity(entity);
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE: {
                info.setMsgType(MessageInfo.MSG_TYPE_FILE);
                info.setExtra("[File]");
                info.setDataPath(fileElem.getPath());
                LTFileEntity entity = new LTFileEntity();
                entity.setFileName(fileElem.getFileName());
                entity.setPath(fileElem.getPath());
                entity.setFileSize(fileElem.getFileSize());
                info.setLtFileEntity(entity);
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: {
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[Image]");
                info.setDataPath(fileElem.getPath());
                LTImageEntity entity = new LTImageEntity();
                entity.setPath(fileElem.getPath());
                info.setLtImageEntity(entity);
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO: {
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setExtra("[Video]");
                info.setDataPath(fileElem.getSnapshotPath());
                if (fileElem.getPath() != null) {
                    info.setDataUri(Uri.fromFile(new File(fileElem.getPath())));
                }
                LTVideoEntity entity = new LTVideoEntity();
                entity.setVideoPath(fileElem.getPath());
                entity.setSnapshotPath(fileElem.getSnapshotPath());
                entity.setDuration(fileElem.getDuration());
                info.setLtVideoEntity(entity);
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS: {
                V2TIMGroupTipsElem tips = timMessage.getGroupTipsElem();
                info.setMsgType(tips.getType() == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED || tips.getType() == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT
                        ? MessageInfo.MSG_TYPE_GROUP_KICK : tips.getType() == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE
                        ? MessageInfo.MSG_TYPE_GROUP_MODIFY_NAME : MessageInfo.MSG_TYPE_GROUP_JOIN);
                String text = "";
                for (V2TIMGroupChangeInfo change : tips.getGroupChangeInfoList()) {
                    text = change.getValue();
                }
                info.setExtra(text);
                break;
            }
            default:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra("");
                break;
        }
        return info;
    }
}
