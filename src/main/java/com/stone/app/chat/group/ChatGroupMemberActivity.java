/*
 * Shows a group's members in a five-column grid, lets the user filter them by text, open a
 * member's profile, and start adding or removing members. Members are first read from the local
 * ObjectBox store on a background task, then reloaded from the server after an add or delete. Both
 * load paths append blank trailing entries and hand the whole list to ChatGroupMemberItemAdapter
 * on the main thread. mGroupMemberModelList is the shared full list that search filters from and
 * restores to. Adding members uses ChatSelectContactsActivity, posts the returned selection to the
 * server, and may show a dialog listing the returned one_way_users before reloading.
 */
package com.stone.app.chat.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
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
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCustomDialog;
import com.stone.util.LTJsonResponseResult;
import com.stone.util.LTJsonResponseUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTipsHolder;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity_;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * The activity is also the adapter's listener, so member taps and the add and delete taps from the
 * grid all land in the methods below.
 */
public class ChatGroupMemberActivity extends BaseActivity implements View.OnClickListener, ChatGroupMemberItemAdapter.GroupMemberItemListener {

    /**
     * Request codes that let onActivityResult tell the delete picker's result from the add
     * picker's result; both open ChatSelectContactsActivity.
     */
    public static final int GROUP_MEMBER_ADD_REQUEST_CODE = 19;
    public static final int GROUP_MEMBER_DELETE_REQUEST_CODE = 20;

    /**
     * Intent extra keys read in initData: GROUP_ID and GROUP_TYPE are ints that default to 0, and
     * THIRD_GROUP_ID is the string passed to the server group-info request.
     */
    public static final String GROUP_ID = "com.stone.app.chat.group.GROUP_ID";
    public static final String GROUP_TYPE = "com.stone.app.chat.group.GROUP_TYPE";
    public static final String THIRD_GROUP_ID = "com.stone.app.chat.group.THIRD_GROUP_ID";

    private RecyclerView mGroupInfoRecyclerView;
    private ChatGroupMemberItemAdapter mGroupMemberItemBinder;

    /**
     * Holds the full member list plus its blank trailing entries. loadGroupMembersFromLocal
     * appends to it, handleResult replaces it wholesale, and search only reads it.
     */
    private List<ChatGroupMemberModel> mGroupMemberModelList = new ArrayList<>();
    private Box<LTGroupMemberEntity> mGroupMemberEntityBox;

    private AppCompatTextView mHintSearchView;
    private SearchView mSearchView;
    private LinearLayout mEmptySearchLayout;
    private ConstraintLayout mSearchLayout;

    private int mGroupId;
    /**
     * A value of 1 selects admin mode: the adapter gets setAdmin(true) and two blank trailing
     * entries are appended instead of one.
     */
    private int mGroupType;
    private String mThirdGroupId;

    /**
     * Returning true makes the base class deliver EventBusData events to onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_group_member);
        // initView must run first, because initData attaches the adapter to the RecyclerView that
        // initView looks up.
        initView();
        initData();
    }

    @Override
    protected void onReceiveEvent(EventBusData data) {
        super.onReceiveEvent(data);
        // This activity both sends and receives code 71582975, after a delete result and after a
        // successful server reload, so its own broadcast also triggers a redraw here.
        if (data.getCode() == 71582975){
            mGroupMemberItemBinder.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a confirmed delete, the list is fetched again and other listeners are notified
        // with the same event code.
        if (requestCode == GROUP_MEMBER_DELETE_REQUEST_CODE && resultCode == RESULT_OK){
            getGroupMembers();
            GCEventBusUtils.sendEvent(new EventBusData<>(71582975));
        }
        if (requestCode == GROUP_MEMBER_ADD_REQUEST_CODE && resultCode == RESULT_OK){
            // The picker returns its selection as a JSON array string under "data", which is
            // parsed into ChatAddGroupMemberModel items for the add request.
            String selected = data.getStringExtra("data");
            List<ChatAddGroupMemberModel> chatGroupOwnerModelList = JSON.parseArray(selected, ChatAddGroupMemberModel.class);
            addGroupMember(chatGroupOwnerModelList);
        }
    }

    private void initView(){
        showBaseHeader();
        setHeaderTextViewTitle(getResources().getString(R.string.chat_group_member));
        getHeaderButtonLeft().setOnClickListener(this);
        mGroupInfoRecyclerView = findViewById(R.id.group_info_recycler_view);
        mHintSearchView = findViewById(R.id.group_search_hint_view);
        mSearchView = findViewById(R.id.group_search_view);
        mEmptySearchLayout = findViewById(R.id.empty_search_layout);

        // Clears the backgrounds of the SearchView's inner plate and submit area views so only the
        // surrounding layout's styling shows.
        mSearchView.findViewById(com.alex.max.R.id.search_plate).setBackground(null);
        mSearchView.findViewById(com.alex.max.R.id.submit_area).setBackground(null);

        mSearchLayout = findViewById(R.id.contacts_search_layout);
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive inside the fast-click window are ignored.
                if (!GCFastClickUtils.isNotFastClick()){
                    return;
                }
                mHintSearchView.setVisibility(View.GONE);
                mSearchView.setVisibility(View.VISIBLE);
                // Hiding the hint label and showing a SearchView that is neither iconified now nor
                // by default opens the query field right away.
                mSearchView.setIconified(false);
                mSearchView.setIconifiedByDefault(false);
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text filters the list. Cleared text leaves search mode and restores
                // the full list, blank trailing entries included.
                if (!TextUtils.isEmpty(newText)){
                    searchGroupMember(newText);
                }else{
                    mEmptySearchLayout.setVisibility(View.GONE);
                    mGroupMemberItemBinder.setSearch(false);
                    mGroupMemberItemBinder.replaceAll(mGroupMemberModelList);
                }
                return false;
            }
        });

        // Closing restores the full list but does not call setSearch(false); that reset happens
        // only when the query text becomes empty.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mEmptySearchLayout.setVisibility(View.GONE);
                mGroupMemberItemBinder.replaceAll(mGroupMemberModelList);
                return false;
            }
        });
    }

    private void initData(){
        mGroupMemberEntityBox = ObjectBox.get().boxFor(LTGroupMemberEntity.class);
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);
        mGroupType = getIntent().getIntExtra(GROUP_TYPE, 0);
        mThirdGroupId = getIntent().getStringExtra(THIRD_GROUP_ID);
        mGroupMemberItemBinder = new ChatGroupMemberItemAdapter(this);
        mGroupMemberItemBinder.setGroupMemberItemListener(this);
        // The admin flag is set before any data arrives. handleResult may later set it to false
        // but never back to true.
        mGroupMemberItemBinder.setAdmin(mGroupType == 1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mGroupInfoRecyclerView.setLayoutManager(gridLayoutManager);
        mGroupInfoRecyclerView.setAdapter(mGroupMemberItemBinder);
        // The result of the network check is not used, and the local load runs either way.
        checkNetworkAvailable(true);
        loadGroupMembersFromLocal();
    }

    private void loadGroupMembersFromLocal(){
        // The ObjectBox query runs off the main thread, and only the adapter update is posted
        // back.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                String loginUserId = SharedPreferenceUtils.getStringValue("current_login_userid", "");
                // Filters on both the current login user id and the group id (as a string),
                // case-insensitively, so stored members of other accounts or other groups are left
                // out.
                List<LTGroupMemberEntity> ltGroupInfoEntityList = mGroupMemberEntityBox.query().equal(LTGroupMemberEntity_.loginUserId, loginUserId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(LTGroupMemberEntity_.groupId, String.valueOf(mGroupId), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .build().find();
                // When nothing is stored for this group, the adapter is left untouched and no
                // blank entries are added.
                if (!ltGroupInfoEntityList.isEmpty()){
                    final List<ChatGroupMemberModel> localList = new ArrayList<>();
                    for (LTGroupMemberEntity entity : ltGroupInfoEntityList) {
                        localList.add(ChatModelTransfer.convertLTGroupMemberEntity2GroupMemberModel(entity));
                    }

                    // For example, 3 stored members with mGroupType 1 give a list of 5 entries;
                    // any other type gives 4.
                    if (mGroupType == 1){
                        localList.add(new ChatGroupMemberModel());
                        localList.add(new ChatGroupMemberModel());
                    }else {
                        localList.add(new ChatGroupMemberModel());
                    }
                    // Adapter changes are posted to the main thread, because this block runs on
                    // the background task.
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            mGroupMemberModelList.addAll(localList);
                            mGroupMemberItemBinder.replaceAll(mGroupMemberModelList);
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the group info by mThirdGroupId, and handleResult takes the member list from that
     * response. It is called after a delete completes.
     */
    private void getGroupMembers(){
        BaseAPI.getGroupInfo(mThirdGroupId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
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
     * Sends the same request with the same handling as getGroupMembers. It is called after members
     * are added.
     */
    private void getGroupInfo(){
        BaseAPI.getGroupInfo(mThirdGroupId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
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
     * Parsing runs on a background task, while the list additions, the event and the adapter
     * update are posted back to the main thread.
     */
    private void handleResult(String result){
        x.task().run(new Runnable() {
            @Override
            public void run() {
                LTJsonResponseResult ltJsonResponseResult = LTJsonResponseUtil.parse(result);
                // Only the return code "0000000" counts as success. Any other code shows the
                // generic error toast and leaves the list as it was.
                if ("0000000".equals(ltJsonResponseResult.getRtnCode())) {
                    ChatGroupInfoModel chatGroupInfoModel = JSON.parseObject(ltJsonResponseResult.getBizData(), ChatGroupInfoModel.class);
                    // Replaces the list reference with the server's member list, so locally loaded
                    // entries and old blank entries are dropped rather than merged.
                    mGroupMemberModelList = chatGroupInfoModel.getMemberList();
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            GCEventBusUtils.sendEvent(new EventBusData<>(71582975));
                            // Blank entries are appended after the event is sent. In a non-admin
                            // group, setAdmin(false) is applied again before the list is handed
                            // over.
                            if (mGroupType == 1){
                                mGroupMemberModelList.add(new ChatGroupMemberModel());
                                mGroupMemberModelList.add(new ChatGroupMemberModel());
                            }else {
                                mGroupMemberItemBinder.setAdmin(false);
                                mGroupMemberModelList.add(new ChatGroupMemberModel());
                            }
                            mGroupMemberItemBinder.replaceAll(mGroupMemberModelList);
                        }
                    });
                }else{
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
     * Uses a plain, case-sensitive substring match on the nickname, the group user name, or the
     * remark name of a stored friend with the same user id. For example, key "an" matches nickname
     * "Jane" but not "ANNA".
     */
    private void searchGroupMember(String key){
        List<ChatGroupMemberModel> searchList = new ArrayList<>();
        for (ChatGroupMemberModel item: mGroupMemberModelList){
            boolean isNick = false;
            boolean isGroup = false;
            boolean isRemark = false;
            if (!TextUtils.isEmpty(item.getNickName()) && item.getNickName().contains(key)){
                isNick = true;
            }
            if (!TextUtils.isEmpty(item.getGroupUserName()) && item.getGroupUserName().contains(key)){
                isGroup = true;
            }
            // Looks up the friend entity once per member on every text change. A missing entity
            // means only the two names are checked.
            LTFriendEntity ltFriendEntity = LocalRepository.getFriendEntity(String.valueOf(item.getUserId()));
            if (ltFriendEntity != null){
                if (!TextUtils.isEmpty(ltFriendEntity.getRemarkName()) && ltFriendEntity.getRemarkName().contains(key)){
                    isRemark = true;
                }
            }
            // A member is kept if any of the three fields matches.
            if (isNick || isGroup || isRemark)searchList.add(item);
        }
        // Search mode is set before the filtered list is handed to the adapter.
        mGroupMemberItemBinder.setSearch(true);
        mGroupMemberItemBinder.replaceAll(searchList);
        // The empty-result layout is shown only when no member matched.
        if (searchList.size() == 0){
            mEmptySearchLayout.setVisibility(View.VISIBLE);
        }else {
            mEmptySearchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the left header button finishes the activity, and only outside the fast-click
        // window.
        if (v == getHeaderButtonLeft() && GCFastClickUtils.isNotFastClick()){
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * Builds a minimal ChatUserInfoModel holding the name, id and photo, serialises it to JSON
     * under "content", and tags the caller as a group along with the member's group nickname.
     */
    @Override
    public void onMemberClick(ChatGroupMemberModel model) {
        ChatUserInfoModel chatUserInfoModel = new ChatUserInfoModel();
        ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();
        userInfo.setUserName(model.getNickName());
        userInfo.setUserId(String.valueOf(model.getUserId()));
        userInfo.setUserIcon(model.getUserPhoto());
        chatUserInfoModel.setUserInfo(userInfo);
        Intent intent = new Intent(ApplicationStone.getInstance(), ChatFriendProfileActivity.class);
        intent.putExtra("content", JSON.toJSONString(chatUserInfoModel));
        intent.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_GROUP");
        intent.putExtra("com.stone.app.chat.friend.GROUP_NICK_NAME", model.getGroupUserName());
        startActivity(intent);
    }

    /**
     * Opens the picker in delete mode with the int group id. The result comes back to
     * onActivityResult under GROUP_MEMBER_DELETE_REQUEST_CODE.
     */
    @Override
    public void onMemberDeleteClick() {
        Intent intent = new Intent(this, ChatSelectContactsActivity.class);
        intent.putExtra("com.stone.app.chat.contact.TYPE", "com.stone.app.chat.contact.DELETE_GROUP_MEMBER_TYPE");
        intent.putExtra("com.stone.app.chat.contact.GROUP_ID", mGroupId);
        startActivityForResult(intent, GROUP_MEMBER_DELETE_REQUEST_CODE);
    }

    /**
     * Opens the picker with this mode string and the int group id. The result comes back to
     * onActivityResult under GROUP_MEMBER_ADD_REQUEST_CODE.
     */
    @Override
    public void onMemberAddClick() {
        Intent intent = new Intent(this, ChatSelectContactsActivity.class);
        intent.putExtra("com.stone.app.chat.contact.TYPE", "com.stone.app.chat.contact.ADD_GROUP_MEMBER_TYPEq");
        intent.putExtra("com.stone.app.chat.contact.GROUP_ID", mGroupId);
        startActivityForResult(intent, GROUP_MEMBER_ADD_REQUEST_CODE);
    }

    /**
     * Sends the request by the int mGroupId, not mThirdGroupId. The loading indicator stays up
     * until either callback, and both callbacks hide it first.
     */
    private void addGroupMember(List<ChatAddGroupMemberModel> groupMemberModelList){
        showProgressLoading_Public();
        BaseAPI.addGroupMember(mGroupId, groupMemberModelList, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideProgressLoading_Public();
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hideProgressLoading_Public();
                LTJsonResponseResult ltJsonResponseResult = LTJsonResponseUtil.parse(result);
                // "0000000" is treated as success; "0803013" and "0803030" each get their own
                // message, and any other code gets the generic error toast.
                if ("0000000".equals(ltJsonResponseResult.getRtnCode())) {
                    JSONObject jsonObject = JSON.parseObject(ltJsonResponseResult.getBizData());
                    // one_way_users is read as a JSON array string of users, each carrying a user
                    // name.
                    String oneWayUsers = jsonObject.getString("one_way_users");
                    // Requiring more than two characters skips the empty array "[]". In that case
                    // the code shows the success toast and reloads instead.
                    if (!TextUtils.isEmpty(oneWayUsers) && oneWayUsers.length() > 2){
                        StringBuilder stringBuilder = new StringBuilder();
                        List<MessageTipsHolder.TipsUser> userList = JSON.parseArray(oneWayUsers, MessageTipsHolder.TipsUser.class);
                        if (userList != null){
                            if (userList.size() > 0){
                                for (int i = 0; i < userList.size(); i ++){
                                    MessageTipsHolder.TipsUser tipsUser = userList.get(i);
                                    String userName = tipsUser.getUserName();
                                    // Joins the names with "、" and adds no separator after the
                                    // last one; for example, users A, B and C give "A、B、C".
                                    if (i == userList.size() - 1){
                                        stringBuilder.append(userName);
                                    }else {
                                        stringBuilder.append(userName).append("、");
                                    }
                                }
                            }
                        }
                        // The joined names fill the format slot of the tips string, and the same
                        // text is reused for the group tips message.
                        String tipsMessage = String.format(getResources().getString(R.string.chat_ui_click_not_friend_request), stringBuilder.toString());
                        new MikyouCustomDialog.Builder(ChatGroupMemberActivity.this)
                                .setTitle(getResources().getString(R.string.chat_tips))
                                .setMessage(tipsMessage,true)
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                        dialog.dismiss();
                                        // The tips message goes to the group chat only when a
                                        // local group info entity exists, using its third group
                                        // id. The reload happens after OK either way.
                                        LTGroupInfoEntity groupInfoEntity = LocalRepository.getGroupInfoEntity(String.valueOf(mGroupId));
                                        if (groupInfoEntity != null){
                                            GroupChatManagerKit.getInstance().sendTipsMessage(80001, tipsMessage, oneWayUsers, groupInfoEntity.getThirdGroupId());
                                        }
                                        getGroupInfo();
                                    }
                                }).create().show();
                    }else {
                        // On the plain success path the list is reloaded before the toast is
                        // shown.
                        getGroupInfo();
                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_add_member_success));
                    }
                } else if ("0803013".equals(ltJsonResponseResult.getRtnCode())) {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_add_member_error));
                } else if ("0803030".equals(ltJsonResponseResult.getRtnCode())) {
                        // This dialog only dismisses itself; no reload follows.
                        new MikyouCustomDialog.Builder(ChatGroupMemberActivity.this)
                                .setTitle(getResources().getString(R.string.chat_tips))
                                .setMessage(getResources().getString(R.string.chat_create_or_add_group_error), true)
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                }else {
                    // Any other return code shows the generic error toast with no reload.
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }
            }
        });
    }
}
