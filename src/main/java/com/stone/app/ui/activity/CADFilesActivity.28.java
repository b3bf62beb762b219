package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.chat.LTManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import java.util.Date;

/**
 * Activity hosting a CAD drawing. It builds the exit prompts (the ad dialog and the save choice
 * dialog) and the prompt for leaving chat-file mode, and reacts to soft keyboard changes.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    private Context mContext;
    public ChatInfo mChatInfo;
    private ChatCadInputView mChatInputView;
    private MikyouCommonDialog showADDrawing;
    private boolean boolAD_ShowNow;
    public boolean boolExit_Save_Yes = false;
    public boolean isloadOk = false;
    public String strTipsMessageValue = "";

    private MikyouCommonDialog m_MikyouCommonDialog_OPEN_NEW;

    private boolean isNotShowExitDialog;

    /***
     * 显示TradPlus广告
     */
    private void showDialogBackToEdit_No_ShowTradPlusAD(boolean showBool) {
        // 如果正在显示广告则不重复触发
        if (boolAD_ShowNow) {
            return;
        }
        boolAD_ShowNow = false;
        // The ad exit dialog is built at most once at a time. The early return on boolAD_ShowNow
        // and this check both keep a second tap on back from stacking another copy.
        if (showADDrawing !=null && showADDrawing.isShowingDialog())return;
        showADDrawing = new MikyouCommonDialog(this, R.layout.dialog_custom_cad_ad,
                "",
                false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
            }
        });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0);
        showADDrawing.isShowRadius(false);
        View viewDrawingAD =showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout adContainerFrameLayout = showADDrawing.getDialogView().findViewById(R.id.viewADLayout);

        LinearLayout remove_adsll = showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ImageView imageViewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button Cancel = showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
        imageViewDrawingAD.setVisibility(View.GONE);
        adContainerFrameLayout.setVisibility(View.VISIBLE);
        LinearLayout linear_title = showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);

        showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        TextView shape_view = showADDrawing.getDialogView().findViewById(R.id.shape_view);
        shape_view.setBackground(ContextCompat.getDrawable(this,R.drawable.ad_exit_tradplus_bg));

        // 获取今天、前一天日期字符串
        String today     = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int, so subtracting it gives the
        // same time one day earlier.
        String yesterday = GCDateUtils.getDateToString_YYYY_MM_DD_CN(
                new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadCADExitAd today="+today+" previousDay="+yesterday);
        // Each call clears only yesterday's counter, so the per-day key "exit_cad_<date>" holds
        // today's count alone.
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + yesterday);
        int todayCount = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        // This is set before the branch, so every path through this dialog leaves it true.
        isNotShowExitDialog = true;
        // The ad area opens only when ad settings exist, today's count is below show_nums, and the
        // caller passed true. With show_nums = 3, counts 0, 1 and 2 show the ad and count 3 falls
        // back to the plain title layout.
        if (appSetting_ad != null&&appSetting_ad.getAd_setting_drawing()!=null&&todayCount < appSetting_ad.getAd_setting_drawing().getShow_nums() && showBool) {
            viewDrawingAD.setVisibility(View.VISIBLE);
            linear_title.setVisibility(View.GONE);
            remove_adsll.setVisibility(View.VISIBLE);
            // The show is counted as soon as the ad area opens, before any ad has loaded or
            // rendered.
            incrementAdShowNumber();
            // A native ad loaded earlier is reused. mIsExit keeps it from being drawn into a view
            // of an activity that is already leaving.
            if(mTpCustomNativeAd != null){
                if (!mIsExit) {
                    mTpCustomNativeAd.showAd(adContainerFrameLayout, R.layout.dialog_tradplus_ad,"");
                }
            }else {
                // The load is asynchronous. The result is cached in mTpCustomNativeAd so a later
                // call can show it without loading again.
                TradPlusAdManager.getInstance().loadCADExitNativeAd(this, false, new SDKADAdapter<TPCustomNativeAd>() {
                    @Override
                    public void onADLoadSuccess(TPCustomNativeAd tpCustomNativeAd) {
                        // The callback can arrive after exit has begun, so the ad is neither kept
                        // nor shown then.
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTpCustomNativeAd = tpCustomNativeAd;
                            if(mTpCustomNativeAd != null)
                                mTpCustomNativeAd.showAd(adContainerFrameLayout, R.layout.dialog_tradplus_ad,"");
                        }else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
        } else {
            linear_title.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
            remove_adsll.setVisibility(View.GONE);
        }
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                Intent next = new Intent(mContext, AccountProductShowActivity.class);
                next.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                next.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                // CLEAR_TOP reuses an existing instance of the target page and drops the
                // activities above it, instead of stacking a new copy.
                next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CADFilesActivity.this.startActivity(next);
                if(!"".equals(strTipsMessageValue)){
                    strTipsMessageValue = "";
                }
                exit();
            }
        });

        remove_adsll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                boolExit_Save_Yes = false;
                // Clearing the guard and the cached ad lets the next exit attempt build the dialog
                // again around a freshly loaded ad.
                boolAD_ShowNow = false;
                mTpCustomNativeAd = null;
                showADDrawing.dismissDialog();
                loadAds();
                AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
                // Users who are not logged in go to login with the skip-to-pay flag set. Logged-in
                // users go straight to the product page for "ML2".
                if(!BaseActivity.checkUserLogin()){
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    gotoLoginPage();
                }else {
                    Intent intent = new Intent(mContext,AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID,"ML2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 170 identifies this purchase result in onActivityResult.
                    startActivityForResult(intent,170);
                }
                // The activity exits right after starting the login or pay page, whichever path
                // was taken.
                exit();
            }
        });

        // This must run after the branch above sets visibility. The exit button reads "OK" only
        // when no ad is shown.
        if (linear_title.getVisibility() == View.VISIBLE) {
            Button positive = (Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit);
            positive.setText(getResources().getString(R.string.ok));
        }
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                if(!"".equals(strTipsMessageValue)){
                    strTipsMessageValue = "";
                }
               showDialogUploadNoteTips_Local();
            }
        });
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel returns to editing. The reset flags and cleared ad let a later exit show
                // a freshly loaded ad.
                showADDrawing.dismissDialog();
                boolExit_Save_Yes = false;
                boolAD_ShowNow = false;
                mTpCustomNativeAd = null;
                loadAds();
            }
        });
        showADDrawing.showDialogForWidth(0.7f);
        // The guard is set only once the dialog is actually shown.
        boolAD_ShowNow = true;
    }
    private boolean mIsExit = false;
    private TPCustomNativeAd mTpCustomNativeAd = null;

    /**
     * Asks whether to save before leaving. It offers Save (only when the function point is
     * enabled), exit without saving, and Cancel.
     */
    private void showDialogBackToEdit_Yes() {
        // A dialog still on screen is left as is, so repeated back presses open only one.
        if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
            return;
        }
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(this,
                R.layout.dialog_custom_vertical_button,
                mContext.getString(R.string.cad_exit),
                false);
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
        ((TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setGravity(Gravity.CENTER_HORIZONTAL);
        ((TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(mContext.getString(R.string.cad_edit_ask));
        ((Button) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1))
                .setText(mContext.getString(R.string.cad_exit_save_yes));
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        m_MikyouCommonDialog_Public_Current.dismissDialog();
                        if(!"".equals(strTipsMessageValue)){
                            strTipsMessageValue = "";
                        }
                        boolExit_Save_Yes = true;
                        isNotShowExitDialog = true;
                        saveDialog(false);
                    }
                });
        ((Button) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button2))
                .setText(mContext.getString(R.string.cad_open_mode_save_no));
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        m_MikyouCommonDialog_Public_Current.dismissDialog();
                        if(!"".equals(strTipsMessageValue)){
                            strTipsMessageValue = "";
                        }
                        isNotShowExitDialog = true;
                        showDialogUploadNoteTips_Local();
                    }
                });
        ((Button) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3))
                .setText(mContext.getString(R.string.cancel));
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        m_MikyouCommonDialog_Public_Current.dismissDialog();
                        boolExit_Save_Yes = false;
                    }
                });
        // 隐藏按钮位置
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1).setVisibility(View.GONE);
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button2).setVisibility(View.GONE);
        // 检查保存功能点是否显示
        if (checkFunctionPointShow("mcv_file_save_save")) {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save)
                    .setVisibility(View.VISIBLE);
            ((TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_Save))
                    .setText(mContext.getString(R.string.cad_open_mode_save_yes));
            // 付费标志
            BadgeView badge = new BadgeView(this, m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_Save));
            badge.setHeight(20);
            badge.setWidth(20);
            // The badge position is set here and again before show(). The drawable may change in
            // between.
            badge.setBadgePosition(2);
            badge.setBackgroundResource(R.drawable.vip_mark_pay);
            // 如果免费则不单独显示
            if (checkFunctionPointShowFree("mcv_file_save_save")) {
                badge.setBackgroundResource(R.drawable.vip_mark_null);
            }
            badge.setBadgePosition(2);
            badge.show();
        } else {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save)
                    .setVisibility(View.GONE);
        }
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_SaveAs)
                .setVisibility(View.VISIBLE);
        ((TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_SaveAs))
                .setText(mContext.getString(R.string.cad_open_mode_save_no));
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        m_MikyouCommonDialog_Public_Current.dismissDialog();
                        // The dialog closes either way. Saving starts only if the function point
                        // is available at click time.
                        if (checkFunctionPointAvailable("mcv_file_save_save")) {
                            if(!"".equals(strTipsMessageValue)){
                                strTipsMessageValue = "";
                            }
                            boolExit_Save_Yes = true;
                            isNotShowExitDialog = true;
                            saveDialog(false);
                        }
                    }
                });
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_SaveAs)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        m_MikyouCommonDialog_Public_Current.dismissDialog();
                        if(!"".equals(strTipsMessageValue)){
                            strTipsMessageValue = "";
                        }
                        // Exiting without saving goes straight to the local note upload prompt and
                        // skips saveDialog.
                        isNotShowExitDialog = true;
                        showDialogUploadNoteTips_Local();
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }
    public
    boolean mIsChatFileMode;
    /**
     * Asks whether to leave chat-file mode and reopen the file on its own. Continuing keeps the
     * chat mode.
     */
    private void showDialogChatForOutOpen(){
        // Any copy still on screen is closed before being replaced, so only one is visible.
        if (m_MikyouCommonDialog_OPEN_NEW != null) {
            if (m_MikyouCommonDialog_OPEN_NEW.isShowingDialog()) {
                // 避免弹出多次了
                m_MikyouCommonDialog_OPEN_NEW.dismissDialog();
            }
        }
        m_MikyouCommonDialog_OPEN_NEW = new MikyouCommonDialog(mContext, "",
                getResources().getString(R.string.chat_out_open_cad_tips),
                getResources().getString(R.string.chat_out_open_cad), getResources().getString(R.string.chat_go_on), false);
        // 设置ButtonListener接口
        m_MikyouCommonDialog_OPEN_NEW
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mChatInputView.setVisibility(View.GONE);
                        // The group chat file is left before the mode flag is cleared and the chat
                        // view refreshed.
                        LTManager.getInstance().exitGroupChatFile(mContext, mChatInfo.getGroupId(), mChatInfo.getType(),null);
                        mIsChatFileMode = false;
                        showChatView();
                        closeAllDialog();
                        if(!"".equals(strTipsMessageValue)){
                            strTipsMessageValue = "";
                        }
                        // isloadOk is reset before getFileData_CAD so the reload is not treated as
                        // already done. showOpenMode runs only after the reload is started.
                        isloadOk=false;
                        getFileData_CAD();
                        showOpenMode();
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        m_MikyouCommonDialog_OPEN_NEW.showDialog();
    }
}
