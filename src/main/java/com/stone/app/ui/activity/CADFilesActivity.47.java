package com.stone.app.ui.activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.core.util.Consumer;
import androidx.window.embedding.SplitInfo;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.cmd.NoteSetFlags;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsCAD_NoteImageList;
import com.stone.app.ui.view.PopupWindowsCAD_NoteSetting;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCViewUtils;
import java.util.ArrayList;
import java.util.List;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    /**
     * This flag is static, so it is shared by every instance of this activity.
     */
    public static boolean boolKeyboardShown = false;
    private EditText editTextDimCoordAngle;
    private EditText editTextEditVipFilletRadius;
    private EditText editTextEditVipOffsetDistance;
    private int flagsPanel;
    public boolean isKeyboardVisible = false;//键盘是否弹起
    private PopupWindowsCAD_NoteSetting layoutViewNoteSetting;
    private Context mContext;
    private PopupWindowsCAD_NoteImageList mPopupWindowsCAD_NoteImageShow;
    private View cmdTableEditItemList = null;                   //多行文本编辑相关菜单 视图
    /**
     * -1 marks a value that is unset or invalid. Each -1 field below follows the same rule.
     */
    private double doubleDimCoordAngle = -1;                    //目标坐标角度 标注
    private double doubleEditVIPOffsetDistance = -1;             //编辑-偏移-距离 输入
    private double doubleEditVIPFilletRadius = -1;              //编辑-圆角-半径 输入
    private double doubleEditVIPChamferDistance1 = -1;          //编辑-倒角-距离1 输入
    private double doubleEditVIPChamferDistance2 = -1;          //编辑-倒角-距离2 输入
    private double doubleEditVIPChamferLength = -1;             //编辑-倒角-长度 输入
    private double doubleEditVIPChamferAngle = -1;              //编辑-倒角-角度 输入
    private View layoutFindResultView = null;                   //查找文字-查找结果 视图
    private boolean m_boolEditMenusShow;                        //编辑菜单视图是否显示
    private int m_intEditMenusType;                             //编辑菜单视图显示类型
    private List<CADNoteInfoChildFile> m_CADNoteImageList_ShowNow;//笔记图片文件列表集合
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Old;  //笔记图片文件列表集合 原始值
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Add;  //笔记图片文件列表集合 新增加
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Delete;//笔记图片文件列表集合 删除数据
    private AutoResizeEditText editTextEditVipChamferAngle;
    private AutoResizeEditText editTextEditVipChamferAngle1_1;
    private AutoResizeEditText editTextEditVipChamferDistance1;
    private AutoResizeEditText editTextEditVipChamferDistance1_1;
    private AutoResizeEditText editTextEditVipChamferDistance1_2;
    private AutoResizeEditText editTextEditVipChamferDistance2;
    private AutoResizeEditText editTextEditVipChamferDistance2_1;
    private AutoResizeEditText editTextEditVipChamferDistance2_2;
    private AutoResizeEditText editTextEditVipChamferLength;
    private AutoResizeEditText editTextEditVipChamferLength1_1;
    private AutoResizeEditText editTextEditVipChamferLength1_2;
    private AutoResizeEditText editTextEditVipFilletRadius1;
    private AutoResizeEditText editTextEditVipFilletRadius2;
    private AutoResizeEditText editTextEditVipOffsetDistance1;
    private AutoResizeEditText editTextEditVipOffsetDistance2;
    private int intNoteImageEditStatus;//笔记图片列表编辑状态

    public void showInputPanelStatus(int showType, String[] strings, int finalFlagsPanel) {
        // This overload passes no numeric values and false, and forwards only the strings.
        showInputPanelStatus(showType, new double[0], finalFlagsPanel, false, strings);
    }

    /**
     * 显示设置笔记视图
     *
     * @param notifyParamsModel
     */
    public void showNoteSettingView(JNINotifyParamsModel notifyParamsModel) {
        try {
            // Any previous settings popup is closed first. A null model, or flags of 0 or less,
            // therefore leaves it closed.
            if (this.layoutViewNoteSetting != null) {
                this.layoutViewNoteSetting.close();
            }
            if (notifyParamsModel != null && this.layoutViewNoteSetting != null && notifyParamsModel.getFlags() > 0) {
                this.layoutViewNoteSetting.show(notifyParamsModel.getFlags(), notifyParamsModel.getParmInt1(), notifyParamsModel.getParmInt2(), notifyParamsModel.getParmInt3());
                this.layoutViewNoteSetting.setPopupWindowsCADNoteSetting_Click(new PopupWindowsCAD_NoteSetting.PopupWindowsCADNoteSetting_ClickInterface() {
                    @Override
                    public void onNoteCopy() {
                        //笔记-复制
                        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_COPY");
                    }

                    @Override
                    public void onNoteDelete() {
                        //笔记-删除
                        showNoteDeleteTips();
                    }
                });
            }
            //设置弹窗选中的快捷指令
            showQuickCommend();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示笔记类型：语音or图片
     *
     * @param notifyParamsModel
     */
    public void showNoteTypeView(JNINotifyParamsModel notifyParamsModel) {
        try {
            // Only the voice and picture flags act. Any other value does nothing.
            if (notifyParamsModel.getFlags() == NoteSetFlags.kSetNoteVoice.toInt()) {
                //语音笔记
                findViewById(R.id.audioRecorderButtonT).setVisibility(View.VISIBLE);
            } else if (notifyParamsModel.getFlags() == NoteSetFlags.kSetNotePicture.toInt()) {
                //图片笔记
                //笔记图片文件列表集合
                m_CADNoteImageList_ShowNow = new ArrayList<>();
                m_CADNoteImageList_Old = new ArrayList<>();
                m_CADNoteImageList_Add = new ArrayList<>();
                m_CADNoteImageList_Delete = new ArrayList<>();
                if (this.mPopupWindowsCAD_NoteImageShow != null) {
                    // The popup is refreshed with the empty list before the picker opens, so no
                    // stale images are shown.
                    this.mPopupWindowsCAD_NoteImageShow.refreshData(m_CADNoteImageList_ShowNow, intNoteImageEditStatus);
                }
                // The picker is limited to the popup's maximum picture count.
                notePictureSelect(PopupWindowsCAD_NoteImageList.NOTEPICTUREMAX);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示多行文本编辑相关菜单
     *
     * @param show
     */
    public void showTableEditMenus(boolean show) {
        try {
            m_boolEditMenusShow = show;
            if (show) {
                // A negative type means no menu type has been chosen yet, so
                // checkTableEditMenusShow picks one.
                if (m_intEditMenusType < 0) {
                    checkTableEditMenusShow();
                } else {
                    setTableEditMenusTypeShow(m_intEditMenusType);
                }
                // The slide-in animation runs only when a panel flag is set.
                if (flagsPanel != 0) {
                    GCAnimationsUtils.startTranslationYAnimation(cmdTableEditItemList, 1, 0, null);
                }
                cmdTableEditItemList.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the menu's layout space, unlike GONE.
                cmdTableEditItemList.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This only logs. A non-empty list means the activity is in split mode, and an empty one means
     * it has left it.
     */
    class SplitInfoChangeCallback implements Consumer<List<SplitInfo>> {
        @Override
        public void accept(List<SplitInfo> splitInfo) {
            GCLogUtils.d(!splitInfo.isEmpty() ? "CADFilesActivity 进入分屏状态" : "CADFilesActivity 退出分屏状态");
        }
    }

    // 定义内部类
    public class myEditVIPTextWatcher implements TextWatcher {
        private final EditText view;

        public myEditVIPTextWatcher(EditText addSnapEditText) {
            view = addSnapEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Text changes are ignored while the keyboard is hidden, so text set in code at that
            // time never reaches the native command. Only typing while the keyboard is up does.
            if (!isKeyboardVisible) {
                return;
            }
            switch (view.getId()) {
                case R.id.editTextDimCoordAngle://目标坐标角度 标注
                    // The cached angle is reset to -1 so that loadDimCoordData(true) works from
                    // the new text, not from the old value.
                    doubleDimCoordAngle = -1;
                    loadDimCoordData(true);
                    break;
                case R.id.editTextEditVipOffsetDistance://偏移距离
                case R.id.editTextEditVipOffsetDistance1://偏移距离
                case R.id.editTextEditVipOffsetDistance2://偏移距离
                    // The three offset fields share one handler and one value.
                    String strEditVIPOffsetDistance = setEditVIP_OffsetValue();
                    if (TextUtils.isEmpty(strEditVIPOffsetDistance)) {
                        doubleEditVIPOffsetDistance = -1;
                    } else if (GCStringUtils.isDouble(strEditVIPOffsetDistance) && !strEditVIPOffsetDistance.contains("-")) {
                        doubleEditVIPOffsetDistance = InputPanelUtils.formatString2Double(strEditVIPOffsetDistance);
                        GCViewUtils.setEditTextColor(mContext, editTextEditVipOffsetDistance, R.color.brivato_text_color_white);
                    } else {
                        doubleEditVIPOffsetDistance = -1;
                        GCViewUtils.setEditTextInputError(mContext, editTextEditVipOffsetDistance);
                    }
                    ApplicationStone.getInstance().getJNIMethodCall().SetOffsetCmdDist(doubleEditVIPOffsetDistance);
                    break;
                case R.id.editTextEditVipFilletRadius://圆角半径
                case R.id.editTextEditVipFilletRadius1://圆角半径
                case R.id.editTextEditVipFilletRadius2://圆角半径
                    // The three fillet fields share one handler and one value.
                    String strEditVIPFilletRadius = setEditVIP_FilletValue();
                    if (TextUtils.isEmpty(strEditVIPFilletRadius)) {
                        doubleEditVIPFilletRadius = -1;
                    } else if (GCStringUtils.isDouble(strEditVIPFilletRadius) && !strEditVIPFilletRadius.contains("-")) {
                        doubleEditVIPFilletRadius = InputPanelUtils.formatString2Double(strEditVIPFilletRadius);
                        GCViewUtils.setEditTextColor(mContext, editTextEditVipFilletRadius, R.color.brivato_text_color_white);
                    } else {
                        doubleEditVIPFilletRadius = -1;
                        GCViewUtils.setEditTextInputError(mContext, editTextEditVipFilletRadius);
                    }
                    ApplicationStone.getInstance().getJNIMethodCall().SetFilletCmdParam(doubleEditVIPFilletRadius);
                    break;
                case R.id.editTextEditVipChamferDistance1://倒角-距离1
                case R.id.editTextEditVipChamferDistance1_1://倒角-距离1
                case R.id.editTextEditVipChamferDistance1_2://倒角-距离1
                case R.id.editTextEditVipChamferDistance2://倒角-距离2
                case R.id.editTextEditVipChamferDistance2_1://倒角-距离2
                case R.id.editTextEditVipChamferDistance2_2://倒角-距离2
                    // Both values are read on every change because the native call takes the pair
                    // in a single call.
                    String strEditVIPChamferDistance1 = setEditVIP_ChamferValue(1);
                    String strEditVIPChamferDistance2 = setEditVIP_ChamferValue(2);
                    if (TextUtils.isEmpty(strEditVIPChamferDistance1)) {
                        doubleEditVIPChamferDistance1 = -1;
                    } else if (GCStringUtils.isDouble(strEditVIPChamferDistance1) && !strEditVIPChamferDistance1.contains("-")) {
                        doubleEditVIPChamferDistance1 = InputPanelUtils.formatString2Double(strEditVIPChamferDistance1);
                        GCViewUtils.setEditTextColor(mContext, editTextEditVipChamferDistance1, R.color.brivato_text_color_white);
                    } else {
                        doubleEditVIPChamferDistance1 = -1;
                        GCViewUtils.setEditTextInputError(mContext, editTextEditVipChamferDistance1);
                    }
                    if (TextUtils.isEmpty(strEditVIPChamferDistance2)) {
                        doubleEditVIPChamferDistance2 = -1;
                    } else if (GCStringUtils.isDouble(strEditVIPChamferDistance2) && !strEditVIPChamferDistance2.contains("-")) {
                        doubleEditVIPChamferDistance2 = InputPanelUtils.formatString2Double(strEditVIPChamferDistance2);
                        GCViewUtils.setEditTextColor(mContext, editTextEditVipChamferDistance2, R.color.brivato_text_color_white);
                    } else {
                        doubleEditVIPChamferDistance2 = -1;
                        GCViewUtils.setEditTextInputError(mContext, editTextEditVipChamferDistance2);
                    }
                    // The first argument 0 sends the distance pair. Editing any one of the six
                    // distance fields re-reads and sends both distances together.
                    ApplicationStone.getInstance().getJNIMethodCall().SetChamferCmdParam(0, doubleEditVIPChamferDistance1, doubleEditVIPChamferDistance2);
                    break;
                case R.id.editTextEditVipChamferLength://倒角-长度
                case R.id.editTextEditVipChamferLength1_1://倒角-长度
                case R.id.editTextEditVipChamferLength1_2://倒角-长度
                case R.id.editTextEditVipChamferAngle://倒角-角度
                case R.id.editTextEditVipChamferAngle1_1://倒角-角度
                    String strEditVIPChamferLength = setEditVIP_ChamferValue(3);
                    String strEditVIPChamferAngle = setEditVIP_ChamferValue(4);
                    double doubleChamferAngleRadian = 0;
                    if (TextUtils.isEmpty(strEditVIPChamferLength)) {
                        doubleEditVIPChamferLength = -1;
                    } else if (GCStringUtils.isDouble(strEditVIPChamferLength) && !strEditVIPChamferLength.contains("-")) {
                        doubleEditVIPChamferLength = InputPanelUtils.formatString2Double(strEditVIPChamferLength);
                        GCViewUtils.setEditTextColor(mContext, editTextEditVipChamferLength, R.color.brivato_text_color_white);
                    } else {
                        doubleEditVIPChamferLength = -1;
                        GCViewUtils.setEditTextInputError(mContext, editTextEditVipChamferLength);
                    }
                    if (TextUtils.isEmpty(strEditVIPChamferAngle)) {
                        doubleEditVIPChamferAngle = -1;
                    } else if (GCStringUtils.isDouble(strEditVIPChamferAngle) && (!strEditVIPChamferAngle.contains("-") || strEditVIPChamferAngle.startsWith("-"))) {
                        doubleEditVIPChamferAngle = InputPanelUtils.formatString2Double(strEditVIPChamferAngle);
                        doubleChamferAngleRadian = InputPanelUtils.toRadians(InputPanelUtils.OdaNormalDegree(doubleEditVIPChamferAngle));
                        GCViewUtils.setEditTextColor(mContext, editTextEditVipChamferAngle, R.color.brivato_text_color_white);
                    } else {
                        doubleEditVIPChamferAngle = -1;
                        GCViewUtils.setEditTextInputError(mContext, editTextEditVipChamferAngle);
                    }
                    // When no radian value was computed, the raw angle is sent instead. Empty or
                    // rejected input sends the -1 sentinel rather than 0. An entered "0" sends 0
                    // either way.
                    if (doubleChamferAngleRadian == 0) {
                        doubleChamferAngleRadian = doubleEditVIPChamferAngle;
                    }
                    // The first argument 1 sends the length and angle pair. Both values are
                    // re-read on any edit to one of the five fields.
                    ApplicationStone.getInstance().getJNIMethodCall().SetChamferCmdParam(1, doubleEditVIPChamferLength, doubleChamferAngleRadian);
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    //绑定监听
    class EditTestOnTouchListener implements View.OnTouchListener {
        /**
         * This counts touch events. Every second event (for example, the down and up of one tap)
         * marks the keyboard as shown and hides the move bar. The counter belongs to each listener
         * instance.
         */
        int touch_flag = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touch_flag++;
            if (touch_flag == 2) {
                touch_flag = 0;
                boolKeyboardShown = true;
                layoutFindResultView.findViewById(R.id.viewMoveBar).setVisibility(View.GONE);
            }
            // Returning false lets the EditText still handle the touch, including focus and cursor
            // placement.
            return false;
        }
    }


}
