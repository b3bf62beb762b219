package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.caltedex.android.R;
import com.rensabex.FindResultModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;
import com.melririo.MelriRio;
import com.melririo.MelriRioManager;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewGraphSearch;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCClipboardManagerUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.GCXrefManager;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CADFilesActivity extends BaseActivity 
implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener
{
    public static View layoutMenusNew;
    private static NB_DragView m_NB_DragView_Find;
    public static CADFilesActivity m_instance;
    private CAD_ViewMeasureRecord cad_ViewMeasureRecord;
    private ImageButton mChatModeTopButton;
    private Context mContext;
    private MelriRioManager mMelriRioManager;
    private RecyclerView quickCommendRecyclerView;
    private TextView textViewFilterRangeValue;
    private TextView textViewFilterRangeValueWindow;
    public String strFontsLostsShow = "";
    private StringBuffer mFontsLostsBuffer = null;
    private int intGuideManager = -1;
    private CAD_ViewGraphSearch cad_viewGraphSearch;
    public int intCurrentOpenModeValue = 1;
    private View cmdTableMainMenus = null;
    //find result
    private View layoutFindResultView = null;
    private EditText editTextFindInputValue;
    private boolean boolFindFirst_NO_Search;
    /**
     * The count is static, so it is shared by every instance of this activity and keeps its value
     * between them.
     */
    private static int intFindResultCount = 0;
    private List<FindResultModel> m_ListFindResultModels;
    private View viewFindReplaceToolsBar = null;
    private BasePopupView mXPopup_FindSettings = null;
    private BubbleAttachPopupView bubbleAttachPopupView;
    private View popupWindow_FindSettings = null;
    private String strSelectFilter_Range;
    private CheckBox checkBoxFindReplace, checkBoxFindOption0, checkBoxFindOption1, checkBoxFindOption2, checkBoxFindOption3, checkBoxFindOption4, checkBoxFindOption5, checkBoxFindOption6, checkBoxFindOption7, checkBoxFindType0, checkBoxFindType1, checkBoxFindType2, checkBoxFindType3, checkBoxFindType4, checkBoxFindType5;
    private final View.OnClickListener onFindSettingChange;
    public Handler handlerMain;

    private void showFindSettingsPopupWindow(View clickView) {

        try {
            // The bubble view and its listeners are built only on the first call. Later calls
            // reuse the same bubble view and build a new XPopup around it, so the anchor can
            // follow the current toolbar layout.
            if(mXPopup_FindSettings == null) {
                bubbleAttachPopupView = new BubbleAttachPopupView(mContext) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.cadmain_popupwindow_find_settings;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        popupWindow_FindSettings = getPopupContentView();
                        checkBoxFindReplace = findViewById(R.id.checkBoxFindReplace);
                        checkBoxFindReplace.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkBoxFindReplace.isChecked()) {
                                    viewFindReplaceToolsBar.setVisibility(View.VISIBLE);
                                    // Find is rerun only when there is nothing to replace yet: no
                                    // result list, an empty list, or the result drag view is
                                    // hidden. Otherwise the existing results are kept.
                                    if (m_ListFindResultModels == null || m_ListFindResultModels.size() < 1 || m_instance.layoutFindResultView.findViewById(R.id.m_NB_DragView_Find).getVisibility() != View.VISIBLE) {
                                        //发起一次重复查找！
                                        GCInputKeyBoardUtils.hideSoftInput(CADFilesActivity.this.mContext, editTextFindInputValue);
                                        getStartFindResult(false);
                                        // Replace single and replace all are enabled only when the
                                        // last find returned at least one hit. With zero hits they
                                        // are dimmed to 0.4 alpha and made unclickable, so a
                                        // replace never runs on an empty result set.
                                        if (intFindResultCount > 0) {
                                            GCViewUtils.setViewAlpha(layoutFindResultView.findViewById(R.id.imageViewReplaceSingle), 1.0f);
                                            GCViewUtils.setViewAlpha(layoutFindResultView.findViewById(R.id.imageViewReplaceAll), 1.0f);
                                            layoutFindResultView.findViewById(R.id.imageViewReplaceSingle).setClickable(true);
                                            layoutFindResultView.findViewById(R.id.imageViewReplaceAll).setClickable(true);
                                        } else {
                                            GCViewUtils.setViewAlpha(layoutFindResultView.findViewById(R.id.imageViewReplaceSingle), 0.4f);
                                            GCViewUtils.setViewAlpha(layoutFindResultView.findViewById(R.id.imageViewReplaceAll), 0.4f);
                                            layoutFindResultView.findViewById(R.id.imageViewReplaceSingle).setClickable(false);
                                            layoutFindResultView.findViewById(R.id.imageViewReplaceAll).setClickable(false);
                                        }
                                    }
                                } else {
                                    viewFindReplaceToolsBar.setVisibility(View.GONE);
                                }
                                // The settings popup closes after every toggle, whether the
                                // replace bar was opened or closed.
                                mXPopup_FindSettings.dismiss();
                            }
                        });
                        textViewFilterRangeValueWindow = (TextView) popupWindow_FindSettings.findViewById(R.id.textViewFilterRangeValueWindow);
                        textViewFilterRangeValueWindow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        textViewFilterRangeValue = (TextView) popupWindow_FindSettings.findViewById(R.id.textViewFilterRangeValue);
                        // An empty range falls back to the full drawing range, so the comparison
                        // below never sees a null string.
                        if (TextUtils.isEmpty(strSelectFilter_Range))
                            strSelectFilter_Range = CADFilesActivity.this.mContext.getResources().getString(R.string.cad_export_pdf_range_full);
                        // The window link is shown only when a range other than the full range is
                        // selected. The match uses the localized resource text and ignores case.
                        if (strSelectFilter_Range.equalsIgnoreCase(CADFilesActivity.this.mContext.getResources().getString(R.string.cad_export_pdf_range_full))) {
                            textViewFilterRangeValueWindow.setVisibility(View.GONE);
                        } else {
                            textViewFilterRangeValueWindow.setVisibility(View.VISIBLE);
                        }
                        textViewFilterRangeValue.setText(strSelectFilter_Range);
                        popupWindow_FindSettings.findViewById(R.id.viewMeasureResultFilterRange).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showFilterRangePopupWindow(v, new ArrayList<String>(Arrays.asList(
                                        CADFilesActivity.this.mContext.getResources().getString(R.string.cad_export_pdf_range_full),
                                        CADFilesActivity.this.mContext.getResources().getString(R.string.cad_export_pdf_range_window)
                                )), strSelectFilter_Range);
                            }
                        });
                        popupWindow_FindSettings.findViewById(R.id.textViewFilterRangeValueWindow).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The find view and this popup are hidden before the engine
                                // command runs, so the drawing is not covered while it is being
                                // used.
                                hideFindView_And_FindSettingXPopup(false);
                                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(257);
                            }
                        });
                        checkBoxFindOption0 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindOption0);
                        checkBoxFindOption1 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindOption1);
                        checkBoxFindOption2 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindOption2);
                        checkBoxFindOption3 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindOption3);
                        checkBoxFindOption4 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindOption4);
                        checkBoxFindOption5 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindOption5);
                        checkBoxFindOption6 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindOption6);
                        checkBoxFindOption7 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindOption7);
                        checkBoxFindType0 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindType0);
                        checkBoxFindType1 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindType1);
                        checkBoxFindType2 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindType2);
                        checkBoxFindType3 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindType3);
                        checkBoxFindType4 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindType4);
                        checkBoxFindType5 = (CheckBox) popupWindow_FindSettings.findViewById(R.id.checkBoxFindType5);
                        checkBoxFindOption0.setOnClickListener(onFindSettingChange);
                        checkBoxFindOption1.setOnClickListener(onFindSettingChange);
                        checkBoxFindOption2.setOnClickListener(onFindSettingChange);
                        checkBoxFindOption3.setOnClickListener(onFindSettingChange);
                        checkBoxFindOption4.setOnClickListener(onFindSettingChange);
                        checkBoxFindOption5.setOnClickListener(onFindSettingChange);
                        checkBoxFindOption6.setOnClickListener(onFindSettingChange);
                        checkBoxFindOption7.setOnClickListener(onFindSettingChange);
                        checkBoxFindType0.setOnClickListener(onFindSettingChange);
                        checkBoxFindType1.setOnClickListener(onFindSettingChange);
                        checkBoxFindType2.setOnClickListener(onFindSettingChange);
                        checkBoxFindType3.setOnClickListener(onFindSettingChange);
                        checkBoxFindType4.setOnClickListener(onFindSettingChange);
                        checkBoxFindType5.setOnClickListener(onFindSettingChange);
                        //set Default！！！
                        if (intCurrentOpenModeValue == 0)
                            popupWindow_FindSettings.findViewById(R.id.viewFindReplaceSetting).setVisibility(View.GONE);
                        else
                            popupWindow_FindSettings.findViewById(R.id.viewFindReplaceSetting).setVisibility(View.VISIBLE);
                        // The replace checkbox starts from the real toolbar visibility at the time
                        // the popup is created.
                        checkBoxFindReplace.setChecked(viewFindReplaceToolsBar.getVisibility() == View.VISIBLE);
                        popupWindow_FindSettings.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rapid repeat taps are ignored, so a second tap cannot act on a
                                // popup that is already closing.
                                if(GCFastClickUtils.isFastClick()) return;
                                if (mXPopup_FindSettings != null && mXPopup_FindSettings.isShown()) {
                                    mXPopup_FindSettings.dismiss();
                                }
                            }
                        });
                    }
                };
                bubbleAttachPopupView.setArrowRadius(XPopupUtils.dp2px(mContext, 3));
                bubbleAttachPopupView.setBubbleBgColor(mContext.getResources().getColor(R.color.transparent));
            }
            // The popup anchors to the replace all button while the replace toolbar is visible,
            // otherwise to the find option button.
            View attachView =  layoutFindResultView.findViewById(R.id.imageViewFindOption);
            if(layoutFindResultView.findViewById(R.id.viewFindReplaceToolsBar).getVisibility() == View.VISIBLE)
                attachView =  layoutFindResultView.findViewById(R.id.imageViewReplaceAll);
            mXPopup_FindSettings =  new XPopup.Builder(mContext)
                    .isViewMode(true).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                    .hasShadowBg(false) //是否有半透明背景
                    .navigationBarColor(ContextCompat.getColor(this, R.color.app_color_main_black1))
                    .atView(attachView)
                    .popupPosition(PopupPosition.Bottom)//手动指定弹窗的位置
                    .offsetY(XPopupUtils.dp2px(mContext, 0))
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(bubbleAttachPopupView)
                    .show();
        }
        catch (Exception e){
            e.printStackTrace();
            GCLogUtils.d("Error XPopup showFindSettingsPopupWindow");
        }
    }

    private void showFindView() {
        // This flag is set before the command runs, marking the first find pass.
        boolFindFirst_NO_Search = true;
        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_FIND");//执行命令开始查找
        layoutFindResultView.findViewById(R.id.viewMoveBar).setVisibility(View.GONE);
        layoutFindResultView.setVisibility(View.VISIBLE);
        layoutFindResultView.bringToFront();
        viewFindReplaceToolsBar.setVisibility(View.GONE);
        // The last saved search text is restored with the cursor at its end; with no saved text
        // the field is cleared.
        if(!TextUtils.isEmpty(AppSharedPreferences.getInstance().getCADFindInputValue())){
            editTextFindInputValue.setText(AppSharedPreferences.getInstance().getCADFindInputValue());
            GCViewUtils.setEditTextCursorToLast(editTextFindInputValue);
        }
        else{
            editTextFindInputValue.setText("");
        }
        editTextFindInputValue.requestFocus();
        GCInputKeyBoardUtils.showSoftInputMethod(mContext, editTextFindInputValue);
        // The menus, quick commands and toolbar are hidden so the find panel is the only control
        // layer. Any open xref popup is closed too.
        layoutMenusNew.setVisibility(View.GONE);
        cmdTableMainMenus.setVisibility(View.GONE);
        quickCommendRecyclerView.setVisibility(View.GONE);
        findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.GONE);
        GCXrefManager.getInstance().closeXrefPopupView();
        handlerMain.sendEmptyMessageDelayed(2222, 500);
    }
    private void showFontsLosts() {
        try {
            // With no missing fonts reported, the font step is skipped and the chain goes straight
            // to missing xrefs.
            if (strFontsLostsShow == null || "".equals(strFontsLostsShow)) {
                showXrefLosts();
                return;
            }
            mFontsLostsBuffer = new StringBuffer();
            // Each entry is lowercased into a TreeSet, which removes case-only duplicates and
            // sorts the names. For example "Arial.ttf", "arial.ttf" and "b.shx" become "arial.ttf"
            // and "b.shx".
            Set<String> set = new TreeSet<>();
            String[] split = strFontsLostsShow.split("\n");
            for (String str : split) {
                set.add(str.toLowerCase());
            }
            for (String str : set) {
                // Only entries containing a dot are listed, which also drops the empty pieces left
                // by blank lines.
                if (str.contains("."))
                    mFontsLostsBuffer.append(str + "\n");
            }
            //先显示字体丢失的信息
            String mBuffer = mFontsLostsBuffer.toString();
            // The dialog appears only when the font prompt setting is 1 and at least one name
            // survived the filter. In every other case the xref step runs directly.
            if(ApplicationStone.getInstance().getFontsShow() == 1 && !TextUtils.isEmpty(mBuffer))
            {
                m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.cad_fonts_lost),mBuffer,
                        mContext.getString(R.string.cad_edit_copy), mContext.getString(R.string.guide_view_tips_close), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int clickLocation) {
                        // Both buttons clear the stored font list before moving on, so the same
                        // list is not shown again. Copy also puts the sorted list on the
                        // clipboard.
                        GCClipboardManagerUtils.copyText(mBuffer);
                        strFontsLostsShow = "";
                        mFontsLostsBuffer = null;
                        set.clear();
                        GCToastUtils.showToastPublic(getString(R.string.toast_copy_success));
                        // Missing xrefs are always shown after the font dialog closes, which keeps
                        // the two prompts in order.
                        showXrefLosts();
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int clickLocation) {
                        strFontsLostsShow = "";
                        mFontsLostsBuffer = null;
                        set.clear();
                        showXrefLosts();
                    }
                });

                m_MikyouCommonDialog_Public_Current.showDialog();
            }
            else
                showXrefLosts();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    private void showGraphSearch() {
        // The top-level menus, toolbars and xref popup are hidden before the graph search view is
        // shown and raised above the other views.
        mChatModeTopButton.setVisibility(View.GONE);
        layoutMenusNew.setVisibility(View.GONE);
        cmdTableMainMenus.setVisibility(View.GONE);
        quickCommendRecyclerView.setVisibility(View.GONE);
        findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.GONE);
        GCXrefManager.getInstance().closeXrefPopupView();

        cad_viewGraphSearch.show();
        cad_viewGraphSearch.bringToFront();
    }
    private void showGuidePageMeasureResult() {
        // The guide is considered only while the measure record view is visible.
        if (cad_ViewMeasureRecord.getVisibility() == View.VISIBLE) {
            // Any guide already open is closed first, so two overlays cannot stack.
            if (mMelriRioManager != null)
                mMelriRioManager.close();
            if (cad_ViewMeasureRecord.getGuideView() == null)
                return;
            // Guide 5 is shown at most once; after the first showing it is skipped.
            if (MelriRioManager.isAlreadyShowed(this, 5))
                return;
            mMelriRioManager = new MelriRioManager(this, 5).addView(cad_ViewMeasureRecord.getGuideView(), 2);
            mMelriRioManager.showWithListener(0, new MelriRio.OnGuideChangedListener() {
                @Override
                public void onRemoved() {
                    // intGuideManager holds 5 while this guide is on screen and returns to -1 when
                    // it is removed.
                    intGuideManager = -1;
                }

                @Override
                public void onShowed() {
                    intGuideManager = 5;
                }
            });
        }
    }
}
