/*
 * Replacement for the Tencent IM SDK: offline push settings of a message (not used: no pushes are sent).
 */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
