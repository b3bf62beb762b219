/*
 * Base for ad classes: each instance records its runtime simple class name as TAG and carries a
 * secret, and a static check tells whether the host app holds every permission listed in
 * SdkContext.permissions_required.
 */
package com.bm.adp;

import android.content.Context;
import android.content.pm.PackageManager;

public class BaseAD {
    /**
     * Sent with ad requests by subclasses, for example as the last argument DownloadAD.loadAD
     * passes to b.a.
     */
    protected String secret;
    public final String TAG;

    public BaseAD() {
        this.TAG = this.getClass().getSimpleName();
    }

    public static boolean hasPermission(Context context) {
        if (context == null) {
            return false;
        }
        boolean result = true;
        PackageManager pm = context.getPackageManager();
        String[] permissions = SdkContext.permissions_required;
        int count = permissions.length;

        // Stops at the first permission that is not granted
        for (int i = 0; result && i < count; ++i) {
            String permission = permissions[i];
            // Zero is the PackageManager.PERMISSION_GRANTED value.
            boolean code = pm.checkPermission(permission, context.getPackageName()) == 0;
            if (!code) {
                result = false;
            }
        }

        return result;
    }

    public String getSecret() {
        return this.secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
