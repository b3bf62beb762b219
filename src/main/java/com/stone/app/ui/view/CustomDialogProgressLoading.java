/*
 * Modal loading dialog built through its Builder. The Builder inflates a dark or white layout,
 * sets an optional title, hides the cancel button, and fixes the width at 80% of the screen's
 * shorter side. Callers show it with show(), which swallows exceptions, or with showWithWidth for
 * another width. getCancelButton reveals the cancel button. The dismiss listener set in create()
 * clears the Builder's context along with the dialog's view fields.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltedex.android.R;

/**
 * 加载等待 Progress
 */
public class CustomDialogProgressLoading extends Dialog {
    /**
     * Each dialog holds its own pair of views. create() sets them, and dismissing the dialog
     * clears them.
     */
    private View viewDialogView, buttonDialogCancel;

    public CustomDialogProgressLoading(Context context) {
        super(context);
    }

    public CustomDialogProgressLoading(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The factor is applied to the shorter screen side, so the width is the same in portrait and
     * landscape. On a 1080x1920 display a factor of 0.8 gives 864 pixels either way.
     */
    public static void setDialogWidth(Dialog dialog, float widthFactor) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(d);
        if(d.widthPixels > d.heightPixels)
            layoutParams.width = (int) (d.heightPixels * widthFactor);
        else
            layoutParams.width = (int) (d.widthPixels * widthFactor);
        window.setAttributes(layoutParams);
    }

    /**
     * Makes an existing cancel button visible and returns it. If the field is null, the button is
     * looked up again from the content view and returned with its visibility unchanged.
     */
    public View getCancelButton(){
        if(buttonDialogCancel != null){
            buttonDialogCancel.setVisibility(View.VISIBLE);
        } else{
            buttonDialogCancel = viewDialogView.findViewById(R.id.buttonDialogCancel);
        }
        return buttonDialogCancel;
    }

    @Override
    public void show(){
        // Any exception from super.show() is printed and dropped, so the dialog simply does not
        // appear and the caller carries on.
        try{
            super.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showWithWidth(float widthFactor) {
        // The width is set on the window before the dialog is shown.
        setDialogWidth(this, widthFactor);
        show();
    }

    public static class Builder {
        private Context mContext;
        private String title;
        /**
         * By default the dialog cannot be cancelled by the back key or an outside touch, and it
         * uses the dark layout.
         */
        private boolean isCancelable = false;
        private boolean isBackgroundBlack = true;

        public Builder(Context context) {
            this.mContext = context;
        }

        public CustomDialogProgressLoading create() {
            try {
                final CustomDialogProgressLoading dialogLoadingProgress =
                        new CustomDialogProgressLoading(mContext, R.style.MyDialogLoading);

                View viewDialogView = View.inflate(mContext, R.layout.dialog_progress_loading, null);
                // The white layout replaces the dark one inflated just above.
                if(!isBackgroundBlack){
                    viewDialogView = View.inflate(mContext, R.layout.dialog_progress_loading_white, null);
                }

                dialogLoadingProgress.addContentView(viewDialogView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // A null or empty title leaves the layout's own title text in place.
                if (!TextUtils.isEmpty(title)) {
                    TextView textView = viewDialogView.findViewById(com.tp.adx.R.id.tv_title);
                    textView.setText(title);
                }

                dialogLoadingProgress.viewDialogView = viewDialogView;
                dialogLoadingProgress.buttonDialogCancel = viewDialogView.findViewById(R.id.buttonDialogCancel);
                // The cancel button starts hidden until getCancelButton is called.
                dialogLoadingProgress.buttonDialogCancel.setVisibility(View.GONE);

                dialogLoadingProgress.setContentView(viewDialogView);
                dialogLoadingProgress.setCancelable(isCancelable);
                dialogLoadingProgress.setCanceledOnTouchOutside(isCancelable);
                // Uses the same 0.8 factor as the worked example in setDialogWidth.
                CustomDialogProgressLoading.setDialogWidth(dialogLoadingProgress, 0.8f);

                dialogLoadingProgress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        mContext = null;
                        dialogLoadingProgress.viewDialogView = null;
                        dialogLoadingProgress.buttonDialogCancel = null;
                    }
                });

                return dialogLoadingProgress;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null if any step of create() threw, so callers must check the result.
            return null;
        }

        public Builder setBackgroundBlack(boolean backgroundBlack) {
            this.isBackgroundBlack = backgroundBlack;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setTitle(int titleId) {
            title = mContext.getString(titleId);
            return this;
        }

        public Builder setTitle(String string) {
            this.title = string;
            return this;
        }
    }

    public interface IDialogListener {
        void dialogListener(Object object);
    }
}
