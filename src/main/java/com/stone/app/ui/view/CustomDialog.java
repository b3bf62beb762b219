/*
 * Builds the app's message dialog through a Builder. The setters only store the texts, an optional
 * message size and the button listeners. create inflates the layout, hides the check box, progress
 * bar and frameLayoutVipDialogOk views, which this dialog never uses, and then fills or hides the
 * title, the message and each button from what was stored. A button click goes to its listener
 * with the matching DialogInterface constant, or dismisses the dialog when there is none.
 * setDialogWidth is a separate static helper for the window width of any dialog.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.caltedex.android.R;

/**
 * The app's plain message dialog (layout "dialog"): a title, a message and up to two buttons.
 * Built with CustomDialog.Builder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Makes the dialog percent of the shorter screen side wide. */
    public static void setDialogWidth(Dialog dialog, float percent) {
        Window window = dialog.getWindow();
        // Without a window there are no attributes to change, so the call does nothing.
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics d = dialog.getContext().getResources().getDisplayMetrics();
        // Using the shorter side gives the same width in portrait and landscape; e.g. 1080x1920
        // with percent 0.8 gives 864 px. The height is left as it was.
        layoutParams.width = (int) (Math.min(d.widthPixels, d.heightPixels) * percent);
        window.setAttributes(layoutParams);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * The default 0 keeps the size from the layout, because create applies only positive
         * values.
         */
        private float messageTextSize;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The resource-id overloads turn the id into a string at once, through the Builder's
         * context.
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        /** Text size of the message in sp. */
        public Builder setMessageTextSize(float size) {
            this.messageTextSize = size;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public CustomDialog create() {
            // Each call inflates a new layout into a new dialog, so one Builder can produce
            // several dialogs.
            final CustomDialog dialog = new CustomDialog(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog, null);
            dialog.setContentView(layout);

            TextView textViewTitle = (TextView) layout.findViewById(R.id.textViewTitle);
            TextView textViewMessage = (TextView) layout.findViewById(R.id.textViewMessage);
            Button buttonOk = (Button) layout.findViewById(R.id.dialog_ok);
            Button buttonCancel = (Button) layout.findViewById(R.id.dialog_cancel);
            hide(layout.findViewById(R.id.checkBoxShowAgain));
            hide(layout.findViewById(R.id.progressBarShow));
            hide(layout.findViewById(R.id.frameLayoutVipDialogOk));

            // TextUtils.isEmpty treats null and "" alike, and the viewTitleSpace view is hidden
            // together with the title.
            if (TextUtils.isEmpty(title)) {
                hide(textViewTitle);
                hide(layout.findViewById(R.id.viewTitleSpace));
            } else {
                textViewTitle.setText(title);
            }
            if (TextUtils.isEmpty(message)) {
                hide(layout.findViewById(R.id.viewMessageShow));
                hide(textViewMessage);
            } else {
                textViewMessage.setText(message);
                if (messageTextSize > 0) {
                    textViewMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
                }
            }
            // A button is hidden only when its text is null; an empty string still shows a blank
            // button.
            if (positiveText == null) {
                hide(buttonOk);
            } else {
                buttonOk.setText(positiveText);
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read from the Builder's field at click time, and the
                        // dialog is not dismissed for it, so a listener that wants the dialog
                        // closed must call dismiss itself.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            if (negativeText == null) {
                hide(buttonCancel);
            } else {
                buttonCancel.setText(negativeText);
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            return dialog;
        }

        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Does nothing for a null view, which is what findViewById returns for an id that the
         * layout lacks.
         */
        private static void hide(View view) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }
}
