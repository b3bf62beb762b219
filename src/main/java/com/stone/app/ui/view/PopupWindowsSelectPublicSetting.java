/*
 * Shows a centered popup with a title and a list of strings, marking one entry as selected and
 * closing when a row or the cancel area is tapped. The constructor finds the initial selection,
 * inflates the layout, configures an inner PopupWindow and binds the list through a QuickAdapter.
 * A row tap is passed on through PopupItemClickInterface, which should be registered with
 * setPopupItemClick before the user taps. show() then displays the inner window over parentView.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltedex.android.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.tools.GCDeviceUtils;

import java.util.List;

public class PopupWindowsSelectPublicSetting extends PopupWindow {
	private    final Context      mContext;
	private    final View         parentView;               // 必依赖的View
	private    final TextView     textViewTitleShow;        // 标题显示
	private    final ListView     listViewClassList;        // 显示列表项目
	private          String       strTitleValue;            // 标题
	private    final List<String> listDataShow;             // 展示的项目
	private    final QuickAdapter<String> mQuickAdapter;
	private                  String       strSelected;      // 已经选择的项目
    private                  int          selectedIndex = 0;// 默认选择的项目

	//定义一个PopupWindow
	private PopupWindow popupWindow;
	
	/** 项目点击Listener */
	private PopupItemClickInterface mPopupItemClickInterface;
	
	public void setPopupItemClick(PopupItemClickInterface mPopupItemClickInterface) {
		this.mPopupItemClickInterface = mPopupItemClickInterface;
	}
	
	/** 项目点击接口 */
	public interface PopupItemClickInterface {
		/** 点击后操作 */
		public void onPopupItemClick(View view, int position);
	}
	
	public PopupWindowsSelectPublicSetting(Context context, View parentView, String strTitleValue, List<String> listDataShow, String strSelected) {
		this.mContext = context;
		this.parentView = parentView;
		this.strTitleValue = strTitleValue;
		this.listDataShow = listDataShow;
		this.strSelected = strSelected;

        // Picks the first entry equal to strSelected, ignoring case; for ["A","b","B"] and "B" it
        // stops at index 1. With no match, a null strSelected or an empty list, selectedIndex
        // stays 0.
        for (int i = 0, iSize = listDataShow.size(); i < iSize; ++i) {
            if (this.listDataShow.get(i).equalsIgnoreCase(strSelected)) {
                selectedIndex = i;
                break;
            }
        }
		
		View view = View.inflate(this.mContext, R.layout.popup_select_public_setting, null);
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this.mContext);
		}
		// 设置PopupWindow关闭监听
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		// 设置Onclick
		view.findViewById(R.id.linearLayoutCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
        
		popupWindow.setContentView(view);
		popupWindow.setWidth((int)(GCDeviceUtils.getScreenSizeMin(context) * 1.0));
		// A height of -1 is MATCH_PARENT, so the popup spans the full window height.
		popupWindow.setHeight(-1);
        
        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        
        
        // 获取后设置参数
        textViewTitleShow = (TextView)view.findViewById(R.id.textViewTitleShow);
		textViewTitleShow.setText(strTitleValue);

		listViewClassList = (ListView) view.findViewById(R.id.listViewDataShow);

		listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				popupWindow.dismiss();

				// The listener is optional; without one a row tap only closes the popup.
				if (PopupWindowsSelectPublicSetting.this.mPopupItemClickInterface != null) {
					// The callback gets parentView, not the tapped row, plus the row position
					// within listDataShow.
					PopupWindowsSelectPublicSetting.this.mPopupItemClickInterface.onPopupItemClick(parentView, position);
				}
			}
		});

		mQuickAdapter = new QuickAdapter<String>(mContext, R.layout.public_file_filter_item, this.listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewValue, item);
                helper.setVisible(R.id.imageViewSelect, true);

                // The icon follows the ListView's checked state rather than strSelected, so rows
                // rebound after setItemChecked show the current choice.
                if (listViewClassList.isItemChecked(helper.getPosition())) {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_yes);
                } else {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_no);
                }
            }
        };
        listViewClassList.setAdapter(mQuickAdapter);
        // Marked after the adapter is attached so the checked state applies to the bound list;
        // rows drawn later pick up the yes icon through convert.
        listViewClassList.setItemChecked(selectedIndex, true);
	}
	
	public void show() {
		// Guards against calling showAtLocation on a window that is already showing; repeat calls
		// while visible do nothing.
		if (!popupWindow.isShowing()) {
			// 将控件测量出宽高值
			popupWindow.getContentView().measure(0, 0);
			popupWindow.getContentView().getMeasuredHeight();
			
			// Centers the popup in the window holding parentView, with no offset.
			popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		}
	}
}
