/*
 * Forwards the progress dialog's cancel click to the file-list activity, passing the clicked view
 * and the dialog's string unchanged to cancelTransferTask.
 */
package com.stone.app.chat.chat;

import android.view.View;

import com.stone.app.ui.view.CustomDialogProgressTask;

public final class ChatCadFileListCancelClickListener implements CustomDialogProgressTask.OnClickButtonCancel {
    public final ChatCadFileListActivity activity;

    public ChatCadFileListCancelClickListener(ChatCadFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view, String str) {
        activity.cancelTransferTask(view, str);
    }
}
