/*
 * Drives a numeric keypad panel for entering the second point of a line relative to a fixed first
 * point, either as length plus angle or as X/Y offsets, and keeps the panel and the native drawing
 * command in step both ways. The host pushes point data through getInputPanelData, which computes
 * the values, shows them in the active pair of fields and clears the per-field "changed" flags.
 * Keypad presses edit whichever field cursorEditText points at, then setInputPanelData rebuilds
 * the second point from the edited field plus the stored value of the untouched field and sends it
 * through onPanelInputDouble. showHighLightView keeps cursorEditText and the native highlight
 * index (1 or 2) in agreement.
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
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

public class CADInputPanelLine_GZ extends LinearLayout implements
        View.OnClickListener {

    /**
     * Filled only by init from the inflating context; used to resolve colours and to call
     * hiddenSoftInputMode on each field.
     */
    private CADFilesActivity m_CADFilesActivity = null;
    /**
     * May stay null; every notification in onClick checks for null before calling it.
     */
    public CADInputPanelClickListener onPanelClickListener;

    private View viewPanel_JZB; //距离角度
    private AutoResizeEditText editTextInputLength;
    private AutoResizeEditText editTextInputAngle;
    private View viewPanel_XDZB; //相对坐标
    private AutoResizeEditText editTextInputX;
    private AutoResizeEditText editTextInputY;

    private int m_intPanelFormat = 0; //0:距离角度，1:相对坐标

    public CADInputPanelLine_GZ(Context context) {
        super(context);
        init(context, null);
    }

    public CADInputPanelLine_GZ(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * With null attributes (the one-argument constructor) or in the layout editor preview nothing
     * is inflated, so every view field stays null and later calls that touch them would throw.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        if (isInEditMode()) { //可视化编辑模式下跳过
            return;
        }

        View view = LayoutInflater.from(context).inflate(
                R.layout.cadmain_input_panel_line_gz, this, true);
        // The panel must be inflated with a CADFilesActivity as its context; any other Context
        // makes this cast throw ClassCastException.
        m_CADFilesActivity = (CADFilesActivity) context;

        viewPanel_JZB = view.findViewById(R.id.viewPanel_JZB); //距离角度
        editTextInputLength = (AutoResizeEditText) view
                .findViewById(R.id.editTextInputLength);
        editTextInputAngle = (AutoResizeEditText) view
                .findViewById(R.id.editTextInputAngle);
        // All four fields share one focus listener, so focusing any of them moves the cursor,
        // updates the native highlight and zero-fills empty fields.
        editTextInputLength.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);
        // Each watcher is bound to its own field so afterTextChanged can tell which "changed" flag
        // to raise from the field's id.
        editTextInputLength.addTextChangedListener(new myEditTextWatcher(
                editTextInputLength));
        editTextInputAngle.addTextChangedListener(new myEditTextWatcher(
                editTextInputAngle));
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity,
                editTextInputLength);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity,
                editTextInputAngle);

        viewPanel_XDZB = view.findViewById(R.id.viewPanel_XDZB); //相对坐标
        editTextInputX = (AutoResizeEditText) view
                .findViewById(R.id.editTextInputX);
        editTextInputY = (AutoResizeEditText) view
                .findViewById(R.id.editTextInputY);
        editTextInputX.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputY.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputX.addTextChangedListener(new myEditTextWatcher(
                editTextInputX));
        editTextInputY.addTextChangedListener(new myEditTextWatcher(
                editTextInputY));
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity,
                editTextInputX);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity,
                editTextInputY);

        // Keypad input goes to the length field until a focus change or getInputPanelData picks
        // another field.
        cursorEditText = editTextInputLength;

        // The digit, minus, point, delete, cancel, done and change buttons all route to onClick on
        // this panel.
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
        view.findViewById(R.id.buttonInputPanel_Point)
                .setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Delete)
                .setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Cancel)
                .setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Done)
                .setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanelChange)
                .setOnClickListener(this);
    }

    /**
     * Marks a field as user-edited after any text change, including changes made by setText inside
     * this class; getInputPanelData clears the flags again after its own setText calls.
     */
    private class myEditTextWatcher implements TextWatcher {

        private final EditText view;

        public myEditTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.editTextInputLength:
                    isChanged_m_length = true;
                    break;
                case R.id.editTextInputAngle:
                    isChanged_m_angle = true;
                    break;
                case R.id.editTextInputX:
                    isChanged_m_DeltaX  = true;
                    break;
                case R.id.editTextInputY:
                    isChanged_m_DeltaY = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On gaining focus showHighLightView runs first, so cursorEditText already names the newly
     * focused field when dealWithEditTextValue decides which empty fields to fill.
     */
    private final View.OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showHighLightView(v);
            }

            dealWithEditTextValue();
        }
    };

    /**
     * Puts "0" into every empty field except the current cursor field and recomputes after each
     * fill. Because setText fires the watcher, a filled field counts as changed; for example,
     * clearing the angle field and tapping the length field makes the angle 0 rather than the last
     * computed angle.
     */
    private void dealWithEditTextValue() {
        try {
            if (cursorEditText != editTextInputLength &&
                    TextUtils.isEmpty(editTextInputLength.getText().toString())) {
                editTextInputLength.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputAngle &&
                    TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                editTextInputAngle.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputX &&
                    TextUtils.isEmpty(editTextInputX.getText().toString())) {
                editTextInputX.setText("0");
                setInputPanelData();
            }

            if (cursorEditText != editTextInputY &&
                    TextUtils.isEmpty(editTextInputY.getText().toString())) {
                editTextInputY.setText("0");
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every field to "0" and zeroes the stored values. The setText calls raise all four
     * "changed" flags; they are only cleared again by the next getInputPanelData.
     */
    private void clearTextAll() {
        try {
            editTextInputLength.setText("0");
            editTextInputAngle.setText("0");

            editTextInputX.setText("0");
            editTextInputY.setText("0");

            //reset
            m_length = 0.0d;
            m_angle = 0.0d;
            m_DeltaX = 0.0d;
            m_DeltaY = 0.0d;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteText() {
        try {
            // Recomputes after every delete, even when the field ends up empty; setInputPanelData
            // then returns early.
            InputPanelUtils.deleteEditTextValue(cursorEditText);
            setInputPanelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insertText(String value) {
        try {
            // Recomputes only when checkInsertValue reports that the value was accepted into the
            // cursor field.
            if (InputPanelUtils.checkInsertValue(cursorEditText, value)) {
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field that keypad input edits. Set in init, by showHighLightView and by
     * getInputPanelData when neither field of the shown pair has focus.
     */
    private EditText cursorEditText = null;

    /**
     * 数据更换
     * @param panelFormat 用于控制显示方式
     */
    public void getInputPanelData(int panelFormat, double[] data, int length, int flags_panel_angle) {
        // Takes point data from the host, stores the display mode and angle flag, recomputes the
        // shown values and makes the stored values the baseline for later edits. A length of 0
        // (used by the change button) reuses the stored pointData without changes.
        try {

            // Clears any red error colour left on a field by a previous rejected input.
            initEditTextStyleAll();

            m_intPanelFormat = panelFormat;

            m_flags_panel_angle =flags_panel_angle;

            // A length of 6 replaces the whole point set; a length of 2 only moves the second
            // point ([2], [3]) while tracking. Any other positive length leaves pointData as it
            // was.
            if (length > 0) {
                if (length == 6) { //全量
                    // The caller's array itself is kept, so later writes to pointData[2] and [3]
                    // in setInputPanelData land in that array.
                    this.pointData = data;
                } else if (length == 2) { //动态跟踪
                    this.pointData[2] = data[0];
                    this.pointData[3] = data[1];
                }
            }

            //参数
            if (this.pointData != null) {
                if (m_intPanelFormat == 0) {
                    //坐标
                    viewPanel_XDZB.setVisibility(View.GONE);
                    // Only one pair of fields is visible at a time; the hidden pair keeps its
                    // text.
                    viewPanel_JZB.setVisibility(View.VISIBLE);

                    //计算
                    m_length = InputPanelUtils.getLength(pointData[0], pointData[1], pointData[2], pointData[3], pointData[4], pointData[5]);
                    // m_angle is treated as degrees: it is converted with toRadians for display,
                    // and a typed angle is reduced modulo 360 in setInputPanelData.
                    m_angle = InputPanelUtils.getAngle(pointData[0], pointData[1], pointData[2], pointData[3]);

                    // The length is shown with the precision from the drawing's LUPREC setting.
                    String length_String = InputPanelUtils.formatDouble2String(m_length, InputPanelUtils.getDrawingSystemValue("LUPREC"));
                    String angle_String;

                    // A positive angle flag selects the extended formatter with an extra argument
                    // of 1; it is saved so the change button can redraw with the same setting.
                    if (flags_panel_angle > 0) {
                        angle_String = InputPanelUtils.showRadianToAngleStringEx(InputPanelUtils.toRadians(m_angle), 0, -1, 1);
                    } else {
                        angle_String = InputPanelUtils.showRadianToAngleString(InputPanelUtils.toRadians(m_angle), 0, -1);
                    }

                    //显示
                    if (editTextInputLength.getText().toString().contains("-") &&
                            !editTextInputAngle.getText().toString().contains("-")) { //负数

                        // Only the length field holds a minus sign, so it is left as typed and
                        // only the angle is refreshed; a tracking update does not overwrite a
                        // negative length the user is entering.
                        editTextInputAngle.setText(angle_String);
                    } else if (!editTextInputLength.getText().toString().contains("-") &&
                            editTextInputAngle.getText().toString().contains("-")) { //负数

                        // Mirror case: a minus sign in the angle field keeps the typed angle and
                        // only the length is refreshed. With a minus sign in both fields or in
                        // neither, both are overwritten.
                        editTextInputLength.setText(length_String);
                    } else {
                        editTextInputLength.setText(length_String);
                        editTextInputAngle.setText(angle_String);
                    }

                    // If the user is not in either field, the cursor falls back to the length
                    // field, even if it was last on an X/Y field.
                    if (!editTextInputLength.isFocused() && !editTextInputAngle.isFocused()) { //都未获得焦点
                        cursorEditText = editTextInputLength;
                    }

                    GCViewUtils.setEditTextCursorToLastAll(cursorEditText);

                    showHighLightView(cursorEditText);

                    // The flags must be cleared after the setText calls above, because those calls
                    // raise them through the watchers; without this, values that were only shown
                    // would be treated as typed input.
                    isChanged_m_length = false;
                    isChanged_m_angle = false;
                    isChanged_m_DeltaX  = false;
                    isChanged_m_DeltaY = false;
                } else {
                    //坐标
                    viewPanel_JZB.setVisibility(View.GONE);
                    viewPanel_XDZB.setVisibility(View.VISIBLE);

                    //计算
                    m_DeltaX = InputPanelUtils.getDeltaX(pointData[0], pointData[1], pointData[2], pointData[3]);
                    m_DeltaY = InputPanelUtils.getDeltaY(pointData[0], pointData[1], pointData[2], pointData[3]);

                    // Both offsets use the same LUPREC precision as the length.
                    String DeltaX_String = InputPanelUtils.formatDouble2String(m_DeltaX, InputPanelUtils.getDrawingSystemValue("LUPREC"));
                    String DeltaY_String = InputPanelUtils.formatDouble2String(m_DeltaY, InputPanelUtils.getDrawingSystemValue("LUPREC"));

                    //显示
                    editTextInputX.setText(DeltaX_String);
                    editTextInputY.setText(DeltaY_String);

                    // In offset mode the cursor falls back to the X field when neither offset
                    // field has focus.
                    if (!editTextInputX.isFocused() && !editTextInputY.isFocused()) { //都未获得焦点
                        cursorEditText = editTextInputX;
                    }

                    GCViewUtils.setEditTextCursorToLastAll(cursorEditText);

                    showHighLightView(cursorEditText);

                    isChanged_m_length = false;
                    isChanged_m_angle = false;
                    isChanged_m_DeltaX  = false;
                    isChanged_m_DeltaY = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * init Color
     */
    private void initEditTextStyleAll() {
        // Restores the normal text colour on all four fields, whether or not they are visible.
        editTextInputLength.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputX.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputY.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
    }

    /**
     * Six values from the host: [0], [1] is the fixed first point, [2], [3] the second point that
     * tracking and keypad input move, and [4] or [5] is sent as the third value depending on the
     * mode.
     */
    private double[] pointData = new double[6]; //动态显示用

    /**
     * Kept only to pass back into getInputPanelData when the change button switches modes.
     */
    private int m_flags_panel_angle;

    /**
     * 数据计算
     */
    private double m_length = 0D;
    /**
     * m_length, m_angle, m_DeltaX and m_DeltaY hold the values last computed from pointData;
     * setInputPanelData uses them for any field the user has not edited.
     */
    private double m_angle = 0D;

    /**
     * Raised by the watcher on any text change and cleared by getInputPanelData; they decide
     * whether a field's text or its stored value is used.
     */
    private boolean isChanged_m_length = false;
    private boolean isChanged_m_angle = false;

    private double m_DeltaX = 0D;
    private double m_DeltaY = 0D;

    private boolean isChanged_m_DeltaX  = false;
    private boolean isChanged_m_DeltaY = false;


    /**
     * Rebuilds the second point from the first point and the current inputs and sends it to the
     * native command. Nothing is sent while either visible field is empty or when the point has
     * not moved.
     */
    private void setInputPanelData() {
        try {
            showHighLightView(cursorEditText);

            if (m_intPanelFormat == 0) {

                if (editTextInputLength == null || TextUtils.isEmpty(editTextInputLength.getText().toString())) {
                    return;
                }

                double length = InputPanelUtils.formatString2Double(this.editTextInputLength.getText().toString());

                if (editTextInputAngle == null || TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                    return;
                }

                // Java's remainder keeps the sign: 450 becomes 90, -30 stays -30 and 720 becomes
                // 0.
                double angle = InputPanelUtils.formatString2Double(this.editTextInputAngle.getText().toString()) % 360;

                // An untouched field supplies its full stored value rather than its formatted
                // text. For example, after tracking sets length 5 and angle 30, typing 45 into the
                // angle gives length 5 with angle 45.
                double inputLength = (!isChanged_m_length ? m_length : length);

                double inputAngle = (!isChanged_m_angle ? m_angle : angle);


                // Derives the new second point from the first point, the length and the angle.
                double[] data = InputPanelUtils.getLineJPoint2(pointData[0], pointData[1], inputLength, inputAngle);

                // Exact double comparison; identical results skip both the update and the native
                // call.
                if (pointData[2] != data[0] || pointData[3] != data[1]) {
                    pointData[2] = data[0];
                    pointData[3] = data[1];
                    // Sends the new X and Y plus pointData[4] in length/angle mode (pointData[5]
                    // in offset mode) as a three-value panel input with code 0.
                    double inputPanelData[] = new double[3];
                    inputPanelData[0] = pointData[2];
                    inputPanelData[1] = pointData[3];
                    inputPanelData[2] = pointData[4];

                    //CAD命令, 使用动态跟踪
                    if (!ApplicationStone.getInstance().getJNIMethodCall()
                            .onPanelInputDouble(0, inputPanelData, 3)) {
                        // A false return marks the field being edited in red and skips the final
                        // highlight refresh; the updated pointData[2] and [3] are kept.
                        cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        // An accepted value clears any earlier red marking.
                        initEditTextStyleAll();
                    }
                }
            } else {

                if (editTextInputX == null || TextUtils.isEmpty(editTextInputX.getText().toString())) {
                    return;
                }

                double deltaX = InputPanelUtils.formatString2Double(this.editTextInputX.getText().toString());

                if (editTextInputY == null || TextUtils.isEmpty(editTextInputY.getText().toString())) {
                    return;
                }

                double deltaY = InputPanelUtils.formatString2Double(this.editTextInputY.getText().toString());

                // Same rule as the length/angle pair: only offsets the user has edited replace the
                // stored values.
                double inputDeltaX = (!isChanged_m_DeltaX  ? m_DeltaX : deltaX);

                double inputDeltaY = (!isChanged_m_DeltaY ? m_DeltaY : deltaY);


                // Derives the new second point from the first point and the two offsets.
                double[] data = InputPanelUtils.getLineXPoint2(pointData[0], pointData[1], inputDeltaX, inputDeltaY);

                if (pointData[2] != data[0] || pointData[3] != data[1]) {
                    pointData[2] = data[0];
                    pointData[3] = data[1];
                    double inputPanelData[] = new double[3];
                    inputPanelData[0] = pointData[2];
                    inputPanelData[1] = pointData[3];
                    // Offset mode sends pointData[5] where length/angle mode sends pointData[4].
                    inputPanelData[2] = pointData[5];

                    //CAD命令, 使用动态跟踪
                    if (!ApplicationStone.getInstance().getJNIMethodCall()
                            .onPanelInputDouble(0, inputPanelData, 3)) {
                        cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                        return;
                    } else {
                        initEditTextStyleAll();
                    }
                }
            }

            // Sends the highlight again after the native call so the command shows the field being
            // edited.
            showHighLightView(cursorEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First sends highlight 0 to clear the previous highlight, then 1 for the first field of a
     * pair (length or X) or 2 for the second (angle or Y), and makes that field the cursor.
     */
    private void showHighLightView(View view) {
        ApplicationStone.getInstance().getJNIMethodCall()
                .onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0D}, 1);
        switch (view.getId()) {
            case R.id.editTextInputLength:
                cursorEditText = editTextInputLength;
                ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1D}, 1);
                break;
            case R.id.editTextInputAngle:
                cursorEditText = editTextInputAngle;
                ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2D}, 1);
                break;
            case R.id.editTextInputX:
                cursorEditText = editTextInputX;
                ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1D}, 1);
                break;
            case R.id.editTextInputY:
                cursorEditText = editTextInputY;
                ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2D}, 1);
                break;
            // Views other than the four fields only clear the highlight and leave cursorEditText
            // unchanged.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel, done and change all reset the fields before notifying the listener, so the next
        // input starts from zeroed values.
        switch (v.getId()) {
            case R.id.imageButtonInputPanelChange:
                clearTextAll();

                if (onPanelClickListener != null) {
                    onPanelClickListener.onChange();
                }

                // Alternates between modes: 0 becomes 1 and 1 becomes 0.
                m_intPanelFormat = (m_intPanelFormat + 1) % 2;
                // Passing null data with length 0 redraws the new mode from the stored pointData,
                // recomputes its values and clears the flags that clearTextAll raised.
                getInputPanelData(m_intPanelFormat, null, 0, m_flags_panel_angle);

                break;
            case R.id.imageButtonInputPanel_Cancel:
                clearTextAll();

                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            case R.id.imageButtonInputPanel_Done:
                clearTextAll();

                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }
                break;
            case R.id.imageButtonInputPanel_Delete:
                deleteText();
                break;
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
            case R.id.imageButtonInputPanel_Separator:
                insertText("/");
                break;
            case R.id.imageButtonInputPanel_Space:
                insertText(" ");
                break;
            default:
                break;
        }
    }

    /**
     * set listener
     */
    public void setOnPanelClickListener(
            CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }
}
