/*
 * Replacement for Tencent TUIKit: an EventBus event of the chat screens: a code, a text content and, for media clicks, the
 * message, its media type (0 file, 1 image, 2 video) and file name and size.
 */
package com.tencent.qcloud.tim.uikit.modules.event;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatEvent {
    private final int code;
    private String content;
    private MessageInfo messageInfo;
    private int mediaType;
    private String fileName;
    private long fileSize;
    private int action;

    public ChatEvent(int code) {
        this.code = code;
    }

    public ChatEvent(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public ChatEvent(int code, MessageInfo messageInfo) {
        this.code = code;
        this.messageInfo = messageInfo;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
