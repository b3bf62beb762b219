/*
 * Shows a one-time chat onboarding screen with two exits: a header skip button that only closes
 * it, and a finish button that first opens the mobile-contacts screen. Both exits record key 9 as
 * already shown through MelriRioManager before closing through AppManager. Back presses are
 * swallowed, so these two buttons are the only way out.
 */
package com.stone.app.chat.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caltedex.android.R;
import com.melririo.MelriRioManager;
import com.stone.app.AppManager;
import com.stone.app.chat.contact.ChatMobileContactsActivity;
import com.stone.app.ui.base.BaseActivity;

public class ChatBeginnerGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_beginner_guide);
        initView();
    }

    private void initView() {
        showBaseHeader();
        setHeaderTextViewTitle(getResources().getString(R.string.chat_cooperation));
        hideHeaderButtonRight(false);
        hideHeaderButtonLeft(true);
        // The right header button is relabelled as the skip action and closes the guide without
        // opening anything else.
        getHeaderButtonRight().setText(getResources().getString(R.string.app_start_skip));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MelriRioManager.setAlreadyShowed(ChatBeginnerGuideActivity.this, 9);
                AppManager.getInstance().finishActivity(ChatBeginnerGuideActivity.this);
            }
        });
        findViewById(R.id.buttonChatGuideFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatBeginnerGuideActivity.this, ChatMobileContactsActivity.class);
                // Tells the contacts screen that it was opened from this guide.
                intent.putExtra("com.stone.app.chat.contact.IS_FROM_GUIDE", true);
                startActivity(intent);
                MelriRioManager.setAlreadyShowed(ChatBeginnerGuideActivity.this, 9);
                AppManager.getInstance().finishActivity(ChatBeginnerGuideActivity.this);
            }
        });
    }

    /**
     * Leaving out the super call stops the system back action from closing the guide.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this guide screen
    }
}
