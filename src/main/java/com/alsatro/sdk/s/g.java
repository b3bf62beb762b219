package com.alsatro.sdk.s;

/**
 * Arithmetic helper: a(m, perM, s, unit) = (m * perM + s) * unit, e.g. minutes and seconds to
 * milliseconds with a(m, 60, s, 1000).
 */
public class g {

    public static int a(int major, int perMajor, int minor, int unit) {
        return (major * perMajor + minor) * unit;
    }
}
