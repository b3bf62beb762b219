// Stand-in for the Belrenor ad SDK's internals behind its AdChoice widget: no ad is fetched.
package com.belrenor.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads the ad widgets' pictures. Ad pictures are not fetched here, so a load answers failure to
 * the listener on the main looper and the view keeps its current image.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private ImageLoader() {
    }

    public void load(final String url, final ImageLoadListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedLoad(url, "image not loaded");
            }
        });
    }
}
