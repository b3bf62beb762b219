package com.stone.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The small view animations of the app: slide in/out, rotate an arrow, shake.
 */
public class GCAnimationsUtils {

    private static final long DURATION = 300L;

    /** Told when an animation has ended. */
    public static abstract class AnimationListenerAdapter {
        public abstract void onAnimationEnd();
    }

    private static void setListener(Animation animation, final AnimationListenerAdapter listener) {
        if (listener == null)
            return;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /** Slides a view vertically from fromY to toY, in multiples of its own height. */
    public static void startTranslationYAnimation(View view, float fromY, float toY, AnimationListenerAdapter listener) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        setListener(animation, listener);
        view.startAnimation(animation);
    }

    /** Slides a view horizontally from fromX to toX, in multiples of its own width. */
    public static void startTranslationXAnimation(View view, float fromX, float toX, AnimationListenerAdapter listener) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        setListener(animation, listener);
        view.startAnimation(animation);
    }

    /** Turns a view about its centre from one angle to another and keeps it there. */
    public static void startRotateAnimation(View view, float fromDegrees, float toDegrees) {
        startRotateAnimation(view, fromDegrees, toDegrees, DURATION, 0);
    }

    public static void startRotateAnimation(View view, float fromDegrees, float toDegrees, long duration, long delay) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setStartOffset(delay);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /** Shakes a view sideways the given number of times. */
    public static void startShakeAnimation(View view, int times) {
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(times));
        animation.setDuration(500L);
        view.startAnimation(animation);
    }
}
