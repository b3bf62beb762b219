/*
 * Replacement for Tencent TUIKit: a small pool for background work.
 */
package com.tencent.qcloud.tim.uikit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    public static final ThreadHelper INST = new ThreadHelper();

    private final ExecutorService executors = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "tuikit-worker");
        t.setDaemon(true);
        return t;
    });

    private ThreadHelper() {
    }

    public void execute(Runnable runnable) {
        executors.execute(runnable);
    }
}
