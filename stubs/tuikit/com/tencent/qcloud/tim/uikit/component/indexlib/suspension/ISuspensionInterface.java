/*
 * Replacement for Tencent TUIKit: an item of an indexed list that may show a section header.
 */
package com.tencent.qcloud.tim.uikit.component.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
