// Stand-in for TopOn / AnyThink SDK: a mediated native ad rendered by the app. No ad is ever
// loaded here, so no instance is handed out.
package com.anythink.core.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ATNativeAdInfo {

    public abstract IATThirdPartyMaterial getAdMaterial();

    public abstract void prepare(AdPrepareInfo adPrepareInfo);

    /** The views of a self-rendered ad that take part in clicks and tracking. */
    public static class AdPrepareInfo {

        private View titleView;
        private View descView;
        private View iconView;
        private View mainImageView;
        private View ctaView;
        private View adLogoView;
        private List<View> clickViewList = new ArrayList<View>();
        private List<View> creativeClickViewList = new ArrayList<View>();

        public AdPrepareInfo() {
        }

        public void setTitleView(View titleView) {
            this.titleView = titleView;
        }

        public void setDescView(View descView) {
            this.descView = descView;
        }

        public void setIconView(View iconView) {
            this.iconView = iconView;
        }

        public void setMainImageView(View mainImageView) {
            this.mainImageView = mainImageView;
        }

        public void setCtaView(View ctaView) {
            this.ctaView = ctaView;
        }

        public void setAdLogoView(View adLogoView) {
            this.adLogoView = adLogoView;
        }

        public void setClickViewList(List<View> clickViewList) {
            this.clickViewList = clickViewList;
        }

        public void setCreativeClickViewList(List<View> creativeClickViewList) {
            this.creativeClickViewList = creativeClickViewList;
        }
    }
}
