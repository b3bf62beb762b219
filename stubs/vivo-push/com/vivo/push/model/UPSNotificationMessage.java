// Stand-in for vivo push SDK (com.vivo.push): a notification message.
package com.vivo.push.model;

public class UPSNotificationMessage {

    private long msgId;
    private String title;
    private String content;

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{msgId=" + msgId + ", title='" + title + "', content='" + content + "'}";
    }
}
