package com.stone.app.ui.activity;
import android.view.View;
import com.caltedex.android.R;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;

/**
 * Activity hosting the drawing command menus. Each initTools method binds one menu's buttons to
 * that menu's shared click listener and to the shared touch listener touchShowCommandDes.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    // Edit Menu
    private final View.OnClickListener myClickEdit;
    // Draw Menu
    public View.OnClickListener myClickDraw;
    // Tool box Menu
    public View.OnClickListener myClickToolBox;
    // Measure Menu
    public View.OnClickListener myClickMeasure;
    // color View
    private final View.OnClickListener myClickColor;
    /**
     * Shared by every menu button. Android calls a touch listener before the click listener, so
     * returning true from onTouch would consume the tap and the menu's click listener would never
     * run.
     */
    public View.OnTouchListener touchShowCommandDes;

    // Wires the tool box buttons to their click and touch listeners.
    private void initToolsBox() {
        // If a button id is absent from the current layout, findViewById returns null. The
        // NullPointerException is caught below, so bindings already made stay in place and every
        // binding after the failing line is skipped.
        try {
            findViewById(R.id.buttonCmd_find_replace).setOnClickListener(myClickToolBox);
            findViewById(R.id.buttonCmd_Text_Increase).setOnClickListener(myClickToolBox);
            findViewById(R.id.buttonCmd_Note_Find).setOnClickListener(myClickToolBox);
            findViewById(R.id.buttonCmd_Edit_vip_CoordMark).setOnClickListener(myClickToolBox);
            findViewById(R.id.buttonCmd_Edit_vip_BlockInsert).setOnClickListener(myClickToolBox);
            findViewById(R.id.buttonCmd_Edit_vip_BlockCount).setOnClickListener(myClickToolBox);
            findViewById(R.id.buttonCmd_Graph_vip_Search).setOnClickListener(myClickToolBox);
            findViewById(R.id.buttonCmd_View_Tag).setOnClickListener(myClickToolBox);
            findViewById(R.id.buttonCmd_CrossDrawing_Copy).setOnClickListener(myClickToolBox);
            findViewById(R.id.buttonCmd_CrossDrawing_Paste).setOnClickListener(myClickToolBox);

            // Same ids as the click bindings above. Each button gets both listeners, so a tap runs
            // the touch listener first and then the click listener.
            findViewById(R.id.buttonCmd_find_replace).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Text_Increase).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Note_Find).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_vip_CoordMark).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_vip_BlockInsert).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_vip_BlockCount).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Graph_vip_Search).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_View_Tag).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_CrossDrawing_Copy).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_CrossDrawing_Paste).setOnTouchListener(touchShowCommandDes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the visibility check runs even when a binding above fails.
        checkToolsBoxShow();
    }

    private void initToolsColor() {
        try {
            findViewById(R.id.buttonColor_red).setOnClickListener(myClickColor);
            findViewById(R.id.buttonColor_yellow).setOnClickListener(myClickColor);
            findViewById(R.id.buttonColor_green).setOnClickListener(myClickColor);
            findViewById(R.id.buttonColor_cyan).setOnClickListener(myClickColor);
            findViewById(R.id.buttonColor_blue).setOnClickListener(myClickColor);
            findViewById(R.id.buttonColor_purple).setOnClickListener(myClickColor);
            findViewById(R.id.buttonColor_white).setOnClickListener(myClickColor);
            findViewById(R.id.buttonColor_black).setOnClickListener(myClickColor);

            findViewById(R.id.buttonColor_red).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonColor_yellow).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonColor_green).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonColor_cyan).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonColor_blue).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonColor_purple).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonColor_white).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonColor_black).setOnTouchListener(touchShowCommandDes);
            // Unlike the other menus, this check is inside the try, so a failed binding above also
            // skips checkToolsColorShow.
            checkToolsColorShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolsDim() {
        // menu button initialize: measure
        try {
            findViewById(R.id.buttonCmd_Measure_dim_rotated).setOnClickListener(myClickMeasure);
            findViewById(R.id.buttonCmd_Measure_dim_aligned).setOnClickListener(myClickMeasure);
            findViewById(R.id.buttonCmd_Measure_dim_angle).setOnClickListener(myClickMeasure);
            findViewById(R.id.buttonCmd_Measure_dim_radius).setOnClickListener(myClickMeasure);
            findViewById(R.id.buttonCmd_Measure_dim_diameter).setOnClickListener(myClickMeasure);
            findViewById(R.id.buttonCmd_Measure_dim_arc).setOnClickListener(myClickMeasure);

            findViewById(R.id.buttonCmd_Measure_dim_rotated).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Measure_dim_aligned).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Measure_dim_angle).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Measure_dim_radius).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Measure_dim_diameter).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Measure_dim_arc).setOnTouchListener(touchShowCommandDes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so a failed binding above does not block the visibility check.
        checkToolsDimShow();
    }

    private void initToolsDraw() {
        // menu button initialize: draw
        try {
            // In this menu the touch listeners are bound first, so a missing button here stops the
            // loop before any draw button gets its click listener.
            findViewById(R.id.buttonCmd_line).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_pline).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_circle).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_arc).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_rect).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_ellipse).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_cloud).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_sketch).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_smartpen).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_text).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_comment).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_divide).setOnTouchListener(touchShowCommandDes);

            findViewById(R.id.buttonCmd_line).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_pline).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_circle).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_arc).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_rect).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_ellipse).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_cloud).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_sketch).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_smartpen).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_text).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_comment).setOnClickListener(myClickDraw);
            findViewById(R.id.buttonCmd_divide).setOnClickListener(myClickDraw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so it runs whether or not every binding succeeded.
        checkToolsDraw();
    }

    private void initToolsEdit() {
        // menu button initialize: edit
        try {
            findViewById(R.id.buttonCmd_Edit_text).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_FontSize).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_Block).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_erase).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_copy).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_move).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_rotate).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_mirror).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_zoom).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_color).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_LineType).setOnClickListener(myClickEdit);
            findViewById(R.id.buttonCmd_Edit_explode).setOnClickListener(myClickEdit);

            findViewById(R.id.buttonCmd_Edit_text).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_FontSize).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_Block).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_erase).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_copy).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_move).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_rotate).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_mirror).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_zoom).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_color).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_LineType).setOnTouchListener(touchShowCommandDes);
            findViewById(R.id.buttonCmd_Edit_explode).setOnTouchListener(touchShowCommandDes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the edit menu visibility check still runs after a failed binding.
        checkTableEditMenusShow();
    }
}
