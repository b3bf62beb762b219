/*
 * Shows the measured radius and area of a circle in a panel inflated from a layout, and forwards
 * its button taps to a CADInputPanelClickListener. The host sets the listener and then calls
 * getInputPanelData with an array whose first two slots hold radius and area, each rendered
 * through the native McdbDoubleToString call.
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

public class CADInputPanelMeasureCircle extends LinearLayout implements View.OnClickListener{
	private CADFilesActivity m_CADFilesActivity = null;
	public CADInputPanelClickListener onPanelClickListener;
	private AutoResizeTextView textViewInputMeasureRadius;
	private AutoResizeTextView textViewInputMeasureArea;
	
	private int m_intPanelInch = 3; //当前模式
	private double [] pointData = new double[4];
	public CADInputPanelMeasureCircle(Context context) {
		super(context);
		init(context,null);
	}

	public CADInputPanelMeasureCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	/**
	 * Returns before inflating when attrs is null (the one-argument constructor) or in the layout
	 * editor, which leaves the text views null. Otherwise the context must be a CADFilesActivity,
	 * and only the cancel button is wired to onClick.
	 */
	private void init(Context context, AttributeSet attrs) 
	{
		if(attrs == null) return;
		if(isInEditMode()) return;	
		
		LayoutInflater inflater=LayoutInflater.from(context);
		View view  = inflater.inflate(R.layout.cadmain_input_panel_measure_circle, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;
		textViewInputMeasureRadius = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureRadius);
		textViewInputMeasureArea = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureArea);
		
		View imageButtonCancel = view.findViewById(R.id.imageButtonInputPanel_Cancel);
		imageButtonCancel.setOnClickListener(this);
	}
	
	/**
	 * Reads only slots 0 and 1 of a_pointData. A null array changes nothing. A shorter array
	 * throws, and the catch logs it after any text that was already set.
	 */
	public void getInputPanelData(int intPanelInch, double [] a_pointData, int inch)
	{
		try {
			m_intPanelInch = intPanelInch;
			pointData = a_pointData;
			if(a_pointData != null)
			{
				textViewInputMeasureRadius.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[0], -1,-1));
				textViewInputMeasureArea.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[1], -1,-1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButtonInputPanelChange:
		{
			if(onPanelClickListener != null)
			{
				onPanelClickListener.onChange();
			}
		}
			break;
		case R.id.imageButtonInputPanel_Done:
		{
			if(onPanelClickListener != null)
			{
				onPanelClickListener.onDone();
			}		
		}
			break;
		case R.id.imageButtonInputPanel_Cancel:
		{
			if(onPanelClickListener != null)
			{
				onPanelClickListener.onCancel();	
			}	
		}
			break;

		default:
			break;
		}
	}
	
	public void setOnPanelClickListener(CADInputPanelClickListener a_onPanelClickListener) {
		this.onPanelClickListener = a_onPanelClickListener;
	}	

}
