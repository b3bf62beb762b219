package com.stone.app.ui.activity;
import android.view.View;
import android.widget.ImageView;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;

/**
 * Activity that implements the soft keyboard listener from GCInputKeyBoardUtils. The check methods
 * below set each command button and its paired padding view to VISIBLE or GONE. They decide this
 * from the function-point checks, intCurrentOpenModeValue and isOcfFile, and they count how many
 * buttons stay visible.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    // 特殊CAD文件 IsOCF
    public boolean isOcfFile = false;
    // 当前打开模式值，1为编辑模式
    public int intCurrentOpenModeValue = 1;
    // 标注工具栏单独出来的table
    private View cmdTableDim = null;

    /**
     * 检测2D，3D
     */
    private void checkTools2D_3D() {
        // Everything is inside a try block, so a missing view or a failed ImageView cast is only
        // printed. Any toggles after the failing one are then skipped for that call. The counter
        // ranges from 0 to 4, one for each visual style that is shown.
        try {
            // 默认个数为0
            int intShowToolsSize = 0;

            // Each style follows the same pattern. The button and its _padding view always change
            // together, so the spacing disappears along with the button. The VIP mark is swapped
            // to vip_mark_null only when the point is free. Otherwise the image is left as it is.
            boolean isLoadTools = checkFunctionPointShow("mcv_drawing_visual_style_2D");
            if (isLoadTools) {
                intShowToolsSize++;
                findViewById(com.caltedex.android.R.id.viewShowCmd_View_2D).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.buttonCmd_View_2D_padding).setVisibility(View.VISIBLE);
                boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_visual_style_2D");
                if (isFreeTemp)
                    ((ImageView) findViewById(com.caltedex.android.R.id.imageViewVIP_View_2D)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
            } else {
                findViewById(com.caltedex.android.R.id.viewShowCmd_View_2D).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.buttonCmd_View_2D_padding).setVisibility(View.GONE);
            }

            isLoadTools = checkFunctionPointShow("mcv_drawing_visual_style_3D_wireframe");
            if (isLoadTools) {
                intShowToolsSize++;
                findViewById(com.caltedex.android.R.id.viewShowCmd_View_3D).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.buttonCmd_View_3D_padding).setVisibility(View.VISIBLE);
                boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_visual_style_3D_wireframe");
                if (isFreeTemp)
                    ((ImageView) findViewById(com.caltedex.android.R.id.imageViewVIP_View_3D)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
            } else {
                findViewById(com.caltedex.android.R.id.viewShowCmd_View_3D).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.buttonCmd_View_3D_padding).setVisibility(View.GONE);
            }

            isLoadTools = checkFunctionPointShow("mcv_drawing_visual_style_realistic");
            if (isLoadTools) {
                intShowToolsSize++;
                findViewById(com.caltedex.android.R.id.viewShowCmd_View_3DReal).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.buttonCmd_View_3DReal_padding).setVisibility(View.VISIBLE);
                boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_visual_style_realistic");
                if (isFreeTemp)
                    ((ImageView) findViewById(com.caltedex.android.R.id.imageViewVIP_View_3DReal)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
            } else {
                findViewById(com.caltedex.android.R.id.viewShowCmd_View_3DReal).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.buttonCmd_View_3DReal_padding).setVisibility(View.GONE);
            }

            isLoadTools = checkFunctionPointShow("mcv_drawing_visual_style_hide");
            if (isLoadTools) {
                intShowToolsSize++;
                findViewById(com.caltedex.android.R.id.viewShowCmd_View_3DHide).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.buttonCmd_View_3DHide_padding).setVisibility(View.VISIBLE);
                boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_visual_style_hide");
                if (isFreeTemp)
                    ((ImageView) findViewById(com.caltedex.android.R.id.imageViewVIP_View_3DHide)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
            } else {
                findViewById(com.caltedex.android.R.id.viewShowCmd_View_3DHide).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.buttonCmd_View_3DHide_padding).setVisibility(View.GONE);
            }

            // 是否存在二次菜单按钮
            if (intShowToolsSize > 0) {
                // The secondary-menu button is shown when at least one style is shown. Both the
                // new and the plain id pairs are set, so the two sets stay in step. For example,
                // with only 2D enabled the count is 1 and all four views are VISIBLE. With no
                // style enabled, all four are GONE.
                findViewById(com.caltedex.android.R.id.imageButtonCmd_new_view3d_change).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.imageButtonCmd_new_view3d_change_padding).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.imageButtonCmd_view3d_change).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.imageButtonCmd_view3d_change_padding).setVisibility(View.VISIBLE);
            } else {
                findViewById(com.caltedex.android.R.id.imageButtonCmd_new_view3d_change).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.imageButtonCmd_new_view3d_change_padding).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.imageButtonCmd_view3d_change).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.imageButtonCmd_view3d_change_padding).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 检测工具箱是否有显示
     */
    private int checkToolsBoxShow() {
        // 默认个数为0
        int intShowToolsSize = 0;

        // Unlike checkTools2D_3D there is no try block here, so a missing view or a failed cast
        // throws to the caller. The count ranges from 0 to 10. In any mode other than 1, at most 5
        // can be shown: find/replace, note find, block count, entity count and bookmark.
        boolean isLoadTools = checkFunctionPointShow("mcv_drawing_find_replace_text");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_find_replace).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_find_replace_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_find_replace_text");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageView_find_replace)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_find_replace).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_find_replace_padding).setVisibility(View.GONE);
        }

        // 增量复制
        if (intCurrentOpenModeValue == 1) {
            // Incremental copy is edit-mode only. In any other mode it is hidden without
            // consulting its function point.
            isLoadTools = checkFunctionPointShow("mcv_drawing_incremental_copy_text");
            if (isLoadTools) {
                intShowToolsSize++;
                findViewById(com.caltedex.android.R.id.viewShowCmd_Text_Increase).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.buttonCmd_Text_Increase_padding).setVisibility(View.VISIBLE);
                boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_incremental_copy_text");
                if (isFreeTemp)
                    ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Text_Increase)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
            } else {
                findViewById(com.caltedex.android.R.id.viewShowCmd_Text_Increase).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.buttonCmd_Text_Increase_padding).setVisibility(View.GONE);
            }
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Text_Increase).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Text_Increase_padding).setVisibility(View.GONE);
        }

        isLoadTools = checkFunctionPointShow("mcv_drawing_note_find");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_Note_Find).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Note_Find_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_note_find");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Note_Find)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Note_Find).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Note_Find_padding).setVisibility(View.GONE);
        }

        // 块
        isLoadTools = checkFunctionPointShow("mcv_drawing_insert_block");
        // Block insert also needs mode 1, but its function point is queried first in every mode.
        // It has no free check, so its VIP mark is never changed here.
        if (isLoadTools && intCurrentOpenModeValue == 1) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_Edit_vip_BlockInsert).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Edit_vip_BlockInsert_padding).setVisibility(View.VISIBLE);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Edit_vip_BlockInsert).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Edit_vip_BlockInsert_padding).setVisibility(View.GONE);
        }

        // 块
        isLoadTools = checkFunctionPointShow("mcv_drawing_block_number");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_Edit_vip_BlockCount).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Edit_vip_block_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_block_number");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Edit_vip_BlockCount)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Edit_vip_BlockCount).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Edit_vip_block_padding).setVisibility(View.GONE);
        }

        // 图元
        isLoadTools = checkFunctionPointShow("mcv_drawing_entity_number");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_Graph_vip_Search).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Graph_vip_Search_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_entity_number");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Graph_vip_Search)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Graph_vip_Search).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Graph_vip_Search_padding).setVisibility(View.GONE);
        }

        // 坐标创建标注
        // 只对中文语系有坐标创建标注
        if (intCurrentOpenModeValue == 1 && checkLanguageChinese()) {
            // The coordinate mark needs mode 1, Chinese language, its function point and
            // checkChinaPoint. It is first made visible and its VIP mark set. It is then hidden
            // again when checkChinaPoint fails. It is counted only when it stays visible, so the
            // count matches what is on screen.
            isLoadTools = checkFunctionPointShow("mcv_drawing_tool_label_coordinates");
            if (isLoadTools) {
                findViewById(com.caltedex.android.R.id.viewShowCmd_Edit_vip_CoordMark).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.buttonCmd_Edit_vip_CoordMark_padding).setVisibility(View.VISIBLE);
                boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_tool_label_coordinates");
                if (isFreeTemp)
                    ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Edit_vip_CoordMark)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);

                // 非国内则隐藏，不计入个数
                if (!checkChinaPoint()) {
                    findViewById(com.caltedex.android.R.id.viewShowCmd_Edit_vip_CoordMark).setVisibility(View.GONE);
                    findViewById(com.caltedex.android.R.id.buttonCmd_Edit_vip_CoordMark_padding).setVisibility(View.GONE);
                } else {
                    intShowToolsSize++;
                }
            } else {
                findViewById(com.caltedex.android.R.id.viewShowCmd_Edit_vip_CoordMark).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.buttonCmd_Edit_vip_CoordMark_padding).setVisibility(View.GONE);
            }
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Edit_vip_CoordMark).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Edit_vip_CoordMark_padding).setVisibility(View.GONE);
        }

        // 书签
        isLoadTools = checkFunctionPointShow("mcv_drawing_bookmark");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_View_Tag).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_View_Tag_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_bookmark");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.viewVIPMark_Cmd_View_Tag)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_View_Tag).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_View_Tag_padding).setVisibility(View.GONE);
        }

        // CrossDrawing Copy
        if (intCurrentOpenModeValue == 1) {
            // Cross-drawing copy, like paste below and incremental copy above, is edit-mode only.
            // In any other mode both views are GONE and the function point is not queried.
            isLoadTools = checkFunctionPointShow("mcv_drawing_copy_crossdrawing");
            if (isLoadTools) {
                intShowToolsSize++;
                findViewById(com.caltedex.android.R.id.viewShowCmd_CrossDrawing_Copy).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.buttonCmd_CrossDrawing_Copy_padding).setVisibility(View.VISIBLE);
                boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_copy_crossdrawing");
                if (isFreeTemp)
                    ((ImageView) findViewById(com.caltedex.android.R.id.imageViewCmd_CrossDrawing_Copy)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
            } else {
                findViewById(com.caltedex.android.R.id.viewShowCmd_CrossDrawing_Copy).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.buttonCmd_CrossDrawing_Copy_padding).setVisibility(View.GONE);
            }
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_CrossDrawing_Copy).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_CrossDrawing_Copy_padding).setVisibility(View.GONE);
        }

        // CrossDrawing Paste
        if (intCurrentOpenModeValue == 1) {
            isLoadTools = checkFunctionPointShow("mcv_drawing_paste_crossdrawing");
            if (isLoadTools) {
                intShowToolsSize++;
                findViewById(com.caltedex.android.R.id.viewShowCmd_CrossDrawing_Paste).setVisibility(View.VISIBLE);
                findViewById(com.caltedex.android.R.id.buttonCmd_CrossDrawing_Paste_padding).setVisibility(View.VISIBLE);
                boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_paste_crossdrawing");
                if (isFreeTemp)
                    ((ImageView) findViewById(com.caltedex.android.R.id.imageViewCmd_CrossDrawing_Paste)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
            } else {
                findViewById(com.caltedex.android.R.id.viewShowCmd_CrossDrawing_Paste).setVisibility(View.GONE);
                findViewById(com.caltedex.android.R.id.buttonCmd_CrossDrawing_Paste_padding).setVisibility(View.GONE);
            }
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_CrossDrawing_Paste).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_CrossDrawing_Paste_padding).setVisibility(View.GONE);
        }

        // 是否存在二次菜单按钮
        if (intShowToolsSize > 0) {
            // The toolbox button is shown exactly when at least one toolbox entry is visible. Both
            // the new and the plain id pairs are set together.
            findViewById(com.caltedex.android.R.id.imageButtonCmd_new_ToolBox).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.imageButtonCmd_new_ToolBox_padding).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.imageButtonCmd_ToolBox).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.imageButtonCmd_ToolBox_padding).setVisibility(View.VISIBLE);
        } else {
            findViewById(com.caltedex.android.R.id.imageButtonCmd_new_ToolBox).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.imageButtonCmd_new_ToolBox_padding).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.imageButtonCmd_ToolBox).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.imageButtonCmd_ToolBox_padding).setVisibility(View.GONE);
        }

        // The returned value is the number of entries left visible. For example, in mode 1 with
        // Chinese language, checkChinaPoint true and all points enabled, it returns 10. The same
        // setup with checkChinaPoint false returns 9, because the coordinate mark is hidden and
        // not counted. In mode 0 it returns at most 5.
        return intShowToolsSize;
    }

    /**
     * 检测颜色是否有显示
     */
    private int checkToolsColorShow() {
        // 默认个数为0
        int intShowToolsSize = 0;

        // The result is 1 when the color point is shown and 0 otherwise. Only the color button and
        // its padding are toggled. No secondary-menu button is touched here.
        boolean isLoadTools = checkFunctionPointShow("mcv_drawing_color");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_color).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.viewShowCmd_color_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_color");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageViewVIP_Cmd_color)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_color).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.viewShowCmd_color_padding).setVisibility(View.GONE);
        }

        return intShowToolsSize;
    }

    /**
     * 检测标注是否有显示
     */
    private int checkToolsDimShow() {
        // 默认个数为0
        int intShowToolsSize = 0;

        // Six dimension types, each handled in the same show/count/VIP-mark pattern, so the count
        // ranges from 0 to 6. There is no try block, so a missing view or a failed cast throws to
        // the caller.
        boolean isLoadTools = checkFunctionPointShow("mcv_drawing_dimension_linear");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_rotated).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_rotated_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_dimension_linear");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Measure_dim_rotated)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_rotated).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_rotated_padding).setVisibility(View.GONE);
        }

        isLoadTools = checkFunctionPointShow("mcv_drawing_dimension_aligned");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_aligned).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_aligned_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_dimension_aligned");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Measure_dim_aligned)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_aligned).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_aligned_padding).setVisibility(View.GONE);
        }

        isLoadTools = checkFunctionPointShow("mcv_drawing_dimension_angular");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_angle).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_angle_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_dimension_angular");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Measure_dim_angle)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_angle).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_angle_padding).setVisibility(View.GONE);
        }

        isLoadTools = checkFunctionPointShow("mcv_drawing_dimension_radius");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_radius).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_radius_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_dimension_radius");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Measure_dim_radius)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_radius).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_radius_padding).setVisibility(View.GONE);
        }

        isLoadTools = checkFunctionPointShow("mcv_drawing_dimension_diameter");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_diameter).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_diameter_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_dimension_diameter");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Measure_dim_diameter)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_diameter).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_diameter_padding).setVisibility(View.GONE);
        }

        isLoadTools = checkFunctionPointShow("mcv_drawing_dimension_arc");
        if (isLoadTools) {
            intShowToolsSize++;
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_arc).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_arc_padding).setVisibility(View.VISIBLE);
            boolean isFreeTemp = checkFunctionPointShowFree("mcv_drawing_dimension_arc");
            if (isFreeTemp)
                ((ImageView) findViewById(com.caltedex.android.R.id.imageView_Measure_dim_arc)).setImageResource(com.caltedex.android.R.drawable.vip_mark_null);
        } else {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Measure_dim_arc).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.buttonCmd_Measure_dim_arc_padding).setVisibility(View.GONE);
        }

        // The Dim entry needs at least one dimension type, a mode other than 0 and a non-OCF file.
        // The test here is mode != 0, not mode == 1 as in the toolbox, so any other nonzero mode
        // also shows it. cmdTableDim starts as null and must be assigned before this runs. The
        // else branch calls it without a null check, so otherwise it throws a
        // NullPointerException. For example, 3 types enabled in mode 1 with isOcfFile false shows
        // the entry. The same setup with isOcfFile true hides both the entry and cmdTableDim.
        if (intShowToolsSize != 0 && intCurrentOpenModeValue != 0 && !isOcfFile) {
            findViewById(com.caltedex.android.R.id.viewShowCmd_Dim).setVisibility(View.VISIBLE);
            findViewById(com.caltedex.android.R.id.viewShowCmd_Dim_padding).setVisibility(View.VISIBLE);
        } else {
            // 关闭标注模块
            cmdTableDim.setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.viewShowCmd_Dim).setVisibility(View.GONE);
            findViewById(com.caltedex.android.R.id.viewShowCmd_Dim_padding).setVisibility(View.GONE);
        }

        // The count of enabled types is returned even when the Dim entry was hidden because of
        // mode 0 or an OCF file. For example, an OCF file with 3 types enabled returns 3 while
        // viewShowCmd_Dim is GONE.
        return intShowToolsSize;
    }

}
