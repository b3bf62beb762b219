/*
 * Keypad panel with two entry fields for one length in Engineer (mode 3) or Architecture (mode 4)
 * feet/inch form. Each key press edits the field that holds the cursor. setInputPanelData then
 * parses both fields through InputPanelUtils, turns them into one double through the JNI bridge
 * and pushes it to the native side with onPanelInputDouble, colouring a field red when parsing or
 * the push fails. getInputPanelData goes the other way: it takes a value, or in ellipse input the
 * distance between two points, rounds it at the LUPREC precision and splits it back into the two
 * fields. m_digital holds the last value sent or shown, and only a change to it is pushed. The
 * context must be a CADFilesActivity, and only the constructor with attributes inflates the
 * layout.
 */
package com.rensabex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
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
 * One onClick serves every key, and a shared focus listener keeps cursorEditText and the native
 * highlight on the field the user touched.
 */
public class CADInputPanelDigital_YZ extends LinearLayout implements View.OnClickListener {

    // 输入法 面板 事件 监听器
    public CADInputPanelClickListener onPanelClickListener;

    /**
     * Passes null attributes, so init returns before inflating the layout, leaving the edit
     * fields, viewMain and the activity reference unset.
     */
    public CADInputPanelDigital_YZ(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Constructor used when the panel is inflated from XML; it is the only path on which init
     * builds the views.
     */
    public CADInputPanelDigital_YZ(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private AutoResizeEditText editTextInputDigital1;
    private AutoResizeEditText editTextInputDigital2;

    private View viewMain;

    /**
     * Host activity cast from the constructor context; its flags (mIsCMD_ELLIPSEInput,
     * mIsMeasureLateralAreaInput, boolkPanelNoReg) change how values are sent and which keys are
     * enabled.
     */
    private CADFilesActivity m_CADFilesActivity = null;

    // 3、Engineer
    // 4、Architecture
    private int m_intPanelInch = 3;

    /**
     * 输入框 获取焦点 监听事件
     */
    private final View.OnFocusChangeListener onEditTextFocusChange = new View.OnFocusChangeListener() {
        // Highlighting comes first because it updates cursorEditText, so dealWithEditTextValue
        // then leaves the newly focused field alone even if it is empty.
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                showHighLightView(view);
            }

            dealWithEditTextValue();
        }
    };

    /**
     * 输入框 光标所在 指定输入框
     */
    private EditText cursorEditText = null;

    /**
     * Initialize.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init(final Context context, AttributeSet attrs) {

        // A null attribute set, as from the one-argument constructor, skips all setup.
        if (attrs == null)
            return;

        // In the layout editor the method returns before the inflation and the activity cast
        // below.
        if (isInEditMode())
            return;

        // Inflates into this layout itself (attachToRoot true), so viewMain and the panel share
        // their children.
        viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_digital_yz, this, true);

        // Throws ClassCastException if the panel is hosted by any other kind of Context.
        m_CADFilesActivity = (CADFilesActivity) context;

        editTextInputDigital1 = viewMain.findViewById(R.id.editTextInputDigital1);
        editTextInputDigital1.setOnFocusChangeListener(onEditTextFocusChange);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputDigital1);

        editTextInputDigital2 = viewMain.findViewById(R.id.editTextInputDigital2);
        editTextInputDigital2.setOnFocusChangeListener(onEditTextFocusChange);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputDigital2);

        // Field 1 is the default target, so key presses before any focus change go to the feet
        // part.
        cursorEditText = editTextInputDigital1;

        // Every key routes to onClick. The Change button handled there is not registered here.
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
        viewMain.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
        // Starts visible; getInputPanelData hides it for mode 3 and shows it for mode 4.
        viewMain.findViewById(R.id.viewYZShow).setVisibility(VISIBLE);
    }

    /**
     * 初始化 所有 输入框 样式
     */
    private void initEditTextStyleAll() {
        // Restores the normal colour on both fields, clearing any red error marking left by a
        // failed parse or push.
        editTextInputDigital1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputDigital2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
    }

    /**
     * 删除 指定输入框 内容
     */
    private void deleteText() {
        try {
            // After removing a character, the remaining text is re-parsed and the new value is
            // pushed if it differs from m_digital.
            InputPanelUtils.deleteEditTextValue(cursorEditText);

            setInputPanelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入 指定输入框 内容
     */
    private void insertText(String text) {
        try {
            // Recomputes and pushes only when checkInsertValue returns true; otherwise the fields
            // and m_digital stay as they were.
            if (InputPanelUtils.checkInsertValue(cursorEditText, text)) {
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置 所有输入框 内容
     */
    private void clearTextAll() {
        try {
            // Setting text here does not call setInputPanelData, so nothing is sent to the native
            // side. Zeroing m_digital makes the next edit compare against 0.
            editTextInputDigital1.setText("0");
            editTextInputDigital2.setText("0");

            m_digital = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 焦点 变化时，如果非当前 输入框 为空，显示默认值
     */
    private void dealWithEditTextValue() {
        try {
            // Refills with "0" each empty field other than the cursor field, and recomputes after
            // each refill so the native value follows. The field being typed in may stay empty.
            if (cursorEditText != editTextInputDigital1) {
                if (TextUtils.isEmpty(editTextInputDigital1.getText().toString())) {
                    editTextInputDigital1.setText("0");

                    setInputPanelData();
                }
            }

            if (cursorEditText != editTextInputDigital2) {
                if (TextUtils.isEmpty(editTextInputDigital2.getText().toString())) {
                    editTextInputDigital2.setText("0");

                    setInputPanelData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前 输入 数值
     */
    public double m_digital = 0;

    /**
     * Element 0 holds the value shown in the fields. In ellipse input, pointDataBackup keeps the
     * four raw values, read as two coordinate pairs when the new second point is rebuilt.
     */
    private double[] pointData = new double[4];
    private double[] pointDataBackup = new double[4];

    /***
     * 设置 输入法面板 数据
     */
    private void setInputPanelData() {
        try {
            showHighLightView(cursorEditText);

            double digital = 0;

            // Engineer branch: field 1 is parsed by Part1 and field 2 by Part2 into one
            // EngineerData. An empty or unparsable field ends the update without pushing, and a
            // failed parse turns that field red.
            if (m_intPanelInch == 3) {  // Engineer

                EngineerData engineerData = new EngineerData();

                // When field 1 is empty the update stops here, and nothing is pushed until
                // dealWithEditTextValue or the user fills it.
                if (editTextInputDigital1 == null || TextUtils.isEmpty(editTextInputDigital1.getText().toString())) {
                    engineerData.mrFeet = 0.0;
                    return;
                } else {
                    if (InputPanelUtils.formatString2EngineerDataPart1(editTextInputDigital1.getText().toString(), engineerData)) {
                        editTextInputDigital1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        editTextInputDigital1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                }

                if (editTextInputDigital2 == null || TextUtils.isEmpty(editTextInputDigital2.getText().toString())) {
                    engineerData.mrInch = 0;
                    return;
                } else {
                    if (InputPanelUtils.formatString2EngineerDataPart2(editTextInputDigital2.getText().toString(), engineerData)) {
                        editTextInputDigital2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        editTextInputDigital2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                }

                // Converts the parsed parts to one double natively. The sign comes from the text:
                // a "-" anywhere in field 1 negates the result, e.g. 30.0 becomes -30.0.
                digital = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(engineerData.mrFeet, engineerData.mrInch);
                if (editTextInputDigital1.getText().toString().contains("-")) {
                    digital = 0 - digital;
                }
            } else if (m_intPanelInch == 4) { // Architecture

                // Architecture branch: same two-step parse and early exits as Engineer, but
                // ArchData also carries a numerator and denominator passed to ArchToDouble.
                ArchData archData = new ArchData();

                if (editTextInputDigital1 == null || TextUtils.isEmpty(editTextInputDigital1.getText().toString())) {
                    archData.mrFeet = 0.0;
                    return;
                } else {
                    if (InputPanelUtils.formatString2ArchDataPart1(editTextInputDigital1.getText().toString(), archData)) {
                        editTextInputDigital1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        editTextInputDigital1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                }

                if (editTextInputDigital2 == null || TextUtils.isEmpty(editTextInputDigital2.getText().toString())) {
                    archData.mrInch = 0;
                    return;
                } else {
                    if (InputPanelUtils.formatString2ArchDataPart2(editTextInputDigital2.getText().toString(), archData)) {
                        editTextInputDigital2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                    } else {
                        editTextInputDigital2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    }
                }

                // Passes the parsed feet, inch and fraction parts; the negation below again
                // depends only on a "-" in field 1.
                digital = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);
                if (editTextInputDigital1.getText().toString().contains("-")) {
                    digital = 0 - digital;
                }
            }

            // m_digital is updated before the push, so a value the native side rejects is not sent
            // again until the entry changes.
            if (m_digital != digital) {
                m_digital = digital;

                boolean result = false;

                // Lateral-area measuring keeps the value in m_digital but sends nothing and skips
                // the final highlight.
                if (m_CADFilesActivity.mIsMeasureLateralAreaInput) {
                    return;
                }
                else if (m_CADFilesActivity.mIsCMD_ELLIPSEInput) {

                    // Ellipse input keeps the direction from the first stored point to the second
                    // and places a new second point at distance digital from the first along it.
                    // That point is sent as two values.
                    double newAngle = InputPanelUtils.getAngle(pointDataBackup[0], pointDataBackup[1], pointDataBackup[2], pointDataBackup[3]);

                    double[] newPoint = InputPanelUtils.getCirclePoint2(pointDataBackup[0], pointDataBackup[1], digital, newAngle);

                    result = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, newPoint, 2);
                } else {
                    // Any other command receives the length alone, as a one-element array with
                    // count 1.
                    double[] tempDigital = {digital};

                    result = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, tempDigital, 1);
                }

                // A rejected value marks the cursor field red and returns before the colours are
                // reset.
                if (!result) {
                    cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));

                    return;
                }

                // On success both fields return to the normal colour, clearing a red mark on the
                // field not being edited.
                initEditTextStyleAll();
            }

            showHighLightView(cursorEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示 光标对应 输入框
     */
    private void showHighLightView(View view) {

        // Clears the highlight with 0.0 first, then sets 1.0 only for a recognised field. Any
        // other view leaves it cleared and cursorEditText unchanged.
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0.0}, 1);

        switch (view.getId()) {
            case R.id.editTextInputDigital1:
                cursorEditText = editTextInputDigital1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1.0}, 1);
                break;
            case R.id.editTextInputDigital2:
                cursorEditText = editTextInputDigital2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1.0}, 1);
                break;
        }
    }

    /**
     * 根据 传入数据 设置 输入框 内容
     */
    public void getInputPanelData(int nPanelInchResSet, double[] point, int nInputMode) {

        // Fills the panel from a caller-supplied value, as the reverse of setInputPanelData; point
        // must be non-null with at least four elements in ellipse mode. Exceptions are only
        // printed.
        try {
            initEditTextStyleAll();

            // Stored so that later key edits parse the fields in the same unit style.
            m_intPanelInch = nPanelInchResSet;

            // Mode 3 hides viewYZShow and enables the decimal point key; mode 4 shows it and
            // disables the point key at half alpha. Other modes leave both untouched.
            if (nPanelInchResSet == 3) {
                if (findViewById(R.id.viewYZShow).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(View.GONE);
                }
                findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 1.0f);

            } else if (nPanelInchResSet == 4) {
                if (findViewById(R.id.viewYZShow).getVisibility() != View.VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 0.5f);
            }


            // The minus key is disabled and dimmed when the activity sets boolkPanelNoReg or is
            // measuring lateral area.
            if (m_CADFilesActivity.boolkPanelNoReg || m_CADFilesActivity.mIsMeasureLateralAreaInput) {
                viewMain.findViewById(R.id.buttonInputPanel_Minus).setEnabled(false);
                GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Minus), 0.5f);

            } else {
                viewMain.findViewById(R.id.buttonInputPanel_Minus).setEnabled(true);
                GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Minus), 1.0f);
            }

            // 动态调整 界面面板，并支持 计算面积 按钮
            if (m_CADFilesActivity.mIsMeasureLateralAreaInput) {

                // The keyboard area takes the height of the activity's lateral-area view and is
                // bottom-aligned.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewMain.findViewById(R.id.inputPanelKeyboardView).getLayoutParams();
                params.height = m_CADFilesActivity.viewInputPanelMeasureLateralArea.getHeight();
                params.gravity = Gravity.BOTTOM;
                viewMain.findViewById(R.id.inputPanelKeyboardView).setLayoutParams(params);
            }

            if (m_CADFilesActivity.mIsCMD_ELLIPSEInput) {
                // 特殊化处理 椭圆1 摆正位置，两边长度。

                System.arraycopy(point, 0, pointDataBackup, 0, 4);
                // The raw four values are also kept in pointDataBackup for the angle used by
                // setInputPanelData. A fresh array is made so that overwriting element 0 with the
                // distance leaves the caller's array untouched.
                pointData = new double[4];
                System.arraycopy(point, 0, pointData, 0, 4);

                // 取 两点距离，考虑到 椭圆2 取角度
                double digital = InputPanelUtils.getCircleRadius(pointData[0], pointData[1], pointData[2], pointData[3]);

                // 精度调整
                String digital2String = InputPanelUtils.formatDouble2String(digital, InputPanelUtils.getDrawingSystemValue("LUPREC"));

                // The distance is rounded through its string form at LUPREC, so the stored number
                // matches what the fields will show.
                double digital2double = InputPanelUtils.formatString2Double(digital2String);

                pointData[0] = digital2double;
            } else {
                // Outside ellipse input the caller's array is used as it is, and only element 0 is
                // read below.
                pointData = point;
            }

            if (pointData != null) {

                String lastValue2String = InputPanelUtils.formatDouble2String(pointData[0], InputPanelUtils.getDrawingSystemValue("LUPREC"));

                String newValue2String = InputPanelUtils.formatDouble2String(pointData[0], InputPanelUtils.getDrawingSystemValue("LUPREC"));

                // Both strings come from pointData[0] and the check always returns true, so the
                // fields are rewritten on every call.
                boolean isChange = checkInputPanelDataChangeJZB(lastValue2String, newValue2String);

                if (!isChange) {
                    return;
                }

                // m_digital takes the rounded value, so the next setInputPanelData compares
                // against what is now displayed and pushes only a real change.
                m_digital = InputPanelUtils.formatString2Double(lastValue2String);

                if (m_intPanelInch == 3) { // Engineer

                    // The native side splits the value into feet and inches. Field 1 gets a "-"
                    // prefix when the value is negative, which setInputPanelData later reads back
                    // as the sign.
                    EngineerData engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(lastValue2String));

                    if (m_digital < 0) {
                        editTextInputDigital1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                    } else {
                        editTextInputDigital1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                    }

                    editTextInputDigital2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(engineerData)));

                } else if (m_intPanelInch == 4) { // Architecture

                    // The Architecture split fills feet, inches and fraction parts; only field 1
                    // carries the sign, as in the Engineer branch.
                    ArchData archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(lastValue2String));

                    if (m_digital < 0) {
                        editTextInputDigital1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatInchStringPart1(archData)));
                    } else {
                        editTextInputDigital1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatInchStringPart1(archData)));
                    }

                    editTextInputDigital2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData)));
                }

                // The cursor moves to the end of the active field and the native highlight is
                // refreshed for it.
                GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
                showHighLightView(cursorEditText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查 键盘数据 是否改变（始终视为已改变）
     */
    private boolean checkInputPanelDataChangeJZB(String EditText, String digital) {
        return true;
    }


    /**
     * 键盘 正常 输入事件 监听器
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The digit, minus, point, space and "/" keys insert their character into the cursor
        // field. Done notifies the listener first, while the fields and m_digital still hold the
        // entry, then clears them. Cancel and Change clear first and notify after.
        switch (view.getId()) {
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
            case R.id.imageButtonInputPanel_Space:
                insertText(" ");
                break;
            case R.id.imageButtonInputPanel_Separator:
                insertText("/");
                break;
            case R.id.imageButtonInputPanel_Delete:
                deleteText();
                break;
            case R.id.imageButtonInputPanel_Cancel:
                clearTextAll();

                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            case R.id.imageButtonInputPanel_Done:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }

                clearTextAll();
                break;
            case R.id.imageButtonInputPanelChange:
                clearTextAll();

                if (onPanelClickListener != null) {
                    onPanelClickListener.onChange();
                }
                break;
        }
    }

    /**
     * 为输入法面板 提供 事件监听器
     */
    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        // Holds one listener and replaces any earlier one. With null, Done, Cancel and Change only
        // reset the fields.
        this.onPanelClickListener = onPanelClickListener;
    }
}
