/*
 * Lets the user write a greeting and a remark name and send a friend request to the user whose id
 * arrives in the intent. onCreate calls initView to bind the header and the two edit fields with
 * their clear icons, then calls initData to read the extras and prefill the greeting. Pressing the
 * header's right button checks the network and calls sendFriendRequest, which builds an IM friend
 * application and submits it through the IM friendship manager. Its callback stores the remark
 * locally, posts events and, depending on the result code, records the invite and closes the page.
 */
package com.stone.app.chat.friend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description： 发送好友请求
 */
public class ChatSendFriendRequestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 发起请求来自哪里
     */
    public static final String COME_FROM = "com.stone.app.chat.friend.COME_FROM";
    /**
     * 用户id
     */
    public static final String USER_ID = "com.stone.app.chat.friend.USER_ID";
    /**
     * 用户名称
     */
    public static final String USER_NAME = "com.stone.app.chat.friend.USER_NAME";


    private AppCompatEditText mNoteEditView;

    private AppCompatEditText mContactNameEditView;

    private AppCompatImageView mNoteCloseView;

    private AppCompatImageView mContactCloseView;

    /**
     * Origin tag from COME_FROM. It is compared against fixed strings to pick the invite record
     * type and to decide whether an analytics event is logged.
     */
    private String mComeFrom;

    private String mUserId;


    private void initData() {
        mComeFrom = getIntent().getStringExtra(COME_FROM);
        mUserId = getIntent().getStringExtra(USER_ID);
        // mNoteEditView is bound in initView, so this must run after it. Setting the text here
        // fires the watcher added there, which updates the clear icon for the prefilled greeting.
        mNoteEditView.setText(getResources().getString(R.string.chat_i_am) + AppSharedPreferences.getInstance().getUserNickName());
    }

    private void initView() {
        showBaseHeader();
        getHeaderButtonLeft().setOnClickListener(this);
        getHeaderButtonRight().setOnClickListener(this);
        setHeaderTextViewTitle(getResources().getString(R.string.chat_lt_add_friend));
        getHeaderButtonRight().setVisibility(View.VISIBLE);
        getHeaderButtonRight().setText(getResources().getString(R.string.send));
        mNoteCloseView = findViewById(R.id.friend_request_contact_note_close_view);
        mContactCloseView = findViewById(R.id.friend_request_contact_name_close_view);
        mNoteEditView = findViewById(R.id.friend_request_note_view);
        mContactNameEditView = findViewById(R.id.friend_name_edit_view);
        mNoteCloseView.setOnClickListener(this);
        mContactCloseView.setOnClickListener(this);

        mNoteEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed first, so a field holding only spaces keeps its clear icon
                // hidden.
                if (editable.toString().trim().length() > 0) {
                    mNoteCloseView.setVisibility(View.VISIBLE);
                } else {
                    mNoteCloseView.setVisibility(View.GONE);
                }
            }
        });

        mContactNameEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    mContactCloseView.setVisibility(View.VISIBLE);
                } else {
                    mContactCloseView.setVisibility(View.GONE);
                }
            }
        });

    }

    private void saveInvite(){
        if("com.stone.app.chat.friend.FROM_GROUP".equals(mComeFrom)){
            // The fourth argument is 2 when the request came from a group and 1 otherwise. The
            // third argument is always 1. The callback is empty, so the result of this record call
            // is ignored.
            BaseAPI.saveInviteRecord(SharedPreferenceUtils.getCurrentLoginUserId(),mUserId,1,2,new xUtilsCallBackCommon<>());
        }else{
            BaseAPI.saveInviteRecord(SharedPreferenceUtils.getCurrentLoginUserId(),mUserId,1,1,new xUtilsCallBackCommon<>());
        }
    }

    /**
     * 发送
     */
    private void sendFriendRequest() {
        String note = mNoteEditView.getText().toString();
        String contactName = mContactNameEditView.getText().toString();
        // An empty greeting falls back to the greeting prefix plus the login user name from
        // SharedPreferenceUtils. This differs from initData, which uses the nickname from
        // AppSharedPreferences. A whitespace-only note is not empty here, so it is sent as typed.
        String finalNote = TextUtils.isEmpty(note) ? getResources().getString(R.string.chat_i_am) + SharedPreferenceUtils.getCurrentLoginUserName() : note;
        //申请消息
        String applicationText = finalNote;
        V2TIMFriendAddApplication v2TIMFriendAddApplication = new V2TIMFriendAddApplication(mUserId);
        v2TIMFriendAddApplication.setAddWording(applicationText);
        // The remark is sent even when it is empty.
        v2TIMFriendAddApplication.setFriendRemark(contactName);
        v2TIMFriendAddApplication.setAddType(2);
        V2TIMManager.getFriendshipManager().addFriend(v2TIMFriendAddApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onError(int code, String desc) {
                GCLogUtils.e(TAG,"IM 添加好友失败 code: " + code + ", error: " + desc);
                GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_add_failure));
            }

            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                // This event is posted for every success callback, before the result code is
                // examined.
                GCEventBusUtils.sendEvent(new EventBusData<>(287506346));
                GCLogUtils.d(TAG,"IM 添加好友成功: " + v2TIMFriendOperationResult);
                // The local remark is updated only when a friend entity for mUserId already exists
                // locally. Otherwise nothing is stored.
                LTFriendEntity friendEntity = LocalRepository.getFriendEntity(mUserId);
                if (friendEntity != null) {
                    friendEntity.setRemarkName(contactName);
                    LocalRepository.putFriend(friendEntity);
                }

                // Only codes 30539 and 0 record or finish the page. For any other code, the error
                // toast is shown and the page stays open so the user can retry.
                if (v2TIMFriendOperationResult.getResultCode() == 30539) {
                    // 好友申请已发送
                    saveInvite();
                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_request_has_sent));
                    setResult(RESULT_OK);
                    AppManager.getInstance().finishActivity(ChatSendFriendRequestActivity.this);
                } else if (v2TIMFriendOperationResult.getResultCode() == 0) {
                    // These two chat events are posted only on result code 0. Unlike the 30539
                    // branch, this branch does not save an invite record.
                    EventBus.getDefault().post(new ChatEvent(6710801));
                    EventBus.getDefault().post(new ChatEvent(3281187));


                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_add_success));
                    setResult(RESULT_OK);
                    AppManager.getInstance().finishActivity(ChatSendFriendRequestActivity.this);
                } else {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_add_friend_error));
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == getHeaderButtonLeft() && GCFastClickUtils.isNotFastClick()) {
            AppManager.getInstance().finishActivity(ChatSendFriendRequestActivity.this);
        }
        // The sends are guarded against fast clicks and a missing network. The analytics event is
        // logged only when mComeFrom equals the search origin literal, and it is logged before the
        // network check.
        if (view == getHeaderButtonRight()) {
            if (GCFastClickUtils.isNotFastClick()) {
                if ("com.stone.app.chat.friend.FORM_SEARCH".equals(mComeFrom)) {
                    setUmengDataAnalysisChat("Gstarcad_Event_AddFriend", "协作-添加好友-搜索-添加到通讯录-发送", "添加朋友页面", "", "");
                }

                if (checkNetworkAvailable(true)) {
                    sendFriendRequest();
                }
            }
        }

        if (view == mNoteCloseView) {
            if (GCFastClickUtils.isNotFastClick()) {
                // Clearing the field fires its watcher, which hides the clear icon again.
                mNoteEditView.setText("");
            }
        }

        if (view == mContactCloseView) {
            if (GCFastClickUtils.isNotFastClick()) {
                mContactNameEditView.setText("");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_friend_request);
        // Views must be bound before initData writes the greeting into mNoteEditView, so initView
        // comes first.
        initView();
        initData();
    }

}
