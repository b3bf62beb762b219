/*
 * Finds views by id and places an EditText's cursor.
 */
package com.stone.tools;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Small view helpers of the older screens.
 */
public class ViewHelperUtils {

    public static SwipeRefreshLayout findSwipeRefreshLayoutById(Activity activity, int id) {
        // Returns null when no view has this id. Throws ClassCastException when the view found is
        // not a SwipeRefreshLayout.
        return (SwipeRefreshLayout) activity.findViewById(id);
    }

    public static SwipeRefreshLayout findSwipeRefreshLayoutById(View view, int id) {
        return (SwipeRefreshLayout) view.findViewById(id);
    }

    /** Puts the cursor after the last character. */
    public static void setEditTextCursorToLast(EditText editText) {
        // With a null EditText or null text, nothing happens. Otherwise the selection collapses to
        // a cursor at index length.
        if (editText != null && editText.getText() != null)
            editText.setSelection(editText.getText().length());
    }
}
