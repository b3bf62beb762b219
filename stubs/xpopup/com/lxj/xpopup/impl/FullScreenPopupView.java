/*
 * Replacement for XPopup (com.lxj.xpopup): a popup that fills the screen.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.ContainerPopupView;

public class FullScreenPopupView extends ContainerPopupView {

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams containerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        View impl = getPopupImplView();
        if (impl != null && impl != container) {
            impl.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            impl.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
