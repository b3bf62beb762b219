package com.stone.app.chat.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltedex.android.R;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.MikyouCustomDialog;

/**
 * 创建群需要升级会员提示: tells the user that creating (more) groups needs VIP, with the text the
 * server gave; the upgrade button opens the VIP products, cancel only closes.
 */
public class ChatCreateGroupVipTipsPopupView {

    private final String mTips;

    /**
     * Only the text is stored. The context used is the one passed to showDialog.
     */
    public ChatCreateGroupVipTipsPopupView(Context context, String tips) {
        mTips = tips;
    }

    /**
     * Builds and shows a new dialog on every call.
     */
    public void showDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_create_group_vip_tips_view, null);
        MikyouCustomDialog mikyouCustomDialog = new MikyouCustomDialog.Builder(context)
                .setContentView(view)
                .create();

        mikyouCustomDialog.show();

        AppCompatTextView hintView = view.findViewById(R.id.create_group_vip_hint_view);
        if (mTips != null && !mTips.isEmpty()) {
            hintView.setText(mTips);
        }

        AppCompatTextView cancelView = view.findViewById(R.id.cancel_text_view);
        cancelView.setOnClickListener(v -> {
            if (GCFastClickUtils.isNotFastClick()) {
                mikyouCustomDialog.dismissDialogCustom();
            }
        });

        AppCompatButton vipUpdateButton = view.findViewById(R.id.vip_update_button);
        vipUpdateButton.setOnClickListener(v -> {
            if (GCFastClickUtils.isNotFastClick()) {
                mikyouCustomDialog.dismissDialogCustom();
                context.startActivity(new Intent(context, AccountProductShowActivity.class));
            }
        });
    }

}
