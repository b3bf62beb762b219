/*
 * Binds the activity_app_setting layout. It either inflates that layout or takes a tree that is
 * already inflated with a ScrollView at its root, finds each required child by resource ID, and
 * passes the results to a private constructor that stores them in public final fields. Both
 * inflate overloads end in bind, so bind is the one place where lookups happen and where an absent
 * view is reported. Children that are included sub-layouts are wrapped in their own
 * ViewLineHorizontalBinding before they are stored; plain widgets are stored as found. A finished
 * instance holds no other state, and callers read its fields and getRoot after construction.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implements ViewBinding so getRoot can be used wherever the library expects a binding. Every
 * field is final and set once in the constructor, so a view reference never changes for the life
 * of an instance; a new bind call creates a separate instance over the same views.
 */
public final class ActivityAppSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind also casts this same root into scrollViewMain,
   * so the two names refer to one object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The sixteen SwitchButton fields use the com.kyleduo.switchbutton widget, not a platform
   * switch. bind finds each one by an R.id constant that has the same name as the field, so
   * renaming an ID in the layout means renaming it in bind as well.
   */
  @NonNull
  public final SwitchButton customSwitchButtonAutoRecord;

  @NonNull
  public final SwitchButton customSwitchButtonCmdPanel;

  @NonNull
  public final SwitchButton customSwitchButtonCommonWords;

  @NonNull
  public final SwitchButton customSwitchButtonFontsLost;

  @NonNull
  public final SwitchButton customSwitchButtonHatchOptimize;

  @NonNull
  public final SwitchButton customSwitchButtonKeepScreenOn;

  @NonNull
  public final SwitchButton customSwitchButtonLineWidth;

  @NonNull
  public final SwitchButton customSwitchButtonMeasureChangePoint;

  @NonNull
  public final SwitchButton customSwitchButtonMeasureIgnoreZ;

  @NonNull
  public final SwitchButton customSwitchButtonObjectSnap;

  @NonNull
  public final SwitchButton customSwitchButtonObjectSnapTracking;

  @NonNull
  public final SwitchButton customSwitchButtonPolarAxisTracking;

  @NonNull
  public final SwitchButton customSwitchButtonQuickCommand;

  @NonNull
  public final SwitchButton customSwitchButtonShowCommandName;

  @NonNull
  public final SwitchButton customSwitchButtonSimulationMouse;

  @NonNull
  public final SwitchButton customSwitchButtonStrongLightMode;

  /**
   * Fields typed ViewLineHorizontalBinding hold a nested binding, not a View. bind finds the
   * included root as a plain View and passes it to ViewLineHorizontalBinding.bind, and only the
   * wrapped result is kept here.
   */
  @NonNull
  public final ViewLineHorizontalBinding lineClearCache;

  @NonNull
  public final ViewLineHorizontalBinding lineCommonWords;

  @NonNull
  public final ViewLineHorizontalBinding lineDimensionStyle1;

  @NonNull
  public final ViewLineHorizontalBinding lineDimensionStyle2;

  @NonNull
  public final ViewLineHorizontalBinding lineDrawingAccuracy;

  @NonNull
  public final ViewLineHorizontalBinding lineDrawingAutoRecord;

  @NonNull
  public final ViewLineHorizontalBinding lineDrawingQuickCommand;

  @NonNull
  public final ViewLineHorizontalBinding lineEquityDiagnosis;

  @NonNull
  public final ViewLineHorizontalBinding lineLineType;

  @NonNull
  public final ViewLineHorizontalBinding lineMeasureIgnoreZ;

  @NonNull
  public final ViewLineHorizontalBinding linePersonalAdSetting;

  @NonNull
  public final ViewLineHorizontalBinding lineRestoreNetworkDefault;

  /**
   * Typed LinearLayout, so the view at this ID must really be a LinearLayout. The assignment in
   * bind casts, and any other class would throw ClassCastException there.
   */
  @NonNull
  public final LinearLayout linearLayoutClearTipsAgain;

  @NonNull
  public final LinearLayout linearLayoutHatchOptimize;

  @NonNull
  public final LinearLayout linearLayoutStrongLightMode;

  /**
   * The three background colour buttons and the four server buttons are looked up from the root on
   * their own, separately from radioGroupBackgroundColor and radioGroupServer. Nothing in this
   * class ties a button to its group.
   */
  @NonNull
  public final RadioButton radioButtonBgColor0;

  @NonNull
  public final RadioButton radioButtonBgColor1;

  @NonNull
  public final RadioButton radioButtonBgColor2;

  @NonNull
  public final RadioButton radioButtonServer0;

  @NonNull
  public final RadioButton radioButtonServer1;

  @NonNull
  public final RadioButton radioButtonServer2;

  @NonNull
  public final RadioButton radioButtonServer3;

  /**
   * Both RadioGroup fields are found by ID like any other child. This class does not read or set
   * their checked state.
   */
  @NonNull
  public final RadioGroup radioGroupBackgroundColor;

  @NonNull
  public final RadioGroup radioGroupServer;

  /**
   * Not a child lookup: bind sets this to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollViewMain;

  /**
   * The TextView fields from here on are found by ID only. This class does not read or write their
   * text, so whatever the layout declares stays until a caller changes it.
   */
  @NonNull
  public final TextView textViewClearTipsAgainReset;

  @NonNull
  public final TextView textViewDrawingVersionNow;

  @NonNull
  public final TextView textViewHatchOptimizeTips;

  @NonNull
  public final TextView textViewMeasureChangePoint;

  @NonNull
  public final TextView textViewOpenModeNow;

  @NonNull
  public final TextView textViewStrongLightModeTips;

  @NonNull
  public final TextView textViewZoomPositionNow;

  @NonNull
  public final TextView textViewZoomSizeNow;

  /**
   * The view* LinearLayout fields are stored as found. Visibility, click listeners and contents
   * are left entirely to the caller.
   */
  @NonNull
  public final LinearLayout viewClearCache;

  @NonNull
  public final LinearLayout viewCommonWords;

  @NonNull
  public final LinearLayout viewDebug;

  @NonNull
  public final LinearLayout viewDimensionStyle;

  /**
   * Field names drop the underscore that appears in the resource ID. This field is found with
   * R.id.viewDimensionStyleVIP_Logo, and the other VIPLogo fields follow the same pattern.
   */
  @NonNull
  public final TextView viewDimensionStyleVIPLogo;

  @NonNull
  public final LinearLayout viewDrawingAccuracy;

  @NonNull
  public final TextView viewDrawingAccuracyVIPLogo;

  @NonNull
  public final LinearLayout viewDrawingAutoRecord;

  @NonNull
  public final TextView viewDrawingAutoRecordVIPLogo;

  @NonNull
  public final LinearLayout viewDrawingCmdPanel;

  /**
   * Found with R.id.viewDrawingCmdPanel_line and wrapped like the line* fields.
   * viewDrawingVersionLine is found the same way with R.id.viewDrawingVersion_line.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewDrawingCmdPanelLine;

  @NonNull
  public final LinearLayout viewDrawingQuickCommand;

  @NonNull
  public final LinearLayout viewDrawingVersion;

  @NonNull
  public final ViewLineHorizontalBinding viewDrawingVersionLine;

  @NonNull
  public final LinearLayout viewEquityDiagnosis;

  @NonNull
  public final LinearLayout viewFontsManage;

  /**
   * Although its name starts with view, this is a nested ViewLineHorizontalBinding found with
   * R.id.viewLineHatchOptimize, handled exactly like the line* includes.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewLineHatchOptimize;

  @NonNull
  public final LinearLayout viewLineType;

  @NonNull
  public final TextView viewLineTypeVIPLogo;

  @NonNull
  public final LinearLayout viewMeasureChangePoint;

  @NonNull
  public final LinearLayout viewMeasureIgnoreZ;

  @NonNull
  public final LinearLayout viewObjectSnapMode;

  @NonNull
  public final LinearLayout viewObjectSnapModeTracking;

  @NonNull
  public final LinearLayout viewOpenMode;

  @NonNull
  public final LinearLayout viewPersonalAdSetting;

  @NonNull
  public final LinearLayout viewRestoreNetworkDefault;

  @NonNull
  public final LinearLayout viewSettingShow;

  /**
   * Typed as a plain View, so bind accepts any widget class at this ID without a class mismatch.
   */
  @NonNull
  public final View viewSpace;

  @NonNull
  public final LinearLayout viewZoomPosition;

  @NonNull
  public final LinearLayout viewZoomSize;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Parameters are positional and many share a type, so two swapped arguments in bind's call would
   * still compile and silently store the wrong view. Keep the field list, this parameter list and
   * the call in bind in the same order.
   */
  private ActivityAppSettingBinding(@NonNull ScrollView rootView,
      @NonNull SwitchButton customSwitchButtonAutoRecord,
      @NonNull SwitchButton customSwitchButtonCmdPanel,
      @NonNull SwitchButton customSwitchButtonCommonWords,
      @NonNull SwitchButton customSwitchButtonFontsLost,
      @NonNull SwitchButton customSwitchButtonHatchOptimize,
      @NonNull SwitchButton customSwitchButtonKeepScreenOn,
      @NonNull SwitchButton customSwitchButtonLineWidth,
      @NonNull SwitchButton customSwitchButtonMeasureChangePoint,
      @NonNull SwitchButton customSwitchButtonMeasureIgnoreZ,
      @NonNull SwitchButton customSwitchButtonObjectSnap,
      @NonNull SwitchButton customSwitchButtonObjectSnapTracking,
      @NonNull SwitchButton customSwitchButtonPolarAxisTracking,
      @NonNull SwitchButton customSwitchButtonQuickCommand,
      @NonNull SwitchButton customSwitchButtonShowCommandName,
      @NonNull SwitchButton customSwitchButtonSimulationMouse,
      @NonNull SwitchButton customSwitchButtonStrongLightMode,
      @NonNull ViewLineHorizontalBinding lineClearCache,
      @NonNull ViewLineHorizontalBinding lineCommonWords,
      @NonNull ViewLineHorizontalBinding lineDimensionStyle1,
      @NonNull ViewLineHorizontalBinding lineDimensionStyle2,
      @NonNull ViewLineHorizontalBinding lineDrawingAccuracy,
      @NonNull ViewLineHorizontalBinding lineDrawingAutoRecord,
      @NonNull ViewLineHorizontalBinding lineDrawingQuickCommand,
      @NonNull ViewLineHorizontalBinding lineEquityDiagnosis,
      @NonNull ViewLineHorizontalBinding lineLineType,
      @NonNull ViewLineHorizontalBinding lineMeasureIgnoreZ,
      @NonNull ViewLineHorizontalBinding linePersonalAdSetting,
      @NonNull ViewLineHorizontalBinding lineRestoreNetworkDefault,
      @NonNull LinearLayout linearLayoutClearTipsAgain,
      @NonNull LinearLayout linearLayoutHatchOptimize,
      @NonNull LinearLayout linearLayoutStrongLightMode,
      @NonNull RadioButton radioButtonBgColor0, @NonNull RadioButton radioButtonBgColor1,
      @NonNull RadioButton radioButtonBgColor2, @NonNull RadioButton radioButtonServer0,
      @NonNull RadioButton radioButtonServer1, @NonNull RadioButton radioButtonServer2,
      @NonNull RadioButton radioButtonServer3, @NonNull RadioGroup radioGroupBackgroundColor,
      @NonNull RadioGroup radioGroupServer, @NonNull ScrollView scrollViewMain,
      @NonNull TextView textViewClearTipsAgainReset,
      @NonNull TextView textViewDrawingVersionNow, @NonNull TextView textViewHatchOptimizeTips,
      @NonNull TextView textViewMeasureChangePoint, @NonNull TextView textViewOpenModeNow,
      @NonNull TextView textViewStrongLightModeTips, @NonNull TextView textViewZoomPositionNow,
      @NonNull TextView textViewZoomSizeNow, @NonNull LinearLayout viewClearCache,
      @NonNull LinearLayout viewCommonWords, @NonNull LinearLayout viewDebug,
      @NonNull LinearLayout viewDimensionStyle, @NonNull TextView viewDimensionStyleVIPLogo,
      @NonNull LinearLayout viewDrawingAccuracy, @NonNull TextView viewDrawingAccuracyVIPLogo,
      @NonNull LinearLayout viewDrawingAutoRecord,
      @NonNull TextView viewDrawingAutoRecordVIPLogo,
      @NonNull LinearLayout viewDrawingCmdPanel,
      @NonNull ViewLineHorizontalBinding viewDrawingCmdPanelLine,
      @NonNull LinearLayout viewDrawingQuickCommand, @NonNull LinearLayout viewDrawingVersion,
      @NonNull ViewLineHorizontalBinding viewDrawingVersionLine,
      @NonNull LinearLayout viewEquityDiagnosis, @NonNull LinearLayout viewFontsManage,
      @NonNull ViewLineHorizontalBinding viewLineHatchOptimize, @NonNull LinearLayout viewLineType,
      @NonNull TextView viewLineTypeVIPLogo, @NonNull LinearLayout viewMeasureChangePoint,
      @NonNull LinearLayout viewMeasureIgnoreZ, @NonNull LinearLayout viewObjectSnapMode,
      @NonNull LinearLayout viewObjectSnapModeTracking, @NonNull LinearLayout viewOpenMode,
      @NonNull LinearLayout viewPersonalAdSetting,
      @NonNull LinearLayout viewRestoreNetworkDefault, @NonNull LinearLayout viewSettingShow,
      @NonNull View viewSpace, @NonNull LinearLayout viewZoomPosition,
      @NonNull LinearLayout viewZoomSize) {
    // Plain reference copies with no checks or side effects. Each parameter was verified non-null
    // by bind, which is what makes the @NonNull promises on the fields hold.
    this.rootView = rootView;
    this.customSwitchButtonAutoRecord = customSwitchButtonAutoRecord;
    this.customSwitchButtonCmdPanel = customSwitchButtonCmdPanel;
    this.customSwitchButtonCommonWords = customSwitchButtonCommonWords;
    this.customSwitchButtonFontsLost = customSwitchButtonFontsLost;
    this.customSwitchButtonHatchOptimize = customSwitchButtonHatchOptimize;
    this.customSwitchButtonKeepScreenOn = customSwitchButtonKeepScreenOn;
    this.customSwitchButtonLineWidth = customSwitchButtonLineWidth;
    this.customSwitchButtonMeasureChangePoint = customSwitchButtonMeasureChangePoint;
    this.customSwitchButtonMeasureIgnoreZ = customSwitchButtonMeasureIgnoreZ;
    this.customSwitchButtonObjectSnap = customSwitchButtonObjectSnap;
    this.customSwitchButtonObjectSnapTracking = customSwitchButtonObjectSnapTracking;
    this.customSwitchButtonPolarAxisTracking = customSwitchButtonPolarAxisTracking;
    this.customSwitchButtonQuickCommand = customSwitchButtonQuickCommand;
    this.customSwitchButtonShowCommandName = customSwitchButtonShowCommandName;
    this.customSwitchButtonSimulationMouse = customSwitchButtonSimulationMouse;
    this.customSwitchButtonStrongLightMode = customSwitchButtonStrongLightMode;
    this.lineClearCache = lineClearCache;
    this.lineCommonWords = lineCommonWords;
    this.lineDimensionStyle1 = lineDimensionStyle1;
    this.lineDimensionStyle2 = lineDimensionStyle2;
    this.lineDrawingAccuracy = lineDrawingAccuracy;
    this.lineDrawingAutoRecord = lineDrawingAutoRecord;
    this.lineDrawingQuickCommand = lineDrawingQuickCommand;
    this.lineEquityDiagnosis = lineEquityDiagnosis;
    this.lineLineType = lineLineType;
    this.lineMeasureIgnoreZ = lineMeasureIgnoreZ;
    this.linePersonalAdSetting = linePersonalAdSetting;
    this.lineRestoreNetworkDefault = lineRestoreNetworkDefault;
    this.linearLayoutClearTipsAgain = linearLayoutClearTipsAgain;
    this.linearLayoutHatchOptimize = linearLayoutHatchOptimize;
    this.linearLayoutStrongLightMode = linearLayoutStrongLightMode;
    this.radioButtonBgColor0 = radioButtonBgColor0;
    this.radioButtonBgColor1 = radioButtonBgColor1;
    this.radioButtonBgColor2 = radioButtonBgColor2;
    this.radioButtonServer0 = radioButtonServer0;
    this.radioButtonServer1 = radioButtonServer1;
    this.radioButtonServer2 = radioButtonServer2;
    this.radioButtonServer3 = radioButtonServer3;
    this.radioGroupBackgroundColor = radioGroupBackgroundColor;
    this.radioGroupServer = radioGroupServer;
    this.scrollViewMain = scrollViewMain;
    this.textViewClearTipsAgainReset = textViewClearTipsAgainReset;
    this.textViewDrawingVersionNow = textViewDrawingVersionNow;
    this.textViewHatchOptimizeTips = textViewHatchOptimizeTips;
    this.textViewMeasureChangePoint = textViewMeasureChangePoint;
    this.textViewOpenModeNow = textViewOpenModeNow;
    this.textViewStrongLightModeTips = textViewStrongLightModeTips;
    this.textViewZoomPositionNow = textViewZoomPositionNow;
    this.textViewZoomSizeNow = textViewZoomSizeNow;
    this.viewClearCache = viewClearCache;
    this.viewCommonWords = viewCommonWords;
    this.viewDebug = viewDebug;
    this.viewDimensionStyle = viewDimensionStyle;
    this.viewDimensionStyleVIPLogo = viewDimensionStyleVIPLogo;
    this.viewDrawingAccuracy = viewDrawingAccuracy;
    this.viewDrawingAccuracyVIPLogo = viewDrawingAccuracyVIPLogo;
    this.viewDrawingAutoRecord = viewDrawingAutoRecord;
    this.viewDrawingAutoRecordVIPLogo = viewDrawingAutoRecordVIPLogo;
    this.viewDrawingCmdPanel = viewDrawingCmdPanel;
    this.viewDrawingCmdPanelLine = viewDrawingCmdPanelLine;
    this.viewDrawingQuickCommand = viewDrawingQuickCommand;
    this.viewDrawingVersion = viewDrawingVersion;
    this.viewDrawingVersionLine = viewDrawingVersionLine;
    this.viewEquityDiagnosis = viewEquityDiagnosis;
    this.viewFontsManage = viewFontsManage;
    this.viewLineHatchOptimize = viewLineHatchOptimize;
    this.viewLineType = viewLineType;
    this.viewLineTypeVIPLogo = viewLineTypeVIPLogo;
    this.viewMeasureChangePoint = viewMeasureChangePoint;
    this.viewMeasureIgnoreZ = viewMeasureIgnoreZ;
    this.viewObjectSnapMode = viewObjectSnapMode;
    this.viewObjectSnapModeTracking = viewObjectSnapModeTracking;
    this.viewOpenMode = viewOpenMode;
    this.viewPersonalAdSetting = viewPersonalAdSetting;
    this.viewRestoreNetworkDefault = viewRestoreNetworkDefault;
    this.viewSettingShow = viewSettingShow;
    this.viewSpace = viewSpace;
    this.viewZoomPosition = viewZoomPosition;
    this.viewZoomSize = viewZoomSize;
  }

  /**
   * Returns the ScrollView that was passed to bind. It is the same reference on every call and
   * identical to scrollViewMain.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // No inflation or lookup happens here; the root was fixed when the instance was built.
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching. The root therefore gets no layout
   * params from a container, and the caller must place getRoot somewhere itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false matters: with a null parent, the other overload would call addView on null if
    // attachToParent were true.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root manually if asked. Passing parent to inflate
   * still lets it build layout params for the root from that parent even when nothing is attached
   * yet. When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than
    // parent. bind needs that root to be the ScrollView, and passing true here would hand it the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, using the layout params inflate built from
      // parent.
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is absent, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Checks every required child in a fixed order and stops at the first absent one, so only one ID
   * is reported even when several are gone. rootView must be the ScrollView root of this layout;
   * otherwise the ScrollView casts throw ClassCastException. Each typed lookup also casts on
   * assignment, so a view of an unexpected class at a known ID throws ClassCastException rather
   * than the NullPointerException below.
   */
  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID set for the error message.
    int id;
    // The return at the end of this block is the only way out of it without throwing. The
    // statements after the block run only after a break.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that was not
      // found. For example, if customSwitchButtonAutoRecord is found but
      // customSwitchButtonCmdPanel is not, id equals R.id.customSwitchButtonCmdPanel when control
      // reaches getResourceName.
      id = R.id.customSwitchButtonAutoRecord;
      // findChildViewById searches below rootView, returns null when nothing matches, and returns
      // a type taken from the local variable it is assigned to.
      SwitchButton customSwitchButtonAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonAutoRecord == null) {
        break missingId;
      }

      // Same pattern for every remaining SwitchButton: set id, look up, break on null. The lookup
      // order only decides which ID is reported first when several are absent.
      id = R.id.customSwitchButtonCmdPanel;
      SwitchButton customSwitchButtonCmdPanel = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonCmdPanel == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonCommonWords;
      SwitchButton customSwitchButtonCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonCommonWords == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonFontsLost;
      SwitchButton customSwitchButtonFontsLost = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonFontsLost == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonHatchOptimize;
      SwitchButton customSwitchButtonHatchOptimize = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonHatchOptimize == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonKeepScreenOn;
      SwitchButton customSwitchButtonKeepScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonKeepScreenOn == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonLineWidth;
      SwitchButton customSwitchButtonLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonLineWidth == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonMeasureChangePoint;
      SwitchButton customSwitchButtonMeasureChangePoint = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonMeasureChangePoint == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonMeasureIgnoreZ;
      SwitchButton customSwitchButtonMeasureIgnoreZ = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonMeasureIgnoreZ == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonObjectSnap;
      SwitchButton customSwitchButtonObjectSnap = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonObjectSnap == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonObjectSnapTracking;
      SwitchButton customSwitchButtonObjectSnapTracking = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonObjectSnapTracking == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonPolarAxisTracking;
      SwitchButton customSwitchButtonPolarAxisTracking = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonPolarAxisTracking == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonQuickCommand;
      SwitchButton customSwitchButtonQuickCommand = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonQuickCommand == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonShowCommandName;
      SwitchButton customSwitchButtonShowCommandName = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonShowCommandName == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonSimulationMouse;
      SwitchButton customSwitchButtonSimulationMouse = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonSimulationMouse == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonStrongLightMode;
      SwitchButton customSwitchButtonStrongLightMode = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonStrongLightMode == null) {
        break missingId;
      }

      // Included layouts are fetched as a plain View first, so the null check runs before
      // ViewLineHorizontalBinding.bind ever sees them.
      id = R.id.lineClearCache;
      View lineClearCache = ViewBindings.findChildViewById(rootView, id);
      if (lineClearCache == null) {
        break missingId;
      }
      // Wrapping happens right after the check. The raw View local is not used again; only
      // binding_lineClearCache is passed to the constructor, and the same holds for every binding_
      // local below.
      ViewLineHorizontalBinding binding_lineClearCache = ViewLineHorizontalBinding.bind(lineClearCache);

      id = R.id.lineCommonWords;
      View lineCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (lineCommonWords == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineCommonWords = ViewLineHorizontalBinding.bind(lineCommonWords);

      id = R.id.lineDimensionStyle1;
      View lineDimensionStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (lineDimensionStyle1 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineDimensionStyle1 = ViewLineHorizontalBinding.bind(lineDimensionStyle1);

      id = R.id.lineDimensionStyle2;
      View lineDimensionStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDimensionStyle2 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineDimensionStyle2 = ViewLineHorizontalBinding.bind(lineDimensionStyle2);

      id = R.id.lineDrawingAccuracy;
      View lineDrawingAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawingAccuracy == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineDrawingAccuracy = ViewLineHorizontalBinding.bind(lineDrawingAccuracy);

      id = R.id.lineDrawingAutoRecord;
      View lineDrawingAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawingAutoRecord == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineDrawingAutoRecord = ViewLineHorizontalBinding.bind(lineDrawingAutoRecord);

      id = R.id.lineDrawingQuickCommand;
      View lineDrawingQuickCommand = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawingQuickCommand == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineDrawingQuickCommand = ViewLineHorizontalBinding.bind(lineDrawingQuickCommand);

      id = R.id.lineEquityDiagnosis;
      View lineEquityDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (lineEquityDiagnosis == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineEquityDiagnosis = ViewLineHorizontalBinding.bind(lineEquityDiagnosis);

      id = R.id.lineLineType;
      View lineLineType = ViewBindings.findChildViewById(rootView, id);
      if (lineLineType == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineLineType = ViewLineHorizontalBinding.bind(lineLineType);

      id = R.id.lineMeasureIgnoreZ;
      View lineMeasureIgnoreZ = ViewBindings.findChildViewById(rootView, id);
      if (lineMeasureIgnoreZ == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineMeasureIgnoreZ = ViewLineHorizontalBinding.bind(lineMeasureIgnoreZ);

      id = R.id.linePersonalAdSetting;
      View linePersonalAdSetting = ViewBindings.findChildViewById(rootView, id);
      if (linePersonalAdSetting == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_linePersonalAdSetting = ViewLineHorizontalBinding.bind(linePersonalAdSetting);

      id = R.id.lineRestoreNetworkDefault;
      View lineRestoreNetworkDefault = ViewBindings.findChildViewById(rootView, id);
      if (lineRestoreNetworkDefault == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineRestoreNetworkDefault = ViewLineHorizontalBinding.bind(lineRestoreNetworkDefault);

      // Back to direct widget lookups. These three LinearLayouts are checked before the radio
      // buttons only because of where they sit in this sequence.
      id = R.id.linearLayoutClearTipsAgain;
      LinearLayout linearLayoutClearTipsAgain = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutClearTipsAgain == null) {
        break missingId;
      }

      id = R.id.linearLayoutHatchOptimize;
      LinearLayout linearLayoutHatchOptimize = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHatchOptimize == null) {
        break missingId;
      }

      id = R.id.linearLayoutStrongLightMode;
      LinearLayout linearLayoutStrongLightMode = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStrongLightMode == null) {
        break missingId;
      }

      // Radio buttons are fetched directly from rootView, not through their RadioGroup, so each
      // one needs its own ID to be present.
      id = R.id.radioButtonBgColor0;
      RadioButton radioButtonBgColor0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBgColor0 == null) {
        break missingId;
      }

      id = R.id.radioButtonBgColor1;
      RadioButton radioButtonBgColor1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBgColor1 == null) {
        break missingId;
      }

      id = R.id.radioButtonBgColor2;
      RadioButton radioButtonBgColor2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBgColor2 == null) {
        break missingId;
      }

      id = R.id.radioButtonServer0;
      RadioButton radioButtonServer0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonServer0 == null) {
        break missingId;
      }

      id = R.id.radioButtonServer1;
      RadioButton radioButtonServer1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonServer1 == null) {
        break missingId;
      }

      id = R.id.radioButtonServer2;
      RadioButton radioButtonServer2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonServer2 == null) {
        break missingId;
      }

      id = R.id.radioButtonServer3;
      RadioButton radioButtonServer3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonServer3 == null) {
        break missingId;
      }

      // The groups are checked after their buttons. A layout missing a group but keeping its
      // buttons still fails here, reporting the group's ID.
      id = R.id.radioGroupBackgroundColor;
      RadioGroup radioGroupBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBackgroundColor == null) {
        break missingId;
      }

      id = R.id.radioGroupServer;
      RadioGroup radioGroupServer = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupServer == null) {
        break missingId;
      }

      // No lookup and no id update here: the root itself serves as scrollViewMain, so this step
      // cannot produce a missing-ID error. If rootView is not a ScrollView, this cast throws
      // ClassCastException instead.
      ScrollView scrollViewMain = (ScrollView) rootView;

      // Lookups resume after the root step, and id is set again before each one, so a later
      // failure still reports the correct name.
      id = R.id.textViewClearTipsAgainReset;
      TextView textViewClearTipsAgainReset = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearTipsAgainReset == null) {
        break missingId;
      }

      id = R.id.textViewDrawingVersionNow;
      TextView textViewDrawingVersionNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawingVersionNow == null) {
        break missingId;
      }

      id = R.id.textViewHatchOptimizeTips;
      TextView textViewHatchOptimizeTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewHatchOptimizeTips == null) {
        break missingId;
      }

      id = R.id.textViewMeasureChangePoint;
      TextView textViewMeasureChangePoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureChangePoint == null) {
        break missingId;
      }

      id = R.id.textViewOpenModeNow;
      TextView textViewOpenModeNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenModeNow == null) {
        break missingId;
      }

      id = R.id.textViewStrongLightModeTips;
      TextView textViewStrongLightModeTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewStrongLightModeTips == null) {
        break missingId;
      }

      id = R.id.textViewZoomPositionNow;
      TextView textViewZoomPositionNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewZoomPositionNow == null) {
        break missingId;
      }

      id = R.id.textViewZoomSizeNow;
      TextView textViewZoomSizeNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewZoomSizeNow == null) {
        break missingId;
      }

      // The view* containers are looked up one by one like the widgets. Each is required, even the
      // ones a caller may later hide.
      id = R.id.viewClearCache;
      LinearLayout viewClearCache = ViewBindings.findChildViewById(rootView, id);
      if (viewClearCache == null) {
        break missingId;
      }

      id = R.id.viewCommonWords;
      LinearLayout viewCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (viewCommonWords == null) {
        break missingId;
      }

      id = R.id.viewDebug;
      LinearLayout viewDebug = ViewBindings.findChildViewById(rootView, id);
      if (viewDebug == null) {
        break missingId;
      }

      id = R.id.viewDimensionStyle;
      LinearLayout viewDimensionStyle = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionStyle == null) {
        break missingId;
      }

      // The resource ID keeps the underscore (VIP_Logo) while the local and the field drop it;
      // search for both spellings when renaming.
      id = R.id.viewDimensionStyleVIP_Logo;
      TextView viewDimensionStyleVIPLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionStyleVIPLogo == null) {
        break missingId;
      }

      id = R.id.viewDrawingAccuracy;
      LinearLayout viewDrawingAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAccuracy == null) {
        break missingId;
      }

      id = R.id.viewDrawingAccuracyVIP_Logo;
      TextView viewDrawingAccuracyVIPLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAccuracyVIPLogo == null) {
        break missingId;
      }

      id = R.id.viewDrawingAutoRecord;
      LinearLayout viewDrawingAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAutoRecord == null) {
        break missingId;
      }

      id = R.id.viewDrawingAutoRecordVIP_Logo;
      TextView viewDrawingAutoRecordVIPLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAutoRecordVIPLogo == null) {
        break missingId;
      }

      // The container and its separator line have separate IDs, and each one is checked
      // independently.
      id = R.id.viewDrawingCmdPanel;
      LinearLayout viewDrawingCmdPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingCmdPanel == null) {
        break missingId;
      }

      // The _line suffix in the ID becomes Line in the local and field names. The found View is
      // then wrapped like the other includes.
      id = R.id.viewDrawingCmdPanel_line;
      View viewDrawingCmdPanelLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingCmdPanelLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewDrawingCmdPanelLine = ViewLineHorizontalBinding.bind(viewDrawingCmdPanelLine);

      id = R.id.viewDrawingQuickCommand;
      LinearLayout viewDrawingQuickCommand = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingQuickCommand == null) {
        break missingId;
      }

      id = R.id.viewDrawingVersion;
      LinearLayout viewDrawingVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingVersion == null) {
        break missingId;
      }

      id = R.id.viewDrawingVersion_line;
      View viewDrawingVersionLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingVersionLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewDrawingVersionLine = ViewLineHorizontalBinding.bind(viewDrawingVersionLine);

      id = R.id.viewEquityDiagnosis;
      LinearLayout viewEquityDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (viewEquityDiagnosis == null) {
        break missingId;
      }

      id = R.id.viewFontsManage;
      LinearLayout viewFontsManage = ViewBindings.findChildViewById(rootView, id);
      if (viewFontsManage == null) {
        break missingId;
      }

      // Despite the view prefix, this is handled like the line* includes: found as a View,
      // null-checked, then wrapped.
      id = R.id.viewLineHatchOptimize;
      View viewLineHatchOptimize = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHatchOptimize == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewLineHatchOptimize = ViewLineHorizontalBinding.bind(viewLineHatchOptimize);

      id = R.id.viewLineType;
      LinearLayout viewLineType = ViewBindings.findChildViewById(rootView, id);
      if (viewLineType == null) {
        break missingId;
      }

      // Another VIP_Logo ID whose underscore is dropped in the field name viewLineTypeVIPLogo.
      id = R.id.viewLineTypeVIP_Logo;
      TextView viewLineTypeVIPLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTypeVIPLogo == null) {
        break missingId;
      }

      id = R.id.viewMeasureChangePoint;
      LinearLayout viewMeasureChangePoint = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureChangePoint == null) {
        break missingId;
      }

      id = R.id.viewMeasureIgnoreZ;
      LinearLayout viewMeasureIgnoreZ = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureIgnoreZ == null) {
        break missingId;
      }

      id = R.id.viewObjectSnapMode;
      LinearLayout viewObjectSnapMode = ViewBindings.findChildViewById(rootView, id);
      if (viewObjectSnapMode == null) {
        break missingId;
      }

      id = R.id.viewObjectSnapModeTracking;
      LinearLayout viewObjectSnapModeTracking = ViewBindings.findChildViewById(rootView, id);
      if (viewObjectSnapModeTracking == null) {
        break missingId;
      }

      id = R.id.viewOpenMode;
      LinearLayout viewOpenMode = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenMode == null) {
        break missingId;
      }

      id = R.id.viewPersonalAdSetting;
      LinearLayout viewPersonalAdSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonalAdSetting == null) {
        break missingId;
      }

      id = R.id.viewRestoreNetworkDefault;
      LinearLayout viewRestoreNetworkDefault = ViewBindings.findChildViewById(rootView, id);
      if (viewRestoreNetworkDefault == null) {
        break missingId;
      }

      // Plain LinearLayout lookup. Its children are not bound here unless they appear under their
      // own IDs elsewhere in this method.
      id = R.id.viewSettingShow;
      LinearLayout viewSettingShow = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingShow == null) {
        break missingId;
      }

      // The only non-include lookup typed as a plain View, so any widget class at viewSpace is
      // accepted.
      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.viewZoomPosition;
      LinearLayout viewZoomPosition = ViewBindings.findChildViewById(rootView, id);
      if (viewZoomPosition == null) {
        break missingId;
      }

      // Last check: reaching the return means every lookup above succeeded and every local is
      // non-null.
      id = R.id.viewZoomSize;
      LinearLayout viewZoomSize = ViewBindings.findChildViewById(rootView, id);
      if (viewZoomSize == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. For includes, the wrapped
      // binding_ locals are passed rather than the raw views, and rootView is cast to ScrollView
      // again for the private root field.
      return new ActivityAppSettingBinding((ScrollView) rootView, customSwitchButtonAutoRecord,
          customSwitchButtonCmdPanel, customSwitchButtonCommonWords, customSwitchButtonFontsLost,
          customSwitchButtonHatchOptimize, customSwitchButtonKeepScreenOn,
          customSwitchButtonLineWidth, customSwitchButtonMeasureChangePoint,
          customSwitchButtonMeasureIgnoreZ, customSwitchButtonObjectSnap,
          customSwitchButtonObjectSnapTracking, customSwitchButtonPolarAxisTracking,
          customSwitchButtonQuickCommand, customSwitchButtonShowCommandName,
          customSwitchButtonSimulationMouse, customSwitchButtonStrongLightMode,
          binding_lineClearCache, binding_lineCommonWords, binding_lineDimensionStyle1,
          binding_lineDimensionStyle2, binding_lineDrawingAccuracy, binding_lineDrawingAutoRecord,
          binding_lineDrawingQuickCommand, binding_lineEquityDiagnosis, binding_lineLineType,
          binding_lineMeasureIgnoreZ, binding_linePersonalAdSetting,
          binding_lineRestoreNetworkDefault, linearLayoutClearTipsAgain, linearLayoutHatchOptimize,
          linearLayoutStrongLightMode, radioButtonBgColor0, radioButtonBgColor1, radioButtonBgColor2,
          radioButtonServer0, radioButtonServer1, radioButtonServer2, radioButtonServer3,
          radioGroupBackgroundColor, radioGroupServer, scrollViewMain,
          textViewClearTipsAgainReset, textViewDrawingVersionNow, textViewHatchOptimizeTips,
          textViewMeasureChangePoint, textViewOpenModeNow, textViewStrongLightModeTips,
          textViewZoomPositionNow, textViewZoomSizeNow, viewClearCache, viewCommonWords, viewDebug,
          viewDimensionStyle, viewDimensionStyleVIPLogo, viewDrawingAccuracy,
          viewDrawingAccuracyVIPLogo, viewDrawingAutoRecord, viewDrawingAutoRecordVIPLogo,
          viewDrawingCmdPanel, binding_viewDrawingCmdPanelLine, viewDrawingQuickCommand,
          viewDrawingVersion, binding_viewDrawingVersionLine, viewEquityDiagnosis, viewFontsManage,
          binding_viewLineHatchOptimize, viewLineType, viewLineTypeVIPLogo, viewMeasureChangePoint,
          viewMeasureIgnoreZ, viewObjectSnapMode, viewObjectSnapModeTracking, viewOpenMode,
          viewPersonalAdSetting, viewRestoreNetworkDefault, viewSettingShow, viewSpace,
          viewZoomPosition, viewZoomSize);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message names the absent view; for example, an absent
    // viewZoomSize gives a name ending in id/viewZoomSize.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload or of bind get the same exception type for any absent
    // child. No binding object is created in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
