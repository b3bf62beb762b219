package com.stone.app.ui.activity;
import android.view.View;
import android.widget.ImageView;
import com.caltedex.android.R;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;

/**
 * This activity also listens for soft keyboard changes.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
	/*edit vip 面板项*/
    private View cmdTableEditVipItem = null;

    //绘图工具切换, 返回显示的工具数
	private int checkToolsDraw() {
		// Counts the drawing tools left visible. It decides whether the draw entry button shows
		// and is returned, so the range is 0 to 12. For example, with only the line and circle
		// points enabled it returns 2.
		int showCount = 0;
		// For each tool the command view and its padding view always get the same visibility, so a
		// hidden tool leaves no gap.
		if(checkFunctionPointShow("mcv_drawing_draw_polyline")) {
			//显示pline
			findViewById(R.id.viewShowCmd_pline).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonCmd_pline_padding).setVisibility(View.VISIBLE);
			
			// The free check is made only for shown tools and only ever swaps the VIP mark to
			// vip_mark_null; a hidden tool keeps whatever mark image it had.
			if(checkFunctionPointShowFree("mcv_drawing_draw_polyline")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_pline)).setImageResource(R.drawable.vip_mark_null);
			}
			
			showCount++;
		}
		else {
			//隐藏pline
			findViewById(R.id.viewShowCmd_pline).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_pline_padding).setVisibility(View.GONE);
		}

		//显示line
		if(checkFunctionPointShow("mcv_drawing_draw_line")) {
			//显示line
			findViewById(R.id.viewShowCmd_line).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonCmd_line_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_draw_line")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_line)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏line
			findViewById(R.id.viewShowCmd_line).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_line_padding).setVisibility(View.GONE);
		}
		//显示text
		if(checkFunctionPointShow("mcv_drawing_draw_text")) {
			//显示text
			findViewById(R.id.viewShowCmd_text).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonCmd_text_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_draw_text")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_text)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏text
			findViewById(R.id.viewShowCmd_text).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_text_padding).setVisibility(View.GONE);
		}

		//显示circle
		if(checkFunctionPointShow("mcv_drawing_draw_circle")) {
			//显示circle
			findViewById(R.id.viewShowCmd_circle).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonCmd_circle_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_draw_circle")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_circle)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏circle
			findViewById(R.id.viewShowCmd_circle).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_circle_padding).setVisibility(View.GONE);
		}

		//显示arc
		if(checkFunctionPointShow("mcv_drawing_draw_arc")) {
			//显示arc
			findViewById(R.id.viewShowCmd_arc).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonCmd_arc_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_draw_arc")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_arc)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏arc
			findViewById(R.id.viewShowCmd_arc).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_arc_padding).setVisibility(View.GONE);
		}

		//显示rect
		if(checkFunctionPointShow("mcv_drawing_draw_rectangle")) {
			//显示rect
			findViewById(R.id.viewShowCmd_rect).setVisibility(View.VISIBLE);
			// The rect views are driven by the rectangle function point.
			findViewById(R.id.buttonCmd_rect_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_draw_rectangle")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_rect)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏rect
			findViewById(R.id.viewShowCmd_rect).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_rect_padding).setVisibility(View.GONE);
		}

		//显示ellipse
		if(checkFunctionPointShow("mcv_drawing_draw_ellipse")) {
			//显示ellipse
			findViewById(R.id.viewShowCmd_ellipse).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonCmd_ellipse_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_draw_ellipse")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_ellipse)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏ellipse
			findViewById(R.id.viewShowCmd_ellipse).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_ellipse_padding).setVisibility(View.GONE);
		}

		//显示sketch
		if(checkFunctionPointShow("mcv_drawing_draw_sketch")) {
			//显示sketch
			findViewById(R.id.viewShowCmd_sketch).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonCmd_sketch_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_draw_sketch")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_sketch)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏sketch
			findViewById(R.id.viewShowCmd_sketch).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_sketch_padding).setVisibility(View.GONE);
		}

		//显示smartpen
		if(checkFunctionPointShow("mcv_drawing_draw_smart_pen")) {
			//显示smartpen
			findViewById(R.id.viewShowCmd_smartpen).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonCmd_smartpen_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_draw_smart_pen")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_smartpen)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏smartpen
			findViewById(R.id.viewShowCmd_smartpen).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_smartpen_padding).setVisibility(View.GONE);
		}

		//显示comment
		if(checkFunctionPointShow("mcv_drawing_draw_multileader")) {
			//显示comment
			findViewById(R.id.viewShowCmd_comment).setVisibility(View.VISIBLE);
			// The comment views are driven by the multileader function point, not a point named
			// after the view ids.
			findViewById(R.id.buttonCmd_comment_padding).setVisibility(View.VISIBLE);				
			if(checkFunctionPointShowFree("mcv_drawing_draw_multileader")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_comment)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏comment
			findViewById(R.id.viewShowCmd_comment).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_comment_padding).setVisibility(View.GONE);
		}

		//显示cloud
		if(checkFunctionPointShow("mcv_drawing_draw_revcloud")) {
			//显示cloud
			findViewById(R.id.viewShowCmd_cloud).setVisibility(View.VISIBLE);
			// The cloud views are driven by the revcloud function point.
			findViewById(R.id.buttonCmd_cloud_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_draw_revcloud")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_cloud)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏cloud
			findViewById(R.id.viewShowCmd_cloud).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_cloud_padding).setVisibility(View.GONE);
		}

		//显示divide
		if(checkFunctionPointShow("mcv_drawing_divide")) {
			//显示divide
			findViewById(R.id.viewShowCmd_divide).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonCmd_divide_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_divide")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_divide)).setImageResource(R.drawable.vip_mark_null);
			}
			showCount++;
		}
		else {
			//隐藏divide
			findViewById(R.id.viewShowCmd_divide).setVisibility(View.GONE);
			findViewById(R.id.buttonCmd_divide_padding).setVisibility(View.GONE);
		}

		//显示绘图按钮
		if(showCount > 0) {
			//显示imageButtonCmd_draw
			findViewById(R.id.imageButtonCmd_draw).setVisibility(View.VISIBLE);
			// The draw button and its padding show only when at least one of the twelve tools
			// above is shown.
			findViewById(R.id.imageButtonCmd_draw_padding).setVisibility(View.VISIBLE);
		}
		else {
			//隐藏imageButtonCmd_draw
			findViewById(R.id.imageButtonCmd_draw).setVisibility(View.GONE);
			findViewById(R.id.imageButtonCmd_draw_padding).setVisibility(View.GONE);
		}
		
		return showCount;
	}

	/**
	 * Shows or hides the five edit VIP commands (trim, extend, offset, fillet, chamfer) and the
	 * edit VIP entry that holds them.
	 */
	private void checkToolsEditVIPShow() {
		// Any exception is caught and printed. Views already updated before the failure keep their
		// new visibility, and the remaining ones are left as they were.
		try {
			int bt_count = 0;
			if(checkFunctionPointShow("mcv_drawing_modify_trim")) {
				//显示 trim
				findViewById(R.id.viewShowCmd_Edit_vip_trim).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_vip_trim_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_trim")) {
					((ImageView)findViewById(R.id.imageView_Edit_vip_trim)).setImageResource(R.drawable.vip_mark_null);
				}
				bt_count++;
			}
			else {
				//隐藏 trim
				findViewById(R.id.viewShowCmd_Edit_vip_trim).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_vip_trim_padding).setVisibility(View.GONE);
			}
			
			if(checkFunctionPointShow("mcv_drawing_modify_extend")) {
				//显示 extend
				bt_count++;
				findViewById(R.id.viewShowCmd_Edit_vip_extend).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_vip_extend_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_extend")) {
					((ImageView)findViewById(R.id.imageView_Edit_vip_extend)).setImageResource(R.drawable.vip_mark_null);
				}
			}
			else {
				//隐藏 extend
				findViewById(R.id.viewShowCmd_Edit_vip_extend).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_vip_extend_padding).setVisibility(View.GONE);
			}
			
			if(checkFunctionPointShow("mcv_drawing_modify_offset")) {
				//显示 offset
				bt_count++;
				findViewById(R.id.viewShowCmd_Edit_vip_offset).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_vip_offset_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_offset")) {
					((ImageView)findViewById(R.id.imageView_Edit_vip_offset)).setImageResource(R.drawable.vip_mark_null);
				}
			}
			else {
				//隐藏 offset
				findViewById(R.id.viewShowCmd_Edit_vip_offset).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_vip_offset_padding).setVisibility(View.GONE);
			}
			
			if(checkFunctionPointShow("mcv_drawing_modify_fillet")) {
				//显示 fillet
				bt_count++;
				findViewById(R.id.viewShowCmd_Edit_vip_fillet).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_vip_fillet_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_fillet")) {
					((ImageView)findViewById(R.id.imageView_Edit_vip_fillet)).setImageResource(R.drawable.vip_mark_null);
				}
			}
			else {
				//隐藏 fillet
				findViewById(R.id.viewShowCmd_Edit_vip_fillet).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_vip_fillet_padding).setVisibility(View.GONE);
			}
			
			if(checkFunctionPointShow("mcv_drawing_modify_chamfer")) {
				//显示 chamfer
				bt_count++;
				findViewById(R.id.viewShowCmd_Edit_vip_chamfer).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_vip_chamfer_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_chamfer")) {
					((ImageView)findViewById(R.id.imageView_Edit_vip_chamfer)).setImageResource(R.drawable.vip_mark_null);
				}
			}
			else {
				//隐藏 chamfer
				findViewById(R.id.viewShowCmd_Edit_vip_chamfer).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_vip_chamfer_padding).setVisibility(View.GONE);
			}
			
			// bt_count ranges 0 to 5; the entry stays visible if any one command is shown.
			if(bt_count > 0) 
			{
				findViewById(R.id.viewShowCmd_edit_vip).setVisibility(View.VISIBLE);
				findViewById(R.id.viewShowCmd_edit_vip_padding).setVisibility(View.VISIBLE);
			}
			else 
			{
				findViewById(R.id.viewShowCmd_edit_vip).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_edit_vip_padding).setVisibility(View.GONE);
				// cmdTableEditVipItem starts as null, so it must be assigned before this runs with
				// all five points off. Otherwise this throws, and the catch below swallows it.
				// This method only ever hides the panel item and never makes it visible again.
				cmdTableEditVipItem.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    //layout管理
	private int checkToolsLayoutShow() {
		// One function point controls two commands, layout and new layout, shown or hidden
		// together.
		if(checkFunctionPointShow("mcv_drawing_layout")) {
			//显示layout页
			findViewById(R.id.viewShowCmd_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.viewShowCmd_layout_padding).setVisibility(View.VISIBLE);
			if(checkFunctionPointShowFree("mcv_drawing_layout")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_layout)).setImageResource(R.drawable.vip_mark_null);
			}
			
			//显示new页
			findViewById(R.id.viewShowCmd_new_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.viewShowCmd_new_layout_padding).setVisibility(View.VISIBLE);
			// The free check is repeated with the same point, so both marks always match.
			if(checkFunctionPointShowFree("mcv_drawing_layout")) {
				((ImageView)findViewById(R.id.imageViewVIP_Cmd_new_layout)).setImageResource(R.drawable.vip_mark_null);
			}
			
			// Both layout commands together count as 1, not 2.
			return 1;
		}
		else {
			//隐藏layout页
			findViewById(R.id.viewShowCmd_layout).setVisibility(View.GONE);
			findViewById(R.id.viewShowCmd_layout_padding).setVisibility(View.GONE);
			
			//隐藏new页
			findViewById(R.id.viewShowCmd_new_layout).setVisibility(View.GONE);
			findViewById(R.id.viewShowCmd_new_layout_padding).setVisibility(View.GONE);
			
			return 0;
		}
	}
	
}
