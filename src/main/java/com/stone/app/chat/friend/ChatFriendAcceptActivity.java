/*
 * Shows the profile of a user who sent a friend request and lets the logged-in user accept it, set
 * a remark name, open a chat or delete the friend. onCreate binds the views, fills them from the
 * JSON in the "content" extra, then asks the backend for fresh data; handleResult swaps in the new
 * model and redraws through initData. Accepting goes through the IM SDK, then pushes any remark
 * already chosen, marks the stored request as agreed and turns the button into a send-message
 * button. mLtUserInfoModel and mRemarkName are shared by all these paths, and mIsFriend decides
 * whether a remark edit is sent to the server at once.
 */
package com.stone.app.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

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
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.LTJsonResponseResult;
import com.stone.util.LTJsonResponseUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity_;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendRequestEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendRequestEntity_;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class ChatFriendAcceptActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Boolean extra read in checkFriendRelationShip; when true, initData disables the accept
     * button and hides the remark editor.
     */
    public static final String IS_EXPIRED = "com.stone.app.chat.friend.IS_EXPIRED";
    public static final String FROM = "com.stone.app.chat.friend.FROM";
    public static final String FROM_SHARE = "com.stone.app.chat.friend.FROM_SHARE";
    /**
     * Request code that ties gotoRemarkNameUI to the branch in onActivityResult.
     */
    private static final int UPDATE_REMARK_NAME_REQUEST_CODE = 0x12;

    /**
     * Parsed first from the launching intent, then replaced by handleResult with the server's
     * copy, so later reads of the user id use the server data.
     */
    private ChatUserInfoModel mLtUserInfoModel;
    /**
     * Becomes true only in acceptFriend's success callback; until then onActivityResult keeps
     * remark edits local.
     */
    private boolean mIsFriend = false;
    private boolean mIsExpired = false;

    private AppCompatImageView mAvatarImageView;
    private AppCompatTextView mRemarkNameView, mUserNameView, mRemarkNameContactView;
    private LinearLayoutCompat mContactEditNameLayout;
    private AppCompatButton mButtonView;
    private AppCompatImageView mVipImageView;
    private AppCompatEditText mFriendNoteView;
    /**
     * Stays null until initData finds a non-empty remark or the edit screen returns one;
     * acceptFriend pushes it and handleFriendInfo uses it as the chat title.
     */
    private String mRemarkName;

    /**
     * Accepts the pending request held in ChatNewFriendActivity's static mV2TIMFriendApplication,
     * so that screen must have set it before this one opens.
     */
    private void acceptFriend()  {
        if (!checkNetworkAvailable(true)) {
            return;
        }

        // Agree-and-add accepts the request and also adds the requester to this user's own friend
        // list.
        int agreeType = V2TIMFriendshipManager.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD;

        V2TIMManager.getFriendshipManager().acceptFriendApplication(ChatNewFriendActivity.mV2TIMFriendApplication, agreeType, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                // Set first so any later remark edit in onActivityResult goes straight to the
                // server.
                mIsFriend = true;
                // Sends the remark picked before accepting, because onActivityResult held it
                // locally while the users were not friends.
                updateContactName(mRemarkName);

                // Runs on a background thread and then rebuilds the button on the UI thread, so
                // the accept handler can no longer be reached.
                handleFriendRequestData();

                setHeaderTextViewTitle(getResources().getString(R.string.chat_friend_profile));

                GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_add_success));

                // The delete button in the header stays hidden until the users become friends.
                getHeaderImageButtonRight2().setVisibility(View.VISIBLE);

                // Records the invite with the logged-in user's id and the new friend's id; the
                // plain common callback means the result is not acted on.
                BaseAPI.saveInviteRecord(AppSharedPreferences.getInstance().getUserId(), mLtUserInfoModel.getUserInfo().getUserId(), 2, 1, new xUtilsCallBackCommon<String>());

                // Sends a greeting text to the new friend; the chat info is set as current before
                // sending so the message goes to the accepted user, and both outcomes are ignored.
                MessageInfo msg = MessageInfoUtil.buildTextMessage(getResources().getString(R.string.chat_friend_add_success_msg));
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(v2TIMFriendOperationResult.getUserID());
                C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                C2CChatManagerKit.getInstance().sendMessage(msg, false, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(String module, int code, String desc) {
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                // On failure only a toast is shown; mIsFriend stays false and the button keeps its
                // accept handler, so the user can try again.
                GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_add_failure));
            }
        });
    }

    /**
     * Expects the "content" extra to hold ChatUserInfoModel JSON with a non-null userInfo; every
     * later line dereferences it, and initView must already have bound the views.
     */
    private void checkFriendRelationShip() {
        String content = getIntent().getStringExtra("content");
        mLtUserInfoModel = JSON.parseObject(content, ChatUserInfoModel.class);

        mIsExpired = getIntent().getBooleanExtra(IS_EXPIRED, false);

        // Example: name "Li" with note "hi" shows "Li:hi"; a null note shows just "Li:".
        if (mLtUserInfoModel.getUserInfo().getNote() != null) {
            mFriendNoteView.setText(mLtUserInfoModel.getUserInfo().getUserName() + ":" + mLtUserInfoModel.getUserInfo().getNote());
        }else{
            mFriendNoteView.setText(mLtUserInfoModel.getUserInfo().getUserName() + ":");
        }

        // Falls back to the launcher icon when no avatar URL exists; otherwise loads it with all
        // four corners rounded by 10.
        if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getUserIcon())) {
            mAvatarImageView.setImageResource(com.caltedex.android.R.drawable.ic_launcher);
        } else {
            GlideUtils.displayWithRoundHasDefault(this, mAvatarImageView, mLtUserInfoModel.getUserInfo().getUserIcon(), 10, GlideRoundTransformation.CornerType.ALL);
        }
        mRemarkNameContactView.setText(mLtUserInfoModel.getUserInfo().getRemarkName());
        mUserNameView.setText(getResources().getString(R.string.account_nickname) + ":" + mLtUserInfoModel.getUserInfo().getUserName());

        if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getRemarkName())) {
            mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getUserName());
        } else {
            mRemarkName = mLtUserInfoModel.getUserInfo().getRemarkName();
            mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getRemarkName());
        }

        if (mIsExpired) {
            mButtonView.setText(getResources().getString(R.string.chat_friend_request_expired));
            mButtonView.setOnClickListener(null);

            mContactEditNameLayout.setVisibility(View.GONE);
            mButtonView.setBackgroundResource(R.drawable.chat_selector_button_color_not_enable);
        }
    }

    /**
     * Asks for confirmation before deleting; the network is checked again inside onConfirm because
     * time may pass while the dialog is open.
     */
    private void deleteFriend() {
        String content = getResources().getString(R.string.chat_will_contact) + mLtUserInfoModel.getUserInfo().getUserName() + getResources().getString(R.string.chat_friend_and_dwg_delete);
        XPopup.Builder builder = new XPopup.Builder(this);
        // Arguments are title, message, cancel label, confirm label, then the confirm and cancel
        // listeners.
        builder.asConfirm(getResources().getString(R.string.chat_friend_delete), content, getResources().getString(R.string.cancel), getResources().getString(R.string.cad_edit_delete), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (!checkNetworkAvailable(true)) {
                    return;
                }

                // The SDK call takes a list, so the single friend id is wrapped in one.
                List<String> userIdList = new ArrayList<>();
                userIdList.add(mLtUserInfoModel.getUserInfo().getUserId());

                // The progress spinner is hidden either in onError here or in both callbacks of
                // deleteFriendData.
                showProgressLoading_Public();

                // Single-type delete removes the friend from this user's list only.
                V2TIMManager.getFriendshipManager().deleteFromFriendList(userIdList, V2TIMFriendshipManager.V2TIM_FRIEND_TYPE_SINGLE, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                        // Local request and friend records are removed as soon as the SDK delete
                        // succeeds, before the backend call, so they are gone even if the backend
                        // fails.
                        LocalRepository.removeLTFriendRequestEntity(mLtUserInfoModel.getUserInfo().getUserId());
                        LocalRepository.deleteFriendEntity(mLtUserInfoModel.getUserInfo().getUserId());
                        // The user id must be a decimal integer string, since it is parsed with
                        // Integer.parseInt for the backend call.
                        deleteFriendData(Integer.parseInt(mLtUserInfoModel.getUserInfo().getUserId()));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        hideProgressLoading_Public();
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
     * flag is the deleted friend's numeric user id; both callbacks clear the local conversation,
     * post the same events and close the screen, so the UI moves on whatever the backend says.
     */
    private void deleteFriendData(int flag) {
        BaseAPI.deleteFriend(flag, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                hideProgressLoading_Public();

                // The return code only decides which log line is written; it does not change the
                // steps below.
                String result = LTJsonResponseUtil.parse(s).getRtnCode();
                if ("0000000".equals(result)) {
                    GCLogUtils.d("删除好友信息成功");
                } else {
                    GCLogUtils.d("删除好友信息失败");
                }

                // Stores the current time in seconds under the friend's id; for example 1234567 ms
                // becomes 1234.
                LocalRepository.deleteConversation(String.valueOf(flag));
                SharedPreferenceUtils.setLongValue(String.valueOf(flag), System.currentTimeMillis()/1000);

                // ChatEvent 1192737 carries the friend id as text, then ChatEvent 6710801 and
                // EventBusData 273 follow; the error path posts the same three.
                ChatEvent chatEvent = new ChatEvent(1192737);
                chatEvent.setContent(String.valueOf(flag));
                EventBus.getDefault().post(chatEvent);
                EventBus.getDefault().post(new ChatEvent(6710801));
                GCEventBusUtils.sendEvent(new EventBusData<>(273));

                // Closes this screen directly, while the error path closes it through AppManager.
                finish();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                hideProgressLoading_Public();
                GCLogUtils.d("删除好友信息失败");

                LocalRepository.deleteConversation(String.valueOf(flag));

                ChatEvent chatEvent = new ChatEvent(1192737);
                chatEvent.setContent(String.valueOf(flag));
                EventBus.getDefault().post(chatEvent);
                EventBus.getDefault().post(new ChatEvent(6710801));
                GCEventBusUtils.sendEvent(new EventBusData<>(273));

                // Unlike the success path, this path does not write the timestamp to
                // SharedPreferenceUtils before closing.
                AppManager.getInstance().finishActivity(ChatFriendAcceptActivity.this);
            }
        });
    }

    /**
     * Fetches the profile by the user id taken from the intent; success goes to handleResult,
     * failure only shows a toast and leaves the intent data on screen.
     */
    private void getUserInfo() {
        checkNetworkAvailable(true);

        BaseAPI.getFriendInfo(mLtUserInfoModel.getUserInfo().getUserId(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                handleResult(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * Passes the current remark, which may be null, plus a come-from marker; the edited value
     * comes back in onActivityResult.
     */
    private void gotoRemarkNameUI() {
        Intent intent = new Intent(this, ChatEditContactNameActivity.class);
        intent.putExtra("com.stone.app.chat.contact.USER_ID", mLtUserInfoModel.getUserInfo().getUserId());
        intent.putExtra("com.stone.app.chat.contact.REMARK_NAME", mRemarkName);
        intent.putExtra("com.stone.app.chat.contact.COME_FROM", "com.stone.app.chat.contact.FROM_ACCEPT");
        startActivityForResult(intent, UPDATE_REMARK_NAME_REQUEST_CODE);
    }

    /**
     * Opens a one-to-one chat titled with the remark, or the user name when no remark is set,
     * after clearing the is_chat_from_search flag.
     */
    private void handleFriendInfo() {
        SharedPreferenceUtils.setBooleanValue("is_chat_from_search", false);

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(mLtUserInfoModel.getUserInfo().getUserId());
        if (TextUtils.isEmpty(mRemarkName)) {
            chatInfo.setChatName(mLtUserInfoModel.getUserInfo().getUserName());
        } else {
            chatInfo.setChatName(mRemarkName);
        }

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("com.stone.app.chat.chat.CHAT_INFO", chatInfo);
        startActivity(intent);
    }

    /**
     * Marks the stored request as agreed off the main thread, then changes the button on the UI
     * thread.
     */
    private void handleFriendRequestData() {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                String userId = AppSharedPreferences.getInstance().getUserId();
                final Box<LTFriendRequestEntity> boxFriendRequest = ObjectBox.get().boxFor(LTFriendRequestEntity.class);
                // Matches on both the logged-in user and the requester, case-insensitively, so
                // requests stored for other logged-in accounts are not touched.
                LTFriendRequestEntity ltFriendRequestEntity =
                        boxFriendRequest.query().equal(LTFriendRequestEntity_.loginUserId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                .equal(LTFriendRequestEntity_.userId, mLtUserInfoModel.getUserInfo().getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                .build().findFirst();
                // The request may be missing from the local store
                if (ltFriendRequestEntity != null) {
                    ltFriendRequestEntity.setAgree(1);
                    boxFriendRequest.put(ltFriendRequestEntity);
                }
                // Frees this pool thread's ObjectBox resources, since the Runnable runs on a pool
                // thread.
                boxFriendRequest.closeThreadResources();

                // EventBusData 273 is sent even when no stored request was found.
                GCEventBusUtils.sendEvent(new EventBusData<>(273));

                // View changes must run on the UI thread, so they are posted back from the worker.
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        mFriendNoteView.setVisibility(View.GONE);
                        mButtonView.setText(getResources().getString(R.string.chat_send_msg));
                        // Replaces the activity-wide listener for this button, so onClick's accept
                        // branch no longer fires and a tap opens the chat instead.
                        mButtonView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleFriendInfo();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Parses the backend reply on a background thread and redraws according to the model's type:
     * type 1 redraws with the server data, type 3 first overrides remark, nickname and avatar with
     * the IM SDK's friend record, and any other type leaves the screen as checkFriendRelationShip
     * drew it.
     */
    private void handleResult(String json) {
        GCLogUtils.d("handleResult 搜索好友成功");

        x.task().run(new Runnable() {
            @Override
            public void run() {
                LTJsonResponseResult result = LTJsonResponseUtil.parse(json);
                // Any other return code is ignored, so the intent data stays shown.
                if ("0000000".equals(result.getRtnCode())) {
                    String content = result.getBizData();
                    // Replaces the shared model, so later actions such as delete and accept use
                    // the server's copy.
                    final ChatUserInfoModel model = JSON.parseObject(content, ChatUserInfoModel.class);
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            mLtUserInfoModel = model;
                        }
                    });

                    final List<String> userIdList = new ArrayList<>();
                    userIdList.add(model.getUserInfo().getUserId());

                    if (model.getType() == 1) {
                        // initData touches views, so it is posted to the UI thread.
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        });
                    }

                    if (model.getType() == 3) {
                        V2TIMManager.getFriendshipManager().getFriendsInfo(userIdList, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                            @Override
                            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                                // An empty or null result means no redraw; the SDK error callback
                                // is also ignored.
                                if (v2TIMFriendInfoResults != null && v2TIMFriendInfoResults.size() > 0) {
                                    V2TIMFriendInfoResult v2TIMFriendInfoResult = v2TIMFriendInfoResults.get(0);
                                    V2TIMFriendInfo friendInfo = v2TIMFriendInfoResult.getFriendInfo();

                                    mLtUserInfoModel.getUserInfo().setRemarkName(friendInfo.getFriendRemark());
                                    mLtUserInfoModel.getUserInfo().setUserName(friendInfo.getUserProfile().getNickName());
                                    mLtUserInfoModel.getUserInfo().setUserIcon(friendInfo.getUserProfile().getFaceUrl());

                                    // Called from the SDK callback rather than posted through
                                    // x.task(), unlike the type 1 branch.
                                    initData();
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Draws avatar, remark, nickname and VIP badge from mLtUserInfoModel and applies the expired
     * state.
     */
    private void initData(){
        if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getUserIcon())) {
            mAvatarImageView.setImageResource(com.caltedex.android.R.drawable.ic_launcher);
        } else {
            GlideUtils.displayWithRoundHasDefault(this, mAvatarImageView, mLtUserInfoModel.getUserInfo().getUserIcon(), 10, GlideRoundTransformation.CornerType.ALL);
        }
        mRemarkNameContactView.setText(mLtUserInfoModel.getUserInfo().getRemarkName());
        mUserNameView.setText(getResources().getString(R.string.account_nickname) + ":" + mLtUserInfoModel.getUserInfo().getUserName());

        // The main title falls back to the user name; mRemarkName is set only when a remark
        // exists, so a null stays null.
        if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getRemarkName())) {
            mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getUserName());
        } else {
            mRemarkName = mLtUserInfoModel.getUserInfo().getRemarkName();
            mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getRemarkName());
        }

        // User level "2" picks the vip_status_down image and every other level picks
        // vip_status_nor; the level must be non-null.
        if (mLtUserInfoModel.getUserInfo().getUserLevel().equals("2")) {
            mVipImageView.setImageResource(R.drawable.vip_status_down);
        } else {
            mVipImageView.setImageResource(R.drawable.vip_status_nor);
        }

        // With an expired request the button gets no listener and a disabled background, and the
        // remark editor is hidden, so neither accept nor remark edits are reachable.
        if (mIsExpired) {
            mButtonView.setText(getResources().getString(R.string.chat_friend_request_expired));
            mButtonView.setOnClickListener(null);

            mContactEditNameLayout.setVisibility(View.GONE);
            mButtonView.setBackgroundResource(R.drawable.chat_selector_button_color_not_enable);
        }
    }

    /**
     * Sets up the header and binds the views; it must run before checkFriendRelationShip, which
     * writes into these views.
     */
    private void initView() {
        showBaseHeader();
        setHeaderTextViewTitle(getResources().getString(R.string.chat_friend_verify));
        getHeaderButtonLeft().setOnClickListener(this);
        getHeaderButtonRight().setVisibility(View.GONE);
        // The delete icon is set here but shown only after a successful accept.
        getHeaderImageButtonRight2().setImageResource(R.drawable.chat_friend_delete_icon);

        mAvatarImageView = findViewById(R.id.friend_avatar_view);
        mRemarkNameView = findViewById(R.id.friend_note_view);
        mUserNameView = findViewById(R.id.friend_name_view);
        mRemarkNameContactView = findViewById(R.id.friend_contact_name_view);
        mButtonView = findViewById(R.id.friend_accept_view);
        mContactEditNameLayout = findViewById(R.id.contact_edit_name_layout);
        mVipImageView = findViewById(R.id.friend_is_cad_vip_view);
        mFriendNoteView = findViewById(R.id.friend_request_note_edit_view);

        mButtonView.setOnClickListener(this);
        mContactEditNameLayout.setOnClickListener(this);
        getHeaderImageButtonRight2().setOnClickListener(this);
    }

    /**
     * Sets the remark on the IM SDK first and updates the local friend record only if that
     * succeeds; failure is only logged.
     */
    private void updateContactName(final String remarkName) {
        V2TIMFriendInfo v2TIMFriendInfo = new V2TIMFriendInfo();
        v2TIMFriendInfo.setFriendRemark(remarkName);
        v2TIMFriendInfo.setUserID(mLtUserInfoModel.getUserInfo().getUserId());

        V2TIMManager.getFriendshipManager().setFriendInfo(v2TIMFriendInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                updateLocalFriendInfo(remarkName);
            }

            @Override
            public void onError(int i, String s) {
                GCLogUtils.d("更改好友备注失败 i=" + i + " s=" + s);
            }
        });
    }

    /**
     * Updates the stored friend's remark on a background thread, matching friend and logged-in
     * user case-insensitively.
     */
    private void updateLocalFriendInfo(final String remarkName) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                String userId = AppSharedPreferences.getInstance().getUserId();
                final Box<LTFriendEntity> boxFriend = ObjectBox.get().boxFor(LTFriendEntity.class);
                LTFriendEntity ltFriendEntity =
                        boxFriend.query().equal(LTFriendEntity_.friendId, mLtUserInfoModel.getUserInfo().getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                .equal(LTFriendEntity_.loginUserId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                .build().findFirst();

                if (ltFriendEntity != null) {
                    // EventBusData 2237178 with the new remark is sent before the record is saved;
                    // the other three events follow the save.
                    GCEventBusUtils.sendEvent(new EventBusData<>(2237178, remarkName));

                    ltFriendEntity.setRemarkName(remarkName);
                    boxFriend.put(ltFriendEntity);
                    GCEventBusUtils.sendEvent(new EventBusData<>(273));
                    EventBus.getDefault().post(new ChatEvent(6710801));
                    EventBus.getDefault().post(new ChatEvent(3281187));
                } else {
                    // With no stored friend record nothing is saved and no events are sent.
                    GCLogUtils.d("更新好友备注名，保存到数据库发生错误");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the remark editor; a cancel leaves all state
        // unchanged.
        if (requestCode == UPDATE_REMARK_NAME_REQUEST_CODE && resultCode == RESULT_OK) {
            String remarkName = data.getStringExtra("com.stone.app.chat.contact.REMARK_NAME");
            mRemarkName = remarkName;
            mRemarkNameContactView.setText(remarkName);
            // An empty remark makes the title fall back to the user name, while mRemarkName and
            // the contact line take the empty value.
            if (TextUtils.isEmpty(remarkName)) {
                mRemarkNameView.setText(mLtUserInfoModel.getUserInfo().getUserName());
            } else {
                mRemarkNameView.setText(mRemarkName);
            }
            // Before acceptance the remark is held in mRemarkName and sent by acceptFriend.
            if(mIsFriend){
                updateContactName(remarkName);
            }
        }
    }

    /**
     * Each branch is debounced with GCFastClickUtils and returns at once, so one tap triggers at
     * most one action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == getHeaderButtonLeft()) {
            if (GCFastClickUtils.isNotFastClick()) {
                AppManager.getInstance().finishActivity(this);
            }
            return;
        }

        if (v == mButtonView) {
            if (GCFastClickUtils.isNotFastClick()) {
                // The network is checked here and again inside acceptFriend; either check failing
                // stops the accept.
                if (!checkNetworkAvailable(true)) {
                    return;
                }
                acceptFriend();
            }
            return;
        }

        if (v == mContactEditNameLayout){
            if (GCFastClickUtils.isNotFastClick()) {
                gotoRemarkNameUI();
            }
            return;
        }

        if (v == getHeaderImageButtonRight2()) {
            // A null userInfo skips deletion, since deleteFriend reads the user id and name from
            // it.
            if (GCFastClickUtils.isNotFastClick() && (mLtUserInfoModel.getUserInfo() != null)) {
                if (!checkNetworkAvailable(true)) {
                    return;
                }
                deleteFriend();
            }
            return;
        }
    }

    /**
     * Order matters: views are bound first, then filled from the intent, and only then can
     * getUserInfo read the user id from the parsed model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_friend_accept);

        initView();
        checkFriendRelationShip();
        getUserInfo();
    }
}
