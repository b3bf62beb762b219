/*
 * Lets the user browse storage folders, starting at the storage root, and tick files to hand back
 * to the caller as a String[] extra named "filePathArray". The "fileOperateType" intent extra
 * decides which files are listed: ".lsp" files for "lisp" and supported font files for "font".
 * Folders are listed when getFilePermission returns above zero, and names starting with a dot are
 * skipped. getLocalFolder rebuilds listmap for strFolderPath and calls bindData, which installs a
 * fresh adapter and clears the selection, so ticks never survive a change of folder. For fonts,
 * addFontFile first checks the selection against the app fonts folder.
 */
package com.brivato.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.brivato.ApplicationStone;
import com.brivato.widget.MarqueeTextView;
import com.caltedex.android.R;
import com.stone.tools.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFilesActivity extends BaseActivity {
	private static final String TAG = SelectFilesActivity.class.getSimpleName();

	private Context mContext;
	private ListView listViewFolders; // 条目ListView
	private SimpleAdapter mSimpleAdapter; // 文件列表数据Adapter
	/**
	 * Rows of the current folder; each map holds isSelected, fileIcon, fileName and filePath.
	 * getLocalFolder assigns a new list instead of clearing this one, so any adapter built on the
	 * old list goes stale until bindData runs.
	 */
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>(); // 列表数据源
	private String strFolderPath = "";
	private MarqueeTextView textViewPath;
	/**
	 * Paths of ticked files, in tick order; okButton stays visible only while this is non-empty.
	 */
	private List<String> arrayFileSelected = new ArrayList<String>();
	private Button okButton;
	/**
	 * With any value other than "lisp" or "font", including null, only folders are listed and OK
	 * does nothing.
	 */
	private String fileOperateType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		debugTool.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movefiles_activity);
		mContext = this;

		fileOperateType = getIntent().getStringExtra("fileOperateType");
		strFolderPath = FileUtils.getStorageRootPath(mContext);
		// listViewFolders is still null here, so getLocalFolder skips bindData and initControl
		// does the first bind.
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
	public void onBackPressed() {
		this.finish();
		this.overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
	}

	/**
	 * getLocalFolder:获取指定目录下的文件夹和文件，并设置图标；并更新，path文本框的显示路径。
	 * 
	 * @param localPath
	 */
	private void getLocalFolder(String localPath) {
		debugTool.i(TAG, "getLocalFolder");
		try {
			listmap = new ArrayList<Map<String, Object>>();

			File f = new File(localPath);
			File[] files = f.listFiles();
			// listFiles returns null when the path is not a readable directory. In that case
			// listmap stays empty and the list view is rebound to the empty list.
			if (files == null) {
				ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_error));
				debugTool.i(TAG, "getLocalFolder1");
				if (listViewFolders != null) {
					// Rebinding the empty list also clears the previous folder's selection.
					bindData();
				}
			} else {
				for (File currentFile : files) {
					if (currentFile.getName().startsWith("."))
						continue;

					String filePath = currentFile.getPath();
					String fileName = currentFile.getName();

					if (currentFile.isDirectory()) {// Folder
						int permissions = FileUtils.getFilePermission(currentFile);
						// Folders whose permission value is zero or less are hidden, so the user
						// cannot enter them.
						if(permissions>0){
							Map<String, Object> linemap = new HashMap<String, Object>();
							linemap.put("isSelected", false);
							linemap.put("fileIcon", R.drawable.folder_icon);
							linemap.put("fileName", fileName);
							linemap.put("filePath", filePath);
							listmap.add(linemap);
						}
					} else {// Files
						if ("lisp".equals(fileOperateType)) {
							if (fileName.toLowerCase().endsWith(".lsp")) {
								Map<String, Object> linemap = new HashMap<String, Object>();
								linemap.put("isSelected", false);
								linemap.put("fileIcon", R.drawable.icon_lisp);
								linemap.put("fileName", fileName);
								linemap.put("filePath", filePath);
								listmap.add(linemap);
							}
						} else if ("font".equals(fileOperateType)) {
							if (ApplicationStone.getInstance().isSupportFileType_Font(fileName)) {
								Map<String, Object> linemap = new HashMap<String, Object>();
								linemap.put("isSelected", false);
								linemap.put("fileIcon", R.drawable.icon_font);
								linemap.put("fileName", fileName);
								linemap.put("filePath", filePath);
								listmap.add(linemap);
							}
						}
					}
				}

				if (listmap != null && listmap.size() > 0) {
					// Rows are ordered on the fileName key, so folders and files are mixed
					// together.
					FileUtils.sortArrayList(listmap, "fileName", true);
				}
				
				if (listViewFolders != null) {
					bindData();
				}
			}
		} catch (Exception e) {
			// An exception before bindData only logs, leaving the previous folder's adapter on
			// screen.
			e.printStackTrace();
			debugTool.i(TAG, "getLocalFolder2");
			Log.e(TAG, "getLocalFolder is Error! errorMessage=" + e.getMessage());
		}
	}

	/**
	 * initControl:初始化控件，并添加控件事件。
	 */
	private void initControl() {
		debugTool.i(TAG, "initControl");
		View btnBack = findViewById(R.id.buttonBack);
		btnBack.setOnClickListener(myClickListener);

		View btnFolderNew = findViewById(R.id.buttonFolderNew);
		// Hidden because this screen only selects files and creates no folders.
		btnFolderNew.setVisibility(View.INVISIBLE);

		okButton = (Button) findViewById(R.id.radioButtonOK);
		okButton.setOnClickListener(myClickListener);

		View btnCancel = findViewById(R.id.radioButtonCancel);
		btnCancel.setOnClickListener(myClickListener);

		// 设置页面标题栏显示文档
		TextView textviewHomeTitle = (TextView) findViewById(R.id.textViewHomeTitle);
		textviewHomeTitle.setText(R.string.toast_selectfile);

		this.textViewPath = (MarqueeTextView) findViewById(R.id.textViewPath);
		this.textViewPath.setText(strFolderPath);

		listViewFolders = (ListView) findViewById(R.id.listViewFolders);
		// okButton must be found before this call, because bindData hides it and would fail on a
		// null field.
		bindData();

		// 添加普通条目事件
		listViewFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions outside the current listmap are ignored.
				if (position >= 0 && position < listmap.size()) {
					String strFilePath = listmap.get(position).get("filePath").toString();

					File file = new File(strFilePath);
					// Tapping a file row only logs; files are chosen through their check box
					// alone.
					if (file.isFile()) {
						debugTool.i(TAG, "getLocalFolder2");
					} else {
						strFolderPath = strFilePath;
						SelectFilesActivity.this.textViewPath.setText(strFolderPath);
						getLocalFolder(strFolderPath);
					}
				}
			}
		});

		debugTool.i(TAG, "getLocalFolder4");
	}

	private void bindData() {
		debugTool.i(TAG, "bindData");
		// SimpleAdapter binds the Boolean isSelected to the check box, the icon id to the image
		// and the name to the text.
		mSimpleAdapter = new SimpleAdapter(mContext, listmap, R.layout.localfiles_listitems, new String[] { "isSelected",
				"fileIcon", "fileName" }, new int[] { R.id.checkBoxFileSelect, R.id.imageViewFileIcon, R.id.textViewFileName }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View localView = super.getView(position, convertView, parent);

				// getItem returns the same map stored in listmap, so writing isSelected into it
				// keeps the tick when the row view is recycled.
				final HashMap<String, Object> map = (HashMap<String, Object>) getItem(position);

				CheckBox checkBox = (CheckBox) localView.findViewById(R.id.checkBoxFileSelect);
				checkBox.setChecked((Boolean) map.get("isSelected"));
				
				String strPath = map.get("filePath").toString();
				// Folder rows get no check box, so a folder can never enter arrayFileSelected.
				if(new File(strPath).isFile()){
					checkBox.setVisibility(View.VISIBLE);
				} else{
					checkBox.setVisibility(View.GONE);
				}

				// A new listener on every getView call captures this row's map, replacing the one
				// a recycled view carried from another row.
				checkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Boolean boolSelected = ((CheckBox) view).isChecked();
						map.put("isSelected", boolSelected);
						if (boolSelected) {
							arrayFileSelected.add(map.get("filePath").toString());
							if (arrayFileSelected.size() > 0) {
								okButton.setVisibility(View.VISIBLE);
								okButton.setClickable(true);
							}
						} else {
							// Removes the first entry equal to this path.
							arrayFileSelected.remove(map.get("filePath").toString());
							if (arrayFileSelected.size() == 0) {
								okButton.setVisibility(View.GONE);
								okButton.setClickable(false);
							}
						}
					}
				});
				
				debugTool.i(TAG, "bindData1");
				return localView;
			}
		};
		this.listViewFolders.setAdapter(mSimpleAdapter);
		// The new rows all start unticked, so the selection is emptied and OK hidden to match
		// them.
		arrayFileSelected.clear();
		okButton.setVisibility(View.GONE);
		okButton.setClickable(false);
		
		debugTool.i(TAG, "bindData2");
	}

	private View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonBack) {// 返回上一级
				debugTool.i(TAG, "buttonBack");
				// Climbs one level per press until the storage root, where the press closes the
				// screen.
				if (!FileUtils.isStorageRootPath(mContext, strFolderPath)) {
					strFolderPath = FileUtils.getStorageBackPath(mContext, strFolderPath);
					textViewPath.setText(strFolderPath);
					getLocalFolder(strFolderPath);
				} else {
					ApplicationStone.getInstance().finishActivity();
					overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
				}
			} else if (v.getId() == R.id.radioButtonOK) {// 确认
				if (arrayFileSelected != null && arrayFileSelected.size() > 0) {
					if ("lisp".equals(fileOperateType)) {
						// The paths are put onto the launching intent, which is returned as the
						// result.
						setResult(RESULT_OK, getIntent().putExtra("filePathArray",
								(String[]) arrayFileSelected.toArray(new String[arrayFileSelected.size()])));
						ApplicationStone.getInstance().finishActivity();
						overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
					} else if ("font".equals(fileOperateType)) {
						addFontFile();
					}
				}
			} else if (v.getId() == R.id.radioButtonCancel) {// 取消
				ApplicationStone.getInstance().finishActivity();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			}
		}
	};

	/**
	 * Returns true as soon as one selected file's name, as given by FileUtils.getFileName, already
	 * exists in the app fonts folder; the path is formed by plain string joining.
	 */
	private boolean checkFontFileExists() {
		boolean boolFlag = false;

		String strFontFolder = ApplicationStone.getInstance().getAppFontsPath();
		for (String item : arrayFileSelected) {
			if (FileUtils.isFileExist(strFontFolder + FileUtils.getFileName(item))) {
				boolFlag = true;
				break;
			}
		}

		return boolFlag;
	}

	/**
	 * With no name clash, all selected paths are returned at once. Otherwise a dialog asks: yes
	 * returns every path, and no drops the clashing ones first.
	 */
	private void addFontFile() {
		if (checkFontFileExists()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(getResources().getString(R.string.fonts_add_tips));
			builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

					setResult(RESULT_OK, getIntent().putExtra("filePathArray",
							(String[]) arrayFileSelected.toArray(new String[arrayFileSelected.size()])));

					ApplicationStone.getInstance().finishActivity();
					overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
				}
			});

			builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

					String strFontFolder = ApplicationStone.getInstance().getAppFontsPath();
					int size = arrayFileSelected.size();
					// Walking backwards keeps remove(i) from shifting unvisited items; for [a, b,
					// c] with a and c clashing, i=2 removes c, i=1 keeps b, i=0 removes a, leaving
					// [b].
					for (int i = size - 1; i >= 0; i--) {
						if (FileUtils.isFileExist(strFontFolder + FileUtils.getFileName(arrayFileSelected.get(i)))) {
							arrayFileSelected.remove(i);
						}
					}

					// If every selected file clashed, an empty array is still returned with
					// RESULT_OK.
					setResult(RESULT_OK, getIntent().putExtra("filePathArray",
							(String[]) arrayFileSelected.toArray(new String[arrayFileSelected.size()])));

					ApplicationStone.getInstance().finishActivity();
					overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
				}
			});

			// Not cancelable, so the dialog closes only through yes or no.
			builder.setCancelable(false);
			AlertDialog myDialog = builder.create();
			myDialog.show();
		} else {
			setResult(RESULT_OK, getIntent().putExtra("filePathArray", (String[]) arrayFileSelected.toArray(new String[arrayFileSelected.size()])));
			ApplicationStone.getInstance().finishActivity();
			overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
		}
	}
}
