/*
 * Builds a themed dialog with an optional title, one text field and OK and Cancel buttons. The
 * Builder collects title, button texts and listeners. create() then inflates dialog_cad_edit_view
 * and wires each button to its stored listener with BUTTON_POSITIVE or BUTTON_NEGATIVE.
 * getEditText returns the field only after create() has run. show() calls setDialogWidth before
 * showing the dialog.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.tools.ViewUtils;

public class CustomDialogEditCAD extends Dialog {

    /**
     * Static, so each constructor and each Builder overwrites it with its own context.
     */
    private static Context mContext;

    public CustomDialogEditCAD(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public CustomDialogEditCAD(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void show() {
        // The width step runs before super.show so it is applied before the dialog first appears.
        CustomDialogEditCAD.setDialogWidth(CustomDialogEditCAD.this);
        super.show();
    }

    public static void setDialogWidth(Dialog mCustomDialog, float multiple) {

    }

    public static void setDialogWidth(Dialog mCustomDialog) {
        // Passes a multiple of 1.
        CustomDialogEditCAD.setDialogWidth(mCustomDialog, 1);
    }

    public static class Builder {

    	private Context context;

        private String title;

        /**
         * Defaults to true, which shows the title view whenever a non-empty title is set.
         */
        private boolean hasTitle = true;

        /**
         * No Builder method changes this, so every built dialog can be cancelled.
         */
        private boolean isCancelable = true;

        private EditText editTextDialogValue;

        private String editTextHint;

        private String editTextValue;

        private String positiveBtContent;

        private OnClickListener positiveButtonClickListener;

        private String negativeBtContent;

        private OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
            mContext = context;
        }

        public Builder setTitle(int titleRes) {
            // The resource is resolved at once with the builder's context, not at create().
            this.title = (String) context.getText(titleRes);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public boolean isHasTitle() {
            return hasTitle;
        }

        /**
         * False hides the title view in create() even if a title was set.
         */
        public void setHasTitle(boolean hasTitle) {
            this.hasTitle = hasTitle;
        }

        /**
         * Null until create() assigns it. Each later create() replaces it with the new dialog's
         * field.
         */
        public EditText getEditText() {
            return editTextDialogValue;
        }

        public String getPositiveBtContent() {
            return positiveBtContent;
        }

        public void setPositiveBtContent(String positiveBtContent) {
            this.positiveBtContent = positiveBtContent;
        }

        public void setPositiveBtContent(int positiveBtContent) {
            this.positiveBtContent = (String) context.getText(positiveBtContent);
        }

        public String getNegativeBtContent() {
            return negativeBtContent;
        }

        public void setNegativeBtContent(String negativeBtContent) {
            this.negativeBtContent = negativeBtContent;
        }

        public void setNegativeBtContent(int negativeBtContent) {
            this.negativeBtContent = (String) context.getText(negativeBtContent);
        }

        /**
         * Both overloads set the button text and the listener together, replacing any earlier
         * pair.
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeBtContent = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeBtContent = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveBtContent = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveBtContent = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public CustomDialogEditCAD create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final CustomDialogEditCAD dialog = new CustomDialogEditCAD(context, R.style.MyDialogCADFullScreen);
            View layout = inflater.inflate(R.layout.dialog_cad_edit_view, null);
            // The same layout is set again on the dialog at the end of create().
            dialog.getWindow().setContentView(layout);

            /**
             * 软键盘弹出时调整界面大小，初始时隐藏软键盘
             */
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // With hasTitle false the title is GONE. With hasTitle true and a non-empty title it
            // is shown with that text. With hasTitle true and an empty title the layout's own
            // visibility is left as is.
            if (hasTitle) {
                if (!TextUtils.isEmpty(title)) {
                    ((TextView) layout.findViewById(R.id.textViewTitle))
                            .setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.textViewTitle))
                            .setText(title);
                }
            } else {
                ((TextView) layout.findViewById(R.id.textViewTitle))
                        .setVisibility(View.GONE);
            }
            editTextDialogValue = (EditText) layout
                    .findViewById(R.id.editTextDialogValue);
            if (!TextUtils.isEmpty(editTextHint)) {
                editTextDialogValue.setHint(editTextHint);
            }
            // A prefilled value puts the cursor after its last character.
            if (!TextUtils.isEmpty(editTextValue)) {
                editTextDialogValue.setText(editTextValue);
                ViewUtils.setEditTextCursorToLast(editTextDialogValue);
            }
            Button buttonDialogOK = ((Button) layout
                    .findViewById(R.id.buttonDialogOK));
            buttonDialogOK
                    .setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // OK does not dismiss, so the positive listener decides whether to
                            // close, for example after checking the input.
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
            Button buttonDialogCancel = ((Button) layout
                    .findViewById(R.id.buttonDialogCancel));
            buttonDialogCancel
                    .setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                            // Dismissal follows the listener call, so the listener can still read
                            // the field first.
                            dialog.dismiss();
                        }
                    });

            dialog.setContentView(layout);

            dialog.setCancelable(isCancelable);
            return dialog;
        }
    }
}
