/*
 * Shows a browsable list of the device's local files and folders, with search, sorting, new file
 * and folder, rename, share, and a multi-select edit mode for upload, move, copy, e-mail and
 * delete. Folder listings and searches run on worker threads through AppThreadManager and post
 * their results to handlerMain, which hands them to formatFileModels to attach DWG previews, sort,
 * and swap the list the adapter reads. The current folder is kept in strCurrectPath, restored from
 * and saved back to ApplicationStone around the activity's lifetime. Edit mode is a flag that
 * getView reads on every row, so switching it only needs a redraw. Selection lives inside the
 * adapter as parallel lists of positions and paths, and the operation handlers read it from there.
 */
package com.brivato.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

import com.brivato.AppThreadManager;
import com.brivato.ApplicationStone;
import com.brivato.model.FileModel;
import com.brivato.widget.MarqueeTextView;
import com.caltedex.android.R;
import com.stone.tools.DeviceUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.ViewUtils;
import com.stone.ui.view.CustomDialogEdit;
import com.stone.ui.view.CustomDialogProgressLoading;
import com.stone.util.CloudDrawingShareAPI;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalFilesActivity extends BaseActivity {

    /**
     * Set in onCreate before anything else runs; every dialog, inflation and FileUtils call in
     * this class uses it.
     */
    private Context mContext;

    private Button buttonBack;
    private Button buttonEdit;
    private MarqueeTextView textViewPath;
    private ListView listViewShowData;
    private EditText editTextSearchValue;
    private ImageView imageViewClearValue;
    private Button buttonSearch;

    /**
     * Backing list for the adapter and every click handler. It is replaced wholesale by
     * formatFileModels and stays null until the first listing or search result arrives, which
     * getCount reports as zero rows.
     */
    private List<FileModel> m_ListFileModels = null;
    private LocalFileModelsAdapter m_LocalFileModelsAdapter = null;

    /**
     * True while checkboxes, rename icons and the operation bar are shown. getView reads it for
     * each row, and onBackPressed leaves this mode before it ever leaves the screen.
     */
    private boolean boolEditState = false;
    /**
     * Cleared after the first sort in formatFileModels, so the first list shown is always by name
     * ascending, whatever strSortValue holds.
     */
    private boolean boolFirst = true;
    private CustomDialogProgressLoading mCustomDialogLoading;

    // The current path
    private String strCurrectPath = "";
    /**
     * True from the start of a search until its result is applied or the loading dialog is
     * cancelled; while false, search results arriving in handlerMain are dropped.
     */
    private boolean boolSerachStatus = false;
    /**
     * Bumped by every search. Each worker tags its message with the value it got, and only the
     * message matching the latest value is applied. Example: searches 3 and 4 are started and 3
     * finishes last; its arg1 3 differs from 4, so it is ignored.
     */
    private int intSearchId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.localfiles_activity);
        mContext = LocalFilesActivity.this;

        // The listing started here comes back through handlerMain, which can only run after
        // onCreate returns, so the adapter built in initControl already exists when
        // formatFileModels needs it.
        initBindData();
        initControl();
    }

    /**
     * Picks the starting folder and starts a listing of it with the loading dialog shown.
     */
    private void initBindData() {
        try {
            // The path ApplicationStone last saved is used only if it still exists on disk;
            // otherwise the storage root is used.
            String mPath = ApplicationStone.getInstance().getLocalFilePath();
            if (FileUtils.isFileExist(mPath)) {
                strCurrectPath = mPath;
            } else {
                strCurrectPath = FileUtils.getStorageRootPath(mContext);
            }

            // An empty path leaves the list unloaded, so getCount keeps returning zero.
            if (!TextUtils.isEmpty(strCurrectPath)) {
                getLocalFileModels(true, strCurrectPath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved here and again in onDestroy, so the next visit reopens the same folder through
        // initBindData.
        ApplicationStone.getInstance().setLocalFilePath(strCurrectPath);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApplicationStone.getInstance().setLocalFilePath(strCurrectPath);
    }

    @Override
    public void onBackPressed() {
        try {
            // In edit mode Back only returns to browse mode, swapping the operation bar for the
            // manager bar and redrawing the rows; the selection lists are not touched here.
            if (boolEditState) {
                boolEditState = false;

                findViewById(R.id.radioGroupFileManager).setVisibility(View.VISIBLE);
                findViewById(R.id.radioGroupFileOperation).setVisibility(View.GONE);
                m_LocalFileModelsAdapter.notifyDataSetChanged();
            } else {
                // Outside edit mode the activity is finished through ApplicationStone, with a
                // slide-out animation.
                ApplicationStone.getInstance().finishActivity();

                overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FILE_OPEN is used for files handed to an app by FileUtils.openFileByApp, including new
     * files; FILE_COPY_OR_MOVE is used for MoveOrCopyActivity.
     */
    private static final int FILE_OPEN = 10;
    private static final int FILE_COPY_OR_MOVE = 20;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK leads to a refresh; a cancelled child screen leaves the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_OPEN) {
                try {
                    if (data != null) {
                        // An opened file causes a reload only when the result reports it was
                        // edited. The reload repeats the search if the search box has text, and
                        // otherwise relists the current folder, in both cases without the loading
                        // dialog.
                        boolean boolEdit = data.getBooleanExtra("EditStatus", false);
                        if (boolEdit) {
                            String strSearchValue = editTextSearchValue.getText().toString();
                            if (!TextUtils.isEmpty(strSearchValue)) {
                                getLocalFileModelsSearch(false, strCurrectPath, strSearchValue);
                            } else {
                                getLocalFileModels(false, strCurrectPath);
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == FILE_COPY_OR_MOVE) {
                // After a move or copy the list is always reloaded, since entries may have left or
                // entered the folder shown.
                try {
                    String strSearchValue = editTextSearchValue.getText().toString();
                    if (!TextUtils.isEmpty(strSearchValue)) {
                        getLocalFileModelsSearch(false, strCurrectPath, strSearchValue);
                    } else {
                        getLocalFileModels(false, strCurrectPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Display the file list under a path
     */
    private void getLocalFileModels(boolean isShowProgress, final String strPath) {
        try {
            if (isShowProgress) {
                showLocalFileModelsProgress();
            }

            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {

                    // The worker fills a fresh list, so it never touches m_ListFileModels, which
                    // the UI thread reads.
                    List<FileModel> listFileModelsTemp = new ArrayList<FileModel>();
                    FileUtils.getFileModelListCurrent(new File(strPath), listFileModelsTemp);

                    Message msg = handlerMain.obtainMessage();
                    msg.what = 100;
                    msg.obj = listFileModelsTemp;
                    handlerMain.sendMessage(msg);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Search files under the storage root
     */
    public void getLocalFileModelsSearch(boolean isShowProgress, String strCurFilePath, final String strSearchValue) {
        try {
            if (isShowProgress) {
                showLocalFileModelsProgress();
            }

            // Set before the worker starts so handlerMain accepts the result; cancelling the
            // loading dialog clears it again.
            boolSerachStatus = true;
            // Pre-increment, so this run's id equals intSearchId at this moment; any later search
            // makes it stale.
            final int searchId = ++intSearchId;

            final File fileRoot = new File(FileUtils.getStorageRootPath(mContext));

            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    List<FileModel> listFileModelsTemp = new ArrayList<FileModel>();
                    // Runs entirely off the UI thread; only the finished list is handed over
                    // through the message.
                    FileUtils.getFileModelListBySearch(fileRoot, listFileModelsTemp, strSearchValue);
                    Message msg = handlerMain.obtainMessage();
                    msg.what = 101;
                    msg.arg1 = searchId;
                    msg.obj = listFileModelsTemp;
                    handlerMain.sendMessage(msg);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading dialog is built once and reused. Its cancel listener lets the user abandon a
     * search, because a cleared boolSerachStatus makes handlerMain drop the result; listing
     * results still arrive and still hide the dialog.
     */
    private void showLocalFileModelsProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(true)
                        .create();
                mCustomDialogLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        boolSerachStatus = false;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the dialog was never built, as when every load so far ran without a progress
     * dialog.
     */
    private void hideLocalFileModelsProgress() {
        if (mCustomDialogLoading != null) {
            mCustomDialogLoading.dismiss();
        }
    }

    /**
     * Prepares a freshly loaded list on the UI thread and makes it the adapter's data: attaches
     * DWG preview paths, sorts, clears the selection and redraws.
     */
    private void formatFileModels(List<FileModel> listFileModels) {
        try {
            if (listFileModels != null && listFileModels.size() > 0) {
                int size = listFileModels.size();
                // Each entry whose extension ApplicationStone accepts as DWG gets its preview
                // image path from getJNIDWGFileIcon; getView later shows that image if the file
                // exists.
                for (int i = size - 1; i >= 0; i--) {
                    String filePath = listFileModels.get(i).getFilePath();
                    String fileType = FileUtils.getFileExtensionNoPoint(filePath);

                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                        // Get the preview image
                        String fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                        listFileModels.get(i).setFileIcon(fileIcon);
                    }
                }

                /** Sort by name the first time, then by the chosen sort option */
                if (listFileModels != null && listFileModels.size() > 1) {
                    // The first load sorts by name ascending; every later load reuses the column
                    // and direction last chosen in the sort popup, so refreshes keep the user's
                    // order. Lists of zero or one entry are not sorted.
                    if (boolFirst) {
                        FileUtils.sortFileModelList(listFileModels, "fileName", true);
                        boolFirst = !boolFirst;
                    } else {
                        FileUtils.sortFileModelList(listFileModels, strSortValue, boolSortAsc);
                    }
                }

            }

            // The list is stored only when the adapter exists; a null input becomes an empty list,
            // so after a load the adapter never reads null.
            if (m_LocalFileModelsAdapter != null) {
                if (listFileModels == null) {
                    listFileModels = new ArrayList<FileModel>();
                }

                if (m_ListFileModels == null) {
                    m_ListFileModels = new ArrayList<FileModel>();
                }

                m_ListFileModels = listFileModels;
                // Selected positions refer to the old list, so the selection is emptied whenever
                // the list is replaced.
                m_LocalFileModelsAdapter.clearSelect();
                m_LocalFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds views and listeners. It has to run after initBindData, because the path label is
     * filled from strCurrectPath here.
     */
    private void initControl() {
        try {
            buttonBack = (Button) findViewById(R.id.buttonBack);
            buttonBack.setOnClickListener(myClickListener);

            buttonEdit = (Button) findViewById(R.id.buttonEdit);
            buttonEdit.setOnClickListener(myClickListener);

            textViewPath = (MarqueeTextView) findViewById(R.id.textViewPath);
            textViewPath.setText(strCurrectPath);

            listViewShowData = (ListView) findViewById(R.id.listViewShowData);
            m_LocalFileModelsAdapter = new LocalFileModelsAdapter();
            listViewShowData.setAdapter(m_LocalFileModelsAdapter);
            listViewShowData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String strFilePath = m_ListFileModels.get(position).getFilePath();

                    File openFile = new File(strFilePath);
                    // A file goes to FileUtils.openFileByApp under FILE_OPEN so onActivityResult
                    // can refresh after editing; a folder becomes the current path and its
                    // contents are listed with the loading dialog.
                    if (openFile.isFile()) {

                        /** Open the file */
                        FileUtils.openFileByApp(mContext, strFilePath, false, FILE_OPEN);

                    } else {
                        // Cleared first so later refreshes from onActivityResult list this folder
                        // instead of repeating the old search.
                        editTextSearchValue.setText("");

                        strCurrectPath = strFilePath;
                        textViewPath.setText(strCurrectPath);

                        getLocalFileModels(true, strCurrectPath);
                    }

                }
            });

            listViewShowData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // A long press enters edit mode if needed and toggles the pressed row's
                    // selection; returning true consumes the press so no normal click follows.
                    if (!boolEditState) {
                        editMode();
                    }

                    String filePath = m_ListFileModels.get(position).getFilePath();
                    m_LocalFileModelsAdapter.setSelectPosition(position, filePath);

                    return true;
                }
            });

            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Removes characters that FileUtils.getFileNameFilter rejects. setText fires
                    // this listener again, and the cycle ends once filtering no longer changes the
                    // text; the cursor is moved to the end because setText resets it.
                    String editable = editTextSearchValue.getText().toString();
                    String filteredText = FileUtils.getFileNameFilter(editable.toString());
                    if (!editable.equals(filteredText)) {
                        editTextSearchValue.setText(filteredText);
                        ViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            imageViewClearValue = (ImageView) findViewById(R.id.imageViewClearValue);
            imageViewClearValue.setOnClickListener(myClickListener);

            buttonSearch = (Button) findViewById(R.id.buttonSearch);
            buttonSearch.setOnClickListener(myClickListener);

            // Manager bar actions (new file, new folder, sort) belong to browse mode; the
            // operation bar actions below act on the selection in edit mode.
            findViewById(R.id.buttonFileNew).setOnClickListener(FileManagerOnClick);
            findViewById(R.id.buttonFolderNew).setOnClickListener(FileManagerOnClick);
            findViewById(R.id.radioButtonSort).setOnClickListener(FileManagerOnClick);

            findViewById(R.id.radioButtonUpload).setOnClickListener(FileOperationOnClick);
            findViewById(R.id.radioButtonMove).setOnClickListener(FileOperationOnClick);
            findViewById(R.id.radioButtonCopy).setOnClickListener(FileOperationOnClick);
            findViewById(R.id.radioButtonEmail).setOnClickListener(FileOperationOnClick);
            findViewById(R.id.radioButtonDelete).setOnClickListener(FileOperationOnClick);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles edit mode and swaps the two button bars. The selection is always emptied, so each
     * edit session starts with nothing checked, and the redraw shows or hides the row checkboxes.
     */
    private void editMode() {
        try {
            if (!boolEditState) {
                boolEditState = true;

                findViewById(R.id.radioGroupFileManager).setVisibility(View.GONE);
                findViewById(R.id.radioGroupFileOperation).setVisibility(View.VISIBLE);

            } else {
                boolEditState = false;

                findViewById(R.id.radioGroupFileManager).setVisibility(View.VISIBLE);
                findViewById(R.id.radioGroupFileOperation).setVisibility(View.GONE);

            }
            m_LocalFileModelsAdapter.clearSelect();
            m_LocalFileModelsAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order of the back button: a non-empty search is cleared first and the folder relisted;
     * otherwise, away from the storage root, the parent from FileUtils.getStorageBackPath is
     * shown; only at the root does the activity finish. Example: one level below the root with
     * "plan" typed, the first press clears the search, the second goes to the root, and the third
     * leaves.
     */
    private void goBackPath() {
        try {
            String search = editTextSearchValue.getText().toString().trim();
            if (!TextUtils.isEmpty(search)) {
                editTextSearchValue.setText("");
                getLocalFileModels(false, strCurrectPath);
            } else if (!FileUtils.isStorageRootPath(mContext, strCurrectPath)) {
                // The label is updated together with the path so the two never disagree.
                strCurrectPath = FileUtils.getStorageBackPath(mContext, strCurrectPath);
                textViewPath.setText(strCurrectPath);
                getLocalFileModels(false, strCurrectPath);
            } else {
                ApplicationStone.getInstance().finishActivity();
                overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rename.
     */
    private void showDialogRename(final String strFilePath, String strFileName, final int pos) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialogEdit = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String strDialogValue = builder.getEditText().getText().toString().trim();
                            // Empty input only shows a toast and a field error; dismiss is called
                            // only after a successful rename.
                            if (TextUtils.isEmpty(strDialogValue)) {
                                ApplicationStone.getInstance().showToastPublic(
                                        mContext.getResources().getString(R.string.toast_fileinput));
                                builder.getEditText().setError(
                                        mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                File fileOld = new File(strFilePath);
                                String strRenameFilePath = "";
                                if (fileOld.isDirectory()) {
                                    strRenameFilePath = fileOld.getParent() + File.separator + strDialogValue;
                                } else {
                                    strRenameFilePath = fileOld.getParent() + File.separator + strDialogValue
                                            + FileUtils.getFileExtensionPoint(strFilePath);
                                }
                                // An existing target is refused before renameTo, so one entry is
                                // never renamed onto another; if renameTo fails, the method
                                // returns without touching the list.
                                if (FileUtils.isFileExist(strRenameFilePath)) {
                                    ApplicationStone.getInstance().showToastPublic(
                                            getString(R.string.toast_fileexist));
                                } else {

                                    if (!fileOld.renameTo(new File(strRenameFilePath))) {
                                        ApplicationStone.getInstance().showToastPublic(
                                                mContext.getResources().getString(R.string.toast_error));
                                        return;
                                    }
                                    // Only the path and name of the row change, so the row keeps
                                    // its place until the next sort or reload.
                                    m_ListFileModels.get(pos).setFilePath(strRenameFilePath);
                                    m_ListFileModels.get(pos).setFileName(FileUtils.getFileName(strRenameFilePath));

                                    // Moves the selection to the new path: removing the old entry
                                    // first means setSelectPosition, which toggles, adds it back
                                    // under the new path.
                                    m_LocalFileModelsAdapter.removeSelectPosition(pos, strFilePath);
                                    m_LocalFileModelsAdapter.setSelectPosition(pos, strRenameFilePath);
                                    m_LocalFileModelsAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            // The field starts with the old name, which the caller passes without its extension,
            // and the cursor is placed at its end.
            builder.getEditText().setHint(ApplicationStone.getInstance().getResources().getString(R.string.toast_fileinput));
            builder.getEditText().setText(strFileName);
            ViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialogEdit.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create a directory.
     */
    private void showDialogFolderNew() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialogEdit = builder
                    .setTitle(mContext.getResources().getString(R.string.newfolder))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String strDialogValue = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strDialogValue)) {
                                ApplicationStone.getInstance().showToastPublic(
                                        mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                String strFilePath = strCurrectPath + File.separator + strDialogValue;
                                if (FileUtils.isFileExist(strFilePath)) {
                                    ApplicationStone.getInstance().showToastPublic(
                                            mContext.getResources().getString(R.string.toast_fileexist));
                                } else {
                                    // On success the folder is relisted so the new entry appears
                                    // in sort order; the dialog closes whether or not creation
                                    // worked, with a toast on failure.
                                    boolean result = FileUtils.createDir(strFilePath);
                                    if (result) {
                                        textViewPath.setText(strCurrectPath);
                                        getLocalFileModels(false, strCurrectPath);

                                    } else {
                                        ApplicationStone.getInstance().showToastPublic(
                                                mContext.getResources().getString(R.string.toast_error));
                                    }
                                    dialog.dismiss();
                                }
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            dialogEdit.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the UI thread with the activity, so every list and adapter change requested by
     * the workers happens there. Message 100 carries a folder listing and 101 a search result; a
     * null payload is treated as an empty list.
     */
    private Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 100:
                try {
                    // Listings always hide the dialog and apply their result, even if a search is
                    // still running.
                    hideLocalFileModelsProgress();
                    @SuppressWarnings("unchecked")
                    List<FileModel> tempListFileModels = new ArrayList<FileModel>();
                    if (msg.obj != null) {
                        tempListFileModels = (List<FileModel>) msg.obj;
                    }
                    formatFileModels(tempListFileModels);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 101:
                try {
                    // A search result is used only if the dialog was not cancelled and the result
                    // comes from the newest search; otherwise it is dropped and the dialog is left
                    // as it is.
                    if (boolSerachStatus && msg.arg1 == intSearchId) {

                        hideLocalFileModelsProgress();

                        @SuppressWarnings("unchecked")
                        List<FileModel> tempListFileModels = new ArrayList<FileModel>();
                        if (msg.obj != null) {
                            tempListFileModels = (List<FileModel>) msg.obj;
                        }

                        formatFileModels(tempListFileModels);

                        // Cleared after use, so a late or repeated message with the same id is
                        // ignored.
                        boolSerachStatus = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
            }
        }
    };

    /**
     * Handles the top bar and search field. The clear icon empties the search and relists the
     * current folder; the search button runs only for non-blank text and with the loading dialog,
     * and it hides the keyboard either way.
     */
    private OnClickListener myClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.buttonBack) {
                goBackPath();
            } else if (v.getId() == R.id.buttonEdit) {
                editMode();
            } else if (v.getId() == R.id.imageViewClearValue) {

                editTextSearchValue.setText("");
                getLocalFileModels(false, strCurrectPath);
            } else if (v.getId() == R.id.buttonSearch) {

                String search = editTextSearchValue.getText().toString().trim();
                if (!TextUtils.isEmpty(search)) {
                    getLocalFileModelsSearch(true, strCurrectPath, search);
                }
                closeInputMethod();
            }
        }
    };

    private OnClickListener FileManagerOnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // New file asks ApplicationStone for a path and opens it; new folder opens its dialog
            // only if FileUtils.getFilePermissionExternalSD allows the current path, and shows a
            // toast otherwise; sort opens the popup anchored at the tapped button.
            if (v.getId() == R.id.buttonFileNew) {
                createNewFile();
            } else if (v.getId() == R.id.buttonFolderNew) {
                /** Determine whether having the right to access the SD Card */
                if (FileUtils.getFilePermissionExternalSD(strCurrectPath)) {
                    showDialogFolderNew();
                } else {
                    ApplicationStone.getInstance().showToastPublic(getString(R.string.file_permission_read));
                }
            } else if (v.getId() == R.id.radioButtonSort) {
                showPopWindowSort(v);
            }
        }
    };

    private OnClickListener FileOperationOnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // Every operation needs at least one selected row. The toast is shown only when the
            // position list exists and is empty.
            if (m_LocalFileModelsAdapter != null && m_LocalFileModelsAdapter.getSelectPosition() != null
                    && m_LocalFileModelsAdapter.getSelectPosition().size() < 1) {
                ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_selectfiles));
            } else {

                if (v.getId() == R.id.radioButtonUpload) {
                    uploadFiles();
                } else if (v.getId() == R.id.radioButtonMove) {
                    moveFiles();
                } else if (v.getId() == R.id.radioButtonCopy) {
                    copyFiles();
                } else if (v.getId() == R.id.radioButtonEmail) {
                    sendEmail();
                } else if (v.getId() == R.id.radioButtonDelete) {
                    deleteFiles();
                }
            }
        }
    };

    /** sort */
    private PopupWindow popupWindowSort = null;
    /**
     * Popup content, inflated once and reused; its row listeners are set again on every show.
     */
    private View contentView = null;
    /**
     * Current sort column; it is passed straight to FileUtils.sortFileModelList by later loads and
     * by sortFileModelsShow.
     */
    private String strSortValue = "fileName";// fileName,fileDate,fileSize,fileType
    /**
     * One direction flag shared by all four columns.
     */
    private boolean boolSortAsc = true;

    /**
     * Create file.
     */
    private void createNewFile() {
        // The returned path is opened with the true flag under FILE_OPEN, so onActivityResult
        // reloads the folder if the result reports an edit.
        String filePath = ApplicationStone.getInstance().getCreateNewFile();
        FileUtils.openFileByApp(mContext, filePath, true, FILE_OPEN);
    }

    /**
     * Upload files.
     */
    private void uploadFiles() {
        // Opens LocalFilesUploadActivity with the selected paths. The request is refused with a
        // toast if any selection is not a regular file, so folders never reach the upload screen.
        try {
            List<File> list = new ArrayList<File>();
            for (String filePath : m_LocalFileModelsAdapter.getSelectFilePath()) {
                File temp = new File(filePath);
                if (temp.isFile()) {
                    list.add(temp);
                } else {
                    ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_emailfolder));
                    return;
                }
            }

            Intent intent = new Intent(mContext, LocalFilesUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra(
                    "filePathArray",
                    m_LocalFileModelsAdapter.getSelectFilePath().toArray(
                            new String[m_LocalFileModelsAdapter.getSelectFilePath().size()]));

            // Started without a request code, so the list is not reloaded when the upload screen
            // returns.
            startActivity(intent);

            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Move files.
     */
    private void moveFiles() {
        // MoveOrCopyActivity receives the selected paths, the "move" operation name and an empty
        // folderPath; using FILE_COPY_OR_MOVE makes onActivityResult reload the list on RESULT_OK.
        try {

            Intent intent = new Intent(mContext, MoveOrCopyActivity.class);
            intent.putExtra("fileOperateType", "move");
            intent.putExtra(
                    "filePathArray",
                    m_LocalFileModelsAdapter.getSelectFilePath().toArray(
                            new String[m_LocalFileModelsAdapter.getSelectFilePath().size()]));
            intent.putExtra("folderPath", "");

            startActivityForResult(intent, FILE_COPY_OR_MOVE);

            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy files.
     */
    private void copyFiles() {
        // Same flow as moveFiles, with the "copy" operation name.
        try {

            Intent intent = new Intent(mContext, MoveOrCopyActivity.class);
            intent.putExtra("fileOperateType", "copy");
            intent.putExtra(
                    "filePathArray",
                    m_LocalFileModelsAdapter.getSelectFilePath().toArray(
                            new String[m_LocalFileModelsAdapter.getSelectFilePath().size()]));
            intent.putExtra("folderPath", "");

            startActivityForResult(intent, FILE_COPY_OR_MOVE);

            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Send e-mail.
     */
    private void sendEmail() {
        try {
            List<File> list = new ArrayList<File>();
            for (String filePath : m_LocalFileModelsAdapter.getSelectFilePath()) {
                File temp = new File(filePath);
                if (temp.isFile()) {
                    list.add(temp);
                } else {
                    ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_emailfolder));
                    return;
                }
            }

            String mimeType = "*/*";
            ArrayList<Uri> uris = new ArrayList<Uri>();
            for (File sendFile : list) {
                mimeType = FileUtils.getFileMimeTypeFromExtension(FileUtils.getFileExtensionNoPoint(sendFile));
                uris.add(Uri.parse("file://" + sendFile.getPath()));
            }

            boolean multiple = (uris.size() > 1);

            Uri uri = Uri.parse("mailto:user@mail.example");
            Intent intentEmail = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND, uri);
            intentEmail.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Send from " + getResources().getString(R.string.app_name) + "(Android)");
            intentEmail.putExtra(Intent.EXTRA_TEXT, "Share Files ");

            if (multiple) {
                intentEmail.setType("*/*");
                intentEmail.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else {
                intentEmail.setType(mimeType);
                intentEmail.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }

            // Wrapped in a chooser so the user picks which app sends the files.
            startActivity(Intent.createChooser(intentEmail, ""));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete file.
     */
    private void deleteFiles() {
        // Asks for confirmation, then deletes every selected path that still exists, files through
        // deleteFile and folders through deleteDir, and removes the matching rows from the current
        // list without reloading.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(getResources().getString(R.string.delete));
            builder.setNegativeButton(
                    getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.setNeutralButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        /** Delete selected files */
                        if (m_LocalFileModelsAdapter != null && m_LocalFileModelsAdapter.getSelectFilePath() != null) {
                            List<String> mSelectList = m_LocalFileModelsAdapter.getSelectFilePath();
                            if (mSelectList != null && mSelectList.size() >= 1) {
                                for (String filePath : mSelectList) {
                                    File f = new File(filePath);
                                    if (FileUtils.isFileExist(f)) {
                                        if (f.isFile()) {
                                            FileUtils.deleteFile(f);
                                        } else if (f.isDirectory()) {
                                            FileUtils.deleteDir(f);
                                        }
                                    }
                                }

                                int size = m_ListFileModels.size();
                                // Walks backwards, so removing row i never shifts rows not yet
                                // checked; paths match ignoring case, and the break removes each
                                // row at most once.
                                for (int i = size - 1; i >= 0; i--) {
                                    String mFilePath = m_ListFileModels.get(i).getFilePath();
                                    for (String mSelectFilePath : mSelectList) {
                                        if (!TextUtils.isEmpty(mSelectFilePath) && !TextUtils.isEmpty(mFilePath)
                                                && mSelectFilePath.equalsIgnoreCase(mFilePath)) {
                                            m_ListFileModels.remove(i);
                                            break;
                                        }
                                    }
                                }
                                // The selection is cleared because its positions no longer match
                                // the shorter list.
                                m_LocalFileModelsAdapter.clearSelect();
                                m_LocalFileModelsAdapter.notifyDataSetChanged();

                            } else {
                                ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_selectfiles));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Not cancelable, so only the two buttons close the dialog.
            builder.setCancelable(false);
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the sort popup. The window is built only on the first call, while the row listeners
     * are set on every call.
     */
    private void showPopWindowSort(View view) {
        try {
            if (popupWindowSort == null) {
                contentView = View.inflate(mContext, R.layout.popupwindow_sort, null);

                contentView.setBackgroundResource(R.drawable.popupwindow_bg2);

                popupWindowSort = new PopupWindow(mContext);
                popupWindowSort.setContentView(contentView);
                popupWindowSort.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindowSort.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindowSort.setFocusable(true);
                popupWindowSort.setTouchable(true);
                popupWindowSort.setOutsideTouchable(true);
                popupWindowSort.setAnimationStyle(android.R.style.Animation_Toast);

                // A background drawable is what lets outside touches dismiss a PopupWindow on
                // older Android versions.
                popupWindowSort.setBackgroundDrawable(new BitmapDrawable());

                popupWindowSort.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindowSort.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            }

            // The state row is hidden, leaving the four sort columns.
            contentView.findViewById(R.id.textViewSortState).setVisibility(View.GONE);

            contentView.findViewById(R.id.textViewSortDate).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the shared direction before setting the column, so switching
                    // from name to date also reverses the direction. The tapped row shows an up or
                    // down arrow for the new direction, the other three go back to the plain icon,
                    // and the current list is re-sorted in place.
                    boolSortAsc = !boolSortAsc;
                    strSortValue = "fileDate";
                    ((TextView) contentView.findViewById(R.id.textViewSortDate))
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0,
                                    0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortName))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortSize))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortType))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    sortFileModelsShow();
                }
            });
            contentView.findViewById(R.id.textViewSortName).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the date row, with the "fileName" key.
                    boolSortAsc = !boolSortAsc;
                    strSortValue = "fileName";
                    ((TextView) contentView.findViewById(R.id.textViewSortDate))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortName))
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0,
                                    0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortSize))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortType))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    sortFileModelsShow();
                }
            });
            contentView.findViewById(R.id.textViewSortSize).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the date row, with the "fileSize" key.
                    boolSortAsc = !boolSortAsc;
                    strSortValue = "fileSize";
                    ((TextView) contentView.findViewById(R.id.textViewSortDate))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortName))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortSize))
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0,
                                    0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortType))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    sortFileModelsShow();
                }
            });
            contentView.findViewById(R.id.textViewSortType).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the date row, with the "fileType" key.
                    boolSortAsc = !boolSortAsc;
                    strSortValue = "fileType";
                    ((TextView) contentView.findViewById(R.id.textViewSortDate))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortName))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortSize))
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortType))
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0,
                                    0, 0);
                    sortFileModelsShow();
                }
            });

            // The offsets are the anchor's own width and height; in landscape, as reported by
            // DeviceUtils, the top of the visible frame, taken as the status bar height, is added
            // to the vertical offset. Example: a 120x60 button with a 24 px bar in landscape gives
            // offsets 120 and 84.
            Rect frame = new Rect();
            this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            int w = view.getWidth();
            int h = view.getHeight();

            if (DeviceUtils.getLandscapeDevice(mContext)) {
                h = h + statusBarHeight;
            }
            popupWindowSort.showAtLocation(view, Gravity.BOTTOM, w, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-sorts the displayed list in place and redraws it without reading the disk again.
     */
    private void sortFileModelsShow() {
        FileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
        m_LocalFileModelsAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over m_ListFileModels. It keeps the selection as two parallel lists, positions as
     * strings and file paths, which the operation handlers read through getSelectFilePath.
     */
    public class LocalFileModelsAdapter extends BaseAdapter {
        private List<String> selectFilePath = new ArrayList<String>();
        /**
         * Positions are stored as strings, so every lookup compares against
         * String.valueOf(position).
         */
        private List<String> selectPosition = new ArrayList<String>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        public boolean checkSelectPosition(int position) {
            boolean contains = false;
            if (selectPosition != null && selectPosition.size() > 0) {
                String strPosition = String.valueOf(position);
                contains = selectPosition.contains(strPosition);
            }

            return contains;
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Toggles one row: its position and path are removed if present and added otherwise;
         * positions outside the current list are ignored. Both lists are then reversed together,
         * so they stay in the same order relative to each other, and the rows are redrawn.
         */
        public void setSelectPosition(int position, String filePath) {
            try {
                if (m_ListFileModels.size() > 0 && m_ListFileModels.size() > position && position >= 0) {
                    String strPosition = String.valueOf(position);
                    if (selectPosition.contains(strPosition)) {
                        selectPosition.remove(strPosition);
                        selectFilePath.remove(filePath);
                    } else {
                        selectPosition.add(strPosition);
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
         * Removes without toggling and without redrawing; the caller is expected to redraw.
         */
        public void removeSelectPosition(int position, String filePath) {
            try {
                if (m_ListFileModels.size() > 0 && m_ListFileModels.size() > position && position >= 0) {
                    String strPosition = String.valueOf(position);
                    selectPosition.remove(strPosition);
                    selectFilePath.remove(filePath);
                }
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
            // Zero rows until the first load has set the list.
            return m_ListFileModels != null ? m_ListFileModels.size() : 0;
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
         * Reuses recycled rows. One click listener is built per inflated row and reads the row's
         * current position from the view tag at click time, so a recycled row always acts on the
         * item it now shows.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                final ViewHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.localfiles_listitems, null);
                    holder = new ViewHolder();
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.imageViewFileShare = (ImageView) convertView.findViewById(R.id.imageViewFileShare);
                    holder.imageViewFileEdit = (ImageView) convertView.findViewById(R.id.imageViewFileEdit);
                    holder.imageViewFileEdit.setImageResource(R.drawable.selector_button_rename);

                    holder.viewFileSizeAndTime = convertView.findViewById(R.id.viewFileSizeAndTime);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.textViewFileLastModifiedTime = (TextView) convertView
                            .findViewById(R.id.textViewFileLastModifiedTime);

                    OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The checkbox toggles selection, the edit icon opens rename with
                                // the name minus its extension, and the share icon passes the path
                                // to CloudDrawingShareAPI.shareToSystem.
                                if (v == holder.checkBoxFileSelect) {
                                    int pos = Integer.parseInt(v.getTag().toString());
                                    String filePath = m_ListFileModels.get(pos).getFilePath();
                                    setSelectPosition(pos, filePath);

                                } else if (v == holder.imageViewFileEdit) {
                                    int pos = Integer.parseInt(v.getTag().toString());
                                    String filePath = m_ListFileModels.get((pos)).getFilePath();
                                    String fileName = FileUtils.getFileNameNoExtension(filePath);
                                    showDialogRename(filePath, fileName, pos);

                                } else if (v == holder.imageViewFileShare) {

                                    int pos = Integer.parseInt(v.getTag().toString());
                                    String filePath = m_ListFileModels.get((pos)).getFilePath();

                                    String strChooseTitle = mContext.getResources().getString(R.string.share_dwg);
                                    new CloudDrawingShareAPI(mContext).shareToSystem(LocalFilesActivity.this,
                                            filePath, strChooseTitle);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    holder.checkBoxFileSelect.setOnClickListener(clickListener);
                    holder.imageViewFileEdit.setOnClickListener(clickListener);
                    holder.imageViewFileShare.setOnClickListener(clickListener);
                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Reset first, because a recycled row may keep the visibility of its previous
                // item.
                holder.viewFileSizeAndTime.setVisibility(View.GONE);

                FileModel fileModel = m_ListFileModels.get(position);
                String fileName = fileModel.getFileName();
                String filePath = fileModel.getFilePath();
                String fileIcon = fileModel.getFileIcon();
                String fileSizeShow = fileModel.getFileSizeShow();
                String fileDate = fileModel.getFileDateShow();
                boolean isFile = fileModel.isFile();

                if (isFile) {
                    holder.imageViewFileShare.setVisibility(View.VISIBLE);
                    holder.viewFileSizeAndTime.setVisibility(View.VISIBLE);
                    holder.textViewFileSize.setText(fileSizeShow);
                    holder.textViewFileLastModifiedTime.setText(fileDate);

                    // Files start with this default icon and then get a type icon; a DWG row
                    // switches to its preview only when the preview file exists, and extensions
                    // matching none of the checks keep the default.
                    holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);

                    String fileType = FileUtils.getFileExtensionNoPoint(filePath);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {

                        if (FileUtils.isFileExist(fileIcon)) {
                            // Builds a file URI from the preview path for the image loader.
                            String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
                            imageLoader.displayImage(mPath, holder.imageViewFileIcon, options_dwg);
                        }

                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.icon_font);

                    } else if (fileType.equalsIgnoreCase("pdf")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);

                    } else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg")
                            || fileType.equalsIgnoreCase("bmp")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_image);
                    }
                } else {

                    holder.imageViewFileShare.setVisibility(View.GONE);
                    holder.viewFileSizeAndTime.setVisibility(View.GONE);

                    // Folders show the folder icon with no size, date or share icon.
                    holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
                }

                holder.textViewFileName.setText(fileName);
                // Tags are reset on every bind because the click listener reads them to find its
                // row.
                holder.imageViewFileEdit.setTag(position);
                holder.imageViewFileShare.setTag(position);
                holder.checkBoxFileSelect.setTag(position);
                // Unchecked first, so a recycled checkbox does not carry over the state of a
                // previous row.
                holder.checkBoxFileSelect.setChecked(false);

                if (checkSelectPosition(position)) {
                    holder.checkBoxFileSelect.setChecked(true);
                }

                // In edit mode a row shows its checkbox and rename icon, with no share; in browse
                // mode share appears only when the path is a regular file on disk at bind time.
                if (boolEditState) {
                    holder.checkBoxFileSelect.setVisibility(View.VISIBLE);
                    holder.imageViewFileEdit.setVisibility(View.VISIBLE);
                    holder.imageViewFileShare.setVisibility(View.GONE);
                } else {
                    holder.checkBoxFileSelect.setVisibility(View.GONE);
                    holder.imageViewFileEdit.setVisibility(View.GONE);

                    File f = new File(filePath);
                    if (f.isFile()) {
                        holder.imageViewFileShare.setVisibility(View.VISIBLE);
                    }
                }

                convertView.setTag(holder);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }

        /**
         * Holds a row's child views, so findViewById runs only once per inflated row.
         */
        private class ViewHolder {
            public ImageView imageViewFileIcon;
            public CheckBox checkBoxFileSelect;
            public TextView textViewFileName;
            public ImageView imageViewFileShare;
            public ImageView imageViewFileEdit;
            public View viewFileSizeAndTime;
            public TextView textViewFileSize;
            public TextView textViewFileLastModifiedTime;

        }
    }

}
