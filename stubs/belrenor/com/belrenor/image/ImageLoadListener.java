// Stand-in for the Belrenor ad SDK's internals behind its AdChoice widget: no ad is fetched.
package com.belrenor.image;

import android.graphics.Bitmap;

/**
 * Result of an ImageLoader load.
 */
public interface ImageLoadListener {
    void onSuccessLoad(Bitmap bitmap, String url);

    void onFailedLoad(String url, String msg);
}
