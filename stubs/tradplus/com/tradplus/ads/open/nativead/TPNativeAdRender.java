// Stand-in for TradPlus SDK: a native ad layout: the app builds the layout and names
// which of its views show which asset.
package com.tradplus.ads.open.nativead;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TPNativeAdRender {

    private ImageView imageView;
    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView callToActionView;
    private FrameLayout adChoicesContainer;
    private ImageView adChoiceView;

    public abstract ViewGroup createAdLayoutView();

    /**
     * The clickable flag is ignored in this stub, as in every setter below; TradPlus adds a view
     * passed as clickable to the views that take ad clicks.
     */
    public void setImageView(ImageView view, boolean clickable) {
        this.imageView = view;
    }

    public void setIconView(ImageView view, boolean clickable) {
        this.iconView = view;
    }

    public void setTitleView(TextView view, boolean clickable) {
        this.titleView = view;
    }

    public void setSubTitleView(TextView view, boolean clickable) {
        this.subTitleView = view;
    }

    public void setCallToActionView(TextView view, boolean clickable) {
        this.callToActionView = view;
    }

    public TextView getCallToActionView() {
        return callToActionView;
    }

    public void setAdChoicesContainer(FrameLayout view, boolean clickable) {
        this.adChoicesContainer = view;
    }

    public void setAdChoiceView(ImageView view, boolean clickable) {
        this.adChoiceView = view;
    }
}
