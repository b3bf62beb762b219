/*
 * Builds the input panel for the lateral-area measurement and keeps it in step with the native
 * drawing engine reached through ApplicationStone's JNI bridge. The host CADFilesActivity pushes
 * the measured total length, area and height in through getInputPanelData. Tapping the length or
 * height field opens the activity's digit panel, and the typed number comes back through
 * setInputPanelData. The calculate button sends the length and height pair to the engine and then
 * calls checkInputPanelData, which resends the mark-result and colour keywords. Shared fields such
 * as pointData, mHeight, currentClickInput and intCurrentOpenMode tie these calls together, so
 * getInputPanelData has to run before the fields or the calculate button are used.
 */
package com.rensabex.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.rensabex.ColorData;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.rensabex.cmd.OCS_COLOR;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewColor;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;

import java.util.Locale;

/**
 * One panel handles all of its button clicks in onClick, switching on the view id. The checkbox,
 * touch and dialog callbacks are separate inner listeners that share this panel's fields.
 */
public class CADInputPanelMeasureLateralArea extends LinearLayout implements View.OnClickListener {

    /**
     * These are the three values that currentClickInput takes. setInputPanelData acts only on the
     * first two, and only the third lets checkInputPanelData resend keywords to the engine.
     */
    private static final int INPUT_PANEL_CLICK_ALL_LENGTH = 1;
    private static final int INPUT_PANEL_CLICK_HEIGHT = 2;
    private static final int INPUT_PANEL_CLICK_CALCULATION = 3;

    /**
     * mContext and m_CADFilesActivity are set only in init. The cast there means the panel must be
     * inflated inside a CADFilesActivity.
     */
    private Context mContext;
    private CADFilesActivity m_CADFilesActivity = null;

    /**
     * Inch flag passed in by getInputPanelData. The values 3 and 4 select the
     * square-feet/square-inches display branch and hide the settings button. It is also the key
     * under which the height is saved and loaded.
     */
    private int m_intPanelInch = 3;

    public  AutoResizeTextView textViewInputMeasureLateralArea;
    private AutoResizeTextView textViewInputAllLength;
    private AutoResizeTextView textViewInputHeight;
    private View viewMeasureLateralAreaSettingButton;
    private LinearLayoutCompat linearLayoutCheckMarkResult;
    private View viewCheckMarkResultBottomPadding;
    private AppCompatCheckBox checkBoxPanelMarkResult;
    private AppCompatImageView imageViewPanelMarkResultVip;
    private ShapeTextView imageViewPanelChangeColor;
    private FrameLayout frameLayoutInputPanelFontSize;
    private ImageButton imageButtonInputPanelFontSize;
    private ImageView imageViewInputPanelFontSizeVip;
    private FrameLayout viewShowCmd_Measure_scale;
    private ImageButton imageButtonCmd_Measure_scale;
    private ImageView imageViewVIP_Measure_scale;
    /**
     * Unit type, 0 or 1, read from the "LateralAreaUnitType" preference and passed to
     * SetMeasureConvetMode. In the non-inch branch it picks the precision argument for the area
     * text. The settings dialog's radio listener also writes it directly before anything is saved.
     */
    private int intUnitType = 0;

    /**
     * Only a successful calculation sets this to 3. The two touch listeners set it to 1 or 2 just
     * before they open the digit panel.
     */
    private int currentClickInput = 0; /* 0--无，1--ALL_LENGTH，2--HEIGHT，3--计算*/
    /**
     * Name of the system variable for fit-to-screen text height. showEditFontSizePopupWindow picks
     * the name by model or layout space.
     */
    private String mAdaptiveScreen;
    private BasePopupView xPopupEditFontSize;
    private EditText mEditTextFontSizeCustomValue;
    /**
     * The colour popup returned by CAD_ViewColor. closeDialog dismisses only this popup.
     */
    private BasePopupView mXPopup_Public_Current;
    /**
     * Both the mark-result tips dialog and the measure-scale dialog use this field. The
     * isShowingDialog check in each of them stops a second dialog from opening while one is
     * visible.
     */
    private MikyouCommonDialog mCurrrentMikyouCommonDialog;
    /**
     * Open mode given by the activity. A value of 0 makes marking and font size show a mode-change
     * tip instead of acting. Confirming that tip sets it to 1.
     */
    private int intCurrentOpenMode;
    private boolean isChatOrOcfMode;


    /**
     * Wanted state of the mark-result checkbox. It starts true and is cleared when the feature is
     * hidden, when the panel is in chat/OCF mode, when the feature is not usable, or when the user
     * unchecks the box in a non-zero mode.
     */
    private boolean isDefaultMarkResultChecked = true;
    /**
     * Colour index for the panel. The start value is replaced from the "LateralArea" preference on
     * each checkInputPanelData call and by the colour picker.
     */
    private int intDefaultInputPanelColor = OCS_COLOR.COLORCYAN.toInt();
    /**
     * Keyword codes sent through OnClickCommandKeyWord: one for marking on and one for marking
     * off.
     */
    private int intMeasureLateralAreaCheckResult = 768;
    private int intMeasureLateralAreaNoCheckResult = 769;
    /**
     * Base code for the colour keyword; the colour index is added to it. For example, index 3 is
     * sent as 1792 + 3 = 1795.
     */
    private int intMeasureLateralAreaColor = 1792;
    /**
     * Result-name views. They are hidden in init and shown only while the mark-result checkbox is
     * checked in a non-zero open mode.
     */
    private TextView textViewResultName;
    private View viewMeasureResultName,viewMeasureResultNameBottomLine;

    /**
     * Receives the OK and Cancel buttons and the cancel that comes before a jump to the
     * measure-scale command. Every use checks it for null, so leaving it unset just drops those
     * events.
     */
    public CADInputPanelClickListener onPanelClickListener;
    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }

    /**
     * With no AttributeSet, init returns at once. The layout is then never inflated and every view
     * field stays null, so only the two-argument constructor gives a working panel.
     */
    public CADInputPanelMeasureLateralArea(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * The layout-inflation path. It passes the attributes on so that init inflates the child views
     * and wires their listeners.
     */
    public CADInputPanelMeasureLateralArea(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    // 根据背景色调整颜色按钮的显示
    private void changeColor(ColorData colorData, ShapeTextView imageButton) {
        if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
            //黑色模式
            if (colorData.isBlack()) {
                //黑色
                imageButton.getShapeDrawableBuilder().setSolidColor(Color.rgb(255, 255, 255))
                        .setSolidPressedColor(Color.argb(128, 255, 255, 255))
                        .intoBackground();
            }
        } else {
            //白色模式
            if (colorData.isWhite()) {
                //白色
                imageButton.getShapeDrawableBuilder().setSolidColor(Color.rgb(0, 0, 0))
                        .setSolidPressedColor(Color.argb(128, 0, 0, 0))
                        .intoBackground();
            }
        }
    }

    /**
     * Refreshes the option row for the current mode. It shows or hides the mark, font-size and
     * scale options with their badge images, sets the checkbox from the open mode, and picks a
     * colour for the button that contrasts with the background. The mark and colour keywords go to
     * the engine only when pointData holds a non-negative area and the last action was a
     * calculation.
     */
    private void checkInputPanelData(double[] pointData, int intCurrentOpenMode, boolean isChatOrOcfMode) {
        this.intCurrentOpenMode = intCurrentOpenMode;
        this.isChatOrOcfMode = isChatOrOcfMode;

        // checkFunctionPointShow decides whether the option is visible at all. Within a visible
        // option, checkFunctionPointShowFree swaps the pay badge for the null badge.
        if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_lateral_area")) {
            linearLayoutCheckMarkResult.setVisibility(View.VISIBLE);
            viewCheckMarkResultBottomPadding.setVisibility(View.VISIBLE);

            imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_pay);
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_lateral_area")) {
                imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            linearLayoutCheckMarkResult.setVisibility(View.GONE);
            viewCheckMarkResultBottomPadding.setVisibility(View.GONE);
            isDefaultMarkResultChecked = false;
        }
        // Chat/OCF mode is checked after the feature check, so it hides the mark option even when
        // the feature would show it.
        if (isChatOrOcfMode) {
            linearLayoutCheckMarkResult.setVisibility(View.GONE);
            viewCheckMarkResultBottomPadding.setVisibility(View.GONE);
            isDefaultMarkResultChecked = false;
        }

        if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_facade_text_height")) {
            frameLayoutInputPanelFontSize.setVisibility(View.VISIBLE);
            imageViewInputPanelFontSizeVip.setImageResource(R.drawable.vip_mark_pay);
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_facade_text_height")) {
                imageViewInputPanelFontSizeVip.setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            frameLayoutInputPanelFontSize.setVisibility(View.GONE);
        }

        if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_scale")) {
            viewShowCmd_Measure_scale.setVisibility(View.VISIBLE);
            imageViewVIP_Measure_scale.setImageResource(R.drawable.vip_mark_pay);
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_scale")) {
                imageViewVIP_Measure_scale.setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            viewShowCmd_Measure_scale.setVisibility(View.GONE);
        }

        // In open mode 0 marking is always off, and the engine is told so right away. If the box
        // was checked before, setChecked(false) also runs the change listener, which sends the
        // same off keyword.
        if (intCurrentOpenMode == 0) {
            checkBoxPanelMarkResult.setChecked(false);
            ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLateralAreaNoCheckResult);
        } else {
            // In other modes a default of true survives only if the preferences say the feature is
            // usable.
            if (isDefaultMarkResultChecked && (!AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_mark_lateral_area"))) {
                isDefaultMarkResultChecked = false;
            }
            checkBoxPanelMarkResult.setChecked(isDefaultMarkResultChecked);
            // Keywords are resent only after a calculation. Example: an area of 0 with
            // currentClickInput 3 sends the code, while an area of -1 or currentClickInput 1 sends
            // nothing.
            if (pointData != null && pointData[1] >= 0 && currentClickInput == 3) {
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(isDefaultMarkResultChecked ? intMeasureLateralAreaCheckResult : intMeasureLateralAreaNoCheckResult);
            }
        }

        //改变默认颜色
        intDefaultInputPanelColor = AppSharedPreferences.getInstance().getMeasurePanelColor("LateralArea");
        // getColor can return null. The button is then left unpainted, but the colour keyword
        // below is still sent.
        ColorData colorDataInputPanel = ApplicationStone.getInstance().getJNIMethodCall().getColor(intDefaultInputPanelColor);
        if (colorDataInputPanel != null) {
            // A white or black colour is drawn in the shade that contrasts with the background. In
            // two of these cases the same index read from the preference is saved back. The index
            // itself never changes here; only the local ColorData is switched.
            if (colorDataInputPanel.isWhite()) {
                //白色
                if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
                    //黑色模式，切换到白色
                    colorDataInputPanel.changeToWhite();
                } else {
                    //白色模式，切换到黑色
                    colorDataInputPanel.changeToBlack();
                    AppSharedPreferences.getInstance().setMeasurePanelColor(intDefaultInputPanelColor, "LateralArea");
                }
            } else if (colorDataInputPanel.isBlack()) {
                //黑色
                if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
                    //黑色模式，切换到白色
                    colorDataInputPanel.changeToWhite();
                    AppSharedPreferences.getInstance().setMeasurePanelColor(intDefaultInputPanelColor, "LateralArea");
                } else {
                    //白色模式，切换到黑色
                    colorDataInputPanel.changeToBlack();
                }
            }
            // The button is filled with the resolved RGB, and the pressed state uses the same
            // colour at alpha 128.
            imageViewPanelChangeColor.getShapeDrawableBuilder()
                    .setSolidPressedColor(Color.argb(128, colorDataInputPanel.mRed, colorDataInputPanel.mGreen, colorDataInputPanel.mBlue))
                    .setSolidColor(Color.rgb(colorDataInputPanel.mRed, colorDataInputPanel.mGreen, colorDataInputPanel.mBlue)).intoBackground();
        }
        // Sends the base colour code plus the saved index. For example, index 5 gives 1797.
        if (pointData != null && pointData[1] >= 0 && currentClickInput == 3) {
            ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLateralAreaColor + intDefaultInputPanelColor);
        }
    }

    /**
     * Returns early when there are no attributes or when the layout editor is rendering. The cast
     * to CADFilesActivity throws if the panel lives in any other context, because the rest of the
     * class calls that activity directly.
     */
    private void init(Context context, AttributeSet attributeSet) {

        if (attributeSet == null) {
            return;
        }

        if (isInEditMode()) {
            return;
        }

        mContext = context;
        // Passing true attaches the inflated layout to this LinearLayout, so findViewById on the
        // returned view finds the children.
        View view = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_measure_lateral_area, this, true);

        m_CADFilesActivity = (CADFilesActivity) context;

        textViewInputMeasureLateralArea = view.findViewById(R.id.textViewInputMeasureLateralArea);
        textViewInputAllLength = view.findViewById(R.id.textViewInputAllLength);
        textViewInputHeight = view.findViewById(R.id.textViewInputHeight);
        viewMeasureLateralAreaSettingButton = view.findViewById(R.id.viewMeasureLateralAreaSettingButton);
        linearLayoutCheckMarkResult = view.findViewById(R.id.linearLayoutCheckMarkResult);
        viewMeasureResultNameBottomLine = view.findViewById(R.id.viewMeasureResultNameBottomLine);
        viewMeasureResultName = view.findViewById(R.id.viewMeasureResultName);
        // The result-name row stays hidden until the mark-result checkbox is turned on.
        viewMeasureResultName.setVisibility(GONE);viewMeasureResultNameBottomLine.setVisibility(GONE);
        textViewResultName = view.findViewById(R.id.textViewResultName);
        // The edit icon opens the rename dialog, which also sends the new name to the engine.
        view.findViewById(R.id.imageViewResultNameEdit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showResultName();
            }
        });
        // These casts rely on the layout declaring these ids with matching widget types.
        checkBoxPanelMarkResult = (AppCompatCheckBox) view.findViewById(R.id.checkBoxPanelMarkResult);

        imageViewPanelMarkResultVip = (AppCompatImageView) view.findViewById(R.id.imageViewPanelMarkResultVip);
        imageViewPanelChangeColor = (ShapeTextView) view.findViewById(R.id.imageViewPanelChangeColor);
        imageButtonInputPanelFontSize = view.findViewById(R.id.imageButtonInputPanelFontSize);
        imageButtonInputPanelFontSize.setOnClickListener(this);
        imageViewInputPanelFontSizeVip = view.findViewById(R.id.imageViewInputPanelFontSizeVip);
        frameLayoutInputPanelFontSize = view.findViewById(R.id.frameLayoutInputPanelFontSize);
        viewShowCmd_Measure_scale = view.findViewById(R.id.viewShowCmd_Measure_scale);
        imageButtonCmd_Measure_scale = view.findViewById(R.id.imageButtonCmd_Measure_scale);
        imageButtonCmd_Measure_scale.setOnClickListener(this);
        imageViewVIP_Measure_scale = view.findViewById(R.id.imageViewVIP_Measure_scale);
        viewCheckMarkResultBottomPadding = view.findViewById(R.id.viewCheckMarkResultBottomPadding);

        // Settings, calculate, cancel, OK and colour all go to this class's onClick.
        viewMeasureLateralAreaSettingButton.setOnClickListener(this);
        view.findViewById(R.id.viewCalculation).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanelCancel).setOnClickListener(this);
        view.findViewById(R.id.imageButtonInputPanelOk).setOnClickListener(this);
        imageViewPanelChangeColor.setOnClickListener(this);

        // Only a change of state runs this listener. In open mode 0, checking the box shows the
        // mode tip, and that method unchecks the box at once. Otherwise, feature availability
        // decides the state and the engine gets the matching keyword. When the feature is
        // unavailable, setChecked(false) runs this listener again through the unchecked branch
        // before the outer call ends.
        checkBoxPanelMarkResult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    if (intCurrentOpenMode == 0) {
                        String strTips = getResources().getString(R.string.cad_cmd_checked_mark_result_mode_tips);
                        showMarkResultChangeModeTipsDialog(strTips);
                    } else {
                        if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_mark_lateral_area")) {
                            isDefaultMarkResultChecked = true;
                        } else {
                            isDefaultMarkResultChecked = false;
                        } checkBoxPanelMarkResult.setChecked(isDefaultMarkResultChecked);
                        viewMeasureResultName.setVisibility(isDefaultMarkResultChecked ? VISIBLE : GONE);
                        viewMeasureResultNameBottomLine.setVisibility(isDefaultMarkResultChecked ? VISIBLE : GONE);

                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(isDefaultMarkResultChecked ? intMeasureLateralAreaCheckResult : intMeasureLateralAreaNoCheckResult);
                    }
                } else {
                    // Unchecking clears the remembered default only in a non-zero open mode. In
                    // mode 0 the default is kept for later use.
                    if (intCurrentOpenMode > 0) {
                        isDefaultMarkResultChecked = false;
                    } checkBoxPanelMarkResult.setChecked(false);
                    viewMeasureResultName.setVisibility(GONE); viewMeasureResultNameBottomLine.setVisibility(GONE);
                    ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLateralAreaNoCheckResult);
                }
            }
        });

        // On finger-up, the digit panel opens with the current total length filled in. A
        // non-positive length is shown as 0. currentClickInput is set first so that
        // setInputPanelData knows which field the typed value is for. Returning false lets the
        // touch go on to the view's normal handling.
        textViewInputAllLength.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                double doubleAllLenghtEdit = 0.0;
                if (pointData[0] > 0) {
                    doubleAllLenghtEdit = pointData[0];
                }
                double[] pointDouble = {doubleAllLenghtEdit};
                currentClickInput = INPUT_PANEL_CLICK_ALL_LENGTH;
                m_CADFilesActivity.showInputPanelStatus(OCS_CMD_PANEL.kPanelDigit.toInt(), pointDouble, 1, true);
            }

            return false;
        });

        // Same flow for the height, but it is filled from mHeight instead of pointData. The
        // non-positive case again opens the panel at 0.
        textViewInputHeight.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                double doubleHeightEdit = 0.0;
                if (mHeight > 0) {
                    doubleHeightEdit = mHeight;
                }
                double[] pointDouble = {doubleHeightEdit};
                currentClickInput = INPUT_PANEL_CLICK_HEIGHT;
                m_CADFilesActivity.showInputPanelStatus(OCS_CMD_PANEL.kPanelDigit.toInt(), pointDouble, 1, true);
            }

            return false;
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id to the handlers registered in init. Ids not listed are ignored.
        switch (v.getId()) {
            case R.id.viewCalculation:
                // The checks run in this order: empty length text, empty height text, then
                // negative stored values. Each one shows its own toast and stops. The number
                // values come from pointData and mHeight, not from the text. Example: length 12.5
                // and height 3 send {12.5, 3.0}. The following checkInputPanelData call then runs
                // with currentClickInput 3, so it resends the mark and colour keywords.
                String txtAllLength = textViewInputAllLength.getText().toString().trim();
                String txtHeight = textViewInputHeight.getText().toString().trim();
                if (TextUtils.isEmpty(txtAllLength)) {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_lateral_area_all_length_empty_tips));
                    return;
                }
                if (TextUtils.isEmpty(txtHeight)) {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_lateral_area_height_empty_tips));
                    return;
                }
                if ((pointData[0] < 0) || (mHeight < 0)) {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_lateral_area_value_positive_tips));
                    return;
                }
                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Side_Area", "计算按钮");
                currentClickInput = INPUT_PANEL_CLICK_CALCULATION;
                double[] doubles = {pointData[0], mHeight};
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelLateralArea1.toInt(), doubles, 2);
                checkInputPanelData(pointData, intCurrentOpenMode, isChatOrOcfMode);
                break;
            // Opens the unit settings dialog. The close icon only dismisses it and saves nothing.
            case R.id.viewMeasureLateralAreaSettingButton:
                View dialogView = View.inflate(mContext, R.layout.dialog_cad_lateral_area_settings, null);
                MikyouCustomDialog.Builder builder = new MikyouCustomDialog.Builder(mContext);
                MikyouCustomDialog dialog = builder.create();
                dialog.setContentView(dialogView);
                dialogView.findViewById(R.id.imageViewClose).setOnClickListener(v2 -> {
                    /*
                    * 关闭弹窗
                    * */
                    dialog.dismissDialogCustom();
                });
                // A saved value of 0 selects the first unit button, and any other value selects
                // the second.
                int intUnitTypeSP = AppSharedPreferences.getInstance().getIntValue("LateralAreaUnitType", 0);
                if (intUnitTypeSP == 0) {
                    RadioGroup radioGroupLateralAreaUnit = (RadioGroup) dialogView.findViewById(R.id.radioGroupLateralAreaUnit);
                    radioGroupLateralAreaUnit.check(R.id.radioButtonLateralAreaUnit0);
                } else {
                    RadioGroup radioGroupLateralAreaUnit2 = (RadioGroup) dialogView.findViewById(R.id.radioGroupLateralAreaUnit);
                    radioGroupLateralAreaUnit2.check(R.id.radioButtonLateralAreaUnit1);
                }
                ((RadioGroup) dialogView.findViewById(R.id.radioGroupLateralAreaUnit))
                        .setOnCheckedChangeListener((group, checkedId) -> {
                    // The radio listener changes the shared intUnitType field straight away,
                    // before the save button is pressed.
                    switch (checkedId) {
                        case R.id.radioButtonLateralAreaUnit0:
                            intUnitType = 0;
                            break;
                        case R.id.radioButtonLateralAreaUnit1:
                            intUnitType = 1;
                            break;
                        default:
                            break;
                    }
                });
                // Saves the chosen unit and then applies it to the engine through
                // setMeasureLateralAreaShowType. isCheckData is false, so the options row is not
                // refreshed.
                dialogView.findViewById(R.id.buttonLateralAreaSettings).setOnClickListener(v2 -> {
                    /*
                    * 更新侧面区域显示数据
                    * */
                    AppSharedPreferences.getInstance().setIntValue("LateralAreaUnitType", intUnitType);
                    setMeasureLateralAreaShowType(false, intCurrentOpenMode, isChatOrOcfMode);
                    /*
                    * 关闭弹窗
                    * */
                    dialog.dismissDialogCustom();
                });
                dialog.showDialogCustom();
                break;
             // The analytics event is recorded before any mode or feature check. In open mode 0
             // the user gets the mode-change tip. Otherwise the popup opens only if
             // checkFunctionPointAvailable allows it.
             case R.id.imageButtonInputPanelFontSize:
                /*
                 * 友盟统计 测立面 标记测量结果-标注文字高度
                 * */
                BaseActivity.setUmengDataAnalysis("Cmd_Measure_Mark_Distance_Text_Height", "测立面");

                if (intCurrentOpenMode == 0) {
                    String strTips = getResources().getString(R.string.cad_cmd_measure_font_size_tips);
                    showMarkResultChangeModeTipsDialog(strTips);
                } else {
                    if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_mark_facade_text_height")) {
                        showEditFontSizePopupWindow();
                    }
                }
                break;
            case R.id.imageViewPanelChangeColor:
                showPanelChangeColor(v);
                break;
            case R.id.imageButtonCmd_Measure_scale:
                if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_scale")) {
                    skipToMeasureScale();
                }
                break;
            // Turns marking off in the engine before the listener handles the cancel, so the off
            // keyword is sent even when no listener is set.
            case R.id.imageButtonInputPanelCancel:
                /*
                 * 不标记测量结果
                 * */
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLateralAreaNoCheckResult);
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            case R.id.imageButtonInputPanelOk:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onOk();
                }
                break;
        }
    }

    /**
     * Stores mHeight under the given inch flag, so each flag keeps its own saved height.
     */
    public void saveLateralAreaHeight(int intPanelInch) {
        AppSharedPreferences.getInstance().setLateralAreaHeight(mHeight, intPanelInch);
    }

    /*
     * 读取保存的单位类型并设置测量换算模式
     * */
    public void setMeasureLateralAreaShowType(boolean isCheckData, int intCurrentOpenMode, boolean isChatOrOcfMode) {
        intUnitType = AppSharedPreferences.getInstance().getIntValue("LateralAreaUnitType", 0);

        ApplicationStone.getInstance().getJNIMethodCall().SetMeasureConvetMode(intUnitType);
        if (isCheckData) {
            checkInputPanelData(pointData, intCurrentOpenMode, isChatOrOcfMode);
        }
    }

    /**
     * Holds the caller's array by reference after getInputPanelData. Index 0 is the total length
     * and index 1 the area. A negative value in either slot means no value yet, and the panel
     * shows a hint or skips the text instead.
     */
    private double[] pointData = {0.0, 0.0};
    /**
     * Loaded from preferences for the current inch flag on each getInputPanelData call. A negative
     * value shows the height hint instead of a number.
     */
    private double mHeight;                /*周长高度*/

    /**
     * Takes the saved height and overrides it with the passed height when that height is
     * non-negative and different, saving the new value. Example: with 2.5 saved, a passed 3.0
     * becomes the height and is saved, while a passed -1 keeps 2.5. The area, length and height
     * fields are then filled through one of two layouts chosen by the inch flag.
     */
    public void getInputPanelData(int intPanelInch, double[] pData, double height, int intCurrentOpenMode, boolean isChatOrOcfMode) {
        try {
            m_intPanelInch = intPanelInch;
            // 获取侧面区域保存的高度值
            mHeight = AppSharedPreferences.getInstance().getLateralAreaHeight(m_intPanelInch);
            /*
             * 判断当前值是否不小于0 & 当前值是否不等于保存值
             * 满足条件则更新保存值
             * */
            if (height >= 0 && height != mHeight) {
                mHeight = height;
                saveLateralAreaHeight(m_intPanelInch);
            }

            pointData = pData;

            if (pointData != null) {
                // The inch flags hide the settings button and format the area with a sq ft or sq
                // in label instead of the engine's unit conversion.
                if ((m_intPanelInch == 4) || (m_intPanelInch == 3)) {
                    /*
                     * 隐藏设置按钮
                     * */
                    if (viewMeasureLateralAreaSettingButton.getVisibility() == VISIBLE) {
                        viewMeasureLateralAreaSettingButton.setVisibility(View.GONE);
                    }

                    /*获取平方英尺/平方英寸面积*/
                    double length = pointData[1];
                    if (length >= 0) {
                        String textAllLength;
                        // Areas above 14.4 are divided by 144 and labeled sq ft. Example: 288
                        // shows as 2 sq ft. Smaller areas such as 10 are shown as they are, in sq
                        // in. The English locale keeps the format pattern fixed.
                        if (length > 14.4) {
                            textAllLength = String.format(Locale.ENGLISH, "%s sq ft", ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(length / 144.0, 2, -1));
                        } else {
                            textAllLength = String.format(Locale.ENGLISH, "%s sq in", ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(length, 2, -1));
                        }
                        /*
                         * 设置面积文字内容
                         * */
                        textViewInputMeasureLateralArea.setText(textAllLength);
                    }
                    // A negative length clears the field to its hint and resets the area text to
                    // "0". This overrides any area text set just above.
                    if (pointData[0] < 0) {
                        // 获取侧面区域总长度
                        String strTextAllLength = getResources().getString(R.string.cad_cmd_input_panel_all_length_hint);
                        textViewInputAllLength.setHint(strTextAllLength);
                        textViewInputAllLength.setText("");
                        textViewInputMeasureLateralArea.setText("0");
                    } else {
                        // 获取侧面区域总长度
                        textViewInputAllLength.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[0], -1, -1));
                    }
                    // A negative height shows the height hint and empty text, so the calculate
                    // button's empty-text check stops the calculation.
                    if (mHeight < 0) {
                        // 获取侧面区域高度
                        String strTextAllLength = getResources().getString(R.string.cad_cmd_input_panel_height_hint);
                        textViewInputHeight.setHint(strTextAllLength);
                        textViewInputHeight.setText("");
                    } else {
                        // 获取侧面区域高度
                        textViewInputHeight.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(mHeight, -1, -1));
                    }
                } else {
                    /*
                     * 显示设置按钮
                     * */
                    if (viewMeasureLateralAreaSettingButton.getVisibility() != VISIBLE) {
                        // In the non-inch layout the unit settings button is shown, and the area
                        // precision argument depends on intUnitType: -1 for type 0 and 2
                        // otherwise.
                        viewMeasureLateralAreaSettingButton.setVisibility(View.VISIBLE);
                    }

                    if (pointData[1] >= 0) {
                        // 获取侧面区域面积
                        textViewInputMeasureLateralArea.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[1], -1, intUnitType == 0 ? -1 : 2));
                    }
                    if (pointData[0] < 0) {
                        // 获取侧面区域总长度
                        String strTextAllLength = getResources().getString(R.string.cad_cmd_input_panel_all_length_hint);
                        textViewInputAllLength.setHint(strTextAllLength);
                        textViewInputAllLength.setText("");
                        textViewInputMeasureLateralArea.setText("0");
                    } else {
                        // 获取侧面区域总长度
                        textViewInputAllLength.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[0], -1, -1));
                    }
                    if (mHeight < 0) {
                        // 获取侧面区域高度
                        String strTextAllLength = getResources().getString(R.string.cad_cmd_input_panel_height_hint);
                        textViewInputHeight.setHint(strTextAllLength);
                        textViewInputHeight.setText("");
                    } else {
                        // 获取侧面区域高度
                        textViewInputHeight.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(mHeight, -1, -1));
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the number typed in the digit panel to the field recorded in currentClickInput. A
     * length goes straight to the engine, with -1 in the height slot. A height runs
     * getInputPanelData again with the current pointData, which saves it and redraws the fields.
     * Any other state, including after a calculation, drops the value.
     */
    public void setInputPanelData(double result) {
        switch (currentClickInput) {
            case INPUT_PANEL_CLICK_ALL_LENGTH:
                double[] doubles = {result, -1};
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelLateralArea1.toInt(), doubles, 2);
                break;
            case INPUT_PANEL_CLICK_HEIGHT:
                getInputPanelData(m_intPanelInch, pointData, result, intCurrentOpenMode, isChatOrOcfMode);
                break;
        }
    }

    /**
     * Clears the result name on screen and in the engine before a new measurement.
     */
    public void setMeasureStart(){
        textViewResultName.setText("");
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString("");
    }

    /**
     * Dismisses only the colour picker, and only when it is showing. The tips, scale and font-size
     * popups are not affected.
     */
    public void closeDialog() {
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
    }

    /**
     * Keeps mFontSizeNew equal to the parsed contents of the custom font-size field.
     * notifyMatchTextSize detaches it while it sets the text itself.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mFontSizeNew = InputPanelUtils.formatString2Double(mEditTextFontSizeCustomValue.getText().toString());
        }
    };
    /**
     * Opens the text-height popup. Back and outside touches do not close it, so only its own
     * buttons can dismiss it. The system-variable names default to the model-space pair and switch
     * to the layout pair when the engine is not in model space.
     */
    private void showEditFontSizePopupWindow() {
        try {
            mAdaptiveScreen = "ADAPTIVESCREEN_MEASURE";
            mTxtHeight = "TXTHEIGHT_MEASURE";

            if(!ApplicationStone.getInstance().getJNIMethodCall().isModelSpace()) {
                mAdaptiveScreen = "ADAPTIVESCREEN_LAYOUT_MEASURE";
                mTxtHeight = "TXTHEIGHT_LAYOUT_MEASURE";
            }
            xPopupEditFontSize = new XPopup.Builder(m_CADFilesActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .enableDrag(false)
                    .hasShadowBg(true)
                    .navigationBarColor(ContextCompat.getColor(m_CADFilesActivity, R.color.app_color_main_black1))
                    .autoFocusEditText(false)
                    .autoOpenSoftInput(false)
                    .hasNavigationBar(true)
                    .hasStatusBar(true)
                    .asCustom(new CenterPopupView(m_CADFilesActivity) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.cadmain_popupwindow_edit_fontsize;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();

                            // Top padding equal to the status bar height keeps the popup content
                            // below the status bar.
                            getPopupImplView().setPadding(0, GCStatusBarUtils.getStatusBarHeight(m_CADFilesActivity), 0 ,0);

                            TextView textViewFontSizeTitle = findViewById(R.id.textViewFontSizeTitle);
                            TextView textViewFontSizeMatch = findViewById(R.id.textViewFontSizeMatch);
                            RadioButton radioButtonFontSizeFitscreen = findViewById(R.id.radioButtonFontSizeFitscreen);
                            RadioButton radioButtonFontSizeCustomize = findViewById(R.id.radioButtonFontSizeCustomize);
                            mEditTextFontSizeCustomValue = findViewById(R.id.editTextFontSizeCustomize_Value);

                            // A system variable value of 1 means fit-to-screen is selected and the
                            // custom field and match button are disabled. Any other value selects
                            // the custom option and fills the field with the current text-height
                            // variable.
                            int intStatus =  ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(mAdaptiveScreen);
                            if (intStatus == 1) {
                                radioButtonFontSizeFitscreen.setChecked(true);
                                radioButtonFontSizeCustomize.setChecked(false);
                                GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_white);
                                GCViewUtils.setViewEnabled(textViewFontSizeMatch, false);
                                GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, false,false);
                            } else {
                                radioButtonFontSizeFitscreen.setChecked(false);
                                radioButtonFontSizeCustomize.setChecked(true);
                                GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_blue);
                                GCViewUtils.setViewEnabled(textViewFontSizeMatch, true);
                                GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, true);
                                mFontSizeNew =  ApplicationStone.getInstance().getJNIMethodCall().GetSysVarDouble(mTxtHeight);
                                mEditTextFontSizeCustomValue.setText(InputPanelUtils.formatDouble2StringDrawing(mFontSizeNew));
                                mEditTextFontSizeCustomValue.setPressed(true);
                                GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);
                            }
                            textViewFontSizeTitle.setText(m_CADFilesActivity.getString(R.string.cad_font_size_settings));

                            findViewById(R.id.viewFontSizeEdit).setVisibility(View.GONE);
                            findViewById(R.id.viewFontSizeFitscreen).setVisibility(View.VISIBLE);
                            findViewById(R.id.viewFontSizeCustomize).setVisibility(View.VISIBLE);

                            mEditTextFontSizeCustomValue.addTextChangedListener(mTextWatcher);


                            /*
                             *隐藏键盘
                             * */
                            radioButtonFontSizeFitscreen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    radioButtonFontSizeFitscreen.setChecked(true);
                                    radioButtonFontSizeCustomize.setChecked(false);
                                    GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_white);
                                    GCViewUtils.setViewEnabled(textViewFontSizeMatch, false);
                                    GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, false, false);
                                    mEditTextFontSizeCustomValue.setPressed(false);
                                    KeyboardUtils.hideSoftInput(mEditTextFontSizeCustomValue);
                                }
                            });

                            /*
                             *弹出键盘
                             * */
                            radioButtonFontSizeCustomize.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    radioButtonFontSizeFitscreen.setChecked(false);
                                    radioButtonFontSizeCustomize.setChecked(true);
                                    GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_blue);
                                    GCViewUtils.setViewEnabled(textViewFontSizeMatch, true);
                                    GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, true);
                                    mEditTextFontSizeCustomValue.setPressed(true);
                                    GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);

                                    // The keyboard opens after a 200 ms delay, once the field has
                                    // been enabled and its cursor moved to the end.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            GCInputKeyBoardUtils.showSoftInputMethod(m_CADFilesActivity, mEditTextFontSizeCustomValue);
                                        }
                                    }, 200);
                                }
                            });

                            /*
                             *匹配文字高度
                             * */
                            textViewFontSizeMatch.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    KeyboardUtils.hideSoftInput(mEditTextFontSizeCustomValue);

                                    ApplicationStone.getInstance().getJNIMethodCall().StartMatchTextHeight(16);
                                    if(m_CADFilesActivity.currentViewInputPanle != null) {
                                        m_CADFilesActivity.currentViewInputPanle.setVisibility(View.GONE);
                                    }
                                    if(m_CADFilesActivity.viewMeasureRecordSave != null) {
                                        intMeasureRecordSaveShow = m_CADFilesActivity.viewMeasureRecordSave.getVisibility();
                                        m_CADFilesActivity.viewMeasureRecordSave.setVisibility(GONE);
                                    }
                                    dismiss();
                                }
                            });
                            findViewById(R.id.textviewFontSizeCancel).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, mEditTextFontSizeCustomValue);
                                    dismiss();
                                }
                            });
                            // Fit-to-screen writes 1 to the system variable and its preference. A
                            // custom value must parse to a number above 0, or a toast appears and
                            // the popup stays open. The value written is mFontSizeNew, which the
                            // text watcher keeps in step with the field, together with mode 0 in
                            // both the engine and preferences.
                            findViewById(R.id.textviewFontSizeSubmit).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(radioButtonFontSizeFitscreen.isChecked()) {
                                        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, mEditTextFontSizeCustomValue);
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(mAdaptiveScreen,1);
                                        AppSharedPreferences.getInstance().setIntValue(mAdaptiveScreen, 1);
                                    } else {
                                        double dCustomValue = InputPanelUtils.formatString2Double(mEditTextFontSizeCustomValue.getText().toString());
                                        if(dCustomValue <= 0.0) {
                                            String msg = getResources().getString(R.string.cad_cmd_lateral_area_value_positive_tips);
                                            GCToastUtils.showToastPublic(msg);
                                            return;
                                        }
                                        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, mEditTextFontSizeCustomValue);
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(mAdaptiveScreen,0);
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarDouble(mTxtHeight,mFontSizeNew);
                                        AppSharedPreferences.getInstance().setIntValue(mAdaptiveScreen, 0);
                                        AppSharedPreferences.getInstance().setFloatValue(mTxtHeight, (float) mFontSizeNew);
                                    }
                                    dismiss();
                                }
                            });
                        }

                    });
            xPopupEditFontSize.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * mTxtHeight is the name of the text-height system variable. mFontSizeNew is the custom height
     * waiting to be saved. intMeasureRecordSaveShow is the record view's visibility from before
     * matching started.
     */
    private String mTxtHeight;
    private double mFontSizeNew = 0;
    private int intMeasureRecordSaveShow = View.GONE;
    /**
     * Called with the matched text height when matching ends. A positive value becomes the new
     * custom size and is written into the field with the watcher detached, so the exact double is
     * kept rather than re-parsed. A non-positive value keeps the earlier size. The input panel and
     * record view are restored, and a dismissed popup is shown again.
     */
    public void notifyMatchTextSize(double dValue) {
        if(dValue > 0.0) {
            mFontSizeNew = dValue;
        }

        if(m_CADFilesActivity.currentViewInputPanle != null && m_CADFilesActivity.currentViewInputPanle.getVisibility() == View.GONE) {
            m_CADFilesActivity.currentViewInputPanle.setVisibility(View.VISIBLE);
        }

        if(m_CADFilesActivity.viewMeasureRecordSave != null) {
            m_CADFilesActivity.viewMeasureRecordSave.setVisibility(intMeasureRecordSaveShow);
        }

        if(xPopupEditFontSize != null && xPopupEditFontSize.isDismiss()) {
            xPopupEditFontSize.show();
        }
        if(mEditTextFontSizeCustomValue != null ){
            if(dValue > 0.0) {
                mEditTextFontSizeCustomValue.removeTextChangedListener(mTextWatcher);
                mEditTextFontSizeCustomValue.setText(InputPanelUtils.formatDouble2StringDrawing(mFontSizeNew));
                mEditTextFontSizeCustomValue.addTextChangedListener(mTextWatcher);
            }
            mEditTextFontSizeCustomValue.setPressed(true);
        }
        GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);
    }

    /**
     * Opens only when no panel dialog is showing. The checkbox is unchecked and marking turned off
     * right after the dialog appears, so marking stays off unless the user confirms. Confirming
     * clears the current command state, asks the activity to change the open mode from the old
     * mode, sets mode 1, and checks the box. That call now takes the non-zero branch of the
     * checkbox listener.
     */
    private void showMarkResultChangeModeTipsDialog(String strTips) {
        if (mCurrrentMikyouCommonDialog == null || !mCurrrentMikyouCommonDialog.isShowingDialog()) {
            mCurrrentMikyouCommonDialog = new MikyouCommonDialog(m_CADFilesActivity, getResources().getString(R.string.public_prompt), strTips,
                    getResources().getString(R.string.ok), getResources().getString(R.string.cancel), true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                            mCurrrentMikyouCommonDialog.dismissDialog();
                        }
                        @Override
                        public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                            mCurrrentMikyouCommonDialog.dismissDialog();

                            /* 清屏 */
                            m_CADFilesActivity.hideViewTag();
                            m_CADFilesActivity.hideToolbar();
                            m_CADFilesActivity.runCommandInputPanelCancel();
                            m_CADFilesActivity.runCommandKeyWordCancel();

                            /*
                             * 切换打开模式，并打开【标记测量结果】开关
                             * */
                            m_CADFilesActivity.changeOpenModeUI(intCurrentOpenMode);
                            intCurrentOpenMode = 1;
                            checkBoxPanelMarkResult.setChecked(true);
                        }
                    });
            mCurrrentMikyouCommonDialog.showDialog();

            checkBoxPanelMarkResult.setChecked(false);
            ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLateralAreaNoCheckResult);
        }
    }

    /**
     * Opens the colour picker at the current index. Cancel changes nothing.
     */
    private void showPanelChangeColor(View v) {
        CAD_ViewColor CAD_ViewColor = new CAD_ViewColor(mContext);
        mXPopup_Public_Current = CAD_ViewColor.showColorDialog(false,
                false,
                intDefaultInputPanelColor,
                new CAD_ViewColor.ColorSelectResultListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk(int colorIndex) {
                        // The chosen index is painted on the button, then adjusted for contrast,
                        // sent to the engine as the base code plus the index, and saved to the
                        // "LateralArea" preference. The keyword and the save still happen when
                        // getColor returns null.
                        intDefaultInputPanelColor = colorIndex;

                        ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(colorIndex);
                        if (colorData != null) {
                            imageViewPanelChangeColor.getShapeDrawableBuilder()
                                    .setSolidPressedColor(Color.argb(128, colorData.mRed, colorData.mGreen, colorData.mBlue))
                                    .setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                            changeColor(colorData, imageViewPanelChangeColor);
                        }

                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLateralAreaColor + colorIndex);
                        AppSharedPreferences.getInstance().setMeasurePanelColor(colorIndex, "LateralArea");
                    }
                });
    }

    /**
     * Opens a rename dialog filled with the current name and the cursor at the end. OK trims the
     * input and sends it both to the on-screen label and to the engine. Both buttons hide the
     * keyboard before closing.
     */
    private void showResultName() {
        String strTextMeasureResultName = textViewResultName.getText().toString().trim();

        CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(m_CADFilesActivity);
        CustomDialogEdit customDialogEdit = builder.setTitle(m_CADFilesActivity.getResources().getString(R.string.rename))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String str = builder.getEditText().getText().toString().trim();
                        textViewResultName.setText(str);
                        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString(str);

                        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, builder.getEditText());
                        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, builder.getEditText());
                        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
                        dialog.dismiss();
                    }
                }).create();
        builder.getEditText().setText(strTextMeasureResultName);
        GCViewUtils.setEditTextCursorToLast(builder.getEditText());
        customDialogEdit.showDialog(builder);
    }

    /**
     * Asks for confirmation before leaving this command, and opens only when no panel dialog is
     * showing. Confirming cancels the current panel through the listener first, then records an
     * analytics event and opens the measure-scale command in the activity.
     */
    private void skipToMeasureScale() {
        if (mCurrrentMikyouCommonDialog == null || !mCurrrentMikyouCommonDialog.isShowingDialog()) {
            mCurrrentMikyouCommonDialog = new MikyouCommonDialog(m_CADFilesActivity, m_CADFilesActivity.getString(R.string.public_prompt),
                    m_CADFilesActivity.getString(R.string.cad_measure_change_point_tips11),
                    m_CADFilesActivity.getString(R.string.ok),
                    m_CADFilesActivity.getString(R.string.cancel), false, false)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                            mCurrrentMikyouCommonDialog.dismissDialog();
                        }

                        @Override
                        public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                            mCurrrentMikyouCommonDialog.dismissDialog();

                            if (onPanelClickListener != null) {
                                onPanelClickListener.onCancel();
                            }
                            /*
                             * 跳转到测量比例命令
                             */
                            m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_SCALE");
                            m_CADFilesActivity.openMeasureScale();
                        }
                    });
            mCurrrentMikyouCommonDialog.showDialog();
        }
    }

}
