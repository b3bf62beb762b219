/*
 * Watches the external images table of MediaStore and calls a listener when the newest image's
 * display name contains "screenshot", case ignored. getInstance hands out a shared instance that
 * keeps the application context and at most one observer; register replaces any earlier observer,
 * and unregister must be called to stop the callbacks.
 */
package com.stone.tools;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Tells a listener when the user takes a screenshot, by watching new images whose name holds
 * "screenshot".
 */
public class GCScreenShotUtils {

    public interface CallbackListener {
        void onShot(String fileName);
    }

    private static GCScreenShotUtils instance;

    private Context context;
    private ContentObserver observer;

    public static synchronized GCScreenShotUtils getInstance() {
        if (instance == null)
            instance = new GCScreenShotUtils();
        return instance;
    }

    public void register(Context context, final CallbackListener listener) {
        // Removing the earlier observer first keeps one registration per instance, so a listener
        // is not called twice for one image.
        unregister();
        this.context = context.getApplicationContext();
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            // Remembers the last name reported, so several change events for the same newest image
            // call the listener once.
            private String lastShotName;

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // The changed Uri is not used; each event re-reads which image was added last.
                String name = getLatestImageName();
                if (name != null && !name.equals(lastShotName) && name.toLowerCase().contains("screenshot") && listener != null) {
                    lastShotName = name;
                    listener.onShot(name);
                }
            }
        };
        try {
            this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (Exception e) {
            GCLogUtils.e(e);
        }
    }

    private String getLatestImageName() {
        Cursor cursor = null;
        try {
            // Sorting by DATE_ADDED descending makes the first row the most recent image; an empty
            // table gives null.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(0);
        } catch (Exception e) {
            GCLogUtils.e(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public void unregister() {
        if (context != null && observer != null) {
            try {
                context.getContentResolver().unregisterContentObserver(observer);
            } catch (Exception e) {
                GCLogUtils.e(e);
            }
        }
        observer = null;
    }
}
