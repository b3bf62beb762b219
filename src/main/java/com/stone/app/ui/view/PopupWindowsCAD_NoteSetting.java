/*
 * Builds a toolbar of note-editing buttons inside a CADFilesActivity and sends their taps either
 * to a listener or straight to the native command layer reached through ApplicationStone. initView
 * inflates the layout once, wires each button and sets its first visibility and badge from the
 * activity's function-point checks. show then recomputes visibility from a bitmask of allowed
 * edits and loads the current note color, text color and line width. The color buttons open a
 * color dialog and the line button opens a popup anchored above it; both paths send the chosen
 * value with SetNoteValue. The edit-mode bit decides whether native commands are started when a
 * menu opens and ended with OnCancelKeyWord when it closes.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.rensabex.cmd.NoteEditType;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;

// NOTE 编辑设置
public class PopupWindowsCAD_NoteSetting  extends LinearLayout {

    /**
     * Root of the inflated layout; every button lookup in initView goes through it.
     */
    private View contentView;
    private PopupWindow popupWindow;

    /**
     * Raw bitmask passed to show; each NoteEditType bit tested there enables one button, and the
     * kNoteEditMode bit drives m_BoolEditStatus.
     */
    private int m_IntFlag=0;
    /**
     * True only after show receives a flag carrying the kNoteEditMode bit. It gates every
     * OnExecuteCommand and OnCancelKeyWord call in this class, so outside edit mode values are
     * still sent with SetNoteValue but no command is started or ended.
     */
    private boolean m_BoolEditStatus=false;

    /**
     * Created in initView only for buttons whose function point passes checkFunctionPointShow at
     * that moment, otherwise left null; this is why show null-checks each badge before calling
     * show or hide on it.
     */
    private BadgeView badgeView_buttonCmd_Note_Edit_copy = null;
    private BadgeView badgeView_buttonCmd_Note_Edit_delete = null;
    private BadgeView badgeView_buttonCmd_Note_Edit_color = null;
    private BadgeView badgeView_buttonCmd_Note_Edit_Text_color = null;
    private BadgeView badgeView_buttonCmd_Note_Edit_line = null;
    private BadgeView badgeView_buttonCmd_Note_Edit_text = null;


    /**
     * Button views from the inflated layout; they stay null unless initView runs with a non-null
     * attribute set outside the layout editor.
     */
    private View buttonCmd_Note_Edit_copy;
    private View buttonCmd_Note_Edit_delete;
    private View buttonCmd_Note_Edit_color;
    private View buttonCmd_Note_Edit_Text_color;
    private View buttonCmd_Note_Edit_line;
    private View buttonCmd_Note_Edit_text;
    private View buttonCmd_Note_Image_Show;

    /**
     * These groups live in the anchored popup's layout, not in this view, and are reassigned each
     * time that popup is created in showPopMenus.
     */
    private RadioGroup radioGroupNoteColor_Setting;
    private RadioGroup radioGroupNoteColorText_Setting;
    private RadioGroup radioGroupNoteLineWidth_Setting;

    /**
     * Which value family the last opened menu edits, matching the first SetNoteValue argument: 0
     * note color, 1 text color, 2 line width. setNoteValue reads it when the anchored popup
     * closes, so each menu button sets it before opening its menu.
     */
    private int intMenuShowType_Last =0;
    /**
     * Current selections, loaded by show and updated by the dialogs. Values 1 to 3 map to the
     * three radio buttons of each group; any other value, such as the starting 0, leaves no radio
     * checked when the popup opens.
     */
    private int intNoteColor_Setting=0;
    private int intNoteColorText_Setting=0;
    private int intNoteLineWidth_Setting=0;

    /**
     * The hosting activity, obtained by casting the constructor context; used for the
     * function-point checks and as the context for badges and popups.
     */
    private CADFilesActivity m_instance = null;

    /**
     * Receives only copy and delete taps; every other button calls the native layer directly.
     */
    private PopupWindowsCADNoteSetting_ClickInterface mPopupItemClickInterface;

    /**
     * The anchored line-width popup; kept so a radio click can dismiss it through showPopMenus(v,
     * 0).
     */
    private BasePopupView mXPopup_MenusTwo;
    /**
     * The color dialog returned by CAD_ViewColor, kept so closeDialog can dismiss it while it is
     * still showing.
     */
    private BasePopupView mXPopup_Public_Current;

    /**
     * Here attrs is null, so initView returns at once and no layout, button or badge is set up.
     */
    public PopupWindowsCAD_NoteSetting(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Inflation from XML supplies attrs, which is the path that builds the toolbar.
     */
    public PopupWindowsCAD_NoteSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Needs a non-null attrs and a run outside the layout editor; in either other case it returns
     * before inflating and every view field stays null.
     */
    private void initView(Context context, AttributeSet attrs) {

        if (attrs == null) {
            return;
        }
        if (isInEditMode()) {
            return;
        }
        // Passing true attaches the inflated layout as a child of this LinearLayout, so
        // contentView is the root that was added.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_cad_note_setting_show, this, true);

        // The cast is outside the try block, so a context that is not a CADFilesActivity throws
        // out of the constructor.
        m_instance = ((CADFilesActivity) context);

        // Each button follows one pattern: a listener that drops rapid repeat taps and then checks
        // checkFunctionPointAvailable for its key, followed by a block that shows the button with
        // a badge when checkFunctionPointShow passes for the same key, or hides it otherwise.
        try {
            buttonCmd_Note_Edit_copy = contentView.findViewById(R.id.buttonCmd_Note_Edit_copy);
            buttonCmd_Note_Edit_delete = contentView.findViewById(R.id.buttonCmd_Note_Edit_delete);
            buttonCmd_Note_Edit_color = contentView.findViewById(R.id.buttonCmd_Note_Edit_color);
            buttonCmd_Note_Edit_Text_color = contentView.findViewById(R.id.buttonCmd_Note_Edit_Text_color);
            buttonCmd_Note_Edit_line = contentView.findViewById(R.id.buttonCmd_Note_Edit_line);
            buttonCmd_Note_Edit_text = contentView.findViewById(R.id.buttonCmd_Note_Edit_text);
            buttonCmd_Note_Image_Show = contentView.findViewById(R.id.buttonCmd_Note_Image_Show);

            buttonCmd_Note_Edit_copy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isFastClick returns true the tap ends here, so a quick double tap runs
                    // the action at most once.
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }

                    // 检查是否具有编辑权限
                    if(m_instance.checkFunctionPointAvailable("mcv_drawing_note_copy") ) {
                        // Copy is handed to the listener; with none registered through
                        // setPopupWindowsCADNoteSetting_Click the tap has no effect.
                        if (mPopupItemClickInterface != null) {
                            mPopupItemClickInterface.onNoteCopy();
                        }
                    }
                }
            });

            // 检查是否具有编辑权限
            if ( m_instance.checkFunctionPointShow("mcv_drawing_note_copy") ) {
                // Only the starting state; show later recomputes visibility from its flag together
                // with this same check.
                buttonCmd_Note_Edit_copy.setVisibility(View.VISIBLE);
                // 指定的界面元素 不可用
                badgeView_buttonCmd_Note_Edit_copy = new BadgeView(m_instance, buttonCmd_Note_Edit_copy);
                // The badge is a 20 by 20 mark at position 2 of the button, with vip_mark_pay as
                // its default image.
                badgeView_buttonCmd_Note_Edit_copy.setHeight(20);
                badgeView_buttonCmd_Note_Edit_copy.setWidth(20);
                badgeView_buttonCmd_Note_Edit_copy.setBadgePosition(2);
                badgeView_buttonCmd_Note_Edit_copy.setBackgroundResource(R.drawable.vip_mark_pay); //这里可以设置图片 根据badgePosition变化

                // When the free check also passes, the pay mark is replaced by vip_mark_null; the
                // later setBackgroundResource call is the one that sticks.
                if ( m_instance.checkFunctionPointShowFree("mcv_drawing_note_copy") ) {
                    badgeView_buttonCmd_Note_Edit_copy.setBackgroundResource(R.drawable.vip_mark_null); //这里可以设置图片 根据badgePosition变化
                }
                badgeView_buttonCmd_Note_Edit_copy.setBadgePosition(2);
            }else{
                buttonCmd_Note_Edit_copy.setVisibility(View.GONE);
            }

            // Same pattern as copy, for the delete function point and the onNoteDelete callback.
            buttonCmd_Note_Edit_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }

                    // 检查是否具有编辑权限
                    if(m_instance.checkFunctionPointAvailable("mcv_drawing_note_delete") ) {
                        if (mPopupItemClickInterface != null) {
                            mPopupItemClickInterface.onNoteDelete();
                        }
                    }
                }
            });

            // 检查是否具有编辑权限
            if ( m_instance.checkFunctionPointShow("mcv_drawing_note_delete") ) {
                buttonCmd_Note_Edit_delete.setVisibility(View.VISIBLE);
                // 指定的界面元素 不可用
                badgeView_buttonCmd_Note_Edit_delete = new BadgeView(m_instance, buttonCmd_Note_Edit_delete);
                badgeView_buttonCmd_Note_Edit_delete.setHeight(20);
                badgeView_buttonCmd_Note_Edit_delete.setWidth(20);
                badgeView_buttonCmd_Note_Edit_delete.setBadgePosition(2);
                badgeView_buttonCmd_Note_Edit_delete.setBackgroundResource(R.drawable.vip_mark_pay); //这里可以设置图片 根据badgePosition变化

                if ( m_instance.checkFunctionPointShowFree("mcv_drawing_note_delete") ) {
                    badgeView_buttonCmd_Note_Edit_delete.setBackgroundResource(R.drawable.vip_mark_null); //这里可以设置图片 根据badgePosition变化
                }
                badgeView_buttonCmd_Note_Edit_delete.setBadgePosition(2);
            }else{
                buttonCmd_Note_Edit_delete.setVisibility(View.GONE);
            }

            // Note color: the family is recorded first, then the menu opens, then in edit mode the
            // native command starts.
            buttonCmd_Note_Edit_color.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }

                    // 检查是否具有编辑权限
                    if(m_instance.checkFunctionPointAvailable("mcv_drawing_note_edit_color") ) {
                        // Family 0 tells setNoteValue to send intNoteColor_Setting if the anchored
                        // popup later closes.
                        intMenuShowType_Last=0;
                        // Index 1 opens the color dialog seeded with intNoteColor_Setting.
                        showPopMenus(v, 1);
                        // CMD_NOTE_COLOR starts only in edit mode and after the dialog is shown;
                        // the dialog's cancel and OK paths end it with OnCancelKeyWord.
                        if (m_BoolEditStatus) {
                            ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_COLOR");
                        }
                    }
                }
            });

            // 检查是否具有编辑权限
            if ( m_instance.checkFunctionPointShow("mcv_drawing_note_edit_color") ) {
                buttonCmd_Note_Edit_color.setVisibility(View.VISIBLE);
                // 指定的界面元素 不可用
                badgeView_buttonCmd_Note_Edit_color = new BadgeView(m_instance, buttonCmd_Note_Edit_color);
                badgeView_buttonCmd_Note_Edit_color.setHeight(20);
                badgeView_buttonCmd_Note_Edit_color.setWidth(20);
                badgeView_buttonCmd_Note_Edit_color.setBadgePosition(2);
                badgeView_buttonCmd_Note_Edit_color.setBackgroundResource(R.drawable.vip_mark_pay); //这里可以设置图片 根据badgePosition变化

                if ( m_instance.checkFunctionPointShowFree("mcv_drawing_note_edit_color") ) {
                    badgeView_buttonCmd_Note_Edit_color.setBackgroundResource(R.drawable.vip_mark_null); //这里可以设置图片 根据badgePosition变化
                }
                badgeView_buttonCmd_Note_Edit_color.setBadgePosition(2);
            }else{
                buttonCmd_Note_Edit_color.setVisibility(View.GONE);
            }

            // Text color mirrors the note-color button with family 1, dialog index 2 and the
            // CMD_NOTE_TEXTCOLOR command.
            buttonCmd_Note_Edit_Text_color.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }

                    // 检查是否具有编辑权限
                    if(m_instance.checkFunctionPointAvailable("mcv_drawing_note_edit_text_color") ) {
                        intMenuShowType_Last=1;
                        showPopMenus(v, 2);
                        if (m_BoolEditStatus) {
                            ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_TEXTCOLOR");
                        }
                    }
                }
            });

            // 检查是否具有编辑权限
            if ( m_instance.checkFunctionPointShow("mcv_drawing_note_edit_text_color") ) {
                buttonCmd_Note_Edit_Text_color.setVisibility(View.VISIBLE);
                // 指定的界面元素 不可用
                badgeView_buttonCmd_Note_Edit_Text_color = new BadgeView(m_instance, buttonCmd_Note_Edit_Text_color);
                badgeView_buttonCmd_Note_Edit_Text_color.setHeight(20);
                badgeView_buttonCmd_Note_Edit_Text_color.setWidth(20);
                badgeView_buttonCmd_Note_Edit_Text_color.setBadgePosition(2);
                badgeView_buttonCmd_Note_Edit_Text_color.setBackgroundResource(R.drawable.vip_mark_pay); //这里可以设置图片 根据badgePosition变化

                if ( m_instance.checkFunctionPointShowFree("mcv_drawing_note_edit_text_color") ) {
                    badgeView_buttonCmd_Note_Edit_Text_color.setBackgroundResource(R.drawable.vip_mark_null); //这里可以设置图片 根据badgePosition变化
                }
                badgeView_buttonCmd_Note_Edit_Text_color.setBadgePosition(2);
            }else{
                buttonCmd_Note_Edit_Text_color.setVisibility(View.GONE);
            }

            // Line width uses family 2 and index 3, which builds the anchored radio popup rather
            // than the color dialog; CMD_NOTE_LINEWEIGTH then starts in edit mode.
            buttonCmd_Note_Edit_line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }

                    // 检查是否具有编辑权限
                    if(m_instance.checkFunctionPointAvailable("mcv_drawing_note_line_weight") ) {
                        intMenuShowType_Last=2;
                        showPopMenus(v, 3);
                        if (m_BoolEditStatus) {
                            ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_LINEWEIGTH");
                        }
                    }
                }
            });

            // 检查是否具有编辑权限
            if ( m_instance.checkFunctionPointShow("mcv_drawing_note_line_weight") ) {
                buttonCmd_Note_Edit_line.setVisibility(View.VISIBLE);
                // 指定的界面元素 不可用
                badgeView_buttonCmd_Note_Edit_line = new BadgeView(m_instance, buttonCmd_Note_Edit_line);
                badgeView_buttonCmd_Note_Edit_line.setHeight(20);
                badgeView_buttonCmd_Note_Edit_line.setWidth(20);
                badgeView_buttonCmd_Note_Edit_line.setBadgePosition(2);
                badgeView_buttonCmd_Note_Edit_line.setBackgroundResource(R.drawable.vip_mark_pay); //这里可以设置图片 根据badgePosition变化

                if ( m_instance.checkFunctionPointShowFree("mcv_drawing_note_line_weight") ) {
                    badgeView_buttonCmd_Note_Edit_line.setBackgroundResource(R.drawable.vip_mark_null); //这里可以设置图片 根据badgePosition变化
                }
                badgeView_buttonCmd_Note_Edit_line.setBadgePosition(2);
            }else{
                buttonCmd_Note_Edit_line.setVisibility(View.GONE);
            }

            // Text content opens no menu; in edit mode it only starts CMD_NOTE_TEXTCONTENT.
            buttonCmd_Note_Edit_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GCFastClickUtils.isFastClick()) {
                        return;
                    }

                    // 检查是否具有编辑权限
                    if(m_instance.checkFunctionPointAvailable("mcv_drawing_note_edit_text") ) {
                        if (m_BoolEditStatus) {
                            ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_TEXTCONTENT");
                        }
                    }
                }
            });

            // 检查是否具有编辑权限
            if ( m_instance.checkFunctionPointShow("mcv_drawing_note_edit_text") ) {
                buttonCmd_Note_Edit_text.setVisibility(View.VISIBLE);
                // 指定的界面元素 不可用
                badgeView_buttonCmd_Note_Edit_text = new BadgeView(m_instance, buttonCmd_Note_Edit_text);
                badgeView_buttonCmd_Note_Edit_text.setHeight(20);
                badgeView_buttonCmd_Note_Edit_text.setWidth(20);
                badgeView_buttonCmd_Note_Edit_text.setBadgePosition(2);
                badgeView_buttonCmd_Note_Edit_text.setBackgroundResource(R.drawable.vip_mark_pay); //这里可以设置图片 根据badgePosition变化

                if ( m_instance.checkFunctionPointShowFree("mcv_drawing_note_edit_text") ) {
                    badgeView_buttonCmd_Note_Edit_text.setBackgroundResource(R.drawable.vip_mark_null); //这里可以设置图片 根据badgePosition变化
                }
                badgeView_buttonCmd_Note_Edit_text.setBadgePosition(2);
            }else{
                buttonCmd_Note_Edit_text.setVisibility(View.GONE);
            }

            // This listener goes straight to the edit-mode check, with no fast-click guard or
            // function-point check. Its visibility in show depends only on the kNoteEditPicture
            // bit.
            buttonCmd_Note_Image_Show.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (m_BoolEditStatus) {
                        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_EDITPICTURE");
                    }
                }
            });

        }catch(Exception ex)
        {
            // A failure in any lookup or setup step is only printed, so buttons after the failing
            // one stay unwired and the constructor still returns.
            ex.printStackTrace();
        }
    }

    /**
     * Called from the anchored popup's doAfterDismiss. It sends the stored value for the family
     * named by intMenuShowType_Last, then ends the native command in edit mode. Example: the line
     * button sets family 2; choosing width 3 stores 3 and sends SetNoteValue(2, 3), and on dismiss
     * this method sends SetNoteValue(2, 3) again. Closing by touching outside with the stored
     * width at 2 sends SetNoteValue(2, 2).
     */
    private void setNoteValue(){

        // 按最后打开的菜单类型提交对应的设置值
        switch (this.intMenuShowType_Last)
        {
            case 0: {
                ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(this.intMenuShowType_Last, this.intNoteColor_Setting);
                break;
            }
            case 1: {
                ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(this.intMenuShowType_Last, this.intNoteColorText_Setting);
                break;
            }
            case 2: {
                ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(this.intMenuShowType_Last, this.intNoteLineWidth_Setting);
                break;
            }
            // A family outside 0 to 2 sends no value but still reaches the cancel step below.
            default: {
                break;
            }
        }
        // Runs after the value is sent, so in edit mode every close of the popup both applies a
        // value and ends the command the button started.
        if (m_BoolEditStatus) {
            ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
        }
    }

    /**
     * Chooses by index: 1 and 2 open the color dialog for note and text color, 0 dismisses the
     * anchored popup, and any other value builds a new anchored popup of radio groups. Exceptions
     * are printed and logged, so a failed popup leaves the toolbar as it was.
     */
    private void showPopMenus(View v, int index) {

        try {
            if (index==1 || index==2){

                    // The dialog starts from the stored value of the family being edited; for
                    // example index 2 passes intNoteColorText_Setting. Its handle is kept so
                    // closeDialog can dismiss it.
                    this.mXPopup_Public_Current = new CAD_ViewColor(m_instance).showColorDialog(false,true,index==1?this.intNoteColor_Setting:this.intNoteColorText_Setting, new CAD_ViewColor.ColorSelectResultListener() {
                        @Override
                        public void onCancel() {
                            if (m_BoolEditStatus) {
                                ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
                            }
                        }

                        @Override
                        public void onOk(int select_index) {

                            // 直接选择的按钮，不选择实际的 颜色值
                            if (select_index  == -1) {
                                // A result of -1 stores and sends nothing and only ends the
                                // command in edit mode.
                                if (m_BoolEditStatus) {
                                    ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
                                }
                                return;
                            }

                            // The field is updated before sending so the next dialog opens on this
                            // choice. Index 1 maps to family 0 and index 2 to family 1; for
                            // example, a text-color pick of 5 stores 5 and calls SetNoteValue(1,
                            // 5).
                            if (index == 1) {
                                PopupWindowsCAD_NoteSetting.this.intNoteColor_Setting = select_index;
                                ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(0, select_index);
                            }

                            if (index == 2) {
                                PopupWindowsCAD_NoteSetting.this.intNoteColorText_Setting = select_index;
                                ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(1, select_index);
                            }

                            // A real color choice also ends the command in edit mode, the same as
                            // the cancel path.
                            if (m_BoolEditStatus) {
                                ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
                            }
                        }

                    });

            }else if (index==0 ) {

                    // 隐藏 XPopup 对话框
                    if (mXPopup_MenusTwo != null) {
                        // Index 0 is what every radio click passes. Dismissing runs
                        // doAfterDismiss, which sends the value again through setNoteValue; if no
                        // popup was built yet, nothing happens.
                        mXPopup_MenusTwo.dismiss();
                    }
            }
            else {

                    // 设置弹出对话框的 容器视图对象
                    mXPopup_MenusTwo = new XPopup.Builder(m_instance)
                            .isViewMode(true)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .hasShadowBg(false)
                            .navigationBarColor(ContextCompat.getColor(m_instance, R.color.app_color_main_black1))
                            .atView(v)
                            .isCenterHorizontal(true)
                            .popupPosition(PopupPosition.Top) //可根据Touch点的左右，left或Right
                            .popupAnimation(PopupAnimation.NoAnimation) // 禁用动画效果
                            .asCustom(new AttachPopupView(m_instance) {

                                // The popup builds its own view from
                                // popup_cad_note_setting_show_child, which contains all three
                                // radio groups; onCreate decides which group to reveal.
                                @Override
                                protected int getImplLayoutId() {
                                    return R.layout.popup_cad_note_setting_show_child;
                                }

                                // Every dismissal, whether by radio click, back press or touch
                                // outside, goes through setNoteValue.
                                @Override
                                protected void doAfterDismiss() {
                                    super.doAfterDismiss();
                                    PopupWindowsCAD_NoteSetting.this.setNoteValue();
                                }

                                @Override
                                protected void onCreate() {
                                    super.onCreate();

                                    // All three groups are looked up and wired on every creation,
                                    // but only the group matching index is made visible further
                                    // down.
                                    radioGroupNoteColor_Setting = (RadioGroup) findViewById(R.id.radioGroupNoteColor_Setting);

                                    // Each radio click stores its value from 1 to 3, sends it at
                                    // once with the matching family, then passes 0 to showPopMenus
                                    // to close the popup.
                                    View radioButtonNoteColor_red_v = radioGroupNoteColor_Setting.findViewById(R.id.radioButtonNoteColor_red);
                                    radioButtonNoteColor_red_v.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Red stores 1 as the note color and sends
                                            // SetNoteValue(0, 1) before the popup closes.
                                            intNoteColor_Setting = 1;
                                            ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(0, intNoteColor_Setting);
                                            showPopMenus(v, 0);
                                        }
                                    });

                                    View radioButtonNoteColor_yellow_v = radioGroupNoteColor_Setting.findViewById(R.id.radioButtonNoteColor_yellow);
                                    radioButtonNoteColor_yellow_v.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intNoteColor_Setting = 2;
                                            ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(0, intNoteColor_Setting);
                                            showPopMenus(v, 0);
                                        }
                                    });

                                    View radioButtonNoteColor_blue_v = radioGroupNoteColor_Setting.findViewById(R.id.radioButtonNoteColor_blue);
                                    radioButtonNoteColor_blue_v.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intNoteColor_Setting = 3;
                                            ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(0, intNoteColor_Setting);
                                            showPopMenus(v, 0);
                                        }
                                    });

                                    // Text-color radios: white is 1, yellow 2 and blue 3, all sent
                                    // as family 1.
                                    radioGroupNoteColorText_Setting = (RadioGroup) findViewById(R.id.radioGroupNoteColorText_Setting);

                                    View radioButtonNoteColorText_white_v = radioGroupNoteColorText_Setting.findViewById(R.id.radioButtonNoteColorText_white);
                                    radioButtonNoteColorText_white_v.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intNoteColorText_Setting = 1;
                                            ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(1, intNoteColorText_Setting);
                                            showPopMenus(v, 0);
                                        }
                                    });

                                    View radioButtonNoteColorText_yellow_v = radioGroupNoteColorText_Setting.findViewById(R.id.radioButtonNoteColorText_yellow);
                                    radioButtonNoteColorText_yellow_v.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intNoteColorText_Setting = 2;
                                            ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(1, intNoteColorText_Setting);
                                            showPopMenus(v, 0);
                                        }
                                    });

                                    View radioButtonNoteColorText_blue_v = radioGroupNoteColorText_Setting.findViewById(R.id.radioButtonNoteColorText_blue);
                                    radioButtonNoteColorText_blue_v.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intNoteColorText_Setting = 3;
                                            ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(1, intNoteColorText_Setting);
                                            showPopMenus(v, 0);
                                        }
                                    });

                                    // Line-width radios 1 to 3 are sent as family 2.
                                    radioGroupNoteLineWidth_Setting = (RadioGroup) findViewById(R.id.radioGroupNoteLineWidth_Setting);

                                    View radioButtonNoteLineWidth_1_v = radioGroupNoteLineWidth_Setting.findViewById(R.id.radioButtonNoteLineWidth_1);
                                    radioButtonNoteLineWidth_1_v.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intNoteLineWidth_Setting = 1;
                                            ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(2, intNoteLineWidth_Setting);
                                            showPopMenus(v, 0);
                                        }
                                    });

                                    View radioButtonNoteLineWidth_2_v = radioGroupNoteLineWidth_Setting.findViewById(R.id.radioButtonNoteLineWidth_2);
                                    radioButtonNoteLineWidth_2_v.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intNoteLineWidth_Setting = 2;
                                            ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(2, intNoteLineWidth_Setting);
                                            showPopMenus(v, 0);
                                        }
                                    });

                                    View radioButtonNoteLineWidth_3_v = radioGroupNoteLineWidth_Setting.findViewById(R.id.radioButtonNoteLineWidth_3);
                                    radioButtonNoteLineWidth_3_v.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intNoteLineWidth_Setting = 3;
                                            ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(2, intNoteLineWidth_Setting);
                                            showPopMenus(v, 0);
                                        }
                                    });

                                    // Reveals only the group for this index and checks the radio
                                    // for the stored value. For example, index 3 with
                                    // intNoteLineWidth_Setting at 2 shows the line group with
                                    // radioButtonNoteLineWidth_2 checked, while a stored 0 checks
                                    // nothing.
                                    switch (index) {
                                        case 3: {
                                            radioGroupNoteLineWidth_Setting.setVisibility(View.VISIBLE);
                                            switch (intNoteLineWidth_Setting) {
                                                case 1: {
                                                    radioGroupNoteLineWidth_Setting.check(R.id.radioButtonNoteLineWidth_1);
                                                    break;
                                                }
                                                case 2: {
                                                    radioGroupNoteLineWidth_Setting.check(R.id.radioButtonNoteLineWidth_2);
                                                    break;
                                                }
                                                case 3: {
                                                    radioGroupNoteLineWidth_Setting.check(R.id.radioButtonNoteLineWidth_3);
                                                    break;
                                                }
                                                default: {
                                                    //无变化
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                        // Cases 2 and 1 reveal the text-color and note-color
                                        // groups and pre-check them in the same way.
                                        case 2: {
                                            radioGroupNoteColorText_Setting.setVisibility(View.VISIBLE);
                                            switch (intNoteColorText_Setting) {
                                                case 1: {
                                                    radioGroupNoteColorText_Setting.check(R.id.radioButtonNoteColorText_white);
                                                    break;
                                                }
                                                case 2: {
                                                    radioGroupNoteColorText_Setting.check(R.id.radioButtonNoteColorText_yellow);
                                                    break;
                                                }
                                                case 3: {
                                                    radioGroupNoteColorText_Setting.check(R.id.radioButtonNoteColorText_blue);
                                                    break;
                                                }
                                                default: {
                                                    //无变化
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                        case 1: {
                                            radioGroupNoteColor_Setting.setVisibility(View.VISIBLE);
                                            switch (intNoteColor_Setting) {
                                                case 1: {
                                                    radioGroupNoteColor_Setting.check(R.id.radioButtonNoteColor_red);
                                                    break;
                                                }
                                                case 2: {
                                                    radioGroupNoteColor_Setting.check(R.id.radioButtonNoteColor_yellow);
                                                    break;
                                                }
                                                case 3: {
                                                    radioGroupNoteColor_Setting.check(R.id.radioButtonNoteColor_blue);
                                                    break;
                                                }
                                                default: {
                                                    //无变化
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            );
                    // The field is replaced on each build, so only the latest popup can be
                    // dismissed through index 0.
                    mXPopup_MenusTwo.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            GCLogUtils.e("Error XPopup exception = " + e.getMessage());
        }

        return;
    }

    /**
     * Only hides this toolbar; an open color dialog or anchored popup stays until closeDialog or
     * its own dismissal.
     */
    public void close() {
        this.setVisibility(View.GONE);
    }

    public void closeDialog(){

        // Dismisses the color dialog only when it exists and is still showing; the anchored line
        // popup is left alone here.
        if (this.mXPopup_Public_Current!=null&&this.mXPopup_Public_Current.isShow()) {
            this.mXPopup_Public_Current.dismiss();
        }
    }

    /*
     *   点击事件
     * */
    public void setPopupWindowsCADNoteSetting_Click(PopupWindowsCADNoteSetting_ClickInterface mFPopupItemClickInterface){
        // Replaces any earlier listener; passing null makes copy and delete taps do nothing.
        this.mPopupItemClickInterface = mFPopupItemClickInterface;
    }

    /**
     * The argument order is note color, line width, text color, which differs from the field
     * order, so swapping two arguments stores a value in the wrong family. Example: a flag with
     * the copy and color bits set but not the edit-mode bit shows copy and color when their
     * function points pass, hides the rest, and leaves m_BoolEditStatus false.
     */
    public void show(int flag, int intNoteColor_Setting, int intNoteLineWidth_Setting, int intNoteColorText_Setting){
        try {
            this.m_IntFlag = flag;
            this.intNoteColor_Setting = intNoteColor_Setting;
            this.intNoteColorText_Setting=intNoteColorText_Setting;
            this.intNoteLineWidth_Setting=intNoteLineWidth_Setting;

            // Recomputed on every show, so edit mode follows the latest flag only.
            this.m_BoolEditStatus = (flag& NoteEditType.kNoteEditMode.toInt()) >0;

            // For each bit, a clear bit hides the button and its badge. A set bit shows them only
            // if checkFunctionPointShow passes now; if that check failed during initView there is
            // no badge, so the button appears without one.
            if ((this.m_IntFlag & NoteEditType.kNoteEditCopy.toInt()) == 0) {
                buttonCmd_Note_Edit_copy.setVisibility(View.GONE);
                if ( badgeView_buttonCmd_Note_Edit_copy != null ) {
                    badgeView_buttonCmd_Note_Edit_copy.hide();
                }
            } else {
                if ( m_instance.checkFunctionPointShow("mcv_drawing_note_copy") ) {
                    buttonCmd_Note_Edit_copy.setVisibility(View.VISIBLE);
                    if ( badgeView_buttonCmd_Note_Edit_copy != null ) {
                        badgeView_buttonCmd_Note_Edit_copy.show();
                    }
                }else{
                    buttonCmd_Note_Edit_copy.setVisibility(View.GONE);
                    if ( badgeView_buttonCmd_Note_Edit_copy != null ) {
                        badgeView_buttonCmd_Note_Edit_copy.hide();
                    }
                }
            }

            // Same rule for the erase bit and the delete button.
            if ((this.m_IntFlag & NoteEditType.kNoteEditErase.toInt()) == 0) {
                buttonCmd_Note_Edit_delete.setVisibility(View.GONE);
                if ( badgeView_buttonCmd_Note_Edit_delete != null ) {
                    badgeView_buttonCmd_Note_Edit_delete.hide();
                }
            } else {
                if ( m_instance.checkFunctionPointShow("mcv_drawing_note_delete") ) {
                    buttonCmd_Note_Edit_delete.setVisibility(View.VISIBLE);
                    if ( badgeView_buttonCmd_Note_Edit_delete != null ) {
                        badgeView_buttonCmd_Note_Edit_delete.show();
                    }
                }else{
                    buttonCmd_Note_Edit_delete.setVisibility(View.GONE);
                    if ( badgeView_buttonCmd_Note_Edit_delete != null ) {
                        badgeView_buttonCmd_Note_Edit_delete.hide();
                    }
                }
            }

            // Same rule for the color bit and the note-color button.
            if ((this.m_IntFlag & NoteEditType.kNoteEditColor.toInt()) == 0) {
                buttonCmd_Note_Edit_color.setVisibility(View.GONE);
                if ( badgeView_buttonCmd_Note_Edit_color != null ) {
                    badgeView_buttonCmd_Note_Edit_color.hide();
                }
            } else {
                if ( m_instance.checkFunctionPointShow("mcv_drawing_note_edit_color") ) {
                    buttonCmd_Note_Edit_color.setVisibility(View.VISIBLE);
                    if ( badgeView_buttonCmd_Note_Edit_color != null ) {
                        badgeView_buttonCmd_Note_Edit_color.show();
                    }
                }else{
                    buttonCmd_Note_Edit_color.setVisibility(View.GONE);
                    if ( badgeView_buttonCmd_Note_Edit_color != null ) {
                        badgeView_buttonCmd_Note_Edit_color.hide();
                    }
                }
            }

            if ((this.m_IntFlag & NoteEditType.kNoteEditTextColor.toInt()) == 0) {
                buttonCmd_Note_Edit_Text_color.setVisibility(View.GONE);
                if ( badgeView_buttonCmd_Note_Edit_Text_color != null ) {
                    badgeView_buttonCmd_Note_Edit_Text_color.hide();
                }
            } else {
                if ( m_instance.checkFunctionPointShow("mcv_drawing_note_edit_text_color") ) {
                    buttonCmd_Note_Edit_Text_color.setVisibility(View.VISIBLE);
                    if ( badgeView_buttonCmd_Note_Edit_Text_color != null ) {
                        badgeView_buttonCmd_Note_Edit_Text_color.show();
                    }
                }else{
                    buttonCmd_Note_Edit_Text_color.setVisibility(View.GONE);
                    if ( badgeView_buttonCmd_Note_Edit_Text_color != null ) {
                        badgeView_buttonCmd_Note_Edit_Text_color.hide();
                    }
                }
            }

            // Same rule for the line-weight bit and the line button.
            if ((this.m_IntFlag & NoteEditType.kNoteEditLineWeigth.toInt()) == 0) {
                buttonCmd_Note_Edit_line.setVisibility(View.GONE);
                if ( badgeView_buttonCmd_Note_Edit_line != null ) {
                    badgeView_buttonCmd_Note_Edit_line.hide();
                }
            } else {
                if ( m_instance.checkFunctionPointShow("mcv_drawing_note_line_weight") ) {
                    buttonCmd_Note_Edit_line.setVisibility(View.VISIBLE);
                    if ( badgeView_buttonCmd_Note_Edit_line != null ) {
                        badgeView_buttonCmd_Note_Edit_line.show();
                    }
                }else{
                    buttonCmd_Note_Edit_line.setVisibility(View.GONE);
                    if ( badgeView_buttonCmd_Note_Edit_line != null ) {
                        badgeView_buttonCmd_Note_Edit_line.hide();
                    }
                }
            }

            // Same rule for the text bit and the text-content button.
            if ((this.m_IntFlag & NoteEditType.kNoteEditText.toInt()) == 0) {
                buttonCmd_Note_Edit_text.setVisibility(View.GONE);
                if ( badgeView_buttonCmd_Note_Edit_text != null ) {
                    badgeView_buttonCmd_Note_Edit_text.hide();
                }
            } else {
                if ( m_instance.checkFunctionPointShow("mcv_drawing_note_edit_text") ) {
                    buttonCmd_Note_Edit_text.setVisibility(View.VISIBLE);
                    if ( badgeView_buttonCmd_Note_Edit_text != null ) {
                        badgeView_buttonCmd_Note_Edit_text.show();
                    }
                }else{
                    buttonCmd_Note_Edit_text.setVisibility(View.GONE);
                    if ( badgeView_buttonCmd_Note_Edit_text != null ) {
                        badgeView_buttonCmd_Note_Edit_text.hide();
                    }
                }
            }

            // The picture button has no badge and no function-point check; this bit alone decides
            // whether it shows.
            if ((this.m_IntFlag & NoteEditType.kNoteEditPicture.toInt()) == 0) {
                buttonCmd_Note_Image_Show.setVisibility(View.GONE);
            } else {
                buttonCmd_Note_Image_Show.setVisibility(View.VISIBLE);
            }

            // The toolbar becomes visible only after every button is set; an exception earlier
            // skips this line, leaving the view as visible or hidden as before.
            this.setVisibility(View.VISIBLE);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Callbacks for the two actions this class does not send to the native layer itself.
     */
    public interface PopupWindowsCADNoteSetting_ClickInterface {
        void onNoteCopy();
        void onNoteDelete();
    }
}
