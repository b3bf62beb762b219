/*
 * Passes each call unchanged to GCImageUtils, or for media scanning to GCFileUtils, so callers get
 * the same bitmap, return value and side effects as calling those directly.
 */
package com.stone.tools;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Older name of the bitmap helper; hands every call on to GCImageUtils.
 */
public class ImageUtils {

    public static Bitmap getBitmapFromResID(Context context, int resId) {
        return GCImageUtils.getBitmapFromResID(context, resId);
    }

    public static boolean SaveBitmapToSD(Context context, Bitmap bitmap, String filePath) {
        return GCImageUtils.SaveBitmapToSD(context, bitmap, filePath);
    }

    public static void scanRefreshMediaFileDataBase(Context context, String filePath) {
        GCFileUtils.scanMediaFileDataBase(context, filePath);
    }
}
