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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_COLOR;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogSelectPublicSetting;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.Date;
import java.util.List;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    public static CADFilesActivity m_instance;
    private Context mContext;
    private boolean isAdTurn;
    public boolean boolExit_Save_Yes = false;
    //退出保存的提示语
    public String strTipsMessageValue = "";
    public int intCurrentOpenModeValue = 1;
    private boolean boolAD_Vertical;//广告版式：横版(false)/竖版(true)判断
    private boolean boolAD_ShowNow;//广告是否显示判断
    private boolean isNotShowExitDialog;
    //BLK设置
    private String strBlk_Value;
    private int intDim_blk;
    private TextView textViewDimensionsArrows;
    public boolean mIsChatFileMode;
    //线颜色选择
    private RelativeLayout textViewLayerColor;
    private String mStrCreateLayerColor;
    private int mIntCreateLayerColor;
    private MikyouCommonDialog showADDrawing;

    private List<String> mlistColorName;
    private List<Integer> mlistColorIcon;

    private void showCustomDialogSelectPublicSetting(View view, List<String> listName, List<Integer> listIcon, String strTitle, boolean boolNeedScrollToSelected){
        // The dialog is built only for views other than the layer-color view. The callback then
        // branches on the id of the view it is handed.
        if(view.getId()!=R.id.textViewLayerColor){
            new CustomDialogSelectPublicSetting(mContext, view, "", listName, listIcon, strTitle, true, true).setDialogItemClick(new CustomDialogSelectPublicSetting.DialogItemClickInterface() {
                @Override
                public void onDialogItemClick(View view, int position) {
                    int intRes = 0;
                    int id = view.getId();
                    if (id == R.id.textViewLayerColor) {
                        // If either list is null, intRes stays 0 or the name is unchanged. An icon
                        // matching no case also leaves mIntCreateLayerColor as it was.
                        if(mlistColorIcon!=null){
                            intRes = mlistColorIcon.get(position);
                        }
                        if(mlistColorName!=null){
                            mStrCreateLayerColor = mlistColorName.get(position);
                        }
                        if(intRes == R.drawable.selector_cad_color_red){
                            mIntCreateLayerColor = OCS_COLOR.COLORRED.toInt();
                        }else if(intRes == R.drawable.selector_cad_color_yellow){
                            mIntCreateLayerColor = OCS_COLOR.COLORYELLOW.toInt();
                        }else if(intRes == R.drawable.selector_cad_color_green){
                            mIntCreateLayerColor = OCS_COLOR.COLORGREEN.toInt();
                        }else if(intRes == R.drawable.selector_cad_color_cyan){
                            mIntCreateLayerColor = OCS_COLOR.COLORCYAN.toInt();
                        }else if(intRes == R.drawable.selector_cad_color_blue){
                            mIntCreateLayerColor = OCS_COLOR.COLORBLUE.toInt();
                        }else if(intRes == R.drawable.selector_cad_color_purple){
                            mIntCreateLayerColor = OCS_COLOR.COLORPURPLE.toInt();
                        }else if(intRes == R.drawable.selector_cad_color_white){
                            mIntCreateLayerColor = OCS_COLOR.COLORWHILE.toInt();
                        }else if(intRes == R.drawable.selector_cad_color_black){
                            mIntCreateLayerColor = OCS_COLOR.COLORBLACK.toInt();
                        }
                    } else if (id == R.id.textViewDimensionsArrows) {
                        // Positions other than 0–2 are still stored in intDim_blk but leave the
                        // label and icon unchanged.
                        intDim_blk = position;
                        switch (intDim_blk) {
                            case 0:
                                strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0);
                                textViewDimensionsArrows.setText(strBlk_Value);
                                textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cad_dimensions_arrows_0, 0, 0, 0);
                                break;
                            case 1:
                                strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1);
                                textViewDimensionsArrows.setText(strBlk_Value);
                                textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cad_dimensions_arrows_1, 0, 0, 0);
                                break;
                            case 2:
                                strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2);
                                textViewDimensionsArrows.setText(strBlk_Value);
                                textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cad_dimensions_arrows_2, 0, 0, 0);
                                break;
                        }
                    }
                }
            });
        }

    }

    /**
     * Clears the save flag before choosing a dialog. Unsaved edits go to the save prompt, and
     * otherwise the exit is logged as view mode (0) or edit mode.
     */
    private void showDialogBackTo() {
        try {
            boolExit_Save_Yes = false;
            if (isUpdateNow()) {
                showDialogBackToEdit_Yes();
            } else {
                if(intCurrentOpenModeValue==0) {
                    CAD_setUmengDataAnalysis("EXIT_DIA_SHOW_VIEWMODE");
                }else{
                    CAD_setUmengDataAnalysis("EXIT_DIA_SHOW_EDITMODE");
                }
                showDialogBackToEdit_No();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }//end showDialogBackTo

    private void showDialogBackToEdit_No() {
        boolean boolHidePublic = true;
        boolean isScreenOriatationPortrait = GCDeviceUtils.isScreenOriatationPortrait(mContext);
        // In landscape the flag no longer reflects the screen. A horizontal ad keeps it true so
        // the image or HTML ad can still show, and a vertical ad sets it false so the checks below
        // fall through to the plain exit dialog.
        if (isScreenOriatationPortrait) {
            CAD_setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION",0);
        }else{
            CAD_setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION",1);
            if(boolAD_Vertical) {
                isScreenOriatationPortrait=false;
            }else{
                isScreenOriatationPortrait=true;
            }
        }
        AppAdDetail adItem = null;
        AppSetting_Ad ad_setting = AppSharedPreferences.getInstance().getAdSetting();
        isAdTurn = ad_setting.getAd_setting_drawing().isIs_turn();
        if (ad_setting != null) {
            // Self-hosted ads path. With no matching drawing ad, the stored drawing ad is used
            // only when rotation is on and the "mcv_ad_close" function point is not usable.
            if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                if (AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {
                    adItem = getDrawingAds(ad_setting);
                    if(adItem==null){
                        if(isAdTurn && !AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_ad_close")){
                            adItem = AppSharedPreferences.getInstance().getAdData_Drawing();
                        }else{
                            boolHidePublic = false;
                        }
                    }else{
                        boolHidePublic = false;
                    }
                }else{
                    boolHidePublic = false;
                }
            }else{
                // SDK ads path. adItem stays null here, so unless an SDK is chosen, the exit goes
                // to the chat prompt or to the title-only dialog.
                if (AppSharedPreferences.getInstance().checkAdDataShow("8")) {
                    if (AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {

                        //按照轮播顺序显示AD
                        String ad_source_pollingstyle = ad_setting.getAd_setting_drawing().getAd_source().getPolling_style();
                        if (!TextUtils.isEmpty(ad_source_pollingstyle)) {
                            String[] ad_source_pollingstyle_array = ad_source_pollingstyle.split(",");
                            if (ad_source_pollingstyle_array.length > 0) {
                                // Round-robin over the comma-separated ad sources. The stored
                                // index wraps to 0 once it passes the last entry, and the value
                                // after it is saved for next time. For example, with "Z,T,S" and a
                                // stored 3, entry 0 ("Z") is used and 1 is saved.
                                int count = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10, 4);
                                if (count > ad_source_pollingstyle_array.length - 1) {
                                    count = 0;
                                }
                                String adSourceNames = ad_source_pollingstyle_array[count];
                                count++;
                                AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(10, 4, count);
                                // Only single-letter entries pick an SDK, and each of those
                                // returns early. Any other entry falls through with adItem still
                                // null, so the plain exit dialog or the chat prompt is shown.
                                if (!TextUtils.isEmpty(adSourceNames) && adSourceNames.length() == 1) {
                                    if ("Z".equalsIgnoreCase(adSourceNames)) {
                                        showDialogBackToEdit_No_ShowGoogleAD(isScreenOriatationPortrait);
                                        return;
                                    } else if ("T".equalsIgnoreCase(adSourceNames)) {
                                        showDialogBackToEdit_No_ShowTradPlusAD(isScreenOriatationPortrait);
                                        return;
                                    } else if ("S".equalsIgnoreCase(adSourceNames)) {
                                        showDialogBackToEdit_No_ShowTopOnAD();
                                        return;
                                    }
                                }
                            }
                        }
                    }else{
                        boolHidePublic = false;
                    }
                }else{
                    boolHidePublic = false;
                }
            }

            // An image ad is shown only when its first image is already cached. An HTML ad needs
            // only non-empty HTML.
            if (isScreenOriatationPortrait && adItem != null && adItem.getApi() != null && adItem.getApi().size() > 0
                    && !TextUtils.isEmpty(adItem.getApi().get(0)) && GlideUtils.hasCacheImageFile(mContext, adItem.getApi().get(0))) {
                showDialogBackToEdit_No_ShowAD(adItem,boolHidePublic);
            } else if (isScreenOriatationPortrait && adItem != null && !TextUtils.isEmpty(adItem.getHtml())) {
                showDialogBackToEdit_No_ShowAD(adItem,boolHidePublic);
            } else {

                // 如果是IM打开的CAD图，则使用相对于IM的提示语
                if(mIsChatFileMode){
                    String strMessageValue = getResources().getString(R.string.chat_exit_tips);
                    showADDrawing = new MikyouCommonDialog(mContext, strMessageValue, "", mContext.getString(R.string.cad_exit),mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View v, DialogInterface paramDialogInterface, int paramInt) {
                            // A pending exit tip is cleared before the upload-note step so it is
                            // not shown again.
                            if (!"".equals(strTipsMessageValue)) {
                                strTipsMessageValue = "";
                            }

                            showDialogUploadNoteTips_Local();
                        }

                        @Override
                        public void dialogNegativeListener(View v, DialogInterface paramDialogInterface, int paramInt) {
                            boolExit_Save_Yes = false;
                        }
                    });
                    showADDrawing.showDialog();
                }else{
                    showDialogBackToEdit_No_ShowAD(adItem,boolHidePublic);
                }
            }
        }
    }

    private void showDialogBackToEdit_No_ShowAD(final AppAdDetail adItem,boolean boolHidePublic) {
        // This flag stops a second ad dialog from stacking. It is set only after the dialog is
        // shown, and only the cancel button clears it.
        if(boolAD_ShowNow){
            return;
        }
        boolAD_ShowNow=false;
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
        showADDrawing = new MikyouCommonDialog(this, R.layout.dialog_custom_cad_ad,"",false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View v, DialogInterface paramDialogInterface, int paramInt) {

            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface paramDialogInterface, int paramInt) {

            }
        });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);

        View view = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout viewADLayout = showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout remove_ads_layout = showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);

        ViewGroup.LayoutParams layoutParamsAD = view.getLayoutParams();
        int wLcd = GCDeviceUtils.getScreenSizeMin(mContext);
        // The ad box is 0.7 of the shorter screen side wide, matching showDialogForWidth(0.7f)
        // below. For wLcd = 1080 the width is 756, so a vertical (2:3) ad is 1134 high and a
        // horizontal (3:2) ad is 504 high.
        if (boolAD_Vertical) {
            layoutParamsAD.height=(int) (wLcd * 0.7 / 2.0 * 3.0);
        }else{
            layoutParamsAD.height=(int) (wLcd * 0.7 / 3.0 * 2.0);
        }
        view.setLayoutParams(layoutParamsAD);

        isNotShowExitDialog=true;
        ImageView imageViewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);


        LinearLayout linearLayoutTitle = showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);

        imageViewDrawingAD.setVisibility(View.VISIBLE);
        viewADLayout.setVisibility(View.GONE);
        showADDrawing.getDialogView().findViewById(R.id.text_ad_view).setVisibility(View.GONE);

        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remove-ads button opens the upgrade page with CLEAR_TOP and then exits this
                // activity.
                showADDrawing.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                Intent intent=new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title",mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url",NewBaseAPI.getProductPay(mContext,"adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                if (!"".equals(strTipsMessageValue)) {
                    strTipsMessageValue = "";
                }

                exit();

            }
        });

        imageViewDrawingAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                if(AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_INTERNAL");
                }else{
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_CHAODING");
                }

                if(AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                    if (adItem != null) {
                        if (adItem.getIsTagAdd() == 1) {
                            String tempAl = adItem.getAl();
                            String tempDeviceId = GCDeviceUtils.getUUID_Self(mContext);
                            tempDeviceId = GCStringUtils.getMD5String(tempDeviceId);
                            // The hashed device id is added only to http(s) links. The separator
                            // depends on the link: "?" if it has no query yet, none if it already
                            // ends in "?", otherwise "&".
                            if (tempAl.startsWith("http")) {
                                if (!tempAl.contains("?")) {
                                    tempAl = tempAl + "?device_id=" + tempDeviceId;
                                } else {
                                    if (tempAl.endsWith("?")) {
                                        tempAl = tempAl + "device_id=" + tempDeviceId;
                                    } else {
                                        tempAl = tempAl + "&device_id=" + tempDeviceId;
                                    }
                                }
                            }
                            adItem.setAl(tempAl);
                        }
                    }
                }

                if(adItem!=null && adItem.getOpen_type()==2){
                    showSkipToOtherAppTips(mContext, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only which == 1 opens the link, trying a deep link first and then
                            // the web view. Any other value still clears the tip and exits.
                            if(which==1){
                                if(!GCFileUtils.openActivityByDeepLink(m_instance,adItem.getAl())) {
                                    GCDeviceUtils.gotoSystemWebView001(mContext, adItem.getAl());
                                }
                            }

                            if (!"".equals(strTipsMessageValue)) {
                                strTipsMessageValue = "";
                            }
                            setCacheImageFile(null);
                            exit();
                        }
                    });
                }else {
                    // The activity exits only when the detail page was opened. Otherwise the
                    // dialog is gone but the drawing stays open.
                    if (GCFileUtils.gotoAdDetailNew(m_instance, adItem)) {
                        if (!"".equals(strTipsMessageValue)) {
                            strTipsMessageValue = "";
                        }
                        exit();
                    }
                }

            }
        });

        if(adItem!=null){
            // The daily cap is kept under a per-day key "exit_cad_<date>". Only yesterday's key is
            // removed here. 24*60*60*1000 = 86,400,000 ms still fits in an int.
            String todayStr = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
            Date previousDate = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
            String previousDayStr = GCDateUtils.getDateToString_YYYY_MM_DD_CN(previousDate);
            GCLogUtils.d("loadExitAppAds today="+todayStr+" previousDay="+previousDayStr);
            AppSharedPreferences.getInstance().removeKey("exit_cad_"+previousDayStr);
            int nTimes = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+todayStr,0);
            AppSetting_Ad ad_setting = AppSharedPreferences.getInstance().getAdSetting();
            isNotShowExitDialog=true;
            // The image is shown only while today's count is below show_nums, so a show_nums of 0
            // never shows it. Otherwise the dialog falls back to the title-only exit prompt.
            if(ad_setting != null && ad_setting.getAd_setting_drawing()!=null
                    && nTimes<ad_setting.getAd_setting_drawing().getShow_nums()) {
                incrementAdShowNumber();
                remove_ads_layout.setVisibility(View.GONE);
                //记录图纸退出广告今日的显示次数
                int nTimesTemp = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+todayStr,0);
                nTimesTemp++;
                AppSharedPreferences.getInstance().setIntValue("exit_cad_"+todayStr,nTimesTemp);

                imageViewDrawingAD.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                linearLayoutTitle.setVisibility(View.GONE);
                GlideUtils.displayWithRound(mContext, imageViewDrawingAD, adItem.getApi().get(0), GCDeviceUtils.dip2px(10f), GlideRoundTransformation.CornerType.TOP);

            }else{
                remove_ads_layout.setVisibility(View.GONE);
                linearLayoutTitle.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                imageViewDrawingAD.setVisibility(View.GONE);
            }
        }else{
            remove_ads_layout.setVisibility(View.GONE);
            linearLayoutTitle.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            imageViewDrawingAD.setVisibility(View.GONE);
        }

        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                if (!"".equals(strTipsMessageValue)) {
                    strTipsMessageValue = "";
                }
                showDialogUploadNoteTips_Local();
            }
        });
        // Without an ad image the dialog is a plain confirmation, so the exit button reads OK.
        if(linearLayoutTitle.getVisibility()==View.VISIBLE){
            Button buttonDialogExit = showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit);
            buttonDialogExit.setText(getResources().getString(R.string.ok));
        }

        // Cancel keeps the drawing open and allows the ad dialog to be shown again on the next
        // back press.
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                boolExit_Save_Yes = false;
                boolAD_ShowNow = false;
            }
        });

        showADDrawing.showDialogForWidth(0.7f);
        m_MikyouCommonDialog_Public_Current=showADDrawing;
        boolAD_ShowNow=true;
    }


}
