/*
 * RecyclerView row holder. getView finds child views by id on first use and caches them in a
 * SparseArray. The setters fetch a view through getView, apply one change and return the holder,
 * so a bind can chain calls. Because RecyclerView reuses holders, each bind has to set every value
 * and listener it depends on, or the row keeps the values from its last use.
 */
package com.evlavo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for BaseQuickAdapterRecyclerView. Views are looked up by id once and kept, and the
 * setters return the holder so calls can be chained.
 */
public class BaseAdapterHelperRecyclerView extends RecyclerView.ViewHolder {
    /**
     * Cache of found views keyed by view id, filled lazily by getView.
     */
    private final SparseArray<View> views;
    private final Context context;
    private final View convertView;

    public BaseAdapterHelperRecyclerView(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
        this.views = new SparseArray<View>();
    }

    /** The row's root view. */
    public View getConvertView() {
        return convertView;
    }

    /** The view with this id inside the row; null if the row has none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // Only found views are cached. An id that is not in the row is searched again on every
        // call and returns null.
        if (view == null) {
            view = convertView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // The cast is unchecked. A view of the wrong type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public Button getButton(int viewId) {
        return getView(viewId);
    }

    public BaseAdapterHelperRecyclerView setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        // The setters use the view without a null check. An id not present in the row throws
        // NullPointerException.
        view.setText(value);
        return this;
    }

    public BaseAdapterHelperRecyclerView setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelperRecyclerView setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseAdapterHelperRecyclerView setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseAdapterHelperRecyclerView setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseAdapterHelperRecyclerView setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelperRecyclerView setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelperRecyclerView setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // Resolves the color resource with the holder's context before applying it.
        view.setTextColor(ContextCompat.getColor(context, textColorRes));
        return this;
    }

    /** true shows the view, false hides it (GONE). */
    public BaseAdapterHelperRecyclerView setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false uses GONE, so the view takes no layout space, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelperRecyclerView setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // A view that is not Checkable is left unchanged, with no error.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public BaseAdapterHelperRecyclerView setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseAdapterHelperRecyclerView setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // Android requires the key to be an application resource id. Other keys make View.setTag
        // throw IllegalArgumentException.
        view.setTag(key, tag);
        return this;
    }

    public BaseAdapterHelperRecyclerView setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        // Replaces any listener set during an earlier bind of this reused row.
        view.setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelperRecyclerView setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }
}
