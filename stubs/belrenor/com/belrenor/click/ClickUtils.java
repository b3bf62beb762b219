// Stand-in for the Belrenor ad SDK's internals behind its AdChoice widget: no ad is fetched.
package com.belrenor.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an ad's link in the browser.
 */
public class ClickUtils {

    public static void openUrl(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
