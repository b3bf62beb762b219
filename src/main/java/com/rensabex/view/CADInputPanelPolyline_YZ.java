/*
 * A custom keypad panel for entering the end point of a polyline segment from a fixed start point,
 * either as a length and an angle (the JZB layout) or as X and Y offsets (the XDZB layout). Each
 * distance is split over two fields and converted through one of two unit modes, 3 (EngineerData)
 * or 4 (ArchData), by native calls. The host calls getInputPanelData to bind pointData and fill
 * the fields from it. Key presses then flow through onClick, insertText or deleteText into
 * setInputPanelData, which parses the fields, rebuilds the end point, stores it in pointData and
 * sends it through onPanelInputDouble. The isChanged flags, set by the text watchers and cleared
 * at the end of getInputPanelData, decide whether a value is re-read from its fields or taken from
 * the cached double.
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
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

import java.util.Locale;

/**
 * JZB和XYZB切换的输入面板
 * 带YZ显示
 */

public class CADInputPanelPolyline_YZ extends LinearLayout implements View.OnClickListener {

    /**
     * Host activity; init casts the inflating context to it, so this panel throws
     * ClassCastException if inflated from any other context.
     */
    private CADFilesActivity m_CADFilesActivity = null;

    /**
     * 0 shows viewPanel_JZB; any other value shows viewPanel_XDZB. The change button toggles it
     * with (x + 1) % 2.
     */
    private int m_intPanelFormat = 0; // 0：JZB   1：XDZB
    /**
     * Only 3 and 4 have branches; any other value skips all unit parsing and formatting, so fields
     * are neither refilled nor read into a distance.
     */
    private int m_intPanelInch = 3; // 3：英制   4：建筑

    /**
     * Root returned by inflating the layout into this panel; all view lookups go through it or
     * through this.
     */
    private View viewMain;
    private View viewPanel_JZB;
    private View viewPanel_XDZB;

    /**
     * The length is split over two fields: Part1 and Part2 of the unit conversion. Its sign is
     * carried only by a "-" in the first field.
     */
    private AutoResizeEditText editTextInputLength1;
    private AutoResizeEditText editTextInputLength2;
    private AutoResizeEditText editTextInputAngle;

    /**
     * X1/X2 are the two parts of the X offset and Y1/Y2 the two parts of the Y offset, not two
     * separate points.
     */
    private AutoResizeEditText editTextInputX1;
    private AutoResizeEditText editTextInputY1;
    private AutoResizeEditText editTextInputX2;
    private AutoResizeEditText editTextInputY2;

    /**
     * Shared by all seven fields, so it fires both when a field loses focus and when one gains it.
     */
    private final View.OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus makes the field the cursor field, through showHighLightView, before
            // the empty-field check below runs.
            if (hasFocus) {
                showHighLightView(v);
            }

            // In mode 3 the decimal point key stays enabled for every field.
            if (m_intPanelInch == 3) {
                viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point), 1.0f);
            } else if (m_intPanelInch == 4) {
                // In mode 4 the point key is enabled only while the angle field holds focus; the
                // length and offset parts are parsed by the ArchData parsers instead.
                if (v.getId() == R.id.editTextInputAngle && hasFocus) {
                    viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                    GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point), 1.0f);
                } else {
                    viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
                    GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point), 0.5f);
                }
            }

            // Refills empty non-cursor fields with "0" and recomputes the point. For example,
            // clearing the angle field and then tapping length1 makes length1 the cursor, so the
            // angle field becomes "0".
            dealWithEditTextValue();
        }
    };

    /**
     * Target of every keypad insert and delete. showHighLightView and getInputPanelData move it;
     * it starts at editTextInputLength1.
     */
    private EditText cursorEditText = null; // 当前输入框

    /**
     * [0],[1] are the fixed start point and [2],[3] the end point this panel edits. After flags 4
     * it is the caller's own array, so writes to [2],[3] are seen by the caller.
     */
    private double[] pointData = new double[4]; // 点数据

    // ******************************JZB******************************
    private double m_length = 0; // 长度
    /**
     * m_length and m_angle are cached by getInputPanelData. The angle is in degrees, since it is
     * passed through toRadians for display.
     */
    private double m_angle = 0; // 角度
    // ******************************JZB******************************

    // ******************************XDZB******************************
    private double m_DeltaX = 0; // X
    /**
     * Offsets from start to end point, cached by getInputPanelData for use when their fields are
     * untouched.
     */
    private double m_DeltaY = 0; // Y
    // ******************************XDZB******************************

    // 点击按钮后的回调接口
    public CADInputPanelClickListener onPanelClickListener;

    // 判断是否改变
    private boolean isChanged_m_length = false;
    /**
     * Set true by myEditTextWatcher on any text change, including setText from this class.
     * getInputPanelData clears them after its own setText calls. While false, setInputPanelData
     * uses the cached double instead of the parsed text.
     */
    private boolean isChanged_m_angle = false;
    private boolean isChanged_m_DeltaX = false;
    private boolean isChanged_m_DeltaY = false;

    /**
     * Angle display mode: above 0 selects showRadianToAngleStringEx. It is kept so the change
     * button can redraw with the same mode.
     */
    private int m_flags_panel_angle;

    public CADInputPanelPolyline_YZ(Context context) {
        super(context);
        // Passes null attributes, so init returns before inflating, and every view field stays
        // null.
        init(context, null);
    }

    public CADInputPanelPolyline_YZ(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 没有属性时直接返回
        if (attrs == null) {
            // With no AttributeSet nothing is inflated or wired; only the XML constructor builds a
            // working panel.
            return;
        }
        // Skips inflation in the layout editor preview, where the context is not a
        // CADFilesActivity.
        if (isInEditMode()) {
            return;
        }

        // 加载布局文件
        viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_polyline_yz, this, true);

        // Must follow the inflate above and precede the hiddenSoftInputMode and color calls, all
        // of which use this activity.
        m_CADFilesActivity = (CADFilesActivity) context;

        // ----------------JZB----------------
        viewPanel_JZB = viewMain.findViewById(R.id.viewPanel_JZB);

        editTextInputLength1 = viewMain.findViewById(R.id.editTextInputLength1);
        editTextInputLength2 = viewMain.findViewById(R.id.editTextInputLength2);
        editTextInputAngle = viewMain.findViewById(R.id.editTextInputAngle);
        editTextInputLength1.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputLength2.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);
        // Each watcher keeps its own field so afterTextChanged can map the field id to the right
        // isChanged flag.
        editTextInputLength1.addTextChangedListener(new myEditTextWatcher(editTextInputLength1));
        editTextInputLength2.addTextChangedListener(new myEditTextWatcher(editTextInputLength2));
        editTextInputAngle.addTextChangedListener(new myEditTextWatcher(editTextInputAngle));

        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputLength1);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputLength2);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputAngle);
        // ----------------JZB----------------

        // ----------------XDZB----------------
        viewPanel_XDZB = viewMain.findViewById(R.id.viewPanel_XDZB);

        // X1 Y1
        editTextInputX1 = viewMain.findViewById(R.id.editTextInputX1);
        editTextInputY1 = viewMain.findViewById(R.id.editTextInputY1);
        editTextInputX1.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputY1.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputX1.addTextChangedListener(new myEditTextWatcher(editTextInputX1));
        editTextInputY1.addTextChangedListener(new myEditTextWatcher(editTextInputY1));
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX1);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY1);

        // X2 Y2
        editTextInputX2 = viewMain.findViewById(R.id.editTextInputX2);
        editTextInputY2 = viewMain.findViewById(R.id.editTextInputY2);
        editTextInputX2.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputY2.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputX2.addTextChangedListener(new myEditTextWatcher(editTextInputX2));
        editTextInputY2.addTextChangedListener(new myEditTextWatcher(editTextInputY2));
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX2);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY2);
        // ----------------XDZB----------------

        // 默认选中第一个输入框
        cursorEditText = editTextInputLength1;

        // All digit, sign, point and action keys route to onClick through this panel as the
        // listener.
        viewMain.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
        viewMain.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);

        viewMain.findViewById(R.id.imageButtonInputPanel_Space).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Separator).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Add).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanelChange).setOnClickListener(this);

        // 初始化显示
        viewMain.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(View.VISIBLE);
        // Initial state only; getInputPanelData hides viewYZShow again in mode 3 and shows it in
        // mode 4.
        viewMain.findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);

    }

    /**
     * 设置事件监听
     */
    public void setOnPanelClickListener(CADInputPanelClickListener listener) {
        this.onPanelClickListener = listener;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Character keys only insert text. Whether the character is accepted is left to
        // InputPanelUtils.checkInsertValue, and an accepted character immediately recomputes the
        // point.
        switch (v.getId()) {
            case R.id.buttonInputPanel_0:
                insertText("0");
                break;
            case R.id.buttonInputPanel_1:
                insertText("1");
                break;
            case R.id.buttonInputPanel_2:
                insertText("2");
                break;
            case R.id.buttonInputPanel_3:
                insertText("3");
                break;
            case R.id.buttonInputPanel_4:
                insertText("4");
                break;
            case R.id.buttonInputPanel_5:
                insertText("5");
                break;
            case R.id.buttonInputPanel_6:
                insertText("6");
                break;
            case R.id.buttonInputPanel_7:
                insertText("7");
                break;
            case R.id.buttonInputPanel_8:
                insertText("8");
                break;
            case R.id.buttonInputPanel_9:
                insertText("9");
                break;
            case R.id.buttonInputPanel_Minus:
                insertText("-");
                break;
            case R.id.buttonInputPanel_Point:
                insertText(".");
                break;
            // Space and "/" are inserted like any other character; the unit parsers decide whether
            // the text is valid.
            case R.id.imageButtonInputPanel_Space:
                insertText(" ");
                break;
            case R.id.imageButtonInputPanel_Separator:
                insertText("/");
                break;
            case R.id.imageButtonInputPanel_Delete:
                deleteText();
                break;
            // Fields are zeroed before the listener runs, so onCancel sees a reset panel.
            case R.id.imageButtonInputPanel_Cancel: // 取消

                clearTextAll();

                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            // Clears, notifies, flips the layout, then redraws from the current pointData. Null
            // data with flags 0 leaves the points untouched.
            case R.id.imageButtonInputPanelChange: // 切换坐标

                clearTextAll();

                if (onPanelClickListener != null) {
                    onPanelClickListener.onChange();
                }

                // Example: format 0 becomes 1 and 1 becomes 0; a value such as 5 from
                // getInputPanelData becomes 0.
                m_intPanelFormat = (m_intPanelFormat + 1) % 2;
                getInputPanelData(m_intPanelFormat, m_intPanelInch, null, 0, m_flags_panel_angle);
                break;
            // Sends kPanelButton1 to native with no data; the fields and pointData are left as
            // they are.
            case R.id.imageButtonInputPanel_Add:// 添加点
                JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_ADD");
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelButton1.toInt(), null, 0);
                break;
            // Clears before onDone, so the listener cannot read the typed values from the fields.
            case R.id.imageButtonInputPanel_Done: // 确定

                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }
                break;
        }
    }

    /**
     * 输入点的数据并刷新面板显示
     *
     * @param panel_format         int                     0:JZB, 其他:XDZB
     * @param panel_inch           int                     3:英制, 4:建筑
     * @param data                 double[]				点数据
     * @param flags                int					输入数据(data)个数
     * @param m_flags_panel_angle  int               角度显示格式
     */

    public void getInputPanelData(int panel_format, int panel_inch, double[] data, int flags, int m_flags_panel_angle) {
        try {
            // Resets red error colors from an earlier failed parse before the fields are refilled.
            initEditTextStyleAll();

            m_intPanelFormat = panel_format;
            m_intPanelInch = panel_inch;

            this.m_flags_panel_angle = m_flags_panel_angle;

            // Mode 3 hides viewYZShow and enables the point key; mode 4 shows it and greys the key
            // at half alpha.
            if (m_intPanelInch == 3) { // 英制
                if (findViewById(R.id.viewYZShow).getVisibility() == View.VISIBLE)
                    findViewById(R.id.viewYZShow).setVisibility(View.GONE);
                viewMain.findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Point), 1.0f);
            } else if (m_intPanelInch == 4) { // 建筑
                if (findViewById(R.id.viewYZShow).getVisibility() != View.VISIBLE)
                    findViewById(R.id.viewYZShow).setVisibility(VISIBLE);
                findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 0.5f);
            }

            // flags 0 keeps pointData as is; other values besides 2 and 4 are ignored.
            if (flags > 0) {
                // Rebinds to the caller's array by reference; later end-point writes go into it.
                // data needs at least four elements.
                if (flags == 4) { // 重新绑定pointData
                    this.pointData = data;
                } else if (flags == 2) {
                    pointData[2] = data[0];
                    pointData[3] = data[1];
                }
            }

            // Reached when flags 4 passes null data; the panel keeps its layout and leaves the
            // fields unfilled.
            if (pointData == null)
                return;

            if (m_intPanelFormat == 0) { // JZB
                // 切换布局
                viewPanel_XDZB.setVisibility(GONE);
                viewPanel_JZB.setVisibility(VISIBLE);

                // Both values are derived from the start-to-end vector in pointData, not read from
                // the fields.
                m_length = InputPanelUtils.getLength(pointData[0], pointData[1], pointData[2], pointData[3]); // 长度

                m_angle = InputPanelUtils.getAngle(pointData[0], pointData[1], pointData[2], pointData[3]); // 角度

                // The length is turned into text and parsed back with formatString2Double before
                // the native unit conversion.
                String length = m_length + "";
                String angle;
                // m_angle is in degrees, so it is converted to radians for either display routine.
                if (m_flags_panel_angle > 0) {
                    angle = InputPanelUtils.showRadianToAngleStringEx(InputPanelUtils.toRadians(m_angle), 0, -1, 1);
                } else {
                    angle = InputPanelUtils.showRadianToAngleString(InputPanelUtils.toRadians(m_angle), 0, -1);
                }

                if (m_intPanelInch == 3) { // 英制
                    // The native conversion yields a Part1 and a Part2. The sign is added to the
                    // first field by hand, and setInputPanelData reads it back from there.
                    EngineerData engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(length));
                    if (m_length < 0) {
                        editTextInputLength1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(engineerData))); // F
                    } else {
                        editTextInputLength1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(engineerData))); // F
                    }

                    editTextInputLength2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(engineerData))); // I
                    editTextInputAngle.setText(angle); // 角度
                } else if (m_intPanelInch == 4) { // 建筑
                    // Same split as mode 3, through the ArchData conversion and the inch
                    // formatters.
                    ArchData archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(length));
                    if (m_length < 0) {
                        editTextInputLength1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatInchStringPart1(archData))); // F
                    } else {
                        editTextInputLength1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatInchStringPart1(archData))); // F
                    }
                    editTextInputLength2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData)));
                    editTextInputAngle.setText(angle);
                }

                // 焦点恢复到编辑框
                if (!editTextInputLength1.isFocused() && !editTextInputLength2.isFocused() && !editTextInputAngle.isFocused()) {
                    // Used only when none of the JZB fields holds focus, so a focused field keeps
                    // the cursor across redraws.
                    cursorEditText = editTextInputLength1;
                }

                // 将光标移动至焦点编辑框文字最后
                GCViewUtils.setEditTextCursorToLastAll(cursorEditText);

                // 选中
                showHighLightView(cursorEditText);

                // 属性改回
                isChanged_m_length = false;
                // These resets come after every setText above, because each setText fires a
                // watcher that sets its flag true again.
                isChanged_m_angle = false;
                isChanged_m_DeltaX = false;
                isChanged_m_DeltaY = false;
            } else { // XDZB
                // 切换布局
                viewPanel_JZB.setVisibility(GONE);
                viewPanel_XDZB.setVisibility(VISIBLE);

                // Offsets come from pointData, end point minus start point as computed by
                // InputPanelUtils.
                m_DeltaX = InputPanelUtils.getDeltaX(pointData[0], pointData[1], pointData[2], pointData[3]);

                m_DeltaY = InputPanelUtils.getDeltaY(pointData[0], pointData[1], pointData[2], pointData[3]);

                String deltaX = m_DeltaX + "";
                String deltaY = m_DeltaY + "";

                if (m_intPanelInch == 3) { // 英制
                    EngineerData engineerData1 = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(deltaX));
                    // Negative offsets get a "-" prefix on the first part, which is what
                    // setInputPanelData checks to negate the parsed value.
                    if (m_DeltaX < 0) {
                        editTextInputX1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerData1))); // F
                    } else {
                        editTextInputX1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerData1))); // F
                    }
                    editTextInputX2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerData1))); // I

                    EngineerData engineerData2 = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(deltaY));
                    if (m_DeltaY < 0) {
                        editTextInputY1.setText(String.format("-%s", InputPanelUtils.formatEngineerStringPart1(engineerData2))); // F
                    } else {
                        editTextInputY1.setText(String.format("%s", InputPanelUtils.formatEngineerStringPart1(engineerData2))); // F
                    }
                    editTextInputY2.setText(String.format(InputPanelUtils.formatEngineerStringPart2(engineerData2))); // I

                } else if (m_intPanelInch == 4) { // 建筑
                    // Mode 4 repeats the X then Y pattern with ArchData.
                    ArchData archData1 = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(deltaX));
                    if (m_DeltaX < 0) {
                        editTextInputX1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archData1)));
                    } else {
                        editTextInputX1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archData1)));
                    }
                    editTextInputX2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData1)));

                    ArchData archData2 = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(deltaY));
                    if (m_DeltaY < 0) {
                        editTextInputY1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archData2)));
                    } else {
                        editTextInputY1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archData2)));
                    }
                    editTextInputY2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData2)));
                }

                // 焦点恢复到编辑框

                if (!editTextInputX1.isFocused() && !editTextInputX2.isFocused() && !editTextInputY1.isFocused() && !editTextInputY2.isFocused()) {
                    // Falls back to X1 when no XDZB field holds focus.
                    cursorEditText = editTextInputX1;
                }

                // 将光标移动至焦点编辑框文字最后
                GCViewUtils.setEditTextCursorToLastAll(cursorEditText);

                // 选中
                showHighLightView(cursorEditText);

                // 属性改回
                isChanged_m_length = false;
                // Cleared after the refill for the same reason as in the JZB branch.
                isChanged_m_angle = false;
                isChanged_m_DeltaX = false;
                isChanged_m_DeltaY = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks which value the user touched. The two parts of one value share a flag, so editing
     * either part re-reads both.
     */
    private class myEditTextWatcher implements TextWatcher {

        private final EditText view;

        public myEditTextWatcher(EditText editText) {
            this.view = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keyed by view id; a field with an unlisted id sets no flag.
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
                default:
                    break;
            }
        }
    }

    /**
     * Puts "0" in all seven fields and zeroes the cached values. Each setText marks its flag true,
     * so until getInputPanelData runs, setInputPanelData parses the zeros from the fields.
     */
    private void clearTextAll() {
        try {
            editTextInputLength1.setText("0"); // F
            editTextInputLength2.setText("0"); // I
            editTextInputAngle.setText("0"); // 角度
            editTextInputX1.setText("0"); // X
            editTextInputX2.setText("0");
            editTextInputY1.setText("0"); // Y
            editTextInputY2.setText("0");

            // Caches are zeroed as well, so a later setInputPanelData with a clear flag uses 0,
            // not a stale value.
            m_length = 0;
            m_angle = 0;
            m_DeltaX = 0;
            m_DeltaY = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 焦点处理
     */
    private void dealWithEditTextValue() {
        // Every empty field except the cursor gets "0" and triggers a recompute. Fields of the
        // hidden layout are included, since all seven are checked regardless of format.
        try {
            // The cursor field may stay empty while the user types into it; setInputPanelData
            // returns early on empty text.
            if (cursorEditText != editTextInputLength1 && TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
                editTextInputLength1.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputLength2 && TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
                editTextInputLength2.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputAngle && TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                editTextInputAngle.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputX1 && TextUtils.isEmpty(editTextInputX1.getText().toString())) {
                editTextInputX1.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputX2 && TextUtils.isEmpty(editTextInputX2.getText().toString())) {
                editTextInputX2.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputY1 && TextUtils.isEmpty(editTextInputY1.getText().toString())) {
                editTextInputY1.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputY2 && TextUtils.isEmpty(editTextInputY2.getText().toString())) {
                editTextInputY2.setText("0");
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置输入框中的数据
     */
    private void setInputPanelData() {
        // Reads the visible layout's fields, builds the end point, and sends it to native only if
        // it moved. Any empty or unparseable field returns early with nothing sent and pointData
        // unchanged.
        try {

            // Highlights the cursor field's code before parsing so native shows which value is
            // being edited.
            showHighLightView(cursorEditText);

            // JZB: length from two fields plus angle from one, turned into an end point from the
            // start point.
            if (m_intPanelFormat == 0) { // JZB


                double length = 0;
                double angle = 0;
                if (m_intPanelInch == 3) { // 英制
                    EngineerData data = new EngineerData();
                    // Part1 and Part2 fill the same data object, so the length is only built when
                    // both fields parse.
                    if (editTextInputLength1 != null && !TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
                        // A failed parse turns that field red and aborts; the next keypress
                        // retries the whole parse.
                        if (!InputPanelUtils.formatString2EngineerDataPart1(editTextInputLength1.getText().toString(), data)) {
                            editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data.mrFeet = 0;
                        return;
                    }

                    if (editTextInputLength2 != null && !TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
                        if (!InputPanelUtils.formatString2EngineerDataPart2(editTextInputLength2.getText().toString(), data)) {
                            editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data.mrInch = 0;
                        return;
                    }

                    // Native converts the feet and inch parts to one double. The sign is then
                    // taken from a "-" anywhere in the first field's text.
                    length = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(data.mrFeet, data.mrInch);
                    if (editTextInputLength1.getText().toString().contains("-")) {
                        length = 0 - length;
                    }

                } else if (m_intPanelInch == 4) { // 建筑
                    // Mode 4 parses into ArchData, whose second part also carries a numerator and
                    // denominator for the conversion below.
                    ArchData data = new ArchData();
                    if (editTextInputLength1 != null && !TextUtils.isEmpty(editTextInputLength1.getText().toString())) {
                        if (!InputPanelUtils.formatString2ArchDataPart1(editTextInputLength1.getText().toString(), data)) {
                            editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data.mrFeet = 0;
                        return;
                    }

                    if (editTextInputLength2 != null && !TextUtils.isEmpty(editTextInputLength2.getText().toString())) {
                        if (!InputPanelUtils.formatString2ArchDataPart2(editTextInputLength2.getText().toString(), data)) {
                            editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data.mrInch = 0;
                        return;
                    }

                    // Feet, inch and the fraction parts go to native together; the sign rule is
                    // the same as mode 3.
                    length = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(data.mrFeet, data.mrInch, data.mrNume, data.mnDeno);
                    if (editTextInputLength1.getText().toString().contains("-")) {
                        length = 0 - length;
                    }
                }

                // The angle field is checked by checkEditTextDataValue rather than a unit parser,
                // because the angle is a plain number.
                if (editTextInputAngle != null && !TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                    if (!InputPanelUtils.checkEditTextDataValue(editTextInputAngle.getText().toString())) {
                        editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                } else {
                    return;
                }

                // Java remainder keeps the sign: 450 becomes 90, -450 becomes -90 and 720 becomes
                // 0.
                angle = InputPanelUtils.formatString2Double(editTextInputAngle.getText().toString()) % 360;

                // Untouched values come from the caches rather than from their formatted text.
                if(!isChanged_m_length) {
                    length = m_length;
                }
                if(!isChanged_m_angle) {
                    angle = m_angle;
                }
                // End point from start point (pointData[0], pointData[1]) plus the polar offset of
                // length at angle.
                double[] tempdata = InputPanelUtils.getLineJPoint2(pointData[0], pointData[1], length, angle);

                // Exact double comparison: the native call is skipped when the rebuilt point
                // equals the stored one, so retyping the same value sends nothing.
                if (pointData[2] != tempdata[0] || pointData[3] != tempdata[1]) { // 点不一样
                    pointData[2] = tempdata[0];
                    pointData[3] = tempdata[1];

                    // 传给cad
                    if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, tempdata, 2)) {
                        // pointData already holds the new point at this stage; only the cursor
                        // field turns red.
                        cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    // A successful send clears any red left on other fields.
                    initEditTextStyleAll();
                }
            } else { // XYZB

                // XDZB: four fields, X1/X2 for the X offset and Y1/Y2 for the Y offset, all of
                // which must be filled and parse before anything is sent.
                double DeltaX = 0;
                double DeltaY = 0;

                if (m_intPanelInch == 3) {

                    EngineerData data1 = new EngineerData();
                    if (editTextInputX1 != null && !TextUtils.isEmpty(editTextInputX1.getText().toString())) {
                        if (!InputPanelUtils.formatString2EngineerDataPart1(editTextInputX1.getText().toString(), data1)) {
                            editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data1.mrFeet = 0;
                        return;
                    }

                    if (editTextInputX2 != null && !TextUtils.isEmpty(editTextInputX2.getText().toString())) {
                        if (!InputPanelUtils.formatString2EngineerDataPart2(editTextInputX2.getText().toString(), data1)) {
                            editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data1.mrInch = 0;
                        return;
                    }

                    // Native converts the X parts. A "-" in X1 negates the result, the same sign
                    // rule as for length.
                    DeltaX = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(data1.mrFeet, data1.mrInch);
                    if (editTextInputX1.getText().toString().contains("-")) {
                        DeltaX = 0 - DeltaX;
                    }

                    // A fresh data object for Y so that no X parts carry over.
                    EngineerData data2 = new EngineerData();
                    if (editTextInputY1 != null && !TextUtils.isEmpty(editTextInputY1.getText().toString())) {
                        if (!InputPanelUtils.formatString2EngineerDataPart1(editTextInputY1.getText().toString(), data2)) {
                            editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data2.mrFeet = 0;
                        return;
                    }

                    if (editTextInputY2 != null && !TextUtils.isEmpty(editTextInputY2.getText().toString())) {
                        if (!InputPanelUtils.formatString2EngineerDataPart2(editTextInputY2.getText().toString(), data2)) {
                            editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data2.mrInch = 0;
                        return;
                    }

                    DeltaY = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(data2.mrFeet, data2.mrInch);
                    if (editTextInputY1.getText().toString().contains("-")) {
                        DeltaY = 0 - DeltaY;
                    }
                } else if (m_intPanelInch == 4) {

                    ArchData data1 = new ArchData();
                    if (editTextInputX1 != null && !TextUtils.isEmpty(editTextInputX1.getText().toString())) {
                        if (!InputPanelUtils.formatString2ArchDataPart1(editTextInputX1.getText().toString(), data1)) {
                            editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data1.mrFeet = 0;
                        return;
                    }

                    if (editTextInputX2 != null && !TextUtils.isEmpty(editTextInputX2.getText().toString())) {
                        if (!InputPanelUtils.formatString2ArchDataPart2(editTextInputX2.getText().toString(), data1)) {
                            editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data1.mrInch = 0;
                        return;
                    }

                    DeltaX = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(data1.mrFeet, data1.mrInch, data1.mrNume, data1.mnDeno);
                    if (editTextInputX1.getText().toString().contains("-")) {
                        DeltaX = 0 - DeltaX;
                    }

                    ArchData data2 = new ArchData();
                    if (editTextInputY1 != null && !TextUtils.isEmpty(editTextInputY1.getText().toString())) {
                        if (!InputPanelUtils.formatString2ArchDataPart1(editTextInputY1.getText().toString(), data2)) {
                            editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data2.mrFeet = 0;
                        return;
                    }

                    if (editTextInputY2 != null && !TextUtils.isEmpty(editTextInputY2.getText().toString())) {
                        if (!InputPanelUtils.formatString2ArchDataPart2(editTextInputY2.getText().toString(), data2)) {
                            editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }
                        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        data2.mrInch = 0;
                        return;
                    }

                    DeltaY = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(data2.mrFeet, data2.mrInch, data2.mrNume, data2.mnDeno);
                    if (editTextInputY1.getText().toString().contains("-")) {
                        DeltaY = 0 - DeltaY;
                    }

                }

                // Untouched offsets fall back to the caches, the same rule as in the JZB branch.
                if(!isChanged_m_DeltaX) {
                    DeltaX = m_DeltaX;
                }
                if(!isChanged_m_DeltaY) {
                    DeltaY = m_DeltaY;
                }
                // End point is the start point shifted by (DeltaX, DeltaY).
                double[] tempdata = InputPanelUtils.getLineXPoint2(pointData[0], pointData[1], DeltaX, DeltaY);

                // As in JZB, only a changed point is stored and sent, with red on the cursor field
                // if native rejects it.
                if (pointData[2] != tempdata[0] || pointData[3] != tempdata[1]) { // 点不一样
                    pointData[2] = tempdata[0];
                    pointData[3] = tempdata[1];

                    // 传给cad
                    if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, tempdata, 2)) {
                        cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    initEditTextStyleAll();
                }
            }

            // Sent again after the native point update, so the cursor field's code is the last
            // highlight sent.
            showHighLightView(cursorEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化所有输入框的颜色
     */
    private void initEditTextStyleAll() {

        // Restores the normal color on all seven fields, whichever layout is visible.
        editTextInputLength1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputLength2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));

        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));

    }

    /**
     * 添加文字
     */
    private void insertText(String data) {
        try {

            // setInputPanelData runs only when checkInsertValue returns true.
            if (InputPanelUtils.checkInsertValue(cursorEditText, data)) {
                cursorEditText.getText().toString();
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文字
     */
    private void deleteText() {
        try {
            // Whatever the delete leaves, the point is recomputed; an emptied field makes
            // setInputPanelData return without sending.
            InputPanelUtils.deleteEditTextValue(cursorEditText);

            // Runs even if nothing was deleted, with no change expected since the rebuilt point
            // matches pointData.
            setInputPanelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选中view
     */
    private void showHighLightView(View view) {
        // 清除上次高亮
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);

        // Clears with code 0 first, then maps the field to a code: 1 for both length fields and
        // both X fields, 2 for the angle and both Y fields.
        switch (view.getId()) {
            // Besides highlighting, this moves the cursor field; any view not listed keeps the old
            // cursor and gets only the clear.
            case R.id.editTextInputLength1:
                cursorEditText = editTextInputLength1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputLength2:
                cursorEditText = editTextInputLength2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputAngle:
                cursorEditText = editTextInputAngle;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;
            case R.id.editTextInputX1:
                cursorEditText = editTextInputX1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputX2:
                cursorEditText = editTextInputX2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputY1:
                cursorEditText = editTextInputY1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;
            case R.id.editTextInputY2:
                cursorEditText = editTextInputY2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;
            default:
                break;
        }
    }
}
