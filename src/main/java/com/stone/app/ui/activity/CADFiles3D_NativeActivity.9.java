package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.nativead.NativeAd;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.Date;

/**
 * Activity that offers an ad dialog when a drawing is closed. The dialog holds either a stored ad
 * image, a Google native ad or another SDK ad, chosen from the stored ad settings.
 */
public class CADFiles3D_NativeActivity extends BaseActivity {

    private Context mContext;
    private MikyouCommonDialog showADDrawing;
    /**
     * Only read in this class. It picks the canvas aspect and changes how landscape is treated in
     * showDialogBackToEdit_No.
     */
    private boolean boolAD_Vertical = true;
    /**
     * True while an exit ad dialog is showing. Both dialog methods return early while it is set.
     */
    private boolean boolAD_ShowNow = false;

    private boolean isAdTurn;
    /**
     * Set to null before each loadAds call from the dialog buttons.
     */
    private NativeAd mGoogleUnifiedNativeAd = null;

    /**
     * 显示退出图纸时的弹窗
     */
    private void showDialogBackToEdit_No() {
        // Picks the ad source for the exit dialog. Outside the SDK rotation, every path with an ad
        // setting ends in showDialogBackToEdit_No_ShowAD, with APPADTemp possibly null.
        boolean isShowAD = true;
        boolean isAdVertical;
        if (GCDeviceUtils.isScreenOriatationPortrait(mContext)) {
            this.setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION", 0);
            isAdVertical = true;
        } else {
            this.setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION", 1);
            // In landscape the dialog counts as vertical only when boolAD_Vertical is false. With
            // its default of true, landscape takes the title-only layout in the Google path.
            isAdVertical = !boolAD_Vertical;
        }

        AppAdDetail APPADTemp = null;
        AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();

        // With no stored ad setting, no dialog is opened at all.
        if (appSetting_ad != null) {
            isAdTurn = appSetting_ad.getAd_setting_drawing().isIs_turn();
            if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                if (AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {
                    APPADTemp = getDrawingAds(appSetting_ad);
                    // The stored drawing ad is taken only when getDrawingAds found nothing,
                    // rotation is on and the "mcv_ad_close" function point is not usable. Any
                    // other outcome clears isShowAD.
                    if (APPADTemp == null && isAdTurn
                            && !AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_ad_close")) {
                        APPADTemp = AppSharedPreferences.getInstance().getAdData_Drawing();
                    } else {
                        isShowAD = false;
                    }
                } else {
                    isShowAD = false;
                }
            } else if (AppSharedPreferences.getInstance().checkAdDataShow("8")
                    && AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {
                // polling_style is a comma-separated list in which each entry names an ad source
                // by letter.
                String polling_style = appSetting_ad.getAd_setting_drawing().getAd_source().getPolling_style();
                if (!TextUtils.isEmpty(polling_style)) {
                    String[] polling_styleTemp = polling_style.split(",");
                    if (polling_styleTemp.length > 0) {
                        // The rotation position is stored under (10, 4) and moves forward by one
                        // on each call. A stored value past the last entry wraps to 0. With
                        // polling_style "Z,T,S" and a stored 3, entry 0 ("Z") is used and 1 is
                        // saved for the next exit.
                        int adPollingPosition = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10, 4);
                        if (adPollingPosition > polling_styleTemp.length - 1) {
                            adPollingPosition = 0;
                        }
                        String titleStyle = polling_styleTemp[adPollingPosition];
                        AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(10, 4, adPollingPosition + 1);
                        // Only single-letter entries pick an ad source. Any other entry falls
                        // through to the block below with APPADTemp still null, so the dialog
                        // opens without an ad image.
                        if (!TextUtils.isEmpty(titleStyle) && titleStyle.length() == 1) {
                            if ("Z".equalsIgnoreCase(titleStyle)) { //GoogleAd
                                showDialogBackToEdit_No_ShowGoogleAD(isAdVertical);
                                return;
                            } else if ("T".equalsIgnoreCase(titleStyle)) { //TradPlus Ad
                                showDialogBackToEdit_No_ShowTradPlusAD(isAdVertical);
                                return;
                            } else if ("S".equalsIgnoreCase(titleStyle)) { //TopOn Ad
                                showDialogBackToEdit_No_ShowTopOnAD();
                                return;
                            }
                        }
                    }
                }
            } else {
                isShowAD = false;
            }

            if (isAdVertical && APPADTemp != null && APPADTemp.getApi() != null && APPADTemp.getApi().size() > 0
                    && !TextUtils.isEmpty(APPADTemp.getApi().get(0))
                    && GlideUtils.hasCacheImageFile(mContext, APPADTemp.getApi().get(0))) {
                showDialogBackToEdit_No_ShowAD(APPADTemp, isShowAD);
            } else if (isAdVertical && APPADTemp != null && !TextUtils.isEmpty(APPADTemp.getHtml())) {
                showDialogBackToEdit_No_ShowAD(APPADTemp, isShowAD);
            } else {
                showDialogBackToEdit_No_ShowAD(APPADTemp, isShowAD);
            }
        }
    }

    /**
     * 关闭图纸时显示广告图片
     */
    private void showDialogBackToEdit_No_ShowAD(AppAdDetail appAdDetail, boolean isShowAD) {
        // boolAD_ShowNow blocks a second dialog while one is up. It becomes true only after the
        // dialog is shown below, and the cancel button clears it again.
        if (boolAD_ShowNow) {
            return;
        }
        boolAD_ShowNow = false;

        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");

        showADDrawing = new MikyouCommonDialog(this, R.layout.dialog_custom_cad_ad, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View viewDialog, DialogInterface dialog, int positionM) {
            }

            @Override
            public void dialogNegativeListener(View viewDialog, DialogInterface dialog, int positionM) {
            }
        });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0.0F);

        View canvasLayout = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout adLayout = (FrameLayout) showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout remove_ads_layout = (LinearLayout) showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ViewGroup.LayoutParams lp = canvasLayout.getLayoutParams();
        int widthMin = GCDeviceUtils.getScreenSizeMin(mContext);
        // The height comes from the smaller screen side times 0.7, the same fraction as the dialog
        // width, at 3:2 or 2:3. With a 1080-pixel side the width is 756, so the height is 1134
        // when vertical and 504 otherwise.
        if (boolAD_Vertical) {
            lp.height = (int) ((widthMin * 0.7) / 2 * 3);
        } else {
            lp.height = (int) ((widthMin * 0.7) / 3 * 2);
        }
        canvasLayout.setLayoutParams(lp);

        ImageView imageViewDrawingAD = (ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = (Button) showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
        LinearLayout linearLayoutTitle = (LinearLayout) showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        imageViewDrawingAD.setVisibility(View.VISIBLE);
        adLayout.setVisibility(View.GONE);
        showADDrawing.getDialogView().findViewById(R.id.text_ad_view).setVisibility(View.GONE);

        // The upgrade button opens the product page with CLEAR_TOP and then goes back from this
        // activity.
        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();

                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                goBackForResult();
            }
        });

        imageViewDrawingAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showADDrawing.dismissDialog();

                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_INTERNAL");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_CHAODING");
                }

                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                    if (appAdDetail != null) {
                        if (appAdDetail.getIsTagAdd() == 1) {
                            String adLinkM = appAdDetail.getAl();
                            String deviceIdInfo = GCStringUtils.getMD5String(GCDeviceUtils.getUUID_Self(mContext));
                            // The hashed device id is added only to links starting with "http".
                            // "x" and "x?" both become "x?device_id=…", and "x?a=1" becomes
                            // "x?a=1&device_id=…". The result is written back into appAdDetail.
                            if (adLinkM.startsWith("http")) {
                                if (!adLinkM.contains("?")) {
                                    adLinkM += "?device_id=" + deviceIdInfo;
                                } else if (adLinkM.endsWith("?")) {
                                    adLinkM += "device_id=" + deviceIdInfo;
                                } else {
                                    adLinkM += "&device_id=" + deviceIdInfo;
                                }
                            }
                            appAdDetail.setAl(adLinkM);
                        }
                    }
                }

                // Open type 2 asks first. On which == 1 a deep link is tried, with the system web
                // view as the fallback. The cached image is cleared and the activity goes back
                // whichever button was pressed.
                if (appAdDetail != null && appAdDetail.getOpen_type() == 2) {
                    showSkipToOtherAppTips(mContext, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                if (!GCFileUtils.openActivityByDeepLink(CADFiles3D_NativeActivity.this, appAdDetail.getAl())) {
                                    GCDeviceUtils.gotoSystemWebView001(mContext, appAdDetail.getAl());
                                }
                            }

                            setCacheImageFile(null);
                            goBackForResult();
                        }
                    });
                } else if (GCFileUtils.gotoAdDetailNew(CADFiles3D_NativeActivity.this, appAdDetail)) {
                    goBackForResult();
                }
            }
        });

        if (appAdDetail != null) {
            String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int. Removing yesterday's key
            // leaves today's counter as the one in use.
            String yesterday = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
            GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + yesterday);
            AppSharedPreferences.getInstance().removeKey("exit_cad_" + yesterday);
            int dayADShow = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

            AppSetting_Ad appSettingAd = AppSharedPreferences.getInstance().getAdSetting();
            if (appSettingAd != null) {
                if (appSettingAd.getAd_setting_drawing() != null) {
                    // show_nums is a daily cap. With 3, the image shows while today's count is 0,
                    // 1 or 2, and the fourth exit of the day gets the title-only layout.
                    if (dayADShow < appSettingAd.getAd_setting_drawing().getShow_nums()) {
                        incrementAdShowNumber();
                        remove_ads_layout.setVisibility(View.GONE);
                        // Reads the counter again and stores it plus one, so each shown image
                        // counts once for today.
                        int showNumber = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
                        AppSharedPreferences.getInstance().setIntValue("exit_cad_" + today, showNumber + 1);

                        imageViewDrawingAD.setVisibility(View.VISIBLE);
                        canvasLayout.setVisibility(View.VISIBLE);
                        linearLayoutTitle.setVisibility(View.GONE);

                        // Shows the first getApi() entry, so this branch expects a non-empty api
                        // list.
                        GlideUtils.displayWithRound(mContext, imageViewDrawingAD, appAdDetail.getApi().get(0), GCDeviceUtils.dip2px(10.0F), GlideRoundTransformation.CornerType.TOP);
                    } else {
                        remove_ads_layout.setVisibility(View.GONE);
                        linearLayoutTitle.setVisibility(View.VISIBLE);
                        canvasLayout.setVisibility(View.GONE);
                        imageViewDrawingAD.setVisibility(View.GONE);
                    }
                } else {
                    remove_ads_layout.setVisibility(View.GONE);
                    linearLayoutTitle.setVisibility(View.VISIBLE);
                    canvasLayout.setVisibility(View.GONE);
                    imageViewDrawingAD.setVisibility(View.GONE);
                }
            } else {
                remove_ads_layout.setVisibility(View.GONE);
                linearLayoutTitle.setVisibility(View.VISIBLE);
                canvasLayout.setVisibility(View.GONE);
                imageViewDrawingAD.setVisibility(View.GONE);
            }
        } else {
            remove_ads_layout.setVisibility(View.GONE);
            linearLayoutTitle.setVisibility(View.VISIBLE);
            canvasLayout.setVisibility(View.GONE);
            imageViewDrawingAD.setVisibility(View.GONE);
        }

        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                goBackForResult();
            }
        });

        // When only the title layout is visible, the exit button is relabelled to the OK string.
        if (linearLayoutTitle.getVisibility() == View.VISIBLE) {
            ((Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)).setText(getResources().getString(R.string.ok));
        }
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;
            }
        });

        // The dialog width is 0.7 of the screen, the same factor used for the canvas height.
        showADDrawing.showDialogForWidth(0.7F);

        //将Dialog对象赋值给全局变量
        m_MikyouCommonDialog_Public_Current = showADDrawing;

        // Marks the dialog as up. Later calls return at the guard until cancel clears this.
        boolAD_ShowNow = true;
    }

    /**
     * Exit dialog that hosts a Google native ad in viewADLayout. Like
     * showDialogBackToEdit_No_ShowAD, it is skipped while boolAD_ShowNow is set.
     */
    private void showDialogBackToEdit_No_ShowGoogleAD(boolean isAdVertical) {
        if (boolAD_ShowNow) {
            return;
        }
        boolAD_ShowNow = false;

        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");

        // The analytics event above is sent even when this check returns because a previous dialog
        // is still showing.
        if (showADDrawing != null && showADDrawing.isShowingDialog()) {
            return;
        }

        showADDrawing = new MikyouCommonDialog(this, R.layout.dialog_custom_cad_ad, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View viewDialog, DialogInterface dialog, int positionM) {
            }

            @Override
            public void dialogNegativeListener(View viewDialog, DialogInterface dialog, int positionM) {
            }
        });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0.0F);
        showADDrawing.isShowRadius(false);

        View canvasLayout = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout adLayout = (FrameLayout) showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout remove_ads_layout = (LinearLayout) showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ViewGroup.LayoutParams lp = canvasLayout.getLayoutParams();
        int widthMin = GCDeviceUtils.getScreenSizeMin(mContext);
        if (boolAD_Vertical) {
            lp.height = (int) ((widthMin * 0.7) / 2 * 3);
        } else {
            lp.height = (int) ((widthMin * 0.7) / 3 * 2);
        }
        canvasLayout.setLayoutParams(lp);

        ImageView imageViewDrawingAD = (ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = (Button) showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
        imageViewDrawingAD.setVisibility(View.GONE);
        adLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayoutTitle = (LinearLayout) showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        TextView shape_view = (TextView) showADDrawing.getDialogView().findViewById(R.id.shape_view);
        shape_view.setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_google_bg));

        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String yesterday = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + yesterday);
        // Uses the same daily key rollover as the image dialog, keyed by today's date string.
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + yesterday);
        int dayADShow = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

        AppSetting_Ad appSettingAd = AppSharedPreferences.getInstance().getAdSetting();
        if (appSettingAd != null) {
            if (appSettingAd.getAd_setting_drawing() != null) {
                if (dayADShow < appSettingAd.getAd_setting_drawing().getShow_nums()) {
                    // The native ad is requested and counted only for a vertical dialog. Otherwise
                    // the title layout is shown and nothing is loaded.
                    if (isAdVertical) {
                        remove_ads_layout.setVisibility(View.VISIBLE);
                        linearLayoutTitle.setVisibility(View.GONE);
                        canvasLayout.setVisibility(View.VISIBLE);

                        incrementAdShowNumber();
                        loadGoogleADs(adLayout);
                    } else {
                        remove_ads_layout.setVisibility(View.GONE);
                        linearLayoutTitle.setVisibility(View.VISIBLE);
                        canvasLayout.setVisibility(View.GONE);
                    }
                } else {
                    remove_ads_layout.setVisibility(View.GONE);
                    linearLayoutTitle.setVisibility(View.VISIBLE);
                    canvasLayout.setVisibility(View.GONE);
                }
            } else {
                remove_ads_layout.setVisibility(View.GONE);
                linearLayoutTitle.setVisibility(View.VISIBLE);
                canvasLayout.setVisibility(View.GONE);
            }
        } else {
            remove_ads_layout.setVisibility(View.GONE);
            linearLayoutTitle.setVisibility(View.VISIBLE);
            canvasLayout.setVisibility(View.GONE);
        }

        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();

                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                goBackForResult();
            }
        });

        if (linearLayoutTitle.getVisibility() == View.VISIBLE) {
            ((Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)).setText(getResources().getString(R.string.ok));
        }
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                goBackForResult();
            }
        });

        // Remove-ads drops the held native ad and loads a new one. If the user is signed in it
        // opens the "ML2" purchase page with request code 170; if not, it marks skip-to-pay and
        // opens login. The activity goes back in both cases.
        remove_ads_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;

                setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                mGoogleUnifiedNativeAd = null;
                loadAds();

                AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
                if (checkUserLogin()) {
                    Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                } else {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    gotoLoginPage();
                }

                goBackForResult();
            }
        });

        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;

                // Drops the held native ad so the next dialog gets a freshly loaded one.
                mGoogleUnifiedNativeAd = null;
                loadAds();
            }
        });

        showADDrawing.showDialogForWidth(0.7F);

        boolAD_ShowNow = true;
    }

}
