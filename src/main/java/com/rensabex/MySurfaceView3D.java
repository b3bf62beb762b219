/*
 * Shows a frame that was rendered into a pixel buffer by drawing it as a bitmap onto a
 * SurfaceView. updateData copies JNIVisualize.drawbuffer into a new bitmap sized by
 * JNIVisualize.mPoint_W_H and draws it right away on the caller's thread. surfaceDestroyed stops a
 * MySurfaceViewThread if one is set.
 */
package com.rensabex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.stone.app.ApplicationStone;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;

@SuppressLint("ViewConstructor")
public class MySurfaceView3D extends SurfaceView implements SurfaceHolder.Callback {


    private Bitmap myBitmap;
    private SurfaceHolder surfaceHolder;
    private Paint myPaint;
    private MySurfaceViewThread mySurfaceThread;
    /**
     * Circle radius for drawFrame001. It grows by 10 before each draw, so the first circle has
     * radius 110.
     */
    private int intR = 100;

    /**
     * Screen centre, set in init; on a 1080 by 1920 screen this is (540, 960).
     */
    private int centerX = 0;
    private int centerY = 0;
    public MySurfaceView3D(Context context) {
        super(context);
        // 获得SurfaceHolder对象
        surfaceHolder = getHolder();
        // 指定用于捕捉Surface状态变化的SurfaceHolder.Callback监听器
        surfaceHolder.addCallback(this);
        init();
    }

    /**
     * 处理重绘
     */
    private void drawFrame001() {
        if (surfaceHolder.getSurface().isValid()) {
            // 获得Canvas对象
            Canvas canvas = surfaceHolder.lockCanvas();
            // lockCanvas can return null while the surface is not ready, so drawing and
            // unlockCanvasAndPost happen only when it returned a canvas.
            if (canvas != null) {
                intR += 10;
                canvas.drawCircle(centerX, centerY, intR, myPaint);
                // unlockCanvasAndPost用于结束锁定画图，并提交改变。
                surfaceHolder.unlockCanvasAndPost(canvas);// 同步Canvas.
            }
        }
    }

    /**
     * 处理重绘
     */
    private void drawFrame002() {
        if (surfaceHolder.getSurface().isValid()) {
            // 获得Canvas对象
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                if (myBitmap != null) {
                    // Places the bitmap's top-left corner at the screen centre rather than
                    // centring the bitmap.
                    canvas.drawBitmap(myBitmap, centerX, centerY, myPaint);
                }
                surfaceHolder.unlockCanvasAndPost(canvas);// 同步Canvas.
            }
        }
    }

    private void drawOnCanvas() {
        if (surfaceHolder.getSurface().isValid()) {
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                GCLogUtils.d("3DMeasure updateData drawOnCanvas.....");
                // Clears the previous frame to transparent first, so a smaller new bitmap leaves
                // no old pixels around it.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (myBitmap != null) {
                    canvas.drawBitmap(myBitmap, 0, 0, myPaint);
                }
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }
    private void init() {
        centerX = GCDeviceUtils.getScreenSizeWidth(ApplicationStone.getInstance()) / 2;
        centerY = GCDeviceUtils.getScreenSizeHeight(ApplicationStone.getInstance()) / 2;
        myPaint = new Paint();
    }

    public MySurfaceViewThread getMySurfaceThread() {
        return mySurfaceThread;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 使mySurfaceThread停止运行
        if (mySurfaceThread != null) {
            // Ends the thread's loop, then recycles its bitmap.
            mySurfaceThread.setRunning(false);
            mySurfaceThread.destroyed();
        }
    }

    public void updateData() {
        GCLogUtils.d("3DMeasure updateData start.....");
        // A new bitmap is made on every call. drawbuffer must hold at least x * y pixels, with x
        // as the row stride.
        myBitmap = Bitmap.createBitmap(JNIVisualize.mPoint_W_H.x, JNIVisualize.mPoint_W_H.y, Bitmap.Config.ARGB_8888);
        myBitmap.setPixels(JNIVisualize.drawbuffer, 0, JNIVisualize.mPoint_W_H.x, 0, 0, JNIVisualize.mPoint_W_H.x, JNIVisualize.mPoint_W_H.y);
        drawOnCanvas();
    }

}
