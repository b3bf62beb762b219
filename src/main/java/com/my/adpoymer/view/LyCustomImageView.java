/*
 * Measures an ImageView so that its height equals its width times the ratio attribute, which is
 * read once from the customImageView styleable when the view is constructed.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.my.adpoymer.R;

public class LyCustomImageView extends ImageView {

    private float ratio;

    /**
     * This constructor skips getAttrs, so ratio stays 0.0f and the measured height is 0.
     */
    public LyCustomImageView(Context context) {
        super(context);
    }

    public LyCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
    }

    public LyCustomImageView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
    }

    private void getAttrs(Context context, AttributeSet attributeSet){
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.customImageView);
        this.ratio = typedArray.getFloat(R.styleable.customImageView_ratio,1.0f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height offered by the parent is ignored. For a width of 301 and a ratio of 0.5, the
        // product 150.5 truncates to 150, which is then forced with EXACTLY.
        int height = (int) (width * ratio);

        int heightMeasureSpec1 = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec1);
    }
}
