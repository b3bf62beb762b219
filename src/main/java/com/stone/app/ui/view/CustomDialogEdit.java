/*
 * Builds a file-name edit dialog that can also show a "lock height" option tied to a text-height
 * comparison. Builder.create inflates the layout and installs a filter that rewrites each edit
 * through GCFileUtils.getFileNameFilter. It then sets the initial value, captions and title. When
 * the lock box is checked, wordsHeightMatchStatus decides whether OK is enabled and which label is
 * shown. Tapping the label posts the trimmed text as an event, hides the keyboard, starts the
 * native height match and closes the dialog. showDialog sizes the window to 80% of the shorter
 * screen side and opens the keyboard after 200 ms.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;

/**
 * 文件名编辑对话框
 */
public class CustomDialogEdit extends Dialog {

	/**
	 * @param context
	 */
	public CustomDialogEdit(Context context) {
		super(context);
	}

	/**
	 * @param context
	 * @param theme
	 */
	public CustomDialogEdit(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 
	 * 设置对话框宽度，默认占父窗口的80%宽度
	 *
	 * @param dialog
	 */
	public static void setDialogWidth(final Dialog dialog) {
		setDialogWidth(dialog, 0.8f);
	}

	/**
	 * 
	 * 设置对话框宽度，占屏幕较短边的比例：0~1
	 *
	 * @param dialog
	 * @param percent 0~1
	 */
	public static void setDialogWidth(final Dialog dialog, float percent) {
		Window window = dialog.getWindow();

		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int realW = dm.widthPixels;
		int realH = dm.heightPixels;
		int windowWidth = 0;
		if (realW > realH) {
			windowWidth = realH;
		} else {
			windowWidth = realW;
		}

		// On a 720x1280 screen with percent 0.8, the width is 720 * 0.8 = 576 px, in either
		// orientation.
		lp.width = (int) ((float) windowWidth * percent);

		window.setAttributes(lp);
	}

	/**
	 * 显示对话框，并延迟弹出软键盘
	 */
	public void showDialog(Builder builder) {
		// The width is set before showing, so the first layout already uses it.
		setDialogWidth(this);
		super.show();

		// The delay runs on the calling thread's Looper and needs a Builder whose create has
		// already assigned the EditText.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				builder.showKeyboard();
			}
		}, 200);
	}

	public static class Builder {
		private Context context;
		private boolean hasTitle = true;
		private String title;
		private String positiveBtContent;
		private String negativeBtContent;
		private String editTextValue;
		private String editTextHint;
		private EditText editTextDialogValue;
		private RelativeLayout linearLayoutLockHeight;
		private CheckBox checkBoxLockHeight;
		private TextView textViewHeightMatch;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		/**
		 * Starts as false, so the lock-height row stays hidden unless setLockHeightShow(true) is
		 * called.
		 */
		private boolean isShowLockHeight = false;
		/**
		 * -1 means no status was supplied, and 0 means the heights do not match; both are treated
		 * alike as no match. Any other value counts as a match.
		 */
		private int wordsHeightMatchStatus = -1;

		public Builder(Context context) {
			this.context = context;
		}

		public CustomDialogEdit create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// instantiate the dialog with the custom Theme
			final CustomDialogEdit dialog = new CustomDialogEdit(context,
					R.style.MyDialog);

			View layout = inflater.inflate(R.layout.dialog_edit_view, null);

			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			// set the dialog title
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
			// These views are kept as fields so that getCheckBoxLockHeight and the listeners below
			// can use them.
			linearLayoutLockHeight = (RelativeLayout) layout
					.findViewById(R.id.linearLayoutLockHeight);
			checkBoxLockHeight = (CheckBox) layout
					.findViewById(R.id.checkBoxLockHeight);
			textViewHeightMatch = (TextView) layout
					.findViewById(R.id.textViewHeightMatch);

			// set the confirm button
			Button buttonDialogOK = (Button) layout
					.findViewById(R.id.buttonDialogOK);

			// set the cancel button
			Button buttonDialogCancel = (Button) layout
					.findViewById(R.id.buttonDialogCancel);

			linearLayoutLockHeight.setVisibility(isShowLockHeight ? View.VISIBLE
					: View.GONE);
			// The box starts checked for any status other than -1, so 0 starts checked with OK
			// disabled, and 1 starts checked with OK enabled.
			checkBoxLockHeight.setChecked(wordsHeightMatchStatus != -1);
			textViewHeightMatch
					.setVisibility(checkBoxLockHeight.isChecked() ? View.VISIBLE
							: View.GONE);

			// setChecked above runs before this listener is attached, so it does not fire for the
			// initial state. The block further down sets the first OK state by hand for that
			// reason.
			checkBoxLockHeight
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							textViewHeightMatch
									.setVisibility(isChecked ? View.VISIBLE
											: View.GONE);

							if (isChecked) {
								// The field is read when the box is toggled, not when create runs.
								// A later setWordsHeightMatch call therefore changes how a toggle
								// behaves, but not the label text.
								if (wordsHeightMatchStatus == 0
										|| wordsHeightMatchStatus == -1) {
									// 文字高度不一致时，确认按钮不可用
									buttonDialogOK.setClickable(false);
									buttonDialogOK.setEnabled(false);
									buttonDialogOK
											.setTextColor(context
													.getResources()
													.getColor(
															R.color.brivato_text_color_gray));
								} else {
									buttonDialogOK.setClickable(true);
									buttonDialogOK.setEnabled(true);
									buttonDialogOK
											.setTextColor(context
													.getResources()
													.getColor(
															R.color.selector_text_blue2black));
								}
							} else {
								buttonDialogOK.setClickable(true);
								buttonDialogOK.setEnabled(true);
								buttonDialogOK.setTextColor(context
										.getResources()
										.getColor(
												R.color.selector_text_blue2black));
							}
						}
					});

			// The label text and colour are chosen once, here. Status 0 or -1 shows the red
			// no-match text, and any other value shows the gray match text.
			if (wordsHeightMatchStatus == 0 || wordsHeightMatchStatus == -1) {
				textViewHeightMatch.setText(context.getResources()
						.getString(R.string.cad_cmd_mapping_words_height_no_match));
				textViewHeightMatch.setTextColor(context.getResources()
						.getColor(R.color.brivato_text_color_red));
			} else {
				textViewHeightMatch.setText(context.getResources()
						.getString(R.string.cad_cmd_mapping_words_height_match));
				textViewHeightMatch.setTextColor(context.getResources()
						.getColor(R.color.brivato_text_color_gray));
			}

			// 高度统一的对比
			textViewHeightMatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text is read when the label is tapped, so it already reflects the
					// file-name filter.
					String textValue = editTextDialogValue.getText().toString()
							.trim();
					// The fixed integer is the event's code, and the trimmed text is its payload.
					GCEventBusUtils
							.sendEvent(new EventBusData<String>(
									875836671,
									textValue));

					// The keyboard is closed before the native match starts and before the dialog
					// is dismissed.
					GCInputKeyBoardUtils.hideSoftInput(context,
							editTextDialogValue);
					// 选择比对
					ApplicationStone
							.getInstance()
							.getJNIMethodCall()
							.StartMatchTextHeight(12);

					dialog.dismiss();
				}
			});

			GCViewUtils.setEditTextHintSize(context, editTextDialogValue);

			// The watcher is added before the initial value is set, so a prefilled value passes
			// through the same filter.
			editTextDialogValue.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					String textStr = editTextDialogValue.getText().toString();
					// 过滤文件名
					String filterName = GCFileUtils.getFileNameFilter(textStr
							.toString());
					// Calling setText inside onTextChanged fires this watcher again. The recursion
					// stops once the filter returns its input unchanged. The cursor is moved to
					// the end because setText resets it.
					if (!textStr.equals(filterName)) {
						editTextDialogValue.setText(filterName);

						GCViewUtils.setEditTextCursorToLast(editTextDialogValue);
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			if (!TextUtils.isEmpty(editTextHint)) {
				editTextDialogValue.setHint(editTextHint);
			}

			if (!TextUtils.isEmpty(editTextValue)) {
				editTextDialogValue.setText(editTextValue);
				GCViewUtils.setEditTextCursorToLast(editTextDialogValue);
			}

			// An empty or null caption falls back to the string resources ok and cancel, unlike
			// the other dialogs, which keep the layout's text.
			if (!TextUtils.isEmpty(positiveBtContent)) {
				buttonDialogOK.setText(positiveBtContent);
			} else {
				buttonDialogOK.setText(context.getResources().getString(
						R.string.ok));
			}

			// 勾选锁定高度时，根据高度对比结果决定确认按钮是否可用
			if (checkBoxLockHeight.isChecked()) {
				if (wordsHeightMatchStatus == 0 || wordsHeightMatchStatus == -1) {
					// 文字高度不一致时，确认按钮不可用
					buttonDialogOK.setClickable(false);
					buttonDialogOK.setEnabled(false);
					buttonDialogOK.setTextColor(context.getResources().getColor(
							R.color.brivato_text_color_gray));
				} else {
					buttonDialogOK.setClickable(true);
					buttonDialogOK.setEnabled(true);
					buttonDialogOK.setTextColor(context.getResources().getColor(
							R.color.selector_text_blue2black));
				}
			} else {
				buttonDialogOK.setClickable(true);
				buttonDialogOK.setEnabled(true);
				buttonDialogOK.setTextColor(context.getResources().getColor(
						R.color.selector_text_blue2black));
			}

			// OK only forwards -1 (BUTTON_POSITIVE) to the listener and leaves dismissal to it.
			buttonDialogOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (positiveButtonClickListener != null) {
						positiveButtonClickListener.onClick(dialog, -1);
					}
				}
			});

			if (!TextUtils.isEmpty(negativeBtContent)) {
				buttonDialogCancel.setText(negativeBtContent);
			} else {
				buttonDialogCancel.setText(context.getResources().getString(
						R.string.cancel));
			}

			// Cancel forwards -2 (BUTTON_NEGATIVE) when a listener exists, then always dismisses.
			buttonDialogCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (negativeButtonClickListener != null) {
						negativeButtonClickListener.onClick(dialog, -2);
					}

					dialog.dismiss();
				}
			});

			dialog.setContentView(layout);
			// 点击空白或硬件按钮，不响应
			dialog.setCancelable(false);
			// The back key and outside taps both have no effect. Only Cancel, the height label or
			// the caller's OK listener can close the dialog.
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}

		/**
		 * .
		 *
		 * @return the checkBoxLockHeight
		 */
		public CheckBox getCheckBoxLockHeight() {
			// Returns null until create has run. Callers can read the lock-height choice through
			// it after the user acts.
			return checkBoxLockHeight;
		}

		/**
		 * .
		 *
		 * @return the editTextDialogValue
		 */
		public EditText getEditText() {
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

		public Builder setEditTextValue(String editTextValue) {
			this.editTextValue = editTextValue;
			return this;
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
		 * 是否显示锁定高度的选项
		 */
		public Builder setLockHeightShow(boolean isShowLockHeight) {
			// This must be set before create, which reads it only once to set the row's
			// visibility.
			this.isShowLockHeight = isShowLockHeight;
			return this;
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
		 * Use 0 for no match or another value for a match, and call it before create. Leaving it
		 * at -1 keeps the box unchecked at the start.
		 */
		public Builder setWordsHeightMatch(int wordsHeightMatchStatus) {
			this.wordsHeightMatchStatus = wordsHeightMatchStatus;
			return this;
		}

		/**
		 * 输入框获取焦点并显示软键盘
		 */
		public void showKeyboard() {
			// Does nothing before create, when no field exists yet. Focusability is set first so
			// that requestFocus can succeed before the input method is asked to open.
			if (null != editTextDialogValue) {
				editTextDialogValue.setFocusable(true);
				editTextDialogValue.setFocusableInTouchMode(true);
				editTextDialogValue.requestFocus();
				InputMethodManager imm = (InputMethodManager) editTextDialogValue
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				// 显示输入法
				imm.showSoftInput(editTextDialogValue, 0);
			}
		}

	}
}
