/*
 * Replacement for Tencent TUIKit: the app's custom message, sent as JSON: msgType 0 a drawing command, 1 a drawing file, 2 a
 * group notice (subType), 3 drawing info; data holds the details.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import java.io.Serializable;

public class MessageCustom implements Serializable {
    private int msgType;
    private MessageData data;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public MessageData getData() {
        return data;
    }

    public void setData(MessageData data) {
        this.data = data;
    }

    public static class MessageData implements Serializable {
        private int subType;
        private String data;
        private String content;
        private String instruct;
        private int shouldShow;
        private String fromUserId;
        private String fromUserName;
        private int fileId;
        private String fileName;
        private String fileType;
        private long fileSize;
        private String fileRefId;
        private String fileMd5;

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInstruct() {
            return instruct;
        }

        public void setInstruct(String instruct) {
            this.instruct = instruct;
        }

        public int getShouldShow() {
            return shouldShow;
        }

        public void setShouldShow(int shouldShow) {
            this.shouldShow = shouldShow;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public int getFileId() {
            return fileId;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileRefId() {
            return fileRefId;
        }

        public void setFileRefId(String fileRefId) {
            this.fileRefId = fileRefId;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public void setFileMd5(String fileMd5) {
            this.fileMd5 = fileMd5;
        }
    }
}
