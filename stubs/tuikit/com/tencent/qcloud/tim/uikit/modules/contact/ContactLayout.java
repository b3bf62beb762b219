/*
 * Replacement for Tencent TUIKit: the contacts screen part: a title bar and the contacts list
 * (new friends, group chats, then the friends).
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public class ContactLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final ContactListView mContactListView;

    public ContactLayout(Context context) {
        this(context, null);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        mContactListView = new ContactListView(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mContactListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Loads the contacts list. */
    public void initDefault() {
        mContactListView.loadDataSource(ContactListView.CONTACT_LIST);
    }

    /** Loads the friend list again (after friend requests were handled). */
    public void refreshNewFriendRequest() {
        mContactListView.refreshData();
    }

    public ContactListView getContactListView() {
        return mContactListView;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }
}
