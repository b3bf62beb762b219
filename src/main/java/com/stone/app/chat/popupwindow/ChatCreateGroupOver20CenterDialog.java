/*
 * Center dialog that shows a message built from a group count and closes on its button. The
 * constructor only stores the count. Each showDialog call inflates a new view, shows it in a
 * MikyouCustomDialog, wires the button to close that dialog, and fills in the count.
 */
package com.stone.app.chat.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.caltedex.android.R;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.MikyouCustomDialog;

/**
 * 创建大于20个群
 */
public class ChatCreateGroupOver20CenterDialog {

    private AppCompatTextView mOkView;

    /**
     * Kept as a string and inserted unchanged into the chat_group_count_more_than_20 template.
     */
    private final String mGroupCount;

    public ChatCreateGroupOver20CenterDialog(Context context, String groupCount) {
        mGroupCount = groupCount;

    }

    /**
     * Each call creates and shows a new dialog. mOkView is overwritten, so it refers only to the
     * most recent dialog's button.
     */
    public void showDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_lt_group_over20_popupwindow, null);
        MikyouCustomDialog mikyouCustomDialog = new MikyouCustomDialog.Builder(context)
                .setContentView(view)
                .create();

        mikyouCustomDialog.show();

        mOkView = view.findViewById(R.id.create_group_over_20_view);

        mOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks rejected by GCFastClickUtils leave the dialog open.
                if (GCFastClickUtils.isNotFastClick()) {
                    mikyouCustomDialog.dismissDialogCustom();
                }
            }
        });

        // The text is set after show(), using the passed context to load the format string with
        // the stored count.
        AppCompatTextView mGroupMoreView = view.findViewById(R.id.create_group_more_view);
        // 是20个群组的时候
        mGroupMoreView.setText(String.format(context.getResources().getString(R.string.chat_group_count_more_than_20), mGroupCount));

    }

}
