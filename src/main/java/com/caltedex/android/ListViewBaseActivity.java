/*
 * Base for list screens that show images through Universal Image Loader. onCreate takes the shared
 * ImageLoader, builds the listener that fades each image in the first time it loads, and builds
 * the display options that subclasses pass to the loader. The pause-on-scroll and pause-on-fling
 * flags survive recreation through the saved-state bundle. clearThumbnailPic drops one file's
 * thumbnail from both caches so the next display loads it afresh.
 */
package com.caltedex.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivato.ApplicationStone;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Base class for list screens that load images through Universal Image Loader. The static
 * viewBaseInstance points at the most recently created or resumed instance until that instance is
 * destroyed.
 */
public class ListViewBaseActivity extends BaseActivity {
    /**
     * Also set in onResume, so it follows whichever instance came to the front last.
     */
    public static ListViewBaseActivity viewBaseInstance = null;

    protected ImageLoader imageLoader = null;
    protected ImageLoadingListener animateFirstListener = null;

    protected DisplayImageOptions options = null;

    protected static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
    protected static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";

    /**
     * By default only flinging pauses loading; onRestoreInstanceState falls back to these same
     * defaults when a key is absent.
     */
    protected boolean pauseOnScroll = false;
    protected boolean pauseOnFling = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBaseInstance = this;

        imageLoader = ImageLoader.getInstance();
        animateFirstListener = new AnimateFirstDisplayListener();

        initImageOptions();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points here, so destroying an older screen does not drop the
        // reference to a newer one.
        if (viewBaseInstance == this) {
            viewBaseInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBaseInstance = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pauseOnScroll = savedInstanceState.getBoolean(STATE_PAUSE_ON_SCROLL,
                false);
        pauseOnFling = savedInstanceState.getBoolean(STATE_PAUSE_ON_FLING, true);
    }

    /**
     * One drawable serves as the placeholder while loading, for an empty URI and on failure.
     * Images are cached in memory and on disk, and EXIF orientation is taken into account.
     */
    protected void initImageOptions() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.drawing_icon).showImageForEmptyUri(R.drawable.drawing_icon)
                .showImageOnFail(R.drawable.drawing_icon).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
        outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);
    }

    @Override
    public void onBackPressed() {

        // Clearing the shared record makes images fade in again the next time a list screen shows
        // them.
        AnimateFirstDisplayListener.displayedImages.clear();
        super.onBackPressed();
    }

    protected static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {
        /**
         * Static and synchronized, so all instances and the loader's callbacks share one record of
         * the URIs already shown.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Fades in for 500 ms only on the first completed load of each URI; later loads of
                // the same URI appear without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);

                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * 清除缩略图缓存
     * 
     * @param mOpenFilePath
     */
    public void clearThumbnailPic(String mOpenFilePath) {
        String thumbnailPath = ApplicationStone.getInstance().getJNIMethodCall().PreReadThumbnailPic(mOpenFilePath);
        String mKey = "file://" + thumbnailPath;
        MemoryCache memoryCache = imageLoader.getMemoryCache();
        MemoryCacheUtils.removeFromCache(mKey, memoryCache);
        DiskCache mDiskCache = imageLoader.getDiskCache();
        DiskCacheUtils.removeFromCache(mKey, mDiskCache);
    }
}
