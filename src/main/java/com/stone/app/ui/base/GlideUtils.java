/*
 * Wraps Glide for the app: the display methods build options from getRequestOptionsBase and may
 * add a placeholder, an error image, a size override, a transformation or a time-based signature.
 * They then load a resource id, File, Uri or URL string into an ImageView. Every Glide request
 * here starts from ApplicationStone.getInstance(), not from the passed context, so it follows the
 * application lifecycle. The clear methods send disk and memory clearing to the thread each Glide
 * call needs. The cache-file methods open a DiskLruCache directly to find the file stored for a
 * URL, and the preload methods fill the cache without a view.
 */
package com.stone.app.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.ObjectKey;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCImageUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.io.IOException;

public class GlideUtils {

    /**
     * 清除图片所有缓存
     */
    public static void clearImageAll(Context context){
        // When called from the main thread, disk clearing is handed to a worker, so it may still
        // be running after the memory step returns. From a worker thread both steps run in order,
        // but the memory step clears nothing there.
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }

    /**
     * 清除图片磁盘缓存
     */
    public static void clearImageDiskCache(final Context context) {
        try {
            // Glide's clearDiskCache refuses the main thread, so a main-thread caller is moved
            // onto AppThreadManager. The worker path calls it directly and blocks until the files
            // are deleted.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                AppThreadManager.getInstance().start(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(ApplicationStone.getInstance()).clearDiskCache();
                    }
                });
            } else {//只能在子线程中调用
                Glide.get(ApplicationStone.getInstance()).clearDiskCache();
            }
        } catch (Exception e) {
            // Any failure is only logged, so callers get no signal that clearing did not happen.
            e.printStackTrace();
        }
    }

    /**
     * 清除图片内存缓存
     */
    public static void clearImageMemoryCache(Context context) {
        try {
            // clearMemory needs the main thread, so a call from any other thread returns without
            // clearing.
            if (Looper.myLooper() == Looper.getMainLooper()) {  //只能在主线程中调用
                Glide.get(ApplicationStone.getInstance()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the base options only: no placeholder or error image, and the source data is cached on
     * disk.
     */
    public static void display(Context context, ImageView imageView, int resId){
        Glide.with(ApplicationStone.getInstance()).load(resId).apply(getOptions()).into(imageView);
    }

    public static void display(Context context, ImageView imageView, File file){
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptions()).into(imageView);
    }

    /**
     * defaultResourceId is shown while loading, and errorResourceId replaces it if the load fails,
     * for example when the file is missing.
     */
    public static void display(Context context,  ImageView imageView, File file, int defaultResourceId, int errorResourceId){
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptions(defaultResourceId, errorResourceId)).into(imageView);
    }

    public static void display(Context context, ImageView imageView, File file, RequestListener<Drawable> listener){
        // A null listener takes the plain branch, so the request is built with no listener, the
        // same as the two-argument File overload.
        if(listener != null){
            Glide.with(ApplicationStone.getInstance()).load(file).listener(listener).apply(getOptions()).into(imageView);
        } else {
            Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptions()).into(imageView);
        }
    }

    public static void display(Context context,  ImageView imageView, String url){
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions()).into(imageView);
    }

    public static void display(Context context,  ImageView imageView, String url, int defaultResourceId, int errorResourceId){
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions(defaultResourceId, errorResourceId)).into(imageView);
    }

    public static void display(Context context,  ImageView imageView, String url, RequestListener<Drawable> listener){
        // Same null-listener split as the File overload above.
        if(listener != null){
            Glide.with(ApplicationStone.getInstance()).load(url).listener(listener).apply(getOptions()).into(imageView);
        } else {
            Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions()).into(imageView);
        }
    }

    //强制刷新
    public static void displayForceRefresh(Context context,  ImageView imageView, int resId){
        // The signature is the current time in milliseconds, so each call makes a new cache key
        // and Glide misses both memory and disk. It reloads from source and stores the result
        // under that new key, so every refresh adds another disk entry.
        Glide.with(ApplicationStone.getInstance()).load(resId).apply(getOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }

    public static void displayForceRefresh(Context context,  ImageView imageView, File file){
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }

    public static void displayForceRefresh(Context context,  ImageView imageView, File file, int defaultResourceId, int errorResourceId){
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptions(defaultResourceId, errorResourceId).signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }

    public static void displayForceRefresh(Context context,  ImageView imageView, String url){
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }

    public static void displayForceRefresh(Context context,  ImageView imageView, String url, int defaultResourceId, int errorResourceId){
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions(defaultResourceId, errorResourceId).signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }

    /**
     * 模糊效果
     * @param context
     * @param imageView
     * @param url
     */
    public static void displayWithBlur(Context context, ImageView imageView, String url, int blur) {
        // DATA strategy stores the unblurred source, so the blur runs again on each load and a
        // different blur value needs no cache clearing.
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getRequestOptionsBase().transform(new GlideBlurTransformation(blur))).into(imageView);
    }

    /**
     * 模糊效果
     * @param context
     * @param imageView
     * @param resId
     */
    public static void displayWithBlur(Context context, ImageView imageView, int resId, int blur) {
        Glide.with(ApplicationStone.getInstance()).load(resId).apply(getRequestOptionsBase().transform(new GlideBlurTransformation(blur))).into(imageView);
    }

    /**
     * 模糊效果
     * @param context
     * @param imageView
     * @param file
     */
    public static void displayWithBlur(Context context, ImageView imageView, File file, int blur) {
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getRequestOptionsBase().transform(new GlideBlurTransformation(blur))).into(imageView);
    }

    public static void displayWithCircle(Context context, ImageView imageView, int resId) {
        // The view's current drawable becomes the placeholder, so the old image stays until the
        // circle crop is ready. imageView.getDrawable() is called here, so the view must be
        // non-null.
        Glide.with(ApplicationStone.getInstance()).load(resId).
                apply(getRequestOptionsBase().transform(new GlideCircleTransformation()))
                .placeholder(imageView.getDrawable()).into(imageView);
    }

    public static void displayWithCircle(Context context, ImageView imageView, String url) {
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getRequestOptionsBase().transform(new GlideCircleTransformation())).into(imageView);
    }

    public static void displayWithCircle(Context context, ImageView imageView, File file) {
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getRequestOptionsBase().transform(new GlideCircleTransformation())).into(imageView);
    }

    public static void displayWithCircle(Context context, ImageView imageView, String url, int defaultResourceId) {
        // Does nothing when the view is null. The current drawable, if any, is the placeholder,
        // and defaultResourceId is used only on error.
        if (imageView != null) {
            Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions(
                imageView.getDrawable(),
                defaultResourceId)
                .transform(new GlideCircleTransformation())).into(imageView);
        }
    }

    public static void displayWithRound(Context context, ImageView imageView, String url, int radius, GlideRoundTransformation.CornerType cornerType) {
        // radius and cornerType go to GlideRoundTransformation, with 0 as its second argument.
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getRequestOptionsBase().transform(new GlideRoundTransformation(radius, 0, cornerType))).into(imageView);
    }

    public static void displayWithRoundHasDefault(Context context, ImageView imageView, String url, int radius, GlideRoundTransformation.CornerType cornerType) {
        // The launcher icon is both the loading placeholder and the error image for this URL.
        Glide.with(ApplicationStone.getInstance()).load(url).apply(
                getRequestOptionsBase().placeholder(com.caltedex.android.R.drawable.ic_launcher).error(com.caltedex.android.R.drawable.ic_launcher)
                        .transform(new GlideRoundTransformation(radius, 0, cornerType))).into(imageView);
    }

    public static void displayWithRound(Context context, ImageView imageView, int resId, int radius, GlideRoundTransformation.CornerType cornerType) {
        Glide.with(ApplicationStone.getInstance()).load(resId).
                apply(getRequestOptionsBase().transform(new GlideRoundTransformation(radius, 0, cornerType))).into(imageView);
    }

    public static void displayWithRound(Context context, ImageView imageView, File file, int radius, GlideRoundTransformation.CornerType cornerType) {
        Glide.with(ApplicationStone.getInstance()).load(file).
                apply(getRequestOptionsBase().transform(new GlideRoundTransformation(radius, 0, cornerType))).into(imageView);
    }

    public static void displayWithSize(Context context,  ImageView imageView, int resId, int width, int height){
        // override asks Glide for a target of width by height pixels instead of the ImageView's
        // measured size.
        Glide.with(ApplicationStone.getInstance()).load(resId).apply(getOptionsSize(width, height)).into(imageView);
    }

    public static void displayWithSize(Context context,  ImageView imageView, Uri resId, int width, int height){
        Glide.with(ApplicationStone.getInstance()).load(resId).apply(getOptionsSize(width, height)).into(imageView);
    }

    public static void displayWithSize(Context context,  ImageView imageView, String url, int width, int height){
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptionsSize(width, height)).into(imageView);
    }

    public static void displayWithSize(Context context,  ImageView imageView, File file, int width, int height){
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptionsSize(width, height)).into(imageView);
    }

    /**
     * 强制刷新
     */
    public static void displayWithSizeForceRefresh(Context context,  ImageView imageView, int resId, int width, int height){
        // Combines the size override with the same millisecond signature as displayForceRefresh,
        // so cached copies are skipped.
        Glide.with(ApplicationStone.getInstance()).load(resId).apply(getOptionsSize(width, height).signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }

    /**
     * 强制刷新
     */
    public static void displayWithSizeForceRefresh(Context context,  ImageView imageView, String url, int width, int height){
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptionsSize(width, height).signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }

    /**
     * 强制刷新
     */
    public static void displayWithSizeForceRefresh(Context context,  ImageView imageView, File file, int width, int height){
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptionsSize(width, height).signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }

    /**
     * 下载图片并保存本地
     * @param url
     */
    public static void downloadImageSave(final Context context, String url, final String strSavePath) {
        // Loads a Bitmap into a SimpleTarget with no view. The captured context is read in both
        // callbacks for strings and file writing, so it must stay usable until Glide delivers a
        // result.
        Glide.with(ApplicationStone.getInstance())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // This toast appears only when loading fails; a loaded bitmap goes to the
                        // success path below.
                        GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.toast_savefailed));
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The file is written first, then the toast names strSavePath, then the
                        // media scan is asked for that same path.
                        GCImageUtils.SaveBitmapToSD(context,resource,strSavePath);
                        GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.toast_picture_save_pre) + strSavePath);
                        //通知相册更新
                        GCFileUtils.scanMediaFileDataBase(context,strSavePath);
                    }
                });
    }

    /**
     * Looks up a URL in a DiskLruCache under the system cache path. The key is built from the URL
     * and the empty signature, then hashed by SafeKeyGenerator into the entry name. Returns null
     * when no entry exists or opening fails.
     */
    public static File getCacheFile2(String url) {
        GlideDataCacheKey glideDataCacheKey = new GlideDataCacheKey(new GlideUrl(url), EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String cacheKey = safeKeyGenerator.getSafeKey(glideDataCacheKey);
        try {
            // 100000000 bytes is the size limit passed to open, decimal 100 MB.
            int InternalCacheDiskCacheSize = 100000000; // 100MB
            // Opens with version 1 and one value per entry, so index 0 below is the only file of
            // an entry.
            DiskLruCache diskLruCache = DiskLruCache.open(
                    new File(GCFileUtils.getSystemCachePath(ApplicationStone.getInstance()), "image_manager_disk_cache"),
                    1,
                    1,
                    InternalCacheDiskCacheSize);
            try {
                DiskLruCache.Value value = diskLruCache.get(cacheKey);
                if (value != null) return value.getFile(0);
            } finally {
                // Closed in finally even on a hit; the returned File is only a path and is still
                // returned after the close.
                diskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as getCacheFile2, but in Glide.getPhotoCacheDir(context) with a larger limit;
     * hasCacheImageFile uses this one.
     */
    public static File getCacheImageFile(Context context, String url) {
        GlideDataCacheKey glideDataCacheKey = new GlideDataCacheKey(
                new GlideUrl(url),
                EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String cacheKey = safeKeyGenerator.getSafeKey(glideDataCacheKey);
        try {
            // 1024 * 1024 * 250 = 262,144,000 bytes.
            int InternalCacheDiskCacheSize = 1024 * 1024 * 250; // 250MB
            DiskLruCache diskLruCache = DiskLruCache.open(
                    Glide.getPhotoCacheDir(context),
                    1,
                    1,
                    InternalCacheDiskCacheSize);
            try {
                DiskLruCache.Value value = diskLruCache.get(cacheKey);
                if (value != null) return value.getFile(0);
            } finally {
                diskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sums the files under image_manager_disk_cache in the app cache directory with
     * GCFileUtils.getFileSize. Returns 0 if that throws, so 0 can mean empty or unreadable.
     */
    public static long getCacheSize(Context context) {
        try {
            File internalCacheDir =
                    new File(context.getCacheDir() + "/image_manager_disk_cache");
            return GCFileUtils.getFileSize(internalCacheDir, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static RequestOptions getOptions() {
        return getRequestOptionsBase();
    }

    public static RequestOptions getOptions(int placeholder) {
        // The single argument is set only as the error drawable, so nothing is shown while
        // loading.
        return getRequestOptionsBase().error(placeholder);
    }

    public static RequestOptions getOptions(int defaultResourceId, int errorResourceId) {
        return getRequestOptionsBase().placeholder(defaultResourceId).error(errorResourceId);
    }

    public static RequestOptions getOptions(Drawable placeholder, int error) {
        return getRequestOptionsBase().placeholder(placeholder).error(error);
    }

    public static RequestOptions getOptions(Drawable placeholder, Drawable error) {
        return getRequestOptionsBase().placeholder(placeholder).error(error);
    }

    public static RequestOptions getOptionsRefresh(int placeholder, int error){
        // Adds the same millisecond signature as the force-refresh methods, so each returned
        // options object skips cached results.
        return getRequestOptionsBase().signature(new ObjectKey(System.currentTimeMillis())).placeholder(placeholder).error(error);
    }

    public static RequestOptions getOptionsSize(int width, int height){
        return getRequestOptionsBase().override(width, height);
    }

    /**
     * A new object on each call, so a placeholder, transform or signature chained by one caller
     * never reaches another request. NORMAL priority; DATA writes only the fetched source bytes to
     * disk, not resized or transformed output.
     */
    public static RequestOptions getRequestOptionsBase() {
        return new RequestOptions().priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    public static boolean hasCacheImageFile(Context context, String url) {
        File imageCacheFile = getCacheImageFile(context, url);
        // True only when a cache entry is found and its file is still on disk.
        return imageCacheFile != null && imageCacheFile.exists();
    }

    public static void setCacheImageFile(Context context, String url) {
        // preload fetches with the base options and no target, so the source bytes reach the disk
        // cache before any display call.
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions()).preload();
    }

    public static void setCacheImageFile(Context context, String url, RequestListener<Drawable> listener) {
        // The listener reports whether the preload succeeded or failed.
        Glide.with(ApplicationStone.getInstance()).load(url).listener(listener).apply(getOptions()).preload();
    }

}
