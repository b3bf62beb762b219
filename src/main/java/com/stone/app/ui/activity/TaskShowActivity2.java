/*
 * Lists the user's unzip tasks from the server in pages of 80, with pull-to-refresh,
 * tap-to-load-more and actions on each task. getTaskList_ZIP asks for page mCurrentPageNo, drops
 * any reply for a page that is no longer current, decodes the business data and posts the parsed
 * list to handlerFragmentChild. The handler replaces or merges m_ListUnzipTaskInfos and resubmits
 * it to TaskShowAdapter. mCurrentPageNo is shared state: refresh, the task-added event and a tap
 * on the empty view reset it to 1, loadMoreData raises it and loadMoreError lowers it again.
 * Tapping a finished task resolves its folder chain and gotoCloud hands it on by event, tapping a
 * password-failed task asks for a password, and a long press offers removal.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.FolderInfo;
import com.stone.app.model.PDFTaskInfo;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 解压文件任务列表<br>
 */
@SuppressWarnings("unchecked")
public class TaskShowActivity2 extends BaseActivity {
    // 上下文
    private Context mContext;

    /**
     * Set in initRecyclerView; the scroll listener reads its first visible position to decide
     * whether pull-to-refresh is allowed.
     */
    private EmptyRecyclerView recyclerView_DataShow;
    private LinearLayoutManager mLayoutManager;
    /**
     * Wraps mTaskShowAdapter with a trailing load-state footer; every change to the load-more
     * state goes through this helper.
     */
    private QuickAdapterHelper mHelper;
    private TaskShowAdapter mTaskShowAdapter;
    /**
     * Starts disabled and is enabled only while the first row is visible, so a pull gesture
     * mid-list scrolls instead of refreshing.
     */
    private SwipeRefreshLayout swipeRefreshLayoutList;

    /**
     * The single list shared by the handler, the adapter, the click listeners and the menu; a
     * page-1 load swaps in a new list object, which is why the handler resubmits it to the adapter
     * every time.
     */
    private List<PDFTaskInfo> m_ListUnzipTaskInfos = new ArrayList<PDFTaskInfo>();
    /**
     * Lets onResume skip its login check on the first resume, since onCreate has just started the
     * first load.
     */
    private boolean isLoadFirst = true;

    //任务加载
    private int mCurrentPageNo = 1;
    /**
     * Doubles as the end-of-list threshold: a page shorter than this means there is nothing more
     * to load.
     */
    private final int mCurrentPageSize = 80;

    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    /**
     * Holds the menu entries as string resource ids; the menu callback compares the clicked id
     * against them.
     */
    private int[] intOperationMenus = null;
    // 当前显示的对话框
    private MikyouCommonDialog m_MikyouCommonDialog_Current;

    /**
     * Created on the main thread when the activity is built, so handleMessage runs there and list
     * and adapter updates happen on the UI thread.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 100 is the only message handled; getTaskList_ZIP posts it with the parsed page
            // as obj.
            if (msg.what == 100) {
                try {
                    hideProgressLoading_Public();
                    // Starts as an empty list, so a message without obj clears page 1 or adds
                    // nothing and then marks the end of the list.
                    List<PDFTaskInfo> taskList = new ArrayList<PDFTaskInfo>();
                    if (null != msg.obj) {
                        taskList = (List<PDFTaskInfo>) msg.obj;
                    }
                    // Page 1 replaces the whole list, so tasks deleted on the server drop out on
                    // refresh.
                    if (mCurrentPageNo == 1) {
                        m_ListUnzipTaskInfos = taskList;
                    } else {
                        // Later pages first drop any existing entry whose task id reappears, then
                        // append the new page. Example: current [A(1), B(2), C(3)] and new page
                        // [C(3), D(4)] gives [A, B, C, D], where C is the new copy moved to the
                        // end. Counting j downward keeps the remaining indices valid after each
                        // removal.
                        for (int i = taskList.size() - 1; i >= 0; i--) {
                            for (int j = m_ListUnzipTaskInfos.size() - 1; j >= 0; j--) {
                                if (m_ListUnzipTaskInfos.get(j).getTaskId() == taskList.get(i).getTaskId()) {
                                    m_ListUnzipTaskInfos.remove(j);
                                }
                            }
                        }
                        m_ListUnzipTaskInfos.addAll(taskList);
                    }
                    mTaskShowAdapter.submitList(m_ListUnzipTaskInfos);
                    // Example: a page of 80 keeps loading enabled, while a page of 37 marks the
                    // end.
                    checkLoadMore(taskList.size() < mCurrentPageSize ? false : true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Registers for the event bus so onReceiveEvent sees the task-added event.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Leaving by back press goes through the same path as the header back button.
        goBackForResult(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_task_show2);
        mContext = this;
        initViews();
        // Resetting to page 1 before the first load ensures the handler replaces the list instead
        // of merging into it.
        mCurrentPageNo = 1;
        getTaskList_ZIP(true);
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        // The data under this code must be a Boolean, or the cast below throws; only true reloads
        // page 1 with the progress indicator.
        if (eventData.getCode() == 2236975) {
            boolean bPDFTaskAdd = (boolean) eventData.getData();
            if (bPDFTaskAdd) {
                mCurrentPageNo = 1;
                getTaskList_ZIP(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate directly and returns early; later resumes leave the
        // screen if the user has logged out in the meantime.
        if (isLoadFirst) {
            isLoadFirst = false;
            return;
        }
        boolean bLogin = checkUserLogin();
        if (!bLogin) {
            goBackForResult(false);
        }
    }

    /*****************************************************************
     * 功能控制区
     *****************************************************************/
    private void initViews() {
        // 显示标题头部
        showBaseHeader();
        // 设置标题
        getHeaderTextViewTitle().setText(mContext.getString(R.string.task_show_unzip_list));
        // 显示左按钮
        hideHeaderButtonLeft(false);
        // The header back button finishes the activity without any other action.
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });
        // 隐藏右按钮
        hideHeaderButtonRight(true);

        //下拉刷新
        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        // Disabled until the scroll listener sees the first row; pulling then reloads page 1, and
        // the spinner is stopped by getTaskList_ZIP's callbacks or its early network check.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayoutList.setRefreshing(true);
                mCurrentPageNo = 1;
                getTaskList_ZIP(true);
            }
        });
        //初始化 recycler
        initRecyclerView();

        //recycler滑动
        recyclerView_DataShow.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //只有第一个item可见的时候 才允许刷新
                int firtPosition = layoutManager.findFirstVisibleItemPosition();
                // Re-evaluated on every scroll, so refresh switches off as soon as row 0 leaves
                // the top and back on when it returns.
                swipeRefreshLayoutList.setEnabled(firtPosition == 0);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // The page number is raised before the request, so the request and its stale-reply check
        // both use the new page; loadMoreError lowers it again on failure.
        mHelper.setTrailingLoadState(LoadState.Loading.INSTANCE);
        mCurrentPageNo++;
        getTaskList_ZIP(false);
    }

    /**
     * 加载更多失败
     */
    private void loadMoreError() {
        // Rolls back the page that failed so a retry asks for the same page. Example: page 2
        // fails, the number returns to 1, and onFailRetry raises it to 2 again. After a failed
        // page-1 refresh it drops to 0, which getTaskList_ZIP raises back to 1.
        mCurrentPageNo--;
        mHelper.setTrailingLoadState(new LoadState.Error(new Exception()));
    }

    private void checkLoadMore(boolean hasMore) {

        // In the library's NotLoading state, false keeps the load-more footer active and true
        // shows the end of the list.
        if (hasMore) {
            mHelper.setTrailingLoadState(new LoadState.NotLoading(false));
        } else {
            mHelper.setTrailingLoadState(new LoadState.NotLoading(true));
        }
    }

    private void initRecyclerView() {
        try {
            recyclerView_DataShow = findViewById(R.id.recyclerView_DataShow);
            mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // 设置分隔线
            DividerItemDecoration line = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            line.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_bg_black));
            recyclerView_DataShow.addItemDecoration(line);
            recyclerView_DataShow.setLayoutManager(mLayoutManager);
            mTaskShowAdapter = new TaskShowAdapter();
            // The trailing listener blocks load-more while a pull refresh is running, and sends
            // both the first load and a retry after an error through loadMoreData.
            mHelper = new QuickAdapterHelper.Builder(mTaskShowAdapter).setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener() {

                @Override
                public boolean isAllowLoading() {
                    return !swipeRefreshLayoutList.isRefreshing();
                }

                @Override
                public void onFailRetry() {
                    loadMoreData();
                }

                @Override
                public void onLoad() {
                    loadMoreData();
                }
            }).build();
            // With automatic loading off, reaching the bottom of the list does not request the
            // next page; onLoad fires only from the footer's own trigger.
            mHelper.getTrailingLoadStateAdapter().setAutoLoadMore(false);
            recyclerView_DataShow.setAdapter(mHelper.getAdapter());
            // No item animator, so the frequent full resubmits and notifyDataSetChanged calls
            // redraw rows without change animations.
            recyclerView_DataShow.setItemAnimator(null);

            // Shown by the adapter while the list is empty; tapping it reloads page 1 with the
            // progress indicator.
            NoDataTipsWidget noDataTipsWidget = new NoDataTipsWidget(mContext);
            noDataTipsWidget.setText(mContext.getString(R.string.task_show_unzip_tips5));
            noDataTipsWidget.setImage(R.drawable.nodata_search);
            noDataTipsWidget.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
                @Override
                public void OnClick() {
                    mCurrentPageNo = 1;
                    getTaskList_ZIP(true);
                }
            });
            mTaskShowAdapter.setStateViewEnable(true);
            mTaskShowAdapter.setStateView(noDataTipsWidget);
            mTaskShowAdapter.submitList(m_ListUnzipTaskInfos);

            // item长按
            mTaskShowAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener returns true so the long press is consumed and no normal click
                    // follows it.
                    showDialogOperatioMenus_Share(position);
                    return true;
                }
            });

            // item点击
            mTaskShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only status 2 (success) and statuses 4 and 5 (wrong password, password
                    // needed) react to a tap; other statuses are ignored.
                    if (m_ListUnzipTaskInfos.get(position).getStatus() == 2) {
                        // When the task already carries its folder chain it is used directly;
                        // otherwise the chain is fetched by folder id from the server.
                        if (m_ListUnzipTaskInfos.get(position).isShowPath()) {
                            List<FolderInfo> folderList = m_ListUnzipTaskInfos.get(position).getFolderList();

                            if (folderList != null && folderList.size() > 0) {
                                gotoCloud(folderList);
                            } else {
                                GCToastUtils.showToastPublic(mContext.getString(R.string.pdf_show_to_dwg_place_error));
                            }
                        } else {
                            // getPathByID ends in the same gotoCloud call once the server returns
                            // a non-empty folder list.
                            getPathByID(m_ListUnzipTaskInfos.get(position).getFolderId());
                        }
                    } else if (m_ListUnzipTaskInfos.get(position).getStatus() == 4 || m_ListUnzipTaskInfos.get(position).getStatus() == 5) {
                        showInputPassword(m_ListUnzipTaskInfos.get(position));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到轻云
     *
     * @param folderList
     */
    private void gotoCloud(List<FolderInfo> folderList) {
        // Builds two parallel chains, each entry followed by ">". Example: folders (a, Root) and
        // (b, Docs) give "a>b>" and "Root>Docs>".
        String strPcID = "";
        String strPcPathName = "";
        int size = folderList.size();
        for (int i = 0; i < size; i++) {
            strPcID = strPcID + folderList.get(i).getFolderId() + ">";
            strPcPathName = strPcPathName + folderList.get(i).getFolderName() + ">";
        }
        // When CADFilesActivity is already loaded, the user confirms first; otherwise the event is
        // sent and this screen closes right away.
        if (CADFilesActivity.m_instance != null && CADFilesActivity.m_instance.isloadOk) {
            checkCADFileOpened(strPcID, strPcPathName);
        } else {
            FileModel_NetworkDisk fileModel_consumer = new FileModel_NetworkDisk();
            // The id chain goes in as the parent id and the name chain as the file id; the
            // receiver of event 892680447 reads them from those fields.
            fileModel_consumer.setParentId(strPcID);
            fileModel_consumer.setFileId(strPcPathName);
            GCEventBusUtils.sendEvent(new EventBusData(892680447, fileModel_consumer));
            AppManager.getInstance().finishActivity(TaskShowActivity2.this);
        }
    }

    /**
     * 如果CAD已打开
     */
    private void checkCADFileOpened(final String strPcID, final String strPcPathName) {
        // Cancel does nothing and leaves the user on this screen; OK sends the same event as
        // gotoCloud's direct path and finishes this activity.
        String strTitle = mContext.getString(R.string.public_prompt);
        String strContent = mContext.getString(R.string.file_unpack_success_goto_check);
        MikyouCommonDialog.OnDialogListener onDialogListener = new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View vPopupWindow, DialogInterface dialogInterface, int position) {
            }

            @Override
            public void dialogPositiveListener(View vPopupWindow, DialogInterface dialogInterface, int position) {
                FileModel_NetworkDisk fileModel_consumer = new FileModel_NetworkDisk();
                fileModel_consumer.setParentId(strPcID);
                fileModel_consumer.setFileId(strPcPathName);
                GCEventBusUtils.sendEvent(new EventBusData(892680447, fileModel_consumer));
                AppManager.getInstance().finishActivity(TaskShowActivity2.this);
            }
        };
        // Kept in a field so the dialog currently shown can be reached from the activity.
        m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, strTitle, strContent, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(onDialogListener);
        m_MikyouCommonDialog_Current.showDialog();
    }

    /**
     * Every exit route calls this, and it only asks AppManager to finish this activity.
     */
    private void goBackForResult(boolean isSendUpdateEvent) {
        // 结束当前Activity
        AppManager.getInstance().finishActivity(this);
    }

    // locate目录
    public void getPathByID(String filePid) {
        // Returns silently when offline apart from whatever checkNetworkAvailable(true) shows, so
        // the progress indicator is never shown.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showProgressLoading_Public();
        NewBaseAPI.getPathByID(filePid, true, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("getPathByID 请求失败=", e.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                GCLogUtils.d("getPathByID 请求成功=", result);
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                // The progress indicator is hidden before parsing, so a null parse result simply
                // ends the call with no message.
                if (null != publicResponseJSON) {
                    if (publicResponseJSON.isSuccess()) {
                        // The business data comes back encoded and is decoded before it is parsed
                        // as a list of FolderInfo.
                        String strBizData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                        final List<FolderInfo> folderInfos = JSON.parseArray(strBizData, FolderInfo.class);
                        // Only a non-empty folder chain can be opened; an empty or unparsable one
                        // shows the same placement-error toast as a tap on a local empty chain.
                        if (folderInfos != null && folderInfos.size() > 0) {
                            gotoCloud(folderInfos);
                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.pdf_show_to_dwg_place_error));
                        }
                    } else if (publicResponseJSON.isReLogin()) {
                        gotoLoginPage();
                    } else {
                        //账号异常
                        AppException.handleAccountException(mContext, publicResponseJSON);
                    }
                }


            }
        });
    }

    /**
     * 获取任务列表 - zip<br>
     */
    public void getTaskList_ZIP(final boolean showProgressLoading) {
        // 是否登录
        if (!checkUserLogin()) {
            // Not logged in sends the user to login and leaves the refresh spinner and page number
            // untouched.
            gotoLoginPage();
            return;
        }
        // 是否有网络连接
        if (!checkNetworkAvailable(true)) {
            // Offline ends any pull refresh and rolls the page back through loadMoreError, which
            // also puts the footer in its error state.
            swipeRefreshLayoutList.setRefreshing(false);
            loadMoreError();
            return;
        }
        // Guards against a page number of 0 left by loadMoreError after a failed page-1 load.
        mCurrentPageNo = Math.max(mCurrentPageNo, 1);
        // Captured so the callbacks can tell whether the page they answer is still the one wanted.
        // Example: load-more raises the page to 2, then a pull refresh resets it to 1; the late
        // page-2 reply finds 1 and is dropped.
        final int requestPageNo = mCurrentPageNo;
        if (showProgressLoading) {
            // 显示加载进度
            showProgressLoading_Public();
        }
        NewBaseAPI.getTaskList_ZIP(mCurrentPageNo, mCurrentPageSize, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // A failure for a page other than the current one is outdated and is dropped.
                if (requestPageNo != mCurrentPageNo) {
                    return;
                }
                // Only the current page's failure touches the UI: it hides progress, stops
                // refresh, rolls back the page and shows a toast.
                hideProgressLoading_Public();

                swipeRefreshLayoutList.setRefreshing(false);
                loadMoreError();
                GCLogUtils.e("getTaskList_ZIP 请求失败=", e.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                // A response for a page other than the current one is outdated and is dropped.
                if (requestPageNo != mCurrentPageNo) {
                    return;
                }
                // Progress is hidden here and again in the handler; the handler call covers the
                // case where the message is processed after other UI work.
                hideProgressLoading_Public();

                swipeRefreshLayoutList.setRefreshing(false);

                GCLogUtils.d("getTaskList_ZIP 请求成功=", result);
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (null != publicResponseJSON) {
                    if (publicResponseJSON.isSuccess()) {
                        // 获取业务数据并解密
                        String strBizData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                        GCLogUtils.d("unzip getTaskList_ZIP", "strBizData = " + strBizData);
                        JSONObject objData = JSON.parseObject(strBizData);
                        // Both keys must be present; a reply missing either is treated like a
                        // failed load, including the page rollback.
                        if (objData == null || !objData.containsKey("count") || !objData.containsKey("taskList")) {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            loadMoreError();
                            return;
                        }

                        objData.getString("count");
                        String strTaskList = objData.getString("taskList");

                        List<PDFTaskInfo> taskList = JSON.parseArray(strTaskList, PDFTaskInfo.class);

                        // A null parse becomes an empty list, so the handler treats it as an
                        // empty, final page instead of failing.
                        if (null == taskList) {
                            taskList = new ArrayList<PDFTaskInfo>();
                        }

                        // The page is handed to handlerFragmentChild instead of being applied
                        // here, so merging and adapter updates run on the main thread.
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 100;
                        message.obj = taskList;
                        handlerFragmentChild.sendMessage(message);
                        // The return skips the loadMoreError at the end, which otherwise runs for
                        // every non-success outcome.
                        return;

                    } else if (publicResponseJSON.isReLogin()) {
                        gotoLoginPage();
                    } else {
                        //账号异常
                        AppException.handleAccountException(mContext, publicResponseJSON);
                    }
                }
                // Reached when parsing gives null, the server reports failure, or re-login is
                // required; in each case the requested page is rolled back.
                loadMoreError();
            }
        });
    }

    /**
     * 删除任务 - zip<br>
     */
    public void removeTaskList_ZIP(final PDFTaskInfo pdfTaskInfo) {
        // 是否有网络连接
        if (!checkNetworkAvailable(true)) {
            return;
        }
        // 是否登录
        if (!checkUserLogin()) {
            return;
        }
        // Statuses below 2 are still preparing or running, so they cannot be removed and a tip is
        // shown instead.
        if (pdfTaskInfo.getStatus() < 2) {
            GCToastUtils.showToastPublic(mContext.getString(R.string.task_show_unzip_tips6));
            return;
        }
        // 显示加载进度
        showProgressLoading_Public();
        NewBaseAPI.removeTaskList_ZIP(pdfTaskInfo.getTaskId(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                hideProgressLoading_Public();
                swipeRefreshLayoutList.setRefreshing(false);
                GCLogUtils.e("removeTaskList_ZIP 请求失败=", e.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                swipeRefreshLayoutList.setRefreshing(false);
                GCLogUtils.d("removeTaskList_ZIP 请求成功=", result);
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (null != publicResponseJSON) {

                    if (publicResponseJSON.isSuccess()) {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
                        // Removes the same object that was tapped, redraws, then reloads the
                        // current page quietly so the list matches the server again.
                        m_ListUnzipTaskInfos.remove(pdfTaskInfo);
                        mTaskShowAdapter.notifyDataSetChanged();
                        getTaskList_ZIP(false);
                    } else if (publicResponseJSON.isReLogin()) {
                        gotoLoginPage();
                    } else {
                        //账号异常
                        AppException.handleAccountException(mContext, publicResponseJSON);
                    }
                }

            }
        });
    }

    /**
     * 开始密码任务
     *
     * @param pdfTaskInfo
     * @param password
     */
    public void startTask_ZIP_Password(final PDFTaskInfo pdfTaskInfo, String password) {
        // 是否有网络连接
        if (!checkNetworkAvailable(true)) {
            return;
        }
        // 是否登录
        if (!checkUserLogin()) {
            return;
        }
        // 显示加载进度
        showProgressLoading_Public();
        // The password goes to the server along with the task id; the reply carries the task's new
        // state.
        NewBaseAPI.startTask_ZIP_Password(pdfTaskInfo.getTaskId(), password, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                hideProgressLoading_Public();
                swipeRefreshLayoutList.setRefreshing(false);
                GCLogUtils.e("removeTaskList_ZIP 请求失败=", e.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                swipeRefreshLayoutList.setRefreshing(false);
                GCLogUtils.d("removeTaskList_ZIP 请求成功=", result);
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (null != publicResponseJSON) {

                    if (publicResponseJSON.isSuccess()) {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
                        String strBizData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());

                        // Only the status is copied into the existing list entry, so the row
                        // updates in place without reloading the page.
                        PDFTaskInfo pdfTaskInfoNew = JSON.parseObject(strBizData, PDFTaskInfo.class);
                        if (pdfTaskInfoNew != null) {
                            pdfTaskInfo.setStatus(pdfTaskInfoNew.getStatus());
                            mTaskShowAdapter.notifyDataSetChanged();
                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        }
                    } else if (publicResponseJSON.isReLogin()) {
                        gotoLoginPage();
                    } else {
                        //账号异常
                        AppException.handleAccountException(mContext, publicResponseJSON);
                    }
                }

            }
        });
    }


    /*****************************************************************
     * 内部类区
     *****************************************************************/
    class TaskShowAdapter extends BaseQuickAdapter<PDFTaskInfo, QuickViewHolder> {

        /**
         * Rows are recycled, so each bind first hides the status text and then shows it again only
         * for statuses that need it; skipping that reset would leave old text on reused rows.
         */
        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int position, PDFTaskInfo itemInfo) {


            if (itemInfo != null) {
                // 任务名
                holder.setText(R.id.textViewFileName, itemInfo.getFileName());
                // 任务时间
                holder.setText(R.id.textViewFileDate, GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(itemInfo.getCreateTime()));
                // 任务大小
                holder.setText(R.id.textViewFileSize, GCFileUtils.formatFileSize(itemInfo.getFileSize()));
                // 任务状态
                holder.getView(R.id.textViewFileStatus).setVisibility(View.GONE);
                // Both status views are tagged with the row's current layout position.
                holder.getView(R.id.textViewFileStatus).setTag(holder.getLayoutPosition());

                holder.getView(R.id.imageViewTaskStatus).setTag(holder.getLayoutPosition());


                // Defaults to the error icon, so a status outside 0 to 5 is shown as failed with
                // no status text.
                int resID = R.drawable.progress_icon_task_error; // 失败
                switch (itemInfo.getStatus()) {
                    case 0:  // 准备
                    case 1:  // 开始
                        resID = R.drawable.pdf_progress_task; // 加载中
                        break;

                    case 2://成功
                        resID = R.drawable.pdf_progress_task_success; // 成功
                        // A success without a stored folder chain shows only the icon; with an
                        // empty chain a gray deleted-location note appears instead of a path.
                        if (itemInfo.isShowPath()) {
                            if (itemInfo.getFolderList() == null || itemInfo.getFolderList().size() < 1) {
                                holder.setTextColorRes(R.id.textViewFileStatus, R.color.brivato_text_color_gray);
                                holder.setText(R.id.textViewFileStatus, mContext.getString(R.string.task_show_unzip_error_delete));
                                holder.getView(R.id.textViewFileStatus).setVisibility(View.VISIBLE);
                            } else {
                                String path = mContext.getResources().getString(R.string.menu_bottom_cloud) + ">";
                                int size = itemInfo.getFolderList().size();
                                // Starts at index 1 because the first folder is replaced by the
                                // cloud label. Example: folders Root, Docs and Sub show as the
                                // cloud label followed by ">Docs>Sub>".
                                for (int i = 1; i < size; i++) {
                                    path = path + itemInfo.getFolderList().get(i).getFolderName() + ">";
                                }
                                holder.setTextColorRes(R.id.textViewFileStatus, R.color.brivato_text_color_blue);
                                holder.setText(R.id.textViewFileStatus, path);
                                holder.getView(R.id.textViewFileStatus).setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 3: //失败
                        resID = R.drawable.progress_icon_task_error;
                        holder.setTextColorRes(R.id.textViewFileStatus, R.color.brivato_text_color_red);
                        holder.setText(R.id.textViewFileStatus, mContext.getString(R.string.task_show_unzip_error));
                        holder.getView(R.id.textViewFileStatus).setVisibility(View.VISIBLE);
                        break;
                    case 4: //密码错误
                        resID = R.drawable.progress_icon_task_error;
                        holder.setTextColorRes(R.id.textViewFileStatus, R.color.brivato_text_color_red);
                        holder.setText(R.id.textViewFileStatus, mContext.getString(R.string.task_show_unzip_error_password1));
                        holder.getView(R.id.textViewFileStatus).setVisibility(View.VISIBLE);
                        break;
                    case 5: //需要密码
                        resID = R.drawable.progress_icon_task_error;
                        holder.setTextColorRes(R.id.textViewFileStatus, R.color.brivato_text_color_red);
                        holder.setText(R.id.textViewFileStatus, mContext.getString(R.string.task_show_unzip_error_password2));
                        holder.getView(R.id.textViewFileStatus).setVisibility(View.VISIBLE);
                        break;
                }

                // The status icon is loaded through GlideUtils with the drawable chosen above.
                GlideUtils.display(mContext, (AppCompatImageView) holder.getView(R.id.imageViewTaskStatus), resID);


            }
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            // Every row uses the same item layout; viewType is not used.
            return new QuickViewHolder(R.layout.public_item_list_task_unzip, parent);

        }
    }


    /**
     * Used for statuses 4 and 5; the entered password is sent with the task id through
     * startTask_ZIP_Password.
     */
    private void showInputPassword(final PDFTaskInfo pdfTaskInfo) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit pdfShowDialog = builder
                    .setTitle(mContext.getResources().getString(R.string.task_show_unzip_error_password3))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String strPassword = builder.getEditText().getText().toString().trim();
                            // Returning before dismiss keeps the dialog open after a blank or
                            // whitespace-only entry, with a hint toast.
                            if (TextUtils.isEmpty(strPassword)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_password_hint));
                                return;
                            }
                            startTask_ZIP_Password(pdfTaskInfo, strPassword);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // Moves the cursor to the end of any text already in the field before the dialog is
            // shown.
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            pdfShowDialog.showDialog(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示分享和操作菜单<br>
     *
     * @param position
     */
    public void showDialogOperatioMenus_Share(int position) {
        // Ignores a position past the end of the list, which can happen if the list changed before
        // the long press was handled.
        if (m_ListUnzipTaskInfos == null || m_ListUnzipTaskInfos.size() <= position) {
            return;
        }

        // 操作菜单
        intOperationMenus = new int[]{R.string.clear, R.string.cancel};
        // The menu reports the clicked string id; Clear records an analytics event and removes the
        // task at the captured position, and Cancel only records an analytics event.
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> adapterView, View view, int strItemPosition, long id, int strItem) {
                if (strItem == R.string.clear) {
                    // 统计点击量
                    JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CLEAR");
                    // 清空后刷新
                    removeTaskList_ZIP(m_ListUnzipTaskInfos.get(position));
                } else if (strItem == R.string.cancel) {
                    // 统计点击量
                    JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                }
            }
        });

        // The menu instance is passed to its own showXPopup call, which displays it in this
        // activity's context.
        m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);

    }

}
