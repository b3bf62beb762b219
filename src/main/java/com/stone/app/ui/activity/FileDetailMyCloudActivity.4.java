package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.List;

/**个人云盘-单个文件-详情
 * 
 */
public class FileDetailMyCloudActivity extends BaseActivity
{

	private Context mContext;
	
	private CustomDialogProgressTask mCustomDialogProgressTask;
	
	private ImageView imageViewFileIcon;//文件的图标
	private TextView textViewFileName; //文件名
	private TextView textViewFileUploader; //上传者
	private TextView textViewFileSize; //文件大小
	private TextView textViewFilePath; //文件所在本地路径
	private TextView textViewFileType; //文件类型
	private TextView textViewFileTime; //文件时间
	private TextView textViewFileStatus; //文件状态
	private TextView textViewFileNoteInfoCount; //关联对象数
	private View viewFileNoteInfoCount; //关联对象
	private View viewFileNoteInfoCountLine; //关联对象Line
	
	// 菜单列表
	private GridLayoutManager gridLayoutManager;
	private RecyclerView recyclerViewMenuList;
	private QuickAdapterRecyclerView<String> menuListAdapter;
	
	private FileModel_NetworkDisk mFileModel_NetworkDisk;

	private boolean mIsStartToChatFile;
	/**
	 * This is set by joinGroupChatFileCheck and read by joinGroupChatFile.
	 */
	private boolean mGroupChatHasFile;
	private boolean mIsUploadNewVersion;

	/**
	 * The value "chat", in any case, turns off analytics, download and the status rows, and
	 * switches the open action to the chat flow.
	 */
	private String openFileFromKey = "";
	
	/**
	 * For a one-to-one chat this must parse as an integer.
	 */
	private String mRelationId = "0";
	private String mThirdGroupId = "";
	/**
	 * The value 2 means group chat; any other value is treated as a one-to-one chat.
	 */
	private int mRelationType = 0;
	
	//-------------- B of ListView -----------------
    private final List<Integer> mListMenuIcons = new ArrayList<>();
    //-------------- E of ListView -----------------
	
	//-------------- B of 3D Transform ----------
	private String m_strTransformFileId_Current = "";
	/**
	 * This is set together with m_strTransformFileId_Current when a 3D conversion is requested
	 * without the function point.
	 */
	private boolean m_boolTransformStatus = false;
	//-------------- E of 3D Transform ----------

	private void hideProgressTask() {
		// The dialog may never have been created, so it is checked before being dismissed.
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	// 菜单列表
	private void initMenuList() {
		recyclerViewMenuList = (RecyclerView) findViewById(R.id.recyclerViewMenuList);
		recyclerViewMenuList.setVisibility(View.VISIBLE);
		// The menu is a grid with five items per row.
		gridLayoutManager = new GridLayoutManager(mContext, 5);
		recyclerViewMenuList.setLayoutManager(gridLayoutManager);
		// The adapter starts with an empty list, so no menu items appear until items are set.
		menuListAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_detail_operation_item, new ArrayList<String>()) {
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper, String strItem) {
				helper.setText(R.id.textViewMenusItem, strItem);

				// This guards against the icon list being shorter than the label list. An item
				// past the end keeps its label but gets no icon.
				if (!mListMenuIcons.isEmpty()
						&& mListMenuIcons.size() > helper.getPosition()) {
					helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
				}
			}
		};
		recyclerViewMenuList.setAdapter(menuListAdapter);
		menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// A click past the end of the icon list does nothing.
				if (!mListMenuIcons.isEmpty()
						&& mListMenuIcons.size() > position) {
					// The action is chosen by icon resource, not by label. The icon list and the
					// label list must therefore stay in the same order, one entry per position.
					switch (mListMenuIcons.get(position)) {
						case R.drawable.selector_button_file_sync:
							if (!"chat".equalsIgnoreCase(openFileFromKey)) {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "同步");
							}
							// Both flags are cleared so the sync runs as a plain sync, not a chat
							// start or a new version upload.
							mIsStartToChatFile = false;
							mIsUploadNewVersion = false;
							syncNetworkFiles(false, mFileModel_NetworkDisk);
							break;
						case R.drawable.selector_button_file_rename:
							if (mFileModel_NetworkDisk.isDir()) {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹重命名");
							} else {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "重命名");
							}
							renameNetworkFiles(mFileModel_NetworkDisk);
							break;
						case R.drawable.selector_button_file_move:
							if (mFileModel_NetworkDisk.isDir()) {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹移动");
							} else {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "移动");
							}
							moveNetworkFiles(mFileModel_NetworkDisk);
							break;
						case R.drawable.selector_button_file_share:
							setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "分享");
							shareFiles(mFileModel_NetworkDisk);
							break;
						case R.drawable.selector_button_file_unzip:
							showSelectUnzipMode(false, mFileModel_NetworkDisk);
							break;
						case R.drawable.selector_button_file_transform:

							// Without the function point, nothing is converted here. Only the file
							// id and a pending flag are recorded.
							if (checkFunctionPointAvailable("mcv_3D_models_view")) {
								transformBatch3D(mFileModel_NetworkDisk.getFileId(), true);
							} else {
								// 无转换权限时记录待转换的文件
								m_strTransformFileId_Current = mFileModel_NetworkDisk.getFileId();
								m_boolTransformStatus = true;
							}
							break;
						case R.drawable.selector_button_file_download:
							// 下载到本地
							if (!GCFastClickUtils.isNotFastClick()) {
								break;
							}
							// Files opened from chat are never downloaded from this menu.
							if (!"chat".equalsIgnoreCase(openFileFromKey)) {
								download3Dfile_SaveAs_Local();
							}
							break;
						case R.drawable.selector_button_file_delete:
							if (mFileModel_NetworkDisk.isDir()) {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹删除");
							} else {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "删除");
							}
							showDialogDeleteNetwork(mFileModel_NetworkDisk);
							break;
					}
				}
			}
		});
	}

	private void initViews() {
		showBaseHeader();

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				goBackForResult();
			}
		});

		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");

				// The 3D check comes first, so a 3D file opens as 3D even when it came from chat.
				// Folders never take this branch.
				if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName())
						&& !mFileModel_NetworkDisk.isDir()) {
					JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D", GCFileUtils.getFileExtensionPoint(mFileModel_NetworkDisk.getFileName()));

					// 放到最近使用中
					FileModel_NetworkDisk _mFileModel_NetworkDisk = mFileModel_NetworkDisk;

					final FileModel data = new FileModel();

					data.setUser_id(AppSharedPreferences.getInstance().getUserId());
					data.setFileContent("open3DFrom_Cloud");
					data.setFileId(_mFileModel_NetworkDisk.getFileId());
					data.setFileName(_mFileModel_NetworkDisk.getFileName());
					data.setFileIcon(_mFileModel_NetworkDisk.getFileIcon());
					// The recent-list entry stores the cloud file id as its path.
					data.setFilePath(_mFileModel_NetworkDisk.getFileId());
					data.setFileDateShow(_mFileModel_NetworkDisk.getFileDateShow());
					data.setFileSize(_mFileModel_NetworkDisk.getFileSize());
					data.setFileSizeShow(_mFileModel_NetworkDisk.getFileSizeShow());

					data.setFileFrom("3d");

					ApplicationStone.getInstance().setRecentOpenFileFrom3D(data);

					checkTaskStatus3D(mFileModel_NetworkDisk.getFileId(), true, true);
				} else if ("chat".equalsIgnoreCase(openFileFromKey)) {
					JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "协作图纸管理中开图");
					// Relation type 2 is a group chat.
					if (mRelationType == 2) {
						checkUserExistGroup(false, true);
					} else {
						// 进入聊天文件
						getDrawingInfo(false, true, true);
					}
				} else {
					GCFileUtils.openFileByApp(mContext, openFileFromKey, mFileModel_NetworkDisk.getFilePath(), false);
				}
			}
		});

		imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);

		textViewFileName = (TextView) findViewById(R.id.textViewFileName);
		textViewFileUploader = (TextView) findViewById(R.id.textViewFileUploader);
		// The uploader row is always hidden on this screen.
		textViewFileUploader.setVisibility(View.GONE);
		textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView) findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
		textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);
		textViewFileNoteInfoCount = (TextView) findViewById(R.id.textViewFileNoteInfoCount);
		viewFileNoteInfoCount = (View) findViewById(R.id.viewFileNoteInfoCount);
		viewFileNoteInfoCountLine = (View) findViewById(R.id.viewFileNoteInfoCountLine);

		String title;
		if (mFileModel_NetworkDisk.isDir()) {
			title = mContext.getString(R.string.folder_detail);
			getHeaderTextViewTitle().setText(title);

			findViewById(R.id.viewLinearLayoutType).setVisibility(View.GONE);
			findViewById(R.id.viewLinearLayoutTypeLine).setVisibility(View.GONE);
			findViewById(R.id.viewLinearLayoutStatus).setVisibility(View.GONE);
			findViewById(R.id.viewLinearLayoutStatusLine).setVisibility(View.GONE);
		} else {
			title = mContext.getString(R.string.file_detail);
			getHeaderTextViewTitle().setText(title);

			findViewById(R.id.viewLinearLayoutType).setVisibility(View.VISIBLE);
			findViewById(R.id.viewLinearLayoutTypeLine).setVisibility(View.VISIBLE);
			
			// When opened from chat, the status rows are not touched and keep the visibility set
			// by the layout.
			if (!"chat".equalsIgnoreCase(openFileFromKey)) {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())
						|| ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName())) {
					findViewById(R.id.viewLinearLayoutStatus).setVisibility(View.VISIBLE);
					findViewById(R.id.viewLinearLayoutStatusLine).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.viewLinearLayoutStatus).setVisibility(View.GONE);
					findViewById(R.id.viewLinearLayoutStatusLine).setVisibility(View.GONE);
				}
			}
		}

		findViewById(R.id.viewLine).setVisibility(View.VISIBLE);

		// 协作相关的文件不显示时间，文件夹除外
		LinearLayout time_layout = (LinearLayout) findViewById(R.id.time_layout);
		View time_line_view = findViewById(R.id.time_line_view);
		// Time is hidden for chat files, whether the chat origin comes from the open key or from
		// the file itself. Folders still show it.
		if ("chat".equalsIgnoreCase(openFileFromKey) || "chat".equalsIgnoreCase(mFileModel_NetworkDisk.getFileFrom())) {
			if (mFileModel_NetworkDisk.isDir()) {// 文件夹保持原样
				time_layout.setVisibility(View.VISIBLE);
				time_line_view.setVisibility(View.VISIBLE);
			} else {
				time_layout.setVisibility(View.GONE);
				time_line_view.setVisibility(View.GONE);
			}
		} else {
			time_layout.setVisibility(View.VISIBLE);
			time_line_view.setVisibility(View.VISIBLE);
		}

	}

	private void joinGroupChatFile(final String fileId, final String filePath) {
		showProgressLoading_Public();

		// fileId is still used to open the file on success, even when "0" is sent for the join.
		LTManager.getInstance().joinGroupChatFile(
				mContext,
				getGroupId(),
				mRelationType,
				// 协作中已有文件时传 "0"
				mGroupChatHasFile ? "0" : fileId,
				new LTManager.LTResponseCallback<String>() {

					@Override
					public void onFailed() {
						hideProgressLoading_Public();
					}

					@Override
					public void onSuccess(String data) {
						// The file is opened before the progress is hidden. On failure, the
						// progress is only hidden and nothing is opened.
						openFile(fileId, filePath, true);
						hideProgressLoading_Public();
					}
				});
	}

	/**
	 * 检查协作中是否已经用户上传
	 */
	private void joinGroupChatFileCheck(final FileModel_NetworkDisk fileModel, boolean isStartToChatFile) {
		// Progress is shown only on request, but both callbacks hide it either way.
		if (isStartToChatFile) {
			showProgressLoading_Public();
		}

		String relationId;
		if (mRelationType == 2) {
			// 群聊
			relationId = mRelationId;
		} else {
			// 单聊
			int userId = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
			// For a one-to-one chat the key puts the larger user id first, so both sides build the
			// same key. For example, user 12 with peer 7 gives "12@7", and user 7 with peer 12
			// also gives "12@7". Both ids must be numeric strings, or Integer.parseInt throws
			// NumberFormatException.
			int otherUserId = Integer.parseInt(mRelationId);
			if (userId > otherUserId) {
				relationId = userId + "@" + otherUserId;
			} else {
				relationId = otherUserId + "@" + userId;
			}
		}
		LTManager.getInstance().joinGroupChatFileCheck(
				mContext,
				relationId,
				mRelationType,
				new LTManager.LTResponseCallback<MyCloudFile>() {

					@Override
					public void onFailed() {
						hideProgressLoading_Public();
					}

					@Override
					public void onSuccess(MyCloudFile myCloudFile) {
						hideProgressLoading_Public();
						// A non-null result means the chat already holds a file. Setting
						// mGroupChatHasFile makes joinGroupChatFile send "0" instead of a file id.
						// After the user confirms, the chat's existing file is synced in place of
						// fileModel.
						if (myCloudFile != null) {
							mGroupChatHasFile = true;
							MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(
									mContext,
									getResources().getString(R.string.chat_on_going_not_user_cad),
									"",
									getResources().getString(R.string.ok),
									getResources().getString(R.string.cancel),
									true);
							mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
								@Override
								public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
									dialog.dismiss();
									// openFileFromKey must not be null here, because
									// equalsIgnoreCase is called on it. Its initial value is "".
									FileModel_NetworkDisk _fileModel = LTManager.getInstance().convertToChatFileModel(mContext, myCloudFile, openFileFromKey.equalsIgnoreCase("chat"));
									_fileModel.setThirdGroupId(mThirdGroupId);
									mIsUploadNewVersion = false;
									syncNetworkFiles(false, _fileModel);
								}

								@Override
								public void dialogNegativeListener(View v, DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});
							mikyouCommonDialog.showDialog();

						} else {
							mGroupChatHasFile = false;
							mIsUploadNewVersion = false;
							syncNetworkFiles(false, fileModel);
						}
					}
				});
	}

}
