/*
 * Handles a bottom-bar selection: it stores the checked button id on the home and lets changeUI
 * switch the tab fragment.
 */
package com.stone.app.ui.activity;

import android.widget.RadioGroup;

import com.caltedex.android.R;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.tools.GCLogUtils;

class BottomBarCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivityHome home;

    BottomBarCheckedListener(MainActivityHome home) {
        this.home = home;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        GCLogUtils.d("RadioButton=" + checkedId);
        this.home.intRadioGroupBottomBarSelected = checkedId;
        this.home.changeUI(this.home.intRadioGroupBottomBarSelected);
        // On the local tab with its first top tab showing, message 333 reruns the storage
        // permission flow at once.
        if (R.id.radioButton1 == checkedId && FragmentTab1.intRadioGroupTopBarCurrentIndex == 0) {
            this.home.handlerMainActivity.sendEmptyMessageDelayed(333, 0);
        }
    }
}
