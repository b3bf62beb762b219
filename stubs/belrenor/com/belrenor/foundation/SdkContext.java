// Stand-in for the Belrenor ad SDK's internals behind its AdChoice widget: no ad is fetched.
package com.belrenor.foundation;

import android.content.Context;

/**
 * The application context the ad module works with (null until the module is started).
 */
public class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    private Context context;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    private SdkContext() {
    }

    public Context getContext() {
        return context;
    }
}
