/*
 * Runs a drawing loop that locks the SurfaceHolder's canvas about every 16 ms and draws the latest
 * bitmap at its top-left corner. updateData replaces the bitmap from JNIVisualize.drawbuffer and
 * destroyed recycles it. Both synchronize on the thread object, as the draw does, so a draw never
 * uses a bitmap while it is being replaced or recycled. The loop ends only after
 * setRunning(false).
 */
package com.rensabex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import com.stone.tools.GCLogUtils;

/**
 * 在SurfaceHolder上循环绘制位图的线程
 */
public class MySurfaceViewThread extends Thread {
    private Bitmap myBitmap;
    private Canvas myCanvas;
    /**
     * Volatile so that a setRunning call from another thread is seen by the loop on its next
     * check.
     */
    private volatile boolean running;
    private SurfaceHolder surfaceHolder;
    private Paint myPaint;
    private volatile int[] dataArray;
    /**
     * Radius for drawFrame001, starting at 50 and growing by 10 per call.
     */
    private int intR = 50;

    public MySurfaceViewThread(SurfaceHolder surfaceHolder) {
        running = true;
        this.surfaceHolder = surfaceHolder;
        myPaint = new Paint();
    }

    /**
     * 处理重绘
     */
    private void drawFrame001() {
        if (surfaceHolder.getSurface().isValid()) {
            // 获得Canvas对象
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                intR += 10;
                canvas.drawCircle(0, 0, intR, myPaint);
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
                    canvas.drawBitmap(myBitmap, 0, 0, myPaint);
                }
                surfaceHolder.unlockCanvasAndPost(canvas);// 同步Canvas.
            }
        }
    }

    /**
     * Expects a canvas that run has already locked, and posts that canvas after drawing.
     */
    private void drawOnCanvas(Canvas canvas) {
        if (surfaceHolder.getSurface().isValid()) {
            Canvas canvas_temp = canvas;
            if (canvas_temp != null) {
                synchronized (this) {
                    if (myBitmap != null) {
                        canvas_temp.drawBitmap(myBitmap, 0, 0, myPaint);
                    }
                }
                surfaceHolder.unlockCanvasAndPost(canvas_temp);// 同步Canvas.
            }
        }
    }

    public synchronized void destroyed() {
        if (myBitmap != null) {
            myBitmap.recycle();
            myBitmap = null;
        }
    }

    @Override
    public void run() {
        GCLogUtils.d("3DMeasure run.....");
        while (running) {
            GCLogUtils.d("3DMeasure running.....");
            try {
                myCanvas = surfaceHolder.lockCanvas();
                if (myCanvas != null) {
                    drawOnCanvas(myCanvas);
                }
                // 1000 / 60 is 16 ms in integer division, which gives roughly 60 frames a second.
                sleep(1000 / 60);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRunning(boolean run) {
        this.running = run;
    }

    /**
     * Rebuilds the bitmap from JNIVisualize.drawbuffer with width mPoint_W_H.x and height
     * mPoint_W_H.y; the buffer must hold at least x * y values.
     */
    public synchronized void updateData(int[] dataArray) {
        this.dataArray = dataArray;
        myBitmap = Bitmap.createBitmap(JNIVisualize.mPoint_W_H.x, JNIVisualize.mPoint_W_H.y, Bitmap.Config.ARGB_8888);
        myBitmap.setPixels(JNIVisualize.drawbuffer, 0, JNIVisualize.mPoint_W_H.x, 0, 0, JNIVisualize.mPoint_W_H.x, JNIVisualize.mPoint_W_H.y);
    }
}
