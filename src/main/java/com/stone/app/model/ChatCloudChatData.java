/*
 * Serializable pair of values, a double file size and an int hasChatRecord, with plain accessors;
 * toString labels its output CloudChatData rather than the class name.
 */
package com.stone.app.model;

import java.io.Serializable;

public class ChatCloudChatData implements Serializable {
    /**
     * Kept as a double, so fractional sizes are preserved.
     */
    private double fileSize;
    private int hasChatRecord;

    public double getFileSize() {
        return fileSize;
    }

    public int getHasChatRecord() {
        return hasChatRecord;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public void setHasChatRecord(int hasChatRecord) {
        this.hasChatRecord = hasChatRecord;
    }

    @Override
    public String toString() {
        return "CloudChatData{" +
                "fileSize=" + fileSize +
                ", hasChatRecord=" + hasChatRecord +
                '}';
    }
}
