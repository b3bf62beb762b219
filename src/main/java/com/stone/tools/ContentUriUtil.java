package com.stone.tools;

import android.content.Context;
import android.net.Uri;

/**
 * Older name of the Uri helper; hands every call on to GCContentUriUtil.
 */
public class ContentUriUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        return GCContentUriUtil.getRealPathFromUri(context, uri);
    }
}
