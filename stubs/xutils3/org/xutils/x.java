/*
 * Replacement for xUtils3 (org.xutils:xutils): entry point x.http() / x.task() / x.Ext.
 * HTTP runs on java.net.HttpURLConnection in background threads; callbacks come back on the
 * Android main looper.
 */
package org.xutils;

import android.app.Application;

import org.xutils.common.TaskController;

public final class x {

    private static Application app;
    private static boolean debug;
    private static final HttpManager HTTP = new HttpManager();
    private static final TaskController TASK = new TaskController();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static TaskController task() {
        return TASK;
    }

    public static Application app() {
        return app;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            if (app == null) {
                app = application;
            }
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
