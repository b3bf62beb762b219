package com.stone.app.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNINotifyParamsModel;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.util.ArrayList;
import java.util.List;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
	private Context mContext;
	//群聊
	public  String m_OpenFilePath_Current = "";//当前打开的文件的本地路径
	public  String mFileId = "";//聊天里文件的Id
	private boolean mGroupChatHasFile = false;//群聊是否有文件
	private boolean mIsChangeChatMode = false;//群聊模式的文件是否被更改
	private boolean mIsRestartConnected = false;//群聊时 如果聊天已结束  重新连接是否成功
	//群聊
	//视图组相关
	private View viewViewTagMain;//视图组主界面
	private View viewViewTagAdd;//视图组添加
	private EditText editTextViewTagName;//视图组添加名称
	private View viewViewTagPannel;
	private RadioButton radioButtonViewTagOld;//前期视图
	private ListView listViewViewTag;
	private List<JNINotifyParamsModel> listDataShowViewTagShow = new ArrayList<JNINotifyParamsModel>();
	private QuickAdapter<JNINotifyParamsModel> mQuickAdapterViewTag;
	private int selectedIndexViewTag = -1;
	private JNINotifyParamsModel mViewTagDataOld = null;
	private JNINotifyParamsModel mViewTagDataAddCurrent = null;
	//视图组相关
	//测量、标注、其它
	public View.OnClickListener myClickMeasure;
	public View.OnTouchListener touchShowCommandDes;
	private void initToolsMeasure() {
		 try {
			 findViewById(R.id.buttonCmd_Measure_lenth).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_lenth_continue).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_area).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_Side_area).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_coords).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_arc).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_entity).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_angle).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_scale).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_record).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_record_Count).setOnClickListener(myClickMeasure);
			 findViewById(R.id.buttonCmd_Measure_accuracy).setOnClickListener(myClickMeasure);
			 //add for show command describe
			 findViewById(R.id.buttonCmd_Measure_lenth).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_lenth_continue).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_area).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_Side_area).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_coords).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_arc).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_entity).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_angle).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_scale).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_record).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_record_Count).setOnTouchListener(touchShowCommandDes);
			 findViewById(R.id.buttonCmd_Measure_accuracy).setOnTouchListener(touchShowCommandDes);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 // Runs outside the try, so the measure tools are checked even if binding a button throws.
		 checkToolsMeasure();
	 }
	private void initToolsMenus_Edit() {
		try {
			findViewById(R.id.imageButtonCmd_note).setOnClickListener(myClickMenus_Edit);
			findViewById(R.id.imageButtonCmd_draw).setOnClickListener(myClickMenus_Edit);
			findViewById(R.id.imageButtonCmd_edit_vip).setOnClickListener(myClickMenus_Edit);
			findViewById(R.id.imageButtonCmd_layer).setOnClickListener(myClickMenus_Edit);
			findViewById(R.id.imageButtonCmd_measure).setOnClickListener(myClickMenus_Edit);
			findViewById(R.id.imageButtonCmd_Dim).setOnClickListener(myClickMenus_Edit);
			findViewById(R.id.imageButtonCmd_color).setOnClickListener(myClickMenus_Edit);
			findViewById(R.id.imageButtonCmd_ToolBox).setOnClickListener(myClickMenus_Edit);
			findViewById(R.id.imageButtonCmd_layout).setOnClickListener(myClickMenus_Edit);

			findViewById(R.id.imageButtonCmd_view3d_mode).setOnClickListener(myClickMenus_Edit);
			findViewById(R.id.imageButtonCmd_view3d_change).setOnClickListener(myClickMenus_Edit);

			// Color and layout buttons are checked after all edit buttons have their listeners.
			checkToolsColorShow();
			checkToolsLayoutShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*画层*/
	private View layoutViewTagPanelView = null;
	public static View layoutMenusNew = null;
	private void initToolsMenus_Look() {
		try {
			layoutMenusNew = (View) findViewById(R.id.layoutMenusNew);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_note).setOnClickListener(myClickMenus_Look);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_layout).setOnClickListener(myClickMenus_Look);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_layer).setOnClickListener(myClickMenus_Look);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_measure).setOnClickListener(myClickMenus_Look);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_view3d_mode).setOnClickListener(myClickMenus_Look);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_view3d_change).setOnClickListener(myClickMenus_Look);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_ToolBox).setOnClickListener(myClickMenus_Look);
			// The new menu starts hidden after its buttons are bound.
			layoutMenusNew.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*
	 * 初始化画层
	 */
	private void initToolsViewTag() {
		try {
			layoutViewTagPanelView = (View) findViewById(R.id.layoutViewTagPanelView);
			viewViewTagPannel = layoutViewTagPanelView.findViewById(R.id.viewViewTagPannel);
			viewViewTagMain = layoutViewTagPanelView.findViewById(R.id.viewViewTagMain);
			viewViewTagAdd = layoutViewTagPanelView.findViewById(R.id.viewViewTagAdd);
			editTextViewTagName = (EditText) layoutViewTagPanelView.findViewById(R.id.editTextViewTagName);
			editTextViewTagName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// IME actions may pass a null event. A hardware Enter is handled only on
					// ACTION_DOWN, so one press hides the keyboard once instead of again on key
					// up.
					if (actionId == EditorInfo.IME_ACTION_SEND
							|| actionId == EditorInfo.IME_ACTION_DONE
							|| (event!=null && (KeyEvent.KEYCODE_ENTER==event.getKeyCode() && event.getAction()== KeyEvent.ACTION_DOWN))) {
						GCInputKeyBoardUtils.hideSoftInput(mContext, editTextViewTagName);
						return true;
					}
					return false;
				}
			});
			//下面按钮
			layoutViewTagPanelView.findViewById(R.id.buttonViewTagItemAdd).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The name field is cleared each time the add view opens.
					editTextViewTagName.setText("");
					viewViewTagMain.setVisibility(View.GONE);
					viewViewTagAdd.setVisibility(View.VISIBLE);
					// The keyboard is shown 300 ms after the add view is made visible, and the
					// cursor is moved to the end of the just-cleared text.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							GCInputKeyBoardUtils.showSoftInputMethod(mContext, editTextViewTagName);
							GCViewUtils.setEditTextCursorToLast(editTextViewTagName);
						}
					}, 300);
				}
			});
			layoutViewTagPanelView.findViewById(R.id.imageButtonViewTagClose).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing hides the panel, then cancels any command input and keyword in
					// progress.
					hideViewTag();
					runCommandInputPanelCancel();
					runCommandKeyWordCancel();
				}
			});
			layoutViewTagPanelView.findViewById(R.id.buttonViewTagAddCancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewViewTagMain.setVisibility(View.VISIBLE);
					viewViewTagAdd.setVisibility(View.GONE);
					GCInputKeyBoardUtils.hideSoftInput(mContext, editTextViewTagName);
				}
			});
			layoutViewTagPanelView.findViewById(R.id.buttonViewTagAddOK).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// OK only asks the native side for the current view data; the name is not read
					// here.
					ApplicationStone.getInstance().getJNIMethodCall().GetViewTagCmdViewData();
				}
			});
			// Initial state: panel hidden, main view shown, add view hidden, earlier view chosen.
			layoutViewTagPanelView.setVisibility(View.GONE);
			viewViewTagMain.setVisibility(View.VISIBLE); 
			viewViewTagAdd.setVisibility(View.GONE);
			radioButtonViewTagOld = (RadioButton) layoutViewTagPanelView.findViewById(R.id.radioButtonViewTagOld);
			radioButtonViewTagOld.setChecked(true);
			radioButtonViewTagOld.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					radioButtonViewTagOld.setChecked(true);
					selectedIndexViewTag = -1;
					// An index of -1 means the earlier view is chosen instead of a list entry; the
					// radio button and the list act as one choice.
					listViewViewTag.setItemChecked(selectedIndexViewTag, true);
					// mViewTagDataOld must be set before this radio can be clicked, or this call
					// throws.
					ApplicationStone.getInstance().getJNIMethodCall().SetViewTagCmdViewData(mViewTagDataOld.getStrSpace(),
								mViewTagDataOld.getdOffsetX(),mViewTagDataOld.getdOffsetY(),mViewTagDataOld.getdScale());
				}
			});
			listViewViewTag = (ListView) layoutViewTagPanelView.findViewById(R.id.listViewViewTag);
			listViewViewTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Picking a list entry unchecks the earlier-view radio, keeping exactly one of
					// the two chosen.
					radioButtonViewTagOld.setChecked(false);
					selectedIndexViewTag = position;
					listViewViewTag.setItemChecked(selectedIndexViewTag, true);
					// The index is the clicked row's position, so it matches
					// listDataShowViewTagShow only while the adapter shows that same list.
					mViewTagDataAddCurrent = listDataShowViewTagShow.get(selectedIndexViewTag);
					ApplicationStone.getInstance().getJNIMethodCall().SetViewTagCmdViewData(mViewTagDataAddCurrent.getStrSpace(),
							mViewTagDataAddCurrent.getdOffsetX(),mViewTagDataAddCurrent.getdOffsetY(),mViewTagDataAddCurrent.getdScale());
				}
			});
			mQuickAdapterViewTag = new QuickAdapter<JNINotifyParamsModel>(mContext, R.layout.public_item_bookmark, listDataShowViewTagShow) {
				@Override
				protected void convert(final BaseAdapterHelper helper, final JNINotifyParamsModel model) {
					helper.setText(R.id.textViewValue, model.getViewTagName()); 
					helper.setTag(R.id.imageViewTagEdit,helper.getPosition());
					helper.getView(R.id.imageViewTagEdit).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Rows are recycled, so convert re-tags the icon with the row's
							// current position on every bind; the click reads that tag back
							// instead of a captured index.
							int currentPosition = Integer.parseInt(v.getTag().toString());
							renameViewTagDialog(currentPosition);
						}
					});
					helper.setTag(R.id.imageViewTagDelete,helper.getPosition());
					helper.getView(R.id.imageViewTagDelete).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Same as the edit icon: the position comes from the tag set at the
							// latest bind, parsed back from its string form.
							int currentPosition = Integer.parseInt(v.getTag().toString());
							deleteViewTagDialog(currentPosition);
						}
					});
				}
			};
			listViewViewTag.setAdapter(mQuickAdapterViewTag);
			//重设画层大小等
			layoutViewTagPanelView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// The listener removes itself before sizing, so setViewTagPanelSize runs once,
					// on the first pre-draw when the panel has been measured; returning true lets
					// that frame draw.
					layoutViewTagPanelView.getViewTreeObserver().removeOnPreDrawListener(this);
					setViewTagPanelSize();
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}  
	//vip提示
	private FrameLayout viewRegisterVipTips;
	private TextView textViewSeeDetailed;
	private Button buttonLoginRegister;
	private ImageView imageViewVipTipsClose;
	private void initVipTipsView(){
		viewRegisterVipTips = (FrameLayout) findViewById(R.id.viewRegisterVipTips);
		imageViewVipTipsClose = (ImageView) findViewById(R.id.imageViewVipTipsClose);
		buttonLoginRegister = (Button) findViewById(R.id.buttonLoginRegister);
		textViewSeeDetailed = (TextView) findViewById(R.id.textViewSeeDetailed);
		textViewSeeDetailed.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
		imageViewVipTipsClose.setOnClickListener(registerVIPTipsListener);
		buttonLoginRegister.setOnClickListener(registerVIPTipsListener);
		textViewSeeDetailed.setOnClickListener(registerVIPTipsListener);
		// The tips are shown only after all three listeners are attached.
		showVipTipsView();		
	}
	//vip提示
	private final View.OnClickListener registerVIPTipsListener;
	/**
	 * 判断触摸点 是否落在具体的某个View的区域范围内。
	 *
	 * @param view the view
	 * @param ev   the ev
	 * @return boolean
	 */
	private boolean isTouchPointInView(View view, MotionEvent ev) {
		if (view == null) {
			return false;
		}
		// Raw screen coordinates are compared with the view's on-screen location. Edges count as
		// inside: a view at (100,200) sized 50x30 takes x 100..150 and y 200..230.
		int x = (int) ev.getRawX();
		int y = (int) ev.getRawY();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		int right = left + view.getMeasuredWidth();
		int bottom = top + view.getMeasuredHeight();
		return y >= top && y <= bottom && x >= left
				   && x <= right;
	}

	/**
	 * 判断当前打开的cad是否为3D图纸
	 */
	private boolean is3DDwgNow(){
		// Asks the native side whether the open drawing is 3D.
		return ApplicationStone.getInstance().getJNIMethodCall().is3DDwg();
	}

	//群聊中判断是否有文件
	public ChatInfo mChatInfo;
	private void joinGroupChatCheck(){
		// Runs only with a chat and a non-empty group id; otherwise no request is made and no
		// loading is shown.
		if (mChatInfo!=null && !TextUtils.isEmpty(mChatInfo.getGroupId()) ){
			showProgressLoading_Public();
			LTManager.getInstance().joinGroupChatFileCheck(mContext, mChatInfo.getGroupId(), mChatInfo.getType(), new LTManager.LTResponseCallback<MyCloudFile>() {
				@Override
				public void onSuccess(MyCloudFile myCloudFile) {
					// The loading shown before the request is hidden first in both callbacks.
					hideProgressLoading_Public();
					// 类型 2 为群聊
					String groupID = mChatInfo.getType()== 2?mChatInfo.getGroupId():mChatInfo.getId();
					// Restart branch: with no file, the path is cleared and the id set to "0"
					// before rejoining. The flag is reset either way, so the next result takes the
					// normal branch.
					if (mIsRestartConnected){//如果群聊中已无人 重新连接成功 获取文件成功
						if (myCloudFile!=null){//有文件
							mGroupChatHasFile = true;
						}else{//没有文件
							mGroupChatHasFile = false;
							m_OpenFilePath_Current = "";
							mFileId = "0";
							joinGroupChatFile(mFileId,m_OpenFilePath_Current);
						}
						mIsRestartConnected = false;
					}else {//正常操作
						if (myCloudFile!=null){//有文件
							mGroupChatHasFile = true;
							// Ids are compared ignoring case; on a mismatch both dialog buttons
							// only dismiss, and the open file stays as it is.
							if (!mFileId.equalsIgnoreCase(myCloudFile.getId())){//聊天中的文件id 与 当前打开的文件id 不相等
								MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,getResources().getString(R.string.chat_on_going_not_user_cad),"",
										getResources().getString(R.string.ok),getResources().getString(R.string.cancel),false);
								dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
											@Override
											public void dialogNegativeListener(View v, DialogInterface dialogInterface, int which) {
												dialogInterface.dismiss();
											}

											@Override
											public void dialogPositiveListener(View v, DialogInterface dialogInterface, int which) {
												dialogInterface.dismiss();
											}
										});
								dialog.showDialog();
							}
						}else{//没有文件
							mGroupChatHasFile = false;
							String myRoomIdLocal = groupID;
							if (!TextUtils.isEmpty(mFileId) && !TextUtils.isEmpty(myRoomIdLocal) && mChatInfo != null) {
								// The key is "OneData_" plus user id plus file id, joined with no
								// separator.
								String oneDataJson = AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId()+mFileId, "");
								if (!TextUtils.isEmpty(oneDataJson)) {
									FileModel_NetworkDisk dataModelTime = JSON.parseObject(oneDataJson, FileModel_NetworkDisk.class);
								}
							}

						}

					}

				}

				@Override
				public void onFailed() {
					hideProgressLoading_Public();
					// On failure the chat mode change flag is cleared; only after a restart
					// attempt is a dialog shown, and its OK button leaves via exit().
					mIsChangeChatMode = false;
					if (mIsRestartConnected){
						MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,getResources().getString(R.string.chat_tips),getResources().getString(R.string.chat_restart_failed),
								getResources().getString(R.string.ok),false);
						dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
							@Override
							public void dialogNegativeListener(View v, DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
							}

							@Override
							public void dialogPositiveListener(View v, DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
								exit();
							}
						});
						dialog.showDialog();
					}
				}
			});
		}
	}

}
