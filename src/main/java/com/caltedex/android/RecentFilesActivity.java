/*
 * Shows the recently opened drawings as a list and opens the tapped one in CadFilesActivity.
 * getRecentFiles turns each stored record from ApplicationStone into a map of display values
 * (thumbnail path, name, path, open time, formatted size, extension) in listmap, and
 * LocalFilesAdapter reads that field on every call. onCreate loads the data before initControl
 * builds the views, and later loads rebind a new adapter. The isDataInitOk flag, set in onCreate
 * and cleared in onStop, makes onResume reload only after the screen has been stopped. The clear
 * button empties both the stored history and the shown list.
 */
package com.caltedex.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

public class RecentFilesActivity extends ListViewBaseActivity {
    //Activity标记
    private static final String TAG = "RecentFilesActivity";
    /**
     * Set in onCreate and used by the adapter to inflate row layouts.
     */
    private Context mContext;

    // 数据源
    private List<Map<String, Object>> listmap = null;
    /**
     * Raw history records from ApplicationStone; each is split on "_##" into a file path and an
     * open-time string.
     */
    private List<String> recentFileArrayList = null;
    //定义列表
    private ListView listViewShowData;
    //适配器
    private LocalFilesAdapter listItemAdapter;

    /**
     * onCreate sets this after its own load, so the onResume that follows skips a second load.
     * onStop clears it, so returning from another screen reloads the list.
     */
    private boolean isDataInitOk = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        debugTool.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_activity);
        mContext = this;
        //初始化
        getRecentFiles();
        initControl();
        isDataInitOk = true;
        debugTool.i(TAG, "onCreate1");
    }

    @Override
    public void onBackPressed() {
        // Unlike the title bar back button, which calls finish() directly, this goes through
        // ApplicationStone.finishActivity before applying the same exit animation.
        ApplicationStone.getInstance().finishActivity();
        overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, replacing the list's scroll listener with a new
        // PauseOnScrollListener built from the inherited imageLoader and pause flags.
        applyScrollListener();

        if (!isDataInitOk)
            getRecentFiles();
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
        isDataInitOk = false;
        EasyTracker.getInstance(this).activityStop(this);
    }

    public void getRecentFiles() {
        debugTool.i(TAG, "getRecentFiles");
        try {
            // A fresh list replaces the old one on every load; the adapter reads the listmap field
            // each time rather than holding its own copy, so it sees the new list.
            listmap = new ArrayList<Map<String, Object>>();
            recentFileArrayList = ApplicationStone.getInstance().getRecentFile();

            if (recentFileArrayList != null && recentFileArrayList.size() >= 1) {
                debugTool.i(TAG, "getRecentFiles2");
                // 每条记录格式为 "路径_##打开时间"
                for (String s : recentFileArrayList) {
                    // A record such as "/sdcard/a.dwg_##T" gives path "/sdcard/a.dwg" and time
                    // "T". A record without "_##" makes mStr[1] throw; the catch below handles it,
                    // and the maps already added stay in listmap.
                    String[] mStr = s.split("_##");
                    String filePath = mStr[0];
                    String mRecentOpenTime = mStr[1];

                    Map<String, Object> map = new HashMap<String, Object>();

                    File file = new File(filePath);
                    String fileName = StoneFileUtil.getFileName(file);
                    // The returned string is used as a thumbnail file path; getView checks that
                    // the file exists before loading it.
                    String fileIcon = ApplicationStone.getInstance().getJNIMethodCall().PreReadThumbnailPic(filePath);
                    long fileSize = StoneFileUtil.getFileSize2(file, false);
                    String formatSize = StoneFileUtil.formatFileSize(fileSize);
                    String fileType = StoneFileUtil.getFileExtension(file);

                    map.put("fileIcon", fileIcon);
                    map.put("fileName", fileName);
                    map.put("filePath", filePath);
                    // The open time is stored as the record's text and shown as the row's date.
                    map.put("fileDate", mRecentOpenTime);
                    map.put("fileSize", formatSize);
                    map.put("fileType", fileType);
                    listmap.add(map);
                }

                // Orders the rows by their fileDate strings through StoneFileUtil; the false
                // argument is passed through unchanged.
                if (listmap != null && listmap.size() > 0) {
                    //排序
                    StoneFileUtil.sortArrayList(listmap, "fileDate", false);
                }

                // While onCreate runs, both fields are still null and this is skipped. On later
                // reloads a new adapter is attached to the existing list view.
                if (listViewShowData != null && listItemAdapter != null) {
                    listItemAdapter = new LocalFilesAdapter();
                    listViewShowData.setAdapter(listItemAdapter);
                }
            } else {
                debugTool.i(TAG, "getRecentFiles1");
                // Reached when the history is null or empty; listmap stays empty and a toast is
                // shown with text from getLocalStringFromChineseKey.
                ApplicationStone.getInstance().showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("无最近打开文件"));

            }
        } catch (Exception e) {
            debugTool.i(TAG, "getRecentFiles3");
            e.printStackTrace();
            debugTool.e(TAG, "getRecentFiles is Error! errorMessage=" + e.getMessage());
        }
        // Runs after both success and failure, so the list redraws from whatever listmap holds.
        if (listItemAdapter != null) {
            listItemAdapter.notifyDataSetChanged();
        }
        debugTool.i(TAG, "getRecentFiles4");
    }

    /**
     * 初始化控件，并绑定事件
     */
    private void initControl() {
        debugTool.i(TAG, "initControl");
        //标题
        TextView title = (TextView) findViewById(R.id.textViewHomeTitle);
        title.setText(R.string.home_recent);

        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                debugTool.i(TAG, "initControl1");
                finish();
                overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
            }
        });

        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonClear.setVisibility(View.VISIBLE);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                debugTool.i(TAG, "initControl2");
                // Clears the stored history first, then the shown rows; the list is empty until
                // the next load.
                ApplicationStone.getInstance().clearRecentFile();
                listmap.clear();
                listItemAdapter.notifyDataSetChanged();
            }
        });

        //绑定列表事件
        listViewShowData = (ListView) findViewById(R.id.listViewShowData);
        // Created here after getRecentFiles has already filled listmap during onCreate, so the
        // first display shows the loaded rows.
        listItemAdapter = new LocalFilesAdapter();
        //绑定值
        listViewShowData.setAdapter(listItemAdapter);

        //列表点击事件
        listViewShowData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                debugTool.i(TAG, "initControl3");
                // The click position indexes listmap directly, matching the adapter's getItem.
                String filePath = listmap.get(arg2).get("filePath").toString();

                File file = new File(filePath);
                // A path that no longer exists or cannot be read shows a toast instead of opening.
                if (file.exists() && file.canRead())  // 文件存在且可读时打开图纸
                {
                    // The drawing screen receives the full path under "fileName", with
                    // "isOtherApp" set to false.
                    Intent intent = new Intent(arg0.getContext(), CadFilesActivity.class);
                    intent.putExtra("fileName", filePath);
                    intent.putExtra("isOtherApp", false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    ApplicationStone.getInstance().showToastPublic(getString(R.string.tudangbucunzai));
                    debugTool.i(TAG, "initControl4");
                }
            }
        });

        debugTool.i(TAG, "initControl5");
    }

    private void applyScrollListener() {
        listViewShowData.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
    }

    public class LocalFilesAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Returns zero while listmap is null, so an adapter attached before any load draws an
            // empty list.
            return listmap != null ? listmap.size() : 0;
        }

        @Override
        public Object getItem(int position) {

            return listmap.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as item ids because rows are rebuilt from listmap on each load.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            try {
                // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only
                // when a row is first inflated.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.localfiles_listitems, null);
                    holder = new ViewHolder();
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileNameBelowLayout = (LinearLayout) convertView.findViewById(R.id.textViewFileNameBelowLayout);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.textViewFileLastModifiedTime = (TextView) convertView.findViewById(R.id.textViewFileLastModifiedTime);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                Map<String, Object> map = listmap.get(position);
                String fileIcon = map.get("fileIcon").toString();
                String fileName = map.get("fileName").toString();
                String fileSize = map.get("fileSize").toString();
                String fileDate = map.get("fileDate").toString();

                holder.textViewFileNameBelowLayout.setVisibility(View.VISIBLE);
                holder.textViewFileLastModifiedTime.setText(fileDate);

                if (StoneFileUtil.isFileExist(fileIcon)) {
                    String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
                    imageLoader.displayImage(mPath, holder.imageViewFileIcon, options, animateFirstListener);
                    holder.textViewFileSize.setText(fileSize);
                    holder.textViewFileSize.setVisibility(View.VISIBLE);
                } else {
                    holder.imageViewFileIcon.setImageResource(R.drawable.drawing_icon);
                    holder.textViewFileSize.setVisibility(View.GONE);
                }

                holder.textViewFileName.setText(fileName);
            } catch (Exception ex) {
                // A failure while filling the row is printed, and the view is returned as far as
                // it got.
                ex.printStackTrace();
            }
            return convertView;
        }

        private class ViewHolder {
            public ImageView imageViewFileIcon;
            public TextView textViewFileName;
            public TextView textViewFileSize;
            public LinearLayout textViewFileNameBelowLayout;
            public TextView textViewFileLastModifiedTime;
        }


    }


}
