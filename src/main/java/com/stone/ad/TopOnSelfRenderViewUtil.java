/*
 * Binds native-ad material from the ad SDK onto an app-inflated self-render layout and collects
 * the views it used. renderBannerView and renderFlowView read an ATNativeAdInfo's
 * IATThirdPartyMaterial. They fill the main media area (only for two network firm ids), the icon,
 * title, description, CTA and ad-logo slots of selfRenderView, and return an AdPrepareInfo listing
 * those views and the clickable ones, leaving its use to the caller. renderView does the same for
 * a NativeAd's ATNativeMaterial, then renders the container, prepares the ad and resumes it
 * itself. Every slot is found by a fixed R.id, so the layout must contain all of them, and a slot
 * with no material is hidden.
 */
package com.stone.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.caltedex.android.R;
import com.stone.tools.GCDeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class TopOnSelfRenderViewUtil {

    /**
     * Fills selfRenderView from ad's material and returns the prepare info built along the way. ad
     * and selfRenderView must be non-null, while a null atAdInfo only skips the main media area.
     * Views join the click list in slot order: root, media, icon, title, description, CTA.
     */
    public static ATNativeAdInfo.AdPrepareInfo renderBannerView(Context context, ATNativeAdInfo ad, ATAdInfo atAdInfo, View selfRenderView) {
        // The material is read once here and reused for every slot below.
        IATThirdPartyMaterial materail = ad.getAdMaterial();

        ATNativeAdInfo.AdPrepareInfo info = new ATNativeAdInfo.AdPrepareInfo();
        List<View> clickViewList = new ArrayList<>();
        // The root layout is always the first clickable view, so a tap anywhere on the ad is
        // covered even when every slot ends up hidden.
        clickViewList.add(selfRenderView);

        if (null != atAdInfo) {
            // The media area is laid out only for these two network firm ids; for any other id,
            // and for a null atAdInfo, the content image area is left as the layout already had
            // it.
            if (atAdInfo.getNetworkFirmId() == 13 || atAdInfo.getNetworkFirmId() == 3) {
                FrameLayout contentImageLayout = ((FrameLayout) selfRenderView.findViewById(R.id.native_ad_content_image_area));
                // Asks the material for a ready media view for this container; null means the
                // network gives only image URLs, which the image branches below handle.
                final View mainImageView = materail.getAdMediaView(contentImageLayout);
                // Reported main image size in pixels; zero or a negative value counts as unknown
                // and sends sizing to the default 600:1024 ratio.
                final int imageHeight = materail.getMainImageHeight();
                final int imageWidth = materail.getMainImageWidth();

                //主图尺寸。
                final FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // Without a media view the target width depends on the root's laid-out width,
                // which is not known yet, so sizing waits for the next global layout pass.
                if (mainImageView == null) {
                    View nativeAdView = selfRenderView;
                    final int margin = 10;
                    ViewTreeObserver vto = nativeAdView.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first so it runs once; left registered,
                            // every later layout pass would recompute and overwrite the params.
                            nativeAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Width left after the margin, e.g. a 1080 px root minus a dip2px(10)
                            // result of 30 gives 1050.
                            int targetImageWidth = nativeAdView.getWidth() - GCDeviceUtils.dip2px(context, margin);
                            // Only landscape images (wider than tall) keep their own ratio;
                            // square, portrait or unknown sizes use the fixed 600:1024 ratio.
                            if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
                                // Multiplying before dividing keeps integer precision: a 1280x720
                                // image at width 1050 gives 720*1050/1280 = 590.
                                int finalImageHeight = imageHeight * targetImageWidth / imageWidth;
                                // The callback runs after this method has returned, so these
                                // writes change the same LayoutParams object that the image view
                                // added below already holds.
                                imageLayoutParams.width = targetImageWidth;
                                imageLayoutParams.height = finalImageHeight;
                            } else {
                                imageLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                                // Fallback height from the 600:1024 ratio, e.g. 1050*600/1024 =
                                // 615.
                                imageLayoutParams.height = targetImageWidth * 600 / 1024;
                            }
                        }
                    });
                } else {
                    //根据屏幕宽度设置媒体内容的宽高。
                    int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                    int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                    int itemWidth = widthPixels - GCDeviceUtils.dip2px(context, 10);
                    // A screen wider than tall is treated as landscape.
                    if (widthPixels > heightPixels) {//横屏
                        // In landscape three dip2px amounts are taken off, e.g. 2400 px with
                        // results of 30, 990 and 390 leaves an item width of 990.
                        itemWidth = widthPixels - GCDeviceUtils.dip2px(context, 10) - GCDeviceUtils.dip2px(context, 330) - GCDeviceUtils.dip2px(context, 130);
                    }
                    // Media keeps MATCH_PARENT width and only its height follows the ratio, e.g.
                    // width 990 with a 1280x720 image gives 990*720/1280 = 556.
                    if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
                        imageLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        imageLayoutParams.height = itemWidth * imageHeight / imageWidth;
                    } else {
                        imageLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        // Same 600:1024 fallback as the deferred branch, e.g. 990*600/1024 = 580.
                        imageLayoutParams.height = itemWidth * 600 / 1024;
                    }
                }

                //获取多图素材
                final List<String> imageUrlList = materail.getImageUrlList();
                // Clearing first keeps a reused layout from stacking views left by the previous
                // ad.
                contentImageLayout.removeAllViews();
                // Priority is the media view, then the multi-image list, then the single main
                // image URL, and only then is the area hidden.
                if (mainImageView != null) {
                    // A view can have only one parent and addView throws if it already has one, so
                    // the media view is detached from wherever the material left it.
                    if (mainImageView.getParent() != null) {
                        ViewGroup group = (ViewGroup) mainImageView.getParent();
                        group.removeView(mainImageView);
                    }
                    //媒体内容居中显示
                    imageLayoutParams.gravity = Gravity.CENTER;
                    mainImageView.setLayoutParams(imageLayoutParams);
                    contentImageLayout.addView(mainImageView, imageLayoutParams);
                    // The media view joins the click list but is not passed to setMainImageView,
                    // unlike the two image branches.
                    clickViewList.add(mainImageView);
                    contentImageLayout.setVisibility(View.VISIBLE);

                } else if (imageUrlList != null && imageUrlList.size() > 1) {
                    //多图模式
                    ATNativeImageView imageView = new ATNativeImageView(context);
                    // This branch needs more than one URL yet loads only the first; a list with a
                    // single entry falls through to the main image URL branch.
                    String url = imageUrlList.get(0);
                    imageView.setImage(url);
                    imageView.setLayoutParams(imageLayoutParams);
                    contentImageLayout.addView(imageView, imageLayoutParams);
                    info.setMainImageView(imageView);//将view回传给TopOn，完成点击
                    clickViewList.add(imageView);
                    contentImageLayout.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(materail.getMainImageUrl())) {//大图
                    // A new image view is created for each call, so nothing from a previous ad is
                    // reused here.
                    ATNativeImageView imageView = new ATNativeImageView(context);
                    imageView.setImage(materail.getMainImageUrl());
                    imageView.setLayoutParams(imageLayoutParams);
                    contentImageLayout.addView(imageView, imageLayoutParams);
                    info.setMainImageView(imageView);
                    clickViewList.add(imageView);
                    contentImageLayout.setVisibility(View.VISIBLE);
                } else { //没有媒体和图片素材时隐藏。
                    // GONE, not INVISIBLE, lets the rest of the layout take the freed space.
                    contentImageLayout.removeAllViews();
                    contentImageLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Handle icon view.
         * 处理icon。
         */
        FrameLayout iconImageLayout = ((FrameLayout) selfRenderView.findViewById(R.id.native_icon_image));
        // A ready icon view from the material wins over an icon URL.
        View iconView = materail.getAdIconView();
        String iconImageUrl = materail.getIconImageUrl();
        iconImageLayout.removeAllViews();
        // A fresh image view is made on every call but is used only when the icon comes as a URL.
        ATNativeImageView imageView = new ATNativeImageView(context);
        // When neither icon form exists the container becomes INVISIBLE rather than GONE, so it
        // keeps its space and the slots around it do not shift, unlike the text slots.
        if (iconView != null) {
            if (iconView.getParent() != null) {
                ViewGroup group = (ViewGroup) iconView.getParent();
                group.removeView(iconView);
            }
            iconImageLayout.addView(iconView);
            // The icon is registered with info and also joins the click list.
            info.setIconView(iconView);
            clickViewList.add(iconView);
            iconImageLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            if (imageView.getParent() != null) {
                ViewGroup group = (ViewGroup) imageView.getParent();
                group.removeView(imageView);
            }
            iconImageLayout.addView(imageView);
            imageView.setImage(iconImageUrl);
            info.setIconView(imageView);
            clickViewList.add(imageView);
            iconImageLayout.setVisibility(View.VISIBLE);
        } else {
            //没有图标素材时隐藏。
            iconImageLayout.setVisibility(View.INVISIBLE);
        }

        /**
         *   标题、描述、CTA等文案为空时隐藏对应控件。
         */
        TextView titleTextView = ((TextView) selfRenderView.findViewById(R.id.native_title));
        // Each text slot follows one rule: non-empty text is set, registered with info, made
        // clickable and shown, while null or empty text hides the view with GONE.
        String title = materail.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
            info.setTitleView(titleTextView);
            clickViewList.add(titleTextView);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            //如果无自渲染广告位，请隐藏无数据位。
            titleTextView.setVisibility(View.GONE);
        }

        // Description uses the same rule as the title.
        TextView desTextView = ((TextView) selfRenderView.findViewById(R.id.native_text));
        String des = materail.getDescriptionText();
        if (!TextUtils.isEmpty(des)) {
            desTextView.setText(des);
            info.setDescView(desTextView);
            clickViewList.add(desTextView);
            desTextView.setVisibility(View.VISIBLE);
        } else {
            //如果无自渲染广告位，请隐藏无数据位。
            desTextView.setVisibility(View.GONE);
        }

        // The CTA view is looked up here and reused for the creative click list at the end.
        TextView ctaBtn = ((TextView) selfRenderView.findViewById(R.id.native_cta_btn));
        String cta = materail.getCallToActionText();
        if (!TextUtils.isEmpty(cta)) {
            ctaBtn.setText(cta);
            // The CTA is registered both as the CTA view and through the general click list.
            info.setCtaView(ctaBtn);
            clickViewList.add(ctaBtn);
            ctaBtn.setVisibility(View.VISIBLE);
        } else {
            //如果无自渲染广告位，请隐藏无数据位。
            ctaBtn.setVisibility(View.GONE);
        }

        //-----------------adLogo区域-----------------
        //adlogo
        ATNativeImageView logoImageView = (ATNativeImageView) selfRenderView.findViewById(R.id.tp_native_ad_choice);
        //adchoice layout
        FrameLayout adChoiceLayout = (FrameLayout) selfRenderView.findViewById(R.id.tp_ad_choices_container);

        // The ad logo comes in one of three forms, checked in order: a ready view, an AdChoices
        // icon URL, or a bitmap.
        View adLogoView = materail.getAdLogoView();
        if (adLogoView != null) { //有些广告源的AdLogo是以View的形式返回的
            if (adLogoView.getParent() != null) {
                ViewGroup group = (ViewGroup) adLogoView.getParent();
                group.removeView(adLogoView);
            }
            // The view form goes into the choices container, which is cleared first so it holds
            // only this logo.
            adChoiceLayout.setVisibility(View.VISIBLE);
            adChoiceLayout.removeAllViews();
            adChoiceLayout.addView(adLogoView);
        } else {
            // For the URL and bitmap forms the choices container is hidden and the separate
            // logoImageView shows the logo instead.
            adChoiceLayout.setVisibility(View.GONE);

            String choiceIconUrl = materail.getAdChoiceIconUrl();
            final Bitmap logoBitmap = materail.getAdLogo();
            if (!TextUtils.isEmpty(choiceIconUrl)) {
                logoImageView.setImage(choiceIconUrl);
                // Only the URL form is registered with setAdLogoView; the bitmap form is shown but
                // not registered.
                info.setAdLogoView(logoImageView);
                logoImageView.setVisibility(View.VISIBLE);
            } else {
                if (logoBitmap != null) {
                    logoImageView.setImageBitmap(logoBitmap);
                    logoImageView.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the bitmap keeps a reused layout from showing the previous ad's
                    // logo.
                    logoImageView.setImageBitmap(null);
                    logoImageView.setVisibility(View.GONE);
                }
            }
        }
        //set customize click view
        info.setClickViewList(clickViewList);

        //如果需要独立处理某个view受点击的时候，可以利用 setCreativeClickViewList
        List<View> creativeList = new ArrayList<>();
        // The CTA is added even when it was set GONE above, so this list always has exactly one
        // entry.
        creativeList.add(ctaBtn);//设置 CTA 为可点击区域
        info.setCreativeClickViewList(creativeList);
        // No prepare call happens here; the returned info carries every view registered above.
        return info;
    }

    /**
     * Runs the same steps as renderBannerView on the same view ids, so both layouts need the same
     * ids and get the same sizing, visibility and click rules.
     */
    public static ATNativeAdInfo.AdPrepareInfo renderFlowView(Context context, ATNativeAdInfo ad, ATAdInfo atAdInfo, View selfRenderView) {
        IATThirdPartyMaterial materail = ad.getAdMaterial();

        ATNativeAdInfo.AdPrepareInfo info = new ATNativeAdInfo.AdPrepareInfo();
        List<View> clickViewList = new ArrayList<>();
        // As in the banner method, the root is the first clickable view.
        clickViewList.add(selfRenderView);

        if (null != atAdInfo) {
            // The media area is handled only for the same two network firm ids; otherwise it keeps
            // whatever the layout had.
            if (atAdInfo.getNetworkFirmId() == 13 || atAdInfo.getNetworkFirmId() == 3) {
                FrameLayout contentImageLayout = ((FrameLayout) selfRenderView.findViewById(R.id.native_ad_content_image_area));
                final View mainImageView = materail.getAdMediaView(contentImageLayout);
                final int imageHeight = materail.getMainImageHeight();
                final int imageWidth = materail.getMainImageWidth();

                //主图尺寸。
                final FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // A null media view defers sizing until the root has a measured width.
                if (mainImageView == null) {
                    View nativeAdView = selfRenderView;
                    final int margin = 10;
                    ViewTreeObserver vto = nativeAdView.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // One-shot listener: it removes itself before computing, so it runs
                            // once.
                            nativeAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int targetImageWidth = nativeAdView.getWidth() - GCDeviceUtils.dip2px(context, margin);
                            if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
                                // Same arithmetic as the banner method, e.g. 720*1050/1280 = 590
                                // for a 1280x720 image and a 1050 px target.
                                int finalImageHeight = imageHeight * targetImageWidth / imageWidth;
                                imageLayoutParams.width = targetImageWidth;
                                imageLayoutParams.height = finalImageHeight;
                            } else {
                                imageLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                                imageLayoutParams.height = targetImageWidth * 600 / 1024;
                            }
                        }
                    });
                } else {
                    //根据屏幕宽度设置媒体内容的宽高。
                    int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                    int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                    int itemWidth = widthPixels - GCDeviceUtils.dip2px(context, 10);
                    if (widthPixels > heightPixels) {//横屏
                        // Landscape subtracts the same three dip2px amounts as in the banner
                        // method.
                        itemWidth = widthPixels - GCDeviceUtils.dip2px(context, 10) - GCDeviceUtils.dip2px(context, 330) - GCDeviceUtils.dip2px(context, 130);
                    }
                    if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
                        imageLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        imageLayoutParams.height = itemWidth * imageHeight / imageWidth;
                    } else {
                        imageLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        imageLayoutParams.height = itemWidth * 600 / 1024;
                    }
                }

                //获取多图素材
                final List<String> imageUrlList = materail.getImageUrlList();
                contentImageLayout.removeAllViews();
                // Same priority: media view, multi-image list, main image URL, then hide.
                if (mainImageView != null) {
                    if (mainImageView.getParent() != null) {
                        ViewGroup group = (ViewGroup) mainImageView.getParent();
                        group.removeView(mainImageView);
                    }
                    //媒体内容居中显示
                    imageLayoutParams.gravity = Gravity.CENTER;
                    mainImageView.setLayoutParams(imageLayoutParams);
                    contentImageLayout.addView(mainImageView, imageLayoutParams);
                    clickViewList.add(mainImageView);
                    contentImageLayout.setVisibility(View.VISIBLE);

                } else if (imageUrlList != null && imageUrlList.size() > 1) {
                    //多图模式
                    ATNativeImageView imageView = new ATNativeImageView(context);
                    String url = imageUrlList.get(0);
                    imageView.setImage(url);
                    imageView.setLayoutParams(imageLayoutParams);
                    contentImageLayout.addView(imageView, imageLayoutParams);
                    info.setMainImageView(imageView);//将view回传给TopOn，完成点击
                    clickViewList.add(imageView);
                    contentImageLayout.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(materail.getMainImageUrl())) {//大图
                    ATNativeImageView imageView = new ATNativeImageView(context);
                    imageView.setImage(materail.getMainImageUrl());
                    imageView.setLayoutParams(imageLayoutParams);
                    contentImageLayout.addView(imageView, imageLayoutParams);
                    info.setMainImageView(imageView);
                    clickViewList.add(imageView);
                    contentImageLayout.setVisibility(View.VISIBLE);
                } else { //没有媒体和图片素材时隐藏。
                    contentImageLayout.removeAllViews();
                    contentImageLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Handle icon view.
         * 处理icon。
         */
        FrameLayout iconImageLayout = ((FrameLayout) selfRenderView.findViewById(R.id.native_icon_image));
        View iconView = materail.getAdIconView();
        String iconImageUrl = materail.getIconImageUrl();
        iconImageLayout.removeAllViews();
        // A new image view per call, used only for the URL form of the icon.
        ATNativeImageView imageView = new ATNativeImageView(context);
        if (iconView != null) {
            if (iconView.getParent() != null) {
                ViewGroup group = (ViewGroup) iconView.getParent();
                group.removeView(iconView);
            }
            iconImageLayout.addView(iconView);
            info.setIconView(iconView);
            clickViewList.add(iconView);
            iconImageLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            if (imageView.getParent() != null) {
                ViewGroup group = (ViewGroup) imageView.getParent();
                group.removeView(imageView);
            }
            iconImageLayout.addView(imageView);
            imageView.setImage(iconImageUrl);
            info.setIconView(imageView);
            clickViewList.add(imageView);
            iconImageLayout.setVisibility(View.VISIBLE);
        } else {
            //没有图标素材时隐藏。
            iconImageLayout.setVisibility(View.INVISIBLE);
        }

        /**
         *   标题、描述、CTA等文案为空时隐藏对应控件。
         */
        TextView titleTextView = ((TextView) selfRenderView.findViewById(R.id.native_title));
        // Empty or null text hides each text slot with GONE.
        String title = materail.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
            info.setTitleView(titleTextView);
            clickViewList.add(titleTextView);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            //如果无自渲染广告位，请隐藏无数据位。
            titleTextView.setVisibility(View.GONE);
        }

        TextView desTextView = ((TextView) selfRenderView.findViewById(R.id.native_text));
        String des = materail.getDescriptionText();
        if (!TextUtils.isEmpty(des)) {
            desTextView.setText(des);
            info.setDescView(desTextView);
            clickViewList.add(desTextView);
            desTextView.setVisibility(View.VISIBLE);
        } else {
            //如果无自渲染广告位，请隐藏无数据位。
            desTextView.setVisibility(View.GONE);
        }

        TextView ctaBtn = ((TextView) selfRenderView.findViewById(R.id.native_cta_btn));
        String cta = materail.getCallToActionText();
        if (!TextUtils.isEmpty(cta)) {
            ctaBtn.setText(cta);
            info.setCtaView(ctaBtn);
            clickViewList.add(ctaBtn);
            ctaBtn.setVisibility(View.VISIBLE);
        } else {
            //如果无自渲染广告位，请隐藏无数据位。
            ctaBtn.setVisibility(View.GONE);
        }

        //-----------------adLogo区域-----------------
        //adlogo
        ATNativeImageView logoImageView = (ATNativeImageView) selfRenderView.findViewById(R.id.tp_native_ad_choice);
        //adchoice layout
        FrameLayout adChoiceLayout = (FrameLayout) selfRenderView.findViewById(R.id.tp_ad_choices_container);

        // Same three-form logo handling as the banner method.
        View adLogoView = materail.getAdLogoView();
        if (adLogoView != null) { //有些广告源的AdLogo是以View的形式返回的
            if (adLogoView.getParent() != null) {
                ViewGroup group = (ViewGroup) adLogoView.getParent();
                group.removeView(adLogoView);
            }
            adChoiceLayout.setVisibility(View.VISIBLE);
            adChoiceLayout.removeAllViews();
            adChoiceLayout.addView(adLogoView);
        } else {
            adChoiceLayout.setVisibility(View.GONE);

            String choiceIconUrl = materail.getAdChoiceIconUrl();
            final Bitmap logoBitmap = materail.getAdLogo();
            if (!TextUtils.isEmpty(choiceIconUrl)) {
                logoImageView.setImage(choiceIconUrl);
                info.setAdLogoView(logoImageView);
                logoImageView.setVisibility(View.VISIBLE);
            } else {
                if (logoBitmap != null) {
                    logoImageView.setImageBitmap(logoBitmap);
                    logoImageView.setVisibility(View.VISIBLE);
                } else {
                    logoImageView.setImageBitmap(null);
                    logoImageView.setVisibility(View.GONE);
                }
            }
        }
        //set customize click view
        info.setClickViewList(clickViewList);

        //如果需要独立处理某个view受点击的时候，可以利用 setCreativeClickViewList
        List<View> creativeList = new ArrayList<>();
        creativeList.add(ctaBtn);//设置 CTA 为可点击区域
        // Only the CTA goes into the creative click list.
        info.setCreativeClickViewList(creativeList);
        return info;
    }

    /**
     * Fills contentView from nativeAd's material, then hands it to the SDK itself. Unlike the
     * other two methods, there is no network check, the media area is always handled and sized
     * from its container, and the text slots use tp_ ids.
     */
    public static void renderView(Context context, NativeAd nativeAd, ATNativeView selfRenderView, View contentView) {
        ATNativePrepareInfo info = new ATNativePrepareInfo();
        ATNativeMaterial nativeMaterial = nativeAd.getAdMaterial();
        List<View> clickViewList = new ArrayList<>();
        // contentView, not the outer ATNativeView, is the first clickable view.
        clickViewList.add(contentView);

        /**
         * Handle icon view.
         * 处理icon。
         */
        FrameLayout iconImageLayout = ((FrameLayout) contentView.findViewById(R.id.native_icon_image));
        // A ready icon view wins over an icon URL, as in the other methods.
        View iconView = nativeMaterial.getAdIconView();
        String iconImageUrl = nativeMaterial.getIconImageUrl();
        iconImageLayout.removeAllViews();
        ATNativeImageView imageView = new ATNativeImageView(context);
        if (iconView != null) {
            if (iconView.getParent() != null) {
                ViewGroup group = (ViewGroup) iconView.getParent();
                group.removeView(iconView);
            }
            iconImageLayout.addView(iconView);
            info.setIconView(iconView);
            clickViewList.add(iconView);
            iconImageLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            if (imageView.getParent() != null) {
                ViewGroup group = (ViewGroup) imageView.getParent();
                group.removeView(imageView);
            }
            iconImageLayout.addView(imageView);
            imageView.setImage(iconImageUrl);
            info.setIconView(imageView);
            clickViewList.add(imageView);
            iconImageLayout.setVisibility(View.VISIBLE);
        } else {
            //没有图标素材时隐藏。
            iconImageLayout.setVisibility(View.INVISIBLE);
        }

        /**
         *   标题、描述、CTA等文案为空时隐藏对应控件。
         */
        TextView titleTextView = ((TextView) contentView.findViewById(R.id.tp_native_title));
        // Title, description and CTA are looked up by tp_ ids here, so this layout needs different
        // ids from the other two methods.
        String title = nativeMaterial.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
            info.setTitleView(titleTextView);
            clickViewList.add(titleTextView);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            //如果无自渲染广告位，请隐藏无数据位。
            titleTextView.setVisibility(View.GONE);
        }

        TextView desTextView = ((TextView) contentView.findViewById(R.id.tp_native_text));
        String des = nativeMaterial.getDescriptionText();
        if (!TextUtils.isEmpty(des)) {
            desTextView.setText(des);
            info.setDescView(desTextView);
            clickViewList.add(desTextView);
            desTextView.setVisibility(View.VISIBLE);
        } else {
            //如果无自渲染广告位，请隐藏无数据位。
            desTextView.setVisibility(View.GONE);
        }

        // An empty CTA text hides the CTA view with GONE.
        TextView ctaBtn = ((TextView) contentView.findViewById(R.id.tp_native_cta_view));
        String cta = nativeMaterial.getCallToActionText();
        if (!TextUtils.isEmpty(cta)) {
            ctaBtn.setText(cta);
            info.setCtaView(ctaBtn);
            clickViewList.add(ctaBtn);
            ctaBtn.setVisibility(View.VISIBLE);
        } else {
            //如果无自渲染广告位，请隐藏无数据位。
            ctaBtn.setVisibility(View.GONE);
        }

        // The media area is filled after the text slots here, so it joins the click list after the
        // CTA: root, icon, title, description, CTA, media.
        FrameLayout contentImageLayout = ((FrameLayout) contentView.findViewById(R.id.native_ad_content_image_area));
        View mainImageView = nativeMaterial.getAdMediaView(contentImageLayout);
        // Media size copies the container's own layout width and height instead of using a ratio,
        // e.g. MATCH_PARENT by 200 px stays MATCH_PARENT by 200 px; the container's layout params
        // must be non-null or this line throws.
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(contentImageLayout.getLayoutParams().width, contentImageLayout.getLayoutParams().height);

        //获取多图素材
        List<String> imageUrlList = nativeMaterial.getImageUrlList();
        contentImageLayout.removeAllViews();
        // Same priority as above: media view, multi-image list, main image URL, then hide.
        if (mainImageView != null) {
            if (mainImageView.getParent() != null) {
                ViewGroup group = (ViewGroup) mainImageView.getParent();
                group.removeView(mainImageView);
            }
            //媒体内容居中显示
            imageLayoutParams.gravity = Gravity.CENTER;
            mainImageView.setLayoutParams(imageLayoutParams);
            contentImageLayout.addView(mainImageView, imageLayoutParams);
            clickViewList.add(mainImageView);
            contentImageLayout.setVisibility(View.VISIBLE);

        } else if (imageUrlList != null && imageUrlList.size() > 1) { //多图模式
            ATNativeImageView imageView1 = new ATNativeImageView(context);
            String url = imageUrlList.get(0);
            imageView1.setImage(url);
            imageView1.setLayoutParams(imageLayoutParams);
            contentImageLayout.addView(imageView1, imageLayoutParams);
            info.setMainImageView(imageView1);//将view回传给TopOn，完成点击
            clickViewList.add(imageView1);
            contentImageLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(nativeMaterial.getMainImageUrl())) {//大图
            ATNativeImageView imageView1 = new ATNativeImageView(context);
            imageView1.setImage(nativeMaterial.getMainImageUrl());
            imageView1.setLayoutParams(imageLayoutParams);
            contentImageLayout.addView(imageView1, imageLayoutParams);
            info.setMainImageView(imageView1);
            clickViewList.add(imageView1);
            contentImageLayout.setVisibility(View.VISIBLE);
        } else { //没有媒体和图片素材时隐藏。
            contentImageLayout.removeAllViews();
            contentImageLayout.setVisibility(View.GONE);
        }

        //-----------------adLogo区域-----------------
        //adlogo
        ATNativeImageView logoImageView = (ATNativeImageView) contentView.findViewById(R.id.tp_native_ad_choice);
        //adchoice layout
        FrameLayout adChoiceLayout = (FrameLayout) contentView.findViewById(R.id.tp_ad_choices_container);

        // The logo uses the same three forms in the same order as the other methods.
        View adLogoView = nativeMaterial.getAdLogoView();
        if (adLogoView != null) { //有些广告源的AdLogo是以View的形式返回的
            if (adLogoView.getParent() != null) {
                ViewGroup group = (ViewGroup) adLogoView.getParent();
                group.removeView(adLogoView);
            }
            adChoiceLayout.setVisibility(View.VISIBLE);
            adChoiceLayout.removeAllViews();
            adChoiceLayout.addView(adLogoView);
        } else {
            adChoiceLayout.setVisibility(View.GONE);

            String choiceIconUrl = nativeMaterial.getAdChoiceIconUrl();
            final Bitmap logoBitmap = nativeMaterial.getAdLogo();
            if (!TextUtils.isEmpty(choiceIconUrl)) {
                logoImageView.setImage(choiceIconUrl);
                info.setAdLogoView(logoImageView);
                logoImageView.setVisibility(View.VISIBLE);
            } else {
                if (logoBitmap != null) {
                    logoImageView.setImageBitmap(logoBitmap);
                    logoImageView.setVisibility(View.VISIBLE);
                } else {
                    logoImageView.setImageBitmap(null);
                    logoImageView.setVisibility(View.GONE);
                }
            }
        }
        //set customize click view
        info.setClickViewList(clickViewList);
        // The order here is fixed: render the container, then prepare with the collected info,
        // then resume; no creative click list is set in this method.
        nativeAd.renderAdContainer(selfRenderView, contentView);
        nativeAd.prepare(selfRenderView, info);
        nativeAd.onResume();
    }
}
