package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Older name of the keyboard helper; hands every call on to GCInputKeyBoardUtils.
 */
public class InputKeyBoardTools {

    public static void hideSoftInput(Activity activity) {
        GCInputKeyBoardUtils.hideSoftInput(activity);
    }

    public static void hideSoftInput(Context context, View editText) {
        GCInputKeyBoardUtils.hideSoftInput(context, editText);
    }
}
