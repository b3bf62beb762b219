/*
 * Popup menu built in code. addAction appends an item together with a white TextView row inside a
 * vertical LinearLayout, and show drops the list below an anchor. Tapping a row dismisses the
 * popup first, then reports the item and its index to the listener if one is set. cleanAction
 * empties both the item list and the rows, so indexes start again at 0.
 */
package com.brivato.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of more commands, shown under a button. Items are added with addAction; a tap
 * closes the list and tells the item listener.
 */
public class TitlePopup extends PopupWindow {
    private final Context mContext;
    private final LinearLayout mListView;
    /**
     * Kept index-aligned with the rows in mListView. addAction appends to both and cleanAction
     * clears both.
     */
    private final List<TitlePopupItem> mActions = new ArrayList<TitlePopupItem>();
    private OnItemOnClickListener mItemOnClickListener;

    public interface OnItemOnClickListener {
        void onItemClick(TitlePopupItem item, int position);
    }

    public TitlePopup(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TitlePopup(Context context, int width, int height) {
        super(context);
        this.mContext = context;
        setWidth(width);
        setHeight(height);
        // Focusable and outside-touchable, so a touch outside the popup closes it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        mListView = new LinearLayout(context);
        mListView.setOrientation(LinearLayout.VERTICAL);
        setContentView(mListView);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.mItemOnClickListener = listener;
    }

    public void addAction(TitlePopupItem action) {
        // A null action is ignored and adds no row.
        if (action == null) return;
        mActions.add(action);
        // The index is captured when the row is added and then used by that row's click listener.
        final int position = mActions.size() - 1;
        TextView textView = new TextView(mContext);
        textView.setText(action.mTitle);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp of padding to pixels for the current display.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        if (action.mIconId != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(action.mIconId, 0, 0, 0);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener runs with the popup
                // already closed.
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActions.get(position), position);
                }
            }
        });
        mListView.addView(textView);
    }

    public void cleanAction() {
        mActions.clear();
        mListView.removeAllViews();
    }

    public TitlePopupItem getAction(int position) {
        // Returns null for any index outside the current list instead of throwing.
        return position >= 0 && position < mActions.size() ? mActions.get(position) : null;
    }

    /** Shows the list under the view. */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void showMenu(View anchor) {
        show(anchor);
    }
}
