/*
 * Replacement for Tencent TUIKit: screen sizes and dp conversion.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ScreenUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPxByDp(float dp) {
        DisplayMetrics metrics = TUIKit.getAppContext().getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    /** The size {width, height} that fits a video of the given size into the screen. */
    public static int[] scaledSize(int containerWidth, int containerHeight, int realWidth, int realHeight) {
        if (realWidth <= 0 || realHeight <= 0) {
            return new int[]{containerWidth, containerHeight};
        }
        float scale = Math.min(containerWidth / (float) realWidth, containerHeight / (float) realHeight);
        return new int[]{(int) (realWidth * scale), (int) (realHeight * scale)};
    }
}
