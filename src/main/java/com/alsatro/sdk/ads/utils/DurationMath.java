package com.alsatro.sdk.ads.utils;

/**
 * Arithmetic helper: combine(m, perM, s, unit) = (m * perM + s) * unit, e.g. minutes and seconds
 * to milliseconds with combine(m, 60, s, 1000).
 */
public class DurationMath {

    public static int combine(int major, int perMajor, int minor, int unit) {
        return (major * perMajor + minor) * unit;
    }
}
