/*
 * Wraps Android's Base64 to convert between strings, byte arrays and Base64 text; the encoders use
 * NO_WRAP so output has no line breaks, and the decoders use DEFAULT.
 */
package com.stone.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class GCBase64Utils {

  /**
   * base64 字符串<br>
   * 转字符串
   */
  public static String base64ToStr(String base64) {
    // Builds the string with the platform default charset, while strToBase64 encodes with explicit
    // UTF-8.
    return new String(Base64.decode(base64, Base64.DEFAULT));
  }

  /**
   * 获取字节数组的 base64<br>
   * 不换行
   */
  public static String encode(byte[] input) {
    return Base64.encodeToString(input, Base64.NO_WRAP);
  }

  public static byte[] decode(String base64) {
    return Base64.decode(base64, Base64.DEFAULT);
  }

  /**
   * 字符串 转 base64
   */
  public static String strToBase64(String str) {
    return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }

}
