/*
 * Replacement for XBanner (com.stx.xhb.androidx): page change effects.
 */
package com.stx.xhb.androidx.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public enum Transformer {
    Default, Alpha, Scale;

    /** The ViewPager transformer of this effect (null for Default). */
    public ViewPager.PageTransformer create() {
        switch (this) {
            case Alpha:
                return (View page, float position) ->
                        page.setAlpha(Math.max(0.5f, 1 - Math.abs(position)));
            case Scale:
                return (View page, float position) -> {
                    float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                };
            default:
                return null;
        }
    }
}
