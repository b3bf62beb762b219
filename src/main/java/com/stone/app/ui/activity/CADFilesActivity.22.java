package com.stone.app.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNINotifyParamsModel;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.ChatCadOperatorView;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    private Context mContext;
    public static CADFilesActivity m_instance;
    public String m_OpenFilePath_Current = "";
    public boolean isFile_RAR_ZIP = false;
    public boolean boolFileStatusEdit = false;
    public boolean boolFirstHasStoragePermission = false;
    private String mThirdGroupId;
    public String mFileId = "";
    private View viewEditVIPPannel;
    public ChatInfo mChatInfo;
    private ChatCadOperatorView.ChatStatus mChatStatus;
    public Handler handlerMain;
    private QuickCommendAdapter quickCommendAdapter;
    private boolean boolAD_Vertical;
    private List<QuickCommendModel> quickCommendList;
    private CustomDialogEdit mCustomDialogEditViewTag;
    private JNINotifyParamsModel mViewTagDataAddCurrent = null;
    private List<JNINotifyParamsModel> listDataShowViewTag = new ArrayList<>();
    private List<JNINotifyParamsModel> listDataShowViewTagShow = new ArrayList<>();
    public int intCurrentOpenModeValue = 1;
    public boolean mIsChatFileMode;

    private void refreshQuickCommand(View v, String cmd, int iconRes, String functionPointId) {
        boolean boolQuickCommandStatus = AppSharedPreferences.getInstance().getQuickCommandStatus();
        // A command is recorded only when the view has no tag, the command is non-empty, quick
        // commands are enabled, and neither 3D-mode button is visible. In every other case only
        // the analytics event is sent.
        if (v.getTag() == null && !TextUtils.isEmpty(cmd) && boolQuickCommandStatus && findViewById(R.id.imageButtonCmd_view3d_mode).getVisibility() == View.GONE && findViewById(R.id.imageButtonCmd_new_view3d_mode).getVisibility() == View.GONE) {
            QuickCommendModel quickCommendModel = new QuickCommendModel();
            quickCommendModel.setTime(System.currentTimeMillis());
            quickCommendModel.setCommendKey(cmd);
            quickCommendModel.setIconRes(iconRes);
            quickCommendModel.setFunctionPointId(functionPointId);
            AppSharedPreferences.getInstance().saveQuickCommend(this, quickCommendModel, intCurrentOpenModeValue);
            quickCommendList = AppSharedPreferences.getInstance().getQuickCommendListShowData(intCurrentOpenModeValue, this);
            // An open panel shows the full stored list, and a closed one shows only the adapter's
            // own subset.
            if (quickCommendAdapter.getOpenStatus()) {
                quickCommendAdapter.replaceAll(quickCommendList);
            } else {
                quickCommendAdapter.replaceAll(quickCommendAdapter.getOpenQucikCommend());
            }
            showQuickCommend();
        } else {
            JNIMethodCall.setUmengDataAnalysis("CMD_QUICK_COMMAND");
        }
    }

    private void refusePermissions(boolean boolPermissionSetting) {
        new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.account_user_permission_storage), mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                exit();
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                // Once the system will no longer prompt, the only route is the app settings page.
                // It records that the user was sent there.
                if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE")) {
                    AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", true);
                    PermissionsUtil.gotoSetting(mContext);
                } else {
                    // Clears the refused flag so requestPermissionsForApp passes its check and
                    // asks the system again instead of reopening this dialog.
                    AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", false);
                    requestPermissionsForApp();
                }
            }
        }).showDialog();
    }

    private void reloadFile() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // Toggles between the two open modes: 1 becomes 0 and 0 becomes 1. The orientation is
        // locked first so the screen keeps its current orientation while the file reopens.
        int openMode = (intCurrentOpenModeValue + 1) % 2;
        openFileByOpenMode(openMode);
    }

    private void renameViewTagDialog(int intPosi) {
        // intPosi indexes listDataShowViewTagShow, the filtered list on screen, not the full
        // stored list.
        mViewTagDataAddCurrent = listDataShowViewTagShow.get(intPosi);
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            mCustomDialogEditViewTag = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String str = builder.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(str)) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_record_edit_tips));
                    } else {
                        mViewTagDataAddCurrent.setViewTagName(str);
                        // The index comes from getIntCustom(), not from intPosi, because intPosi
                        // points into the shown list while listDataShowViewTag is the full list.
                        // getIntCustom() must therefore hold the tag's index in the full list.
                        listDataShowViewTag.set(mViewTagDataAddCurrent.getIntCustom(), mViewTagDataAddCurrent);
                        AppSharedPreferences.getInstance().setCADViewTagList(m_OpenFilePath_Current, listDataShowViewTag);
                        loadViewTagData();
                        GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
                        GCInputKeyBoardUtils.hideSoftInput(m_instance);
                        dialog.dismiss();
                    }
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
                    GCInputKeyBoardUtils.hideSoftInput(m_instance);
                    dialog.dismiss();
                }
            }).create();
            // The name is shown without its extension.
            String str = GCFileUtils.getFileNameNoExtension(mViewTagDataAddCurrent.getViewTagName());
            builder.getEditText().setText(str);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            // The dialog is skipped if the activity is finishing, since showing it then could
            // fail.
            if (mCustomDialogEditViewTag != null && !isFinishing())
                mCustomDialogEditViewTag.showDialog(builder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void requestMessage(String mJNINotifyRecordID) {
        String tempThirdGroupId = mThirdGroupId;
        if (TextUtils.isEmpty(tempThirdGroupId))
            return;
        // Syncs only for the chat operator in chat-file mode, and only when the notified record id
        // matches the chat id, ignoring case.
        if (mChatInfo != null && mIsChatFileMode && this.mChatStatus != null && this.mChatStatus == ChatCadOperatorView.ChatStatus.Operator && !TextUtils.isEmpty(mJNINotifyRecordID) && !TextUtils.isEmpty(mJNINotifyRecordID) && !TextUtils.isEmpty(mChatInfo.getId()) && mChatInfo.getId().equalsIgnoreCase(mJNINotifyRecordID)) {
            try {
                // The native call fills up to five command strings. Empty or null slots are
                // skipped, so only real commands are sent.
                String[] strAllCommand = new String[5];
                ApplicationStone.getInstance().getJNIMethodCall().GetSynchronizeCurrentInfo(strAllCommand);
                for (int iMen = 0, menLen = strAllCommand.length; iMen < menLen; iMen++) {
                    String msg = strAllCommand[iMen];
                    if (!TextUtils.isEmpty(msg)) {
                        LTManager.getInstance().sendCommandMessage(msg, mChatInfo, 0, mFileId);
                    }
                }
                // Clearing the group id makes this a one-shot sync: later calls return at the
                // empty check above. The id is only cleared when no exception was thrown while
                // sending.
                mThirdGroupId = "";
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void requestPermissionsForApp() {
        // Asks the system again if access is already granted or was never refused. After a refusal
        // it first shows an explanation dialog instead.
        if (GCPermissionUtils.hasPermissionStorage(mContext) || !AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")) {
            GCPermissionUtils.requestPermission(this, new GCPermissionUtils.PermissionCallback() {
                @Override
                public void onGranted(String[] permission) {
                    GCLogUtils.d("用户允许了访问:存储设备读取和写入");
                    // Guards the first grant so file loading and the open-mode prompt run once,
                    // even if the granted callback fires again.
                    if (!boolFirstHasStoragePermission) {
                        boolFirstHasStoragePermission = true;
                        getFileData_CAD();
                        showOpenMode();
                    }
                }

                @Override
                public void onDenied(String[] permission, boolean neverAskAgain) {
                    // On "never ask again" both refusal flags are stored and the activity stays
                    // open, so the dialog can later send the user to settings. A plain denial
                    // closes the activity.
                    if (neverAskAgain) {
                        AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
                        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE", true);
                        GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                    } else {
                        AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
                        GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
                        exit();
                    }
                }
            }, "android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            refusePermissions(false);
        }
    }

    private void saveDialog(boolean boolNotShow) {
        try {
            // Running commands are cancelled before the thumbnail is removed and the save path is
            // chosen.
            runCommandKeyWordCancel();
            // 如果要另存文件,先清除所有持续命令及保存之前删除掉缩略图
            clearThumbnailPic(m_OpenFilePath_Current);
            // 判断文件路径是否被修改过，如果是新开文件则另存为
            if (ApplicationStone.getInstance().isFileSaveOrSaveAs(m_OpenFilePath_Current)) {
                // Archive contents cannot be written back in place, so they always go to save-as.
                if (isFile_RAR_ZIP) {
                    // 如果是压缩包，则也只能是另存为
                    CAD_setUmengDataAnalysis("CALL_CMD_EDITMODE_SAVEAS");
                    showDialogSaveAs();
                } else {
                    // 保存
                    CAD_setUmengDataAnalysis("CALL_CMD_EDITMODE_SAVE");
                    // boolNotShow saves straight to the current path and exits afterwards,
                    // skipping the confirmation dialog.
                    if (boolNotShow) {
                        saveDo(true, m_OpenFilePath_Current);
                    } else {
                        showDialogSaveTo();
                    }
                }
            } else {
                CAD_setUmengDataAnalysis("CALL_CMD_EDITMODE_SAVEAS");
                showDialogSaveAs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * If file-operation permission is missing, it shows a toast and returns without touching the
     * thumbnail or the edit flag.
     */
    private void saveDo(boolean boolExitActivity, String mOpenFilePath) {
        if (!GCFileUtils.getPermissionFileOperation(mOpenFilePath)) {
            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
            return;
        }
        // 执行保存之前删除掉缩略图
        clearThumbnailPic(mOpenFilePath);
        // Set before the async save starts, so the flag is already true while the task runs.
        boolFileStatusEdit = true;
        // Each call creates a new cached thread pool to run the save task. boolExitActivity tells
        // the task whether to leave the activity when it finishes.
        new BaseActivity.SaveFileAsyncTask(mContext, ApplicationStone.getInstance().getVersions(), getResources().getString(R.string.cad_cmd_save_tips), handlerMain, boolExitActivity).executeOnExecutor(Executors.newCachedThreadPool(), mOpenFilePath);
    }

    private void setCMD_Divide_Count() {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.cad_cmd_divide_count_title)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String str = builder.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(str)) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_divide_count_tips));
                    } else {
                        int iCount = InputPanelUtils.formatString2Int(str);
                        // Accepts 2 to 32767 (Short.MAX_VALUE). 0 and 1 are rejected because a
                        // division needs at least two parts. The digits-only key listener below
                        // already keeps out signs and other characters.
                        if (iCount <= 1 || iCount > Short.MAX_VALUE) {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_divide_count_error));
                        } else {
                            ApplicationStone.getInstance().getJNIMethodCall().SetDivideNum(iCount);
                            GCInputKeyBoardUtils.hideSoftInput(m_instance, builder.getEditText());
                            GCInputKeyBoardUtils.hideSoftInput(m_instance);
                            dialog.dismiss();
                        }
                    }
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GCInputKeyBoardUtils.hideSoftInput(m_instance, builder.getEditText());
                    GCInputKeyBoardUtils.hideSoftInput(m_instance);
                    dialog.dismiss();
                }
            }).create();
            // Limits input to digits so the count cannot be negative or fractional.
            builder.getEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            builder.getEditText().setHint(mContext.getResources().getString(R.string.cad_cmd_divide_count_tips));
            mCustomDialogEdit.showDialog(builder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setCacheImageFile(AppAdDetail mAppAboutUsResultModel) {
        GCLogUtils.d("ADDrawing", "8");
        if (mAppAboutUsResultModel != null) {
            GCLogUtils.d("ADDrawing", "9");
            if (mAppAboutUsResultModel.getHtml() != null && mAppAboutUsResultModel.getHtml().length() > 0 && !TextUtils.isEmpty(mAppAboutUsResultModel.getHtml())) {
                GCLogUtils.d("ADDrawing", "Html");
                // HTML ads are always treated as vertical, and no image is loaded for them.
                boolAD_Vertical = true;
            } else if (mAppAboutUsResultModel.getApi() != null && mAppAboutUsResultModel.getApi().size() > 0 && !TextUtils.isEmpty(mAppAboutUsResultModel.getApi().get(0))) {
                GCLogUtils.d("ADDrawing", "Image");
                String url = mAppAboutUsResultModel.getApi().get(0);
                GlideUtils.setCacheImageFile(mContext, url, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        GCLogUtils.d("ADDrawing", "Image Error");
                        // Returning false lets Glide continue its default handling of the result.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        GCLogUtils.d("ADDrawing", "Image OK start");
                        try {
                            if (mContext != null) {
                                // Portrait-shaped images count as vertical. For example, 1080 by
                                // 1920 gives true, and 1920 by 1080 gives false.
                                boolAD_Vertical = resource.getIntrinsicHeight() > resource.getIntrinsicWidth();
                                GCLogUtils.d("ADDrawing", "Image OK h=" + resource.getIntrinsicHeight() + ",w=" + resource.getIntrinsicWidth());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        GCLogUtils.d("ADDrawing", "Image OK end");
                        return false;
                    }
                });
            }
        }
    }

    private void setCurrentUserId() {
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            String userId = AppSharedPreferences.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                // The stored id must be a decimal number, because Long.parseLong throws
                // NumberFormatException otherwise. Logged-out users and an empty id both map to 0.
                ApplicationStone.getInstance().getJNIMethodCall().SetCurrentUserId(Long.parseLong(userId));
            } else {
                ApplicationStone.getInstance().getJNIMethodCall().SetCurrentUserId(0L);
            }
        } else {
            ApplicationStone.getInstance().getJNIMethodCall().SetCurrentUserId(0L);
        }
    }

    private void setEditVIPPanelSize() {
        ViewGroup.LayoutParams layoutParams = viewEditVIPPannel.getLayoutParams();
        if (layoutParams != null) {
            // Width is based on the shorter screen side, so the panel keeps the same width in
            // portrait and landscape. For example, on a 1080 by 2340 phone it is 1080 times the
            // phone factor.
            int intSize = Math.min(GCDeviceUtils.getScreenSizeWidth(ApplicationStone.getInstance()), GCDeviceUtils.getScreenSizeHeight(ApplicationStone.getInstance()));
            if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                layoutParams.width = (int) (intSize * InputPanelUtils.PANELSIZE_WIDTH_PAD);
            } else {
                layoutParams.width = (int) (intSize * InputPanelUtils.PANELSIZE_WIDTH_PHONE);
            }
            viewEditVIPPannel.setLayoutParams(layoutParams);
        }
    }

}
