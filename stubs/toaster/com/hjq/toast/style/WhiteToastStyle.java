/*
 * Replacement for Toaster (com.hjq.toast): a rounded white toast.
 */
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class WhiteToastStyle implements IToastStyle {

    @Override
    public View createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xBB000000);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        float density = context.getResources().getDisplayMetrics().density;
        int h = (int) (24 * density);
        int v = (int) (16 * density);
        textView.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFEAEAEA);
        background.setCornerRadius(10 * density);
        textView.setBackground(background);
        return textView;
    }
}
