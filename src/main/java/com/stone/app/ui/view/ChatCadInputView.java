/*
 * Embeds a themed chat panel that sits over a CAD drawing screen and routes its actions back to
 * the hosting CADFilesActivity. Nearly every path casts the context to that activity, so the view
 * only works when inflated inside it. Sending video walks a permission chain: storage, then
 * camera, then microphone, with the shared mRequestCode telling each grant handler which step
 * comes next before the camera screen opens. Denials are stored in app preferences, so a later
 * request shows an explanation dialog instead, or sends the user to system settings once "don't
 * ask again" was chosen. setChatInfo must run before any method that reads the chat info or the
 * outer input frame.
 */
package com.stone.app.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.FileSelectActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileProvider7;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.File;

/**
 * 聊天 输入 View
 */

public class ChatCadInputView extends FrameLayout {
    private static final String TAG = ChatCadInputView.class.getSimpleName();

    private ChatInfo mChatInfo;// 聊天参数
    /**
     * Set from outside through setChatStatus; while it is null, clicking a drawing message for a
     * file other than the one already open does nothing.
     */
    private ChatCadOperatorView.ChatStatus mChatStatus;// 聊天状态
    /**
     * The outer input frame supplied by setChatInfo; retracting this panel makes it visible again,
     * so a retract before setChatInfo throws a NullPointerException.
     */
    private FrameLayout mInputLayout;// 聊天界面 输入 FrameLayout

    /**
     * Cast to CADFilesActivity for progress, chat view, exit and activity results, and to Activity
     * for permission rationale checks, so any other context type fails with ClassCastException.
     */
    private final Context mContext;
    /**
     * Found in the inflated layout during init and used by every send, theme and read-marking
     * method.
     */
    private ChatLayout mChatLayout;

    /**
     * 权限授予后要执行的操作码
     */
    private int mRequestCode = -1;// 默认请求码

    public ChatCadInputView(@NonNull Context context) {
        this(context, null);
    }

    public ChatCadInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatCadInputView(@NonNull Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);

        // Stored before init runs, because init reads mContext to inflate the layout and resolve
        // colours.
        this.mContext = mContext;
        init();
    }

    private void init() {

        // Inflates the layout with this view as parent, so the ChatLayout found next is a child of
        // this FrameLayout.
        inflate(mContext, R.layout.chat_cadmain_bottom_popup_view, this);

        // initDefault runs first so the title bar, message layout and input layout that the
        // following lines restyle already exist.
        mChatLayout = (ChatLayout) findViewById(R.id.chat_layout);
        mChatLayout.initDefault();

        // 获取标题栏
        mChatLayout.getTitleBar().setVisibility(View.GONE);
        // The divider sits inside the chat layout, so it is looked up on mChatLayout rather than
        // on this view.
        View viewLine = mChatLayout.findViewById(R.id.view_line);
        viewLine.setVisibility(View.GONE);

        // 消息列表使用CAD主题
        mChatLayout.getMessageLayout().setIsChatCADTheme(true);
        // Both sides of the conversation use white text here; exitChat switches the left side back
        // to black when the CAD theme is removed.
        mChatLayout.getMessageLayout().setLeftChatContentFontColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_white));
        mChatLayout.getMessageLayout().setRightChatContentFontColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_white));

        mChatLayout.getMessageLayout().setNameFontColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
        mChatLayout.getMessageLayout().setMyNameFontColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_yellow2));

        // 消息列表背景色透明
        mChatLayout.getMessageLayout().setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

        // 输入框使用CAD主题
        mChatLayout.getInputLayout().setIsChatCADTheme(true);

        // 收起输入 关闭该页面
        mChatLayout.getInputLayout().getRetractInputImageView().setOnClickListener(v -> {
            // Retract closes this panel, hides the keyboard and brings back the outer input frame,
            // then asks the activity to show its compact chat view.
            setVisibility(View.GONE);
            mChatLayout.getInputLayout().hideSoftInput();// 隐藏输入法
            mInputLayout.setVisibility(View.VISIBLE);

            ((CADFilesActivity) mContext).showChatView();
        });

        // One listener handles long press, resend, drawing-message clicks and plain file clicks;
        // the drawing and file paths share a 2000 ms double-click guard.
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // 长按弹出菜单
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onFailSendClick(View view, int position, MessageInfo messageInfo) {// 失败重发
                // Resend uses the default fast-click window of GCFastClickUtils, unlike the 2000
                // ms window passed for the two click handlers below.
                if (GCFastClickUtils.isNotFastClick()) {
                    mChatLayout.sendMessage(messageInfo, false);
                }
            }

            @Override
            public void onCustomDownloadClick(View view, int position, MessageInfo messageInfo) {
                // 切换cad/dwg图纸文件
                if (GCFastClickUtils.isNotFastClick(2000)) {
                    // The custom payload is JSON that sendCadFile builds; a parse that yields
                    // null, or any message type other than 1, ends the click silently.
                    MessageCustom custom = JSON.parseObject(messageInfo.getLtCustomEntity().getData(), MessageCustom.class);
                    if (custom != null && custom.getMsgType() == 1) {
                        // 比较本地打开的路径 如果路径相同即为同一个文件
                        String fileId = String.valueOf(custom.getData().getFileId());
                        String filePath = messageInfo.getDataPath();

                        // 首次打开dwg文件
                        if (TextUtils.isEmpty(((CADFilesActivity) mContext).m_OpenFilePath_Current)) {
                            // An empty current path means no drawing is open yet, so the file is
                            // switched at once with no status or same-file check.
                            changeGroupChatFile(fileId);
                        } else {// 非首次打开dwg文件
                            // Paths are compared ignoring case, so a path differing from the open
                            // one only by letter case counts as the same drawing and only shows a
                            // toast.
                            if (((CADFilesActivity) mContext).m_OpenFilePath_Current.equalsIgnoreCase(filePath)) {// 当前文件为同一个文件
                                GCToastUtils.showToastPublic(getResources().getString(R.string.chat_click_is_current_dwg));
                            } else {// 非同一个文件
                                // Only the Operator status switches files; Shared shows a toast;
                                // any other non-null status sets the activity's change-file flag
                                // instead of switching.
                                if (mChatStatus != null) {// 首先判断是否可操作
                                    if (mChatStatus == ChatCadOperatorView.ChatStatus.Operator) {// 可操作
                                        changeGroupChatFile(fileId);
                                    } else if (mChatStatus == ChatCadOperatorView.ChatStatus.Shared) {// 其他人禁止操作
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_member_not_open_dwg));
                                    } else {
                                        String chatId;
                                        // Type 2 is treated as a group chat and uses the group id;
                                        // any other type uses the plain chat id.
                                        if (mChatInfo.getType() == 2) {// 群聊
                                            chatId = mChatInfo.getGroupId();
                                        } else {
                                            chatId = mChatInfo.getId();
                                        }

                                        // 是否切换文件 true:切换
                                        ((CADFilesActivity) mContext).mIsChangeFile = true;
                                    }
                                }
                            }
                        }
                    }
                } else {// 2s后再点击
                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_operation_frequently));
                }
            }

            @Override
            public void onFileItemClick(View view, int position, MessageInfo messageInfo) {
                // Inside the 2000 ms window the click only shows the "too frequent" toast;
                // otherwise the dialog opens only when the message has a non-empty path to an
                // existing local file.
                if (GCFastClickUtils.isNotFastClick(2000)) {// 2s后再点击
                    if (messageInfo != null) {
                        String filePath = messageInfo.getDataPath();

                        if (!TextUtils.isEmpty(filePath)) {
                            // A path that is set but points to no file on disk ends the click
                            // silently, with no download or toast.
                            if (GCFileUtils.isFileExist(filePath)) {
                                MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips),
                                        mContext.getResources().getString(R.string.chat_out_open_file_tips),
                                        getResources().getString(R.string.chat_out_open_file),
                                        getResources().getString(R.string.chat_go_on),
                                        false);
                                dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                    @Override
                                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // The file is handed to an outside app with the "chat"
                                        // tag, and the activity is then closed, so the confirm
                                        // button always leaves the CAD screen.
                                        GCFileUtils.openFileByApp(mContext, "chat", filePath, false);

                                        // 直接退出
                                        ((CADFilesActivity) mContext).exit();
                                    }
                                });
                                dialog.showDialog();
                            }
                        }
                    }
                } else {// 2s后再点击
                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_operation_frequently));
                }
            }
        });
    }

    /**
     * Shown when microphone access was refused before; the negative button only closes the dialog,
     * and the isReminder argument is not read.
     */
    private void refuseAudioPermissions(boolean isReminder) {
        new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.chat_account_user_permission_audio), mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                        // With "don't ask again" recorded, the system would not show its prompt,
                        // so the user is sent to settings; otherwise the refused flag is cleared
                        // first, because requestAudioPermissions would see it still set and reopen
                        // this dialog instead of asking.
                        if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.RECORD_AUDIO)) {// 不再提示
                            // 跳转到应用权限页面
                            PermissionsUtil.gotoSetting(mContext);
                        } else {
                            // 再次请求授权
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.RECORD_AUDIO, false);
                            // 开始请求授权
                            requestAudioPermissions();
                        }
                    }
                }).showDialog();
    }

    private void refuseCameraPermissions(boolean isReminder) {
        new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.chat_account_user_permission_camera), mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                        if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.CAMERA)) {// 不再提示
                            // 跳转到应用权限页面
                            PermissionsUtil.gotoSetting(mContext);
                        } else {
                            // 再次请求授权
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA, false);
                            // 开始请求授权
                            requestCameraPermissions();
                        }
                    }
                }).showDialog();
    }

    private void refuseFilePermissions(boolean isReminder) {
        new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.chat_file_permission), mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                        if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)) {// 不再提示
                            // 跳转到应用权限页面
                            PermissionsUtil.gotoSetting(mContext);
                        } else {
                            // 再次请求授权
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                            // 开始请求授权
                            requestFilePermissions();
                        }
                    }
                }).showDialog();
    }

    /**
     * Reached only from the camera grant with mRequestCode 5; a missing grant that was refused
     * before goes to the explanation dialog, anything else goes to the system request.
     */
    private void requestAudioPermissions() {
        boolean isPermission = PermissionsUtil.hasPermissionRecordAudio(mContext);
        // Both conditions are needed: a granted permission skips the dialog even if an old refusal
        // flag is still stored.
        if (!isPermission && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.RECORD_AUDIO)) {// 拒绝过
            refuseAudioPermissions(false);
        } else {
            // 开始请求授权
            PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    GCLogUtils.d("用户允许了访问:存储设备读取和写入");

                    // Only code 5 has work here, opening the camera screen; any other code leaves
                    // the grant with no effect.
                    switch (mRequestCode) {
                        case 5:// 录视频
                            Intent recordVideo = new Intent(mContext, CameraActivity.class);
                            recordVideo.putExtra("camera_type", 259);
                            // The capture callback is stored in a static field on CameraActivity
                            // before the activity starts, so it must be set first or the camera
                            // screen would have no receiver.
                            CameraActivity.mCallBack = new CameraActivity.CaptureListener() {
                                @Override
                                public void onTakePicture(String filePath) {
                                    // Both callbacks drop the capture without sending when the
                                    // network is unavailable; checkNetworkAvailable is passed true
                                    // each time.
                                    if (!GCNetworkUtils.checkNetworkAvailable(true)) {
                                        return;
                                    }
                                    File imgFile = new File(filePath);

                                    // The photo file is wrapped in a content URI through
                                    // GCFileProvider7 before it is built into an image message.
                                    MessageInfo media1 = MessageInfoUtil.buildImageMessage(GCFileProvider7.getUriForFile(mContext, imgFile), true);

                                    sendMessage(media1);
                                }

                                @Override
                                public void onCaptureVideo(Intent intent) {
                                    if (!GCNetworkUtils.checkNetworkAvailable(true)) {
                                        return;
                                    }
                                    // Width, height and duration default to 0 when the camera
                                    // screen leaves an extra unset, and the video message is built
                                    // with those zeros.
                                    String imgPath = intent.getStringExtra("camera_image_path");
                                    String videoPath = intent.getStringExtra("camera_video_path");
                                    int width = intent.getIntExtra("image_width", 0);
                                    int height = intent.getIntExtra("image_height", 0);
                                    long duration = intent.getLongExtra("video_time", 0);
                                    MessageInfo media = MessageInfoUtil.buildVideoMessage(imgPath, videoPath, width, height, duration);

                                    sendMessage(media);
                                }
                            };
                            mContext.startActivity(recordVideo);

                            break;
                    }
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    // If any denied permission no longer shows a rationale, the user chose "don't
                    // ask again", so both flags are stored and the loop returns early; otherwise
                    // only the refused flag is set after the loop.
                    for (String permission : permissions) {
                        if (!((Activity) mContext).shouldShowRequestPermissionRationale(permission)) {// 用户选择了不再提示
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.RECORD_AUDIO, true);
                            AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.RECORD_AUDIO, true);
                            GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                            return;
                        }
                    }

                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.RECORD_AUDIO, true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Follows the same refused, dialog and request pattern as the microphone path; its grant with
     * code 4 moves the chain on to the microphone.
     */
    private void requestCameraPermissions() {
        boolean isPermission = PermissionsUtil.hasPermissionCamera(mContext);
        if (!isPermission && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.CAMERA)) {// 拒绝过
            refuseCameraPermissions(false);
        } else {
            // 开始请求授权
            PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    GCLogUtils.d("用户允许了访问:存储设备读取和写入");

                    // Code 4 comes only from the storage grant for video; it is switched to 5
                    // before requesting the microphone so the audio grant handler knows to open
                    // the camera.
                    switch (mRequestCode) {
                        case 4:// 录视频
                            // 录视频时 一并录制音频
                            mRequestCode = 0x05;// 录音文件采集
                            requestAudioPermissions();

                            break;
                    }
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    for (String permission : permissions) {
                        if (!((Activity) mContext).shouldShowRequestPermissionRationale(permission)) {// 用户选择了不再提示
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA, true);
                            AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.CAMERA, true);
                            GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                            return;
                        }
                    }

                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA, true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
                }
            }, Manifest.permission.CAMERA, Manifest.permission.CAMERA);
        }
    }

    /**
     * Entry point for sendFile, sendImage and sendVideo, which set mRequestCode first; both
     * storage permissions are requested, but refusals are tracked only under
     * READ_EXTERNAL_STORAGE.
     */
    private void requestFilePermissions() {
        boolean isPermission = GCPermissionUtils.hasPermissionStorage(mContext);
        if (!isPermission && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {// 拒绝过
            refuseFilePermissions(false);
        } else {
            // 开始请求授权
            PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    GCLogUtils.d("用户允许了访问:存储设备读取和写入");

                    // Code 1 stops at the storage grant, code 2 starts the camera step, code 10
                    // opens the system picker, and the default -1 matches no case.
                    switch (mRequestCode) {
                        case 1://  图片
                            break;
                        case 2:// 拍照/录视频
                            // 检查相机权限
                            mRequestCode = 0x04;
                            requestCameraPermissions();
                            break;
                        case 10:// 文件
                            // The picker accepts any MIME type, and its result reaches the
                            // activity's onActivityResult with request code 10.
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");// 任意类型，任意后缀
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            ((Activity) mContext).startActivityForResult(intent, 10);

                            break;
                    }
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    for (String permission : permissions) {
                        if (!((Activity) mContext).shouldShowRequestPermissionRationale(permission)) {// 用户选择了不再提示
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                            AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                            GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                            return;
                        }
                    }

                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 切换群聊dwg图纸文件
     */
    public void changeGroupChatFile(String fileId) {
        // An empty id returns before the loading indicator appears, so there is nothing to hide
        // afterwards.
        if (TextUtils.isEmpty(fileId)) {
            return;
        }

        ((CADFilesActivity) mContext).showProgressLoading_Public();

        // Passes the group id and chat type from mChatInfo, so setChatInfo must have run; the
        // loading indicator is hidden on both failure and success, and success first returns to
        // the chat view.
        LTManager.getInstance().changeGroupChatFile(mContext, fileId, mChatInfo.getGroupId(), mChatInfo.getType(), new LTManager.LTResponseCallback<String>() {

            @Override
            public void onFailed() {
                ((CADFilesActivity) mContext).hideProgressLoading_Public();
            }

            @Override
            public void onSuccess(String success) {
                // 回到聊天界面
                ((CADFilesActivity) mContext).showChatView();

                ((CADFilesActivity) mContext).hideProgressLoading_Public();
            }
        });
    }

    /**
     * Reverses the CAD styling from init, restoring default colours, before the chat layout itself
     * exits.
     */
    public void exitChat() {
        mChatLayout.getMessageLayout().setIsChatCADTheme(false);
        mChatLayout.getInputLayout().setIsChatCADTheme(false);

        // 设置默认两边字体颜色
        mChatLayout.getMessageLayout().setLeftChatContentFontColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_black));
        mChatLayout.getMessageLayout().setRightChatContentFontColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_white));
        // 设置默认两边昵称字体颜色
        mChatLayout.getMessageLayout().setNameFontColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_gray));
        mChatLayout.getMessageLayout().setMyNameFontColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_gray));

        // The adapter is refreshed so rows already on screen are redrawn with the restored colours
        // before exitChat.
        mChatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();

        mChatLayout.exitChat();
    }

    /**
     * 将云盘文件转发至聊天
     */
    public void fromCloudCopyToChat(Context mContext, FileModel_NetworkDisk file, Handler mChatHandler) {
        // With no network it returns before the loading indicator is shown; the mContext parameter
        // hides the field and must be a CADFilesActivity.
        if (!GCNetworkUtils.checkNetworkAvailable(true)) {
            return;
        }

        ((CADFilesActivity) mContext).showProgressLoading_Public();
        String chatId;
        // Chat type 2 picks the group id; any other type picks the plain chat id.
        if (mChatInfo.getType() == 2) {// 群聊
            chatId = mChatInfo.getGroupId();
        } else {
            chatId = mChatInfo.getId();
        }
    }

    /**
     * 隐藏输入红点
     */
    public void hideInputRedImageView() {
        mChatLayout.getInputLayout().hideMoreRedRoundImageView();
    }

    /**
     * 聊天窗口标记已读
     */
    public void markMessage() {
        // Guards against a missing layout or chat manager, so it can be called safely at any time.
        if (mChatLayout != null && mChatLayout.getChatManager() != null) {
            mChatLayout.getChatManager().markMessage();
        }
    }

    /**
     * 发送图纸文件
     */
    public void sendCadFile(FileModel_NetworkDisk fileInfo) {

        // Builds a type 1 custom message, the only type that onCustomDownloadClick acts on when a
        // user taps it.
        MessageCustom messageCustom = new MessageCustom();
        messageCustom.setMsgType(1);
        MessageCustom.MessageData data = new MessageCustom.MessageData();
        // The disk file id must be a decimal integer string; an empty or non-numeric id throws
        // NumberFormatException before anything is sent.
        data.setFileId(Integer.parseInt(fileInfo.getFileId()));
        data.setFileName(fileInfo.getFileName());
        data.setFileType(fileInfo.getFileType());
        data.setFileSize(fileInfo.getFileSize());
        data.setFileRefId(fileInfo.getRefid());
        data.setFileMd5(fileInfo.getFileMD5_Old());
        messageCustom.setData(data);

        MessageInfo fileInfo1 = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(messageCustom));
        fileInfo1.setExtra("[图纸]");

        // 复制文件至新目录
        File srcFile = new File(fileInfo.getFilePath());
        // The copy goes to the user's chat download folder, under the file id, then the name; for
        // id "42" and name "plan.dwg" the path ends in 42/plan.dwg.
        File destFile = new File(ApplicationStone.getInstance().getAppChatFilePathDownload(AppSharedPreferences.getInstance().getUserId()) + File.separator + fileInfo.getFileId() + File.separator + fileInfo.getFileName());
        GCFileUtils.copyFileTo(srcFile, destFile);

        // The message points at the copy rather than the source, so the open-drawing path compared
        // on click is the copied location.
        fileInfo1.setDataPath(destFile.getAbsolutePath());

        mChatLayout.sendMessage(fileInfo1, false);
    }

    /**
     * 显示 文件窗口
     */
    public void sendFile() {
        // Code 10 makes the storage grant open the system file picker.
        mRequestCode = 0x0A;// 文件采集
        requestFilePermissions();
    }

    /**
     * 发送文件
     */
    public void sendFile(Uri uri) {
        // The send is delayed by 100 ms on the chat layout's message queue, and the network is
        // checked only when it runs.
        mChatLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!GCNetworkUtils.checkNetworkAvailable(true)) return;
                MessageInfo fileInfo = MessageInfoUtil.buildFileMessage(uri);

                if (fileInfo != null) {

                    // 此处对发送的图纸文件进行拦截 弹框提示
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileInfo.getLtFileEntity().getPath())) {
                        // Files that ApplicationStone reports as supported dwg types are blocked
                        // here with a notice and never sent as plain files.
                        new MikyouCustomDialog.Builder(mContext)
                                .setTitle(getResources().getString(R.string.chat_tips))
                                .setMessage(getResources().getString(R.string.chat_dwg_file_used_dwg_upload))
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();

                        return;
                    }

                    // 此处判断文件大小是否大于100M
                    long size = fileInfo.getLtFileEntity().getFileSize();
                    // The limit is 100 × 1024 × 1024 bytes, so a file of exactly 104857600 bytes
                    // is sent while one byte more shows a toast after a further 200 ms.
                    if (size > 104857600) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GCToastUtils.showToastPublic(getContext().getResources().getString(R.string.chat_send_file_size_overrun));
                            }
                        }, 200);

                    } else {
                        // The keyboard is hidden only after a successful hand-off; a null file
                        // message from buildFileMessage skips both the checks and the send.
                        mChatLayout.sendMessage(fileInfo, false);
                        mChatLayout.getInputLayout().hideSoftInput();
                    }
                }
            }
        }, 100);
    }

    /**
     * 发送图片
     *
     * @param mContext 当前页面接收返回码
     */
    public void sendImage(CADFilesActivity mContext) {
        // Code 1 makes the storage grant stop there; the mContext argument is not read.
        mRequestCode = 0x01;// 图片采集
        requestFilePermissions();
    }

    /**
     * 发送文字、语音、图片消息
     *
     * @param message 待发送的消息实体
     */
    public void sendMessage(MessageInfo message) {
        // A null chat layout makes this a no-op; the camera callbacks above send through this
        // method.
        if (mChatLayout != null) {
            mChatLayout.sendMessage(message, false);
            mChatLayout.getInputLayout().hideSoftInput();
        }
    }

    /**
     * 发送视频
     *
     * @param mContext 当前页面接收返回码
     */
    public void sendVideo(CADFilesActivity mContext) {
        // Code 2 starts the full storage, camera, microphone chain that ends on the video camera
        // screen; the argument is not read.
        mRequestCode = 0x02;// 录视频
        requestFilePermissions();
    }

    /**
     * Must run before retract, drawing-message clicks, changeGroupChatFile, fromCloudCopyToChat
     * and uploadCadFile, all of which read these fields.
     */
    public void setChatInfo(ChatInfo chatInfo, FrameLayout mInputLayout) {
        this.mChatInfo = chatInfo;
        this.mInputLayout = mInputLayout;
        mChatLayout.setChatInfo(chatInfo);
    }

    /**
     * 设置聊天状态
     */
    public void setChatStatus(ChatCadOperatorView.ChatStatus chatStatus) {
        // Read only by onCustomDownloadClick to decide whether switching to another drawing is
        // allowed.
        this.mChatStatus = chatStatus;
    }

    /**
     * 打开文件选择器窗口
     *
     * @param mContext     接收返回结果的页面
     * @param operatorType 1:本地文件 2:云盘文件
     */
    public void startChooseFile(Context mContext, int operatorType) {
        // Type 1 opens the local picker with request code 8, limited to one dwg file with an empty
        // root; type 2 opens the cloud picker with code 156; any other value does nothing.
        if (operatorType == 1) {// 本地文件
            Intent intent = new Intent(this.mContext, FileSelectActivity.class);
            intent.putExtra("extra_file_select_type", "dwg");// 默认选择dwg类型文件
            intent.putExtra("extra_file_select_root", "");
            intent.putExtra("extra_file_count_max", 1);
            ((CADFilesActivity) mContext).startActivityForResult(intent, 8);

        } else if (operatorType == 2) {// 云盘文件
            // The intent is built from the view's own context but started from the passed
            // activity, which receives the result.
            Intent intent = new Intent(this.mContext, FileUploadMyCloudActivity.class);
            intent.putExtra("file_operation_type", mContext.getString(R.string.select_file));// 选择文件
            intent.putExtra("extra_file_select_type", "dwg");// 默认选择dwg类型文件
            ((CADFilesActivity) mContext).startActivityForResult(intent, 156);
        }
    }


    /**
     * 上传图纸文件 至聊天附件文件目录
     *
     * @param filePath     文件路径
     * @param mChatHandler 当前页面handler
     */
    public void uploadCadFile(String filePath, Handler mChatHandler) {
        // Returns silently with no network, an empty path, or a path that does not exist; only
        // after all three checks pass does the loading indicator appear.
        if (!GCNetworkUtils.checkNetworkAvailable(true)) return;

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = GCFileUtils.getFile(filePath);
        if (!GCFileUtils.isFileExist(file)) {
            return;
        }

        // The new record has an empty file id and ref id, parent "0", and is tagged as coming from
        // "chat".
        FileModel_NetworkDisk uploadFile = new FileModel_NetworkDisk();
        uploadFile.setFileId("");
        uploadFile.setParentId("0");
        uploadFile.setRefid("");
        uploadFile.setFileName(file.getName());
        uploadFile.setFilePath(filePath);
        uploadFile.setDir(file.isDirectory());
        uploadFile.setFile(file.isFile() ? true : false);
        uploadFile.setFileType(GCFileUtils.getFileExtensionNoPoint(file));
        uploadFile.setFileSize(GCFileUtils.getFileSize(file, false));
        uploadFile.setFileFrom("chat");

        // Starts with the plain chat id and replaces it with the group id only for chat type 2.
        String chatId = mChatInfo.getId();
        if (mChatInfo.getType() == 2) {// 群聊
            chatId = mChatInfo.getGroupId();
        }

        ((CADFilesActivity) mContext).showProgressLoading_Public();
    }
}
