/*
 * Lets the user browse local folders and pick a destination for moving, copying or saving the
 * files named in the launching intent. onCreate reads the operation type, source paths, caller tag
 * and start folder, fills listmap from that folder, then wires the buttons and the list. Tapping a
 * folder or going back rewrites strFolderPath and rebuilds listmap, which LocalFilesAdapter
 * renders. Confirming runs saveFiles: it either moves or copies each source into the current
 * folder, or opens a save-as dialog whose task reports back to handlerMain with 200 or 201.
 * backResult then sets a result code chosen by the caller tag and finishes.
 */
package com.caltedex.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.brivato.widget.MarqueeTextView;
import com.rensabex.JNIMethodCall;
import com.stone.util.StoneFileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveOrCopyActivity extends ListViewBaseActivity {
	private static final String TAG = "MoveOrCopyActivity";
	private Context mContext;
	/**
	 * One entry per visible row, each holding the keys fileIcon, fileName and filePath;
	 * getLocalFolder replaces the whole list, and the adapter reads this field directly.
	 */
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
	private ListView listViewFolders;
	private LocalFilesAdapter mSimpleAdapter;
	private MarqueeTextView textViewPath;
	/**
	 * Source paths from the intent; null when the intent carries no such extra.
	 */
	private String[] filePathArray = null;
	/**
	 * Result codes: 1 for success back to the cloud, other-app and similar callers, 3 for a
	 * cancel, and 2 for local-file callers, which also get a moveTopath extra.
	 */
	protected static final int TOCADRESULTCODE = 1;
	protected static final int TOCADRESULTCODEFORCANCEL = 3;
	protected static final int TOLOCALFILESULTCODE = 2;
	/**
	 * Expected to be "move", "copy" or "save", the values saveFiles compares against.
	 */
	private String fileOperateType = null;
	/**
	 * The folder currently listed and shown in textViewPath; also the target directory for every
	 * operation.
	 */
	private String strFolderPath = "";
	/**
	 * Target path built by the save dialog, handed to CadFilesActivity when the save reports
	 * success.
	 */
	private String saveFilePath;
	/**
	 * Stays true while the duplicate-name alert is open, so saveFiles does not finish the activity
	 * behind it.
	 */
	private boolean isShowDialog = false;
	private String fileOperateFrom = null;
	/**
	 * Source file whose name and extension seed the save-as dialog.
	 */
	private String strOpenFilePath = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		debugTool.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movefiles_activity);
		mContext = this;
		fileOperateType = getIntent().getStringExtra("fileOperateType");
		filePathArray = getIntent().getStringArrayExtra("filePathArray");
		fileOperateFrom = getIntent().getStringExtra("fileOperateFrom");
		strFolderPath=getIntent().getStringExtra("folderPath");
		// An empty extra falls back to the root folder; a missing extra stays null.
		if("".equals(strFolderPath)){
			strFolderPath="/";
		}
		// This runs before initControl, so listViewFolders is still null and the notify step is
		// skipped; the adapter set later reads the filled listmap.
		getLocalFolder(strFolderPath);
		initControl();
		debugTool.i(TAG, "onCreate1");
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
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Rebuilds listmap from one directory. It skips dot-prefixed entries, keeps folders whose
	 * permission is not -1, and keeps supported drawing files other than new.dwg; then it sorts by
	 * name and drops any folder matching a source folder.
	 */
	private void getLocalFolder(String path) {
		debugTool.i(TAG, "getLocalFolder");
		try {
			// A fresh list on every call, so rows from the previous folder never mix in.
			listmap = new ArrayList<Map<String, Object>>();
			File file = new File(path);
			File[] myFile = file.listFiles();
			// listFiles gives null when the path is not a readable directory; the user gets an
			// error toast and the emptied list is shown.
			if(myFile==null){
				ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_error));
				debugTool.i(TAG, "getLocalFolder1");
				if(listViewFolders!=null)
					mSimpleAdapter.notifyDataSetChanged();
				return;
			}
			for (File f : myFile) {
				String filePath = f.getPath();
				String fileName = f.getName();
				if (fileName.startsWith(".")) {
					continue;
				}
				int intFilePermission=StoneFileUtil.getFilePermission(filePath);
				if (f.isDirectory()&&intFilePermission!=-1) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					// 添加文件类型图标
					map.put("fileIcon", R.drawable.folder_icon);
					// 添加文件名
					map.put("fileName", fileName);
					// 添加文件路径
					map.put("filePath", filePath);
					listmap.add(map);
				} else if (ApplicationStone.getInstance().isSupportFileType(
						fileName)&&!"new.dwg".equalsIgnoreCase(fileName)) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					// The native call returns a thumbnail path; when no file exists there, the
					// drawable id is stored as text, and getView's isFileExist check then falls
					// back to drawing_icon.
					String fileIcon = ApplicationStone
							.getInstance()
							.getJNIMethodCall()
							.PreReadThumbnailPic(filePath);
					if (!StoneFileUtil.isFileExist(fileIcon)) {
						fileIcon = String.valueOf(R.drawable.drawing_icon);
					}
					// 添加文件类型图标
					map.put("fileIcon", fileIcon);
					// 添加文件名
					map.put("fileName", fileName);
					// 添加文件路径
					map.put("filePath", filePath);
					listmap.add(map);
				}
			}
			if(listmap!=null&&listmap.size()>0){
				StoneFileUtil.sortArrayList(listmap, "fileName",
						true);
				if(filePathArray==null)
					return;
				// Each source that is a folder is compared with every listed entry, so a source
				// folder is not offered as its own destination.
				for (int i = 0; i < filePathArray.length; i++) {
					String strSourceFolder = filePathArray[i];
					if (new File(strSourceFolder).isDirectory()) {
						// Walks backwards so a removal does not shift entries still to be checked:
						// with three entries, removing index 1 leaves index 0 in place for the
						// next step.
						for (int j = listmap.size() - 1; j > -1; j--) {
							String strTargetFolder = listmap.get(j).get("filePath").toString();
							if (StoneFileUtil.isCompareFiles(strSourceFolder,
									strTargetFolder)) {
								listmap.remove(j);
							}
						}
					}
				}
			}
			if(listViewFolders!=null)
				mSimpleAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			debugTool.i(TAG, "getLocalFolder failed");
			Log.e(TAG, "getLocalFolder is Error! errorMessage="
					+ e.getMessage());
		}
		debugTool.i(TAG, "getLocalFolder2");
	}

	private void initControl() {
		debugTool.i(TAG, "initControl");
		findViewById(R.id.buttonBack).setOnClickListener(myClickListener);
		findViewById(R.id.buttonNewFolder).setOnClickListener(myClickListener);
		Button radioButtonOK=(Button) findViewById(R.id.radioButtonOK);
		// The OK button is forced visible here regardless of how the layout declares it.
		radioButtonOK.setVisibility(View.VISIBLE);
		radioButtonOK.setOnClickListener(myClickListener);
		findViewById(R.id.radioButtonCancel).setOnClickListener(myClickListener);
		textViewPath = (MarqueeTextView) findViewById(R.id.textViewPath);
		textViewPath.setText(strFolderPath);
		listViewFolders = (ListView) findViewById(R.id.listViewFolders);
		mSimpleAdapter = new LocalFilesAdapter();
		listViewFolders.setAdapter(mSimpleAdapter);
		listViewFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes listmap directly, matching the adapter, whose count is
				// taken from the same list.
				String strFilePath=listmap.get(position).get("filePath").toString();
				// Only folders can be entered; tapping a file row does nothing.
				if(new File(strFilePath).isFile()){
					debugTool.i(TAG, "initControl1");
					return;
				} else {
					int intFilePermission=StoneFileUtil.getFilePermission(strFilePath);
					// Permission -1 refuses entry, 0 enters with a read-only warning, and any
					// other value enters silently.
					if(intFilePermission==-1){
						ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionnull));
						debugTool.i(TAG, "initControl2");
						return;
					} else if(intFilePermission==0){
						ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionread));
					}
					strFolderPath=strFilePath;
					textViewPath.setText(strFolderPath);
					getLocalFolder(strFolderPath);
				}
			}
		});
		debugTool.i(TAG, "initControl3");
	}

	/**
	 * Moves the listing one level up and stops at the root. For example, "/sdcard/a" becomes
	 * "/sdcard".
	 */
	private void goBackPath() {
		if (!TextUtils.isEmpty(strFolderPath)
				&& !StoneFileUtil.isCompareFiles(strFolderPath, "/")) {
			debugTool.i(TAG, "goBackPath");
			File fileNow = new File(strFolderPath);
			strFolderPath = fileNow.getParent();
			textViewPath.setText(strFolderPath);
			getLocalFolder(strFolderPath);
			debugTool.i(TAG, "goBackPath1");
		}
	}
	/**
	 * For "save", each source opens the save-as dialog and the result comes later through
	 * handlerMain. For "move" and "copy", each existing source is transferred into strFolderPath,
	 * and the activity finishes when the loop completes without an alert.
	 */
	private void saveFiles(){
		debugTool.i(TAG, "saveFiles");
		for (String path : filePathArray) {
			if("save".equals(fileOperateType)){
				debugTool.i(TAG, "saveFiles1");
				strOpenFilePath=path;
				showDialogSave();
				debugTool.i(TAG, "saveFiles2");
				continue;
			}
			debugTool.i(TAG, "saveFiles3");
			File yFile = new File(path);
			if (yFile.exists()) {
				if("move".equals(fileOperateType)){
					StoneFileUtil.moveFileTo(yFile, new File(strFolderPath));
				}else if("copy".equals(fileOperateType)){
					File mFile = new File(strFolderPath);
					// Target name for the clash check: copying "/data/b.dwg" into "/sdcard/x"
					// checks "/sdcard/x/b.dwg".
					String mNew = strFolderPath + File.separator
							+ StoneFileUtil.getFileName(yFile);
					// On a name clash the alert is shown and the method returns; sources already
					// copied stay copied and later ones are not processed.
					if (StoneFileUtil.isFileExist(mNew)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								MoveOrCopyActivity.this);
						ApplicationStone.getInstance().getJNIInstance();
						builder.setMessage(JNIMethodCall
								.getLocalStringFromChineseKey("相同名称的文件或文件夹已经存在"));
						builder.setPositiveButton(
								getResources().getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										isShowDialog = false;
										dialog.dismiss();
									}
								});
						builder.create().show();
						// The OK button of the alert clears this flag again.
						isShowDialog = true;
						return;
					} else {
						StoneFileUtil.copyFileTo(yFile, mFile);
					}
				}
			}
			debugTool.i(TAG, "saveFiles4");
		}
		// Save results finish through handlerMain instead, so only move and copy finish here.
		if (!"save".equals(fileOperateType) && !isShowDialog) {
			debugTool.i(TAG, "saveFiles5");
			backResult(true);
			debugTool.i(TAG, "saveFiles6");
		}
		debugTool.i(TAG, "saveFiles7");
	}
	/**
	 * Maps the caller tag to a result code. A tag matching none of the branches leaves setResult
	 * uncalled, so the platform default result applies. The activity is finished in every case.
	 */
	private void backResult(boolean isSelectOK) {
		debugTool.i(TAG, "backResult");
		if (isSelectOK) {
			// A confirmed operation clears the pending exit-save flag on CadFilesActivity before
			// returning.
			setFlag2False();
			if ("BaiDuPcs".equals(fileOperateFrom)) {
				setResult(TOCADRESULTCODE, null);
			}
			if ("DropboxYp".equals(fileOperateFrom)) {
				setResult(TOCADRESULTCODE, null);
			}
			if ("localfile_move".equals(fileOperateFrom) || "localfile_copy".equals(fileOperateFrom)) {
				Intent intent = new Intent();
				intent.putExtra("moveTopath", strFolderPath);
				setResult(TOLOCALFILESULTCODE, intent);
			}
			if ("isOtherApp".equals(fileOperateFrom)) {
				setResult(TOCADRESULTCODE, null);
			}
		} else {
			if ("isOtherApp".equals(fileOperateFrom)) {
				setResult(TOCADRESULTCODEFORCANCEL, null);
			}
			// A cancel that came from the exit-save path also clears that flag and reports a
			// cancel.
			if("exit_save_yes".equals(fileOperateFrom)){
				setFlag2False();
				setResult(TOCADRESULTCODEFORCANCEL, null);
			}
		}
		// Finishing goes through the application object, followed by the back-slide transition.
		ApplicationStone.getInstance().finishActivity();
		overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
		debugTool.i(TAG, "backResult1");
	}
	private void setFlag2False(){
		// The shared static instance may be null when that screen is not alive, so the flag is
		// only touched when it exists.
		CadFilesActivity cadActivity = CadFilesActivity.instance;
		if (cadActivity != null) {
			if (cadActivity.exit_save_yes) {
				cadActivity.exit_save_yes = false;
			}
		}
	}
	private View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (v.getId() == R.id.buttonBack) {
				debugTool.i(TAG, "buttonBack1");
				goBackPath();
				debugTool.i(TAG, "buttonBack2");
			} else if (v.getId() == R.id.buttonNewFolder) {
				debugTool.i(TAG, "buttonNewFolder");
				// Creating a folder needs permission value 1 on the current folder; any other
				// value gets the read-only toast.
				if (!TextUtils.isEmpty(strFolderPath)
						&& StoneFileUtil.getFilePermission(strFolderPath)==1) {
					showDialogAddFolder();
				} else {
					ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionread));
				}
				debugTool.i(TAG, "buttonNewFolder1");
			} else if (v.getId() == R.id.radioButtonOK) {
				debugTool.i(TAG, "radioButtonOK");
				// The same write check guards the operation itself, and an empty or null source
				// list does nothing.
				if (!TextUtils.isEmpty(strFolderPath)
						&& StoneFileUtil.getFilePermission(strFolderPath)==1) {
					if (filePathArray != null && filePathArray.length > 0) {
						saveFiles();
					}
				} else {
					ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionread));
				}
				debugTool.i(TAG, "radioButtonOK1");
			} else if (v.getId() == R.id.radioButtonCancel) {
				debugTool.i(TAG, "radioButtonCancel");
				// Cancel returns to the caller with backResult(false) instead of going up a
				// folder.
				backResult(false);
				debugTool.i(TAG, "radioButtonCancel1");
			}
		}
	};
	
	/**
	 * Asks for a folder name and creates it inside the current folder, then relists the folder so
	 * the new entry appears.
	 */
	private void showDialogAddFolder() {
		debugTool.i(TAG, "showDialogAddFolder");
		try {
			final EditText editTextDialogValue = new EditText(
					mContext);
			editTextDialogValue
					.setBackgroundResource(R.drawable.roundcorner_background1);
			editTextDialogValue.setPadding(10, 10, 10, 10);
			editTextDialogValue.setHint(ApplicationStone
					.getInstance().getResources().getString(
							R.string.toast_fileinput));
			editTextDialogValue.setTextColor(getResources().getColor(R.color.black));
			editTextDialogValue.setSelection(editTextDialogValue
					.length());
			AlertDialog.Builder builder = new AlertDialog.Builder(
					mContext);
			builder.setView(editTextDialogValue);
			builder.setTitle(getResources().getString(
					R.string.newfolder));
			builder.setPositiveButton(getResources().getString(
					R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// The input is trimmed, so a name of only spaces counts as empty and
							// nothing is created.
							String strDialogValue = editTextDialogValue.getText()
									.toString().trim();
							if (TextUtils.isEmpty(strDialogValue)) {
								debugTool.i(TAG, "showDialogAddFolder1");
								return;
							} else {
								String strFilePath = strFolderPath
										+ File.separator
										+ strDialogValue;
								// An existing file or folder with that name blocks creation with a
								// toast.
								if (StoneFileUtil.isFileExist(strFilePath)) {
									ApplicationStone.getInstance()
											.showToastPublic(getString(R.string.toast_fileexist));
									debugTool.i(TAG, "showDialogAddFolder2");
									return;
								}
								StoneFileUtil.createDir(strFilePath);
								getLocalFolder(strFolderPath);
								dialog.dismiss();
							}
						}
					});
			builder.setNegativeButton(
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			// Not cancelable, so only the two buttons close the dialog.
			builder.setCancelable(false);
			builder.create().show();
		} catch (Exception ex) {
			debugTool.i(TAG, "showDialogAddFolder failed");
			ex.printStackTrace();
		}
		debugTool.i(TAG, "showDialogAddFolder3");
	}

	/**
	 * Receives the outcome of SaveFileAsyncTask: 200 means saved and 201 means failed.
	 */
	private Handler handlerMain = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				debugTool.i(TAG, "handlerMain");
				// Both outcomes close the progress dialog and finish with backResult(true); only
				// success passes saveFilePath to CadFilesActivity.
				mSaveDialog.dismiss();
				if(CadFilesActivity.instance!=null){
					CadFilesActivity.instance.mSaveAsFilePath=saveFilePath;
				}
				ApplicationStone.getInstance().showToastPublic(
						getString(R.string.toast_savesuccess));
				// Clears any queued copies of the same code so the activity is not finished twice.
				removeMessages(msg.what);
				backResult(true);
				debugTool.i(TAG, "handlerMain1");
				break;
			case 201:
				debugTool.i(TAG, "handlerMain2");
				mSaveDialog.dismiss();
				ApplicationStone.getInstance().showToastPublic(
						getString(R.string.toast_savefailed));
				removeMessages(msg.what);
				backResult(true);
				debugTool.i(TAG, "handlerMain3");
				break;
			}
		}
	};
	/**
	 * Renders listmap rows: drawing files show a thumbnail or the default drawing icon, and
	 * folders show the folder icon plus an "RO" tag when read-only.
	 */
	public class LocalFilesAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return listmap != null ? listmap.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return listmap.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are the positions themselves, since entries carry no other stable key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			try {
				// Recycled rows reuse their ViewHolder from the tag; new rows are inflated and
				// tagged once.
				if (convertView == null) {
					convertView = View.inflate(mContext,
							R.layout.localfiles_listitems, null);
					holder = new ViewHolder();
					holder.imageViewFileIcon = (ImageView) convertView
							.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView) convertView
							.findViewById(R.id.textViewFileName);
					holder.textViewFilePermis = (TextView) convertView
							.findViewById(R.id.textViewFilePermis);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				Map<String, Object> map = listmap.get(position);
				String fileIcon = map.get("fileIcon").toString();
				String fileName = map.get("fileName").toString();
				String filePath = map.get("filePath").toString();
				// The file-or-folder test runs against disk at draw time, not against a flag
				// stored in the entry.
				if(new File(filePath).isFile()){
					holder.textViewFilePermis.setVisibility(View.GONE);
					holder.textViewFilePermis.setText("");
					if (StoneFileUtil.isFileExist(fileIcon)) {
						String mPath = "file://"
								+ Uri.fromFile(
										new File(fileIcon)).getPath();
						imageLoader.displayImage(mPath,
								holder.imageViewFileIcon, options,
								animateFirstListener);
					} else {
						holder.imageViewFileIcon
								.setImageResource(R.drawable.drawing_icon);
					}
				}else{
					holder.imageViewFileIcon
					.setImageResource(R.drawable.folder_icon);
					int intFilePermission=StoneFileUtil.getFilePermission(filePath);
					// Permission 0 marks read-only; every other value hides the tag, so a recycled
					// row does not keep a stale "RO".
					if(intFilePermission==0){
						holder.textViewFilePermis.setVisibility(View.VISIBLE);
						holder.textViewFilePermis.setText("RO");
					} else {
						holder.textViewFilePermis.setVisibility(View.GONE);
						holder.textViewFilePermis.setText("");
					}
				}
				holder.textViewFileName.setText(fileName);
				convertView.setTag(holder);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return convertView;
		}

		private class ViewHolder {
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public TextView textViewFilePermis;
		}
	}
	
	/**
	 * Prompts for a save-as name in the current folder and starts SaveFileAsyncTask with the full
	 * path. Empty or clashing names reopen the dialog. Nothing happens when the app is not
	 * purchased.
	 */
	private void showDialogSave(){
		debugTool.i(TAG, "showDialogSave");
		if (!ApplicationStone.getInstance().getAppPurchased()) {
			return;
		}
		try {
			debugTool.i(TAG, "showDialogSave1");
			final EditText editTextDialogValue = new EditText(
					mContext);
			editTextDialogValue
					.setBackgroundResource(R.drawable.roundcorner_background1);
			editTextDialogValue.setPadding(10, 10, 10, 10);
			String mFileName = StoneFileUtil
					.getFileNameNoExtension(strOpenFilePath);
			String mFileNameHaveExt = StoneFileUtil
					.getFileName(strOpenFilePath);
			// The name box is prefilled with the source name minus its extension, unless the
			// source is empty or is new.dwg, in which case only a hint is shown.
			if (TextUtils.isEmpty(strOpenFilePath)
					|| TextUtils.isEmpty(mFileNameHaveExt)
					|| "new.dwg".equalsIgnoreCase(mFileNameHaveExt)) {
				editTextDialogValue.setHint(ApplicationStone
						.getInstance().getResources().getString(
								R.string.toast_fileinput));
			} else {
				editTextDialogValue.setText(mFileName);
			}
			editTextDialogValue.setTextColor(getResources().getColor(R.color.black));
			editTextDialogValue.setSelection(editTextDialogValue
					.length());
			AlertDialog.Builder builder = new AlertDialog.Builder(
					mContext);
			builder.setView(editTextDialogValue);
			builder.setTitle(getResources().getString(
					R.string.filesavedlg));
			builder.setPositiveButton(getResources().getString(
					R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							String strDialogValue = editTextDialogValue.getText()
									.toString().trim();
							// An empty name shows a toast and reopens the dialog instead of
							// saving.
							if (TextUtils.isEmpty(strDialogValue)) {
								ApplicationStone.getInstance()
										.showToastPublic(getString(R.string.toast_fileinput));
								dialog.dismiss();
								showDialogSave();
								debugTool.i(TAG, "showDialogSave2");
								return;
							} else {
								// The new name keeps the source's extension: folder "/sdcard/d",
								// input "plan" and source "a.dwg" give "/sdcard/d/plan.dwg".
								saveFilePath = strFolderPath
										+ File.separator
										+ strDialogValue
										+ "."
										+ StoneFileUtil
												.getFileExtension(strOpenFilePath);

								// An existing target is never overwritten; the dialog reopens for
								// another name.
								if (StoneFileUtil
										.isFileExist(saveFilePath)) {
									ApplicationStone.getInstance()
											.showToastPublic(getString(R.string.toast_fileexist));
									dialog.dismiss();
									showDialogSave();
									debugTool.i(TAG, "showDialogSave3");
									return;
								}
								dialog.dismiss();
								// The cached thumbnail for the target path is cleared before
								// saving, so the list does not show a stale preview.
								clearThumbnailPic(saveFilePath);
								String mStr = getResources().getString(
										R.string.save)
										+ "...";
								// The task posts 200 or 201 to handlerMain, which finishes the
								// activity.
								new SaveFileAsyncTask(mContext, mStr,
										handlerMain, true)
										.execute(saveFilePath);
							}
						}
					});
			builder.setNegativeButton(
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// After cancelling, a later dialog prefills from the last built save
							// path.
							strOpenFilePath = saveFilePath;
						}
					});
			builder.setCancelable(false);
			builder.create().show();
		} catch (Exception ex) {
			debugTool.i(TAG, "showDialogSave4");
			ex.printStackTrace();
		}
		debugTool.i(TAG, "showDialogSave5");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		debugTool.i(TAG, "onKeyDown");
		// Back always counts as handled. When CadFilesActivity was opened from another app, it
		// jumps to StartActivity and finishes; otherwise it only moves up one folder.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (CadFilesActivity.instance != null && CadFilesActivity.instance.isOtherApp) {
				Intent intent = new Intent(mContext, StartActivity.class);
				startActivity(intent);
				ApplicationStone.getInstance().finishActivity();
			} else {
				goBackPath();
			}
			debugTool.i(TAG, "onKeyDown1");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
