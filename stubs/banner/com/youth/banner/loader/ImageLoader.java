/*
 * Replacement for Banner (com.youth.banner 1.x): the image loader base; subclasses load the
 * picture, the page view is a plain ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
