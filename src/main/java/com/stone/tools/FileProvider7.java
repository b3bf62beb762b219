package com.stone.tools;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Older name of the file Uri helper; hands every call on to GCFileProvider7.
 */
public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        return GCFileProvider7.getUriForFile(context, file);
    }
}
