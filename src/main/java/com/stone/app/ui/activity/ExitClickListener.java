/*
 * Handles the exit button in CADFilesActivity's open-mode dialog: it closes the dialog, then calls
 * the activity's exit.
 */
package com.stone.app.ui.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final CADFilesActivity cadFilesActivity;

    ExitClickListener(CADFilesActivity cadFilesActivity) {
        this.cadFilesActivity = cadFilesActivity;
    }

    @Override
    public void onClick(View v) {
        cadFilesActivity.openModeShowDialog.dismiss();
        cadFilesActivity.exit();
    }
}
