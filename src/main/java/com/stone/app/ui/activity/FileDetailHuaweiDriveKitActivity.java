/*
 * Shows the details of one cloud-drive file, received as a serialized model in the intent extras,
 * and offers a grid of actions on it: sync, move, delete, plus unpack for archive files. Each
 * network action builds a NetdiskGoogleDriveUtils with handlerFragmentChild, and results come back
 * as message codes that hide the loading dialog, show a toast and either refresh or close the
 * screen. Refreshing runs formatGoogleDriveData, which rebuilds the shared mFileModel_NetworkDisk
 * from the cache and then calls loadData and loadDataMenuList. Any action that changed data sets
 * boolReturnValue, so goBackForResult returns RESULT_OK to the caller instead of RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**  
* 网盘文件详情
*/

public class FileDetailHuaweiDriveKitActivity extends BaseActivity {
	private Context mContext;

	//需要传入的参数-文件的网盘路径
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
	/**
	 * Used only as the text of the path label; the file itself is located through the model and
	 * the cache.
	 */
	private String inputFilePath_Netdisk_Show = "";
	
	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
	private ImageView  imageViewFileIcon;
	private TextView textViewFileName,textViewFileSize,textViewFilePath,textViewFileType,textViewFileTime,textViewFileStatus;
	private RecyclerView recyclerViewMenuList;
	private QuickAdapterRecyclerView<String> menuListAdapter;
	private GridLayoutManager gridLayoutManager;

	/**
	 * The single model every method reads and updates. When it is absent from the extras, onCreate
	 * closes the screen before any view is set up.
	 */
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	
	private String openFileFromKey = "";
	/**
	 * Set by every successful action and by matching bus events, and never cleared, so one change
	 * anywhere makes the exit report RESULT_OK.
	 */
	private boolean boolReturnValue = false;//返回时的返回值
	private String strNetworkDiskName;
	//本地下载路径
	private String FOLDERDOWNLOAD_PATH = "";
	/**
	 * Conflict copies are moved into this folder by syncNetworkFiles for state 4.
	 */
	private String FOLDERCONFLICT_PATH = "";
	
	/**
	 * The labels list and the icons list below are filled in step by loadDataMenuList, so index i
	 * of each describes the same grid cell.
	 */
	private final List<String> mListMenuInfos = new ArrayList<>();
	private final List<Integer> mListMenuIcons = new ArrayList<>();
	private CustomDialogProgressLoading mCustomDialogLoading;
	/**
	 * Set when the user presses cancel on the loading dialog, so a later download result does not
	 * open the file. It is cleared each time the dialog is shown.
	 */
	private boolean boolCancelLoading = false;
    @Override
    protected boolean isRegisterEventBus() {
		return true;
	}
	/**
	 * Refreshes only for code 1118481 carrying true. Other events are ignored and leave the return
	 * flag unchanged.
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		// 网盘数据刷新
		if (eventBusData.getCode() == 1118481 && (Boolean) eventBusData.getData()) {
			boolReturnValue = true;
			formatGoogleDriveData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_netdisk);
		
		mContext = this;
		
        // Both folders are keyed by the signed-in drive user ID, so each account gets separate
        // download and conflict folders.
        strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
		
		Intent intent = getIntent();
		if(intent != null) {
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				if(bundle.containsKey("extra_file_from_key")) {
					openFileFromKey = bundle.getString("extra_file_from_key");
				}
				
				if(bundle.containsKey(EXTRA_FILE_NETDISK_PATH)) {
					inputFilePath_Netdisk_Show = bundle.getString(EXTRA_FILE_NETDISK_PATH);
				}
				if(bundle.containsKey(EXTRA_FILE_NETDISK_MODEL)) {
					mFileModel_NetworkDisk = (FileModel_NetworkDisk) bundle.getSerializable(EXTRA_FILE_NETDISK_MODEL);
				}
			}
		}		
	
		// An absent or empty source key falls back to "netdisk".
		if(TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "netdisk";
		}
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");
		
		// The order matters: initViews binds the text views that loadData writes, and initMenuList
		// creates the RecyclerView and grid manager that the span setup needs. Without a model,
		// the screen closes at once; the return flag is still false, so the caller gets
		// RESULT_CANCELED.
		if(mFileModel_NetworkDisk != null) {
			initViews();
			initMenuList();
			
			onScreenChangenOrPADMenus();
			loadData();
		}else {
			goBackForResult();
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed child screens are ignored. Request 121 is the move screen started by
		// moveGoogleDriveFiles, and a successful move closes this screen with RESULT_OK.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {

		case 121:
			boolReturnValue = true;
			goBackForResult();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 提示层
	 * */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// Download finished, from the network or from a local copy. It backs up the file,
			// stores its path and a fresh MD5 in the cache entry, clears the placeholder thumbnail
			// and refreshes the screen. arg1 of 100 then opens the file unless the user canceled
			// the loader; any other value shows the download-success toast.
			case 130: {
				hideDataLoadingProgress();
				boolReturnValue = true;
				try {
					Object objectData = msg.obj;
					if (objectData != null) {
						FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) objectData;
						if (fileModel_NetworkDisk != null) {
							//备份一下，以免数据错乱或丢失
							String strFilePath = fileModel_NetworkDisk.getFilePath();
							GCFileUtils.backupDownloadFiles(strFilePath);
							//更新最新的数据
							String strFileID = fileModel_NetworkDisk.getFileId();
							// This local shadows the field, so only the cache entry changes here.
							// The field is then brought up to date by the formatGoogleDriveData
							// call that follows.
							FileModel_NetworkDisk mFileModel_NetworkDisk = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(strFileID);
							if(mFileModel_NetworkDisk != null) {
								mFileModel_NetworkDisk.setFilePath(strFilePath);							
								mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
								NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(strFileID, mFileModel_NetworkDisk);
							}
							
                            //删除占位图片
                            clearThumbnailPic(strFilePath);
		                    //格式化数据
		                    formatGoogleDriveData();
                            //下载成功后打开
                            int resultOpenOrDownloadSuccess = msg.arg1;
                            if(resultOpenOrDownloadSuccess == 100) {
							    if(!boolCancelLoading) {
								    GCFileUtils.openFileByApp(mContext,
										    "netdisk", strFilePath, false);
							    }
                               
                            }else {	                           
                            	GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                            }
                                 
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;

			// Reports success and refreshes the screen in place.
			case 140: {
				hideDataLoadingProgress();
				boolReturnValue = true;
				GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
				//格式化数据
				formatGoogleDriveData();
			}
				break;
				
			// Reports success and closes the screen with RESULT_OK.
			case 160: {
				hideDataLoadingProgress();
				boolReturnValue = true;
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				goBackForResult();
			}
				break;

			case 406: {
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;

			case 404: {
				hideDataLoadingProgress();
				try {				
					//网盘侧没有该文件
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
				
			// A toast is shown only when the message carries an object. A bare 403 message only
			// hides the loader.
			case 403: {
				hideDataLoadingProgress();
				try {
					Object objectData = msg.obj;
					if (objectData != null) {
						objectData.toString();
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;

			default:
				break;
			}

		}
	};
	
	@Override
	public void onBackPressed() {
		goBackForResult();
	}
	
	/**
	 * Hiding is guarded and wrapped, so it is harmless when no dialog was ever created or the
	 * activity is finishing.
	 */
	private void hideDataLoadingProgress() {
		try {
			if(mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			// The dialog is built lazily once and reused. It is not cancelable through the back
			// key, so the cancel button is the only way out. That button hides the dialog and
			// marks the operation canceled without stopping the work itself.
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false)
						.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						hideDataLoadingProgress();
						boolCancelLoading = true;
					}
				});
			}

			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the model's local fields from the cache. A state above 0 counts as downloaded. Only
	 * downloaded DWG files get a thumbnail path from the native renderer; every other file gets an
	 * empty icon string, which loadData treats as having no thumbnail. For example, state 0 gives
	 * download false and icon "", so the open button follows the not-downloaded case.
	 */
	private void formatGoogleDriveData() {
		try {			
            //文件ID
			String strFileID = mFileModel_NetworkDisk.getFileId();
			//当前文件状态
			int fileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(strFileID, mFileModel_NetworkDisk.getFileSize());
			
			String strFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(strFileID);
			
			boolean boolDownload = fileState>0?true:false;
			String strFileIcon = "";
			if(boolDownload) {
                if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())) {
                	strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);	                	
                }
			}
			
			mFileModel_NetworkDisk.setFileIcon(strFileIcon);
			mFileModel_NetworkDisk.setFilePath(strFilePath);
			mFileModel_NetworkDisk.setFileState(fileState);
			mFileModel_NetworkDisk.setDownload(boolDownload);
			
			loadData();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
    private void initMenuList() {
		recyclerViewMenuList = (RecyclerView) findViewById(R.id.recyclerViewMenuList);
		//5个为一行
		gridLayoutManager = new GridLayoutManager(mContext, 5);
		recyclerViewMenuList.setLayoutManager(gridLayoutManager);

		menuListAdapter = new QuickAdapterRecyclerView<String>(mContext,
				R.layout.public_detail_operation_item, new ArrayList<String>()) {
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
				// 设置文字
				helper.setText(R.id.textViewMenusItem, item);
				// Positions past the end of the icon list keep the layout's default image instead
				// of throwing.
				if(!mListMenuIcons.isEmpty() && mListMenuIcons.size() > helper.getPosition()) {
					helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
				}
			}
		};
		recyclerViewMenuList.setAdapter(menuListAdapter);

		menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if(!mListMenuIcons.isEmpty() && mListMenuIcons.size() > position) {
					int imageMenuItemResid = mListMenuIcons.get(position);
	            	// Actions are chosen by the icon resource in that cell, not by position, so
	            	// changing the menu order in loadDataMenuList needs no change here.
	            	switch(imageMenuItemResid)
					{
					case R.drawable.selector_button_file_unzip:
						
				        // Unpacking needs a local file. State 0 first fetches it, using a local
				        // copy if one exists, and opens it after the download. Any other state
				        // opens the cached path directly as an archive.
				        if(mFileModel_NetworkDisk.getFileState() == 0) {
				        	checkDownloadFiles(true, mFileModel_NetworkDisk);
						}else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
						}
				
						break;
					case R.drawable.selector_button_file_sync:
						
						syncNetworkFiles(mFileModel_NetworkDisk);
						
						break;
					case R.drawable.selector_button_file_delete:
						showDialogDeleteNetwork(mFileModel_NetworkDisk);
						break;
					case R.drawable.selector_button_file_move:
						moveGoogleDriveFiles(mFileModel_NetworkDisk);
						break;	
						
					default :	
						break;
					}
				
				}

			}
		});
	}
    
	/**
	 * Rebuilds both menu lists from scratch on every loadData, so repeated refreshes never
	 * duplicate entries. Sync, move and delete are always present, in that order; unpack is
	 * appended only for archive files that are not folders.
	 */
	private void loadDataMenuList() {
		// 初始化数据
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.sync));
		mListMenuInfos.add(mContext.getString(R.string.move));
		mListMenuInfos.add(mContext.getString(R.string.delete));

		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_sync);
		mListMenuIcons.add(R.drawable.selector_button_file_move);
		mListMenuIcons.add(R.drawable.selector_button_file_delete);
		
        if(ApplicationStone.getInstance().isSupportFileType_ZIP(mFileModel_NetworkDisk.getFileName())) {
            if(!mFileModel_NetworkDisk.isDir()) {
                mListMenuInfos.add(mContext.getString(R.string.file_unpack));
                mListMenuIcons.add(R.drawable.selector_button_file_unzip);
                //头部显示
                hideHeaderButtonRight(true);
            }
        }

		if (menuListAdapter != null) {
			menuListAdapter.replaceAll(mListMenuInfos);
		}
	}
    
    private void initViews() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
		//返回键
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});   
        
        //打开-右键
        hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
				GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
				
			}});

		imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
		textViewFileName = (TextView) findViewById(R.id.textViewFileName);
		textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView) findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
		textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);


		findViewById(R.id.viewLine).setVisibility(View.VISIBLE);

	}

	/**
	 * Writes every label from the current model, so it must run after initViews and again after
	 * each refresh.
	 */
	private void loadData() {
		loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		String strFileTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileModel_NetworkDisk.getFileDate());
		textViewFileTime.setText(strFileTime);
		textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		textViewFilePath.setText(inputFilePath_Netdisk_Show);
		//文件状态
		int fileState = mFileModel_NetworkDisk.getFileState();
		String strFileStatus = mContext.getString(R.string.networkdisk_file_status0);
		// Unknown states keep these defaults: the first status text, gray, and the network icon.
		int strColorRid = R.color.brivato_text_color_gray;
		int imageStatusResid = R.drawable.netdisk_state_network;
		switch(fileState)
		{
		case 0:
			strFileStatus = mContext.getString(R.string.networkdisk_file_status0);		
			break;
		case 1:
			strFileStatus = mContext.getString(R.string.networkdisk_file_status1);
			imageStatusResid = R.drawable.netdisk_state_download;
			strColorRid = R.color.brivato_text_color_blue;
			break;
		// States 2 and 3 share the same text, icon and color; they differ only in how
		// syncNetworkFiles handles them.
		case 2:
			strFileStatus = mContext.getString(R.string.networkdisk_file_status2);
			imageStatusResid = R.drawable.netdisk_state_sync;
			strColorRid = R.color.brivato_text_color_red;
			break;
		case 3:
			strFileStatus = mContext.getString(R.string.networkdisk_file_status2);
			imageStatusResid = R.drawable.netdisk_state_sync;
			strColorRid = R.color.brivato_text_color_red;
			break;
		case 4:
			strFileStatus = mContext.getString(R.string.networkdisk_file_status3);
			imageStatusResid = R.drawable.netdisk_state_conflict;
			strColorRid = R.color.brivato_text_color_yellow2;
			break;
		default:
			break;
		}

		textViewFileStatus.setText(strFileStatus);
		textViewFileStatus.setTextColor(getResources().getColor(strColorRid));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(imageStatusResid,0,0,0);
		// The open button is shown only when the model is marked downloaded.
		hideHeaderButtonRight(!mFileModel_NetworkDisk.isDownload());
		//默认显示
		int resFileIcon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(resFileIcon);
		
		// A dark rounded background is used for DWG files that have a thumbnail and for 3D files,
		// never for folders.
		if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon()) && !mFileModel_NetworkDisk.isDir()) {
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
		}else if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()) {
		    imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
		}
		
        // The thumbnail file replaces the type icon only for downloaded DWG files with a
        // thumbnail. The type icon serves as both placeholder and fallback.
        if(mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
        	defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, resFileIcon, resFileIcon);
        }	
        
        loadDataMenuList();
	
	}
    
    /**
     * 用于响应屏幕旋转
	 */
	private void onScreenChangenOrPADMenus() {
		try {
			if (recyclerViewMenuList == null) {
				return;
			}

			Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
			int ori = mConfiguration.orientation; // 获取屏幕方向
			// Columns are 8 in landscape and 7 in portrait on tablets, and 6 and 5 on phones. Any
			// other orientation value keeps the current count.
			if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
				if (ori == Configuration.ORIENTATION_LANDSCAPE) {
					if(gridLayoutManager != null) {
						gridLayoutManager.setSpanCount(8);
					}
					// 横屏
				} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
					if(gridLayoutManager != null) {
						gridLayoutManager.setSpanCount(7);
					}
					// 竖屏
				}
			} else {
				if (ori == Configuration.ORIENTATION_LANDSCAPE) {
					if(gridLayoutManager != null) {
						gridLayoutManager.setSpanCount(6);
					}
					// 横屏
				} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
					if(gridLayoutManager != null) {
						gridLayoutManager.setSpanCount(5);
					}
					// 竖屏
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the column count when the device rotates, since the screen handles
		// configuration changes itself instead of being recreated.
		onScreenChangenOrPADMenus();
	}

	private void goBackForResult() {
		try {
			if (boolReturnValue) {
				// The original intent is echoed back on success, so the caller can read the same
				// extras it sent.
				setResult(Activity.RESULT_OK, getIntent());
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * <p>
	 * 下载个人网盘文件
	 * </p>
	 * 
	 */
	private void downloadGoogleDriveFiles(boolean openOrDownload, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {

			showDataLoadingProgress();
			if (openOrDownload) {
				//下载打开文件
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
				NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
				netdiskGoogleDriveUtils.getFileDownload(mFileModel_NetworkDisk, true);
			} else {
				//只是下载文件
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
				NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
				netdiskGoogleDriveUtils.getFileDownload(mFileModel_NetworkDisk, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * <p>
	 * 检测网盘文件是否已经下载
	 * </p>
	 * 
	 * @param openOrDownload
	 *            = true 下载并打开文件 否则只是下载文件
	 */
	private void checkDownloadFiles(boolean openOrDownload, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		
	    try {
			String strFilePath = GCFileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);
			if(!GCFileUtils.isFileExist(strFilePath)) {
				downloadGoogleDriveFiles(openOrDownload,mFileModel_NetworkDisk);
			}else {
				String strFileName = mFileModel_NetworkDisk.getFileName();
				String strFileID = mFileModel_NetworkDisk.getFileId();
				mFileModel_NetworkDisk.getRefid();
				String folderPath =  ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID()) + File.separator + strFileID  + File.separator ;
				GCFileUtils.createDir(folderPath);
				
				GCFileUtils.copyFileTo(strFilePath, folderPath);
				
				String strOutPath = GCFileUtils.renameFile(folderPath + GCFileUtils.getFileName(strFilePath), strFileName);
				mFileModel_NetworkDisk.setFilePath(strOutPath);
				mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strOutPath));
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
				
				// The flag is cleared because no loading dialog was shown on this path, so an
				// earlier cancel must not block opening the file.
				boolCancelLoading = false;
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 130;
				msg.obj = mFileModel_NetworkDisk;
				if(openOrDownload) {
					msg.arg1 = 100;
				}else {
					msg.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msg);
				
			}
		
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msgDownloadFail = new Message();
			msgDownloadFail.what = 403;
			handlerFragmentChild.sendMessage(msgDownloadFail);
		}
	}
    private void updateGoogleDriveFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
							
    		// Returns without any message when offline. The upload also starts only if the local
    		// file still exists, so a missing file leaves the screen unchanged and shows no
    		// loader.
    		if (!checkNetworkAvailable(true)) {
    			return;
    		}

            File localFile = new File(mFileModel_NetworkDisk.getFilePath());
            if(localFile.exists()) {
                showDataLoadingProgress();
                NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                netdiskGoogleDriveUtils.getFileUpdate(mFileModel_NetworkDisk,localFile);
            }

		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Acts on the model's state. State 0 fetches the file without opening it. State 1 has nothing
     * to do. State 2 uploads the local file. State 3 downloads it again. State 4 moves the local
     * file aside as a conflict copy and then downloads a fresh one. The return flag is set before
     * any of these runs, so even a no-op sync returns RESULT_OK.
     */
    private void syncNetworkFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        //调用了syncNetworkFiles
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        boolReturnValue = true;
        int fileState = mFileModel_NetworkDisk.getFileState();
        
        String strNetdiskFileID = mFileModel_NetworkDisk.getFileId();
        String strFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(strNetdiskFileID);
        
		//如果是占位图,先删除
		clearThumbnailPic(strFilePath);
		
		switch(fileState)
		{
		case 0:	
			//先下载到文件夹,不打开
			checkDownloadFiles(false, mFileModel_NetworkDisk);
			break;
		case 1:
			hideDataLoadingProgress();
			break;
		case 2:
			updateGoogleDriveFiles(mFileModel_NetworkDisk);
			break;
		case 3:
			downloadGoogleDriveFiles(false,mFileModel_NetworkDisk);
			break;
		case 4:	
			// Builds the name "<name>_<conflict label><extension>", made unique within the
			// conflict folder. The file is renamed in place first, then moved from its original
			// parent folder into the conflict folder, which leaves the cached path free for the
			// new download.
			String strFileExtensionPoint = GCFileUtils.getFileExtensionPoint(strFilePath);	
			String strConFileName = GCFileUtils.getFileNameNoExtension(strFilePath)+ "_" + mContext.getString(R.string.networkdisk_conflict);
			String strConFilePath = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strConFileName, strFileExtensionPoint);
									
			//重命名冲突文件
			GCFileUtils.renameFile(strFilePath, strConFilePath);
			//然后强制移动到冲突文件夹
			GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strFilePath) + strConFilePath, FOLDERCONFLICT_PATH);
			//再从网盘重新下载一份更新的	
			downloadGoogleDriveFiles(false,mFileModel_NetworkDisk);
			break;
		default:
			break;
		}
    }
    
	private void moveGoogleDriveFiles(FileModel_NetworkDisk mFileModelDirPath) {
		try {					
			// The move screen takes a list of models, so the single file is wrapped in a
			// serializable ArrayList. Request code 121 must match the case in onActivityResult.
			List<FileModel_NetworkDisk> listFileModels= new ArrayList<>();
			listFileModels.add(mFileModelDirPath);
			
			// 复制/移动 选择文件夹列表的位置
			Intent intent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			mBundle.putSerializable("listOperationDatas", (Serializable)listFileModels);
			
			intent.putExtras(mBundle);
			startActivityForResult(intent, 121);
						
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletion starts only from the positive button; the negative button does nothing. The outcome
	 * arrives through handlerFragmentChild, which hides the loader shown here.
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModel_NetworkDisk) {
		MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok),
				mContext.getResources().getString(R.string.cancel), false);
		mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				//执行了删除
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				//开始删除
				showDataLoadingProgress();
				NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
				netdiskGoogleDriveUtils.getFileDelete(mFileModel_NetworkDisk.getFileId());

			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

			}
		});
		mikyouCommonDialog.showDialog();
	}
}
