/*
 * Turns a Uri handed in by another app into a local path in up to three tries. File Uris and other
 * non-content schemes give Uri.getPath directly. A content Uri is queried once for a readable
 * _data path and for its display name. Failing that, its stream is copied into ApplicationStone's
 * temp folder through GCFileUtils. Errors at each step are logged and lead on to the next try, and
 * "" means none worked.
 */
package com.stone.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.stone.app.ApplicationStone;

import java.io.File;
import java.io.InputStream;

/**
 * The file behind a Uri from another app: a file Uri gives its path; a content Uri its data
 * column when it has one, else a copy of its content in the app's temp folder.
 */
public class GCContentUriUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null)
            return "";
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        // Schemes other than file and content (for example http) return the path part as it
        // stands, without any copy.
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex("_data");
                if (dataIndex >= 0) {
                    String data = cursor.getString(dataIndex);
                    // The data column is used only when the app can actually read that path;
                    // otherwise the code falls through to copying the content.
                    if (!TextUtils.isEmpty(data) && new File(data).canRead())
                        return data;
                }
                // The display name is kept only to name the copy below.
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0)
                    name = cursor.getString(nameIndex);
            }
        } catch (Exception e) {
            GCLogUtils.e(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Without a display name the last segment of the Uri names the copy.
        if (TextUtils.isEmpty(name))
            name = uri.getLastPathSegment();
        try {
            // getFileName drops any folders in the name and getFileNameFilter replaces characters
            // the file system refuses, so "a:b.dwg" is stored as "a_b.dwg"; an existing temp file
            // of that name is overwritten.
            String target = ApplicationStone.getInstance().getAppTempPath() + GCFileUtils.getFileNameFilter(GCFileUtils.getFileName(name));
            InputStream in = context.getContentResolver().openInputStream(uri);
            // A null stream gives "". writeFileFromStream closes the stream itself, whether or not
            // the copy succeeds.
            if (in != null && GCFileUtils.writeFileFromStream(target, in))
                return target;
        } catch (Exception e) {
            GCLogUtils.e(e);
        }
        return "";
    }
}
