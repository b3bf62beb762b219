/*
 * Shows a full-screen list of measure scales for CAD measuring, marks the one whose ratio matches
 * the current scale, and lets the user add a scale through one of two centered XPopup dialogs. In
 * one dialog both ratio parts are typed by hand; the other derives the ratio from a measured
 * distance and an expected length. The constructor builds the inner PopupWindow, the adapter and
 * the listeners, then calls setDefaultValue and, when a positive distance was passed in, opens the
 * distance dialog at once. Both dialogs save the new scale through ApplicationStone, make it the
 * default for the file open in CADFilesActivity, set mCADMeasureScale and then call refreshData,
 * which reselects the row through setDefaultValue. Selecting, deleting and pull-to-refresh are not
 * done here but reported through PopupMeasureScaleItemInterface, and the close button through
 * PopupMeasureScaleButtonInterface; nothing appears until show() is called.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCBigDecimalUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class PopupWindowsCADMeasureScale extends PopupWindow {
    /**
     * Length from a finished measurement; a value above zero makes the constructor open the
     * distance dialog at once, and that dialog displays it through
     * InputPanelUtils.formatDouble2String with 8 as the digit count.
     */
    public double m_dblDistance;                    // 测量的距离

    /**
     * Anchor for showAtLocation, and the view handed to the select and delete callbacks.
     */
    private final View parentView;
    private final Context mContext;
    /**
     * Inner window that show() and close() act on; the constructor builds it, so it is set from
     * then on.
     */
    private PopupWindow popupWindow;                // popup窗口对象
    private List<CADMeasureScale> listDataShow;
    /**
     * Scale treated as current: setDefaultValue checks the row whose ratio matches it, and both
     * add dialogs replace it with the scale they create.
     */
    private CADMeasureScale mCADMeasureScale = new CADMeasureScale(1.0);
    /**
     * Position in listDataShow of the row matching mCADMeasureScale; the delete button refuses
     * this row. It is -1 only while setDefaultValue is searching.
     */
    private int selectedIndex = 0;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private QuickAdapter<CADMeasureScale> mQuickAdapter;
    /**
     * Whichever add dialog was built last; addScale_Old uses it to avoid opening a second dialog,
     * and close() dismisses it.
     */
    private BasePopupView mXPopup_Public_Current;
    private ListView appDataShow_ListView;            // 数据显示

    //输入比例的值
    private EditText editTextDialogValue1;            //对话框比例值1
    /**
     * Both fields are assigned in the manual dialog's onCreate and read by its OK button, the
     * delayed focus runnable and mTextWatcher.
     */
    private EditText editTextDialogValue2;            //对话框比例值2

    //期望长度输入框
    private EditText editTextScaleLength_Expected;

    /**
     * Wires the layout, list and buttons but does not display anything. listDataShow and
     * mCADMeasureScale must be non-null, because setDefaultValue reads both before the constructor
     * returns.
     */
    public PopupWindowsCADMeasureScale(Context context, final View parentView, List<CADMeasureScale> listDataShow, final CADMeasureScale mCADMeasureScale, double m_dblDistance) {
        this.mContext = context;
        this.parentView = parentView;
        this.m_dblDistance = m_dblDistance;
        this.listDataShow = listDataShow;
        this.mCADMeasureScale = mCADMeasureScale;

        // 加载弹出窗口的布局
        View view = View.inflate(context, R.layout.popup_cad_measure_scale_view, null);

        // 创建PopupWindow对象
        if (popupWindow == null) {
            // The field is still null at this point, so a new window is always created.
            popupWindow = new PopupWindow(context);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
        }
        });
        // 取消
        view.findViewById(R.id.linearLayoutCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(view);                 // 设置PopupWindow的View
        // MATCH_PARENT for both sizes makes the popup cover the whole window.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);              //设置宽和高，这样做的结果是：全屏显示。
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);                     // 设置其可聚焦
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);              //设置动画
        // Resizing when the soft keyboard opens keeps the content above the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);     //软键盘弹出时调整窗口大小
        // An empty BitmapDrawable background, together with setOutsideTouchable, lets outside
        // touches dismiss the window on older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());                //设置背景

        // 关闭
        view.findViewById(R.id.imageButtonScaleClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is left to the listener, which receives operator id 0; with no listener
                // set, this button does nothing.
                if (mPopupButtonInterface != null) {
                    mPopupButtonInterface.onPopupButtonClick(view, 0);
                }
            }
        });

        //新增按钮
        view.findViewById(R.id.imageButtonScaleAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event under this key before opening the manual ratio dialog.
                JNIMethodCall.setUmengDataAnalysis("CMD_MEASURE_SCALE_ADD");
                addScale_Old();
            }
        });

        appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
        appDataShow_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap does not change mCADMeasureScale here; the scale at that position is
                // handed to the listener together with parentView.
                if (mPopupSelectInterface != null) {
                    mPopupSelectInterface.onPopupSelectItem(parentView, PopupWindowsCADMeasureScale.this.listDataShow.get(position));
                }
            }
        });

        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
        // Pull-to-refresh starts disabled and is turned on by the scroll listener only while the
        // list is at its top.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until refreshData runs and turns it off.
                swipeRefreshLayoutList.setRefreshing(true);
                if (mPopupSelectInterface != null) {
                    mPopupSelectInterface.onRefreshData();
                }
            }
        });

        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Enabled only when the first row is visible, so dragging down in the middle of
                // the list scrolls it instead of starting a refresh.
                swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0);
            }
        });

        // Each row shows the scale's name, or its two parts rounded to whole numbers when the name
        // is empty, plus a checked or unchecked mark and a delete button.
        mQuickAdapter = new QuickAdapter<CADMeasureScale>(context, R.layout.popup_cad_measure_scale_view_item, this.listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CADMeasureScale item) {
                if (TextUtils.isEmpty(item.getName())) {
                    // %.0f rounds half up, so parts 1.5 and 100 show as 2:100.
                    helper.setText(R.id.textViewValue, String.format(Locale.ENGLISH,"%.0f:%.0f", item.getScaleFZ(), item.getScaleFM()));
                } else {
                    helper.setText(R.id.textViewValue, item.getName());
                }

                helper.setVisible(R.id.imageViewSelect, true);
                // The mark follows the ListView checked state, which setDefaultValue sets for
                // selectedIndex.
                if (appDataShow_ListView.isItemChecked(helper.getPosition())) {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_yes);
                } else {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_no);
                }

                // 删除
                helper.getView(R.id.imageViewDelete).setTag(helper.getPosition());
                // The position is stored as the tag on every bind because row views are reused, so
                // a click reads the row currently shown rather than the one first bound.
                helper.getView(R.id.imageViewDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = Integer.parseInt(view.getTag().toString());
                        double scaleFZ = PopupWindowsCADMeasureScale.this.listDataShow.get(position).getScaleFZ();
                        double scaleFM = PopupWindowsCADMeasureScale.this.listDataShow.get(position).getScaleFM();
                        // 当前选中项和1:1比例不可删除
                        if (position == selectedIndex || (scaleFZ == scaleFM && scaleFM == 1)) {
                            // Refused for the selected row and for a scale whose two parts are
                            // both exactly 1; a 2:2 scale has the same ratio but can still be
                            // deleted.
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_scale_delete_tip));
                        } else {
                            if (mPopupSelectInterface != null) {
                                // The row is not removed here; the listener gets its position in
                                // listDataShow.
                                mPopupSelectInterface.onPopupDeleteItem(parentView, position);
                            }
                        }
                    }
                });
            }
        };
        // The adapter must be set before setDefaultValue, which calls replaceAll on it and
        // setItemChecked on the list.
        appDataShow_ListView.setAdapter(mQuickAdapter);

        // 设置默认值
        setDefaultValue();
        // A positive distance means a measurement was just made, so the distance dialog opens
        // immediately; zero or a negative value skips it.
        if (this.m_dblDistance > 0) {
            addScale_New(); // 线段选择完了时直接弹出
        }
    }

    /**
     * Opens a dialog that turns the measured distance and a typed expected length into a scale
     * named measured:expected, whose value is measured divided by expected. Unlike addScale_Old it
     * does not check whether a dialog is already showing; any exception while building or showing
     * it is printed and ignored.
     */
    private void addScale_New() {
        try {
            // The back key and outside touches cannot close it, so only OK, Cancel or the
            // measured-length view end it.
            mXPopup_Public_Current = new XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(true)
                    .popupAnimation(PopupAnimation.NoAnimation) //NoAnimation
                    .asCustom(new CenterPopupView(mContext) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.dialog_edit_view_measure_scale_new;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();

                            TextView textViewSacleLength_Measure = (TextView) findViewById(R.id.textViewSacleLength_Measure);
                            TextView textViewSacleNew = (TextView) findViewById(R.id.textViewSacleNew);

                            // The distance is shown as text, and both the preview and OK parse
                            // that text back instead of reading m_dblDistance.
                            textViewSacleLength_Measure.setText(InputPanelUtils.formatDouble2String(m_dblDistance, 8));
                            textViewSacleLength_Measure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //重新绘制比例尺
                                    ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_PROPORT");
                                    // Restarts the proportion command so the user can measure
                                    // again, and clears the CMD_PROPORT_Finish preference right
                                    // after starting it.
                                    AppSharedPreferences.getInstance().setBooleanValue("CMD_PROPORT_Finish", false);

                                    // 隐藏输入法，关闭窗口
                                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextScaleLength_Expected);
                                    // close() dismisses both this dialog and the list popup.
                                    PopupWindowsCADMeasureScale.this.close();
                                }
                            });

                            //期望比例值
                            editTextScaleLength_Expected = (EditText) findViewById(R.id.editTextScaleLength_Expected);
                            // Live preview, recomputed after every edit from the displayed
                            // measured text and the typed expected length.
                            editTextScaleLength_Expected.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    String strMeasuredLength = textViewSacleLength_Measure.getText().toString().trim();
                                    String strExpectedLength = editTextScaleLength_Expected.getText().toString().trim();

                                    double measuredLength = InputPanelUtils.formatString2Double(strMeasuredLength);
                                    double expectedLength = InputPanelUtils.formatString2Double(strExpectedLength);

                                    // An empty, zero or negative expected length clears the
                                    // preview instead of showing a ratio.
                                    if (TextUtils.isEmpty(strExpectedLength) || expectedLength <= 0) {
                                        textViewSacleNew.setText("");
                                    } else {
                                        String sacleValue1 = GCBigDecimalUtils.clearZeroAndDot(strMeasuredLength);
                                        // The expected part is parsed and reformatted with 8 as
                                        // the digit count before clearZeroAndDot, while the
                                        // measured part is used as displayed.
                                        String sacleValue2 = GCBigDecimalUtils.clearZeroAndDot(InputPanelUtils.formatDouble2String(expectedLength, 8));

                                        // The preview uses the same measured:expected text that OK
                                        // saves as the name.
                                        textViewSacleNew.setText(String.format(Locale.ENGLISH, "%s:%s", sacleValue1, sacleValue2));
                                    }
                                }
                            });

                            //确定
                            findViewById(R.id.buttonDialogOK).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //防止过度点击刷新
                                    if (GCFastClickUtils.isFastClick()) {
                                        return;
                                    }

                                    String strMeasuredLength = textViewSacleLength_Measure.getText().toString().trim();
                                    double measuredLength = InputPanelUtils.formatString2Double(strMeasuredLength);

                                    //期望比例值
                                    String strExpectedLength = editTextScaleLength_Expected.getText().toString().trim();
                                    // Empty and non-positive expected lengths get separate
                                    // messages; the measured length is not validated here.
                                    if (TextUtils.isEmpty(strExpectedLength)) {
                                        GCToastUtils.showToastPublic(mContext.getString(R.string.add_measure_scale_new_length_tips));
                                        return;
                                    }

                                    double expectedLength = InputPanelUtils.formatString2Double(strExpectedLength);
                                    if (expectedLength <= 0) {
                                        GCToastUtils.showToastPublic(mContext.getString(R.string.add_measure_scale_appoint_valid_length_tips));
                                        return;
                                    }

                                    String sacleValue1 = GCBigDecimalUtils.clearZeroAndDot(strMeasuredLength);
                                    String sacleValue2 = GCBigDecimalUtils.clearZeroAndDot(InputPanelUtils.formatDouble2String(expectedLength, 8));
                                    // Each part is compared with 10000000000 through
                                    // GCBigDecimalUtils.compare, and a true result for either one
                                    // rejects the input.
                                    if (GCBigDecimalUtils.compare(sacleValue1, "10000000000") || GCBigDecimalUtils.compare(sacleValue2, "10000000000")) {
                                        GCToastUtils.showToastPublic(mContext.getString(R.string.scale_value_exceeding_limit_tips_2));
                                        return;
                                    }

                                    // The scale value is part 1 divided by part 2, so 250 and 1000
                                    // give 0.25; the quotient must also pass the same bound.
                                    double dblScaleValue = GCBigDecimalUtils.div(Double.parseDouble(sacleValue1), Double.parseDouble(sacleValue2));
                                    if (GCBigDecimalUtils.compare(Double.toString(dblScaleValue), "10000000000")) {
                                        GCToastUtils.showToastPublic(mContext.getString(R.string.scale_value_exceeding_limit_tips_2));
                                        return;
                                    }

                                    String sacleValue = String.format(Locale.ENGLISH, "%s:%s", sacleValue1, sacleValue2);

                                    // 处理业务
                                    CADMeasureScale mCADMeasureScale = new CADMeasureScale();
                                    // The new scale keeps the name, both parts and their quotient,
                                    // with default style 0.
                                    mCADMeasureScale.setName(sacleValue);
                                    mCADMeasureScale.setScaleFZ(Double.parseDouble(sacleValue1));
                                    mCADMeasureScale.setScaleFM(Double.parseDouble(sacleValue2));
                                    mCADMeasureScale.setScaleValue(dblScaleValue);
                                    mCADMeasureScale.setDefaultStyle(0);

                                    // 存储到数据库
                                    ApplicationStone.getInstance().addMeasureScale(mCADMeasureScale);

                                    // 存储到APP
                                    ApplicationStone.getInstance().setMeasureScaleDefault(CADFilesActivity.m_instance.m_OpenFilePath_Current, mCADMeasureScale);
                                    // After the scale is stored and made the default for the open
                                    // file, this field is set before refreshData so that
                                    // setDefaultValue checks the new row; the reverse order would
                                    // reselect the old scale.
                                    PopupWindowsCADMeasureScale.this.mCADMeasureScale = mCADMeasureScale;
                                    // The rows are reloaded from ApplicationStone, so they include
                                    // the scale just saved.
                                    refreshData(ApplicationStone.getInstance().getMeasureScaleList()); // 更新UI

                                    GCToastUtils.showToastPublic(mContext.getString(R.string.add_success_settings_current_scale));
                                    // 隐藏输入法，关闭窗口
                                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextScaleLength_Expected);
                                    mXPopup_Public_Current.dismiss();
                                }
                            });

                            //取消
                            findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //防止过度点击刷新
                                    if (GCFastClickUtils.isFastClick()) {
                                        return;
                                    }

                                    // 隐藏输入法，关闭窗口
                                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextScaleLength_Expected);
                                    mXPopup_Public_Current.dismiss();
                                }
                            });
                        }
                    });
            mXPopup_Public_Current.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //比例尺
    private void addScale_Old() {
        // Opens the dialog where both ratio parts are typed by hand. Each part must be non-empty,
        // have at most 10 digits before an optional dot and be above zero; the scale value is part
        // 1 divided by part 2.
        try {
            // Returns early while a dialog built earlier is still showing, so repeated taps on the
            // add button open only one.
            if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
                return;
            }

            mXPopup_Public_Current = new XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(true)
                    .popupAnimation(PopupAnimation.NoAnimation) //NoAnimation
                    .asCustom(new CenterPopupView(mContext) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.dialog_edit_view_measure_scale;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();

                            //值1
                            editTextDialogValue1 = (EditText) findViewById(R.id.editTextDialogValue1);

                            //值2
                            editTextDialogValue2 = (EditText) findViewById(R.id.editTextDialogValue2);

                            //测量信息特殊步骤处理步骤
                            findViewById(R.id.viewMeasureDistanceNew).setOnClickListener(new View.OnClickListener() {
                                // Starts a new measurement the same way as the distance dialog's
                                // measured-length view, then closes both this dialog and the list
                                // popup.
                                @Override
                                public void onClick(View v) {
                                    //重新绘制比例尺
                                    ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_PROPORT");
                                    AppSharedPreferences.getInstance().setBooleanValue("CMD_PROPORT_Finish", false);

                                    // 隐藏输入法，关闭窗口
                                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextDialogValue2);
                                    PopupWindowsCADMeasureScale.this.close();
                                }
                            });
                            //确定
                            findViewById(R.id.buttonDialogOK).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    JNIMethodCall.setUmengDataAnalysis("CMD_MEASURE_SCALE_ADD_OK");

                                    String sacleValue1 = editTextDialogValue1.getText().toString().trim();
                                    String sacleValue2 = editTextDialogValue2.getText().toString().trim();

                                    if (TextUtils.isEmpty(sacleValue1)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_scale_add_tip));
                                        return;
                                    } else {
                                        // At most 10 digits before an optional dot and any number
                                        // after it: 12.5 and 0.001 pass, while 12345678901, 1,5
                                        // and -3 fail.
                                        if (!sacleValue1.matches("^\\d{0,10}\\.?\\d*$")) {
                                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.scale_value_exceeding_limit_tips_1));
                                            return;
                                        }

                                        if (TextUtils.isDigitsOnly(sacleValue1) && sacleValue1.length() > 10) {
                                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.scale_value_exceeding_limit_tips_1));
                                            return;
                                        }

                                        // Zero passes the pattern, so values such as 0 or 0.00 are
                                        // caught here.
                                        if (InputPanelUtils.formatString2Double(sacleValue1) <= 0) {
                                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_scale_error_tip));
                                            return;
                                        }
                                    }

                                    if (TextUtils.isEmpty(sacleValue2)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_scale_add_tip));
                                        return;
                                    } else {
                                        // The second part follows the same rules and shows the
                                        // same messages.
                                        if (!sacleValue2.matches("^\\d{0,10}\\.?\\d*$")) {
                                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.scale_value_exceeding_limit_tips_1));
                                            return;
                                        }

                                        if (TextUtils.isDigitsOnly(sacleValue2) && sacleValue2.length() > 10) {
                                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.scale_value_exceeding_limit_tips_1));
                                            return;
                                        }

                                        if (InputPanelUtils.formatString2Double(sacleValue2) <= 0) {
                                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_scale_error_tip));
                                            return;
                                        }
                                    }

                                    //处理业务
                                    sacleValue1 = InputPanelUtils.formatDouble2StringReal(InputPanelUtils.formatString2Double(sacleValue1));
                                    // Both parts are reformatted from their parsed doubles, so the
                                    // name and the stored parts come from the same normalized
                                    // text.
                                    sacleValue2 = InputPanelUtils.formatDouble2StringReal(InputPanelUtils.formatString2Double(sacleValue2));

                                    CADMeasureScale mCADMeasureScale = new CADMeasureScale();
                                    mCADMeasureScale.setName(String.format(Locale.ENGLISH, "%s:%s", sacleValue1, sacleValue2));
                                    mCADMeasureScale.setScaleFZ(Double.parseDouble(sacleValue1));
                                    mCADMeasureScale.setScaleFM(Double.parseDouble(sacleValue2));
                                    // Plain double division: parts 1 and 100 give 0.01.
                                    mCADMeasureScale.setScaleValue(mCADMeasureScale.getScaleFZ() / mCADMeasureScale.getScaleFM());
                                    mCADMeasureScale.setDefaultStyle(0);

                                    //存储到数据库
                                    ApplicationStone.getInstance().addMeasureScale(mCADMeasureScale);

                                    //存储到APP
                                    ApplicationStone.getInstance().setMeasureScaleDefault(CADFilesActivity.m_instance.m_OpenFilePath_Current, mCADMeasureScale);
                                    // Set before the refresh so that setDefaultValue selects the
                                    // new scale.
                                    PopupWindowsCADMeasureScale.this.mCADMeasureScale = mCADMeasureScale;

                                    //更新UI
                                    refreshData(ApplicationStone.getInstance().getMeasureScaleList());

                                    // The success message is shown before the keyboard is hidden
                                    // and the dialog is dismissed.
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.add_success_settings_current_scale));
                                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextDialogValue2);
                                    mXPopup_Public_Current.dismiss();
                                }
                            });

                            //取消
                            findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextDialogValue2);
                                    mXPopup_Public_Current.dismiss();
                                }
                            });
                        }
                    });
            mXPopup_Public_Current.show();

            // Runs 200 ms after show on the current thread's looper and uses the edit fields
            // assigned in the dialog's onCreate, so it depends on that having run within the
            // delay. It focuses the second part with the cursor at the end, and only then attaches
            // mTextWatcher to both fields.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    editTextDialogValue1.clearFocus();
                    editTextDialogValue2.requestFocus();
                    GCViewUtils.setEditTextCursorToLast(editTextDialogValue2);

                    // The watchers are attached after the focus change, so they act only on later
                    // edits; text already present is left as it is until it is next changed.
                    editTextDialogValue1.addTextChangedListener(new mTextWatcher(editTextDialogValue1));
                    editTextDialogValue2.addTextChangedListener(new mTextWatcher(editTextDialogValue2));
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////
    // 分子分母最大公约数,辗转相除法
    public static BigDecimal gcd(BigDecimal a1, BigDecimal b1) {
        // Euclid's algorithm on BigDecimal: recurse with (b, a mod b) until b is zero, then return
        // a. For 30 and 125 the calls go (125, 30), (30, 5), (5, 0), giving 5; if both inputs are
        // zero the result is zero.
        return b1.compareTo(BigDecimal.ZERO) == 0 ? a1 : gcd(b1, a1.remainder(b1));
    }

    // 最简整数比转换,采用BigDecimal保证精度
    private String getMinimalistValue(double val, double bxb, double axa) {
        // Rounds val and axa with InputPanelUtils.formatDouble at 8 and reduces them as numerator
        // and denominator; bxb does not affect the result.
        double a = InputPanelUtils.formatDouble(val, 8);
        double b = InputPanelUtils.formatDouble(axa, 8);
        return getMinimalistValue001(a, b);
    }

    /**
     * Writes both numbers as decimal text, multiplies them by 10 raised to the larger count of
     * decimals so both become whole, divides each by their gcd and prints the pair as a:b. For 0.3
     * and 1.25 the scales are 1 and 2 and n is 100, giving 30.0 and 125.00; the gcd is 5.00 and
     * the result is 6:25.
     */
    private String getMinimalistValue001(double a, double b) {
        // Building from Double.toString keeps the short decimal form, so 0.3 has scale 1 rather
        // than the long binary expansion that new BigDecimal(0.3) would carry.
        BigDecimal big_a = new BigDecimal(Double.toString(a));
        // 分子是值比例值
        int a_length = big_a.scale();
        // Each step is printed to standard output.
        System.out.println("分子小数位:" + a_length);

        BigDecimal big_b = new BigDecimal(Double.toString(b));
        // 分母是值比例值
        int b_length = big_b.scale();
        System.out.println("分母小数位:" + b_length);

        // 公倍数取分子分母中较大的小数位数
        double lengths = a_length > b_length ? a_length : b_length;
        // For 2.0, Double.toString gives 2.0, so its scale is 1 and n is at least 10.
        BigDecimal n = new BigDecimal(Math.pow(10, lengths));
        System.out.println("取整的公倍数:" + n.toPlainString());

        BigDecimal a1 = big_a.multiply(n); // 放大n倍
        BigDecimal b1 = big_b.multiply(n); // 放大n倍
        System.out.println("取整的数字a1:" + a1.toPlainString());
        System.out.println("取整的数字b1:" + b1.toPlainString());

        // 计算最大公约数
        BigDecimal common = gcd(a1, b1);
        System.out.println("公约数=" + common.toPlainString());

        // Both divisions are exact because common divides each value, so no rounding mode is
        // needed.
        BigDecimal a2 = a1.divide(common); // 约去最大公约数
        BigDecimal b2 = b1.divide(common);

        // stripTrailingZeros and toPlainString print the reduced parts as plain numbers without
        // trailing zeros or an exponent.
        String result = String.format(Locale.ENGLISH, "%s:%s", a2.stripTrailingZeros().toPlainString(), b2.stripTrailingZeros().toPlainString());
        System.out.println("最简整数比:" + result);
        return result;
    }

    /**
     * Trims input in the manual dialog as it is typed: after each change, if the text no longer
     * matches at most 10 digits after an optional dot, its last character is removed.
     */
    private class mTextWatcher implements TextWatcher {
        private final EditText mEditText;

        public mTextWatcher(EditText mEditText) {
            this.mEditText = mEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting triggers this method again, so characters keep coming off the end until the
            // text matches; 1.12345678901 loses its 11th decimal to become 1.1234567890, and 12a
            // becomes 12.
            if (mEditText == editTextDialogValue1) {
                String tempString1 = editTextDialogValue1.getText().toString().trim();
                // This pattern limits the digits after the dot, while the OK check limits the
                // digits before it; empty text and a lone dot both match.
                if (!tempString1.matches("^\\d*\\.?\\d{0,10}$")) {
                    editTextDialogValue1.getText().delete(tempString1.length() - 1, tempString1.length());
                }
            } else if (mEditText == editTextDialogValue2) {
                String tempString2 = editTextDialogValue2.getText().toString().trim();
                if (!tempString2.matches("^\\d*\\.?\\d{0,10}$")) {
                    editTextDialogValue2.getText().delete(tempString2.length() - 1, tempString2.length());
                }
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////

    private void setDefaultValue() {
        // Checks the first row whose ratio of part 1 to part 2 matches the current scale according
        // to CADMeasureScale.compareScaleValue. If no row matches, the current scale is appended
        // to listDataShow and the new last row is checked; an empty list always takes that path.
        selectedIndex = -1;

        int iSize = listDataShow.size();
        for (int i = 0; i < iSize; i++) {
            // Ratios are compared, not names or parts, so a current 1:100 picks a 2:200 row when
            // compareScaleValue reports 0.01 and 0.01 as matching.
            double currentScaleValue = GCBigDecimalUtils.div(mCADMeasureScale.getScaleFZ(), mCADMeasureScale.getScaleFM());
            double itemScaleValue = GCBigDecimalUtils.div(listDataShow.get(i).getScaleFZ(), listDataShow.get(i).getScaleFM());
            if (CADMeasureScale.compareScaleValue(currentScaleValue, itemScaleValue)) {
                selectedIndex = i;
                break;
            }
        }

        // 若没有与默认值匹配项,则添加默认选中项
        if (selectedIndex == -1) {
            // Appending changes the list object that was passed in; replaceAll then gives the
            // adapter the longer list.
            listDataShow.add(mCADMeasureScale);
            selectedIndex = listDataShow.size() - 1;
            mQuickAdapter.replaceAll(listDataShow);
        }
        // The checked state drives the mark drawn in convert, and selectedIndex drives the delete
        // refusal.
        appDataShow_ListView.setItemChecked(selectedIndex, true);
    }

    /**
     * Dismisses the add dialog if one is showing, then the list popup; the re-measure actions of
     * both dialogs call it.
     */
    public void close() {
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    // 更新数据
    public void refreshData(List<CADMeasureScale> listDataShow) {
        // Replaces the rows, then reselects and ends the pull-to-refresh spinner; mCADMeasureScale
        // must already hold the scale to select.
        this.listDataShow = listDataShow;
        mQuickAdapter.replaceAll(listDataShow);

        setDefaultValue();
        swipeRefreshLayoutList.setRefreshing(false);
    }

    //设置选择事件
    private PopupMeasureScaleButtonInterface mPopupButtonInterface;
    /**
     * Both listeners are optional; every call site checks for null, so without them item taps,
     * deletes, refreshes and the close button do nothing.
     */
    private PopupMeasureScaleItemInterface mPopupSelectInterface;

    public void setPopupButtonClick(PopupMeasureScaleButtonInterface propertiesListener) {
        this.mPopupButtonInterface = propertiesListener;
    }

    /**
     * iOperatorID is 0 for the close button, the only caller in this class.
     */
    public interface PopupMeasureScaleButtonInterface {
        void onPopupButtonClick(View view, int iOperatorID);
    }

    public void setPopupSelect(PopupMeasureScaleItemInterface propertiesListener) {
        this.mPopupSelectInterface = propertiesListener;
    }

    public interface PopupMeasureScaleItemInterface {
        void onPopupSelectItem(View view, CADMeasureScale mCADMeasureScale);

        /**
         * iIndex is the row's position in listDataShow; this class only reports the request.
         */
        void onPopupDeleteItem(View view, int iIndex);

        /**
         * Called from pull-to-refresh with the spinner already on; refreshData turns it off.
         */
        void onRefreshData();
    }

    // 显示窗口
    public void show() {
        // Shows the popup centered over parentView unless it is already showing, so repeated calls
        // do not stack windows.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }
}
