package com.stone.app.ui.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;

/**
 * Hosts the edit command panel (trim, extend, offset, fillet, chamfer) and receives soft keyboard
 * show/hide callbacks.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    private Context mContext;

    private View layoutEditVIPPanelView;
    private View viewEditVIPPannel;

    private TextView textViewEditVipTrimMode;
    private TextView textViewEditVipTrimValue;
    private TextView textViewEditVipOffsetMode;

    private View viewEditVIPSettingTrim, viewEditVIPSettingOffset, viewEditVIPSettingFillet;
    private View viewEditVipTrimPanel, viewEditVipOffsetPanel, viewEditVipFilletPanel, viewEditVipChamferPanel;
    private View viewEditVipOffsetInput;

    private ImageView imageViewEditVipTrimOK, imageViewEditVipTrimCancel;
    private ImageButton imageButtonEditVipOffsetDistance;

    private EditText editTextEditVipOffsetDistance, editTextEditVipFilletRadius;
    private AutoResizeEditText editTextEditVipOffsetDistance1, editTextEditVipOffsetDistance2, editTextEditVipFilletRadius1, editTextEditVipFilletRadius2,
                          editTextEditVipChamferDistance1, editTextEditVipChamferDistance2, editTextEditVipChamferDistance1_1, editTextEditVipChamferDistance1_2,
                          editTextEditVipChamferDistance2_1, editTextEditVipChamferDistance2_2, editTextEditVipChamferAngle, editTextEditVipChamferLength, editTextEditVipChamferAngle1_1,
                          editTextEditVipChamferLength1_1, editTextEditVipChamferLength1_2;

    private CheckBox checkBoxInputPanel_EditVIP_Setting, checkBoxSettingFillet1, checkBoxSettingFillet2, checkBoxSettingFillet3;

    private View viewDimCoordSetting;
    private ImageButton imageButtonDimCoordSetting;
    private CheckBox checkBoxDimCoordCoordSet;
    private RadioGroup radioGroupCommandInputPanel_Second = null;

    /**
     * Panel mode read by the listeners below: 1 selects the trim texts in the shared trim/extend
     * panel (anything else selects extend), and 4 and 5 choose which remembered checkbox set is
     * updated.
     */
    private int intEditVIPType = 0;
    private boolean boolEditVIPTrimMode = true, boolEditVIPExtendMode = true;
    private boolean boolEditVIPOffsetMode = true, boolEditVIPOffsetDelete = false;
    private int  intEditVIPOffsetLayer = 0;
    /**
     * Plain int flags, passed together to SetChamferOptions. Trim is inverted relative to its
     * checkbox: checked sends 0 and unchecked sends 1.
     */
    private int boolEditVIPFilletPoly = 0, boolEditVIPFilletTrim = 0, boolEditVIPFilletMultipe = 0;

    /**
     * Remembered checkbox states, kept once for fillet (type 4) and once for chamfer (type 5).
     * Only the second box defaults to true; the others start false.
     */
    private boolean checkBoxSettingFillet1_Fillet, checkBoxSettingFillet3_Fillet, checkBoxSettingFillet2_Fillet = true;
    private boolean checkBoxSettingFillet1_Chamfer, checkBoxSettingFillet3_Chamfer, checkBoxSettingFillet2_Chamfer = true;

    public boolean isKeyboardVisible = false;

    private final TextView.OnEditorActionListener myEditVIPKeyActionListener;
    public View.OnClickListener myClickEditVIP;
    public View.OnTouchListener touchShowCommandDes;

    /**
     * 初始化修改命令
     */
    private void initToolsEditVIP() {
        // Any exception thrown during setup is only printed, and the wiring after the failing line
        // is skipped, so fields assigned further down stay null.
        try {
            checkToolsEditVIPShow();
            // Each command button gets both the click handler and the touch handler.
            findViewById(R.id.buttonCmd_Edit_vip_trim).setOnClickListener(myClickEditVIP);
            findViewById(R.id.buttonCmd_Edit_vip_extend).setOnClickListener(myClickEditVIP);
            findViewById(R.id.buttonCmd_Edit_vip_offset).setOnClickListener(myClickEditVIP);
            findViewById(R.id.buttonCmd_Edit_vip_fillet).setOnClickListener(myClickEditVIP);
            findViewById(R.id.buttonCmd_Edit_vip_chamfer).setOnClickListener(myClickEditVIP);
            findViewById(R.id.buttonCmd_Edit_vip_trim).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_vip_extend).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_vip_offset).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_vip_fillet).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_vip_chamfer).setOnTouchListener(touchShowCommandDes);
            layoutEditVIPPanelView = findViewById(R.id.layoutEditVIPPanelView);
            viewEditVIPPannel = layoutEditVIPPanelView.findViewById(R.id.viewEditVIPPannel);
            imageButtonDimCoordSetting = viewEditVIPPannel.findViewById(R.id.imageButtonDimCoordSetting);
            // This listener runs only on touch, after this method has finished, so it may read
            // fields that are assigned later in the method.
            layoutEditVIPPanelView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The hit test runs before any view is hidden, so it uses the layout as the
                    // user saw it.
                    boolean boolTouchByCommand = isTouchPointInView(radioGroupCommandInputPanel_Second, event);
                    // The keyboard is hidden on every touch while the panel is shown, even when
                    // the touch is not consumed.
                    if (layoutEditVIPPanelView.getVisibility() == View.VISIBLE) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextEditVipOffsetDistance);
                    }
                    if (layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).getVisibility() == View.VISIBLE) {
                        layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
                        viewDimCoordSetting.setVisibility(View.GONE);
                        checkBoxInputPanel_EditVIP_Setting.setChecked(false);
                        GCAnimationsUtils.startRotateAnimation(checkBoxDimCoordCoordSet, 180, 0);
                        checkBoxDimCoordCoordSet.setChecked(false);
                        // Closing the settings view consumes the touch unless it landed on the
                        // command radio group. That way the tap that closes settings does not also
                        // act on the panel, but a tap on a command still goes through.
                        return !boolTouchByCommand;
                    }
                    else if (isKeyboardVisible) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextEditVipOffsetDistance);
                        return true;
                    }
                    return false;
                }
            });
            imageButtonDimCoordSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounced so that a double tap does not open the dialog twice.
                    if (GCFastClickUtils.isNotFastClick()) {
                        showSettingDialog();
                    }
                }
            });
            layoutEditVIPPanelView.setVisibility(View.GONE);
            checkBoxInputPanel_EditVIP_Setting = layoutEditVIPPanelView.findViewById(R.id.checkBoxInputPanel_EditVIP_Setting);
            // The listener is attached before setChecked(false) further down. CompoundButton only
            // notifies on a real change, so that call reaches showOrHideVIPSettting only if the
            // box started checked.
            checkBoxInputPanel_EditVIP_Setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    showOrHideVIPSettting(isChecked);
                }
            });
            viewEditVIPSettingTrim = layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingTrim);
            viewEditVipTrimPanel = layoutEditVIPPanelView.findViewById(R.id.viewEditVipTrimPanel);
            viewEditVIPSettingOffset = layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingOffset);
            viewEditVipOffsetPanel = layoutEditVIPPanelView.findViewById(R.id.viewEditVipOffsetPanel);
            viewEditVIPSettingFillet = layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingFillet);
            viewEditVipFilletPanel = layoutEditVIPPanelView.findViewById(R.id.viewEditVipFilletPanel);
            viewEditVipChamferPanel = layoutEditVIPPanelView.findViewById(R.id.viewEditVipChamferPanel);
            // Every sub-panel and the settings view start hidden.
            viewEditVIPSettingTrim.setVisibility(View.GONE);
            viewEditVipTrimPanel.setVisibility(View.GONE);
            viewEditVIPSettingOffset.setVisibility(View.GONE);
            viewEditVipOffsetPanel.setVisibility(View.GONE);
            viewEditVIPSettingFillet.setVisibility(View.GONE);
            viewEditVipFilletPanel.setVisibility(View.GONE);
            viewEditVipChamferPanel.setVisibility(View.GONE);
            layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
            checkBoxInputPanel_EditVIP_Setting.setChecked(false);
            textViewEditVipTrimMode = layoutEditVIPPanelView.findViewById(R.id.textViewEditVipTrimMode);
            textViewEditVipTrimValue = layoutEditVIPPanelView.findViewById(R.id.textViewEditVipTrimValue);
            imageViewEditVipTrimOK = layoutEditVIPPanelView.findViewById(R.id.imageViewEditVipTrimOK);
            imageViewEditVipTrimCancel = layoutEditVIPPanelView.findViewById(R.id.imageViewEditVipTrimCancel);
            imageViewEditVipTrimOK.setOnClickListener(myClickEditVIP);
            imageViewEditVipTrimCancel.setOnClickListener(myClickEditVIP);
            RadioGroup radioGroupModeTrim = layoutEditVIPPanelView.findViewById(R.id.radioGroupModeTrim);
            radioGroupModeTrim.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Trim and extend share this group and the native edit mode. Separate booleans
                    // keep each command's mode, chosen by intEditVIPType.
                    switch (checkedId) {
                        case R.id.radioButtonModeTrim0:
                            ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(0);
                            layoutEditVIPPanelView.findViewById(R.id.viewEditVipTrimPanel02).setVisibility(View.GONE);
                            if (intEditVIPType == 1) {
                                boolEditVIPTrimMode = true;
                                textViewEditVipTrimMode.setText(R.string.cad_edit_vip_trim_mode_1);
                            }
                            else {
                                boolEditVIPExtendMode = true;
                                textViewEditVipTrimMode.setText(R.string.cad_edit_vip_extend_mode_1);
                            }
                            break;
                        case R.id.radioButtonModeTrim1:
                            ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(1);
                            layoutEditVIPPanelView.findViewById(R.id.viewEditVipTrimPanel02).setVisibility(View.VISIBLE);
                            if (intEditVIPType == 1) {
                                boolEditVIPTrimMode = false;
                                textViewEditVipTrimMode.setText(R.string.cad_edit_vip_trim_mode_2);
                            }
                            else {
                                boolEditVIPExtendMode = false;
                                textViewEditVipTrimMode.setText(R.string.cad_edit_vip_extend_mode_2);
                            }
                            break;
                    }
                    // The value text colour is reset on any mode change, whichever button was
                    // picked.
                    GCViewUtils.setTextViewColor(mContext, textViewEditVipTrimValue, R.color.brivato_text_color_white);
                }
            });
            RadioGroup radioGroupOptionsTrim = layoutEditVIPPanelView.findViewById(R.id.radioGroupOptionsTrim);
            radioGroupOptionsTrim.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonOptionsTrim0:
                            // The mapping is inverted: the first option sets EDGEMODE to 1 and the
                            // second sets it to 0.
                            ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("EDGEMODE", 1);
                            break;
                        case R.id.radioButtonOptionsTrim1:
                            ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("EDGEMODE", 0);
                            break;
                    }
                }
            });
            textViewEditVipOffsetMode = layoutEditVIPPanelView.findViewById(R.id.textViewEditVipOffsetMode);
            viewEditVipOffsetInput = layoutEditVIPPanelView.findViewById(R.id.viewEditVipOffsetInput);
            editTextEditVipOffsetDistance = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipOffsetDistance);
            editTextEditVipOffsetDistance.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipOffsetDistance));
            editTextEditVipOffsetDistance.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipOffsetDistance1 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipOffsetDistance1);
            editTextEditVipOffsetDistance1.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipOffsetDistance1));
            editTextEditVipOffsetDistance1.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipOffsetDistance2 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipOffsetDistance2);
            editTextEditVipOffsetDistance2.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipOffsetDistance2));
            editTextEditVipOffsetDistance2.setOnEditorActionListener(myEditVIPKeyActionListener);
            imageButtonEditVipOffsetDistance = layoutEditVIPPanelView.findViewById(R.id.imageButtonEditVipOffsetDistance);
            imageButtonEditVipOffsetDistance.setOnClickListener(myClickEditVIP);
            RadioGroup radioGroupModeOffset = layoutEditVIPPanelView.findViewById(R.id.radioGroupModeOffset);
            radioGroupModeOffset.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonModeOffset0:
                            // Offset mode uses the same native SetEditCmdMode(0/1) as trim and
                            // extend, so the last panel changed decides the native mode.
                            ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(0);
                            textViewEditVipOffsetMode.setText(R.string.cad_edit_vip_offset_mode_1);
                            viewEditVipOffsetInput.setVisibility(View.VISIBLE);
                            boolEditVIPOffsetMode = true;
                            break;
                        case R.id.radioButtonModeOffset1:
                            ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(1);
                            textViewEditVipOffsetMode.setText(R.string.cad_edit_vip_offset_mode_2);
                            // In the second offset mode the distance input row is hidden before
                            // setEditVIP_View_YZ runs.
                            viewEditVipOffsetInput.setVisibility(View.GONE);
                            setEditVIP_View_YZ();
                            boolEditVIPOffsetMode = false;
                            break;
                    }
                }
            });
            RadioGroup radioGroupOptionsOffset = layoutEditVIPPanelView.findViewById(R.id.radioGroupOptionsOffset);
            radioGroupOptionsOffset.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonOptionsOffset0:
                            intEditVIPOffsetLayer = 0;
                            // The first argument selects the option: 0 pairs with the layer choice
                            // here, and 1 pairs with the delete-source checkbox below. The second
                            // argument is the value.
                            ApplicationStone.getInstance().getJNIMethodCall().SetOffsetCmdOptions(0, 0);
                            break;
                        case R.id.radioButtonOptionsOffset1:
                            intEditVIPOffsetLayer = 1;
                            ApplicationStone.getInstance().getJNIMethodCall().SetOffsetCmdOptions(0, 1);
                            break;
                    }
                }
            });
            CheckBox checkBoxSettingOffsetSource = layoutEditVIPPanelView.findViewById(R.id.checkBoxSettingOffsetSource1);
            checkBoxSettingOffsetSource.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolEditVIPOffsetDelete = isChecked;
                    if (boolEditVIPOffsetDelete) {
                        // Checked sends 1, unchecked sends 0.
                        ApplicationStone.getInstance().getJNIMethodCall().SetOffsetCmdOptions(1, 1);
                    }
                    else {
                        ApplicationStone.getInstance().getJNIMethodCall().SetOffsetCmdOptions(1, 0);
                    }
                }
            });
            editTextEditVipFilletRadius = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipFilletRadius);
            editTextEditVipFilletRadius1 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipFilletRadius1);
            editTextEditVipFilletRadius2 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipFilletRadius2);
            layoutEditVIPPanelView.findViewById(R.id.imageButtonChamferPanelChange).setOnClickListener(myClickEditVIP);
            editTextEditVipChamferDistance1 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferDistance1);
            editTextEditVipChamferDistance2 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferDistance2);
            editTextEditVipChamferDistance1_1 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferDistance1_1);
            editTextEditVipChamferDistance1_2 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferDistance1_2);
            editTextEditVipChamferDistance2_1 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferDistance2_1);
            editTextEditVipChamferDistance2_2 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferDistance2_2);
            editTextEditVipChamferAngle = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferAngle);
            editTextEditVipChamferLength = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferLength);
            editTextEditVipChamferAngle1_1 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferAngle1_1);
            editTextEditVipChamferLength1_1 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferLength1_1);
            editTextEditVipChamferLength1_2 = layoutEditVIPPanelView.findViewById(R.id.editTextEditVipChamferLength1_2);
            // Each field gets its own watcher bound to that field, while all fields share one
            // editor action listener.
            editTextEditVipFilletRadius.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipFilletRadius));
            editTextEditVipFilletRadius1.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipFilletRadius1));
            editTextEditVipFilletRadius2.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipFilletRadius2));
            editTextEditVipFilletRadius.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipFilletRadius1.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipFilletRadius2.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferDistance1.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferDistance1));
            editTextEditVipChamferDistance2.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferDistance2));
            editTextEditVipChamferDistance1.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferDistance2.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferDistance1_1.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferDistance1_1));
            editTextEditVipChamferDistance1_2.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferDistance1_2));
            editTextEditVipChamferDistance2_1.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferDistance2_1));
            editTextEditVipChamferDistance2_2.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferDistance2_2));
            editTextEditVipChamferDistance1_1.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferDistance1_2.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferDistance2_1.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferDistance2_2.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferAngle.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferAngle));
            editTextEditVipChamferLength.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferLength));
            editTextEditVipChamferAngle.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferLength.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferAngle1_1.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferAngle1_1));
            editTextEditVipChamferLength1_1.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferLength1_1));
            editTextEditVipChamferLength1_2.addTextChangedListener(new myEditVIPTextWatcher(editTextEditVipChamferLength1_2));
            editTextEditVipChamferAngle1_1.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferLength1_1.setOnEditorActionListener(myEditVIPKeyActionListener);
            editTextEditVipChamferLength1_2.setOnEditorActionListener(myEditVIPKeyActionListener);
            checkBoxSettingFillet1 = layoutEditVIPPanelView.findViewById(R.id.checkBoxSettingFillet1);
            checkBoxSettingFillet1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked sends 1 to the native side.
                    if (isChecked) {
                        boolEditVIPFilletPoly = 1;
                    } else {
                        boolEditVIPFilletPoly = 0;
                    }
                    // The state is saved only for fillet (4) or chamfer (5). Under any other type
                    // the box still changes the native options but nothing is remembered.
                    switch (intEditVIPType) {
                        case 4: {
                            checkBoxSettingFillet1_Fillet = isChecked;
                            break;
                        }
                        case 5: {
                            checkBoxSettingFillet1_Chamfer = isChecked;
                            break;
                        }
                    }
                    // All three flags are sent on every change, so one box's change also resends
                    // the current values of the other two. For example, poly=1, trim=0, multiple=0
                    // sends (1, 0, 0).
                    ApplicationStone.getInstance().getJNIMethodCall().SetChamferOptions(boolEditVIPFilletPoly, boolEditVIPFilletTrim, boolEditVIPFilletMultipe);
                }
            });
            checkBoxSettingFillet2 = layoutEditVIPPanelView.findViewById(R.id.checkBoxSettingFillet2);
            checkBoxSettingFillet2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Inverted: checked sends trim flag 0, unchecked sends 1.
                    if (isChecked) {
                        boolEditVIPFilletTrim = 0;
                    } else {
                        boolEditVIPFilletTrim = 1;
                    }
                    switch (intEditVIPType) {
                        case 4: {
                            checkBoxSettingFillet2_Fillet = isChecked;
                            break;
                        }
                        case 5: {
                            checkBoxSettingFillet2_Chamfer = isChecked;
                            break;
                        }
                    }
                    // Sends the same three-flag call as the other two boxes.
                    ApplicationStone.getInstance().getJNIMethodCall().SetChamferOptions(boolEditVIPFilletPoly, boolEditVIPFilletTrim, boolEditVIPFilletMultipe);
                }
            });
            checkBoxSettingFillet3 = layoutEditVIPPanelView.findViewById(R.id.checkBoxSettingFillet3);
            checkBoxSettingFillet3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        boolEditVIPFilletMultipe = 1;
                    } else {
                        boolEditVIPFilletMultipe = 0;
                    }
                    switch (intEditVIPType) {
                        case 4: {
                            checkBoxSettingFillet3_Fillet = isChecked;
                            break;
                        }
                        case 5: {
                            checkBoxSettingFillet3_Chamfer = isChecked;
                            break;
                        }
                    }
                    ApplicationStone.getInstance().getJNIMethodCall().SetChamferOptions(boolEditVIPFilletPoly, boolEditVIPFilletTrim, boolEditVIPFilletMultipe);
                }
            });
            // Listeners do not fire for the checked state set in the layout, so the second box's
            // initial state is copied into its flag and both remembered states here.
            if (checkBoxSettingFillet2.isChecked()) {
                boolEditVIPFilletTrim = 0;
                checkBoxSettingFillet2_Fillet = true;
                checkBoxSettingFillet2_Chamfer = true;
            }
            // The panel size can only be set once the view has been laid out. A one-shot pre-draw
            // listener defers it to just before the first draw.
            layoutEditVIPPanelView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed before resizing so the size change does not run again on every later
                    // frame.
                    layoutEditVIPPanelView.getViewTreeObserver().removeOnPreDrawListener(this);
                    setEditVIPPanelSize();
                    // Returning true lets the current frame draw.
                    return true;
                }
            });
        } catch (Exception e) { e.printStackTrace(); }
    }
}
