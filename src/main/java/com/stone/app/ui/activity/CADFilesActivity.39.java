package com.stone.app.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import com.caltedex.android.R;
import com.rensabex.MyCADView;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.lxj.xpopup.core.BasePopupView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.app.ui.view.ChatCadOperatorView;
import com.stone.app.ui.view.PopupWindowsCAD_ExportImage;
import com.stone.app.ui.view.PopupWindowsCAD_ExportPDF;
import com.stone.app.ui.view.PopupWindowsCAD_NoteImageList;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Drawing screen. It keeps the open file's paths and its view or edit mode, and it also handles
 * the group chat collaboration state.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    private Context mContext;

    public String openFileFromKey = "";
    public String m_OpenFilePath_OutApp = "";
    public String m_OpenFilePath_InApp = "";
    public String m_OpenFilePath_Current = "";
    public boolean isAppInOrOut = false;
    public boolean isNewFile = false;
    public boolean isFile_RAR_ZIP = false;
    public static CADFilesActivity m_instance = null;  //activity本身实例
    public MyCADView m_MyCADView;
    public static View layoutMenusNew;//绘制图形、编辑图形、编辑VIP、、常用 菜单显示隐藏控制

    private boolean boolHelpSelf = false;
    public boolean boolExit_Save_Yes = false;// Yes表示为真时==》("保存后退出。")
    public boolean boolFileStatusEdit = false;
    public boolean boolOpenModeChangeNow = false;//点击切换为三者其中之一做保存时，直接保存，然后在回调中更换

    public String strTipsMessageValue = "";

    public Handler handlerMain;

    private long m_StartTimeLong = 0;
    private boolean mIsExit = false;

    public String mFileId = "";
    public ChatInfo mChatInfo;
    public int intCurrentOpenModeValue = 1;//0表示查看图，1表示编辑图。默认编辑图

    //region 绘图显示UI
    private View cmdTableMainMenus = null;
    private View cmdTableDrawItemList = null;
    private View cmdTableEditItemList = null;
    private View cmdTableToolBoxItem = null;
    private View cmdTableEditVipItem = null;
    private View cmdTableLayer = null;
    private View cmdTableMeasure = null;
    private View cmdTableDim = null;
    private View cmdTableColorItem = null;
    private View cmdTableView = null;
    private View cmdTableView3D = null;
    private View cmdTableLayoutItem = null;
    private View cmdTableNote = null;

    private PopupWindowsCAD_ExportPDF mPopupWindowsCAD_ExportPDF;
    private PopupWindowsCAD_ExportImage mPopupWindowsCAD_ExportImage;
    private View viewTopSave, viewTopUndo, viewTopRedo;//top bar button===========


    private EditText editTextEditVipOffsetDistance;
    private View layoutEditVIPPanelView;

    private View layoutViewTagPanelView;

    private final ArrayList<View> listViewInputPanle;


    /**
     * Switches between view mode (0) and edit mode (1). View mode makes the drawing read-only and
     * hides save, undo and redo. Edit mode restores them and the main command menu.
     */
    public void changeOpenModeUI(final int currentModeValue) {
        try {
            // The argument is the mode being left, not the target mode. The result flips 0 and 1:
            // 1 (edit) gives 0 (view), and 0 gives 1. Any other input gives 0 or 1, and only those
            // two values show a panel.
            final int newModeValue = ((currentModeValue + 1) % 2);

            //查看图模式下 没有 撤销、保存、重做 按钮显示

            if (newModeValue == 0) {
                CADFilesActivity.this.CAD_setUmengDataAnalysis("CALL_VIEWMODE");
                intCurrentOpenModeValue = 0;
                ApplicationStone.getInstance().getJNIMethodCall().SetEditable(false);
                cmdTableMainMenus.setVisibility(View.INVISIBLE);
                layoutMenusNew.setVisibility(View.VISIBLE);
                layoutMenusNew.bringToFront();

                viewTopSave.setVisibility(View.GONE);
                viewTopUndo.setVisibility(View.GONE);
                viewTopRedo.setVisibility(View.GONE);
            }

            if (newModeValue == 1) {
                CADFilesActivity.this.CAD_setUmengDataAnalysis("CALL_EDITMODE");
                intCurrentOpenModeValue = 1;
                ApplicationStone.getInstance().getJNIMethodCall().SetEditable(true);
                layoutMenusNew.setVisibility(View.INVISIBLE);
                cmdTableMainMenus.setVisibility(View.VISIBLE);
                cmdTableMainMenus.bringToFront();

                viewTopSave.setVisibility(View.VISIBLE);
                viewTopUndo.setVisibility(View.VISIBLE);
                viewTopRedo.setVisibility(View.VISIBLE);
            }

            getQuickCommendByOpenMode(newModeValue);
            showViewType2D_3D();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查找与替换
    private CAD_ViewNoteFind cad_ViewNoteFind;
    private static NB_DragView m_NB_DragView_Find;
    private View layoutFindResultView = null;
    private BasePopupView mXPopup_FindSettings = null;

    private EditText editTextReplaceValue;

    //绘制图，编辑图，编辑命令面板，等 操作时执行的逻辑
    public void clickCanvas(View view) {
        hideToolbar();
    }

    public void comdEndDo() {
        try {
            if (!ApplicationStone.getInstance().getJNIMethodCall().hasCommandExecutingNow()) {
                m_MyCADView.setDowmPoint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean m_boolEditMenusShow;

    public void hideFindView() {
        //关闭当前执行的命令
        CADFilesActivity.this.runCommandKeyWord(0);
        CADFilesActivity.this.runCommandKeyWordCancel();
        if (null != mXPopup_FindSettings) {
            mXPopup_FindSettings.dismiss();
            mXPopup_FindSettings = null;
        }

        layoutFindResultView.setVisibility(View.GONE);
        editTextReplaceValue.setText("");

        if (null != m_NB_DragView_Find) {
            m_NB_DragView_Find.setVisibility(View.GONE);
        }

        //显示快捷面板
        if (0 == intCurrentOpenModeValue) {
            layoutMenusNew.setVisibility(View.VISIBLE);
        } else {
            cmdTableMainMenus.setVisibility(View.VISIBLE);
        }
        showQuickCommend();

        //能显示Menus框==========L
        findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        try {
            // While a command is still running, the file opened from outside the app is marked as
            // modified (1).
            if (ApplicationStone.getInstance().getJNIMethodCall().hasCommandExecutingNow()) {
                ApplicationStone.getInstance().setOutOpenFileIsModify(1);
            }
            // A running layer or layout command is cancelled before its panel is hidden below.
            // Otherwise the command would keep waiting for input after its panel had gone.
            if ((cmdTableLayer.getVisibility() == View.VISIBLE &&
                    CADFilesActivity.m_instance.findViewById(R.id.m_NB_DragView_Layer).getVisibility() == View.VISIBLE)
                    || cmdTableLayoutItem.getVisibility() == View.VISIBLE) {
                m_MyCADView.setDowmPoint(false);
                CADFilesActivity.this.runCommandKeyWordCancel();
            }

            boolHelpSelf = false;
            cmdTableDrawItemList.setVisibility(View.GONE);
            cmdTableToolBoxItem.setVisibility(View.GONE);
            cmdTableEditVipItem.setVisibility(View.GONE);
            cmdTableLayer.setVisibility(View.GONE);
            cmdTableMeasure.setVisibility(View.GONE);//测量的浮动菜单
            cmdTableDim.setVisibility(View.GONE);
            cmdTableColorItem.setVisibility(View.GONE);
            cmdTableView.setVisibility(View.GONE);
            cmdTableView3D.setVisibility(View.GONE);
            cmdTableLayoutItem.setVisibility(View.GONE);
            cmdTableNote.setVisibility(View.GONE);

            // The edit item list becomes INVISIBLE rather than GONE, so it keeps its layout space
            // while the other panels collapse.
            if (m_boolEditMenusShow) {
                cmdTableEditItemList.setVisibility(View.VISIBLE);
            } else {
                cmdTableEditItemList.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 测量输入面板的大小并传给底层
     */
    public void getInputPanelSize2SO(View view) {
        if (view != null) {
            //手动获取大小
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int heightV = view.getMeasuredHeight();
            int widthV = view.getMeasuredWidth();
            double[] panelSize = new double[]{widthV, heightV};
            GCLogUtils.d("", "InputPanel=" + String.format(Locale.ENGLISH, "w=%d h=%d", widthV, heightV));
            ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelPopup.toInt(), panelSize, 2);
        }
    }

    public void hideInputPanelAll() {
        // The list is used as a stack. Each call hides and removes only the panel added last, so
        // nested input panels close one level at a time. An empty or null list skips this step,
        // but the VIP panel and the keyboard are still hidden.
        if (null != listViewInputPanle && listViewInputPanle.size() > 0) {
            listViewInputPanle.get(listViewInputPanle.size() - 1).setVisibility(View.GONE);
            listViewInputPanle.remove(listViewInputPanle.size() - 1);
        }
        layoutEditVIPPanelView.setVisibility(View.GONE);

        findViewById(R.id.audioRecorderButtonT).setVisibility(View.GONE);

        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextEditVipOffsetDistance);
    }

    /**
     * The note image list and its edit status are kept so that a cancelled request 103 can refresh
     * the popup with the same data.
     */
    private List<CADNoteInfoChildFile> m_CADNoteImageList_ShowNow;
    private int intNoteImageEditStatus;

    public void hideViewTag() {
        layoutViewTagPanelView.setVisibility(View.GONE);
        if (0 == intCurrentOpenModeValue) {
            layoutMenusNew.setVisibility(View.VISIBLE);
        } else {
            cmdTableMainMenus.setVisibility(View.VISIBLE);
        }

        showChatView();
    }

    public void hideFindView_And_FindSettingXPopup(final boolean boolShowFind) {
        if (!boolShowFind) {
            // The existing popup is toggled, not rebuilt. A new one is built only when none exists
            // or the current one is still showing.
            if (null != mXPopup_FindSettings && mXPopup_FindSettings.isShown()) {
                mXPopup_FindSettings.toggle();
            }
            layoutFindResultView.setVisibility(View.GONE);
            findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.GONE);
            layoutFindResultView.setVisibility(View.VISIBLE);

            if (null != mXPopup_FindSettings && mXPopup_FindSettings.isDismiss()) {
                mXPopup_FindSettings.toggle();
            } else {
                showFindSettingsPopupWindow(layoutFindResultView.findViewById(R.id.viewFindAndReplace_InputShow));
            }
        }
    }

    private PopupWindowsCAD_NoteImageList mPopupWindowsCAD_NoteImageShow;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public boolean isUpdateNow() {
        // Only edit mode (1) asks the native side. View mode always reports no update.
        if (intCurrentOpenModeValue == 1) {
            return ApplicationStone.getInstance().getJNIMethodCall().isUpdate();
        }
        return false;
    }

    public void notifyViewNeedRedraw() {
        m_MyCADView.invalidate();
    }

    public void exit() {
        try {
            mIsExit = true;
            // The laser pen is hidden and the group chat file is left only when a group is set and
            // chat file mode is on.
            if (null != mChatInfo && !TextUtils.isEmpty(mChatInfo.getGroupId()) && mIsChatFileMode) {
                ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeLaserPenVisibility(false);
                LTManager.getInstance().exitGroupChatFile(mContext, mChatInfo.getGroupId(), mChatInfo.getType(), null);
            }
            AppSharedPreferences.getInstance().addActivityContributionList(1, System.currentTimeMillis() - m_StartTimeLong);
            // The start time is set to twice the current time. Any later elapsed-time calculation
            // from it comes out negative instead of repeating the span already recorded.
            m_StartTimeLong = System.currentTimeMillis() * 2;

            ApplicationStone.getInstance().restoreSaveOutOpenFileData();

            // false means the file came from outside the app, so the third-party exit path is
            // taken. Otherwise the caller gets RESULT_OK with "EditStatus" set to whether the file
            // was edited.
            if (!isAppInOrOut) {
                exitOtherThirdParty();
            } else {
                setEvnetOpenFileChange(boolFileStatusEdit);
                Intent intentView = new Intent();
                intentView.putExtra("EditStatus", boolFileStatusEdit);
                setResult(RESULT_OK, intentView);
                AppManager.getInstance().finishActivity(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ChatCadOperatorView.ChatStatus mChatStatus;

    private ChatCadOperatorView mChatOperatorView;

    private ChatCadInputView mChatInputView;

    private boolean mGroupChatHasFile;

    public boolean mIsChatFileMode;

    private boolean mIsClickSendCadFile;

    private boolean mIsSendCurrentInfo;

    private boolean mIsChangeChatMode;//表示是否是点击的协助模式

    public void joinGroupChatFile(final String fileId, final String filePath) {
        showProgressLoading_Public();
        // 群里已有文件时不再上传文件编号
        LTManager.getInstance().joinGroupChatFile(mContext, mChatInfo.getGroupId(), mChatInfo.getType(), mGroupChatHasFile ? "0" : fileId,
                new LTManager.LTResponseCallback<String>() {
                    @Override
                    public void onFailed() {
                        CADFilesActivity.this.hideProgressLoading_Public();
                        CADFilesActivity.this.mIsChatFileMode = false;
                    }

                    @Override
                    public void onSuccess(String result) {
                        ApplicationStone.getInstance().getJNIMethodCall().RefreshNote();
                        // The file is opened in view mode (0) only after the join succeeds. A
                        // failure leaves chat file mode off.
                        CADFilesActivity.this.mIsChatFileMode = true;
                        CADFilesActivity.this.mIsChangeChatMode = false;
                        CADFilesActivity.this.m_OpenFilePath_InApp = filePath;
                        CADFilesActivity.this.m_OpenFilePath_OutApp = filePath;
                        CADFilesActivity.this.openFileByOpenMode(0);
                        CADFilesActivity.this.loadChatData();
                        CADFilesActivity.this.showChatInputView();
                        CADFilesActivity.this.hideProgressLoading_Public();
                    }
                });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (444 == requestCode) {

                ApplicationStone.getInstance().getJNIMethodCall().SetBgColor(ApplicationStone.getInstance().getBackgroundColor());
                ApplicationStone.getInstance().getJNIMethodCall().SetMagPos(ApplicationStone.getInstance().getMagnifierPosition());
                ApplicationStone.getInstance().getJNIMethodCall().SetMagSize(ApplicationStone.getInstance().getMagnifierSize());

                changeBackgroundColor(ApplicationStone.getInstance().getBackgroundColor());
                showQuickCommend();
                refreshMappingCommonWords();
            }

            if (103 == requestCode && resultCode == RESULT_CANCELED) {
                mPopupWindowsCAD_NoteImageShow.refreshData(m_CADNoteImageList_ShowNow, intNoteImageEditStatus);
            }

            if (requestCode == 10 && resultCode == RESULT_OK) {
                if (cad_ViewNoteFind != null) {
                    cad_ViewNoteFind.setData(data);
                }
            }

            if (requestCode == 10 && resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (mChatInputView != null) {
                    mChatInputView.sendFile(uri);
                }
            }

            // Every non-OK result ends here. It clears the pending exit-after-save, mode-switch
            // and chat-mode flags, so a cancelled save-as cannot trigger them later. Requests 444,
            // 103 and 10 are handled above this check, so they run whatever the result code is.
            if (resultCode != RESULT_OK) {
                boolExit_Save_Yes = false;
                boolOpenModeChangeNow = false;
                mIsChangeChatMode = false;
                return;
            }

            switch (requestCode) {
                case 156: {
                    mIsClickSendCadFile = true;
                    FileModel_NetworkDisk fileModelCloud = (FileModel_NetworkDisk) data.getSerializableExtra("FileModel");
                    if (null != fileModelCloud && mChatInputView != null) {
                        mChatInputView.fromCloudCopyToChat(mContext, fileModelCloud, handlerMain);
                    }
                    break;
                }
                case 5555:
                    if (null != data) {
                        mChatInfo = (ChatInfo) data.getSerializableExtra("chatInfo");
                        mFileId = data.getStringExtra("fileId");
                        m_OpenFilePath_InApp = data.getStringExtra("filePath");
                        m_OpenFilePath_OutApp = data.getStringExtra("filePath");
                        openFileFromKey = data.getStringExtra("fileFrom");
                        mIsChatFileMode = true;
                        mIsChangeChatMode = false;
                        mIsSendCurrentInfo = false;
                        loadChatData();
                        showChatInputView();

                        openFileByOpenMode(0);
                    }
                    break;
                case 7777: {
                    if (data != null) {
                        String[] filePaths = data.getStringArrayExtra("filePathArray");
                        if (filePaths != null && filePaths.length > 0) {
                            // Only the first selected path is used, and only if it exists on disk.
                            String filePath = filePaths[0];
                            if (!TextUtils.isEmpty(filePath) && GCFileUtils.isFileExist(filePath)) {
                                mutiShowSelectSecendFile("", filePath, "local");
                            }
                        }
                    }
                    break;
                }
                case 9999: {
                    FileModel fileModel = (FileModel) data.getSerializableExtra("fileModel");
                    if (fileModel != null) {
                        String path = fileModel.getFilePath();
                        if (!TextUtils.isEmpty(path) && GCFileUtils.isFileExist(path)) {
                            // Chat files pass their group details along; files from any other
                            // source pass only their origin key.
                            if ("chat".equalsIgnoreCase(fileModel.getFileFrom())) {
                                mutiShowSelectSecendFile(fileModel.getFileId(), path, "chat", fileModel.getThirdGroupId(), fileModel.getGroupId(), fileModel.getGroupType(), fileModel.getGroupName());
                            } else {
                                mutiShowSelectSecendFile("", path, fileModel.getFileFrom());
                            }
                        }
                    }
                    break;
                }
                case 8888:
                    if (data != null) {
                        List<FileModel_NetworkDisk> fileModelList = (List<FileModel_NetworkDisk>) data.getSerializableExtra("fileModelList");
                        if (fileModelList != null && fileModelList.size() > 0) {
                            // Only the first returned cloud file is opened, and only if its local
                            // copy exists.
                            FileModel_NetworkDisk fileModel = fileModelList.get(0);
                            if (fileModel != null) {
                                String path = fileModel.getFilePath();
                                String fileId = fileModel.getFileId();
                                if (!TextUtils.isEmpty(path) && GCFileUtils.isFileExist(path)) {
                                    mutiShowSelectSecendFile(fileId, path, "cloud");
                                }
                            }
                        }
                    }
                    break;
                case 6666: {
                    // An empty message string is written only when it was not already empty.
                    // Requests arriving while no chat status is set are ignored.
                    FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) data.getSerializableExtra("fileModel");
                    if (fileModel != null && mChatStatus != null) {
                        hideToolbar();
                        if (!"".equals(strTipsMessageValue)) {
                            strTipsMessageValue = "";
                        }
                        // An operator, or a session with no file open, changes the group's file
                        // through the chat. In autonomy mode the file only opens locally, and the
                        // previous path is kept so it can be restored.
                        if (mChatStatus == ChatCadOperatorView.ChatStatus.Operator || "".equalsIgnoreCase(m_OpenFilePath_Current)) {
                            if (mChatInputView != null) {
                                mChatInputView.changeGroupChatFile(fileModel.getFileId());
                            }
                        } else {
                            if (mChatStatus == ChatCadOperatorView.ChatStatus.Autonomy) {
                                m_OpenFilePath_InApp = fileModel.getFilePath();
                                mChatOperatorView.mAutoNoMyFileId = fileModel.getFileId();
                                mChatOperatorView.mPreviousFilePath = m_OpenFilePath_Current;
                                openFileByOpenMode(0);
                            }

                        }
                    }
                    break;
                }
                case 8: {
                    mIsClickSendCadFile = true;
                    String[] filePaths = data.getStringArrayExtra("filePathArray");
                    if (filePaths != null && filePaths.length > 0) {
                        if (mChatInputView != null) {
                            mChatInputView.uploadCadFile(filePaths[0], handlerMain);
                        }
                    }
                    break;
                }
                case 111: {//另存为文件 Save As
                    String NewSaveFilePath = data.getExtras().getString("NewSaveFilePath");
                    // The view tags must be copied while m_OpenFilePath_Current still holds the
                    // old path. After the reassignment below, the source path is gone.
                    if (CADNoteInfoUtils.checkCADNoteInfoExists(m_OpenFilePath_Current)) {
                        AppSharedPreferences.getInstance().copyCADViewTag(m_OpenFilePath_Current, NewSaveFilePath);
                    }

                    //自然刷新
                    m_OpenFilePath_Current = NewSaveFilePath;
                    openFileFromKey = "local";
                    boolFileStatusEdit = true;
                    isNewFile = false;
                    isFile_RAR_ZIP = false;
                    // When the save-as was started by exit-with-save, the upload tip dialog is
                    // shown, and the mode, path and chat-mode steps below are skipped.
                    if (boolExit_Save_Yes) {
                        showDialogUploadNoteTips_Local();
                    }
                    //改变模式==============NB==========
                    else {

                        if (boolOpenModeChangeNow) {
                            boolOpenModeChangeNow = false;
                            // The flag is cleared before the toggle, so a later save-as result
                            // does not flip the mode a second time. Passing the current mode makes
                            // changeOpenModeUI switch to the other one.
                            changeOpenModeUI(intCurrentOpenModeValue);
                        }

                        //判断是App外打开
                        if (!isAppInOrOut) {
                            if (!TextUtils.isEmpty(m_OpenFilePath_Current) && !m_OpenFilePath_Current.equalsIgnoreCase(m_OpenFilePath_OutApp)) {
                                //第三方打开另外复制出来，发现使用了新文件，又在此刷新打开当前
                                ApplicationStone.getInstance().setOutOpenFileIsModify(0);
                                m_OpenFilePath_OutApp = m_OpenFilePath_Current;
                            }
                        } else {
                            // Same rule for files opened inside the app: adopt the new path and
                            // reset the modified flag only when the path actually changed.
                            if (!TextUtils.isEmpty(m_OpenFilePath_Current) && !m_OpenFilePath_Current.equalsIgnoreCase(m_OpenFilePath_InApp)) {
                                ApplicationStone.getInstance().setOutOpenFileIsModify(0);
                                m_OpenFilePath_InApp = m_OpenFilePath_Current;
                            }
                        }

                        // A chat-mode switch that was waiting on this save runs only after the new
                        // path has been adopted.
                        if (mIsChangeChatMode) {
                            changeChatMode();
                        }
                    }
                    break;
                }
                case 222: {//保存为PDF文件的路径 Output PDF
                    mPopupWindowsCAD_ExportPDF.setFilePath(data.getExtras().getString("FolderPathNew"));
                }
                break;
                case 333: {//保存为IMAGE文件的路径 Output Image
                    String FilePathNew = data.getExtras().getString("FolderPathNew");
                    mPopupWindowsCAD_ExportImage.setFilePath(FilePathNew);
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
