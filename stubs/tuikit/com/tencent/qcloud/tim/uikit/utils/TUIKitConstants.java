/*
 * Replacement for Tencent TUIKit: constants and text helpers of the UI kit.
 */
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    /** Group tips text in bold HTML, as the UI kit shows member names. */
    public static String covert2HTMLString(String original) {
        return "\"<font color=\"#5B6B92\">" + original + "</font>\"";
    }
}
