package com.stone.app.ui.activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.view.CADInputPanelMeasureArea;
import com.rensabex.view.CADInputPanelMeasureLateralArea;
import com.rensabex.view.CADInputPanelMeasureLength;
import com.rensabex.view.CADInputPanelMeasureLengthContinue;
import com.rensabex.view.CADInputPanelTextIncrease;
import com.lxj.xpopup.core.BasePopupView;
import com.melririo.MelriRioManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewBlockInsert;
import com.stone.app.ui.view.CAD_ViewGraphSearch;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.CAD_ViewMeasureRecordCount;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.PopupWindowsCADMeasureScale;
import com.stone.app.ui.view.PopupWindowsCAD_BlockCount;
import com.stone.app.ui.view.PopupWindowsCAD_ExportImage;
import com.stone.app.ui.view.PopupWindowsCAD_ExportPDF;
import com.stone.app.ui.view.PopupWindowsCAD_NoteImageList;
import com.stone.app.ui.view.PopupWindowsCAD_NoteSetting;
import com.stone.app.ui.view.PopupWindowsCAD_TextEdit;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTConversationEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class CADFilesActivity extends BaseActivity implements
        GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    public static CADFilesActivity m_instance = null;
    public static View layoutMenusNew = null;//底部操作按钮布局
    public String openFileFromKey = "";//启动来源 本地打开，云盘打开，或者聊天打开
    public String m_OpenFilePath_InApp = "";//初始启动路径,是否从app外打开
    public String m_OpenFilePath_Current = "";//当前文件打开路径
    public boolean isAppInOrOut = false;//是否从外app打开
    public boolean isNewFile = false;//新建文件标记

    private Context mContext;
    private TextView textViewTipsMessageValue = null;//底部提示信息
    private RadioGroup radioGroupCommandInputPanel_First = null;//第一排命令控制按钮
    private RadioButton m_rb0_First = null;//第一组
    private RadioGroup radioGroupCommandInputPanel_Second = null;//第二排命令控制按钮
    private int intCommandInputPanelCount = 0;//命令按钮的数量
    public boolean isFullScreen = false;//是否全屏
    public String strFontsLostsShow = "";//提示信息缓存
    public String strXrefLostsShow = "";//外部参照缺失文件
    public String strXrefErrorShow = "";//外部参照已关闭的文件
    private StringBuffer mFontsLostsBuffer = null;
    public String mFileId = "";
    public int intCurrentOpenModeValue = 1;//dwg图框编辑标志 0 无图框，1有图框
    private View cmdTableMainMenus = null;//二级工具栏
    private View cmdTableEditItemList = null;//二级工具栏子级
    private View layoutFindResultView = null;
    public View currentViewInputPanle;
    private RecyclerView quickCommendRecyclerView = null;//快捷命令栏

    private View layoutViewTagPanelView;
    private CustomDialogEdit mCustomDialogEditViewTag;//标注输入框

    private MelriRioManager mMelriRioManager;//新手引导
    //编辑图层nane
    private MikyouCustomDialog mCreateLayerDialog;

    private PopupWindowsCAD_NoteSetting layoutViewNoteSetting;
    private CADInputPanelMeasureLength viewInputPanelMeasureLength;
    private CADInputPanelMeasureArea viewInputPanelMeasureArea;
    public CADInputPanelMeasureLateralArea viewInputPanelMeasureLateralArea;
    private CADInputPanelMeasureLengthContinue viewInputPanelMeasureLengthContinue;
    private CADInputPanelTextIncrease viewInputPanelTextIncrease;

    private MikyouCommonDialog m_MikyouCommonDialog_Public_Mutip;
    private BasePopupView mXPopup_EditFontSize;
    public View viewMeasureRecordSave;//保存测量结果
    private View viewTopBack;//顶部点击返回
    private PopupWindowsCAD_TextEdit mPopupWindowsCAD_TextEdit;
    private CAD_ViewNoteFind cad_ViewNoteFind;
    private CAD_ViewGraphSearch cad_viewGraphSearch;
    private CAD_ViewBlockInsert cad_ViewBlockInsert;
    private CAD_ViewMeasureRecord cad_ViewMeasureRecord;
    private CAD_ViewMeasureRecordCount cad_ViewMeasureRecordCount;
    private PopupWindowsCADMeasureScale mPopupWindowsCADMeasureScale;//量测图核
    private PopupWindowsCAD_ExportPDF mPopupWindowsCAD_ExportPDF;
    private PopupWindowsCAD_ExportImage mPopupWindowsCAD_ExportImage;
    private PopupWindowsCAD_NoteImageList mPopupWindowsCAD_NoteImageShow;//批注云图列表
    private PopupWindowsCAD_BlockCount mPopupWindowsCAD_BlockCount;//块统计

    private EditText editTextFindInputValue;//查找输入框


    public ChatInfo mChatInfo;//当前聊天组信息

    private boolean mBoolToolsShow;//模式点击显示标注面板

    /**
     * Closes every dialog, popup and side panel, exits full screen, and clears the cached
     * missing-font and xref messages.
     */
    private void closeAllDialog() {
        closeMikyouCommonDialog_Public_Current();
        closeXPopup_Public_Current();
        if (m_MikyouCommonDialog_Public_Mutip != null
                && m_MikyouCommonDialog_Public_Mutip.isShowingDialog()) {
            m_MikyouCommonDialog_Public_Mutip.dismissDialog();
        }
        if (viewInputPanelMeasureLength != null) {
            viewInputPanelMeasureLength.closeDialog();
        }
        if (viewInputPanelMeasureArea != null) {
            viewInputPanelMeasureArea.closeDialog();
        }
        if (viewInputPanelMeasureLateralArea != null) {
            viewInputPanelMeasureLateralArea.closeDialog();
        }
        if (viewInputPanelMeasureLengthContinue != null) {
            viewInputPanelMeasureLengthContinue.closeDialog();
        }
        if (layoutViewNoteSetting != null) {
            layoutViewNoteSetting.closeDialog();
        }

        // Full screen is left here so that the toolbars come back with the panels closed.
        if (isFullScreen == true) {
            fullscreenExit();
        }

        // The buffer is set to null, not cleared, so anything that appends to it has to create it
        // again.
        strFontsLostsShow = "";
        mFontsLostsBuffer = null;
        strXrefLostsShow = "";
        strXrefErrorShow = "";
        //编辑图层nane
        if (mCreateLayerDialog != null) {
            mCreateLayerDialog.dismissDialogCustom();
            mCreateLayerDialog = null;
        }
        //图层关闭
        if (CADFilesActivity.m_instance.findViewById(R.id.m_NB_DragView_Layer) != null) {
            if (CADFilesActivity.m_instance.findViewById(R.id.m_NB_DragView_Layer).getVisibility() == View.VISIBLE) {
                CADFilesActivity.m_instance.findViewById(R.id.m_NB_DragView_Layer).setVisibility(View.GONE);
                CADFilesActivity.m_instance.findViewById(R.id.viewLayerMenus).setVisibility(View.GONE);
            }
        }

        if (mPopupWindowsCAD_ExportPDF != null) {
            mPopupWindowsCAD_ExportPDF.close();
            mPopupWindowsCAD_ExportPDF = null;
        }

        if (mPopupWindowsCAD_ExportImage != null) {
            mPopupWindowsCAD_ExportImage.close();
            mPopupWindowsCAD_ExportImage = null;
        }

        if (mXPopup_EditFontSize != null) {
            mXPopup_EditFontSize.dismiss();
            mXPopup_EditFontSize = null;
        }
        if (mPopupWindowsCAD_TextEdit != null) {
            mPopupWindowsCAD_TextEdit.close();
            mPopupWindowsCAD_TextEdit = null;
        }

        if (mPopupWindowsCAD_NoteImageShow != null) {
            mPopupWindowsCAD_NoteImageShow.close();
            mPopupWindowsCAD_NoteImageShow = null;
        }
        if (mPopupWindowsCAD_BlockCount != null) {
            mPopupWindowsCAD_BlockCount.close();
            mPopupWindowsCAD_BlockCount = null;
        }
        // This popup is closed but its reference is kept, unlike the popups above that are set to
        // null.
        if (mPopupWindowsCADMeasureScale != null) {
            mPopupWindowsCADMeasureScale.close();
        }

        if (cad_ViewNoteFind != null && cad_ViewNoteFind.getVisibility() == View.VISIBLE) {
            cad_ViewNoteFind.close();
        }

        if (cad_viewGraphSearch != null && cad_viewGraphSearch.getVisibility() == View.VISIBLE) {
            cad_viewGraphSearch.close();
        }
        if (cad_ViewBlockInsert != null && cad_ViewBlockInsert.getVisibility() == View.VISIBLE) {
            cad_ViewBlockInsert.close();
        }
        // Closing either measure record view also closes the beginner guide.
        if (cad_ViewMeasureRecord != null && cad_ViewMeasureRecord.getVisibility() == View.VISIBLE) {
            cad_ViewMeasureRecord.close();
            if (mMelriRioManager != null) {
                mMelriRioManager.close();
            }
        }

        if (cad_ViewMeasureRecordCount != null && cad_ViewMeasureRecordCount.getVisibility() == View.VISIBLE) {
            cad_ViewMeasureRecordCount.close();
            if (mMelriRioManager != null) {
                mMelriRioManager.close();
            }
        }

        if (layoutFindResultView != null && layoutFindResultView.getVisibility() == View.VISIBLE) {
            // The keyboard is hidden before the find view goes, while the input field is still
            // attached.
            GCInputKeyBoardUtils.hideSoftInput(mContext, editTextFindInputValue);
            hideFindView();
        }

        if (layoutViewTagPanelView != null && layoutViewTagPanelView.getVisibility() == View.VISIBLE) {
            if (mCustomDialogEditViewTag != null && mCustomDialogEditViewTag.isShowing()) {
                // The dialog is dismissed only while the activity is not finishing.
                if (!isFinishing()) {
                    mCustomDialogEditViewTag.dismiss();
                }
            }

            hideViewTag();
            // Closing the tag panel also cancels any panel or keyword command that is still
            // running.
            runCommandInputPanelCancel();
            runCommandKeyWordCancel();
        }
        // A final keyboard hide via the top back view covers cases where no panel above held the
        // focus.
        GCInputKeyBoardUtils.hideSoftInput(mContext, viewTopBack);

        if (viewInputPanelTextIncrease != null) {
            viewInputPanelTextIncrease.closeXPopup();
        }
    }

    /**
     * A value of 0 makes the file picked in the multi-view the current file. Any other value keeps
     * the current file and only closes the extra view. The same value is passed to the native
     * close call.
     */
    private void closeMutiShow(int visible) {
        // Running panel and keyword commands are cancelled before the file fields change or the
        // view closes.
        runCommandInputPanelCancel();
        runCommandKeyWordCancel();
        if (visible == 0) {
            isAppInOrOut = true;
            isNewFile = false;
            openFileFromKey = mMutiShowSelectFileFrom;
            m_OpenFilePath_InApp = m_OpenFilePath_Current = mMutiShowSelectFilePath;
            mFileId = mMutiShowSelectFileId;
            // Chat info is rebuilt only for a chat source. For other sources mChatInfo keeps
            // whatever it held before.
            if ("chat".equalsIgnoreCase(openFileFromKey)) {
                mChatInfo = new ChatInfo();
                mChatInfo.setId(mMutiShowSelectThirdGroupId);
                mChatInfo.setGroupId(mMutiShowSelectGroupId);
                mChatInfo.setType(mMutiShowSelectGroupType);
                mChatInfo.setChatName(mMutiShowSelectChatName);
            }
        }
        // The bottom menu comes back only in mode 0, the no-frame mode.
        if (intCurrentOpenModeValue == 0) {
            layoutMenusNew.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.VISIBLE);
        findViewById(R.id.linearLayoutMutiShow).setVisibility(View.GONE);
        showQuickCommend();

        // The native close runs last, after the toolbars and quick commands are visible again.
        ApplicationStone.getInstance().getJNIMethodCall().CloseAdditionalDWG(visible);
    }

    /**
     * Removes one entry from the shown list and keeps the old, added and deleted lists in step
     * with it. An out-of-range position throws inside the try, so it is only logged and no list
     * changes.
     */
    private void deleteNoteImage(int pos) {
        try {
            // positions first cover the old images, then the added ones
            if (pos >= 0 && pos < m_CADNoteImageList_Old.size()) {
                // An old image is recorded in the delete list before it leaves the old list, so
                // its removal can still be applied later.
                m_CADNoteImageList_Delete.add(m_CADNoteImageList_Old.get(pos));
                m_CADNoteImageList_Old.remove(pos);
            } else if (m_CADNoteImageList_Add.size() > 0 && pos >= 0 && pos - m_CADNoteImageList_Old.size() >= 0) {
                m_CADNoteImageList_Add.remove(pos - m_CADNoteImageList_Old.size());
            }
            // This runs for both kinds, so the shown list stays equal to old followed by added.
            m_CADNoteImageList_ShowNow.remove(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GCLogUtils.d("NoteTest deleteNoteImage Show=" + m_CADNoteImageList_ShowNow.size() + "old=" + m_CADNoteImageList_Old.size()
                + "add=" + m_CADNoteImageList_Add.size() + "delete=" + m_CADNoteImageList_Delete.size());
    }

    private List<CADNoteInfoChildFile> m_CADNoteImageList_ShowNow;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Old;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Add;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Delete;

    private String mMutiShowSelectFileId;
    private String mMutiShowSelectFilePath;
    private String mMutiShowSelectFileFrom;
    private String mMutiShowSelectThirdGroupId;
    private String mMutiShowSelectGroupId;
    private int mMutiShowSelectGroupType;
    private String mMutiShowSelectChatName;

    /**
     * The first row is chosen when the screen is wider than padding plus tip text plus one button
     * width per command. For example, 40 + 500 + 4 × 120 = 1020 fits a 1080 screen.
     */
    private void countMessageTipsAndCommandButton() {
        try {
            if (textViewTipsMessageValue != null && textViewTipsMessageValue.getVisibility() == View.VISIBLE) {
                int intScreenSize = GCDeviceUtils.getScreenSizeWidth(mContext);
                int intTipWidth = GCViewUtils.countTextViewWidthPadding(textViewTipsMessageValue) + GCViewUtils.countTextViewWidthString(textViewTipsMessageValue, textViewTipsMessageValue.getText().toString()) + intCommandInputPanelCount * GCViewUtils.countViewWidth(m_rb0_First);
                if (intScreenSize > intTipWidth) {
                    radioGroupCommandInputPanel_First.setVisibility(View.VISIBLE);
                    radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
                } else {
                    radioGroupCommandInputPanel_First.setVisibility(View.GONE);
                    radioGroupCommandInputPanel_Second.setVisibility(View.VISIBLE);
                }
            } else {
                radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
            }

            radioGroupCommandInputPanel_First.setVisibility(View.GONE);
            radioGroupCommandInputPanel_Second.setVisibility(View.VISIBLE);

            // With no command buttons, both rows stay hidden whatever the tip width.
            if (intCommandInputPanelCount == 0) {
                radioGroupCommandInputPanel_First.setVisibility(View.GONE);
                radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Messages are matched by suffix and the first match wins. Finish and Cancel are checked
     * first.
     */
    private void countUMengMessage(String cmdMsg) {
        if (cmdMsg.endsWith(InputPanelUtils.Finish)) {
            viewMeasureRecordSave.setVisibility(View.GONE);//保存按钮隐藏
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_OK");//完成
        } else if (cmdMsg.endsWith(InputPanelUtils.Cancel)) {
            viewMeasureRecordSave.setVisibility(View.GONE);//保存按钮隐藏
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_CANCEL");//取消
        } else if (cmdMsg.endsWith(InputPanelUtils.CMD_MEASURE_LATERALAREA_New)) {
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_NEW");//新建测量
            // A new measurement restarts only when the active panel is of the matching type.
            if (currentViewInputPanle instanceof CADInputPanelMeasureLateralArea) {
                viewInputPanelMeasureLateralArea.setMeasureStart();
            }
        } else if (cmdMsg.endsWith(InputPanelUtils.CMD_AREA_New)) {
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_NEW");//新建测量
            if (currentViewInputPanle instanceof CADInputPanelMeasureArea) {
                viewInputPanelMeasureArea.setMeasureStart();
            }
        } else if (cmdMsg.endsWith(InputPanelUtils.CMD_AREA_Undo)) {
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_UNDO");//撤销测量
        } else if (cmdMsg.endsWith(InputPanelUtils.CMD_PLINE_Close)) {
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_CLOSE");//闭合
        } else if (cmdMsg.endsWith(InputPanelUtils.CMD_PLINE_Line)) {
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_LINE");//直线
        } else if (cmdMsg.endsWith(InputPanelUtils.CMD_PLINE_Arc)) {
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_ARC");//弧线
        } else if (cmdMsg.endsWith(InputPanelUtils.CMD_PLINE_Undo)) {
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_UNDO");//撤销标注
        } else if (cmdMsg.endsWith(InputPanelUtils.CMD_SMARTPEN_Multi)) {
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_CONTINUOUS");//连续标注
        } else if (cmdMsg.endsWith(InputPanelUtils.CMD_SMARTPEN_Single)) {
            CAD_setUmengDataAnalysis("CALL_KEYWORDS_SINGLE");//单个标注
        }
    }

    //底部信息状态栏上绘制工具和cad工具的状态切换
    private void dealWithInputPanelTools(boolean state) {
        // While find results are showing, nothing changes, including mBoolToolsShow.
        if (layoutFindResultView.getVisibility() == View.VISIBLE) {
            return;
        }
        mBoolToolsShow = state;
        // Mode 0 shows the bottom menu and any other mode shows the main menus. Both hide branches
        // clear the same views.
        if (intCurrentOpenModeValue == 0) {
            if (state) {
                cmdTableMainMenus.setVisibility(View.INVISIBLE);
                layoutMenusNew.setVisibility(View.VISIBLE);
                // It is brought to the front so that overlapping views do not cover the shown
                // menu.
                layoutMenusNew.bringToFront();
                showChatView();
            } else {
                cmdTableMainMenus.setVisibility(View.INVISIBLE);
                layoutMenusNew.setVisibility(View.INVISIBLE);
                cmdTableEditItemList.setVisibility(View.INVISIBLE);
                quickCommendRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (state) {
                layoutMenusNew.setVisibility(View.INVISIBLE);
                cmdTableMainMenus.setVisibility(View.VISIBLE);
                cmdTableMainMenus.bringToFront();
                showChatView();
                finishMappingCommonWords(false);
            } else {
                cmdTableMainMenus.setVisibility(View.INVISIBLE);
                layoutMenusNew.setVisibility(View.INVISIBLE);
                cmdTableEditItemList.setVisibility(View.INVISIBLE);
                quickCommendRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    //删除聊天界面的所有消息和会话窗口
    private void deleteConversation() {
        // The body runs as a background task, and the event is posted back through x.task().post.
        x.task().run(() -> {
            if (mChatInfo != null && !TextUtils.isEmpty(mChatInfo.getId())) {
                // Local group info is deleted before the server call. The local conversation is
                // removed only when the server reports success.
                LocalRepository.deleteGroupInfo(mChatInfo.getId());
                LTConversationEntity weConversationEntity = LocalRepository.getLocalConversationByChatId(mChatInfo.getId());
                V2TIMManager.getConversationManager().deleteConversation(weConversationEntity.getConversationId(), new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess() {
                        LocalRepository.deleteConversation(mChatInfo.getId());
                        x.task().post(() -> EventBus.getDefault().post(new ChatEvent(3281187)));
                    }
                });
            }
        });
    }
}
