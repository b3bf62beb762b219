/*
 * Shows a one-field angle keypad whose digit, minus, point and delete buttons edit an on-screen
 * text field and push each new angle to the native drawing engine. Every edit goes through
 * insertText or deleteText into setInputPanelData. That method parses the text, folds it by 360,
 * and sends it through toRadians, but only when it differs from the cached m_angle.
 * getInputPanelData works the other way: it formats an engine value into the field and resyncs
 * m_angle so the value is not sent straight back. showHighLightView tells the engine which field
 * to highlight, and the cancel and done keys reset the field to zero before notifying the
 * listener.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

/**
 * 角度输入键盘面板
 *
 */
public class CADInputPanelAngle_GZ extends LinearLayout implements View.OnClickListener {

    /**
     * Activity
     */
    private CADFilesActivity m_CADFilesActivity = null;

    /**
     * 角度
     */
    private AutoResizeEditText editTextInputAngle;

    /**
     * 监听编辑框获取焦点事件
     */
    private final OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {

        /* (non-Javadoc)
         * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus sends a highlight; losing focus sends nothing, so the engine
            // highlight stays as it was until showHighLightView runs again.
            if (hasFocus) {
                showHighLightView(v);
            }
        }
    };

    /**
     * 光标编辑框
     */
    private AutoResizeEditText cursorEditText = null;

    /**
     * 监听事件
     */
    public CADInputPanelClickListener onPanelClickListener;
    /**
     * 返回值
     */
    private double[] pointData = new double[4];
    /**
     * Last angle in degrees, after the modulo 360 fold, that was sent to or loaded from the
     * engine; setInputPanelData compares against it so an unchanged value is not sent twice.
     */
    private double m_angle = 0;

    /**
     * 构造
     *
     * @param context
     */
    public CADInputPanelAngle_GZ(Context context) {
        // init returns at once when attrs is null, so this constructor leaves the keypad
        // uninflated and every view field null.
        super(context);
        init(context, null);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     */
    public CADInputPanelAngle_GZ(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Returns true for any pair of strings, so getInputPanelData always rewrites the field with
     * the engine's value; neither argument is read.
     */
    private boolean checkInputPanelDataChangeJZB(String strText_13, String strText_2) {
        boolean blnChangeText = true;
        return blnChangeText;
    }

    /**
     * 清空全部
     */
    private void clearTextAll() {
        try {
            // Text and cache are reset together, so a later edit that parses to 0 finds m_angle
            // already equal and sends nothing.
            editTextInputAngle.setText("0");
            m_angle = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文本
     */
    private void deleteText() {
        try {
            // The cursor field is shortened first and then re-parsed; if it becomes empty,
            // setInputPanelData returns before anything is sent.
            InputPanelUtils.deleteEditTextValue(cursorEditText);
            setInputPanelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    private void init(Context context,
                      AttributeSet attrs) {

        // Attribute-less construction and layout preview stop here, skipping the inflate, the
        // activity cast and all listener wiring below.
        if (attrs == null) {
            return;
        }

        // 编辑模式
        if (isInEditMode()) {
            return;
        }

        View rootView = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_angle_gz, this, true);
        // The context must be a CADFilesActivity; any other context throws ClassCastException
        // here, outside any try block, so construction itself fails.
        m_CADFilesActivity = (CADFilesActivity) context;

        editTextInputAngle = (AutoResizeEditText) rootView.findViewById(R.id.editTextInputAngle);
        editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);

        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputAngle);

        // The single field is the cursor from the start, so insertText and deleteText have a
        // target before any focus event arrives.
        cursorEditText = editTextInputAngle;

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
        rootView.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
    }

    /**
     * 初始化字体颜色
     */
    private void initEditTextStyleAll() {
        // Restores the normal text color after setInputPanelData has turned the field red for a
        // rejected value, either on a later accepted send or when the engine loads a new value.
        editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
    }

    /**
     * 插入文本
     *
     * @param strText 插入值
     */
    private void insertText(String strText) {
        try {

            // checkInsertValue both applies the key to the cursor field and reports whether it
            // did; only a true result leads to parsing and sending.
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
            double angle;
            // An empty field sends nothing and leaves m_angle as it was, for example right after
            // the last digit is deleted.
            if (editTextInputAngle != null && !TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
                angle = InputPanelUtils.formatString2Double(editTextInputAngle.getText().toString());

                // Java's remainder keeps the sign: 370 becomes 10, 720 becomes 0 and -30 stays
                // -30, so the value sent always lies strictly between -360 and 360 degrees.
                angle = angle % 360.0;
            } else {
                return;
            }

            boolean blnSetInputPanel = true;
            // The native call is skipped when the folded angle equals the cache; typing 370 after
            // 10 was sent sends nothing, because both fold to 10.
            if (m_angle != angle) {
                m_angle = angle;
            } else {
                blnSetInputPanel = false;
            }

            // 设置结果值
            if (blnSetInputPanel) {
                // A one-element array carries the angle converted with toRadians, and its length
                // is passed separately to the engine call.
                double[] dblData = new double[]{
                        InputPanelUtils.toRadians(angle)
                };

                // 返回数据
                boolean blnTrue = ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(0, dblData, dblData.length);

                // 错误提示
                if (!blnTrue) {
                    // On a false return the field turns red and the method returns early, skipping
                    // the color reset and the final highlight; m_angle already holds the rejected
                    // value, so re-entering the same text will not resend it.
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
     *
     * @param view
     */
    private void showHighLightView(View view) {
        // JNI 隐藏高亮显示
        ApplicationStone.getInstance().getJNIMethodCall()
                .onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);

        // The engine highlight is cleared with 0 first, then set to 1 only for the angle field;
        // any other view leaves the highlight off and the cursor unchanged.
        switch (view.getId()) {
            case R.id.editTextInputAngle:
                // 更改当前编辑框
                cursorEditText = editTextInputAngle;
                // JNI 设置获取焦点
                ApplicationStone.getInstance().getJNIMethodCall()
                        .onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1.0}, 1);
                break;
        }
    }

    /**
     * 获取角度
     *
     * @param dblPoint
     */
    public void getInputPanelData(double[] dblPoint, int nLengthUnit, int nAngleUnit) {
        // The caller's array is kept as pointData, and only its element 0 is read, as the angle
        // passed to the formatters.
        try {
            initEditTextStyleAll();
            pointData = dblPoint;

            if (pointData != null) {
                String formattedAngle;
                // A positive nAngleUnit selects showRadianToAngleStringEx; zero or a negative
                // value selects the plain formatter.
                if (nAngleUnit > 0) {
                    formattedAngle = InputPanelUtils.showRadianToAngleStringEx(pointData[0], 0, -1, 1);
                } else {
                    formattedAngle = InputPanelUtils.showRadianToAngleString(pointData[0], 0, -1);
                }

                String strAngleText = InputPanelUtils.formatDouble2String(InputPanelUtils.toDegrees(pointData[0]), 0);
                boolean blnChangeText = checkInputPanelDataChangeJZB(formattedAngle, strAngleText);
                // 改变文本
                if (blnChangeText) {
                    // The cache is set from the text about to be shown, so a later
                    // setInputPanelData on that unchanged text finds no difference and does not
                    // echo the value back to the engine.
                    m_angle = InputPanelUtils.formatString2Double(formattedAngle);

                    editTextInputAngle.setText(formattedAngle);

                    // 设置光标到最后
                    GCViewUtils.setEditTextCursorToLastAll(cursorEditText);

                    // 高亮显示
                    showHighLightView(cursorEditText);
                }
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
        // Digit, minus and point keys append through insertText, delete goes through deleteText,
        // and the cancel and done keys reset the field to "0" before calling the listener, so text
        // and cache agree for the next command.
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
                break;

            case R.id.imageButtonInputPanel_Cancel:
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;

            case R.id.imageButtonInputPanel_Done:
                // Done sends nothing extra to the engine; the last accepted angle already reached
                // it through setInputPanelData.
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
    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        // Replaces any earlier listener; with null, the cancel and done keys only reset the field.
        this.onPanelClickListener = onPanelClickListener;
    }
}
