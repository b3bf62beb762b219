package com.stone.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.stone.app.ApplicationStone;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmaps: load, save, and shrink photos before upload.
 */
public class GCImageUtils {

    /** Longest side a photo keeps when it is shrunk for upload. */
    public static final int MAX_SIDE = 1920;

    public static Bitmap getBitmapFromResID(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap getBitmapFromFile(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    /** Writes the bitmap as JPEG, or PNG when the path ends with .png; true when written. */
    public static boolean SaveBitmapToSD(Context context, Bitmap bitmap, String filePath) {
        if (bitmap == null || filePath == null)
            return false;
        FileOutputStream out = null;
        try {
            GCFileUtils.checkAndMakeDir(filePath);
            out = new FileOutputStream(filePath);
            Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 90, out);
            out.flush();
            GCFileUtils.scanMediaFileDataBase(context, filePath);
            return true;
        } catch (Exception e) {
            GCLogUtils.e(e);
            return false;
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Writes a copy of the image whose longest side is at most MAX_SIDE. */
    public static boolean SaveBitmapToSDCardByMaxSize_WH(Context context, String sourcePath, String targetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (side / sample > MAX_SIDE)
            sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null)
            return false;
        return SaveBitmapToSD(context, bitmap, targetPath);
    }

    /** A shrunk copy of a photo in the temp folder; the original path when it cannot be made. */
    public static String compressUploadPhoto(Context context, String filePath) {
        String target = ApplicationStone.getInstance().getAppTempPath() + "upload_" + new File(filePath).getName();
        if (!target.toLowerCase().endsWith(".png") && !target.toLowerCase().endsWith(".jpg"))
            target = target + ".jpg";
        return SaveBitmapToSDCardByMaxSize_WH(context, filePath, target) ? target : filePath;
    }
}
