/*
 * Replacement for xUtils3 (org.xutils:xutils): x.task(). run() runs on a background thread,
 * post() runs on the Android main thread, start() runs an AbsTask (background work, result on
 * the main thread).
 */
package org.xutils.common;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.task.AbsTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskController {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xTask#" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    });
    private static volatile Handler mainHandler;

    public static ExecutorService executor() {
        return POOL;
    }

    public static Handler mainHandler() {
        if (mainHandler == null) {
            synchronized (TaskController.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /** Runs the runnable on a background thread. */
    public void run(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Posts the runnable to the main thread. */
    public void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    public <T> AbsTask<T> start(final AbsTask<T> task) {
        task.execute(POOL, mainHandler());
        return task;
    }
}
