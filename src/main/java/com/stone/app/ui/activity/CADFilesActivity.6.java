package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;

	/**
	 * Drawing-file activity that also listens for soft keyboard changes. The menu methods below
	 * depend on the layout containing every view id they look up.
	 */
	public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener{
		/**
		 * checkShowSplashPage uses this as the Intent context, so it must be set before that
		 * method runs.
		 */
		private Context mContext=null;
	    /**
	     * When true, checkShowSplashPage starts no splash.
	     */
	    public boolean isAppInOrOut = false;
	    /**
	     * Until this is true, checkNoteMenusShow does not ask the native view whether the drawing
	     * is in normal view.
	     */
	    public boolean isloadOk = false;
	    /**
	     * Read by checkTableEditMenusShow as a second condition for showing explode. It is false
	     * by default.
	     */
	    private boolean m_supportShowExplode;

	    /**
	     * Shows or hides each note tool from its function point, then shows the two note parent
	     * entries only when at least one tool is visible. Each tool's padding view is toggled with
	     * it so no empty gap is left.
	     */
	    private void checkNoteMenusShow(){
	    	int iShowMenu=0;
	    	//手绘 创建手绘 结束手绘 删除手绘	    	
			if(checkFunctionPointShow("mcv_drawing_note_handdrawline")){
				iShowMenu+=1;
				findViewById(R.id.viewShowCmd_note_handline).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_note_handline_padding).setVisibility(View.VISIBLE);
				// The VIP mark is only swapped for the null image here and never set back in this
				// method. Items that are not free keep whatever image the layout gave them.
				if(checkFunctionPointShowFree("mcv_drawing_note_handdrawline"))
					((ImageView)findViewById(R.id.imageViewNoteHandlineVip)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_note_handline).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_note_handline_padding).setVisibility(View.GONE);
			}
			//箭头 箭头尖处 箭头尖处多点
			if(checkFunctionPointShow("mcv_drawing_note_arrow")){
				iShowMenu+=1;
				findViewById(R.id.viewShowCmd_note_arrow).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_note_arrow_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_note_arrow"))
					((ImageView)findViewById(R.id.imageViewNoteArrowVip)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_note_arrow).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_note_arrow_padding).setVisibility(View.GONE);
			}
			//文字 指定位置
			if(checkFunctionPointShow("mcv_drawing_note_text")){
				iShowMenu+=1;
				findViewById(R.id.viewShowCmd_note_text).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_note_text_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_note_text"))
					((ImageView)findViewById(R.id.imageViewNoteTextVip)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_note_text).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_note_text_padding).setVisibility(View.GONE);
			}
			//云线
			if(checkFunctionPointShow("mcv_drawing_note_cloud")){
				iShowMenu+=1;
				findViewById(R.id.viewShowCmd_note_cloudline).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_note_cloudline_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_note_cloud"))
					((ImageView)findViewById(R.id.imageViewNoteCloudLineVip)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_note_cloudline).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_note_cloudline_padding).setVisibility(View.GONE);
			}
			//语音
			if(checkFunctionPointShow("mcv_drawing_note_voice")){
				iShowMenu+=1;
				findViewById(R.id.viewShowCmd_note_voice).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_note_voice_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_note_voice"))
					((ImageView)findViewById(R.id.imageViewNoteVoiceVip)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_note_voice).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_note_voice_padding).setVisibility(View.GONE);
			}
			//图片
			if(checkFunctionPointShow("mcv_drawing_note_picture")){
				iShowMenu+=1;
				findViewById(R.id.viewShowCmd_note_picture).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_note_picture_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_note_picture"))
					((ImageView)findViewById(R.id.imageViewNotePictureVip)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_note_picture).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_note_picture_padding).setVisibility(View.GONE);
			}
			//引出标注
			if(checkFunctionPointShow("mcv_drawing_note_leader")){
				iShowMenu+=1;
				findViewById(R.id.viewShowCmd_note_leader).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_note_leader_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_note_leader"))
					((ImageView)findViewById(R.id.imageViewNoteLeaderVip)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_note_leader).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_note_leader_padding).setVisibility(View.GONE);
			}
			//线
			if(checkFunctionPointShow("mcv_drawing_note_line")){
				iShowMenu+=1;
				findViewById(R.id.viewShowCmd_note_line).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_note_line_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_note_line"))
					((ImageView)findViewById(R.id.imageViewNoteLineVip)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_note_line).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_note_line_padding).setVisibility(View.GONE);
			}
			//矩形
			if(checkFunctionPointShow("mcv_drawing_note_rect")){
				iShowMenu+=1;
				findViewById(R.id.viewShowCmd_note_rect).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_note_rect_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_note_rect"))
					((ImageView)findViewById(R.id.imageViewNoteRectVip)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_note_rect).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_note_rect_padding).setVisibility(View.GONE);
			}
			//椭圆
			if(checkFunctionPointShow("mcv_drawing_note_ellipse")){
				iShowMenu+=1;
				findViewById(R.id.viewShowCmd_note_ellipse).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_note_ellipse_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_note_ellipse"))
					((ImageView)findViewById(R.id.imageViewNoteEllipseVip)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_note_ellipse).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_note_ellipse_padding).setVisibility(View.GONE);
			}
			// iShowMenu counts the enabled note items. Both parent note entries are shown only if
			// at least one item is enabled; with zero they are hidden with their padding. For
			// example, if only arrow and text pass, iShowMenu is 2 and both parents are shown.
			if(iShowMenu>0)
			{
				findViewById(R.id.viewShowCmd_note).setVisibility(View.VISIBLE);
				findViewById(R.id.viewShowCmd_note_padding).setVisibility(View.VISIBLE);

				findViewById(R.id.viewShowCmd_new_note).setVisibility(View.VISIBLE);
				findViewById(R.id.viewShowCmd_new_note_padding).setVisibility(View.VISIBLE);
			}
			else{
				findViewById(R.id.viewShowCmd_note).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_note_padding).setVisibility(View.GONE);

				findViewById(R.id.viewShowCmd_new_note).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_new_note_padding).setVisibility(View.GONE);
			}
			// This check runs after the count-based block, so it hides the note entries even when
			// some items are enabled. The native view state is only queried once isloadOk is true;
			// before that, the count alone decides.
			if(isloadOk && !ApplicationStone.getInstance().getJNIMethodCall().IsDwgViewNormal()){//drawing not in normal view: hide note menus
				findViewById(R.id.viewShowCmd_note).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_note_padding).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_new_note).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_new_note_padding).setVisibility(View.GONE);
			}
	    }
	    
	    /**
	     * Same show, hide and VIP-mark pattern as the note menus, one item at a time. Unlike the
	     * note menus, nothing is counted and no parent entry is toggled here.
	     */
	    private void checkTableEditMenusShow(){
	    	//文字编辑 
			if(checkFunctionPointShow("mcv_drawing_modify_edit_text")){
				findViewById(R.id.viewShowCmd_Edit_text).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_edit_text"))
					((ImageView)findViewById(R.id.imageView_Edit_text)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_Edit_text).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(View.GONE);
			}
			//文字大小编辑 
			if(checkFunctionPointShow("mcv_drawing_modify_edit_text_height")){
				findViewById(R.id.viewShowCmd_Edit_FontSize).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_FontSize_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_edit_text_height"))
					((ImageView)findViewById(R.id.imageView_Edit_FontSize)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_Edit_FontSize).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_FontSize_padding).setVisibility(View.GONE);
			}
			//块编辑 
			if(checkFunctionPointShow("mcv_drawing_modify_edit_block")){
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_edit_block"))
					((ImageView)findViewById(R.id.imageView_Edit_Block)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(View.GONE);
			}
			//擦除 
			if(checkFunctionPointShow("mcv_drawing_modify_delete")){
				findViewById(R.id.viewShowCmd_Edit_erase).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_erase_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_delete"))
					((ImageView)findViewById(R.id.imageView_Edit_erase)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_Edit_erase).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_erase_padding).setVisibility(View.GONE);
			}
			//复制 
			if(checkFunctionPointShow("mcv_drawing_modify_copy")){
				findViewById(R.id.viewShowCmd_Edit_copy).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_copy_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_copy"))
					((ImageView)findViewById(R.id.imageView_Edit_copy)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_Edit_copy).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_copy_padding).setVisibility(View.GONE);
			}
			//移动 
			if(checkFunctionPointShow("mcv_drawing_modify_move")){
				findViewById(R.id.viewShowCmd_Edit_move).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_move_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_move"))
					((ImageView)findViewById(R.id.imageView_Edit_move)).setImageResource(R.drawable.vip_mark_null);//not vip right				
			}else{
				findViewById(R.id.viewShowCmd_Edit_move).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_move_padding).setVisibility(View.GONE);
			}
			//旋转 
			if(checkFunctionPointShow("mcv_drawing_modify_rotate")){
				findViewById(R.id.viewShowCmd_Edit_rotate).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_rotate_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_rotate"))
					((ImageView)findViewById(R.id.imageView_Edit_rotate)).setImageResource(R.drawable.vip_mark_null);					
			}else{
				findViewById(R.id.viewShowCmd_Edit_rotate).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_rotate_padding).setVisibility(View.GONE);
			}
			//镜像 
			if(checkFunctionPointShow("mcv_drawing_modify_mirror")){
				findViewById(R.id.viewShowCmd_Edit_mirror).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_mirror_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_mirror"))
					((ImageView)findViewById(R.id.imageView_Edit_mirror)).setImageResource(R.drawable.vip_mark_null);					
			}else{
				findViewById(R.id.viewShowCmd_Edit_mirror).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_mirror_padding).setVisibility(View.GONE);
			}
			//缩放 
			if(checkFunctionPointShow("mcv_drawing_modify_scale")){
				findViewById(R.id.viewShowCmd_Edit_zoom).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_zoom_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_scale"))
					((ImageView)findViewById(R.id.imageView_Edit_zoom)).setImageResource(R.drawable.vip_mark_null);					
			}else{
				findViewById(R.id.viewShowCmd_Edit_zoom).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_zoom_padding).setVisibility(View.GONE);
			}
			//颜色 
			if(checkFunctionPointShow("mcv_drawing_modify_edit_color")){
				findViewById(R.id.viewShowCmd_Edit_color).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_color_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_edit_color"))
					((ImageView)findViewById(R.id.imageView_Edit_color)).setImageResource(R.drawable.vip_mark_null);					
			}else{
				findViewById(R.id.viewShowCmd_Edit_color).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_color_padding).setVisibility(View.GONE);
			}
			//线型 
			if(checkFunctionPointShow("mcv_drawing_modify_edit_linetype")){
				findViewById(R.id.viewShowCmd_Edit_LineType).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_LineType_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_edit_linetype"))
					((ImageView)findViewById(R.id.imageView_Edit_LineType)).setImageResource(R.drawable.vip_mark_null);					
			}else{
				findViewById(R.id.viewShowCmd_Edit_LineType).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_LineType_padding).setVisibility(View.GONE);
			}
			//分解 
			if(checkFunctionPointShow("mcv_drawing_modify_explode") && m_supportShowExplode){
				findViewById(R.id.viewShowCmd_Edit_explode).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_explode_padding).setVisibility(View.VISIBLE);
				if(checkFunctionPointShowFree("mcv_drawing_modify_explode"))
					((ImageView)findViewById(R.id.imageView_Edit_explode)).setImageResource(R.drawable.vip_mark_null);					
			}else{
				findViewById(R.id.viewShowCmd_Edit_explode).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_explode_padding).setVisibility(View.GONE);
			}
	    }
	    
	    /**
	     * Set only in checkShowSplashPage, and nothing shown resets it to false.
	     */
	    private boolean boolShowSplash=false;
		/**
		 * The splash opens only when all of these hold: this is not an app in/out return, it is
		 * the first start, ad data "2" is set to show, and the network check passes. If any one
		 * fails, nothing is started and boolShowSplash keeps its value.
		 */
		private void checkShowSplashPage(){
			if(!isAppInOrOut && ApplicationStone.getInstance().boolStartFirst
			  && AppSharedPreferences.getInstance().checkAdDataShow("2"))
			{
				if(checkNetworkAvailable(false)){
					// This is the only place shown that sets the flag to true, and it is set only
					// when the splash is actually launched.
					boolShowSplash = true;
					Intent newIntent = new Intent(mContext,AppSplashActivity.class);
					// Keeps the splash activity out of the recents list.
					newIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					// The splash receives isBackToFore as true from this call site.
					newIntent.putExtra("isBackToFore",true);
					startActivity(newIntent);
				}
			}
		}
		
 }
