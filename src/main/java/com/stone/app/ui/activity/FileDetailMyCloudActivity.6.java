package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.List;

public class FileDetailMyCloudActivity extends BaseActivity {

    private MikyouCommonDialog mMikyouCommonDialog;
    private CustomDialogProgressLoading mCustomDialogLoading;

    private String openFileFromKey = "";//打开文件的地方

    /**
     * These relation defaults go with every download check and download from this screen.
     */
    private String mRelationId = "0";
    private int mRelationType = 0;
    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    private Context mContext;

    private boolean mIsUploadNewVersion = false;

    private void showDataLoadingProgress() {
        try {
            // Each show resets the cancel flag. The cancel button sets it only after both progress
            // views have been hidden.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();

                // The dialog is built once and reused, so this listener is attached only on the
                // first call.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                    }
                });
            }
            // Nothing is shown while the activity is finishing or the dialog is already up, so
            // repeated calls do not open a second dialog.
            if (!FileDetailMyCloudActivity.this.isFinishing() && !mCustomDialogLoading.isShowing()) {
                mCustomDialogLoading.show();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private boolean boolCancelLoading = false;

    private void saveAsChatFileCheck(final FileModel_NetworkDisk fileModel) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showProgressLoading_Public();
        // Download permission is checked on the server before the folder picker opens. Saving goes
        // ahead only if this check succeeds.
        NewBaseAPI.downloadVerify(fileModel.getRefid(), mRelationId, mRelationType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // The public loading indicator is hidden first, so every outcome below, including
                // an empty or unparsable result, leaves it closed.
                hideProgressLoading_Public();
                GCLogUtils.d(TAG, "downloadVerify result: " + result);
                if (!TextUtils.isEmpty(result)) {
                    PublicResponseJSON jsonResult = JSON.parseObject(result, PublicResponseJSON.class);
                    if (jsonResult != null) {
                        if (jsonResult.isSuccess()) {
                            Intent intentMove = new Intent(mContext, FileMoveActivity.class);
                            intentMove.putExtra("fileOperateType", "select");
                            intentMove.putExtra("folderPath", "");
                            // Request code 100 marks the result as this save-as folder pick.
                            startActivityForResult(intentMove, 100);
                        } else {
                            // With no download permission, only the progress views are closed. Any
                            // other failure that is not a re-login is sent to the handler as
                            // message 310.
                            if (jsonResult.isNoDownloadPermission()) {
                                hideDataLoadingProgress();
                                hideProgressTask();
                            } else {
                                if (jsonResult.isReLogin()) {
                                    gotoLoginPage();
                                } else {
                                    Message message = handlerFragmentChild.obtainMessage();
                                    message.what = 310;
                                    handlerFragmentChild.sendMessage(message);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e(TAG, "downloadVerify ex: " + ex.getMessage());
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 310;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }

    private void setScollViewTop(final ScrollView scrollView) {

        // The scroll is posted to the main looper after 300 ms, so callers on any thread can use
        // this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        }, 300);
    }

    /**
     * 分享 (发送文件和放入网盘)
     */
    private void shareFiles(final FileModel_NetworkDisk fileModel_networkDisk) {
        // Clears the mini-program flag so this path runs as an ordinary share.
        MyCloudFileManager.getInstance().setIsShareWxMiniProgram(false);
        // A null model or a file state of 1 or less skips the sync question and goes straight to
        // choosing a validity period.
        if (null == fileModel_networkDisk || fileModel_networkDisk.getFileState() <= 1) {
            MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel_networkDisk);
            return;
        }
        final MikyouCommonDialog dialogFileExist = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title), getString(R.string.cloud_file_share_tips),
                getString(R.string.cloud_file_share_sync), getString(R.string.cloud_file_share_now), true);
        dialogFileExist.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // Sync is started as a plain sync, not as a new-version upload.
                mIsUploadNewVersion = false;
                syncNetworkFiles(false, fileModel_networkDisk);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel_networkDisk);
            }
        });
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog, null, false);
        dialogFileExist.setDialogView(viewDialog);
        dialogFileExist.showDialogForWidth(0.8f);
    }

    private String defaultValidityTime = "";
    private int defaultNoteIsVisibility = 1;//笔记的显示隐藏,默认是显示 1   隐藏 0

    /**
     * 分享, 选择有效天数
     */
    private void shareFilesDialog(final FileModel_NetworkDisk fileModel_networkDisk, final List<String> listShareTimeSetting) {
        final MikyouCommonDialog shareDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);

        //有效期设置
        RadioGroup validityTimeRadioGroup = shareDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);

        RadioButton radioButton;
        for (int i = 0; i < listShareTimeSetting.size(); i++) {
            radioButton = new RadioButton(mContext);
            //id根据自定义
            radioButton.setId(i);
            // "-1" is shown as forever. Any other entry is shown as its number followed by the day
            // unit.
            if ("-1".equals(listShareTimeSetting.get(i))) {
                radioButton.setText(getString(R.string.forever));//永久
            } else {
                radioButton.setText(listShareTimeSetting.get(i) + getString(R.string.datetime_day));
            }
            // The second entry is preselected and becomes the initial validity. With a one-entry
            // list, no button starts checked and defaultValidityTime keeps whatever it held
            // before.
            if (i == 1) {
                defaultValidityTime = listShareTimeSetting.get(i);
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            // The first button gets the left-rounded background and the last gets the right one. A
            // single entry gets only the left background because the index 0 test comes first.
            if (i == 0) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);
            } else if (i == listShareTimeSetting.size() - 1) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
            } else {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
            }

            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//去除底部小圆圈
            radioButton.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
            radioButton.setTextSize(16);
            radioButton.setGravity(Gravity.CENTER);
            int dpSize = GCDeviceUtils.dip2Px(mContext, 10);
            radioButton.setPadding(dpSize, dpSize, dpSize, dpSize);
            validityTimeRadioGroup.addView(radioButton);
            // The layout params are read only after addView, because the RadioGroup assigns its
            // own RadioGroup.LayoutParams when the child is added. Weight 1 gives every option an
            // equal share of the row.
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            layoutParams.weight = 1.0f;
            radioButton.setLayoutParams(layoutParams);
        }

        validityTimeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioBtnId) {
                // The checked id doubles as the list index, which works only because each button's
                // id was set to its position in listShareTimeSetting.
                defaultValidityTime = listShareTimeSetting.get(radioBtnId);
            }
        });

        //笔记的显示隐藏
        RadioGroup rgNoteInfo;
        rgNoteInfo = shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState);
        // The note choice lives in a field, so reopening the dialog in this activity restores the
        // last choice instead of the default of 1.
        if (defaultNoteIsVisibility == 1) {
            rgNoteInfo.check(R.id.radioButtonVisible);
        } else {
            rgNoteInfo.check(R.id.radioButtonGone);
        }
        rgNoteInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radioButtonGone) {
                    defaultNoteIsVisibility = 0;
                } else if (checkedId == R.id.radioButtonVisible) {
                    defaultNoteIsVisibility = 1;
                }
            }
        });
        //如果文件类型不支持笔记,不允许设置
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(fileModel_networkDisk.getFileName())) {
            GCViewUtils.setViewEnabled(rgNoteInfo, true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), true);
        } else {
            GCViewUtils.setViewEnabled(rgNoteInfo, false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), false);
        }

        shareDialog.getDialogView().findViewById(R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismissDialog();
            }
        });

        shareDialog.getDialogView().findViewById(R.id.buttonShareOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the share request starts, using the values chosen at
                // that moment.
                shareDialog.dismissDialog();
                createShare(fileModel_networkDisk, defaultValidityTime, defaultNoteIsVisibility);
            }
        });

        shareDialog.showDialogForWidth(0.8f);
    }

    /**
     * 删除本地聊天文件的Dialog
     *
     * @param dialogTips
     */
    private void showChatFileDeleteDialog(String dialogTips) {
        // mMikyouCommonDialog is shared by several confirmation dialogs. While one is showing, a
        // new request is dropped rather than stacked.
        if (null != mMikyouCommonDialog && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips), dialogTips,
                getResources().getString(R.string.ok), false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                // The local copy is removed only for a downloaded file. Its CAD view tag is
                // cleared even when the file itself is already gone.
                if (mFileModel_NetworkDisk.isDownload()) {
                    String downloadFilePath = mFileModel_NetworkDisk.getFilePath();
                    if (GCFileUtils.isFileExist(downloadFilePath)) {
                        GCFileUtils.deleteFile(downloadFilePath);
                    }
                    AppSharedPreferences.getInstance().deleteCADViewTag(downloadFilePath);
                }
                // Event 546 is sent before leaving, so listeners see the deletion before this
                // screen returns its result.
                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(546, true));
                goBackForResult();
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 网络删除确认Dialog
     *
     * @param fileModel_NetworkDisk
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (null != mMikyouCommonDialog && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        String title = mContext.getResources().getString(R.string.delete);
        // A plain file outside chat gets no tip text. Folders get the folder warning, and files
        // opened from chat always use the chat text.
        String tips = "";
        if (fileModel_NetworkDisk.isDir()) {
            tips = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
        }
        if ("chat".equalsIgnoreCase(openFileFromKey)) {
            tips = getResources().getString(R.string.chat_delete_group_file_title);
            if (fileModel_NetworkDisk.isDir()) {

            }
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext, title, tips,
                mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                // Any loading views are closed before the delete task starts.
                hideDataLoadingProgress();
                hideProgressLoading_Public();
                // The chat check ignores case and must match the one used above for the tip text.
                if ("chat".equalsIgnoreCase(openFileFromKey)) {//从聊天窗口打开文件
                    deleteChatNetworkFilesTask(fileModel_NetworkDisk);
                } else {
                    deleteNetworkFilesTask(fileModel_NetworkDisk);
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 下载单个文件,文件名已存在的情况
     *
     * @param localPath
     * @param downloadFilePath
     * @param isChatFile
     */
    private void showDownloadFileExistTipsDialog(final String localPath, final String downloadFilePath, final boolean isChatFile) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit customDialogEdit = builder.setTitle(getResources().getString(R.string.file_exist_please_rename)).
                    setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty name shows a toast and returns without dismissing, so the
                            // user can try again.
                            String fileNewName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(fileNewName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // The extension of downloadFilePath is added back to the typed name.
                            // The field is prefilled without it, so the user edits only the base
                            // name.
                            if (!TextUtils.isEmpty(GCFileUtils.getFileExtensionPoint(downloadFilePath))) {
                                fileNewName += GCFileUtils.getFileExtensionPoint(downloadFilePath);
                            }
                            String filePathNew = localPath + File.separator + fileNewName;
                            // An existing target shows a toast and keeps the dialog open. Only a
                            // free name starts the download and closes the dialog.
                            if (GCFileUtils.isFileExist(filePathNew)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                            } else {
                                // The download uses the refid of this screen's file, not anything
                                // taken from the arguments.
                                MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext, mFileModel_NetworkDisk.getRefid(), filePathNew, isChatFile, mRelationId, mRelationType, handlerFragmentChild);
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // The field is prefilled with the current name minus its extension, and the cursor
            // goes to the end.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(downloadFilePath));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            customDialogEdit.showDialog(builder);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 聊天文件的 获取网盘文件详细失败的Dialog
     */
    private void showGetChatDrawInfoErrorDialog(final boolean openFile) {
        if (null != mMikyouCommonDialog && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips), getResources().getString(R.string.chat_get_drawing_info_error_tips),
                getResources().getString(R.string.ok), true);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                // Confirming opens the file only when asked to. The file is recorded as recently
                // opened first, and then opened from its local path.
                if (openFile) {
                    ApplicationStone.getInstance().setRecentOpenFile(mFileModel_NetworkDisk);
                    openFile(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFilePath(), false);
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }
        });
        mMikyouCommonDialog.showDialog();
    }
}
