package com.alsatro.sdk.common.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the alsatro ad module: d() runs background work, a_2.a() posts to the main looper.
 */
public class PlatformSdk {

    private static ExecutorService executor;

    public static synchronized ExecutorService d() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static final class a_2 {

        private static Handler handler;

        private a_2() {
        }

        public static synchronized Handler a() {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }
}
