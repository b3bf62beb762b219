/*
 * Shows a two-field keypad for a scale and an angle; keys edit whichever field holds the cursor,
 * and both values are pushed to the native drawing engine. Keys go through insertText or
 * deleteText to setInputPanelData. It needs both fields non-empty, folds the angle by 360, and
 * sends scale plus converted angle only when either differs from m_scale or m_angle. Focus changes
 * move the cursor and switch the engine highlight, 1 for scale and 2 for angle. They also enable
 * the minus key only for the angle and refill a blank non-cursor field with "0". getInputPanelData
 * loads engine values back into both fields and both caches.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

/**
 * 块输入键盘面板
 */
public class CADInputPanelBlock extends LinearLayout implements View.OnClickListener {
    /**
     * JZB输入
     */
    private View viewPanel_JZB;
    /**
     * Activity
     */
    private CADFilesActivity m_CADFilesActivity = null;
    /**
     * 输入格式
     */
    private int m_intPanelFormat = 0;

    /**
     * 比例
     */
    private AutoResizeEditText editTextInputScale;
    /**
     * 角度
     */
    private AutoResizeEditText editTextInputAngle;
    /**
     * 减号
     */
    private Button buttonInputPanelMinus;
    /**
     * 监听编辑框获取焦点事件
     */
    private final OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {

        /*
         * (non-Javadoc)
         *
         * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.
         * View, boolean)
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showHighLightView(v);
            }
            // Runs on both gaining and losing focus; on a gain, showHighLightView has already
            // moved the cursor, so the field just focused is never zero-filled.
            dealWithEditTextValue();
        }
    };
    /**
     * 光标编辑框
     */
    private EditText cursorEditText = null;
    /**
     * 监听事件
     */
    public CADInputPanelClickListener onPanelClickListener;
    /**
     * 返回值
     */
    private double[] pointData = new double[4];
    /**
     * 面板返回值
     */
    private double m_scale = 0;
    /**
     * Together with m_scale, holds the last pair sent or loaded, with the angle folded by 360;
     * setInputPanelData sends only when one of the two changes.
     */
    private double m_angle = 0;


    /**
     * 构造
     *
     * @param context
     */
    public CADInputPanelBlock(Context context) {
        super(context);

        // init returns at once when attrs is null, so this constructor leaves both fields, the
        // minus button and the activity null.
        init(context, null);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     */
    public CADInputPanelBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void clearTextAll() {
    }

    /**
     * setInputPanelData sends nothing while either field is empty, so a blank field that does not
     * hold the cursor is set to "0" and the pair is sent. Example: the user clears scale, then
     * taps angle; the cursor becomes angle, scale is blank and no longer the cursor, so it becomes
     * "0" and the engine receives scale 0 with the current angle.
     */
    private void dealWithEditTextValue() {
        try {
            if (cursorEditText != editTextInputScale) {
                if (TextUtils.isEmpty(editTextInputScale.getText().toString())) {
                    editTextInputScale.setText("0");
                    setInputPanelData();
                }
            }

            if (cursorEditText != editTextInputAngle) {
                if (TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                    editTextInputAngle.setText("0");
                    setInputPanelData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文本
     */
    private void deleteText() {
        try {
            InputPanelUtils.deleteEditTextValue(cursorEditText);
            setInputPanelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {

        if (attrs == null) {
            return;
        }

        // 编辑模式
        if (isInEditMode()) {
            return;
        }

        View rootView = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_block,
                this, true);
        // The context must be a CADFilesActivity; any other context throws ClassCastException
        // here, outside any try block, and construction fails.
        m_CADFilesActivity = (CADFilesActivity) context;

        viewPanel_JZB = rootView.findViewById(R.id.viewPanel_JZB);
        editTextInputScale = (AutoResizeEditText) rootView.findViewById(R.id.editTextInputScale);
        editTextInputAngle = (AutoResizeEditText) rootView.findViewById(R.id.editTextInputAngle);
        editTextInputScale.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);

        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputScale);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputAngle);

        // Scale holds the cursor at first, matching the fallback in getInputPanelData when neither
        // field has focus.
        cursorEditText = editTextInputScale;

        // 键盘按钮监听
        rootView.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
        rootView.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);
        rootView.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
        rootView.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
        rootView.findViewById(R.id.imageButtonInputPanel_Add).setOnClickListener(this);
        rootView.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);

        // Kept so showHighLightView can disable the minus key while scale holds the cursor and
        // enable it again for angle.
        buttonInputPanelMinus = (Button) rootView.findViewById(R.id.buttonInputPanel_Minus);
    }

    /**
     * 初始化字体颜色
     */
    private void initEditTextStyleAll() {
        editTextInputScale.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
    }

    /**
     * 插入文本
     *
     * @param strText 插入值
     */
    private void insertText(String strText) {
        try {
            // Only a key that checkInsertValue actually applied to the cursor field leads to
            // re-parsing both fields.
            if (InputPanelUtils.checkInsertValue(cursorEditText, strText)) {
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置动态数据
     */
    private void setInputPanelData() {
        try {
            showHighLightView(cursorEditText);
            double scale;
            // Both fields must hold text; an empty one returns before anything is cached or sent,
            // which is why dealWithEditTextValue fills blanks with "0".
            if (editTextInputScale != null && !TextUtils.isEmpty(editTextInputScale.getText().toString())) {
                scale = InputPanelUtils.formatString2Double(editTextInputScale.getText().toString());
            } else {
                return;
            }

            double angle;
            if (editTextInputAngle != null && !TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                angle = InputPanelUtils.formatString2Double(editTextInputAngle.getText().toString());

                // The remainder keeps the sign: -450 becomes -90 and 360 becomes 0. Scale is
                // neither folded nor range-checked here.
                angle = angle % 360.0;
            } else {
                return;
            }

            boolean blnSetInputPanel = true;
            // A change in either value sends both. Example: after scale 2 and angle 30 were sent,
            // typing angle 390 folds to 30, and with scale unchanged nothing is sent.
            if (m_scale != scale || m_angle != angle) {
                m_scale = scale;
                m_angle = angle;
            } else {
                blnSetInputPanel = false;
            }

            // 设置结果值
            if (blnSetInputPanel) {
                // Index 0 carries the scale as parsed, and index 1 the angle converted with
                // toRadians; the length 2 goes to the engine alongside.
                double[] dblData = new double[]{
                        scale, InputPanelUtils.toRadians(angle)
                };

                // 返回数据
                boolean blnTrue = ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(0, dblData, dblData.length);

                // 错误提示
                if (!blnTrue) {
                    // Only the field holding the cursor turns red before the early return; the
                    // caches already hold the rejected pair, so the same input will not be resent.
                    cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                }

                // 初始化字体样式
                initEditTextStyleAll();
            }

            showHighLightView(cursorEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 高亮编辑框
     */
    private void showHighLightView(View view) {
        // JNI 隐藏高亮显示
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);

        // After the highlight is cleared, the engine is told 2.0 for the angle field or 1.0 for
        // scale; any other view leaves it cleared, with the cursor and the minus key unchanged.
        switch (view.getId()) {
            case R.id.editTextInputAngle:
                // 更改当前编辑框
                cursorEditText = editTextInputAngle;

                // JNI 设置获取焦点
                ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2.0}, 1);

                GCViewUtils.setViewEnabled(buttonInputPanelMinus, true);
                break;
            case R.id.editTextInputScale:
                // 更改当前编辑框
                cursorEditText = editTextInputScale;

                // JNI 设置获取焦点
                ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1.0}, 1);

                // While scale holds the cursor, the keypad's minus key is disabled, so a minus
                // sign can only be typed into the angle field.
                GCViewUtils.setViewEnabled(buttonInputPanelMinus, false);
                break;
            default:
                break;
        }
    }

    /**
     * 比例 角度
     *
     * @param format
     * @param dblPoint
     */
    public void getInputPanelData(int format, double[] dblPoint, int nAngleUnit) {
        try {
            initEditTextStyleAll();
            // Stored only so the change key can cycle it; nothing in this method branches on it.
            m_intPanelFormat = format;
            // Only angle unit 2 replaces pointData; any other value, including the 0 the change
            // key passes, reformats the previously stored array, or the initial zeros. A null
            // array passed with unit 2 leaves the fields untouched.
            if (nAngleUnit == 2) {
                pointData = dblPoint;
            }

            if (pointData != null) {
                int nPrec = 0;
                // Scale decimals come from the drawing setting read by this name, while the
                // converted angle is formatted with precision argument 0.
                nPrec = InputPanelUtils.getDrawingSystemValue("LUPREC");
                String strRadiusText = InputPanelUtils.formatDouble2String(pointData[0], nPrec);
                String strAngleText = InputPanelUtils.formatDouble2String(InputPanelUtils.toDegrees(pointData[1]), 0);

                // The caches come from the formatted text rather than the raw doubles, so parsing
                // unchanged field text later compares equal and is not echoed back to the engine.
                m_scale = InputPanelUtils.formatString2Double(strRadiusText);
                m_angle = InputPanelUtils.formatString2Double(strAngleText);

                // When exactly one field contains "-", that field keeps its text and only the
                // other is overwritten. If both or neither contain "-", both are overwritten.
                if (editTextInputScale.getText().toString().contains("-") && !editTextInputAngle.getText().toString().contains("-")) {
                    editTextInputAngle.setText(strAngleText);
                } else if (!editTextInputScale.getText().toString().contains("-") && editTextInputAngle.getText().toString().contains("-")) {
                    editTextInputScale.setText(strRadiusText);
                } else {
                    editTextInputScale.setText(strRadiusText);
                    editTextInputAngle.setText(strAngleText);
                }


                // 高亮显示
                if (!editTextInputScale.isFocused() && !editTextInputAngle.isFocused()) {
                    cursorEditText = editTextInputScale;
                }

                // 设置光标到最后
                GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
                showHighLightView(cursorEditText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *
     * (非 Javadoc) Title: onClick Description:
     *
     * @param v
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 数字0-9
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
            // 操作符
            case R.id.buttonInputPanel_Minus:
                insertText("-");
                break;
            case R.id.buttonInputPanel_Point:
                insertText(".");
                break;
            case R.id.imageButtonInputPanel_Delete:
                deleteText();
                break;

            case R.id.imageButtonInputPanel_Separator:
                insertText("/");
                break;

            case R.id.imageButtonInputPanel_Space:
                insertText(" ");
                break;

            case R.id.imageButtonInputPanelChange:
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onChange();
                }
                // Toggles the format between 0 and 1, then redraws from the stored pointData,
                // because angle unit 0 keeps the old array.
                m_intPanelFormat = (m_intPanelFormat + 1) % 2;
                getInputPanelData(m_intPanelFormat, null, 0);
                break;

            case R.id.imageButtonInputPanel_Cancel:
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;

            case R.id.imageButtonInputPanel_Add:
                // Records the event name CALL_KEYPAD_ADD, then sends the engine the kPanelButton1
                // command with no data and a length of 0; the listener is not told.
                JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_ADD");
                clearTextAll();
                ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(OCS_CMD_PANEL.kPanelButton1.toInt(), null, 0);
                break;

            case R.id.imageButtonInputPanel_Done:
                // clearTextAll leaves both fields and both caches as they are, so pressing done or
                // cancel keeps the current text, unlike the angle keypad.
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }
                break;
        }
    }

    /**
     * 设置监听事件
     *
     * @param onPanelClickListener
     */
    public void setOnPanelClickListener(
            CADInputPanelClickListener onPanelClickListener) {
        // Replaces any earlier listener; with null, the change key still cycles the format, while
        // cancel and done notify no one.
        this.onPanelClickListener = onPanelClickListener;
    }
}
