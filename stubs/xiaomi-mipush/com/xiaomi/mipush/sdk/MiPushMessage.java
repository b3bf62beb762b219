// Stand-in for Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): a pushed message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage implements java.io.Serializable {

    private String messageId;
    private String title;
    private String content;

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", title='" + title + "', content='" + content + "'}";
    }
}
