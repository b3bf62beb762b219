/*
 * Builds a dialog from R.layout.dialog (title, message, up to two buttons) or from a view the
 * caller gives, then shows and closes it safely. Builder only collects settings; create() applies
 * them all in one pass and returns a dialog that is not yet shown. The caller then calls
 * showDialogCustom or showDialogCustomForWidth, and dismissDialogCustom to close it. The window
 * background is made transparent, so the only thing painted is the content view with its own
 * rounded white drawable.
 */
package com.stone.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltedex.android.R;

/**
 * A dialog made with a Builder: title, message and buttons on the shared layout R.layout.dialog,
 * or any content view the caller gives.
 */
public class MikyouCustomDialog extends Dialog {

    public MikyouCustomDialog(Context context) {
        super(context);
    }

    public void showDialogCustom() {
        // A finishing Activity is about to lose its window, so showing is skipped and the call
        // does nothing.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing())
            return;
        show();
    }

    /** Shows the dialog with a width of ratio times the screen width. */
    public void showDialogCustomForWidth(float ratio) {
        // Width is applied even when showDialogCustom skipped the show. Example: ratio 0.8 on a
        // screen 1080 pixels wide gives lp.width 864. The height keeps whatever the window already
        // had.
        showDialogCustom();
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (dm.widthPixels * ratio);
            window.setAttributes(lp);
        }
    }

    public void dismissDialogCustom() {
        // Any exception from dismiss is printed instead of thrown, so callers can call this at any
        // point in the screen's lifecycle.
        try {
            if (isShowing())
                dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setters return the same Builder for chaining. Nothing touches a dialog until create(), and
     * each create() makes a new dialog from the current settings.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * False leaves the message aligned to the start; setMessage(String, true) centres it.
         */
        private boolean messageCenter = false;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * One flag drives both the back key and the outside-touch cancel in create().
         */
        private boolean cancelable = true;
        /**
         * When set, create() uses this view as it is, and title, message, buttons, transparent and
         * stroke settings are all ignored.
         */
        private View contentView;
        private boolean transparent = false;
        /**
         * Used as a pixel width, not dp; 0 or less draws no border.
         */
        private float stokeWidth = 0f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message, boolean center) {
            this.message = message;
            this.messageCenter = center;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public Builder setStokeWidth(float width) {
            this.stokeWidth = width;
            return this;
        }

        public MikyouCustomDialog create() {
            final MikyouCustomDialog dialog = new MikyouCustomDialog(context);
            // Android requires window features to be requested before any content is set, so this
            // comes before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            View view = contentView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.dialog, null, false);
                TextView textViewTitle = view.findViewById(R.id.textViewTitle);
                TextView textViewMessage = view.findViewById(R.id.textViewMessage);
                TextView buttonOk = view.findViewById(R.id.dialog_ok);
                TextView buttonCancel = view.findViewById(R.id.dialog_cancel);
                textViewTitle.setText(title);
                // A null or empty title hides both the title and its spacer view.
                textViewTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                View viewTitleSpace = view.findViewById(R.id.viewTitleSpace);
                // The spacer and the VIP frame are looked up with null checks, so the layout need
                // not contain them.
                if (viewTitleSpace != null)
                    viewTitleSpace.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                textViewMessage.setText(message);
                textViewMessage.setGravity(messageCenter ? Gravity.CENTER : Gravity.START);
                textViewMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
                // A button with empty text is hidden, so leaving out setNegativeButton gives a
                // one-button dialog.
                bindButton(dialog, buttonOk, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
                bindButton(dialog, buttonCancel, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
                View frameLayoutVipDialogOk = view.findViewById(R.id.frameLayoutVipDialogOk);
                if (frameLayoutVipDialogOk != null)
                    frameLayoutVipDialogOk.setVisibility(View.GONE);
                if (!transparent) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.WHITE);
                    // 12 dp turned into pixels: at density 3.0 the corner radius is 36 px.
                    drawable.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
                    if (stokeWidth > 0)
                        drawable.setStroke((int) stokeWidth, Color.LTGRAY);
                    view.setBackground(drawable);
                }
            }
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null)
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        /**
         * With a listener the click does not close the dialog, so the listener must dismiss it.
         * Without one, the click just dismisses. The listener gets this dialog and BUTTON_POSITIVE
         * or BUTTON_NEGATIVE.
         */
        private void bindButton(final MikyouCustomDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            if (button == null)
                return;
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(dialog, which);
                    else
                        dialog.dismiss();
                }
            });
        }
    }
}
