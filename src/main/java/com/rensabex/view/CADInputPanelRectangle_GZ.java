/*
 * A numeric keypad panel with height and width fields for drawing a rectangle, which passes values
 * both ways between the drawing engine and the user. The engine sends corner points through
 * getInputPanelData, and the panel shows the resulting width and height, rounded to the drawing's
 * LUPREC setting. Keypad presses edit whichever field cursorEditText points at. setInputPanelData
 * then turns both fields into a second corner and sends it back through onPanelInputDouble.
 * showHighLightView keeps cursorEditText and the engine's highlight in step, and Done or Cancel
 * reset both fields to "0" before notifying the listener.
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
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

/**
 * The inflating constructor needs its Context to be a CADFilesActivity, because init casts it
 * without a check.
 */
public class CADInputPanelRectangle_GZ extends LinearLayout implements View.OnClickListener{

    private CADFilesActivity m_CADFilesActivity = null;

    public CADInputPanelClickListener onPanelClickListener;

    private AutoResizeEditText editTextInputHeight = null;
    private AutoResizeEditText editTextInputWidth = null;
    /**
     * Gaining focus moves the keypad target and the highlight to that field. Any focus change,
     * gained or lost, also fills an empty field that is not the keypad target with "0" so both
     * values can be sent.
     */
    private final View.OnFocusChangeListener onEditTextFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                showHighLightView(v);
            }
            dealWithEditTextValue();
        }
    };
    /**
     * Field that keypad digits and deletes act on; it is reassigned only through showHighLightView
     * or when neither field has focus.
     */
    private EditText cursorEditText = null;

    /**
     * Corner coordinates in the order x1, y1, x2, y2; only the first corner is read back when the
     * typed size is converted into a second corner.
     */
    private double[] pointData = new double[4];
    /**
     * The last height and width shown or sent, kept so setInputPanelData sends nothing when the
     * typed numbers have not changed.
     */
    private double m_h = 0;
    private double m_w = 0;


    /**
     * With null attrs, init returns at once, so no layout is inflated and the edit-text fields
     * stay null.
     */
    public CADInputPanelRectangle_GZ(Context context) {
        super(context);

        init(context,null);
    }

    public CADInputPanelRectangle_GZ(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    /**
     * Returns early for null attrs and for the layout editor preview, because the cast to
     * CADFilesActivity and the inflated ids are only valid in the running app.
     */
    private void init(Context context, AttributeSet attrs){

        if(attrs==null){
            return;
        }

        if (isInEditMode()) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_rectangle_gz,this,true);

        m_CADFilesActivity = (CADFilesActivity)context;


        editTextInputHeight = (AutoResizeEditText)view.findViewById(R.id.editTextInputHeight);
        editTextInputWidth = (AutoResizeEditText)view.findViewById(R.id.editTextInputWidth);


        editTextInputHeight.setOnFocusChangeListener(onEditTextFocusChange);
        editTextInputWidth.setOnFocusChangeListener(onEditTextFocusChange);

        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity,editTextInputHeight);
        m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity,editTextInputWidth);


        // The height field is the default keypad target until a field gains focus.
        cursorEditText = editTextInputHeight;

        //数字键盘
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

        //删除、按钮
        view.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);

    }

    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }

    /**
     * Action type 4 replaces the whole point array, so the panel then shares the caller's array,
     * and type 2 overwrites only the second corner. Other types reuse the stored points. If type 2
     * arrives before any type 4, the first corner is the initial (0, 0).
     */
    public void getInputPanelData(double[] valueData, int actionType){
        try {

            // Resets any red error color left by a rejected entry before new values are shown.
            initEditTextStyleAll();

            if(actionType==4 ){
                pointData = valueData;
            }
            else if(actionType==2 ){
                pointData[2] = valueData[0];
                pointData[3] = valueData[1];
            }


            // pointData is null here only if a null array came in with action type 4.
            if(pointData!=null){
                double[] rectInfo = InputPanelUtils.getRectW_H(pointData[0],pointData[1],pointData[2],pointData[3]);

                // rectInfo[1] is shown as height and rectInfo[0] as width, both rounded with the
                // LUPREC drawing variable.
                String finalH = InputPanelUtils.formatDouble2String(rectInfo[1],InputPanelUtils.getDrawingSystemValue("LUPREC"));
                String finalW = InputPanelUtils.formatDouble2String(rectInfo[0],InputPanelUtils.getDrawingSystemValue("LUPREC"));

                if(checkInputPanelDataChangeJZB(finalH,finalW)) {

                    // The stored values are parsed back from the rounded strings, so they match
                    // the visible text exactly and setInputPanelData sees no change until the user
                    // edits a field.
                    m_h = InputPanelUtils.formatString2Double(finalH);
                    m_w = InputPanelUtils.formatString2Double(finalW);

                    editTextInputHeight.setText(finalH);

                    editTextInputWidth.setText(finalW);

                    //两个输入框都没有焦点时，光标默认放在高度输入框
                    if(!editTextInputHeight.isFocused()&&!editTextInputWidth.isFocused()){
                        cursorEditText = editTextInputHeight;
                    }

                    GCViewUtils.setEditTextCursorToLastAll(cursorEditText);


                    showHighLightView(cursorEditText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean checkInputPanelDataChangeJZB(String newInputValueStringID,String newInputValueStringZ){

        return true;
    }

    /**
     * Sends only when both fields are non-empty and at least one differs from m_h or m_w. For
     * example, a height of 5 and a width of 10 with the first corner at (1, 1) pass width 10 and
     * height 5 to getRectPoint2. The two returned values go to the engine with command 0 and count
     * 2.
     */
    private void setInputPanelData(){
        try {

            showHighLightView(cursorEditText);

            if(editTextInputHeight!=null&&!TextUtils.isEmpty(editTextInputHeight.getText().toString())){

                double inputValueID = InputPanelUtils.formatString2Double(editTextInputHeight.getText().toString());

                if(editTextInputWidth!=null&&!TextUtils.isEmpty(editTextInputWidth.getText().toString())){

                    double inputValueWidth = InputPanelUtils.formatString2Double(editTextInputWidth.getText().toString());

                    if(m_h != inputValueID||m_w!=inputValueWidth){
                        // The stored values are updated before the engine call, so a value the
                        // engine rejects is not sent again until the user changes it.
                        m_h = inputValueID;
                        m_w = inputValueWidth;

                        double[] vp = InputPanelUtils.getRectPoint2(pointData[0],pointData[1],inputValueWidth,inputValueID);

                        if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, vp, 2)) {
                            // A rejected value turns only the edited field red, and returning here
                            // skips the re-highlight below. The color is reset by the next
                            // accepted value or by getInputPanelData.
                            cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
                            return;
                        }

                        initEditTextStyleAll();

                    }
                    showHighLightView(cursorEditText);
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Zeroing m_h and m_w along with the text means the next comparison in setInputPanelData
     * starts from zero. setText here does not send anything to the engine.
     */
    private void clearTextAll(){
        try {

            editTextInputHeight.setText("0");
            editTextInputWidth.setText("0");

            m_h = 0;
            m_w = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initEditTextStyleAll(){
        editTextInputHeight.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
        editTextInputWidth.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
    }

    /**
     * checkInsertValue both decides whether the character is allowed and applies it. The engine is
     * updated only when it returns true.
     */
    private void insertText(String value){
        try {

            if(InputPanelUtils.checkInsertValue(cursorEditText,value)){
                setInputPanelData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The engine update is always attempted after a delete, but setInputPanelData does nothing if
     * the field is now empty.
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
     * setInputPanelData needs both fields non-empty, so an empty field that is not the keypad
     * target is set to "0" and the rectangle is re-sent. For example, with height "5" and an empty
     * width, focusing height makes width "0" and sends a 0-wide rectangle.
     */
    private void dealWithEditTextValue(){
        try {

            if(cursorEditText!=editTextInputHeight&&TextUtils.isEmpty(editTextInputHeight.getText().toString())){
                editTextInputHeight.setText("0");
                setInputPanelData();
            }

            if(cursorEditText!=editTextInputWidth&&TextUtils.isEmpty(editTextInputWidth.getText().toString())){
                editTextInputWidth.setText("0");
                setInputPanelData();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always clears the engine highlight first (value 0.0), then highlights height with 1.0 or
     * width with 2.0. For any other view id the highlight stays cleared and cursorEditText is not
     * changed.
     */
    private void showHighLightView(View cursorView) {

        //先取消所有高亮
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0.0}, 1);

        switch (cursorView.getId()){
            case R.id.editTextInputHeight:

                cursorEditText = editTextInputHeight;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1.0}, 1);

                break;
            case R.id.editTextInputWidth:

                cursorEditText = editTextInputWidth;
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{2.0}, 1);

                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Each character key goes through insertText, and Delete edits the current keypad target.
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
            case R.id.imageButtonInputPanel_Separator:
                insertText("/");
                break;
            case R.id.imageButtonInputPanel_Delete:
                deleteText();
                break;
            case R.id.imageButtonInputPanel_Space:
                insertText(" ");
                break;
            // Fields are reset before the listener runs, so its callbacks see both fields at "0".
            case R.id.imageButtonInputPanel_Done:
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }
                break;
            case R.id.imageButtonInputPanel_Cancel:
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            case R.id.imageButtonInputPanelChange:
                clearTextAll();
                if (onPanelClickListener != null) {
                    onPanelClickListener.onChange();
                }
                break;
            default:
                break;
        }
    }
}
