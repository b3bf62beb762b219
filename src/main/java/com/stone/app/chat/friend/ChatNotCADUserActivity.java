/*
 * Shows a profile page for a contact who is not an app user and lets the current user send them an
 * invitation. onCreate sets the layout and calls initView, which reads the name and phone-or-email
 * from the intent extras and binds the views. It then calls checkFriendRelationShip, which hands
 * off to initData to fill the views and choose mMode. Pressing the invite button calls
 * sendMessage, which posts mPhone and mMode through BaseAPI and toasts the outcome. mMode is the
 * only state shared between filling the page and sending the invite.
 */
package com.stone.app.chat.friend;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.LTJsonResponseResult;
import com.stone.util.LTJsonResponseUtil;

/**
 * Description： 用户信息详情
 */
public class ChatNotCADUserActivity extends BaseActivity implements View.OnClickListener {

    private AppCompatImageView mAvatarImageView;
    private AppCompatTextView mRemarkNameView;
    private AppCompatTextView mPhoneNumberView;
    private AppCompatButton mButtonView;

    private String mUserName;
    private String mPhone;
    /**
     * Contact type sent with the invite: 1 for a phone number, 2 for an email. initData always
     * overwrites it before the button can be used.
     */
    private int mMode = 1;


    /**
     * Intent extra keys that callers set. initView reads both of them before initData uses them.
     */
    public static final String USERNAME = "com.stone.app.chat.friend.USERNAME";
    public static final String PHONE = "com.stone.app.chat.friend.PHONE";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentLayout(R.layout.activity_chat_not_cad_profile);
        initView();
        checkFriendRelationShip();
    }

    private void checkFriendRelationShip() {
        initData();
    }

    private void initData() {
        mAvatarImageView.setImageResource(R.drawable.chat_icon_lt_not_cad_user);
        mRemarkNameView.setText(mUserName);
        if (mPhone.contains("@")) {
            mMode = 2;
            mPhoneNumberView.setText(getResources().getString(R.string.account_email) + ":" + mPhone);
        } else {
            mMode = 1;
            mPhoneNumberView.setText(getResources().getString(R.string.account_mobile) + ":" + mPhone);
        }
    }

    private void initView() {
        showBaseHeader();
        setHeaderTextViewTitle("");
        // The extras are read here, so initView must run before initData. Otherwise mUserName and
        // mPhone would still be unset when the views are filled.
        mUserName = getIntent().getStringExtra(USERNAME);
        mPhone = getIntent().getStringExtra(PHONE);
        getHeaderButtonLeft().setOnClickListener(this);
        setHeaderButtonRightRes(R.drawable.chat_face_delete);
        mAvatarImageView = findViewById(R.id.friend_avatar_view);
        mRemarkNameView = findViewById(R.id.friend_name_view);
        mPhoneNumberView = findViewById(R.id.friend_phone_view);
        mButtonView = findViewById(R.id.friend_invite_view);
        mButtonView.setOnClickListener(this);
    }


    private void sendMessage() {
        if (checkNetworkAvailable(true)) {
            // The mode chosen in initData tells the server whether mPhone is a phone number or an
            // email.
            BaseAPI.sendInviteNotUser(mPhone, mMode, new xUtilsCallBackCommon<String>() {
                @Override
                public void onError(Throwable throwable, boolean b) {
                    super.onError(throwable, b);
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    LTJsonResponseResult responseResult = LTJsonResponseUtil.parse(result);
                    // The call succeeds only when the return code is exactly "0000000". Any other
                    // code shows the server's own message instead of the sent text.
                    if ("0000000".equals(responseResult.getRtnCode())) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_request_sended));
                    } else {
                        GCToastUtils.showToastPublic(responseResult.getMsg());
                    }
                }
            });
        }


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The checks are separate ifs, and each one is gated by the fast-click guard, so repeated
        // taps do not finish the page twice or send duplicate invites.
        if (view == getHeaderButtonLeft() && GCFastClickUtils.isNotFastClick()) {
            AppManager.getInstance().finishActivity(ChatNotCADUserActivity.this);
        }
        if (view == mButtonView && GCFastClickUtils.isNotFastClick()) {
            sendMessage();
        }
    }
}
