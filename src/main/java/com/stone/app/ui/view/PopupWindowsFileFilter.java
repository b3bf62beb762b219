/*
 * Builds a list popup that offers string options, pre-checks one of them and passes the picked
 * string to a listener. Each constructor stores its display options and then calls initView.
 * initView inflates the layout, configures the inner popupWindow, binds the list through a
 * QuickAdapter and dims the host activity window. The inner popupWindow field, not this object, is
 * the window that show, show3 and the click handlers act on. Picking a row closes the popup, sends
 * a fixed tag for known file types and hands the string to PopupSelectInterface. Closing the popup
 * by any path restores full window brightness.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;

import java.util.List;

public class PopupWindowsFileFilter extends PopupWindow {

    /**
     * Values for showSelectViewPosition: SELECT_VIEW_LEFT uses imageViewSelect for the check icon,
     * and any other value uses imageViewSelectRight.
     */
    public static final int SELECT_VIEW_LEFT = 0;
    public static final int SELECT_VIEW_RIGHT = 1;
    /**
     * Anchor for the dropdown, parent for the centered showAtLocation, and the view handed back in
     * onPopupSelectItem.
     */
    private final View parentView;
    private final Context mContext;
    private ListView listViewClassList = null;
    private PopupWindow popupWindow = null;
    private PopupSelectInterface mPopupSelectInterface;
    private List<String> listDataShow;
    /**
     * The initial selection text. It is matched case-insensitively against the list, and in
     * right-side mode against the four sort labels to choose an arrow icon.
     */
    private String strSelected = "";
    /**
     * Stays 0 when no item matches, so the first row is checked by default.
     */
    private int selectedIndex = 0;
    private boolean boolShowInCenter = false;
    /**
     * Read only in right-side mode when strSelected is a sort label: true shows file_sort_asc and
     * false shows file_sort_des.
     */
    private boolean boolSortAsc = true;
    private int showSelectViewPosition = 0;

    public PopupWindowsFileFilter(final Context context, View parentView, List<String> list, String selected) {
        mContext = context;
        this.parentView = parentView;
        initView(list, selected);
    }

    /**
     * These fields are assigned before initView because initView and the adapter's convert read
     * showSelectViewPosition and boolSortAsc.
     */
    public PopupWindowsFileFilter(final Context context, View parentView, List<String> list, String selected, int showSelectViewPosition, boolean sortAsc) {
        mContext = context;
        this.parentView = parentView;
        this.showSelectViewPosition = showSelectViewPosition;
        boolSortAsc = sortAsc;
        initView(list, selected);
    }

    /**
     * In centered mode the width is narrowed and show() uses showAtLocation with Gravity.CENTER
     * instead of a dropdown.
     */
    public PopupWindowsFileFilter(final Context context, View parentView, List<String> list, String selected, boolean boolShowInCenter) {
        mContext = context;
        this.parentView = parentView;
        this.boolShowInCenter = boolShowInCenter;
        initView(list, selected);
    }

    /**
     * The first case-insensitive match wins: for example, [All, DWG, PDF] with selected "dwg"
     * gives selectedIndex 1.
     */
    private void initView(List<String> list, String selected) {
        this.listDataShow = list;
        this.strSelected = selected;
        int count = list.size();
        for (int i = 0; i < count; ++i) {
            if (listDataShow.get(i).equalsIgnoreCase(strSelected)) {
                this.selectedIndex = i;
                break;
            }
        }

        View rootView = View.inflate(mContext, R.layout.popup_file_filter, null);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }

        // Undoes the 0.5 dimming applied at the end of initView, whether the popup closes through
        // a row click, the cancel area or an outside touch.
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowBackgroundAlpha(1f);
            }
        });

        // 取消当前弹出选中窗口
        rootView.findViewById(R.id.linearLayoutCancel)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

        popupWindow.setContentView(rootView);
        if (boolShowInCenter) {
            // Uses 0.8 times GCDeviceUtils.getScreenSizeMin: for example, a returned value of 1080
            // gives 864 px.
            popupWindow.setWidth((int) (0.8 * GCDeviceUtils.getScreenSizeMin(mContext)));
        } else {
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        }
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Outside touches close the popup. The non-null background drawable set below lets the
        // outside-touch and back-key dismissal work on older platform versions.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        listViewClassList = (ListView) rootView.findViewById(R.id.listViewDataShow);
        listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes, restoring brightness, before the listener runs. With no
                // listener set, a click only closes the popup and sends no tag.
                popupWindow.dismiss();
                if (mPopupSelectInterface != null) {
                    String selectedType = listDataShow.get(position);
                    // Each known type name maps to one fixed tag, matched case-insensitively. Any
                    // other item sends no tag but still reaches the listener.
                    if (selectedType.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_ALL");
                    } else if (selectedType.equalsIgnoreCase("DWG")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWG");
                    } else if (selectedType.equalsIgnoreCase("OCF")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_OCF");
                    } else if (selectedType.equalsIgnoreCase("DXF")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DXF");
                    } else if (selectedType.equalsIgnoreCase("DWS")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWS");
                    } else if (selectedType.equalsIgnoreCase("PDF")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_PDF");
                    }
                    mPopupSelectInterface.onPopupSelectItem(parentView, listDataShow.get(position));
                }
            }
        });

        // Each row shows its text and the icon on one side only. The checked state comes from the
        // ListView, which is set after setAdapter below.
        QuickAdapter<String> mQuickAdapter = new QuickAdapter<String>(mContext, R.layout.public_file_filter_item_blue, this.listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewValue, item);
                if (showSelectViewPosition == SELECT_VIEW_LEFT) {
                    helper.setVisible(R.id.imageViewSelect, true);
                    helper.setVisible(R.id.imageViewSelectRight, false);
                } else {
                    helper.setVisible(R.id.imageViewSelect, false);
                    helper.setVisible(R.id.imageViewSelectRight, true);
                }
                // Only the checked row gets a filled icon. In right-side mode, if the initial
                // selection is a sort label, that icon is an ascending or descending arrow instead
                // of the check.
                if (listViewClassList.isItemChecked(helper.getPosition())) {
                    if (showSelectViewPosition == SELECT_VIEW_LEFT) {
                        helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_yes);
                    } else {
                        if (strSelected.equalsIgnoreCase(mContext.getString(R.string.sort_time))
                                || strSelected.equalsIgnoreCase(mContext.getString(R.string.sort_name))
                                || strSelected.equalsIgnoreCase(mContext.getString(R.string.sort_size))
                                || strSelected.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                            if (boolSortAsc) {
                                helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_sort_asc);
                            } else {
                                helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_sort_des);
                            }
                        } else {
                            helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_yes);
                        }
                    }
                } else {
                    if (showSelectViewPosition == SELECT_VIEW_LEFT) {
                        helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_no);
                    } else {
                        helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_no);
                    }
                }
            }
        };
        listViewClassList.setAdapter(mQuickAdapter);

        // The row is checked after the adapter is attached, so convert's isItemChecked call picks
        // the filled icon for it.
        listViewClassList.setItemChecked(selectedIndex, true);

        // The host window is dimmed here, at construction rather than in show(), and stays dimmed
        // until the popup is dismissed.
        setWindowBackgroundAlpha(0.5f);
    }


    // 控制窗体背景的亮度
    private void setWindowBackgroundAlpha(float f) {
        // mContext must be a BaseActivity, or this cast throws ClassCastException. A value of
        // exactly 1.0 clears FLAG_DIM_BEHIND and any other value adds it. The attributes are
        // written back with setAttributes so the alpha takes effect.
        Window window = ((BaseActivity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = f;
        if (1.0f == f) {
            ((BaseActivity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((BaseActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    public void setPopupSelect(PopupSelectInterface popupSelectInterface) {
        mPopupSelectInterface = popupSelectInterface;
    }

    /**
     * Does nothing while the popup is already showing, so repeated calls do not open a second
     * window.
     */
    public void show() {
        if (!popupWindow.isShowing()) {
            if (boolShowInCenter) {
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            } else {
                show3(parentView);
            }
        }
    }

    public void show3(View anchor) {
        show3(popupWindow, anchor, 0, 0);
    }

    /**
     * On API 24 and up, the height becomes the space below the anchor's visible bottom: for
     * example, a 1920 px screen with bottom 300 gives 1620. Below 24, the MATCH_PARENT height from
     * initView is kept. The popupWindow parameter shadows the field.
     */
    public void show3(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Receives the anchor view given to the constructor and the chosen item exactly as it appears
     * in the list.
     */
    public interface PopupSelectInterface {

        void onPopupSelectItem(View parentView, String selected);

    }
}
