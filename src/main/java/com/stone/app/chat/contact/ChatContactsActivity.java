/*
 * Shows the contact list inside a ContactLayout and lets the user filter it through an inline
 * SearchView. The layout's own title bar is hidden, and the activity's base header is used
 * instead. Typing text puts the list into search mode, with the index bar hidden and the list
 * filtered; clearing or closing the search restores the normal list. The shared mIsSearch flag
 * records which mode is active so the item-click handler can read positions correctly. EventBus
 * chat events refresh pending friend requests or reload the whole list, and the header's add
 * button opens ChatContactsSearchActivity. onCreate must call initView before initData, because
 * initData uses mContactLayout, which initView assigns.
 */
package com.stone.app.chat.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.chat.friend.ChatFriendProfileActivity;
import com.stone.app.chat.friend.ChatNewFriendActivity;
import com.stone.app.chat.group.ChatGroupListActivity;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录
 */
public class ChatContactsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView. initData and onChatEvent both use it, so it must be set before either
     * runs.
     */
    private ContactLayout mContactLayout;
    private AppCompatTextView mHintSearchView;
    private SearchView mSearchView;
    private LinearLayout mEmptySearchLayout;

    private ConstraintLayout mSearchLayout;
    /**
     * True while the search box holds non-empty text. In that mode every clicked item goes to the
     * profile screen; in normal mode, positions 0 and 1 open other screens instead.
     */
    private boolean mIsSearch = false;


    /**
     * Builds a new model from the contact's avatar, phone, remark, nickname and id. The email
     * field is set explicitly rather than copied, because the contact bean is not read for one.
     */
    private ChatUserInfoModel contactItemBean2LTUserInfo(ContactItemBean bean) {
        ChatUserInfoModel userInfoModel = new ChatUserInfoModel();
        ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();
        userInfo.setUserIcon(bean.getAvatarurl());
        userInfo.setUserEmail("");
        userInfo.setUserPhone(bean.getPhone());
        userInfo.setRemarkName(bean.getRemark());
        userInfo.setUserName(bean.getNickname());
        userInfo.setUserId(bean.getId());
        userInfoModel.setUserInfo(userInfo);
        return userInfoModel;
    }


    private void initData() {
        // One listener serves both modes and checks mIsSearch at click time, so switching modes
        // never needs the listener registered again.
        mContactLayout.getContactListView().setOnItemClickListener((position, contact) -> {
            if (mIsSearch) {
                Intent intent;
                intent = new Intent(this, ChatFriendProfileActivity.class);
                // These are the same extras as the normal-mode contact branch, so the profile
                // screen gets the contact as JSON under "content" whichever mode the click came
                // from.
                intent.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_FRIEND");
                intent.putExtra("isFromContact", true);
                intent.putExtra("content", JSON.toJSONString(contactItemBean2LTUserInfo(contact)));
                startActivity(intent);
            } else {
                // In normal mode, the first two rows open the new-friend and group-list screens;
                // only positions 2 and above are sent to the profile screen.
                if (position == 0) {
                    Intent intent = new Intent(this, ChatNewFriendActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(this, ChatGroupListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent;
                    intent = new Intent(this, ChatFriendProfileActivity.class);
                    intent.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_FRIEND");
                    intent.putExtra("isFromContact", true);
                    intent.putExtra("content", JSON.toJSONString(contactItemBean2LTUserInfo(contact)));
                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        mContactLayout = baseView.findViewById(R.id.contact_layout_view);
        mContactLayout.getTitleBar().setVisibility(View.GONE);

        mHintSearchView = findViewById(R.id.group_search_hint_view);
        mSearchView = findViewById(R.id.group_search_view);
        mEmptySearchLayout = findViewById(R.id.empty_search_layout);
        mSearchLayout = findViewById(R.id.search_layout);

        // The SearchView's internal plate and submit area are looked up by id from another R
        // class, and their default backgrounds are cleared so only the surrounding layout's
        // styling shows.
        View hoverPlateLayout = mSearchView.findViewById(com.alex.max.R.id.search_plate);
        View hoverButton = mSearchView.findViewById(com.alex.max.R.id.submit_area);
        hoverPlateLayout.setBackground(null);
        hoverButton.setBackground(null);

        // The list is given the empty-result view so it can show that view itself; the activity
        // only hides it again when leaving search mode.
        mContactLayout.getContactListView().setEmptySearchLayout(mEmptySearchLayout);

        showBaseHeader();
        getHeaderButtonRight().setVisibility(View.GONE);
        getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
        getHeaderImageButtonRight2().setImageResource(R.drawable.chat_icon_lt_add_friend);
        getHeaderImageButtonRight2().setOnClickListener(this);
        getHeaderButtonLeft().setOnClickListener(this);
        getHeaderButtonRight().setOnClickListener(this);

        setHeaderTextViewTitle(getResources().getString(R.string.chat_contact));
        // The first load happens here, after mContactLayout has been found.
        refreshData();

        mSearchLayout.setOnClickListener(this);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                GCLogUtils.d("query=" + query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                GCLogUtils.d("newText=" + newText);
                // Any non-empty text enters search mode on each change. For example, typing "a"
                // then "ab" calls searchFriedList twice, with the index bar hidden throughout.
                if (!TextUtils.isEmpty(newText)) {
                    mIsSearch = true;
                    mContactLayout.getContactListView().setHideIndexBar(true);
                    mContactLayout.getContactListView().searchFriedList(newText);
                } else {
                    mEmptySearchLayout.setVisibility(View.GONE);
                    mIsSearch = false;
                    mContactLayout.getContactListView().setHideIndexBar(false);
                    mContactLayout.getContactListView().showNormal();
                }
                return false;
            }
        });
        // Mirrors the empty-text branch so that closing the box also leaves search mode. Returning
        // false leaves the SearchView's default close handling in place.
        mSearchView.setOnCloseListener(() -> {
            mEmptySearchLayout.setVisibility(View.GONE);
            mIsSearch = false;
            mContactLayout.getContactListView().setHideIndexBar(false);
            mContactLayout.getContactListView().showNormal();
            return false;
        });
    }

    private void refreshData() {
        // initDefault runs whatever checkNetworkAvailable returns.
        checkNetworkAvailable(true);
        mContactLayout.initDefault();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because both branches update views. The code is compared against
     * fixed values, and an event matching neither value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        //刷新新朋友申请状态
        if (event.getCode() == 71582975) {
            mContactLayout.refreshNewFriendRequest();
        }
        //好友列表有变化
        if (event.getCode() == 6710801) {
            refreshData();
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so the base class can handle its own header clicks.
        super.onClick(view);

        if (view == getHeaderButtonLeft()) {
            // isNotFastClick debounces the header buttons so a quick double tap does not close the
            // screen or open the search screen twice.
            if (GCFastClickUtils.isNotFastClick()) {
                AppManager.getInstance().finishActivity(this);
            }
        }

        if (view == getHeaderImageButtonRight2()) {
            if (GCFastClickUtils.isNotFastClick()) {
                //联系人搜索

                Intent intent = new Intent(this, ChatContactsSearchActivity.class);
                startActivity(intent);
            }
        }


        // Tapping the search bar swaps the hint text for the real SearchView and expands it.
        // setIconifiedByDefault(false) keeps it expanded instead of collapsing back to an icon.
        if (view == mSearchLayout) {
            if (GCFastClickUtils.isNotFastClick()) {
                mHintSearchView.setVisibility(View.GONE);
                mSearchView.setVisibility(View.VISIBLE);

                mSearchView.setIconified(false);
                mSearchView.setIconifiedByDefault(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up any views.
        setContentLayout(R.layout.activity_chat_contacts);

        initView();
        initData();
    }
}
