/*
 * Shows the user's PDF-to-CAD conversion tasks in a paged list and starts new conversions. Task
 * pages come from NewBaseAPI.getTaskList_PDF, are posted to handlerFragmentChild, merged into
 * m_ListPDFTaskInfos and submitted to TaskShowAdapter, while mCurrentPageNo tracks the page and is
 * rolled back on failure. New work enters through three pickers registered in onCreate: local or
 * recent PDFs run through the uploadFiles chain (check, optional OSS upload, submit) one index at
 * a time, and cloud PDFs go out in a single batch request. Tapping a task opens its result folder
 * through getFolderId and gotoCloud, and a long press offers removal.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.PDFTaskInfo;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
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
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Relies on inherited BaseActivity members throughout, among them checkUserLogin,
 * checkNetworkAvailable, the public progress dialog, clearLoginInfo, the header views, TAG and
 * m_XPopup_Public_Current.
 */
public class TaskShowActivity extends BaseActivity {

    private static final int SELECT_LOCAL_FILE_REQUEST_CODE = 7777;

    private static final int SELECT_CLOUD_FILE_REQUEST_CODE = 8888;

    private static final int SELECT_RECENT_FILE_REQUEST_CODE = 9999;

    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

    private CustomDialogProgressLoading mCustomDialogLoading;

    private CustomDialogProgressTask mCustomDialogProgressTask;

    /**
     * Handle of the latest upload or submit request, replaced by each uploadFileTo_OSS_Server and
     * uploadFileStart_Special_OSS_Submit call; the progress dialog's cancel button cancels
     * whichever request it holds at that moment.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    private Context mContext;

    /**
     * The dialog last opened by checkCADFileOpened or showPDFTaskInfoStatusTipsDialog; the latter
     * checks it so that a second status dialog is not opened over one still showing.
     */
    private MikyouCommonDialog m_MikyouCommonDialog_Current;

    /**
     * Backing list for the adapter. A first-page load replaces the reference with the server list,
     * later pages are merged into it, and item click and long press read it by adapter position,
     * so it must stay the list that was last submitted.
     */
    private List<PDFTaskInfo> m_ListPDFTaskInfos = new ArrayList<>();

    private SwipeRefreshLayout swipeRefreshLayoutList;

    private EmptyRecyclerView recyclerView_DataShow;

    private LinearLayoutManager mLayoutManager;

    private TaskShowAdapter mTaskShowAdapter;

    private QuickAdapterHelper mHelper;

    /**
     * Lets onResume skip the login check on the first resume after onCreate; every later resume
     * finishes the activity when the user is no longer logged in.
     */
    private boolean isLoadFirst = true;

    /**
     * One-based page last requested. loadMoreData increments it before a request, each failure
     * decrements it, and getTaskList_PDF clamps it to at least 1, so a failed first load (1
     * becomes 0) is retried as page 1.
     */
    private int mCurrentPageNo = 1;

    /**
     * Page size sent with every request. A reply holding this many tasks or more means another
     * page may exist; a shorter reply marks the end of the list.
     */
    private final int mCurrentPageSize = 1000;

    /**
     * One of three picker launchers (recent, local, cloud), all registered in
     * registerStartActivityForResult and launched by startChooseFile with types 0, 1 and 2.
     */
    private ActivityResultLauncher<Intent> mStartChooseLocalFileRequest;

    private ActivityResultLauncher<Intent> mStartChooseCloudFileRequest;

    private ActivityResultLauncher<Intent> mStartChooseRecentFileRequest;

    /**
     * Receives each parsed page from getTaskList_PDF as a message with what 100 and applies it to
     * the list on the looper of the thread that constructed the activity.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                try {
                    hideProgressLoading_Public();
                    // A null payload is treated as an empty page, which then also ends pagination
                    // below.
                    List<PDFTaskInfo> pdfTaskInfos = new ArrayList<PDFTaskInfo>();
                    if (msg.obj != null)
                        pdfTaskInfos = (List<PDFTaskInfo>) msg.obj;
                    // Page 1 replaces the whole list, so a pull-to-refresh or a reload after
                    // uploading drops tasks the server no longer returns.
                    if (mCurrentPageNo == 1) {
                        m_ListPDFTaskInfos = pdfTaskInfos;
                    } else {
                        // For later pages, held tasks sharing a task id with an incoming task are
                        // removed first and the page is appended, so a task that moved across a
                        // page boundary appears once. Example: held ids [9,8,7], incoming [7,6]; 7
                        // is removed giving [9,8], then the append gives [9,8,7,6]. Both loops run
                        // backwards so a removal at i does not shift positions still to be
                        // visited.
                        for (int j = pdfTaskInfos.size() - 1; j >= 0; j--) {
                            for (int i = m_ListPDFTaskInfos.size() - 1; i >= 0; i--) {
                                if (m_ListPDFTaskInfos.get(i).getTaskId() == pdfTaskInfos.get(j).getTaskId()) {
                                    m_ListPDFTaskInfos.remove(i);
                                }
                            }
                        }
                        m_ListPDFTaskInfos.addAll(pdfTaskInfos);
                    }
                    mTaskShowAdapter.submitList(m_ListPDFTaskInfos);

                    // Compares the page just received, not the merged list, with the page size:
                    // 1000 tasks allow another load, 999 end the list.
                    boolean isHasMore = pdfTaskInfos.size() >= mCurrentPageSize;
                    checkLoadMore(isHasMore);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Asks for confirmation before leaving while a file viewer is open. OK performs the same
     * navigation as the direct branch of gotoCloud and then finishes this activity; Cancel leaves
     * this screen as it is.
     */
    private void checkCADFileOpened(String folderId, String fileId) {
        String strTips = mContext.getString(R.string.public_prompt);
        String strContent = mContext.getString(R.string.file_unpack_success_goto_check);
        m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, strTips, strContent, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                        // If the home activity is alive, the folder and file ids travel to it as
                        // an event instead of a new start; otherwise gotoMainPage brings it up
                        // with the same ids as extras.
                        if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                            FileModel_NetworkDisk fileModelNetworkDisk = new FileModel_NetworkDisk();
                            fileModelNetworkDisk.setParentId(folderId);
                            fileModelNetworkDisk.setFileId(fileId);
                            GCEventBusUtils.sendEvent(new EventBusData<FileModel_NetworkDisk>(892679679, fileModelNetworkDisk));
                        } else {
                            gotoMainPage(folderId, fileId);
                        }
                        AppManager.getInstance().finishActivity(TaskShowActivity.this);
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                    }
                });
        m_MikyouCommonDialog_Current.showDialog();
    }

    /**
     * Maps the has-more flag onto the trailing footer: NotLoading(false) leaves it ready to load
     * the next page, NotLoading(true) marks that the end of pagination has been reached.
     */
    private void checkLoadMore(boolean isLoadMore) {
        if (isLoadMore) {
            mHelper.setTrailingLoadState(new LoadState.NotLoading(false));
        } else {
            mHelper.setTrailingLoadState(new LoadState.NotLoading(true));
        }
    }

    /**
     * Sends the file ids of the chosen cloud files in one batch request; the list is reloaded from
     * page 1 only when the server reports success, and a reply that fails to parse is printed and
     * ignored.
     */
    private void cloudFileTransformPdf(List<FileModel_NetworkDisk> lists) {
        if (lists != null && lists.size() > 0) {
            List<String> fileIdLists = new ArrayList<>();
            for (FileModel_NetworkDisk fileModelNetworkDisk : lists) {
                fileIdLists.add(fileModelNetworkDisk.getFileId());
            }
            if (fileIdLists.size() > 0) {
                // With no network the selection is dropped and no request is made.
                if (checkNetworkAvailable(true)) {
                    showProgressLoading_Public();
                    NewBaseAPI.cloudFileTransformBatchPdf(fileIdLists, new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onError(Throwable t, boolean isOnCallback) {
                            hideProgressLoading_Public();
                            GCLogUtils.e(TAG, "onError: " + t.getMessage());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }

                        @Override
                        public void onSuccess(String strResult) {
                            hideProgressLoading_Public();
                            GCLogUtils.d(TAG, "onSuccess: " + strResult);
                            if (!TextUtils.isEmpty(strResult)) {
                                try {
                                    PublicResponseJSON responseJSON = JSON.parseObject(strResult, PublicResponseJSON.class);
                                    if (responseJSON != null) {
                                        if (responseJSON.isSuccess()) {
                                            GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                                            mCurrentPageNo = 1;
                                            getTaskList_PDF(true);
                                        } else {
                                            // A re-login reply clears the stored login here,
                                            // whereas the list, folder and delete requests send
                                            // the user to the login page instead.
                                            if (responseJSON.isReLogin()) {
                                                clearLoginInfo();
                                            } else {
                                                AppException.handleAccountException(mContext, responseJSON);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Both the header back button and onBackPressed route here; the activity is finished through
     * AppManager rather than by calling finish directly.
     */
    private void goBackForResult(boolean isSet) {
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Opens folderId (and fileId) on the home screen. When any of the five viewer activities is
     * running, the user is asked first through checkCADFileOpened and this activity stays until
     * they confirm; otherwise navigation happens at once and this activity finishes.
     */
    private void gotoCloud(String folderId, String fileId) {
        if (AppManager.checkActivityRunning(ZipFilesActivity.class) || AppManager.checkActivityRunning(CADFilesActivity.class) ||
                AppManager.checkActivityRunning(CADFiles3D_NativeActivity.class) || AppManager.checkActivityRunning(CADFiles3D_HoopsActivity.class)
                || AppManager.checkActivityRunning(PDFShowActivity.class)) {
            checkCADFileOpened(folderId, fileId);
        } else {
            if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                FileModel_NetworkDisk fileModelNetworkDisk = new FileModel_NetworkDisk();
                fileModelNetworkDisk.setParentId(folderId);
                fileModelNetworkDisk.setFileId(fileId);
                GCEventBusUtils.sendEvent(new EventBusData<FileModel_NetworkDisk>(892679679, fileModelNetworkDisk));
            } else {
                gotoMainPage(folderId, fileId);
            }
            AppManager.getInstance().finishActivity(this);
        }
    }

    private void gotoMainPage(String userSelectPlace, String fileId) {
        Intent intent = new Intent(mContext, MainActivityHome.class);
        // REORDER_TO_FRONT brings an existing MainActivityHome instance forward rather than
        // creating another one on top of the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("SkipFolderID_Cloud", userSelectPlace);
        intent.putExtra("SkipFileID_Cloud", fileId);
        startActivity(intent);
    }

    /**
     * Exceptions from dismissing are caught and printed so the network callbacks that call this
     * still run their remaining steps.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null)
                mCustomDialogLoading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null)
            mCustomDialogProgressTask.dismiss();
    }

    /**
     * Builds the list: vertical layout with dividers, TaskShowAdapter wrapped by
     * QuickAdapterHelper for the trailing load-more footer, an empty-state widget and click
     * handlers. It must run before any page arrives, because the handler and checkLoadMore use
     * mTaskShowAdapter and mHelper.
     */
    private void initRecyclerView() {
        try {
            recyclerView_DataShow = findViewById(R.id.recyclerView_DataShow);
            mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);  //添加分割线
            itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_bg_black));
            recyclerView_DataShow.addItemDecoration(itemDecoration);
            recyclerView_DataShow.setLayoutManager(mLayoutManager);
            mTaskShowAdapter = new TaskShowAdapter();
            mHelper = new QuickAdapterHelper.Builder(mTaskShowAdapter).setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener() {
                @Override
                public boolean isAllowLoading() {
                    // Load more is refused while a pull-to-refresh runs, so a next-page request
                    // cannot race the page-1 reload that replaces the list.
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
            // With auto load off, onLoad is not fired just by scrolling to the end of the list.
            mHelper.getTrailingLoadStateAdapter().setAutoLoadMore(false);
            // The helper's combined adapter is attached rather than mTaskShowAdapter itself, so
            // the load-more footer follows the task rows.
            recyclerView_DataShow.setAdapter(mHelper.getAdapter());
            // Without an item animator, resubmitting the list redraws rows without change
            // animations.
            recyclerView_DataShow.setItemAnimator(null);
            NoDataTipsWidget noDataTipsWidget = new NoDataTipsWidget(mContext);
            noDataTipsWidget.setText(mContext.getString(R.string.pdf_show_to_dwg_empty_tips));
            noDataTipsWidget.setImage(R.drawable.nodata_search);
            // Tapping the empty-state tips resets to page 1 and reloads with the progress dialog.
            noDataTipsWidget.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
                @Override
                public void OnClick() {
                    mCurrentPageNo = 1;
                    getTaskList_PDF(true);
                }
            });
            mTaskShowAdapter.setStateViewEnable(true);
            mTaskShowAdapter.setStateView(noDataTipsWidget);
            // The first submit is of the still-empty list, so the empty-state view shows until a
            // page arrives.
            mTaskShowAdapter.submitList(m_ListPDFTaskInfos);
            mTaskShowAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener<PDFTaskInfo>() {
                @Override
                public boolean onLongClick(@NonNull BaseQuickAdapter<PDFTaskInfo, ?> baseQuickAdapter, @NonNull View view, int i) {
                    showDialogOperatioMenus_Share(i);
                    return true;
                }
            });
            mTaskShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PDFTaskInfo>() {
                @Override
                public void onClick(@NonNull BaseQuickAdapter<PDFTaskInfo, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // The position indexes m_ListPDFTaskInfos directly, which matches the rows
                    // because that list is the one submitted to the adapter.
                    showPDFTaskInfoStatusTipsDialog(m_ListPDFTaskInfos.get(i));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the header, the open-folder entry, pull-to-refresh, the list and the conversion
     * entry, then applies the function-point visibility.
     */
    private void initViews() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.pdf_show_to_dwg_list));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });
        hideHeaderButtonRight(true);
        findViewById(R.id.viewOpenPlace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkUserLogin()) {
                    // Asks the server for the conversion folder and navigates there through
                    // getFolderId and gotoCloud.
                    getFolderId("");
                } else {
                    gotoLoginPage();
                }
            }
        });

        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        // Refresh starts disabled; the scroll listener added below turns it on only while the
        // first visible row is position 0.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayoutList.setRefreshing(true);
                mCurrentPageNo = 1;
                getTaskList_PDF(true);
            }
        });


        //recyclerView
        initRecyclerView();
        recyclerView_DataShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Any first visible position other than 0 disables refresh, so the swipe gesture
                // is only offered at the top of the list.
                swipeRefreshLayoutList.setEnabled(firstVisibleItemPosition == 0);
            }
        });

        //上传转换
        findViewById(R.id.linearLayoutPDF2CAD).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are ignored; then the mcv_pdf_to_cad point must be available
                // and the user logged in before the source sheet opens.
                if (GCFastClickUtils.isFastClick()) return;
                if (checkFunctionPointAvailable("mcv_pdf_to_cad")) {
                    if (checkUserLogin()) {
                        showMutiSelectFilePopupView();
                    } else {
                        gotoLoginPage();
                    }
                }
            }
        });

        showFunctionPoint_Pay();
    }

    /**
     * Shows the footer spinner and asks for the next page without the full-screen progress.
     * Example: page 1 is loaded, load more makes it 2; if that request fails getTaskList_PDF
     * returns it to 1, and onFailRetry increments it to 2 again.
     */
    private void loadMoreData() {
        mHelper.setTrailingLoadState(LoadState.Loading.INSTANCE);
        mCurrentPageNo++;
        getTaskList_PDF(false);
    }

    /**
     * Puts the footer into its error state; the Exception has no message and only selects that
     * state.
     */
    private void loadMoreError() {
        mHelper.setTrailingLoadState(new LoadState.Error(new Exception()));
    }

    /**
     * Registers the three picker launchers. This runs inside onCreate because activity-result
     * launchers must be registered before the activity is started.
     */
    private void registerStartActivityForResult() {
        mStartChooseRecentFileRequest =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            if (result != null) {
                                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                                    // The recent-files picker returns FileModel objects; only
                                    // their paths are kept, feeding the same upload chain as the
                                    // local picker.
                                    List<FileModel> paths = (List<FileModel>) result.getData().getSerializableExtra("fileModelList");
                                    if (paths != null && paths.size() > 0) {
                                        List<String> fileList = new ArrayList<>();
                                        for (FileModel fileModel : paths) {
                                            fileList.add(fileModel.getFilePath());
                                        }
                                        if (fileList.size() > 0) {
                                            filePathArray = fileList.toArray(new String[0]);
                                        }
                                        if (filePathArray != null && filePathArray.length > 0) {
                                            // A new selection always starts at its first file.
                                            uploadIndex = 0;
                                            uploadFiles();
                                        }
                                    }
                                }
                            }
                        });
        mStartChooseLocalFileRequest =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                if (result != null) {
                                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                                        // The local picker returns plain paths in a string array
                                        // extra, used as the upload selection directly.
                                        filePathArray = result.getData().getStringArrayExtra("filePathArray");
                                        if (filePathArray != null && filePathArray.length > 0) {
                                            uploadIndex = 0;
                                            uploadFiles();
                                        }
                                    }
                                }
                            }
                        });
        mStartChooseCloudFileRequest =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                if (result != null) {
                                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                                        // Cloud selections are not uploaded again; only their ids
                                        // go to cloudFileTransformPdf.
                                        List<FileModel_NetworkDisk> dataModelList = (List<FileModel_NetworkDisk>) result.getData().getSerializableExtra("fileModelList");
                                        if (dataModelList != null && dataModelList.size() > 0) {
                                            cloudFileTransformPdf(dataModelList);
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * Shows the non-cancelable loading dialog, creating it once and reusing it. Each show clears
     * boolCancelLoading; the dialog's cancel button closes both dialogs and sets the flag so a
     * pending uploadFileCheck reply is ignored.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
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
     * Shows or hides the conversion entry by the mcv_pdf_to_cad function point, and when that
     * point is free swaps the VIP badge for R.drawable.vip_mark_null. onReceiveEvent calls it
     * again after each event it handles.
     */
    private void showFunctionPoint_Pay() {
        boolean isPoint_cv_pdf_to_cad = checkFunctionPointShow("mcv_pdf_to_cad");
        if (isPoint_cv_pdf_to_cad) {
            findViewById(R.id.linearLayoutPDF2CAD).setVisibility(View.VISIBLE);
            findViewById(R.id.imageViewVIPPDF2CAD).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_pdf_to_cad"))
                ((ImageView) findViewById(R.id.imageViewVIPPDF2CAD)).setImageResource(R.drawable.vip_mark_null);
        } else {
            findViewById(R.id.linearLayoutPDF2CAD).setVisibility(View.GONE);
        }
    }

    /**
     * Closes any current popup and opens a bottom sheet offering recent, local and cloud sources;
     * each choice calls startChooseFile and dismisses the sheet, except that cloud sends a
     * logged-out user to login and leaves the sheet open.
     */
    private void showMutiSelectFilePopupView() {
        closeXPopup_Public_Current();
        m_XPopup_Public_Current = new XPopup.Builder(mContext).asCustom(new BottomPopupView(mContext) {
            @Override
            protected int getImplLayoutId() {
                return R.layout.cadmain_popupwindow_muti_show_select_file;
            }

            @Override
            protected void onCreate() {
                super.onCreate();

                ((TextView) findViewById(R.id.textViewSelectFileTitle)).setText(TaskShowActivity.this.mContext.getString(R.string.pdf_show_to_dwg_select_file));


                findViewById(R.id.textViewSelectFileCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                //最近
                findViewById(R.id.textViewSelectRecentFile).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startChooseFile(0);
                        dismiss();
                    }
                });

                //本地上传
                findViewById(R.id.textViewSelectLocalFile).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startChooseFile(1);
                        dismiss();
                    }
                });

                //我的云盘
                findViewById(R.id.textViewSelectCloudFile).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkUserLogin()) {
                            startChooseFile(2);
                            dismiss();
                        } else {
                            gotoLoginPage();
                        }
                    }
                });

            }
        });
        m_XPopup_Public_Current.show();
    }

    /**
     * Creates the progress dialog once and reuses it; each call resets title, file name, icon and
     * progress to 0/0 and shows it if hidden. Its cancel button closes both dialogs and cancels
     * mHttpCancelable, aborting the transfer in flight.
     */
    private void showProgressTask(String title, String sub_title, String media_file_path) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);

                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View rowsValue, String s) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null)
                            mHttpCancelable.cancel();
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(sub_title);
            mCustomDialogProgressTask.setFileIcon(media_file_path);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing())
                mCustomDialogProgressTask.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 0 opens FileSelectActivity on recent PDFs, 1 on local PDFs, and 2 opens
     * FileUploadMyCloudActivity for cloud PDFs; other values do nothing. Each type has its own
     * launcher so the result reaches the matching callback.
     */
    private void startChooseFile(int type) {
        if (type == 0) {
            Intent intent = new Intent(mContext, FileSelectActivity.class);
            intent.putExtra("extra_file_select_type", "recent_pdf");
            intent.putExtra("extra_file_select_root", "");
            intent.putExtra("extra_from_chat_file_show", false);
            intent.putExtra("extra_file_checkbox_show", true);
            if (mStartChooseRecentFileRequest != null) {
                mStartChooseRecentFileRequest.launch(intent);
            }
        } else if (type == 1) {
            Intent intent = new Intent(mContext, FileSelectActivity.class);
            intent.putExtra("extra_file_select_type", "pdf");
            intent.putExtra("extra_file_select_root", "");
            intent.putExtra("extra_from_chat_file_show", false);
            intent.putExtra("extra_file_checkbox_show", true);
            if (mStartChooseLocalFileRequest != null) {
                mStartChooseLocalFileRequest.launch(intent);
            }
        } else if (type == 2) {
            Intent intent = new Intent(mContext, FileUploadMyCloudActivity.class);
            intent.putExtra("file_operation_type", getString(R.string.select_file));
            intent.putExtra("extra_file_select_type", "pdf");
            intent.putExtra("extra_file_show_edit_mode_button", true);
            if (mStartChooseCloudFileRequest != null) {
                mStartChooseCloudFileRequest.launch(intent);
            }
        }
    }

    /**
     * State of the upload chain: the selected paths, the index of the file in progress and the
     * cancel flag from the loading dialog. uploadIndex must be set to 0 before uploadFiles starts
     * a new selection, and stays -1 until then.
     */
    private String[] filePathArray = null;
    private int uploadIndex = -1;
    private int uploadIndex_Bak = -1;
    private boolean boolCancelLoading = false;

    /**
     * First step for one file: asks the server whether it must be uploaded. If so the file goes to
     * OSS with a progress dialog and is submitted afterwards; if not, only the submit runs. The
     * chain advances only from the submit step, so an error or refusal here stops the remaining
     * files.
     */
    private void uploadFileCheck(String filePath) {
        showDataLoadingProgress();
        NewBaseAPI.uploadFileCheck(filePath, 2, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable t, boolean isOnCallback) {
                hideDataLoadingProgress();
                hideProgressTask();

                //失败
                GCLogUtils.e("getDrawingUploadCheck_PDF2CAD", t.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON responseJSON) {
                // A cancel pressed on the loading dialog while this request was pending makes the
                // reply be ignored: no upload starts and the dialogs are closed below.
                if (!boolCancelLoading) {
                    if (responseJSON.isSuccess()) {
                        //成功
                        AppOSSConfig appOSSConfig = JSON.parseObject(responseJSON.getData(), AppOSSConfig.class);
                        // The serial id from this reply is passed to the submit step in both
                        // branches, tying the submit to this check.
                        if (appOSSConfig.isUploadFile()) {
                            uploadFileTo_OSS_Server(filePath, true, appOSSConfig.getUploadUrl(), appOSSConfig.getFileUploadSerialId());
                            return;
                        } else {
                            uploadFileStart_Special_OSS_Submit(filePath, false, appOSSConfig.getFileUploadSerialId());
                            return;
                        }
                    } else {
                        // Replies flagged by isCode_0202001 are shown with
                        // showFileSizeOverLimitMessage and the server message; other refusals go
                        // to AppException.handleAccountException.
                        if (responseJSON.isReLogin(responseJSON.getRtnCode())) {
                            clearLoginInfo();
                        } else if (responseJSON.isCode_0202001()) {
                            showFileSizeOverLimitMessage(mContext, responseJSON.getMsg());
                        } else {
                            AppException.handleAccountException(mContext, responseJSON);
                        }
                    }
                }
                // Reached on every path that does not start the next step, so both dialogs close.
                hideDataLoadingProgress();
                hideProgressTask();
            }
        });
    }

    /**
     * Final step for one file: submits it for conversion, with isOSSFile telling whether the bytes
     * went to OSS. Success moves to the next file. A failure also moves on when the selection is
     * not exactly one file, so one bad file does not halt a batch; a single-file failure ends with
     * an error toast and no reload.
     */
    private void uploadFileStart_Special_OSS_Submit(String strFilePath, boolean isOSSFile, String serial_number) {
        boolCancelLoading = false;
        mHttpCancelable = NewBaseAPI.uploadFileStart_Special_OSS_Submit(strFilePath, 2, isOSSFile, serial_number, new xUtilsCallBackProgress<PublicResponseJSON>() {
            @Override
            public void onError(Throwable t, boolean isOnCallback) {
                //失败
                GCLogUtils.e("getDrawingUpload_PDF2CAD", t.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                hideDataLoadingProgress();
                hideProgressTask();
            }

            @Override
            public void onSuccess(PublicResponseJSON responseJSON) {
                boolean isSuccess = false;
                if (responseJSON.isSuccess()) {
                    isSuccess = true;
                    //成功
                } else {
                    if (responseJSON.isReLogin(responseJSON.getRtnCode())) {
                        clearLoginInfo();
                    } else if (responseJSON.isCode_0202001()) {
                        showFileSizeOverLimitMessage(mContext, responseJSON.getMsg());
                    } else {
                        AppException.handleAccountException(mContext, responseJSON);
                    }
                }
                hideDataLoadingProgress();
                hideProgressTask();
                if (isSuccess) {
                    uploadIndex++;
                    uploadFiles();
                } else if (filePathArray != null && filePathArray.length != 1) {
                    uploadIndex++;
                    uploadFiles();
                } else {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                }
            }
        });
    }

    /**
     * Uploads the file to the URL from the check reply while the progress dialog shows bytes sent,
     * then submits with isOSSFile true and the same serial id. An error closes the dialogs and
     * ends the chain.
     */
    private void uploadFileTo_OSS_Server(String strFilePath, boolean isOSSFile, String upload_url, String serial_number) {
        showProgressTask(mContext.getResources().getString(R.string.pdf_show_to_dwg_tips3), GCFileUtils.getFileName(strFilePath), strFilePath);
        boolCancelLoading = false;
        mHttpCancelable = NewBaseAPI.uploadFileTo_OSS_Server(upload_url, strFilePath, new xUtilsCallBackProgress<String>() {
            @Override
            public void onError(Throwable t, boolean isOnCallback) {
                GCLogUtils.e("uploadFileTo_OSS_Server onError = " + t.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                hideDataLoadingProgress();
                hideProgressTask();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.d("uploadFileTo_OSS_Server onLoading=============" + current + "/" + total);
                // showProgressTask ran before the request started, so the dialog exists when
                // progress arrives.
                mCustomDialogProgressTask.setProgress(total, current);
            }

            @Override
            public void onSuccess(String strResult) {
                GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = " + strResult);
                uploadFileStart_Special_OSS_Submit(strFilePath, true, serial_number);
            }
        });
    }

    /**
     * Drives the chain by uploadIndex: a valid index whose file exists starts uploadFileCheck, a
     * missing file is skipped by recursion, and an index past the end finishes with a success
     * toast, index reset and a page-1 reload. Example: three paths with the second missing; index
     * 0 uploads and its submit sets 1, index 1 is skipped to 2, and after that upload index 3
     * equals the length and finishes.
     */
    private void uploadFiles() {
        try {
            // The bounds check also covers the initial -1 and a null or empty selection, both of
            // which go straight to the finishing branch.
            if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
                uploadIndex_Bak = uploadIndex;
                File fileMediaOrigin = new File(filePathArray[uploadIndex]);
                if (fileMediaOrigin.exists()) {
                    uploadFileCheck(fileMediaOrigin.getAbsolutePath());
                } else {
                    uploadIndex++;
                    uploadFiles();
                }
            } else {
                hideDataLoadingProgress();
                hideProgressTask();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                uploadIndex = 0;
                uploadIndex_Bak = 0;
                mCurrentPageNo = 1;
                getTaskList_PDF(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the conversion folder, stores dwgFolderId in AppSharedPreferences when
     * present and not "0", then navigates with gotoCloud. A missing folderId, or one equal to "0",
     * shows an error toast and does not navigate.
     */
    public void getFolderId(String strFileID) {
        if (!checkNetworkAvailable(true)) return;
        showProgressLoading_Public();
        NewBaseAPI.getFolderId(11, strFileID, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable t, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("getFolderId 请求失败=", t.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String strResult) {
                hideProgressLoading_Public();
                GCLogUtils.d("getTaskList_PDF 请求成功=", strResult);
                PublicResponseJSON jsonResponse = JSON.parseObject(strResult, PublicResponseJSON.class);
                if (jsonResponse != null) {
                    if (jsonResponse.isSuccess()) {
                        String strData = NewBaseAPI.getResponseDataForAES(jsonResponse.getBizData());
                        JSONObject json = JSON.parseObject(strData);
                        if (json != null && json.containsKey("folderId") && !"0".equalsIgnoreCase(json.getString("folderId"))) {
                            if (json.containsKey("dwgFolderId") && !"0".equalsIgnoreCase(json.getString("dwgFolderId"))) {
                                AppSharedPreferences.getInstance().setPdf2CadDwgFolderId(json.getString("dwgFolderId"));
                            }
                            gotoCloud(json.getString("folderId"), strFileID);
                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.pdf_show_to_dwg_place_error));
                        }
                    } else {
                        if (jsonResponse.isReLogin()) {
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, jsonResponse);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests page mCurrentPageNo and hands a parsed page to handlerFragmentChild. Each failure
     * (no network, transport error, bad payload or server refusal) decrements mCurrentPageNo and
     * sets the footer error, so a failed load more is retried on the same page. A logged-out user
     * goes to login with no request and no page change.
     */
    public void getTaskList_PDF(boolean isShowProgress) {
        if (!checkUserLogin()) {
            gotoLoginPage();
            return;
        }

        // Nothing is requested; the decrement undoes the increment from loadMoreData, and on a
        // page-1 request it gives 0, which the clamp below returns to 1 on the next call.
        if (!checkNetworkAvailable(true)) {
            swipeRefreshLayoutList.setRefreshing(false);
            mCurrentPageNo--;
            loadMoreError();
            return;
        }

        mCurrentPageNo = Math.max(mCurrentPageNo, 1);
        // The page is captured so each callback can tell whether mCurrentPageNo moved while it
        // waited. Example: load more asks page 2, then a refresh resets to 1 and asks page 1; when
        // the page-2 reply arrives, 2 differs from 1 and it is dropped.
        final int requestPageNo = mCurrentPageNo;
        if (isShowProgress)
            showProgressLoading_Public();
        NewBaseAPI.getTaskList_PDF(mCurrentPageNo, mCurrentPageSize, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable t, boolean isOnCallback) {
                // A reply for a page other than the current one is outdated and is dropped.
                if (requestPageNo != mCurrentPageNo) {
                    return;
                }
                hideProgressLoading_Public();
                swipeRefreshLayoutList.setRefreshing(false);
                mCurrentPageNo--;
                loadMoreError();

                GCLogUtils.e("getTaskList_PDF 请求失败=", t.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String strResult) {
                if (requestPageNo != mCurrentPageNo) {
                    return;
                }
                hideProgressLoading_Public();
                swipeRefreshLayoutList.setRefreshing(false);

                GCLogUtils.d("getTaskList_PDF 请求成功=", strResult);
                PublicResponseJSON jsonResponse = JSON.parseObject(strResult, PublicResponseJSON.class);
                if (jsonResponse != null) {
                    if (jsonResponse.isSuccess()) {
                        // bizData goes through NewBaseAPI.getResponseDataForAES before being
                        // parsed as JSON, the same as in getFolderId.
                        String strData = NewBaseAPI.getResponseDataForAES(jsonResponse.getBizData());
                        JSONObject json = JSON.parseObject(strData);
                        // Both keys must be present for the page to be accepted; a taskList that
                        // parses to null becomes an empty page, which ends pagination in the
                        // handler.
                        if (json != null && json.containsKey("count") && json.containsKey("taskList")) {
                            json.getString("count");
                            String strTaskList = json.getString("taskList");
                            GCLogUtils.d("getTaskList_PDF Data=" + strData);
                            List<PDFTaskInfo> taskList = JSON.parseArray(strTaskList, PDFTaskInfo.class);
                            if (taskList == null) taskList = new ArrayList<PDFTaskInfo>();
                            // The page is applied through the handler, and the early return skips
                            // the page rollback and footer error that follow for every other
                            // outcome.
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 100;
                            message.obj = taskList;
                            handlerFragmentChild.sendMessage(message);
                            return;
                        }

                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        mCurrentPageNo--;
                    } else {
                        if (jsonResponse.isReLogin()) {
                            gotoLoginPage();
                            mCurrentPageNo--;
                        } else {
                            // The page is rolled back whether or not handleAccountException
                            // reports that it handled the response.
                            AppException.handleAccountException(mContext, jsonResponse);
                            mCurrentPageNo--;
                        }
                    }
                } else {
                    mCurrentPageNo--;
                }
                loadMoreError();
            }
        });
    }

    /**
     * Opts into event delivery so onReceiveEvent gets the events this screen reacts to.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    /**
     * Order matters: initViews builds the refresh layout, adapter and helper that getTaskList_PDF
     * and the handler use, so it runs before the first load, and the launchers are still
     * registered within onCreate as the activity-result API requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_task_show);
        mContext = this;

        initViews();
        mCurrentPageNo = 1;
        getTaskList_PDF(true);
        registerStartActivityForResult();
    }

    /**
     * Reacts to one event code whose data is a Boolean: true reloads page 1 with progress, and in
     * either case the conversion entry's visibility is recomputed.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        if (event.getCode() == 2236975) {
            boolean isPaySuccess = (Boolean) event.getData();
            if (isPaySuccess) {
                mCurrentPageNo = 1;
                getTaskList_PDF(true);
            }
            showFunctionPoint_Pay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoadFirst) {
            isLoadFirst = false;
        } else {
            if (!checkUserLogin()) {
                goBackForResult(false);
            }
        }
    }

    /**
     * Deletes one task on the server. Tasks with status 0, which the list draws with the
     * in-progress icon, are refused with a tip before any request. On success the task is removed
     * from the local list by object equality and the current page is requested again without
     * progress.
     */
    public void removeTaskList_PDF(PDFTaskInfo pdfTaskInfo) {
        if (checkNetworkAvailable(true) && checkUserLogin()) {
            if (pdfTaskInfo.getTaskStatus() == 0) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.pdf_show_to_dwg_tips4));
                return;
            }

            showProgressLoading_Public();
            NewBaseAPI.removeTaskList_PDF(pdfTaskInfo.getTaskId(), new xUtilsCallBackCommon<String>() {
                @Override
                public void onError(Throwable t, boolean isOnCallback) {
                    hideProgressLoading_Public();
                    swipeRefreshLayoutList.setRefreshing(false);
                    GCLogUtils.e("deleteTaskList_PDF 请求失败=", t.getMessage());
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }

                @Override
                public void onSuccess(String strResult) {
                    hideProgressLoading_Public();
                    swipeRefreshLayoutList.setRefreshing(false);
                    GCLogUtils.d("deleteTaskList_PDF 请求成功=", strResult);
                    PublicResponseJSON jsonResponse = JSON.parseObject(strResult, PublicResponseJSON.class);
                    if (jsonResponse != null) {
                        if (jsonResponse.isSuccess()) {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
                            m_ListPDFTaskInfos.remove(pdfTaskInfo);
                            mTaskShowAdapter.notifyDataSetChanged();
                            getTaskList_PDF(false);
                        } else {
                            if (jsonResponse.isReLogin()) {
                                gotoLoginPage();
                            } else {
                                AppException.handleAccountException(mContext, jsonResponse);
                            }
                        }
                    }
                }
            });
        }
    }

    private int[] intOperationMenus = null;

    /**
     * Long-press menu for the row at index, offering clear and cancel; both record an analytics
     * event through JNIMethodCall, and clear removes the task at that index. An index outside the
     * list opens nothing.
     */
    public void showDialogOperatioMenus_Share(int index) {
        if (m_ListPDFTaskInfos != null && m_ListPDFTaskInfos.size() > index) {
            intOperationMenus = new int[]{R.string.clear, R.string.cancel};
            m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {
                @Override
                public void onItemMenuClick(AdapterView<?> adapterView, View view, int position, long id, int item_id_res) {
                    if (item_id_res == R.string.cancel) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                    } else if (item_id_res == R.string.clear) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CLEAR");
                        // index is read when the item is tapped, so it refers to the list as it
                        // stands at that moment.
                        removeTaskList_PDF(m_ListPDFTaskInfos.get(index));
                    }
                }
            });
            m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
        }
    }

    /**
     * Builds the status text: 1 fills in the page count, 3 the page count and success count, 2 a
     * fixed text; status 0 or any other value leaves it empty and no dialog opens. Status 2 gets
     * only a close button; 1 and 3 also get a button that opens the result folder.
     */
    public void showPDFTaskInfoStatusTipsDialog(PDFTaskInfo pdfTaskInfo) {
        if (pdfTaskInfo != null) {
            String tips = "";
            switch (pdfTaskInfo.getTaskStatus()) {
                case 0: {
                    break;
                }
                case 1: {
                    tips = String.format(Locale.ENGLISH, getResources().getString(R.string.pdf_show_to_dwg_status_1), String.valueOf(pdfTaskInfo.getPdfPageSize()));
                    break;
                }
                case 2: {
                    tips = getResources().getString(R.string.pdf_show_to_dwg_status_2);
                    break;
                }
                case 3: {
                    tips = String.format(Locale.ENGLISH, getResources().getString(R.string.pdf_show_to_dwg_status_3), String.valueOf(pdfTaskInfo.getPdfPageSize()), String.valueOf(pdfTaskInfo.getSuccessNumber()));
                    break;
                }
            }

            if (!TextUtils.isEmpty(tips)) {
                // Returns while the previous dialog is still showing, so repeated taps do not open
                // dialogs on top of each other.
                if (m_MikyouCommonDialog_Current != null && m_MikyouCommonDialog_Current.isShowingDialog()) {
                    return;
                }

                if (pdfTaskInfo.getTaskStatus() == 2) {
                    m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips), tips, getResources().getString(R.string.guide_view_tips_close), true, true)
                            .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                @Override
                                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    m_MikyouCommonDialog_Current.showDialog();
                } else {
                    m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips), tips, getResources().getString(R.string.pdf_show_to_dwg_look), getResources().getString(R.string.guide_view_tips_close), true, true)
                            .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                @Override
                                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    String dwgFolderId = "";
                                    // Only the first dwgArr entry is passed to getFolderId; with
                                    // no entries the initial empty string is passed.
                                    if (pdfTaskInfo.getDwgArr() != null && pdfTaskInfo.getDwgArr().size() > 0) {
                                        dwgFolderId = pdfTaskInfo.getDwgArr().get(0);
                                    }
                                    getFolderId(dwgFolderId);
                                }

                                @Override
                                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    m_MikyouCommonDialog_Current.showDialog();
                }
            }
        }
    }

    /**
     * Binds each task row with file name, creation time, size and a status icon; the arrow uses
     * INVISIBLE for status 0 so the row keeps its layout space.
     */
    class TaskShowAdapter extends BaseQuickAdapter<PDFTaskInfo, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder quickViewHolder, int i, @Nullable PDFTaskInfo pdfTaskInfo) {
            if (pdfTaskInfo != null) {
                quickViewHolder.setText(R.id.textViewFileName, pdfTaskInfo.getFileName());
                quickViewHolder.setText(R.id.textViewFileDate, GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(pdfTaskInfo.getTaskCreateTime()));
                quickViewHolder.setText(R.id.textViewFileSize, GCFileUtils.formatFileSize(pdfTaskInfo.getFileSize()));

                int taskStatus = 0;
                // Status 0 gets the in-progress icon, 1 the success icon, and every other value, 2
                // and 3 included, the error icon.
                switch (pdfTaskInfo.getTaskStatus()) {
                    case 0:
                        taskStatus = R.drawable.pdf_progress_task;
                        break;
                    case 1:
                        taskStatus = R.drawable.pdf_progress_task_success;
                        break;
                    default:
                        taskStatus = R.drawable.progress_icon_task_error;
                        break;
                }
                if (taskStatus == 0) {
                    quickViewHolder.setVisible(R.id.imageViewTaskStatus, false);
                } else {
                    quickViewHolder.setVisible(R.id.imageViewTaskStatus, true);
                    GlideUtils.display(mContext, (AppCompatImageView) quickViewHolder.getView(R.id.imageViewTaskStatus), taskStatus);
                }
                quickViewHolder.getView(R.id.imageViewTaskArrow).setVisibility(pdfTaskInfo.getTaskStatus() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
            // Every row inflates public_item_list_task_pdf whatever the view type.
            return new QuickViewHolder(R.layout.public_item_list_task_pdf, viewGroup);
        }
    }
}
