// Stand-in for Google User Messaging Platform (UMP): a consent form (only its dismissed listener is
// used).
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
