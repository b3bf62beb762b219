package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import com.caltedex.android.R;
import com.rensabex.BlockItem;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewBlockInsert;
import com.stone.app.ui.view.CustomBlockAttribute;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.PopupWindowsCAD_TextEdit;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCXrefManager;
import java.util.List;

public class CADFilesActivity extends BaseActivity
		implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
// <editor-fold defaultstate="collapsed" desc="#Find Result#">
    private static int intFindResultCount;
    private static int intFindResultPosition = -1;
    private static NB_DragView m_NB_DragView_Find;
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="#Context#">
    public static CADFilesActivity m_instance;
    private Context mContext;
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="#ImageButton#">
    private ImageButton mChatModeTopButton;
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="#CAD_ViewBlockInsert#">
    private CAD_ViewBlockInsert cad_ViewBlockInsert;
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="#PopupWindowsCAD_TextEdit#">
    private PopupWindowsCAD_TextEdit mPopupWindowsCAD_TextEdit;
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="#BasePopupView#">
    private BasePopupView touchShowViewInfo_XPopup;
// </editor-fold>

    private TextView touchShowText;
    private ImageView touchShowIcon;
    private View viewInputPanelShow;
    private View viewViewTagPannel;
    private boolean boolTextEditAndFontSizeShow;
    private TextView textViewTipsMessageValue = null;
    public String strTipsMessageValue = "";

// <editor-fold defaultstate="collapsed" desc="#static Approach              #">
    public static void setFindResultReplaceAllSucces(int intReplaceNumber,
                                                     int intFindNumber,
                                                     int intReplaceFailedNumberA,
                                                     int intReplaceFailedNumberB) {
        // A title-only dialog appears when every match found was replaced. Otherwise the dialog
        // lists the counts. It cannot be cancelled, so only the OK button closes it.
        if (intFindNumber == intFindResultCount) {
            String strTips = m_instance.getString(R.string.drawing_find_replace_tips_all5);

            CustomDialog dialog = new CustomDialog.Builder(m_instance)
                    .setTitle(strTips)
                    .setPositiveButton(m_instance.getString(R.string.ok),
                                       new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog,
                                                               int which) {
                                               dialog.dismiss();
                                           }
                                       }).create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            String strTips = m_instance.getString(R.string.drawing_find_replace_tips_all1)
                    + intReplaceNumber;
            strTips += "\n" + m_instance.getString(R.string.drawing_find_replace_tips_all2)
                    + intFindNumber;

            // The failure lines are added only when their count is above zero. For example, with 3
            // replaced, 5 found, 2 and 0 failed, the message has three lines.
            if (intReplaceFailedNumberA > 0) {
                strTips += "\n" + m_instance.getString(R.string.drawing_find_replace_tips_all3)
                        + intReplaceFailedNumberA;
            }

            if (intReplaceFailedNumberB > 0) {
                strTips += "\n" + m_instance.getString(R.string.drawing_find_replace_tips_all4)
                        + intReplaceFailedNumberB;
            }

            CustomDialog dialog = new CustomDialog.Builder(m_instance).setMessage(strTips)
                    .setPositiveButton(m_instance.getString(R.string.ok),
                                       new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog,
                                                               int which) {
                                               dialog.dismiss();
                                           }
                                       })
                    .create();

            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Codes from -3 to 0 each show their own failure toast. Any positive value counts as a
     * successful single replace and moves on to the next match.
     */
    public static void setFindResultReplaceSucces(int intIndex) {
        switch (intIndex) {
            case -3:
                GCToastUtils.showToastPublic(
                        m_instance.getString(R.string.drawing_find_replace_tips_failed3));
                break;
            case -2:
                GCToastUtils.showToastPublic(
                        m_instance.getString(R.string.drawing_find_replace_tips_failed2));
                break;
            case -1:
                GCToastUtils.showToastPublic(
                        m_instance.getString(R.string.drawing_find_replace_tips_failed1));
                break;
            case 0:
                GCToastUtils.showToastPublic(
                        m_instance.getString(R.string.drawing_find_replace_tips_failed));
                break;
            default:
                // With 5 results and position 2, match 3 is selected and the stored position stays
                // 2. With position 4, the else branch keeps 4 as the last match.
                if (intFindResultPosition < intFindResultCount - 1) {
                    // The next index is only passed on; the stored position is left as it is
                    int intNextPosition = intFindResultPosition;
                    // A position below zero means no match is selected yet. In that case the
                    // success toast still shows, but no index is sent.
                    if (intNextPosition >= 0) {
                        intNextPosition++;
                        if (intNextPosition < intFindResultCount) {
                            ApplicationStone.getInstance()
                                    .getJNIMethodCall()
                                    .SetFindIndex(intNextPosition);
                        }
                    }
                    GCToastUtils.showToastPublic(
                            m_instance.getString(R.string.drawing_find_replace_tips_success));
                } else {
                    // This clamps the stored position to the last match and re-selects it, so
                    // repeated replaces at the end stay on that match.
                    intFindResultPosition = intFindResultCount - 1;
                    ApplicationStone.getInstance()
                            .getJNIMethodCall()
                            .SetFindIndex(intFindResultPosition);
                    GCToastUtils.showToastPublic(m_instance.getString(
                            R.string.drawing_find_replace_tips_success_last));
                }
                break;
        }
    }

    /**
     * The panel opens at 40% only when it is closed. A later result leaves an open panel at the
     * size the user dragged it to. This needs m_instance and m_NB_DragView_Find to be set.
     */
    public static void setFindResultSucces() {
        m_instance.layoutFindResultView.findViewById(R.id.m_NB_DragView_Find)
                .setVisibility(View.VISIBLE);
        if (!m_NB_DragView_Find.isOpen()) {
            m_NB_DragView_Find.openPanelWithRatio(0.4F);
        }
    }

    public static void setUmengDataAnalysisCoord(String strValue) {
        // Coordinate input is logged under a fixed label key. The three extra fields are left
        // empty.
        setUmengDataAnalysisChat("CMD_Toolbox_Lable_Coordinate", strValue, "", "", "");
    }
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="#Approach                      #">
    private void setInputPanelSize() {
        ViewGroup.LayoutParams viewLayoutParams = viewInputPanelShow.getLayoutParams();
        // The layout params can be null before the view is attached. In that case the size is left
        // as it is.
        if (viewLayoutParams == null) {
            return;
        }
        float widthRatio = InputPanelUtils.PANELSIZE_WIDTH_PHONE;
        if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
            widthRatio = InputPanelUtils.PANELSIZE_WIDTH_PAD;
        }
        int intWidthMin = Math.min(
                GCDeviceUtils.getScreenSizeWidth(ApplicationStone.getInstance()),
                GCDeviceUtils.getScreenSizeHeight(ApplicationStone.getInstance()));
        viewLayoutParams.width = (int) (intWidthMin * widthRatio);
        viewInputPanelShow.setLayoutParams(viewLayoutParams);
    }

    /**
     * This uses the same width rule as the input panel, with the height fixed at two thirds of the
     * width.
     */
    private void setViewTagPanelSize() {
        ViewGroup.LayoutParams viewLayoutParams = viewViewTagPannel.getLayoutParams();
        if (viewLayoutParams == null) {
            return;
        }
        float widthRatio = InputPanelUtils.PANELSIZE_WIDTH_PHONE;
        if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
            widthRatio = InputPanelUtils.PANELSIZE_WIDTH_PAD;
        }
        int intWidthMin = Math.min(
                GCDeviceUtils.getScreenSizeWidth(ApplicationStone.getInstance()),
                GCDeviceUtils.getScreenSizeHeight(ApplicationStone.getInstance()));
        viewLayoutParams.width = (int) (intWidthMin * widthRatio);
        // Integer division rounds down. For example, a width of 540 gives a height of 360, and 541
        // gives 360 too.
        viewLayoutParams.height = viewLayoutParams.width * 2 / 3;
        viewViewTagPannel.setLayoutParams(viewLayoutParams);
    }
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="#Settings & Get                #">
    private void setTipsMessageValue(String strTipsTextValue) {
        try {
            if (TextUtils.isEmpty(strTipsTextValue)) {
                if (findViewById(R.id.viewTipsMessage).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.viewTipsMessage).setVisibility(View.GONE);
                    findViewById(R.id.linearLayoutTopToolsBar).setVisibility(View.VISIBLE);
                }
            } else {
                // The slide-in animation runs only when the bar is hidden, so a run of messages
                // animates once.
                if (findViewById(R.id.viewTipsMessage).getVisibility() != View.VISIBLE) {
                    GCAnimationsUtils.startTranslationYAnimation(
                            findViewById(R.id.viewTipsMessage), -1, 0, null);
                    findViewById(R.id.viewTipsMessage).setVisibility(View.VISIBLE);

                    findViewById(R.id.linearLayoutTopToolsBar).setVisibility(View.GONE);
                }

                strTipsTextValue = strTipsTextValue.trim();
                // The shown text is compared ignoring case. A message that differs only in case
                // leaves the old text on screen.
                if (!textViewTipsMessageValue.getText()
                                .toString()
                                .trim()
                                .equalsIgnoreCase(strTipsTextValue)) {
                    textViewTipsMessageValue.setText(strTipsTextValue);
                }

                // Every non-empty message is appended to the history, including repeats of the
                // shown text. Messages are joined by newlines with no leading separator.
                if (TextUtils.isEmpty(strTipsMessageValue)) {
                    strTipsMessageValue += strTipsTextValue;
                } else {
                    strTipsMessageValue += "\n" + strTipsTextValue;
                }
            }

            // The stored value is whatever the text view shows. After an empty value, the text
            // view is not cleared, so the last message stays stored.
            AppSharedPreferences.getInstance()
                    .setTipsMessageValue(textViewTipsMessageValue.getText().toString());
            countMessageTipsAndCommandButton();
            showChatView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="#View show | View hide        #">
    private void showButtonTips(View atView,
                                Drawable commandIcon,
                                String commandDescribe) {
        // When command names are turned off in preferences, no tip popup is built at all.
        if (!AppSharedPreferences.getInstance().isShowCommandName()) {
            return;
        }

        BubbleAttachPopupView attachPopupView = new BubbleAttachPopupView(mContext) {
            @Override
            protected int getImplLayoutId() {
                return R.layout.cadmain_popupwindow_command_describe;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                // These fields point into the newest popup's layout. They are only filled once the
                // popup is created.
                touchShowIcon = findViewById(R.id.iv_command_icon);
                touchShowText = findViewById(R.id.tv_command_describe);
                // A null icon or empty description keeps whatever the layout defines for that
                // view.
                if (touchShowIcon != null && commandIcon != null) {
                    touchShowIcon.setImageDrawable(commandIcon);
                }
                if (touchShowText != null && !TextUtils.isEmpty(commandDescribe)) {
                    touchShowText.setText(commandDescribe);
                }
            }
        };
        attachPopupView.setArrowRadius(XPopupUtils.dp2px(mContext, 3));
        attachPopupView.setBubbleBgColor(
                getResources().getColor(R.color.app_color_main_black2));

        // View mode attaches the bubble above atView, raised by 6 dp, with no dim background. Each
        // call replaces the stored popup reference.
        touchShowViewInfo_XPopup = new XPopup.Builder(mContext).isViewMode(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .navigationBarColor(ContextCompat.getColor(this,
                                                           R.color.app_color_main_black1))
                .atView(atView)
                .popupAnimation(PopupAnimation.NoAnimation)
                .offsetY(XPopupUtils.dp2px(mContext, 6))
                .popupPosition(PopupPosition.Top)
                .asCustom(attachPopupView);
        touchShowViewInfo_XPopup.show();
    }

    /**
     * The list must hold at least one item: element 0 supplies the block name and the focus row. A
     * null or empty list throws here, the catch swallows it, and no popup is shown.
     */
    private void showBlockAttributeEdit(List<BlockItem> listBlockData) {
        try {
            String strCommandName = JNIMethodCall.getCurCommandName();
            boolean boolModify = false;
            if (strCommandName.equalsIgnoreCase("CMD_ATTEDIT")) {
                boolModify = true;
            }

            int intPos = listBlockData.get(0).focus;
            GCLogUtils.d("intPos=" + intPos);

            // Back and outside touches are disabled, so the popup closes only through OK or
            // Cancel. Both of those send values to the native side.
            m_XPopup_Public_Current = new XPopup.Builder(mContext).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(true)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(new CenterPopupView(mContext) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout
                                    .cadmain_popupwindow_block_attribute_input;
                        }

                        @Override
                        protected int getMaxHeight() {
                            // The popup height is capped at 60% of the app height. Longer
                            // attribute lists scroll inside the nested scroll view.
                            return (int) (XPopupUtils.getAppHeight(mContext) * .6f);
                        }

                        @Override
                        protected PopupAnimator getPopupAnimator() {
                            return new TranslateAnimator(getPopupContentView(),
                                                         getAnimationDuration(),
                                                         PopupAnimation.ScaleAlphaFromCenter);
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();

                            NestedScrollView nestedScrollView =
                                    findViewById(R.id.nestedScrollViewBlockAttribute);
                            TextView editText_BlockName =
                                    findViewById(R.id.textviewBlockName);
                            editText_BlockName.setText(listBlockData.get(0).mName);
                            final LinearLayout linearLayoutBlockAttributeEdit =
                                    findViewById(R.id.linearLayoutBlockAttributeEdit);
                            findViewById(R.id.textviewBlockCancel).setOnClickListener(
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cancel sends back each item's original value, so the
                                            // native side receives a full array even when nothing
                                            // changed.
                                            if (listBlockData != null
                                                    && !listBlockData.isEmpty()) {
                                                String[] arrayValue =
                                                        new String[listBlockData.size()];

                                                for (int ii = 0;
                                                     ii < listBlockData.size();
                                                     ii++) {
                                                    arrayValue[ii] =
                                                            listBlockData.get(ii).strValue;
                                                }

                                                ApplicationStone.getInstance()
                                                        .getJNIMethodCall()
                                                        .SetBlockAttribute(arrayValue);
                                            }

                                            GCInputKeyBoardUtils.hideSoftInput(mContext,
                                                                               findViewById(
                                                                                       R.id.textviewBlockCancel));
                                            m_XPopup_Public_Current.dismiss();
                                        }
                                    });

                            findViewById(R.id.textviewBlockOk).setOnClickListener(
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (listBlockData != null
                                                    && !listBlockData.isEmpty()) {
                                                String[] arrayValue =
                                                        new String[listBlockData.size()];

                                                EditText editTextBlockAttribute_Value;
                                                // The values are read in child order. There is one
                                                // row per list item, added in list order, so index
                                                // ii matches listBlockData index ii.
                                                for (int ii = 0;
                                                     ii < linearLayoutBlockAttributeEdit.getChildCount();
                                                     ii++) {
                                                    editTextBlockAttribute_Value =
                                                            linearLayoutBlockAttributeEdit.getChildAt(
                                                                                                  ii)
                                                                    .findViewById(
                                                                            R.id.editTextBlockAttribute_Value);
                                                    arrayValue[ii] =
                                                            editTextBlockAttribute_Value.getText()
                                                                    .toString();

                                                    GCLogUtils.d("SetBlockAttribute =" + arrayValue[ii]);
                                                }

                                                ApplicationStone.getInstance()
                                                        .getJNIMethodCall()
                                                        .SetBlockAttribute(arrayValue);
                                            }


                                            GCInputKeyBoardUtils.hideSoftInput(mContext,
                                                                               findViewById(
                                                                                       R.id.textviewBlockOk));
                                            m_XPopup_Public_Current.dismiss();
                                        }
                                    });

                            // The container is cleared before rows are added, so the child count
                            // always equals the list size.
                            linearLayoutBlockAttributeEdit.removeAllViews();
                            if (listBlockData != null && !listBlockData.isEmpty()) {
                                CustomBlockAttribute customBlockAttribute;
                                for (BlockItem blockItem : listBlockData) {
                                    customBlockAttribute =
                                            new CustomBlockAttribute(mContext);
                                    customBlockAttribute.getTextview_Tag()
                                            .setText(blockItem.strTag);
                                    customBlockAttribute.getTextview_Prompt()
                                            .setText(blockItem.strPrompt);
                                    customBlockAttribute.getEditText_Value()
                                            .setText(blockItem.strValue);

                                    // Flag 0 gives a single-line field that ends with Done. Any
                                    // other flag gives a multi-line field that moves to the next
                                    // field.
                                    if (blockItem.flag == 0) {
                                        customBlockAttribute.getEditText_Value()
                                                .setSingleLine(true);
                                        customBlockAttribute.getEditText_Value()
                                                .setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    } else {
                                        customBlockAttribute.getEditText_Value()
                                                .setSingleLine(false);
                                        customBlockAttribute.getEditText_Value()
                                                .setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    }
                                    linearLayoutBlockAttributeEdit.addView(
                                            customBlockAttribute);
                                }

                                // The 200 ms delay lets the new rows lay out first. Without it,
                                // getTop would still be 0 and the scroll would not reach the
                                // focused row.
                                nestedScrollView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A focus index past the last row is ignored, and the
                                        // popup opens with no field focused.
                                        if (intPos
                                                < linearLayoutBlockAttributeEdit.getChildCount()) {
                                            CustomBlockAttribute customBlockAttribute = (CustomBlockAttribute) linearLayoutBlockAttributeEdit.getChildAt(
                                                    intPos);
                                            customBlockAttribute.getEditText_Value()
                                                    .requestFocus();

                                            customBlockAttribute.getEditText_Value()
                                                    .setFocusableInTouchMode(true);
                                            String strFocusEdittext =
                                                    customBlockAttribute.getEditText_Value()
                                                            .getText()
                                                            .toString();
                                            // The cursor goes to the end of the existing text, so
                                            // typing appends rather than inserting at the start.
                                            if (!TextUtils.isEmpty(strFocusEdittext)) {
                                                customBlockAttribute.getEditText_Value()
                                                        .setSelection(strFocusEdittext.length());
                                            }

                                            nestedScrollView.scrollTo(0,
                                                                      customBlockAttribute.getTop());
                                        }
                                    }
                                }, 200);
                            }
                        }
                    });
            m_XPopup_Public_Current.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCADTextEditPopupWindow(String strText, String strFontFamily,
                                            boolean boolEditMode) {
        // The flag is true only while the font size popup opened from this editor is showing.
        // Every other button clears it.
        boolTextEditAndFontSizeShow = false;
        mPopupWindowsCAD_TextEdit = findViewById(R.id.popupWindowsCADTextEdit);
        mPopupWindowsCAD_TextEdit.setContent(strText, strFontFamily, boolEditMode);
        mPopupWindowsCAD_TextEdit.setPopupSelect(
                new PopupWindowsCAD_TextEdit.PopupCADTextEditInterface() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onPopupButtonClick(View view, int intPosition, String strValue) {
                        if (intPosition == 0) {
                            boolTextEditAndFontSizeShow = false;
                            mPopupWindowsCAD_TextEdit.close();
                        } else if (intPosition == 1) {
                            boolTextEditAndFontSizeShow = false;
                            mPopupWindowsCAD_TextEdit.close();
                        } else if (intPosition == 2) {
                            // Button 2 opens the font size popup on top of the text editor without
                            // closing it.
                            boolTextEditAndFontSizeShow = true;
                            showEditFontSizePopupWindow(false, 0.0);
                        } else {
                            mPopupWindowsCAD_TextEdit.close();
                        }
                    }
                });
        mPopupWindowsCAD_TextEdit.show();
        // bringToFront keeps the editor drawn above its siblings in the same parent.
        mPopupWindowsCAD_TextEdit.bringToFront();
    }

    private void showBlockInsert() {
        // The chat button and top toolbar are hidden, and any open xref popup is closed, before
        // the block insert view appears so they do not overlap it.
        mChatModeTopButton.setVisibility(View.GONE);
        findViewById(R.id.linearLayoutTopToolsBar).setVisibility(View.GONE);
        GCXrefManager.getInstance().closeXrefPopupView();

        cad_ViewBlockInsert.show();
        cad_ViewBlockInsert.bringToFront();
    }
// </editor-fold>

}
