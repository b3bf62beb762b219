package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltedex.android.R;
import com.rensabex.MyCADView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.melririo.MelriRio;
import com.melririo.MelriRioManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.CAD_ViewMeasureRecordCount;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.app.ui.view.PopupWindowsCADMeasureScale;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.GCXrefManager;
import com.stone.tools.MikyouCommonDialog;
import java.util.Date;
import java.util.List;

//CAD文件查看主界面
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    /**
     * Guide id currently on screen; -1 when no guide is showing. Set and cleared by the guide
     * listeners.
     */
    private Context mContext;
    public MyCADView m_MyCADView;
    public static CADFilesActivity m_instance;
    public String m_OpenFilePath_Current = "";
    /**
     * Selects the layer UI in showLayerMenus: the native drag panel when true, the list menu when
     * false.
     */
    public boolean isOcfFile = false;
    public static View layoutMenusNew;
    /**
     * Set once a note has been erased through the delete dialog.
     */
    public boolean boolFileNoteInfoEdit = false;
    private int intGuideManager = -1;
    //主菜单布局
    private View cmdTableMainMenus = null;
    private View cmdTableLayer = null;
    private CAD_ViewMeasureRecord cad_ViewMeasureRecord;
    private CAD_ViewMeasureRecordCount cad_ViewMeasureRecordCount;
    private CAD_ViewNoteFind cad_ViewNoteFind;
    private MelriRioManager mMelriRioManager;
    private ImageButton mChatModeTopButton;
    private NB_DragView m_NB_DragView_Layer;
    private FrameLayout frameLayoutCommonWordsHead;
    private RecyclerView quickCommendRecyclerView;
    private PopupWindowsCADMeasureScale mPopupWindowsCADMeasureScale;
    private List<CADMeasureScale> m_CADMeasureScaleList;
    private CADMeasureScale m_CADMeasureScaleDefault;

    //=================新手教程指引====================================
    private void showGuidePageTextAttach() {
        if (mMelriRioManager != null) {
            mMelriRioManager.close();
        }
        boolean boolShow = MelriRioManager.isAlreadyShowed(this, 17);
        if (!boolShow) {
            if (frameLayoutCommonWordsHead != null) {
                frameLayoutCommonWordsHead.setBackgroundResource(R.drawable.oval_background_blue);
                // The target gets a blue oval only while the guide is up; onRemoved clears it with
                // resource 0.
                mMelriRioManager = new MelriRioManager(this, 17).addView(frameLayoutCommonWordsHead, 2);
                mMelriRioManager.showWithListener(0, new MelriRio.OnGuideChangedListener() {
                    @Override
                    public void onShowed() {
                        intGuideManager = 17;
                        // Screen is locked to portrait while the guide shows, so a rotation cannot
                        // move the highlighted view out from under it.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    @Override
                    public void onRemoved() {
                        intGuideManager = -1;
                        frameLayoutCommonWordsHead.setBackgroundResource(0);
                        // Orientation is handed back to the system only when the guide is removed.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                });
            }
        }
    }

    //=================点击开启图层列表===============================
    private void showLayerMenus() {
        if (cmdTableLayer.getVisibility() == View.VISIBLE) {
            // Visibility is set to GONE only when the slide-out ends; hiding it earlier would cut
            // off the animation.
            GCAnimationsUtils.startTranslationYAnimation(cmdTableLayer, 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd() {
                    cmdTableLayer.setVisibility(View.GONE);
                }
            });
            m_MyCADView.setDowmPoint(false);
            runCommandKeyWordCancel();
        } else {
            //===================友盟统计==============================
            CAD_setUmengDataAnalysis("CALL_CMD_LAYER");
            hideToolbar();
            // For ocf files, the native command drives the layers and the drag panel opens at 0.4
            // of its range. Other files use the list menu filled by checkLayerMenusShow.
            if (isOcfFile) {
                ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_LAYER");
                m_instance.findViewById(R.id.m_NB_DragView_Layer).setVisibility(View.VISIBLE);
                m_instance.findViewById(R.id.viewLayerMenus).setVisibility(View.GONE);
                GCAnimationsUtils.startTranslationYAnimation(cmdTableLayer, 1, 0, null);
                cmdTableLayer.setVisibility(View.VISIBLE);
                m_NB_DragView_Layer.setVisibility(View.VISIBLE);
                m_NB_DragView_Layer.openPanelWithRatio(0.4f);
            } else {
                m_instance.findViewById(R.id.m_NB_DragView_Layer).setVisibility(View.GONE);
                m_instance.findViewById(R.id.viewLayerMenus).setVisibility(View.VISIBLE);
                GCAnimationsUtils.startTranslationYAnimation(cmdTableLayer, 1, 0, null);
                cmdTableLayer.setVisibility(View.VISIBLE);
                checkLayerMenusShow();
            }
        }
    }

    //显示测量换点功能说明对话框
    private void showMeasureChangePoint() {
        boolean boolTodayMeasureChangePointShow = false;
        String strTodayMeasureChangePointShow = AppSharedPreferences.getInstance().getStringValue("MeasureChangePointShow_Today", "");
        String strDateToday = GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date());
        // Both sides come from the same date formatter, so a plain string match is enough to
        // detect the same day.
        if (strTodayMeasureChangePointShow.equalsIgnoreCase(strDateToday)) {
            boolTodayMeasureChangePointShow = true;
        }
        if (boolTodayMeasureChangePointShow) {
            return;
        }
        boolean boolMeasureChangePointShow = AppSharedPreferences.getInstance().getBooleanValue("MeasureChangePointShow", false);
        if (boolMeasureChangePointShow) {
            return;
        }
        if (m_MikyouCommonDialog_Public_Current != null) {
            if (m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
                return;
            }
        }
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(this.mContext, R.layout.dialog_cad_measure_change_point, "", false);
        ImageView imageViewSwitchShow = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageViewSwitchShow);
        GlideUtils.displayWithRound(mContext, imageViewSwitchShow, R.drawable.simulate_mouse_show, GCDeviceUtils.dip2Px(mContext, 5), GlideRoundTransformation.CornerType.ALL);

        TextView textViewChangePointExplain = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewChangePointExplain);
        // setFlags replaces every paint flag, including anti-alias, so anti-alias is turned back
        // on in the next line.
        GCViewUtils.setTextViewBold(mContext, textViewChangePointExplain, mContext.getString(R.string.cad_measure_change_point_tips7));
        ((TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewPointSubmitLook)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewPointSubmitLook)).getPaint().setAntiAlias(true);
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewPointSubmitLook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The explanation link and its close button swap between the two panes of the same
                // dialog.
                m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow001).setVisibility(View.GONE);
                m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow002).setVisibility(View.VISIBLE);
            }
        });
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageViewPointSubmitHelpClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow001).setVisibility(View.VISIBLE);
                m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow002).setVisibility(View.GONE);
            }
        });
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Today's date is stored only when that box is ticked. An unticked box leaves any
                // earlier date in place.
                if (((CheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxMeasureChangePointShowToday)).isChecked()) {
                    AppSharedPreferences.getInstance().setStringValue("MeasureChangePointShow_Today", GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date()));
                }
                // Written on every OK, so unticking the box clears a flag set earlier. Cancel
                // writes nothing.
                AppSharedPreferences.getInstance().setBooleanValue("MeasureChangePointShow", ((CheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxMeasureChangePointShow)).isChecked());
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        });
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
    }

    private void showMeasureRecord(View view, List<CADMeasureRecord> list) {
        cad_ViewMeasureRecord.show(list);
        cad_ViewMeasureRecord.bringToFront();
        // The result guide waits 500 ms so the record view is shown and in front before the guide
        // points at it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuidePageMeasureResult();
            }
        }, 500);
    }

    /**
     * Hides the top button, menus, quick command list, toolbar and xref popup, then raises the
     * count view above its siblings.
     */
    private void showMeasureRecordCount() {
        mChatModeTopButton.setVisibility(View.GONE);
        layoutMenusNew.setVisibility(View.GONE);
        cmdTableMainMenus.setVisibility(View.GONE);
        quickCommendRecyclerView.setVisibility(View.GONE);
        findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.GONE);
        GCXrefManager.getInstance().closeXrefPopupView();
        cad_ViewMeasureRecordCount.show();
        cad_ViewMeasureRecordCount.bringToFront();
    }

    private void showMeasureScale(View view, List<CADMeasureScale> list, CADMeasureScale measureScaleDefault, double dCurrentScaleValue) {
        // Only one scale popup is kept; an existing one is closed before a new one is built.
        if (mPopupWindowsCADMeasureScale != null) {
            mPopupWindowsCADMeasureScale.close();
        }
        mPopupWindowsCADMeasureScale = new PopupWindowsCADMeasureScale(mContext, view, list, measureScaleDefault, dCurrentScaleValue);
        mPopupWindowsCADMeasureScale.setPopupSelect(new PopupWindowsCADMeasureScale.PopupMeasureScaleItemInterface() {
            @Override
            public void onPopupSelectItem(View view, CADMeasureScale measureScaleSelect) {
                mPopupWindowsCADMeasureScale.close();
                m_CADMeasureScaleDefault = measureScaleSelect;
                // The chosen scale is saved as the default for the file path currently open.
                ApplicationStone.getInstance().setMeasureScaleDefault(m_OpenFilePath_Current, m_CADMeasureScaleDefault);
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_setting_success));
            }

            @Override
            public void onPopupDeleteItem(View view, int intPosition) {
                ApplicationStone.getInstance().deleteMeasureScale(intPosition);
                // After a delete the list is read again from the application object, so the popup
                // shows the stored state rather than a locally edited copy.
                m_CADMeasureScaleList = ApplicationStone.getInstance().getMeasureScaleList();
                mPopupWindowsCADMeasureScale.refreshData(m_CADMeasureScaleList);
            }

            @Override
            public void onRefreshData() {
                getMeasuringRulerList(mContext, true);
            }
        });
        mPopupWindowsCADMeasureScale.setPopupButtonClick(new PopupWindowsCADMeasureScale.PopupMeasureScaleButtonInterface() {
            @Override
            public void onPopupButtonClick(View view, int intButton) {
                // Only button 0 is handled; other indexes do nothing.
                if (intButton == 0) {
                    mPopupWindowsCADMeasureScale.close();
                    getMeasuringRulerList(mContext, false);
                }
            }
        });
        mPopupWindowsCADMeasureScale.show();
    }

    /**
     * Bottom sheet for choosing a second drawing. Each source uses its own request code so the
     * result can tell where the file came from: 9999 recent, 7777 local, 8888 cloud.
     */
    private void showMutiSelectFilePopupView() {
        new XPopup.Builder(mContext)
                .asCustom(new BottomPopupView(mContext) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.cadmain_popupwindow_muti_show_select_file;
                    }

                    @Override
                    protected void onConfigurationChanged(Configuration newConfig) {
                        super.onConfigurationChanged(newConfig);
                        // Closed on any configuration change, such as rotation, rather than laid
                        // out again.
                        dismiss();
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        findViewById(R.id.textViewSelectFileCancel).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        //最近列表
                        findViewById(R.id.textViewSelectRecentFile).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Split_View_Drawings", "最近列表");
                                Intent intent = new Intent(CADFilesActivity.this.mContext, FileSelectActivity.class);
                                intent.putExtra("extra_file_select_type", "recent");
                                intent.putExtra("extra_file_select_root", "");
                                // At most one file can be picked, and the selection checkboxes are
                                // hidden.
                                intent.putExtra("extra_file_count_max", 1);
                                intent.putExtra("extra_file_checkbox_show", false);
                                intent.putExtra("EXTRA_OCF_FILE_SHOW", false);
                                startActivityForResult(intent, 9999);
                                dismiss();
                            }
                        });
                        //本地图纸
                        findViewById(R.id.textViewSelectLocalFile).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Split_View_Drawings", "本地图纸");
                                Intent intent = new Intent(CADFilesActivity.this.mContext, FileSelectActivity.class);
                                intent.putExtra("extra_file_select_type", "dwg");
                                intent.putExtra("extra_file_select_root", "");
                                intent.putExtra("extra_file_count_max", 1);
                                intent.putExtra("extra_file_checkbox_show", false);
                                startActivityForResult(intent, 7777);
                                dismiss();
                            }
                        });
                        //云端图纸
                        findViewById(R.id.textViewSelectCloudFile).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Split_View_Drawings", "云图图纸");
                                // Without a login, the user is sent to the login page and the
                                // sheet stays open.
                                if (BaseActivity.checkUserLogin()) {
                                    Intent intent = new Intent(CADFilesActivity.this.mContext, FileUploadMyCloudActivity.class);
                                    intent.putExtra("file_operation_type", CADFilesActivity.this.getString(R.string.select_file));
                                    intent.putExtra("extra_file_select_type", "dwg");
                                    intent.putExtra("extra_file_show_ocf_type", false);
                                    intent.putExtra("extra_file_show_muti", true);
                                    startActivityForResult(intent, 8888);
                                    dismiss();
                                } else {
                                    gotoLoginPage();
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Only the positive button erases notes, through the native command. Cancel does nothing.
     */
    private void showNoteDeleteTips() {
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.cad_cmd_note_delete_tips),
                "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View mDialogView, DialogInterface dialog, int which) {
                ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_ERASE");
                boolFileNoteInfoEdit = true;
            }

            @Override
            public void dialogNegativeListener(View mDialogView, DialogInterface dialog, int which) {
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * Clears the same controls as the count view, then shows the note search view on top.
     */
    private void showNoteFind() {
        mChatModeTopButton.setVisibility(View.GONE);
        layoutMenusNew.setVisibility(View.GONE);
        cmdTableMainMenus.setVisibility(View.GONE);
        quickCommendRecyclerView.setVisibility(View.GONE);
        findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.GONE);
        GCXrefManager.getInstance().closeXrefPopupView();
        cad_ViewNoteFind.show();
        cad_ViewNoteFind.bringToFront();
    }
}
