/*
 * Shows the fonts folder as a list, adds font files picked in SelectFilesActivity, and deletes
 * entries after a confirmation dialog. getFontsFiles rebuilds listmap from disk, and MyAdapter
 * reads that field on every call, so notifyDataSetChanged after a rebuild is enough to redraw.
 * Adding goes out through startActivityForResult with FILE_FONTS_ADD and comes back in
 * onActivityResult, which copies the chosen files and rescans. Deleting is handled per row by
 * MyOnClickListener, which removes the file and its map from listmap without a rescan.
 */
package com.caltedex.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.rensabex.JNIMethodCall;
import com.stone.util.StoneFileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontsActivity extends BaseActivity {
	private static final String TAG = "FontsActivity";
	/**
	 * onActivityResult matches this request code to recognise the result of the add-font picker.
	 */
	private static final int FILE_FONTS_ADD = 100;
	
	private Context mContext;
	private ListView listViewShowData;
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
	private MyAdapter mSimpleAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		debugTool.i(TAG, "onCreate1");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fonts_activity);
		
		mContext = this;
		getFontsFiles();
		initControl();
		
		debugTool.i(TAG, "onCreate2");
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
	 * Rows hold only fileIcon, fileName and filePath. Every non-directory entry is listed with the
	 * cmd_text icon whatever its extension. If listFiles returns null, the loop throws, the
	 * exception is logged, and listmap stays the empty list created just before the loop.
	 */
	public void getFontsFiles()
	{
		try
		{
			debugTool.i(TAG, "getFontsFiles1");
			String filepath = ApplicationStone.getInstance().getFontsSpacePath();

			File[] myFile = new File(filepath).listFiles();
			listmap = new ArrayList<Map<String, Object>>();
			for(File f : myFile)
			{
				String filePath = f.getPath();
				String fileName = f.getName();

				if(f.isDirectory())
				{
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("fileIcon", R.drawable.folder_icon);
					map.put("fileName", fileName);
					map.put("filePath", filePath);
					listmap.add(map);
				}
				else
				{
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("fileIcon", R.drawable.cmd_text);
					map.put("fileName", fileName);
					map.put("filePath", filePath);
					listmap.add(map);
				}
			}
			// Rows are sorted by their fileName entry, so positions match the order MyAdapter
			// shows.
			if (listmap != null && listmap.size() > 0) {
				StoneFileUtil.sortArrayList(listmap, "fileName", true);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			debugTool.i(TAG, "getFontsFiles failed");
			Log.e(TAG, "getFontsFiles is Error! errorMessage=" + e.getMessage());
		}
		
		debugTool.i(TAG, "getFontsFiles2");
	}
	
	private void initControl() {
		debugTool.i(TAG, "initControl1");
		
		TextView view = (TextView) findViewById(R.id.textViewHomeTitle);
		// The application's JNI instance is fetched before the static JNIMethodCall lookup that
		// localizes the title, and the same order is kept at every lookup in this class.
		ApplicationStone.getInstance().getJNIInstance();
		view.setText(JNIMethodCall.getLocalStringFromChineseKey("字体文件夹"));

		//返回
		Button buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				debugTool.i(TAG, "initControl2");
				
				ApplicationStone.getInstance().finishActivity();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);// 没有动画时注释或者数值设为0
			}
		});
		
		//添加
		Button buttonAdd = (Button) findViewById(R.id.buttonAdd);
		buttonAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				debugTool.i(TAG, "initControl3");
				
				Intent intent = new Intent(mContext, SelectFilesActivity.class);
				// fileOperateType "font" is passed to SelectFilesActivity, and the picked paths
				// come back in the filePathArray extra.
				intent.putExtra("fileOperateType", "font");
		    	startActivityForResult(intent, FILE_FONTS_ADD);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		
		listViewShowData = (ListView) findViewById(R.id.listViewShowData);
		mSimpleAdapter = new MyAdapter();
		listViewShowData.setAdapter(mSimpleAdapter);
		
		debugTool.i(TAG, "initControl4");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// resultCode is not checked, so any returned Intent with this request code is processed.
    	if(requestCode == FILE_FONTS_ADD && data != null)
		{
    		debugTool.i(TAG, "onActivityResult1");

    		String[] filePathArray = data.getStringArrayExtra("filePathArray");
    		if(filePathArray != null)
    		{
    			for(String path : filePathArray)
    			{
    				// Paths that no longer exist are skipped without notice, and the rest are
    				// copied into the fonts folder.
    				boolean isExist = StoneFileUtil.isFileExist(path);
	    			if(isExist)
	    			{
	    				StoneFileUtil.copyFileTo(path, ApplicationStone.getInstance().getFontsSpacePath());
	    			}
    			}
				// The toast, rescan and refresh run once after the loop for any non-null array,
				// even an empty one.
				ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_success));
    			getFontsFiles();
    			mSimpleAdapter.notifyDataSetChanged();
    		}
    		
    		debugTool.i(TAG, "onActivityResult2");
		}
	}

	/**
	 * Caches the child views of one row. fileDele is the row's edit button, restyled and shown as
	 * a delete button.
	 */
	static class ViewHolder {
		ImageView fileIcon;
		TextView fileName;
		Button fileDele;

	}
	
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// No null check is done here. Within this class listmap is only ever assigned freshly
			// created lists.
			return listmap.size();
		}

		@Override
		public Object getItem(int position) {
			return listmap.get(position);
		}

		@Override
		public long getItemId(int ixd) {
			return ixd;
		}

		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder;

			if (converView == null) {
				converView = LayoutInflater.from(mContext).inflate(R.layout.localfiles_listitems, null);
				holder = new ViewHolder();
				holder.fileIcon = (ImageView) converView.findViewById(R.id.imageViewFileIcon);
				holder.fileName = (TextView) converView.findViewById(R.id.textViewFileName);
				holder.fileDele = (Button) converView.findViewById(R.id.buttonFileEditName);
				
				holder.fileDele.setBackgroundResource(R.drawable.selector_button_delete);
				holder.fileDele.setVisibility(View.VISIBLE);
				
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}

			Map<String, Object> map = listmap.get(position);
			// Every row built by getFontsFiles stores an Integer drawable id, so this cast holds
			// for the rows that method makes.
			holder.fileIcon.setImageResource((Integer) map.get("fileIcon"));
			holder.fileName.setText(map.get("fileName").toString());

			// Each bind sets a new listener holding this row's map, because a recycled row may now
			// show a different entry.
			holder.fileDele.setOnClickListener(new MyOnClickListener(map));

			return converView;
		}
	}

	/**
	 * Holds the row map whose file the delete button removes once the user confirms.
	 */
	class MyOnClickListener implements View.OnClickListener {
		Map<String, Object> map;

		MyOnClickListener() {

		}

		MyOnClickListener(Map<String, Object> pMap) {
			this.map = pMap;
		}

		@Override
		public void onClick(View arg0) {
			debugTool.i(TAG, "MyOnClickListener1");
			
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			ApplicationStone.getInstance().getJNIInstance();
			builder.setTitle(JNIMethodCall.getLocalStringFromEnglish("Sure you want to delete the selected content?", null));

			// 设置按钮
			builder.setPositiveButton(getResources().getString(R.string.ok),
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							debugTool.i(TAG, "MyOnClickListener2");
							
							dialog.dismiss();

							// On success, the same map object is removed from listmap and the list
							// is redrawn without rescanning the folder. On failure, the list is
							// left as it was and a localized toast is shown.
							String mPath = map.get("filePath").toString();
							boolean isDelete = StoneFileUtil.deleteDirOrFile(mPath);
							if(isDelete)
							{
								listmap.remove(map);
								mSimpleAdapter.notifyDataSetChanged();// 刷新列表
							}						
							else
							{
								ApplicationStone instance = ApplicationStone.getInstance();
								ApplicationStone.getInstance().getJNIInstance();
								instance.showToastPublic(JNIMethodCall.getLocalStringFromChineseKey("文件删除失败，请重试"));
							}
						}
					});

			// 取消按钮
			builder.setNegativeButton(getResources().getString(R.string.cancel),
					new android.content.DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,int which) {
							dialog.dismiss();
						}
					});

			// The dialog cannot be cancelled, so it closes only through its OK or cancel button.
			builder.setCancelable(false);
			AlertDialog mDialog = builder.create();
			mDialog.show();
		}
	}
}
