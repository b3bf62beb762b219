/*
 * Shows a chat group's details screen: the member grid, the group name, the user's own nickname in
 * the group, the group's storage space, and the actions for an owner or a member. On create it
 * first renders cached group and member rows, read from ObjectBox on a background thread, and then
 * refreshes from the server through getGroupInfo. handleResult parses that reply off the UI
 * thread, writes it back to the local store in one transaction, and renders through showView on
 * the UI thread. mGroupInfoModel and mGroupMemberModelList are the shared state: each load
 * replaces both, and showView trims and pads the list before giving it to the adapter. Renaming,
 * adding or deleting members, and transferring ownership open other screens for a result, and
 * onActivityResult either patches the view and database or refetches the group; leaving or
 * dissolving calls the server, posts events and finishes.
 */
package com.stone.app.chat.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.chat.ChatRecordSearchActivity;
import com.stone.app.chat.contact.ChatSelectContactsActivity;
import com.stone.app.chat.friend.ChatFriendProfileActivity;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ChatAddGroupMemberModel;
import com.stone.app.model.ChatGroupInfoModel;
import com.stone.app.model.ChatGroupMemberModel;
import com.stone.app.model.ChatModelTransfer;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.stone.util.LTJsonResponseResult;
import com.stone.util.LTJsonResponseUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTipsHolder;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity_;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity_;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

/**
 * Describe: 群信息页面
 */
public class ChatGroupInfoActivity extends BaseActivity implements View.OnClickListener, ChatGroupMemberItemAdapter.GroupMemberItemListener {
    private Context mContext;
    private RecyclerView mGroupInfoRecyclerView;
    private AppCompatTextView mLookMoreGroupMemberView;
    private AppCompatTextView mGroupNameView;
    private AppCompatTextView mGroupSpaceView;
    private AppCompatTextView mGroupMyNameView;
    private AppCompatTextView mExitGroupView;
    private RelativeLayout mTransferLayout;
    private View mTransferView;
    private RelativeLayout mGroupInfoNameLayout;
    private RelativeLayout mGroupNameLayout;
    private LinearLayoutCompat mGroupInfoLayout;
    private RelativeLayout mSearchMessageLayout;
    /**
     * Bound to the RecyclerView in initData; showView hands it the trimmed and padded member list
     * through replaceAll, and onActivityResult and onReceiveEvent only ask it to redraw.
     */
    private ChatGroupMemberItemAdapter mGroupMemberItemBinder;
    /**
     * Intent extra keys shared with callers and with the screens opened here. THIRD_GROUP_ID is
     * the id sent to getGroupInfo and carried in chat events. GROUP_ID keys the local database
     * rows and must parse as an integer in loadGroupInfoFromLocal.
     */
    public static final String THIRD_GROUP_ID = "com.stone.app.chat.group.THIRD_GROUP_ID";
    public static final String COME_FROM = "com.stone.app.chat.group.COME_FROM";
    /**
     * Value of COME_FROM that makes a successful leave or dissolve set RESULT_OK before finishing,
     * so the calling screen gets a result.
     */
    public static final String FROM_CHAT = "com.stone.app.chat.group.FROM_CHAT";
    public static final String GROUP_ID = "com.stone.app.chat.group.GROUP_ID";
    private String mThirdGroupId;
    /**
     * Latest group model. loadGroupInfoFromLocal first fills it from the cache, and each
     * successful server reply replaces it in handleResult, which assigns it on a background
     * thread. Most click branches do nothing while it is still null.
     */
    private ChatGroupInfoModel mGroupInfoModel;
    /**
     * Members to display. It is replaced wholesale by each load, and showView then cuts it to one
     * page and appends placeholder entries, so after showView it no longer holds the full member
     * list.
     */
    private List<ChatGroupMemberModel> mGroupMemberModelList = new ArrayList<>();
    private String mGroupId;
    private String mComeFrom;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; each value must stay
     * distinct or results would be routed to the wrong branch.
     */
    public static final int UPDATE_GROUP_NAME_REQUEST_CODE = 17;
    public static final int UPDATE_MY_GROUP_NAME_REQUEST_CODE = 18;
    public static final int GROUP_MEMBER_ADD_REQUEST_CODE = 19;
    public static final int GROUP_MEMBER_DELETE_REQUEST_CODE = 20;
    public static final int TRANSFER_GROUP_ADMIN_REQUEST_CODE = 21;

    /**
     * ObjectBox stores opened in initView. Every query on them filters by the logged-in user id,
     * so rows cached for different accounts on one device never mix.
     */
    private Box<LTGroupInfoEntity> mLTGroupInfoEntityBox;
    private Box<LTGroupMemberEntity> mGroupMemberEntityBox;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_group_info);
        mContext = this;
        // initView must run first, because it opens the boxes and looks up the views that initData
        // and the local load depend on.
        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nickname change: the current user's entry in the shown list is patched and the adapter
        // redrawn, then the same name is written to the cached member row matched by login user,
        // group and member id equal to the user themself.
        if (requestCode == UPDATE_MY_GROUP_NAME_REQUEST_CODE && resultCode == RESULT_OK) {
            String groupName = data.getStringExtra("com.stone.app.chat.group.MY_GROUP_NAME");
            mGroupMyNameView.setText(groupName);
            // 更新群成员
            for (ChatGroupMemberModel memberModel : mGroupMemberModelList) {
                // The stored user id is a string while the model holds a number, so the number is
                // turned into a string for the comparison. Only one member can be the current
                // user, so the loop stops at the first match.
                if (AppSharedPreferences.getInstance().getUserId().equals(String.valueOf(memberModel.getUserId()))) {
                    memberModel.setGroupUserName(groupName);
                    mGroupMemberItemBinder.notifyDataSetChanged();
                    break;
                }
            }
            // 更新本地数据库，群用户昵称
            x.task().run(new Runnable() {
                @Override
                public void run() {
                    QueryBuilder<LTGroupMemberEntity> groupMemberQueryBuilder = mGroupMemberEntityBox.query().equal(LTGroupMemberEntity_.loginUserId,
                            AppSharedPreferences.getInstance().getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .equal(LTGroupMemberEntity_.groupId, String.valueOf(mGroupInfoModel.getGroupId()), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .equal(LTGroupMemberEntity_.memberUserId, AppSharedPreferences.getInstance().getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    LTGroupMemberEntity groupMemberEntity = groupMemberQueryBuilder.build().findFirst();
                    groupMemberEntity.setGroupRemarkName(groupName);
                    mGroupMemberEntityBox.put(groupMemberEntity);
                }
            });
        }

        // Group rename: the label is updated, three events are sent for other screens (the second
        // carries the new name), and then the cached group info row is rewritten in the
        // background.
        if (requestCode == UPDATE_GROUP_NAME_REQUEST_CODE && resultCode == RESULT_OK) {
            String groupName = data.getStringExtra("com.stone.app.chat.group.GROUP_NAME");
            mGroupNameView.setText(groupName);
            // 群名称已修改，通知刷新
            GCEventBusUtils.sendEvent(new EventBusData<>(53687295));
            GCEventBusUtils.sendEvent(new EventBusData<>(2237179, groupName));
            GCEventBusUtils.sendEvent(new EventBusData<>(2237439));
            // 更新本地数据库，群昵称
            x.task().run(new Runnable() {
                @Override
                public void run() {
                    QueryBuilder<LTGroupInfoEntity> groupMemberQueryBuilder = mLTGroupInfoEntityBox.query().equal(LTGroupInfoEntity_.loginUserId,
                            AppSharedPreferences.getInstance().getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .equal(LTGroupInfoEntity_.groupId, String.valueOf(mGroupInfoModel.getGroupId()), QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    LTGroupInfoEntity ltGroupInfoEntity = groupMemberQueryBuilder.build().findFirst();
                    ltGroupInfoEntity.setGroupName(groupName);
                    mLTGroupInfoEntityBox.put(ltGroupInfoEntity);
                }
            });

        }
        // Deletions are chosen and carried out on another screen, so the whole group is refetched
        // here instead of patching the list.
        if (requestCode == GROUP_MEMBER_DELETE_REQUEST_CODE && resultCode == RESULT_OK) {
            // 群成员删除了，就要重新请求群信息。
            getGroupInfo();
        }
        if (requestCode == GROUP_MEMBER_ADD_REQUEST_CODE && resultCode == RESULT_OK) {
            // 获得需要添加的群成员
            String memberArray = data.getStringExtra("data");
            // The selection screen returns the picked contacts as a JSON array string under
            // "data", and fastjson turns it into the request models passed to addGroupMember.
            List<ChatAddGroupMemberModel> addGroupMemberlist = JSON.parseArray(memberArray, ChatAddGroupMemberModel.class);
            // 添加群成员
            setUmengDataAnalysisChat("Gstarcad_Event_Group_Manage", "协作-进入群聊-群信息-添加群成员按钮", "聊天信息页面", "", "");
            addGroupMember(addGroupMemberlist);
        }
        // After an ownership transfer the user's role changes, so a refetch lets showView rebuild
        // either the owner layout or the member layout.
        if (requestCode == TRANSFER_GROUP_ADMIN_REQUEST_CODE && resultCode == RESULT_OK) {
            getGroupInfo();
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch below checks the clicked view on its own. GCFastClickUtils drops quick
        // repeat taps so a screen is not opened twice, and branches that need the group return
        // early while mGroupInfoModel is still null.
        super.onClick(view);
        if (view == getHeaderButtonLeft() && GCFastClickUtils.isNotFastClick()) {
            AppManager.getInstance().finishActivity(this);
        }
        if (view == mLookMoreGroupMemberView) {
            if (mGroupInfoModel == null) return;
            if (GCFastClickUtils.isNotFastClick()) {
                // Opens the full member list, passing both ids and the user's role so that screen
                // can work out what the user may do.
                Intent intent = new Intent(this, ChatGroupMemberActivity.class);
                intent.putExtra(GROUP_ID, mGroupInfoModel.getGroupId());
                intent.putExtra(THIRD_GROUP_ID, mThirdGroupId);
                intent.putExtra("com.stone.app.chat.group.GROUP_TYPE", mGroupInfoModel.getType());
                startActivity(intent);
            }


        }
        if (view == mGroupNameLayout) {
            if (mGroupInfoModel == null) return;
            if (GCFastClickUtils.isNotFastClick()) {
                // The nickname editor gets the current text, and its result comes back under
                // UPDATE_MY_GROUP_NAME_REQUEST_CODE.
                Intent intent = new Intent(this, ChatGroupMemberNameActivity.class);
                intent.putExtra("com.stone.app.chat.group.MY_GROUP_NAME", mGroupMyNameView.getText());
                intent.putExtra(GROUP_ID, mGroupInfoModel.getGroupId());
                startActivityForResult(intent, UPDATE_MY_GROUP_NAME_REQUEST_CODE);
            }

        }
        if (view == mGroupInfoNameLayout) {
            // Role 2 may not open the group rename screen, so the click is ignored; any other role
            // opens it with the current name.
            if (mGroupInfoModel == null || mGroupInfoModel.getType() == 2) {
                return;
            }
            if (GCFastClickUtils.isNotFastClick()) {
                Intent intent = new Intent(this, ChatGroupNameActivity.class);
                intent.putExtra("com.stone.app.chat.group.GROUP_NAME", mGroupNameView.getText());
                intent.putExtra(GROUP_ID, mGroupInfoModel.getGroupId());
                startActivityForResult(intent, UPDATE_GROUP_NAME_REQUEST_CODE);
            }
        }
        if (view == mExitGroupView && GCFastClickUtils.isNotFastClick()) {
            if (mGroupInfoModel == null) return;
            // Role 1 is treated as the owner and gets the dissolve dialog. Every other role gets
            // the leave confirmation, which passes removal type 2 on to exitGroup.
            if (mGroupInfoModel.getType() == 1) { // 群主
                // 解散群
                showBackupDialog();
            } else { // 群成员
                // 退出群
                ShowExitGroupDialog(2);
            }

        }
        if (view == mTransferLayout && GCFastClickUtils.isNotFastClick()) {
            if (mGroupInfoModel == null) return;
            // Opens the contact selector in admin-selection mode for this group; its RESULT_OK
            // triggers a refetch.
            Intent intent = new Intent(this, ChatSelectContactsActivity.class);
            intent.putExtra("com.stone.app.chat.contact.TYPE", "com.stone.app.chat.contact.SELECT_ADMIN_TYPE");
            intent.putExtra("com.stone.app.chat.contact.GROUP_ID", mGroupInfoModel.getGroupId());
            startActivityForResult(intent, TRANSFER_GROUP_ADMIN_REQUEST_CODE);
        }
        if (view == mSearchMessageLayout && GCFastClickUtils.isNotFastClick()) {
            // Message search runs on the third group id with conversation type 2, and the group
            // name is used as the screen title.
            Intent intent = new Intent(this, ChatRecordSearchActivity.class);
            intent.putExtra("com.stone.app.chat.chat.THIRD_GROUPID", mThirdGroupId);
            intent.putExtra("com.stone.app.chat.chat.CONVERSATION_TYPE", 2);
            intent.putExtra("com.stone.app.chat.chat.TITLE", mGroupInfoModel.getGroupName());
            startActivity(intent);
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        super.onReceiveEvent(eventBusData);
        // 更新群信息
        if (eventBusData.getCode() == 71582975) {
            getGroupInfo();
        }
        if (eventBusData.getCode() == 71582975) {
            mGroupMemberItemBinder.notifyDataSetChanged();
        }
    }

    /**
     * 群主解散群
     */
    private void showBackupDialog() {
        // 获得群
        String groupName = mGroupInfoModel.getGroupName();
        // Builds the dialog from a custom layout and shows the group name in it. The three views
        // in the layout are wired below, and each one dismisses the dialog before acting.
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(this, R.layout.chat_dialog_group_dissolve, "", true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {

                    }
                });
        AppCompatTextView groupNameView = mMikyouCommonDialog.getDialogView().findViewById(R.id.group_name_view);
        groupNameView.setText(groupName);
        mMikyouCommonDialog.getDialogView().findViewById(R.id.group_dissolve_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both dissolve views call dissolveGroup after dismissing the dialog; they differ
                // only in the type they pass, 0 here and 1 for the second view.
                mMikyouCommonDialog.dismissDialog();
                // 解散群
                dissolveGroup(0);
            }
        });
        mMikyouCommonDialog.getDialogView().findViewById(R.id.group_dissolve_and_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMikyouCommonDialog.dismissDialog();
                dissolveGroup(1);
            }
        });
        mMikyouCommonDialog.getDialogView().findViewById(R.id.group_info_cancel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMikyouCommonDialog.dismissDialog();
            }
        });
        // Shows the dialog with the 0.8f width argument; the cancel view only closes it.
        mMikyouCommonDialog.showDialogForWidth(0.8f);

    }

    /**
     * 退出群
     */
    private void ShowExitGroupDialog(int type) {
        // Confirmation dialog titled with the group name; only the positive button acts, and it
        // passes the type through to exitGroup unchanged.
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mGroupInfoModel.getGroupName(), mContext.getString(R.string.chat_group_exit_tips), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        exitGroup(type);
                    }
                });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 群主和群成员 退出群组，移除群
     */
    private void exitGroup(int type) {
        setUmengDataAnalysisChat("Gstarcad_Event_Group_Manage", "协作-进入群聊-群信息-退出群", "聊天信息页面", "", "");
        // Sends the removal request for this group with an empty member list and the given type;
        // the only caller shown passes 2. A reply is a success only when rtnCode is "0000000"; any
        // other code or a network error shows the generic error toast.
        BaseAPI.removeGroupMember(mGroupInfoModel.getGroupId(), Collections.emptyList(), type, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LTJsonResponseResult mLTJsonResponseResult = LTJsonResponseUtil.parse(result);
                String rtnCode = mLTJsonResponseResult.getRtnCode();
                if ("0000000".equals(rtnCode)) {
                    // Type 1 only confirms with a toast and keeps the screen open. Type 2 means
                    // the user themself has left, so the steps below clear the group and close the
                    // screen.
                    if (type == 1) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_remove_ok));
                    }
                    if (type == 2) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_exit_success));
                        // Two buses are used: GCEventBusUtils for the app's own screens, and the
                        // default EventBus for ChatEvent 1192737, which carries the third group
                        // id.
                        GCEventBusUtils.sendEvent(new EventBusData<>(2237439));
                        ChatEvent chatEvent = new ChatEvent(1192737);
                        chatEvent.setContent(mThirdGroupId);
                        EventBus.getDefault().post(chatEvent);
                        // The cached group info for the third group id is deleted on a background
                        // thread, so the UI does not wait for the database.
                        x.task().run(new Runnable() {

                            @Override
                            public void run() {
                                LocalRepository.deleteGroupInfo(mThirdGroupId);
                            }
                        });
                        // A caller that came from chat also gets an extra refresh event and
                        // RESULT_OK. Both paths finish the screen through AppManager.
                        if (FROM_CHAT.equals(mComeFrom)) {
                            GCEventBusUtils.sendEvent(new EventBusData<>(53687295));
                            ChatGroupInfoActivity.this.setResult(RESULT_OK);
                            AppManager.getInstance().finishActivity(ChatGroupInfoActivity.this);
                        } else {
                            AppManager.getInstance().finishActivity(ChatGroupInfoActivity.this);
                        }

                    }

                } else {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }
            }
        });
    }

    /**
     * 群主 解散群组 或者 解散并返回群组
     */
    private void dissolveGroup(int type) {
        setUmengDataAnalysisChat("Gstarcad_Event_Group_Manage", "协作-进入群聊-群信息-解散群", "聊天信息页面", "", "");
        // The type comes from showBackupDialog (0 or 1), and the localized disband text is sent to
        // the server with it.
        BaseAPI.dissolveGroup(mGroupInfoModel.getGroupId(), type, getResources().getString(R.string.chat_group_disband), new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LTJsonResponseResult mLTJsonResponseResult = LTJsonResponseUtil.parse(result);
                String rtnCode = mLTJsonResponseResult.getRtnCode();
                // On success it shows a toast, posts the same ChatEvent as a member leaving, sends
                // the list refresh event, and finishes. RESULT_OK is set only when the screen was
                // opened from chat, and a failure code shows the dissolve-failed toast.
                if ("0000000".equals(rtnCode)) {
                    GCToastUtils.showToastPublic(getString(R.string.chat_group_disband_success));
                    ChatEvent chatEvent = new ChatEvent(1192737);
                    chatEvent.setContent(mThirdGroupId);
                    EventBus.getDefault().post(chatEvent);
                    // 刷新群列表
                    GCEventBusUtils.sendEvent(new EventBusData<>(53687295));
                    if (FROM_CHAT.equals(mComeFrom)) {
                        ChatGroupInfoActivity.this.setResult(RESULT_OK);
                        AppManager.getInstance().finishActivity(ChatGroupInfoActivity.this);
                    } else {
                        AppManager.getInstance().finishActivity(ChatGroupInfoActivity.this);
                    }
                } else {
                    GCToastUtils.showToastPublic(getString(R.string.chat_group_disband_failed));
                }
            }
        });
    }

    /**
     * 添加群成员
     *
     * @param groupMemberList 需要添加的群成员数据
     */
    private void addGroupMember(List<ChatAddGroupMemberModel> groupMemberList) {
        // A loading indicator covers the request, and both callbacks hide it before anything else
        // so it cannot stay on screen.
        showProgressLoading_Public();
        BaseAPI.addGroupMember(mGroupInfoModel.getGroupId(), groupMemberList, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                hideProgressLoading_Public();
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                hideProgressLoading_Public();
                LTJsonResponseResult mLTJsonResponseResult = LTJsonResponseUtil.parse(response);
                String rtnCode = mLTJsonResponseResult.getRtnCode();
                if ("0000000".equals(rtnCode)) {
                    // 加载成功, 获取返回 邀请成员后是否双方非好友用户列表
                    JSONObject jsonObject = JSON.parseObject(mLTJsonResponseResult.getBizData());
                    String one_way_users = jsonObject.getString("one_way_users");
                    // A value of two characters or fewer, such as the empty array "[]", counts as
                    // no such users: the group is refetched and success is reported.
                    if (TextUtils.isEmpty(one_way_users) || one_way_users.length() <= 2) {
                        // 说明是全加好友，没有非好友用户
                        getGroupInfo();
                        // 加载成功
                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_add_member_success));
                    } else {
                        // 显示非好友用户
                        StringBuilder stringBuilder = new StringBuilder();
                        // Names are joined with the ideographic comma and no trailing separator,
                        // so users A, B and C become "A、B、C".
                        List<MessageTipsHolder.TipsUser> msgTipList = JSON.parseArray(one_way_users, MessageTipsHolder.TipsUser.class);
                        if (msgTipList != null && msgTipList.size() > 0) {
                            for (int i = 0; i < msgTipList.size(); i++) {
                                String userName = msgTipList.get(i).getUserName();
                                if (i == msgTipList.size() - 1) {
                                    stringBuilder.append(userName);
                                } else {
                                    stringBuilder.append(userName + "、");
                                }
                            }
                        }

                        // The joined names are placed into the localized template, and the result
                        // is used both as the dialog text and as the text of the tip message.
                        String content = String.format(getResources().getString(R.string.chat_ui_click_not_friend_request), stringBuilder.toString());
                        MikyouCustomDialog.Builder builder = new MikyouCustomDialog.Builder(ChatGroupInfoActivity.this);
                        builder.setTitle(getResources().getString(R.string.chat_tips)).setMessage(content, true).setPositiveButton(getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // On confirm, a tip message of type 80001 carrying the
                                        // text and the raw user array is sent into the group, but
                                        // only if the group is found in the local cache. The group
                                        // is refetched either way.
                                        LTGroupInfoEntity groupInfoModel = LocalRepository.getGroupInfoEntity(String.valueOf(mGroupInfoModel.getGroupId()));
                                        if (groupInfoModel != null) {
                                            GroupChatManagerKit.getInstance().sendTipsMessage(80001, content, one_way_users, groupInfoModel.getThirdGroupId());
                                        }
                                        getGroupInfo();
                                    }
                                });
                        builder.create().show();
                    }
                } else if ("0803013".equals(rtnCode)) {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_add_member_error));
                } else if ("0803030".equals(rtnCode)) {
                    String content = getResources().getString(R.string.chat_create_or_add_group_error);
                    MikyouCustomDialog.Builder builder = new MikyouCustomDialog.Builder(ChatGroupInfoActivity.this);
                    builder.setTitle(getResources().getString(R.string.chat_tips)).setMessage(content, true).setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }
            }
        });
    }

    @Override
    public void onMemberClick(ChatGroupMemberModel data) {
        // Converts the tapped member into the ChatUserInfoModel shape that the profile screen
        // reads as JSON from its "content" extra. The member's nick name becomes the user name and
        // the numeric id is turned into a string.
        ChatUserInfoModel userInfoModel = new ChatUserInfoModel();
        ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();
        userInfo.setUserName(data.getNickName());
        userInfo.setUserId(String.valueOf(data.getUserId()));
        userInfo.setUserIcon(data.getUserPhoto());
        userInfoModel.setUserInfo(userInfo);
        Intent intent = new Intent(this, ChatFriendProfileActivity.class);
        intent.putExtra("content", JSON.toJSONString(userInfoModel));
        // Marks the profile as opened from a group and passes the member's group nickname and the
        // third group id along with it.
        intent.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_GROUP");
        intent.putExtra("com.stone.app.chat.friend.GROUP_NICK_NAME", data.getGroupUserName());
        intent.putExtra("com.stone.app.chat.friend.GROUP_ID", mThirdGroupId);
        startActivity(intent);
    }

    @Override
    public void onMemberAddClick() {
        // 添加成员
        Intent intent = new Intent(this, ChatSelectContactsActivity.class);
        // The selection screen chooses its mode from this type string, which is used exactly as
        // written; the picked members return under GROUP_MEMBER_ADD_REQUEST_CODE.
        intent.putExtra("com.stone.app.chat.contact.TYPE", "com.stone.app.chat.contact.ADD_GROUP_MEMBER_TYPEq");
        intent.putExtra("com.stone.app.chat.contact.GROUP_ID", mGroupInfoModel.getGroupId());
        startActivityForResult(intent, GROUP_MEMBER_ADD_REQUEST_CODE);
    }

    @Override
    public void onMemberDeleteClick() {
        // 删除成员
        Intent intent = new Intent(this, ChatSelectContactsActivity.class);
        // Delete mode. This screen does not remove anyone itself: onActivityResult only refetches
        // when the selector returns RESULT_OK.
        intent.putExtra("com.stone.app.chat.contact.TYPE", "com.stone.app.chat.contact.DELETE_GROUP_MEMBER_TYPE");
        intent.putExtra("com.stone.app.chat.contact.GROUP_ID", mGroupInfoModel.getGroupId());
        startActivityForResult(intent, GROUP_MEMBER_DELETE_REQUEST_CODE);
    }

    private void initData() {
        mComeFrom = getIntent().getStringExtra(COME_FROM);
        mGroupMemberItemBinder = new ChatGroupMemberItemAdapter(this);
        // Tablets get 8 columns and other devices get 5. The page sizes in showView fill whole
        // rows once the placeholders are added: 16 items on tablets and 20 on phones whenever the
        // list is cut.
        if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
            mGroupInfoRecyclerView.setLayoutManager(new GridLayoutManager(this, 8));
        } else {
            mGroupInfoRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        }
        mGroupMemberItemBinder.setGroupMemberItemListener(this);
        // The adapter is attached before loading starts, so showView always has an adapter to
        // fill.
        mGroupInfoRecyclerView.setAdapter(mGroupMemberItemBinder);
        Intent intent = getIntent();
        // Both ids must be read before loadGroupInfoFromLocal, which queries the cache by mGroupId
        // and then triggers the server fetch by mThirdGroupId.
        mThirdGroupId = intent.getStringExtra(THIRD_GROUP_ID);
        mGroupId = intent.getStringExtra(GROUP_ID);
        // 先展示本地保存的群信息
        loadGroupInfoFromLocal();

    }

    private void initView() {
        // The ObjectBox stores are opened here, before any query that initData or onActivityResult
        // runs on them.
        mLTGroupInfoEntityBox = ObjectBox.get().boxFor(LTGroupInfoEntity.class);
        mGroupMemberEntityBox = ObjectBox.get().boxFor(LTGroupMemberEntity.class);
        mGroupInfoRecyclerView = findViewById(R.id.group_info_recycler_view);
        mLookMoreGroupMemberView = findViewById(R.id.group_info_look_more_view);
        mGroupNameView = findViewById(R.id.group_info_name_view);
        mGroupSpaceView = findViewById(R.id.group_info_space_view);
        mGroupMyNameView = findViewById(R.id.group_info_myname_view);
        mExitGroupView = findViewById(R.id.group_info_exit_group_view);
        mTransferLayout = findViewById(R.id.group_admin_transfer_view);
        mTransferView = findViewById(R.id.transfer_view);
        mGroupInfoNameLayout = findViewById(R.id.group_info_name_layout);
        mGroupNameLayout = findViewById(R.id.group_info_my_group_name_layout);
        mGroupInfoLayout = findViewById(R.id.group_info_layout);
        mSearchMessageLayout = findViewById(R.id.group_search_message_layout);
        setHeaderTextViewTitle(getResources().getString(R.string.chat_detail));
        // Every clickable view is routed to onClick, which tells them apart by comparing view
        // identity.
        getHeaderButtonLeft().setOnClickListener(this);
        mLookMoreGroupMemberView.setOnClickListener(this);
        mGroupNameLayout.setOnClickListener(this);
        mExitGroupView.setOnClickListener(this);
        mTransferLayout.setOnClickListener(this);
        mGroupInfoNameLayout.setOnClickListener(this);
        mSearchMessageLayout.setOnClickListener(this);
    }

    private void loadGroupInfoFromLocal() {
        // Both cache queries run on a background thread; the results are then posted back to the
        // UI thread before touching any view.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // 获取某一个群下面的所有的群成员
                String userId = AppSharedPreferences.getInstance().getUserId();
                QueryBuilder<LTGroupMemberEntity> queryBuilder = mGroupMemberEntityBox.query()
                        .equal(LTGroupMemberEntity_.loginUserId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(LTGroupMemberEntity_.groupId, mGroupId, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                // Every cached member row of this group for this login is converted to a model; an
                // empty cache gives an empty list, not null.
                List<LTGroupMemberEntity> find = queryBuilder.build().find();
                List<ChatGroupMemberModel> groupMemberModelList = new ArrayList<>();
                for (LTGroupMemberEntity ltGroupMemberEntity : find) {
                    groupMemberModelList.add(ChatModelTransfer.convertLTGroupMemberEntity2GroupMemberModel(ltGroupMemberEntity));
                }
                // 获得群信息
                QueryBuilder<LTGroupInfoEntity> groupInfoQueryBuilder = mLTGroupInfoEntityBox.query()
                        .equal(LTGroupInfoEntity_.loginUserId, AppSharedPreferences.getInstance().getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(LTGroupInfoEntity_.groupId, mGroupId, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                LTGroupInfoEntity ltGroupInfoEntity = groupInfoQueryBuilder.build().findFirst();
                // An existing model is reused. Cached fields are copied over only when a cached
                // group row exists, while the id and member list are always set.
                if (mGroupInfoModel == null) {
                    mGroupInfoModel = new ChatGroupInfoModel();
                }
                if (ltGroupInfoEntity != null) {
                    mGroupInfoModel.setGroupSpace(ltGroupInfoEntity.getGroupSpace());
                    mGroupInfoModel.setGroupName(ltGroupInfoEntity.getGroupName());
                    mGroupInfoModel.setGroupUserName(ltGroupInfoEntity.getGroupRemarkName());
                    // The stored role is cast to int; showView treats 1 as owner.
                    mGroupInfoModel.setType((int) ltGroupInfoEntity.getGroupRole());
                }
                // mGroupId must be a decimal integer string; Integer.parseInt throws for anything
                // else, including null.
                mGroupInfoModel.setGroupId(Integer.parseInt(mGroupId));
                mGroupInfoModel.setMemberList(groupMemberModelList);
                // 让视图展示群成员
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        mGroupMemberModelList = groupMemberModelList;
                        getGroupInfo();
                        if (ltGroupInfoEntity != null) {
                            showView();
                        }
                    }
                });

            }
        });
    }

    /**
     * 获取群信息，展示群信息
     */
    private void getGroupInfo() {
        // Fetches by the third group id rather than mGroupId and leaves parsing to handleResult. A
        // failure only shows a toast and keeps whatever is already on screen.
        BaseAPI.getGroupInfo(mThirdGroupId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GCLogUtils.d("result=" + result);
                handleResult(result);
            }
        });
    }

    /**
     * 处理群信息
     */
    private void handleResult(final String result) {
        // Parsing, replacing the model and writing to the database all happen on a background
        // thread; only showView and the error toast are posted to the UI thread.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                LTJsonResponseResult mLTJsonResponseResult = LTJsonResponseUtil.parse(result);
                String rtnCode = mLTJsonResponseResult.getRtnCode();
                if ("0000000".equals(rtnCode)) {
                    String bizData = mLTJsonResponseResult.getBizData();
                    // Both shared fields are replaced with the server's copy, and this is the list
                    // that showView trims next.
                    mGroupInfoModel = JSON.parseObject(bizData, ChatGroupInfoModel.class);
                    mGroupMemberModelList = mGroupInfoModel.getMemberList();
                    // 本地化储存群成员
                    putGroupMemberData(mGroupMemberModelList, mGroupInfoModel);
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            // 根据群类别展示数据
                            showView();
                        }
                    });
                } else {
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    });
                }
            }
        });

    }

    /**
     * 群成员数据，以及群信息数据本地化
     */
    private void putGroupMemberData(List<ChatGroupMemberModel> chatGroupMemberModels, ChatGroupInfoModel chatGroupInfoModel) {
        // Runs in one ObjectBox transaction, so no reader sees the member rows after the delete
        // but before the re-insert.
        ObjectBox.get().runInTx(new Runnable() {
            @Override
            public void run() {
                // 获得群成员数据
                String userId = AppSharedPreferences.getInstance().getUserId();
                QueryBuilder<LTGroupMemberEntity> groupMemberQueryBuilder = mGroupMemberEntityBox.query().equal(LTGroupMemberEntity_.loginUserId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(LTGroupMemberEntity_.groupId, String.valueOf(mGroupInfoModel.getGroupId()), QueryBuilder.StringOrder.CASE_INSENSITIVE);
                // 移除数据库中保存的群成员数据
                List<LTGroupMemberEntity> groupMemberEntityList = groupMemberQueryBuilder.build().find();
                // Deleting and then inserting replaces the whole member set, so members removed on
                // the server also disappear locally: with 10 cached rows and 8 returned members, 8
                // rows remain.
                mGroupMemberEntityBox.remove(groupMemberEntityList);
                // 插入服务器发送过来的群成员数据
                List<LTGroupMemberEntity> entities = new ArrayList<>();
                for (ChatGroupMemberModel memberList : chatGroupMemberModels) {
                    entities.add(ChatModelTransfer.convertGroupMemberModel2LTGroupMemberEntity(String.valueOf(mGroupInfoModel.getGroupId()),
                            mThirdGroupId, userId, memberList));
                }
                mGroupMemberEntityBox.put(entities);

                QueryBuilder<LTGroupInfoEntity> groupInfoQueryBuilder = mLTGroupInfoEntityBox.query().equal(LTGroupInfoEntity_.loginUserId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(LTGroupInfoEntity_.groupId, String.valueOf(chatGroupInfoModel.getGroupId()), QueryBuilder.StringOrder.CASE_INSENSITIVE);
                LTGroupInfoEntity ltGroupInfoEntity = groupInfoQueryBuilder.build().findFirst();
                // Group info is upserted: the existing row for this login user and group id is
                // reused, or a new row keyed by both is created.
                if (ltGroupInfoEntity == null) {
                    ltGroupInfoEntity = new LTGroupInfoEntity();
                    ltGroupInfoEntity.setLoginUserId(userId);
                    ltGroupInfoEntity.setGroupId(String.valueOf(chatGroupInfoModel.getGroupId()));
                }
                ltGroupInfoEntity.setGroupRemarkName(chatGroupInfoModel.getGroupUserName());
                ltGroupInfoEntity.setGroupSpace(chatGroupInfoModel.getGroupSpace());
                ltGroupInfoEntity.setGroupName(chatGroupInfoModel.getGroupName());
                // The role is stored so that the next loadGroupInfoFromLocal can choose the owner
                // or member layout before the server answers.
                ltGroupInfoEntity.setGroupRole(chatGroupInfoModel.getType());
                mLTGroupInfoEntityBox.put(ltGroupInfoEntity);
            }
        });

    }

    /**
     * 展示视图
     */
    private void showView() {
        // Touches views, so it must run on the UI thread; both callers post it there.
        mGroupInfoLayout.setVisibility(View.VISIBLE);
        // 群主视图
        if (mGroupInfoModel.getType() == 1) {
            mGroupMemberItemBinder.setAdmin(true);
            mExitGroupView.setText(getResources().getString(R.string.chat_group_disband));
            mTransferLayout.setVisibility(View.VISIBLE);
            mTransferView.setVisibility(View.VISIBLE);
            if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                // The "more" label shows the full count before the cut. For example, 25 members on
                // a phone: the label ends with 25, the list is cut to 18, and 2 placeholders bring
                // it to 20 items, four rows of 5.
                if (mGroupMemberModelList.size() > 14) {
                    mLookMoreGroupMemberView.setVisibility(View.VISIBLE);
                    mLookMoreGroupMemberView.setText(getResources().getString(R.string.chat_group_member_more) + mGroupMemberModelList.size());
                    mGroupMemberModelList = mGroupMemberModelList.subList(0, 14);
                } else {
                    mLookMoreGroupMemberView.setVisibility(View.GONE);
                }
            } else {
                if (mGroupMemberModelList.size() > 18) {
                    mLookMoreGroupMemberView.setVisibility(View.VISIBLE);
                    mLookMoreGroupMemberView.setText(getResources().getString(R.string.chat_group_member_more) + mGroupMemberModelList.size());
                    mGroupMemberModelList = mGroupMemberModelList.subList(0, 18);
                } else {
                    mLookMoreGroupMemberView.setVisibility(View.GONE);
                }
            }
            // 群主添加删除群成员权限
            mGroupMemberModelList.add(new ChatGroupMemberModel());
            mGroupMemberModelList.add(new ChatGroupMemberModel());
            mGroupNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.chat_icon_lt_arrow_right), null);
        } else {  // 群成员视图
            mGroupMemberItemBinder.setAdmin(false);
            mTransferLayout.setVisibility(View.GONE);
            mTransferView.setVisibility(View.GONE);
            if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                // Members see 15 on tablets and 19 on phones, one more than owners because only
                // one placeholder follows, so a cut list again comes to 16 or 20 items.
                if (mGroupMemberModelList.size() > 15) {
                    mLookMoreGroupMemberView.setVisibility(View.VISIBLE);
                    mLookMoreGroupMemberView.setText(getResources().getString(R.string.chat_group_member_more) + mGroupMemberModelList.size());
                    mGroupMemberModelList = mGroupMemberModelList.subList(0, 15);
                } else {
                    mLookMoreGroupMemberView.setVisibility(View.GONE);
                }
            } else {
                if (mGroupMemberModelList.size() > 19) {
                    mLookMoreGroupMemberView.setVisibility(View.VISIBLE);
                    mLookMoreGroupMemberView.setText(getResources().getString(R.string.chat_group_member_more) + mGroupMemberModelList.size());
                    mGroupMemberModelList = mGroupMemberModelList.subList(0, 19);
                } else {
                    mLookMoreGroupMemberView.setVisibility(View.GONE);
                }
            }
            mGroupMemberModelList.add(new ChatGroupMemberModel());
            mExitGroupView.setText(getResources().getString(R.string.chat_group_exit));
            mGroupNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        mGroupMyNameView.setText(mGroupInfoModel.getGroupUserName());
        mGroupNameView.setText(mGroupInfoModel.getGroupName());
        // Group space is multiplied by 1024 twice and rounded before formatting; for example, 1.5
        // becomes 1572864.
        mGroupSpaceView.setText(GCFileUtils.formatFileSize(Math.round(mGroupInfoModel.getGroupSpace() * 1024.0 * 1024.0)));
        // Hands the trimmed and padded list, placeholders included, to the adapter.
        mGroupMemberItemBinder.replaceAll(mGroupMemberModelList);
    }
}
