/*
 * Shows a chat user's profile and lets the viewer open a chat, send a friend request, edit the
 * remark name or delete the friend. onCreate binds the views and then checkFriendRelationShip
 * parses the ChatUserInfoModel JSON from the "content" extra. It fills the screen by entry path
 * (own account, friend list, group, phone number, search), first from the local repository and, on
 * most paths, then from a server lookup that handleResult parses and passes to initData.
 * mLtUserInfoModel is the shared state: its type value (3 or 1) decides whether the main button
 * opens ChatActivity or the friend request screen, and the remark, chat and delete actions read
 * its user id and names. Deleting runs an IM SDK removal, then a server removal, then local
 * cleanup, event broadcasts and closing of screens.
 */
package com.stone.app.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.stone.app.AppManager;
import com.stone.app.chat.chat.ChatActivity;
import com.stone.app.chat.contact.ChatEditContactNameActivity;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.LTJsonResponseResult;
import com.stone.util.LTJsonResponseUtil;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

/**
 * 聊天->查看好友
 */
public class ChatFriendProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 修改备注昵称
     */
    private static final int UPDATE_REMARK_NAME_REQUEST_CODE = 18;
    /**
     * Request code for the friend request screen; onActivityResult closes this profile and passes
     * RESULT_OK back when that screen returns RESULT_OK.
     */
    private static final int ADD_FRIEND_REQUEST_CODE = 17;
    /**
     * 从哪里进入的标记
     */
    public static final String COME_FROM = "com.stone.app.chat.friend.COME_FROM";
    /**
     * Values of the COME_FROM extra, matched with equals in checkFriendRelationShip. The
     * own-account check runs first, so these only matter when the profile belongs to someone else;
     * an unknown or missing value matches no branch and the screen keeps its layout defaults.
     */
    public static final String FROM_FRIEND = "com.stone.app.chat.friend.FROM_FRIEND";//从好友
    public static final String FROM_GROUP = "com.stone.app.chat.friend.FROM_GROUP";//从群组
    public static final String FORM_SEARCH = "com.stone.app.chat.friend.FORM_SEARCH";//从搜索
    public static final String FROM_MOBILE = "com.stone.app.chat.friend.FROM_MOBILE";//从手机号
    /**
     * Read only on the FROM_GROUP path, where it is combined with the user id to look up a local
     * group member entry.
     */
    public static final String THIRD_GROUP_ID = "com.stone.app.chat.friend.GROUP_ID";//群Id
    /**
     * Shown with the group nickname label only on the FROM_GROUP path and only when not empty.
     */
    public static final String GROUP_NICK_NAME = "com.stone.app.chat.friend.GROUP_NICK_NAME";//群昵称
    /**
     * 头像
     */
    private AppCompatImageView mAvatarImageView;
    /**
     * 账号昵称
     */
    private AppCompatTextView mUserNameView;
    /**
     * 备注名称
     */
    private AppCompatTextView mRemarkNameView;
    /**
     * Holds the remark exactly as stored, so it can be empty, while mRemarkNameView falls back to
     * the nickname when no remark exists.
     */
    private AppCompatTextView mRemarkNameContactView;
    /**
     * Current profile model, replaced by initData after each lookup. Its type drives the main
     * button: 3 opens a chat, 1 sends a friend request, any other value makes the button do
     * nothing.
     */
    private ChatUserInfoModel mLtUserInfoModel;

    /**
     * Taken from the "isFromSearch" extra and only forwarded to ChatActivity in handleFriendInfo.
     */
    private boolean mIsFromSearch;
    private AppCompatTextView mGroupNameView;

    private AppCompatButton mButtonView;//添加到通讯录或发消息按钮

    private ConstraintLayout mRemarkLayout;//备注信息

    /**
     * Badge image: for the own account it comes from the VIP checks, for other users from
     * userLevel in initData.
     */
    private AppCompatImageView mVipImageView;

    /**
     * Corner radius of 5dp converted to pixels once, when the activity instance is created, and
     * reused for every avatar load.
     */
    private final int mRadius = ScreenUtil.getPxByDp(5f);

    /**
     * Besides choosing the fill path, this decides which screens close after a deletion and is
     * forwarded to the friend request screen.
     */
    private String mComeFrom;

    /**
     * From the "isFromContact" extra. After a deletion, when this is true and the entry was not
     * from a group, only this screen closes; otherwise every screen except MainActivityHome
     * closes.
     */
    private boolean mIsFromContact = false;
    /**
     * 群Id
     */
    private String mGroupId;
    /**
     * 群昵称
     */
    private String mGroupNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentLayout(R.layout.activity_chat_friend_profile);
        initView();
        // Runs after initView because every branch writes into the views that initView binds.
        checkFriendRelationShip();
    }

    /**
     * 检查好友关系
     * 【检验好友关系是否从数据库获取】
     * 1.自己
     * 2.好友
     * 3.从群组
     * 4.手机号索引
     * 5.搜索
     */
    private void checkFriendRelationShip() {
        String content = getIntent().getStringExtra("content");
        // Every later step reads mLtUserInfoModel.getUserInfo() without a check, so callers must
        // pass JSON whose userInfo is present and has a user id.
        mLtUserInfoModel = JSON.parseObject(content, ChatUserInfoModel.class);
        mComeFrom = getIntent().getStringExtra(COME_FROM);
        mGroupNickName = getIntent().getStringExtra(GROUP_NICK_NAME);

        checkNetworkAvailable(true);
        // Own-account path: data comes from locally stored account info, not the passed model, and
        // no server call is made. The remark row, main button, divider and delete icon are all
        // hidden.
        if (SharedPreferenceUtils.getCurrentLoginUserId().equals(mLtUserInfoModel.getUserInfo().getUserId())) {
            setHeaderTextViewTitle(getResources().getString(R.string.chat_personal_profile));
            NewUserInfoAllModel userInfo = AppSharedPreferences.getInstance().getUserInfoAll();
            if (TextUtils.isEmpty(userInfo.getUserInfo().getFavicon())) {
                GlideEngine.loadCornerImage(mAvatarImageView, R.drawable.ic_launcher, null, mRadius);
            } else {
                GlideEngine.loadCornerImage(mAvatarImageView, userInfo.getUserInfo().getFavicon(), null, mRadius);
            }
            mUserNameView.setText(getResources().getString(R.string.account_nickname) + ":" + userInfo.getUserInfo().getNickName());
            if (FROM_GROUP.equals(mComeFrom)) {
                if (TextUtils.isEmpty(mGroupNickName)) {
                    mGroupNameView.setVisibility(View.GONE);
                } else {
                    mGroupNameView.setVisibility(View.VISIBLE);
                    mGroupNameView.setText(getResources().getString(R.string.chat_group_nick_name) + ":" + mGroupNickName);
                }
            } else {
                mGroupNameView.setVisibility(View.GONE);
            }
            mRemarkNameView.setText(userInfo.getUserInfo().getNickName());
            mRemarkLayout.setVisibility(View.GONE);
            mButtonView.setVisibility(View.GONE);
            findViewById(R.id.friend_email_divider_view).setVisibility(View.GONE);
            // The highlighted badge needs both conditions: a current VIP who is not on a trial. A
            // trial VIP or a non-VIP gets the normal image.
            if (checkUserVIP_Now() && !checkUserVIP_Try()) {
                mVipImageView.setImageResource(R.drawable.vip_status_down);
            } else {
                mVipImageView.setImageResource(R.drawable.vip_status_nor);
            }
            getHeaderImageButtonRight2().setVisibility(View.GONE);
        } else if (FROM_FRIEND.equals(mComeFrom)) {
            LTFriendEntity friendEntity = LocalRepository.getFriendEntity(mLtUserInfoModel.getUserInfo().getUserId());
            if (friendEntity != null) {
                ChatUserInfoModel.UserInfo userInfo = mLtUserInfoModel.getUserInfo();
                userInfo.setRemarkName(friendEntity.getRemarkName());
                userInfo.setUserName(friendEntity.getNickName());
                userInfo.setUserIcon(friendEntity.getUserAvatar());
                mLtUserInfoModel.setType(3);
                mButtonView.setText(getResources().getString(R.string.chat_send_msg));//发送消息
            }
            //头像
            if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getUserIcon())) {
                GlideEngine.loadCornerImage(mAvatarImageView, R.drawable.ic_launcher, null, mRadius);
            } else {
                GlideEngine.loadCornerImage(mAvatarImageView, mLtUserInfoModel.getUserInfo().getUserIcon(), null, mRadius);
            }
            //昵称
            mUserNameView.setText(getResources().getString(R.string.account_nickname) + ":" + mLtUserInfoModel.getUserInfo().getUserName());
            //群组昵称
            mGroupNameView.setVisibility(View.GONE);
            //备注
            if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getRemarkName())) {
                mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getUserName());
            } else {
                mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getRemarkName());
            }
            // Unlike mRemarkNameView above, this view gets the raw remark, so it is blank when
            // none is set.
            String remarkName = mLtUserInfoModel.getUserInfo().getRemarkName();
            mRemarkNameContactView.setText(remarkName);
            // The server refresh is asynchronous; its result goes through handleResult to initData
            // and may overwrite what was just shown.
            getFriendInfo();
        } else if (FROM_GROUP.equals(mComeFrom)) {//从群组
            mGroupId = getIntent().getStringExtra(THIRD_GROUP_ID);
            //【检验好友关系】【从数据库获取】
            LTFriendEntity friendEntity = LocalRepository.getFriendEntity(mLtUserInfoModel.getUserInfo().getUserId());
            // A friend gets type 3 and a visible remark row. Otherwise a local group member entry
            // gives type 1 and the add-contact label. If neither entry exists, the type keeps its
            // JSON value and only the remark row and delete icon are hidden.
            if (friendEntity != null) {
                mLtUserInfoModel.setType(3);
                ChatUserInfoModel.UserInfo userInfo = mLtUserInfoModel.getUserInfo();
                userInfo.setRemarkName(friendEntity.getRemarkName());
                userInfo.setUserName(friendEntity.getNickName());
                userInfo.setUserIcon(friendEntity.getUserAvatar());
                mRemarkLayout.setVisibility(View.VISIBLE);
                mButtonView.setText(getResources().getString(R.string.chat_send_msg));//发送消息
            } else {
                //【检验群成员】【从数据库获取】
                LTGroupMemberEntity memberEntity = LocalRepository.getGroupMemberEntityWithThirdId(mLtUserInfoModel.getUserInfo().getUserId(), mGroupId);
                if (memberEntity != null) {
                    mLtUserInfoModel.setType(1);
                    ChatUserInfoModel.UserInfo userInfo = mLtUserInfoModel.getUserInfo();
                    userInfo.setUserName(memberEntity.getNickName());
                    userInfo.setUserIcon(memberEntity.getUserAvatar());
                    mButtonView.setText(getResources().getString(R.string.chat_add_to_contact));//添加通讯录
                }
                mRemarkLayout.setVisibility(View.GONE);
                getHeaderImageButtonRight2().setVisibility(View.GONE);
            }
            //头像
            if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getUserIcon())) {
                GlideEngine.loadCornerImage(mAvatarImageView, R.drawable.ic_launcher, null, mRadius);
            } else {
                GlideEngine.loadCornerImage(mAvatarImageView, mLtUserInfoModel.getUserInfo().getUserIcon(), null, mRadius);
            }
            //昵称
            mUserNameView.setText(getResources().getString(R.string.account_nickname) + ":" + mLtUserInfoModel.getUserInfo().getUserName());
            //备注
            if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getRemarkName())) {
                mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getUserName());
            } else {
                mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getRemarkName());
            }
            //群组昵称
            if (TextUtils.isEmpty(mGroupNickName)) {
                mGroupNameView.setVisibility(View.GONE);
            } else {
                mGroupNameView.setVisibility(View.VISIBLE);
                mGroupNameView.setText(getResources().getString(R.string.chat_group_nick_name) + ":" + mGroupNickName);
            }
            // As on the friend path, the server reply may later replace the locally filled values
            // through initData.
            getFriendInfo();
        } else if (FROM_MOBILE.equals(mComeFrom)) {//从手机号
            //迅速获取本地存储用户信息
            //头像
            if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getUserIcon())) {
                GlideEngine.loadCornerImage(mAvatarImageView, R.drawable.ic_launcher, null, mRadius);
            } else {
                GlideEngine.loadCornerImage(mAvatarImageView, mLtUserInfoModel.getUserInfo().getUserIcon(), null, mRadius);
            }
            //昵称
            mUserNameView.setText(getResources().getString(R.string.account_nickname) + ":" + mLtUserInfoModel.getUserInfo().getUserName());
            //群组昵称
            mGroupNameView.setVisibility(View.GONE);
            //备注
            if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getRemarkName())) {
                mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getUserName());
            } else {
                mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getRemarkName());
            }
            // The remark row and delete icon are hidden and the type is forced to 1 before the
            // search, so the button offers an add until initData sees a friend.
            mGroupNameView.setVisibility(View.GONE);
            mRemarkLayout.setVisibility(View.GONE);
            getHeaderImageButtonRight2().setVisibility(View.GONE);
            mButtonView.setText(getResources().getString(R.string.chat_add_to_contact));//添加通讯录
            mLtUserInfoModel.setType(1);
            // Searches by the phone number carried in the model. A network error is only passed to
            // the base callback, so no toast appears and the screen keeps the passed data.
            BaseAPI.searchFriend(mLtUserInfoModel.getUserInfo().getUserPhone(), 1, new xUtilsCallBackCommon<String>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    GCLogUtils.d("search result=" + result);
                    handleResult(result);
                }
            });
        } else if (FORM_SEARCH.equals(mComeFrom)) {
            //头像
            if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getUserIcon())) {
                GlideEngine.loadCornerImage(mAvatarImageView, R.drawable.ic_launcher, null, mRadius);
            } else {
                GlideEngine.loadCornerImage(mAvatarImageView, mLtUserInfoModel.getUserInfo().getUserIcon(), null, mRadius);
            }
            // initData receives the same object already held in mLtUserInfoModel. Its icon
            // comparison therefore finds the URLs equal and does not load the avatar a second time
            // after the load just above.
            initData(mLtUserInfoModel);
        }
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        // The confirm text is built by putting the user's nickname between two resource strings.
        String message = getResources().getString(R.string.chat_will_contact) + mLtUserInfoModel.getUserInfo().getUserName() + getResources().getString(R.string.chat_friend_and_dwg_delete);
        new XPopup.Builder(this).asConfirm(
                getResources().getString(R.string.chat_friend_delete), message,
                getResources().getString(R.string.cancel), getResources().getString(R.string.cad_edit_delete),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The IM SDK call takes a list, so the single user id is wrapped in a
                        // one-item list.
                        List<String> userIdList = new ArrayList<>();
                        userIdList.add(mLtUserInfoModel.getUserInfo().getUserId());
                        // The progress shown here is hidden in the IM error callback or in either
                        // deleteFriendData callback. On the success path it stays visible until
                        // the server replies.
                        showLoadingProgressPublic();
                        V2TIMManager.getFriendshipManager().deleteFromFriendList(userIdList, 1,
                                new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                                    @Override
                                    public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                                        // Local friend request and friend entries are removed as
                                        // soon as the IM removal succeeds, before the server is
                                        // told.
                                        LocalRepository.removeLTFriendRequestEntity(mLtUserInfoModel.getUserInfo().getUserId());
                                        LocalRepository.deleteFriendEntity(mLtUserInfoModel.getUserInfo().getUserId());
                                        // Integer.parseInt requires the user id to be a decimal
                                        // integer string; any other id throws
                                        // NumberFormatException here.
                                        deleteFriendData(Integer.parseInt(mLtUserInfoModel.getUserInfo().getUserId()));
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        hideLoadingProgressPublic();
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_delete_failure));
                                    }
                                });
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, false).show();
    }

    /**
     * 获取好友信息
     */
    private void getFriendInfo() {
        // Looks up the profile by user id. An error shows a generic toast; success goes to
        // handleResult like the phone search.
        checkNetworkAvailable(true);
        BaseAPI.getFriendInfo(mLtUserInfoModel.getUserInfo().getUserId(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                handleResult(result);
            }
        });
    }

    /**
     * Both callbacks do the same cleanup: they delete the local conversation and notify other
     * screens. A non-matching rtnCode on success only changes the log line. As a result, the
     * screen closes after a server failure the same way as after a success.
     */
    private void deleteFriendData(int userId) {
        checkNetworkAvailable(true);
        BaseAPI.deleteFriend(userId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoadingProgressPublic();
                LocalRepository.deleteConversation(String.valueOf(userId));
                // Carries the deleted user id as content so the listener of this event code can
                // drop that conversation. The following posts notify further listeners by their
                // own codes.
                ChatEvent chatEvent = new ChatEvent(1192737);
                chatEvent.setContent(String.valueOf(userId));
                EventBus.getDefault().post(chatEvent);//会话列表
                EventBus.getDefault().post(new ChatEvent(6710801));//消息标签数量
                EventBus.getDefault().post(new ChatEvent(53686545));//通讯录列表
                //通知通讯录
                GCEventBusUtils.sendEvent(new EventBusData<>(273));
                // This screen always closes. Worked cases: from a group, everything except
                // MainActivityHome closes; from the contact list with mIsFromContact true, only
                // this screen closes; from any other path, everything except MainActivityHome
                // closes.
                AppManager.getInstance().finishActivity(ChatFriendProfileActivity.this);
                if (FROM_GROUP.equals(mComeFrom)) {
                    AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
                } else if (!mIsFromContact) {
                    AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hideLoadingProgressPublic();
                // Only the rtnCode "0000000" is logged as success, but the steps after this check
                // run either way.
                LTJsonResponseResult jsonResponseResult = LTJsonResponseUtil.parse(result);
                if ("0000000".equals(jsonResponseResult.getRtnCode())) {
                    GCLogUtils.d("删除好友信息成功");
                } else {
                    GCLogUtils.d("删除好友信息失败");
                }
                LocalRepository.deleteConversation(String.valueOf(userId));
                ChatEvent chatEvent = new ChatEvent(1192737);
                chatEvent.setContent(String.valueOf(userId));
                EventBus.getDefault().post(chatEvent);//会话列表
                EventBus.getDefault().post(new ChatEvent(6710801));//消息标签数量
                EventBus.getDefault().post(new ChatEvent(53686545));//通讯录列表
                //通知通讯录
                GCEventBusUtils.sendEvent(new EventBusData<>(273));
                AppManager.getInstance().finishActivity(ChatFriendProfileActivity.this);
                if (FROM_GROUP.equals(mComeFrom)) {
                    AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
                } else if (!mIsFromContact) {
                    AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
                }
            }
        });
    }

    /**
     * 去修改备注名界面
     */
    private void gotoRemarkNameUI() {
        Intent intent = new Intent(this, ChatEditContactNameActivity.class);
        // The editor gets the current id and remark, and its result comes back in onActivityResult
        // under UPDATE_REMARK_NAME_REQUEST_CODE.
        intent.putExtra("com.stone.app.chat.contact.USER_ID", mLtUserInfoModel.getUserInfo().getUserId());
        intent.putExtra("com.stone.app.chat.contact.REMARK_NAME", mLtUserInfoModel.getUserInfo().getRemarkName());
        startActivityForResult(intent, UPDATE_REMARK_NAME_REQUEST_CODE);
    }

    /**
     * Opens the friend request screen with the remark as the display name when one is set,
     * otherwise the nickname. COME_FROM is forwarded so that screen knows the entry path.
     */
    private void addFriend() {
        Intent intent = new Intent(this, ChatSendFriendRequestActivity.class);
        intent.putExtra("com.stone.app.chat.friend.USER_ID", mLtUserInfoModel.getUserInfo().getUserId());
        if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getRemarkName())) {
            intent.putExtra("com.stone.app.chat.friend.USER_NAME", mLtUserInfoModel.getUserInfo().getUserName());
        } else {
            intent.putExtra("com.stone.app.chat.friend.USER_NAME", mLtUserInfoModel.getUserInfo().getRemarkName());
        }
        intent.putExtra(COME_FROM, mComeFrom);
        startActivityForResult(intent, ADD_FRIEND_REQUEST_CODE);
    }

    private void initView() {
        // Both flags are read here because they are used only after a tap: one when opening a
        // chat, the other after a deletion.
        mIsFromSearch = getIntent().getBooleanExtra("isFromSearch", false);
        mIsFromContact = getIntent().getBooleanExtra("isFromContact", false);
        setHeaderTextViewTitle("");
        showBaseHeader();
        getHeaderButtonLeft().setOnClickListener(this);
        getHeaderButtonRight().setVisibility(View.GONE);
        // The delete icon starts visible; the non-friend and own-account paths hide it later.
        getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
        getHeaderImageButtonRight2().setImageResource(R.drawable.chat_friend_delete_icon);

        mAvatarImageView = (AppCompatImageView) findViewById(R.id.friend_avatar_view);
        mRemarkNameView = (AppCompatTextView) findViewById(R.id.friend_note_view);
        mUserNameView = (AppCompatTextView) findViewById(R.id.friend_name_view);
        mRemarkNameContactView = (AppCompatTextView) findViewById(R.id.friend_contact_name_view);
        mGroupNameView = (AppCompatTextView) findViewById(R.id.group_name_view);
        mButtonView = (AppCompatButton) findViewById(R.id.friend_accept_view);
        mVipImageView = (AppCompatImageView) findViewById(R.id.friend_is_cad_vip_view);
        mRemarkLayout = (ConstraintLayout) findViewById(R.id.friend_accept_name_view);

        // All four clickable targets share this activity as listener and are told apart in
        // onClick.
        mButtonView.setOnClickListener(this);
        mRemarkLayout.setOnClickListener(this);
        getHeaderImageButtonRight2().setOnClickListener(this);
    }

    /**
     * 处理好友信息请求结果
     */
    private void handleResult(String result) {
        GCLogUtils.d("handleResult 搜索好友成功");
        // The response is parsed in x.task().run off the UI thread. UI changes for type 1 and the
        // error toast are posted back with x.task().post. Type 3 instead asks the IM SDK for
        // friend info and calls initData from that callback.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                LTJsonResponseResult jsonResponseResult = LTJsonResponseUtil.parse(result);
                if ("0000000".equals(jsonResponseResult.getRtnCode())) {
                    ChatUserInfoModel ltUserInfoModel = JSON.parseObject(jsonResponseResult.getBizData(), ChatUserInfoModel.class);
                    // A successful response without userInfo is dropped silently and the screen
                    // keeps its current data.
                    if (ltUserInfoModel.getUserInfo() == null) {
                        return;
                    }
                    List<String> userIdList = new ArrayList<>();
                    userIdList.add(ltUserInfoModel.getUserInfo().getUserId());
                    // Types other than 1 and 3 cause no update at all.
                    if (ltUserInfoModel.getType() == 1) {
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                initData(ltUserInfoModel);
                            }
                        });
                    }
                    if (ltUserInfoModel.getType() == 3) {
                        //好友信息
                        V2TIMManager.getFriendshipManager().getFriendsInfo(userIdList, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                            @Override
                            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                                // Only the first result is used. Remark, nickname and avatar from
                                // the IM friend record replace the server values. An empty list or
                                // an IM error leaves the screen unchanged.
                                if (v2TIMFriendInfoResults != null && v2TIMFriendInfoResults.size() > 0) {
                                    V2TIMFriendInfo v2TIMFriendInfo = v2TIMFriendInfoResults.get(0).getFriendInfo();
                                    ltUserInfoModel.getUserInfo().setRemarkName(v2TIMFriendInfo.getFriendRemark());
                                    ltUserInfoModel.getUserInfo().setUserName(v2TIMFriendInfo.getUserProfile().getNickName());
                                    ltUserInfoModel.getUserInfo().setUserIcon(v2TIMFriendInfo.getUserProfile().getFaceUrl());
                                    initData(ltUserInfoModel);
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        });
                    }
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
     * Replaces the current model and refreshes name, remark, badge, button and header from it.
     * When the user is in the local friend list, the new nickname and avatar are written back to
     * that entry.
     */
    private void initData(ChatUserInfoModel ltUserInfoModel) {
        ///头像
        if (TextUtils.isEmpty(ltUserInfoModel.getUserInfo().getUserIcon())) {
            GlideEngine.loadCornerImage(mAvatarImageView, R.drawable.ic_launcher, null, mRadius);
        } else {
            // The new image loads only when the previously shown icon is missing or differs from
            // the new one. This compares against mLtUserInfoModel, so it must run before the
            // assignment below.
            if (!ltUserInfoModel.getUserInfo().getUserIcon().equals(mLtUserInfoModel.getUserInfo().getUserIcon())) {
                GlideEngine.loadCornerImage(mAvatarImageView, ltUserInfoModel.getUserInfo().getUserIcon(), null, mRadius);
            }
        }
        mLtUserInfoModel = ltUserInfoModel;
        //昵称
        mUserNameView.setText(getResources().getString(R.string.account_nickname) + ":" + mLtUserInfoModel.getUserInfo().getUserName());
        //备注
        LTFriendEntity friendEntity = LocalRepository.getFriendEntity(mLtUserInfoModel.getUserInfo().getUserId());
        if (friendEntity != null) {
            friendEntity.setNickName(mLtUserInfoModel.getUserInfo().getUserName());
            friendEntity.setUserAvatar(mLtUserInfoModel.getUserInfo().getUserIcon());
            LocalRepository.updateFriend(friendEntity);
            mLtUserInfoModel.setType(3);

            // With no stored remark, the nickname is shown and the contact view gets the model's
            // remark, which may also be empty.
            if (TextUtils.isEmpty(friendEntity.getRemarkName())) {
                mRemarkNameView.setText(friendEntity.getNickName());
                String remarkName = mLtUserInfoModel.getUserInfo().getRemarkName();
                mRemarkNameContactView.setText(remarkName);
            } else {
                mRemarkNameView.setText(friendEntity.getRemarkName());
                mRemarkNameContactView.setText(friendEntity.getRemarkName());
            }
        } else {
            mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getUserName());
            String remarkName = mLtUserInfoModel.getUserInfo().getRemarkName();
            mRemarkNameContactView.setText(remarkName);
        }
        // userLevel "2" selects the highlighted badge; any other value selects the normal one, and
        // the value must not be null.
        if (mLtUserInfoModel.getUserInfo().getUserLevel().equals("2")) {
            mVipImageView.setImageResource(R.drawable.vip_status_down);
        } else {
            mVipImageView.setImageResource(R.drawable.vip_status_nor);
        }
        // Own account hides both actions. Type 3 shows delete, send message and the remark row.
        // Type 1 shows the add-contact label and hides delete and remark. Any other type only
        // hides remark and delete.
        if (SharedPreferenceUtils.getCurrentLoginUserId().equals(mLtUserInfoModel.getUserInfo().getUserId())) {
            mButtonView.setVisibility(View.GONE);
            mRemarkLayout.setVisibility(View.GONE);
            setHeaderTextViewTitle(getResources().getString(R.string.chat_personal_profile));
        } else if (mLtUserInfoModel.getType() == 3) {
            getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
            mButtonView.setText(getResources().getString(R.string.chat_send_msg));//发送消息
            setHeaderTextViewTitle(getResources().getString(R.string.chat_friend_profile));
            mRemarkLayout.setVisibility(View.VISIBLE);
        } else if (mLtUserInfoModel.getType() == 1) {
            getHeaderImageButtonRight2().setVisibility(View.GONE);
            mButtonView.setText(getResources().getString(R.string.chat_add_to_contact));//添加通讯录
            mRemarkLayout.setVisibility(View.GONE);
            setHeaderTextViewTitle(getResources().getString(R.string.chat_personal_profile));
        } else {
            mRemarkLayout.setVisibility(View.GONE);
            getHeaderImageButtonRight2().setVisibility(View.GONE);
        }
    }

    /**
     * 去聊天
     */
    private void handleFriendInfo() {
        //是否从搜索进入聊天
        SharedPreferenceUtils.setBooleanValue("is_chat_from_search", false);
        // Type 1 with the user id opens a one-to-one chat, titled by the remark when set,
        // otherwise by the nickname.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(mLtUserInfoModel.getUserInfo().getUserId());
        if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getRemarkName())) {
            chatInfo.setChatName(mLtUserInfoModel.getUserInfo().getUserName());
        } else {
            chatInfo.setChatName(mLtUserInfoModel.getUserInfo().getRemarkName());
        }
        Intent chat = new Intent(this, ChatActivity.class);
        chat.putExtra("isFromSearch", mIsFromSearch);
        chat.putExtra("com.stone.app.chat.chat.CHAT_INFO", chatInfo);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing ChatActivity in the task
        // rather than stacking a new chat on top.
        chat.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(chat);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sent friend request ends this profile and passes RESULT_OK to whoever started it.
        if (requestCode == ADD_FRIEND_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            AppManager.getInstance().finishActivity(this);
        }
        if (requestCode == UPDATE_REMARK_NAME_REQUEST_CODE && resultCode == RESULT_OK) {
            // RESULT_OK from the remark editor is expected to carry the data intent with the
            // remark extra.
            String remark_name = data.getStringExtra("com.stone.app.chat.contact.REMARK_NAME");
            mRemarkNameContactView.setText(remark_name);
            // A non-empty remark is shown directly. An empty one makes the main view fall back to
            // the nickname while the contact view goes blank.
            if (!TextUtils.isEmpty(remark_name)) {
                mLtUserInfoModel.getUserInfo().setRemarkName(remark_name);
                mRemarkNameView.setText(remark_name);
            } else {
                mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getUserName());
            }
            // Group member lists are notified only when this profile was opened from a group.
            if (FROM_GROUP.equals(mComeFrom)) {
                //通知群成员
                GCEventBusUtils.sendEvent(new EventBusData<>(71582975));
            }
            // Stores the returned remark even when empty. Example: clearing the remark sets it to
            // "", so later chat titles and friend requests fall back to the nickname.
            mLtUserInfoModel.getUserInfo().setRemarkName(remark_name);
            GCEventBusUtils.sendEvent(new EventBusData<>(273));
            EventBus.getDefault().post(new ChatEvent(6710801));
            EventBus.getDefault().post(new ChatEvent(3281187));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each target is checked separately, and the fast-click guard runs only for the view that
        // matched, because && stops at the first false test.
        if (v == getHeaderButtonLeft() && GCFastClickUtils.isNotFastClick()) {
            AppManager.getInstance().finishActivity(this);
        }
        if (v == mButtonView && GCFastClickUtils.isNotFastClick()) {
            // Type 3 opens a chat and type 1 sends a friend request; any other type ignores the
            // tap.
            if (mLtUserInfoModel.getType() == 3) {
                handleFriendInfo();
            } else if (mLtUserInfoModel.getType() == 1) {
                addFriend();
            }
        }
        if (v == mRemarkLayout && GCFastClickUtils.isNotFastClick()) {
            gotoRemarkNameUI();
        }
        if (v == getHeaderImageButtonRight2() && GCFastClickUtils.isNotFastClick()) {
            deleteFriend();
        }
    }
}
