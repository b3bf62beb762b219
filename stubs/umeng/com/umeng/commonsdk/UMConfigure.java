// Stand-in for Umeng common SDK (com.umeng.umsdk:common): no device id is issued.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static String getUMIDString(Context context) {
        return "";
    }
}
