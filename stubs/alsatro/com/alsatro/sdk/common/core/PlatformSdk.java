// Replacement for parts of the alsatro ad SDK that its VAST code in the project uses.
package com.alsatro.sdk.common.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the alsatro ad module: getExecutor() runs background work, MainThread.getHandler()
 * posts to the main looper.
 */
public class PlatformSdk {

    private static ExecutorService executor;

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static final class MainThread {

        private static Handler handler;

        private MainThread() {
        }

        public static synchronized Handler getHandler() {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }
}
