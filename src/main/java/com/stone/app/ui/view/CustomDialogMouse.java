/*
 * Builds a dialog that cannot be cancelled with the back key and that turns simulated-mouse input
 * on or off through a switch with a preview image. create() reads the current setting from
 * InputPanelUtils, shows it in the switch and the image, and keeps the pending choice in
 * boolSwitch while the user toggles. OK writes that choice back with
 * InputPanelUtils.setSimulationMouse, then calls the positive listener and dismisses. Cancel calls
 * its listener and dismisses without saving, so the stored setting is unchanged. show() is
 * overridden to size the window to 80% of the screen's short side before it appears.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCDeviceUtils;

/**
 * @描述: 模拟鼠标设置对话框
 */
public class CustomDialogMouse extends Dialog {
    /**
     * Constructor
     */
    public CustomDialogMouse(Context context) {
        super(context);
    }

    public CustomDialogMouse(Context context, int theme) {
        super(context, theme);
    }

    /**
     * @描述: Helper class for creating a custom dialog
     */
    public static class Builder {

        private final Context context;
        private String title;
        private String negativeBtContent;
        private String positiveBtContent;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        private boolean hasTitle = true; // 是否显示标题
        private SwitchButton customSwitchButtonSimulationMouse;
        private ImageView imageViewSwitchShow;
        /**
         * Pending switch state, seeded from InputPanelUtils in create() and written back only by
         * the OK button.
         */
        private boolean boolSwitch = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Both button handlers call their listeners directly, so both listeners must be set before
         * either button is pressed.
         */
        @SuppressWarnings("deprecation")
        public CustomDialogMouse create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialogMouse dialog = new CustomDialogMouse(
                    context, R.style.MyDialog);
            View layout = inflater.inflate(R.layout.dialog_cad_mouse, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置软键盘模式
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // 设置确定按钮
            Button button = layout.findViewById(R.id.buttonDialogOK);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The setting is saved before the listener runs, so the listener already sees
                    // the new value.
                    InputPanelUtils.setSimulationMouse(boolSwitch);
                    positiveButtonClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                }
            });
            // 设置取消按钮
            button = layout.findViewById(R.id.buttonDialogCancel);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    negativeButtonClickListener.onClick(dialog,
                            DialogInterface.BUTTON_NEGATIVE);
                    dialog.dismiss();
                }
            });

            // 设置开关
            customSwitchButtonSimulationMouse = layout.findViewById(R.id.customSwitchButtonSimulationMouse);
            customSwitchButtonSimulationMouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each change swaps the preview between the on and off images, drawn with 5 dp
                    // rounded corners converted to pixels.
                    boolSwitch = isChecked;
                    if (boolSwitch) {
                        // 设置显示图片
                        GlideUtils.displayWithRound(context, imageViewSwitchShow, R.drawable.simulated_mouse_on,
                                GCDeviceUtils.dip2Px(context, 5), GlideRoundTransformation.CornerType.ALL);
                    } else {
                        // 设置显示图片
                        GlideUtils.displayWithRound(context, imageViewSwitchShow, R.drawable.simulated_mouse_off,
                                GCDeviceUtils.dip2Px(context, 5), GlideRoundTransformation.CornerType.ALL);
                    }

                }
            });
            // Must be looked up before setChecked below, because a change there may fire the
            // listener that draws into this view.
            imageViewSwitchShow = layout.findViewById(R.id.imageViewSwitchShow);
            // 获取当前开关是否开启
            boolSwitch = InputPanelUtils.getSimulationMouse();
            customSwitchButtonSimulationMouse.setChecked(boolSwitch);
            // Draws the initial image directly, so the preview matches the stored setting whether
            // or not setChecked notified the listener.
            if (boolSwitch) {
                // 设置显示图片
                GlideUtils.displayWithRound(context, imageViewSwitchShow, R.drawable.simulated_mouse_on,
                        GCDeviceUtils.dip2Px(context, 5), GlideRoundTransformation.CornerType.ALL);
            } else {
                // 设置显示图片
                GlideUtils.displayWithRound(context, imageViewSwitchShow, R.drawable.simulated_mouse_off,
                        GCDeviceUtils.dip2Px(context, 5), GlideRoundTransformation.CornerType.ALL);
            }
            // After the content is set, the dialog is made non-cancelable, so the back key does
            // nothing and only OK or Cancel close it.
            dialog.setContentView(layout);
            // 设置不可取消
            dialog.setCancelable(false);
            return dialog;
        }

        public String getNegativeBtContent() {
            return negativeBtContent;
        }

        public String getPositiveBtContent() {
            return positiveBtContent;
        }

        public boolean isHasTitle() {
            return hasTitle;
        }

        public void setHasTitle(boolean hasTitle) {
            this.hasTitle = hasTitle;
        }

        public void setNegativeBtContent(int resId) {
            this.negativeBtContent = (String) context.getText(resId);
        }

        public void setNegativeBtContent(String negativeBtContent) {
            this.negativeBtContent = negativeBtContent;
        }

        /**
         * 设置取消按钮的显示内容和监听
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeBtContent = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 设置取消按钮的显示内容和监听
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeBtContent = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public void setPositiveBtContent(int resId) {
            this.positiveBtContent = (String) context.getText(resId);
        }

        public void setPositiveBtContent(String positiveBtContent) {
            this.positiveBtContent = positiveBtContent;
        }

        /**
         * 设置确定按钮的显示内容和监听
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveBtContent = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置确定按钮的显示内容和监听
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveBtContent = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    @Override
    public void show() {
        // The width is applied on every show and before super.show(), so the window opens at its
        // final size.
        setDialogWidth(this);
        super.show();
    }

    /**
     * 设置屏幕的宽度，默认80%
     *
     * @param context Dialog
     */
    public static void setDialogWidth(Dialog context) {
        // Ratio 1.0 is applied on top of the fixed 80% in the other overload, so the result is 80%
        // of the short side.
        setDialogWidth(context, 1.0f);
    }

    /**
     * @param context 对话框
     * @param ratio   在屏幕短边80%基础上的宽度比例 0-1
     * @return void
     * @说明: 设置屏幕的宽度
     */
    public static void setDialogWidth(Dialog context, float ratio) {
        Window dialogWindow = context.getWindow();
        // Applies the same soft-input mode as create() again, so dialogs sized through this helper
        // also start with the keyboard hidden.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The short side comes from the application context rather than from the dialog's window.
        int minSize = GCDeviceUtils.getScreenSizeMin(ApplicationStone.getInstance());
        // Integer arithmetic runs first: a short side of 1081 gives 1081 * 4 / 5 = 4324 / 5 = 864
        // after truncation. The ratio then multiplies that, so ratio 0.5 gives 432.
        p.width = (int) (((minSize * 4 / 5) * ratio)); // 屏幕短边的80%再乘以比例
        dialogWindow.setAttributes(p);
    }
}
