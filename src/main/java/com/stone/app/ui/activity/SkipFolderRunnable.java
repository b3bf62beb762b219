/*
 * Copies three skip ids from the activity's launch intent into its fields. It then selects the
 * matching bottom tab: a local folder id picks radioButton1, and a cloud folder id picks
 * radioButton2.
 */
package com.stone.app.ui.activity;

import android.text.TextUtils;
import android.widget.RadioButton;

import com.caltedex.android.R;

class SkipFolderRunnable implements Runnable {
    final MainActivityHome activity;

    SkipFolderRunnable(MainActivityHome activity) {
        this.activity = activity;
    }

    public void run() {
        // A missing extra leaves its field null, which TextUtils.isEmpty treats as empty.
        this.activity.m_strSkipFolderID_Local = this.activity.getIntent().getStringExtra("SkipFolderID_Local");
        this.activity.m_strSkipFolderID_Cloud = this.activity.getIntent().getStringExtra("SkipFolderID_Cloud");
        // The cloud file id is stored but plays no part in choosing the tab.
        this.activity.m_strSkipFileID_Cloud = this.activity.getIntent().getStringExtra("SkipFileID_Cloud");
        // Opens the left-side menu from the activity.
        if (!TextUtils.isEmpty(this.activity.m_strSkipFolderID_Local)) {
            // Hands the edit action to the activity as a message.
            this.activity.intRadioGroupBottomBarSelected = R.id.radioButton1;
            ((RadioButton)this.activity.radioGroupBottomBar.findViewById(R.id.radioButton1)).setChecked(true);
        } else if (!TextUtils.isEmpty(this.activity.m_strSkipFolderID_Cloud)) {
            // This is reached only without a local folder id, so the local id wins when both are
            // set. With neither id set, no tab changes.
            this.activity.intRadioGroupBottomBarSelected = R.id.radioButton2;
            ((RadioButton)this.activity.radioGroupBottomBar.findViewById(R.id.radioButton2)).setChecked(true);
        }

    }
}
