/*
 * Replacement for Tencent TUIKit: the conversation list: one row a conversation with its title,
 * last message, time and unread badge; clicks and long clicks go to the listeners (help items
 * to the custom ones).
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);

        void onCustomItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);

        void onCustomLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    private final List<ConversationInfo> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CustomLinearLayoutManager(context));
        setAdapter(new Adapter<RowHolder>() {
            @NonNull
            @Override
            public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RowHolder(parent.getContext());
            }

            @Override
            public void onBindViewHolder(@NonNull RowHolder holder, int position) {
                holder.bind(mData.get(position), position);
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
    }

    public void setDataSource(List<ConversationInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
    }

    public List<ConversationInfo> getDataSource() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    private class RowHolder extends ViewHolder {
        final TextView title;
        final TextView lastMessage;
        final TextView time;
        final UnreadCountTextView unread;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            lastMessage = new TextView(context);
            texts.addView(title);
            texts.addView(lastMessage);
            time = new TextView(context);
            unread = new UnreadCountTextView(context);
            row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(time);
            row.addView(unread);
        }

        void bind(ConversationInfo info, int position) {
            title.setText(info.getTitle());
            lastMessage.setText(info.getLastMessage() != null && info.getLastMessage().getExtra() != null
                    ? info.getLastMessage().getExtra().toString() : "");
            time.setText(info.getLastMessage() != null ? DateTimeUtil.getTimeFormatText(new Date(info.getLastMessageTime() * 1000L)) : "");
            unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
            unread.setVisibility(info.getUnRead() > 0 ? VISIBLE : GONE);
            boolean custom = info.getType() == ConversationInfo.TYPE_CUSTOM;
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    if (custom) {
                        mOnItemClickListener.onCustomItemClick(v, position, info);
                    } else {
                        mOnItemClickListener.onItemClick(v, position, info);
                    }
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (mOnItemLongClickListener != null) {
                    if (custom) {
                        mOnItemLongClickListener.onCustomLongClick(v, position, info);
                    } else {
                        mOnItemLongClickListener.OnItemLongClick(v, position, info);
                    }
                }
                return true;
            });
        }
    }
}
