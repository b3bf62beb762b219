/*
 * Builds a list popup that shows string options, checks at most one of them and reports the
 * clicked position and text. Each constructor fixes the display options (centered, close on
 * outside touch, dark theme, icon side) before calling initView. initView reads those options
 * while it inflates the layout, configures the inner popupWindow and binds a QuickAdapter. The
 * inner popupWindow field is the window that every show method displays and that clicks dismiss.
 * The host window's brightness is left unchanged.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caltedex.android.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.tools.GCDeviceUtils;

import java.util.List;

public class PopupWindowsSelectPublic extends PopupWindow {

    private final View parentView;
    private final Context mContext;
    private ListView listViewClassList = null;
    private PopupWindow popupWindow = null;
    private PopupItemClickInterface mPopupItemClickInterface;
    private List<String> listDataShow;
    private String strSelected = "";
    /**
     * A value of -1 means no row is checked, which happens when the selection is null or empty. A
     * non-empty value that matches nothing leaves this at 0, so the first row is checked.
     */
    private int selectedIndex = 0;
    private boolean boolShowInCenter = false;
    /**
     * Passed to setOutsideTouchable and false by default, so only the cancel areas or a row click
     * close the popup.
     */
    private boolean boolCloseOutside = false;
    /**
     * Gives the list a dark background and white row text.
     */
    private boolean isBlackTheme;
    /**
     * Chooses which of the two icon views in each row is visible.
     */
    private boolean isRightSelectView;

    private QuickAdapter<String> mQuickAdapter = null;

    public PopupWindowsSelectPublic(
            final Context context,
            View parentView,
            List<String> list,
            String selected) {

        this.mContext = context;
        this.parentView = parentView;

        initView(list, selected);
    }

    public PopupWindowsSelectPublic(
            final Context context,
            View parentView,
            List<String> list,
            String selected,
            boolean boolShowInCenter) {

        this.mContext = context;
        this.parentView = parentView;
        this.boolShowInCenter = boolShowInCenter;

        initView(list, selected);
    }


    /**
     * The fields are set before initView, which reads them while building the layout.
     */
    public PopupWindowsSelectPublic(
            final Context context,
            View parentView,
            List<String> list,
            String selected,
            boolean boolShowInCenter,
            boolean boolCloseOutside) {

        this.mContext = context;
        this.parentView = parentView;
        this.boolShowInCenter = boolShowInCenter;
        this.boolCloseOutside = boolCloseOutside;

        initView(list, selected);
    }

    public PopupWindowsSelectPublic(
            final Context context,
            View parentView,
            List<String> list,
            String selected,
            boolean boolShowInCenter,
            boolean isBlackTheme,
            boolean isRightSelectView) {

        this.mContext = context;
        this.parentView = parentView;
        this.boolShowInCenter = boolShowInCenter;
        this.isBlackTheme = isBlackTheme;
        this.isRightSelectView = isRightSelectView;

        initView(list, selected);
    }


    private void initView(List<String> list, String selected) {
        this.listDataShow = list;
        this.strSelected = selected;
        int count = list.size();
        // TextUtils.isEmpty covers both null and empty, and either one gives -1.
        if (!TextUtils.isEmpty(selected)) {
            // The first case-insensitive match wins: for example, [Name, Size, name] with "NAME"
            // gives 0.
            for (int i = 0; i < count; ++i) {
                if (listDataShow.get(i).equalsIgnoreCase(strSelected)) {
                    this.selectedIndex = i;
                    break;
                }
            }
        } else {
            this.selectedIndex = -1;
        }

        View rootView = View.inflate(mContext, R.layout.popup_select_public, null);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }

        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        // 取消当前弹出选中窗口
        rootView.findViewById(R.id.linearLayoutCancel1)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }

                });

        // 取消当前弹出选中窗口
        rootView.findViewById(R.id.linearLayoutCancel2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }

        });

        popupWindow.setContentView(rootView);

        listViewClassList = rootView.findViewById(R.id.listViewDataShow);

        // Centered mode shows both cancel areas and narrows the list to 0.8 of
        // GCDeviceUtils.getScreenSizeMin. Dropdown mode hides linearLayoutCancel1 and keeps
        // linearLayoutCancel2.
        if (boolShowInCenter) {
            rootView.findViewById(R.id.linearLayoutCancel1).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.linearLayoutCancel2).setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = listViewClassList.getLayoutParams();
            params.width = (int) (0.8 * GCDeviceUtils.getScreenSizeMin(mContext));
            rootView.findViewById(R.id.listViewDataShow).setLayoutParams(params);
        } else {
            rootView.findViewById(R.id.linearLayoutCancel1).setVisibility(View.GONE);
            rootView.findViewById(R.id.linearLayoutCancel2).setVisibility(View.VISIBLE);
        }

        // The window itself spans the full screen, but show2 and show3 may lower the height before
        // showing.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(boolCloseOutside);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        if (isBlackTheme) {
            listViewClassList.setBackgroundResource(R.drawable.roundcorner_dialog_black2);
        }
        listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first and then reports the position and text. Without a
                // listener, a click only closes the popup.
                popupWindow.dismiss();

                if (mPopupItemClickInterface != null) {
                    mPopupItemClickInterface.onPopupItemClick(parentView, position, listDataShow.get(position));
                }
            }
        });

        mQuickAdapter = new QuickAdapter<String>(mContext, R.layout.public_file_filter_item, listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewValue, item);
                if (isBlackTheme) {
                    helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(sg.bigo.ads.R.color.white));
                }
                if (isRightSelectView) {
                    helper.setVisible(R.id.imageViewSelect, false);
                    helper.setVisible(R.id.imageViewSelectRight, true);
                } else {
                    helper.setVisible(R.id.imageViewSelect, true);
                    helper.setVisible(R.id.imageViewSelectRight, false);
                }
                // Both icon views get the same image, and only the one made visible above shows
                // it.
                if (listViewClassList.isItemChecked(helper.getPosition())) {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_yes);
                    helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_yes);
                } else {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_no);
                    helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_no);
                }
            }
        };

        listViewClassList.setAdapter(mQuickAdapter);

        // A value of -1 skips this call, so every row shows the empty icon.
        if (selectedIndex >= 0) {
            listViewClassList.setItemChecked(selectedIndex, true);
        }
    }

    public void setPopupItemClick(PopupItemClickInterface popupItemClickInterface) {
        mPopupItemClickInterface = popupItemClickInterface;
    }

    /**
     * Does nothing while showing. Centered mode uses the center of parentView's window, and
     * otherwise the popup drops down under parentView through show3.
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

    public void show1(View anchor) {
        // Above API 23 the popup's top is placed at the parent's on-screen y: for example, a
        // parent at y=200 puts the popup top at 200, over the parent. On 23 and below it drops
        // down beneath the parent.
        if (Build.VERSION.SDK_INT > 23) {
            int[] location = new int[2];
            parentView.getLocationOnScreen(location);
            int y = location[1];
            popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY,
                    0, y);
        } else {
            popupWindow.showAsDropDown(parentView);
        }
    }

    public void show2(View anchor) {
        // On API 24 and up, the height becomes the screen height minus the anchor's visible
        // bottom. Below that, the full height from initView stays. The popup is shown with no
        // offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor);
    }


    public void show3(View anchor) {
        show3(popupWindow, anchor, 0, 0);
    }

    /**
     * Sizes the popup like show2 but applies offsets. The popupWindow parameter shadows the field,
     * and a height set here stays on that popup for later shows.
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
     * position indexes listDataShow, and selected is the item at that position.
     */
    public interface PopupItemClickInterface {

        void onPopupItemClick(View parentView, int position, String selected);

    }
}
