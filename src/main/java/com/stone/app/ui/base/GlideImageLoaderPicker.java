/*
 * Connects the image picker library's loader interface to GlideUtils, so that grid thumbnails and
 * previews both load the given path at the width and height the picker requests.
 */
package com.stone.app.ui.base;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

public class GlideImageLoaderPicker implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideUtils.displayWithSize(activity, imageView, path, width, height);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Previews go through the same sized call as thumbnails, so they are not loaded at full
        // resolution.
        GlideUtils.displayWithSize(activity,imageView,path,width,height);
    }

    @Override
    public void clearMemoryCache() {

    }
}
