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
import com.caltedex.android.R;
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
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import java.util.Date;

/**
 * 3D CAD预览模式展示界面(原生代码实现)
 */
public class CADFiles3D_NativeActivity extends BaseActivity {
    private Context mContext = null;

    //展示加载
    private CustomDialogProgressLoading mProgressLoading_Self = null;
    //手动取消加载操作
    private boolean boolCancelLoading = false;

    /**
     * This container is visible only while one of the measure sub-panels is shown.
     */
    private View viewMeasuret3DPanelShow = null;
    private MikyouCommonDialog showADDrawing = null;
    /**
     * The loaded ads are kept between dialogs. A non-null one is rendered without loading again.
     */
    private TPCustomNativeAd mTpCustomNativeAd = null;
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;
    /**
     * Ad load callbacks check this before rendering, so that no ad is added after the screen
     * exits.
     */
    private boolean mIsExit = false;
    /**
     * This is true while an exit ad dialog is on screen, and is used to ignore repeat requests.
     */
    private boolean boolAD_ShowNow = false;

    // 测量面板界面
    private View viewMeasurePoint = null;
    private View viewMeasureLine = null;
    private View viewMeasureArc = null;
    private View viewMeasurePlane = null;
    private View viewMeasureModel = null;

    /**
     * 展示退出图纸广告弹窗(TOPON)
     */
    private void showDialogBackToEdit_No_ShowTopOnAD() {
        boolAD_ShowNow = false;
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");

        // If the exit dialog is still on screen, a second one is not built over it.
        if (showADDrawing != null && showADDrawing.isShowingDialog()) {
            return;
        }

        //封装点击的事件类
        showADDrawing = new MikyouCommonDialog(CADFiles3D_NativeActivity.this, R.layout.dialog_custom_cad_ad, "", false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialogInterface, int whichButton) {
                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialogInterface, int whichButton) {
                    }
                });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0);
        showADDrawing.isShowRadius(false);
        //广告区域
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout viewADLayout = (FrameLayout) showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout removeAdsLayout = showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ImageView imageViewDrawingAD = (ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);

        imageViewDrawingAD.setVisibility(View.GONE);
        viewADLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayoutTitle = showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        ((TextView) showADDrawing.getDialogView().findViewById(R.id.shape_view)).setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_topon_bg));
        //按天统计广告展示次数
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        // Yesterday is now minus 86,400,000 ms (24*60*60*1000), which still fits in an int. Its
        // key is formatted the same way as today's, so that day's counter can be removed.
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        // The counter key is "exit_cad_" plus the date, so each day starts again from 0. Only
        // yesterday's key is removed here.
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        // This is 0 when today's key has not been written yet.
        int adShowNumber = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        // The ad shows only when the ad settings and their drawing entry both exist and today's
        // count is below show_nums. If either setting is null, the "||" short-circuits, so
        // getShow_nums() is never called on null. Example: with show_nums 3, the counts 0, 1 and 2
        // show an ad; from the fourth dialog that day on, the title is shown instead.
        if (!(appSetting_ad != null && null != appSetting_ad.getAd_setting_drawing())
                || adShowNumber >= appSetting_ad.getAd_setting_drawing().getShow_nums()) {
            //不展示广告
            removeAdsLayout.setVisibility(View.GONE);
            linearLayoutTitle.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
        } else {
            //展示广告
            viewDrawingAD.setVisibility(View.VISIBLE);
            linearLayoutTitle.setVisibility(View.GONE);
            // The count is raised as soon as the ad area is made visible, before any ad is
            // rendered or loaded.
            incrementAdShowNumber();
            removeAdsLayout.setVisibility(View.VISIBLE);

            // A cached ad from an earlier load is rendered again instead of requesting a new one.
            // Nothing is rendered once mIsExit is set.
            if (null != mTopNativeAd) {
                if (!mIsExit) {
                    View dialogTopon = LayoutInflater.from(CADFiles3D_NativeActivity.this).inflate(R.layout.dialog_topon_ad, null);
                    ATNativeView atNativeView = dialogTopon.findViewById(R.id.atnativeView);
                    View outer = dialogTopon.findViewById(com.tp.adx.R.id.native_outer_view);
                    TopOnSelfRenderViewUtil.renderView(CADFiles3D_NativeActivity.this, mTopNativeAd, atNativeView, outer);
                    if (dialogTopon.getParent() != null) {
                        ((ViewGroup) dialogTopon.getParent()).removeView(dialogTopon);
                    }
                    // The container is emptied first, so it never holds more than one ad view.
                    viewADLayout.removeAllViews();
                    viewADLayout.addView(dialogTopon);
                }
            } else {
                //topon广告加载
                TopOnAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_NativeActivity.this, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {
                    @Override
                    public void onADLoadSuccess(com.anythink.nativead.api.NativeAd ad) {
                        // The load callback can arrive after the screen has started exiting, so
                        // mIsExit is checked before anything is touched. The loaded ad is kept in
                        // mTopNativeAd for the next dialog.
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTopNativeAd = ad;
                            View dialogTopon = LayoutInflater.from(CADFiles3D_NativeActivity.this).inflate(R.layout.dialog_topon_ad, null);
                            ATNativeView atNativeView = dialogTopon.findViewById(R.id.atnativeView);
                            View outer = dialogTopon.findViewById(com.tp.adx.R.id.native_outer_view);
                            TopOnSelfRenderViewUtil.renderView(CADFiles3D_NativeActivity.this, mTopNativeAd, atNativeView, outer);
                            if (dialogTopon.getParent() != null) {
                                ((ViewGroup) dialogTopon.getParent()).removeView(dialogTopon);
                            }
                            // The container is emptied first, so it never holds more than one ad
                            // view.
                            viewADLayout.removeAllViews();
                            viewADLayout.addView(dialogTopon);
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
        }
        //去升级会员
        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                //在线账号购买
                Intent intentProduct = new Intent(mContext, AccountProductShowActivity.class);
                intentProduct.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intentProduct.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                // FLAG_ACTIVITY_CLEAR_TOP: if that activity is already in the task, the activities
                // above it are finished and it is brought to the front.
                intentProduct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除本身以上的界面
                startActivity(intentProduct);
                goBackForResult();
            }
        });
        //关闭广告的点击事件
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;
                if (null != mTopNativeAd) {
                    // The native ad is destroyed before its reference is dropped. loadAds() then
                    // starts a new load for the next time.
                    mTopNativeAd.destory();
                    mTopNativeAd = null;
                }
                loadAds();
                AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
                //判断用户是否登录
                if (!checkUserLogin()) {
                    // The user is not logged in, so the flag is stored and the login page opens.
                    // Only logged-in users go straight to the payment screen with product "ML2".
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    //跳转登录页面
                    gotoLoginPage();
                } else {
                    Intent intent = new Intent(CADFiles3D_NativeActivity.this.mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    //清除本身以上的界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The payment screen is started for a result with request code 170. Both exit
                    // dialogs use the same code.
                    startActivityForResult(intent, 170);
                }
                // The screen is left in both branches, right after the next screen is started.
                goBackForResult();
            }
        });
        //离开本界面
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                goBackForResult();
            }
        });
        //留在本界面
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;
                // Clearing the cached ad makes the next dialog go through a fresh load instead of
                // reusing this ad.
                mTopNativeAd = null;
                loadAds();
            }
        });
        showADDrawing.showDialogForWidth(0.7f);
        // This is set only after the dialog is shown. It is cleared again by the handlers that
        // dismiss it, and the TradPlus variant reads it.
        boolAD_ShowNow = true;
    }

    /**
     * 展示退出图纸广告弹窗(TRADPLUS)
     */
    private void showDialogBackToEdit_No_ShowTradPlusAD(boolean isExist) {
        // When a TradPlus exit dialog is already flagged as shown, repeated calls return at once.
        // The TopOn variant has no such check.
        if (boolAD_ShowNow) {
            return;
        }
        boolAD_ShowNow = false;
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");

        // If the exit dialog is still on screen, a second one is not built over it.
        if (showADDrawing != null && showADDrawing.isShowingDialog()) {
            return;
        }
        //封装点击的事件类
        showADDrawing = new MikyouCommonDialog(CADFiles3D_NativeActivity.this, R.layout.dialog_custom_cad_ad, "", false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialogInterface, int whichButton) {
                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialogInterface, int whichButton) {
                    }
                });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0);
        showADDrawing.isShowRadius(false);
        //广告区域
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout viewADLayout = (FrameLayout) showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout removeAdsLayout = showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ImageView imageViewDrawingAD = (ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);

        imageViewDrawingAD.setVisibility(View.GONE);
        viewADLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayoutTitle = showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        ((TextView) showADDrawing.getDialogView().findViewById(R.id.shape_view)).setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_tradplus_bg));
        //按天统计广告展示次数
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadCADExitAd today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int adShowNumber = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        // Here the caller's isExist flag also decides. When it is false, no ad is shown, even if
        // today's count still allows one.
        if (!(appSetting_ad != null && null != appSetting_ad.getAd_setting_drawing())
                || adShowNumber >= appSetting_ad.getAd_setting_drawing().getShow_nums()
                || !isExist) {
            //不展示广告
            removeAdsLayout.setVisibility(View.GONE);
            linearLayoutTitle.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
        } else {
            //展示广告
            viewDrawingAD.setVisibility(View.VISIBLE);
            linearLayoutTitle.setVisibility(View.GONE);
            removeAdsLayout.setVisibility(View.VISIBLE);
            incrementAdShowNumber();
            // A cached TradPlus ad is shown again without a new load, unless the screen is
            // exiting.
            if (null != mTpCustomNativeAd) {
                if (!mIsExit) {
                    mTpCustomNativeAd.showAd(viewADLayout, R.layout.dialog_tradplus_ad, "");
                }
            } else {
                //tradplus广告加载
                TradPlusAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_NativeActivity.this, new SDKADAdapter<TPCustomNativeAd>() {
                    @Override
                    public void onADLoadSuccess(TPCustomNativeAd ad) {
                        // The callback can arrive after the screen has started exiting, so mIsExit
                        // is checked before showing the ad. The ad is kept for reuse.
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTpCustomNativeAd = ad;
                            if (null != mTpCustomNativeAd) {
                                mTpCustomNativeAd.showAd(viewADLayout, R.layout.dialog_tradplus_ad, "");
                            }
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
        }
        //去升级会员
        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                //在线账号购买
                Intent intentProduct = new Intent(mContext, AccountProductShowActivity.class);
                intentProduct.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intentProduct.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intentProduct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除本身以上的界面
                startActivity(intentProduct);
                goBackForResult();
            }
        });
        //关闭广告的点击事件
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                boolAD_ShowNow = false;
                mTpCustomNativeAd = null;
                showADDrawing.dismissDialog();
                loadAds();
                AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
                //判断用户是否登录
                if (!checkUserLogin()) {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    //跳转登录页面
                    gotoLoginPage();
                } else {
                    Intent intent = new Intent(CADFiles3D_NativeActivity.this.mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    //清除本身以上的界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                }
                goBackForResult();
            }
        });
        // 不展示广告时退出按钮显示为确定
        if (linearLayoutTitle.getVisibility() == View.VISIBLE) {
            ((Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)).setText(getResources().getString(R.string.ok));
        }
        //离开本界面
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;
                goBackForResult();
            }
        });
        //留在本界面
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;
                // The cached ad is dropped, so the next dialog loads a new one.
                mTpCustomNativeAd = null;
                loadAds();
            }
        });
        showADDrawing.showDialogForWidth(0.7f);
        boolAD_ShowNow = true;
    }

    private void showDialogForOutOpen() {
        // Any dialog already open is closed first, so at most one prompt is held in
        // m_MikyouCommonDialog_Public_Current.
        closeMikyouCommonDialog_Public_Current();

        //封装点击的事件类 -《打开另外的图纸》
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.cad_open_newfile_title),
                mContext.getString(R.string.open),
                mContext.getString(R.string.cancel),
                false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialogInterface, int whichButton) {
                dialogInterface.dismiss();
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialogInterface, int whichButton) {
                dialogInterface.dismiss();
                //打开新的文件
                resetNewIntentData();
                openFile_New();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * 显示测量面板的界面
     */
    private void showMeasurePanelView(View view) {
        // All five sub-panels are hidden first, so at most one is visible after this call.
        viewMeasurePoint.setVisibility(View.GONE);
        viewMeasureLine.setVisibility(View.GONE);
        viewMeasureArc.setVisibility(View.GONE);
        viewMeasurePlane.setVisibility(View.GONE);
        viewMeasureModel.setVisibility(View.GONE);

        // A null view closes the whole measure panel instead of showing a sub-panel.
        if (null == view) {
            // 关闭测量面板
            viewMeasuret3DPanelShow.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            viewMeasuret3DPanelShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示加载情况
     */
    private void showProgressLoading_Self() {
        // An exception while building or showing the dialog is printed and ignored, so the caller
        // goes on without a loading dialog.
        try {
            // The cancel flag is reset on every show, so an earlier cancel does not carry over.
            boolCancelLoading = false;
            // The dialog is built once and reused. The cancel listener is attached only when it is
            // created.
            if (null == mProgressLoading_Self) {
                mProgressLoading_Self = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mProgressLoading_Self.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideProgressLoading_Self();
                        hideProgressTask_Self();
                        // The flag is set after the dialog and task are hidden, and before the
                        // screen is left.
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
}
