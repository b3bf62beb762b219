/*
 * Shows the signed-in user's cloud compress and unzip tasks in a paged list, lets the user act on
 * tasks that have ended, and keeps unfinished tasks up to date. Every NewBaseAPI callback hands
 * its result to handlerFragmentChild, so new pages (message 100) and status updates (message
 * 888810) are merged into mListUnzipTaskInfos in one place on the main looper. A message that
 * re-posts itself every 5 seconds polls only the rows whose status is below 2. Edit mode is
 * toggled by message 200 and ended after a batch clear. It changes what click and long press do,
 * and drives the host TaskListActivity's select-all box, its title and the bottom clear bar
 * through mListUnzipTaskSelected.
 */
package com.stone.app.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.TaskListActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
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
 * 压缩业务列表显示界面
 */
public class UnZipTaskListFragment extends BaseFragment {

    private static final String TAG = "UnZipTaskListFragment";
    /**
     * Set from getActivity() in initViewFragment and cast to TaskListActivity throughout, so this
     * fragment only runs inside that activity without a ClassCastException.
     */
    private Context mContext;

    private SwipeRefreshLayout mSwipeRefreshLayoutList;
    private LinearLayout mLinearLayoutUnzipPlace;
    private EmptyRecyclerView mRecyclerViewDataShow;
    private TaskShowAdapter mTaskShowAdapter;
    private QuickAdapterHelper mHelper;

    /**
     * Backing list for the adapter. When page 1 arrives this field is replaced by a new list
     * object; later pages are merged into it. Code must always read the field and never keep an
     * older reference.
     */
    private List<PDFTaskInfo> mListUnzipTaskInfos = new ArrayList<>();
    private View mViewOperationToolBarBottom;
    private boolean mIsEditMode = false;//是否是编辑模式
    /**
     * Holds references to task objects taken from the list. Membership checks compare taskId, so a
     * selection still matches after a page-1 reload replaces the objects.
     */
    private List<PDFTaskInfo> mListUnzipTaskSelected = new ArrayList<>();//压缩业务选择的数据
    /**
     * 1-based number of the last requested page. loadMoreData raises it before the request, and
     * loadMoreError lowers it again when that request cannot be sent or fails.
     */
    private int mCurrentPageNo = 1;//当前页码，每页数据量80
    /**
     * A page shorter than this is treated as the last one. If 80 rows come back, another page may
     * exist; 79 or fewer ends paging.
     */
    private final int mCurrentPageSize = 80;//当前页面数据数量,分页接口需要的参数

    /**
     * Creates the fragment with an empty arguments bundle; this class never reads anything back
     * from it.
     */
    public static UnZipTaskListFragment newInstance() {
        Bundle args = new Bundle();
        UnZipTaskListFragment fragment = new UnZipTaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_task_show2;
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getActivity();
        initViews(view);
        // The page is reset before the first query, so a recreated view always starts from page 1
        // and message 100 replaces the list instead of appending to it.
        mCurrentPageNo = 1;
        getTaskListZip(true);//查询列表压缩任务
        // Starts the status poll. Case 888805 re-posts itself every 5000 ms, so this single send
        // is what starts the repeating loop.
        handlerFragmentChild.sendEmptyMessageDelayed(888805, 5000);
    }

    @Override
    protected void initDataFragment(View view) {

    }

    @Override
    public void onDestroyView() {
        handlerFragmentChild.removeMessages(888805);
        super.onDestroyView();
    }

    /**
     * Sets up the shared bottom toolbar as a single clear button, the pull-to-refresh layout and
     * the list, in that order. The scroll listener is added last because it needs
     * mRecyclerViewDataShow, which initRecyclerView assigns.
     */
    private void initViews(View view) {
        mLinearLayoutUnzipPlace = view.findViewById(R.id.linearLayoutUnzipPlace);
        mViewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
        // The toolbar layout is shared with other screens. Here sync and move are hidden, and the
        // delete button is relabelled as clear and sends the current selection to the batch clear.
        mViewOperationToolBarBottom.setVisibility(View.GONE);
        mViewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
        mViewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.GONE);
        mViewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
        mViewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
        ((TextView) mViewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete)).setText(getResources().getString(R.string.clear));
        mViewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(view1 -> {
            //压缩任务列表文件删除操作
            removeBatchTaskListZip();
        });
        mSwipeRefreshLayoutList = view.findViewById(R.id.swipeRefreshLayoutList);
        // Pull-to-refresh starts disabled. The scroll listener below enables it only while the
        // first row is visible, so a downward swipe lower in the list scrolls it instead of
        // refreshing.
        mSwipeRefreshLayoutList.setEnabled(false);
        mSwipeRefreshLayoutList.setOnRefreshListener(() -> {
            mSwipeRefreshLayoutList.setRefreshing(true);
            // A refresh always restarts from page 1, which makes message 100 replace the whole
            // list instead of merging into it.
            mCurrentPageNo = 1;
            getTaskListZip(true);//查询列表压缩任务，默认第一页
        });
        initRecyclerView(view);
        mRecyclerViewDataShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll. For example, when row 0 scrolls out of view,
                // pull-to-refresh is switched off until row 0 is visible again.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mSwipeRefreshLayoutList != null && layoutManager != null) {
                    mSwipeRefreshLayoutList.setEnabled(layoutManager.findFirstVisibleItemPosition() == 0);
                }
            }
        });
    }

    /**
     * Builds the vertical list with a divider and wraps the adapter in a QuickAdapterHelper that
     * adds a trailing load-more item. It also sets the empty-state view and the row click
     * handling. Any exception is logged, which can leave the list only partly set up.
     */
    private void initRecyclerView(View view) {
        try {
            mRecyclerViewDataShow = view.findViewById(R.id.recyclerView_DataShow);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.divider_bg_black);
            if (divider != null) {
                dividerItemDecoration.setDrawable(divider);
            }
            mRecyclerViewDataShow.addItemDecoration(dividerItemDecoration);
            mRecyclerViewDataShow.setLayoutManager(linearLayoutManager);
            mTaskShowAdapter = new TaskShowAdapter();
            mHelper = new QuickAdapterHelper.Builder(mTaskShowAdapter).setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener() {
                @Override
                public void onLoad() {
                    loadMoreData();
                }

                // Retrying a failed page goes back through loadMoreData, which raises the page
                // number again. This asks for the same page because loadMoreError already lowered
                // it after the failure.
                @Override
                public void onFailRetry() {
                    loadMoreData();
                }

                @Override
                public boolean isAllowLoading() {
                    // Load-more is refused while a pull-to-refresh is running, so the footer does
                    // not start a page-N merge while a page-1 replace is pending.
                    return !mSwipeRefreshLayoutList.isRefreshing();
                }
            }).build();
            // Auto load-more is switched off, so reaching the end of the list does not by itself
            // request the next page.
            if (mHelper.getTrailingLoadStateAdapter() != null)
                mHelper.getTrailingLoadStateAdapter().setAutoLoadMore(false);
            mRecyclerViewDataShow.setAdapter(mHelper.getAdapter());
            // With no item animator, the frequent notifyDataSetChanged calls from polling and
            // selection redraw the rows without change animations.
            mRecyclerViewDataShow.setItemAnimator(null);
            NoDataTipsWidget noDataTipsWidget = new NoDataTipsWidget(mContext);
            noDataTipsWidget.setText(getResources().getString(R.string.task_show_unzip_tips5));
            noDataTipsWidget.setImage(R.drawable.nodata_search);
            // Tapping the empty-state tip retries from the first page with the loading dialog.
            noDataTipsWidget.setTipsClickListener(() -> {
                mCurrentPageNo = 1;
                getTaskListZip(true);//查询列表压缩任务
            });
            mTaskShowAdapter.setStateViewEnable(true);
            mTaskShowAdapter.setStateView(noDataTipsWidget);
            // The adapter is given the same list object that message 100 may later replace. That
            // is why message 100 calls submitList again after every page.
            mTaskShowAdapter.submitList(mListUnzipTaskInfos);
            mTaskShowAdapter.setOnItemLongClickListener(onItemLongClickListener);
            // In edit mode a tap toggles the row's selection by taskId. Otherwise the result
            // depends on status: 2 opens the result folder, 4 and 5 ask for a password, and 0, 1
            // and 3 do nothing.
            mTaskShowAdapter.setOnItemClickListener((adapter, view1, position) -> {
                //列表点击事件
                if (mIsEditMode) {
                    //进入批量操作模式
                    if (checkUnzipSelected(mListUnzipTaskInfos.get(position))) {
                        removeUnzipSelected(mListUnzipTaskInfos.get(position));
                    } else {
                        addUnzipSelected(mListUnzipTaskInfos.get(position));
                    }
                } else {
                    //非批量操作模式，判断是否执行某个操作
                    if (mListUnzipTaskInfos.get(position).getStatus() == 2) {
                        //压缩或解压成功了
                        //判断当前数据对应的文件目录是否已经存在了，如果存在，直接查看就好
                        if (mListUnzipTaskInfos.get(position).isShowPath()) {
                            //如果显示路径，不用查询路径，直接跳转到云盘
                            List<FolderInfo> folderList = mListUnzipTaskInfos.get(position).getFolderList();
                            // An empty folder chain leaves nowhere to go, so a place-error toast
                            // is shown. The adapter shows a gray status text instead of a path for
                            // the same case.
                            if (folderList != null && !folderList.isEmpty()) {
                                //开始跳转到对应的目录下
                                gotoCloud(folderList);
                            } else {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.pdf_show_to_dwg_place_error));
                            }
                        } else {
                            //内部代码执行查询路径操作，再跳转到对应的目录中
                            getPathById(mListUnzipTaskInfos.get(position).getFolderId());
                        }
                    } else if (mListUnzipTaskInfos.get(position).getStatus() == 4) {
                        //压缩或解压密码不正确，点击后提示输入解压密码
                        showInputPassword(mListUnzipTaskInfos.get(position));
                    } else if (mListUnzipTaskInfos.get(position).getStatus() == 5) {
                        //压缩或解压密码不正确，点击后提示输入解压密码
                        showInputPassword(mListUnzipTaskInfos.get(position));
                    }
                }
            });
        } catch (Exception e) {
            GCLogUtils.e(TAG, "initRecyclerView exception: " + e.getMessage());
        }
    }

    /**
     * Kept as a field so showEditMode can restore it after edit mode replaced it with a listener
     * that returns false. Returning true consumes the long press, so no click follows it.
     */
    BaseQuickAdapter.OnItemLongClickListener<PDFTaskInfo> onItemLongClickListener = (adapter, view, position) -> {
        //列表点长按事件
        showDialogOperatioMenusShare(position);
        return true;
    };

    //处理列表数据刷新、编辑模式切换和任务状态轮询
    public Handler handlerFragmentChild = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 100 delivers a page of tasks, 200 toggles edit mode, 888805 is the
            // poll tick and 888810 delivers tasks that have ended. No other code is handled.
            switch (msg.what) {
                case 100:
                    //列表数据查询结果
                    try {
                        hideProgressLoading();
                        List<PDFTaskInfo> taskInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            taskInfos = (List<PDFTaskInfo>) msg.obj;
                        }
                        // Page 1 replaces the whole list, so rows the server no longer returns
                        // disappear after a refresh or reload.
                        if (mCurrentPageNo == 1) {
                            mListUnzipTaskInfos = taskInfos;
                        } else {
                            //移除已存在的相同任务后再追加
                            for (int i = taskInfos.size() - 1; i >= 0; i--) {
                                // Before a later page is appended, every existing row with the
                                // same taskId is removed. For example, if the list holds ids 1 to
                                // 80 and page 2 returns 80 and 81, the result is 1 to 79, then 80
                                // and 81, with no duplicate row.
                                for (int j = mListUnzipTaskInfos.size() - 1; j >= 0; j--) {
                                    if (mListUnzipTaskInfos.get(j).getTaskId() == taskInfos.get(i).getTaskId()) {
                                        mListUnzipTaskInfos.remove(j);
                                    }
                                }
                            }
                            // New rows always go to the end, including rows that replaced an
                            // earlier copy, so such a row moves from its old position to the tail.
                            mListUnzipTaskInfos.addAll(taskInfos);
                        }
                        // The adapter gets the list again after every page, because page 1 swaps
                        // the object this field points to.
                        mTaskShowAdapter.submitList(mListUnzipTaskInfos);
                        // Paging continues only when this page was full. Eighty rows keep the
                        // footer loadable; fewer rows mark the end, whatever the total list length
                        // is.
                        checkLoadMore(taskInfos.size() >= mCurrentPageSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:
                    //切换编辑模式
                    mIsEditMode = !mIsEditMode;
                    // showEditMode reads the flag that was just flipped, so the flip has to come
                    // first.
                    showEditMode();
                    break;
                case 888805:
                    //定时查询未完成任务的状态
                    checkTaskStatusCloudUnzip();
                    // Re-posting here keeps a fixed 5-second tick even while an earlier status
                    // request is still out. checkTaskStatusCloudUnzip skips a tick while its
                    // in-flight flag is set.
                    handlerFragmentChild.sendEmptyMessageDelayed(888805, 5000);
                    break;
                case 888810:
                    //任务状态查询结果，更新列表中对应的数据
                    GCLogUtils.d("checkTaskStatusCloudUnzip", "执行查询结果刷新888810 start。。。。。。");
                    // A null obj, from a failed request or a response without a list, and an empty
                    // list both leave the rows untouched.
                    if (msg.obj != null) {
                        List<PDFTaskInfo> taskInfos = (List<PDFTaskInfo>) msg.obj;
                        if (!taskInfos.isEmpty()) {
                            GCLogUtils.d("checkTaskStatusCloudUnzip", "执行查询结果刷新888810 data=" + taskInfos.size());
                            for (PDFTaskInfo resultInfo : taskInfos) {
                                // Each result is matched to rows by taskId. Its status, path flag,
                                // folder id and folder chain are copied into the existing object,
                                // so the selection references and adapter rows stay the same
                                // objects.
                                for (PDFTaskInfo taskInfo : mListUnzipTaskInfos) {
                                    if (taskInfo.getTaskId() == resultInfo.getTaskId()) {
                                        taskInfo.setStatus(resultInfo.getStatus());
                                        taskInfo.setShowPath(resultInfo.isShowPath());
                                        taskInfo.setFolderId(resultInfo.getFolderId());
                                        taskInfo.setFolderList(resultInfo.getFolderList());
                                        GCLogUtils.d("checkTaskStatusCloudUnzip", "执行查询结果刷新888810 成功匹配列表数据集合");
                                    }
                                }
                            }
                            mTaskShowAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Raises the page before sending the request. If the request cannot be sent or fails,
     * loadMoreError lowers it again, so a retry asks for the same page.
     */
    private void loadMoreData() {
        mHelper.setTrailingLoadState(LoadState.Loading.INSTANCE);
        mCurrentPageNo++;
        getTaskListZip(false);
    }

    /**
     * NotLoading(false) tells the trailing item that more pages may follow; NotLoading(true) marks
     * the end of paging.
     */
    private void checkLoadMore(boolean boolHasMore) {
        if (boolHasMore) {
            mHelper.setTrailingLoadState(new LoadState.NotLoading(false));
        } else {
            mHelper.setTrailingLoadState(new LoadState.NotLoading(true));
        }
    }

    /**
     * Undoes loadMoreData's increment and puts the trailing item in its error state, from which
     * onFailRetry runs loadMoreData again. It is also reached when a first-page or refresh request
     * fails. There the page can drop to 0, and getTaskListZip raises it back to 1 through
     * Math.max.
     */
    private void loadMoreError() {
        mCurrentPageNo--;
        mHelper.setTrailingLoadState(new LoadState.Error(new Exception()));
    }

    /**
     * 查询列表压缩任务
     */
    public void getTaskListZip(boolean showLoading) {
        //查询当前用户下的任务列表
        if (!((TaskListActivity) mContext).checkUserLogin()) {
            ((TaskListActivity) mContext).gotoLoginPage();
            return;
        }
        if (!checkNetworkAvailable(true)) {
            loadMoreError();
            return;
        }
        // Clamps the page to at least 1. For example, if a failed first load left it at 0, the
        // next request asks for page 1.
        mCurrentPageNo = Math.max(mCurrentPageNo, 1);
        final int requestPageNo = mCurrentPageNo;
        if (showLoading) {
            showProgressLoading();
        }
        NewBaseAPI.getTaskList_ZIP(mCurrentPageNo, mCurrentPageSize, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON rspData) {
                // A reply for a page other than the current one is outdated and is dropped.
                if (requestPageNo != mCurrentPageNo) {
                    return;
                }
                hideProgressLoading();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                GCLogUtils.d("getTaskList_ZIP 请求成功=", rspData);
                if (rspData.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(rspData.getData());
                    // The data field must be a JSON object holding both count and taskList. If
                    // either key is missing, an error toast is shown and the code falls through to
                    // the page rollback below.
                    if (jsonObject != null && jsonObject.containsKey("count") && jsonObject.containsKey("taskList")) {
                        String strCount = jsonObject.getString("count");//count 总数量
                        List<PDFTaskInfo> taskInfos = JSON.parseArray(jsonObject.getString("taskList"), PDFTaskInfo.class);
                        // A null parse result becomes an empty list. Message 100 still runs, so on
                        // page 1 it empties the list and ends paging.
                        if (taskInfos == null) {
                            taskInfos = new ArrayList<>();
                        }
                        final Message message = handlerFragmentChild.obtainMessage();
                        message.what = 100;
                        message.obj = taskInfos;
                        handlerFragmentChild.sendMessage(message);
                        // Returning here skips the loadMoreError below. Every other outcome of
                        // onSuccess, including relogin and account errors, reaches it.
                        return;
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                } else {
                    //请求失败
                    if (rspData.isReLogin()) {
                        //重新登录
                        ((TaskListActivity) mContext).gotoLoginPage();
                    } else {
                        AppException.handleAccountException(mContext, rspData);
                    }
                }

                loadMoreError();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (requestPageNo != mCurrentPageNo) {
                    return;
                }
                hideProgressLoading();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                // A failed request lowers the page number the same way a rejected response does,
                // so the footer offers a retry of the same page.
                loadMoreError();
                GCLogUtils.e("getTaskList_ZIP 请求失败=", ex.getMessage());
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * 跳转到云盘对应的目录中
     */
    private void gotoCloud(List<FolderInfo> taskInfos) {
        //压缩或解压成功后，数据包含了路径信息
        String strFolderIds = "";//云盘中所在位置的文件夹id路径
        String strFolderNames = "";//云盘中所在位置的文件夹名称路径
        int size = taskInfos.size();
        // Builds two parallel paths from the folder chain, each entry ending in '>'. For example,
        // folders (10, A) and (11, B) give ids "10>11>" and names "A>B>".
        for (int i = 0; i < size; i++) {
            strFolderIds = strFolderIds + taskInfos.get(i).getFolderId() + ">";
            strFolderNames = strFolderNames + taskInfos.get(i).getFolderName() + ">";
        }
        // If the CAD file screen reports itself loaded, the jump waits for the user to confirm.
        // Otherwise both paths go out at once on the event bus and this screen closes.
        if (CADFilesActivity.m_instance != null && CADFilesActivity.m_instance.isloadOk) {
            //说明cad已经打开了，应该给出提示 是否选择直接打开的云盘文件
            checkCadFileOpened(strFolderIds, strFolderNames);
        } else {
            FileModel_NetworkDisk clickPosModel = new FileModel_NetworkDisk();
            // The id path travels in parentId and the name path in fileId, so the receiver of
            // event 892680447 has to read them from those fields.
            clickPosModel.setParentId(strFolderIds);
            clickPosModel.setFileId(strFolderNames);
            GCEventBusUtils.sendEvent(new EventBusData<>(892680447, clickPosModel));
            AppManager.getInstance().finishActivity(getActivity());//返回到文件主页面
        }
    }

    //如果cad文件已经打开，跳转前先给用户提示
    private void checkCadFileOpened(String strFolderIds, String strFolderNames) {
        // Confirm sends the same event as gotoCloud and closes the task screen. Cancel leaves
        // everything as it is.
        String title = getResources().getString(R.string.public_prompt);
        String message = getResources().getString(R.string.file_unpack_success_goto_check);
        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, title, message, getResources().getString(R.string.ok), getResources().getString(R.string.cancel), false, true);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                //戳确定按钮执行任务
                //返回到文件主页面
                FileModel_NetworkDisk clickPosModel = new FileModel_NetworkDisk();
                clickPosModel.setParentId(strFolderIds);
                clickPosModel.setFileId(strFolderNames);
                GCEventBusUtils.sendEvent(new EventBusData<>(892680447, clickPosModel));
                //关闭任务显示界面
                AppManager.getInstance().finishActivity(getActivity());
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

            }
        });
        dialog.showDialog();
    }

    /**
     * 移除单个列表压缩任务，如果是正在执行的任务，不能删除
     */
    public void removeTaskListZip(PDFTaskInfo pdfTaskInfo) {
        if (!checkNetworkAvailable(true)) return;
        if (!((TaskListActivity) mContext).checkUserLogin()) return;
        // Statuses 0 and 1 are still running, so they are refused with a tip. Tasks with status 2
        // and above can be cleared.
        if (pdfTaskInfo.getStatus() < 2) {
            GCToastUtils.showToastPublic(getResources().getString(R.string.task_show_unzip_tips6));
            return;
        }
        showProgressLoading();
        NewBaseAPI.removeTaskList_ZIP(pdfTaskInfo.getTaskId(), new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON rspData) {
                hideProgressLoading();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                GCLogUtils.d("removeTaskList_ZIP 请求成功=", rspData);
                if (rspData != null && rspData.isSuccess()) {//移除压缩任务成功
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                    // The row is removed locally first. The current page is then fetched again
                    // without the loading dialog: on page 1 this replaces the list, on a later
                    // page it merges by taskId.
                    mListUnzipTaskInfos.remove(pdfTaskInfo);
                    mTaskShowAdapter.notifyDataSetChanged();
                    getTaskListZip(false);//重新查询列表压缩任务
                    return;
                }
                if (rspData != null && rspData.isReLogin()) {
                    //重新登录
                    ((TaskListActivity) mContext).gotoLoginPage();
                } else {//请求失败
                    AppException.handleAccountException(mContext, rspData);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                GCLogUtils.e("removeTaskList_ZIP 请求失败=", ex.getMessage());
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * 输入密码，继续进行解压或者压缩操作
     */
    public void startTaskZipPassword(PDFTaskInfo pdfTaskInfo, String pwd) {
        // Resubmits a password-blocked task, status 4 or 5, with the typed password. The status
        // from the response is copied onto the row, so if it drops below 2 the poll starts
        // tracking the row again.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        if (!((TaskListActivity) mContext).checkUserLogin()) {
            return;
        }
        showProgressLoading();
        NewBaseAPI.startTask_ZIP_Password(pdfTaskInfo.getTaskId(), pwd, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON rspData) {
                hideProgressLoading();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                GCLogUtils.d("removeTaskList_ZIP 请求成功=", rspData);
                if (rspData.isSuccess()) {//提交密码成功
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                    PDFTaskInfo taskInfo = JSON.parseObject(rspData.getData(), PDFTaskInfo.class);
                    if (taskInfo != null) {
                        pdfTaskInfo.setStatus(taskInfo.getStatus());
                        mTaskShowAdapter.notifyDataSetChanged();
                        // Clearing the in-flight flag lets the next 5-second tick send a status
                        // query, even if an earlier query has not returned yet.
                        boolCheckTaskStatusRunning = false;
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                } else {
                    if (rspData.isReLogin()) {
                        //重新登录
                        ((TaskListActivity) mContext).gotoLoginPage();
                    } else {//请求失败
                        AppException.handleAccountException(mContext, rspData);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                GCLogUtils.e("removeTaskList_ZIP 请求失败=", ex.getMessage());
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * 根据FolderId返回文件夹列表信息，返回当前文件夹上级目录信息，如果查询是根目录返回空。
     */
    public void getPathById(String FolderId) {
        // Used for finished rows that carry no folder chain. The server returns the chain for
        // FolderId, and gotoCloud then treats it exactly like a chain stored on the row. Unlike
        // the other requests, no login check is made here.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showProgressLoading();
        NewBaseAPI.getPathByID(FolderId, true, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON rspData) {
                hideProgressLoading();
                GCLogUtils.d("getPathByID 请求成功=" + rspData);
                if (rspData.isSuccess()) {
                    List<FolderInfo> folderInfos = JSON.parseArray(rspData.getData(), FolderInfo.class);
                    if (folderInfos != null && !folderInfos.isEmpty()) {
                        //开始跳转到对应的目录下
                        gotoCloud(folderInfos);
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.pdf_show_to_dwg_place_error));
                    }
                } else {
                    if (rspData.isReLogin()) {
                        //重新登录
                        ((TaskListActivity) mContext).gotoLoginPage();
                    } else {//请求失败
                        AppException.handleAccountException(mContext, rspData);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading();
                GCLogUtils.e("getPathByID 请求失败=", ex.getMessage());
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    //显示列表长按菜单
    public void showDialogOperatioMenusShare(int Position) {
        // Guards against a stale position. For example, a long press on row 5 after a reload left
        // only 3 rows opens no menu.
        if (mListUnzipTaskInfos == null || mListUnzipTaskInfos.size() <= Position) {
            return;
        }
        int cancel = R.string.cancel;
        int clear = R.string.clear;

        // Menu entries are string resource ids. The callback compares its position argument with
        // R.string values, so that argument carries the chosen entry's resource id.
        int[] movieArray = new int[2];
        movieArray[0] = clear;
        movieArray[1] = cancel;
        CustomDialogOperationMenus_Share menus = new CustomDialogOperationMenus_Share(mContext, movieArray, false, (v, view, cacheSize, id, position) -> {
            if (position == R.string.cancel) {
                JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
            } else if (position == R.string.clear) {//清理
                JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CLEAR");
                // Position here is the row index captured when the menu opened, not the callback's
                // own position argument.
                removeTaskListZip(mListUnzipTaskInfos.get(Position));//压缩任务列表文件删除操作
            }
        });
        menus.showXPopup(mContext, menus);
    }

    /**
     * Set while a status query is in flight, so overlapping ticks are skipped. It is cleared in
     * both callbacks, when nothing is pending, and after a password resubmit.
     */
    private boolean boolCheckTaskStatusRunning = false;//任务状态查询是否正在进行
    //注册EventBus事件监听
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Event 2236975 carries a boolean. Only true starts a fresh page-1 load with the dialog;
        // false is ignored here.
        if (event.getCode() == 2236975) {
            boolean boolIsEditMode = (boolean) event.getData();
            if (boolIsEditMode) {
                mCurrentPageNo = 1;
                getTaskListZip(true);//查询列表压缩任务
            }
        }
    }

    //输入解压密码
    private void showInputPassword(PDFTaskInfo pdfTaskInfo) {
        // Builds the password dialog from CustomDialogEdit.Builder and keeps the builder, because
        // the entered text is read back through builder2.getEditText() when OK is pressed.
        try {
            //对话框的输入密码
            CustomDialogEdit.Builder builder2 = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder2.setTitle(mContext.getResources().getString(R.string.task_show_unzip_error_password3))
                    .setPositiveButton(getResources().getString(R.string.ok), (dialog1, which) -> {
                        //获取输入的密码
                        String strPassword = builder2.getEditText().getText().toString().trim();
                        // A blank or whitespace-only password shows a toast, and the dialog stays
                        // open because the return skips the dismiss.
                        if (TextUtils.isEmpty(strPassword)) {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_password_hint));
                            return;
                        }
                        //输入密码后，开始继续执行压缩或解压任务
                        startTaskZipPassword(pdfTaskInfo, strPassword);
                        dialog1.dismiss();
                    }).setNegativeButton(getResources().getString(R.string.cancel), (dialog12, which) -> {
                        //关闭按键事件
                        dialog12.dismiss();
                    }).create();
            // Places the cursor at the end of any text already in the field before the dialog is
            // shown.
            GCViewUtils.setEditTextCursorToLast(builder2.getEditText());//设置输入框焦点显示到最后
            dialog.showDialog(builder2);
        } catch (Exception e) {
            GCLogUtils.e(TAG, "showInputPassword exception: " + e.getMessage());
        }
    }

    /**
     * 批量删除压缩文件
     */
    private void removeBatchTaskListZip() {
        if (!checkNetworkAvailable(true)) return;
        if (!((TaskListActivity) mContext).checkUserLogin()) return;

        // Collects the taskId of every selected row for one batch request. With nothing selected
        // it returns before any request is sent or the dialog is shown.
        List<Long> fileIds = new ArrayList<>();
        if (mListUnzipTaskSelected != null && !mListUnzipTaskSelected.isEmpty()) {
            //进入编辑模式状态，可以处理批量操作
            for (PDFTaskInfo pdfTaskInfo : mListUnzipTaskSelected) {
                fileIds.add(pdfTaskInfo.getTaskId());
            }
        }
        if (fileIds.isEmpty()) return;

        showProgressLoading();
        NewBaseAPI.removeBatchUnzipTask(fileIds, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "removeBatchUnzipTask onSuccess: " + result);
                hideProgressLoading();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                if (result != null && result.isSuccess()) {
                    JSONObject object = JSON.parseObject(result.getData());
                    List<Long> successList = new ArrayList<>();
                    List<Long> failedList = new ArrayList<>();
                    // The response lists cleared ids and failed ids separately, and a missing key
                    // counts as an empty list.
                    if (object != null && object.containsKey("successList")) {
                        successList.addAll(JSON.parseArray(object.getString("successList"), Long.class));
                        GCLogUtils.d(TAG, "removeBatchUnzipTask successList: " + successList);
                    }
                    if (object != null && object.containsKey("failedList")) {
                        failedList.addAll(JSON.parseArray(object.getString("failedList"), Long.class));
                        GCLogUtils.d(TAG, "removeBatchUnzipTask failedList: " + failedList);
                    }
                    // Any failure takes priority in the toast: with ids 1 and 2 cleared and 3
                    // failed, the task_show_clear_list text is shown. The error text appears only
                    // when both lists are empty.
                    if (!failedList.isEmpty()) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.task_show_clear_list));
                    } else if (!successList.isEmpty()) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                    // After any successful response, edit mode ends here and in the host activity,
                    // and the list is reloaded from page 1 with the dialog.
                    mIsEditMode = false;
                    showEditMode();
                    mCurrentPageNo = 1;
                    getTaskListZip(true);
                    ((TaskListActivity) mContext).exitEditMode();
                } else {
                    if (result != null && result.isReLogin()) {
                        //重新登录
                        ((TaskListActivity) mContext).gotoLoginPage();
                    } else {//请求失败
                        AppException.handleAccountException(mContext, result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "removeBatchUnzipTask onError: " + ex.getMessage());
                hideProgressLoading();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    //显示编辑模式
    private void showEditMode() {
        // Applies mIsEditMode to the list and the host. Entering edit mode disables long press,
        // refresh and paging, hides mLinearLayoutUnzipPlace and sets a handler on the select-all
        // box. Leaving it restores all of that, clears the selection and redraws every row so the
        // checkboxes appear or disappear.
        try {
            if (mIsEditMode) {
                //进入编辑模式
                if (mTaskShowAdapter != null) {
                    mTaskShowAdapter.setOnItemLongClickListener((adapter, view, position) -> false);
                }
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setEnabled(false);
                }
                if (mLinearLayoutUnzipPlace != null) {
                    mLinearLayoutUnzipPlace.setVisibility(View.GONE);
                }
                if (mHelper != null) {
                    // LoadState.None hides the trailing item, so no page loads while rows are
                    // being selected.
                    mHelper.setTrailingLoadState(LoadState.None.INSTANCE);
                }
                if (((TaskListActivity) mContext).mCheckBoxSelectAll != null) {
                    ((TaskListActivity) mContext).mCheckBoxSelectAll.setOnClickListener(view -> {
                        if (((TaskListActivity) mContext).mCheckBoxSelectAll.isChecked()) {
                            addUnzipSelected(mListUnzipTaskInfos);
                        } else {
                            clearUnzipSelected();
                        }
                        showEditModeOperationToolsBar();
                    });
                }
            } else {
                //清除编辑模式
                if (mTaskShowAdapter != null) {
                    mTaskShowAdapter.setOnItemLongClickListener(onItemLongClickListener);
                }
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setEnabled(true);
                }
                if (mLinearLayoutUnzipPlace != null) {
                    mLinearLayoutUnzipPlace.setVisibility(View.VISIBLE);
                }
                // Paging is restored from the list length. With 80 or more rows loaded the footer
                // allows another page; with 50 it shows the end.
                checkLoadMore(mListUnzipTaskInfos.size() >= mCurrentPageSize);
                clearUnzipSelected();
                showEditModeOperationToolsBar();
            }
            if (mTaskShowAdapter != null) {
                mTaskShowAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            GCLogUtils.e(TAG, "showEditMode exception: " + e.getMessage());
        }
    }

    //添加删除项目
    private void addUnzipSelected(List<PDFTaskInfo> arrayList) {
        // Replaces the selection with the given rows instead of adding to it, so repeated
        // select-all taps never leave duplicates.
        if (mTaskShowAdapter == null || arrayList == null) return;
        if (mListUnzipTaskSelected == null) return;
        mListUnzipTaskSelected.clear();
        mListUnzipTaskSelected.addAll(arrayList);
        mTaskShowAdapter.notifyDataSetChanged();
        refreshUnzipSelected();
    }

    //添加删除项目
    private void addUnzipSelected(PDFTaskInfo taskInfo) {
        if (mTaskShowAdapter == null || taskInfo == null) return;
        if (mListUnzipTaskSelected == null) return;
        // Appends without looking for an existing entry, so the click handler calls
        // checkUnzipSelected first.
        mListUnzipTaskSelected.add(taskInfo);
        mTaskShowAdapter.notifyDataSetChanged();
        refreshUnzipSelected();
    }

    //删除已经选择的项目
    private void removeUnzipSelected(PDFTaskInfo taskInfo) {
        if (mTaskShowAdapter == null) return;
        if (mListUnzipTaskSelected != null && taskInfo != null) {
            // Scans from the end and removes only the first entry with the same taskId.
            for (int i = mListUnzipTaskSelected.size() - 1; i >= 0; i--) {
                if (taskInfo.getTaskId() == mListUnzipTaskSelected.get(i).getTaskId()) {
                    mListUnzipTaskSelected.remove(i);
                    break;
                }
            }
        }
        mTaskShowAdapter.notifyDataSetChanged();
        refreshUnzipSelected();
    }

    //清除所有选择的项目
    private void clearUnzipSelected() {
        // Returns before touching the selection if the adapter does not exist yet. Otherwise it
        // empties the selection and redraws the rows, the box, the title and the bar.
        if (mTaskShowAdapter == null) return;
        if (mListUnzipTaskSelected != null) {
            mListUnzipTaskSelected.clear();
        }
        mTaskShowAdapter.notifyDataSetChanged();
        refreshUnzipSelected();
    }

    //检查指定数据是否选中了
    private boolean checkUnzipSelected(PDFTaskInfo pdfTaskInfo) {
        //返回 true 表示已经选中，false 表示没有选中
        if (mListUnzipTaskSelected != null && pdfTaskInfo != null) {
            // Compares taskId, not object identity, so rows reloaded as new objects still show as
            // selected.
            for (PDFTaskInfo taskInfo : mListUnzipTaskSelected) {
                if (pdfTaskInfo.getTaskId() == taskInfo.getTaskId()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void refreshUnzipSelected() {
        if (mListUnzipTaskInfos == null) {
            mListUnzipTaskInfos = new ArrayList<>();
        }
        if (mListUnzipTaskSelected == null) {
            mListUnzipTaskSelected = new ArrayList<>();
        }
        // The box is checked when the selection is at least as large as the loaded list. For
        // example, 3 of 3 is checked, 2 of 3 is not, and an empty selection is never checked.
        if (((TaskListActivity) mContext).mCheckBoxSelectAll != null) {
            if (mListUnzipTaskInfos == null || mListUnzipTaskSelected.isEmpty()) {
                ((TaskListActivity) mContext).mCheckBoxSelectAll.setChecked(false);
            } else {
                ((TaskListActivity) mContext).mCheckBoxSelectAll.setChecked(mListUnzipTaskSelected.size() >= mListUnzipTaskInfos.size());
            }
        }

        // In edit mode the title shows the selection count, or the unzip list title when nothing
        // is selected. Outside edit mode it shows the task list title.
        if (mIsEditMode) {
            int selected = mListUnzipTaskSelected.size();
            if (selected > 0) {
                ((TaskListActivity) mContext).setHeaderTextViewTitle(selected + getResources().getString(R.string.already_select_items));
            } else {
                ((TaskListActivity) mContext).setHeaderTextViewTitle(getResources().getString(R.string.task_show_unzip_list));
            }
        } else {
            ((TaskListActivity) mContext).setHeaderTextViewTitle(getResources().getString(R.string.task_list_title));
        }
        showEditModeOperationToolsBar();
    }

    private void showEditModeOperationToolsBar() {
        // The clear bar is visible only in edit mode with at least one row selected.
        if (mIsEditMode && mListUnzipTaskSelected != null && !mListUnzipTaskSelected.isEmpty()) {
            if (mViewOperationToolBarBottom != null) {
                mViewOperationToolBarBottom.setVisibility(View.VISIBLE);
            }
        } else {
            if (mViewOperationToolBarBottom != null) {
                mViewOperationToolBarBottom.setVisibility(View.GONE);
            }
        }
    }

    //查询未完成任务的最新状态
    private void checkTaskStatusCloudUnzip() {
        // Polls only when there are rows. It sends the ids of rows with status 0 or 1 as strings.
        if (mListUnzipTaskInfos == null || mListUnzipTaskInfos.isEmpty()) {
            GCLogUtils.d("checkTaskStatusCloudUnzip", "检测数据数量=0");
            return;
        }
        if (boolCheckTaskStatusRunning) {
            GCLogUtils.d("checkTaskStatusCloudUnzip", "检测数据进行中。。。。。。");
            return;
        }
        boolCheckTaskStatusRunning = true;
        List<String> taskIds = new ArrayList<>();
        for (PDFTaskInfo taskInfo : mListUnzipTaskInfos) {
            if (taskInfo.getStatus() < 2) {
                taskIds.add("" + taskInfo.getTaskId());
            }
        }
        GCLogUtils.d("checkTaskStatusCloudUnzip", "检测数据数量=" + taskIds.size());
        // With no pending rows, the flag is cleared at once and no request is sent.
        if (taskIds.isEmpty()) {
            boolCheckTaskStatusRunning = false;
            return;
        }
        NewBaseAPI.getTaskStatus_ZIP(taskIds, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON rspData) {
                GCLogUtils.d("checkTaskStatusCloudUnzip", "onSuccess: " + rspData);
                boolCheckTaskStatusRunning = false;
                List<PDFTaskInfo> taskInfos = null;
                if (rspData != null && rspData.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(rspData.getData());
                    if (jsonObject != null && jsonObject.containsKey("list")) {
                        taskInfos = JSON.parseArray(jsonObject.getString("list"), PDFTaskInfo.class);
                        if (taskInfos == null) {
                            taskInfos = new ArrayList<>();
                        }
                        //只保留已经结束的任务
                        for (int i = taskInfos.size() - 1; i >= 0; i--) {
                            if (taskInfos.get(i).getStatus() < 2) {
                                taskInfos.remove(i);
                            }
                        }
                        GCLogUtils.d("checkTaskStatusCloudUnzip", "接口返回数据 任务完成数据: " + taskInfos.size());
                    }
                }
                // The result is always posted, as null if the response was not usable, so every
                // row update runs on the main-looper handler.
                Message message = handlerFragmentChild.obtainMessage();
                message.obj = taskInfos;
                message.what = 888810;
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("checkTaskStatusCloudUnzip", "onError: " + ex.getMessage());
                boolCheckTaskStatusRunning = false;
                Message message = handlerFragmentChild.obtainMessage();
                message.obj = null;
                message.what = 888810;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }

    /**
     * Created when first needed and set to null on hide, so each later show builds a fresh
     * cancelable dialog.
     */
    public CustomDialogProgressLoading mProgressLoading;//Dialog 对象，用于等待事件的视图对象

    //等待窗口显示
    private void showProgressLoading() {
        try {
            if (mProgressLoading == null) {
                mProgressLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle(getResources().getString(R.string.toast_loading)).setCancelable(true).create();
            }
            // A second show while the dialog is visible does nothing. Overlapping requests
            // therefore share one dialog, and the first hide dismisses it for all of them.
            if (!mProgressLoading.isShowing()) {
                mProgressLoading.show();
            }
        } catch (Exception e) {
            GCLogUtils.e(TAG, "showProgressLoading: " + e.getMessage());
        }
    }

    public void hideProgressLoading() {
        try {
            if (mProgressLoading != null && mProgressLoading.isShowing()) {
                mProgressLoading.dismiss();
                mProgressLoading = null;
            }
        } catch (Exception e) {
            GCLogUtils.e(TAG, "hideProgressLoading: " + e.getMessage());
        }
    }

    /**
     * Binds each task row: a checkbox shown only in edit mode and checked from the selection, the
     * file name, creation time and size, a status icon and an optional status line.
     */
    private class TaskShowAdapter extends BaseQuickAdapter<PDFTaskInfo, QuickViewHolder> {
        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int position, PDFTaskInfo taskInfo) {
            if (taskInfo == null) return;
            boolean boolIsEditMode = mIsEditMode;
            holder.setGone(R.id.checkBoxFileSelect, !boolIsEditMode);
            ((CheckBox) holder.getView(R.id.checkBoxFileSelect)).setChecked(checkUnzipSelected(taskInfo));
            //设置视图显示
            holder.setText(R.id.textViewFileName, taskInfo.getFileName());
            holder.setText(R.id.textViewFileDate, GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(taskInfo.getCreateTime()));
            holder.setText(R.id.textViewFileSize, GCFileUtils.formatFileSize(taskInfo.getFileSize()));
            // The status line is hidden first because views are reused. Statuses 0 and 1, and
            // status 2 without isShowPath, leave it hidden.
            holder.getView(R.id.textViewFileStatus).setVisibility(View.GONE);
            holder.getView(R.id.textViewFileStatus).setTag(holder.getLayoutPosition());
            holder.getView(R.id.imageViewTaskStatus).setTag(holder.getLayoutPosition());
            // Any status outside 0 to 5 keeps this error icon and shows no status line.
            int iconRes = R.drawable.progress_icon_task_error;
            switch (taskInfo.getStatus()) {
                case 0:
                case 1:
                    //未完成状态
                    iconRes = R.drawable.pdf_progress_task;
                    break;
                case 2:
                    //成功状态
                    iconRes = R.drawable.pdf_progress_task_success;
                    if (taskInfo.isShowPath()) {
                        //表示FolderList有数据
                        if (taskInfo.getFolderList() == null || taskInfo.getFolderList().isEmpty()) {
                            holder.setTextColorRes(R.id.textViewFileStatus, R.color.brivato_text_color_gray);
                            holder.setText(R.id.textViewFileStatus, getResources().getString(R.string.task_show_unzip_error_delete));
                            holder.getView(R.id.textViewFileStatus).setVisibility(View.VISIBLE);
                        } else {
                            // The path starts with the cloud label and skips the chain's first
                            // entry. For example, a chain (X, Docs, Out) is shown as the label
                            // followed by ">Docs>Out>".
                            String filePath = mContext.getResources().getString(R.string.menu_bottom_cloud) + ">";
                            int folderCount = taskInfo.getFolderList().size();
                            for (int i = 1; i < folderCount; i++) {
                                filePath += taskInfo.getFolderList().get(i).getFolderName() + ">";
                            }
                            holder.setTextColorRes(R.id.textViewFileStatus, R.color.brivato_text_color_blue);
                            holder.setText(R.id.textViewFileStatus, filePath);
                            holder.getView(R.id.textViewFileStatus).setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 3:
                    //错误状态
                    iconRes = R.drawable.progress_icon_task_error;
                    holder.setTextColorRes(R.id.textViewFileStatus, R.color.brivato_text_color_red);
                    holder.setText(R.id.textViewFileStatus, getResources().getString(R.string.task_show_unzip_error));
                    holder.getView(R.id.textViewFileStatus).setVisibility(View.VISIBLE);
                    break;
                case 4:
                    //错误密码状态,需要执行输入密码操作
                    iconRes = R.drawable.progress_icon_task_error;
                    holder.setTextColorRes(R.id.textViewFileStatus, R.color.brivato_text_color_red);
                    holder.setText(R.id.textViewFileStatus, getResources().getString(R.string.task_show_unzip_error_password1));
                    holder.getView(R.id.textViewFileStatus).setVisibility(View.VISIBLE);
                    break;
                case 5:
                    //错误密码状态,需要执行输入密码操作
                    iconRes = R.drawable.progress_icon_task_error;
                    holder.setTextColorRes(R.id.textViewFileStatus, R.color.brivato_text_color_red);
                    holder.setText(R.id.textViewFileStatus, getResources().getString(R.string.task_show_unzip_error_password2));
                    holder.getView(R.id.textViewFileStatus).setVisibility(View.VISIBLE);
                    break;
            }
            // The chosen icon is loaded into the status image through GlideUtils on every bind, so
            // a reused view never keeps the icon of an earlier row.
            GlideUtils.display(mContext, (ImageView) holder.getView(R.id.imageViewTaskStatus), iconRes);
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
            // Every row, whatever its status, is inflated from the same layout; status differences
            // come only from binding.
            return new QuickViewHolder(R.layout.public_item_list_task_unzip, viewGroup);
        }
    }

}
