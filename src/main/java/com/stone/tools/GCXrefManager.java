/*
 * Guides the user through the missing or outdated external references of an opened drawing.
 * showXrefLostsTipsDialog builds one row per XrefItem on a worker thread, merges cached cloud-file
 * records into those rows and opens a dialog listing them. From that dialog, findCloudXref asks
 * the server for the references by relative path, startDownloadXref queues the rows found there,
 * and downloadUpdateXref syncs them one at a time; each result arrives in mHandler on the main
 * thread, which advances the queue. setXrefStatusTipsContent draws each step's outcome into both
 * the dialog and a bubble in the activity, and the two booleans it sets decide what the dialog's
 * OK and Cancel buttons do next. One shared instance holds all of this state, so later calls see
 * the rows, queue and counters left by earlier ones, and CADFilesActivity.m_instance must exist
 * because its source key and chat-mode flag are read throughout.
 */
package com.stone.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.caltedex.android.R;
import com.rensabex.XrefItem;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.task.AbsTask;
import org.xutils.x;

public class GCXrefManager {
    private static final String TAG = "GCXrefManager";
    /**
     * Created eagerly when the class loads and reachable only through getInstance, so every caller
     * shares the row list, download queue, dialogs and counters held in the fields below.
     */
    private static final GCXrefManager INSTANCE = new GCXrefManager();

    /**
     * Tells the caller of showXrefLostsTipsDialog how the flow ended. onCancel comes when Cancel
     * is pressed outside a download phase or when building the cached list throws. onConfirm comes
     * when OK is pressed while neither phase has finished and the drawing's source is not one that
     * is searched in the cloud.
     */
    public interface GCXrefCallback {
        void onCancel();

        void onConfirm();
    }

    private GCXrefManager() {
    }

    public static GCXrefManager getInstance() {
        return INSTANCE;
    }

    //网络错误
    private static final int STATUS_TIPS_NETWORK_ERROR = 0;
    //正在搜索云盘是否存在
    private static final int STATUS_TIPS_FIND_NOW = 1;
    //搜索完毕有未下载的附件云图文件
    private static final int STATUS_TIPS_FIND_FINISH_HAS_DOWNLOAD = 2;
    //搜索完毕云盘没有等待的附件云图文件
    private static final int STATUS_TIPS_FIND_FINISH_NOT_FOUND = 3;
    //搜索完毕本地文件已经是最新
    private static final int STATUS_TIPS_FIND_FINISH_NOT_UPDATE = 4;
    //正在下载状态
    private static final int STATUS_TIPS_DOWNLOAD_NOW = 5;
    //下载完成状态
    private static final int STATUS_TIPS_DOWNLOAD_FINISH = 6;
    //加载失败的状态
    private static final int STATUS_TIPS_LOAD_FAILED = 7;

    /**
     * 弹窗，实际展示的名称数据
     */
    private List<FileModel_NetworkDisk> mXrefFileModelList = new ArrayList<>();

    /**
     * 弹窗，需要同步下载的名称数据
     */
    private List<FileModel_NetworkDisk> mSyncFileModelList = new ArrayList<>();

    /**
     * Null until the first dialog is built and replaced by every later one, which is why each
     * submitList call below is guarded.
     */
    private XrefAdapter mXrefAdapter;
    /**
     * The last context passed to showXrefLostsTipsDialog or downloadUpdateXref. mHandler uses it
     * to continue the download queue, because handler messages carry no context of their own.
     */
    private Context mContext;
    /**
     * The main list dialog, the help dialog and the local-edit note. closeAllDialog dismisses
     * whichever of the three exist but keeps them in these fields, so tapping the bubble can
     * reopen the main one.
     */
    private MikyouCommonDialog mMikyouCommonDialog,
            mHelperTipsDialog, mLocalEditTipsDialog;
    /**
     * Supplies the chat name used in several messages and the id or group id used as the sync
     * target. When it is null, the chat-specific message variants are skipped.
     */
    private ChatInfo mChatInfo;
    //查找、下载、加载各阶段是否完成
    private boolean mIsFindXrefFinish, mIsDownloadXrefFinish, mIsLoadedXrefFinish;
    //下载成功的文件数量
    private int mDownloadSuccessCount;

    /**
     * xref气泡提示
     */
    private LinearLayoutCompat mLinearLayoutXrefPopupView;
    /**
     * Bound by showXrefLoadPopupWindow. Until then they are null, and status changes update only
     * the dialog.
     */
    private AppCompatTextView mTextViewMessageXrefPopupView, mTextViewProgressXrefPopupView;
    private ProgressBar mProgressBarXrefPopupView;

    //保存当前下载数据
    private int mDownloadTotalCount, mCurrentDownloadIndex, mCurrentDownloadProgress;
    /**
     * The head of mSyncFileModelList while its sync runs. mHandler clears it after recording the
     * result, and XrefAdapter compares its file name to choose the row that shows
     * mCurrentDownloadProgress.
     */
    private FileModel_NetworkDisk mCurrentSyncFileModel;


    /**
     * Wraps mXrefAdapter; the RecyclerView is given the helper's adapter rather than mXrefAdapter
     * itself.
     */
    private QuickAdapterHelper mhelper;


    /**
     * Bound to the main looper, so the sync results LTManager posts to this handler are handled on
     * the UI thread, where the rows and views live. Codes 300, 500 and 1101 are handled alike, 310
     * separately, and 600 carries a progress value; any other code is ignored.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgWhat = msg.what;
            switch (msgWhat) {
                // Gives the in-flight row flag 7, the STATUS_TIPS_LOAD_FAILED value. XrefAdapter
                // renders that flag with its status_7 text, and the retry path in the OK handler
                // later gathers rows by it. The head of the queue is then dropped and the next
                // sync started.
                case 310:
                    //下载失败
                    if (null != mCurrentSyncFileModel) {
                        mCurrentSyncFileModel.setXrefFlag(STATUS_TIPS_LOAD_FAILED);
                        // Writes the updated model into every row whose file id matches, ignoring
                        // case. When the model already is that row object, as it is when queued by
                        // startDownloadXref or the retry path, the write puts it onto itself.
                        for (int i = mXrefFileModelList.size() - 1; i >= 0; i--) {
                            if (mCurrentSyncFileModel.getFileId().equalsIgnoreCase(mXrefFileModelList.get(i).getFileId())) {
                                mXrefFileModelList.set(i, mCurrentSyncFileModel);
                            }
                        }
                        mCurrentSyncFileModel = null;
                    }
                    // The head is removed here rather than when its sync starts. This keeps the
                    // in-flight row at index 0, so the Cancel handler's check of the queue still
                    // sees pending work during a download.
                    if (mSyncFileModelList.size() > 0) {
                        mSyncFileModelList.remove(0);
                    }
                    if (null != mXrefAdapter) {
                        mXrefAdapter.submitList(mXrefFileModelList);
                    }

                    //继续下载下一个
                    downloadUpdateXref(mContext, mChatInfo);
                    break;
                // These codes give the row flag 5, the STATUS_TIPS_DOWNLOAD_NOW value. Once the
                // queue empties, downloadUpdateXref turns every row still at 5 into 8 and counts
                // it as a success.
                case 300:
                case 500:
                case 1101:
                    if (null != mCurrentSyncFileModel) {
                        mCurrentSyncFileModel.setXrefFlag(STATUS_TIPS_DOWNLOAD_NOW);
                        // Copies the synced network path into the cached record stored under the
                        // same file id, using an empty string when the path is null or empty, then
                        // saves that record back under its id.
                        FileModel_NetworkDisk filemodel = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(mCurrentSyncFileModel.getFileId());
                        if (null != filemodel) {
                            filemodel.setFilePath_network(TextUtils.isEmpty(mCurrentSyncFileModel.getFilePath_network()) ? "" : mCurrentSyncFileModel.getFilePath_network());
                            AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(filemodel.getFileId(), filemodel.toString());
                        }

                        for (int i = mXrefFileModelList.size() - 1; i >= 0; i--) {
                            if (mCurrentSyncFileModel.getFileId().equalsIgnoreCase(mXrefFileModelList.get(i).getFileId())) {
                                mXrefFileModelList.set(i, mCurrentSyncFileModel);
                            }
                        }
                        mCurrentSyncFileModel = null;
                    }
                    if (mSyncFileModelList.size() > 0) {
                        mSyncFileModelList.remove(0);
                    }
                    if (null != mXrefAdapter) {
                        mXrefAdapter.submitList(mXrefFileModelList);
                    }

                    //继续下载下一个
                    downloadUpdateXref(mContext, mChatInfo);
                    break;
                // Progress for the current row. An obj that is not an Integer keeps the previous
                // value, and the value is clamped to 0..100, so 150 shows as 100% and -3 as 0%.
                case 600:
                    if (msg.obj instanceof Integer) {
                        mCurrentDownloadProgress = (int) msg.obj;
                    }
                    if (mCurrentDownloadProgress <= 0) {
                        mCurrentDownloadProgress = 0;
                    } else if (mCurrentDownloadProgress >= 100) {
                        mCurrentDownloadProgress = 100;
                    }
                    if (null != mXrefAdapter) {
                        // Rebinds every row, because only the adapter's bind logic knows which row
                        // matches mCurrentSyncFileModel.
                        mXrefAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Starts the sync of the queue's head without removing it and hands the result to mHandler,
     * which removes the head and calls this method again. Each start increments
     * mCurrentDownloadIndex, so with three queued rows the bubble reads 1/3, 2/3, 3/3. Once the
     * queue is empty, rows still at flag 5 become 8 and are added to mDownloadSuccessCount, and
     * the finished state is shown, but only if the row list is not empty.
     */
    private void downloadUpdateXref(Context context, ChatInfo chatInfo) {
        mContext = context;
        mChatInfo = chatInfo;
        //通过云同步下载数据
        if (null != mSyncFileModelList && mSyncFileModelList.size() > 0) {
            mCurrentSyncFileModel = mSyncFileModelList.get(0);
            mCurrentDownloadProgress = 0;
            mCurrentDownloadIndex++;
            setXrefStatusTipsContent(context, STATUS_TIPS_DOWNLOAD_NOW);
            if (null != mCurrentSyncFileModel) {
                //同步结果通过mHandler返回
                String syncTargetId = "";
                int chatType = 0;
                if (null != chatInfo) {
                    // Type 2 uses the group id as the target and any other type uses the chat id.
                    // With no chat, the target stays an empty string and the type stays 0.
                    syncTargetId = chatInfo.getType() == 2 ? chatInfo.getGroupId() : chatInfo.getId();
                    chatType = chatInfo.getType();
                }
                // The result comes back only as a message to mHandler, which alone moves the queue
                // forward.
                LTManager.getInstance().syncFileModel(context, mCurrentSyncFileModel, syncTargetId, chatType,
                        mHandler, 0,
                        "chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey),
                        true);
            } else {
                // A null entry is dropped and the next one tried at once, since no sync was
                // started for it and so no message will arrive.
                mSyncFileModelList.remove(0);
                downloadUpdateXref(context, chatInfo);
            }
        } else {
            //全部处理完毕，统计下载成功的数量
            if (null != mXrefFileModelList && mXrefFileModelList.size() > 0) {
                // Only rows still at 5 are counted, so failed rows at 7 stay out of the total. A
                // counted row becomes 8 and is not counted again on a later pass. The count itself
                // is not reset here, so after a retry it still includes earlier successes.
                for (FileModel_NetworkDisk bean : mXrefFileModelList) {
                    if (bean.getXrefFlag() == STATUS_TIPS_DOWNLOAD_NOW) {
                        bean.setXrefFlag(8);
                        mDownloadSuccessCount++;
                    }
                }

                setXrefStatusTipsContent(context, STATUS_TIPS_DOWNLOAD_FINISH);
                if (null != mXrefAdapter) {
                    mXrefAdapter.submitList(mXrefFileModelList);
                }
            }
        }
    }

    /**
     * Asks the server which of the drawing's references exist in the open file's cloud folder,
     * matching them by relative path, and updates the row flags from the reply. It needs network,
     * an existing open file, a cached record for the open file's name and a non-empty parent id on
     * that record. When any of the last three is missing, it returns without changing anything on
     * screen.
     */
    private void findCloudXref(Context context, String openFilePath, ChatInfo chatInfo, XrefItem[] itemList, GCXrefCallback callback) {
        if (((BaseActivity) context).checkNetworkAvailable(false)) {
            //检测文件是否存在
            if (GCFileUtils.isFileExist(openFilePath)) {
                //获取当前打开文件相同名称的CACHE文件
                String openFileName = GCFileUtils.getFileNameOfParent(openFilePath);
                if (!TextUtils.isEmpty(openFileName)) {
                    // The cached record is looked up by the name GCFileUtils.getFileNameOfParent
                    // returns for the open path, and its parent id is the folder sent to the
                    // server.
                    FileModel_NetworkDisk cacheOpenFilemodel = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(openFileName);
                    if (null != cacheOpenFilemodel) {
                        String folderId = cacheOpenFilemodel.getParentId();
                        if (!TextUtils.isEmpty(folderId)) {
                            // Unlike the sync target in downloadUpdateXref, the group id here
                            // defaults to the string "0" when there is no chat.
                            String groupId = "0";
                            int chatType = 0;
                            if (null != chatInfo) {
                                groupId = chatInfo.getType() == 2 ? chatInfo.getGroupId() : chatInfo.getId();
                                chatType = chatInfo.getType();
                            }

                            // Every item's path is sent, including items that loadCacheXrefList
                            // left out of the rows. Reply entries with no row of the same relative
                            // path are simply not applied.
                            List<String> findFileRelatePathList = new ArrayList<>();
                            for (XrefItem item : itemList) {
                                findFileRelatePathList.add(item.mPath);
                            }

                            // Open dialogs are closed so that only the bubble shows the search;
                            // tapping the bubble brings the dialog back in whatever state it has
                            // reached.
                            closeAllDialog();
                            showXrefLoadPopupWindow(context, context.getResources().getString(R.string.cad_cmd_find_xref_now));

                            setXrefStatusTipsContent(context, STATUS_TIPS_FIND_NOW);
                            //接口请求
                            NewBaseAPI.findCloudXref(openFileName, folderId, groupId, chatType, 0,
                                    findFileRelatePathList, new xUtilsCallBackCommon<String>() {
                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            GCLogUtils.e(TAG, "findCloudXref onError: " + ex.getMessage());
                                            // A transport error shows the network-error state,
                                            // where OK runs this search again.
                                            setXrefStatusTipsContent(context, STATUS_TIPS_NETWORK_ERROR);
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            GCLogUtils.d(TAG, "findCloudXref onSuccess: " + result);
                                            // Set when the bubble's close icon, Cancel or a final
                                            // confirm ended the flow; a reply arriving after that
                                            // must not redraw anything.
                                            if (mIsLoadedXrefFinish) {
                                                return;
                                            }
                                            // An empty body leaves the searching state on screen.
                                            // Every other failure below, including a missing or
                                            // empty fileList, shows the network-error state.
                                            if (!TextUtils.isEmpty(result)) {
                                                try {
                                                    PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                                                    if (null != publicResponseJSON) {
                                                        if (publicResponseJSON.isSuccess()) {
                                                            // bizData is passed through
                                                            // NewBaseAPI.getResponseDataForAES and the result is
                                                            // parsed as JSON, whose fileList field holds the
                                                            // matching cloud files.
                                                            String data = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData())).getString("fileList");
                                                            if (!TextUtils.isEmpty(data)) {
                                                                List<MyCloudFile> myCloudFileList = JSON.parseArray(data, MyCloudFile.class);
                                                                if (null != myCloudFileList && myCloudFileList.size() > 0) {
                                                                    //更新状态流程
                                                                    for (MyCloudFile myCloudFile : myCloudFileList) {
                                                                        FileModel_NetworkDisk cacheFileModel = LTManager.getInstance().convertToChatFileModel(context, myCloudFile, "chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey));
                                                                        for (int i = mXrefFileModelList.size() - 1; i >= 0; i--) {
                                                                            //云盘返回的文件和本地列表中相对路径相同的
                                                                            if (cacheFileModel.getRelativePath().equalsIgnoreCase(mXrefFileModelList.get(i).getRelativePath())) {
                                                                                if (mXrefFileModelList.get(i).getXrefFlag() == 0) {
                                                                                    if (cacheFileModel.getFileState() == 3) {
                                                                                        //云盘比本地更新
                                                                                        cacheFileModel.setXrefFlag(4);
                                                                                    }
                                                                                    mXrefFileModelList.set(i, cacheFileModel);
                                                                                } else if (mXrefFileModelList.get(i).getXrefFlag() == 1) {
                                                                                    //本地缺失，云盘存在
                                                                                    cacheFileModel.setXrefFlag(3);
                                                                                    mXrefFileModelList.set(i, cacheFileModel);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    // showCount counts rows that can be downloaded (3 or
                                                                    // 4) and targetCount counts rows not found (2). For
                                                                    // flags 3, 2, 0 the first count wins and the
                                                                    // download is offered or started; for 2, 0 the
                                                                    // not-found state shows; for 0, 0 every reference is
                                                                    // reported current.
                                                                    int showCount = 0;
                                                                    int targetCount = 0;
                                                                    for (FileModel_NetworkDisk bean : mXrefFileModelList) {
                                                                        // A row still at 1 that has no file id becomes 2, so
                                                                        // the count below treats it as not found.
                                                                        if (TextUtils.isEmpty(bean.getFileId()) && bean.getXrefFlag() == 1) {
                                                                            bean.setXrefFlag(2);
                                                                        }

                                                                        if (bean.getXrefFlag() == 3 || bean.getXrefFlag() == 4) {
                                                                            showCount++;
                                                                        } else if (bean.getXrefFlag() == 2) {
                                                                            targetCount++;
                                                                        }
                                                                    }
                                                                    if (showCount > 0) {
                                                                        // When the auto-download preference, set through the
                                                                        // dialog's checkbox, is on, the download starts
                                                                        // without waiting for OK.
                                                                        if (AppSharedPreferences.getInstance().getXrefAutoDownload()) {
                                                                            //立即更新
                                                                            startDownloadXref(context, chatInfo);
                                                                        } else {
                                                                            setXrefStatusTipsContent(context, STATUS_TIPS_FIND_FINISH_HAS_DOWNLOAD);
                                                                        }
                                                                    } else if (targetCount > 0) {
                                                                        setXrefStatusTipsContent(context, STATUS_TIPS_FIND_FINISH_NOT_FOUND);
                                                                    } else {
                                                                        setXrefStatusTipsContent(context, STATUS_TIPS_FIND_FINISH_NOT_UPDATE);
                                                                    }

                                                                    if (null != mXrefAdapter) {
                                                                        mXrefAdapter.submitList(mXrefFileModelList);
                                                                    }
                                                                } else {
                                                                    // An empty list means the server found nothing, so
                                                                    // every row becomes 2, including rows that were at
                                                                    // 0.
                                                                    for (FileModel_NetworkDisk bean : mXrefFileModelList) {
                                                                        //云盘没有找到
                                                                        bean.setXrefFlag(2);
                                                                    }

                                                                    setXrefStatusTipsContent(context, STATUS_TIPS_FIND_FINISH_NOT_FOUND);
                                                                    if (null != mXrefAdapter) {
                                                                        mXrefAdapter.submitList(mXrefFileModelList);
                                                                    }
                                                                }


                                                            } else {
                                                                setXrefStatusTipsContent(context, STATUS_TIPS_NETWORK_ERROR);
                                                            }
                                                        } else {
                                                            setXrefStatusTipsContent(context, STATUS_TIPS_NETWORK_ERROR);
                                                        }
                                                    } else {
                                                        setXrefStatusTipsContent(context, STATUS_TIPS_NETWORK_ERROR);
                                                    }
                                                } catch (Exception e) {
                                                    // A parse failure, like a null parsed response, is
                                                    // printed and shown as a network error.
                                                    e.printStackTrace();
                                                    setXrefStatusTipsContent(context, STATUS_TIPS_NETWORK_ERROR);
                                                }
                                            }
                                        }
                                    }
                            );
                        }
                    }
                }
            }
        } else {
            // Without network the bubble opens straight into the error state, and the dialog, if
            // one exists, gets the retry buttons.
            closeAllDialog();
            showXrefLoadPopupWindow(context, context.getResources().getString(R.string.cad_cmd_network_error_please_try_again));

            setXrefStatusTipsContent(context, STATUS_TIPS_NETWORK_ERROR);
        }
    }

    /**
     * Rebuilds the rows for the given items, then swaps in matching records from the cached
     * cloud-file list, writing only into the list passed in. It runs on the worker thread of
     * showXrefLostsTipsDialog, and its results reach the screen only when that task's onSuccess
     * installs the list. Nothing happens unless the open file exists and yields a non-empty name.
     */
    private void loadCacheXrefList(List<FileModel_NetworkDisk> xrefFileModelList, XrefItem[] xrefItems, String openFilePath) {
        if (GCFileUtils.isFileExist(openFilePath)) {
            //获取当前打开文件相同名称的CACHE文件
            String openFileName = GCFileUtils.getFileNameOfParent(openFilePath);
            if (!TextUtils.isEmpty(openFileName)) {
                FileModel_NetworkDisk cacheOpenFilemodel = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(openFileName);
                // A null or empty item array leaves the rows as they were, and the cache
                // pass below still runs over those old rows.
                if (null != xrefItems && xrefItems.length > 0) {
                    xrefFileModelList.clear();
                    // Items without a name are skipped. Flag 2 is rewritten to 1 on the item
                    // itself, so anything that later reads the same array sees 1.
                    for (XrefItem xrefItem : xrefItems) {
                        if (!TextUtils.isEmpty(xrefItem.mName)) {
                            //标记2按1处理
                            if (xrefItem.mFlag == 2) {
                                xrefItem.mFlag = 1;
                            }
                            FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
                            fileModel.setFileName(xrefItem.mName);
                            fileModel.setXrefFlag(xrefItem.mFlag);
                            fileModel.setRelativePath(TextUtils.isEmpty(xrefItem.mPath) ? "" : xrefItem.mPath);
                            //关联路径进行反推云其他路径的绝对路径
                            fileModel.setFilePath_network(getNetworkPath(cacheOpenFilemodel, xrefItem.mPath));
                            fileModel.setDir(false);
                            fileModel.setFile(true);
                            fileModel.setFileFrom(CADFilesActivity.m_instance.openFileFromKey);
                            //当前是云文件的话，提示所有外参文件的名称
                            if ("cloud".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)) {
                                xrefFileModelList.add(fileModel);
                            } else if ("chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)) {
                                //聊天本地文件的话，如果Xref文件为0的过滤
                                if (CADFilesActivity.m_instance.mIsChatFileMode) {
                                    if (fileModel.getXrefFlag() > 0) {
                                        xrefFileModelList.add(fileModel);
                                    }
                                } else {
                                    xrefFileModelList.add(fileModel);
                                }
                            } else {
                                //本地文件的话只保留非0标记
                                if (fileModel.getXrefFlag() > 0) {
                                    xrefFileModelList.add(fileModel);
                                }
                            }
                        }
                    }
                }

                // Each cached record is compared with every row and replaces each row it matches,
                // after taking that row's flag and relative path. The row thus keeps its reference
                // status but gains the cached ids and paths. One record can fill several rows, and
                // a later record can overwrite an earlier match. Without a cached record for the
                // open file, nothing here matches.
                List<FileModel_NetworkDisk> fileModelList = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne_List();
                if (null != fileModelList && fileModelList.size() > 0) {
                    for (FileModel_NetworkDisk fileModel : fileModelList) {
                        if (null != fileModel && null != cacheOpenFilemodel) {
                            //置好当前文件状态
                            int filestate = LTManager.getInstance().getFileState(fileModel.getFileId(), fileModel.getRefid(),
                                    fileModel.getFileName(),
                                    fileModel.getMcounter(), fileModel.getNoteChangeCount(),
                                    fileModel.getNoteCount(), "chat".equalsIgnoreCase(fileModel.getFileFrom()));
                            fileModel.setFileState(filestate);

                            for (int i = xrefFileModelList.size() - 1; i >= 0; i--) {
                                //按网络路径或所处父节点匹配缓存中的文件
                                if (!TextUtils.isEmpty(cacheOpenFilemodel.getGroupId())) {
                                    if (TextUtils.isEmpty(fileModel.getGroupId()) || !fileModel.getGroupId().equalsIgnoreCase(cacheOpenFilemodel.getGroupId())) {
                                        continue;
                                    }

                                    if ((TextUtils.isEmpty(fileModel.getFileFrom()) || TextUtils.isEmpty(cacheOpenFilemodel.getFileFrom()) || !fileModel.getFileFrom().equalsIgnoreCase(cacheOpenFilemodel.getFileFrom()))
                                            || (TextUtils.isEmpty(xrefFileModelList.get(i).getFilePath_network()) || TextUtils.isEmpty(fileModel.getFilePath_network()) || !xrefFileModelList.get(i).getFilePath_network().equalsIgnoreCase(fileModel.getFilePath_network()))
                                            || !fileModel.getFileName().equalsIgnoreCase(xrefFileModelList.get(i).getFileName())) {
                                        if (TextUtils.isEmpty(fileModel.getParentId()) || TextUtils.isEmpty(cacheOpenFilemodel.getParentId()) || !fileModel.getParentId().equalsIgnoreCase(cacheOpenFilemodel.getParentId())
                                                || !fileModel.getFileName().equalsIgnoreCase(xrefFileModelList.get(i).getFileName())) {
                                            continue;
                                        }
                                    }
                                } else if ((TextUtils.isEmpty(fileModel.getFileFrom()) || TextUtils.isEmpty(cacheOpenFilemodel.getFileFrom()) || !fileModel.getFileFrom().equalsIgnoreCase(cacheOpenFilemodel.getFileFrom()))
                                        || (TextUtils.isEmpty(xrefFileModelList.get(i).getFilePath_network()) || TextUtils.isEmpty(fileModel.getFilePath_network()) || !xrefFileModelList.get(i).getFilePath_network().equalsIgnoreCase(fileModel.getFilePath_network()))
                                        || !fileModel.getFileName().equalsIgnoreCase(xrefFileModelList.get(i).getFileName())) {
                                    if (TextUtils.isEmpty(fileModel.getParentId()) || TextUtils.isEmpty(cacheOpenFilemodel.getParentId()) || !fileModel.getParentId().equalsIgnoreCase(cacheOpenFilemodel.getParentId())
                                            || !fileModel.getFileName().equalsIgnoreCase(xrefFileModelList.get(i).getFileName())) {
                                        continue;
                                    }
                                }
                                //沿用本地的标记和相对路径
                                fileModel.setXrefFlag(xrefFileModelList.get(i).getXrefFlag());
                                fileModel.setRelativePath(xrefFileModelList.get(i).getRelativePath());

                                xrefFileModelList.set(i, fileModel);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the bubble only outside chat-file mode, while the top toolbar is visible and the flow
     * has not been ended, and hides it in every other case. Either call has an effect only after
     * showXrefLoadPopupWindow has bound the bubble view.
     */
    public void checkShowXrefPopupView(Context context) {
        CADFilesActivity activity = (CADFilesActivity) context;
        if (!activity.mIsChatFileMode && activity.findViewById(R.id.linearLayoutTopToolsBar).getVisibility() == View.VISIBLE && !mIsLoadedXrefFinish) {
            showXrefPopupView();
        } else {
            closeXrefPopupView();
        }
    }

    /*是否需要刷新云盘目录*/
    public boolean isXrefDownloadRefreshCloudList() {
        // True once any sync in the current flow has succeeded. The count is reset only when a new
        // dialog opens or when a download is started without network.
        return mDownloadSuccessCount > 0;
    }

    /**
     * Renders one status into the main dialog and the bubble, each only if it exists, and sets the
     * two booleans the button handlers branch on. Find-finished is true for HAS_DOWNLOAD,
     * NOT_FOUND, NOT_UPDATE and DOWNLOAD_NOW; download-finished is true for DOWNLOAD_NOW and
     * DOWNLOAD_FINISH. OK then downloads when find-finished is set, loads or retries when only
     * download-finished is set, and searches or confirms when neither is. LOAD_FAILED leaves the
     * bubble text unchanged.
     */
    private void setXrefStatusTipsContent(Context context, int status) {
        if (null != mMikyouCommonDialog) {
            // The help icon is shown only by the dialog's first layout; the first status change
            // hides it for the rest of that dialog's life.
            mMikyouCommonDialog.getDialogView().findViewById(R.id.imageViewFindXrefsHelp).setVisibility(View.INVISIBLE);
        }
        // The list and the checkbox are hidden and OK offers a retry. Since both booleans are
        // false, OK goes to the search branch again for cloud drawings and for chat drawings
        // outside chat-file mode.
        if (status == STATUS_TIPS_NETWORK_ERROR) {
            mIsFindXrefFinish = false;
            mIsDownloadXrefFinish = false;
            if (null != mMikyouCommonDialog) {
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewTitle)).setText(context.getResources().getString(R.string.public_prompt));
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(context.getResources().getString(R.string.cad_cmd_network_error_please_try_again));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.VISIBLE);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk)).setText(context.getResources().getString(R.string.cad_cmd_try_again));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel)).setText(context.getResources().getString(R.string.cad_cmd_stop_find_xref));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames).setVisibility(View.GONE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload).setVisibility(View.GONE);
            }
            if (null != mTextViewMessageXrefPopupView) {
                mTextViewMessageXrefPopupView.setText(context.getResources().getString(R.string.cad_cmd_network_error));
            }
            if (null != mTextViewProgressXrefPopupView) {
                mTextViewProgressXrefPopupView.setVisibility(View.GONE);
            }
            if (null != mProgressBarXrefPopupView) {
                mProgressBarXrefPopupView.setVisibility(View.GONE);
            }

        } else if (status == STATUS_TIPS_FIND_NOW) {
            mIsFindXrefFinish = false;
            mIsDownloadXrefFinish = false;
            if (null != mMikyouCommonDialog) {
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(context.getResources().getString(R.string.cad_cmd_xref_losts_tips_cloud_start_find));
                if ("chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey) && null != mChatInfo) {
                    ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(String.format(context.getResources().getString(R.string.cad_cmd_xref_losts_tips_chat_start_find), mChatInfo.getChatName()));
                }
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.VISIBLE);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk)).setText(context.getResources().getString(R.string.know));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel)).setText(context.getResources().getString(R.string.cad_cmd_stop_find_xref));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames).setVisibility(View.VISIBLE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload).setVisibility(View.GONE);
            }
            if (null != mTextViewMessageXrefPopupView) {
                mTextViewMessageXrefPopupView.setText(context.getResources().getString(R.string.cad_cmd_find_xref_now));
            }
            if (null != mTextViewProgressXrefPopupView) {
                mTextViewProgressXrefPopupView.setVisibility(View.GONE);
            }
            if (null != mProgressBarXrefPopupView) {
                mProgressBarXrefPopupView.setVisibility(View.VISIBLE);
            }

        } else if (status == STATUS_TIPS_FIND_FINISH_HAS_DOWNLOAD) {
            mIsFindXrefFinish = true;
            mIsDownloadXrefFinish = false;
            if (null != mMikyouCommonDialog) {
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewTitle)).setText(context.getResources().getString(R.string.public_prompt));
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(context.getResources().getString(R.string.cad_cmd_xref_can_download_update));
                if ("chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey) && null != mChatInfo) {
                    ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(String.format(context.getResources().getString(R.string.cad_cmd_xref_can_download_update_chat), mChatInfo.getChatName()));
                }
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.VISIBLE);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk)).setText(context.getResources().getString(R.string.cad_cmd_start_download));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel)).setText(context.getResources().getString(R.string.cad_cmd_give_up_download));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames).setVisibility(View.VISIBLE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload).setVisibility(View.VISIBLE);
            }
            if (null != mTextViewMessageXrefPopupView) {
                mTextViewMessageXrefPopupView.setText(context.getResources().getString(R.string.cad_cmd_find_xref_finish));
            }
            if (null != mTextViewProgressXrefPopupView) {
                mTextViewProgressXrefPopupView.setVisibility(View.GONE);
            }
            if (null != mProgressBarXrefPopupView) {
                mProgressBarXrefPopupView.setVisibility(View.GONE);
            }

        } else if (status == STATUS_TIPS_FIND_FINISH_NOT_FOUND) {
            mIsFindXrefFinish = true;
            mIsDownloadXrefFinish = false;
            if (null != mMikyouCommonDialog) {
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewTitle)).setText(context.getResources().getString(R.string.public_prompt));
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(context.getResources().getString(R.string.cad_cmd_xref_losts_tips_cloud_not_find));
                if ("chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey) && null != mChatInfo) {
                    ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(String.format(context.getResources().getString(R.string.cad_cmd_xref_losts_tips_chat_not_find), mChatInfo.getChatName()));
                }
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.GONE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel)).setText(context.getResources().getString(R.string.ok));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames).setVisibility(View.VISIBLE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload).setVisibility(View.GONE);
            }

            if (null != mTextViewMessageXrefPopupView) {
                mTextViewMessageXrefPopupView.setText(context.getResources().getString(R.string.cad_cmd_find_xref_finish));
            }
            if (null != mTextViewProgressXrefPopupView) {
                mTextViewProgressXrefPopupView.setVisibility(View.GONE);
            }
            if (null != mProgressBarXrefPopupView) {
                mProgressBarXrefPopupView.setVisibility(View.GONE);
            }

        } else if (status == STATUS_TIPS_FIND_FINISH_NOT_UPDATE) {
            mIsFindXrefFinish = true;
            mIsDownloadXrefFinish = false;
            if (null != mMikyouCommonDialog) {
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewTitle)).setText(context.getResources().getString(R.string.public_prompt));
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(context.getResources().getString(R.string.cad_cmd_all_xref_are_up_to_date));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.GONE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel)).setText(context.getResources().getString(R.string.ok));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames).setVisibility(View.VISIBLE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload).setVisibility(View.GONE);
            }

            if (null != mTextViewMessageXrefPopupView) {
                mTextViewMessageXrefPopupView.setText(context.getResources().getString(R.string.cad_cmd_find_xref_finish));
            }
            if (null != mTextViewProgressXrefPopupView) {
                mTextViewProgressXrefPopupView.setVisibility(View.GONE);
            }
            if (null != mProgressBarXrefPopupView) {
                mProgressBarXrefPopupView.setVisibility(View.GONE);
            }

        } else if (status == STATUS_TIPS_DOWNLOAD_NOW) {
            mIsFindXrefFinish = true;
            mIsDownloadXrefFinish = true;
            if (null != mMikyouCommonDialog) {
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewTitle)).setText(context.getResources().getString(R.string.public_prompt));
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(context.getResources().getString(R.string.cad_cmd_download_xref_now));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.GONE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel)).setText(context.getResources().getString(R.string.know));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames).setVisibility(View.VISIBLE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload).setVisibility(View.GONE);
            }
            if (null != mTextViewMessageXrefPopupView) {
                mTextViewMessageXrefPopupView.setText(context.getResources().getString(R.string.cad_cmd_download_xref));
            }
            if (null != mTextViewProgressXrefPopupView) {
                mTextViewProgressXrefPopupView.setVisibility(View.VISIBLE);
                mTextViewProgressXrefPopupView.setText(mCurrentDownloadIndex + "/" + mDownloadTotalCount);
            }
            if (null != mProgressBarXrefPopupView) {
                mProgressBarXrefPopupView.setVisibility(View.GONE);
            }
        } else if (status == STATUS_TIPS_DOWNLOAD_FINISH) {
            mIsFindXrefFinish = false;
            mIsDownloadXrefFinish = true;
            if (mDownloadSuccessCount > 0) {
                if (null != mMikyouCommonDialog) {
                    ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewTitle)).setText(context.getResources().getString(R.string.public_prompt));
                    ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(context.getResources().getString(R.string.cad_cmd_download_xref_finish));
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.VISIBLE);
                    ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk)).setText(context.getResources().getString(R.string.cad_cmd_load_now));
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                    ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel)).setText(context.getResources().getString(R.string.know));
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames).setVisibility(View.VISIBLE);
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload).setVisibility(View.GONE);
                }
                if (null != mTextViewMessageXrefPopupView) {
                    mTextViewMessageXrefPopupView.setText(context.getResources().getString(R.string.cad_cmd_download_xref_finish_popup_tips));
                }
                if (null != mTextViewProgressXrefPopupView) {
                    mTextViewProgressXrefPopupView.setVisibility(View.GONE);
                }
                if (null != mProgressBarXrefPopupView) {
                    mProgressBarXrefPopupView.setVisibility(View.GONE);
                }
            } else {
                if (null != mMikyouCommonDialog) {
                    ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewTitle)).setText(context.getResources().getString(R.string.public_prompt));
                    ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(context.getResources().getString(R.string.cad_cmd_download_xref_failed));
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.VISIBLE);
                    ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk)).setText(context.getResources().getString(R.string.cad_cmd_try_again));
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                    ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel)).setText(context.getResources().getString(R.string.know));
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames).setVisibility(View.VISIBLE);
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload).setVisibility(View.GONE);
                }
                if (null != mTextViewMessageXrefPopupView) {
                    mTextViewMessageXrefPopupView.setText(context.getResources().getString(R.string.cad_cmd_download_xref_failed_popup_tips));
                }
                if (null != mTextViewProgressXrefPopupView) {
                    mTextViewProgressXrefPopupView.setVisibility(View.GONE);
                }
                if (null != mProgressBarXrefPopupView) {
                    mProgressBarXrefPopupView.setVisibility(View.GONE);
                }
            }
        } else if (status == STATUS_TIPS_LOAD_FAILED) {
            mIsFindXrefFinish = false;
            mIsDownloadXrefFinish = false;
            if (null != mMikyouCommonDialog) {
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewTitle)).setText(context.getResources().getString(R.string.public_prompt));
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(context.getResources().getString(R.string.cad_cmd_load_xref_failed));
                if ("chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey) && null != mChatInfo) {
                    ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(String.format(context.getResources().getString(R.string.cad_cmd_load_xref_failed_chat), mChatInfo.getChatName()));
                }
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.GONE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel)).setText(context.getResources().getString(R.string.ok));
                mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames).setVisibility(View.VISIBLE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cuts the rows down to those found in the cloud (3 or 4), marks them 6 and queues them in
     * display order, then starts the first sync. Walking backwards lets rows be removed without
     * skipping any. For rows A(3), B(2), C(4), the loop queues C then A and drops B, so after the
     * reverse the queue is A, C and the list is A, C.
     */
    private void startDownloadXref(Context context, ChatInfo chatInfo) {
        if (null != mXrefFileModelList && mXrefFileModelList.size() > 0) {
            mSyncFileModelList.clear();
            for (int i = mXrefFileModelList.size() - 1; i >= 0; i--) {
                //只保留云盘上找到的，标记为下载中
                if (mXrefFileModelList.get(i).getXrefFlag() == 3 || mXrefFileModelList.get(i).getXrefFlag() == 4) {
                    mXrefFileModelList.get(i).setXrefFlag(6);
                    mSyncFileModelList.add(mXrefFileModelList.get(i));
                } else {
                    mXrefFileModelList.remove(i);
                }
            }
            Collections.reverse(mSyncFileModelList);
            if (null != mXrefAdapter) {
                mXrefAdapter.submitList(mXrefFileModelList);
            }
        }
        // The denominator shown in the bubble, taken after the filtering above, so it equals the
        // number of queued rows.
        mDownloadTotalCount = mSyncFileModelList.size();

        // Dialogs close so that the bubble alone reports progress; tapping it reopens the dialog.
        closeAllDialog();

        // Reset here because downloadUpdateXref increments it before the first sync, so the bubble
        // starts at 1.
        mCurrentDownloadIndex = 0;
        downloadUpdateXref(context, chatInfo);
    }

    /**
     * Binds the bubble views from the activity, shows the bubble with the given text and a
     * spinner, and wires its two clicks. The context must be the CADFilesActivity holding these
     * views, and since the views are looked up on each call, the fields follow the activity of the
     * latest call.
     */
    private void showXrefLoadPopupWindow(Context context, String message) {
        CADFilesActivity activity = (CADFilesActivity) context;
        mLinearLayoutXrefPopupView = activity.findViewById(R.id.linearLayoutXrefPopupView);
        showXrefPopupView();

        mTextViewMessageXrefPopupView = activity.findViewById(R.id.textViewMessageXrefPopupView);
        mTextViewMessageXrefPopupView.setText(message);
        mTextViewProgressXrefPopupView = activity.findViewById(R.id.textViewProgressXrefPopupView);
        mTextViewProgressXrefPopupView.setVisibility(View.GONE);
        mProgressBarXrefPopupView = activity.findViewById(R.id.progressBarXrefPopupView);
        mProgressBarXrefPopupView.setVisibility(View.VISIBLE);

        // Closing the bubble ends the flow without any callback. mIsLoadedXrefFinish makes pending
        // search replies be ignored and keeps checkShowXrefPopupView from showing the bubble
        // again.
        activity.findViewById(R.id.imageViewCloseXrefPopupView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭气泡
                BaseActivity.setUmengDataAnalysCustom("Gstarcad_Event_Attach_Download", "关闭气泡");
                mIsFindXrefFinish = false;
                mIsDownloadXrefFinish = false;
                mIsLoadedXrefFinish = true;
                closeXrefPopupView();
                closeAllDialog();
            }
        });
        // Reopens the main dialog in whatever state setXrefStatusTipsContent last drew into it.
        mLinearLayoutXrefPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗显示
                if (null != mMikyouCommonDialog && !mMikyouCommonDialog.isShowingDialog()) {
                    mMikyouCommonDialog.showDialog();
                }
            }
        });
    }

    /**
     * 展示气泡
     */
    private void showXrefPopupView() {
        if (null != mLinearLayoutXrefPopupView) {
            mLinearLayoutXrefPopupView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭所有弹窗
     */
    public void closeAllDialog() {
        if (null != mMikyouCommonDialog) {
            mMikyouCommonDialog.dismissDialog();
        }
        if (null != mHelperTipsDialog) {
            mHelperTipsDialog.dismissDialog();
        }
        if (null != mLocalEditTipsDialog) {
            mLocalEditTipsDialog.dismissDialog();
        }
    }

    /**
     * 关闭气泡
     */
    public void closeXrefPopupView() {
        if (null != mLinearLayoutXrefPopupView) {
            mLinearLayoutXrefPopupView.setVisibility(View.GONE);
        }
    }

    /**
     * 在缓存中查找引用文件的路径
     *
     * @param xrefName
     * @param openFileFromKey
     */
    public String findMyCloudCacheXrefPath(String xrefName, String openFileFromKey) {
        // Delegates to AppSharedPreferences, which takes the source key first and the name second,
        // the reverse of this method's parameters.
        return AppSharedPreferences.getInstance().findCacheMyCloudNetworkModelOne_List(openFileFromKey, xrefName);
    }

    /**
     * 通过父节点+相对路径拼接->反推出云端path
     *
     * @param relativePath
     * @param cacheMyCloudNetworkModelList
     * @return
     */
    public String getNetworkPath(Context context, String relativePath, List<String> cacheMyCloudNetworkModelList) {
        // Joins the given folder names into a path that starts with a slash and appends the
        // relative path, leaving out entries equal, ignoring case, to the menu_bottom_cloud or
        // root string resources. For [cloud label, "A", "B"] and "x.dwg" the result is
        // "/A/B/x.dwg". A null or empty list, or an empty relative path, gives an empty string.
        if (null != cacheMyCloudNetworkModelList && !cacheMyCloudNetworkModelList.isEmpty()) {
            if (!TextUtils.isEmpty(relativePath)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String filePath : cacheMyCloudNetworkModelList) {
                    //跳过云盘和根目录名称，其他的拼接
                    if (!context.getResources().getString(R.string.menu_bottom_cloud).equalsIgnoreCase(filePath) && !context.getResources().getString(R.string.root).equalsIgnoreCase(filePath)) {
                        stringBuilder.append("/");
                        stringBuilder.append(filePath);
                    }
                }
                // The relative path is appended as given; ./ and ../ segments are not resolved
                // here.
                return stringBuilder + "/" + relativePath;

            }
        }
        return "";
    }

    /**
     * 通过当前文件的服务器路径和相对路径推出引用文件的服务器路径
     *
     * @param filemodel
     * @param relativePath
     * @return
     */
    public String getNetworkPath(FileModel_NetworkDisk filemodel, String relativePath) {
        // Resolves a reference path written relative to the opened file against that file's
        // network path. Only paths starting with ./ or ../ are rewritten; any other path, such as
        // sub/x.dwg, is returned unchanged. A null model or an empty path gives an empty string.
        if (null != filemodel && !TextUtils.isEmpty(relativePath)) {
            String filePath = filemodel.getFilePath_network();

            //取父级服务器路径
            String parentFilePath = GCFileUtils.getFilePathOfParent(filePath);

            String[] xrefSparate = relativePath.split("/");
            StringBuilder stringBuilder = new StringBuilder();
            // isEmpty turns true once a name has been appended, and from then on .. segments are
            // skipped instead of climbing. In ./a/../b.dwg the .. is therefore ignored and the
            // joined names are a/b.dwg. Empty segments from doubled slashes are skipped as well.
            boolean isEmpty = false;

            if (relativePath.startsWith("./") || relativePath.startsWith("../")) {
                for (String relative : xrefSparate) {
                    if (!TextUtils.isEmpty(relative)) {
                        if ("..".equalsIgnoreCase(relative)) {
                            //还没有拼接目录名时，向上取一级父目录
                            if (!isEmpty) {
                                parentFilePath = GCFileUtils.getFilePathOfParent(parentFilePath);
                            }
                        } else if (".".equalsIgnoreCase(relative)) {
                            //用父级服务器路径
                        } else {
                            //目录名和文件名一起加上
                            stringBuilder.append(relative);
                            stringBuilder.append("/");
                            isEmpty = true;
                        }
                    }
                }

                //如果没有父级目录，就只返回所有拼接数据的字符串
                if (TextUtils.isEmpty(parentFilePath)) {
                    relativePath = "/" + stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("/")).toString();
                } else {
                    relativePath = parentFilePath + stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("/")).toString();
                }
            }

            return relativePath;
        }
        return "";
    }

    /**
     * Builds a fresh help dialog each time unless one is already showing. Its text depends on the
     * source key and chat-file mode. For chat sources chatInfo must not be null, since its name is
     * formatted into the message, twice outside chat-file mode. Both buttons only dismiss it.
     */
    private void showHelperTipsDialog(Context context, ChatInfo chatInfo) {
        if (null != mHelperTipsDialog && mHelperTipsDialog.isShowingDialog()) {
            return;
        }

        String title = "", message = "";
        if ("cloud".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)) {
            title = context.getResources().getString(R.string.cad_cmd_find_sync_xref);
            message = context.getResources().getString(R.string.cad_cmd_xref_losts_tips_cloud_desc);
        } else if ("chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)) {
            if (CADFilesActivity.m_instance.mIsChatFileMode) {
                title = context.getResources().getString(R.string.cad_cmd_how_load_xref);
                message = String.format(context.getResources().getString(R.string.cad_cmd_xref_losts_tips_chat_ing_desc), chatInfo.getChatName());
            } else {
                title = context.getResources().getString(R.string.cad_cmd_find_sync_xref);
                message = String.format(context.getResources().getString(R.string.cad_cmd_xref_losts_tips_chat_desc), chatInfo.getChatName(), chatInfo.getChatName());
            }
        } else {
            title = context.getResources().getString(R.string.cad_cmd_how_load_xref);
            message = context.getResources().getString(R.string.cad_cmd_xref_losts_tips_local_desc);
        }
        mHelperTipsDialog = new MikyouCommonDialog(context, title, message, context.getResources().getString(R.string.know), false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int i) {
                        mHelperTipsDialog.dismissDialog();
                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int i) {
                        mHelperTipsDialog.dismissDialog();
                    }
                });
        mHelperTipsDialog.showDialog();
    }

    /*本地文件提示*/
    private void showLocalEditTipsDialog(Context context) {
        // Like the help dialog, it returns if one is already showing and otherwise replaces the
        // previous instance. It is opened from the row icon XrefAdapter shows for file state 2.
        if (null != mLocalEditTipsDialog && mLocalEditTipsDialog.isShowingDialog()) {
            return;
        }

        String title = context.getResources().getString(R.string.public_prompt);
        String message = context.getResources().getString(R.string.cad_cmd_xref_losts_tips_local_edit_desc);
        mLocalEditTipsDialog = new MikyouCommonDialog(context, title, message, context.getResources().getString(R.string.know), false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int i) {
                        mLocalEditTipsDialog.dismissDialog();
                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int i) {
                        mLocalEditTipsDialog.dismissDialog();
                    }
                });
        mLocalEditTipsDialog.showDialog();
    }

    /**
     * 引用文件名称列表
     */
    public class XrefAdapter extends BaseQuickAdapter<FileModel_NetworkDisk, QuickViewHolder> {
        /**
         * Set in onCreateViewHolder, which RecyclerView calls before it binds any holder it
         * creates. As an inner class, the adapter also reads the manager's current sync model and
         * progress.
         */
        private Context mContext;

        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int position, FileModel_NetworkDisk dataModel) {
            // Colors are reset to black on every bind because holders are recycled; without this,
            // a row reused after showing flag 3 or 4 would stay orange.
            holder.setText(R.id.textViewXrefName, dataModel.getFileName());
            holder.setTextColor(R.id.textViewXrefStatus, mContext.getResources().getColor(R.color.brivato_bg_color_black));
            holder.setTextColor(R.id.textViewXrefName, mContext.getResources().getColor(R.color.brivato_bg_color_black));
            // Flags 0 to 8 each pick their own status string; any other value leaves the status
            // text from the holder's previous use.
            switch (dataModel.getXrefFlag()) {
                case 0:
                    holder.setText(R.id.textViewXrefStatus, mContext.getResources().getString(R.string.cad_cmd_xref_status_0));
                    break;
                case 1:
                    holder.setText(R.id.textViewXrefStatus, mContext.getResources().getString(R.string.cad_cmd_xref_status_1));
                    break;
                case 2:
                    holder.setText(R.id.textViewXrefStatus, mContext.getResources().getString(R.string.cad_cmd_xref_status_2));
                    break;
                case 3:
                    holder.setText(R.id.textViewXrefStatus, mContext.getResources().getString(R.string.cad_cmd_xref_status_3));
                    holder.setTextColor(R.id.textViewXrefStatus, mContext.getResources().getColor(R.color.orange));
                    holder.setTextColor(R.id.textViewXrefName, mContext.getResources().getColor(R.color.orange));
                    break;
                case 4:
                    holder.setText(R.id.textViewXrefStatus, mContext.getResources().getString(R.string.cad_cmd_xref_status_4));
                    holder.setTextColor(R.id.textViewXrefStatus, mContext.getResources().getColor(R.color.orange));
                    holder.setTextColor(R.id.textViewXrefName, mContext.getResources().getColor(R.color.orange));
                    break;
                case 5:
                    holder.setText(R.id.textViewXrefStatus, mContext.getResources().getString(R.string.cad_cmd_xref_status_5));
                    break;
                // Flag 6 marks rows queued for sync. Only the row whose name matches the syncing
                // model, ignoring case, shows the live percentage, such as 42%; the others show
                // 0%.
                case 6:
                    if (null != mCurrentSyncFileModel && mCurrentSyncFileModel.getFileName().equalsIgnoreCase(dataModel.getFileName())) {
                        holder.setText(R.id.textViewXrefStatus, String.format(mContext.getResources().getString(R.string.cad_cmd_xref_status_6), mCurrentDownloadProgress + "%"));
                    } else {
                        holder.setText(R.id.textViewXrefStatus, String.format(mContext.getResources().getString(R.string.cad_cmd_xref_status_6), 0 + "%"));
                    }
                    break;
                case 7:
                    holder.setText(R.id.textViewXrefStatus, mContext.getResources().getString(R.string.cad_cmd_xref_status_7));
                    break;
                case 8:
                    holder.setText(R.id.textViewXrefStatus, mContext.getResources().getString(R.string.cad_cmd_xref_status_8));
                    break;
            }

            //文件状态为2时显示本地编辑提示图标
            if (dataModel.getFileState() == 2) {
                holder.setGone(R.id.imageViewXrefStatus, false);
            } else {
                holder.setGone(R.id.imageViewXrefStatus, true);
            }
            // The listener is set on every bind, even when the icon is hidden, and opens the
            // local-edit note.
            holder.getView(R.id.imageViewXrefStatus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLocalEditTipsDialog(mContext);
                }
            });
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            mContext = context;
            return new QuickViewHolder(R.layout.xref_losts_file_name_item, parent);
        }
    }

    /**
     * Entry point. Resets the flow flags and the success count, builds the rows in the background,
     * then on the UI thread replaces any previous dialog with a new one listing them. Title,
     * message, cancel text and visible buttons depend on the source: cloud drawings and chat
     * drawings outside chat-file mode get OK to search, while local drawings and chat-file mode
     * get only Cancel. The OK and Cancel listeners read the two booleans on every click, so one
     * pair serves every later state.
     */
    public void showXrefLostsTipsDialog(Context context, XrefItem[] xrefItems, String openFilePath, ChatInfo chatInfo, GCXrefCallback callback) {
        mContext = context;
        mIsFindXrefFinish = false;
        mIsDownloadXrefFinish = false;
        mIsLoadedXrefFinish = false;
        mDownloadSuccessCount = 0;
        // The download queue and download index are not reset here; startDownloadXref and the
        // retry path clear and reset them before each use.
        mChatInfo = chatInfo;
        // xUtils runs doBackground on a worker thread and onSuccess on the UI thread. The rows are
        // built into a copy there and put in place here, before the adapter is created below, so
        // the handler and the adapter never see the list while it is being filled.
        List<FileModel_NetworkDisk> xrefFileModelList = new ArrayList<>(mXrefFileModelList);
        x.task().start(new AbsTask<String>() {
            @Override
            protected String doBackground() throws Throwable {
                //读取本地缓存数据，并更新标记状态
                loadCacheXrefList(xrefFileModelList, xrefItems, openFilePath);
                return "";
            }

            @Override
            protected void onSuccess(String result) {
                // From here the new list is shared with the adapter, mHandler and the button
                // handlers, replacing the list earlier flows left behind.
                mXrefFileModelList = xrefFileModelList;
                String title = "";
                String message = context.getResources().getString(R.string.cad_cmd_xref_losts_tips) + "\n";
                String cancelStr = "";
                if ("cloud".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)) {
                    BaseActivity.setUmengDataAnalysCustom("Open_Attach_File_Gloud", "云图");
                    title = context.getResources().getString(R.string.cad_cmd_find_xref);
                    cancelStr = context.getResources().getString(R.string.cad_cmd_give_up_find_xref);
                    message += context.getResources().getString(R.string.cad_cmd_xref_losts_tips_cloud);
                } else if ("chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)) {
                    BaseActivity.setUmengDataAnalysCustom("Open_Attach_File_Gloud", "协作");
                    if (CADFilesActivity.m_instance.mIsChatFileMode) {
                        title = context.getResources().getString(R.string.public_prompt);
                        cancelStr = context.getResources().getString(R.string.ok);
                        message += context.getResources().getString(R.string.cad_cmd_xref_losts_tips_local);
                    } else {
                        title = context.getResources().getString(R.string.cad_cmd_find_xref);
                        cancelStr = context.getResources().getString(R.string.cad_cmd_give_up_find_xref);
                        // For a chat source outside chat-file mode, chatInfo must not be null,
                        // since its name is formatted into the message.
                        message += String.format(context.getResources().getString(R.string.cad_cmd_xref_losts_tips_chat), chatInfo.getChatName());
                    }
                } else {
                    title = context.getResources().getString(R.string.public_prompt);
                    cancelStr = context.getResources().getString(R.string.ok);
                    message += context.getResources().getString(R.string.cad_cmd_xref_losts_tips_local);
                }

                // Only the newest dialog is kept in mMikyouCommonDialog, so closeAllDialog, the
                // bubble and status changes act on it alone.
                if (null != mMikyouCommonDialog && mMikyouCommonDialog.isShowingDialog()) {
                    mMikyouCommonDialog.dismissDialog();
                }
                // Built from dialog_xref_losts_tips, whose title, message, list, checkbox, help
                // icon and two buttons setXrefStatusTipsContent later rewrites by id.
                mMikyouCommonDialog = new MikyouCommonDialog(context, R.layout.dialog_xref_losts_tips, "", false);
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewTitle)).setText(title);
                ((AppCompatTextView) mMikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage)).setText(message);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                ((RecyclerView) mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames)).setLayoutManager(manager);

                // A new adapter is made for each dialog, and the handler and status updates go to
                // whichever adapter is current.
                mXrefAdapter = new XrefAdapter();
                mhelper = new QuickAdapterHelper.Builder(mXrefAdapter).build();
                ((RecyclerView) mMikyouCommonDialog.getDialogView().findViewById(R.id.recyclerViewXrefNames)).setAdapter(mhelper.getAdapter());
                mXrefAdapter.submitList(mXrefFileModelList);

                // Visible only until the first status change hides it.
                mMikyouCommonDialog.getDialogView().findViewById(R.id.imageViewFindXrefsHelp).setVisibility(View.VISIBLE);
                mMikyouCommonDialog.getDialogView().findViewById(R.id.imageViewFindXrefsHelp).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHelperTipsDialog(mContext, mChatInfo);
                    }
                });

                // Starts hidden; only the HAS_DOWNLOAD state shows it. Toggling it saves the
                // auto-download preference at once, and findCloudXref reads that preference when
                // its next reply arrives.
                mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload).setVisibility(View.GONE);
                ((AppCompatCheckBox) mMikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxAutoDownload)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        AppSharedPreferences.getInstance().setXrefAutoDownload(isChecked);
                    }
                });

                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel)).setText(cancelStr);
                ((Button) mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk)).setText(context.getResources().getString(R.string.ok));

                //根据文件来源显示按钮
                if ("cloud".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)) {
                    //查找引用文件-立即查找 + 取消
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.VISIBLE);
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                } else if ("chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)) {
                    if (CADFilesActivity.m_instance.mIsChatFileMode) {
                        mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.GONE);
                        mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                    } else {
                        mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.VISIBLE);
                        mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                    }
                } else {
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setVisibility(View.GONE);
                    mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
                }

                // Closes every dialog first. In a download phase it only redraws the status,
                // DOWNLOAD_NOW while the queue holds rows and DOWNLOAD_FINISH otherwise, so the
                // bubble keeps reporting. Outside a download phase it ends the flow: the bubble is
                // hidden, onCancel is called and mIsLoadedXrefFinish is set, so a pending search
                // reply is ignored.
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeAllDialog();
                        //按取消按钮的文字统计
                        String cancelText = ((Button) view).getText().toString();
                        if (context.getResources().getString(R.string.cad_cmd_stop_find_xref).equalsIgnoreCase(cancelText)) {
                            BaseActivity.setUmengDataAnalysCustom("Gstarcad_Event_Attach_Download", "停止查找");
                        } else if (context.getResources().getString(R.string.cad_cmd_give_up_find_xref).equalsIgnoreCase(cancelText)) {
                            BaseActivity.setUmengDataAnalysCustom("Gstarcad_Event_Attach_Download", "放弃查找");
                        } else if (context.getResources().getString(R.string.cad_cmd_give_up_download).equalsIgnoreCase(cancelText)) {
                            BaseActivity.setUmengDataAnalysCustom("Gstarcad_Event_Attach_Download", "放弃下载");
                        } else if (context.getResources().getString(R.string.ok).equalsIgnoreCase(cancelText) && !mIsFindXrefFinish) {
                            BaseActivity.setUmengDataAnalysCustom("Gstarcad_Event_Attach_Download", "加载失败弹窗-确定");
                        }

                        if (mIsDownloadXrefFinish) {
                            if (null != mSyncFileModelList && mSyncFileModelList.size() > 0) {
                                setXrefStatusTipsContent(context, STATUS_TIPS_DOWNLOAD_NOW);
                            } else {
                                setXrefStatusTipsContent(context, STATUS_TIPS_DOWNLOAD_FINISH);
                            }
                        } else {
                            //取消后关闭气泡
                            closeXrefPopupView();
                            if (null != callback) {
                                callback.onCancel();
                            }
                            mIsDownloadXrefFinish = false;
                            mIsFindXrefFinish = false;
                            mIsLoadedXrefFinish = true;
                        }
                    }
                });

                // Three branches by state: after a search, start the download; after a download,
                // load or retry; otherwise search (cloud and non-file-mode chat) or confirm.
                mMikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mIsFindXrefFinish) {
                            BaseActivity.setUmengDataAnalysCustom("Gstarcad_Event_Attach_Download", "开始下载");

                            if (((BaseActivity) context).checkNetworkAvailable(false)) {
                                //进行数据下载
                                startDownloadXref(context, chatInfo);
                            } else {
                                //没有网络，待下载的都标记为下载失败
                                if (null != mXrefFileModelList && mXrefFileModelList.size() > 0) {
                                    // Without network the download ends at once as a failure: rows
                                    // at 3 or 4 become 7, the rest are dropped, and the success
                                    // count is zeroed, so DOWNLOAD_FINISH takes its failure branch
                                    // and offers a retry of those rows.
                                    for (int i = mXrefFileModelList.size() - 1; i >= 0; i--) {
                                        if (mXrefFileModelList.get(i).getXrefFlag() == 3 || mXrefFileModelList.get(i).getXrefFlag() == 4) {
                                            mXrefFileModelList.get(i).setXrefFlag(7);
                                        } else {
                                            mXrefFileModelList.remove(i);
                                        }
                                    }
                                }
                                if (null != mXrefAdapter) {
                                    mXrefAdapter.submitList(mXrefFileModelList);
                                }
                                mDownloadSuccessCount = 0;
                                closeAllDialog();
                                setXrefStatusTipsContent(context, STATUS_TIPS_DOWNLOAD_FINISH);
                            }

                        } else if (mIsDownloadXrefFinish) {//下载完毕后的立即加载
                            // With at least one success, the flow is marked finished, the UI is
                            // closed and CMD_REGENXREF is executed through the JNI bridge.
                            if (mDownloadSuccessCount > 0) {
                                BaseActivity.setUmengDataAnalysCustom("Gstarcad_Event_Attach_Download", "立即加载");

                                closeAllDialog();
                                closeXrefPopupView();

                                mIsFindXrefFinish = false;
                                mIsDownloadXrefFinish = false;
                                mIsLoadedXrefFinish = true;
                                ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_REGENXREF");

                                //加载结束后检查是否还有加载失败的引用
                                if (null != CADFilesActivity.m_instance.progressDialog) {
                                    // A check follows only if the activity has a progress dialog.
                                    // On its dismissal, and only while mIsLoadedXrefFinish is
                                    // still true, the references are read back from native code.
                                    // Items with mFlag above 1 become bare rows holding just a
                                    // name and flag 1, and any such row reopens the dialog in
                                    // LOAD_FAILED.
                                    CADFilesActivity.m_instance.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (mIsLoadedXrefFinish) {
                                                XrefItem[] xrefItems = ApplicationStone.getInstance().getJNIMethodCall().GetXrefInfo();
                                                // All old rows are cleared, not only the failed
                                                // ones, so the reopened dialog lists just the
                                                // references that are still failing.
                                                mXrefFileModelList.clear();
                                                CADFilesActivity.m_instance.strXrefErrorShow = "";
                                                for (XrefItem xrefItem : xrefItems) {
                                                    if (xrefItem.mFlag > 1) {
                                                        FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
                                                        fileModel.setFileName(xrefItem.mName);
                                                        fileModel.setXrefFlag(1);
                                                        mXrefFileModelList.add(fileModel);
                                                    }
                                                }
                                                if (null != mXrefAdapter) {
                                                    mXrefAdapter.submitList(mXrefFileModelList);
                                                }
                                                if (mXrefFileModelList.size() > 0) {
                                                    //弹窗显示
                                                    if (null != mMikyouCommonDialog && !mMikyouCommonDialog.isShowingDialog()) {
                                                        mMikyouCommonDialog.showDialog();
                                                    }
                                                    setXrefStatusTipsContent(context, STATUS_TIPS_LOAD_FAILED);
                                                }
                                            }
                                        }
                                    });
                                }
                            } else {
                                // With no success, the dialog closes. If network is available, the
                                // failed rows are queued again and the download restarts;
                                // otherwise nothing further happens and the bubble keeps its
                                // failure text.
                                closeAllDialog();
                                //重新下载失败的引用
                                if (((BaseActivity) context).checkNetworkAvailable(false)) {
                                    if (null != mXrefFileModelList && mXrefFileModelList.size() > 0) {
                                        mSyncFileModelList.clear();
                                        for (FileModel_NetworkDisk bean : mXrefFileModelList) {
                                            if (bean.getXrefFlag() == STATUS_TIPS_LOAD_FAILED) {
                                                // The status constants act as row flags here: 7 is
                                                // the failed flag from mHandler, and 6 is the queued
                                                // flag that XrefAdapter renders with progress, the
                                                // same value startDownloadXref assigns.
                                                bean.setXrefFlag(STATUS_TIPS_DOWNLOAD_FINISH);
                                                mSyncFileModelList.add(bean);
                                            }
                                        }
                                        if (null != mXrefAdapter) {
                                            mXrefAdapter.submitList(mXrefFileModelList);
                                        }
                                    }
                                    // The denominator for the retry counts only the requeued rows,
                                    // and mDownloadSuccessCount keeps the earlier successes.
                                    mDownloadTotalCount = mSyncFileModelList.size();

                                    mIsFindXrefFinish = false;
                                    mIsDownloadXrefFinish = false;
                                    mIsLoadedXrefFinish = false;
                                    mCurrentDownloadIndex = 0;
                                    downloadUpdateXref(context, chatInfo);
                                }
                            }
                        } else {
                            // Only cloud drawings and chat drawings outside chat-file mode are
                            // searched. The search reuses the xrefItems and path this dialog was
                            // opened with.
                            if ("cloud".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)
                                    || ("chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey) && !CADFilesActivity.m_instance.mIsChatFileMode)) {
                                BaseActivity.setUmengDataAnalysCustom("Gstarcad_Event_Attach_Download", "开始查找");

                                findCloudXref(context, openFilePath, chatInfo, xrefItems, callback);
                            } else {
                                //关闭弹窗
                                closeAllDialog();

                                // Confirming ends the flow like Cancel does, but reports
                                // onConfirm.
                                closeXrefPopupView();

                                if (null != callback) {
                                    callback.onConfirm();
                                }
                                mIsDownloadXrefFinish = false;
                                mIsFindXrefFinish = false;
                                mIsLoadedXrefFinish = true;
                            }
                        }
                    }
                });

                mMikyouCommonDialog.showDialog();
            }

            // If loading the cached list throws, no dialog appears and the caller is told through
            // onCancel.
            @Override
            protected void onError(Throwable ex, boolean isCallbackError) {
                GCLogUtils.e(TAG, "loadCacheXrefList onError: " + ex.getMessage());
                if (null != callback) {
                    callback.onCancel();
                }
            }
        });

    }
}
