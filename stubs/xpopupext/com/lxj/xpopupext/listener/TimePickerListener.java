/*
 * Replacement for XPopupExt (com.lxj.xpopupext): hears the time picker.
 */
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);

    default void onCancel() {
    }
}
