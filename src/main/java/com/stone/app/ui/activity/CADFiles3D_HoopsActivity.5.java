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
import com.rensabex.JNIMethodCall;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TopOnSelfRenderViewUtil;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import java.util.Date;

/**
 * Screen for 3D drawings. It shows the exit dialog with an optional TopOn or TradPlus native ad,
 * the loading and progress dialogs, and the prompt shown before a 3D file opens.
 */
public class CADFiles3D_HoopsActivity extends BaseActivity {

    private boolean boolCancelLoading = false;
    private CustomDialogProgressLoading mProgressLoading_Self;
    private CustomDialogProgressTask mProgressTask_Self;
    private Context mContext;
    //TradPlus广告
    private TPCustomNativeAd mTpCustomNativeAd = null;
    //TopOn广告
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;

    //是否在销毁中
    private boolean mIsExit = false;
    private MikyouCommonDialog showADDrawing;

    private boolean boolAD_ShowNow = false;

    /**
     * 退出图纸
     */
    private void showDialogBackToEdit_No_ShowTopOnAD() {
        boolAD_ShowNow = false;
        // The analytics event fires on every call, even when an already showing dialog makes the
        // method return.
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
        //显示广告
        if (showADDrawing != null && showADDrawing.isShowingDialog()) {
            return;
        }
        showADDrawing = new MikyouCommonDialog(CADFiles3D_HoopsActivity.this, com.caltedex.android.R.layout.dialog_custom_cad_ad, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);
        showADDrawing.isShowRadius(false);
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.viewDrawingAD);
        FrameLayout viewADLayout = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.viewADLayout);
        LinearLayout remove_ads_layout = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.remove_ads_layout);
        ImageView imageButtonDrawingAd = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDrawingAD_Cancel);
        imageButtonDrawingAd.setVisibility(View.GONE);
        viewADLayout.setVisibility(View.VISIBLE);
        LinearLayout mTitleView = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.linearLayoutTitle);
        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        TextView shape_view = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.shape_view);
        shape_view.setBackground(ContextCompat.getDrawable(CADFiles3D_HoopsActivity.this, com.caltedex.android.R.drawable.ad_exit_topon_bg));
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        //每天弹窗清空前一天的记录
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        //清空上一天的次数
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        // The per-day key is "exit_cad_" plus the date string, and it starts at 0 when absent, so
        // each new day starts a fresh count.
        int intCADAppExitADShowTimesTime = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        //是否有配置
        AppSetting_Ad mSeting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        // The ad area is shown only while today's count is below show_nums. With show_nums 3,
        // counts 0, 1 and 2 show the ad and 3 hides it; with show_nums 0 the ad is never shown. A
        // missing setting also hides it.
        if (mSeting_Ad == null || mSeting_Ad.getAd_setting_drawing() == null || intCADAppExitADShowTimesTime >= mSeting_Ad.getAd_setting_drawing().getShow_nums()) {
            //没有广告
            remove_ads_layout.setVisibility(View.GONE);
            mTitleView.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
        } else {
            viewDrawingAD.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.GONE);
            //记录广告次数
            incrementAdShowNumber();
            //显示广告
            remove_ads_layout.setVisibility(View.VISIBLE);
            // A cached ad is rendered directly. Otherwise one is loaded and cached in mTopNativeAd
            // for the next time the dialog opens.
            if (mTopNativeAd != null) {
                if (!mIsExit) {
                    // A new view is inflated on every show, so an ad view from an earlier dialog
                    // is never reused.
                    View v = LayoutInflater.from(CADFiles3D_HoopsActivity.this).inflate(com.caltedex.android.R.layout.dialog_topon_ad, null);
                    ATNativeView atNativeView = v.findViewById(com.caltedex.android.R.id.atnativeView);
                    View nativeRootView = v.findViewById(com.tp.adx.R.id.native_outer_view);
                    //渲染View
                    TopOnSelfRenderViewUtil.renderView(CADFiles3D_HoopsActivity.this, mTopNativeAd, atNativeView, nativeRootView);
                    if (v.getParent() != null) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    // Clearing first keeps at most one ad view inside the frame.
                    viewADLayout.removeAllViews();
                    viewADLayout.addView(v);
                }
            } else {
                TopOnAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_HoopsActivity.this, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {
                    @Override
                    public void onADLoadSuccess(com.anythink.nativead.api.NativeAd loadNativeAd) {
                        // The load finishes asynchronously, so the activity may already be
                        // exiting; in that case the ad is neither stored nor attached.
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTopNativeAd = loadNativeAd;
                            View v = LayoutInflater.from(CADFiles3D_HoopsActivity.this).inflate(com.caltedex.android.R.layout.dialog_topon_ad, null);
                            ATNativeView atNativeView = v.findViewById(com.caltedex.android.R.id.atnativeView);
                            View nativeRootView = v.findViewById(com.tp.adx.R.id.native_outer_view);
                            //渲染View
                            TopOnSelfRenderViewUtil.renderView(CADFiles3D_HoopsActivity.this, mTopNativeAd, atNativeView, nativeRootView);
                            if (v.getParent() != null) {
                                ((ViewGroup) v.getParent()).removeView(v);
                            }
                            viewADLayout.removeAllViews();
                            viewADLayout.addView(v);
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
        }
        // This button dismisses the dialog, opens the upgrade page and leaves the drawing in one
        // step.
        buttonDrawingAD_Cancel.setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            //跳转到付费页面
            JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
            Intent mIntent = new Intent(mContext, AccountProductShowActivity.class);
            mIntent.putExtra("title", mContext.getString(com.caltedex.android.R.string.account_user_upgrade_now));
            mIntent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            goBackForResult();
        });
        //关闭广告，跳转到会员购买
        remove_ads_layout.setOnClickListener(v -> {
            setUmengDataAnalysis("AD_DRAWING_BLOCKING");
            //显示会员介绍选择界面
            showADDrawing.dismissDialog();
            boolAD_ShowNow = false;
            // The cached ad is destroyed and cleared before loadAds, so the next dialog uses a
            // freshly loaded one.
            if (mTopNativeAd != null) {
                mTopNativeAd.destory();
                mTopNativeAd = null;
            }
            CADFiles3D_HoopsActivity.this.loadAds();
            AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
            if (!checkUserLogin()) {
                //要求登录才能购买
                AppSharedPreferences.getInstance().setSkipToPay(true);
                gotoLoginPage();
            } else {
                Intent mIntent = new Intent(mContext, AccountProductPayShowActivity.class);
                mIntent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 170 identifies this purchase screen in the result callback.
                startActivityForResult(mIntent, 170);
            }
            // The drawing is left in both branches, after the next screen has been started.
            goBackForResult();
        });

        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDialogExit).setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            goBackForResult();
        });

        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDialogCancel).setOnClickListener(v -> {
            // Cancel keeps the drawing open, drops the cached ad and reloads one for the next
            // exit.
            showADDrawing.dismissDialog();
            boolAD_ShowNow = false;
            mTopNativeAd = null;
            loadAds();
        });

        showADDrawing.showDialogForWidth(0.7f);
        // Set only after the dialog is shown; every button that closes the dialog without leaving
        // resets it.
        boolAD_ShowNow = true;
    }

    /**
     * 退出图纸
     */
    private void showDialogBackToEdit_No_ShowTradPlusAD(boolean hasLoaded) {
        // Returns while a dialog from an earlier call is still marked as shown, so two exit
        // dialogs are never stacked.
        if (boolAD_ShowNow) {
            return;
        }
        boolAD_ShowNow = false;
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
        //显示广告
        if (showADDrawing != null && showADDrawing.isShowingDialog()) {
            return;
        }
        showADDrawing = new MikyouCommonDialog(CADFiles3D_HoopsActivity.this, com.caltedex.android.R.layout.dialog_custom_cad_ad, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);
        showADDrawing.isShowRadius(false);
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.viewDrawingAD);
        FrameLayout viewADLayout = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.viewADLayout);
        LinearLayout remove_ads_layout = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.remove_ads_layout);
        ImageView imageButtonDrawingAd = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDrawingAD_Cancel);
        imageButtonDrawingAd.setVisibility(View.GONE);
        viewADLayout.setVisibility(View.VISIBLE);
        LinearLayout mTitleView = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.linearLayoutTitle);
        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        TextView shape_view = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.shape_view);
        shape_view.setBackground(ContextCompat.getDrawable(CADFiles3D_HoopsActivity.this, com.caltedex.android.R.drawable.ad_exit_tradplus_bg));
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        //每天弹窗清空前一天的记录
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadCADExitAd today=" + today + " previousDay=" + previousDay);
        //清空上一天的次数
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int intCADAppExitADShowTimesTime = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        //是否有配置
        AppSetting_Ad mSeting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        // The ad is shown only when the settings exist, today's count is under show_nums and the
        // caller reports the TradPlus ad as loaded; if any of these fails, only the title and exit
        // buttons are shown and the count is not raised.
        if (mSeting_Ad == null || mSeting_Ad.getAd_setting_drawing() == null || intCADAppExitADShowTimesTime >= mSeting_Ad.getAd_setting_drawing().getShow_nums() || !hasLoaded) {
            //没有广告
            viewDrawingAD.setVisibility(View.GONE);
            remove_ads_layout.setVisibility(View.GONE);
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            viewDrawingAD.setVisibility(View.VISIBLE);
            remove_ads_layout.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.GONE);
            //记录广告次数
            incrementAdShowNumber();
            //显示广告
            if (mTpCustomNativeAd != null) {
                if (!mIsExit) {
                    // The cached TradPlus ad is drawn into the dialog's frame with the TradPlus
                    // layout.
                    mTpCustomNativeAd.showAd(viewADLayout, com.caltedex.android.R.layout.dialog_tradplus_ad, "");
                }
            } else {
                TradPlusAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_HoopsActivity.this, new SDKADAdapter<TPCustomNativeAd>() {
                    @Override
                    public void onADLoadSuccess(TPCustomNativeAd loadTPCustomNativeAd) {
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTpCustomNativeAd = loadTPCustomNativeAd;
                            if (mTpCustomNativeAd != null) {
                                mTpCustomNativeAd.showAd(viewADLayout, com.caltedex.android.R.layout.dialog_tradplus_ad, "");
                            }
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
        }
        buttonDrawingAD_Cancel.setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            //跳转到付费页面
            JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
            Intent mIntent = new Intent(mContext, AccountProductShowActivity.class);
            mIntent.putExtra("title", mContext.getString(com.caltedex.android.R.string.account_user_upgrade_now));
            mIntent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            goBackForResult();
        });
        //关闭广告，跳转到会员购买
        remove_ads_layout.setOnClickListener(v -> {
            setUmengDataAnalysis("AD_DRAWING_BLOCKING");
            boolAD_ShowNow = false;
            mTpCustomNativeAd = null;
            showADDrawing.dismissDialog();
            CADFiles3D_HoopsActivity.this.loadAds();
            AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
            if (!checkUserLogin()) {
                //要求登录才能购买
                AppSharedPreferences.getInstance().setSkipToPay(true);
                gotoLoginPage();
            } else {
                Intent mIntent = new Intent(mContext, AccountProductPayShowActivity.class);
                mIntent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(mIntent, 170);
            }
            goBackForResult();
        });
        // This must run after the branch above has set the title's visibility. Without an ad, the
        // exit button reads as a plain confirmation.
        if (mTitleView.getVisibility() == View.VISIBLE) {
            Button buttonDialogExit = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDialogExit);
            buttonDialogExit.setText(getResources().getString(com.caltedex.android.R.string.ok));
        }
        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDialogExit).setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            boolAD_ShowNow = false;
            goBackForResult();
        });

        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDialogCancel).setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            boolAD_ShowNow = false;
            mTpCustomNativeAd = null;
            loadAds();
        });

        showADDrawing.showDialogForWidth(0.7f);
        boolAD_ShowNow = true;
    }

    /**
     * The task dialog may not have been created, so progress updates are ignored until it exists.
     */
    private void showProgressTaskValue(long progressCurrent, long progressMax) {
        if (mProgressTask_Self != null) {
            mProgressTask_Self.setProgress(progressCurrent, progressMax);
        }
    }

    private void showProgressLoading_Self() {
        try {
            // Cleared on every show, so a cancel from an earlier loading session does not carry
            // over.
            boolCancelLoading = false;
            // The dialog is built once and reused. The cancel listener is attached only at that
            // time.
            if (mProgressLoading_Self == null) {
                //使用Builder类美化提示框
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                builder.setTitle("");
                builder.setCancelable(false);
                mProgressLoading_Self = builder.create();
                mProgressLoading_Self.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideProgressLoading_Self();
                        hideProgressTask_Self();
                        // Set after both dialogs are hidden. Code that polls it can then stop
                        // loading the file while the screen closes.
                        boolCancelLoading = true;
                        goBackForResult();
                    }
                });
            }
            mProgressLoading_Self.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOpen3DFile_HoopsTipType(Context context, final DialogInterface.OnClickListener mOnDiaLogListener) {
        int tipType = AppSharedPreferences.getInstance().getAppParams().getHoopsTipType();
        // A tipType below 1 never prompts. A value of 1 prompts once per calendar day. Above 1
        // prompts every time with other texts. A skipped prompt calls back with a null dialog and
        // which 0.
        if (tipType < 1) {
            //完全不提示
            mOnDiaLogListener.onClick(null, 0);
            return;
        } else if (tipType == 1) {
            //每天提示一次
            String today = GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date());
            // The stored value is compared with today's date string, ignoring case. An empty
            // default never matches, so the first call always prompts.
            if (today.equalsIgnoreCase(AppSharedPreferences.getInstance().getStringValue("showOpen3DFile_HoopsTipType_Today", ""))) {
                //当天已经提示过，不提示
                mOnDiaLogListener.onClick(null, 0);
                return;
            } else {
                // The date is recorded before the dialog is shown, so dismissing it still counts
                // as today's prompt.
                AppSharedPreferences.getInstance().setStringValue("showOpen3DFile_HoopsTipType_Today", GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date()));
            }
        }
        String textPositiveButton = context.getResources().getString(com.caltedex.android.R.string.account_user_upgrade);
        String textNegativeButton = context.getResources().getString(com.caltedex.android.R.string.chat_out_open_cad);
        String message = context.getResources().getString(com.caltedex.android.R.string.cad_3d_main_open_error_1);
        if (tipType > 1) {
            textPositiveButton = context.getResources().getString(com.caltedex.android.R.string.ok);
            textNegativeButton = context.getResources().getString(com.caltedex.android.R.string.cancel);
            message = context.getResources().getString(com.caltedex.android.R.string.cad_3d_main_open_error_2);
        }
        MikyouCommonDialog mOpen3DFile_HoopsTipType = new MikyouCommonDialog(context, context.getResources().getString(com.caltedex.android.R.string.public_prompt), message,
                textPositiveButton,
                textNegativeButton, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                //确定
                mOnDiaLogListener.onClick(dialog, 2);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                //取消
                if (tipType > 1) {
                    mOnDiaLogListener.onClick(dialog, 1);
                } else {
                    mOnDiaLogListener.onClick(dialog, 0);
                }
            }
        });
        mOpen3DFile_HoopsTipType.showDialog();
        // The show-again box is hidden so that only tipType decides how often this prompt appears.
        mOpen3DFile_HoopsTipType.getParentView().findViewById(com.caltedex.android.R.id.checkBoxShowAgain).setVisibility(View.GONE);
    }
}
