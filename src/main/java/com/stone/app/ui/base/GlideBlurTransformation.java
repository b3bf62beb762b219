/*
 * Blurs an image for Glide. transform copies the source into a pooled ARGB_8888 bitmap of the
 * source's own size and reads its pixels into an array. It then runs a horizontal and then a
 * vertical box-blur pass through a scratch array and writes the result back. The radius is the
 * only state, and equals, hashCode and the disk-cache key all derive from it, so requests with the
 * same radius share cached results.
 */
package com.stone.app.ui.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image with a box blur of the given radius (in pixels).
 */
public class GlideBlurTransformation extends BitmapTransformation {
    private static final String ID = "com.stone.app.ui.base.GlideBlurTransformation";
    private static final int MAX_RADIUS = 25;

    private final int mRadius;

    public GlideBlurTransformation(int radius) {
        // The radius is clamped to 1..25: 30 becomes 25, and 0 or a negative value becomes 1.
        this.mRadius = Math.max(1, Math.min(radius, MAX_RADIUS));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, mRadius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One horizontal and one vertical pass of a box blur over the ARGB pixels. */
    private static void boxBlur(int[] pixels, int width, int height, int radius) {
        int[] temp = new int[pixels.length];
        // The first pass writes into temp and the second reads temp back into pixels, so pixels
        // ends up holding the blurred image.
        blurPass(pixels, temp, width, height, radius, true);
        blurPass(temp, pixels, width, height, radius, false);
    }

    private static void blurPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, r = 0, g = 0, b = 0;
                int count = 0;
                // The window shrinks at the ends of a line: with radius 2, position 0 averages
                // positions 0..2 (count 3) while position 5 averages 3..7 (count 5). Each pixel
                // costs up to 2*radius+1 reads.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // Each channel is summed on its own and its average truncated by integer
                    // division.
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                out[index] = ((int) (a / count) << 24) | ((int) (r / count) << 16) | ((int) (g / count) << 8) | (int) (b / count);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation && ((GlideBlurTransformation) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius).getBytes(Charset.forName("UTF-8")));
    }
}
