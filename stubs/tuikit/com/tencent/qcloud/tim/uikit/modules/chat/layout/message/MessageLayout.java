/*
 * Replacement for Tencent TUIKit: the message list of a chat: one row a message (sender name and
 * text, for a drawing sent (custom message of type 1) its file name too); clicks on rows go to the
 * OnItemClickListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows messages as plain rows, each with the sender's name above the text, and setDataSource
 * copies the list and scrolls to the last row. A plain click on a row goes to the listener by a
 * fixed order of checks: a failed send first, then custom messages, then file messages; any other
 * message does nothing. The font colours and name visibility set here take effect only when rows
 * are next bound. The CAD theme flag is only stored.
 */
public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onFailSendClick(View view, int position, MessageInfo messageInfo);

        void onCustomDownloadClick(View view, int position, MessageInfo messageInfo);

        void onFileItemClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private int mLeftNameVisibility = VISIBLE;
    private int mLeftChatContentFontColor;
    private int mRightChatContentFontColor;
    private int mNameFontColor;
    private int mMyNameFontColor;
    private boolean mIsChatCADTheme;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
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

    public void setDataSource(List<MessageInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
        if (!mData.isEmpty()) {
            scrollToPosition(mData.size() - 1);
        }
    }

    public List<MessageInfo> getDataSource() {
        return mData;
    }

    public void refreshItem(int position) {
        if (position >= 0 && position < mData.size()) {
            getAdapter().notifyItemChanged(position);
        }
    }

    /** The long-press menu of a message: handed to the listener. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onMessageLongClick(view, index, messageInfo);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setLeftNameVisibility(int visibility) {
        mLeftNameVisibility = visibility;
    }

    public void setLeftChatContentFontColor(int color) {
        mLeftChatContentFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        mRightChatContentFontColor = color;
    }

    public void setNameFontColor(int color) {
        mNameFontColor = color;
    }

    public void setMyNameFontColor(int color) {
        mMyNameFontColor = color;
    }

    public void setIsChatCADTheme(boolean isChatCADTheme) {
        mIsChatCADTheme = isChatCADTheme;
    }

    private class RowHolder extends ViewHolder {
        final TextView name;
        final TextView content;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            content = new TextView(context);
            row.addView(name);
            row.addView(content);
        }

        void bind(MessageInfo info, int position) {
            boolean self = info.isSelf();
            name.setText(info.getNickName() != null ? info.getNickName() : info.getFromUser());
            name.setVisibility(self ? GONE : mLeftNameVisibility);
            if (mNameFontColor != 0 && !self) {
                name.setTextColor(mNameFontColor);
            }
            if (mMyNameFontColor != 0 && self) {
                name.setTextColor(mMyNameFontColor);
            }
            content.setText(info.getExtra() == null ? "" : info.getExtra().toString());
            // A custom message's data is parsed from JSON each time its row is bound, and for type
            // 1 its file name is added after the text.
            MessageCustom custom = info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && info.getLtCustomEntity() != null
                    ? JSON.parseObject(info.getLtCustomEntity().getData(), MessageCustom.class) : null;
            if (custom != null && custom.getMsgType() == 1 && custom.getData() != null) {
                content.append(" " + custom.getData().getFileName());
            }
            int color = self ? mRightChatContentFontColor : mLeftChatContentFontColor;
            if (color != 0) {
                content.setTextColor(color);
            }
            // A plain bubble behind one's own messages, whose text the chat screen makes white.
            content.setBackgroundColor(self ? 0xFF1E88E5 : 0);
            name.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onUserIconClick(v, position, info);
                }
            });
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener == null) {
                    return;
                }
                if (info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
                    mOnItemClickListener.onFailSendClick(v, position, info);
                } else if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                    mOnItemClickListener.onCustomDownloadClick(v, position, info);
                } else if (info.getMsgType() == MessageInfo.MSG_TYPE_FILE) {
                    mOnItemClickListener.onFileItemClick(v, position, info);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMessageLongClick(v, position, info);
                }
                return true;
            });
        }
    }
}
