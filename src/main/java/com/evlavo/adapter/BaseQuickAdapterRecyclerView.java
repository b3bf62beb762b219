/*
 * A base RecyclerView adapter that keeps a list of items, inflates one row layout (or one per view
 * type when a multi-type helper is given) and hands each row's helper and item to the subclass's
 * convert method. Every data mutator changes the list and then calls notifyDataSetChanged, so the
 * whole list redraws. Row clicks, long clicks and touches land on the adapter itself, which reads
 * the row position back from the view's tag and forwards it to whichever listener is set.
 */
package com.evlavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapterRecyclerView<T, H extends BaseAdapterHelperRecyclerView>
        extends RecyclerView.Adapter<BaseAdapterHelperRecyclerView>
        implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    protected final List<T>         data;
    protected final Context         context;
    protected int                   layoutResId;
    protected static final String   TAG                     = BaseQuickAdapterRecyclerView.class.getSimpleName();
    protected MultiItemTypeSupportRecyclerView<T>                            mMultiItemTypeSupport;
    private         OnItemClickListener                                      mOnItemClickListener     = null;
    private         OnItemLongClickListener mOnItemLongClickListener = null;
    private OnItemTouchEvent mOnItemTouchEvent = null;


    protected BaseQuickAdapterRecyclerView(Context context, int layoutResId) {
        this(context, layoutResId, (List<T>) null);
    }

    /**
     * The given list is kept as-is rather than copied, so add, remove and the other mutators also
     * change the caller's list; a null list becomes a new empty one.
     */
    protected BaseQuickAdapterRecyclerView(Context context, int layoutResId, List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected BaseQuickAdapterRecyclerView(Context context, MultiItemTypeSupportRecyclerView<T> multiItemTypeSupport) {
        this(context, multiItemTypeSupport, null);
    }

    protected BaseQuickAdapterRecyclerView(Context context, MultiItemTypeSupportRecyclerView<T> multiItemTypeSupport, List<T> data) {
        this.context = context;
        // Unlike the single-layout constructor, this one copies the given list, so later changes
        // to the caller's list are not seen here.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    public void add(T elem) {
        data.add(elem);
        this.notifyDataSetChanged();
    }

    public void addAll(List<T> elem) {
        data.addAll(elem);
        this.notifyDataSetChanged();

    }

    public void clear() {
        data.clear();
        this.notifyDataSetChanged();

    }

    public boolean contains(T elem) {
        return data.contains(elem);
    }

    protected abstract void convert(H helper, T item);

    public T getItem(int position) {
        // Positions at or past the end yield null instead of throwing; for example, with three
        // items, getItem(3) returns null.
        if (position >= data.size()) return null;
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The multi-type helper decides the type from both position and item. Without it, the
        // default from RecyclerView is used, which gives every row the same type.
        if (mMultiItemTypeSupport != null)
            return mMultiItemTypeSupport.getItemViewType(position, getItem(position));
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseAdapterHelperRecyclerView holder, int position) {
        // The position is stored as the tag here because the click, long-click and touch handlers
        // read it back from the tag. A view only gets its tag once it has been bound.
        holder.itemView.setTag(position);
        convert((H) holder, getItem(position));
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds an Integer, so its toString output parses back to the bound position.
            mOnItemClickListener.onItemClick(v, Integer.parseInt(v.getTag().toString()));
        }
    }

    @Override
    public BaseAdapterHelperRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (mMultiItemTypeSupport != null) {
            // The type returned by getItemViewType comes back here and is mapped to its layout
            // resource.
            int layoutid = mMultiItemTypeSupport.getLayoutId(viewType);
            view = LayoutInflater.from(parent.getContext()).inflate(layoutid, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }

        // One adapter instance serves as the listener for every row, which is why the handlers use
        // the tag rather than a captured position.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);
        return new BaseAdapterHelperRecyclerView(context, view);
    }

    public boolean onLongClick(View v) {
        if (mOnItemLongClickListener != null) {
            // The listener's result tells the view whether the long click was consumed. With no
            // listener set, false lets normal handling go on.
            return mOnItemLongClickListener.onItemLongClick(v, Integer.parseInt(v.getTag().toString()));
        }
        return false;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (mOnItemTouchEvent != null) {
            return mOnItemTouchEvent.onItemTouch(view, Integer.parseInt(view.getTag().toString()), motionEvent);
        }
        return false;
    }

    public void remove(int index) {
        data.remove(index);
        this.notifyDataSetChanged();
    }

    public void remove(T elem) {
        data.remove(elem);
        this.notifyDataSetChanged();
    }

    /**
     * The list is cleared before the new items are added, so the adapter ends up holding exactly
     * the given items, in their order.
     */
    public void replaceAll(List<T> elem) {
        data.clear();
        data.addAll(elem);
        this.notifyDataSetChanged();
    }

    public void set(int index, T elem) {
        data.set(index, elem);
        this.notifyDataSetChanged();
    }

    /**
     * The element is found with indexOf, so when it appears more than once only the first match is
     * replaced.
     */
    public void set(T oldElem, T newElem) {
        set(data.indexOf(oldElem), newElem);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        mOnItemLongClickListener = itemLongClickListener;
    }

    public void setOnItemTouchEvent(OnItemTouchEvent itemTouchEvent) {
        mOnItemTouchEvent = itemTouchEvent;
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(View v, int position);
    }

    public interface OnItemTouchEvent {

        boolean onItemTouch(View v, int position, MotionEvent touchMotion);

    }
}
