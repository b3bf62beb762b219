/*
 * Background body of runMoveData: it moves the old app folder into the app's data folder.
 */
package com.stone.app.ui.activity;

import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;

class MoveDataRunnable implements Runnable {
    final MainActivityHome home;

    MoveDataRunnable(MainActivityHome home) {
        this.home = home;
    }

    public void run() {
        long begin = System.currentTimeMillis();
        ApplicationStone.getInstance().moveBrivatoCAD_TO_AndroidData();
        // The log gives the elapsed time in milliseconds.
        GCLogUtils.i(BaseActivity.TAG, "数据迁移完成,总耗时=" + (System.currentTimeMillis() - begin));
    }
}
