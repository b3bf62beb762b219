/*
 * Shows a browsable list of the device file system, starting at the root, with folder navigation,
 * new-folder creation, rename, share and multi-select delete. Directory listing runs on a
 * background thread through AppThreadManager. The result comes back as a what=100 message to
 * handlerMain on the UI thread, where formatFileModels adds DWG thumbnails, sorts the rows,
 * replaces m_ListFileModels and refreshes the adapter. The current directory is held in
 * strCurrectPath, which every navigation updates before loading; it is saved to ApplicationStone
 * on pause and on destroy. Edit mode, toggled by the edit button or a long press, swaps the bottom
 * button groups and shows per-row checkboxes and rename buttons. The adapter tracks selections by
 * row index and path, and every reload clears them because the indices refer to the list being
 * replaced.
 */
package com.brivato.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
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
import android.widget.CheckBox;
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
import com.stone.util.CloudDrawingShareAPI;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndroidDebugSDCardActivity extends BaseActivity
{
	private Context mContext;
	private Button buttonBack;
	private Button buttonEdit;
	private MarqueeTextView textViewPath;
	private ListView listViewShowData;
	/**
	 * Rows shown by the adapter, which indexes into this list by position. formatFileModels
	 * replaces it wholesale on each load, while rename and delete edit it in place.
	 */
	private List<FileModel> m_ListFileModels = null;
	private LocalFileModelsAdapter m_LocalFileModelsAdapter = null;
	/**
	 * True while the list is in selection mode. getView reads it on every bind, so changing it
	 * needs notifyDataSetChanged, which editMode calls.
	 */
	private boolean boolEditState = false;
	/**
	 * Makes the first load with two or more entries sort by file name ascending. Later loads use
	 * strSortValue and boolSortAsc instead.
	 */
	private boolean boolFirst = true;
	/**
	 * Current directory, starting at root. The path label, every listing and new-folder creation
	 * all use this value.
	 */
	private String strCurrectPath = "/";
	// Progress dialog
	private CustomDialogProgressLoading mCustomDialogLoading;
	/**
	 * Gates the what=101 branch, which only acts while this is true and resets it afterwards.
	 * Cancelling the progress dialog sets it to false, so such a message is then ignored.
	 */
	private boolean boolSerachStatus = false;
	/**
	 * Built with the no-argument constructor while the activity is created on the main thread, so
	 * it binds to the main looper. As a result, handleMessage runs on the UI thread, which
	 * formatFileModels needs because it touches the adapter.
	 */
	private Handler handlerMain = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// Listing result from getLocalFileModels. A null obj is treated as an empty list,
				// so the adapter is still rebound and shows no rows.
				case 100:
					try
					{
						hideLocalFileModelsProgress();
						List<FileModel> tempListFileModels = new ArrayList<FileModel>();
						if (msg.obj != null)
						{
							tempListFileModels = (List<FileModel>) msg.obj;
						}
						formatFileModels(tempListFileModels);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
					// Handled like what=100, but only while boolSerachStatus is set, and that flag
					// is cleared afterwards.
					case 101:
					try
					{
						if (boolSerachStatus)
						{
							hideLocalFileModelsProgress();
							List<FileModel> tempListFileModels = new ArrayList<FileModel>();
							if (msg.obj != null)
							{
								tempListFileModels = (List<FileModel>) msg.obj;
							}
							formatFileModels(tempListFileModels);
							
							boolSerachStatus = false;
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.androiddebugsdcard_activity);
		mContext = this;
		initControl();
		// First load starts at root with the progress dialog shown.
		initBindData(strCurrectPath);
	}
	private void initBindData(String path)
	{
		try
		{
			// A null or empty path falls back to root, for example when
			// FileUtils.getAvailableFilesPathSystem returns nothing usable.
			if (!TextUtils.isEmpty(path))
			{
				strCurrectPath = path;
			}
			else
			{
				strCurrectPath = "/";
			}
			//Show Current Path
			textViewPath.setText(strCurrectPath);
			// Load the files of the current path
			getLocalFileModels(true, strCurrectPath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Keeps the last browsed directory in the application object. It is saved here as well as
		// in onDestroy because Android may kill the process without calling onDestroy.
		ApplicationStone.getInstance().setLocalFilePath(strCurrectPath);
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ApplicationStone.getInstance().setLocalFilePath(strCurrectPath);
	}


	// Lists the files of a path in the background and posts the result to the handler
	private void getLocalFileModels(boolean isShowProgress, final String strPath)
	{
		try
		{
			// Back navigation and reloads after folder creation pass false, so they reload without
			// a dialog.
			if (isShowProgress)
			{
				showLocalFileModelsProgress();
			}
			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run()
				{
					// The list is always non-null, so the handler receives a list even when
					// FileUtils adds nothing to it.
					List<FileModel> listFileModelsTemp = new ArrayList<FileModel>();
					FileUtils.getFileModelListCurrentDebug(new File(strPath), listFileModelsTemp);
					Message msg = handlerMain.obtainMessage();
					msg.what = 100;
					msg.obj = listFileModelsTemp;
					handlerMain.sendMessage(msg);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void showLocalFileModelsProgress()
	{
		try
		{
			// The dialog and its cancel listener are created once and reused for every later load.
			if (mCustomDialogLoading == null)
			{
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("")
						.setCancelable(true)
						.create();
				// set cancel listener
				mCustomDialogLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog)
					{
						boolSerachStatus = false;
					}
				});
			}
			mCustomDialogLoading.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void hideLocalFileModelsProgress()
	{
		// Does nothing when the dialog was never created, as on loads started with isShowProgress
		// false.
		if (mCustomDialogLoading != null)
		{
			mCustomDialogLoading.dismiss();
		}
	}


	private void formatFileModels(List<FileModel> listFileModels)
	{
		try
		{
			// Null or empty input skips thumbnails and sorting but still reaches the binding step
			// below, so an empty directory shows an empty list.
			if (listFileModels != null && listFileModels.size() > 0)
			{
				// set DWG thumbnails
				int size = listFileModels.size();
				for (int i = size - 1; i >= 0; i--)
				{
					String filePath = listFileModels.get(i).getFilePath();
					String fileType = FileUtils.getFileExtensionNoPoint(filePath);
					// For each entry with a supported DWG extension, asks the application's native
					// helper for a thumbnail path and stores it on the model. getView later loads
					// the image from that path if the file exists.
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType))
					{
						String fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
						listFileModels.get(i).setFileIcon(fileIcon);
					}
				}
				// sort
				if (listFileModels != null && listFileModels.size() > 1)
				{
					// Only the first sorting call uses name ascending and flips boolFirst. Every
					// later call uses the sort fields, whose initial values give the same order.
					if (boolFirst)
					{
						FileUtils.sortFileModelList(listFileModels, "fileName", true);
						boolFirst = !boolFirst;
					}
					else
					{
						FileUtils.sortFileModelList(listFileModels, strSortValue, boolSortAsc);
					}
				}
			}
			// bind
			if (m_LocalFileModelsAdapter != null)
			{
				if (listFileModels == null)
				{
					listFileModels = new ArrayList<FileModel>();
				}
				if (m_ListFileModels == null)
				{
					m_ListFileModels = new ArrayList<FileModel>();
				}
				// Replaces the backing list, then clears selections, because the stored positions
				// referred to the old list's indices.
				m_ListFileModels = listFileModels;
				m_LocalFileModelsAdapter.clearSelect();
				m_LocalFileModelsAdapter.notifyDataSetChanged();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initControl()
	{
		try
		{
			buttonBack = (Button) findViewById(R.id.buttonBack);
			buttonBack.setOnClickListener(myClickListener);
			buttonEdit = (Button) findViewById(R.id.buttonEdit);
			buttonEdit.setOnClickListener(myClickListener);
			textViewPath = (MarqueeTextView) findViewById(R.id.textViewPath);
			textViewPath.setText(strCurrectPath);
			listViewShowData = (ListView) findViewById(R.id.listViewShowData);
			m_LocalFileModelsAdapter = new LocalFileModelsAdapter();
			listViewShowData.setAdapter(m_LocalFileModelsAdapter);
			listViewShowData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
					// Tapping a row that is not a regular file is treated as a directory and
					// navigated into, with the progress dialog. Taps on files do nothing here, and
					// this also applies in edit mode.
					String strFilePath = m_ListFileModels.get(arg2).getFilePath();
					File openFile = new File(strFilePath);
					if (!openFile.isFile())
					{
						strCurrectPath = strFilePath;
						textViewPath.setText(strCurrectPath);
						getLocalFileModels(true, strCurrectPath);
					}
				}
			});
			listViewShowData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
				{
					//NOTIFY ADAPTER
					if (!boolEditState)
					{
						// A long press first enters edit mode, which clears all selections, and
						// then toggles the pressed row. So the first long press leaves exactly
						// that row selected.
						editMode();
					}
					String filePath = m_ListFileModels.get(position).getFilePath();
					m_LocalFileModelsAdapter.setSelectPosition(position, filePath);
					
					// Returning true consumes the long press, so onItemClick does not also fire
					// for it.
					return true;
				}
			});
			findViewById(R.id.buttonFolderNew).setOnClickListener(FileManagerOnClick);
			findViewById(R.id.buttonFileSDInner).setOnClickListener(FileManagerOnClick);
			findViewById(R.id.buttonFileSDOut).setOnClickListener(FileManagerOnClick);
			findViewById(R.id.buttonFileDelete).setOnClickListener(FileManagerOnClick);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void editMode()
	{
		try
		{
			// radioGroupFileManager and radioGroupFileOperation are shown one at a time, switching
			// each time this method runs.
			if (!boolEditState)
			{
				boolEditState = true;
				findViewById(R.id.radioGroupFileManager).setVisibility(View.GONE);
				findViewById(R.id.radioGroupFileOperation).setVisibility(View.VISIBLE);
			}
			else
			{
				boolEditState = false;
				findViewById(R.id.radioGroupFileManager).setVisibility(View.VISIBLE);
				findViewById(R.id.radioGroupFileOperation).setVisibility(View.GONE);
			}
			// Both entering and leaving edit mode drop any selection. The refresh then makes
			// getView show or hide the per-row checkboxes and rename buttons.
			m_LocalFileModelsAdapter.clearSelect();
			m_LocalFileModelsAdapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void goBackPath()
	{
		try
		{
			// Root is the top level, so back does nothing there. The comparison ignores case.
			if (!strCurrectPath.equalsIgnoreCase("/"))
			{
				File file = new File(strCurrectPath);
				// Example: /storage/emulated/0 becomes /storage/emulated. A null or empty parent
				// is mapped back to root.
				strCurrectPath = file.getParent();
				if (TextUtils.isEmpty(strCurrectPath))
				{
					strCurrectPath = "/";
				}
				textViewPath.setText(strCurrectPath);
				// Reloads without the progress dialog.
				getLocalFileModels(false, strCurrectPath);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Renames the entry at list position pos from a dialog prefilled with strFileName. On success
	 * it updates that model's path and name in place instead of reloading the directory.
	 */
	private void showDialogRename(final String strFilePath, String strFileName, final int pos)
	{
		try
		{
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int arg1)
								{
									String strDialogValue = builder.getEditText()
											.getText()
											.toString()
											.trim();
									// Empty or whitespace-only input shows an error on the field
									// and keeps the dialog open, since dismiss is not called on
									// this branch.
									if (TextUtils.isEmpty(strDialogValue))
									{
										ApplicationStone.getInstance()
												.showToastPublic(mContext.getResources()
														.getString(R.string.toast_fileinput));
										builder.getEditText()
												.setError(mContext.getResources()
														.getString(R.string.toast_fileinput));
									}
									else
									{
										String strRenameFilePath = "";
										File fileOld = new File(strFilePath);
										// Folders take the new name as is, files keep their extension
										if (fileOld.isDirectory())
										{
											strRenameFilePath = fileOld.getParent() + File.separator + strDialogValue;
										}
										else
										{
											// A folder /a/old renamed to new gives /a/new. For a
											// file, the string from
											// FileUtils.getFileExtensionPoint for the old path is
											// appended, since the dialog showed the name without
											// its extension.
											strRenameFilePath = fileOld.getParent() + File.separator + strDialogValue
													+ FileUtils.getFileExtensionPoint(strFilePath);
										}
										// An existing target, whether folder or file, is refused
										// with a toast, and the dialog stays open.
										if (FileUtils.isFileExist(strRenameFilePath))
										{
											ApplicationStone	.getInstance()
														.showToastPublic(getString(R.string.toast_fileexist));
										}
										else
										{
											// renameTo reports failure by returning false rather
											// than throwing. The early return leaves the dialog
											// open and the model unchanged.
											if (!fileOld.renameTo(new File(strRenameFilePath)))
											{
												ApplicationStone.getInstance()
														.showToastPublic(getString(R.string.toast_error));
												return;
											}
											m_ListFileModels.get(pos).setFilePath(strRenameFilePath);
											m_ListFileModels.get(pos)
													.setFileName(FileUtils.getFileName(strRenameFilePath));
											//NOTIFY ADAPTER
											m_LocalFileModelsAdapter.removeSelectPosition(pos,strFilePath);
											m_LocalFileModelsAdapter.setSelectPosition(pos, strRenameFilePath);
											
											m_LocalFileModelsAdapter.notifyDataSetChanged();
											dialog.dismiss();
										}
									}
								}
							}).setNegativeButton(getResources().getString(R.string.cancel),
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int arg1)
								{
									dialog.dismiss();
								}
							}).create();
			// The hint and prefilled text are set after create() through the builder's edit text,
			// which is the field the dialog shows.
			builder.getEditText().setHint(ApplicationStone.getInstance().getResources()
					.getString(R.string.toast_fileinput));
			builder.getEditText().setText(strFileName);
			// Cursor
			ViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialogEdit.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Creates a folder named by the user inside strCurrectPath. On success it reloads the listing
	 * without the progress dialog.
	 */
	private void showDialogFolderNew()
	{
		try
		{
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.newfolder))
					.setPositiveButton(getResources().getString(R.string.ok),
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int arg1)
								{
									String strDialogValue = builder.getEditText()
											.getText()
											.toString()
											.trim();
									if (TextUtils.isEmpty(strDialogValue))
									{
										ApplicationStone.getInstance()
												.showToastPublic(mContext.getResources()
														.getString(R.string.toast_fileinput));
									}
									else
									{
										// For example, a current path of /sdcard/Download and the
										// name plans give /sdcard/Download/plans.
										String strFilePath = strCurrectPath + File.separator + strDialogValue;
										if (FileUtils.isFileExist(strFilePath))
										{
											ApplicationStone.getInstance()
													.showToastPublic(mContext.getResources()
															.getString(R.string.toast_fileexist));
										}
										else
										{
											// The dialog closes after a creation attempt whether
											// it succeeded or failed. Only empty input and an
											// existing name keep it open.
											if (FileUtils.createDir(strFilePath))
											{
												textViewPath.setText(strCurrectPath);
												getLocalFileModels(false, strCurrectPath);
											}
											else
											{
												ApplicationStone.getInstance()
														.showToastPublic(mContext.getResources()
																.getString(R.string.toast_error));
											}
											dialog.dismiss();
										}
									}
								}
							}).setNegativeButton(getResources().getString(R.string.cancel),
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int arg1)
								{
									dialog.dismiss();
								}
							}).create();
			// show
			dialogEdit.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Asks for confirmation, then deletes every selected path from disk and drops the matching
	 * rows from the list without reloading the directory.
	 */
	private void deleteFiles()
	{
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(getResources().getString(R.string.delete));
			// Cancel has an empty listener; AlertDialog closes itself on any button press, leaving
			// the selection as it was.
			builder.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});
			// The confirm action is placed on the neutral button rather than the positive one.
			builder.setNeutralButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							try
							{
								if (m_LocalFileModelsAdapter != null)
								{
									
									if (m_LocalFileModelsAdapter.getSelectFilePath() != null)
									{
										List<String> mSelectList = m_LocalFileModelsAdapter.getSelectFilePath();
										if (mSelectList != null && mSelectList.size() >= 1)
										{
											for (String filePath : mSelectList)
											{
												File f = new File(filePath);
												// Paths that no longer exist on disk are skipped.
												// Folders go through FileUtils.deleteDir and regular
												// files through FileUtils.deleteFile.
												if (FileUtils.isFileExist(f))
												{
													if (f.isFile())
													{
														FileUtils.deleteFile(f);
													}
													else if (f.isDirectory())
													{
														FileUtils.deleteDir(f);
													}
												}
											}
											int size = m_ListFileModels.size();
											// Walks backwards so that removing index i does not
											// shift rows not yet checked. The break removes each
											// row at most once, and paths are matched ignoring
											// case.
											for (int i = size - 1; i >= 0; i--)
											{
												String mFilePath = m_ListFileModels.get(i).getFilePath();
												for (String mSelectFilePath : mSelectList)
												{
													if (!TextUtils.isEmpty(mSelectFilePath)
															&& !TextUtils.isEmpty(mFilePath))
													{
														if (mSelectFilePath.equalsIgnoreCase(mFilePath))
														{
															m_ListFileModels.remove(i);
															break;
														}
													}
												}
											}
											// Clears the selection after removal, because the
											// remaining rows now have new positions.
											m_LocalFileModelsAdapter.clearSelect();
											m_LocalFileModelsAdapter.notifyDataSetChanged();
										}
										else
										{
											// With nothing selected, only a toast is shown and
											// nothing is deleted.
											ApplicationStone.getInstance()
													.showToastPublic(getString(R.string.toast_selectfiles));
										}
									}
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					});
			// Not cancelable, so neither the back key nor a touch outside the dialog closes it;
			// only its buttons do.
			builder.setCancelable(false);
			builder.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.buttonBack)
			{
				goBackPath();
			}
			else if (v.getId() == R.id.buttonEdit)
			{
				editMode();
			}
		}
	};
	private View.OnClickListener FileManagerOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.buttonFolderNew) //new folder
			{
				// Folder creation requires FileUtils.getFilePermissionExternalSD to approve the
				// current path; otherwise a toast is shown and no dialog opens.
				if (FileUtils.getFilePermissionExternalSD(strCurrectPath))
				{
					// show dialog
					showDialogFolderNew();
				}
				else
				{
					ApplicationStone.getInstance().showToastPublic(getString(R.string.file_permission_read));
				}
			}
			else if (v.getId() == R.id.buttonFileSDInner) //InnerSD
			{
				// get path
				initBindData(FileUtils.getAvailableFilesPathSystem(mContext));
			}
			else if (v.getId() == R.id.buttonFileSDOut) //OutSD
			{
				// get path
				initBindData("/");
			}
			else if (v.getId() == R.id.buttonFileDelete) // Delete
			{
				deleteFiles();
			}
		}
	};
	/**
	 * Adapter over the activity's m_ListFileModels, which it reads on every call, plus the
	 * selection state for edit mode.
	 */
	public class LocalFileModelsAdapter extends BaseAdapter
	{
		//Store Position ArrayList
		private List<String> selectFilePath = new ArrayList<String>();
		/**
		 * Parallel to selectFilePath: the entry at index k here is the row position, as a string,
		 * of the path at index k there. Using strings makes remove take the value rather than an
		 * index.
		 */
		private List<String> selectPosition = new ArrayList<String>();
		public List<String> getSelectFilePath()
		{
			// Returns the live list, not a copy. deleteFiles iterates it before clearSelect
			// empties it.
			return selectFilePath;
		}
		public boolean checkSelectPosition(int position)
		{
			boolean result = false;
			if(selectPosition != null && selectPosition.size() > 0)
			{
				// String.valueOf makes the position compare equal to the stored entries, so 3
				// matches "3".
				String strPosition =String.valueOf(position);
				result = selectPosition.contains(strPosition);
			}
			return result;
		}
		public List<String> getSelectPosition()
		{
			return selectPosition;
		}
		//when itemLongClick or onClick of CheckBox then setSelectPosition
		public void setSelectPosition(int position, String filePath)
		{
			try
			{
				// Positions outside 0 to size minus one are ignored, as is any call while the list
				// is empty.
				if(m_ListFileModels.size() > 0)
				{
					if(m_ListFileModels.size() > position && position>=0)
					{
						String strPosition=String.valueOf(position);
						// Toggles the row: a selected position is removed together with its path,
						// otherwise both are appended.
						if (selectPosition.contains(strPosition))
						{
							//String and FilePath has the same sort
							selectPosition.remove(strPosition);
							selectFilePath.remove(filePath);
						}
						else
						{
							//String and FilePath has the same sort
							selectPosition.add(strPosition);
							selectFilePath.add(filePath);
						}
							
						//Reverse both lists in place
						Collections.reverse(selectPosition);
						// Both lists are reversed together, so each position and its path stay at
						// the same index. For example, [2,5] with [p2,p5] becomes [5,2] with
						// [p5,p2].
						Collections.reverse(selectFilePath);
						
						// Redraws so that the checkbox state read through checkSelectPosition
						// appears.
						notifyDataSetChanged();
					}
				}
			}
			catch(Exception e)
			{
			e.printStackTrace();	
			}
		}
		//when a selected file is renamed then removeSelectPosition
		public void removeSelectPosition(int position, String filePath)
		{
			try
			{
				// Unlike setSelectPosition, this does not redraw; showDialogRename calls
				// notifyDataSetChanged afterwards.
				if(m_ListFileModels.size() > 0)
				{
					if(m_ListFileModels.size() > position && position>=0)
					{
						String strPosition=String.valueOf(position);
						//String and FilePath has the same sort
						selectPosition.remove(strPosition);
						selectFilePath.remove(filePath);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();	
			}
		}
		//when the list is refreshed, edit mode is toggled or files are deleted then clearSelect
		public void clearSelect()
		{
			selectFilePath.clear();
			selectPosition.clear();
		}
		@Override
		public int getCount()
		{
			// Reports zero rows until the first listing is bound, since m_ListFileModels starts as
			// null.
			return m_ListFileModels != null ? m_ListFileModels.size() : 0;
		}
		@Override
		public Object getItem(int position)
		{
			return m_ListFileModels.get(position);
		}
		@Override
		public long getItemId(int position)
		{
			// Row ids are plain positions, so they change whenever the list is reloaded or rows
			// are deleted.
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			try
			{
				ViewHolder holder;
				// Inflates and wires a row only when no recycled view is given. Recycled rows
				// reuse the holder and listeners stored in the view tag.
				if (convertView == null)
				{
					convertView = View.inflate(mContext, R.layout.localfiles_listitems, null);
					holder = new ViewHolder();
					holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					holder.imageViewFileShare = (ImageView) convertView.findViewById(R.id.imageViewFileShare);
					holder.imageViewFileEdit = (ImageView) convertView.findViewById(R.id.imageViewFileEdit);
					holder.imageViewFileEdit.setImageResource(R.drawable.selector_button_rename);
					holder.viewFileSizeAndTime = convertView.findViewById(R.id.viewFileSizeAndTime);
					holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					holder.textViewFileLastModifiedTime = (TextView) convertView.findViewById(R.id.textViewFileLastModifiedTime);
					
					final ViewHolder clickHolder = holder;
					// One listener per inflated row serves the checkbox, rename and share buttons.
					// It reads the position from the clicked view's tag, which is rewritten on
					// every bind, because the row may since show a different item.
					View.OnClickListener clickListener = new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							try
							{
								if (v == clickHolder.checkBoxFileSelect)
								{
									// NOTIFY ADAPTER
									int pos = Integer.parseInt(v.getTag().toString());
									String filePath = m_ListFileModels.get(pos).getFilePath();
									setSelectPosition(pos,filePath);
								}
								else if (v == clickHolder.imageViewFileEdit)
								{
									// Rename
									int pos = Integer.parseInt(v.getTag().toString());
									String filePath = m_ListFileModels.get(pos).getFilePath();
									// The dialog is prefilled with the name without its extension,
									// and showDialogRename appends the original extension again
									// for files.
									String fileName = FileUtils.getFileNameNoExtension(filePath);
									// show dialog
									showDialogRename(filePath, fileName, pos);
								}
								else if (v == clickHolder.imageViewFileShare)
								{
									// Share
									int pos = Integer.parseInt(v.getTag().toString());
									String filePath = m_ListFileModels.get(pos).getFilePath();
									String strChooseTitle = mContext.getResources().getString(R.string.share_dwg);
									// Sharing goes through CloudDrawingShareAPI to a system
									// chooser titled with the share_dwg string.
									new CloudDrawingShareAPI(mContext)
											.shareToSystem(AndroidDebugSDCardActivity.this, filePath, strChooseTitle);
								}
							}
							catch (NumberFormatException e)
							{
								e.printStackTrace();
							}
							catch (Resources.NotFoundException e)
							{
								e.printStackTrace();
							}
						}
					};
					holder.checkBoxFileSelect.setOnClickListener(clickListener);
					holder.imageViewFileEdit.setOnClickListener(clickListener);
					holder.imageViewFileShare.setOnClickListener(clickListener);
					convertView.setTag(holder);
				}
				else
				{
					holder = (ViewHolder) convertView.getTag();
				}
				// Each piece of row state is reset below for the current item, since a recycled
				// row still carries the previous item's values.
				holder.viewFileSizeAndTime.setVisibility(View.GONE);
				FileModel fileModel = m_ListFileModels.get(position);
				String fileName = fileModel.getFileName();
				String filePath = fileModel.getFilePath();
				String fileIcon = fileModel.getFileIcon();
				String fileSizeShow = fileModel.getFileSizeShow();
				String fileDate = fileModel.getFileDateShow();
				boolean isFile = fileModel.isFile();
				if (isFile)
				{
					holder.imageViewFileShare.setVisibility(View.VISIBLE);
					// set fileSize and date
					holder.viewFileSizeAndTime.setVisibility(View.VISIBLE);
					holder.textViewFileSize.setText(fileSizeShow);
					holder.textViewFileLastModifiedTime.setText(fileDate);
					// default icon
					holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
					//set fileIcon
					String fileType = FileUtils.getFileExtensionNoPoint(filePath);
					// Files keep the DWG default icon unless a more specific branch matches. A DWG
					// file whose thumbnail path is missing or not on disk also keeps it.
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType))
					{
						if (FileUtils.isFileExist(fileIcon))
						{
							String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
							imageLoader.displayImage(mPath, holder.imageViewFileIcon, options_dwg);
						}
					}
					else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType))
					{
						holder.imageViewFileIcon.setImageResource(R.drawable.icon_font);
					}
					else if (fileType.equalsIgnoreCase("pdf"))
					{
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					}
					else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg")
							|| fileType.equalsIgnoreCase("bmp"))
					{
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_image);
					}
				}
				else
				{
					holder.imageViewFileShare.setVisibility(View.GONE);
					// set not show
					holder.viewFileSizeAndTime.setVisibility(View.GONE);
					holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
				}
				holder.textViewFileName.setText(fileName);
				// set tag
				holder.imageViewFileEdit.setTag(position);
				holder.imageViewFileShare.setTag(position);
				holder.checkBoxFileSelect.setTag(position);
				//Default uncheck
				holder.checkBoxFileSelect.setChecked(false);
				if (checkSelectPosition(position))
				{
					holder.checkBoxFileSelect.setChecked(true);
				}
				// Edit mode shows the checkbox and rename button and hides share for all rows.
				// Outside it, share is shown again only if the path is a regular file on disk
				// right now, while folders keep the GONE set above.
				if (boolEditState)
				{
					holder.checkBoxFileSelect.setVisibility(View.VISIBLE);
					holder.imageViewFileEdit.setVisibility(View.VISIBLE);
					holder.imageViewFileShare.setVisibility(View.GONE);
				}
				else
				{
					holder.checkBoxFileSelect.setVisibility(View.GONE);
					holder.imageViewFileEdit.setVisibility(View.GONE);
					File file = new File(filePath);
					if (file.isFile())
					{
						holder.imageViewFileShare.setVisibility(View.VISIBLE);
					}
				}
				convertView.setTag(holder);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return convertView;
		}
		/**
		 * Caches the row's child views so that recycled rows skip findViewById.
		 */
		private class ViewHolder
		{
			public ImageView imageViewFileIcon;
			public CheckBox checkBoxFileSelect;
			public TextView textViewFileName;
			public ImageView imageViewFileShare;
			public ImageView imageViewFileEdit;
			public View viewFileSizeAndTime;
			public TextView textViewFileSize;
			public TextView textViewFileLastModifiedTime;
		}
	}
	
	/**
	 * Sort key passed to FileUtils.sortFileModelList by formatFileModels on every load after the
	 * first.
	 */
	private String strSortValue = "fileName";
	private boolean boolSortAsc = true;
}
