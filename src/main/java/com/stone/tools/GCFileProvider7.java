/*
 * Builds shareable Uris for the app's files and fills view intents with them. From Android 7 on,
 * where file Uris may not leave the app, it grants read access and, if asked, write access.
 */
package com.stone.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uris for the app's files to hand to other apps: a FileProvider content Uri from Android 7 on
 * (authority "<package>.fileprovider"), a file Uri before.
 */
public class GCFileProvider7 {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // FileProvider throws for a file outside its configured paths; the file Uri below
                // is then used instead.
                return FileProvider.getUriForFile(context, getAuthority(context), file);
            } catch (Exception e) {
                GCLogUtils.e(e);
            }
        }
        return Uri.fromFile(file);
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        intent.setDataAndType(getUriForFile(context, file), type);
        // Before Android 7 a file Uri needs no grant, so the flags are added only from N on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
