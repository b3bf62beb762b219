/*
 * Shows one draggable label view per measurement item inside this ViewGroup and keeps listDataAll
 * parallel to the children. addData and setData add an item and its view together, so index i in
 * the list matches child i. Each label sends clicks here with its label id. A click on the body
 * asks JNIVisualize to highlight the measurement. A click on the close icon deletes it in
 * JNIVisualize, removes the item and view at the same index, and tells the delete listener. A drag
 * reports the label's centre to JNIVisualize through onDragItemMove.
 */
package com.rensabex;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.stone.tools.GCLogUtils;

import java.util.ArrayList;
import java.util.List;

public class Measure3D_DraggableView extends ViewGroup
        implements Measure3D_DraggableViewItem.DragItemClickListener,
                    Measure3D_DraggableViewItem.DragItemMoveListener{

    /**
     * Parallel to the child views: item i is shown by child i, and getPosition relies on that to
     * find a label by its id.
     */
    private List<Measure3D_labelItem> listDataAll = new ArrayList<>();

    /**
     * Called after a label is removed through its close icon.
     */
    private onItemDeleteListener itemDeleteListener;

    /**
     * Appends one label after any existing ones. setX/setY position it by translation, because
     * onLayout keeps children at their existing left/top. For example, an item at (120, 300) is
     * drawn 120 px right and 300 px down from this view's origin.
     */
    public void addData(Measure3D_labelItem dataitem) {

        final Measure3D_DraggableViewItem view = new Measure3D_DraggableViewItem(getContext());
        view.setMeasureType(dataitem.getType());
        view.setMeasureValue(dataitem.getValue());

        view.setX(dataitem.getPoint_x());
        view.setY(dataitem.getPoint_y());

        listDataAll.add(dataitem);

        // Button type 0 marks a click on the label body.
        view.getMeasureViewItem().setOnClickListener(new Measure3D_DraggableViewItem.OnDragItemClick(Measure3D_DraggableView.this, 0, dataitem.labelId));
        // Button type 1 marks a click on the close icon.
        view.getMeasureCloseView().setOnClickListener(new Measure3D_DraggableViewItem.OnDragItemClick(Measure3D_DraggableView.this, 1, dataitem.labelId));

        // The label reports each drag step back here with this id.
        view.setOnDragItemMoveListener(Measure3D_DraggableView.this, dataitem.labelId);

        addView(view);
        invalidate();
    }

    public Measure3D_DraggableView(Context context) {
        this(context, null);
    }

    public Measure3D_DraggableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Measure3D_DraggableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving and restoring around the children's drawing returns the canvas to the same state
        // afterwards.
        canvas.save();
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * Linear search returning the first index whose label id matches. It returns -1 when the list
     * is empty or no item matches.
     */
    private int getPosition(long labelId){

        if(listDataAll.isEmpty() == false){

            int nSize = listDataAll.size();
            for(int i = 0; i < nSize; i++){

                if(listDataAll.get(i).labelId == labelId){

                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public void onDragItemClick(View view, int button_type, long labelId) {

        // Any button type other than 0 is handled as a close-icon click.
        if(button_type == 0){ //Measure item click

            // Highlight via JNI
            JNIVisualize.getInstance().OnHightLightMeasure(labelId);

        }else{ //Close icon click

            // Delete via JNI
            JNIVisualize.getInstance().OnDeleteMeasure(labelId);

            // Delete the current item
            int nPosition = getPosition(labelId);
            // The list entry and the child view are removed at the same index to keep the two
            // aligned.
            listDataAll.remove(nPosition);
            removeViewAt(nPosition);

            invalidate();

            // Reports the index the item held before removal; that index now refers to the next
            // item, if there is one.
            itemDeleteListener.onItemDelete(view, nPosition);

        }
    }

    /**
     * Sends the dragged label's centre, in this view's coordinates, to JNIVisualize. The screen
     * and window locations are only logged.
     */
    @Override
    public void onDragItemMove(View view, long labelId) {
        int[] position = new int[2];

        view.getLocationOnScreen(position);
        GCLogUtils.d("Measure3D onTagItemDrag1 x=" + position[0] + "," + position[1]);

        view.getLocationInWindow(position);
        GCLogUtils.d("Measure3D onTagItemDrag2 x=" + position[0] + "," + position[1]);

        view.getLocationInWindow(position);
        int cx = view.getWidth();
        int cy = view.getHeight();
        // Centre = left + translation + half the width. For example, left 0, translationX 150 and
        // width 81 give 0 + 150 + 40 = 190, because integer division drops the half pixel.
        float x = view.getLeft()+ view.getTranslationX() + (cx/2);
        float y = view.getTop()+ view.getTranslationY() + (cy/2);
        GCLogUtils.d("Measure3D onTagItemDrag3 x=" + x + "," + y);

        // The float centre is truncated to int before it is sent.
        JNIVisualize.getInstance().OnMoveLable(labelId, (int)x, (int)y);
    }

    /**
     * Does not place children itself: each child keeps its current left/top and only takes its
     * measured size. Its visible position therefore comes from the translation set by setX/setY.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View view = getChildAt(i);
            int cl = view.getLeft();
            int ct = view.getTop();

            int cr = cl + view.getMeasuredWidth();
            int cb = ct + view.getMeasuredHeight();
            view.layout(cl, ct, cr, cb);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as they are, whatever the mode.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {

            View view = getChildAt(i);
            // Each child is measured against this view's own specs.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Replaces all labels with the given list. A null list is ignored and the current labels stay.
     * An empty list clears everything.
     */
    public void setData(List<Measure3D_labelItem> data) {

        if (data == null) {

            return;
        }

        listDataAll.clear();

        removeAllViews();
        invalidate();


        final int dataSize = data.size();
        for (int i = 0; i < dataSize; i++) {

            Measure3D_labelItem dataitem = data.get(i);

            final Measure3D_DraggableViewItem view = new Measure3D_DraggableViewItem(getContext());

            view.setMeasureType(dataitem.getType());
            view.setMeasureValue(dataitem.getValue());

            view.setX(dataitem.getPoint_x());
            view.setY(dataitem.getPoint_y());

            listDataAll.add(dataitem);

            view.getMeasureViewItem().setOnClickListener(new Measure3D_DraggableViewItem.OnDragItemClick(Measure3D_DraggableView.this, 0, dataitem.labelId));
            view.getMeasureCloseView().setOnClickListener(new Measure3D_DraggableViewItem.OnDragItemClick(Measure3D_DraggableView.this, 1, dataitem.labelId));

            view.setOnDragItemMoveListener(Measure3D_DraggableView.this, dataitem.labelId);

            addView(view);
        }

        invalidate();
    }

    public interface onItemDeleteListener {

        void onItemDelete(View view, int delete_item_position);
    }

    public void setOnItemDeleteListener(onItemDeleteListener listener) {

        this.itemDeleteListener = listener;
    }
}
