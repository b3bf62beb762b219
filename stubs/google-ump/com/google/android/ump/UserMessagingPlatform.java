// Stand-in for Google User Messaging Platform (UMP): no consent form is available, so the app hides
// its personalised-ads setting; the privacy options form answers at once with an error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {

    private static final ConsentInformation INFO = new ConsentInformation() {
        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }
    };

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) {
            listener.onConsentFormDismissed(new FormError(1, "No privacy options form available."));
        }
    }
}
