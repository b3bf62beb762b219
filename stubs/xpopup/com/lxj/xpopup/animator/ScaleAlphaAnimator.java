/*
 * Replacement for XPopup (com.lxj.xpopup): scales and fades a popup's content in and out
 * (the ScaleAlpha kinds of TranslateAnimator).
 */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScaleAlphaAnimator extends TranslateAnimator {

    public ScaleAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }
}
