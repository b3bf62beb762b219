/*
 * Shows a full-screen popup for adding a file, using an inner PopupWindow created in the
 * constructor rather than this instance. Tapping the add entry reports "Add", and tapping the
 * close icon or the background reports "Close". Each of these paths dismisses the window before
 * calling the registered PopupSelectButtonInterface with parentView.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.caltedex.android.R;

/**
 * 展示添加文件方式选择框
 */
public class PopupWindowsFileAdd extends PopupWindow {
    private final Context mContext;
    private final View parentView;
    private PopupWindow popupWindow;
    private PopupSelectButtonInterface mPopupSelectButtonInterface;

    public PopupWindowsFileAdd(Context context, View parent) {
        mContext = context;
        parentView = parent;

        View view = View.inflate(context, R.layout.popup_newfile_page, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        // Dismissal itself notifies nobody; the string that is reported comes from the click
        // handlers below.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Outside touches are turned off, but the content fills the screen, so the background
        // click listener below handles closing.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置监听
        final View textViewFileAdd = view.findViewById(R.id.textViewFileAdd);
        textViewFileAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the callback, so the window is already closed when the listener
                // runs.
                popupWindow.dismiss();
                if (mPopupSelectButtonInterface != null) {
                    mPopupSelectButtonInterface.onPopupSelectButton(parentView,"Add");
                }
            }
        });

        final View imageViewClosePage = view.findViewById(R.id.imageViewClosePage);
        imageViewClosePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (mPopupSelectButtonInterface != null) {
                    mPopupSelectButtonInterface.onPopupSelectButton(parentView,"Close");
                }
            }
        });

        // 点击弹框空白处关闭
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (mPopupSelectButtonInterface != null) {
                    mPopupSelectButtonInterface.onPopupSelectButton(parentView,"Close");
                }
            }
        });
    }

    /**
     * 设置监听器
     *
     * @param PopupSelectButtonInterface
     */
    public void setPopupSelectButton(PopupSelectButtonInterface PopupSelectButtonInterface) {
        this.mPopupSelectButtonInterface = PopupSelectButtonInterface;
    }

    /**
     * Measures the content with unspecified size, then shows it centred over parentView; a call
     * while the window is already showing does nothing.
     */
    public void show() {
        if (!popupWindow.isShowing()) {
            View contentView = popupWindow.getContentView();
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // 设置好参数之后再show
            contentView.getMeasuredHeight();
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * strInfo is "Add" or "Close", and v is always parentView.
     */
    public interface PopupSelectButtonInterface {
        //选择了按钮
        void onPopupSelectButton(View v, String strInfo);
    }
}
