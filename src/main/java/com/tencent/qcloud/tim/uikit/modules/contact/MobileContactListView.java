/*
 * A vertical layout that shows the current user's phone contacts in a RecyclerView, with a side
 * index bar and a floating-header decoration. loadDataSource clears the list and shows a progress
 * bar, then queries the ObjectBox store on a worker thread. It posts the converted contacts back
 * to the UI thread, where setDataSource hands the same list to the adapter, index bar and
 * decoration and hides the bar. Searching filters mData into a separate list shown by all three,
 * while mData itself is left unchanged so showNormal can restore the full list.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tim.uikit.component.indexlib.suspension.MobileSuspensionDecoration;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTContactsEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTContactsEntity_;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class MobileContactListView extends LinearLayout {


    private RecyclerView mRv;
    private MobileContactAdapter mAdapter;
    private CustomLinearLayoutManager mManager;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private ProgressBar mContactLoadingBar;
    private LinearLayout mEmptySearchLayout;
    private MobileSuspensionDecoration mDecoration;

    private Box<LTContactsEntity> mLTContactsEntityBox;

    private List<ContactItemBean> mData = new ArrayList<>();

    public MobileContactListView(Context context) {
        super(context);
        init();
    }

    public MobileContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MobileContactListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Calls in order: the box must exist before any load, and the adapter and decoration start out
     * sharing the mData instance. The index bar is tied to the same layout manager so touching a
     * letter can scroll the list.
     */
    private void init() {
        mLTContactsEntityBox = ObjectBox.get().boxFor(LTContactsEntity.class);
        inflate(getContext(), R.layout.chat_contact_list, this);
        mRv = findViewById(R.id.contact_member_list);
        mManager = new CustomLinearLayoutManager(getContext());
        mRv.setLayoutManager(mManager);
        mAdapter = new MobileContactAdapter(mData);
        mRv.setAdapter(mAdapter);
        mDecoration = new MobileSuspensionDecoration(getContext(), mData);
        mRv.addItemDecoration(mDecoration);
        mTvSideBarHint = findViewById(R.id.contact_tvSideBarHint);//HintTextView
        mIndexBar = findViewById(R.id.contact_indexBar);//IndexBar
        mIndexBar.setPressedShowTextView(mTvSideBarHint)//HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setLayoutManager(mManager);//设置RecyclerView的LayoutManager
        mContactLoadingBar = findViewById(R.id.contact_loading_bar);
    }

    /**
     * Runs the query off the UI thread and keeps only rows whose loginUserId matches the current
     * user, ignoring case. Contacts are collected in a new list that replaces mData on the UI
     * thread.
     */
    private void loadMobileContact(){
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                List<LTContactsEntity> entities = mLTContactsEntityBox.query()
                        .equal(LTContactsEntity_.loginUserId, AppSharedPreferences.getInstance().getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .build()
                        .find();
                List<ContactItemBean> tagLists = new ArrayList<>();
                final List<ContactItemBean> items = new ArrayList<>();
                // Every contact gets an empty pinyin and index tag. CAD users are also marked as
                // top and collected separately.
                for (LTContactsEntity entity : entities) {
                    ContactItemBean item = new ContactItemBean();
                    item.setFriend(entity.isFriend());
                    item.setNickname(entity.getUsername());
                    item.setPhone(entity.getPhoneNumber());
                    item.setCADUser(entity.isCADUser());
                    if (entity.isCADUser()) {
                        item.setBaseIndexPinyin("");
                        item.setBaseIndexTag("");
                        tagLists.add(item);
                        item.setTop(true);
                    } else {
                        item.setBaseIndexPinyin("");
                        item.setBaseIndexTag("");
                        items.add(item);
                    }
                }
                // CAD users go ahead of the rest, each group in query order. For example, A(CAD),
                // B, C(CAD) becomes A, C, B. With no CAD users, the list is left as built.
                if (!tagLists.isEmpty()) {
                    items.addAll(0, tagLists);
                }
                // View.post runs the update on the UI thread, which setDataSource needs because it
                // changes views.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setDataSource(items);
                    }
                });
            }
        });
    }

    /**
     * 获取Adapter
     *
     * @return adapter
     */
    public MobileContactAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 通过源数据的类型加载源
     *
     * @param type 源数据的显示类型
     */
    public void loadDataSource(int type) {
        // Clearing mData and notifying removes old rows at once, before the asynchronous load
        // returns. Only MOBILE_CONTACT_LIST starts a load. Any other type leaves the list empty,
        // and the progress bar stays visible until setDataSource is called.
        mContactLoadingBar.setVisibility(VISIBLE);
        mData.clear();
        mAdapter.notifyDataSetChanged();
        switch (type) {
            case DataSource.MOBILE_CONTACT_LIST:
                loadMobileContact();
                break;
        }

    }

    public void refreshData(){
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 模糊搜索
     *
     * @param key 要搜索的关键词，可以是：备注、昵称。
     */
    public void searchContactsList(String key) {
        // Matching is case-sensitive substring search. A non-empty remark is the only field
        // checked, and the nickname is used only when the remark is empty. For example, remark
        // "Ann" with nickname "Bob" does not match "Bo".
        List<ContactItemBean> searchResult = new ArrayList<>();
        for (ContactItemBean bean : mData) {
            if (!TextUtils.isEmpty(bean.getRemark())) {
                if (bean.getRemark().contains(key)) {
                    searchResult.add(bean);
                }
            } else {
                if (!TextUtils.isEmpty(bean.getNickname()) && bean.getNickname().contains(key)) {
                    searchResult.add(bean);
                }
            }
        }
        // The empty-result layout is toggled only if one was supplied through
        // setEmptySearchLayout.
        if (searchResult.isEmpty()) {
            if (mEmptySearchLayout != null) {
                mEmptySearchLayout.setVisibility(VISIBLE);
            }
        } else {
            if (mEmptySearchLayout != null) {
                mEmptySearchLayout.setVisibility(GONE);
            }
        }
        // The filtered list goes to the adapter, index bar and decoration together so rows,
        // letters and headers stay aligned. mData is not touched.
        mAdapter.setDataSource(searchResult);
        mIndexBar.setSourceDatas(searchResult).invalidate();
        mDecoration.setDatas(searchResult);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 通知联系人列表刷新数据
     */
    public void setDataSource(List<ContactItemBean> data) {
        // All three consumers receive the same list instance, and it becomes the new mData. Later
        // edits to that list affect all of them.
        mContactLoadingBar.setVisibility(GONE);
        mData = data;
        mAdapter.setDataSource(mData);
        mIndexBar.setSourceDatas(mData).invalidate();
        mDecoration.setDatas(mData);
    }

    public void setEmptySearchLayout(LinearLayout layout) {
        mEmptySearchLayout = layout;
    }

    /**
     * 设置是否隐藏IndexBar
     */
    public void setHideIndexBar(boolean isHide) {
        if (isHide) {
            mIndexBar.setVisibility(GONE);
        } else {
            mIndexBar.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置成员点击事件
     *
     * @param listener 点击事件监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public void showNormal() {
        // Rebinds the full mData after a search narrowed the displayed list.
        setDataSource(mData);
    }

    /**
     * 联系人列表的数据源类型
     */
    public static class DataSource {
        public static final int MOBILE_CONTACT_LIST = 2; // 联系人
    }

    /**
     * Receives the row position and its contact after the contact's selected flag has been
     * toggled.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contactBean);
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contactBean, boolean isSelected);
    }

}
