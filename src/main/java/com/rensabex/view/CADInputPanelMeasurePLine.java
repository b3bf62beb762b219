/*
 * Shows the area and length of a polyline measurement in an inflated panel, and passes the panel's
 * button clicks to a listener. getInputPanelData formats two values through the app's JNI call and
 * writes them into the two text views. onClick maps button ids to the listener's onChange,
 * onCancel or onDone.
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

public class CADInputPanelMeasurePLine extends LinearLayout implements View.OnClickListener {
	private CADFilesActivity m_CADFilesActivity = null;
	private AutoResizeTextView textViewInputMeasureArea;
	private AutoResizeTextView textViewInputMeasureLength;
	private int m_intPanelInch = 3;
	/**
	 * Index 0 is shown as the area and index 1 as the length.
	 */
	private double[] pointData = new double[4];
	public CADInputPanelClickListener onPanelClickListener;
	
	public CADInputPanelMeasurePLine(Context context) {
		super(context);
		init(context, null);
	}

	public CADInputPanelMeasurePLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// With no attributes nothing is inflated, so the text views stay null.
		if (attrs == null) return;
		// In the layout editor's preview, inflation and the activity cast are skipped.
		if (this.isInEditMode()) return;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.cadmain_input_panel_measure_pline, this, true);
		// The context must be a CADFilesActivity, or this cast throws ClassCastException.
		m_CADFilesActivity = (CADFilesActivity)context;
		textViewInputMeasureArea = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureArea);
		textViewInputMeasureLength = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureLength);

		// Only the cancel button is registered with this listener here.
		view.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
	}

	public void getInputPanelData(int panelInch, double[] pointData, int decimal) {
		try {
			m_intPanelInch = panelInch;
			// The caller's array is kept by reference, not copied. If it is null, the texts are
			// left unchanged.
			this.pointData = pointData;
			if (this.pointData != null) {
				textViewInputMeasureArea.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(this.pointData[0], -1, -1));
				textViewInputMeasureLength.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(this.pointData[1], -1, -1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.imageButtonInputPanelChange) {
			// Each branch checks for a listener, so clicks that come before
			// setOnPanelClickListener do nothing.
			if (onPanelClickListener != null) {
				onPanelClickListener.onChange();
			}
		} else if (id == R.id.imageButtonInputPanel_Cancel) {
			if (onPanelClickListener != null) {
				onPanelClickListener.onCancel();
			}
		} else if (id == R.id.imageButtonInputPanel_Done) {
			if (onPanelClickListener != null) {
				onPanelClickListener.onDone();
			}
		}
	}

	public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
		this.onPanelClickListener = onPanelClickListener;
	}
	
}
