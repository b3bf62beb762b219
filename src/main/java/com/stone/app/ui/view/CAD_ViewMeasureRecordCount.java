/*
 * Runs a panel of measurement results for a CAD drawing, grouped into three types: 0 for lengths,
 * 1 for areas and 2 for side areas. Each type has its own list, adapter and result view, and
 * `intType` picks which one is shown and exported. The host activity pushes data in through the
 * `refreshData*` methods and `setFilterColorData`, then calls `show`. User actions go back to the
 * native layer through `getJNIMethodCall()`: selecting, renaming, range filtering and color
 * filtering. Export writes the visible list to an `.xls` file, but only when that list is
 * non-empty and the export function point is available.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCExcelUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class CAD_ViewMeasureRecordCount extends LinearLayout implements View.OnClickListener {
    /**
     * The context is kept for strings and colors, and it must also be the `CADFilesActivity` that
     * `init` casts it to.
     */
    private Context mContext;
    private CADFilesActivity m_CADFilesActivity = null;
    /**
     * Is false until the first `refreshDataAreaSide` picks a starting tab. The close button resets
     * it, so the next load picks the tab again.
     */
    private boolean boolFirstLoadData = false;

    private TextView textViewFilterRangeValueWindow;
    private TextView textViewFilterRangeValue;
    /**
     * Selects the result type: 0 is the length list, 1 the area list and 2 the side-area list. It
     * changes only through the radio group listener.
     */
    private int intType = 0;
    private RadioGroup radioGroupResultType;

    /**
     * The drag view of this panel.
     */
    private NB_DragView m_NB_DragView_RecordCount;
    /**
     * The color popup keeps three lists. `listDataColor` holds every available color.
     * `listDataColorSeleccted` is the working selection edited inside the popup.
     * `listDataColorSeleccted_Last` is the last submitted selection, which the popup copies from
     * each time it opens.
     */
    private BasePopupView mXPopup_FilterColor;
    private List<Integer> listDataColor;
    private List<Integer> listDataColorSeleccted;
    private List<Integer> listDataColorSeleccted_Last;
    /**
     * Holds the label of the current range choice, full or window, and is passed to the range
     * popup so it can mark that entry.
     */
    private String strSelectFilter = "";
    private CheckBox checkBoxColorAll;
    private ListView listViewDataColor;
    /**
     * Holds the raw colors last given to `setFilterColorData`; the "select all" checkbox rebuilds
     * the working selection from them.
     */
    private int[] intColorOld;
    private QuickAdapter<Integer> mQuickAdapterColor;
    /**
     * Each type index has one result container, list view, adapter and data list; only the
     * container matching `intType` is visible.
     */
    private View viewResult0;
    private ListView listViewDataShow0;
    private QuickAdapter<CADMeasureRecord> mQuickAdapter0;
    private List<CADMeasureRecord> listDataShow0;

    private View viewResult1;
    private ListView listViewDataShow1;
    private QuickAdapter<CADMeasureRecord> mQuickAdapter1;
    private List<CADMeasureRecord> listDataShow1;

    private View viewResult2;
    private ListView listViewDataShow2;
    private QuickAdapter<CADMeasureRecord> mQuickAdapter2;
    private List<CADMeasureRecord> listDataShow2;

    /**
     * Holds the range choice popup, rebuilt on every click of the range filter.
     */
    private PopupWindowsSelectPublic mPopupWindowsSelectPublic;

    /**
     * The export row doubles as the export button; `checkDataExport` greys it out and disables it
     * when the current list is empty.
     */
    private View viewMeasureResultExport;
    private TextView textViewMeasureResultExport;

    /**
     * Here `init` gets a null attribute set, so nothing is inflated and every view field stays
     * null.
     */
    public CAD_ViewMeasureRecordCount(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Only this constructor, used when the view is inflated from XML, builds the panel.
     */
    public CAD_ViewMeasureRecordCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Makes the container for `intType` the only visible result view, then styles the export
     * control. It returns early, enabled and blue, when the matching list has entries. Otherwise
     * it falls out of the switch into the grey, disabled styling at the end. For example, with
     * `intType` 1 and an empty area list, view 1 is shown and export is disabled.
     */
    private void checkDataExport() {
        switch (intType) {
            case 0:
                if (viewResult0.getVisibility() != VISIBLE) {
                    viewResult0.setVisibility(VISIBLE);
                }

                if (viewResult1.getVisibility() == VISIBLE) {
                    viewResult1.setVisibility(GONE);
                }

                if (viewResult2.getVisibility() == VISIBLE) {
                    viewResult2.setVisibility(GONE);
                }

                // A null list counts as empty here, so export stays disabled before the first
                // refresh.
                if (listDataShow0 != null && listDataShow0.size() > 0) {
                    viewMeasureResultExport.setBackgroundResource(R.color.dialog_new_bg_main_black2);
                    GCViewUtils.setTextViewColor(mContext, textViewMeasureResultExport, R.color.brivato_text_color_blue);
                    viewMeasureResultExport.setEnabled(true);
                    return;
                }
                break;
            case 1:
                if (viewResult0.getVisibility() == VISIBLE) {
                    viewResult0.setVisibility(GONE);
                }

                if (viewResult1.getVisibility() != VISIBLE) {
                    viewResult1.setVisibility(VISIBLE);
                }

                if (viewResult2.getVisibility() == VISIBLE) {
                    viewResult2.setVisibility(GONE);
                }

                if (listDataShow1 != null && listDataShow1.size() > 0) {
                    viewMeasureResultExport.setBackgroundResource(R.color.dialog_new_bg_main_black2);
                    GCViewUtils.setTextViewColor(mContext, textViewMeasureResultExport, R.color.brivato_text_color_blue);
                    viewMeasureResultExport.setEnabled(true);
                    return;
                }
                break;
            case 2:

                if (viewResult0.getVisibility() == VISIBLE) {
                    viewResult0.setVisibility(GONE);
                }

                if (viewResult1.getVisibility() == VISIBLE) {
                    viewResult1.setVisibility(GONE);
                }

                if (viewResult2.getVisibility() != VISIBLE) {
                    viewResult2.setVisibility(VISIBLE);
                }

                if (listDataShow2 != null && listDataShow2.size() > 0) {
                    viewMeasureResultExport.setBackgroundResource(R.color.dialog_new_bg_main_black2);
                    GCViewUtils.setTextViewColor(mContext, textViewMeasureResultExport, R.color.brivato_text_color_blue);
                    viewMeasureResultExport.setEnabled(true);
                    return;
                }
                break;
        }

        // Is reached when the current list is null or empty, or when `intType` is outside 0 to 2,
        // in which case no container visibility is changed.
        viewMeasureResultExport.setBackgroundResource(R.color.app_color_main_black2);
        GCViewUtils.setTextViewColor(mContext, textViewMeasureResultExport, R.color.gray);
        viewMeasureResultExport.setEnabled(false);
    }

    /**
     * Writes the list for the current type to a new Excel file in the app export path. Each case
     * reports an event name and a type tag through `BaseActivity`, builds the file name and column
     * titles, prepares the file with `initExcel` and writes the rows with `writeObjListToExcel`.
     * Only when the write returns true is the file recorded as a recent local file and a toast
     * shown.
     */
    private void exportDataToExcel() {

        String strPath = ApplicationStone.getInstance().getAppExportPath();
        switch (intType) {
            case 0:
                // An empty or null list writes nothing and reports no event, even though
                // `checkDataExport` normally keeps the button disabled in this case.
                if (listDataShow0 == null || listDataShow0.size() <= 0) {
                    return;
                }
                String umengDataAnalysis0 = "Cmd_Measure_Mark_Result_Export";
                String strUmengEventNameTag0 = "长度值";
                BaseActivity.setUmengDataAnalysis(umengDataAnalysis0, strUmengEventNameTag0);

                // The file name is the localized length title, an underscore and the current time
                // formatted by `GCDateUtils`, ending in `.xls`. It is appended directly to the
                // export path, so that path must already end with a separator.
                String excelFileName0 = String.format(Locale.ENGLISH, "%s_%s.xls", mContext.getString(R.string.cad_input_panel_title_length),
                        GCDateUtils.getTimeStampToString_YYYYMMDDHHMMSS(System.currentTimeMillis()));
                excelFileName0 = strPath + excelFileName0;
                // Length rows have two columns, an ID and the length. This matches the length list
                // items, whose ID is the 1-based row position.
                String[] title0 = new String[]{mContext.getString(R.string.cad_cmd_measure_record_count_id), mContext.getString(R.string.cad_input_panel_title_length)};
                String excelSheetName0 = mContext.getString(R.string.cad_input_panel_title_length);
                GCExcelUtils.initExcel(excelFileName0, excelSheetName0, title0);
                // `intType` is passed along so the writer can choose which record fields go into
                // the columns for this type.
                if (GCExcelUtils.writeObjListToExcel(mContext, excelFileName0, intType, listDataShow0)) {
                    ApplicationStone.getInstance().setRecentOpenFile(excelFileName0, "local");
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_record_count_export_tips));
                }

                break;
            case 1:
                if (listDataShow1 == null || listDataShow1.size() <= 0) {
                    return;
                }
                String umengDataAnalysis1 = "Cmd_Measure_Mark_Result_Export";
                String strUmengEventNameTag1 = "面积值";
                BaseActivity.setUmengDataAnalysis(umengDataAnalysis1, strUmengEventNameTag1);

                String excelFileName1 = String.format(Locale.ENGLISH, "%s_%s.xls", mContext.getString(R.string.cad_input_panel_title_area),
                        GCDateUtils.getTimeStampToString_YYYYMMDDHHMMSS(System.currentTimeMillis()));
                excelFileName1 = strPath + excelFileName1;
                // Area rows have three columns: name, area and perimeter, which matches what the
                // area list items display.
                String[] title1 = new String[]{mContext.getString(R.string.sort_name), mContext.getString(R.string.cad_input_panel_title_area), mContext.getString(R.string.cad_input_panel_title_perimeter)};
                String excelSheetName1 = mContext.getString(R.string.cad_input_panel_title_area);
                GCExcelUtils.initExcel(excelFileName1, excelSheetName1, title1);
                if (GCExcelUtils.writeObjListToExcel(mContext, excelFileName1, intType, listDataShow1)) {
                    ApplicationStone.getInstance().setRecentOpenFile(excelFileName1, "local");
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_record_count_export_tips));
                }

                break;
            case 2:
                if (listDataShow2 == null || listDataShow2.size() <= 0) {
                    return;
                }
                String umengDataAnalysis2 = "Cmd_Measure_Mark_Result_Export";
                String strUmengEventNameTag2 = "侧面积值";
                BaseActivity.setUmengDataAnalysis(umengDataAnalysis2, strUmengEventNameTag2);

                String excelFileName2 = String.format(Locale.ENGLISH, "%s_%s.xls", mContext.getString(R.string.cad_cmd_measure_record_count_area),
                        GCDateUtils.getTimeStampToString_YYYYMMDDHHMMSS(System.currentTimeMillis()));
                excelFileName2 = strPath + excelFileName2;
                // Side-area rows also have three columns, but with their own sheet name and titles
                // for the area and total length.
                String[] title2 = new String[]{mContext.getString(R.string.sort_name), mContext.getString(R.string.cad_cmd_measure_record_count_area), mContext.getString(R.string.cad_cmd_measure_record_count_total_length)};
                String excelSheetName2 = mContext.getString(R.string.cad_cmd_measure_record_count_area);
                GCExcelUtils.initExcel(excelFileName2, excelSheetName2, title2);
                if (GCExcelUtils.writeObjListToExcel(mContext, excelFileName2, intType, listDataShow2)) {
                    ApplicationStone.getInstance().setRecentOpenFile(excelFileName2, "local");
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_record_count_export_tips));
                }

                break;
        }
    }

    /**
     * Formats a color's red, green and blue channels and ignores alpha. For example, 0xFF102030
     * gives "R16 G32 B48".
     */
    private String getColorRGB(int color) {
        int r = android.graphics.Color.red(color);
        int g = android.graphics.Color.green(color);
        int b = android.graphics.Color.blue(color);
        return String.format(Locale.ENGLISH, "R%d G%d B%d", r, g, b);
    }

    /**
     * Returns the same color with its alpha forced to opaque, because `Color.rgb` always sets
     * alpha to 255. For example, 0x80FF0000 becomes 0xFFFF0000, so half-transparent colors still
     * show as solid swatches.
     */
    private int getColorReal(int color) {
        int r = android.graphics.Color.red(color);
        int g = android.graphics.Color.green(color);
        int b = android.graphics.Color.blue(color);
        int tempColor = android.graphics.Color.rgb(r, g, b);
        return tempColor;
    }

    /**
     * Inflates the panel into this layout, wires the radio group, filter, close and export
     * controls, and builds the three result list adapters. It then decides whether the export
     * control and its badge are shown, and enables dragging on the panel.
     */
    private void init(Context context, AttributeSet attrs) {
        // When there are no attributes, or the layout editor is rendering the view, every field
        // stays unset and the later methods would meet null views.
        if (attrs == null) return;
        if (isInEditMode()) return;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_cad_measure_record_count, this, true);
        mContext = context;
        // The hosting context must be a `CADFilesActivity`; otherwise this cast throws.
        m_CADFilesActivity = ((CADFilesActivity) context);

        radioGroupResultType = view.findViewById(R.id.radioGroupResultType);
        // Switching tabs only updates `intType` and calls `checkDataExport`, which swaps the
        // visible list and export state; no data is reloaded.
        radioGroupResultType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtonResultType0:
                        intType = 0;
                        checkDataExport();
                        break;
                    case R.id.radioButtonResultType1:
                        intType = 1;
                        checkDataExport();
                        break;
                    case R.id.radioButtonResultType2:
                        intType = 2;
                        checkDataExport();
                        break;
                }
            }
        });

        textViewFilterRangeValueWindow = view.findViewById(R.id.textViewFilterRangeValueWindow);
        // Underlines the window-range link so it reads as clickable. It starts hidden and becomes
        // visible only when the window range is chosen.
        textViewFilterRangeValueWindow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textViewFilterRangeValueWindow.setVisibility(GONE);
        view.findViewById(R.id.textViewFilterRangeValueWindow).setOnClickListener(this);
        // The range filter starts as the full range.
        strSelectFilter = mContext.getResources().getString(R.string.cad_export_pdf_range_full);
        textViewFilterRangeValue = view.findViewById(R.id.textViewFilterRangeValue);

        view.findViewById(R.id.textViewMeasureResultClose).setOnClickListener(this);

        view.findViewById(R.id.viewMeasureResultFilterRange).setOnClickListener(this);
        view.findViewById(R.id.viewMeasureResultFilterColor).setOnClickListener(this);

        view.findViewById(R.id.viewMeasureResultExport).setOnClickListener(this);
        viewMeasureResultExport = view.findViewById(R.id.viewMeasureResultExport);
        textViewMeasureResultExport = view.findViewById(R.id.textViewMeasureResultExport);


        viewResult0 = view.findViewById(R.id.viewResult0);
        listViewDataShow0 = view.findViewById(R.id.listViewDataShow0);
        // The adapter starts with `listDataShow0`, which is still unset at this point; the real
        // data arrives through `replaceAll` in `refreshDataLength`.
        listViewDataShow0.setAdapter(mQuickAdapter0 = new QuickAdapter<CADMeasureRecord>(mContext, R.layout.popup_cad_measure_record_count_0_item, listDataShow0) {
            @Override
            protected void convert(BaseAdapterHelper helper, CADMeasureRecord item) {
                // The ID column is the 1-based row position and not a field of the record, so
                // after reordering the IDs follow the row order.
                helper.setText(R.id.textViewMeasureResultID, "" + (helper.getPosition() + 1));
                ((ShapeTextView) helper.getView(R.id.imageButtonMeasureResultColor)).getShapeDrawableBuilder().setSolidColor(getColorReal(item.getColor())).intoBackground();
                helper.setText(R.id.textViewMeasureResultLength, item.getLenth());
            }
        });
        listViewDataShow0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row passes result type 0 and the row index to the native layer. This
                // relies on the row order matching the native list order.
                ApplicationStone.getInstance().getJNIMethodCall().SetMeasureResultSelected(0, position);
            }
        });

        viewResult1 = view.findViewById(R.id.viewResult1);
        listViewDataShow1 = view.findViewById(R.id.listViewDataShow1);
        listViewDataShow1.setAdapter(mQuickAdapter1 = new QuickAdapter<CADMeasureRecord>(mContext, R.layout.popup_cad_measure_record_count_1_item, listDataShow1) {
            @Override
            protected void convert(BaseAdapterHelper helper, CADMeasureRecord item) {
                helper.setText(R.id.textViewMeasureResultID, item.getName());
                // A result name is shown in blue and can be renamed only when the activity's open
                // mode value is 1; otherwise it is white and inert.
                if (m_CADFilesActivity.intCurrentOpenModeValue == 1) {
                    helper.setTextColor(R.id.textViewMeasureResultID, getResources().getColor(R.color.brivato_text_color_blue));
                } else {
                    helper.setTextColor(R.id.textViewMeasureResultID, getResources().getColor(R.color.brivato_text_color_white));
                }
                // A new listener is attached each time the row is bound. It reads
                // `helper.getPosition()` when clicked, so the rename and the selection use that
                // row's index.
                helper.setOnClickListener(R.id.textViewMeasureResultID, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mode check is repeated at click time because the open mode can
                        // change after the row was bound.
                        if (m_CADFilesActivity.intCurrentOpenModeValue == 1) {
                            showResultName(1, helper.getPosition(), item.getName());
                            ApplicationStone.getInstance().getJNIMethodCall().SetMeasureResultSelected(1, helper.getPosition());
                        }
                    }
                });
                ((ShapeTextView) helper.getView(R.id.imageButtonMeasureResultColor)).getShapeDrawableBuilder().setSolidColor(getColorReal(item.getColor())).intoBackground();
                helper.setText(R.id.textViewMeasureResultArea, item.getArea());
                helper.setText(R.id.textViewMeasureResultPerimeter, item.getPerimeter());
            }
        });
        // Tapping outside the name selects area result 1 at that index, the same as the name click
        // but without the rename dialog.
        listViewDataShow1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplicationStone.getInstance().getJNIMethodCall().SetMeasureResultSelected(1, position);
            }
        });

        viewResult2 = view.findViewById(R.id.viewResult2);
        listViewDataShow2 = view.findViewById(R.id.listViewDataShow2);
        // The side-area adapter mirrors the area adapter, using type index 2 and the side-area
        // layout fields.
        listViewDataShow2.setAdapter(mQuickAdapter2 = new QuickAdapter<CADMeasureRecord>(mContext, R.layout.popup_cad_measure_record_count_2_item, listDataShow2) {
            @Override
            protected void convert(BaseAdapterHelper helper, CADMeasureRecord item) {
                helper.setText(R.id.textViewMeasureResultID, item.getName());
                if (m_CADFilesActivity.intCurrentOpenModeValue == 1) {
                    helper.setTextColor(R.id.textViewMeasureResultID, getResources().getColor(R.color.brivato_text_color_blue));
                } else {
                    helper.setTextColor(R.id.textViewMeasureResultID, getResources().getColor(R.color.brivato_text_color_white));
                }
                helper.setOnClickListener(R.id.textViewMeasureResultID, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (m_CADFilesActivity.intCurrentOpenModeValue == 1) {
                            showResultName(2, helper.getPosition(), item.getName());
                            ApplicationStone.getInstance().getJNIMethodCall().SetMeasureResultSelected(2, helper.getPosition());
                        }
                    }
                });
                ((ShapeTextView) helper.getView(R.id.imageButtonMeasureResultColor)).getShapeDrawableBuilder().setSolidColor(getColorReal(item.getColor())).intoBackground();
                // Side-area rows show the record's area and perimeter values in the side-specific
                // fields.
                helper.setText(R.id.textViewMeasureResultAreaSide, item.getArea());
                helper.setText(R.id.textViewMeasureResultPerimeterSide, item.getPerimeter());
            }
        });
        listViewDataShow2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplicationStone.getInstance().getJNIMethodCall().SetMeasureResultSelected(2, position);
            }
        });

        // The export control is shown only if the function point "mcv_drawing_measure_mark_export"
        // is enabled. A badge is then placed on its label: the paid mark by default, replaced by
        // the empty mark when the function is free.
        if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_export")) {
            viewMeasureResultExport.setVisibility(VISIBLE);
            BadgeView badgeView = new BadgeView(mContext, view.findViewById(R.id.textViewMeasureResultExport));
            badgeView.setHeight(20);
            badgeView.setWidth(20);
            badgeView.setBadgePosition(2);
            badgeView.setBackgroundResource(R.drawable.vip_mark_pay);
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_export")) {
                badgeView.setBackgroundResource(R.drawable.vip_mark_null);
            }
            badgeView.setBadgePosition(2);
            badgeView.show();
        } else {
            viewMeasureResultExport.setVisibility(GONE);
        }

        // The panel's drag view is what `show` opens to a fixed ratio.
        m_NB_DragView_RecordCount = view.findViewById(R.id.m_NB_DragView_RecordCount);
        m_NB_DragView_RecordCount.setEnableDrag(true);
    }

    /**
     * Builds a centered modal color filter popup that the back button and outside touches cannot
     * dismiss. `setFilterColorData` must have run first, because `onCreate` reads the sizes of
     * `listDataColor` and `listDataColorSeleccted_Last`. Any exception while building or showing
     * it is only logged.
     */
    private void showFilterColorPopupWindow(View view) {
        try {
            mXPopup_FilterColor = new XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(true)
                    .asCustom(new CenterPopupView(mContext) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.popup_cad_measure_record_color; // 返回弹窗布局
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            findViewById(R.id.imageButtonColorClose).setOnClickListener(myClickColor);
                            checkBoxColorAll = findViewById(R.id.checkBoxColorAll);
                            checkBoxColorAll.setOnClickListener(myClickColor);
                            // The working selection is rebuilt from the last submitted one each
                            // time the popup is created. Unchecking colors and then closing
                            // without submitting therefore leaves no effect the next time it
                            // opens.
                            listDataColorSeleccted = new ArrayList<>();
                            if (listDataColorSeleccted_Last.size() > 0) {
                                for (int tempColor : listDataColorSeleccted_Last) {
                                    listDataColorSeleccted.add(tempColor);
                                }
                            }
                            // "Select all" is checked by comparing counts, so it is checked
                            // exactly when the working list has as many entries as the full color
                            // list.
                            if (listDataColorSeleccted.size() == listDataColor.size()) {
                                checkBoxColorAll.setChecked(true);
                            } else {
                                checkBoxColorAll.setChecked(false);
                            }

                            findViewById(R.id.buttonColorSubmit).setOnClickListener(myClickColor);

                            listViewDataColor = findViewById(R.id.listViewDataColor);
                            // Every row shows one color: a checkbox for membership in the working
                            // selection, an opaque swatch and its RGB text.
                            listViewDataColor.setAdapter(mQuickAdapterColor = new QuickAdapter<Integer>(mContext, R.layout.popup_cad_measure_record_color_item, listDataColor) {
                                @Override
                                protected void convert(BaseAdapterHelper helper, Integer item) {
                                    if (listDataColorSeleccted.contains(item)) {
                                        helper.setChecked(R.id.checkBoxColorSelect, true);
                                    } else {
                                        helper.setChecked(R.id.checkBoxColorSelect, false);
                                    }
                                    helper.setBackgroundColor(R.id.imageButtonColorShow, getColorReal(item));
                                    helper.setText(R.id.textViewColorRGB, getColorRGB(item));
                                    helper.setOnClickListener(R.id.checkBoxColorSelect, new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clicking a row's checkbox toggles that color in the
                                            // working selection and sets the checkbox state
                                            // directly, with no adapter refresh needed.
                                            if (listDataColorSeleccted.contains(item)) {
                                                // `item` is a boxed `Integer`, so `remove(Object)`
                                                // is chosen and the color value is removed, not the
                                                // element at that index.
                                                listDataColorSeleccted.remove(item);
                                                ((CheckBox) v).setChecked(false);
                                                checkBoxColorAll.setChecked(false);
                                            } else {
                                                listDataColorSeleccted.add(item);
                                                ((CheckBox) v).setChecked(true);
                                                // Adding the last missing color checks "select all"
                                                // again; removing any color always unchecks it.
                                                if (listDataColorSeleccted.size() == listDataColor.size()) {
                                                    checkBoxColorAll.setChecked(true);
                                                } else {
                                                    checkBoxColorAll.setChecked(false);
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
            mXPopup_FilterColor.show();
        } catch (Exception e) {
            // A failure only prints and logs, so the user sees no popup and gets no message.
            e.printStackTrace();
            GCLogUtils.d("Error XPopup");
        }
    }

    /**
     * Opens the shared selection popup with the range entries and marks the current choice.
     * Picking entry 0 or 1 stores its label and sends keyword 256 or 257 to the native layer.
     */
    private void showFilterRangePopupWindow(View view, List<String> listData, String strSelect) {
        mPopupWindowsSelectPublic = new PopupWindowsSelectPublic(mContext, view, listData, strSelect, true, true, true);
        mPopupWindowsSelectPublic.setPopupItemClick(new PopupWindowsSelectPublic.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View v, int position, String name) {
                // The label is stored before the switch, so the next popup marks it even when the
                // position matches neither case.
                strSelectFilter = name;

                switch (position) {
                    case 0:
                        // The full range hides the window link and resets the label.
                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(256);
                        textViewFilterRangeValueWindow.setVisibility(GONE);
                        textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_full));
                        break;
                    case 1:
                        // The window range hides this panel first, which brings the toolbar back,
                        // and then sends keyword 257. The link is shown so the window range can be
                        // picked again later.
                        hide();
                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(257);
                        textViewFilterRangeValueWindow.setVisibility(VISIBLE);
                        textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_window));
                        break;
                }

            }
        });
        mPopupWindowsSelectPublic.show();
    }

    /**
     * Opens a rename dialog filled with the current name, with the cursor at the end. Confirming
     * sends the trimmed text and the type and position to the native layer, then updates the local
     * record and refreshes the matching adapter. Any exception while building the dialog is
     * swallowed.
     */
    private void showResultName(int type, int position, String result_name) {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(m_CADFilesActivity);
            CustomDialogEdit dialog = builder
                    .setTitle(m_CADFilesActivity.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The name is trimmed, so surrounding spaces never reach the
                                    // native layer or the list.
                                    String edit_name = builder.getEditText().getText().toString().trim();
                                    // The string is sent before `SetMeasureResultNameSelected`,
                                    // and that order is kept as written.
                                    ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString(edit_name);
                                    ApplicationStone.getInstance().getJNIMethodCall().SetMeasureResultNameSelected(type, position);
                                    // Only types 1 and 2 update the local list; the length list
                                    // has no names, and the rename is only opened from the area
                                    // adapters.
                                    switch (type) {
                                        case 1:
                                            listDataShow1.get(position).setName(edit_name);
                                            mQuickAdapter1.notifyDataSetChanged();
                                            break;
                                        case 2:
                                            listDataShow2.get(position).setName(edit_name);
                                            mQuickAdapter2.notifyDataSetChanged();
                                            break;
                                    }

                                    // The keyboard is hidden once for the edit field and once for
                                    // the activity, on both confirm and cancel, before dismissing.
                                    GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, builder.getEditText());
                                    GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, builder.getEditText());
                                    GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
                                    dialog.dismiss();
                                }
                            }
                    ).create();
            // The edit text exists only after `create()`, so the initial name and cursor are set
            // after the dialog is built.
            builder.getEditText().setText(result_name);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the panel and posts event code 16777011 with "Close" on the event bus so listeners
     * elsewhere can react.
     */
    public void close() {
        setVisibility(GONE);
        // The event code is a literal; any receiver must match this value exactly.
        GCEventBusUtils.sendEvent(new EventBusData<>(16777011, "Close"));
    }

    /**
     * Hides the panel without posting the close event and makes the activity toolbar visible
     * again, leaving the measurement session running.
     */
    public void hide() {
        setVisibility(GONE);
        m_CADFilesActivity.findViewById(R.id.linearLayoutParentToolsBar).setVisibility(VISIBLE);
    }

    /**
     * One listener serves the color popup's close button, its "select all" checkbox and its submit
     * button.
     */
    private final OnClickListener myClickColor = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Closing only dismisses the popup; the working selection is discarded and rebuilt
                // from the last submitted one next time.
                case R.id.imageButtonColorClose:
                    if (mXPopup_FilterColor != null) {
                        mXPopup_FilterColor.dismiss();
                    }
                    break;
                case R.id.checkBoxColorAll:
                    // Checking "select all" builds a new list from `intColorOld` instead of
                    // `listDataColor`, so the working selection becomes every color last given to
                    // `setFilterColorData`. Unchecking clears it in place.
                    if (checkBoxColorAll.isChecked()) {
                        listDataColorSeleccted = Arrays.stream(intColorOld).boxed().collect(Collectors.toList());
                    } else {
                        listDataColorSeleccted.clear();
                    }
                    mQuickAdapterColor.notifyDataSetChanged();
                    break;
                case R.id.buttonColorSubmit:
                    // The color count is taken from the working list and sent with the array. An
                    // empty selection sends a zero-length array and a count of 0.
                    int intColorLength = listDataColorSeleccted.size();
                    int[] intColorList = listDataColorSeleccted.stream().mapToInt(Integer::intValue).toArray();
                    ApplicationStone.getInstance().getJNIMethodCall().StatisticMeasureResultColor(intColorList, intColorLength);
                    // A fresh list replaces the last submitted selection, so the popup's next copy
                    // reflects exactly what was submitted.
                    listDataColorSeleccted_Last = new ArrayList<Integer>();
                    if (intColorLength > 0) {
                        for (int temp : listDataColorSeleccted) {
                            listDataColorSeleccted_Last.add(temp);
                        }
                    }
                    if (mXPopup_FilterColor != null) {
                        mXPopup_FilterColor.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Sends the panel clicks to close, range link, range filter, color filter and export.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewMeasureResultClose:
                // Clearing the flag lets the next `refreshDataAreaSide` choose a starting tab
                // again.
                boolFirstLoadData = false;
                // Checking the first radio button resets `intType` to 0 through the listener, if
                // another tab was selected, so the panel reopens on lengths.
                radioGroupResultType.check(R.id.radioButtonResultType0);
                close();
                // The panel is closed before the activity cancels the running command.
                m_CADFilesActivity.runCommandKeyWordCancel();
                break;
            // The window link repeats the window choice: it hides the panel and sends keyword 257
            // without changing the stored label.
            case R.id.textViewFilterRangeValueWindow:
                hide();
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(257);
                break;
            case R.id.viewMeasureResultFilterRange:
                // The entries are built in the same order as the positions that
                // `showFilterRangePopupWindow` handles: full range at 0 and window at 1.
                showFilterRangePopupWindow(v, new ArrayList<>(Arrays.asList(
                        mContext.getResources().getString(R.string.cad_export_pdf_range_full),
                        mContext.getResources().getString(R.string.cad_export_pdf_range_window)
                )), strSelectFilter);
                break;
            case R.id.viewMeasureResultFilterColor:
                showFilterColorPopupWindow(v);
                break;

            case R.id.viewMeasureResultExport:
                // Rapid repeated taps are dropped, so a double tap cannot write two files.
                if (GCFastClickUtils.isFastClick()) {
                    return;
                }

                // 有权限则继续执行导出
                if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_mark_export")) {
                    exportDataToExcel();
                }
                break;
        }
    }

    /**
     * Replaces the length list and adapter contents, then refreshes the export state. A null list
     * makes export disabled, since `checkDataExport` treats null as empty.
     */
    public void refreshDataLength(List<CADMeasureRecord> listData) {
        listDataShow0 = listData;
        mQuickAdapter0.replaceAll(listDataShow0);
        checkDataExport();
    }

    /**
     * Replaces the area list and adapter contents, then refreshes the export state for the current
     * tab.
     */
    public void refreshDataArea(List<CADMeasureRecord> listData) {
        listDataShow1 = listData;
        mQuickAdapter1.replaceAll(listDataShow1);
        checkDataExport();
    }

    /**
     * Replaces the side-area list. On the first load after creation or close, it also checks the
     * first tab that has data. `listDataShow0` and `listDataShow1` are read without null checks,
     * so `refreshDataLength` and `refreshDataArea` must have supplied non-null lists before this
     * call.
     */
    public void refreshDataAreaSide(List<CADMeasureRecord> listData) {
        listDataShow2 = listData;
        mQuickAdapter2.replaceAll(listDataShow2);
        checkDataExport();

        // Tabs are tried in order 0, 1, 2. For example, no lengths and three areas selects the
        // area tab. If all three are empty, no tab changes but the flag is still set.
        if (!boolFirstLoadData) {
            boolFirstLoadData = true;
            if (listDataShow0.size() > 0) {
                radioGroupResultType.check(R.id.radioButtonResultType0);
            } else if (listDataShow1.size() > 0) {
                radioGroupResultType.check(R.id.radioButtonResultType1);
            } else if (listDataShow2.size() > 0) {
                radioGroupResultType.check(R.id.radioButtonResultType2);
            }
        }

    }

    /**
     * Updates the range label, the window link and the stored choice from outside. Type 0 means
     * full and 1 means window, matching the popup's positions; other values change nothing.
     */
    public void refreshRange(int type) {
        switch (type) {
            case 0:
                textViewFilterRangeValueWindow.setVisibility(GONE);
                textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_full));
                strSelectFilter = mContext.getResources().getString(R.string.cad_export_pdf_range_full);
                break;
            case 1:
                textViewFilterRangeValueWindow.setVisibility(VISIBLE);
                textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_window));
                strSelectFilter = mContext.getResources().getString(R.string.cad_export_pdf_range_window);
                break;
        }
    }

    /**
     * Sets the available colors. The full list, the working selection and the last submitted
     * selection all start with every color, so the filter begins as "all selected".
     */
    public void setFilterColorData(int[] intColorOld) {
        this.intColorOld = intColorOld;
        // Each list is built separately, so editing one selection never changes the full color
        // list.
        listDataColor = Arrays.stream(intColorOld).boxed().collect(Collectors.toList());
        listDataColorSeleccted = Arrays.stream(intColorOld).boxed().collect(Collectors.toList());
        listDataColorSeleccted_Last = Arrays.stream(intColorOld).boxed().collect(Collectors.toList());
        // the checkbox exists only after the color popup was created
        if (checkBoxColorAll != null) {
            // The checkbox exists only after the popup has been created once; on later calls it is
            // forced to match the all-selected state.
            checkBoxColorAll.setChecked(true);
        }
    }

    /**
     * Makes the panel visible and re-feeds each adapter whose list has entries, so empty or unset
     * lists keep their current rows. It then opens the drag panel to 0.6 of its range if it is
     * closed, leaving its position alone if it is already open.
     */
    public void show() {
        setVisibility(VISIBLE);
        if (listDataShow0 != null && listDataShow0.size() > 0) {
            mQuickAdapter0.replaceAll(listDataShow0);
        }
        if (listDataShow1 != null && listDataShow1.size() > 0) {
            mQuickAdapter1.replaceAll(listDataShow1);
        }
        if (listDataShow2 != null && listDataShow2.size() > 0) {
            mQuickAdapter2.replaceAll(listDataShow2);
        }

        if (!m_NB_DragView_RecordCount.isOpen()) {
            m_NB_DragView_RecordCount.openPanelWithRatio(0.6f);
        }
    }
}
