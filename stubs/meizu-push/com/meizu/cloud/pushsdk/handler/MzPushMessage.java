// Stand-in for Meizu push SDK (com.meizu.cloud.pushsdk): a pushed notification message.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage implements java.io.Serializable {

    private String title;
    private String content;
    private String selfDefineContentString;

    @Override
    public String toString() {
        return "MzPushMessage{title='" + title + "', content='" + content + "', selfDefineContentString='"
                + selfDefineContentString + "'}";
    }
}
