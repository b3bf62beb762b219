package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.ArchData;
import com.rensabex.EngineerData;
import com.rensabex.InputPanelUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsSelectPublic;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.List;
import java.util.Locale;

/**
 * Shows the VIP fillet and offset values in the input fields, the exit confirmation dialog,
 * and the filter-range popup.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener{

    private AutoResizeEditText editTextEditVipFilletRadius1, editTextEditVipFilletRadius2,
            editTextEditVipOffsetDistance1, editTextEditVipOffsetDistance2;

    private EditText editTextEditVipFilletRadius, editTextEditVipOffsetDistance;

    private ImageButton imageButtonEditVipOffsetDistance;

    /** * UI **/
    private TextView textViewFilterRangeValue, textViewFilterRangeValueWindow;
    private Context mContext;
    private String strSelectFilter_Range;
    private PopupWindowsSelectPublic mPopupWindowsSelectPublic;

    /**
     * 参数 **/
    public boolean booleanPannelTypeYZ;
    public int intPanelInch;

    private double doubleEditVIPOffsetDistance = -1, doubleEditVIPFilletRadius = -1;

    /**
     * Fills the fillet radius input from doubleEditVIPFilletRadius. Before a value is assigned it
     * starts at -1, so -1 is shown.
     */
    private void showEditVIP_FilletValue() {

        // True uses the two-part fields ending in 1 and 2. False uses the single field, formatted
        // by the drawing's own format.
        if (booleanPannelTypeYZ == true) {

            // The value is rounded to the drawing's LUPREC precision and parsed back, so the split
            // fields and the sign test both use the displayed value. A value that rounds to zero
            // gets no minus sign.
            String StringValue = InputPanelUtils.formatDouble2String(doubleEditVIPFilletRadius, InputPanelUtils.getDrawingSystemValue("LUPREC"));
            double dblValue = InputPanelUtils.formatString2Double(StringValue);

            // Only 3 (DoubleToEngineer) and 4 (DoubleToArch) fill the split fields. Any other
            // value leaves both fields unchanged, but the cursor still moves.
            if (intPanelInch == 3) {
                //英寸  英尺
                EngineerData mEngineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(
                        InputPanelUtils.formatString2Double(StringValue));

                //英尺
                if (dblValue < 0) {
                    // The minus sign is written here, in front of the first part, based on the
                    // rounded value. The second field never gets a sign of its own.
                    editTextEditVipFilletRadius1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(mEngineerData)));
                } else {
                    editTextEditVipFilletRadius1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(mEngineerData)));
                }

                //分子 "/" 分母
                editTextEditVipFilletRadius2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(mEngineerData)));

            } else if (intPanelInch == 4) {
                //英尺  英寸
                ArchData mArchData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(
                        InputPanelUtils.formatString2Double(StringValue));

                //英尺
                if (dblValue < 0) {
                    editTextEditVipFilletRadius1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatInchStringPart1(mArchData)));
                } else {
                    editTextEditVipFilletRadius1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatInchStringPart1(mArchData)));
                }

                //分子 "/" 分母
                editTextEditVipFilletRadius2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatInchStringPart2(mArchData)));

            }
            GCViewUtils.setEditTextCursorToLastAll(editTextEditVipFilletRadius2);

        } else {
            editTextEditVipFilletRadius.setText(InputPanelUtils.formatDouble2StringDrawing(doubleEditVIPFilletRadius));
            GCViewUtils.setEditTextCursorToLast(editTextEditVipFilletRadius);
        }
    }

    /**
     * Same rules as the fillet method, applied to the offset distance.
     */
    private void showEditVIP_OffsetValue() {

        // Enables the inputs of both layouts before either is filled, whichever layout is in use.
        GCViewUtils.setViewEnabled(editTextEditVipOffsetDistance,true);
        GCViewUtils.setViewEnabled(editTextEditVipOffsetDistance1,true);
        GCViewUtils.setViewEnabled(editTextEditVipOffsetDistance2,true);
        GCViewUtils.setViewEnabled(imageButtonEditVipOffsetDistance,true);

        if (booleanPannelTypeYZ == true) {

            String StringValue = InputPanelUtils.formatDouble2String(doubleEditVIPOffsetDistance, InputPanelUtils.getDrawingSystemValue("LUPREC"));
            double dblValue = InputPanelUtils.formatString2Double(StringValue);

            // As for the fillet, only 3 and 4 fill the split fields.
            if (intPanelInch == 3) {
                //英尺  英寸
                EngineerData mEngineerData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(
                        InputPanelUtils.formatString2Double(StringValue));

                //英尺
                if (dblValue < 0) {
                    editTextEditVipOffsetDistance1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(mEngineerData)));
                } else {
                    editTextEditVipOffsetDistance1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(mEngineerData)));
                }

                //分子 "/" 分母
                editTextEditVipOffsetDistance2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(mEngineerData)));

            } else if (intPanelInch == 4) {
                //英吋
                ArchData mArchData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(
                        InputPanelUtils.formatString2Double(StringValue));

                //英吋
                if (dblValue < 0) {
                    editTextEditVipOffsetDistance1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatInchStringPart1(mArchData)));
                } else {
                    editTextEditVipOffsetDistance1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatInchStringPart1(mArchData)));
                }
                //分子 "/" 分母
                editTextEditVipOffsetDistance2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatInchStringPart2(mArchData)));

            }
            GCViewUtils.setEditTextCursorToLastAll(editTextEditVipOffsetDistance2);
        } else {
            editTextEditVipOffsetDistance.setText(InputPanelUtils.formatDouble2StringDrawing(doubleEditVIPOffsetDistance));
            GCViewUtils.setEditTextCursorToLast(editTextEditVipOffsetDistance);
        }

    }

    private MikyouCommonDialog showADDrawing;

    private void showExitDialog() {

        // Does nothing while the dialog registered as current is still showing, so exit dialogs
        // never stack.
        if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
            return;
        }

        showADDrawing = new MikyouCommonDialog(CADFilesActivity.this, R.layout.dialog_custom_cad_ad, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int requestCode) {
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int requestCode) {
            }
        });
        // The layout is reused as a plain exit confirmation. The ad view and image are hidden and
        // the title is shown.
        View view = (View) showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        ((ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD)).setVisibility(View.GONE);
        ((LinearLayout) showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle)).setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);

        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the shared current-dialog field, which is pointed at this
                // dialog right after it is shown.
                CADFilesActivity.this.m_MikyouCommonDialog_Public_Current.dismissDialog();
                CADFilesActivity.this.exit();
            }
        });
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses. The field keeps this dialog, but the guard above lets a new one
                // open once it is no longer showing.
                showADDrawing.dismissDialog();
            }
        });
        showADDrawing.showDialogForWidth(0.7f);
        // Registered after showing, so the guard at the top blocks a second exit dialog.
        m_MikyouCommonDialog_Public_Current = showADDrawing;

    }



    private void showFilterRangePopupWindow(final View anchor, final List<String> stringList, String currentSelectString) {

        // A new popup is built on every call and replaces the previous reference.
        mPopupWindowsSelectPublic = new PopupWindowsSelectPublic(mContext, anchor, stringList, currentSelectString, true, true, true);
        mPopupWindowsSelectPublic.setPopupItemClick(new PopupWindowsSelectPublic.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View view, int position, String name) {
                // The name is stored for every position, even ones other than 0 and 1.
                strSelectFilter_Range = name;
                if (position == 0) {
                    // search the whole drawing
                    ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(256);
                    textViewFilterRangeValueWindow.setVisibility(View.GONE);
                    textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_full));

                    CADFilesActivity.this.getStartFindResult(false);

                } else if (position == 1) {
                    // Unlike position 0, the find view is hidden first and no search is started
                    // here.
                    CADFilesActivity.this.hideFindView_And_FindSettingXPopup(false);

                    // search inside a window picked on the drawing
                    ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(257);
                    textViewFilterRangeValueWindow.setVisibility(View.VISIBLE);
                    textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_window));

                }
            }
        });
        mPopupWindowsSelectPublic.show();
    }
}
