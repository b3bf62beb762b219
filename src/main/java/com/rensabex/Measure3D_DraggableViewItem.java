/*
 * A LinearLayout label that shows a measurement type and value from an inflated layout. It exposes
 * its body and close icon so the parent can attach click handlers. It tells taps from drags:
 * onInterceptTouchEvent records the raw touch-down point and takes over the gesture once movement
 * passes 10 px on either axis. onTouchEvent then moves the label by raw deltas and reports each
 * step, with the stored label id, to the DragItemMoveListener. OnDragItemClick is a click adapter
 * that carries a button type and a label id.
 */
package com.rensabex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.android.R;

public class Measure3D_DraggableViewItem extends LinearLayout {

    private TextView textMeasureType;
    private TextView textMeasureValue;
    private ImageView imageViewMeasureClose;
    private View viewItem;

    public Measure3D_DraggableViewItem(Context context) {
        super(context);

        init(context);
    }

    public Measure3D_DraggableViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {

        // Inflates with attachToRoot true, so the layout's views become children of this label.
        // The lookups below find them by id inside that layout.
        LayoutInflater.from(context).inflate(R.layout.cadmain_3d_measure_result_lable, this, true);
        textMeasureType = findViewById(R.id.textMeasureType);
        textMeasureValue = findViewById(R.id.textMeasureValue);
        
        imageViewMeasureClose = findViewById(R.id.imageViewMeasureClose);
        
        viewItem = findViewById(R.id.viewTag);
        
    }
    
    public ImageView getMeasureCloseView(){

        return imageViewMeasureClose;
    }

    public TextView getMeasureTypeView(){

        return textMeasureType;
    }

    public TextView getMeasureValueView(){

        return textMeasureValue;
    }

    public View getMeasureViewItem(){

        return viewItem;
    }

    /**
     * Set when a move passes the threshold in onInterceptTouchEvent, and cleared on ACTION_UP.
     */
    private boolean isDragging = false;
    private float dX;
    private float dY;
    /**
     * Raw screen coordinates of the last touch point used. Raw values do not change when the label
     * itself moves.
     */
    private float lastX;
    private float lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch(event.getAction()){

            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point, because lastX/lastY are not updated
                // here on moves. For example, a down at x=100 followed by moves to 105 and 112 is
                // intercepted at 112, since 12 > 10.
                float moveX = Math.abs(event.getRawX() - lastX);
                float moveY = Math.abs(event.getRawY() - lastY);

                // 移动幅度判断
                if (moveX > 10 || moveY > 10) {
                    isDragging = true;
                    // Once intercepted, later events go to onTouchEvent. The first delta there is
                    // measured from the down point, so the label catches up the movement made
                    // before the threshold.
                    return true; // 拦截事件
                }
                break;

            case MotionEvent.ACTION_UP:
                // Clears the flag for a gesture that ended without being intercepted.
                isDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drag in progress, touches get the normal LinearLayout handling.
        if (!isDragging) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:

                float currentX = event.getRawX();
                float currentY = event.getRawY();
                float deltaX = currentX - lastX;
                float deltaY = currentY - lastY;

                // 更新View位置
                this.setX(this.getX() + deltaX);
                this.setY(this.getY() + deltaY);

                // Updating the reference point makes each later delta cover one step only.
                lastX = currentX;
                lastY = currentY;

                // The listener and id are set by Measure3D_DraggableView when it creates the
                // label.
                dragItemMoveListener.onDragItemMove(this, longDragItem_labelId);

                break;

            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        // While dragging, every event is consumed.
        return true;
    }

    public interface DragItemMoveListener{

        void onDragItemMove(View view, long labelId);
    }

    private DragItemMoveListener dragItemMoveListener;
    /**
     * Stays -1 until setOnDragItemMoveListener gives a real id.
     */
    private long longDragItem_labelId = -1;

    public void setOnDragItemMoveListener(DragItemMoveListener listener, long labelId) {

        this.dragItemMoveListener = listener;
        this.longDragItem_labelId = labelId;
    }


    public void setMeasureType(String strMeasureType){

        textMeasureType.setText(strMeasureType);
    }

    public void setMeasureValue(String strMeasureValue){

        textMeasureValue.setText(strMeasureValue);
    }

    public interface DragItemClickListener {

        void onDragItemClick(View view, int button_type, long labelId);
    }

    /**
     * Forwards a click to the DragItemClickListener with the fixed button type and label id given
     * at construction. The click is ignored if the listener is null.
     */
    public static class OnDragItemClick implements View.OnClickListener {

        private DragItemClickListener listener;
        private int button_type; //0:Info Item 1:Delete icon button
        private long labelId;

        public OnDragItemClick(DragItemClickListener listener, int button_type, long labelId) {

            this.listener = listener;
            this.button_type = button_type;
            this.labelId = labelId;
        }

        @Override
        public void onClick(View view) {

            if(listener != null){

                listener.onDragItemClick(view, button_type, labelId);
            }
        }
    }
}
