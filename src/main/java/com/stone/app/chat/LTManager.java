/*
 * Drives the app's chat side through one shared LTManager: it starts and logs in the IM client,
 * turns incoming IM messages into event-bus posts, and wraps back-end calls so their outcome
 * reaches an LTResponseCallback. Its larger part keeps a drawing shared in a conversation in step
 * with the server: syncFileModel picks a path from the state that getFileState derives, downloads
 * lead on to note sync, and uploads pass through getDrawingUploadCheck, an optional raw upload to
 * an OSS URL and a submit. Note sync downloads and merges the server's notes, uploads any
 * attachment files, then uploads the changed notes. Progress and outcomes reach the caller as
 * numbered messages on its Handler. One progress dialog, one cancelable request, a few flags and
 * the note-upload list and index are fields shared by all these flows.
 */
package com.stone.app.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.ChatCloudChatData;
import com.stone.app.model.ChatFileMemberModel;
import com.stone.app.model.ChatGroupModel;
import com.stone.app.model.ChatJoinVerifyModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝途接口
 */
public class LTManager {

    private static final String TAG = "LTManager";
    private static final int CAD_FILE_LIST_REQUEST_CODE = 18;
    private static final int CHAR_REQUEST_CODE = 17;
    /**
     * Request code handed to startActivityForResult when openFileByChat opens CADFilesActivity, so
     * the calling activity can match the result it gets back.
     */
    public static final int OPEN_CAD_FILE_REQUEST = 19;
    public static final int RECENT_FILE_REQUEST_CODE = 6;
    public static final int LOCAL_FILE_REQUEST_CODE = 8;
    public static final int SEND_FILE_REQUESTCODE = 10;
    public static final int RECEIVE_OFFLINE_REQUEST_CODE = 9;
    public static final int CHECK_AUDIO_PERMISSION = 11;
    public static final int IMAGE_FILE_PERMISSION = 1;
    public static final int VIDEO_FILE_PERMISSION = 2;
    public static final int FILE_PERMISSION = 7;
    public static final int VIDEO_CAMERA_PERMISSION = 4;
    public static final int VIDEO_RECORD_PERMISSION = 5;

    // SDKAPPID
    private static final int SDKAPPID = 0;
    /**
     * init passes SDKAPPID to TUIKit when getAppServerDebug() returns 0 and SDKAPPID_TEST for any
     * other value.
     */
    private static final int SDKAPPID_TEST = 0;
    private static final String SECRETKEY = "YOUR_SECRET_KEY";
    private static final String SECRETKEY_TEST = "YOUR_TEST_SECRET_KEY";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking. Every field below is
     * therefore shared by all callers: two flows running at the same time use the same progress
     * dialog, cancelable request, flags and note-upload list.
     */
    private static final LTManager ourInstance = new LTManager();
    private long mCommandMessageId;
    /**
     * Read by getVoiceChannelId, which turns zero or a negative value into null instead of a
     * numeric string.
     */
    private int mVoiceChannelId;
    /**
     * Handle of the current download or upload request. getDrawingDownload, the OSS server upload
     * and the submit each store theirs here, and cancelProgressTask cancels and clears it, so only
     * the most recently started request can be cancelled through the dialog's cancel button.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    /**
     * The single progress dialog for downloads and uploads. showProgressTask replaces it with a
     * new one, hideProgressTask dismisses and nulls it, and showProgressTaskValue writes to it
     * only while it is not null.
     */
    private CustomDialogProgressTask mCustomDialogProgressTask;
    /**
     * The note-sync loading dialog; showNoteInfoLoadingProgress replaces it with a new one on
     * every call and hideNoteInfoLoadingProgress dismisses and clears it.
     */
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
    /**
     * Set only by the eight-argument syncFileModel and kept until that method is called again.
     * While true, showProgressTask builds the dialog but never shows it, so progress writes still
     * land on it, and getDrawingDownload also reports whole percentages to the handler as message
     * 600.
     */
    private boolean mIsBackProgress;
    /**
     * When true, a sync that ends with an up-to-date file opens it in CADFilesActivity with
     * mOpenFileSyncChatInfo instead of messaging the handler; both places that open the file reset
     * this flag to false right after.
     */
    private boolean mIsOpenFileSync;
    /**
     * Whether the next progress dialog shows its cancel button. getDrawingInfoSync sets it from
     * its caller, and hideProgressTask restores true once a dialog is dismissed, so a hidden
     * button lasts for one dialog.
     */
    private boolean mIsShowCancel = true;
    /**
     * The conversation handed to openFileByChat when an open-after-sync fires; it must be set
     * whenever mIsOpenFileSync is true, since openFileByChat reads its chat name.
     */
    private ChatInfo mOpenFileSyncChatInfo;
    /**
     * Registered with TUIKit by init. Its callbacks only log or post EventBusData and ChatEvent
     * objects; nothing here changes manager state, so the real work happens in whichever
     * subscribers receive these posts.
     */
    private final IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onConnected() {
            GCLogUtils.d(TAG, "已经成功连接到腾讯云服务器");
            // Connection changes reach the rest of the app only as these posts: the connect post
            // carries an empty payload, the disconnect post carries the SDK's description text.
            EventBusData eventBusDataIsLogin = new EventBusData(17895935, "");
            GCEventBusUtils.sendEvent(eventBusDataIsLogin);
        }

        @Override
        public void onDisconnected(int code, String desc) {
            GCLogUtils.d(TAG, "与腾讯云服务器中断");
            EventBusData eventBusDataIsLogin = new EventBusData(8947967, desc);
            GCEventBusUtils.sendEvent(eventBusDataIsLogin);
        }

        @Override
        public void onForceOffline() {

        }

        @Override
        public void onNewMessage(V2TIMMessage message) {
            // Group messages carry a group id; one-to-one messages carry none, so the peer's user
            // id becomes the conversation key that every post below is tagged with.
            String thirdGroupId = TextUtils.isEmpty(message.getGroupID()) ? message.getUserID() : message.getGroupID();
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = message.getCustomElem();
                // The payload bytes are turned into text with the platform default charset, then
                // logged and parsed.
                String msgCustom = new String(customElem.getData());
                GCLogUtils.d(TAG, "收到自定义消息：" + msgCustom);
                try {
                    // A payload that is not MessageCustom JSON, or that lacks its data object for
                    // types 2 and 3, throws into the catch below, which prints the trace; then
                    // none of the posts in this branch happens, not even the closing 1184274 post.
                    MessageCustom messageCustom = JSON.parseObject(msgCustom, MessageCustom.class);
                    // Type 0 is what sendCommandMessage sends: its data object, the conversation
                    // key and the sender id go out together in one Bundle.
                    if (messageCustom.getMsgType() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("messageData", messageCustom.getData());
                        bundle.putString("thirdGroupId", thirdGroupId);
                        bundle.putString("sender", message.getSender());
                        EventBusData eventBusDataIsLogin = new EventBusData(89478655, bundle);
                        GCEventBusUtils.sendEvent(eventBusDataIsLogin);
                    } else if (messageCustom.getMsgType() == 2) {
                        if (messageCustom.getData().getSubType() == 2) {
                            String memberNumber = messageCustom.getData().getData();
                            // A member number that is empty or "0" posts nothing; otherwise the
                            // post carries [member number, conversation key], e.g. ["3", "g1"].
                            if (!TextUtils.isEmpty(memberNumber) && !"0".equalsIgnoreCase(memberNumber)) {
                                EventBusData eventBusDataRefreshGroup = new EventBusData(1250067, new String[]{memberNumber, thirdGroupId});
                                GCEventBusUtils.sendEvent(eventBusDataRefreshGroup);
                            }
                        }

                        // This one goes straight to the default EventBus as a ChatEvent rather
                        // than through GCEventBusUtils, so it reaches ChatEvent subscribers;
                        // subtypes 2 and 4 trigger it.
                        if (messageCustom.getData().getSubType() == 2
                                || messageCustom.getData().getSubType() == 4) {
                            EventBus.getDefault().post(new ChatEvent(17900070));
                        }
                        // Subtypes 2, 3 and 4 post the conversation key once more under another
                        // code, so a subtype-2 message with member number "3" yields four posts:
                        // the member-number post, the ChatEvent, this one and the closing 1184274
                        // post.
                        if (messageCustom.getData().getSubType() == 2
                                || messageCustom.getData().getSubType() == 3
                                || messageCustom.getData().getSubType() == 4) {
                            EventBusData eventBusData = new EventBusData(107374335, thirdGroupId);
                            GCEventBusUtils.sendEvent(eventBusData);
                        }
                        if (messageCustom.getData().getSubType() == 3) {
                            // Subtype 3 reads a screen identifier from fromUserId and a CAD file
                            // name from fromUserName; both go out with the conversation key as a
                            // three-string array.
                            String screenIdentifier = messageCustom.getData().getFromUserId();
                            String cadFileName = messageCustom.getData().getFromUserName();
                            String[] strings = new String[]{screenIdentifier, cadFileName, thirdGroupId};
                            EventBusData eventBusScreen = new EventBusData(10066431, strings);
                            GCEventBusUtils.sendEvent(eventBusScreen);
                        }

                        // Subtype 5 repeats only the member-number post of subtype 2, with the
                        // same empty-or-"0" filter.
                        if (messageCustom.getData().getSubType() == 5) {
                            String memberNumber = messageCustom.getData().getData();
                            if (!TextUtils.isEmpty(memberNumber) && !"0".equalsIgnoreCase(memberNumber)) {
                                EventBusData eventBusDataRefreshGroup = new EventBusData(1250067, new String[]{memberNumber, thirdGroupId});
                                GCEventBusUtils.sendEvent(eventBusDataRefreshGroup);
                            }
                        }

                        // Every parsed type-2 message, whatever its subtype, ends with the same
                        // 1184274 post that non-custom messages end with.
                        EventBusData eventBusDataIsLogin = new EventBusData(1184274, thirdGroupId);
                        GCEventBusUtils.sendEvent(eventBusDataIsLogin);
                    } else if (messageCustom.getMsgType() == 3) {
                        if (messageCustom.getData().getSubType() == 0) {
                            EventBusData eventBusDataCad = new EventBusData(589505535, thirdGroupId);
                            GCEventBusUtils.sendEvent(eventBusDataCad);
                        }
                        if (messageCustom.getData().getSubType() != 1) {
                            messageCustom.getData().getSubType();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Of the non-custom messages only group tips of the info-change kind are looked
                // into; each change entry of type 5 posts its value joined to the group id by
                // "##", e.g. value "Site plan" in group "g7" gives "Site plan##g7".
                if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
                    V2TIMGroupTipsElem groupTipsElem = message.getGroupTipsElem();
                    if (groupTipsElem.getType() == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE) {
                        List<V2TIMGroupChangeInfo> groupChangeInfoList = groupTipsElem.getGroupChangeInfoList();
                        for (V2TIMGroupChangeInfo groupChangeInfo : groupChangeInfoList) {
                            int changeType = groupChangeInfo.getType();
                            if (changeType == 5) {
                                String currentChatName = groupChangeInfo.getValue();
                                String thirdGroupID = message.getGroupID();
                                EventBusData eventBusDataCad = new EventBusData(656877567, currentChatName + "##" + thirdGroupID);
                                GCEventBusUtils.sendEvent(eventBusDataCad);
                            }
                        }
                    }
                }
                // Every non-custom message, tips or not, ends with the 1184274 post keyed by the
                // conversation.
                EventBusData eventBusDataIsLogin = new EventBusData(1184274, thirdGroupId);
                GCEventBusUtils.sendEvent(eventBusDataIsLogin);
            }
        }

        @Override
        public void onRefreshConversation(List<V2TIMConversation> list) {
            GCLogUtils.d(TAG, "部分会话刷新（包括多终端已读上报同步）");
            // The SDK's changed conversations go to subscribers as the raw list, unfiltered.
            EventBusData eventBusDataIsLogin = new EventBusData(2237439, list);
            GCEventBusUtils.sendEvent(eventBusDataIsLogin);
        }

        @Override
        public void onUserSigExpired() {
            GCLogUtils.d(TAG, "登录票据已经过期");
        }

        @Override
        public void onWifiNeedAuth(String name) {
            GCLogUtils.d(TAG, "WIFI需要验证: " + name);
        }
    };

    /**
     * Private so ourInstance stays the only instance; nothing is set up here, since init and login
     * do that work on demand.
     */
    private LTManager() {

    }

    public static LTManager getInstance() {
        return ourInstance;
    }

    /**
     * 发送图纸操作命令回调
     */
    private final V2TIMSendCallback<V2TIMMessage> mV2TIMSendCommandCallback = new V2TIMSendCallback<V2TIMMessage>() {
        @Override
        public void onSuccess(V2TIMMessage message) {
            GCLogUtils.d(TAG, "图纸操作命令发送成功: " + message);
        }

        @Override
        public void onError(int code, String desc) {
            GCLogUtils.e(TAG, "图纸操作命令发送异常 code: " + code + ", error: " + desc);
        }

        @Override
        public void onProgress(int progress) {
            GCLogUtils.d(TAG, "图纸操作命令发送进度: " + progress);
        }
    };

    /**
     * 流转说明
     */
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();
    /**
     * Position of the next attachment to upload. It starts at -1; syncNoteInfoStart and the first
     * phase of uploadNoteInfo reset it to 0, each uploaded or skipped attachment advances it, and
     * uploadFileToOSSTask treats a value below zero or past the end as the end of the list.
     */
    private int m_UploadNoteIndex = -1;
    /**
     * Handles state 0, a drawing with no usable local copy in the download folder. When
     * GCFileUtils.checkDownloadFilesExists names an existing file in the older download place,
     * that file is copied and renamed into this user's folder instead of being downloaded;
     * otherwise the work passes to getDrawingDownload. The progress dialog opened on the copy path
     * is not closed here.
     */
    private void checkDownloadFiles(final Context context, final FileModel_NetworkDisk fileInfo,
                                    final String relationId, final int relationIdType, final Handler handler,
                                    int companyId, boolean isDownloadChatFilePath) {
        try {
            String fileNameDownloadOld = GCFileUtils.checkDownloadFilesExists(fileInfo);//以前的下载目录
            if (GCFileUtils.isFileExist(fileNameDownloadOld)) {
                String fileName = fileInfo.getFileName();
                String fileId = fileInfo.getFileId();
                String fileIcon = getFileIcon(fileInfo);
                String fileNameOld = fileNameDownloadOld;
                showProgressTask(context, context.getResources().getString(R.string.download), fileInfo.getFileName(),
                        fileIcon, handler);
                long fileSize = fileInfo.getFileSize();
                // The bar jumps to a third before the copy and to full after it, e.g. 300/900 and
                // then 900/900 for a 900-byte file; it shows steps, not measured copy progress.
                showProgressTaskValue(fileSize, fileSize / 3);
                // isDownloadChatFilePath chooses between the user's chat-file and cloud-file
                // download roots; getFileState and getDrawingDownload make the same choice, so a
                // file copied here is found there.
                String filePathDownload = isDownloadChatFilePath ? ApplicationStone.getInstance().getAppChatFilePathDownload(AppSharedPreferences.getInstance().getUserId())
                        : ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());
                // Copies go to <root>/<fileId>/, e.g. "/root/42/"; the copy keeps its old name
                // until renameFile gives it the server's name and the final path.
                String dirDwgDownload = filePathDownload + File.separator + fileId + File.separator;
                GCFileUtils.createDir(dirDwgDownload);
                String fileNameDwgDownload = dirDwgDownload + GCFileUtils.getFileName(fileNameOld);
                GCFileUtils.copyFileTo(fileNameOld, dirDwgDownload);
                String filePath = GCFileUtils.renameFile(fileNameDwgDownload, fileName);
                fileInfo.setFilePath(filePath);
                // The local file's MD5 becomes the stored baseline and the model is cached under
                // its file id; getFileState later compares the file against this baseline to spot
                // local edits.
                fileInfo.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileInfo.getFileId(), fileInfo.toString());
                showProgressTaskValue(fileSize, fileSize);
                // States 0, 31 and 41 go on to note sync through syncNoteInfoCheck; any other
                // state reports message 300 carrying the updated model.
                if (fileInfo.getFileState() == 0 || fileInfo.getFileState() == 31 || fileInfo.getFileState() == 41) {
                    syncNoteInfoCheck(context, fileInfo, fileInfo.getFilePath(), relationId, relationIdType, handler, companyId, isDownloadChatFilePath, false);
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = 300;
                    msg.obj = fileInfo;
                    handler.sendMessage(msg);
                }
            } else {
                getDrawingDownload(context, fileInfo, relationId, relationIdType, handler, companyId, isDownloadChatFilePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = handler.obtainMessage();
            msg.what = 310;
            handler.sendMessage(msg);
        }
    }

    /**
     * 取消任务
     */
    private void cancelProgressTask(Context context) {
        if (mHttpCancelable != null) {
            mHttpCancelable.cancel();
            mHttpCancelable = null;
        }
        hideProgressTask(context);
    }

    /**
     * 检测群是否存在聊图文件
     */
    private void checkGroupHasChatFile(final Context context, String groupId, int groupType,
                                       final LTResponseCallback<MyCloudFile> response) {
        // The drawing the conversation is co-viewing now; null when it has none.
        NewBaseAPI.checkGroupHasChatFile(groupId, groupType, reply("checkGroupHasChatFile", response, data -> data.contains("{") ? JSON.parseObject(data, MyCloudFile.class) : null));
    }

    /**
     * The plain data of a successful reply ("" when it has none). A failed reply, or none, calls
     * response.onFailed() and gives null, so callers answer only when the data is not null.
     */
    private String replyData(PublicResponseJSON result, LTResponseCallback<?> response) {
        if (result != null && result.isSuccess()) {
            return result.getData() == null ? "" : result.getData();
        }
        GCLogUtils.e(TAG, "reply failed: " + result);
        if (response != null) {
            response.onFailed();
        }
        return null;
    }

    /** A callback that answers response with the reply's data ("" when none) on success and onFailed otherwise. */
    private xUtilsCallBackCommon<PublicResponseJSON> plainReply(final String name, final LTResponseCallback<String> response) {
        // The identity parse hands the data string to the callback unchanged, "" when the reply
        // carried none.
        return reply(name, response, data -> data);
    }

    /** A callback that answers response with the reply's data, read by parse, on success and onFailed otherwise. */
    private <T> xUtilsCallBackCommon<PublicResponseJSON> reply(final String name, final LTResponseCallback<T> response,
                                                               final java.util.function.Function<String, T> parse) {
        // parse runs only after replyData accepted the reply and receives "" instead of null, so
        // the contains checks in the parsers of this class never meet null. A null response makes
        // success do nothing, and replyData skips it on failure.
        return new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                String data = replyData(result, response);
                if (data != null && response != null) {
                    response.onSuccess(parse.apply(data));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Transport errors are logged under the caller's name, e.g. "exitGroupChatFile ex:
                // ...", and answered with onFailed.
                GCLogUtils.e(TAG, name + " ex: " + throwable.getMessage());
                if (response != null) {
                    response.onFailed();
                }
            }
        };
    }

    /**
     * 检测是否已全部上传
     */
    private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> fileList) {
        // A null or empty list counts as finished; one entry with an empty key is enough to report
        // false, e.g. keys ["k1", ""] give false.
        if (fileList != null && fileList.size() > 0) {
            for (CADNoteInfoChildFile fileInfo : fileList) {
                if (TextUtils.isEmpty(fileInfo.getFileKey())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检测用户是否已经加群
     */
    private void checkUserHasJoinChat(Context context, String userId,
                                      String groupId, final LTResponseCallback<ChatJoinVerifyModel> response) {
        // Which co-viewing the user is in now (state and group); a reply without one gives null.
        NewBaseAPI.checkUserHasJoinChat(userId, groupId, reply("checkUserHasJoinChat", response, data -> data.contains("{") ? JSON.parseObject(data, ChatJoinVerifyModel.class) : null));
    }

    /**
     * 下载dwg说明
     */
    private void downloadNoteInfo(final Context context, final FileModel_NetworkDisk fileInfo, final boolean boolFirstDownload, final boolean boolLocalUpload, final Handler handler) {
        // Fetches the server's notes for this drawing by file id and local path and merges them
        // into the local note data with syncCADNoteInfoByDownload before anything is uploaded.
        // context must be a BaseActivity, since both outcomes close its public loading view first.
        String strFileId = fileInfo.getFileId();
        final String strFilePathDwg = fileInfo.getFilePath();
        NewBaseAPI.downloadNoteInfo(strFileId, strFilePathDwg, new xUtilsCallBackCommon<PublicResponseJSON>() {

            @Override
            public void onSuccess(PublicResponseJSON result) {
                ((BaseActivity) context).hideProgressLoading_Public();
                // 判断返回结果
                if (result != null && result.isSuccess()) {
                    GCLogUtils.d(TAG, "downloadNoteInfo result: " + result.getData());
                    List<CADNoteInfo> noteInfoList = JSON.parseArray(result.getData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, noteInfoList);
                    // boolFirstDownload is true when syncNoteInfoCheck saw state 0, a copy just
                    // downloaded with nothing local to push, so the flow ends at tips 0; otherwise
                    // the merged notes are uploaded next.
                    if (!boolFirstDownload) {
                        uploadNoteInfo(context, fileInfo, boolLocalUpload, handler);
                    } else {
                        showUploadNoteInfoTips(context, fileInfo, 0, handler);
                    }
                } else {
                    // Both a refused reply and a transport error end the sync with tips 1, which
                    // shows the sync-error toast and delays message 1101.
                    GCLogUtils.e(TAG, "downloadNoteInfo error: " + result);
                    showUploadNoteInfoTips(context, fileInfo, 1, handler);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ((BaseActivity) context).hideProgressLoading_Public();
                GCLogUtils.e(TAG, "downloadNoteInfo ex: " + throwable.getMessage());
                showUploadNoteInfoTips(context, fileInfo, 1, handler);
            }
        });
    }

    /**
     * Cached list of cloud files for a folder, keyed "ListData_" + user id + key with no
     * separator, e.g. user "7" and folder "12" read "ListData_712". Content without both braces,
     * or content that fails to parse, gives a new empty list.
     */
    private List<MyCloudFile> getCacheMyCloudDataToLocal(String key) {
        try {
            String content = AppSharedPreferences.getInstance().getStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId() + key, "");
            if (!TextUtils.isEmpty(content) && content.contains("{") && content.contains("}")) {
                return JSON.parseObject(content, new TypeReference<List<MyCloudFile>>() {
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Reads the cached single-file model under "OneData_" + user id + key and returns its local
     * path; an empty entry, a parse failure or a null model gives "".
     */
    private String getCacheMyCloudFilePathOne(String key) {
        try {
            String content = AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + key, "");
            if (!TextUtils.isEmpty(content)) {
                FileModel_NetworkDisk cacheMain = JSON.parseObject(content, FileModel_NetworkDisk.class);
                if (cacheMain != null) {
                    return cacheMain.getFilePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取图纸下载地址
     */
    private void getDrawingDownload(final Context context, final FileModel_NetworkDisk fileModelNew, final String relationId,
                                    final int relationIdType, final Handler handler, int companyId, boolean isDownloadChatFilePath) {
        // Downloads the drawing by its ref id into the same <root>/<fileId>/<name> path that
        // getFileState checks, replacing any file already there.
        String drawingsRefId = fileModelNew.getRefid();
        String fileId = fileModelNew.getFileId();
        String fileName = fileModelNew.getFileName();

        String filePath = isDownloadChatFilePath ? ApplicationStone.getInstance().getAppChatFilePathDownload(AppSharedPreferences.getInstance().getUserId()) : ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());
        // e.g. root "/r", file id "42" and name "plan.dwg" give "/r/42/plan.dwg".
        String filePathName = filePath + File.separator + fileId + File.separator + fileName;

        // An old copy is deleted and its thumbnail cleared first, so neither the file check nor
        // the cached picture can show stale content; context must be a BaseActivity for the
        // thumbnail call.
        if (GCFileUtils.isFileExist(filePathName)) {
            GCFileUtils.deleteFile(filePathName);
            ((BaseActivity) context).clearThumbnailPic(filePathName);
        }
        // Cancelling first ends any earlier request and closes its dialog, since mHttpCancelable
        // and the dialog field hold only one of each; the new request's handle then replaces the
        // old one.
        cancelProgressTask(context);
        showProgressTask(context, context.getResources().getString(R.string.download), fileModelNew.getFileName(),
                getFileIcon(fileModelNew), handler);
        mHttpCancelable = MyCloudFileManager.getInstance().getDrawingDownloadNew(drawingsRefId,
                relationId, relationIdType, filePathName, new xUtilsCallBackProgress<File>() {
                    @Override
                    public void onSuccess(File fileResultInfo) {
                        hideProgressTask(context);
                        // A reported file that does not exist counts as a failure and sends 310
                        // with an empty string; an existing one gets its path, MD5 baseline and
                        // cache entry recorded and is passed to GCFileUtils.backupDownloadFiles.
                        if (fileResultInfo != null && fileResultInfo.exists()) {
                            fileModelNew.setFilePath(fileResultInfo.getPath());
                            fileModelNew.setFileMD5_Old(GCFileUtils.getFileMD5(fileResultInfo));
                            AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModelNew.getFileId(), fileModelNew.toString());
                            GCFileUtils.backupDownloadFiles(fileResultInfo.getPath());
                            // Same choice as in checkDownloadFiles: states 0, 31 and 41 go on to
                            // note sync, every other state reports 300 with the model.
                            if (fileModelNew.getFileState() == 0 || fileModelNew.getFileState() == 31 || fileModelNew.getFileState() == 41) {
                                syncNoteInfoCheck(context, fileModelNew, fileModelNew.getFilePath(),
                                        relationId, relationIdType, handler, companyId, isDownloadChatFilePath, false);
                            } else {
                                Message msg = handler.obtainMessage();
                                msg.what = 300;
                                msg.obj = fileModelNew;
                                handler.sendMessage(msg);
                            }
                        } else {
                            Message msg = handler.obtainMessage();
                            msg.what = 310;
                            msg.obj = "";
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(final Throwable ex, final boolean isOnCallback) {
                        // A failed download closes the dialog and reports 310 with an empty
                        // string; the cancel button takes a separate route and reports 1102
                        // instead.
                        hideProgressTask(context);
                        Message msg = handler.obtainMessage();
                        msg.what = 310;
                        msg.obj = "";
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        GCLogUtils.d(TAG, "getDrawingDownload loading: " + current + "/" + total);
                        // In background mode the handler gets whole percentages, e.g. 250 of 1000
                        // bytes sends 25; a zero total is skipped, so there is no division by
                        // zero. The dialog is updated either way, shown or not.
                        if (mIsBackProgress && total > 0) {
                            int progress = (int) (current * 100 / total);
                            Message msg = handler.obtainMessage();
                            msg.what = 600;
                            msg.obj = progress;
                            handler.sendMessage(msg);
                        }
                        showProgressTaskValue(total, current);
                    }
                });
    }

    /**
     * 上传图纸到 OSS服务器
     */
    private void getDrawingUploadToOSSServer(final Context context, String UploadUrl, final String fileUploadSerialId, final FileModel_NetworkDisk fileInfo,
                                             final String filePath,
                                             final String relationId, final int relationIdType, final int companyId,
                                             final boolean isDownloadChatFilePath, final boolean boolLocalUpload, final boolean isSendDwg,
                                             final Handler handler, final FileModel_NetworkDisk mCloudMain) {
        // Sends the local file bytes to the upload URL that getDrawingUploadCheck obtained, then
        // registers the upload through getDrawingUploadToOSSSubmit with isUploadFile true.
        // Failures close both dialogs and send an empty 410; handler may be null on this path.
        mHttpCancelable = NewBaseAPI.uploadFileTo_OSS_Server(UploadUrl, fileInfo.getFilePath(), new xUtilsCallBackProgress<String>() {
            @Override
            public void onSuccess(String response) {
                GCLogUtils.d(TAG, "getDrawingUploadToOSSServer onSuccess = " + response);
                try {
                    // The submit is started inside try, so an exception while starting it is
                    // reported the same way as an upload failure.
                    getDrawingUploadToOSSSubmit(context, fileInfo, filePath, relationId,
                            relationIdType, companyId, isDownloadChatFilePath, true, fileUploadSerialId, boolLocalUpload, isSendDwg,
                            handler);
                } catch (Exception e) {
                    GCLogUtils.e(TAG, "getDrawingUploadToOSSServer exception: " + e.getMessage());
                    hideNoteInfoLoadingProgress(context);
                    hideProgressTask(context);
                    if (handler != null) {
                        handler.sendEmptyMessage(410);
                    }
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isOnCallback) {
                GCLogUtils.d(TAG, "getDrawingUploadToOSSServer onLoading: " + current + "/" + total);
                // Upload progress goes to the dialog that getDrawingUploadCheck opened just before
                // this call.
                mCustomDialogProgressTask.setProgress(total, current);
            }

            @Override
            public void onError(final Throwable ex, final boolean isOnCallback) {
                GCLogUtils.e(TAG, "getDrawingUploadToOSSServer onError: " + ex.getMessage());
                hideNoteInfoLoadingProgress(context);
                hideProgressTask(context);
                if (handler != null) {
                    handler.sendEmptyMessage(410);
                }
            }
        });
    }

    /**
     * Registers the file with the back end after a raw upload (isUploadFile true) or without one
     * (false), using the serial id from the upload check. The reply decides the next step: note
     * sync, opening the file, message 400, or message 410 for the failure cases.
     */
    private void getDrawingUploadToOSSSubmit(final Context context, final FileModel_NetworkDisk fileInfo, final String filePath,
                                             final String relationId, final int relationIdType, final int companyId,
                                             final boolean isDownloadChatFilePath, final boolean isUploadFile, String fileUploadSerialId,
                                             final boolean boolLocalUpload, final boolean isSendDwg, final Handler handler) {
        String drawingsRefId = fileInfo.getRefid();
        // Drawings whose drawType is 0 are submitted with ref id "0" and later pass through
        // conflict handling.
        boolean isBaseFile = fileInfo.getDrawType() == 0;
        if (isBaseFile) {
            drawingsRefId = "0";
        }

        mHttpCancelable = NewBaseAPI.uploadFileStart_OSS_Submit(fileInfo.getParentId(),
                fileInfo.getFilePath(), fileInfo.getFileName(), fileInfo.getFileId(), drawingsRefId, fileInfo.getFileId(),
                relationId, relationIdType, companyId, isSendDwg, 0, isUploadFile, fileUploadSerialId, new xUtilsCallBackProgress<PublicResponseJSON>() {

                    @Override
                    public void onSuccess(PublicResponseJSON result) {
                        GCLogUtils.d(TAG, "getDrawingUploadToOSSSubmit onSuccess: " + result);
                        // Only a successful reply with a parseable model can lead anywhere but the
                        // failure tail below; the model is marked type "1" and its ref id copied
                        // onto fileInfo at once.
                        if (result != null && result.isSuccess()) {
                            MyCloudFile chatFileModel = JSON.parseObject(result.getData(), MyCloudFile.class);
                            if (chatFileModel != null) {
                                chatFileModel.setType("1");
                                fileInfo.setRefid(chatFileModel.getRefid());
                                // A local upload takes over the server's id, ref id, MD5,
                                // thumbnail key, size and counter, caches the model and continues
                                // to note sync flagged as a local upload; size is fileSize when
                                // above zero, else size.
                                if (boolLocalUpload) {
                                    fileInfo.setRefid(chatFileModel.getRefid());
                                    fileInfo.setFileId(chatFileModel.getFileId());
                                    fileInfo.setFilePath(filePath);
                                    fileInfo.setFileMD5_Old(chatFileModel.getFileMD5());
                                    fileInfo.setFileIcon(chatFileModel.getThumbkey());
                                    fileInfo.setFileSize(chatFileModel.getFileSize() > 0 ? chatFileModel.getFileSize() : chatFileModel.getSize());
                                    fileInfo.setMcounter(chatFileModel.getMcounter());
                                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileInfo.getFileId(), fileInfo.toString());
                                    syncNoteInfoCheck(context, fileInfo, fileInfo.getFilePath(), relationId, relationIdType
                                            , handler, companyId, isDownloadChatFilePath, true);
                                    return;
                                } else {
                                    // Without a counter in the reply, or without a model at all,
                                    // control falls through to the failure tail and the handler
                                    // gets 410.
                                    if (!TextUtils.isEmpty(chatFileModel.getMcounter())) {
                                        // File id "0" marks the renamed copy that syncFileModel
                                        // builds for states 4 and 41. Such copies, like drawType-0
                                        // files, pass through
                                        // MyCloudFileManager.handleDrawingConflict and then on to
                                        // note sync when the server's id differs from the model's
                                        // id or the model has none; when the ids match, nothing
                                        // further is reported.
                                        if ("0".equalsIgnoreCase(fileInfo.getFileId())) {//解决重复上传
                                            MyCloudFileManager.getInstance().handleDrawingConflict(chatFileModel, fileInfo);
                                            if (!chatFileModel.getId().equalsIgnoreCase(fileInfo.getFileId()) || TextUtils.isEmpty(fileInfo.getFileId())) {
                                                syncNoteInfoCheck(context, fileInfo, fileInfo.getFilePath(), relationId,
                                                        relationIdType, handler, companyId, isDownloadChatFilePath, false);
                                            }
                                        } else if (isBaseFile) {
                                            MyCloudFileManager.getInstance().handleDrawingConflict(chatFileModel, fileInfo);
                                            if (!chatFileModel.getId().equalsIgnoreCase(fileInfo.getFileId()) || TextUtils.isEmpty(fileInfo.getFileId())) {
                                                syncNoteInfoCheck(context, fileInfo, fileInfo.getFilePath(), relationId,
                                                        relationIdType, handler, companyId, isDownloadChatFilePath, false);
                                            }
                                        } else {
                                            // Any other file updated an existing server copy: the
                                            // server's MD5 and counter become the new baseline and
                                            // the model is cached again before one of three
                                            // endings.
                                            fileInfo.setFilePath(filePath);
                                            fileInfo.setFileMD5_Old(chatFileModel.getFileMD5());
                                            fileInfo.setMcounter(chatFileModel.getMcounter());
                                            AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileInfo.getFileId(), fileInfo.toString());
                                            // An open-after-sync closes every dialog, records the
                                            // file as recently opened, opens it in
                                            // CADFilesActivity and clears the flag so later syncs
                                            // report normally.
                                            if (mIsOpenFileSync) {
                                                ((BaseActivity) context).hideProgressLoading_Public();
                                                hideNoteInfoLoadingProgress(context);
                                                hideProgressTask(context);
                                                ApplicationStone.getInstance().setRecentOpenFile(fileInfo);
                                                openFileByChat(context, fileInfo.getFileId(), fileInfo.getFilePath(), mOpenFileSyncChatInfo, false);
                                                mIsOpenFileSync = false;
                                            } else if (fileInfo.getFileState() == 21) {
                                                syncNoteInfoCheck(context, fileInfo, fileInfo.getFilePath(), relationId,
                                                        relationIdType, handler, companyId, isDownloadChatFilePath, false);
                                            } else {
                                                if (handler != null) {
                                                    Message msg = handler.obtainMessage();
                                                    msg.what = 400;
                                                    msg.obj = fileInfo;
                                                    handler.sendMessage(msg);
                                                }
                                            }
                                        }
                                        return;
                                    }
                                }
                            }
                        } else {
                            // A refused reply is first handled by handleResponse without a
                            // callback, which may toast, post or open a dialog; the tail below
                            // still runs afterwards.
                            handleResponse(context, result, relationId, relationIdType, fileInfo, null);
                        }
                        // The shared failure tail closes both dialogs and sends 410 carrying
                        // boolLocalUpload as a Boolean.
                        hideNoteInfoLoadingProgress(context);
                        hideProgressTask(context);
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = 410;
                            msg.obj = boolLocalUpload;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        GCLogUtils.e(TAG, "getDrawingUploadToOSSSubmit onError: " + throwable.getMessage());
                        hideNoteInfoLoadingProgress(context);
                        hideProgressTask(context);
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = 410;
                            msg.obj = boolLocalUpload;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isChecking) {
                        GCLogUtils.d(TAG, "getDrawingUploadToOSSSubmit onLoading: " + current + "/" + total);
                        // When nothing was uploaded before the submit, the bar is set straight to
                        // full using the model's size.
                        if (!isUploadFile) {
                            mCustomDialogProgressTask.setProgress(fileInfo.getFileSize(), fileInfo.getFileSize());
                        }
                    }
                });
    }

    /**
     * Falls back to the id itself. For ids containing "@", the part that is not the user's own id
     * is the friend id: "1002@1001" with own id 1002 gives "1001". A remark name is preferred
     * over the nickname.
     */
    private String getGroupNameByGroupId(String groupThirdId) {
        // A group record in the local repository wins outright; the "@" split runs only for ids
        // without one, and an unknown friend leaves the bare friend id. Edge case: "1002@" with
        // own id 1002 splits with limit -1 into ["1002", ""] and yields "".
        LTGroupInfoEntity groupInfoEntity = LocalRepository.getGroupInfoEntity(groupThirdId);
        String groupName = groupThirdId;
        if (groupInfoEntity != null) {
            groupName = groupInfoEntity.getGroupName();
        } else if (groupThirdId.contains("@")) {
            String[] ids = groupThirdId.split("@", -1);
            groupName = ids.length > 1 && ids[0].equals(AppSharedPreferences.getInstance().getUserId()) ? ids[1] : ids[0];
            LTFriendEntity friendEntity = LocalRepository.getFriendEntity(groupName);
            if (friendEntity != null) {
                if (!TextUtils.isEmpty(friendEntity.getRemarkName())) {
                    groupName = friendEntity.getRemarkName();
                } else {
                    groupName = friendEntity.getNickName();
                }
            }
        }

        return groupName;
    }

    /**
     * Asks the IM SDK for the profile of the signed-in user alone; either outcome is logged.
     */
    private void getImAllowType() {
        //获取好友信息
        List<String> userIdList = new ArrayList<>();
        userIdList.add(AppSharedPreferences.getInstance().getUserId());
        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int i, String s) {
                GCLogUtils.d("获取好友信息失败");
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                GCLogUtils.d("获取好友信息成功");
                if (!v2TIMUserFullInfos.isEmpty()) {
                    v2TIMUserFullInfos.get(0).getAllowType();
                }
            }
        });
    }

    /**
     * 处理回调的Data数据
     */
    private String handleBizData(Context context, String result, LTResponseCallback<?> response) {
        // Parses a raw reply string into PublicResponseJSON. On success it returns the bizData for
        // the caller to decode; otherwise it reacts to the return code, answers onFailed and
        // returns "", so callers check the result with TextUtils.isEmpty before going on.
        try {
            PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
            if (publicResponseJSON != null) {
                if (publicResponseJSON.isSuccess()) {
                    String data = publicResponseJSON.getBizData();
                    return data;
                } else {
                    // Each known code gets its own reaction: a toast, a ChatEvent, a dialog, an
                    // event post or clearing the stored joined group id, and 0804004 does nothing.
                    // An unknown code clears the login when isReLogin() says so and otherwise goes
                    // to AppException.
                    if ("0804001".equalsIgnoreCase(publicResponseJSON.getRtnCode())) {
                        GCToastUtils.showToastPublic(context.getResources().getString(R.string.chat_join_failed));
                    } else if ("0804003".equalsIgnoreCase(publicResponseJSON.getRtnCode())) {
                        EventBus.getDefault().post(new ChatEvent(640034559));
                    } else if ("0804004".equalsIgnoreCase(publicResponseJSON.getRtnCode())) {

                    } else if ("0804000".equalsIgnoreCase(publicResponseJSON.getRtnCode())) {
                        // 0804000 with a message is the one failure that skips onFailed: the
                        // dialog shows the message inside its text, its positive button posts an
                        // event, and "" is returned, so callers end silently. Without a message
                        // the code falls through to onFailed.
                        if (!TextUtils.isEmpty(publicResponseJSON.getMsg())) {
                            String titleJoinTips = context.getResources().getString(R.string.chat_tips);
                            String titleJoinExpired = String.format(Locale.ENGLISH, context.getResources().getString(R.string.chat_member_already_expired), publicResponseJSON.getMsg());
                            String titleJoinButton = context.getResources().getString(R.string.ok);
                            MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(context, titleJoinTips, titleJoinExpired, titleJoinButton, true);
                            mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                @Override
                                public void dialogNegativeListener(View v, DialogInterface dialogA, int which) {
                                    dialogA.dismiss();
                                }

                                @Override
                                public void dialogPositiveListener(View v, DialogInterface dialogA, int which) {
                                    dialogA.dismiss();
                                    GCEventBusUtils.sendEvent(new EventBusData(690563583));
                                }
                            });
                            mMikyouCommonDialog.showDialog();
                            return "";
                        }
                    } else if ("0803027".equals(publicResponseJSON.getRtnCode())) {
                        GCToastUtils.showToastPublic( context.getResources().getString(R.string.chat_current_not_exist));
                    } else if ("0804011".equalsIgnoreCase(publicResponseJSON.getRtnCode())) {
                        String titleJoinTips = context.getResources().getString(R.string.chat_tips);
                        String titleJoinFailed = context.getResources().getString(R.string.chat_non_friend_please_check_tips);
                        String titleJoinPasswordError = context.getResources().getString(R.string.ok);
                        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(context, titleJoinTips, titleJoinFailed, titleJoinPasswordError, true);
                        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogNegativeListener(View v, DialogInterface dialogA, int which) {
                                dialogA.dismiss();
                            }

                            @Override
                            public void dialogPositiveListener(View v, DialogInterface dialogA, int which) {
                                dialogA.dismiss();
                            }
                        });
                        mMikyouCommonDialog.showDialog();
                    } else if ("0804014".equalsIgnoreCase(publicResponseJSON.getRtnCode())) {
                        GCEventBusUtils.sendEvent(new EventBusData(606348543));
                    } else if ("0804009".equalsIgnoreCase(publicResponseJSON.getRtnCode())) {//群其他功能使用中
                        if (!TextUtils.isEmpty(publicResponseJSON.getMsg())) {
                            GCToastUtils.showToastPublic(String.format(Locale.ENGLISH, context.getResources().getString(R.string.chat_used_function_ing), publicResponseJSON.getMsg()));
                        }
                    } else if ("0804010".equalsIgnoreCase(publicResponseJSON.getRtnCode())) {//图纸已经删除
                        String titleJoinTips = context.getResources().getString(R.string.chat_tips);
                        String titleJoinFailed = context.getResources().getString(R.string.chat_dwg_already_delete);
                        String titleJoinPasswordError = context.getResources().getString(R.string.ok);
                        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(context, titleJoinTips, titleJoinFailed, titleJoinPasswordError, true);
                        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogNegativeListener(View v, DialogInterface dialogA, int which) {
                                dialogA.dismiss();
                            }

                            @Override
                            public void dialogPositiveListener(View v, DialogInterface dialogA, int which) {
                                dialogA.dismiss();
                            }
                        });
                        mMikyouCommonDialog.showDialog();
                    } else if ("0803007".equalsIgnoreCase(publicResponseJSON.getRtnCode())) {
                        AppSharedPreferences.getInstance().setJoinChatGroupId("");
                    } else {
                        if (publicResponseJSON.isReLogin()) {
                            ((BaseActivity) context).clearLoginInfo();
                        } else {
                            AppException.handleAccountException(context, publicResponseJSON);
                        }
                    }
                    if (response != null) {
                        response.onFailed();
                    }
                }
            } else {
                if (response != null) {
                    response.onFailed();
                }
            }
        } catch (Exception e) {
            // Exceptions, such as a malformed reply or a context that cannot be cast, are answered
            // with onFailed.
            e.printStackTrace();
            if (response != null) {
                response.onFailed();
            }
        }
        return "";
    }

    /**
     * 处理回调的异常code以及信息
     */
    private void handleResponse(final Context context, PublicResponseJSON result, final String relationId, final int relationIdType, final LTResponseCallback<?> response) {
        // Overload for replies not tied to a file: the shared handler gets a null file and an
        // empty push message.
        handleResponse(context, result, relationId, relationIdType, null, "", response);
    }

    private void handleResponse(final Context context, PublicResponseJSON result, final String relationId, final int relationIdType, FileModel fileInfo, final LTResponseCallback<?> response) {
        handleResponse(context, result, relationId, relationIdType, fileInfo, "", response);
    }

    /**
     * Shared reaction to a refused reply; result must not be null, as its code is read straight
     * away. Codes 0804003 and 0804000 return early, closing no dialogs and leaving the callback
     * unanswered; every other code reaches the tail below. Unlike handleBizData, the context may
     * be null for most codes.
     */
    private void handleResponse(final Context context, PublicResponseJSON result, final String relationId, final int relationIdType, FileModel fileInfo, String push_Msg, final LTResponseCallback<?> response) {
            if ("0804001".equalsIgnoreCase(result.getRtnCode())) {
                if (context != null){
                    GCToastUtils.showToastPublic(context.getResources().getString(R.string.chat_join_failed));
                }
            } else if ("0804003".equalsIgnoreCase(result.getRtnCode())) {
                EventBus.getDefault().post(new ChatEvent(640034559));
                return;
            } else if ("0804004".equalsIgnoreCase(result.getRtnCode())) {

            } else if ("0804000".equalsIgnoreCase(result.getRtnCode())) {
                return;
            } else if ("0803027".equals(result.getRtnCode())) {
                if (context != null){
                    GCToastUtils.showToastPublic( context.getResources().getString(R.string.chat_current_not_exist));
                }

            } else if ("0804011".equalsIgnoreCase(result.getRtnCode())) {

            } else if ("0804014".equalsIgnoreCase(result.getRtnCode())) {
                GCEventBusUtils.sendEvent(new EventBusData(606348543));
            } else if ("0804009".equalsIgnoreCase(result.getRtnCode())) {//群其他功能使用中
                if (!TextUtils.isEmpty(result.getMsg()) && context != null) {
                    GCToastUtils.showToastPublic(String.format(Locale.ENGLISH, context.getResources().getString(R.string.chat_used_function_ing), result.getMsg()));
                }
            } else if ("0804010".equalsIgnoreCase(result.getRtnCode())) {//图纸已经删除
                if (context != null) {
                    MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(context, context.getResources().getString(R.string.chat_tips), context.getResources().getString(R.string.chat_dwg_already_delete), context.getResources().getString(R.string.ok), true);
                    mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogNegativeListener(View v, DialogInterface dialogA, int which) {
                            dialogA.dismiss();
                        }

                        @Override
                        public void dialogPositiveListener(View v, DialogInterface dialogA, int which) {
                            dialogA.dismiss();
                        }
                    });
                    mMikyouCommonDialog.showDialog();
                }
            } else if ("0804012".equalsIgnoreCase(result.getRtnCode())) {

            } else if ("0803007".equalsIgnoreCase(result.getRtnCode())
                    || "0803002".equalsIgnoreCase(result.getRtnCode())) {
                AppSharedPreferences.getInstance().setJoinChatGroupId("");
            } else if ("0803006".equalsIgnoreCase(result.getRtnCode())
                    || "0803008".equalsIgnoreCase(result.getRtnCode())
                    || "0803009".equalsIgnoreCase(result.getRtnCode())) {

            } else if ("0000014".equalsIgnoreCase(result.getRtnCode()) || "0000015".equalsIgnoreCase(result.getRtnCode())
                    || "0202012".equalsIgnoreCase(result.getRtnCode()) || "0202106".equalsIgnoreCase(result.getRtnCode())
                    ||"0205012".equalsIgnoreCase(result.getRtnCode()) ||"0205013".equalsIgnoreCase(result.getRtnCode())) {

            } else if (result.isCode_0202002()) {

            } else if (result.isCode_0202004()) {
                // The space dialog needs both a relation id and a nonzero relation type; companyId
                // is passed as 0, so for a group (type 2) the tip depends only on whether the user
                // is a group admin.
                if (!(TextUtils.isEmpty(relationId) || (relationIdType == 0))) {
                    showNotEnoughSpaceDialog(context, relationIdType, relationId, 0, fileInfo);
                }
            } else if (result.isCode_0201015()) {
                // The file-exists toast is skipped for directories.
                if (context != null && !(fileInfo != null && fileInfo.isDir())) {
                    GCToastUtils.showToastPublic(context.getString(R.string.toast_fileexist));
                }
            } else if (result.isFileDelete() || result.isNoDownloadPermission()) {
            } else {
                if (result.isReLogin()) {
                    if (context != null) {
                        ((BaseActivity) context).clearLoginInfo();
                    }
                } else {
                    if(context != null) {
                        AppException.handleAccountException(context, result);
                    }
                }
            }
        // The tail: a BaseActivity context gets its loading view and both dialogs closed, then the
        // callback, if any, is told of the failure.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideProgressLoading_Public();
            hideProgressTask(context);
            hideNoteInfoLoadingProgress(context);
        }
        if (response != null) {
            response.onFailed();
        }
    }

    /**
     * 隐藏说明loading
     */
    private void hideNoteInfoLoadingProgress(Context context) {
        // Dismisses only a dialog that is showing while the activity is alive; otherwise the
        // reference is kept and the next showNoteInfoLoadingProgress replaces it. A context that
        // is not a BaseActivity throws into the catch, and nothing happens.
        try {
            if (mCustomDialogLoadingNoteInfo != null && mCustomDialogLoadingNoteInfo.isShowing()
                    && !((BaseActivity) context).isFinishing()) {
                mCustomDialogLoadingNoteInfo.dismiss();
                mCustomDialogLoadingNoteInfo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as hideNoteInfoLoadingProgress, and a dismissal also resets mIsShowCancel to true,
     * so a cancel button hidden through getDrawingInfoSync shows again on the next dialog.
     */
    private void hideProgressTask(Context context) {
        try {
            if (mCustomDialogProgressTask != null && mCustomDialogProgressTask.isShowing()
                    && !((BaseActivity) context).isFinishing()) {
                mCustomDialogProgressTask.dismiss();
                mCustomDialogProgressTask = null;
                mIsShowCancel = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records an IM login outcome through the native analytics call: the result is sent only when
     * given, while an empty source or reason is replaced by a default label, e.g. autoLogin() with
     * empty names sends both defaults.
     */
    public static void setUmengDataAnalysIsIMLogin(String useId, String LoginResult, String LoginSource, String LoginReason) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(LoginResult)) {
            map.put("Gstarcad_Key_Result", LoginResult);
        }
        if (!TextUtils.isEmpty(LoginSource)) {
            map.put("Gstarcad_Key_Source", LoginSource);
        } else {
            map.put("Gstarcad_Key_Source", "未知");
        }
        if (!TextUtils.isEmpty(LoginReason)) {
            map.put("Gstarcad_Key_Reason", LoginReason);
        } else {
            map.put("Gstarcad_Key_Reason", "强制登录");
        }
        JNIMethodCall.setUmengDataAnalysisParamsMore(useId, map);
    }

    /**
     * Builds a new non-cancelable loading dialog titled with the given text, dropping any previous
     * reference, and shows it only while the activity is alive.
     */
    private void showNoteInfoLoadingProgress(final Context context, String strLoadingText) {
        try {
            mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(context)
                    .setTitle(strLoadingText)
                    .setCancelable(false)
                    .create();
            if (mCustomDialogLoadingNoteInfo != null && !((BaseActivity) context).isFinishing()) {
                mCustomDialogLoadingNoteInfo.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the progress dialog with a new one at 0/0 and wires its cancel button; handler must
     * not be null, since a cancel sends it 1102.
     */
    private void showProgressTask(final Context context, String title, String fileName, String fileIcon, final Handler handler) {
        try {
            mCustomDialogProgressTask = new CustomDialogProgressTask(context);
            mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mCustomDialogProgressTask.setShowCancel(mIsShowCancel);
            // Cancel closes the progress dialog, hides the activity's loading view, cancels the
            // current request and then sends 1102; hideProgressTask running first also resets
            // mIsShowCancel.
            mCustomDialogProgressTask.setOnClickButtonCancel((v, text) -> {
                hideProgressTask(context);
                ((BaseActivity) context).hideProgressLoading_Public();
                cancelProgressTask(context);
                handler.sendEmptyMessage(1102);
            });
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(fileName);
            mCustomDialogProgressTask.setFileIcon(fileIcon);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            // The dialog is shown only when it is not already showing, the activity is alive and
            // background mode is off; in background mode it still exists, so showProgressTaskValue
            // and upload progress keep writing to it.
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()
                    && !((BaseActivity) context).isFinishing() && !mIsBackProgress) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes nothing when no dialog exists, e.g. after hideProgressTask has cleared the field.
     */
    private void showProgressTaskValue(long totalValue, long currentValue) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(totalValue, currentValue);
        }
    }

    /**
     * 显示异常提示
     */
    private void showUploadNoteInfoTips(Context context, FileModel_NetworkDisk fileInfo, int errorIndex, final Handler handler) {
        // Ends a note-sync path: closes both dialogs and the activity's loading view, toasts for
        // index 1 (sync error) or 2 (sync cancelled), and sends 1101 with the model. The delay is
        // (errorIndex % 2) * 2000 ms: 0 for index 0, 2000 for index 1 so the toast comes first, 0
        // again for index 2.
        hideNoteInfoLoadingProgress(context);
        hideProgressTask(context);
        ((BaseActivity) context).hideProgressLoading_Public();
        String strError = "";
        switch (errorIndex) {
            case 1:
                strError = context.getString(R.string.cad_cmd_note_sync_error);
                break;
            case 2:
                strError = context.getString(R.string.cad_cmd_note_sync_cancel);
                break;
        }
        if (!TextUtils.isEmpty(strError)) {
            GCToastUtils.showToastPublic(strError);
        }

        Message msg = handler.obtainMessage();
        msg.what = 1101;
        msg.obj = fileInfo;
        handler.sendMessageDelayed(msg, (errorIndex % 2) * 2000);
    }

    /**
     * 开始上传 读取配置以及文件
     */
    private void syncNoteInfoStart(final Context context, final FileModel_NetworkDisk fileInfo, final boolean boolFirstDownload, final boolean boolLocalUpload, final Handler handler) {
        ((BaseActivity) context).hideProgressLoading_Public();
        hideNoteInfoLoadingProgress(context);
        hideProgressTask(context);

        // Note sync goes on only when the file type supports notes and there is something to sync:
        // the server's change count, plus one when a local note file exists. E.g. a count of 0
        // with a local note file gives 1 and syncs, while 0 without one ends at tips 0 right away.
        final String filePathDwg = fileInfo.getFilePath();
        int nNoteInfoCount = fileInfo.getNoteChangeCount();
        if (CADNoteInfoUtils.checkCADNoteInfoExists(filePathDwg)) {
            nNoteInfoCount++;
        }
        //有修改且支持
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(filePathDwg) && nNoteInfoCount > 0) {
            String strLoadingText = context.getString(R.string.cad_cmd_note_sync_loading);
            showNoteInfoLoadingProgress(context, strLoadingText);
            // The upload position and the attachment list are reset for this drawing before its
            // server notes are fetched, so nothing from a previous drawing carries over.
            m_UploadNoteIndex = 0;
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(filePathDwg);
            downloadNoteInfo(context, fileInfo, boolFirstDownload, boolLocalUpload, handler);
        } else {
            showUploadNoteInfoTips(context, fileInfo, 0, handler);
        }
    }

    /**
     * 开始进行上传
     */
    private void uploadFileToOSS(final Context context, final FileModel_NetworkDisk fileInfo, final String strFilePath, final boolean boolLocalUpload, final AppOSSConfig appOSSConfig, final Handler handler) {
        // Uploads one attachment to the temporary URL at the current index. The URL list comes
        // from the OSS config requested with every attachment path in list order, so index n of
        // both lists refers to the same file; a URL list shorter than the index leaves the URL
        // empty.
        String strFileName = GCFileUtils.getFileName(strFilePath);
        // The stored key is the config's upload directory plus the file name, e.g. "notes/" and
        // "a.png" give "notes/a.png".
        final String strUploadFileKey = appOSSConfig.getUploadDir() + strFileName;

        String uploadUrl = "";
        List<AppOSSConfig.UploadUrlModel> mUploadUrlModelList = appOSSConfig.getTempUploadUrls();
        if (mUploadUrlModelList != null && mUploadUrlModelList.size() > m_UploadNoteIndex) {
            uploadUrl = mUploadUrlModelList.get(m_UploadNoteIndex).getUploadUrl();
        }
        NewBaseAPI.uploadFileByOSS_New(strFilePath, uploadUrl, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                GCLogUtils.e("uploadFileByOSS error=" + throwable.getMessage());
                // One failed attachment ends the whole sync with tips 1; keys already set stay on
                // their entries in memory.
                showUploadNoteInfoTips(context, fileInfo, 1, handler);
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success=" + result);
                // The key marks this entry as uploaded; the index then moves on and the loop
                // continues with the next entry.
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strUploadFileKey);
                m_UploadNoteIndex++;
                uploadFileToOSSTask(context, fileInfo, boolLocalUpload, appOSSConfig, handler);
            }
        });
    }

    /**
     * 上传任务
     */
    private void uploadFileToOSSTask(final Context context, final FileModel_NetworkDisk fileInfo, final boolean boolLocalUpload, final AppOSSConfig appOSSConfig, final Handler handler) {
        // Walks the attachment list from m_UploadNoteIndex, one asynchronous upload at a time. An
        // entry that already has a key is skipped by calling this method again at once, e.g. keys
        // ["k", "", ""] skip entry 0 and upload 1 and 2. An empty list, or an index past the end
        // or below zero, ends the loop.
        String strFilePath_DWG = fileInfo.getFilePath();
        if (m_CADNoteInfoChildFileList.isEmpty()
                || m_CADNoteInfoChildFileList.size() <= m_UploadNoteIndex
                || m_UploadNoteIndex < 0) {
            // 更新配置后说明文件
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strFilePath_DWG, m_CADNoteInfoChildFileList);
            // After the keys are written into the note configuration, uploadNoteInfo runs again
            // and, when every key is present, moves on to the note records themselves.
            uploadNoteInfo(context, fileInfo, boolLocalUpload, handler);
            return;
        }
        String strFileName = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
        // The attachment lives in the drawing's note save folder, so its path is that folder plus
        // the entry's relative path.
        String strFilePath = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(strFilePath_DWG) + strFileName;
        // 未上传的文件先上传，已上传的跳过
        if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
            uploadFileToOSS(context, fileInfo, strFilePath, boolLocalUpload, appOSSConfig, handler);
        } else {
            m_UploadNoteIndex++;
            uploadFileToOSSTask(context, fileInfo, boolLocalUpload, appOSSConfig, handler);
        }
    }

    /**
     * Runs in two phases. While any attachment lacks a key it fetches an upload config for all
     * attachment paths and starts the upload loop, which calls back here when done; once every key
     * is set it uploads the note records.
     */
    private void uploadNoteInfo(final Context context, final FileModel_NetworkDisk fileInfo, final boolean boolLocalUpload, final Handler handler) {
        String strFileId = fileInfo.getFileId();
        final String strFilePath = fileInfo.getFilePath();
        if (!checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList)) {
            m_UploadNoteIndex = 0;
            // The config arrives as a main-thread message: 80200 with an AppOSSConfig starts the
            // upload loop from index 0, 80404 ends the sync with tips 1, and 80200 without an
            // object does nothing.
            Handler mOSSConfigHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 80200:
                            if (msg.obj != null) {
                                AppOSSConfig ossConfig = (AppOSSConfig) msg.obj;
                                uploadFileToOSSTask(context, fileInfo, boolLocalUpload, ossConfig, handler);
                            }
                            break;
                        case 80404:
                            showUploadNoteInfoTips(context, fileInfo, 1, handler);
                            break;
                    }
                }
            };
            List<String> strAttachFilesList = new ArrayList<>();
            for (CADNoteInfoChildFile childFile : m_CADNoteInfoChildFileList) {
                strAttachFilesList.add(childFile.getPath());
            }
            MyCloudFileManager.getInstance().getOSSConfigUpload_New(strAttachFilesList, mOSSConfigHandler);
        } else {
            List<CADNoteInfo> noteInfoList;
            // A local upload sends every note and marks each with state 1; otherwise only modified
            // notes are sent. Each note gets the drawing's file id, which must parse as a long,
            // e.g. "42" gives 42.
            if (boolLocalUpload) {
                noteInfoList = CADNoteInfoUtils.getCADNoteInfoListAll_UploadLocal(strFilePath);
            } else {
                noteInfoList = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePath);
            }

            for (CADNoteInfo noteInfo : noteInfoList) {
                if (boolLocalUpload) {
                    noteInfo.setState(1);
                }
                noteInfo.setFileId(Long.parseLong(strFileId));
            }

            NewBaseAPI.uploadNoteInfo(strFileId, noteInfoList, new xUtilsCallBackCommon<PublicResponseJSON>() {

                @Override
                public void onSuccess(PublicResponseJSON result) {
                    ((BaseActivity) context).hideProgressLoading_Public();
                    GCLogUtils.d(TAG, "uploadNoteInfo onSuccess: " + result);
                    // On a successful reply the server is told the sync finished and the notes and
                    // counts it returns are merged back; a refused reply skips that and, like
                    // success, still ends at tips 0.
                    if (result.isSuccess()) {
                        NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
                        });
                        JSONObject response = JSON.parseObject(result.getData());
                        // A "noteList" key that parses to null still merges an empty list, so
                        // syncCADNoteInfoByUpload runs whenever the key is present.
                        if (response != null && response.containsKey("noteList")) {
                            List<CADNoteInfo> noteListUpload = JSON.parseArray(response.getString("noteList"), CADNoteInfo.class);
                            if (noteListUpload != null) {
                                for (CADNoteInfo noteInfo : noteListUpload) {
                                    noteInfo.setFileId(Long.parseLong(strFileId));
                                }
                            } else {
                                noteListUpload = new ArrayList<>();
                            }
                            CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePath, noteListUpload);
                        }
                        // The server's note counts replace the model's, and the MD5 baseline is
                        // recomputed from the local drawing before the model is cached, so the
                        // next getFileState compares against the file as it is now.
                        if (response != null && response.containsKey("fileInfo")) {
                            FileModel_NetworkDisk fileInfoUpload = JSON.parseObject(response.getString("fileInfo"), FileModel_NetworkDisk.class);
                            if (fileInfoUpload != null) {
                                fileInfo.setNoteChangeCount(fileInfoUpload.getNoteChangeCount());
                                fileInfo.setNoteCount(fileInfoUpload.getNoteCount());
                                fileInfo.setNoteSize(fileInfoUpload.getNoteSize());
                                fileInfo.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileInfo.getFileId(), fileInfo.toString());
                            }
                        }
                    }
                    showUploadNoteInfoTips(context, fileInfo, 0, handler);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ((BaseActivity) context).hideProgressLoading_Public();
                    GCLogUtils.e(TAG, "uploadNoteInfo error: " + throwable.getMessage());
                    showUploadNoteInfoTips(context, fileInfo, 1, handler);
                }
            });
        }
    }

    /*-------------------------------------------公共方法--------------------------------*/

    /**
     * 重新自动登录
     */
    public void autoLogin() {
        // Empty module and reason names make the analytics record use its default labels.
        autoLogin("", "");
    }

    public void autoLogin(final String moduleName, String strErrorName) {
        autoLogin(moduleName, strErrorName, null);
    }

    public void autoLogin(final String moduleName, final String strErrorName, final LTResponseCallback<String> callback) {
        // Chat logs in with the account the app is logged in with; without one there is nothing
        // to log in to chat with.
        final String userId = AppSharedPreferences.getInstance().getUserId();
        NewUserInfoAllModel newsUserInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
        if (!AppSharedPreferences.getInstance().getUserLoginStatus() || TextUtils.isEmpty(userId) || newsUserInfoAll == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // The stored login password is passed along with the stored profile; the analytics record
        // is written before the caller is answered, with "成功" on success and "失败" on failure.
        login(userId, AppSharedPreferences.getInstance().getLoginPwd(), newsUserInfoAll, new LTResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                setUmengDataAnalysIsIMLogin(userId, "成功", moduleName, strErrorName);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed() {
                setUmengDataAnalysIsIMLogin(userId, "失败", moduleName, strErrorName);
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * 切换群
     */
    public void changeGroupChatFile(final Context context, final String groupId,
                                    String driveId, final int groupType, final LTResponseCallback<String> callback) {
        // Callers pass the new drawing's id first and the group second (ChatCadInputView).
        NewBaseAPI.changeGroupChatFile(groupId, driveId, groupType, plainReply("changeGroupChatFile", callback));
    }

    /**
     * 切换群操作
     */
    public void changeGroupOperation(final Context context, final String groupId,
                                     final int groupType, final LTResponseCallback<String> callback) {
        // Answers the callback with the reply's data string, "" when it has none.
        NewBaseAPI.changeGroupOperation(groupId, groupType, plainReply("changeGroupOperation", callback));
    }


    /**
     * A reply whose data is not "true" after trimming, compared without regard to case, answers
     * false.
     */
    public void checkFileIsChatingFile(final Context context, final String fileId,
                                       final LTResponseCallback<Boolean> response) {
        // Whether some conversation co-views this drawing now (it must not be deleted then).
        NewBaseAPI.checkFileIsChatingFile(fileId, reply("checkFileIsChatingFile", response, data -> Boolean.parseBoolean(data.trim())));
    }

    /**
     * 校验好友
     */
    public void checkFriend(final String friendId, final LTResponseCallback<Boolean> response) {
        // Asks the IM SDK about this one id and reads only the first result; an empty list answers
        // false and an SDK error answers onFailed.
        List<String> userIdList = new ArrayList<>();
        userIdList.add(friendId);
        V2TIMManager.getFriendshipManager().getFriendsInfo(userIdList, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> results) {
                // Friends of each other only; one-way relations count as no friend.
                boolean isFriend = results != null && !results.isEmpty()
                        && results.get(0).getRelation() == V2TIMFriendshipManager.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY;
                if (response != null) {
                    response.onSuccess(isFriend);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (response != null) {
                    response.onFailed();
                }
            }
        });
    }


    /**
     * 检测群聊图
     */
    public void checkGroupHasDraw(final Context context, final String groupId,
                                  final int groupType,
                                  final LTResponseCallback<Boolean> response) {
        // Whether the conversation's file library holds a drawing.
        NewBaseAPI.checkGroupHasDraw(groupId, groupType, reply("checkGroupHasDraw", response, data -> Boolean.parseBoolean(data.trim())));
    }

    /**
     * 是否已经登录
     */
    public boolean checkLoginStatus() {
        // Any status other than logged out counts, so a login still in progress already reads as
        // logged in.
        return V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGOUT;
    }

    public void checkUserExistGroup(String groupId, final LTResponseCallback<Integer> response) {
        // Callers read 1 as in the group, 0 as not in it, and -1 as a group that is gone (the back
        // end refuses the question).
        NewBaseAPI.checkUserExistGroup(groupId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                // A null response ends here, before the reply is even looked at.
                if (response == null) {
                    return;
                }
                // Worked cases: data {"exists":true} gives 1, {"exists":false} or no such key
                // gives 0, a refused reply gives -1, and a missing reply answers onFailed.
                if (result != null && result.isSuccess()) {
                    JSONObject data = JSON.parseObject(result.getData());
                    response.onSuccess(data != null && data.getBooleanValue("exists") ? 1 : 0);
                } else if (result != null) {
                    response.onSuccess(-1);
                } else {
                    response.onFailed();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (response != null) {
                    response.onFailed();
                }
            }
        });
    }

    /**
     * MyCloudFile转成聊图模型
     */
    public FileModel_NetworkDisk convertToChatFileModel(Context context, MyCloudFile cloudFile, boolean isChatFile) {
        // Builds the local model for a server file record: empty strings replace null fields, the
        // local state comes from getFileState, and the cached local path, thumbnail and
        // conversation id are filled in. context must be a BaseActivity, because the thumbnail
        // cache is cleared at the end.
        String fileId = TextUtils.isEmpty(cloudFile.getId()) ? "" : cloudFile.getId();
        String fileName = TextUtils.isEmpty(cloudFile.getName()) ? "" : cloudFile.getName();
        String fileRefId = TextUtils.isEmpty(cloudFile.getRefid()) ? "" : cloudFile.getRefid();
        long fileDateLong = cloudFile.getModifyTimestamp();
        String fileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDateLong);
        // fileSize wins when above zero, otherwise size is used; the submit applies the same rule.
        long fileSizeLong = cloudFile.getFileSize() > 0 ? cloudFile.getFileSize() : cloudFile.getSize();
        String fileSizeShow = GCFileUtils.formatFileSize(fileSizeLong);
        // A missing counter becomes "0" before getFileState compares it with the cached one.
        String fileMCounter = TextUtils.isEmpty(cloudFile.getMcounter()) ? "0" : cloudFile.getMcounter();
        int fileNoteCount = cloudFile.getNoteCount();
        int fileNoteChangeCount = cloudFile.getNoteChangeCount();
        // isChatFile selects the chat download root inside getFileState. That call may rename the
        // local copy and rewrite its cache entry, so the cached path is read only afterwards.
        int fileState = getFileState(fileId, fileRefId, fileName, fileMCounter, fileNoteChangeCount, fileNoteCount, isChatFile);
        FileModel_NetworkDisk cachedModel = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileId);
        String fileNamePath = "";
        if (cachedModel != null) {
            fileNamePath = cachedModel.getFilePath();
        }
        String fileIcon = "";
        // Only DWG-type files that are not folders get an icon: a local thumbnail when the file is
        // downloaded (state above 0), else the server's thumbnail key.
        if (!cloudFile.isDir() && ApplicationStone.getInstance().isSupportFileType_Dwg(cloudFile.getFileName())) {
            if (fileState > 0) {
                fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(fileNamePath);
            } else {
                fileIcon = cloudFile.getThumbkey();
            }
        }
        String groupId = cloudFile.getRelationId();
        int groupType = cloudFile.getRelationType();
        //单聊
        if (groupType == 1) {
            int user2Id;
            if(AppSharedPreferences.getInstance().getUserId().equalsIgnoreCase(cloudFile.getUid())){
                user2Id = Integer.parseInt(cloudFile.getRelationId());
            }else{
                user2Id = Integer.parseInt(cloudFile.getUid());
            }

            int user1IdSelf = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
            String imSingleChatId;
            if (user1IdSelf > user2Id) {
                imSingleChatId = user1IdSelf + "@" + user2Id;
            } else {
                imSingleChatId = user2Id + "@" + user1IdSelf;
            }
            groupId = imSingleChatId;
        }
        // The network path is parent path + "/" + name with a leading "/" ensured, e.g. parent
        // "docs" and "a.dwg" give "/docs/a.dwg", and no parent gives "/a.dwg".
        String chatFileParentPath = TextUtils.isEmpty(cloudFile.getParentPath()) ? "/" + fileName : cloudFile.getParentPath() + "/" + fileName;
        String fileNameNetwork = "";
        if (!TextUtils.isEmpty(chatFileParentPath) && !chatFileParentPath.startsWith("/")) {
            fileNameNetwork = "/" + chatFileParentPath;
        } else {
            fileNameNetwork = chatFileParentPath;
        }

        FileModel_NetworkDisk cloudMain = new FileModel_NetworkDisk();
        cloudMain.setDrawType(cloudFile.getDrawType());
        cloudMain.setNetdiskType(context.getString(isChatFile ? R.string.chat_cooperation : R.string.menu_bottom_cloud));
        cloudMain.setParentId(TextUtils.isEmpty(cloudFile.getParentId()) ? "" : cloudFile.getParentId());
        cloudMain.setRefid(fileRefId);
        cloudMain.setFileId(fileId);
        cloudMain.setFileName(fileName);
        cloudMain.setFileIcon(fileIcon);
        cloudMain.setFilePath(fileNamePath);
        cloudMain.setFilePath_network(fileNameNetwork);
        cloudMain.setFileDate(fileDateLong);
        cloudMain.setFileDateShow(fileDate);
        cloudMain.setFileSize(fileSizeLong);
        cloudMain.setFileSizeShow(fileSizeShow);
        cloudMain.setFileType(TextUtils.isEmpty(cloudFile.getFileType()) ? "" : cloudFile.getFileType());
        cloudMain.setFileState(fileState);
        cloudMain.setDir(cloudFile.isDir());
        cloudMain.setFile(!cloudFile.isDir());
        cloudMain.setDownload(fileState > 0);
        cloudMain.setFileMD5_Old(TextUtils.isEmpty(cloudFile.getFileMD5()) ? "" : cloudFile.getFileMD5());
        cloudMain.setMcounter(fileMCounter);
        cloudMain.setFileFreeze(cloudFile.getFreeze());
        cloudMain.setNoteSize(cloudFile.getNoteSize());
        cloudMain.setNoteCount(cloudFile.getNoteCount());
        cloudMain.setNoteChangeCount(cloudFile.getNoteChangeCount());
        cloudMain.setGroupId(groupId);
        // The name comes from the raw relation id and type, not the composed chat id, so a
        // one-to-one file is named after the friend record of its relation id.
        cloudMain.setGroupName(getChatGroupName(cloudFile.getRelationId(), cloudFile.getRelationType()));
        cloudMain.setGroupType(cloudFile.getRelationType());
        cloudMain.setUploader(cloudFile.getUid());
        cloudMain.setCompanyId(cloudFile.getCompanyId());
        cloudMain.setCompanyName(cloudFile.getCompanyName());
        cloudMain.setChatFileParentPath(cloudFile.getParentPath());
        cloudMain.setRelativePath(TextUtils.isEmpty(cloudFile.getRelativePath()) ? "" : cloudFile.getRelativePath());
        // fileFrom records whether the model was built from a chat record or a cloud record.
        if (isChatFile) {
            cloudMain.setFileFrom("chat");
        } else {
            cloudMain.setFileFrom("cloud");
        }
        cloudMain.setUser_id(AppSharedPreferences.getInstance().getUserId());
        ((BaseActivity) context).clearThumbnailPic(cloudMain.getFilePath());

        return cloudMain;
    }


    /**
     * 退出群聊图文件
     */
    public void exitGroupChatFile(final Context context, String groupId, int groupType,
                                  final LTResponseCallback<String> response) {
        // Answers the callback with the reply's data string; failures answer onFailed.
        NewBaseAPI.exitGroupChatFile(groupId, groupType, plainReply("exitGroupChatFile", response));
    }

    /**
     * 获取容量等级详情
     */
    public void getCapacityInfo(final Context context, final LTResponseCallback<ChatCloudChatData> response) {
        // The reply arrives as a raw string, so handleBizData checks and reacts to it; a non-empty
        // bizData is then decrypted with getResponseDataForAES and parsed. An empty result ends
        // the call here.
        NewBaseAPI.getCapacityInfo(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getCapacityInfo result: " + result);
                String data = handleBizData(context, result, response);
                if (!TextUtils.isEmpty(data)) {
                    data = NewBaseAPI.getResponseDataForAES(data);
                    ChatCloudChatData chatCloudChatData = JSON.parseObject(data, ChatCloudChatData.class);
                    if (response != null) {
                        response.onSuccess(chatCloudChatData);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                GCLogUtils.e(TAG, "getCapacityInfo ex: " + throwable.getMessage());
                if (response != null) {
                    response.onFailed();
                }
            }
        });
    }

    /**
     * 获取聊天记录显示名称(群名称 和 用户昵称)
     */
    public String getChatGroupName(String groupThirdId, int chatGroupType) {
        // Group chats (type 2) use the stored group name; any other type looks the id up as a
        // friend and prefers the remark name. With no local record the id itself is returned, e.g.
        // an unknown friend "1002" gives "1002".
        String chatGroupName = groupThirdId;
        if (chatGroupType == 2) {
            LTGroupInfoEntity groupInfoEntity = LocalRepository.getGroupInfoEntity(groupThirdId);
            if (groupInfoEntity != null) {
                chatGroupName = groupInfoEntity.getGroupName();
            }
        } else {
            LTFriendEntity friendEntity = LocalRepository.getFriendEntity(groupThirdId);
            if (friendEntity != null) {
                if (!TextUtils.isEmpty(friendEntity.getRemarkName())) {
                    chatGroupName = friendEntity.getRemarkName();
                } else {
                    chatGroupName = friendEntity.getNickName();
                }
            }
        }
        return chatGroupName;
    }

    /**
     * 群成员
     */
    public void getChatMemberList(final Context context, final String groupId,
                                  int groupType,
                                  final LTResponseCallback<List<ChatFileMemberModel>> response) {
        // The members co-viewing the drawing now, with their mode and who operates.
        NewBaseAPI.getChatMemberList(groupId, groupType, reply("getChatMemberList", response, data -> data.contains("[") ? JSON.parseArray(data, ChatFileMemberModel.class) : new ArrayList<>()));
    }

    /**
     * A reply whose data contains no "[" answers an empty list rather than null.
     */
    public void getCurrentGroupInfo(Context context, List<String> userIds,
                                    final LTResponseCallback<List<ChatGroupModel>> response) {
        // userIds are the IM group ids of the groups to refresh.
        NewBaseAPI.getCurrentGroupInfo(userIds, reply("getCurrentGroupInfo", response, data -> data.contains("[") ? JSON.parseArray(data, ChatGroupModel.class) : new ArrayList<>()));
    }

    /**
     * 获取图纸信息更新本地信息
     */
    public void getDrawingInfoSync(final Context context, final String groupId,
                                   final String drawingsRefId, final int groupType, boolean isShowCancel,
                                   final Handler handler, final int companyId) {
        // Stores whether the coming progress dialogs show a cancel button, then asks for the
        // drawing's current info. The reply is used only while context is a live CADFilesActivity:
        // success decrypts bizData, marks the record as a file and passes it through
        // syncChatFileModel, a deleted drawing opens a notice dialog, and other outcomes do
        // nothing.
        mIsShowCancel = isShowCancel;
        NewBaseAPI.getDrawingInfoNew(groupId, drawingsRefId, groupType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getDrawingInfo result: " + result);
                if (context instanceof CADFilesActivity
                        && !((CADFilesActivity) context).isFinishing()) {
                    ((CADFilesActivity) context).hideProgressLoading_Public();
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                            if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
                                String data = publicResponseJSON.getBizData();
                                data = NewBaseAPI.getResponseDataForAES(data);
                                MyCloudFile chatFileModel = JSON.parseObject(data, MyCloudFile.class);
                                if (chatFileModel != null) {
                                    chatFileModel.setDir(false);
                                    syncChatFileModel(context, chatFileModel, drawingsRefId, groupType, handler, companyId);
                                }
                            } else if (publicResponseJSON != null && publicResponseJSON.isFileDelete()) {
                                String titleJoinTips = context.getResources().getString(R.string.chat_tips);
                                String titleJoinFailed = context.getResources().getString(R.string.chat_dwg_already_delete);
                                String titleJoinPasswordError = context.getResources().getString(R.string.ok);
                                MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(context, titleJoinTips, titleJoinFailed, titleJoinPasswordError, true);
                                mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                    @Override
                                    public void dialogNegativeListener(View v, DialogInterface dialogA, int which) {
                                        dialogA.dismiss();
                                    }

                                    @Override
                                    public void dialogPositiveListener(View v, DialogInterface dialogA, int which) {
                                        dialogA.dismiss();
                                    }
                                });
                                mMikyouCommonDialog.showDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (context instanceof CADFilesActivity
                        && !((CADFilesActivity) context).isFinishing()) {
                    ((CADFilesActivity) context).hideProgressLoading_Public();
                    // A transport error only toasts; the handler receives nothing.
                    GCToastUtils.showToastPublic(context.getResources().getString(R.string.app_exception_connect_no));
                }
            }
        });
    }

    /**
     * 获取下载上传签名
     */
    public void getDrawingUploadCheck(final Context context, final FileModel_NetworkDisk fileInfo, final String filePath,
                                      final String relationId, final int relationIdType,
                                      final Handler handler, boolean boolSyncNoteInfo, final boolean boolLocalUpload,
                                      final boolean isSendDwg, final int companyId, final boolean isDownloadChatFilePath) {
        // In note-sync mode the check is sent with an empty local path, and a successful reply
        // goes straight to syncNoteInfoStart as a non-first sync; no upload dialog is opened then.
        String localPath = filePath;
        if (boolSyncNoteInfo) {
            localPath = "";
        }
        NewBaseAPI.uploadFileCheck(localPath, fileInfo.getFileId(), relationId, relationIdType,
                companyId, new xUtilsCallBackCommon<PublicResponseJSON>() {
                    @Override
                    public void onSuccess(PublicResponseJSON result) {
                        ((BaseActivity) context).hideProgressLoading_Public();
                        // result must not be null here, and context must be a BaseActivity.
                        if (result.isSuccess()) {
                            AppOSSConfig appOSSConfig = JSON.parseObject(result.getData(), AppOSSConfig.class);
                            if (boolSyncNoteInfo) {
                                syncNoteInfoStart(context, fileInfo, false, boolLocalUpload, handler);
                            } else {
                                String titleUpload = context.getResources().getString(R.string.upload);
                                showProgressTask(context, titleUpload, fileInfo.getFileName(), LTManager.getInstance().getFileIcon(fileInfo), handler);
                                // When the config asks for the bytes, the file goes to the OSS URL
                                // first and the submit follows; otherwise the submit runs at once
                                // with isUploadFile false.
                                if (appOSSConfig.isUploadFile()) {
                                    getDrawingUploadToOSSServer(context, appOSSConfig.getUploadUrl(), appOSSConfig.getFileUploadSerialId(), fileInfo, filePath,
                                            relationId, relationIdType, companyId, isDownloadChatFilePath, boolLocalUpload, isSendDwg, handler, null);
                                } else {
                                    getDrawingUploadToOSSSubmit(context, fileInfo, filePath,
                                            relationId, relationIdType, companyId, isDownloadChatFilePath, false, appOSSConfig.getFileUploadSerialId(), boolLocalUpload, isSendDwg, handler);
                                }
                            }
                        } else {
                            // Refusals never reach the handler: a re-login clears the login,
                            // 0202002 shows a dialog naming the file, 0202004 shows the space
                            // dialog with the real companyId, and anything else goes to
                            // AppException.
                            if (result.isReLogin()) {
                                ((BaseActivity) context).clearLoginInfo();
                            } else if (result.isCode_0202002()) {
                                String titleJoinExpired = String.format(Locale.ENGLISH, context.getResources().getString(R.string.chat_send_dwg_failed_already_exist), fileInfo.getFileName());
                                String titleJoinTips = context.getResources().getString(R.string.chat_tips);
                                String titleJoinButton = context.getResources().getString(R.string.ok);
                                MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(context, titleJoinTips, titleJoinExpired, titleJoinButton, true);
                                mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                    @Override
                                    public void dialogNegativeListener(View v, DialogInterface dialogA, int which) {
                                        dialogA.dismiss();
                                    }

                                    @Override
                                    public void dialogPositiveListener(View v, DialogInterface dialogA, int which) {
                                        dialogA.dismiss();
                                    }
                                });
                                mMikyouCommonDialog.showDialog();
                            } else if (result.isCode_0202004()) {
                                showNotEnoughSpaceDialog(context, relationIdType, relationId, companyId, fileInfo);
                            } else {
                                AppException.handleAccountException(context, result);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        GCLogUtils.e(TAG, "getDrawingUploadCheck ex: " + throwable.getMessage());
                        if (context instanceof BaseActivity
                                && !((BaseActivity) context).isFinishing()) {
                            ((BaseActivity) context).hideProgressLoading_Public();
                            GCToastUtils.showToastPublic(context.getResources().getString(R.string.app_exception_connect_no));
                        }
                    }
                });
    }


    /**
     * 获取文件文件路径，用于显示
     */
    public String getFileIcon(FileModel_NetworkDisk cachedNetworkModel) {
        // Picks what the list shows as the icon: the local file when it exists, else the stored
        // icon unless that value is itself a supported file name, else the file name; a null model
        // gives "". E.g. no local file and an empty icon for "a.dwg" give "a.dwg".
        String filePath = "";
        if (cachedNetworkModel != null) {
            if (!TextUtils.isEmpty(cachedNetworkModel.getFilePath())
                    && GCFileUtils.isFileExist(cachedNetworkModel.getFilePath())) {
                filePath = cachedNetworkModel.getFilePath();
            } else if (!TextUtils.isEmpty(cachedNetworkModel.getFileIcon()) && !ApplicationStone.getInstance().isSupportFileType_All(cachedNetworkModel.getFileIcon())) {
                filePath = cachedNetworkModel.getFileIcon();
            } else {
                filePath = cachedNetworkModel.getFileName();
            }
        }
        return filePath;
    }

    public void getGroupChatCountOperator(final Context context, String companyDrwId, int itemDrawId,
                                          final LTResponseCallback<Integer> callBack) {
        // How many members co-view the conversation's drawing now (the notice bar of the chat).
        NewBaseAPI.getGroupChatCountOperator(companyDrwId, itemDrawId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                // Data without "{" counts as 0 users, and fastjson's getIntValue gives 0 when
                // "userCount" is missing.
                String data = replyData(result, callBack);
                if (data != null && callBack != null) {
                    JSONObject info = data.contains("{") ? JSON.parseObject(data) : null;
                    callBack.onSuccess(info == null ? 0 : info.getIntValue("userCount"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (callBack != null) {
                    callBack.onFailed();
                }
            }
        });
    }

    /**
     * 获取第三方群ID
     */
    public String getThirdGroupId(String groupId, int chatGroupType) {
        // Only group chats (type 2) with a local group record have a third-party id; every other
        // case returns "".
        String thirdGroupId = "";
        if (chatGroupType == 2) {
            LTGroupInfoEntity groupInfoEntity = LocalRepository.getGroupInfoEntity(groupId);
            if (groupInfoEntity != null) {
                thirdGroupId = groupInfoEntity.getThirdGroupId();
            }
        }
        return thirdGroupId;
    }

    public String getVoiceChannelId() {
        int voiceChannelId = mVoiceChannelId;
        return voiceChannelId > 0 ? String.valueOf(voiceChannelId) : null;
    }

    /**
     * 检测本地是否有更新
     */
    public int getFileState(String fileId, String refId, String fileName, String fileMCounter, int fileNoteChangeCount, int fileNoteCount, boolean isDownloadChatFilePath) {
        // Compares the copy at <root>/<fileId>/<fileName> with the cache and the server. 0 means
        // no usable local copy, 1 up to date, 2 local drawing edited, 3 server counter moved, 4
        // both. A trailing 1 (11, 21, 31, 41) adds that notes changed, and 11 also covers server
        // notes with no local note file.
        int fileState = 0;
        try {
            String fileNameDownload = isDownloadChatFilePath ? ApplicationStone.getInstance().getAppChatFilePathDownload(AppSharedPreferences.getInstance().getUserId()) : ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());
            String fileNameDwgDownload = fileNameDownload + File.separator + fileId + File.separator + fileName;
            // A missing file, or a cache entry whose path no longer exists, leaves state 0, so
            // syncFileModel treats the drawing as not downloaded.
            if (GCFileUtils.isFileExist(fileNameDwgDownload)) {
                FileModel_NetworkDisk updateFilesModel = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileId);
                if (updateFilesModel != null) {
                    String fileNameOld = updateFilesModel.getFilePath();
                    if (GCFileUtils.isFileExist(fileNameOld)) {
                        // The cached copy is renamed to the server's current name first; its MD5,
                        // and the path written back to the cache at the end, refer to the renamed
                        // file.
                        String fileNameDwgDownloadTemp = GCFileUtils.renameFile(fileNameOld, fileName);
                        String fileMD5Net = updateFilesModel.getFileMD5_Old();
                        String fileMD5Old = GCFileUtils.getFileMD5(fileNameDwgDownloadTemp);
                        String fileMCounterOld = updateFilesModel.getMcounter();
                        boolean isNoteChanged = false;//本地是否有说明改变
                        // Notes count as changed when the server's change count differs from the
                        // cached one or when the local note data reports modifications.
                        if (fileNoteChangeCount != updateFilesModel.getNoteChangeCount()) {//标记
                            isNoteChanged = true;
                        }
                        boolean isLocalChanged = CADNoteInfoUtils.checkCADNoteInfoModified(fileNameDwgDownload);
                        boolean isCADNoteInfoExist = CADNoteInfoUtils.checkCADNoteInfoExists(fileNameDwgDownload);
                        // Worked cases: cached counter "5" against server "6" with an unchanged
                        // MD5 and no note changes gives 3; counters "5" and "5" with a different
                        // MD5 and local note edits give 21; both differing gives 4 or 41.
                        if (!fileMCounterOld.equalsIgnoreCase(fileMCounter) && !fileMD5Net.equalsIgnoreCase(fileMD5Old)) {
                            if (!isLocalChanged && !isNoteChanged) {
                                fileState = 4;
                            } else {
                                fileState = 41;
                            }
                        } else if (!fileMCounterOld.equalsIgnoreCase(fileMCounter)) {
                            if (!isLocalChanged && !isNoteChanged) {
                                fileState = 3;
                            } else {
                                fileState = 31;
                            }
                        } else if (!fileMD5Net.equalsIgnoreCase(fileMD5Old)) {
                            if (!isLocalChanged && !isNoteChanged) {
                                fileState = 2;
                            } else {
                                fileState = 21;
                            }
                        } else {
                            // With everything equal, server notes (count above 0) and no local
                            // note file still give 11, so syncFileModel sends the file on to note
                            // sync or the upload check.
                            if (isLocalChanged || isNoteChanged
                                    || (fileNoteCount > 0 && !isCADNoteInfoExist)) {
                                fileState = 11;
                            } else {
                                fileState = 1;
                            }
                        }
                        updateFilesModel.setFilePath(fileNameDwgDownloadTemp);
                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, updateFilesModel.toString());
                    }
                } else {
                    // A file with no cache entry is adopted as it is: its MD5 becomes the
                    // baseline, the server counter is stored, and the state is 1.
                    FileModel_NetworkDisk newFileModel = new FileModel_NetworkDisk();
                    newFileModel.setMcounter(fileMCounter);
                    newFileModel.setRefid(refId);
                    newFileModel.setFileId(fileId);
                    newFileModel.setFileName(fileName);
                    newFileModel.setFilePath(fileNameDwgDownload);
                    newFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(newFileModel.getFilePath()));
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, newFileModel.toString());
                    fileState = 1;
                }
            }
        } catch (Exception e) {
            // An exception returns the state reached so far, 0 when it is thrown before the
            // comparisons.
            e.printStackTrace();
        }
        return fileState;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Configures TUIKit with debug logging and fresh face and general configs, starts it with
        // the app id chosen by the debug setting, and registers mIMEventListener. loginIM calls
        // this before each login.
        try {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
            // 配置 IMSDK 配置项，包括 Config 基础配置和 Listener 回调监听
            final TUIKitConfigs configs = TUIKit.getConfigs();
            configs.setCustomFaceConfig(new CustomFaceConfig());

            GeneralConfig generalConfig = new GeneralConfig();
            configs.setGeneralConfig(generalConfig);
            configs.setSdkConfig(config);
            if (AppSharedPreferences.getInstance().getAppServerDebug() == 0) {
                TUIKit.init(context, SDKAPPID, configs);
            } else {
                TUIKit.init(context, SDKAPPID_TEST, configs);
            }
            //注册回调
            TUIKit.addIMEventListener(mIMEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入群聊图
     */
    public void joinGroupChatFile(final Context context,
                                  final String groupId, final int relationType,
                                  final String fileId, final LTResponseCallback<String> callback) {
        // Without an IM login it logs in first and, on success, calls itself again with the same
        // arguments; a failed login toasts for a live activity and answers onFailed. An empty
        // group id answers onFailed at once.
        if (checkLoginStatus()) {
            if (TextUtils.isEmpty(groupId)) {
                if (callback != null) {
                    callback.onFailed();
                }
                return;
            }
            // fileId "0" joins the drawing the conversation co-views already.
            NewBaseAPI.joinGroupChatFile(groupId, relationType, fileId, plainReply("joinGroupChatFile", callback));
        } else {
            autoLogin("加入聊图", "强制登录", new LTManager.LTResponseCallback<String>() {
                @Override
                public void onSuccess(String responseBody) {
                    LTManager.this.joinGroupChatFile(context, groupId, relationType, fileId, callback);
                }

                @Override
                public void onFailed() {
                    if (context instanceof BaseActivity &&
                            !((BaseActivity) context).isFinishing()) {
                        GCToastUtils.showToastPublic(context.getResources().getString(R.string.app_exception_connect_no));
                    }
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            });
        }
    }

    /**
     * 加群前先验证
     */
    public void joinGroupChatFileCheck(final Context context,
                                       final String groupId, final int groupType,
                                       final LTResponseCallback<MyCloudFile> callback) {
        // Same login-then-retry pattern as joinGroupChatFile. Once logged in, it asks the back end
        // which co-viewing the user is in and then checks the conversation's drawing, possibly
        // after a dialog.
        if (checkLoginStatus()) {
            // For single chats the id is reduced to the friend id, the part of "a@b" that is not
            // the user's own id.
            String[] ids = groupId.split("@", -1);
            // e.g. "1002@1001" with own id 1001 gives "1002"; a group id or an id without "@" is
            // kept whole. Groups are then checked as ("0", group id) and one-to-one chats as
            // (friend id, "0").
            String checkId = groupType == 2 || ids.length < 2 ? groupId
                    : ids[0].equals(AppSharedPreferences.getInstance().getUserId()) ? ids[1] : ids[0];
            checkUserHasJoinChat(context, groupType == 2 ? "0" : checkId, groupType == 2 ? groupId : "0",
                    new LTResponseCallback<ChatJoinVerifyModel>() {
                        @Override
                        public void onSuccess(ChatJoinVerifyModel ltJoinVerifyModel) {
                            if (ltJoinVerifyModel != null) {
                                int isState = ltJoinVerifyModel.getState();
                                // The co-viewing's id is its virtual group id when its group type
                                // is 1, else its group id.
                                String groupIdTemp = ltJoinVerifyModel.getGroupType() == 1 ? ltJoinVerifyModel.getVirtualGroupId() : ltJoinVerifyModel.getGroupId();
                                // States 0 and 2 check the requested conversation at once; state 1
                                // does so only when the current co-viewing is that same
                                // conversation, compared without regard to case; state 3 shows the
                                // other-devices dialog and answers nothing; other states answer
                                // nothing.
                                if (isState == 0) {
                                    LTManager.this.checkGroupHasChatFile(context, groupId, groupType, callback);
                                } else if (isState == 1) {
                                    if (groupIdTemp.equalsIgnoreCase(groupId)) {
                                        LTManager.this.checkGroupHasChatFile(context, groupId, groupType, callback);
                                    } else {
                                        ((BaseActivity) context).hideProgressLoading_Public();
                                        String titleJoinTips = String.format(Locale.ENGLISH, context.getResources().getString(R.string.chat_ing_join_new_chat_tips)
                                                , LTManager.this.getGroupNameByGroupId(groupIdTemp), LTManager.this.getGroupNameByGroupId(groupId));
                                        String titleJoinCurrentChat = context.getResources().getString(R.string.chat_go_on_current);
                                        String titleJoinFailed = context.getResources().getString(R.string.chat_join_new);
                                        String titleJoinPasswordError = context.getResources().getString(R.string.chat_tips);
                                        // Of the two buttons, the negative one leaves the current
                                        // co-viewing and then checks the requested conversation;
                                        // the positive one checks the current co-viewing, with its
                                        // own type, and answers the callback with that.
                                        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(context, titleJoinPasswordError, titleJoinTips,
                                                titleJoinCurrentChat, titleJoinFailed, true);
                                        String finalGroupIdTemp = groupIdTemp;
                                        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                            @Override
                                            public void dialogNegativeListener(View v, DialogInterface dialogA, int which) {
                                                dialogA.dismiss();
                                                ((BaseActivity) context).showProgressLoading_Public();
                                                LTManager.this.exitGroupChatFile(context, finalGroupIdTemp, ltJoinVerifyModel.getGroupType(), new LTManager.LTResponseCallback<String>() {
                                                    @Override
                                                    public void onSuccess(String responseBody) {
                                                        LTManager.this.checkGroupHasChatFile(context, groupId, groupType, callback);
                                                    }

                                                    // A failed exit only hides the loading view; the
                                                    // callback is not answered.
                                                    @Override
                                                    public void onFailed() {
                                                        ((BaseActivity) context).hideProgressLoading_Public();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void dialogPositiveListener(View v, DialogInterface dialogA, int which) {
                                                dialogA.dismiss();
                                                ((BaseActivity) context).showProgressLoading_Public();
                                                LTManager.this.checkGroupHasChatFile(context, finalGroupIdTemp, ltJoinVerifyModel.getGroupType(), callback);
                                            }
                                        });
                                        mMikyouCommonDialog.showDialog();
                                    }
                                } else if (isState == 2) {
                                    LTManager.this.checkGroupHasChatFile(context, groupId, groupType, callback);
                                } else if (isState == 3) {
                                    if (context instanceof BaseActivity
                                            && !((BaseActivity) context).isFinishing()) {
                                        ((BaseActivity) context).hideProgressLoading_Public();
                                        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(context, context.getResources().getString(R.string.chat_tips), context.getResources().getString(R.string.chat_already_other_devices_join),
                                                context.getResources().getString(R.string.ok), false);
                                        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                            @Override
                                            public void dialogNegativeListener(View v, DialogInterface dialogA, int which) {
                                                dialogA.dismiss();
                                            }

                                            @Override
                                            public void dialogPositiveListener(View v, DialogInterface dialogA, int which) {
                                                dialogA.dismiss();
                                                GCEventBusUtils.sendEvent(new EventBusData(623191807));
                                            }
                                        });
                                        mMikyouCommonDialog.showDialog();
                                    }
                                }
                            } else {
                                // A reply without a verify model toasts for a live activity and
                                // answers onFailed.
                                if (context instanceof BaseActivity &&
                                        !((BaseActivity) context).isFinishing()) {
                                    GCToastUtils.showToastPublic(context.getResources().getString(R.string.app_exception_connect_no));
                                }
                                if (callback != null) {
                                    callback.onFailed();
                                }
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    });
        } else {
            autoLogin("加入聊图前校验", "强制登录", new LTManager.LTResponseCallback<String>() {
                @Override
                public void onSuccess(String responseBody) {
                    LTManager.this.joinGroupChatFileCheck(context, groupId, groupType, callback);
                }

                @Override
                public void onFailed() {
                    if (context instanceof BaseActivity &&
                            !((BaseActivity) context).isFinishing()) {
                        GCToastUtils.showToastPublic(context.getResources().getString(R.string.app_exception_connect_no));
                    }
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            });
        }
    }

    /**
     * 检测群聊图文件是否存在
     */
    public void loadGroupChatFileExist(final Context context, final LTResponseCallback<ChatCloudChatData> response) {
        // A reply without an object answers an empty ChatCloudChatData rather than null.
        NewBaseAPI.loadGroupChatFileExist(reply("loadGroupChatFileExist", response, data -> data.contains("{") ? JSON.parseObject(data, ChatCloudChatData.class) : new ChatCloudChatData()));
    }

    /**
     * 登录蓝途
     */
    public void login(final String account, String password, final NewUserInfoAllModel newsUserInfoAll,
                      final LTResponseCallback<String> response) {

        // account is the IM user id, which is the app's user id. The signature comes with the
        // user info; when it is missing, the back end is asked for one.
        if (newsUserInfoAll != null && newsUserInfoAll.getChat() != null) {
            String userESign = newsUserInfoAll.getChat().getUserSig();
            if (!TextUtils.isEmpty(userESign)) {
                loginIM(account, userESign, newsUserInfoAll, response);
                return;
            }
        }
        NewBaseAPI.getUserSign(new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                // A refused reply, missing data or a missing "userSig" all answer onFailed; only a
                // non-empty signature reaches loginIM.
                JSONObject data = result != null && result.isSuccess() ? JSON.parseObject(result.getData()) : null;
                String userSig = data == null ? "" : data.getString("userSig");
                if (TextUtils.isEmpty(userSig)) {
                    GCLogUtils.e(TAG, "IM 获取签名失败: " + result);
                    if (response != null) {
                        response.onFailed();
                    }
                } else {
                    loginIM(account, userSig, newsUserInfoAll, response);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                GCLogUtils.e(TAG, "IM 获取签名失败: " + throwable.getMessage());
                if (response != null) {
                    response.onFailed();
                }
            }
        });
    }

    private void loginIM(final String userId, String userSig, final NewUserInfoAllModel newsUserInfoAll,
                         final LTResponseCallback<String> response) {
        // The IM client is started (its conversation and message listeners set) before it logs in.
        init(ApplicationStone.getInstance());
        // On success the IM profile is updated before the caller is answered with the user id; a
        // failure logs the error code and message and answers onFailed.
        TUIKit.login(userId, userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                GCLogUtils.d(TAG, "IM 登录成功");
                // The chat profile follows the account's nickname and avatar.
                if (newsUserInfoAll != null && newsUserInfoAll.getUserInfo() != null) {
                    setImUserInfo(newsUserInfoAll);
                }
                if (response != null) {
                    response.onSuccess(userId);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                GCLogUtils.e(TAG, "IM 登录失败 errCode: " + errCode + ", errMsg: " + errMsg);
                if (response != null) {
                    response.onFailed();
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Logs the outcome only; callers are not told when the logout finishes.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                GCLogUtils.d(TAG, "IM 登出成功");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                GCLogUtils.e(TAG, "IM 登出失败 errCode: " + errCode + ", errMsg: " + errMsg);
            }
        });
    }

    /**
     * 聊图
     */
    public void openFileByChat(Context context, String fileId, String filePath,
                               ChatInfo chatInfo, boolean isChatFileMode) {
        // Opens the drawing in CADFilesActivity for a result with OPEN_CAD_FILE_REQUEST; filePath
        // travels as the "fileName" extra. An empty chat name is filled from getGroupNameByGroupId
        // on the caller's own ChatInfo object, so the caller sees the change too. context must be
        // a BaseActivity.
        Intent intent = new Intent(context, CADFilesActivity.class);
        intent.putExtra("fileFrom", "chat");
        intent.putExtra("fileName", filePath);
        intent.putExtra("fileId", fileId);
        intent.putExtra("isAppInOrOut", true);
        if (TextUtils.isEmpty(chatInfo.getChatName())) {
            chatInfo.setChatName(getGroupNameByGroupId(chatInfo.getGroupId()));
        }
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("isChatFileMode", isChatFileMode);
        ((BaseActivity) context).startActivityForResult(intent, OPEN_CAD_FILE_REQUEST);
    }

    /**
     * 发送CAD信息
     */
    public void sendCadCurrentInfoMessage(ChatInfo chatInfo) {
        //发送自定义群组消息
        MessageCustom messageCustom = new MessageCustom();
        // Type 3, subtype 0 is the message that onNewMessage turns into the 589505535 post on the
        // receiving side.
        messageCustom.setMsgType(3);
        MessageCustom.MessageData data = new MessageCustom.MessageData();
        data.setSubType(0);
        messageCustom.setData(data);

        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(JSON.toJSONBytes(messageCustom));
        // Group conversations pass their id as the group argument and others as the receiver; the
        // fifth argument, true, sends it as an online-only message.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            V2TIMManager.getMessageManager().sendMessage(message, null, chatInfo.getId(), V2TIMMessage.V2TIM_PRIORITY_DEFAULT, true, null, mV2TIMSendCommandCallback);
        } else {
            V2TIMManager.getMessageManager().sendMessage(message, chatInfo.getId(), null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, true, null, mV2TIMSendCommandCallback);
        }

    }

    /**
     * 发送通知消息
     */
    public void sendCommandMessage(String cmdText, ChatInfo chatInfo, int shouldShow, String fileMd5) {
        //发送自定义群组消息
        MessageCustom messageCustom = new MessageCustom();
        // Type 0 reaches receivers' onNewMessage as a Bundle. fileMd5 must be a decimal int
        // string, since it is parsed into the data's file id, e.g. "42" gives 42.
        messageCustom.setMsgType(0);
        MessageCustom.MessageData data = new MessageCustom.MessageData();
        data.setInstruct(cmdText);
        data.setShouldShow(shouldShow);
        data.setFromUserName(AppSharedPreferences.getInstance().getUserNickName());
        data.setFileId(Integer.parseInt(fileMd5));
        messageCustom.setData(data);

        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(JSON.toJSONBytes(messageCustom));
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            V2TIMManager.getMessageManager().sendMessage(message, null, chatInfo.getId(), V2TIMMessage.V2TIM_PRIORITY_DEFAULT, true, null, mV2TIMSendCommandCallback);
        } else {
            V2TIMManager.getMessageManager().sendMessage(message, chatInfo.getId(), null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, true, null, mV2TIMSendCommandCallback);
        }
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomMessage(MessageCustom messageCustom, String userId) {
        // Always one-to-one to userId and not online-only, unlike the two senders above; the
        // result is only logged.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(JSON.toJSONBytes(messageCustom));
        V2TIMManager.getMessageManager().sendMessage(message, userId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                GCLogUtils.d("sendCustomMessage onSuccess");
            }

            @Override
            public void onError(int i, String s) {
                GCLogUtils.d("sendCustomMessage onError");
            }

            @Override
            public void onProgress(int i) {

            }

        });
    }

    /**
     * 开启关闭聊天模式
     */
    public void setGroupChatMode(final Context context, final String groupId,
                                 final int chatGroupType, final int isOpen,
                                 final LTResponseCallback<String> response) {
        // Passes isOpen through unchanged and answers with the reply's data string.
        NewBaseAPI.setGroupChatMode(groupId, chatGroupType, isOpen, plainReply("setGroupChatMode", response));
    }

    /**
     * IM设置添加好友权限类型
     */
    public void setImAddFriendAllowType(int allowType) {
        // Sends nickname and avatar from the stored profile together with the new allow type; a
        // missing stored profile or user info throws before anything is sent.
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        NewUserInfoAllModel newsUserInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
        v2TIMUserFullInfo.setNickname(newsUserInfoAll.getUserInfo().getNickName());
        v2TIMUserFullInfo.setFaceUrl(newsUserInfoAll.getUserInfo().getFavicon());
        v2TIMUserFullInfo.setAllowType(allowType);

        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                GCLogUtils.d("设置用户信息成功 ");

            }

            @Override
            public void onError(int i, String s) {
                GCLogUtils.d("设置用户信息失败 s=" + s);
            }
        });
    }

    /**
     * 设置IM用户信息
     */
    public void setImUserInfo(NewUserInfoAllModel newsUserInfoAll) {

        // newsUserInfoAll and its user info must not be null; loginIM checks both before calling.
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setNickname(newsUserInfoAll.getUserInfo().getNickName());
        v2TIMUserFullInfo.setFaceUrl(newsUserInfoAll.getUserInfo().getFavicon());

        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                GCLogUtils.d("设置用户信息成功 ");
            }

            @Override
            public void onError(int i, String s) {
                GCLogUtils.d("设置用户信息失败 s=" + s);
            }
        });
    }

    /**
     * 存储空间不足提示
     */
    public void showNotEnoughSpaceDialog(Context context, int relationIdType,
                                         String relationId, int companyId, FileModel file) {
        // Records an analytics event, then picks the tip. Groups (type 2) with companyId 0 or
        // below get the operator tip for group admins and the member tip otherwise, while a group
        // with a positive companyId keeps an empty tip. Other types get the friend tip when the
        // file's uploader is the relation id, else the operator tip; file must not be null then.
        String spaceTips = "";
        BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_UpperLimitReminder", "空间上限提示栏", "", "", "");
        if (relationIdType == 2) {
            if (companyId <= 0) {
                if (LocalRepository.isAdminInGroup(relationId)) {
                    spaceTips = context.getResources().getString(R.string.chat_storage_space_not_enough_operator_tips);
                } else {
                    spaceTips = context.getResources().getString(R.string.chat_storage_space_not_enough_member_tips);
                }
            }
        } else {
            String fileUid = file.getUploader();
            if (!TextUtils.isEmpty(fileUid) && fileUid.equalsIgnoreCase(relationId)) {
                spaceTips = context.getResources().getString(R.string.chat_storage_space_not_enough_friend_tips);
            } else {
                spaceTips = context.getResources().getString(R.string.chat_storage_space_not_enough_operator_tips);
            }
        }

        // The tip fills the first text slot and the second stays empty.
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(context, spaceTips, "",
                context.getResources().getString(R.string.ok), true);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialogA, int which) {
                dialogA.dismiss();
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialogA, int which) {
                dialogA.dismiss();
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 同步聊图模型
     */
    public void syncChatFileModel(Context context, MyCloudFile chatFileModel, String relationId, int groupType, Handler handler, int companyId) {
        // Converts as a chat file, then runs the seven-argument syncFileModel with the chat
        // download root; mIsBackProgress keeps whatever value it had.
        FileModel_NetworkDisk fileInfo = convertToChatFileModel(context, chatFileModel, true);
        syncFileModel(context, fileInfo, relationId, groupType, handler, companyId, true);
    }

    /**
     * 同步聊图模型
     */
    public void syncFileModel(final Context context, final FileModel_NetworkDisk fileInfo, final String relationId,
                              final int relationIdType, final Handler handler, int companyId, boolean isDownloadChatFilePath) {
        // Dispatches on the state from getFileState: 0 downloads or copies, 1 reports 500 at once,
        // 2 and 21 upload through the check, 3 and 31 download again, 4 and 41 upload a renamed
        // copy as a new file, and 11 uploads drawType-0 files or syncs notes for others. Any other
        // state does nothing.
        int fileState = fileInfo.getFileState();
        switch (fileState) {
            case 0:
                checkDownloadFiles(context, fileInfo, relationId, relationIdType, handler, companyId, isDownloadChatFilePath);
                break;
            case 1: {
                ((BaseActivity) context).hideProgressLoading_Public();
                Message msg = handler.obtainMessage();
                msg.what = 500;
                msg.obj = fileInfo;
                handler.sendMessage(msg);
                break;
            }
            case 2:
            case 21:
                ((BaseActivity) context).hideProgressLoading_Public();
                if (fileInfo.getDrawType() == 0) {
                    getDrawingUploadCheck(context, fileInfo, fileInfo.getFilePath(), relationId, relationIdType, handler, false, false, false, companyId, isDownloadChatFilePath);
                } else {
                    getDrawingUploadCheck(context, fileInfo, fileInfo.getFilePath(), relationId, relationIdType, handler,  false, false, false, companyId, isDownloadChatFilePath);
                }
                break;
            case 3:
            case 31:
                getDrawingDownload(context, fileInfo, relationId, relationIdType, handler, companyId, isDownloadChatFilePath);
                break;
            case 4:
            case 41: {
                // 以不重复的新文件名重命名本地文件后作为新文件上传
                String fileExtensionPoint = GCFileUtils.getFileExtensionPoint(fileInfo.getFilePath());
                String fileNameNoExtension = GCFileUtils.getFileNameNoExtension(fileInfo.getFilePath());
                // The new name is chosen against the cached file list of the same parent folder,
                // read through the private getCacheMyCloudDataToLocal.
                String newFileName = GCFileUtils.chooseUniqueFilenameCloud(getCacheMyCloudDataToLocal(fileInfo.getParentId()),
                        fileNameNoExtension, fileExtensionPoint);
                String newFilePath = GCFileUtils.renameFile(fileInfo.getFilePath(), newFileName);
                // View tags stored for the old path move to the new one.
                AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileInfo.getFilePath(), newFilePath);
                FileModel_NetworkDisk newFileInfo = new FileModel_NetworkDisk();
                newFileInfo.setNetdiskType(context.getString(R.string.chat_cooperation));
                newFileInfo.setParentId(fileInfo.getParentId());
                // The copy is new to the server: empty ref id, file id "0" and counter "0". File
                // id "0" later sends the submit through conflict handling, and the original state
                // is kept so later steps still see 4 or 41.
                newFileInfo.setRefid("");
                newFileInfo.setFileId("0");
                newFileInfo.setFileName(newFileName);
                newFileInfo.setFileIcon("");
                newFileInfo.setFilePath(newFilePath);
                newFileInfo.setFilePath_network("");
                newFileInfo.setFileType(fileInfo.getFileType());
                newFileInfo.setFileState(fileInfo.getFileState());
                newFileInfo.setDir(fileInfo.isDir());
                newFileInfo.setDownload(fileInfo.isDownload());
                newFileInfo.setFileMD5_Old(GCFileUtils.getFileMD5(newFilePath));
                newFileInfo.setMcounter("0");
                newFileInfo.setFileFreeze(0);
                newFileInfo.setNoteSize(fileInfo.getNoteSize());
                newFileInfo.setNoteCount(fileInfo.getNoteCount());
                newFileInfo.setNoteChangeCount(fileInfo.getNoteChangeCount());
                getDrawingUploadCheck(context, newFileInfo, newFilePath, relationId, relationIdType, handler, false, false, false, companyId, isDownloadChatFilePath);
                break;
            }
            case 11:
                ((BaseActivity) context).hideProgressLoading_Public();
                if (fileInfo.getDrawType() == 0) {
                    getDrawingUploadCheck(context, fileInfo, fileInfo.getFilePath(), relationId, relationIdType, handler, false, false, false, companyId, isDownloadChatFilePath);
                } else {
                    syncNoteInfoCheck(context, fileInfo, fileInfo.getFilePath(), relationId, relationIdType, handler, companyId, isDownloadChatFilePath, false);
                }
                break;
        }
    }

    /**
     * 同步聊图模型
     */
    public void syncFileModel(final Context context, final FileModel_NetworkDisk fileInfo,
                              final String relationId, final int relationIdType,
                              final Handler handler, int companyId, boolean isDownloadChatFilePath, boolean isBackProgress) {
        // Same dispatch as the seven-argument overload, but it first sets mIsBackProgress, which
        // stays in force for every later dialog until the next call here. State 1 also honours
        // mIsOpenFileSync by opening the file instead of sending 500.
        mIsBackProgress = isBackProgress;
        int fileState = fileInfo.getFileState();
        switch (fileState) {
            case 0:
                checkDownloadFiles(context, fileInfo, relationId, relationIdType, handler,
                        companyId, isDownloadChatFilePath);
                break;
            case 1:
                if(mIsOpenFileSync){
                    ((BaseActivity) context).hideProgressLoading_Public();
                    hideNoteInfoLoadingProgress(context);
                    hideProgressTask(context);
                    ApplicationStone.getInstance().setRecentOpenFile(fileInfo);
                    LTManager.getInstance().openFileByChat(context, fileInfo.getFileId(), fileInfo.getFilePath(), mOpenFileSyncChatInfo, false);
                    mIsOpenFileSync = false;
                }else{
                    ((BaseActivity) context).hideProgressLoading_Public();
                    Message msgFinish = handler.obtainMessage();
                    msgFinish.what = 500;
                    msgFinish.obj = fileInfo;
                    handler.sendMessage(msgFinish);
                }

                break;
            case 2:
            case 21:
                ((BaseActivity) context).hideProgressLoading_Public();
                if (fileInfo.getDrawType() == 0) {
                    getDrawingUploadCheck(context, fileInfo, fileInfo.getFilePath(), relationId,
                            relationIdType, handler, false, false, false,
                            companyId, isDownloadChatFilePath);
                } else {
                    getDrawingUploadCheck(context, fileInfo, fileInfo.getFilePath(), relationId, relationIdType,
                            handler, false, false, false,
                            companyId, isDownloadChatFilePath);
                }
                break;
            case 3:
            case 31:
                getDrawingDownload(context, fileInfo, relationId, relationIdType, handler,
                        companyId, isDownloadChatFilePath);
                break;
            case 4:
            case 41: {
                // 以不重复的新文件名重命名本地文件后作为新文件上传
                String fileExtensionPoint = GCFileUtils.getFileExtensionPoint(fileInfo.getFilePath());
                String fileNameNoExtension = GCFileUtils.getFileNameNoExtension(fileInfo.getFilePath());
                // Here the cached list comes from AppSharedPreferences.getCacheMyCloudDataToLocal
                // rather than the private helper of the same name.
                String newFileName = GCFileUtils.chooseUniqueFilenameCloud(AppSharedPreferences.getInstance()
                        .getCacheMyCloudDataToLocal(fileInfo.getParentId()), fileNameNoExtension, fileExtensionPoint);
                String newFilePath = GCFileUtils.renameFile(fileInfo.getFilePath(), newFileName);
                AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileInfo.getFilePath(), newFilePath);
                FileModel_NetworkDisk newFileInfo = new FileModel_NetworkDisk();
                newFileInfo.setNetdiskType(context.getString(R.string.chat_cooperation));
                newFileInfo.setParentId(fileInfo.getParentId());
                newFileInfo.setRefid("");
                newFileInfo.setFileId("0");
                newFileInfo.setFileName(newFileName);
                newFileInfo.setFileIcon("");
                newFileInfo.setFilePath(newFilePath);
                newFileInfo.setFilePath_network("");
                newFileInfo.setFileType(fileInfo.getFileType());
                newFileInfo.setFileState(fileInfo.getFileState());
                newFileInfo.setDir(fileInfo.isDir());
                newFileInfo.setDownload(fileInfo.isDownload());
                newFileInfo.setFileMD5_Old(GCFileUtils.getFileMD5(newFilePath));
                newFileInfo.setMcounter("0");
                newFileInfo.setFileFreeze(0);
                newFileInfo.setNoteSize(fileInfo.getNoteSize());
                newFileInfo.setNoteCount(fileInfo.getNoteCount());
                newFileInfo.setNoteChangeCount(fileInfo.getNoteChangeCount());
                getDrawingUploadCheck(context, newFileInfo, newFilePath, relationId, relationIdType, handler,
                        false, false, false, companyId, isDownloadChatFilePath);
                break;
            }
            case 11:
                ((BaseActivity) context).hideProgressLoading_Public();
                if (fileInfo.getDrawType() == 0) {
                    getDrawingUploadCheck(context, fileInfo, fileInfo.getFilePath(), relationId, relationIdType,
                            handler, false, false, false, companyId, isDownloadChatFilePath);
                } else {
                    syncNoteInfoCheck(context, fileInfo, fileInfo.getFilePath(), relationId, relationIdType, handler,
                            companyId, isDownloadChatFilePath, false);
                }
                break;
        }
    }


    /**
     * 打开说明模型
     */
    public void syncNoteInfoCheck(final Context context, final FileModel_NetworkDisk fileInfo, final String filePath, final String relationId, final int relationIdType, Handler handler, int companyId,
                                  boolean isDownloadChatFilePath, boolean isLocalUpload) {
        // A state above 0 means a local copy existed, so note sync starts through the upload check
        // in note-only mode and is not a first download; state 0, a fresh download, starts at once
        // as a first download, which skips uploading after the merge.
        if (fileInfo.getFileState() > 0) {
            getDrawingUploadCheck(context, fileInfo, filePath, relationId, relationIdType, handler, true, false, false, companyId, isDownloadChatFilePath);
        } else {
            syncNoteInfoStart(context, fileInfo, true, isLocalUpload, handler);
        }
    }

    /**
     * Answer type of the asynchronous calls here. Some paths end without calling either method,
     * for example handleResponse on 0804003 or joinGroupChatFileCheck on state 3, so callers
     * cannot count on an answer.
     */
    public interface LTResponseCallback<T> {
        void onSuccess(T response);

        void onFailed();
    }

}
