/*
 * Replacement for XPopup (com.lxj.xpopup): slides the content in from an edge (or, for the
 * ScaleAlpha kinds, scales and fades it in) and back out.
 */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {

    public TranslateAnimator(View target, PopupAnimation popupAnimation) {
        this(target, 300, popupAnimation);
    }

    public TranslateAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    private boolean isScale() {
        return popupAnimation != null && popupAnimation.name().startsWith("ScaleAlpha");
    }

    @Override
    public void initAnimator() {
        if (targetView == null || popupAnimation == null || popupAnimation == PopupAnimation.NoAnimation) {
            return;
        }
        // Every ScaleAlpha kind keeps the view's own pivot here, while XPopup's ScaleAlphaAnimator
        // moves it to the corner or edge the kind names.
        if (isScale()) {
            targetView.setScaleX(0.85f);
            targetView.setScaleY(0.85f);
            targetView.setAlpha(0f);
            return;
        }
        View parent = targetView.getRootView();
        int w = Math.max(targetView.getMeasuredWidth(), parent.getWidth());
        int h = Math.max(targetView.getMeasuredHeight(), parent.getHeight());
        switch (popupAnimation) {
            case TranslateFromLeft:
            case TranslateAlphaFromLeft:
                targetView.setTranslationX(-w);
                break;
            case TranslateFromRight:
            case TranslateAlphaFromRight:
                targetView.setTranslationX(w);
                break;
            case TranslateFromTop:
            case TranslateAlphaFromTop:
                targetView.setTranslationY(-h);
                break;
            case TranslateFromBottom:
            case TranslateAlphaFromBottom:
                targetView.setTranslationY(h);
                break;
            default:
                break;
        }
    }

    @Override
    public void animateShow() {
        if (targetView == null) {
            return;
        }
        targetView.animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        if (targetView == null) {
            return;
        }
        // Dismiss only snaps the view back to its shown state, with no exit animation, unlike
        // XPopup, which animates it out.
        targetView.animate().cancel();
        targetView.setTranslationX(0);
        targetView.setTranslationY(0);
        targetView.setScaleX(1f);
        targetView.setScaleY(1f);
        targetView.setAlpha(1f);
    }
}
