/*
 * Lets the user browse pages in an embedded WebView, queue any file a page offers for download,
 * fetch the queue one file at a time into the app's download folder, and open a downloaded file in
 * CadFilesActivity. The WebView, the list of files already in the folder and the list of queued
 * downloads share one screen. Button clicks, the WebView's download listener and the download
 * callbacks switch which of the three is visible. Queue entries are maps with name, url and speed
 * keys. The handler and intPositionNow fields track the single active transfer, and each success
 * starts the next entry.
 */
package com.caltedex.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.stone.util.StoneFileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件下载
 */
public class DownloadFilesActivity extends BaseActivity {
	private static final String TAG = "DownloadFilesActivity";

	private Button buttonBack;

	private Button buttonDownLoadShow;

	private Button buttonBackTo;

	private Context mContext;

	private Button buttonStart;

	private Button buttonClear;

	private EditText editTextDownLoadURL;

	private TextView textViewPath;

	private ListView listViewDownloadFiles;

	private SimpleAdapter mSimpleAdapter;

	/**
	 * Rows for the folder list, each with fileIcon, fileName and filePath. The SimpleAdapter keeps
	 * this exact object, so it is refilled in place rather than replaced.
	 */
	private List<Map<String, Object>> listmap;

	private ListView listViewDownloadingFiles;

	private DownLoadingAdapter downLoadingAdapter;

	/**
	 * Download queue shown by DownLoadingAdapter; entries are appended and only removed all at
	 * once by the clear action.
	 */
	private List<Map<String, Object>> listDownLoadingFiles = new ArrayList<Map<String, Object>>();

	private List<Map<String, Object>> listDownLoadFiles = new ArrayList<Map<String, Object>>();

	private WebView webViewDownLoad;

	/**
	 * Handles every button on the screen, dispatching on the clicked view's id.
	 */
	private View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any button press closes the soft keyboard first.
			hideSoftInput();
			if (v.getId() == R.id.buttonBack) {
				finish();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			} else if (v.getId() == R.id.buttonDownLoadShow) {
				// Toggles between the WebView and the downloaded-files list; the queue list is
				// hidden either way. Switching to the folder list rescans it so finished downloads
				// appear.
				if (webViewDownLoad.getVisibility() == View.VISIBLE) {
					listViewDownloadFiles.setVisibility(View.VISIBLE);
					listViewDownloadingFiles.setVisibility(View.GONE);
					webViewDownLoad.setVisibility(View.GONE);
					// 获取下载文件目录文件列表
					getDownloadFilesList();
					buttonDownLoadShow.setText(getString(R.string.download));
				} else {
					buttonDownLoadShow.setText(getString(R.string.downloaded));
					listViewDownloadFiles.setVisibility(View.GONE);
					listViewDownloadingFiles.setVisibility(View.GONE);
					webViewDownLoad.setVisibility(View.VISIBLE);
				}
			} else if (v.getId() == R.id.buttonBackTo) {
				if (webViewDownLoad.getVisibility() == View.VISIBLE) {
					if (webViewDownLoad.canGoBack()) {
						webViewDownLoad.goBack();
					}
				}
			} else if (v.getId() == R.id.buttonStart) {
				String url = editTextDownLoadURL.getText().toString();
				// An empty entry only shows a toast and loads nothing.
				if (TextUtils.isEmpty(url)) {
					ApplicationStone.getInstance().showToastPublic(
						ApplicationStone.getInstance().getJNIInstance()
							.getLocalStringFromChineseKey("不是有效的网络路径"));
				} else {
					if (!(url.toLowerCase().startsWith("http://") || url
						.toLowerCase().startsWith("https://"))) {
						url = "http://" + url;
					}
					if (webViewDownLoad.getVisibility() != View.VISIBLE) {
						listViewDownloadFiles.setVisibility(View.GONE);
						listViewDownloadingFiles.setVisibility(View.GONE);
						webViewDownLoad.setVisibility(View.VISIBLE);
					}
					webViewDownLoad.loadUrl(url);
				}
			} else if (v.getId() == R.id.buttonClear) {
				// The confirm dialog is offered only when the folder list has at least one file.
				if (listmap != null && listmap.size() >= 1) {
					final AlertDialog.Builder builderDel = new AlertDialog.Builder(
						mContext);
					builderDel
						.setMessage(ApplicationStone
							.getInstance()
							.getJNIInstance()
							.getLocalStringFromChineseKey("确定删除所有下载文件吗"));
					builderDel.setNegativeButton(mContext.getResources()
						.getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
					// On confirm the whole download folder is deleted. Only if that succeeds are
					// the active transfer, the queue and the current index reset and both lists
					// refreshed.
					builderDel.setNeutralButton(mContext.getResources()
						.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (StoneFileUtil.deleteDir(ApplicationStone
									.getInstance().getDownloadSpacePath())) {
									// Stopping and nulling the handler first keeps its callbacks
									// from writing into the queue that is cleared next.
									if (handler != null) {
										handler.stop();
										handler = null;
									}
									listDownLoadingFiles.clear();
									intPositionNow = -1;
									downLoadingAdapter.notifyDataSetChanged();
									getDownloadFilesList();
								} else {
									ApplicationStone
										.getInstance()
										.showToastPublic(
											ApplicationStone
												.getInstance()
												.getJNIInstance()
												.getLocalStringFromChineseKey("清除文件失败"));
								}
							}
						});
					// Not cancelable, so the dialog closes only through its two buttons.
					builderDel.setCancelable(false);
					builderDel.show();
				}
			}
		}
	};

	/**
	 * getDownloadFilesList runs before initControl so that listmap already exists when the
	 * SimpleAdapter is built around it. At that point mSimpleAdapter is still null and no notify
	 * happens.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_activity);
		mContext = this;

		// 获取下载文件目录文件列表
		getDownloadFilesList();

		initControl();
	}

	/**
	 * The Umeng onResume/onPause calls are paired per activity for session statistics.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent
		MobclickAgent.onPause(this);
	}

	/**
	 * Google Analytics activityStart and activityStop are paired with onStart and onStop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// GoogleAnalytics
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// GoogleAnalytics
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideSoftInput() {
		// Without a focused view there is no window token, so nothing is hidden.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), 0);
		}
	}

	/**
	 * Binds the views, attaches the shared click listener, wires the two lists to their adapters
	 * and configures the WebView.
	 */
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

		editTextDownLoadURL = (EditText) findViewById(R.id.editTextDownLoadURL);

		textViewPath = (TextView) findViewById(R.id.textViewPath);
		textViewPath.setText(ApplicationStone.getInstance()
			.getDownloadSpacePath());

		listViewDownloadFiles = (ListView) findViewById(R.id.listViewDownloadFiles);
		// SimpleAdapter binds fileIcon to the ImageView as a string. A numeric string is treated
		// as a drawable resource id, and any other string as an image URI.
		mSimpleAdapter = new SimpleAdapter(mContext, listmap,
			R.layout.localfiles_listitems, new String[] { "fileIcon",
					"fileName" }, new int[] { R.id.imageViewFileIcon,
					R.id.textViewFileName });
		listViewDownloadFiles.setAdapter(mSimpleAdapter);
		listViewDownloadFiles
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The row is looked up by position in listmap, which matches the adapter's
					// order.
					final String filePath = listmap.get(position)
						.get("filePath").toString();
					final File file = new File(filePath);
					// The file is checked again at click time because it may have been deleted
					// since the list was built.
					if (file.exists() && file.canRead()) {
						final Intent intent = new Intent(parent.getContext(),
							CadFilesActivity.class);
						intent.putExtra("fileName", filePath);
						intent.putExtra("isOtherApp", false);
						DownloadFilesActivity.this.startActivity(intent);
						DownloadFilesActivity.this.overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
					} else {
						Toast.makeText(view.getContext(),
							getResources().getString(R.string.tudangbucunzai),
							Toast.LENGTH_SHORT).show();
					}
				}
			});

		listViewDownloadingFiles = (ListView) findViewById(R.id.listViewDownloadingFiles);
		downLoadingAdapter = new DownLoadingAdapter();
		listViewDownloadingFiles.setAdapter(downLoadingAdapter);

		webViewDownLoad = (WebView) findViewById(R.id.webViewDownLoad);
		// Any download a page triggers is routed into the local queue instead of the system
		// downloader.
		webViewDownLoad.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				debugTool.d("onDownloadStart", url);
				addNewDownLoadURL(url);
			}
		});
		webViewDownLoad
			.setWebViewClient(new WebViewClient() {
				// Each navigation is echoed into the address box and loaded in this same WebView.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					editTextDownLoadURL.setText(url);
					view.loadUrl(url);
					return false;
				}
			});
		webViewDownLoad.getSettings().setBuiltInZoomControls(true);
		webViewDownLoad.getSettings()
			.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webViewDownLoad.getSettings().setJavaScriptEnabled(true);
		webViewDownLoad.getSettings().setSupportZoom(true); // 可以缩放
		webViewDownLoad.getSettings().setBuiltInZoomControls(true); // 显示放大缩小
		// 设置默认缩放方式尺寸是far
		webViewDownLoad.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webViewDownLoad.getSettings()
			.setLayoutAlgorithm(
				android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webViewDownLoad.setHorizontalScrollBarEnabled(false);// 水平不显示小方块
		webViewDownLoad.setVerticalScrollBarEnabled(false); // 垂直不显示小方块
	}

	/**
	 * Appends a URL to the queue and asks downloadFiles to start it. If another transfer is
	 * running that call does nothing, and the entry waits until the running one succeeds.
	 */
	private void addNewDownLoadURL(String url) {
		if (checkURLExsits(url)) {
			Toast.makeText(mContext, "下载链接已经存在，不能重复添加！！", Toast.LENGTH_SHORT)
				.show();
		} else {
			String[] ss = url.split("/");
			String name = ss[ss.length - 1];
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", name);
			map.put("speed", 0);
			map.put("url", url);
			listDownLoadingFiles.add(map);

			// 下载文件
			downloadFiles(listDownLoadingFiles.size() - 1);

			// When the page triggered the download, the view switches to the queue so progress is
			// visible.
			if (webViewDownLoad.getVisibility() == View.VISIBLE) {
				webViewDownLoad.setVisibility(View.GONE);
				listViewDownloadFiles.setVisibility(View.GONE);
				listViewDownloadingFiles.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Duplicate check over queued URLs, ignoring case; finished entries still count because they
	 * stay in the queue.
	 */
	private boolean checkURLExsits(String url) {
		for (Map<String, Object> map : listDownLoadingFiles) {
			if (url.equalsIgnoreCase(map.get("url").toString())) {
				return true;
			}
		}
		return false;
	}

	private HttpUtils http = new HttpUtils();

	/**
	 * Non-null exactly while a transfer is running; every stop path nulls it, which re-enables
	 * downloadFiles.
	 */
	private HttpHandler handler;

	/**
	 * Queue index of the active or last attempted entry, -1 when the queue has been fully
	 * processed or cleared.
	 */
	private int intPositionNow = -1;

	/**
	 * Starts the transfer for one queue entry and chains to the next entry after each success.
	 */
	private void downloadFiles(int position) {
		// A new transfer starts only when none is running.
		if (handler == null && listDownLoadingFiles.size() > intPositionNow) {
			intPositionNow = position;

			String url = "";
			if (listDownLoadingFiles.get(position).containsKey("url")) {
				url = listDownLoadingFiles.get(position).get("url")
					.toString();
			}

			// Falls back to a timestamp as the file name when the entry has no name key.
			String s = "" + System.currentTimeMillis();
			if (listDownLoadingFiles.get(position).containsKey("name")) {
				s = listDownLoadingFiles.get(position).get("name")
					.toString();
			}

			String path = ApplicationStone.getInstance()
				.getDownloadSpacePath()
				+ "/" + s;

			// The target is the download folder plus the entry name, so two URLs ending in the
			// same segment share one target path.
			handler = http.download(url, path, true,
				new RequestCallBack<File>() {
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						// Progress is stored as a whole percentage using long division. For
						// example, 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
						if (listDownLoadingFiles.size() > intPositionNow) {
							listDownLoadingFiles.get(intPositionNow).put(
								"speed", 100 * current / total);
							downLoadingAdapter.notifyDataSetChanged();
						}
					}

					// Clears the handler before chaining so the next downloadFiles call passes its
					// idle check.
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						if (handler != null) {
							handler.stop();
							handler = null;
						}
						if (listDownLoadingFiles.size() > intPositionNow) {// 成功
							listDownLoadingFiles.get(intPositionNow).put(
								"speed", 100);
							downLoadingAdapter.notifyDataSetChanged();

							// 是否还有新的下载
							if (intPositionNow < listDownLoadingFiles.size() - 1) {
								// More entries remain after this one, so the next index is
								// downloaded.
								downloadFiles(intPositionNow + 1);
							} else {
								// Queue exhausted: the index is reset, the folder list is shown
								// and it is rescanned to include the new files.
								intPositionNow = -1;
								if (listViewDownloadFiles.getVisibility() != View.VISIBLE) {
									listViewDownloadFiles
										.setVisibility(View.VISIBLE);
									listViewDownloadingFiles
										.setVisibility(View.GONE);
									webViewDownLoad.setVisibility(View.GONE);
								}
								getDownloadFilesList();
							}
						}
					}

					// intPositionNow is left unchanged. The failed row keeps its button, now
					// reading Download, which retries the same entry.
					@Override
					public void onFailure(HttpException error, String msg) {
						if (handler != null) {
							handler.stop();
							handler = null;
						}
						debugTool.e("downloadFiles", msg);
						downLoadingAdapter.notifyDataSetChanged();
						ApplicationStone
							.getInstance()
							.showToastPublic(
								ApplicationStone
									.getInstance()
									.getJNIInstance()
									.getLocalStringFromEnglish(
										"Download failed, please try again.",
										null));
					}
				});
		}
	}

	/**
	 * 获取文件目录
	 */
	private void getDownloadFilesList() {
		// Rebuilds listmap from the download folder, creating the folder if it does not exist. Any
		// exception is only logged, and the adapter is still notified with whatever rows were
		// added.
		try {
			// array that holds the file names; reused so the list adapter sees updates
			if (listmap == null) {
				listmap = new ArrayList<Map<String, Object>>();
			} else {
				listmap.clear();
			}
			// more like a box to put files in
			File file = new File(ApplicationStone.getInstance()
				.getDownloadSpacePath());
			if (!file.exists()) {
				file.mkdirs();
			}
			// Get a instance of all the files
			File[] myFile = file.listFiles();
			// Sorting File objects orders them by path, so the list is alphabetical by name within
			// the folder.
			Arrays.sort(myFile);

			for (File f : myFile) {
				final String filePath = f.getPath();
				final String fileName = f.getName();

				// Unsupported file types and the file named new.dwg, compared case-insensitively,
				// are left out.
				if (!ApplicationStone.getInstance().isSupportFileType(fileName)
						|| "new.dwg".equalsIgnoreCase(fileName)) {
					continue;
				}
				HashMap<String, Object> map = new HashMap<String, Object>();

				// Asks the native layer for a thumbnail image path for the file.
				String fileIcon = ApplicationStone.getInstance()
					.getJNIMethodCall().PreReadThumbnailPic(
						filePath);
				if (!StoneFileUtil.isFileExist(fileIcon)) {
					// Without a thumbnail file the drawing icon's resource id is stored as a
					// string, which SimpleAdapter resolves as a resource.
					fileIcon = String.valueOf(R.drawable.drawing_icon);
				}
				map.put("fileIcon", fileIcon);
				map.put("fileName", fileName);
				map.put("filePath", filePath);
				listmap.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
			debugTool.e(TAG, "getDownloadFilesList is Error! errorMessage="
				+ e.getMessage());
		}
		// Null only during the first call from onCreate, before initControl has created the
		// adapter.
		if (mSimpleAdapter != null) {
			mSimpleAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The back key closes the screen with the same animation as the back button, and the event is
	 * then passed on to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 滚动列表 */
	public class DownLoadingAdapter extends BaseAdapter {
		/**
		 * Row count follows the queue directly, so notifyDataSetChanged after any queue change
		 * updates the list.
		 */
		@Override
		public int getCount() {
			return listDownLoadingFiles != null ? listDownLoadingFiles.size() : 0;
		}
		/**
		 * Items are identified only by position; rows read their data from listDownLoadingFiles.
		 */
		@Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Builds or reuses a row through the ViewHolder stored in the view's tag. The row shows
         * name, percentage and progress, and a Stop/Download button only on the active row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        	ViewHolder holder;
            try {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.download_listitem, null);
                    holder = new ViewHolder();
                    holder.titleText = (TextView) convertView.findViewById(R.id.title);
                    holder.speedText = (TextView) convertView.findViewById(R.id.speed);
                    holder.progressBarSpeed = (ProgressBar) convertView.findViewById(R.id.progressBarSpeed);
                    holder.buttonStop = (Button) convertView.findViewById(R.id.buttonStop);
                    final ViewHolder holder1 = holder;
                    // Toggles the current transfer. A running one is stopped, otherwise
                    // downloadFiles is called again for intPositionNow.
                    holder.buttonStop.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (handler != null) {
								handler.stop();
								handler = null;
								holder1.buttonStop.setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromEnglish("Download", null));
							} else {
								holder1.buttonStop.setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromEnglish("Stop", null));
								// 下载文件
								downloadFiles(intPositionNow);
							}
						}
					});
                    
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                String name = "";
                if (listDownLoadingFiles.get(position).containsKey("name")) {
                    name = listDownLoadingFiles.get(position).get("name").toString();
                }
                
                // Rows without a speed value show 0.
                String speed = "0";
                if (listDownLoadingFiles.get(position).containsKey("speed")) {
                    speed = listDownLoadingFiles.get(position).get("speed").toString();
                }

                holder.titleText.setText(name);
                holder.speedText.setText(String.format("%s/100", speed));
                if (TextUtils.isEmpty(speed)) {
                	holder.progressBarSpeed.setProgress(0);
				} else {
					// speed holds the whole percentage written by the callbacks, so it parses as 0
					// to 100.
					holder.progressBarSpeed.setProgress(Integer.parseInt(speed));
				}
				// Only the row at intPositionNow shows the button, reading Stop while a handler is
				// active and Download when it is idle.
				if (intPositionNow == position) {
					if (handler == null) {
						holder.buttonStop.setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromEnglish("Download", null));
					} else {
						holder.buttonStop.setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromEnglish("Stop", null));
					}
					holder.buttonStop.setVisibility(View.VISIBLE);
				} else {
					holder.buttonStop.setVisibility(View.INVISIBLE);
				}

                convertView.setTag(holder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }

        private class ViewHolder {
            public TextView titleText;
            public TextView speedText;
            public ProgressBar progressBarSpeed;
            public Button buttonStop;
        }
	}
}
