/*
 * Replacement for Tencent TUIKit: the conversation screen part: a title bar, the conversation
 * list and an empty hint; it follows ConversationManagerKit's rows once initDefault ran.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationLayout extends LinearLayout implements ConversationProvider.OnChangedListener {
    private final TitleBarLayout mTitleBarLayout;
    private final ConversationListLayout mConversationList;
    private final TextView mEmptyView;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBarLayout = new TitleBarLayout(context);
        mConversationList = new ConversationListLayout(context);
        mEmptyView = new TextView(context);
        mEmptyView.setText("No messages");
        mEmptyView.setVisibility(GONE);
        addView(mTitleBarLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Shows ConversationManagerKit's rows from now on and loads them. */
    public void initDefault() {
        ConversationProvider provider = ConversationManagerKit.getInstance().getProvider();
        provider.addOnChangedListener(this);
        onChanged(provider.getDataSource());
        ConversationManagerKit.getInstance().loadConversation(null);
    }

    public void refreshConversation() {
        ConversationManagerKit.getInstance().loadConversation(null);
    }

    @Override
    public void onChanged(List<ConversationInfo> dataSource) {
        mConversationList.setDataSource(dataSource);
        checkEmptyMessage();
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBarLayout;
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(position, conversation);
    }

    public void checkEmptyMessage() {
        mEmptyView.setVisibility(mConversationList.getDataSource().isEmpty() ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConversationManagerKit.getInstance().getProvider().removeOnChangedListener(this);
    }
}
