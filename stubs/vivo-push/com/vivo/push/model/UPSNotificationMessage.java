// Stand-in for vivo push SDK (com.vivo.push): a notification message.
package com.vivo.push.model;

public class UPSNotificationMessage implements java.io.Serializable {

    private long msgId;
    private String title;
    private String content;

    @Override
    public String toString() {
        return "UPSNotificationMessage{msgId=" + msgId + ", title='" + title + "', content='" + content + "'}";
    }
}
