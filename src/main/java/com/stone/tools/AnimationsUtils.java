/*
 * Builds TranslateAnimation slides whose start and end are fractions of the parent's size, and can
 * start one directly on a view.
 */
package com.stone.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Older animation helper: slides relative to the parent.
 */
public class AnimationsUtils {

    /** A slide whose positions are fractions of the parent's size. */
    public static Animation getTranslateAnimationToParent(float fromX, float toX, float fromY, float toY, int duration, boolean fillAfter) {
        // All four values are fractions of the parent's size: fromX 0 to toX 1 moves the view by
        // one full parent width.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(duration);
        // With fillAfter the view stays drawn at the end position, though its layout position does
        // not change.
        animation.setFillAfter(fillAfter);
        return animation;
    }

    public static void setTranslateAnimationToParent(View view, float fromX, float toX, float fromY, float toY, int duration, boolean fillAfter) {
        view.startAnimation(getTranslateAnimationToParent(fromX, toX, fromY, toY, duration, fillAfter));
    }
}
