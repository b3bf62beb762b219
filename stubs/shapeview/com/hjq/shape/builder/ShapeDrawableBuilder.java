/*
 * Replacement for ShapeView (com.hjq.shape): builds a view's background from a solid colour and
 * a pressed colour (corner radius and shape are kept from a GradientDrawable background already
 * on the view).
 */
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;

public class ShapeDrawableBuilder {

    private final View view;
    private Integer solidColor;
    private Integer solidPressedColor;
    private float radius;
    private int shape = GradientDrawable.RECTANGLE;

    /**
     * Radius and shape come only from an existing GradientDrawable on API 24 or later, not from
     * XML attributes as in ShapeView.
     */
    public ShapeDrawableBuilder(View view) {
        this.view = view;
        Drawable bg = view.getBackground();
        if (bg instanceof GradientDrawable && Build.VERSION.SDK_INT >= 24) {
            radius = ((GradientDrawable) bg).getCornerRadius();
            shape = ((GradientDrawable) bg).getShape();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public int getSolidColor() {
        return solidColor == null ? 0 : solidColor;
    }

    public ShapeDrawableBuilder setSolidPressedColor(Integer color) {
        solidPressedColor = color;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public ShapeDrawableBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    private GradientDrawable fill(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shape);
        d.setCornerRadius(radius);
        d.setColor(color);
        return d;
    }

    public Drawable buildBackgroundDrawable() {
        if (solidColor == null && solidPressedColor == null) {
            return null;
        }
        GradientDrawable normal = fill(getSolidColor());
        if (solidPressedColor == null) {
            return normal;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, fill(solidPressedColor));
        states.addState(new int[]{}, normal);
        return states;
    }

    public void intoBackground() {
        Drawable d = buildBackgroundDrawable();
        if (d != null) {
            view.setBackground(d);
        }
    }
}
