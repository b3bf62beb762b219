/*
 * Handles choosing open mode 1 in CADFilesActivity's open-mode dialog. It closes the dialog, saves
 * the show-again checkbox state and mode 1 in shared preferences, then opens the file in mode 1.
 */
package com.stone.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import com.caltedex.android.R;
import com.stone.app.sharedpreferences.AppSharedPreferences;

class OpenMode1ClickListener implements View.OnClickListener {

    final CADFilesActivity cadFilesActivity;
    final View contentViewOpenMode;

    OpenMode1ClickListener(CADFilesActivity cadFilesActivity, View contentViewOpenMode) {
        this.cadFilesActivity = cadFilesActivity;
        this.contentViewOpenMode = contentViewOpenMode;
    }

    @Override
    public void onClick(View v) {
        cadFilesActivity.openModeShowDialog.dismiss();
        // Works like OpenMode0ClickListener, except that 1 is the value stored and passed to
        // openFileByOpenMode.
        final boolean isChecked = ((CheckBox) contentViewOpenMode.findViewById(R.id.checkBoxShowAgain)).isChecked();
        AppSharedPreferences.getInstance().setOpenFileModeDialog(isChecked);
        AppSharedPreferences.getInstance().setOpenFileMode(1);
        cadFilesActivity.openFileByOpenMode(1);
    }
}
