/*
 * Lists the locally stored files of the cloud drive account whose user ID
 * NetdiskOneDriveBusinessUtils supplies, in a list or grid, with a breadcrumb that switches
 * between the download folder and its conflict folder. getLocalFileModels scans on a worker thread
 * and posts message 100 to handlerFragmentChild. The handler stores the rows in
 * m_ListFileModelsFilterAll, filters them into m_ListFileModels and sorts them, and the
 * QuickAdapter draws each row through HelperHolderView. Outside conflict state a model of the
 * conflict folder sits at index 0 of the full list; sorting, the select-all count and row binding
 * all depend on that. Edit mode gathers files in m_ListFileModelSelected for batch upload, move,
 * copy and delete, and a long press opens a menu for a single file. boolConflictState decides
 * which folder the loader lists, and the toolbar, search and breadcrumb read it as well.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.base.BaseCloudDownloadFragment;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTabOneDriveBusiness_1 extends BaseCloudDownloadFragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Number of folder rows (the conflict folder) placed before the files outside conflict state.
	 * refreshFileModelSelected subtracts it, so select-all can read checked once every file is
	 * selected.
	 */
	private static final int intFolderCount = 1;
	private boolean boolSortAsc = false;// 排序状态，不递增，递增
	private boolean boolEditMode = false;// 是否编辑模式
	private boolean boolConflictState = false;// 是否处于冲突文件夹
	private boolean isGridView = false;//列表显示模式
	private String FOLDERDOWNLOAD_PATH = "";//云盘下载文件夹
	private String FOLDERCONFLICT_PATH = "";//云盘冲突文件夹
	/**
	 * Set when a directory row is opened and used by showDialogFolderAdd as the parent of a new
	 * folder. The loader does not list by this path; it lists by boolConflictState.
	 */
	private String strCurrectPath = "";// 当前文件夹路径
	private String strSelectFilter = "";// 当前文件过滤类型
	private String strSelectSort = "";// 当前文件排序类型
	/**
	 * Key passed to GCFileUtils.sortFileModelList. The sort popup sets it to fileDate, fileName,
	 * fileSize or fileType.
	 */
	private String strSortValue = "fileDate";// 排序值。默认按照时间排序
	/**
	 * Breadcrumb entries, rebuilt by loadFilePathData: one entry outside conflict state and two
	 * inside it.
	 */
	private List<File> listFilePathShow = new ArrayList<File>();
	/**
	 * Rows currently shown. With no filter set it is the very same list object as
	 * m_ListFileModelsFilterAll; otherwise it is a new list that filterFileModelsShow builds.
	 * deleteFile has to tell these two cases apart.
	 */
	private List<FileModel> m_ListFileModels;
	/**
	 * Unfiltered rows of the current folder. Sorting reorders this list, and every filter pass
	 * reads from it.
	 */
	private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();
	/**
	 * Files picked in edit mode. Matching is by path through GCFileUtils.isCompareFiles, not by
	 * object identity, so after a reload a row still shows as checked if its path is selected.
	 */
	private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();
	private TextView textViewFileFilter;
	private TextView textViewFileSort;
	private TextView textViewSelectCount;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private View viewOperationToolBarTop;
	private View viewOperationToolBarBottom;
	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	private QuickAdapter<FileModel> mQuickAdapter;
	private CheckBox checkBoxSelectAll;
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
	private Context mContext;
	private String strNetworkDiskName;
	private CustomDialogProgressLoading mCustomDialogLoading;//加载对话框

	/**
	 * Built with the looper of the thread that constructs the fragment. The worker started by
	 * getLocalFileModels posts its results here, so all list and view updates run on that thread.
	 */
	public Handler handlerFragmentChild = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 执行编辑模式
				// Each message 1 flips the mode, so the sender posts it once to enter edit mode
				// and once to leave it.
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			case 2:// 选择所有文件状态
				// obj carries the select-all state: true selects every file row of the shown list
				// and false empties the selection.
				Boolean boolValue = (Boolean) msg.obj;
				if (boolValue) {
					addFileModelSelected(m_ListFileModels);
				} else {
					clearFileModelSelected();
				}
				showEditModeOperitionToolsBar();
				break;
			case 100:// 获取数据
				try {
					hideDataLoadingProgress();
					// A null payload becomes an empty list, so the same steps below run for an
					// empty folder.
					List<FileModel> listNew = new ArrayList<FileModel>();
					if (msg.obj!=null) {
						listNew = (List<FileModel>) msg.obj;
					}
					if (listNew==null) {
						listNew = new ArrayList<FileModel>();
					}

					getHoldingActivity().loadLocalThumbnailPic(listNew);

					// Both fields first point at the new list. filterFileModelsShow then either
					// keeps that sharing or replaces m_ListFileModels. sortFileModelsShow reorders
					// the full list and filters again, so the shown order follows the chosen sort.
					// The selection is refreshed last so the count and the select-all box match
					// the new rows.
					m_ListFileModelsFilterAll = listNew;
					m_ListFileModels = listNew;
					filterFileModelsShow(strSelectFilter);
					sortFileModelsShow();
					refreshFileModelSelected();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 400:// 访问错误
				// Sent when starting a load throws. It only ends the progress display, and the
				// previous rows stay on screen.
				try {
					hideDataLoadingProgress();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			try {
				// Guards against clicks that arrive after the list has shrunk, for example after a
				// delete or a reload.
				if (m_ListFileModels == null || m_ListFileModels.isEmpty()
						|| m_ListFileModels.size() <= position) {// 防止访问错误
					return;
				}

				// In edit mode only file rows toggle selection; directory rows do nothing.
				if (boolEditMode) {
					if (m_ListFileModels.get(position).isFile()) {// 判断是否为文件
						if (checkFileModelSelected(m_ListFileModels
								.get(position))) {
							removeFileModelSelected(m_ListFileModels
									.get(position));
						} else {
							addFileModelSelected(m_ListFileModels
									.get(position));
						}
					}
				} else {
					String strPathCurrentFolder = m_ListFileModels
							.get(position).getFilePath();
					File fDownloadFilePath = new File(strPathCurrentFolder);
					// If the row's path has gone from disk, the folder is reloaded without the
					// loading dialog instead of being opened.
					if (!fDownloadFilePath.exists()) { //防止访问错误文件夹
						getLocalFileModels(false,"");
						return;
					}
					if (fDownloadFilePath.isFile()) {//本地文件
						GCFileUtils.openFileByApp(mContext,"netdisk",strPathCurrentFolder, false);
					}else{
						// A directory row enters conflict state. The worker reads
						// boolConflictState when it runs, and the flag is already true by then, so
						// it lists FOLDERCONFLICT_PATH.
						JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
						boolConflictState = true;
						strCurrectPath = strPathCurrentFolder;
						getLocalFileModels(true,strCurrectPath);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Long press only acts outside edit mode and only on file rows. Returning true
			// consumes the press, so no item click follows it.
			if (!boolEditMode && m_ListFileModels!=null && !m_ListFileModels.isEmpty()
					&& position<m_ListFileModels.size()) {
				if (m_ListFileModels.get(position).isFile()) {// 判断是否为文件
					showDialogOperatioMenus_Share(position);
				}
			}
			return true;
		}
	};
	private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() ==R.id.imageViewFileDetail) {
				// The tag holds the adapter position that HelperHolderView stored, turned back
				// into an index into m_ListFileModels.
				int index = Integer.valueOf(v.getTag().toString());
				detailFile(index);
			}
		}
	};

	private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each button reports an event tag through JNIMethodCall and then acts on the whole of
			// m_ListFileModelSelected.
			if (v.getId() == R.id.buttonOperationUpload) {// 上传文件
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
				uploadFileMore();
			} else if (v.getId() == R.id.buttonOperationMove) {// 移动文件
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveOrcopyFileMore("move");
			} else if (v.getId() == R.id.buttonOperationCopy) {// 复制文件
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
				moveOrcopyFileMore("copy");
			} else if (v.getId() == R.id.buttonOperationDelete) {// 删除文件
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				deleteFileMore();
			}
		}
	};
	/**
	 * Resource array of menu items, chosen by showDialogOperatioMenus_Share just before its dialog
	 * is built.
	 */
	private int[] intOperationMenus = null;// 操作视图

	/**
	 * 绑定列表项视图
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel model){
		// Binds one row for both the list and the grid layout. Edit mode first picks between the
		// checkbox and the detail icon. Directory rows then override that choice, because a
		// directory can never be selected or opened in details.
		try {
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.setVisible(R.id.imageViewFileDetail, false);
			}else{
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.setVisible(R.id.imageViewFileDetail, true);
			}

			if (model!=null) {
				helper.setChecked(R.id.checkBoxFileSelect,checkFileModelSelected(model));

				helper.setText(R.id.textViewFileName, model.getFileName());
				helper.setText(R.id.textViewFileDate, model.getFileDateShow());
				helper.setText(R.id.textViewFileSize, model.getFileSizeShow());

				// The note icon shows only when CADNoteInfoUtils finds note data for this path.
				if (CADNoteInfoUtils.checkCADNoteInfoExists(model.getFilePath())) {
					helper.setVisible(R.id.imageViewFileNoteIcon, true);
				}else{
					helper.setVisible(R.id.imageViewFileNoteIcon, false);
				}

				int intFileTypeInco = GCFileUtils.getFileIcon(model.isDir(), model.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, intFileTypeInco);
				// Grid mode gives a dark backdrop only to 3D files. List mode gives one to drawing
				// files and a 3D variant to 3D files. The background is reset to transparent first
				// so a reused row view does not keep an earlier row's backdrop.
				if (isGridView) {//缩略图模式
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if (ApplicationStone.getInstance().isSupportFileType_3D(model.getFileName()) && !model.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black_3d_grid);
					}
				}else{
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(model.getFileName()) && !model.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black);
					}else if(ApplicationStone.getInstance().isSupportFileType_3D(model.getFileName()) && !model.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black_3d);
					}
				}

				// A file with a thumbnail path loads that picture over the type icon, and the type
				// icon is passed as both fallback images.
				if (model.isFile() && !TextUtils.isEmpty(model.getFileIcon())) {
					File filePic = new File(model.getFileIcon());
					getHoldingActivity().defaultLoadImage2View(mContext,filePic, helper.getView(R.id.imageViewFileIcon), intFileTypeInco, intFileTypeInco);
				}

				if (model.isDir()) {// 文件夹
					if (boolEditMode) {
						// INVISIBLE rather than GONE keeps the checkbox's space, so in edit mode
						// the directory row lines up with the file rows.
						View view = helper.getView(R.id.checkBoxFileSelect);
						view.setVisibility(View.INVISIBLE);// 不显示但是占用大小
					}else{
						helper.setVisible(R.id.checkBoxFileSelect, false);
					}

					helper.setVisible(R.id.viewFileDateAndSize, false);
					helper.setVisible(R.id.imageViewFileDetail, false);

					// Every directory row is labelled and drawn as the conflict folder, whatever
					// its actual name.
					helper.setText(R.id.textViewFileName, mContext.getString(R.string.networkdisk_conflict_folder));
					helper.setImageResource(R.id.imageViewFileIcon,R.drawable.netdisk_folder_conflict);
				} else {// 文件
					if (boolEditMode) {
						helper.setVisible(R.id.checkBoxFileSelect, true);
						helper.setVisible(R.id.imageViewFileDetail, false);
					}else{
						helper.setVisible(R.id.checkBoxFileSelect, false);
						helper.setVisible(R.id.imageViewFileDetail, true);
					}

					helper.setVisible(R.id.viewFileDateAndSize, true);
				}
				// ListItemClickListener reads this position tag to find the row's model.
				helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileDetail,ListItemClickListener);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends with no duplicate check, so the click handler calls checkFileModelSelected first.
	 * Nothing happens while no adapter exists.
	 */
	private void addFileModelSelected(FileModel model) {
		if (mQuickAdapter!=null) {
			m_ListFileModelSelected.add(model);
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Replaces the selection with the file rows of the given list and skips directories, including
	 * the conflict folder row. For example, one folder and four files leave four selected. A null
	 * list keeps the old selection but still redraws.
	 */
	private void addFileModelSelected(List<FileModel> ListFileModels) {
		if (mQuickAdapter!=null) {
			if (ListFileModels != null) {
				m_ListFileModelSelected.clear();
				for (FileModel fileModel : ListFileModels) {
					if (fileModel.isFile()) {
						m_ListFileModelSelected.add(fileModel);
					}
				}
			}

			mQuickAdapter.notifyDataSetChanged();

			refreshFileModelSelected();
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	/**
	 * Linear scan by path, so binding n rows costs n times the size of the selection.
	 */
	private boolean checkFileModelSelected(FileModel model) {
		if (m_ListFileModelSelected!=null && model!=null) {
			for (FileModel fileModel_show : m_ListFileModelSelected) {
				if (GCFileUtils.isCompareFiles(model.getFilePath(), fileModel_show.getFilePath())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Empties the selection and redraws, so every checkbox unticks and the count shows (0). Like
	 * the add methods, it does nothing before an adapter exists.
	 */
	private void clearFileModelSelected() {
		if (mQuickAdapter!=null) {
			if (m_ListFileModelSelected!=null) {
				m_ListFileModelSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Asks for confirmation, then removes one row's file or folder from disk and from both lists.
	 * index is read when OK is pressed, so it must still point at the same row at that moment.
	 */
	private void deleteFile(int index) {
		try {
			CustomDialog.Builder builder_delete = new CustomDialog.Builder(mContext);
			builder_delete.setTitle(mContext.getResources().getString(R.string.delete))
					.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
							FileModel fileModel = m_ListFileModels.get(index);

							// 文件删除
							String strPathCurrent = fileModel.getFilePath();
							// If the path is already gone the disk step is skipped, but the saved
							// view tag and the list entries are still removed.
							if (GCFileUtils.isFileExist(strPathCurrent)) {
								if (fileModel.isFile()) {// 文件
									GCFileUtils.deleteFile(strPathCurrent);
								} else {
									GCFileUtils.deleteDir(strPathCurrent);
								}
							}
							AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());

							// Walks backwards so that removing an entry does not shift the indexes
							// still to be visited. Paths are compared ignoring case.
							for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
								String strPath = m_ListFileModelsFilterAll.get(i).getFilePath();
									if (fileModel.getFilePath().equalsIgnoreCase(strPath)) {
									m_ListFileModelsFilterAll.remove(i);
								}
							}

							// With no filter set, both fields are the same list and the loop above
							// has already removed the row. Only a separate filtered list needs its
							// own removal.
							if (m_ListFileModels != m_ListFileModelsFilterAll) {
								m_ListFileModels.remove(index);
							}

							// 刷新列表
							if (mQuickAdapter != null) {
								// If the adapter still holds more rows than the list, the row is
								// removed from the adapter directly; otherwise a redraw is enough.
								if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
									mQuickAdapter.remove(index);
								}else{
									mQuickAdapter.notifyDataSetChanged();
								}
							}

							showEditModeOperitionToolsBar();
						}
					})
					.setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			CustomDialog builder = builder_delete.create();
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes every model in m_ListFileModelSelected from disk and from the full list, in the same
	 * way as deleteFile. The shown list is not edited directly: after the selection is cleared,
	 * filterFileModelsShow rebuilds it from the trimmed full list and hands it to the adapter.
	 */
	private void deleteFileMore() {
		try {
			CustomDialog.Builder builder_delete = new CustomDialog.Builder(mContext);
			builder_delete.setTitle(mContext.getResources().getString(R.string.delete))
					.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

							// 文件删除操作
							for (FileModel fileModel : m_ListFileModelSelected) {
								String strPathCurrent = fileModel.getFilePath();
								if (GCFileUtils.isFileExist(strPathCurrent)) {
									if (fileModel.isFile()) {// 文件
										GCFileUtils.deleteFile(strPathCurrent);
									} else {
										GCFileUtils.deleteDir(strPathCurrent);
									}
								}
								AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());

								for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
									String strPath1 = fileModel.getFilePath();
									String strPath2 = m_ListFileModelsFilterAll.get(i).getFilePath();
									if (strPath1.equalsIgnoreCase(strPath2)) {
										m_ListFileModelsFilterAll.remove(i);
									}
								}
							}

							clearFileModelSelected();
							showEditModeOperitionToolsBar();

							filterFileModelsShow(strSelectFilter);
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			CustomDialog builder = builder_delete.create();
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With request code 109, onActivityResult reloads the folder when the details screen returns
	 * RESULT_OK.
	 */
	private void detailFile(int index) {
		FileModel fileModel = m_ListFileModels.get(index);
		Intent intentOpenFile = new Intent(mContext, FileDetailActivity.class);// 预览文件
		intentOpenFile.putExtra("position", index);
		intentOpenFile.putExtra("extra_file_from_key", "netdisk");
		intentOpenFile.putExtra("extra_file_detail_path", fileModel.getFilePath());
		startActivityForResult(intentOpenFile, 109);
	}

	/**
	 * Toggles favorite state by path. A file that is not yet a favorite is stored with the netdisk
	 * source tag.
	 */
	private void favoriteFile(FileModel fileModel) {
		boolean boolFavoriteValue = ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath());
		if (boolFavoriteValue) {// 删除
			ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
		} else {// 收藏
			ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(),"netdisk");
		}
	}

	/**
	 * An empty filter or the "all" label makes m_ListFileModels share the full list object. Any
	 * other value builds a new list that keeps every directory plus the files whose type equals
	 * the filter, ignoring case. For filter X, the rows [folder, file of type X, file of type Y]
	 * become [folder, file of type X]. The result replaces the adapter's rows.
	 */
	private void filterFileModelsShow(String strFileTypeFilter) {
		try {
			if (TextUtils.isEmpty(strFileTypeFilter) || strFileTypeFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				m_ListFileModels = m_ListFileModelsFilterAll;// 获取全量数据
			} else {// 过滤显示
				List<FileModel> listNew = new ArrayList<FileModel>();

				for (FileModel fileModel : m_ListFileModelsFilterAll) {
					if (fileModel.isDir()) {// 文件夹，直接添加
						listNew.add(fileModel);
						continue;
					}
					if (fileModel.getFileType().equalsIgnoreCase(strFileTypeFilter)) {

						listNew.add(fileModel);
					}
				}
				m_ListFileModels = listNew;
			}

			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<FileModel>();
			}

			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * folderPath does not decide what is listed. When the worker runs, it reads boolConflictState
	 * and lists FOLDERCONFLICT_PATH or FOLDERDOWNLOAD_PATH.
	 */
	private void getLocalFileModels(final boolean showLoading,String folderPath) {
		try {
			if (showLoading) {
				showDataLoadingProgress();
			}
			// The breadcrumb is rebuilt on the calling thread before the scan starts.
			loadFilePathData(new File(folderPath));

			// The scan runs off the calling thread, and its rows reach the views only through
			// message 100.
			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					String strPathCurrentFolder = FOLDERDOWNLOAD_PATH;
					if (boolConflictState) {
						strPathCurrentFolder = FOLDERCONFLICT_PATH;
					}

					List<FileModel> listFileModel = new ArrayList<FileModel>();
					GCFileUtils.getFileModelListALL(new File(strPathCurrentFolder), listFileModel);

					// Outside conflict state the conflict folder's model is placed at index 0,
					// which is where sortFileModelsShow and refreshFileModelSelected expect it.
					if (!boolConflictState) {
						listFileModel.add(0,GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
					}

					Message message = handlerFragmentChild.obtainMessage();
					message.what = 100;
					message.obj = listFileModel;
					handlerFragmentChild.sendMessage(message);
				}
			});
		} catch (Exception e) {
			// Failures while starting the load are reported as message 400 so that any progress
			// display is closed.
			e.printStackTrace();
			Message message = handlerFragmentChild.obtainMessage();
			message.what = 400;
			handlerFragmentChild.sendMessage(message);
		}
	}

	/**
	 * Both variants bind rows through HelperHolderView and differ only in their layout. The
	 * adapter is created over the current m_ListFileModels.
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		QuickAdapter<FileModel> lvAdapter = null;
		if (isGridView) {//网格模式
			lvAdapter = new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
				@Override
				protected void convert(BaseAdapterHelper helper,FileModel model) {
					HelperHolderView(helper,model);
				}
			};
		} else {//列表模式
			lvAdapter = new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
				@Override
				protected void convert(BaseAdapterHelper helper,FileModel model) {
					HelperHolderView(helper,model);
				}
			};
		}
		return lvAdapter;
	}

	/**
	 * Only the swipe layout of the current display mode is stopped; the one that setDataAdapter
	 * has hidden is left as it is.
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading!=null) {
				mCustomDialogLoading.dismiss();
			}

			if (isGridView) {
				if (swipeRefreshLayoutGrid!=null) {
					swipeRefreshLayoutGrid.setRefreshing(false);
				}
			}else{
				if (swipeRefreshLayoutList!=null) {
					swipeRefreshLayoutList.setRefreshing(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initFilePathView(View view){
		try {
			listFilePathShow = new ArrayList<>();

			mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(linearLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext,R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
					// Labels depend on position alone: position 0 reads as the download tab and
					// every later position as the conflict folder.
					if (helper.getPosition()==0) {
						helper.setText(R.id.textViewValue,mContext.getString(R.string.menu_bottom_netdisk_tab_download));
					}else{
						helper.setText(R.id.textViewValue,mContext.getString(R.string.networkdisk_conflict_folder));
					}
				}
			};

			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Position 0 leaves conflict state and any other position enters it. The
					// reload then lists the folder that matches the new state.
					boolConflictState = position==0 ? false : true;

					String strPathCurrentFolder = listFilePathShow.get(position).getPath();
					getLocalFileModels(true,strPathCurrentFolder);
				}
			});

			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					return true;
				}
			});

			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View v, int position, MotionEvent motionEvent) {
					// Sets a shared flag in ApplicationStone while a finger is down on the
					// breadcrumb and clears it when the finger lifts. Returning false lets the
					// touch go on to the normal click handling.
					int action = motionEvent.getAction();
					switch (action) {
						case MotionEvent.ACTION_DOWN:
							ApplicationStone.getInstance().onChildViewTouchScoll = true;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_MOVE:
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_UP:
							ApplicationStone.getInstance().onChildViewTouchScoll = false;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
					}
					return false;
				}
			});
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView(View view) {
		try {
			// The views start in their non-edit state with nothing selected: the bottom toolbar
			// and the multi-select strip are hidden.
			viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);

			viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);

			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);

			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The box's new checked state selects all or clears, the same as message 2 of
					// handlerFragmentChild.
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModels);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});

			viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

			imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);

			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialogFolderAdd();
				}
			});

			imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_SEARCH");

					// The search type code and root follow the current folder. Request code 123
					// makes onActivityResult reload on return, whatever the result.
					Intent intentFileSearch = new Intent(mContext,FileSearchActivity.class);
					if (boolConflictState) {
						intentFileSearch.putExtra("File_search_type", 38);
						intentFileSearch.putExtra("File_search_root", FOLDERCONFLICT_PATH);
					}else{
						intentFileSearch.putExtra("File_search_type", 34);
						intentFileSearch.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
					}
					startActivityForResult(intentFileSearch,123);
				}
			});

			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Switching mode builds a new adapter over the same rows and leaves the
					// selection untouched.
					isGridView = !isGridView;
					if (isGridView) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});

			// 文件过滤
			textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});

			// 文件排序
			textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
				}
			});
			// The initial sort label is time, matching strSortValue fileDate. With boolSortAsc
			// false the descending arrow is shown.
			strSelectSort = mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);
			if (boolSortAsc) {//升序
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.file_sort_asc_single, 0);
			}else{//降序
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.file_sort_des_single, 0);
			}

			//ListView
			appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
			//GridView
			appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled, and the scroll listener enables it only while row 0
			// is the first visible row. Pulling down in the middle of the list therefore scrolls
			// instead of refreshing.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Refresh reloads the folder and shows the loading dialog as well; message 100
					// closes both.
					swipeRefreshLayoutList.setRefreshing(true);
					getLocalFileModels(true,"");
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 ? true : false);
				}
			});

			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getLocalFileModels(true,"");
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 ? true : false);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the breadcrumb from the two folder paths: the download folder always, and the
	 * conflict folder too in conflict state. Each entry is inserted at index 0.
	 */
	private void loadFilePathData(File fileCurrent){
		try {
			if (listFilePathShow==null) {
				listFilePathShow = new ArrayList<File>();
			}
			listFilePathShow.clear();

			// 文件路径
			listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));
			if (boolConflictState) {
				listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
			}

			if (listFilePathShow!=null && listFilePathShow.size()>0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands a single path to FileMoveActivity. With request code 112, onActivityResult reloads and
	 * clears the selection on RESULT_OK.
	 */
	private void moveOrcopyFile(FileModel fileModel,String strFileOperateType) {
		List<String> listPath = new ArrayList<String>();
		listPath.add(fileModel.getFilePath());

		Intent intentFileMove = new Intent(mContext, FileMoveActivity.class);
		intentFileMove.putExtra("fileOperateType",strFileOperateType);
		intentFileMove.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
		intentFileMove.putExtra("folderPath", "");
		startActivityForResult(intentFileMove, 112);
	}

	/**
	 * Does the same as moveOrcopyFile for every selected path; an empty selection sends an empty
	 * array.
	 */
	private void moveOrcopyFileMore(String strFileOperateType) {
		try {
			List<String> listPath = new ArrayList<String>();
			for (FileModel fileModel : m_ListFileModelSelected) {
				listPath.add(fileModel.getFilePath());
			}

			Intent intentFileMove = new Intent(mContext, FileMoveActivity.class);
			intentFileMove.putExtra("fileOperateType",strFileOperateType);
			intentFileMove.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
			intentFileMove.putExtra("folderPath", "");
			startActivityForResult(intentFileMove,112);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores both values in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
	 */
	public static FragmentTabOneDriveBusiness_1 newInstance(String param1, int param2) {
		FragmentTabOneDriveBusiness_1 fragment = new FragmentTabOneDriveBusiness_1();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, param1);
		args.putSerializable(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Keeps the select-all box, the count label, the bottom toolbar and the host activity in step
	 * with m_ListFileModelSelected. Outside conflict state select-all shows checked once the
	 * selection is at most one short of the list size, which allows for the conflict folder row;
	 * inside conflict state every row must be selected. For example, 5 rows with 4
	 * selected is checked and 5 rows with 3 selected is not; an empty selection is never checked.
	 */
	private void refreshFileModelSelected() {
		if (m_ListFileModels==null) {
			m_ListFileModels = new ArrayList<FileModel>();
		}
		if (m_ListFileModelSelected==null) {
			m_ListFileModelSelected = new ArrayList<FileModel>();
		}

		boolean checkedAll = true;
		if (m_ListFileModels==null || m_ListFileModelSelected.size()<1) {
			checkedAll = false;
		}else if (m_ListFileModels.size()-(boolConflictState ? 0 : intFolderCount)>m_ListFileModelSelected.size()) {
			checkedAll = false;
		}
		checkBoxSelectAll.setChecked(checkedAll);

		textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
		showEditModeOperitionToolsBar();

		getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
	}

	/**
	 * Scans from the end and removes only the first entry whose path matches.
	 */
	private void removeFileModelSelected(FileModel model) {
		if (mQuickAdapter!=null) {
			if (m_ListFileModelSelected!=null && model!=null) {
				for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
					if (GCFileUtils.isCompareFiles(model.getFilePath(),m_ListFileModelSelected.get(i).getFilePath())) {
						m_ListFileModelSelected.remove(i);
						break;
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * The edit box starts with the name without its extension. On OK a file gets its old extension
	 * added back, so input "plan" for a file of type T becomes "plan.T". Empty input or an
	 * existing target path shows a toast and returns without dismissing, so the user can correct
	 * the name.
	 */
	private void renameFile(final int index) {
		final FileModel fileModel = m_ListFileModels.get(index);
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit builder_rename = builder.setTitle(mContext.getResources().getString(R.string.rename))
			.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

					String strFileNew = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(strFileNew)) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
						return;
					}

					if (fileModel.isFile()) {// 文件重命名
						strFileNew += "." + fileModel.getFileType();
					}

					String strPathNew = GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strFileNew;
					if (GCFileUtils.isFileExist(strPathNew)) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
						return;
					}

					String strPathOld = fileModel.getFilePath();
					// The saved view tag moves to the new path before the model is updated.
					String strPathCurrent = GCFileUtils.renameFile(strPathOld,strFileNew);
					AppSharedPreferences.getInstance().moveAndRenameCADViewTag(strPathOld, strPathCurrent);

					fileModel.setFilePath(strPathCurrent);
					fileModel.setFileName(strFileNew);

					// The list and the adapter row are both updated at index. The full list holds
					// references to the same model objects, so it also sees the new path and name.
					m_ListFileModels.set(index, fileModel);
					mQuickAdapter.set(index, fileModel);

					dialog.dismiss();
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());// 设置光标到末尾
			builder_rename.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a fresh adapter for the chosen view and swaps which swipe layout is visible. The
	 * mode button shows the other mode's icon.
	 */
	private void setDataAdapter() {
		if (isGridView) {//缩略图列表
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);

			swipeRefreshLayoutList.setVisibility(View.GONE);
			// 设置适配器
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		} else {//列表显示
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);

			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			// 设置适配器
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Files with note data go to the host activity's share dialog; other files go to the system
	 * share sheet with the drawing share title.
	 */
	private void shareFile(FileModel fileModel) {

		boolean boolNote = CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath());
		if (boolNote) {// 检查是否有画笔记录
			getHoldingActivity().showShareDialog(fileModel);
		} else {
			String strShareTitle = mContext.getResources().getString(R.string.share_dwg);
			GCShareUtils gcShare = new GCShareUtils(mContext);
			gcShare.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), strShareTitle);
		}
	}

	/**
	 * The loading dialog is built once and reused, and the user can cancel it.
	 */
	private void showDataLoadingProgress(){
		try {
			if (mCustomDialogLoading==null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(true).create();
			}
			mCustomDialogLoading.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Creates a folder under strCurrectPath after a permission check. Empty names and existing
	 * paths get a toast, and a successful create reloads the list. The dialog closes after any
	 * create attempt, whether it succeeded or not.
	 */
	private void showDialogFolderAdd() {
		try {
			boolean booFilePermission = GCFileUtils.getFilePermissionFolderOperation(strCurrectPath); //检查文件夹权限
			if (!booFilePermission) {
				GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
				return;
			}

			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

							String folderName = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(folderName)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
								return;
							}
							String folderPath = strCurrectPath + File.separator + folderName;
							if (GCFileUtils.isFileExist(folderPath)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
								return;
							}

							if (GCFileUtils.createDir(folderPath)) {
								getLocalFileModels(false,strCurrectPath);
							}else{
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
							}
							dialog.dismiss();
						}
					})
					.setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialogOperatioMenus_Share(final int index) {
		// The menu set depends on three tests: whether the row is a directory, whether
		// ApplicationStone.checkConflictFilePath accepts its path, and whether it is a favorite.
		// Zip-type files get an archive variant. For example, a favorited archive whose path is
		// not a conflict path gets MENUS_TAB_NETDISK_DONWLOAD1_RAR.
		final FileModel fileModel = m_ListFileModels.get(index);
		if (fileModel.isDir()) {
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		}else{
			boolean isExistFilePath = ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath());
			if (isExistFilePath) {// 冲突文件
				boolean boolFavoriteValue = ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath());
				if (boolFavoriteValue) {// 已收藏
					intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
					boolean isSupport_RAR_ZIP = ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName());
					if (isSupport_RAR_ZIP && !fileModel.isDir()) {// 压缩包
						intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
					}
				} else {// 未收藏
					intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
					boolean isSupport_RAR_ZIP = ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName());
					if (isSupport_RAR_ZIP && !fileModel.isDir()) {// 压缩包
						intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
					}
				}
			} else {// 下载文件
				boolean boolFavoriteValue = ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath());
				if (boolFavoriteValue) {// 已收藏
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
					boolean isSupport_RAR_ZIP = ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName());
					if (isSupport_RAR_ZIP && !fileModel.isDir()) {// 压缩包
						intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
					}
				} else {//收藏操作
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
					boolean isSupport_RAR_ZIP = ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName());
					if (isSupport_RAR_ZIP && !fileModel.isDir()) {// 压缩包
						intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
					}
				}
			}
		}

		// boolNote applies the drawing-type check to the row's file type and is passed on to the
		// menu dialog.
		boolean boolNote = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(index).getFileType());
		m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus,boolNote, new CustomDialogOperationMenus_Share.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view,int position, long id, int menuTextId) {
				// Items are matched by their string resource id, and rows are looked up again by
				// index when an item is clicked. Both local share items use the system share
				// sheet; the cloud share item goes to the host activity's share dialog.
				switch (menuTextId) {
				case R.string.upload:// 上传文件
					uploadFile(m_ListFileModels.get(index));
					break;
				case R.string.move:// 移动文件
					moveOrcopyFile(m_ListFileModels.get(index), "move");
					break;
				case R.string.copy:// 复制文件
					moveOrcopyFile(m_ListFileModels.get(index), "copy");
					break;
				case R.string.rename:// 重命名文件
					renameFile(index);
					break;
				case R.string.share:// 分享文件
				case R.string.note_local_share_local:// 共享本地
					String strShareTitle = mContext.getResources().getString(R.string.share_dwg);
					new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), fileModel.getFilePath(), strShareTitle);
					break;
				case R.string.delete:// 删除文件
					deleteFile(index);
					break;
				case R.string.favorite:// 收藏文件
				case R.string.unfavorite:// 取消收藏文件
					favoriteFile(m_ListFileModels.get(index));
					break;
				case R.string.detail:// 详情
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
					detailFile(index);
					break;
				case R.string.file_unpack:// 文件解压
					GCFileUtils.openFileByApp_RAR_ZIP(mContext,"netdisk", m_ListFileModels.get(index).getFilePath(), true);
					break;
				case R.string.note_local_share_all:// 云盘共享
					getHoldingActivity().showShareDialog(m_ListFileModels.get(index));
					break;
				case R.string.cancel:// 取消
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
					break;

				default:
					break;
				}
			}
		});
		m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
	}

	/**
	 * Entering edit mode removes long-press menus and hides the filter and breadcrumb bars.
	 * Leaving it restores them and empties the selection. The mode is also stored in
	 * AppSharedPreferences and reported to the host activity.
	 */
	private void showEditMode() {
		try {
			if (boolEditMode) {
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);

				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);

				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			}else{
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);

				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);

				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			// A redraw is needed because HelperHolderView chooses between the checkbox and the
			// detail icon from boolEditMode.
			mQuickAdapter.notifyDataSetChanged();
			getHoldingActivity().showEditMode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The bottom toolbar shows only in edit mode with at least one item selected. Upload and move,
	 * with their spacers, appear only in conflict state; copy and delete keep the visibility the
	 * layout gives them.
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			if (boolEditMode) {
				if (m_ListFileModelSelected!=null && m_ListFileModelSelected.size()>0) {
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);
					boolean boolHaveFolder = false;

					for (FileModel model : m_ListFileModelSelected) {
						if (model.isDir()) {
							boolHaveFolder = true;
							break;
						}
					}

					if (boolConflictState) {//冲突文件夹
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);

						viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
					}else{//下载文件夹
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);

						viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
						viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
					}
				}else{
					viewOperationToolBarBottom.setVisibility(View.GONE);
				}
			}else{//非编辑模式
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The popup's anchor view id tells a filter choice apart from a sort choice.
	 */
	private void showPopupWindowFilterAndSort(View view, List<String> listDatas,String strSelect) {
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listDatas, strSelect, 1,boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View view, String strValue) {
				if (view.getId() == R.id.textViewFileFilter) {
					strSelectFilter = strValue;
					textViewFileFilter.setText(strSelectFilter);
					filterFileModelsShow(strSelectFilter);
				} else if (view.getId() == R.id.textViewFileSort) {
					strSelectSort = strValue;
					textViewFileSort.setText(strSelectSort);

					// Every sort pick flips the direction, even when the key changes. Starting
					// from time descending, picking name sorts by name ascending, and picking name
					// again sorts by name descending.
					if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					} else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					} else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					} else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}

					// After each sort pick, the arrow icon follows boolSortAsc.
					if (boolSortAsc) {//升序
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.file_sort_asc_single, 0);
					}else{//降序
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.file_sort_des_single, 0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}

	private void sortFileModelsShow() {
		try {
			// Outside conflict state a directory at index 0 of m_ListFileModelsFilterAll is taken
			// out before sorting and the conflict folder is put back at index 0 afterwards. The
			// shown list is then rebuilt from it through the filter, so the folder row stays first
			// whatever the sort key.
			if (!boolConflictState) {
				if (m_ListFileModelsFilterAll!=null && m_ListFileModelsFilterAll.size()>0 && m_ListFileModelsFilterAll.get(0).isDir()) {
					m_ListFileModelsFilterAll.remove(0);
				}
			}

			// Sorting works on the full list; the filter that follows rebuilds the shown rows in
			// the new order.
			GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue,boolSortAsc);

			if (!boolConflictState) {
				m_ListFileModelsFilterAll.add(0,GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
			}
			filterFileModelsShow(strSelectFilter);

			if (m_ListFileModels== null) {
				m_ListFileModels = new ArrayList<FileModel>();
			}
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts FileUploadActivity without asking for a result, so nothing here reloads after an
	 * upload.
	 */
	private void uploadFile(FileModel fileModel) {
		List<String> listPath = new ArrayList<String>();
		listPath.add(fileModel.getFilePath());

		Intent intent = new Intent(mContext, FileUploadActivity.class);
		intent.putExtra("fileOperateType", "upload");
		intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));

		startActivity(intent);
	}

	/**
	 * Sends every selected path in one upload request. The selection stays as it is afterwards.
	 */
	private void uploadFileMore() {
		try {
			List<String> listPath = new ArrayList<String>();
			for (FileModel fileModel : m_ListFileModelSelected) {
				listPath.add(fileModel.getFilePath());
			}

			Intent intent = new Intent(mContext, FileUploadActivity.class);
			intent.putExtra("fileOperateType", "upload");
			intent.putExtra("filePathArray",listPath.toArray(new String[listPath.size()]));

			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdrive_1;
	}

	@Override
	protected void initDataFragment(View view) {
		// The adapter must exist before showEditMode runs and before load results arrive, because
		// both use mQuickAdapter. The first load runs without a loading dialog.
		setDataAdapter();
		showEditMode();
		getLocalFileModels(false,"");
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
	}

	@Override
	protected void initViewFragment(View view,Bundle savedInstanceState) {
		// mContext is set before initView and initFilePathView, which use it to read strings and
		// build adapters.
		mContext = getHoldingActivity();

		initView(view);
		initFilePathView(view);

		strNetworkDiskName = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
		// Both root folders come from the account's user ID. The loader, search and breadcrumb all
		// read them, so they must be set before any load runs.
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(strNetworkDiskName);

		// Passes the grid to the host activity so it can adapt to the screen; event 2236962
		// repeats this call.
		getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Returning true registers the fragment for events, which arrive in onReceiveEvent.
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Returning from search reloads the folder whatever the resultCode, because this check
		// comes before the RESULT_OK test.
		if (requestCode==123) {// 搜索文件
			getLocalFileModels(false,"");
		}

		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == 109) {// 文件详情返回
			getLocalFileModels(false,"");
		} else if (requestCode == 112) {// 文件移动与拷贝后返回
			// Turns on the spinner of the visible swipe layout; the reload also shows the loading
			// dialog, and message 100 closes both.
			if (isGridView) {
				swipeRefreshLayoutGrid.setRefreshing(true);
			} else {
				swipeRefreshLayoutList.setRefreshing(true);
			}
			getLocalFileModels(true,"");
			clearFileModelSelected();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String mParam1 = (String) getArguments().getSerializable(ARG_PARAM1);
			int mParam2 = getArguments().getInt(ARG_PARAM2);
		}
	}

	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		switch (eventBusData.getCode()) {
		case 1118481:// 刷新列表
			// The refresh event carries a boolean. Only true reloads the folder, and it does so
			// without a loading dialog.
			boolean boolValue = (boolean) eventBusData.getData();
			if (boolValue) {
				getLocalFileModels(false,"");
			}
			break;
		case 2236962:// 屏幕角度改变
			getHoldingActivity().onScreenChangen(appDataShow_GridView);
			break;
		default:
			break;
		}
	}
}
