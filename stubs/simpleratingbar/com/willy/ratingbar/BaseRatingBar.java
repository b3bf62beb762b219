/*
 * Replacement for SimpleRatingBar (com.willy.ratingbar): a row of stars; a tap or drag sets the
 * rating (in steps of stepSize) and tells the OnRatingChangeListener.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int numStars = 5;
    private float rating;
    private float minimumStars;
    private float stepSize = 1f;
    private boolean isIndicator;
    private boolean clearRatingEnabled = true;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs are ignored, so srb_ XML attributes such as star count and rating take no effect,
     * unlike SimpleRatingBar.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        emptyDrawable = ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_off);
        filledDrawable = ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_on);
        initStars();
    }

    private void initStars() {
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(getContext());
            star.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(star);
        }
        refreshStars();
    }

    /**
     * A star is either full or empty: i < ceil(rating) fills whole stars, so 2.5 shows three full
     * stars, where SimpleRatingBar draws the last one partly filled.
     */
    private void refreshStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < Math.ceil(rating) ? filledDrawable : emptyDrawable);
        }
    }

    public void setNumStars(int numStars) {
        if (numStars > 0) {
            this.numStars = numStars;
            initStars();
            setRating(rating);
        }
    }

    public int getNumStars() {
        return numStars;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    protected void setRating(float rating, boolean fromUser) {
        if (rating > numStars) {
            rating = numStars;
        }
        if (rating < minimumStars) {
            rating = minimumStars;
        }
        if (this.rating == rating) {
            return;
        }
        this.rating = rating;
        refreshStars();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = minimumStars;
    }

    public void setStepSize(float stepSize) {
        if (stepSize > 0) {
            this.stepSize = stepSize;
        }
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setIsIndicator(boolean indicator) {
        isIndicator = indicator;
    }

    public boolean isIndicator() {
        return isIndicator;
    }

    public void setClearRatingEnabled(boolean enabled) {
        clearRatingEnabled = enabled;
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        refreshStars();
    }

    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        refreshStars();
    }

    public void setEmptyDrawableRes(int res) {
        setEmptyDrawable(ContextCompat.getDrawable(getContext(), res));
    }

    public void setFilledDrawableRes(int res) {
        setFilledDrawable(ContextCompat.getDrawable(getContext(), res));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // Moves are swallowed without changing the rating, while SimpleRatingBar updates it
            // during a drag when scrollable.
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float value = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    if (x > getChildAt(i).getLeft()) {
                        float width = Math.max(1, getChildAt(i).getWidth());
                        float part = Math.min(1f, (x - getChildAt(i).getLeft()) / width);
                        float steps = (float) Math.ceil(part / stepSize) * stepSize;
                        value = i + Math.min(1f, steps);
                    }
                }
                if (clearRatingEnabled && value == rating) {
                    value = minimumStars;
                }
                setRating(value, true);
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
