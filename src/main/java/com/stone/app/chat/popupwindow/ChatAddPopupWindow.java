/*
 * Attached popup menu with four entries. After onCreate inflates the layout, initView wires each
 * entry to onClick. onClick maps the tapped view to one UIListener method and then closes the
 * popup. Nothing happens when no listener was supplied or when GCFastClickUtils rejects the click.
 */
package com.stone.app.chat.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.caltedex.android.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.stone.tools.GCFastClickUtils;

/**
 * 增加好友 出现列表
 */
public class ChatAddPopupWindow extends AttachPopupView implements View.OnClickListener {

    private final Context mContext;
    private AppCompatTextView mAddFriendAppCompatTextView;//添加好友
    private AppCompatTextView mGroupAppCompatTextView;   //添加群聊
    private AppCompatTextView mHelpAppCompatTextView; //帮助文档
    private AppCompatTextView mSettingAppCompatTextView;//设置

    private final UIListener mUiListener;

    /**
     * The listener may be null. In that case every entry is still clickable but does nothing, and
     * the popup stays open.
     */
    public ChatAddPopupWindow(Context context, UIListener listener) {
        super(context);
        mContext = context;
        mUiListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.chat_popupwindow_top_menu;
    }


    /**
     * 初始化视图
     */
    private void initView() {

        // This must run after the layout is inflated. That is why onCreate calls initView, so
        // these lookups do not run in the constructor.
        mAddFriendAppCompatTextView = findViewById(R.id.lt_chat_add_friend_view);
        mGroupAppCompatTextView = findViewById(R.id.lt_chat_add_group_view);
        mHelpAppCompatTextView = findViewById(R.id.lt_chat_help_view);
        mSettingAppCompatTextView = findViewById(R.id.lt_chat_setting_view);

        mAddFriendAppCompatTextView.setOnClickListener(this);
        mGroupAppCompatTextView.setOnClickListener(this);
        mHelpAppCompatTextView.setOnClickListener(this);
        mSettingAppCompatTextView.setOnClickListener(this);

    }

    /**
     * The four checks compare against distinct views, so at most one branch runs per click. In
     * each branch the listener is called before dismiss.
     */
    @Override
    public void onClick(View view) {

        if (view == mAddFriendAppCompatTextView) {
            // A rejected fast click skips both the callback and dismiss, leaving the menu open.
            if (mUiListener != null && GCFastClickUtils.isNotFastClick()) {
                mUiListener.onAddFriend();
                dismiss();
            }
        }
        if (view == mGroupAppCompatTextView) {
            if (mUiListener != null && GCFastClickUtils.isNotFastClick()) {
                mUiListener.onCreateGroup();
                dismiss();
            }
        }
        if (view == mHelpAppCompatTextView) {
            if (mUiListener != null && GCFastClickUtils.isNotFastClick()) {
                mUiListener.onOpenHelpDocument();
                dismiss();
            }
        }
        if (view == mSettingAppCompatTextView) {
            if (mUiListener != null && GCFastClickUtils.isNotFastClick()) {
                mUiListener.onOpenSetting();
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // super.onCreate() runs first so that the implementation layout exists before initView
        // looks up its views.
        initView();
    }


    public interface UIListener {

        void onAddFriend();// 点击 添加好友

        void onCreateGroup();// 点击 创建群组

        void onOpenHelpDocument();   // 点击打开 帮助文档

        void onOpenSetting();// 点击 设置
    }

}
