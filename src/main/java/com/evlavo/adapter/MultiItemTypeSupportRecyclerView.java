package com.evlavo.adapter;

/**
 * Lets one adapter show rows of several layouts: the adapter asks for the view type of each item
 * and then for the layout of that type.
 */
public interface MultiItemTypeSupportRecyclerView<T> {

    int getLayoutId(int viewType);

    int getItemViewType(int position, T item);
}
