/*
 * Shows the signed-in user's group chats, either as the main list that opens a chat or, when
 * started with a non-empty COME_FROM extra, as a picker that hands the chosen group back to its
 * caller. onCreate runs initView, which reads the mode and wires the header, search box and
 * adapter, and then initData. initData fetches the list from the server when the network is up and
 * otherwise reads the ObjectBox cache. Server results are parsed, cached in one transaction and
 * sorted on a background task, then posted to the UI thread to replace mData. Searching filters
 * mData without changing it, and the two create-group buttons share the mIsCanClick guard until
 * the server's permission check answers.
 */
package com.stone.app.chat.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.chat.chat.ChatActivity;
import com.stone.app.chat.contact.ChatSelectContactsActivity;
import com.stone.app.chat.popupwindow.ChatCreateGroupOver20CenterDialog;
import com.stone.app.chat.popupwindow.ChatCreateGroupVipTipsPopupView;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ChatGroupModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.LTJsonResponseResult;
import com.stone.util.LTJsonResponseUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity_;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.xutils.x;

/**
 * 群聊列表
 */
public class ChatGroupListActivity extends BaseActivity implements View.OnClickListener {
    // 群聊列表来源识别标识
    public static final String COME_FROM = "com.stone.app.chat.group.COME_FROM";
    /**
     * The code only tests whether COME_FROM is empty, so any non-empty value, this one included,
     * switches the screen into picker mode.
     */
    public static final String FROM_LOCAL_FILE_SELECT = "com.stone.app.chat.group.FROM_LOCAL_FILE_SELECT";

    /**
     * onActivityResult reloads the list only when a result with this request code comes back as
     * RESULT_OK.
     */
    public static final int GROUP_CREATE_REQUEST_CODE = 17;

    // 来源
    private String mComeFrom;

    /**
     * Holds the full, sorted list from the last load and is changed only on the UI thread. Search
     * results are never stored here, which lets showNormal restore the list after a query is
     * cleared.
     */
    private final List<ChatGroupModel> mData = new ArrayList<>();

    private RecyclerView mGroupRecyclerView;
    /**
     * Visible only in normal mode and only while there is at least one group to count.
     */
    private AppCompatTextView mGroupCountView;

    /**
     * Built in initView, where the admin badge is switched on only in normal mode.
     */
    private ChatGroupListItemBinder mChatGroupListItemBinder;
    // 提示view
    private AppCompatTextView mHintSearchView;
    // 搜索Layout
    private ConstraintLayout mSearchLayout;
    // 创建群的vip提示框
    private ChatCreateGroupVipTipsPopupView mCreateGroupVipTipsPopupView;
    // 创建群数量达到上限的提示框
    private ChatCreateGroupOver20CenterDialog mCreateGroupOver20CenterDialog;
    /**
     * Used by both the background cache read and the transaction in putGroupList. Both query by
     * loginUserId, so rows cached for other accounts are never read or removed here.
     */
    private final Box<LTGroupInfoEntity> mLTGroupInfoEntityBox = ObjectBox.get().boxFor(LTGroupInfoEntity.class);

    // 群搜索view
    private SearchView mSearchView;
    // 没有搜索到任何群view
    private LinearLayout mEmptySearchLayout;

    // 防止连续点击，请求返回前不再响应创建群的点击
    private boolean mIsCanClick = true;

    /**
     * Shown only in picker mode and only when the list is empty; in normal mode an empty list
     * leaves this layout hidden.
     */
    private LinearLayoutCompat mLinearLayoutEmptyGroups;
    private AppCompatButton mButtonToCreateGroup;

    /**
     * Re-enables clicks in both callbacks, so the button comes back however the request ends. A
     * successful verify opens contact selection with isFromSelectChat passed through: false from
     * the header add button, true from the empty-state button.
     */
    private void checkCreateGroupPermission(final boolean isFromSelectChat) {
        BaseAPI.createGroupVerify(1, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Without this reset a network error would leave both create buttons unresponsive
                // for the rest of the screen's life.
                mIsCanClick = true;
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mIsCanClick = true;
                PublicResponseJSON jsonModel = JSON.parseObject(result, PublicResponseJSON.class);
                // A response that cannot be parsed only re-enables clicks and shows nothing to the
                // user.
                if (jsonModel != null) {
                    if (jsonModel.isSuccess()) {
                        createGroup(isFromSelectChat);
                    } else {
                        // Each of these two return codes opens its own dialog with the server's
                        // message; any other failure code is ignored without feedback.
                        if ("0803011".equalsIgnoreCase(jsonModel.getRtnCode())) {
                            showCreateGroupVipTipsPopupView(ChatGroupListActivity.this, jsonModel.getMsg());
                        } else if ("0803012".equalsIgnoreCase(jsonModel.getRtnCode())) {
                            showCreateGroupOver20PopupView(ChatGroupListActivity.this, jsonModel.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the contact selector in group-creation mode; the boolean extra tells it which of the
     * two buttons started the flow.
     */
    private void createGroup(boolean isFromSelectChat) {
        Intent intent = new Intent(this, ChatSelectContactsActivity.class);
        intent.putExtra("com.stone.app.chat.contact.TYPE", "com.stone.app.chat.contact.GROUP_CREATE_TYPE");
        intent.putExtra("isFromSelectChat", isFromSelectChat);
        startActivity(intent);
    }

    /**
     * Parsing, caching and sorting run off the main thread, and only the view updates are posted
     * back. The list is cached before it is sorted, which is harmless because
     * loadGroupListFromLocal sorts again after reading.
     */
    private void handleResult(final String result) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                LTJsonResponseResult o = LTJsonResponseUtil.parse(result);
                // Any other return code shows an error toast and leaves the groups already on
                // screen as they are.
                if ("0000000".equals(o.getRtnCode())) {
                    final List<ChatGroupModel> list = JSON.parseArray(o.getBizData(), ChatGroupModel.class);
                    putGroupList(list);
                    // Sorts the parsed list in place, so the posted runnable below sees it in its
                    // final order.
                    sortGroupList(list);
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            // mData is refilled rather than reassigned because it is final and is
                            // also read by search, showNormal and onReceiveEvent.
                            mData.clear();
                            mData.addAll(list);

                            // 显示不同的view
                            if (list.size() > 0) {
                                // With groups, the search bar appears and the count shows in
                                // normal mode only. With none, the empty-state layout appears only
                                // in picker mode.
                                mLinearLayoutEmptyGroups.setVisibility(View.GONE);
                                mSearchLayout.setVisibility(View.VISIBLE);
                                mGroupCountView.setVisibility(TextUtils.isEmpty(mComeFrom) ? View.VISIBLE : View.GONE);
                            } else {
                                mLinearLayoutEmptyGroups.setVisibility(TextUtils.isEmpty(mComeFrom) ? View.GONE : View.VISIBLE);
                                mSearchLayout.setVisibility(View.GONE);
                                mGroupCountView.setVisibility(View.GONE);
                            }
                            // The count text is refreshed even while hidden so it is current when
                            // search restores it; three groups format the string with "3".
                            mGroupCountView.setText(String.format(getResources().getString(R.string.chat_group_list_count), "" + mData.size()));
                            mChatGroupListItemBinder.replaceAll(mData);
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

    private void initData() {
        // 没网络时提醒用户，并加载本地缓存的群列表
        if (checkNetworkAvailable(true)) {
            // A failed request only shows a toast; the screen keeps what it showed before and does
            // not fall back to the cache.
            BaseAPI.getGroupList(new xUtilsCallBackCommon<String>() {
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
        } else {
            // With no network the cached groups for the current user are shown instead.
            loadGroupListFromLocal();
        }
    }

    private void initView() {
        // Read first, because the adapter mode, title and header buttons below all depend on it.
        mComeFrom = getIntent().getStringExtra(COME_FROM);

        mHintSearchView = findViewById(R.id.group_search_hint_view);
        mSearchView = findViewById(R.id.group_search_view);
        mEmptySearchLayout = findViewById(R.id.empty_search_layout);
        // Clears the backgrounds of the SearchView's query plate and submit area so it blends into
        // the search layout.
        mSearchView.findViewById(com.alex.max.R.id.search_plate).setBackground(null);
        mSearchView.findViewById(com.alex.max.R.id.submit_area).setBackground(null);
        mSearchLayout = findViewById(R.id.search_layout);
        mGroupRecyclerView = findViewById(R.id.group_list_recycler_view);
        mGroupCountView = findViewById(R.id.group_count_view);
        mLinearLayoutEmptyGroups = findViewById(R.id.linearLayoutEmptyGroups);
        mButtonToCreateGroup = findViewById(R.id.buttonToCreateGroup);
        mButtonToCreateGroup.setOnClickListener(this);

        // Admin badges appear only in normal mode; in picker mode every row hides them.
        if (TextUtils.isEmpty(mComeFrom)) {
            mChatGroupListItemBinder = new ChatGroupListItemBinder(this, true);
        } else {
            mChatGroupListItemBinder = new ChatGroupListItemBinder(this, false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mGroupRecyclerView.setLayoutManager(layoutManager);
        mGroupRecyclerView.setAdapter(mChatGroupListItemBinder);

        showBaseHeader();
        getHeaderButtonLeft().setOnClickListener(this);
        // Normal mode shows the group list title and the add button; picker mode shows the
        // select-a-group title and hides the add button.
        if (TextUtils.isEmpty(mComeFrom)) {
            setHeaderTextViewTitle(getResources().getString(R.string.chat_group_list));
        } else {
            setHeaderTextViewTitle(getResources().getString(R.string.chat_select_a_group));
        }
        getHeaderButtonRight().setVisibility(View.GONE);
        if (TextUtils.isEmpty(mComeFrom)) {
            getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
        } else {
            getHeaderImageButtonRight2().setVisibility(View.GONE);
        }
        getHeaderImageButtonRight2().setImageResource(R.drawable.chat_icon_lt_group_add);
        getHeaderImageButtonRight2().setOnClickListener(this);

        mSearchLayout.setOnClickListener(this);
        // Returning false from both handlers leaves the default SearchView behaviour in place;
        // submitting only logs the query.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                GCLogUtils.d("query=" + query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                GCLogUtils.d("newText=" + newText);
                // Every keystroke filters again from the full mData, and clearing the text
                // restores the whole list.
                if (!TextUtils.isEmpty(newText)) {
                    searchGroupByName(newText);
                } else {
                    mEmptySearchLayout.setVisibility(View.GONE);
                    showNormal();
                }
                return false;
            }
        });
        // Closing the search view restores the full list and hides the no-result layout, just as
        // clearing the text does.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mEmptySearchLayout.setVisibility(View.GONE);
                showNormal();
                return false;
            }
        });
    }

    /**
     * Reads the current user's rows with a case-insensitive id match on a background task and
     * turns them back into models before posting the UI update.
     */
    private void loadGroupListFromLocal() {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                List<LTGroupInfoEntity> ltGroupInfoEntityList = mLTGroupInfoEntityBox.query().equal(LTGroupInfoEntity_.loginUserId, AppSharedPreferences.getInstance().getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();

                final List<ChatGroupModel> list = new ArrayList<>();

                for (LTGroupInfoEntity entity : ltGroupInfoEntityList) {
                    ChatGroupModel model = new ChatGroupModel();
                    // The cache stores group ids as strings written by String.valueOf, so the
                    // string "105" parses back to the int 105 here.
                    model.setGroupId(Integer.parseInt(entity.getGroupId()));
                    model.setGroupName(entity.getGroupName());
                    model.setThirdGroupId(entity.getThirdGroupId());
                    model.setRole((int) entity.getGroupRole());
                    model.setUserCount(entity.getMemberCount());
                    list.add(model);
                }

                // Store order is not the display order, so the cached list is sorted the same way
                // as server results.
                sortGroupList(list);
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        mData.clear();
                        mData.addAll(list);
                        // 显示不同的view
                        if (list.size() > 0) {
                            mLinearLayoutEmptyGroups.setVisibility(View.GONE);
                            mSearchLayout.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(mComeFrom)) {
                                mGroupCountView.setVisibility(View.VISIBLE);
                            } else {
                                mGroupCountView.setVisibility(View.GONE);
                            }
                            mGroupCountView.setText(String.format(getResources().getString(R.string.chat_group_list_count), "" + mData.size()));
                        } else {
                            // Same visibility rules as in handleResult, except that the count text
                            // is only refreshed when groups exist.
                            mLinearLayoutEmptyGroups.setVisibility(TextUtils.isEmpty(mComeFrom) ? View.GONE : View.VISIBLE);
                            mSearchLayout.setVisibility(View.GONE);
                            mGroupCountView.setVisibility(View.GONE);
                        }
                        mChatGroupListItemBinder.replaceAll(mData);
                    }
                });
            }
        });
    }

    /**
     * Called on handleResult's background task. In one transaction it removes every cached row for
     * the current user and puts the new list, so the cache mirrors the latest server reply. An
     * empty reply therefore leaves no cached groups for this user.
     */
    private void putGroupList(final List<ChatGroupModel> list) {
        ObjectBox.get().runInTx(new Runnable() {
            @Override
            public void run() {
                List<LTGroupInfoEntity> tempList = mLTGroupInfoEntityBox.query().equal(LTGroupInfoEntity_.loginUserId, AppSharedPreferences.getInstance().getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
                // 先删除再添加
                mLTGroupInfoEntityBox.remove(tempList);

                // 添加群
                List<LTGroupInfoEntity> groupInfoEntities = new ArrayList<>();
                for (ChatGroupModel model : list) {
                    LTGroupInfoEntity entity = new LTGroupInfoEntity();
                    entity.setGroupAvatar("");
                    entity.setGroupId(String.valueOf(model.getGroupId()));
                    entity.setGroupName(model.getGroupName());
                    // 管理员是1
                    entity.setGroupRole(model.getRole());
                    entity.setLoginUserId(AppSharedPreferences.getInstance().getUserId());
                    entity.setMemberCount(model.getUserCount());
                    entity.setThirdGroupId(model.getThirdGroupId());
                    groupInfoEntities.add(entity);
                }

                // All rows are stored in one bulk put inside the same transaction as the removal.
                mLTGroupInfoEntityBox.put(groupInfoEntities);
            }
        });
    }

    /**
     * Matches with case-sensitive String.contains over mData in its sorted order, so "Team" finds
     * "Dev Team" but not "dev team". mData itself is never changed by searching.
     */
    private void searchGroupByName(String name) {
        List<ChatGroupModel> searchData = new ArrayList<>();
        for (ChatGroupModel model : mData) {
            if (model.getGroupName().contains(name)) {
                searchData.add(model);
            }
        }
        if (searchData.size() > 0) {
            mEmptySearchLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mComeFrom)) {
                mGroupCountView.setVisibility(View.VISIBLE);
            } else {
                mGroupCountView.setVisibility(View.GONE);
            }
            mGroupCountView.setText(String.format(getResources().getString(R.string.chat_group_list_count), "" + searchData.size()));
            mChatGroupListItemBinder.replaceAll(searchData);
        } else {
            // No match shows the no-result layout, hides the count and empties the adapter.
            mEmptySearchLayout.setVisibility(View.VISIBLE);
            mGroupCountView.setVisibility(View.GONE);
            mGroupCountView.setText("");
            mGroupCountView.setText(String.format(getResources().getString(R.string.chat_group_list_count), "" + searchData.size()));
            mChatGroupListItemBinder.replaceAll(searchData);
        }
    }

    /**
     * The dialog is built once with the first message it gets; later calls reuse it and pass no
     * new message.
     */
    private void showCreateGroupOver20PopupView(Context context, String message) {
        if (mCreateGroupOver20CenterDialog == null) {
            mCreateGroupOver20CenterDialog = new ChatCreateGroupOver20CenterDialog(context, message);
        }
        mCreateGroupOver20CenterDialog.showDialog(context);
    }

    /**
     * Like the dialog above, this popup keeps the message it was first built with.
     */
    private void showCreateGroupVipTipsPopupView(Context context, String message) {
        if (mCreateGroupVipTipsPopupView == null) {
            mCreateGroupVipTipsPopupView = new ChatCreateGroupVipTipsPopupView(context, message);
        }
        mCreateGroupVipTipsPopupView.showDialog(context);
    }

    /**
     * Restores the unfiltered list after a search ends; the count shows only in normal mode and
     * only when mData is non-empty.
     */
    private void showNormal() {
        if (TextUtils.isEmpty(mComeFrom)) {
            if (mData.size() == 0) {
                mGroupCountView.setVisibility(View.GONE);
            } else {
                mGroupCountView.setVisibility(View.VISIBLE);
            }
        } else {
            mGroupCountView.setVisibility(View.GONE);
        }
        mGroupCountView.setText(String.format(getResources().getString(R.string.chat_group_list_count), "" + mData.size()));
        mChatGroupListItemBinder.replaceAll(mData);
    }

    /**
     * 排序，管理员放前，成员放后（每种角色分开按照首字母正序排序）
     *
     * @param list list
     */
    private void sortGroupList(List<ChatGroupModel> list) {
        // Copies the list, collects role 1 entries, sorts both groups by name and rewrites the
        // caller's list in place. For example, B (role 1), A (role 0) and C (role 1) become B, C,
        // A. An empty list is left untouched.
        if (list.size() > 0) {
            List<ChatGroupModel> adminTemp = new ArrayList<>();
            List<ChatGroupModel> memberTemp = new ArrayList<>();
            memberTemp.addAll(list);

            for (ChatGroupModel model : list) {
                if (model.getRole() == 1) {
                    adminTemp.add(model);
                }
            }

            // 首字母正序排序
            Collections.sort(adminTemp, new Comparator<ChatGroupModel>() {
                @Override
                public int compare(ChatGroupModel o1, ChatGroupModel o2) {
                    // Names are compared with a Collator for Locale.CHINESE rather than by raw
                    // char values; a new instance is fetched for each comparison.
                    Collator cmp = Collator.getInstance(Locale.CHINESE);

                    return cmp.compare(o1.getGroupName(), o2.getGroupName());
                }
            });

            // removeAll takes the admin entries back out of the full copy, leaving only the other
            // roles.
            memberTemp.removeAll(adminTemp);

            // 首字母正序排序
            Collections.sort(memberTemp, new Comparator<ChatGroupModel>() {
                @Override
                public int compare(ChatGroupModel o1, ChatGroupModel o2) {
                    Collator cmp = Collator.getInstance(Locale.CHINESE);

                    return cmp.compare(o1.getGroupName(), o2.getGroupName());
                }
            });

            // Admins come first, then members, each group keeping its own name order.
            adminTemp.addAll(memberTemp);
            // The list is cleared and refilled in place, so callers holding the same reference see
            // the sorted order.
            list.clear();
            list.addAll(adminTemp);
        }
    }

    private void startChatActivity(ChatGroupModel model) {
        // 设置聊天界面不是从搜索结果跳进去的
        SharedPreferenceUtils.setBooleanValue("is_chat_from_search", false);

        ChatInfo info = new ChatInfo();
        // 群聊类型
        info.setType(2);
        // The chat id is the third-party group id, while setGroupId below carries this app's
        // server id as a string.
        info.setId(model.getThirdGroupId());
        // 自己服务器的群ID
        info.setGroupId(String.valueOf(model.getGroupId()));
        info.setChatName(model.getGroupName());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("com.stone.app.chat.chat.CHAT_INFO", info);
        startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == GROUP_CREATE_REQUEST_CODE) {
                initData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == getHeaderButtonLeft()) {
            if (GCFastClickUtils.isNotFastClick()) {
                AppManager.getInstance().finishActivity(this);
            }
        }
        if (v == getHeaderImageButtonRight2()) {
            if (GCFastClickUtils.isNotFastClick()) {
                if (mIsCanClick) {
                    mIsCanClick = false;
                    checkCreateGroupPermission(false);
                }
            }
        }
        if (v == mSearchLayout) {
            if (GCFastClickUtils.isNotFastClick()) {
                // Swaps the hint for the real SearchView and expands it;
                // setIconifiedByDefault(false) keeps it expanded instead of collapsing back to an
                // icon.
                mHintSearchView.setVisibility(View.GONE);
                mSearchView.setVisibility(View.VISIBLE);
                // 展开搜索框
                mSearchView.setIconified(false);
                mSearchView.setIconifiedByDefault(false);
            }
        }
        if (v == mButtonToCreateGroup) {
            if (GCFastClickUtils.isNotFastClick()) {
                if (mIsCanClick) {
                    mIsCanClick = false;
                    checkCreateGroupPermission(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_group_list);
        initView();
        initData();
    }

    /**
     * In normal mode opens the chat. In picker mode puts the model as JSON under "groupModel" into
     * the launching intent and returns it as RESULT_OK.
     */
    public void onGroupItemClick(ChatGroupModel model) {
        if (TextUtils.isEmpty(mComeFrom)) {
            startChatActivity(model);
        } else {
            Intent intent = getIntent();
            intent.putExtra("groupModel", JSON.toJSONString(model));
            setResult(RESULT_OK, intent);
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        super.onReceiveEvent(eventBusData);
        if (eventBusData.getCode() == 53687295) {
            if (eventBusData.getData() != null) {
                String thirdGroupId = (String) eventBusData.getData();
                if (mData != null && mData.size() > 0) {
                    for (ChatGroupModel model : mData) {
                        if (model.getThirdGroupId().equals(thirdGroupId)) {
                            mData.remove(model);
                            mChatGroupListItemBinder.replaceAll(mData);
                            // Stopping right after the removal matters, because continuing a
                            // for-each loop over a list that has just been changed throws
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
            initData();
        }
    }

    /**
     * A non-static inner class, so row clicks can call the activity's onGroupItemClick directly.
     */
    public class ChatGroupListItemBinder extends QuickAdapterRecyclerView<ChatGroupModel> {
        private boolean mAdminVisible;

        /**
         * adminVisible is fixed at construction and decides whether any row may show the admin
         * badge.
         */
        public ChatGroupListItemBinder(Context context, boolean adminVisible) {
            super(context, R.layout.chat_item_group_list);
            mAdminVisible = adminVisible;
        }

        @Override
        protected void convert(BaseAdapterHelperRecyclerView helper, final ChatGroupModel item) {
            // Binds the group name, the admin badge and the row click for one item.
            AppCompatTextView groupNameView = helper.itemView.findViewById(R.id.item_group_name_view);
            AppCompatTextView groupAdminView = helper.itemView.findViewById(R.id.item_group_admin_view);


            groupNameView.setText(item.getGroupName());

            // The badge appears only when admin display is on and the role is 1. Otherwise it is
            // INVISIBLE, which keeps its space so rows line up the same way.
            if (mAdminVisible) {
                if (item.getRole() == 1) {
                    groupAdminView.setVisibility(View.VISIBLE);
                } else {
                    groupAdminView.setVisibility(View.INVISIBLE);
                }
            } else {
                groupAdminView.setVisibility(View.INVISIBLE);
            }

            // The listener is set again on each bind so a recycled row always reports the item it
            // currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GCFastClickUtils.isNotFastClick()) {
                        onGroupItemClick(item);
                    }
                }
            });
        }
    }
}
