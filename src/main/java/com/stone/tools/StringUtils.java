package com.stone.tools;

/**
 * Older name of the string helper; hands every call on to GCStringUtils.
 */
public class StringUtils {

    public static String getMD5String(String str) {
        return GCStringUtils.getMD5String(str);
    }

    public static boolean hasChinese(String str) {
        return GCStringUtils.hasChinese(str);
    }

    public static String filterAlphabetAndNumAndChinese(String str) {
        return GCStringUtils.filterAlphabetAndNumAndChinese(str);
    }
}
