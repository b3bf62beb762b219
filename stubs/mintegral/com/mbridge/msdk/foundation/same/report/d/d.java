// Stand-in for Mintegral / MBridge SDK (com.mbridge.msdk): the parameters of a report event
// (obfuscated name "d").
package com.mbridge.msdk.foundation.same.report.d;

import java.util.HashMap;
import java.util.Map;

public class d {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public d() {
    }

    public void a(String key, Object value) {
        values.put(key, value);
    }

    public Map<String, Object> values() {
        return values;
    }
}
