/*
 * Follows the left drawer: it records on the home whether the drawer is open, and nudges the first
 * tab while the drawer is dragged.
 */
package com.stone.app.ui.activity;

import com.special.ResideMenu6.x.DragLayout;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCAnimationsUtils;

class DragLayoutListener implements DragLayout.DragListener {
    final MainActivityHome home;

    DragLayoutListener(MainActivityHome home) {
        this.home = home;
    }

    public void onOpen() {
        try {
            this.home.boolLeftMenusOpenStatus = true;
            if (!BaseActivity.checkUserLogin()) {
                // Logged-out users see the login entry shake twice when the drawer opens.
                GCAnimationsUtils.startShakeAnimation(this.home.textViewUserLogin, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClose() {
        try {
            this.home.boolLeftMenusOpenStatus = false;
            // Closing the drawer gives PromoteRunnable the chance to show the promotion.
            this.home.showPromoteDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDrag(float percent) {
        if (this.home.handlerFragmentTab0 != null) {
            // Message 4 goes out on every drag step, and only after FragmentTab0 has registered
            // its handler.
            this.home.handlerFragmentTab0.sendEmptyMessage(4);
        }
    }
}
