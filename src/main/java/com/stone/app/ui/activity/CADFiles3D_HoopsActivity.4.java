package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
 * 3D drawing viewer screen. On leaving, it shows an exit dialog carrying either a local image ad
 * or an AdMob native ad, limited per day by the drawing ad settings.
 */
public class CADFiles3D_HoopsActivity extends BaseActivity {

    private Context mContext;
    private NativeAd mGoogleUnifiedNativeAd=null ;

    private MikyouCommonDialog showADDrawing;
    /**
     * true gives a 3:2 (height:width) ad area, false gives 2:3.
     */
    private boolean boolAD_Vertical = true;//广告图纸是否为竖版
    private boolean boolAD_ShowNow=false;

    /**
     * 显示带本地广告图片的退出对话框
     */
    private void showDialogBackToEdit_No_ShowAD(AppAdDetail adDetail,boolean boolStartAdNow) {
        // Only one exit dialog at a time: this flag is set true after the dialog is shown and
        // reset only by the cancel button, so exit buttons leave it set while the activity is
        // going back.
        if(boolAD_ShowNow){
            return ;
        }else{
            boolAD_ShowNow = false;
        }


        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
        showADDrawing = new MikyouCommonDialog(CADFiles3D_HoopsActivity.this, R.layout.dialog_custom_cad_ad, "", false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }
                });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);

        //广告图纸布局
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout adLayout = showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout removeAdsLayout = showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ViewGroup.LayoutParams layoutParamsType = viewDrawingAD.getLayoutParams();
        int screenWidth = GCDeviceUtils.getScreenSizeMin(mContext);
        // Ad area height follows the 0.7 dialog width. Vertical is 3:2 height to width, horizontal
        // is 2:3. For a 1080 px short side: 756 * 3/2 = 1134, or 756 * 2/3 = 504.
        if (boolAD_Vertical)
            layoutParamsType.height = (int) (screenWidth * 0.7 / 2 * 3);
        else
            layoutParamsType.height = (int) (screenWidth * 0.7 / 3 * 2);
        viewDrawingAD.setLayoutParams(layoutParamsType);
        ImageView imageViewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
       final  LinearLayout llTitle = showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);

        imageViewDrawingAD.setVisibility(View.VISIBLE);
        adLayout.setVisibility(View.GONE);
        View view = showADDrawing.getDialogView().findViewById(R.id.text_ad_view);
        //本地广告
        view.setVisibility(View.GONE);

        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                // Upgrade button: opens the product page, then leaves this screen.
                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除目标界面之上的界面
                startActivity(intent);
                goBackForResult();
            }
        });
        imageViewDrawingAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")){
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_INTERNAL");
                }else{
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_CHAODING");
                }
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")){
                    if (adDetail != null && adDetail.getIsTagAdd()==1){
                        String url = adDetail.getAl();
                        String md52 = GCStringUtils.getMD5String(GCDeviceUtils.getUUID_Self(mContext));
                        // device_id is the MD5 of the device UUID and is added only to http(s)
                        // URLs. "…/a" becomes "…/a?device_id=…", "…/a?" becomes "…/a?device_id=…",
                        // and "…/a?x=1" becomes "…/a?x=1&device_id=…".
                        if (url.startsWith("http")) {
                            if (!url.contains("?")) {
                                url = url + "?device_id=" + md52;
                            } else {
                                if (url.endsWith("?")) {
                                    url = url + "device_id=" + md52;
                                } else {
                                    url = url + "&device_id=" + md52;
                                }
                            }
                        }
                        // Writes the tagged URL back into adDetail so the open paths below use it.
                        adDetail.setAl(url);
                    }

                }
                // open_type 2 leaves the app, so ask first. A deep link is tried before falling
                // back to the web view. The cached image is cleared and the activity goes back
                // whether or not the user confirmed.
                if (adDetail != null && adDetail.getOpen_type()==2){
                    showSkipToOtherAppTips(mContext, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                if (!GCFileUtils.openActivityByDeepLink(CADFiles3D_HoopsActivity.this,adDetail.getAl())){
                                    GCDeviceUtils.gotoSystemWebView001(mContext,adDetail.getAl());
                                }
                            }
                            setCacheImageFile(null);
                            goBackForResult();
                        }
                    });
                }else{
                    // Goes back only when the detail page was actually opened.
                    if (GCFileUtils.gotoAdDetailNew(CADFiles3D_HoopsActivity.this, adDetail))
                        goBackForResult();
                }
            }
        });

        if (adDetail != null) {


            String strDateTime = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
            // 24*60*60*1000 = 86,400,000 ms fits in int. Only the previous day's counter key is
            // removed, and today's key starts from 0.
            String strYesterdayStartTime = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() -24 * 60 * 60 * 1000));
            GCLogUtils.d("loadExitAppAds today="+strDateTime+" previousDay="+strYesterdayStartTime);
            AppSharedPreferences.getInstance().removeKey("exit_cad_"+ strYesterdayStartTime);
            int intExitCout = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+ strDateTime, 0);

            AppSetting_Ad adSetting = AppSharedPreferences.getInstance().getAdSetting();
            // No ad settings, no drawing setting, or today's count already at show_nums: fall back
            // to a plain title dialog with no ad image.
            if (adSetting == null || adSetting.getAd_setting_drawing() == null || intExitCout >= adSetting.getAd_setting_drawing().getShow_nums()) {
                removeAdsLayout.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                viewDrawingAD.setVisibility(View.GONE);
                imageViewDrawingAD.setVisibility(View.GONE);
            }else{
                incrementAdShowNumber();
                removeAdsLayout.setVisibility(View.GONE);
                // Re-read after incrementAdShowNumber() and store +1, so today's exit_cad_ count
                // rises by one for each local ad shown.
                int intExitCoutNow = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+ strDateTime, 0);
                AppSharedPreferences.getInstance().setIntValue("exit_cad_" + strDateTime, intExitCoutNow + 1);
                imageViewDrawingAD.setVisibility(View.VISIBLE);
                viewDrawingAD.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.GONE);
                // Needs at least one image URL in getApi(). Only the top corners are rounded
                // because the buttons sit below the image.
                GlideUtils.displayWithRound(mContext, imageViewDrawingAD, adDetail.getApi().get(0), GCDeviceUtils.dip2px(10), GlideRoundTransformation.CornerType.TOP);

            }
        }else{
            removeAdsLayout.setVisibility(View.GONE);
            llTitle.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
            imageViewDrawingAD.setVisibility(View.GONE);
        }

        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                goBackForResult();
            }
        });
        // Must run after the visibility branches above: with no ad shown, the exit button reads
        // "OK".
        if (llTitle.getVisibility() == View.VISIBLE) {
            ((Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)).setText(getResources().getString(R.string.ok));
        }

        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showADDrawing.dismissDialog();
                        boolAD_ShowNow = false;
                    }
                });
        showADDrawing.showDialogForWidth(0.7f);

        // Kept so the base activity can reach the dialog currently on screen.
        m_MikyouCommonDialog_Public_Current = showADDrawing;
        boolAD_ShowNow = true;
    }
    /**
     * 显示带谷歌广告的退出对话框
     */
    private void showDialogBackToEdit_No_ShowGoogleAD(boolean boolStartAdNow) {
        // Same one-dialog guard as the local-ad dialog; here both cancel and remove-ads reset it.
        if(boolAD_ShowNow){
            return ;
        }else{
            boolAD_ShowNow = false;
        }
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
        // A dialog still on screen is not replaced.
        if (showADDrawing != null && showADDrawing.isShowingDialog()){
            return ;
        }
        showADDrawing = new MikyouCommonDialog(CADFiles3D_HoopsActivity.this, R.layout.dialog_custom_cad_ad, "", false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }
                });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);

        // Square corners for the AdMob layout, unlike the rounded local-ad image.
        showADDrawing.isShowRadius(false);
        //广告图纸布局
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout adLayout = showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout removeAdsLayout = showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ViewGroup.LayoutParams layoutParamsType = viewDrawingAD.getLayoutParams();
        int screenWidth = GCDeviceUtils.getScreenSizeMin(mContext);
        if (boolAD_Vertical)
            layoutParamsType.height = (int) (screenWidth * 0.7 / 2 * 3);
        else
            layoutParamsType.height = (int) (screenWidth * 0.7 / 3 * 2);
        viewDrawingAD.setLayoutParams(layoutParamsType);
        ImageView imageViewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);

        //显示谷歌广告
        imageViewDrawingAD.setVisibility(View.GONE);
        adLayout.setVisibility(View.VISIBLE);
        final LinearLayout llTitle = showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        {
            showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
            ((TextView) showADDrawing.getDialogView().findViewById(R.id.shape_view)).setBackground(ContextCompat.getDrawable(this,R.drawable.ad_exit_google_bg));
            //通过AdMod 接口加载图纸的广告

            String strDateTime = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
            String strYesterdayStartTime = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() -24 * 60 * 60 * 1000));
            GCLogUtils.d("loadExitAppAds today="+strDateTime+" previousDay="+strYesterdayStartTime);
            AppSharedPreferences.getInstance().removeKey("exit_cad_"+ strYesterdayStartTime);
            int intExitCout = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+ strDateTime, 0);

            AppSetting_Ad adSetting = AppSharedPreferences.getInstance().getAdSetting();
            // Besides the daily limit and settings, boolStartAdNow false also forces the plain
            // title dialog without loading an AdMob ad.
            if (adSetting == null || adSetting.getAd_setting_drawing() == null || intExitCout >= adSetting.getAd_setting_drawing().getShow_nums() || !boolStartAdNow) {
                removeAdsLayout.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                viewDrawingAD.setVisibility(View.GONE);
            }else{
                removeAdsLayout.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.GONE);
                viewDrawingAD.setVisibility(View.VISIBLE);
                incrementAdShowNumber();
                // The progress bar shown above stays until the native ad loads into adLayout.
                loadGoogleADs(adLayout);

            }
        }



        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除目标界面之上的界面
                startActivity(intent);
                goBackForResult();
            }
        });
        // Set after the branch above decides whether the title is visible.
        if (llTitle.getVisibility() == View.VISIBLE) {
            ((Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)).setText(getResources().getString(R.string.ok));
        }
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                goBackForResult();
            }
        });



        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow  =false;
                setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                // Drop the native ad already shown and request a new one, so the next dialog does
                // not reuse it.
                mGoogleUnifiedNativeAd = null;
                loadAds();

                AppSharedPreferences.getInstance()
                        .setUmengKeyVipPayButtonName("退出图纸位关闭广告");

                // Not logged in: mark that payment should follow login, then open login. Otherwise
                // open the pay page with request code 170.
                if (!checkUserLogin()) {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    gotoLoginPage();
                } else {

                    Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除目标界面之上的界面
                    startActivityForResult(intent,170);
                }
                // The activity goes back in both cases, after the next page is started.
                goBackForResult();

            }
        });
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showADDrawing.dismissDialog();
                        boolAD_ShowNow  =false;
                        // Cancel also discards the displayed native ad and preloads a fresh one.
                        mGoogleUnifiedNativeAd = null;
                        loadAds();
                    }
                });
        showADDrawing.showDialogForWidth(0.7f);

        boolAD_ShowNow = true;
    }
}
