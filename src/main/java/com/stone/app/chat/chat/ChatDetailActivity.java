/*
 * Shows the detail page of a one-to-one chat partner, built from a ChatUserInfoModel passed as
 * JSON in the "content" extra. Taps lead to the friend profile, the chat-record search or a
 * group-creation flow. The displayed name is the remark name when it is set and the user name
 * otherwise. Group creation first asks the server through BaseAPI.createGroupVerify and opens the
 * contact picker on success or on a request error. Two known return codes show tip dialogs
 * instead. EventBus events keep the screen current: a ChatEvent with code 53686545 closes it, and
 * an EventBusData with code 2237178 updates the remark name.
 */
package com.stone.app.chat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.contact.ChatSelectContactsActivity;
import com.stone.app.chat.friend.ChatFriendProfileActivity;
import com.stone.app.chat.popupwindow.ChatCreateGroupOver20CenterDialog;
import com.stone.app.chat.popupwindow.ChatCreateGroupVipTipsPopupView;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatDetailActivity extends BaseActivity implements View.OnClickListener {

    private AppCompatTextView mUserNameView;
    private AppCompatImageView mUserAvatarView, mAddView;

    private LinearLayoutCompat mUserLayout;

    /**
     * Parsed from the intent in initData. Every click path and the event handler read or change
     * it.
     */
    private ChatUserInfoModel mLtUserInfoModel;
    /**
     * Blocks overlapping group-creation checks. It is cleared when a check starts and set again in
     * both callbacks, so taps on the add view are ignored while a request is pending.
     */
    private boolean mIsCanClick = true;
    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private ChatCreateGroupOver20CenterDialog mCreateGroupOver20CenterDialog;
    private ChatCreateGroupVipTipsPopupView mCreateGroupVipTipsPopupView;

    private  AppCompatTextView mChatRecordView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_detail);
        // initView must run first, because initData writes into the name and avatar views that
        // initView looks up.
        initView();
        initData();
    }

    private void initData() {
        String content = getIntent().getStringExtra("content");
        // The remark name takes priority when it is non-empty. For example, user name "Li" with
        // remark "Boss" shows "Boss".
        mLtUserInfoModel = JSON.parseObject(content, ChatUserInfoModel.class);
        if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getRemarkName())) {
            mUserNameView.setText(mLtUserInfoModel.getUserInfo().getUserName());
        } else {
            mUserNameView.setText(mLtUserInfoModel.getUserInfo().getRemarkName());
        }
        // Without an icon URL, the launcher drawable is loaded instead through the same Glide
        // call.
        if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getUserIcon())) {
            GlideEngine.loadCornerImage(mUserAvatarView, R.drawable.ic_launcher, null, 5);
        } else {
            GlideEngine.loadCornerImage(mUserAvatarView, mLtUserInfoModel.getUserInfo().getUserIcon(), null, 5);
        }
    }

    private void initView() {
        mUserNameView = findViewById(R.id.chat_detail_user_name_view);
        mUserAvatarView = findViewById(R.id.chat_detail_user_icon_view);
        mAddView = findViewById(R.id.chat_detail_add_view);
        mUserLayout = findViewById(R.id.chat_detail_left_layout);
        mChatRecordView = findViewById(R.id.chat_detail_record_view);

        setHeaderTextViewTitle(getResources().getString(R.string.chat_detail));
        hideHeaderButtonRight(true);

        getHeaderButtonLeft().setOnClickListener(this);
        mUserLayout.setOnClickListener(this);
        mAddView.setOnClickListener(this);
        mUserLayout.setOnClickListener(this);
        mChatRecordView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch below matches the view by identity and is throttled by GCFastClickUtils, so
        // a quick double tap does not open two screens.
        super.onClick(v);
        if (v == getHeaderButtonLeft()) {
            if (GCFastClickUtils.isNotFastClick()) {
                AppManager.getInstance().finishActivity(ChatDetailActivity.this);
            }
        }
        if (v == mUserLayout) {
            if (GCFastClickUtils.isNotFastClick()) {
                // 查看好友资料
                Intent intent = new Intent(ApplicationStone.getInstance(), ChatFriendProfileActivity.class);
                // The profile screen gets the COME_FROM marker and the model serialized again as
                // JSON, including any remark name that onReceiveEvent has changed.
                intent.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_FRIEND");
                intent.putExtra("content", JSON.toJSONString(mLtUserInfoModel));
                startActivity(intent);
            }
        }
        if (v == mAddView) {
            if (GCFastClickUtils.isNotFastClick()) {
                // Both the fast-click check and the flag must pass. Clearing the flag here makes
                // later taps do nothing until a server callback resets it.
                if (mIsCanClick) {
                    mIsCanClick = false;
                    checkCreateGroupPermission();
                }
            }
        }
        if (v==mChatRecordView){
            // 聊天记录搜索
            if (GCFastClickUtils.isNotFastClick()) {
                Intent intent = new Intent(this, ChatRecordSearchActivity.class);
                // The search screen receives the partner id, the same remark-or-user-name title
                // shown on this page, and conversation type 1.
                intent.putExtra("com.stone.app.chat.chat.USER_ID", mLtUserInfoModel.getUserInfo().getUserId());
                if (TextUtils.isEmpty(mLtUserInfoModel.getUserInfo().getRemarkName())) {
                    intent.putExtra("com.stone.app.chat.chat.TITLE",mLtUserInfoModel.getUserInfo().getUserName());
                } else {
                    intent.putExtra("com.stone.app.chat.chat.TITLE",mLtUserInfoModel.getUserInfo().getRemarkName());
                }
                intent.putExtra("com.stone.app.chat.chat.CONVERSATION_TYPE", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * 检测服务器是否允许创建群
     */
    private void checkCreateGroupPermission() {
        BaseAPI.createGroupVerify(1, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request does not block the user: the flag is reset and the contact
                // picker opens anyway.
                super.onError(ex, isOnCallback);
                mIsCanClick = true;
                GCLogUtils.d("创建群校验失败");
                createGroup();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The flag is reset before parsing, so the add view becomes tappable again on
                // every outcome. A null parse result, or a failed response with any other return
                // code, shows nothing.
                mIsCanClick = true;
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null) {
                    if (responseJSON.isSuccess()) {
                        createGroup();
                    } else {
                        // "0803011".equalsIgnoreCase(null) is false, so a missing return code
                        // fails both checks without throwing.
                        if ("0803011".equalsIgnoreCase(responseJSON.getRtnCode())) {
                            // 创建群权限不足
                            showCreateGroupVipTipsPopupView(ChatDetailActivity.this, responseJSON.getMsg());
                        } else if ("0803012".equalsIgnoreCase(responseJSON.getRtnCode())) {
                            // 超过创建次数限制
                            showCreateGroupOver20PopupView(ChatDetailActivity.this, responseJSON.getMsg());
                        }
                    }
                }
            }
        });
    }

    private void createGroup() {
        Intent intent = new Intent(ChatDetailActivity.this, ChatSelectContactsActivity.class);
        // Passes the current partner's id and marks the request as group creation started from a
        // single chat.
        intent.putExtra("com.stone.app.chat.contact.USER_ID", mLtUserInfoModel.getUserInfo().getUserId()); //存入好友id
        intent.putExtra("com.stone.app.chat.contact.TYPE", "com.stone.app.chat.contact.GROUP_CREATE_TYPE");
        intent.putExtra("com.stone.app.chat.contact.IS_FROM_SINGLE", true);
        startActivity(intent);
    }

    /**
     * The popup keeps the text it was built with, because later calls reuse the cached instance.
     */
    private void showCreateGroupVipTipsPopupView(Context mContext, String content) {
        if (mCreateGroupVipTipsPopupView == null) {
            mCreateGroupVipTipsPopupView = new ChatCreateGroupVipTipsPopupView(mContext, content);
        }
        mCreateGroupVipTipsPopupView.showDialog(mContext);
    }

    private void showCreateGroupOver20PopupView(Context mContext, String content) {
        if (mCreateGroupOver20CenterDialog == null) {
            mCreateGroupOver20CenterDialog = new ChatCreateGroupOver20CenterDialog(mContext, content);
        }
        mCreateGroupOver20CenterDialog.showDialog(mContext);
    }


    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the activity is finished from the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent chatEvent) {
        if (chatEvent.getCode() == 53686545) {
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        super.onReceiveEvent(eventBusData);
        // This code carries the new remark name as its data. A non-empty value replaces both the
        // model's remark and the displayed name.
        if (eventBusData.getCode() == 2237178) {
            if (!TextUtils.isEmpty(String.valueOf(eventBusData.getData()))) {
                mLtUserInfoModel.getUserInfo().setRemarkName((String) eventBusData.getData());
                mUserNameView.setText((String) eventBusData.getData());
            } else {
                // An empty value clears the remark and falls back to the stored friend's nick
                // name. If no local entity exists, the old text stays on screen.
                mLtUserInfoModel.getUserInfo().setRemarkName("");
                LTFriendEntity ltFriendEntity = LocalRepository.getFriendEntity(mLtUserInfoModel.getUserInfo().getUserId());
                if (ltFriendEntity != null) {
                    mUserNameView.setText(ltFriendEntity.getNickName());
                }
            }
        }
    }
}
