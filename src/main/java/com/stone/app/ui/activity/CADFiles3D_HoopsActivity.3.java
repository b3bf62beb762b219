package com.stone.app.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;
import com.stone.ad.GoogleAdSDKManager;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.NewBaseURL;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import java.util.Date;

public class CADFiles3D_HoopsActivity extends BaseActivity {

    private boolean isAdTurn;

    private Context mContext = null;
    private MikyouCommonDialog showADDrawing = null;
    private int open3DFrom = 0;
    private String str3DFileId = "";

    private boolean isSuccessOpenFile = false;
    private AppX5WebView appX5WebViewOpen3D = null;
    private boolean initPageViewALL_Success = false;
    private NativeAd mGoogleUnifiedNativeAd = null;
    private TPCustomNativeAd mTpCustomNativeAd = null;
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;
    private boolean boolAD_Vertical = true;

    /**
     * Reuses a preloaded Google ad if one is held. Otherwise it loads one and attaches it only if
     * the exit dialog is still showing, so an ad arriving after the dialog closes is dropped and
     * not kept.
     */
    private void loadGoogleADs(FrameLayout adFrameLayout) {
        if (mGoogleUnifiedNativeAd != null) {
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.dialog_google_ad, null);
            displayGoogleUnifiedNativeAd(adView, mGoogleUnifiedNativeAd);
            adFrameLayout.removeAllViews();
            adFrameLayout.addView(adView);
        } else {
            GoogleAdSDKManager.getInstance().loadDWGExitAds(this, new SDKADAdapter<NativeAd>() {
                @Override
                public void onADLoadSuccess(NativeAd adResult) {
                    if (showADDrawing != null && showADDrawing.isShowingDialog()) {
                        mGoogleUnifiedNativeAd = adResult;
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.dialog_google_ad, null);
                        displayGoogleUnifiedNativeAd(adView, adResult);
                        adFrameLayout.removeAllViews();
                        adFrameLayout.addView(adView);
                    }
                }
            });
        }
    }

    private void loadGoogleAds(){
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        // Yesterday is now minus 86,400,000 ms. Only that single day's counter key is removed, so
        // a key from two or more days back stays.
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24L * 60L * 60L * 1000L));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int show_index = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad mAppSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        // Preloads only while today's count is below the configured daily show_nums. For example,
        // with show_nums 3, a count of 3 loads nothing. This method reads the counter but never
        // raises it.
        if (mAppSetting_ad != null && mAppSetting_ad.getAd_setting_drawing() != null
                && show_index < mAppSetting_ad.getAd_setting_drawing().getShow_nums()) {
            GoogleAdSDKManager.getInstance().loadDWGExitAds(this, new SDKADAdapter<NativeAd>() {
                @Override
                public void onADLoadSuccess(NativeAd adResult) {
                    mGoogleUnifiedNativeAd = adResult;
                }
            });
        }
    }
    private void loadTopOnAds(){
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24L * 60L * 60L * 1000L));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int show_index = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad mAppSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        if (mAppSetting_ad != null && mAppSetting_ad.getAd_setting_drawing() != null
                && show_index < mAppSetting_ad.getAd_setting_drawing().getShow_nums()) {
            TopOnAdManager.getInstance().load3DCADExitNativeAd(this, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {
                @Override
                public void onADLoadSuccess(com.anythink.nativead.api.NativeAd adResult) {
                    mTopNativeAd = adResult;
                }
            });
        }
    }
    private void loadTradPlusAds(){
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24L * 60L * 60L * 1000L));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int show_index = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad mAppSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        if (mAppSetting_ad != null && mAppSetting_ad.getAd_setting_drawing() != null
                && show_index < mAppSetting_ad.getAd_setting_drawing().getShow_nums()) {
            TradPlusAdManager.getInstance().load3DCADExitNativeAd(this, new SDKADAdapter<TPCustomNativeAd>() {
                @Override
                public void onADLoadSuccess(TPCustomNativeAd adResult) {
                    mTpCustomNativeAd = adResult;
                }
            });
        }
    }

    private EditText editTextURL = null;



    private String strURL = "";

    private void open3DFile(String strFileId){
        appX5WebViewOpen3D.setVisibility(View.VISIBLE);

        // Only open3DFrom 2 passes 1; every other source passes 0.
        strURL = NewBaseURL.getView3DUrl_Hoops(strFileId, open3DFrom == 2 ? 1 : 0);
        editTextURL.setText(strURL);
        GCLogUtils.d("CADFiles3D_HoopsActivity webview open3DFile URL=" + strURL);

        handlerMain.sendEmptyMessage(0);

        appX5WebViewOpen3D.loadUrl(strURL);

        // Set as soon as the load is requested; it does not wait for the page to finish.
        isSuccessOpenFile = true;

    }

    /**
     * Without a network the screen closes at once and the share API is not called.
     */
    private void openShare(String strShareCode){

        if(!checkNetworkAvailable(true)){
            goBackForResult();
            return;
        }

        NewBaseAPI.openShare(strShareCode, new xUtilsCallBackCommon<PublicResponseJSON>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();

                GCLogUtils.e("openShare onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON rj) {
                hideProgressLoading_Public();
                GCLogUtils.d("NewBaseAPI openShare onSuccess = "+rj);
                if(rj.isSuccess()){
                    // A parse that yields null is treated like an error: a toast, then going back.
                    ShareInfo shareInfo = JSON.parseObject(rj.getData(), ShareInfo.class);
                    if(shareInfo != null){
                        // The file id is taken from the share before the 3D preview opens.
                        str3DFileId = shareInfo.getFileIds();
                        shareInfo.setShareCode(strShareCode);

                        //3D预览
                        BaseActivity.openShare_3DFile_Show(mContext, shareInfo, true);

                    }else{
                        GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
                        goBackForResult();
                    }

                }else{
                    //检查文件是否已被删除
                    if(rj.isFileDelete()){
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                        ApplicationStone.getInstance().removeRecentOpenFiles(strShareCode);
                        goBackForResult();
                    }else{
                        //处理账号异常
                        if(AppException.handleAccountException(ApplicationStone.getInstance(), rj)){
                            goBackForResult();
                        }
                    }
                }
            }

        });

    }

    private void receiveAllowUserAgreement_After() {
        // Runs once, and only after the third-party SDKs have loaded; the flag blocks repeat
        // calls.
        if (ApplicationStone.getInstance().boolAppThirdSDKLoad_Success && !initPageViewALL_Success) {
            getFileData_3D();
            initPageViewALL_Success = true;
            startTaskAppAdList("8", 0);
        }
    }

    /**
     * Decides boolAD_Vertical for the exit dialog. HTML ads count as vertical. An image counts as
     * vertical only when it is taller than wide, so a square one does not. A failed image load
     * leaves the earlier value in place.
     */
    private void setCacheImageFile(AppAdDetail mAppAdDetail) {
        GCLogUtils.d("ADDrawing", "8");
        if (mAppAdDetail != null) {
            GCLogUtils.d("ADDrawing", "9");
            if (!TextUtils.isEmpty(mAppAdDetail.getHtml())) {
                GCLogUtils.d("ADDrawing", "Html");
                boolAD_Vertical = true;
            } else {
                if (mAppAdDetail.getApi() != null && !mAppAdDetail.getApi().isEmpty() && !TextUtils.isEmpty(mAppAdDetail.getApi().get(0))) {
                    GCLogUtils.d("ADDrawing", "Image");
                    GlideUtils.setCacheImageFile(mContext, mAppAdDetail.getApi().get(0), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            GCLogUtils.d("ADDrawing", "Image Error");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            GCLogUtils.d("ADDrawing", "Image OK start");
                            try {
                                // The size is read only while a context is held.
                                if (mContext != null) {
                                    boolAD_Vertical = resource.getIntrinsicHeight() > resource.getIntrinsicWidth();
                                    GCLogUtils.d("ADDrawing", "Image OK h=" + resource.getIntrinsicHeight() + ",w=" + resource.getIntrinsicWidth());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            GCLogUtils.d("ADDrawing", "Image OK end");
                            // Returning false lets Glide go on to deliver the resource as usual.
                            return false;
                        }
                    });
                }
            }
        }
    }

    private void setTitleName(String title){
        // A null or empty title clears the header instead of leaving an old one.
        if (!TextUtils.isEmpty(title)) {
            getHeaderTextViewTitle().setText(title);
        } else {
            getHeaderTextViewTitle().setText("");
        }
    }


    private void showDialogBackToEdit_No(){
        //竖屏情况 0
        //横屏情况 1
        boolean boolShowAD_Portrait = true;
        if (GCDeviceUtils.isScreenOriatationPortrait(mContext)) {
            setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION", 0);
            boolShowAD_Portrait = true;
        } else {
            setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION", 1);
            // In landscape, a vertical ad image drops the portrait layout; a horizontal one keeps
            // it.
            if (boolAD_Vertical) {
                boolShowAD_Portrait = false;
            } else {
                boolShowAD_Portrait = true;
            }
        }

        AppSetting_Ad mAppSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        if (mAppSetting_ad != null && mAppSetting_ad.getAd_setting_drawing() != null) {
            // isAdTurn keeps its previous value when there are no drawing ad settings.
            isAdTurn = mAppSetting_ad.getAd_setting_drawing().isIs_turn();
        }
        if (mAppSetting_ad != null) {
            boolean boolShowAD = true;
            AppAdDetail appAdDetail = null;
            //true - 广告 , false - 自drawing有的图
            if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                if (AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {
                    appAdDetail = getDrawingAds(mAppSetting_ad);
                    // The cached drawing ad is used only when no drawing ad was found, turning is
                    // on and the "mcv_ad_close" point is not usable. boolShowAD stays true only on
                    // that path.
                    if (appAdDetail == null && isAdTurn && !AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_ad_close")) {
                        appAdDetail = AppSharedPreferences.getInstance().getAdData_Drawing();
                    } else {
                        boolShowAD = false;
                    }
                } else {
                    boolShowAD = false;
                }
            } else {
                if (AppSharedPreferences.getInstance().checkAdDataShow("8") && AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {
                    String ad_source = mAppSetting_ad.getAd_setting_drawing().getAd_source().getPolling_style();
                    if (!TextUtils.isEmpty(ad_source)) {
                        String[] ad_source_array = ad_source.split(",");
                        if (ad_source_array.length > 0) {
                            // Rotates through the comma-separated sources, one per exit. The
                            // stored index wraps to 0 once it runs past the list, and index + 1 is
                            // saved for next time. For example, with "Z,T,S" and a stored 3, this
                            // uses "Z" and saves 1.
                            int index = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10, 4);
                            if (index > (ad_source_array.length - 1)) {
                                index = 0;
                            }
                            String ad_source_index = ad_source_array[index];
                            AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(10, 4, index + 1);
                            // Only one-letter entries are matched: Z picks Google, T picks
                            // TradPlus and S picks TopOn, each returning early. Any other entry
                            // falls through to the generic dialog with appAdDetail still null.
                            if (!TextUtils.isEmpty(ad_source_index) && ad_source_index.length() == 1) {
                                if ("Z".equalsIgnoreCase(ad_source_index)) {
                                    //Google
                                    showDialogBackToEdit_No_ShowGoogleAD(boolShowAD_Portrait);
                                    return;
                                } else if ("T".equalsIgnoreCase(ad_source_index)) {
                                    showDialogBackToEdit_No_ShowTradPlusAD(boolShowAD_Portrait);
                                    return;
                                } else if ("S".equalsIgnoreCase(ad_source_index)) {
                                    showDialogBackToEdit_No_ShowTopOnAD();
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    boolShowAD = false;
                }
            }

            // Every branch makes the same call. The conditions only separate a cached first image,
            // an HTML ad and the generic case.
            if (boolShowAD_Portrait && appAdDetail != null && appAdDetail.getApi() != null && appAdDetail.getApi().size() > 0 && !TextUtils.isEmpty(appAdDetail.getApi().get(0)) && GlideUtils.hasCacheImageFile(mContext, appAdDetail.getApi().get(0))) {
                showDialogBackToEdit_No_ShowAD(appAdDetail, boolShowAD);
            } else if (boolShowAD_Portrait && appAdDetail != null && !TextUtils.isEmpty(appAdDetail.getHtml())) {
                showDialogBackToEdit_No_ShowAD(appAdDetail, boolShowAD);
            } else {
                //显示通用广告
                showDialogBackToEdit_No_ShowAD(appAdDetail, boolShowAD);
            }
        }
    }

}
