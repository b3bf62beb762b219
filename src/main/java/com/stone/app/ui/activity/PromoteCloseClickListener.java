/*
 * Closes the home promotion dialog when its close view is tapped. It ignores taps that
 * GCFastClickUtils reports as too quick, and reaches the dialog through the PromoteRunnable that
 * built it.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.stone.tools.GCFastClickUtils;

class PromoteCloseClickListener implements View.OnClickListener {
    final PromoteRunnable promoteRunnable;

    PromoteCloseClickListener(PromoteRunnable promoteRunnable) {
        this.promoteRunnable = promoteRunnable;
    }

    @Override
    public void onClick(View v) {
        if (GCFastClickUtils.isNotFastClick()) {
            promoteRunnable.home.mPromoteCommonDialog.dismissDialog();
        }
    }
}
