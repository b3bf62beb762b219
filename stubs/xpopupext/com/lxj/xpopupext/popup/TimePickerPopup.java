/*
 * Replacement for XPopupExt (com.lxj.xpopupext): a bottom popup to pick a date (year, month,
 * day), with cancel and confirm.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;

public class TimePickerPopup extends BottomPopupView {

    private final Calendar date = Calendar.getInstance();
    private TimePickerListener timePickerListener;
    private DatePicker datePicker;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setDefaultDate(Calendar defaultDate) {
        if (defaultDate != null) {
            date.setTimeInMillis(defaultDate.getTimeInMillis());
        }
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        timePickerListener = listener;
        return this;
    }

    @Override
    protected View createImplView() {
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(c, c.getString(android.R.string.cancel), Color.GRAY);
        TextView confirm = button(c, c.getString(android.R.string.ok), Color.parseColor("#1E88E5"));
        View space = new View(c);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // This stub offers only year, month and day through the platform DatePicker, unlike
        // XPopupExt, whose wheel picker can also show hours, minutes and seconds depending on its
        // mode.
        datePicker = new DatePicker(c);
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    date.set(year, month, day);
                    if (timePickerListener != null) {
                        timePickerListener.onTimeChanged(date.getTime());
                    }
                });
        root.addView(datePicker, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> {
            if (timePickerListener != null) {
                timePickerListener.onCancel();
            }
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (timePickerListener != null) {
                timePickerListener.onTimeConfirm(date.getTime(), v);
            }
            dismiss();
        });
        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static TextView button(Context c, CharSequence text, int color) {
        TextView tv = new TextView(c);
        int p = XPopupUtils.dp2px(c, 15);
        tv.setPadding(p, p, p, p);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(color);
        tv.setText(text);
        return tv;
    }
}
