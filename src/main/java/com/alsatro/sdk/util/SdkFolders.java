package com.alsatro.sdk.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the alsatro ad module; getVideoCacheDir() is where ad videos are cached.
 */
public class SdkFolders {

    public static File getVideoCacheDir(Context context) {
        return new File(context.getCacheDir(), "alsatro_video");
    }
}
