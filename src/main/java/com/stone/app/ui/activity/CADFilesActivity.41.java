package com.stone.app.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.LayerModel;
import com.rensabex.view.CADInputPanelMeasureArea;
import com.rensabex.view.CADInputPanelMeasureLateralArea;
import com.rensabex.view.CADInputPanelMeasureLength;
import com.rensabex.view.CADInputPanelMeasureLengthContinue;
import com.rensabex.view.CADInputPanelTextIncrease;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.KeyboardUtils;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewBlockInsert;
import com.stone.app.ui.view.CAD_ViewGraphSearch;
import com.stone.app.ui.view.CAD_ViewMeasureRecordCount;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.app.ui.view.ChatCadOperatorView;
import com.stone.app.ui.view.PopupWindowsCAD_BlockCount;
import com.stone.app.ui.view.PopupWindowsCAD_NoteImageList;
import com.stone.app.ui.view.PopupWindowsCAD_TextEdit;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.GCXrefManager;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import java.util.List;
import java.util.Locale;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    /**
     * The static instance is used as the context of the current-layer dialog.
     */
    public static CADFilesActivity m_instance;

    private String strCMDKEY_Mapping_Words = "";

    //连接聊天室
    public ChatInfo mChatInfo;   //聊天数据实体
    private ChatCadOperatorView mChatOperatorView;   //操作权限管理
    private ChatCadOperatorView.ChatStatus mChatStatus;
    private ImageButton mChatModeTopButton;   //聊天模式下的操作按钮
    private ImageView mMessageTipsImageView;  //消息提示

    //缺失字体、参照的提示
    public String strFontsLostsShow = "";
    public String strXrefLostsShow = "";
    public String strXrefErrorShow = "";
    public boolean isloadOk = false;
    private StringBuffer mFontsLostsBuffer = null;

    private long m_StartTimeLong = 0;
    public boolean boolFirstHasStoragePermission = false;
    public String mFileId = "";

    private ImageButton mLayerSelected;

    private Context mContext;
    //打开文件模式
    public int intCurrentOpenModeValue = 1;

    //
    private PopupWindowsCAD_TextEdit mPopupWindowsCAD_TextEdit;//文字标注输入框

    private int commonWordsStatus;
    private double commonWordsSize;
    private int commonWordsIndex;
    private String commonWordsEditing = "";

    //命令行主菜单
    public static View layoutMenusNew;

    private View viewPanelMappingCommonWords;
    private View cmdTableMainMenus = null;
    private View viewTopBack;

    private EditText m_EditTextCADTextValue;

    //
    private CADInputPanelMeasureLength viewInputPanelMeasureLength;
    private CADInputPanelMeasureLengthContinue viewInputPanelMeasureLengthContinue;
    private CADInputPanelMeasureArea viewInputPanelMeasureArea;
    public CADInputPanelMeasureLateralArea viewInputPanelMeasureLateralArea;

    private CADInputPanelTextIncrease viewInputPanelTextIncrease;

    //
    private CAD_ViewGraphSearch cad_viewGraphSearch;
    private CAD_ViewNoteFind cad_ViewNoteFind;
    private CAD_ViewBlockInsert cad_ViewBlockInsert;
    private CAD_ViewMeasureRecordCount cad_ViewMeasureRecordCount;

    //图块统计
    private PopupWindowsCAD_BlockCount mPopupWindowsCAD_BlockCount;

    private BasePopupView mXPopup_EditFontSize;
    private EditText m_EditTextFontSize_Value;   //字体尺寸输入框
    private EditText m_EditTextFontSizeCustomize_Value;   //自定义字体尺寸输入框

    //
    private String mThirdGroupId;

    //当前的图层名称
    public String strCurrentLayerName;

    //
    private List<CADMeasureScale> m_CADMeasureScaleList;
    private CADMeasureScale m_CADMeasureScaleDefault;

    private PopupWindowsCAD_NoteImageList mPopupWindowsCAD_NoteImageShow;   //批注附的的多个图片/语音/历史记录等显示
    private String m_strFilePathVoice_Real;  //本地保存的绝对地址
    private List<CADNoteInfoChildFile> m_CADNoteImageList_ShowNow;  //当前显示的图片列表

    private boolean isNoteImageEditStatus; //是否是编辑批注弹框
    private int intNoteImageEditStatus;  //查看或编辑状态

    private String strSelectFilter_Range; //选择范围 整张图纸 选择范围
    private boolean boolTextEditAndFontSizeShow;
    public int intPanelInch; //输入框的高度
    private double m_FontSize_New;
    public TextWatcher onFontSizeCustomTextWatcher;
    public TextWatcher onFontSizeTextWatcher;

    public Handler handlerMain;

    public boolean mLaserPenVisibility;
    private boolean mIsMemberShowTips;

    public boolean mIsChatFileMode;  //是否是聊天室文件模式
    public boolean mIsChangeFile;   //是否切换了图纸
    private boolean mIsRestartConnected;  //重新连接
    private boolean mIsChangeChatMode;   //是否是切图模式

    @Override
    protected void onReceiveEvent(EventBusData data) {

        // Each case is keyed by an event code and casts the payload to the type that code carries
        // (Boolean, String, String[], Bundle, List, Integer, Double or JNINotifyParamsModel). A
        // payload of another type throws ClassCastException unless the case checks it with
        // instanceof first.
        switch (data.getCode()) {
            //统计页面停留时长
            case 4884: {
                // A true payload starts timing. A false payload records the time elapsed since
                // m_StartTimeLong into activity list 1.
                if ((Boolean) data.getData()) {
                    m_StartTimeLong = System.currentTimeMillis();
                    break;
                }
                AppSharedPreferences.getInstance().addActivityContributionList(1, System.currentTimeMillis() - m_StartTimeLong);
                m_StartTimeLong = System.currentTimeMillis() * 2L;
                break;
            }
            case 74256: {
                // The user agreement follow-up runs only while this activity is at the top of the
                // stack.
                if (AppManager.checkActivityRunningTop(this.mContext, CADFilesActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
            }
            //接受到图标绘制尺寸和位置等
            case 16711937: {

                GCLogUtils.d("onReceiveEvent", data.getData());
                // An empty message first saves the lateral area panel height. The message text is
                // then shown either way.
                if(TextUtils.isEmpty(data.getData().toString())){
                    viewInputPanelMeasureLateralArea.saveLateralAreaHeight(intPanelInch);
                }

                setTipsMessageValue(data.getData().toString());

                break;
            }
            //接受到 聊天室的最新消息
            case 1184274:{
                if (data.getData() instanceof String) {
                    String getTargetId = (String) data.getData();

                    if (!TextUtils.isEmpty(getTargetId) && mChatInfo != null && (!TextUtils.isEmpty(mChatInfo.getId()))) {
                        if (mMessageTipsImageView != null) {
                            // The new-message dot is shown when the message targets this chat and
                            // hidden when it targets another chat.
                            mMessageTipsImageView.setVisibility(mChatInfo.getId().equalsIgnoreCase(getTargetId) ? View.VISIBLE : View.GONE);
                        }
                    }
                }
                break;
            }
            //从设置页或常用词页返回
            case 1192208: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                JNINotifyParamsModel jniNotifyParamsModel = (JNINotifyParamsModel) data.getData();
                // The engine's background colour and magnifier settings are pushed before the view
                // colour changes. This runs only when the event comes back from AppSettingActivity
                // or CommonWordsActivity.
                if (jniNotifyParamsModel != null && ("AppSettingActivity".equalsIgnoreCase(jniNotifyParamsModel.getParmString1())
                        || "CommonWordsActivity".equalsIgnoreCase(jniNotifyParamsModel.getParmString1()))) {

                    //Theme
                    ApplicationStone.getInstance().getJNIMethodCall().SetBgColor(ApplicationStone.getInstance().getBackgroundColor());
                    ApplicationStone.getInstance().getJNIMethodCall().SetMagPos(ApplicationStone.getInstance().getMagnifierPosition());
                    ApplicationStone.getInstance().getJNIMethodCall().SetMagSize(ApplicationStone.getInstance().getMagnifierSize());

                    //
                    changeBackgroundColor(ApplicationStone.getInstance().getBackgroundColor());

                    //快捷命令
                    showQuickCommend();

                    //常用词
                    refreshMappingCommonWords();

                    // A regen runs only when parmInt1 is -1 and the regen flag is set. It is
                    // posted 300 ms later on a Handler bound to the calling thread's looper.
                    if (jniNotifyParamsModel.getParmInt1() == -1 && jniNotifyParamsModel.isRegen()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_REGEN");

                            }
                        }, 300);
                    }
                }

                break;
            }
            //接受到切换图纸的聊天消息
            case 1250067: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                if (mIsChatFileMode && mChatInfo != null && (data.getData() instanceof String[])) {
                    String[] param = (String[]) data.getData();

                    // Arrays with fewer than two entries are ignored.
                    if (param != null && param.length > 1) {
                        String getFileId = param[0];
                        String getTargetId = param[1];

                        // A switch is applied only when the target id equals the current chat's
                        // id. The payload must hold the file id at [0] and the target id at [1].
                        if (!TextUtils.isEmpty(getTargetId) && !TextUtils.isEmpty(mChatInfo.getId()) && mChatInfo.getId().equalsIgnoreCase(getTargetId)) {
                            if (mChatStatus != null) {

                                mLaserPenVisibility = false;

                                mIsChangeFile = true;
                                mFileId = getFileId;

                                // In Autonomy status only the laser pen flag, mIsChangeFile and
                                // mFileId change. Other statuses also clear the lost font and xref
                                // messages and close the shared dialog before loading, so the next
                                // drawing does not show the previous drawing's messages.
                                if (mChatStatus != ChatCadOperatorView.ChatStatus.Autonomy) {
                                    strXrefLostsShow = "";
                                    strXrefErrorShow = "";
                                    strFontsLostsShow = "";
                                    mFontsLostsBuffer = null;

                                    //关闭所有的全局弹窗
                                    if (m_MikyouCommonDialog_Public_Current != null) {
                                        m_MikyouCommonDialog_Public_Current.dismissDialog();
                                    }

                                    //重新打开聊天室文件
                                    showProgressLoading_Public();

                                    if (mChatInfo.getType() == 2) {
                                        mChatInfo.getGroupId();
                                    } else {
                                        mChatInfo.getId();
                                    }

                                }

                            }

                        }
                    }
                }

                break;
            }
            //支付成功
            case 2236975: {

                if ((Boolean) data.getData() && AppSharedPreferences.getInstance().isSkipToPay()) {

                    // A user who is still not VIP after the payment event is sent to the product
                    // page with request code 170. The skip-to-pay flag is cleared afterwards
                    // whatever the outcome.
                    if (!checkUserVIP_Pay()) {

                        Intent intentPay = new Intent(this.mContext, AccountProductPayShowActivity.class);
                        intentPay.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                        intentPay.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intentPay, 170);

                    }
                }

                setCurrentUserId();

                AppSharedPreferences.getInstance().setSkipToPay(false);

                //实时显示VIP提示
                showVipTipsView();

                // Ads, permissions and app parameters are refreshed here only when
                // MainActivityHome is not running.
                if (!AppManager.checkActivityRunning(this.mContext, MainActivityHome.class)) {
                    //更新广告信息
                    startTaskAppAdSetting(true);

                    //更新用户的授权信息
                    startTaskUserPermission();

                    //更新用户的基本信息
                    startTaskAppParams();
                }

                break;
            }
            //广告图纸
            case 2237183: {
                // Only a payload whose text equals "8" loads the ad drawing.
                if (data.getData().toString().equalsIgnoreCase("8")) {
                    GCLogUtils.d("ADDrawing", data.getData());
                    cacheAdDrawingData();
                    loadAds();
                }
                break;
            }
            case 5592575: {
                checkNoteMenusShow();
                checkToolsDimShow();
                checkToolsEditVIPShow();
                break;
            }
            //历史记录图片点击后要编辑
            case 7829503: {
                // Marks the note popup as being in edit mode before editing the tapped history
                // entry. The Bundle must carry "index" and "comment".
                isNoteImageEditStatus = true;

                Bundle bundle = (Bundle) data.getData();
                int intNoteIndex = bundle.getInt("index");
                String strNoteTag = bundle.getString("comment");

                mPopupWindowsCAD_NoteImageShow.refreshNoteImageContent(intNoteIndex, strNoteTag);
                editNoteImage(intNoteIndex);

                break;
            }
            case 8947967: {

                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_network));

                break;
            }
            //接受到禁止操作聊天室消息
            case 10066431: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                if ((data.getData() instanceof String[]) && mIsChatFileMode && mChatInfo != null) {
                    String[] param = (String[]) data.getData();

                    // The payload must hold the user id at [0], the user name at [1] and the
                    // target id at [2]. Shorter arrays are ignored.
                    if (param.length > 2) {
                        String getTargetId = param[2];

                        if (!TextUtils.isEmpty(getTargetId) && !TextUtils.isEmpty(mChatInfo.getId()) && getTargetId.equalsIgnoreCase(mChatInfo.getId())) {
                            String forbiddenUserId = param[0];
                            String userName = param[1];

                            if (!TextUtils.isEmpty(forbiddenUserId)) {
                                if (mChatOperatorView != null) {
                                    String showTips = mChatOperatorView.getOperatorName(forbiddenUserId, userName, mChatInfo);
                                    showTips += getResources().getString(R.string.chat_to_be_operator);
                                    GCToastUtils.showToastPublic(showTips);

                                    // The toolbar, find view, tags, input panels and dialogs are
                                    // closed only after the tip has been shown, and only when the
                                    // operator view exists.
                                    hideToolbar();
                                    hideFindView();
                                    hideViewTag();
                                    hideInputPanelAll();
                                    closeAllDialog();
                                }
                            }
                        }
                    }
                }


                break;
            }
            case 15728658: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                showCopyClipSuccessDialog();

                break;
            }

            //接受到发送命令的消息
            case 16774212: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                if (data.getData() instanceof String) {
                    String sendInstruct = (String) data.getData();

                    // Only the Operator forwards executed commands to the chat room, tagged with
                    // the current file id.
                    if (mChatInfo != null && mIsChatFileMode && mChatStatus != null && mChatStatus == ChatCadOperatorView.ChatStatus.Operator) {
                        LTManager.getInstance().sendCommandMessage(sendInstruct, mChatInfo, 1, mFileId);
                    }
                }

                break;
            }
            //接受到开始重新加载图纸
            case 16774485:{
                GCLogUtils.d("onReceiveEvent", data.getData());

                // The reload is handled only for the Operator, and only when a cached entry exists
                // under "OneData_" + user id + file id. A parse failure hides the loading
                // indicator.
                if (mChatInfo != null && mIsChatFileMode && mChatStatus != null && mChatStatus == ChatCadOperatorView.ChatStatus.Operator) {
                    String userId = AppSharedPreferences.getInstance().getUserId();

                    String oneData = AppSharedPreferences.getInstance().getStringValue("OneData_" + userId + mFileId, "");
                    if (!TextUtils.isEmpty(oneData)) {
                        try {
                            final FileModel_NetworkDisk fileModel = JSON.parseObject(oneData, FileModel_NetworkDisk.class);

                            showProgressLoading_Public();
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressLoading_Public();
                        }
                    }
                }

                break;
            }
            //接受到新建图层
            case 16774758: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                showCreateLayer((JNINotifyParamsModel) data.getData());

                break;
            }

            //接受到图层为当前图层
            case 16775031: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                setUmengDataAnalysis("Gstarcad_Statistics_Layer", "\u56fe\u5c42\u5217\u8868\u4e2d\u70b9\u51fb\u7f6e\u4e3a\u5f53\u524d\u56fe\u5c42\u7684\u6b21\u6570");

                if (data.getData() instanceof LayerModel) {
                    final LayerModel layerModel = (LayerModel) data.getData();
                    if (layerModel != null) {
                        String warmTips = getResources().getString(R.string.cad_cmd_settings_layer_current_tips);
                        String tipsOK_String = getResources().getString(R.string.ok);
                        String tipsCANCEL_String = getResources().getString(R.string.cancel);

                        // A layer that is switched off gets a different prompt with yes and no
                        // buttons. Only that variant records the answer for analytics.
                        if(!layerModel.isbOpen()){
                            warmTips = getResources().getString(R.string.cad_cmd_settings_layer_current_close_tips);
                            tipsOK_String = getResources().getString(R.string.yes);
                            tipsCANCEL_String = getResources().getString(R.string.no);
                        }

                        new MikyouCommonDialog(m_instance, getResources().getString(R.string.public_prompt), warmTips, tipsOK_String, tipsCANCEL_String, true)
                                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                    @Override
                                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {

                                        dialogInterface.dismiss();
                                        if(!layerModel.isbOpen()){
                                            BaseActivity.setUmengDataAnalysis("Make_Objects_Current_Dialogbox", "\u9009\u9879\u5426");
                                        }

                                    }

                                    @Override
                                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {

                                        dialogInterface.dismiss();

                                        if(!layerModel.isbOpen()){
                                            BaseActivity.setUmengDataAnalysis("Make_Objects_Current_Dialogbox", "\u9009\u9879\u662f");
                                        }

                                        // The engine result is 0 on success, 1 for a frozen layer
                                        // and any other value for a referenced layer. The layer
                                        // list adapter is refreshed whatever the result.
                                        int intResult = ApplicationStone.getInstance().getJNIMethodCall().SetCurrentLayerName(layerModel.getsName());
                                        if(intResult == 0){
                                            // A layer that was switched off is turned back on once
                                            // it becomes current. Its flags are passed to onLayer
                                            // as 1 for true and 0 for false.
                                            if (!layerModel.isbOpen()) {
                                                layerModel.setbOpen(true);

                                                int isbOpen = layerModel.isbOpen() ? 1 : 0;
                                                int isbLock = layerModel.isbLock() ? 1 : 0;
                                                int isbFrozen = layerModel.isbFrozen() ? 1 : 0;
                                                int color = layerModel.getColor();

                                                ApplicationStone.getInstance().getJNIMethodCall().onLayer(layerModel.getsName(), isbOpen, isbLock, isbFrozen, color);
                                            }

                                            //
                                            strCurrentLayerName = ApplicationStone.getInstance().getJNIMethodCall().GetCurrentLayerName();

                                            //点击当前图层中提示成功
                                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_setting_success));
                                        }else if(intResult == 1){
                                            //图层被冻结
                                            GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_settings_layer_current_frozen_tips));
                                        }else {
                                            //图层被参照
                                            GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_settings_layer_current_reference_tips));
                                        }

                                        //
                                        ((JNIMethodCall.LayerListView)(getCmdLayerListView().getAdapter())).notifyDataSetChanged();

                                    }
                                })
                                .showDialog();
                    }
                }

                break;
            }

            //测量统计中过滤的颜色数据
            case 16775304: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                // The payload must be an int array. If the record view is hidden it is shown and
                // brought to front, and the top toolbar, chat button and xref popup are hidden.
                // Any exception, such as a wrong payload type, is caught and logged.
                try {

                    if(cad_ViewMeasureRecordCount.getVisibility() != View.VISIBLE){
                        cad_ViewMeasureRecordCount.show();
                        cad_ViewMeasureRecordCount.bringToFront();
                    }

                    cad_ViewMeasureRecordCount.setFilterColorData((int[])data.getData());

                    //隐藏Toolbar
                    if (findViewById(R.id.linearLayoutTopToolsBar).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.linearLayoutTopToolsBar).setVisibility(View.GONE);
                        mChatModeTopButton.setVisibility(View.GONE);

                        GCXrefManager.getInstance().closeXrefPopupView();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            }
            //测量统计中的长度数据
            case 16775577: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                // Same show-and-hide sequence as the colour filter case, with a List of length
                // records.
                try {

                    if(cad_ViewMeasureRecordCount.getVisibility() != View.VISIBLE){
                        cad_ViewMeasureRecordCount.show();
                        cad_ViewMeasureRecordCount.bringToFront();
                    }

                    cad_ViewMeasureRecordCount.refreshDataLength((List)data.getData());

                    //隐藏Toolbar
                    if (findViewById(R.id.linearLayoutTopToolsBar).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.linearLayoutTopToolsBar).setVisibility(View.GONE);
                        mChatModeTopButton.setVisibility(View.GONE);

                        GCXrefManager.getInstance().closeXrefPopupView();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            }
            //测量统计中的面积数据
            case 16776977: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                // Same sequence, with a List of area records.
                try {

                    if(cad_ViewMeasureRecordCount.getVisibility() != View.VISIBLE){
                        cad_ViewMeasureRecordCount.show();
                        cad_ViewMeasureRecordCount.bringToFront();
                    }

                    cad_ViewMeasureRecordCount.refreshDataArea((List)data.getData());

                    //隐藏Toolbar
                    if (findViewById(R.id.linearLayoutTopToolsBar).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.linearLayoutTopToolsBar).setVisibility(View.GONE);
                        mChatModeTopButton.setVisibility(View.GONE);

                        GCXrefManager.getInstance().closeXrefPopupView();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            }

            //测量统计中的侧面积数据
            case 16776994: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                // Same sequence, with a List of lateral area records.
                try {

                    if(cad_ViewMeasureRecordCount.getVisibility() != View.VISIBLE){
                        cad_ViewMeasureRecordCount.show();
                        cad_ViewMeasureRecordCount.bringToFront();
                    }

                    cad_ViewMeasureRecordCount.refreshDataAreaSide((List)data.getData());

                    //隐藏Toolbar
                    if (findViewById(R.id.linearLayoutTopToolsBar).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.linearLayoutTopToolsBar).setVisibility(View.GONE);
                        mChatModeTopButton.setVisibility(View.GONE);

                        GCXrefManager.getInstance().closeXrefPopupView();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            }

            //恢复显示菜单和工具栏
            case 16777011: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                //
                if (intCurrentOpenModeValue == 0) {
                    // Open mode 0 uses the static layoutMenusNew. Every other mode uses
                    // cmdTableMainMenus.
                    layoutMenusNew.setVisibility(View.VISIBLE);
                } else {
                    cmdTableMainMenus.setVisibility(View.VISIBLE);
                }

                //快捷命令
                showQuickCommend();

                //显示Toolbar
                findViewById(R.id.linearLayoutTopToolsBar).setVisibility(View.VISIBLE);
                findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.VISIBLE);
                // The chat mode button stays hidden while the toolbars are restored.
                mChatModeTopButton.setVisibility(View.GONE);

                //是否存在参照
                GCXrefManager.getInstance().checkShowXrefPopupView(this.mContext);

                break;
            }

            //*******************************************************************批注************************************************
            //新建/修改 批注,加载内容
            case 16737894: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                showNoteSettingView((JNINotifyParamsModel) data.getData());

                break;
            }

            //新建/修改 批注,加载标注类型
            case 16733525: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                showNoteTypeView((JNINotifyParamsModel) data.getData());

                break;
            }
            //新建/修改 批注语音长度
            case 16742263: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                noteVoiceShow((JNINotifyParamsModel) data.getData());

                break;
            }
            //新建/修改 批注语音播放
            case 16751001: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                if (!TextUtils.isEmpty(m_strFilePathVoice_Real)) {
                    noteVoicePlay();
                }

                break;
            }
            //新建/修改 批注,图片选择
            case 16746632: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                notePictureShow((JNINotifyParamsModel) data.getData());

                break;
            }
            case 16773393: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                if (mPopupWindowsCAD_NoteImageShow != null) {
                    mPopupWindowsCAD_NoteImageShow.refreshData(m_CADNoteImageList_ShowNow, intNoteImageEditStatus);
                }

                break;
            }

            case 16773666:{

                GCLogUtils.d("onReceiveEvent", data.getData());

                noteVersionUpgrade((Integer)data.getData());

                break;
            }
            //**************************************************************************************************************************

            case 16773939: {
                GCLogUtils.d("onReceiveEvent", data.getData());
                showCurrentLayerOff();
                break;
            }

            //显示标注
            case 16716049:
            case 16720418:
            case 16724787: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                loadDataToDimensionStyle((JNINotifyParamsModel) data.getData());

                break;
            }

            case 16729156: {

                GCLogUtils.d("onReceiveEvent", data.getData());
                loadDataToViewTag((JNINotifyParamsModel) data.getData());

                break;
            }


            //CAD_IMG 命令行参数面板
            case 16777096: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                Bundle bundle = (Bundle) data.getData();
                int intPanelType = bundle.getInt("panelType");
                int intStatus = bundle.getInt("status");
                double dSize = bundle.getDouble("dSize");
                int panelFlag = bundle.getInt("panelFlag");

                switch (intPanelType) {


                    // panelFlag 1 uses the three-argument overload with false as the last
                    // argument. Other flags use the two-argument overload.
                    case 1:   //命令输入框显示或隐藏
                    {

                        //
                        if (panelFlag == 1) {
                            showEditFontSizePopupWindow(true, dSize, false);
                        } else {
                            showEditFontSizePopupWindow(true, dSize);
                        }

                        break;
                    }
                    case 10:   //字体尺寸输入框
                    {
                        // Only a positive size replaces m_FontSize_New. The popup is shown either
                        // way.
                        if (dSize > 0.0) {
                            m_FontSize_New = dSize;
                            // The watcher is detached while the value is set from code, so the
                            // programmatic setText does not fire it. It is re-attached afterwards
                            // for user typing. A dSize of zero or less leaves the field's previous
                            // text unchanged.
                            m_EditTextFontSize_Value.removeTextChangedListener(onFontSizeTextWatcher);
                            m_EditTextFontSize_Value.setText(InputPanelUtils.formatDouble2StringDrawing(m_FontSize_New));
                            m_EditTextFontSize_Value.addTextChangedListener(onFontSizeTextWatcher);
                        }

                        mXPopup_EditFontSize.show();
                        m_EditTextFontSize_Value.setPressed(true);
                        GCViewUtils.setEditTextCursorToLast(m_EditTextFontSize_Value);

                        break;
                    }
                    case 11:   //自定义字体尺寸输入框
                    {
                        // While the text edit and font size panels are shown together, the text
                        // edit popup is reopened if it was closed and its keyboard is hidden.
                        if (boolTextEditAndFontSizeShow) {
                            if (mPopupWindowsCAD_TextEdit != null && !mPopupWindowsCAD_TextEdit.isShowing()) {
                                mPopupWindowsCAD_TextEdit.show();
                            }
                            if (mPopupWindowsCAD_TextEdit != null && mPopupWindowsCAD_TextEdit.m_EditTextCADTextValue != null) {
                                KeyboardUtils.hideSoftInput(mPopupWindowsCAD_TextEdit.m_EditTextCADTextValue);
                            }
                        }

                        if (dSize > 0.0) {
                            m_FontSize_New = dSize;
                            // Same detach, set and re-attach order as the font size field, here
                            // for the custom size field and its own watcher.
                            m_EditTextFontSizeCustomize_Value.removeTextChangedListener(onFontSizeCustomTextWatcher);
                            m_EditTextFontSizeCustomize_Value.setText(InputPanelUtils.formatDouble2StringDrawing(m_FontSize_New));
                            m_EditTextFontSizeCustomize_Value.addTextChangedListener(onFontSizeCustomTextWatcher);
                        }

                        mXPopup_EditFontSize.show();
                        m_EditTextFontSizeCustomize_Value.setPressed(true);
                        GCViewUtils.setEditTextCursorToLast(m_EditTextFontSizeCustomize_Value);

                        break;
                    }
                    case 12:   //常用词 显示或隐藏
                    {

                        // A status-0 notice never overrides a remembered status 1. For example,
                        // stored (1, 2.5) with incoming (0, 0.0) shows the panel with (1, 2.5).
                        // Any other combination overwrites the stored status and size with the
                        // incoming pair.
                        if (intStatus == 0 && commonWordsStatus == 1) {
                            intStatus = commonWordsStatus;
                            dSize = commonWordsSize;
                        } else {
                            commonWordsStatus = intStatus;
                            commonWordsSize = dSize;
                        }

                        showCommonWordsEdit(commonWordsIndex, intStatus, dSize);

                        break;
                    }

                    case 13:   //长度测量输入框
                    {
                        if (viewInputPanelMeasureLength != null) {
                            viewInputPanelMeasureLength.notifyMatchTextSize(dSize);
                        }

                        break;
                    }
                    case 14:   //长度测量全程输入框
                    {
                        if (viewInputPanelMeasureLengthContinue != null) {
                            viewInputPanelMeasureLengthContinue.notifyMatchTextSize(dSize);
                        }

                        break;
                    }
                    case 15:   //面积测量输入框
                    {
                        if (viewInputPanelMeasureArea != null) {
                            viewInputPanelMeasureArea.notifyMatchTextSize(dSize);
                        }

                        break;
                    }
                    case 16:   //横剖面测量输入框
                    {
                        if (viewInputPanelMeasureLateralArea != null) {
                            viewInputPanelMeasureLateralArea.notifyMatchTextSize(dSize);
                        }

                        break;
                    }

                }

                break;
            }

            //常用词高度过小的提示
            case 16777113: {

                new MikyouCommonDialog(this.mContext, getResources().getString(R.string.public_prompt),
                        getResources().getString(R.string.cad_cmd_mapping_words_height_small_tips),
                        getResources().getString(R.string.ok), true)
                        .showDialog();

                break;
            }

            //接受到读书权限
            case 5592561: {
                // The payload is the simple class name of the activity that received the grant,
                // compared case-insensitively. boolFirstHasStoragePermission makes a repeated
                // grant skip reloading the files and the open mode prompt.
                if (getClass().getSimpleName().equalsIgnoreCase(data.getData().toString()) && !boolFirstHasStoragePermission) {

                    boolFirstHasStoragePermission = true;

                    //获取本地缓存文件
                    getFileData_CAD();

                    showOpenMode();


                }
                break;
            }
            case 5592562: {
                // A permission refusal aimed at this activity closes it.
                if (getClass().getSimpleName().equalsIgnoreCase(data.getData().toString())) {
                    exit();
                }
                break;
            }
            //接受到图块插入
            case 16777201: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                JNINotifyParamsModel jniNotifyParamsModel = (JNINotifyParamsModel) data.getData();
                if (jniNotifyParamsModel != null) {

                    showBlockInsert();

                    final String strBlockName = jniNotifyParamsModel.getParmString1();
                    // A true result inserts at once. A false result asks first and inserts only if
                    // the user answers yes; that answer also records the name through
                    // addBlockInsert_SameName. A no answer shows an information dialog and inserts
                    // nothing.
                    if (cad_ViewBlockInsert.checkBlockInsert_SameName(strBlockName)) {
                        cad_ViewBlockInsert.insertBlockToDWG(true);
                    } else {
                        //存在同名图块时询问是否插入
                        String strTips = String.format(Locale.ENGLISH, this.mContext.getString(R.string.cad_cmd_insert_block_tips1), strBlockName)
                                + "\n" + String.format(Locale.ENGLISH, this.mContext.getString(R.string.cad_cmd_insert_block_tips2), strBlockName, "" + jniNotifyParamsModel.getParmInt1());
                        String strContent = strTips + "\n" + this.mContext.getString(R.string.cad_cmd_insert_block_tips3);

                        // The dialog is kept in m_MikyouCommonDialog_Public_Current so that the
                        // drawing-switch case can dismiss it when another file is loaded.
                        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(this.mContext, "", strContent,
                                this.mContext.getString(R.string.yes), this.mContext.getString(R.string.no), false, false)
                                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                    @Override
                                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {

                                        new MikyouCommonDialog(mContext, "", getResources().getString(R.string.cad_cmd_insert_block_tips4),
                                                getResources().getString(R.string.guide_view_tips_close), false)
                                                .showDialog();

                                    }

                                    @Override
                                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {

                                        cad_ViewBlockInsert.insertBlockToDWG(true);
                                        cad_ViewBlockInsert.addBlockInsert_SameName(strBlockName);

                                    }
                                });
                        m_MikyouCommonDialog_Public_Current.showDialog();
                    }
                }

                break;
            }
            case 16777202: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                showBlockAttributeEdit((List) data.getData());

                break;
            }
            //添加到我的图块后 保存图块缩放比例
            case 16777203: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                JNINotifyParamsModel jniNotifyParamsModel = (JNINotifyParamsModel) data.getData();
                if (jniNotifyParamsModel != null) {
                    String strValue = jniNotifyParamsModel.getValueString();
                    cad_ViewBlockInsert.addBlockInsert_SameName(GCFileUtils.getFileNameNoExtension(strValue));
                    // The scale is stored under the full value string, while the name is recorded
                    // without its extension.
                    AppSharedPreferences.getInstance().setMyBlockScale(strValue, jniNotifyParamsModel.getValueDouble());
                }

                break;
            }
            case 16777204: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                JNINotifyParamsModel jniNotifyParamsModel = (JNINotifyParamsModel) data.getData();
                if (jniNotifyParamsModel != null) {
                    viewInputPanelTextIncrease.showTextIncreaseXPopupView(jniNotifyParamsModel);
                }

                break;
            }
            case 16777205: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                List listNote = (List) data.getData();
                cad_ViewNoteFind.refreshData(listNote);

                break;
            }
            case 16777206: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                JNINotifyParamsModel jniNotifyParamsModel = (JNINotifyParamsModel) data.getData();
                if (jniNotifyParamsModel != null) {
                    showCADTextEditPopupWindow(jniNotifyParamsModel.getParmString1(), jniNotifyParamsModel.getParmString2(), jniNotifyParamsModel.isParmBoolean1());
                }

                break;
            }
            //后台要求显示的对话框,按钮点击结果返回给后台
            case 16777207: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                JNINotifyParamsModel jniNotifyParamsModel = (JNINotifyParamsModel) data.getData();
                if (jniNotifyParamsModel != null) {
                    jniNotifyParamsModel.getFlags();
                    // A null or empty label array shows no dialog and sends nothing to the engine.
                    if (jniNotifyParamsModel.getArrayString1() != null && jniNotifyParamsModel.getArrayString1().length > 0) {
                        // With two or more labels, label [1] is the positive button and sends 1,
                        // and label [0] is the negative button and sends 0. With one label, its
                        // single button sends 0 and the negative callback does nothing.
                        if (jniNotifyParamsModel.getArrayString1().length > 1) {
                            new MikyouCommonDialog(this.mContext, jniNotifyParamsModel.getParmString1(), jniNotifyParamsModel.getParmString2(),
                                    jniNotifyParamsModel.getArrayString1()[1], jniNotifyParamsModel.getArrayString1()[0], false, false)
                                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                        @Override
                                        public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                                            ApplicationStone.getInstance().getJNIMethodCall().DialogButtonDown(0);
                                        }

                                        @Override
                                        public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                                            ApplicationStone.getInstance().getJNIMethodCall().DialogButtonDown(1);
                                        }
                                    })
                                    .showDialog();
                        } else {
                            new MikyouCommonDialog(this.mContext, jniNotifyParamsModel.getParmString1(), jniNotifyParamsModel.getParmString2(),
                                    jniNotifyParamsModel.getArrayString1()[0], false, false)
                                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                        @Override
                                        public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                                        }

                                        @Override
                                        public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                                            ApplicationStone.getInstance().getJNIMethodCall().DialogButtonDown(0);
                                        }
                                    })
                                    .showDialog();
                        }
                    }
                }

                break;
            }
            //窗选范围的合并模式选择或错误提示
            case 16777208: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                // The payload must parse as an integer, or parseInt throws NumberFormatException.
                // Values 0 to 2 open the merge-mode choice, 3 and 4 show the matching error text,
                // and any other value is ignored.
                int intValue = Integer.parseInt(data.getData().toString());
                if (intValue == 0 || intValue == 1 || intValue == 2) {
                    showOpenModeMergeSelect(intValue);
                } else if (intValue == 3 || intValue == 4) {
                    String tips = this.mContext.getResources().getString(R.string.cad_cmd_select_range_error3);
                    if (intValue == 4) {
                        tips = this.mContext.getResources().getString(R.string.cad_cmd_select_range_error4);
                    }

                    showDialogIKnow_Public(mContext, this.mContext.getResources().getString(R.string.public_prompt), tips);
                }

                break;
            }
            //*******************************************************************以下全部是命令行功能********************************************************** Start


            //常用词和图块插入完成
            case 16777045: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                JNINotifyParamsModel jniNotifyParamsModel = (JNINotifyParamsModel) data.getData();
                if (jniNotifyParamsModel != null) {
                    // parmInt1 values other than 0, 3 and 4 are ignored.
                    switch (jniNotifyParamsModel.getParmInt1()) {
                        case 0: {
                            CAD_setUmengDataAnalysis("CMD_Insert_Useful_Words_ToDrawing");
                            finishMappingCommonWords(false);
                            break;
                        }
                        case 3: {
                            CAD_setUmengDataAnalysis("CMD_Insert_Block_ToDrawing");
                            showBlockInsert();
                            break;
                        }
                        case 4: {
                            if (jniNotifyParamsModel.isParmBoolean1()) {
                                // After a successful add, a block whose source type is 0 is also
                                // checked into the user's own blocks under its new name.
                                if (cad_ViewBlockInsert.intBlockSourceType == 0) {
                                    cad_ViewBlockInsert.addBlockToMyBlock_Check(cad_ViewBlockInsert.strBlockName_New);
                                }
                                showBlockInsert();
                            } else {
                                // On failure the pending block name is cleared, so a later add
                                // does not reuse it.
                                cad_ViewBlockInsert.strBlockName_New = "";
                                showBlockInsert();
                                GCToastUtils.showToastPublic(this.mContext.getString(R.string.cad_cmd_block_add_failed));
                            }
                            break;
                        }
                    }
                }

                break;
            }
            //CAD 命令行命令结束的消息
            case 16777062: {

                //
                GCLogUtils.d("onReceiveEvent", data.getData());

                // CMD_TEXTATTACH is the only finishing command that keeps the mapping word and the
                // common words panel. The CMD_MEASURE test below is a case-sensitive prefix match,
                // while the other command keys are compared case-insensitively.
                String strCMDKEY_Finish = data.getData().toString();

                //
                if (!"CMD_TEXTATTACH".equalsIgnoreCase(strCMDKEY_Finish)) {

                    strCMDKEY_Mapping_Words = "";

                    finishMappingCommonWords(false);

                    //隐藏常用词列表
                    viewPanelMappingCommonWords.setVisibility(View.GONE);
                }

                //
                if (strCMDKEY_Finish.startsWith("CMD_MEASURE") || "CMD_EXPORTPDF".equalsIgnoreCase(strCMDKEY_Finish) || "CMD_EXPORTIMAGE".equalsIgnoreCase(strCMDKEY_Finish)) {  //测量结束后一起隐藏

                    //测量完成后, 统一隐藏所有工具
                    hideToolbar();
                    //多命令循环输入的控件也要隐藏
                    dealWithInputPanelTools(false);

                } else if ("CMD_COUNTBLOCK".equalsIgnoreCase(strCMDKEY_Finish)) {  //测量结束后一起隐藏

                    //测量完成后, 统一隐藏所有工具
                    hideToolbar();
                    //多命令循环输入的控件也要隐藏
                    dealWithInputPanelTools(false);

                } else if ("CMD_STATISTIC_MEASURE_RESULT".equalsIgnoreCase(strCMDKEY_Finish) || "CMD_PROPORT".equalsIgnoreCase((strCMDKEY_Finish))) {  //测量结束后一起隐藏

                    //测量完成后, 统一隐藏所有工具
                    hideToolbar();
                    //多命令循环输入的控件也要隐藏
                    dealWithInputPanelTools(false);

                }

                break;
            }

            case 15728648: {

                //
                GCLogUtils.d("onReceiveEvent", data.getData());

                showMeasureChangePoint();

                break;
            }

            case 15728645: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                setCMD_Divide_Count();

                break;
            }
            case 15728642: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                List listGraph = (List) data.getData();
                showGraphSearch();
                cad_viewGraphSearch.refreshData(listGraph);

                break;
            }
            case 15728643: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                // The payload must be an Integer; a null payload throws NullPointerException on
                // unboxing.
                int intValue = (Integer) data.getData();
                cad_viewGraphSearch.setCurrentSelectedIndex(intValue);

                break;
            }
            case 15728644: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                String strValue = (String) data.getData();
                cad_ViewNoteFind.setCurrentSelectedIndex(strValue);

                break;
            }
            //比例设置完成
            case 15728646: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                // Setting this flag stops the start of a later CMD_PROPORT command (case 16777079)
                // from opening the scale picker automatically. The payload is the scale value just
                // set and must be a Double.
                AppSharedPreferences.getInstance().setBooleanValue("CMD_PROPORT_Finish", true);
                double doubleValue = (Double) data.getData();
                m_CADMeasureScaleList = ApplicationStone.getInstance().getMeasureScaleList();
                showMeasureScale(viewTopBack, m_CADMeasureScaleList, m_CADMeasureScaleDefault, doubleValue);

                break;
            }
            case 15728647: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                showDownloadNoteInfoMediaData(false);

                break;
            }
            case 16776980: {

                showDialogIKnow_Public(mContext, this.mContext.getResources().getString(R.string.public_prompt),
                        this.mContext.getResources().getString(R.string.cad_cmd_select_range_error1));

                break;
            }
            case 16776981: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                final int nLastMode = Integer.parseInt(data.getData().toString());
                // Confirming sends keyword 256 and sets the extent to 2. Cancelling sends keyword
                // 257 and restores the mode carried in the payload.
                showXPopupTipsDialog_Public(mContext, this.mContext.getResources().getString(R.string.cad_cmd_select_range_error2), false, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(256);
                        mPopupWindowsCAD_BlockCount.setExtentValue(2);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(257);
                        mPopupWindowsCAD_BlockCount.setExtentValue(nLastMode);
                    }
                });

                break;
            }

            //CAD_IMG 命令行后台返回修改快捷菜单列表
            case 16777028: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                JNINotifyParamsModel JNINotifyParams = (JNINotifyParamsModel) data.getData();
                if (JNINotifyParams != null) {

                    String strCommandKey = JNINotifyParams.getParmString1();
                    int intActionValue = JNINotifyParams.getParmInt1();
                    int intKeyWordValue = JNINotifyParams.getParmInt2();


                    if (strCommandKey.equalsIgnoreCase("CMD_NOTE_FIND")) {

                        // Action 0 passes the keyword on as the search range. Action 1 hides the
                        // view when the keyword is 0 and shows it otherwise.
                        switch (intActionValue) {
                            case 0: {

                                if (this.cad_ViewNoteFind != null) {
                                    this.cad_ViewNoteFind.refreshRange(intKeyWordValue);
                                }

                                break;
                            }
                            case 1: {

                                if (intKeyWordValue == 0) {
                                    this.cad_ViewNoteFind.hide();
                                } else {
                                    showNoteFind();
                                }

                                break;
                            }
                        }

                    } else if (strCommandKey.equalsIgnoreCase("CMD_STATISTIC_MEASURE_RESULT")) {

                        if (this.cad_ViewMeasureRecordCount != null) {
                            this.cad_ViewMeasureRecordCount.refreshRange(intKeyWordValue);
                        }

                    } else if (strCommandKey.equalsIgnoreCase("CMD_FIND")) {   //【查找】命令的响应
                        switch (intActionValue) {
                            case 0: {
                                // Keyword 0 selects the full-drawing range label; any other value
                                // selects the window range label.
                                if (intKeyWordValue == 0) {
                                    strSelectFilter_Range = this.mContext.getResources().getString(R.string.cad_export_pdf_range_full);
                                } else {
                                    strSelectFilter_Range = this.mContext.getResources().getString(R.string.cad_export_pdf_range_window);
                                }

                                break;
                            }
                            case 1: {

                                // Keyword 0 closes the find view without searching. Any other
                                // value closes it and starts the search.
                                if (intKeyWordValue == 0) {
                                    hideFindView_And_FindSettingXPopup(false);
                                } else {
                                    hideFindView_And_FindSettingXPopup(true);
                                    getStartFindResult(false);
                                }

                                break;
                            }
                        }
                    } else if (strCommandKey.equalsIgnoreCase("CMD_COUNTPATTERN")) {

                        switch (intActionValue) {
                            case 0: {

                                if (this.cad_viewGraphSearch != null) {
                                    this.cad_viewGraphSearch.refreshRange(intKeyWordValue);
                                }

                                break;
                            }
                            // Keyword 0 hides the graph search view; any other value shows it.
                            case 1: {

                                if (intKeyWordValue == 0) {
                                    this.cad_viewGraphSearch.hide();
                                } else {
                                    showGraphSearch();
                                }

                                break;
                            }
                        }

                    }
                }

                break;
            }

            //命令开始
            case 16777079: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                // Every command start saves the lateral area panel height before the common words
                // are refreshed.
                viewInputPanelMeasureLateralArea.saveLateralAreaHeight(intPanelInch);

                //刷新常用词
                refreshMappingCommonWords();

                //
                if(data.getData().toString().equalsIgnoreCase("CMD_INSERT")){
                    // Starting CMD_INSERT closes the block insert view.
                    cad_ViewBlockInsert.close();
                }else if(("CMD_PROPORT".equalsIgnoreCase(data.getData().toString()))){
                    // The scale picker opens on its own only until a scale has been set once;
                    // after that the CMD_PROPORT_Finish flag suppresses it. 0.0 is passed as the
                    // value because no scale has been chosen yet.
                    if(!AppSharedPreferences.getInstance().getBooleanValue("CMD_PROPORT_Finish", false)){
                        m_CADMeasureScaleList = ApplicationStone.getInstance().getMeasureScaleList();
                        showMeasureScale(viewTopBack, m_CADMeasureScaleList, m_CADMeasureScaleDefault, 0.0);
                    }
                }

                break;
            }
            case 606348543: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                //
                joinGroupChatCheck();

                break;
            }

            //接受到聊天室同步的消息
            case 89478655: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                // Synced instructions are applied only in chat file mode with a known status other
                // than Autonomy, and only when the Bundle's thirdGroupId matches the current chat
                // id.
                if (mIsChatFileMode && mChatInfo != null && mChatStatus != null && mChatStatus != ChatCadOperatorView.ChatStatus.Autonomy
                        && data.getData() instanceof Bundle) {
                    Bundle bundle = (Bundle) data.getData();
                    String strThirdGroupId = bundle.getString("thirdGroupId", "");

                    if (!TextUtils.isEmpty(strThirdGroupId) && !TextUtils.isEmpty(mChatInfo.getId()) && strThirdGroupId.equalsIgnoreCase(mChatInfo.getId())) {
                        MessageCustom.MessageData messageData = (MessageCustom.MessageData) bundle.getSerializable("messageData");
                        if (messageData != null) {
                            String strFileId = String.valueOf(messageData.getFileId());

                            //图纸不同时先切换图纸
                            if (!TextUtils.isEmpty(strFileId) && !"0".equalsIgnoreCase(strFileId) && !mFileId.equalsIgnoreCase(strFileId)) {
                                String[] param = {strFileId, strThirdGroupId};
                                GCEventBusUtils.sendEvent(new EventBusData<>(1250067, param));
                                // This break leaves the whole switch. When the synced message
                                // names a different drawing, it is re-posted as a 1250067
                                // file-switch event and its instructions are not pushed to the
                                // engine on this pass.
                                break;
                            }

                            String strInstructions = messageData.getInstruct();
                            if (!TextUtils.isEmpty(strInstructions)) {
                                // Instructions from the synced message are replayed into the
                                // native engine. An empty instruction string is skipped, but the
                                // tips below can still show.
                                ApplicationStone.getInstance().getJNIMethodCall().PushSynchronizeMsg(strInstructions);
                            }

                            // Operator tips appear only when the message's shouldShow is 1.
                            if (messageData.getShouldShow() == 1 && mChatOperatorView != null) {
                                String strSender = bundle.getString("sender", "");
                                mChatOperatorView.getOperatorName(strSender, messageData.getFromUserName(), mChatInfo);
                                mChatOperatorView.showOperatorTips(messageData.getFromUserName(), strInstructions, mFileId, mIsMemberShowTips);
                            }
                        }
                    }
                }

                break;
            }

            case 107374335: {

                //
                GCLogUtils.d("onReceiveEvent", data.getData());

                // Events that arrive outside chat file mode, without chat info, or while the
                // activity is finishing are dropped.
                if (mChatInfo == null || !mIsChatFileMode || isFinishing()) {
                    break;
                }

                if (data.getData() instanceof String) {
                    String getTargetId = (String) data.getData();

                    if (!TextUtils.isEmpty(getTargetId) && !TextUtils.isEmpty(mChatInfo.getId()) && mChatInfo.getId().equalsIgnoreCase(getTargetId)) {
                        mChatOperatorView.getChatMemberList(false);
                        showChatView();
                    }
                }

                break;
            }

            case 589505535: {
                GCLogUtils.d("onReceiveEvent", data.getData());

                // Cleared before the load check so that an early event does not leave the previous
                // group id behind.
                mThirdGroupId = "";

                // This return leaves onReceiveEvent itself, not just the switch. mThirdGroupId has
                // already been cleared above, so before the drawing has loaded no stale group id
                // is kept and no messages are requested.
                if (!isloadOk) return;

                mThirdGroupId = (String) data.getData();
                requestMessage(mThirdGroupId);

                break;
            }
            case 623191807: {
                if (mIsRestartConnected) {
                    exit();
                }
                break;
            }
            //是否可以修改他人的批注
            case 656877567: {

                //
                GCLogUtils.d("onReceiveEvent", data.getData());

                if (data.getData() instanceof String) {
                    String strParam = (String) data.getData();
                    // The payload must have the form userId##groupId. Editing other users' notes
                    // is enabled only when the group matches the chat's group id and the user
                    // matches the stored user id. Without "##", reading index 1 throws
                    // ArrayIndexOutOfBoundsException.
                    String strUserId = strParam.split("##")[0];
                    String strGroupId = strParam.split("##")[1];

                    ApplicationStone.getInstance().getJNIMethodCall().SetCanModifyOthersNote(mChatInfo.getGroupId().equalsIgnoreCase(strGroupId) && AppSharedPreferences.getInstance().getUserId().equalsIgnoreCase(strUserId));
                }

                break;
            }
            case 673720575: {
                // The payload must be a Boolean.
                mIsMemberShowTips = (Boolean) data.getData();
                break;
            }
            case 690563583: {
                hideProgressLoading_Public();
                // Hiding the loading indicator and clearing the switch flag happen before a
                // possible exit.
                mIsChangeChatMode = false;
                if (mIsRestartConnected) {
                    exit();
                }
                break;
            }
            //聊天模式下打开外部链接
            case 808464639: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                if (data.getData() instanceof String) {
                    final String urlDeepLink = (String) data.getData();
                    // Outside chat file mode the link is ignored. Confirming opens it and then
                    // closes this activity.
                    if (mIsChatFileMode) {
                        new MikyouCommonDialog(this.mContext, getResources().getString(R.string.chat_tips),
                                getResources().getString(R.string.chat_out_open_link_tips),
                                getResources().getString(R.string.chat_out_open_link),
                                getResources().getString(R.string.chat_go_on), false)
                                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                    @Override
                                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }

                                    @Override
                                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                        GCFileUtils.openActivityByDeepLink(CADFilesActivity.this, urlDeepLink, true);
                                        exit();
                                    }
                                })
                                .showDialog();
                    }
                }

                break;
            }
            case 842150655: {

                GCLogUtils.d("onReceiveEvent", data.getData());
                if (data.getData() instanceof ImageButton) {
                    mLayerSelected = (ImageButton) data.getData();
                    if (mLayerSelected != null) {
                        // The current-layer guide page opens 500 ms after the layer button
                        // arrives, through handlerMain.
                        handlerMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showGuidePageCurrentLayer();
                            }
                        }, 500);
                    }
                }

                break;
            }
            //正在编辑的常用词
            case 875836671: {

                GCLogUtils.d("onReceiveEvent", data.getData());

                // Cleared first so that a non-String payload leaves no word marked as being
                // edited.
                commonWordsEditing = "";
                if (data.getData() instanceof String) {
                    commonWordsEditing = (String) data.getData();
                }

                break;
            }
            case 17895935: {

                // mIsChatFileMode is cleared before rejoining, so a repeated event does nothing
                // until chat file mode is set again. mIsRestartConnected makes the 623191807 and
                // 690563583 cases close the activity once the rejoin attempt reports back.
                if (mIsChatFileMode) {
                    mIsChatFileMode = false;

                    mIsRestartConnected = true;

                    //尝试重新连接聊天室
                    joinGroupChatCheck();
                }

                break;
            }
        }
    }

}
