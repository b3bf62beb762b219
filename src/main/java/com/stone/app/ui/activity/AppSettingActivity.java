/*
 * Builds the settings screen used both from the main menu and from an open drawing. onCreate reads
 * two intent extras, attaches every listener in initControl, fills the controls in
 * loadSettingData, and only then shows or hides rows based on drawing mode, open mode and feature
 * checks. Values come from and return to several places: shared preferences, the application
 * object, InputPanelUtils, and native system and dimension variables. The dimension-style dialog
 * is filled asynchronously by native notifications that reach onReceiveEvent. Leaving the screen
 * always goes through backResult, which compares values captured at load time with the current
 * ones and then either exits the app, offers to regenerate the drawing, or posts a close event and
 * finishes.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.ump.UserMessagingPlatform;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.cmd.OCS_CMD_PANEL_DIM;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.CustomDialogSelectPublicSetting;
import com.stone.app.ui.view.PopupWindowsSelectPublicSetting;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AppSettingActivity
 * @Description: 设置功能界面
 */
public class AppSettingActivity extends BaseActivity {

    /**
     * Read in onCreate only when the key is present. A true value switches the screen to drawing
     * mode, which changes the rows shown, the event keys reported and the prompts offered on exit.
     */
    public static final String EXTRA_SCREEN_MODE = "extra_screen_mode"; // 当前是图纸模式
    public static final String EXTRA_OPEN_MODE = "extra_open_mode"; // 当前打开模式

    private Context mContext;
    private View viewSettingShow = null; // 最底层的View
    /**
     * Server index captured in onCreate before initControl attaches the server radio listener. On
     * exit, showServerDebugChangedDialog compares it with the stored index, and any difference
     * clears cached data and ends the process.
     */
    private int intAppServerDebug_Old = 0;

    /**
     * Holds the most recently built popup, because each call to
     * showPopupWindowsSelectPublicSetting creates a new instance rather than reusing this one.
     */
    private PopupWindowsSelectPublicSetting mPopupWindowsSelectPublicSetting;

    private TextView textViewZoomSizeNow;
    private TextView textViewStrongLightModeTips;
    private SwitchButton customSwitchButtonStrongLightMode;
    private SwitchButton customSwitchButtonCmdPanel;
    private SwitchButton customSwitchButtonFontsLost;
    private TextView textViewOpenModeNow;
    private SwitchButton customSwitchButtonAutoRecord;
    private RadioGroup radioGroupBackgroundColor;
    private RadioGroup radioGroupServer;
    private TextView textViewDrawingVersionNow;
    private TextView textViewZoomPositionNow;
    private SwitchButton customSwitchButtonObjectSnap;
    private SwitchButton customSwitchButtonPolarAxisTracking;
    private SwitchButton customSwitchButtonObjectSnapTracking;
    private TextView textViewMeasureChangePoint;
    private SwitchButton customSwitchButtonMeasureChangePoint;
    private SwitchButton customSwitchButtonMeasureIgnoreZ;
    private SwitchButton customSwitchButtonCommonWords; // 是否开启了常用词设置
    private SwitchButton customSwitchButtonSimulationMouse;
    private SwitchButton customSwitchButtonKeepScreenOn;
    private SwitchButton customSwitchButtonQuickCommand;
    private SwitchButton customSwitchButtonShowCommandName;
    private SwitchButton customSwitchButtonHatchOptimize;
    private TextView textViewHatchOptimizeTips;
    private SwitchButton customSwitchButtonLineWidth;
    private TextView textViewDimensionsFontSize;
    private TextView textViewDimensionsArrows;
    private EditText editTextDimensionsScale;
    private EditText editTextDimensionsSuffix;
    private SeekBar seekBarDimensionsFont;
    private View viewDimensionsFontSize;
    private View lineDimensionsFontSize;
    private View viewDimensionsScale;
    private View lineDimensionsScale;

    public boolean boolSettingMode = false; // 是否是图纸模式
    /**
     * Only the value 0 is tested directly, and it hides the version, command panel, dimension
     * style and line type rows. Rows gated on editing also need the value 1, which is the default
     * when the extra is absent.
     */
    public int intCurrentOpenModeValue = 1; // 当前打开模式，传递过来的（0是浏览1是编辑）

    /**
     * Counts taps on viewSpace. The fifth tap reveals the debug section and resets the count to 0.
     */
    private int intDebugCount = 0;

    /**
     * Stays false while onCreate fills the controls, so the auto-record listener ignores the
     * setChecked calls made by loadSettingData. It becomes true only on the last line of onCreate.
     */
    private boolean boolLoadDataSuccess = false;

    /**
     * Built by showDialogDimensionStyle. Every button handler in that dialog dismisses it through
     * this field before talking to the native side.
     */
    private MikyouCommonDialog showDimensionStyle;

    /**
     * MC_PLINEWIDTHDISPLAY as read in loadSettingData. On exit in drawing mode, a different live
     * value triggers the regenerate prompt.
     */
    private int mPlineWidthDisplay = 0;
    /**
     * These hold the label texts of the current choices. Each is passed to its popup as
     * topShowText and is refreshed after a pick or during loadSettingData.
     */
    private String strSelectOpenMode = "";
    private String strSelectCatchMode = "";
    /**
     * This initial text is replaced in loadSettingData before any popup can open.
     */
    private String strSelectDrawingVersion = "2010";
    private String strSelectZoomSize = "";
    private String strSelectZoomPosition = "";
    /**
     * Label of the current arrow style, shown on top of the arrow chooser.
     */
    private String strBlk_Value = "";
    /**
     * Arrow style index. A value of -1 is displayed as the arrowsN label with no icon, and the
     * submit handler sends blk only when this is 0 or more.
     */
    private int intDim_blk = -1;
    /**
     * Scale sent as lfac on submit. It keeps its previous value when the edited text fails to
     * parse as a number.
     */
    private double dbDim_lfac = 1;
    private String strDim_post = "";
    /**
     * Text height that submit sends as txt. It equals dbDim_txt, the height reported by the native
     * side, scaled by the seek bar percentage.
     */
    private double dbDim_txtSizeCurrent = 1;
    private double dbDim_txt;

    /**
     * HATCHOPTIMIZEMODE as read in loadSettingData. On exit in drawing mode, a different live
     * value triggers the regenerate prompt.
     */
    private int HATCHOPTIMIZEMODE = 0; // 填充是否开启最佳渲染模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is read only when its key exists, so a missing key leaves the field defaults
        // of false and 1 in place.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_SCREEN_MODE)) {
            boolSettingMode = getIntent().getExtras().getBoolean(EXTRA_SCREEN_MODE);
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_OPEN_MODE)) {
            intCurrentOpenModeValue = getIntent().getExtras().getInt(EXTRA_OPEN_MODE);
        }

        // In drawing mode the requested orientation is set to unspecified, which lets the system
        // choose it for this screen.
        if (boolSettingMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // The layout must be set before initControl, because initControl looks up every view.
        // loadSettingData in turn uses the fields that initControl assigns, so the order of these
        // three steps matters.
        setContentLayout(R.layout.activity_app_setting);
        mContext = this;
        // Read before any listener exists. It therefore reflects the server choice from before
        // this screen could change it.
        intAppServerDebug_Old = AppSharedPreferences.getInstance().getAppServerDebug();
        initControl(); // 初始化Control
        loadSettingData(); // 加载数据

        // 功能界面显示
        if (boolSettingMode) {
            // The gated rows below share one pattern. When the feature check passes (and, for
            // editing features, the open mode is 1), the row and its divider are shown and a badge
            // is attached to the row's VIP logo text. The paid mark is swapped for the empty mark
            // when checkFunctionPointShowFree reports a free chance. Otherwise the row and its
            // divider are hidden.
            if (checkFunctionPointShow("mcv_drawing_dimension_settings") && intCurrentOpenModeValue == 1) {
                viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.VISIBLE);
                viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.VISIBLE);
                // Each badge wraps its logo TextView at size 20. Both margins convert 0 dip, which
                // gives 0 px on any density.
                BadgeView badge = new BadgeView(this, (TextView) findViewById(R.id.viewDimensionStyleVIP_Logo));
                badge.setHeight(20);
                badge.setWidth(20);
                badge.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 0), GCDeviceUtils.dip2px(mContext, 0));
                badge.setBackgroundResource(R.drawable.vip_mark_pay);
                // 判断是否开始了免费的机会
                if (checkFunctionPointShowFree("mcv_drawing_dimension_settings")) {
                    badge.setBackgroundResource(R.drawable.vip_mark_null);
                }
                badge.setBadgePosition(2);
                badge.show();
            } else {
                viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.GONE);
                viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
            }

            if (checkFunctionPointShow("mcv_drawing_settings_linetype") && intCurrentOpenModeValue == 1) {
                viewSettingShow.findViewById(R.id.viewLineType).setVisibility(View.VISIBLE);
                viewSettingShow.findViewById(R.id.lineLineType).setVisibility(View.VISIBLE);
                BadgeView badge = new BadgeView(this, (TextView) findViewById(R.id.viewLineTypeVIP_Logo));
                badge.setHeight(20);
                badge.setWidth(20);
                badge.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 0), GCDeviceUtils.dip2px(mContext, 0));
                badge.setBackgroundResource(R.drawable.vip_mark_pay);
                // 判断是否开始了免费的机会
                if (checkFunctionPointShowFree("mcv_drawing_settings_linetype")) {
                    badge.setBackgroundResource(R.drawable.vip_mark_null);
                }
                badge.setBadgePosition(2);
                badge.show();
            } else {
                viewSettingShow.findViewById(R.id.viewLineType).setVisibility(View.GONE);
                viewSettingShow.findViewById(R.id.lineLineType).setVisibility(View.GONE);
            }

            // Unlike dimension style and line type, the accuracy row here does not require open
            // mode 1. The later view-mode block does not hide it either.
            if (checkFunctionPointShow("mcv_drawing_precision_setting")) {
                viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setVisibility(View.VISIBLE);
                viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.VISIBLE);
                BadgeView badge = new BadgeView(this, (TextView) findViewById(R.id.viewDrawingAccuracyVIP_Logo));
                badge.setHeight(20);
                badge.setWidth(20);
                badge.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 0), GCDeviceUtils.dip2px(mContext, 0));
                badge.setBackgroundResource(R.drawable.vip_mark_pay);
                // 判断是否开始了免费的机会
                if (checkFunctionPointShowFree("mcv_drawing_precision_setting")) {
                    badge.setBackgroundResource(R.drawable.vip_mark_null);
                }
                badge.setBadgePosition(2);
                badge.show();
            } else {
                viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setVisibility(View.GONE);
                viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.GONE);
            }

            // Cache clearing, network reset and equity diagnosis are main-menu actions, so drawing
            // mode always hides them.
            viewSettingShow.findViewById(R.id.viewClearCache).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineClearCache).setVisibility(View.GONE);

            viewSettingShow.findViewById(R.id.viewRestoreNetworkDefault).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineRestoreNetworkDefault).setVisibility(View.GONE);

            viewSettingShow.findViewById(R.id.viewEquityDiagnosis).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineEquityDiagnosis).setVisibility(View.GONE);

            if (checkFunctionPointShow("mcv_drawing_useful_words") && intCurrentOpenModeValue == 1) {
                viewSettingShow.findViewById(R.id.viewCommonWords).setVisibility(View.VISIBLE);
                viewSettingShow.findViewById(R.id.lineCommonWords).setVisibility(View.VISIBLE);
            } else {
                viewSettingShow.findViewById(R.id.viewCommonWords).setVisibility(View.GONE);
                viewSettingShow.findViewById(R.id.lineCommonWords).setVisibility(View.GONE);
            }

            // The hatch optimize row and its divider are made visible in both branches.
            findViewById(R.id.linearLayoutHatchOptimize).setVisibility(View.VISIBLE);
            findViewById(R.id.viewLineHatchOptimize).setVisibility(View.VISIBLE);
            // Clearing repeated tips is offered only outside drawing mode, where the else branch
            // shows it.
            viewSettingShow.findViewById(R.id.linearLayoutClearTipsAgain).setVisibility(View.GONE);
        } else {
            // Outside drawing mode, the drawing-only rows are hidden regardless of what the
            // feature checks would return.
            viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewLineType).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineLineType).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.GONE);

            viewSettingShow.findViewById(R.id.viewRestoreNetworkDefault).setVisibility(View.VISIBLE);
            viewSettingShow.findViewById(R.id.lineRestoreNetworkDefault).setVisibility(View.VISIBLE);

            findViewById(R.id.linearLayoutHatchOptimize).setVisibility(View.VISIBLE);
            findViewById(R.id.viewLineHatchOptimize).setVisibility(View.VISIBLE);
            // 权益诊断功能
            if (checkChinaPoint()) {
                viewSettingShow.findViewById(R.id.viewEquityDiagnosis).setVisibility(View.VISIBLE);
                viewSettingShow.findViewById(R.id.lineEquityDiagnosis).setVisibility(View.VISIBLE);
            } else {
                viewSettingShow.findViewById(R.id.viewEquityDiagnosis).setVisibility(View.GONE);
                viewSettingShow.findViewById(R.id.lineEquityDiagnosis).setVisibility(View.GONE);
            }

            viewSettingShow.findViewById(R.id.viewCommonWords).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineCommonWords).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.linearLayoutClearTipsAgain).setVisibility(View.VISIBLE);
        }

        if (checkFunctionPointShow("mcv_drawing_measure_result")) {
            // Auto-record visibility is decided after the mode branches and applies in both modes.
            // Turning the switch on still runs its own availability check.
            viewSettingShow.findViewById(R.id.viewDrawingAutoRecord).setVisibility(View.VISIBLE);
            viewSettingShow.findViewById(R.id.lineDrawingAutoRecord).setVisibility(View.VISIBLE);
            BadgeView badge = new BadgeView(this, (TextView) findViewById(R.id.viewDrawingAutoRecordVIP_Logo));
            badge.setHeight(20);
            badge.setWidth(20);
            badge.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 0), GCDeviceUtils.dip2px(mContext, 0));
            badge.setBackgroundResource(R.drawable.vip_mark_pay);
            // 判断是否开始了免费的机会
            if (checkFunctionPointShowFree("mcv_drawing_measure_result")) {
                badge.setBackgroundResource(R.drawable.vip_mark_null);
            }
            badge.setBadgePosition(2);
            badge.show();
        } else {
            viewSettingShow.findViewById(R.id.viewDrawingAutoRecord).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDrawingAutoRecord).setVisibility(View.GONE);
        }

        // 浏览模式
        if (intCurrentOpenModeValue == 0) {
            // View mode overrides the choices made above. It hides these four rows and their
            // dividers even when a branch had shown them.
            viewSettingShow.findViewById(R.id.viewDrawingVersion).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewDrawingVersion_line).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewDrawingCmdPanel).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewDrawingCmdPanel_line).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewDimensionStyle).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.viewLineType).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineLineType).setVisibility(View.GONE);
        }

        // When accuracy, auto-record and dimension style are all gone, the remaining dividers are
        // hidden as well. For example, outside drawing mode accuracy and dimension style are
        // always gone, so an unavailable measure_result feature removes all four dividers.
        if (viewSettingShow.findViewById(R.id.viewDrawingAccuracy).getVisibility() == View.GONE && viewSettingShow.findViewById(R.id.viewDrawingAutoRecord).getVisibility() == View.GONE && viewSettingShow.findViewById(R.id.viewDimensionStyle).getVisibility() == View.GONE) {
            viewSettingShow.findViewById(R.id.lineDimensionStyle1).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDimensionStyle2).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDrawingAccuracy).setVisibility(View.GONE);
            viewSettingShow.findViewById(R.id.lineDrawingAutoRecord).setVisibility(View.GONE);
        }


        // boolLoadDataSuccess is set only after all loading and visibility work. Auto-record
        // changes are therefore honoured only from this point on.
        JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS");
        boolLoadDataSuccess = true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // The three codes listed here carry dimension-style values and must hold a
        // JNINotifyParamsModel payload, because of the cast. Any other code is ignored.
        switch (eventBusData.getCode()) {
            case 16716049:
            case 16720418:
            case 16724787:
                loadDataToDimensionStyle((JNINotifyParamsModel) eventBusData.getData());
                break;

            default:
                break;
        }
    }

    /**
     * @Description: 初始化Control
     */
    private void initControl() {
        // Sets up the header, looks up every control and attaches its listener. This must run
        // before loadSettingData, whose setChecked and check calls fire the listeners registered
        // here whenever a state changes.
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_setting));
        hideHeaderButtonLeft(false);
        // The header back button and onBackPressed both call backResult. Both exits therefore run
        // the same server and regeneration checks.
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backResult();
            }
        });

        // Every row lookup below goes through this container. A layout without viewSettingShow
        // would break all of them.
        viewSettingShow = findViewById(R.id.viewSettingShow);

        // v is passed as the popup's anchor. The item callback switches on the id of the view it
        // receives, and its cases match the row ids used here, so the anchor decides which setting
        // gets stored.
        viewSettingShow.findViewById(R.id.viewOpenMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_OPEN_MODE");
                }
                showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.open_mode_default), AppConstants.getOpenModeData(mContext), strSelectOpenMode);
            }
        });
        textViewOpenModeNow = viewSettingShow.findViewById(R.id.textViewOpenModeNow);

        radioGroupBackgroundColor = (RadioGroup) viewSettingShow.findViewById(R.id.radioGroupBackgroundColor);
        // Maps the three radio buttons to background colours 0, 1 and 2. loadSettingData checks
        // the child at the stored colour index, so the order of the group's children must match
        // these values.
        radioGroupBackgroundColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The MAIN_ prefixed key is reported only outside drawing mode. The same guard
                // recurs in most handlers below.
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_BACKGROUNDCOLOR");
                }
                switch (checkedId) {
                    case R.id.radioButtonBgColor0:
                        JNIMethodCall.setUmengDataAnalysis("SETTINGS_BACKGROUNDCOLOR_BLACK");
                        ApplicationStone.getInstance().setBackgroundColor(0);
                        break;
                    case R.id.radioButtonBgColor1:
                        JNIMethodCall.setUmengDataAnalysis("SETTINGS_BACKGROUNDCOLOR_WITHE");
                        ApplicationStone.getInstance().setBackgroundColor(1);
                        break;
                    case R.id.radioButtonBgColor2:
                        JNIMethodCall.setUmengDataAnalysis("SETTINGS_BACKGROUNDCOLOR_LIGHT_YELLOW");
                        ApplicationStone.getInstance().setBackgroundColor(2);
                        break;

                    default:
                        break;
                }
            }
        });

        customSwitchButtonHatchOptimize = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonHatchOptimize);
        // Only switching off is reported. In both directions, setHatchOptimize writes the native
        // value and updates the tips text.
        customSwitchButtonHatchOptimize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    setUmengDataAnalysis("Settings_Hatch_Optimize_Off");
                }
                setHatchOptimize(isChecked);
            }
        });
        textViewHatchOptimizeTips = (TextView) viewSettingShow.findViewById(R.id.textViewHatchOptimizeTips);

        customSwitchButtonLineWidth = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonLineWidth);
        customSwitchButtonLineWidth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores 1 or 0 and then saves state, the same pairing used by setHatchOptimize
                // and setStrongLightMode. A change compared with mPlineWidthDisplay leads to the
                // regenerate prompt on exit in drawing mode.
                ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("MC_PLINEWIDTHDISPLAY", isChecked == true ? 1 : 0);
                ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
            }
        });

        viewSettingShow.findViewById(R.id.viewDrawingVersion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_DWG_VERSION");
                }
                // The tag is added as soon as the row is tapped, whether or not a version is then
                // picked.
                addUpush_Tag("SET_DWGVERSION");
                showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.setting_drawing_version), AppConstants.getDrawingVersionData(mContext), strSelectDrawingVersion);
            }
        });
        textViewDrawingVersionNow = viewSettingShow.findViewById(R.id.textViewDrawingVersionNow);

        customSwitchButtonFontsLost = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonFontsLost);
        customSwitchButtonFontsLost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_TIPSOFMISSINGFONTS");
                }
                JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_TIPSOFMISSINGFONTS");
                // The application object receives 1 for checked and 0 for unchecked.
                // loadSettingData treats any non-zero value as on.
                if (isChecked) {
                    ApplicationStone.getInstance().setFontsShow(1);
                } else {
                    ApplicationStone.getInstance().setFontsShow(0);
                }
            }
        });

        viewSettingShow.findViewById(R.id.viewFontsManage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_CALL_CMD_SETTINGS_FONTS");
                }
                JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS");
                // Font management opens without the mode extra, unlike the snap mode and accuracy
                // screens.
                Intent mIntent = new Intent(mContext, FontsManageActivity.class);
                startActivity(mIntent);
            }
        });

        customSwitchButtonCmdPanel = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonCmdPanel);
        customSwitchButtonCmdPanel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_CALL_KEYPAD");
                }
                // The panel state is written through InputPanelUtils before the on or off key is
                // reported. The simulated-mouse switch below follows the same order.
                InputPanelUtils.setPanelShowStatus(isChecked);
                if (isChecked) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_ON");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_OFF");
                }
            }
        });

        customSwitchButtonSimulationMouse = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonSimulationMouse);
        customSwitchButtonSimulationMouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_CALL_SIMULATEDMOUSE");
                }
                InputPanelUtils.setSimulationMouse(isChecked);
                if (isChecked) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_SIMULATEDMOUSE_ON");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("CALL_SIMULATEDMOUSE_OFF");
                }
            }
        });

        viewSettingShow.findViewById(R.id.viewZoomSize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_MAGNIFIER_SIZE");
                }
                // Opens the size list with the current label on top. The picked index is stored in
                // the viewZoomSize case of the popup callback.
                showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.setting_zoomsize), AppConstants.getZoomSizeData(mContext), strSelectZoomSize);
            }
        });
        textViewZoomSizeNow = viewSettingShow.findViewById(R.id.textViewZoomSizeNow);

        viewSettingShow.findViewById(R.id.viewZoomPosition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_MAGNIFIER_POSITION");
                }
                // The position list is indexed by entry, not by the stored value. See the
                // viewZoomPosition case for how entry 2 is stored.
                showPopupWindowsSelectPublicSetting(v, mContext.getString(R.string.setting_zoomposition), AppConstants.getZoomPositionData(mContext), strSelectZoomPosition);
            }
        });
        textViewZoomPositionNow = viewSettingShow.findViewById(R.id.textViewZoomPositionNow);

        customSwitchButtonObjectSnap = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonObjectSnap);
        customSwitchButtonObjectSnap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_OBJECT_SNAP");
                }
                if (isChecked) {
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_OBJECT_SNAP_ON");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_OBJECT_SNAP_OFF");
                }
                // After the snap flag is stored, setSnapModeStatus enables or disables the
                // dependent rows. Turning snap off disables snap mode and tracking without
                // changing the stored tracking value.
                InputPanelUtils.setObjectSnap(isChecked);
                setSnapModeStatus();
            }
        });
        viewSettingShow.findViewById(R.id.viewObjectSnapMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_SNAP_MODE");
                }
                Intent mIntent = new Intent(mContext, AppSettingChildActivity.class);
                // Passes the mode read in onCreate. A missing extra passes false.
                mIntent.putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, boolSettingMode);
                startActivity(mIntent);
            }
        });
        customSwitchButtonObjectSnapTracking = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonObjectSnapTracking);
        customSwitchButtonObjectSnapTracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_SNAP_TRACK");
                }
                if (isChecked) {
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_TRACK_ON");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_TRACK_OFF");
                }
                // Tracking is stored independently of object snap. Only the row's enabled state
                // depends on the snap flag.
                InputPanelUtils.setObjectSnapTracking(isChecked);
            }
        });
        customSwitchButtonPolarAxisTracking = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonPolarAxisTracking);
        customSwitchButtonPolarAxisTracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_POLAR_TRACK");
                }
                if (isChecked) {
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_POLAR_TRACK_ON");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_POLAR_TRACK_OFF");
                }
                InputPanelUtils.setPolarAxisTracking(isChecked);
            }
        });

        viewSettingShow.findViewById(R.id.viewDimensionStyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否有该项权限
                if (checkFunctionPointAvailable("mcv_drawing_dimension_settings")) {
                    // 标注设置
                    JNIMethodCall.setUmengDataAnalysis("CALL_MORE_SETTINGS_DIMENSION_SETTINGS");
                    showDialogDimensionStyle();
                }
            }
        });

        viewSettingShow.findViewById(R.id.viewLineType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeated tap returns before the event is reported or the feature is
                // checked.
                if (GCFastClickUtils.isFastClick()) {
                    return;
                }
                setUmengDataAnalysis("Call_More_Settings_Linetype_Settings");
                // 判断是否有该项权限
                if (checkFunctionPointAvailable("mcv_drawing_settings_linetype")) {
                    // The regen flag is cleared before the line type screen opens. A true value
                    // found in showServerDebugChangedDialog therefore was written after this
                    // point.
                    AppSharedPreferences.getInstance().setBooleanValue("LineTypeScale_Regen", false);
                    Intent mIntent = new Intent(mContext, AppSettingLineTypeActivity.class);
                    startActivity(mIntent);
                }
            }
        });

        viewSettingShow.findViewById(R.id.viewDrawingAccuracy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否有该项权限
                if (checkFunctionPointAvailable("mcv_drawing_precision_setting")) {
                    Intent mIntent = new Intent(mContext, AppSettingChildAccuracyActivity.class);
                    // The accuracy screen receives the drawing-mode flag, just as the snap mode
                    // screen does.
                    mIntent.putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, boolSettingMode);
                    startActivity(mIntent);
                }
            }
        });

        customSwitchButtonAutoRecord = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonAutoRecord);
        customSwitchButtonAutoRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignored until onCreate ends. Without this guard, the setChecked calls in
                // loadSettingData would report events and could run the availability check during
                // loading.
                if (boolLoadDataSuccess) {
                    if (!boolSettingMode) {
                        JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_AUTO_RECORD");
                    }
                    addUpush_Tag("SET_AUTORECORD");
                    setUmengDataAnalysis("SETTINGS_AUTO_RECORD");
                    if (isChecked) {
                        // 判断是否有该项权限
                        if (checkFunctionPointAvailable("mcv_drawing_measure_result")) {
                            ApplicationStone.getInstance().setMeasureAutoRecord(isChecked);
                        } else {
                            customSwitchButtonAutoRecord.setChecked(false);
                        }
                    } else {
                        // Turning off always stores false through the application object.
                        customSwitchButtonAutoRecord.setChecked(false);
                        ApplicationStone.getInstance().setMeasureAutoRecord(false);
                    }
                }
            }
        });

        customSwitchButtonCommonWords = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonCommonWords);
        customSwitchButtonCommonWords.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Only switching off is reported, while the preference is written in both
                    // directions.
                    setUmengDataAnalysis("CMD_Insert_Useful_Words_Settings_Off"); // 设置中关闭常用词功能统计
                }
                AppSharedPreferences.getInstance().setCommonWordsStatus(isChecked);
            }
        });

        customSwitchButtonMeasureIgnoreZ = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonMeasureIgnoreZ);
        customSwitchButtonMeasureIgnoreZ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reported on every toggle before the value is written through InputPanelUtils.
                setUmengDataAnalysis("SETTINGS_IGNORE_Z_VALUE");
                InputPanelUtils.setPanelMeasureIgnoreZ(isChecked);
            }
        });

        textViewMeasureChangePoint = (TextView) viewSettingShow.findViewById(R.id.textViewMeasureChangePoint);
        customSwitchButtonMeasureChangePoint = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonMeasureChangePoint);
        customSwitchButtonMeasureChangePoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the value first, then reads it back through the getter to pick the tips
                // text. The text therefore follows the stored state rather than isChecked. Tips8
                // is shown when the value is on, tips9 when it is off.
                InputPanelUtils.setPanelMeasureChangePoint(isChecked);
                textViewMeasureChangePoint.setText(InputPanelUtils.getPanelMeasureChangePoint() ? getResources().getString(R.string.cad_measure_change_point_tips8) : getResources().getString(R.string.cad_measure_change_point_tips9));
            }
        });
        customSwitchButtonMeasureChangePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener reports the switch state at click time as an on or off label,
                // separate from the change listener that stores the value.
                setUmengDataAnalysis("Settings_Measure_Adjust_Position", customSwitchButtonMeasureChangePoint.isChecked() ? "开" : "关");
            }
        });

        customSwitchButtonQuickCommand = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonQuickCommand);
        customSwitchButtonQuickCommand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only switching off is reported. The preference is written in both directions.
                if (!isChecked) {
                    JNIMethodCall.setUmengDataAnalysis("SETTINGS_QUICK_COMMAND_OFF");
                }
                AppSharedPreferences.getInstance().setQuickCommandStatus(isChecked);
            }
        });

        customSwitchButtonKeepScreenOn = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonKeepScreenOn);
        customSwitchButtonKeepScreenOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!boolSettingMode) {
                    JNIMethodCall.setUmengDataAnalysis("MAIN_SETTINGS_SCREENALWAYSON");
                }
                JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_SCREENALWAYSON");
                // Stores 1 or 0 through the application object. loadSettingData treats any
                // non-zero value as on.
                if (isChecked) {
                    ApplicationStone.getInstance().setKeepScreenOn(1);
                } else {
                    ApplicationStone.getInstance().setKeepScreenOn(0);
                }
            }
        });

        customSwitchButtonStrongLightMode = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonStrongLightMode);
        customSwitchButtonStrongLightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only switching on is reported. setStrongLightMode writes STRONGLIGHTMODE, which,
                // unlike hatch and line width, is not compared on exit.
                if (isChecked) {
                    setUmengDataAnalysis("Settings_Strong_Light_On"); // 强光模式-开启
                }
                setStrongLightMode(isChecked);
            }
        });
        textViewStrongLightModeTips = (TextView) viewSettingShow.findViewById(R.id.textViewStrongLightModeTips);

        customSwitchButtonShowCommandName = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonShowCommandName);
        customSwitchButtonShowCommandName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the preference only, with no event key and no native call.
                AppSharedPreferences.getInstance().setShowCommandName(isChecked);
            }
        });


        // 清除所有提示
        viewSettingShow.findViewById(R.id.textViewClearTipsAgainReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets each listed preference flag to false, clears the two day strings for the
                // mouse and fine-adjust prompts, resets the 3D keys the same way, and clears web
                // storage through AppX5WebView. The toast is shown after all writes are done.
                AppSharedPreferences.getInstance().setOpenFileModeDialog(false);
                AppSharedPreferences.getInstance().setBooleanValue("NotShowMutiTips_New", false); // 图纸标注批注能否全选显示提示
                AppSharedPreferences.getInstance().setBooleanValue("NotShowNoteExistTips", false); // 当前批注存在提示范围内：提示
                AppSharedPreferences.getInstance().setBooleanValue("Local_File_NoteInfo_Upload_Tips", false); // 本地图纸是否上传批注,关闭当前界面
                AppSharedPreferences.getInstance().setBooleanValue("showOpenModeMergeSelect=1", false); // 以源文件打开并合并范围内提示
                AppSharedPreferences.getInstance().setBooleanValue("showOpenModeMergeSelect=2", false); // 以源文件打开并合并VP提示
                AppSharedPreferences.getInstance().setBooleanValue("PDF2CADUploadSuccessTips", false); // PDF2CAD上传成功后的引导页面显示

                AppSharedPreferences.getInstance().setStringValue("AppSimulatedMouseShow_Today", ""); // 副键是否显示
                AppSharedPreferences.getInstance().setBooleanValue("AppSimulatedMouseShow", false);
                AppSharedPreferences.getInstance().setStringValue("MeasureChangePointShow_Today", ""); // 微调是否显示
                AppSharedPreferences.getInstance().setBooleanValue("MeasureChangePointShow", false);

                AppSharedPreferences.getInstance().setBooleanValue("Cloud_UnZip_Tips_Again", false); // 云盘压缩包解压提示
                AppSharedPreferences.getInstance().setBooleanValue("showSkipToOtherAppTips", false); // 跳转第三方app 提示
                AppSharedPreferences.getInstance().setBooleanValue("showCopyClipSuccessTips", false); // 复制剪切命令成功，请自行切换图纸进行粘贴操作等提示

                // 3D相关的提示
                AppSharedPreferences.getInstance().setStringValue("AppSimulatedMouseShow_Today_3D", ""); // 副键是否显示
                AppSharedPreferences.getInstance().setBooleanValue("AppSimulatedMouseShow_3D", false);
                AppSharedPreferences.getInstance().setBooleanValue("showSelectErrorDialog3", false); // 3D切图功能说明-3D版本专用
                AppSharedPreferences.getInstance().setBooleanValue("showSelectErrorDialog4", false); // 部分切图功能说明-3D版本专用
                AppX5WebView.clearWebStorage();
                AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips", false); // 是否显示3D文件说明
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_reset_success));
            }
        });

        // 清理缓存
        viewSettingShow.findViewById(R.id.viewClearCache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUmengDataAnalysis("SETTINGS_CLEAR_CACHE");
                // Cache clearing happens in its own screen, after the event key is reported.
                startActivity(new Intent(mContext, ClearCacheActivity.class));
            }
        });

        // 恢复网络默认设置
        viewSettingShow.findViewById(R.id.viewRestoreNetworkDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUmengDataAnalysis("MAIN_SETTINGS_RESTORESERVICECONFIGURATION");
                // 恢复网络默认设置
                restoreNetworkDefault();
            }
        });

        // 权益诊断
        viewSettingShow.findViewById(R.id.viewEquityDiagnosis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 权益诊断界面
                Intent mIntent = new Intent(mContext, AppEquityDiagnosisActivity.class);
                startActivity(mIntent);
            }
        });

        radioGroupServer = (RadioGroup) viewSettingShow.findViewById(R.id.radioGroupServer);
        radioGroupServer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the four buttons to server indexes 0 to 3 and writes only when the index
                // differs from the stored one. The new server takes effect through the exit check,
                // which compares it with intAppServerDebug_Old. loadSettingData checks the child
                // at the stored index, so the children's order must match these indexes.
                int intIndex = -1;
                switch (checkedId) {
                    case R.id.radioButtonServer0:
                        intIndex = 0;
                        break;
                    case R.id.radioButtonServer1:
                        intIndex = 1;
                        break;
                    case R.id.radioButtonServer2:
                        intIndex = 2;
                        break;
                    case R.id.radioButtonServer3:
                        intIndex = 3;
                        break;
                }
                if (intIndex != AppSharedPreferences.getInstance().getAppServerDebug()) {
                    AppSharedPreferences.getInstance().setAppServerDebug(intIndex);
                }
            }
        });
        // 连续点击5次显示调试选项
        viewSettingShow.findViewById(R.id.viewSpace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, taps one through four only raise the count. The fifth tap shows the
                // debug section and resets the count, and nothing here hides the section again.
                intDebugCount++;
                if (intDebugCount >= 5) {
                    intDebugCount = 0;
                    viewSettingShow.findViewById(R.id.viewDebug).setVisibility(View.VISIBLE);
                }
            }
        });

        // The debug section starts visible whenever the stored server index is not 0.
        if (AppSharedPreferences.getInstance().getAppServerDebug() != 0) {
            viewSettingShow.findViewById(R.id.viewDebug).setVisibility(View.VISIBLE);
        } else {
            viewSettingShow.findViewById(R.id.viewDebug).setVisibility(View.GONE);
        }
        // 处理个性化广告设置
        if (UserMessagingPlatform.getConsentInformation(this).isConsentFormAvailable()) {
            findViewById(R.id.linePersonalAdSetting).setVisibility(View.VISIBLE);
            findViewById(R.id.viewPersonalAdSetting).setVisibility(View.VISIBLE);
            findViewById(R.id.viewPersonalAdSetting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GCFastClickUtils.isNotFastClick()) {
                        UserMessagingPlatform.showPrivacyOptionsForm(
                                AppSettingActivity.this,
                                formError -> {
                                    if (formError != null) {
                                        GCLogUtils.d(formError.getErrorCode() + " " + formError.getMessage());
                                    }
                                });
                    }
                }
            });
        } else {
            findViewById(R.id.linePersonalAdSetting).setVisibility(View.GONE);
            findViewById(R.id.viewPersonalAdSetting).setVisibility(View.GONE);
        }
    }

    /**
     * Description: 加载配置数据
     */
    private void loadSettingData() {
        // 状态装载
        // 打开模式
        int intOpenModePosition = AppSharedPreferences.getInstance().getOpenFileMode();
        // The stored open mode is used directly as an index into the open-mode list, so it must
        // lie within that list's range.
        strSelectOpenMode = AppConstants.getOpenModeData(mContext).get(intOpenModePosition);
        textViewOpenModeNow.setText(strSelectOpenMode);

        // 背景颜色
        int intBackgroundColor = ApplicationStone.getInstance().getBackgroundColor();
        // Checks the radio child at the stored colour index. When the checked button changes, this
        // fires the colour listener, which writes the same colour back and reports the colour
        // keys.
        radioGroupBackgroundColor.check(radioGroupBackgroundColor.getChildAt(intBackgroundColor).getId());

        // 是否启用最佳渲染
        HATCHOPTIMIZEMODE = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("HATCHOPTIMIZEMODE");
        customSwitchButtonHatchOptimize.setChecked(isHatchOptimize());
        // 设置多段线宽显示
        mPlineWidthDisplay = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("MC_PLINEWIDTHDISPLAY");
        customSwitchButtonLineWidth.setChecked(mPlineWidthDisplay == 1);
        // The close tip is shown while the mode is on and the open tip while it is off, the same
        // rule setHatchOptimize uses.
        textViewHatchOptimizeTips.setText(isHatchOptimize() ? getResources().getString(R.string.setting_hatch_optimize_close_tips) : getResources().getString(R.string.setting_hatch_optimize_open_tips));

        // 绘图版本
        int intDrawingVersionPosition = ApplicationStone.getInstance().getVersions();
        // The stored version index selects the label, so it must lie within the version list's
        // range.
        strSelectDrawingVersion = AppConstants.getDrawingVersionData(mContext).get(intDrawingVersionPosition);
        textViewDrawingVersionNow.setText(strSelectDrawingVersion);

        // 系统设置中- 缺失字体提示
        int intFontsShow = ApplicationStone.getInstance().getFontsShow();
        customSwitchButtonFontsLost.setChecked(intFontsShow == 0 ? false : true);

        // 命令面板
        customSwitchButtonCmdPanel.setChecked(InputPanelUtils.getPanelShowStatus());

        customSwitchButtonSimulationMouse.setChecked(InputPanelUtils.getSimulationMouse());

        // 放大镜大小
        int intZoomSizePosition = ApplicationStone.getInstance().getMagnifierSize();
        strSelectZoomSize = AppConstants.getZoomSizeData(mContext).get(intZoomSizePosition);
        textViewZoomSizeNow.setText(strSelectZoomSize);

        // 放大镜位置
        int intZoomPositionPosition = ApplicationStone.getInstance().getMagnifierPosition();
        // Stored positions above 1 are shown as entry 2. The picker stores 4 for that entry, so a
        // stored 4 maps back to 2; stored 0 or 1 are shown as they are.
        if (intZoomPositionPosition > 1) {
            intZoomPositionPosition = 2;
        }
        strSelectZoomPosition = AppConstants.getZoomPositionData(mContext).get(intZoomPositionPosition);
        textViewZoomPositionNow.setText(strSelectZoomPosition);

        customSwitchButtonObjectSnap.setChecked(InputPanelUtils.getObjectSnap());
        customSwitchButtonObjectSnapTracking.setChecked(InputPanelUtils.getObjectSnapTracking());
        customSwitchButtonPolarAxisTracking.setChecked(InputPanelUtils.getPolarAxisTracking());

        // The stored value is applied first. When checkFunctionPointUseable fails, both the stored
        // value and the switch are forced off, and the listener does nothing during these calls
        // because boolLoadDataSuccess is still false.
        customSwitchButtonAutoRecord.setChecked(ApplicationStone.getInstance().getMeasureAutoRecord());
        // 防止自己修改标签情况，没有该权限但是设置为打开的情况
        if (!AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_result")) {
            ApplicationStone.getInstance().setMeasureAutoRecord(false);
            customSwitchButtonAutoRecord.setChecked(false);
        }

        customSwitchButtonCommonWords.setChecked(AppSharedPreferences.getInstance().getCommonWordsStatus());

        customSwitchButtonMeasureIgnoreZ.setChecked(InputPanelUtils.getPanelMeasureIgnoreZ());
        customSwitchButtonMeasureChangePoint.setChecked(InputPanelUtils.getPanelMeasureChangePoint());
        // Same tips rule as the change-point listener: tips8 when on, tips9 when off.
        textViewMeasureChangePoint.setText(InputPanelUtils.getPanelMeasureChangePoint() ? getResources().getString(R.string.cad_measure_change_point_tips8) : getResources().getString(R.string.cad_measure_change_point_tips9));

        customSwitchButtonQuickCommand.setChecked(AppSharedPreferences.getInstance().getQuickCommandStatus());

        int intKeepScreenOn = ApplicationStone.getInstance().getKeepScreenOn();
        customSwitchButtonKeepScreenOn.setChecked(intKeepScreenOn == 0 ? false : true);

        // 强光模式设置
        customSwitchButtonStrongLightMode.setChecked(isStrongLightMode());
        // The close tip is shown while strong light is on and the open tip while it is off.
        textViewStrongLightModeTips.setText(isStrongLightMode() ? getResources().getString(R.string.setting_strong_light_mode_close_tips) : getResources().getString(R.string.setting_strong_light_mode_open_tips));

        customSwitchButtonShowCommandName.setChecked(AppSharedPreferences.getInstance().isShowCommandName());

        // Runs after the snap switch is set, so the dependent rows match the loaded snap state.
        setSnapModeStatus();

        // 服务器切换
        int intAppServerDebug = AppSharedPreferences.getInstance().getAppServerDebug();
        // The listener sees the index already stored and so writes nothing. Each child's position
        // must equal its server index.
        radioGroupServer.check(radioGroupServer.getChildAt(intAppServerDebug).getId());
    }

    /**
     * Description: 是否开启最佳渲染模式
     */
    private void setHatchOptimize(boolean isOpen) {
        // The text view check lets this run before initControl has assigned the tips view. The
        // native write and save happen in every case.
        if (textViewHatchOptimizeTips != null) {
            textViewHatchOptimizeTips.setText(isOpen ? getResources().getString(R.string.setting_hatch_optimize_close_tips) : getResources().getString(R.string.setting_hatch_optimize_open_tips));
        }
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("HATCHOPTIMIZEMODE", isOpen ? 1 : 0);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    /**
     * Description: 是否开启最佳渲染模式
     */
    private boolean isHatchOptimize() {
        // Reads the native variable on each call. Only the value 1 counts as on; any other value
        // counts as off.
        return ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("HATCHOPTIMIZEMODE") == 1;
    }

    /**
     * Description: 是否开启强光模式
     */
    private boolean isStrongLightMode() {
        // Reads the native variable on each call. Only the value 1 counts as on.
        return ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("STRONGLIGHTMODE") == 1;
    }

    /**
     * Description: 是否开启强光模式
     */
    private void setStrongLightMode(boolean isOpen) {
        if (textViewStrongLightModeTips != null) {
            textViewStrongLightModeTips.setText(isOpen ? getResources().getString(R.string.setting_strong_light_mode_close_tips) : getResources().getString(R.string.setting_strong_light_mode_open_tips));
        }
        // Writes 1 or 0 and then saves state, the same as the hatch setting.
        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("STRONGLIGHTMODE", isOpen ? 1 : 0);
        ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
    }

    /**
     * @Description: 设置捕获模式状态显示
     */
    private void setSnapModeStatus() {
        // Enables the snap mode row, the tracking row and the tracking switch only while object
        // snap is on. It is called at the end of loading and after every snap toggle.
        boolean isObjectSnap = InputPanelUtils.getObjectSnap();
        GCViewUtils.setViewEnabled(viewSettingShow.findViewById(R.id.viewObjectSnapMode), isObjectSnap);
        GCViewUtils.setViewEnabled(viewSettingShow.findViewById(R.id.viewObjectSnapModeTracking), isObjectSnap);
        GCViewUtils.setViewEnabled(customSwitchButtonObjectSnapTracking, isObjectSnap);
    }

    /**
     * @Description: 返回数据
     */
    private void backResult() {
        // RESULT_OK is set before the exit checks, which then decide whether the screen finishes,
        // offers regeneration or exits the app.
        setResult(RESULT_OK);
        showServerDebugChangedDialog();
    }

    @Override
    public void onBackPressed() {
        // Does not call the superclass. A back press therefore ends the screen only through the
        // paths in showServerDebugChangedDialog.
        backResult();
    }

    /**
     * 显示功能选择界面
     *
     * @param clickView
     * @param title
     * @param list
     * @param topShowText
     */
    private void showPopupWindowsSelectPublicSetting(View clickView, String title, List<String> list, String topShowText) {
        // A new popup is built on each call, with the given list and the current label on top. The
        // item callback switches on the returned view's id, stores the picked index, and refreshes
        // the matching label from the same list.
        mPopupWindowsSelectPublicSetting = new PopupWindowsSelectPublicSetting(mContext, clickView, title, list, topShowText);
        mPopupWindowsSelectPublicSetting.setPopupItemClick(new PopupWindowsSelectPublicSetting.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View view, int index) {
                switch (view.getId()) {
                    case R.id.viewOpenMode:
                        // Index 0 stores open mode 0, and any other index stores 1.
                        if (index == 0) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_VIEWMODE");
                            AppSharedPreferences.getInstance().setOpenFileMode(0);
                        } else {
                            JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_EDITMODE");
                            AppSharedPreferences.getInstance().setOpenFileMode(1);
                        }
                        strSelectOpenMode = AppConstants.getOpenModeData(mContext).get(index);
                        textViewOpenModeNow.setText(strSelectOpenMode);
                        break;
                    case R.id.viewDrawingVersion:
                        // Stores the picked index as it is. Indexes 0 to 5 each report their own
                        // version key, and other indexes report nothing.
                        ApplicationStone.getInstance().setVersions(index);
                        strSelectDrawingVersion = AppConstants.getDrawingVersionData(mContext).get(index);
                        textViewDrawingVersionNow.setText(strSelectDrawingVersion);
                        switch (index) {
                            case 0:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2000");
                                break;
                            case 1:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2004");
                                break;
                            case 2:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2007");
                                break;
                            case 3:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2010");
                                break;
                            case 4:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2013");
                                break;
                            case 5:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_DWG_VERSION_2018");
                                break;
                        }
                        break;
                    case R.id.viewZoomSize:
                        // Stores the picked index as it is. Indexes 0 to 2 each report their own
                        // size key.
                        ApplicationStone.getInstance().setMagnifierSize(index);
                        strSelectZoomSize = AppConstants.getZoomSizeData(mContext).get(index);
                        textViewZoomSizeNow.setText(strSelectZoomSize);
                        switch (index) {
                            case 0:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_SIZE_SMALL");
                                break;
                            case 1:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_SIZE_MIDDLE");
                                break;
                            case 2:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_SIZE_LARGE");
                                break;
                        }
                        break;
                    case R.id.viewZoomPosition:
                        // Entries 0 and 1 are stored as they are, while entry 2 and above are
                        // stored as 4. For example, picking entry 2 stores 4, which
                        // loadSettingData maps back to entry 2.
                        if (index > 1) {
                            ApplicationStone.getInstance().setMagnifierPosition(4);
                        } else {
                            ApplicationStone.getInstance().setMagnifierPosition(index);
                        }
                        strSelectZoomPosition = AppConstants.getZoomPositionData(mContext).get(index);
                        textViewZoomPositionNow.setText(strSelectZoomPosition);
                        switch (index) {
                            case 0:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_POSITION_LEFT");
                                break;
                            case 1:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_POSITION_RIGHT");
                                break;
                            case 2:
                                JNIMethodCall.setUmengDataAnalysis("SETTINGS_MAGNIFIER_POSITION_FOLLOW");
                                break;
                        }
                        break;
                }
            }
        });
        mPopupWindowsSelectPublicSetting.show();
    }

    /**
     * 显示功能选择界面
     *
     * @param clickView
     * @param title
     * @param list
     * @param imageList
     * @param topShowText
     */
    private void showCustomDialogSelectPublicSetting(View clickView, String title, List<String> list, List<Integer> imageList, String topShowText) {
        // Builds a chooser with an icon beside each label and the current label on top. A pick
        // stores the index in intDim_blk and updates the arrow text and icon; for example, index 1
        // sets the arrows1 string and the setting_dimensions_arrows_1 drawable. The value reaches
        // the native side only when submit is pressed.
        CustomDialogSelectPublicSetting mCustomDialogSelectPublicSetting = new CustomDialogSelectPublicSetting(mContext, clickView, title, list, imageList, topShowText, false, true);
        mCustomDialogSelectPublicSetting.setDialogItemClick(new CustomDialogSelectPublicSetting.DialogItemClickInterface() {
            @Override
            public void onDialogItemClick(View view, int index) {
                switch (view.getId()) {
                    case R.id.textViewDimensionsArrows:
                        intDim_blk = index;
                        switch (intDim_blk) {
                            case 0:
                                strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0);
                                textViewDimensionsArrows.setText(strBlk_Value);
                                textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_0, 0, 0, 0);
                                break;
                            case 1:
                                strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1);
                                textViewDimensionsArrows.setText(strBlk_Value);
                                textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_1, 0, 0, 0);
                                break;
                            case 2:
                                strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2);
                                textViewDimensionsArrows.setText(strBlk_Value);
                                textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_2, 0, 0, 0);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * 标注样式弹窗显示
     */
    private void showDialogDimensionStyle() {
        String cmd = "CMD_DIM_DIMSTYLE";
        // The native dimension style command runs before the dialog is built. The values it
        // reports arrive through onReceiveEvent, and loadDataToDimensionStyle writes them into the
        // dialog views assigned below.
        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(cmd);

        showDimensionStyle = new MikyouCommonDialog(this, R.layout.dialog_dimension_style_white, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int wParam) {

            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int wParam) {

            }
        });

        // The font size and scale rows start hidden. Each is shown only when the native side
        // reports a txt or lfac value.
        viewDimensionsFontSize = showDimensionStyle.getDialogView().findViewById(R.id.viewDimensionsFont);
        lineDimensionsFontSize = showDimensionStyle.getDialogView().findViewById(R.id.lineDimensionsFont);
        viewDimensionsFontSize.setVisibility(View.GONE);
        lineDimensionsFontSize.setVisibility(View.GONE);
        textViewDimensionsArrows = (TextView) showDimensionStyle.getDialogView().findViewById(R.id.textViewDimensionsArrows);
        viewDimensionsScale = showDimensionStyle.getDialogView().findViewById(R.id.viewDimensionsScale);
        lineDimensionsScale = showDimensionStyle.getDialogView().findViewById(R.id.lineDimensionsScale);
        viewDimensionsScale.setVisibility(View.GONE);
        lineDimensionsScale.setVisibility(View.GONE);
        editTextDimensionsScale = (EditText) showDimensionStyle.getDialogView().findViewById(R.id.editTextDimensionsScale);
        editTextDimensionsSuffix = (EditText) showDimensionStyle.getDialogView().findViewById(R.id.editTextDimensionsSuffix);

        textViewDimensionsArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("DIMENSION_SETTINGS_MODIFY_ARROWHEAD"); // 修改箭头样式
                // The three labels and icons are listed in the same order as arrow indexes 0 to 2,
                // so a picked index matches both the stored blk value and its drawable.
                List<String> strings = new ArrayList<>();
                strings.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0));
                strings.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1));
                strings.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2));

                List<Integer> iconIds = new ArrayList<>();
                iconIds.add(R.drawable.setting_dimensions_arrows_0);
                iconIds.add(R.drawable.setting_dimensions_arrows_1);
                iconIds.add(R.drawable.setting_dimensions_arrows_2);
                showCustomDialogSelectPublicSetting(v, mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows), strings, iconIds, strBlk_Value);
            }
        });

        textViewDimensionsFontSize = (TextView) showDimensionStyle.getDialogView().findViewById(R.id.textViewDimensionsFontSize);
        seekBarDimensionsFont = (SeekBar) showDimensionStyle.getDialogView().findViewById(R.id.seekBarDimensionsFont);
        seekBarDimensionsFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 进度 0~100 对应字号 50%~150%
                if (fromUser) {
                    // For example, with dbDim_txt at 2.5 and progress at 70, the label reads 120%
                    // and dbDim_txtSizeCurrent becomes 2.5 × 120 / 100 = 3.0. User and
                    // programmatic changes are handled the same way.
                    textViewDimensionsFontSize.setText(String.format("%d%%", progress + 50));
                    dbDim_txtSizeCurrent = dbDim_txt * (progress + 50) / 100.0;
                } else {
                    textViewDimensionsFontSize.setText(String.format("%d%%", progress + 50));
                    dbDim_txtSizeCurrent = dbDim_txt * (progress + 50) / 100.0;
                }
            }
        });
        // Progress 50 corresponds to 100%. The label is also written directly, because SeekBar
        // calls onProgressChanged only when the progress actually changes.
        seekBarDimensionsFont.setProgress(50);
        textViewDimensionsFontSize.setText(String.format("%d%%", 100));

        showDimensionStyle.getDialogView().findViewById(R.id.textViewDimensionsFontFit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then asks the native side to match text height. The edited
                // fields are not submitted on this path.
                showDimensionStyle.dismissDialog();
                ApplicationStone.getInstance().getJNIMethodCall().DimEditCmdTextHeightMatch();
            }
        });

        showDimensionStyle.getDialogView().findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and cancel both dismiss and send keyword 0, leaving the dimension values
                // unsent.
                showDimensionStyle.dismissDialog();
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(0);
            }
        });
        showDimensionStyle.getDialogView().findViewById(R.id.buttonDimensionsCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDimensionStyle.dismissDialog();
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(0);
            }
        });
        showDimensionStyle.getDialogView().findViewById(R.id.buttonDimensionsSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fields in the order txt, blk, post, lfac, then keyword 1. txt is sent
                // unconditionally with whatever dbDim_txtSizeCurrent holds.
                showDimensionStyle.dismissDialog();

                ApplicationStone.getInstance().getJNIMethodCall().SetDimVarDouble("txt", dbDim_txtSizeCurrent);

                // The -1 state is never sent, so a style the native side did not report stays
                // unchanged unless the user picks one.
                if (intDim_blk >= 0) {
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimVarInt("blk", intDim_blk);
                }

                // The suffix is trimmed before sending, and an empty field is sent as an empty
                // value.
                strDim_post = editTextDimensionsSuffix.getText().toString().trim();
                ApplicationStone.getInstance().getJNIMethodCall().SetDimVarStr("post", strDim_post);

                // The scale is sent only when the native side reported it.
                if (viewDimensionsScale.getVisibility() == View.VISIBLE) {
                    // On a parse failure the message is logged and the previous dbDim_lfac is sent
                    // instead. For example, text "abc" after a reported 1.0 sends 1.0.
                    try {
                        dbDim_lfac = Double.parseDouble(editTextDimensionsScale.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        GCLogUtils.d(e.getMessage());
                    }
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimVarDouble("lfac", dbDim_lfac);
                }

                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(1);
            }
        });
        showDimensionStyle.showDialogForWidth(0.8F);
    }

    /**
     * @param jniNotifyParamsModel
     * @Description: 将标注样式数据加载到弹窗
     */
    private void loadDataToDimensionStyle(JNINotifyParamsModel jniNotifyParamsModel) {
        // Null models are ignored, and so are models whose flags differ from kPanelDimStyle. Each
        // accepted model updates one dialog field chosen by its variable name, and names other
        // than txt, blk, lfac and post change nothing.
        if (jniNotifyParamsModel != null) {
            if (jniNotifyParamsModel.getFlags() != OCS_CMD_PANEL_DIM.kPanelDimStyle.toInt()) {
                return;
            }
            if (jniNotifyParamsModel.getVarName().equals("txt")) {
                // 字号
                viewDimensionsFontSize.setVisibility(View.VISIBLE);
                lineDimensionsFontSize.setVisibility(View.VISIBLE);
                // The base height and the value to submit both start at the reported height, which
                // matches the seek bar's 100% position.
                dbDim_txt = jniNotifyParamsModel.getValueDouble();
                dbDim_txtSizeCurrent = dbDim_txt;
            } else if (jniNotifyParamsModel.getVarName().equals("blk")) {
                // 箭头样式
                intDim_blk = jniNotifyParamsModel.getValueInt();
                // A value of -1 shows the arrowsN label with no icon, and 0 to 2 show their own
                // label and icon. Any other value updates only intDim_blk, and submit will still
                // send it since it is not negative.
                switch (intDim_blk) {
                    case -1:
                        strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrowsN);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case 0:
                        strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_0, 0, 0, 0);
                        break;
                    case 1:
                        strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_1, 0, 0, 0);
                        break;
                    case 2:
                        strBlk_Value = mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2);
                        textViewDimensionsArrows.setText(strBlk_Value);
                        textViewDimensionsArrows.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_dimensions_arrows_2, 0, 0, 0);
                        break;
                }
            } else if (jniNotifyParamsModel.getVarName().equals("lfac")) {
                // 比例
                viewDimensionsScale.setVisibility(View.VISIBLE);
                lineDimensionsScale.setVisibility(View.VISIBLE);
                // The scale is kept as a number for submit and also shown as text. Submit
                // re-parses the text, so user edits take precedence.
                dbDim_lfac = jniNotifyParamsModel.getValueDouble();
                editTextDimensionsScale.setText(String.valueOf(dbDim_lfac));
            } else if (jniNotifyParamsModel.getVarName().equals("post")) {
                // 后缀
                strDim_post = jniNotifyParamsModel.getValueString();
                editTextDimensionsSuffix.setText(strDim_post);
            }
        }
    }

    /**
     * 恢复网络默认配置
     */
    public void restoreNetworkDefault() {
        // Asks for confirmation first. Only the positive button calls clearAppCacheDataAll, and
        // the negative button does nothing.
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.settings_restore_network_default), mContext.getResources().getString(R.string.settings_restore_network_default_tips),
                mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel),
                false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int wParam) {
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int wParam) {
                clearAppCacheDataAll();
            }
        }).showDialog();
    }

    /**
     * 退出设置：服务器环境变更时退出App，设置变更时提示重新生成图纸
     */
    public void showServerDebugChangedDialog() {
        // The server check comes first. A changed index clears cached data and shows a warning
        // whose only button exits the app and the process. Otherwise, in drawing mode only, a set
        // line type flag, a changed HATCHOPTIMIZEMODE or a changed MC_PLINEWIDTHDISPLAY leads to
        // the regenerate prompt. In every other case the close event is posted and the activity
        // finishes.
        if (intAppServerDebug_Old != AppSharedPreferences.getInstance().getAppServerDebug()) {
            // Cached data is cleared before the warning appears, so it is gone even if the
            // dialog's button is never pressed.
            clearAppCacheDataAll();
            new MikyouCommonDialog(mContext, "警告", "切换环境属于内部测试功能，为了防止出现各种不可预见的异常，App将自动退出，需要测试人员重新手动进入软件！",
                    mContext.getString(R.string.know), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int wParam) {
                }

                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int wParam) {
                    AppManager.getInstance().AppExit();
                    // AppExit is followed by System.exit(0), which ends the process itself.
                    System.exit(0);
                }
            }).showDialog();
        } else {
            // 线型比例、填充渲染或多段线宽显示有变更时，提示重新生成图纸
            if (AppSharedPreferences.getInstance().getBooleanValue("LineTypeScale_Regen", false) && boolSettingMode) {
                // The flag is reset before prompting, so the same change does not prompt again on
                // a later exit.
                AppSharedPreferences.getInstance().setBooleanValue("LineTypeScale_Regen", false);
                showSettingChangedToRegenDialog();
            } else if (HATCHOPTIMIZEMODE != ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("HATCHOPTIMIZEMODE") && boolSettingMode) {
                showSettingChangedToRegenDialog();
            } else if (mPlineWidthDisplay != ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("MC_PLINEWIDTHDISPLAY") && boolSettingMode) {
                showSettingChangedToRegenDialog();
            } else {
                // The close event carries the activity name and ParmInt1 0, and leaves the regen
                // flag unset.
                JNINotifyParamsModel jniNotifyParamsModel = new JNINotifyParamsModel();
                jniNotifyParamsModel.setParmString1("AppSettingActivity");
                jniNotifyParamsModel.setParmInt1(0);
                GCEventBusUtils.sendEvent(new EventBusData<>(1192208, jniNotifyParamsModel));
                AppManager.getInstance().finishActivity(AppSettingActivity.this);
            }
        }
    }

    /**
     * 填充状态变更后提示是否重新生成图纸
     */
    private void showHatchChangedDialog(boolean isOpen) {
        // Same layout as showSettingChangedToRegenDialog, but the message is chosen by isOpen. The
        // regenerate button posts ParmInt1 -1 with regen true, cancel posts 0 with regen false,
        // and both finish the activity.
        new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt),
                isOpen ? mContext.getString(R.string.cad_hatch_status_open) : mContext.getString(R.string.cad_hatch_status_close),
                mContext.getString(R.string.cad_cmd_menus_regeneration),
                mContext.getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int wParam) {
                JNINotifyParamsModel jniNotifyParamsModel = new JNINotifyParamsModel();
                jniNotifyParamsModel.setParmString1("AppSettingActivity");
                jniNotifyParamsModel.setParmInt1(0);
                jniNotifyParamsModel.setRegen(false);
                GCEventBusUtils.sendEvent(new EventBusData<>(1192208, jniNotifyParamsModel));
                AppManager.getInstance().finishActivity(AppSettingActivity.this);
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int wParam) {
                JNINotifyParamsModel jniNotifyParamsModel = new JNINotifyParamsModel();
                jniNotifyParamsModel.setParmString1("AppSettingActivity");
                jniNotifyParamsModel.setParmInt1(-1);
                jniNotifyParamsModel.setRegen(true);
                GCEventBusUtils.sendEvent(new EventBusData<>(1192208, jniNotifyParamsModel));
                AppManager.getInstance().finishActivity(AppSettingActivity.this);
            }
        }).showDialog();
    }

    /**
     * 显示是否重新生成图纸
     */
    private void showSettingChangedToRegenDialog() {
        // The dialog cannot be skipped, since either button posts the close event and finishes.
        // Regenerate sends ParmInt1 -1 with regen true, and close sends 0 with regen false.
        new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.setting_change_regen_tips), mContext.getString(R.string.setting_change_regen_now),
                mContext.getString(R.string.guide_view_tips_close), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int wParam) {
                JNINotifyParamsModel jniNotifyParamsModel = new JNINotifyParamsModel();
                jniNotifyParamsModel.setParmString1("AppSettingActivity");
                jniNotifyParamsModel.setParmInt1(0);
                jniNotifyParamsModel.setRegen(false);
                GCEventBusUtils.sendEvent(new EventBusData<>(1192208, jniNotifyParamsModel));
                AppManager.getInstance().finishActivity(AppSettingActivity.this);
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int wParam) {
                JNINotifyParamsModel jniNotifyParamsModel = new JNINotifyParamsModel();
                jniNotifyParamsModel.setParmString1("AppSettingActivity");
                jniNotifyParamsModel.setParmInt1(-1);
                jniNotifyParamsModel.setRegen(true);
                GCEventBusUtils.sendEvent(new EventBusData<>(1192208, jniNotifyParamsModel));
                AppManager.getInstance().finishActivity(AppSettingActivity.this);
            }
        }).showDialog();
    }
}
