/*
 * Binds rows of the recent-files list, where each FileModel is either a real file or an ad
 * placeholder. A placeholder has a fileId starting with "AD". Its exact id picks the ad kind, and
 * its fileSize field holds the index into mSDKAdList (SDK ad objects) or mAPIAdList (server ad
 * details), which callers supply through refreshSDKAdData and refreshAPIAdData. File rows show
 * name, date, size, origin and icon, and their detail button opens an activity chosen in
 * detailFile. One shared listener routes clicks by view id to the detail, close-ad and pay flows.
 * The detail and pay flows start activities through the context cast to MainActivityHome.
 */
package com.stone.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.TradPlusModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountProductPayShowActivity;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.FileDetail3DActivity;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileDetailMyCloudActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.tradplus.ads.open.banner.TPBanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentFileAdapter extends QuickAdapter<FileModel> {

    private static final String TAG = "RecentFileAdapter";

    private final LayoutInflater mLayoutInflater;

    private final Context mContext;
    /**
     * Grid mode shows the detail button and uses the grid 3D icon background. List mode uses the
     * DWG and 3D backgrounds instead.
     */
    private final boolean mIsGridView;

    /**
     * Holds mixed objects: a NativeAd for "AD_GLAD", a TradPlusModel for "AD_TPAD", or an
     * ATBannerView for "AD_TOAD". Each placeholder's fileSize, cast to int, picks its entry.
     * refreshSDKAdData replaces the whole list.
     */
    private List<Object> mSDKAdList = new ArrayList<>();
    /**
     * Used by any placeholder whose id starts with "AD" but matches none of the three SDK ids. It
     * is indexed by fileSize in the same way.
     */
    private List<AppAdDetail> mAPIAdList = new ArrayList<>();

    public RecentFileAdapter(Context context, int layoutId, List<FileModel> data, boolean isGridView) {
        super(context, layoutId, data);
        mContext = context;
        mIsGridView = isGridView;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The icon uses the ad's first image if there is one, else the default flow drawable, with 5
     * dp rounded corners on every side. The ad and its icon, headline and body views are then
     * handed to the NativeAdView.
     */
    private void displayGoogleUnifiedNativeAd(NativeAdView adView, NativeAd googleNativeAd) {
        ImageView imageViewAdIcon = adView.findViewById(R.id.imageViewAdIcon);
        if (googleNativeAd.getImages() != null && googleNativeAd.getImages().size() > 0) {
            GlideUtils.displayWithRound(mContext, imageViewAdIcon,
                    googleNativeAd.getImages().get(0).getUri().toString(), GCDeviceUtils.dip2px(5),
                    GlideRoundTransformation.CornerType.ALL);
        } else {
            GlideUtils.displayWithRound(mContext, imageViewAdIcon, R.drawable.ad_default_flow,
                    GCDeviceUtils.dip2px(5), GlideRoundTransformation.CornerType.ALL);
        }

        TextView textViewAdName = adView.findViewById(R.id.textViewAdName);
        TextView textViewAdSubject = adView.findViewById(R.id.textViewAdSubject);

        adView.setNativeAd(googleNativeAd);

        textViewAdName.setText(googleNativeAd.getHeadline());
        textViewAdSubject.setText(googleNativeAd.getBody());

        adView.setIconView(imageViewAdIcon);
        adView.setHeadlineView(textViewAdName);
        adView.setBodyView(textViewAdSubject);
    }

    /**
     * The whole bind runs inside one try block. Any exception, such as an index beyond the ad list
     * or an entry of another type, is logged and leaves the row only partly bound.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, FileModel item) {
        try {
            if (isAdDataShow(item)) {
                helper.setVisible(R.id.viewAdData, true);
                helper.setVisible(R.id.viewFileData, false);
                // Ids are compared case-insensitively here. For example, an item with id "AD_GLAD"
                // and fileSize 2 binds mSDKAdList.get(2) as a NativeAd.
                if (item.getFileId().equalsIgnoreCase("AD_GLAD")) {
                    int index = (int) item.getFileSize();
                    NativeAd googleNativeAd = (NativeAd) mSDKAdList.get(index);
                    helper.setVisible(R.id.google_or_facebook_ad_layout, true);
                    helper.setVisible(R.id.itemADLinearLayout, false);
                    helper.setImageResource(R.id.icon_ad_view, R.drawable.icon_google_ad);
                    LinearLayout frameLayoutAd = helper.getView(R.id.ad_container);
                    // A fresh NativeAdView is inflated on every bind and replaces whatever the
                    // container held.
                    NativeAdView adView = (NativeAdView) mLayoutInflater.inflate(R.layout.public_item_list_google_ad, null);
                    displayGoogleUnifiedNativeAd(adView, googleNativeAd);
                    frameLayoutAd.removeAllViews();
                    frameLayoutAd.addView(adView);
                    TextView textViewCancel = adView.findViewById(R.id.textViewFlowAD_Cancel);
                    textViewCancel.setOnClickListener(ListItemClickListener);
                    helper.setOnClickListener(R.id.remove_ads_layout, ListItemClickListener);
                } else if (item.getFileId().equalsIgnoreCase("AD_TPAD")) {
                    helper.setVisible(R.id.google_or_facebook_ad_layout, true);
                    helper.setVisible(R.id.itemADLinearLayout, false);
                    helper.setImageResource(R.id.icon_ad_view, R.drawable.icon_tradplus_ad);
                    int index = (int) item.getFileSize();
                    TradPlusModel sourceData = (TradPlusModel) mSDKAdList.get(index);
                    GCLogUtils.d("RecentFileAdapter " + sourceData.getTpAdInfo().adSourceName);
                    // The TPBanner is a View reused across binds. It must leave its previous
                    // parent before it can be added here, since a view can have only one parent.
                    TPBanner nativeViewAd = sourceData.getTpNativeBanner();
                    LinearLayout frameLayoutAd = helper.getView(R.id.ad_container);
                    frameLayoutAd.removeAllViews();
                    if (nativeViewAd.getParent() != null) {
                        ((ViewGroup) nativeViewAd.getParent()).removeView(nativeViewAd);
                    }
                    frameLayoutAd.addView(nativeViewAd);

                    // The call-to-action view is shown only when the model reports isFaceBook and
                    // hidden otherwise. Both paths allow the render to return no such view.
                    TextView calActionBtn = nativeViewAd.getNativeAdRender().getCallToActionView();
                    if (sourceData.isFaceBook()) {
                        if (calActionBtn != null) {
                            calActionBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (calActionBtn != null) {
                            calActionBtn.setVisibility(View.GONE);
                        }
                    }

                    // Looked up inside the container because it comes from the ad's own layout. It
                    // may be absent, hence the null check.
                    TextView textViewCancel = frameLayoutAd.findViewById(R.id.textViewFlowAD_Cancel);
                    if (textViewCancel != null)
                        textViewCancel.setOnClickListener(ListItemClickListener);
                    helper.setOnClickListener(R.id.remove_ads_layout, ListItemClickListener);
                } else if (item.getFileId().equalsIgnoreCase("AD_TOAD")) {
                    int index = (int) item.getFileSize();
                    ATBannerView nativeViewAd = (ATBannerView) mSDKAdList.get(index);
                    helper.setVisible(R.id.google_or_facebook_ad_layout, true);
                    helper.setVisible(R.id.itemADLinearLayout, false);
                    helper.setImageResource(R.id.icon_ad_view, R.drawable.icon_topon_ad);
                    LinearLayout frameLayoutAd = helper.getView(R.id.ad_container);
                    frameLayoutAd.removeAllViews();
                    // The banner is sized to fill the container, whether or not the container has
                    // been laid out yet.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    nativeViewAd.setLayoutParams(layoutParams);
                    // Detached from any earlier row for the same one-parent reason as the TradPlus
                    // banner.
                    if (nativeViewAd.getParent() != null) {
                        ((ViewGroup) nativeViewAd.getParent()).removeView(nativeViewAd);
                    }
                    frameLayoutAd.addView(nativeViewAd);
                    helper.setOnClickListener(R.id.remove_ads_layout, ListItemClickListener);
                } else {
                    // Server ads use the in-row layout instead of the SDK container.
                    helper.setVisible(R.id.google_or_facebook_ad_layout, false);
                    helper.setVisible(R.id.itemADLinearLayout, true);
                    int index = (int) item.getFileSize();
                    helper.setText(R.id.textViewAdName, mAPIAdList.get(index).getAti());
                    helper.setText(R.id.textViewAdSubject, mAPIAdList.get(index).getSubtitle());
                    // Stays empty when the ad has no image list, an empty list, or an empty first
                    // entry. Glide is then given "" for the icon.
                    String imgUrl = "";
                    if (mAPIAdList.get(index).getApi() != null && mAPIAdList.get(index).getApi().size() > 0) {
                        if (!TextUtils.isEmpty((CharSequence) mAPIAdList.get(index).getApi().get(0))) {
                            imgUrl = mAPIAdList.get(index).getApi().get(0);
                        }
                    }
                    ImageView imageViewAdIcon = helper.getView(R.id.imageViewAdIcon);
                    GlideUtils.displayWithRound(mContext, imageViewAdIcon, imgUrl,
                            GCDeviceUtils.dip2px(5), GlideRoundTransformation.CornerType.ALL);
                    // Server-ad rows wire the cancel view and the inner remove-ads view from the
                    // row layout itself.
                    helper.setOnClickListener(R.id.textViewFlowAD_Cancel, ListItemClickListener);
                    helper.setOnClickListener(R.id.inner_remove_ads_layout, ListItemClickListener);
                }
            } else {
                helper.setVisible(R.id.viewAdData, false);
                helper.setVisible(R.id.viewFileData, true);
                // Hidden in this list. The later setChecked has no visible effect here.
                helper.setVisible(R.id.checkBoxFileSelect, false);
                // Only made visible in grid mode; nothing here hides it in list mode.
                if (mIsGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
                // A file row with no file name keeps the visibility set above but gets none of the
                // fields below.
                if (item != null && !TextUtils.isEmpty(item.getFileName())) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                    helper.setText(R.id.textViewFileName, item.getFileName());
                    helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                    helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                    if (CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())) {
                        helper.setVisible(R.id.imageViewFileNoteIcon, true);
                    } else {
                        helper.setVisible(R.id.imageViewFileNoteIcon, false);
                    }
                    String groupName;
                    // Sets the origin label. For "chat" with group type 2, the name comes from
                    // groupId and gets the file_from prefix. Other chat types look up thirdGroupId
                    // and use the chat_from_friend format. An empty name falls back to
                    // chat_from_cooperation in both cases. "3d" hides the label, and any other
                    // origin is mapped by AppConstants.getFileFromString.
                    if ("chat".equalsIgnoreCase(item.getFileFrom())) {
                        helper.setVisible(R.id.textViewFileFrom, true);
                        if (item.getGroupType() == 2) {
                            groupName = LTManager.getInstance().getChatGroupName(item.getGroupId(), item.getGroupType());
                            if (TextUtils.isEmpty(groupName)) {
                                helper.setText(R.id.textViewFileFrom, mContext.getResources().getString(R.string.chat_from_cooperation));
                            } else {
                                helper.setText(R.id.textViewFileFrom, mContext.getResources().getString(R.string.file_from) + groupName);
                            }
                        } else {
                            groupName = LTManager.getInstance().getChatGroupName(item.getThirdGroupId(), item.getGroupType());
                            if (TextUtils.isEmpty(groupName)) {
                                helper.setText(R.id.textViewFileFrom, mContext.getResources().getString(R.string.chat_from_cooperation));
                            } else {
                                helper.setText(R.id.textViewFileFrom, String.format(mContext.getResources().getString(R.string.chat_from_friend), groupName));
                            }
                        }
                    } else if ("3d".equalsIgnoreCase(item.getFileFrom())) {
                        helper.setVisible(R.id.textViewFileFrom, false);
                        helper.setText(R.id.textViewFileFrom, "");
                    } else {
                        helper.setVisible(R.id.textViewFileFrom, true);
                        helper.setText(R.id.textViewFileFrom, AppConstants.getFileFromString(mContext, item.getFileFrom()));
                    }
                    // The type icon comes from the dir flag and file name. It also serves as both
                    // fallback arguments for the thumbnail loads below.
                    int fileIconId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                    helper.setImageResource(R.id.imageViewFileIcon, fileIconId);
                    if (!mIsGridView) {
                        // In list mode the background is reset first, so a recycled row does not
                        // keep the black DWG or 3D background of an earlier file. Grid mode resets
                        // it for non-3D files.
                        helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                        }
                    } else {
                        if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                        } else {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                        }
                    }
                    // Files with a thumbnail path have that file loaded into the icon view over
                    // the type icon.
                    if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                        ((MainActivityHome) mContext).defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileIconId, fileIconId);
                    }

                    // For non-directory 3D files with a thumbnail path, a second load runs through
                    // the path-string overload. It uses the icon picked as if the entry were a
                    // file.
                    if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        if (!TextUtils.isEmpty(item.getFileIcon())) {
                            int fileIconId3d = GCFileUtils.getFileIcon(false, item.getFileName());
                            MainActivityHome.defaultLoadImage2View(mContext, item.getFileIcon(), helper.getView(R.id.imageViewFileIcon), fileIconId3d, fileIconId3d);
                        }
                    }
                    helper.setVisible(R.id.textViewFileSize, !item.isDir());
                    // The tag carries the FileModel so the click listener can read it back and
                    // pass it to detailFile.
                    helper.setTag(R.id.imageViewFileDetail, item);
                    helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
                }
            }
        } catch (Exception e) {
            GCLogUtils.e(TAG, "Exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for null. DWG files from "chat" open FileDetailMyCloudActivity, and files from
     * "3d" open FileDetail3DActivity without expecting a result. All others open
     * FileDetailActivity with their own origin and path. Both result-expecting branches use
     * request code 109.
     */
    public void detailFile(FileModel fileDetail) {
        if (fileDetail != null) {
            // The origin comparison here is made on getFileFrom directly, so this branch needs a
            // non-null origin.
            if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileDetail.getFileName()) && fileDetail.getFileFrom().equalsIgnoreCase("chat")) {
                String detailFilePath = "";
                String relationId;
                Intent intent = new Intent(mContext, FileDetailMyCloudActivity.class);
                intent.putExtra("extra_file_from_key", "chat");
                intent.putExtra("extra_file_netdisk_model", AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileDetail.getFileId()));
                // For group type 2, the relation id is groupId and the path reads
                // chat_cooperation, then File.separator, then the group name (for example "X/Y").
                // thirdGroupId falls back to an LTManager lookup when the model's value is empty.
                // For other types, the relation id is thirdGroupId and the name is wrapped in the
                // chat_and_friend format.
                if (fileDetail.getGroupType() == 2) {
                    relationId = fileDetail.getGroupId();
                    String groupName = LTManager.getInstance().getChatGroupName(relationId, fileDetail.getGroupType());
                    detailFilePath = mContext.getResources().getString(R.string.chat_cooperation) + File.separator + groupName;
                    String thirdGroupId = fileDetail.getThirdGroupId();
                    if (TextUtils.isEmpty(thirdGroupId) || thirdGroupId == null) {
                        thirdGroupId = LTManager.getInstance().getThirdGroupId(relationId, fileDetail.getGroupType());
                    }
                    intent.putExtra("thirdGroupId", thirdGroupId);
                } else {
                    relationId = fileDetail.getThirdGroupId();
                    String groupName = LTManager.getInstance().getChatGroupName(relationId, fileDetail.getGroupType());
                    groupName = String.format(mContext.getResources().getString(R.string.chat_and_friend), groupName);
                    detailFilePath = mContext.getResources().getString(R.string.chat_cooperation) + File.separator + groupName;
                    intent.putExtra("thirdGroupId", fileDetail.getThirdGroupId());
                }
                intent.putExtra("extra_file_detail_path", detailFilePath);
                intent.putExtra("relationType", fileDetail.getGroupType());
                intent.putExtra("relationId", relationId);
                intent.putExtra("isFromHomeOpen", true);
                intent.putExtra("companyId", fileDetail.getCompanyId());
                ((MainActivityHome) mContext).startActivityForResult(intent, 109);
            } else if ("3d".equalsIgnoreCase(fileDetail.getFileFrom())) {
                Intent intent = new Intent(mContext, FileDetail3DActivity.class);
                intent.putExtra("extra_file__from_open_3d", fileDetail.getFileContent());
                intent.putExtra("extra_file_model_3d", fileDetail);
                ((MainActivityHome) mContext).startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, FileDetailActivity.class);
                intent.putExtra("extra_file_from_key", fileDetail.getFileFrom());
                intent.putExtra("extra_file_detail_path", fileDetail.getFilePath());
                ((MainActivityHome) mContext).startActivityForResult(intent, 109);
            }
        }
    }

    /**
     * True only for a non-null item whose id starts with "AD", matched case-sensitively, unlike
     * the id checks in convert. For example, "AD_TPAD" is true and "ad_tpad" is false.
     */
    public boolean isAdDataShow(FileModel item) {
        if (item != null && item.getFileId() != null && item.getFileId().startsWith("AD")) {
            return true;
        }
        return false;
    }

    /**
     * One listener serves file rows and every ad kind, so it branches on the clicked view's id.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                FileModel fileDetail = (FileModel) v.getTag();
                detailFile(fileDetail);
            } else if (v.getId() == R.id.textViewFlowAD_Cancel) {
                // "9" makes showDialogCloseAd log the flow-ad event before opening the product
                // page.
                showDialogCloseAd("9");
            } else if (v.getId() == R.id.remove_ads_layout || v.getId() == R.id.inner_remove_ads_layout) {
                // Analytics are recorded first. A user who is not logged in has the skip-to-pay
                // flag set and is sent to login. A logged-in user opens the pay page for product
                // "ML2" with request code 170 and CLEAR_TOP.
                BaseActivity.setUmengDataAnalysisWithADPosition("AD_HOMEFLOW_BLOCKING", "最近Tab");
                AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("信息流关闭广告");
                if (!BaseActivity.checkUserLogin()) {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    ((MainActivityHome) mContext).gotoLoginPage();
                } else {
                    Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((MainActivityHome) mContext).startActivityForResult(intent, 170);
                }
            }
        }
    };

    /**
     * Stores the given list reference and rebinds every row. Placeholder indices already in the
     * data must fit the new list, or their bind fails and is logged.
     */
    public void refreshAPIAdData(List<AppAdDetail> apiAdList) {
        mAPIAdList = apiAdList;
        notifyDataSetChanged();
    }

    /**
     * Same contract as refreshAPIAdData. Each entry's type must match the placeholder ids that
     * point at it.
     */
    public void refreshSDKAdData(List<Object> sdkAdList) {
        mSDKAdList = sdkAdList;
        notifyDataSetChanged();
    }

    /**
     * "1" and "9" log different analytics events, and "9" also records the pay-button name. Any
     * other value logs nothing. Every value then opens AccountProductShowActivity with the upgrade
     * title and the pay URL built by NewBaseAPI.getProductPay.
     */
    public void showDialogCloseAd(String banner) {
        if (banner.equalsIgnoreCase("1")) {
            JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_BLOCKING");
        } else if (banner.equalsIgnoreCase("9")) {
            JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_BLOCKING");
            AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("信息流关闭广告");
        }
        Intent intent = new Intent(mContext, AccountProductShowActivity.class);
        intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
        intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
}
