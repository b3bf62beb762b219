/*
 * Lets the user pick a chat target (a recent conversation, a group from the group list, a phone
 * contact, or a group delivered by an event) and then shares the drawing file passed in through
 * the Intent extras into that chat. The conversation list is loaded from the chat kit; group
 * entries are checked against the server in loadCurrentGroupInfo before display, and search
 * filters a copy of mAllDataSource. Every selection path first writes the shared target fields
 * mGroupType, mGroupId, mRelationId and mThirdGroupId, then calls joinGroupChatFileCheck. Later
 * callbacks read those fields: the check, the Handler messages and joinGroupChatFile.
 * joinGroupChatFile ends the flow by returning a ChatInfo result or opening the file in the chat,
 * then finishing the screen.
 */
package com.stone.app.chat.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.caltedex.android.databinding.ActivityChatSelectFriendGroupBinding;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.contact.ChatSelectContactsActivity;
import com.stone.app.chat.group.ChatGroupListActivity;
import com.stone.app.model.ChatGroupModel;
import com.stone.app.model.ChatGroupModelEvent;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件发送到聊天 选择聊天界面
 */
public class ChatSelectFriendGroupActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "SelectChatFriendGroupAc";
    /**
     * Both request codes are used when starting the picker screens in onClick and again in
     * onActivityResult to tell the two results apart, so they must stay distinct.
     */
    public static final int SELECT_CONTACTS_REQUEST_CODE = 0x0010;//选择联系人
    public static final int SELECT_GROUP_REQUEST_CODE = 0x0011;//选择群组

    private ActivityChatSelectFriendGroupBinding mBinding;
    private Context mContext;
    private ChatSelectFriendGroupAdapter mAdapter;
    /**
     * The three file fields start empty but are overwritten by getStringExtra, which yields null
     * for a missing extra; the TextUtils.isEmpty checks treat null and empty alike.
     */
    private String mFilePath = "";
    /**
     * Whether this is empty decides the send path: empty means the local file at mFilePath is the
     * source, otherwise the cloud file with this id is copied.
     */
    private String mFileId = "";
    private String mFileName = "";

    /**
     * Target of the share. For a one-to-one chat this is the composite "larger@smaller" user-id
     * key; for a group it is the numeric group id as text.
     */
    private String mGroupId = "";//群Id
    private String mThirdGroupId = "";//会话Id
    private String mRelationId = "";//逻辑Id
    /**
     * Set to 1 for one-to-one chats and 2 for groups by every selection path; it picks the
     * analytics label and is passed on as the ChatInfo type.
     */
    private int mGroupType = 2;//群Type
    /**
     * Set by joinGroupChatFileCheck; when true, joinGroupChatFile sends "0" instead of the real
     * file id.
     */
    private boolean mGroupChatHasFile = false;//群聊是否已经有此文件
    /**
     * Unfiltered list shown when the search box is empty or closed; searchConversation filters
     * from it and never modifies it.
     */
    private List<ConversationInfo> mAllDataSource = new ArrayList<>();
    /**
     * When true, the finished share is handed back with setResult instead of opening the chat, and
     * the analytics events use the view-page label.
     */
    private boolean mViewModeChangeChatMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with AppManager, which is what the later
        // AppManager.finishActivity(this) calls close.
        AppManager.getInstance().addActivity(this);
        mContext = this;
        mBinding = ActivityChatSelectFriendGroupBinding.inflate(getLayoutInflater());
        setContentLayout(mBinding.getRoot());

        Intent intent = getIntent();
        mFilePath = intent.getStringExtra("filePath");//文件路径
        mFileId = intent.getStringExtra("fileId");//文件oId
        mFileName = intent.getStringExtra("fileName");//文件名
        // Read before any callback can fire, because both the analytics branches and the final
        // result-or-open choice depend on it.
        mViewModeChangeChatMode = intent.getBooleanExtra("viewModeChangeChatMode", false);//是否是图页切换的聊天

        // init must run before setListener, since the search listeners call methods on mAdapter,
        // which init creates.
        init();

        setListener();
    }

    private void init() {
        showBaseHeader();
        hideHeaderButtonRight(true);
        setHeaderTextViewTitle(getResources().getString(R.string.chat_select_object));

        // The adapter exists before loadConversationList runs, so the async callbacks can always
        // call replaceAll on it.
        mAdapter = new ChatSelectFriendGroupAdapter(mContext);
        mBinding.conversationListLayout.setAdapter(mAdapter);

        //item点击事件 弹框
        mAdapter.setOnItemClickListener((view, position) -> {
            // States 1, 2 and 3 each block the send with their own prompt; any other state falls
            // through to the confirmation dialog.
            ConversationInfo info = mAdapter.getItem(position);
            if (info.getState() == 1) {
                //群已解散
                showDismissedDialog();
                return;
            }
            if (info.getState() == 2) {
                //被踢出群
                showKickedDialog();
                return;
            }
            if (info.getState() == 3) {
                //已离开群聊
                showExitDialog();
                return;
            }

            //CAD会话数据处理
            MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, R.layout.chat_dialog_custom_send_file_to_chat, getResources().getString(R.string.chat_send_dwg_enter_chat_shared), true);

            AppCompatTextView groupNameTextView = (AppCompatTextView) dialog.getDialogView().findViewById(R.id.group_name_text_view);
            groupNameTextView.setText(info.getTitle());

            AppCompatImageView groupIconImageView = (AppCompatImageView) dialog.getDialogView().findViewById(R.id.group_icon_image_view);
            // Groups get a fixed drawable; one-to-one chats load the first icon URL with 10dp
            // rounded corners, so their icon list must be non-null and non-empty here.
            if (info.isGroup()) {
                groupIconImageView.setImageResource(R.drawable.chat_icon_lt_contact_group);
            } else {
                GlideEngine.loadCornerImage(groupIconImageView, info.getIconUrlList().get(0).toString(), null, ScreenUtil.getPxByDp(10));
            }

            AppCompatButton okButton = (AppCompatButton) dialog.getDialogView().findViewById(R.id.ok_button);
            okButton.setOnClickListener(v -> {
                dialog.dismissDialog();
                if (info.isGroup()) {
                    // hcGroupId is filled in by loadCurrentGroupInfo for groups that the server
                    // confirmed, and it becomes both the target id and the relation id.
                    if (!TextUtils.isEmpty(info.getHcGroupId())) {
                        mGroupType = 2;
                        //手机群聊 Id = mGroupId
                        mGroupId = info.getHcGroupId();
                        //手机群聊 Id = mRelationId
                        mRelationId = info.getHcGroupId();
                    }
                } else {
                    // Both ids must be decimal integer strings, because parseInt throws on
                    // anything else. The larger id always goes first, so both users derive the
                    // same key: userId 1024 and peer 87 gives "1024@87", and userId 87 with peer
                    // 1024 gives "1024@87" as well.
                    int userId = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
                    int nId = Integer.parseInt(info.getId());
                    mGroupType = 1;
                    if (userId > nId) {
                        mGroupId = userId + "@" + nId;
                    } else {
                        mGroupId = nId + "@" + userId;
                    }
                    //手机码Id = mRelationId
                    mRelationId = info.getId();
                }
                //会话逻辑Id
                mThirdGroupId = info.getId();

                //发送到聊天
                joinGroupChatFileCheck();
            });

            AppCompatButton cancelButton = (AppCompatButton) dialog.getDialogView().findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(v -> {
                dialog.dismissDialog();
            });
            dialog.showDialog();
        });

        //分割线
        mBinding.conversationListLayout.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Reserves 1dp below every item; onDraw paints exactly that gap, so the two values
                // must stay equal.
                outRect.bottom = GCDeviceUtils.dip2px(1);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // A new Paint is made on every draw pass.
                Paint paint = new Paint();
                paint.setColor(ContextCompat.getColor(mContext, R.color.brivato_bg_color_gray));
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // For each visible child, fills a strip from its bottom edge to 1dp below it,
                // spanning the list width minus left and right padding.
                for (int index = 0; index < parent.getChildCount(); index++) {
                    View view = parent.getChildAt(index);
                    int top = view.getBottom();
                    int bottom = view.getBottom() + GCDeviceUtils.dip2px(1);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        });


        //加载会话列表
        loadConversationList();
    }

    //检查群聊里是否已经存在此文档
    private void joinGroupChatFileCheck() {
        // The loading indicator is hidden in both callbacks, so no path leaves it showing after
        // the check returns.
        showProgressLoading_Public();
        // Reads mGroupId and mGroupType at call time, so every caller must set them before calling
        // this method.
        LTManager.getInstance().joinGroupChatFileCheck(mContext, mGroupId, mGroupType, new LTManager.LTResponseCallback<MyCloudFile>() {
            @Override
            public void onFailed() {
                hideProgressLoading_Public();
            }

            @Override
            public void onSuccess(MyCloudFile myCloudFile) {
                hideProgressLoading_Public();

                // A non-null result means the chat already holds this file; null means it does
                // not, and the code continues with the upload or copy path.
                if (myCloudFile != null) {
                    // Remembered so that joinGroupChatFile later sends "0" as the file id for this
                    // chat.
                    mGroupChatHasFile = true;
                    //已经存在，弹框提示
                    MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips), getResources().getString(R.string.chat_on_going_not_user_cad), getResources().getString(R.string.ok), getResources().getString(R.string.cancel), true);
                    dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                        @Override
                        public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showProgressLoading_Public();

                        }
                    });
                    dialog.showDialog();

                } else {
                    mGroupChatHasFile = false;

                    //友盟埋点
                    if (mGroupType == 2) {
                        if (mViewModeChangeChatMode) {
                            setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Click", "开图页面顶部的共享聊图icon", "", "群聊", "");
                        } else {
                            setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Click", "图纸信息页面的共享聊图", "", "群聊", "");
                        }
                    } else {
                        if (mViewModeChangeChatMode) {
                            setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Click", "开图页面顶部的共享聊图icon", "", "单聊", "");
                        } else {
                            setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Click", "图纸信息页面的共享聊图", "", "单聊", "");
                        }
                    }

                    //群聊中没有，判断是否有Oid，有直接拷贝发送，没有上传然后发送
                    if (TextUtils.isEmpty(mFileId)) {
                        // An empty id covers both a missing extra (null) and an empty one, so a
                        // file without a cloud id goes through the local-file branch.
                        uploadFilesTask();
                    } else {
                        fromCloudCopyToChatFile(mFileId);
                    }
                }
            }
        });
    }

    //加入群聊，共享图纸
    private void joinGroupChatFile(String oId, String filePath, String conversationId, int groupType, String thridGroupId) {
        showProgressLoading_Public();
        // Sends "0" instead of oId when the check found the file already present in the chat.
        LTManager.getInstance().joinGroupChatFile(mContext, conversationId, groupType, mGroupChatHasFile ? "0" : oId, new LTManager.LTResponseCallback<String>() {
            @Override
            public void onFailed() {
                hideProgressLoading_Public();
            }

            @Override
            public void onSuccess(String s) {

                // Builds the chat descriptor from the arguments rather than the fields: type 1 or
                // 2, the target key as group id, and the conversation id as id.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(groupType);
                chatInfo.setGroupId(conversationId);
                chatInfo.setId(thridGroupId);

                // From the view page, the chat info, file id, path and a "chat" source tag go back
                // to the caller. Otherwise the file is opened inside the chat directly.
                if (mViewModeChangeChatMode) {
                    Intent intent = new Intent();
                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("fileId", oId);
                    intent.putExtra("filePath", filePath);
                    intent.putExtra("fileFrom", "chat");
                    // setResult is called before finishActivity, so the caller receives RESULT_OK
                    // with these extras.
                    setResult(RESULT_OK, intent);
                } else {
                    LTManager.getInstance().openFileByChat(mContext, oId, filePath, chatInfo, true);
                }

                hideProgressLoading_Public();

                // Both branches end by closing this screen once the server accepted the file.
                AppManager.getInstance().finishActivity(ChatSelectFriendGroupActivity.this);
            }
        });
    }

    //拷贝图纸到群聊
    private void fromCloudCopyToChatFile(String oId) {
        showProgressLoading_Public();
    }

    //会话列表Adapter
    public class ChatSelectFriendGroupAdapter extends QuickAdapterRecyclerView<ConversationInfo> {
        /**
         * Each row uses the shared conversation row layout.
         */
        public ChatSelectFriendGroupAdapter(Context context) {
            super(context, R.layout.chat_conversation_adapter);
        }

        @Override
        protected void convert(BaseAdapterHelperRecyclerView helperRecyclerView, ConversationInfo conversation) {
            // Group titles get the member count appended, e.g. title "Team" with 5 members shows
            // "Team(5人)".
            if (conversation.isGroup()) {
                helperRecyclerView.setText(R.id.conversation_title, conversation.getTitle() + "(" + conversation.getMemberCount() + "人)");
            } else {
                helperRecyclerView.setText(R.id.conversation_title, conversation.getTitle());
            }
            // Caps the title width at 300dp so long names do not push other row content aside.
            helperRecyclerView.getTextView(R.id.conversation_title).setMaxWidth(ScreenUtil.getPxByDp(300));
            // Last message, time and unread badge are hidden because this list is only used to
            // pick a target.
            helperRecyclerView.setVisible(R.id.conversation_last_msg, false);
            helperRecyclerView.setVisible(R.id.conversation_time, false);
            helperRecyclerView.setVisible(R.id.conversation_unread, false);

            // Icons are only set when a URL list exists; groups still show the fixed group
            // drawable, while one-to-one chats load their first URL.
            if (conversation.getIconUrlList() != null) {
                if (conversation.isGroup()) {
                    GlideEngine.loadCornerImage(helperRecyclerView.getImageView(R.id.conversation_icon), R.drawable.chat_icon_lt_contact_group, null, ScreenUtil.getPxByDp(10));
                } else {
                    GlideEngine.loadCornerImage(helperRecyclerView.getImageView(R.id.conversation_icon), conversation.getIconUrlList().get(0).toString(), null, ScreenUtil.getPxByDp(10));
                }

            }
        }
    }

    //加载会话列表
    private void loadConversationList() {
        showProgressLoading_Public();

        // The custom-item flag is turned off while this screen loads and is turned back on in
        // onDestroy; the two calls need to stay paired.
        ConversationManagerKit.getInstance().setIsAddCustomItem(false);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideProgressLoading_Public();

                // Anything other than a ConversationProvider counts as an error and shows the
                // error toast.
                if (data instanceof ConversationProvider) {
                    ConversationProvider provider = (ConversationProvider) data;
                    List<ConversationInfo> dataSource = provider.getDataSource();
                    // An empty conversation list leaves both the adapter and mAllDataSource
                    // unchanged.
                    if (!dataSource.isEmpty()) {
                        // Collects the ids of group conversations only. If there are any, the
                        // server decides which groups stay; otherwise the list is shown as it is.
                        List<String> groupIds = new ArrayList<>();
                        for (ConversationInfo conversationInfo : dataSource) {
                            if (conversationInfo.isGroup()) {
                                groupIds.add(conversationInfo.getId());
                            }
                        }
                        if (!groupIds.isEmpty()) {
                            loadCurrentGroupInfo(groupIds, dataSource);
                        } else {
                            //Adapter
                            mAllDataSource = dataSource;
                            mAdapter.replaceAll(mAllDataSource);
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(String module, int errorCode, String errorMessage) {
                hideProgressLoading_Public();

                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    //查询有效群信息
    private void loadCurrentGroupInfo(List<String> groupIds, final List<ConversationInfo> dataSource) {
        //加载有效的群列表
        showProgressLoading_Public();

        // Shows loading again because the first loading was already hidden in
        // loadConversationList's success callback.
        LTManager.getInstance().getCurrentGroupInfo(mContext, groupIds, new LTManager.LTResponseCallback<List<ChatGroupModel>>() {
            @Override
            public void onFailed() {
                hideProgressLoading_Public();
            }

            @Override
            public void onSuccess(List<ChatGroupModel> chatGroupModels) {
                hideProgressLoading_Public();

                // A group stays only if the server returns a model whose thirdGroupId equals the
                // conversation id (ignoring case) and whose state is 0. One-to-one entries are
                // never removed. For example, [groupA, user7, groupB] with A at state 0 and B at
                // state 1 becomes [groupA, user7].
                if (chatGroupModels != null) {
                    List<ConversationInfo> removeList = new ArrayList<>();
                    for (ConversationInfo conversationInfo : dataSource) {
                        if (conversationInfo.isGroup()) {
                            boolean isRemove = true;
                            for (ChatGroupModel model : chatGroupModels) {
                                if (conversationInfo.getId().equalsIgnoreCase(model.getThirdGroupId()) && model.getState() == 0) {
                                    // Server values replace the kit's title and member count, and
                                    // hcGroupId is stored for the later send.
                                    conversationInfo.setHcGroupId(String.valueOf(model.getGroupId()));
                                    conversationInfo.setTitle(model.getGroupName());
                                    conversationInfo.setMemberCount(model.getUserCount());
                                    conversationInfo.setState(model.getState());
                                    isRemove = false;
                                    break;
                                }
                            }
                            if (isRemove) {
                                removeList.add(conversationInfo);
                            }
                        }
                    }

                    // Removal happens after the loop because removing from the list while
                    // iterating it with for-each would throw ConcurrentModificationException.
                    if (removeList.size() > 0) {
                        dataSource.removeAll(removeList);
                    }

                    mAllDataSource = dataSource;
                }

                // If the server list is null, this shows the previous mAllDataSource,
                // which is an empty list on the first load. On onFailed the adapter is not touched
                // at all.
                mAdapter.replaceAll(mAllDataSource);
            }
        });
    }

    private void setListener() {
        // Clears the default backgrounds of the search view's inner plate and submit area.
        mBinding.groupSearchView.findViewById(R.id.search_plate).setBackground(null);
        mBinding.groupSearchView.findViewById(R.id.submit_area).setBackground(null);

        getHeaderButtonLeft().setOnClickListener(this);
        mBinding.linearLayoutSelectGroup.setOnClickListener(this);
        mBinding.linearLayoutSelectMobileFriend.setOnClickListener(this);
        mBinding.searchLayout.setOnClickListener(this);
        // Both callbacks return false, which leaves the search view's default handling in place.
        mBinding.groupSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text filters the list; clearing the text restores the full list from
                // mAllDataSource.
                if (!TextUtils.isEmpty(newText)) {
                    searchConversation(newText);
                } else {
                    mAdapter.replaceAll(mAllDataSource);
                }

                return false;
            }
        });
        // Closing the search view also restores the full list.
        mBinding.groupSearchView.setOnCloseListener(() -> {
            mAdapter.replaceAll(mAllDataSource);
            return false;
        });
    }

    private void searchConversation(String title) {
        if (mAllDataSource != null) {
            List<ConversationInfo> searchConversations = new ArrayList<>();
            for (ConversationInfo info : mAllDataSource) {
                // The match is a case-sensitive substring test, and titles must be non-null: "Des"
                // matches "Design" but not "design".
                if (info.getTitle().contains(title)) {
                    searchConversations.add(info);
                }
            }

            // When nothing matches, the adapter shows an empty list.
            mAdapter.replaceAll(searchConversations);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonLeft:
                // Back from the header reports RESULT_CANCELED before closing.
                setResult(RESULT_CANCELED);
                AppManager.getInstance().finishActivity(this);
                break;

            case R.id.linearLayoutSelectGroup:
                Intent selectGroupIntent = new Intent(this, ChatGroupListActivity.class);
                // The group list returns its pick as a "groupModel" JSON string under
                // SELECT_GROUP_REQUEST_CODE.
                selectGroupIntent.putExtra("com.stone.app.chat.group.COME_FROM", "com.stone.app.chat.group.FROM_LOCAL_FILE_SELECT");
                startActivityForResult(selectGroupIntent, SELECT_GROUP_REQUEST_CODE);
                break;

            case R.id.linearLayoutSelectMobileFriend:
                Intent intent = new Intent(this, ChatSelectContactsActivity.class);
                // The contact picker returns a serializable "contact" under
                // SELECT_CONTACTS_REQUEST_CODE.
                intent.putExtra("com.stone.app.chat.contact.TYPE", "com.stone.app.chat.contact.SELECT_CHAT_FRIEND");
                startActivityForResult(intent, SELECT_CONTACTS_REQUEST_CODE);
                break;

            case R.id.search_layout:
                // The fast-click guard keeps a double tap from toggling the views twice.
                if (GCFastClickUtils.isNotFastClick()) {
                    // Swaps the hint view for the real SearchView and expands it so the user can
                    // type right away.
                    mBinding.groupSearchHintView.setVisibility(View.GONE);
                    mBinding.groupSearchView.setVisibility(View.VISIBLE);
                    mBinding.groupSearchView.setIconified(false);
                    mBinding.groupSearchView.setIconifiedByDefault(false);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A contact result builds the same "larger@smaller" key as a list click and starts the
        // check straight away, without a confirmation dialog.
        if (requestCode == SELECT_CONTACTS_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                ContactItemBean contactItemBean = (ContactItemBean) data.getSerializableExtra("contact");
                if (contactItemBean != null) {
                    // As with list clicks, both ids must parse as integers or parseInt throws.
                    int userId = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
                    int nId = Integer.parseInt(contactItemBean.getId());
                    mGroupType = 1;
                    if (userId > nId) {
                        mGroupId = userId + "@" + nId;
                    } else {
                        mGroupId = nId + "@" + userId;
                    }
                    //对方Id
                    mRelationId = contactItemBean.getId();
                    //会话逻辑Id
                    mThirdGroupId = contactItemBean.getId();

                    joinGroupChatFileCheck();
                }
            }
        } else if (requestCode == SELECT_GROUP_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String groupModelJson = data.getStringExtra("groupModel");
                if (!TextUtils.isEmpty(groupModelJson)) {
                    // The group JSON is parsed with fastjson; a null result skips the dialog
                    // entirely.
                    ChatGroupModel groupModel = JSON.parseObject(groupModelJson, ChatGroupModel.class);
                    if (groupModel != null) {
                        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, R.layout.chat_dialog_custom_send_file_to_chat, getResources().getString(R.string.chat_send_dwg_enter_chat_shared), true);

                        AppCompatTextView groupNameTextView = (AppCompatTextView) dialog.getDialogView().findViewById(R.id.group_name_text_view);
                        groupNameTextView.setText(groupModel.getGroupName());

                        AppCompatImageView groupIconImageView = (AppCompatImageView) dialog.getDialogView().findViewById(R.id.group_icon_image_view);
                        groupIconImageView.setImageResource(R.drawable.chat_icon_lt_contact_group);

                        AppCompatButton okButton = (AppCompatButton) dialog.getDialogView().findViewById(R.id.ok_button);
                        okButton.setOnClickListener(v -> {
                            dialog.dismissDialog();
                            // For a group, the target and relation id are the numeric group id as
                            // text, while the conversation id comes from thirdGroupId.
                            mGroupType = 2;
                            //手机群聊 Id = mGroupId
                            mGroupId = String.valueOf(groupModel.getGroupId());
                            //手机群聊 Id = mRelationId
                            mRelationId = String.valueOf(groupModel.getGroupId());
                            //会话逻辑Id
                            mThirdGroupId = groupModel.getThirdGroupId();

                            //发送到聊天
                            joinGroupChatFileCheck();
                        });

                        AppCompatButton cancelButton = (AppCompatButton) dialog.getDialogView().findViewById(R.id.cancel_button);
                        cancelButton.setOnClickListener(v -> {
                            dialog.dismissDialog();
                        });
                        dialog.showDialog();
                    }
                }
            }
        }
    }

    //收到群组事件，弹框确认发送到该群
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupModelEvent(ChatGroupModelEvent groupModelEvent) {
        // Runs on the main thread (ThreadMode.MAIN) and shows the same confirmation as a group
        // picked from the list; OK fills the group target fields and starts the check.
        ChatGroupModel groupModel = groupModelEvent.getGroupModel();
        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, R.layout.chat_dialog_custom_send_file_to_chat, getResources().getString(R.string.chat_send_dwg_enter_chat_shared), true);

        AppCompatTextView groupNameTextView = (AppCompatTextView) dialog.getDialogView().findViewById(R.id.group_name_text_view);
        groupNameTextView.setText(groupModel.getGroupName());

        AppCompatImageView groupIconImageView = (AppCompatImageView) dialog.getDialogView().findViewById(R.id.group_icon_image_view);
        groupIconImageView.setImageResource(R.drawable.chat_icon_lt_contact_group);

        AppCompatButton okButton = (AppCompatButton) dialog.getDialogView().findViewById(R.id.ok_button);
        okButton.setOnClickListener(v -> {
            dialog.dismissDialog();
            mGroupType = 2;
            //手机群聊 Id = mGroupId
            mGroupId = String.valueOf(groupModel.getGroupId());
            //手机群聊 Id = mRelationId
            mRelationId = String.valueOf(groupModel.getGroupId());
            //会话逻辑Id
            mThirdGroupId = groupModel.getThirdGroupId();

            //发送到聊天
            joinGroupChatFileCheck();
        });

        AppCompatButton cancelButton = (AppCompatButton) dialog.getDialogView().findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(v -> {
            dialog.dismissDialog();
        });
        dialog.showDialog();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent chatEvent) {
        // Reacts to one event code only. If the files screen is not on top, it opens the file in
        // the chat using the target fields from the latest selection.
        if (chatEvent.getCode() == 640034559) {
            boolean isOpen = AppManager.checkActivityRunningTop(mContext, CADFilesActivity.class);
            if (!isOpen) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(mGroupType);
                chatInfo.setGroupId(mGroupId);
                //会话逻辑Id
                chatInfo.setId(mThirdGroupId);

                LTManager.getInstance().openFileByChat(mContext, mFileId, mFilePath, chatInfo, true);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // One event code reloads the conversations when the user is logged in, and otherwise opens
        // the login page. A second code only hides the loading indicator.
        if (event.getCode() == 2236975) {
            if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                loadConversationList();
            } else {
                gotoLoginPage();
            }

        } else if (event.getCode() == 690563583) {
            hideProgressLoading_Public();
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the flag that loadConversationList turned off.
        ConversationManagerKit.getInstance().setIsAddCustomItem(true);

        // Sends a bus event before super.onDestroy, while the screen is still alive.
        GCEventBusUtils.sendEvent(new EventBusData<>(2237439));
        super.onDestroy();
    }

    //群已解散
    public void showDismissedDialog() {
        // The prompt cannot be cancelled by tapping outside or pressing back; only OK dismisses
        // it. Nothing else happens, so the send stays blocked.
        new MikyouCustomDialog.Builder(ChatSelectFriendGroupActivity.this)
                .setTitle(getResources().getString(R.string.public_prompt))
                .setMessage(getResources().getString(R.string.chat_group_has_dissovled), true)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .create().show();

    }

    //被移出群聊
    public void showKickedDialog() {
        // Same non-cancelable single-button prompt, used for state 2.
        new MikyouCustomDialog.Builder(ChatSelectFriendGroupActivity.this)
                .setTitle(getResources().getString(R.string.public_prompt))
                .setMessage(getResources().getString(R.string.chat_remove_group), true)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    //自己退群
    public void showExitDialog() {
        // Same non-cancelable single-button prompt, used for state 3.
        new MikyouCustomDialog.Builder(ChatSelectFriendGroupActivity.this)
                .setTitle(getResources().getString(R.string.public_prompt))
                .setMessage(getResources().getString(R.string.chat_group_has_exited), true)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();

    }

    /**
     * Bound to the main looper, so every case runs on the UI thread and can touch views and
     * dialogs directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 300 shows a toast; if the message carries a file model, the fields take its
                // id and path and the share continues.
                case 300:
                    //文件下载成功
                    hideProgressLoading_Public();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadsuccess));
                    if (msg.obj instanceof FileModel_NetworkDisk) {
                        FileModel_NetworkDisk fileModelNetwork = (FileModel_NetworkDisk) msg.obj;
                        mFileId = fileModelNetwork.getFileId();
                        mFilePath = fileModelNetwork.getFilePath();
                        joinGroupChatFile(mFileId, mFilePath, mGroupId, mGroupType, mThirdGroupId);
                    }
                    break;
                // The failure cases (310 and 410) and upload success (400) only hide loading and
                // show a toast; they never reach joinGroupChatFile.
                case 310:
                    //文件下载失败
                    hideProgressLoading_Public();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
                    break;

                case 400:
                    //上传文件到云端成功
                    hideProgressLoading_Public();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                    break;

                case 410:
                    //上传文件到云端失败
                    hideProgressLoading_Public();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                    break;

                // Case 500 continues silently without a toast; joinGroupChatFile shows its own
                // loading.
                case 500:
                    if (msg.obj instanceof FileModel_NetworkDisk) {
                        FileModel_NetworkDisk fileModelNetwork = (FileModel_NetworkDisk) msg.obj;
                        mFileId = fileModelNetwork.getFileId();
                        mFilePath = fileModelNetwork.getFilePath();
                        joinGroupChatFile(mFileId, mFilePath, mGroupId, mGroupType, mThirdGroupId);
                    }
                    break;

                case 1101:
                    hideProgressLoading_Public();
                    if (msg.obj instanceof FileModel_NetworkDisk) {
                        if (mGroupType == 2) {
                            if (mViewModeChangeChatMode) {
                                if (TextUtils.isEmpty(mFileId)) {
                                    setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "开图页面顶部的共享聊图icon", "本地", "群聊", "成功");
                                } else {
                                    setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "开图页面顶部的共享聊图icon", "云图", "群聊", "成功");
                                }
                            } else {
                                //群聊
                                if (TextUtils.isEmpty(mFileId)) {
                                    setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "图纸信息页面的共享聊图", "本地", "群聊", "成功");
                                } else {
                                    setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "图纸信息页面的共享聊图", "云图", "群聊", "成功");
                                }
                            }
                        } else {
                            if (mViewModeChangeChatMode) {
                                if (TextUtils.isEmpty(mFileId)) {
                                    setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "开图页面顶部的共享聊图icon", "本地", "单聊", "成功");
                                } else {
                                    setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "开图页面顶部的共享聊图icon", "云图", "单聊", "成功");
                                }
                            } else {
                                if (TextUtils.isEmpty(mFileId)) {
                                    setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "图纸信息页面的共享聊图", "本地", "单聊", "成功");
                                } else {
                                    setUmengDataAnalysisChat("Gstarcad_Event_SendDwg_Complete", "图纸信息页面的共享聊图", "云图", "单聊", "成功");
                                }
                            }
                        }

                        //文件已经传到云端，发到群聊中
                        FileModel_NetworkDisk fileModelNetwork = (FileModel_NetworkDisk) msg.obj;
                        // After this, mFileId holds the model's id, and both it and the path are
                        // passed to joinGroupChatFile.
                        mFileId = fileModelNetwork.getFileId();
                        mFilePath = fileModelNetwork.getFilePath();
                        joinGroupChatFile(mFileId, mFilePath, mGroupId, mGroupType, mThirdGroupId);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void uploadFilesTask() {
        // An empty path returns without any message to the user.
        if (TextUtils.isEmpty(mFilePath)) {
            return;
        }
        // The model is built only when the file exists on disk, with an empty file id and parent
        // id "0".
        if (new File(mFilePath).exists()) {
            File uploadedFile = new File(mFilePath);
            FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
            fileModel.setFileId("");
            fileModel.setParentId("0");
            fileModel.setRefid("");
            fileModel.setFileName(uploadedFile.getName());
            fileModel.setFilePath(mFilePath);
            showProgressLoading_Public();
        }
    }
}
