/*
 * Lets the user browse folders from the filesystem root, pick one and hand its path back to the
 * calling screen as an activity result. getFilesFromPath fills listmap with one map per visible,
 * accessible subfolder and caches a copy per path in maps, and LocalFilesAdapter reads listmap
 * directly to draw rows. Tapping a row descends into that folder, and back steps up one level or
 * closes the screen at the root. The checkbox keeps a single selection, and OK checks that
 * folder's permission before returning it with a trailing slash.
 */
package com.caltedex.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.rensabex.JNIMethodCall;
import com.stone.util.PooledMap;
import com.stone.util.StoneFileUtil;
import com.stone.util.StoneFunctions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* @ClassName: LocalRootDirActivity.java
* @Description: 选择第三方根目录Activity
* 
 */
public class LocalRootDirActivity extends BaseActivity{
	private static final String TAG = "LocalRootDirActivity";
	// 起始页活动返回值
	protected static int RESULTCODENUM = 101;
	// 展示文件夹信息的listview
	private ListView listViewShowData;
	
	// 上下文参数
	private Context mContext;
	
	// 文件列表的Adapter
	private LocalFilesAdapter mLocalFilesAdapter;
	// 首次进入,默认排序
	private boolean isFirst = true;
	// 数据是否已初始化，否的话，在onResume中刷新列表
	private boolean isDataInitOk = false;
	// 列表默认排序字段
	private String strSortValue = "fileName";
	// 列表默认升序排列
	private boolean boolSortAsc = true;
	// 当前路径
	private String strCurrectPath = null;
	// listmap对象
	private List<Map<String, Object>> listmap = null;
	// 路径的存放，实现回退功能
	private PooledMap<String, List<Map<String, Object>>> maps = new PooledMap<String, List<Map<String, Object>>>(8);
	
	// Activity创建时调用
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initBindData runs before initControl, so the first listing is built while
		// listViewShowData is still null and the adapter refresh is skipped; the adapter created
		// afterwards reads the already filled listmap.
		debugTool.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// 设置对应的布局文件
		setContentView(R.layout.localfiles_activity);
		// Kept for the adapter, which inflates row layouts with it.
		mContext = this;
		// 初始化显示数据
		initBindData();
		// 初始化控件
		initControl();
		debugTool.i(TAG, "onCreate1");
	}
	
	// 初始化数据
	private void initBindData() {
		debugTool.i(TAG, "initBindData");
		// The browse always starts at the root, so the emptiness check below always passes here.
		strCurrectPath = "/";
		if (!TextUtils.isEmpty(strCurrectPath)) {
			// 从路径strPath中获取数据
			getFilesFromPath(strCurrectPath);
		}
		// Setting this true stops the first onResume from reloading the list; onStop sets it back
		// to false so a later return reloads from disk.
		isDataInitOk = true;
		debugTool.i(TAG, "initBindData1");
	}
	
	// 从路径strPath中获取数据
	private void getFilesFromPath(String strPath) {
		// listmap is replaced before the lookup, so a null path that is not cached returns with an
		// empty list and no adapter refresh.
		listmap = new ArrayList<Map<String,Object>>();
		try {
			// A cached list is used as listmap itself, so the sort below reorders the cached list
			// in place.
			List<Map<String, Object>> list = maps.get(strPath);
			// 首先在缓存中获取数据，判断是否为null
			if (list != null) {// 缓存中有，就直接用缓存中的信息
				listmap = list;
			} else {// 否则，就从新从path中获取信息
				if (strPath == null) {
					return;
				}
				File dir = new File(strPath);// 实例化File对象
				// listFiles gives null for a path that cannot be listed; then nothing is cached
				// and listmap stays empty.
				File[] myFile = dir.listFiles();
				if (myFile != null) {// 从files中获取各个子目录信息
					// i counts accepted folders from 1, so only the first accepted folder triggers
					// the setCurrectPath call in getDataFromPath.
					int i = 1;
					for (File f : myFile) {
						String filePath = f.getPath();
						String fileName = f.getName();
						// 过滤.开头的隐藏文件和文件夹
						if (fileName.startsWith(".")) {
							continue;
						}
						// 从对应的信息中获取必要的数据信息
						i = getDataFromPath(strPath, i, f, filePath, fileName);
					}
					
					// 存放到缓存的map中
					if (!maps.containsKey(strPath)) {
						ArrayList<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
						lists.addAll(listmap);
						maps.put(strPath, lists);
					}
				}
			}
			
			// Lists of zero or one item are not sorted. In the shown code strSortValue and
			// boolSortAsc are never reassigned, so both branches sort by fileName ascending.
			if (listmap != null && listmap.size() > 1) {// 多于一项时排序
				if (isFirst) {
					// 对文件信息进行排序
					StoneFileUtil.sortArrayList(listmap, "fileName", true);
					isFirst = !isFirst;// 改变isFirst值
				} else {
					// 对文件信息进行排序
					StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
				}
			}
			
			// Positions in the old selection refer to the previous list, so every navigation
			// clears the selection before redrawing.
			if (listViewShowData != null) {// 列表控件已初始化时
				// 清除所选信息并通知刷新
				mLocalFilesAdapter.clearSelect();
				mLocalFilesAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			// Errors are only logged, leaving listmap with whatever was added before the failure.
			e.printStackTrace();
			debugTool.e(TAG, "getFilesFromPath is Error! errorMessage=" + e.getMessage());
		}
	}
	
	// 将可访问的文件夹信息加入列表，返回下一个序号
	private int getDataFromPath(String strPath, int i, File f, String filePath, String fileName) {
		// 获取文件的权限参数
		int intFilePermission = StoneFileUtil.getFilePermission(filePath);
		// 进行有效处理
		if (f.isDirectory() && intFilePermission != -1) {// 如果是文件夹
			// 文件名、文件路径、修改日期、文件大小、文件类型
			Map<String, Object> map = new HashMap<String, Object>();// 创建map对象
			// Only folders whose permission is not -1 reach here; files and rejected folders leave
			// i unchanged. Example: entries a.txt, docs, music give docs i=1 (recording strPath),
			// music i=2, and 3 is returned.
			long fileDate = f.lastModified();// 获取文件修改时间
			Date date = new Date(fileDate);
			String formatDate = StoneFunctions.getDateToStringEN(date);// 格式化修改日期
			// Every folder gets the same size string, so size carries no information for sorting.
			String formatSize = "1";// 文件夹大小固定为"1"
			String fileType = StoneFileUtil.getFileExtension(f);// 获取文件类型

			// 放入Icon图片
			map.put("fileIcon", R.drawable.folder_icon);
			// The adapter reads fileName and filePath, and the sort reads fileName.
			map.put("fileName", fileName);
			map.put("filePath", filePath);
			map.put("fileDate", formatDate);
			map.put("fileSize", formatSize);
			map.put("fileType", fileType);
			listmap.add(map);// 每一个文件夹的信息放到集合中

			// 判断是第一个子目录,记录路径
			if (i == 1) {
				// 记录
				ApplicationStone.getInstance().setCurrectPath(strPath);
			}
			i++;
		}
		return i;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics resume and pause calls are paired in onResume and onPause.
		MobclickAgent.onResume(this);
		// Runs only after onStop has cleared the flag, so a return from another screen re-reads
		// the current folder.
		if (!isDataInitOk) {
			// 刷新列表
			doFresh(strCurrectPath);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Tracker start and stop are paired in onStart and onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		isDataInitOk = false;
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	// 初始化控件
	private void initControl() {
		debugTool.i(TAG, "initControl");
		// 设置标题
		TextView mTitle = (TextView) findViewById(R.id.textViewHomeTitle);
		// The returned instance is discarded; the call is made before the native string lookup for
		// the title.
		ApplicationStone.getInstance().getJNIInstance();
		mTitle.setText(JNIMethodCall.getLocalStringFromChineseKey("选择"));
		Button buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(myClickListener);
		// 设置编辑按钮
		Button buttonEdit = (Button) findViewById(R.id.buttonEdit);
		// The shared layout also carries edit and file-type controls, which this picker hides.
		buttonEdit.setVisibility(View.GONE);
		// 设置选择按钮
		TextView buttonOk = (TextView) findViewById(R.id.textViewOk);
		// 显示选择按钮
		buttonOk.setVisibility(View.VISIBLE);
		buttonOk.setOnClickListener(myClickListener);
		
		// 设置默认显示布局
		FrameLayout dwgdirShowLayout = (FrameLayout) findViewById(R.id.dwgdirShowLayout);
		dwgdirShowLayout.setVisibility(View.GONE);
		LinearLayout dwgeditLayout = (LinearLayout) findViewById(R.id.dwgeditLayout);
		dwgeditLayout.setVisibility(View.GONE);
		LinearLayout radioGroupFile = (LinearLayout) findViewById(R.id.radioGroupFile);
		radioGroupFile.setVisibility(View.GONE);
		// 获取显示数据的listView
		listViewShowData = (ListView) findViewById(R.id.listViewShowData);
		// 创建Adapter
		mLocalFilesAdapter = this.new LocalFilesAdapter();
		listViewShowData.setAdapter(mLocalFilesAdapter);
		// A tap on the row body, not its checkbox, opens that folder; arg2 is the index into
		// listmap.
		listViewShowData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// 获取当前点击路径的文件路径
				String strFilePath = listmap.get(arg2).get("filePath").toString();
				// 实现文件路径跳转
				strCurrectPath = strFilePath;
				// 获取对应的文件下面的子目录信息
				getFilesFromPath(strCurrectPath);
			}
		});
		debugTool.i(TAG, "initControl1");
	}
	
	// 设置单击事件监听
	// 创建单击事件
	private View.OnClickListener myClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The back button and the OK text share this listener, told apart by view id.
			if (v.getId() == R.id.buttonBack) {
				// 单击返回按钮
				debugTool.i(TAG, "buttonBack");
				goBackPath();
				debugTool.i(TAG, "buttonBack1");
			} else if (v.getId() == R.id.textViewOk) {
				// 单击选择按钮
				debugTool.i(TAG, "textViewOk");
				// The checkbox handler clears before adding, so the list holds at most one path
				// and the loop runs once at most.
				if (mLocalFilesAdapter != null && mLocalFilesAdapter.getSelectFilePath() != null) {
					List<String> mSelectList = mLocalFilesAdapter.getSelectFilePath();
					if (mSelectList.size() >= 1) {
						debugTool.i(TAG, "textViewOk2");
						for (String filePath : mLocalFilesAdapter.getSelectFilePath()) {
							getFilePer(filePath);
						}
						// 清理所选状态,并刷新listView
						mLocalFilesAdapter.clearSelect();
						mLocalFilesAdapter.notifyDataSetChanged();
					} else {
						// An empty selection shows a toast and returns before the final log line.
						ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_selectfiles));
						debugTool.i(TAG, "buttonBack1");
						return;
					}
				}
			}
			debugTool.i(TAG, "textViewOk3");
		}
	};
	
	private void getFilePer(String strFilePath) {
		debugTool.i(TAG, "getFilePer");
		File openFile = new File(strFilePath);
		// 获取文件权限参数
		int intFilePermission = StoneFileUtil.getFilePermission(openFile);
		// -1 and 0 each show their own toast and keep the screen open; any other value returns the
		// folder.
		if(intFilePermission == -1){
			// 文件权限异常
			ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionnull));
			debugTool.i(TAG, "getFilePer1");
		} else if(intFilePermission == 0){
			// 文件权限只读
			ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionread));
			debugTool.i(TAG, "getFilePer2");
		} else{
			debugTool.i(TAG, "getFilePer3");
			backStartActivity(strFilePath);
			debugTool.i(TAG, "getFilePer4");
			debugTool.i(TAG, "getFilePer5");
		}
	}
	
	//回到上层页面
	private void backStartActivity(String mRootDir) {
		debugTool.i(TAG, "backStartActivity");
		// The intent only carries the extra for setResult with code 101. Example: "/sdcard" is
		// returned as "/sdcard/".
		Intent data = new Intent(LocalRootDirActivity.this, StartActivity.class);
		data.putExtra("rootDir", mRootDir + "/");
		// 设置返回值
		setResult(RESULTCODENUM, data);
		// 关闭当前Activity
		ApplicationStone.getInstance().finishActivity();
		// The transition is set right after finishing so the closing animation applies.
		overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
		debugTool.i(TAG, "backStartActivity1");
	}

	// 回退到上一级目录，已在根目录时关闭页面
	private void goBackPath() {
		debugTool.i(TAG, "goBackPath");
		// An empty path or the root closes the screen; anything else moves up one level.
		if (!TextUtils.isEmpty(strCurrectPath) && !StoneFileUtil.isCompareFiles(strCurrectPath, "/")) {
			debugTool.i(TAG, "goBackPath1");
			// 如不是根目录,就回退到上一层路径下
			File fileNow = new File(strCurrectPath);
			// getParent turns "/sdcard/docs" into "/sdcard" and "/sdcard" into "/". The parent's
			// cache entry is removed so it is re-read from disk.
			strCurrectPath = fileNow.getParent();
			// 移除上一级目录缓存数据
			maps.remove(strCurrectPath);
			// 获取上层子目录的信息
			getFilesFromPath(strCurrectPath);
			debugTool.i(TAG, "goBackPath2");
		} else {
			debugTool.i(TAG, "goBackPath3");
			// 返回到起始页
			// 关闭当前Activity
			ApplicationStone.getInstance().finishActivity();
			overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
		}
		debugTool.i(TAG, "goBackPath4");
	}

	// 清除缓存并刷新列表
	private void doFresh(String pTopath) {
		debugTool.i(TAG, "doFresh");
		// Both the current path and pTopath are evicted; from onResume they are the same value.
		if (!TextUtils.isEmpty(strCurrectPath)) {
			// 移除缓存数据
			maps.remove(strCurrectPath);
			if (!TextUtils.isEmpty(pTopath)) {
				maps.remove(pTopath);
			}
			getFilesFromPath(strCurrectPath);
		}
		debugTool.i(TAG, "doFresh1");
	}

	// 监听按键动作,监听返回键
	// 所有返回均走该model
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		// The hardware back key runs the same logic as the back button, and returning true
		// consumes it so the activity is not finished by default.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 当是返回操作时
			debugTool.i(TAG, "onKeyDown");
			goBackPath();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	// 创建Adapter
	public class LocalFilesAdapter extends BaseAdapter {
		// Check选择
		private List<Integer> selectPosition = new ArrayList<Integer>();
		// Check选择的路径
		private List<String> selectFilePath = new ArrayList<String>();

		// 获取选择的文件列表
		public List<String> getSelectFilePath() {
			// The live list is returned, so clearSelect also empties what callers hold.
			return selectFilePath;
		}

		// 获取选择的文件的位置
		public List<Integer> getSelectPosition() {
			return selectPosition;
		}

		// 清除所选状态
		public void clearSelect() {
			// Both lists are cleared together so positions and paths stay matched.
			selectFilePath.clear();
			selectPosition.clear();
		}

		// 继承BaseAdapter必须实现的函数
		@Override
		public int getCount() {
			// listmap长度
			return listmap != null ? listmap.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return listmap.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, so they change whenever listmap is reloaded or sorted.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Binding errors are only logged, and convertView is returned as it stands, null if
			// inflating failed.
			try {
				ViewHolder holder;
				// 首次显示页面
				if (convertView == null) {
					// 加载页面布局文件
					convertView = View.inflate(mContext, R.layout.localfiles_listitems, null);
					holder = new ViewHolder();
					// 控件初始化
					holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					holder.checkBoxFileSelect.setVisibility(View.VISIBLE);
					
					holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					holder.textViewFilePermis = (TextView) convertView.findViewById(R.id.textViewFilePermis);
					
					// Check选项的监听函数
					android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Single selection: earlier picks are cleared, then the row's position
							// is read from the tag set during binding, because holders are reused
							// for other positions.
							if (v == holder.checkBoxFileSelect) {
								// 当点击的是选择框时，只保留当前一项为选中
								mLocalFilesAdapter.clearSelect();
								// 获取对应位置
								int pos = Integer.parseInt(v.getTag().toString());
								String filePath = listmap.get(pos).get("filePath").toString();
								selectPosition.add(pos);
								selectFilePath.add(filePath);
								// 刷新
								mLocalFilesAdapter.notifyDataSetChanged();
							}
						}
					};

					// 添加Check监听事件
					holder.checkBoxFileSelect.setOnClickListener(clickListener);

					// 为convertview绑定holder数据集
					convertView.setTag(holder);
				} else{
					// 为convertview绑定holder数据集
					holder = (ViewHolder) convertView.getTag();
				}

				Map<String, Object> map = listmap.get(position);
				String fileName = map.get("fileName").toString();
				String filePath = map.get("filePath").toString();
				// 获取文件的权限参数
				int intFilePermission = StoneFileUtil.getFilePermission(filePath);
				holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
				if (intFilePermission == 0) {
					holder.textViewFilePermis.setVisibility(View.VISIBLE);
					holder.textViewFilePermis.setText("RO");
				} else{
					holder.textViewFilePermis.setVisibility(View.GONE);
					holder.textViewFilePermis.setText("");
				}
				holder.textViewFileName.setText(fileName);
				holder.checkBoxFileSelect.setTag(position);
				// Recycled rows carry the old checked state, so it is reset and then set again
				// from selectPosition.
				holder.checkBoxFileSelect.setChecked(false);// 置为false
				if (selectPosition.contains(position)) {
					holder.checkBoxFileSelect.setChecked(true);
				}
				convertView.setTag(holder);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return convertView;
		}

		// 定义Holder类
		private class ViewHolder {
			// 定义文本框控件
			public TextView textViewFileName;
			// 定义只读标识
			public TextView textViewFilePermis;
			
			// 定义图片控件
			public ImageView imageViewFileIcon;

			// 选择框
			public CheckBox checkBoxFileSelect;
		}
	}
	
}
