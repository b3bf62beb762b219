/*
 * Loads images for the PictureSelector library through Glide, using one lazily created shared
 * instance. Each method first checks the context with ActivityCompatHelper.assertValidRequest and
 * does nothing if that check fails. Full loads keep Glide's default sizing, while album covers and
 * grid cells are decoded at a fixed square size and center-cropped.
 */
package com.stone.app.ui.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * PictureSelector's image loader on Glide: full images, images held to a maximum size, and the
 * square thumbnails of the album list and photo grid. Loads for a closed screen are dropped.
 */
public class PictureSelectorEngineGlide implements ImageEngine {

    private static PictureSelectorEngineGlide instance;

    private PictureSelectorEngineGlide() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the engine holds no
     * state.
     */
    public static synchronized PictureSelectorEngineGlide createGlideEngine() {
        if (instance == null) {
            instance = new PictureSelectorEngineGlide();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override caps the decoded size at maxWidth by maxHeight instead of the view's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Covers are decoded at 180 by 180 pixels and center-cropped so they fill a square slot;
        // grid cells below use 200 by 200.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // Pausing applies to every Glide request tied to this context, not only those this
            // engine started.
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
