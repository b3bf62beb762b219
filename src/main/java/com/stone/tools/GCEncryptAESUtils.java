package com.stone.tools;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of request and response bodies (AES/ECB/PKCS5Padding, Base64 without line
 * breaks). A key that is not 16, 24 or 32 bytes long is replaced by the first 16 bytes of its MD5.
 */
public class GCEncryptAESUtils {

    private static SecretKeySpec getKey(String key) throws Exception {
        byte[] bytes = key.getBytes("UTF-8");
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32)
            bytes = Arrays.copyOf(MessageDigest.getInstance("MD5").digest(bytes), 16);
        return new SecretKeySpec(bytes, "AES");
    }

    public static String encrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            GCLogUtils.e(e);
            return "";
        }
    }

    public static String decrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(key));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            GCLogUtils.e(e);
            return "";
        }
    }
}
