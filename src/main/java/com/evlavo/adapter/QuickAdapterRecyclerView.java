/*
 * Fixes the view holder type of BaseQuickAdapterRecyclerView to BaseAdapterHelperRecyclerView, so
 * subclasses supply only the item type. Each constructor hands its arguments straight to the
 * superclass. It takes either one layout resource for every row or a
 * MultiItemTypeSupportRecyclerView that picks a layout per view type, with or without an initial
 * list.
 */
package com.evlavo.adapter;

import android.content.Context;

import java.util.List;

/**
 * BaseQuickAdapterRecyclerView whose rows use BaseAdapterHelperRecyclerView itself. Subclasses
 * (often anonymous) only fill the rows in convert.
 */
public abstract class QuickAdapterRecyclerView<T> extends BaseQuickAdapterRecyclerView<T, BaseAdapterHelperRecyclerView> {

    public QuickAdapterRecyclerView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickAdapterRecyclerView(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    public QuickAdapterRecyclerView(Context context, MultiItemTypeSupportRecyclerView<T> multiItemTypeSupport) {
        super(context, multiItemTypeSupport);
    }

    public QuickAdapterRecyclerView(Context context, MultiItemTypeSupportRecyclerView<T> multiItemTypeSupport, List<T> data) {
        super(context, multiItemTypeSupport, data);
    }
}
