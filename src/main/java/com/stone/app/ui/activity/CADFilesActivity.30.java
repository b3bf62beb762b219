package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.PopupWindowsCAD_ExportPDF;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Drawing screen for a CAD file. It keeps the native document handle, the open-file state and the
 * flags that drive the save, exit and note-upload dialogs. It also listens for soft keyboard
 * changes.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    public String openFileFromKey = "";
    public String m_OpenFilePath_Current = "";
    public boolean isNewFile = false;
    public boolean isOnlySaveDialog = false;
    private long m_iHelp = 0;
    public boolean boolExit_Save_Yes = false;
    public boolean isloadOk = false;
    public String strTipsMessageValue = "";
    private Context mContext;
    private MikyouCommonDialog m_MikyouCommonDialog_OPEN_NEW = null;
    private View cmdTableMainMenus = null;
    private View layoutEditVIPPanelView;
    private RecyclerView quickCommendRecyclerView;
    private View viewEditVIPSettingTrim, viewEditVIPSettingOffset, viewEditVIPSettingFillet;
    private View viewEditVipTrimPanel, viewEditVipOffsetPanel, viewEditVipFilletPanel, viewEditVipChamferPanel;
    private CheckBox checkBoxDimCoordCoordSet;
    private AutoResizeTextView textViewInputDimCoordX, textViewInputDimCoordY;
    private View viewDimCoord, viewDimCoordPointShow, viewDimCoordSetting;
    private EditText editTextDimCoordAngle;
    private ImageButton imageButtonDimCoordAngleSet;
    private ListView listViewClassListDimCoord;
    private PopupWindowsCAD_ExportPDF mPopupWindowsCAD_ExportPDF;
    private int selectedIndexDimCoord = -1;
    private boolean isNotShowExitDialog;
    public int intPanelInch;
    public boolean booleanPannelTypeYZ;

    private void showDialogForOutOpenEdit_No() {
        m_MikyouCommonDialog_OPEN_NEW = new MikyouCommonDialog(mContext, mContext.getString(R.string.cad_open_newfile_title), "", mContext.getString(R.string.open), mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        closeAllDialog();
                        // This must run before m_iHelp is zeroed, because the handle is passed to
                        // the native close and is lost once reset.
                        ApplicationStone.getInstance().getJNIMethodCall().CloseDocumented(m_iHelp);
                        m_iHelp = 0;
                        if (!"".equals(strTipsMessageValue)) {
                            strTipsMessageValue = "";
                        }
                        isloadOk = false;
                        getFileData_CAD();
                        showOpenMode();
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                    }
                });
        m_MikyouCommonDialog_OPEN_NEW.showDialog();
    }

    /**
     * Unlike the unedited variant, confirming here does not close the native document or reset
     * m_iHelp before reloading.
     */
    private void showDialogForOutOpenEdit_Yes() {
        m_MikyouCommonDialog_OPEN_NEW = new MikyouCommonDialog(mContext, mContext.getString(R.string.cad_open_newfile_title_edit), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        closeAllDialog();
                        if (!"".equals(strTipsMessageValue)) {
                            strTipsMessageValue = "";
                        }
                        // The load flag is cleared before the reload so the state reflects the
                        // file about to be opened.
                        isloadOk = false;
                        getFileData_CAD();
                        showOpenMode();
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                    }
                });
        m_MikyouCommonDialog_OPEN_NEW.showDialog();
    }

    private void showDialogOpenFileMode() {
        // The stored open mode is applied directly, and no choice is offered here.
        int openFileMode = AppSharedPreferences.getInstance().getOpenFileMode();
        openFileByOpenMode(openFileMode);
    }

    private void showDialogSaveAs() {
        try {
            // FileMoveActivity takes an array of paths, so the single current path is wrapped.
            // Request code 111 identifies this result when it comes back. A launch failure is only
            // printed.
            String[] pathArray = {m_OpenFilePath_Current};
            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", "save");
            intent.putExtra("filePathArray", pathArray);
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogSaveTo() {
        // If the shared dialog is already showing, it is left alone. A repeated tap then cannot
        // replace the reference that the open dialog's buttons dismiss.
        if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
            return;
        }
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(CADFilesActivity.this, R.layout.dialog_custom_vertical_button, mContext.getString(R.string.cad_filesavedlg), false);
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1).setVisibility(View.GONE);
        //覆盖保存
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                // Visibility (checkFunctionPointShow) and permission to run
                // (checkFunctionPointAvailable) are checked separately. A visible button can still
                // be blocked at tap time.
                if (checkFunctionPointAvailable("mcv_file_save_save")) {
                    saveDo(true, m_OpenFilePath_Current);
                }
            }
        });
        if (checkFunctionPointShow("mcv_file_save_save")) {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save).setVisibility(View.VISIBLE);
            // The badge shows the pay mark by default and switches to the null mark when the
            // feature is free.
            BadgeView badgeV = new BadgeView(CADFilesActivity.this, m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_Save));
            badgeV.setHeight(20);
            badgeV.setWidth(20);
            badgeV.setBadgePosition(2);
            badgeV.setBackgroundResource(R.drawable.vip_mark_pay);
            if (checkFunctionPointShowFree("mcv_file_save_save")) {
                badgeV.setBackgroundResource(R.drawable.vip_mark_null);
            }
            badgeV.setBadgePosition(2);
            badgeV.show();
        } else {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save).setVisibility(View.GONE);
        }
        //另存为
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button2).setVisibility(View.GONE);
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_SaveAs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                if (checkFunctionPointAvailable("mcv_file_save_save_as")) {
                    showDialogSaveAs();
                }
            }
        });
        if (checkFunctionPointShow("mcv_file_save_save_as")) {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_SaveAs).setVisibility(View.VISIBLE);
            BadgeView badgeV = new BadgeView(CADFilesActivity.this, m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_SaveAs));
            badgeV.setHeight(20);
            badgeV.setWidth(20);
            badgeV.setBadgePosition(2);
            badgeV.setBackgroundResource(R.drawable.vip_mark_pay);
            if (checkFunctionPointShowFree("mcv_file_save_save_as")) {
                badgeV.setBackgroundResource(R.drawable.vip_mark_null);
            }
            badgeV.setBadgePosition(2);
            badgeV.show();
        } else {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_SaveAs).setVisibility(View.GONE);
        }
        //输出PDF
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_PDF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                if (checkFunctionPointAvailable("mcv_drawing_export_pdf")) {
                    // Any existing export popup is closed and released before the native export
                    // command runs.
                    if (mPopupWindowsCAD_ExportPDF != null) {
                        mPopupWindowsCAD_ExportPDF.close();
                        mPopupWindowsCAD_ExportPDF = null;
                    }
                    ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_EXPORTPDF");
                }
            }
        });
        // The PDF option stays hidden when isOnlySaveDialog is set, even if the feature point
        // would show it.
        if (checkFunctionPointShow("mcv_drawing_export_pdf") && !isOnlySaveDialog) {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_PDF).setVisibility(View.VISIBLE);
            String localUploadText = mContext.getString(R.string.cad_exit_save_no_pdf);
            if (isUpdateNow()) {
                localUploadText = mContext.getString(R.string.cad_exit_save_yes_pdf);
            }
            ((TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_PDF)).setText(localUploadText);
            BadgeView badgeV = new BadgeView(CADFilesActivity.this, m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_PDF));
            badgeV.setHeight(20);
            badgeV.setWidth(20);
            badgeV.setBadgePosition(2);
            badgeV.setBackgroundResource(R.drawable.vip_mark_pay);
            if (checkFunctionPointShowFree("mcv_drawing_export_pdf")) {
                badgeV.setBackgroundResource(R.drawable.vip_mark_null);
            }
            badgeV.setBadgePosition(2);
            badgeV.show();
        } else {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_PDF).setVisibility(View.GONE);
        }
        //取消
        ((Button) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3)).setText(mContext.getString(R.string.cancel));
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                // Cancelling clears boolExit_Save_Yes, so the flag is false after the user backs
                // out.
                boolExit_Save_Yes = false;
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * The upload prompt is skipped for new files, unmodified notes, and files opened from cloud or
     * chat. In those cases the activity exits directly or shows the exit dialog, depending on
     * isNotShowExitDialog.
     */
    private void showDialogUploadNoteTips_Local() {
        if (isNewFile || !ApplicationStone.getInstance().getJNIMethodCall().IsNoteFileModify() || "cloud".equalsIgnoreCase(openFileFromKey) || "chat".equalsIgnoreCase(openFileFromKey)) {
            if (isNotShowExitDialog) {
                exit();
            } else {
                showExitDialog();
            }
            return;
        }
        // The user can opt out of this prompt through the checkbox below, and the choice is
        // remembered.
        if (AppSharedPreferences.getInstance().getBooleanValue("Local_File_NoteInfo_Upload_Tips", false)) {
            if (isNotShowExitDialog) {
                exit();
            } else {
                showExitDialog();
            }
            return;
        }
        // The listener callbacks are empty. All actions come from the buttons wired up below.
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(CADFilesActivity.this, R.layout.dialog_custom_note_upload, mContext.getString(R.string.cad_cmd_note_upload_title), false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    }
                });

        ((TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewNoteUploadHelp)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((CheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxNoteUploadShowMode)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The opt-out is saved as soon as the box is toggled, whichever button is pressed
                // afterwards.
                AppSharedPreferences.getInstance().setBooleanValue("Local_File_NoteInfo_Upload_Tips", isChecked);
            }
        });
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewNoteUploadHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentHelp = new Intent(mContext, WebViewActivity.class);
                intentHelp.putExtra("title", getString(R.string.detail));
                intentHelp.putExtra("url", NewBaseAPI.getCADNote_Help());
                intentHelp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentHelp);
            }
        });
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogNoteUploadCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                exit();
            }

        });
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogNoteUploadDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upload requires login. Without it, the dialog stays open and the login page is
                // shown. With it, exit() runs first, then the upload screen gets a one-element
                // path array built from the current file.
                if (checkUserLogin()) {
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                    exit();
                    List<String> pathList = new ArrayList<>();
                    pathList.add(m_OpenFilePath_Current);
                    Intent intentUpload = new Intent(mContext, FileUploadMyCloudActivity.class);
                    intentUpload.putExtra("file_operation_type", mContext.getString(R.string.upload));
                    intentUpload.putExtra("filePathArray", pathList.toArray(new String[pathList.size()]));
                    startActivity(intentUpload);
                } else {
                    gotoLoginPage();
                }
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
    }

    private void showDimcoordShow() {
        // Only LUNITS values 3 and 4 set booleanPannelTypeYZ.
        intPanelInch = InputPanelUtils.getDrawingSystemValue("LUNITS");
        booleanPannelTypeYZ = intPanelInch == 3 || intPanelInch == 4;
        // A value of -1 means no coordinate system was chosen, so the list and native setting are
        // left unchanged.
        if (selectedIndexDimCoord >= 0) {
            listViewClassListDimCoord.setItemChecked(selectedIndexDimCoord, true);
            ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdCoordinateSystem(selectedIndexDimCoord);
        }
        // The preference show_labelcoord_real_value (default 3) drives two settings. Values above
        // 3 select convert mode 1, and the precision is capped at 3. Stored 5 gives mode 1 with
        // precision 3, stored 2 gives mode 0 with precision 2, and the default gives mode 0 with
        // precision 3.
        ApplicationStone.getInstance().getJNIMethodCall().SetMeasureConvetMode(AppSharedPreferences.getInstance().getIntValue("show_labelcoord_real_value", 3) > 3 ? 1 : 0);
        ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdSetLuprec(Math.min(AppSharedPreferences.getInstance().getIntValue("show_labelcoord_real_value", 3), 3));
        ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdSwapXY(AppSharedPreferences.getInstance().getBooleanValue("change_labelcoord_real_x_y_value", false));

        // Only the two input fields are null-checked. Every other view used below must already be
        // bound before this method is called.
        if (textViewInputDimCoordX != null) {
            textViewInputDimCoordX.setText("");
        }
        if (textViewInputDimCoordY != null) {
            textViewInputDimCoordY.setText("");
        }

        GCAnimationsUtils.startTranslationYAnimation(layoutEditVIPPanelView, 1, 0, null);
        layoutEditVIPPanelView.setVisibility(View.VISIBLE);
        // The main menu and quick command list are hidden while the panel is shown.
        cmdTableMainMenus.setVisibility(View.GONE);
        quickCommendRecyclerView.setVisibility(View.GONE);
        GCViewUtils.setViewEnabled(editTextDimCoordAngle, true);
        GCViewUtils.setViewEnabled(imageButtonDimCoordAngleSet, true);
        viewDimCoord.setVisibility(View.VISIBLE);
        viewDimCoordPointShow.setVisibility(View.VISIBLE);
        viewDimCoordSetting.setVisibility(View.GONE);

        // All other edit tool panels are hidden so only the coordinate dimension panel is visible.
        viewEditVIPSettingTrim.setVisibility(View.GONE);
        viewEditVipTrimPanel.setVisibility(View.GONE);
        viewEditVIPSettingOffset.setVisibility(View.GONE);
        viewEditVipOffsetPanel.setVisibility(View.GONE);
        viewEditVIPSettingFillet.setVisibility(View.GONE);
        viewEditVipFilletPanel.setVisibility(View.GONE);
        viewEditVipChamferPanel.setVisibility(View.GONE);
        layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
        layoutEditVIPPanelView.findViewById(R.id.checkBoxInputPanel_EditVIP_Setting_Switch).setVisibility(View.GONE);
        // Each time the panel opens, the coordinate-setting checkbox is reset to off, and the data
        // is reloaded with false.
        checkBoxDimCoordCoordSet.setChecked(false);
        loadDimCoordData(false);
    }

}
