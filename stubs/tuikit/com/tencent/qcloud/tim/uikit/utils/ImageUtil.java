/*
 * Replacement for Tencent TUIKit: image helpers.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtil {
    public static Bitmap getBitmapFormPath(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
