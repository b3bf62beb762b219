/*
 * Lets the user browse folders from StoneFileUtil.getAvailableFilesPath and tick files, then
 * returns the ticked paths as the activity result. getLocalFolder lists one folder into a new
 * listmap of maps, keeping every subfolder and only the files whose extension fits
 * fileOperateType. bindData wraps that list in a new SimpleAdapter. Tapping a folder row or the
 * back button changes strFolderPath and reloads. Checkbox clicks add paths to or remove them from
 * arrayFileSelected, which bindData empties, so moving to another folder drops earlier ticks. OK
 * puts the list into the launching intent as "filePathArray" and finishes.
 */
package com.caltedex.android;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.brivato.widget.MarqueeTextView;
import com.stone.util.StoneFileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFilesActivity extends BaseActivity {
    //Activity标记
    private static final String TAG = "SelectFilesActivity";
    private Context mContext;
    //fileOperateType
    private String fileOperateType;
    //数据源
    private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
    //路径
    private MarqueeTextView textViewPath;
    //定义列表
    private ListView listViewFolders;
    /**
     * Rebuilt by bindData on every folder change because each load replaces listmap with a new
     * list.
     */
    private SimpleAdapter mSimpleAdapter;
    /**
     * The folder now shown; item clicks and the back button both move it, and the path label
     * mirrors it.
     */
    private String strFolderPath = "";
    //选择
    private Button okButton;
    /**
     * Paths of ticked files in the shown folder. Add and remove follow checkbox clicks, and
     * bindData clears it on each rebind.
     */
    private List<String> arrayFileSelected = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        debugTool.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movefiles_activity);
        mContext = this;
        // With no extra, fileOperateType is null, and the listing falls through to the font and
        // data file filter.
        fileOperateType = getIntent().getStringExtra("fileOperateType");
        strFolderPath = StoneFileUtil.getAvailableFilesPath();
        // listViewFolders is still null here, so getLocalFolder only fills listmap; initControl
        // binds it afterwards.
        getLocalFolder(strFolderPath);
        initControl();
        debugTool.i(TAG, "onCreate1");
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
    public void onBackPressed() {
        // The system back key closes the screen at once. The title bar back button moves up a
        // folder first.
        finish();
        overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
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
     * 查询本地存储下的目录，显示目录列表
     */
    private void getLocalFolder(String path) {
        debugTool.i(TAG, "getLocalFolder");
        try {
            // A new list is made on each call, so an older adapter would keep showing the previous
            // folder; that is why bindData runs after every load.
            listmap = new ArrayList<Map<String, Object>>();
            File file = new File(path);
            final File[] myFile = file.listFiles();

            // listFiles gives null when the path is not a directory that can be read. In that case
            // a toast is shown and the view is rebound to the new empty listmap.
            if (myFile == null) {
                ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_error));
                debugTool.i(TAG, "getLocalFolder1");
                if (listViewFolders != null) {
                    bindData();
                }
            } else {
                for (File f : myFile) {
                    String filePath = f.getPath();
                    String fileName = f.getName();

                    // Subfolders are always listed, whatever the operation type, so the user can
                    // keep navigating.
                    if (f.isDirectory()) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("isSelected", false);
                        map.put("fileIcon", R.drawable.folder_icon);
                        map.put("fileName", fileName);
                        map.put("filePath", filePath);
                        listmap.add(map);
                    } else {
                        // For the "lisp" operation only files ending in .lsp are shown, compared
                        // without case.
                        if ("lisp".equals(fileOperateType)) {
                            if (fileName.toLowerCase().endsWith(".lsp")) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("isSelected", false);
                                map.put("fileIcon", R.drawable.lisp);
                                map.put("fileName", fileName);
                                map.put("filePath", filePath);
                                listmap.add(map);
                            }
                        } else {
                            // Any other operation type, null included, shows only .ttf, .shx, .map
                            // and .dat files.
                            if (fileName.toLowerCase().endsWith(".ttf")
                                    || fileName.toLowerCase().endsWith(".shx")
                                    || fileName.toLowerCase().endsWith(".map")
                                    || fileName.toLowerCase().endsWith(".dat")) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("isSelected", false);
                                map.put("fileIcon", R.drawable.cmd_text);
                                map.put("fileName", fileName);
                                map.put("filePath", filePath);
                                listmap.add(map);
                            }
                        }
                    }
                }

                if (listViewFolders != null) {
                    bindData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            debugTool.i(TAG, "getLocalFolder2");
            Log.e(TAG, "getLocalFolder is Error! errorMessage=" + e.getMessage());
        }
    }

    /**
     * 初始化控件，并绑定事件
     */
    private void initControl() {
        debugTool.i(TAG, "initControl");
        View buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(myClickListener);

        View mButtonNewFolder = (View) findViewById(R.id.buttonNewFolder);
        // The new-folder button from the shared layout is hidden because this screen only selects
        // files.
        mButtonNewFolder.setVisibility(View.INVISIBLE);

        okButton = (Button) findViewById(R.id.radioButtonOK);
        okButton.setOnClickListener(myClickListener);

        View okCancel = (View) findViewById(R.id.radioButtonCancel);
        okCancel.setOnClickListener(myClickListener);

        //标题
        TextView title = (TextView) findViewById(R.id.textViewHomeTitle);
        title.setText(R.string.toast_selectfile);
        //路径
        textViewPath = (MarqueeTextView) findViewById(R.id.textViewPath);
        textViewPath.setText(strFolderPath);
        //绑定列表事件
        listViewFolders = (ListView) findViewById(R.id.listViewFolders);
        bindData();

        //列表点击事件
        listViewFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The tapped position indexes the current listmap, which matches the adapter bound
                // last.
                String strFilePath = listmap.get(arg2).get("filePath").toString();
                File mCurrentFile = new File(strFilePath);

                // Tapping a file row does nothing but log; files are chosen only through their
                // checkbox.
                if (mCurrentFile.isFile()) {
                    debugTool.i(TAG, "getLocalFolder2");
                } else {
                    //判断文件读写权限
                    int intFilePermission = StoneFileUtil.getFilePermission(strFilePath);
                    //检查访问权限
                    if (intFilePermission == -1) {
                        // A permission code of -1 blocks entry: a toast is shown and the current
                        // folder stays.
                        ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionnull));
                        debugTool.i(TAG, "getLocalFolder3");
                    } else {
                        //可读
                        if (intFilePermission == 0) {
                            // A code of 0 shows a read-only warning, but the folder is still
                            // opened below.
                            ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_filepermissionread));
                        }

                        // Any code other than -1 makes the tapped folder current, updates the
                        // label and reloads the list.
                        strFolderPath = strFilePath;
                        //显示在路径上
                        textViewPath.setText(strFolderPath);
                        //显示当前选中的文件夹
                        getLocalFolder(strFolderPath);
                    }
                }
            }
        });
        debugTool.i(TAG, "getLocalFolder4");
    }

    /**
     * 按钮点击事件监听类
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back closes the screen only when StoneFileUtil.isCompareFiles matches the current
            // folder with the parent of the start folder. From the start folder, one press
            // therefore first moves up a level, and the next press closes.
            if (v.getId() == R.id.buttonBack) {
                debugTool.i(TAG, "buttonBack");

                //检查是否是同样的目录
                if (StoneFileUtil.isCompareFiles(strFolderPath, new File(StoneFileUtil.getAvailableFilesPath()).getParent())) {
                    debugTool.i(TAG, "buttonBack3");
                    //回退
                    ApplicationStone.getInstance().finishActivity();
                    overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
                } else {
                    debugTool.i(TAG, "buttonBack1");
                    //回退按钮重新加载路径
                    File fileNow = new File(strFolderPath);
                    // Moves to the parent of the current folder and reloads it, which also clears
                    // any ticked files.
                    strFolderPath = fileNow.getParent();
                    //显示在路径上
                    textViewPath.setText(strFolderPath);
                    //显示当前选中的文件夹
                    getLocalFolder(strFolderPath);
                    debugTool.i(TAG, "buttonBack2");
                }
                debugTool.i(TAG, "buttonBack4");
            } else if (v.getId() == R.id.radioButtonOK) {
                debugTool.i(TAG, "radioButtonOK");
                // The result is the launching intent with the ticked paths added as a String
                // array; with no ticks the array is empty.
                setResult(RESULT_OK, getIntent().putExtra("filePathArray", arrayFileSelected.toArray(new String[arrayFileSelected.size()])));

                ApplicationStone.getInstance().finishActivity();
                overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
                debugTool.i(TAG, "radioButtonOK1");
            } else if (v.getId() == R.id.radioButtonCancel) {
                debugTool.i(TAG, "radioButtonOK2");

                //回退
                ApplicationStone.getInstance().finishActivity();
                overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
            }
        }
    };

    // 数据绑定
    private void bindData() {
        debugTool.i(TAG, "bindData");
        // SimpleAdapter binds the Boolean "isSelected" to the checkbox, the drawable id "fileIcon"
        // to the image and "fileName" to the text; getView then adjusts each row.
        mSimpleAdapter = new SimpleAdapter(mContext,
                listmap, R.layout.localfiles_listitems, new String[]{"isSelected",
                "fileIcon", "fileName"}, new int[]{R.id.checkBoxFileSelect,
                R.id.imageViewFileIcon, R.id.textViewFileName}) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Each row's item is one of the HashMaps built in getLocalFolder, so the cast
                // holds, and the click listener below keeps that map.
                final HashMap<String, Object> map = (HashMap<String, Object>) this.getItem(position);
                // ---check box
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBoxFileSelect);
                // Sets the checkbox from the map's stored flag, so a recycled row does not show
                // another row's tick state.
                checkBox.setChecked((Boolean) map.get("isSelected"));

                String strPath = map.get("filePath").toString();
                File mCurrentFile = new File(strPath);
                // Checkboxes show only on file rows; folder rows hide them and are opened by
                // tapping.
                if (mCurrentFile.isFile()) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean boolSelected = ((CheckBox) view).isChecked();
                        // The flag is written back to the row map so it is restored when the row
                        // is redrawn.
                        map.put("isSelected", boolSelected);
                        //绑定数组
                        if (boolSelected) {
                            // The first tick shows and enables OK; after the last untick it is
                            // hidden and disabled again.
                            arrayFileSelected.add(map.get("filePath").toString());
                            if (arrayFileSelected.size() > 0) {
                                okButton.setVisibility(View.VISIBLE);
                                okButton.setClickable(true);
                            }
                        } else {
                            // Removes the first equal path string; one is added per tick, so they
                            // stay balanced.
                            arrayFileSelected.remove(map.get("filePath").toString());
                            if (arrayFileSelected.size() == 0) {
                                okButton.setVisibility(View.GONE);
                                okButton.setClickable(false);
                            }
                        }
                    }
                });
                debugTool.i(TAG, "bindData1");
                return view;
            }
        };
        // 绑定值
        listViewFolders.setAdapter(mSimpleAdapter);

        // Every rebind starts with no ticked paths, and the new folder's rows all start unticked.
        arrayFileSelected.clear();
        debugTool.i(TAG, "bindData2");
    }


}
