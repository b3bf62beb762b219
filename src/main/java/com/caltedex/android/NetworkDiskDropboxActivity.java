/*
 * Shows one Dropbox account's folder as a list, downloads and opens its files, uploads local files
 * and keeps a sync state for each file. Listings come back through handlerMain from
 * DropboxDownloadEntry. FormatListAsyncTask then turns the entries into row maps in listmapFormat,
 * merges them with a per-folder JSON cache in SharedPreferences and hands the result to listmap,
 * which NetworkFilesAdapter draws. currentPath is a stack whose index 0 is the folder on screen,
 * and the caches are keyed by that entry, so it must hold a folder before any cache call. Uploads
 * run one file at a time, and each success or skippable error message starts the next.
 */
package com.caltedex.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.debugTools.debugTool;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.RESTUtility;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.stone.util.DropboxDownloadEntry;
import com.stone.util.DropboxDownloadFile;
import com.stone.util.DropboxUploadFile;
import com.stone.util.StoneDeviceInfo;
import com.stone.util.StoneFileUtil;
import com.stone.util.StoneFunctions;
import com.stone.util.StoneJSONDataUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkDiskDropboxActivity extends NetWorkBaseActivity {
    // dropbox
    protected static final String APP_KEY = "YOUR_DROPBOX_APP_KEY";
    protected static final String APP_SECRET = "YOUR_DROPBOX_APP_SECRET";
     private static final String mDropboxRootPath = "/";
    protected static final Session.AccessType ACCESS_TYPE = Session.AccessType.DROPBOX;
    /**
     * Static, and reassigned in onCreate with the disk name appended, so any read sees the value
     * set by the most recently created instance.
     */
    protected static String ACCESS_KEY_NAME = "ACCESS_KEY";
    protected static String ACCESS_SECRET_NAME = "ACCESS_SECRET";
    protected static String ACCOUNT_PREFS_NAME_DROPBOX = "prefs_Dropbox";
    /**
     * Name of the SharedPreferences file that holds the per-folder listing cache; onCreate
     * replaces this default with the application's prefix, "_" and the disk name.
     */
    private String CACHE_KEY_DROPBOX_DATA = "CacheKeyDropboxData";
    /**
     * Name of the SharedPreferences file whose single "LocalData" entry records, for each
     * downloaded file, the size and modification time last recorded locally.
     */
    private String CACHE_KEY_DROPBOX_LOCAL = "CacheKeyDropboxLocal";
    // Activity
    private static final int NEW_DOWNLOAD_OPEN = 2;
    /**
     * Serves both as the request code for MoveOrCopyActivity and as the result code checked after
     * NEW_DOWNLOAD_OPEN.
     */
    private static final int COPYFILE = 3;
    // log tag
    private static final String TAG = "NetworkDiskDropboxActivity";
    /**
     * Static, so it stays set across instances; downloadDropboxEntry sends no request while it is
     * false.
     */
    protected static boolean boolLoggedIn = false;
    /**
     * Handler的消息标识
     */
    private final static int SUCESS_SHOWLIST = 200;
    /**
     * Codes below 400 report success; handlerMain switches on these values.
     */
    private final static int SUCESS_UPLOADFILE = 201;
    private final static int SUCESS_UPLOAD = 202;
    //400+为错误时消息标识
    private final static int ERROR_DEFAULT = 400;
    private final static int ERROR_UPLOAD = 401;
    /**
     * Unlike ERROR_UPLOAD, this code advances uploadIndex and keeps the batch going after the
     * error toast.
     */
    private final static int ERROR_UPLOAD_CONTINUE = 402;
    // 网盘接口
    private DropboxAPI<AndroidAuthSession> mApi = null;
    // 缓存的账号access token
    private String mbOauth = null;
    /**
     * Rows the adapter draws and the click handlers index by list position. It is assigned in
     * FormatListAsyncTask.onPostExecute, sorted in place by the sort menu and set to null when the
     * back button leaves the root.
     */
    public List<Map<String, Object>> listmap = null;
    /** Rows FormatListAsyncTask builds off the main thread; they become listmap when it ends. */
    private List<Map<String, Object>> listmapFormat = null;
    private String strNetworkDiskName;
    // 层级目录
    private List<String> currentPath = new ArrayList<String>();
    private NetworkFilesAdapter mNetworkFilesAdapter = null;
    // 当前显示文件集合
    private List<DropboxAPI.Entry> listDropboxFiles = new ArrayList<DropboxAPI.Entry>();
    private Context mContext = null;
    protected static boolean isFirst = false;
    // Dropbox_Control
    private Button buttonEdit = null;
    private Button buttonBack = null;
    private Button buttonRefresh = null;
    private TextView textViewHomeTitle = null;
    private EditText editTextSearchValue = null;
    private ListView listViewDropboxFiles = null;
    // 编辑状态
    private boolean isEditState = false;
    // network files operate
    private ViewFlipper networkOperate = null;
    // 上次关闭相机文件名
    private String mCameraFileName;
    // <!--fileOperateType:upload-->
    private String fileOperateType = "";
    private Button radioButtonUpload = null;
    private Button radioButtonSort = null;
    private Button radioButtonCancel = null;
    private Button radioButtonDelete = null;
    private Button radioButtonCopy = null;
    private Button radioButtonUploadOther = null;
    private Button radioButtonHelp = null;
    private String[] filePathArray = null;
    /**
     * True when the launching Intent carried files to upload. In this mode the flipper starts on
     * its next child, taps on files are ignored and the paths in filePathArray are uploaded one by
     * one from uploadIndex.
     */
    private boolean boolUploadStatus = false;
    private ImageView imageViewClearValue = null;
    /**
     * Name of the last file opened through openFile; it prefixes the notice shown when
     * CadFilesActivity reports a change.
     */
    private String mOpenFileName = null;
    // 格式化结果（1：有数据；2：无数据）
    private int isFormatOk = 0;
    protected DisplayImageOptions mNetworkoptions = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file name that onSaveInstanceState stored, before the layout is
        // built.
        if (savedInstanceState != null) {
            mCameraFileName = savedInstanceState.getString("mCameraFileName");
        }
        setContentView(R.layout.networkdiskdropbox_activity);
        mContext = this;
        Intent mIntent = getIntent();
        if (mIntent != null) {
            strNetworkDiskName = mIntent.getStringExtra("strNetworkDiskName");
            // Both extras must be present to enter batch upload mode; with either one missing the
            // activity only browses.
            if (mIntent.hasExtra("fileOperateType")
                    && mIntent.hasExtra("filePathArray")) {
                // 网盘上传
                boolUploadStatus = true;
                fileOperateType = mIntent.getStringExtra("fileOperateType");
                filePathArray = mIntent.getStringArrayExtra("filePathArray");
            }
        }
        // Suffixing every key and preference name with the disk name keeps separate accounts
        // apart. For a disk named Work the secret is read from the key ACCESS_SECRET_Work, and a
        // missing extra leaves the name null, which gives ACCESS_SECRET_null.
        ACCESS_KEY_NAME = "ACCESS_KEY" + "_" + strNetworkDiskName;
        ACCESS_SECRET_NAME = "ACCESS_SECRET" + "_" + strNetworkDiskName;
        ACCOUNT_PREFS_NAME_DROPBOX =
                ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX + "_"
                        + strNetworkDiskName;
        CACHE_KEY_DROPBOX_DATA =
                ApplicationStone.getInstance().CACHE_KEY_DROPBOX_DATA + "_"
                        + strNetworkDiskName;
        CACHE_KEY_DROPBOX_LOCAL =
                ApplicationStone.getInstance().CACHE_KEY_DROPBOX_LOCAL + "_"
                        + strNetworkDiskName;
        // 获取缓存的账号access token
        this.mbOauth = this.getCacheAccessToken();
        // 初始网盘操作
        this.mApi = this.getDropboxApi();
        // Pushes the root before accessOK and the cache helpers read currentPath.get(0).
        currentPath.add(0, mDropboxRootPath);
        // 初始化控件
        this.initControl();
        // Online, accessOK requests a listing only when a token is cached, so without one nothing
        // loads. Offline, the cached rows for the root folder are formatted without any request.
        if (this.showNetworkState()) {
            // 判断是否登录dropbox，只有登录dropbox才加载元文件
            this.accessOK();
        } else {
            // 离线情况下直接加载本地数据
            new FormatListAsyncTask().execute(
                    new String[] { "", "local" });
        }
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    	// Re-attached on every resume, so scrolling pauses image loading according to the
    	// pauseOnScroll and pauseOnFling flags in effect.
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
    
    protected void onDestroy() {
        super.onDestroy();
        // Both calls share one try, so if finishAuthentication throws, unlink is not reached; any
        // exception is discarded.
        try {
            mApi.getSession().finishAuthentication();
            mApi.getSession().unlink();
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("mCameraFileName", mCameraFileName);
        super.onSaveInstanceState(outState);
    }

    /**
     * 判断是否授权成功成功
     */
    private void accessOK() {
        // Needs a cached token and a current folder. It does not check the token; it only lets
        // setLoggedIn request the listing of currentPath.get(0).
        if (!TextUtils.isEmpty(mbOauth) && !currentPath.isEmpty()) {
            String mPath = currentPath.get(0);
            if (!TextUtils.isEmpty(mPath)) {
                setLoggedIn(true);
            }
        }
    }

    /** 处理activity返回数据的 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code equal to COPYFILE after NEW_DOWNLOAD_OPEN means the opened file was
        // changed. The user is warned, and after they confirm, the folder is listed again with the
        // current search text.
        if (requestCode == NEW_DOWNLOAD_OPEN && resultCode == COPYFILE) {
            // 编辑后提示，刷新列表
            String mM =
                    ApplicationStone
                            .getInstance()
                            .getJNIInstance()
                            .getLocalStringFromChineseKey(
                                    "文件已经被修改，为避免文件丢失，建议及时备份至其他本地文件夹");
            String mMessage = null;
            if (mOpenFileName != null) {
                mMessage = mOpenFileName + mM;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(ApplicationStone.getInstance().getJNIInstance()
                    .getLocalStringFromChineseKey(mMessage));
            builder.setPositiveButton(mContext.getResources().getString(
                    R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 刷新列表数据
                    new FormatListAsyncTask()
                            .execute(new String[] {
                                    NetworkDiskDropboxActivity.this.editTextSearchValue
                                            .getText().toString(), "network" });
                }
            });
            builder.create().show();
        } else if (requestCode == COPYFILE) {
            this.isEditState = false;
            // 刷新列表数据
            new FormatListAsyncTask().execute(new String[] { "", "network" });
        }
    }

    /**
     * 获取网盘目录信息
     *
     * @param strNetworkDir
     *            网盘目录
     */
    private void downloadDropboxEntry(String strNetworkDir) {
        // With no login nothing is requested and the list keeps what it shows. The task is given
        // handlerMain, so its results come back as messages handled on the main thread.
        if (boolLoggedIn) {
        	DropboxDownloadEntry download =
                    new DropboxDownloadEntry(mContext, handlerMain, mApi, strNetworkDir);
			download.execute();
        }
    }

    /**
     * 获取Dropbox文件列表信息集合
     *
     * @param strSearchValue
     */
    private void getDropboxData(String strSearchValue) {
        // Runs on the FormatListAsyncTask worker thread. Offline it falls back to the cached rows
        // and passes an empty search in place of strSearchValue.
        if (!showNetworkState()) {
            getDropboxDataLocal("");
        } else {
            if (listDropboxFiles == null) {
                ApplicationStone
                        .getInstance()
                        .showToastPublic(
                                getResources().getString(R.string.toast_error));
            } else {
                // A fresh list on each call; checkDropboxDataDelete looks up paths in it, so it
                // must be filled before the deleted-entry pass below.
                listmapFormat = new ArrayList<Map<String, Object>>();
                for (DropboxAPI.Entry ent : listDropboxFiles) {
                    // Only folders and supported file types become rows; other files in the
                    // listing are left out of both the list and the cache.
                    if (ent.isDir
                            || ApplicationStone.getInstance()
                                    .isSupportFileType(ent.fileName())) {
                        // Dropbox详细信息
                        String filePath_network = ent.path == null ? "" : ent.path; // 文件网络路径
                        String fileIcon = ent.icon == null ? "" : ent.icon; // 文件图标
                        String filePath = ent.path == null ? "" : ent.path; // 文件本地路径
                        String fileName = ent.fileName(); // 获取文件名
                        // Parses the server's modified date string into epoch milliseconds, the
                        // unit the sync checks compare.
                        long fileDate = RESTUtility.parseDate(ent.modified).getTime(); // 获取修改时间
                        long fileSize = ent.bytes; // 获取文件大小
                        String fileState = "0"; // 文件同步状态
                        String fileType =
                                ent.mimeType == null ? "" : ent.mimeType; // 判断文件类型
                        boolean isDir = ent.isDir; // 是网络文件夹
                        boolean isDownload = false;// 是否下载本地
                        boolean isDelete = false;// 判断本地是否删除
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("filePath_network", filePath_network);// 文件网络路径
                        map.put("fileIcon", fileIcon); // 文件图标
                        map.put("fileName", fileName); // 文件名
                        map.put("filePath", filePath);// 文件本地路径
                        map.put("fileDate", fileDate); // 修改时间
                        map.put("fileSize", fileSize); // 文件大小
                        // Folders get state -1, which the adapter handles by hiding the state
                        // icon.
                        map.put("fileState", isDir ? "-1" : fileState); // 文件同步状态，文件夹为-1
                        map.put("fileType", fileType); // 文件类型
                        map.put("isDir", isDir); // 是网络文件夹
                        map.put("isDownload", isDownload);// 是否下载本地
                        map.put("isDelete", isDelete);// 是否已从网盘删除

                        listmapFormat.add(map);
                        // Only the first sighting of a path is cached, so the cache keeps the size
                        // and date seen then. A later listing with a different size or date makes
                        // checkDropboxDataState report a change online.
                        if (!this.isCacheDropboxDataOne(filePath_network)) {
                            // 缓存网盘数据
                            this.setCacheDropboxDataOne(filePath_network, map);
                        }
                    }
                }
                // 保存缓存时，查看网盘当前存在缓存中的，如果不存在，说明被删除，显示删除标签
                List<Map<String, Object>> getListMap = getCacheDropboxData();
                for (Map<String, Object> map : getListMap) {
                    String strTemp = map.get("filePath_network").toString();
                    if (!checkDropboxDataDelete(strTemp)) {
                        map.put("isDelete", true);// 是否已从网盘删除
                        listmapFormat.add(map);
                        this.setCacheDropboxDataOne(strTemp, map);
                    }
                }
                // 快速格式化网盘列表
                getDropboxDataFormat(strSearchValue);
            }
        }
    }

    /**
     * 判断删除或重命名
     * 
     * @param filePath_network
     * @return
     */
    private boolean checkDropboxDataDelete(String filePath_network) {
        // Returns true when the path is present in listmapFormat, meaning the entry still exists in
        // the fresh listing. A null listmapFormat is treated as empty, so every path then counts as
        // missing.
        if (listmapFormat == null) {
            listmapFormat = new ArrayList<Map<String, Object>>();
        }
        boolean success = false;
        for (Map<String, Object> map : listmapFormat) {
            String mPath = map.get("filePath_network").toString();
            boolean isSame =
                    StoneFileUtil.isCompareFiles(mPath, filePath_network);
            if (isSame) {
                success = true;
                break;
            }
        }
        return success;
    }

    /** 获取本地缓存的文件列表信息集合 */
    private void getDropboxDataLocal(String strSearchValue) {
        // The cached rows for the current folder become the working list, and rows whose name
        // lacks the search text are dropped; every caller passes an empty string, which every name
        // contains.
        listmapFormat = this.getCacheDropboxData();
        for (Map<String, Object> map : listmapFormat) {
            if (!map.get("fileName").toString().contains(strSearchValue)) {
                listmapFormat.remove(map);
            }
        }
        // 快速格式化网盘列表
        getDropboxDataFormat(strSearchValue);
    }

    /**
     * 快速格式化网盘列表
     */
    private void getDropboxDataFormat(String strSearchValue) {
        try {
            // An empty or null list records "no data" (2) and returns before any filtering.
            if (listmapFormat == null || listmapFormat.size() < 1) {
                // 无结果
                this.isFormatOk = 2;
                return;
            }
            // 初步按文件名过滤
            if (!TextUtils.isEmpty(strSearchValue)) {
                int intCount = listmapFormat.size();
                // Walking from the last index down means removing index o shifts only items
                // already visited. The search is trimmed and lowercased, and the lowercased value
                // from getFileNameNoExtension must contain it, so "Plan " keeps a row whose name
                // lowercases to "floorplan".
                for(int o = intCount - 1; o > -1 ; o--) {
                    if (!StoneFileUtil.getFileNameNoExtension(listmapFormat.get(o).get("filePath_network").toString()).toLowerCase().contains(
                            strSearchValue.toLowerCase().trim())) {
                        listmapFormat.remove(o);
                    }
                }
            }
            boolean isDownload = false;// 是否下载本地
            long fileSize = 0;// 文件大小
            long fileDate = 0;// 修改时间
            // Marks each file row in place; folders are skipped and keep the values they were
            // built with.
            for (Map<String, Object> map : listmapFormat) {
                boolean isDir = Boolean.parseBoolean(map.get("isDir")
                        .toString());
                if (isDir) {
                    continue;
                }
                // 文件网路路径
                String filePath_network = map.get("filePath_network")
                        .toString();
                // 文件图标
                String fileIcon = map.get("fileIcon").toString();
                // 文件本地路径
                String filePath = map.get("filePath").toString();
                // 文件名
                String fileName = map.get("fileName").toString();
                // 修改时间
                fileDate = Long.parseLong(map.get("fileDate").toString());
                // 文件大小
                fileSize = Long.parseLong(map.get("fileSize").toString());
                // 同步状态
                String fileState = map.get("fileState").toString();
                String fileType = map.get("fileType").toString();
                isDir = Boolean.parseBoolean(map.get("isDir").toString());
                isDownload =
                        Boolean.parseBoolean(map.get("isDownload").toString());
                boolean isDelete =
                        Boolean.parseBoolean(map.get("isDelete").toString());
                // 判断文件是否下载本地，并且文件大小不等于0
                String strTempPath =
                        ApplicationStone.getInstance().getDropboxSpacePath()
                                + fileName;
                // Thumbnail path in the temp space, so plan.dwg gives a file ending in
                // /plan.dwg.bmp; it is deleted along with the copy when the copy is absent or
                // empty.
                String strTempIcon =
                        ApplicationStone.getInstance().getTempSpacePath() + "/"
                                + fileName + ".bmp";
                if (StoneFileUtil.isFileExist(strTempPath)
                        && StoneFileUtil.getFileSize(strTempPath, false) > 0) {
                    // 根据本地和网盘是否发生变化确定同步状态
                    isDownload = true;
                    filePath =
                            ApplicationStone.getInstance()
                                    .getDropboxSpacePath() + fileName;
                    // boolLocal is true when the local copy's time or size differs from its
                    // recorded baseline, and boolNetwork when the listed size or date differs from
                    // the cached first sighting. An edited copy of an unchanged online file gives
                    // true and false, hence state 2.
                    boolean boolLocal = checkLocalDataState(filePath);
                    boolean boolNetwork =
                            checkDropboxDataState(filePath_network, fileSize,
                                    fileDate);
                    if (!boolLocal && !boolNetwork) {
                        fileState = "1"; // 均未变化
                    } else if (boolLocal && !boolNetwork) {
                        fileState = "2"; // 本地已变化
                    } else if (!boolLocal && boolNetwork) {
                        fileState = "3"; // 网盘已变化
                    } else if (boolLocal && boolNetwork) {
                        fileState = "4"; // 均已变化
                    }
                    // The deleted-online mark overrides whichever of the four states was chosen.
                    if (isDelete) {
                        fileState = "5"; // 删除
                    }
                } else {
                    // A missing or empty copy also drops the cached row for this path, so the next
                    // listing caches the current online size and date as the new baseline.
                    isDownload = false;
                    StoneFileUtil.deleteFile(strTempPath);
                    StoneFileUtil.deleteFile(strTempIcon);
                    this.deleteCacheDropboxDataOne(filePath_network);
                }
                // For a downloaded file the icon becomes the path that PreReadThumbnailPic returns
                // for the local copy.
                if (isDownload) {
                    // 预读缩略图
                    fileIcon =
                            ApplicationStone.getInstance().getJNIMethodCall()
                                    .PreReadThumbnailPic(filePath);
                }
                // Writing back replaces filePath with the local copy's path for downloaded files,
                // and the item click and the adapter then use that path.
                map.put("filePath_network", filePath_network);// 文件网络路径
                map.put("fileIcon", fileIcon); // 文件图标
                map.put("fileName", fileName); // 文件名
                map.put("filePath", filePath);// 文件本地路径
                map.put("fileDate", fileDate); // 修改时间
                map.put("fileSize", fileSize); // 文件大小
                map.put("fileState", isDir ? "-1" : fileState); // 文件同步状态，文件夹为-1
                map.put("fileType", fileType); // 文件类型
                map.put("isDownload", isDownload);// 是否下载本地
                map.put("isDir", isDir);
            }
            // Reached only with a non-empty list, so a search that filters every row out still
            // records 1 and the task returns true with no rows.
            if (listmapFormat != null) {
                this.isFormatOk = 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            debugTool.e(TAG, "getDropboxDataFormat is Error! errorMessage="
                    + ex.getMessage());
        }
    }

    /** 获取网盘数据缓存 */
    private List<Map<String, Object>> getCacheDropboxData() {
        // One JSON array per folder, stored under the folder path itself, such as "/Docs"; a
        // folder never cached reads as "[]".
        SharedPreferences shp_rencentFiles =
                this.getSharedPreferences(CACHE_KEY_DROPBOX_DATA,
                        Context.MODE_APPEND);
        String DropboxInfo =
                shp_rencentFiles.getString(currentPath.get(0), "[]");
        return StoneJSONDataUtil.getJsonString2ListMapALL(DropboxInfo);
    }

    /** 设置网盘数据缓存，及时保存保证一致性，创建一致性缓存 */
    private void setCacheDropboxData(
            List<Map<String, Object>> listDropboxInfo) {
        // A null list is stored as an empty array, which clears the folder's cache.
        if (listDropboxInfo == null) {
            listDropboxInfo = new ArrayList<Map<String, Object>>();
        }
        String DropboxFormat =
                StoneJSONDataUtil.getList2JSONArrayALL(listDropboxInfo)
                        .toString();
        SharedPreferences shp_rencentFiles =
                this.getSharedPreferences(CACHE_KEY_DROPBOX_DATA,
                        Context.MODE_APPEND);
        // commit writes synchronously and returns only after the write is done.
        shp_rencentFiles.edit()
                .putString(currentPath.get(0), DropboxFormat).commit();
    }

    /**
     * 设置网盘数据缓存，仅保存（add）一个新的数据
     * 
     * @param filePath_network
     * @param mapAdd
     */
    private void setCacheDropboxDataOne(String filePath_network,
            Map<String, Object> mapAdd) {
        // Replaces the row with the same path, or appends a new one, and then rewrites the whole
        // folder array; every call reads and writes the full JSON.
        List<Map<String, Object>> listDropboxInfo = this.getCacheDropboxData();
        if (listDropboxInfo == null) {
            listDropboxInfo = new ArrayList<Map<String, Object>>();
        }
        // Breaking right after the remove stops the loop before the iterator advances again, and
        // at most one matching row is removed.
        for (Map<String, Object> map : listDropboxInfo) {
            String mPath = map.get("filePath_network").toString();
            boolean isSame =
                    StoneFileUtil.isCompareFiles(mPath, filePath_network);
            if (isSame) {
                // 删除原数据
                listDropboxInfo.remove(map);
                break;
            }
        }
        // 追加新的数据
        listDropboxInfo.add(mapAdd);
        // 保存数据
        this.setCacheDropboxData(listDropboxInfo);
    }

    /**
     * 检测文件是否需要管理更新
     *
     * @param filePath_network_parm
     * @param fileSize_parm
     * @param fileDate_parm
     * @return
     */
    private boolean checkDropboxDataState(String filePath_network_parm,
            long fileSize_parm, long fileDate_parm) {
        boolean boolEditState = false;
        List<Map<String, Object>> listDropboxInfo = this.getCacheDropboxData();
        if (listDropboxInfo == null) {
            listDropboxInfo = new ArrayList<Map<String, Object>>();
        }
        for (Map<String, Object> map : listDropboxInfo) {
            String mPath = map.get("filePath_network").toString();
            boolean isSame =
                    StoneFileUtil.isCompareFiles(mPath, filePath_network_parm);
            if (isSame) {
                long fileSize = Long.parseLong(map.get("fileSize").toString());
                long fileDate = Long.parseLong(map.get("fileDate").toString());
                if (fileSize_parm != fileSize || fileDate_parm != fileDate) {
                    boolEditState = true;
                }
                break;
            }
        }
        return boolEditState;
    }

    /**
     * True when the folder's cache already has a row that StoneFileUtil.isCompareFiles matches to
     * this path.
     */
    private boolean isCacheDropboxDataOne(String filePath_network) {
        boolean success = false;
        List<Map<String, Object>> listDropboxInfo = this.getCacheDropboxData();
        if (listDropboxInfo == null) {
            listDropboxInfo = new ArrayList<Map<String, Object>>();
        }
        for (Map<String, Object> map : listDropboxInfo) {
            String mPath = map.get("filePath_network").toString();
            boolean isSame =
                    StoneFileUtil.isCompareFiles(mPath, filePath_network);
            if (isSame) {
                success = true;
                break;
            }
        }
        return success;
    }

    /**
     * Removes the first matching row, if any, and rewrites the folder's cache even when nothing
     * matched.
     */
    private void deleteCacheDropboxDataOne(String filePath_network) {
        List<Map<String, Object>> listDropboxInfo = this.getCacheDropboxData();
        if (listDropboxInfo == null) {
            listDropboxInfo = new ArrayList<Map<String, Object>>();
        }
        for (Map<String, Object> map : listDropboxInfo) {
            String mPath = map.get("filePath_network").toString();
            boolean isSame =
                    StoneFileUtil.isCompareFiles(mPath, filePath_network);
            if (isSame) {
                // 删除原数据
                listDropboxInfo.remove(map);
                break;
            }
        }
        // 保存数据
        this.setCacheDropboxData(listDropboxInfo);
    }

    /** 获取本地文件上次最新更新时间 */
    private List<Map<String, Object>> getCacheLocalData() {
        SharedPreferences shp_rencentFiles =
                this.getSharedPreferences(CACHE_KEY_DROPBOX_LOCAL,
                        Context.MODE_APPEND);
        String DropboxInfo = shp_rencentFiles.getString("LocalData", "[]");
        return StoneJSONDataUtil.getJsonString2ListMapALL(DropboxInfo);
    }

    /** 设置本地文件上次最新更新时间 */
    private void setCacheLocalData(String filePath) {
        List<Map<String, Object>> listDropboxInfo = this.getCacheLocalData();
        if (listDropboxInfo == null) {
            listDropboxInfo = new ArrayList<Map<String, Object>>();
        }
        // 剔除原来的信息
        for (Map<String, Object> map : listDropboxInfo) {
            if (StoneFileUtil.isCompareFiles(map.get("filePath").toString(),
                    filePath)) {
                listDropboxInfo.remove(map);
                break;
            }
        }
        // 添加新的信息
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("filePath", filePath);
        // File.lastModified returns 0 for a missing file, so a missing path is stored with date 0.
        map.put("fileDate", new File(filePath).lastModified()); // 修改时间
        map.put("fileSize", StoneFileUtil.getFileSize(filePath, false)); // 文件大小
        listDropboxInfo.add(map);
        String DropboxInfo =
                StoneJSONDataUtil.getList2JSONArrayALL(listDropboxInfo)
                        .toString();
        SharedPreferences shp_rencentFiles =
                this.getSharedPreferences(CACHE_KEY_DROPBOX_LOCAL,
                        Context.MODE_APPEND);
        shp_rencentFiles.edit().putString("LocalData", DropboxInfo).commit();
    }

    // <!-- 本地修改检查 -->
    private boolean checkLocalDataState(String filePath_parm) {
        boolean boolEditState = false;
        // 从缓存查找网盘文件对应本地文件上次修改时间，匹配失败，则更新缓存
        List<Map<String, Object>> listDropboxInfo = this.getCacheLocalData();
        if (listDropboxInfo == null) {
            listDropboxInfo = new ArrayList<Map<String, Object>>();
        }
        boolean isExists = true;
        for (Map<String, Object> map : listDropboxInfo) {
            boolean isSame =
                    StoneFileUtil.isCompareFiles(
                            map.get("filePath").toString(), filePath_parm);
            if (isSame) {
                long fileDate = Long.parseLong(map.get("fileDate").toString());
                long fileSize = Long.parseLong(map.get("fileSize").toString());
                long lastModified = new File(filePath_parm).lastModified();
                long mLocalFileSize =
                        StoneFileUtil.getFileSize(filePath_parm, false);
                if (lastModified != fileDate || mLocalFileSize != fileSize) {
                    boolEditState = true;
                }
                isExists = false;
                break;
            }
        }
        if (isExists) {
            this.setCacheLocalData(filePath_parm);
        }
        return boolEditState;
    }

    /**
     * True when a baseline for this local path is stored.
     */
    private boolean isCacheLocalDataOne(String filePath) {
        boolean success = false;
        List<Map<String, Object>> listDropboxInfo = this.getCacheLocalData();
        if (listDropboxInfo == null) {
            listDropboxInfo = new ArrayList<Map<String, Object>>();
        }
        for (Map<String, Object> map : listDropboxInfo) {
            String mPath = map.get("filePath").toString();
            boolean isSame = StoneFileUtil.isCompareFiles(mPath, filePath);
            if (isSame) {
                success = true;
                break;
            }
        }
        return success;
    }

    /**
     * Drops a file's baseline, so the next check stores a new one; the delete action uses it for
     * removed local copies.
     */
    private void deleteCacheLocalDataOne(String filePath) {
        List<Map<String, Object>> listDropboxInfo = this.getCacheLocalData();
        if (listDropboxInfo == null) {
            listDropboxInfo = new ArrayList<Map<String, Object>>();
        }
        for (Map<String, Object> map : listDropboxInfo) {
            String mPath = map.get("filePath").toString();
            boolean isSame = StoneFileUtil.isCompareFiles(mPath, filePath);
            if (isSame) {
                // 删除原数据
                listDropboxInfo.remove(map);
                break;
            }
        }
        String DropboxInfo =
                StoneJSONDataUtil.getList2JSONArrayALL(listDropboxInfo)
                        .toString();
        SharedPreferences shp_rencentFiles =
                this.getSharedPreferences(CACHE_KEY_DROPBOX_LOCAL, 0);
        shp_rencentFiles.edit().putString("LocalData", DropboxInfo).commit();
    }

    /**
     * 处理主线程UI通信消息
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerMain = new Handler() {
        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, where the handler was created, so the views and list fields
            // can be changed here.
            switch (msg.what) {
            case SUCESS_SHOWLIST:
                if (msg.obj != null) {
                    // The new entries replace listDropboxFiles, and a format run with the current
                    // search text rebuilds the rows from them.
                    listDropboxFiles =
                            (List<DropboxAPI.Entry>) msg.obj;
                    new FormatListAsyncTask()
                            .execute(new String[] {
                                    NetworkDiskDropboxActivity.this.editTextSearchValue
                                            .getText().toString(), "network" });
                }
                // Also drops any queued message that has the same code.
                handlerMain.removeMessages(msg.what);
                break;
            case SUCESS_UPLOADFILE:
                if (msg.obj != null) {
                    String path = msg.obj.toString();
                    // After an upload, the local copy's current time and size become its baseline.
                    // Deleting the cached network row makes the next listing record the fresh
                    // online values, so the file shows as unchanged.
                    setCacheLocalData(path);
                    // Joins folder and file name with exactly one slash: "/" with plan.dwg gives
                    // "/plan.dwg", and "/Docs" gives "/Docs/plan.dwg".
                    String filePath_network = currentPath.get(0);
                    if (filePath_network.endsWith("/")) {
                        filePath_network = currentPath.get(0);
                    } else {
                        filePath_network = currentPath.get(0) + "/";
                    }
                    deleteCacheDropboxDataOne(filePath_network
                            + new File(path).getName());
                    new FormatListAsyncTask()
                            .execute(new String[] {
                                    NetworkDiskDropboxActivity.this.editTextSearchValue
                                            .getText().toString(), "network" });
                    // 提醒上传成功
                    ApplicationStone
		                   .getInstance()
		                   .showToastPublic(
		                           getResources().getString(
		                                   R.string.toast_success));
                    deleteCacheDropboxDataOne(filePath_network
                    		+ new File(path).getName());
                }
                handlerMain.removeMessages(msg.what);
                break;
            case SUCESS_UPLOAD:
                if (msg.obj != null) {
                    // In batch mode only a toast is shown; otherwise the baselines are reset as in
                    // SUCESS_UPLOADFILE and the folder is listed again.
                    if (boolUploadStatus) {
                        // 提醒上传成功
                        ApplicationStone
                                .getInstance()
                                .showToastPublic(
                                        getResources().getString(
                                                R.string.toast_success));
                    } else {
                        String path = msg.obj.toString();
                        setCacheLocalData(path);
                        String strNetworkDir = currentPath.get(0);
                        if (strNetworkDir.endsWith("/")) {
                            strNetworkDir = currentPath.get(0);
                        } else {
                            strNetworkDir = currentPath.get(0) + "/";
                        }
                        deleteCacheDropboxDataOne(strNetworkDir
                        		+ new File(path).getName());
                        // 提醒上传成功
                        ApplicationStone
		                   .getInstance()
		                   .showToastPublic(
		                           getResources().getString(
		                                   R.string.toast_success));
                        downloadDropboxEntry(currentPath.get(0));// 刷新列表
                    }
                }
                // Moves on to the next file even when msg.obj is null; uploadFiles ends the batch
                // once the index passes the last path.
                uploadIndex++;
                uploadFiles();
                handlerMain.removeMessages(msg.what);
                break;
            case ERROR_DEFAULT:
                if (msg.obj != null) {
                    String errorMessage = msg.obj.toString();
                    debugTool.e(TAG, errorMessage);
                    ApplicationStone.getInstance().showToastPublic(
                            errorMessage);
                }
                handlerMain.removeMessages(msg.what);
                break;
            // This code does not advance uploadIndex, so the chain of uploads stops here.
            case ERROR_UPLOAD:
                if (msg.obj != null) {
                    String errorMessage = msg.obj.toString();
                    debugTool.e(TAG, errorMessage);
                    ApplicationStone
                            .getInstance()
                            .showToastPublic(
                                    getResources().getString(
                                            R.string.toast_error));
                }
                handlerMain.removeMessages(msg.what);
                break;
            case ERROR_UPLOAD_CONTINUE:
                if (msg.obj != null) {
                    String errorMessage = msg.obj.toString();
                    debugTool.e(TAG, errorMessage);
                    ApplicationStone
                            .getInstance()
                            .showToastPublic(
                                    getResources().getString(
                                            R.string.toast_error));
                }
                // 继续上传下一个文件
                uploadIndex++;
                uploadFiles();
                handlerMain.removeMessages(msg.what);
                break;
            }
        }
    };
    /** 按钮点击控制 */
    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
            case R.id.buttonBack:
                // Pops the current folder and lists its parent; at the root the activity finishes,
                // and currentPath must not be read after it is set to null.
                if (currentPath.size() > 1) {
                    currentPath.remove(0);
                    String filePath = currentPath.get(0);
                    DropboxDownloadEntry download =
                            new DropboxDownloadEntry(mContext, handlerMain, mApi,
                            		filePath);
        			download.execute();
                } else {
                    listmap = null;
                    currentPath = null;
                    // 返回
                    ApplicationStone.getInstance().finishActivity();
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                }
                break;
            case R.id.radioButtonHelp:
                showHelper();
                break;
            case R.id.buttonEdit:
                // Each tap flips edit mode and clears the selection, so no selection carries over
                // a mode change.
                if (!isEditState) {
                    isEditState = true;
                } else {
                    isEditState = false;
                }
                mNetworkFilesAdapter.clearSelect();
                mNetworkFilesAdapter.notifyDataSetChanged();
                break;
            case R.id.imageViewClearValue:
                editTextSearchValue.setText("");
                break;
            case R.id.radioButtonSort:
                showPopWindowSort(v);
                break;
            // Lists the current folder again; nothing is requested unless logged in.
            case R.id.buttonRefresh:
                downloadDropboxEntry(currentPath.get(0));
                break;
            }
        }

    };
    /** 排序菜单 */
    private PopupWindow popupWindow = null;
    private View contentView = null;
    /**
     * 当前排序列表依据
     */
    private String strSortValue = "fileName";
    /**
     * 当前是否顺序排序
     */
    private boolean boolSortAsc = true;
    /** 文件操作按钮控制 */
    private View.OnClickListener fileOperateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Outside batch upload mode every action needs at least one selected row;
            // radioButtonHelp is wired to myClickListener, so the help check here never matches.
            if (!boolUploadStatus && v.getId() != R.id.radioButtonHelp
                    && mNetworkFilesAdapter.getSelectPosition().size() < 1) {
                // 未选择文件
                ApplicationStone.getInstance().showToastPublic(
                        getString(R.string.toast_selectfiles));
            } else if (v.getId() == R.id.radioButtonUpload) {
                uploadIndex = 0;
                uploadFiles();
            } else if (v.getId() == R.id.radioButtonCancel) {
                ApplicationStone.getInstance().finishActivity();
                overridePendingTransition(R.anim.back_lefttoright,
                        R.anim.toright);
            } else if (v.getId() == R.id.radioButtonDelete) {
                deleteFiles();
            } else if (v.getId() == R.id.radioButtonCopy) {
                copyFiles();
            } else if (v.getId() == R.id.radioButtonUploadOther) {
                uploadIndex = 0;
                uploadFiles();
            }
        }
    };
    /** 初始化阅览器控件 */
    private void initControl() {
        // homeTitle
        buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(myClickListener);
        buttonRefresh = (Button) findViewById(R.id.buttonRefresh);
        buttonRefresh.setOnClickListener(myClickListener);
        buttonEdit = (Button) findViewById(R.id.buttonEdit);
        buttonEdit.setOnClickListener(myClickListener);
        textViewHomeTitle = (TextView) findViewById(R.id.textViewHomeTitle);
        textViewHomeTitle.setText(strNetworkDiskName);
        // networkOperate
        networkOperate =
                (ViewFlipper) findViewById(R.id.network_operate);
        imageViewClearValue = (ImageView) findViewById(R.id.imageViewClearValue);
        imageViewClearValue.setOnClickListener(myClickListener);
        // networkOperate_0
        this.radioButtonHelp = (Button) findViewById(R.id.radioButtonHelp);
        this.radioButtonHelp.setOnClickListener(myClickListener);
        this.radioButtonHelp.setText(ApplicationStone.getInstance()
                .getJNIInstance()
                .getLocalStringFromChineseKey("帮助"));
        this.radioButtonSort = (Button) findViewById(R.id.radioButtonSort);
        this.radioButtonSort.setText(ApplicationStone.getInstance()
                .getJNIInstance()
                .getLocalStringFromChineseKey("排序"));
        this.radioButtonSort.setOnClickListener(myClickListener);
        // networkOperate_1
        this.radioButtonUpload = (Button) findViewById(R.id.radioButtonUpload);
        this.radioButtonUpload.setOnClickListener(fileOperateClick);
        this.radioButtonUploadOther =
                (Button) findViewById(R.id.radioButtonUploadOther);
        this.radioButtonUploadOther.setOnClickListener(fileOperateClick);
        this.radioButtonCancel = (Button) findViewById(R.id.radioButtonCancel);
        this.radioButtonCancel.setOnClickListener(fileOperateClick);
        this.radioButtonDelete = (Button) findViewById(R.id.radioButtonDelete);
        this.radioButtonDelete.setOnClickListener(fileOperateClick);
        this.radioButtonCopy = (Button) findViewById(R.id.radioButtonCopy);
        this.radioButtonCopy.setOnClickListener(fileOperateClick);
        // listview
        listViewDropboxFiles = (ListView) findViewById(R.id.listViewDropboxFiles);
        mNetworkFilesAdapter = new NetworkFilesAdapter();
        listViewDropboxFiles.setAdapter(mNetworkFilesAdapter);
        listViewDropboxFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row by position from listmap, the same list the adapter draws, so
                // positions still match after sorting.
                String filePath_network = listmap.get(position).get("filePath_network").toString();
                String filePath = listmap.get(position).get("filePath").toString();
                boolean isDownload =
                        Boolean.valueOf(listmap.get(position).get("isDownload").toString()
                                .toLowerCase());
                boolean isDir =
                        Boolean.valueOf(listmap.get(position).get("isDir").toString()
                                .toLowerCase());
                // In batch upload mode taps on files do nothing, and only folders can be entered.
                if (boolUploadStatus && !isDir) {
                    // 上传模式下只允许进入文件夹
                } else {
                    // A downloaded file opens its local copy. Otherwise, when online and the path
                    // is non-empty, a folder is pushed and listed, and a file asks to be
                    // downloaded.
                    if (isDownload) {
                        if (!TextUtils.isEmpty(filePath)) {
                            openFile(new File(filePath));
                        }
                    } else {
                        if (showNetworkState() && !TextUtils.isEmpty(filePath)) {
                            if (isDir) {
                                currentPath.add(0, filePath_network);
                                downloadDropboxEntry(currentPath.get(0));// 刷新列表
                            } else {
                                downloadDropboxFiles(filePath_network);
                            }
                        }
                    }
                }
            }
        });
        // editTextSearchValue
        editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
        editTextSearchValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                String mSearchText = NetworkDiskDropboxActivity.this.editTextSearchValue.getText().toString();
                // Non-empty text filters; clearing the box shows the whole folder again.
                if (!TextUtils.isEmpty(mSearchText)) {
                    new FormatListAsyncTask().execute(new String[] { mSearchText, "network" });
                } else {
                    new FormatListAsyncTask().execute(new String[] { "", "network" });
                }
            }
        });
        // 网盘上传
        if (boolUploadStatus) {
            if (networkOperate != null) {
                // Upload mode starts with the flipper's next child shown in place of the first.
                networkOperate.showNext();
            }
        }
    }
    
    /**
     * 弹出对应PopupWindow
     * 
     * @param view
     */
    private void showPopWindowSort(View view) {
        try {
            // The popup and its content view are built once and reused, while the click listeners
            // below are set again on each show.
            if (popupWindow == null) {
                // 初始化弹出项
                contentView = View.inflate(mContext, R.layout.popupwinsow_sort, null);
                contentView
                        .setBackgroundResource(R.drawable.popupwindow_bg1);
                // 新建PopupWindow
                popupWindow = new PopupWindow(mContext);
                // 设置参数
                popupWindow.setContentView(contentView);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            // 下拉排序
            contentView.findViewById(R.id.textViewSortType).setVisibility(View.GONE); // 文件格式
            contentView.findViewById(R.id.textViewSortDate).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every tap flips the direction, also when switching to another field:
                            // from ascending, choosing date sorts descending. The chosen field's
                            // label gets the up or down icon and the others the neutral one.
                            boolSortAsc = !boolSortAsc;
                            strSortValue = "fileDate";
                            ((TextView) contentView.findViewById(R.id.textViewSortDate))
                                    .setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup
                                            : R.drawable.popupwindow_sortdown, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortName))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortSize))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortState))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            // Sorts listmap in place and clears the selection, because the
                            // selected positions would no longer point at the same rows.
                            if (listmap != null && listmap.size() >= 1) {
                                StoneFileUtil.sortArrayList(listmap,
                                        strSortValue, boolSortAsc);
                                // 关闭所有选择状态
                                mNetworkFilesAdapter.clearSelect();
                                mNetworkFilesAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            contentView.findViewById(R.id.textViewSortName).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolSortAsc = !boolSortAsc;
                            strSortValue = "fileName";
                            ((TextView) contentView.findViewById(R.id.textViewSortDate))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortName))
                                    .setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup
                                            : R.drawable.popupwindow_sortdown, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortSize))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortState))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            if (listmap != null && listmap.size() >= 1) {
                                // Same sort and selection reset as for date, keyed by name.
                                StoneFileUtil.sortArrayList(listmap,
                                        strSortValue, boolSortAsc);
                                // 关闭所有选择状态
                                mNetworkFilesAdapter.clearSelect();
                                mNetworkFilesAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            contentView.findViewById(R.id.textViewSortSize).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolSortAsc = !boolSortAsc;
                            strSortValue = "fileSize";
                            ((TextView) contentView.findViewById(R.id.textViewSortDate))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortName))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortSize))
                                    .setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup
                                            : R.drawable.popupwindow_sortdown, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortState))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            if (listmap != null && listmap.size() >= 1) {
                                // Same sort and selection reset as for date, keyed by size.
                                StoneFileUtil.sortArrayList(listmap,
                                        strSortValue, boolSortAsc);
                                // 关闭所有选择状态
                                mNetworkFilesAdapter.clearSelect();
                                mNetworkFilesAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            contentView.findViewById(R.id.textViewSortState).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolSortAsc = !boolSortAsc;
                            strSortValue = "fileState";
                            ((TextView) contentView.findViewById(R.id.textViewSortDate))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortName))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortSize))
                                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                            ((TextView) contentView.findViewById(R.id.textViewSortState))
                                    .setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup
                                            : R.drawable.popupwindow_sortdown, 0, 0, 0);
                            if (listmap != null && listmap.size() >= 1) {
                                // Same sort and selection reset as for date, keyed by the sync
                                // state string.
                                StoneFileUtil.sortArrayList(listmap,
                                        strSortValue, boolSortAsc);
                                // 关闭所有选择状态
                                mNetworkFilesAdapter.clearSelect();
                                mNetworkFilesAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            // Raises the popup from the bottom by the anchor's height, plus the status bar height
            // when StoneDeviceInfo reports a landscape device; a 96 px button and a 48 px bar give
            // 144.
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            int h = view.getHeight();
            StoneDeviceInfo mStoneDeviceInfo = new StoneDeviceInfo(mContext);
            boolean isPad = mStoneDeviceInfo.getLandscapeDevice();
            if (isPad) {
                h += statusBarHeight;
            }
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, h);
        } catch (Exception ex) {
            ex.printStackTrace();
            debugTool.e(TAG, "showPopWindow is Error! errorCode = "+ ex.getMessage());
        }
    }

    /**
     * 如果是文件，弹出下载对应提示
     * 
     * @param strNetworkDir
     */
    private void downloadDropboxFiles(final String strNetworkDir) {
        // Asks first; DropboxDownloadFile starts for this network path, with handlerMain for its
        // results, only after the user confirms.
        AlertDialog.Builder mAlertDialog =
                new AlertDialog.Builder(mContext);
        mAlertDialog.setMessage(getString(R.string.toast_downloadfiles))
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                                DropboxDownloadFile download =
                                        new DropboxDownloadFile(mContext, handlerMain,
                                                mApi, strNetworkDir, null);
                        		download.execute();
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Index of the next file to upload: -1 until an upload button sets it to 0, then advanced by
     * handlerMain after each result.
     */
    private int uploadIndex = -1;
    private File file = null;
    private ProgressDialog mDialog = null;
    private String mErrorMsg = "";
    /**
     * Uploads the file at uploadIndex and skips missing files by recursing, so with three paths of
     * which the second is missing, index 1 moves straight to 2. In batch mode an index past the
     * end, such as 2 with two paths, finishes the activity; in manual mode it just stops.
     */
    private void uploadFiles() {
        try {
            if (!showNetworkState()) {
                ApplicationStone.getInstance().showToastPublic(
                        getResources().getString(R.string.toast_network));
            } else {
                if (boolUploadStatus) {
                    // 批量上传
                    if (filePathArray == null
                            || filePathArray.length <= 0
                            || filePathArray.length <= uploadIndex
                            || uploadIndex < 0) {
                        // 上传结束，关闭界面
                        ApplicationStone.getInstance().finishActivity();
                        overridePendingTransition(R.anim.back_lefttoright,
                                R.anim.toright);
                    } else {
                        // Kept in the field so the confirmation dialog in localFileUploadHint can
                        // upload the same file later.
                        file = new File(filePathArray[uploadIndex]);
                        if (file.exists()) {
                            this.localFileUploadHint();
                        } else {
                            uploadIndex++;
                            uploadFiles();
                        }
                    }
                } else {
                    // 手动选择上传文件
                    if (mNetworkFilesAdapter.getSelectFilePath() == null
                            || mNetworkFilesAdapter.getSelectFilePath().size() <= 0
                            || mNetworkFilesAdapter.getSelectFilePath().size() <= uploadIndex
                            || uploadIndex < 0) {
                    } else {
                        // Manual mode uploads the selected downloaded copies into the folder now
                        // shown.
                        File file = new File(mNetworkFilesAdapter.getSelectFilePath()
                                .get(uploadIndex));
                        if (file.exists()) {
                            DropboxUploadFile upload = new DropboxUploadFile(mContext, handlerMain, mApi, currentPath.get(0), file);
                			upload.execute();
                        } else {
                            uploadIndex++;
                            uploadFiles();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
 
    /**
     * Asks before overwriting when the last listing holds a file of the same name; cancelling only
     * closes the dialog and leaves uploadIndex where it is.
     */
    private void localFileUploadHint() {
    	if (isHaveFileFromNetWork(file.getName())) {
    		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("网盘存在相同名称文件，提交后会覆盖原来文件"))
                    .setPositiveButton(getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            DropboxUploadFile upload = new DropboxUploadFile(mContext, handlerMain, mApi, currentPath.get(0), file);
                            upload.execute();
                        }
                    }).setNegativeButton(getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                    }).show();
    	} else {
    		DropboxUploadFile upload = new DropboxUploadFile(mContext, handlerMain, mApi, currentPath.get(0), file);
            upload.execute();
    	}
    }
    
    /**
     * 判断网盘是否存在该文件
     * 
     * @param pFileName
     *            文件名
     * @return
     */
    private boolean isHaveFileFromNetWork(String pFileName) {
        // Compares names case-insensitively, so PLAN.DWG matches plan.dwg, and only against
        // folders and supported file types from the last listing.
        for (DropboxAPI.Entry ent : listDropboxFiles) {
            if (ent.isDir
                    || ApplicationStone.getInstance().isSupportFileType(
                            ent.path)) {
                String fileName = ent.path == null ? "" : ent.path; // 文件网络路径
                fileName = StoneFileUtil.getFileName(fileName); // 取文件名
                if (pFileName.equalsIgnoreCase(fileName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 复制选中文件 */
    private void copyFiles() {
        // Passes the selected local paths as an array; the result comes back to onActivityResult
        // with request code COPYFILE.
        Intent intent =
                new Intent(mContext, MoveOrCopyActivity.class);
        intent.putExtra(
                "filePathArray",
                (String[]) mNetworkFilesAdapter.getSelectFilePath()
                        .toArray(
                                new String[mNetworkFilesAdapter.getSelectFilePath()
                                        .size()]));
        intent.putExtra("fileOperateType", "copy");
        intent.putExtra("fileOperateFrom", "DropboxYp");
        // 以百度网盘路径为准
        intent.putExtra("folderPath",
                ApplicationStone.getInstance().getBaiduSpacePath());
        startActivityForResult(intent, COPYFILE);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /** 批量删除文件或文件夹 */
    private void deleteFiles() {
        new AlertDialog.Builder(mContext)
                .setTitle(getResources().getString(R.string.delete))
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                                // Deletes each selected local copy, file or folder, then its local
                                // baseline and its cached network row, built with the one-slash
                                // join used in handlerMain; no request goes to the server here.
                                for (String filePath : mNetworkFilesAdapter.getSelectFilePath()) {
                                    File f = new File(filePath);
                                    if (f.isFile()) {
                                        StoneFileUtil.deleteFile(f);
                                    }
                                    if (f.isDirectory()) {
                                        StoneFileUtil.deleteDir(f);
                                    }
                                    // 删除本地缓存数据
                                    deleteCacheLocalDataOne(filePath);
                                    // 将网盘删除数据也一并删除
                                    String filePath_network = currentPath.get(0);
                                    if (filePath_network.endsWith("/")) {
                                        filePath_network = currentPath.get(0);
                                    } else {
                                        filePath_network = currentPath.get(0) + "/";
                                    }
                                    deleteCacheDropboxDataOne(filePath_network
                                            + f.getName());
                                }
                                // Lists the folder again with the current search, so the deleted
                                // copies show as not downloaded.
                                new FormatListAsyncTask()
                                        .execute(new String[] {
                                                editTextSearchValue.getText()
                                                        .toString(), "network" });
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /** 网盘帮助文档 */
    private void showHelper() {
        Intent intent = new Intent(mContext, HelpActivity.class);
        intent.putExtra("htmlpath", getResources()
                .getString(R.string.NetworkDisk));
        startActivity(intent);
    }

    /**
     * 阅览下载文件，支持的类型在本应用打开，其他文件交给系统
     * 
     * @param file
     */
    private void openFile(File file) {
        // Supported types open in CadFilesActivity, which reports back through onActivityResult;
        // other types go to whichever app handles ACTION_VIEW for the file's MIME type.
        String path = file.getPath();
        String mimeType = StoneFileUtil.getFileMimeTypeFromFile(file);
        this.mOpenFileName = file.getName();
        if (ApplicationStone.getInstance().isSupportFileType(mOpenFileName)) {
            Intent intent = new Intent(mContext, CadFilesActivity.class);
            intent.putExtra("fileName", path);
            intent.putExtra("isOtherApp", false);
            intent.putExtra("fileOperateFrom", "DropboxYp");
            startActivityForResult(intent, NEW_DOWNLOAD_OPEN);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), mimeType);
            startActivity(intent);
        }
    }

    /** 网盘文件列表Adapter */
    public class NetworkFilesAdapter extends BaseAdapter {
        /**
         * 相关控制变量
         */
        private List<String> selectFilePath = new ArrayList<String>();
        /**
         * Selected positions and their local paths are kept in parallel and always changed
         * together.
         */
        private List<Integer> selectPosition = new ArrayList<Integer>();

        public List<String> getSelectFilePath() {
            return this.selectFilePath;
        }

        public List<Integer> getSelectPosition() {
            return this.selectPosition;
        }

        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount() {
            // Returns 0 while listmap is null, before the first format run and after leaving the
            // root.
            return listmap != null ? listmap.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a row; rows are read from listmap directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                ViewHolder holder = null;
                // A new row view gets its holder and one listener shared by the checkbox and the
                // state icon. Recycled views reuse both, and the tags set on each bind carry the
                // current position and state.
                if (convertView == null) {
                    convertView =
                            View.inflate(mContext, R.layout.networkdisk_listitem, null);
                    holder = new ViewHolder();
                    holder.checkBoxFileSelect =
                            (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon =
                            (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName =
                            (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileDate =
                            (TextView) convertView.findViewById(R.id.textViewFileDate);
                    holder.textViewFileSize =
                            (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.imageViewFileState =
                            (ImageView) convertView.findViewById(R.id.imageViewFileState);
                    final ViewHolder clickHolder = holder;
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == clickHolder.checkBoxFileSelect) {
                                // The tag is an Integer, so remove(v.getTag()) takes the Object
                                // overload and removes that position value rather than the element
                                // at that index.
                                int pos = Integer.parseInt(v.getTag().toString());
                                String filePath = listmap.get(pos).get("filePath").toString();
                                if (selectPosition.contains(v.getTag())) {
                                    selectPosition.remove(v.getTag());
                                    selectFilePath.remove(filePath);
                                } else {
                                    selectPosition.add(pos);
                                    selectFilePath.add(filePath);
                                }
                                // Both lists are reversed together, so each position stays at the
                                // same index as its path.
                                Collections.reverse(selectPosition);
                                Collections.reverse(selectFilePath);
                            } else if (v == clickHolder.imageViewFileState) {
                                // The state string stored in the tag picks which explanation is
                                // added to the toast.
                                String fileState = v.getTag().toString();
                                String msg = getString(R.string.networkdiskstate_explain);
                                if (fileState.equalsIgnoreCase("0")) {
                                    msg += getString(R.string.networkdiskstate_0);
                                } else if (fileState.equalsIgnoreCase("1")) {
                                    msg += getString(R.string.networkdiskstate_1);
                                } else if (fileState.equalsIgnoreCase("2")) {
                                    msg += getString(R.string.networkdiskstate_2);
                                } else if (fileState.equalsIgnoreCase("3")) {
                                    msg += getString(R.string.networkdiskstate_3);
                                } else if (fileState.equalsIgnoreCase("4")) {
                                    msg += getString(R.string.networkdiskstate_4);
                                } else if (fileState.equalsIgnoreCase("5")) {
                                    msg += getString(R.string.networkdiskstate_5);
                                }
                                ApplicationStone.getInstance().showToastPublic(msg);
                            }
                        }
                    };
                    holder.checkBoxFileSelect.setOnClickListener(clickListener);
                    holder.imageViewFileState.setOnClickListener(clickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                boolean isDownload;
                String fileIcon =
                        listmap.get(position).get("fileIcon").toString();
                String fileName =
                        listmap.get(position).get("fileName").toString();
                String fileDate =
                        listmap.get(position).get("fileDate").toString();
                String fileSize =
                        listmap.get(position).get("fileSize").toString();
                String fileState =
                        listmap.get(position).get("fileState").toString();
                isDownload =
                        Boolean.valueOf(listmap.get(position).get("isDownload")
                                .toString().toLowerCase());
                boolean isDir =
                        Boolean.valueOf(listmap.get(position).get("isDir")
                                .toString().toLowerCase());
                // Downloaded rows show the thumbnail file through the image loader when it exists;
                // a missing thumbnail falls back to the generic file icon.
                if (isDownload) {
                    if (StoneFileUtil.isFileExist(fileIcon)) {
                        String mPath =
                                "file://"
                                        + Uri.fromFile(new File(fileIcon))
                                                .getPath();
                        imageLoader.displayImage(mPath, holder.imageViewFileIcon,
                                mNetworkoptions, animateFirstListener);
                    } else {
                        StoneFileUtil.deleteFile(fileIcon);// 删除文件缩略图
                        holder.imageViewFileIcon.setImageResource(R.drawable.network_files);
                    }
                } else {
                    if (isDir) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
                    } else {
                        holder.imageViewFileIcon.setImageResource(R.drawable.network_files);
                    }
                }
                holder.checkBoxFileSelect.setVisibility(View.VISIBLE);
                holder.checkBoxFileSelect.setTag(position);
                // Reset on every bind because a recycled view keeps its last checked state.
                holder.checkBoxFileSelect.setChecked(false);
                if (selectPosition.contains(position)) {
                    holder.checkBoxFileSelect.setChecked(true);
                }
                // Checkboxes appear only in edit mode and only on downloaded files, so only local
                // copies can be selected.
                if (isEditState && !isDir && isDownload) {
                    holder.checkBoxFileSelect.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBoxFileSelect.setVisibility(View.GONE);
                }
                holder.textViewFileName.setText(fileName);
                // fileDate holds epoch milliseconds as text, formatted by StoneFunctions.
                holder.textViewFileDate.setText(StoneFunctions
                        .getTimeStampToStringEN(fileDate));
                holder.textViewFileSize.setText(StoneFileUtil
                        .formatFileSize(Long.parseLong(fileSize)));
                // 同步状态图标，文件夹不显示
                holder.imageViewFileState.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setTag(fileState);
                // Folders show no size and no state icon; a state outside 0 to 5 leaves the
                // recycled icon image unchanged.
                if (isDir) {
                    holder.textViewFileSize.setText("");
                    holder.imageViewFileState.setVisibility(View.GONE);
                } else {
                    if (fileState.equalsIgnoreCase("0")) {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state0);
                    } else if (fileState.equalsIgnoreCase("1")) {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state1);
                    } else if (fileState.equalsIgnoreCase("2")) {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state2);
                    } else if (fileState.equalsIgnoreCase("3")) {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state3);
                    } else if (fileState.equalsIgnoreCase("4")) {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state4);
                    } else if (fileState.equalsIgnoreCase("5")) {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state5);
                    }
                }
                convertView.setTag(holder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }

        private class ViewHolder {
            public ImageView imageViewFileIcon;
            public TextView textViewFileName;
            public TextView textViewFileDate;
            public TextView textViewFileSize;
            public CheckBox checkBoxFileSelect;
            public ImageView imageViewFileState;
        }
    }

    @Override
    protected void initImageOptions() {
        // Uses the generic file icon while loading, for an empty URI and on failure, and caches
        // thumbnails in memory and on disk.
        mNetworkoptions =
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.network_files)
                        .showImageForEmptyUri(R.drawable.network_files)
                        .showImageOnFail(R.drawable.network_files)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .build();
    }

    /**
     * 列表滑动时停止图片加载
     */
    private void applyScrollListener() {
        // imageLoader and the two pause flags come from the base activity.
        listViewDropboxFiles
                .setOnScrollListener(new PauseOnScrollListener(imageLoader,
                        pauseOnScroll, pauseOnFling));
    }

    /**
     * 信息线程，获取Dropbox文件列表信息集合，格式化处理
     */
    class FormatListAsyncTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Shown from the constructor, so the dialog appears when the task is created on the main
         * thread; onPostExecute dismisses it.
         */
        private final ProgressDialog mDialog;
        /** The rows this task built; until it has built them, the rows shown when it was made. */
        private List<Map<String, Object>> mRows = listmap;

        public FormatListAsyncTask() {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(ApplicationStone.getInstance()
                    .getJNIInstance().getLocalStringFromChineseKey("数据处理中..."));
            mDialog.setCancelable(false);
            mDialog.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // params[0] is the search text and params[1] picks the source, "local" for cached
                // rows or "network" for the last listing.
                String mRequest = params[1];
                if ("local".equals(mRequest)) {
                    getDropboxDataLocal(params[0]);
                } else if ("network".equals(mRequest)) {
                    getDropboxData(params[0]);
                }
                // Hands the built rows to onPostExecute through mRows, so listmap is not replaced
                // off the main thread.
                mRows = listmapFormat;
                if (isFormatOk == 1) {
                    return true;
                } else if (isFormatOk == 2) {
                    return false;
                }
            } catch (Exception e) {
                // The message is kept for onPostExecute, which shows it translated when the task
                // reports no rows.
                mErrorMsg = e.getMessage();
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // listmap is replaced here on the main thread; when there are rows, they are sorted by
            // the field and direction last chosen in the sort menu.
            listmap = mRows;
            if (result) {// 有文件显示，排序
                StoneFileUtil.sortArrayList(listmap, strSortValue, boolSortAsc);
            } else {// 无文件显示，显示错误信息
                if (mErrorMsg != null && !"".equals(mErrorMsg)) {
                    ApplicationStone.getInstance().showToastPublic(
                            ApplicationStone.getInstance().getJNIInstance()
                                    .getLocalStringFromChineseKey(mErrorMsg));
                }
            }
            mDialog.dismiss();
            // The selection is cleared because its positions refer to the old rows.
            mNetworkFilesAdapter.clearSelect();
            mNetworkFilesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置登录状态，登录后刷新列表
     *
     * @param loggedIn
     */
    private void setLoggedIn(boolean loggedIn) {
        // Sets the static flag through this; true lists the current folder at once.
        this.boolLoggedIn = loggedIn;
        if (loggedIn) {
            this.downloadDropboxEntry(currentPath.get(0));// 刷新列表
        }
    }

    private String getCacheAccessToken() {
        SharedPreferences shp_rencentFiles =
                this.getSharedPreferences(ACCOUNT_PREFS_NAME_DROPBOX,
                        Context.MODE_APPEND);
        // Reads the token stored under the secret key name; an empty string means no account, and
        // accessOK then loads nothing.
        String AccessToken = shp_rencentFiles.getString(ACCESS_SECRET_NAME, "");
        return AccessToken;
    }
}
