/*
 * Runs submitted Runnables on one process-wide cached thread pool, reached through the lazily made
 * singleton from getInstance.
 */
package com.stone.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's background work on a shared pool of threads.
 */
public class AppThreadManager {

    private static AppThreadManager instance;

    /**
     * Cached pool: idle threads are reused, and new ones are made without limit.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private AppThreadManager() {
    }

    public static synchronized AppThreadManager getInstance() {
        if (instance == null) {
            instance = new AppThreadManager();
        }
        return instance;
    }

    public void start(Runnable runnable) {
        executorService.execute(runnable);
    }
}
