/*
 * Builds an AlertDialog around the shared R.layout.dialog view, filling title, message and buttons
 * from the constructor's values, or placing a caller's content layout inside viewMessageShow.
 * Every public constructor ends in the private one, which inflates the layout and runs
 * setDialogView; the AlertDialog itself is made lazily on the first show, when its background and
 * cancel rules are fixed. Button taps go through bindButton to onClick, which dismisses before
 * calling the listener.
 */
package com.stone.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltedex.android.R;

/**
 * The app's common dialog: title, message and up to two buttons on the shared layout
 * R.layout.dialog, or a caller's own layout shown inside it. A tap on a button closes the dialog
 * and then tells the OnDialogListener, with the content view, the dialog and the button.
 */
public class MikyouCommonDialog {

    public interface OnDialogListener {
        void dialogPositiveListener(View view, DialogInterface dialog, int which);

        void dialogNegativeListener(View view, DialogInterface dialog, int which);
    }

    public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

    private final Context context;
    private final String title;
    private final String message;
    private final String positiveText;
    private final String negativeText;
    private final int contentLayoutId;
    private final boolean boolCancelable;
    private final boolean boolCancelableBack;
    /**
     * 0 means the dialog keeps its default width; set only by the widthRatio constructor.
     */
    private float widthRatio = 0f;

    /**
     * The inflated shared layout, which is the view the AlertDialog shows.
     */
    private View parentView;
    /**
     * Same as parentView unless a content layout was inflated, then that inner view; it is what
     * the listener receives.
     */
    private View dialogView;
    /**
     * Created once by getDialog on the first show; null until then.
     */
    private AlertDialog dialog;
    private OnDialogListener listener;

    private boolean boolTransparent = false;
    /**
     * By default the layout gets a white rounded background.
     */
    private boolean boolShowRadius = true;
    /**
     * Border width in pixels; 0 draws no border.
     */
    private float stokeWidth = 0f;

    public MikyouCommonDialog(Context context, String title, String message, String positiveText, String negativeText, boolean cancelable, boolean cancelableBack) {
        this(context, 0, title, message, positiveText, negativeText, cancelable, cancelableBack);
    }

    public MikyouCommonDialog(Context context, String title, String message, String positiveText, String negativeText, boolean cancelable) {
        this(context, 0, title, message, positiveText, negativeText, cancelable, true);
    }

    public MikyouCommonDialog(Context context, String title, String message, String positiveText, boolean cancelable, boolean cancelableBack) {
        this(context, 0, title, message, positiveText, null, cancelable, cancelableBack);
    }

    public MikyouCommonDialog(Context context, String title, String message, String positiveText, boolean cancelable) {
        this(context, 0, title, message, positiveText, null, cancelable, true);
    }

    /** A dialog whose content is the caller's layout; getDialogView() gives that content. */
    public MikyouCommonDialog(Context context, int layoutId, String title, boolean cancelable) {
        // No message or button texts: with a layout the ok button still shows and is bound, while
        // the cancel button is hidden.
        this(context, layoutId, title, null, null, null, cancelable, true);
    }

    public MikyouCommonDialog(Context context, int layoutId, String title, boolean cancelable, float widthRatio) {
        this(context, layoutId, title, null, null, null, cancelable, true);
        // Set after the chained constructor, so showDialog will route to showDialogForWidth.
        this.widthRatio = widthRatio;
    }

    private MikyouCommonDialog(Context context, int layoutId, String title, String message, String positiveText, String negativeText, boolean cancelable, boolean cancelableBack) {
        this.context = context;
        this.contentLayoutId = layoutId;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.boolCancelable = cancelable;
        this.boolCancelableBack = cancelableBack;
        // The view is built here, in the constructor, so getDialogView works before the first
        // show.
        setDialogView(LayoutInflater.from(context).inflate(R.layout.dialog, null, false));
    }

    /** Puts a fresh copy of the shared dialog layout in place and fills it. */
    public void setDialogView(View view) {
        this.parentView = view;
        this.dialogView = view;
        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        View viewTitleSpace = view.findViewById(R.id.viewTitleSpace);
        TextView textViewMessage = view.findViewById(R.id.textViewMessage);
        ViewGroup viewMessageShow = view.findViewById(R.id.viewMessageShow);
        TextView buttonOk = view.findViewById(R.id.dialog_ok);
        TextView buttonCancel = view.findViewById(R.id.dialog_cancel);

        if (textViewTitle != null) {
            textViewTitle.setText(title);
            // An empty or null title hides both the title text and its spacer.
            textViewTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (viewTitleSpace != null)
            viewTitleSpace.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // A content layout wins over the message: the message view is hidden even when message
        // text was given.
        if (contentLayoutId != 0 && viewMessageShow != null) {
            // Inflated with viewMessageShow as parent for its layout params, then added by hand
            // since attachToRoot is false.
            dialogView = LayoutInflater.from(context).inflate(contentLayoutId, viewMessageShow, false);
            viewMessageShow.addView(dialogView);
            if (textViewMessage != null)
                textViewMessage.setVisibility(View.GONE);
        } else if (textViewMessage != null) {
            textViewMessage.setText(message);
            textViewMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }

        // A caller's layout that brings its own ok/cancel buttons replaces the shared ones.
        View ownOk = dialogView != parentView ? dialogView.findViewById(R.id.dialog_ok) : null;
        View ownCancel = dialogView != parentView ? dialogView.findViewById(R.id.dialog_cancel) : null;
        // Own buttons are looked up only inside a caller's layout; finding either one hides both
        // shared buttons, and a missing one is just skipped.
        if (ownOk != null || ownCancel != null) {
            if (buttonOk != null)
                buttonOk.setVisibility(View.GONE);
            if (buttonCancel != null)
                buttonCancel.setVisibility(View.GONE);
            bindButton(ownOk, true);
            bindButton(ownCancel, false);
        } else {
            if (buttonOk != null) {
                // Without a content layout the ok button needs positiveText; with one, it stays
                // visible with the layout's own text when positiveText is empty.
                if (contentLayoutId == 0 && TextUtils.isEmpty(positiveText)) {
                    buttonOk.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(positiveText))
                        buttonOk.setText(positiveText);
                    bindButton(buttonOk, true);
                }
            }
            if (buttonCancel != null) {
                // Cancel shows only when negativeText is given, whether or not a content layout
                // was used.
                if (TextUtils.isEmpty(negativeText)) {
                    buttonCancel.setVisibility(View.GONE);
                } else {
                    buttonCancel.setText(negativeText);
                    bindButton(buttonCancel, false);
                }
            }
        }
        // When the AlertDialog already exists, it is pointed at the new view so a later
        // setDialogView takes effect.
        if (dialog != null)
            dialog.setView(parentView);
    }

    private void bindButton(View button, final boolean positive) {
        if (button == null)
            return;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read at tap time, so it is the one getDialog created;
                // positive maps to BUTTON_POSITIVE (-1), negative to BUTTON_NEGATIVE (-2).
                MikyouCommonDialog.this.onClick(v, dialog, positive ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
            }
        });
    }

    /** Acts as a tap on a button: closes the dialog, then tells the listener. */
    public void onClick(View view, DialogInterface dialogInterface, int which) {
        // The passed dialog is used when given, else this one, and is chosen before dismissing so
        // the listener still gets it.
        DialogInterface current = dialogInterface != null ? dialogInterface : dialog;
        dismissDialog();
        if (listener != null) {
            // Any value other than BUTTON_POSITIVE goes to the negative callback.
            if (which == BUTTON_POSITIVE)
                listener.dialogPositiveListener(dialogView, current, which);
            else
                listener.dialogNegativeListener(dialogView, current, which);
        }
    }

    private AlertDialog getDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.setView(parentView);
            // cancelable controls taps outside the dialog, cancelableBack the back key.
            dialog.setCanceledOnTouchOutside(boolCancelable);
            dialog.setCancelable(boolCancelableBack);
            // Runs only here, once, so setTransparent, setStokeWidth or isShowRadius called after
            // the first show do not change the background.
            applyBackground();
        }
        return dialog;
    }

    private void applyBackground() {
        // Transparent overrides corners and border; with no radius and no border the layout keeps
        // its own background.
        if (boolTransparent) {
            parentView.setBackgroundColor(Color.TRANSPARENT);
        } else if (boolShowRadius || stokeWidth > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.WHITE);
            if (boolShowRadius)
                drawable.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
            if (stokeWidth > 0)
                drawable.setStroke((int) stokeWidth, Color.LTGRAY);
            parentView.setBackground(drawable);
        }
    }

    public MikyouCommonDialog setOnDiaLogListener(OnDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /** The content: the caller's layout when one was given, else the whole dialog layout. */
    public View getDialogView() {
        return dialogView;
    }

    /** The shared dialog layout around the content. */
    public View getParentView() {
        return parentView;
    }

    public void setTransparent(boolean transparent) {
        this.boolTransparent = transparent;
    }

    public void setStokeWidth(float width) {
        this.stokeWidth = width;
    }

    public void isShowRadius(boolean showRadius) {
        this.boolShowRadius = showRadius;
    }

    public void showDialog() {
        // A ratio from the constructor takes over the whole show, including the finishing-activity
        // check.
        if (widthRatio > 0) {
            showDialogForWidth(widthRatio);
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        AlertDialog d = getDialog();
        d.show();
        // A transparent dialog also gets a transparent window background, set once the dialog is
        // shown.
        if (boolTransparent) {
            Window window = d.getWindow();
            if (window != null)
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Shows the dialog with a width of ratio times the screen width. */
    public void showDialogForWidth(float ratio) {
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        AlertDialog d = getDialog();
        d.show();
        Window window = d.getWindow();
        if (window != null) {
            if (boolTransparent)
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is a share of the screen in pixels, e.g. 1080 × 0.8 = 864; height is left as
            // the window had it.
            lp.width = (int) (dm.widthPixels * ratio);
            window.setAttributes(lp);
        }
    }

    public boolean isShowingDialog() {
        // False before the first show, since the AlertDialog is not made until then.
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        try {
            // Errors from dismissing are printed, not thrown, so the listener in onClick still
            // runs.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
