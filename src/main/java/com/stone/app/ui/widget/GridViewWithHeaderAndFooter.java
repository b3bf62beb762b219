/*
 * Shows footer views after a GridView's items by wrapping the caller's adapter in FooterAdapter,
 * which adds the footers as extra positions after the items. mOriginalAdapter keeps the unwrapped
 * adapter. Each change to the adapter or to the footer list hands GridView a fresh wrapper, or the
 * plain adapter when there are no footers. The wrapper reads mFooterViews directly, so its count
 * and views follow the current list.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that can show footer views (such as "loading more" or a count) after its items. The
 * footers follow the adapter's items as cells of their own; they are not clickable items.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Footers in display order; null and duplicate views are never added.
     */
    private final List<View> mFooterViews = new ArrayList<View>();
    private ListAdapter mOriginalAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFooterView(View view) {
        // A null view or one already added is ignored.
        if (view == null || mFooterViews.contains(view)) return;
        mFooterViews.add(view);
        if (mOriginalAdapter != null) {
            // A new wrapper is set so GridView rebuilds with the larger count; without an adapter
            // the footer waits for setAdapter.
            super.setAdapter(new FooterAdapter(mOriginalAdapter));
        }
    }

    public boolean removeFooterView(View view) {
        boolean removed = mFooterViews.remove(view);
        if (removed && mOriginalAdapter != null) {
            // When the last footer is removed, the plain adapter goes back instead of an empty
            // wrapper.
            super.setAdapter(mFooterViews.isEmpty() ? mOriginalAdapter : new FooterAdapter(mOriginalAdapter));
        }
        return removed;
    }

    public int getFooterViewCount() {
        return mFooterViews.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Stored before any wrapping, so footers added later can wrap it and getOriginalAdapter
        // returns the caller's adapter.
        mOriginalAdapter = adapter;
        if (adapter != null && !mFooterViews.isEmpty()) {
            super.setAdapter(new FooterAdapter(adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    /** The adapter given to setAdapter (without the footers). */
    public ListAdapter getOriginalAdapter() {
        return mOriginalAdapter;
    }

    private class FooterAdapter implements ListAdapter {
        private final ListAdapter mAdapter;

        FooterAdapter(ListAdapter adapter) {
            this.mAdapter = adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Footer positions are disabled, so not every position is enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Footer positions are never enabled, so they cannot be clicked or selected.
            return position < mAdapter.getCount() && mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its data changes still refresh the grid.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            // Example: 7 items and 2 footers give 9 positions, of which 7 and 8 are footers.
            return mAdapter.getCount() + mFooterViews.size();
        }

        @Override
        public Object getItem(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int count = mAdapter.getCount();
            if (position < count) {
                return mAdapter.getView(position, convertView, parent);
            }
            // The footer index is the position minus the item count: with 7 items, position 8
            // shows the second footer. convertView is ignored and the same footer view object is
            // returned each time.
            return mFooterViews.get(position - count);
        }

        @Override
        public int getItemViewType(int position) {
            int count = mAdapter.getCount();
            if (position < count) {
                return mAdapter.getItemViewType(position);
            }
            // IGNORE_ITEM_VIEW_TYPE keeps footer views out of recycling, so a footer is never
            // passed to the wrapped adapter as convertView.
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public int getViewTypeCount() {
            // Footers need no type of their own because they are excluded from recycling.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            // The grid counts as empty only when it has neither items nor footers, so footers
            // still show when the adapter has no data.
            return mAdapter.isEmpty() && mFooterViews.isEmpty();
        }
    }
}
