/*
 * Decides, each time it runs, whether to show the home-screen promotion dialog. When it shows it,
 * it builds the dialog, wires the close and pay views and fetches a price to fill it. It reads and
 * writes MainActivityHome fields such as isShowPromoteDialog, mPromoteCommonDialog and mGoodsCode,
 * and reads ad, login, user-type and frequency settings from AppSharedPreferences. When the
 * table-screen ad is missing or inactive, a logged-in user's open promotion dialog is closed
 * instead.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Other;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

class PromoteRunnable implements Runnable{
        final MainActivityHome home;

        PromoteRunnable(MainActivityHome home) {
            this.home = home;
        }

        public void run()
        {
            // The first run only arms the promote dialog
            if (!home.isShowPromoteDialog) {
                home.isShowPromoteDialog = true;
                return;
            }
            // Showing waits for all of these: FragmentTab0 at position 0, dragLayoutMenus not
            // opened, no praise dialog, and bottom bar index 0. In any other state the run ends
            // with the flag left true, so a later run can show it.
            if (FragmentTab0.mCurrentPosition != 0 || home.dragLayoutMenus.isOpened() || home.mIsPraiseShow || home.intRadioGroupBottomBarCurrentIndex != 0) {
                return;
            }

            AppSetting_Ad mAppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
            // The ad settings must exist and have a table-screen entry whose status is exactly 1.
            // Any other case, including status 0, goes to the else branch at the end.
            if (mAppSetting_Ad != null && mAppSetting_Ad.getAd_setting_tableScreen() != null && mAppSetting_Ad.getAd_setting_tableScreen().getStatus() == 1) {

                final AppSetting_Ad_Public_Other mAd_Other = mAppSetting_Ad.getAd_setting_tableScreen();
                // Only the first ad is used, and its showFrequency is passed to
                // isHomeScreenCanShow to decide whether showing is allowed now. A null or empty ad
                // list ends the run.
                if(mAd_Other != null && mAd_Other.getAds() != null && !mAd_Other.getAds().isEmpty() && AppSharedPreferences.getInstance().isHomeScreenCanShow(mAd_Other.getAds().get(0).getShowFrequency())){
                    // Any user type other than 0 ends the run, so the dialog is offered only when
                    // getUserType returns 0.
                    if(AppSharedPreferences.getInstance().getUserType() != 0){
                        return;
                    }

                    // A start-pay flag stored before login by PromotePayClickListener takes
                    // priority. The flag is cleared so it acts once, and payment opens directly.
                    // isShowPromoteDialog returns to false, so the next run only re-arms, and no
                    // show time is recorded.
                    if (AppSharedPreferences.getInstance().isStartPayWhenLogin()) {
                        AppSharedPreferences.getInstance().setStartPayWhenLogin(false);
                        home.gotoPay();
                        home.isShowPromoteDialog = false;
                    } else {
                        // A dialog that is still showing is left alone rather than covered by a
                        // second one.
                        if (home.mPromoteCommonDialog != null && home.mPromoteCommonDialog.isShowingDialog()) {
                            return;
                        }
                        // The dialog's own buttons do nothing; the close view and the pay view act.
                        home.mPromoteCommonDialog = new MikyouCommonDialog(home, R.layout.dialog_custom_promote_app, "", false);
                        home.mPromoteCommonDialog.setOnDiaLogListener(new PromoteDialogListener(this));
                        // The price and description views are captured by PriceCallback and filled
                        // only when the price answer arrives.
                        AutoResizeTextView mPriceView = home.mPromoteCommonDialog.getDialogView().findViewById(R.id.home_promote_price_view);
                        AutoResizeTextView mDescriptionView = home.mPromoteCommonDialog.getDialogView().findViewById(R.id.home_promote_description_view);
                        TextView mPayView = home.mPromoteCommonDialog.getDialogView().findViewById(R.id.home_promote_pay_view);
                        ImageView ivClose = home.mPromoteCommonDialog.getDialogView().findViewById(R.id.home_promote_close_view);

                        ivClose.setOnClickListener(new PromoteCloseClickListener(this));
                        // The pay text checks the login first, then pays or asks to log in.
                        mPayView.setOnClickListener(new PromotePayClickListener(this));

                        home.mPromoteCommonDialog.setTransparent(true);
                        home.mPromoteCommonDialog.setStokeWidth(0f);
                        home.mPromoteCommonDialog.showDialogForWidth(0.75f);

                        // A display event is logged each time the dialog is shown, before any
                        // price is loaded.
                        home.setUmengDataAnalysis("AD_PopupScreen_Internal","Popup_Windows","展示");

                        // Without a price code the dialog still shows, but no request is made and
                        // the price and description views are not filled by this code.
                        if(mAd_Other.getAds().get(0).getPriceCodeList() != null && !mAd_Other.getAds().get(0).getPriceCodeList().isEmpty()) {

                            String strPriceCode = mAd_Other.getAds().get(0).getPriceCodeList().get(0);
                            // The loading indicator shown here is hidden in both callbacks, on
                            // error and on success, before either one does anything else.
                            home.showProgressLoading_Public();
                            // A named local class handles the price answer.
                            class PriceCallback extends xUtilsCallBackCommon<String> {
                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    super.onError(ex, isOnCallback);
                                    GCToastUtils.showToastPublic(home.mContext.getString(R.string.toast_error));
                                    home.hideProgressLoading_Public();
                                }
                                @Override
                                public void onSuccess(String responseText) {
                                    super.onSuccess(responseText);
                                    home.hideProgressLoading_Public();
                                    PublicResponseJSON mPublicResponseJSON = JSON.parseObject(responseText, PublicResponseJSON.class);
                                    // A null or unsuccessful reply leaves the views unfilled with
                                    // no message, unlike onError, which shows a toast.
                                    if (mPublicResponseJSON != null && mPublicResponseJSON.isSuccess()) {

                                        String strBizData = NewBaseAPI.getResponseDataForAES(mPublicResponseJSON.getBizData());
                                        GCLogUtils.d("showPromoteDialog strBizData=" + strBizData);

                                        // A null parse result skips filling, leaving mGoodsCode
                                        // unchanged.
                                        JSONObject mItem = JSON.parseObject(strBizData);
                                        if(mItem != null){
                                            String strTitle = mItem.getString("goodsName");
                                            String strDescription = mItem.getString("descs");
                                            home.mGoodsCode = mItem.getString("goodsCode");
                                            // For example, descs "Save 50%" and goodsName "Pro"
                                            // give "Save 50% Pro". A missing key yields the text
                                            // "null" in its place.
                                            mDescriptionView.setText(strDescription + " " + strTitle);

                                            // The price text is filled by a channel-specific
                                            // method. When isAppUmengChannel_Bazaar is false,
                                            // showPromoteWithGoogle is used.
                                            if (GCDeviceUtils.isAppUmengChannel_Bazaar(home)) {
                                                home.showPromoteWithBazaar(strPriceCode,mPriceView);
                                            }else{
                                                home.showPromoteWithGoogle(strPriceCode,mPriceView);
                                            }
                                        }
                                    }
                                }
                            }
                            // The request is sent after the dialog is shown, so the dialog stays
                            // visible with the loading indicator while the price loads.
                            NewBaseAPI.getPriceByCode(strPriceCode, new PriceCallback());
                        }

                        // The show time is recorded as soon as the dialog is shown, whether or not
                        // the price request later succeeds.
                        AppSharedPreferences.getInstance().setHomeScreenShowTime();

                    }
                }
            } else if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                // A logged-out user's open dialog is not touched in this branch.
                if (home.mPromoteCommonDialog != null && home.mPromoteCommonDialog.isShowingDialog()) {
                    home.mPromoteCommonDialog.dismissDialog();
                }
            }
        }
    }
