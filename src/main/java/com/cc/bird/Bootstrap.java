package com.cc.bird;

import android.content.Context;

/**
 * Start of the bird house ad module for XkAndroid: it keeps the application context and the raw
 * resource that holds the module's settings. Nothing is fetched or loaded from it here.
 */
public class Bootstrap {

    private static Bootstrap instance;

    private Context context;
    private int rawResId;

    public static synchronized Bootstrap getInstance() {
        if (instance == null) {
            instance = new Bootstrap();
        }
        return instance;
    }

    private Bootstrap() {
    }

    public void init(Context context, int rawResId) {
        this.context = context.getApplicationContext();
        this.rawResId = rawResId;
    }
}
