/*
 * Drives one chat screen: it hosts a TUIKit ChatLayout, reacts to taps on its messages, and runs
 * the drawing-sharing flows that link the chat to a server-side file library through NewBaseAPI
 * and LTManager. Upload and copy results are posted as codes 400 or 410 to mHandler on the main
 * looper, and LTManager's sync is handed the same handler. handMessage then reads the flags
 * mIsSendDwgFile, mIsJoinGroupChatUpload, mGroupChatHasFile and mIsClickDwgFinish to decide
 * whether to post a drawing message, join a shared drawing or open a tapped one. Most user actions
 * arrive as EventBus ChatEvents that onChatEvent dispatches by code, and sending video walks a
 * chain of storage, camera and audio permission requests linked through mRequestCode.
 */
package com.stone.app.chat.chat;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.lxj.xpopup.XPopup;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.friend.ChatFriendProfileActivity;
import com.stone.app.chat.friend.ChatSendFriendRequestActivity;
import com.stone.app.chat.popupwindow.ChatChooseFileBottomDialog;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.FileSelectActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileProvider7;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

/**
 * Fragment shown inside ChatActivity. It reads its conversation from the CHAT_INFO argument,
 * registers with EventBus and TUIKit in onCreateView and initView, and drops both registrations in
 * onDestroy.
 */
public class ChatFragment extends BaseFragment {

    public static final String TAG = "ChatFragment";

    /**
     * Bundle key under which the host passes the ChatInfo; initData reads it with getSerializable
     * and does nothing more when it is missing.
     */
    public static final String CHAT_INFO = "com.stone.app.chat.chat.CHAT_INFO";

    private ChatLayout mChatLayout;
    private View mBaseView;
    /**
     * Host activity, cast in onCreateView. The fragment relies on ChatActivity for the group id,
     * the loading progress and activity-level startActivityForResult, so any other host fails with
     * a ClassCastException.
     */
    private ChatActivity mChatActivity;

    /**
     * Current conversation. Its type picks the id used for server calls: type 2 (group) uses the
     * activity's group id, while the C2C type uses this conversation's own id. joinGroupChatFile
     * overwrites its type, group id and id on success.
     */
    private ChatInfo mChatInfo;
    /**
     * IMAGE_FILE, VIDEO_FILE, VIDEO_CAMERA, VIDEO_RECORD and FILE_PERMISSION are stored in
     * mRequestCode to say what a granted permission should start. SEND_FILE_REQUESTCODE and
     * LOCAL_FILE_REQUEST_CODE are real activity request codes that onActivityResult checks.
     */
    public static final int IMAGE_FILE_PERMISSION = 1;
    public static final int VIDEO_FILE_PERMISSION = 2;
    public static final int VIDEO_CAMERA_PERMISSION = 4;
    public static final int VIDEO_RECORD_PERMISSION = 5;
    public static final int SEND_FILE_REQUESTCODE = 6;
    public static final int FILE_PERMISSION = 7;
    public static final int CHECK_AUDIO_PERMISSION = 8;
    public static final int LOCAL_FILE_REQUEST_CODE = 17;
    public static final int RECEIVE_OFFLINE_REQUEST_CODE = 18;
    public static final int LOCAL_IMAGE_CHOOSE_CODE = 19;
    public static final int PERMISSION_REQUEST_CODE = 20;
    /**
     * Pending action for the permission callbacks; -1 means none. chooseImage, chooseVideo and
     * sendFile set it before requesting storage, and the storage and camera grant handlers move it
     * forward (2 becomes 4, then 4 becomes 5) so the next request knows what to start.
     */
    private int mRequestCode = -1;

    /**
     * True from the moment a local upload or cloud copy starts until handMessage handles the 400
     * result or uploadFailed runs. Only while it is true does a 400 result lead to a drawing
     * message being posted.
     */
    private boolean mIsSendDwgFile;
    /**
     * Id and path of the drawing touched last. They are set by a tap on a drawing message and
     * again by handMessage from the result model, then reused by joinGroupChatFile and by the
     * reopen event 640034559.
     */
    private String mFilePath = "";
    private String mFileId = "";
    /**
     * Set by joinGroupChatFileCheck to true when the conversation already shares a drawing, and
     * cleared by a message tap. When true, handMessage joins the shared drawing instead of opening
     * the file alone, and joinGroupChatFile sends "0" in place of mFileId.
     */
    private boolean mGroupChatHasFile;
    /**
     * True when the upload was started from the "upload now" dialog in joinGroupChatFileCheck, and
     * false when it was started from event 1118754. When true, a finished upload is not posted to
     * the chat as a message.
     */
    private boolean mIsJoinGroupChatUpload;
    /**
     * Tap lock for drawing messages. It is false while a tapped drawing is being looked up or
     * synced, so further taps are ignored. The error path, the 310 failure and a successful open
     * in handMessage set it back to true.
     */
    private boolean mIsClickDwgFinish = true;
    /**
     * Where the drawing being sent came from: 1 for the local picker, 2 for the cloud picker, -1
     * before either. sendDwgFileMessage reads it only to choose the label of the completion event
     * it logs.
     */
    private int mDwgFromPosition = -1;
    /**
     * True between onStop and onResume. Handlers that would open a dialog, a picker or another
     * screen return early while it is set.
     */
    private boolean mIsStoped = false;

    /**
     * Copied from the host intent's "isFromSearch" extra in onCreateView and passed on to the
     * profile screen opened from an avatar tap.
     */
    private boolean isFromSearch = false;

    /**
     * Connection listener kept so initView can remove the previous one before adding a new one,
     * and onDestroy can unregister it.
     */
    private IMEventListener mIMEventListener;

    /**
     * Bound to the main looper, so codes sent from network or worker threads are handled on the UI
     * thread. handMessage acts only when msg.obj is a FileModel_NetworkDisk; 410 and 310 only hide
     * progress and show a toast.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //上传成功
                case 400: {
                    // Code 400 is sent by copyFile and submitUpload with the updated model as obj,
                    // so handMessage can post it as a drawing message.
                    mChatActivity.hideLoadingProgressPublic();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                    handMessage(msg);
                }
                break;

                //上传失败
                case 410: {
                    mChatActivity.hideLoadingProgressPublic();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                }
                break;

                //下载失败
                case 310: {
                    mChatActivity.hideLoadingProgressPublic();
                    // The tap lock must be released here, otherwise a failed download would leave
                    // every later drawing tap ignored.
                    mIsClickDwgFinish = true;
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
                }
                break;

                //下载完成
                case 300: {
                    mChatActivity.hideLoadingProgressPublic();
                    mChatLayout.getMessageLayout().refreshItem(0);//此方法是恢复状态 全局这一块的刷新方法需要利用一下
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadsuccess));
                    handMessage(msg);
                }
                break;

                // 500 and 1101 follow the 300 path (hide progress, refresh, route the model) but
                // show no toast.
                case 500:
                case 1101: {
                    mChatActivity.hideLoadingProgressPublic();
                    mChatLayout.getMessageLayout().refreshItem(0);//此方法是恢复状态 全局这一块的刷新方法需要利用一下
                    handMessage(msg);
                }
                break;

                default: break;
            }
        }
    };

    /**
     * Routes a file result by flag state. For example, a tap on a drawing message leaves
     * mIsSendDwgFile false, mGroupChatHasFile false and mIsClickDwgFinish false, so the model is
     * stored as the recent file, opened through LTManager, and the tap lock is released.
     */
    private void handMessage(Message message) {
        if (message.obj instanceof FileModel_NetworkDisk) {
            FileModel_NetworkDisk file_NetworkDisk = (FileModel_NetworkDisk) message.obj;
            file_NetworkDisk.setThirdGroupId(mChatInfo.getId());//手动设置一下会话id
            file_NetworkDisk.setGroupName(mChatInfo.getChatName());
            // Keeping these means a later reopen (event 640034559) or a join uses the server's id
            // and the synced path rather than the values from the tapped message.
            mFileId = file_NetworkDisk.getFileId();
            mFilePath = file_NetworkDisk.getFilePath();
            // Sending branch: post the drawing as a message unless the upload came from the join
            // dialog. The flag is cleared in both cases, so the next result is treated as a tap or
            // a join.
            if (mIsSendDwgFile) {
                if (!mIsJoinGroupChatUpload) {
                    //发送dwg文件
                    sendDwgFileMessage(file_NetworkDisk);
                }
                mIsSendDwgFile = false;
            } else {
                if (mGroupChatHasFile) {
                    //这里处理选中文件后走的流程
                    joinGroupChatFile(mChatActivity.getGroupId(), mChatInfo.getType(), mChatInfo.getId());//加入协作看图
                } else {
                    // If no tap is pending (the lock is already true), the result is ignored. This
                    // keeps a late or repeated result from opening the drawing a second time.
                    if (!mIsClickDwgFinish) {
                        ApplicationStone.getInstance().setRecentOpenFile(file_NetworkDisk);
                        LTManager.getInstance().openFileByChat(mChatActivity, mFileId, mFilePath, mChatInfo, false);
                        mIsClickDwgFinish = true;
                    }
                }
            }
        }
    }

    private void checkFileExistGroup(String groupId) {
        mChatActivity.showLoadingProgressPublic();
        // The tapped drawing is looked up in the conversation's file library, then synced into the
        // chat download folder by LTManager; its handler result (300 or 500) opens it in handMessage.
        NewBaseAPI.getDrawingInfoNew(mFileId, groupId, mChatInfo.getType(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // A null or unsuccessful response, or a payload that does not parse, is treated as
                // an error. When the server also reports the file as deleted, a dedicated toast is
                // shown on top of that.
                PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                MyCloudFile chatFileModel = response != null && response.isSuccess()
                        ? JSON.parseObject(NewBaseAPI.getResponseDataForAES(response.getBizData()), MyCloudFile.class) : null;
                if (chatFileModel == null) {
                    // Calling the error callback directly reuses its cleanup, which hides the
                    // progress and releases the tap lock, so both failure paths leave the same
                    // state.
                    onError(null, false);
                    if (response != null && response.isFileDelete()) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_dwg_already_delete));
                    }
                    return;
                }
                // The record is marked as a file, not a folder, before sync. Sync reports back
                // through mHandler with request 0.
                chatFileModel.setDir(false);
                LTManager.getInstance().syncChatFileModel(mChatActivity, chatFileModel, groupId, mChatInfo.getType(), mHandler, 0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mChatActivity.hideLoadingProgressPublic();
                mIsClickDwgFinish = true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_chat, container, false);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // recreated view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mChatActivity = (ChatActivity) getActivity();
        isFromSearch = getActivity().getIntent().getBooleanExtra("isFromSearch", false);
        // initView must run first: initData only schedules setChatInfo when mChatLayout was found
        // by initView.
        initView();
        initData();
        return mBaseView;
    }

    /**
     * Looks up the ChatLayout, applies the theme and wires every message-list callback. It also
     * replaces the TUIKit connection listener, so calling it again does not stack listeners.
     */
    public void initView() {
        if (mBaseView != null) {
            mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        }
        if (mChatLayout != null) {
            mChatLayout.initDefault();

            setChatTheme();

            TitleBarLayout titleBar = mChatLayout.getTitleBar();
            // The layout's own title bar is hidden; its left button is still wired to close the
            // host activity.
            titleBar.setVisibility(View.GONE);
            titleBar.setOnLeftClickListener(v -> mChatActivity.finish());
            mChatLayout.getMessageLayout().setLeftNameVisibility(View.VISIBLE);
            mChatLayout.getNoticeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The notice bar above the list is the entry point to shared drawing viewing.
                    // It logs a click event labelled by chat type, then checks whether the
                    // conversation already has a drawing.
                    if (GCFastClickUtils.isNotFastClick()) {
                        BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Click", "开图页面顶部的共享聊图icon", "", mChatInfo.getType() == V2TIMConversation.V2TIM_C2C ? "单聊" : "群聊", "");
                        //获取群聊是否已经存在文件
                        joinGroupChatFileCheck();
                    }
                }
            });
            mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
                @Override
                public void onCustomDownloadClick(View view, int position, MessageInfo messageInfo) {

                    // Taps are debounced to one per 1000 ms and refused while a previous drawing
                    // tap is still in flight.
                    if (GCFastClickUtils.isNotFastClick(1000L)) {
                        if (!mIsClickDwgFinish) {
                            return;
                        }
                        //dwg图纸点击下载
                        String groupId = mChatActivity.getGroupId();
                        // Group chats address the file library by the activity's group id, and C2C
                        // chats by the conversation id. With no id the tap is dropped before the
                        // lock is taken.
                        if (mChatInfo != null && mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                            groupId = mChatInfo.getId();
                        }
                        if (TextUtils.isEmpty(groupId)) {
                            return;
                        }
                        try {
                            // The lock is taken before parsing, so each path that does not reach
                            // checkFileExistGroup has to release it again: a non-drawing message,
                            // or an exception from the custom data.
                            mIsClickDwgFinish = false;
                            MessageCustom messageCustom = JSON.parseObject(messageInfo.getLtCustomEntity().getData(), MessageCustom.class);
                            // Message type 1 is the drawing message that sendDwgFileMessage
                            // builds. Its file id identifies the drawing on the server, and the
                            // message's data path is the local copy.
                            if (messageCustom != null && messageCustom.getMsgType() == 1) {
                                mFileId = String.valueOf(messageCustom.getData().getFileId());
                                mFilePath = messageInfo.getDataPath();
                                // Clearing this flag makes the sync result take the open branch in
                                // handMessage instead of the join branch.
                                mGroupChatHasFile = false;
                                checkFileExistGroup(groupId);
                            } else {
                                mIsClickDwgFinish = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mIsClickDwgFinish = true;
                        }
                    }
                }

                @Override
                public void onFileItemClick(View view, int position, MessageInfo messageInfo) {
                    if (mIsStoped) {
                        return;
                    }
                    if (GCFastClickUtils.isNotFastClick(1000L)) {
                        //点击打开PDF 常用文档等 包含dwg文件
                        if (!TextUtils.isEmpty(messageInfo.getDataPath()) && GCFileUtils.isFileExist(messageInfo.getDataPath())) {
                            GCFileUtils.openFileByApp(mChatActivity, "chat", messageInfo.getDataPath(), false);
                        } else {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.chat_file_not_exist));
                        }
                    }
                }

                @Override
                public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                    if (messageInfo == null) {
                        return;
                    }
                    // Builds the profile request from the sender's id only. In a group chat it
                    // adds the sender's remark name from the local member store (when one exists)
                    // and the group id, and the come-from marker tells the profile screen which
                    // context it was opened from.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setId(messageInfo.getFromUser());
                    Intent i = new Intent(mChatActivity, ChatFriendProfileActivity.class);
                    if (mChatInfo.getType() == 2) {
                        //获取群成员信息
                        LTGroupMemberEntity ltGroupMemberEntity = LocalRepository.getGroupMemberEntityWithThirdId(messageInfo.getFromUser(), mChatInfo.getId());
                        if (ltGroupMemberEntity != null) {
                            i.putExtra("com.stone.app.chat.friend.GROUP_NICK_NAME", ltGroupMemberEntity.getGroupRemarkName());
                        }
                        i.putExtra("com.stone.app.chat.friend.GROUP_ID", mChatInfo.getId());
                        i.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_GROUP");
                    } else {
                        i.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_FRIEND");
                    }
                    i.putExtra("isFromSearch", isFromSearch);
                    i.putExtra("content", JSON.toJSONString(messageInfo2LTUserInfo(messageInfo)));
                    // Started through the activity, so the result goes to
                    // ChatActivity.onActivityResult and not to this fragment.
                    mChatActivity.startActivityForResult(i, 18);
                }

                @Override
                public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                    //长按消息后的操作
                    mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
                }

                @Override
                public void onFailSendClick(View view, int position, MessageInfo messageInfo) {

                    if (GCFastClickUtils.isNotFastClick()) {
                        // Resending needs the underlying TIM message; a failed item without one is
                        // ignored.
                        if (messageInfo.getTimMessage() != null) {
                            mChatLayout.sendMessage(messageInfo, false);
                        }
                    }
                }
            });
        }

        // Removing the old listener first keeps one registration per fragment even when initView
        // runs again.
        if (mIMEventListener != null) {
            TUIKitImpl.removeIMEventListener(mIMEventListener);
        }
        mIMEventListener = new IMEventListener() {
            @Override
            public void onConnected() {
                super.onConnected();
                if (GCFastClickUtils.isNotFastClick(1000L)) {
                    if (mChatLayout != null && mChatInfo != null) {
                        mChatLayout.setChatInfo(mChatInfo);
                    }
                }
            }
        };
        TUIKitImpl.addIMEventListener(mIMEventListener);

        // When offline, initData runs here and again from onCreateView, so setChatInfo is
        // scheduled twice, 100 ms after each call.
        if (!GCNetworkUtils.isNetworkAvailable(getActivity())) {
            initData();
        }

    }

    /**
     * Only the sender's id is filled in; the profile screen receives this model as JSON in the
     * "content" extra.
     */
    private ChatUserInfoModel messageInfo2LTUserInfo(MessageInfo messageInfo) {
        ChatUserInfoModel chatUserInfoModel = new ChatUserInfoModel();
        ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();
        userInfo.setUserId(messageInfo.getFromUser());
        chatUserInfoModel.setUserInfo(userInfo);
        return chatUserInfoModel;
    }

    /**
     * Reads the conversation from the arguments. setChatInfo is deferred by 100 ms on the layout's
     * queue rather than run at once. Events 2237180 and 4607 call this again to reload the same
     * conversation.
     */
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChatInfo = (ChatInfo) bundle.getSerializable(CHAT_INFO);
        }

        if (mChatInfo == null) {
            return;
        }
        if (mChatLayout != null) {
            mChatLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatLayout.setChatInfo(mChatInfo);
                }
            }, 100L);
        }
    }

    public ChatLayout getChatLayout() {
        return mChatLayout;
    }

    /**
     * Asks the layout to load messages; it is a no-op before initView has found the layout.
     */
    public void loadMessages() {
        if (mChatLayout != null) {
            mChatLayout.getMessages();
        }
    }

    /**
     * Decides how to enter shared drawing viewing. If the conversation's library has no drawing,
     * an upload prompt is shown. If a drawing is already shared, it is synced and then joined
     * through handMessage. Otherwise the conversation's file list opens so the user can choose a
     * drawing.
     */
    public void joinGroupChatFileCheck() {
        if (!mChatActivity.checkNetworkAvailable(true)) {
            return;
        }
        // The activity's group id must be known even for a C2C chat; without it only the
        // group-info failure toast is shown.
        if (mChatInfo != null && !TextUtils.isEmpty(mChatActivity.getGroupId())) {
            mChatActivity.showLoadingProgressPublic();
            String groupId = mChatActivity.getGroupId();
            // Type 1 checks the library by the conversation id; every other type checks by the
            // activity's group id.
            if (mChatInfo.getType() == 1) {
                groupId = mChatInfo.getId();
            }
            if (!TextUtils.isEmpty(groupId)) {
                LTManager.getInstance().checkGroupHasDraw(mChatActivity, groupId, mChatInfo.getType(), new LTManager.LTResponseCallback<Boolean>() {
                    @Override
                    public void onFailed() {
                        mChatActivity.hideLoadingProgressPublic();
                        GCToastUtils.showToastPublic(getResources().getString(R.string.app_exception_connect_no));
                    }

                    @Override
                    public void onSuccess(Boolean isGroupHasDraw) {
                        if (isGroupHasDraw) {
                            // The shared-file check itself always passes the activity's group id,
                            // whatever the chat type.
                            LTManager.getInstance().joinGroupChatFileCheck(mChatActivity, mChatActivity.getGroupId(), mChatInfo.getType(), new LTManager.LTResponseCallback<MyCloudFile>() {
                                @Override
                                public void onFailed() {
                                    mChatActivity.hideLoadingProgressPublic();
                                }

                                @Override
                                public void onSuccess(MyCloudFile myCloudFile) {
                                    mChatActivity.hideLoadingProgressPublic();
                                    // Sync target: the activity's group id for type 2, the
                                    // conversation id otherwise. This matches how
                                    // checkFileExistGroup resolves its id.
                                    String chatId = mChatInfo.getId();
                                    if (mChatInfo.getType() == 2) {
                                        chatId = mChatActivity.getGroupId();
                                    }
                                    if (myCloudFile != null) {
                                        // With the flag true, the sync result reaches the join
                                        // branch of handMessage, which calls joinGroupChatFile.
                                        mGroupChatHasFile = true;
                                        mChatActivity.showLoadingProgressPublic();
                                        //群共享已经包含有图纸
                                        LTManager.getInstance().syncChatFileModel(mChatActivity, myCloudFile, chatId, mChatInfo.getType(), mHandler, 0);
                                    } else {
                                        mGroupChatHasFile = false;
                                        startToSelectChatFile();
                                    }
                                }
                            });
                        } else {
                            mChatActivity.hideLoadingProgressPublic();
                            //群文件库不存在dwg文件--请先上传dwg文件
                            String content = getResources().getString(R.string.chat_group_not_dwg_please_upload_group);
                            // The prompt text differs between C2C and group chats; the positive
                            // button leads to the same upload flow in both.
                            if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                                content = getResources().getString(R.string.chat_group_not_dwg_please_upload_c2c);
                            }
                            MikyouCommonDialog dialog = new MikyouCommonDialog(mChatActivity
                                    , ""
                                    , content
                                    , mChatActivity.getResources().getString(R.string.chat_upload_now)
                                    , mChatActivity.getResources().getString(R.string.cancel)
                                    , true);
                            dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                @Override
                                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The join-upload flag makes the finished upload skip posting
                                    // a message, so the file only lands in the library.
                                    if (!mIsStoped) {
                                        //上传dwg文件到会话内
                                        mIsJoinGroupChatUpload = true;
                                        new XPopup.Builder(mChatActivity)
                                                .asCustom(new ChatChooseFileBottomDialog(mChatActivity))
                                                .show();
                                    }
                                }
                            });
                            dialog.showDialog();
                        }
                    }
                });
            }
        } else {
            GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_info_failed));
        }
    }

    /**
     * Opens the conversation's file list in selection mode. relationId follows the usual rule
     * (group id for type 2, conversation id otherwise), while thirdGroupId is always the
     * conversation id.
     */
    private void startToSelectChatFile() {
        //跳转到会话文件列表界面
        if (mChatInfo != null) {
            Intent intent = new Intent(mChatActivity, ChatCadFileListActivity.class);
            if (mChatInfo.getType() == 2) {
                intent.putExtra("relationId", mChatActivity.getGroupId());
            } else {
                intent.putExtra("relationId", mChatInfo.getId());
            }
            intent.putExtra("thirdGroupId", mChatInfo.getId());
            intent.putExtra("relationType", mChatInfo.getType());
            intent.putExtra("isSelectFile", true);
            startActivityForResult(intent, 18);
        }
    }

    /**
     * Joins shared viewing of a drawing. When the conversation already has one, "0" is sent in
     * place of mFileId. On success the conversation info is rewritten with the given ids and the
     * drawing opens with the join flag true; a failure only hides progress.
     */
    private void joinGroupChatFile(String groupId, int chatInfoType, String thirdGroupId) {

        mChatActivity.showLoadingProgressPublic();
        LTManager.getInstance().joinGroupChatFile(mChatActivity, groupId, chatInfoType, mGroupChatHasFile ? "0" : mFileId, new LTManager.LTResponseCallback<String>() {
            @Override
            public void onFailed() {
                mChatActivity.hideLoadingProgressPublic();
            }

            @Override
            public void onSuccess(String object) {
                mChatInfo.setType(chatInfoType);
                mChatInfo.setGroupId(groupId);
                mChatInfo.setId(thirdGroupId);
                //打开图纸
                LTManager.getInstance().openFileByChat(mChatActivity, mFileId, mFilePath, mChatInfo, true);
                mChatActivity.hideLoadingProgressPublic();
            }
        });
    }

    /**
     * Shows how many people are viewing the shared drawing in the notice bar, or hides the bar on
     * failure or a count of 0. For example, a count of 3 reads "<chat_cad_shared>: 3
     * <chat_people>".
     */
    public void getLTMemberCount() {
        if (mChatLayout != null) {
            NoticeLayout noticeLayout = mChatLayout.getNoticeLayout();
            String groupId = mChatActivity.getGroupId();
            // Nothing is requested without a group id or a conversation, or while the host is
            // finishing, so the bar keeps its previous state.
            if (!TextUtils.isEmpty(groupId) && mChatInfo != null && mChatActivity != null && !mChatActivity.isFinishing()) {
                LTManager.getInstance().getGroupChatCountOperator(mChatActivity, groupId, mChatInfo.getType(), new LTManager.LTResponseCallback<Integer>() {
                    @Override
                    public void onFailed() {
                        noticeLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Integer count) {
                        if (count == 0) {
                            noticeLayout.setVisibility(View.GONE);
                        } else {
                            noticeLayout.setVisibility(View.VISIBLE);
                            String content = getResources().getString(R.string.chat_cad_shared);
                            noticeLayout.setContent("" + content + ": " + count + " " + getResources().getString(R.string.chat_people));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Local picker result. Only the first path is used, and a size of 0 (empty or unreadable)
        // is ignored. 524288000 bytes is 500 × 1024 × 1024; a file exactly that size still
        // uploads, and anything larger gets the over-limit dialog.
        if (requestCode == LOCAL_FILE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    //大小是否超过限制   size是否大于0
                    String[] filePathArray = data.getStringArrayExtra("filePathArray");
                    if ((filePathArray != null) && (filePathArray.length > 0)) {
                        String filePath = filePathArray[0];
                        long size = GCFileUtils.getFileSize(filePath, false);
                        if (size > 0) {
                            if (size > 524288000L) {
                                new MikyouCustomDialog.Builder(getActivity())
                                        .setTitle(getResources().getString(R.string.chat_tips))
                                        .setMessage(getResources().getString(R.string.account_user_storage_overlimit), true)
                                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create().show();
                            } else {
                                uploadFile(filePath, size);
                            }
                        }
                    }
                }
            }
        }

        if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                if (!GCNetworkUtils.checkNetworkAvailable(true)) {
                    return;
                }
            }
        }

        if (requestCode == SEND_FILE_REQUESTCODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // Handled 100 ms later on the handler. The network check runs inside the delayed
                // task, so it reflects the state at send time.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!GCNetworkUtils.checkNetworkAvailable(true)) {
                            return;
                        }
                        MessageInfo info = MessageInfoUtil.buildFileMessage(data.getData());
                        if (info != null) {
                            //dwg文件需通过图纸上传发送
                            if (GCFileUtils.isSupportDwgFileType(info.getLtFileEntity().getPath())) {
                                new MikyouCustomDialog.Builder(getActivity())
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
                            } else {
                                // 104857600 bytes is 100 × 1024 × 1024. A file exactly that size
                                // is sent; a larger one gets a toast instead.
                                if (info.getLtFileEntity().getFileSize() > 104857600) {
                                    ToastUtil.toastLongMessage(getResources().getString(R.string.chat_send_file_size_overrun));
                                } else {
                                    mChatLayout.sendMessage(info, false);
                                    mChatLayout.getInputLayout().hideSoftInput();
                                }
                            }
                        }
                    }
                }, 100);
            }
        }

        // 156 is the request code that startChooseFile(2) uses for the cloud picker. The same 500
        // MiB limit applies, and a file within it is copied into the conversation.
        if (requestCode == 156) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    //大小是否超过限制
                    FileModel_NetworkDisk model = (FileModel_NetworkDisk) data.getSerializableExtra("FileModel");
                    if (model != null) {
                        if (model.getFileSize() > 524288000L) {
                            new MikyouCustomDialog.Builder(getActivity())
                                    .setTitle(getResources().getString(R.string.chat_tips))
                                    .setMessage(getResources().getString(R.string.account_user_storage_overlimit), true)
                                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create().show();
                        } else {
                            copyFile(model);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies a cloud file into the conversation's library instead of uploading bytes. On success
     * the model takes the copy's id and refid, and code 400 lets handMessage post it.
     */
    private void copyFile(FileModel_NetworkDisk filePath) {

        if (!GCNetworkUtils.isNetworkAvailable(getActivity())) {
            GCToastUtils.showToastPublic(getResources().getString(R.string.app_exception_network_no));
            return;
        }
        String chatId = mChatActivity.getGroupId();
        int type = mChatInfo.getType();
        // C2C copies go under the conversation id; other types go under the activity's group id.
        if (type == V2TIMConversation.V2TIM_C2C) {
            chatId = mChatInfo.getId();
        }
        mChatActivity.showLoadingProgressPublic();
        // The cloud file is copied into the conversation's files; the copy is posted as a dwg.
        mIsSendDwgFile = true;
        NewBaseAPI.getDrawingCopyNew(filePath.getFileId(), chatId, type, 1, 0, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                MyCloudFile copy = response == null || !response.isSuccess() ? null
                        : JSON.parseObject(NewBaseAPI.getResponseDataForAES(response.getBizData()), MyCloudFile.class);
                if (copy == null) {
                    uploadFailed();
                    return;
                }
                filePath.setFileId(copy.getId());
                filePath.setRefid(copy.getRefid());
                mHandler.sendMessage(mHandler.obtainMessage(400, filePath));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                uploadFailed();
            }
        });
    }

    /** Ends a failed upload or copy: nothing is posted (410 hides the progress and tells). */
    private void uploadFailed() {
        mIsSendDwgFile = false;
        mHandler.sendEmptyMessage(410);
    }

    /**
     * Uploads a local drawing into the conversation's library. A blank path or a missing file
     * returns without showing progress or changing flags. After that point each failure ends in
     * uploadFailed, and success reaches handMessage through submitUpload's 400.
     */
    private void uploadFile(String filePath, long length) {
        if (!GCNetworkUtils.checkNetworkAvailable(true)) {
            return;
        }
        if (!TextUtils.isEmpty(filePath)) {
            File fileSelected = new File(filePath);
            if (fileSelected.exists()) {
                String chatId = mChatActivity.getGroupId();
                int type = mChatInfo.getType();
                if (type == V2TIMConversation.V2TIM_C2C) {
                    chatId = mChatInfo.getId();
                }
                // The model starts with an empty id and refid, and parent "0". submitUpload fills
                // in the server's id, refid and file type before the message is built.
                FileModel_NetworkDisk fileModel_selected = new FileModel_NetworkDisk();
                fileModel_selected.setFileId("");
                fileModel_selected.setParentId("0");
                fileModel_selected.setRefid("");
                fileModel_selected.setFileName(fileSelected.getName());
                fileModel_selected.setFilePath(filePath);
                fileModel_selected.setFileSize(length);
                mIsSendDwgFile = true;
                mChatActivity.showLoadingProgressPublic();
                // Two steps into the conversation's files: the check gives where the bytes go,
                // then the submit files them there (see MyCloudFileManager's upload).
                final String relationId = chatId;
                NewBaseAPI.uploadFileCheck(filePath, "0", 0, relationId, type, 0, new xUtilsCallBackCommon<PublicResponseJSON>() {
                    @Override
                    public void onSuccess(PublicResponseJSON result) {
                        AppOSSConfig config = result != null && result.isSuccess() ? JSON.parseObject(result.getData(), AppOSSConfig.class) : null;
                        if (config == null) {
                            uploadFailed();
                        } else if (config.isUploadFile()) {
                            NewBaseAPI.uploadFileTo_OSS_Server(config.getUploadUrl(), filePath, new xUtilsCallBackProgress<String>() {
                                @Override
                                public void onSuccess(String sent) {
                                    submitUpload(fileModel_selected, relationId, type, true, config.getFileUploadSerialId());
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    uploadFailed();
                                }
                            });
                        } else {
                            submitUpload(fileModel_selected, relationId, type, false, config.getFileUploadSerialId());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        uploadFailed();
                    }
                });
            }
        }
    }

    /** Files an uploaded drawing in the conversation; the cloud file's id comes back in the model (400). */
    private void submitUpload(FileModel_NetworkDisk model, String relationId, int relationType, boolean isUploadFile, String serialId) {
        NewBaseAPI.uploadFileStart_OSS_Submit(model.getParentId(), model.getFilePath(), model.getFileName(), "0", "0", "0",
                relationId, relationType, 0, false, 0, isUploadFile, serialId, new xUtilsCallBackProgress<PublicResponseJSON>() {
                    @Override
                    public void onSuccess(PublicResponseJSON result) {
                        MyCloudFile file = result != null && result.isSuccess() ? JSON.parseObject(result.getData(), MyCloudFile.class) : null;
                        if (file == null) {
                            uploadFailed();
                            return;
                        }
                        // sendDwgFileMessage later parses this id with Integer.parseInt, so it
                        // must be decimal digits within int range.
                        model.setFileId(file.getId());
                        model.setRefid(file.getRefid());
                        model.setFileType(file.getFileType());
                        mHandler.sendMessage(mHandler.obtainMessage(400, model));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        uploadFailed();
                    }
                });
    }

    /**
     * Explains why audio is needed. Accepting opens system settings when "never ask again" was
     * recorded. Otherwise it clears the refused flag and asks again, and because the flag is now
     * false the request goes to the system instead of back to this dialog.
     */
    private void refuseAudioPermissions(boolean isRefused) {
        new MikyouCommonDialog(getActivity(),
                getActivity().getString(R.string.public_prompt),
                getActivity().getString(R.string.chat_account_user_permission_audio),
                getActivity().getString(R.string.account_user_permission_grant),
                getActivity().getString(R.string.cancel),
                false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.RECORD_AUDIO)) {
                            PermissionsUtil.gotoSetting(getActivity());
                        } else {
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.RECORD_AUDIO, false);
                            requestAudioPermissions();
                        }
                    }
                }).showDialog();
    }

    private void requestAudioPermissions() {
        //没有权限且曾被拒绝时弹出授权提示
        if (!PermissionsUtil.hasPermissionRecordAudio(getActivity())
                && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.RECORD_AUDIO)) {
            refuseAudioPermissions(false);
            return;
        }
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        GCLogUtils.d("用户允许了访问:" + "存储设备读取和写入");
                        // Last step of the video chain: only a VIDEO_RECORD request goes on to
                        // open the camera.
                        if (mRequestCode == VIDEO_RECORD_PERMISSION) {
                            sendVideo();
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        // If any denied permission no longer offers a rationale, the user chose
                        // "never ask again". Both flags are then stored, so the next accept in the
                        // dialog opens settings instead of prompting.
                        for (String permission : permissions) {
                            if (!shouldShowRequestPermissionRationale(permission)) {
                                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.RECORD_AUDIO, true);
                                AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.RECORD_AUDIO, true);
                                GCLogUtils.d("用户拒绝了访问:" + "存储设备读取和写入！不再提示授权框");
                                return;
                            }
                        }
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.RECORD_AUDIO, true);
                        GCLogUtils.d("用户拒绝了访问:" + "存储设备读取和写入");
                    }
                },
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Camera version of the audio rationale dialog, using the CAMERA flags and retrying
     * requestCameraPermissions.
     */
    private void refuseCameraPermissions(boolean isRefused) {
        new MikyouCommonDialog(getActivity(),
                getActivity().getString(R.string.public_prompt),
                getActivity().getString(R.string.chat_account_user_permission_camera),
                getActivity().getString(R.string.account_user_permission_grant),
                getActivity().getString(R.string.cancel),
                false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.CAMERA)) {
                            PermissionsUtil.gotoSetting(getActivity());
                        } else {
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA, false);
                            requestCameraPermissions();
                        }
                    }
                }).showDialog();
    }

    private void requestCameraPermissions() {
        //没有权限且曾被拒绝时弹出授权提示
        if (!PermissionsUtil.hasPermissionCamera(getActivity())
                && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.CAMERA)) {
            refuseCameraPermissions(false);
            return;
        }

        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        GCLogUtils.d("用户允许了访问:" + "存储设备读取和写入");
                        // Middle of the video chain: the grant moves the request to VIDEO_RECORD
                        // and asks for audio next.
                        if (mRequestCode == VIDEO_CAMERA_PERMISSION) {
                            mRequestCode = VIDEO_RECORD_PERMISSION;
                            requestAudioPermissions();
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        for (String permission : permissions) {
                            if (!shouldShowRequestPermissionRationale(permission)) {
                                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA, true);
                                AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.CAMERA, true);
                                GCLogUtils.d("用户拒绝了访问:" + "存储设备读取和写入！不再提示授权框");
                                return;
                            }
                        }
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA, true);
                        GCLogUtils.d("用户拒绝了访问:" + "存储设备读取和写入");
                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.CAMERA);
    }

    /**
     * Storage version of the rationale dialog; the flags are kept under READ_EXTERNAL_STORAGE even
     * though the request also asks for write access.
     */
    private void refuseFilePermissions(boolean isRefused) {
        new MikyouCommonDialog(getActivity(),
                getActivity().getString(R.string.public_prompt),
                getActivity().getString(R.string.chat_file_permission),
                getActivity().getString(R.string.account_user_permission_grant),
                getActivity().getString(R.string.cancel),
                false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        //請求存儲權限
                        if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            PermissionsUtil.gotoSetting(getActivity());
                        } else {
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                            requestFilePermissions();
                        }
                    }
                }).showDialog();
    }

    private void requestFilePermissions() {
        //没有权限且曾被拒绝时弹出授权提示
        if (!PermissionsUtil.hasPermissionStorage(getActivity())
                && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            refuseFilePermissions(false);
            return;
        }

        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        GCLogUtils.d("用户允许了访问:" + "存储设备读取和写入");
                        // Dispatches by the pending request. FILE opens the system document
                        // picker, IMAGE calls sendImage, and VIDEO moves on to the camera request.
                        // For example, chooseVideo goes 2 → storage granted → 4 → camera granted →
                        // 5 → audio granted → sendVideo.
                        if (mRequestCode == FILE_PERMISSION) {
                            //文件发送返回
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(intent, SEND_FILE_REQUESTCODE);
                        } else if (mRequestCode == IMAGE_FILE_PERMISSION) {
                            //图片发送返回
                            sendImage();
                        } else if (mRequestCode == VIDEO_FILE_PERMISSION) {
                            mRequestCode = VIDEO_CAMERA_PERMISSION;
                            requestCameraPermissions();
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        for (String permission : permissions) {
                            if (!shouldShowRequestPermissionRationale(permission)) {
                                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                                AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                                GCLogUtils.d("用户拒绝了访问:" + "存储设备读取和写入！不再提示授权框");
                                return;
                            }
                        }
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                        GCLogUtils.d("用户拒绝了访问:" + "存储设备读取和写入");
                    }
                },
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void sendImage() {
    }

    /**
     * Opens the capture screen. A picture becomes an image message through a FileProvider uri; a
     * video becomes a video message from the returned extras, with width, height and duration
     * defaulting to 0 when absent.
     */
    private void sendVideo() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 259);
        CameraActivity.CaptureListener mCallBack = new CameraActivity.CaptureListener() {
            @Override
            public void onTakePicture(String filePath) {
                if (!GCNetworkUtils.checkNetworkAvailable(true)) {
                    return;
                }
                File file = new File(filePath);
                MessageInfo info = MessageInfoUtil.buildImageMessage(GCFileProvider7.getUriForFile(getActivity(), file), true);
                mChatLayout.sendMessage(info, false);
                mChatLayout.getInputLayout().hideSoftInput();
            }

            @Override
            public void onCaptureVideo(Intent data) {
                if (!GCNetworkUtils.checkNetworkAvailable(true)) {
                    return;
                }
                MessageInfo info = MessageInfoUtil.buildVideoMessage(data.getStringExtra("camera_image_path"), data.getStringExtra("camera_video_path"), data.getIntExtra("image_width", 0), data.getIntExtra("image_height", 0), data.getLongExtra("video_time", 0));
                mChatLayout.sendMessage(info, false);
                mChatLayout.getInputLayout().hideSoftInput();
            }
        };
        // Started with startActivity, not for a result, so the capture screen finds this listener
        // through its static field. The field must be set before launching.
        CameraActivity.mCallBack = mCallBack;
        getContext().startActivity(intent);
    }

    private void chooseVideo() {
        mRequestCode = VIDEO_FILE_PERMISSION;
        requestFilePermissions();
    }

    private void chooseImage() {
        mRequestCode = IMAGE_FILE_PERMISSION;
        requestFilePermissions();
    }

    private void sendFile() {
        mRequestCode = FILE_PERMISSION;
        requestFilePermissions();
    }

    /**
     * Value 1 opens the local picker, limited to one dwg file, and 2 opens the cloud picker. Their
     * results come back under LOCAL_FILE_REQUEST_CODE and 156 respectively, and any other value
     * does nothing.
     */
    private void startChooseFile(int fromWhere) {
        if (fromWhere == 1) {
            //如果是来自本地文件选择
            Intent fileSelectIntent = new Intent(mChatActivity, FileSelectActivity.class);
            fileSelectIntent.putExtra("extra_file_select_type", "dwg");
            fileSelectIntent.putExtra("extra_file_select_root", "");
            fileSelectIntent.putExtra("extra_file_count_max", 1);
            startActivityForResult(fileSelectIntent, LOCAL_FILE_REQUEST_CODE);
        }
        if (fromWhere == 2) {
            //如果是来自网盘选择--云盘文件列表，单文件返回
            Intent intent = new Intent(mChatActivity, FileUploadMyCloudActivity.class);
            intent.putExtra("file_operation_type", getString(R.string.select_file));
            intent.putExtra("extra_file_select_type", "dwg");
            startActivityForResult(intent, 156);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the stopped flag so event handlers may open screens again, then marks the
        // conversation's messages through the chat manager when one exists.
        mIsStoped = false;
        TUIKitLog.d("mCurrentChatProvider", "mCurrentChatProvider 重新设置");
        if (mChatLayout != null && mChatLayout.getChatManager() != null) {
            mChatLayout.getChatManager().markMessage();
        }
    }

    /**
     * Runs on the main thread and dispatches by event code. Most branches that open a screen or
     * dialog first check mIsStoped, and several are debounced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        if (event.getCode() == 1118754) {
            if (!mIsStoped) {
                BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Click", "协作-进入会话-添加-图纸", "", mChatInfo.getType() == V2TIMConversation.V2TIM_C2C ? "单聊" : "群聊", "");
                // Starting from here (not from the join dialog) means the finished upload will be
                // posted to the chat.
                mIsJoinGroupChatUpload = false;
                //选择dwg图纸文件
                new XPopup.Builder(mChatActivity)
                        .asCustom(new ChatChooseFileBottomDialog(mChatActivity))
                        .show();
            }
        } else if (event.getCode() == 1118755) {
            if (!mIsStoped) {
                // The source is recorded before the picker opens so the send callbacks can label
                // the completion event.
                mDwgFromPosition = 1;
                startChooseFile(1);
            }
        } else if (event.getCode() == 1118756) {
            if (!mIsStoped) {
                mDwgFromPosition = 2;
                startChooseFile(2);
            }
        } else if (event.getCode() == 17900070) {
            //获取会话其他人数
            getLTMemberCount();
        } else if (event.getCode() == 17900069) {
            //进入会话的图纸列表
            if (LTManager.getInstance().checkLoginStatus()) {
                if (mChatInfo != null && GCFastClickUtils.isNotFastClick()) {
                    //进入会话文件列表
                    Intent intent = new Intent(mChatActivity, ChatCadFileListActivity.class);
                    intent.putExtra("relationType", mChatInfo.getType());
                    intent.putExtra("thirdGroupId", mChatInfo.getId());
                    // Non-group chats list files by the conversation id. Group chats need the
                    // activity's group id, and without it a network toast is shown.
                    if (mChatInfo.getType() != 2) {
                        intent.putExtra("relationId", mChatInfo.getId());
                        startActivityForResult(intent, 18);
                    } else {
                        if (!TextUtils.isEmpty(mChatActivity.getGroupId())) {
                            intent.putExtra("relationId", mChatActivity.getGroupId());
                            startActivityForResult(intent, 18);
                        } else {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_network));
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_network));
                }
            } else {
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_network));
            }
        } else if (event.getCode() == 17900071) {
            // Logs which entry led here (empty content versus a chat text message), then runs the
            // same shared-drawing check as the notice bar when logged in.
            if (GCFastClickUtils.isNotFastClick()) {
                if (TextUtils.isEmpty(event.getContent())) {
                    String sourceFrom = this.mChatInfo.getType() == V2TIMConversation.V2TIM_C2C ? "单聊" : "群聊";
                    BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_EnterShareDwgChat", "协作-进入会话-共享聊图", "", sourceFrom, "");
                } else {
                    String sourceFrom = this.mChatInfo.getType() == V2TIMConversation.V2TIM_C2C ? "单聊" : "群聊";
                    BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_EnterShareDwgChat", "协作-进入会话-聊天记录文字信息", "", sourceFrom, "");
                }
                if (LTManager.getInstance().checkLoginStatus()) {
                    //获取群聊是否已经存在文件
                    joinGroupChatFileCheck();
                }
            }
        } else if (event.getCode() == 558951) {
            if (mChatInfo != null && mChatInfo.getType() == 2) {
                if (mChatInfo != null) {
                    mChatInfo.getId().equals(event.getContent());
                }
            }
        } else if (event.getCode() == 558932) {
            if (mChatInfo != null && mChatInfo.getType() == 2) {
                if (mChatInfo != null) {
                    mChatInfo.getId().equals(event.getContent());
                }
            }
        } else if (event.getCode() == 1119010) {
            if (mIsStoped) {
                return;
            }
            if (mChatInfo == null) {
                return;
            }
            if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                // In C2C the event content is the user id itself. In groups it is MessageData JSON
                // whose sender id is looked up. A relation value of 3 counts as already friends;
                // any other value opens the friend request screen.
                List<String> list = new ArrayList<>();
                list.add(event.getContent());
                V2TIMManager.getFriendshipManager()
                        .getFriendsInfo(list, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                            @Override
                            public void onError(int code, String desc) {

                            }

                            @Override
                            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                                if (v2TIMFriendInfoResults.get(0).getRelation() == 3) {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_is_friend));
                                } else {
                                    //申请添加好友
                                    Intent intent = new Intent(getActivity(), ChatSendFriendRequestActivity.class);
                                    intent.putExtra("com.stone.app.chat.friend.USER_ID", event.getContent());
                                    intent.putExtra("com.stone.app.chat.friend.USER_NAME", mChatInfo.getChatName());
                                    intent.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_FRIEND");
                                    startActivityForResult(intent, 18);
                                }
                            }
                        });
            } else {
                //群聊自定义消息
                final MessageCustom.MessageData messageData = JSON.parseObject(event.getContent(), MessageCustom.MessageData.class);
                List<String> list = new ArrayList<>();
                list.add(messageData.getFromUserId());
                V2TIMManager.getFriendshipManager()
                        .getFriendsInfo(list, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                            @Override
                            public void onError(int code, String desc) {

                            }

                            @Override
                            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                                if (v2TIMFriendInfoResults.get(0).getRelation() == 3) {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_is_friend));
                                } else {
                                    //申请添加好友
                                    Intent intent = new Intent(getActivity(), ChatSendFriendRequestActivity.class);
                                    intent.putExtra("com.stone.app.chat.friend.USER_ID", messageData.getFromUserId());
                                    intent.putExtra("com.stone.app.chat.friend.USER_NAME", mChatInfo.getChatName());
                                    intent.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_GROUP");
                                    startActivityForResult(intent, 18);
                                }
                            }
                        });
            }
        } else if (event.getCode() == 8497) {
            if (mIsStoped) {
                return;
            }
            if (mChatInfo == null) {
                return;
            }
            // Opens the sender's profile from custom message data, with the same group and friend
            // extras that an avatar tap sets, here also including the sender's name.
            MessageCustom.MessageData messageData = JSON.parseObject(event.getContent(), MessageCustom.MessageData.class);
            ChatUserInfoModel model = new ChatUserInfoModel();
            ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();
            userInfo.setUserId(messageData.getFromUserId());
            userInfo.setUserName(messageData.getFromUserName());
            model.setUserInfo(userInfo);
            Intent i = new Intent(mChatActivity, ChatFriendProfileActivity.class);
            if (mChatInfo.getType() == 2) {
                //获取群成员信息
                LTGroupMemberEntity ltGroupMemberEntity = LocalRepository.getGroupMemberEntityWithThirdId(messageData.getFromUserId(), mChatInfo.getId());
                if (ltGroupMemberEntity != null) {
                    i.putExtra("com.stone.app.chat.friend.GROUP_NICK_NAME", ltGroupMemberEntity.getGroupRemarkName());
                }
                i.putExtra("com.stone.app.chat.friend.GROUP_ID", mChatInfo.getId());
                i.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_GROUP");
            } else {
                i.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_FRIEND");
            }
            i.putExtra("content", JSON.toJSONString(model));
            mChatActivity.startActivityForResult(i, 18);
        } else if (event.getCode() == 640034559) {
            //图纸界面不在前台时重新打开会话图纸
            if (!AppManager.checkActivityRunningTop(mChatActivity, CADFilesActivity.class)) {
                // The drawing is reopened only when the drawing screen is not on top and the id,
                // path and group id are all known; the group id is copied into the conversation
                // first.
                if (!TextUtils.isEmpty(mFileId) && !TextUtils.isEmpty(mFilePath) && mChatInfo != null && !TextUtils.isEmpty(mChatActivity.getGroupId())) {
                    mChatInfo.setGroupId(mChatActivity.getGroupId());
                    LTManager.getInstance().openFileByChat(mChatActivity, mFileId, mFilePath, mChatInfo, true);
                }
            }
        } else if (event.getCode() == 53686545) {
            //不做处理
        } else if (event.getCode() == 2237180) {
            // Reapplies the theme and reloads the conversation through initData's delayed
            // setChatInfo.
            setChatTheme();
            TUIKitLog.d("mCurrentChatProvider", "mCurrentChatProvider 重新设置");
            initData();
        } else if (event.getCode() == 53687292) {
            if (mChatLayout != null) {
                mChatLayout.getInputLayout().hideMoreRedRoundImageView();
            }
        } else if (event.getCode() == 74666) {
            if (mIsStoped) {
                return;
            }
            if (!GCFastClickUtils.isNotFastClick(1000L)) {
                return;
            }
            MessageInfo messageInfo = event.getMessageInfo();
            // Image and video viewers receive the message's local path, the video viewer also gets
            // its uri, and the 1000 ms debounce stops double opens.
            Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
            intent.putExtra("image_data", messageInfo.getDataPath());
            intent.putExtra("self_message", messageInfo.isSelf());
            startActivity(intent);
        } else if (event.getCode() == 74683) {
            if (mIsStoped) {
                return;
            }
            if (!GCFastClickUtils.isNotFastClick(1000L)) {
                return;
            }
            MessageInfo messageInfo = event.getMessageInfo();
            Intent intent = new Intent(TUIKit.getAppContext(), VideoViewActivity.class);
            intent.putExtra("camera_image_path", messageInfo.getDataPath());
            intent.putExtra("camera_video_path", messageInfo.getDataUri());
            startActivity(intent);
        } else if (event.getCode() == 4554) {
            if (GCFastClickUtils.isNotFastClick()) {
                //查看已过期的文件、图片或视频
                Intent intent = new Intent(getActivity(), ChatExpiredActivity.class);
                // Media type 0 passes the file name and size; 1 and 2 pass only the image or video
                // marker. Any other type opens the screen without a media type.
                if (event.getMediaType() == 0) {
                    intent.putExtra("com.stone.app.chat.chat.FILE_NAME", event.getFileName());
                    intent.putExtra("com.stone.app.chat.chat.FILE_SIZE", event.getFileSize());
                    intent.putExtra("com.stone.app.chat.chat.MEDIA_TYPE", "com.stone.app.chat.chat.FILE");
                } else if (event.getMediaType() == 1) {
                    intent.putExtra("com.stone.app.chat.chat.MEDIA_TYPE", "com.stone.app.chat.chat.IMAGE");
                } else if (event.getMediaType() == 2) {
                    intent.putExtra("com.stone.app.chat.chat.MEDIA_TYPE", "com.stone.app.chat.chat.VIDEO");
                }
                startActivity(intent);
            }
        } else if (event.getCode() == 4557) {
            if (mIsStoped) {
                return;
            }
            // Asks the system directly under CHECK_AUDIO_PERMISSION, bypassing the app's refusal
            // flags and rationale dialog.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, CHECK_AUDIO_PERMISSION);
        } else if (event.getCode() == 286405718) {
            if (mIsStoped) {
                return;
            }
            chooseImage();
        } else if (event.getCode() == 1118788) {
            if (mIsStoped) {
                return;
            }
            chooseVideo();
        } else if (event.getCode() == 4522) {
            if (mIsStoped) {
                return;
            }
            //选择文件
            sendFile();
        } else if (event.getCode() == 4607) {
            initData();
        }
    }

    /**
     * Posts a drawing as custom message type 1. Its data carries the server id, refid, type, size
     * and the local file's MD5. Before sending, the file is copied into the per-user chat download
     * folder, so the sender's message points at that copy.
     */
    private void sendDwgFileMessage(FileModel_NetworkDisk model) {
        MessageCustom messageCustom = new MessageCustom();
        messageCustom.setMsgType(1);
        MessageCustom.MessageData data = new MessageCustom.MessageData();
        // Integer.parseInt throws NumberFormatException on a non-numeric id, and that would stop
        // the message before anything is sent.
        data.setFileId(Integer.parseInt(model.getFileId()));
        data.setFileName(model.getFileName());
        data.setFileType(model.getFileType());
        data.setFileSize(model.getFileSize());
        data.setFileRefId(model.getRefid());
        // The MD5 is computed here on the calling thread, before the background copy starts.
        data.setFileMd5(MD5Utils.getFileMD5String(model.getFilePath()));
        messageCustom.setData(data);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(messageCustom));
        info.setDataPath(model.getFilePath());//设置选中的本地地址，用于协作--发送方
        info.setExtra("[" + getResources().getString(R.string.chat_dwg_paper) + "]");//被发送方显示
        info.setFromUser(SharedPreferenceUtils.getCurrentLoginUserId());
        x.task().run(() -> {
            File originFile = new File(model.getFilePath());
            // Layout is download folder, then file id, then file name. For example, id "12345" and
            // name "plan.dwg" give "<download dir>/12345/plan.dwg".
            String unrealFilePath = ApplicationStone.getInstance().getAppChatFilePathDownload(AppSharedPreferences.getInstance().getUserId()) + File.separator + model.getFileId() + File.separator + model.getFileName();
            File destFile = new File(unrealFilePath);
            GCFileUtils.copyFileTo(originFile, destFile);
            //设置拷贝完成之后的文件地址
            info.setDataPath(destFile.getAbsolutePath());
            // Without a chat manager nothing is sent and no completion event is logged.
            if (mChatLayout.getChatManager() != null) {
                mChatLayout.getChatManager().sendMessage(info, false, new IUIKitCallBack() {
                    @Override
                    public void onError(String module, int code, String desc) {
                        // Only sources 1 and 2 are logged, so a send with the source still at -1
                        // reports nothing.
                        if (mDwgFromPosition == 1) {
                            BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "协作-进入会话-添加-图纸", "本地", mChatInfo.getType() == V2TIMConversation.V2TIM_C2C ? "单聊" : "群聊", "失败");
                        }
                        if (mDwgFromPosition == 2) {
                            BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "协作-进入会话-添加-图纸", "云图", mChatInfo.getType() == V2TIMConversation.V2TIM_C2C ? "单聊" : "群聊", "失败");
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (mDwgFromPosition == 1) {
                            BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "协作-进入会话-添加-图纸", "本地", mChatInfo.getType() == V2TIMConversation.V2TIM_C2C ? "单聊" : "群聊", "成功");
                        }
                        if (mDwgFromPosition == 2) {
                            BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "协作-进入会话-添加-图纸", "云图", mChatInfo.getType() == V2TIMConversation.V2TIM_C2C ? "单聊" : "群聊", "成功");
                        }
                    }
                });
            }

        });
    }

    /**
     * Switches both layouts to the plain chat theme with fixed text colours. notifyDataSetChanged
     * redraws items already on screen in the new colours.
     */
    public void setChatTheme() {
        if (mChatLayout != null) {
            mChatLayout.getMessageLayout().setIsChatCADTheme(false);
            mChatLayout.getInputLayout().setIsChatCADTheme(false);

            mChatLayout.getMessageLayout().setLeftChatContentFontColor(ContextCompat.getColor(mChatActivity, R.color.brivato_text_color_black));
            mChatLayout.getMessageLayout().setRightChatContentFontColor(ContextCompat.getColor(mChatActivity, R.color.brivato_text_color_white));
            mChatLayout.getMessageLayout().setNameFontColor(ContextCompat.getColor(mChatActivity, R.color.brivato_text_color_gray));
            mChatLayout.getMessageLayout().setMyNameFontColor(ContextCompat.getColor(mChatActivity, R.color.brivato_text_color_gray));
            mChatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting the flag blocks later event handlers from opening screens; clearing focus drops
        // focus from the text box while the screen is away.
        mIsStoped = true;
        if (mChatLayout != null) {
            mChatLayout.getInputLayout().getInputText().clearFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        // Leaves the chat, then unregisters from EventBus and TUIKit before the base class is
        // destroyed, so no late event or reconnect reaches a dead fragment.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        EventBus.getDefault().unregister(this);
        if (mIMEventListener != null) {
            TUIKitImpl.removeIMEventListener(mIMEventListener);
            mIMEventListener = null;
        }
        super.onDestroy();
    }

}
