/*
 * A bottom input panel and a selection popup for a step-by-step text copy command, bridging touch
 * input and the native drawing engine. The panel shows the current text, sends a "next" button
 * code to the native side, and forwards cancel and done to a listener set by the host. When the
 * engine reports text split into segments, showTextIncreaseXPopupView lists the usable segments in
 * a four-column grid. Choosing one highlights it inside the full text, and OK sends that segment's
 * original array index back through SetTextIncreaseIndex. m_ListData and the two selection fields
 * are shared between the grid adapter, the highlight helper and the OK handler.
 */
package com.rensabex.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;

import java.util.ArrayList;
import java.util.List;

public class CADInputPanelTextIncrease extends LinearLayout implements
View.OnClickListener{
	
	private View viewMain;
	private TextView textViewTextIncreaseShow;						// 显示替换前的文字
	private TextView textViewTextIncreaseShowMark;
	/**
	 * Receives onCancel and onDone from the panel buttons; it may stay null, in which case those
	 * buttons only record the analytics event.
	 */
	public CADInputPanelClickListener onPanelClickListener;
	private CADFilesActivity m_CADFilesActivity = null;			
	
	/****************************		 选择起始文字					****************************/
	private EmptyRecyclerView recyclerView_TextIncrease;
    private BasePopupView mXPopup_TextIncreaseShow;
    /**
     * Holds only the selectable segments, so a position in this list differs from the segment's
     * index in the engine's arrays; that index is kept in each entry's valueInt.
     */
    private List<JNINotifyParamsModel> m_ListData = new ArrayList<>(); // 所有数据
    /**
     * A position in m_ListData, not a segment index; it is reset to the first entry each time the
     * popup opens.
     */
    private int intPositionSelected = 0; 					// 当前选中项
    /**
     * Set to -1 while nothing was selected before; on a click it holds the previous position so
     * that row can be redrawn unchecked.
     */
    private int intPositionSelected_Old = -1; 				// 上次选中项
    private QuickAdapterRecyclerView<JNINotifyParamsModel> mQuickAdapterRecyclerView;
	
	public CADInputPanelTextIncrease(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public CADInputPanelTextIncrease(Context context) {
		super(context);
		init(context, null);
	}
	
	/**
	 * Nothing is inflated or wired when attrs is null, so the panel is only built when created
	 * from a layout with attributes; in the layout editor it also stays empty.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		if (this.isInEditMode()) {
			return;
		}
		viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_text_increase, this, true);
		// The context must be a CADFilesActivity, otherwise this cast throws ClassCastException;
		// the popup and its cancel handler rely on that activity.
		m_CADFilesActivity = (CADFilesActivity) context;
		textViewTextIncreaseShow = (TextView)viewMain.findViewById(R.id.textViewTextIncreaseShow);
		textViewTextIncreaseShow.setMovementMethod(ScrollingMovementMethod.getInstance());

		viewMain.findViewById(R.id.imageButtonInputPanel_Add).setOnClickListener(this);
		viewMain.findViewById(R.id.textViewInputPanel_Add).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
	}
	
	/**
	 * Only the first string is shown; type and value are not read here, and a null array leaves
	 * the previous text in place.
	 */
	public void getInputPanelData(int type, String[] strings, int value) {
		if (strings != null) {
			textViewTextIncreaseShow.setText(strings[0]);
		}
	}
	
    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButtonInputPanel_Add:
		case R.id.textViewInputPanel_Add:
			// The add image and its label share this path: the native side gets panel button code
			// 1 with no strings and a zero value.
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelButton1.toInt(), null, 0);
			JNIMethodCall.setUmengDataAnalysisParams("Cmd_Incremental_Copy_Panel", "Gstarcad_Key_ButtonName", "下一个");
			break;
		case R.id.imageButtonInputPanel_Cancel:
			// Cancel and Done are handled by the host listener; the analytics event below is
			// recorded whether or not a listener is set.
			if (this.onPanelClickListener != null) {
				onPanelClickListener.onCancel();
			}
			JNIMethodCall.setUmengDataAnalysisParams("Cmd_Incremental_Copy_Panel", "Gstarcad_Key_ButtonName", "取消");
			break;
		case R.id.imageButtonInputPanel_Done:
			if (this.onPanelClickListener != null) {
				onPanelClickListener.onDone();
			}
			JNIMethodCall.setUmengDataAnalysisParams("Cmd_Incremental_Copy_Panel", "Gstarcad_Key_ButtonName", "确定");
			break;
		default:
			break;
		}
	}
	
	/****************************		 选择起始文字					****************************/
	public void showTextIncreaseXPopupView(final JNINotifyParamsModel dataTextIncrease) {
		try {
            // Returns early while a popup is already on screen, so a second engine notification
            // cannot stack another popup or reset the current selection.
            if (mXPopup_TextIncreaseShow != null && mXPopup_TextIncreaseShow.isShow()) {
                return;
            }
            // A new list and reset selection are needed because onCreate below appends to
            // m_ListData and the adapter reads intPositionSelected.
            m_ListData = new ArrayList<JNINotifyParamsModel>();
            intPositionSelected = 0; 							// 当前选中项
    	    intPositionSelected_Old = -1; 						// 上次选中项
    	    // Back press, outside touch and drag are all disabled, so the popup closes only
    	    // through its own cancel and OK buttons or closeXPopup.
    	    mXPopup_TextIncreaseShow = new XPopup.Builder(m_CADFilesActivity)
                    .dismissOnBackPressed(false) 				// 按返回键否关闭弹窗
                    .dismissOnTouchOutside(false) 				// 点击外部否关闭弹窗
                    .enableDrag(false)
                    .hasShadowBg(true) 							// 是否显示半透明灰色背景
                    .navigationBarColor(ContextCompat.getColor(m_CADFilesActivity, R.color.app_color_main_black1))		// 设置导航栏的颜色
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(new CenterPopupView(m_CADFilesActivity) {

						@Override
						protected int getImplLayoutId() {
							return R.layout.cadmain_popupwindow_text_increase;
						}
						
	                    @Override
	                    protected int getMaxWidth() {
	                        return (int) (XPopupUtils.getAppWidth(m_CADFilesActivity) * 0.8f);
	                    }
						
	                    @Override
	                    protected PopupAnimator getPopupAnimator() {
	                        return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
	                    }

	                    @Override
	                    protected void onCreate() {
	                        super.onCreate();
	                        
	                        textViewTextIncreaseShowMark = (TextView) findViewById(R.id.textViewTextIncreaseShowMark);
	                        // The full text from parmString1 is stored in this view and later read
	                        // back by showHightLightText as the string to color.
	                        textViewTextIncreaseShowMark.setText(dataTextIncrease.getParmString1());
	                        textViewTextIncreaseShowMark.setMovementMethod(ScrollingMovementMethod.getInstance());
	                        findViewById(R.id.viewTextIncreaseCancel).setOnClickListener(new View.OnClickListener() {
	                            @Override
								public void onClick(View v) {
	                            	JNIMethodCall.setUmengDataAnalysisParams("Cmd_Incremental_Copy_Check", "Gstarcad_Key_ButtonName", "取消");
	                        		mXPopup_TextIncreaseShow.dismiss();
	                            	// Cancelling also cancels the running command keyword in the
	                            	// activity, not just the popup.
	                            	m_CADFilesActivity.runCommandKeyWordCancel();
								}
	                        });
	                        findViewById(R.id.viewTextIncreaseOk).setOnClickListener(new View.OnClickListener() {
	                            @Override
								public void onClick(View v) {
	                            	JNIMethodCall.setUmengDataAnalysisParams("Cmd_Incremental_Copy_Check", "Gstarcad_Key_ButtonName", "确定");
	                            	mXPopup_TextIncreaseShow.dismiss();
	                    			// Sends the segment's original array index, not the grid
	                    			// position; with the example below, choosing the second cell
	                    			// sends 3.
	                    			ApplicationStone.getInstance().getJNIMethodCall().SetTextIncreaseIndex(m_ListData.get(intPositionSelected).getValueInt());
	                            }
	                        });
	                        
	                        String[] arrayString1 = dataTextIncrease.getArrayString1();
	                        int[] arrayInt1 = dataTextIncrease.getArrayInt1();
	                        JNINotifyParamsModel tmpData;
	                        int intLength = arrayString1.length;
	                        // Keeps only segments whose flag in arrayInt1 is positive, so
	                        // arrayInt1 must be at least as long as arrayString1. Example: strings
	                        // {"A","12","-","3"} with flags {0,1,0,1} give two entries, "12" with
	                        // valueInt 1 and "3" with valueInt 3.
	                        for (int i = 0; i < intLength; i++) {
								if (arrayInt1[i] > 0)  {
									tmpData = new JNINotifyParamsModel();
									// Each entry carries the full segment array so
									// showHightLightText can rebuild the text before it.
									tmpData.setArrayString1(dataTextIncrease.getArrayString1());
									tmpData.setArrayInt1(dataTextIncrease.getArrayInt1());
									tmpData.setValueString(arrayString1[i]);
									tmpData.setValueInt(i);
									m_ListData.add(tmpData);
								}
							}

	    					// 设置可选文字列表
	    					recyclerView_TextIncrease = (EmptyRecyclerView)findViewById(R.id.recyclerView_TextIncrease);
	    					recyclerView_TextIncrease.setLayoutManager(new GridLayoutManager(m_CADFilesActivity, 4));
	    					mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<JNINotifyParamsModel>(m_CADFilesActivity, R.layout.cadmain_popupwindow_text_increase_item) {
	    						@Override
	    						protected void convert(final BaseAdapterHelperRecyclerView helper, final JNINotifyParamsModel item) {
	    							helper.setText(R.id.checkBoxTextIncreaseSelect, item.getValueString());
	    							// The check state is derived from intPositionSelected on every
	    							// bind, so only redrawn rows change their mark.
	    							if (helper.getLayoutPosition() == intPositionSelected) {
	    								helper.setChecked(R.id.checkBoxTextIncreaseSelect, true);
	    							} else {
	    								helper.setChecked(R.id.checkBoxTextIncreaseSelect, false);
	    							}
	    							helper.setOnClickListener(R.id.checkBoxTextIncreaseSelect, new OnClickListener() {
	    								@Override
										public void onClick(View v) {
	    									// The old row is redrawn first so its box unchecks,
	    									// then the new row is checked and the text highlight
	    									// moves to it.
	    									intPositionSelected_Old = intPositionSelected; 					// 记录旧的位置
	    									notifyItemChanged(intPositionSelected_Old);
	    									intPositionSelected = helper.getLayoutPosition(); 				// 记录当前选择位置
	    									notifyItemChanged(intPositionSelected);
	    									showHightLightText(intPositionSelected);
	    								}
	    							});
	    						}// end of convert
	    					};// end of QuickAdapterRecyclerView
	    					int intSpace = GCDeviceUtils.dip2px(10);
	    					// 设置行数、高度
	    					if (m_ListData.size() > 8) {
	    						LinearLayout.LayoutParams lpw = (LinearLayout.LayoutParams) recyclerView_TextIncrease.getLayoutParams();
	    						lpw.height = GCDeviceUtils.dip2px(70);
	    						recyclerView_TextIncrease.setLayoutParams(lpw);
		    					recyclerView_TextIncrease.addItemDecoration(new GridSpacingItemDecoration(4, intSpace, false));
	    					} else {
		    					recyclerView_TextIncrease.addItemDecoration(new GridSpacingItemDecoration(4, intSpace, false));
	    					}
	    					// Removing the item animator stops the notifyItemChanged calls from
	    					// running change animations when the selection moves.
	    					recyclerView_TextIncrease.setItemAnimator(null);
	    					recyclerView_TextIncrease.setAnimation(null);
	    					recyclerView_TextIncrease.setAdapter(mQuickAdapterRecyclerView);
	    					mQuickAdapterRecyclerView.replaceAll(m_ListData);
	    					// 设置默认选中状态
	    					showHightLightText(intPositionSelected);
	                    }
                    });
    		// 显示弹窗
    		mXPopup_TextIncreaseShow.show();
        } catch (Exception e) {
        	// Any exception while building or showing the popup is only logged and the popup may
        	// not appear.
        	GCLogUtils.d("Error showBlockSortSelectXPopupView");
        }
	}
	
	/**
     * recyclerView的网格间距
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges included, column 0 gets the full spacing on its left and the last
                // column on its right. Example: spanCount 4, spacing 40 gives left/right 40/10,
                // 30/20, 20/30, 10/40.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, outer sides get nothing and inner gaps still add up to spacing.
                // Example: spanCount 4, spacing 40 gives left/right 0/30, 10/20, 20/10, 30/0, so
                // each gap is 30+10, 20+20 or 10+30. Integer division can round odd values down.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Only rows after the first get top spacing, so the grid starts flush with its
                // top.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    
    /**
     * Finds the segment's offset by joining all segments before its index; this is only correct
     * when the shown text begins with those same segments in order.
     */
    private void showHightLightText(int intPositionHightLight) {
		// toString drops the previous span, so only one segment is colored at a time.
		String strMark = textViewTextIncreaseShowMark.getText().toString();
		String strHightLight = m_ListData.get(intPositionHightLight).getValueString();
		int intStartIndex = m_ListData.get(intPositionHightLight).getValueInt();
		String[] arrayString1 = m_ListData.get(intPositionHightLight).getArrayString1();
		String strStartIndex = "";
		// Example: segments {"A","12","-","3"} and valueInt 3 join to "A12-", so the highlight
		// covers characters 4 to 5.
		for (int i = 0; i < intStartIndex; i++) {
			strStartIndex += arrayString1[i];
		}
		
		int nStart = strStartIndex.length();
		int nEnd = nStart + strHightLight.length();
		SpannableString spannableString = new SpannableString(strMark);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brivato_bg_color_blue)), nStart, nEnd, spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		textViewTextIncreaseShowMark.setText(spannableString);
	}
    
    /**
     * Does nothing when no popup was built or it is already closed, so it can be called at any
     * time.
     */
    public void closeXPopup() {
    	if (mXPopup_TextIncreaseShow != null && mXPopup_TextIncreaseShow.isShow()) {
    		mXPopup_TextIncreaseShow.dismiss();
        }
	}
    
}
