// Stand-in for the adpoymer ad SDK: no ad server is reached, so no ad comes.
package com.my.adpoymer.manager;

import android.app.Application;

/**
 * Entry of the adpoymer ad module: init keeps the application and the app id.
 */
public class MyAdEntrance {

    private static MyAdEntrance instance;

    private Application application;
    private String appId;

    public static synchronized MyAdEntrance getInstance() {
        if (instance == null) {
            instance = new MyAdEntrance();
        }
        return instance;
    }

    private MyAdEntrance() {
    }

    public void init(Application application, String appId) {
        this.application = application;
        this.appId = appId;
    }
}
