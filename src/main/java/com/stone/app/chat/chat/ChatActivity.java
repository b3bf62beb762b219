/*
 * Hosts a single chat screen (one-to-one when the chat type is 1, group when it is 2) around a
 * ChatFragment and a header bar, and keeps local ObjectBox records in step with the server. chat
 * reads the ChatInfo taken from the intent, starts either an IM SDK user lookup or a server group
 * lookup, then puts in a fresh fragment built from the same extras. Group results are parsed off
 * the main thread in handleResult or updateGroupInfo, which fill mGroupInfoModel and mGroupId and
 * then rewrite the member and group rows in one transaction. Event bus messages rename the header
 * or refetch the group. Server codes for a kicked, dissolved or exited group open a blocking
 * dialog that deletes the conversation and closes the screen.
 */
package com.stone.app.chat.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.group.ChatGroupInfoActivity;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ChatGroupInfoModel;
import com.stone.app.model.ChatGroupMemberModel;
import com.stone.app.model.ChatModelTransfer;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppSplashActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCustomDialog;
import com.stone.util.LTJsonResponseResult;
import com.stone.util.LTJsonResponseUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTConversationEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity_;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity_;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

public class ChatActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ChatActivity";

    /**
     * Public intent keys for other screens to use; the shown code never reads them.
     */
    public static final String FROM_LOCAL_HISTORY_SEARCH = "com.stone.app.chat.chat.FROM_LOCAL_HISTORY_SEARCH";

    public static final String COME_FROM = "com.stone.app.chat.chat.COME_FROM";

    private ChatFragment mChatFragment;

    private ChatInfo mChatInfo;

    private ChatGroupInfoModel mGroupInfoModel;

    private ChatUserInfoModel mLtUserInfoModel;

    private String mGroupId = "";

    private List<ChatGroupMemberModel> mGroupMemberModelList = new ArrayList<>();

    /**
     * Set to true only at the end of the putGroupMemberData transaction and reset to false when
     * the server returns an error code. gotoInfoUI uses it to choose between mGroupInfoModel and
     * the local group entity.
     */
    private boolean mIsGetGroupInfoOk = false;

    /**
     * Request code for the group info and user detail screens; a RESULT_OK coming back with it
     * closes this chat as well.
     */
    private static final int CHAR_REQUEST_CODE = 17;

    private static final int CAD_FILE_LIST_REQUEST_CODE = 18;

    /**
     * Both boxes are filled in initView and are only used inside putGroupMemberData, so initView
     * must run before any group lookup result comes back.
     */
    private Box<LTGroupInfoEntity> mLTGroupInfoEntityBox;

    private Box<LTGroupMemberEntity> mGroupMemberEntityBox;

    public static final int OPEN_CAD_FILE_REQUEST = 19;

    /**
     * Set once onNewIntent has run. After that, leaving the screen clears the stack down to
     * MainActivityHome instead of just finishing this activity.
     */
    private boolean mIsNewIntentCalled = false;

    private boolean mIsFromSearch;

    private String mComeFrom;

    /**
     * Returns true so that the base activity's event-bus registration applies here; onChatEvent
     * and onReceiveEvent depend on receiving events that way.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either info screen returning RESULT_OK (for example after leaving a group or deleting a
        // friend there) means this chat should close too.
        if (requestCode == CHAR_REQUEST_CODE && resultCode == RESULT_OK) {
            AppManager.getInstance().finishActivity(this);
        }
        // This branch ignores the result code: any return from the CAD file flow reapplies the
        // theme and redraws every message row so they pick up the theme.
        if(requestCode == OPEN_CAD_FILE_REQUEST){   //重新设置聊天主题
            if(null != mChatFragment){
                mChatFragment.setChatTheme();
                mChatFragment.getChatLayout().getMessageLayout().getAdapter().notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The AppManager calls below also clear
        // its own activity stack, either fully down to the home screen or just this entry.
        super.onBackPressed();
        if(mIsNewIntentCalled){
            AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
        }else{
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        // Only event code 2237100 is handled; the fragment reloads its data on the main thread,
        // which ThreadMode.MAIN guarantees.
        if (event.getCode() == 2237100) {
            mChatFragment.initData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // GCFastClickUtils filters double taps so two close clicks cannot finish activities twice.
        if (v == getHeaderButtonLeft() && GCFastClickUtils.isNotFastClick()) {
            if(mIsNewIntentCalled){
                AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
            }else{
                // A chat opened from search that has no COME_FROM value also goes back to the home
                // screen; any other chat just closes itself.
                if(mIsFromSearch && mComeFrom == null){
                    AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
                }else{
                    AppManager.getInstance().finishActivity(this);
                }
            }

        }

        if (v == getHeaderImageButtonRight1() && GCFastClickUtils.isNotFastClick()) {//打开cad文件list
            Intent intentGotoCadFileList = new Intent(this, ChatCadFileListActivity.class);
            intentGotoCadFileList.putExtra("relationType",mChatInfo.getType());
            intentGotoCadFileList.putExtra("thirdGroupId",mChatInfo.getId());
            // For a group, relationId is the server group id held in mGroupId, which stays ""
            // until the group lookup succeeds. For a one-to-one chat it is the peer's id, and
            // thirdGroupId is the chat id in both cases.
            if(mChatInfo.getType() == 2){
                intentGotoCadFileList.putExtra("relationId",getGroupId());
            }else{
                intentGotoCadFileList.putExtra("relationId",mChatInfo.getId());
            }
            startActivityForResult(intentGotoCadFileList, CAD_FILE_LIST_REQUEST_CODE);
        }

        if (v == getHeaderImageButtonRight2() && GCFastClickUtils.isNotFastClick()) {
            gotoInfoUI();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the translucent status flag keeps the chat layout below the status bar instead
        // of drawing behind it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentLayout(R.layout.activity_chat);
        // initView opens the boxes before chat sends the lookups; the extras are the ones the
        // callers put (CHAT_INFO, isFromSearch, COME_FROM), read again in onNewIntent.
        initView();
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("com.stone.app.chat.chat.CHAT_INFO");
        mIsFromSearch = getIntent().getBooleanExtra("isFromSearch", false);
        mComeFrom = getIntent().getStringExtra(COME_FROM);
        chat(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets shared UI-kit state so the next chat screen does not inherit this one's click
        // position or search flag. initView reads that flag with a default of true to decide
        // whether to hide the info button.
        TUIKit.mCurrentClickPosition = -1;
        SharedPreferenceUtils.setBooleanValue("is_chat_from_search", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        GCLogUtils.d(TAG,"onNewIntent");

        super.onNewIntent(intent);
        // Marks the screen as reused, which changes back navigation (see onBackPressed and
        // onClick).
        mIsNewIntentCalled = true;
        // setIntent makes later getIntent calls return the new intent, so the ChatInfo and extras
        // below come from it and not from the first launch.
        setIntent(intent);

        mChatInfo = (ChatInfo) getIntent().getExtras().getSerializable(
                "com.stone.app.chat.chat.CHAT_INFO");

        // chat swaps in a new ChatFragment, so an already shown conversation is replaced by the
        // one in the new intent.
        chat(getIntent());
    }

    @Override
    protected void onReceiveEvent(EventBusData busData) {
        super.onReceiveEvent(busData);
        // Code 2237178 only renames one-to-one chats. A non-empty payload becomes the title; an
        // empty one falls back to the friend's nickname stored locally, and nothing changes if no
        // friend row exists. The payload is cast to String, so any other type throws
        // ClassCastException.
        if (busData.getCode() == 2237178) {
            if (mChatInfo.getType() == 1) {
                if (!TextUtils.isEmpty((String) busData.getData())) {
                    mChatInfo.setChatName((String) busData.getData());
                    setHeaderTextViewTitle(mChatInfo.getChatName());
                } else {
                    LTFriendEntity ltFriendEntity = LocalRepository.getFriendEntity(mChatInfo.getId());
                    if (ltFriendEntity != null) {
                        mChatInfo.setChatName(ltFriendEntity.getNickName());
                        setHeaderTextViewTitle(ltFriendEntity.getNickName());
                    }
                }
            }
        } else if (busData.getCode() == 71582975) {
            updateGroupInfo();
        } else if (busData.getCode() == 17895935) {
            updateGroupInfo();
        } else if (busData.getCode() == 2237179) {
            if (!TextUtils.isEmpty((String) busData.getData())) {
                mChatInfo.setChatName((String) busData.getData());
                setHeaderTextViewTitle(mChatInfo.getChatName());
            }
        } else if(busData.getCode() == 690563583){
            hideProgressLoading_Public();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Without a ChatInfo the screen cannot show anything, so it sends the user to the splash
     * screen and returns before any lookup or fragment work.
     */
    private void chat(Intent intent) {
        Bundle bundle = intent.getExtras();
        GCLogUtils.d(TAG, "bundle: " + bundle + " intent: " + intent);

        if (mChatInfo == null) {
            startSplashActivity();
            return;
        }
        // Both lookups are asynchronous, and their success callbacks call mChatFragment, which is
        // assigned a few lines below after the requests have been sent.
        if (checkNetworkAvailable(true)) {
            if (mChatInfo.getType() == 1) {
                getUserInfo();
            } else {
                getGroupInfo();
            }
        }

        // The fragment gets the same extras bundle this activity got. commitAllowingStateLoss lets
        // the replace go through even after state has been saved (for example when onNewIntent
        // arrives while stopped) instead of throwing.
        mChatFragment = new ChatFragment();
        mChatFragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.empty_view, mChatFragment)
                .commitAllowingStateLoss();

        setHeaderTextViewTitle(mChatInfo.getChatName());
    }

    /**
     * Runs on a background task. It removes the local group info, then deletes the IM conversation
     * and, on success, the local conversation row. If no local conversation exists it returns
     * early and the activity stays open, and an SDK error also leaves it open. The type argument
     * is not read.
     */
    private void deleteConversation(final int type) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                LocalRepository.deleteGroupInfo(mChatInfo.getId());
                final LTConversationEntity ltConversationEntity = LocalRepository.getLocalConversationByChatId(mChatInfo.getId());
                if (ltConversationEntity == null) {
                    return;
                }
                V2TIMManager.getConversationManager().deleteConversation(ltConversationEntity.getConversationId(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        LocalRepository.deleteConversation(mChatInfo.getId());
                        // The ChatEvent and finish are posted back to the main thread because the
                        // SDK callback is not assumed to run there.
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new ChatEvent(3281187));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });
            }
        });

    }

    /**
     * Only success is handled here: the raw JSON goes to handleResult, which does both parsing and
     * persistence off the main thread.
     */
    private void getGroupInfo() {
        BaseAPI.getGroupInfo(mChatInfo.getId(), new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GCLogUtils.d("result=" + result);

                handleResult(result);

            }
        });
    }

    /**
     * Asks the IM SDK for the single peer in a one-item list. On success it refreshes the member
     * count and builds mLtUserInfoModel from the first result, using the nickname as both remark
     * and user name. An empty result leaves the model unchanged.
     */
    private void getUserInfo() {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(mChatInfo.getId());
        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                GCLogUtils.d("获取好友信息成功");
                mChatFragment.getLTMemberCount();
                if (!v2TIMUserFullInfos.isEmpty()) {
                    V2TIMUserFullInfo ltUserFullInfo = v2TIMUserFullInfos.get(0);
                    mLtUserInfoModel = new ChatUserInfoModel();
                    ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();
                    userInfo.setUserId(ltUserFullInfo.getUserID());
                    userInfo.setRemarkName(ltUserFullInfo.getNickName());
                    userInfo.setUserName(ltUserFullInfo.getNickName());
                    userInfo.setUserIcon(ltUserFullInfo.getFaceUrl());
                    mLtUserInfoModel.setUserInfo(userInfo);
                }
            }

            @Override
            public void onError(int i, String s) {
                GCLogUtils.d("获取好友信息失败");
            }
        });
    }

    private void gotoInfoUI() {
        //点击跳转详情ui

        if (2 == mChatInfo.getType()) {
            if (mIsGetGroupInfoOk) {
                Intent intentGotoGroupInfo = new Intent(
                        ChatActivity.this, ChatGroupInfoActivity.class);

                intentGotoGroupInfo.putExtra(
                        "com.stone.app.chat.group.THIRD_GROUP_ID",
                        mChatInfo.getId());

                intentGotoGroupInfo.putExtra(
                        "com.stone.app.chat.group.GROUP_ID",
                        String.valueOf(mGroupInfoModel.getGroupId()));
                intentGotoGroupInfo.putExtra("com.stone.app.chat.group.COME_FROM","com.stone.app.chat.group.FROM_CHAT");
                startActivityForResult(intentGotoGroupInfo,CHAR_REQUEST_CODE);

            } else {
                LTGroupInfoEntity ltGroupInfoEntity = LocalRepository.getGroupInfoEntityByThirdId(mChatInfo.getId());

                if (ltGroupInfoEntity != null) {
                    Intent intent = new Intent(ChatActivity.this, ChatGroupInfoActivity.class);

                    intent.putExtra(
                            "com.stone.app.chat.group.THIRD_GROUP_ID",
                            mChatInfo.getId());

                    intent.putExtra(
                            "com.stone.app.chat.group.GROUP_ID"
                            , String.valueOf(ltGroupInfoEntity.getGroupId()));
                    intent.putExtra("com.stone.app.chat.group.COME_FROM","com.stone.app.chat.group.FROM_CHAT");

                    startActivityForResult(intent,CHAR_REQUEST_CODE);
                }
            }
        }

        if (1 == mChatInfo.getType()) {
            // The friend row is read on a background task. If it is missing, the detail model is
            // built from the chat id and title alone. The result replaces any model built by
            // getUserInfo and is passed to ChatDetailActivity as JSON on the main thread.
            x.task().run(new Runnable() {
                @Override
                public void run() {

                    LTFriendEntity ltFriendEntity = LocalRepository.getFriendEntity(mChatInfo.getId());

                    mLtUserInfoModel = new ChatUserInfoModel();
                    ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();


                    if (ltFriendEntity == null) {
                        userInfo.setUserId(mChatInfo.getId());
                        userInfo.setUserName(mChatInfo.getChatName());
                    } else {
                        userInfo.setRemarkName(ltFriendEntity.getRemarkName());
                        userInfo.setUserName(ltFriendEntity.getNickName());
                        userInfo.setUserIcon(ltFriendEntity.getUserAvatar());
                        userInfo.setUserId(ltFriendEntity.getFriendId());
                    }
                    mLtUserInfoModel.setUserInfo(userInfo);


                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intentGotoUserInfo = new Intent(
                                    ApplicationStone.getInstance(),
                                    ChatDetailActivity.class);

                            intentGotoUserInfo.putExtra(
                                    "content",
                                    JSON.toJSONString(mLtUserInfoModel));

                            startActivityForResult(intentGotoUserInfo,CHAR_REQUEST_CODE);
                        }
                    });
                }
            });
        }
    }

    /**
     * Parses the response on a background task. Return code "0000000" takes the success path: it
     * fills the model, member list and both group id copies, refreshes the fragment's member count
     * and writes everything locally. Any other code clears mIsGetGroupInfoOk, and three specific
     * codes each post their own blocking dialog to the main thread, shown unless the screen is
     * finishing by then.
     */
    private void handleResult(final String result) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                LTJsonResponseResult responseResult = LTJsonResponseUtil.parse(result);
                if ("0000000".equals(responseResult.getRtnCode())) {
                    String data = responseResult.getBizData();
                    mGroupInfoModel = JSON.parseObject(data, ChatGroupInfoModel.class);

                    mGroupMemberModelList = mGroupInfoModel.getMemberList();

                    // The server group id is stored both on mChatInfo and in mGroupId; getGroupId
                    // and the CAD file list read mGroupId.
                    mChatInfo.setGroupId(String.valueOf(mGroupInfoModel.getGroupId()));

                    mGroupId = String.valueOf(mGroupInfoModel.getGroupId());

                    mChatFragment.getLTMemberCount();

                    putGroupMemberData(mGroupMemberModelList,mGroupInfoModel);
                } else {
                    mIsGetGroupInfoOk = false;
                    if ("0803008".equalsIgnoreCase(responseResult.getRtnCode())) {
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) showKickedDialog();
                            }
                        });
                    } else if ("0803007".equals(responseResult.getRtnCode())) {
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) showDismissedDialog();
                            }
                        });
                    } else if ("0803009".equals(responseResult.getRtnCode())) {
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) showExitDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    private void initView() {
        // Opens the ObjectBox boxes used later by putGroupMemberData, so this must come before any
        // group lookup result is handled.
        mLTGroupInfoEntityBox = ObjectBox.get().boxFor(LTGroupInfoEntity.class);
        mGroupMemberEntityBox = ObjectBox.get().boxFor(LTGroupMemberEntity.class);

        getHeaderButtonLeft().setOnClickListener(this);
        getHeaderButtonRight().setVisibility(View.GONE);
        getHeaderImageButtonRight1().setOnClickListener(this);
        getHeaderImageButtonRight2().setOnClickListener(this);
        // The CAD file list button is hidden here, so its branch in onClick only runs if something
        // shows it again.
        getHeaderImageButtonRight1().setVisibility(View.GONE);
        // The stored flag defaults to true when it is absent, so the info button stays hidden
        // unless a false value was written earlier (onDestroy writes false).
        boolean isChatFromSearch = SharedPreferenceUtils.getBooleanValue("is_chat_from_search",true);

        if(isChatFromSearch){
            getHeaderImageButtonRight2().setVisibility(View.GONE);
        }else{
            getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
        }


        getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_horizontal); //顶部右侧按钮，更多
    }

    /**
     * 向数据库写入群成员和群信息数据。
     *
     * */
    private void putGroupMemberData(final List<ChatGroupMemberModel> memberModelList, final ChatGroupInfoModel ltGroupInfoModel) {
        // The whole replace runs in one ObjectBox transaction, so readers never see the old
        // members deleted without the new ones in place. Both callers pass mGroupInfoModel, so the
        // field and the parameter refer to the same model.
        ObjectBox.get().runInTx(new Runnable() {
            @Override
            public void run() {
                String loginUserId = AppSharedPreferences.getInstance().getUserId();

                // Rows are scoped to the logged-in user and the server group id, matched
                // case-insensitively. All of that user's existing rows for the group are removed
                // before the fresh list is inserted, so members who left do not linger.
                final List<LTGroupMemberEntity> ltGroupMemberEntities = mGroupMemberEntityBox
                        .query()
                        .equal(LTGroupMemberEntity_.loginUserId,loginUserId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(LTGroupMemberEntity_.groupId,
                                String.valueOf(mGroupInfoModel.getGroupId()),
                                QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();

                mGroupMemberEntityBox.remove(ltGroupMemberEntities);



                List<LTGroupMemberEntity> ltGroupMemberEntities1 = new ArrayList<>();
                for (ChatGroupMemberModel chatGroupMemberModel : memberModelList) {
                    LTGroupMemberEntity ltGroupMemberEntity =
                            ChatModelTransfer.convertGroupMemberModel2LTGroupMemberEntity(
                                    String.valueOf(mGroupInfoModel.getGroupId()),
                                    mChatInfo.getId(),
                                    loginUserId,
                                    chatGroupMemberModel);

                    ltGroupMemberEntities1.add(ltGroupMemberEntity);

                }

                mGroupMemberEntityBox.put(ltGroupMemberEntities1);

                // The group row is found the same way and updated in place if it exists; otherwise
                // a new row with this group id is created. The row then gets the chat id, names,
                // space, role and a member count equal to the server list size.
                final LTGroupInfoEntity ltGroupInfoEntity = mLTGroupInfoEntityBox
                        .query()
                        .equal(LTGroupInfoEntity_.loginUserId,loginUserId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(LTGroupInfoEntity_.groupId,
                                String.valueOf(ltGroupInfoModel.getGroupId()),
                                QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .build().findFirst();


                LTGroupInfoEntity ltGroupInfoEntity1;
                if (ltGroupInfoEntity == null) {
                    ltGroupInfoEntity1 = new LTGroupInfoEntity();
                    ltGroupInfoEntity1.setGroupId(String.valueOf(ltGroupInfoModel.getGroupId()));
                } else {
                    ltGroupInfoEntity1 = ltGroupInfoEntity;
                }

                ltGroupInfoEntity1.setThirdGroupId(mChatInfo.getId());
                ltGroupInfoEntity1.setGroupRemarkName(ltGroupInfoModel.getGroupUserName());
                ltGroupInfoEntity1.setGroupSpace(ltGroupInfoModel.getGroupSpace());
                ltGroupInfoEntity1.setGroupName(ltGroupInfoModel.getGroupName());
                ltGroupInfoEntity1.setMemberCount(mGroupInfoModel.getMemberList().size());
                ltGroupInfoEntity1.setGroupRole(mGroupInfoModel.getType()); //设置群角色
                ltGroupInfoEntity1.setLoginUserId(AppSharedPreferences.getInstance().getUserId());
                mLTGroupInfoEntityBox.put(ltGroupInfoEntity1);
                // Set last, inside the transaction, so gotoInfoUI only trusts mGroupInfoModel
                // after the local data is written.
                mIsGetGroupInfoOk = true;

            }
        });
    }

    /**
     * 跳转splash ui
     */
    private void startSplashActivity() {
        Intent splashIntent = new Intent(this, AppSplashActivity.class);
        startActivity(splashIntent);
        finish();
    }

    /**
     * Repeats the success path of handleResult after an event asks for a refresh. Error codes are
     * ignored here, so a refresh never opens the kicked, dissolved or exited dialogs.
     */
    private void updateGroupInfo() {
        BaseAPI.getGroupInfo(mChatInfo.getId(), new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }

            @Override
            public void onSuccess(final String result) {
                super.onSuccess(result);
                GCLogUtils.d("result=" + result);
                x.task().run(new Runnable() {
                    @Override
                    public void run() {

                        LTJsonResponseResult responseResult = LTJsonResponseUtil.parse(result);
                        if ("0000000".equals(responseResult.getRtnCode())) {
                            String data = responseResult.getBizData();
                            mGroupInfoModel = JSON.parseObject(data, ChatGroupInfoModel.class);

                            mGroupMemberModelList = mGroupInfoModel.getMemberList();

                            mChatInfo.setGroupId(String.valueOf(mGroupInfoModel.getGroupId()));

                            mGroupId = String.valueOf(mGroupInfoModel.getGroupId());

                            mChatFragment.getLTMemberCount();

                            putGroupMemberData(mGroupMemberModelList,mGroupInfoModel);
                        }
                    }
                });

            }
        });
    }

    /**
     * For a group it returns the server id in mGroupId, which is "" before the lookup. For a
     * one-to-one chat it builds a key that is the same on both sides: the larger numeric id, "@",
     * then the smaller. Example: user 105 with peer 42 gives "105@42", and user 42 with peer 105
     * also gives "105@42"; equal ids give "42@42". An empty peer id returns "" and leaves mGroupId
     * as it was. A non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    public String getGroupId() {
        if (mChatInfo.getType() == 2) {
            return mGroupId;
        } else {
            int userId = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());

            if (!TextUtils.isEmpty(mChatInfo.getId())) {
                int otherId = Integer.parseInt(mChatInfo.getId());

                if (userId > otherId) {
                    mGroupId = userId + "@" + otherId;
                } else {
                    mGroupId = otherId + "@" + userId;
                }
            }else{
                return "";
            }
        }

        return mGroupId;
    }

    /**
     * 显示群组解散对话框
     */
    public void showDismissedDialog() {

        // The dialog cannot be cancelled, so OK is the only way out. OK broadcasts event 53687295
        // with the chat id, then deleteConversation closes the screen once the conversation is
        // gone.
        MikyouCustomDialog mikyouCustomDialog = new MikyouCustomDialog.Builder(this)
                .setTitle(getResources().getString(R.string.public_prompt))
                .setMessage(getResources().getString(R.string.chat_group_has_dissovled), true)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                GCEventBusUtils.sendEvent(
                                        new EventBusData(53687295, mChatInfo.getId()));
                                dialog.dismiss();

                                deleteConversation(2);
                            }
                        }).create();

        mikyouCustomDialog.show();
    }

    //退出群组对话框
    public void showExitDialog() {

        // Same flow as showDismissedDialog, with the exited-group message.
        MikyouCustomDialog mikyouCustomDialog = new MikyouCustomDialog.Builder(this)
                .setTitle(getResources().getString(R.string.public_prompt))
                .setMessage(getResources().getString(R.string.chat_group_has_exited), true)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                GCEventBusUtils.sendEvent(
                                        new EventBusData(53687295, mChatInfo.getId()));
                                dialog.dismiss();
                                deleteConversation(3);
                            }
                        }).create();

        mikyouCustomDialog.show();
    }

    /**
     * 显示群组被踢出的对话框
     */
    public void showKickedDialog() {
        // Same flow as showDismissedDialog, with the removed-from-group message.
        MikyouCustomDialog mikyouCustomDialog = new MikyouCustomDialog.Builder(this)
                .setTitle(getResources().getString(R.string.public_prompt))
                .setMessage(getResources().getString(R.string.chat_remove_group), true)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                GCEventBusUtils.sendEvent(
                                        new EventBusData(53687295, mChatInfo.getId()));
                                dialog.dismiss();
                                deleteConversation(1);
                            }
                        }).create();

        mikyouCustomDialog.show();
    }

}
