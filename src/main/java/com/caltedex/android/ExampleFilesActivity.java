/*
 * Lists the sample-space folder as folders and supported drawing files, and opens a tapped entry
 * in CadFilesActivity. onCreate first fills listmap from disk with getSamplesFiles and then calls
 * initControl to bind LocalFilesAdapter, so the list has its rows before its first layout. Each
 * row is a map with fileIcon, fileName, filePath, fileSize and fileType keys, and both the click
 * handler and getView index listmap by row position. Icons are loaded through the image loader
 * inherited from ListViewBaseActivity, whose scroll-pause listener is attached again on every
 * resume.
 */
package com.caltedex.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.stone.util.StoneFileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExampleFilesActivity extends ListViewBaseActivity{
	
	private static final String TAG = "ExampleFilesActivity";
	private Context mContext = null;
	private LocalFilesAdapter mSimpleAdapter = null;
	/**
	 * getSamplesFiles replaces this list rather than clearing it. The adapter reads this field on
	 * every call, so it always sees the current list.
	 */
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
	private ListView listViewShowData = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		debugTool.i(TAG, "onCreate1");
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.example_activity);
		mContext = this;
		getSamplesFiles();
		initControl();
		
		debugTool.i(TAG, "onCreate2");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// onResume runs after onCreate has set listViewShowData, so the list view exists here. A
		// new scroll listener replaces the old one on each resume.
		applyScrollListener();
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
	 * Scans the sample folder once and rebuilds listmap. Directories are always listed, but a file
	 * is listed only when ApplicationStone accepts its type and its name is not new.dwg in any
	 * letter case. Any exception is logged and leaves only the rows added before it. This includes
	 * the exception thrown when listFiles returns null for a missing or unreadable folder, which
	 * leaves the new empty list.
	 */
	public void getSamplesFiles()
	{
		try
		{
			debugTool.i(TAG, "getSamplesFiles1");
			String filepath = ApplicationStone.getInstance().getSampleSpacePath();

			File[] myFile = new File(filepath).listFiles();
			listmap = new ArrayList<Map<String, Object>>();
			for(File f : myFile)
			{
				String filePath = f.getPath();
				String fileName = f.getName();
				String fileType = StoneFileUtil.getFileExtension(f);
				if(f.isDirectory())
				{	
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("fileIcon", R.drawable.folder_icon);
					map.put("fileName", fileName);
					map.put("filePath", filePath);
					// Folders show the fixed text "1" in the size column instead of a measured
					// size.
					String fileSizeStr = "1";
					map.put("fileSize", fileSizeStr);
					map.put("fileType", fileType);
					listmap.add(map);
				}
				else if(ApplicationStone.getInstance().isSupportFileType(fileName) && 
						!"new.dwg".equalsIgnoreCase(fileName))
				{
					// The size is measured and formatted by StoneFileUtil, and the row shows the
					// formatted text.
					long fileSize = StoneFileUtil.getFileSize2(f, false);
					String fileSizeStr = StoneFileUtil.formatFileSize(fileSize);

					HashMap<String, Object> map = new HashMap<String, Object>();			
					String fileIcon = null;
					CADJniWrap jniWrap = ApplicationStone.getInstance().getJNIMethodCall();
					if(jniWrap != null)
					{
						// The thumbnail path is kept only if that file exists. Otherwise, or when
						// no JNI wrapper is available, the drawing icon's resource id is stored as
						// a String. "fileIcon" thus holds a String for drawings and an Integer for
						// folders, and getView shows an Integer as an image resource.
						fileIcon = jniWrap.PreReadThumbnailPic(filePath);
						boolean isExist = StoneFileUtil.isFileExist(fileIcon);
						if(!isExist)
						{
							fileIcon = String.valueOf(R.drawable.drawing_icon);
						}
					}
					else
					{
						fileIcon = String.valueOf(R.drawable.drawing_icon);
					}

					map.put("fileIcon", fileIcon);
					map.put("fileName", fileName);
					map.put("filePath", filePath);
					map.put("fileSize", fileSizeStr);
					map.put("fileType", fileType);
					listmap.add(map);
				}
			}
			// Sorting is skipped for an empty list. Rows are ordered by their fileName entry, and
			// row positions refer to this order.
			if (listmap != null && listmap.size() > 0) {
				StoneFileUtil.sortArrayList(listmap, "fileName", true);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			debugTool.i(TAG, "getSamplesFiles failed");
			Log.e(TAG, "getSamplesFiles is Error! errorMessage=" + e.getMessage());
		}
		
		debugTool.i(TAG, "getSamplesFiles2");
	}
	
	private void initControl() {
		debugTool.i(TAG, "initControl1");
		
		((TextView) findViewById(R.id.textViewHomeTitle)).setText(R.string.home_sample);
		
		((Button) findViewById(R.id.buttonBack)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ExampleFilesActivity.this.finish();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);// 没有动画时注释或者数值设为0
			}
		});
		
		listViewShowData = (ListView) findViewById(R.id.listViewShowData);
		mSimpleAdapter = new LocalFilesAdapter();
		listViewShowData.setAdapter(mSimpleAdapter);	
		listViewShowData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				debugTool.i(TAG, "initControl2");
				
				// The position maps straight into listmap because the adapter shows listmap in
				// order without filtering. The path is checked again at tap time because the file
				// may have gone or lost read access since the scan, and it travels in the extra
				// named fileName.
				String filePath = listmap.get(position).get("filePath").toString();
				File file = new File(filePath);
				if(file.exists() && file.canRead())
				{
					Intent intent = new Intent(mContext, CadFilesActivity.class);
					intent.putExtra("fileName", filePath);
					intent.putExtra("isOtherApp",false);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
				else
				{
					ApplicationStone.getInstance().showToastPublic(getString(R.string.tudangbucunzai));
				}			
			}
		});
		
		debugTool.i(TAG, "initControl3");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		debugTool.i(TAG, "onKeyDown1");
		
		// Only the down event of the back key finishes through ApplicationStone and plays the
		// return transition. Every key, back included, is still passed on to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				debugTool.i(TAG, "onKeyDown2");
				ApplicationStone.getInstance().finishActivity();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);// 没有动画时注释或者数值设为0
			}
		}
		
		debugTool.i(TAG, "onKeyDown3");
		return super.onKeyDown(keyCode, event);
	}
	
	private void applyScrollListener() {
		// imageLoader, pauseOnScroll and pauseOnFling are fields inherited from
		// ListViewBaseActivity.
		listViewShowData.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
		}

	/**
	 * Feeds listmap to the list view. getCount returns 0 for a null listmap, and getItemId returns
	 * the position itself, so ids follow the sorted order and shift when the folder is rescanned.
	 */
	public class LocalFilesAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return (listmap != null) ? listmap.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return listmap.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;  
			
			// Rows are recycled. A row is inflated and its child views cached in a ViewHolder tag
			// only when no old row is passed in, and later binds reuse that tag.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.localfiles_listitems, null);
				holder = new ViewHolder();
				
				holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
				holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
				holder.textViewFileNameBelowLayout = 
						(LinearLayout) convertView.findViewById(R.id.textViewFileNameBelowLayout);
				holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			Map<String, Object> map = listmap.get(position);
			
			String fileIcon = map.get("fileIcon").toString();
			String fileName = map.get("fileName").toString();
			String fileSize = map.get("fileSize").toString();
			
			// This is set on every bind, so each row, fresh or recycled, shows the layout under
			// the name.
			holder.textViewFileNameBelowLayout.setVisibility(View.VISIBLE);
			holder.textViewFileSize.setText(fileSize);
			holder.textViewFileName.setText(fileName);
			boolean isFileExist = StoneFileUtil.isFileExist(fileIcon);
			if (isFileExist) {
				String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
				imageLoader.displayImage(mPath, holder.imageViewFileIcon, options, animateFirstListener);
			} else if (map.get("fileIcon") instanceof Integer) {
				holder.imageViewFileIcon.setImageResource((Integer) map.get("fileIcon"));
			} else {
				holder.imageViewFileIcon.setImageResource(R.drawable.drawing_icon);
			}
			
			return convertView;
		}

		private class ViewHolder {
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public LinearLayout textViewFileNameBelowLayout;
			public TextView textViewFileSize;
		}
	}
}
