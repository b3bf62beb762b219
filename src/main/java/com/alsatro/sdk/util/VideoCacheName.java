package com.alsatro.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The cache file name of a video URL: the MD5 of the URL in hex ("" when the URL is null).
 */
public class VideoCacheName {

    public static String fromUrl(String url) {
        if (url == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
