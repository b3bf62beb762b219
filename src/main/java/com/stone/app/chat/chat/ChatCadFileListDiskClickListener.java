/*
 * Binds one network-disk file to a click handler, so tapping the view asks the file-list activity
 * to show that file's detail, given the entry and the tapped view.
 */
package com.stone.app.chat.chat;

import android.view.View;

import com.stone.app.model.FileModel_NetworkDisk;

public final class ChatCadFileListDiskClickListener implements View.OnClickListener {
    public final ChatCadFileListActivity activity;
    public final FileModel_NetworkDisk disk;

    public ChatCadFileListDiskClickListener(ChatCadFileListActivity activity, FileModel_NetworkDisk diskVar) {
        this.activity = activity;
        this.disk = diskVar;
    }

    @Override
    public final void onClick(View view) {
        activity.showFileDetail(disk, view);
    }
}
