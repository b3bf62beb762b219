/*
 * Shows the chat tab: a conversation list whose taps open a chat, or, for the built-in rows
 * "video", "image" and "rengong", a help web page, a help document or customer service, and whose
 * long presses offer a one-item delete menu. When the view data is set up, the listeners are
 * wired, the list is initialised, and checkLogin either reloads the list or starts a chat login.
 * autoLogin's success or failure sets mIsChatOffline and hides or shows the network-failed banner.
 * That flag, together with the chat login status, decides whether opening a conversation or
 * creating a group first shows a retry dialog. The add menu leads to contact search,
 * server-checked group creation, help and settings, while event-bus codes and pull-to-refresh
 * reload the list.
 */
package com.stone.app.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.caltedex.android.databinding.ActivityMainFragmentTabChatBinding;
import com.rensabex.JNIMethodCall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.chat.ChatActivity;
import com.stone.app.chat.chat.ChatHelpActivity;
import com.stone.app.chat.chat.ChatSettingsActivity;
import com.stone.app.chat.contact.ChatContactsActivity;
import com.stone.app.chat.contact.ChatContactsSearchActivity;
import com.stone.app.chat.contact.ChatSelectContactsActivity;
import com.stone.app.chat.popupwindow.ChatAddPopupWindow;
import com.stone.app.chat.popupwindow.ChatCreateGroupOver20CenterDialog;
import com.stone.app.chat.popupwindow.ChatCreateGroupVipTipsPopupView;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ChatGroupModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppHelpActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTMessageEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, pull-to-refresh and add-menu listener, so the add popup calls back into
 * onAddFriend, onCreateGroup, onOpenHelpDocument and onOpenSetting on this object.
 */
public class FragmentTabChat extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, ChatAddPopupWindow.UIListener {
    private ActivityMainFragmentTabChatBinding mBinding;
    private static final String TAG = "FragmentTabChat";
    /**
     * Set true only when autoLogin's chat login fails and false when it succeeds; before any
     * autoLogin result it stays false, so a chat that is merely not logged in yet does not by
     * itself bring up the retry dialog.
     */
    private boolean mIsChatOffline;
    private ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {

            super.onAvailable(network);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
        }
    };
    /**
     * Created on the first showAddMenu call and reused for every later opening of the add menu.
     */
    private ChatAddPopupWindow mAddPopupWindow;

    private ConnectivityManager mConnectivityManager;

    /**
     * Holds the most recent delete popup; each long press replaces it, and the popup's onCreate
     * reads it back to find its delete row, so it is assigned before show is called.
     */
    private BasePopupView mXPopup_DeleteMenus;
    /**
     * Bound to the main looper, so the banner changes posted by checkIMConnectStatus run on the UI
     * thread whatever thread the login callback uses; messages sent to it are not handled.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private ChatCreateGroupVipTipsPopupView mCreateGroupVipTipsPopupView;
    private ChatCreateGroupOver20CenterDialog mCreateGroupOver20CenterDialog;

    /**
     * Stores both values in the arguments bundle as serializables under the keys "param1" and
     * "param2".
     */
    public static FragmentTabChat newInstance(String param1, int param2) {
        FragmentTabChat fragment = new FragmentTabChat();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the conversation list to its defaults and attaches the tap and long-press handlers; it
     * reads views through mBinding, so it needs the binding made in initViewFragment.
     */
    private void initConversationLayout() {

        GCLogUtils.d(" initDataFragment ");
        //聊天会话列表

        mBinding.conversationLayout.initDefault();
        mBinding.conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // Taps that GCFastClickUtils reports as too quick after the last one are dropped,
                // so a double tap cannot open two screens.
                if (GCFastClickUtils.isNotFastClick()) {
                    //去到指定页面
                    if (!LTManager.getInstance().checkLoginStatus() && mIsChatOffline) {
                        // The retry dialog appears only when chat is not logged in and the last
                        // auto-login failed; if chat is logged out but no login has failed yet,
                        // the chat opens anyway.
                        showGoOnUsedDialog();
                    } else {
                        startChatActivity(messageInfo);
                    }
                }
            }

            //只处理了群等系统消息会话的点击事件，如果需要处理C2C和群聊会话的点击事件，按照自己的需求添加代码
            @Override
            public void onCustomItemClick(View view, int position, ConversationInfo conversationInfo) {
                if (GCFastClickUtils.isNotFastClick()) {

                    // Custom rows are told apart by their conversation id; an id other than these
                    // three does nothing.
                    if (conversationInfo.getConversationId().equals("video")) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", getResources().getString(R.string.chat_ui_chat_video));
                        // The video page address comes from the app params kept in
                        // AppSharedPreferences.
                        intent.putExtra("url", AppSharedPreferences.getInstance().getAppParams().getChatHelpVideoUrl());
                        startActivity(intent);
                    } else if (conversationInfo.getConversationId().equals("image")) {
                        Intent intent = new Intent(getActivity(), AppHelpActivity.class);
                        intent.putExtra("htmlpath", getString(R.string.Chat_Help_Main));
                        startActivity(intent);
                    } else if (conversationInfo.getConversationId().equals("rengong")) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                        // Tablets and other devices take different GCDeviceUtils openers: a fixed
                        // number on tablets, and the app params' ordinary customer service value
                        // elsewhere.
                        if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                            GCDeviceUtils.openQQ(getActivity(), "800000000");//如果是pad就去添加QQ群
                        } else {
                            GCDeviceUtils.openQQ_QiDian(getActivity(), AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerService());
                        }
                    }
                }
            }
        });

        mBinding.conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            // Builds a popup attached to the pressed row; the back key or a touch outside closes
            // it, and no shadow dims the screen.
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                //删除会话
                mXPopup_DeleteMenus = new XPopup.Builder(getActivity())
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .hasShadowBg(false)
                        .atView(view)
                        .asCustom(new AttachPopupView(getActivity()) {

                            @Override
                            protected int getImplLayoutId() {
                                return R.layout.chat_item_conversation_delete;
                            }

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                // This runs when the popup is created, so the delete row already
                                // exists in the popup's content view.
                                mXPopup_DeleteMenus.getPopupContentView().findViewById(R.id.delete_conversation_view).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mXPopup_DeleteMenus != null && !getHoldingActivity().isFinishing()) {
                                            mXPopup_DeleteMenus.dismiss();
                                        }
                                        // The row leaves the list and the empty state is rechecked
                                        // first; the last message time is then saved under the
                                        // conversation id, and only after that are the kept local
                                        // messages deleted, because the fallback below still reads
                                        // the last message from LocalRepository.
                                        mBinding.conversationLayout.deleteConversation(position, conversationInfo);
                                        mBinding.conversationLayout.checkEmptyMessage();
                                        // The saved time comes from the row's last message or,
                                        // when the row has none, from the local store; with
                                        // neither, nothing is saved for this id.
                                        if (conversationInfo.getLastMessage() != null) {
                                            SharedPreferenceUtils.setLongValue(conversationInfo.getId(), conversationInfo.getLastMessage().getMsgTime());
                                        } else {
                                            LTMessageEntity entity = LocalRepository.getLastMessage(conversationInfo.getId());
                                            if (entity != null) {
                                                SharedPreferenceUtils.setLongValue(conversationInfo.getId(), entity.getMsgTime());
                                            }
                                        }

                                        deleteLocalMessage(conversationInfo);
                                    }
                                });
                            }
                        });

                // Shown only when it is not already showing and the holding activity is not
                // finishing.
                if (mXPopup_DeleteMenus != null && !mXPopup_DeleteMenus.isShow() && !getHoldingActivity().isFinishing()) {
                    mXPopup_DeleteMenus.show();
                }
            }

            // Same popup as for normal rows, but for the built-in rows, whose deletion must be
            // remembered per user.
            @Override
            public void onCustomLongClick(View view, int position, ConversationInfo conversationInfo) {
                //删除系统消息会话
                mXPopup_DeleteMenus = new XPopup.Builder(getActivity())
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .hasShadowBg(false)
                        .atView(view)
                        .asCustom(new AttachPopupView(getActivity()) {
                            @Override
                            protected int getImplLayoutId() {
                                return R.layout.chat_item_conversation_delete;
                            }

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                mXPopup_DeleteMenus.getPopupContentView().findViewById(R.id.delete_conversation_view).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mXPopup_DeleteMenus != null && !getHoldingActivity().isFinishing()) {
                                            mXPopup_DeleteMenus.dismiss();
                                        }

                                        // Each built-in row stores a per-user flag keyed by the
                                        // user id followed by a suffix naming the row; for
                                        // example, user id 42 deleting "video" sets
                                        // "42conversation_video_is_deleted" to true.
                                        if (conversationInfo.getId().equals("image")) {
                                            SharedPreferenceUtils.setBooleanValue(AppSharedPreferences.getInstance().getUserId() + "conversation_image_is_deleted", true);
                                        }
                                        if (conversationInfo.getId().equals("video")) {
                                            SharedPreferenceUtils.setBooleanValue(AppSharedPreferences.getInstance().getUserId() + "conversation_video_is_deleted", true);
                                        }
                                        if (conversationInfo.getId().equals("rengong")) {
                                            SharedPreferenceUtils.setBooleanValue(AppSharedPreferences.getInstance().getUserId() + "conversation_rengong_is_deleted", true);
                                        }
                                        // Unlike the normal-row handler, the local messages go
                                        // before the row is removed, and no last-message time is
                                        // saved.
                                        deleteLocalMessage(conversationInfo);
                                        mBinding.conversationLayout.deleteConversation(position, conversationInfo);
                                        mBinding.conversationLayout.checkEmptyMessage();
                                    }
                                });
                            }
                        });

                if (mXPopup_DeleteMenus != null && !mXPopup_DeleteMenus.isShow() && !getHoldingActivity().isFinishing()) {
                    mXPopup_DeleteMenus.show();
                }
            }
        });
    }

    private void deleteLocalMessage(ConversationInfo conversationInfo) {
        // The conversation's kept messages (the record search reads them) go with it.
        LocalRepository.deleteConversation(conversationInfo.getId());
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        // Opened from the list, not from a search (ChatActivity shows its info button then).
        SharedPreferenceUtils.setBooleanValue("is_chat_from_search", false);
        ChatInfo chatInfo = new ChatInfo();
        // Group rows become 2, single chats 1; a group row also carries the app's group id.
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        if (conversationInfo.isGroup()) {
            chatInfo.setGroupId(conversationInfo.getHcGroupId());
        }
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("com.stone.app.chat.chat.CHAT_INFO", chatInfo);
        startActivity(intent);
    }

    /**
     * A logged-in account opens contacts; otherwise the holding activity sends the user to its
     * login page.
     */
    private void startContactUI() {
        if (MainActivityHome.checkUserLogin()) {
            startActivity(new Intent(getActivity(), ChatContactsActivity.class));
        } else {
            getHoldingActivity().gotoLoginPage();
        }
    }

    private void checkNetWorkStatus() {

    }

    /**
     * Chat login is tried only when checkNetworkAvailable(true) reports a network; without one,
     * nothing changes, including mIsChatOffline and the banner.
     */
    private void autoLogin() {
        if (checkNetworkAvailable(true)) {
            // On success the flag clears, the banner hides and the list reloads; on failure the
            // flag is set and the banner shows, with no reload.
            LTManager.getInstance().autoLogin("\u534f\u4f5c\u9996\u9875", "", new LTManager.LTResponseCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    mIsChatOffline = false;
                    checkIMConnectStatus(true);
                    refreshConversation();
                }

                @Override
                public void onFailed() {
                    mIsChatOffline = true;
                    checkIMConnectStatus(false);
                }
            });
        }
    }


    private void getTokenSetPush() {

    }

    /**
     * A logged-in account logs in to chat here, and the home's chat badge follows the unread count
     * from then on.
     */
    private void checkLogin() {
        if (MainActivityHome.checkUserLogin()) {
            ConversationManagerKit.getInstance().addUnreadWatcher(getHoldingActivity());
            // Already logged in to chat needs only a reload; otherwise autoLogin logs in and
            // reloads only if that succeeds.
            if (LTManager.getInstance().checkLoginStatus()) {
                refreshConversation();
            } else {
                autoLogin();
            }
        }
    }

    /**
     * Asks whether to keep using chat; confirming closes the dialog and retries autoLogin, and
     * declining only closes it.
     */
    private void showGoOnUsedDialog() {
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mActivity, getResources().getString(R.string.chat_tips),
                getResources().getString(R.string.chat_offline_used_tips), getResources().getString(R.string.chat_go_on_used), getResources().getString(R.string.chat_not_used), false);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            @Override
            public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                dialog.dismiss();
                autoLogin();
            }
        });

        mikyouCommonDialog.showDialog();
    }

    /**
     * Posted through mHandler so the views change on the main thread; when offline, the banner's
     * click listener is cleared and its text is set to the no-network message.
     */
    private void checkIMConnectStatus(boolean connectFlag) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connectFlag) {
                    mBinding.networkFailedLayout.setVisibility(View.GONE);
                } else {
                    mBinding.networkFailedLayout.setVisibility(View.VISIBLE);
                    mBinding.networkFailedLayout.setOnClickListener(null);
                    mBinding.networkFailedTextView.setText(getResources().getString(R.string.app_exception_network_no));
                }
            }
        });
    }

    private void refreshUserHead() {

    }


    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab_chat;
    }

    @Override
    protected void initViewFragment(View rootView, Bundle savedInstanceState) {
        // Every other method reaches views through mBinding, so none of them may run before this
        // binds it; the conversation layout's own title bar is hidden because this tab supplies
        // its own header views.
        mBinding = ActivityMainFragmentTabChatBinding.bind(rootView);

        mBinding.conversationLayout.getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected void initDataFragment(View rootView) {
        setEventListener();
        initConversationLayout();
        checkLogin();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        super.onReceiveEvent(event);
        // 2236975: the account logged in or out; 2237439: conversations changed.
        if (event.getCode() == 2236975) {
            checkLogin();
            refreshConversation();
        } else if (event.getCode() == 2237439) {
            refreshConversation();
        }
    }

    private void getNewFriendRequest() {

    }

    private void refreshMessageCount(int count) {

    }

    private void refreshConversation() {
        mBinding.conversationLayout.refreshConversation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent chatEvent) {

    }

    /**
     * The reload is requested and the spinner stopped at once, not when new data arrives.
     */
    @Override
    public void onRefresh() {
        refreshConversation();
        mBinding.refreshLayout.setRefreshing(false);
    }


    @Override
    public void onClick(View v) {
        // Only the three views registered in setEventListener reach this switch; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.leftMenu_frameLayout:
                mActivity.openLeftMenus();
                break;

            case R.id.addMenu_imageView:
                showAddMenu();
                break;
            case R.id.contacts_imageView:
                startContactUI();


        }
    }

    /**
     * Does nothing for an account that is not logged in. The popup is anchored at the add icon and
     * shifted up by dip2px(8) and left by dip2px(1).
     */
    private void showAddMenu() {
        if (MainActivityHome.checkUserLogin()) {
            if (mAddPopupWindow == null) {
                mAddPopupWindow = new ChatAddPopupWindow(mActivity, this);
            }

            // The popup's background is reset to transparent on every opening.
            mAddPopupWindow.setBackground(new ColorDrawable(ContextCompat.getColor(mActivity, R.color.transparent)));

            if (!getHoldingActivity().isFinishing()) {
                new XPopup.Builder(getActivity())
                        .offsetY(-GCDeviceUtils.dip2px(8))
                        .offsetX(-GCDeviceUtils.dip2px(1))
                        .hasShadowBg(false)
                        .atView(mBinding.addMenuImageView)
                        .asCustom(mAddPopupWindow)
                        .show();
            }
        }
    }

    @Override
    public void onAddFriend() {
        startActivity(new Intent(getActivity(), ChatContactsSearchActivity.class));
    }

    @Override
    public void onCreateGroup() {
        // The tap is reported before any check, so it is counted even when the user is then sent
        // to login.
        BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_Collaborate_Home",
                "\u534f\u4f5c-\u5f39\u51fa\u83dc\u5355-\u53d1\u8d77\u7fa4\u804a", "\u534f\u4f5c\u9996\u9875", "", "");
        // Three outcomes: no app login goes to the login page, a failed chat login offers the
        // retry dialog, and otherwise the server is asked whether a group may be created.
        if (MainActivityHome.checkUserLogin()) {
            if (!LTManager.getInstance().checkLoginStatus() && mIsChatOffline) {
                showGoOnUsedDialog();
            } else {
                checkCreateGroupPermission();
            }
        } else {
            getHoldingActivity().gotoLoginPage();
        }
    }

    /**
     * Same check as the group list's create button: the server says whether one more group may be
     * made, and the contact picker then creates it.
     */
    private void checkCreateGroupPermission() {
        // A request error only shows a generic error toast, and no screen opens.
        BaseAPI.createGroupVerify(1, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Only a successful reply opens the contact picker in group-create mode. Each of
                // the two listed return codes shows its own dialog with the server's message, and
                // a null parse result or any other return code is ignored.
                PublicResponseJSON jsonModel = JSON.parseObject(result, PublicResponseJSON.class);
                if (jsonModel != null) {
                    if (jsonModel.isSuccess()) {
                        Intent intent = new Intent(getActivity(), ChatSelectContactsActivity.class);
                        intent.putExtra("com.stone.app.chat.contact.TYPE", "com.stone.app.chat.contact.GROUP_CREATE_TYPE");
                        startActivity(intent);
                    } else if ("0803011".equalsIgnoreCase(jsonModel.getRtnCode())) {
                        showCreateGroupVipTipsPopupView(mActivity, jsonModel.getMsg());
                    } else if ("0803012".equalsIgnoreCase(jsonModel.getRtnCode())) {
                        showCreateGroupOver20PopupView(mActivity, jsonModel.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 显示升级会员提示对话框
     */
    private void showCreateGroupVipTipsPopupView(Context context, String mobile) {
        // Built on the first call with that call's message and kept; later calls reuse it and pass
        // only their context to showDialog.
        if (mCreateGroupVipTipsPopupView == null) {
            mCreateGroupVipTipsPopupView = new ChatCreateGroupVipTipsPopupView(context, mobile);
        }

        mCreateGroupVipTipsPopupView.showDialog(context);
    }

    /**
     * 显示创建群聊已达上限对话框
     */
    private void showCreateGroupOver20PopupView(Context context, String mobile) {
        // Same pattern as above: built once with the first message, then only shown again.
        if (mCreateGroupOver20CenterDialog == null) {
            mCreateGroupOver20CenterDialog = new ChatCreateGroupOver20CenterDialog(context, mobile);
        }

        mCreateGroupOver20CenterDialog.showDialog(context);
    }

    private void getFriends() {
        GCLogUtils.e(TAG, "\u83b7\u53d6\u597d\u53cb");
    }

    private void getGroupList() {

    }

    private void putGroupList(List<ChatGroupModel> chatGroupList) {

    }

    @Override
    public void onOpenHelpDocument() {
        startActivity(new Intent(getActivity(), ChatHelpActivity.class));
    }

    @Override
    public void onOpenSetting() {
        startActivity(new Intent(getActivity(), ChatSettingsActivity.class));
    }

    /**
     * Registers this fragment for the left-menu, add and contacts clicks and for pull-to-refresh,
     * which onClick and onRefresh then handle.
     */
    private void setEventListener() {
        mBinding.leftMenuFrameLayout.setOnClickListener(this);
        mBinding.addMenuImageView.setOnClickListener(this);
        mBinding.contactsImageView.setOnClickListener(this);

        mBinding.refreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        GCLogUtils.d("onAttach ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        GCLogUtils.d("onHiddenChanged " + hidden);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
