/*
 * Drives the collaboration bar shown over a drawing in a chat. It lets the user switch between
 * shared and autonomous viewing, take over as operator, and open the member list, and it shows the
 * member count and the user's current viewing mode. Clicks go through one listener to confirmation
 * dialogs and LTManager requests. A successful mode change silently reloads the member list, and
 * that reload finds the current user's entry to update the buttons, the native sync flags and the
 * handler. showOperatorTips briefly swaps both labels for a notice about another member's action,
 * then restores them from the stored HTML strings.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.lxj.xpopup.XPopup;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.popupwindow.ChatCadMemberListPopupView;
import com.stone.app.model.ChatFileMemberModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted in a CADFilesActivity context, because many methods cast mContext to it to show
 * or hide loading and to read or write its file fields.
 */
public class ChatCadOperatorView extends LinearLayoutCompat {

    private final Context mContext;

    // 自主看图
    private TextView mAutonomyTextView;
    // 共享看图
    private TextView mSharedTextView;
    // 成为操作人
    private TextView mOperatorTextView;

    // 聊天群成员
    private LinearLayoutCompat mChatMemberLayout;
    // 群成员数量
    private TextView mMemberCountTextView;
    // 群成员状态
    private TextView mMemberStatusTextView;
    // 群成员数量
    private String mStrMemberCount;
    // 群成员状态
    private String mStrMemberStatus;

    // 处理自主看图笔记
    public String mAutoNoMyFileId = "";
    /**
     * These two are set together when autonomous mode is confirmed: the activity's file id and its
     * open file path at that moment. The id is later compared against the open file to decide
     * whether notes must be synced after returning to shared mode.
     */
    public String mPreviousFilePath = "";

    // 用户，群信息
    private ChatInfo mChatInfo;
    /**
     * Supplied through setGroupInfo together with mChatInfo. When it is null, status messages,
     * note syncing and the delayed label restore are all skipped.
     */
    private Handler mHandler;

    public ChatCadOperatorView(Context context) {
        // Chains to the three-argument constructor with no attributes and default style 0, so init
        // runs exactly once.
        this(context, null);
    }

    public ChatCadOperatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatCadOperatorView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        this.mContext = context;
        // init runs only after mContext is assigned, because inflate uses it.
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout as its children, so the
        // findViewById calls below search it.
        inflate(mContext, R.layout.chat_cadmain_operator_view, this);

        mChatMemberLayout = findViewById(R.id.chat_member_layout);
        mSharedTextView = findViewById(R.id.shared_text_view);
        mAutonomyTextView = findViewById(R.id.autonomy_text_view);
        mOperatorTextView = findViewById(R.id.operator_text_view);
        mMemberCountTextView = findViewById(R.id.chat_member_count_text_view);
        mMemberStatusTextView = findViewById(R.id.chat_member_status_text_view);

        // 设置监听器
        mSharedTextView.setOnClickListener(mChatOperatorListener);
        // All four clickable views share one listener, which dispatches on the view id.
        mAutonomyTextView.setOnClickListener(mChatOperatorListener);
        mOperatorTextView.setOnClickListener(mChatOperatorListener);
        mChatMemberLayout.setOnClickListener(mChatOperatorListener);
    }

    private final View.OnClickListener mChatOperatorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shared_text_view: {
                    if (mChatInfo != null) {
                        // Type 2 is treated as a group chat and any other type as a one-to-one
                        // chat; this only changes the analytics label, and no event is sent while
                        // mChatInfo is null.
                        if (mChatInfo.getType() == 2) {
                            BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick",
                                    "协作-进入会话-共享聊图-切换到共享看图", "", "群聊", "");
                        } else {
                            BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick",
                                    "协作-进入会话-共享聊图-切换到共享看图", "", "单聊", "");
                        }
                    }

                    // Mode 1 is shared viewing; setChatMode asks for confirmation before any
                    // request is sent.
                    setChatMode(1);
                    break;
                }
                case R.id.autonomy_text_view: {
                    if (mChatInfo != null) {
                        if (mChatInfo.getType() == 2) {
                            BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick",
                                    "协作-进入会话-共享聊图-切换到自主看图", "", "群聊", "");
                        } else {
                            BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick",
                                    "协作-进入会话-共享聊图-切换到自主看图", "", "单聊", "");
                        }
                    }

                    setChatMode(2);
                    break;
                }
                case R.id.operator_text_view: {
                    if (mChatInfo != null) {
                        if (mChatInfo.getType() == 2) {
                            BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick",
                                    "协作-进入会话-共享聊图-成为操作人", "", "群聊", "");
                        } else {
                            BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick",
                                    "协作-进入会话-共享聊图-成为操作人", "", "单聊", "");
                        }
                    }

                    // Unlike the mode buttons, becoming operator sends its request with no
                    // confirmation dialog.
                    operation();
                    break;
                }
                case R.id.chat_member_layout: {

                    // Passing true shows loading and opens the member popup instead of silently
                    // refreshing the current user's own status.
                    getChatMemberList(true);
                    break;
                }
            }
        }
    };

    /**
     * Serves two callers. With true it shows loading and opens the member popup; with false it
     * refreshes quietly and updates this user's status through setUserInfo. The shared-count label
     * is updated on every non-null success. mChatInfo must already be set, since its group id and
     * type are read unguarded.
     */
    public void getChatMemberList(boolean isShowMemberList) {
        if (isShowMemberList) {
            ((CADFilesActivity) mContext).showProgressLoading_Public();
        }
        LTManager.getInstance().getChatMemberList(mContext, mChatInfo.getGroupId(), mChatInfo.getType(), new LTManager.LTResponseCallback<List<ChatFileMemberModel>>() {
            @Override
            public void onFailed() {
                if (isShowMemberList) {
                    ((CADFilesActivity) mContext).hideProgressLoading_Public();
                    // On failure the popup still opens, with an empty list, plus a connection
                    // toast. A silent refresh that fails changes nothing, so the labels keep their
                    // previous values.
                    showMemberListPopupView(new ArrayList<>());
                    GCToastUtils.showToastPublic(getResources().getString(R.string.app_exception_connect_no));
                }
            }

            @Override
            public void onSuccess(List<ChatFileMemberModel> chatFileMemberModelList) {
                if (isShowMemberList) {
                    ((CADFilesActivity) mContext).hideProgressLoading_Public();
                }
                // A null result leaves every label and button as it was; only the loading
                // indicator was hidden.
                if (chatFileMemberModelList != null) {
                    // 设置总成员数
                    mChatMemberLayout.setVisibility(VISIBLE);
                    // Builds HTML with a grey label followed by the count in white. For 3 members
                    // the white part reads "3 " plus the people string. The string is kept so
                    // showOperatorTips can restore it later.
                    mStrMemberCount = "<font color='#b3b3b3'>" + getResources().getString(R.string.chat_cad_shared) + "：</font>" +
                            "<font color='#ffffff'>" + chatFileMemberModelList.size() + " " + getResources().getString(R.string.chat_people) + "</font>";
                    mMemberCountTextView.setText(Html.fromHtml(mStrMemberCount));

                    if (isShowMemberList) {
                        showMemberListPopupView(chatFileMemberModelList);

                        // An empty list still opens the popup, and a toast is shown as well.
                        if (chatFileMemberModelList.isEmpty()) {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.app_exception_connect_no));
                        }
                    } else {
                        if (!chatFileMemberModelList.isEmpty()) {
                            // User ids are compared case-insensitively and the loop stops at the
                            // first match. If the current user is missing from the list,
                            // setUserInfo is not called and the status is left unchanged.
                            for (ChatFileMemberModel item : chatFileMemberModelList) {
                                // 找到我的成员ID
                                if (AppSharedPreferences.getInstance().getUserId().equalsIgnoreCase(item.getUserId())) {
                                    setUserInfo(item);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void operation() {
        // Repeated quick taps are dropped. Both callbacks only hide loading; the buttons change
        // only when a later member-list refresh reports this user as operator.
        if (GCFastClickUtils.isNotFastClick()) {
            ((CADFilesActivity) mContext).showProgressLoading_Public();
            LTManager.getInstance().changeGroupOperation(mContext, mChatInfo.getGroupId(), mChatInfo.getType(), new LTManager.LTResponseCallback<String>() {
                @Override
                public void onFailed() {
                    ((CADFilesActivity) mContext).hideProgressLoading_Public();
                }

                @Override
                public void onSuccess(String s) {
                    ((CADFilesActivity) mContext).hideProgressLoading_Public();
                }
            });
        }
    }

    /**
     * 更改状态
     *
     * @param chatMode 群聊看图模式:1共享看图、2自主看图
     */
    private void setChatMode(final int chatMode) {
        // Builds the confirmation text for the requested mode. A mode other than 1 or 2 leaves the
        // message empty.
        String title = getResources().getString(R.string.chat_tips);
        String message = "";
        String OK = getResources().getString(R.string.ok);
        String cancel = getResources().getString(R.string.cancel);
        if (chatMode == 1) {
            message = getResources().getString(R.string.chat_change_shared_mode_tips);
        } else if (chatMode == 2) {
            message = getResources().getString(R.string.chat_change_autonomy_mode_tips);
        }

        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, title, message, OK, cancel, true);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The server request is sent only from the positive button, and only after the
                // dialog is dismissed.
                setGroupChatMode(chatMode);
            }
        });
        dialog.showDialog();
    }

    /**
     * On success it hides the activity's toolbar and panels and reloads the member list silently
     * to pick up the new status. It then does mode-specific bookkeeping. Failure only hides
     * loading.
     */
    private void setGroupChatMode(int chatMode) {
        ((CADFilesActivity) mContext).showProgressLoading_Public();
        LTManager.getInstance().setGroupChatMode(mContext, mChatInfo.getGroupId(), mChatInfo.getType(), chatMode, new LTManager.LTResponseCallback<String>() {
            @Override
            public void onFailed() {
                ((CADFilesActivity) mContext).hideProgressLoading_Public();
            }

            @Override
            public void onSuccess(String s) {
                ((CADFilesActivity) mContext).hideProgressLoading_Public();

                // 隐藏工具条及其它视图
                ((CADFilesActivity) mContext).hideToolbar();
                ((CADFilesActivity) mContext).hideFindView();
                ((CADFilesActivity) mContext).hideViewTag();
                ((CADFilesActivity) mContext).hideInputPanelAll();

                getChatMemberList(false);

                // Returning to shared mode marks the activity's file as changed. Notes are synced
                // only if the activity still has open the file that was recorded when autonomous
                // mode was chosen.
                if (chatMode == 1) {
                    ((CADFilesActivity) mContext).mIsChangeFile = true;
                    // Example: choosing autonomous mode while file "A" is open stores "A".
                    // Switching back to shared with "A" still open triggers syncNoteInfo("A"). The
                    // ids are compared without regard to case.
                    if (((CADFilesActivity) mContext).mFileId.equalsIgnoreCase(mAutoNoMyFileId)) {
                        // 同步笔记信息
                        syncNoteInfo(((CADFilesActivity) mContext).mFileId);
                    } else {
                        if (mChatInfo.getType() == 2) {
                            // 群聊
                            String conversationId = mChatInfo.getGroupId();
                        } else {
                            // 单聊
                            String conversationId = mChatInfo.getId();
                        }
                    }
                } else if (chatMode == 2) {
                    // Records which file and path were open when autonomous viewing began, for the
                    // comparison above.
                    mAutoNoMyFileId = ((CADFilesActivity) mContext).mFileId;
                    mPreviousFilePath = ((CADFilesActivity) mContext).m_OpenFilePath_Current;
                }
            }
        });
    }

    /**
     * Maps this user's member record to one of three statuses, and isOperator == 1 wins over
     * chatType. Operator sets both native sync flags on and shows only the autonomy button. Shared
     * (chatType 1) sets both off and shows the operator and autonomy buttons. Any other chatType
     * gives autonomy, with manage off, operator on, and only the shared button.
     */
    private void setUserInfo(ChatFileMemberModel fileMemberModel) {
        // 当前聊图权限，1 Operator，2 Shared， 3 Autonomy
        ChatStatus memberStatus;
        if (fileMemberModel.getIsOperator() == 1) {
            // 我是操作人
            ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeOperator(true);
            ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeManage(true);

            memberStatus = ChatStatus.Operator;
            mStrMemberStatus = getResources().getString(R.string.chat_cad_operator);

            mSharedTextView.setVisibility(GONE);
            mOperatorTextView.setVisibility(GONE);
            mAutonomyTextView.setVisibility(VISIBLE);
        } else {
            ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeManage(false);
            if (fileMemberModel.getChatType() == 1) {
                memberStatus = ChatStatus.Shared;
                ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeOperator(false);
                mStrMemberStatus = getResources().getString(R.string.chat_look_cad_shared);

                mSharedTextView.setVisibility(GONE);
                mOperatorTextView.setVisibility(VISIBLE);
                mAutonomyTextView.setVisibility(VISIBLE);
            } else {
                memberStatus = ChatStatus.Autonomy;
                ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeOperator(true);
                mStrMemberStatus = getResources().getString(R.string.chat_look_cad_autonomy);

                mSharedTextView.setVisibility(VISIBLE);
                mOperatorTextView.setVisibility(GONE);
                mAutonomyTextView.setVisibility(GONE);
            }
        }
        // The plain mode name chosen above is wrapped as a grey prefix plus white name. The result
        // is stored so showOperatorTips can restore it.
        mStrMemberStatus = "<font color='#b3b3b3'>" + getResources().getString(R.string.chat_look_dwg_mode) + "</font>" +
                "<font color='#ffffff'>" + mStrMemberStatus + "</font>";

        // 设置看图状态
        mMemberStatusTextView.setText(Html.fromHtml(mStrMemberStatus));

        if (mHandler != null) {
            // The message carries the ChatStatus enum as obj under the HANDLER_CHAT_STATUS
            // what-code.
            Message msg = mHandler.obtainMessage(HANDLER_CHAT_STATUS, memberStatus);
            mHandler.sendMessage(msg);
        }
    }

    private void showMemberListPopupView(List<ChatFileMemberModel> chatFileMemberModelList) {
        // The popup is not shown once the host activity is finishing.
        if (!((CADFilesActivity) mContext).isFinishing()) {
            new XPopup.Builder(mContext).asCustom(new ChatCadMemberListPopupView(mContext, chatFileMemberModelList, mChatInfo)).show();
        }
    }

    /**
     * 更新本地笔记信息，key 为 OneData_{userId}{fileId}
     */
    private void syncNoteInfo(String fileId) {
        // 1.笔记信息的key名称
        String noteKey = "OneData_" + AppSharedPreferences.getInstance().getUserId() + fileId;
        // 2.取笔记信息
        String noteValue = AppSharedPreferences.getInstance().getStringValue(noteKey, "");
        // Nothing happens when no note is stored under the key or no handler is set, since the
        // handler receives the sync result.
        if (!TextUtils.isEmpty(noteValue) && mHandler != null) {
            try {
                FileModel_NetworkDisk networkDiskFileModel = JSON.parseObject(noteValue, FileModel_NetworkDisk.class);
                // Raises a stored change count of 0 to 1 and leaves any nonzero count as it is, so
                // the note is marked as changed.
                if (networkDiskFileModel.getNoteChangeCount() == 0) {
                    networkDiskFileModel.setNoteChangeCount(networkDiskFileModel.getNoteChangeCount() + 1);
                }
                // 3.更新笔记信息
                AppSharedPreferences.getInstance().setStringValue(noteKey, networkDiskFileModel.toString());

                // 单聊
                String conversationId = mChatInfo.getId();
                // The conversation id is the chat id for one-to-one chats and the group id for
                // type 2.
                if (mChatInfo.getType() == 2) {
                    // 群聊
                    conversationId = mChatInfo.getGroupId();
                }

                ((CADFilesActivity) mContext).showProgressLoading_Public();
                // The file's copy in this conversation is fetched and synced; its reply hides the
                // loading state and hands the synced file to mHandler.
                LTManager.getInstance().getDrawingInfoSync(mContext, fileId, conversationId, mChatInfo.getType(), true, mHandler, 0);
            } catch (Exception ex) {
                // Any exception, such as malformed stored JSON, is printed and the remaining steps
                // are skipped.
                ex.printStackTrace();
            }
        }
    }

    /**
     * 当前聊图权限:1操作人、2共享看图、3自主看图
     */
    public enum ChatStatus {
        /**
         * The numbers 1 to 3 follow the permission codes listed above; setUserInfo chooses the
         * constant.
         */
        Operator(1), Shared(2), Autonomy(3);

        int mStatus;

        ChatStatus(int chatStatus) {
            mStatus = chatStatus;
        }
    }

    /**
     * What-code of the status messages that setUserInfo posts to mHandler, so the receiving
     * handler can tell them apart.
     */
    public static final int HANDLER_CHAT_STATUS = 5555;

    /**
     * Resolves a display name for the operator. The current user gets their own nickname. In a
     * group (type 2) the order is friend remark, then group remark name, then group nickname. In a
     * one-to-one chat it is the friend's remark, else the nickname. operatorName is returned when
     * userId is empty or no local record is found.
     */
    public String getOperatorName(String userId, String operatorName, ChatInfo model) {
        String remark = operatorName;
        if (!TextUtils.isEmpty(userId)) {
            if (userId.equalsIgnoreCase(AppSharedPreferences.getInstance().getUserId())) {
                remark = AppSharedPreferences.getInstance().getUserNickName();
            } else {
                // Example: in a group, a friend with an empty remark whose group entry has remark
                // "X" resolves to "X". A non-friend goes straight to the group-member lookup.
                if (model.getType() == 2) {
                    LTFriendEntity friendEntity = LocalRepository.getFriendEntity(userId);
                    if (friendEntity != null) {
                        if (!TextUtils.isEmpty(friendEntity.getRemarkName())) {
                            remark = friendEntity.getRemarkName();
                        } else {
                            LTGroupMemberEntity groupMemberEntity = LocalRepository.getGroupMemberEntityWithThirdId(userId, model.getId());
                            if (groupMemberEntity != null) {
                                if (!TextUtils.isEmpty(groupMemberEntity.getGroupRemarkName())) {
                                    remark = groupMemberEntity.getGroupRemarkName();
                                } else {
                                    remark = groupMemberEntity.getNickName();
                                }
                            }
                        }
                    } else {
                        LTGroupMemberEntity groupMemberEntity = LocalRepository.getGroupMemberEntityWithThirdId(userId, model.getId());
                        if (groupMemberEntity != null) {
                            if (!TextUtils.isEmpty(groupMemberEntity.getGroupRemarkName())) {
                                remark = groupMemberEntity.getGroupRemarkName();
                            } else {
                                remark = groupMemberEntity.getNickName();
                            }
                        }
                    }
                } else {
                    LTFriendEntity friendEntity = LocalRepository.getFriendEntity(userId);
                    if (friendEntity != null) {
                        // The nickname is taken first and replaced only by a non-empty remark.
                        remark = friendEntity.getNickName();
                        if (!TextUtils.isEmpty(friendEntity.getRemarkName())) {
                            remark = friendEntity.getRemarkName();
                        }
                    }
                }
            }
        }
        return remark;
    }

    public void setGroupInfo(ChatInfo chatInfo, Handler handler) {
        // Must be called before any click or getChatMemberList, since those read mChatInfo without
        // a null check.
        mChatInfo = chatInfo;
        mHandler = handler;
    }

    /**
     * 显示操作提示，2秒后恢复成员数与看图状态
     *
     * @param operatorName        操作人显示文字
     * @param notificationContent 数据编辑的数据内容（JSON）
     * @param fileId              笔记所属的文件ID
     */
    public void showOperatorTips(String operatorName, String notificationContent, String fileId) {
        // Delegates with isState true, so the labels show the notice.
        showOperatorTips(operatorName, notificationContent, fileId, true);
    }

    /**
     * Parses the notification JSON and picks a notice by its cmd. cmd 3 (note update) also syncs
     * local notes for fileId. With isState false the labels are left alone, but note syncing and
     * the restore still run.
     */
    public void showOperatorTips(String operatorName, String notificationContent, String fileId, boolean isState) {
        try {
            String tips = "";
            // Empty content returns before any label change or restore is scheduled.
            if (TextUtils.isEmpty(notificationContent)) return;

            JSONObject object = JSON.parseObject(notificationContent);
            if (object == null) return;

            // A missing cmd reads as 0, which matches no case and leaves the notice empty.
            int cmd = object.getIntValue("cmd");
            if (cmd == 5) {
                // 隐藏激光笔时不提示
                if (object.containsKey("visible") && !object.getBooleanValue("visible")) {
                    // A cmd 5 that hides the laser pen returns early, so no notice appears and no
                    // restore is scheduled.
                    return;
                }
            }
            switch (cmd) {
                // 切换图层
                case 2: {
                    tips = getResources().getString(R.string.chat_change_layer);
                    break;
                }
                // 切换布局
                case 6: {
                    tips = getResources().getString(R.string.chat_switch_layout);
                    break;
                }
                case 4: {
                    tips = getResources().getString(R.string.chat_move_laser_pen);
                    break;
                }
                case 5: {
                    tips = getResources().getString(R.string.chat_select_laser_pen);
                    break;
                }
                case 1: {
                    tips = getResources().getString(R.string.chat_move_view);
                    break;
                }
                case 3: {
                    tips = getResources().getString(R.string.chat_update_note);
                    // Another member's note edit refreshes this user's stored note for the same
                    // file.
                    syncNoteInfo(fileId);
                    break;
                }
            }

            if (isState) {
                mMemberCountTextView.setText(operatorName);
                mMemberStatusTextView.setText(tips);
            }

            if (mHandler != null) {
                // After 2000 ms both labels are restored from the stored HTML. If no member list
                // has loaded yet, those strings are null and the notice text stays. Each call
                // schedules its own restore.
                mHandler.postDelayed(() -> {
                    if (mStrMemberCount != null) {
                        mMemberCountTextView.setText(Html.fromHtml(mStrMemberCount));
                    }
                    if (mStrMemberStatus != null) {
                        mMemberStatusTextView.setText(Html.fromHtml(mStrMemberStatus));
                    }
                }, 2000);
            }
        } catch (Exception ex) {
            // Parse errors and other exceptions are printed and swallowed, leaving the labels as
            // they were.
            ex.printStackTrace();
        }
    }
}
