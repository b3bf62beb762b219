package com.stone.app.ui.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Network-disk file list with filter and sort popups, an edit mode for multi-selection, progress
 * dialogs and the unzip prompt.
 */
public class FragmentTab2_0 extends BaseFragment {
    private  String strSelectFilter;//筛选选项
    private  String strSelectSort;//排序选项
    private  String  strSortValue;  //排序传参  时间--fileDate  名称--fileName  大小--fileSize  类型--fileType
    /**
     * Starts false; every pick of a sort key in the popup flips it, so the first pick sorts
     * ascending.
     */
    private  boolean boolSortAsc=false;  //正序

    private  View viewOperationToolBarTop;  //编辑的之前的TopBar
    private  View viewOperationToolBarBottom;  //编辑模式下的ToolBar

    private  TextView textViewFileFilter,textViewFileSort;

    private  Context mContext;
    private  boolean boolEditMode=false;

    private  PopupWindowsFileFilter mPopupWindowsFileFilter;

    private   CheckBox  checkBoxSelectAll ;

    private GCLoadMoreAdapter mGCLoadMoreAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Drives the bottom toolbar: it is only shown in edit mode while this list is non-empty.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();

    private List<String> currentParentIds = new ArrayList<>();

    /**
     * Passed to the cloud unzip task so its results come back to this fragment.
     */
    public Handler handlerFragmentChild;

    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo; //加载便签Loading对话框

    private MikyouCommonDialog m_MikyouCommonDialog_Public_Current=null;  //当前显示的对话框

    private CustomDialogProgressTask mCustomDialogProgressTask;  //进度对话框

    private org.xutils.common.Callback.Cancelable mHttpCancelable=null;  //Http请求取消


    private  boolean  boolSyncTaskCancel=false; //同步任务取消
    private  boolean  boolCancelLoadingNoteInfo=false; //取消加载数据

    /**
     * Reset to 1 whenever filter or sort changes, so paging restarts from the top.
     */
    private int mCurrentPageNo; //当前页码

    // 长按条目
    private  final  BaseQuickAdapter.OnItemLongClickListener  OnItemLongClickListene;

    /**
     * Applies boolEditMode to the list, toolbars, footer and parent fragment; set the flag before
     * calling.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                if (mGCLoadMoreAdapter != null) {
                    mGCLoadMoreAdapter.setOnItemLongClickListener((adapter, view, position) -> false );

                }
                if (swipeRefreshLayout != null) {
                    // Pull-to-refresh is off while selecting, so a reload cannot replace rows
                    // under the selection.
                    swipeRefreshLayout.setEnabled(false);
                }
                if (viewOperationToolBarTop != null) {
                    viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                    viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
                }
            } else {
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                if (mGCLoadMoreAdapter != null) {
                    mGCLoadMoreAdapter.setOnItemLongClickListener(OnItemLongClickListene);

                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                }
                if (viewOperationToolBarTop != null) {
                    viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                    viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
                }
                if (checkBoxSelectAll != null) {
                    checkBoxSelectAll.setChecked(false);
                }
                //清空选择的列表
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            if (getHoldingActivity() != null) {
                // The main footer and the edit toolbar are never visible together.
                getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            }
            if (mGCLoadMoreAdapter != null) {
                // Full redraw so every row shows or hides its selection state.
                mGCLoadMoreAdapter.notifyDataSetChanged();
            }
            if (getActivity() != null) {
                // Lookup relies on the parent being added with the tag "FragmentTab2"; if none is
                // found, edit mode is not forwarded.
                FragmentTab2 mFragmentTab2 = (FragmentTab2) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab2");
                if (mFragmentTab2 != null) {
                    mFragmentTab2.showEditMode();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //可用于编辑模式显示及数据操作
    private void showEditModeOperitionToolsBar() {
        try {
            if (viewOperationToolBarBottom == null) {
                return;
            }
            // Outside edit mode or with nothing selected the bar is hidden and no button is
            // evaluated.
            if (boolEditMode &&  m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
                return;
            }
            boolean boolIsFolder = false;
            boolean boolHadSupport3DModel = false;
            for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                // Folders are only flagged and skip the 3D check, so a folder never counts as a 3D
                // model.
                if (mFileModel_NetworkDisk.isDir()) {
                    boolIsFolder = true;
                    continue;
                }
                if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName())) {
                    boolHadSupport3DModel = true;
                }
            }
            //有文件夹时
            if (boolIsFolder) {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.GONE);
            } else {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.VISIBLE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.VISIBLE);
            }
            // 包含可查看的3D模型
            if (boolHadSupport3DModel) {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.GONE);
                //只选择了一个 3D模型
                if (m_ListFileModel_NetworkDisksSelected.size() <= 1) {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransform).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransformSpace).setVisibility(View.VISIBLE);
                } else {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransform).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransformSpace).setVisibility(View.GONE);
                }
            } else {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransform).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransformSpace).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showMyCloudLogin() {
        try {
            // When the fragment is detached getActivity() is null; the exception is caught below
            // and nothing is shown.
            FragmentTab2 mFragmentTab2 = (FragmentTab2) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab2");
            if (mFragmentTab2 != null) {
                mFragmentTab2.showMyCloudLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //加载便签数据进度
    private void showNoteInfoLoadingProgress(String strProgressMessage) {
        try {
            // Cleared on every show so a cancel from an earlier load does not stop this one.
            boolCancelLoadingNoteInfo = false;
            // Built once and reused; later calls show it with the title passed on the first call.
            if (mCustomDialogLoadingNoteInfo == null) {
                mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle(strProgressMessage)
                        .setCancelable(false)
                        .create();
                mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolCancelLoadingNoteInfo = true;
                        showUploadNoteInfoTips(2);
                    }
                });
            }
            mCustomDialogLoadingNoteInfo.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showPopupWindowFilterAndSort( View mView, List<String>  strSelectFilters,String selectValue) {
        // A new popup each time, opened with the current sort direction.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext,mView ,strSelectFilters ,selectValue ,1,boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View mView, String selectValue) {
                if (mView.getId() == R.id.textViewFileFilter) {
                    strSelectFilter=selectValue;
                    textViewFileFilter.setText(strSelectFilter);
                } else if (mView.getId() == R.id.textViewFileSort) {
                    strSelectSort=selectValue;
                    textViewFileSort.setText(strSelectSort);
                    if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
                        // Each branch toggles the direction even when the key changes, e.g. time
                        // ascending then name gives name descending.
                        boolSortAsc=!boolSortAsc;
                        strSortValue="fileDate";
                        //友盟统计
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))){
                        boolSortAsc=!boolSortAsc;
                        strSortValue="fileName";
                        //友盟统计
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))){
                        boolSortAsc=!boolSortAsc;
                        strSortValue="fileSize";
                        //友盟统计
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))){
                        boolSortAsc=!boolSortAsc;
                        strSortValue="fileType";
                        //友盟统计
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_single_asc, 0);
                    }else{
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_single_des, 0);
                    }
                }
                // currentParentIds must hold at least one id here; get(0) throws on an empty list
                // and nothing here catches it.
                mCurrentPageNo=1;
                getFolderDrawingList(currentParentIds.get(0),true);
            }
        });
        mPopupWindowsFileFilter.show();
    }
    //进度对话框
    private void showProgressTask(String strProgressTitle, String strProgressMessage, String strIconPath) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                // 取消按钮监听
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String message) {
                        // Both dialogs are closed first; the flag is raised before cancel() so
                        // code that checks boolSyncTaskCancel sees the cancellation.
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null) {
                            boolSyncTaskCancel = true;
                            mHttpCancelable.cancel();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(strProgressTitle);
            mCustomDialogProgressTask.setMessage(strProgressMessage);
            mCustomDialogProgressTask.setFileIcon(strIconPath);
            // A reused dialog would otherwise keep the previous task's progress.
            mCustomDialogProgressTask.setProgress(0L, 0L);
            // Avoids calling show() again on a dialog that is already visible.
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing until showProgressTask has created the dialog.
     */
    private void showProgressTaskValue(long value, long maxValue) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(value, maxValue);
        }
    }

    private void showSaveAsFileSuccessDialog(String strSavePath) {
        new MikyouCommonDialog(mContext,
                getResources().getString(R.string.chat_tips),
                getResources().getString(R.string.download_save_as_success),
                mContext.getString(R.string.open_file_path),
                mContext.getString(R.string.ok),
                false,
                true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int id) {
                        dialog.dismiss();
                        //发送打开指定目录
                        File openPath = new File(strSavePath);
                        // Only a file that exists and has a parent directory leads anywhere;
                        // otherwise the dialog just closes.
                        if (openPath.exists() && openPath.getParentFile() != null) {
                            GCEventBusUtils.sendEvent(new EventBusData<>(3355647, openPath.getParentFile().getAbsolutePath()));
                            // Closes every other activity so MainActivityHome, which receives the
                            // event, is left in front.
                            AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
                        }
                    }
                }).showDialog();
    }

    //压缩提示
    private void showSelectUnzipMode(boolean boolForItemClick,FileModel_NetworkDisk entity) {
        // A null entity means the prompt is only informational; once the user has ticked "don't
        // show again" a toast replaces it.
        if(entity==null) {
            boolean boolUzipShowAgain = AppSharedPreferences.getInstance().getBooleanValue("Cloud_UnZip_Tips_Again", false);
            if (boolUzipShowAgain) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.task_show_unzip_tips3));
                return;
            }
        }
        // Only one such dialog at a time; a second request while it is showing is dropped.
        if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
            return;
        }
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_cloud_unzip_show, "", false);
        //显示步骤
        if(entity!=null){
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow001).setVisibility(View.VISIBLE);
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow002).setVisibility(View.GONE);
        }else{
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow001).setVisibility(View.GONE);
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow002).setVisibility(View.VISIBLE);
        }
        //云解压
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.button_unZip_Cloud).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.setUmengDataAnalysis("DF_Cloud_Click_Compressed_Package", "云解压");
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                // With a null entity the cloud and local buttons only close the dialog.
                if (entity != null) {
                        MyCloudFileManager.getInstance().startTask_ZIP(mContext, entity.getFileId(), handlerFragmentChild);
                }
            }
        });
        //本地解压
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.button_unZip_Local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.setUmengDataAnalysis("DF_Cloud_Click_Compressed_Package", "本地解压");
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                if (entity != null) {
                    // From an item tap the file goes through the normal item handling instead of
                    // being unzipped directly.
                    if (boolForItemClick) {
                        itemClick_Data(entity);
                    } else {
                        unzip_Local(entity);
                    }
                }
            }
        });
        //关闭
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageView_unZip_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.setUmengDataAnalysis("DF_Cloud_Click_Compressed_Package", "取消");
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        });
        //知道了
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean boolUzipHide = ((CheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxCloudUnzipShowAgain)).isChecked();
                // The checkbox state is stored as is; true makes later null-entity calls show only
                // the toast.
                AppSharedPreferences.getInstance().setBooleanValue("Cloud_UnZip_Tips_Again", boolUzipHide);
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        });

        m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
    }

}
