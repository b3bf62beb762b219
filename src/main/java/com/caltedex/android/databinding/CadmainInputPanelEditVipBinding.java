/*
 * Gives typed, final fields for the views of the cadmain_input_panel_edit_vip layout, so callers
 * use each widget directly instead of looking it up by ID. The inflate overloads inflate that
 * layout and pass the root to bind. bind finds each required child by resource ID, casts it to the
 * field's type and hands every result to the private constructor. getRoot returns the outer
 * LinearLayout. The binding holds only view references and no other state, so a caller inflates or
 * binds once and then reads the fields. If any required ID is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.app.ui.widget.AutoResizeTextView;

/**
 * Implements ViewBinding, whose contract is getRoot. The constructor is private, so instances come
 * only from bind, called directly or through inflate, and every field of a live instance refers to
 * a view that was found.
 */
public final class CadmainInputPanelEditVipBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree, returned by getRoot. bind stores the same LinearLayout
   * object here and in viewEditVIPPannel, so both names reach one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields from here on are public and final: a caller may change a widget's state or listeners,
   * but cannot replace the reference, which stays fixed to the view bind found.
   */
  @NonNull
  public final CheckBox checkBoxDimCoordCoordSet;

  @NonNull
  public final CheckBox checkBoxInputPanelEditVIPSetting;

  /**
   * Held as a LinearLayout, not a CheckBox, because bind assigns the lookup of
   * R.id.checkBoxInputPanel_EditVIP_Setting_Switch to that type; CheckBox methods such as
   * isChecked are not available on this field.
   */
  @NonNull
  public final LinearLayout checkBoxInputPanelEditVIPSettingSwitch;

  @NonNull
  public final CheckBox checkBoxSettingFillet1;

  @NonNull
  public final CheckBox checkBoxSettingFillet2;

  @NonNull
  public final CheckBox checkBoxSettingFillet3;

  @NonNull
  public final CheckBox checkBoxSettingOffsetSource1;

  /**
   * Plain EditText, unlike most text inputs here, which are AutoResizeEditText. The field type
   * decides the cast bind applies, so a widget of an unrelated class under this ID would make bind
   * fail with a ClassCastException.
   */
  @NonNull
  public final EditText editTextDimCoordAngle;

  @NonNull
  public final AutoResizeEditText editTextEditVipChamferAngle;

  /**
   * The 11 suffix comes from the ID editTextEditVipChamferAngle1_1. Underscores in an ID are
   * dropped, so 1_1 becomes 11 and 1_2 becomes 12 in the fields below.
   */
  @NonNull
  public final AutoResizeEditText editTextEditVipChamferAngle11;

  /**
   * Chamfer distance inputs come as 1, 11, 12, 2, 21 and 22, matching the IDs Distance1,
   * Distance1_1, Distance1_2, Distance2, Distance2_1 and Distance2_2. Each is a separate required
   * view.
   */
  @NonNull
  public final AutoResizeEditText editTextEditVipChamferDistance1;

  @NonNull
  public final AutoResizeEditText editTextEditVipChamferDistance11;

  @NonNull
  public final AutoResizeEditText editTextEditVipChamferDistance12;

  @NonNull
  public final AutoResizeEditText editTextEditVipChamferDistance2;

  @NonNull
  public final AutoResizeEditText editTextEditVipChamferDistance21;

  @NonNull
  public final AutoResizeEditText editTextEditVipChamferDistance22;

  @NonNull
  public final AutoResizeEditText editTextEditVipChamferLength;

  @NonNull
  public final AutoResizeEditText editTextEditVipChamferLength11;

  @NonNull
  public final AutoResizeEditText editTextEditVipChamferLength12;

  /**
   * Another plain EditText, next to the AutoResizeEditText fields editTextEditVipFilletRadius1 and
   * editTextEditVipFilletRadius2.
   */
  @NonNull
  public final EditText editTextEditVipFilletRadius;

  @NonNull
  public final AutoResizeEditText editTextEditVipFilletRadius1;

  @NonNull
  public final AutoResizeEditText editTextEditVipFilletRadius2;

  /**
   * Offset distance follows the fillet pattern: one plain EditText plus AutoResizeEditText fields
   * numbered 1 and 2.
   */
  @NonNull
  public final EditText editTextEditVipOffsetDistance;

  @NonNull
  public final AutoResizeEditText editTextEditVipOffsetDistance1;

  @NonNull
  public final AutoResizeEditText editTextEditVipOffsetDistance2;

  /**
   * ImageButton fields bind only finds and stores. This class sets no click listener on them, so
   * any action must be attached by the caller.
   */
  @NonNull
  public final ImageButton imageButtonChamferPanelChange;

  @NonNull
  public final ImageButton imageButtonDimCoordAngleSet;

  @NonNull
  public final ImageButton imageButtonDimCoordSetting;

  @NonNull
  public final ImageButton imageButtonEditVipOffsetDistance;

  /**
   * The trim OK and cancel widgets are held as ImageView rather than ImageButton, following the
   * type bind casts them to.
   */
  @NonNull
  public final ImageView imageViewEditVipTrimCancel;

  @NonNull
  public final ImageView imageViewEditVipTrimOK;

  /**
   * ListView found by ID only. This class sets no adapter on it, so it shows no rows until a
   * caller supplies one.
   */
  @NonNull
  public final ListView listViewClassListDimCoord;

  /**
   * Radio buttons come in 0 and 1 pairs for offset and trim modes and options. Each is bound on
   * its own, and this class checks none of them.
   */
  @NonNull
  public final RadioButton radioButtonModeOffset0;

  @NonNull
  public final RadioButton radioButtonModeOffset1;

  @NonNull
  public final RadioButton radioButtonModeTrim0;

  @NonNull
  public final RadioButton radioButtonModeTrim1;

  @NonNull
  public final RadioButton radioButtonOptionsOffset0;

  @NonNull
  public final RadioButton radioButtonOptionsOffset1;

  @NonNull
  public final RadioButton radioButtonOptionsTrim0;

  @NonNull
  public final RadioButton radioButtonOptionsTrim1;

  /**
   * Radio groups are bound separately from the buttons. Which buttons sit inside which group is
   * set by the layout, not by this class.
   */
  @NonNull
  public final RadioGroup radioGroupModeOffset;

  @NonNull
  public final RadioGroup radioGroupModeTrim;

  @NonNull
  public final RadioGroup radioGroupOptionsOffset;

  @NonNull
  public final RadioGroup radioGroupOptionsTrim;

  /**
   * Plain TextView fields. This class never sets their text, so they show whatever the layout
   * gives them until a caller changes it.
   */
  @NonNull
  public final TextView textViewDimCoordCoord;

  @NonNull
  public final TextView textViewEditVipModeTrim;

  @NonNull
  public final TextView textViewEditVipOffsetMode;

  @NonNull
  public final TextView textViewEditVipTrimMode;

  @NonNull
  public final TextView textViewEditVipTrimValue;

  /**
   * AutoResizeTextView for the X and Y readouts. A layout that used a plain TextView under these
   * IDs would fail the cast in bind.
   */
  @NonNull
  public final AutoResizeTextView textViewInputDimCoordX;

  @NonNull
  public final AutoResizeTextView textViewInputDimCoordY;

  /**
   * LinearLayout containers from here down. bind only finds them; showing, hiding or filling them
   * is left to callers.
   */
  @NonNull
  public final LinearLayout viewDimCoord;

  @NonNull
  public final LinearLayout viewDimCoordCoordShow;

  @NonNull
  public final LinearLayout viewDimCoordPointShow;

  @NonNull
  public final LinearLayout viewDimCoordSetting;

  /**
   * Not a child of the root but the root itself: bind casts rootView into this field without a
   * lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout viewEditVIPPannel;

  @NonNull
  public final LinearLayout viewEditVIPSettingFillet;

  @NonNull
  public final LinearLayout viewEditVIPSettingOffset;

  @NonNull
  public final LinearLayout viewEditVIPSettingTrim;

  @NonNull
  public final LinearLayout viewEditVIPSettingView;

  @NonNull
  public final LinearLayout viewEditVipChamferPanel;

  @NonNull
  public final LinearLayout viewEditVipFilletPanel;

  /**
   * Name taken from the ID viewEditVipFillet_YZ with its underscore removed. viewEditVipOffsetYZ
   * follows the same rule.
   */
  @NonNull
  public final LinearLayout viewEditVipFilletYZ;

  @NonNull
  public final LinearLayout viewEditVipOffsetInput;

  @NonNull
  public final LinearLayout viewEditVipOffsetPanel;

  @NonNull
  public final LinearLayout viewEditVipOffsetYZ;

  @NonNull
  public final LinearLayout viewEditVipTrimPanel;

  @NonNull
  public final LinearLayout viewEditVipTrimPanel02;

  /**
   * From R.id.viewPanel_ANGLE. With the underscores removed, viewPanel_ANGLE_YZ becomes
   * viewPanelANGLEYZ and viewPanel_DISTANCE becomes viewPanelDISTANCE.
   */
  @NonNull
  public final LinearLayout viewPanelANGLE;

  @NonNull
  public final LinearLayout viewPanelANGLEYZ;

  @NonNull
  public final LinearLayout viewPanelDISTANCE;

  @NonNull
  public final LinearLayout viewPanelDISTANCEYZ;

  /**
   * Private, so only bind can call it, and bind does so only after every lookup has returned a
   * non-null view. The parameter order must match the call in bind exactly: many neighbouring
   * parameters share a type, so a swap would still compile and silently bind the wrong widget.
   */
  private CadmainInputPanelEditVipBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxDimCoordCoordSet,
      @NonNull CheckBox checkBoxInputPanelEditVIPSetting,
      @NonNull LinearLayout checkBoxInputPanelEditVIPSettingSwitch,
      @NonNull CheckBox checkBoxSettingFillet1, @NonNull CheckBox checkBoxSettingFillet2,
      @NonNull CheckBox checkBoxSettingFillet3, @NonNull CheckBox checkBoxSettingOffsetSource1,
      @NonNull EditText editTextDimCoordAngle,
      @NonNull AutoResizeEditText editTextEditVipChamferAngle,
      @NonNull AutoResizeEditText editTextEditVipChamferAngle11,
      @NonNull AutoResizeEditText editTextEditVipChamferDistance1,
      @NonNull AutoResizeEditText editTextEditVipChamferDistance11,
      @NonNull AutoResizeEditText editTextEditVipChamferDistance12,
      @NonNull AutoResizeEditText editTextEditVipChamferDistance2,
      @NonNull AutoResizeEditText editTextEditVipChamferDistance21,
      @NonNull AutoResizeEditText editTextEditVipChamferDistance22,
      @NonNull AutoResizeEditText editTextEditVipChamferLength,
      @NonNull AutoResizeEditText editTextEditVipChamferLength11,
      @NonNull AutoResizeEditText editTextEditVipChamferLength12,
      @NonNull EditText editTextEditVipFilletRadius,
      @NonNull AutoResizeEditText editTextEditVipFilletRadius1,
      @NonNull AutoResizeEditText editTextEditVipFilletRadius2,
      @NonNull EditText editTextEditVipOffsetDistance,
      @NonNull AutoResizeEditText editTextEditVipOffsetDistance1,
      @NonNull AutoResizeEditText editTextEditVipOffsetDistance2,
      @NonNull ImageButton imageButtonChamferPanelChange,
      @NonNull ImageButton imageButtonDimCoordAngleSet,
      @NonNull ImageButton imageButtonDimCoordSetting,
      @NonNull ImageButton imageButtonEditVipOffsetDistance,
      @NonNull ImageView imageViewEditVipTrimCancel, @NonNull ImageView imageViewEditVipTrimOK,
      @NonNull ListView listViewClassListDimCoord, @NonNull RadioButton radioButtonModeOffset0,
      @NonNull RadioButton radioButtonModeOffset1, @NonNull RadioButton radioButtonModeTrim0,
      @NonNull RadioButton radioButtonModeTrim1, @NonNull RadioButton radioButtonOptionsOffset0,
      @NonNull RadioButton radioButtonOptionsOffset1, @NonNull RadioButton radioButtonOptionsTrim0,
      @NonNull RadioButton radioButtonOptionsTrim1, @NonNull RadioGroup radioGroupModeOffset,
      @NonNull RadioGroup radioGroupModeTrim, @NonNull RadioGroup radioGroupOptionsOffset,
      @NonNull RadioGroup radioGroupOptionsTrim, @NonNull TextView textViewDimCoordCoord,
      @NonNull TextView textViewEditVipModeTrim, @NonNull TextView textViewEditVipOffsetMode,
      @NonNull TextView textViewEditVipTrimMode, @NonNull TextView textViewEditVipTrimValue,
      @NonNull AutoResizeTextView textViewInputDimCoordX,
      @NonNull AutoResizeTextView textViewInputDimCoordY, @NonNull LinearLayout viewDimCoord,
      @NonNull LinearLayout viewDimCoordCoordShow,
      @NonNull LinearLayout viewDimCoordPointShow, @NonNull LinearLayout viewDimCoordSetting,
      @NonNull LinearLayout viewEditVIPPannel,
      @NonNull LinearLayout viewEditVIPSettingFillet,
      @NonNull LinearLayout viewEditVIPSettingOffset,
      @NonNull LinearLayout viewEditVIPSettingTrim,
      @NonNull LinearLayout viewEditVIPSettingView,
      @NonNull LinearLayout viewEditVipChamferPanel,
      @NonNull LinearLayout viewEditVipFilletPanel, @NonNull LinearLayout viewEditVipFilletYZ,
      @NonNull LinearLayout viewEditVipOffsetInput,
      @NonNull LinearLayout viewEditVipOffsetPanel, @NonNull LinearLayout viewEditVipOffsetYZ,
      @NonNull LinearLayout viewEditVipTrimPanel, @NonNull LinearLayout viewEditVipTrimPanel02,
      @NonNull LinearLayout viewPanelANGLE, @NonNull LinearLayout viewPanelANGLEYZ,
      @NonNull LinearLayout viewPanelDISTANCE, @NonNull LinearLayout viewPanelDISTANCEYZ) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, not from this
    // constructor.
    this.rootView = rootView;
    this.checkBoxDimCoordCoordSet = checkBoxDimCoordCoordSet;
    this.checkBoxInputPanelEditVIPSetting = checkBoxInputPanelEditVIPSetting;
    this.checkBoxInputPanelEditVIPSettingSwitch = checkBoxInputPanelEditVIPSettingSwitch;
    this.checkBoxSettingFillet1 = checkBoxSettingFillet1;
    this.checkBoxSettingFillet2 = checkBoxSettingFillet2;
    this.checkBoxSettingFillet3 = checkBoxSettingFillet3;
    this.checkBoxSettingOffsetSource1 = checkBoxSettingOffsetSource1;
    this.editTextDimCoordAngle = editTextDimCoordAngle;
    this.editTextEditVipChamferAngle = editTextEditVipChamferAngle;
    this.editTextEditVipChamferAngle11 = editTextEditVipChamferAngle11;
    this.editTextEditVipChamferDistance1 = editTextEditVipChamferDistance1;
    this.editTextEditVipChamferDistance11 = editTextEditVipChamferDistance11;
    this.editTextEditVipChamferDistance12 = editTextEditVipChamferDistance12;
    this.editTextEditVipChamferDistance2 = editTextEditVipChamferDistance2;
    this.editTextEditVipChamferDistance21 = editTextEditVipChamferDistance21;
    this.editTextEditVipChamferDistance22 = editTextEditVipChamferDistance22;
    this.editTextEditVipChamferLength = editTextEditVipChamferLength;
    this.editTextEditVipChamferLength11 = editTextEditVipChamferLength11;
    this.editTextEditVipChamferLength12 = editTextEditVipChamferLength12;
    this.editTextEditVipFilletRadius = editTextEditVipFilletRadius;
    this.editTextEditVipFilletRadius1 = editTextEditVipFilletRadius1;
    this.editTextEditVipFilletRadius2 = editTextEditVipFilletRadius2;
    this.editTextEditVipOffsetDistance = editTextEditVipOffsetDistance;
    this.editTextEditVipOffsetDistance1 = editTextEditVipOffsetDistance1;
    this.editTextEditVipOffsetDistance2 = editTextEditVipOffsetDistance2;
    this.imageButtonChamferPanelChange = imageButtonChamferPanelChange;
    this.imageButtonDimCoordAngleSet = imageButtonDimCoordAngleSet;
    this.imageButtonDimCoordSetting = imageButtonDimCoordSetting;
    this.imageButtonEditVipOffsetDistance = imageButtonEditVipOffsetDistance;
    this.imageViewEditVipTrimCancel = imageViewEditVipTrimCancel;
    this.imageViewEditVipTrimOK = imageViewEditVipTrimOK;
    this.listViewClassListDimCoord = listViewClassListDimCoord;
    this.radioButtonModeOffset0 = radioButtonModeOffset0;
    this.radioButtonModeOffset1 = radioButtonModeOffset1;
    this.radioButtonModeTrim0 = radioButtonModeTrim0;
    this.radioButtonModeTrim1 = radioButtonModeTrim1;
    this.radioButtonOptionsOffset0 = radioButtonOptionsOffset0;
    this.radioButtonOptionsOffset1 = radioButtonOptionsOffset1;
    this.radioButtonOptionsTrim0 = radioButtonOptionsTrim0;
    this.radioButtonOptionsTrim1 = radioButtonOptionsTrim1;
    this.radioGroupModeOffset = radioGroupModeOffset;
    this.radioGroupModeTrim = radioGroupModeTrim;
    this.radioGroupOptionsOffset = radioGroupOptionsOffset;
    this.radioGroupOptionsTrim = radioGroupOptionsTrim;
    this.textViewDimCoordCoord = textViewDimCoordCoord;
    this.textViewEditVipModeTrim = textViewEditVipModeTrim;
    this.textViewEditVipOffsetMode = textViewEditVipOffsetMode;
    this.textViewEditVipTrimMode = textViewEditVipTrimMode;
    this.textViewEditVipTrimValue = textViewEditVipTrimValue;
    this.textViewInputDimCoordX = textViewInputDimCoordX;
    this.textViewInputDimCoordY = textViewInputDimCoordY;
    this.viewDimCoord = viewDimCoord;
    this.viewDimCoordCoordShow = viewDimCoordCoordShow;
    this.viewDimCoordPointShow = viewDimCoordPointShow;
    this.viewDimCoordSetting = viewDimCoordSetting;
    // Receives the same object as rootView, since bind passes the cast root for both parameters.
    this.viewEditVIPPannel = viewEditVIPPannel;
    this.viewEditVIPSettingFillet = viewEditVIPSettingFillet;
    this.viewEditVIPSettingOffset = viewEditVIPSettingOffset;
    this.viewEditVIPSettingTrim = viewEditVIPSettingTrim;
    this.viewEditVIPSettingView = viewEditVIPSettingView;
    this.viewEditVipChamferPanel = viewEditVipChamferPanel;
    this.viewEditVipFilletPanel = viewEditVipFilletPanel;
    this.viewEditVipFilletYZ = viewEditVipFilletYZ;
    this.viewEditVipOffsetInput = viewEditVipOffsetInput;
    this.viewEditVipOffsetPanel = viewEditVipOffsetPanel;
    this.viewEditVipOffsetYZ = viewEditVipOffsetYZ;
    this.viewEditVipTrimPanel = viewEditVipTrimPanel;
    this.viewEditVipTrimPanel02 = viewEditVipTrimPanel02;
    this.viewPanelANGLE = viewPanelANGLE;
    this.viewPanelANGLEYZ = viewPanelANGLEYZ;
    this.viewPanelDISTANCE = viewPanelDISTANCE;
    this.viewPanelDISTANCEYZ = viewPanelDISTANCEYZ;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows
   * for an override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without any lookup, so repeated calls give the same view.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the inflater applies no
   * container's layout params to it. The caller must add it to a parent.
   */
  @NonNull
  public static CadmainInputPanelEditVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the three-argument version never
    // reaches parent.addView on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, when asked, appends the root to parent. When attachToParent is true,
   * parent must be non-null, or the addView call throws a NullPointerException.
   */
  @NonNull
  public static CadmainInputPanelEditVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but always with
    // attach false. The tree is therefore not attached during inflation; attaching happens only in
    // the step below.
    View root = inflater.inflate(R.layout.cadmain_input_panel_edit_vip, parent, false);
    // With false, the root stays detached and placement is left to the caller.
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params built during inflation.
      parent.addView(root);
    }
    // Hands the root to bind, so inflate fails the same way bind does if the layout lacks a
    // required ID. When attachToParent was true, the root has already been added to parent by
    // then, even if bind then throws.
    return bind(root);
  }

  /**
   * Accepts any already inflated view tree. The root must be a LinearLayout, because it is cast to
   * that type without a check further down, and that cast throws ClassCastException otherwise.
   */
  @NonNull
  public static CadmainInputPanelEditVipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A labeled block gives one exit for every failure. Each failed lookup breaks out of it, skips
    // the return, and falls through to the exception code after the block, with id still holding
    // the ID that was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. When several IDs are missing,
      // only the first in this order is reported.
      id = R.id.checkBoxDimCoordCoordSet;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the ID. Its generic return takes the variable's type, so
      // a view of an unrelated class under this ID fails here with ClassCastException rather than
      // with the missing-view error.
      CheckBox checkBoxDimCoordCoordSet = ViewBindings.findChildViewById(rootView, id);
      // Null means the ID is absent from this tree. Breaking leaves id set to
      // R.id.checkBoxDimCoordCoordSet for the message.
      if (checkBoxDimCoordCoordSet == null) {
        break missingId;
      }

      // The ID keeps its underscores, checkBoxInputPanel_EditVIP_Setting, while the local and the
      // field drop them. Search layout files by the ID form and Java code by the field form.
      id = R.id.checkBoxInputPanel_EditVIP_Setting;
      CheckBox checkBoxInputPanelEditVIPSetting = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxInputPanelEditVIPSetting == null) {
        break missingId;
      }

      id = R.id.checkBoxInputPanel_EditVIP_Setting_Switch;
      // Assigned to a LinearLayout even though the ID begins with checkBox, so the layout must use
      // a LinearLayout or a subclass of it under this ID.
      LinearLayout checkBoxInputPanelEditVIPSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxInputPanelEditVIPSettingSwitch == null) {
        break missingId;
      }

      id = R.id.checkBoxSettingFillet1;
      CheckBox checkBoxSettingFillet1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSettingFillet1 == null) {
        break missingId;
      }

      id = R.id.checkBoxSettingFillet2;
      CheckBox checkBoxSettingFillet2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSettingFillet2 == null) {
        break missingId;
      }

      id = R.id.checkBoxSettingFillet3;
      CheckBox checkBoxSettingFillet3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSettingFillet3 == null) {
        break missingId;
      }

      id = R.id.checkBoxSettingOffsetSource1;
      CheckBox checkBoxSettingOffsetSource1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSettingOffsetSource1 == null) {
        break missingId;
      }

      // Typed as EditText, so any EditText subclass under this ID passes the cast.
      id = R.id.editTextDimCoordAngle;
      EditText editTextDimCoordAngle = ViewBindings.findChildViewById(rootView, id);
      if (editTextDimCoordAngle == null) {
        break missingId;
      }

      id = R.id.editTextEditVipChamferAngle;
      AutoResizeEditText editTextEditVipChamferAngle = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferAngle == null) {
        break missingId;
      }

      // The ID editTextEditVipChamferAngle1_1 binds to the local editTextEditVipChamferAngle11.
      // The same underscore rule applies to the 1_2, 2_1 and 2_2 IDs below.
      id = R.id.editTextEditVipChamferAngle1_1;
      AutoResizeEditText editTextEditVipChamferAngle11 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferAngle11 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipChamferDistance1;
      AutoResizeEditText editTextEditVipChamferDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferDistance1 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipChamferDistance1_1;
      AutoResizeEditText editTextEditVipChamferDistance11 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferDistance11 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipChamferDistance1_2;
      AutoResizeEditText editTextEditVipChamferDistance12 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferDistance12 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipChamferDistance2;
      AutoResizeEditText editTextEditVipChamferDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferDistance2 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipChamferDistance2_1;
      AutoResizeEditText editTextEditVipChamferDistance21 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferDistance21 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipChamferDistance2_2;
      AutoResizeEditText editTextEditVipChamferDistance22 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferDistance22 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipChamferLength;
      AutoResizeEditText editTextEditVipChamferLength = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferLength == null) {
        break missingId;
      }

      id = R.id.editTextEditVipChamferLength1_1;
      AutoResizeEditText editTextEditVipChamferLength11 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferLength11 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipChamferLength1_2;
      AutoResizeEditText editTextEditVipChamferLength12 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipChamferLength12 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipFilletRadius;
      EditText editTextEditVipFilletRadius = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipFilletRadius == null) {
        break missingId;
      }

      id = R.id.editTextEditVipFilletRadius1;
      AutoResizeEditText editTextEditVipFilletRadius1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipFilletRadius1 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipFilletRadius2;
      AutoResizeEditText editTextEditVipFilletRadius2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipFilletRadius2 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipOffsetDistance;
      EditText editTextEditVipOffsetDistance = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipOffsetDistance == null) {
        break missingId;
      }

      id = R.id.editTextEditVipOffsetDistance1;
      AutoResizeEditText editTextEditVipOffsetDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipOffsetDistance1 == null) {
        break missingId;
      }

      id = R.id.editTextEditVipOffsetDistance2;
      AutoResizeEditText editTextEditVipOffsetDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditVipOffsetDistance2 == null) {
        break missingId;
      }

      id = R.id.imageButtonChamferPanelChange;
      ImageButton imageButtonChamferPanelChange = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonChamferPanelChange == null) {
        break missingId;
      }

      id = R.id.imageButtonDimCoordAngleSet;
      ImageButton imageButtonDimCoordAngleSet = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDimCoordAngleSet == null) {
        break missingId;
      }

      id = R.id.imageButtonDimCoordSetting;
      ImageButton imageButtonDimCoordSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDimCoordSetting == null) {
        break missingId;
      }

      id = R.id.imageButtonEditVipOffsetDistance;
      ImageButton imageButtonEditVipOffsetDistance = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonEditVipOffsetDistance == null) {
        break missingId;
      }

      // ImageView is requested here, so an ImageButton, which extends ImageView, or any other
      // ImageView subclass under this ID passes.
      id = R.id.imageViewEditVipTrimCancel;
      ImageView imageViewEditVipTrimCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipTrimCancel == null) {
        break missingId;
      }

      id = R.id.imageViewEditVipTrimOK;
      ImageView imageViewEditVipTrimOK = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipTrimOK == null) {
        break missingId;
      }

      id = R.id.listViewClassListDimCoord;
      ListView listViewClassListDimCoord = ViewBindings.findChildViewById(rootView, id);
      if (listViewClassListDimCoord == null) {
        break missingId;
      }

      // Radio buttons are checked one by one. A missing button is reported by its own ID even when
      // its group exists.
      id = R.id.radioButtonModeOffset0;
      RadioButton radioButtonModeOffset0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonModeOffset0 == null) {
        break missingId;
      }

      id = R.id.radioButtonModeOffset1;
      RadioButton radioButtonModeOffset1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonModeOffset1 == null) {
        break missingId;
      }

      id = R.id.radioButtonModeTrim0;
      RadioButton radioButtonModeTrim0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonModeTrim0 == null) {
        break missingId;
      }

      id = R.id.radioButtonModeTrim1;
      RadioButton radioButtonModeTrim1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonModeTrim1 == null) {
        break missingId;
      }

      id = R.id.radioButtonOptionsOffset0;
      RadioButton radioButtonOptionsOffset0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOptionsOffset0 == null) {
        break missingId;
      }

      id = R.id.radioButtonOptionsOffset1;
      RadioButton radioButtonOptionsOffset1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOptionsOffset1 == null) {
        break missingId;
      }

      id = R.id.radioButtonOptionsTrim0;
      RadioButton radioButtonOptionsTrim0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOptionsTrim0 == null) {
        break missingId;
      }

      id = R.id.radioButtonOptionsTrim1;
      RadioButton radioButtonOptionsTrim1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOptionsTrim1 == null) {
        break missingId;
      }

      // Groups are looked up after their buttons. Both must be present for bind to succeed,
      // however they are nested in the layout.
      id = R.id.radioGroupModeOffset;
      RadioGroup radioGroupModeOffset = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupModeOffset == null) {
        break missingId;
      }

      id = R.id.radioGroupModeTrim;
      RadioGroup radioGroupModeTrim = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupModeTrim == null) {
        break missingId;
      }

      id = R.id.radioGroupOptionsOffset;
      RadioGroup radioGroupOptionsOffset = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOptionsOffset == null) {
        break missingId;
      }

      id = R.id.radioGroupOptionsTrim;
      RadioGroup radioGroupOptionsTrim = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOptionsTrim == null) {
        break missingId;
      }

      id = R.id.textViewDimCoordCoord;
      TextView textViewDimCoordCoord = ViewBindings.findChildViewById(rootView, id);
      if (textViewDimCoordCoord == null) {
        break missingId;
      }

      id = R.id.textViewEditVipModeTrim;
      TextView textViewEditVipModeTrim = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditVipModeTrim == null) {
        break missingId;
      }

      id = R.id.textViewEditVipOffsetMode;
      TextView textViewEditVipOffsetMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditVipOffsetMode == null) {
        break missingId;
      }

      id = R.id.textViewEditVipTrimMode;
      TextView textViewEditVipTrimMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditVipTrimMode == null) {
        break missingId;
      }

      id = R.id.textViewEditVipTrimValue;
      TextView textViewEditVipTrimValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditVipTrimValue == null) {
        break missingId;
      }

      // AutoResizeTextView lookup: the variable type requires this class, so a plain TextView
      // under this ID would fail the cast.
      id = R.id.textViewInputDimCoordX;
      AutoResizeTextView textViewInputDimCoordX = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputDimCoordX == null) {
        break missingId;
      }

      id = R.id.textViewInputDimCoordY;
      AutoResizeTextView textViewInputDimCoordY = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputDimCoordY == null) {
        break missingId;
      }

      id = R.id.viewDimCoord;
      LinearLayout viewDimCoord = ViewBindings.findChildViewById(rootView, id);
      if (viewDimCoord == null) {
        break missingId;
      }

      id = R.id.viewDimCoordCoordShow;
      LinearLayout viewDimCoordCoordShow = ViewBindings.findChildViewById(rootView, id);
      if (viewDimCoordCoordShow == null) {
        break missingId;
      }

      id = R.id.viewDimCoordPointShow;
      LinearLayout viewDimCoordPointShow = ViewBindings.findChildViewById(rootView, id);
      if (viewDimCoordPointShow == null) {
        break missingId;
      }

      id = R.id.viewDimCoordSetting;
      LinearLayout viewDimCoordSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewDimCoordSetting == null) {
        break missingId;
      }

      // The root needs no lookup and no null check, since it is the parameter itself. The cast
      // throws ClassCastException if the root is not a LinearLayout. id still holds
      // R.id.viewDimCoordSetting here but is read only if a later lookup fails, which first
      // overwrites it.
      LinearLayout viewEditVIPPannel = (LinearLayout) rootView;

      // Lookups resume with the remaining children after the root is taken.
      id = R.id.viewEditVIPSettingFillet;
      LinearLayout viewEditVIPSettingFillet = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVIPSettingFillet == null) {
        break missingId;
      }

      id = R.id.viewEditVIPSettingOffset;
      LinearLayout viewEditVIPSettingOffset = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVIPSettingOffset == null) {
        break missingId;
      }

      id = R.id.viewEditVIPSettingTrim;
      LinearLayout viewEditVIPSettingTrim = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVIPSettingTrim == null) {
        break missingId;
      }

      id = R.id.viewEditVIPSettingView;
      LinearLayout viewEditVIPSettingView = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVIPSettingView == null) {
        break missingId;
      }

      id = R.id.viewEditVipChamferPanel;
      LinearLayout viewEditVipChamferPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVipChamferPanel == null) {
        break missingId;
      }

      id = R.id.viewEditVipFilletPanel;
      LinearLayout viewEditVipFilletPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVipFilletPanel == null) {
        break missingId;
      }

      // The ID viewEditVipFillet_YZ maps to viewEditVipFilletYZ, and likewise viewEditVipOffset_YZ
      // below.
      id = R.id.viewEditVipFillet_YZ;
      LinearLayout viewEditVipFilletYZ = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVipFilletYZ == null) {
        break missingId;
      }

      id = R.id.viewEditVipOffsetInput;
      LinearLayout viewEditVipOffsetInput = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVipOffsetInput == null) {
        break missingId;
      }

      id = R.id.viewEditVipOffsetPanel;
      LinearLayout viewEditVipOffsetPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVipOffsetPanel == null) {
        break missingId;
      }

      id = R.id.viewEditVipOffset_YZ;
      LinearLayout viewEditVipOffsetYZ = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVipOffsetYZ == null) {
        break missingId;
      }

      id = R.id.viewEditVipTrimPanel;
      LinearLayout viewEditVipTrimPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVipTrimPanel == null) {
        break missingId;
      }

      id = R.id.viewEditVipTrimPanel02;
      LinearLayout viewEditVipTrimPanel02 = ViewBindings.findChildViewById(rootView, id);
      if (viewEditVipTrimPanel02 == null) {
        break missingId;
      }

      // The last four IDs, viewPanel_ANGLE, viewPanel_ANGLE_YZ, viewPanel_DISTANCE and
      // viewPanel_DISTANCE_YZ, bind to fields with all underscores removed.
      id = R.id.viewPanel_ANGLE;
      LinearLayout viewPanelANGLE = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelANGLE == null) {
        break missingId;
      }

      id = R.id.viewPanel_ANGLE_YZ;
      LinearLayout viewPanelANGLEYZ = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelANGLEYZ == null) {
        break missingId;
      }

      id = R.id.viewPanel_DISTANCE;
      LinearLayout viewPanelDISTANCE = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelDISTANCE == null) {
        break missingId;
      }

      // Final lookup. Passing it means every required view was found and the return below runs.
      id = R.id.viewPanel_DISTANCE_YZ;
      LinearLayout viewPanelDISTANCEYZ = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelDISTANCEYZ == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast again for the rootView parameter
      // and passed once more as viewEditVIPPannel. The arguments follow the constructor's
      // parameter list one to one.
      return new CadmainInputPanelEditVipBinding((LinearLayout) rootView, checkBoxDimCoordCoordSet,
          checkBoxInputPanelEditVIPSetting, checkBoxInputPanelEditVIPSettingSwitch,
          checkBoxSettingFillet1, checkBoxSettingFillet2, checkBoxSettingFillet3,
          checkBoxSettingOffsetSource1, editTextDimCoordAngle, editTextEditVipChamferAngle,
          editTextEditVipChamferAngle11, editTextEditVipChamferDistance1,
          editTextEditVipChamferDistance11, editTextEditVipChamferDistance12,
          editTextEditVipChamferDistance2, editTextEditVipChamferDistance21,
          editTextEditVipChamferDistance22, editTextEditVipChamferLength,
          editTextEditVipChamferLength11, editTextEditVipChamferLength12, editTextEditVipFilletRadius,
          editTextEditVipFilletRadius1, editTextEditVipFilletRadius2, editTextEditVipOffsetDistance,
          editTextEditVipOffsetDistance1, editTextEditVipOffsetDistance2,
          imageButtonChamferPanelChange, imageButtonDimCoordAngleSet, imageButtonDimCoordSetting,
          imageButtonEditVipOffsetDistance, imageViewEditVipTrimCancel, imageViewEditVipTrimOK,
          listViewClassListDimCoord, radioButtonModeOffset0, radioButtonModeOffset1,
          radioButtonModeTrim0, radioButtonModeTrim1, radioButtonOptionsOffset0,
          radioButtonOptionsOffset1, radioButtonOptionsTrim0, radioButtonOptionsTrim1,
          radioGroupModeOffset, radioGroupModeTrim, radioGroupOptionsOffset, radioGroupOptionsTrim,
          textViewDimCoordCoord, textViewEditVipModeTrim, textViewEditVipOffsetMode,
          textViewEditVipTrimMode, textViewEditVipTrimValue, textViewInputDimCoordX,
          textViewInputDimCoordY, viewDimCoord, viewDimCoordCoordShow, viewDimCoordPointShow,
          viewDimCoordSetting, viewEditVIPPannel, viewEditVIPSettingFillet, viewEditVIPSettingOffset,
          viewEditVIPSettingTrim, viewEditVIPSettingView, viewEditVipChamferPanel,
          viewEditVipFilletPanel, viewEditVipFilletYZ, viewEditVipOffsetInput, viewEditVipOffsetPanel,
          viewEditVipOffsetYZ, viewEditVipTrimPanel, viewEditVipTrimPanel02, viewPanelANGLE,
          viewPanelANGLEYZ, viewPanelDISTANCE, viewPanelDISTANCEYZ);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // of the form package:id/name, and itself throws Resources.NotFoundException if the resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming the first missing view, for example a name ending in
    // id/viewEditVipTrimPanel02 when that panel is absent from the layout. No partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
