/*
 * Shows the measured radius, angle, arc length and chord of an arc in a panel inflated from a
 * layout, and forwards the panel's button taps to a CADInputPanelClickListener. The host sets the
 * listener and then calls getInputPanelData with a four-value array whose slots map in order to
 * the four text views. Lengths are turned into text by the native McdbDoubleToString call, and the
 * angle by InputPanelUtils.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;

public class CADInputPanelMeasureArc extends LinearLayout implements View.OnClickListener{
	private CADFilesActivity m_CADFilesActivity = null;
	public CADInputPanelClickListener onPanelClickListener;
	private AutoResizeTextView textViewInputMeasureRadius;
	private AutoResizeTextView textViewInputMeasureAngle;
	private AutoResizeTextView textViewInputMeasureArc;
	private AutoResizeTextView textViewInputMeasureChord;
	
	private int m_intPanelInch = 3; //当前模式
	private double [] pointData = new double[4];
	public CADInputPanelMeasureArc(Context context) {
		super(context);
		init(context,null);
	}

	public CADInputPanelMeasureArc(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	/**
	 * Nothing is inflated when attrs is null, which is the case for the one-argument constructor,
	 * or in the layout editor; the text views then stay null. Otherwise the context must be a
	 * CADFilesActivity or the cast throws. Only the cancel button gets this panel as its click
	 * listener.
	 */
	private void init(Context context, AttributeSet attrs) 
	{
		if(attrs == null) return;
		if(isInEditMode()) return;	
		
		LayoutInflater inflater=LayoutInflater.from(context);
		View view  = inflater.inflate(R.layout.cadmain_input_panel_measure_arc, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;
		textViewInputMeasureRadius = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureRadius);
		textViewInputMeasureAngle = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureAngle);
		textViewInputMeasureArc = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureArc);
		textViewInputMeasureChord = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureChord);
		
		View imageButtonCancel = view.findViewById(R.id.imageButtonInputPanel_Cancel);
		imageButtonCancel.setOnClickListener(this);
	}
	
	/**
	 * Expects a_pointData as {radius, angle, arc, chord}. A null array leaves the texts unchanged.
	 * An array with fewer than four entries throws inside the try, so the views filled before the
	 * missing slot keep their new text and the rest keep their old text.
	 */
	public void getInputPanelData(int intPanelInch, double [] a_pointData, int inch, int a_intAngleExtended)
	{
		try {
			m_intPanelInch = intPanelInch;
			pointData = a_pointData;
			if(a_pointData != null)
			{
				textViewInputMeasureRadius.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[0], -1,-1));
				
				// A positive a_intAngleExtended picks the Ex formatter with an extra argument of
				// 1. Zero or a negative value, for example 0, picks the plain formatter.
				if(a_intAngleExtended > 0)
				{
					textViewInputMeasureAngle.setText(InputPanelUtils.showRadianToAngleStringEx(pointData[1], -1, -1, 1));	
				}
				else
				{
					textViewInputMeasureAngle.setText(InputPanelUtils.showRadianToAngleString(pointData[1], -1, -1));	
				}
				
				textViewInputMeasureArc.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[2], -1,-1));
				textViewInputMeasureChord.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[3], -1,-1));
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
