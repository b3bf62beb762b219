/*
 * Lists everything in the app's lisp folder, both files and subfolders, and lets the user copy
 * files in or delete entries after confirming. getLispFiles fills listmap and returns whether the
 * folder could be listed and had entries. initControl attaches MyAdapter only when that result is
 * true, and onActivityResult creates the adapter on first use after an add. It reuses the fonts
 * screen layout, and its row and delete handling match the font list.
 */
package com.brivato.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class LispActivity extends BaseActivity
{
	private Context				mContext;

	private ListView listViewShowData;

	private MyAdapter mSimpleAdapter;

	/**
	 * Same entry keys as the fonts list: "fileIcon", "fileName" and "filePath".
	 */
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();

	private static final int FILE_LISP_ADD = 200;
	private static final String TAG = LispActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Borrows the fonts layout, so it has the same title, back, add and list views.
		setContentView(R.layout.fonts_activity);
		mContext = this;
		// The result decides whether initControl attaches an adapter at all.
		boolean isHave = getLispFiles();

		initControl(isHave);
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
	 * Unlike the font scan, it keeps directories (with the folder icon) and shows every other
	 * entry with the lisp icon, without checking the file type. A folder holding a directory "a"
	 * and a file "b" gives two entries, sorted by "fileName". It returns false when the folder is
	 * empty or when anything throws, and in both cases listmap keeps whatever it held before.
	 */
	@SuppressWarnings("unchecked")
	public boolean getLispFiles()
	{
		boolean boolIsHave = true;
		try
		{
			String filepath = ApplicationStone.getInstance().getAppLispPath();
			File f = new File(filepath);
			File[] myFile = f.listFiles();

			// Throws when listFiles returns null, for a missing or unreadable folder; the catch
			// then returns false.
			int mSize = myFile.length;
			if (mSize > 0)
			{
				listmap = new ArrayList<Map<String, Object>>();
				for (File eachFile : myFile)
				{
					String filePath = eachFile.getPath();
					String fileName = eachFile.getName();
					if (eachFile.isDirectory())
					{
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("fileIcon", R.drawable.folder_icon);
						map.put("fileName", fileName);
						map.put("filePath", filePath);
						listmap.add(map);
					}
					else{
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("fileIcon", R.drawable.icon_lisp);
						map.put("fileName", fileName);
						map.put("filePath", filePath);
						listmap.add(map);
					}
				}

				if (listmap != null && listmap.size() > 0)
				{
					FileUtils.sortArrayList(listmap, "fileName", true);
				}
			}
			else
			{
				boolIsHave = false;
			}
		} catch (Exception e)
		{
			boolIsHave = false;
			e.printStackTrace();
			debugTool.e(TAG, "getLispFiles is Error! errorMessage="
					+ e.getMessage());
		}
		return boolIsHave;
	}

	private void initControl(boolean pHave)
	{
		TextView textViewHomeTitle = (TextView) findViewById(R.id.textViewHomeTitle);
		textViewHomeTitle.setText(mContext.getResources().getString(R.string.lisp_extend));

		Button buttonBack = (Button) findViewById(R.id.buttonBack);
		{
			buttonBack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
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
					Intent intent = new Intent(mContext, SelectFilesActivity.class);
					// Selected files come back as the "filePathArray" extra under FILE_LISP_ADD.
					intent.putExtra("fileOperateType", "lisp");
					startActivityForResult(intent, FILE_LISP_ADD);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			});
		}

		listViewShowData = (ListView) findViewById(R.id.listViewShowData);
		// When the folder is empty or unreadable at start, the list is left without an adapter and
		// shows nothing.
		if (pHave)
		{
			mSimpleAdapter = new MyAdapter();
			listViewShowData.setAdapter(mSimpleAdapter);
		}
	}

	/**
	 * Acts on any non-null data regardless of resultCode. Existing paths are copied into the lisp
	 * folder, then the folder is rescanned and the list is refreshed.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (data != null)
		{
			if (requestCode == FILE_LISP_ADD)
			{
				String[] filePathArray = data
						.getStringArrayExtra("filePathArray");
				if (filePathArray != null)
				{
					for (String filePath : filePathArray)
					{
						if (FileUtils.isFileExist(filePath))
						{
							FileUtils.copyFileTo(filePath, ApplicationStone
									.getInstance().getAppLispPath());
						}
					}

					ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_success));

					// The return value is ignored here; the adapter is attached or notified either
					// way.
					this.getLispFiles();
					// The adapter is not created when the folder was empty at start
					if (mSimpleAdapter == null)
					{
						mSimpleAdapter = new MyAdapter();
						listViewShowData.setAdapter(mSimpleAdapter);
					}
					else
					{
						mSimpleAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	static class ViewHolder
	{
		ImageView fileIcon;
		TextView fileName;
		ImageView imageViewFileEdit;
	}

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
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("你确定要删除吗？");
			builder.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							// The same call handles directory entries too, since the list can hold
							// folders.
							String mPath = map.get("filePath").toString();
							boolean isDelete = FileUtils.deleteDirOrFile(mPath);
							if (isDelete)
							{
								listmap.remove(map);
								// The adapter exists here, because delete icons only appear in
								// rows it has drawn.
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
	 * Reads the listmap field on every call, so the list replaced in getLispFiles shows up after a
	 * notify.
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
			// Same holder reuse as the font list: inflate and set the delete icon only for new
			// rows, then bind the entry's icon, name and a fresh delete listener on every call.
			ViewHolder holder;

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
			holder.imageViewFileEdit.setOnClickListener(new MyOnClickListener(
					map));
			return convertView;
		}
	}
}
