/*
 * Binds search-result rows, each a ConversationInfo, into the shared conversation item layout and
 * highlights every occurrence of the current keyword inside the shown message text. The adapter
 * keeps a reference to the caller's list from setDataSource and a keyword from setKeyWord; callers
 * change the list, set the keyword, then notify, and onBindViewHolder re-renders rows through
 * SearchHolder.layoutViews. Row clicks go to a ConversationListLayout.OnItemClickListener, using
 * the custom callback for view type 2 and the normal one otherwise.
 */
package com.stone.app.chat.chat;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTCustomEntity;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatSearchListAdapter extends RecyclerView.Adapter {

    /**
     * Avatar corner radius, converted once from 10dp to pixels for the Glide loads.
     */
    private final int mItemAvatarRadius = ScreenUtil.getPxByDp(10);
    private ConversationListLayout.OnItemClickListener mOnItemClickListener;
    private ConversationListLayout.OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Replaced by reference in setDataSource, so changes made by whoever owns that list show after
     * a notify call.
     */
    private List<ConversationInfo> mDataSource = new ArrayList<>();

    /**
     * Starts empty so rows bound before any search take the plain-text path in highLightKeywords.
     */
    private String mKeyword = "";

    public void addItem(int position, ConversationInfo item) {
        mDataSource.add(position,item);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    public List<ConversationInfo> getData(){
        return mDataSource;
    }

    /**
     * Returns null only for an empty list; an index past the end still throws.
     */
    public ConversationInfo getItem(int position) {
        if (mDataSource.size() == 0) return null;
        return mDataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    /**
     * The row's ConversationInfo type doubles as the view type; onBindViewHolder uses 2 to pick
     * the custom click callback.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDataSource != null) {
            ConversationInfo info = mDataSource.get(position);
            return info.getType();
        }
        // common conversation type
        return 1;
    }

    /**
     * Refreshes only the first row whose conversation id matches; with no match nothing is
     * notified.
     */
    public void notifyDataSourceChanged(String conversationId) {
        for (int i = 0; i < mDataSource.size(); i++) {
            if (TextUtils.equals(conversationId, mDataSource.get(i).getConversationId())) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Click listeners are set again on every bind so a recycled holder's lambda captures this
     * row's position and item, not the previous ones.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ConversationInfo item = getItem(position);
        ((SearchHolder) holder).layoutViews(item, position);

        // 2: custom conversation type
        if (getItemViewType(position) == 2) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCustomItemClick(v, position, item);
                }
            });
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, item);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(TUIKit.getAppContext())
                .inflate(R.layout.chat_conversation_adapter, parent, false);
        return new SearchHolder(view);
    }

    /**
     * Clears the icon view's background when a holder is recycled, so a reused row starts without
     * it.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof SearchHolder) {
            SearchHolder viewHolder = (SearchHolder) holder;
            viewHolder.conversationIconView.setBackground(null);
        }
    }

    public void removeItem(int position) {
        mDataSource.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void setDataSource(List<ConversationInfo> source) {
        mDataSource = source;
    }

    /**
     * Has to be set before the notify that redraws rows, since layoutViews reads it during
     * binding.
     */
    public void setKeyWord(String keyWord){
        mKeyword = keyWord;
    }

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public class SearchHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected RelativeLayout leftItemLayout;
        public AppCompatImageView conversationIconView;
        protected TextView titleText;
        protected TextView messageText;
        protected TextView timelineText;
        protected TextView unreadText;

        public SearchHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            leftItemLayout = itemView.findViewById(R.id.item_left);
            conversationIconView = itemView.findViewById(R.id.conversation_icon);
            titleText = itemView.findViewById(R.id.conversation_title);
            messageText = itemView.findViewById(R.id.conversation_last_msg);
            timelineText = itemView.findViewById(R.id.conversation_time);
            unreadText = itemView.findViewById(R.id.conversation_unread);
        }

        /**
         * Turns underlining off after the UnderlineSpan defaults run; it is added to each keyword
         * after the ClickableSpan, whose default style underlines.
         */
        class MyUnderLineSpan extends UnderlineSpan{
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }

        /**
         * Collects every start index of keyWords in text, searching again one character past each
         * hit so overlapping matches count: "aaa" with key "aa" gives 0 and 1. An empty key gives
         * no indices and sets plain text. A non-empty key takes the span path even with zero
         * matches, giving each match a colour, a clickable span that does nothing and the
         * underline-off span, plus LinkMovementMethod so the spans react to touch. The result
         * always goes to messageText.
         */
        private void highLightKeywords(TextView textView, String keyWords, String text) {
            List<Integer> indexList = new ArrayList<>();
            int start = keyWords.isEmpty() ? -1 : text.indexOf(keyWords);
            while (start != -1) {
                // list用来存储关键词文字的位置
                indexList.add(start);
                start=text.indexOf(keyWords,start+1); //接着找
            }

            if(indexList.size()>0||keyWords.length()>0){
                SpannableString styledText = new SpannableString(text);

                for (int index : indexList) {
                    int keywordEndIndex = index + keyWords.length();
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#5DC8CD")), index, keywordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                    },index, keywordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new MyUnderLineSpan(), index, keywordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                messageText.setText(styledText);
                messageText.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                messageText.setText(text);
            }
        }

        /**
         * Revoked messages (status 275) get their extra replaced with a localized notice: your own
         * revoke, a group member's using the name card or else the nickname, or the peer's. This
         * writes back into the shared MessageInfo before the text is shown.
         */
        public void layoutViews(ConversationInfo conversation, int position) {
            MessageInfo lastMessage = conversation.getLastMessage();

            if (lastMessage != null) {
                // 275: revoked message status
                if (lastMessage.getStatus() == 275) {
                    if (lastMessage.isSelf()) {
                        lastMessage.setExtra(itemView.getContext().getResources().getString(R.string.chat_ui_you_revoke_message));
                    } else if (lastMessage.isGroup()) {
                        lastMessage.setExtra(TUIKitConstants.covert2HTMLString(TextUtils.isEmpty(lastMessage.getGroupNameCard()) ? lastMessage.getNickName()
                                : lastMessage.getGroupNameCard()) + itemView.getContext().getResources().getString(R.string.chat_ui_revoke_message));
                    } else {
                        lastMessage.setExtra(itemView.getContext().getResources().getString(R.string.chat_ui_other_revoke_message));
                    }
                }
            }

            // 是否置顶
            if (conversation.isTop()) {
                leftItemLayout.setBackgroundColor(rootView.getResources().getColor(R.color.conversation_top_color));
            } else {
                leftItemLayout.setBackground(ContextCompat.getDrawable(leftItemLayout.getContext(), R.drawable.chat_lt_conversation_bg));
            }

            titleText.setText(conversation.getTitle());

            // Cleared first so a recycled holder shows no old text when the message or its extra
            // is missing.
            messageText.setText("");
            timelineText.setText("");
            // 最后一条消息浅色显示
            if (lastMessage != null) {
                if (lastMessage.getExtra() != null) {
                    // For own messages with a custom payload whose custom msgType is 2, the shown
                    // text is the localized "yourself" label followed by the custom content; every
                    // other case highlights the extra's text.
                    if (SharedPreferenceUtils.getCurrentLoginUserId().equals(lastMessage.getFromUser())) {
                        LTCustomEntity _ltCustomEntity = lastMessage.getLtCustomEntity();

                        if(_ltCustomEntity!=null){
                            MessageCustom messageCustom = JSON.parseObject(_ltCustomEntity.getData(),MessageCustom.class);
                            if(messageCustom.getMsgType() == 2){
                                highLightKeywords(messageText,mKeyword,itemView.getResources().getString(R.string.chat_ui_yourself) + messageCustom.getData().getContent());
                                messageText.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));
                            }else{
                                highLightKeywords(messageText,mKeyword,lastMessage.getExtra().toString());
                                messageText.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));
                            }
                        }else{
                            highLightKeywords(messageText,mKeyword,lastMessage.getExtra().toString());
                            messageText.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));
                        }
                    } else {
                        highLightKeywords(messageText,mKeyword,lastMessage.getExtra().toString());
                        messageText.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));

                    }
                }
                // Message time is stored in seconds and Date wants milliseconds, so 60 becomes
                // 60000.
                timelineText.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000L)));
            }

            // Counts above 99 show as "99+", 1 to 99 show the number, and zero or less hides the
            // badge.
            if (conversation.getUnRead() > 0) {
                unreadText.setVisibility(View.VISIBLE);
                if (conversation.getUnRead() > 99) {
                    //数字大小固定
                    unreadText.setText("99+");
                } else {
                    unreadText.setText("" + conversation.getUnRead());
                }
            } else {
                unreadText.setVisibility(View.GONE);
            }

            // 头像加载
            if (conversation.getIconUrlList() != null && conversation.getIconUrlList().size() > 0) {
                GlideEngine.loadCornerImage(conversationIconView, conversation.getIconUrlList().get(0).toString(), null, mItemAvatarRadius);
            } else {
                GlideEngine.loadCornerImage(conversationIconView, R.drawable.ic_launcher, null, mItemAvatarRadius);

            }
        }

    }

}
