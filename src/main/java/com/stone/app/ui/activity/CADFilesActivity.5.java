package com.stone.app.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.MyCADView;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.BadgeView;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.MikyouCommonDialog;

/**
 * 工程实例的主文件
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    private Context mContext;
    public MyCADView m_MyCADView;
    public String m_OpenFilePath_Current = "";
    public boolean isNewFile = false;
    private PopupWindow popupWindowTopMenus = null;
    /**
     * Set only when Save is picked in the mode-change prompt, and cleared each time that prompt
     * opens.
     */
    public boolean boolOpenModeChangeNow = false;
    /**
     * 0 is view mode and 1 is edit mode; the layer menu offers editing commands only for 1. It
     * starts at 1.
     */
    public int intCurrentOpenModeValue = 1;
    private View cmdTableLayer = null;

    /**
     * 如果当前图进行了编辑操作，改变模式的提示
     *
     * @param ifSaveAs 是否是另存文件
     */
    private void changeOpenModeByEdit(boolean ifSaveAs) {
        boolOpenModeChangeNow = false;
        String string1 = "";
        // Mode 0 is view mode, so the prompt offers to switch to editing. Otherwise it is about
        // leaving edit mode, in a shorter wording when reached from Save As.
        if (intCurrentOpenModeValue == 0) {
            string1 = mContext.getString(R.string.cad_open_mode_look2edit);
        } else {
            if (ifSaveAs) {
                string1 = mContext.getString(R.string.cad_open_mode_edit2look_modify_simplify);
            } else {
                string1 = mContext.getString(R.string.cad_open_mode_edit2look_modify);
            }
        }

        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(this, R.layout.dialog_custom_vertical_button, mContext.getResources().getString(R.string.public_prompt), false);
        TextView textViewTipMsg = (TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewMessageShow);
        textViewTipMsg.setVisibility(View.VISIBLE);
        textViewTipMsg.setText(string1);

        // The layout's generic buttons 1 and 2 are hidden. Save and Save As take their places and
        // show only when their feature point is visible.
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1).setVisibility(View.GONE);
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the availability check, so a refused Save leaves
                // nothing on screen, and the mode and flag stay unchanged here.
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                if (checkFunctionPointAvailable("mcv_file_save_save")) {
                    // Only the Save path raises this flag before the save dialog opens, so the
                    // save flow can tell a mode switch is waiting. Save As, Don't Save and Cancel
                    // all leave it at the false set on entry.
                    boolOpenModeChangeNow = true;
                    saveDialog(true);//弹出保存对话框
                }
            }
        });
        if (checkFunctionPointShow("mcv_file_save_save")) {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save).setVisibility(View.VISIBLE);
            BadgeView textViewBadgeView = new BadgeView(this, m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_Save));
            textViewBadgeView.setHeight(20);
            textViewBadgeView.setWidth(20);
            textViewBadgeView.setBadgePosition(2);
            // The paid mark is the default and is swapped for the empty mark when the feature is
            // free. The badge is 20 by 20.
            textViewBadgeView.setBackgroundResource(R.drawable.vip_mark_pay);
            if (checkFunctionPointShowFree("mcv_file_save_save")) {
                textViewBadgeView.setBackgroundResource(R.drawable.vip_mark_null);
            }
            textViewBadgeView.setBadgePosition(2);
            textViewBadgeView.show();
        } else {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save).setVisibility(View.GONE);
        }

        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button2).setVisibility(View.GONE);
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_SaveAs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                if (checkFunctionPointAvailable("mcv_file_save_save_as")) {
                    CAD_setUmengDataAnalysis("CALL_CMD_EDITMODE_SAVEAS");
                    showDialogSaveAs();
                }
            }
        });
        if (checkFunctionPointShow("mcv_file_save_save_as")) {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_SaveAs).setVisibility(View.VISIBLE);
            BadgeView textViewBadgeView = new BadgeView(this, m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_SaveAs));
            textViewBadgeView.setHeight(20);
            textViewBadgeView.setWidth(20);
            textViewBadgeView.setBadgePosition(2);
            textViewBadgeView.setBackgroundResource(R.drawable.vip_mark_pay);
            if (checkFunctionPointShowFree("mcv_file_save_save_as")) {
                textViewBadgeView.setBackgroundResource(R.drawable.vip_mark_null);
            }
            textViewBadgeView.setBadgePosition(2);
            textViewBadgeView.show();
        } else {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_SaveAs).setVisibility(View.GONE);
        }
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save_Not).setVisibility(View.VISIBLE);
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Save_Not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                reloadFile();
            }
        });

        ((Button) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3)).setText(mContext.getString(R.string.cad_cancel));
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * 改变模式的调用过程
     */
    private void changeOpenModeDone(boolean ifSaveAs) {
        CAD_setUmengDataAnalysis("CALL_SWITCHBUTTON");
        hideToolbar();
        // In view mode the switch goes ahead with no save prompt.
        if (intCurrentOpenModeValue == 0) {//当前模式为查看模式
            changeOpenMode();
        } else {
            // Any running command is cancelled first, before the edit check and before any dialog
            // that follows.
            runCommandKeyWordCancel();
            if (isUpdateNow()) {//如果当前图进行了编辑操作，则开始处理
                changeOpenModeByEdit(ifSaveAs);
            } else {
                // A new, unedited file still goes to the save dialog, but with false, so no mode
                // switch is marked as pending.
                if (isNewFile) {//文件是新创建的后处理
                    saveDialog(false);//弹出保存对话框
                } else {
                    // Save As on an unedited file only refreshes the UI for the current mode
                    // value; the mode itself is not switched.
                    if (ifSaveAs) {
                        changeOpenModeUI(intCurrentOpenModeValue);
                    } else {
                        changeOpenMode();
                    }
                }
            }
        }
        // Every branch reaches this, so the top menu closes whichever path was taken.
        if (popupWindowTopMenus != null) {
            popupWindowTopMenus.dismiss();
        }
    }

    /**
     * 检查是否显示图层操作命令菜单
     *
     * @return 显示的图层命令数量
     */
    private int checkLayerMenusShow() {
        int tempInt = 0;
        if (intCurrentOpenModeValue == 1 && checkFunctionPointShow("mcv_drawing_layer_new_layer")) {//新建图层
            // A null view counts as 2D, so the command can show before the view exists. New layer
            // and make current also need mode 1; close and close other need only the 2D check.
            if (m_MyCADView == null || !m_MyCADView.use3dView) {//三维模型时不显示新建命令
                tempInt++;
                findViewById(R.id.viewShowCmd_Layer_create).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Layer_create_padding).setVisibility(View.VISIBLE);
                if (checkFunctionPointShowFree("mcv_drawing_layer_new_layer")) {
                    ImageView imgVip = (ImageView) findViewById(R.id.imageViewLayerCreateVip);
                    imgVip.setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Layer_create).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Layer_create_padding).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.viewShowCmd_Layer_create).setVisibility(View.GONE);
            findViewById(R.id.viewShowCmd_Layer_create_padding).setVisibility(View.GONE);
        }
        // Layer list, previous and open all ignore both the open mode and the 3D state.
        if (checkFunctionPointShow("mcv_drawing_layer_layer_list")) {//图层列表
            tempInt++;
            findViewById(R.id.viewShowCmd_Layer_list).setVisibility(View.VISIBLE);
            findViewById(R.id.viewShowCmd_Layer_list_padding).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_drawing_layer_layer_list")) {
                ImageView imgVip = (ImageView) findViewById(R.id.imageViewLayerListVip);
                imgVip.setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewShowCmd_Layer_list).setVisibility(View.GONE);
            findViewById(R.id.viewShowCmd_Layer_list_padding).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_drawing_layer_layer_off")) {//关闭图层
            if (m_MyCADView == null || !m_MyCADView.use3dView) {//三维模型时不显示该命令
                tempInt++;
                findViewById(R.id.viewShowCmd_Layer_close).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Layer_close_padding).setVisibility(View.VISIBLE);
                if (checkFunctionPointShowFree("mcv_drawing_layer_layer_off")) {
                    ImageView imgVip = (ImageView) findViewById(R.id.imageViewLayerVip);
                    imgVip.setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Layer_close).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Layer_close_padding).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.viewShowCmd_Layer_close).setVisibility(View.GONE);
            findViewById(R.id.viewShowCmd_Layer_close_padding).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_drawing_layer_off_other_layer")) {//关闭其他图层
            if (m_MyCADView == null || !m_MyCADView.use3dView) {//三维模型时不显示该命令
                tempInt++;
                findViewById(R.id.viewShowCmd_Layer_close_other).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Layer_close_other_padding).setVisibility(View.VISIBLE);
                if (checkFunctionPointShowFree("mcv_drawing_layer_off_other_layer")) {
                    ImageView imgVip = (ImageView) findViewById(R.id.imageViewLayerCloseOtherVip);
                    imgVip.setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Layer_close_other).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Layer_close_other_padding).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.viewShowCmd_Layer_close_other).setVisibility(View.GONE);
            findViewById(R.id.viewShowCmd_Layer_close_other_padding).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_drawing_layer_layer_previous")) {//回到前一个图层
            tempInt++;
            findViewById(R.id.viewShowCmd_Layer_previous).setVisibility(View.VISIBLE);
            findViewById(R.id.viewShowCmd_Layer_previous_padding).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_drawing_layer_layer_previous")) {
                ImageView imgVip = (ImageView) findViewById(R.id.imageViewLayerPreviousVip);
                imgVip.setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewShowCmd_Layer_previous).setVisibility(View.GONE);
            findViewById(R.id.viewShowCmd_Layer_previous_padding).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_drawing_layer_turn_all_layer_on")) {//打开全部图层
            tempInt++;
            findViewById(R.id.viewShowCmd_Layer_open_all).setVisibility(View.VISIBLE);
            findViewById(R.id.viewShowCmd_Layer_open_all_padding).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_drawing_layer_turn_all_layer_on")) {
                ImageView imgVip = (ImageView) findViewById(R.id.imageViewLayerOpenAllVip);
                imgVip.setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewShowCmd_Layer_open_all).setVisibility(View.GONE);
            findViewById(R.id.viewShowCmd_Layer_open_all_padding).setVisibility(View.GONE);
        }
        if (intCurrentOpenModeValue == 1 && checkFunctionPointShow("mcv_drawing_layer_make_layer_current")) {//设置为当前图层
            if (m_MyCADView == null || !m_MyCADView.use3dView) {//三维模型时不显示该命令
                tempInt++;
                findViewById(R.id.viewShowCmd_Layer_current).setVisibility(View.VISIBLE);
                findViewById(R.id.viewShowCmd_Layer_current_padding).setVisibility(View.VISIBLE);
                if (checkFunctionPointShowFree("mcv_drawing_layer_make_layer_current")) {
                    ImageView imgVip = (ImageView) findViewById(R.id.imageViewLayerCurrentVip);
                    imgVip.setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewShowCmd_Layer_current).setVisibility(View.GONE);
                findViewById(R.id.viewShowCmd_Layer_current_padding).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.viewShowCmd_Layer_current).setVisibility(View.GONE);
            findViewById(R.id.viewShowCmd_Layer_current_padding).setVisibility(View.GONE);
        }
        // If any layer command is visible, both bottom-bar entries, Layer and New Layer, stay
        // visible with their padding views.
        if (tempInt > 0) {
            //显示下栏“图层”“新建图层”命令
            findViewById(R.id.imageButtonCmd_layer).setVisibility(View.VISIBLE);
            findViewById(R.id.imageButtonCmd_layer_padding).setVisibility(View.VISIBLE);
            findViewById(R.id.imageButtonCmd_new_layer).setVisibility(View.VISIBLE);
            findViewById(R.id.imageButtonCmd_new_layer_padding).setVisibility(View.VISIBLE);
        } else {
            //隐藏下栏“图层”“新建图层”命令
            findViewById(R.id.imageButtonCmd_layer).setVisibility(View.GONE);
            findViewById(R.id.imageButtonCmd_layer_padding).setVisibility(View.GONE);
            findViewById(R.id.imageButtonCmd_new_layer).setVisibility(View.GONE);
            findViewById(R.id.imageButtonCmd_new_layer_padding).setVisibility(View.GONE);
            // With no layer command visible, the whole layer table is hidden too. cmdTableLayer
            // starts null, so it must be assigned before this branch can run.
            cmdTableLayer.setVisibility(View.GONE);
        }
        // Counts the visible layer commands, from 0 to 6. Each command's padding view is toggled
        // together with it.
        return tempInt;
    }

    /**
     * 检测是否需要提示输入文件,如果当前文件为系统软件内部文件,就要将保存命令变成另存为命令
     *
     * @return 返回真则为外部文件，false则为系统软件内部文件
     */
    private boolean checkNoteInfoUseableByTempFile() {
        // The match is on the prefix of the file's parent directory, against the app temp path or
        // the app system path. Such files get a Save As prompt and the method returns false; any
        // other file returns true with no dialog.
        if (GCFileUtils.getFilePathOfParent(m_OpenFilePath_Current).startsWith(ApplicationStone.getInstance().getAppTempPath()) || GCFileUtils.getFilePathOfParent(m_OpenFilePath_Current).startsWith(ApplicationStone.getInstance().getAppSystemPath())) {
            //系统软件内部文件,就要将保存命令变成另存为命令
            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.cad_cmd_note_tips1), "", mContext.getString(R.string.save), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    //打开另存为对话框
                    showDialogSaveAs();
                }

                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                }
            });
            m_MikyouCommonDialog_Public_Current.showDialog();
            // The plain OK button is hidden and the VIP frame stands in for it, so saving from
            // here goes through the availability check on that frame.
            m_MikyouCommonDialog_Public_Current.getParentView().findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            if (checkFunctionPointShow("mcv_file_save_save")) {
                m_MikyouCommonDialog_Public_Current.getParentView().findViewById(R.id.frameLayoutVipDialogOk).setVisibility(View.VISIBLE);
                ((TextView) m_MikyouCommonDialog_Public_Current.getParentView().findViewById(R.id.textViewVipDialogOk)).setText(mContext.getString(R.string.save));
                BadgeView textViewBadgeView = new BadgeView(this, m_MikyouCommonDialog_Public_Current.getParentView().findViewById(R.id.textViewVipDialogOk));
                textViewBadgeView.setHeight(20);
                textViewBadgeView.setWidth(20);
                textViewBadgeView.setBadgePosition(2);
                textViewBadgeView.setBackgroundResource(R.drawable.vip_mark_pay);
                if (checkFunctionPointShowFree("mcv_file_save_save")) {
                    textViewBadgeView.setBackgroundResource(R.drawable.vip_mark_null);
                }
                textViewBadgeView.setBadgePosition(2);
                textViewBadgeView.show();
            } else {
                m_MikyouCommonDialog_Public_Current.getParentView().findViewById(R.id.frameLayoutVipDialogOk).setVisibility(View.GONE);
            }
            m_MikyouCommonDialog_Public_Current.getParentView().findViewById(R.id.frameLayoutVipDialogOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the mode-change prompt, this dialog only closes when the check
                    // passes; otherwise it stays open.
                    if (checkFunctionPointAvailable("mcv_file_save_save")) {
                        m_MikyouCommonDialog_Public_Current.dismissDialog();
                        showDialogSaveAs();
                    }
                }
            });
            return false;
        } else {
            return true;
        }

    }
}
