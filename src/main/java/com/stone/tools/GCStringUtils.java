package com.stone.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * String checks and conversions of the app.
 */
public class GCStringUtils {

    private static final Random RANDOM = new Random();

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /** Lower-case hex MD5 (32 characters) of the UTF-8 bytes; "" when str is null. */
    public static String getMD5String(String str) {
        if (str == null)
            return "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            GCLogUtils.e(e);
            return "";
        }
    }

    /** The middle 16 characters of the 32-character MD5. */
    public static String getMD5String16(String str) {
        String md5 = getMD5String(str);
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }

    /** Number of non-overlapping occurrences of sub in str. */
    public static int getSubStringCount2(String str, String sub) {
        if (str == null || sub == null || sub.length() == 0)
            return 0;
        int count = 0;
        int index = 0;
        while ((index = str.indexOf(sub, index)) != -1) {
            count++;
            index += sub.length();
        }
        return count;
    }

    public static int getSubStringCount(String str, String sub) {
        return getSubStringCount2(str, sub);
    }

    public static boolean isDouble(String str) {
        if (isEmpty(str))
            return false;
        try {
            Double.parseDouble(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True when str holds only the digits 0-9 (at least one). */
    public static boolean isDigital(String str) {
        if (str == null)
            return false;
        return Pattern.matches("[0-9]+", str.trim());
    }

    /** Letters and digits only, no spaces, length from min to max. */
    public static boolean checkPasswordFormat(String str, int min, int max) {
        if (str == null)
            return false;
        if (str.length() < min || str.length() > max)
            return false;
        return Pattern.matches("[A-Za-z0-9]+", str);
    }

    public static boolean isMobile(String str) {
        return str != null && Pattern.matches("^1[3-9]\\d{9}$", str.trim());
    }

    public static boolean isEmail(String str) {
        return str != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", str.trim());
    }

    /** True when str holds a character that a file name may not hold. */
    public static boolean isContainsSpecialCharacters(String str) {
        if (str == null)
            return false;
        return Pattern.compile("[\\\\/:*?\"<>|]").matcher(str).find();
    }

    /** A random int from min to max, both included. */
    public static int getRandomInt(int min, int max) {
        if (max <= min)
            return min;
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static String getURLEncoder_String(String str) {
        if (str == null)
            return "";
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    public static String getURLDecoder_String(String str) {
        if (str == null)
            return "";
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    public static boolean checkPathIsMP4(String path) {
        return path != null && path.toLowerCase().endsWith(".mp4");
    }

    public static boolean hasChinese(String str) {
        return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    /** Keeps only letters, digits and Chinese characters. */
    public static String filterAlphabetAndNumAndChinese(String str) {
        if (str == null)
            return "";
        return str.replaceAll("[^A-Za-z0-9\\u4e00-\\u9fa5]", "");
    }
}
