/*
 * Shows the recently opened files in a list, built from the application's stored entries of the
 * form path, "_##", open time. getRecentFiles turns each entry into a map of icon, name, path,
 * time, size and type, sorts the maps by time and keeps them in listmap. LocalFilesAdapter reads
 * that field on every call. initControl wires the back and clear buttons and item clicks; a click
 * opens the file with another app when the file can be read. The isDataInitOk flag makes onCreate
 * load once and each later onResume reload.
 */
package com.brivato.android;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.brivato.ApplicationStone;
import com.caltedex.android.R;
import com.stone.tools.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentFilesActivity extends BaseActivity {
	private static final String TAG = RecentFilesActivity.class.getSimpleName();

	/**
	 * Backing data for the adapter and the click handler; getRecentFiles replaces it with a new
	 * list, while the clear button empties it in place.
	 */
	private List<Map<String, Object>> listmap = null;

	private LocalFilesAdapter listItemAdapter;
	private ListView listViewShowData;
	private Context mContext;
	private List<String> recentFileArrayList = null;
	/**
	 * True from the end of onCreate until the next onPause, so the first onResume after onCreate
	 * skips a second load; onPause clears it, so every later return to this screen reloads.
	 */
	private boolean isDataInitOk = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		debugTool.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.example_activity);
		mContext = RecentFilesActivity.this;

		// Runs before initControl, so the list view and adapter are still null here and
		// getRecentFiles only fills listmap; the adapter created in initControl then reads it.
		getRecentFiles();

		initControl();
		isDataInitOk = true;
		debugTool.i(TAG, "onCreate1");
	}

	@Override
	public void onBackPressed() {
		// The back key goes through the application's finishActivity rather than the plain finish
		// used by the back button, then plays the same exit animation.
		ApplicationStone.getInstance().finishActivity();
		overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		if (!isDataInitOk) {
			getRecentFiles();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isDataInitOk = false;
		MobclickAgent.onPause(this);
	}

	public void getRecentFiles() {
		debugTool.i(TAG, "getRecentFiles");
		try {
			listmap = new ArrayList<Map<String, Object>>();

			// 获取最近打开的文件列表
			recentFileArrayList = ApplicationStone.getInstance().getRecentFile();

			if (null != recentFileArrayList && recentFileArrayList.size() >= 1) {
				debugTool.i(TAG, "getRecentFiles2");
				String[] mStr;
				String filePath;
				String mRecentOpenTime;
				// An entry "/x/a.dwg_##time" splits into path "/x/a.dwg" and its open time; an
				// entry without "_##" makes mStr[1] throw, which the catch below logs, keeping the
				// maps already added.
				for (String str : recentFileArrayList) {
					mStr = str.split("_##");
					filePath = mStr[0];
					mRecentOpenTime = mStr[1];

					HashMap<String, Object> map = new HashMap<String, Object>();
					File file = new File(filePath);
					String fileName = FileUtils.getFileName(file);
					// Icon path supplied by the application; getView uses it only for supported
					// drawing types and only when that icon file exists.
					String fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
					long lngFileSize = FileUtils.getFileSize(file, false);
					String fileSize = FileUtils.formatFileSize(lngFileSize);
					String fileType = FileUtils.getFileExtensionNoPoint(file);

					map.put("fileIcon", fileIcon);
					map.put("fileName", fileName);
					map.put("filePath", filePath);
					map.put("fileDate", mRecentOpenTime);// 最近打开时间
					map.put("fileSize", fileSize);
					map.put("fileType", fileType);
					listmap.add(map);
				}

				// 根据时间排序
				if (null != listmap && listmap.size() > 0) {
					// Ordered on the fileDate string; the false argument picks the order inside
					// FileUtils.sortArrayList.
					FileUtils.sortArrayList(listmap, "fileDate", false);
				}

				// 判断列表控件是否已初始化
				if (null != listViewShowData && listItemAdapter != null) {
					// 设置列表数据
					listItemAdapter = new LocalFilesAdapter();
					// On a reload from onResume the list view and adapter both exist, so a new
					// adapter is attached to show the new listmap; on the first call from onCreate
					// this step is skipped.
					listViewShowData.setAdapter(listItemAdapter);
				}
			}
			else {
				debugTool.i(TAG, "getRecentFiles1");
				// With no history, listmap is already a new empty list, so refreshing the adapter
				// removes rows shown before, and a toast tells the user.
				if (listItemAdapter != null) listItemAdapter.notifyDataSetChanged();
				ApplicationStone.getInstance().showToastPublic(mContext.getResources().getString(R.string.hsanorecentopenfiles));
			}
		}
		catch (Exception e) {
			debugTool.i(TAG, "getRecentFiles3");
			e.printStackTrace();
			debugTool.e(TAG, "getRecentFiles is Error! errorMessage=" + e.getMessage());
		}
		debugTool.i(TAG, "getRecentFiles4");
	}

	private void initControl() {
		debugTool.i(TAG, "initControl");
		// 设置标题
		((TextView)findViewById(R.id.textViewHomeTitle)).setText(R.string.home_recent);

		// 返回按钮
		((Button)findViewById(R.id.buttonBack)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				debugTool.i(TAG, "initControl1");
				finish();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			}
		});
		Button buttonClear = ((Button)findViewById(R.id.buttonClear));
		buttonClear.setVisibility(View.VISIBLE);
		buttonClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				debugTool.i(TAG, "initControl2");
				// Clears the stored history, then empties listmap in place so the attached
				// adapter, which reads the same field, redraws with no rows.
				ApplicationStone.getInstance().clearRecentFile();
				listmap.clear();
				listItemAdapter.notifyDataSetChanged();
			}
		});

		// 列表控件
		listViewShowData = (ListView)findViewById(R.id.listViewShowData);

		// 设置列表数据
		listItemAdapter = new LocalFilesAdapter();
		listViewShowData.setAdapter(listItemAdapter);

		// 设置列表项点击事件监听器
		listViewShowData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// arg2 is the clicked position, which indexes listmap directly because the adapter
			// maps positions to list entries one to one.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// 获得文件列表中选中项的信息
				String strFilePath = listmap.get(arg2).get("filePath").toString();

				File file = new File(strFilePath);
				// The file is checked again at click time because a history entry can outlive its
				// file; a missing or unreadable file only shows a toast.
				if (file.exists() && file.canRead() == true)
				{
					// 用第三方软件打开文件
					FileUtils.openFileByApp(mContext, strFilePath, false, -1);
				}
				else
				{
					ApplicationStone.getInstance().showToastPublic(getString(R.string.tudangbucunzai));
				}
			}
		});
		debugTool.i(TAG, "initControl5");
	}

	// 定义列表显示适配器
	public class LocalFilesAdapter extends BaseAdapter {
		/**
		 * Counts zero while listmap is null, which happens only before getRecentFiles has first
		 * run.
		 */
		@Override
		public int getCount() {
			// 返回数组总数
			return listmap != null ? listmap.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// 返回索引对应的数据对象
			return listmap.get(position);
		}

		@Override
		public long getItemId(int position) {
			// 返回索引
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder;
				// A recycled row keeps its ViewHolder in the tag, so the child lookups run only
				// once for each row view.
				if (convertView == null) {
					// 使用view复用机制
					convertView = View.inflate(mContext, R.layout.localfiles_listitems, null);

					holder = new ViewHolder();

					// 初始化view
					holder.imageViewFileIcon = (ImageView)convertView.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView)convertView.findViewById(R.id.textViewFileName);
					holder.viewFileSizeAndTime = (View)convertView.findViewById(R.id.viewFileSizeAndTime);
					holder.textViewFileSize = (TextView)convertView.findViewById(R.id.textViewFileSize);
					holder.textViewFileLastModifiedTime = (TextView)convertView.findViewById(R.id.textViewFileLastModifiedTime);

					convertView.setTag(holder);
				}
				else {
					// view复用
					holder = (ViewHolder)convertView.getTag();
				}

				Map<String, Object> map = listmap.get(position);
				String strFilePath = map.get("filePath").toString(); // 文件路径
				String strFileIcon = map.get("fileIcon").toString(); // 图标路径
				String strFileName = map.get("fileName").toString(); // 文件名
				String strFileSize = map.get("fileSize").toString(); // 文件大小
				String strFileDate = map.get("fileDate").toString(); // 文件时间

				// Every value is set again on each call because a recycled row still shows the
				// previous item's text and icon.
				holder.viewFileSizeAndTime.setVisibility(View.VISIBLE);
				holder.textViewFileLastModifiedTime.setText(strFileDate);
				holder.textViewFileSize.setText(strFileSize);

				// 文件图标的修改
				String strFileType = FileUtils.getFileExtensionNoPoint(strFilePath);
				// The icon is chosen by extension, ignoring case for the fixed types; e.g.
				// "plan.PDF" gives "PDF" and the PDF icon. Supported drawing types load the stored
				// icon file through imageLoader and options_dwg from the base class, or fall back
				// to the default drawing icon.
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType))
				{
					if (FileUtils.isFileExist(strFileIcon))
					{
						String uri = "file://" + Uri.fromFile(new File(strFileIcon)).getPath();
						imageLoader.displayImage(uri, holder.imageViewFileIcon, options_dwg);
					}
					else
					{
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
					}
				}
				else if (ApplicationStone.getInstance().isSupportFileType_Font(strFileType))
				{
					holder.imageViewFileIcon.setImageResource(R.drawable.icon_font);
				}
				else if (strFileType.equalsIgnoreCase("pdf"))
				{
					holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
				}
				else if (strFileType.equalsIgnoreCase("png") || strFileType.equalsIgnoreCase("jpg") || strFileType.equalsIgnoreCase("bmp"))
				{
					holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_image);
				}
				else
				{
					// Other types clear the image so a recycled row does not keep an earlier
					// item's icon.
					holder.imageViewFileIcon.setImageDrawable(null);
				}
				holder.textViewFileName.setText(strFileName);
			}
			catch (Exception ex) {
				// A failure while filling the row is only printed; the row is still returned with
				// whatever was set before the failure.
				ex.printStackTrace();
			}
			return convertView;
		}

		// viewholder类,避免view复用使控件内容显示错乱
		private class ViewHolder {
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public View viewFileSizeAndTime;
			public TextView textViewFileSize;
			public TextView textViewFileLastModifiedTime;
		}
	}
}
