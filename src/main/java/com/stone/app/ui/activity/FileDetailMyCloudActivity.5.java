package com.stone.app.ui.activity;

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
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity that shows the details of a cloud file and offers the file actions.
 */
public class FileDetailMyCloudActivity extends BaseActivity {

	private Context mContext = null;

	private TextView textViewFileName, textViewFileType, textViewFileStatus, textViewFileTime, textViewFilePath, textViewFileSize,
			textViewFileNoteInfoCount;
	private View viewFileNoteInfoCount, viewFileNoteInfoCountLine;
	private ImageView imageViewFileIcon;
	private RecyclerView recyclerViewMenuList;
	private GridLayoutManager gridLayoutManager;

	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	private String inputFilePath = "";

	private String openFileFromKey = "";
	private String mThirdGroupId = "";
	private int mRelationType = 0;

	private boolean mIsOpenFileSync;
	private boolean mIsUploadNewVersion;

	private final List<String> mListMenuInfos = new ArrayList<>();
	private final List<Integer> mListMenuIcons = new ArrayList<>();
	private QuickAdapterRecyclerView<String> menuListAdapter;

	private void loadData() {
    	loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		String strTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileModel_NetworkDisk.getFileDate());
		textViewFileTime.setText(strTime);
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		//-显示是否有筆記
		if(mFileModel_NetworkDisk.getNoteCount() > 0) {
			findViewById(R.id.imageViewFileNoteIcon).setVisibility(View.VISIBLE);
		}else {
			findViewById(R.id.imageViewFileNoteIcon).setVisibility(View.GONE);
		}
		// The path is written only when not opened from chat; otherwise the view keeps its layout
		// text.
		if(!"chat".equalsIgnoreCase(openFileFromKey)) {
        	textViewFilePath.setText(inputFilePath);
		}

		//-显示筆記大小
		if(mFileModel_NetworkDisk.getNoteCount() > 0) {
			viewFileNoteInfoCount.setVisibility(View.VISIBLE);
			viewFileNoteInfoCountLine.setVisibility(View.VISIBLE);
			// Concatenating with "" passes a String, because setText(int) would treat the count as
			// a string resource id.
			textViewFileNoteInfoCount.setText(""+mFileModel_NetworkDisk.getNoteCount());
			// Total size is file plus notes; for example 1,000,000 + 24,000 gives 1,024,000 bytes
			// before formatFileSize.
			long mLongNoteDwgSize = mFileModel_NetworkDisk.getFileSize() + mFileModel_NetworkDisk.getNoteSize();
			String mStrNoteSize = String.format(Locale.ENGLISH,"DWG: %s\n", mFileModel_NetworkDisk.getFileSizeShow());
			mStrNoteSize += String.format(Locale.ENGLISH,"%s: %s\n", mContext.getString(R.string.cad_cmd_note), GCFileUtils.formatFileSize(mFileModel_NetworkDisk.getNoteSize()));
			mStrNoteSize += String.format(Locale.ENGLISH,"%s: %s", mContext.getString(R.string.cad_cmd_note_size), GCFileUtils.formatFileSize(mLongNoteDwgSize));
			textViewFileSize.setText(mStrNoteSize);
		}else {
			viewFileNoteInfoCount.setVisibility(View.GONE);
			viewFileNoteInfoCountLine.setVisibility(View.GONE);
		}

		// These defaults apply when the file state matches no case below: status0 text, network
		// icon, gray.
		String strFileState = mContext.getString(R.string.networkdisk_file_status0);
		int colorBg = R.color.brivato_text_color_gray;
		int drawableIcon = R.drawable.netdisk_state_network;
		// States 2, 3, 11, 21 and 31 all show the sync look; 4 and 41 both show the conflict look.
		switch (mFileModel_NetworkDisk.getFileState()){
			case 0:
				strFileState = mContext.getString(R.string.networkdisk_file_status0);
				drawableIcon = R.drawable.netdisk_state_network;
				colorBg = R.color.brivato_text_color_gray;
				break;
			case 1:
				strFileState = mContext.getString(R.string.networkdisk_file_status1);
				drawableIcon = R.drawable.netdisk_state_download;
				colorBg = R.color.brivato_text_color_blue;
				break;
			case 2:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				drawableIcon = R.drawable.netdisk_state_sync;
				colorBg = R.color.brivato_text_color_red;
				break;
			case 3:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				drawableIcon = R.drawable.netdisk_state_sync;
				colorBg = R.color.brivato_text_color_red;
				break;
			case 4:
				strFileState = mContext.getString(R.string.networkdisk_file_status3);
				drawableIcon = R.drawable.netdisk_state_conflict;
				colorBg = R.color.brivato_text_color_yellow2;
				break;
			case 11:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				drawableIcon = R.drawable.netdisk_state_sync;
				colorBg = R.color.brivato_text_color_red;
				break;
			case 21:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				drawableIcon = R.drawable.netdisk_state_sync;
				colorBg = R.color.brivato_text_color_red;
				break;
			case 31:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				drawableIcon = R.drawable.netdisk_state_sync;
				colorBg = R.color.brivato_text_color_red;
				break;
			case 41:
				strFileState = mContext.getString(R.string.networkdisk_file_status3);
				drawableIcon = R.drawable.netdisk_state_conflict;
				colorBg = R.color.brivato_text_color_yellow2;
				break;
		}

		// For 3D files that are not folders, the status colour is always gray. Transform status 0
		// to 3 replaces the sync text and icon chosen above, while -1 or any other value keeps
		// them.
		if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()) {
			//3D文件的状态文字始终为灰色
			colorBg = R.color.brivato_text_color_gray;
			switch (mFileModel_NetworkDisk.getTransformStatus()) {
				case -1:
					break;
				case 0:
					strFileState = mContext.getString(R.string.open_3d_file_status_0);
					drawableIcon = R.drawable.open_3d_transform_0;
					colorBg = R.color.brivato_text_color_gray;
					break;
				case 1:
					strFileState = mContext.getString(R.string.open_3d_file_status_1);
					drawableIcon = R.drawable.open_3d_transform_1;
					colorBg = R.color.brivato_text_color_gray;
					break;
				case 2:
					strFileState = mContext.getString(R.string.open_3d_file_status_2);
					drawableIcon = R.drawable.open_3d_transform_2;
					colorBg = R.color.brivato_text_color_gray;
					break;
				case 3:
					strFileState = mContext.getString(R.string.open_3d_file_status_3);
					drawableIcon = R.drawable.open_3d_transform_3;
					colorBg = R.color.brivato_text_color_gray;
					break;
				default:
					break;
			}
		}

		textViewFileStatus.setText(strFileState);
		textViewFileStatus.setTextColor(getResources().getColor(colorBg));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(drawableIcon,0,0,0);
		hideHeaderButtonRight(!mFileModel_NetworkDisk.isDownload());


		// The generic type icon is set first and is also passed as placeholder and error image, so
		// it stays when there is no thumbnail.
		int default_image = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(),mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(default_image);
		if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())
				&& !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())
				&& !mFileModel_NetworkDisk.isDir()) {
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
			// Downloaded files are loaded from the icon path as a File; the others pass the icon
			// string straight to the loader.
			if(mFileModel_NetworkDisk.isDownload()) {
				defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()),imageViewFileIcon, default_image, default_image);
			}else {
				defaultLoadImage2View(mContext, mFileModel_NetworkDisk.getFileIcon(),imageViewFileIcon, default_image, default_image);
			}
		}else if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName())
				&& !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())
				&& !mFileModel_NetworkDisk.isDir()){
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
			defaultLoadImage2View(mContext, mFileModel_NetworkDisk.getFileIcon(),imageViewFileIcon, default_image, default_image);
		}
		// This runs after the download-based call above, so 3D files get
		// hideHeaderButtonRight(false) even when not downloaded. For ZIP files, the menu builder
		// called below runs later and hides the button again.
		if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()){
			hideHeaderButtonRight(false);
		}

		showVersionInfo();

		loadDataMenuList();
    }

	private void loadDataMenuList() {
		final String strChat = mContext.getString(R.string.chat_cad_shared);
		final String strShare = mContext.getString(R.string.share);
		final String strSync = mContext.getString(R.string.sync);
		final String strRename = mContext.getString(R.string.rename);
		final String strMove = mContext.getString(R.string.move);
		final String strDelete = mContext.getString(R.string.delete);
		final String strDownload = mContext.getString(R.string.group_permission_html_save_dwg);
		final String strUnZip = mContext.getString(R.string.file_unpack);
		mListMenuInfos.clear();
		// mListMenuInfos and mListMenuIcons must stay index-aligned, so every add or remove on one
		// list is mirrored on the other. checkChinaPoint is called once per list and must give the
		// same answer both times.
		if(checkChinaPoint()) mListMenuInfos.add(strChat);
		mListMenuInfos.add(strShare);
		mListMenuInfos.add(strSync);
		mListMenuInfos.add(strRename);
		mListMenuInfos.add(strMove);
		mListMenuInfos.add(strDelete);
		mListMenuInfos.add(strDownload);

		mListMenuIcons.clear();
		if(checkChinaPoint()) mListMenuIcons.add(R.drawable.selector_button_file_chat);//添加至聊天
		mListMenuIcons.add(R.drawable.selector_button_file_share);//分享
		mListMenuIcons.add(R.drawable.selector_button_file_sync);//同步
		mListMenuIcons.add(R.drawable.selector_button_file_rename);// 重命名
		mListMenuIcons.add(R.drawable.selector_button_file_move);// 移动
		mListMenuIcons.add(R.drawable.selector_button_file_delete);// 删除
		mListMenuIcons.add(R.drawable.selector_button_file_download);//下载

		if(!ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())) {
			//隐藏 添加至聊天
			mListMenuInfos.remove(strChat);
			// The icon is boxed with Integer.valueOf so List.remove(Object) removes by value. A
			// bare int would call remove(int) and drop whatever sits at that index.
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_chat));//添加至聊天
			if(ApplicationStone.getInstance().isSupportFileType_ZIP(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()) {
				mListMenuInfos.add(strUnZip);
				mListMenuIcons.add(R.drawable.selector_button_file_unzip);//解压缩
				hideHeaderButtonRight(true);
			}
		}

		// Folders end with only rename, move and delete. The unzip and transform entries are never
		// added for folders because their checks require !isDir().
		if(mFileModel_NetworkDisk.isDir()) {
			//文件夹只显示 重命名、移动、删除
			mListMenuInfos.remove(strSync);//同步
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_sync));
			mListMenuInfos.remove(strShare);//分享
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_share));
			mListMenuInfos.remove(strChat);//添加至聊天
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_chat));

			mListMenuInfos.remove(strDownload);//下载
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_download));
		}


		openFileFromKey.equalsIgnoreCase("chat");

		if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()){
			mListMenuInfos.remove(strSync);//同步
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_sync));

			String strTransform = mContext.getString(R.string.transform);
			// Transform is inserted at index 0 in both lists, so it shows first and the two lists
			// stay aligned.
			mListMenuInfos.add(0,strTransform);//转换
			mListMenuIcons.add(0,Integer.valueOf(R.drawable.selector_button_file_transform));
		}

		// On the first call the adapter may not exist yet; the lists are still rebuilt, and the
		// adapter gets them only when present.
		if(menuListAdapter != null)menuListAdapter.replaceAll(mListMenuInfos);
	}

    private boolean boolCancelLoading = false;

	private void moveNetworkFiles(FileModel_NetworkDisk mFileModel) {
		try {
			List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
			listOperationDatas.add(mFileModel);

			Intent itent = new Intent(mContext, FileUploadMyCloudActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("file_operation_type", mContext.getString(R.string.move));
			b.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
			itent.putExtras(b);
			// Request code 121 tags this move request when its result comes back.
			startActivityForResult(itent, 121);
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * Span counts are 8 landscape and 7 portrait on tablets, 6 and 5 on phones. Any other
	 * orientation leaves the current span count unchanged.
	 */
	private void onScreenChangenOrPADMenus() {
		try {
			if (recyclerViewMenuList != null) {
				int orientation = this.getResources().getConfiguration().orientation;
				boolean isTablet = GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance());
				if (isTablet) {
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
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * The chat context is built from the relation type, the group id and mThirdGroupId before the
	 * file is handed to LTManager.
	 */
	private void openFile(String mStrFilePath, String mStrFileName, boolean isGroupPermissionOpen){
		ChatInfo mChatInfo = new ChatInfo();
		mChatInfo.setType(mRelationType);
		mChatInfo.setGroupId(getGroupId());
		mChatInfo.setId(mThirdGroupId);
		LTManager.getInstance().openFileByChat(mContext, mStrFilePath, mStrFileName, mChatInfo, isGroupPermissionOpen);
	}

	/**
	 * Records whether the file should sync on return and clears the upload-new-version flag.
	 */
	private void openFileBackAutoSync(boolean autoSync, FileModel_NetworkDisk mFileModel_Old){
		mIsOpenFileSync = autoSync;
		mIsUploadNewVersion = false;
	}

	private void renameChatNetworkFiles(FileModel_NetworkDisk mFileModel) {
		if(mFileModel != null &&  "chat".equalsIgnoreCase(openFileFromKey)){
			boolCancelLoading = false;
		}
	}

	private String strFileName_Old = "";
	/**
	 * Files are edited without their extension, which is added back on confirm; folders keep their
	 * full name. For example, "plan.dwg" with file type dwg is shown as "plan", and "plan2" is
	 * sent as "plan2.dwg".
	 */
	private void renameNetworkFiles(FileModel_NetworkDisk mFileModel) {
		try {
			//获取文件名称
			strFileName_Old = GCFileUtils.getFileNameNoExtension(mFileModel.getFileName());
			//获取文件夹名称
			if(mFileModel.isDir())strFileName_Old = mFileModel.getFileName();
			//创建对话框
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
							String mStrInput = builder.getEditText().getText().toString().trim();
							// Empty or blank input shows a toast and returns before any rename
							// request is made.
							if(TextUtils.isEmpty(mStrInput)) {
								String strTip = mContext.getResources().getString(R.string.toast_fileinput);
								GCToastUtils.showToastPublic(strTip);
								return;
							}else if(strFileName_Old.equalsIgnoreCase(mStrInput)) {
								dialog.dismiss();
								return;
							}

							// The extension is appended only for files with a non-empty file type;
							// folders and typeless files are sent as typed.
							if(!mFileModel.isDir() && !TextUtils.isEmpty(mFileModel.getFileType())) mStrInput = mStrInput + "." + mFileModel.getFileType();
							if(mFileModel.isDir()){
								MyCloudFileManager.getInstance().renameCloudFolder(mContext, mFileModel, mStrInput,handlerFragmentChild);
							}else{
								MyCloudFileManager.getInstance().renameCloudFile(mContext, mFileModel, mStrInput,handlerFragmentChild);
							}
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			// The old name is pre-filled with the cursor at the end so the user can edit it in
			// place.
			builder.getEditText().setText(strFileName_Old);
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialogEdit.showDialog(builder);
		}catch (Exception e){e.printStackTrace();}
	}
}
