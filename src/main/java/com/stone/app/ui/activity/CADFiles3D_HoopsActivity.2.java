package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.FileTransferInfo_3D;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CADFiles3D_HoopsActivity extends  BaseActivity {
	
	private Context mContext;

	private CustomDialogProgressTask mProgressTask_Self;
	private CustomDialogProgressLoading mProgressLoading_Self;

	private View viewLoading_Hoops3D = null;
	private ImageView imageViewLoading_Hoops3D ;

	private ArrayList<String> m_vsfUrlSplitList;//分割文件地址列表，安装分割文件的顺序下载
	private ArrayList<String> m_vsfHashCodeList;//分割文件值列表，安装分割文件的顺序下载

	private AppX5WebView appX5WebViewOpen3D;

	private String strFileName = "";
	private String FOLDER_DOWNLOAD_PATH_3D = "" ;
	private FileTransferInfo_3D m_FileTransferInfo_3D = null;//云盘文件地址信息
	private String get3DFileTransferInfo_BizData = "";//云盘文件地址信息

	private String strFile3D_PathPrimary = "";
	private EditText editTextURL;
	private String strURL = "";

	private int open3DFrom = 0; // 0:打开手机里的文件  1:打开云盘里的文件  2:打开云盘共享文件
	private String str3DFilePath = "";// 打开ResultFilePath, 3D文件路径
	private String str3DFileId = ""; // 打开云盘的fileId
	private String fileId_Share = "";

	private TextView textView;
	
	private boolean isAppInOrOut = false;

	// 返回时是否需要打开主界面
	private boolean isNeedOpenMainActivity = true;
	// 分割文件下载任务序号和总数
	private int intTaskIndex = -1;
	private int intTaskCount = 0;

	/**
	 * Clears the split-download state before every request, so a retry never continues from an
	 * earlier list. Leaves the screen at once when there is no network.
	 */
	private void get3DFileTransferInfo(String fileId, boolean isRetry) {
		if (!checkNetworkAvailable(true)) {
			goBackForResult();
			return;
		}

		// An index of -1 means no split file has started yet. The count stays 0 until a successful
		// response fills the URL list.
		intTaskIndex = -1;
		intTaskCount = 0;
		strFile3D_PathPrimary = "";
		m_vsfUrlSplitList = new ArrayList<String>();
		m_vsfHashCodeList = new ArrayList<String>();

		// The folder is per user and named after the field str3DFileId, not the fileId argument.
		// The trailing separator lets split file names be appended directly.
		FOLDER_DOWNLOAD_PATH_3D = ApplicationStone.getInstance().getAppMyCloudPath_3D(AppSharedPreferences.getInstance().getUserId()) + str3DFileId + File.separator;

		 NewBaseAPI.get3DFileTransferInfo(fileId, isRetry, new xUtilsCallBackCommon<PublicResponseJSON>() {
			

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hideProgressLoading_Self();
				
				GCLogUtils.e("CADFiles3D_HoopsActivity get3DFileTransferInfo onError=" + ex.getMessage());
				transformBatch3D_Waiting_Close();
				
				GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
				
				goBackForResult();
			}

			@Override
			public void onSuccess(PublicResponseJSON response) {
				
				hideProgressLoading_Self();
				
				GCLogUtils.d("NewBaseAPI CADFiles3D_HoopsActivity get3DFileTransferInfo onSuccess=" + response.toString());

				if (response.isSuccess()) {
					get3DFileTransferInfo_BizData = response.getData();
					
					m_FileTransferInfo_3D = JSON.parseObject(response.getData(), FileTransferInfo_3D.class);
					
					GCLogUtils.d("CADFiles3D_HoopsActivity get3DFileTransferInfo onSuccess Data="+m_FileTransferInfo_3D);

					// The split URL list is required. The hash list is taken as it comes and pairs
					// with the URL list by position, in download order.
					if (m_FileTransferInfo_3D!=null && m_FileTransferInfo_3D.getVsfUrlSplitList() != null) {
						m_vsfUrlSplitList = m_FileTransferInfo_3D.getVsfUrlSplitList();
						m_vsfHashCodeList = m_FileTransferInfo_3D.getVsfHashCodeList();

						// For example, three split URLs give intTaskCount 3, and downloading
						// starts with the first one.
						intTaskCount = m_vsfUrlSplitList.size();

						startDownloadSplitFile_First_Hoops();
					} else {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
						
						goBackForResult();
					}
				} else {
					// Only the deleted-file and account-error branches close the screen. Re-login
					// just clears login info, and any other failure code leaves the screen open.
					if (response.isReLogin(response.getRtnCode())) {
						clearLoginInfo();
					} else if (response.isFileDelete()) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));

						ApplicationStone.getInstance().removeRecentOpenFiles(fileId);
						
						goBackForResult();
					} else if (AppException.handleAccountException(mContext, response)) {

						goBackForResult();
					}
				}
			}
		});
	}
	
	/**
	 * Returns null when there is no setting or no drawing ads. Otherwise only the first ad is
	 * used, and it is marked shown and clickable with a one-icon list.
	 */
	private AppAdDetail getDrawingAds(AppSetting_Ad adSetting) {
		AppAdDetail ad = null;
		
		if(adSetting!=null) {
			List<AppSetting_Ad_Public_Our> adList = adSetting.getAd_setting_drawing().getAds();
			
			if(adList==null || adList.isEmpty()) {
				return ad;
			}
			
			AppSetting_Ad_Public_Our adItem = adList.get(0);
			
			ad = new AppAdDetail();
			ad.setAl(adItem.getTarget_url());
			ad.setOpen_type(adItem.getOpen_type());
			ad.setIsTagAdd(adItem.getIsTagAdd());
			ad.setStatusClick(true);
			ad.setStatusShow(true);
			
			List<String> listIconUrl = new ArrayList<String>();
			listIconUrl.add(adItem.getAd_icon());
			
			ad.setApi(listIconUrl);
		}
		
		return ad;
	}
	
	private void getFileData_3D() {
		// Tip dialog choices: 0 reopens the file, 1 goes back, 2 opens this app's store page.
		showOpen3DFile_HoopsTipType(mContext, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
					case 0:
						// 重新打开
						getFileData_3D(false);
						break;
					case 1:
						goBackForResult();
						break;
					case 2:
						// 去APP商店好评
						GCDeviceUtils.gotoAppMarketDetailByDefault(mContext, GCDeviceUtils.getAppPackageName(mContext), "");
						
						break;
					}
				}
			});
	}

	/**
	 * Shows the loading view first so it stays up during the path, share and cloud lookups below.
	 */
	private void getFileData_3D(boolean isReopen) {
		// 打开图纸，需要获取文件信息
		viewLoading_Hoops3D.setVisibility(View.VISIBLE);
		GlideUtils.display(mContext, imageViewLoading_Hoops3D, R.drawable.cad_loading_3d);

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("fileName_Input")) {
				strFileName = intent.getStringExtra("fileName_Input");
			} else {
				strFileName = "";
			}

			if (intent.hasExtra("filePath_Input")) {
				// The same extra is used as the local path in mode 0 and as the cloud file id in
				// modes 1 and 2.
				str3DFilePath = intent.getStringExtra("filePath_Input");
				str3DFileId = intent.getStringExtra("filePath_Input");
			} else {
				str3DFilePath = "";
			}

			if (intent.hasExtra("fileId_Share")) {
				fileId_Share = intent.getStringExtra("fileId_Share");
			}

			// Missing extra means 0, opening a file on the phone.
			open3DFrom = intent.getIntExtra("open3DFrom", 0);

			isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
		}

		setTitleName(strFileName);
		
		switch (open3DFrom) {
		case 0:// 打开手机里的文件

			// When the path does not exist, and the open came from outside the app or as
			// ACTION_VIEW, the path is resolved from the intent's content URI instead.
			if(!GCFileUtils.isFileExist(str3DFilePath) && (!isAppInOrOut || Intent.ACTION_VIEW.equals(intent.getAction()))){
				isAppInOrOut = false;
				Uri uri = intent.getData();
				
				str3DFilePath = GCContentUriUtil.getRealPathFromUri(mContext, uri);
			}
			
			JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D",GCFileUtils.getFileExtensionPoint(str3DFilePath));
			
			// Still missing after resolving: finish directly, without the main-screen return.
			if(!GCFileUtils.isFileExist(str3DFilePath)){
				GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
				AppManager.getInstance().finishActivity(this);
				return;
			}

			// The title is reset from the resolved path, because the name extra may be empty for
			// external opens.
			strFileName = GCFileUtils.getFileName(str3DFilePath);	
			
			setTitleName(strFileName);
			
			start3DFileProcess();
			
			break;
		case 1:// 打开云盘里的文件
			checkTaskStatus3D(str3DFileId, true, true);
			
			break;
		case 2:// 打开云盘共享文件
			
			// A shared file whose id matches fileId_Share case-insensitively fetches transfer info
			// directly. Anything else goes through openShare.
			if (!TextUtils.isEmpty(str3DFilePath) && !TextUtils.isEmpty(fileId_Share) && str3DFilePath.equalsIgnoreCase(fileId_Share)) {
				getFileTransferInfo_3D(str3DFileId);
			} else {
				openShare(str3DFileId);
			}
			
			break;
		}
	}

	private void getFileTransferInfo_3D(String fileId) {
		// The retry flag is true only for shared cloud files (mode 2).
		get3DFileTransferInfo(fileId, open3DFrom == 2 ? true:false);
	}

	/**
	 * The main screen is started only when needed and not already running. REORDER_TO_FRONT brings
	 * an existing instance forward instead of stacking a new one.
	 */
	private void goBackForResult() {
		
		if(isNeedOpenMainActivity && !AppManager.checkActivityRunning(mContext, MainActivityHome.class)){
			Intent intent = new Intent(mContext, MainActivityHome.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			
			startActivity(intent);
		}
		
		AppManager.getInstance().finishActivity(CADFiles3D_HoopsActivity.this);
	}
	
	private void gotoCloud(String folderID_Goto, String fileID_Goto){
		// A loaded CAD screen handles the jump itself and this screen stays. Otherwise a running
		// main screen gets an event, or a new main screen is started with the ids, and this screen
		// finishes.
		if(CADFilesActivity.m_instance!=null && CADFilesActivity.m_instance.isloadOk){
			checkCADFileOpened(folderID_Goto, fileID_Goto);
		}else{
			// 打开主框架(this with MainActivityHome)，打开云盘界面
			if(AppManager.checkActivityRunning(mContext, MainActivityHome.class)){
				FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
				fileModel_NetworkDisk.setParentId(folderID_Goto);
				fileModel_NetworkDisk.setFileId(fileID_Goto);
				GCEventBusUtils.sendEvent(new EventBusData<FileModel_NetworkDisk>(892679679, fileModel_NetworkDisk));
			}else{
				// 打开MainActivityHome
				gotoMainPage(folderID_Goto, fileID_Goto);
			}
			
			AppManager.getInstance().finishActivity(this);

		}
	}
	
	private void gotoMainPage(String folderID_Goto, String fileID_Goto){
		Intent intent = new Intent(mContext, MainActivityHome.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("SkipFolderID_Cloud", folderID_Goto);
		intent.putExtra("SkipFileID_Cloud", fileID_Goto);
		
		startActivity(intent);
	}

	private void hideProgressLoading_Self() {
		// Exceptions from dismiss are only printed, so closing the loader never breaks the caller.
		try {
			if (this.mProgressLoading_Self != null) {
				this.mProgressLoading_Self.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void hideProgressTask_Self(){
		if(mProgressTask_Self!=null){
			mProgressTask_Self.dismiss();
		}
	}

	private void incrementAdShowNumber() {
		// The counter key includes the day's date string, so the count starts again from 0 each
		// day.
		String dateStr = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		
		int intValue = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + dateStr, 0);
		
		AppSharedPreferences.getInstance().setIntValue("exit_cad_" + dateStr, intValue + 1);
	}

	private void initViews() {
		hideBaseHeader();
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});

		getHeaderButtonRight().setVisibility(View.GONE);

		hideHeaderImageButtonRight1(true);
		getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_black);
		getHeaderImageButtonRight1().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		
		hideHeaderImageButtonRight2(false);		
		getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_vertical);
		getHeaderImageButtonRight2().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showTopMenusPopupWindow(v);
			}
		});
		
		hideHeaderImageButtonRight1(false);
		hideHeaderImageButtonRight2(true);

		viewLoading_Hoops3D = findViewById(R.id.viewLoading_Hoops3D);
		imageViewLoading_Hoops3D = findViewById(R.id.imageViewLoading_Hoops3D);
		
		appX5WebViewOpen3D = AppX5WebView.findWebViewById(this, R.id.appX5WebViewOpen3D);
		
		textView = findViewById(com.alex.max.R.id.textView);
		textView.setVisibility(View.GONE);
		
		// Downloads are handed to other apps; progress 100 sends message 1.
		appX5WebViewOpen3D.setDownloadListener(new MyWebViewDownLoadListener(mContext));
		appX5WebViewOpen3D.setWebViewClient(new MyWebViewClient());
		appX5WebViewOpen3D.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (100 == newProgress) {
					handlerMain.sendEmptyMessage(1);
				}

				super.onProgressChanged(view, newProgress);
			}
		});
		
		// The bridge is exposed to page script as "Brivato". Every call only posts a message code to
		// handlerMain, so all view work happens in the handler.
		appX5WebViewOpen3D.addJavascriptInterface(new AppX5JavaScriptionMethod() {
			
			@Override
			protected void returnBack(){
				Message msg = handlerMain.obtainMessage();
				msg.what = 99;
				handlerMain.sendMessage(msg);
			}
			
			@Override
			protected void returnMethod(String strMethodType, Object value) {
				GCLogUtils.d("returnMethod JS strMethodType="+strMethodType);
				
				if(strMethodType.equalsIgnoreCase("back")){
					Message msg = handlerMain.obtainMessage();
					msg.what = 99;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("hoops-closeLoading")){
					Message msg = handlerMain.obtainMessage();
					msg.what = 100;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("login")){
					Message msg = handlerMain.obtainMessage();
					msg.what = 800;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("hoops-umeng")){// 友盟事件
					
					JSONObject jsonObj = JSON.parseObject(value.toString());
					if(jsonObj!=null){
						// Events need both "id" and "calculate". Param values are stored as
						// strings; calculate <= 0 records a plain count, and a larger value is
						// attached to the event.
						if(jsonObj.containsKey("id") && jsonObj.containsKey("calculate")){
							String id = jsonObj.getString("id");
							int calculate = jsonObj.getIntValue("calculate");
							
							JSONObject jsonObj_params = jsonObj.getJSONObject("params");
							HashMap<String, String> params = new HashMap<String, String>();
							
							for(Map.Entry<String,Object> entry:jsonObj_params.entrySet()){
								params.put(entry.getKey(), entry.getValue().toString());
							}
							
							if(calculate<=0){
								// 普通事件，只统计点击次数
								MobclickAgent.onEvent(ApplicationStone.getInstance(), id, params);
							}else{
								// 计算事件，附带数值calculate
								MobclickAgent.onEventValue(ApplicationStone.getInstance(), id, params, calculate);
							}
							
							GCLogUtils.d("returnMethod JS Umeng统计成功="+value);
						}
					}
				}else if(strMethodType.equalsIgnoreCase("hoops-pay")){// 收费功能查看详情弹框提醒
					// 记录收费点，通知界面处理收费功能
					AppSharedPreferences.getInstance().setUmengKeyVipFeatures(value.toString());
					AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("收费功能查看详情弹框提醒");
					
					GCLogUtils.d("returnMethod JS 付费弹框-功能点="+value);
					
					Message msg = handlerMain.obtainMessage();
					msg.what = 995;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("hoops-userInfo")){// 获取用户信息
					Message msg = handlerMain.obtainMessage();
					msg.what = 996;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("hoops-fileInfo")){// 获取文件信息
					Message msg = handlerMain.obtainMessage();
					msg.what = 997;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("webview3d")){
					// "openBrowser" maps to message 998, and any other value to 999.
					if("openBrowser".equalsIgnoreCase(value.toString())){
						Message msg = handlerMain.obtainMessage();
						msg.what = 998;
						handlerMain.sendMessage(msg);
					}else{
						Message msg = handlerMain.obtainMessage();
						msg.what = 999;
						handlerMain.sendMessage(msg);
					}
				}
			}
		}, "Brivato");
		// END Hoops JavascriptMethod

		
		findViewById(R.id.viewURL_Debug).setVisibility(View.VISIBLE);
		editTextURL = (EditText)findViewById(R.id.editTextURL);
		editTextURL.setText(strURL);
		findViewById(R.id.buttonURL_GO).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Offline: message 1 is sent at once, then 404 after 700 ms.
					strURL = editTextURL.getText().toString().trim();
					
					if(checkNetworkAvailable(false)){
						handlerMain.sendEmptyMessage(0);
						
						appX5WebViewOpen3D.loadUrl(strURL);
					}else{
						handlerMain.sendEmptyMessage(1);
						
						handlerMain.sendEmptyMessageDelayed(404,700);
					}
				}
			});
		
		// The debug URL bar is hidden again right after its button is wired.
		findViewById(R.id.viewURL_Debug).setVisibility(View.GONE);
		
		// Web content debugging is switched on only when the server debug setting is above 0. The
		// switch applies to every WebView in the process.
		if(AppSharedPreferences.getInstance().getAppServerDebug()>0){
			WebView.setWebContentsDebuggingEnabled(true);// enable debug
		}
	}

	public class MyWebViewDownLoadListener implements DownloadListener {

		private final Context context;

		public MyWebViewDownLoadListener(Context context) {
			this.context = context;
		}

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url); // 此处为支持下载的url
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
	}

	private void loadAds() {
		
		AppSetting_Ad adSetting = AppSharedPreferences.getInstance().getAdSetting();
		
		if(adSetting==null) return;
		
		// Runs only when ads slot "8" is not of the ads type but its data may be shown.
		if(!AppSharedPreferences.getInstance().checkAdTypeIsAds("8")){
			
			if(AppSharedPreferences.getInstance().checkAdDataShow("8")){
				String ad_setting_drawing_ad_source_polling_style = adSetting.getAd_setting_drawing().getAd_source().getPolling_style();
				
				if(!TextUtils.isEmpty(ad_setting_drawing_ad_source_polling_style)){
					// The polling style is a comma list, for example "Z,T,S". The stored index
					// picks one entry.
					String[] arrayAd_setting = ad_setting_drawing_ad_source_polling_style.split(",");
					
					if(arrayAd_setting.length>0){
						int index_ad_setting = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10, 4);
						
						// An index past the end falls back to 0. With three entries, index 4 uses
						// "Z".
						if(index_ad_setting>(arrayAd_setting.length-1)){
							index_ad_setting = 0;
						}
						
						String sdk_prefix = arrayAd_setting[index_ad_setting];
						
						if(TextUtils.isEmpty(sdk_prefix)) return;
						
						// Only single-letter entries are used: Z, T and S each pick an ad source,
						// and any other letter loads nothing.
						if(sdk_prefix.length()!=1){
							return;
						}
						
						if("Z".equalsIgnoreCase(sdk_prefix)){
							// GOOGLE
							loadGoogleAds();
						}else if("T".equalsIgnoreCase(sdk_prefix)){
							// TRADPLUS
							loadTradPlusAds();
						}else if("S".equalsIgnoreCase(sdk_prefix)){
							// TOPON
							loadTopOnAds();
						}
					}
				}
			}
		}
	}
	
}
