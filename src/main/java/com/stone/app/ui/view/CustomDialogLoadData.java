/*
 * Builds a loading dialog with an optional message and shows it at once, at full screen width. The
 * Builder holds the cancel behaviour and the message. create() shows the dialog only when the
 * class of the activity that AppManager reports as current equals the class of the builder's
 * context; otherwise it returns an already cancelled dialog. When cancelling is allowed, a cancel
 * calls the caller's listener, marks the dialog as cancelled and dismisses it, and isCanceled()
 * exposes that flag.
 */
package com.stone.app.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;

/**
 * @描述: 加载等待对话框
 */
public class CustomDialogLoadData extends AlertDialog {

    /**
     * @描述: 构建对话框
     */
    public static class Builder {

        private final Context context;

        /**
         * Also decides whether the cancel handler is installed at all; when it is false,
         * isCanceled() stays false.
         */
        private boolean canCancel = true; // 是否能返回, 默认可以

        private boolean canceledOnTouchOutside = false; // 是否能点击外围消失

        private OnCancelListener cancelListener; // 取消监听

        private String title;

        public Builder (Context context) {
            this.context = context;
        }

        /**
         * Returns the dialog already showing, so callers need not call show(). Display.getWidth is
         * deprecated, hence the suppression.
         */
        @SuppressWarnings ("deprecation") public CustomDialogLoadData create () {
            final CustomDialogLoadData progressDialog = new CustomDialogLoadData(context,
                                                                                 R.style.MyDialogLoading);
            // 设置window属性
            progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            progressDialog.setCancelable(canCancel);
            if (canCancel) {
                // Runs on the back key, on outside touches when they are enabled, and on cancel()
                // calls.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override public void onCancel (DialogInterface dialog) {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                        ((CustomDialogLoadData) dialog).setCanceled(true);
                        ((CustomDialogLoadData) dialog).dismiss();
                    }
                });
            }
            // 当前activity与context不一致时不弹出dialog
            if (!AppManager.getInstance().currentActivity().getClass().equals(context.getClass())) {
                // The match is by class, so another instance of the same activity class still
                // shows the dialog. cancel() also runs the cancel listener installed above, if
                // there is one, so the caller sees this as a cancel.
                progressDialog.cancel();
                progressDialog.dismiss();
                return progressDialog;
            }
            progressDialog.show();
            // 设置显示的布局
            progressDialog.setContentView(R.layout.dialog_with_progress);

            // 修改对话框的宽度
            Display display = ((WindowManager) ApplicationStone.getInstance()
                                                               .getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
            // Full screen width in pixels, read from the application's window service rather than
            // the dialog's window; on a screen 1080 pixels wide the dialog is 1080 wide.
            layoutParams.width = display.getWidth();
            progressDialog.getWindow().setAttributes(layoutParams);

            // 设置标题
            if (!TextUtils.isEmpty(title)) {
                // Only a non-empty message changes the title view; otherwise the view keeps the
                // layout's visibility.
                progressDialog.findViewById(com.tp.adx.R.id.tv_title).setVisibility(View.VISIBLE);
                ((TextView) progressDialog.findViewById(com.tp.adx.R.id.tv_title)).setText(title);
            }
            return progressDialog;
        }

        /**
         * 设置是否能返回
         */
        public Builder setCanCancel (boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        /**
         * 设置是否能点击外围消失
         */
        public Builder setCanceledOnTouchOutside (boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置显示内容
         */
        public Builder setMessage (String Message) {
            // The message is stored in title and shown in the tv_title view.
            this.title = Message;
            return this;
        }

        /**
         * 设置取消按钮的时候监听
         */
        public Builder setOnCancelListener (OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }
    }

    /**
     * @描述: 取消监听
     */
    public interface OnCancelListener {
        /**
         * 对话框取消调用
         */
        void onCancel ();
    }

    /**
     * 关闭对话框
     */
    public static void dismiss (CustomDialogLoadData progressDialog) {
        // Null-checked, so callers can close a dialog that may never have been created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Set only by the cancel handler in create().
     */
    private boolean mIsCanceled; // 对话框是否已被取消

    private CustomDialogLoadData (Context context) {
        super(context);
    }

    public CustomDialogLoadData (Context context, int theme) {
        super(context, theme);
    }

    private void setCanceled (boolean state) {
        mIsCanceled = state;
    }


    /**
     * 设置屏幕的宽度，默认80%
     *
     * @param context Dialog
     */
    public static void setDialogWidth (Dialog context) {
        setDialogWidth(context, 0.8f);
    }

    /**
     * @param context 对话框
     * @param ratio   需要占屏幕的宽度 0-1
     * @return void
     * @说明: 设置屏幕的宽度
     */
    public static void setDialogWidth (Dialog context, float ratio) {
        Window dialogWindow = context.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = dialogWindow.getWindowManager();
        m.getDefaultDisplay().getMetrics(d);// 获取屏幕宽、高用

        // Example: a 1080x2340 screen with ratio 0.8 gives 1080 * 0.8 = 864 pixels.
        int minSize = d.widthPixels > d.heightPixels ? d.heightPixels : d.widthPixels;

        p.width = (int) (minSize * ratio); // 宽度按比例占屏幕短边
        dialogWindow.setAttributes(p);
    }

    /**
     * 对话框是否已被取消
     */
    public boolean isCanceled () {
        return mIsCanceled;
    }
}
