/*
 * Implements an on-screen keypad for editing the second point of a line, either as a length plus
 * an angle or as relative X and Y offsets, with each length split across two fields.
 * getInputPanelData takes coordinates into pointData, derives the length and angle or the offsets,
 * converts them through the native EngineerData or ArchData routines and fills the fields. After
 * each key press, setInputPanelData goes the other way: it parses the fields, rebuilds the second
 * point and passes it to the native onPanelInputDouble. The isChanged flags, set by the text
 * watchers and cleared after each load, decide whether a typed value or the cached derived value
 * is used.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.rensabex.ArchData;
import com.rensabex.EngineerData;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

import java.util.Locale;

/**
 * A LinearLayout that is also the click listener for every keypad button. Both coordinate panels
 * sit in one inflated layout, and m_intPanelFormat decides which of the two is visible.
 */
public class CADInputPanelLine_YZ extends LinearLayout implements View.OnClickListener {
    /**
     * Notified on Cancel, Done and format change. It is public and can also be set through
     * setOnPanelClickListener, and every call site checks it for null first.
     */
    public CADInputPanelClickListener onPanelClickListener;
    /**
     * Host activity, used as the Context for colour lookups and for the hiddenSoftInputMode calls.
     * It stays null unless init runs with non-null attrs.
     */
    private CADFilesActivity m_CADFilesActivity = null;
    /**
     * Root returned by inflating the layout into this view. init and the focus listener find the
     * keypad buttons and the viewYZShow node through it.
     */
    private View viewMain;// 主布局

    private boolean boolDataChanged = false;

    /**
     * 输入面板格式 0--极坐标; 1--相对笛卡尔
     */
    private int m_intPanelFormat = 0;
    /**
     * 输入面板单位 == 3 -- 工程尺; == 4 -- 建筑尺
     */
    private int m_intPanelInch = 3; // 初始化默认为工程尺

    /**
     * Angle display flag stored by getInputPanelData. A value above zero selects the Ex angle
     * formatter, and the Change button passes the stored value back in.
     */
    private int m_flags_panel_angle; //角度单位
    private double[] old_data;
    private int old_count;

    /**
     * Programmatic construction passes null attrs, so init returns at once and every field and
     * view reference stays null. Only the XML constructor builds a working panel.
     */
    public CADInputPanelLine_YZ(Context context) {
        super(context);
        init(context, null);
    }

    public CADInputPanelLine_YZ(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /* ************************************************************************************************* */
    // #region 初始化
    /**
     * 主界面-极坐标输入面板
     */
    private View viewPanel_JZB;
    /**
     * The length is split across two fields, parsed and formatted as Part1 and Part2 by
     * InputPanelUtils. A leading minus sign, when present, lives in the first field.
     */
    private AutoResizeEditText editTextInputLength1;// 第一个输入框
    private AutoResizeEditText editTextInputLength2;// 第二个输入框
    /**
     * Angle text, converted with toRadians for display and reduced modulo 360 when it is read
     * back.
     */
    private AutoResizeEditText editTextInputAngle;// 第三个输入框

    /**
     * 主界面-笛卡尔输入面板
     */
    private View viewPanel_XDZB;
    /**
     * X1 and Y1 hold the first part of each offset and carry its sign. X2 and Y2 hold the second
     * part.
     */
    private AutoResizeEditText editTextInputX1;// X1输入框
    private AutoResizeEditText editTextInputY1;// Y1输入框
    private AutoResizeEditText editTextInputX2;// X2输入框
    private AutoResizeEditText editTextInputY2;// Y2输入框

    // 标尺焦点状态监控事件
    private final OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
        // Handles focus changes for all seven fields, so the rules here apply to the polar and
        // Cartesian panels alike.
        public void onFocusChange(View v, boolean hasFocus) {

            // Only gaining focus changes the current field. Losing focus leaves cursorEditText as
            // it was.
            if (hasFocus) {
                showHighLightView(v);// 高亮当前点
            }
            // In format 3 the point key is always enabled. In format 4 it is enabled only while
            // the angle field holds focus, and moving focus to any other field dims and disables
            // it again, matching getInputPanelData.
            if (m_intPanelInch == 3) {
                viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point), 1);
            } else if (m_intPanelInch == 4) {
                if (v.getId() == R.id.editTextInputAngle && hasFocus) {
                    viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                    GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point), 1);
                } else {
                    viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
                    GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point), 0.5f);
                }
            }

            // Runs on focus loss as well as gain, refilling with 0 any empty field other than the
            // current one.
            dealWithEditTextValue();
        }
    };

    /**
     * Field that key presses edit and that highlighting refers to. It starts as
     * editTextInputLength1 and is reassigned by showHighLightView and by the reload in
     * getInputPanelData.
     */
    private EditText cursorEditText = null;// 当前点

    /**
     * Only records which logical value the user touched and never parses text. Programmatic
     * setText calls also fire it, which is why getInputPanelData clears the flags after filling
     * the fields.
     */
    private class myEditTextWatcher implements TextWatcher {
        private final EditText view;

        public myEditTextWatcher(EditText editText) {
            view = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both parts of a length or offset share one flag, so editing either part makes the
            // whole value come from the text.
            switch (view.getId()) {
                case R.id.editTextInputLength1:
                case R.id.editTextInputLength2:
                    isChanged_m_length = true;
                    break;
                case R.id.editTextInputAngle:
                    isChanged_m_angle = true;
                    break;
                case R.id.editTextInputX1:
                case R.id.editTextInputX2:
                    isChanged_m_DeltaX = true;
                    break;
                case R.id.editTextInputY1:
                case R.id.editTextInputY2:
                    isChanged_m_DeltaY = true;
                    break;
            }
        }
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        // Returning here leaves the layout uninflated and every view reference null.
        if (attrs == null)
            return;
        // Skips inflation and the activity cast in the layout editor preview.
        if (isInEditMode())
            return;

        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children are added to this view and viewMain is
        // the root that holds them.
        viewMain = mInflater.inflate(R.layout.cadmain_input_panel_line_yz, this, true);
        // Throws ClassCastException if the hosting context is not a CADFilesActivity.
        m_CADFilesActivity = (CADFilesActivity) context;

        viewPanel_JZB = viewMain.findViewById(R.id.viewPanel_JZB);
        editTextInputLength1 = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputLength1);
        editTextInputLength2 = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputLength2);
        editTextInputAngle = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputAngle);

        // The same focus listener is shared by every field. Each field gets its own watcher
        // instance, because the watcher needs that EditText's id to pick a flag.
        editTextInputLength1.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputLength2.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);

        editTextInputLength1.addTextChangedListener(new myEditTextWatcher(editTextInputLength1));
        editTextInputLength2.addTextChangedListener(new myEditTextWatcher(editTextInputLength2));
        editTextInputAngle.addTextChangedListener(new myEditTextWatcher(editTextInputAngle));

        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputLength1);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputLength2);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputAngle);

        viewPanel_XDZB = viewMain.findViewById(R.id.viewPanel_XDZB);
        editTextInputX1 = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputX1);
        editTextInputY1 = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputY1);

        editTextInputX1.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputY1.setOnFocusChangeListener(onEditTextFocusChange);

        editTextInputX1.addTextChangedListener(new myEditTextWatcher(editTextInputX1));
        editTextInputY1.addTextChangedListener(new myEditTextWatcher(editTextInputY1));

        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX1);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY1);

        editTextInputX2 = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputX2);
        editTextInputY2 = (AutoResizeEditText) viewMain.findViewById(R.id.editTextInputY2);

        editTextInputX2.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputY2.setOnFocusChangeListener(onEditTextFocusChange);

        editTextInputX2.addTextChangedListener(new myEditTextWatcher(editTextInputX2));
        editTextInputY2.addTextChangedListener(new myEditTextWatcher(editTextInputY2));

        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX2);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY2);

        // Default target for key presses before any field gains focus.
        cursorEditText = editTextInputLength1;

        // region 点击事件处理
        // 数字0--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
        // 数字1--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
        // 数字2--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
        // 数字3--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
        // 数字4--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
        // 数字5--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
        // 数字6--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
        // 数字7--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
        // 数字8--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
        // 数字9--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
        // 分隔符--减号--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
        // 分隔符--点号--点击事件
        viewMain.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);

        // 功能键--空格--点击事件
        viewMain.findViewById(R.id.imageButtonInputPanel_Space).setOnClickListener(this);
        // 功能键--分数符号--点击事件
        viewMain.findViewById(R.id.imageButtonInputPanel_Separator).setOnClickListener(this);
        // 功能键--删除--点击事件
        viewMain.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
        // 功能键--取消--点击事件
        viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
        // 功能键--确认--点击事件
        viewMain.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);

        // Toggle button that switches between the polar and Cartesian panels; see onClick.
        viewMain.findViewById(R.id.imageButtonInputPanelChange).setOnClickListener(this);

        // #endregion
        viewMain.findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
    }

    /* ************************************************************************************************* */

    /**
     * 按钮事件监听
     */
    @Override
    public void onClick(View v) {
        // Routes every keypad button. Character keys go through insertText on the current field,
        // Delete goes through deleteText, and the rest reset or switch the panel.
        int id = v.getId();

        switch (id) {
            // Cancel and Done both reset every field and cached value to zero before notifying the
            // listener, so the listener always sees a cleared panel.
            case R.id.imageButtonInputPanel_Cancel: // 取消
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;

            case R.id.imageButtonInputPanel_Done: // 确认
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }
                break;

            case R.id.imageButtonInputPanel_Delete: // 删除
                deleteText();
                break;

            case R.id.imageButtonInputPanel_Space: // 空格键
                insertText(" ");
                break;

            // Format switch. It clears the fields, tells the listener, flips the format so that 0
            // becomes 1 and 1 becomes 0, and then reloads.
            case R.id.imageButtonInputPanelChange:
                clearTextAll();
                if (null != onPanelClickListener)
                    onPanelClickListener.onChange();
                m_intPanelFormat = (m_intPanelFormat + 1) % 2;
                // pointType 0 keeps the current pointData and recomputes the other representation
                // from it. The unit format and angle flag are passed back unchanged.
                getInputPanelData(m_intPanelFormat, m_intPanelInch, null, 0, m_flags_panel_angle);
                break;

            // Inserts '/' for fractional entries. Like any key, it is accepted or rejected by
            // InputPanelUtils.checkInsertValue.
            case R.id.imageButtonInputPanel_Separator: // 分数键
                insertText("/");
                break;

            case R.id.buttonInputPanel_0: // 数字0--点击事件
                insertText("0");
                break;

            case R.id.buttonInputPanel_1: // 数字1--点击事件
                insertText("1");
                break;

            case R.id.buttonInputPanel_2: // 数字2--点击事件
                insertText("2");
                break;

            case R.id.buttonInputPanel_3: // 数字3--点击事件
                insertText("3");
                break;

            case R.id.buttonInputPanel_4: // 数字4--点击事件
                insertText("4");
                break;

            case R.id.buttonInputPanel_5: // 数字5--点击事件
                insertText("5");
                break;

            case R.id.buttonInputPanel_6: // 数字6--点击事件
                insertText("6");
                break;

            case R.id.buttonInputPanel_7: // 数字7--点击事件
                insertText("7");
                break;

            case R.id.buttonInputPanel_8: // 数字8--点击事件
                insertText("8");
                break;

            case R.id.buttonInputPanel_9: // 数字9--点击事件
                insertText("9");
                break;

            case R.id.buttonInputPanel_Minus: // 减号
                insertText("-");
                break;

            // Can only fire while the point button is enabled, which the focus listener and
            // getInputPanelData toggle per unit format.
            case R.id.buttonInputPanel_Point: // 点
                insertText(".");
                break;

            default:
                break;
        }
    }

    /**
     * Six values: indices 0 and 1 are the first point and 2 and 3 the second point, which
     * setInputPanelData overwrites. Index 4 goes with the polar update and index 5 with the
     * Cartesian one. After a pointType 6 load, this refers to the caller's own array.
     */
    private double[] pointData = new double[6];// 点坐标
    /**
     * Values derived in getInputPanelData. When a field's flag is still false, setInputPanelData
     * uses these instead of reparsing that field, so an untouched value is reused exactly rather
     * than rebuilt from its formatted text.
     */
    private double m_length = 0;// 长度
    private double m_angle = 0;// 角度
    private double m_DeltaX = 0;// 相对X
    private double m_DeltaY = 0;// 相对Y

    /**
     * Set by myEditTextWatcher and cleared at the end of each load in getInputPanelData.
     */
    private boolean isChanged_m_length = false;
    private boolean isChanged_m_angle = false;
    private boolean isChanged_m_DeltaX = false;
    private boolean isChanged_m_DeltaY = false;

    /**
     * 获取输入面板数据类型,图形三点坐标,点类型,角度单位
     *
     * @param intPanelFormat  输入面板格式 0--极坐标; 1--相对笛卡尔
     * @param intPanelInch    输入面板单位 == 3 -- 工程尺; == 4 -- 建筑尺
     * @param graphicPosition 图形三点坐标
     * @param pointType       点类型（2：仅第二点坐标；6：全部坐标）
     * @param m_flags_panel_angle 角度显示方式
     */
    public void getInputPanelData(int intPanelFormat, int intPanelInch, double[] graphicPosition, int pointType, int m_flags_panel_angle) {
        // Loads coordinates and refreshes the visible panel. It sets the unit-dependent controls,
        // merges graphicPosition into pointData according to pointType, and writes either length
        // and angle or the two offsets into the fields.
        try {
            // Clears any red error tint left by an earlier failed update.
            initEditTextStyleAll();

            // Stored before anything else, because the rest of this method and the later
            // setInputPanelData calls branch on these fields.
            m_intPanelFormat = intPanelFormat;
            m_intPanelInch = intPanelInch;
            this.m_flags_panel_angle = m_flags_panel_angle;

            // Format 3 hides viewYZShow and enables the point key. Format 4 shows viewYZShow and
            // dims and disables the key. Any other value leaves both as they were.
            if (intPanelInch == 3) {
                // 处理 '建筑尺/工程尺' 隐藏/显示 节点
                if (findViewById(R.id.viewYZShow).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(View.GONE);
                }
                // 处理 '.' 可用/不可用 节点
                findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 1);
            } else if (intPanelInch == 4) {
                // 处理 '建筑尺/工程尺' 隐藏/显示 节点
                if (findViewById(R.id.viewYZShow).getVisibility() != View.VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
                }
                // 处理 '.' 可用/不可用 节点
                findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 0.5f);
            }

            // pointType 6 replaces the whole array by reference, so later writes to indices 2 and
            // 3 land in the caller's array. pointType 2 copies only graphicPosition[0] and [1]
            // into the second point. Zero or any other value keeps the current data.
            if (pointType > 0) {
                if (pointType == 6)
                    pointData = graphicPosition;
                else if (pointType == 2) { // 第二点
                    pointData[2] = graphicPosition[0]; // 第二点
                    pointData[3] = graphicPosition[1];
                }
            }

            // Reached when pointType 6 came with a null graphicPosition; nothing is displayed.
            if (pointData == null)
                return;

            if (m_intPanelFormat == 0) { // 极坐标 == 0
                viewPanel_XDZB.setVisibility(View.GONE);
                viewPanel_JZB.setVisibility(View.VISIBLE);

                // Length is computed from all six values, while the angle uses only the two
                // points.
                m_length = InputPanelUtils.getLength(pointData[0], pointData[1], pointData[2], pointData[3], pointData[4], pointData[5]);
                m_angle = InputPanelUtils.getAngle(pointData[0], pointData[1], pointData[2], pointData[3]);
                // The double goes through its string form and back via formatString2Double before
                // the native conversion.
                String strLength = m_length + "";
                String strAngle = "";
                // Both formatters receive the angle converted to radians. A positive flag selects
                // the Ex variant, which takes an extra argument of 1.
                if (m_flags_panel_angle > 0) {// 扩展角度格式
                    strAngle = InputPanelUtils.showRadianToAngleStringEx(InputPanelUtils.toRadians(m_angle), 0, -1, 1);
                } else {
                    strAngle = InputPanelUtils.showRadianToAngleString(InputPanelUtils.toRadians(m_angle), 0, -1);
                }

                // 处理长度
                if (m_intPanelInch == 3) { // 工程尺
                    // Format 3 path: the native DoubleToEngineer splits the value into the data
                    // that the Part1 and Part2 formatters show in the two length fields.
                    EngineerData engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(strLength));

                    // A minus is prefixed to the first field only when the value is negative.
                    // setInputPanelData restores the sign by looking for '-' in that field.
                    if (m_length < 0) {
                        editTextInputLength1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                    } else {
                        editTextInputLength1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                    }

                    editTextInputLength2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(engineerData)));

                    // 处理角度
                    editTextInputAngle.setText(strAngle);

                } else if (m_intPanelInch == 4) { // 建筑尺
                    // Format 4 path: same layout, but it uses DoubleToArch and the Inch
                    // formatters.
                    ArchData archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(strLength));

                    if (m_length < 0) {
                        editTextInputLength1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatInchStringPart1(archData)));
                    } else {
                        editTextInputLength1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatInchStringPart1(archData)));
                    }

                    editTextInputLength2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatInchStringPart2(archData)));

                    // 处理角度
                    editTextInputAngle.setText(strAngle);
                }

                // Keeps the user's current field if one of the polar fields has focus; otherwise
                // it targets the first length field.
                if (!editTextInputLength1.isFocused() && !editTextInputLength2.isFocused() && !editTextInputAngle.isFocused())
                    cursorEditText = editTextInputLength1;

                GCViewUtils.setEditTextCursorToLastAll(cursorEditText);

                // Re-sends the highlight for the chosen field after loading.
                showHighLightView(cursorEditText);
                // Must follow all the setText calls above. Each of those fired the watchers and
                // set these flags, and clearing them marks the just-loaded values as untouched.
                isChanged_m_length = false;
                isChanged_m_angle = false;
                isChanged_m_DeltaX = false;
                isChanged_m_DeltaY = false;
            } else {// 笛卡尔坐标 == 1
                viewPanel_JZB.setVisibility(View.GONE);
                viewPanel_XDZB.setVisibility(View.VISIBLE);

                // Offsets come from the two points only; indices 4 and 5 are not read here.
                m_DeltaX = InputPanelUtils.getDeltaX(pointData[0], pointData[1], pointData[2], pointData[3]);
                m_DeltaY = InputPanelUtils.getDeltaY(pointData[0], pointData[1], pointData[2], pointData[3]);

                String strDeltaX = m_DeltaX + "";
                String strDeltaY = m_DeltaY + "";

                // 处理 DeltaX
                if (m_intPanelInch == 3) { // 工程尺
                    EngineerData engineerData = ApplicationStone.getInstance().getJNIMethodCall()
                            .DoubleToEngineer(InputPanelUtils.formatString2Double(strDeltaX));

                    if (m_DeltaX < 0) {
                        editTextInputX1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                    } else {
                        editTextInputX1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                    }
                    editTextInputX2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(engineerData)));

                    // Y is converted into its own EngineerData, so the X and Y fields never share
                    // parts.
                    EngineerData engineerData1 = ApplicationStone.getInstance().getJNIMethodCall()
                            .DoubleToEngineer(InputPanelUtils.formatString2Double(strDeltaY));

                    if (m_DeltaY < 0) {
                        editTextInputY1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(engineerData1)));
                    } else {
                        editTextInputY1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(engineerData1)));
                    }
                    editTextInputY2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(engineerData1)));

                } else if (m_intPanelInch == 4) { // 建筑尺
                    // Format 4 Cartesian path, mirroring the Engineer path with ArchData for each
                    // axis.
                    ArchData archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(strDeltaX));

                    if (m_DeltaX < 0) {
                        editTextInputX1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatInchStringPart1(archData)));
                    } else {
                        editTextInputX1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatInchStringPart1(archData)));
                    }
                    editTextInputX2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatInchStringPart2(archData)));

                    ArchData archData1 = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(strDeltaY));

                    if (m_DeltaY < 0) {
                        editTextInputY1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatInchStringPart1(archData1)));
                    } else {
                        editTextInputY1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatInchStringPart1(archData1)));
                    }
                    editTextInputY2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatInchStringPart2(archData1)));
                }

                // Keeps the focused Cartesian field, or falls back to X1 when none of the four has
                // focus.
                if (!editTextInputX1.isFocused() && !editTextInputX2.isFocused() && !editTextInputY1.isFocused() && !editTextInputY2.isFocused())
                    cursorEditText = editTextInputX1;

                GCViewUtils.setEditTextCursorToLastAll(cursorEditText);

                showHighLightView(cursorEditText);
                // Cleared after the setText calls for the same reason as in the polar branch.
                isChanged_m_length = false;
                isChanged_m_angle = false;
                isChanged_m_DeltaX = false;
                isChanged_m_DeltaY = false;
            }
        } catch (Exception e) {
            // Any failure is only logged, for example a null field after init skipped setup. That
            // leaves the panel partly updated.
            e.printStackTrace();
        }
    }

    /**
     * Writes "0" into all seven fields and zeroes the cached values, leaving pointData as it is.
     * The writes also fire the watchers, so every isChanged flag ends up true.
     */
    private void clearTextAll() {
        try {
            editTextInputLength1.setText("0");
            editTextInputLength2.setText("0");
            editTextInputAngle.setText("0");
            editTextInputX1.setText("0");
            editTextInputX2.setText("0");
            editTextInputY1.setText("0");
            editTextInputY2.setText("0");
            m_length = 0;
            m_angle = 0;
            m_DeltaX = 0;
            m_DeltaY = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示绘制高亮
     */
    private void showHighLightView(View v) {
        // Every call first sends a kPanelHilight value of 0, then a second call whose value
        // depends on the field. That value is 1 for both length fields and both X fields, and 2
        // for the angle and both Y fields.
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);
        // A view whose id matches no case gets only the first call and leaves cursorEditText
        // unchanged.
        switch (v.getId()) {
            case R.id.editTextInputLength1:
                // Highlighting is also how the current field is chosen; each key press edits the
                // view stored here.
                cursorEditText = editTextInputLength1;//
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;

            case R.id.editTextInputLength2:
                cursorEditText = editTextInputLength2;//
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;

            case R.id.editTextInputAngle:
                cursorEditText = editTextInputAngle;//
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;

            case R.id.editTextInputX1:
                cursorEditText = editTextInputX1;//
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;

            case R.id.editTextInputY1:
                cursorEditText = editTextInputY1;//
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;

            case R.id.editTextInputX2:
                cursorEditText = editTextInputX2;//
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;

            case R.id.editTextInputY2:
                cursorEditText = editTextInputY2;//
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;
        }

    }

    /**
     * 删除输入框最后一个字符
     */
    private void deleteText() {
        try {
            // Removes text from the current field through InputPanelUtils, then recomputes the
            // point from what is left.
            InputPanelUtils.deleteEditTextValue(cursorEditText);
            setInputPanelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼接输入的数字到当前输入框
     */
    private void insertText(String value) {
        try {
            // The point is recomputed only when checkInsertValue accepts the key; a rejected key
            // changes nothing.
            if (InputPanelUtils.checkInsertValue(cursorEditText, value)) {
                String text = cursorEditText.getText().toString();
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断Editext焦点状态发生改变时，如果文本框内容为空，则添加内容为[0]；
     */
    private void dealWithEditTextValue() {
        // Fills each empty field except the current one with "0" and recomputes after each fill,
        // so several empty fields cause several updates. The current field may stay empty while it
        // is being typed into.
        try {
            if (cursorEditText != editTextInputLength1 && TextUtils.isEmpty((editTextInputLength1).getText().toString())) {
                (editTextInputLength1).setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputLength2 && TextUtils.isEmpty((editTextInputLength2).getText().toString())) {
                (editTextInputLength2).setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputAngle && TextUtils.isEmpty((editTextInputAngle).getText().toString())) {
                (editTextInputAngle).setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputX1 && TextUtils.isEmpty((editTextInputX1).getText().toString())) {
                (editTextInputX1).setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputX2 && TextUtils.isEmpty((editTextInputX2).getText().toString())) {
                (editTextInputX2).setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputY1 && TextUtils.isEmpty((editTextInputY1).getText().toString())) {
                (editTextInputY1).setText("0");
                setInputPanelData();
            }
            if (cursorEditText != editTextInputY2 && TextUtils.isEmpty((editTextInputY2).getText().toString())) {
                (editTextInputY2).setText("0");
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据输入面板数据计算并设置第二点坐标
     */
    private void setInputPanelData() {
        // Parses the visible panel back into the second point. An invalid field is tinted red and
        // ends the update, and an empty field ends it silently. Neither case touches pointData or
        // calls the native update.
        try {
            // Refreshes the highlight for the current field before parsing.
            showHighLightView(cursorEditText);

            // While boolDataChanged is false, this native call must return true before parsing
            // goes on. A false result marks the current field red and stops.
            if (!boolDataChanged) {
                if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, old_data, old_count)) {
                    cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else
                    initEditTextStyleAll();
            }

            // Polar branch: the length comes from the two length fields, the angle from the angle
            // field.
            if (m_intPanelFormat == 0) {// 极坐标
                // 处理长度
                double length = 0;
                if (m_intPanelInch == 3) { // 工程尺
                    // Both fields fill one EngineerData: Part1 parses the first field, Part2 the
                    // second, and EngineerToDouble combines mrFeet and mrInch into one magnitude.
                    EngineerData engineerData = new EngineerData();

                    if (editTextInputLength1 != null && !TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
                        String value = editTextInputLength1.getText().toString();
                        if (!InputPanelUtils.formatString2EngineerDataPart1(value, engineerData)) {
                            editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        // An empty first field aborts the update, leaving pointData and the native
                        // state as they were.
                        engineerData.mrFeet = 0;
                        return;
                    }

                    if (editTextInputLength2 != null && !TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
                        String value = editTextInputLength2.getText().toString();
                        if (!InputPanelUtils.formatString2EngineerDataPart2(value, engineerData)) {
                            editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        engineerData.mrInch = 0;
                        return;
                    }

                    length = ApplicationStone.getInstance().getJNIMethodCall()
                            .EngineerToDouble(engineerData.mrFeet, engineerData.mrInch);

                    // If the first field contains '-' anywhere, the combined value is negated.
                    if (editTextInputLength1.getText().toString().contains("-"))
                        length = 0 - length;
                } else if (m_intPanelInch == 4) { // 建筑尺
                    // ArchData also carries a fraction, mrNume over mnDeno, which ArchToDouble
                    // takes along with mrFeet and mrInch.
                    ArchData archData = new ArchData();

                    if (editTextInputLength1 != null && !TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
                        String value = editTextInputLength1.getText().toString();
                        if (!InputPanelUtils.formatString2ArchDataPart1(value, archData)) {
                            editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        archData.mrFeet = 0;
                        return;
                    }

                    if (editTextInputLength2 != null && !TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
                        String value = editTextInputLength2.getText().toString();
                        if (!InputPanelUtils.formatString2ArchDataPart2(value, archData)) {
                            editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        archData.mrInch = 0;
                        return;
                    }

                    length = ApplicationStone.getInstance().getJNIMethodCall()
                            .ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);

                    if (editTextInputLength1.getText().toString().contains("-"))
                        length = 0 - length;
                }

                // 处理角度
                double angle;
                // The angle is validated with checkEditTextDataValue and parsed as a single
                // double, not split into parts.
                if (editTextInputAngle != null && !TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                    String value = editTextInputAngle.getText().toString();
                    if (!InputPanelUtils.checkEditTextDataValue(value)) {
                        editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    }
                } else {
                    return;
                }
                angle = InputPanelUtils.formatString2Double(editTextInputAngle.getText().toString());
                // Java's remainder keeps the sign: 450 becomes 90, 720 becomes 0 and -30 stays
                // -30.
                angle = angle % 360;

                // Each value whose flag is false falls back to what getInputPanelData derived. For
                // example, after loading a length of 5 and an angle of 30, typing 45 into the
                // angle field alone gives length 5 from m_length and angle 45 from the text.
                double xLength = length;

                if (!isChanged_m_length) {
                    xLength = m_length;
                }

                if (!isChanged_m_angle) {
                    angle = m_angle;
                }

                // Builds the new second point from the first point at indices 0 and 1, using the
                // chosen length and angle.
                double[] pointXY = InputPanelUtils.getLineJPoint2(pointData[0], pointData[1], xLength, angle);

                // The native update is sent only when the point actually moves; equal coordinates
                // skip the call.
                if (pointData[2] != pointXY[0] || pointData[3] != pointXY[1]) {
                    pointData[2] = pointXY[0];
                    pointData[3] = pointXY[1];

                    // Sends the new second point together with index 4; the Cartesian branch sends
                    // index 5 instead.
                    double[] tmpData = new double[]{pointData[2], pointData[3], pointData[4]};

                    // On rejection, pointData already holds the new point but the current field
                    // turns red. On success, every red tint is cleared.
                    if (!ApplicationStone.getInstance().getJNIMethodCall()
                            .onPanelInputDouble(0, tmpData, 3)) {
                        cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else
                        initEditTextStyleAll();
                }

            } else {// 笛卡尔坐标
                // X轴数据处理
                double deltaX = 0;
                // Cartesian branch: X1 and X2 are combined into deltaX, with the same parse, tint
                // and early-return rules as the length fields.
                if (m_intPanelInch == 3) { // 工程尺
                    EngineerData engineerData = new EngineerData();

                    if (editTextInputX1 != null && !TextUtils.isEmpty(editTextInputX1.getText().toString())) {
                        String value = editTextInputX1.getText().toString();
                        if (!InputPanelUtils.formatString2EngineerDataPart1(value, engineerData)) {
                            editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        engineerData.mrFeet = 0;
                        return;
                    }

                    if (editTextInputX2 != null && !TextUtils.isEmpty(editTextInputX2.getText().toString())) {
                        String value = editTextInputX2.getText().toString();
                        if (!InputPanelUtils.formatString2EngineerDataPart2(value, engineerData)) {
                            editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        engineerData.mrInch = 0;
                        return;
                    }

                    // Combines the parsed X parts into one magnitude; the sign is applied next
                    // from X1.
                    deltaX = ApplicationStone.getInstance().getJNIMethodCall()
                            .EngineerToDouble(engineerData.mrFeet, engineerData.mrInch);

                    if (editTextInputX1.getText().toString().contains("-"))
                        deltaX = 0 - deltaX;
                } else if (m_intPanelInch == 4) { // 建筑尺
                    ArchData archData = new ArchData();

                    if (editTextInputX1 != null && !TextUtils.isEmpty(editTextInputX1.getText().toString())) {
                        String value = editTextInputX1.getText().toString();
                        if (!InputPanelUtils.formatString2ArchDataPart1(value, archData)) {
                            editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        archData.mrFeet = 0;
                        return;
                    }

                    if (editTextInputX2 != null && !TextUtils.isEmpty(editTextInputX2.getText().toString())) {
                        String value = editTextInputX2.getText().toString();
                        if (!InputPanelUtils.formatString2ArchDataPart2(value, archData)) {
                            editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        archData.mrInch = 0;
                        return;
                    }

                    // Format 4 X offset, including the fraction held in ArchData.
                    deltaX = ApplicationStone.getInstance().getJNIMethodCall()
                            .ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);

                    if (editTextInputX1.getText().toString().contains("-"))
                        deltaX = 0 - deltaX;
                }

                // Y轴数据处理
                double deltaY = 0;
                // Y1 and Y2 are combined into deltaY the same way; a failure here returns after
                // the X fields have already been recoloured.
                if (m_intPanelInch == 3) { // 工程尺
                    EngineerData engineerData = new EngineerData();

                    if (editTextInputY1 != null && !TextUtils.isEmpty(editTextInputY1.getText().toString())) {
                        String value = editTextInputY1.getText().toString();
                        if (!InputPanelUtils.formatString2EngineerDataPart1(value, engineerData)) {
                            editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        engineerData.mrFeet = 0;
                        return;
                    }

                    if (editTextInputY2 != null && !TextUtils.isEmpty(editTextInputY2.getText().toString())) {
                        String value = editTextInputY2.getText().toString();
                        if (!InputPanelUtils.formatString2EngineerDataPart2(value, engineerData)) {
                            editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        engineerData.mrInch = 0;
                        return;
                    }

                    deltaY = ApplicationStone.getInstance().getJNIMethodCall()
                            .EngineerToDouble(engineerData.mrFeet, engineerData.mrInch);

                    // The sign is taken only from a '-' in Y1.
                    if (editTextInputY1.getText().toString().contains("-"))
                        deltaY = 0 - deltaY;

                } else if (m_intPanelInch == 4) { // 建筑尺
                    ArchData archData = new ArchData();

                    if (editTextInputY1 != null && !TextUtils.isEmpty(editTextInputY1.getText().toString())) {
                        String value = editTextInputY1.getText().toString();
                        if (!InputPanelUtils.formatString2ArchDataPart1(value, archData)) {
                            editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        archData.mrFeet = 0;
                        return;
                    }

                    if (editTextInputY2 != null && !TextUtils.isEmpty(editTextInputY2.getText().toString())) {
                        String value = editTextInputY2.getText().toString();
                        if (!InputPanelUtils.formatString2ArchDataPart2(value, archData)) {
                            editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        } else {
                            editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                        }
                    } else {
                        archData.mrInch = 0;
                        return;
                    }

                    deltaY = ApplicationStone.getInstance().getJNIMethodCall()
                            .ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);

                    if (editTextInputY1.getText().toString().contains("-"))
                        deltaY = 0 - deltaY;
                }

                // The same fallback as the polar branch, applied per axis. Editing only Y1 keeps
                // m_DeltaX for X, even though the X fields show a formatted copy of it.
                double xDeltaX = deltaX;

                double xDeltaY = deltaY;

                if (!isChanged_m_DeltaX) {
                    xDeltaX = m_DeltaX;
                }

                if (!isChanged_m_DeltaY) {
                    xDeltaY = m_DeltaY;
                }

                // The new second point is the first point shifted by the two offsets via
                // getLineXPoint2.
                double[] pointXY = InputPanelUtils.getLineXPoint2(pointData[0], pointData[1], xDeltaX, xDeltaY);

                if (pointData[2] != pointXY[0] || pointData[3] != pointXY[1]) {
                    pointData[2] = pointXY[0];
                    pointData[3] = pointXY[1];
                    // The Cartesian update sends index 5 as the third value.
                    double[] tmpData = new double[]{pointData[2], pointData[3], pointData[5]};

                    // A rejection turns the current field red after pointData has already been
                    // updated; success clears every red tint.
                    if (!ApplicationStone.getInstance().getJNIMethodCall()
                            .onPanelInputDouble(0, tmpData, 3)) {
                        cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        initEditTextStyleAll();
                    }
                }

            }

            // Final highlight refresh, reached only when no check returned early.
            showHighLightView(cursorEditText);// 显示高亮
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets the text colour of all seven fields, whichever panel is visible, removing any red
     * error tint.
     */
    private void initEditTextStyleAll() {
        // region Editext修改字体颜色
        editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        // endregion
    }

    /**
     * Same effect as assigning the public onPanelClickListener field directly.
     */
    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }
}
