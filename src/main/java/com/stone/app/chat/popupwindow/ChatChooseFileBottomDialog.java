/*
 * Bottom sheet with three choices: local file, server file and cancel. onCreate finds the three
 * views and routes their clicks to onClick. Choosing a source closes the sheet and posts a
 * ChatEvent on the default EventBus, with a different code for each source, for subscribers
 * elsewhere to handle. Cancel only closes the sheet, and a configuration change closes it as well.
 */
package com.stone.app.chat.popupwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.caltedex.android.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.stone.tools.GCFastClickUtils;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择文件路径对话框
 */
public class ChatChooseFileBottomDialog extends BottomPopupView implements View.OnClickListener {

    private AppCompatTextView mLocalFileView;   //本地文件
    private AppCompatTextView mServerFileView;  // 服务器文件
    private AppCompatTextView mCancelView;      //取消

    public ChatChooseFileBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.chat_lt_popupwindow;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLocalFileView = findViewById(R.id.chat_local_file_view);
        mServerFileView = findViewById(R.id.chat_server_file_view);
        mCancelView = findViewById(R.id.chat_choose_file_cancel_view);

        mLocalFileView.setOnClickListener(this);
        mServerFileView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Each branch checks GCFastClickUtils.isNotFastClick() separately. A rejected click leaves
        // the sheet open and posts nothing.
        if (view == mCancelView) {
            if (GCFastClickUtils.isNotFastClick()) {
                dismiss();
            }
        }

        if (view == mLocalFileView) {
            if (GCFastClickUtils.isNotFastClick()) {
                // The sheet is dismissed first, then the event is posted. Subscribers react after
                // the sheet has started closing.
                dismiss();
                EventBus.getDefault().post(new ChatEvent(1118755));
            }
        }

        if (view == mServerFileView) {
            if (GCFastClickUtils.isNotFastClick()) {
                dismiss();
                // Posts a code distinct from the local-file branch, so subscribers can tell the
                // two choices apart by value.
                EventBus.getDefault().post(new ChatEvent(1118756));
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

}
