package com.stone.app.ui.activity;

import android.view.View;

import com.stone.tools.GCFastClickUtils;

/**
 * Close button of the promote dialog.
 */
class MainActivityHome$52$2 implements View.OnClickListener {
    final MainActivityHome$52 promoteListener;

    MainActivityHome$52$2(MainActivityHome$52 mainActivityHome$52) {
        this.promoteListener = mainActivityHome$52;
    }

    @Override
    public void onClick(View v) {
        // A click that follows too quickly after the last one is ignored.
        if (GCFastClickUtils.isNotFastClick()) {
            promoteListener.home.mPromoteCommonDialog.dismissDialog();
        }
    }
}
