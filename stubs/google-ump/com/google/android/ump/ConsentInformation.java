// Stand-in for Google User Messaging Platform (UMP): the consent state of this device.
package com.google.android.ump;

public interface ConsentInformation {

    boolean isConsentFormAvailable();
}
