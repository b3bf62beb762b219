/*
 * Replacement for Tencent TUIKit: the conversation screen part: a title bar, the conversation
 * list and an empty hint; it follows ConversationManagerKit's rows once initDefault ran, and then
 * drops the conversation of a group left or a friend deleted (ChatEvent 1192737 with its id).
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** ChatEvent 1192737: the group left or dissolved, or the friend deleted, whose id it carries; its conversation goes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        List<ConversationInfo> rows = ConversationManagerKit.getInstance().getProvider().getDataSource();
        for (int i = 0; event.getCode() == 1192737 && i < rows.size(); i++) {
            if (rows.get(i).getId() != null && rows.get(i).getId().equals(event.getContent())) {
                deleteConversation(i, rows.get(i));
                // a load begun before the event would bring the row back
                refreshConversation();
                return;
            }
        }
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
