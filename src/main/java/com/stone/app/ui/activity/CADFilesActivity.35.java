package com.stone.app.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import com.caltedex.android.R;
import com.rensabex.MyCADView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsCAD_NoteImageList;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.List;

public class CADFilesActivity extends BaseActivity
        implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    private Context mContext;

    public String openFileFromKey = "";
    public String m_OpenFilePath_OutApp = "", m_OpenFilePath_InApp = "",
            m_OpenFilePath_Current = "";

    public boolean isAppInOrOut = false;
    public boolean isNewFile = false; //是否新的文件
    public boolean isOcfFile = false; //是否OCF文件，默认为非ocf文件
    public boolean isloadOk = false; //文件是否加载完成

    //是否显示软件启动页
    private boolean boolShowSplash = false;
    //当前打开文件的打开模式
    public int intCurrentOpenModeValue = 1;

    public MyCADView m_MyCADView;

    private View cmdTableNote = null;
    private int intEditVIPType = 0;

    private PopupWindowsCAD_NoteImageList mPopupWindowsCAD_NoteImageShow;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Old,
            m_CADNoteImageList_Add,
            m_CADNoteImageList_Delete,
            m_CADNoteImageList_ShowNow;
    /**
     * intNoteImageEditIndex is -1 when no item is being replaced; otherwise it is the position
     * chosen through onPopupEditItem.
     */
    private int intNoteImageEditStatus, intNoteImageEditIndex;
    private boolean isNoteImageEditStatus;

    private void showNoteImageView(View view, List<CADNoteInfoChildFile> listCADFiles, int intExtendCountLeft) {
        GCLogUtils.d("NoteTest1 show=", CADNoteInfoUtils.getCADNoteInfoListAll(m_OpenFilePath_Current));
        // The popup is built only once. On later calls listCADFiles and intExtendCountLeft are
        // ignored and only the current fields are pushed through refreshData.
        if (mPopupWindowsCAD_NoteImageShow == null) {
            mPopupWindowsCAD_NoteImageShow = new PopupWindowsCAD_NoteImageList(mContext, view, listCADFiles, intExtendCountLeft);
            mPopupWindowsCAD_NoteImageShow.setPopupSelect(new PopupWindowsCAD_NoteImageList.PopupNoteImageItemInterface() {
                @Override
                public void onPopupButtonClick(View view, int childId, int intCurrentCount) {
                    // Any button click ends a pending replace, so a picture picked after "add" is
                    // appended rather than replacing the item last chosen for editing.
                    intNoteImageEditIndex = -1;
                    if (childId == 0) {
                        mPopupWindowsCAD_NoteImageShow.close();
                    } else if (childId == 1) {
                        // The picker is capped at the free slots left. For example, a limit of 9
                        // with 3 images shown lets the user pick at most 6 more.
                        notePictureSelect(PopupWindowsCAD_NoteImageList.NOTEPICTUREMAX - intCurrentCount);
                    } else if (childId == 2) { //提交
                        GCLogUtils.d("NoteTest2 isNoteImageEditStatus=", isNoteImageEditStatus);
                        // Pictures and comments are written back only after a delete has marked
                        // the set as edited; otherwise the keyword command is cancelled and
                        // nothing is written.
                        if (isNoteImageEditStatus) {
                            // Deletions are sent first, then edits to existing entries by
                            // position, then appends, so appended images never take an index that
                            // an existing entry is written to.
                            if (m_CADNoteImageList_Delete != null && m_CADNoteImageList_Delete.size() > 0) {
                                for (CADNoteInfoChildFile noteInfoChildFile : m_CADNoteImageList_Delete) {
                                    ApplicationStone.getInstance().getJNIMethodCall().RomeveNotePicturePath(noteInfoChildFile.getPath());
                                }
                            }
                            if (m_CADNoteImageList_Old != null && m_CADNoteImageList_Old.size() > 0) {
                                int intIndex = 0;
                                // intIndex counts every entry of the old list, unchanged ones
                                // included, so the index passed below is the entry's position in
                                // that list and not a count of edits.
                                for (CADNoteInfoChildFile noteInfoChildFile : m_CADNoteImageList_Old) {
                                    if (noteInfoChildFile.isEditImagePath()) {
                                        ApplicationStone.getInstance().getJNIMethodCall().SetNotePicturePath(noteInfoChildFile.getPath(), intIndex);
                                    }
                                    if (noteInfoChildFile.isEditImageContent()) {
                                        ApplicationStone.getInstance().getJNIMethodCall().SetNotePictureComment(noteInfoChildFile.getPath(), noteInfoChildFile.getComment());
                                    }
                                    intIndex++;
                                }
                            }
                            if (m_CADNoteImageList_Add != null && m_CADNoteImageList_Add.size() > 0) {
                                // 新增的图片以 -1 追加
                                for (CADNoteInfoChildFile noteInfoChildFile : m_CADNoteImageList_Add) {
                                    // An index of -1 appends the picture instead of overwriting a
                                    // slot, so new images always land after the existing ones.
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNotePicturePath(noteInfoChildFile.getPath(), -1);
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNotePictureComment(noteInfoChildFile.getPath(), noteInfoChildFile.getComment());
                                }
                            }
                            // This closes the running keyword command once all picture changes
                            // have been sent.
                            ApplicationStone.getInstance().getJNIMethodCall().OnFinishKeyWord();
                        } else {
                            ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
                        }
                        // The edit flag is cleared before closing, so a later submit with no new
                        // delete cancels instead of committing again.
                        isNoteImageEditStatus = false;
                        mPopupWindowsCAD_NoteImageShow.close();
                        GCLogUtils.d("NoteTest2 submit=", CADNoteInfoUtils.getCADNoteInfoListAll(m_OpenFilePath_Current));
                    }
                }

                @Override
                public void onPopupDeleteItem(View view, int position) {
                    // Deleting marks the set as edited. The view is refreshed from
                    // m_CADNoteImageList_ShowNow, which deleteNoteImage is expected to update.
                    isNoteImageEditStatus = true;
                    intNoteImageEditIndex = -1;
                    deleteNoteImage(position);
                    mPopupWindowsCAD_NoteImageShow.refreshData(m_CADNoteImageList_ShowNow, intNoteImageEditStatus);
                }

                @Override
                public void onPopupEditItem(View view, int position) {
                    // The position is kept so the single picture picked next replaces this item.
                    // It is reset to -1 on the next button click or delete.
                    intNoteImageEditIndex = position;
                    notePictureSelect(1);
                }

                @Override
                public void onDismiss() {
                    // Fresh empty lists, not null, are used so the next session starts with no
                    // pending adds, deletes or edits, and later size checks stay valid.
                    isNoteImageEditStatus = false;
                    m_CADNoteImageList_ShowNow = new ArrayList<>();
                    m_CADNoteImageList_Old = new ArrayList<>();
                    m_CADNoteImageList_Add = new ArrayList<>();
                    m_CADNoteImageList_Delete = new ArrayList<>();
                }
            });
        } else {
            mPopupWindowsCAD_NoteImageShow.refreshData(m_CADNoteImageList_ShowNow, intNoteImageEditStatus);
        }
        mPopupWindowsCAD_NoteImageShow.show();
        // The list is refreshed again 200 ms after show, using whatever the fields hold then, so
        // data assigned just after this call still reaches the popup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindowsCAD_NoteImageShow.refreshData(m_CADNoteImageList_ShowNow, intNoteImageEditStatus);
            }
        }, 200);
    }

    private void showNoteMenus() {
        // The edit status is reset on both open and close of the note menu.
        intNoteImageEditStatus = 0;
        if (cmdTableNote.getVisibility() == View.VISIBLE) {
            // Hiding is animated first and the view becomes GONE only when the animation ends, so
            // it stays visible while it slides out.
            GCAnimationsUtils.startTranslationYAnimation(cmdTableNote, 0, 1,
                    new GCAnimationsUtils.AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd() {
                            cmdTableNote.setVisibility(View.GONE);
                        }
                    });
            // Closing the menu also clears the pending down point and cancels the running keyword
            // command.
            m_MyCADView.setDowmPoint(false);
            runCommandKeyWordCancel();
        } else {
            checkNoteMenusShow();
            // Open mode 0 logs the view event; any other mode logs the edit event.
            if (intCurrentOpenModeValue == 0) {
                CAD_setUmengDataAnalysis("CMD_NOTE_VIEW");
            } else {
                CAD_setUmengDataAnalysis("CMD_NOTE_EDIT");
            }
            //隐藏工具条
            hideToolbar();
            GCAnimationsUtils.startTranslationYAnimation(cmdTableNote, 1, 0, null);
            cmdTableNote.setVisibility(View.VISIBLE);
        }
    }

    private void showNoteMenusByChangeOpenMode() {
        String title = mContext.getString(R.string.cad_cmd_note_tips);
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.public_prompt), title,
                mContext.getString(R.string.cad_cmd_note_tips_go),
                mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        // The input panel and keyword command are cancelled before the mode
                        // switch, so no half-finished command survives it.
                        runCommandInputPanelCancel();
                        runCommandKeyWordCancel();
                        changeOpenModeDone(true);
                        CAD_setUmengDataAnalysis("CMD_NOTE_EDITTOVIEW_OK");
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                        CAD_setUmengDataAnalysis("CMD_NOTE_EDITTOVIEW_CANCEL");
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    private void showOpenMode() {
        GCLogUtils.d("开图问题排查 showOpenMode");
        // Nothing is opened while the splash is shown.
        if (boolShowSplash) {
            return;
        }
        try {
            // Files opened from "chat" always use mode 0, before any type check.
            if ("chat".equalsIgnoreCase(openFileFromKey)) {
                openFileByOpenMode(0);
            } else if ((isAppInOrOut && ApplicationStone.getInstance().isSupportFileType_Read(m_OpenFilePath_InApp))
                    || !isAppInOrOut && ApplicationStone.getInstance().isSupportFileType_Read(m_OpenFilePath_OutApp)) { //只读格式直接阅览
                isOcfFile = true; //判断是否是ocf文件
                GCLogUtils.d("开图问题排查 showOpenMode 0");
                openFileByOpenMode(0);
            } else {
                isOcfFile = false; //判断是否是ocf文件
                // The mode dialog is skipped when the stored preference says so, when the file has
                // already loaded, or when it is a new file.
                if (AppSharedPreferences.getInstance().getOpenFileModeDialog() //下次不再提醒
                        || isloadOk //文件是否加载完成
                        || isNewFile//是否新的文件
                ) {
                    // New files always open in mode 1 and ignore the stored mode.
                    if (isNewFile) { //是否新的文件
                        GCLogUtils.d("开图问题排查 showOpenMode 1");
                        openFileByOpenMode(1);
                    } else {
                        GCLogUtils.d("开图问题排查 showOpenMode AppSharedPreferences.getInstance().getOpenFileMode()");
                        openFileByOpenMode(AppSharedPreferences.getInstance().getOpenFileMode());
                    }
                } else {
                    GCLogUtils.d("开图问题排查 showOpenMode showDialogOpenFileMode()");
                    showDialogOpenFileMode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOpenModeMergeSelect(int mode) {
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(this,
                R.layout.dialog_custom_vertical_button, mContext.getResources().getString(R.string.public_prompt), false);
        TextView textViewMessageShow = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewMessageShow);
        textViewMessageShow.setVisibility(View.VISIBLE);

        // Mode 0 offers three choices. They map to SetSelectionPickFirst 2 (notes), 1 (entities)
        // and 0 (cancel).
        if (mode == 0) {// 全选
            textViewMessageShow.setText(getResources().getString(R.string.cad_open_mode_marge_title_all));
            Button btn1 = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1);
            btn1.setText(mContext.getString(R.string.cad_open_mode_marge_note));
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUmengDataAnalysis("Gstarcad_Statistics_Seletction_Dialogbox_Both", "仅选择批注");
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                    ApplicationStone.getInstance().getJNIMethodCall().SetSelectionPickFirst(2);
                }
            });
            Button btn2 = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button2);
            btn2.setText(mContext.getString(R.string.cad_open_mode_marge_model));
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUmengDataAnalysis("Gstarcad_Statistics_Seletction_Dialogbox_Both", "仅选择实体");
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                    ApplicationStone.getInstance().getJNIMethodCall().SetSelectionPickFirst(1);
                }
            });
            Button btn3 = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3);
            btn3.setText(mContext.getString(R.string.cad_cancel));
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUmengDataAnalysis("Gstarcad_Statistics_Seletction_Dialogbox_Both", "取消");
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                    ApplicationStone.getInstance().getJNIMethodCall().SetSelectionPickFirst(0);
                }
            });
            m_MikyouCommonDialog_Public_Current.showDialog();
        } else { // 单选实体还是批注
            // The "no remind" flag is stored per mode, under keys like
            // "showOpenModeMergeSelect=1". Once it is true, this dialog is never shown again for
            // that mode.
            if (AppSharedPreferences.getInstance().getBooleanValue("showOpenModeMergeSelect" + "=" + mode, false)) {
                return;
            }
            // For single modes only button 3 stays. Modes other than 1 and 2 keep the layout's
            // default message text.
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1).setVisibility(View.GONE);
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button2).setVisibility(View.GONE);
            if (mode == 1) {
                textViewMessageShow.setText(getResources().getString(R.string.cad_open_mode_marge_title_model));
            } else if (mode == 2) {
                textViewMessageShow.setText(getResources().getString(R.string.cad_open_mode_marge_title_note));
            }
            AppCompatCheckBox checkBoxNoRemindModeMarge = (AppCompatCheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxNoRemindModeMarge);
            checkBoxNoRemindModeMarge.setVisibility(View.VISIBLE);

            Button btn3 = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3);
            btn3.setText(mContext.getString(R.string.guide_view_tips_close));
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == 1) {
                        setUmengDataAnalysis("Gstarcad_Statistics_Seletction_Dialogbox_Entity", checkBoxNoRemindModeMarge.isChecked() ? "不再提醒+我知道了" : "我知道了");
                    } else if (mode == 2) {
                        setUmengDataAnalysis("Gstarcad_Statistics_Seletction_Dialogbox_Annotation", checkBoxNoRemindModeMarge.isChecked() ? "不再提醒+我知道了" : "我知道了");
                    }
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                    // The checkbox state is saved on every close, so closing with it unchecked
                    // writes false.
                    AppSharedPreferences.getInstance().setBooleanValue("showOpenModeMergeSelect" + "=" + mode, checkBoxNoRemindModeMarge.isChecked());
                }
            });
            m_MikyouCommonDialog_Public_Current.showDialog();
        }
    }

    private CheckBox checkBoxInputPanel_EditVIP_Setting;
    private View layoutEditVIPPanelView, viewEditVIPSettingTrim, viewEditVIPSettingOffset, viewEditVIPSettingFillet;

    private void showOrHideVIPSettting(boolean isCheck) {
        // Hiding rotates the toggle back from 180 to 0 and sets the panel to GONE only after the
        // slide ends. Showing does the reverse and makes the panel visible at once.
        if (isCheck == false) {
            GCAnimationsUtils.startRotateAnimation(checkBoxInputPanel_EditVIP_Setting, 180, 0);
            GCAnimationsUtils.startTranslationYAnimation(layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView), 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd() {
                    layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
                }
            });
        } else {
            GCAnimationsUtils.startRotateAnimation(checkBoxInputPanel_EditVIP_Setting, 0, 180);
            GCAnimationsUtils.startTranslationYAnimation(layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView), 1, 0, null);
            layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.VISIBLE);
            // Types 1 and 2 show the trim settings, 3 shows offset, and 4 and 5 show fillet. Any
            // other value hides all three.
            switch (intEditVIPType) {
                case 1:
                case 2:
                    viewEditVIPSettingTrim.setVisibility(View.VISIBLE);
                    viewEditVIPSettingOffset.setVisibility(View.GONE);
                    viewEditVIPSettingFillet.setVisibility(View.GONE);
                    break;
                case 3:
                    viewEditVIPSettingTrim.setVisibility(View.GONE);
                    viewEditVIPSettingOffset.setVisibility(View.VISIBLE);
                    viewEditVIPSettingFillet.setVisibility(View.GONE);
                    break;
                case 4:
                case 5:
                    viewEditVIPSettingTrim.setVisibility(View.GONE);
                    viewEditVIPSettingOffset.setVisibility(View.GONE);
                    viewEditVIPSettingFillet.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewEditVIPSettingTrim.setVisibility(View.GONE);
                    viewEditVIPSettingOffset.setVisibility(View.GONE);
                    viewEditVIPSettingFillet.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private List<QuickCommendModel> quickCommendList;
    private QuickCommendAdapter quickCommendAdapter;

    private void showQuickCommandViewChange(int position) {
        String quickCommend_Title = mContext.getString(R.string.cad_cmd_quick_command_add_tips);
        String quickCommend_BtnTitle = mContext.getString(R.string.cad_cmd_quick_command_add);
        // A permanent command is offered for removal, and any other command for adding. The dialog
        // text and logged event follow the same choice.
        if (quickCommendList.get(position).isPermanent()) {
            quickCommend_Title = mContext.getString(R.string.cad_cmd_quick_command_remove_tips);
            quickCommend_BtnTitle = mContext.getString(R.string.cad_cmd_quick_command_remove);
            setUmengDataAnalysis("QUICK_COMMAND_STAY", "QUICK_COMMAND_LONG_PRESS", "QUICK_COMMAND_REMOVE");
        } else {
            setUmengDataAnalysis("QUICK_COMMAND_STAY", "QUICK_COMMAND_LONG_PRESS", "QUICK_COMMAND_STAY");
        }
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt),
                quickCommend_Title, quickCommend_BtnTitle, mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        if (quickCommendList.get(position).isPermanent()) {
                            // The entry is removed by its position in the list as it was shown
                            // when the dialog opened.
                            AppSharedPreferences.getInstance().removeQuickCommend_Permanent(mContext, intCurrentOpenModeValue, position);
                        } else {
                            AppSharedPreferences.getInstance().saveQuickCommend_Permanent(mContext, quickCommendList.get(position), intCurrentOpenModeValue);
                        }
                        // The list is reloaded from preferences after the change, so
                        // quickCommendList and the stored data stay in step.
                        quickCommendList = AppSharedPreferences.getInstance().getQuickCommendListShowData(intCurrentOpenModeValue, mContext);
                        // When expanded the adapter shows the whole list. When collapsed it takes
                        // the adapter's own shorter list.
                        if (quickCommendAdapter.getOpenStatus()) {// 展开状态
                            quickCommendAdapter.replaceAll(quickCommendList);
                        } else {// 收起状态
                            quickCommendAdapter.replaceAll(quickCommendAdapter.getOpenQucikCommend());
                        }
                        showQuickCommend();
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

}
