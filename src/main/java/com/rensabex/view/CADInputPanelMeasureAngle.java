/*
 * Shows a measured angle read-only in a single text view and reports panel buttons to a listener.
 * The host pushes the value through getInputPanelData; only the cancel button is wired up in init.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;

public class CADInputPanelMeasureAngle extends LinearLayout implements
        View.OnClickListener {

    private CADFilesActivity m_CADFilesActivity = null;
    public CADInputPanelClickListener onPanelClickListener;

    private AutoResizeTextView textViewInputMeasureAngle;

    public CADInputPanelMeasureAngle(Context context) {
        super(context);
        init(context, null);
    }

    public CADInputPanelMeasureAngle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * With null attributes or in the layout editor preview nothing is inflated and the text view
     * stays null.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        if (isInEditMode()) { //可视化编辑模式下跳过
            return;
        }

        View view = LayoutInflater.from(context).inflate(
                R.layout.cadmain_input_panel_measure_angle, this, true);
        // Inflation requires a CADFilesActivity context; any other Context makes this cast throw.
        m_CADFilesActivity = (CADFilesActivity) context;

        textViewInputMeasureAngle = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureAngle);
        view.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
    }

    /**
     * The format and length arguments are ignored; only data[0] is used.
     */
    public void getInputPanelData(int format, double[]data, int length) {
        try {
            this.pointData = data;
            if (this.pointData != null) {
                // data[0] goes straight to the radian formatter, so the host must supply it in
                // radians; a null array leaves the previous text shown.
                textViewInputMeasureAngle.setText(InputPanelUtils.showRadianToAngleStringEx(pointData[0], -1, -1, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced by the caller's array on every update, so the initial four-element array is only a
     * placeholder.
     */
    private double[] pointData = new double[4]; //动态显示用

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButtonInputPanelChange:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onChange();
                }

                break;
            case R.id.imageButtonInputPanel_Cancel:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            case R.id.imageButtonInputPanel_Done:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }
                break;
            default:
                break;
        }
    }

    /**
     * set listener
     */
    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }
}
