/*
 * Searches the locally stored message history of one chat or group for a typed keyword and lists
 * each matching message as a row that can open the chat at that message. The activity reads the
 * chat id, group id, conversation kind and title from its starting Intent. Each non-empty query
 * change runs searchRecord on a background task, which queries LocalRepository, wraps each hit in
 * a ConversationInfo whose last message comes from convert2MessageInfo, and posts the results back
 * to refill the list shared with ChatSearchListAdapter. Tapping a row stores search-jump markers
 * in shared preferences before starting ChatActivity, and leaving by back or the cancel view
 * clears the marker and posts a ChatEvent.
 */
package com.stone.app.chat.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTCustomEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFaceEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFileEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTImageEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTMessageEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTSoundEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTVideoEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class ChatRecordSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys that callers use to pass the display title, peer user id, group id and
     * conversation kind; initView reads all four.
     */
    public static final String TITLE ="com.stone.app.chat.chat.TITLE";
    public static final String USER_ID ="com.stone.app.chat.chat.USER_ID" ;
    public static final String THIRD_GROUPID ="com.stone.app.chat.chat.THIRD_GROUPID";
    public static final String CONVERSATION_TYPE = "com.stone.app.chat.chat.CONVERSATION_TYPE";


    private AppCompatTextView mCancelView;
    private RecyclerView mRecyclerView;
    private SearchView mSearchView;

    private AppCompatTextView mEmptySearchHintView;
    private LinearLayout mEmptySearchLayout;
    /**
     * The activity owns this list but hands it by reference to the adapter in initData, so
     * clearing or refilling it here and then calling notifyDataSetChanged is how results reach the
     * screen.
     */
    private final List<ConversationInfo> mConversationInfoList = new ArrayList<>();
    private final ChatSearchListAdapter mConversationListAdapter = new ChatSearchListAdapter();
    private String mUserId;
    private String mThirdGroupId;
    /**
     * Conversation kind from CONVERSATION_TYPE, defaulting to 1 when the extra is absent; 2
     * switches the search to the group id and to per-sender row titles and icons.
     */
    private int mType;
    private String mTitle;

    /**
     * Needs mRecyclerView already bound, which onCreate ensures by calling initView first;
     * otherwise setLayoutManager would be called on null.
     */
    private void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mConversationListAdapter.setDataSource(mConversationInfoList);
        mRecyclerView.setAdapter(mConversationListAdapter);
    }

    /**
     * Copies a stored message entity into the MessageInfo the adapter renders. The stored content
     * becomes the extra that gets highlighted, and the raw data string is parsed as JSON into a
     * type-specific entity only when msgType matches one of the listed codes, so any other type
     * carries no parsed payload.
     */
    private MessageInfo convert2MessageInfo(LTMessageEntity ltMessageEntity) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(ltMessageEntity.getMsgType());
        messageInfo.setId(ltMessageEntity.getMsgId());

        // A message counts as self when its sender equals the logged-in user id; getSenderId must
        // not be null or equals throws.
        messageInfo.setSelf(ltMessageEntity.getSenderId().equals(SharedPreferenceUtils.getCurrentLoginUserId()));
        messageInfo.setGroup(ltMessageEntity.isGroup());
        messageInfo.setNameCard(ltMessageEntity.getNameCard());
        messageInfo.setFriendRemark(ltMessageEntity.getFriendRemark());
        messageInfo.setNickName(ltMessageEntity.getSenderNickName());
        messageInfo.setStatus((int) ltMessageEntity.getMsgStatus());
        // Own messages are treated as read by the peer, while everyone else's keep the stored read
        // flag.
        if (ltMessageEntity.getSenderId().equals(SharedPreferenceUtils.getCurrentLoginUserId())) {
            messageInfo.setPeerRead(true);
        } else {
            messageInfo.setPeerRead(ltMessageEntity.isPeerRead());
        }
        messageInfo.setExtra(ltMessageEntity.getContent());
        messageInfo.setFromUser(ltMessageEntity.getSenderId());

        messageInfo.setDataPath(ltMessageEntity.getDataPath());
        // The URI is parsed only when one is stored, leaving dataUri unset otherwise.
        if (ltMessageEntity.getDataUri() != null)
            messageInfo.setDataUri(Uri.parse(ltMessageEntity.getDataUri()));
        messageInfo.setAvatar(ltMessageEntity.getSenderAvatar());
        messageInfo.setSender(ltMessageEntity.getSenderId());

        messageInfo.setMsgTime(ltMessageEntity.getMsgTime());
        messageInfo.setImgWidth(ltMessageEntity.getImgWidth());
        messageInfo.setImgHeight(ltMessageEntity.getImgHeight());

        String data = ltMessageEntity.getData();

        // file message
        if (messageInfo.getMsgType() == 80) {
            messageInfo.setLtFileEntity(JSON.parseObject(data, LTFileEntity.class));
        }

        // sound message
        if (messageInfo.getMsgType() == 48) {
            messageInfo.setLtSoundEntity(JSON.parseObject(data, LTSoundEntity.class));
        }

        // face message
        if (messageInfo.getMsgType() == 112) {
            messageInfo.setLtFaceEntity(JSON.parseObject(data, LTFaceEntity.class));
        }

        // custom message
        if (messageInfo.getMsgType() == 128) {
            messageInfo.setLtCustomEntity(JSON.parseObject(data, LTCustomEntity.class));
        }

        // image message
        if (messageInfo.getMsgType() == 32) {
            messageInfo.setLtImageEntity(JSON.parseObject(data, LTImageEntity.class));
        }

        // video message
        if (messageInfo.getMsgType() == 64) {
            messageInfo.setLtVideoEntity(JSON.parseObject(data, LTVideoEntity.class));
        }
        return messageInfo;
    }


    /**
     * Reads the Intent extras before wiring the listeners below, because searchRecord and
     * startChatActivity depend on them, then binds views and sets search, close and row-click
     * handling.
     */
    private void initView() {
        mUserId = getIntent().getStringExtra(USER_ID);
        mThirdGroupId = getIntent().getStringExtra(THIRD_GROUPID);
        // 1: single chat, 2: group chat
        mType = getIntent().getIntExtra(CONVERSATION_TYPE,1);
        mTitle = getIntent().getStringExtra(TITLE);

        mCancelView = findViewById(R.id.search_cancel_view);
        mRecyclerView = findViewById(R.id.chat_record_recycler_view);
        mSearchView = findViewById(R.id.chat_record_search_view);

        mEmptySearchHintView = findViewById(R.id.empty_search_hint_view);
        mEmptySearchLayout = findViewById(R.id.empty_search_layout);

        hideBaseHeader();

        // Clearing the backgrounds of the SearchView's internal plate and submit area removes
        // their default drawables so the field blends into this layout.
        mSearchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
        mSearchView.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);

        mCancelView.setOnClickListener(this);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Returning false leaves submit handling to the SearchView; results already come
                // from onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {


                // Searching is live: each non-empty change starts a new background search, while
                // an empty query skips the query, restores the fast-search hint and empties the
                // list.
                if (!TextUtils.isEmpty(s)) {
                    searchRecord(s);
                } else {
                    mEmptySearchLayout.setVisibility(View.GONE);

                    mEmptySearchHintView.setText(getResources().getString(R.string.chat_fast_search));
                    mEmptySearchHintView.setVisibility(View.VISIBLE);

                    mConversationInfoList.clear();
                    mConversationListAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Resets the results like an empty query does, except that this path leaves the
                // hint view's visibility unchanged.
                mEmptySearchLayout.setVisibility(View.GONE);
                mEmptySearchHintView.setText(getResources().getString(R.string.chat_fast_search));

                mConversationInfoList.clear();
                mConversationListAdapter.notifyDataSetChanged();
                return false;
            }
        });

        // Only regular rows open a chat; the custom-row callback does nothing here.
        mConversationListAdapter.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }

            @Override
            public void onCustomItemClick(View view, int position, ConversationInfo conversationInfo) {

            }
        });

    }

    /**
     * Runs the repository query and row building on an xUtils background task, then posts the
     * finished list back. Several searches can overlap while typing, so each result set keeps the
     * key it was made for.
     */
    private void searchRecord(String key) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                String chatId = mUserId ;

                // Group searches use the third group id, all others the peer user id.
                List<LTMessageEntity> ltMessageEntityList = LocalRepository.searchMessages(mType == 2?mThirdGroupId:chatId, key);
                List<ConversationInfo> resultList = new ArrayList<>();

                for (LTMessageEntity ltMessageEntity : ltMessageEntityList) {
                    ConversationInfo conversationInfo = new ConversationInfo();
                    conversationInfo.setId(ltMessageEntity.getChatId());
                    // Single chats keep the screen title as the row title; group rows overwrite it
                    // below with the sender's name.
                    conversationInfo.setTitle(mTitle);

                    // For groups the icon list gets the sender avatar and then either the friend's
                    // stored avatar or the sender avatar again; the adapter loads only the first
                    // entry. The title prefers the friend remark for a local friend and the name
                    // card otherwise, each falling back to the nickname, e.g. a non-friend with an
                    // empty name card shows its nickname.
                    if (mType == 2) {
                        List<Object> iconList = new ArrayList<>();

                        iconList.add(ltMessageEntity.getSenderAvatar());

                        LTFriendEntity ltFriendEntity = LocalRepository.getFriendEntity(ltMessageEntity.getSenderId());

                        if (ltFriendEntity != null) {
                            iconList.add(ltFriendEntity.getUserAvatar());

                            if (TextUtils.isEmpty(ltMessageEntity.getFriendRemark())) {
                                conversationInfo.setTitle(ltMessageEntity.getSenderNickName());
                            } else {
                                conversationInfo.setTitle(ltMessageEntity.getFriendRemark());
                            }
                        } else {
                            iconList.add(ltMessageEntity.getSenderAvatar());

                            if (TextUtils.isEmpty(ltMessageEntity.getNameCard())) {
                                conversationInfo.setTitle(ltMessageEntity.getSenderNickName());
                            } else {
                                conversationInfo.setTitle(ltMessageEntity.getNameCard());
                            }
                        }

                        conversationInfo.setGroup(true);
                        conversationInfo.setIconUrlList(iconList);

                    } else {
                        conversationInfo.setGroup(false);
                        List<Object> iconList = new ArrayList<>();
                        iconList.add(ltMessageEntity.getSenderAvatar());
                        conversationInfo.setIconUrlList(iconList);
                    }
                    // Every row is typed 1, so the adapter routes its clicks to onItemClick.
                    conversationInfo.setType(1);
                    // The matching message becomes the row's last message, which the adapter
                    // highlights, and its id is what startChatActivity stores as the jump target.
                    conversationInfo.setLastMessage(convert2MessageInfo(ltMessageEntity));
                    conversationInfo.setLastMessageTime(ltMessageEntity.getMsgTime());

                    resultList.add(conversationInfo);
                }
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops stale results: if the search for "ab" finishes after the query
                        // became "abc", the list is left for the newer search to fill.
                        if (!key.equals(mSearchView.getQuery().toString())) {
                            return;
                        }
                        mConversationInfoList.clear();
                        mConversationInfoList.addAll(resultList);
                        mConversationListAdapter.setKeyWord(key);
                        // No hits swap the list for the no-result hint and the empty-state layout;
                        // any hits hide both and show the list again.
                        if (mConversationInfoList.size() == 0) {
                            mEmptySearchHintView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);

                            mEmptySearchHintView.setText(getResources().getString(R.string.chat_no_search_result));

                            mEmptySearchLayout.setVisibility(View.VISIBLE);
                        } else {
                            mEmptySearchHintView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mEmptySearchLayout.setVisibility(View.GONE);
                        }
                        mConversationListAdapter.notifyDataSetChanged();
                    }
                });

            }
        });

    }

    /**
     * Stores a from-search flag, the conversation id and the matched message id in shared
     * preferences before launching ChatActivity, with chat type 2 for group rows and 1 otherwise,
     * and the screen title as the chat name.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        SharedPreferenceUtils.setBooleanValue("is_chat_from_search",true);
        SharedPreferenceUtils.setStringValue("chat_search_conversation_id",conversationInfo.getId());
        SharedPreferenceUtils.setStringValue("chat_search_last_msg_id",conversationInfo.getLastMessage().getId());

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setChatName(mTitle);
        chatInfo.setType(conversationInfo.isGroup()?2:1);
        chatInfo.setId(conversationInfo.getId());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("com.stone.app.chat.chat.COME_FROM", "com.stone.app.chat.chat.FROM_LOCAL_HISTORY_SEARCH");
        intent.putExtra("com.stone.app.chat.chat.CHAT_INFO",chatInfo);
        intent.putExtra("isFromSearch",true);
        startActivity(intent);
    }

    /**
     * Back and the cancel view both reset the from-search flag and post the same ChatEvent, so
     * listeners learn the search ended whichever way the user left.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferenceUtils.setBooleanValue("is_chat_from_search",false);
        // search dismissed event
        EventBus.getDefault().post(new ChatEvent(2237100));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == mCancelView){
            // Taps rejected by GCFastClickUtils.isNotFastClick do nothing, so rapid repeats do not
            // post the event or finish again.
            if(GCFastClickUtils.isNotFastClick()){
                SharedPreferenceUtils.setBooleanValue("is_chat_from_search",false);
                EventBus.getDefault().post(new ChatEvent(2237100));
                AppManager.getInstance().finishActivity(this);
            }
        }
    }

    /**
     * initView's view lookups rely on the layout set here, so setContentLayout must come first and
     * initData after initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_record);

        initView();
        initData();
    }
}
