/*
 * Shows the signed-in user's incoming friend requests and lets the user accept them. Requests come
 * from the IM SDK friendship manager and are merged into a local ObjectBox table keyed by login
 * user and requester. The visible list is then rebuilt from that table rather than from the SDK
 * reply, so stored rows still appear when offline or when the SDK call fails. Database work runs
 * on xUtils background tasks, and changes to the adapter list after the first bind are posted back
 * to the main thread. Accepting needs the matching SDK application object, which the click
 * handlers find by add time and user ID and store in a static field before the accept call reads
 * it.
 */
package com.stone.app.chat.friend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.MultiItemTypeSupportRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.contact.ChatContactsSearchActivity;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ChatDividerText;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendRequestEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendRequestEntity_;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

/**
 * 功能：好友请求页面
 */
public class ChatNewFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Expiry window in milliseconds: 1000 × 60 × 60 × 24 × 7 = 604,800,000, which is seven days.
     * Stored add times are in seconds, so every comparison multiplies them by 1000 first.
     */
    public final static long EXPIRED_TIME = 1000L * 60 * 60 * 24 * 7;
    /**
     * 所有的新朋友信息
     */
    private final List<Object> mNewFriendInfoList = new ArrayList<>();
    /**
     * Request table box, fetched once in the constructor; every query here filters on the current
     * login user ID, so rows saved under other accounts never reach this list.
     */
    private final Box<LTFriendRequestEntity> mLTFriendRequestEntityBox;
    /**
     * Mixes two row kinds over the same backing list: LTFriendRequestEntity rows and
     * ChatDividerText section headers.
     */
    private QuickAdapterRecyclerView<Object> mChatNewFriendAdapter;
    private RecyclerView mFriendRecyclerView;
    private ProgressBar mProgressBar;
    private RelativeLayout mEmptyLayout;
    /**
     * Application object that the next acceptFriend call sends to the SDK. It is public and
     * static, so it outlives this activity, and both onFriendAcceptClick and onShowProfileClick
     * overwrite it; acceptFriend must only run right after one of them has set it.
     */
    public static V2TIMFriendApplication mV2TIMFriendApplication;
    /**
     * Last list returned by the SDK, with applications of every type; it stays null until
     * getFriendRequest succeeds, and until then the click handlers show a no-profile toast instead
     * of acting.
     */
    private List<V2TIMFriendApplication> mV2TIMFriendApplicationList;

    public ChatNewFriendActivity() {
        // ObjectBox must already be initialised when the activity object is created, because the
        // box is taken here rather than in onCreate.
        mLTFriendRequestEntityBox = ObjectBox.get().boxFor(LTFriendRequestEntity.class);
    }

    /**
     * 通过IM SDK接口请求处理好友请求
     */
    private void acceptFriend(final String userId, final LTFriendRequestEntity ltFriendRequestEntity,
                              final int index) {
        // Accepts the application held in mV2TIMFriendApplication, not one looked up from userId,
        // so the caller must set that field first; userId, the entity and index are used only
        // after success, to update the database, the row and the greeting message.
        V2TIMManager.getFriendshipManager().acceptFriendApplication(
                mV2TIMFriendApplication,
                V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD,
                new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                        // Marks the request as agreed in the database and in the row at index;
                        // that work runs on a background task, so the toast, server record and
                        // greeting below may finish before it.
                        handleFriendRequestData(userId, ltFriendRequestEntity, index);
                        // After a successful accept, the header keeps the new-friend title.
                        setHeaderTextViewTitle(getResources().getString(R.string.chat_new_friend));
                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_add_success));
                        // 回调服务器，是GC自己的逻辑
                        BaseAPI.saveInviteRecord(SharedPreferenceUtils.getCurrentLoginUserId(), userId, 2, 1,
                                new xUtilsCallBackCommon<>());

                        // 发送一条消息
                        MessageInfo info = MessageInfoUtil.buildTextMessage(getResources().getString(R.string.chat_friend_add_success_msg));
                        // The greeting goes through the C2C chat kit, whose current chat is first
                        // switched to this user as a one-to-one conversation so that sendMessage
                        // targets the right peer.
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setId(userId);
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
                        // Both callbacks of the send are empty, so a failed greeting is silent and
                        // does not undo the accepted friendship.
                        C2CChatManagerKit.getInstance().sendMessage(info, false, new IUIKitCallBack() {
                            @Override
                            public void onError(String module, int code, String desc) {
                            }

                            @Override
                            public void onSuccess(Object data) {
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorDesc) {
                        // On failure nothing local changes, so the row keeps its accept button and
                        // can be tapped again.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_add_failure));
                    }
                });
    }

    /**
     * 把{@link V2TIMFriendApplication} 转换为本地数据库的类
     */
    private LTFriendRequestEntity convertV2TIMFriendApplication2LTFriendRequestEntity(
            String currentLoginUserId,
            V2TIMFriendApplication application) {
        // Copies the SDK fields one to one; the add time stays in seconds as the SDK gives it, and
        // agree starts at 0 so the new row shows the accept button.
        LTFriendRequestEntity ltFriendRequestEntity = new LTFriendRequestEntity();
        ltFriendRequestEntity.setNote(application.getAddWording());
        ltFriendRequestEntity.setNickName(application.getNickname());
        ltFriendRequestEntity.setAddTime(application.getAddTime());
        ltFriendRequestEntity.setUserAvatar(application.getFaceUrl());
        ltFriendRequestEntity.setLoginUserId(currentLoginUserId);
        ltFriendRequestEntity.setUserId(application.getUserID());
        ltFriendRequestEntity.setAgree(0L);
        return ltFriendRequestEntity;
    }

    /**
     * 获取好友请求
     */
    private void getFriendRequest() {
        // Both callbacks end in showNewFriendList, which reads the local table, so the screen
        // fills from stored rows even when this request fails.
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onError(int code, String desc) {
                GCLogUtils.e(TAG, "getPendencyList err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage(getResources()
                        .getString(R.string.toast_network));
                showNewFriendList();
            }

            @Override
            public void onSuccess(final V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                GCLogUtils.i(TAG, "getFriendApplicationList success");
                // Kept for the click handlers, which need these SDK objects to accept a request or
                // open its profile.
                mV2TIMFriendApplicationList = v2TIMFriendApplicationResult.getFriendApplicationList();
                if (v2TIMFriendApplicationResult.getFriendApplicationList() != null) {
                    // The merge into the database runs off the main thread, and showNewFriendList
                    // is called after it in the same task so its query sees the merged rows.
                    x.task().run(new Runnable() {
                        @Override
                        public void run() {
                            updateFriendRequest(v2TIMFriendApplicationResult.getFriendApplicationList());
                            showNewFriendList();
                        }
                    });
                } else {
                    showNewFriendList();
                }
            }
        });
    }

    /**
     * 处理好友请求
     */
    private void handleFriendRequestData(final String userId, final LTFriendRequestEntity ltFriendRequestEntity, final int index) {
        // 有可能是从本地查询的，所有要在数据库上面修改一下。
        x.task().run(new Runnable() {
            @Override
            public void run() {
                String currentLoginUserId = SharedPreferenceUtils.getCurrentLoginUserId();
                Box<LTFriendRequestEntity> box = ObjectBox.get().boxFor(LTFriendRequestEntity.class);
                // Only the first stored row for this login user and requester is changed when
                // several exist.
                LTFriendRequestEntity entity = box.query()
                        .equal(LTFriendRequestEntity_.loginUserId, currentLoginUserId)
                        .equal(LTFriendRequestEntity_.userId, userId)
                        .build().findFirst();
                entity.setAgree(1L);
                box.put(entity);
                // 清空好友数据表，重新获取好友数据
                EventBus.getDefault().post(new ChatEvent(6710801));
                EventBus.getDefault().post(new ChatEvent(3281187));

                // UI 处理
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        // The displayed entity is updated on its own because the database row was
                        // loaded as a separate object; index must still point at this request when
                        // the post runs, since set replaces whatever sits there.
                        ltFriendRequestEntity.setAgree(1L);
                        mNewFriendInfoList.set(index, ltFriendRequestEntity);
                        mChatNewFriendAdapter.notifyItemChanged(index);
                    }
                });
            }
        });

    }

    /**
     * Binds the adapter to the still-empty list first, then either asks the SDK or goes straight
     * to the local table; both paths end in showNewFriendList, which is what hides the progress
     * bar.
     */
    private void initData() {
        mChatNewFriendAdapter.replaceAll(mNewFriendInfoList);
        if (GCNetworkUtils.isNetworkAvailable(this)) {
            getFriendRequest();
        } else {
            showNewFriendList();
        }

    }

    /**
     * Finds the views, sets up the header with a left back button and a right add-friend icon, and
     * builds the two-type adapter over mNewFriendInfoList; initData depends on the adapter created
     * here.
     */
    private void initView() {
        mFriendRecyclerView = findViewById(R.id.newfriend_recycler_view);
        mProgressBar = findViewById(R.id.friend_request_progressbar_view);
        mEmptyLayout = findViewById(R.id.new_friend_empty_layout);
        // header
        this.getHeaderButtonLeft().setOnClickListener(this);
        this.setHeaderTextViewTitle(getResources().getString(R.string.chat_new_friend));
        this.getHeaderButtonRight().setVisibility(View.GONE);
        this.getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
        this.getHeaderImageButtonRight2().setImageResource(R.drawable.chat_icon_lt_add_friend);
        this.getHeaderImageButtonRight2().setOnClickListener(this);

        mChatNewFriendAdapter = new QuickAdapterRecyclerView<Object>(this, new MultiItemTypeSupportRecyclerView<Object>() {
            @Override
            public int getLayoutId(int itemType) {
                // Type 1 uses the request row layout and type 2 the divider layout;
                // getItemViewType below returns only these two values.
                switch (itemType) {
                    case 1:
                        return R.layout.chat_item_newfriend_request;
                    case 2:
                        return R.layout.chat_item_newfriend_divider;
                    default:
                        return 0;
                }
            }

            @Override
            public int getItemViewType(int position, Object item) {
                // Anything that is not a request entity is reported as type 2, and convert then
                // casts it to ChatDividerText, so only those two classes may enter the list.
                if (item instanceof LTFriendRequestEntity) {
                    return 1;
                }
                return 2;
            }
        }, mNewFriendInfoList) {

            @Override
            protected void convert(final BaseAdapterHelperRecyclerView helper, final Object item) {
                // 初始化item信息
                if (item instanceof LTFriendRequestEntity) {
                    final LTFriendRequestEntity ltFriendRequestEntity = (LTFriendRequestEntity) item;
                    // Rows without an avatar URL show the launcher icon; otherwise Glide loads the
                    // URL with 5 dp rounded corners on all sides.
                    if (TextUtils.isEmpty(ltFriendRequestEntity.getUserAvatar())) {
                        helper.setImageResource(R.id.item_friend_request_icon_view,
                                R.drawable.ic_launcher);
                    } else {
                        GlideUtils.displayWithRoundHasDefault(ChatNewFriendActivity.this,
                                helper.getImageView(R.id.item_friend_request_icon_view),
                                ltFriendRequestEntity.getUserAvatar(), ScreenUtil.getPxByDp(5.0F), GlideRoundTransformation.CornerType.ALL);
                    }
                    helper.setText(R.id.item_friend_request_name_view,
                            ltFriendRequestEntity.getNickName());

                    // 设置is_agree状态
                    if (System.currentTimeMillis() > ltFriendRequestEntity.getAddTime() * 1000L && System.currentTimeMillis() - ltFriendRequestEntity.getAddTime() * 1000L > EXPIRED_TIME) {
                        // 这里过期了
                        helper.setText(R.id.item_friend_request_status_view, getResources().getString(R.string.chat_friend_request_expired));
                        // The status label loses its button look and its click, and the whole row
                        // instead opens the accept screen with the expired flag.
                        helper.setTextColor(R.id.item_friend_request_status_view, Color.parseColor("#919191"));
                        helper.setBackgroundRes(R.id.item_friend_request_status_view, 0);
                        helper.setOnClickListener(R.id.item_friend_request_status_view, null);
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //防止快速点击
                                if (GCFastClickUtils.isNotFastClick()) {
                                    onItemExpireClick(ltFriendRequestEntity);
                                }
                            }
                        });
                    } else {
                        // Agree 0 shows a blue accept button and makes the row open the accept
                        // screen; 1 shows a grey added label and makes the row open the friend
                        // profile; any other value sets nothing here.
                        switch ((int) ltFriendRequestEntity.getAgree()) {
                            case 0:
                                // 未添加好友
                                helper.setText(R.id.item_friend_request_status_view,
                                        getResources().getString(R.string.chat_friend_accept));
                                helper.setTextColor(R.id.item_friend_request_status_view, Color.parseColor("#FFFFFF"));
                                helper.setBackgroundRes(R.id.item_friend_request_status_view, R.drawable.selector_button_color_blue_rect);
                                helper.setOnClickListener(R.id.item_friend_request_status_view,
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View paramView) {
                                                // 同意加好友
                                                //防止快速点击
                                                if (GCFastClickUtils.isNotFastClick()) {
                                                    // The position is read when the button is tapped
                                                    // rather than when the row is bound, so it reflects
                                                    // inserts or removals made after binding.
                                                    onFriendAcceptClick(ltFriendRequestEntity, helper.getAdapterPosition());
                                                }
                                            }
                                        });
                                helper.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View paramView) {
                                        // 展示用户信息
                                        //防止快速点击
                                        if (GCFastClickUtils.isNotFastClick()) {
                                            onShowProfileClick(ltFriendRequestEntity);
                                        }
                                    }
                                });
                                break;
                            case 1:
                                // 已添加好友
                                helper.setText(R.id.item_friend_request_status_view,
                                        getResources().getString(R.string.chat_ui_friend_add_yes));
                                helper.setTextColor(R.id.item_friend_request_status_view, Color.parseColor("#919191"));
                                helper.setBackgroundRes(R.id.item_friend_request_status_view, 0);
                                // The status listener is cleared because a recycled holder may
                                // still carry the accept listener from an earlier binding.
                                helper.setOnClickListener(R.id.item_friend_request_status_view, null);
                                helper.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View paramView) {
                                        //防止快速点击
                                        if (GCFastClickUtils.isNotFastClick()) {
                                            onItemClick(ltFriendRequestEntity);
                                        }
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }

                } else {
                    // 设置Divider item
                    helper.setText(R.id.divider_text_view, ((ChatDividerText) item).getText());
                }
            }
        };
        // A plain vertical, non-reversed list; dividers are ordinary rows, not item decorations.
        mFriendRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mFriendRecyclerView.setAdapter(mChatNewFriendAdapter);

    }

    /**
     * Queries the table off the main thread, newest add time first, and builds a display list with
     * at most one recent and one older divider before handing it to the main thread.
     */
    private void showNewFriendList() {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                String currentLoginUserId = SharedPreferenceUtils.getCurrentLoginUserId();
                List<LTFriendRequestEntity> list = mLTFriendRequestEntityBox.query()
                        .equal(LTFriendRequestEntity_.loginUserId, currentLoginUserId)
                        .orderDesc(LTFriendRequestEntity_.addTime).build().find();
                // 更新一下用户的昵称，有可能好友的备注更新了要用名字
                for (LTFriendRequestEntity ltFriendRequestEntity : list) {
                    // A non-empty remark name from the local friend table replaces the nickname
                    // only on the in-memory entity; it is not written back, so the stored nickname
                    // stays as the SDK sent it.
                    LTFriendEntity friendEntity = LocalRepository.getFriendEntity(ltFriendRequestEntity.getUserId());
                    if (null != friendEntity && !TextUtils.isEmpty(friendEntity.getRemarkName())) {
                        ltFriendRequestEntity.setNickName(friendEntity.getRemarkName());
                    }
                }

                final List<Object> newFriendInfoList = new ArrayList<>();
                if (list.size() > 0) {
                    boolean isRecentDateDividerAdded = false;
                    boolean isOldDateDividerAdded = false;
                    long currentDate = System.currentTimeMillis();
                    // The rows are sorted by add time descending, so recent ones come before older
                    // ones and each divider lands directly above its section. Example: requests
                    // from one day, two days and ten days ago give [recent divider, A, B, older
                    // divider, C]. A request with an add time later than now goes to the older
                    // section.
                    for (LTFriendRequestEntity ltFriendRequestEntity : list) {
                        // Add time is stored in seconds; multiplying by 1000 puts it in the same
                        // milliseconds as currentTimeMillis and EXPIRED_TIME.
                        long itemDate = ltFriendRequestEntity.getAddTime() * 1000L;
                        if (currentDate > itemDate && currentDate - itemDate < EXPIRED_TIME) {
                            // 最近的请求
                            if (!isRecentDateDividerAdded) {
                                // 添加最近的divider
                                newFriendInfoList.add(new ChatDividerText(getResources().getString(R.string.chat_recent_3_days)));
                                newFriendInfoList.add(ltFriendRequestEntity);
                                isRecentDateDividerAdded = true;
                            } else {
                                newFriendInfoList.add(ltFriendRequestEntity);
                            }
                        } else {
                            if (isRecentDateDividerAdded && newFriendInfoList.size() == 1) {
                                // 删除最近的divider
                                newFriendInfoList.remove(0);
                                isRecentDateDividerAdded = false;
                            }
                            // 较早的请求
                            if (!isOldDateDividerAdded) {
                                // 添加较早的divider
                                newFriendInfoList.add(new ChatDividerText(getResources().getString(R.string.chat_before_3_days)));
                                newFriendInfoList.add(ltFriendRequestEntity);
                                isOldDateDividerAdded = true;
                            } else {
                                newFriendInfoList.add(ltFriendRequestEntity);
                            }
                        }
                    }
                }
                // Views and mNewFriendInfoList are only touched inside this posted task, so the
                // background query above never changes the list the adapter is showing.
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        // 去除未读标记
                        SharedPreferenceUtils.setBooleanValue("has_new_friend_request", false);
                        // 发送事件，消除底部新朋友未读按钮
                        EventBus.getDefault().post(new ChatEvent(71582975));
                        // The unread flag is cleared, the event posted and the progress bar hidden
                        // on every path, including an empty result or a failed SDK call; on an
                        // empty result the old rows in mNewFriendInfoList are left as they are,
                        // only hidden behind the empty layout.
                        mProgressBar.setVisibility(View.GONE);
                        if (list.isEmpty()) {
                            mFriendRecyclerView.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyLayout.setVisibility(View.GONE);
                            mFriendRecyclerView.setVisibility(View.VISIBLE);
                            // The backing list is cleared and refilled before replaceAll so that
                            // the indexes later used by handleFriendRequestData refer to these
                            // rows.
                            mNewFriendInfoList.clear();
                            mNewFriendInfoList.addAll(newFriendInfoList);
                            mChatNewFriendAdapter.replaceAll(mNewFriendInfoList);
                        }
                    }
                });
            }
        });
    }

    /**
     * 更新本地数据库的好友请求数据
     */
    private void updateFriendRequest(final List<V2TIMFriendApplication> friendApplications) {
        // Runs on a background task. Server data wins: a matching local row takes the SDK's time,
        // nickname and wording and goes back to agree 0, an unknown requester becomes a new row,
        // and a local row absent from the server list gets agree 1 if the local friend table has
        // that user, else 0.
        final List<LTFriendRequestEntity> newFriendRequestList = new ArrayList<>();
        String currentLoginUserId = SharedPreferenceUtils.getCurrentLoginUserId();
        final List<LTFriendRequestEntity> localFriendRequestList = mLTFriendRequestEntityBox.query()
                .equal(LTFriendRequestEntity_.loginUserId, currentLoginUserId)
                .build().find();
        // 优先服务器，本地没有则添加或者修改
        List<V2TIMFriendApplication> applicationList = new ArrayList<>();
        for (V2TIMFriendApplication friendApplication : friendApplications) {
            // Only applications whose type is 1 take part in the merge; every other type is
            // dropped here and is treated as absent from the server.
            if (friendApplication.getType() == 1) {
                applicationList.add(friendApplication);
            }
        }
        if (applicationList.size() > 0) {
            // 添加或者更新新的好友请求到或者本地数据
            for (V2TIMFriendApplication friendApplication : applicationList) {
                boolean isContains = false;
                // Requests are matched by user ID only, and the break means just the first local
                // row per requester takes the server values.
                for (LTFriendRequestEntity requestEntity : localFriendRequestList) {
                    if (requestEntity.getUserId().equals(friendApplication.getUserID())) {
                        requestEntity.setAddTime(friendApplication.getAddTime());
                        requestEntity.setNickName(friendApplication.getNickname());
                        requestEntity.setNote(friendApplication.getAddWording());
                        requestEntity.setAgree(0L);
                        isContains = true;
                        break;
                    }
                }
                if (!isContains) {
                    newFriendRequestList.add(convertV2TIMFriendApplication2LTFriendRequestEntity(currentLoginUserId, friendApplication));
                }
            }
            // 修改已经拒绝的好友
            for (LTFriendRequestEntity ltFriendRequestEntity : localFriendRequestList) {
                boolean isContain = false;
                for (V2TIMFriendApplication friendApplication : applicationList) {
                    if (ltFriendRequestEntity.getUserId().equals(friendApplication.getUserID())) {
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    // 本地数据库的已经拒绝,列表不包含
                    if (null != LocalRepository.getFriendEntity(ltFriendRequestEntity.getUserId())) {
                        ltFriendRequestEntity.setAgree(1L);
                    } else {
                        ltFriendRequestEntity.setAgree(0L);
                    }
                }
            }
        } else {
            // 按是否已是好友更新所有本地好友请求的状态
            for (LTFriendRequestEntity ltFriendRequestEntity : localFriendRequestList) {
                LTFriendEntity friendEntity = LocalRepository.getFriendEntity(ltFriendRequestEntity.getUserId());
                if (null == friendEntity) {
                    ltFriendRequestEntity.setAgree(0L);
                } else {
                    ltFriendRequestEntity.setAgree(1L);
                }
            }
        }

        // 写入本地数据库
        ObjectBox.get().runInTx(new Runnable() {
            @Override
            public void run() {
                mLTFriendRequestEntityBox.put(localFriendRequestList);
                // 写入本地数据库
                mLTFriendRequestEntityBox.put(newFriendRequestList);
            }
        });

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first for every view; the two checks below are independent, so a
        // view matching neither gets only the base handling.
        super.onClick(view);
        if (view == this.getHeaderImageButtonRight2()) {
            //防止快速点击
            if (GCFastClickUtils.isNotFastClick()) {
                // The add-friend icon opens the contact search screen; the fast-click guard drops
                // repeated taps.
                Intent intent = new Intent(this, ChatContactsSearchActivity.class);
                startActivity(intent);
            }
        }
        if (view == this.getHeaderButtonLeft()) {
            if (GCFastClickUtils.isNotFastClick()) {
                AppManager.getInstance().finishActivity(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls need it, and initView
        // must come before initData, which uses the adapter it builds.
        this.setContentLayout(R.layout.activity_chat_new_friend);
        // 初始化视图
        initView();
        // 请求数据
        initData();
    }

    public void onFriendAcceptClick(final LTFriendRequestEntity ltFriendRequestEntity,
                                    final int position) {
        // When offline, checkNetworkAvailable(true) stops the accept before any SDK lookup.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        if (mV2TIMFriendApplicationList != null) {
            for (V2TIMFriendApplication friendApplication : mV2TIMFriendApplicationList) {
                // A request is identified by both its add time in seconds and its user ID, so a
                // row whose time was changed by a later request no longer matches the old
                // application; if nothing matches, the tap does nothing.
                if (friendApplication.getAddTime() == ltFriendRequestEntity.getAddTime()
                        && friendApplication.getUserID().equals(ltFriendRequestEntity.getUserId())) {
                    mV2TIMFriendApplication = friendApplication;
                    acceptFriend(ltFriendRequestEntity.getUserId(), ltFriendRequestEntity, position);
                    break;
                }
            }
        } else {
            // Without a successful SDK fetch there is no application to accept, so only a toast is
            // shown.
            GCToastUtils.showToastPublic(getResources().getString(R.string.chat_user_no_profile));
        }
    }

    public void onItemClick(LTFriendRequestEntity ltFriendRequestEntity) {
        // 其实是打开朋友资料页
        ChatUserInfoModel model = new ChatUserInfoModel();
        // Fills the profile model with the stored nickname, ID and avatar, then passes it as JSON
        // under content together with the COME_FROM extra set to the group value.
        ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();
        userInfo.setUserName(ltFriendRequestEntity.getNickName());
        userInfo.setUserId(String.valueOf(ltFriendRequestEntity.getUserId()));
        userInfo.setUserIcon(ltFriendRequestEntity.getUserAvatar());
        model.setUserInfo(userInfo);
        // The intent is built from the application instance, but startActivity is called on this
        // activity, so it starts in the activity's own task.
        Intent intent = new Intent(ApplicationStone.getInstance(), ChatFriendProfileActivity.class);
        intent.putExtra("content", JSON.toJSONString(model));
        intent.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_GROUP");
        startActivity(intent);
    }

    public void onItemExpireClick(LTFriendRequestEntity ltFriendRequestEntity) {
        // 过期了
        // 展示用户信息
        ChatUserInfoModel model = new ChatUserInfoModel();
        // Needs no SDK application, so expired rows open even before or without a successful
        // fetch; the model also carries the request's note, and IS_EXPIRED is set to true.
        ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();
        userInfo.setUserIcon(ltFriendRequestEntity.getUserAvatar());
        userInfo.setUserName(ltFriendRequestEntity.getNickName());
        userInfo.setNote(ltFriendRequestEntity.getNote());
        userInfo.setUserId(ltFriendRequestEntity.getUserId());
        model.setUserInfo(userInfo);
        Intent intent = new Intent(ApplicationStone.getInstance(), ChatFriendAcceptActivity.class);
        intent.putExtra("com.stone.app.chat.friend.IS_EXPIRED", true);
        intent.putExtra("content", JSON.toJSONString(model));
        startActivity(intent);
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        super.onReceiveEvent(event);
        // The refresh reads only the local table; mV2TIMFriendApplicationList is not reloaded
        // here, so a newly pushed request cannot be accepted until the SDK list is fetched again.
        if (event.getCode() == 273) {
            // 收到推送消息
            // 查询本地数据库新朋友，刷新UI
            showNewFriendList();
        }
    }

    public void onShowProfileClick(LTFriendRequestEntity ltFriendRequestEntity) {
        // Uses the same lookup by add time and user ID as onFriendAcceptClick, and it also stores
        // the matched application in the static field before opening the accept screen without the
        // expired flag.
        if (mV2TIMFriendApplicationList != null) {
            for (V2TIMFriendApplication friendApplication : mV2TIMFriendApplicationList) {
                if (friendApplication.getAddTime() == ltFriendRequestEntity.getAddTime()
                        && friendApplication.getUserID().equals(ltFriendRequestEntity.getUserId())) {
                    mV2TIMFriendApplication = friendApplication;
                    // 展示用户信息
                    ChatUserInfoModel model = new ChatUserInfoModel();
                    ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();
                    userInfo.setUserIcon(ltFriendRequestEntity.getUserAvatar());
                    userInfo.setUserName(ltFriendRequestEntity.getNickName());
                    userInfo.setNote(ltFriendRequestEntity.getNote());
                    userInfo.setUserId(ltFriendRequestEntity.getUserId());
                    model.setUserInfo(userInfo);
                    Intent intent = new Intent(ApplicationStone.getInstance(), ChatFriendAcceptActivity.class);
                    intent.putExtra("content", JSON.toJSONString(model));
                    startActivity(intent);
                    break;
                }
            }
        } else {
            // With no SDK list yet, the profile cannot be opened and only a toast is shown.
            GCToastUtils.showToastPublic(getResources().getString(R.string.chat_user_no_profile));
        }
    }
}
