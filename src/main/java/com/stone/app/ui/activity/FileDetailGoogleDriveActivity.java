/*
 * Shows the details of one Google Drive file, which arrives as a serialized FileModel_NetworkDisk,
 * and offers sync, move and delete actions, plus unpack for ZIP files. onCreate reads the intent
 * extras, builds the header, the menu grid and the detail views, and then loadData fills them from
 * the model. After a change, formatGoogleDriveData rebuilds the model from the local cache state
 * and calls loadData again. Network work is done by NetdiskGoogleDriveUtils instances that are
 * given handlerFragmentChild, and its message codes hide the loading dialog, set boolReturnValue,
 * and refresh or close the screen. goBackForResult reports RESULT_OK only when boolReturnValue was
 * set.
 */
package com.stone.app.ui.activity;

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
 * Class：文件详情界面
 *
 */
public class FileDetailGoogleDriveActivity extends BaseActivity {
	/** Extra：文件路径Key */
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
	/** Extra：文件实体Key */
	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
	
	/** 用户ID */
	private String strNetworkDiskName;
	/** 应用根目录下的下载文件夹 */
	private String FOLDERDOWNLOAD_PATH = "";
	/** 应用根目录下的冲突文件夹 */
	private String FOLDERCONFLICT_PATH = "";
	
	/** Context */
	private Context mContext;
	/** 当前文件路径 */
	private String inputFilePath_Netdisk_Show = "";
	/** 打开文件方式 */
	private String openFileFromKey = "";
	/** 返回值状态 */
	private boolean boolReturnValue = false;

	/** 网盘实体数据 */
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	/** 文件Icon */
	private ImageView imageViewFileIcon;
	/** 文件名称 */
	private TextView textViewFileName;
	/** 文件大小 */
	private TextView textViewFileSize;
	/** 文件路径 */
	private TextView textViewFilePath;
	/** 文件类型 */
	private TextView textViewFileType;
	/** 文件更新时间 */
	private TextView textViewFileTime;
	/** 文件状态 */
	private TextView textViewFileStatus;

    /** 操作文件Menus */
	private RecyclerView recyclerViewMenuList;
    /** MenuList数据 */
    private QuickAdapterRecyclerView<String> menuListAdapter;
	/** GridLayout：Layout */
	private GridLayoutManager gridLayoutManager;
    /** MenuList数据 */
    private final List<String> mListMenuInfos = new ArrayList<>();
    /** MenuList Icon资源 */
    private final List<Integer> mListMenuIcons = new ArrayList<>();

	/** DialogLoading */
	private CustomDialogProgressLoading mCustomDialogLoading;
	/** 是否取消加载 */
	private boolean boolCancelLoading = false;
	
	/**
	 * 说明：View初始化
	 */
	private void initViews(){
        showBaseHeader();

        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        hideHeaderButtonLeft(false);
        // The left header button leaves through goBackForResult, the same path as the back key, so
        // the result code always reflects boolReturnValue.
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        // The Open button starts hidden. loadData shows it only when the file is downloaded, and
        // loadDataMenuList hides it again for ZIP files.
        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
                // Opens the local copy at the model's file path, which formatGoogleDriveData or
                // checkDownloadFiles fills in.
                GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
            }
        });
		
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
     * 说明: 初始化操作menu列表
     */
    private void initMenuList() {
        recyclerViewMenuList = (RecyclerView) findViewById(R.id.recyclerViewMenuList);
        // Five columns is the phone-portrait value. onScreenChangenOrPADMenus is called right
        // after in onCreate and resets the count by device class and orientation.
        gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerViewMenuList.setLayoutManager(gridLayoutManager);

        // The adapter starts with an empty list; loadDataMenuList supplies the labels later
        // through replaceAll.
        menuListAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_detail_operation_item, new ArrayList<String>()){
            @Override
            protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                //Name
                helper.setText(R.id.textViewMenusItem, item);
                //Icon
                if(!mListMenuIcons.isEmpty() && mListMenuIcons.size() > helper.getPosition()){
                    // Icons are paired with labels by position in the parallel mListMenuIcons
                    // list. The size check skips the icon instead of throwing if the two lists
                    // ever differ in length.
                    helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
                }
            }
        };
        recyclerViewMenuList.setAdapter(menuListAdapter);

        menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(!mListMenuIcons.isEmpty() && mListMenuIcons.size() > position){
                    // The action is chosen by the drawable id at the clicked position, not by the
                    // label text. For a ZIP file the lists hold sync, move, delete and unpack, so
                    // position 3 maps to the unzip drawable.
                    switch (mListMenuIcons.get(position)) {
                        case R.drawable.selector_button_file_unzip:
                            // State 0 means there is no local copy yet, so the file is fetched
                            // with boolOpenFile true and the 130 message opens the archive once it
                            // arrives. Any other state opens the local archive directly.
                            if(mFileModel_NetworkDisk.getFileState() == 0){//未下载
                                checkDownloadFiles(true, mFileModel_NetworkDisk);
                            } else {
                                GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                            }
                            break;
                        case R.drawable.selector_button_file_sync:
                            //更新
                            syncNetworkFiles(mFileModel_NetworkDisk);
                            break;
                        case R.drawable.selector_button_file_move:
                            //移动
                            moveGoogleDriveFiles(mFileModel_NetworkDisk);
                            break;
                        case R.drawable.selector_button_file_delete:
                            //删除
                            showDialogDeleteNetwork(mFileModel_NetworkDisk);
                            break;
                    }
                }
            }
        });
    }

	/**
	 * 说明：加载数据
	 */
	private void loadData(){
        //加载数据
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        // Fills every detail view from mFileModel_NetworkDisk. It runs from onCreate and again
        // after each refresh in formatGoogleDriveData, so it must tolerate repeated calls.
        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        String showTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileModel_NetworkDisk.getFileDate());
        textViewFileTime.setText(showTime);
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        textViewFilePath.setText(inputFilePath_Netdisk_Show);
        //网盘文件状态;0:未下载、1:已下载、2:更新、3:同步、4:冲突
        String statusShow = mContext.getString(R.string.networkdisk_file_status0);
        // These defaults (not-downloaded text, gray color, network icon) stay in place for any
        // state value outside 0 to 4.
        int statusColor = R.color.brivato_text_color_gray;
        int statusIcon = R.drawable.netdisk_state_network;
        switch (mFileModel_NetworkDisk.getFileState()){
            case 0:
                statusShow = mContext.getString(R.string.networkdisk_file_status0);
                statusColor = R.color.brivato_text_color_gray;
                statusIcon = R.drawable.netdisk_state_network;
                break;
            case 1:
                statusShow = mContext.getString(R.string.networkdisk_file_status1);
                statusColor = R.color.brivato_text_color_blue;
                statusIcon = R.drawable.netdisk_state_download;
                break;
            case 2:
                statusShow = mContext.getString(R.string.networkdisk_file_status2);
                statusColor = R.color.brivato_text_color_red;
                statusIcon = R.drawable.netdisk_state_sync;
                break;
            // State 3 reuses the text, color and icon of state 2, so the two look the same here,
            // while syncNetworkFiles handles them differently.
            case 3:
                statusShow = mContext.getString(R.string.networkdisk_file_status2);
                statusColor = R.color.brivato_text_color_red;
                statusIcon = R.drawable.netdisk_state_sync;
                break;
            case 4:
                statusShow = mContext.getString(R.string.networkdisk_file_status3);
                statusColor = R.color.brivato_text_color_yellow2;
                statusIcon = R.drawable.netdisk_state_conflict;
                break;
        }
        textViewFileStatus.setText(statusShow);
        textViewFileStatus.setTextColor(getResources().getColor(statusColor));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(statusIcon, 0, 0, 0);

		// The Open button is visible only when the model is marked downloaded. loadDataMenuList
		// runs later and may hide it again for archives, so it must stay after this line.
		hideHeaderButtonRight(!mFileModel_NetworkDisk.isDownload());

        // The view starts with the generic icon for the type. A non-folder DWG with a non-empty
        // thumbnail path gets a black rounded background, a non-folder 3D file gets the 3D
        // variant, and folders get neither.
        int defaultIcon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(defaultIcon);
        //背景
        if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon()) && !mFileModel_NetworkDisk.isDir()){
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        }
        else if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()){
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
        }
        //Load
        if(mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())){
            // The DWG thumbnail file replaces the generic icon only when the file is downloaded
            // and has a thumbnail path. defaultIcon serves as both the placeholder and the error
            // image.
            defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, defaultIcon, defaultIcon);
        }

        loadDataMenuList();
	}

    /**
     * Description：加载数据MenuList
     */
    private void loadDataMenuList(){
        // Both lists are rebuilt from scratch on every loadData so that repeated refreshes never
        // append duplicates. Labels and icons are added in the same order because convert and the
        // click handler pair them by index.
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.sync));
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuInfos.add(mContext.getString(R.string.delete));

        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);

        // Non-folder archives get a fourth Unpack entry, and the Open button is hidden for them so
        // the archive is opened through that entry instead.
        if(ApplicationStone.getInstance().isSupportFileType_ZIP(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()){
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);

            //压缩文件
            hideHeaderButtonRight(true);
        }
        //Load
        if(menuListAdapter != null){
            // Skips the refresh if initMenuList has not yet created the adapter.
            menuListAdapter.replaceAll(mListMenuInfos);
        }
    }

    /**
	 * 说明：onScreenChange Menus
	 */
	private void onScreenChangenOrPADMenus(){
		// Sets the grid column count from device class and orientation: tablets get 8 in landscape
		// and 7 in portrait, phones get 6 and 5. Any other orientation value leaves the current
		// count unchanged.
		try {
			if(recyclerViewMenuList != null){
				if(GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())){
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						if(gridLayoutManager != null){
                            gridLayoutManager.setSpanCount(8);
                        }
			        }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                        if(gridLayoutManager != null){
                            gridLayoutManager.setSpanCount(7);
                        }
			        }
				}
				else {
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						if(gridLayoutManager != null){
                            gridLayoutManager.setSpanCount(6);
                        }
			        }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                        if(gridLayoutManager != null){
                            gridLayoutManager.setSpanCount(5);
                        }
			        }
				}
			}
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	}

	/**
	 * 说明：设置返回结果并关闭界面
	 */
	private void goBackForResult(){
		try {
			// When boolReturnValue is set, the launching intent goes back with RESULT_OK so the
			// caller refreshes its list. Otherwise RESULT_CANCELED is returned with no data.
			if(boolReturnValue){//更新列表
				setResult(RESULT_OK, getIntent());
			}
			else {
				setResult(RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(FileDetailGoogleDriveActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 说明：返回监听
     */
    @Override
    public void onBackPressed() {
        // The back key takes the same exit as the header's left button, so the result code is set
        // consistently.
        goBackForResult();
    }

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		// On a handled configuration change only the menu grid column count needs recomputing.
		super.onConfigurationChanged(newConfig);
		
		//menu
		onScreenChangenOrPADMenus();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_netdisk);
		mContext = this;

		//预先路径
		strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
		// The download and conflict folders are resolved per Google Drive user ID.
		// syncNetworkFiles moves conflicting local copies into FOLDERCONFLICT_PATH.
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);

		Intent mIntent = getIntent();
		// Each extra is read only if it is present. If the model is missing,
		// mFileModel_NetworkDisk stays null and the activity returns at once with RESULT_CANCELED.
		if(mIntent != null && mIntent.getExtras() != null){
			if(mIntent.getExtras().containsKey("extra_file_from_key")){
				openFileFromKey = mIntent.getExtras().getString("extra_file_from_key");
			}
			if(mIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)){
				inputFilePath_Netdisk_Show = mIntent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
			}
			if(mIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)){
				mFileModel_NetworkDisk = (FileModel_NetworkDisk) mIntent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
			}
		} 
		//预先处理
		if(TextUtils.isEmpty(openFileFromKey)){
			// Falls back to netdisk when the source-key extra is absent or empty.
			openFileFromKey = "netdisk";
		}
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");
		//load
		if(mFileModel_NetworkDisk != null){
			// The order matters here: the views and the grid must exist before
			// onScreenChangenOrPADMenus and loadData touch them.
			initViews();
			//menu list
			initMenuList();
			//适配PAD
			onScreenChangenOrPADMenus();
            //加载数据
            loadData();
		}
		else {
			//返回
			goBackForResult();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The MobclickAgent pause call here and the resume call in onResume bracket the time this
		// screen is in the foreground.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Returning true opts this activity into event delivery through onReceiveEvent.
		return true;
	}
	
	@Override
	protected void onReceiveEvent(EventBusData event) {
		// Only event code 1118481 is handled. When its data is Boolean true, the caller is told to
		// refresh and the model is rebuilt from local state.
		switch (event.getCode()) {
		case 1118481:
			if((Boolean)event.getData()){
				boolReturnValue = true;
				formatGoogleDriveData();
			}
			break;
		}
	}

    /**
     * 说明：网盘操作结果处理
     */
    public Handler handlerFragmentChild = new Handler(){
		@Override
		public void handleMessage(Message msg) {
            // Every handled code first dismisses the loading dialog. This class itself posts only
            // codes 130 and 403; the handler is also passed to each NetdiskGoogleDriveUtils
            // instance.
            switch (msg.what) {
			case 404:
                hideDataLoadingProgress();
                try {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
			case 403:
				hideDataLoadingProgress();
            	try {
            		// The toast appears only when obj is set. The 403 that checkDownloadFiles
            		// posts carries no obj, so in that case the dialog is only hidden.
            		if(msg.obj != null){
            			GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
            		}
            	} catch (Exception e) {
    				e.printStackTrace();
    			}
				break;
			case 406:
				hideDataLoadingProgress();
                try {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                } catch (Exception e) {
                    e.printStackTrace();
                }
				break;
			// Code 130 marks a finished download. obj holds the file model, and arg1 is 100 to
			// open the archive afterwards or -100 to show a success toast, as checkDownloadFiles
			// sets them.
			case 130:
    			hideDataLoadingProgress();
    			//更新列表
                boolReturnValue = true;

    			try {
    				if(msg.obj != null){
    					FileModel_NetworkDisk mFileModel = (FileModel_NetworkDisk) msg.obj;
						if(mFileModel != null){
							String strNetworkFilePath = mFileModel.getFilePath();
							//备份离线文件
							GCFileUtils.backupDownloadFiles(strNetworkFilePath);

                            //更新缓存MD5
                            String fileId = mFileModel.getFileId();
                            // The cached model for this file ID gets the local path and the MD5 of
                            // the file now on disk as FileMD5_Old.
                            FileModel_NetworkDisk cacheMode = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
                            if(cacheMode != null){
                                cacheMode.setFilePath(strNetworkFilePath);
                                cacheMode.setFileMD5_Old(GCFileUtils.getFileMD5(strNetworkFilePath));
                                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, cacheMode);
                            }
                            // The stale thumbnail for this path is dropped first, then
                            // formatGoogleDriveData rereads the state and redraws the views.
                            clearThumbnailPic(strNetworkFilePath);

    						formatGoogleDriveData();
    						//解压
                            if(msg.arg1 == 100){
                                // If the user pressed Cancel on the loading dialog, the archive is
                                // not opened, even though the download finished.
                                if(!boolCancelLoading){
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", strNetworkFilePath, true);
                                }
                            }
                            else{
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                            }
						}

    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			break;
			// Code 140 shows a success toast and refreshes the views. Code 160 shows a success
			// toast and closes the screen with RESULT_OK, because boolReturnValue is set first.
			case 140:
				hideDataLoadingProgress();

                boolReturnValue = true;
				GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
				//格式化数据
				formatGoogleDriveData();
        		break;
			case 160:
				hideDataLoadingProgress();

                boolReturnValue = true;
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				//返回
				goBackForResult();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 说明：数据格式化
	 */
	private void formatGoogleDriveData(){
		try {
			String defaultIcon = "";
            String path = "";
			//本地状态（沙盒存储）
			int localStatus = NetdiskGoogleDriveUtils.getGoogleDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
			path = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
			boolean isDownload = localStatus > 0;
			//是否存在
            if(isDownload){
                //图纸缩略图
                if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())){
                    // Only downloaded DWG files get a thumbnail path. Every other file has its
                    // icon cleared to empty, so loadData falls back to the generic icon.
                    defaultIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(path);
                }
            }

			// The shared model is overwritten in place, so the menu actions act on the refreshed
			// path and state from now on.
			mFileModel_NetworkDisk.setFileIcon(defaultIcon);
			mFileModel_NetworkDisk.setFilePath(path);
			//文件状态
			mFileModel_NetworkDisk.setFileState(localStatus);
			//是否下载
			mFileModel_NetworkDisk.setDownload(isDownload);

			//加载数据
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 说明：下载文件Preview + openFile
	 */
	private void checkDownloadFiles(boolean boolOpenFile, FileModel_NetworkDisk mModel){
		try {
			// Looks for an existing local copy of the file; if one exists it is reused instead of
			// being downloaded again.
			String strFilePath = GCFileUtils.checkDownloadFilesExists(mModel);
	        if(GCFileUtils.isFileExist(strFilePath)){
	        	String strFileName = mModel.getFileName();
        		String strFileKey = mModel.getFileId();
        		String strFileKeyDownload = mModel.getRefid();
        		//应用中路径（下载目录/文件ID/）
        		String filePathOut = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID())
        				+ File.separator + strFileKey + File.separator;
        		// The copy goes under the user's download folder in a subfolder named by the file
        		// ID. For example, ID abc gives the download folder plus /abc/, so equal names
        		// with different IDs do not collide.
        		GCFileUtils.createDir(filePathOut);
	    		//复制到临时文件夹并重命名
        		GCFileUtils.copyFileTo(strFilePath, filePathOut);
				String strFilePathNameNew = GCFileUtils.getFileName(strFilePath);
				strFilePathNameNew = filePathOut + strFilePathNameNew;
				// The copied file is renamed to the model's file name. The returned path is what
				// gets stored as the model path and hashed.
				strFilePathNameNew = GCFileUtils.renameFile(strFilePathNameNew, strFileName);
                mModel.setFilePath(strFilePathNameNew);
                mModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePathNameNew));

                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mModel.getFileId(), mModel);
	        	
	        	// The flag is reset so that the 130 branch opens the archive, since no loading
	        	// dialog is shown on this path for the user to cancel.
	        	boolCancelLoading = false;
	        	Message msg = handlerFragmentChild.obtainMessage();
	        	msg.what = 130;
	        	msg.obj = mModel;
	        	if(boolOpenFile){
	        		msg.arg1 = 100;
	        	}
	        	else {
	        		msg.arg1 = -100;
	        	}
	        	// Posting code 130 reuses the handler's branch, so a reused copy and a fresh
	        	// download finish through the same steps.
	        	handlerFragmentChild.sendMessage(msg);
	        }
	        else {
				downloadGoogleDriveFiles(boolOpenFile, mModel);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			//下载失败
			Message msg = new Message();
			msg.what = 403;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	/**
	 * 说明：下载文件Preview + openFile
	 */
	private void downloadGoogleDriveFiles(boolean boolOpenFile, FileModel_NetworkDisk mModel){
		try {
			// The dialog is shown before the download starts and is dismissed by whichever handler
			// code arrives.
			showDataLoadingProgress();
			//Handler
			if(boolOpenFile){
                // The model is cached before the download starts. The two branches differ only in
                // the flag passed to getFileDownload, which follows boolOpenFile.
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mModel.getFileId(), mModel);
                //下载
				NetdiskGoogleDriveUtils mNetworkDiskUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                mNetworkDiskUtils.getFileDownload(mModel, true);
			}
			else {
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mModel.getFileId(), mModel);
                //下载
                NetdiskGoogleDriveUtils mNetworkDiskUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
				mNetworkDiskUtils.getFileDownload(mModel, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 说明：隐藏数据进度
	 */
	private void hideDataLoadingProgress(){
		try {
			// Does nothing if the dialog was never created, as on the checkDownloadFiles path that
			// posts 130 without showing it.
			if(mCustomDialogLoading != null){
	            mCustomDialogLoading.dismiss();
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 说明：显示数据进度
	 */
	private void showDataLoadingProgress(){
		try {
			// Each show resets the cancel flag. The dialog is built once and reused, and its
			// Cancel button only hides it and sets boolCancelLoading; it does not stop the running
			// operation.
			boolCancelLoading = false;
			if(mCustomDialogLoading == null){
	            mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
	            //取消按钮
	            mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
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
	 * 说明：文件更新及下载
	 */
	private void syncNetworkFiles(FileModel_NetworkDisk mModel){
		// boolReturnValue is set before the dispatch, so the caller refreshes its list even when
		// the state needs no work.
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        //列表更新
        boolReturnValue = true;

		int fileState = mFileModel_NetworkDisk.getFileState();
		String path = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
        // The thumbnail cached for the local path is cleared up front so that it is rebuilt on the
        // next redraw.
        clearThumbnailPic(path);

        // By state: 0 fetches the file (reusing any local copy), 1 only hides the dialog, 2 calls
        // updateGoogleDriveFiles with the local file, 3 downloads again, and 4 moves the local
        // copy aside and then downloads.
        switch (fileState) {
		case 0:
			checkDownloadFiles(false, mFileModel_NetworkDisk);
			break;
		case 1:
			hideDataLoadingProgress();
			break;
		case 2:
			//更新
			updateGoogleDriveFiles(mFileModel_NetworkDisk);
			break;
		case 3:
			//下载
			downloadGoogleDriveFiles(false, mFileModel_NetworkDisk);
			break;
		case 4:
			//冲突
			String suffix = GCFileUtils.getFileExtensionPoint(path);
			String fileName = GCFileUtils.getFileNameNoExtension(path);
			fileName = fileName + "_" + mContext.getString(R.string.networkdisk_conflict);
			//唯一命名
			String uniqueName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileName, suffix);
			GCFileUtils.renameFile(path, uniqueName);
			//移动文件夹 FOLDERCONFLICT_PATH
			GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(path) + uniqueName, FOLDERCONFLICT_PATH);

			downloadGoogleDriveFiles(false, mFileModel_NetworkDisk);
			break;
		}
	}	
	
	/**
	 * 说明：更新Google Drive文件
	 */
	private void updateGoogleDriveFiles(FileModel_NetworkDisk mModel){
    	try {
    		// Nothing happens, and no dialog appears, unless checkNetworkAvailable(true) passes
    		// and the local file exists.
    		if(checkNetworkAvailable(true)){
    			File file = new File(mModel.getFilePath());
				if(file.exists()){
                    showDataLoadingProgress();
                    NetdiskGoogleDriveUtils mNetworkDiskUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
					mNetworkDiskUtils.getFileUpdate(mModel, file);
				}
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * 说明: delete
	 * 
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // The parameter shadows the field of the same name, so the delete acts on the file ID of
        // the model passed in.
        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel), false);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View parent, DialogInterface dialog, int which) {
                //取消
            }

            @Override
            public void dialogPositiveListener(View parent, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                //delete
                showDataLoadingProgress();
                // The deletion runs with the loading dialog shown, and its outcome arrives through
                // handlerFragmentChild.
                NetdiskGoogleDriveUtils mNetworkDiskUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                mNetworkDiskUtils.getFileDelete(mFileModel_NetworkDisk.getFileId());
            }
        });
        dialog.showDialog();
	}

	/**
	 * 说明：OnActivityResult
	 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result In
        if (resultCode != RESULT_OK)
            return;
        // Results other than OK are ignored. Request 121 is the move screen, and a successful move
        // closes this screen with RESULT_OK so the caller reloads.
        switch (requestCode) {
            case 121:
                //列表更新 + 返回
                boolReturnValue = true;
                goBackForResult();
                break;
        }
    }

    /**
     * description：移动文件
     */
    private void moveGoogleDriveFiles(FileModel_NetworkDisk mModel_NetworkDisk){
        try {
            List<FileModel_NetworkDisk> operationDatas = new ArrayList<>();
            operationDatas.add(mModel_NetworkDisk);

            Intent intent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
            Bundle mBundle = new Bundle();
            // The move screen gets a one-item list and the localized move label as the operation
            // type, and its result comes back under request code 121.
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) operationDatas);
            intent.putExtras(mBundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
