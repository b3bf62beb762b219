/*
 * Reads and writes the system primary clip through the application instance's ClipboardManager.
 * Each copy method replaces the whole clip with a single item labelled "uri", "intent" or "text".
 * The getters read only the first item and return null for a URI or intent, or "" for text, when
 * the clip is absent or empty or an exception is caught. copyUri and copyIntent catch nothing,
 * while the other methods print any exception and carry on.
 */
package com.stone.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.stone.app.ApplicationStone;

public class GCClipboardManagerUtils {

  /**
   * 需要传入 uri
   */
  public static void copyUri(Uri uri) {
    ClipboardManager cm = (ClipboardManager) ApplicationStone.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    // Passes the content resolver so the clip can carry the URI's MIME type.
    ClipData cd = ClipData.newUri(ApplicationStone.getInstance().getContentResolver(), "uri", uri);
    cm.setPrimaryClip(cd);
  }

  public static Uri getUri() {
    Uri uri = null;
    try {
      ClipboardManager cm = (ClipboardManager) ApplicationStone.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData cd = cm.getPrimaryClip();
      if (cd != null && cd.getItemCount() > 0) {
        // Returns null when the first item holds text or an intent instead of a URI.
        uri = cd.getItemAt(0).getUri();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return uri;
  }

  /**
   * 复制 意图
   */
  public static void copyIntent(Intent intent) {
    ClipboardManager cm = (ClipboardManager) ApplicationStone.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData cd = ClipData.newIntent("intent", intent);
    cm.setPrimaryClip(cd);
  }

  /**
   * 获取 意图
   */
  public static Intent getIntent() {
    // Unlike getUri, the service lookup sits outside the try, so a failure there is not caught.
    ClipboardManager cm = (ClipboardManager) ApplicationStone.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    Intent intent = null;
    try {
      ClipData cd = cm.getPrimaryClip();
      if (cd != null && cd.getItemCount() > 0) {
        intent = cd.getItemAt(0).getIntent();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return intent;
  }

  /**
   * 复制文本
   */
  public static void copyText(CharSequence text) {
    try {
      ClipboardManager cm = (ClipboardManager) ApplicationStone.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData cd = ClipData.newPlainText("text", text);
      cm.setPrimaryClip(cd);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 获取复制的文本
   */
  public static CharSequence getText() {
    try {
      ClipboardManager cm = (ClipboardManager) ApplicationStone.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData cd = cm.getPrimaryClip();
      if (cd != null && cd.getItemCount() > 0) {
        // coerceToText also turns URI and intent items into text, so non-text clips still yield a
        // value.
        return cd.getItemAt(0).coerceToText(ApplicationStone.getInstance());
      } else {
        return "";
      }
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * 清除 文本剪贴板的内容
   */
  public static void removeText() {
    try {
      ClipboardManager cm = (ClipboardManager) ApplicationStone.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
      // Replaces the clip with an empty text item instead of removing it, so getText afterwards
      // returns "".
      ClipData cd = ClipData.newPlainText("text", "");
      cm.setPrimaryClip(cd);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
