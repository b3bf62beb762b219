/*
 * Callback pair for an asynchronous bitmap load: success with the image, or failure.
 */
package com.bm.adp;

import android.graphics.Bitmap;

public interface BitmapCallBack {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapLoadedFail();
}
