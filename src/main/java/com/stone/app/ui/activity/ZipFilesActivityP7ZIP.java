/*
 * Extracts an archive whose path comes from the launching intent, and lists the contents of a
 * current folder with per-file actions. onCreate reads the path, builds the views and adapter,
 * checks whether the archive needs a password, and opens FileMoveActivity so the user can pick a
 * destination folder. onActivityResult receives that folder, prompts for a password if needed, and
 * starts the extraction on a worker thread. Worker threads report back through
 * handlerFragmentChild: 100 for a folder listing, 200 for an extraction result, 400 for a failed
 * listing, 1 to toggle edit mode. All list changes and adapter updates happen on the handler's
 * thread.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.ContentUriUtil;
import com.stone.tools.FileUtils;
import com.stone.tools.P7ZipApiFileUtils;
import com.stone.tools.ShareUtils;
import com.stone.tools.ToastUtils;
import com.stone.tools.ViewHelperUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件 文件夹显示处理
 */
public class ZipFilesActivityP7ZIP extends BaseActivity {

    public static final String FILE_SEARCH_ROOT = "File_search_root";

    private Context mContext;
    private TextView textViewFontsFolder = null;// 当前文件夹名称
    private SwipeRefreshLayout swipeRefreshLayoutList;// 列表刷新控件
    private ListView appDataShow_ListView = null;// 数据显示控件
    private List<FileModel> m_ListFileModels;// 用户顺序显示数据集
    private CustomDialogOperationMenus mCustomDialogOperationMenus = null;// 长按弹出操作状态菜单
    /**
     * Files chosen in multi-select mode. The upload, move/copy and delete "More" actions each use
     * the file path of every entry.
     */
    private final List<FileModel> m_ListFileModelSelected = new ArrayList<>();//用户选中多个文件
    /**
     * Unsorted copy of the most recent folder listing, refreshed in handler case 100 before the
     * shown list is replaced.
     */
    private final List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();

    /**
     * Folder whose listing is shown. It starts as the archive path and is replaced by a folder
     * path when a folder row is tapped.
     */
    private String strCurrectPath = "";//当前的文件路径
    private CustomDialogProgressLoading mCustomDialogLoading;

    public String strZipFileName = "";
    public String strZipFilePath = "";
    /**
     * Destination of the extraction. onCreate presets it from the archive's parent path and base
     * name; the picker result (request 171) replaces it before any extraction starts.
     */
    public String m_UnZipFolerPath = "";
    /**
     * Set once in onCreate; onActivityResult uses it to choose between the password dialog and an
     * immediate extraction.
     */
    public boolean hasPassword = false;
    /**
     * Stays "" unless the password dialog accepts input, so archives without a password are
     * extracted with an empty password.
     */
    public String m_UnZipPassword = "";

    /**
     * Origin key from the "ZipFileFrom" extra, "other" when absent; passed to
     * FileUtils.openFileByApp when a file row is tapped.
     */
    public String strZipFileFromKey = "";
    /**
     * Ends true only if the extra was true and the action is not ACTION_VIEW; otherwise
     * getZipFilePath forces it false and resolves the path from the intent data.
     */
    public boolean isAppInOrOut = false;

    // 当前列表显示的模式：ture为编辑（多选）模式，false为普通模式
    private boolean boolEditMode = false;// 当前的标记

    // QuickAdapter
    private QuickAdapter<FileModel> mQuickAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set here, before getZipFilePath uses it to resolve a content Uri.
        setContentLayout(R.layout.activity_zip_files);
        mContext = this;

        // Order matters: initViews puts strZipFileName in the header, so the path must be read
        // first, and setDataAdapter needs the ListView that initViews looks up.
        getZipFilePath();
        initViews();
        setDataAdapter();

        // Only an existing archive starts the flow; otherwise a toast is shown and no folder
        // picker opens.
        if (!TextUtils.isEmpty(strZipFilePath) && FileUtils.isFileExist(strZipFilePath)) {
            m_UnZipFolerPath = FileUtils.getFilePathOfParent(strZipFilePath) + FileUtils.getFileNameNoExtension(strZipFilePath);
            hasPassword = P7ZipApiFileUtils.checkArchivePassword(strZipFilePath);
            // Opens the folder picker right away; extraction starts only when it returns RESULT_OK
            // under request code 171.
            getUnZipFolder();
        } else {
            ToastUtils.showToastPublic("压缩文件不存在");
        }
    }

    @Override
    public void onBackPressed() {
        // Back press finishes through AppManager without setting a result.
        goBackForResult();
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(ZipFilesActivityP7ZIP.this);
    }

    private void getZipFilePath() {
        Intent intent = getIntent();
        // With no intent, every path field keeps its "" default and onCreate then shows the
        // missing-archive toast.
        if (null == intent) {
            return;
        }
        if (intent.hasExtra("ZipFilePath")) {
            strCurrectPath = intent.getStringExtra("ZipFilePath");
        } else {
            strCurrectPath = "";
        }

        if (intent.hasExtra("ZipFileFrom")) {// 文件来源
            strZipFileFromKey = intent.getStringExtra("ZipFileFrom");
        } else {
            strZipFileFromKey = "other";
        }

        isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);

        // Example: launched with ZipFilePath and isAppInOrOut=true and no VIEW action, the extra
        // path is kept. Opened by another app with ACTION_VIEW, the path extra is ignored and the
        // data Uri is converted to a file path instead.
        if (!isAppInOrOut || Intent.ACTION_VIEW.equals(intent.getAction())) {
            isAppInOrOut = false;
            Uri uri = intent.getData();
            strCurrectPath = ContentUriUtil.getRealPathFromUri(mContext, uri);
        }

        // The archive path and the initial current folder are the same value, so the header label
        // starts out showing the archive path.
        strZipFilePath = strCurrectPath;
        strZipFileName = FileUtils.getFileName(strZipFilePath);

    }

    private void getUnZipFolder() {
        // "select" mode with an empty start folder; the chosen folder comes back as the
        // "FolderPathNew" extra under request code 171.
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", "select");
        intent.putExtra("folderPath", "");// 源文件路径或开始文件夹路径
        startActivityForResult(intent, 171);
    }

    /**
     * Password prompt shown after the destination is chosen. An empty entry only shows a toast and
     * leaves the dialog open. A non-empty entry is stored, extraction starts, and the dialog
     * closes.
     */
    private void getUnZipPassword() {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit customDialogEdit = builder
                    .setTitle(mContext.getResources().getString(R.string.file_unpack))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String strPassword = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strPassword)) {
                                ToastUtils.showToastPublic("解压密码");
                            } else {
                                m_UnZipPassword = strPassword;
                                unzip(strZipFilePath, m_UnZipFolerPath, m_UnZipPassword);
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();

            builder.getEditText().setHint("解压密码");
            customDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, runs P7ZipApiFileUtils.onExtractFile on an AppThreadManager
     * thread, and posts the returned string as message 200.
     */
    private void dozip(final String resRARPath, final String destFolderPath, final String password) {
        showDataLoadingProgress();
        final Runnable runnable = new Runnable() {
            public void run() {
                String sErrMsg = P7ZipApiFileUtils.onExtractFile(resRARPath, destFolderPath, password);
                Message message = new Message();
                message.what = 200;
                message.obj = sErrMsg;
                handlerFragmentChild.sendMessage(message);
            }
        };
        AppThreadManager.getInstance().start(runnable);
    }

    /**
     * Extraction runs off the UI thread. The string returned by onExtractFile travels in message
     * 200, where the handler compares it with "Success" to decide between finishing and showing it
     * as an error.
     */
    private void unzip(final String resRARPath, final String destFolderPath, final String password) {
        showDataLoadingProgress();
        final Runnable runnable = new Runnable() {
            public void run() {
                String sErrMsg = P7ZipApiFileUtils.onExtractFile(resRARPath, destFolderPath, password);
                Message message = new Message();
                message.what = 200;
                message.obj = sErrMsg;
                handlerFragmentChild.sendMessage(message);
            }
        };
        AppThreadManager.getInstance().start(runnable);
    }

    private void initViews() {
        showBaseHeader();
        // Header title is the archive file name taken from the path.
        getHeaderTextViewTitle().setText(strZipFileName);
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(false);
        getHeaderButtonRight().setText(mContext.getString(R.string.file_unpack));
        // The right header button reopens the folder picker, so a cancelled picker can be retried
        // and each confirmed folder starts a new extraction.
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUnZipFolder();
            }
        });

        textViewFontsFolder = (TextView) findViewById(R.id.textViewFontsFolder);
        textViewFontsFolder.setText(strCurrectPath);
        appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
        appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

        swipeRefreshLayoutList = ViewHelperUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        // Pull-to-refresh is enabled later only by the scroll listener or showEditMode.
        swipeRefreshLayoutList.setEnabled(false);// 获取数据之前不允许刷新
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayoutList.setRefreshing(true);// 显示刷新
                // Reloads the listing of strCurrectPath; the loading dialog closes in handler case
                // 100 or 400.
                getLocalFileModels(true, "");
            }
        });
        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 当小于等于0的时候，就是top的时候，pulldown可用，否则就是不可用
                swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
            }

        });

    }

    /**
     * 显示加载数据进度条
     */
    private void showDataLoadingProgress() {
        try {
            // The dialog is built once and reused for each later load or extraction; it is
            // cancelable, so the user can close it while work continues.
            if (null == mCustomDialogLoading) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                mCustomDialogLoading = builder.setTitle("").setCancelable(true).create();
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载数据进度条
     */
    private void hideDataLoadingProgress() {
        try {
            if (null != mCustomDialogLoading) {
                mCustomDialogLoading.dismiss();
            }
            // Also stops the swipe spinner, so one call ends both refresh-started and
            // dialog-started loads.
            swipeRefreshLayoutList.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换显示模式 自定义模式选中或普通模式
     */
    private void showEditMode() {
        // In edit mode, long press is detached and refresh disabled; notifyDataSetChanged rebinds
        // every row so HelperHolderView shows or hides the checkboxes to match boolEditMode. It is
        // run from handler message 1.
        try {
            if (boolEditMode) {// true 编辑模式
                appDataShow_ListView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
            } else {// false普通模式
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据排序后显示
     */
    private void sortFileModelsShow() {
        // A null list becomes an empty one, so replaceAll always receives a list.
        if (null == m_ListFileModels) {
            m_ListFileModels = new ArrayList<FileModel>();
        }
        // Sorts in place on the "fileName" key with the flag true, then pushes the sorted list
        // into the adapter.
        FileUtils.sortFileModelList(m_ListFileModels, "fileName", true);
        mQuickAdapter.replaceAll(m_ListFileModels);
    }

    /**
     * 获取完整文件夹数据
     *
     * @param isFileChange    – 标志当前是否需要更新数据
     * @param strCurrectPathT – 当前指定的路径字符
     */
    private void getLocalFileModels(boolean isFileChange, String strCurrectPathT) {
        // The worker reads the strCurrectPath field, not strCurrectPathT, so callers change the
        // folder by setting the field first, as the folder-tap listener does.
        try {
            if (isFileChange) {
                showDataLoadingProgress();
            }

            // The label updates before loading starts, so it shows the new folder even if the
            // listing fails.
            textViewFontsFolder.setText(strCurrectPath);

            final Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        ArrayList<FileModel> listFileModels = new ArrayList<>();
                        FileUtils.getFileModelListCurrent(new File(strCurrectPath), listFileModels);
                        // Success posts 100 with the list; any exception on the worker posts 400,
                        // which only closes the loading dialog and leaves the old list on screen.
                        final Message message = handlerFragmentChild.obtainMessage();
                        message.what = 100;
                        message.obj = listFileModels;
                        handlerFragmentChild.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        final Message message = handlerFragmentChild.obtainMessage();
                        message.what = 400;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            };
            AppThreadManager.getInstance().start(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while starting the worker is reported the same way, as 400.
            final Message message = handlerFragmentChild.obtainMessage();
            message.what = 400;
            handlerFragmentChild.sendMessage(message);
        }
    }

    private void setDataAdapter() {
        mQuickAdapter = getQuickAdapter();
        // The adapter is created before any data exists; its contents arrive later through
        // replaceAll in sortFileModelsShow.
        appDataShow_ListView.setAdapter(mQuickAdapter);// 在Adapter获取数据之前设置显示
        swipeRefreshLayoutList.setVisibility(View.VISIBLE);
    }

    // QuickAdapter
    private QuickAdapter<FileModel> getQuickAdapter() {
        return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_fonts, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel item) {
                HelperHolderView(helper, item);
            }
        };
    }

    /**
     * Binds one row. The checkbox is shown only in edit mode and tagged with the file path. Size
     * is hidden for folders. The delete icon is tagged with the row position, which
     * ListItemClickListener turns back into an index.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel model) {
        try {
            helper.setVisible(R.id.checkBoxFileSelect, boolEditMode);
            if (null != model) {
                helper.setText(R.id.textViewFileName, model.getFileName());
                helper.setText(R.id.textViewFileDate, model.getFileDateShow());
                helper.setText(R.id.textViewFileSize, model.getFileSizeShow());
                helper.setImageResource(R.id.imageViewFileIcon, FileUtils.getFileIcon(model.isDir(), model.getFilePath()));
                helper.setVisible(R.id.textViewFileSize, !model.isDir());
                helper.setTag(R.id.checkBoxFileSelect, model.getFilePath());
                helper.setTag(R.id.imageViewFileDelete, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileDelete, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int[] intOperationMenus = null;// 长按操作菜单项
    /**
     * The menu set depends on whether the file at index i is already a favorite. Clicks are
     * dispatched on the string resource id at the clicked menu position.
     */
    private void showDialogOperatioMenus(int i) {
        if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(i).getFilePath())) {// 已经是收藏的文件
            intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
        } else {
            intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
        }

        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // Menu ids not listed here fall through to the dismiss below; the cancel case
                // dismisses twice, once inside and once after the switch.
                switch (intOperationMenus[position]) {
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    case R.string.rename:
                        renameFile(i);
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(m_ListFileModels.get(i));
                        break;
                    case R.string.share:
                        shareFile(m_ListFileModels.get(i));
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(i));
                        break;
                    case R.string.delete:
                        deleteFile(i);
                        break;
                    case R.string.move:
                        moveOrcopyFile(m_ListFileModels.get(i), "move");
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(i), "copy");
                        break;
                }
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * Hands the file path to ShareUtils.shareToSystem with the share_dwg title.
     */
    private void shareFile(FileModel fileModel) {
        String strShareTitle = mContext.getResources().getString(R.string.share_dwg);
        ShareUtils mShareUtils = new ShareUtils(mContext);
        mShareUtils.shareToSystem(this, fileModel.getFilePath(), strShareTitle);
    }

    /**
     * Upload takes the same system share path as shareFile.
     */
    private void uploadFile(FileModel fileModel) {
        String strShareTitle = mContext.getResources().getString(R.string.share_dwg);
        ShareUtils mShareUtils = new ShareUtils(mContext);
        mShareUtils.shareToSystem(this, fileModel.getFilePath(), strShareTitle);
    }

    /**
     * Rename rules: an empty name or a name that already exists in the same parent folder shows a
     * toast and keeps the dialog open. On success, the model's path and name are updated and
     * written back at the same position in both the list and the adapter.
     */
    private void renameFile(final int position) {
        final FileModel fileModel = m_ListFileModels.get(position);
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit customDialogEdit = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String str1 = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(str1)) {
                                ToastUtils.showToastPublic(mContext.getResources()
                                        .getString(R.string.toast_fileinput));
                            } else if (FileUtils.isFileExist(FileUtils.getFilePathOfParent(fileModel.getFilePath())
                                    + File.separator + str1)) {
                                ToastUtils.showToastPublic(mContext.getResources()
                                        .getString(R.string.toast_fileexist));
                            } else {
                                // The returned path is stored on the model, so later actions on
                                // this row use the renamed file.
                                String strFilePathNew = FileUtils.renameFile(fileModel.getFilePath(),
                                        str1);
                                fileModel.setFilePath(strFilePathNew);
                                fileModel.setFileName(str1);
                                m_ListFileModels.set(position, fileModel);
                                mQuickAdapter.set(position, fileModel);
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            // The dialog opens pre-filled with the current name and the cursor at its end.
            builder.getEditText().setText(fileModel.getFileName());
            ViewHelperUtils.setEditTextCursorToLast(builder.getEditText());
            customDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteFile(final int position) {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The file or folder is deleted from disk, then its list entry
                                    // is removed.
                                    FileModel mFileModel = m_ListFileModels.get(position);
                                    // Disk deletion happens only if the path still exists; regular
                                    // files use deleteFile, folders use deleteDir. The list entry
                                    // is removed either way.
                                    if (FileUtils.isFileExist(mFileModel.getFilePath())) {
                                        if (mFileModel.isFile()) {
                                            FileUtils.deleteFile(mFileModel.getFilePath());
                                        } else {
                                            FileUtils.deleteDir(mFileModel.getFilePath());
                                        }
                                    }
                                    m_ListFileModels.remove(position);
                                    if (null != mQuickAdapter) {
                                        // The adapter may or may not already reflect the list
                                        // removal. Example: the list drops from 5 to 4; if the
                                        // adapter still counts 5, the row is removed from it; if
                                        // it already counts 4, it is only refreshed.
                                        if (mQuickAdapter.getCount() > m_ListFileModels
                                                .size()) {
                                            mQuickAdapter.remove(position);
                                        } else {
                                            mQuickAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a one-path array to FileMoveActivity; a RESULT_OK under request 112 reloads the
     * current folder.
     */
    private void moveOrcopyFile(FileModel fileModel, String fileOperationType) {
        List<String> mArrayList = new ArrayList<>();
        mArrayList.add(fileModel.getFilePath());
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", fileOperationType);
        intent.putExtra("filePathArray", mArrayList.toArray(new String[mArrayList.size()]));
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 112);
    }

    private void detailFile(final FileModel fileModel) {
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        // "local" tells FileDetailActivity where the file comes from; the path goes in a separate
        // extra.
        intent.putExtra("extra_file_from_key", "local");
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivity(intent);
    }

    /**
     * Builds a path array from every selected model and passes it to FileUploadActivity with the
     * "upload" operation; no result is awaited.
     */
    private void uploadFileMore() {
        try {
            List<String> mArrayList = new ArrayList<>();

            for (FileModel fileModel : m_ListFileModelSelected) {
                mArrayList.add(fileModel.getFilePath());
            }

            Intent mIntent = new Intent(mContext, FileUploadActivity.class);
            mIntent.putExtra("fileOperateType", "upload");
            mIntent.putExtra("filePathArray", mArrayList.toArray(new String[mArrayList.size()]));
            startActivity(mIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same path array as uploadFileMore, sent to FileMoveActivity under request 112 so the listing
     * reloads after a confirmed move or copy.
     */
    private void moveOrcopyFileMore(String fileOperationType) {
        try {
            List<String> mArrayList = new ArrayList<>();

            for (FileModel fileModel : m_ListFileModelSelected) {
                mArrayList.add(fileModel.getFilePath());
            }

            Intent mIntent = new Intent(mContext, FileMoveActivity.class);
            mIntent.putExtra("fileOperateType", fileOperationType);
            mIntent.putExtra("filePathArray", mArrayList.toArray(new String[mArrayList.size()]));
            mIntent.putExtra("folderPath", "");
            startActivityForResult(mIntent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteFileMore() {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources()
                    .getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                                    // For each selected file, the disk copy is deleted first and
                                    // then every list entry whose path matches, ignoring case, is
                                    // removed.
                                    for (FileModel mFileModel : m_ListFileModelSelected) {
                                        String strFilePath = mFileModel.getFilePath();
                                        if (FileUtils.isFileExist(strFilePath)) {
                                            if (mFileModel.isFile()) {
                                                FileUtils.deleteFile(strFilePath);
                                            } else {
                                                FileUtils.deleteDir(strFilePath);
                                            }
                                        }
                                        // Walking backwards keeps unvisited indices stable while
                                        // entries are removed; a forward loop would skip the entry
                                        // after each removal.
                                        for (int gi = m_ListFileModels.size() - 1; gi >= 0; gi--) {
                                            if (strFilePath.equalsIgnoreCase(m_ListFileModels.get(gi)
                                                    .getFilePath())) {
                                                m_ListFileModels.remove(gi);
                                            }
                                        }
                                    }
                                    // One replaceAll after all deletions refreshes the adapter
                                    // once instead of once per file.
                                    mQuickAdapter.replaceAll(m_ListFileModels);
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 列表单击监听
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // Guards against a position from a list that has since shrunk, for example after a
            // delete.
            if (null != m_ListFileModels && !m_ListFileModels.isEmpty() && m_ListFileModels.size() > position) {
                String strFilePath = m_ListFileModels.get(position).getFilePath();
                File mFileTemp = new File(strFilePath);
                // Files are opened by another app with the origin key; folders become the current
                // path and are listed in place.
                if (mFileTemp.isFile()) {// 交给系统处理
                    FileUtils.openFileByApp(mContext, strZipFileFromKey, strFilePath, false);
                } else {// 文件夹则在继续进入这个路径
                    strCurrectPath = strFilePath;
                    getLocalFileModels(true, strCurrectPath);
                }
            }
        }
    };

    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    };

    /**
     * 列表点击监听
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View paramView) {
            switch (paramView.getId()) {
                case R.id.imageViewFileDelete:
                    // The tag holds the row position stored by HelperHolderView; it is read back
                    // through toString and parsed as an int.
                    int position = Integer.valueOf(paramView.getTag().toString());
                    deleteFile(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created with the looper of the thread that builds the activity, so results posted from
     * AppThreadManager workers are handled there, where touching views and lists is allowed.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:// 全部数据
                    try {
                        hideDataLoadingProgress();
                        List<FileModel> listFileModels = new ArrayList<>();
                        // A missing or null payload becomes an empty list, so the screen shows no
                        // rows instead of failing.
                        if (null != msg.obj) {
                            listFileModels = (List<FileModel>) msg.obj;
                        }
                        if (null == listFileModels) {
                            listFileModels = new ArrayList<>();
                        }
                        // The unsorted copy is refreshed before the shown list is replaced and
                        // sorted.
                        m_ListFileModelsFilterAll.clear();
                        m_ListFileModelsFilterAll.addAll(listFileModels);
                        m_ListFileModels = listFileModels;

                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:
                    hideDataLoadingProgress();
                    String sErrMsg = msg.obj.toString();
                    // Only a case-insensitive "Success" counts as success: a success toast is
                    // shown and the activity closes. Any other returned text is shown to the user
                    // as the error.
                    if ("Success".equalsIgnoreCase(sErrMsg)) {
                        ToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
                        goBackForResult();
                    } else {
                        ToastUtils.showToastPublic(msg.obj.toString());
                    }
                    break;
                case 400:// 异常错误
                    try {
                        // Listing failures only close the loading indicators; the previous rows
                        // stay.
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Each message 1 flips edit mode and rebinds the rows.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers or other results do nothing, so the user restarts extraction from the
        // header button.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 112:
                // A move or copy finished, so the current folder is reloaded from disk.
                getLocalFileModels(true, "");
                break;
            case 171:
                // The picked folder replaces the preset destination before extraction starts.
                m_UnZipFolerPath = intent.getExtras().getString("FolderPathNew");
                // Password archives go through the dialog first; others extract at once with the
                // empty password.
                if (hasPassword) {
                    getUnZipPassword();
                } else {
                    unzip(strZipFilePath, m_UnZipFolerPath, m_UnZipPassword);
                }
                break;
        }
    }



}
