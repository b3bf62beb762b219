package com.melririo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The dimmed full-window layer of a guide: it darkens everything and cuts a clear hole for each
 * highlighted view, in that view's shape. Children (images, messages, the close button) are drawn
 * above the dim layer.
 */
public class GuideView extends RelativeLayout {
    /** Half-transparent black behind the guide's content. */
    private static final int DIM_COLOR = 0xCC000000;

    private final Paint mPaint;
    private final List<HoleBean> mHoleList = new ArrayList<>();
    private Bitmap mDimBitmap;
    private int[] mLocation = new int[2];

    public GuideView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        setClickable(true);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setData(List<HoleBean> holeList) {
        mHoleList.clear();
        if (holeList != null) {
            mHoleList.addAll(holeList);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mDimBitmap == null || mDimBitmap.getWidth() != width || mDimBitmap.getHeight() != height) {
            recycler();
            mDimBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        mDimBitmap.eraseColor(DIM_COLOR);
        Canvas dimCanvas = new Canvas(mDimBitmap);
        // Hole bounds are window coordinates; this view may not start at the window's origin.
        getLocationInWindow(mLocation);
        for (HoleBean hole : mHoleList) {
            RectF rectF = hole.getRectF();
            rectF.offset(-mLocation[0], -mLocation[1]);
            switch (hole.getType()) {
                case HoleBean.TYPE_CIRCLE:
                    dimCanvas.drawCircle(rectF.centerX(), rectF.centerY(), hole.getRadius(), mPaint);
                    break;
                case HoleBean.TYPE_OVAL:
                    dimCanvas.drawOval(rectF, mPaint);
                    break;
                default:
                    dimCanvas.drawRect(rectF, mPaint);
                    break;
            }
        }
        canvas.drawBitmap(mDimBitmap, 0, 0, null);
    }

    /**
     * Frees the dim bitmap; the view may be drawn again afterwards and makes a new one.
     */
    public void recycler() {
        if (mDimBitmap != null && !mDimBitmap.isRecycled()) {
            mDimBitmap.recycle();
        }
        mDimBitmap = null;
    }
}
