/*
 * Lets the user type a rectangle's height and width on an on-screen keypad, each as a two-part
 * feet and inch entry, and pushes every change to the native drawing engine. The host calls
 * getInputPanelData with the unit mode and corner coordinates. The panel stores the corners in
 * pointData, derives the height and width from them, and fills the four fields. Keypad clicks go
 * through insertText or deleteText to the field held in cursorEditText; setInputPanelData then
 * parses all four fields, rebuilds the opposite corner from the first one and sends it. Focus
 * changes move cursorEditText and the highlight and refill empty fields with 0, while Cancel and
 * Done clear the panel and hand control to the registered listener.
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
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

import java.util.Locale;

/**矩形宽高输入面板*/
public class CADInputPanelRectangle_YZ extends LinearLayout implements View.OnClickListener {

    /**界面上元素控件列表*/
    private AutoResizeEditText editTextInputHeight1, editTextInputHeight2, editTextInputWidth1, editTextInputWidth2;

    /**
     * Host activity, taken by casting the constructor context in init. It supplies the text
     * colours and the soft-input handling for the fields, so the panel only works when placed in
     * that activity.
     */
    private CADFilesActivity m_CADFilesActivity = null;

    /**输入模式：3为工程制，4为建筑制*/
    private int m_intPanelInch = 3;

    /**下面对输入框的监听，主要用处理光标位置*/
    private final OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // On focus gain, showHighLightView moves cursorEditText first, so
            // dealWithEditTextValue then sees the new field as current and can refill the field
            // just left; on focus loss it runs with the cursor unchanged.
            if (hasFocus) {
                showHighLightView(view);
            }
            dealWithEditTextValue();
        }
    };

    /**
     * Field that keypad input and deletes go to. It starts as editTextInputHeight1 in init and is
     * moved by showHighLightView, which setInputPanelData also calls.
     */
    private EditText cursorEditText = null;

    /**四个坐标的数据（X，Y别表为第一个点的XY坐标，Z(第三个值)为第二个点的X坐标，W为第二个点的Y坐标）*/
    private double[] pointData = new double[4];

    /**高*/
    private double m_h = 0.0;

    /**宽*/
    private double m_w = 0.0;

    /**
     * Calls init with null attributes, so init returns before inflating and all four edit fields
     * stay null; only the attribute constructor builds a working panel.
     */
    public CADInputPanelRectangle_YZ(Context context) {
        super(context);
        init(context, null);
    }

    public CADInputPanelRectangle_YZ(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Returns true for any pair, so getInputPanelData always goes on to fill the fields.
     */
    private boolean checkInputPanelDataChangeJZB(String h, String w) {
        return true;
    }

    /**清空所有输入框内容以及内部数据*/
    private void clearTextAll() {
        // Writes "0" into every field and zeroes m_h and m_w but leaves pointData as it is.
        // Because the cached size becomes zero, the next nonzero size parsed by setInputPanelData
        // counts as a change and is sent.
        try {
            editTextInputHeight1.setText("0");
            editTextInputHeight2.setText("0");
            editTextInputWidth1.setText("0");
            editTextInputWidth2.setText("0");
            m_h = 0;
            m_w = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each field other than cursorEditText that is empty gets "0", and the whole panel is parsed
     * again. Example: the user clears Width1 and then taps Height1; the focus gain makes Height1
     * current, Width1 is found empty and set to "0", and setInputPanelData sends the size with
     * that zero width part. The current field is skipped so the user can leave it empty while
     * typing.
     */
    private void dealWithEditTextValue() {
        try {
            if (cursorEditText != editTextInputHeight1) {
                if (TextUtils.isEmpty(editTextInputHeight1.getText().toString())) {
                    editTextInputHeight1.setText("0");
                    setInputPanelData();
                }
            }
            if (cursorEditText != editTextInputHeight2) {
                if (TextUtils.isEmpty(editTextInputHeight2.getText().toString())) {
                    editTextInputHeight2.setText("0");
                    setInputPanelData();
                }
            }
            if (cursorEditText != editTextInputWidth1) {
                if (TextUtils.isEmpty(editTextInputWidth1.getText().toString())) {
                    editTextInputWidth1.setText("0");
                    setInputPanelData();
                }
            }
            if (cursorEditText != editTextInputWidth2) {
                if (TextUtils.isEmpty(editTextInputWidth2.getText().toString())) {
                    editTextInputWidth2.setText("0");
                    setInputPanelData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**删除文字*/
    private void deleteText() {
        try {
            // Removes a character from the current field through InputPanelUtils, then always
            // parses again so the drawing follows the shortened value.
            InputPanelUtils.deleteEditTextValue(cursorEditText);
            setInputPanelData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**初始化*/
    private void init(Context context, AttributeSet set) {
        // Without attributes the panel is left empty. isInEditMode skips the rest when the view is
        // drawn in the layout editor preview.
        if (null == set) return;
        if (isInEditMode()) return;
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.cadmain_input_panel_rectangle_yz, this, true);
        // The cast throws ClassCastException unless the context is a CADFilesActivity, and nothing
        // here catches it.
        m_CADFilesActivity = (CADFilesActivity) context;

        editTextInputHeight1 = view.findViewById(R.id.editTextInputHeight1);
        editTextInputWidth1 = view.findViewById(R.id.editTextInputWidth1);
        editTextInputHeight1.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputWidth1.setOnFocusChangeListener(onEditTextFocusChange);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputHeight1);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputWidth1);

        editTextInputHeight2 = view.findViewById(R.id.editTextInputHeight2);
        editTextInputWidth2 = view.findViewById(R.id.editTextInputWidth2);
        editTextInputHeight2.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputWidth2.setOnFocusChangeListener(onEditTextFocusChange);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputHeight2);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputWidth2);

        // Keypad input goes to the first height field until focus or getInputPanelData moves it.
        cursorEditText = editTextInputHeight1;

        // Digit, minus, point, space and slash keys insert characters, while Delete, Cancel and
        // Done get their own handling; all of them route to onClick in this class.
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
        //显示Y、Z输入区域
        view.findViewById(R.id.viewYZShow).setVisibility(VISIBLE);
    }

    /**初始化编辑框颜色大小等设置*/
    private void initEditTextStyleAll() {
        // Resets all four fields to the normal text colour, which undoes any red marking left by a
        // failed parse or a rejected send.
        editTextInputHeight1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputHeight2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputWidth1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputWidth2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
    }

    /**插入相应的字符*/
    private void insertText(String value) {
        try {
            // Parses again only when checkInsertValue returns true, so a rejected character leaves
            // the drawing untouched.
            if (InputPanelUtils.checkInsertValue(cursorEditText, value)) {
                setInputPanelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the four fields into a height and a width and, when either differs from m_h or m_w,
     * sends the new opposite corner to the native side. The fields are read in the order height
     * part 1, height part 2, width part 1, width part 2. The first empty field stops the method
     * with nothing sent, and the first field that fails to parse turns red and stops it as well.
     */
    private void setInputPanelData() {
        try {
            // Applies the highlight for the current field before parsing, so it is correct even
            // when the method returns early.
            showHighLightView(cursorEditText);
            double hh = 0, ww = 0;
            // Mode 3 reads feet and inches into EngineerData, and mode 4 reads ArchData, which
            // also has a fraction part. Any other mode leaves hh and ww at 0.
            if (m_intPanelInch == 3) {
                //工程单位
                EngineerData engineerData = new EngineerData();
                // An empty field ends the parse here, so a size with some parts missing is never
                // sent.
                if (editTextInputHeight1 == null || TextUtils.isEmpty(editTextInputHeight1.getText().toString())) {
                    engineerData.mrFeet = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2EngineerDataPart1(editTextInputHeight1.getText().toString(), engineerData)) {
                    //输入数据有问题
                    editTextInputHeight1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputHeight1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }
                if (editTextInputHeight2 == null || TextUtils.isEmpty(editTextInputHeight2.getText().toString())) {
                    engineerData.mrInch = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2EngineerDataPart2(editTextInputHeight2.getText().toString(), engineerData)) {
                    //输入数据有问题
                    editTextInputHeight2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputHeight2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }

                // The native EngineerToDouble combines the feet and inch parts into one length.
                // The sign is applied afterwards, from the text.
                hh = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(engineerData.mrFeet,
                        engineerData.mrInch);
                // Only part 1 carries the sign: any "-" in it negates the whole length. For
                // example, "-2" with inch part "6" yields minus the converted value of 2 and 6.
                if (editTextInputHeight1.getText().toString().contains("-")) {
                    hh = 0 - hh;
                }
                // A fresh holder keeps the height parts out of the width conversion.
                engineerData = new EngineerData();
                if (editTextInputWidth1 == null || TextUtils.isEmpty(editTextInputWidth1.getText().toString())) {
                    engineerData.mrFeet = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2EngineerDataPart1(editTextInputWidth1.getText().toString(), engineerData)) {
                    //输入数据有问题
                    editTextInputWidth1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputWidth1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }
                if (editTextInputWidth2 == null || TextUtils.isEmpty(editTextInputWidth2.getText().toString())) {
                    engineerData.mrInch = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2EngineerDataPart2(editTextInputWidth2.getText().toString(), engineerData)) {
                    //输入数据有问题
                    editTextInputWidth2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputWidth2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }

                ww = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(engineerData.mrFeet,
                        engineerData.mrInch);
                if (editTextInputWidth1.getText().toString().contains("-")) {
                    ww = 0 - ww;
                }
            } else if (m_intPanelInch == 4) {
                //建筑单位
                ArchData archData = new ArchData();
                if (editTextInputHeight1 == null || TextUtils.isEmpty(editTextInputHeight1.getText().toString())) {
                    archData.mrFeet = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2ArchDataPart1(editTextInputHeight1.getText().toString(), archData)) {
                    //输入数据有问题
                    editTextInputHeight1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputHeight1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }
                if (editTextInputHeight2 == null || TextUtils.isEmpty(editTextInputHeight2.getText().toString())) {
                    archData.mrInch = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2ArchDataPart2(editTextInputHeight2.getText().toString(), archData)) {
                    //输入数据有问题
                    editTextInputHeight2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputHeight2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }

                // Architectural mode follows the same order, but ArchToDouble also receives the
                // numerator and denominator filled in by the part parsers.
                hh = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);
                if (editTextInputHeight1.getText().toString().contains("-")) {
                    hh = 0 - hh;
                }
                archData = new ArchData();
                if (editTextInputWidth1 == null || TextUtils.isEmpty(editTextInputWidth1.getText().toString())) {
                    archData.mrFeet = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2ArchDataPart1(editTextInputWidth1.getText().toString(), archData)) {
                    //输入数据有问题
                    editTextInputWidth1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputWidth1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }
                if (editTextInputWidth2 == null || TextUtils.isEmpty(editTextInputWidth2.getText().toString())) {
                    archData.mrInch = 0;
                    return;
                }
                if (!InputPanelUtils.formatString2ArchDataPart2(editTextInputWidth2.getText().toString(), archData)) {
                    //输入数据有问题
                    editTextInputWidth2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    editTextInputWidth2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
                }

                ww = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(archData.mrFeet, archData.mrInch, archData.mrNume, archData.mnDeno);
                if (editTextInputWidth1.getText().toString().contains("-")) {
                    ww = 0 - ww;
                }
            }

            // Sends only on a real change. m_h and m_w are updated before the send, so after a
            // rejected send, typing the same values again does not resend them.
            if (m_h != hh || m_w != ww) {
                m_h = hh;
                m_w = ww;
                //两点之间
                double[] dd;
                // The first corner stays fixed at pointData[0] and pointData[1]. getRectPoint2
                // derives the second corner from it plus the width and height, and those two
                // coordinates go out with count 2.
                dd = InputPanelUtils.getRectPoint2(pointData[0], pointData[1], ww, hh);
                // A false result marks only the current field red, while success clears the red
                // from all four fields.
                if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, dd, 2)) {
                    //输入数据有问题
                    cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                    return;
                } else {
                    initEditTextStyleAll();
                }
            }
            showHighLightView(cursorEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**高亮显示相应的内容*/
    private void showHighLightView(View view) {
        // Sends 0 first, then 1 for either height field or 2 for either width field, and points
        // cursorEditText at the given view. An id outside the four fields only sends the 0 and
        // leaves the cursor as it was.
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);
        switch (view.getId()) {
            case R.id.editTextInputHeight1:
                cursorEditText = editTextInputHeight1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputHeight2:
                cursorEditText = editTextInputHeight2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
                break;
            case R.id.editTextInputWidth1:
                cursorEditText = editTextInputWidth1;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;
            case R.id.editTextInputWidth2:
                cursorEditText = editTextInputWidth2;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2}, 1);
                break;
        }
    }

    /**从CAD获取界面上需要显示的数据*/
    public void getInputPanelData(int inch, double[] data, int istep) {
        // Takes the unit mode, a coordinate array and a step count: step 4 supplies both corners,
        // step 2 only the second corner, and any other step keeps the stored corners. The height
        // and width are worked out from the corners, rounded to the drawing's LUPREC precision and
        // written into the fields in the chosen unit format.
        try {
            initEditTextStyleAll();
            // Storing the mode here also decides how later keypad edits are parsed in
            // setInputPanelData.
            m_intPanelInch = inch;
            //显示或者隐藏Y、Z输入区域
            if (inch == 3) {
                //工程制
                if (findViewById(R.id.viewYZShow).getVisibility() == VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(GONE);
                }
                // Engineering mode hides viewYZShow and enables the point key; architectural mode
                // shows viewYZShow and disables the point key, dimming it to half opacity.
                findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 1.0f);
            } else if (inch == 4) {
                //建筑
                if (findViewById(R.id.viewYZShow).getVisibility() != VISIBLE) {
                    findViewById(R.id.viewYZShow).setVisibility(VISIBLE);
                }
                findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
                GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 0.5f);
            }

            if (istep == 4) {
                // The caller's array is kept by reference, so later step-2 calls write into that
                // same array.
                pointData = data;
            } else if (istep == 2) {
                // Step 2 overwrites only the second corner and keeps the first corner from an
                // earlier step-4 call, so the stored array must already hold four entries.
                pointData[2] = data[0];
                pointData[3] = data[1];
            }
            // A null array from step 4 stops here, before any field is changed.
            if (pointData == null) return;
            // Width comes back at index 0 and height at index 1, as the two lines below read them.
            double[] wh = InputPanelUtils.getRectW_H(pointData[0], pointData[1], pointData[2], pointData[3]);
            String h = InputPanelUtils.formatDouble2String(wh[1], InputPanelUtils.getDrawingSystemValue("LUPREC"));
            String w = InputPanelUtils.formatDouble2String(wh[0], InputPanelUtils.getDrawingSystemValue("LUPREC"));

            if (!checkInputPanelDataChangeJZB(h, w)) {
                return;
            }

            // The cache holds the rounded text parsed back, not the raw corner distances, so it
            // matches what the fields show.
            m_h = InputPanelUtils.formatString2Double(h);
            m_w = InputPanelUtils.formatString2Double(w);

            if (m_intPanelInch == 3) {
                //工程制
                EngineerData engineerData = ApplicationStone.getInstance().getJNIMethodCall().
                        DoubleToEngineer(InputPanelUtils.formatString2Double(h));
                // The sign is written by hand in front of part 1, and part 2 holds only the inch
                // part. This matches setInputPanelData, which reads the sign from part 1 alone.
                if (m_h < 0) {
                    editTextInputHeight1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                } else {
                    editTextInputHeight1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                }
                editTextInputHeight2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(engineerData)));

                engineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(
                        InputPanelUtils.formatString2Double(w));
                if (m_w < 0) {
                    editTextInputWidth1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                } else {
                    editTextInputWidth1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(engineerData)));
                }
                editTextInputWidth2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(engineerData)));
            } else if (m_intPanelInch == 4) {
                //建筑制
                ArchData archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(h));
                if (m_h < 0) {
                    editTextInputHeight1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatInchStringPart1(archData)));
                } else {
                    editTextInputHeight1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatInchStringPart1(archData)));
                }
                editTextInputHeight2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData)));

                archData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(w));
                if (m_w < 0) {
                    editTextInputWidth1.setText(String.format("-%s", InputPanelUtils.formatInchStringPart1(archData)));
                } else {
                    editTextInputWidth1.setText(String.format("%s", InputPanelUtils.formatInchStringPart1(archData)));
                }
                editTextInputWidth2.setText(String.format(InputPanelUtils.formatInchStringPart2(archData)));
            }

            // If no field has focus, keypad input returns to the first height field; otherwise the
            // focused field stays current. Either way, the cursor is moved to the end of its text
            // and the highlight is refreshed.
            if (!editTextInputHeight1.isFocused() && !editTextInputHeight2.isFocused() &&
                    !editTextInputWidth1.isFocused() && !editTextInputWidth2.isFocused()) {
                cursorEditText = editTextInputHeight1;
            }
            GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
            showHighLightView(cursorEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**按钮的相应响应事件*/
    @Override
    public void onClick(View view) {
        // Each digit or symbol key inserts one character into the current field, and Delete
        // removes one. Cancel, Done and Change clear all fields and the cached size before calling
        // the matching listener method, so the listener sees a cleared panel.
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
                // Without a registered listener these buttons only clear the panel.
                if (null != onPanelClickListener) {
                    onPanelClickListener.onCancel();
                }
                break;
            case R.id.imageButtonInputPanel_Done:
                clearTextAll();
                if (null != onPanelClickListener) {
                    onPanelClickListener.onDone();
                }
                break;
            case R.id.imageButtonInputPanelChange:
                clearTextAll();
                if (null != onPanelClickListener) {
                    onPanelClickListener.onChange();
                }
                break;
        }
    }

    /**
     * Receives Cancel, Done and Change. It may be null, and onClick checks for that before each
     * call.
     */
    public CADInputPanelClickListener onPanelClickListener;

    /**
     * Replaces any earlier listener; passing null turns off all three callbacks.
     */
    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }
}
