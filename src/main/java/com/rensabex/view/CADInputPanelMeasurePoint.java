/*
 * A panel that shows a measured point's X and Y coordinates and passes cancel presses to a
 * registered CADInputPanelClickListener. init inflates the layout only when the view comes from
 * XML outside the layout editor, so a panel built from code alone has null text views. All
 * instances share one static reference to the hosting CADFilesActivity: it is set on inflation and
 * on attach, and cleared on detach only if it still points at this panel's own context.
 * getInputPanelData formats the first two array entries through the JNI call and writes them into
 * the two text views.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;

public class CADInputPanelMeasurePoint extends LinearLayout implements View.OnClickListener{

	/**
	 * Static and shared by every panel instance; the last panel to inflate or attach decides its
	 * value.
	 */
	public static CADFilesActivity m_CADFilesActivity = null;
	public CADInputPanelClickListener onPanelClickListener;//监听事件接口对象
	
	private int m_intPanelInch = 3;

	private double[] pointData = new double[4];
	private AutoResizeTextView textViewInputMeasureX;
	private AutoResizeTextView textViewInputMeasureY;
	
	public CADInputPanelMeasurePoint(Context context) {
		super(context);
		init(context,null);
	}
	
	public CADInputPanelMeasurePoint(Context context,AttributeSet attrs){
		super(context, attrs);
		init(context,attrs);
	}
	
	/**
	 * 设置点击监听键盘事件
	 */
	public void setOnPanelClickListener(CADInputPanelClickListener listener){
		onPanelClickListener = listener;
	}
	
	/**
	 * 键盘初始化
	 */
	private void init(Context context,AttributeSet attrs) {
		// With attrs null, or inside the layout editor, nothing is inflated and both text views
		// stay null, so a later getInputPanelData throws at setText and its catch only prints the
		// trace.
		if(attrs != null && !isInEditMode()){
			View viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_measure_point, this, true);
			// The cast requires the context to be a CADFilesActivity; any other context throws
			// ClassCastException here.
			m_CADFilesActivity = (CADFilesActivity)(context);
			textViewInputMeasureX = (AutoResizeTextView)(viewMain.findViewById(R.id.textViewInputMeasureX));
			textViewInputMeasureY = (AutoResizeTextView)(viewMain.findViewById(R.id.textViewInputMeasureY));
			viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// textViewInputMeasureX is non-null only after init inflated the layout, so only inflated
		// panels restore the shared reference.
		if (textViewInputMeasureX != null) {
			m_CADFilesActivity = (CADFilesActivity)(getContext());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Compares by identity, so a panel detaching from one activity leaves alone a reference
		// that another panel set for a different activity.
		if (m_CADFilesActivity == getContext()) {
			m_CADFilesActivity = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View v) {
		// 坐标键盘按钮监听
		switch(v.getId()){
		case R.id.imageButtonInputPanelChange:// 箭头位置
			if (onPanelClickListener != null) {
				onPanelClickListener.onChange();
			}
			break;
		case R.id.imageButtonInputPanel_Done: // 回车位置
			if (onPanelClickListener != null) {
				onPanelClickListener.onDone();
			}
			break;
		case R.id.imageButtonInputPanel_Cancel: // 取消位置
			if (onPanelClickListener != null) {
				onPanelClickListener.onCancel();
			}
			break;
		default:
			break;
		}
	}
    
	/**
	 * 接收键盘数据
	 * @param data 0(x坐标),1(y坐标)
	 */
	public void getInputPanelData(int intPanelInch, double[] data, int intPickPonitNum) {
		try {
			m_intPanelInch = intPanelInch;
			// The caller's array is kept by reference, so changes the caller makes later are seen
			// through pointData; an array shorter than two entries throws on index 1 and is caught
			// below.
			pointData = data;
			
			if ( pointData != null ) {
				textViewInputMeasureX.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[0], -1, -1));
				textViewInputMeasureY.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[1], -1, -1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
