/*
 * Shows the user's PDF-to-CAD conversion tasks in a paged list, submits newly picked PDFs for
 * conversion, and polls every five seconds for queued tasks that have finished. Recent and local
 * picks run through a sequential upload chain (check, optional OSS upload, submit) that walks
 * mFilePathArray by a shared index. Cloud picks are submitted by file id. List and status replies
 * go to mHandlerFragmentChild on the main looper, which applies them to mListPdfTaskInfos. An edit
 * mode, toggled through the same handler, turns the list into a multi-select for batch removal.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.stone.app.APIManager;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.PDFTaskInfo;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppCacheCAD;
import com.stone.app.ui.activity.CADFiles3D_HoopsActivity;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.FileSelectActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.PDFShowActivity;
import com.stone.app.ui.activity.TaskListActivity;
import com.stone.app.ui.activity.ZipFilesActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Must be hosted by TaskListActivity. Almost every method casts mContext to it for login checks,
 * header text, the select-all checkbox and edit-mode exit, so any other host fails with a
 * ClassCastException.
 */
public class PdfToCadTaskListFragment extends BaseFragment {

    private static final String TAG = "PdfToCadTaskListFragment";

    /**
     * The hosting activity, captured in initViewFragment. It is null until then, so no method here
     * may run before setup.
     */
    private Context mContext;
    /**
     * Created on the first upload and then reused. It is only ever dismissed and never cleared, so
     * its cancel listener stays wired to mHttpCancelable for every later file.
     */
    private CustomDialogProgressTask mCustomDialogProgressTask;
    /**
     * Loading dialog. hideDataLoadingProgress sets this to null, so a show after a hide builds a
     * fresh dialog whose cancel button follows that call's argument.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    private View mRootView;
    private SwipeRefreshLayout mSwipeRefreshLayoutList;
    private EmptyRecyclerView mRecyclerViewDataShow;
    private TaskShowAdapter mTaskShowAdapter;
    private QuickAdapterHelper mHelper;
    private LinearLayout mLinearLayoutPdf2Cad;
    //当前弹窗
    private MikyouCommonDialog mMikyouCommonDialogCurrent;
    private LinearLayout mLinearLayoutPath;

    //列表操作
    private List<PDFTaskInfo> mListPdfTaskInfos = new ArrayList<>();
    /**
     * Read by the adapter's bind code and by the item click handler. It is flipped by
     * MODE_EDIT_FLAG and cleared after a batch removal. Each change must be followed by
     * showEditMode so the views and listeners match the mode.
     */
    private boolean mIsEditMode = false;
    /**
     * Selected tasks are matched to list entries by taskId rather than by reference. Checkboxes
     * therefore stay correct after a page-one reload replaces the entry objects.
     */
    private List<PDFTaskInfo> mListPdfTaskInfoSelected = new ArrayList<>();
    /**
     * Shared bottom toolbar layout. initViews hides its sync and move buttons and relabels delete
     * as clear, which leaves batch removal as its only action.
     */
    private View mViewOperationToolBarBottom;//底部列表操作工具条

    //选择弹窗
    public BasePopupView mXPopupPublicCurrent;//上传文件底部弹窗

    /**
     * The 1-based page to request next. loadMoreData raises it before a request, failure paths
     * lower it again, and getTaskListPdf clamps anything below 1 back to 1.
     */
    private int mCurrentPageNo = 1;
    /**
     * Also the threshold for more pages. A reply of 1000 or more items is taken to mean another
     * page may exist; a shorter reply marks the end of the list.
     */
    private final int mCurrentPageSize = 1000;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments back.
     */
    public static PdfToCadTaskListFragment newInstance() {
        Bundle args = new Bundle();
        PdfToCadTaskListFragment fragment = new PdfToCadTaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_task_show;
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = view;

        initViews(view);
        // Reset before the first load so that a re-created view always starts from page one.
        mCurrentPageNo = 1;
        getTaskListPdf(true);
        // AndroidX requires ActivityResult launchers to be registered before the fragment is
        // started. The call therefore belongs in setup and not in the click that launches them;
        // startChooseFile null-checks the launchers for this reason.
        registerStartActivityForResult();
        // Starts the status poll. TASK_STATUS_CHECK_FLAG re-posts itself every 5 s from the
        // handler, so this single message keeps polling going.
        mHandlerFragmentChild.sendEmptyMessageDelayed(TASK_STATUS_CHECK_FLAG, 5 * 1000);
    }

    @Override
    protected void initDataFragment(View view) {

    }

    @Override
    public void onDestroyView() {
        // Stops the status poll; a new view starts it again in initViewFragment.
        mHandlerFragmentChild.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initViews(View view) {
        // The path bar is hidden in edit mode and shown again in browse mode by showEditMode.
        mLinearLayoutPath = view.findViewById(R.id.linearLayoutPath);

        //底部按钮
        mViewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
        // Hidden at first. After this, showEditModeOperationToolsBar decides its visibility from
        // the mode and the selection.
        mViewOperationToolBarBottom.setVisibility(View.GONE);
        mViewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
        mViewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.GONE);
        mViewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
        mViewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
        ((TextView) mViewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete)).setText(
                getResources().getString(R.string.clear));
        // Sends every selected task id to the server in one removal request.
        mViewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(view1 -> {
            removeBatchTaskListPdf();
        });

        //打开网盘
        view.findViewById(R.id.viewOpenPlace).setOnClickListener(view1 -> {
            // Looking up the result folder needs a session. An empty file id asks only for the
            // folder, with no particular file targeted.
            if (((TaskListActivity) mContext).checkUserLogin()) {
                getFolderId("");
            } else {
                ((TaskListActivity) mContext).gotoLoginPage();
            }
        });

        mSwipeRefreshLayoutList = view.findViewById(R.id.swipeRefreshLayoutList);
        // Starts disabled. The scroll listener below enables pull-to-refresh only while the first
        // row is at the top, and edit mode switches it off.
        mSwipeRefreshLayoutList.setEnabled(false);
        mSwipeRefreshLayoutList.setOnRefreshListener(() -> {
            // A pull always reloads from page one, and the reply replaces the whole list.
            mSwipeRefreshLayoutList.setRefreshing(true);
            mCurrentPageNo = 1;
            getTaskListPdf(true);
        });

        initRecyclerView(view);

        // Checked on every scroll. When findFirstVisibleItemPosition is 0 the pull gesture
        // refreshes; otherwise the gesture is left to scroll the list.
        mRecyclerViewDataShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mSwipeRefreshLayoutList != null && layoutManager != null) {
                    //获取列表第一项
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    //是否在顶部
                    boolean enable = firstVisibleItemPosition == 0;
                    mSwipeRefreshLayoutList.setEnabled(enable);//设置下拉单击刷新控件是否可用
                }
            }
        });

        //PDF转CAD
        mLinearLayoutPdf2Cad = view.findViewById(R.id.linearLayoutPDF2CAD);
        mLinearLayoutPdf2Cad.setOnClickListener(view1 -> {
            // Rapid repeat taps are ignored. After that, the function point must be available and
            // the user logged in before the source picker opens; otherwise the login page opens.
            if (!GCFastClickUtils.isFastClick()) {
                if (((TaskListActivity) mContext).checkFunctionPointAvailable("mcv_pdf_to_cad")) {
                    if (((TaskListActivity) mContext).checkUserLogin()) {
                        showMutiSelectFilePopupView();
                    } else {
                        ((TaskListActivity) mContext).gotoLoginPage();
                    }
                }
            }
        });
        // Sets the entry's visibility and VIP mark. onReceiveEvent calls this again so entitlement
        // changes show without rebuilding the view.
        showFunctionPointPay(view);
    }

    /**
     * When the mcv_pdf_to_cad function point is not shown, the PDF-to-CAD entry is hidden
     * entirely. When it is shown, the VIP mark is visible, and its image is swapped for
     * vip_mark_null if the point is free.
     */
    private void showFunctionPointPay(View view) {
        //Pdf2Cad功能
        if(((TaskListActivity) mContext).checkFunctionPointShow("mcv_pdf_to_cad")){
            mLinearLayoutPdf2Cad.setVisibility(View.VISIBLE);
            view.findViewById(R.id.imageViewVIPPDF2CAD).setVisibility(View.VISIBLE);
            if(((TaskListActivity) mContext).checkFunctionPointShowFree("mcv_pdf_to_cad")){
                ((ImageView) view.findViewById(R.id.imageViewVIPPDF2CAD)).setImageResource(R.drawable.vip_mark_null);
            }
        }else{
            mLinearLayoutPdf2Cad.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the list, its empty-state view and a trailing load-more footer wrapped by
     * QuickAdapterHelper. An exception here is only logged, which leaves mTaskShowAdapter or
     * mHelper null for every later use.
     */
    private void initRecyclerView(View view) {
        try {
            mRecyclerViewDataShow = view.findViewById(R.id.recyclerView_DataShow);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                    DividerItemDecoration.VERTICAL);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_bg_black);
            // getDrawable can return null; the decoration then keeps its default divider.
            if (drawable != null) {
                dividerItemDecoration.setDrawable(drawable);
            }
            mRecyclerViewDataShow.addItemDecoration(dividerItemDecoration);
            mRecyclerViewDataShow.setLayoutManager(linearLayoutManager);
            mTaskShowAdapter = new TaskShowAdapter();
            // The footer's load and retry both go through loadMoreData. Loading is refused while a
            // pull refresh is spinning, so a page request and a refresh do not run at the same
            // time.
            mHelper = new QuickAdapterHelper.Builder(mTaskShowAdapter).setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener() {
                @Override
                public void onLoad() {
                    loadMoreData();
                }

                @Override
                public void onFailRetry() {
                    loadMoreData();
                }

                @Override
                public boolean isAllowLoading() {
                    return !mSwipeRefreshLayoutList.isRefreshing();
                }
            }).build();
            // The helper may have no trailing adapter; in that case the auto-load setting is left
            // alone.
            if (mHelper.getTrailingLoadStateAdapter() != null) {
                // With auto load off, the next page is fetched only when the footer asks for it,
                // not when the list is scrolled to its end.
                mHelper.getTrailingLoadStateAdapter().setAutoLoadMore(false);
            }
            mRecyclerViewDataShow.setAdapter(mHelper.getAdapter());
            mRecyclerViewDataShow.setItemAnimator(null);

            //暂无数据
            NoDataTipsWidget widget = new NoDataTipsWidget(mContext);
            widget.setText(getResources().getString(R.string.pdf_show_to_dwg_empty_tips));
            widget.setImage(R.drawable.nodata_search);
            // Tapping the empty-state tip retries the load from page one.
            widget.setTipsClickListener(() -> {
                mCurrentPageNo = 1;
                getTaskListPdf(true);
            });
            mTaskShowAdapter.setStateViewEnable(true);
            mTaskShowAdapter.setStateView(widget);

            //设置默认数据
            mTaskShowAdapter.submitList(mListPdfTaskInfos);
            mTaskShowAdapter.setOnItemLongClickListener(onItemLongClickListener);
            mTaskShowAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // In edit mode a tap toggles the row's selection, checked by taskId. In browse
                // mode it opens the status dialog for that task.
                if (mIsEditMode) {
                    if (checkPdfSelected(mListPdfTaskInfos.get(position))) {
                        removePdfSelected(mListPdfTaskInfos.get(position));
                    } else {
                        addPdfSelected(mListPdfTaskInfos.get(position));
                    }
                } else {
                    showPdfTaskInfoStatusTipsDialog(mListPdfTaskInfos.get(position));
                }
            });
        } catch (Exception e) {
            GCLogUtils.e(TAG, "initRecyclerView exception: " + e.getMessage());
        }
    }

    /**
     * Advances the page before requesting it. If the request fails, getTaskListPdf steps
     * mCurrentPageNo back so the retry asks for the same page. Example: after page 1, load-more
     * asks for page 2; on error the counter returns to 1, and the retry asks for 2 again.
     */
    private void loadMoreData() {
        //设置加载中
        mHelper.setTrailingLoadState(LoadState.Loading.INSTANCE);
        mCurrentPageNo += 1;
        getTaskListPdf(false);
    }

    /**
     * NotLoading(false) leaves the footer ready to load more, and NotLoading(true) shows the end
     * of the list. Callers pass whether the last reply, or the list, reached a full page.
     */
    private void checkLoadMore(boolean isLoadComplete) {
        if (isLoadComplete) {
            //完成加载并结束 loadMore
            mHelper.setTrailingLoadState(new LoadState.NotLoading(false));
        } else {
            //没有更多数据了
            mHelper.setTrailingLoadState(new LoadState.NotLoading(true));
        }
    }

    //加载错误走重试
    private void loadMoreError() {
        // The Error state shows the footer's retry, which calls onFailRetry and so loadMoreData.
        mHelper.setTrailingLoadState(new LoadState.Error(new Exception()));
    }

    /**
     * 显示PDF任务状态提示
     *
     * @param pdfTaskInfo
     */
    public void showPdfTaskInfoStatusTipsDialog(PDFTaskInfo pdfTaskInfo) {
        // Queued tasks (status 0) and unknown statuses leave strTask empty, so no dialog opens for
        // them. If mMikyouCommonDialogCurrent is still showing, the tap is ignored, so only one
        // dialog is ever open.
        if (pdfTaskInfo != null) {
            //0:排队中 1:成功  2:转换失败 3:部分完成
            String strTask = "";
            switch (pdfTaskInfo.getTaskStatus()) {
                case 1:
                    // A successful task fills its message with the PDF page count.
                    strTask = String.format(Locale.ENGLISH, getResources().getString(
                                    R.string.pdf_show_to_dwg_status_1),
                            String.valueOf(pdfTaskInfo.getPdfPageSize()));
                    break;
                case 2:
                    strTask = getResources().getString(R.string.pdf_show_to_dwg_status_2);
                    break;
                case 3:
                    // A partial task fills its message with the total page count and the success
                    // count, in that order.
                    strTask = String.format(Locale.ENGLISH,
                            getResources().getString(R.string.pdf_show_to_dwg_status_3),
                            String.valueOf(pdfTaskInfo.getPdfPageSize()),
                            String.valueOf(pdfTaskInfo.getSuccessNumber()));
                    break;
            }
            if (!TextUtils.isEmpty(strTask)) {
                if (mMikyouCommonDialogCurrent == null || !mMikyouCommonDialogCurrent.isShowingDialog()) {
                    // A failed task has no result to open, so it gets only a close button.
                    if (pdfTaskInfo.getTaskStatus() == 2) {
                        mMikyouCommonDialogCurrent = new MikyouCommonDialog(mContext,
                                getResources().getString(R.string.chat_tips),
                                strTask,
                                getResources().getString(R.string.guide_view_tips_close),
                                true, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View viewPositive, DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }

                            @Override
                            public void dialogNegativeListener(View viewNegative, DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        mMikyouCommonDialogCurrent.showDialog();
                    } else {
                        mMikyouCommonDialogCurrent = new MikyouCommonDialog(mContext,
                                getResources().getString(R.string.chat_tips),
                                strTask,
                                getResources().getString(R.string.pdf_show_to_dwg_look),
                                getResources().getString(R.string.guide_view_tips_close),
                                true, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View viewPositive, DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                                // Opens the cloud folder and targets the first converted DWG id.
                                // With no DWG ids, an empty id is passed and only the folder is
                                // looked up.
                                String fileLinkId = "";
                                if (pdfTaskInfo.getDwgArr() != null && !pdfTaskInfo.getDwgArr().isEmpty()) {
                                    fileLinkId = pdfTaskInfo.getDwgArr().get(0);
                                }
                                getFolderId(fileLinkId);
                            }

                            @Override
                            public void dialogNegativeListener(View viewNegative, DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        mMikyouCommonDialogCurrent.showDialog();
                    }
                }
            }
        }
    }

    /**
     * 获取PDF任务列表
     *
     * @param isShowLoading 是否显示加载中
     */
    public void getTaskListPdf(boolean isShowLoading) {
        //检测登录
        if (!((TaskListActivity) mContext).checkUserLogin()) {
            ((TaskListActivity) mContext).gotoLoginPage();
            return;
        }

        //检测网络
        if (!checkNetworkAvailable(true)) {
            // Without network, the page is lowered again, the footer switches to its retry state
            // and no request is made.
            mCurrentPageNo -= 1;
            loadMoreError();
            return;
        }

        // The failure paths below can lower a page-one request to 0. Example: a failed refresh
        // leaves 0, and this clamp makes the next call ask for page 1 again.
        if (mCurrentPageNo < 1) {
            mCurrentPageNo = 1;
        }
        final int requestPageNo = mCurrentPageNo;

        // Pull refresh and footer loads pass false here; they have their own spinner and footer
        // state.
        if (isShowLoading) {
            showDataLoadingProgress(false);
        }

        // Both callbacks close the loading dialog and the pull spinner. A reply is used only when
        // its data parses to an object holding both count and taskList. The task list is then
        // posted to the handler, which merges it.
        NewBaseAPI.getTaskList_PDF(mCurrentPageNo, mCurrentPageSize, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                // A reply for a page other than the current one is outdated and is dropped.
                if (requestPageNo != mCurrentPageNo) {
                    return;
                }
                hideDataLoadingProgress();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                GCLogUtils.d("getTaskList_PDF 请求成功=" + result);
                if (result.isSuccess()) {
                    String resultData = result.getData();
                    JSONObject rootObject = JSON.parseObject(resultData);
                    if (rootObject != null && rootObject.containsKey("count")
                            && rootObject.containsKey("taskList")) {
                        String strCount = rootObject.getString("count");
                        String strTaskList = rootObject.getString("taskList");

                        GCLogUtils.d("getTaskList_PDF Data=" + resultData);
                        // A null parse result becomes an empty list, so the handler always
                        // receives a list.
                        List<PDFTaskInfo> listExtraResults = JSON.parseArray(strTaskList, PDFTaskInfo.class);
                        if (listExtraResults == null) {
                            listExtraResults = new ArrayList<>();
                        }
                        // Applied in the main-looper handler rather than here, so all changes to
                        // mListPdfTaskInfos happen in handleMessage.
                        Message message = mHandlerFragmentChild.obtainMessage();
                        message.what = REFRESH_LIST_DATA_FLAG;
                        message.obj = listExtraResults;
                        mHandlerFragmentChild.sendMessage(message);
                        return;
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        // Every failure path below lowers the page again, so the footer's retry
                        // asks for the same page.
                        mCurrentPageNo -= 1;
                    }
                } else if (result.isReLogin()) {
                    ((TaskListActivity) mContext).gotoLoginPage();
                    mCurrentPageNo -= 1;
                } else {
                    AppException.handleAccountException(mContext, result);
                    mCurrentPageNo -= 1;
                }
                // Reached by every outcome except success, because the success branch returns
                // above.
                loadMoreError();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (requestPageNo != mCurrentPageNo) {
                    return;
                }
                hideDataLoadingProgress();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                mCurrentPageNo -= 1;
                loadMoreError();
                GCLogUtils.e("getTaskList_PDF 请求失败=", ex.getMessage());
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * 获取Cloud同步目录ID
     */
    public void getFolderId(String strSkipFileId) {
        //检测网络
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showDataLoadingProgress(false);
        // Asks the server for the conversion's cloud folder, passing the optional file id. A
        // missing folderId, or a folderId of "0", is treated as no place and shows an error tip.
        NewBaseAPI.getFolderId(11, strSkipFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                GCLogUtils.d("getTaskList_PDF 请求成功=", result);
                if (result.isSuccess()) {
                    String strResultData = result.getData();
                    JSONObject jsonObject = JSON.parseObject(strResultData);
                    if (jsonObject != null && jsonObject.containsKey("folderId") &&
                            !"0".equalsIgnoreCase(jsonObject.getString("folderId"))) {
                        //保存DWG所在的上传目录
                        if (jsonObject.containsKey("dwgFolderId") && !"0".equalsIgnoreCase(jsonObject.getString("dwgFolderId"))) {
                            // Stored in AppCacheCAD only when present and not "0"; otherwise any
                            // earlier stored value stays.
                            AppCacheCAD.getInstance().setPdf2CadDwgFolderId(jsonObject.getString("dwgFolderId"));
                        }

                        //跳转至Cloud进行处理
                        gotoCloud(jsonObject.getString("folderId"), strSkipFileId);
                    } else {
                        // Reached when the server answers but gives no usable folder.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.pdf_show_to_dwg_place_error));
                    }
                } else if (result.isReLogin()) {
                    ((TaskListActivity) mContext).gotoLoginPage();
                } else {
                    AppException.handleAccountException(mContext, result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                GCLogUtils.e("getFolderId 请求失败=", ex.getMessage());
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    ///////////////////////////////////////////// 上传文件 /////////////////////////////////////////////

    private String[] mFilePathArray = null;
    /**
     * Index into mFilePathArray of the file now in the chain. It rises by one after each submit
     * and each skipped missing file, and is -1 until the first pick.
     */
    private int mUploadIndex = -1;
    /**
     * Index of the file the chain last started. A new pick starts from 0, and a finished chain
     * resets both indexes to 0.
     */
    private int mUploadIndexBak = -1;
    /**
     * Handle of the running OSS upload or submit request. The progress dialog's cancel button
     * cancels it.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    /**
     * Whether the current chain has submitted at least one file.
     */
    private boolean mUploadSubmitted = false;

    /**
     * Drives the upload chain one file at a time. Each submitted or skipped file raises
     * mUploadIndex and calls back in here. An index past the end, or no paths, ends the chain with
     * a success tip, or an error tip if no file was submitted, and a page-one reload. Example:
     * three paths with the second missing run
     * indexes 0, 1 (skipped), 2, then 3 ends the chain.
     */
    private void uploadFiles() {
        try {
            boolean boolUploadIndexError = false;
            if (mFilePathArray == null || mFilePathArray.length <= 0
                    || mFilePathArray.length <= mUploadIndex || mUploadIndex < 0) {
                boolUploadIndexError = true;
            }
            if (boolUploadIndexError) {
                hideDataLoadingProgress();
                hideProgressTask();

                GCToastUtils.showToastPublicBottom(getResources().getString(
                        mUploadSubmitted ? R.string.toast_success : R.string.toast_error));
                mUploadIndex = 0;
                mUploadIndexBak = 0;

                //刷新列表
                mCurrentPageNo = 1;
                getTaskListPdf(true);
                return;
            }

            mUploadIndexBak = mUploadIndex;
            //检测文件
            File file = new File(mFilePathArray[mUploadIndex]);
            // A path that no longer exists is skipped by recursing with the next index. Each
            // missing file adds one level of recursion.
            if (!file.exists()) {
                mUploadIndex += 1;
                uploadFiles();
                return;
            }

            //文件检测
            uploadFileCheck(file.getAbsolutePath());
        } catch (Exception e) {
            GCLogUtils.e(TAG, "uploadFiles exception: " + e.getMessage());
        }
    }

    /**
     * Set by the loading dialog's cancel button. While it is true, uploadFileCheck's callback
     * drops its result. Each new show and each upload step clears it.
     */
    private boolean mIsCancelLoading = false;

    /**
     * Asks the server how to store the file. If isUploadFile is set, the bytes go to the returned
     * upload URL first; otherwise the file is submitted directly under the returned serial id. On
     * a non-success reply or a cancel, both dialogs close and the chain stops at this file without
     * advancing.
     */
    private void uploadFileCheck(String strFilePath) {
        showDataLoadingProgress(true);
        APIManager.getInstance().uploadFileCheck2(strFilePath, 2, result -> {
            if (!mIsCancelLoading) {
                if (result.isSuccess()) {
                    AppOSSConfig appOSSConfig = JSON.parseObject(result.getData(), AppOSSConfig.class);

                    //文件上传到OSS服务器
                    if (appOSSConfig.isUploadFile()) {
                        uploadFileToOssServer(strFilePath, true, appOSSConfig.getUploadUrl(), appOSSConfig.getFileUploadSerialId());
                    } else {
                        uploadFileStartSpecialOssSubmit(strFilePath, false, appOSSConfig.getFileUploadSerialId());
                    }
                    return;
                } else {
                    // A session error clears the login, the 0202001 code shows the size-limit
                    // message, and any other code goes to the shared account handler.
                    if (result.isReLogin(result.getRtnCode())) {
                        ((TaskListActivity) mContext).clearLoginInfo();
                    } else if(result.isCode_0202001()){
                        ((TaskListActivity) mContext).showFileSizeOverLimitMessage(mContext, result.getMsg());
                    } else{
                        AppException.handleAccountException(mContext, result);
                    }
                }
            }
            hideDataLoadingProgress();
            hideProgressTask();
        });
    }
    /**
     * Shows the progress dialog for this file and uploads it to the OSS address. On success, the
     * serial id from the check is passed on to the submit step. On failure, an error tip shows and
     * the chain stops at this file.
     */
    private void uploadFileToOssServer(String strFilePath, boolean boolOSS, String strOssServerAddress, String strFileUploadCallbackId) {
        showProgressTask(getResources().getString(R.string.pdf_show_to_dwg_tips3),
                GCFileUtils.getFileName(strFilePath), strFilePath);
        mIsCancelLoading = false;
        mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(strOssServerAddress, strFilePath,
                new APIManager.FileUploadCallBack<String>() {
                    @Override
                    public void onCall(String result, boolean isSuccess) {
                        if(isSuccess){
                            GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = " + result);
                            uploadFileStartSpecialOssSubmit(strFilePath, true, strFileUploadCallbackId);
                        }else{
                            GCLogUtils.e("uploadFileTo_OSS_Server onError = ");
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                            hideDataLoadingProgress();
                            hideProgressTask();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        GCLogUtils.d("uploadFileTo_OSS_Server onLoading=============" + current + "/" + total);
                        // Forwards byte progress as total and current to the dialog that
                        // showProgressTask above created.
                        mCustomDialogProgressTask.setProgress(total, current);
                    }
                });
    }

    /**
     * 开始提交
     */
    private void uploadFileStartSpecialOssSubmit(String strFilePath, boolean boolOSS, String strFileUploadCallbackId) {
        mIsCancelLoading = false;
        // Registers the file with the server for conversion. boolOSS is true after an OSS upload,
        // and false when the check said no upload was needed.
        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit2(strFilePath, 2, boolOSS,
                strFileUploadCallbackId,
                new APIManager.FileUploadCallBack<PublicResponseJSON>() {
                    @Override
                    public void onCall(PublicResponseJSON result, boolean isSuccess) {
                        GCLogUtils.d(TAG, "uploadFileStart_Special_OSS_Submit onSuccess: " + result);
                        // An exception from the account handlers is logged and counts as failure,
                        // so the dialogs still close below.
                        boolean boolExecuteSucceed = false;
                        try {
                            if (result.isSuccess()) {
                                boolExecuteSucceed = true;
                            } else if (result.isReLogin(result.getRtnCode())) {
                                ((TaskListActivity) mContext).clearLoginInfo();
                            } else if (result.isCode_0202001()) {
                                ((TaskListActivity) mContext).showFileSizeOverLimitMessage(mContext, result.getMsg());
                            } else {
                                AppException.handleAccountException(mContext, result);
                            }
                        } catch (Exception e) {
                            GCLogUtils.e(TAG, "uploadFileStart_Special_OSS_Submit exception: " + e.getMessage());
                        }
                        hideDataLoadingProgress();
                        hideProgressTask();

                        if(boolExecuteSucceed){
                            mUploadSubmitted = true;
                            //开始上传下一个文件
                            mUploadIndex += 1;
                            uploadFiles();//开始上传多文件
                        } else{
                            // A failed single-file upload stops with an error tip. With
                            // several files, the failed one is skipped and the chain goes on.
                            if (mFilePathArray == null || mFilePathArray.length == 1) {//上传单文件时，执行失败立即返回，全部文件时自动下一个上传
                                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                            } else{
                                //开始上传下一个文件
                                mUploadIndex += 1;
                                uploadFiles();//开始上传多文件
                            }
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        GCLogUtils.d("uploadFileStart_Special_OSS_Submit onLoading: " + current + "/" + total);
                    }
                });
    }

    ///////////////////////////////////////////// 加载进度框 /////////////////////////////////////////////

    private void showDataLoadingProgress(boolean boolCancel) {
        try {
            // Every show clears the cancel flag, so a new request is not taken for a cancelled
            // one.
            mIsCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();

                // Cancel closes both dialogs and raises the flag. The pending request is not
                // aborted here; only callbacks that check mIsCancelLoading ignore its result.
                mCustomDialogLoading.getCancelButton().setOnClickListener(view -> {
                    hideDataLoadingProgress();
                    hideProgressTask();
                    mIsCancelLoading = true;
                });

                // Applied only when the dialog is built. Because a hide clears the field, a show
                // that follows a hide always gets the visibility from its own argument.
                if (boolCancel) {
                    mCustomDialogLoading.getCancelButton().setVisibility(View.VISIBLE);
                } else {
                    mCustomDialogLoading.getCancelButton().setVisibility(View.GONE);
                }
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            GCLogUtils.e(TAG, "showDataLoadingProgress exception: " + e.getMessage());
        }
    }

    /**
     * Does nothing when no dialog exists, so every network callback can call it without checking
     * first.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
                // Cleared after dismiss so the next show builds a dialog with its own cancel
                // setting.
                mCustomDialogLoading = null;
            }
        } catch (Exception e) {
            GCLogUtils.e(TAG, "hideDataLoadingProgress exception: " + e.getMessage());
        }
    }

    /**
     * Builds the progress dialog once and reuses it. For each file it resets the title, file name,
     * icon and progress to 0, and shows the dialog only if it is not already up.
     */
    private void showProgressTask(String strTitle, String strFileName, String strFilePath) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                //水平进度条样式
                mCustomDialogProgressTask.setProgressStyle(1);
                // Cancel closes both dialogs and cancels the request held in mHttpCancelable,
                // whether that is the OSS upload or the submit.
                mCustomDialogProgressTask.setOnClickButtonCancel((dialog, which) -> {
                    hideProgressTask();
                    hideDataLoadingProgress();
                    if (mHttpCancelable != null) {
                        mHttpCancelable.cancel();
                        hideDataLoadingProgress();
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(strTitle);
            mCustomDialogProgressTask.setMessage(strFileName);
            mCustomDialogProgressTask.setFileIcon(strFilePath);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            GCLogUtils.e(TAG, "showProgressTask exception: " + e.getMessage());
        }
    }

    /**
     * Dismisses the dialog but keeps the instance, so its style and cancel listener are reused for
     * the next file.
     */
    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    ///////////////////////////////////////////// 跳转网盘 /////////////////////////////////////////////

    //跳转至Cloud界面
    private void gotoCloud(String skip2FolderID_Cloud, String skip2FileID_Cloud) {
        //有文件正在打开时，先弹窗提示
        if (AppManager.checkActivityRunning(ZipFilesActivity.class) ||
                AppManager.checkActivityRunning(CADFilesActivity.class) ||
                AppManager.checkActivityRunning(CADFiles3D_HoopsActivity.class) ||
                AppManager.checkActivityRunning(PDFShowActivity.class)) {
            // If a ZIP, CAD, 3D or PDF viewer activity is open, the jump is made only after the
            // user confirms in checkCadFileOpened.
            checkCadFileOpened(skip2FolderID_Cloud, skip2FileID_Cloud);
            return;
        }

        // If the home screen is already running, the folder and file ids travel to it in an
        // EventBus event. Otherwise the home screen is started with them as extras. In both cases
        // the hosting activity is then finished.
        if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
            FileModel_NetworkDisk networkDisk = new FileModel_NetworkDisk();
            networkDisk.setParentId(skip2FolderID_Cloud);
            networkDisk.setFileId(skip2FileID_Cloud);

            EventBusData eventBusData = new EventBusData(892679679, networkDisk);
            GCEventBusUtils.sendEvent(eventBusData);
        } else {
            gotoMainPage(skip2FolderID_Cloud, skip2FileID_Cloud);
        }
        AppManager.getInstance().finishActivity(getActivity());
    }

    //选择跳转至Cloud文件夹提示
    private void checkCadFileOpened(String strFolderId, String strFileId) {
        String strPublicPrompt = getResources().getString(R.string.public_prompt);
        String strMessage = getResources().getString(R.string.file_unpack_success_goto_check);
        // Confirm routes exactly as gotoCloud does and finishes the host activity. Cancel runs
        // nothing here.
        mMikyouCommonDialogCurrent = new MikyouCommonDialog(mContext,
                strPublicPrompt,
                strMessage,
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel),
                false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View viewPositive, DialogInterface dialog, int whichButton) {
                if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                    FileModel_NetworkDisk networkDisk = new FileModel_NetworkDisk();
                    networkDisk.setParentId(strFolderId);
                    networkDisk.setFileId(strFileId);

                    EventBusData eventBusData = new EventBusData(892679679, networkDisk);
                    GCEventBusUtils.sendEvent(eventBusData);
                } else {
                    gotoMainPage(strFolderId, strFileId);
                }
                AppManager.getInstance().finishActivity(getActivity());
            }

            @Override
            public void dialogNegativeListener(View viewNegative, DialogInterface dialog, int whichButton) {

            }
        });
        mMikyouCommonDialogCurrent.showDialog();
    }

    //跳转到MainActivityHome网盘
    private void gotoMainPage(String skip2FolderID_Cloud, String skip2FileID_Cloud) {
        // Starts the home screen, or reorders it to the front, with the target folder and file as
        // extras. The file id is empty when only the folder is wanted.
        Intent intent = new Intent(mContext, MainActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//已存在的activity移到前台
        //设置参数
        intent.putExtra("SkipFolderID_Cloud", skip2FolderID_Cloud);
        intent.putExtra("SkipFileID_Cloud", skip2FileID_Cloud);
        startActivity(intent);
    }

    ///////////////////////////////////////////// 任务列表 /////////////////////////////////////////////

    BaseQuickAdapter.OnItemLongClickListener<PDFTaskInfo> onItemLongClickListener = (adapter, view, position) -> {
        // Long press opens a clear/cancel menu for the pressed row. Returning true marks the long
        // press as handled.
        showDialogOperationMenusShare(position);
        return true;
    };

    /**
     * Deletes one task on the server. It returns without a request when offline or logged out.
     * Queued tasks (status 0) are refused with a tip and are never sent.
     */
    public void removeTaskListPdf(PDFTaskInfo pdfTaskInfo) {
        //检测网络
        if (!checkNetworkAvailable(true)) {
            return;
        }

        //检测登录
        if (!((TaskListActivity) mContext).checkUserLogin()) {
            return;
        }

        //0:排队中 1:成功  2:转换失败 3:部分完成
        if (pdfTaskInfo.getTaskStatus() == 0) {
            GCToastUtils.showToastPublic(getResources().getString(R.string.pdf_show_to_dwg_tips4));
            return;
        }

        showDataLoadingProgress(false);
        NewBaseAPI.removeTaskList_PDF(pdfTaskInfo.getTaskId(), new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                GCLogUtils.d("deleteTaskList_PDF 请求成功=", result);
                if (result != null && result.isSuccess()) {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                    // The task is dropped from the local list first so its row disappears at once,
                    // and then the list is requested from the server again.
                    mListPdfTaskInfos.remove(pdfTaskInfo);
                    mTaskShowAdapter.notifyDataSetChanged();
                    //刷新列表
                    getTaskListPdf(true);
                } else if (result != null && result.isReLogin()) {
                    ((TaskListActivity) mContext).gotoLoginPage();
                } else {
                    AppException.handleAccountException(mContext, result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                GCLogUtils.e("deleteTaskList_PDF 请求失败=", ex.getMessage());
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * Binds one task row. Checkbox state comes from checkPdfSelected and mIsEditMode, so any
     * change to either needs notifyDataSetChanged before it shows.
     */
    private class TaskShowAdapter extends BaseQuickAdapter<PDFTaskInfo, QuickViewHolder> {

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.public_item_list_task_pdf, parent);
        }

        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, PDFTaskInfo item) {
            if (item != null) {
                //勾选框
                holder.setGone(R.id.checkBoxFileSelect, !mIsEditMode);
                ((CheckBox) holder.getView(R.id.checkBoxFileSelect)).setChecked(checkPdfSelected(item));
                //文件名
                holder.setText(R.id.textViewFileName, item.getFileName());
                //日期
                holder.setText(R.id.textViewFileDate, GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(item.getTaskCreateTime()));
                //大小
                holder.setText(R.id.textViewFileSize, GCFileUtils.formatFileSize(item.getFileSize()));

                //0:排队中 1:成功  2:转换失败 3:部分完成
                int iconImageId = R.drawable.progress_icon_task_error;
                // Queued tasks get the in-progress icon and successful tasks the done icon.
                // Failed, partial and any other status all share the error icon.
                switch (item.getTaskStatus()) {
                    case 0:
                        iconImageId = R.drawable.pdf_progress_task;
                        break;
                    case 1:
                        iconImageId = R.drawable.pdf_progress_task_success;
                        break;
                    default:
                        iconImageId = R.drawable.progress_icon_task_error;
                }

                //状态图标
                holder.setVisible(R.id.imageViewTaskStatus, true);
                GlideUtils.display(mContext, (ImageView) holder.getView(R.id.imageViewTaskStatus), iconImageId);
                // The arrow is hidden but keeps its space for queued tasks, which have no result
                // to open. Tapping one of them opens no dialog either.
                holder.getView(R.id.imageViewTaskArrow).setVisibility(item.getTaskStatus() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    public void showDialogOperationMenusShare(int position) {
        // A position outside the list opens no menu.
        if (mListPdfTaskInfos == null || mListPdfTaskInfos.size() <= position) {
            return;
        }

        int[] ids = new int[]{
                R.string.clear,
                R.string.cancel};
        //创建并显示PopupMenu
        CustomDialogOperationMenus_Share customDialogOperationMenusShare = new CustomDialogOperationMenus_Share(
                mContext, ids, false, (view, viewParent, position1, viewId, viewStringId) -> {
            // Clear removes the task at the pressed position through removeTaskListPdf. Each
            // choice is also reported through JNIMethodCall.
            if (viewStringId == R.string.clear) {
                JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CLEAR");
                removeTaskListPdf(mListPdfTaskInfos.get(position));
            } else if (viewStringId == R.string.cancel) {
                JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
            }
        });
        customDialogOperationMenusShare.showXPopup(mContext, customDialogOperationMenusShare);
    }

    ///////////////////////////////////////////// Event事件处理 /////////////////////////////////////////////

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Code 2236975 carries a Boolean; true reloads the list from page one. In either case the
        // PDF-to-CAD entry's visibility and VIP mark are checked again. Other codes are ignored.
        switch (eventBusData.getCode()) {
            case 2236975:
                boolean boolRefresh = (boolean) eventBusData.getData();
                if (boolRefresh) {
                    mCurrentPageNo = 1;
                    //刷新列表
                    getTaskListPdf(true);
                }
                showFunctionPointPay(mRootView);
                break;
        }
    }

    ///////////////////////////////////////////// 文件选择 /////////////////////////////////////////////

    private void showMutiSelectFilePopupView() {
        ((TaskListActivity) mContext).closeXPopup_Public_Current();
        // Bottom sheet that offers recent, local and cloud sources. Each choice launches its
        // picker and dismisses the sheet. A cloud choice without login instead opens the login
        // page and leaves the sheet open.
        mXPopupPublicCurrent = new XPopup.Builder(mContext).asCustom(new BottomPopupView(mContext) {

            @Override
            protected int getImplLayoutId() {
                return R.layout.cadmain_popupwindow_muti_show_select_file;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                ((TextView) findViewById(R.id.textViewSelectFileTitle)).setText(
                        getResources().getString(R.string.pdf_show_to_dwg_select_file));
                findViewById(R.id.textViewSelectFileCancel).setOnClickListener(view -> {
                    dismiss();
                });
                findViewById(R.id.textViewSelectRecentFile).setOnClickListener(view -> {
                    startChooseFile(0);
                    dismiss();
                });
                findViewById(R.id.textViewSelectLocalFile).setOnClickListener(view -> {
                    startChooseFile(1);
                    dismiss();
                });
                findViewById(R.id.textViewSelectCloudFile).setOnClickListener(view -> {
                    if (((TaskListActivity) mContext).checkUserLogin()) {
                        startChooseFile(2);
                        dismiss();
                    } else {
                        ((TaskListActivity) mContext).gotoLoginPage();
                    }
                });
            }
        });
        mXPopupPublicCurrent.show();
    }

    /**
     * 0 opens the file picker on recent PDFs and 1 on local PDFs, both with multi-select
     * checkboxes; 2 opens the cloud file chooser. Any other value does nothing. Results come back
     * through the launchers registered in registerStartActivityForResult.
     */
    private void startChooseFile(int nType) {
        if (nType == 0) {
            //最近
            Intent intent = new Intent(mContext, FileSelectActivity.class);
            intent.putExtra("extra_file_select_type", "recent_pdf");
            intent.putExtra("extra_file_select_root", "");
            intent.putExtra("extra_from_chat_file_show", false);
            intent.putExtra("extra_file_checkbox_show", true);
            if (mStartChooseRecentFileRequest != null) {
                mStartChooseRecentFileRequest.launch(intent);
            }
        } else if (nType == 1) {
            //本地文件
            Intent intent = new Intent(mContext, FileSelectActivity.class);
            intent.putExtra("extra_file_select_type", "pdf");
            intent.putExtra("extra_file_select_root", "");
            intent.putExtra("extra_from_chat_file_show", false);
            intent.putExtra("extra_file_checkbox_show", true);
            if (mStartChooseLocalFileRequest != null) {
                mStartChooseLocalFileRequest.launch(intent);
            }
        } else if (nType == 2) {
            //云文件
            Intent intent = new Intent(mContext, FileUploadMyCloudActivity.class);
            intent.putExtra("file_operation_type", getResources().getString(R.string.select_file));
            intent.putExtra("extra_file_select_type", "pdf");
            intent.putExtra("extra_file_show_edit_mode_button", true);//是否显示编辑按钮
            if (mStartChooseCloudFileRequest != null) {
                mStartChooseCloudFileRequest.launch(intent);
            }
        }
    }

    /**
     * Assigned once in registerStartActivityForResult and null before that, which startChooseFile
     * checks for.
     */
    private ActivityResultLauncher<Intent> mStartChooseRecentFileRequest;
    private ActivityResultLauncher<Intent> mStartChooseLocalFileRequest;
    private ActivityResultLauncher<Intent> mStartChooseCloudFileRequest;

    /**
     * Recent and local results both become mFilePathArray and start the upload chain at
     * index 0. Cloud results are sent for conversion by file id, with no upload. A
     * cancelled picker or empty data starts nothing.
     */
    private void registerStartActivityForResult() {
        mStartChooseRecentFileRequest = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    // The recent picker returns serialized FileModel objects; only their paths are
                    // kept.
                    List<FileModel> listFiles = (List<FileModel>) result.getData().
                            getSerializableExtra("fileModelList");
                    if (listFiles != null && !listFiles.isEmpty()) {
                        List<String> listFilePaths = new ArrayList<>();
                        for (FileModel fileModel : listFiles) {
                            listFilePaths.add(fileModel.getFilePath());
                        }
                        if (!listFilePaths.isEmpty()) {
                            mFilePathArray = listFilePaths.toArray(new String[0]);
                        }

                        if (mFilePathArray != null && mFilePathArray.length > 0) {
                            // A new pick always starts from the first file.
                            mUploadIndex = 0;
                            mUploadSubmitted = false;
                            uploadFiles();//开始上传多文件
                        }
                    }
                }
            }
        });
        mStartChooseLocalFileRequest = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    // The local picker returns plain paths in the filePathArray extra.
                    mFilePathArray = result.getData().getStringArrayExtra("filePathArray");
                    if (mFilePathArray != null && mFilePathArray.length > 0) {
                        mUploadIndex = 0;
                        mUploadSubmitted = false;
                        uploadFiles();//开始上传多文件
                    }
                }
            }
        });
        mStartChooseCloudFileRequest = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    List<FileModel_NetworkDisk> listFiles = (List<FileModel_NetworkDisk>) result.getData().
                            getSerializableExtra("fileModelList");
                    if (listFiles != null && !listFiles.isEmpty()) {
                        cloudFileTransformPdf(listFiles);
                    }
                }
            }
        });
    }

    /**
     * Collects the chosen cloud file ids and asks the server to convert them in one batch. On
     * success, page one is reloaded so the new queued tasks appear, and the status poll then
     * follows them.
     */
    private void cloudFileTransformPdf(List<FileModel_NetworkDisk> listFiles) {
        if (listFiles == null || listFiles.isEmpty()) {
            return;
        }
        List<String> listCloudFileId = new ArrayList<>();
        for (FileModel_NetworkDisk networkDisk : listFiles) {
            listCloudFileId.add(networkDisk.getFileId());
        }

        //已存在的云ID列表
        if (listCloudFileId.isEmpty()) {
            return;
        }

        //检测网络
        if (!checkNetworkAvailable(true)) {
            return;
        }

        showDataLoadingProgress(false);

        NewBaseAPI.cloudFileTransformBatchPdf(listCloudFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                GCLogUtils.d(TAG, "onSuccess: " + result);
                if (result.isSuccess()) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                    //刷新列表
                    mCurrentPageNo = 1;
                    getTaskListPdf(true);
                } else if (result.isReLogin()) {
                    ((TaskListActivity) mContext).clearLoginInfo();
                } else {
                    AppException.handleAccountException(mContext, result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                GCLogUtils.e(TAG, "onError: " + ex.getMessage());
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    ///////////////////////////////////////////// 列表编辑 /////////////////////////////////////////////

    //删除任务列表
    private void removeBatchTaskListPdf() {
        // No request is made while offline or logged out.
        if (!checkNetworkAvailable(true)) {
            return;
        }

        if (!((TaskListActivity) mContext).checkUserLogin()) {
            return;
        }

        // Only ids of selected tasks are sent; an empty selection makes no request.
        List<Long> listTaskIds = new ArrayList<>();
        if (mListPdfTaskInfoSelected != null && !mListPdfTaskInfoSelected.isEmpty()) {
            for (PDFTaskInfo pdfTaskInfo : mListPdfTaskInfoSelected) {
                listTaskIds.add(pdfTaskInfo.getTaskId());
            }
        }
        if (listTaskIds.isEmpty()) {
            return;
        }

        showDataLoadingProgress(false);

        NewBaseAPI.removeBatchPdfTask(listTaskIds, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "removeBatchPdfTask onSuccess: " + result);
                hideDataLoadingProgress();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }

                if (result != null && result.isSuccess()) {
                    // The reply lists which ids were removed and which were not. Any failure
                    // decides the tip first, then any success, and neither list gives an error
                    // tip. Example: successList [4,7] with failedList [9] shows the partial-clear
                    // message.
                    JSONObject resultData = JSON.parseObject(result.getData());
                    List<Long> listSuccessTaskIds = new ArrayList<>();
                    List<Long> listFailedTaskIds = new ArrayList<>();
                    if (resultData != null && resultData.containsKey("successList")) {
                        List<Long> listExtraResults = JSON.parseArray(resultData.getString("successList"), Long.class);
                        listSuccessTaskIds.addAll(listExtraResults);
                        GCLogUtils.d(TAG, "removeBatchPdfTask successList: " + listSuccessTaskIds);
                    }
                    if (resultData != null && resultData.containsKey("failedList")) {
                        List<Long> listExtraResults = JSON.parseArray(resultData.getString("failedList"), Long.class);
                        listFailedTaskIds.addAll(listExtraResults);
                        GCLogUtils.d(TAG, "removeBatchPdfTask failedList: " + listFailedTaskIds);
                    }

                    if (!listFailedTaskIds.isEmpty()) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.task_show_clear_list));
                    } else if (!listSuccessTaskIds.isEmpty()) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }

                    //退出编辑模式状态
                    mIsEditMode = false;
                    // Leaving edit mode also clears the selection and hides the toolbar through
                    // showEditMode. The host is then told to leave its own edit UI.
                    showEditMode();

                    //刷新列表
                    getTaskListPdf(true);
                    ((TaskListActivity) mContext).exitEditMode();
                } else if (result != null && result.isReLogin()) {
                    ((TaskListActivity) mContext).gotoLoginPage();
                } else {
                    AppException.handleAccountException(mContext, result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "removeBatchPdfTask onError: " + ex.getMessage());
                hideDataLoadingProgress();
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setRefreshing(false);
                }
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    //按当前模式显示编辑模式或浏览模式
    private void showEditMode() {
        try {
            // Edit mode turns off long press and pull refresh, hides the path bar, the PDF-to-CAD
            // entry and the load-more footer, and wires the host's select-all box. Browse mode
            // restores these, recomputes the footer and clears the selection.
            if (mIsEditMode) {
                //显示编辑模式
                if (mTaskShowAdapter != null) {
                    // A listener that returns false replaces the menu listener, so long presses do
                    // nothing while the user is selecting.
                    mTaskShowAdapter.setOnItemLongClickListener((adapter, view, position) -> false);
                }
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setEnabled(false);
                }
                if (mLinearLayoutPath != null) {
                    mLinearLayoutPath.setVisibility(View.GONE);
                }
                if (mLinearLayoutPdf2Cad != null) {
                    mLinearLayoutPdf2Cad.setVisibility(View.GONE);
                }
                if (mHelper != null) {
                    mHelper.setTrailingLoadState(LoadState.None.INSTANCE);
                }
                if (((TaskListActivity) mContext).mCheckBoxSelectAll != null) {
                    //全选
                    ((TaskListActivity) mContext).mCheckBoxSelectAll.setOnClickListener(view -> {
                        // Checking select-all selects every listed task, and unchecking it clears
                        // the selection. The toolbar is then shown or hidden to match.
                        if (((TaskListActivity) mContext).mCheckBoxSelectAll.isChecked()) {
                            addPdfSelected(mListPdfTaskInfos);
                        } else {
                            clearPdfSelected();
                        }
                        showEditModeOperationToolsBar();
                    });
                }
            } else {
                //显示浏览模式
                if (mTaskShowAdapter != null) {
                    mTaskShowAdapter.setOnItemLongClickListener(onItemLongClickListener);
                }
                if (mSwipeRefreshLayoutList != null) {
                    mSwipeRefreshLayoutList.setEnabled(true);
                }
                if (mLinearLayoutPath != null) {
                    mLinearLayoutPath.setVisibility(View.VISIBLE);
                }
                if (mLinearLayoutPdf2Cad != null) {
                    mLinearLayoutPdf2Cad.setVisibility(View.VISIBLE);
                }
                // Judged by the whole list's size. Example: 1000 loaded tasks keep load-more
                // available, while 999 show the end of the list.
                checkLoadMore(mListPdfTaskInfos.size() >= mCurrentPageSize);

                //清空勾选
                clearPdfSelected();
                showEditModeOperationToolsBar();
            }

            if (mTaskShowAdapter != null) {
                mTaskShowAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            GCLogUtils.e(TAG, "showEditMode exception: " + e.getMessage());
        }
    }

    //添加选择项
    private void addPdfSelected(List<PDFTaskInfo> listPdfTaskInfos) {
        // Replaces the selection with every task in the given list instead of appending, so
        // select-all never adds duplicates.
        if (mTaskShowAdapter == null || listPdfTaskInfos == null) {
            return;
        }

        if (mListPdfTaskInfoSelected == null) {
            return;
        }

        mListPdfTaskInfoSelected.clear();
        mListPdfTaskInfoSelected.addAll(listPdfTaskInfos);

        mTaskShowAdapter.notifyDataSetChanged();

        refreshPdfSelected();
    }

    //添加选择项
    private void addPdfSelected(PDFTaskInfo PDFTaskInfo) {
        // Appends without checking for duplicates. The item click handler calls this only for rows
        // that checkPdfSelected reports as unselected.
        if (mTaskShowAdapter == null || PDFTaskInfo == null) {
            return;
        }

        if (mListPdfTaskInfoSelected == null) {
            return;
        }

        mListPdfTaskInfoSelected.add(PDFTaskInfo);

        mTaskShowAdapter.notifyDataSetChanged();

        refreshPdfSelected();
    }

    //删除选择项
    private void removePdfSelected(PDFTaskInfo PDFTaskInfo) {
        if (mTaskShowAdapter == null) {
            return;
        }

        if (mListPdfTaskInfoSelected != null && PDFTaskInfo != null) {
            // Searches by taskId from the end and removes only the first match it finds.
            for (int i = mListPdfTaskInfoSelected.size() - 1; i >= 0; i--) {
                if (PDFTaskInfo.getTaskId() == mListPdfTaskInfoSelected.get(i).getTaskId()) {
                    mListPdfTaskInfoSelected.remove(i);
                    break;
                }
            }
        }

        mTaskShowAdapter.notifyDataSetChanged();

        refreshPdfSelected();
    }

    //清空选择项
    private void clearPdfSelected() {
        // Clears and refreshes even when the selection is already empty, so the select-all box,
        // title and toolbar are updated again.
        if (mTaskShowAdapter == null) {
            return;
        }

        if (mListPdfTaskInfoSelected != null) {
            mListPdfTaskInfoSelected.clear();
        }

        mTaskShowAdapter.notifyDataSetChanged();

        refreshPdfSelected();
    }

    //检测是否勾选
    private boolean checkPdfSelected(PDFTaskInfo PDFTaskInfo) {
        // A linear scan by taskId, run once for every row that is bound.
        if (mListPdfTaskInfoSelected == null) {
            return false;
        }

        if (PDFTaskInfo != null) {
            for (PDFTaskInfo fileModel1 : mListPdfTaskInfoSelected) {
                if (PDFTaskInfo.getTaskId() == fileModel1.getTaskId()) {
                    return true;
                }
            }
        }

        return false;
    }

    //刷新列表勾选文字
    private void refreshPdfSelected() {
        // Missing lists are recreated so the size comparisons below never meet null.
        if (mListPdfTaskInfos == null) {
            mListPdfTaskInfos = new ArrayList<>();
        }
        if (mListPdfTaskInfoSelected == null) {
            mListPdfTaskInfoSelected = new ArrayList<>();
        }

        if (((TaskListActivity) mContext).mCheckBoxSelectAll != null) {
            // Select-all is checked once the selection is at least as large as the list, for
            // example 5 of 5. An empty selection always unchecks it.
            if (mListPdfTaskInfos != null && !mListPdfTaskInfoSelected.isEmpty()) {
                ((TaskListActivity) mContext).mCheckBoxSelectAll.setChecked(
                        mListPdfTaskInfoSelected.size() >= mListPdfTaskInfos.size()
                );
            } else {
                ((TaskListActivity) mContext).mCheckBoxSelectAll.setChecked(false);
            }
        }

        // In edit mode the host title shows the selected count before the already-selected text,
        // for example 3 plus that text, or the PDF-to-CAD list title when nothing is selected.
        // Browse mode shows the task list title.
        if (mIsEditMode) {
            int nCount = mListPdfTaskInfoSelected.size();
            if (nCount > 0) {
                ((TaskListActivity) mContext).setHeaderTextViewTitle(
                        nCount + getResources().getString(R.string.already_select_items));
            } else {
                ((TaskListActivity) mContext).setHeaderTextViewTitle(
                        getResources().getString(R.string.pdf_show_to_dwg_list));
            }
        } else {
            ((TaskListActivity) mContext).setHeaderTextViewTitle(
                    getResources().getString(R.string.task_list_title));
        }

        showEditModeOperationToolsBar();
    }

    //显示编辑模式底部按钮
    private void showEditModeOperationToolsBar() {
        // The clear toolbar is visible only in edit mode with at least one task selected.
        if (mIsEditMode) {
            if (mListPdfTaskInfoSelected == null || mListPdfTaskInfoSelected.isEmpty()) {
                if (mViewOperationToolBarBottom != null) {
                    mViewOperationToolBarBottom.setVisibility(View.GONE);
                }
            } else {
                if (mViewOperationToolBarBottom != null) {
                    mViewOperationToolBarBottom.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mViewOperationToolBarBottom != null) {
                mViewOperationToolBarBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Message codes for mHandlerFragmentChild. MODE_EDIT_FLAG is never sent inside this class, and
     * the handler is public so that other code can post it.
     */
    private final int REFRESH_LIST_DATA_FLAG = 100;
    private final int MODE_EDIT_FLAG = 200;
    private final int TASK_STATUS_CHECK_FLAG = 888805;
    private final int TASK_STATUS_REFRESH_FLAG = 888810;

    /**
     * Runs on the main looper, so network replies are applied to the list and views on the UI
     * thread, in the order they are posted.
     */
    public Handler mHandlerFragmentChild = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_LIST_DATA_FLAG:
                    //刷新列表数据
                    try {
                        hideDataLoadingProgress();
                        List<PDFTaskInfo> listExtraResults = new ArrayList<>();
                        if (msg.obj != null) {
                            listExtraResults = (List<PDFTaskInfo>) msg.obj;
                        }
                        // Page one replaces the list object outright. Later pages drop existing
                        // entries with the same taskId and then append the new ones. Example:
                        // holding ids 1,2,3 and receiving 3,4 gives 1,2,3,4, with the fresh copy
                        // of 3 at the end.
                        if (mCurrentPageNo == 1) {
                            mListPdfTaskInfos = listExtraResults;
                        } else {
                            for (int i = listExtraResults.size() - 1; i >= 0; i--) {
                                for (int j = mListPdfTaskInfos.size() - 1; j >= 0; j--) {
                                    if (mListPdfTaskInfos.get(j).getTaskId() == listExtraResults.get(i).getTaskId()) {
                                        mListPdfTaskInfos.remove(j);
                                    }
                                }
                            }
                            mListPdfTaskInfos.addAll(listExtraResults);
                        }
                        // Resubmitted because page one swaps in a new list object. checkLoadMore
                        // then decides on more pages from this reply's size alone.
                        mTaskShowAdapter.submitList(mListPdfTaskInfos);
                        checkLoadMore(listExtraResults.size() >= mCurrentPageSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case MODE_EDIT_FLAG:
                    //切换编辑模式/浏览模式
                    mIsEditMode = !mIsEditMode;
                    showEditMode();
                    break;

                case TASK_STATUS_CHECK_FLAG:
                    // Polls, then schedules the next check 5 s later, whether or not this tick
                    // sent a request.
                    checkTaskStatusPdf2Cad();
                    mHandlerFragmentChild.sendEmptyMessageDelayed(TASK_STATUS_CHECK_FLAG, 5 * 1000);
                    break;

                case TASK_STATUS_REFRESH_FLAG:
                    GCLogUtils.d("checkTaskStatusPDF2CAD", "执行查询结果刷新888810 start。。。。。。");
                    // A null obj (failed request) or an empty list changes nothing. Matching is by
                    // taskId, and status, page counts and DWG ids are copied onto the existing
                    // entry in place, so the adapter sees the change through the shared list.
                    if (msg.obj != null) {
                        List<PDFTaskInfo> listPDFTaskInfos = (List<PDFTaskInfo>) msg.obj;
                        if (!listPDFTaskInfos.isEmpty()) {
                            GCLogUtils.d("checkTaskStatusPDF2CAD", "执行查询结果刷新888810 data=" + listPDFTaskInfos.size());
                            for (PDFTaskInfo pdfTaskInfoStatus : listPDFTaskInfos) {
                                for (PDFTaskInfo pdfTaskInfo : mListPdfTaskInfos) {
                                    if (pdfTaskInfo.getTaskId() == pdfTaskInfoStatus.getTaskId()) {
                                        pdfTaskInfo.setTaskStatus(pdfTaskInfoStatus.getTaskStatus());
                                        pdfTaskInfo.setPdfPageSize(pdfTaskInfoStatus.getPdfPageSize());
                                        pdfTaskInfo.setSuccessNumber(pdfTaskInfoStatus.getSuccessNumber());
                                        pdfTaskInfo.setFailNumber(pdfTaskInfoStatus.getFailNumber());
                                        pdfTaskInfo.setDwgArr(pdfTaskInfoStatus.getDwgArr());
                                        GCLogUtils.d("checkTaskStatusPDF2CAD", "执行查询结果刷新888810 成功匹配列表数据集合");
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

    ////////////////////////////////////////// 任务状态查询 //////////////////////////////////////////

    private boolean boolCheckTaskStatusRunning = false;

    //是否有任务尚未完成
    private void checkTaskStatusPdf2Cad() {
        // With no tasks listed there is nothing to poll.
        if (mListPdfTaskInfos == null || mListPdfTaskInfos.isEmpty()) {
            GCLogUtils.d("checkTaskStatusPDF2CAD", "检测数据数量=0");
            return;
        }

        // Only one status request runs at a time. A slow reply makes later 5 s ticks return here
        // until one of the callbacks clears the flag.
        if (boolCheckTaskStatusRunning) {
            GCLogUtils.d("checkTaskStatusPDF2CAD", "检测数据进行中。。。。。。");
            return;
        }
        boolCheckTaskStatusRunning = true;

        List<String> listTaskIds = new ArrayList<>();
        // Ids of queued tasks are joined after a leading "0"; queued ids 12 and 18 give "0,12,18".
        // With nothing queued the string is just "0", and the request is still sent.
        StringBuilder strTaskIds = new StringBuilder("0");
        for (PDFTaskInfo pdfTaskInfo : mListPdfTaskInfos) {
            if (pdfTaskInfo.getTaskStatus() == 0) {
                listTaskIds.add("" + pdfTaskInfo.getTaskId());
                strTaskIds.append(",").append(pdfTaskInfo.getTaskId());
            }
        }
        GCLogUtils.d("checkTaskStatusPDF2CAD", "检测数据数量=" + listTaskIds.size());
        if (TextUtils.isEmpty(strTaskIds.toString())) {
            //没有未完成状态任务
            return;
        }

        NewBaseAPI.getTaskStatus_PDF(strTaskIds.toString(), new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d("checkTaskStatusPDF2CAD", "onSuccess: " + result);
                boolCheckTaskStatusRunning = false;
                List<PDFTaskInfo> listPDFTaskInfos = null;
                if (result != null && result.isSuccess()) {
                    listPDFTaskInfos = JSON.parseArray(result.getData(), PDFTaskInfo.class);
                    if (listPDFTaskInfos == null) {
                        listPDFTaskInfos = new ArrayList<>();
                    }
                    // Entries still queued (status below 1) are dropped, so only finished, failed
                    // or partial results are copied back onto the list.
                    for (int i = listPDFTaskInfos.size() - 1; i >= 0; i--) {
                        if (listPDFTaskInfos.get(i).getTaskStatus() < 1) {
                            listPDFTaskInfos.remove(i);
                        }
                    }
                    GCLogUtils.d("checkTaskStatusCloudUnzip", "接口返回数据 任务完成数据: " + listPDFTaskInfos.size());
                }
                // Posted even when the reply failed, with a null obj, and the handler then leaves
                // the list unchanged.
                Message message = mHandlerFragmentChild.obtainMessage();
                message.obj = listPDFTaskInfos;
                message.what = TASK_STATUS_REFRESH_FLAG;
                mHandlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("checkTaskStatusPDF2CAD", "onError: " + ex.getMessage());
                boolCheckTaskStatusRunning = false;
                Message message = mHandlerFragmentChild.obtainMessage();
                message.obj = null;
                message.what = TASK_STATUS_REFRESH_FLAG;
                mHandlerFragmentChild.sendMessage(message);
            }
        });
    }
}
