package com.stone.tools;

/**
 * Older name of the log helper; hands every call on to GCLogUtils.
 */
public class LogUtils {

    public static void d(String msg) {
        GCLogUtils.d(msg);
    }

    public static void d(String tag, String msg) {
        GCLogUtils.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        GCLogUtils.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        GCLogUtils.e(tag, msg);
    }
}
