/*
 * Lets the user browse local storage folders, pick a destination, and then move, copy or save
 * files there, or just return the chosen folder, depending on the "fileOperateType" extra. A
 * folder listing is read on a background thread and posted to handlerMain as message 100.
 * formatFileModels then sorts and filters it into m_ListFileModels, which LocalFileModelsAdapter
 * reads. strFolderPath is the shared current folder: item clicks, the back button and new-folder
 * creation change or reload it, and backResult hands it to the caller. The first load in onCreate
 * can start before initControl builds the adapter because the handler only processes message 100
 * after onCreate returns on the main thread.
 */
package com.brivato.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivato.AppThreadManager;
import com.brivato.ApplicationStone;
import com.brivato.model.FileModel;
import com.brivato.widget.MarqueeTextView;
import com.caltedex.android.R;
import com.stone.tools.FileUtils;
import com.stone.tools.ViewUtils;
import com.stone.ui.view.CustomDialogEdit;
import com.stone.ui.view.CustomDialogProgressLoading;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MoveOrCopyActivity extends BaseActivity {
	// 成员变量
	private List<FileModel> m_ListFileModels = null;
	/**
	 * Stays null until initControl runs; formatFileModels stores a new list only once this exists.
	 */
	private LocalFileModelsAdapter m_LocalFileModelsAdapter = null;
	private CustomDialogProgressLoading mCustomDialogLoading;// 进度等待提示框
	private Context mContext;
	private MarqueeTextView textViewPath;
	private ListView listViewFolders;
	/**
	 * Source paths from the "filePathArray" extra; may be null, and then OK does nothing unless
	 * the operation is "select".
	 */
	private String[] filePathArray = null;
	/**
	 * Recognised values are "select", "move", "copy" and "save"; a missing value becomes "". With
	 * any other value and a non-empty filePathArray, saveFiles touches no file and still finishes
	 * with RESULT_OK.
	 */
	private String fileOperateType = null;
	private String strFolderPath = "";
	/**
	 * True while the copy "file exists" alert is open; saveFiles checks it so it does not finish
	 * the screen behind that alert.
	 */
	private boolean isShowDialog = false;
	/**
	 * Source file for a save; its extension is appended to the name typed in the save dialog.
	 */
	private String strOpenFilePath = "";
	/**
	 * Full target path chosen in the save dialog and returned as "NewSaveFilePath"; it stays ""
	 * for every other operation.
	 */
	private String strNewSaveFilePath = "";

	protected static final int TOLOCALFILESULTCODE = 2;
	protected static final int TOCADRESULTCODEFORCANCEL = 3;

	private boolean boolSerachStatus = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movefiles_activity);
		mContext = this;

		fileOperateType = getIntent().getStringExtra("fileOperateType");
		filePathArray = getIntent().getStringArrayExtra("filePathArray");
		strFolderPath = getIntent().getStringExtra("folderPath");

		if (TextUtils.isEmpty(fileOperateType)) {
			fileOperateType = "";
		}

		// With no starting folder, browsing begins at the storage root, which is also where
		// goBackPath stops stepping up.
		if (TextUtils.isEmpty(strFolderPath)) {
			strFolderPath = FileUtils.getStorageRootPath(mContext);
		}

		// 加载当前目录文件列表
		getLocalFileModels(true, strFolderPath);
		// 初始化
		initControl();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// Unlike the on-screen back button, the back key leaves at once instead of going up one
		// folder, and it sets no result here.
		ApplicationStone.getInstance().finishActivity();
		overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
	}

	/**
	 * @Description: 设置本地文件数据列表
	 */
	private void getLocalFileModels(boolean isShowProgress, final String strPath) {
		// Each call fills a new list on the worker thread and hands the whole list over in
		// msg.obj, so the worker never touches m_ListFileModels or any view.
		try {
			if (isShowProgress) {
				showLocalFileModelsProgress();
			}
			// 获取本地文件列表
			AppThreadManager.getInstance().start(new Runnable() {
				public void run() {
					List<FileModel> listFileModelsTemp = new ArrayList<FileModel>();
					File fileFolder = new File(strPath);
					FileUtils.getFileModelListCurrent(fileFolder, listFileModelsTemp);
					Message msg = handlerMain.obtainMessage();
					msg.what = 100;
					msg.obj = listFileModelsTemp;
					handlerMain.sendMessage(msg);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description: Handler主线程消息队列
	 */
	private Handler handlerMain = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// 本地文件列表
				try {
					// The spinner is dismissed before formatting, so it also closes when the list
					// is empty; a null msg.obj is treated as an empty list.
					hideLocalFileModelsProgress();
					List<FileModel> tempListFileModels = new ArrayList<FileModel>();
					if (msg.obj != null) {
						tempListFileModels = (List<FileModel>) msg.obj;
					}
					formatFileModels(tempListFileModels);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// The save task started in showDialogSave is given this handler. 200 closes the
			// screen through backResult(true) and 201 through backResult(false).
			case 200:
				// 保存成功
				try {
					mSaveDialog.dismiss();
					ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_savesuccess));
					backResult(true);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 201:
				// 保存失败
				try {
					mSaveDialog.dismiss();
					ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_savefailed));
					backResult(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * @Description: 排序，专门处理FileModel模型的，然后存到成员变量m_ListFileModels，并刷新适配器
	 * @param listFileModels
	 */
	private void formatFileModels(List<FileModel> listFileModels) {
		// DWG entries get an icon path from ApplicationStone before sorting; the adapter shows
		// that icon only if the file exists.
		try {
			// 处理需要显示图标的文件的图标路径，如：DWG
			if (listFileModels != null && listFileModels.size() > 0) {
				int size = listFileModels.size();
				for (int i = size - 1; i >= 0; i--) {
					String filePath = listFileModels.get(i).getFilePath();
					// 得到文件类型
					String fileType = FileUtils.getFileExtensionNoPoint(filePath);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
						String fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
						listFileModels.get(i).setFileIcon(fileIcon);
					}
				}
			}

			// 开始对FileModels进行排序后保存到成员变量中，然后刷新适配器
			if (listFileModels != null && listFileModels.size() > 0) {
				// Sorted by file name, ascending, before filtering; removing entries afterwards
				// keeps that order.
				FileUtils.sortFileModelList(listFileModels, "fileName", true);

				// Each source that is a directory is compared with every listed entry through
				// FileUtils.isCompareFiles. Matches are dropped so a folder being moved or copied
				// is not offered as its own destination.
				if (filePathArray != null) {
					// 不显示正在移动或复制的源文件夹
					for (String strSourceFolder : filePathArray) {
						File sFile = FileUtils.getFile(strSourceFolder);
						if (sFile.isDirectory()) {
							// Walking from the end keeps remove(i) from shifting entries not yet
							// visited. With three entries and index 2 removed, index 1 is still
							// checked correctly.
							for (int i = listFileModels.size() - 1; i > -1; i--) {
								String strTargetFolder = listFileModels.get(i).getFilePath();
								boolean bolCompare = FileUtils.isCompareFiles(strSourceFolder, strTargetFolder);
								if (bolCompare) {
									listFileModels.remove(i);
								}
							}
						}
					}
				}
			}

			// A null result becomes an empty list, so getCount returns 0 and the list view clears
			// instead of keeping the previous folder.
			if (m_LocalFileModelsAdapter != null) {
				if (listFileModels == null) {
					listFileModels = new ArrayList<FileModel>();
				}
				if (m_ListFileModels == null) {
					m_ListFileModels = new ArrayList<FileModel>();
				}
				m_ListFileModels = listFileModels;
				m_LocalFileModelsAdapter.notifyDataSetChanged();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 返回
			if (v.getId() == R.id.buttonBack) {
				goBackPath();
			}
			// 新建目录
			else if (v.getId() == R.id.buttonFolderNew) {
				// Creating a folder is allowed only when FileUtils.getFilePermissionExternalSD
				// passes for the current folder; otherwise a toast is shown.
				if (FileUtils.getFilePermissionExternalSD(strFolderPath)) {
					showDialogFolderNew();
				} else {
					ApplicationStone.getInstance().showToastPublic(getString(R.string.file_permission_read));
				}
			}
			// 确定
			else if (v.getId() == R.id.radioButtonOK) {
				if (FileUtils.getFilePermissionExternalSD(strFolderPath)) {
					// "select" only returns the current folder and touches no file; the other
					// operations need at least one source path.
					if ("select".equals(fileOperateType)) {
						backResult(true);
					} else if (filePathArray != null && filePathArray.length > 0) {
						saveFiles();
					}
				} else {
					ApplicationStone.getInstance().showToastPublic(getString(R.string.file_permission_read));
				}
			}
			// 取消
			else if (v.getId() == R.id.radioButtonCancel) {
				backResult(false);
			}

		}
	};

	/**
	 * @Description: 数据适配器
	 */
	public class LocalFileModelsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Guards against the adapter being asked for rows before the first listing arrives.
			return (m_ListFileModels != null) ? m_ListFileModels.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return m_ListFileModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled through the ViewHolder stored in the tag. The size/time area is
			// reset to GONE first because a recycled row may come from a file row that showed it.
			View view = convertView;
			try {
				ViewHolder holder = null;
				if (convertView == null) {
					view = View.inflate(mContext, R.layout.localfiles_listitems, null);
					holder = new ViewHolder();
					holder.imageViewFileIcon = (ImageView) view.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView) view.findViewById(R.id.textViewFileName);
					holder.viewFileSizeAndTime = view.findViewById(R.id.viewFileSizeAndTime);
					holder.textViewFileSize = (TextView) view.findViewById(R.id.textViewFileSize);
					holder.textViewFileLastModifiedTime = (TextView) view.findViewById(R.id.textViewFileLastModifiedTime);
					view.setTag(holder);
				} else {
					holder = (ViewHolder) view.getTag();
				}
				// 默认为隐藏
				holder.viewFileSizeAndTime.setVisibility(View.GONE);

				FileModel fileModel = m_ListFileModels.get(position);
				String fileName = fileModel.getFileName();
				String filePath = fileModel.getFilePath();
				String fileIcon = fileModel.getFileIcon();
				String fileSizeShow = fileModel.getFileSizeShow();
				String fileDate = fileModel.getFileDateShow();
				boolean isFile = fileModel.isFile();

				// 如果是文件
				if (isFile) {
					holder.textViewFileSize.setText(fileSizeShow);
					// 显示文件时间、文件大小
					holder.viewFileSizeAndTime.setVisibility(View.VISIBLE);
					holder.textViewFileSize.setText(fileSizeShow);
					holder.textViewFileLastModifiedTime.setText(fileDate);
					// Files start with the DWG drawable and keep it unless a branch below replaces
					// it. For example, "a.pdf" gets the PDF icon, while "notes.txt" keeps this
					// default. A DWG-type file is given its generated icon image only when that
					// icon file exists.
					holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);

					String fileType = FileUtils.getFileExtensionNoPoint(filePath);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
						if (FileUtils.isFileExist(fileIcon)) {
							String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
							imageLoader.displayImage(mPath, holder.imageViewFileIcon, options_dwg);
						}
					} else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
						holder.imageViewFileIcon.setImageResource(R.drawable.icon_font);
					} else if (fileType.equalsIgnoreCase("pdf")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					} else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_image);
					}
				}
				// 如果是目录
				else {
					holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
					holder.viewFileSizeAndTime.setVisibility(View.GONE);
				}

				holder.textViewFileName.setText(fileName);

				view.setTag(holder);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return view;
		}

		private class ViewHolder {
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public View viewFileSizeAndTime;
			public TextView textViewFileSize;
			public TextView textViewFileLastModifiedTime;
		}

	}

	/**
	 * @Description: 初始化控件
	 */
	private void initControl() {
		try {
			findViewById(R.id.buttonBack).setOnClickListener(myClickListener);
			findViewById(R.id.buttonFolderNew).setOnClickListener(myClickListener);

			// 确定
			Button radioButtonOK = (Button) findViewById(R.id.radioButtonOK);
			radioButtonOK.setVisibility(View.VISIBLE);
			radioButtonOK.setOnClickListener(myClickListener);

			// 取消
			findViewById(R.id.radioButtonCancel).setOnClickListener(myClickListener);

			// 设置当前路径显示
			textViewPath = (MarqueeTextView) findViewById(R.id.textViewPath);
			textViewPath.setText(strFolderPath);

			// 显示Local文件列表
			listViewFolders = (ListView) findViewById(R.id.listViewFolders);
			m_LocalFileModelsAdapter = new LocalFileModelsAdapter();
			listViewFolders.setAdapter(m_LocalFileModelsAdapter);
			// 监听
			listViewFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Only entries that are not regular files open as a folder; clicking a file
					// does nothing. A path that no longer exists is also treated as a folder.
					String strFilePath = m_ListFileModels.get(position).getFilePath();
					File sFile = new File(strFilePath);

					// 如果是文件夹，跳入下级目录
					if (!sFile.isFile()) {
						// 切换
						strFolderPath = strFilePath;
						// 设置当前路径显示
						textViewPath.setText(strFolderPath);
						// 切换目录，更新列表
						getLocalFileModels(true, strFolderPath);
					}

				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description: 操作返回路径
	 */
	private void goBackPath() {
		try {
			// At the storage root the button leaves the screen like the back key. Otherwise it
			// moves to the path from FileUtils.getStorageBackPath and reloads.
			boolean sb = FileUtils.isStorageRootPath(mContext, strFolderPath);
			if (!sb) {
				strFolderPath = FileUtils.getStorageBackPath(mContext, strFolderPath);
				textViewPath.setText(strFolderPath);
				getLocalFileModels(true, strFolderPath);
			} else {
				ApplicationStone.getInstance().finishActivity();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description: 复制、移动或者保存文件
	 */
	private void saveFiles() {
		try {
			// For "save", each path becomes strOpenFilePath and opens a save dialog; the screen is
			// closed later by the save task's 200/201 message. For "move" and "copy", paths that
			// no longer exist are skipped.
			for (String path : filePathArray) {
				if ("save".equals(fileOperateType)) {
					strOpenFilePath = path;
					// 显示保存输入框
					showDialogSave();
				} else {
					File yFile = new File(path);
					if (yFile.exists()) {
						if ("move".equals(fileOperateType)) {
							// The file is moved into the current folder, keeping its own name.
							FileUtils.moveFileTo(yFile, new File(strFolderPath));
						} else if ("copy".equals(fileOperateType)) {
							File mFile = new File(strFolderPath);
							// The copy target is current folder + separator + source name, so
							// copying "plan.dwg" into /sdcard/Docs checks /sdcard/Docs/plan.dwg.
							String mNew = strFolderPath + File.separator + FileUtils.getFileName(yFile);

							// If the target exists, an alert is shown and the method returns. This
							// path and all later ones are not copied, while earlier ones stay
							// copied, and the screen stays open so another folder can be chosen.
							if (FileUtils.isFileExist(mNew)) {
								AlertDialog.Builder builder = new AlertDialog.Builder(this);
								builder.setMessage(mContext.getResources().getString(R.string.toast_fileexist));
								builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										isShowDialog = false;
										dialog.dismiss();
									}
								});
								builder.create().show();
								isShowDialog = true;
								return;
							}

							FileUtils.copyFileTo(yFile, mFile);
						}
					}
				}

			}

			// Move and copy finish with RESULT_OK here. "save" waits for the save task's message
			// instead.
			if (!"save".equals(fileOperateType) && isShowDialog == false) {
				backResult(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description: 返回结果
	 */
	private void backResult(boolean isSelectOK) {
		try {
			// On success, the current folder is returned under both "FolderPathNew" and
			// "moveTopath", together with "NewSaveFilePath", which is "" unless a save set it.
			// Cancelling returns RESULT_CANCELED with no data.
			if (isSelectOK) {
				Intent intent = new Intent();
				intent.putExtra("NewSaveFilePath", strNewSaveFilePath);
				intent.putExtra("FolderPathNew", strFolderPath);
				intent.putExtra("moveTopath", strFolderPath);
				setResult(Activity.RESULT_OK, intent);
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}

			ApplicationStone.getInstance().finishActivity();
			overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description: 显示新建目录框
	 */
	private void showDialogFolderNew() {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.newfolder))

			.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The typed name is trimmed. When it is empty or already exists, the handler
					// shows a toast and returns before dismissing, leaving the dialog for another
					// try.
					String strDialogValue = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(strDialogValue)) {
						ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_fileinput));
						return;
					} else {
						// For the current folder /sdcard/Docs and input " Plans ", this gives
						// /sdcard/Docs/Plans.
						String strFilePath = strFolderPath + File.separator + strDialogValue;

						// 判断文件是否存在
						if (FileUtils.isFileExist(strFilePath)) {
							// 显示提示
							ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_fileexist));
							return;
						}

						// 新建目录
						boolean boolCreate = FileUtils.createDir(strFilePath);
						// On success the current folder is reloaded so the new directory appears
						// in sorted position. Either way the dialog is then dismissed.
						if (boolCreate) {
							// 更新列表
							getLocalFileModels(true, strFolderPath);
						} else {
							ApplicationStone.getInstance().showToastPublic(mContext.getResources().getString(R.string.toast_error));
						}
						dialog.dismiss();
					}
				}

			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();

			dialogEdit.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description: 显示正在等待弹出框
	 */
	private void showLocalFileModelsProgress() {
		try {
			// The spinner dialog is built once and reused for every later load. It can be
			// cancelled, but cancelling does not stop the worker thread, and its result is still
			// applied when message 100 arrives.
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(true).create();

				// 设置取消监听
				mCustomDialogLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						boolSerachStatus = false;
					}

				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description: 取消显示正在等待弹出框
	 */
	private void hideLocalFileModelsProgress() {
		// Null-checked because the dialog is only created on the first call to
		// showLocalFileModelsProgress.
		if (mCustomDialogLoading != null) {
			mCustomDialogLoading.dismiss();
		}

	}

	/**
	 * @Description: 显示保存输入框
	 */
	private void showDialogSave() {
		try {
			// 只有已购买时有保存文件功能
			if (ApplicationStone.getInstance().getAppPurchased()) {
				final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
				final CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.filesavedlg))

				.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Unlike the new-folder dialog, this name is not trimmed.
						String strDialogValue = builder.getEditText().getText().toString();
						if (TextUtils.isEmpty(strDialogValue)) {
							ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_fileinput));
							return;
						} else {
							// Builds folder + separator + typed name +
							// FileUtils.getFileExtensionPoint of the source. If that returns
							// ".dwg", input "copy1" in /sdcard/b gives /sdcard/b/copy1.dwg.
							strNewSaveFilePath = strFolderPath + File.separator + strDialogValue + FileUtils.getFileExtensionPoint(strOpenFilePath);
							// 判断文件是否存在
							if (FileUtils.isFileExist(strNewSaveFilePath)) {
								// 显示提示
								ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_fileexist));
								return;
							}
							// 保存并退出
							String mStr = getResources().getString(R.string.save) + "...";
							// The task receives handlerMain and reports back through it as message
							// 200 or 201, which closes this screen.
							new SaveFileAsyncTask(mContext, mStr, handlerMain, true).execute(strNewSaveFilePath);
							dialog.dismiss();

						}
					}

				}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();

				// The field is prefilled with the source name minus its extension, with the cursor
				// at the end. A source named ".new.dwg" leaves the field empty instead.
				if (!".new.dwg".equalsIgnoreCase(FileUtils.getFileName(strOpenFilePath))) {
					builder.getEditText().setHint(ApplicationStone.getInstance().getResources().getString(R.string.toast_fileinput));
					builder.getEditText().setText(FileUtils.getFileNameNoExtension(strOpenFilePath));
					// 设置输入光标到末尾
					ViewUtils.setEditTextCursorToLast(builder.getEditText());
				}
				// 显示dialog
				dialogEdit.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
