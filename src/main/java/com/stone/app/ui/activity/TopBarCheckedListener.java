/*
 * Handles a change in the home screen's top radio group. It stores the checked id and a 0/1 index
 * on the activity, then rebuilds the top UI from the top and bottom bar selections and sends the
 * tab message.
 */
package com.stone.app.ui.activity;

import android.widget.RadioGroup;

import com.caltedex.android.R;

class TopBarCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivityHome activity;

    TopBarCheckedListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.activity.intRadioGroupTopBarSelected = checkedId;
        // Index 0 is used only for radioButton0. Any other id, including -1 when nothing is
        // checked, maps to index 1.
        if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
            this.activity.intRadioGroupTopBarCurrentIndex = 0;
        } else {
            this.activity.intRadioGroupTopBarCurrentIndex = 1;
        }

        this.activity.changeTopUI(this.activity.intRadioGroupTopBarSelected, this.activity.intRadioGroupBottomBarSelected);
        this.activity.sendMessageTab();
    }
}
