/*
 * Builds a full-screen single-field edit dialog whose soft keyboard opens only after a short
 * delay. Builder.create inflates the layout into the window and sets the title, hint, initial
 * value and button captions. It keeps the EditText so that getEditText and showKeyboard can reach
 * it later. showDialog shows the dialog and then, 200 ms later, asks the same Builder to focus the
 * field and open the input method. showDialog therefore needs the Builder whose create produced
 * this dialog.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.tools.GCViewUtils;

/**
 * cad编辑对话框
 */
public class CustomDialogCADEdit extends Dialog {

	/**
	 * @param context
	 */
	public CustomDialogCADEdit(Context context) {
		super(context);
	}

	/**
	 * @param context
	 * @param theme
	 */
	public CustomDialogCADEdit(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 
	 * 设置对话框宽度，比例为1
	 *
	 * @param dialog
	 */
	public static void setDialogWidth(final Dialog dialog) {
		// The width helper below leaves the window attributes alone, so the dialog keeps the size
		// set by the full-screen theme.
		setDialogWidth(dialog, 1f);
	}

	/**
	 * 
	 * 不调整对话框宽度
	 *
	 * @param dialog
	 * @param percent 0~1
	 */
	public static void setDialogWidth(final Dialog dialog, float percent) {
	}

	/**
	 * 显示对话框，并延迟弹出软键盘
	 */
	public void showDialog(Builder builder) {
		// The width call here changes nothing, and the window keeps the size set by its theme.
		setDialogWidth(this);
		super.show();

		// The Handler binds to the calling thread's Looper, so showDialog must run on a thread
		// that has one, normally the UI thread. The 200 ms delay lets the window attach before
		// focus is requested.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				builder.showKeyboard();
			}
		}, 200);
	}

	public static class Builder {
		private final Context context;
		private boolean hasTitle = true;
		private String title;
		private String positiveBtContent;
		private String negativeBtContent;
		/**
		 * Because this value is fixed at true, create always makes the dialog cancelable by the
		 * back key.
		 */
		private final boolean isCancelable = true;
		private String editTextValue;
		private String editTextHint;
		private EditText editTextDialogValue;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public CustomDialogCADEdit create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// instantiate the dialog with the custom Theme
			final CustomDialogCADEdit dialog = new CustomDialogCADEdit(context,
					R.style.MyDialogCADFullScreen);

			View layout = inflater.inflate(R.layout.dialog_cad_edit_view, null);
			// SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the window first appears,
			// leaving showKeyboard to open it. ADJUST_RESIZE shrinks the window so the buttons
			// stay above the keyboard.
			dialog.getWindow().setContentView(layout);
			dialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
							| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

			// set the dialog title
			if (hasTitle) {
				// When hasTitle is true but the title is empty, the title view keeps whatever
				// visibility the layout gives it.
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

			// The EditText is stored on the Builder so that getEditText and showKeyboard can use
			// it after create returns.
			editTextDialogValue = (EditText) layout
					.findViewById(R.id.editTextDialogValue);

			if (!TextUtils.isEmpty(editTextHint)) {
				editTextDialogValue.setHint(editTextHint);
			}

			// Moving the cursor to the end lets the user keep typing after the prefilled value.
			if (!TextUtils.isEmpty(editTextValue)) {
				editTextDialogValue.setText(editTextValue);
				GCViewUtils.setEditTextCursorToLast(editTextDialogValue);
			}

			// set the confirm button
			if (!TextUtils.isEmpty(positiveBtContent)) {
				((Button) layout.findViewById(R.id.buttonDialogOK)).setText(positiveBtContent);
			}
			((Button) layout.findViewById(R.id.buttonDialogOK))
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The listener is optional, and the OK button never dismisses the
							// dialog itself.
							if (positiveButtonClickListener != null) {
								positiveButtonClickListener.onClick(dialog, -1);
							}
						}
					});

			// set the cancel button
			if (!TextUtils.isEmpty(negativeBtContent)) {
				((Button) layout.findViewById(R.id.buttonDialogCancel)).setText(negativeBtContent);
			}
			((Button) layout.findViewById(R.id.buttonDialogCancel))
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (negativeButtonClickListener != null) {
								negativeButtonClickListener.onClick(dialog, -2);
							}
							// Cancel always dismisses, whether or not a negative listener was set.
							dialog.dismiss();
						}
					});

			
			dialog.setContentView(layout);
			dialog.setCancelable(isCancelable);
			return dialog;
		}

		/**
		 * .
		 *
		 * @return the editTextDialogValue
		 */
		public EditText getEditText() {
			// Returns null until create has run.
			return editTextDialogValue;
		}

		/**
		 * .
		 *
		 * @return the negativeBtContent
		 */
		public String getNegativeBtContent() {
			return negativeBtContent;
		}

		/**
		 * .
		 *
		 * @return the positiveBtContent
		 */
		public String getPositiveBtContent() {
			return positiveBtContent;
		}

		/**
		 * .
		 *
		 * @return the hasTitle
		 */
		public boolean isHasTitle() {
			return hasTitle;
		}

		/**
		 * .
		 *
		 * @param hasTitle the hasTitle to set
		 */
		public void setHasTitle(boolean hasTitle) {
			this.hasTitle = hasTitle;
		}

		/**
		 * 
		 * 设置取消按钮
		 *
		 * @param negativeBtContent
		 */
		public void setNegativeBtContent(int negativeBtContent) {
			this.negativeBtContent = (String) context.getText(negativeBtContent);
		}

		/**
		 * 
		 * 设置取消按钮
		 *
		 * @param negativeBtContent
		 */
		public void setNegativeBtContent(String negativeBtContent) {
			this.negativeBtContent = negativeBtContent;
		}

		/**
		 * 
		 * 设置取消按钮
		 *
		 * @param negativeBtContent
		 * @param listener
		 */
		public Builder setNegativeButton(int negativeBtContent,
				DialogInterface.OnClickListener listener) {
			this.negativeBtContent = (String) context.getText(negativeBtContent);
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 
		 * 设置取消按钮
		 *
		 * @param negativeBtContent
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(String negativeBtContent,
				DialogInterface.OnClickListener listener) {
			this.negativeBtContent = negativeBtContent;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * .
		 *
		 * @param positiveBtContent the positiveBtContent to set
		 */
		public void setPositiveBtContent(int positiveBtContent) {
			this.positiveBtContent = (String) context.getText(positiveBtContent);
		}

		/**
		 * .
		 *
		 * @param positiveBtContent the positiveBtContent to set
		 */
		public void setPositiveBtContent(String positiveBtContent) {
			this.positiveBtContent = positiveBtContent;
		}

		/**
		 * 
		 * 设置确认按钮
		 *
		 * @param positiveBtContent
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveBtContent,
				DialogInterface.OnClickListener listener) {
			this.positiveBtContent = (String) context.getText(positiveBtContent);
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * 
		 * 设置确认按钮
		 *
		 * @param positiveBtContent
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(String positiveBtContent,
				DialogInterface.OnClickListener listener) {
			this.positiveBtContent = positiveBtContent;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * 
		 * 设置标题
		 *
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * 
		 * 设置标题
		 *
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;

			return this;
		}

		/**
		 * 输入框获取焦点并显示软键盘
		 */
		public void showKeyboard() {
			// Before create there is no field, so the call does nothing.
			if (null != editTextDialogValue) {
				editTextDialogValue.setFocusable(true);
				editTextDialogValue.setFocusableInTouchMode(true);
				editTextDialogValue.requestFocus();
				InputMethodManager imm = (InputMethodManager) editTextDialogValue
						.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Flag 0 requests the keyboard without the SHOW_IMPLICIT or SHOW_FORCED hints.
				imm.showSoftInput(editTextDialogValue, 0);// 显示输入法
			}
		}

	}
}
