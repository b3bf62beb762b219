/*
 * Replacement for Tencent TUIKit: MD5 of a file.
 */
package com.tencent.qcloud.tim.uikit.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Utils {
    /** Lower-case hex MD5 of the file, or "" when it can't be read. */
    public static String getFileMD5String(String filePath) {
        try (InputStream in = new FileInputStream(new File(filePath))) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
