/*
 * Handles choosing open mode 0 in CADFilesActivity's open-mode dialog. It closes the dialog, saves
 * the show-again checkbox state and mode 0 in shared preferences, then opens the file in mode 0.
 */
package com.stone.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import com.caltedex.android.R;
import com.stone.app.sharedpreferences.AppSharedPreferences;

class OpenMode0ClickListener implements View.OnClickListener {

    final CADFilesActivity cadFilesActivity;
    final View contentViewOpenMode;

    OpenMode0ClickListener(CADFilesActivity cadFilesActivity, View contentViewOpenMode) {
        this.cadFilesActivity = cadFilesActivity;
        this.contentViewOpenMode = contentViewOpenMode;
    }

    @Override
    public void onClick(View v) {
        cadFilesActivity.openModeShowDialog.dismiss();
        // The checkbox is looked up in the dialog content view passed in at construction, not in
        // the clicked view.
        final boolean isChecked = ((CheckBox) contentViewOpenMode.findViewById(R.id.checkBoxShowAgain)).isChecked();
        AppSharedPreferences.getInstance().setOpenFileModeDialog(isChecked);
        AppSharedPreferences.getInstance().setOpenFileMode(0);
        cadFilesActivity.openFileByOpenMode(0);
    }
}
