/*
 * Lets the user add a friend by phone number or email. Submitting the SearchView validates the
 * input, runs a network lookup, then opens either a profile screen or an invite screen. mKeyWord
 * holds the latest text from onQueryTextChange, and submitting searches that stored value. The
 * server response is parsed on an xUtils background task, and the screen change is posted back to
 * the main thread. Certain chat events set mIsRefreshContacts, which goBackForResult reports as
 * RESULT_OK instead of RESULT_CANCELED when the screen closes.
 */
package com.stone.app.chat.contact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.friend.ChatFriendProfileActivity;
import com.stone.app.chat.friend.ChatNotCADUserActivity;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.LTJsonResponseResult;
import com.stone.util.LTJsonResponseUtil;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

/**
 * 通讯录界面添加朋友搜索
 */
public class ChatContactsSearchActivity extends BaseActivity implements View.OnClickListener {

    private SearchView mSearchView;
    private AppCompatTextView mHintSearchView;
    private ConstraintLayout mMobileConstraintLayout;

    /**
     * Starts empty, so submitting before any typing shows the empty-input toast rather than
     * searching.
     */
    private String mKeyWord = "";

    private ConstraintLayout mConstraintLayout;

    /**
     * Stays false until a matching chat event arrives and is never reset, so once it is set every
     * later close reports RESULT_OK.
     */
    private boolean mIsRefreshContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_chat_add_contacts_search);
        GCStatusBarUtils.setStatusBarColor(ChatContactsSearchActivity.this, Color.TRANSPARENT);
        GCStatusBarUtils.setStatusBarTextColor(ChatContactsSearchActivity.this, true);

        initView();
        initData();
    }



    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * This handler only records that a change happened; nothing is reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        //好友关系有变化，返回时需刷新通讯录
        if (event.getCode() == 6710801
            || event.getCode() == 5592575) {
            mIsRefreshContacts = true;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        super.onReceiveEvent(eventBusData);

        // For this EventBusData code, the expanded SearchView collapses back to the hint text,
        // reversing what a tap on the search bar does.
        if (eventBusData.getCode() == 287506346) {
            mSearchView.setVisibility(View.GONE);
            mHintSearchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The result code is set here, before super.onBackPressed runs.
        goBackForResult();

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == getHeaderButtonLeft()) {
            if (GCFastClickUtils.isNotFastClick()) {
                goBackForResult();
            }
        }

        if (view == mConstraintLayout) {
            if (GCFastClickUtils.isNotFastClick()) {
                mHintSearchView.setVisibility(View.GONE);
                mSearchView.setVisibility(View.VISIBLE);

                mSearchView.setIconified(false);
                mSearchView.setIconifiedByDefault(false);
            }
        }

        if (view == mMobileConstraintLayout) {
            if (GCFastClickUtils.isNotFastClick()) {
                Intent intent = new Intent(ChatContactsSearchActivity.this, ChatMobileContactsActivity.class);
                setUmengDataAnalysisChat("Gstarcad_Event_AddFriend", "协作-添加好友-手机联系人", "添加好友页面", "", "");
                startActivity(intent);
            }
        }
    }

    private void initData() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                GCLogUtils.d("query=" + query);
                if (GCFastClickUtils.isNotFastClick()) {
                    // Searches mKeyWord, kept current by onQueryTextChange, rather than the query
                    // argument. The debounce drops a second submit fired in quick succession.
                    searchUserInfo(mKeyWord);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                GCLogUtils.d("newText=" + newText);
                mKeyWord = newText;
                GCLogUtils.d("输入的搜索关键字为 s=" + mKeyWord);

                // Typing only stores the text; a search starts only on submit.
                return false;
            }
        });

        mConstraintLayout.setOnClickListener(this);
    }

    private void initView() {
        mConstraintLayout = findViewById(R.id.search_layout);
        mSearchView = findViewById(R.id.chat_friend_search_view);
        mHintSearchView = findViewById(R.id.chat_friend_search_hint_view);
        mMobileConstraintLayout = findViewById(R.id.add_contacts_mobile_layout);

        // Clears the default backgrounds of the SearchView's internal plate and submit area,
        // looked up by id from another R class.
        View hoverPlateLayout = mSearchView.findViewById(com.alex.max.R.id.search_plate);
        View hoverButton = mSearchView.findViewById(com.alex.max.R.id.submit_area);
        hoverPlateLayout.setBackground(null);
        hoverButton.setBackground(null);

        getHeaderButtonLeft().setOnClickListener(this);
        mMobileConstraintLayout.setOnClickListener(this);

        showBaseHeader();
        hideHeaderButtonRight(true);
        setHeaderTextViewTitle(getResources().getString(R.string.chat_lt_add_friend));
    }

    /**
     * 搜索用户信息
     */
    private void searchUserInfo(String userName) {
        int type; // 搜索的方式，手机号（1）, email（2）
        GCLogUtils.d("keyword=" + userName);
        if (TextUtils.isEmpty(userName)) {
            GCToastUtils.showToastPublic(getResources().getString(R.string.chat_input_mobile_and_email));
            return;
        } else {
            if (userName.contains("@")) {
                type = 2;
            } else {
                type = 1;
            }
        }
        // Each validation failure shows a toast and returns before any network call is made.
        if (type == 1 && !checkMobile(userName)) {
            GCToastUtils.showToastPublic(getResources().getString(R.string.chat_input_normal_mobile_and_email));
            return;
        }
        if (type == 2 && !checkEmailFormat(userName)) {
            GCToastUtils.showToastPublic(getResources().getString(R.string.chat_input_normal_mobile_and_email));
            return;
        }
        // The method also stops here when checkNetworkAvailable returns false, so no request is
        // sent.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        BaseAPI.searchFriend(userName, type, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // A network error ends with a generic error toast and changes nothing else on
                // screen.
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GCLogUtils.d("search result=" + result);
                handleResult(result);
            }
        });
    }

    private void handleResult(final String json) {
        GCLogUtils.d("handleResult 搜索好友成功");
        // Parsing runs on a background task, so every step that touches the UI is posted back with
        // x.task().post.
        x.task().run(new Runnable() {
            @Override
            public void run() {

                LTJsonResponseResult result = LTJsonResponseUtil.parse(json);
                // Only a return code equal to this constant is handled as a result. Any other
                // code, including a null one, leads to the error toast.
                if ("0000000".equals(result.getRtnCode())) {
                    final ChatUserInfoModel ltUserInfoModel = JSON.parseObject(result.getBizData(), ChatUserInfoModel.class);
                    // mapping is called on the background thread, before the UI post, for a
                    // returned user whose isMapping is false.
                    if (ltUserInfoModel.getUserInfo() !=null && !ltUserInfoModel.getUserInfo().isMapping()) {
                        mapping(ltUserInfoModel.getUserInfo().getUserId());
                    }
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            setUmengDataAnalysisChat("Gstarcad_Event_AddFriend", "协作-添加好友-搜索", "添加好友页面", "", "");
                            if (ltUserInfoModel.getUserInfo() !=null) {
                                onMobileItemClick(ltUserInfoModel);
                            } else {
                                ChatUserInfoModel.UserInfo unknownUserInfo = new ChatUserInfoModel.UserInfo();
                                unknownUserInfo.setUserName(mKeyWord);
                                ltUserInfoModel.setUserInfo(unknownUserInfo);
                                onMobileItemClick(ltUserInfoModel);
                            }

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
     * 手机或者email item 点击
     *
     * @param ltUserInfoModel 用户信息model
     */

    public void onMobileItemClick(ChatUserInfoModel ltUserInfoModel) {
        // A model type of 2 opens the invite screen; any other value opens the profile screen with
        // the model serialized as JSON.
        if (ltUserInfoModel.getType() == 2) {
            // 非CAD用户，跳转到邀请注册页面
            Intent intent = new Intent(ChatContactsSearchActivity.this, ChatNotCADUserActivity.class);
            // Both extras carry the typed keyword, which may be an email address as well as a
            // phone number.
            intent.putExtra("com.stone.app.chat.friend.PHONE", mKeyWord);
            intent.putExtra("com.stone.app.chat.friend.USERNAME",mKeyWord);
            startActivity(intent);
        } else {
            gotoUserProfileUI(ltUserInfoModel);
        }
    }

    private void mapping(String id) {
    }

    /**
     * 校验邮箱
     *
     * @param email 需校验的字符串
     * @return 格式正确返回true, 否则返回false
     */
    private boolean checkEmailFormat(String email) {
        String REGEX_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*@\\w+(\\.\\w{2,}){1,3}$";
        return Pattern.compile(REGEX_EMAIL).matcher(email).matches();
    }

    /**
     * 校验手机号
     *
     * @param mobile 需校验的字符串
     * @return 格式正确则返回true, 否则返回false
     */
    public static boolean checkMobile(String mobile) {
        // Requires exactly 11 characters: one of the listed three-digit prefixes followed by eight
        // digits. For example, "13912345678" passes, while "12012345678" and any 10-digit number
        // fail.
        return Pattern.matches("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|19[0-9]|17[0|6|7|8])\\d{8}$", mobile);
    }

    /**
     * 跳转到用户详情界面
     * @param model 用户信息model
     */
    private void gotoUserProfileUI(final ChatUserInfoModel model) {

        // The intent is built with the application context but started through this activity's
        // startActivity.
        Intent intent = new Intent(ApplicationStone.getInstance(), ChatFriendProfileActivity.class);
        intent.putExtra("content", JSON.toJSONString(model));
        // Marks the source as the search path, which differs from the COME_FROM value the contact
        // list sends.
        intent.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FORM_SEARCH");
        startActivity(intent);

    }

    private void goBackForResult(){
        // RESULT_OK is returned only if a matching chat event arrived while this screen was open.
        setResult(mIsRefreshContacts ? RESULT_OK : RESULT_CANCELED);
        AppManager.getInstance().finishActivity(ChatContactsSearchActivity.this);
    }
}
