package com.alsatro.sdk.y;

import android.content.Context;

import java.io.File;

/**
 * Folders of the alsatro ad module; f() is where ad videos are cached.
 */
public class l {

    public static File f(Context context) {
        return new File(context.getCacheDir(), "alsatro_video");
    }
}
