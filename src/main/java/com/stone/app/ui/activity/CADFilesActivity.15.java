package com.stone.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caltedex.android.R;
import com.rensabex.MyCADView;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADCommonWord;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.PopupWindowsCAD_NoteSetting;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.voice.AudioRecorderButton;
import java.util.Date;
import java.util.List;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
	/**
	 * Identifies the result coming back from CommonWordsActivity.
	 */
	private static final int REQUEST_COMMON_WORDS_CODE = 444;

	private Context mContext;
	public static CADFilesActivity m_instance = null;//CADFilesActivity句柄
	public MyCADView m_MyCADView;//2D-DWG-Canvas
	private List<CADCommonWord> list_CommonWords = null;
	/******************** CMD命令状态 ********************/
	private String strCMDKEY_Mapping_Words ="";//Mapping_Words命令
	/******************** 常用词汇 ********************/
	private View viewPanelMappingCommonWords;
	private FrameLayout frameLayoutCommonWordsHead;//常用词汇面板隐藏
	private View viewCommonWordsChild;
	private CheckBox checkBoxMapping_CommonWordsHead;
	private RecyclerView recyclerviewCommonWords;
	private BaseQuickAdapterRecyclerView commonWordsQuickAdapterRecyclerView;
	private int commonWordsIndex;
	private int commonWordsStatus;
	private double commonWordsSize;
	/******************** Progress加载控件 ********************/
	public View layoutProgressBar = null;
	public ImageView imageViewCADLoading_Logo = null;
	public TextView textViewCADLoading_Number = null;
	public Button buttonCADLoading_Close = null;
	public Dialog progressDialog = null;
	/******************** NOTE Menu ********************/
	private PopupWindowsCAD_NoteSetting layoutViewNoteSetting;
	public View.OnClickListener myClickNoteMenus;
	public View.OnTouchListener touchShowCommandDes;
	/**
	 * 2D/3D.
	 */
	private final View.OnClickListener myClickView3D;
	/******************** QuickCommendAdapter ********************/
	private RecyclerView quickCommendRecyclerView;
	private List<QuickCommendModel> quickCommendList;
	private QuickCommendAdapter quickCommendAdapter;

	private void initMappingCommonWords() {
		//每日统计一次常用词汇数量
		String strDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		// Key embeds today's date, so the count below is reported at most once per calendar day;
		// the flag is set only after the report is sent.
		boolean flag = AppSharedPreferences.getInstance().getBooleanValue("common_words_"+strDay,false);
		if (!flag){
			//统计常用语数量
			int todayCadCmdInsetCommonWordsNumber = AppSharedPreferences.getInstance().getCommonWordsDataList().size();
			setUmengDataAnalysis("Cmd_Insert_Useful_Words_Number",todayCadCmdInsetCommonWordsNumber);
			AppSharedPreferences.getInstance().setBooleanValue("common_words_"+strDay,true);
		}
		//常用词汇 相关设置
		viewPanelMappingCommonWords = findViewById(R.id.viewPanelMappingCommonWords);
		checkBoxMapping_CommonWordsHead = (CheckBox)viewPanelMappingCommonWords.findViewById(R.id.checkBoxMapping_CommonWordsHead);
		frameLayoutCommonWordsHead = (FrameLayout)viewPanelMappingCommonWords.findViewById(R.id.frameLayoutCommonWordsHead);
		viewCommonWordsChild = (View)viewPanelMappingCommonWords.findViewById(R.id.viewCommonWordsChild);
		recyclerviewCommonWords = (RecyclerView)viewPanelMappingCommonWords.findViewById(R.id.recyclerviewCommonWords);
		finishMappingCommonWords(true);
		checkBoxMapping_CommonWordsHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Any running command is cancelled before the panel is expanded or collapsed.
				runCommandKeyWordCancel();
				showGuidePageTextAttach();
				if(checkBoxMapping_CommonWordsHead.isChecked()){//点击展开
					viewCommonWordsChild.setVisibility(View.VISIBLE);
				}else{//点击隐藏
					viewCommonWordsChild.setVisibility(View.GONE);
				}
			}
		});
		viewPanelMappingCommonWords.findViewById(R.id.imageView_CommonWords_Setting).setOnClickListener(new View.OnClickListener()  {
			@Override
			public void onClick(View view) {
				runCommandKeyWordCancel();
				Intent intents = new Intent(mContext, CommonWordsActivity.class);
				// CLEAR_TOP reuses an existing CommonWordsActivity instead of stacking another.
				intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intents,REQUEST_COMMON_WORDS_CODE);
			}
		});
		recyclerviewCommonWords.setLayoutManager(new LinearLayoutManager(CADFilesActivity.this, LinearLayoutManager.VERTICAL, false));
		commonWordsQuickAdapterRecyclerView = new BaseQuickAdapterRecyclerView<CADCommonWord, BaseAdapterHelperRecyclerView>(CADFilesActivity.this, R.layout.cadmain_mapping_common_words_item) {
			@Override
			protected void convert(final BaseAdapterHelperRecyclerView helper, final CADCommonWord item) {
				// An empty word shows a placeholder and the "no" background; clicking it gives the
				// empty-words tip instead of inserting.
				if (TextUtils.isEmpty(item.getWord())){
					helper.setText(R.id.textCommonWords,getString(R.string.cad_cmd_mapping_input_default));
					helper.setBackgroundRes(R.id.textCommonWords,R.drawable.selector_mapping_words_no);
				}else{
					// Entries with id -1 show the default string resource instead of their stored
					// word; the click handler substitutes the same text.
					if(item.getId() == -1){
						helper.setText(R.id.textCommonWords,getResources().getString(R.string.settings_common_words_default));
					}else {
						helper.setText(R.id.textCommonWords, item.getWord());
					}
					helper.setBackgroundRes(R.id.textCommonWords,R.drawable.selector_mapping_words_yes);
				}
				// Only the first three entries (positions 0 to 2) are free; from position 3 the
				// VIP badge shows and clicks need the function point.
				if(helper.getLayoutPosition()>= 3){
					//添加VIP标签
					helper.setVisible(R.id.imageviewWordsBadge_VIP,true);
					//获取功能点权限
					boolean l_mcv_dg_payuserwords = checkFunctionPointShowFree("mcv_drawing_useful_words");
					// Badge uses the show-only check; the click handlers call
					// checkFunctionPointAvailable instead.
					if(l_mcv_dg_payuserwords){//有权限显示正常
						helper.setImageResource(R.id.imageviewWordsBadge_VIP,R.drawable.vip_mark_null);
					}else{//无权限显示付费标签
						helper.setImageResource(R.id.imageviewWordsBadge_VIP,R.drawable.vip_mark_pay);
					}
				}else{
					helper.setVisible(R.id.imageviewWordsBadge_VIP,false);
				}
				//设置状态图标
				if (item.getWordsHeightMatchStatus() == 1){
					//高度匹配解锁状态
					helper.getTextView(R.id.textCommonWords).setCompoundDrawablesWithIntrinsicBounds(R.drawable.mapping_common_words_unlock_status,0, R.drawable.mapping_common_words_lock_status, 0);
				}else{
					// Cleared explicitly because recycled rows would otherwise keep another
					// entry's status icons.
					helper.getTextView(R.id.textCommonWords).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
				}
				//设置选中状态
				if (helper.getLayoutPosition() == commonWordsIndex){
					// Both branches set pressed state so a recycled row never keeps a stale
					// highlight.
					helper.getTextView(R.id.textCommonWords).setPressed(true);
				}else {
					helper.getTextView(R.id.textCommonWords).setPressed(false);
				}
				//设置控件Tag
				helper.getView(R.id.rootCommonWords).setTag(helper.getLayoutPosition());
				//监听点击事件
				helper.getView(R.id.rootCommonWords).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Position is read when the click happens, not when the row was bound,
						// because rows can move after binding.
						int clickPosition = helper.getLayoutPosition();
						commonWordsIndex = clickPosition;
						// list_CommonWords is indexed by adapter position, so it must hold the
						// same items in the same order as the adapter.
						String words = list_CommonWords.get(commonWordsIndex).getWord();
						if(item.getId() == -1){
							words = getResources().getString(R.string.settings_common_words_default);
						}
						double wordsHeight = list_CommonWords.get(commonWordsIndex).getWordsHeight();
						GCLogUtils.d("Stone--" + words);
						// Counted before the permission check, so clicks on locked entries are
						// counted too; empty words are not.
						if (!TextUtils.isEmpty(words)){
							//图纸查看界面-插入常用语-点击使用次数
							setUmengDataAnalysis("CMD_Insert_Useful_Words_Click");
						}
						if(clickPosition >= 3){//判断权限
							boolean l_mcv_dg_payuserwords = checkFunctionPointAvailable("mcv_drawing_useful_words");
							if(!l_mcv_dg_payuserwords){//无权限
								// -1 means no entry selected, so after the refresh no row is drawn
								// pressed.
								commonWordsIndex = -1;
								refreshMappingCommonWords();
								return;
							}
						}
						if (TextUtils.isEmpty(words)){
							//文字为空提示
							commonWordsIndex = -1;
							runCommandKeyWordCancel();
							GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_mapping_words_empty_tips));
						}else{
							refreshMappingCommonWords();
							hideToolbar();//关闭工具栏
							// CMD_TEXTATTACH is started only while strCMDKEY_Mapping_Words is
							// empty; later clicks reuse the running command and only push a new
							// size and text.
							if(strCMDKEY_Mapping_Words.equalsIgnoreCase("")){
								strCMDKEY_Mapping_Words = "CMD_TEXTATTACH";
								//执行CMD_TEXTATTACH命令
								String strCMDKEY ="CMD_TEXTATTACH";
								ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strCMDKEY);
							}
							//输入文字
							ApplicationStone.getInstance().getJNIMethodCall().onTextSize(wordsHeight);
							ApplicationStone.getInstance().getJNIMethodCall().onText(words);
						}
					}
				});
				//常用词汇长按监听
				helper.getView(R.id.rootCommonWords).setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						// Cancels the running command first so the edit does not mix with a text
						// insert in progress.
						runCommandKeyWordCancel();
						commonWordsIndex = helper.getLayoutPosition();
						String words = list_CommonWords.get(commonWordsIndex).getWord();
						//查看功能点权限
						if(commonWordsIndex >= 3){
							boolean l_mcv_dg_payuserwords = checkFunctionPointAvailable("mcv_drawing_useful_words");
							if(!l_mcv_dg_payuserwords){//无权限
								commonWordsIndex = -1;
								refreshMappingCommonWords();
								// Returning true consumes the long press, so no click follows it.
								return true;
							}
						}
						// Status and height are stored in fields so the edit dialog works on the
						// chosen entry's current values.
						commonWordsStatus = list_CommonWords.get(commonWordsIndex).getWordsHeightMatchStatus();
						commonWordsSize = list_CommonWords.get(commonWordsIndex).getWordsHeight();
						showCommonWordsEdit(commonWordsIndex,commonWordsStatus,commonWordsSize);
						return true;
					}
				});
			}
		};
		recyclerviewCommonWords.setAdapter(commonWordsQuickAdapterRecyclerView);
		refreshMappingCommonWords();
	}

	private void initMyCADView(){
		//DWG 2D CanvasView
		m_MyCADView = new MyCADView(CADFilesActivity.m_instance);
		LinearLayout mLayout = (LinearLayout) findViewById(R.id.linearLayoutDrawings);
		mLayout.addView(m_MyCADView);
		mLayout.invalidate();
		//创建Progress加载控件
		initProgressView();
	}

	private void initNoteMenus() {
		// A missing view throws and skips the remaining wiring, including checkNoteMenusShow.
		try {
			AppSharedPreferences.getInstance().setCMDNoteStatus(true);
			layoutViewNoteSetting = (PopupWindowsCAD_NoteSetting) findViewById(R.id.layoutViewNoteSetting);
			layoutViewNoteSetting.close();
			AudioRecorderButton mAudioRecorderButton =  (AudioRecorderButton) findViewById(R.id.audioRecorderButtonT);
			mAudioRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
				@Override
				public void onFinish(String filePath, float seconds) {
					//录音完成后添加语音批注
					noteVoiceADD(filePath, seconds);
					// Recorder button is hidden again after each finished recording.
					findViewById(R.id.audioRecorderButtonT).setVisibility(View.GONE);
				}
			});
			// touchShowCommandDes and myClickNoteMenus must already be assigned; if still null
			// these views get no listener.
			findViewById(R.id.viewShowCmd_note_handline).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.viewShowCmd_note_arrow).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.viewShowCmd_note_text).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.viewShowCmd_note_cloudline).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.viewShowCmd_note_voice).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.viewShowCmd_note_picture).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.viewShowCmd_note_leader).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.viewShowCmd_note_line).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.viewShowCmd_note_rect).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.viewShowCmd_note_ellipse).setOnTouchListener(touchShowCommandDes);

			findViewById(R.id.viewShowCmd_note_handline).setOnClickListener(myClickNoteMenus);
			findViewById(R.id.viewShowCmd_note_arrow).setOnClickListener(myClickNoteMenus);
			findViewById(R.id.viewShowCmd_note_text).setOnClickListener(myClickNoteMenus);
			findViewById(R.id.viewShowCmd_note_cloudline).setOnClickListener(myClickNoteMenus);
			findViewById(R.id.viewShowCmd_note_voice).setOnClickListener(myClickNoteMenus);
			findViewById(R.id.viewShowCmd_note_picture).setOnClickListener(myClickNoteMenus);
			findViewById(R.id.viewShowCmd_note_leader).setOnClickListener(myClickNoteMenus);
			findViewById(R.id.viewShowCmd_note_line).setOnClickListener(myClickNoteMenus);
			findViewById(R.id.viewShowCmd_note_rect).setOnClickListener(myClickNoteMenus);
			findViewById(R.id.viewShowCmd_note_ellipse).setOnClickListener(myClickNoteMenus);

			//根据APP参数及VIP权限决定角标显示及功能生效
			checkNoteMenusShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建Progress加载控件
	 */
	private void initProgressView() {
		try {
			layoutProgressBar = View.inflate(mContext, R.layout.cadmain_loading, null);
			// Dialog is built on the activity instance, since a dialog window needs an activity
			// context.
			progressDialog = new Dialog(m_instance,R.style.CADProgressDialog);
			progressDialog.setContentView(layoutProgressBar);
			// Back key and outside touches do not dismiss the loading dialog.
			progressDialog.setCancelable(false);

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
			// Size follows the screen, e.g. 1080x1920 pixels gives a 918x1536 dialog.
			lp.width = (int) (dm.widthPixels * 0.85); // 宽度
			lp.height = (int) (dm.heightPixels * 0.80); // 高度
			lp.alpha = 1f; // 透明度
			// Dims the drawing behind the dialog to 60 percent.
			lp.dimAmount=0.6f;
			progressDialog.getWindow().setAttributes(lp);

			buttonCADLoading_Close = (Button)layoutProgressBar.findViewById(R.id.buttonCADLoading_Close);
			imageViewCADLoading_Logo = (ImageView)layoutProgressBar.findViewById(R.id.imageViewCADLoading_Logo);
			textViewCADLoading_Number = (TextView)layoutProgressBar.findViewById(R.id.textViewCADLoading_Number);

			GlideUtils.display(mContext,imageViewCADLoading_Logo,R.drawable.cad_loading);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initQuickCommandView(){
		quickCommendRecyclerView = findViewById(R.id.quickCommendRecyclerView);
		// Span count equals QuickCommendAdapter.Max_Count, so each row holds that many commands.
		quickCommendRecyclerView.setLayoutManager(new GridLayoutManager(mContext,QuickCommendAdapter.Max_Count,RecyclerView.VERTICAL,false));
		quickCommendAdapter = new QuickCommendAdapter(mContext, quickCommendList);
		quickCommendRecyclerView.setAdapter(quickCommendAdapter);
		quickCommendAdapter.setOnCommandItemLongClick(new QuickCommendAdapter.onCommandItemLongClickInterface() {
			@Override
			public void onCommandItemLongClick(View v, int pos) {
				showQuickCommandViewChange(pos);
			}
		});
	}

	private void initTools2D_3D() {
		try {
			findViewById(R.id.buttonView_2D).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView_3D).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView_3DReal).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView_3DHide).setOnClickListener(myClickView3D);

			findViewById(R.id.buttonView_2D).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.buttonView_3D).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.buttonView_3DReal).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.buttonView_3DHide).setOnTouchListener(touchShowCommandDes);

			findViewById(R.id.buttonView3D_back).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView3D_down).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView3D_en).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView3D_es).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView3D_front).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView3D_left).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView3D_right).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView3D_up).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView3D_wn).setOnClickListener(myClickView3D);
			findViewById(R.id.buttonView3D_ws).setOnClickListener(myClickView3D);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Outside the try, so the 2D/3D state check still runs if a button lookup fails.
		checkTools2D_3D();
	}
}
