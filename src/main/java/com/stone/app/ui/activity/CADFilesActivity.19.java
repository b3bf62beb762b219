package com.stone.app.ui.activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.rensabex.CADJniWrap;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.MyCADView;
import com.rensabex.cmd.OCS_CMD_PANEL_DIM;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.app.ui.view.ChatCadOperatorView;
import com.stone.app.ui.view.ProgressTextView;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCViewUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    public String openFileFromKey = "";

    public String m_OpenFilePath_Current = "";
    public boolean isFile_RAR_ZIP = false;
    public boolean isFullScreen = false;
    private int isNewFlag = 0;
    public String strFontsLostsShow = "";// 缺字体列表
    public boolean isloadOk = false;
    public boolean isloadCancel = false;
    public boolean nowLoading = false;

    private long m_StartTimeLong = 0;

    public ChatInfo mChatInfo;
    public Handler handlerMain;
    public int intPanelInch;
    public boolean booleanPannelTypeYZ;
    public boolean mIsChatFileMode;
    private Context mContext;

    public MyCADView m_MyCADView;
    private CAD_ViewNoteFind cad_ViewNoteFind;
    private CADMeasureScale m_CADMeasureScaleDefault;

    private ChatCadOperatorView.ChatStatus mChatStatus;
    private ChatCadOperatorView mChatOperatorView;
    private ChatCadInputView mChatInputView;
    private FrameLayout mChatOpenInputLayout;

    private boolean mIsSendCurrentInfo;

    // 标注样式
    private String strBlk_Value;
    private int intDim_blk;
    private double dbDim_lfac;// 缩放比例
    private String strDim_post;// 后缀
    private double dbDim_txt;
    private double dbDim_txt_match;
    private double dbDim_txtSizeCurrent;// 当前字体大小

    private boolean boolDimensionStyle = false;// 标注样式Dialog是否已创建

    // 控件
    private TextView textViewDimensionsArrows;
    private View viewDimensionsFont;
    private View viewDimensionsFontFixed;
    private View viewDimensionsFontNormal;
    private View lineDimensionsFont;
    private TextView textViewDimensionsFontSize;
    private SeekBar seekBarDimensionsFont;
    private SeekBar seekBarDimensionsFontMin;
    private SeekBar seekBarDimensionsFontMax;
    private ProgressTextView progressTextViewFontValue;
    private View viewDimensionsScale;
    private View lineDimensionsScale;
    private EditText editTextDimensionsScale;
    private EditText editTextDimensionsSuffix;

    // 视图标签
    private View viewViewTagMain;
    private View viewViewTagAdd;
    private JNINotifyParamsModel mViewTagDataOld = null;
    private JNINotifyParamsModel mViewTagDataAddCurrent = null;

    /**
     * 标注尺寸测量 获取当前样式
     */
    private void loadDataToDimensionStyle(JNINotifyParamsModel mJNINotifyParams) {
        // Only aligned, angular, radial, diametric and arc dimension panels fill this dialog. All
        // other flags are ignored.
        if (mJNINotifyParams.getFlags() != OCS_CMD_PANEL_DIM.kPanelDimAligned.toInt()
                && mJNINotifyParams.getFlags() != OCS_CMD_PANEL_DIM.kPanelDim3PointAngular.toInt()
                && mJNINotifyParams.getFlags() != OCS_CMD_PANEL_DIM.kPanelDimRadial.toInt()
                && mJNINotifyParams.getFlags() != OCS_CMD_PANEL_DIM.kPanelDimDiametric.toInt()
                && mJNINotifyParams.getFlags() != OCS_CMD_PANEL_DIM.kPanelDimArc.toInt()) {
            return;
        }
        // The style dialog is built on first use and reshown at 80 percent width afterwards. It is
        // left alone while it is already showing.
        if (m_MikyouCommonDialog_Public_Current == null || !m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
            if (!boolDimensionStyle) {
                showDialogDimensionStyle();
            } else {
                m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
            }
        }
        // Each call carries one variable, named by getVarName, and updates only that part of the
        // dialog.
        if (mJNINotifyParams != null) {
            if (mJNINotifyParams.getVarName().equals("txt")) {
                viewDimensionsFont.setVisibility(View.VISIBLE);// 字体列显示
                lineDimensionsFont.setVisibility(View.VISIBLE);// 字体横线显示
                dbDim_txt = mJNINotifyParams.getValueDouble();
                dbDim_txtSizeCurrent = dbDim_txt;
            } else if (mJNINotifyParams.getVarName().equals("txt_match")) {
                dbDim_txt_match = mJNINotifyParams.getValueDouble();
                dbDim_txtSizeCurrent = dbDim_txt_match;
                // A negative match size means fixed text size. The font row is then disabled and
                // the fixed view replaces the normal one.
                if (dbDim_txt_match < 0) {
                    viewDimensionsFontFixed.setVisibility(View.VISIBLE);
                    viewDimensionsFontNormal.setVisibility(View.GONE);
                    GCViewUtils.setViewEnabled(viewDimensionsFont, false);
                } else {
                    viewDimensionsFontFixed.setVisibility(View.GONE);
                    viewDimensionsFontNormal.setVisibility(View.VISIBLE);
                    GCViewUtils.setViewEnabled(viewDimensionsFont, true);
                    // The ratio of match size to base size becomes a percentage. For example, 1.25
                    // over 2.5 gives 50 and 3.0 over 2.5 gives 120.
                    int progressFont = (int) (dbDim_txt_match / dbDim_txt * 100);
                    // Below 50 or above 150 percent the main bar cannot show the value. The min or
                    // max bar is set to a fixed progress of 15, the main bar gets the other thumb,
                    // and the exact percentage is written as text instead.
                    if (progressFont < 50) {
                        seekBarDimensionsFontMin.setThumb(getResources().getDrawable(com.caltedex.android.R.drawable.seekbar_thumb));
                        seekBarDimensionsFontMin.setProgress(15);
                        seekBarDimensionsFont.setThumb(getResources().getDrawable(com.caltedex.android.R.drawable.seekbar_thumb_truns));
                        progressTextViewFontValue.setVisibility(View.INVISIBLE);
                        textViewDimensionsFontSize.setText(String.format(Locale.ENGLISH, "%d%%", progressFont));
                    } else if (progressFont > 150) {
                        seekBarDimensionsFontMax.setThumb(getResources().getDrawable(com.caltedex.android.R.drawable.seekbar_thumb));
                        seekBarDimensionsFontMax.setProgress(15);
                        seekBarDimensionsFont.setThumb(getResources().getDrawable(com.caltedex.android.R.drawable.seekbar_thumb_truns));
                        progressTextViewFontValue.setVisibility(View.INVISIBLE);
                        textViewDimensionsFontSize.setText(String.format(Locale.ENGLISH, "%d%%", progressFont));
                    } else {
                        seekBarDimensionsFont.setThumb(getResources().getDrawable(com.caltedex.android.R.drawable.seekbar_thumb));
                        progressTextViewFontValue.setVisibility(View.VISIBLE);
                        // From 50 to 150 percent the main seek bar is used, shifted down by 50.
                        // For example, 120 percent gives a progress of 70 and 50 percent gives 0.
                        progressFont = progressFont - 50;
                        seekBarDimensionsFont.setProgress(progressFont);
                    }
                }
            } else if (mJNINotifyParams.getVarName().equals("blk")) {
                intDim_blk = mJNINotifyParams.getValueInt();
                // Values 0, 1 and 2 pick a labelled arrow icon, and -1 shows a label with no icon.
                // Any other value leaves the previous label as it was.
                switch (intDim_blk) {
                    case 0:
                        strBlk_Value = mContext.getString(com.caltedex.android.R.string.cad_cmd_measure_dim_setting_arrows0);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(com.caltedex.android.R.drawable.cad_dimensions_arrows_0, 0, 0, 0);
                        break;
                    case 1:
                        strBlk_Value = mContext.getString(com.caltedex.android.R.string.cad_cmd_measure_dim_setting_arrows1);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(com.caltedex.android.R.drawable.cad_dimensions_arrows_1, 0, 0, 0);
                        break;
                    case 2:
                        strBlk_Value = mContext.getString(com.caltedex.android.R.string.cad_cmd_measure_dim_setting_arrows2);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(com.caltedex.android.R.drawable.cad_dimensions_arrows_2, 0, 0, 0);
                        break;
                    case -1:
                        strBlk_Value = mContext.getString(com.caltedex.android.R.string.cad_cmd_measure_dim_setting_arrowsN);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
            } else if (mJNINotifyParams.getVarName().equals("lfac")) {
                viewDimensionsScale.setVisibility(View.VISIBLE);// 比例列显示
                lineDimensionsScale.setVisibility(View.VISIBLE);// 比例横线显示

                dbDim_lfac = mJNINotifyParams.getValueDouble();
                // The scale is shown in Java's default double form, so 1 appears as "1.0".
                editTextDimensionsScale.setText(dbDim_lfac + "");
            } else if (mJNINotifyParams.getVarName().equals("post")) {
                strDim_post = mJNINotifyParams.getValueString();
                editTextDimensionsSuffix.setText(strDim_post);
            }
        }
        // The soft keyboard is hidden 300 ms later through handlerMain.
        handlerMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                GCInputKeyBoardUtils.hideSoftInput(mContext, editTextDimensionsSuffix);
            }
        }, 300);
    }

    /**
     * Both tag panels may be visible at once. A notification that arrives when neither is visible
     * is dropped.
     */
    private void loadDataToViewTag(JNINotifyParamsModel mJNINotifyParams) {
        if (viewViewTagMain.getVisibility() == View.VISIBLE) {
            mViewTagDataOld = mJNINotifyParams;
        }
        if (viewViewTagAdd.getVisibility() == View.VISIBLE) {
            // While the add panel is open, each notification refreshes the add dialog with the
            // latest data.
            mViewTagDataAddCurrent = mJNINotifyParams;
            addViewTagDialog();
        }
    }

    private ListView listViewClassListDimCoord;
    private EditText editTextDimCoordAngle;
    private List<String> listDataShowDimCoord = new ArrayList<String>();
    private int selectedIndexDimCoord = -1;
    private double doubleDimCoordAngle = -1;
    private TextView textViewDimCoordCoord;

    /**
     * 标注坐标，获取 坐标系和角度
     *
     * @param isClickCoordSelect 是否点击坐标选择弹出
     */
    private void loadDimCoordData(boolean isClickCoordSelect) {
        // A value of -1 means no coordinate system is chosen, so nothing is selected or sent.
        if (selectedIndexDimCoord >= 0) {
            textViewDimCoordCoord.setText(listDataShowDimCoord.get(selectedIndexDimCoord));
            listViewClassListDimCoord.setItemChecked(selectedIndexDimCoord, true);
            ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdCoordinateSystem(selectedIndexDimCoord);
        }
        double dbDimCoordNorthAngle = 0;
        String strDimCoordNorthAngle = editTextDimCoordAngle.getText().toString().trim();
        if (TextUtils.isEmpty(strDimCoordNorthAngle)) {
            doubleDimCoordAngle = -1;
            dbDimCoordNorthAngle = 0;
        } else {
            // A stored angle other than -1 is reused as is, and the field text is not parsed
            // again.
            if (doubleDimCoordAngle != -1) {
                // The degrees are normalised before conversion, because the native side takes the
                // north angle in radians.
                dbDimCoordNorthAngle = InputPanelUtils.toRadians(InputPanelUtils.OdaNormalDegree(doubleDimCoordAngle));
                GCViewUtils.setEditTextColor(mContext, editTextDimCoordAngle, com.caltedex.android.R.color.brivato_text_color_white);
            } else if (GCStringUtils.isDouble(strDimCoordNorthAngle) && (!strDimCoordNorthAngle.contains("-") || strDimCoordNorthAngle.startsWith("-"))) {
                doubleDimCoordAngle = InputPanelUtils.formatString2Double(strDimCoordNorthAngle);
                dbDimCoordNorthAngle = InputPanelUtils.toRadians(InputPanelUtils.OdaNormalDegree(doubleDimCoordAngle));
                GCViewUtils.setEditTextColor(mContext, editTextDimCoordAngle, com.caltedex.android.R.color.brivato_text_color_white);
            } else {
                doubleDimCoordAngle = -1;
                dbDimCoordNorthAngle = 0;
                GCViewUtils.setEditTextInputError(mContext, editTextDimCoordAngle);
            }
            // When the call comes from the coordinate picker, the typed text is kept. Otherwise
            // the field is rewritten from the parsed value.
            if (!isClickCoordSelect) {
                editTextDimCoordAngle.setText(InputPanelUtils.formatDouble2String(doubleDimCoordAngle, 0));
                GCViewUtils.setEditTextCursorToLast(editTextDimCoordAngle);
            }
            GCViewUtils.setEditTextCursorToLast(editTextDimCoordAngle);
        }
        // A zero radian result falls back to doubleDimCoordAngle. An empty or rejected entry
        // therefore sends -1 rather than 0.
        if (dbDimCoordNorthAngle == 0) {
            dbDimCoordNorthAngle = doubleDimCoordAngle;
        }

        ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdNorthAngle(dbDimCoordNorthAngle);
    }

    private void loadAds() {
        final AppSetting_Ad appSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        if (appSetting_Ad == null) {
            return;
        }
        // All checks are for ad slot "8", and any failing check skips ads entirely.
        if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
            return;
        }
        if (!AppSharedPreferences.getInstance().checkAdDataShow("8")) {
            return;
        }
        // 广告平台轮询
        String adPollingStyle = appSetting_Ad.getAd_setting_drawing().getAd_source().getPolling_style();
        if (TextUtils.isEmpty(adPollingStyle)) {
            return;
        }
        String[] platformArray = adPollingStyle.split(",");
        // An input such as "," splits into an empty array and ends here.
        if (platformArray.length <= 0) {
            return;
        }
        int sdkAdKeyCode = 10;
        int pollingCode = 4;
        int selectPlatformIndex = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(sdkAdKeyCode, pollingCode);
        // An index stored past the end of the list wraps back to the first platform. For example,
        // "Z,T" with a stored index of 3 picks "Z".
        if (selectPlatformIndex > (platformArray.length - 1)) {
            selectPlatformIndex = 0;
        }
        String currentPlatform = platformArray[selectPlatformIndex];
        // Each platform code must be exactly one character. An entry such as " T" from "Z, T" has
        // length 2, so no ad loads.
        if (TextUtils.isEmpty(currentPlatform) || currentPlatform.length() != 1) {
            return;
        }
        if ("Z".equalsIgnoreCase(currentPlatform)) {
            loadGoogleAds();
        } else if ("T".equalsIgnoreCase(currentPlatform)) {
            loadTradPlusAds();
        } else if ("S".equalsIgnoreCase(currentPlatform)) {
            loadTopOnAds();
        }
    }

    /**
     * 初始化聊天界面布局
     */
    private void loadChatData() {
        try {
            // All four chat parts must exist and chat file mode must be on. Any failure after that
            // is only printed.
            if (mChatInfo == null || mChatInputView == null || mChatOperatorView == null || mChatOpenInputLayout == null) {
                return;
            }
            if (!mIsChatFileMode) {
                return;
            }
            mChatOperatorView.setGroupInfo(mChatInfo, handlerMain);
            mChatOperatorView.getChatMemberList(false);
            mChatInputView.setChatInfo(mChatInfo, mChatOpenInputLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载文件
     */
    private void loadFile() {
        try {
            // Both flags are reset before each load, so an earlier result cannot leak into this
            // one.
            isloadOk = false;
            isloadCancel = false;
            ApplicationStone application = ApplicationStone.getInstance();
            // A failed resource check is only logged and reported, and loading continues either
            // way.
            if (!application.checkCAD_Resource()) {
                GCLogUtils.d("开图资源文件检测==资源文件加载异常");
                this.setUmengDataAnalysis("Drawing_With_Resource_File");
            } else {
                GCLogUtils.d("开图资源文件检测==资源文件加载正常");
            }
            CADJniWrap mCADMethodCall = application.getJNIMethodCall();
            // When the wrapper does not exist yet, the looper is prepared first and the wrapper is
            // fetched again.
            if (mCADMethodCall == null) {
                application.m_LoopWrap.onLooperPrepared();
                mCADMethodCall = application.getJNIMethodCall();
            }
            // Loading runs inside the JNI wrapper's packageCall. UI work afterwards is posted to a
            // Handler on the main looper.
            mCADMethodCall.packageCall(new Runnable() {
                @Override
                public void run() {
                    if (loadFileDelay()) {
                        // 加载成功
                        boolean is3Dfile = ApplicationStone.getInstance().getJNIMethodCall().is3DDwg();
                        Handler mHandler = new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                try {
                                    changeBackgroundColor(ApplicationStone.getInstance().getBackgroundColor());
                                    m_StartTimeLong = System.currentTimeMillis();
                                    isloadOk = true;
                                    nowLoading = true;
                                    handlerMain.sendEmptyMessage(888);
                                    showViewType2D_3D();
                                    if (m_MyCADView != null) {
                                        if (!mIsChatFileMode || !TextUtils.isEmpty(m_OpenFilePath_Current)) {
                                            m_MyCADView.setVisibility(View.VISIBLE);
                                            m_MyCADView.postInvalidate();
                                        } else {
                                            m_MyCADView.setVisibility(View.GONE);
                                        }
                                    }

                                    // Sample files clear the missing-font list and report only
                                    // missing external references.
                                    if (ApplicationStone.getInstance().isSampleFile(m_OpenFilePath_Current)) {
                                        strFontsLostsShow = "";
                                        showXrefLosts();
                                    } else {
                                        showFontsLosts();
                                    }
                                    if (cad_ViewNoteFind != null) {
                                        if (mChatInfo != null) {
                                            cad_ViewNoteFind.setDwgPath(m_OpenFilePath_Current, openFileFromKey.equalsIgnoreCase("chat"));
                                        } else {
                                            cad_ViewNoteFind.setDwgPath(m_OpenFilePath_Current, openFileFromKey.equalsIgnoreCase("chat"));

                                        }
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 展示引导流程
                                            showGuidePage1();
                                        }
                                    }, 500);
                                    nowLoading = false;
                                    intPanelInch = InputPanelUtils.getDrawingSystemValue("LUNITS");
                                    // LUNITS values 3 and 4 select the YZ panel type.
                                    booleanPannelTypeYZ = intPanelInch == 3 || intPanelInch == 4;
                                    findViewById(com.caltedex.android.R.id.linearLayoutParentToolsBar).setVisibility(View.VISIBLE);
                                    findViewById(com.caltedex.android.R.id.linearLayoutMutiShow).setVisibility(View.GONE);
                                    // The screen orientation is released only after a successful
                                    // load.
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                                    // 展示聊天界面
                                    showChatView();
                                    m_CADMeasureScaleDefault = ApplicationStone.getInstance().getMeasureScaleDefault(m_OpenFilePath_Current);
                                    // Every load pushes the per-file default measure scale into
                                    // MEASURESCALE.
                                    InputPanelUtils.setDrawingSystemValueDouble("MEASURESCALE", m_CADMeasureScaleDefault.getScaleValue());
                                    setCurrentUserId();

                                    if (mChatInfo != null && openFileFromKey.equalsIgnoreCase("chat")) {
                                        if (mIsChatFileMode) {
                                            if (mChatStatus == ChatCadOperatorView.ChatStatus.Shared) {
                                                // Current file info goes out at most once per
                                                // activity, and only when there is a real path.
                                                if (!TextUtils.isEmpty(m_OpenFilePath_Current) && !mIsSendCurrentInfo) {
                                                    // 只发送一次当前文件信息
                                                    LTManager.getInstance().sendCadCurrentInfoMessage(mChatInfo);
                                                    mIsSendCurrentInfo = true;
                                                }
                                                ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeManage(false);
                                                ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeOperator(false);
                                                if (isFullScreen) {
                                                    fullscreenExit();
                                                }
                                            }
                                        }
                                        // A non-numeric user id throws here. The catch below then
                                        // skips the note-permission calls that follow.
                                        ApplicationStone.getInstance().getJNIMethodCall().SetCurrentUserId(Long.parseLong(AppSharedPreferences.getInstance().getUserId()));
                                        if (mChatInfo != null && !TextUtils.isEmpty(mChatInfo.getGroupId())) {
                                            // In type 2 groups only admins may modify other
                                            // members' notes. Every other chat type allows it.
                                            if (mChatInfo.getType() == 2) {
                                                ApplicationStone.getInstance().getJNIMethodCall().SetCanModifyOthersNote(LocalRepository.isAdminInGroup(mChatInfo.getGroupId()));
                                            } else {
                                                ApplicationStone.getInstance().getJNIMethodCall().SetCanModifyOthersNote(true);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                GCLogUtils.d("开图成功!");
                            }
                        };
                        Message message = new Message();
                        message.obj = is3Dfile;
                        mHandler.sendMessage(message);
                    } else {
                        // 加载失败
                        handlerMain.sendEmptyMessage(404);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件加载方法 Run in THREAD loadFile()
     */
    private boolean loadFileDelay() {
        // Stays false on any exception, so the caller reports a failure with message 404.
        boolean mResult = false;
        try {
            // 加入最近文件记录
            if (!isFile_RAR_ZIP && !"chat".equalsIgnoreCase(openFileFromKey)) {
                ApplicationStone.getInstance().setRecentOpenFile(m_OpenFilePath_Current, openFileFromKey);
            }

            // Files that were never saved or saved-as open with isNewFlag 1. The exception is a
            // chat file without a path, which opens with 0.
            if (!ApplicationStone.getInstance().isFileSaveOrSaveAs(m_OpenFilePath_Current)) {
                isNewFlag = 1;
                if (mIsChatFileMode && TextUtils.isEmpty(m_OpenFilePath_Current)) {
                    isNewFlag = 0;
                }
            }
            // 计算权限
            int nReadOnly = GCFileUtils.getFilePermission(m_OpenFilePath_Current);
            // 加载文件
            mResult = openOCFFile(m_OpenFilePath_Current, isNewFlag, nReadOnly);
            // A chat file with no local path still counts as loaded. The activity then opens for
            // chat while the drawing view stays hidden.
            if (mIsChatFileMode && TextUtils.isEmpty(m_OpenFilePath_Current)) {
                // 群聊文件且无本地路径
                mResult = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResult;
    }

}
