/*
 * Shows and edits drawing precision settings. At the top is a choice between the drawing's own
 * precision and a custom one. Below it are rows for length type and precision, angle type and
 * precision, angle base, insertion units and clockwise angles, plus sample coordinates and angles
 * formatted with the current settings. Each value is read from and written straight back to a
 * named drawing system variable through InputPanelUtils, so the screen keeps only labels and
 * option lists. Most rows open a shared PopupWindowsSelectPublicSetting whose item callback
 * dispatches on the row id. The angle base row instead opens an in-layout list panel with an
 * editable fifth row, and only its OK button commits the choice.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsSelectPublicSetting;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

/**
 * Little state lives here. The angle base panel's selection and pending text sit in fields, while
 * every setting itself stays in the drawing system variables and is re-read each time a row is
 * tapped or initControl reruns.
 */
public class AppSettingChildAccuracyActivity extends BaseActivity {

    /**
     * Boolean extra. When it is present and true, onCreate requests
     * SCREEN_ORIENTATION_UNSPECIFIED. When it is absent or false, the requested orientation is
     * left untouched.
     */
    public static final String EXTRA_SCREEN_MODE = "extra_screen_mode"; // 竖屏还是横屏

    /**
     * Values that setAccuracy writes to GLOBALVAR. Any stored value other than ACCURACY_MODE_DWG
     * is shown as the custom mode.
     */
    private static final int ACCURACY_MODE_DWG = 0; // dwg模式精度
    private static final int ACCURACY_MODE_CUSTOM = 1; // 自定义精度

    private Context mContext;
    private AppCompatTextView textViewUseDwgAccuracy, textViewUseCustomAccuracy;

    private View viewSettingShow = null;
    private TextView textViewLengthType, textViewLengthAccuracy, textViewAngleType, textViewAngleAccuracy, textViewAngleStandard, textViewInsertUnits, textViewDemoDirection, textViewDemoAngle, textViewDemoX, textViewDemoY;
    private List<String> listDataLengthType, listDataLengthAccuracy, listDataAngleType, listDataAngleAccuracy, listDataAngleStandard, listDataInsertUnits;
    private SwitchButton customSwitchButtonAngleClockwise;

    private View viewShowAngleSelectView;
    private ListView listViewClassList;
    private QuickAdapter<String> mQuickAdapter;
    private List<String> listDataShow;

    private TextView textViewTitleShow;
    /**
     * Only stored by showAngleSetting. The panel's highlighted row is driven by selectedIndex, not
     * by this text.
     */
    private String strSelected = ""; // 当前选择的数据
    /**
     * Row chosen in the angle base panel: 0 to 3 are the fixed 0, 90, 180 and 270 degree rows, and
     * 4 is the editable row. initControl declares a local with the same name, so assignments there
     * never touch this field.
     */
    private int selectedIndex = 0;   // 默认选中第一个

    /**
     * EditText of row 4. The adapter captures it only while that row is bound as checked, and the
     * OK handler reads it only when selectedIndex is 4.
     */
    private EditText editTextValue2;

    /**
     * angOtherInputValue keeps the row 4 text between rebinds, and angSelectValue is the degree
     * string that OK parses. An empty string marks a missing entry in both.
     */
    private String angOtherInputValue = ""; // 其他输入框的值
    private String angSelectValue = "";   // 实际设置的值

    /**
     * Replaced by a new instance each time a row opens the popup.
     */
    private PopupWindowsSelectPublicSetting mPopupWindowsSelectPublicSetting;

    /**
     * Acts only when the angle base panel is open. It rebinds the rows and reapplies the checked
     * row, so the check mark and the editable row 4 carry over to the new layout pass. The catch
     * also covers a call made before initFloatView has assigned the panel.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (viewShowAngleSelectView.getVisibility() == View.VISIBLE) {
                showAngleSettingScreenChange();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each check guards the next: a missing intent, extras bundle or key skips the change, and
        // only a true value lifts the orientation lock.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_SCREEN_MODE) && getIntent().getExtras().getBoolean(EXTRA_SCREEN_MODE)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Must come before initControl and initFloatView, which both look up views in this layout.
        setContentLayout(R.layout.activity_app_setting_child_accuracy);

        mContext = AppSettingChildAccuracyActivity.this;

        // The angle base row's click handler calls showAngleSetting, which needs the panel views
        // that initFloatView assigns. Clicks can only arrive after both calls have returned, so
        // this order works.
        initControl();
        initFloatView();

        setUmengDataAnalysis("SETTINGS_PRECISION");// 精度
    }

    @Override
    public void onBackPressed() {
        backResult();
    }

    /**
     * Shared by the back press and the header's left button. The result is RESULT_OK whether or
     * not anything changed, and the activity is closed through AppManager.
     */
    private void backResult() {
        setResult(Activity.RESULT_OK);
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Fills the four sample labels from fixed inputs so they show the effect of the current
     * settings. Coordinates 1.5 and 5.0039 go through the native McdbDoubleToString. Angles of 3
     * degrees (direction label) and 45 degrees (angle label) are converted to radians, then turned
     * back into text by showRadianToAngleString. Both formatters receive -1, -1 as their extra
     * arguments.
     */
    private void getDemoDataShow() {
        double angBase = InputPanelUtils.toRadians(3);
        double angDir = InputPanelUtils.toRadians(45);
        textViewDemoX.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(1.5, -1, -1));
        textViewDemoY.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(5.0039, -1, -1));
        textViewDemoDirection.setText(InputPanelUtils.showRadianToAngleString(angBase, -1, -1));
        textViewDemoAngle.setText(InputPanelUtils.showRadianToAngleString(angDir, -1, -1));
    }

    /**
     * Builds the whole settings list from the current system variables. For each row it registers
     * a click handler that re-reads the variable when tapped, then finds the label and sets its
     * text from an option list indexed by the stored value. It reruns after a mode tap,
     * reassigning every listener and refreshing every label. An exception, such as an index
     * outside an option list, is caught and printed, and rows after the failing one keep no
     * handler or text.
     */
    private void initControl() {
        try {
            showBaseHeader();
            this.getHeaderTextViewTitle().setText(mContext.getString(R.string.cad_cmd_setting_accuracy));
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backResult();
                }
            });

            textViewUseDwgAccuracy = findViewById(R.id.textViewUseDwgAccuracy);
            textViewUseCustomAccuracy = findViewById(R.id.textViewUseCustomAccuracy);

            // GLOBALVAR decides which of the two mode options is highlighted. setAccuracy also
            // writes the value just read back to GLOBALVAR.
            int useValueData = InputPanelUtils.getDrawingSystemValue("GLOBALVAR");
            setAccuracy(useValueData);
            textViewUseDwgAccuracy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mode is stored first, then initControl reruns. That re-reads GLOBALVAR
                    // and every other variable, so each label shows what is stored after the
                    // switch.
                    setAccuracy(ACCURACY_MODE_DWG);
                    initControl();
                }
            });
            textViewUseCustomAccuracy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAccuracy(ACCURACY_MODE_CUSTOM);
                    initControl();
                }
            });

            viewSettingShow = findViewById(R.id.viewSettingShow);

            viewSettingShow.findViewById(R.id.viewLengthType).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE");// 长度类型
                    // LUNITS is one higher than its option list index: a stored 2 selects index 1.
                    // The entry's text is passed so the popup can mark the current choice.
                    int selectedIndex = InputPanelUtils.getDrawingSystemValue("LUNITS");
                    String strSelected = listDataLengthType.get(selectedIndex - 1);
                    showPopupWindowsSelectPublicSetting(view, mContext.getString(R.string.cad_cmd_setting_accuracy_length_type), listDataLengthType, strSelected);
                }
            });
            textViewLengthType = viewSettingShow.findViewById(R.id.textViewLengthType);
            listDataLengthType = AppConstants.getAccuracyLengthType(mContext);
            // This local shadows the selectedIndex field for the rest of initControl; the field
            // belongs only to the angle base panel.
            int selectedIndex = InputPanelUtils.getDrawingSystemValue("LUNITS");
            textViewLengthType.setText(listDataLengthType.get(selectedIndex - 1));

            viewSettingShow.findViewById(R.id.viewLengthAccuracy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION");// 长度类型精度
                    // The precision list depends on the length type, so it is rebuilt from LUNITS
                    // on each tap rather than reused. LUPREC indexes it directly from 0.
                    listDataLengthAccuracy = AppConstants.getAccuracyLengthAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("LUNITS"));
                    int selectedIndex = InputPanelUtils.getDrawingSystemValue("LUPREC");
                    String strSelected = listDataLengthAccuracy.get(selectedIndex);
                    showPopupWindowsSelectPublicSetting(view, mContext.getString(R.string.cad_cmd_setting_accuracy_length_accuracy), listDataLengthAccuracy, strSelected);
                }
            });
            textViewLengthAccuracy = viewSettingShow.findViewById(R.id.textViewLengthAccuracy);
            listDataLengthAccuracy = AppConstants.getAccuracyLengthAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("LUNITS"));
            selectedIndex = InputPanelUtils.getDrawingSystemValue("LUPREC");
            textViewLengthAccuracy.setText(listDataLengthAccuracy.get(selectedIndex));

            viewSettingShow.findViewById(R.id.viewAngleType).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE");// 角度类型
                    int selectedIndex = InputPanelUtils.getDrawingSystemValue("AUNITS");
                    String strSelected = listDataAngleType.get(selectedIndex);
                    showPopupWindowsSelectPublicSetting(view, mContext.getString(R.string.cad_cmd_setting_accuracy_angle_type), listDataAngleType, strSelected);
                }
            });
            textViewAngleType = viewSettingShow.findViewById(R.id.textViewAngleType);
            listDataAngleType = AppConstants.getAccuracyAngleType(mContext);
            selectedIndex = InputPanelUtils.getDrawingSystemValue("AUNITS");
            textViewAngleType.setText(listDataAngleType.get(selectedIndex));

            viewSettingShow.findViewById(R.id.viewAngleAccuracy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION");// 角度类型精度

                    listDataAngleAccuracy = AppConstants.getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS"));
                    int selectedIndex = InputPanelUtils.getDrawingSystemValue("AUPREC");
                    // A 7-entry precision list is indexed from AUPREC values up to 8, so the
                    // stored value is folded first. 0 stays 0, 1 and 2 become 1, 3 and 4 become 2,
                    // and 5 to 8 become 3 to 6; for example, AUPREC 6 shows entry 4. Any other
                    // list size uses AUPREC as it is.
                    if (listDataAngleAccuracy.size() == 7) {
                        int useIndex = selectedIndex;
                        switch (selectedIndex) {
                            case 1:
                            case 2:
                                useIndex = 1;
                                break;
                            case 3:
                            case 4:
                                useIndex = 2;
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                useIndex = selectedIndex - 2;
                                break;
                        }

                        selectedIndex = useIndex;
                    }

                    String strSelected = listDataAngleAccuracy.get(selectedIndex);
                    showPopupWindowsSelectPublicSetting(view, mContext.getString(R.string.cad_cmd_setting_accuracy_angle_accuracy), listDataAngleAccuracy, strSelected);
                }
            });
            textViewAngleAccuracy = viewSettingShow.findViewById(R.id.textViewAngleAccuracy);
            listDataAngleAccuracy = AppConstants.getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS"));
            selectedIndex = InputPanelUtils.getDrawingSystemValue("AUPREC");
            // Same folding as in the click handler above and in the angle type branch of the popup
            // callback. All three copies map AUPREC to the same positions, and the popup's reverse
            // mapping relies on that.
            if (listDataAngleAccuracy.size() == 7) {
                int useIndex = selectedIndex;
                switch (selectedIndex) {
                    case 1:
                    case 2:
                        useIndex = 1;
                        break;
                    case 3:
                    case 4:
                        useIndex = 2;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        useIndex = selectedIndex - 2;
                        break;
                }

                selectedIndex = useIndex;
            }
            textViewAngleAccuracy.setText(listDataAngleAccuracy.get(selectedIndex));

            viewSettingShow.findViewById(R.id.viewAngleStandard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE");// 起点角度

                    // ANGBASE is held in radians. After conversion, only exactly 0, 90, 180 or 270
                    // degrees selects a compass row. Anything else, for example 45 or 89.9999,
                    // selects row 4.
                    double tempValue = InputPanelUtils.toDegrees(InputPanelUtils.getDrawingSystemValueDouble("ANGBASE"));
                    int selectedIndex;
                    if (tempValue == 0) {
                        selectedIndex = 0;
                    } else if (tempValue == 90) {
                        selectedIndex = 1;
                    } else if (tempValue == 180) {
                        selectedIndex = 2;
                    } else if (tempValue == 270) {
                        selectedIndex = 3;
                    } else {
                        selectedIndex = 4;
                    }

                    // Unlike the other rows, this one opens the in-layout angle panel instead of
                    // the shared popup.
                    String strSelected = listDataAngleStandard.get(selectedIndex);
                    showAngleSetting(listDataAngleStandard, strSelected);
                }
            });
            textViewAngleStandard = viewSettingShow.findViewById(R.id.textViewAngleStandard);
            listDataAngleStandard = AppConstants.getAccuracyAngleStandard(mContext);

            double tempValue = InputPanelUtils.toDegrees(InputPanelUtils.getDrawingSystemValueDouble("ANGBASE"));
            if (tempValue == 0) {
                selectedIndex = 0;
            } else if (tempValue == 90) {
                selectedIndex = 1;
            } else if (tempValue == 180) {
                selectedIndex = 2;
            } else if (tempValue == 270) {
                selectedIndex = 3;
            } else {
                selectedIndex = 4;
            }

            // The label joins the row text with the degrees rounded by %.0f, so 90.4 prints as
            // (90). Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            textViewAngleStandard.setText(String.format(Locale.ENGLISH, "%s(%.0f)", listDataAngleStandard.get(selectedIndex), tempValue));

            viewSettingShow.findViewById(R.id.viewInsertUnits).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // INSUNITS indexes its list from 0. Unlike the other rows, this tap logs no
                    // analytics event.
                    int selectedIndex = InputPanelUtils.getDrawingSystemValue("INSUNITS");
                    String strSelected = listDataInsertUnits.get(selectedIndex);
                    showPopupWindowsSelectPublicSetting(view, mContext.getString(R.string.cad_cmd_setting_accuracy_insert_units), listDataInsertUnits, strSelected);
                }
            });
            textViewInsertUnits = viewSettingShow.findViewById(R.id.textViewInsertUnits);
            listDataInsertUnits = AppConstants.getAccuracyInsertUnits(mContext);
            selectedIndex = InputPanelUtils.getDrawingSystemValue("INSUNITS");
            textViewInsertUnits.setText(listDataInsertUnits.get(selectedIndex));

            customSwitchButtonAngleClockwise = viewSettingShow.findViewById(R.id.customSwitchButtonAngleClockwise);
            // Each toggle writes ANGDIR at once, as 1 for checked and 0 for unchecked, with no
            // confirmation step.
            customSwitchButtonAngleClockwise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_CLICKWISE");// 角度顺时针
                    InputPanelUtils.setDrawingSystemValue("ANGDIR", isChecked ? 1 : 0);
                }
            });
            // The listener is attached before this call. If the stored value differs from the
            // switch's starting state, the listener fires, logs its event and writes the value
            // just read back to ANGDIR.
            customSwitchButtonAngleClockwise.setChecked(InputPanelUtils.getDrawingSystemValue("ANGDIR") != 0);

            textViewDemoX = viewSettingShow.findViewById(R.id.textViewDemoX);
            textViewDemoY = viewSettingShow.findViewById(R.id.textViewDemoY);
            textViewDemoDirection = viewSettingShow.findViewById(R.id.textViewDemoDirection);
            textViewDemoAngle = viewSettingShow.findViewById(R.id.textViewDemoAngle);
            // The four demo labels must be found before this call, which writes to all of them.
            getDemoDataShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the chosen mode in blue with the check drawable, resets the other option to black
     * with no drawable, then stores the argument in GLOBALVAR. Only ACCURACY_MODE_DWG takes the
     * first branch; any other number, for example 2, highlights custom and is stored as given.
     */
    private void setAccuracy(int useAccuracyDwg) {
        if (useAccuracyDwg == ACCURACY_MODE_DWG) {
            textViewUseDwgAccuracy.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
            textViewUseDwgAccuracy.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_filter_sort_select_yes, 0);

            textViewUseCustomAccuracy.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_black));
            textViewUseCustomAccuracy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            textViewUseCustomAccuracy.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
            textViewUseCustomAccuracy.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_filter_sort_select_yes, 0);

            textViewUseDwgAccuracy.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_black));
            textViewUseDwgAccuracy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        InputPanelUtils.setDrawingSystemValue("GLOBALVAR", useAccuracyDwg);
    }

    /**
     * 初始化悬浮窗
     */
    private void initFloatView() {
        // The panel starts hidden. showAngleSetting fills and shows it, and Cancel or a successful
        // OK hides it again.
        viewShowAngleSelectView = findViewById(R.id.viewShowAngleSelectView);
        viewShowAngleSelectView.setVisibility(View.GONE);
        listViewClassList = viewShowAngleSelectView.findViewById(R.id.listViewDataShow);
        // A tap records the row in the selectedIndex field and redraws the list, so the adapter
        // moves the check mark and makes only row 4's field editable. Rows 0 to 3 set
        // angSelectValue to their fixed degrees. Row 4 hides the keyboard and reuses the last text
        // kept for it, which OK rereads from the field anyway.
        listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedIndex = position;
                mQuickAdapter.notifyDataSetChanged();

                switch (selectedIndex) {
                    case 0:
                        // 东
                        setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_EAST");// 东
                        angSelectValue = "0";
                        break;
                    case 1:
                        // 北
                        setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_NORTH");// 北
                        angSelectValue = "90";
                        break;
                    case 2:
                        // 西
                        setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_WEST");// 西
                        angSelectValue = "180";
                        break;
                    case 3:
                        // 南
                        setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_SOUTH");// 南
                        angSelectValue = "270";
                        break;
                    case 4:
                        // 其他，编辑状态
                        setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_OTHER");// 其他
                        GCInputKeyBoardUtils.hide(listViewClassList);

                        angSelectValue = angOtherInputValue;

                        break;
                    default:
                        angSelectValue = "0";
                        break;
                }

                // Scrolls the tapped row to the top of the list.
                listViewClassList.setSelectionFromTop(position, 0);
            }
        });

        // Only hides the panel, and ANGBASE keeps its value. The next showAngleSetting call resets
        // the pending selection and text.
        viewShowAngleSelectView.findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewShowAngleSelectView.setVisibility(View.GONE);
            }
        });
        // Commits the pending choice. For row 4, the field's current text wins over any value
        // captured earlier. An empty entry shows a tip and keeps the panel open. A parsed value is
        // normalized, stored in ANGBASE and echoed into the row label.
        viewShowAngleSelectView.findViewById(R.id.buttonDialogOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_BASEANGLE_OK");// 点击确定

                    if ((selectedIndex == 4) && (editTextValue2 != null)) {
                        angOtherInputValue = editTextValue2.getText().toString();
                        angSelectValue = angOtherInputValue;
                    }
                    // Rows 0 to 3 carry a fixed value that is never empty, so this check matters
                    // only for row 4.
                    if ((selectedIndex == 4) && TextUtils.isEmpty(angSelectValue)) {
                        GCToastUtils.showToastPublic(getString(R.string.cad_cmd_setting_accuracy_angle_tip));
                        return;
                    }
                    // ANGBASE is stored in radians. The remainder folds a result of 360 to 0 and
                    // 450 to 90; a negative result keeps its sign. A non-numeric value throws
                    // NumberFormatException, which is caught while the panel is still shown,
                    // leaving ANGBASE unchanged.
                    double tempValue = InputPanelUtils.OdaNormalDegree(Double.parseDouble(angSelectValue)) % 360;
                    viewShowAngleSelectView.setVisibility(View.GONE);
                    InputPanelUtils.setDrawingSystemValueDouble("ANGBASE", InputPanelUtils.toRadians(tempValue));

                    // Uses the row name at selectedIndex and the normalized degrees, rounded by
                    // %.0f just as initControl does, so the label reads the same as after a fresh
                    // initControl.
                    textViewAngleStandard.setText(String.format(Locale.ENGLISH, "%s(%.0f)", AppConstants.getAccuracyAngleStandard(mContext).get(selectedIndex), tempValue));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(getString(R.string.cad_cmd_setting_accuracy_angle_tip));
                }
            }
        });
    }

    /**
     * 显示角度起点
     */
    private void showAngleSetting(List<String> listDataShow, String strSelected) {
        // Clearing this makes the row 4 binding reload its text from the current ANGBASE, rather
        // than showing text left from an earlier opening.
        angOtherInputValue = "";

        this.listDataShow = listDataShow;
        this.strSelected = strSelected;
        int selectPosition = selectedIndex;
        // Finds the caller's current choice by a case-insensitive text match. If no entry matches,
        // the previous selectedIndex is kept.
        for (int i = 0, length = this.listDataShow.size(); i < length; i++) {
            if (this.listDataShow.get(i).equalsIgnoreCase(strSelected)) {
                selectPosition = i;
                break;
            }
        }
        selectedIndex = selectPosition;
        // Preloads the value that OK would commit. Rows 0 to 3 give 90 times the index, so index 2
        // gives "180". Row 4 starts empty, and OK fills it from the field.
        angSelectValue = (selectedIndex < 4) ? String.valueOf(90 * selectedIndex) : "";

        // Each bind writes the row text, the degree field and a position tag, then disables the
        // field. The checked row 4 re-enables it and is captured in editTextValue2. Rows are
        // rebound on every notifyDataSetChanged, so the editable field follows the checked row.
        mQuickAdapter = new QuickAdapter<String>(mContext, R.layout.popup_cad_angle_setting_view_item, this.listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewValue, item);

                helper.setVisible(R.id.imageViewSelect, true);

                int position = helper.getPosition();
                if (position == 4) {
                    // On the first bind after opening, row 4's text is derived from ANGBASE in
                    // degrees and kept. Later rebinds show that text or whatever the focus
                    // listener stored.
                    if (TextUtils.isEmpty(angOtherInputValue)) {
                        double tempValue = InputPanelUtils.toDegrees(InputPanelUtils.getDrawingSystemValueDouble("ANGBASE"));
                        angOtherInputValue = InputPanelUtils.formatDouble2StringDrawing(tempValue);
                        helper.setText(R.id.editTextValue2, InputPanelUtils.formatDouble2StringDrawing(tempValue));
                    } else {
                        helper.setText(R.id.editTextValue2, angOtherInputValue);
                    }

                    helper.getView(R.id.editTextValue2).setBackgroundResource(R.drawable.roundcorner_background_color_white);
                } else {
                    // 90f * position gives 0, 90, 180 and 270 for rows 0 to 3.
                    helper.setText(R.id.editTextValue2, InputPanelUtils.formatDouble2StringDrawing(90f * position));
                    helper.getView(R.id.editTextValue2).setBackgroundResource(R.drawable.roundcorner_color_transparent);
                }
                // The tag lets the shared focus listener tell row 4 apart from recycled views of
                // other rows.
                helper.getView(R.id.editTextValue2).setTag(position);

                // 默认不可以编辑
                helper.getView(R.id.editTextValue2).setEnabled(false);
                helper.getView(R.id.editTextValue2).setFocusable(false);
                helper.getView(R.id.editTextValue2).setFocusableInTouchMode(false);
                // isItemChecked follows the setItemChecked calls in showAngleSetting and
                // showAngleSettingScreenChange, and the check image follows it.
                if (listViewClassList.isItemChecked(helper.getPosition())) {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_yes);

                    if (position == 4) {
                        editTextValue2 = (EditText) helper.getView(R.id.editTextValue2);

                        helper.getView(R.id.editTextValue2).setEnabled(true);
                        helper.getView(R.id.editTextValue2).setFocusable(true);
                        helper.getView(R.id.editTextValue2).setFocusableInTouchMode(true);
                    }
                } else {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_no);
                }

                // A typed value reaches angSelectValue when the row 4 field loses focus or when
                // OK is tapped.
                helper.getView(R.id.editTextValue2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Parsing the tag works because setTag(position) runs above for every
                        // bound view.
                        if ((Integer.parseInt(v.getTag().toString()) == 4) && (!hasFocus)) {
                            angOtherInputValue = ((EditText) v).getText().toString();

                            angSelectValue = angOtherInputValue;
                        }
                    }
                });
            }
        };

        // The adapter is set before setItemChecked so that the checked position refers to these
        // rows.
        listViewClassList.setAdapter(mQuickAdapter);
        listViewClassList.setItemChecked(selectedIndex, true);

        viewShowAngleSelectView.setVisibility(View.VISIBLE);
        // Raised above its sibling views so it sits over the settings list.
        viewShowAngleSelectView.bringToFront();
    }

    /**
     * 横竖屏切换
     */
    private void showAngleSettingScreenChange() {
        mQuickAdapter.notifyDataSetChanged();
        listViewClassList.setItemChecked(selectedIndex, true);
    }

    /**
     * Analytics session tracking, paired with MobclickAgent.onPause below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);

    }


    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    /***
     * 显示弹框
     *******/
    private void showPopupWindowsSelectPublicSetting(View viewAnchor, String title, List<String> titleStrings, String strSelectedValue) {
        // Opens a list popup anchored at the tapped row, with the current entry marked by its
        // text. The item callback dispatches on the id of the view it receives, matched against
        // the row container ids registered in initControl. Each branch logs an event for the
        // chosen position, writes the system variable and refreshes the label. Where the sample
        // formatting can change, the branch also reruns getDemoDataShow.
        mPopupWindowsSelectPublicSetting = new PopupWindowsSelectPublicSetting(mContext, viewAnchor, title, titleStrings, strSelectedValue);
        mPopupWindowsSelectPublicSetting.setPopupItemClick(new PopupWindowsSelectPublicSetting.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View parentView, int position) {
                switch (parentView.getId()) {
                    // AUNITS stores the position as it is. The precision label is then rebuilt
                    // because the precision list depends on the angle type. AUPREC itself is not
                    // written, only folded again for display.
                    case R.id.viewAngleType: {
                        switch (position) {
                            case 0:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_DECIMAL_DEGREES");// 十进制
                                break;
                            case 1:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_DEG_MIN_SEC");// 度/分/秒
                                break;
                            case 2:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_GRADS");// 分度
                                break;
                            case 3:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_RADIANS");// 弳制
                                break;
                            case 4:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_TYPE_SURVEY_UNITS");// 测量单元
                                break;
                        }

                        textViewAngleType.setText(AppConstants.getAccuracyAngleType(mContext).get(position));
                        InputPanelUtils.setDrawingSystemValue("AUNITS", position);

                        listDataAngleAccuracy = AppConstants.getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS"));
                        int selectedIndex = InputPanelUtils.getDrawingSystemValue("AUPREC");
                        if (listDataAngleAccuracy.size() == 7) {
                            int useIndex = selectedIndex;
                            switch (selectedIndex) {
                                case 1:
                                case 2:
                                    useIndex = 1;
                                    break;
                                case 3:
                                case 4:
                                    useIndex = 2;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    useIndex = selectedIndex - 2;
                                    break;
                            }

                            selectedIndex = useIndex;
                        }
                        textViewAngleAccuracy.setText(listDataAngleAccuracy.get(selectedIndex));

                        getDemoDataShow();
                        break;
                    }
                    case R.id.viewAngleAccuracy:
                        switch (position) {
                            case 0:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_0");
                                break;
                            case 1:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_1");
                                break;
                            case 2:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_2");
                                break;
                            case 3:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_3");
                                break;
                            case 4:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_4");
                                break;
                            case 5:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_5");
                                break;
                            case 6:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_6");
                                break;
                            case 7:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_7");
                                break;
                            case 8:
                                setUmengDataAnalysis("SETTINGS_PRECISION_ANGLE_PRECISION_8");
                                break;
                        }

                        // Reverses the folding used in initControl. For AUNITS 1 or 4, positions 0
                        // and 1 stay as they are, 2 becomes 3, and 3 to 6 become 5 to 8. For
                        // example, position 3 stores AUPREC 5, which folds back to position 3 on
                        // the next read.
                        if ((InputPanelUtils.getDrawingSystemValue("AUNITS") == 1) || (InputPanelUtils.getDrawingSystemValue("AUNITS") == 4)) {
                            int useIndex = position;
                            switch (position) {
                                case 2:
                                    useIndex = position + 1;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    useIndex = position + 2;
                                    break;
                            }

                            InputPanelUtils.setDrawingSystemValue("AUPREC", useIndex);
                            // The label uses the tapped position, not the stored AUPREC, so it
                            // shows exactly the entry chosen.
                            textViewAngleAccuracy.setText(AppConstants.getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS")).get(position));
                        } else {
                            InputPanelUtils.setDrawingSystemValue("AUPREC", position);
                            textViewAngleAccuracy.setText(AppConstants.getAccuracyAngleAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("AUNITS")).get(position));
                        }

                        getDemoDataShow();

                        break;
                    case R.id.viewInsertUnits:
                        // INSUNITS stores the position as it is, and the samples are not
                        // refreshed.
                        InputPanelUtils.setDrawingSystemValue("INSUNITS", position);
                        textViewInsertUnits.setText(AppConstants.getAccuracyInsertUnits(mContext).get(position));

                        break;
                    case R.id.viewLengthAccuracy:
                        switch (position) {
                            case 0:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_0");
                                break;
                            case 1:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_1");
                                break;
                            case 2:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_2");
                                break;
                            case 3:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_3");
                                break;
                            case 4:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_4");
                                break;
                            case 5:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_5");
                                break;
                            case 6:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_6");
                                break;
                            case 7:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_7");
                                break;
                            case 8:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_PRECISION_8");
                                break;
                        }

                        // LUPREC stores the position directly, as a 0-based index into the current
                        // length type's list.
                        InputPanelUtils.setDrawingSystemValue("LUPREC", position);
                        textViewLengthAccuracy.setText(AppConstants.getAccuracyLengthAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("LUNITS")).get(position));

                        getDemoDataShow();
                        break;
                    case R.id.viewLengthType: {
                        switch (position) {
                            case 0:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_SCIENTIFIC");// 科学
                                break;
                            case 1:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_DECIMAL");// 小数
                                break;
                            case 2:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_ENGINEERING");// 工程方式
                                break;
                            case 3:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_ARCHITECTURAL");// 建筑方式
                                break;
                            case 4:
                                setUmengDataAnalysis("SETTINGS_PRECISION_LENGTH_TYPE_FRACTIONAL");// 分数方式
                                break;
                        }

                        // Stored one higher than the position: position 0 writes LUNITS 1, which
                        // matches the minus one used when reading.
                        InputPanelUtils.setDrawingSystemValue("LUNITS", position + 1);
                        textViewLengthType.setText(AppConstants.getAccuracyLengthType(mContext).get(position));

                        // LUPREC is kept, so the label shows the entry at that index in the list
                        // for the new length type.
                        textViewLengthAccuracy = viewSettingShow.findViewById(R.id.textViewLengthAccuracy);
                        listDataLengthAccuracy = AppConstants.getAccuracyLengthAccuracy(mContext, InputPanelUtils.getDrawingSystemValue("LUNITS"));
                        int selectedIndex = InputPanelUtils.getDrawingSystemValue("LUPREC");
                        textViewLengthAccuracy.setText(listDataLengthAccuracy.get(selectedIndex));

                        getDemoDataShow();
                        break;
                    }
                }
            }
        });
        mPopupWindowsSelectPublicSetting.show();
    }
}
