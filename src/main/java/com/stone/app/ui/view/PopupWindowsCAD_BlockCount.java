/*
 * A full-screen popup panel for a CAD block-counting command. The constructor inflates the layout,
 * wires the switches, the tolerance field and the range picker, and shows the window at once. Each
 * option change is sent straight to the native command through ApplicationStone's JNI call object,
 * and the host activity fills in results through setBlockName, setBlockLayer, setBlockResult and
 * setExtentValue. The boolSelectWindow flag is the shared state: when it is true, dismissing the
 * panel keeps the command running so the user can pick a block or a region on the drawing; when it
 * is false, dismissal cancels the command. setBlockCountRefresh sends all current options again
 * when the panel comes back into use.
 */
package com.stone.app.ui.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupWindowsCAD_BlockCount extends PopupWindow {

    /**
     * Host activity, used to inflate the layout, read string resources, hide the keyboard and
     * cancel the command on dismiss.
     */
    private CADFilesActivity m_instance = null;
    /**
     * The window that is actually displayed; show, close and isShowNow act on this field rather
     * than on this object's own PopupWindow state.
     */
    private PopupWindow popupWindow;
    /**
     * contentView is the inflated panel; parentView anchors both this window and the range picker.
     */
    private final View contentView, parentView;

    private TextView textViewBlockResult, textViewBlockName, textViewBlockLayer, textViewBlockExtentWindow, textViewBlockExtentValue;
    private SwitchButton customSwitchButtonBlockConditions0, customSwitchButtonBlockConditions1, customSwitchButtonBlockConditions2;
    private View viewBlockCount;

    private EditText editTextScaleValue;
    //选择项菜单相关
    private PopupWindowsSelectPublic mPopupWindowsSelectPublic;
    //定义需要的数据
    public int pdf_selectType = 1;//0-视图内，1-整个图形，2-窗口
    /**
     * Empty until the range picker is first opened or setExtentValue runs; afterwards it holds the
     * label passed to the picker as its selected item.
     */
    private String strSelectFilter = "";	//选中范围字符串
    /**
     * True while the user has left the panel to select on the drawing; the dismiss listener then
     * skips the cancel, and setBlockCountRefresh skips re-sending options.
     */
    private boolean boolSelectWindow = false;
    private final boolean boolSelectBlock = false;

    /**
     * May stay null if the host never registers it, which is why the block-name click checks it
     * first.
     */
    private PopupWindowsCADBlockCount_ClickInterface mPopupItemClickInterface;

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    public PopupWindowsCAD_BlockCount(CADFilesActivity mActivity, View mView) {
        m_instance = mActivity;
        parentView = mView;
        contentView = View.inflate(m_instance, R.layout.cadmain_popupwindow_block_count, null);
        // The constructor is the only writer of popupWindow, so this check always passes and a new
        // window is created.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(m_instance);
        }
        popupWindow.setContentView(contentView);
        // Both dimensions match the parent so the panel covers the screen; the visible card is
        // narrowed later by setViewlSize.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.popup_enter_from_right_animation);
        // The window asks for the soft keyboard and resizes around it, so the tolerance field
        // stays visible while typing.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        try {
            // boolSelectWindow is still false during construction, so this wiring always runs.
            if (!boolSelectWindow) {
                textViewBlockResult = contentView.findViewById(R.id.textViewBlockResult);
                textViewBlockName = contentView.findViewById(R.id.textViewBlockName);
                textViewBlockLayer = contentView.findViewById(R.id.textViewBlockLayer);
                editTextScaleValue = contentView.findViewById(R.id.editTextScaleValue);//允许误差值
                // The tolerance field starts disabled and is enabled only while the third switch
                // is on.
                GCViewUtils.setViewEnabled(editTextScaleValue, false);
                textViewBlockExtentWindow = contentView.findViewById(R.id.textViewBlockExtentWindow);
                textViewBlockExtentWindow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                textViewBlockExtentValue = contentView.findViewById(R.id.textViewBlockExtentValue);

                viewBlockCount = contentView.findViewById(R.id.viewBlockCount);
                // The flag is set before the callback so that, if the host dismisses the panel to
                // let the user pick a block, the dismiss listener does not cancel the command.
                textViewBlockName.setOnClickListener(view -> {
                    boolSelectWindow = true;

                    GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
                    if (mPopupItemClickInterface != null) {
                        mPopupItemClickInterface.onSelectBlock(view);
                    }
                });

                // Opens a picker listing view, full drawing and window, in that order; the picker
                // index matches the pdf_selectType values 0, 1 and 2. The label defaults to full
                // drawing when nothing has been chosen yet.
                contentView.findViewById(R.id.viewExtentSelect).setOnClickListener(view -> {
                    if (TextUtils.isEmpty(strSelectFilter)) {
                        strSelectFilter = m_instance.getResources().getString(R.string.cad_export_pdf_range_full);
                    }
                    //选择该菜单
                    List<String> list = new ArrayList<>(Arrays.asList(m_instance.getResources().getString(R.string.cad_export_pdf_range_view), m_instance.getResources().getString(R.string.cad_export_pdf_range_full), m_instance.getResources().getString(R.string.cad_export_pdf_range_window)));

                    showPopupWindowExtentWindow(parentView, list, strSelectFilter);
                });

                // Lets the user choose a region again: it sends type 2 and dismisses with the flag
                // set, so the command stays alive while the region is picked.
                textViewBlockExtentWindow.setOnClickListener(view -> {
                    //隐藏键盘
                    GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
                    boolSelectWindow = true;

                    pdf_selectType = 2;
                    ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
                    popupWindow.dismiss();
                });

                customSwitchButtonBlockConditions0 = contentView.findViewById(R.id.customSwitchButtonBlockConditions0);
                customSwitchButtonBlockConditions1 = contentView.findViewById(R.id.customSwitchButtonBlockConditions1);
                customSwitchButtonBlockConditions2 = contentView.findViewById(R.id.customSwitchButtonBlockConditions2);

                // Each switch sends its new checked state to the native command right away.
                customSwitchButtonBlockConditions0.setOnCheckedChangeListener((compoundButton, b) -> {
                    ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByLayer(b);
                });

                customSwitchButtonBlockConditions1.setOnCheckedChangeListener((compoundButton, b) -> {
                    ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreSamePosition(b);
                });

                // Turning the switch on applies whatever text is already in the field; turning it
                // off sends false with 0.0, so scale is no longer ignored.
                customSwitchButtonBlockConditions2.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (b) {
                        GCViewUtils.setViewEnabled(editTextScaleValue, true);
                        String tmpString = editTextScaleValue.getText().toString().trim();
                        setScaleValueData(tmpString);
                    } else {
                        GCViewUtils.setViewEnabled(editTextScaleValue, false);
                        ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0);
                    }
                });

                editTextScaleValue.setOnClickListener(view -> {

                });
                // onTextChanged reads the whole field rather than the changed slice, so each
                // keystroke checks the value again and sends it again.
                editTextScaleValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        //块工具-允许误差值
                        String scaleValue = editTextScaleValue.getText().toString().trim();
                        setScaleValueData(scaleValue);
                    }

                    public void afterTextChanged(Editable editable) {

                    }
                });
                // Send, Done or an Enter key-down only hide the keyboard; returning false leaves
                // the default editor-action handling in place.
                editTextScaleValue.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || ((event != null)	// 当事件不为空 && 是键盘按下事件 && 是回车键
                            && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && KeyEvent.ACTION_DOWN == event.getAction())) {
                        GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
                    }
                    return false;
                });

                // Clearing the flag makes the dismiss listener cancel the command, which is how
                // Close ends it.
                contentView.findViewById(R.id.imageButtonClose).setOnClickListener(view -> {
                    boolSelectWindow = false;//取消返回时需要

                    GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
                    popupWindow.dismiss();
                });
                // Every dismissal ends here. Example: choosing window in the picker sets the flag
                // to true first, so there is no cancel; the Close button sets it to false, so
                // runCommandKeyWordCancel runs.
                popupWindow.setOnDismissListener(() -> {
                    if (!boolSelectWindow) {
                        m_instance.runCommandKeyWordCancel();//执行命令

                    }
                });
                // The listener removes itself before resizing, so the width is set once, on the
                // first draw, when layout params exist.
                viewBlockCount.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        viewBlockCount.getViewTreeObserver().removeOnPreDrawListener(this);
                        setViewlSize();
                        return true;
                    }
                });

            }
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width is 80% of the shorter screen side, so it stays the same in either orientation; for
     * example, 1080 by 2340 gives 864 after truncation to int.
     */
    private void setViewlSize() {
        ViewGroup.LayoutParams layoutParams = viewBlockCount.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = (int) (Math.min(GCDeviceUtils.getScreenSizeWidth(m_instance), GCDeviceUtils.getScreenSizeHeight(m_instance)) * 0.8);
            viewBlockCount.setLayoutParams(layoutParams);
        }
    }

    //块范围popupwindow
    private void showPopupWindowExtentWindow(View anchorView, List<String> arrayFilter, String selectItemName) {
        mPopupWindowsSelectPublic = new PopupWindowsSelectPublic(m_instance, anchorView, arrayFilter, selectItemName, true, true, true);
        mPopupWindowsSelectPublic.setPopupItemClick(new PopupWindowsSelectPublic.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View view, int selectItemId, String itemVale) {
                // The chosen label is shown before the state changes; the switch then updates
                // pdf_selectType and the native boundary mode to match.
                strSelectFilter = itemVale;
                textViewBlockExtentValue.setText(strSelectFilter);

                // Cases 0 and 1 hide the window link and keep the command tied to the panel; case
                // 2 shows the link, sets the flag and dismisses the panel so a region can be
                // picked.
                switch (selectItemId) {
                    case 0:
                        textViewBlockExtentWindow.setVisibility(View.GONE);
                        boolSelectWindow = false;
                        pdf_selectType = 0;
                        ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
                        break;
                    case 1:
                        textViewBlockExtentWindow.setVisibility(View.GONE);
                        boolSelectWindow = false;
                        pdf_selectType = 1;
                        ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
                        break;
                    case 2:
                        textViewBlockExtentWindow.setVisibility(View.VISIBLE);
                        //隐藏键盘
                        GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
                        boolSelectWindow = true;
                        pdf_selectType = 2;
                        ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
                        popupWindow.dismiss();
                    default:
                        break;
                }
            }
        });

        mPopupWindowsSelectPublic.show();
    }

    /**
     * Guards against showing the window a second time while it is already up.
     */
    public void show() {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    public void close() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Syncs the panel to a range type chosen elsewhere, such as by the host after a region pick;
     * unlike the picker, it sends nothing to the native command. For an unknown type only the
     * label is re-applied from the current strSelectFilter.
     */
    public void setExtentValue(int type) {
        switch (type) {
            case 0:
                textViewBlockExtentWindow.setVisibility(View.GONE);
                boolSelectWindow = false;
                pdf_selectType = 0;
                strSelectFilter = m_instance.getResources().getString(R.string.cad_export_pdf_range_view);
                break;
            case 1:
                textViewBlockExtentWindow.setVisibility(View.GONE);
                boolSelectWindow = false;
                pdf_selectType = 1;
                strSelectFilter = m_instance.getResources().getString(R.string.cad_export_pdf_range_full);
                break;
            case 2:
                textViewBlockExtentWindow.setVisibility(View.VISIBLE);
                boolSelectWindow = true;
                pdf_selectType = 2;
                strSelectFilter = m_instance.getResources().getString(R.string.cad_export_pdf_range_window);
                break;

            default:
                break;
        }
        textViewBlockExtentValue.setText(strSelectFilter);
    }

    public void setBlockResult(int count) {
        // The count is turned into its decimal text through string concatenation.
        textViewBlockResult.setText(count + "");
    }

    public void setBlockLayer(String layerName) {
        textViewBlockLayer.setText(layerName);
    }

    public void setBlockName(String blockName) {
        textViewBlockName.setText(blockName);
    }

    public EditText getScaleValue() {
        return editTextScaleValue;
    }

    /**
     * Empty text turns scale tolerance off. Numeric text without a minus sign turns it on with the
     * parsed value and colours the text blue. Anything else turns it off and marks the field as an
     * error. Example: "0.5" sends (true, 0.5); "-1" fails the minus check and sends (false, 0.0).
     */
    public void setScaleValueData(String tmpString) {
        if (TextUtils.isEmpty(tmpString)) {
            ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0);
        } else {
            if (GCStringUtils.isDouble(tmpString) && !tmpString.contains("-")) {
                ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(true, InputPanelUtils.formatString2Double(tmpString));
                GCViewUtils.setEditTextColor(m_instance, editTextScaleValue, R.color.brivato_text_color_blue);
            } else {
                ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0);
                GCViewUtils.setEditTextInputError(m_instance, editTextScaleValue);
            }
        }
    }

    public boolean isShowNow() {
        return popupWindow.isShowing();
    }

    /**
     * Lets the host clear the flag after a drawing selection, so a later refresh or dismiss
     * behaves normally again.
     */
    public void setSelectWindow(boolean flag) {
        boolSelectWindow = flag;
    }

    //设置block窗口刷新
    public void setBlockCountRefresh() {
        // Skipped while a drawing selection is in progress; otherwise the switch states and the
        // tolerance are sent again so the native command matches the panel.
        if (!boolSelectWindow) {
            // 设置块结果处理
            ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByLayer(customSwitchButtonBlockConditions0.isChecked());
            ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreSamePosition(customSwitchButtonBlockConditions1.isChecked());
            if (customSwitchButtonBlockConditions2.isChecked()) {
                GCViewUtils.setViewEnabled(editTextScaleValue, true);
                String tmpString = editTextScaleValue.getText().toString().trim();
                setScaleValueData(tmpString);
            } else {
                GCViewUtils.setViewEnabled(editTextScaleValue, false);
                ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0);
            }
            // 窗口范围在刷新时重置为整个图形
            if (pdf_selectType == 0 || pdf_selectType == 1) {
                ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
            } else {
                strSelectFilter = m_instance.getResources().getString(R.string.cad_export_pdf_range_full);
                textViewBlockExtentValue.setText(strSelectFilter);
                textViewBlockExtentWindow.setVisibility(View.GONE);
                boolSelectWindow = false;
                pdf_selectType = 1;
                ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
            }
        }
    }

    /**
     * Implemented by the host to start block picking on the drawing when the block name is tapped.
     */
    public interface PopupWindowsCADBlockCount_ClickInterface {
        /**
         * 在item被单击时触发
         */
        void onSelectBlock(View selectBlockView);
    }

    /**
     * Replaces any previously registered callback; only one is held.
     */
    public void setPopupWindowsCADBlockCount_Click(final PopupWindowsCADBlockCount_ClickInterface popupItemClickInterface) {
        mPopupItemClickInterface = popupItemClickInterface;
    }

}
