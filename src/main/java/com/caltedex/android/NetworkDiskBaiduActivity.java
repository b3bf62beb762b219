/*
 * Lets the user browse a cloud folder tree rooted at /apps/BrivatoCAD_Android through
 * BaiduPCSClient, download and open files, upload local files back, and delete or copy the local
 * copies. Background tasks (BaiduDownloadEntry, BaiduDownloadFile, BaiduUploadFile) report to
 * handlerMain with code 200 for a listing, 201 for a finished download, 202 for a finished upload,
 * and 400 to 402 for errors. A listing is kept in listBaiduFiles, turned into row maps by
 * FormatListAsyncTask through getBaiduData and getBaiduDataFormat, and published as listmap, which
 * NetworkFilesAdapter draws. Two SharedPreferences caches, one of cloud rows per folder and one of
 * local file snapshots, give each downloaded file a sync state from 1 to 5. currentPath is a stack
 * whose index 0 is the folder on screen, and when started with upload extras the activity uploads
 * the given files one by one and then closes.
 */
package com.caltedex.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.stone.util.BaiduDownloadEntry;
import com.stone.util.BaiduDownloadFile;
import com.stone.util.BaiduUploadFile;
import com.stone.util.StoneDeviceInfo;
import com.stone.util.StoneFileUtil;
import com.stone.util.StoneFunctions;
import com.stone.util.StoneJSONDataUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * imageLoader, animateFirstListener, pauseOnScroll, pauseOnFling and showNetworkState are not
 * declared in this class and come from NetWorkBaseActivity; showNetworkState decides throughout
 * whether the cloud is queried or only the cached listing is shown.
 */
public class NetworkDiskBaiduActivity extends NetWorkBaseActivity {
	
	private final static String TAG = "NetworkDiskBaiduActivity";
	private Context mContext;
	/**
	 * Created in onCreate but given a token only in accessOK; the same client instance is handed
	 * to every listing, download and upload task, so they all act with that token.
	 */
	private BaiduPCSClient mApi;  
	/**
	 * The upload, cancel, delete and copy buttons use fileOperateClick, while back, refresh and
	 * edit use myClickListener.
	 */
	private Button buttonBack, buttonRefresh, buttonEdit,
		radioButtonUpload, radioButtonUploadOther, radioButtonCancel, radioButtonDelete, radioButtonCopy;
	private Button radioButtonHelp, radioButtonSort;
	private EditText mSearchText_EditText;
	private ListView mFilesListView;
	private TextView textViewHomeTitle;
	private ImageView imageViewClearValue;
	/*是否登录成功*/
	private boolean boolLoggedIn;
	/*网盘名称*/
	private String strNetworkDiskName, mbOauth=null;
	/*SharedPreferences变量*/
	private String ACCOUNT_PREFS_NAME_BAIDU=null,ACCESS_KEY_NAME="ACCESS_KEY";
	/*缓存名*/
	private String CACHE_KEY_BAIDU_DATA="CacheKeyBaiduData",
		CACHE_KEY_BAIDU_LOCAL="CacheKeyBaiduLocal";
	/*当前路径*/
	private List<String> currentPath = new ArrayList<String>();
	/*云端路径*/
	private final static String mBaiduRootPath="/apps/BrivatoCAD_Android";
	/**
	 * Replaced as a whole by each code-200 message; getBaiduData builds rows from it and
	 * isHaveFileFromNetWork checks it for name clashes before an upload, so both see the folder
	 * from the latest listing.
	 */
	private List<BaiduPCSActionInfo.PCSCommonFileInfo> listBaiduFiles = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
	/**
	 * Reads listmap on every draw and owns the selection lists that upload, delete and copy act
	 * on.
	 */
	private NetworkFilesAdapter mNetworkFilesAdapter;
	/*列表数据*/
	public List<Map<String, Object>> listmap=null;
	/*Rows FormatListAsyncTask builds off the main thread; they become listmap when it ends*/
	private List<Map<String, Object>> listmapFormat=null;
	/*是处于编辑状态*/
	private boolean isEditState=false;
	/*上传、重命名状态值*/
	private ViewFlipper networkOperate;
	/**
	 * Used both as the request code in openFile and as the result code that onActivityResult
	 * expects back from CadFilesActivity before it shows the modified-file dialog.
	 */
	private static final int NEW_DOWNLOAD_OPEN = 2;
	/**
	 * Request code of the copy screen; any result, whatever its code, leaves edit mode and reloads
	 * the list.
	 */
	private static final int COPYFILE = 3;
	private String fileOperateType="";
	/**
	 * Local paths handed in by the caller for upload mode; uploadFiles reads them one at a time at
	 * uploadIndex.
	 */
	private String[] filePathArray=null;
	/**
	 * True only when the start intent carries both fileOperateType and filePathArray; it flips the
	 * toolbar to the upload buttons, stops taps on files from opening them, and makes uploadFiles
	 * close the activity after the last path.
	 */
	private boolean boolUploadStatus=false;
	/**
	 * Set by openFile before CadFilesActivity starts, so that onActivityResult can put the file
	 * name in front of its warning.
	 */
	private String mOpenFileName=null;
	/**
	 * Written by getBaiduDataFormat and read by doInBackground: 1 means rows were built, 2 means
	 * the folder had no rows; 0 is its starting value before any run.
	 */
	private int isFormatOk=0;
	
	/**
	 * Built by initImageOptions and passed to imageLoader for each downloaded file's thumbnail in
	 * getView.
	 */
	protected DisplayImageOptions mNetworkoptions=null;
		
	/**
	 * Created with no Looper while the activity is being built, so it binds to the main thread;
	 * the background tasks post here and every branch may touch views and start dialogs.
	 */
	private Handler handlerMain = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			
				// A folder listing arrived; msg.obj holds the entries, and rows are rebuilt with
				// whatever is in the search box so a filter stays applied after refresh or
				// navigation.
				case 200:
					if(msg.obj!=null){
						listBaiduFiles=(List<BaiduPCSActionInfo.PCSCommonFileInfo>)msg.obj;
						new FormatListAsyncTask().execute(mSearchText_EditText.getText().toString(),"network");  
					}
					// Drops any message with the same code still waiting in the queue, so a burst
					// of identical results is handled once.
					this.removeMessages(msg.what);
					break;
				// A download finished; msg.obj is the local path of the saved file.
				case 201:
					if(msg.obj!=null){	
						// setCacheLocalData then records the new file's size and time as the local
						// baseline, so checkLocalDataState reports a change only after the user
						// edits the copy.
						String path=msg.obj.toString();
						/*更新缓存*/
						setCacheLocalData(path);
						String filePath_network;
						// The cloud path is the current folder plus the file name. For example,
						// "/apps/BrivatoCAD_Android" and "a.dwg" give
						// "/apps/BrivatoCAD_Android/a.dwg". It uses whichever folder is current when
						// the message arrives, not the one the download started from.
						if(currentPath.get(0).endsWith("/"))
							filePath_network =(String)currentPath.get(0);
						else
							filePath_network =(String)currentPath.get(0)+"/";
						// Clearing the cached cloud row makes the next getBaiduData store the
						// current cloud size and time as a fresh baseline, so the just-downloaded
						// file does not show as changed in the cloud.
						filePath_network += new File(path).getName();
						deleteCacheBaiduDataOne(filePath_network);
						/*刷新列表*/
						new FormatListAsyncTask().execute(mSearchText_EditText.getText().toString(),"network");  
						// The toast is shown while the format task still runs; the list itself
						// updates in that task's onPostExecute.
						ApplicationStone.getInstance().showToastPublic(
								NetworkDiskBaiduActivity.this.getResources().getString(R.string.toast_success));
						
						/*更新缓存*/
						deleteCacheBaiduDataOne(filePath_network);
					}
					this.removeMessages(msg.what);
					break;
				// An upload finished; msg.obj carries the uploaded path.
				case 202:
					if(msg.obj!=null){
						// In upload mode only a toast is shown; no cache or list work is done
						// because the activity closes once the last path is sent.
						if(boolUploadStatus){
							ApplicationStone.getInstance().showToastPublic(
							NetworkDiskBaiduActivity.this.getResources().getString(R.string.toast_success));
						}else{
							// Outside upload mode the uploaded local copy becomes the new local
							// baseline and its cloud row is dropped, so after the listing below
							// both sides compare equal and the row returns to an unchanged state.
							String path=msg.obj.toString();
							/*更新缓存*/
							setCacheLocalData(path);
							String filePath_network;
							if(currentPath.get(0).endsWith("/"))
								filePath_network =(String)currentPath.get(0);
							else
								filePath_network =(String)currentPath.get(0)+"/";
							filePath_network += new File(path).getName();
							deleteCacheBaiduDataOne(filePath_network);
							
							// The current folder is fetched again, which arrives as a new code-200
							// message and rebuilds the rows.
							ApplicationStone.getInstance().showToastPublic(
									NetworkDiskBaiduActivity.this.getResources().getString(R.string.toast_success));
							/*更新当前文件列表*/
							downloadBaiduEntry(currentPath.get(0));
						}
					}
					/*上传多个文件*/
					uploadIndex = uploadIndex + 1;
					// Moving to the next index after every success chains a batch: each upload
					// starts only after the previous one reports here or on 402.
					uploadFiles();
					this.removeMessages(msg.what);
					break;
				// The error text from the task is shown to the user as it is.
				case 400:
					if(msg.obj!=null){
						String errorMessage = msg.obj.toString();
						debugTool.e(TAG, errorMessage);
						ApplicationStone.getInstance().showToastPublic(errorMessage);
					}
					this.removeMessages(msg.what);
					break;
				// The text is only logged; the user sees the generic error string.
				case 401:
					if(msg.obj!=null){
						String errorMessage = msg.obj.toString();
						debugTool.e(TAG, errorMessage);
						ApplicationStone.getInstance().showToastPublic(NetworkDiskBaiduActivity.this.getResources().getString(R.string.toast_error));
					}
					this.removeMessages(msg.what);
					break;
				// A failed upload is reported but the index still advances, so one bad file does
				// not stop the rest of the batch.
				case 402:
					if(msg.obj!=null){
						String errorMessage = msg.obj.toString();
						debugTool.e(TAG, errorMessage);
						ApplicationStone.getInstance().showToastPublic(NetworkDiskBaiduActivity.this.getResources().getString(R.string.toast_error));
					}
					/*继续上传下一个文件*/
					uploadIndex = uploadIndex + 1;
					uploadFiles();
					this.removeMessages(msg.what);
					break;
			}
		}
	};
	
	/**
	 * The order matters: extras are read first, because the disk name is part of every preference
	 * key and boolUploadStatus must be known before initControl chooses the toolbar.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		debugTool.i(TAG, "onCreate");
   		super.onCreate(savedInstanceState);
   		setContentView(R.layout.networkdiskbaidu_activity);
		mContext=this;
		
   		Intent mIntent = getIntent();
		if(mIntent!=null){
			debugTool.i(TAG, "onCreate1");
			strNetworkDiskName=mIntent.getStringExtra("strNetworkDiskName");
			// Both extras are needed; with only one, the activity opens in normal browse mode.
			if(mIntent.hasExtra("fileOperateType") && mIntent.hasExtra("filePathArray")){
				debugTool.i(TAG, "onCreate2");
				boolUploadStatus =true;
				fileOperateType = mIntent.getStringExtra("fileOperateType");
				filePathArray = mIntent.getStringArrayExtra("filePathArray");
			}
		}
		
		// Suffixing each key with the disk name keeps several accounts apart; a disk named "Work"
		// reads its token under "ACCESS_KEY_Work" and its cache from a file ending in "_Work".
		ACCESS_KEY_NAME += "_" + strNetworkDiskName;
		ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + "_" + strNetworkDiskName;
		CACHE_KEY_BAIDU_DATA = ApplicationStone.getInstance().CACHE_KEY_BAIDU_DATA + "_" + strNetworkDiskName;
		CACHE_KEY_BAIDU_LOCAL = ApplicationStone.getInstance().CACHE_KEY_BAIDU_LOCAL + "_" + strNetworkDiskName;

		// Must come after the keys above are built, because getCacheAccessToken reads from the
		// ACCOUNT_PREFS_NAME_BAIDU file.
		mbOauth=getCacheAccessToken();
		mApi = new BaiduPCSClient();

		// Index 0 of currentPath is always the folder on screen; entering a folder inserts at 0
		// and back removes it.
		currentPath.add(0, mBaiduRootPath);
		initControl();
		// Online, the stored token is tried and the root is listed; offline, rows come only from
		// the cached listing of the root through the "local" branch of the task.
		if(showNetworkState()){
			accessOK();
		}else{
			new FormatListAsyncTask().execute("","local");  
		}
		debugTool.i(TAG, "onCreate1");
	}
	
	/**
	 * Returns "" when no token was saved, which accessOK treats as not logged in.
	 */
	private String getCacheAccessToken(){
		debugTool.i(TAG, "getCacheAccessToken1");
		SharedPreferences shp_rencentFiles=NetworkDiskBaiduActivity.this.getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU,Context.MODE_APPEND);
		String AccessToken=shp_rencentFiles.getString(ACCESS_KEY_NAME, "");
		debugTool.i(TAG, "getCacheAccessToken2");
		return AccessToken;
	}
	
	/**
	 * Only a non-empty token marks the user as logged in; otherwise boolLoggedIn stays false and
	 * downloadBaiduEntry, refresh and folder taps fetch nothing.
	 */
	private void accessOK() {
		if(!TextUtils.isEmpty(mbOauth)){
			/*登录成功*/
			boolLoggedIn=true;
			// The token is set on the shared client before the first listing, since the listing
			// task uses this same client.
			mApi.setAccessToken(mbOauth);
			if(!currentPath.isEmpty()){
				String mPath=currentPath.get(0);
				// An empty path is skipped rather than sent as a listing request.
				if(!TextUtils.isEmpty(mPath))
					downloadBaiduEntry(mPath);
			}
		}
	}
	
	
    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		applyScrollListener();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	protected void onSaveInstanceState(Bundle outState){    
        super.onSaveInstanceState(outState);   
    } 
	@Override    
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		switch (requestCode){
			case NEW_DOWNLOAD_OPEN:
				if(resultCode == NEW_DOWNLOAD_OPEN){
					String mM=ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("文件已经被修改，为避免文件丢失，建议及时备份至其他本地文件夹");
					String mMessage=null;
					if(mOpenFileName!=null)
					    mMessage=mOpenFileName+mM;
					AlertDialog.Builder builder = new AlertDialog.Builder(NetworkDiskBaiduActivity.this);
					builder.setMessage(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey(mMessage));
					builder.setPositiveButton(mContext.getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						    new FormatListAsyncTask().execute(mSearchText_EditText.getText().toString(),"network");
						}
					});
					builder.create().show();
				}
				break;
			case COPYFILE:
				isEditState = false;
				new FormatListAsyncTask().execute("","network"); 
				break;
		}
    }
	
	/**
	 * Starts a listing of one cloud folder; the result comes back later as a code-200 message, or
	 * nothing happens at all when not logged in.
	 */
	private void downloadBaiduEntry(String strNetworkDir){		
		if(boolLoggedIn){
			BaiduDownloadEntry download =
				new BaiduDownloadEntry(mContext,handlerMain,mApi,strNetworkDir);
			download.execute();
		}
	}
	
	/**
	 * Builds listmapFormat from the last cloud listing. Only folders and types accepted by
	 * isSupportFileType are shown, and a null path becomes "". Offline, it falls back to the
	 * cached listing.
	 */
	private void getBaiduData(String strSearchValue){
		// Offline, the cached rows are used and this method returns without reading
		// listBaiduFiles.
		if(!showNetworkState()){
			getBaiduDataLocal("");
			return;
		}
		if(listBaiduFiles==null){
			ApplicationStone.getInstance().showToastPublic(this.getResources().getString(R.string.toast_error));
			return;
		}
		// A new list per run, so rows from an earlier folder or search never carry over.
		listmapFormat=new ArrayList<Map<String, Object>>();
		for (BaiduPCSActionInfo.PCSCommonFileInfo ent : listBaiduFiles) {
			if(ent.isDir||ApplicationStone.getInstance().isSupportFileType(ent.path)){
				String filePath_network;
				if(ent.path==null)
					filePath_network="";
				else 
					filePath_network=ent.path;
				String filePath=ent.path==null?"":ent.path;
				// The icon stays empty here; getBaiduDataFormat fills it for files that have a
				// local copy.
				String fileIcon="";
				String fileName=StoneFileUtil.getFileName(filePath_network);
				long fileDate=ent.mTime;
				long fileSize=ent.size;
				// "0" is the state for a file that has no local copy; folders are marked "-1" just
				// below so no state icon is drawn for them.
				String fileState="0";
				String fileType=StoneFileUtil.getFileExtension(filePath_network);
				boolean isDir=ent.isDir;
				boolean isDownload=false;
				boolean isDelete=false;
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("filePath_network", filePath_network);
				map.put("fileIcon", fileIcon);
				map.put("fileName", fileName);
				map.put("filePath", filePath);
				map.put("fileDate", fileDate);
				map.put("fileSize", fileSize);
				if(isDir)
					fileState="-1";
				map.put("fileState", fileState);
				map.put("fileType", fileType);
				map.put("isDir", isDir);
				map.put("isDownload", isDownload);
				map.put("isDelete", isDelete);
				listmapFormat.add(map);
				// A cloud row is cached only the first time its path is seen, so the cached size
				// and time stay as the baseline; if the cache holds 1000 bytes and the cloud now
				// reports 1200, checkBaiduDataState later reports the cloud copy as changed.
				if( !isCacheBaiduDataOne(filePath_network) ){
					setCacheBaiduDataOne(filePath_network,map);
				}
			}
		}
		// Any cached row for this folder whose path is not in the fresh listing is no longer in
		// the cloud listing; it is kept on screen with isDelete set, which getBaiduDataFormat
		// turns into state 5 when a local copy exists.
		for (Map<String, Object> mapCache : getCacheBaiduData()) {
			String strTemp=mapCache.get("filePath_network").toString();
			if(!checkBaiduDataDelete(strTemp)){
				mapCache.put("isDelete", true);
				listmapFormat.add(mapCache);
				setCacheBaiduDataOne(strTemp,mapCache);
			}
		}
		// Filtering and local-copy checks run only after all rows, including the removed ones, are
		// in listmapFormat.
		getBaiduDataFormat(strSearchValue);
	}
	/**检查缓冲区文件是否被删除*/
	private boolean checkBaiduDataDelete(String filePath_network){
		// Returns true when the path is already a row in listmapFormat; getBaiduData uses false to
		// find cached rows missing from the cloud listing.
		boolean success=false;
		if(listmapFormat==null)
			listmapFormat=new ArrayList<Map<String, Object>>();
		for (Map<String, Object> map : listmapFormat) {
			if(StoneFileUtil.isCompareFiles(
					map.get("filePath_network").toString(), 
					filePath_network)){
				success=true;
				break;
			}
		}
		return success;
	}
	private void getBaiduDataLocal(String strSearchValue){
		// Rows for the folder on screen come straight from the per-folder cache, with their
		// earlier states and flags as they were stored.
		listmapFormat=getCacheBaiduData();
		for (Map<String, Object> map : listmapFormat) {
			if(!map.get("fileName").toString().contains(strSearchValue))
				listmapFormat.remove(map);
		}
		// getBaiduDataFormat then applies the search and local-copy checks, the same as for cloud
		// rows.
		getBaiduDataFormat(strSearchValue);
	}
	/**
	 * Filters by search text, then works out for each file row whether a local copy exists and
	 * which sync state it has, writing the results back into the same maps.
	 */
	private void getBaiduDataFormat(String strSearchValue){
		try{
				if(listmapFormat==null||listmapFormat.size()<1){
					/*网盘为空*/
					isFormatOk=2;
					return;
				}
				/*关键字过滤*/
				if(!TextUtils.isEmpty(strSearchValue)){
					int intCount=listmapFormat.size();
					// Walking from the end means removing index o never shifts an entry that is
					// still to be checked; with 3 rows, indexes 2, 1, 0 are visited in that order.
					for (int o=(intCount-1);o>-1;o--) {
						// Only the name without extension is matched, against the lowercased,
						// trimmed term; the name is lowercased as well.
						if(!StoneFileUtil.getFileNameNoExtension(
								listmapFormat.get(o).get("filePath_network").toString()).toLowerCase().contains(
										strSearchValue.toLowerCase().trim())){
							/*不包含与之相似的文件名称*/
							listmapFormat.remove(o);
						}
					}
				}
				// Folder rows are left untouched; only file rows get a local path, icon and state
				// here.
				for (Map<String, Object> map : listmapFormat) {
					if(!Boolean.parseBoolean(map.get("isDir").toString())){
						String filePath_network=map.get("filePath_network").toString();
						String fileIcon=map.get("fileIcon").toString();
						String filePath=map.get("filePath").toString();
						String fileName=map.get("fileName").toString();
						long fileDate=Long.parseLong(map.get("fileDate").toString());
						long fileSize=Long.parseLong(map.get("fileSize").toString());
						String fileState=map.get("fileState").toString();
						String fileType=map.get("fileType").toString();
						boolean isDir=Boolean.parseBoolean(map.get("isDir").toString());
						boolean isDownload=Boolean.parseBoolean(map.get("isDownload").toString());
						boolean isDelete=Boolean.parseBoolean(map.get("isDelete").toString());
						/*生成本地路径*/
						String  strTempPath=ApplicationStone.getInstance().getBaiduSpacePath()+fileName;
						String  strTempIcon=ApplicationStone.getInstance().getTempSpacePath()+
								"/"+fileName+".bmp";
						/*文件尺寸大于0*/
						if(StoneFileUtil.isFileExist(strTempPath)&&
								StoneFileUtil.getFileSize(strTempPath, false)>0){
							isDownload=true;
							filePath=ApplicationStone.getInstance().getBaiduSpacePath()+fileName;
							// boolLocal says the local copy changed since download, boolNetwork
							// says the cloud copy changed since first listed; neither gives 1,
							// local only 2, cloud only 3, both 4, and a row missing from the cloud
							// listing overrides to 5.
							boolean boolLocal=checkLocalDataState(filePath);
							// checkLocalDataState also records a baseline for a copy it has never
							// seen, so such a copy counts as unchanged on its first check.
							boolean boolNetwork=checkBaiduDataState(filePath_network, fileSize, fileDate);
							if(!boolLocal&&!boolNetwork)
								fileState="1";
							else if(boolLocal&&!boolNetwork)
								fileState="2";
							else if(!boolLocal&&boolNetwork)
								fileState="3";
							else if(boolLocal&&boolNetwork)
								fileState="4";
							if(isDelete)
								fileState="5";
						}else{
							isDownload=false;
							// Without a usable local copy, the leftover file, its thumbnail and
							// the cached cloud row are all removed; a row missing from the cloud
							// listing is then gone from the cache and is not shown again.
							StoneFileUtil.deleteFile(strTempPath);
							StoneFileUtil.deleteFile(strTempIcon);
							deleteCacheBaiduDataOne(filePath_network);
						}
						/*从jni生成图标*/
						if(isDownload){
							// Thumbnails are made through the JNI call only for files with a local
							// copy; the returned path is what getView loads.
							fileIcon=ApplicationStone.getInstance().getJNIMethodCall().
								PreReadThumbnailPic(filePath);
						}
						map.put("filePath_network", filePath_network);
						map.put("fileIcon", fileIcon);
						map.put("fileName", fileName);
						map.put("filePath", filePath);
						map.put("fileDate", fileDate);
						map.put("fileSize", fileSize);
						// isDir is false in this branch, so the computed state is stored.
						map.put("fileState", isDir?"-1":fileState);
						map.put("fileType", fileType);
						map.put("isDir", isDir);
						map.put("isDownload", isDownload);
					}
				}
				// Reaching here means rows were built; a thrown exception leaves isFormatOk
				// unchanged.
				if(listmapFormat!=null)
					isFormatOk=1;
			}catch(Exception e){
				e.printStackTrace();
				debugTool.e(TAG,"getBaiduDataFormat is Error! errorMessage="+e.getMessage());
			}
	}
	
	/**
	 * The cache key is the folder on screen, so each cloud folder has its own JSON array of rows;
	 * a folder never cached yields an empty list from "[]".
	 */
	private List<Map<String, Object>> getCacheBaiduData(){
		SharedPreferences shp_rencentFiles=NetworkDiskBaiduActivity.this.getSharedPreferences(CACHE_KEY_BAIDU_DATA,Context.MODE_APPEND);
		String BaiduInfo=shp_rencentFiles.getString(currentPath.get(0), "[]");
		return StoneJSONDataUtil.getJsonString2ListMapALL(BaiduInfo);
	}
	/**
	 * A null list is written as an empty array; commit writes synchronously, so a following read
	 * in the same thread sees the new value.
	 */
	private void setCacheBaiduData(List<Map<String, Object>> listBaiduInfo){
		String BaiduFormat=StoneJSONDataUtil.getList2JSONArrayALL(
				listBaiduInfo==null?new ArrayList<Map<String, Object>>():listBaiduInfo).toString();
		SharedPreferences shp_rencentFiles=NetworkDiskBaiduActivity.this.getSharedPreferences(CACHE_KEY_BAIDU_DATA,Context.MODE_APPEND);
		shp_rencentFiles.edit().putString(currentPath.get(0), BaiduFormat).commit();
	}
	/**
	 * Replaces the cached row for one path: the first matching row is removed and the new one is
	 * appended, so repeated calls keep at most one row per path.
	 */
	private void setCacheBaiduDataOne(String filePath_network,Map<String, Object> mapAdd){
		List<Map<String, Object>> listBaiduInfo=getCacheBaiduData();
		if(listBaiduInfo==null)
			listBaiduInfo=new ArrayList<Map<String, Object>>();
		/*移除预存的*/
		for (Map<String, Object> map : listBaiduInfo) {
			if(StoneFileUtil.isCompareFiles(
					map.get("filePath_network").toString(), 
					filePath_network)){
				// Breaking right after the removal stops the for-each loop before it would step
				// its iterator over the changed list.
				listBaiduInfo.remove(map);
				break;
			}
		}
		listBaiduInfo.add(mapAdd);
		
		setCacheBaiduData(listBaiduInfo);
	}
	/**
	 * Returns true when the cached cloud row for this path differs in size or time from the values
	 * given; a path with no cached row counts as unchanged.
	 */
	private boolean checkBaiduDataState(String filePath_network_parm,long fileSize_parm,long fileDate_parm){
		boolean boolEditState=false;
		List<Map<String, Object>> listBaiduInfo=getCacheBaiduData();
		if(listBaiduInfo==null)
			listBaiduInfo=new ArrayList<Map<String, Object>>();
		for (Map<String, Object> map : listBaiduInfo) {
			String mPath=map.get("filePath_network").toString();
			boolean isSame=StoneFileUtil.isCompareFiles(mPath, filePath_network_parm);
			if(isSame){
				long fileSize=Long.parseLong(map.get("fileSize").toString());
				long fileDate=Long.parseLong(map.get("fileDate").toString());
				if(fileSize_parm!=fileSize||
						fileDate_parm!=fileDate){
					boolEditState=true;
				}
				break;
			}
		}
		return boolEditState;
	}
	/**
	 * Returns true when the folder's cache already holds a row for this path; getBaiduData uses it
	 * to keep the first-seen baseline.
	 */
	private boolean isCacheBaiduDataOne(String filePath_network){
		boolean success=false;
		List<Map<String, Object>> listBaiduInfo=getCacheBaiduData();
		if(listBaiduInfo==null)
			listBaiduInfo=new ArrayList<Map<String, Object>>();
		for (Map<String, Object> map : listBaiduInfo) {
			if(StoneFileUtil.isCompareFiles(
					map.get("filePath_network").toString(), 
					filePath_network)){
				success=true;
				break;
			}
		}
		return success;
	}
	/**
	 * The list is written back even when no row matched, which rewrites the same content.
	 */
	private void deleteCacheBaiduDataOne(String filePath_network){
		List<Map<String, Object>> listBaiduInfo=getCacheBaiduData();
		if(listBaiduInfo==null)
			listBaiduInfo=new ArrayList<Map<String, Object>>();
		for (Map<String, Object> map : listBaiduInfo) {
			if(StoneFileUtil.isCompareFiles(
					map.get("filePath_network").toString(), 
					filePath_network)){
				listBaiduInfo.remove(map);
				break;
			}
		}
		setCacheBaiduData(listBaiduInfo);
	}
	
	/**
	 * Unlike the cloud cache, local snapshots sit under one key, "LocalData", shared by all
	 * folders of this disk.
	 */
	private List<Map<String, Object>> getCacheLocalData(){
		String BaiduInfo=this.getSharedPreferences(CACHE_KEY_BAIDU_LOCAL,Context.MODE_APPEND).getString("LocalData", "[]");
		return StoneJSONDataUtil.getJsonString2ListMapALL(BaiduInfo);
	}
	/**
	 * Stores size and last-modified time of a local file, replacing any earlier snapshot for the
	 * same path; these two numbers are what checkLocalDataState compares later.
	 */
	private void setCacheLocalData(String filePath){
		List<Map<String, Object>> listBaiduInfo=getCacheLocalData();
		if(listBaiduInfo==null)
			listBaiduInfo=new ArrayList<Map<String, Object>>();
		/*移除预存的*/
		for (Map<String, Object> map : listBaiduInfo) {
			if(StoneFileUtil.isCompareFiles(
					map.get("filePath").toString(), 
					filePath)){
				listBaiduInfo.remove(map);
				break;
			}
		} 
		Map<String, Object> map= new HashMap<String, Object>();
		map.put("filePath", filePath);
		map.put("fileDate", new File(filePath).lastModified());
		map.put("fileSize", StoneFileUtil.getFileSize(filePath, false));
		listBaiduInfo.add(map);
		String BaiduInfo=StoneJSONDataUtil.getList2JSONArrayALL(listBaiduInfo).toString();
		
		SharedPreferences shp_rencentFiles=this.getSharedPreferences(CACHE_KEY_BAIDU_LOCAL,Context.MODE_APPEND);
		shp_rencentFiles.edit().putString("LocalData",BaiduInfo).commit();
	}
	/**
	 * Returns true when the local file's current time or size differs from its snapshot; a stored
	 * 2048 bytes against 3000 now gives true.
	 */
	private boolean checkLocalDataState(String filePath_parm){
		boolean boolEditState=false;
		List<Map<String, Object>> listBaiduInfo=getCacheLocalData();
		if(listBaiduInfo==null)
			listBaiduInfo=new ArrayList<Map<String, Object>>();
		boolean isExists=true;
		for (Map<String, Object> map : listBaiduInfo) {
			if(StoneFileUtil.isCompareFiles(
					map.get("filePath").toString(), 
					filePath_parm)){
				long fileDate=Long.parseLong(map.get("fileDate").toString());
				long fileSize=Long.parseLong(map.get("fileSize").toString());
				long mLocalFileDate=new File(filePath_parm).lastModified();
				long mLocalFileSize=StoneFileUtil.getFileSize(filePath_parm, false);
				if(mLocalFileDate!=fileDate||
						mLocalFileSize!=fileSize){
					boolEditState=true;
				}
				// isExists is cleared when a snapshot was found, so it stays true only when no
				// entry matched and a new snapshot must be stored below.
				isExists=false;
				break;
			}
		}
		if(isExists)
			setCacheLocalData(filePath_parm);
		return boolEditState;
	}
	/**
	 * Returns true when a local snapshot for this path exists.
	 */
	private boolean isCacheLocalDataOne(String filePath){
		boolean success=false;
		List<Map<String, Object>> listBaiduInfo=getCacheLocalData();
		if(listBaiduInfo==null)
			listBaiduInfo=new ArrayList<Map<String, Object>>();
		for (Map<String, Object> map : listBaiduInfo) {
			if(StoneFileUtil.isCompareFiles(
					map.get("filePath").toString(), 
					filePath)){
				success=true;
				break;
			}
		}
		return success;
	}
	/**
	 * Removes one local snapshot, then writes the whole list back.
	 */
	private void deleteCacheLocalDataOne(String filePath){
		List<Map<String, Object>> listBaiduInfo=getCacheLocalData();
		if(listBaiduInfo==null)
			listBaiduInfo=new ArrayList<Map<String, Object>>();
		for (Map<String, Object> map : listBaiduInfo) {
			if(StoneFileUtil.isCompareFiles(
					map.get("filePath").toString(), 
					filePath)){
				listBaiduInfo.remove(map);
				break;
			}
		}
		String BaiduInfo=StoneJSONDataUtil.getList2JSONArrayALL(listBaiduInfo).toString();
		SharedPreferences shp_rencentFiles=this.getSharedPreferences(CACHE_KEY_BAIDU_LOCAL,Context.MODE_APPEND);
		shp_rencentFiles.edit().putString("LocalData",BaiduInfo).commit();
	}
	
	/**
	 * Binds the views and listeners; it runs after the intent is read because it needs the disk
	 * name for the title and boolUploadStatus for the toolbar.
	 */
	private void initControl() {
		debugTool.i(TAG, "initControl");
		buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(myClickListener);
		
		buttonRefresh = (Button) findViewById(R.id.buttonRefresh);
		buttonRefresh.setOnClickListener(myClickListener);

		buttonEdit = (Button) findViewById(R.id.buttonEdit);
		buttonEdit.setOnClickListener(myClickListener);
		/*标题*/
		textViewHomeTitle = (TextView) findViewById(R.id.textViewHomeTitle);
		textViewHomeTitle.setText(strNetworkDiskName);
		/*文件刷选查询*/
		networkOperate= (ViewFlipper) findViewById(R.id.network_operate);
		imageViewClearValue=(ImageView)findViewById(R.id.imageViewClearValue);
		imageViewClearValue.setOnClickListener(myClickListener);
		radioButtonHelp=(Button)findViewById(R.id.radioButtonHelp);
		radioButtonHelp.setOnClickListener(myClickListener);
		radioButtonHelp.setText(
			ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("帮助"));
		radioButtonSort=(Button)findViewById(R.id.radioButtonSort);
		radioButtonSort.setText(
			ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("排序"));
		radioButtonSort.setOnClickListener(myClickListener);
		/*操作区*/
		radioButtonUpload = (Button) findViewById(R.id.radioButtonUpload);
		radioButtonUpload.setOnClickListener(fileOperateClick);
		radioButtonUploadOther = (Button) findViewById(R.id.radioButtonUploadOther);
		radioButtonUploadOther.setOnClickListener(fileOperateClick);
		radioButtonCancel = (Button) findViewById(R.id.radioButtonCancel);
		radioButtonCancel.setOnClickListener(fileOperateClick);
		radioButtonDelete = (Button) findViewById(R.id.radioButtonDelete);
		radioButtonDelete.setOnClickListener(fileOperateClick);
		radioButtonCopy = (Button) findViewById(R.id.radioButtonCopy);
		radioButtonCopy.setOnClickListener(fileOperateClick);
		/*文件列表项*/
		mFilesListView = (ListView) findViewById(R.id.listViewBaiduFiles);
		mNetworkFilesAdapter = new NetworkFilesAdapter();
		mFilesListView.setAdapter(mNetworkFilesAdapter);
		// Rows are read from listmap by position, so the tapped position must match the rows the
		// adapter drew.
		mFilesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				String filePath_network=listmap.get(position).get("filePath_network").toString();
				String filePath = (String) listmap.get(position).get("filePath").toString();
				boolean isDownload = Boolean.valueOf(listmap.get(position).get("isDownload").toString().toLowerCase()); 
				boolean isDir = Boolean.valueOf(listmap.get(position).get("isDir").toString().toLowerCase());
				// In upload mode only folders can be opened, so the user can pick a target folder
				// without starting downloads.
				if(boolUploadStatus&&!isDir){
					debugTool.i(TAG, "initControl1");
					return;
				}
				// A file with a local copy opens locally even offline; everything else needs the
				// network.
				if (isDownload) {
					if(!TextUtils.isEmpty(filePath)){
						debugTool.i(TAG, "initControl2");
						openFile(new File(filePath));
						debugTool.i(TAG, "initControl3");
					}
				} else {
					if(showNetworkState()&&!TextUtils.isEmpty(filePath)){
						if (isDir) {
							/*进入子目录*/
							debugTool.i(TAG, "initControl4");
							// Pushing the folder before the listing keeps index 0 equal to the
							// folder whose rows arrive in the next code-200 message.
							currentPath.add(0, filePath_network);
							downloadBaiduEntry(currentPath.get(0));
							debugTool.i(TAG, "initControl5");
						} else {
							debugTool.i(TAG, "initControl6");
							// Files without a local copy ask for confirmation and are then
							// downloaded.
							downloadBaiduFiles(filePath_network);
							debugTool.i(TAG, "initControl7");
						}
					}
				}
			}
		});
		
		mSearchText_EditText = (EditText) findViewById(R.id.editTextSearchValue);
		// Every edit to the search box starts a new FormatListAsyncTask, each with its own
		// progress dialog.
		mSearchText_EditText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			// Non-empty text filters; clearing the field shows the whole folder again.
			public void afterTextChanged(Editable s) {
				String mSearchText = mSearchText_EditText.getText().toString();
				if (!TextUtils.isEmpty(mSearchText)) {
					debugTool.i(TAG, "initControl8");
					new FormatListAsyncTask().execute(mSearchText,"network");
				} else {
					new FormatListAsyncTask().execute("","network");
				}
			}
		});
		/*上传状态下切换操作栏*/
		if(boolUploadStatus){
			// The flipper's next child holds the upload buttons shown in upload mode.
			if(networkOperate!=null)
				networkOperate.showNext();
		}
		debugTool.i(TAG, "initControl9");
	}
	/**返回、帮助、编辑、清除、排序、刷新*/
	private View.OnClickListener myClickListener = new View.OnClickListener(){
		public void onClick(View v) {   
	        int id = v.getId();
			switch (id) {
				case R.id.buttonBack:
					// With more than the root on the stack, back pops one level and lists the
					// parent; at the root it closes the activity.
					if(currentPath.size()>1){
						debugTool.i(TAG, "buttonBack1");
						currentPath .remove(0);
						String filePath =(String) currentPath.get(0);
						BaiduDownloadEntry download = new BaiduDownloadEntry(mContext,handlerMain,mApi,filePath);
						download.execute();
						debugTool.i(TAG, "buttonBack2");
					}else{
						debugTool.i(TAG, "buttonBack3");
						listmap=null;
						currentPath =null;
						ApplicationStone.getInstance().finishActivity();
						
						NetworkDiskBaiduActivity.this.overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
						debugTool.i(TAG, "myClickListener4");
					}
					break;
				case R.id.radioButtonHelp:
					debugTool.i(TAG, "radioButtonHelp1");
					/*帮助文档*/
					showHelper();
					debugTool.i(TAG, "radioButtonHelp2");
					break;
				case R.id.buttonEdit:
					debugTool.i(TAG, "buttonEdit1");
					/*切换编辑模式*/
					if(!isEditState)
						isEditState=true;
					else
						isEditState=false;
					/*更新列表*/
					mNetworkFilesAdapter.clearSelect();
					mNetworkFilesAdapter.notifyDataSetChanged();
					debugTool.i(TAG, "buttonEdit2");
					break;
				case R.id.imageViewClearValue:
					debugTool.i(TAG, "imageViewClearValue1");
					// Clearing the text fires afterTextChanged, which reloads the whole folder.
					mSearchText_EditText.setText("");
					debugTool.i(TAG, "imageViewClearValue2");
					break;
				case R.id.radioButtonSort:
					debugTool.i(TAG, "radioButtonSort1");
					/*文件刷选-排序*/
					showPopWindowSort(v);
					debugTool.i(TAG, "radioButtonSort2");
					break;
				case R.id.buttonRefresh:
					debugTool.i(TAG, "buttonRefresh1");
					// Refresh lists the folder on screen again; the rows update on the code-200
					// message.
					downloadBaiduEntry(currentPath.get(0));
					debugTool.i(TAG, "buttonRefresh2");
					break;
			}
	    }  
	}; 
	
	/**
	 * Created once on the first sort tap and reused afterwards.
	 */
	private PopupWindow popupWindow=null;
	private View contentView=null;
	/**
	 * The row-map key used for sorting; onPostExecute reuses it so a new listing keeps the chosen
	 * order.
	 */
	private String strSortValue="fileName";
	/**
	 * Flipped on every sort tap, so the first tap after start sorts descending.
	 */
	private boolean boolSortAsc=true;
	/**文件操作：上传、取消、删除、复制*/
	private View.OnClickListener fileOperateClick = new View.OnClickListener(){
		// Outside upload mode every button handled here, including cancel, first needs at least
		// one selected row.
		public void onClick(View v) {
			/*非上传状态下需先选择文件*/
			if(!boolUploadStatus && v.getId()!=R.id.radioButtonHelp
					&& mNetworkFilesAdapter.getSelectPosition().size()<1){
				ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_selectfiles));
				debugTool.i(TAG, "fileOperateClick");
			}else if(v.getId()==R.id.radioButtonUpload){
				debugTool.i(TAG, "radioButtonUpload");
				// Resetting the index to 0 starts a batch; later files are started from
				// handlerMain after each result.
				uploadIndex = 0;
				uploadFiles();
				debugTool.i(TAG, "radioButtonUpload1");
			}else if(v.getId()==R.id.radioButtonCancel){
				debugTool.i(TAG, "radioButtonCancel");
				ApplicationStone.getInstance().finishActivity();
				NetworkDiskBaiduActivity.this.overridePendingTransition(
						R.anim.back_lefttoright, R.anim.toright);
				debugTool.i(TAG, "radioButtonCancel1");
			}else if(v.getId()==R.id.radioButtonDelete){
				debugTool.i(TAG, "radioButtonDelete");
				deleteFiles();
				debugTool.i(TAG, "radioButtonDelete1");
			}else if(v.getId()==R.id.radioButtonCopy){
				debugTool.i(TAG, "radioButtonCopy");
				copyFiles();
				debugTool.i(TAG, "radioButtonCopy1");
			}else if(v.getId()==R.id.radioButtonUploadOther){
				debugTool.i(TAG, "radioButtonUploadOther");
				uploadIndex = 0;
				uploadFiles();
				debugTool.i(TAG, "radioButtonUploadOther1");
			}
		}
	};
	/**排序筛选*/
	private void showPopWindowSort(View view) {
		debugTool.i(TAG, "showPopWindowSort start");
		try {
			// The content view is built once, while the click listeners below are set again on
			// each show.
			if(popupWindow==null){
				debugTool.i(TAG, "showPopWindowSort");
				contentView = View.inflate(mContext, R.layout.popupwinsow_sort, null);
				contentView.setBackgroundResource(R.drawable.popupwindow_bg2);
				popupWindow = new PopupWindow(mContext);
				popupWindow.setContentView(contentView);
				popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindow.setFocusable(true);
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				debugTool.i(TAG, "showPopWindowSort1");
			}
			contentView.findViewById(R.id.textViewSortType).setVisibility(View.GONE);
			/*时间、文件名、大小、状态*/
			contentView.findViewById(R.id.textViewSortDate).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					debugTool.i(TAG, "textViewSortDate");
					// Direction flips even when switching to another key; after sorting ascending
					// by name, tapping date sorts descending by date.
					boolSortAsc=!boolSortAsc;
					strSortValue="fileDate";
					((TextView)contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc?R.drawable.popupwindow_sortup:R.drawable.popupwindow_sortdown, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					// The arrow icons change before this check, so they update even with an empty
					// list.
					if(listmap == null || listmap.size() < 1)return;
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
					mNetworkFilesAdapter.clearSelect();
					mNetworkFilesAdapter.notifyDataSetChanged();
					debugTool.i(TAG, "textViewSortDate1");
				}
			});
			contentView.findViewById(R.id.textViewSortName).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					debugTool.i(TAG, "textViewSortName");
					boolSortAsc=!boolSortAsc;
					strSortValue="fileName";
					((TextView)contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc?R.drawable.popupwindow_sortup:R.drawable.popupwindow_sortdown, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					if(listmap == null || listmap.size() < 1)return;
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
					mNetworkFilesAdapter.clearSelect();
					mNetworkFilesAdapter.notifyDataSetChanged();
					debugTool.i(TAG, "textViewSortName1");
				}
			});
			contentView.findViewById(R.id.textViewSortSize).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					debugTool.i(TAG, "textViewSortSize");
					boolSortAsc=!boolSortAsc;
					strSortValue="fileSize";
					((TextView)contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc?R.drawable.popupwindow_sortup:R.drawable.popupwindow_sortdown, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					if(listmap == null || listmap.size() < 1)return;
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
					mNetworkFilesAdapter.clearSelect();
					mNetworkFilesAdapter.notifyDataSetChanged();
					debugTool.i(TAG, "textViewSortSize1");
				}
			});
			contentView.findViewById(R.id.textViewSortState).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					debugTool.i(TAG, "textViewSortState");
					boolSortAsc=!boolSortAsc;
					strSortValue="fileState";
					((TextView)contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView)contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc?R.drawable.popupwindow_sortup:R.drawable.popupwindow_sortdown, 0, 0, 0);
					if(listmap == null || listmap.size() < 1)return;
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
					mNetworkFilesAdapter.clearSelect();
					mNetworkFilesAdapter.notifyDataSetChanged();
					debugTool.i(TAG, "textViewSortState1");
				}
			});
			//获取需要在其上方显示的控件的位置信息
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// The top of the visible frame is used as the status bar height.
			int statusBarHeight = frame.top;	
			int h=view.getHeight();
			StoneDeviceInfo mStoneDeviceInfo=new StoneDeviceInfo(mContext);
			if(mStoneDeviceInfo.getLandscapeDevice()) {
				h+=statusBarHeight;
	        	}
			// With BOTTOM gravity the y offset is measured up from the bottom edge; an anchor 120
			// px tall in landscape with a 48 px status bar gives 168.
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, h);
		} catch (Exception e) {
			debugTool.i(TAG, "showPopWindowSort failed");
			e.printStackTrace();
			debugTool.e(TAG, "showPopWindow is Error! errorCode = " + e.getMessage());
		}
		debugTool.i(TAG, "showPopWindowSort end");
	}
	
	/**下载文件*/
	private void downloadBaiduFiles(String strNetworkDir) {
		debugTool.i(TAG, "downloadBaiduFiles");
		new AlertDialog.Builder(mContext).setMessage(getString(R.string.toast_downloadfiles))
		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
					debugTool.i(TAG, "downloadBaiduFiles1");
					dialog.dismiss();
					// The download task posts code 201 with the saved local path, which then
					// refreshes states and the list.
					BaiduDownloadFile download =
						new BaiduDownloadFile(mContext,handlerMain,mApi,strNetworkDir,null);
					download.execute();
					debugTool.i(TAG, "downloadBaiduFiles2");
				}
		}).setNegativeButton(getString(R.string.cancel), 
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
		}).show();
		debugTool.i(TAG, "downloadBaiduFiles3");
	}
	/**
	 * Starts at -1, so uploadFiles does nothing useful until an upload button sets it to 0.
	 */
	private int uploadIndex = -1;
	/**
	 * Set by uploadFiles in upload mode and read by localFileUploadHint, which needs the same file
	 * for its name check and the upload.
	 */
	private File file=null;
	private ProgressDialog mDialog=null;
	/**
	 * Holds the message of the last exception in doInBackground; onPostExecute shows it when the
	 * task returns false.
	 */
	private String mErrorMsg="";
	/**
	 * Uploads one file at uploadIndex and returns; the next call comes from handlerMain on code
	 * 202 or 402, or directly when a path does not exist.
	 */
	private void uploadFiles(){
		debugTool.i(TAG, "uploadFiles");
		try{
			// Offline, the batch stops at the current index with a toast.
			if(!showNetworkState()){
				ApplicationStone.getInstance().showToastPublic(this.getResources().getString(R.string.toast_network));
				debugTool.i(TAG, "uploadFiles1");
				return;
			}
			if(boolUploadStatus){
				// In upload mode an index past the last path ends the batch; with 3 paths, index 3
				// closes the activity.
				if( filePathArray != null && 
					filePathArray.length > 0 && 
					filePathArray.length > uploadIndex && 
					uploadIndex >= 0){
					debugTool.i(TAG, "uploadFiles2");
					file = new File(filePathArray[uploadIndex]);
					if(file.exists()){
						debugTool.i(TAG, "uploadFiles3");
						localFileUploadHint();
						debugTool.i(TAG, "uploadFiles4");
					}else{
						debugTool.i(TAG, "uploadFiles5");
						// A missing file is skipped by advancing the index and moving on to the
						// next path.
						uploadIndex = uploadIndex + 1; 
						uploadFiles();
					}
				}else{
					/*上传结束，关闭Activity*/
					debugTool.i(TAG, "uploadFiles6");
					ApplicationStone.getInstance().finishActivity();
					NetworkDiskBaiduActivity.this.overridePendingTransition(
							R.anim.back_lefttoright, R.anim.toright);
				}
			}else{
				// In browse mode the selected local copies are uploaded into the folder on screen,
				// with no overwrite prompt; once the index passes the selection nothing more
				// happens and the activity stays open.
				if(mNetworkFilesAdapter.getSelectFilePath() != null && 
						mNetworkFilesAdapter.getSelectFilePath().size() > 0 &&
						mNetworkFilesAdapter.getSelectFilePath().size() > uploadIndex && 
						uploadIndex >= 0){
					File file = new File(mNetworkFilesAdapter.getSelectFilePath().get(uploadIndex));
					if(file.exists()){
						debugTool.i(TAG, "uploadFiles7");
						BaiduUploadFile upload =
							new BaiduUploadFile(mContext,handlerMain,mApi,currentPath.get(0),file);
						upload.execute();
					}
					else{
						debugTool.i(TAG, "uploadFiles8");
						uploadIndex = uploadIndex + 1; 
						uploadFiles();
					}
				}
			}
		} catch (Exception e) {
			debugTool.i(TAG, "uploadFiles9");
			e.printStackTrace();
		}
		debugTool.i(TAG, "uploadFiles10");
	}
	/**本地上传*/
	private void localFileUploadHint() {
		debugTool.i(TAG, "localFileUploadHint");
		// A name already in the last listing asks before overwriting; choosing cancel starts no
		// upload and posts nothing, so no later file of the batch is started.
		if( isHaveFileFromNetWork(file.getName()) ){
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage(
					ApplicationStone.getInstance().getJNIInstance().
					getLocalStringFromChineseKey("网盘存在相同名称文件，提交后会覆盖原来文件"))
					.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					debugTool.i(TAG, "localFileUploadHint1");
					dialog.dismiss();
					BaiduUploadFile upload =
						new BaiduUploadFile(mContext,handlerMain,mApi,currentPath.get(0),file);
					upload.execute();
					debugTool.i(TAG, "localFileUploadHint2");
				}
			}).setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		}else{
			debugTool.i(TAG, "localFileUploadHint3");
			BaiduUploadFile upload =
				new BaiduUploadFile(mContext,handlerMain,mApi,currentPath.get(0),file);
			upload.execute();
			debugTool.i(TAG, "localFileUploadHint4");
		}
		debugTool.i(TAG, "localFileUploadHint5");
	}
	/**判断云端存在相同名称文件*/
	private boolean isHaveFileFromNetWork(String pFileName){
		debugTool.i(TAG, "isHaveFileFromNetWork");
		boolean result = false;// 云端存在相同文件＝true，else＝false
			// Uses the same filter as getBaiduData and compares names ignoring case, so "A.dwg"
			// clashes with "a.dwg".
			for (BaiduPCSActionInfo.PCSCommonFileInfo ent : listBaiduFiles) {
				if(ent.isDir||ApplicationStone.getInstance().isSupportFileType(ent.path)){
					String fileName = StoneFileUtil.getFileName(ent.path==null?"":ent.path);
					if(pFileName.equalsIgnoreCase(fileName)){
						result = true;
						return result;
					}
				}
			}
		debugTool.i(TAG, "isHaveFileFromNetWork1");
		return result;
	}
	/**复制到*/
	private void copyFiles() {
		debugTool.i(TAG, "copyFiles");
		// Sends the selected local copies to MoveOrCopyActivity as a copy; the result arrives
		// under COPYFILE and reloads the list.
		Intent intent = new Intent(mContext,MoveOrCopyActivity.class);
		intent.putExtra("filePathArray", 
				(String[])mNetworkFilesAdapter.getSelectFilePath().toArray(
						 new String[mNetworkFilesAdapter.getSelectFilePath().size()]));
		intent.putExtra("fileOperateType", "copy");
		intent.putExtra("fileOperateFrom", "BaiDuPcs");
		intent.putExtra("folderPath",ApplicationStone.getInstance().getBaiduSpacePath());
		startActivityForResult(intent,COPYFILE);
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		debugTool.i(TAG, "copyFiles1");
	}
	/**删除*/ 
	private void deleteFiles(){
		// Deletes the selected local copies only, not the cloud files; afterwards their snapshots
		// and cached cloud rows are removed, so each row shows as not downloaded and gets a fresh
		// baseline on the next listing.
		debugTool.i(TAG, "deleteFiles1");
		new AlertDialog.Builder(mContext).
		setTitle(this.getResources().getString(R.string.delete)).
		setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	debugTool.i(TAG, "deleteFiles2");
				dialog.dismiss();
				
				for (String filePath : mNetworkFilesAdapter.getSelectFilePath()) {
					/*删除文件*/
					File f = new File(filePath);
					if(f.isFile())
						StoneFileUtil.deleteFile(f);
					if(f.isDirectory())
						StoneFileUtil.deleteDir(f);
					deleteCacheLocalDataOne(filePath);
					String filePath_network;
					if(currentPath.get(0).endsWith("/"))
						filePath_network =(String)currentPath.get(0);
					else
						filePath_network =(String)currentPath.get(0)+"/";
					// The cloud path is rebuilt from the folder on screen plus the local name,
					// matching how getBaiduData stored it for files listed in this folder.
					filePath_network += f.getName();
					
					deleteCacheBaiduDataOne(filePath_network);
				}
				/*刷新列表*/
				new FormatListAsyncTask().execute(mSearchText_EditText.getText().toString(),"network"); 
				debugTool.i(TAG, "deleteFiles3");
			}
		}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	dialog.dismiss();
		    }
		}).show();
	}
	/**帮助文件*/
	private void showHelper() {
		// Opens HelpActivity with the page path from the NetworkDisk string resource.
		debugTool.i(TAG, "showHelper");
		Intent intent = new Intent(mContext, HelpActivity.class);
		intent.putExtra("htmlpath",
			this.getResources().getString(R.string.NetworkDisk));
		this.startActivity(intent);
		debugTool.i(TAG, "showHelper1");
	}
	/**打开文件*/
	private void openFile(File file) {
		// Supported types open in CadFilesActivity for a result; other types go to any app that
		// handles ACTION_VIEW for the file's MIME type.
		debugTool.i(TAG, "openFile");
		String path = file.getPath();
		String mimeType = StoneFileUtil.getFileMimeTypeFromFile(file);
		/*判断是否是支持的格式文件*/
		mOpenFileName=file.getName();
		if(ApplicationStone.getInstance().isSupportFileType(mOpenFileName)){
			debugTool.i(TAG, "openFile1");
			Intent intent = new Intent(mContext, CadFilesActivity.class);
			intent.putExtra("fileName", path);
			intent.putExtra("isOtherApp", false);
			intent.putExtra("fileOperateFrom", "BaiDuPcs");
			startActivityForResult(intent,NEW_DOWNLOAD_OPEN);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			debugTool.i(TAG, "openFile2");
		}else{
			debugTool.i(TAG, "openFile3");
			Intent intent = new Intent();
			// NEW_TASK lets the viewer start in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(android.net.Uri.fromFile(file), mimeType);
			this.startActivity(intent);
			debugTool.i(TAG, "openFile4");
		}
	}
	
	/**
	 * The same placeholder drawable is used while loading, for an empty URI and on failure; images
	 * are cached in memory and on disk.
	 */
	@Override
	protected void initImageOptions() {
		mNetworkoptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.network_files)
		.showImageForEmptyUri(R.drawable.network_files)
		.showImageOnFail(R.drawable.network_files)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
	}
	
	/**
	 * Called from onResume, so the listener is set again each time the activity returns; image
	 * loading pauses while the list scrolls or flings as the base class flags choose.
	 */
	private void applyScrollListener() {
		mFilesListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
	}
	
	/**格式化数据，准备写入列表项*/
	class FormatListAsyncTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * Kept per task, so a newer task replacing mDialog cannot make this one dismiss the wrong
		 * dialog.
		 */
		private ProgressDialog mTaskDialog;
		/** The rows this task built; until it has built them, the rows shown when it was made. */
		private List<Map<String, Object>> mRows=listmap;
		/**
		 * The dialog is shown on construction, so tasks are built on the UI thread. mDialog is
		 * shared, and a newer task replaces the reference; each task dismisses its own dialog.
		 */
		public FormatListAsyncTask(){
			debugTool.i(TAG, "FormatListAsyncTask");
			mDialog=new ProgressDialog(mContext);
			mDialog.setMessage(ApplicationStone.getInstance().
				getJNIInstance().getLocalStringFromChineseKey("数据处理中..."));
			mDialog.setCancelable(false);
			mDialog.show();
			mTaskDialog=mDialog;
			debugTool.i(TAG, "FormatListAsyncTask1");
		}
		protected void onPreExecute() {
			super.onPreExecute();
		}
		/**
		 * params[0] is the search text and params[1] is "local" or "network"; any other mode
		 * builds nothing and returns the current listmapFormat.
		 */
		protected Boolean doInBackground(String... params) {
			try {
				String mRequest=params[1];
				if("local".equals(mRequest))
					getBaiduDataLocal(params[0]);
				else if("network".equals(mRequest))
					getBaiduData(params[0]);
				// Rows are handed over through mRows rather than listmap, so the adapter keeps
				// reading the old list on the main thread until onPostExecute swaps it.
				mRows=listmapFormat;
				if(isFormatOk==1)
					return true;
				else if(isFormatOk==2)
					return false;
			} catch (Exception e) {
				// The message is kept for onPostExecute, which runs on the main thread and may
				// show a toast.
				mErrorMsg=e.getMessage();
			}
			return false;
		}
		// 更新
		@Override
		protected void onProgressUpdate(Void... progress) {
			
		}
		// 完成
		@Override
		protected void onPostExecute(Boolean result) {
			// The swap happens on the main thread, right before notifyDataSetChanged, so the
			// adapter never sees a half-built list.
			listmap=mRows;
			if(result){
				// Only a successful run is sorted, with the key and direction last chosen in the
				// sort popup.
				StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
			}else if(!"".equals(mErrorMsg)&&mErrorMsg!=null){
				ApplicationStone.getInstance().showToastPublic(
					ApplicationStone.getInstance().getJNIInstance().
					getLocalStringFromChineseKey(mErrorMsg));
			}
			mTaskDialog.dismiss();
			// Positions from the old list no longer match the new rows, so the selection is
			// cleared.
			mNetworkFilesAdapter.clearSelect();
			mNetworkFilesAdapter.notifyDataSetChanged();
		}
	}
	
	/**列表項*/
	public class NetworkFilesAdapter extends BaseAdapter {
		/**
		 * Two parallel lists: the local path and the list position of each selected row, changed
		 * together in the checkbox listener.
		 */
		private List<String> selectFilePath = new ArrayList<String>();
		private List<Integer> selectPosition = new ArrayList<Integer>();
		
		public List<String> getSelectFilePath(){
			return selectFilePath;
		}
		public List<Integer> getSelectPosition(){
			return selectPosition;
		}
		public void clearSelect(){
			selectFilePath.clear();
			selectPosition.clear();
		}	
		public int getCount() {
			return listmap != null? listmap.size():0;
		}
		/**
		 * Returns the position itself; row data lives in listmap.
		 */
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Views are recycled through a ViewHolder stored as the row tag; the click listener is
		 * attached once per new view and reads the row from tags set on each bind.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder=null;
				if (convertView == null){
					convertView = View.inflate(mContext, R.layout.networkdisk_listitem, null);
					holder = new ViewHolder();
					holder.checkBoxFileSelect = (CheckBox)convertView.findViewById(R.id.checkBoxFileSelect);
					holder.imageViewFileIcon = (ImageView)convertView.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView)convertView.findViewById(R.id.textViewFileName);
					holder.textViewFileDate = (TextView)convertView.findViewById(R.id.textViewFileDate);
					holder.textViewFileSize = (TextView)convertView.findViewById(R.id.textViewFileSize);
					holder.imageViewFileState = (ImageView)convertView.findViewById(R.id.imageViewFileState);
					final ViewHolder clickHolder = holder; 
					View.OnClickListener clickListener = new View.OnClickListener() { 
				        public void onClick(View v) {
				        	if (v == clickHolder.checkBoxFileSelect){
				        		// The checkbox tag is the row position set during binding, so a
				        		// recycled checkbox always refers to the row it shows now.
				        		int pos = Integer.parseInt(v.getTag().toString());
				        		String filePath = listmap.get(pos).get("filePath").toString();
				        		// The tag is an Integer, so contains and remove here match by
				        		// value and call remove(Object), not remove by index.
				        		if (selectPosition.contains(v.getTag())) {
									selectPosition.remove(v.getTag());
									selectFilePath.remove(filePath);
								} else {
									selectPosition.add(pos);
									selectFilePath.add(filePath);
								}
								// Both lists are reversed together after every change, keeping
								// them aligned; adding row 2 then row 5 leaves [5, 2], which is
								// the order uploads and deletes use.
								Collections.reverse(selectPosition);
								Collections.reverse(selectFilePath);
				        	}else if(v == clickHolder.imageViewFileState){
				        		// The state icon's tag is the row's state string, so a tap
				        		// explains that state in a toast.
				        		String fileState=v.getTag().toString();
                //0:正常；1:未改未传；2:已改未传；3:未改已传；4:已改已传；5：已删；
				        		String msg=NetworkDiskBaiduActivity.this.getString(R.string.networkdiskstate_explain);
				        		if(fileState.equalsIgnoreCase("0"))
                  msg+=NetworkDiskBaiduActivity.this.getString(R.string.networkdiskstate_0);
                else if(fileState.equalsIgnoreCase("1"))
                  msg+=NetworkDiskBaiduActivity.this.getString(R.string.networkdiskstate_1);
                else if(fileState.equalsIgnoreCase("2"))
                  msg+=NetworkDiskBaiduActivity.this.getString(R.string.networkdiskstate_2);
                else if(fileState.equalsIgnoreCase("3"))
                  msg+=NetworkDiskBaiduActivity.this.getString(R.string.networkdiskstate_3);
                else if(fileState.equalsIgnoreCase("4"))
                  msg+=NetworkDiskBaiduActivity.this.getString(R.string.networkdiskstate_4);
                else if(fileState.equalsIgnoreCase("5"))
                  msg+=NetworkDiskBaiduActivity.this.getString(R.string.networkdiskstate_5);
                ApplicationStone.getInstance().showToastPublic(msg);
				        	}
				        	
				        } 
				    }; 
				    holder.checkBoxFileSelect.setOnClickListener(clickListener); 
				    holder.imageViewFileState.setOnClickListener(clickListener);
					convertView.setTag(holder);
				}else {
					holder = (ViewHolder)convertView.getTag();
				}
				// Each field is read as a string because rows may come from the JSON cache as well
				// as from fresh maps.
				String fileIcon = listmap.get(position).get("fileIcon").toString();
				String fileName = listmap.get(position).get("fileName").toString();
				String fileDate = listmap.get(position).get("fileDate").toString();
				String fileSize = listmap.get(position).get("fileSize").toString();
				String fileState = listmap.get(position).get("fileState").toString();
				boolean isDownload = Boolean.valueOf(listmap.get(position).get("isDownload").toString().toLowerCase()); 
				boolean isDir = Boolean.valueOf(listmap.get(position).get("isDir").toString().toLowerCase());
				// A downloaded file with an existing thumbnail loads it through imageLoader; a
				// missing thumbnail falls back to the generic icon.
				if (isDownload) {
					if(StoneFileUtil.isFileExist(fileIcon)){
						String mPath="file://" + Uri.fromFile(new File(fileIcon)).getPath();
						imageLoader.displayImage(mPath, holder.imageViewFileIcon, mNetworkoptions, animateFirstListener);
					}else{
						StoneFileUtil.deleteFile(fileIcon);
						holder.imageViewFileIcon.setImageResource(R.drawable.network_files);
					}
				}else{
					if (isDir) {
						holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
					}else{
						holder.imageViewFileIcon.setImageResource(R.drawable.network_files);
					}
				}
				holder.checkBoxFileSelect.setVisibility(View.VISIBLE);
				holder.checkBoxFileSelect.setTag(position);
				// The check is reset on every bind because recycled views keep the previous row's
				// state.
				holder.checkBoxFileSelect.setChecked(false);
				if(selectPosition.contains(position))
					holder.checkBoxFileSelect.setChecked(true);
				// Checkboxes show only in edit mode and only for downloaded files, so only local
				// copies can be selected.
				if(isEditState&&!isDir&&isDownload)
					holder.checkBoxFileSelect.setVisibility(View.VISIBLE);
				else 
					holder.checkBoxFileSelect.setVisibility(View.GONE);
				holder.textViewFileName.setText(fileName);
				holder.textViewFileDate.setText(StoneFunctions.getTimeStampToStringEN(fileDate));
				// The size is parsed from its string form and formatted for display; folders clear
				// it just below.
				holder.textViewFileSize.setText(StoneFileUtil.formatFileSize(Long.parseLong(fileSize)));
				holder.imageViewFileState.setVisibility(View.VISIBLE);
				holder.imageViewFileState.setTag(fileState);
			/*	@列表项图标
				0:正常；1:未改未传；2:已改未传；3:未改已传；4:已改已传；5：已删；*/
				if(isDir){
					// Folders show no size and no state icon.
					holder.textViewFileSize.setText("");
					holder.imageViewFileState.setVisibility(View.GONE);
				}else if(fileState.equalsIgnoreCase("0"))
					holder.imageViewFileState.setImageResource(R.drawable.network_state0);
				else if(fileState.equalsIgnoreCase("1"))
					holder.imageViewFileState.setImageResource(R.drawable.network_state1);
				else if(fileState.equalsIgnoreCase("2"))
					holder.imageViewFileState.setImageResource(R.drawable.network_state2);
				else if(fileState.equalsIgnoreCase("3"))
					holder.imageViewFileState.setImageResource(R.drawable.network_state3);
				else if(fileState.equalsIgnoreCase("4"))
					holder.imageViewFileState.setImageResource(R.drawable.network_state4);
				else if(fileState.equalsIgnoreCase("5"))
					holder.imageViewFileState.setImageResource(R.drawable.network_state5);
				convertView.setTag(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
		
		/**
		 * Caches the row's child views so findViewById runs only when a view is first inflated.
		 */
		private class ViewHolder { 
			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon;
			public TextView textViewFileName; 
			public TextView textViewFileDate;
			public TextView textViewFileSize;
			public ImageView imageViewFileState;
		} 
	}
	

}
