package com.belrenor.expressad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView of the ad widgets that remembers the URL of the picture it shows.
 */
public class ATImageView extends ImageView {

    private String imageUrl;

    public ATImageView(Context context) {
        super(context);
    }

    public ATImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
