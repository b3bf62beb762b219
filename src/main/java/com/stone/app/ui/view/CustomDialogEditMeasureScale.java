/*
 * Builds a dialog with two text fields and OK and Cancel buttons for editing a measurement scale.
 * The Builder collects a title, a hint, an initial value, button labels and listeners. create()
 * inflates the layout, wires the fields and buttons, and keeps references to both fields so
 * callers can read them through getEditText1 and getEditText2 once create() has run. showDialog()
 * must be given that same Builder: it sizes the window to 80% of the screen's short side, shows
 * it, and 200 ms later focuses the second field and asks for the soft keyboard. Both fields pass
 * every edit through the same filter and rewrite themselves when the filter changes the text.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCViewUtils;

/**
 * @描述: 编辑测量比例尺对话框
 */
public class CustomDialogEditMeasureScale extends Dialog {
    public CustomDialogEditMeasureScale(Context context) {
        super(context);
    }

    public CustomDialogEditMeasureScale(Context context, int theme) {
        super(context, theme);
    }

    /**
     * @描述: Helper class for creating a custom dialog
     */
    public static class Builder {
        /**
         * Final and true, so every dialog built here can be closed with the back key; create()
         * passes this value to setCancelable.
         */
        private final boolean isCancelable = true;
        private final Context context;
        private String title;
        private String negativeBtContent;
        private String positiveBtContent;
        /**
         * Both field references are null until create() runs; the getters and showKeyboard depend
         * on create() having set them.
         */
        private EditText editTextDialogValue1;
        private EditText editTextDialogValue2;
        /**
         * One hint and one initial value are shared: create() applies the same hint and text to
         * both fields.
         */
        private String editTextHint;
        private String editTextValue;
        /**
         * The cancel listener may be left null, because its click handler checks for that. The
         * positive listener is called directly when OK is pressed, so it must be set before that
         * happens.
         */
        private OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        /**
         * When false, the title view is hidden outright. When true, the title is shown only if a
         * non-empty title was set.
         */
        private boolean hasTitle = true; // 是否显示标题

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Makes a new dialog on each call and rebinds the two field references to it, so the
         * Builder's getters always return the fields of the most recently created dialog.
         * FILL_PARENT is the deprecated name for MATCH_PARENT, hence the suppression.
         */
        @SuppressWarnings("deprecation")
        public CustomDialogEditMeasureScale create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialogEditMeasureScale dialog = new CustomDialogEditMeasureScale(
                    context, R.style.MyDialog);
            View layout = inflater.inflate(R.layout.dialog_edit_view_measure_scale, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // 是否显示标题
            if (hasTitle) {
                // 设置标题
                if (!TextUtils.isEmpty(title)) {
                    // With hasTitle true and an empty title, the view keeps whatever visibility
                    // the layout gives it.
                    layout.findViewById(R.id.textViewTitle).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.textViewTitle)).setText(title);
                }
            } else {
                layout.findViewById(R.id.textViewTitle).setVisibility(View.GONE);
            }

            // 设置输入框一
            editTextDialogValue1 = layout.findViewById(R.id.editTextDialogValue1);
            editTextDialogValue1.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence text, int start, int before,
                                          int count) {
                    // The filtered result is compared with the current text, and setText runs only
                    // when they differ. setText fires this watcher again, but the second pass
                    // finds equal strings and stops, so the rewrite cannot loop. Because
                    // stringFilter returns its input unchanged, the outcome is whatever
                    // GCFileUtils.getFileNameFilter produces.
                    String editStr = editTextDialogValue1.getText().toString();
                    String editStr2 = stringFilter(GCFileUtils.getFileNameFilter(editStr));
                    if (!editStr.equals(editStr2)) {
                        editTextDialogValue1.setText(editStr2);
                        // After the text is replaced, the cursor is moved back to the end so the
                        // user keeps typing after the last character.
                        GCViewUtils.setEditTextCursorToLast(editTextDialogValue1);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // 设置EditView提示语
            if (!TextUtils.isEmpty(editTextHint)) {
                editTextDialogValue1.setHint(editTextHint);
            }
            // 设置EditView内容
            if (!TextUtils.isEmpty(editTextValue)) {
                // The watcher is registered before this call, so the initial value is filtered as
                // well.
                editTextDialogValue1.setText(editTextValue);
                GCViewUtils.setEditTextCursorToLast(editTextDialogValue1);
            }

            // 设置输入框二
            editTextDialogValue2 = layout.findViewById(R.id.editTextDialogValue2);
            editTextDialogValue2.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence text, int start, int before,
                                          int count) {
                    // This is the same filter-and-rewrite step as the first field's watcher,
                    // including the stop when nothing changes.
                    String editStr = editTextDialogValue2.getText().toString();
                    String editStr2 = stringFilter(GCFileUtils.getFileNameFilter(editStr));
                    if (!editStr.equals(editStr2)) {
                        editTextDialogValue2.setText(editStr2);
                        GCViewUtils.setEditTextCursorToLast(editTextDialogValue2);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // 设置EditView提示语
            if (!TextUtils.isEmpty(editTextHint)) {
                editTextDialogValue2.setHint(editTextHint);
            }
            // 设置EditView内容
            if (!TextUtils.isEmpty(editTextValue)) {
                editTextDialogValue2.setText(editTextValue);
                GCViewUtils.setEditTextCursorToLast(editTextDialogValue2);
            }

            // 设置确定按钮
            Button button = layout.findViewById(R.id.buttonDialogOK);
            // Falls back to the R.string.ok text when no label was given.
            if (!TextUtils.isEmpty(positiveBtContent)) {
                button.setText(positiveBtContent);
            } else {
                button.setText(context.getResources().getString(
                        R.string.ok));
            }
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog is not dismissed here; closing it is left to the listener.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            // 设置取消按钮
            button = layout.findViewById(R.id.buttonDialogCancel);
            if (!TextUtils.isEmpty(negativeBtContent)) {
                button.setText(negativeBtContent);
            } else {
                // Falls back to the R.string.cancel text when no label was given.
                button.setText(context.getResources().getString(
                        R.string.cancel));
            }
            // Unlike the positive button, cancel always dismisses after its listener runs. That
            // listener may be null, in which case cancel only dismisses.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            // 设置是否可取消
            dialog.setCancelable(isCancelable);
            return dialog;
        }

        /**
         * Returns null until create() has run.
         */
        public EditText getEditText1() {
            return editTextDialogValue1;
        }

        public EditText getEditText2() {
            return editTextDialogValue2;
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
                                         OnClickListener listener) {
            this.negativeBtContent = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 设置取消按钮的显示内容和监听
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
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
                                         OnClickListener listener) {
            this.positiveBtContent = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置确定按钮的显示内容和监听
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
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

        /**
         * 显示键盘
         */
        public void showKeyboard() {
            // Does nothing before create() has set the field.
            if (editTextDialogValue2 != null) {
                editTextDialogValue2.setFocusable(true);
                editTextDialogValue2.setFocusableInTouchMode(true);
                // 请求获得焦点
                editTextDialogValue2.requestFocus();
                // 调用系统输入法
                InputMethodManager manager = (InputMethodManager) editTextDialogValue2.getContext()
                        .getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // The request needs the field to be in a focused window that is already showing,
                // which is why showDialog delays this call until after show().
                manager.showSoftInput(editTextDialogValue2, 0);
            }
        }
    }

    /**
     * 设置屏幕的宽度，默认80%
     *
     * @param context Dialog
     */
    public static void setDialogWidth(Dialog context) {
        // Uses 0.8 of the short side; for example, a 1080x2340 pixel screen gives 864.
        setDialogWidth(context, 0.8f);
    }

    /**
     * @param context 对话框
     * @param ratio   需要占屏幕的宽度 0-1
     * @return void
     * @说明: 设置屏幕的宽度
     */
    public static void setDialogWidth(Dialog context, float ratio) {
        Window dialogWindow = context.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = dialogWindow.getWindowManager();
        m.getDefaultDisplay().getMetrics(d);// 获取屏幕宽、高用

        // Uses the shorter screen side, so the width is the same in portrait and landscape.
        int minSize = d.widthPixels > d.heightPixels ? d.heightPixels
                : d.widthPixels;

        // Example: on a 1080x2340 screen with ratio 0.8, minSize is 1080 and the width is (int)
        // 864.0 = 864. The cast drops any fraction.
        p.width = (int) (minSize * ratio); // 宽度按比例占屏幕短边
        dialogWindow.setAttributes(p);
    }

    /**
     * 过滤输入的字符串，当前原样返回
     *
     * @param str 输入的字符串
     * @return 过滤后的字符串
     */
    public static String stringFilter(String str) {
        return str;
    }

    /**
     * Must be passed the Builder that created this dialog, because the delayed step uses that
     * Builder's field reference.
     */
    public void showDialog(final Builder builder) {
        setDialogWidth(this);
        this.show();
        // 延迟0.2秒显示键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //显示键盘
                builder.showKeyboard();
            }
        }, 200);
    }
}
