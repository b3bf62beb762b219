/*
 * Edits the remark name shown for one friend, given the friend's ID, current remark and an
 * optional origin marker as intent extras. The confirm button takes one of two paths. When no
 * origin marker is present, the remark goes to the IM SDK's friendship manager; on success the
 * matching local ObjectBox friend record is updated, an event carries the new name, and the
 * activity finishes with it as its result. When the marker is present, nothing is saved here: the
 * typed text is simply returned to the caller.
 */
package com.stone.app.chat.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity_;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import org.xutils.x;

/**
 * 编辑好友备注名
 */

public class ChatEditContactNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. REMARK_NAME is read on entry and reused as the key for the new name in
     * the result intent.
     */
    public static final String USER_ID     = "com.stone.app.chat.contact.USER_ID";
    public static final String REMARK_NAME = "com.stone.app.chat.contact.REMARK_NAME";
    public static final String COME_FROM   = "com.stone.app.chat.contact.COME_FROM";
    public static final String FROM_ACCEPT = "com.stone.app.chat.contact.FROM_ACCEPT";

    private AppCompatImageView  mContactCloseView;// 好友备注编辑框清除按钮
    private AppCompatEditText   mContactNameEditView;// 好友备注编辑框
    private AppCompatButton     mUpdateContactView;// 更新好友备注名
    private String              mUserId;// 编辑的好友Id，从相应列表里面获取好友ID、设置好友备注名
    private String              mRemarkName;// 之前的好友备注名
    /**
     * Only null versus non-null matters: null selects the remote update path in onClick, and any
     * value selects the return-only path.
     */
    private String              mComeFrom;// 是从添加好友请求还是从更新好友备注名过来的


    /**
     * Must run after initView, since it fills mContactNameEditView. The setText call also fires
     * the text watcher, so the clear button starts visible only when a prefilled name exists.
     */
    private void initData() {
        mUserId = getIntent().getStringExtra(USER_ID);
        mRemarkName = getIntent().getStringExtra(REMARK_NAME);
        mComeFrom = getIntent().getStringExtra(COME_FROM);
        mContactNameEditView.setText(mRemarkName);
    }

    private void initView() {
        showBaseHeader();
        getHeaderButtonLeft().setOnClickListener(this);
        setHeaderTextViewTitle(getResources().getString(R.string.chat_set_name));
        getHeaderButtonRight().setVisibility(View.GONE);

        mContactCloseView = findViewById(R.id.friend_request_contact_name_close_view);
        mContactNameEditView = findViewById(R.id.friend_name_edit_view);
        mUpdateContactView = findViewById(R.id.contact_ok_view);
        mContactCloseView.setOnClickListener(this);
        mUpdateContactView.setOnClickListener(this);
        //设置过滤
        mContactNameEditView.setFilters(new InputFilter[]{new GCViewUtils.SizeFilterWithTextAndLetter(30)});
        mContactNameEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so input of only spaces such as "   " gives length 0
                // and hides the clear button.
                if (s.toString().trim().length() > 0) {
                    mContactCloseView.setVisibility(View.VISIBLE);
                } else {
                    mContactCloseView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 更新好友备注
     */
    private void updateContactName() {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        // The untrimmed text is sent, so leading or trailing spaces, or an empty string, reach the
        // server as typed.
        String remarkName = mContactNameEditView.getText().toString();
        V2TIMFriendInfo mFriendInfo = new V2TIMFriendInfo();
        mFriendInfo.setFriendRemark(remarkName);
        mFriendInfo.setUserID(mUserId);
        // The call is asynchronous and the callbacks run later. A failure only logs and shows a
        // toast, leaving the activity open so the user can retry.
        V2TIMManager.getFriendshipManager().setFriendInfo(mFriendInfo, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                GCLogUtils.d("更改好友备注失败 i=" + i + " s=" + s);
                GCToastUtils.showToastPublic(getResources().getString(R.string.chat_update_name_failure));
            }

            @Override
            public void onSuccess() {
                GCToastUtils.showToastPublic(getResources().getString(R.string.chat_update_name_success));
                // The local copy is changed only after the server accepts the remark, so the
                // database never holds a remark the server rejected.
                updateLocalFriendInfo(remarkName);
            }
        });

    }

    /**
     * 更新本地好友备注名
     *
     * @param remarkName
     */
    private void updateLocalFriendInfo(String remarkName) {
        // Runs the ObjectBox query and write through the xUtils task manager instead of inside the
        // SDK callback.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // 获取当前登录用户ID
                String current_login_userid = SharedPreferenceUtils.getStringValue
                        ("current_login_userid", "");
                //查询数据库中的该好友的数据
                Box<LTFriendEntity> friendEntityBox = ObjectBox.get().boxFor(LTFriendEntity.class);
                // Both the friend ID and the logged-in user ID must match, case-insensitively, so
                // rows stored for other accounts on this device stay untouched. findFirst yields
                // null when nothing matches.
                LTFriendEntity friendEntity = friendEntityBox.query().equal(LTFriendEntity_.friendId,
                        mUserId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(LTFriendEntity_.loginUserId, current_login_userid, QueryBuilder.StringOrder
                                .CASE_INSENSITIVE).build().findFirst();
                if (friendEntity != null) {
                    // The event goes out before the record is saved.
                    GCEventBusUtils.sendEvent(new EventBusData<String>(2237178, remarkName));
                    friendEntity.setRemarkName(remarkName);
                    friendEntityBox.put(friendEntity);

                    // 将最新数据传递回上一 个页面
                    Intent intent = getIntent();
                    // Written under the same key the caller passed in, so the caller reads the
                    // updated name from its result.
                    intent.putExtra(REMARK_NAME, remarkName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // In this case the server already holds the new remark but the local record
                    // does not, and the activity stays open.
                    GCLogUtils.d("更新好友备注名，保存到数据库发生错误");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        //点击返回
        if (v == getHeaderButtonLeft() && GCFastClickUtils.isNotFastClick()) {
            // Closes the screen without setting a result.
            AppManager.getInstance().finishActivity(this);
        }

        //清空输入框
        if (v == mContactCloseView && GCFastClickUtils.isNotFastClick()) {
            mContactNameEditView.setText("");
        }

        // Each button is checked against the fast-click guard, so rapid repeat taps cannot send
        // the update twice.
        if (v == mUpdateContactView && GCFastClickUtils.isNotFastClick()) {
            if (mComeFrom == null) {// 从更新备注过来
                if (checkNetworkAvailable(true)) {
                    updateContactName();
                }
            } else {// 是从添加好友请求的页面过来，先将数据返回上一个页面
                // On this path the name is not saved here; the caller receives the raw text and
                // decides what to do with it.
                String remarkName = mContactNameEditView.getText().toString();
                Intent intent = getIntent();
                intent.putExtra(REMARK_NAME, remarkName);
                setResult(RESULT_OK, intent);
                AppManager.getInstance().finishActivity(this);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_edit_contact_name);
        // initView must come first, because initData writes into views that initView looks up.
        initView();
        initData();
    }
}
