package com.stone.app.ui.activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.rensabex.ColorData;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.MyCADView;
import com.rensabex.view.CADInputPanelMeasureLength;
import com.rensabex.view.CADInputPanelMeasureLengthContinue;
import com.rensabex.view.CADInputPanelTextIncrease;
import com.lxj.xpopup.core.BasePopupView;
import com.melririo.MelriRioManager;
import com.nineoldandroids.view.ViewHelper;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewBlockInsert;
import com.stone.app.ui.view.CAD_ViewGraphSearch;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.CAD_ViewMeasureRecordCount;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.PopupWindowsCADMeasureScale;
import com.stone.app.ui.view.PopupWindowsCAD_BlockCount;
import com.stone.app.ui.view.PopupWindowsCAD_TextEdit;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.util.ArrayList;
import java.util.List;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    public static CADFilesActivity m_instance;

    private Context mContext;
    public MyCADView m_MyCADView;
    public String m_OpenFilePath_Current = "";
    public boolean isFullScreen = false;
    public boolean isModelSpace = true;

    private CAD_ViewBlockInsert cad_ViewBlockInsert;
    private CAD_ViewMeasureRecord cad_ViewMeasureRecord;
    private CAD_ViewMeasureRecordCount cad_ViewMeasureRecordCount;
    private CAD_ViewNoteFind cad_ViewNoteFind;
    private CAD_ViewGraphSearch cad_viewGraphSearch;
    private CheckBox checkBoxDimCoordCoordSet;
    private EditText editTextFindInputValue;
    private MikyouCustomDialog mCreateLayerDialog;
    private MelriRioManager mMelriRioManager;
    private PopupWindowsCADMeasureScale mPopupWindowsCADMeasureScale;
    private PopupWindowsCAD_BlockCount mPopupWindowsCAD_BlockCount;
    private PopupWindowsCAD_TextEdit mPopupWindowsCAD_TextEdit;
    private BasePopupView mXPopup_EditFontSize;
    private MikyouCommonDialog m_MikyouCommonDialog_Public_Mutip;
    private CADInputPanelMeasureLength viewInputPanelMeasureLength;
    private CADInputPanelMeasureLengthContinue viewInputPanelMeasureLengthContinue;
    private CADInputPanelTextIncrease viewInputPanelTextIncrease;
    private View viewTopBack;
    private ImageButton viewTopExitScreen;

    private FrameLayout mChatOpenInputLayout;

    private boolean isDrag;
    private float defaultDistanceY;
    private int lastY;

    public ChatInfo mChatInfo;

    private List<CADNoteInfoChildFile> m_CADNoteImageList_ShowNow;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Old;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Add;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Delete;
    private View layoutViewTagPanelView = null;
    private CustomDialogEdit mCustomDialogEditViewTag;
    private JNINotifyParamsModel mViewTagDataAddCurrent = null;
    private View viewViewTagMain;
    private View viewViewTagAdd;
    private ListView listViewViewTag;
    private List<JNINotifyParamsModel> listDataShowViewTag = new ArrayList<>();
    private EditText editTextViewTagName;
    private RadioButton radioButtonViewTagOld;
    /**
     * -1 means no view tag row is selected.
     */
    private int selectedIndexViewTag = -1;
    private View layoutFindResultView = null;

    private void ChatOpenInputMove() {
        GCLogUtils.d("DragView topFirst=" + mChatOpenInputLayout.getTop());
        mChatOpenInputLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking with ACTION_MASK strips the pointer index, so a second finger's events
                // still match these cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mChatOpenInputLayout.setPressed(true);
                        // The raw screen Y and the current translation are both taken at
                        // touch-down, so each move is measured from where this gesture started and
                        // added to wherever the view already sat.
                        lastY = (int) event.getRawY();
                        defaultDistanceY = mChatOpenInputLayout.getTranslationY();
                        isDrag = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dy = (int) event.getRawY() - lastY;
                        // Movement of 50 px or less counts as no drag; coming back within that
                        // band of the start point clears isDrag again.
                        if (dy != 0 && Math.abs(dy) > 50) {
                            isDrag = true;
                            int distanceY = (int) (defaultDistanceY + dy);
                            // The translation is clamped to the range -getTop() to 0, so the
                            // layout can only slide upward and never past its parent's top.
                            // Example: with getTop()=800 and a start translation of 0, a 900 px
                            // upward drag gives -900, which is clamped to -800; a 100 px downward
                            // drag gives 100, which is clamped to 0.
                            if (Math.abs(distanceY)>mChatOpenInputLayout.getTop()) {
                                distanceY = -mChatOpenInputLayout.getTop();
                            }
                            if (distanceY > 0) {
                                distanceY = 0;
                            }
                            ViewHelper.setTranslationY(mChatOpenInputLayout, distanceY);
                        } else {
                            isDrag = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isDrag) {
                            mChatOpenInputLayout.setPressed(false);
                        }
                        break;
                }
                // The event is consumed only while dragging, so a short tap still reaches the
                // view's own click handling.
                return isDrag;
            }
        });
    }

    /**
     * The note goes into the shown list as-is, and the Add list gets the result of clone(). If
     * cloning throws, the note is shown but never recorded in the Add list.
     */
    private void addNoteImage(CADNoteInfoChildFile mCAD_NoteImageInfoChildFile) {
        m_CADNoteImageList_ShowNow.add(mCAD_NoteImageInfoChildFile);
        try {
            m_CADNoteImageList_Add.add((CADNoteInfoChildFile) mCAD_NoteImageInfoChildFile.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        GCLogUtils.d("NoteTest addNoteImage Show=" + m_CADNoteImageList_ShowNow.size() + "old=" + m_CADNoteImageList_Old.size() + "add=" + m_CADNoteImageList_Add.size() + "delete=" + m_CADNoteImageList_Delete.size());
    }

    private void addViewTagDialog() {
        try {
            String viewTagName = editTextViewTagName.getText().toString();
            // An empty name only shows a hint and keeps the add panel open.
            if (TextUtils.isEmpty(viewTagName)) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_toolbox_view_tag_add_tips));
                return;
            }
            // Nothing is saved unless a pending tag was prepared first. Clearing it at the end
            // makes a second tap a no-op rather than a duplicate save.
            if (mViewTagDataAddCurrent != null) {
                //clear dim Coord
                checkBoxDimCoordCoordSet.setChecked(false);

                mViewTagDataAddCurrent.setViewTagName(viewTagName);
                // The tag remembers whether it was captured in model space. It is stored under the
                // current file path, and the list is then reloaded from storage rather than
                // updated in place.
                mViewTagDataAddCurrent.setModelSpace(isModelSpace);
                AppSharedPreferences.getInstance().addCADViewTag(m_OpenFilePath_Current, mViewTagDataAddCurrent);
                listDataShowViewTag = AppSharedPreferences.getInstance().getCADViewTagList(m_OpenFilePath_Current);
                GCInputKeyBoardUtils.hideSoftInput(mContext,editTextViewTagName);
                viewViewTagMain.setVisibility(View.VISIBLE);
                viewViewTagAdd.setVisibility(View.GONE);
                loadViewTagData();

                radioButtonViewTagOld.setChecked(false);
                // After a save, row 0 is checked and the old-tag radio button is cleared.
                selectedIndexViewTag = 0;
                listViewViewTag.setItemChecked(selectedIndexViewTag, true);
                mViewTagDataAddCurrent = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void backDone() {
        try {
            // The exit flag is set before either branch runs, so it is recorded even when Back
            // only leaves full screen.
            AppSharedPreferences.getInstance().setCADFileActivityExit(true);
            hideViewTag();
            // 非全屏时候
            if (!isFullScreen) {
                comdEndDo();
                showDialogBackTo();
            } else {
                isFullScreen = false;
                ApplicationStone.getInstance().getJNIMethodCall().SetEditable(true);
                if (m_MyCADView != null) {
                    m_MyCADView.bFullScreen = false;
                }
                findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.VISIBLE);
                findViewById(R.id.linearLayoutTopToolsBarRightToFullScreen).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private boolean isAdTurn;
    private boolean boolAD_ShowNow;
    private MikyouCommonDialog showADDrawing;
    /**
     * Which source is tried first depends on whether ad type "8" is enabled. The other source is
     * tried only when the first gives null and the drawing-ad switch is on. With no ad setting
     * stored, the cache is cleared with null.
     */
    private void cacheAdDrawingData() {
        try {
            AppSetting_Ad login = AppSharedPreferences.getInstance().getAdSetting();
            if (login != null) {
                isAdTurn = login.getAd_setting_drawing().isIs_turn();
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                    // ad setting first, then the cached ad
                    AppAdDetail mAppAdDetail = getDrawingAds(login);
                    if (mAppAdDetail == null && isAdTurn) {
                        AppAdDetail mAppAdDetailCached = AppSharedPreferences.getInstance().getAdData_Drawing();
                        setCacheImageFile(mAppAdDetailCached);
                    } else {
                        setCacheImageFile(mAppAdDetail);
                    }
                } else {
                    // cached ad first, then the ad setting
                    AppAdDetail mAppAdDetailCached = AppSharedPreferences.getInstance().getAdData_Drawing();
                    if (mAppAdDetailCached == null && isAdTurn) {
                        AppAdDetail da = getDrawingAds(login);
                        setCacheImageFile(da);
                    } else {
                        setCacheImageFile(mAppAdDetailCached);
                    }
                }

            } else {
                setCacheImageFile(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The first block re-shows dialogs that are already open so they take 0.8 of the width again.
     * Only when isClear is true are transient panels, popups and the soft keyboard closed. This
     * method uses m_instance, so m_instance must be set before it is called.
     */
    private void changeAllDialog_CAD(boolean isClear) {
        if (mCreateLayerDialog != null && mCreateLayerDialog.isShowing()) {
            mCreateLayerDialog.showDialogCustomForWidth(0.8F);
        }
        if (m_instance.findViewById(R.id.m_NB_DragView_Layer) != null && m_instance.findViewById(R.id.m_NB_DragView_Layer).getVisibility() == View.VISIBLE) {
            m_instance.findViewById(R.id.m_NB_DragView_Layer).setVisibility(View.GONE);
            m_instance.findViewById(R.id.viewLayerMenus).setVisibility(View.GONE);
        }
        if (mPopupWindowsCAD_BlockCount != null && mPopupWindowsCAD_BlockCount.isShowNow()) {
            mPopupWindowsCAD_BlockCount.show();
        }

        if (m_MikyouCommonDialog_Public_Mutip != null && m_MikyouCommonDialog_Public_Mutip.isShowingDialog()) {
            m_MikyouCommonDialog_Public_Mutip.showDialogForWidth(0.8F);
        }
        if (isClear) {
            if (mXPopup_EditFontSize != null) {
                mXPopup_EditFontSize.dismiss();
                // The font-size and text-edit popups are dropped after closing, so they must be
                // rebuilt before reuse. The measure-scale popup is closed but kept.
                mXPopup_EditFontSize = null;
            }
            if (mPopupWindowsCAD_TextEdit != null) {
                mPopupWindowsCAD_TextEdit.close();
                mPopupWindowsCAD_TextEdit = null;
            }
            if (mPopupWindowsCADMeasureScale != null) {
                mPopupWindowsCADMeasureScale.close();
            }
            if (cad_ViewNoteFind != null && cad_ViewNoteFind.getVisibility() == View.VISIBLE) {
                cad_ViewNoteFind.close();
            }
            if (cad_viewGraphSearch != null && cad_viewGraphSearch.getVisibility() == View.VISIBLE) {
                cad_viewGraphSearch.close();
            }
            if (cad_ViewBlockInsert != null && cad_ViewBlockInsert.getVisibility() == View.VISIBLE) {
                cad_ViewBlockInsert.close();
            }
            if (cad_ViewMeasureRecord != null && cad_ViewMeasureRecord.getVisibility() == View.VISIBLE) {
                cad_ViewMeasureRecord.close();
                if (mMelriRioManager != null) {
                    mMelriRioManager.close();
                }
            }
            if (cad_ViewMeasureRecordCount != null && cad_ViewMeasureRecordCount.getVisibility() == View.VISIBLE) {
                cad_ViewMeasureRecordCount.close();
                if (mMelriRioManager != null) {
                    mMelriRioManager.close();
                }
            }

            if (layoutFindResultView != null && layoutFindResultView.getVisibility() == View.VISIBLE) {
                GCInputKeyBoardUtils.hideSoftInput(mContext, editTextFindInputValue);
                hideFindView();
            }

            //viewTag
            if (layoutViewTagPanelView != null && layoutViewTagPanelView.getVisibility() == View.VISIBLE) {
                // isFinishing() is checked so the dialog is not dismissed while the activity is
                // going away.
                if (mCustomDialogEditViewTag != null && mCustomDialogEditViewTag.isShowing() && !isFinishing()) {
                    mCustomDialogEditViewTag.dismiss();
                }
                hideViewTag();
                runCommandInputPanelCancel();
                runCommandKeyWordCancel();
            }
            if (showADDrawing != null && showADDrawing.isShowingDialog()) {
                showADDrawing.dismissDialog();
                // Closing the ad dialog also clears the showing flag and falls through to the "no"
                // path of the back-to-edit flow.
                boolAD_ShowNow = false;
                showDialogBackToEdit_No();
            }
            if (viewInputPanelMeasureLength != null) {
                viewInputPanelMeasureLength.close();
            }
            if (viewInputPanelMeasureLengthContinue != null) {
                viewInputPanelMeasureLengthContinue.close();
            }
            GCInputKeyBoardUtils.hideSoftInput(mContext, viewTopBack);
            if (viewInputPanelTextIncrease != null) {
                viewInputPanelTextIncrease.closeXPopup();
            }

        }

    }

    private void changeBackgroundColor(int oldBgColor) {
        try {
            ApplicationStone.getInstance().setBackgroundColor(oldBgColor);
            // Cases 1 and 2 set the same buttons and icon, and 0 uses the white variants. Any
            // other value leaves the buttons untouched but is still sent to the engine.
            switch (oldBgColor) {
                case 0:
                    findViewById(R.id.buttonColor_black).setVisibility(View.GONE);
                    findViewById(R.id.buttonColor_black_padding).setVisibility(View.GONE);
                    findViewById(R.id.buttonColor_white).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonColor_white_padding).setVisibility(View.VISIBLE);
                    viewTopExitScreen.setImageResource(R.drawable.cad_top_btn_exitfullscreen_white);
                    break;
                case 1:
                    findViewById(R.id.buttonColor_black).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonColor_black_padding).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonColor_white).setVisibility(View.GONE);
                    findViewById(R.id.buttonColor_white_padding).setVisibility(View.GONE);
                    viewTopExitScreen.setImageResource(R.drawable.cad_top_btn_exitfullscreen_black);
                    break;
                case 2:
                    findViewById(R.id.buttonColor_black).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonColor_black_padding).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonColor_white).setVisibility(View.GONE);
                    findViewById(R.id.buttonColor_white_padding).setVisibility(View.GONE);
                    viewTopExitScreen.setImageResource(R.drawable.cad_top_btn_exitfullscreen_black);
                    break;
            }

            ApplicationStone.getInstance().getJNIMethodCall().SetBgColor(oldBgColor);
            // The colour is read back from the engine after setting it, so the view background
            // matches what the engine actually uses.
            int bgColor = (int) ApplicationStone.getInstance().getJNIMethodCall().GetBackColor();
            if (m_MyCADView != null) m_MyCADView.setBackgroundColor(bgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeChatMode() {
        if (mChatInfo != null) {
            joinGroupChatCheck();
        }
    }

    private void changeColor(ColorData colorData, ShapeTextView buttonTextView) {
        // A swatch that would vanish against the canvas gets a contrasting fill: black swatches on
        // background 0 become white, and white swatches on other backgrounds become black. The
        // pressed colour is the same at alpha 128, about 50%. Other colours are left unchanged.
        if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
            if (colorData.isBlack()) {
                buttonTextView.getShapeDrawableBuilder().setSolidColor(Color.rgb(0xff, 0xff, 0xff))
                        .setSolidPressedColor(Color.argb(128, 0xff, 0xff, 0xff))
                        .intoBackground();
            }
        } else {
            if (colorData.isWhite()) {
                buttonTextView.getShapeDrawableBuilder().setSolidColor(Color.rgb(0, 0, 0))
                        .setSolidPressedColor(Color.argb(128, 0, 0, 0))
                        .intoBackground();
            }
        }

    }

    private void changeFile() {
    }
    /**
     * 0 is view-only mode; any other value is treated as edit mode by changeOpenMode.
     */
    public int intCurrentOpenModeValue = 1;

    private void changeOpenMode() {
        changeOpenModeUI(intCurrentOpenModeValue);
        // Only 0 shows the view-only toast, and every other value shows the edit toast.
        if (intCurrentOpenModeValue == 0) {
            GCToastUtils.showToastPublic(mContext.getString(R.string.cad_open_mode_look));
        } else {
            GCToastUtils.showToastPublic(mContext.getString(R.string.cad_open_mode_edit));
        }
    }
}
