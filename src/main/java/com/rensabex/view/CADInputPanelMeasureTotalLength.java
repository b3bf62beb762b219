/*
 * Panel for the total-length measurement command: it shows the measured total, lets the user pick
 * the selection range (whole drawing or window) and the matching conditions (layer name, color,
 * type), and sends each choice to native code through JNIMethodCall. Callers run resetRangeBy_SO
 * before measuring; it reads the range type for the current command, sends the current condition
 * mask and clears the length, and later results arrive through refreshTotalLengthValue. Chosen
 * conditions live in mConditionsSelectedList and are folded into the bit mask mConditionsFlags
 * only when the conditions dialog is confirmed.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.view.PopupWindowsSelectPublic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 测量的--测量总长度
 */
public class CADInputPanelMeasureTotalLength extends LinearLayout implements View.OnClickListener {

    /**
     * Condition bits share the 0x00010000 part and differ in the low bits 1, 2 and 4, so OR-ing
     * them keeps each choice distinct; for example layer name plus type gives 0x00010005.
     */
    private final static int CONDITIONS_LAYER_NAME_FLAG = 0x00010001;
    private final static int CONDITIONS_COLOR_FLAG      = 0x00010002;
    private final static int CONDITIONS_TYPE_FLAG       = 0x00010004;
    /**
     * Mask sent to native code; it starts as layer name only, matching the list entry added in
     * init, and only a confirmed conditions dialog changes it.
     */
    private       int        mConditionsFlags           = CONDITIONS_LAYER_NAME_FLAG;

    private final CADFilesActivity mCADFilesActivity;
    private AppCompatTextView           mTextViewTotalLengthValue; //长度
    private AppCompatTextView           mTextViewTotalLengthReselect; //重新选择
    private AppCompatTextView           mTextViewSelectConditionsValue; //选择条件
    private AppCompatTextView           mTextViewFilterRangeValueWindow; //选择范围--窗口选择完成后
    private AppCompatTextView           mTextViewFilterRangeValue; //选择范围--单独显示
    /**
     * Text of the range last chosen, passed to the range popup as its current value; both
     * refreshRange and the popup item click set it.
     */
    private String                      strSelectFilterRange   = "";  //范围：选择的值
    private PopupWindowsSelectPublic    mPopupWindowsSelectPublic;

    //选择条件
    private final List<Integer> mConditionsSelectedList = new ArrayList<>();
    /**
     * Kept so a second tap is ignored while the dialog shows and so closeDialog can dismiss it.
     */
    private BasePopupView mSelectConditionsPopupView;
    private AppCompatCheckBox mCheckBoxSelectedAll;
    private AppCompatCheckBox mCheckBoxLayerName;
    private AppCompatCheckBox mCheckBoxColor;
    private AppCompatCheckBox mCheckBoxType;
    private AppCompatButton mButtonSelectOk;

    /**
     * Passes null attributes, so init returns at once, no child views are inflated and every view
     * field stays null, which is why the refresh methods check for null.
     */
    public CADInputPanelMeasureTotalLength(@NonNull Context context) {
        this(context, null);
    }

    public CADInputPanelMeasureTotalLength(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The context must be a CADFilesActivity or this cast throws ClassCastException; the
        // activity supplies the resources and hosts both popups.
        mCADFilesActivity = (CADFilesActivity) context;
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Skips inflation both in the layout editor and when the panel is built without XML
        // attributes.
        if (attrs == null || isInEditMode()) return;

        final View ViewMain =
                LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_measure_total_length, this, true);
        mTextViewTotalLengthValue = ViewMain.findViewById(R.id.textViewTotalLengthValue);
        mTextViewTotalLengthReselect = ViewMain.findViewById(R.id.textViewTotalLengthReselect);
        mTextViewSelectConditionsValue = ViewMain.findViewById(R.id.textViewSelectConditionsValue);
        mTextViewFilterRangeValueWindow = ViewMain.findViewById(R.id.textViewFilterRangeValueWindow);
        mTextViewFilterRangeValue = ViewMain.findViewById(R.id.textViewFilterRangeValue);

        // All four text views route to onClick, which tells them apart by view id.
        mTextViewTotalLengthReselect.setOnClickListener(this);
        mTextViewSelectConditionsValue.setOnClickListener(this);
        mTextViewFilterRangeValueWindow.setOnClickListener(this);
        mTextViewFilterRangeValue.setOnClickListener(this);

        // Seeds the default condition so the list agrees with the initial mask of layer name only.
        if (null != mConditionsSelectedList && !mConditionsSelectedList.contains(CONDITIONS_LAYER_NAME_FLAG)) {
            mConditionsSelectedList.add(CONDITIONS_LAYER_NAME_FLAG);
        }
    }

    /**
     * 开始测量前：根据输入的命令选择默认值
     */
    public void resetRangeBy_SO() {
        String strCommandName = JNIMethodCall.getCurCommandName();
        // The native statistic type for the running command picks the default range: 0 selects the
        // whole drawing, 1 selects a window, and refreshRange ignores any other value.
        int nCADSOFuncType = ApplicationStone.getInstance().getJNIMethodCall().GetCommandStatisticType(strCommandName);
        refreshRange(nCADSOFuncType);

        // Sends the current mask before measuring starts, so a condition set confirmed in an
        // earlier run is applied again.
        ApplicationStone.getInstance().getJNIMethodCall().OnMeasureTotalLength(mConditionsFlags); //设置条件

        refreshSelectConditionsValue();
        // Starts from a total of 0 with the reselect link hidden until a finished result arrives.
        refreshTotalLengthValue(0, false);
    }

    /**
     * 刷新范围选择状态
     */
    public void refreshRange(int nCADSOFuncType) {
        // Both range views are null when init skipped inflation.
        if (null == mTextViewFilterRangeValueWindow || null == mTextViewFilterRangeValue) return;
        // Each handled case also sets strSelectFilterRange so the range popup opens with the
        // matching entry as current; other types leave text and visibility as they were.
        switch (nCADSOFuncType) {
            case 0: { //全图
                // A whole-drawing range needs no window step, so the window shortcut is hidden.
                mTextViewFilterRangeValueWindow.setVisibility(View.GONE);
                mTextViewFilterRangeValue.setText(mCADFilesActivity.getResources().getString(R.string.cad_export_pdf_range_full));
                strSelectFilterRange = mCADFilesActivity.getResources().getString(R.string.cad_export_pdf_range_full);
                break;
            }
            case 1: { //窗口
                mTextViewFilterRangeValueWindow.setVisibility(View.VISIBLE); //窗口选择完成后
                mTextViewFilterRangeValue.setText(mCADFilesActivity.getResources().getString(R.string.cad_export_pdf_range_window));
                strSelectFilterRange = mCADFilesActivity.getResources().getString(R.string.cad_export_pdf_range_window);
                break;
            }
        }
    }

    /**
     * 刷新总长度
     */
    public void refreshTotalLengthValue(double dLength, boolean finished) {
        if (mTextViewTotalLengthValue != null) {
            // The label is the total-length title, " : ", then the number as formatted by native
            // McdbDoubleToString with both extra arguments -1.
            String strLengthInfo = mCADFilesActivity.getResources().getString(R.string.cad_input_panel_title_length_all)
                    + " : "
                    + ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(dLength, -1, -1);
            mTextViewTotalLengthValue.setText(strLengthInfo);
        }
        if (mTextViewTotalLengthReselect != null) {
            // INVISIBLE rather than GONE keeps the link's space in the layout, so the row does not
            // shift when a result finishes.
            mTextViewTotalLengthReselect.setVisibility(finished ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //刷新选择条件的值
    private void refreshSelectConditionsValue() {
        if (null == mConditionsSelectedList || null == mTextViewSelectConditionsValue) return;

        // Two or three conditions share one combined label; a single one names that condition.
        if (mConditionsSelectedList.size() > 1) {
            mTextViewSelectConditionsValue.setText(mCADFilesActivity.getResources().getString(R.string.cad_cmd_total_length_conditions_more));
        } else {
            // An empty list leaves nFlags at 0, which matches no branch, so the label keeps its
            // previous text.
            int nFlags = 0;
            if (!mConditionsSelectedList.isEmpty()) {
                nFlags = mConditionsSelectedList.get(0);
            }

            if (nFlags == CONDITIONS_LAYER_NAME_FLAG) {
                mTextViewSelectConditionsValue.setText(mCADFilesActivity.getResources().getString(R.string.cad_cmd_total_length_layer_name_consistent));
            } else if (nFlags == CONDITIONS_COLOR_FLAG) {
                mTextViewSelectConditionsValue.setText(mCADFilesActivity.getResources().getString(R.string.cad_cmd_total_length_color_consistent));
            } else if (nFlags == CONDITIONS_TYPE_FLAG) {
                mTextViewSelectConditionsValue.setText(mCADFilesActivity.getResources().getString(R.string.cad_cmd_total_length_type_consistent));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The range list holds the full-drawing text at position 0 and the window text at position
        // 1; these are the pos values handled in showFilterRangePopupWindow.
        if (id == R.id.textViewFilterRangeValue) {
            //范围
            ArrayList<String> listRange = new ArrayList<>(Arrays.asList(mCADFilesActivity.getResources().getString(R.string.cad_export_pdf_range_full),
                    mCADFilesActivity.getResources().getString(R.string.cad_export_pdf_range_window)));
            showFilterRangePopupWindow(v, listRange, strSelectFilterRange);
        } else if (id == R.id.textViewFilterRangeValueWindow) {
            // Hides the whole panel before asking native code for a new window selection, sending
            // the same keyword 257 as the popup's window item.
            setVisibility(View.GONE);
            //切换为窗口：再次选择
            ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(257);
        } else if (id == R.id.textViewSelectConditionsValue) {
            //设置选择的条件
            showSelectConditions();
        } else if (id == R.id.textViewTotalLengthReselect) {
            //重新选择
            ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(258);
            // Clearing the total also hides this reselect link until the next finished result.
            refreshTotalLengthValue(0, false);
        }
    }

    /**
     * 选择范围的弹出列表
     */
    private void showFilterRangePopupWindow(View parent, List<String> listValues, String strValue) {
        // A popup already on screen is kept so repeated taps do not stack popups; otherwise a
        // fresh one is built each time with the current value.
        if (null != mPopupWindowsSelectPublic && mPopupWindowsSelectPublic.isShowing()) {
            return;
        }
        mPopupWindowsSelectPublic = new PopupWindowsSelectPublic(mCADFilesActivity, parent, listValues, strValue,
                true, true, true);
        mPopupWindowsSelectPublic.setPopupItemClick((view, pos, itemValue) -> {
            // Stores the chosen text first, so the next popup opens with this item as current.
            strSelectFilterRange = itemValue;
            switch (pos) {
                case 0:
                    // Whole drawing: sends keyword 256, hides the window shortcut and shows the
                    // full-range label while the panel stays visible.
                    ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(256);
                    mTextViewFilterRangeValueWindow.setVisibility(View.GONE); //再次选择
                    mTextViewFilterRangeValue.setText(mCADFilesActivity.getResources().getString(R.string.cad_export_pdf_range_full));
                    break;
                // Window: hides the panel and sends keyword 257 as the shortcut tap does, then
                // shows the window shortcut for the next selection.
                case 1:
                    //窗口
                    setVisibility(View.GONE);
                    //切换为窗口：再次选择
                    ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(257);
                    mTextViewFilterRangeValueWindow.setVisibility(View.VISIBLE); //再次选择
                    mTextViewFilterRangeValue.setText(mCADFilesActivity.getResources().getString(R.string.cad_export_pdf_range_window));
                    break;
                default:
                    break;
            }
        });
        mPopupWindowsSelectPublic.show();
    }

    /**
     * 选择条件
     */
    private void showSelectConditions() {
        // A new dialog is built on each open, so onCreate rebinds the check boxes to the new
        // dialog's views every time.
        if (null != mSelectConditionsPopupView && mSelectConditionsPopupView.isShow()) {
            return;
        }
        mSelectConditionsPopupView = new XPopup.Builder(mCADFilesActivity)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .hasShadowBg(true)
                .asCustom(new CenterPopupView(mCADFilesActivity) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_cad_measure_total_length_conditions;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        // These boxes and the OK button are fields of the outer panel so
                        // checkedAllAndSelectBtnStatus can reach them; they point at the views of
                        // the latest dialog created.
                        mCheckBoxSelectedAll = findViewById(R.id.checkBoxSelectedAll);
                        mCheckBoxLayerName = findViewById(R.id.checkBoxLayerName);
                        mCheckBoxColor = findViewById(R.id.checkBoxColor);
                        mCheckBoxType = findViewById(R.id.checkBoxType);
                        mButtonSelectOk = findViewById(R.id.buttonSelectOk);

                        // Boxes mirror the list; the select-all box is ticked only when three
                        // flags are stored, which, with no duplicates, means every condition.
                        if (null != mConditionsSelectedList && !mConditionsSelectedList.isEmpty()) {
                            if (null != mCheckBoxSelectedAll) {
                                mCheckBoxSelectedAll.setChecked(mConditionsSelectedList.size() == 3);
                            }
                            if (null != mCheckBoxLayerName) {
                                mCheckBoxLayerName.setChecked(mConditionsSelectedList.contains(CONDITIONS_LAYER_NAME_FLAG));
                            }
                            if (null != mCheckBoxColor) {
                                mCheckBoxColor.setChecked(mConditionsSelectedList.contains(CONDITIONS_COLOR_FLAG));
                            }
                            if (null != mCheckBoxType) {
                                mCheckBoxType.setChecked(mConditionsSelectedList.contains(CONDITIONS_TYPE_FLAG));
                            }
                        }

                        // Closing discards box changes; the list and mask keep their earlier
                        // values.
                        findViewById(R.id.imageViewClose).setOnClickListener(v -> dismiss()); //关闭对话框
                        // On confirm the list is first made to match the three boxes, adding a
                        // flag only when missing and removing by value through Integer.valueOf,
                        // since remove with an int argument would remove by index.
                        mButtonSelectOk.setOnClickListener(view -> { //确定选择
                            if (mCheckBoxLayerName.isChecked()) {
                                if (null != mConditionsSelectedList && !mConditionsSelectedList.contains(CONDITIONS_LAYER_NAME_FLAG)) {
                                    mConditionsSelectedList.add(CONDITIONS_LAYER_NAME_FLAG);
                                }
                            } else {
                                if (null != mConditionsSelectedList && mConditionsSelectedList.contains(CONDITIONS_LAYER_NAME_FLAG)) {
                                    mConditionsSelectedList.remove(Integer.valueOf(CONDITIONS_LAYER_NAME_FLAG));
                                }
                            }

                            if (mCheckBoxColor.isChecked()) {
                                if (null != mConditionsSelectedList && !mConditionsSelectedList.contains(CONDITIONS_COLOR_FLAG)) {
                                    mConditionsSelectedList.add(CONDITIONS_COLOR_FLAG);
                                }
                            } else {
                                if (null != mConditionsSelectedList && mConditionsSelectedList.contains(CONDITIONS_COLOR_FLAG)) {
                                    mConditionsSelectedList.remove(Integer.valueOf(CONDITIONS_COLOR_FLAG));
                                }
                            }

                            if (mCheckBoxType.isChecked()) {
                                if (null != mConditionsSelectedList && !mConditionsSelectedList.contains(CONDITIONS_TYPE_FLAG)) {
                                    mConditionsSelectedList.add(CONDITIONS_TYPE_FLAG);
                                }
                            } else {
                                if (null != mConditionsSelectedList && mConditionsSelectedList.contains(CONDITIONS_TYPE_FLAG)) {
                                    mConditionsSelectedList.remove(Integer.valueOf(CONDITIONS_TYPE_FLAG));
                                }
                            }

                            // With no condition ticked the mask is left as it was and the dialog
                            // stays open.
                            if (null != mConditionsSelectedList && !mConditionsSelectedList.isEmpty()) {
                                // Folds the flags into one mask by OR; starting from the first
                                // flag gives the same result as OR from 0. Example: layer name
                                // then color gives 0x00010001 | 0x00010002 = 0x00010003, and all
                                // three give 0x00010007.
                                int nConditionsFlag = 0;
                                for (Integer conditionsFlag : mConditionsSelectedList) {
                                    if (nConditionsFlag == 0) {
                                        nConditionsFlag = conditionsFlag;
                                    } else {
                                        nConditionsFlag |= conditionsFlag;
                                    }
                                }
                                mConditionsFlags = nConditionsFlag;

                                //设置条件
                                ApplicationStone.getInstance().getJNIMethodCall().OnMeasureTotalLength(mConditionsFlags);
                                // Refreshes the label from the updated list before the dialog
                                // closes.
                                refreshSelectConditionsValue();
                                dismiss();
                            }
                        });

                        // Select-all ticks or clears every box at once and enables OK only when
                        // boxes end up ticked; activated is always set opposite to enabled.
                        mCheckBoxSelectedAll.setOnClickListener(v -> {
                            if (mCheckBoxSelectedAll.isChecked()) {
                                mCheckBoxLayerName.setChecked(true);
                                mCheckBoxColor.setChecked(true);
                                mCheckBoxType.setChecked(true);
                                mButtonSelectOk.setEnabled(true);
                                mButtonSelectOk.setActivated(false);
                            } else {
                                mCheckBoxLayerName.setChecked(false);
                                mCheckBoxColor.setChecked(false);
                                mCheckBoxType.setChecked(false);
                                mButtonSelectOk.setEnabled(false);
                                mButtonSelectOk.setActivated(true);
                            }
                        });
                        // Each single box re-derives the select-all box and the OK button state.
                        mCheckBoxLayerName.setOnClickListener(v -> checkedAllAndSelectBtnStatus());
                        mCheckBoxColor.setOnClickListener(v -> checkedAllAndSelectBtnStatus());
                        mCheckBoxType.setOnClickListener(v -> checkedAllAndSelectBtnStatus());
                    }
                });
        mSelectConditionsPopupView.show();
    }

    /**
     * 勾选状态
     */
    private void checkedAllAndSelectBtnStatus() {
        // Does nothing unless the dialog has bound every box and the button.
        if (null != mCheckBoxSelectedAll && null != mCheckBoxLayerName && null != mCheckBoxColor && null != mCheckBoxType && mButtonSelectOk != null) {
            // Select-all is ticked exactly when all three boxes are.
            mCheckBoxSelectedAll.setChecked(mCheckBoxLayerName.isChecked() && mCheckBoxColor.isChecked() && mCheckBoxType.isChecked());

            // With no box ticked OK is disabled, so an empty condition set cannot be confirmed by
            // the button.
            if (!mCheckBoxLayerName.isChecked() && !mCheckBoxColor.isChecked() && !mCheckBoxType.isChecked()) {
                mButtonSelectOk.setEnabled(false);
                mButtonSelectOk.setActivated(true);
            } else {
                mButtonSelectOk.setEnabled(true);
                mButtonSelectOk.setActivated(false);
            }
        }
    }

    /**
     * 显示
     */
    public void show() {
        // bringToFront raises the panel above its siblings in the parent so other views do not
        // cover it.
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    /**
     * 关闭弹出框
     */
    public void closeDialog() {
        // Either popup may be absent or already closed; only a showing one is dismissed.
        if (null != mSelectConditionsPopupView && mSelectConditionsPopupView.isShow()) {
            mSelectConditionsPopupView.dismiss();
        }
        if (null != mPopupWindowsSelectPublic && mPopupWindowsSelectPublic.isShowing()) {
            mPopupWindowsSelectPublic.dismiss();
        }
    }

    /**
     * 关闭界面
     */
    public void close() {
        // Hides the panel, dismisses both popups and clears the total so the next show starts at 0
        // with no reselect link; the condition list and mask are kept.
        this.setVisibility(View.GONE);
        this.closeDialog();
        this.refreshTotalLengthValue(0, false);
    }
}
