/*
 * Keypad panel with two coordinate rows, X and Y, each split across two text fields. It shows a
 * point in engineering (panel inch 3) or architectural (4) form and sends edited coordinates
 * through onPanelInputDouble on the object from getJNIMethodCall. getInputPanelData loads a point:
 * it formats the values into the four fields and picks X1 or Y1 as cursorEditText, the field that
 * every keypad press edits. Each insert or delete calls setInputPanelData, which parses all four
 * fields, recomputes m_x or m_y for the edited row, and sends both as a pair. A focus gain moves
 * cursorEditText and sends a kPanelHilight code for its row, and any focus change refills other
 * empty fields with 0, each followed by another send. Cancel and Done reset every field to 0 and
 * notify the registered CADInputPanelClickListener.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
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
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

import java.util.Locale;

public class CADInputPanelCoords_YZ extends LinearLayout implements View.OnClickListener {

    /**
     * Set in init from the inflating Context, which must be a CADFilesActivity. It supplies
     * colours, the hiddenSoftInputMode helper and the mIsCoordMarkModeInput flag that
     * setInputPanelData checks before sending.
     */
    private CADFilesActivity m_CADFilesActivity = null;

    /**
     * Each coordinate spans two fields. The first (X1, Y1) holds the sign and the text read by the
     * Part1 helpers, and the second (X2, Y2) the text read by the Part2 helpers. setInputPanelData
     * needs all four non-empty before it sends anything.
     */
    private AutoResizeEditText editTextInputX1;
    private AutoResizeEditText editTextInputX2;
    private AutoResizeEditText editTextInputY1;
    private AutoResizeEditText editTextInputY2;

    /**
     * Selects the format: 3 uses the EngineerData conversions and 4 the ArchData ones. Any other
     * value makes getInputPanelData leave the fields as they are and makes setInputPanelData send
     * the previous m_x and m_y unchanged.
     */
    private int m_intPanelInch = 3;

    /**
     * 输入框焦点改变监听
     */
    private final View.OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Runs both when a field gains focus and when it loses it. Only a gain moves
            // cursorEditText and the highlight. dealWithEditTextValue runs in both cases, so an
            // emptied field is refilled with 0 once cursorEditText points at another field.
            if (hasFocus) {
                showHighLightView(view);
            }
            dealWithEditTextValue();
        }
    };

    /**
     * With this constructor attrs is null, so init returns at once: no layout is inflated and the
     * field and activity references stay null.
     */
    public CADInputPanelCoords_YZ(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 构造方法
     */
    public CADInputPanelCoords_YZ(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Context here must be a CADFilesActivity, because init casts it.
        init(context, attrs);
    }

    /**
     * 焦点在哪个EditText上
     */
    private EditText cursorEditText = null;
    /**
     * Holds the reference last passed to getInputPanelData, not a copy; only indices 0 and 1 are
     * read.
     */
    private double[] pointData = new double[4];
    /**
     * The last loaded or computed coordinates. setInputPanelData always sends both, so the axis
     * not being edited keeps its stored value. clearTextAll resets both to 0, and listeners can
     * read them since they are public.
     */
    public double m_x = 0;
    public double m_y = 0;
    // Set while dealWithEditTextValue resends an axis whose empty field it filled with "0".
    private boolean boolResetX = false;
    private boolean boolResetY = false;

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        // Skipped in the layout editor preview, where the context is not a CADFilesActivity and
        // the cast below would throw.
        if (isInEditMode()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_coords_yz, this, true);
        m_CADFilesActivity = (CADFilesActivity) context;
        //<editors-fold desc="▶ Input panel data">
        this.editTextInputX1 = view.findViewById(R.id.editTextInputX1);
        this.editTextInputX2 = view.findViewById(R.id.editTextInputX2);
        this.editTextInputY1 = view.findViewById(R.id.editTextInputY1);
        this.editTextInputY2 = view.findViewById(R.id.editTextInputY2);

        editTextInputX1.setOnFocusChangeListener(this.onEditTextFocusChange);
        editTextInputX2.setOnFocusChangeListener(this.onEditTextFocusChange);
        editTextInputY1.setOnFocusChangeListener(this.onEditTextFocusChange);
        editTextInputY2.setOnFocusChangeListener(this.onEditTextFocusChange);

        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX1);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX2);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY1);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY2);

        // Default target for keypad input until a field gains focus or getInputPanelData picks a
        // row.
        this.cursorEditText = this.editTextInputX1;
        //</editors-fold>
        //<editors-fold desc="▶ Input panel button">
        view.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
        view.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);

        view.findViewById(R.id.imageButtonInputPanel_Space).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Separator).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
        //</editors-fold>
        view.findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
    }

    /**
     * 显示高亮区域
     */
    private void showHighLightView(View view) {
        // 低亮显示
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0.0}, 1);
        // 根据View的ID决定高亮显示哪个文本框
        switch (view.getId()) {
            // Both fields of a row share one highlight code: 1.0 for the X row and 2.0 for the Y
            // row, sent after the 0.0 call above. A view with any other id gets only the 0.0 call
            // and leaves cursorEditText unchanged.
            case R.id.editTextInputX1:
                cursorEditText = editTextInputX1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1.0}, 1);
                break;
            case R.id.editTextInputX2:
                cursorEditText = editTextInputX2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1.0}, 1);
                break;
            case R.id.editTextInputY1:
                cursorEditText = editTextInputY1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2.0}, 1);
                break;
            case R.id.editTextInputY2:
                cursorEditText = editTextInputY2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2.0}, 1);
                break;
        }
    }

    /**
     * 输入面板点击监听
     * 监听输入面板的切换、取消、确认按钮点击
     */
    public CADInputPanelClickListener onPanelClickListener;

    /**
     * 设置输入面板点击监听
     */
    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        // Only one listener is kept: a later call replaces it, and null stops the Change, Cancel
        // and Done notifications.
        this.onPanelClickListener = onPanelClickListener;
    }

    /**
     * 获取数据结构并更新输入面板数据
     *
     * @param panelInch  面板单位类型（3 工程，4 建筑）
     * @param pointData  坐标点数据
     * @param panelMode  输入面板mode
     * @param cursorAtX  焦点是x还是y
     */
    public void getInputPanelData(final int panelInch, double[] pointData, int panelMode, boolean cursorAtX) {
        // Any exception is printed and swallowed, so a failure part way through can leave some
        // fields rewritten and others not.
        try {
            // 初始化
            initEditTextStyleAll();
            // Stored before the fields are written, so later edits are parsed in the same format
            // the values were shown in.
            this.m_intPanelInch = panelInch;
            // Engineering format hides viewYZShow and enables the decimal point key. Architectural
            // format shows viewYZShow and disables the point key, dimming it to half alpha.
            if (panelInch == 3) {
                if (findViewById(R.id.viewYZShow).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(View.GONE);
                }
                findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 1f);
            } else if (panelInch == 4) {
                if (findViewById(R.id.viewYZShow).getVisibility() != View.VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 0.5f);
            }
            // 数据结构里面的数据转换成double
            this.pointData = pointData;
            // A null array leaves the four fields, m_x, m_y and the cursor row as they were.
            if (pointData != null) {
                // The first formatting uses the precision from getDrawingSystemValue. It is kept
                // only when the preference below yields no positive precision.
                String strX = InputPanelUtils.formatDouble2String(this.pointData[0], InputPanelUtils.getDrawingSystemValue("LUPREC"));
                String strY = InputPanelUtils.formatDouble2String(this.pointData[1], InputPanelUtils.getDrawingSystemValue("LUPREC"));
                // checkInputPanelDataChangeJZB returns true for every input, so this block runs
                // whenever pointData is non-null.
                if (checkInputPanelDataChangeJZB(strX, strY)) {
                    // 坐标有才去赋值
                    m_x = pointData[0];
                    m_y = pointData[1];
                    // 获取精度，保持与labelcoord一致
                    int coordMarkPrec = AppSharedPreferences.getInstance().getIntValue("show_labelcoord_real_value", 3);
                    coordMarkPrec = Math.min(coordMarkPrec, 3);
                    if (coordMarkPrec > 0) {
                        strX = InputPanelUtils.formatDouble2String(this.pointData[0], coordMarkPrec);
                        strY = InputPanelUtils.formatDouble2String(this.pointData[1], coordMarkPrec);
                    }
                    if (this.m_intPanelInch == 3) {
                        // The rounded string, not the raw pointData value, is parsed back and
                        // converted, so the fields show the value at the chosen precision. The
                        // first field gets formatEngineerStringPart1 with a '-' prepended when m_x
                        // is negative, and the second gets Part2. setInputPanelData later finds
                        // the sign by searching the first field for '-'.
                        EngineerData tempEngineerData_x = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(strX));
                        if (m_x < 0) {
                            editTextInputX1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(tempEngineerData_x)));
                        } else {
                            editTextInputX1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(tempEngineerData_x)));
                        }
                        editTextInputX2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(tempEngineerData_x)));

                        EngineerData tempEngineerData_y = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(strY));
                        if (m_y < 0) {
                            editTextInputY1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(tempEngineerData_y)));
                        } else {
                            editTextInputY1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(tempEngineerData_y)));
                        }
                        editTextInputY2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(tempEngineerData_y)));
                    }
                    else if (this.m_intPanelInch == 4) {
                        // Same pattern as the engineering branch, using DoubleToArch and the Inch
                        // Part1 and Part2 formatters, again prefixing '-' when the value is
                        // negative.
                        ArchData tempArchData_x = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(strX));
                        if (m_x < 0) {
                            editTextInputX1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatInchStringPart1(tempArchData_x)));
                        } else {
                            editTextInputX1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatInchStringPart1(tempArchData_x)));
                        }
                        editTextInputX2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatInchStringPart2(tempArchData_x)));

                        ArchData tempArchData_y = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(strY));
                        if (m_y < 0) {
                            editTextInputY1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(tempArchData_y)));
                        } else {
                            editTextInputY1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(tempArchData_y)));
                        }
                        editTextInputY2.setText(String.format(InputPanelUtils.formatInchStringPart2(tempArchData_y)));
                    }
                    // 将光标放在指定位置
                    if (!editTextInputX1.isFocused() && !editTextInputX2.isFocused() && !editTextInputY1.isFocused() && !editTextInputY2.isFocused()) {
                        cursorEditText = editTextInputX1;
                    }
                    // cursorAtX picks the row that receives keypad input: X1 when true, Y1
                    // otherwise.
                    if (cursorAtX) {
                        cursorEditText = editTextInputX1;
                    } else {
                        cursorEditText = editTextInputY1;
                    }
                    // Hands the chosen field to GCViewUtils.setEditTextCursorToLastAll, then
                    // refreshes the highlight for its row.
                    GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
                    showHighLightView(cursorEditText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断输入面板数据是否需要重新赋值（当前总是需要）
     */
    private boolean checkInputPanelDataChangeJZB(String strX, String strY) {
        // Returns true for every pair of strings, so getInputPanelData always rewrites the fields
        // when given data.
        return true;
    }

    /**
     * 根据面板是工程还是建筑格式，解析输入框的值并上传
     */
    private void setInputPanelData() {
        try {
            // Resends the highlight for the current row before parsing, so the highlight follows
            // cursorEditText on every edit.
            showHighLightView(cursorEditText);
            // Fields are parsed in the order X1, X2, Y1, Y2. The first that fails to parse turns
            // red and ends the method. An empty field ends it silently. So nothing is sent until
            // all four hold valid text, and each field that parses gets its normal colour back.
            if (this.m_intPanelInch == 3) {
                EngineerData tempEngineerData_x = new EngineerData();
                if (editTextInputX1 != null && !TextUtils.isEmpty(editTextInputX1.getText().toString())) {
                    if (!InputPanelUtils.formatString2EngineerDataPart1(editTextInputX1.getText().toString(), tempEngineerData_x)) {
                        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                } else {
                    // An empty field ends the update without sending. dealWithEditTextValue
                    // refills it with "0" once cursorEditText points to another field.
                    tempEngineerData_x.mrFeet = 0.0;
                    return;
                }
                if (editTextInputX2 != null && !TextUtils.isEmpty(editTextInputX2.getText().toString())) {
                    if (!InputPanelUtils.formatString2EngineerDataPart2(editTextInputX2.getText().toString(), tempEngineerData_x)) {
                        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                } else {
                    tempEngineerData_x.mrInch = 0.0;
                    return;
                }
                // Only the axis whose field holds the cursor, or whose empty field was just filled
                // with "0", is recomputed. The other axis keeps its previous m_x or m_y, but its
                // fields are still parsed below, so an invalid Y entry stops an X edit from being
                // sent, and the reverse.
                if (this.boolResetX || this.cursorEditText == editTextInputX1 || this.cursorEditText == editTextInputX2) {
                    // Example with the cursor on X1: m_x becomes EngineerToDouble of the feet and
                    // inch parsed from both X fields. It is negated when X1 contains '-' anywhere
                    // in its text.
                    this.m_x = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(tempEngineerData_x.mrFeet, tempEngineerData_x.mrInch);
                    if (editTextInputX1.getText().toString().contains("-")) {
                        this.m_x = 0 - this.m_x;
                    }
                }

                // The Y row goes through the same checks after m_x has already been assigned. So
                // with the cursor on X, an empty or invalid Y field blocks the send but leaves the
                // new m_x stored.
                EngineerData tempEngineerData_y = new EngineerData();
                if (editTextInputY1 != null && !TextUtils.isEmpty(editTextInputY1.getText().toString())) {
                    if (!InputPanelUtils.formatString2EngineerDataPart1(editTextInputY1.getText().toString(), tempEngineerData_y)) {
                        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                } else {
                    tempEngineerData_y.mrFeet = 0.0;
                    return;
                }
                if (editTextInputY2 != null && !TextUtils.isEmpty(editTextInputY2.getText().toString())) {
                    if (!InputPanelUtils.formatString2EngineerDataPart2(editTextInputY2.getText().toString(), tempEngineerData_y)) {
                        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                } else {
                    tempEngineerData_y.mrInch = 0.0;
                    return;
                }
                if (this.boolResetY || this.cursorEditText == editTextInputY1 || this.cursorEditText == editTextInputY2) {
                    this.m_y = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(tempEngineerData_y.mrFeet, tempEngineerData_y.mrInch);
                    if (editTextInputY1.getText().toString().contains("-")) {
                        this.m_y = 0 - this.m_y;
                    }
                }
            }
            else if (this.m_intPanelInch == 4) {
                // Mirrors the engineering branch but fills ArchData and passes its mrFeet, mrInch,
                // mrNume and mnDeno to ArchToDouble.
                ArchData tempArchData_x = new ArchData();
                if (editTextInputX1 != null && !TextUtils.isEmpty(editTextInputX1.getText().toString())) {
                    if (!InputPanelUtils.formatString2ArchDataPart1(editTextInputX1.getText().toString(), tempArchData_x)) {
                        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                } else {
                    tempArchData_x.mrFeet = 0.0;
                    return;
                }
                if (editTextInputX2 != null && !TextUtils.isEmpty(editTextInputX2.getText().toString())) {
                    if (!InputPanelUtils.formatString2ArchDataPart2(editTextInputX2.getText().toString(), tempArchData_x)) {
                        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                } else {
                    tempArchData_x.mrInch = 0.0;
                    return;
                }
                if (this.boolResetX || this.cursorEditText == editTextInputX1 || this.cursorEditText == editTextInputX2) {
                    this.m_x = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(tempArchData_x.mrFeet, tempArchData_x.mrInch, tempArchData_x.mrNume, tempArchData_x.mnDeno);
                    // Same sign rule as the engineering branch: any '-' in the first field negates
                    // the converted value.
                    if (editTextInputX1.getText().toString().contains("-")) {
                        this.m_x = 0 - this.m_x;
                    }
                }

                ArchData tempArchData_y = new ArchData();
                if (editTextInputY1 != null && !TextUtils.isEmpty(editTextInputY1.getText().toString())) {
                    if (!InputPanelUtils.formatString2ArchDataPart1(editTextInputY1.getText().toString(), tempArchData_y)) {
                        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                } else {
                    tempArchData_y.mrFeet = 0.0;
                    return;
                }
                if (editTextInputY2 != null && !TextUtils.isEmpty(editTextInputY2.getText().toString())) {
                    if (!InputPanelUtils.formatString2ArchDataPart2(editTextInputY2.getText().toString(), tempArchData_y)) {
                        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                    editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                } else {
                    tempArchData_y.mrInch = 0.0;
                    return;
                }
                if (this.boolResetY || this.cursorEditText == editTextInputY1 || this.cursorEditText == editTextInputY2) {
                    this.m_y = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(tempArchData_y.mrFeet, tempArchData_y.mrInch, tempArchData_y.mrNume, tempArchData_y.mnDeno);
                    if (editTextInputY1.getText().toString().contains("-")) {
                        this.m_y = 0 - this.m_y;
                    }
                }
            }

            // Example: after getInputPanelData loaded (2.5, 4.0), typing in the X row sends the
            // new m_x with 4.0. The Y value is kept because neither the cursor nor boolResetY
            // selected that axis.
            double[] data = new double[2];
            data[0] = m_x;
            data[1] = m_y;
            // In coordinate-mark input mode, the new m_x and m_y are kept but nothing is sent and
            // the field colours are not reset.
            if (this.m_CADFilesActivity.mIsCoordMarkModeInput) return;
            // A false return marks only the focused field red. A true return restores the normal
            // colour on all four fields and refreshes the highlight.
            if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, data, 2)) {
                this.cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                return;
            } else {
                initEditTextStyleAll();
                showHighLightView(cursorEditText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化所有输入框的样式
     */
    private void initEditTextStyleAll() {
        // Restores the normal text colour, clearing any red left by a failed parse or a rejected
        // send.
        editTextInputX1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputX2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputY1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputY2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
    }

    /**
     * 将所有输入框重置为0
     */
    private void clearTextAll() {
        try {
            // Writes "0" into every field and zeroes m_x and m_y. This method itself sends nothing
            // through onPanelInputDouble.
            this.editTextInputX1.setText("0");
            this.editTextInputX2.setText("0");
            this.editTextInputY1.setText("0");
            this.editTextInputY2.setText("0");

            this.m_x = 0;
            this.m_y = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理EditText空值，如果某个输入框内的值为空，且不处于编辑状态，则将其默认值设置为0，并更新面板数据。
     * 该方法在输入框焦点改变时调用
     */
    private void dealWithEditTextValue() {
        try {
            // The field holding the cursor is skipped, so the one being edited may stay empty.
            // Each empty field triggers its own setInputPanelData call, and boolResetX or
            // boolResetY forces that axis to be recomputed even when the cursor is on the other
            // row. Example with the cursor on Y1 and X2 and Y2 empty: X2 becomes "0" and the call
            // updates m_x but returns at the empty Y2 without sending. Then Y2 becomes "0" and the
            // second call recomputes m_y and sends both.
            if (this.cursorEditText != this.editTextInputX1) {
                if (TextUtils.isEmpty(this.editTextInputX1.getText().toString())) {
                    this.editTextInputX1.setText("0");
                    this.boolResetX = true;
                    this.setInputPanelData();
                    // Cleared right after the call, so later edits on the other row do not
                    // recompute this axis.
                    this.boolResetX = false;
                }
            }
            if (this.cursorEditText != this.editTextInputX2) {
                if (TextUtils.isEmpty(this.editTextInputX2.getText().toString())) {
                    this.editTextInputX2.setText("0");
                    this.boolResetX = true;
                    this.setInputPanelData();
                    this.boolResetX = false;
                }
            }
            if (this.cursorEditText != this.editTextInputY1) {
                // Same handling for the Y row; up to four sends can follow a single focus change,
                // one per field refilled.
                if (TextUtils.isEmpty(this.editTextInputY1.getText().toString())) {
                    this.editTextInputY1.setText("0");
                    this.boolResetY = true;
                    this.setInputPanelData();
                    this.boolResetY = false;
                }
            }
            if (this.cursorEditText != this.editTextInputY2) {
                if (TextUtils.isEmpty(this.editTextInputY2.getText().toString())) {
                    this.editTextInputY2.setText("0");
                    this.boolResetY = true;
                    this.setInputPanelData();
                    this.boolResetY = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在光标的当前位置插入指定字符串。
     * 如果插入成功，则更新输入面板数据。
     * @param insertValue 要插入到光标位置的字符串。
     */
    private void insertText(String insertValue) {
        try {
            // The update runs only when checkInsertValue returns true. A false result leaves m_x,
            // m_y and the field colours untouched.
            boolean result = InputPanelUtils.checkInsertValue(this.cursorEditText, insertValue);
            if (result) {
                this.setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除光标前的内容
     * 删除完成后，更新输入面板的数据
     */
    private void deleteText() {
        try {
            InputPanelUtils.deleteEditTextValue(this.cursorEditText);
            // Unlike insertText, the update runs after every delete. A field emptied by it makes
            // setInputPanelData return without sending.
            this.setInputPanelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Digit, minus, point, Space and Separator keys all go through insertText into
        // cursorEditText. Space inserts ' ' and Separator inserts '/'.
        switch (view.getId()) {
            case R.id.buttonInputPanel_0:
                this.insertText("0");
                break;
            case R.id.buttonInputPanel_1:
                this.insertText("1");
                break;
            case R.id.buttonInputPanel_2:
                this.insertText("2");
                break;
            case R.id.buttonInputPanel_3:
                this.insertText("3");
                break;
            case R.id.buttonInputPanel_4:
                this.insertText("4");
                break;
            case R.id.buttonInputPanel_5:
                this.insertText("5");
                break;
            case R.id.buttonInputPanel_6:
                this.insertText("6");
                break;
            case R.id.buttonInputPanel_7:
                this.insertText("7");
                break;
            case R.id.buttonInputPanel_8:
                this.insertText("8");
                break;
            case R.id.buttonInputPanel_9:
                this.insertText("9");
                break;
            case R.id.buttonInputPanel_Minus:
                this.insertText("-");
                break;
            case R.id.buttonInputPanel_Point:
                this.insertText(".");
                break;
            case R.id.imageButtonInputPanel_Space:
                this.insertText(" ");
                break;
            case R.id.imageButtonInputPanel_Separator:
                this.insertText("/");
                break;
            case R.id.imageButtonInputPanelChange: {
                // The fields and m_x, m_y are zeroed before onChange runs, so the listener already
                // sees 0 for both coordinates.
                clearTextAll();
                if (this.onPanelClickListener != null) {
                    this.onPanelClickListener.onChange();
                }
            }
            break;
            case R.id.imageButtonInputPanel_Delete:
                this.deleteText();
                break;
            case R.id.imageButtonInputPanel_Cancel: {
                // As with Change, clearing happens first, so onCancel sees m_x and m_y at 0.
                clearTextAll();
                if (this.onPanelClickListener != null) {
                    this.onPanelClickListener.onCancel();
                }
            }
            break;
            case R.id.imageButtonInputPanel_Done: {
                if (this.onPanelClickListener != null) {
                    // Done notifies first and clears afterwards, so onDone can still read the
                    // entered m_x and m_y from this view's public fields.
                    this.onPanelClickListener.onDone();
                }
                clearTextAll();
            }
            break;
        }
    }
}
