/*
 * Shows a browsable list of local folders and supported drawing files, starting at the last saved
 * folder or "/", and lets the user open, filter, search, sort, rename, create, delete, move, copy,
 * upload or e-mail them. Each folder listing becomes a list of string-keyed row maps in listmap,
 * which the inner adapter reads directly by position. Listings are cached per path in maps, and a
 * folder's cache entry is dropped whenever its contents may have changed, so the next
 * getFilesFromPath rereads the disk. Edit mode swaps the management button group for the operation
 * group and gives each row a checkbox and a rename button; the adapter records checked rows as
 * parallel position and path lists. Move, copy and new-drawing screens are started for result with
 * FILE_CHANGE, and onActivityResult then refreshes the folder or reruns the search.
 */
package com.caltedex.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.brivato.widget.MarqueeTextView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.stone.util.PooledMap;
import com.stone.util.StoneDeviceInfo;
import com.stone.util.StoneFileUtil;
import com.stone.util.StoneFunctions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * imageLoader, options, animateFirstListener, pauseOnScroll, pauseOnFling and closeInputMethod are
 * used below but not declared here, so they are inherited from ListViewBaseActivity.
 */
public class LocalFilesActivity extends ListViewBaseActivity
{
	// 调试Tag
	private static final String TAG = "LocalFilesActivity";
	// 上下文控件
	private Context mContext;
	/**
	 * Rows currently shown, one map per entry with the keys fileIcon, fileName, filePath,
	 * fileDate, fileSize and fileType. The adapter indexes it by list position, so any replacement
	 * or reordering must be followed by notifyDataSetChanged and, since positions shift, by
	 * clearing the selection. After a cache hit it is the very list held in maps; after a search
	 * it is the callback's list.
	 */
	private List<Map<String, Object>> listmap = null;
	/**
	 * Folder listings keyed by the path string given to getFilesFromPath; a stored list is a copy
	 * of listmap but shares its row maps. Entries are removed by doFresh, goBackPath, folder
	 * creation, deletion and the name filter so that the next load rereads the disk.
	 */
	private PooledMap<String, List<Map<String, Object>>> maps = new PooledMap<String, List<Map<String, Object>>>(8);
	private LocalFilesAdapter mLocalFilesAdapter = null;
	// 是否处在编辑状态
	private boolean isEditState = false;
	// 是否是第一次进入LocalFilesActivity
	private boolean isFirst = true;
	// 是否初始化数据查询成功
	private boolean isDataInitOk = false;
	// 当前实例
	public static LocalFilesActivity LocalFilesInstance;
	// 当前路径
	private String strCurrectPath = null;
	// 返回按钮
	private Button buttonBack;
	// 编辑按钮
	private Button buttonEdit;
	// 清空搜索按钮
	private ImageView imageViewClearValue;
	// 搜索按钮
	private Button buttonSearch;
	// 当前文件路径
	private MarqueeTextView textViewPath;
	// 搜索框
	private EditText editTextSearchValue;
	// 文件列表
	private ListView listViewShowData;
	// 请求码
	private static final int FILE_CHANGE = 10;

	// 按钮点击监听事件
	private View.OnClickListener myClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Handles the back, edit, clear and search buttons wired in initControl, choosing by
			// the clicked view's id.
			if (v.getId() == R.id.buttonBack)
			{
				goBackPath();
			}
			else if (v.getId() == R.id.buttonEdit)
			{
				if (!isEditState)
				{
					// Entering edit mode hides radioGroupFileManager and shows
					// radioGroupFileOperation; getView reads isEditState to show each row's
					// checkbox and rename button.
					isEditState = true;
					// 显示文件操作区
					findViewById(R.id.radioGroupFileManager).setVisibility(View.GONE);
					findViewById(R.id.radioGroupFileOperation).setVisibility(View.VISIBLE);
				}
				else
				{
					isEditState = false;
					// 显示文件管理区
					findViewById(R.id.radioGroupFileManager).setVisibility(View.VISIBLE);
					findViewById(R.id.radioGroupFileOperation).setVisibility(View.GONE);

				}
				// The selection is cleared on both entering and leaving edit mode so no operation
				// sees checks from an earlier session, and the redraw makes getView show or hide
				// the row controls.
				mLocalFilesAdapter.clearSelect();
				mLocalFilesAdapter.notifyDataSetChanged();
			}
			else if (v.getId() == R.id.imageViewClearValue)
			{
				// Clearing the text fires the TextWatcher, whose empty-text branch reloads the
				// current folder and so removes any name filter.
				editTextSearchValue.setText("");
			}
			else if (v.getId() == R.id.buttonSearch)
			{
				// Unlike typing, which filters only the current folder, this button hands the text
				// to StoneFileUtil.getFileListAll starting at "/"; empty text does nothing and the
				// keyboard stays open.
				String strSearchValue = editTextSearchValue.getText().toString();
				if (!TextUtils.isEmpty(strSearchValue))
				{
					getFilesFromSearch(new File("/"), strSearchValue);
					// 关闭软键盘
					closeInputMethod();
				}
			}
		}
	};
	// 新建图纸、新建文件夹、排序监听事件
	private View.OnClickListener FileManagerOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.radioButtonNewFile)
			{
				// 判断文件许可权限
				int intFilePermission = StoneFileUtil.getFilePermission(strCurrectPath);
				// A permission value of 0 for the current folder, the value getView labels RO,
				// blocks creating a drawing there; any other value goes on to addFile.
				if (intFilePermission == 0)
					ApplicationStone.getInstance().showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("当前目录下不可新建图纸"));
				else
					// 新建图纸
					addFile();
			}
			else if (v.getId() == R.id.radioButtonNewFolder)
			{
				// 判断文件许可权限
				int intFilePermission = StoneFileUtil.getFilePermission(strCurrectPath);
				// The same check guards folder creation: 0 shows a message looked up by its
				// Chinese key, otherwise the name dialog opens.
				if (intFilePermission == 0)
					ApplicationStone.getInstance().showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("当前目录下不可创建文件夹"));
				else
					// 新建文件夹
					showDialogAddFolder();
			}
			else if (v.getId() == R.id.radioButtonSort)
			{
				// 显示排序菜单
				showPopWindowSort(v);
			}
		}
	};
	// 上传、移动、复制、邮件、删除监听事件
	private View.OnClickListener FileOperationOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// 没有选中文件提示
			if (mLocalFilesAdapter != null && mLocalFilesAdapter.getSelectPosition() != null && mLocalFilesAdapter.getSelectPosition().size() < 1)
			{
				// This guard runs before every operation: when the adapter exists and nothing is
				// checked, a toast is shown and no action starts. It counts selectPosition while
				// the actions read selectFilePath; the checkbox handler adds to and removes from
				// both lists together, so their sizes match.
				ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_selectfiles));
				return;
			}

			// Upload and e-mail refuse folders themselves, move and copy pass every selected path
			// to MoveOrCopyActivity for result, and delete asks for confirmation first.
			if (v.getId() == R.id.radioButtonUpload)
			{
				// 上传文件
				uploadFiles();
			}
			else if (v.getId() == R.id.radioButtonMove)
			{
				// 移动文件
				moveFiles();
			}
			else if (v.getId() == R.id.radioButtonCopy)
			{
				// 复制文件
				copyFiles();
			}
			else if (v.getId() == R.id.radioButtonEmail)
			{
				// 邮件发送
				sendEmail();
			}
			else if (v.getId() == R.id.radioButtonDelete)
			{
				// 删除文件
				deleteFiles();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// initBindData must run before initControl, because initControl shows strCurrectPath in
		// textViewPath and attaches the adapter to the listmap that initBindData filled; while
		// listViewShowData is still null, getFilesFromPath skips its adapter refresh.
		super.onCreate(savedInstanceState);
		// 显示布局
		setContentView(R.layout.localfiles_activity);
		// 取得上下文对象
		mContext = this;
		// 记录当前实例
		LocalFilesInstance = this;
		// 第一步，获取数据
		initBindData();
		// 第二步，初始化并配置控件
		initControl();
	}

	// 确定初始路径并加载数据
	private void initBindData()
	{
		// Picks the start folder: the path saved by onPause or onDestroy if it is non-empty and
		// still exists, otherwise "/". For example a saved /sdcard/Drawings that has since been
		// deleted falls back to "/".
		String mPath = ApplicationStone.getInstance().getLocalFilePath();
		if (!TextUtils.isEmpty(mPath))
		{
			File dir = new File(mPath);
			// 上次记录的路径存在则使用，否则使用根目录
			if (dir != null && dir.exists())
				strCurrectPath = mPath;
			else
				strCurrectPath = "/";
		}
		else
		{
			strCurrectPath = "/";
		}

		if (!TextUtils.isEmpty(strCurrectPath))
		{
			getFilesFromPath(strCurrectPath);
		}
		// Set even when the listing failed, since getFilesFromPath catches its own errors; onStop
		// clears it again.
		isDataInitOk = true;
	}

	@Override
	protected void onResume()
	{
		// The scroll listener is reattached on every resume. The first resume after onCreate skips
		// the reload that initBindData just did; isDataInitOk is not set back here, so after the
		// first onStop every later resume refreshes the current folder.
		super.onResume();
		// umeng统计
		MobclickAgent.onResume(this);
		// 监听滚动条
		applyScrollListener();
		// 如果数据有异常，则进行重新加载
		if (!isDataInitOk)
		{
			doFresh(strCurrectPath);
		}
	}

	@Override
	protected void onPause()
	{
		// The current folder is handed to ApplicationStone on every pause as well as in onDestroy,
		// so the stored value is current whenever the activity leaves the foreground.
		super.onPause();
		// 记录文件路径
		ApplicationStone.getInstance().setLocalFilePath(strCurrectPath);
		// umeng统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// GA统计
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Marks the shown rows as possibly stale; onResume reads this flag and reloads the folder.
		isDataInitOk = false;
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// 记录文件路径
		ApplicationStone.getInstance().setLocalFilePath(strCurrectPath);
	}

	@Override
	public void onBackPressed()
	{
		// Back in edit mode only leaves edit mode and redraws the rows without checkboxes;
		// otherwise the activity closes through ApplicationStone.finishActivity with the
		// left-to-right exit animation.
		if (isEditState)
		{
			isEditState = false;
			// 显示文件管理区
			findViewById(R.id.radioGroupFileManager).setVisibility(View.VISIBLE);
			findViewById(R.id.radioGroupFileOperation).setVisibility(View.GONE);
			mLocalFilesAdapter.notifyDataSetChanged();
		}
		else
		{
			ApplicationStone.getInstance().finishActivity();
			// 窗口退出动画
			overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// FILE_CHANGE results come from addFile, moveFiles and copyFiles. Only result code 2 reads
		// the moveTopath extra, so data is touched only in that case; other result codes refresh
		// just the current folder.
		String moveTopath = null;
		// 新建、移动或者复制完以后回调重新加载数据
		if (requestCode == FILE_CHANGE)
		{
			if (resultCode == 2)
			{
				// 只刷新转移路径下即可
				moveTopath = data.getStringExtra("moveTopath");
			}
			// 判断搜索值不为空，表示是搜索时的刷新,刷新全部即可
			String strSearchValue = editTextSearchValue.getText().toString();
			// Any non-empty search box text, whether typed as a filter or used by the search
			// button, makes the refresh rerun the search from "/" instead of reloading a folder.
			if (!TextUtils.isEmpty(strSearchValue)) {
				getFilesFromSearch(new File("/"), strSearchValue);
			}
			else
			{
				// doFresh drops the cache for the current folder and, after a move, for the target
				// folder too, so both are reread from disk when next shown.
				doFresh(moveTopath);
			}
		}
	}

	// 刷新某个目录下的文件
	private void doFresh(String pTopath)
	{
		// Does nothing when no current folder is set. The current folder's cache entry is always
		// evicted; pTopath may be null or empty, and then only that one entry goes.
		if (!TextUtils.isEmpty(strCurrectPath))
		{
			// 移除HashMap内对应的文件缓存和listmap
			maps.remove(strCurrectPath);
			// 移除转移路径下的文件缓存和listmap
			if (!TextUtils.isEmpty(pTopath))
				maps.remove(pTopath);
			// 从当前目录重新加载数据
			getFilesFromPath(strCurrectPath);
		}
	}

	// 进行搜索
	public void getFilesFromSearch(File file, String strSearchValue)
	{
		// Start time for the elapsed-time log written when the callback finishes.
		long TimeStart2 = System.currentTimeMillis();
		// Passes the root path, the mode string "show", the search text and an &-separated list of
		// drawing extensions; results arrive through SearchFileListAll and are never put in the
		// maps cache.
		StoneFileUtil.getFileListAll(file.getPath(), "show", strSearchValue, ".ocf&.dwg&.dxf&.dws&.dwt", new StoneFileUtil.OnFileListAllCallback()
		{
			@Override
			public void SearchFileListAll(List<Map<String, Object>> list)
			{
				// The result replaces listmap outright, so the adapter shows the hits instead of
				// the folder; a null result makes getCount return 0.
				listmap = list;

				if (listmap != null && listmap.size() > 0)
				{
					for (int i = 0; i < listmap.size(); i++)
					{
						// Each hit gets its thumbnail path under fileIcon, the key getView checks
						// for an existing image, and then the list is ordered by the current sort
						// key and direction.
						String filePath = listmap.get(i).get("filePath").toString();
						// 取缩略图
						String fileIcon = ApplicationStone.getInstance().getJNIMethodCall().PreReadThumbnailPic(filePath);
						listmap.get(i).put("fileIcon", fileIcon);
					}
					// 排序
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
				}
				// 通知mLocalFilesAdapter
				if (listViewShowData != null)
				{
					// listViewShowData and the adapter are both set in initControl, so a non-null
					// list view means the adapter exists.
					mLocalFilesAdapter.notifyDataSetChanged();
				}
				long TimeEnd2 = System.currentTimeMillis();
				long TimeUser2 = (TimeEnd2 - TimeStart2);

				// Logs the time from the call to the callback in milliseconds; a start of 1000 and
				// an end of 1350 log 350.
				debugTool.d("查询检索耗时", "过滤器总耗时="+TimeUser2);
			}
		});
	}


	// 通过路径取文件
	private void getFilesFromPath(String strPath)
	{
		// A fresh empty list is assigned first, so a folder that cannot be listed shows no rows
		// (or only those built before an exception), never the previous folder's rows.
		listmap = new ArrayList<Map<String, Object>>();
		try
		{
			// On a cache hit listmap becomes the cached list itself, so the sort below reorders
			// the cached entry too.
			List<Map<String, Object>> list = maps.get(strPath);
			if (list != null)
			{
				listmap = list;
			}
			else
			{
				// On a cache miss, listFiles returns null when the path is not a directory or
				// cannot be read, and then nothing is listed or cached.
				File dir = new File(strPath);
				File[] myFile = dir.listFiles();
				if (myFile != null)
				{
					// Counter threaded through getDataFromPath. It starts at 1 and rises by one
					// for each folder row added, so only the first subfolder triggers the
					// setCurrectPath call there.
					int i = 1;
					for (File f : myFile)
					{
						String filePath = f.getPath();
						String fileName = f.getName();
						// 忽略隐藏文件
						if (fileName.startsWith("."))
							continue;

						// 构建文件列表
						i = getDataFromPath(strPath, i, f, filePath, fileName);
					}

					// Caches a copy so that later removals from listmap, such as the TextWatcher's
					// name filter, do not shrink the cached listing; the row maps themselves are
					// shared, so an edit to a row, like a rename, shows in both.
					if (!maps.containsKey(strPath))
					{
						ArrayList<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
						lists.addAll(listmap);
						maps.put(strPath, lists);
					}
				}
			}

			// Lists of zero or one row are not sorted. The first sort in this activity instance is
			// by name ascending and flips isFirst; every later load uses strSortValue and
			// boolSortAsc as set in the sort popup.
			if (listmap != null && listmap.size() > 1)
			{
				if (isFirst)
				{
					StoneFileUtil.sortArrayList(listmap, "fileName", true);
					isFirst = !isFirst;
				}
				else
				{
					// 排序
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
				}
			}

			// Positions now refer to the new rows, so the old selection is cleared before
			// redrawing; during onCreate the list view does not exist yet and this step is
			// skipped.
			if (listViewShowData != null)
			{
				mLocalFilesAdapter.clearSelect();
				// 通知mLocalFilesAdapter
				mLocalFilesAdapter.notifyDataSetChanged();
			}
		}
		catch (Exception e)
		{
			// Errors are only logged; listmap keeps whatever rows were added before the failure.
			e.printStackTrace();
			debugTool.e(TAG, "getFilesFromPath is Error! errorMessage=" + e.getMessage());
		}
	}

	/**
	 * Appends at most one row to listmap for entry f of folder strPath, and returns the counter,
	 * which rises only when a folder row is added. Folders get a row unless their permission value
	 * is -1. Files get one only if ApplicationStone supports their type and the name is not
	 * new.dwg in any letter case, the name addFile uses for a new drawing. Anything else is
	 * skipped.
	 */
	private int getDataFromPath(String strPath, int i, File f, String filePath, String fileName)
	{

		// 判断文件夹许可权限
		int intFilePermission = StoneFileUtil.getFilePermission(filePath);

		//区分文件和文件夹，文件夹只显示文件夹名称，不统计文件夹下文件和文件夹数量
		if (f.isDirectory() && intFilePermission != -1)
		{
			// Folder rows are cheap: their contents are not counted, and fileIcon holds a drawable
			// resource id instead of a path, which getView never reads for folders because it sets
			// folder_icon itself.
			Map<String, Object> map = new HashMap<String, Object>();
			long fileDate = f.lastModified();
			Date date = new Date(fileDate);
			String formatDate = StoneFunctions.getDateToStringEN(date);
			// Folders carry the constant size text "1"; getView hides the size line for them, so
			// it only matters to the fileSize sort.
			String formatSize = "1";
			String fileType = StoneFileUtil.getFileExtension(f);
			map.put("fileIcon", R.drawable.folder_icon);
			map.put("fileName", fileName);
			map.put("filePath", filePath);
			map.put("fileDate", formatDate);
			map.put("fileSize", formatSize);
			map.put("fileType", fileType);
			listmap.add(map);

			// The listed folder is recorded through setCurrectPath only while i is still 1, that
			// is, on its first listed subfolder; a folder with no listed subfolders does not
			// update it. Listing /sdcard with subfolders A and B records /sdcard once, when A is
			// added.
			if (i == 1)
			{
				// 记录当前路径
				ApplicationStone.getInstance().setCurrectPath(strPath);
			}
			i++;
		}
		// 过滤文件，判断文件类型是否识别
		else if (ApplicationStone.getInstance().isSupportFileType(fileName) && !"new.dwg".equalsIgnoreCase(fileName))
		{
			Map<String, Object> map = new HashMap<String, Object>();
			// 取缩略图
			ApplicationStone stone = ApplicationStone.getInstance();
			CADJniWrap jniWrap = stone.getJNIMethodCall();
			// If the native wrapper is not ready, onLooperPrepared is called on the application's
			// m_LoopWrap and the wrapper is fetched again before the thumbnail is read.
			if (jniWrap == null) {
				debugTool.i(TAG,"CADJniWrap is null");
				stone.m_LoopWrap.onLooperPrepared();
				jniWrap = stone.getJNIMethodCall();
			}
			String thumbnailPic = jniWrap.PreReadThumbnailPic(filePath);
			long fileDate = f.lastModified();
			Date date = new Date(fileDate);
			String formatDate = StoneFunctions.getDateToStringEN(date);
			// 计算文件大小
			long fileSize = StoneFileUtil.getFileSize2(f, false);
			String formatSize = StoneFileUtil.formatFileSize(fileSize);
			String fileType = StoneFileUtil.getFileExtension(f);
			// 显示文件
			map.put("fileIcon", thumbnailPic);
			map.put("fileName", fileName);
			map.put("filePath", filePath);
			map.put("fileDate", formatDate);
			map.put("fileSize", formatSize);
			map.put("fileType", fileType);
			listmap.add(map);
		}
		return i;
	}

	/**
	 * Looks up every view and attaches the adapter, the row click handler, the search TextWatcher
	 * and the shared click listeners; it relies on strCurrectPath and listmap already being set.
	 */
	private void initControl()
	{
		// 显示当前文件路径
		textViewPath = (MarqueeTextView) findViewById(R.id.textViewPath);
		textViewPath.setText(strCurrectPath);
		// 返回按钮
		buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(myClickListener);
		// 编辑按钮
		buttonEdit = (Button) findViewById(R.id.buttonEdit);
		buttonEdit.setOnClickListener(myClickListener);
		// 显示文件列表框
		listViewShowData = (ListView) findViewById(R.id.listViewShowData);
		mLocalFilesAdapter = new LocalFilesAdapter();
		listViewShowData.setAdapter(mLocalFilesAdapter);
		listViewShowData.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The path is read from listmap at the clicked position, so listmap must still
				// match what the adapter displays.
				String strFilePath = listmap.get(position).get("filePath").toString();
				File openFile = new File(strFilePath);
				// 判断许可权限
				int intFilePermission = StoneFileUtil.getFilePermission(openFile);
				// A value of -1 stops here with a no-permission toast; 0 only warns that the entry
				// is read-only and then goes on to open it.
				if (intFilePermission == -1)
				{
					ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionnull));
					return;
				}

				// 只读提示
				if (intFilePermission == 0)
					ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionread));

				// 是文件、并且是支持格式，才打开
				if (ApplicationStone.getInstance().isSupportFileType(strFilePath) && openFile.isFile())
				{
					// A supported file opens in CadFilesActivity with its full path as fileName.
					// It is not started for result, so returning does not refresh this list unless
					// onResume reloads after onStop.
					Intent intent = new Intent(mContext, CadFilesActivity.class);
					intent.putExtra("fileName", strFilePath);
					intent.putExtra("isOtherApp", false);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
				else
				{
					// The box is cleared before strCurrectPath changes, so the TextWatcher's
					// reload runs on the folder being left, and the new folder is loaded just
					// below.
					editTextSearchValue.setText("");
					// 记录下当前路径
					strCurrectPath = strFilePath;
					// Everything else is entered as a folder: the path label is updated and the
					// folder is listed, from the cache when an entry exists.
					textViewPath.setText(strCurrectPath);
					getFilesFromPath(strCurrectPath);
				}
			}
		});
		// 搜索框,监听输入框内容
		editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
		// Typing filters the current folder by name; only afterTextChanged does any work.
		editTextSearchValue.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				String search = editTextSearchValue.getText().toString();
				// With non-empty text the folder's cache entry is dropped and the folder reread,
				// so the filter always starts from the full disk listing; rows whose fileName does
				// not contain the text, ignoring case, are then removed. Typing "pl" keeps
				// Plan.dwg and drops Site.dxf, and rows with no fileName stay.
				if (!TextUtils.isEmpty(search))
				{
					//查询时，先移除
					if (maps.containsKey(strCurrectPath))
					{
						maps.remove(strCurrectPath);
					}
					//重新创建数据
					getFilesFromPath(strCurrectPath);
					//创建迭代器
					Iterator it = listmap.iterator();
					//遍历数据列表，删除search不包含的元素
					while (it.hasNext())
					{
						Map<String, Object> map = (Map<String, Object>) it.next();
						String mStr=(String) map.get("fileName");
						if(mStr!=null && !mStr.toLowerCase().contains(search.toLowerCase())) {
							it.remove();
							listmap.remove(map);
						}
					}
					// The filtered list is not cached, because getFilesFromPath stored its copy
					// before the removals.
					mLocalFilesAdapter.notifyDataSetChanged();
				}
				else
				{
					// Empty text reloads the folder, from the cache when present, which restores
					// the rows the filter removed.
					getFilesFromPath(strCurrectPath);
				}
			}
		});
		// 清空搜索按钮
		imageViewClearValue = (ImageView) findViewById(R.id.imageViewClearValue);
		imageViewClearValue.setOnClickListener(myClickListener);
		// 搜索按钮
		buttonSearch = (Button) findViewById(R.id.buttonSearch);
		buttonSearch.setOnClickListener(myClickListener);
		// 初始化FileManager运算图标
		findViewById(R.id.radioButtonNewFile).setOnClickListener(FileManagerOnClick);
		findViewById(R.id.radioButtonNewFolder).setOnClickListener(FileManagerOnClick);
		findViewById(R.id.radioButtonSort).setOnClickListener(FileManagerOnClick);
		// 初始化FileOperation运算图标
		findViewById(R.id.radioButtonUpload).setOnClickListener(FileOperationOnClick);
		findViewById(R.id.radioButtonMove).setOnClickListener(FileOperationOnClick);
		findViewById(R.id.radioButtonCopy).setOnClickListener(FileOperationOnClick);
		findViewById(R.id.radioButtonEmail).setOnClickListener(FileOperationOnClick);
		findViewById(R.id.radioButtonDelete).setOnClickListener(FileOperationOnClick);
	}

	// 返回上一级目录
	private void goBackPath()
	{
		// 清空搜索条件
		editTextSearchValue.setText("");
		// 当前路径不等于下“/”，文件上移一级目录
		if (!TextUtils.isEmpty(strCurrectPath) && !StoneFileUtil.isCompareFiles(strCurrectPath, "/"))
		{
			// 获取当前路径父级
			File fileNow = new File(strCurrectPath);
			// The search box was already cleared, so the TextWatcher has reloaded the current
			// folder. The code then moves to the parent unless isCompareFiles says the path
			// already matches "/": /sdcard/Drawings becomes /sdcard, and /sdcard becomes "/". The
			// parent's cache entry is dropped so its listing is reread and picks up changes made
			// inside the child.
			strCurrectPath = fileNow.getParent();
			textViewPath.setText(strCurrectPath);
			// 移除HashMap内对应的文件缓存和listmap
			if (maps.containsKey(strCurrectPath))
			{
				// 移除
				maps.remove(strCurrectPath);
			}
			//给数据集合赋值
			getFilesFromPath(strCurrectPath);
		}
		else
		{
			// At the root, or with no path set, back closes the activity the same way
			// onBackPressed does outside edit mode.
			ApplicationStone.getInstance().finishActivity();
			// 窗口退出动画
			overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
		}
	}

	// 封装ListView Adapter适配器
	public class LocalFilesAdapter extends BaseAdapter
	{
		// 记录被选择文件的路径
		private List<String> selectFilePath = new ArrayList<String>();
		// 记录被选择文件的下标
		private List<Integer> selectPosition = new ArrayList<Integer>();

		// 获取选择的文件路径
		public List<String> getSelectFilePath()
		{
			// Returns the live list, not a copy; the operations read it and clearSelect empties
			// it.
			return selectFilePath;
		}

		// 获取列表位置
		public List<Integer> getSelectPosition()
		{
			// Holds Integer positions; the FileOperationOnClick guard checks its size.
			return selectPosition;
		}

		// 清空选择值
		public void clearSelect()
		{
			// Empties both parallel lists; call it whenever row positions change, since stored
			// positions would then point at other rows.
			selectFilePath.clear();
			selectPosition.clear();
		}

		@Override
		public int getCount()
		{
			// Reads the activity's listmap field directly, so assigning a new list to it changes
			// what the adapter shows after the next notify.
			return listmap != null ? listmap.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return listmap.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			try
			{
				// View holder: a row's child views are looked up once when it is inflated and
				// reused when the list recycles the row.
				final ViewHolder holder1;
				if (convertView == null)
				{
					// 加载Layout
					convertView = View.inflate(mContext, R.layout.localfiles_listitems, null);
					holder1 = new ViewHolder();
					holder1.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					holder1.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					holder1.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					holder1.buttonFileEditName = (Button) convertView.findViewById(R.id.buttonFileEditName);
					holder1.textViewFileNameBelowLayout = (LinearLayout) convertView.findViewById(R.id.textViewFileNameBelowLayout);
					holder1.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					holder1.textViewFileLastModifiedTime = (TextView) convertView.findViewById(R.id.textViewFileLastModifiedTime);
					holder1.textViewFilePermis = (TextView) convertView.findViewById(R.id.textViewFilePermis);
					//监听点击事件
					View.OnClickListener clickListener = new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// One listener per inflated row, created once; it reads the position
							// from the clicked view's tag at click time, because a recycled row
							// shows a different position on each bind.
							if (v == holder1.checkBoxFileSelect)
							{
								// 记录下当前值
								int pos = Integer.parseInt(v.getTag().toString());
								// 获取文件路径列表
								String filePath = listmap.get(pos).get("filePath").toString();
								// 加入/移除选择值
								if (selectPosition.contains(v.getTag()))
								{
									// The tag is an Integer object, so remove(Object) removes that
									// position value rather than the element at that index; tag 3
									// removes the entry 3 wherever it sits. The path is removed by
									// value as well.
									selectPosition.remove(v.getTag());
									selectFilePath.remove(filePath);

								}
								else
								{
									// A newly checked row adds its position and its path together,
									// keeping both lists the same length.
									selectPosition.add(pos);
									selectFilePath.add(filePath);
								}
								Collections.reverse(selectPosition);
								Collections.reverse(selectFilePath);
							}
							else if (v == holder1.buttonFileEditName)
							{
								// 修改文件名
								int pos = Integer.parseInt(v.getTag().toString());
								String filePath = listmap.get(pos).get("filePath").toString();
								String fileName = StoneFileUtil.getFileNameNoExtension(filePath);
								// Rename starts from the name without its extension; the dialog
								// adds the extension back for files.
								showDialogRename(filePath, fileName, pos);
							}
						}
					};
					// 给按钮设置监听事件
					holder1.checkBoxFileSelect.setOnClickListener(clickListener);
					holder1.buttonFileEditName.setOnClickListener(clickListener);
					//给视图设置tag
					convertView.setTag(holder1);
				}
				else
				{
					holder1 = (ViewHolder) convertView.getTag();
				}
				//获取listMap中当前位置的值
				Map<String, Object> map = listmap.get(position);
				// Every row must have fileIcon, fileName and filePath; a missing key throws, the
				// catch below prints it, and the row is returned partly bound.
				String fileIcon = map.get("fileIcon").toString();
				String fileName = map.get("fileName").toString();
				String filePath = map.get("filePath").toString();
				File mFile = new File(filePath);

				// File or folder is decided from the disk at bind time, not from the row map.
				if (mFile.isFile())
				{
					// A recycled row may come from a folder row with the RO label showing, so the
					// label is hidden for files.
					if (holder1.textViewFilePermis.getVisibility() == View.VISIBLE)
						holder1.textViewFilePermis.setVisibility(View.GONE);

					String fileSize = map.get("fileSize").toString();
					String fileDate = map.get("fileDate").toString();
					holder1.textViewFileNameBelowLayout.setVisibility(View.VISIBLE);
					holder1.textViewFileSize.setText(fileSize);
					holder1.textViewFileLastModifiedTime.setText(fileDate);
					// 设置图片
					if (StoneFileUtil.isFileExist(fileIcon))
					{
						String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
						imageLoader.displayImage(mPath, holder1.imageViewFileIcon, options, animateFirstListener);
					}
					else
					{
						holder1.imageViewFileIcon.setImageResource(R.drawable.drawing_icon);
					}

				}
				else
				{
					// 隐藏下半部分文字说明
					holder1.textViewFileNameBelowLayout.setVisibility(View.GONE);
					// 设置图片
					holder1.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
					// 判断文件许可权限
					int intFilePermission = StoneFileUtil.getFilePermission(filePath);
					// 判断是否只读，只读就给出标签明示，无权限不给出标签提示，正常不给出标签提示;
					if (intFilePermission == 0)
					{
						// Folders with permission 0 are tagged RO; -1 and other values show no
						// tag, and the text is also cleared so a recycled row keeps no old label.
						holder1.textViewFilePermis.setVisibility(View.VISIBLE);
						holder1.textViewFilePermis.setText("RO");
					}
					else
					{
						holder1.textViewFilePermis.setVisibility(View.GONE);
						holder1.textViewFilePermis.setText("");
					}
				}

				// 设置文字
				holder1.textViewFileName.setText(fileName);
				// 设置当前Tag
				holder1.checkBoxFileSelect.setTag(position);
				holder1.buttonFileEditName.setTag(position);
				// 是否进入选择状态
				if (isEditState)
				{
					// The checkbox and rename button appear only in edit mode.
					holder1.checkBoxFileSelect.setVisibility(View.VISIBLE);
					holder1.buttonFileEditName.setVisibility(View.VISIBLE);
				}
				else
				{
					holder1.checkBoxFileSelect.setVisibility(View.GONE);
					holder1.buttonFileEditName.setVisibility(View.GONE);
				}
				// 第一步，状态重置
				holder1.checkBoxFileSelect.setChecked(false);
				// 第二步，判断是否选中
				if (selectPosition.contains(position))
				{
					// The check state is reset and then set from selectPosition, because a
					// recycled row keeps the check of whatever row it showed before.
					holder1.checkBoxFileSelect.setChecked(true);
				}
				// 重置缓存
				convertView.setTag(holder1);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			// Exceptions are printed and the row is still returned, so one bad entry does not stop
			// the rest of the list from drawing.
			return convertView;
		}

		/**
		 * Caches a row's child views and is stored in the row view's tag.
		 */
		private class ViewHolder
		{
			public ImageView imageViewFileIcon; 		// 文件图标
			public CheckBox checkBoxFileSelect; 		// 选择框
			public TextView textViewFileName;   		// 文件名
			public Button buttonFileEditName;   		// 重命名按钮
			public TextView textViewFileSize;   		// 文件大小
			public TextView textViewFileLastModifiedTime; 	// 文件最后修改时间
			public LinearLayout textViewFileNameBelowLayout;
			public TextView textViewFilePermis; 		// 文件权限标签
		}
	}

	// 重命名
	private void showDialogRename(final String strFilePath, String strFileName, final int pos)
	{
		try
		{
			// 第一步，创建EditText视图
			final EditText editTextDialogValue = new EditText(mContext);
			// 设置Layout
			editTextDialogValue.setBackgroundResource(R.drawable.roundcorner_background1);
			editTextDialogValue.setPadding(10, 10, 10, 10);
			editTextDialogValue.setHint(ApplicationStone.getInstance().getResources().getString(R.string.toast_fileinput));
			editTextDialogValue.setTextColor(getResources().getColor(R.color.black));
			// 设置文字并将光标移至最后面
			editTextDialogValue.setText(strFileName);
			// The cursor is placed after the prefilled name so typing extends it.
			editTextDialogValue.setSelection(editTextDialogValue.length());

			//创建AlertDialog对象
			final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			// 设置自定义视图
			builder.setView(editTextDialogValue);
			// 设置对话框标题
			builder.setTitle(getResources().getString(R.string.rename));
			// 设置确定按钮
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
			{
				// Runs when OK is pressed; the trimmed text becomes the new base name.
				public void onClick(DialogInterface dialog, int which)
				{
					// 取文本框的值
					String strDialogValue = editTextDialogValue.getText().toString().trim();
					if (TextUtils.isEmpty(strDialogValue))
					{
						ApplicationStone.getInstance().showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("文件名不能为空"));
					}
					else
					{
						// The new path keeps the old parent folder and, for files, the old
						// extension: renaming /sdcard/a/plan.dwg to site gives /sdcard/a/site.dwg,
						// while folder /sdcard/a/old renamed to new becomes /sdcard/a/new. An
						// existing target is refused before renameTo is tried.
						File fileOld = new File(strFilePath);
						// 拼接成一个新的全路径
						String strRenameFilePath = fileOld.getParent() + File.separator + strDialogValue + (fileOld.isDirectory() ? "" : "." + StoneFileUtil.getFileExtension(strFilePath));
						// 判断是否存在
						if (StoneFileUtil.isFileExist(strRenameFilePath))
						{
							ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_fileexist));
						}
						else
						{
							// 重命名文件并更新列表
							if (!fileOld.renameTo(new File(strRenameFilePath)))
							{
								// When renameTo returns false, the file and the row stay unchanged
								// and the no-permission toast is shown.
								ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionnull));
								return;
							}
							// Only the row at pos is updated in place and the list is not
							// resorted; cached lists share row maps, so the cache sees the new
							// path and name too.
							listmap.get(pos).put("filePath", strRenameFilePath);
							listmap.get(pos).put("fileName", StoneFileUtil.getFileName(strRenameFilePath));
							// 通知mLocalFilesAdapter
							mLocalFilesAdapter.notifyDataSetChanged();
							dialog.dismiss();
						}
					}
				}
			});

			// 设置取消按钮
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});
			//设置不能被取消
			builder.setCancelable(false);
			// 显示对话框
			builder.create().show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 新建文件夹
	private void showDialogAddFolder()
	{
		// Asks for a name and creates that folder inside strCurrectPath.
		try
		{
			final EditText editTextDialogValue = new EditText(mContext);
			// 设置Layout
			editTextDialogValue.setBackgroundResource(R.drawable.roundcorner_background1);
			editTextDialogValue.setPadding(10, 10, 10, 10);
			editTextDialogValue.setHint(ApplicationStone.getInstance().getResources().getString(R.string.toast_fileinput));
			editTextDialogValue.setTextColor(getResources().getColor(R.color.black));
			// 设置光标在输入框的末尾
			editTextDialogValue.setSelection(editTextDialogValue.length());

			//创建AlertDialog对象
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			// 设置自定义视图
			builder.setView(editTextDialogValue);
			// 设置对话框标题
			builder.setTitle(getResources().getString(R.string.newfolder));
			// 设置确定按钮
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// 取文本框的值
					String strDialogValue = editTextDialogValue.getText().toString().trim();
					if (TextUtils.isEmpty(strDialogValue))
					{
						ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_fileinput));
						// Empty input shows a hint toast and opens a new, empty dialog to ask
						// again.
						showDialogAddFolder();
					}
					else
					{
						// 拼接成一个新的全路径
						String strFilePath = strCurrectPath + File.separator + strDialogValue;

						// 判断是否存在
						if (StoneFileUtil.isFileExist(strFilePath))
						{
							ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_fileexist));
							// An existing name is refused the same way: a toast, then a fresh
							// dialog.
							showDialogAddFolder();
						}
						else
						{
							// 创建目录文件
							boolean isCreate = StoneFileUtil.createDir(strFilePath);
							// 创建成功则关闭窗口，失败则提示错误
							if (isCreate)
							{
								// After createDir succeeds, the current folder's cache entry is
								// dropped and the folder is relisted, so the new folder appears in
								// its sorted place.
								textViewPath.setText(strCurrectPath);
								// 移除HashMap内对应的文件缓存和listmap
								if (maps.containsKey(strCurrectPath))
								{
									// 移除
									maps.remove(strCurrectPath);
								}
								//重新赋值到数据集合中
								getFilesFromPath(strCurrectPath);
								dialog.dismiss();
							}
							else
							{
								// On failure only a message looked up by its Chinese key is shown,
								// and nothing is relisted.
								ApplicationStone.getInstance().showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("文件夹没有创建成功"));
							}
						}
					}
				}
			});

			// 设置取消按钮
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});
			//设置不能被取消
			builder.setCancelable(false);
			// 显示对话框
			builder.create().show();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// 进入CAD绘制图纸界面
	private void addFile()
	{
		Intent intent = new Intent(mContext, CadFilesActivity.class);
		// Opens the drawing screen on new.dwg under the sample space path with openType new. The
		// result comes back to onActivityResult with FILE_CHANGE, which relists the current
		// folder; getDataFromPath keeps any new.dwg out of listings.
		intent.putExtra("fileName", ApplicationStone.getInstance().getSampleSpacePath() + "new.dwg");
		intent.putExtra("openType", "new");
		startActivityForResult(intent, FILE_CHANGE);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// 进入上传界面
	private void uploadFiles()
	{
		// 进行判断选择是文件还是文件夹
		List<File> list = new ArrayList<File>();
		// Every selected entry must be a file: the first folder found shows a toast and nothing is
		// started, so selecting a.dwg and a folder B aborts the whole upload.
		for (String filePath : mLocalFilesAdapter.getSelectFilePath())
		{
			File temp = new File(filePath);
			if (temp.isFile())
			{
				list.add(temp);
			}
			else
			{
				ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_emailfolder));
				return;
			}
		}

		// Passes all selected paths as a String array under filePathArray with operation type
		// upload; this screen is not started for result, so no refresh follows.
		Intent intent = new Intent(mContext, LocalFilesUploadActivity.class);
		// 操作类型：上传
		intent.putExtra("fileOperateType", "upload");
		// 文件路径
		intent.putExtra("filePathArray", (String[]) mLocalFilesAdapter.getSelectFilePath().toArray(new String[mLocalFilesAdapter.getSelectFilePath().size()]));
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// 移动文件
	private void moveFiles()
	{
		// Hands the selected paths to MoveOrCopyActivity with type move and an empty folderPath;
		// on result code 2, onActivityResult also drops the cache for the returned moveTopath.
		Intent intent = new Intent(mContext, MoveOrCopyActivity.class);
		// 操作类型：移动
		intent.putExtra("fileOperateType", "move");
		// 文件路径
		intent.putExtra("filePathArray", (String[]) mLocalFilesAdapter.getSelectFilePath().toArray(new String[mLocalFilesAdapter.getSelectFilePath().size()]));
		intent.putExtra("fileOperateFrom", "localfile_move");
		intent.putExtra("folderPath", "");
		startActivityForResult(intent, FILE_CHANGE);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// 复制文件
	private void copyFiles()
	{
		// Works like moveFiles but with type copy and source tag localfile_copy; the result
		// refreshes the list through onActivityResult.
		Intent intent = new Intent(mContext, MoveOrCopyActivity.class);
		// 操作类型:复制
		intent.putExtra("fileOperateType", "copy");
		intent.putExtra("filePathArray", (String[]) mLocalFilesAdapter.getSelectFilePath().toArray(new String[mLocalFilesAdapter.getSelectFilePath().size()]));
		intent.putExtra("fileOperateFrom", "localfile_copy");
		intent.putExtra("folderPath", "");
		startActivityForResult(intent, FILE_CHANGE);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// 发送文件
	private void sendEmail()
	{
		// Builds a send intent for the selected files; a folder aborts it with a toast as in
		// uploadFiles, and any exception is only printed.
		try
		{
			// 进行判断选择的是文件还是文件夹
			List<File> list = new ArrayList<File>();
			for (String filePath : mLocalFilesAdapter.getSelectFilePath())
			{
				File temp = new File(filePath);
				if (temp.isFile())
				{
					list.add(temp);
				}
				else
				{
					ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_emailfolder));
					return;
				}
			}
			// 取选中文件列表
			String mimeType = "*/*";
			ArrayList<Uri> uris = new ArrayList<Uri>();
			for (File sendFile : list)
			{
				mimeType = StoneFileUtil.getFileMimeTypeFromExtension(StoneFileUtil.getFileExtension(sendFile));
				uris.add(Uri.parse("file://" + sendFile.getPath()));
			}

			// One file uses ACTION_SEND with EXTRA_STREAM as a single Uri; two or more use
			// ACTION_SEND_MULTIPLE with an ArrayList of Uris. With no files, uris.get(0) below
			// throws and the catch prints it.
			boolean multiple = uris.size() > 1;

			// 调用邮箱进行发送
			Uri uri = Uri.parse("mailto:" + "xxx" + "@gmail.com");
			// The mailto Uri is set as the intent's data; the type and streams are set below.
			Intent intentEmail = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND, uri);
			intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Send from " + getResources().getString(R.string.app_name) + "(Android)");
			intentEmail.putExtra(Intent.EXTRA_TEXT, "Share Files ");
			if(multiple) {
				intentEmail.setType("*/*");
				intentEmail.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			} else {
				intentEmail.setType(mimeType);
				intentEmail.putExtra(Intent.EXTRA_STREAM, uris.get(0));
			}
			// 弹出程序选择窗
			startActivity(Intent.createChooser(intentEmail, ""));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 删除文件
	private void deleteFiles()
	{
		// 显示对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// 设置对话框标题
		builder.setTitle(getResources().getString(R.string.delete));
		// 设置取消按钮
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

			}
		});

		// 设置确定按钮
		builder.setNeutralButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
		{
			// Deletion happens only after OK; cancel does nothing, and setCancelable(false) keeps
			// back or an outside tap from closing the dialog.
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// A null adapter or selection list just returns; an empty selection shows the
				// select-files toast.
				if (mLocalFilesAdapter == null || mLocalFilesAdapter.getSelectFilePath() == null)
				{
					return;
				}

				// 取得被选择的值
				List<String> m_listSelectPath = mLocalFilesAdapter.getSelectFilePath();
				if (m_listSelectPath.size() < 1)
				{
					ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_selectfiles));
					return;
				}

				// 直接删除文件
				for (String filePath : m_listSelectPath)
				{
					File f = new File(filePath);
					// Each selected path that still exists is removed as a file with deleteFile or
					// as a folder with deleteDir; paths already gone are skipped.
					if (StoneFileUtil.isFileExist(f))
					{
						if (f.isFile())
						{
							StoneFileUtil.deleteFile(f);
						}
						else if (f.isDirectory())
						{
							StoneFileUtil.deleteDir(f);
						}
					}
				}

				// 删除MAP中当前行
				for (Iterator it = listmap.iterator(); it.hasNext(); )
				{
					Map<String, Object> map = (Map<String, Object>) it.next();
					String mFilePath = (String) map.get("filePath");
					for (String mSelectFilePath : m_listSelectPath)
					{
						if (TextUtils.isEmpty(mSelectFilePath) || TextUtils.isEmpty(mFilePath))
							continue;

						// Rows are matched to selected paths ignoring case and removed from
						// listmap, and the inner loop stops once a row has matched.
						if (mSelectFilePath.equalsIgnoreCase(mFilePath))
						{
							it.remove();
							listmap.remove(map);
							break;
						}
					}
				}
				// Drops the current folder's cache entry so the next load rereads the disk instead
				// of a cached list that may still hold the deleted rows.
				if (maps.containsKey(strCurrectPath))
				{
					// 移除
					maps.remove(strCurrectPath);
				}

				// 最后刷新界面
				mLocalFilesAdapter.clearSelect();
				// The selection is cleared because positions shifted after the removals.
				mLocalFilesAdapter.notifyDataSetChanged();

			}
		});
		// 设置不能被取消
		builder.setCancelable(false);
		// 显示对话框
		builder.show();
	}

	// PopupWindowSort窗口
	private PopupWindow popupWindowSort = null;
	/**
	 * contentView and popupWindowSort are created together on first use and then kept; the sort
	 * handlers find their items inside contentView.
	 */
	private View contentView = null;
	// 排序值
	private String strSortValue = "fileName";
	// true - 升序， false - 降序
	private boolean boolSortAsc = true;

	// 排序菜单
	private void showPopWindowSort(View view)
	{
		try
		{
			// The popup is built once and reused; only the item click handlers and the hidden
			// state line are set again on each show.
			if (popupWindowSort == null)
			{
				// 获取弹出框的视图
				this.contentView = View.inflate(mContext, R.layout.popupwinsow_sort, null);
				contentView.setBackgroundResource(R.drawable.popupwindow_bg2);
				// 创建弹出框对象
				popupWindowSort = new PopupWindow(mContext);
				// 设置内容视图
				popupWindowSort.setContentView(contentView);
				// 设置宽高
				popupWindowSort.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindowSort.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				// 设置可获得焦点
				popupWindowSort.setFocusable(true);
				// 设置可触摸
				popupWindowSort.setTouchable(true);
				// 设置外部可点击事件
				popupWindowSort.setOutsideTouchable(true);
				// 设置动画效果
				popupWindowSort.setAnimationStyle(android.R.style.Animation_Toast);
				// 设置背景，使点击外部可关闭
				popupWindowSort.setBackgroundDrawable(new BitmapDrawable());
				// 设置输入法模式
				popupWindowSort.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popupWindowSort.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			// 设置View视图信息
			contentView.findViewById(R.id.textViewSortState).setVisibility(View.GONE);
			// 按日期排序
			contentView.findViewById(R.id.textViewSortDate).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// 升序降序切换
					boolSortAsc = !boolSortAsc;
					// Every sort item flips the single shared direction flag and then sets its own
					// key. From the start, tapping Date twice gives descending then ascending, and
					// switching from ascending name to Date gives descending date. The tapped item
					// gets an up or down arrow and the others a plain sort icon.
					strSortValue = "fileDate";
					((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortType)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);

					// List排序
					if (listmap == null || listmap.size() < 1)
						return;
					// 排序并刷新
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
					// With no rows only the icons change. Otherwise listmap is resorted and the
					// selection cleared, because row positions moved. The key and direction stay
					// in effect for later folder loads and searches.
					mLocalFilesAdapter.clearSelect();
					mLocalFilesAdapter.notifyDataSetChanged();
				}
			});

			// 按名称排序
			contentView.findViewById(R.id.textViewSortName).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					boolSortAsc = !boolSortAsc;
					// Name sort, with the same flag and icon handling as the Date item.
					strSortValue = "fileName";
					((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortType)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					// List排序
					if (listmap == null || listmap.size() < 1)
						return;
					// 排序并刷新
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
					mLocalFilesAdapter.clearSelect();
					mLocalFilesAdapter.notifyDataSetChanged();

				}
			});

			// 按大小排序
			contentView.findViewById(R.id.textViewSortSize).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					boolSortAsc = !boolSortAsc;
					// Size sort on the fileSize key, with the same flag and icon handling.
					strSortValue = "fileSize";
					((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortType)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					// List排序
					if (listmap == null || listmap.size() < 1)
						return;
					// 排序并刷新
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
					mLocalFilesAdapter.clearSelect();
					mLocalFilesAdapter.notifyDataSetChanged();

				}
			});

			// 按类型排序
			contentView.findViewById(R.id.textViewSortType).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					boolSortAsc = !boolSortAsc;
					// Type sort on the fileType key that getFileExtension filled in.
					strSortValue = "fileType";
					((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortType)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0, 0, 0);

					// List排序
					if (listmap == null || listmap.size() < 1)
						return;
					// 排序并刷新
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
					mLocalFilesAdapter.clearSelect();
					mLocalFilesAdapter.notifyDataSetChanged();
				}
			});
			// 获取状态栏高度
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// frame.top of the visible display frame is taken as the status bar height.
			int statusBarHeight = frame.top;
			//获取当前View宽高
			int w = view.getWidth();
			int h = view.getHeight();
			// 是否横屏
			StoneDeviceInfo deviceInfo = new StoneDeviceInfo(mContext);
			// The offsets are the anchor view's width and height, plus the status bar height in
			// landscape: a 120x80 anchor with a 24 px status bar gives offsets 120 and 104 in
			// landscape, and 120 and 80 otherwise.
			if (deviceInfo.getLandscapeDevice())
				h += statusBarHeight;
			// 设置显示弹出框在当前View中
			popupWindowSort.showAtLocation(view, Gravity.BOTTOM, w, h);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Errors while building or showing the popup are logged and otherwise ignored.
			debugTool.e(TAG, "showPopWindow is Error! errorCode = " + ex.getMessage());
		}
	}

	// 点击退回键直接退回首页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is taken here: StartActivity is started, this activity is finished, and
		// true is returned so the default key handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(mContext, StartActivity.class);
			startActivity(intent);
			ApplicationStone.getInstance().finishActivity();
			// 窗口退出动画
			overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			return true;
		}
		// Other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	// 监听滚动条
	private void applyScrollListener()
	{
		// Image loading pauses while the list scrolls or flings, according to the inherited
		// pauseOnScroll and pauseOnFling flags.
		listViewShowData.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
	}
}
