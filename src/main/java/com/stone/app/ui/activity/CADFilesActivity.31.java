package com.stone.app.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewColor;
import com.stone.app.ui.view.PopupWindowsCAD_TextEdit;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener

{
    private Context mContext;

    private BasePopupView mXPopup_EditFontSize;

    private EditText m_EditTextFontSize_Value; // 编辑文字大小的编辑框
    private EditText m_EditTextFontSizeCustomize_Value; // 保存文字高度的自定义编辑框

    private EditText m_EditTextCADTextValue; // 更改文字修改值

    private PopupWindowsCAD_TextEdit mPopupWindowsCAD_TextEdit;

    // 文字高度适应屏幕：ADAPTIVESCREEN
    // 文字高度自定义值：TXTHEIGHT
    private String ADAPTIVESCREEN;
    private String TXTHEIGHT;

    public String m_OpenFilePath_Current = "";
    public boolean isModelSpace = true;

    private boolean boolTextEditAndFontSizeShow; // 编辑弹框和文字高度编辑框是否同时显示

    public TextWatcher onFontSizeTextWatcher;
    public TextWatcher onFontSizeCustomTextWatcher;
    public Handler handlerMain;

    private int intNoteInfoMediaDownloadCount; // 媒体文件下载总数

    /**
     * Shows the note media download dialog. With boolStart true it shows a cancellable progress
     * view; with false it reports the result of the run, or only a toast when every file failed or
     * none failed.
     */
    private void showDownloadNoteInfoMediaData(boolean boolStart) {
        // 关闭当前弹框
        if(m_XPopup_Public_Current != null && m_XPopup_Public_Current.isShow()) {
            m_XPopup_Public_Current.dismiss();
        }

        // 获取下载本地文件个数
        int errorCount = CADNoteInfoUtils.getCADFileNoteInfoMediaFile_DownloadLocal(m_OpenFilePath_Current).size();
        if (!boolStart) {
            // No file succeeded, so only a toast is shown. If both the total and errorCount are 0,
            // this branch is reached first and the failure toast is shown.
            if (intNoteInfoMediaDownloadCount == errorCount) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_downloadfailed));
                intNoteInfoMediaDownloadCount = 0;
                return;
            } else if (errorCount == 0) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_downloadsuccess));
                intNoteInfoMediaDownloadCount = 0;
                return;
            }
        }

        m_XPopup_Public_Current = new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new CenterPopupView(mContext) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_progress_note_download;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        Button button = findViewById(R.id.buttonWaitingCancel);
                        if (boolStart) {
                            findViewById(R.id.progressBarNoteMediaDownloadLoading).setVisibility(View.VISIBLE);
                            findViewById(R.id.viewNoteMediaDownloadResult).setVisibility(View.GONE);

                            final TextView textViewTitle = findViewById(R.id.textViewWaitingTitle);
                            textViewTitle.setText(mContext.getString(R.string.cad_cmd_note_media_download_tips));

                            button.setText(mContext.getResources().getString(R.string.cancel));
                        } else {
                            findViewById(R.id.progressBarNoteMediaDownloadLoading).setVisibility(View.GONE);
                            findViewById(R.id.viewNoteMediaDownloadResult).setVisibility(View.VISIBLE);

                            final TextView textViewTitle = findViewById(R.id.textViewWaitingTitle);
                            textViewTitle.setText(mContext.getString(R.string.cad_cmd_note_media_download_tips2));

                            final TextView textViewMessageAll = findViewById(R.id.textViewNoteMediaDownloadZ);
                            textViewMessageAll.setText(mContext.getString(R.string.cad_cmd_note_media_download_tips3)
                                    + "   " + intNoteInfoMediaDownloadCount);

                            final TextView textViewMessageSuccess = findViewById(R.id.textViewNoteMediaDownloadS);
                            // Successes are the total minus the failures. For example, a total of
                            // 5 with errorCount 2 shows 5, 3 and 2.
                            textViewMessageSuccess.setText(mContext.getString(R.string.cad_cmd_note_media_download_tips3_0)
                                    + "   " + (intNoteInfoMediaDownloadCount - errorCount));

                            final TextView textViewMessageFailed = findViewById(R.id.textViewNoteMediaDownloadF);
                            textViewMessageFailed.setText(mContext.getString(R.string.cad_cmd_note_media_download_tips3_1)
                                    + "   " + errorCount);

                            button.setText(mContext.getResources().getString(R.string.ok));
                        }

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the progress variant stores the stop flag. The result
                                // variant's button just resets the total and closes.
                                if (boolStart) {
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_media_download_tips4));
                                    // 标记不继续进行文件下载
                                    AppSharedPreferences.getInstance().setBooleanValue("downloadNoteInfoMediaData", false);
                                }

                                intNoteInfoMediaDownloadCount = 0;

                                if(m_XPopup_Public_Current != null && m_XPopup_Public_Current.isShow()) {
                                    m_XPopup_Public_Current.dismiss();
                                }
                            }
                        });
                    }
                });
        m_XPopup_Public_Current.show();
    }


    /** 选择颜色 **/
    private void showEditColorPopupWindow(View v) {
        try {
            // The previous shared popup is replaced without being dismissed. If the dialog throws,
            // the exception is only logged and the slot keeps its old value.
            m_XPopup_Public_Current = new CAD_ViewColor(this).showColorDialog(true, false, -100,
                    new CAD_ViewColor.ColorSelectResultListener() {
                        public void onCancel() {
                        }

                        public void onOk(int color) {
                            // The color command is started before the color is passed, so
                            // onSetColor runs inside that command.
                            ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_COLOR");
                            ApplicationStone.getInstance().getJNIMethodCall().onSetColor(color);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            GCLogUtils.d("Error XPopup");
        }
    }

    // 文字高度设置
    // boolEdit：true  编辑文字大小
    // boolEdit：false 设置文字高度
    // dSize：大小
    private double m_FontSize_New;
    /**
     * Shortcut that always shows the match button.
     */
    private void showEditFontSizePopupWindow(boolean boolEdit, double dSize) {
        showEditFontSizePopupWindow(boolEdit, dSize, true);
    }

    // boolMatchTextSizeShow：是否显示“匹配文字”
    private void showEditFontSizePopupWindow(boolean boolEdit, double dSize, boolean boolMatchTextSizeShow) {
        try {
            // A popup that is already showing is kept, so repeated calls do not stack a second
            // one.
            if(mXPopup_EditFontSize != null && mXPopup_EditFontSize.popupStatus == PopupStatus.Showing) {
                return;
            }

            // 设置文字高度时，若编辑弹框需同时显示则将其显示
            if(!boolEdit && boolTextEditAndFontSizeShow) {
                if(mPopupWindowsCAD_TextEdit != null && !mPopupWindowsCAD_TextEdit.isShowing()) {
                    mPopupWindowsCAD_TextEdit.show();
                }
            }

            // The names are reset on every call, so a layout space name chosen on an earlier call
            // does not carry over. Submit reads these fields when it runs, so it writes the names
            // chosen when the popup opened.
            ADAPTIVESCREEN = "ADAPTIVESCREEN";
            TXTHEIGHT = "TXTHEIGHT";

            if (!ApplicationStone.getInstance().getJNIMethodCall().isModelSpace()) {
                // Outside model space the _LAYOUT variables are read and written, keeping the two
                // spaces' settings separate.
                ADAPTIVESCREEN = "ADAPTIVESCREEN_LAYOUT";
                TXTHEIGHT = "TXTHEIGHT_LAYOUT";
            }

            mXPopup_EditFontSize =
                    new XPopup.Builder(mContext)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .enableDrag(false)
                            .hasShadowBg(true)
                            .navigationBarColor(ContextCompat.getColor(this, R.color.app_color_main_black1))
                            .autoFocusEditText(false)
                            .autoOpenSoftInput(false)
                            .hasNavigationBar(true)
                            .hasStatusBar(true)
                            .asCustom(new CenterPopupView(mContext) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.cadmain_popupwindow_edit_fontsize;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();

                            // Top padding equal to the status bar height keeps the content below
                            // the status bar.
                            mXPopup_EditFontSize.getPopupImplView().setPadding(0, GCStatusBarUtils.getStatusBarHeight(mContext), 0, 0);

                            // dSize is applied when the view is created, not when the method is
                            // called. In custom height mode it is replaced further down by the
                            // stored TXTHEIGHT value.
                            m_FontSize_New = dSize;

                            final TextView textViewTitle = findViewById(R.id.textViewFontSizeTitle);
                            final TextView textViewMatch = findViewById(R.id.textViewFontSizeMatch);

                            m_EditTextFontSizeCustomize_Value = findViewById(R.id.editTextFontSizeCustomize_Value);
                            m_EditTextFontSize_Value = findViewById(R.id.editTextFontSize_Value);

                            RadioButton radioButtonSizeFitscreen = findViewById(R.id.radioButtonFontSizeFitscreen);
                            RadioButton radioButtonSizeCustomize = findViewById(R.id.radioButtonFontSizeCustomize);

                            if (boolEdit) {
                                textViewTitle.setText(mContext.getString(R.string.cad_font_size_edit));

                                findViewById(R.id.viewFontSizeEdit).setVisibility(View.VISIBLE);
                                findViewById(R.id.viewFontSizeFitscreen).setVisibility(View.GONE);
                                findViewById(R.id.viewFontSizeCustomize).setVisibility(View.GONE);

                                GCViewUtils.setTextViewColor(mContext, textViewMatch, R.color.brivato_bg_color_blue);
                                GCViewUtils.setViewEnabled(textViewMatch, true);

                                // A negative size is shown as the cad_font_size_more string
                                // instead of a number.
                                if(m_FontSize_New < 0) {
                                    m_EditTextFontSize_Value.setText(mContext.getString(R.string.cad_font_size_more));
                                } else {
                                    m_EditTextFontSize_Value.setText(InputPanelUtils.formatDouble2StringDrawing(m_FontSize_New));
                                }

                                // The watcher is attached after the initial setText, so filling
                                // the field does not trigger it.
                                m_EditTextFontSize_Value.addTextChangedListener(onFontSizeTextWatcher);

                                m_EditTextFontSize_Value.setPressed(true);
                                GCViewUtils.setEditTextCursorToLast(m_EditTextFontSize_Value);
                            } else {
                                if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(ADAPTIVESCREEN) == 1) {
                                    radioButtonSizeFitscreen.setChecked(true);
                                    radioButtonSizeCustomize.setChecked(false);

                                    GCViewUtils.setTextViewColor(mContext, textViewMatch, R.color.brivato_bg_color_white);
                                    GCViewUtils.setViewEnabled(textViewMatch, false);

                                    // In fit-screen mode the custom field and the match button are
                                    // disabled to match the checked radio button.
                                    GCViewUtils.setViewEnabled(m_EditTextFontSizeCustomize_Value, false, false);
                                } else {
                                    radioButtonSizeFitscreen.setChecked(false);
                                    radioButtonSizeCustomize.setChecked(true);

                                    GCViewUtils.setTextViewColor(mContext, textViewMatch, R.color.brivato_bg_color_blue);
                                    GCViewUtils.setViewEnabled(textViewMatch, true);

                                    GCViewUtils.setViewEnabled(m_EditTextFontSizeCustomize_Value, true);
                                    m_FontSize_New = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarDouble(TXTHEIGHT);
                                    m_EditTextFontSizeCustomize_Value.setText(InputPanelUtils.formatDouble2StringDrawing(m_FontSize_New));
                                    m_EditTextFontSizeCustomize_Value.setPressed(true);
                                    GCViewUtils.setEditTextCursorToLast(m_EditTextFontSizeCustomize_Value);
                                }

                                textViewTitle.setText(mContext.getString(R.string.cad_font_size_settings));

                                findViewById(R.id.viewFontSizeEdit).setVisibility(View.GONE);
                                findViewById(R.id.viewFontSizeFitscreen).setVisibility(View.VISIBLE);
                                findViewById(R.id.viewFontSizeCustomize).setVisibility(View.VISIBLE);

                                // As in edit mode, the watcher is attached only after the field
                                // has been filled.
                                m_EditTextFontSizeCustomize_Value.addTextChangedListener(onFontSizeCustomTextWatcher);
                            }

                            radioButtonSizeFitscreen.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    radioButtonSizeFitscreen.setChecked(true);
                                    radioButtonSizeCustomize.setChecked(false);

                                    GCViewUtils.setTextViewColor(mContext, textViewMatch, R.color.brivato_bg_color_white);
                                    GCViewUtils.setViewEnabled(textViewMatch, false);

                                    GCViewUtils.setViewEnabled(m_EditTextFontSizeCustomize_Value, false, false);
                                    m_EditTextFontSizeCustomize_Value.setPressed(false);
                                    KeyboardUtils.hideSoftInput(m_EditTextFontSizeCustomize_Value);
                                }
                            });

                            radioButtonSizeCustomize.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    radioButtonSizeFitscreen.setChecked(false);
                                    radioButtonSizeCustomize.setChecked(true);

                                    GCViewUtils.setTextViewColor(mContext, textViewMatch, R.color.brivato_bg_color_blue);
                                    GCViewUtils.setViewEnabled(textViewMatch, true);

                                    GCViewUtils.setViewEnabled(m_EditTextFontSizeCustomize_Value, true);
                                    m_EditTextFontSizeCustomize_Value.setPressed(true);
                                    GCViewUtils.setEditTextCursorToLast(m_EditTextFontSizeCustomize_Value);
                                    // 开启键盘
                                    handlerMain.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            GCInputKeyBoardUtils.showSoftInputMethod(mContext, m_EditTextFontSizeCustomize_Value);
                                        }
                                    }, 200);
                                }
                            });

                            // INVISIBLE rather than GONE keeps the button's space, so the layout
                            // does not shift between callers.
                            if(boolMatchTextSizeShow) {
                                textViewMatch.setVisibility(View.VISIBLE);
                            } else {
                                textViewMatch.setVisibility(View.INVISIBLE);
                            }

                            textViewMatch.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (boolEdit) {
                                        KeyboardUtils.hideSoftInput(m_EditTextFontSize_Value);
                                        // The match command takes a different argument in each
                                        // mode: 10 for editing and 11 for settings.
                                        ApplicationStone.getInstance().getJNIMethodCall().StartMatchTextHeight(10);
                                    } else {
                                        KeyboardUtils.hideSoftInput(m_EditTextFontSizeCustomize_Value);
                                        ApplicationStone.getInstance().getJNIMethodCall().StartMatchTextHeight(11);
                                    }

                                    // 编辑和文字高度同时显示，需要对编辑框进行隐藏
                                    if(boolTextEditAndFontSizeShow) {
                                        if(mPopupWindowsCAD_TextEdit != null) {
                                            // 关闭文字编辑界面
                                            mPopupWindowsCAD_TextEdit.close();
                                        }

                                        if(mPopupWindowsCAD_TextEdit != null && mPopupWindowsCAD_TextEdit.m_EditTextCADTextValue != null) {
                                            KeyboardUtils.hideSoftInput(mPopupWindowsCAD_TextEdit.m_EditTextCADTextValue);
                                        }
                                    }

                                    mXPopup_EditFontSize.dismiss();
                                }
                            });

                            findViewById(R.id.textviewFontSizeCancel).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // In edit mode the command is answered with keyword 0. In
                                    // settings mode nothing is sent to the engine.
                                    if (boolEdit) {
                                        GCInputKeyBoardUtils.hideSoftInput(mContext, m_EditTextFontSize_Value);
                                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(0);
                                    } else {
                                        GCInputKeyBoardUtils.hideSoftInput(mContext, m_EditTextFontSizeCustomize_Value);
                                    }
                                    mXPopup_EditFontSize.dismiss();
                                }
                            });

                            findViewById(R.id.textviewFontSizeSubmit).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (boolEdit) {
                                        // The parsed value only decides whether the popup may
                                        // close. The value sent is m_FontSize_New, so that field
                                        // must already hold the entered size.
                                        double dFontSize = InputPanelUtils.formatString2Double(m_EditTextFontSize_Value.getText().toString());
                                        // Zero, negative and any value that parses to zero or less
                                        // keep the popup open with a toast.
                                        if (dFontSize <= 0) {
                                            GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_lateral_area_value_positive_tips));
                                            return;
                                        }
                                        GCInputKeyBoardUtils.hideSoftInput(mContext, m_EditTextFontSize_Value);
                                        // The size is set before keyword 1 is sent, so the command
                                        // finishes with the new size.
                                        ApplicationStone.getInstance().getJNIMethodCall().onTextSize(m_FontSize_New);
                                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(1);
                                    } else if (radioButtonSizeFitscreen.isChecked()) {
                                        GCInputKeyBoardUtils.hideSoftInput(mContext, m_EditTextFontSizeCustomize_Value);
                                        // Fit-screen only turns the flag on. TXTHEIGHT keeps its
                                        // last value for when custom mode is chosen again.
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(ADAPTIVESCREEN, 1);
                                    } else {
                                        double dFontSize = InputPanelUtils.formatString2Double(m_EditTextFontSizeCustomize_Value.getText().toString());
                                        if (dFontSize <= 0) {
                                            GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_lateral_area_value_positive_tips));
                                            return;
                                        }
                                        GCInputKeyBoardUtils.hideSoftInput(mContext, m_EditTextFontSizeCustomize_Value);
                                        // Custom mode turns fit-screen off and stores the height
                                        // in the variable for the current space.
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(ADAPTIVESCREEN, 0);
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarDouble(TXTHEIGHT, m_FontSize_New);
                                    }

                                    mXPopup_EditFontSize.dismiss();
                                }
                            });
                        }
                    });

            mXPopup_EditFontSize.show();

        } catch (Exception e) {
            e.printStackTrace();
            GCLogUtils.d("Error XPopup");
        }
    }

}
