package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的云文件搜索 - 此文件包含：重命名、文件另存为、文件分享、文件删除等功能
 */
public class FileSearchMyCloudActivity extends BaseActivity {

    private boolean isGridView = false; //是否是网格显示

    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();//文件列表集合

    private final List<String> currentParentIds = new ArrayList<>();// 当前父目录集合

    private Context mContext;

    private GridView appDataShow_GridView;
    private ListView appDataShow_ListView;
    private SwipeRefreshLayout swipeRefreshLayoutGrid, swipeRefreshLayoutList;
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private FileModel_NetworkDisk mSaveAsFileModel;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private MikyouCommonDialog mMikyouCommonDialog;
    private int mRelationType; // 关联的类型
    /**
     * "0" means no group or enterprise is linked.
     */
    private String mRelationId = "0";
    private boolean boolCancelLoading = false;
    /**
     * -1 until a delete is started.
     */
    private int deleteIndex = -1;
    private String defaultValidityTime = "";// 默认选择分享时长，比如：30天
    private int defaultNoteIsVisibility = 1;// 是否显示笔记， 0：否，1：是

    private ImageView imageViewFileShowMode;// DWG文件显示模式切换按钮ImageView,列表、图标

    /**
     * 重命名 - 云盘文件
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel) {
        try {
            final String strFileName_Old = GCFileUtils.getFileNameNoExtension(fileModel.getFileName());
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strFileTypeDwg = builder.getEditText().getText().toString().trim();
                            // An empty name shows a toast and returns before dismiss.
                            if (TextUtils.isEmpty(strFileTypeDwg)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            } else {
                                // Names are compared without case and without the extension, so
                                // only changing the case counts as no change and sends no request.
                                if (strFileName_Old.equalsIgnoreCase(strFileTypeDwg)) {
                                    dialog.dismiss();
                                    return;
                                }

                                // Adds the original extension back, for example "plan" with type
                                // "dwg" becomes "plan.dwg". If the type is empty, the name is sent
                                // as typed.
                                if (!TextUtils.isEmpty(fileModel.getFileType())) {
                                    strFileTypeDwg = strFileTypeDwg + "." + fileModel.getFileType();
                                }
                                MyCloudFileManager.getInstance().renameCloudFile(mContext, fileModel, strFileTypeDwg, handlerFragmentChild);
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            // The text is filled in after create(), so the box opens with the old name and the
            // cursor at its end.
            builder.getEditText().setText(strFileName_Old);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 另存为选项 操作验证
     */
    private void saveAsChatFileCheck(final FileModel_NetworkDisk fileModel) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showProgressLoading_Public();
        NewBaseAPI.downloadVerify(fileModel.getRefid(), mRelationId, mRelationType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e(TAG, "downloadVerify ex: " + ex.getMessage());
                // Network errors and unhandled failure responses both go to the handler as what
                // 310. An empty body, or one that parses to null, only hides the loading dialog.
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 310;
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                GCLogUtils.d(TAG, "downloadVerify result: " + result);
                if (!TextUtils.isEmpty(result)) {
                    PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSON != null) {
                        if (responseJSON.isSuccess()) {//验证成功，可以另存为
                            // The file is kept in mSaveAsFileModel so the result for request code
                            // 100 from the folder picker knows which file to save.
                            mSaveAsFileModel = fileModel;
                            //跳转到选择存放路径界面
                            Intent intent = new Intent(mContext, FileMoveActivity.class);
                            intent.putExtra("fileOperateType", "select");
                            intent.putExtra("folderPath", "");
                            startActivityForResult(intent, 100);
                        } else {
                            if (responseJSON.isNoDownloadPermission()) {
                                showNoSaveAsPermissionDialog();
                            } else if (responseJSON.isReLogin()) {
                                clearLoginInfo();
                            } else {
                                Message message = handlerFragmentChild.obtainMessage();
                                message.what = 310;
                                handlerFragmentChild.sendMessage(message);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置列表数据适配器
     */
    private void setDataAdapter() {
        // Each switch builds a new adapter and hides the other layout. The mode icon shows the
        // view the user can switch to, not the current one.
        if (isGridView) {// 显示网格视图
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {// 显示列表视图
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 分享本地文件到系统
     */
    private void shareFileLocal(FileModel fileModel) {
        if (fileModel != null) {
            String strContent = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(this, fileModel.getFilePath(), strContent);
        }
    }

    /**
     * 分享云盘文件，未同步的文件先提示同步
     */
    private void shareFiles(final FileModel_NetworkDisk fileModel) {
        // The mini program flag is cleared before every share flow starts.
        MyCloudFileManager.getInstance().setIsShareWxMiniProgram(false);
        // Files with state above 1 first offer a sync. The negative button shares right away and
        // the positive button syncs.
        if (fileModel != null && fileModel.getFileState() > 1) {
            MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title), getString(R.string.cloud_file_share_tips), getString(R.string.cloud_file_share_sync), getString(R.string.cloud_file_share_now), true);
            dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                    //直接分享
                    MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel);
                }

                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    //执行同步操作
                    syncNetworkFiles(false, fileModel);
                }
            });
            dialog.setDialogView(LayoutInflater.from(mContext).inflate(R.layout.dialog, null, false));
            dialog.showDialogForWidth(0.8f);
        } else {
            MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel);
        }
    }

    /**
     * 显示分享设置对话框
     */
    private void shareFilesDialog(final FileModel_NetworkDisk fileModel_networkDisk, final List<String> listShareTimeSetting) {
        final MikyouCommonDialog shareDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);
        RadioGroup radioGroup = shareDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);
        for (int i = 0; i < listShareTimeSetting.size(); i++) {
            RadioButton rb = new RadioButton(mContext);
            // Each button's id is its index in listShareTimeSetting, so the checked-change
            // listener below can read the chosen value with list.get(checkedId). Keep ids and
            // indices in step if the list is ever filtered or reordered.
            rb.setId(i);
            // The value "-1" is shown as the forever label. Any other value is shown as a number
            // of days, for example "30" followed by the day label.
            if ("-1".equals(listShareTimeSetting.get(i))) {
                rb.setText(getString(R.string.forever));//永久有效
            } else {
                rb.setText(listShareTimeSetting.get(i) + getString(R.string.datetime_day));
            }

            // The second entry is preselected and becomes the default. With a one-entry list
            // nothing is checked, and defaultValidityTime keeps whatever value it had before.
            if (i == 1) {
                defaultValidityTime = listShareTimeSetting.get(i);
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }
            // The first button gets the left-rounded background and the last gets the right one. A
            // single entry only gets the left one, because this branch is tested first.
            if (i == 0) {//第一个
                rb.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);//这里特别要注意
            } else if (i == listShareTimeSetting.size() - 1) {//最后一个
                rb.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
            } else {
                rb.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
            }
            rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            rb.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
            rb.setTextSize(16);
            rb.setGravity(Gravity.CENTER);
            int margin = GCDeviceUtils.dip2Px(mContext, 10);
            rb.setPadding(margin, margin, margin, margin);
            radioGroup.addView(rb);
            //要将RadioButton的宽度通过weight设置，沾满全组
            RadioGroup.LayoutParams radioButtonParams = (RadioGroup.LayoutParams) rb.getLayoutParams();
            radioButtonParams.weight = 1;
            rb.setLayoutParams(radioButtonParams);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                defaultValidityTime = listShareTimeSetting.get(checkedId);
            }
        });

        //笔记设置事件
        RadioGroup rgb = shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState);
        // defaultNoteIsVisibility is a field, so the last note choice carries over to the next
        // share dialog. It is applied before the listener is attached.
        if (defaultNoteIsVisibility == 1) {
            rgb.check(R.id.radioButtonVisible);
        } else {
            rgb.check(R.id.radioButtonGone);
        }
        rgb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButtonGone) {
                    defaultNoteIsVisibility = 0;
                } else if (checkedId == R.id.radioButtonVisible) {
                    defaultNoteIsVisibility = 1;
                }
            }
        });
        // For file types without note support the note controls are disabled, but the current
        // defaultNoteIsVisibility is still passed to createShare.
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(fileModel_networkDisk.getFileName())) {
            GCViewUtils.setViewEnabled(rgb, true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), true);
        } else {
            GCViewUtils.setViewEnabled(rgb, false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), false);
        }

        // 取消按钮
        shareDialog.getDialogView().findViewById(R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
            }
        });

        // 确定按钮
        shareDialog.getDialogView().findViewById(R.id.buttonShareOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
                createShare(fileModel_networkDisk, defaultValidityTime, defaultNoteIsVisibility);
            }
        });
        shareDialog.showDialogForWidth(0.8f);
    }

    /**
     * 删除聊天文件
     *
     * @param isFileExist=false时，提示：文件不存在。isFileExist=true时，提示：文件夹已被删除
     */
    private void showChatFileDeleteDialog(final FileModel_NetworkDisk fileModel, boolean isFileExist) {
        // Returns if this dialog is already on screen, so repeated calls do not stack several
        // prompts.
        if (mMikyouCommonDialog != null && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        String content;
        if (isFileExist) {
            content = getResources().getString(R.string.chat_folder_already_delete);
        } else {
            content = getResources().getString(R.string.chat_file_not_exist);
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips), content, getResources().getString(R.string.ok), false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                // The local copy is deleted only when the file state is above 0 and the path
                // exists. Its saved view tag is removed along with it.
                if (fileModel.getFileState() > 0) {//存在才删除文件
                    if (GCFileUtils.isFileExist(fileModel.getFilePath())) {//文件
                        GCFileUtils.deleteFile(fileModel.getFilePath());
                        AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());//删除视图标记
                    }
                }
                // Walks backwards so that removing an item does not shift the ones still to be
                // checked. Every entry whose id matches, ignoring case, is removed.
                for (int i = m_ListMyCloudFiles.size() - 1; i >= 0; i--) {
                    if (fileModel.getFileId().equalsIgnoreCase(m_ListMyCloudFiles.get(i).getId())) {
                        m_ListMyCloudFiles.remove(i);
                    }
                }
                // Reloads the first parent id, so currentParentIds must hold at least one entry
                // here.
                getMyCloudFileModels(false, currentParentIds.get(0));
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 显示数据加载框
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            // The loading dialog is created once and reused. It is not cancelable, so only its
            // cancel button closes it.
            if (mCustomDialogLoading == null) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                mCustomDialogLoading = builder.setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        // The cancel flag is set after hiding, so later callbacks can tell that
                        // the user stopped the load. Each new show resets it to false.
                        boolCancelLoading = true;
                    }
                });
            }
            // Does not show while the activity is finishing, because a dialog cannot attach to a
            // window that is going away.
            if (!this.isFinishing() && !mCustomDialogLoading.isShowing()) {
                mCustomDialogLoading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除 - 云盘文件
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel) {
        String title = mContext.getResources().getString(R.string.delete);
        String msg = "";
        //删除企业或者群组的云盘文件时另外提示
        if (!TextUtils.isEmpty(mRelationId) && !"0".equalsIgnoreCase(mRelationId)) {
            msg = mContext.getResources().getString(R.string.chat_delete_group_file_title);
        }
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext,
                title,
                msg,
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                dialog.dismiss();
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                hideDataLoadingProgress();
                hideProgressLoading_Public();
                // deleteIndex is reset to 0 before each delete task. The loading dialogs are
                // hidden first so the task starts with none showing.
                deleteIndex = 0;
                deleteNetworkFilesTask(fileModel);
            }
        });
        mikyouCommonDialog.showDialog();
    }
}
