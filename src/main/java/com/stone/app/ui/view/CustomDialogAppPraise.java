/*
 * Builds a rating dialog with three buttons: positive, neutral and negative. The Builder's setters
 * store a text and a listener for each. create inflates the layout and passes each button, its
 * stored pair and its DialogInterface constant to the bind helper; no other view in the layout is
 * touched.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.caltedex.android.R;

/**
 * Asks the user to rate the app (layout dialog_custom_praise): rate now (positive), write a
 * review (neutral) or later (negative).
 */
public class CustomDialogAppPraise extends Dialog {

    public CustomDialogAppPraise(Context context) {
        super(context);
    }

    public CustomDialogAppPraise(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String positiveText, neutralText, negativeText;
        private DialogInterface.OnClickListener positiveListener, neutralListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            neutralText = text;
            neutralListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog, and the listeners are handed to bind as values, so later
         * setter calls on the Builder do not change a dialog that is already created.
         */
        public CustomDialogAppPraise create() {
            final CustomDialogAppPraise dialog = new CustomDialogAppPraise(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_praise, null);
            dialog.setContentView(layout);
            bind(dialog, (Button) layout.findViewById(R.id.buttonDialogPraiseDone), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (Button) layout.findViewById(R.id.buttonDialogPraiseComment), neutralText, neutralListener, DialogInterface.BUTTON_NEUTRAL);
            bind(dialog, (Button) layout.findViewById(R.id.buttonDialogPraiseCancel), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * Skips a button the layout lacks and hides one whose text is null. Otherwise it sets the
         * text and a click handler that calls the listener with which (e.g. BUTTON_NEUTRAL for the
         * comment button) or, with no listener, dismisses the dialog. When there is a listener the
         * dialog stays open unless the listener closes it.
         */
        private static void bind(final Dialog dialog, Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
            if (button == null) return;
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
