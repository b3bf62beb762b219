/*
 * Reacts to the file-add popup's buttons. "Add" logs an analytics event and opens the path from
 * getCreateNewFile as a local file. "Close" runs no code. Matching ignores case, so "add" also
 * counts.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.view.PopupWindowsFileAdd;
import com.stone.tools.GCFileUtils;

class NewFileSelectListener implements PopupWindowsFileAdd.PopupSelectButtonInterface {
    final MainActivityHome activity;

    NewFileSelectListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onPopupSelectButton(View v, String strClickType) {
        // strClickType must not be null, since equalsIgnoreCase is called on it directly.
        if (strClickType.equalsIgnoreCase("Add")) {
            JNIMethodCall.setUmengDataAnalysis("CALL_HOME_NEW");
            String filePathCurrent = ApplicationStone.getInstance().getCreateNewFile();
            GCFileUtils.openFileByApp(this.activity.mContext, "local", filePathCurrent, true);
        } else if (strClickType.equalsIgnoreCase("Close")) {
        }

    }
}
