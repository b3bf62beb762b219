package com.brivato.widget;

import android.content.Context;

/**
 * One entry of a TitlePopup: its title, the command value it stands for and an icon (0: none).
 */
public class TitlePopupItem {
    public final String mTitle;
    public final int mValue;
    public final int mIconId;

    public TitlePopupItem(Context context, String title, int value, int iconId) {
        this.mTitle = title;
        this.mValue = value;
        this.mIconId = iconId;
    }
}
