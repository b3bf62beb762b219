package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.anythink.nativead.api.ATNativeView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TopOnSelfRenderViewUtil;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.Date;

/**
 * CAD drawing screen. When the user leaves a drawing, it shows an exit dialog that can carry a
 * Google or a TopOn native ad. That ad is limited to a configured number of shows per day.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    private Context mContext;

    private MikyouCommonDialog showADDrawing;

    public boolean boolExit_Save_Yes = false;

    public String strTipsMessageValue = "";


    // 界面是否已退出（已退出则不再展示广告）
    private boolean mIsExit = false;

    private NativeAd mGoogleUnifiedNativeAd = null;// 展示的是google广告
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;// 展示的是常顶广告


    /***
     * 广告区域是否为竖向（true 时高宽比为 3:2）
     */
    private boolean boolAD_Vertical;
    /**
     * True while an exit ad dialog is on screen. It keeps the Google variant from opening twice.
     */
    private boolean boolAD_ShowNow;

    private boolean isNotShowExitDialog;

    /**
     * 退出图纸时展示 Google 广告的弹窗
     */
    private void showDialogBackToEdit_No_ShowGoogleAD(boolean hasAD) {
        // Re-entry guard: while an exit ad dialog is marked as showing, a second call returns at
        // once. The flag is set to true only after the dialog is shown, and the Cancel and
        // remove-ads handlers set it back to false.
        if (boolAD_ShowNow) {
            return;
        } else {
            boolAD_ShowNow = false;
        }

        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
        if (null != showADDrawing && showADDrawing.isShowingDialog()) {
            return;
        }
        showADDrawing = new MikyouCommonDialog(this,
                R.layout.dialog_custom_cad_ad, "", false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View layout, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogNegativeListener(View layout, DialogInterface dialog, int which) {

                    }
                });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);// 设置边框宽度
        showADDrawing.isShowRadius(false);// 去掉对话框圆角

        /**
         * 动态设置高度：根据当前屏幕的最小边，按广告区域的宽高比例进行计算
         */
        // cad文件查看界面的广告view
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout linearLayoutBackToEdit = (FrameLayout) showADDrawing
                .getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout remove_ads_layout = (LinearLayout) showADDrawing
                .getDialogView().findViewById(R.id.remove_ads_layout);
        ViewGroup.LayoutParams layoutParams = viewDrawingAD.getLayoutParams();
        // 1、获取当前屏幕的最小边
        int currentSW = GCDeviceUtils.getScreenSizeMin(mContext);
        if (boolAD_Vertical) {// true 是3：2
            // The ad area width is taken as 70% of the screen's shortest side, matching
            // showDialogForWidth(0.7f) below. For example, with a shortest side of 1080 px the
            // area is 756 px wide. A vertical (3:2) area is then 756 / 2 * 3 = 1134 px high, and a
            // horizontal one is 756 / 3 * 2 = 504 px high.
            layoutParams.height = (int) (currentSW * 0.7 / 2.0 * 3.0);
        } else {// false 是2：3
            layoutParams.height = (int) (currentSW * 0.7 / 3.0 * 2.0);
        }

        viewDrawingAD.setLayoutParams(layoutParams);

        ImageView imageViewDrawingAD = (ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = (Button) showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);


        imageViewDrawingAD.setVisibility(View.GONE);
        linearLayoutBackToEdit.setVisibility(View.VISIBLE);

        LinearLayout linearLayoutTitle = (LinearLayout) showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        View layoutBackToEdit_T = showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog);

        layoutBackToEdit_T.setVisibility(View.VISIBLE);

        TextView shapeView = (TextView) showADDrawing.getDialogView().findViewById(R.id.shape_view);
        shapeView.setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_google_bg));

        // 每天的广告展示次数有上限，超过则不展示广告

        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        // One day is 24*60*60*1000 = 86,400,000 ms back from now. It is formatted the same way as
        // today, so it matches the key written on the previous day.
        Date date = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(date);

        GCLogUtils.d("loadExitAppAds today="+today+" previousDay="+previousDay);

        // 根据日期切换key
        // 移除昨天的数据
        AppSharedPreferences.getInstance().removeKey("exit_cad_"+previousDay);
        int numberShow = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+today, 0);
        AppSetting_Ad app_ad_setting = AppSharedPreferences.getInstance().getAdSetting();

        isNotShowExitDialog = true;
        // Any of these cases shows the plain title layout with no ad: no ad settings, no
        // drawing-ad settings, today's count already at the configured show_nums, or the caller
        // reporting no ad. The counter is bumped only in the ad branch, so dialogs shown without
        // an ad never use up the daily quota.
        if (null == app_ad_setting || null == app_ad_setting.getAd_setting_drawing() ||
                numberShow >= app_ad_setting.getAd_setting_drawing().getShow_nums()
                || hasAD == false) {
            // 展示充值按钮
            remove_ads_layout.setVisibility(View.GONE);

            linearLayoutTitle.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
        } else {
            // 展示广告布局
            remove_ads_layout.setVisibility(View.VISIBLE);

            linearLayoutTitle.setVisibility(View.GONE);
            viewDrawingAD.setVisibility(View.VISIBLE);
            // 如果广告布局能够展示，则展示次数++
            incrementAdShowNumber();
            // 展示google广告
            loadGoogleADs(linearLayoutBackToEdit);
        }

        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消按钮--跳转到会员升级界面
                showADDrawing.dismissDialog();

                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                // With CLEAR_TOP, if the upgrade activity is already in the task, the activities
                // above it are cleared instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CADFilesActivity.this.startActivity(intent);

                // The pending tips message is cleared before leaving, as it is in the continue
                // handler.
                if (!"".equals(strTipsMessageValue)) {
                    strTipsMessageValue = "";
                }
                exit();
            }
        });

        // A visible title means no ad is shown, so the continue button is relabelled to a plain
        // OK.
        if (linearLayoutTitle.getVisibility() == View.VISIBLE) {
            Button buttonDialogExit = (Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit);
            buttonDialogExit.setText(getResources().getString(R.string.ok));
        }

        // 继续（不去除广告）
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showADDrawing.dismissDialog();
                        // 点击继续
                        if (!"".equals(strTipsMessageValue)) {
                            strTipsMessageValue = "";
                        }
                        // Continue keeps the ad and goes on to the local note-upload tips step
                        // instead of leaving.
                        showDialogUploadNoteTips_Local();
                    }
                });

        // 去除广告
        remove_ads_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showADDrawing.dismissDialog();
                boolExit_Save_Yes = false;
                boolAD_ShowNow = false;
                setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                // The current Google native ad is dropped before loadAds() is called. Cancel below
                // does the same.
                mGoogleUnifiedNativeAd = null;
                loadAds();
                //跳转充值
                //埋点：记录进入充值界面的按钮来源
                {
                    AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("\u9000\u51fa\u56fe\u7eb8\u4f4d\u5173\u95ed\u5e7f\u544a");
                }

                // A user who is not logged in goes to the login page first. The skip-to-pay flag
                // is set before that, so the pay step can follow after login.
                if (!checkUserLogin()) {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    gotoLoginPage();
                } else {
                    Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 170 identifies this purchase flow in onActivityResult.
                    startActivityForResult(intent, 170);
                }
                // The screen exits in both branches, after the login or pay activity has been
                // started.
                exit();
            }
        });

        // 取消
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showADDrawing.dismissDialog();
                        boolExit_Save_Yes = false;
                        boolAD_ShowNow = false;
                        mGoogleUnifiedNativeAd = null;
                        loadAds();
                    }
                });
        showADDrawing.showDialogForWidth(0.7f);
        // 标记广告弹窗正在展示
        boolAD_ShowNow = true;
    }

    /**
     * 退出图纸时展示常顶（TopOn）广告的弹窗
     */
    private void showDialogBackToEdit_No_ShowTopOnAD() {

        // Unlike the Google variant, this method never returns early on the flag. Only an already
        // showing dialog stops a second one.
        boolAD_ShowNow = false;
        if (null != showADDrawing && showADDrawing.isShowingDialog()) {
            return;
        }
        showADDrawing = new MikyouCommonDialog(this,
                R.layout.dialog_custom_cad_ad, "", false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View layout, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogNegativeListener(View layout, DialogInterface dialog, int which) {

                    }
                });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);// 设置边框宽度
        showADDrawing.isShowRadius(false);// 去掉对话框圆角

        // cad文件查看界面的广告view
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout adContainerView = (FrameLayout) showADDrawing.getDialogView()
                .findViewById(R.id.viewADLayout);
        LinearLayout remove_ads_layout = (LinearLayout) showADDrawing
                .getDialogView().findViewById(R.id.remove_ads_layout);
        ImageView imageViewDrawingAD = (ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = (Button) showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);

        imageViewDrawingAD.setVisibility(View.GONE);
        adContainerView.setVisibility(View.VISIBLE);

        LinearLayout linearLayoutTitle = (LinearLayout) showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        View layoutBackToEdit_T = showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog);

        layoutBackToEdit_T.setVisibility(View.VISIBLE);
        TextView shapeView = (TextView) showADDrawing.getDialogView().findViewById(R.id.shape_view);
        shapeView.setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_topon_bg));

        // 每天的广告展示次数有上限，超过则不展示广告

        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        Date date = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(date);

        GCLogUtils.d("loadExitAppAds today="+today+" previousDay="+previousDay);

        // 根据日期切换key
        // 移除昨天的数据
        AppSharedPreferences.getInstance().removeKey("exit_cad_"+previousDay);

        // Set before the quota check, so it holds whichever layout ends up being shown.
        isNotShowExitDialog = true;
        int numberShow = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+today, 0);
        AppSetting_Ad app_ad_setting = AppSharedPreferences.getInstance().getAdSetting();

        if (null == app_ad_setting || null == app_ad_setting.getAd_setting_drawing() ||
                numberShow >= app_ad_setting.getAd_setting_drawing().getShow_nums()) {
            // 展示充值按钮
            remove_ads_layout.setVisibility(View.GONE);
            linearLayoutTitle.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
        } else {
            // 展示广告布局
            viewDrawingAD.setVisibility(View.VISIBLE);
            linearLayoutTitle.setVisibility(View.GONE);

            // 如果广告布局能够展示，则展示次数++
            incrementAdShowNumber();

            // 展示去除广告布局
            remove_ads_layout.setVisibility(View.VISIBLE);
            // A TopOn ad kept from an earlier load is rendered right away instead of being loaded
            // again. It is not rendered once the screen has exited.
            if (mTopNativeAd != null) {// 广告数据加载成功，直接展示
                if (!mIsExit) {
                    // 加载广告
                    View adView = LayoutInflater.from(this).inflate(R.layout.dialog_topon_ad, null);

                    ATNativeView atNativeView = (ATNativeView) adView.findViewById(R.id.atnativeView);
                    View layoutNativeAdFlow = adView.findViewById(com.tp.adx.R.id.native_outer_view);

                    TopOnSelfRenderViewUtil.renderView(this, mTopNativeAd, atNativeView, layoutNativeAdFlow);
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    // The container is cleared before adding, so it only ever holds one rendered
                    // ad view.
                    adContainerView.removeAllViews();
                    adContainerView.addView(adView);
                }
            } else {
                // The ad loads asynchronously. mIsExit is checked again when the callback runs,
                // because the screen may have exited in the meantime. A successful load is also
                // stored in mTopNativeAd, so the next dialog can reuse it without loading again.
                TopOnAdManager.getInstance().loadCADPagerNativeAd(this, false, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {
                    @Override
                    public void onADLoadSuccess(com.anythink.nativead.api.NativeAd data) {
                        // 判断页面是否已经销毁，没有销毁，则展示广告
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTopNativeAd = data;
                            // 加载广告
                            View adView = LayoutInflater.from(CADFilesActivity.this).inflate(R.layout.dialog_topon_ad, null);

                            ATNativeView atNativeView = (ATNativeView) adView.findViewById(R.id.atnativeView);
                            View layoutNativeAdFlow = adView.findViewById(com.tp.adx.R.id.native_outer_view);

                            TopOnSelfRenderViewUtil.renderView(CADFilesActivity.this, mTopNativeAd, atNativeView, layoutNativeAdFlow);


                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            adContainerView.removeAllViews();
                            adContainerView.addView(adView);
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
        }

        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消按钮--跳转到会员升级界面
                showADDrawing.dismissDialog();

                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CADFilesActivity.this.startActivity(intent);
                exit();

            }
        });

        // 去除广告
        remove_ads_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 去除广告点击统计
                setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;

                // The TopOn ad is destroyed before the reference is cleared and a new load starts.
                if (mTopNativeAd != null){
                    mTopNativeAd.destory();
                    mTopNativeAd = null;
                }

                loadAds();


                // 埋点：记录进入充值界面的按钮来源
                AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("\u9000\u51fa\u56fe\u7eb8\u4f4d\u5173\u95ed\u5e7f\u544a");

                if (!checkUserLogin()) {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    gotoLoginPage();
                } else {
                    Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                }
                exit();
            }
        });


        // 继续（不去除广告）
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showADDrawing.dismissDialog();
                        // 点击继续
                        if (!"".equals(strTipsMessageValue)) {
                            strTipsMessageValue = "";
                        }
                        showDialogUploadNoteTips_Local();
                    }
                });


        // 取消
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showADDrawing.dismissDialog();
                        boolAD_ShowNow = false;
                        // Cancel clears the reference without calling destory() on it.
                        mTopNativeAd = null;
                        loadAds();
                    }
                });
        showADDrawing.showDialogForWidth(0.7f);
        // 标记广告弹窗正在展示
        boolAD_ShowNow = true;
    }


}
