// Stand-in for Mintegral / MBridge SDK (com.mbridge.msdk): the event reporter (obfuscated name
// "c"). Reports go nowhere.
package com.mbridge.msdk.foundation.same.report.d;

public class c {

    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public void a(String event, Object campaign, d params) {
    }
}
