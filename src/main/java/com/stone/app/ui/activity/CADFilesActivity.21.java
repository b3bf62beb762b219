package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.window.embedding.SplitController;
import androidx.window.embedding.SplitInfo;
import com.caltedex.android.R;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.MyCADView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADCommonWord;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.BadgeView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCScreenShotUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.voice.MediaManagerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that hosts the CAD drawing view and its note, split-screen and dialog features; it also
 * receives soft keyboard show/hide events.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    public Handler handlerMain;

    private MikyouCommonDialog m_MikyouCommonDialog_Public_Mutip;

    private Context mContext;
    public MyCADView m_MyCADView;

    public String m_OpenFilePath_Current = ""; //当前操作文件路径
    public boolean isAppInOrOut = false; //是否为app 进入或退出状态
    public boolean isOnlySaveDialog = false; //是否为单独保存按钮点击保存

    private List<CADCommonWord> list_CommonWords = null;
    private boolean mIsExit = false;

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private boolean initPageViewALL_Success = false; //初始化成功标识
    private Configuration oldConfig;
    private BaseQuickAdapterRecyclerView commonWordsQuickAdapterRecyclerView;

    //*************分屏参数*****************
    public int intCurrentOpenModeValue = 1;
    private View cmdTableLayoutItem = null;
    //***************语音参数****************
    private String m_strFilePathVoice_Real; //语音实际路径
    private String m_CADNoteVoicePath; //语音注释文件名
    private View viewPanelMappingCommonWords;

    /**
     * Split-state callback that only logs; an empty list means the activity is not part of any
     * split.
     */
    class SplitInfoChangeCallback implements Consumer<List<SplitInfo>> {

        @Override
        public void accept(List<SplitInfo> splitInfos) {
            if (!splitInfos.isEmpty()) {
                GCLogUtils.d("CADFilesActivity 进入分屏状态");
            } else {
                GCLogUtils.d("CADFilesActivity 退出分屏状态");
            }
        }
    }

    /**
     * 注释笔记版本升级提示
     *
     * @param type 提示类型
     */
    private void noteVersionUpgrade(int type) {
        // Type 0 fills both buttons, types 1 and 2 show only the confirm button, and any other
        // type leaves title and button texts empty.
        String title = "";
        String LeftBtnMessage = "";
        String RightBtnMessage = "";
        String message = mContext.getString(R.string.cad_cmd_note_version_tips);

        switch (type) {
            case 0: //版本升级更新
                title = mContext.getString(R.string.cad_cmd_note_version_title0);
                RightBtnMessage = mContext.getString(R.string.cad_cmd_note_version_update);
                LeftBtnMessage = mContext.getString(R.string.cad_cmd_note_version_later);
                break;
            case 1:
                title = mContext.getString(R.string.cad_cmd_note_version_title1);
                RightBtnMessage = mContext.getString(R.string.know);
                LeftBtnMessage = "";
                break;
            case 2:
                title = mContext.getString(R.string.cad_cmd_note_version_title2);
                RightBtnMessage = mContext.getString(R.string.know);
                break;
            default:
                break;
        }

        // Replaces the shared current-dialog reference, so an earlier dialog held there is no
        // longer reachable through it.
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, title,
                message, RightBtnMessage, LeftBtnMessage, false, true);
        final int finalType = type;
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                // Only the update prompt (type 0) acts on confirm, opening this app's own market
                // page; types 1 and 2 just close.
                if (finalType == 0) { //版本更新
                    GCDeviceUtils.gotoAppMarketDetailByDefault(mContext,
                            GCDeviceUtils.getAppPackageName(mContext), "");
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     *  语音注释添加
     * @param Path
     * @param time
     */
    private void noteVoiceADD(String Path, float time) {
        // The rename must come before the move, since the file is moved under its upload name.
        String newFileName = CADNoteInfoUtils.getCADNoteInfoUploadFileName(Path); // 添加时保存的文件 用于OSS上传
        String strVoiceFilePath = GCFileUtils.renameFile(Path, newFileName); //重命名 并返回新的文件路径
        String strDstFileDirPath = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(m_OpenFilePath_Current); //当前图纸的注释保存目录
        // The note folder of the current drawing may not exist yet; it is created so the move has
        // a target.
        if (!new File(strDstFileDirPath).exists()) {
            new File(strDstFileDirPath).mkdirs();
        }
        GCFileUtils.moveFileTo(strVoiceFilePath, strDstFileDirPath); //文件移动
        // The native side stores only the file name, not the full path, and whole seconds rounded
        // half up, e.g. 2.5f gives 3 and 2.4f gives 2.
        ApplicationStone.getInstance().getJNIMethodCall().SetNoteViocePath(newFileName, Math.round(time));
    }

    /**
     * 注释笔记播放语音
     */
    private void noteVoicePlay() {
        // An empty note name means there is nothing to play, so any running playback is stopped
        // and the path cleared.
        if (TextUtils.isEmpty(m_CADNoteVoicePath)) {
            m_strFilePathVoice_Real = "";
            MediaManagerUtil.stop();
        } else {
            // The native side is told about playback before the sound starts.
            ApplicationStone.getInstance().getJNIMethodCall().PlayCurrentVoiceNote();
            String strPlayNotePath = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(m_OpenFilePath_Current);
            // The folder path is joined directly to the file name, so it must already end with a
            // separator.
            m_strFilePathVoice_Real = strPlayNotePath + m_CADNoteVoicePath;
            MediaManagerUtil.playSound(m_strFilePathVoice_Real,
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing on completion keeps this path empty whenever no voice note
                            // is playing.
                            m_strFilePathVoice_Real = "";
                        }
                    });
        }
    }

    /**
     * 注释笔记显示语音 :下载 or 直接打开
     */
    private void noteVoiceShow(JNINotifyParamsModel model) {
        // String1 is the voice file name and string2 its download URL; either may be empty.
        m_CADNoteVoicePath = model.getParmString1();
        String strDownloadUrl = model.getParmString2();
        // The full local path is set before the checks, so it is filled even when playback does
        // not start here.
        m_strFilePathVoice_Real = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(m_OpenFilePath_Current) + m_CADNoteVoicePath;
        if (!TextUtils.isEmpty(m_CADNoteVoicePath) && !TextUtils.isEmpty(strDownloadUrl)) { //本地不存在时通过OSSUrl下载
            // A missing local file is downloaded instead of played; nothing plays from this call
            // in that case.
            if (!GCFileUtils.isFileExist(m_strFilePathVoice_Real)) {
                List<String> listOssUrl = new ArrayList<>();
                listOssUrl.add(strDownloadUrl);
                CADNoteInfoUtils.getOSSConfigDownload(m_OpenFilePath_Current, listOssUrl);
            } else {
                noteVoicePlay();
            }
        } else {
            // Without a name or URL the file is not fetched; with an empty name this only stops
            // playback.
            noteVoicePlay();
        }
    }

    /**
     * 打开多开的选择文件弹层
     */
    private void openMutiShow() {
        // Reset first so no earlier save flow leaves the flag set.
        isOnlySaveDialog = false;
        // When isUpdateNow() is true, the user must choose to save, skip saving or cancel before
        // choosing another file to open.
        if (isUpdateNow()) {
            // Any earlier instance is dismissed and dropped so only one such dialog exists at a
            // time.
            if (m_MikyouCommonDialog_Public_Mutip != null) {
                m_MikyouCommonDialog_Public_Mutip.dismissDialog();
                m_MikyouCommonDialog_Public_Mutip = null;
            }
            m_MikyouCommonDialog_Public_Mutip = new MikyouCommonDialog(mContext,
                    com.caltedex.android.R.layout.dialog_custom_vertical_button, mContext.getResources().getString(R.string.public_prompt), false);

            TextView textViewMessage = m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(com.caltedex.android.R.id.textViewMessageShow);
            textViewMessage.setVisibility(View.VISIBLE);
            textViewMessage.setText(getResources().getString(R.string.cad_cmd_mutishow_edit_tips));

            Button button = m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button1);
            button.setText(mContext.getString(R.string.cad_open_mode_save_yes));
            m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each button ignores rapid repeat taps so one tap cannot start the action
                    // twice.
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }
                    m_MikyouCommonDialog_Public_Mutip.dismissDialog();
                    // saveDialog reads this flag while it runs; it is set only for the duration of
                    // the call.
                    isOnlySaveDialog = true;
                    saveDialog(false);
                    isOnlySaveDialog = false;
                }
            });
            Button button2 = m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button2);
            button2.setText(mContext.getString(R.string.cad_open_mode_save_no));
            m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }
                    BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Split_View", "已编辑时提示弹框中点击不保存");
                    m_MikyouCommonDialog_Public_Mutip.dismissDialog();
                    showMutiSelectFilePopupView();
                }
            });

            Button button3 = m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(com.caltedex.android.R.id.dialog_button3);
            button3.setText(mContext.getString(R.string.cad_cancel));
            m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(com.caltedex.android.R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }
                    m_MikyouCommonDialog_Public_Mutip.dismissDialog();
                }
            });
            // Buttons 1 and 2 get listeners but are hidden here; the Save and SaveAs buttons below
            // are the ones shown.
            m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button1).setVisibility(View.GONE);
            m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button2).setVisibility(View.GONE);
            // Save appears only when the function point is shown; its badge is the paid mark
            // unless the point is free.
            if (checkFunctionPointShow("mcv_file_save_save")) {
                m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button_Save).setVisibility(View.VISIBLE);
                TextView textView1 = m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.textView_Mark_VIP_Save);
                textView1.setText(mContext.getString(R.string.cad_open_mode_save_yes));
                BadgeView badgeViewImg1 = new BadgeView(this, m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.textView_Mark_VIP_Save));
                badgeViewImg1.setHeight(20);
                badgeViewImg1.setWidth(20);
                badgeViewImg1.setBadgePosition(2);
                badgeViewImg1.setBackgroundResource(com.caltedex.android.R.drawable.vip_mark_pay);
                if (checkFunctionPointShowFree("mcv_file_save_save")) {
                    badgeViewImg1.setBackgroundResource(com.caltedex.android.R.drawable.vip_mark_null);
                }
                badgeViewImg1.setBadgePosition(2);
                badgeViewImg1.show();
            } else {
                m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button_Save).setVisibility(View.GONE);
            }
            m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button_SaveAs).setVisibility(View.VISIBLE);
            TextView textView2 = m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.textView_Mark_VIP_SaveAs);
            textView2.setText(mContext.getString(R.string.cad_open_mode_save_no));
            m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button_Save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }
                    m_MikyouCommonDialog_Public_Mutip.dismissDialog();
                    // The click closes the dialog even if the function is not available, in which
                    // case nothing is saved.
                    if (checkFunctionPointAvailable("mcv_file_save_save")) {
                        isOnlySaveDialog = true;
                        saveDialog(false);
                        isOnlySaveDialog = false;
                    }
                }
            });

            m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.dialog_button_SaveAs).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }
                    m_MikyouCommonDialog_Public_Mutip.dismissDialog();
                    // SaveAs, labelled as not saving, goes straight to the file picker without
                    // saving the edits.
                    BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Split_View", "已编辑时提示弹框中点击不保存");
                    showMutiSelectFilePopupView();
                }
            });
            m_MikyouCommonDialog_Public_Mutip.showDialogForWidth(0.8f);
        } else {
            // With no edits, a tip dialog is shown unless the user chose not to be reminded again.
            boolean boolNotShowMutiTipsAlerts = AppSharedPreferences.getInstance().getBooleanValue("NotShowMutiTips_New", false);
            if (boolNotShowMutiTipsAlerts) {
                showMutiSelectFilePopupView();
            } else {
                if (m_MikyouCommonDialog_Public_Mutip != null) {
                    m_MikyouCommonDialog_Public_Mutip.dismissDialog();
                    m_MikyouCommonDialog_Public_Mutip = null;
                }
                m_MikyouCommonDialog_Public_Mutip = new MikyouCommonDialog(mContext,
                        com.caltedex.android.R.layout.dialog_cad_muti_show, "", false);
                AppCompatCheckBox checkBoxNoRemind = m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.checkBoxNoRemind); //不再提醒
                m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.buttonDialogOk).setOnClickListener(new View.OnClickListener() { //确定
                    @Override
                    public void onClick(View v) {
                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Split_View", "无编辑时提示弹框中点击确定");
                        // The checkbox state is stored only when OK is pressed; cancelling leaves
                        // the preference unchanged.
                        AppSharedPreferences.getInstance().setBooleanValue("NotShowMutiTips_New", checkBoxNoRemind.isChecked());
                        if (checkBoxNoRemind.isChecked()) { //点击不再提示，打点
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Split_View", "点击确定同时勾选了不再提醒");
                        }
                        m_MikyouCommonDialog_Public_Mutip.dismissDialog();
                        showMutiSelectFilePopupView();
                    }
                });
                m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() { //取消
                    @Override
                    public void onClick(View v) {
                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Split_View", "无编辑时提示弹框中点击取消");
                        m_MikyouCommonDialog_Public_Mutip.dismissDialog();
                    }
                });
                ImageView imageViewMutiShow = m_MikyouCommonDialog_Public_Mutip.getDialogView().findViewById(R.id.imageViewMutiShow); //多开示意图
                GlideUtils.displayWithRound(mContext, imageViewMutiShow, com.caltedex.android.R.drawable.cad_muti_show, GCDeviceUtils.dip2Px(mContext, 5), GlideRoundTransformation.CornerType.ALL);

                m_MikyouCommonDialog_Public_Mutip.showDialogForWidth(0.8f);
            }
        }
    }

    /**
     * 初始化 isAllowUserAgreement 之后
     */
    private void receiveAllowUserAgreement_After() {
        // Runs the page setup only once, and only after the third-party SDKs loaded; the flag is
        // set at the end.
        if (ApplicationStone.getInstance().boolAppThirdSDKLoad_Success && !initPageViewALL_Success) {
            GCLogUtils.d("开图问题排查 receiveAllowUserAgreement_After");
            ((ViewStub) findViewById(R.id.viewstub_cadmain)).inflate();
            GCLogUtils.d("开图问题排查 receiveAllowUserAgreement_After 1");
            findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.GONE);
            GCStatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_color_main_black1));
            GCStatusBarUtils.setNavigationBarColor(this, ContextCompat.getColor(this, R.color.app_color_main_black1));
            GCStatusBarUtils.setStatusBarTextColor(this, false);
            hideBaseHeader();
            mOnGlobalLayoutListener = GCInputKeyBoardUtils.observeSoftKeyboard(this, this);//监听软键盘

            mIsExit = false;
            checkShowSplashPage(); //是否显示首页启动页
            getFileData_CAD(true);

            // Controls and file data need the native library; without it message 448 is posted to
            // the main handler instead.
            if (CADJniLoopWrap.boolSuccessLoad_SO) {
                GCLogUtils.d("开图问题排查 receiveAllowUserAgreement_After CADJniLoopWrap.boolSuccessLoad_SO true");
                initControl();
                getFilePermissions_LoadData();
            } else {
                GCLogUtils.d("开图问题排查 receiveAllowUserAgreement_After 448");
                handlerMain.sendEmptyMessage(448);
            }

            facebookSDKCount();
            getVideoTrailInfo();
            // These startup tasks run only when the app is not in its enter or exit state; two of
            // them also need the guide to be unshown.
            if (!isAppInOrOut) {
                if (!AppSharedPreferences.getInstance().getGuideShow()) {
                    startTaskAppFunctionPoint();
                    startTaskUserPermission();
                }
                startTaskAppParams();
            }
            startTaskAppAdList("8", 0);
            // Message 111 is delivered 2000 ms later.
            handlerMain.sendEmptyMessageDelayed(111, 2000);

            GCScreenShotUtils.getInstance().register(this, new GCScreenShotUtils.CallbackListener() {

                @Override
                public void onShot(String fileName) {
                    GCLogUtils.d("GCScreenShotUtils ContentObserver=" + fileName);
                }
            });
            initPageViewALL_Success = true;
        }
        // This sits outside the once-only guard, so each call adds another split listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 注册监听是否进入分屏模式
            SplitController.Companion.getInstance().addSplitListener(this, ContextCompat.getMainExecutor(this), new SplitInfoChangeCallback());
        }
        // The configuration is recorded on every call, even when the guarded setup is skipped.
        this.oldConfig = getResources().getConfiguration();
    }

    /**
     * 刷新常用词面板的显示状态与数据
     */
    private void refreshMappingCommonWords() {
        // Does nothing until the common-words panel exists.
        if (viewPanelMappingCommonWords != null) {
            // The panel may show only when its function point is visible, the user setting is on,
            // the open mode is 1 and the view is not in 3D.
            if (checkFunctionPointShow("mcv_drawing_useful_words")
                    && AppSharedPreferences.getInstance().getCommonWordsStatus()
                    && intCurrentOpenModeValue == 1
                    && !m_MyCADView.use3dView) {
                if (viewPanelMappingCommonWords.getVisibility() != View.VISIBLE) {
                    viewPanelMappingCommonWords.setVisibility(View.VISIBLE);
                }
                //执行其他命令时隐藏
                if (!JNIMethodCall.getCurCommandName().equalsIgnoreCase("CMD_TEXTATTACH")
                        && !JNIMethodCall.getCurCommandName().isEmpty()) {
                    viewPanelMappingCommonWords.setVisibility(View.GONE);
                }
                // The panel also stays hidden while the command table is visible.
                if (cmdTableLayoutItem.getVisibility() == View.VISIBLE) {
                    viewPanelMappingCommonWords.setVisibility(View.GONE);
                }
            } else if (viewPanelMappingCommonWords.getVisibility() == View.VISIBLE) {
                viewPanelMappingCommonWords.setVisibility(View.GONE);
            }
            // The word list is reloaded from preferences whether or not the panel is visible.
            list_CommonWords = AppSharedPreferences.getInstance().getCommonWordsDataList();
            if (commonWordsQuickAdapterRecyclerView != null) {
                commonWordsQuickAdapterRecyclerView.replaceAll(list_CommonWords);
            }
        }
    }
}
