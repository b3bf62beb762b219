/*
 * Shows a clickable icon whose image URL, title and click URL come from a campaign, with the
 * current app's placement setting as the fallback. setCampaign passes only CampaignEntity
 * instances to applyCampaign, which fills the three fields, and the bitmap is fetched only when
 * none of them is empty. A later click reads the stored click URL, so the fields are state shared
 * between campaign setup and click handling.
 */
package com.belrenor.expressad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belrenor.campaign.Campaign;
import com.belrenor.click.ClickUtils;
import com.belrenor.config.SdkConfig;
import com.belrenor.entity.CampaignEntity;
import com.belrenor.foundation.SdkContext;
import com.belrenor.image.ImageLoadListener;
import com.belrenor.image.ImageLoader;
import com.belrenor.setting.PlacementSetting;
import com.belrenor.setting.SettingManager;

/**
 * Ad choice icon for a campaign. The icon, title and click link are taken from
 * the campaign, falling back to the placement setting. Clicking the icon opens
 * the click link.
 */
public class ATAdChoice extends ATImageView {
    private static final String TAG = "MBAdChoice";
    /**
     * Used only to gate image loading; the loader and URL opening use the SDK-wide context
     * instead.
     */
    private final Context context;
    // choice icon
    private String imageUrl = "";
    // title info - description
    private String title = "";
    // react after the click event
    private String clickUrl = "";

    public ATAdChoice(Context context) {
        super(context);
        this.context = context;
        this.setupView();
    }

    public ATAdChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setupView();
    }

    public ATAdChoice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.setupView();
    }

    /**
     * Runs the three resolvers and reports whether all three fields are non-empty. For example, a
     * campaign with an icon and a title but no click URL in any source returns false, and
     * loadImage is not called.
     */
    private boolean applyCampaign(CampaignEntity campaign) {
        PlacementSetting placementSetting = SettingManager.getInstance().getPlacementSetting(SdkConfig.getInstance().getAppId());
        resolveClickUrl(campaign, placementSetting);
        resolveImageUrl(campaign, placementSetting);
        resolveTitle(campaign, placementSetting);
        boolean complete = !TextUtils.isEmpty(this.imageUrl) && !TextUtils.isEmpty(this.clickUrl)
                && !TextUtils.isEmpty(this.title);
        // Runs even when the result is false, so the parent view receives whatever URL was
        // resolved, possibly an empty one.
        setImageUrl(this.imageUrl);
        return complete;
    }

    /**
     * Config the layout attributes related of the system.
     */
    private void setupView() {
        this.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.setClickable(true);
    }

    /**
     * Sources are tried in order: the campaign's own ad choice click URL, then its ad choice
     * model, then the placement setting. Each later source is used only while the value is still
     * empty.
     */
    private void resolveClickUrl(CampaignEntity campaign, PlacementSetting placementSetting) {
        if (campaign != null) {
            this.clickUrl = campaign.getAdChoiceClickUrl();
            if (TextUtils.isEmpty(clickUrl)) {
                CampaignEntity.AdChoiceModel adChoiceModel = campaign.getAdChoiceModel();
                if (adChoiceModel != null) {
                    this.clickUrl = adChoiceModel.getClickUrl();
                }
                if (TextUtils.isEmpty(this.clickUrl) && null != placementSetting) {
                    this.clickUrl = placementSetting.getAdChoiceClickUrl();
                }
            }
        } else {
            if (null != placementSetting) {
                clickUrl = placementSetting.getAdChoiceClickUrl();
            }
        }
    }

    @Override
    public boolean performClick() {
        // The link is opened here rather than through a click listener. True is returned even when
        // no URL is set and nothing opens.
        processOnClick();
        return true;
    }

    public void setCampaign(Campaign campaign) {
        // A null or non-CampaignEntity argument fails the instanceof test, so nothing is resolved
        // and the earlier field values stay.
        if ((campaign instanceof CampaignEntity)
                && applyCampaign((CampaignEntity) campaign)) {
            loadImage();
        }
    }

    /**
     * Unlike the click URL, the title is not reset first. When the model and the placement setting
     * are both null, the title from an earlier campaign is kept.
     */
    private void resolveTitle(CampaignEntity campaign, PlacementSetting placementSetting) {
        if (campaign != null) {
            CampaignEntity.AdChoiceModel adChoiceModel = campaign.getAdChoiceModel();
            if (adChoiceModel != null) {
                this.title = adChoiceModel.getTitle();
            }

            if (TextUtils.isEmpty(this.title) && null != placementSetting) {
                this.title = placementSetting.getAdChoiceTitle();
            }
        } else {
            if (null != placementSetting) {
                this.title = placementSetting.getAdChoiceTitle();
            }
        }
    }

    /**
     * Uses the same model-then-placement order as the title, and an earlier value is likewise kept
     * when both sources are null.
     */
    private void resolveImageUrl(CampaignEntity campaign, PlacementSetting placementSetting) {
        if (campaign != null) {
            CampaignEntity.AdChoiceModel adChoiceModel = campaign.getAdChoiceModel();
            if (adChoiceModel != null) {
                this.imageUrl = adChoiceModel.getIconUrl();
            }

            if (TextUtils.isEmpty(this.imageUrl) && null != placementSetting) {
                this.imageUrl = placementSetting.getAdChoiceIconUrl();
            }
        } else {
            if (null != placementSetting) {
                this.imageUrl = placementSetting.getAdChoiceIconUrl();
            }
        }
    }

    private void processOnClick() {
        if (!TextUtils.isEmpty(this.clickUrl)) {
            ClickUtils.openUrl(SdkContext.getInstance().getContext(), clickUrl);
        }
    }

    private void loadImage() {
        // The null check uses the constructor's context, while ImageLoader is obtained with the
        // SDK-wide context.
        if (this.context != null) {
            ImageLoader.getInstance(SdkContext.getInstance().getContext()).load(imageUrl, new ImageLoadListener() {
                @Override
                public void onSuccessLoad(Bitmap bitmap, String url) {
                    setImageBitmap(bitmap);
                }

                // A failed load does nothing, so the view keeps whatever image it already shows.
                @Override
                public void onFailedLoad(String url, String msg) {

                }
            });
        }
    }
}
