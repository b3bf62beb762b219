/*
 * Draws an image with rounded corners for Glide. transform paints the source through a clamped
 * BitmapShader onto a pooled ARGB_8888 bitmap of the same size. drawRoundRect fills a rectangle
 * inset by the margin and squares the corners the CornerType leaves unrounded. The radius, margin
 * and corner type are fixed at construction and feed equals, hashCode and the disk-cache key.
 */
package com.stone.app.ui.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of an image with the given radius, leaving
 * a margin (in pixels) around the drawn image.
 */
public class GlideRoundTransformation extends BitmapTransformation {
    private static final String ID = "com.stone.app.ui.base.GlideRoundTransformation";

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int mRadius;
    private final int mDiameter;
    private final int mMargin;
    private final CornerType mCornerType;

    public GlideRoundTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public GlideRoundTransformation(int radius, int margin, CornerType cornerType) {
        this.mRadius = radius;
        // mDiameter is always twice mRadius and is used only in equality, hashing and the key.
        this.mDiameter = radius * 2;
        this.mMargin = margin;
        // A null corner type falls back to ALL.
        this.mCornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed because only the inset rectangle is painted; nothing is drawn on the
        // margin or the cut corners.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader is not translated, so each painted pixel shows the source pixel at the same
        // position; the margin crops the image rather than shrinking it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawRoundRect(canvas, paint, width, height);
        return bitmap;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, float width, float height) {
        float right = width - mMargin;
        float bottom = height - mMargin;
        // The whole rectangle is drawn rounded, then the corners that stay square are covered
        // with plain rectangles.
        canvas.drawRoundRect(new RectF(mMargin, mMargin, right, bottom), mRadius, mRadius, paint);
        switch (mCornerType) {
            case TOP:
                // TOP squares the bottom corners with a strip mRadius high, so only the top
                // corners stay round. For example, a 100x80 image with margin 5 and radius 10 gets
                // the rounded rect (5,5)-(95,75) and then the strip (5,65)-(95,75).
                canvas.drawRect(new RectF(mMargin, bottom - mRadius, right, bottom), paint);
                break;
            case BOTTOM:
                canvas.drawRect(new RectF(mMargin, mMargin, right, mMargin + mRadius), paint);
                break;
            case LEFT:
                // LEFT covers a right-hand strip mRadius wide, so the left corners stay round;
                // RIGHT mirrors it.
                canvas.drawRect(new RectF(right - mRadius, mMargin, right, bottom), paint);
                break;
            case RIGHT:
                canvas.drawRect(new RectF(mMargin, mMargin, mMargin + mRadius, bottom), paint);
                break;
            case ALL:
            default:
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransformation) {
            GlideRoundTransformation other = (GlideRoundTransformation) o;
            return other.mRadius == mRadius && other.mDiameter == mDiameter
                    && other.mMargin == mMargin && other.mCornerType == mCornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius * 10000 + mDiameter * 1000 + mMargin * 100 + mCornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID followed by the values as text: radius 10, margin 5 and ALL append
        // "10205ALL".
        messageDigest.update((ID + mRadius + mDiameter + mMargin + mCornerType).getBytes(Charset.forName("UTF-8")));
    }
}
