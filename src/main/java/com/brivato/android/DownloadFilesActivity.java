/*
 * Lets the user browse pages in an embedded WebView, queue the links a page hands off as
 * downloads, fetch them one at a time into the app's download directory, and then list the
 * finished files so they can be opened. The WebView, a queue list and a list of files on disk
 * share one screen, and the click listener shows one of them at a time. Downloads are tracked in
 * listDownLoadingFiles: intPositionNow points at the active entry, and mCancelable holds the
 * running request. A non-null mCancelable stops another request from starting. When a request
 * succeeds, the next queued entry starts; after the last one, the on-disk list is rebuilt and
 * shown.
 */
package com.brivato.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.debugTools.debugTool;
import com.brivato.ApplicationStone;
import com.caltedex.android.R;
import com.stone.tools.FileUtils;
import com.stone.tools.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadFilesActivity extends BaseActivity {

	private final static String TAG = DownloadFilesActivity.class.getSimpleName();

	private Context mContext;

	/**
	 * Each queued download is a map with the keys name, speed (percent done, 0 to 100) and url.
	 * Entries are appended by addNewDownLoadURL and rendered by DownLoadingAdapter.
	 */
	private List<Map<String, Object>> listDownLoadingFiles = new ArrayList<>(), listDownLoadFiles = new ArrayList<>();

	private Button buttonBack, buttonDownLoadShow, buttonBackTo, buttonStart, buttonClear;

	private EditText editTextDownLoadURL;

	private TextView textViewPath;

	private WebView webViewDownLoad;

	private ListView listViewDownloadFiles, listViewDownloadingFiles;
	/**
	 * Rows for the on-disk list, each with fileIcon, fileName and filePath. The same list object
	 * is given to mSimpleAdapter, so getDownloadFilesList clears and refills it rather than
	 * replacing it.
	 */
	private List<Map<String, Object>> listmap;
	private SimpleAdapter mSimpleAdapter;
	private DownLoadingAdapter downLoadingAdapter;

	private View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(android.view.View v) {
			// Every click dismisses the keyboard first, so it does not stay open over the view
			// that gets switched in.
			hideSoftInput();
			if (v.getId() == R.id.buttonBack) {
				finish();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			} else if (v.getId() == R.id.buttonDownLoadShow) {
				// Toggles between the browser and the downloaded-files list. Leaving the browser
				// rebuilds the file list so newly finished files appear, and the button label is
				// swapped on each switch.
				if (webViewDownLoad.getVisibility() == View.VISIBLE) {
					listViewDownloadFiles.setVisibility(View.VISIBLE);
					listViewDownloadingFiles.setVisibility(View.GONE);
					webViewDownLoad.setVisibility(View.GONE);
					getDownloadFilesList();
					buttonDownLoadShow.setText(getString(R.string.download));
				} else {
					buttonDownLoadShow.setText(getString(R.string.downloaded));
					listViewDownloadFiles.setVisibility(View.GONE);
					listViewDownloadingFiles.setVisibility(View.GONE);
					webViewDownLoad.setVisibility(View.VISIBLE);
				}
			} else if (v.getId() == R.id.buttonBackTo) {
				// Acts only on the browser's history. It does nothing while a list is shown or
				// when there is no earlier page.
				if (webViewDownLoad.getVisibility() == View.VISIBLE) {
					if (webViewDownLoad.canGoBack())
						webViewDownLoad.goBack();
				}
			} else if (v.getId() == R.id.buttonStart) {
				String strURL = editTextDownLoadURL.getText().toString();
				if (TextUtils.isEmpty(strURL)) {
					ApplicationStone.getInstance().showToastPublic("不是有效的网络路径");
					return;
				}
				if (strURL.toLowerCase().startsWith("http://") || strURL.toLowerCase().startsWith("https://")) {
				} else
					strURL = "http://" + strURL;
				// The browser is made visible first so the requested page is not loaded behind a
				// hidden view.
				if (webViewDownLoad.getVisibility() != View.VISIBLE) {
					listViewDownloadFiles.setVisibility(View.GONE);
					listViewDownloadingFiles.setVisibility(View.GONE);
					webViewDownLoad.setVisibility(View.VISIBLE);
				}
				webViewDownLoad.loadUrl(strURL);
			} else if (v.getId() == R.id.buttonClear) {
				// The dialog is not shown at all when the on-disk list is empty.
				if (listmap == null || listmap.size() < 1)
					return;
				AlertDialog.Builder builderDel = new AlertDialog.Builder(mContext);
				builderDel.setMessage("确定删除所有下载文件吗");
				builderDel.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				builderDel.setNeutralButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The running request is cancelled and the queue emptied only after the
						// directory is deleted. Resetting intPositionNow to -1 hides every row's
						// button and lets the next added URL start at index 0 of a fresh queue.
						if (FileUtils.deleteDir(ApplicationStone.getInstance().getAppDownloadPath())) {
							if (mCancelable != null) {
								mCancelable.cancel();
								mCancelable = null;
							}
							listDownLoadingFiles.clear();
							intPositionNow = -1;
							downLoadingAdapter.notifyDataSetChanged();
						} else
							ApplicationStone.getInstance().showToastPublic("清除文件失败");
					}
				});
				// Back presses and outside touches do not close the dialog, so one of its two
				// buttons must be chosen.
				builderDel.setCancelable(false);
				builderDel.show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_activity);
		mContext = this;
		// listmap is built before initControl because the SimpleAdapter created there is bound to
		// that list.
		getDownloadFilesList();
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
	protected void onDestroy() {
		// Cancels any transfer still running when the activity is destroyed and drops the handle.
		if (mCancelable != null) {
			mCancelable.cancel();
			mCancelable = null;
		}
		super.onDestroy();
	}

	private void hideSoftInput() {
		// getCurrentFocus returns null when no view has focus, and a focused view's window token
		// is needed to hide the keyboard.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	private void initControl() {
		buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(myClickListener);

		buttonDownLoadShow = (Button) findViewById(R.id.buttonDownLoadShow);
		buttonDownLoadShow.setOnClickListener(myClickListener);
		buttonBackTo = (Button) findViewById(R.id.buttonBackTo);
		buttonBackTo.setOnClickListener(myClickListener);
		buttonStart = (Button) findViewById(R.id.buttonStart);
		buttonStart.setOnClickListener(myClickListener);
		buttonClear = (Button) findViewById(R.id.buttonClear);
		buttonClear.setOnClickListener(myClickListener);
		textViewPath = (TextView) findViewById(R.id.textViewPath);
		textViewPath.setText(ApplicationStone.getInstance().getAppDownloadPath());

		listViewDownloadFiles = (ListView) findViewById(R.id.listViewDownloadFiles);
		// Binds each row's fileIcon and fileName keys to the icon and name views of the row
		// layout. filePath is not displayed and is read only by the click handler.
		mSimpleAdapter = new SimpleAdapter(mContext, listmap, R.layout.localfiles_listitems, new String[] { "fileIcon", "fileName" }, new int[] {
				R.id.imageViewFileIcon, R.id.textViewFileName });
		listViewDownloadFiles.setAdapter(mSimpleAdapter);
		listViewDownloadFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				String strPath = listmap.get(position).get("filePath").toString();
				java.io.File filePath = new java.io.File(strPath);
				// The file may have been removed since the list was built, so existence and
				// readability are checked before the path goes to FileUtils.openFileByApp.
				if ((!filePath.exists()) || (!filePath.canRead()))
					Toast.makeText(view.getContext(), getResources().getString(R.string.tudangbucunzai), Toast.LENGTH_SHORT).show();
				else
					FileUtils.openFileByApp(mContext, strPath, false, 10);
			}
		});

		listViewDownloadingFiles = (ListView) findViewById(R.id.listViewDownloadingFiles);
		downLoadingAdapter = new DownLoadingAdapter();

		listViewDownloadingFiles.setAdapter(downLoadingAdapter);

		webViewDownLoad = (WebView) findViewById(R.id.webViewDownLoad);
		// Any link the page turns into a download is sent to the queue through addNewDownLoadURL.
		webViewDownLoad.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				debugTool.d("onDownloadStart", url);
				addNewDownLoadURL(url);
			}
		});
		webViewDownLoad.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Copies each followed link into the URL field so the field tracks the page being
				// shown.
				editTextDownLoadURL.setText(url);
				view.loadUrl(url);
				return false;
			}
		});
		webViewDownLoad.getSettings().setBuiltInZoomControls(true);
		webViewDownLoad.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webViewDownLoad.getSettings().setJavaScriptEnabled(true);
		webViewDownLoad.getSettings().setSupportZoom(true);
		webViewDownLoad.getSettings().setBuiltInZoomControls(true);
		webViewDownLoad.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webViewDownLoad.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webViewDownLoad.setHorizontalScrollBarEnabled(false);
		webViewDownLoad.setVerticalScrollBarEnabled(false);
		editTextDownLoadURL = (EditText) findViewById(R.id.editTextDownLoadURL);
		editTextDownLoadURL.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs the text through FileUtils.getFileNameFilter and writes the result back
				// only when it differs. setText fires this listener again, but that second pass
				// sees equal strings and stops, so at most one rewrite happens.
				String strUrl = editTextDownLoadURL.getText().toString();
				String strFilter = FileUtils.getFileNameFilter(strUrl.toString());
				if (!strUrl.equals(strFilter)) {
					editTextDownLoadURL.setText(strFilter);
					// setText moves the cursor, so it is put back at the end for continued typing.
					ViewUtils.setEditTextCursorToLast(editTextDownLoadURL);
				}
			}
		});

	}

	private void addNewDownLoadURL(String strURL) {
		if (checkURLExsits(strURL)) {
			Toast.makeText(mContext, "下载链接已经存在，不能重复添加！！", Toast.LENGTH_SHORT).show();
			return;
		} else {
			String strArray[] = strURL.split("/");
			String strFilename = strArray[strArray.length - 1];
			Map<String, Object> myMap = new HashMap<String, Object>();
			myMap.put("name", strFilename);
			myMap.put("speed", 0);
			myMap.put("url", strURL);
			listDownLoadingFiles.add(myMap);
			downloadFiles(listDownLoadingFiles.size() - 1);
			if (webViewDownLoad.getVisibility() == View.VISIBLE) {
				webViewDownLoad.setVisibility(View.GONE);
				listViewDownloadFiles.setVisibility(View.GONE);
				listViewDownloadingFiles.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A linear scan of the queue that compares each entry's url with the given one, ignoring case.
	 */
	private boolean checkURLExsits(String strURL) {
		boolean isExsits = false;
		for (Map<String, Object> myMap : listDownLoadingFiles)
			if (strURL.equalsIgnoreCase(myMap.get("url").toString())) {
				isExsits = true;
				break;
			}
		return isExsits;
	}

	/**
	 * Index in listDownLoadingFiles of the entry being downloaded, or -1 when none. The adapter
	 * shows the stop/start button only on this row.
	 */
	private int intPositionNow = -1;

	/**
	 * Handle of the running request. It is non-null while a transfer is in progress and is set to
	 * null on error, success, stop or clear.
	 */
	private Callback.Cancelable mCancelable;

	/**
	 * Starts the request for the entry at currentPosition only when no request is running. The
	 * entry's url and name are read from its map, with the current time in milliseconds used as
	 * the name when none is stored. Auto-resume is set on the request, and progress and completion
	 * are written back into the same map.
	 */
	private void downloadFiles(final int currentPosition) {
		if ((mCancelable == null) && (listDownLoadingFiles.size() > intPositionNow)) {
			intPositionNow = currentPosition;
			String strURL = "";
			if (listDownLoadingFiles.get(currentPosition).containsKey("url"))
				strURL = listDownLoadingFiles.get(currentPosition).get("url").toString();
			String strFilename = "";
			if (listDownLoadingFiles.get(currentPosition).containsKey("name"))
				strFilename = listDownLoadingFiles.get(currentPosition).get("name").toString();
			else
				strFilename = System.currentTimeMillis() + "";
			// For example, a download path of /d and the name b.zip give /d/b.zip.
			String strFilePath = ApplicationStone.getInstance().getAppDownloadPath() + "/" + strFilename;
			RequestParams mRequestParams = new RequestParams(strURL);
			mRequestParams.setAutoResume(true);
			mRequestParams.setSaveFilePath(strFilePath);

			mCancelable = x.http().get(mRequestParams, new Callback.ProgressCallback<File>() {

				@Override
				public void onCancelled(Callback.CancelledException arg0) {
				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					debugTool.e("downloadFiles", arg0.getMessage());
					// Clearing the handle on failure makes the adapter label this row Download. A
					// click on that button then calls downloadFiles(intPositionNow) for the same
					// entry.
					mCancelable = null;
					downLoadingAdapter.notifyDataSetChanged();
					ApplicationStone.getInstance().showToastPublic("Download failed, please try again.");
				}

				@Override
				public void onFinished() {
				}

				@Override
				public void onSuccess(File arg0) {
					if (listDownLoadingFiles.size() > intPositionNow) {
						// the finished request no longer blocks the next one in the queue
						mCancelable = null;
						// Marks the entry complete, then starts the next entry. At the end of the
						// queue it instead resets intPositionNow to -1 and switches to the
						// refreshed on-disk list.
						listDownLoadingFiles.get(intPositionNow).put("speed", 100);
						downLoadingAdapter.notifyDataSetChanged();
						if (intPositionNow < (listDownLoadingFiles.size()-1))
							downloadFiles(intPositionNow + 1);
						else {
							intPositionNow = -1;
							if (listViewDownloadFiles.getVisibility() != View.VISIBLE) {
								listViewDownloadFiles.setVisibility(View.VISIBLE);
								listViewDownloadingFiles.setVisibility(View.GONE);
								webViewDownLoad.setVisibility(View.GONE);
							}
							getDownloadFilesList();
						}
					}
				}

				@Override
				public void onLoading(long arg0, long arg1, boolean arg2) {
					if (listDownLoadingFiles.size() > intPositionNow) {
						// Percent done is current * 100 / total in long arithmetic; for example,
						// 512 of 2048 bytes gives 25. The stored long is later turned into text
						// and parsed as an int by getView.
						listDownLoadingFiles.get(intPositionNow).put("speed", arg1 * 100 / arg0);
						downLoadingAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onStarted() {
				}

				@Override
				public void onWaiting() {
				}
			});
		}
	}

	/**
	 * Rebuilds listmap from the download directory, keeping only supported file types, sorted by
	 * path. The directory is created if it is missing. If listing fails, the error is logged and
	 * listmap is left empty.
	 */
	private void getDownloadFilesList() {
		File file;
		File[] fileList;
		try {
			if (listmap == null)
				listmap = new ArrayList<Map<String, Object>>();
			else
				listmap.clear();
			file = new File(ApplicationStone.getInstance().getAppDownloadPath());
			// The directory is created if missing so listFiles has something to list. listFiles
			// returns null for a path it cannot list, and Arrays.sort then throws into the catch.
			if (!file.exists())
				file.mkdirs();
			fileList = file.listFiles();
			Arrays.sort(fileList);

			HashMap<String, Object> myMap;
			String strFilePath, strFileName, strFileIcon;
			for (File oneFile : fileList) {
				strFilePath = oneFile.getPath();
				strFileName = oneFile.getName();
				// Files whose names isSupportFileType_All rejects are left out. Each kept file
				// gets an icon string from getJNIDWGFileIcon for its path.
				if (ApplicationStone.getInstance().isSupportFileType_All(strFileName)) {
					myMap = new HashMap<String, Object>();
					strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
					myMap.put("fileIcon", strFileIcon);
					myMap.put("fileName", strFileName);
					myMap.put("filePath", strFilePath);
					listmap.add(myMap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			debugTool.e(TAG, "getDownloadFilesList is Error! errorMessage=" + e.getMessage());
		}
		// mSimpleAdapter is still null on the first call from onCreate, because initControl
		// creates it afterwards.
		if (mSimpleAdapter != null)
			mSimpleAdapter.notifyDataSetChanged();
	}

	public class DownLoadingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count follows the queue, so notifyDataSetChanged after each queue change
			// redraws every row.
			return listDownLoadingFiles != null ? listDownLoadingFiles.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the row map; the row data is read from
			// listDownLoadingFiles directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder;
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.download_listitem, null);
					holder = new ViewHolder();
					holder.titleText = (TextView) convertView.findViewById(R.id.title);
					holder.speedText = (TextView) convertView.findViewById(R.id.speed);
					holder.progressBarSpeed = (ProgressBar) convertView.findViewById(R.id.progressBarSpeed);
					holder.buttonStop = (Button) convertView.findViewById(R.id.buttonStop);
					final ViewHolder clickHolder = holder;
					// Toggles the transfer: it either cancels it and labels the button Download,
					// or restarts the entry at intPositionNow and labels it Stop. It uses
					// intPositionNow rather than this row's position, which matches because the
					// button is visible only on that row.
					holder.buttonStop.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mCancelable != null) {
								mCancelable.cancel();
								mCancelable = null;
								clickHolder.buttonStop.setText("Download");
							} else {
								clickHolder.buttonStop.setText("Stop");
								downloadFiles(intPositionNow);
							}
						}
					});
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// The defaults cover maps that lack a key. Speed is shown as n/100, so 25 reads
				// 25/100, and the same text is parsed to an int for the progress bar.
				String strFileName = "", strSpeed = "0";
				if (listDownLoadingFiles.get(position).containsKey("name"))
					strFileName = listDownLoadingFiles.get(position).get("name").toString();
				if (listDownLoadingFiles.get(position).containsKey("speed"))
					strSpeed = listDownLoadingFiles.get(position).get("speed").toString();
				holder.titleText.setText(strFileName);
				holder.speedText.setText(String.format(Locale.getDefault(), "%s/100", strSpeed));
				if (TextUtils.isEmpty(strSpeed))
					holder.progressBarSpeed.setProgress(0);
				else
					holder.progressBarSpeed.setProgress(Integer.parseInt(strSpeed));
				// Only the active row shows the button. Its label is Stop while a request runs and
				// Download once the handle is cleared.
				if (intPositionNow == position) {
					if (mCancelable == null)
						holder.buttonStop.setText("Download");
					else
						holder.buttonStop.setText("Stop");
					holder.buttonStop.setVisibility(View.VISIBLE);
				} else
					holder.buttonStop.setVisibility(View.INVISIBLE);

				convertView.setTag(holder);

			} catch (Exception ex) {
				// Any failure while binding the row is only printed, and the view is returned as
				// far as it was filled.
				ex.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Holds a row's child views in the row's tag so that recycled rows skip the findViewById
		 * lookups.
		 */
		private class ViewHolder {
			public TextView titleText;
			public TextView speedText;
			public ProgressBar progressBarSpeed;
			public Button buttonStop;
		}
	}
}
