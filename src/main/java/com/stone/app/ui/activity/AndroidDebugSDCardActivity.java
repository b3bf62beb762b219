/*
 * A debug file browser that lists one folder at a time and lets the user open folders, go up, jump
 * to storage locations, create folders, rename entries and delete checked entries. A listing
 * starts in getLocalFileModels, which reads the folder on a worker thread and posts message 100 to
 * handlerMain. The handler passes the result to formatFileModels, which sets DWG icons, sorts the
 * entries and makes them the list the adapter draws. The activity and the inner adapter share
 * m_ListFileModels and strCurrectPath. The adapter records checked rows by position and by path,
 * and that selection is cleared whenever the list is replaced, because its positions would no
 * longer match.
 */
package com.stone.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.android.R;
import com.rensabex.view.CADMarqueeTextView;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.FileUtils;
import com.stone.tools.ToastUtils;
import com.stone.tools.ViewHelperUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndroidDebugSDCardActivity extends BaseActivity {

    /**
     * The entries on screen, read directly by the adapter. It is replaced as a whole by
     * formatFileModels or by the storage-list button, never filled in place. It stays null until
     * the first listing arrives, and getCount treats null as an empty list.
     */
    private List<FileModel> m_ListFileModels = null;
    private LocalFileModelsAdapter m_LocalFileModelsAdapter = null;
    private Context mContext;

    private Button buttonBack, buttonEdit;

    private CADMarqueeTextView textViewPath;
    private ListView listViewShowData;

    private boolean boolEditState = false;
    /**
     * Stays true until the first listing with two or more entries. That listing is sorted by file
     * name ascending, and every later one uses strSortValue and boolSortAsc.
     */
    private boolean boolFirst = true;

    /**
     * The folder being shown. It is set before each listing starts, and goBackPath and the
     * new-folder dialog build their paths from it.
     */
    private String strCurrectPath = "/";
    /**
     * Message 101 is applied only while this is true, and applying it resets the flag to false.
     * The progress dialog's cancel button also resets it to false.
     */
    private boolean boolSerachStatus = false;
    /**
     * Id of the most recent folder listing; what 100 results carrying another id are dropped.
     */
    private int loadRequestId = 0;

    /**
     * Clearing the translucent status and navigation flags keeps the layout from being drawn under
     * the system bars. initControl must run before initBindData, because initBindData writes to
     * textViewPath and its listing result goes to the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setContentView(R.layout.activity_android_debugsdcard);

        mContext = this;

        initControl();

        initBindData(strCurrectPath);
    }

    /**
     * A null or empty path falls back to "/". For example, if FileUtils.getStorageRoot returns "",
     * the root folder is listed. The path is shown at once, and the listing starts with the
     * progress dialog.
     */
    private void initBindData(String strCurrentPath) {
        try {
            if (!TextUtils.isEmpty(strCurrentPath)) {
                strCurrectPath = strCurrentPath;
            } else {
                strCurrectPath = "/";
            }

            textViewPath.setText(strCurrectPath);

            getLocalFileModels(true, strCurrectPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * loadRequestId is incremented on the UI thread and captured before the worker starts, so the
     * worker always reports the id it was started with. Example: the user taps folder A (id 1) and
     * then folder B (id 2). If A's result arrives first, its arg1 of 1 does not match 2, so it is
     * dropped and the dialog stays open until B's result arrives. Without progress, the current
     * list stays visible until the new one replaces it.
     */
    private void getLocalFileModels(boolean boolProgress, final String strPath) {
        try {
            if (boolProgress) {
                showDataLoadingProgress();
            }

            final int requestId = ++loadRequestId;
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    ArrayList<FileModel> listModels = new ArrayList<FileModel>();
                    FileUtils.getFileModelListCurrent(new File(strPath), listModels);

                    Message msg = handlerMain.obtainMessage();
                    msg.what = 100;
                    msg.arg1 = requestId;
                    msg.obj = listModels;
                    handlerMain.sendMessage(msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataLoadingProgress() {
        try {
            // The dialog is built once and then reused. Its cancel button only hides the dialog.
            // The worker keeps running, and its result is still applied when it arrives, because
            // cancelling does not change loadRequestId.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false).create();

                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();

                        boolSerachStatus = false;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            // Safe to call before the dialog has ever been created; it then does nothing.
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is walked from the end. Each entry whose extension the app accepts as DWG gets an
     * icon path from ApplicationStone.getJNIDWGFileIcon. Sorting is skipped for zero or one entry.
     * The list becomes m_ListFileModels only when the adapter exists, and a null list is first
     * replaced with an empty one, so the screen is cleared rather than left showing the old
     * folder.
     */
    private void formatFileModels(List<FileModel> listFileModels) {
        try {

            if (listFileModels != null && listFileModels.size() > 0) {
                int count = listFileModels.size();

                for (int i = count - 1; i >= 0; i--) {
                    String strPath = listFileModels.get(i).getFilePath();
                    String strFilePoint = FileUtils.getFileExtensionNoPoint(strPath);

                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFilePoint)) {
                        String strFileIconPath = ApplicationStone.getInstance().getJNIDWGFileIcon(strPath);
                        listFileModels.get(i).setFileIcon(strFileIconPath);
                    }
                }

                // 排序
                if (listFileModels != null && listFileModels.size() > 1) {

                    if (boolFirst) {
                        FileUtils.sortFileModelList(listFileModels, "fileName", true);
                        // Flipped only here, so name ascending is used exactly once. After that
                        // the sort follows the two sort fields.
                        boolFirst = (!boolFirst);
                    } else {
                        FileUtils.sortFileModelList(listFileModels, strSortValue, boolSortAsc);
                    }
                }
            }

            if (m_LocalFileModelsAdapter != null) {

                if (listFileModels == null) {
                    listFileModels = new ArrayList<FileModel>();
                }

                if (m_ListFileModels == null) {
                    m_ListFileModels = new ArrayList<FileModel>();
                }

                m_ListFileModels = listFileModels;

                // Selection is stored by row position, so it must be cleared before redrawing a
                // new list. Otherwise old positions would check unrelated rows.
                m_LocalFileModelsAdapter.clearSelect();
                m_LocalFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initControl() {
        // Looks up the views and wires every listener. An exception at any step skips the
        // remaining wiring and is only printed.
        try {
            buttonBack = (Button) findViewById(R.id.buttonBack);
            buttonBack.setOnClickListener(myClickListener);

            buttonEdit = (Button) findViewById(R.id.buttonEdit);
            buttonEdit.setOnClickListener(myClickListener);

            textViewPath = (CADMarqueeTextView) findViewById(R.id.textViewPath);
            textViewPath.setText(strCurrectPath);

            listViewShowData = (ListView) findViewById(R.id.listViewShowData);

            m_LocalFileModelsAdapter = new LocalFileModelsAdapter();
            listViewShowData.setAdapter(m_LocalFileModelsAdapter);

            listViewShowData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Any path that is not an existing regular file, such as a directory, becomes
                    // the new current folder and is listed. Tapping a file does nothing.
                    String strPath = m_ListFileModels.get(position).getFilePath();

                    if (!new File(strPath).isFile()) {
                        strCurrectPath = strPath;
                        textViewPath.setText(strCurrectPath);

                        getLocalFileModels(true, strCurrectPath);
                    }
                }
            });

            listViewShowData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Toggles the checked state of the pressed row, keyed by both its position and
                    // its path.
                    String strFilePath = m_ListFileModels.get(position).getFilePath();

                    // 设置选中
                    m_LocalFileModelsAdapter.setSelectPosition(position, strFilePath);

                    return true; // 此处返回true，表示不响应前面事件发生
                }
            });


            // All six toolbar buttons share FileManagerOnClick, which tells them apart by view id.
            findViewById(R.id.buttonFolderNew).setOnClickListener(FileManagerOnClick);
            findViewById(R.id.buttonFileSDRoot).setOnClickListener(FileManagerOnClick);
            findViewById(R.id.buttonFileSDAll).setOnClickListener(FileManagerOnClick);
            findViewById(R.id.buttonFileSDInner).setOnClickListener(FileManagerOnClick);
            findViewById(R.id.buttonFileSDOut).setOnClickListener(FileManagerOnClick);
            findViewById(R.id.buttonFileDelete).setOnClickListener(FileManagerOnClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity object is created on the
     * main thread, so its messages are handled on the UI thread. That allows the worker's results
     * to update views and m_ListFileModels safely from here.
     */
    private Handler handlerMain = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100: {
                    try {
                        // A result from a listing that has been superseded is dropped. The dialog
                        // is left open for the newer listing, which hides it when it arrives.
                        if (msg.arg1 != loadRequestId) {
                            break;
                        }
                        hideDataLoadingProgress();

                        List<FileModel> listFileModels = new ArrayList<FileModel>();
                        // A null payload becomes an empty list, so the view is cleared rather than
                        // left unchanged.
                        if (msg.obj != null) {
                            listFileModels = (List<FileModel>) msg.obj;
                        }

                        formatFileModels(listFileModels);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Follows the same path as message 100, but it is gated by boolSerachStatus
                // instead of a request id. Because the flag is cleared after applying, at most one
                // such result is shown each time the flag is set.
                case 101: {
                    try {
                        if (boolSerachStatus) {
                            hideDataLoadingProgress();

                            List<FileModel> listFileModels = new ArrayList<FileModel>();
                            if (msg.obj != null) {
                                listFileModels = (List<FileModel>) msg.obj;
                            }

                            formatFileModels(listFileModels);

                            boolSerachStatus = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * 监听对象
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Of the views that share this listener, only the back button has an action: up one
            // folder, or leave the screen at the root.
            if (v.getId() == R.id.buttonBack) {
                goBackPath();
            }
        }
    };

    private View.OnClickListener FileManagerOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonFolderNew) {
                // 先判断目录权限
                boolean boolHasWritePermission = FileUtils.getFilePermissionFolderOperation(strCurrectPath);

                if (boolHasWritePermission) {
                    showDialogFolderNew();
                } else {
                    ToastUtils.showToastPublic(getString(R.string.file_permission_read));
                    return;
                }

            } else if (v.getId() == R.id.buttonFileSDRoot) {
                initBindData("/");
            } else if (v.getId() == R.id.buttonFileSDAll) {
                // Both storage shortcuts go through initBindData, so an empty path from FileUtils
                // falls back to "/".
                String strAndroidRoot = FileUtils.getStorageRoot();
                initBindData(strAndroidRoot);
            } else if (v.getId() == R.id.buttonFileSDInner) {
                String strInnerPath = FileUtils.getAvailableFilesPathSystem(mContext);
                initBindData(strInnerPath);
            } else if (v.getId() == R.id.buttonFileSDOut) {
                // Shows the storage volumes directly, with no worker thread, and strCurrectPath is
                // not changed. Back and new-folder therefore still act on the folder shown before.
                m_ListFileModels = FileUtils.getAvaliableStorageList(mContext);
                m_LocalFileModelsAdapter.clearSelect();
                m_LocalFileModelsAdapter.notifyDataSetChanged();
            } else if (v.getId() == R.id.buttonFileDelete) {
                deleteFiles();
            }
        }
    };

    private void goBackPath() {
        try {
            // 当前不是根路径
            if (!(strCurrectPath.equalsIgnoreCase("/"))) {
                File file = new File(strCurrectPath);

                strCurrectPath = file.getParent();

                if (TextUtils.isEmpty(strCurrectPath)) {
                    strCurrectPath = "/";
                }

                textViewPath.setText(strCurrectPath);

                getLocalFileModels(false, strCurrectPath);
            } else {
                // 直接Finish
                AppManager.getInstance().finishActivity(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 文件名排序
    private String strSortValue = "fileName";
    /**
     * Together with strSortValue, this gives the key and direction passed to
     * FileUtils.sortFileModelList for every listing after the first.
     */
    private boolean boolSortAsc = true;

    /**
     * Created lazily by showDataLoadingProgress and reused for every later listing.
     */
    private CustomDialogProgressLoading mCustomDialogLoading; // 显示加载进度Dialog

    /**
     * 重命名文件
     *
     * @param strFilePath
     * @param strFileName
     */
    private void showDialogRename(final String strFilePath, final String strFileName, final int pos) {
        // Opens the rename dialog with strFileName prefilled. On OK, empty input shows a toast and
        // an error on the field, and the dialog stays open. A directory takes the typed name as it
        // is, while a file keeps the extension from FileUtils.getFileExtensionPoint; for example,
        // "/sd/a.dwg" renamed to "b" becomes "/sd/b.dwg". If the target exists or renameTo fails,
        // a toast is shown and the dialog stays open. On success the model at pos is updated in
        // place, and its selection entry moves from the old path to the new one, so the row ends
        // up checked.
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit customDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(com.lxj.xpopup.R.string.ok), new DialogInterface.OnClickListener() {//设置确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String strEditContent = builder.getEditText().getText().toString().trim();

                            if (TextUtils.isEmpty(strEditContent)) {
                                ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                //点击确定时不关闭 Dialog
                                builder.getEditText().setError(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            File file = new File(strFilePath);

                            String strFileNameNew = "";
                            if (file.isDirectory()) {
                                strFileNameNew = file.getParent() + File.separator + strEditContent;
                            } else {
                                strFileNameNew = file.getParent() + File.separator + strEditContent + FileUtils.getFileExtensionPoint(strFilePath);
                            }

                            if (FileUtils.isFileExist(strFileNameNew)) {
                                ToastUtils.showToastPublic(getString(R.string.toast_fileexist));
                                return;
                            }

                            if (!file.renameTo(new File(strFileNameNew))) {
                                ToastUtils.showToastPublic(getString(R.string.toast_error));
                                return;
                            }

                            m_ListFileModels.get(pos).setFilePath(strFileNameNew);
                            m_ListFileModels.get(pos).setFileName(FileUtils.getFileName(strFileNameNew));

                            // removeSelectPosition does not toggle, so the following
                            // setSelectPosition always adds. Together they leave position pos
                            // checked under the new path.
                            m_LocalFileModelsAdapter.removeSelectPosition(pos, strFilePath);
                            m_LocalFileModelsAdapter.setSelectPosition(pos, strFileNameNew);
                            m_LocalFileModelsAdapter.notifyDataSetChanged();

                            dialog.dismiss();

                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {//设置取消按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            // The hint and the prefilled name are set after create(), and the cursor is placed at
            // the end of the name.
            builder.getEditText().setHint(ApplicationStone.getInstance().getResources().getString(R.string.toast_fileinput));
            builder.getEditText().setText(strFileName);

            ViewHelperUtils.setEditTextCursorToLast(builder.getEditText());

            customDialogEdit.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新建文件夹
     */
    private void showDialogFolderNew() {
        // Asks for a folder name and creates it inside strCurrectPath. For example, "/sdcard" with
        // "x" gives "/sdcard/x". Empty input or an existing target shows a toast and keeps the
        // dialog open. If createDir fails, a toast is shown but the dialog still closes. On
        // success the current folder is listed again without the progress dialog.
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit customDialogEdit = builder.setTitle("新建文件夹")
                    .setPositiveButton(getResources().getString(com.lxj.xpopup.R.string.ok), new DialogInterface.OnClickListener() {//设置确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            String strEditContent = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strEditContent)) {
                                ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                //点击确定时不关闭 Dialog
                                return;
                            }

                            String strFileNameNew = strCurrectPath + File.separator + strEditContent;
                            if (FileUtils.isFileExist(strFileNameNew)) {
                                ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }

                            boolean boolSuccess = FileUtils.createDir(strFileNameNew);
                            if (boolSuccess) {
                                textViewPath.setText(strCurrectPath);

                                getLocalFileModels(false, strCurrectPath);
                            } else {
                                ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            }

                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {//设置取消按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            customDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation; setCancelable(false) means only the two buttons close it. On OK, the
     * adapter's checked paths are used, and an empty selection shows a toast. Each path that still
     * exists is deleted through FileUtils, as a file or as a directory. Rows whose path equals a
     * checked path, ignoring case, are then removed from the list in place, and the selection is
     * cleared.
     */
    private void deleteFiles() {
        try {
            AlertDialog.Builder alertBuilderDelete = new AlertDialog.Builder(mContext);
            alertBuilderDelete.setTitle(getResources().getString(R.string.delete));

            alertBuilderDelete.setPositiveButton(getResources().getString(com.lxj.xpopup.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (m_LocalFileModelsAdapter != null && m_LocalFileModelsAdapter.getSelectFilePath() != null) {
                            List<String> listDeletePaths = m_LocalFileModelsAdapter.getSelectFilePath();
                            if (listDeletePaths == null || listDeletePaths.size() < 1) {
                                ToastUtils.showToastPublic(getString(R.string.toast_selectfiles));
                                return;
                            } else {
                                for (String strPath : listDeletePaths) {
                                    File passFile = new File(strPath);

                                    if (FileUtils.isFileExist(passFile)) {
                                        if (passFile.isFile()) {
                                            FileUtils.deleteFile(passFile);
                                        } else if (passFile.isDirectory()) {
                                            FileUtils.deleteDir(passFile);
                                        }
                                    }
                                }

                                // 删除list显示的文件
                                for (int i = m_ListFileModels.size() - 1; i >= 0; i--) {
                                    // Rows are visited from the end, so remove(i) only shifts rows
                                    // that have already been checked. The inner break stops at the
                                    // first match, so one row is never removed twice.
                                    String strFilePath = m_ListFileModels.get(i).getFilePath();

                                    for (String strDeletePath : listDeletePaths) {
                                        if (!TextUtils.isEmpty(strDeletePath) && !TextUtils.isEmpty(strFilePath)) {
                                            if (strDeletePath.equalsIgnoreCase(strFilePath)) {
                                                m_ListFileModels.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Removing rows shifts positions, so the position-keyed selection
                                // is cleared before the list is redrawn.
                                m_LocalFileModelsAdapter.clearSelect();
                                m_LocalFileModelsAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            alertBuilderDelete.setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            alertBuilderDelete.setCancelable(false);
            alertBuilderDelete.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selection is kept in two lists that are changed together: row positions as decimal
     * strings, used by getView, and file paths, used by deleteFiles. Because the positions are
     * strings, remove(strPosition) removes by value and not by index.
     */
    public class LocalFileModelsAdapter extends BaseAdapter {

        private List<String> selectFilePath = new ArrayList<String>(); // 保存路径
        private List<String> selectPosition = new ArrayList<String>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        /**
         * Returns true when the position's string form is in selectPosition. With an empty
         * selection it returns false.
         */
        public boolean checkSelectPosition(int position) {
            if (selectPosition == null || selectPosition.size() < 1) {
                return false;
            } else {
                String strPosition = String.valueOf(position);
                if (selectPosition.contains(strPosition)) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Ignores positions outside m_ListFileModels. Otherwise it toggles the position and the
         * path together. Both lists are then reversed, which keeps their orders matched and leaves
         * membership unchanged, so checkSelectPosition and deleteFiles see the same set. For
         * example, selecting 2 and then 5 gives ["5","2"].
         */
        public void setSelectPosition(int position, String strFileName) {
            try {
                // 防止越界
                if (m_ListFileModels.size() <= 0 || m_ListFileModels.size() <= position || position < 0) {
                    return;
                }

                String strPosition = String.valueOf(position);

                if (selectPosition.contains(strPosition)) {
                    selectPosition.remove(strPosition);
                    selectFilePath.remove(strFileName);
                } else {
                    selectPosition.add(strPosition);
                    selectFilePath.add(strFileName);
                }

                Collections.reverse(selectPosition);
                Collections.reverse(selectFilePath);

                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses the same range check as setSelectPosition, but only removes and never adds. It does
         * not redraw, so the caller must call notifyDataSetChanged.
         */
        public void removeSelectPosition(int position, String strFileName) {
            try {
                // 防止越界
                if (m_ListFileModels.size() <= 0 || m_ListFileModels.size() <= position || position < 0) {
                    return;
                }

                String strPosition = String.valueOf(position);

                selectPosition.remove(strPosition);
                selectFilePath.remove(strFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount() {
            // A list that is still null counts as empty, so the ListView can be bound before the
            // first listing arrives.
            if (m_ListFileModels != null) {
                return m_ListFileModels.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return m_ListFileModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the ViewHolder pattern: a row layout is inflated only when no recycled view is
         * supplied, and its child views are cached in the tag. Files always show the file_icon_dwg
         * drawable, whatever icon path formatFileModels stored. Folders hide the size field.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            try {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.public_item_list_local, null);

                    holder = new ViewHolder();
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                FileModel fileModel = m_ListFileModels.get(position);

                String strFileName = fileModel.getFileName();

                String strFileSize = fileModel.getFileSizeShow();
                String strFileDate = fileModel.getFileDateShow();


                if (fileModel.isFile()) {
                    // Visibility is set in both branches, because a recycled folder row may arrive
                    // with the size hidden.
                    holder.textViewFileSize.setVisibility(View.VISIBLE);
                    holder.textViewFileSize.setText(strFileSize);
                    holder.textViewFileDate.setText(strFileDate);
                    holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
                } else {
                    holder.textViewFileSize.setVisibility(View.GONE);
                    holder.textViewFileDate.setText(strFileDate);
                    holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                }

                holder.textViewFileName.setText(strFileName);
                // Set on every bind, as a recycled row may show another row's check.
                holder.checkBoxFileSelect.setChecked(checkSelectPosition(position));

                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }


        /**
         * Caches a row's child views so getView does not look them up on every bind.
         */
        private class ViewHolder {
            public CheckBox checkBoxFileSelect;
            public ImageView imageViewFileIcon;
            public TextView textViewFileName;
            public TextView textViewFileSize;
            public TextView textViewFileDate;
        }
    }
}
