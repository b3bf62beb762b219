package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.PopupWindowsCAD_ExportImage;
import com.stone.app.ui.view.PopupWindowsCAD_ExportPDF;
import com.stone.app.ui.view.ProgressTextView;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity that shows a CAD drawing's export, open-elsewhere and dimension-style dialogs and
 * forwards the user's choices to the native layer through the JNI method call object. It also
 * listens for soft keyboard changes.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    private Context mContext;
    public static CADFilesActivity m_instance;
    private PopupWindowsCAD_ExportPDF mPopupWindowsCAD_ExportPDF;
    private PopupWindowsCAD_ExportImage mPopupWindowsCAD_ExportImage;

    public ChatInfo mChatInfo;
    public boolean mIsChatFileMode;

    private MikyouCommonDialog m_MikyouCommonDialog_OPEN_NEW;

    /**
     * Builds the export dialog. Each button is shown only when checkFunctionPointShow allows it,
     * and a tap acts only when checkFunctionPointAvailable allows it.
     */
    private void showDialogForExport() {
        m_MikyouCommonDialog_Public_Current =
                new MikyouCommonDialog(CADFilesActivity.this, R.layout.cadmain_popupwindow_export, mContext.getString(R.string.cad_export_title), false);
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_PDF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a visible but unavailable option leaves the dialog open and runs
                // nothing.
                if (checkFunctionPointAvailable("mcv_drawing_export_pdf")) {
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                    // Closes and clears any earlier PDF export popup before the export command
                    // runs.
                    if (mPopupWindowsCAD_ExportPDF != null) {
                        mPopupWindowsCAD_ExportPDF.close();
                        mPopupWindowsCAD_ExportPDF = null;
                    }
                    ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_EXPORTPDF");
                }
            }
        });
        if (checkFunctionPointShow("mcv_drawing_export_pdf")) {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_PDF).setVisibility(View.VISIBLE);
            BadgeView badgeView = new BadgeView(CADFilesActivity.this,
                    m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_PDF));
            badgeView.setHeight(20);
            badgeView.setWidth(20);
            badgeView.setBadgePosition(2);
            badgeView.setBackgroundResource(R.drawable.vip_mark_pay);
            // The free check runs after the paid background is set, so an option that is both
            // shown and free ends up with the vip_mark_null background.
            if (checkFunctionPointShowFree("mcv_drawing_export_pdf")) {
                badgeView.setBackgroundResource(R.drawable.vip_mark_null);
            }
            badgeView.setBadgePosition(2);
            badgeView.show();
        } else {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_PDF).setVisibility(View.GONE);
        }

        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFunctionPointAvailable("mcv_drawing_export_image")) {
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                    // Closes and clears any earlier image export popup before the export command
                    // runs.
                    if (mPopupWindowsCAD_ExportImage != null) {
                        mPopupWindowsCAD_ExportImage.close();
                        mPopupWindowsCAD_ExportImage = null;
                    }
                    ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_EXPORTIMAGE");
                }
            }
        });
        if (checkFunctionPointShow("mcv_drawing_export_image")) {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Image).setVisibility(View.VISIBLE);
            BadgeView badgeView = new BadgeView(CADFilesActivity.this,
                    m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textView_Mark_VIP_Image));
            badgeView.setHeight(20);
            badgeView.setWidth(20);
            badgeView.setBadgePosition(2);
            badgeView.setBackgroundResource(R.drawable.vip_mark_pay);
            if (checkFunctionPointShowFree("mcv_drawing_export_image")) {
                badgeView.setBackgroundResource(R.drawable.vip_mark_null);
            }
            badgeView.setBadgePosition(2);
            badgeView.show();
        } else {
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Image).setVisibility(View.GONE);
        }
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * Picks one of three dialogs. Chat mode needs both a non-null mChatInfo and mIsChatFileMode,
     * and otherwise isUpdateNow selects the edit variant. Exceptions are printed and swallowed, so
     * a failure here shows no dialog.
     */
    private void showDialogForOutOpen() {
        try {
            // Dismisses a still-showing open dialog first so two never stack.
            if (m_MikyouCommonDialog_OPEN_NEW != null) {
                if (m_MikyouCommonDialog_OPEN_NEW.isShowingDialog()) {
                    m_MikyouCommonDialog_OPEN_NEW.dismissDialog();
                }
            }
            if ((mChatInfo != null) && (mIsChatFileMode)) {
                showDialogChatForOutOpen();
            } else {
                if (isUpdateNow()) {
                    showDialogForOutOpenEdit_Yes();
                } else {
                    showDialogForOutOpenEdit_No();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View viewDimensionsFont;
    private View lineDimensionsFont;
    private View viewDimensionsFontFixed;
    private View viewDimensionsFontNormal;

    private TextView textViewDimensionsArrows;
    private View viewDimensionsScale;
    private View lineDimensionsScale;
    private EditText editTextDimensionsScale;
    private EditText editTextDimensionsSuffix;
    private TextView textViewDimensionsFontFit;
    private SeekBar seekBarDimensionsFontMin;
    private SeekBar seekBarDimensionsFontMax;
    private SeekBar seekBarDimensionsFont;
    private ProgressTextView progressTextViewFontValue;
    private TextView textViewDimensionsFontSize;

    private String strBlk_Value;
    private int intDim_blk;
    private double dbDim_txt;
    private double dbDim_txtSizeCurrent;
    private double dbDim_lfac;
    private String strDim_post;
    private boolean boolDimensionStyle;

    /**
     * Builds the dimension style dialog. The font-size bar maps progress p to a size of p + 50
     * percent of dbDim_txt, so 0 shows 50%, 50 shows 100% and 100 shows 150%. Values are sent to
     * the native layer only from Submit.
     */
    private void showDialogDimensionStyle() {
        m_MikyouCommonDialog_Public_Current =
                new MikyouCommonDialog(CADFilesActivity.this, R.layout.dialog_dimension_style, "", false, 0.0f).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int tag) {

                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int tag) {

                    }
                });

        viewDimensionsFont = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewDimensionsFont);
        lineDimensionsFont = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.lineDimensionsFont);
        viewDimensionsFontFixed = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewDimensionsFontFixed);
        viewDimensionsFontNormal = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewDimensionsFontNormal);
        viewDimensionsFont.setVisibility(View.GONE);
        lineDimensionsFont.setVisibility(View.GONE);

        textViewDimensionsArrows = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewDimensionsArrows);
        viewDimensionsScale = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewDimensionsScale);
        lineDimensionsScale = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.lineDimensionsScale);
        viewDimensionsScale.setVisibility(View.GONE);
        lineDimensionsScale.setVisibility(View.GONE);
        editTextDimensionsScale = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.editTextDimensionsScale);
        editTextDimensionsSuffix = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.editTextDimensionsSuffix);
        viewDimensionsFontFixed.setVisibility(View.GONE);
        viewDimensionsFontNormal.setVisibility(View.VISIBLE);

        textViewDimensionsArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GCFastClickUtils.isFastClick()) {
                    return;
                }
                // Labels and drawables are paired by index. Both lists must keep the same length
                // and order.
                List<String> strOrtho = new ArrayList<>();
                strOrtho.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows0));
                strOrtho.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows1));
                strOrtho.add(mContext.getString(R.string.cad_cmd_measure_dim_setting_arrows2));

                List<Integer> arIDs = new ArrayList<>();
                arIDs.add(R.drawable.cad_dimensions_arrows_0);
                arIDs.add(R.drawable.cad_dimensions_arrows_1);
                arIDs.add(R.drawable.cad_dimensions_arrows_2);
                // strBlk_Value is passed as the currently selected arrow style.
                showCustomDialogSelectPublicSetting(view, strOrtho, arIDs, strBlk_Value, false);
            }
        });

        textViewDimensionsFontFit = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewDimensionsFontFit);
        textViewDimensionsFontSize = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewDimensionsFontSize);
        seekBarDimensionsFontMin = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.seekBarDimensionsFontMin);
        seekBarDimensionsFontMin.setPadding(0, 0, 0, 0);
        seekBarDimensionsFontMin.setThumbOffset(0);
        // The listener reads seekBarDimensionsFont and progressTextViewFontValue, which are
        // assigned further down. That is fine because the dialog is not shown until the end of
        // this method.
        seekBarDimensionsFontMin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekBarDimensionsFontMin.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_truns));
                    seekBarDimensionsFont.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
                    progressTextViewFontValue.setVisibility(View.VISIBLE);
                    // Setting 4 reaches the main bar's listener as not from the user, which snaps
                    // it to 0 and shows 50%.
                    seekBarDimensionsFont.setProgress(4);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBarDimensionsFontMax = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.seekBarDimensionsFontMax);
        seekBarDimensionsFontMax.setPadding(0, 0, 0, 0);
        seekBarDimensionsFontMax.setThumbOffset(0);
        seekBarDimensionsFontMax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekBarDimensionsFontMax.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_truns));
                    seekBarDimensionsFont.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
                    progressTextViewFontValue.setVisibility(View.VISIBLE);
                    // Setting 96 reaches the main bar's listener as not from the user, which snaps
                    // it to 100 and shows 150%.
                    seekBarDimensionsFont.setProgress(96);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        progressTextViewFontValue = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.progressTextViewFontValue);
        seekBarDimensionsFont = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.seekBarDimensionsFont);
        seekBarDimensionsFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // A drag below 4 or above 96 is pushed back to 4 or 96. That call re-enters
                    // this listener as not from the user, so the shown value becomes 50% or 150%.
                    if (progress < 4) {
                        seekBarDimensionsFont.setProgress(4);
                        return;
                    }
                    if (progress > 96) {
                        seekBarDimensionsFont.setProgress(96);
                        return;
                    }
                    // Example: progress 30 shows 80%, and dbDim_txtSizeCurrent becomes dbDim_txt *
                    // 0.8.
                    progressTextViewFontValue.setProgress(progress, String.format(Locale.ENGLISH, "%d%%", progress + 50));
                    textViewDimensionsFontSize.setText(String.format(Locale.ENGLISH, "%d%%", progress + 50));
                    dbDim_txtSizeCurrent = dbDim_txt * (progress + 50) / 100.0;
                } else {
                    // Programmatic values at or below 4 count as 0, and at or above 96 count as
                    // 100. This lets the min and max bars reach the ends even though user drags
                    // stop at 4 and 96.
                    if (progress <= 4) {
                        progress = 0;
                    } else if (progress >= 96) {
                        progress = 100;
                    }
                    progressTextViewFontValue.setProgress(progress, String.format(Locale.ENGLISH, "%d%%", progress + 50));
                    textViewDimensionsFontSize.setText(String.format(Locale.ENGLISH, "%d%%", progress + 50));
                    dbDim_txtSizeCurrent = dbDim_txt * (progress + 50) / 100.0;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // setProgress calls the listener only when the value changes, so the 100% labels are also
        // set directly below.
        seekBarDimensionsFont.setProgress(50);
        textViewDimensionsFontSize.setText(String.format(Locale.ENGLISH, "%d%%", 100));
        progressTextViewFontValue.setProgress(50, String.format(Locale.ENGLISH, "%d%%", 100));
        textViewDimensionsFontFit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GCFastClickUtils.isFastClick()) {
                    return;
                }
                // Marks that the fit action, not Submit or Close, ended the dialog.
                boolDimensionStyle = true;
                // The native command is issued before focus and the keyboard are released and the
                // dialog closes.
                ApplicationStone.getInstance().getJNIMethodCall().DimEditCmdTextHeightMatch();
                if (editTextDimensionsScale != null) {
                    editTextDimensionsScale.clearFocus();
                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextDimensionsScale);
                }
                if (editTextDimensionsSuffix != null) {
                    editTextDimensionsSuffix.clearFocus();
                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextDimensionsSuffix);
                }
                // Hides the keyboard at the activity level as well, in case focus moved off both
                // edit fields.
                GCInputKeyBoardUtils.hideSoftInput(m_instance);
                closeMikyouCommonDialog_Public_Current();
            }
        });
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GCFastClickUtils.isFastClick()) {
                    return;
                }
                // Close tells the native layer keyword 0 and sends none of the edited values.
                boolDimensionStyle = false;
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(0);
                if (editTextDimensionsScale != null) {
                    editTextDimensionsScale.clearFocus();
                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextDimensionsScale);
                }
                if (editTextDimensionsSuffix != null) {
                    editTextDimensionsSuffix.clearFocus();
                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextDimensionsSuffix);
                }
                GCInputKeyBoardUtils.hideSoftInput(m_instance);
                closeMikyouCommonDialog_Public_Current();
            }
        });
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDimensionsSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GCFastClickUtils.isFastClick()) {
                    return;
                }
                // An input that converts to zero or a negative number is rejected with a toast,
                // and the dialog stays open.
                dbDim_lfac = InputPanelUtils.formatString2Double(editTextDimensionsScale.getText().toString());
                // The text size is sent before the scale check, so it is applied even when the
                // scale is then rejected.
                ApplicationStone.getInstance().getJNIMethodCall().SetDimVarDouble("txt", dbDim_txtSizeCurrent);
                if (dbDim_lfac > 0) {//正确
                    boolDimensionStyle = false;
                    // A negative intDim_blk means no arrow style was chosen, so "blk" is left
                    // unchanged.
                    if (intDim_blk >= 0) {
                        ApplicationStone.getInstance().getJNIMethodCall().SetDimVarInt("blk", intDim_blk);
                    }
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimVarDouble("lfac", dbDim_lfac);
                    // The suffix is trimmed, so an all-space entry is sent as an empty string.
                    strDim_post = editTextDimensionsSuffix.getText().toString().trim();
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimVarStr("post", strDim_post);

                    // Keyword 1 is sent only after every dimension variable has been set.
                    ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(1);
                    if (editTextDimensionsScale != null) {
                        editTextDimensionsScale.clearFocus();
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextDimensionsScale);
                    }
                    if (editTextDimensionsSuffix != null) {
                        editTextDimensionsSuffix.clearFocus();
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextDimensionsSuffix);
                    }
                    GCInputKeyBoardUtils.hideSoftInput(m_instance);
                    closeMikyouCommonDialog_Public_Current();
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_dim_setting_scale_error));
                }
            }
        });
        // The dialog takes 80% of the window width.
        m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
    }

}
