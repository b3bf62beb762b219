/*
 * Lists the drawing files found in the app's sample folder and opens the one the user taps. On
 * creation it scans that folder and keeps each supported file as a map of icon path, name, path,
 * formatted size and extension, sorted by name. The adapter and the item click handler both index
 * that same list by position, so the rows and the click targets stay in step. Leaving through the
 * back button or the system back key finishes the screen through the application object with a
 * slide animation, and analytics are told when the screen resumes and pauses.
 */
package com.brivato.android;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

public class ExampleFilesActivity extends BaseActivity {

    private static final String TAG = ExampleFilesActivity.class.getSimpleName();

    private Context mContext;

    private LocalFilesAdapter mSimpleAdapter = null;
    /**
     * Holds one map per listed file, keyed by "fileIcon", "fileName", "filePath", "fileSize" and
     * "fileType"; the adapter and the click handler both read these keys.
     */
    private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
    private ListView listViewShowData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_activity);
        mContext = this;

        //获取示例目录下的DWG文件列表
        getSamplesFiles();

        //initView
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

    public void getSamplesFiles() {
        try {
            debugTool.i(TAG, "getSamplesFiles1");

            String filepath = ApplicationStone.getInstance().getAppSamplePath();
            File myFile = new File(filepath);
            // File.listFiles returns null when the path is not a readable directory; the loop then
            // throws, and the catch below absorbs it, leaving listmap empty.
            File files[] = myFile.listFiles();//文件和文件夹都列出来

            // A new list replaces the old one, so calling this method again does not add duplicate
            // rows.
            listmap = new ArrayList<Map<String, Object>>();
            for (File f : files) {
                String filePath = f.getPath();
                String fileName = f.getName();
                String fileType = FileUtils.getFileExtensionNoPoint(f);

                // Directories and files that fail the drawing-type check by name are skipped.
                if (f.isFile() && ApplicationStone.getInstance().isSupportFileType_Dwg(fileName)) {
                    //文件大小
                    long lSize = FileUtils.getFileSize(f, false);

                    //格式化显示
                    String fileSize = FileUtils.formatFileSize(lSize);

                    HashMap<String, Object> map = new HashMap<String, Object>();

                    //获取dwg文件的缩略图
                    String fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                    map.put("fileIcon", fileIcon);
                    map.put("fileName", fileName);
                    map.put("filePath", filePath);
                    map.put("fileSize", fileSize);
                    map.put("fileType", fileType);

                    listmap.add(map);
                }
            }

            if (listmap != null && listmap.size() > 0) {
                // Sorts by the "fileName" key, so the row order, and therefore each click
                // position, follows file names rather than the order the folder listing returned.
                FileUtils.sortArrayList(listmap, "fileName", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            debugTool.i(TAG, "getSamplesFiles failed");
            Log.e(TAG, "getSamplesFiles is Error! errorMessage=" + e.getMessage());
        }

        debugTool.i(TAG, "getSamplesFiles2");
    }

    private void initControl() {
        debugTool.i(TAG, "initControl1");

        //返回
        ((TextView) findViewById(R.id.textViewHomeTitle)).setText(R.string.home_sample);
        Button buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationStone.getInstance().finishActivity();
                overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
            }
        });

        //listViewShowData
        listViewShowData = (ListView) findViewById(R.id.listViewShowData);
        mSimpleAdapter = new LocalFilesAdapter();
        listViewShowData.setAdapter(mSimpleAdapter);
        listViewShowData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into listmap, the same list and order the adapter
                // draws from.
                String filePath = listmap.get(position).get("filePath").toString();
                File fileToOpen = new File(filePath);
                // The file may have been removed or made unreadable since the scan, so it is
                // checked again before being opened, with a toast if it is gone.
                if (fileToOpen.exists() && fileToOpen.canRead()) {
                    // 打开文件
                    FileUtils.openFileByApp(mContext, filePath, false, -1);
                } else {
                    ApplicationStone.getInstance().showToastPublic(getString(R.string.tudangbucunzai));
                }
            }

        });

        debugTool.i(TAG, "initControl3");
    }


    @Override
    public void onBackPressed() {
        // Overrides the default back behaviour so the system back key closes the screen the same
        // way as the on-screen back button.
        ApplicationStone.getInstance().finishActivity();
        overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
    }

    public class LocalFilesAdapter extends BaseAdapter {

        private class ViewHolder {
            public ImageView imageViewFileIcon;
            public TextView textViewFileName;
            public View viewFileSizeAndTime;
            public TextView textViewFileSize;
        }

        @Override
        public int getCount() {
            return listmap != null ? listmap.size() : 0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                // A new row is inflated and its child views are cached in a ViewHolder tag; a
                // recycled row reuses that cached holder.
                convertView = View.inflate(mContext, R.layout.localfiles_listitems, null);
                viewHolder = new ViewHolder();
                viewHolder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                viewHolder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                viewHolder.viewFileSizeAndTime = convertView.findViewById(R.id.viewFileSizeAndTime);
                viewHolder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Map<String, Object> map = listmap.get(position);
            String fileIcon = map.get("fileIcon").toString();
            String fileName = map.get("fileName").toString();
            String fileSize = map.get("fileSize").toString();

            //文件图标和文件名
            viewHolder.viewFileSizeAndTime.setVisibility(View.VISIBLE);
            viewHolder.textViewFileSize.setText(fileSize);
            viewHolder.textViewFileName.setText(fileName);
            // Sets the generic icon first so a recycled row does not keep the previous file's
            // thumbnail when this file has none.
            viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
            if (FileUtils.isFileExist(fileIcon)) {
                String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
                imageLoader.displayImage(mPath, viewHolder.imageViewFileIcon, options_dwg);
            }

            return convertView;
        }

    }

}
