/*
 * Lists three fixed help entries and opens a different destination for each one.
 * createDefaultConversation builds the entries as ConversationInfo objects keyed by the
 * conversation ids "video", "image" and "rengong", with each subtitle stored in the extra of its
 * last message. initView hands that list to ChatHelpViewBinder, which picks an icon for each id
 * and sends item taps, after a fast-click guard, to onItemClick. onItemClick matches the same ids
 * to open a web page, a local help page or an external chat app, so the id strings must stay
 * identical in all three places.
 */
package com.stone.app.chat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppHelpActivity;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天帮助
 */
public class ChatHelpActivity extends BaseActivity implements View.OnClickListener
{

    private RecyclerView mRecyclerView;
    private ChatHelpViewBinder mChatHelpViewBinder;

    /**
     * Each id check is a separate if, but the ids are distinct, so at most one branch runs; an id
     * outside the three does nothing.
     */
    public void onItemClick(ConversationInfo conversationInfo)
    {
        if (conversationInfo.getConversationId().equals("video")) {
            // WebViewActivity receives "title" and "url" extras, and the URL is whatever app
            // params were last saved in shared preferences.
            Intent intent = new Intent(ChatHelpActivity.this, WebViewActivity.class);
            intent.putExtra("title",
                    getResources().getString(R.string.chat_ui_chat_video));
            intent.putExtra("url",
                    AppSharedPreferences.getInstance().getAppParams().getChatHelpVideoUrl());
            startActivity(intent);
        }
        if (conversationInfo.getConversationId().equals("image")) {
            Intent intent = new Intent(ChatHelpActivity.this, AppHelpActivity.class);
            // The "htmlpath" extra carries the value of a string resource, which AppHelpActivity
            // uses to choose its page.
            intent.putExtra("htmlpath",
                    getString(R.string.Chat_Help_Main));
            startActivity(intent);
        }
        if (conversationInfo.getConversationId().equals("rengong")) {
            // 在线客服
            JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
            // Tablets open the chat app with a fixed number, while phones use a different opener
            // with an id taken from the saved app params.
            if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                GCDeviceUtils.openQQ(ChatHelpActivity.this,
                        "800000000");
            } else {
                GCDeviceUtils.openQQ_QiDian(ChatHelpActivity.this,
                        AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerService());
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v == getHeaderButtonLeft()) {
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_help);
        initView();
    }

    /**
     * 创建默认的会话列表
     *
     * @return List<ConversationInfo>
     */
    private List<ConversationInfo> createDefaultConversation()
    {
        // The order of the add calls sets the display order: video, then image, then the third
        // entry.
        List<ConversationInfo> defaultList = new ArrayList<>();
        ConversationInfo video = new ConversationInfo();
        video.setGroup(false);
        video.setConversationId("video");
        video.setId("video");
        // Every entry is non-group and uses the same type value 2.
        video.setType(2);
        video.setTitle(TUIKit.getAppContext().getResources().getString(R.string.chat_ui_chat_video));
        // The subtitle goes into the message extra because convert reads
        // item.getLastMessage().getExtra(); an entry without a last message would throw there.
        MessageInfo info = new MessageInfo();
        info.setExtra(TUIKit.getAppContext().getResources().getString(R.string.chat_ui_chat_video_manual));
        video.setLastMessage(info);
        defaultList.add(video);

        ConversationInfo image = new ConversationInfo();
        image.setGroup(false);
        image.setConversationId("image");
        image.setId("image");
        image.setType(2);
        image.setTitle(TUIKit.getAppContext().getResources().getString(R.string.chat_liaotu_manual));
        MessageInfo info2 = new MessageInfo();
        // This entry uses the same string for its title and its subtitle.
        info2.setExtra(TUIKit.getAppContext().getResources().getString(R.string.chat_liaotu_manual));
        image.setLastMessage(info2);
        defaultList.add(image);

        ConversationInfo gzh = new ConversationInfo();
        gzh.setGroup(false);
        gzh.setConversationId("rengong");
        gzh.setId("rengong");
        gzh.setType(2);
        gzh.setTitle(TUIKit.getAppContext().getResources().getString(R.string.chat_ui_chat_kefu));
        MessageInfo info3 = new MessageInfo();
        info3.setExtra(TUIKit.getAppContext().getResources().getString(R.string.chat_ui_chat_kefu_manual));
        gzh.setLastMessage(info3);
        defaultList.add(gzh);

        return defaultList;
    }

    /**
     * 初始化控件
     *
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.chat_help_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false));
        mChatHelpViewBinder = new ChatHelpViewBinder(this);
        mRecyclerView.setAdapter(mChatHelpViewBinder);
        // The adapter is attached first and then filled, so the list appears as soon as the data
        // is replaced.
        mChatHelpViewBinder.replaceAll(createDefaultConversation());

        showBaseHeader();
        setHeaderTextViewTitle(getString(R.string.chat_help));
        getHeaderButtonLeft().setOnClickListener(this);
    }

    /**
     * Binds each ConversationInfo to a chat_item_help_adapter row, reusing the conversation row
     * ids for icon, title and last message.
     */
    public class ChatHelpViewBinder extends QuickAdapterRecyclerView<ConversationInfo>
    {

        public ChatHelpViewBinder(Context context)
        {
            super(context, R.layout.chat_item_help_adapter);
        }

        @Override
        protected void convert(BaseAdapterHelperRecyclerView helper, ConversationInfo item)
        {
            // An id matching none of the three leaves the icon view untouched, so a recycled row
            // would keep its previous image.
            if (item.getConversationId().equals("video")) {
                helper.setImageResource(R.id.conversation_icon, R.drawable.chat_icon_lt_default_video);
            }

            if (item.getConversationId().equals("image")) {
                helper.setImageResource(R.id.conversation_icon, R.drawable.chat_icon_lt_default_image);
            }
            if (item.getConversationId().equals("rengong")) {
                helper.setImageResource(R.id.conversation_icon, R.drawable.chat_icon_lt_default_rengong);
            }

            // Help entries have no unread count, so the badge is always hidden.
            helper.setVisible(R.id.conversation_unread, false);
            helper.setText(R.id.conversation_last_msg, item.getLastMessage().getExtra().toString());
            helper.setText(R.id.conversation_title, item.getTitle());
            // A fresh listener is set on every bind, so the captured item matches the data
            // currently shown in the recycled row.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Drops taps that come too soon after the previous one, so a double tap does
                    // not start the same screen twice.
                    if (GCFastClickUtils.isNotFastClick()) {
                        onItemClick(item);
                    }
                }
            });
        }
    }
}
