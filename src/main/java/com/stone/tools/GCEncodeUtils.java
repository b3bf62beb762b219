/*
 * Encrypts the UTF-8 bytes of a string with DES in ECB mode and returns the Base64 text on one
 * line; any failure is logged and gives "".
 */
package com.stone.tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encoding of request values (DES/ECB/PKCS5Padding, Base64 without line breaks).
 */
public class GCEncodeUtils {

    public static String encodeByDES(String data, String key) {
        try {
            // DESKeySpec uses only the first 8 key bytes; a shorter key throws and so gives "".
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            GCLogUtils.e(e);
            return "";
        }
    }
}
