/*
 * Lets the user browse Box Drive folders and pick the one that receives either a batch of local
 * files (upload) or a list of net-disk files (move), then returns RESULT_OK or RESULT_CANCELED to
 * the caller. Navigation is a stack in currentParentIds with the open folder at index 0 and the
 * root id "" at the bottom, and every navigation step reloads the top through getBoxDriveModel,
 * which also rebuilds the breadcrumb. NetdiskBoxDriveUtils does the network work and reports back
 * by Message codes to handlerFragmentChild, which turns listings into rows via formatBoxDriveData
 * and drives the upload and move chains one item per reply. The loading dialog's cancel sets
 * boolCancelLoading, which stops the next step of either chain.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.BoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BoxDrive
 */
public class FileUploadBoxDriveActivity extends BaseActivity {

    /**
     * 当前目录id集合
     */
    private final List<String> currentParentIds = new ArrayList<>();
    /**
     * 当前目录name集合
     */
    private final Map<String, String> currentParentName = new HashMap<>();
    /**
     * 操作类型
     */
    public static final String FILE_OPERATION_TYPE = "file_operation_type";
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * listview网格列表模型数据对象
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks = new ArrayList<>();
    /**
     * listview网格列表适配器
     */
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    /**
     * Horizontal breadcrumb bar showing the path of the open folder, root first.
     */
    private RecyclerView mRecyclerView;
    /**
     * Holds the folder names copied from listFilePathShow; the entry at position 0 is always drawn
     * as the root label.
     */
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    /**
     * boolLoggedIn
     */
    private boolean boolLoggedIn;
    /**
     * listview网格列表
     */
    private ListView listViewBoxDriveFiles;
    /**
     * listBoxDriveFileModel
     */
    private List<BoxDriveFileModel> listBoxDriveFileModel = new ArrayList<>();
    /**
     * fileOperationName
     */
    private String fileOperationName;
    /**
     * filePathArray
     */
    private String[] filePathArray = null;
    /**
     * listOperationDatas
     */
    public List<FileModel_NetworkDisk> listOperationDatas;
    /**
     * 刷新
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 读取对话框对象
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * handler
     */
    private final Handler handlerFragmentChild = new Handler() {
        // Dispatches replies from NetdiskBoxDriveUtils by msg.what: 110 carries a folder listing,
        // 120 and 402 report one upload and continue the upload chain, 150 and 405 do the same for
        // moves, 130 and 403 report a download, 140, 160, 170 and 180 toast success and reload the
        // open folder, other 4xx codes close the loader and toast an error, and 777 cancels.
        // Listing replies arrive only through the filtering handler in getBoxDriveModel; upload,
        // move and folder-creation requests post here directly.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 110:
                    //获取文件列表成功
                    hideDataLoadingProgress();
                    try {
                        // The list is replaced with a new empty one before the cast, so a null
                        // payload, or a payload that is not a List, leaves an empty folder rather
                        // than the previous folder's entries.
                        listBoxDriveFileModel = new ArrayList<>();
                        if (msg.obj != null) {
                            List<BoxDriveFileModel> objBoxDriveFileModels = (List<BoxDriveFileModel>) msg.obj;
                            listBoxDriveFileModel = objBoxDriveFileModels;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 缓存BoxDriveData到本地
                    NetdiskBoxDriveUtils.setCacheBoxDriveDataToLocal(currentParentIds.get(0), listBoxDriveFileModel);
                    // The listing was cached just above under the id at the top of the stack, the
                    // same key getBoxDriveModel reads when no network is available; the rows are
                    // then rebuilt from listBoxDriveFileModel.
                    formatBoxDriveData();
                    break;
                case 120:
                    //文件上传成功
                    try {
                        // The loading dialog stays open between items; the next uploadFileTask
                        // call either sends the next file to the open folder or ends the batch and
                        // closes the screen.
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 130:
                    //文件下载成功
                    hideDataLoadingProgress();
                    try {
                        // The payload holds the saved local path and the Box file id. When a
                        // cached record exists for that id, the path and the MD5 of the saved file
                        // are written back to it through setCacheBoxDriveNetworkModelOne before
                        // the rows are redrawn.
                        FileModel_NetworkDisk objFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                        if (objFileModel_NetworkDisk != null) {
                            String savePath = objFileModel_NetworkDisk.getFilePath();
                            String fileId = objFileModel_NetworkDisk.getFileId();
                            FileModel_NetworkDisk cacheBoxDriveOrderModel = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileId);
                            if (cacheBoxDriveOrderModel != null) {
                                cacheBoxDriveOrderModel.setFilePath(savePath);
                                cacheBoxDriveOrderModel.setFileMD5_Old(GCFileUtils.getFileMD5(savePath));
                                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, cacheBoxDriveOrderModel);
                            }
                            clearThumbnailPic(savePath);
                            formatBoxDriveData();
                            // An arg1 of 100 asks for the saved file to be opened in an app at
                            // once; any other value only shows the download toast.
                            if (msg.arg1 == 100) {
                                GCFileUtils.openFileByApp(mContext, "netdisk", savePath, false);
                            } else {
                                //文件下载成功
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 140:
                    //操作成功，刷新当前目录
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // Codes 140, 160, 170 and 180 are handled the same way: the open folder at
                        // index 0 is fetched again, which also rebuilds the breadcrumb and clears
                        // row selection.
                        getBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 150:
                    //文件移动成功，继续下一个
                    try {
                        // A successful move advances to the next entry of listOperationDatas; the
                        // loader stays up until moveFileTask reaches the end.
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 160:
                    //操作成功，刷新当前目录
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 170:
                    //操作成功，刷新当前目录
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    //操作成功，刷新当前目录
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 401:
                    hideDataLoadingProgress();
                    try {
                        // Both the log line and the error toast depend on msg.obj; a 401 with no
                        // payload only closes the loader.
                        if (msg.obj != null) {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 402:
                    //文件上传失败，继续下一个
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        // A failed upload shows a toast and is recorded, and the batch carries on.
                        // uploadFileTask then ends it without the success toast and RESULT_OK.
                        boolUploadFailed = true;
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403:
                    //文件下载失败
                    hideDataLoadingProgress();
                    try {
                        // As with 401, a download failure without a payload closes the loader and
                        // shows nothing.
                        if (msg.obj != null) {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes 404, 406, 407 and 408 are handled alike: the loader closes and a generic
                // error toast is shown, with no reload.
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 405:
                    //文件移动失败，继续下一个
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        // A failed move is toasted and skipped; no failure flag is kept for moves,
                        // so the batch still ends through moveFileTask's end branch with the
                        // success toast and RESULT_OK.
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 407:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 408:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 777:
                    //关闭loading窗口
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    break;

            }
        }
    };

    /**
     * initControl
     */
    private void initControl() {

        try {
            showBaseHeader();
            // The operation name from the intent is matched case-insensitively against the
            // localized upload and move strings; for any other value the title is left unchanged.
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_boxdrive));
            } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                getHeaderTextViewTitle().setText(fileOperationName);
            }

            //返回按钮
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving by the header back button reports RESULT_CANCELED, the same as the
                    // cancel button.
                    goBackForResult(false);
                }
            });

            //新建文件夹按钮
            hideHeaderButtonRight(false);
            // The text is cleared and a drawable set on the right side, so the right header button
            // shows only the add-folder icon.
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //创建文件夹
                    showDialogFolderAdd();
                }
            });

            // listview
            listViewBoxDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewBoxDriveFiles.setAdapter(m_NetworkFileModelsAdapter);

            // listview item监听
            listViewBoxDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The bounds check guards against a tap on a position that no longer exists
                    // after m_ListFileModel_NetworkDisks was swapped for a shorter list.
                    if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position) {
                        boolean fileIsDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                        String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();

                        // 下级目录跳转
                        if (fileIsDir) {
                            // The tapped folder is pushed onto the stack and its name recorded for
                            // the breadcrumb, unless it is already on top; either way the top
                            // folder is reloaded. Taps on non-folder rows do nothing.
                            if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
                                currentParentIds.add(0, fileId);
                                currentParentName.put(fileId, fileName);
                            }
                            getBoxDriveModel(currentParentIds.get(0));
                        }
                    }
                }
            });

            // listview item长按监听
            listViewBoxDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    // Only rows with fileState above 0 toggle selection on long press;
                    // formatBoxDriveData gives folder rows -1, so they stay unselected. Returning
                    // true marks the long press as consumed.
                    int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    if (fileState > 0) {
                        String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
                    }
                    return true;
                }
            });

            //下拉刷新
            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
            // Pull-to-refresh starts disabled; the scroll listener below turns it on only while
            // row 0 is the first visible item.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads the open folder at index 0; the spinner is stopped again in
                    // formatBoxDriveData or hideDataLoadingProgress.
                    swipeRefreshLayout.setRefreshing(true);
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });
            //判断第一个item完全可见
            listViewBoxDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    //滚动监听
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    //判断第一个item完全可见
                    swipeRefreshLayout.setEnabled(firstVisibleItem == 0);
                }
            });
            //确定按钮
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            //取消按钮
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化filePathView视图
     */
    private void initFilePathView() {
        try {

            // The breadcrumb list starts empty here and is refilled by loadFilePathData on every
            // getBoxDriveModel call.
            listFilePathShow = new ArrayList<>();
            //FilePath适配
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            (mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {

                    // Position 0 is always the root and is labelled with the Box Drive name
                    // whatever the item holds; later entries show the folder name through
                    // getFileName. The last entry, the open folder, uses the black-to-blue color
                    // and the entries between use blue-to-gray. Only position 0 gets the leading
                    // folder icon; every entry gets the trailing arrow.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_boxdrive));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
                        if (helper.getPosition() == listFilePathShow.size() - 1) {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));
                        }
                    }
                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
                    } else {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
                    }
                }
            }).setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    //返回多少格
                    for (int i = currentParentIds.size() - position - 1; i > 0; i--) {
                        currentParentIds.remove(0);
                    }
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });

            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View v, int position) {


                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View v, int position, MotionEvent event) {

                    // The application-wide onChildViewTouchScoll flag is set on ACTION_DOWN and
                    // cleared on ACTION_UP; returning false reports the touch as not consumed.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                    }
                    return false;
                }
            });

            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            // The adapter starts with the empty list; loadFilePathData later replaces its
            // contents.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);

            //后退
            findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The root entry at the bottom of the stack is never removed; at the root a
                    // tip toast is shown instead of navigating.
                    if (currentParentIds.size() > 1) {
                        currentParentIds.remove(0);
                        getBoxDriveModel(currentParentIds.get(0));
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.file_path_back_tips));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件夹计数
     */
    private int intFolderCount = 1;

    /**
     * 格式化数据（只保留文件夹）
     */
    private void formatBoxDriveData() {

        // Converts listBoxDriveFileModel into display rows in a fresh
        // m_ListFileModel_NetworkDisks. The outer test admits folders and supported file types,
        // but rows are only built inside the isDir branch, so the resulting list holds folders
        // only.
        try {
            // Stopping the pull spinner here covers the offline path in getBoxDriveModel, which
            // calls this method without going through hideDataLoadingProgress.
            swipeRefreshLayout.setRefreshing(false);
            // A null listing is treated as an empty folder, giving an empty list of rows.
            if (listBoxDriveFileModel == null) {
                listBoxDriveFileModel = new ArrayList<>();
            }
            FileModel_NetworkDisk objFileModel_NetworkDisk;
            m_ListFileModel_NetworkDisks = new ArrayList<>();

            for (BoxDriveFileModel objBoxDriveFileModel : listBoxDriveFileModel) {
                String fileId = objBoxDriveFileModel.getId();
                String fileName = objBoxDriveFileModel.getName();
                if (objBoxDriveFileModel.isDir() || ApplicationStone.getInstance().isSupportFileType_All(fileName)) {


                    // Only folders reach this branch, so every row gets fileState -1, an empty
                    // fileIcon and isDir true.
                    if (objBoxDriveFileModel.isDir()) {

                        String parentId = "";
                        // Without a parent object the row's parent id stays empty.
                        if (objBoxDriveFileModel.getParent() != null) {
                            parentId = objBoxDriveFileModel.getParent().getId();
                        }
                        long fileDate = objBoxDriveFileModel.getModified_at().getTime();
                        String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                        long fileSize = objBoxDriveFileModel.getSize();
                        String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                        int fileState;
                        if (objBoxDriveFileModel.isDir()) {
                            fileState = -1;
                        } else {
                            fileState = 0;
                        }
                        String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                        boolean fileIsDir = objBoxDriveFileModel.isDir();

                        //默认文件图标
                        String fileIcon = "";
                        if (!fileIsDir) {
                            //获取文件状态
                            fileState = NetdiskBoxDriveUtils.getBoxDriveFileState(fileId, fileSize);
                            String filePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileId);
                            if (fileState > 0 && ApplicationStone.getInstance().isSupportFileType_Dwg(filePath)) {
                                fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                            }
                        } else {
                            intFolderCount++;
                        }

                        //判断下载文件是否存在
                        String filePath = "";
                        boolean fileIsDownload = false;
                        // isDownload is set when a file with this exact name exists in the app
                        // download path; the path is built by plain concatenation of the download
                        // path and the name.
                        if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName)) {
                            filePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
                            fileIsDownload = true;
                        }
                        objFileModel_NetworkDisk = new FileModel_NetworkDisk();
                        objFileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_boxdrive));
                        objFileModel_NetworkDisk.setParentId(parentId);
                        objFileModel_NetworkDisk.setFileId(fileId);
                        objFileModel_NetworkDisk.setFileName(fileName);
                        objFileModel_NetworkDisk.setFileIcon(fileIcon);
                        objFileModel_NetworkDisk.setFilePath(filePath);
                        objFileModel_NetworkDisk.setFileDate(fileDate);
                        objFileModel_NetworkDisk.setFileDateShow(fileDateShow);
                        objFileModel_NetworkDisk.setFileSize(fileSize);
                        objFileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
                        objFileModel_NetworkDisk.setFileState(fileState);
                        objFileModel_NetworkDisk.setFileType(fileType);
                        objFileModel_NetworkDisk.setDir(fileIsDir);
                        objFileModel_NetworkDisk.setDownload(fileIsDownload);

                        m_ListFileModel_NetworkDisks.add(objFileModel_NetworkDisk);
                    }
                }
            }
            if (m_ListFileModel_NetworkDisks != null) {

                // Rows are sorted with the fileName key. Selection is cleared before the adapter
                // redraws, because it is stored by row position and stored positions would now
                // point at different rows.
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NetworkFileModelsAdapter
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {

        /**
         * selectFilePath
         */
        private final List<String> selectFilePath = new ArrayList<>();
        /**
         * selectPosition
         */
        private final List<String> selectPosition = new ArrayList<>();

        /**
         * Selection is kept as positions converted to strings, so the lookup compares
         * String.valueOf(position); an empty list means nothing is selected.
         */
        public boolean checkSelectPosition(int position) {

            boolean checkSelectPosition = false;
            if (selectPosition != null && selectPosition.size() > 0) {
                String checkSelectPos = String.valueOf(position);
                if (selectPosition.contains(checkSelectPos)) {
                    checkSelectPosition = true;
                }
            }
            return checkSelectPosition;
        }

        /**
         * Returns the adapter's own list rather than a copy, so changes made by the caller alter
         * the selection.
         */
        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Toggles one row: a position already present is removed together with its path, otherwise
         * both are added. Both lists are then reversed together, so they keep the same order as
         * each other while that order flips on every toggle; selecting row 2 and then row 5 gives
         * positions ["5", "2"]. Positions outside the row list are ignored.
         */
        public void setSelectPosition(int position, String filePath) {

            try {
                if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {
                    String stringPosition = String.valueOf(position);
                    if (selectPosition.contains(stringPosition)) {
                        selectPosition.remove(stringPosition);
                        selectFilePath.remove(filePath);
                    } else {
                        selectPosition.add(stringPosition);
                        selectFilePath.add(filePath);
                    }
                    Collections.reverse(selectPosition);
                    Collections.reverse(selectFilePath);
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Clears both lists without notifying the view; callers redraw afterwards, as
         * formatBoxDriveData does.
         */
        public void clearSelect() {

            selectFilePath.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount() {
            if (m_ListFileModel_NetworkDisks != null) {
                return m_ListFileModel_NetworkDisks.size();
            }
            return 0;
        }

        /**
         * Returns the position itself rather than the row model; rows are read from
         * m_ListFileModel_NetworkDisks by index.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        //listview item view
        private class ViewHolder {
            /**
             * checkBoxFileSelect
             */
            public CheckBox checkBoxFileSelect;
            /**
             * imageViewFileIcon
             */
            public ImageView imageViewFileIcon;
            /**
             * textViewFileName
             */
            public TextView textViewFileName;
            /**
             * textViewFileDate
             */
            public TextView textViewFileDate;
            /**
             * textViewFileSize
             */
            public TextView textViewFileSize;
            /**
             * imageViewFileState
             */
            public ImageView imageViewFileState;
        }

        /**
         * Binds one row with the view-holder pattern: a row view is inflated once with its holder
         * in the tag, and recycled views reuse that holder. The checkbox listener is also made
         * once per inflated view, so it reads its row from the checkbox tag, which is reset to the
         * current position on every bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try {

                ViewHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
                    holder = new ViewHolder();
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

                    final ViewHolder newHolder = holder;
                    View.OnClickListener checkclick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == newHolder.checkBoxFileSelect) {
                                //切换文件选择
                                int pos = Integer.parseInt(v.getTag().toString());
                                String filePath = m_ListFileModel_NetworkDisks.get(pos).getFilePath();
                                NetworkFileModelsAdapter.this.setSelectPosition(pos, filePath);
                            }
                        }
                    };
                    holder.checkBoxFileSelect.setOnClickListener(checkclick);

                    convertView.setTag(holder);
                } else {

                    holder = (ViewHolder) convertView.getTag();
                }

                String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String fileDate = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String fileSize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
                m_ListFileModel_NetworkDisks.get(position).getFileState();

                boolean fileIsDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean fileIsDir = m_ListFileModel_NetworkDisks.get(position).isDir();

                // A downloaded row that is not a DWG, or is a folder, gets the font, PDF or image
                // icon by name and extension; a downloaded DWG loads its fileIcon, with the id
                // from getFileIcon passed twice to defaultLoadImage2View; otherwise folders get
                // the folder icon and other rows the network-state icon.
                if (fileIsDownload) {
                    // When no path is stored, one is rebuilt from the download path and the file
                    // name; only its extension is used below.
                    if (TextUtils.isEmpty(filePath)) {
                        filePath = ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName;
                    }
                    String fileType = GCFileUtils.getFileExtensionNoPoint(filePath);
                    if (!ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) || fileIsDir) {
                        if (ApplicationStone.getInstance().isSupportFileType_Font(fileName)) {
                            holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
                        } else {
                            if (fileType.equalsIgnoreCase("pdf")) {
                                holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                            } else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
                                holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
                            }
                        }
                    } else {
                        int fileImageResId = GCFileUtils.getFileIcon(fileIsDir, fileName);
                        BaseActivity.defaultLoadImage2View(mContext, fileIcon, holder.imageViewFileIcon, fileImageResId, fileImageResId);
                    }
                } else if (fileIsDir) {
                    holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                } else {
                    holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
                }
                holder.checkBoxFileSelect.setTag(position);
                // The box is unchecked first because recycled views keep the previous row's state;
                // it is then checked only for selected positions.
                holder.checkBoxFileSelect.setChecked(false);
                //多选
                if (checkSelectPosition(position)) {
                    holder.checkBoxFileSelect.setChecked(true);
                }

                holder.textViewFileName.setText(fileName);
                holder.textViewFileDate.setText(fileDate);
                holder.textViewFileSize.setText(fileSize);
                // The state image is made visible on every bind and hidden again for folders,
                // since a recycled folder view would otherwise keep it hidden for a file row.
                holder.imageViewFileState.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setTag(position);

                if (fileIsDir) {
                    //文件夹隐藏textViewFileSize
                    holder.textViewFileSize.setVisibility(View.GONE);
                    //文件夹隐藏fileState
                    holder.imageViewFileState.setVisibility(View.GONE);
                }

                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * boolCancelLoading
     */
    private boolean boolCancelLoading = false;
    /**
     * Counts folder-list requests; getBoxDriveModel captures the new value and forwards a reply
     * only while it is still the latest, so a slow reply for a folder already left cannot
     * overwrite the current rows.
     */
    private int listRequestId = 0;

    /**
     * showDataLoadingProgress
     */
    private void showDataLoadingProgress() {

        // The dialog is built once, with setCancelable(false), and reused. Each show clears
        // boolCancelLoading so a new operation can run after an earlier cancel. Its cancel button
        // hides it and sets the flag that stops the upload and move chains.
        try {

            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                builder.setTitle("");
                builder.setCancelable(false);
                mCustomDialogLoading = builder.create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hideDataLoadingProgress
     */
    private void hideDataLoadingProgress() {

        // Also stops the pull-to-refresh spinner, so any path that ends a request clears both
        // indicators. Does nothing to the dialog when none has been built yet.
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the operation name, local paths and net-disk items from the intent, logs an
        // analytics event for upload or move, seeds the folder stack with the root, wires the
        // views and then lists the root or opens the login screen. The root must be on the stack
        // before the first getBoxDriveModel call, which reads index 0.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_upload_netdisk);
        mContext = this;
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);

        //文件路径
        if (getIntent().hasExtra("filePathArray")) {
            // filePathArray stays null when the extra is missing, and then an upload ends at once
            // in uploadFileTask with the success toast and RESULT_OK.
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }

        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
        } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
        }

        //待操作的文件
        if (getIntent().hasExtra("listOperationDatas")) {
            // Without this extra listOperationDatas is null, and a move ends at once in
            // moveFileTask with success.
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }

        // The root has the empty id and stays at the highest index; its name maps to the Box Drive
        // label used by the breadcrumb.
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_boxdrive));
        initControl();
        initFilePathView();

        // The stored login flag decides the first action; while logged out, the folder is loaded
        // later by the login event handled in onReceiveEvent.
        boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
        // 检查Box Drive登录
        if (boolLoggedIn) {
            //获取文件
            getBoxDriveModel(currentParentIds.get(0));
        } else {
            loginBoxDrive();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on; the login screen started with request code 151 is not handled
        // here, as reloading after login is driven by onReceiveEvent.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {

        // Code 7829367 refreshes boolLoggedIn and reloads the open folder when logged in; other
        // codes are ignored.
        switch (eventData.getCode()) {
            case 7829367:
                //Box Drive登录状态变化
                boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
                if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
                    getBoxDriveModel(currentParentIds.get(0));
                }
                break;
        }
    }

    /**
     * loginBoxDrive
     */
    private void loginBoxDrive() {

        // Closes any loader, then stops if no network is available. FLAG_ACTIVITY_REORDER_TO_FRONT
        // brings a running LoginBoxDriveActivity forward instead of starting another instance.
        hideDataLoadingProgress();
        //判断网络是否可用
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent i = new Intent(mContext, LoginBoxDriveActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(i, 151);
    }

    /**
     * getBoxDriveModel
     */
    private void getBoxDriveModel(String folderId) {

        //加载文件路径视图
        loadFilePathData();

        try {
            // Every call, online or offline, takes a new request id, so any listing still in
            // flight becomes stale.
            final int requestId = ++listRequestId;
            // 检查Box Drive登录
            if (boolLoggedIn) {
                // Offline, the listing cached for this folder id by the 110 handler is shown
                // instead, with no loader.
                if (!checkNetworkAvailable(true)) {
                    listBoxDriveFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveDataToLocal(folderId);
                    formatBoxDriveData();
                } else {
                    //获取文件
                    showDataLoadingProgress();
                    // The wrapper handler captures requestId; replies of any code from this
                    // request, errors included, are passed to handlerFragmentChild by a direct
                    // call only while no newer listing has started.
                    NetdiskBoxDriveUtils cAutodeskApiGetToken = new NetdiskBoxDriveUtils(mContext, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // Replies to a superseded listing request are dropped.
                            if (requestId == listRequestId) {
                                handlerFragmentChild.handleMessage(msg);
                            }
                        }
                    });
                    cAutodeskApiGetToken.getFileList(folderId);
                }
            } else {
                loginBoxDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * goBackForResult
     */
    private void goBackForResult(boolean operationSuccess) {

        // The result carries no data, so the caller learns only success or cancellation before
        // AppManager closes the screen.
        if (operationSuccess) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * fileOperateClick
     */
    private final View.OnClickListener fileOperateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // OK shows the loader and starts the chosen batch from index 0, resetting the upload
            // failure flag so an earlier run does not carry over; cancel leaves with
            // RESULT_CANCELED.
            int viewId = v.getId();
            if (viewId == R.id.buttonUploadOK) {
                //确定
                showDataLoadingProgress();
                if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                    uploadIndex = 0;
                    boolUploadFailed = false;
                    uploadFileTask();

                } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                    moveIndex = 0;
                    moveFileTask();
                }
            } else if (viewId == R.id.buttonUploadCancel) {
                //取消
                goBackForResult(false);
            }
        }
    };

    /**
     * uploadFileTask
     */
    private int uploadIndex = -1;
    /**
     * Set by the 402 handler and reset when OK starts a batch; it decides whether the upload batch
     * ends with the success toast and RESULT_OK or with RESULT_CANCELED.
     */
    private boolean boolUploadFailed = false;

    /**
     * Runs one step of the upload chain: it sends filePathArray[uploadIndex] to the open folder
     * and returns, and the 120 or 402 reply advances the index and calls it again. Files that no
     * longer exist are skipped by recursion without a request. Example: paths [a, gone, c] send a,
     * then on its reply skip gone and send c, and the reply to c ends the batch.
     */
    private void uploadFileTask() {

        try {
            // After a cancel the chain stops here, leaving the index where it was and the screen
            // open.
            if (boolCancelLoading) {
                return;
            }
            // Without network nothing is sent and the batch is not ended by this call.
            if (checkNetworkAvailable(true)) {
                // Reaching the end ends the batch: a null or empty array, or an index outside
                // 0..length-1. Example: with 3 paths, index 3 ends it with the success toast and
                // RESULT_OK, unless an upload failed.
                if (filePathArray == null || filePathArray.length <= 0 || filePathArray.length <= uploadIndex || uploadIndex < 0) {
                    hideDataLoadingProgress();
                    if (!boolUploadFailed) {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                    }
                    goBackForResult(!boolUploadFailed);
                } else {
                    File uploadFile = new File(filePathArray[uploadIndex]);
                    if (uploadFile.exists()) {
                        NetdiskBoxDriveUtils cAutodeskApiUploadFiles = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                        // Each upload targets the folder open when the step runs and replies to
                        // handlerFragmentChild directly, outside the listing request filter.
                        cAutodeskApiUploadFiles.getFileUpload(currentParentIds.get(0), uploadFile);
                    } else {
                        uploadIndex++;
                        uploadFileTask();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * moveFileTask
     */
    private int moveIndex = -1;

    /**
     * Moves one entry of listOperationDatas into the open folder per call; the 150 or 405 reply
     * advances moveIndex and calls again. There is no network check and no failure tracking here,
     * so reaching the end always shows the success toast and returns RESULT_OK.
     */
    private void moveFileTask() {

        try {
            if (boolCancelLoading) {
                return;
            }
            // A null or empty list, or an index outside 0 to size-1, ends the batch; with two
            // entries, index 2 ends it.
            if (listOperationDatas == null || listOperationDatas.size() <= 0 || listOperationDatas.size() <= moveIndex || moveIndex < 0) {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                goBackForResult(true);
            } else {
                //移动文件
                NetdiskBoxDriveUtils cAutodeskApiMoveFile = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                cAutodeskApiMoveFile.getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showDialogFolderAdd
     */
    private void showDialogFolderAdd() {
        // Asks for a folder name and creates it in the open folder. The name is trimmed; a blank
        // name, or one equal to a listed folder's name ignoring case, only shows a toast and
        // leaves the dialog open. Otherwise the loader is shown, the create request is sent with
        // handlerFragmentChild and the dialog is dismissed.
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                    String folderName = builder.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(folderName)) {
                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                    } else {
                        for (FileModel_NetworkDisk model_NetworkDisk : m_ListFileModel_NetworkDisks) {
                            boolean fileIsDir = model_NetworkDisk.isDir();
                            String fileNmae = model_NetworkDisk.getFileName();
                            if (fileIsDir && fileNmae.equalsIgnoreCase(folderName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                return;
                            }
                        }

                        showDataLoadingProgress();
                        // 创建文件夹
                        NetdiskBoxDriveUtils cAutodeskApiUploadFiles = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                        cAutodeskApiUploadFiles.getCreteFolder(currentParentIds.get(0), folderName);
                        dialog.dismiss();
                    }
                }
            }).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            CustomDialogEdit myDialog = builder.create();
            myDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件路径数据列表
     */
    private List<String> listFilePathShow = new ArrayList<>();

    /**
     * 加载文件路径视图
     */
    private void loadFilePathData() {

        // Rebuilds the breadcrumb from the stack: each id's name is inserted at the front, so the
        // root comes first and the open folder last. Example: stack [B, A, ""] gives the root
        // label, A's name, B's name. The bar then scrolls to the last entry.
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            for (String folderId : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(folderId));
            }
            if (listFilePathShow != null && listFilePathShow.size() > 0) {

                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onResume
     */
    @Override
    protected void onResume() {
        // MobclickAgent.onResume and the onPause call below are paired so Umeng analytics records
        // the time spent on this screen.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * onSaveInstanceState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is added to the bundle, so a recreated screen starts again at the root in
        // onCreate.
        super.onSaveInstanceState(outState);
    }

}
