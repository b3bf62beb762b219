/*
 * An input panel for the area-measure command: it shows the area and perimeter values handed in by
 * the host, and it turns the user's choices into keyword codes and panel inputs for the native
 * command through the application's JNIMethodCall. The host first calls
 * setMeasureAreaShowType(true, mode, chatFlag), which loads the stored unit type and runs
 * checkInputPanelData to set up button visibility, the mark-result checkbox and the colour swatch.
 * After that, each getInputPanelData call refreshes the two value fields. Fields such as
 * intCurrentOpenMode, isDefaultMarkResultChecked, intUnitType and mFontSizeNew are shared between
 * the click handlers, the dialogs and those refresh calls. One MikyouCommonDialog field is shared
 * by the mode-change prompt and the measure-scale prompt, so only one of them is open at a time.
 */
package com.rensabex.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.rensabex.ColorData;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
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
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;

import java.util.Locale;

/**
 * Also acts as the click listener for its own buttons, and onClick dispatches on the view id.
 * Menu, dialog and popup results all flow back through JNIMethodCall or through the host activity.
 */
public class CADInputPanelMeasureArea extends LinearLayout implements View.OnClickListener {
    /**
     * Set in init by casting the inflating Context, so the panel must be inflated inside a
     * CADFilesActivity or the cast throws ClassCastException.
     */
    private CADFilesActivity m_CADFilesActivity = null;
    private View viewMain;
    // 输入栏按钮数量
    private int m_intCmdButtonCount = 1;

    // 测面积
    private AutoResizeTextView textViewInputMeasureArea;
    /**
     * Receives pointData[1] from getInputPanelData, formatted with the -1, -1 arguments in both
     * unit branches.
     */
    private AutoResizeTextView textViewInputMeasurePerimeter;
    /**
     * Shown only when the panel value passed to getInputPanelData is neither 3 nor 4, and it opens
     * the unit-settings dialog.
     */
    private View viewMeasureAreaSettingButton;

    /**
     * Base code for colour keywords: the colour index is added to it, so colour index 3 is sent as
     * 1792 + 3 = 1795.
     */
    private int intMeasureAreaColor = 1792;
    /**
     * Keyword sent when marking of the measure result is switched on.
     */
    private int intMeasureAreaCheckResult = 768;
    /**
     * Keyword sent when marking is switched off; Cancel, the mode-0 path and the tips dialog also
     * send it.
     */
    private int intMeasureAreaNoCheckResult = 769;

    /**
     * The result-name row and its divider are visible only while marking is checked.
     */
    private View viewMeasureResultName, viewMeasureResultNameBottomLine;
    private TextView textViewResultName;
    private ImageView imageViewPanelMarkResultVip;
    /**
     * Row holding the mark-result checkbox; it is hidden when the feature point is not shown or in
     * chat/OCF mode.
     */
    private LinearLayout linearLayoutCheckMarkResult;
    private CheckBox checkBoxPanelMarkResult;
    // 是否标注测量结果
    private boolean isDefaultMarkResultChecked = true;

    // 显示的按钮
    private FrameLayout frameLayoutInputPanelFontSize, viewShowCmd_Measure_scale;
    /**
     * Spacer that is shown and hidden together with linearLayoutCheckMarkResult.
     */
    private View viewCheckMarkResultBottomPadding;
    /**
     * The font-size button opens the text-height popup, and the scale button leads to the
     * measure-scale prompt.
     */
    private ImageButton imageButtonInputPanelFontSize, imageButtonCmd_Measure_scale;
    /**
     * Badge images that checkInputPanelData switches between the paid and free markers for each
     * feature point.
     */
    private ImageView imageViewInputPanelFontSizeVip, imageViewVIP_Measure_scale;

    //激活功能
    private boolean isChatOrOcfMode = false;
    /**
     * 0 means marking cannot be used directly: checking the box or tapping font size then opens
     * the mode-change prompt instead. Any value above 0 allows marking, subject to the feature
     * check.
     */
    private int intCurrentOpenMode;

    // 默认颜色值
    private ShapeTextView imageViewPanelChangeColor;
    /**
     * Colour index of the measure figure; checkInputPanelData overwrites it from preferences under
     * the key "Area".
     */
    private int intDefaultInputPanelColor = OCS_COLOR.COLORCYAN.toInt();

    //测面积点数据集合
    private double[] pointData = new double[4];

    /**
     * Builds an empty panel: init returns before inflating when attrs is null.
     */
    public CADInputPanelMeasureArea(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * XML constructor, and the only path that inflates the layout and wires the listeners.
     */
    public CADInputPanelMeasureArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Finds the child views, attaches listeners and applies the first button layout. The
     * result-name row starts hidden until marking is checked.
     */
    private void init(Context context, AttributeSet attrs) {

        // Without attributes, nothing is inflated and no view fields are assigned.
        if (attrs == null) {
            return;
        }
        // Skips inflating in the layout editor, where the context is not a CADFilesActivity.
        if (isInEditMode()) {
            return;
        }

        // Inflates with attachToRoot true, so viewMain is this panel and every findViewById below
        // searches its children.
        viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_measure_area, this, true);
        m_CADFilesActivity = (CADFilesActivity) context;

        //显示
        textViewInputMeasureArea = viewMain.findViewById(R.id.textViewInputMeasureArea);
        textViewInputMeasurePerimeter = viewMain.findViewById(R.id.textViewInputMeasurePerimeter);
        viewMeasureAreaSettingButton = viewMain.findViewById(R.id.viewMeasureAreaSettingButton);
        imageViewPanelChangeColor = viewMain.findViewById(R.id.imageViewPanelChangeColor);

        imageButtonInputPanelFontSize = viewMain.findViewById(R.id.imageButtonInputPanelFontSize);
        imageButtonInputPanelFontSize.setOnClickListener(this);
        imageViewInputPanelFontSizeVip = viewMain.findViewById(R.id.imageViewInputPanelFontSizeVip);
        frameLayoutInputPanelFontSize = viewMain.findViewById(R.id.frameLayoutInputPanelFontSize);

        viewShowCmd_Measure_scale = viewMain.findViewById(R.id.viewShowCmd_Measure_scale);
        imageButtonCmd_Measure_scale = viewMain.findViewById(R.id.imageButtonCmd_Measure_scale);
        imageButtonCmd_Measure_scale.setOnClickListener(this);
        imageViewVIP_Measure_scale = viewMain.findViewById(R.id.imageViewVIP_Measure_scale);

        imageViewPanelMarkResultVip = viewMain.findViewById(R.id.imageViewPanelMarkResultVip);
        linearLayoutCheckMarkResult = viewMain.findViewById(R.id.linearLayoutCheckMarkResult);
        viewCheckMarkResultBottomPadding = viewMain.findViewById(R.id.viewCheckMarkResultBottomPadding);

        //结果命名
        viewMeasureResultNameBottomLine = viewMain.findViewById(R.id.viewMeasureResultNameBottomLine);
        viewMeasureResultName = viewMain.findViewById(R.id.viewMeasureResultName);
        viewMeasureResultName.setVisibility(GONE);
        viewMeasureResultNameBottomLine.setVisibility(GONE);
        textViewResultName = viewMain.findViewById(R.id.textViewResultName);
        // The pencil icon opens the rename dialog for the measure result.
        viewMain.findViewById(R.id.imageViewResultNameEdit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showResultName();
            }
        });
        //标注测量结果
        checkBoxPanelMarkResult = viewMain.findViewById(R.id.checkBoxPanelMarkResult);
        // Keeps the checkbox, the name row and the native mark setting in sync. Note that the
        // setChecked calls inside this listener can fire it again.
        checkBoxPanelMarkResult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked case: mode 0 asks the user to switch modes, and any other mode asks the
                // activity whether the feature can be used.
                if (b) {
                    // showMarkResultChangeModeTipsDialog unchecks the box itself, so the box stays
                    // unchecked until the prompt is confirmed.
                    if (intCurrentOpenMode == 0) {
                        showMarkResultChangeModeTipsDialog(getResources().getString(R.string.cad_cmd_checked_mark_result_mode_tips));
                    } else {
                        // When the feature is not available this yields false. The
                        // setChecked(false) below then re-enters this listener's unchecked branch
                        // before the lines after it run.
                        if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_mark_area")) {
                            isDefaultMarkResultChecked = true;
                        } else {
                            isDefaultMarkResultChecked = false;
                        }
                        checkBoxPanelMarkResult.setChecked(isDefaultMarkResultChecked);
                        viewMeasureResultName.setVisibility(isDefaultMarkResultChecked ? VISIBLE : GONE);
                        viewMeasureResultNameBottomLine.setVisibility(isDefaultMarkResultChecked ? VISIBLE : GONE);
                        // Sends 768 when marking is enabled and 769 otherwise.
                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(isDefaultMarkResultChecked
                                ? intMeasureAreaCheckResult : intMeasureAreaNoCheckResult);
                    }
                } else {
                    // In mode 0 the saved preference survives an uncheck, so it can be reapplied
                    // after a later mode change; in other modes unchecking clears it.
                    if (intCurrentOpenMode > 0) {
                        isDefaultMarkResultChecked = false;
                    }
                    checkBoxPanelMarkResult.setChecked(false);
                    viewMeasureResultName.setVisibility(GONE);
                    viewMeasureResultNameBottomLine.setVisibility(GONE);
                    // Unchecking always tells the native side to stop marking, whatever the mode.
                    ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureAreaNoCheckResult);
                }
            }
        });

        viewMeasureAreaSettingButton.setOnClickListener(this);

        viewMain.findViewById(R.id.imageButtonInputPanel_Add).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Undo).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
        viewMain.findViewById(R.id.imageButtonInputPanel_Ok).setOnClickListener(this);
        imageViewPanelChangeColor.setOnClickListener(this);

        // Applies the default count of 1 until getInputPanelData supplies the real count.
        showCmdButton();
    }

    // 手机上只显示一个按钮，平板上按按钮数量显示添加/撤销
    private void showCmdButton() {
        // On phones the count is forced to 1, so the Add and Undo buttons never appear there.
        if (!GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
            m_intCmdButtonCount = 1;
        }
        // Count 1 hides both buttons, 2 shows only Undo, 3 shows both, and any other value hides
        // both.
        switch (m_intCmdButtonCount) {
            case 1:
                viewMain.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(GONE);
                viewMain.findViewById(R.id.imageButtonInputPanel_Undo).setVisibility(GONE);
                break;
            case 2:
                viewMain.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(GONE);
                viewMain.findViewById(R.id.imageButtonInputPanel_Undo).setVisibility(VISIBLE);
                break;
            case 3:
                viewMain.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(VISIBLE);
                viewMain.findViewById(R.id.imageButtonInputPanel_Undo).setVisibility(VISIBLE);
                break;
            default:
                viewMain.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(GONE);
                viewMain.findViewById(R.id.imageButtonInputPanel_Undo).setVisibility(GONE);
                break;
        }
    }

    /**
     * 检查输入栏的相关数据
     */
    private void checkInputPanelData(int intCurrentOpenMode, boolean isChatOrOcfMode) {

        // Stores the mode and chat flag so that the checkbox listener, onClick and the
        // parameterless setMeasureAreaShowType can reuse them.
        this.intCurrentOpenMode = intCurrentOpenMode;
        this.isChatOrOcfMode = isChatOrOcfMode;

        //激活功能按钮
        if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_area")) {
            // Feature shown: the row is visible with the paid badge, and it switches to the free
            // badge when the free check passes.
            linearLayoutCheckMarkResult.setVisibility(VISIBLE);
            viewCheckMarkResultBottomPadding.setVisibility(VISIBLE);
            imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_pay);

            //免费使用
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_area")) {
                imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            linearLayoutCheckMarkResult.setVisibility(GONE);
            viewCheckMarkResultBottomPadding.setVisibility(GONE);
            // With the row hidden, marking is turned off so the checkbox state applied below is
            // false.
            isDefaultMarkResultChecked = false;
        }

        //激活功能按钮
        if (isChatOrOcfMode) {
            // Chat/OCF mode hides the mark row even when the feature point is shown, because this
            // check runs after the one above.
            linearLayoutCheckMarkResult.setVisibility(GONE);
            viewCheckMarkResultBottomPadding.setVisibility(GONE);
            isDefaultMarkResultChecked = false;
        }

        // The font-size and scale buttons follow the same pattern: hidden unless their feature
        // point is shown, with a paid or free badge otherwise.
        if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_area_text_height")) {
            frameLayoutInputPanelFontSize.setVisibility(VISIBLE);
            imageViewInputPanelFontSizeVip.setImageResource(R.drawable.vip_mark_pay);
            //免费使用
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_area_text_height")) {
                imageViewInputPanelFontSizeVip.setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            frameLayoutInputPanelFontSize.setVisibility(GONE);
        }

        if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_scale")) {
            viewShowCmd_Measure_scale.setVisibility(VISIBLE);
            imageViewVIP_Measure_scale.setImageResource(R.drawable.vip_mark_pay);
            //免费使用
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_scale")) {
                imageViewVIP_Measure_scale.setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            viewShowCmd_Measure_scale.setVisibility(GONE);
        }

        //测面积数据处理
        if (intCurrentOpenMode == 0) {
            // In mode 0 marking is forced off; when the box was already unchecked, setChecked does
            // not fire the listener, so the keyword is sent explicitly.
            checkBoxPanelMarkResult.setChecked(false);
            ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureAreaNoCheckResult);
        } else {
            // A remembered "checked" preference is dropped when the stored feature check reports
            // that marking cannot be used.
            if (isDefaultMarkResultChecked && !(AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_mark_area"))) {
                isDefaultMarkResultChecked = false;
            }
            // This setChecked can run the listener, which in a non-zero mode re-checks
            // availability; the keyword below is sent either way.
            checkBoxPanelMarkResult.setChecked(isDefaultMarkResultChecked);
            ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(isDefaultMarkResultChecked
                    ? intMeasureAreaCheckResult : intMeasureAreaNoCheckResult);
        }

        // The stored colour index is loaded here, so a choice made in showPanelChangeColor carries
        // over to the next setup.
        intDefaultInputPanelColor = AppSharedPreferences.getInstance().getMeasurePanelColor("Area");
        // The swatch is repainted only when the native side returns colour data; the colour
        // keyword at the end is sent in any case.
        ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(intDefaultInputPanelColor);
        if (colorData != null) {
            // A white or black colour is shown as the one that contrasts with the canvas: white
            // when getBackgroundColor() is 0, and black otherwise.
            if (colorData.isWhite()) {
                if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
                    colorData.changeToWhite();
                } else {
                    colorData.changeToBlack();
                    AppSharedPreferences.getInstance().setMeasurePanelColor(intDefaultInputPanelColor, "Area");
                }
            } else if (colorData.isBlack()) {
                if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
                    colorData.changeToWhite();
                    AppSharedPreferences.getInstance().setMeasurePanelColor(intDefaultInputPanelColor, "Area");
                } else {
                    colorData.changeToBlack();
                }
            }
            // The pressed state uses the same RGB at alpha 128, which is about half opacity.
            imageViewPanelChangeColor.getShapeDrawableBuilder()
                    .setSolidPressedColor(Color.argb(128, colorData.mRed, colorData.mGreen, colorData.mBlue))
                    .setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
        }

        // Sends the colour to the native command as 1792 plus the index.
        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureAreaColor + intDefaultInputPanelColor);
    }

    /**
     * 设置图形颜色是符合当前背景色的
     */
    private void changeColor(ColorData color, ShapeTextView view) {
        // Only black on a background of 0, or white on any other background, is repainted. Other
        // colours keep the swatch the caller already applied.
        if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
            if (color.isBlack()) {
                view.getShapeDrawableBuilder()
                        .setSolidColor(Color.rgb(255, 255, 255))
                        .setSolidPressedColor(Color.argb(128, 255, 255, 255))
                        .intoBackground();
            }
        } else {
            if (color.isWhite()) {
                view.getShapeDrawableBuilder()
                        .setSolidColor(Color.rgb(0, 0, 0))
                        .setSolidPressedColor(Color.argb(128, 0, 0, 0))
                        .intoBackground();
            }
        }
    }

    /***********************
     * 初始化数据
     ***********************
     */
    public void getInputPanelData(int panelInch, double[] pointCoordinate, int intPanelStopNumberType, int cmdButtonCount) {
        // Any exception, such as a pointCoordinate shorter than two elements, is caught and
        // printed, and the fields keep their previous text.
        try {
            // The button count is applied on every refresh, so a tablet can change which of Add
            // and Undo are shown between calls.
            m_intPanelInch = panelInch;
            m_intCmdButtonCount = cmdButtonCount;
            showCmdButton();
            // Holds the caller's array itself: index 0 is shown as the area and index 1 as the
            // perimeter.
            pointData = pointCoordinate;
            // A null array leaves both value fields untouched; only the button layout is updated.
            if (pointData != null) {
                // Panel values other than 3 and 4 use native formatting and the unit setting. A
                // unit type of 0 passes -1 as the last argument, and 1 passes 2.
                if (m_intPanelInch != 4 && m_intPanelInch != 3) {
                    if (viewMeasureAreaSettingButton.getVisibility() != VISIBLE) {
                        viewMeasureAreaSettingButton.setVisibility(VISIBLE);
                    }
                    textViewInputMeasureArea.setText(ApplicationStone.getInstance().getJNIMethodCall()
                            .McdbDoubleToString(pointData[0], -1, intUnitType == 0 ? -1 : 2));
                    textViewInputMeasurePerimeter.setText(ApplicationStone.getInstance().getJNIMethodCall()
                            .McdbDoubleToString(pointData[1], -1, -1));
                } else {
                    // For panel values 3 and 4 the unit dialog button is hidden, and the area is
                    // labelled in square inches or square feet.
                    if (viewMeasureAreaSettingButton.getVisibility() == VISIBLE) {
                        viewMeasureAreaSettingButton.setVisibility(GONE);
                    }
                    String textContent = "";
                    // Areas above 14.4 are divided by 144 and shown as feet: 288 becomes 2.0 "sq
                    // ft". An area of 10 is shown as "sq in" without conversion.
                    if (pointData[0] > 14.4) {
                        double sqft = pointData[0] / 144;
                        textContent = String.format(Locale.ENGLISH, "%s sq ft", ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(sqft, 2, -1));
                    } else {
                        // Locale.ENGLISH keeps the format independent of the device locale.
                        textContent = String.format(Locale.ENGLISH, "%s sq in", ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[0], 2, -1));
                    }
                    textViewInputMeasureArea.setText(textContent);
                    textViewInputMeasurePerimeter.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[1], -1, -1));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives onOk and onCancel from the OK and Cancel buttons and from the measure-scale prompt;
     * every call checks it for null first.
     */
    public CADInputPanelClickListener onPanelClickListener;

    public void setOnPanelClickListener(CADInputPanelClickListener clickListener) {
        onPanelClickListener = clickListener;
    }

    /**
     * Clicks from every button registered in init land here and are dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewPanelChangeColor:
                showPanelChangeColor(view);
                break;
            case R.id.imageButtonInputPanel_Add:
                // Add sends kPanelButton2 and Undo sends kPanelButton1 to the native panel input,
                // with no data.
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelButton2.toInt(), null, 0);
                break;
            case R.id.imageButtonInputPanel_Undo:
                ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelButton1.toInt(), null, 0);
                break;
            case R.id.imageButtonInputPanel_Cancel:
                // Marking is turned off on the native side before the host's onCancel runs.
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureAreaNoCheckResult);
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            case R.id.imageButtonInputPanel_Ok:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onOk();
                }
                break;
            case R.id.imageButtonInputPanelFontSize:
                // Passes this event key to a static BaseActivity helper before the mode check.
                BaseActivity.setUmengDataAnalysis("Cmd_Measure_Mark_Distance_Text_Height", "测面积");
                // Mode 0 opens the mode-change prompt, and other modes open the popup only if the
                // feature check passes.
                if (intCurrentOpenMode == 0) {
                    showMarkResultChangeModeTipsDialog(getResources().getString(R.string.cad_cmd_measure_font_size_tips));
                } else {
                    if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_mark_area_text_height")) {
                        showEditFontSizePopupWindow();
                    }
                }
                break;
            // The feature check gates the prompt; a prompt that is already open blocks a second
            // one in skipToMeasureScale.
            case R.id.imageButtonCmd_Measure_scale:
                if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_scale")) {
                    skipToMeasureScale();
                }
                break;
            case R.id.viewMeasureAreaSettingButton: {
                JNIMethodCall.setUmengDataAnalysis("CALL_CMD_AREA_SETTINGS");
                // Builds the unit dialog fresh on every tap, with the radio group preset from the
                // stored AreaUnitType (0 or any other value).
                View contentView = View.inflate(m_CADFilesActivity, R.layout.dialog_cad_lateral_area_settings, null);
                MikyouCustomDialog dialog = new MikyouCustomDialog.Builder(m_CADFilesActivity).create();
                dialog.setContentView(contentView);
                contentView.findViewById(R.id.imageViewClose).setOnClickListener(view1 -> dialog.dismissDialogCustom());

                if (AppSharedPreferences.getInstance().getIntValue("AreaUnitType", 0) == 0) {
                    ((RadioGroup) contentView.findViewById(R.id.radioGroupLateralAreaUnit)).check(R.id.radioButtonLateralAreaUnit0);
                } else {
                    ((RadioGroup) contentView.findViewById(R.id.radioGroupLateralAreaUnit)).check(R.id.radioButtonLateralAreaUnit1);
                }

                ((RadioGroup) contentView.findViewById(R.id.radioGroupLateralAreaUnit)).setOnCheckedChangeListener((radioGroup, i) -> {
                    // Choosing a radio button sets intUnitType at once; only the confirm button
                    // writes it to preferences.
                    switch (i) {
                        case R.id.radioButtonLateralAreaUnit0:
                            intUnitType = 0;
                            break;
                        case R.id.radioButtonLateralAreaUnit1:
                            intUnitType = 1;
                            JNIMethodCall.setUmengDataAnalysis("CALL_CMD_AREA_SETTINGS_M");
                            break;
                    }
                });

                // Confirming persists intUnitType and pushes it to the native measure mode, then
                // closes the dialog.
                contentView.findViewById(R.id.buttonLateralAreaSettings).setOnClickListener(view1 -> {
                    setMeasureAreaShowType();
                    dialog.dismissDialogCustom();
                });
                dialog.showDialogCustom();
                break;
            }
        }
    }

    /***********************
     * 选择图形颜色
     ***********************
     */
    private void showPanelChangeColor(View view) {
        // Keeps the returned popup in mXPopup_Public_Current so that closeDialog can dismiss it.
        mXPopup_Public_Current = new CAD_ViewColor(m_CADFilesActivity).showColorDialog(false, false, intDefaultInputPanelColor, new CAD_ViewColor.ColorSelectResultListener() {
            @Override
            public void onOk(int colorFlag) {
                // The picked index replaces the panel colour, so later setups and keywords use it.
                intDefaultInputPanelColor = colorFlag;
                ColorData item = ApplicationStone.getInstance().getJNIMethodCall().getColor(colorFlag);
                if (item != null) {
                    imageViewPanelChangeColor.getShapeDrawableBuilder()
                            .setSolidColor(Color.rgb(item.mRed, item.mGreen, item.mBlue))
                            .setSolidPressedColor(Color.argb(128, item.mRed, item.mGreen, item.mBlue))
                            .intoBackground();
                    // Runs after the plain repaint, so for black or white it overrides the swatch
                    // with the contrasting colour.
                    changeColor(item, imageViewPanelChangeColor);
                }
                // Applies the colour to the native command and stores it under "Area" for
                // checkInputPanelData to reload.
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureAreaColor + colorFlag);
                AppSharedPreferences.getInstance().setMeasurePanelColor(colorFlag, "Area");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Assigned only by showPanelChangeColor, so closeDialog affects only the colour picker.
     */
    private BasePopupView mXPopup_Public_Current = null;

    /**
     * Shared by the mode-change prompt and the measure-scale prompt; each method returns early
     * while this dialog is showing.
     */
    private MikyouCommonDialog mCurrrentMikyouCommonDialog = null;

    /**
     * Dismisses the colour picker if it is open and does nothing otherwise.
     */
    public void closeDialog() {
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
    }

    /***********************
     * 重命名输入框
     ***********************
     */
    private void showResultName() {
        try {
            // The dialog is prefilled with the trimmed current name, with the cursor placed at the
            // end.
            String resultName = textViewResultName.getText().toString().trim();
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(m_CADFilesActivity);
            // On OK the trimmed text is shown in the panel and passed as a string input to the
            // native command; an empty result sends an empty string.
            CustomDialogEdit dialog = builder.setTitle(m_CADFilesActivity.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String inputStringText = builder.getEditText().getText().toString().trim();
                            textViewResultName.setText(inputStringText);
                            //设置属性
                            ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString(inputStringText);
                            //关闭软键盘
                            GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, builder.getEditText());
                            // Both OK and Cancel hide the keyboard in two ways, through the edit
                            // text and through the activity, before dismissing.
                            GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //关闭软键盘
                            GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, builder.getEditText());
                            GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(resultName);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception ex) {
            // Any exception while building or showing the dialog is printed and no dialog appears.
            ex.printStackTrace();
        }
    }

    /***********************
     * Tips显示标注结果选中会改变当前模式
     ***********************
     */
    private void showMarkResultChangeModeTipsDialog(String tipsString) {
        // Returns while either prompt sharing this field is on screen, so that repeated taps do
        // not stack dialogs.
        if (null != mCurrrentMikyouCommonDialog && mCurrrentMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        mCurrrentMikyouCommonDialog = new MikyouCommonDialog(m_CADFilesActivity,
                getResources().getString(R.string.public_prompt),
                tipsString,
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel), true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int whichButton) {
                        // Confirming clears tags and the toolbar, cancels the running input-panel
                        // and keyword commands, then asks the activity to change the open-mode UI.
                        mCurrrentMikyouCommonDialog.dismissDialog();
                        m_CADFilesActivity.hideViewTag();
                        m_CADFilesActivity.hideToolbar();
                        m_CADFilesActivity.runCommandInputPanelCancel();
                        m_CADFilesActivity.runCommandKeyWordCancel();
                        // The mode is passed before it is changed below, so the activity receives
                        // the old value.
                        m_CADFilesActivity.changeOpenModeUI(intCurrentOpenMode);
                        // Setting the mode to 1 before rechecking makes the listener take the
                        // feature-check branch instead of reopening this prompt.
                        intCurrentOpenMode = 1;
                        checkBoxPanelMarkResult.setChecked(true);
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int whichButton) {
                        mCurrrentMikyouCommonDialog.dismissDialog();
                    }
                });
        mCurrrentMikyouCommonDialog.showDialog();
        // The box is unchecked and marking is turned off as soon as the prompt shows; only a
        // confirm turns it back on.
        checkBoxPanelMarkResult.setChecked(false);
        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureAreaNoCheckResult);
    }

    /***********************
     * 文字高度设置
     ***********************
     */
    private BasePopupView xPopupEditFontSize;
    /**
     * System-variable names, chosen each time the popup opens: model space uses the *_MEASURE
     * names and layouts use the *_LAYOUT_MEASURE names.
     */
    private String mAdaptiveScreen;     // 系统变量（透明文字是否适应屏幕）
    private String mTxtHeight;         // 系统变量（透明文字的高度）
    /**
     * Saves the record bar's visibility when the match button hides it, so notifyMatchTextSize can
     * restore it; it defaults to GONE.
     */
    private int intMeasureRecordSaveShow = View.GONE; // 记录是否是显示还是隐藏

    /**
     * Custom text height, kept in step with the edit box by mTextWatcher and by
     * notifyMatchTextSize; submit writes this value.
     */
    private double mFontSizeNew = 0;   // 新的文字高度
    /**
     * Created in the popup's onCreate; it stays null until the popup has been shown once.
     */
    private EditText mEditTextFontSizeCustomValue;

    /**
     * 显示编辑字体大小对话框
     */
    private void showEditFontSizePopupWindow() {
        // Failures while building the popup are caught and printed, and no popup appears.
        try {
            mAdaptiveScreen = "ADAPTIVESCREEN_MEASURE";
            mTxtHeight = "TXTHEIGHT_MEASURE";

            // When not in model space, the popup reads and writes the layout variants of the two
            // variables.
            if (!(ApplicationStone.getInstance().getJNIMethodCall().isModelSpace())) {
                mAdaptiveScreen = "ADAPTIVESCREEN_LAYOUT_MEASURE";
                mTxtHeight = "TXTHEIGHT_LAYOUT_MEASURE";
            }

            // Back and outside taps are disabled, so the popup closes only through cancel, submit
            // or the match button.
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

                            // Pads the top by the status bar height, since the popup is built with
                            // hasStatusBar(true).
                            getPopupImplView().setPadding(0, GCStatusBarUtils.getStatusBarHeight(m_CADFilesActivity), 0, 0);

                            TextView textViewFontSizeTitle = (TextView) findViewById(R.id.textViewFontSizeTitle);

                            TextView textViewFontSizeMatch = (TextView) findViewById(R.id.textViewFontSizeMatch);
                            RadioButton radioButtonFontSizeFitscreen = (RadioButton) findViewById(R.id.radioButtonFontSizeFitscreen);
                            RadioButton radioButtonFontSizeCustomize = (RadioButton) findViewById(R.id.radioButtonFontSizeCustomize);
                            mEditTextFontSizeCustomValue = (EditText) findViewById(R.id.editTextFontSizeCustomize_Value);

                            // A stored value of 1 selects fit-to-screen and disables the edit box
                            // and the match button. Any other value selects custom and loads the
                            // current height.
                            if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(mAdaptiveScreen) == 1) {
                                radioButtonFontSizeFitscreen.setChecked(true);
                                radioButtonFontSizeCustomize.setChecked(false);
                                GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_white);
                                GCViewUtils.setViewEnabled(textViewFontSizeMatch, false);
                                GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, false, false);
                            } else {
                                radioButtonFontSizeFitscreen.setChecked(false);
                                radioButtonFontSizeCustomize.setChecked(true);
                                GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_blue);
                                GCViewUtils.setViewEnabled(textViewFontSizeMatch, true);
                                GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, true);
                                //获取文字高度（小数）
                                mFontSizeNew = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarDouble(mTxtHeight);
                                // This setText runs before the watcher is attached below, so
                                // mFontSizeNew keeps the exact value read from the native side.
                                mEditTextFontSizeCustomValue.setText(InputPanelUtils.formatDouble2StringDrawing(mFontSizeNew));
                                mEditTextFontSizeCustomValue.setPressed(true);
                                GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);
                            }

                            textViewFontSizeTitle.setText(m_CADFilesActivity.getString(R.string.cad_font_size_settings));

                            findViewById(R.id.viewFontSizeEdit).setVisibility(View.GONE);
                            findViewById(R.id.viewFontSizeFitscreen).setVisibility(View.VISIBLE);
                            findViewById(R.id.viewFontSizeCustomize).setVisibility(View.VISIBLE);

                            // From here on, every edit is parsed into mFontSizeNew.
                            mEditTextFontSizeCustomValue.addTextChangedListener(mTextWatcher);
                            // The two radio buttons are set by hand because each click handler
                            // also toggles the match button and the edit box.
                            radioButtonFontSizeFitscreen.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    radioButtonFontSizeFitscreen.setChecked(true);
                                    radioButtonFontSizeCustomize.setChecked(false);
                                    GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_white);
                                    GCViewUtils.setViewEnabled(textViewFontSizeMatch, false);
                                    GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, false, false);
                                    mEditTextFontSizeCustomValue.setPressed(false);
                                    KeyboardUtils.hideSoftInput(mEditTextFontSizeCustomValue);
                                }
                            });
                            radioButtonFontSizeCustomize.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    radioButtonFontSizeFitscreen.setChecked(false);
                                    radioButtonFontSizeCustomize.setChecked(true);
                                    GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_blue);
                                    GCViewUtils.setViewEnabled(textViewFontSizeMatch, true);
                                    GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, true);

                                    mEditTextFontSizeCustomValue.setPressed(true);
                                    GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);

                                    // Waits 200 ms after enabling the box before asking for the
                                    // soft keyboard.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            GCInputKeyBoardUtils.showSoftInputMethod(m_CADFilesActivity, mEditTextFontSizeCustomValue);
                                        }
                                    }, 200);
                                }
                            });
                            // Match hides the panel and the record bar and dismisses the popup
                            // while the native match command runs. notifyMatchTextSize brings them
                            // back.
                            textViewFontSizeMatch.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    KeyboardUtils.hideSoftInput(mEditTextFontSizeCustomValue);
                                    //开启命令
                                    ApplicationStone.getInstance().getJNIMethodCall().StartMatchTextHeight(15);
                                    //隐藏输入栏
                                    if (m_CADFilesActivity.currentViewInputPanle != null) {
                                        m_CADFilesActivity.currentViewInputPanle.setVisibility(View.GONE);
                                    }
                                    //隐藏测量记录栏
                                    if (m_CADFilesActivity.viewMeasureRecordSave != null) {
                                        // The current visibility is stored before hiding, so a bar
                                        // that was already hidden stays hidden afterwards.
                                        intMeasureRecordSaveShow = m_CADFilesActivity.viewMeasureRecordSave.getVisibility();
                                        m_CADFilesActivity.viewMeasureRecordSave.setVisibility(View.GONE);
                                    }
                                    dismiss();
                                }
                            });

                            // Cancel discards the edits: no system variable or preference is
                            // written.
                            findViewById(R.id.textviewFontSizeCancel).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, mEditTextFontSizeCustomValue);
                                    dismiss();
                                }
                            });
                            findViewById(R.id.textviewFontSizeSubmit).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Fit-to-screen writes 1 to the adaptive variable, both
                                    // natively and in preferences, and leaves the height
                                    // untouched.
                                    if (radioButtonFontSizeFitscreen.isChecked()) {
                                        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, mEditTextFontSizeCustomValue);
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(mAdaptiveScreen, 1);
                                        AppSharedPreferences.getInstance().setIntValue(mAdaptiveScreen, 1);
                                    } else {
                                        // A custom value must parse to more than 0; otherwise a
                                        // toast is shown and the popup stays open.
                                        double fontSize = InputPanelUtils.formatString2Double(mEditTextFontSizeCustomValue.getText().toString());
                                        if (fontSize <= 0) {
                                            GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_lateral_area_value_positive_tips));
                                            return;
                                        }
                                        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, mEditTextFontSizeCustomValue);
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(mAdaptiveScreen, 0);
                                        // Writes mFontSizeNew, which mirrors the edit box through
                                        // the watcher, and stores it in preferences as a float.
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarDouble(mTxtHeight, mFontSizeNew);
                                        AppSharedPreferences.getInstance().setIntValue(mAdaptiveScreen, 0);
                                        AppSharedPreferences.getInstance().setFloatValue(mTxtHeight, (float) mFontSizeNew);
                                    }
                                    dismiss();
                                }
                            });
                        }
                    }).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reparses the whole edit box after every change, so mFontSizeNew always reflects the current
     * text.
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
     * Called when the match command ends: a positive size replaces the custom height, and a size
     * of 0 or below keeps the previous value.
     */
    public void notifyMatchTextSize(double textSize) {
        if (textSize > 0) {
            mFontSizeNew = textSize;
        }
        //显示输入栏
        if (m_CADFilesActivity.currentViewInputPanle != null && m_CADFilesActivity.currentViewInputPanle.getVisibility() == View.GONE) {
            // Shows the input panel again only if it is still GONE from the match button.
            m_CADFilesActivity.currentViewInputPanle.setVisibility(View.VISIBLE);
        }
        //显示测量记录栏
        if (m_CADFilesActivity.viewMeasureRecordSave != null) {
            // Restores the record bar to the visibility saved when Match was tapped.
            m_CADFilesActivity.viewMeasureRecordSave.setVisibility(intMeasureRecordSaveShow);
        }
        // Reopens the font-size popup that the match button dismissed.
        if (xPopupEditFontSize != null && xPopupEditFontSize.isDismiss()) {
            xPopupEditFontSize.show();
        }
        if (mEditTextFontSizeCustomValue != null) {
            if (textSize > 0) {
                // The watcher is detached while the text is set, so parsing the formatted text
                // does not overwrite the exact matched value.
                mEditTextFontSizeCustomValue.removeTextChangedListener(mTextWatcher);
                mEditTextFontSizeCustomValue.setText(InputPanelUtils.formatDouble2StringDrawing(mFontSizeNew));
                mEditTextFontSizeCustomValue.addTextChangedListener(mTextWatcher);
            }
            mEditTextFontSizeCustomValue.setPressed(true);
        }
        GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);
    }

    //调用测量比例
    private void skipToMeasureScale() {
        // Returns while either shared prompt is on screen.
        if (null != mCurrrentMikyouCommonDialog && mCurrrentMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        mCurrrentMikyouCommonDialog = new MikyouCommonDialog(m_CADFilesActivity,
                m_CADFilesActivity.getString(R.string.public_prompt),
                m_CADFilesActivity.getString(R.string.cad_measure_change_point_tips11),
                m_CADFilesActivity.getString(R.string.ok),
                m_CADFilesActivity.getString(R.string.cancel), false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int whichButton) {
                        // Confirming cancels the current measure command through the host listener
                        // before the measure-scale feature opens.
                        mCurrrentMikyouCommonDialog.dismissDialog();
                        //关闭当前命令
                        if (onPanelClickListener != null) {
                            onPanelClickListener.onCancel();
                        }
                        m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_SCALE");
                        m_CADFilesActivity.openMeasureScale();
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int whichButton) {
                        mCurrrentMikyouCommonDialog.dismissDialog();
                    }
                });
        mCurrrentMikyouCommonDialog.showDialog();
    }

    private int m_intPanelInch = 3;
    /**
     * Read by getInputPanelData; the settings dialog changes it at once, and
     * setMeasureAreaShowType reloads it from preferences.
     */
    private int intUnitType = 0; //0 单位 1 平方米

    /**
     * Clears the result name both in the panel and on the native side, by sending an empty string
     * as a panel input.
     */
    public void setMeasureStart() {
        //初始化数据
        textViewResultName.setText("");
        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString("");
    }

    /**
     * Saves the current unit type, then reloads it and pushes it to the native side without
     * running the panel setup again.
     */
    public void setMeasureAreaShowType() {
        AppSharedPreferences.getInstance().setIntValue("AreaUnitType", intUnitType);
        setMeasureAreaShowType(false, intCurrentOpenMode, isChatOrOcfMode);
    }

    //初始化
    public void setMeasureAreaShowType(boolean flag, int openMode, boolean mochatEnter) {
        // Preferences are the source: the field is overwritten with the stored AreaUnitType, which
        // defaults to 0.
        intUnitType = AppSharedPreferences.getInstance().getIntValue("AreaUnitType", 0);
        ApplicationStone.getInstance().getJNIMethodCall().SetMeasureConvetMode(intUnitType);
        // Only a true flag reruns checkInputPanelData with the given mode and chat flag; the
        // parameterless overload passes false.
        if (flag) {
            checkInputPanelData(openMode, mochatEnter);//重新做一次判断
        }
    }

}
