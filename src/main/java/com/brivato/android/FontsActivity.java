/*
 * Lists the font files in the app's fonts folder and lets the user copy more fonts in, delete
 * them, or switch to another folder. getFontsFiles rebuilds listmap from the folder that
 * ApplicationStone reports, and MyAdapter renders listmap. After an add or a folder change,
 * onActivityResult rescans and notifies the adapter. Each row's delete icon carries a
 * MyOnClickListener bound to that row's map, so a confirmed delete removes both the file and that
 * same map. listmap is the state shared by scanning, rendering and deleting.
 */
package com.brivato.android;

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

public class FontsActivity extends BaseActivity
{
	private Context				mContext;

	private MarqueeTextView textViewFontPath;
	private ListView listViewShowData;
	private MyAdapter mSimpleAdapter;

	/**
	 * Each entry holds "fileIcon" (an Integer drawable id), "fileName" and "filePath"; getView and
	 * the delete listener read these exact keys. The field starts as an empty list so the adapter
	 * can count it even before any scan succeeds.
	 */
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();

	/**
	 * Request codes passed to startActivityForResult; onActivityResult branches on them to tell an
	 * add result from a folder choice.
	 */
	private static final int FILE_FONTS_ADD = 100;
	private static final int SELECT_FONT_PATH = 1000;
	private static final String TAG = FontsActivity.class.getSimpleName();

	/**
	 * The folder read by the last scan; initControl shows it in textViewFontPath.
	 */
	private String strCurrectPath = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fonts_activity);
		mContext = this;

		// Must run before initControl, which displays strCurrectPath and attaches an adapter over
		// listmap.
		getFontsFiles();

		initControl();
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
		MobclickAgent.onPause(this);
	}

	/**
	 * Rebuilds listmap from scratch with only the regular files in the fonts folder that
	 * isSupportFileType_Font accepts, then sorts them by name, so subfolders never appear. Any
	 * exception is logged rather than thrown. If listFiles returns null because the path is
	 * missing or is not a folder, the loop throws after listmap has already been replaced, so the
	 * list ends up empty.
	 */
	public void getFontsFiles()
	{
		try
		{
			strCurrectPath = ApplicationStone.getInstance().getAppFontsPath();
			File f = new File(strCurrectPath);
			File[] myFile = f.listFiles();

			// A new list is assigned rather than the old one cleared; MyAdapter reads the field on
			// every call, so it sees the new list once notifyDataSetChanged runs.
			listmap = new ArrayList<Map<String, Object>>();
			for (File eachFile : myFile)
			{
				String filePath = eachFile.getPath();
				String fileName = eachFile.getName();
				if (eachFile.isFile()
						&& ApplicationStone.getInstance()
								.isSupportFileType_Font(fileName))
				{
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("fileIcon", R.drawable.icon_font);
					map.put("fileName", fileName);
					map.put("filePath", filePath);
					listmap.add(map);
				}
			}

			if (listmap != null && listmap.size() > 0)
			{
				FileUtils.sortArrayList(listmap, "fileName", true);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			Log.e(TAG,
					"getFontsFiles is Error! errorMessage=" + e.getMessage());
		}
	}

	private void initControl()
	{
		TextView textViewHomeTitle = (TextView) findViewById(R.id.textViewHomeTitle);
		textViewHomeTitle.setText(R.string.fonts_folder);

		Button buttonBack = (Button) findViewById(R.id.buttonBack);
		{
			buttonBack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Closes the screen through the application singleton, then plays the
					// slide-back animation.
					ApplicationStone.getInstance().finishActivity();
					overridePendingTransition(R.anim.back_lefttoright,
							R.anim.toright);
				}
			});
		}

		Button buttonAdd = (Button) findViewById(R.id.buttonAdd);
		{
			buttonAdd.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(mContext,
							SelectFilesActivity.class);
					// The selection screen returns its picks as the "filePathArray" extra under
					// FILE_FONTS_ADD, which onActivityResult reads.
					intent.putExtra("fileOperateType", "font");
					startActivityForResult(intent, FILE_FONTS_ADD);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			});
		}

		textViewFontPath = (MarqueeTextView) findViewById(R.id.textViewFontPath);
		textViewFontPath.setText(strCurrectPath);

		findViewById(R.id.buttonSelectFontPath).setOnClickListener(
				new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(mContext,
								MoveOrCopyActivity.class);
						intent.putExtra("fileOperateType", "select");
						// The chosen folder comes back as the "FolderPathNew" extra under
						// SELECT_FONT_PATH.
						intent.putExtra("folderPath", "");
						startActivityForResult(intent, SELECT_FONT_PATH);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
					}
				});

		listViewShowData = (ListView) findViewById(R.id.listViewShowData);
		mSimpleAdapter = new MyAdapter();
		listViewShowData.setAdapter(mSimpleAdapter);
	}

	/**
	 * Checks only that data is non-null and ignores resultCode. For an add, it copies each
	 * selected path into the fonts folder, shows the success toast and rescans. For a folder
	 * choice, it stores the new folder and rescans.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (data != null)
		{
			if (requestCode == FILE_FONTS_ADD)
			{
				String[] filePathArray = data
						.getStringArrayExtra("filePathArray");
				if (filePathArray != null)
				{
					for (String filePath : filePathArray)
					{
						// Paths that no longer exist are skipped without notice; the remaining
						// files are still copied.
						if (FileUtils.isFileExist(filePath))
						{
							FileUtils.copyFileTo(filePath, ApplicationStone
									.getInstance().getAppFontsPath());
						}
					}

					ApplicationStone.getInstance().showToastPublic(
							getString(R.string.toast_success));

					this.getFontsFiles();
					mSimpleAdapter.notifyDataSetChanged();
				}
			}
			else if (requestCode == SELECT_FONT_PATH)
			{
				Bundle b = data.getExtras();
				String strJNIFontPath = b.getString("FolderPathNew");
				textViewFontPath.setText(strJNIFontPath);

				// Storing the folder here is what makes the next getFontsFiles, which reads
				// getAppFontsPath, scan it and update strCurrectPath.
				ApplicationStone.getInstance().setAppFontsPath(strJNIFontPath);

				this.getFontsFiles();
				mSimpleAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder
	{
		ImageView fileIcon;
		TextView fileName;
		ImageView imageViewFileEdit;
	}

	/**
	 * Keeps the very map shown in its row, so the delete can remove that entry from listmap
	 * without a rescan.
	 */
	class MyOnClickListener implements View.OnClickListener
	{

		Map<String, Object> map;

		public MyOnClickListener()
		{
			super();
		}

		public MyOnClickListener(Map<String, Object> pMap)
		{
			super();
			map = pMap;
		}

		@Override
		public void onClick(View view)
		{
			// The dialog cannot be dismissed by Back or an outside tap; only the OK button
			// deletes.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(
					mContext.getResources().getString(R.string.fonts_delete_tips));
			builder.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							String mPath = map.get("filePath").toString();
							boolean isDelete = FileUtils.deleteDirOrFile(mPath);
							if (isDelete)
							{
								// The entry leaves the list only after the file delete reports
								// success. On failure the list stays as it was and an error toast
								// appears.
								listmap.remove(map);
								mSimpleAdapter.notifyDataSetChanged();
							}
							else
							{
								ApplicationStone.getInstance().showToastPublic(
										mContext.getResources().getString(
												R.string.toast_error));
							}
						}
					});
			builder.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
			builder.setCancelable(false);
			builder.create().show();
		}
	}

	/**
	 * Uses the list position as the item id; the row count and contents always come from the
	 * current listmap field.
	 */
	class MyAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return listmap.size();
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
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;

			// A fresh row is inflated and the delete icon is set up once. Recycled rows take their
			// holder back from the tag.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.localfiles_listitems, null);

				holder = new ViewHolder();

				holder.fileIcon = (ImageView) convertView
						.findViewById(R.id.imageViewFileIcon);
				holder.fileName = (TextView) convertView
						.findViewById(R.id.textViewFileName);

				holder.imageViewFileEdit = (ImageView) convertView
						.findViewById(R.id.imageViewFileEdit);
				holder.imageViewFileEdit
						.setImageResource(R.drawable.selector_button_delete);
				holder.imageViewFileEdit.setVisibility(View.VISIBLE);

				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			Map<String, Object> map = listmap.get(position);
			holder.fileIcon
					.setImageResource((Integer) map.get("fileIcon"));
			holder.fileName.setText(map.get("fileName").toString());
			// A new listener is attached on every bind, because a recycled row may now show a
			// different entry.
			holder.imageViewFileEdit.setOnClickListener(new MyOnClickListener(
					map));
			return convertView;
		}
	}
}
