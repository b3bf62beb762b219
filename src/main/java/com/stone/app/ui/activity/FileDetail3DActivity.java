/*
 * Shows the details of one 3D model file passed in through the launching intent, and lets the user
 * open it, start its server-side conversion, or share it. onCreate reads the FileModel and its
 * origin, builds the header and a grid of action items, then loadData fills the fields and asks
 * the server for either cloud drawing info or share info, chosen by the model's file content
 * value. Opening and converting go through transformBatch3D and checkTaskStatus3D; a conversion
 * still in progress is polled every three seconds through handlerFragmentChild while
 * bool_checkTaskStatus3D_888801_Loop stays true. A conversion blocked by
 * checkFunctionPointAvailable is kept in two fields and later resumed or dropped by EventBus
 * events.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.melririo.MelriRioManager;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs an intent extra under EXTRA_FILE_MODEL_3D holding a FileModel; without it the screen
 * closes straight away in onCreate.
 */
public class FileDetail3DActivity extends BaseActivity {

	private Context mContext;

	// 实体数据
	private FileModel mFileModel;

	// VIEW
	private ImageView imageViewFileIcon;
	private TextView textViewFileName;
	private TextView textViewFileSize;
	private TextView textViewFilePath;
	private TextView textViewFileType;
	private TextView textViewFileTime;

	private RecyclerView recyclerViewMenuList; 
	private QuickAdapterRecyclerView<String> menuListAdapter;
	private GridLayoutManager gridLayoutManager;
	private MikyouCommonDialog mMikyouCommonDialog;

	// 数据加载
	private CustomDialogProgressLoading mCustomDialogLoading;
	private MelriRioManager mMelriRioManager;
	
	/**
	 * Intent extra key for the origin string; only the value "open3DFrom_Share" changes behaviour
	 * here, by hiding the action grid.
	 */
	public static final String EXTRA_FILE_FROM_OPEN_3D = "extra_file__from_open_3d";
	/**
	 * Intent extra key for the serialized FileModel shown on this screen.
	 */
	public static final String EXTRA_FILE_MODEL_3D= "extra_file_model_3d";
	
	/**
	 * Launch origin; stays "open3DFrom_Cloud" unless the intent supplies another value.
	 */
	private String open3DFrom = "open3DFrom_Cloud";

	/**
	 * Set to true when an event reports that the file changed and the details are reloaded.
	 */
	private boolean boolReturnValue = false;

	// 列表菜单:转换、分享
	private final List<String> mListMenuInfos = new ArrayList<String>();
	/**
	 * Drawable ids kept in step with mListMenuInfos: index i of both lists describes the same grid
	 * item, and click handling identifies the action by this icon id, not by the text.
	 */
	private final List<Integer> mListMenuIcons = new ArrayList<Integer>();
	
	@Override
	protected boolean isRegisterEventBus() {
		// Opts this screen into EventBus delivery so onReceiveEvent receives the conversion and
		// change events.
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_3d);
		
		mContext = this;
		
		Intent mIntent = getIntent();
		// Both extras are optional; a missing origin keeps the cloud default, and a missing model
		// leads to the close branch below.
		if (mIntent != null && mIntent.getExtras() != null) {
			if(mIntent.getExtras().containsKey(EXTRA_FILE_FROM_OPEN_3D)) {
				open3DFrom = mIntent.getExtras().getString(EXTRA_FILE_FROM_OPEN_3D);
			}
			if(mIntent.getExtras().containsKey(EXTRA_FILE_MODEL_3D)) {
				mFileModel = (FileModel) mIntent.getExtras().getSerializable(EXTRA_FILE_MODEL_3D);
			}
		}
		// initViews and initMenuList must run before loadData, because loadData writes to the text
		// views and refreshes menuListAdapter.
		if(mFileModel != null) {
			initViews();
			initMenuList();
			
			onScreenChangenOrPADMenus();
			loadData();
			
			// Hides the grid when launched from a share, on top of loadDataMenuList emptying it
			// when the model's own content marks a share.
			if("open3DFrom_Share".equalsIgnoreCase(open3DFrom) 
					&& recyclerViewMenuList != null) {
				recyclerViewMenuList.setVisibility(View.GONE);
			} 
		} else {
			// With no model there is nothing to show, so the activity finishes through AppManager.
			goBackForResult();
		}
	}

	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		int code = eventData.getCode();

		switch (code) {
		// Drops the conversion that was held back when the feature check failed.
		case 15728641:
			// 取消待转换
			m_strTransformFileId_Current = "";
			m_boolTransformStatus = false;
			break;
		// Retries the held-back conversion with its stored flag; an empty id means nothing is
		// pending and the event is ignored.
		case 16777209:
			// 继续待转换
			if(!TextUtils.isEmpty(m_strTransformFileId_Current)) {
				transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
			}
			break;
			
		case 1118481:
			// This event's data must be a Boolean; true means the file changed, so the details are
			// redrawn from mFileModel.
			boolean boolIsChange = (boolean) eventData.getData();
			if(boolIsChange) {
				boolReturnValue = true;
				loadData();
			}
			break;

		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reports page resume to the analytics library, paired with the pause call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Stops status polling and removes queued poll messages so no server call or UI update is
		// triggered after the activity is gone.
		bool_checkTaskStatus3D_888801_Loop = false;
		handlerFragmentChild.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Re-applies the grid column count for the new orientation.
		onScreenChangenOrPADMenus();
	}

	//////////////////////////////////////////////////////////////////////////////
	// Initial
	//////////////////////////////////////////////////////////////////////////////
	private void initViews(){

		// Header
		showBaseHeader();
		findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
		// Lefts
		hideHeaderButtonLeft(false);
		getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		// Rights
		hideHeaderButtonRight(false);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open3DFrom_RecentList_Detail(mFileModel);
			}
		});
		
		// VIEW
		imageViewFileIcon = (ImageView)findViewById(R.id.imageViewFileIcon);
		textViewFileName = (TextView)findViewById(R.id.textViewFileName);
		textViewFileSize = (TextView)findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView)findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView)findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView)findViewById(R.id.textViewFileTime);
		// Hides the drawing-version row and its divider; no version is shown for a 3D model.
		findViewById(R.id.viewDwgVersionLine).setVisibility(View.GONE);
		findViewById(R.id.viewDwgVersion).setVisibility(View.GONE);

	}

	/**
	 * Fills the fields from mFileModel and starts the matching server lookup; it runs again after
	 * a change event and after return code "0202026", so every view it touches must already exist.
	 */
	private void loadData() {
		// 加载缩略图
		loadLocalThumbnailPic(mFileModel);

		textViewFileName.setText(mFileModel.getFileName());
		textViewFileType.setText(GCFileUtils.getFileExtensionNoPoint(mFileModel.getFileName()));
		textViewFileSize.setText(mFileModel.getFileSizeShow());
		
		String fileTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileModel.getFileDate());
		textViewFileTime.setText(fileTime);

		// The model's file content tells where it came from: for a cloud file the file path is
		// used as a cloud file id, otherwise as a share code.
		if("open3DFrom_Cloud".equalsIgnoreCase(mFileModel.getFileContent())) {
			textViewFilePath.setText(String.format("%s/%s/", mContext.getString(R.string.menu_bottom_cloud),
					mContext.getString(R.string.open_3d_title)));
			getDrawingInfo(mFileModel.getFilePath());
		} else {
			textViewFilePath.setText("-");
			openShare(mFileModel.getFilePath());
		}

		
		int iconId = GCFileUtils.getFileIcon(false, mFileModel.getFileName());
		imageViewFileIcon.setImageResource(iconId);
		imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
		// A remote icon URL, when present, replaces the local type icon, which remains as the
		// placeholder and error image.
		if (!TextUtils.isEmpty(mFileModel.getFileIcon())) {
			defaultLoadImage2View(mContext,
					mFileModel.getFileIcon(), imageViewFileIcon, iconId, iconId);
		}
		
		// Rebuilds the action list last so the grid matches the model's current origin.
		loadDataMenuList();
	}

	/**
	 * Rebuilds the two parallel lists (transform, share) and pushes them into the adapter; for a
	 * shared model both lists end up empty, leaving an empty grid.
	 */
	private void loadDataMenuList() {
		// 重新加载数据
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.transform));
		mListMenuInfos.add(mContext.getString(R.string.share));
		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_transform);
		mListMenuIcons.add(R.drawable.selector_button_file_share);

		if("open3DFrom_Share".equalsIgnoreCase(mFileModel.getFileContent())) {
			mListMenuInfos.clear();
			mListMenuIcons.clear();
		}

		// The adapter is null only before initMenuList has run.
		if(menuListAdapter!=null){
			menuListAdapter.replaceAll(mListMenuInfos);
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// 3D模型 操作
	//////////////////////////////////////////////////////////////////////////////
	private void initMenuList() {
		recyclerViewMenuList = (RecyclerView) findViewById(R.id.recyclerViewMenuList);
		// Starts with five columns; onScreenChangenOrPADMenus then sets the count for the device
		// and orientation.
		gridLayoutManager = new GridLayoutManager(mContext, 5);
		recyclerViewMenuList.setLayoutManager(gridLayoutManager);
		
		menuListAdapter = new QuickAdapterRecyclerView<String>(mContext, 
				R.layout.public_detail_operation_item, new ArrayList<String>()) {
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
				helper.setText(R.id.textViewMenusItem, item);
				// Picks the icon by adapter position, which requires mListMenuIcons to have the
				// same order and length as the adapter data.
				helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getAdapterPosition()));
			}
		};
		
		recyclerViewMenuList.setAdapter(menuListAdapter);
		
		menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// Guards against a click arriving after the lists were cleared or at a position
				// past their end.
				if (!mListMenuIcons.isEmpty()){
					if(mListMenuIcons.size() > postion){
						int menuIcon = mListMenuIcons.get(postion);
						if(menuIcon==R.drawable.selector_button_file_transform){
							// 发起3D模型的转化
							if(checkFunctionPointAvailable("mcv_3D_models_view")) {
								transformBatch3D(mFileModel.getFileId(), true);
							}else{
								m_strTransformFileId_Current = mFileModel.getFileId();
								m_boolTransformStatus = true;
							}
						} else if(menuIcon==R.drawable.selector_button_file_share){
							showShareDialog(mFileModel);
						}
					}
				}
			}
		});
	}

	/**
	 * Pending conversion request, empty when none; set when the feature check blocks a conversion,
	 * cleared by transformBatch3D or by the cancel event.
	 */
	private String m_strTransformFileId_Current = "";
	/**
	 * Value passed as isTransForm when the pending request is resumed.
	 */
	private boolean m_boolTransformStatus = false;
	/**
	 * Column count by device and orientation: tablet landscape 8, tablet portrait 7, phone
	 * landscape 6, phone portrait 5; any other orientation value keeps the current count.
	 */
	private void onScreenChangenOrPADMenus() {
		try {
			if(recyclerViewMenuList!=null){
				int orientation = getResources().getConfiguration().orientation;
				if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
						// 显示列数8列
						if(gridLayoutManager!=null) gridLayoutManager.setSpanCount(8);
					} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						// 显示列数7列
						if(gridLayoutManager!=null) gridLayoutManager.setSpanCount(7);
					}
				} else {
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
						// 显示列数6列
						if(gridLayoutManager!=null) gridLayoutManager.setSpanCount(6);
					} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						// 显示列数5列
						if(gridLayoutManager!=null) gridLayoutManager.setSpanCount(5);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up the cloud file by id and replaces the placeholder path and time; on a deleted-file
	 * response the recent-files entry is removed and the screen closes.
	 */
	private void getDrawingInfo(final String strFileId) {
		NewBaseAPI.getDrawingInfoNew(strFileId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean arg1) {
				hideDataLoadingProgress();
				GCLogUtils.e("getDrawingInfo", ex.getMessage());
			}

			@Override
			public void onSuccess(String retData) {
				GCLogUtils.d("getDrawingInfo 请求成功=", retData);
				PublicResponseJSON baseJSON = JSON.parseObject(retData, PublicResponseJSON.class);
				if (baseJSON != null) {
					if (baseJSON.isSuccess()) {
						String myCloudFileJSON = baseJSON.getBizData();
						// The business data arrives encoded and must go through
						// NewBaseAPI.getResponseDataForAES before it can be parsed as MyCloudFile.
						myCloudFileJSON = NewBaseAPI.getResponseDataForAES(myCloudFileJSON);
						MyCloudFile mFile = JSON.parseObject(myCloudFileJSON, MyCloudFile.class);
						// Example: a parent path of "/Models" shows as the cloud label followed by
						// "/Models/".
						if (mFile != null) {
							// 更新UI
							textViewFilePath.setText(String.format("%s%s/", mContext.getString(R.string.menu_bottom_cloud), mFile.getParentPath()));
							textViewFileTime.setText(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFile.getModifyTimestamp()));
						}
					} else if (baseJSON.isFileDelete()) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
						// 删除本地最近打开文件记录
						ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
						goBackForResult();
					}
				}
			}
		});
	}
	
	////////////////////////////////// 统计 ////////////////////////////////////////////
	// 打开3D模型
	private void open3DFrom_RecentList_Detail(FileModel fileModelTmp) {
		// 友盟数据统计
		String fileExtensionNameTmpSize = GCFileUtils.getFileExtensionPoint(fileModelTmp.getFileName());
		// Logs an analytics event with the extension including its dot, then a second event when
		// the path matches one of the two sample names.
		JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D",fileExtensionNameTmpSize);
		// 打开示例文件-统计
		if("GSTARSAMPLEASMUS".equalsIgnoreCase(fileModelTmp.getFilePath()) ||
				"GSTARSAMPLERVTUS".equalsIgnoreCase(fileModelTmp.getFilePath())) {
			JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D_Sample");
		}

		// Stores the model as a recently opened 3D file before launching the viewer.
		ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModelTmp);

		// 打开
		Intent intent = new Intent(mContext, CADFiles3DActivity.class);
		intent.putExtra("isAppInOrOut", true);
		// Tells the viewer the source: 1 for a cloud file, 2 for anything else such as a share.
		if("open3DFrom_Cloud".equalsIgnoreCase(fileModelTmp.getFileContent())) {
			intent.putExtra("open3DFrom", 1);
		} else {
			intent.putExtra("open3DFrom", 2);
		}
		intent.putExtra("fileName_Input",fileModelTmp.getFileName());
		intent.putExtra("filePath_Input",fileModelTmp.getFilePath());
		mContext.startActivity(intent);
	}

	//////////////////////////////////////////////////////////////////////////////
	// 3D模型 操作
	//////////////////////////////////////////////////////////////////////////////
	// 查看3D模型当前状态
	private boolean bool_checkTaskStatus3D_888801_Loop = false;
	/**
	 * Asks the server for the conversion status of strFileId behind a cancellable loading dialog,
	 * then passes the status to checkTaskStatus3D_Show; with no network it returns without sending
	 * anything.
	 */
	private void checkTaskStatus3D(final String strFileId, final boolean boolOpen3D, final boolean boolLoop) {
		if (!checkNetworkAvailable(true)) {
			return;
		}
		showDataLoadingProgress();
		NewBaseAPI.checkTaskStatus3D(strFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
			@Override
			public void onError(Throwable ex, boolean arg1) {
				hideDataLoadingProgress();
				GCLogUtils.e("checkTaskStatus3D", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(PublicResponseJSON result) {
				hideDataLoadingProgress();
				// If the user pressed cancel on the loading dialog while the request was running,
				// the result is dropped.
				if (boolCancelLoading) {
					return;
				}
				GCLogUtils.d("checkTaskStatus3D 请求成功=" + result);
				if (result.isSuccess()) {
					FileModel mFileModelTmp = JSON.parseObject(result.getData(), FileModel.class);
					if (mFileModelTmp != null) {
						checkTaskStatus3D_Show(strFileId, boolOpen3D, mFileModelTmp.getTransformStatus());
					} else {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
					}
				} else if (result.isReLogin(result.getRtnCode())) {
					// 重新登录
					clearLoginInfo();
				} else if ("0202026".equalsIgnoreCase(result.getRtnCode())) {
					// For this return code the model is marked as not converted and the details
					// are redrawn before the prompt.
					mFileModel.setTransformStatus(0);
					loadData();

					// 提示
					if (!AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips", false)) {
						// The prompt keeps appearing until its callback stores true (when which
						// equals 1) under this key; after that a toast is shown instead.
						showDialogIKnow_Public_CallBack(mContext,
								mContext.getResources().getString(R.string.public_prompt),
								mContext.getResources().getString(R.string.cad_3d_main_open_error),
								mContext.getString(R.string.guide_view_tips_close),
								true, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips",
												which==1);
									}
								});
					} else {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
					}
				} else if (result.isFileDelete()) {
					// 文件被删除
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
					// 删除本地最近打开文件记录
					ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
					goBackForResult();
				} else {
					// 显示错误码信息
					AppException.handleAccountException(mContext, result);
				}
			}
		});
	}

	/**
	 * Acts on a conversion status: 0 queues another poll in three seconds, but only while polling
	 * is on; 1 opens the viewer with the file id as its path; 2 shows the failure dialog; 3 starts
	 * a conversion, or records it as pending when the feature check fails; any other value shows a
	 * generic error.
	 */
	private void checkTaskStatus3D_Show(String strFileId, boolean boolOpen3D,int transformStatus){
		switch (transformStatus){
			case 0:
				if(bool_checkTaskStatus3D_888801_Loop) {
					Message message = handlerFragmentChild.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putString("fileId", strFileId);
					bundle.putBoolean("boolOpen3D", boolOpen3D);
					message.setData(bundle);
					message.what = 888801;
					handlerFragmentChild.sendMessageDelayed(message, 3000L);
				}
				break;

			case 1:
				Intent intent = new Intent(mContext, CADFiles3DActivity.class);
				intent.putExtra("isAppInOrOut", true);
				intent.putExtra("open3DFrom", 1);
				intent.putExtra("fileName_Input", mFileModel.getFileName());
				intent.putExtra("filePath_Input", strFileId);
				mContext.startActivity(intent);
				break;

			case 2:
				// 显示转换失败提示
				transformBatch3D_ShowError();
				break;

			case 3:
				if(checkFunctionPointAvailable("mcv_3D_models_view")) {
					// Passes the inverse of boolOpen3D as isTransForm: a poll started to open the
					// file (true) sends an open request (false), whose status 0 result restarts
					// polling.
					transformBatch3D(strFileId, !boolOpen3D);
				}else{
					// 记录待转换文件
					m_strTransformFileId_Current = strFileId;
					m_boolTransformStatus = !boolOpen3D;
				}
				break;

			default:
				// 加载出错
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				break;
		}
	}

	// 3D转换/打开
	private void transformBatch3D(final String strFileId,final boolean isTransForm) {
		// Clears the pending request before sending so a later resume event does not repeat it;
		// with no network the method returns first and the pending request stays.
		if (!checkNetworkAvailable(true)) {
			return;
		}
		m_strTransformFileId_Current = "";
		m_boolTransformStatus = false;

		// With isTransForm true a success only shows a toast; with false the reply carries a
		// conversion status that is acted on below.
		NewBaseAPI.transformBatch3D(strFileId, isTransForm, new xUtilsCallBackCommon<PublicResponseJSON>() {
			@Override
			public void onError(Throwable ex, boolean arg1) {
				GCLogUtils.e("transformBatch3D", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(PublicResponseJSON result) {
				GCLogUtils.d("transformBatch3D 请求成功=" + result);
				if (result.isSuccess()) {
					if(!isTransForm) {
						// 进入详情中点击的打开
						FileModel fileModel = JSON.parseObject(result.getData(), FileModel.class);
						if (fileModel != null) {
							int isTransform = fileModel.getTransformStatus();
							switch (isTransform) {
								case 0:
									// 循环查询状态
									bool_checkTaskStatus3D_888801_Loop = true;
									// Polling is on from here; each later status 0 seen by
									// checkTaskStatus3D_Show reschedules message 888801 until the
									// status changes, the user cancels the loading dialog, or the
									// activity is destroyed.
									Message message = handlerFragmentChild.obtainMessage();
									Bundle bundle = new Bundle();
									bundle.putString("fileId", strFileId);
									// Always true here, since this branch runs only when
									// isTransForm is false.
									bundle.putBoolean("boolOpen3D", !isTransForm);
									message.setData(bundle);
									message.what = 888801;
									handlerFragmentChild.sendMessageDelayed(message, 3000L);
									break;

								case 1:
									// 打开3D文件
									Intent intent = new Intent(mContext, CADFiles3DActivity.class);
									intent.putExtra("isAppInOrOut", true);
									intent.putExtra("open3DFrom", 1);
									intent.putExtra("fileName_Input", mFileModel.getFileName());
									intent.putExtra("filePath_Input", strFileId);
									mContext.startActivity(intent);
									break;

								case 2:
									// 显示转换失败提示
									transformBatch3D_ShowError();
									break;

								default:
									GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
									break;
							}
						} else {
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
						}
					} else {
						GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
					}
				}
				else if (result.isReLogin(result.getRtnCode())) {
					// 重新登录
					clearLoginInfo();
				}
				else if (result.isFileDelete()) {
					// 文件被删除
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
					// 删除本地最近打开文件记录
					ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
					goBackForResult();
				}
				else {
					// 显示错误码信息
					AppException.handleAccountException(mContext, result);
				}
			}
		});
	}
	
	/**
	 * Shows the conversion-failure dialog with a customer-service action; returns early if one is
	 * already on screen, so repeated failure results do not stack dialogs.
	 */
	private void transformBatch3D_ShowError() {
		// 转换失败，提示联系客服
		if (mMikyouCommonDialog != null && mMikyouCommonDialog.isShowingDialog()) {
			return;
		}
		mMikyouCommonDialog = new MikyouCommonDialog(mContext,
				mContext.getString(R.string.public_prompt), 
				mContext.getString(R.string.open_3d_share_transformStatus2_1),
				mContext.getString(R.string.contact_customer_service), 
				mContext.getString(R.string.guide_view_tips_close),
				false, false);
		mMikyouCommonDialog = mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View viewId, final DialogInterface dialog, int witch) {
				// The contact route depends on checkChinaPoint: when true it logs an analytics
				// event and opens the customer-service contact from the app parameters, otherwise
				// openIntelligentContact is used.
				if (checkChinaPoint()) {
					JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
					GCDeviceUtils.openWX_CustomerService(mContext,
							AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX(), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
								}
							});
				} else {
					openIntelligentContact(FileDetail3DActivity.this);
				}
			}

			@Override
			public void dialogNegativeListener(View viewId, DialogInterface dialog, int witch) {
			}
		});
		mMikyouCommonDialog.showDialog();
	}
	
	// 查询云盘文件共享分享
	private void openShare(final String strShareCode) {
		// Looks up the share by its code; on success only the path placeholder and the share time
		// are updated, and a deleted-file response closes the screen as in getDrawingInfo.
		NewBaseAPI.openShare(strShareCode, new xUtilsCallBackCommon<PublicResponseJSON>() {
			@Override
			public void onError(Throwable ex, boolean arg1) {
				hideProgressLoading_Public();
				GCLogUtils.e("openShare onError = " + ex.getMessage());
			}

			@Override
			public void onSuccess(PublicResponseJSON retData) {
				if (retData.isSuccess()) {
					ShareInfo shareInfo = JSON.parseObject(retData.getData(), ShareInfo.class);
					if (shareInfo != null) {
						// 更新UI
						textViewFilePath.setText("-");
						textViewFileTime.setText(shareInfo.getShareTime());
					}
				} else if (retData.isFileDelete()) {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
					// 删除本地最近打开文件记录
					ApplicationStone.getInstance().removeRecentOpenFiles(strShareCode);
					goBackForResult();
				}
			}
		});
	}

	//////////////////////////////////////////////////////////////////////////////
	// ExitApplication and ExitApp
	//////////////////////////////////////////////////////////////////////////////
	@Override
	public void onBackPressed() {
		// Back press uses the same AppManager finish path as the header button.
		goBackForResult();
	}
	
	private void goBackForResult() {
		AppManager.getInstance().finishActivity(FileDetail3DActivity.this);
	}

	//////////////////////////////////////////////////////////////////////////////
	// Loading Data/Check Data
	//////////////////////////////////////////////////////////////////////////////
	// 加载数据状态
	private boolean boolCancelLoading = false;
	/**
	 * Resets the cancel flag on every show and builds the dialog only once, reusing it afterwards.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			if(mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("")
						.setCancelable(false)
						.create();
				// 取消按钮
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The cancel flag set next makes checkTaskStatus3D ignore a result that
						// arrives after the user cancelled.
						hideDataLoadingProgress();
						// 取消后续的执行动作
						boolCancelLoading = true;
						bool_checkTaskStatus3D_888801_Loop = false;
						// Removes any queued poll so cancelling stops polling at once, not after
						// one more status check.
						handlerFragmentChild.removeMessages(888801);
					}
				});
			}

			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void hideDataLoadingProgress() {
		try {
			if(mCustomDialogLoading != null)
				mCustomDialogLoading.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//////////////////////////////////////////////////////////////////////////////
	// Global Handler
	//////////////////////////////////////////////////////////////////////////////
	public Handler handlerFragmentChild = new Handler(Looper.getMainLooper()) {
		// Bound to the main looper, so poll messages and the status checks they start run on the
		// UI thread.
		@Override
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// The loop flag is checked again when the message arrives, so a poll queued before
			// cancel or destroy does nothing if it was not removed.
			case 888801:
				// checkTaskStatus3D
				if (bool_checkTaskStatus3D_888801_Loop) {
					Bundle bundle = msg.getData();
					if (bundle != null) {
						// Falls back to an empty id and false when the bundle lacks these keys.
						String fileId = bundle.getString("fileId", "");
						boolean boolOpen3D = bundle.getBoolean("boolOpen3D", false);
						checkTaskStatus3D(fileId, boolOpen3D, false);
					}
				}
				break;
			}
		}
	};
	
}
