/*
 * Shows the name, size, location, type, time and icon of one file or folder whose path arrives in
 * the launching intent, with a grid of operations on it: share, upload, favorite, rename, copy,
 * move, delete and unpack. onCreate copies the extras into fields and builds a FileModel. It then
 * wires the views, the menu grid and its column count before loadData fills everything in.
 * loadData ends by rebuilding the menu through loadDataMenuList, which favoriting also reruns; the
 * menu's text list and icon list stay index-aligned, and clicks dispatch by icon id. Actions that
 * change the file set boolReturnValue, so goBackForResult reports RESULT_OK with the current path
 * instead of RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件详情
 * 
 */
public class FileDetailActivity extends  BaseActivity {

	/**
	 * Boolean extra that makes the page read-only. After loading, the open button and the menu
	 * grid are hidden, and the DWG version row may appear.
	 */
	public static final String EXTRA_FILE_DETAIL_READ_STATUS = "extra_file_detail_read_status";
	/**
	 * String extra holding the path. Without it fileModel stays null and the page closes at once.
	 * The same key carries the path back in the result intent.
	 */
	public static final String EXTRA_FILE_DETAIL_PATH = "extra_file_detail_path";

	private Context mContext;

	private ImageView imageViewFileIcon;
	private TextView textViewFileName;
	private TextView textViewFileSize;
	private TextView textViewFilePath;
	private TextView textViewFileType;
	private TextView textViewFileTime;
	private RecyclerView recyclerViewMenuList;
	private QuickAdapterRecyclerView<String> menuListAdapter;
	private GridLayoutManager gridLayoutManager;

	// 传过来的路径
	private String inputFilePath = "";
	/**
	 * Most checks compare this case-insensitively. A missing, null or empty extra becomes "local"
	 * in onCreate. It decides the path text, the menu contents, the delete prompt and the share
	 * branch.
	 */
	private String openFileFromKey = "";// 文件来源：local、cloud、netdisk、chat
	/**
	 * Read only when sharing with notes: true makes the share treat the file as local instead of
	 * cloud.
	 */
	private boolean boolMyCloudDownload = false;//是否从我的云下载查看
	/**
	 * Filled from EXTRA_FILE_DETAIL_READ_STATUS; false when the extra is absent.
	 */
	private boolean openFileReadStatus = false;

	/** 是否向上一页返回结果 */
	private boolean boolReturnValue = false;

	/**
	 * Null only when the path extra is absent or GCFileUtils.getFileModel returns null. Every
	 * method after onCreate assumes it is set, and rename replaces its path and name in place.
	 */
	private FileModel fileModel;

	/** 菜单列表 */
	private final List<String> mListMenuInfos = new ArrayList<String>();
	/** 菜单图片ID */
	private final List<Integer> mListMenuIcons = new ArrayList<Integer>();

	/**
	 * Only shapes the path line when the source is "chat". With groupType 2 the group name is
	 * shown directly; any other value wraps it in the chat_and_friend format.
	 */
	private String mGroupName;// 群消息
	private int mGroupType;// 群消息
	private String mGroupId;// 群组Id

	private int mCompanyId;

	/**
	 * Returning true subscribes the page to event-bus delivery through onReceiveEvent.
	 */
	@Override
    protected boolean isRegisterEventBus() {
        return true;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_file_detail);

		mContext = FileDetailActivity.this;

		/** 获取传过来的数据 */
		Intent intent = this.getIntent();
		// Each extra is read only when its key is present. Absent keys leave the field defaults:
		// empty strings, false, 0 or null.
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey(EXTRA_FILE_DETAIL_READ_STATUS)) {
				openFileReadStatus = intent.getExtras().getBoolean(EXTRA_FILE_DETAIL_READ_STATUS);
			}

			if (intent.getExtras().containsKey("extra_file_from_key")) {
				openFileFromKey = intent.getExtras().getString("extra_file_from_key");
			}
			if (intent.getExtras().containsKey("boolMyCloudDownload")) {
				boolMyCloudDownload = intent.getExtras().getBoolean("boolMyCloudDownload");
			}

			if (intent.getExtras().containsKey(EXTRA_FILE_DETAIL_PATH)) {
				inputFilePath = intent.getExtras().getString(EXTRA_FILE_DETAIL_PATH);
				// The model is built only from this extra, so the whole page depends on it.
				fileModel = GCFileUtils.getFileModel(inputFilePath);
			}
			if(intent.getExtras().containsKey("groupName")){
				mGroupName = intent.getExtras().getString("groupName");
			}
			if(intent.getExtras().containsKey("groupType")){
				mGroupType = intent.getExtras().getInt("groupType");
			}
			if(intent.getExtras().containsKey("groupId")){
				mGroupId = intent.getExtras().getString("groupId");
			}
			if(intent.getExtras().containsKey("companyId")){
				mCompanyId = intent.getExtras().getInt("companyId");
			}
		}
		// TextUtils.isEmpty also covers a null from getString, so the later equalsIgnoreCase calls
		// never run on null.
		if (TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "local";
		}
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

		// The order matters. initViews looks up the text views that loadData writes. initMenuList
		// creates the grid manager that onScreenChangenOrPADMenus resizes and the adapter that
		// loadDataMenuList refreshes.
		if (fileModel != null) {
			initViews();

			initMenuList();

			onScreenChangenOrPADMenus();

			loadData();
			// Runs after loadData so that read-only mode overrides the open button that initViews
			// showed.
			if (openFileReadStatus) {
				hideHeaderButtonRight(true);
				if (recyclerViewMenuList != null)
					recyclerViewMenuList.setVisibility(View.GONE);
			}
		} else {
			// With no model nothing is built. boolReturnValue is still false, so the caller
			// receives RESULT_CANCELED.
			goBackForResult();
		}
	}


    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Event 1118481 carrying true marks the result as changed and re-reads the details. The
        // cast unboxes the payload, so it must be a Boolean.
        if(event.getCode()== 1118481){
        	if((boolean)event.getData()) {
        		// 刷新当前文件信息
				boolReturnValue = true;
				loadData();
			}
        }
    }
    
    @Override
    public void onBackPressed() {
    	// Back always goes through goBackForResult, so the result code reflects any changes made
    	// on this page.
    	goBackForResult();
    }
    
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// Recomputes the grid's column count for the new orientation.
		onScreenChangenOrPADMenus();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. Request 112 is the one moveFiles uses, so a
		// completed copy or move closes this page with RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		
		switch (requestCode) {
		case 112:
			boolReturnValue = true;

            goBackForResult();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
        
        // Paired with the call in onPause to bracket the analytics session.
        MobclickAgent.onResume(this);  // 友盟库
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        
        MobclickAgent.onPause(this); // 友盟库
    }

    /**
     * 横屏竖屏 平板 手机切换多少列显示
     */
    private void onScreenChangenOrPADMenus() {
        // Column counts are: tablet landscape 8, tablet portrait 7, phone landscape 6, phone
        // portrait 5, which matches initMenuList's initial value. Any other orientation keeps the
        // current count. For example, 8 menu items on a phone in portrait fill one row of 5 and a
        // second row of 3.
        try {
            if (recyclerViewMenuList != null) {

                int orientation = getResources().getConfiguration().orientation;
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(8);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(7);
                        }
                    }
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(6);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(5);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 返回
	 */
	private void goBackForResult() {
		try {
			// The result intent carries the possibly renamed path under EXTRA_FILE_DETAIL_PATH.
			if (boolReturnValue) {
				Intent intent = new Intent();
				intent.putExtra(EXTRA_FILE_DETAIL_PATH, fileModel.getFilePath());

				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_CANCELED, null);
			}
			// Finishes through the app's activity manager. Exceptions are only printed, so a
			// failure here leaves the page open.
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		showBaseHeader();
		findViewById(R.id.viewLine).setVisibility(View.VISIBLE);

		// The size row appears only for files, and the title switches between file detail and
		// folder detail.
		if (fileModel.isFile()) {
			findViewById(R.id.viewFileSizeLine).setVisibility(View.VISIBLE);
			findViewById(R.id.viewFileSizeAll).setVisibility(View.VISIBLE);

			getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
		} else {
			findViewById(R.id.viewFileSizeLine).setVisibility(View.GONE);
			findViewById(R.id.viewFileSizeAll).setVisibility(View.GONE);

			getHeaderTextViewTitle().setText(mContext.getString(R.string.folder_detail));
		}

		// The DWG version row appears only in read status, for files whose name ends in lowercase
		// ".dwg" or ".dxf". Its text comes from getJniMethodWrapper().GetCurDocumentVersion().
		if (openFileReadStatus && fileModel.isFile()) {
			if (fileModel.getFileName().endsWith(".dwg") || fileModel.getFileName().endsWith(".dxf")) {
				findViewById(R.id.viewDwgVersionLine).setVisibility(View.VISIBLE);
				findViewById(R.id.viewDwgVersion).setVisibility(View.VISIBLE);
				
				TextView textViewDwgVersion = (TextView) findViewById(R.id.textViewDwgVersion);
				textViewDwgVersion.setText(ApplicationStone.getInstance().getJniMethodWrapper().GetCurDocumentVersion());
				
			} else {
				findViewById(R.id.viewDwgVersionLine).setVisibility(View.GONE);
				findViewById(R.id.viewDwgVersion).setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.viewDwgVersionLine).setVisibility(View.GONE);
			findViewById(R.id.viewDwgVersion).setVisibility(View.GONE);
		}

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});

		// The open button is shown here but may be hidden again by loadData for folders,
		// loadDataMenuList for archives, or onCreate in read status.
		hideHeaderButtonRight(false);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");

				// Passes the source key along with the path, so the opener knows where the file
				// came from.
				GCFileUtils.openFileByApp(mContext, openFileFromKey, fileModel.getFilePath(), false);

			}
		});

		// These lookups come last in initViews, so loadData must not run before initViews.
		imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
		textViewFileName = (TextView) findViewById(R.id.textViewFileName);
		textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView) findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// 图标
		loadLocalThumbnailPic(fileModel);

		// 文件名
		textViewFileName.setText(fileModel.getFileName());

		// 文件大小
		textViewFileSize.setText(fileModel.getFileSizeShow());

		// 是否有批注笔记说明
        if (CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
            // The note icon is shown only when annotation info exists for the current path. It is
            // rechecked on every reload, including after a rename.
            findViewById(R.id.imageViewFileNoteIcon).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imageViewFileNoteIcon).setVisibility(View.GONE);
        }

		ApplicationStone.getInstance().getJNIMethodCall().GetCurDocumentVersion();

		// 路径
		if (openFileFromKey.equalsIgnoreCase("cloud")) {
			// Cloud and netdisk files show a fixed location built from two labels, in the form
			// "<cloud label>/<download label>/", not their real folder.
			textViewFilePath
					.setText(String.format("%s/%s/", mContext.getString(R.string.menu_bottom_cloud), mContext.getString(R.string.menu_bottom_netdisk_tab_download)));
		} else if (openFileFromKey.equalsIgnoreCase("netdisk")) {
			textViewFilePath.setText(String.format("%s/%s/", mContext.getString(R.string.menu_bottom_netdisk), mContext.getString(R.string.menu_bottom_netdisk_tab_download)));

		}else if (openFileFromKey.equalsIgnoreCase("chat")) {
			// For chat files the path is set only when a group name is present; otherwise the text
			// view keeps whatever it already held.
			if(mGroupType == 2){
				//团队
				if(!TextUtils.isEmpty(mGroupName)){
					textViewFilePath.setText(mContext.getString(R.string.chat_cooperation)+File.separator+mGroupName);
				}
			}else{
				//好友。
				if(!TextUtils.isEmpty(mGroupName)){
					textViewFilePath.setText(mContext.getString(R.string.chat_cooperation)+File.separator+String.format(getResources().getString(R.string.chat_and_friend), mGroupName));
				}
			}
			
			
		} else {
			// Local files show their parent folder's path.
			textViewFilePath.setText(GCFileUtils.getFilePathOfParent(fileModel.getFilePath()));
		}

		// type
		if (fileModel.isFile()) {
			textViewFileType.setText(fileModel.getFileType());
		} else {
			textViewFileType.setText(mContext.getString(R.string.folder));

			// Folders hide both the size text and the open button.
			textViewFileSize.setVisibility(View.GONE);

			// 文件夹不显示打开按钮
			hideHeaderButtonRight(true);
		}

		// 时间
		String tempFileTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileModel.getFileDate());
		textViewFileTime.setText(tempFileTime);

		// 图标
		int tempIconResourceId = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFilePath());

		imageViewFileIcon.setImageResource(tempIconResourceId);
		// A DWG file gets the dark rounded background. When the model has a thumbnail path, that
		// image is loaded over the type icon, and the type icon serves as both placeholder and
		// error image. 3D files only get their own background; folders get neither.
		if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileName()) && !fileModel.isDir()) {
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);

			if (!TextUtils.isEmpty(fileModel.getFileIcon())) {
				defaultLoadImage2View(mContext, new File(fileModel.getFileIcon()), imageViewFileIcon,
						tempIconResourceId, tempIconResourceId);
			}
		} else if (ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()) {
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);

		}

		// 菜单列表
		loadDataMenuList();

	}

	/**
	 * 加载数据
	 */
	private void loadDataMenuList() {
		// Texts and icons are built in lockstep, and both lists must keep the same length and
		// order. The adapter displays the texts, while convert and the click handler read the icon
		// at the same index.
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.share));
		mListMenuInfos.add(mContext.getString(R.string.upload));
		mListMenuInfos.add(mContext.getString(R.string.favorite));
		mListMenuInfos.add(mContext.getString(R.string.rename));
		mListMenuInfos.add(mContext.getString(R.string.copy));
		mListMenuInfos.add(mContext.getString(R.string.move));
		mListMenuInfos.add(mContext.getString(R.string.delete));

		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_share);
		mListMenuIcons.add(R.drawable.selector_button_file_upload);
		mListMenuIcons.add(R.drawable.selector_button_file_favorite);
		mListMenuIcons.add(R.drawable.selector_button_file_rename);
		mListMenuIcons.add(R.drawable.selector_button_file_copy);
		mListMenuIcons.add(R.drawable.selector_button_file_move);
		mListMenuIcons.add(R.drawable.selector_button_file_delete);

		// Unpack is appended for ZIP-type files. The branches below clear both lists for cloud or
		// netdisk files and for folders, so unpack survives only for files from other sources.
		if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
			mListMenuInfos.add(mContext.getString(R.string.file_unpack));
			mListMenuIcons.add(R.drawable.selector_button_file_unzip);

			// 压缩包不显示打开按钮
			hideHeaderButtonRight(true);

		}

		// Result so far: cloud or netdisk files get 4 items, folders get 5, and other files keep
		// 7, or 8 with unpack.
		if (fileModel.isFile()) {
			if (openFileFromKey.equalsIgnoreCase("cloud")
					|| openFileFromKey.equalsIgnoreCase("netdisk")) {
				mListMenuInfos.clear();
				mListMenuInfos.add(mContext.getString(R.string.share));
				mListMenuInfos.add(mContext.getString(R.string.favorite));
				mListMenuInfos.add(mContext.getString(R.string.copy));
				mListMenuInfos.add(mContext.getString(R.string.delete));

				mListMenuIcons.clear();
				mListMenuIcons.add(R.drawable.selector_button_file_share);
				mListMenuIcons.add(R.drawable.selector_button_file_favorite);
				mListMenuIcons.add(R.drawable.selector_button_file_copy);
				mListMenuIcons.add(R.drawable.selector_button_file_delete);
			}
		} else {
			mListMenuInfos.clear();
			mListMenuInfos.add(mContext.getString(R.string.favorite));
			mListMenuInfos.add(mContext.getString(R.string.rename));
			mListMenuInfos.add(mContext.getString(R.string.copy));
			mListMenuInfos.add(mContext.getString(R.string.move));
			mListMenuInfos.add(mContext.getString(R.string.delete));

			mListMenuIcons.clear();
			mListMenuIcons.add(R.drawable.selector_button_file_favorite);
			mListMenuIcons.add(R.drawable.selector_button_file_rename);
			mListMenuIcons.add(R.drawable.selector_button_file_copy);
			mListMenuIcons.add(R.drawable.selector_button_file_move);
			mListMenuIcons.add(R.drawable.selector_button_file_delete);

		}

		// DWG files not from chat swap the generic share for two entries. For a local DWG: 7
		// items, minus share gives 6; share_all inserted at 0, then share_local inserted at 0,
		// gives 8 items in the order share_local, share_all, upload, favorite, rename, copy, move,
		// delete.
		boolean showDwgMenu = false;
		if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileName()) && !fileModel.isDir()) {
			showDwgMenu = true;
		}
		/** 聊天中的图纸不显示图纸分享菜单 */
		if(openFileFromKey.equalsIgnoreCase("chat")){
			showDwgMenu = false;
		}
		if(showDwgMenu){
            mListMenuInfos.remove(mContext.getString(R.string.share));
			// The Integer cast selects remove(Object). A plain int would be taken as an index and
			// would remove the wrong entry or throw.
			mListMenuIcons.remove((Integer) R.drawable.selector_button_file_share);
			
            mListMenuInfos.add(0, getResources().getString(R.string.note_local_share_all));
            mListMenuIcons.add(0, R.drawable.selector_button_file_share_note);

            mListMenuInfos.add(0, getResources().getString(R.string.note_local_share_local));
            mListMenuIcons.add(0, R.drawable.selector_button_file_share_dwg);
        }

		if (menuListAdapter != null) {
			// replaceAll pushes the rebuilt list into the grid. The adapter is null only before
			// initMenuList, which onCreate calls first.
			menuListAdapter.replaceAll(mListMenuInfos);
		}
	}

	/**
	 * 初始化菜单列表
	 * 
	 */
	private void initMenuList() {
		recyclerViewMenuList = (RecyclerView) findViewById(R.id.recyclerViewMenuList);

		// Starts at 5 columns; onScreenChangenOrPADMenus then adjusts the count for the device and
		// orientation.
		gridLayoutManager = new GridLayoutManager(mContext, 5);
		recyclerViewMenuList.setLayoutManager(gridLayoutManager);

		menuListAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_detail_operation_item,
				new ArrayList<String>()) {
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper, String item) {

				// The favorite entry is relabeled by state. An existing favorite shows the
				// unfavorite text with the favorite icon; otherwise it shows the favorite text
				// with the unfavorite icon. Matching uses the localized text, so any item with
				// equal text would be treated the same way.
				if (item.equalsIgnoreCase(mContext.getString(R.string.favorite))) {
					if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
						helper.setText(R.id.textViewMenusItem, mContext.getString(R.string.unfavorite));
						helper.setImageResource(R.id.imageViewMenusItem,
								R.drawable.selector_button_file_favorite);
					} else {
						helper.setText(R.id.textViewMenusItem, mContext.getString(R.string.favorite));
						helper.setImageResource(R.id.imageViewMenusItem,
								R.drawable.selector_button_file_unfavorite);
					}
				} else {
					helper.setText(R.id.textViewMenusItem, item);
					// Other items take their icon from the parallel list at this holder's adapter
					// position.
					helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getAdapterPosition()));
				}

			}
		};
		recyclerViewMenuList.setAdapter(menuListAdapter);

		menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// Ignores positions outside the icon list.
				if (!mListMenuIcons.isEmpty() && mListMenuIcons.size() > position) {
					// Every action first requires the file to still exist on disk.
					if (!GCFileUtils.isFileExist(fileModel.getFilePath())) {
						GCToastUtils.showToastPublic(getResources().getString(R.string.cad_file_notexist));
						return;
					}

					// Favorite skips the permission gates. Every other action needs storage
					// permission, which may open a prompt and returns false, and also needs
					// GCFileUtils' per-file operation check.
					if (mListMenuIcons.get(position)!= R.drawable.selector_button_file_favorite) {
						// 权限判断 编辑类的权限
						if (!checkFilePermissionStorage(fileModel.getFilePath())) {
							// 存储权限判断
							return;
						}

						if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
							GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)
									+ getString(R.string.file_permission_read_tip1));
							return;
						}
					}

					// Dispatches by icon id rather than text, so labels can change freely as long
					// as each icon stays paired with its text.
					switch (mListMenuIcons.get(position)) {
					case R.drawable.selector_button_file_rename:
						renameFile();
						break;
					case R.drawable.selector_button_file_delete:
						deleteFile();
						break;
					case R.drawable.selector_button_file_unzip:
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, openFileFromKey, fileModel.getFilePath(),true);
						break;
					case R.drawable.selector_button_file_copy:
						moveFiles("copy", fileModel.getFilePath());
						break;
					case R.drawable.selector_button_file_move:
						moveFiles("move", fileModel.getFilePath());
						break;
					case R.drawable.selector_button_file_upload:
						uploadFile();
						break;
					case R.drawable.selector_button_file_favorite:
						favoriteFile();
						break;
					case R.drawable.selector_button_file_share:
						shareFile();
						break;
					// Shares the drawing file alone through the system share helper.
					case R.drawable.selector_button_file_share_dwg:
						setUmengDataAnalysis("Open_Share_The_Drawing");
                        String shareTitle = mContext.getResources().getString(R.string.share_dwg);
                        GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
                        mGCShareUtils.shareToSystem(FileDetailActivity.this ,fileModel.getFilePath(),shareTitle );
                        break;
                        /** 图纸 + 笔记。*/
                    case R.drawable.selector_button_file_share_note:
						setUmengDataAnalysis("Open_Share_The_Drawing_And_Annotation");
						// This "cloud" match is case-sensitive. The model's source is set to local
						// for files downloaded through my cloud, or to cloud otherwise, before the
						// share dialog opens; the model is changed in place.
						if (openFileFromKey.equals("cloud")) {
						    if (boolMyCloudDownload) {
						        fileModel.setFileFrom("local");
                            } else {
                                fileModel.setFileFrom("cloud");
                            }
                        }
						showShareDialog(fileModel);
                        break;
                    default:
						break;
					}
				}
			}
		});
	}

	/**
	 * 重命名
	 * 
	 */
	private void renameFile() {
		try {
			// The old base name, without extension, is used to detect an unchanged entry.
			final String strFileName_Old = GCFileUtils.getFileNameNoExtension(fileModel.getFileName());

			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit customDialog = builder
					.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(final DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

							// Set before validation, so even rejected input makes the page later
							// return RESULT_OK.
							boolReturnValue = true;

							String tempValue1 = builder.getEditText().getText().toString().trim();
							// Empty input shows a toast and keeps the dialog open.
							if (TextUtils.isEmpty(tempValue1)) {
								GCToastUtils.showToastPublic(mContext.getResources()
										.getString(R.string.toast_fileinput));
								return;
							}
							// A name equal to the old one, ignoring case, just closes the dialog.
							if (strFileName_Old.equalsIgnoreCase(tempValue1)) {
								dialog.dismiss();
								return;
							}

							// For files the type is reattached: with type "dwg", input "site"
							// becomes "site.dwg". Folders use the input as is.
							if (fileModel.isFile()) {// 文件
								tempValue1 = tempValue1 + "." + fileModel.getFileType();
							}

							// A sibling that already has the final name blocks the rename and
							// leaves the dialog open.
							if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(fileModel.getFilePath())
									+ File.separator + tempValue1)) {
								GCToastUtils.showToastPublic(mContext.getResources()
										.getString(R.string.toast_fileexist));
								return;
							}

							showProgressLoading_Public();

							final String finalStrDialogValue = tempValue1;
							// The rename runs off the UI thread behind a progress overlay. On
							// success, recent files, favorites and the saved view tag are moved
							// from the old path to the new one before the model changes, because
							// those calls read the old path from the model.
							AppThreadManager.getInstance().start(new Runnable() {

								@Override
								public void run() {
									String newFilePath = GCFileUtils.renameFile(fileModel.getFilePath(),
											finalStrDialogValue);
                                    // When renameFile returns empty, the model is left untouched,
                                    // yet the UI step below still reloads, broadcasts and
                                    // dismisses.
                                    if (!TextUtils.isEmpty(newFilePath)) {
                                        ApplicationStone.getInstance().updateRecentOpenFiles(
                                                fileModel.getFilePath(), newFilePath);
                                        ApplicationStone.getInstance()
                                                .updateFavoriteFile(fileModel.getFilePath(), newFilePath);
                                        AppSharedPreferences.getInstance()
                                                .moveAndRenameCADViewTag(fileModel.getFilePath(), newFilePath);

                                        fileModel.setFilePath(newFilePath);
                                        fileModel.setFileName(finalStrDialogValue);
                                    }

									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											hideProgressLoading_Public();
										
											loadData();
											// Event 546 with true is also sent after a delete.
											GCEventBusUtils.sendEvent(new EventBusData<Boolean>(546, true));
											dialog.dismiss();
										}
									});
								}
							});
						}
					})

					.setNegativeButton(getResources().getString(R.string.cancel),
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create();

			// Pre-fills the base name and places the cursor at its end.
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
			// 设置光标
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());

			customDialog.showDialog(builder);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 删除
	 * 
	 */
	private void deleteFile() {
		try {
			String tempStr1 = mContext.getString(R.string.delete_local_file_tips);
			// Cloud and netdisk sources use the shorter delete text as the prompt.
			if(openFileFromKey.equalsIgnoreCase("cloud")||openFileFromKey.equalsIgnoreCase("netdisk")){
				tempStr1 = mContext.getString(R.string.delete);
			}
			MikyouCommonDialog commonDialog = new MikyouCommonDialog(mContext,
					tempStr1, "",
					mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
			commonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int typeAction) {
				}
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int typeAction) {
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					boolReturnValue = true;

					String filePath = fileModel.getFilePath();

					// A path that no longer exists skips deletion, but tag cleanup and the event
					// still run.
					if (GCFileUtils.isFileExist(filePath)) {
						if (fileModel.isFile()) {
							GCFileUtils.deleteFile(filePath);
						} else {
							GCFileUtils.deleteDir(filePath);
						}
					}

					AppSharedPreferences.getInstance().deleteCADViewTag(filePath);

					GCEventBusUtils.sendEvent(new EventBusData<Boolean>(546, true));
					// Closes with RESULT_OK and returns the now-deleted path.
					goBackForResult();

				}
			});
			commonDialog.showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 收藏、取消收藏
	 * 
	 */
	private void favoriteFile() {
		// Toggles the favorite state; the rebuilt menu then lets convert relabel the entry.
		boolReturnValue = true;

		if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
			ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
		} else {
			ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), openFileFromKey);
		}

		loadDataMenuList();

	}

	/**
	 * 分享
	 * 
	 */
	private void shareFile() {
    	// Files whose source key starts with "cloud", or that have no annotation info, go straight
    	// to the system share. Other files open the share dialog, which includes notes.
    	if (openFileFromKey.startsWith("cloud")
				|| !CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
			String tempShareTitle = mContext.getResources().getString(R.string.share_dwg);
			GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
			mGCShareUtils.shareToSystem(this, fileModel.getFilePath(), tempShareTitle);
		} else {
    	    if (boolMyCloudDownload) {
                fileModel.setFileFrom("local");
            }
            showShareDialog(fileModel);
        }
	}

	/**
	 * 上传
	 * 
	 */
	private void uploadFile() {
		// Sends a one-element path array. The upload screen is not started for a result, and
		// boolReturnValue is left unchanged.
		List<String> tempListFilePath = new ArrayList<String>();
		tempListFilePath.add(fileModel.getFilePath());

		Intent intent1 = new Intent(mContext, FileUploadActivity.class);
		intent1.putExtra("fileOperateType", "upload");
		intent1.putExtra("filePathArray", tempListFilePath.toArray(new String[tempListFilePath.size()]));
		this.startActivity(intent1);
	}

	/**
	 * 复制、移动
	 * 
	 */
	private void moveFiles(String fileOperateType, String filePath) {
		try {
			// Set before launching, so leaving this page later reports RESULT_OK even if the move
			// screen was cancelled.
			boolReturnValue = true;

			List<String> tempListFilePath = new ArrayList<String>();
			tempListFilePath.add(filePath);

			Intent intent = new Intent(mContext, FileMoveActivity.class);
			intent.putExtra("fileOperateType", fileOperateType);
			intent.putExtra("filePathArray",
					tempListFilePath.toArray(new String[tempListFilePath.size()]));
			// An empty folder path is passed as the starting folder.
			intent.putExtra("folderPath", "");

			// The result comes back to onActivityResult under request code 112.
			startActivityForResult(intent, 112);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 检测隐私权限存储权限
	 * @param filePath
	 * @return 有权限操作该文件时返回true，其他返回false
	 */
	private boolean checkFilePermissionStorage(String filePath){
		// Two policies exist: one for the Google Play channel and one for all other channels.
		if(GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)){
            // In the Google Play branch, app-data paths and paths with per-path storage access
            // pass immediately.
            if (GCFileUtils.isAndroidDataFilesPath(filePath) || GCPermissionUtils.hasPermissionStorage_FilePath(mContext, filePath)) {
                return true;
            } else {
                // The first time (permission missing and never refused) the explanation dialog
                // opens; otherwise the request runs, and that may show the refused dialog instead.
                // Both routes return false, so the user must tap the action again.
                if (!GCPermissionUtils.hasPermissionStorage(mContext) && !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    beforPermissionsShow();
                } else {
                    requestPermissionsForApp();
                }
                return false;
            }
        }else{
        	// On other channels on Android 11 and above, lacking all-files access fails any path
        	// outside app data and starts that request.
        	if (GCDeviceUtils.isAndroid11_Above() && !GCPermissionUtils.hasPermissionStorage_All(mContext) && !GCFileUtils.isAndroidDataFilesPath(filePath)) {
        	    requestPermissionsForApp_Storage_All(this);
        	    return false;
            }
        	
        	// App-data paths, or a granted Android 11 storage permission, still need per-path
        	// access; without it a toast explains the denial.
        	if(GCFileUtils.isAndroidDataFilesPath(filePath) || GCPermissionUtils.hasPermissionStorage_Android11(mContext)){
        		if(GCPermissionUtils.hasPermissionStorage_FilePath(mContext, filePath)){
                    return true;
                }else{
                    GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+ getString(R.string.file_permission_read_tip1));
                    return false;
                }
            }else{
                // Without storage access, the explanation dialog is shown first unless the user
                // refused earlier, in which case the request runs directly.
                if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext) && !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    beforePermissionsShow_Storage(this);
                } else {
                    requestPermissionsForApp_Storage(this);
                }
            }
            // Every route except the two true returns ends in false.
            return false;
        }
	}

	/** 权限弹框提示 */
	public void beforPermissionsShow() {
		// Closes whichever dialog the shared field holds, so at most one permission dialog is
		// open; refusePermissions reuses the same field.
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
				mContext.getString(R.string.account_user_permission_storage_title),
				mContext.getString(R.string.account_user_permission_storage_content),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel), false, false);
		m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogNegativeListener(View view, DialogInterface dialogInterface, int i) {
				// Cancel records both refused and don't-ask, so the next attempt leads to the
				// settings route in refusePermissions.
				AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
				AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
			}

			@Override
			public void dialogPositiveListener(View view, DialogInterface dialogInterface, int i) {
				m_MikyouCommonDialog_Public_Current.dismissDialog();

				requestPermissionsForApp();

			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);

	}

	/**
	 * 请求多个权限
	 */
	public void requestPermissionsForApp() {
		// If storage permission is missing and was refused before, the refused dialog replaces the
		// system prompt.
		if(!GCPermissionUtils.hasPermissionStorage(mContext)){
			if(AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)){
                refusePermissions(false);
                return;
            }
		}

        // Asks for READ_MEDIA_IMAGES and WRITE_EXTERNAL_STORAGE. A grant is only logged. A denial
        // records refused, and a permanent denial also records don't-ask.
        GCPermissionUtils.requestPermission(this, new GCPermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(String[] permission) {
                GCLogUtils.d("用户允许了访问:存储设备读取和写入");
            }

            @Override
            public void onDenied(String[] permission, boolean isAlways) {
                if (isAlways) {
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                } else {
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
                }
            }
        }, "android.permission.READ_MEDIA_IMAGES", Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** 权限弹框 just拒绝 */
	private void refusePermissions(boolean hasPermissionAll) {
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
				mContext.getString(R.string.public_prompt),
				mContext.getString(R.string.account_user_permission_storage),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel), false, false);
		m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogNegativeListener(View view, DialogInterface dialogInterface, int i) {
			}

			@Override
			public void dialogPositiveListener(View view, DialogInterface dialogInterface, int i) {
				m_MikyouCommonDialog_Public_Current.dismissDialog();

                // Once don't-ask is recorded, only the system settings screen can grant access, so
                // a flag is stored before opening it.
                if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // 不再提示了，到设置中允许授权。
                    AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", true);
                    PermissionsUtil.gotoSetting(mContext);
                } else {
                    // Clearing refused first stops requestPermissionsForApp from routing straight
                    // back into this dialog, so the system prompt appears instead.
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);

                    // 申请读取存储权限。
                    requestPermissionsForApp();
				}

			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}

}
