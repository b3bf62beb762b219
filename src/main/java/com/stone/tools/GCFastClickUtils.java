package com.stone.tools;

/**
 * Guards against double taps: a click counts as fast when it comes within the given time of the
 * last click that was let through.
 */
public class GCFastClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500L;

    private static long lastClickTime = 0L;

    public static synchronized boolean isFastClick() {
        return isFastClick(MIN_CLICK_DELAY_TIME);
    }

    public static synchronized boolean isFastClick(long delayTime) {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= delayTime) {
            lastClickTime = curClickTime;
            return false;
        }
        return true;
    }

    public static boolean isNotFastClick() {
        return !isFastClick(MIN_CLICK_DELAY_TIME);
    }

    public static boolean isNotFastClick(long delayTime) {
        return !isFastClick(delayTime);
    }
}
