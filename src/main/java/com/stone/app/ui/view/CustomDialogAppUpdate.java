/*
 * Builds and shows an app-update prompt whose width is sized from the screen. Builder.create
 * inflates the update layout and fills the version, package size and update log from the
 * AppUpdateInfo it was given. It then applies any custom button captions and wires both buttons to
 * the DialogInterface listeners stored on the Builder. The Builder's setters must be called before
 * create, because create reads their fields only once. Each call to show first resizes the window
 * to a fraction of the screen's shorter side.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.model.AppUpdateInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CustomDialogAppUpdate extends Dialog {

	/**
	 * @param context
	 */
	private CustomDialogAppUpdate(Context context) {
		super(context);
	}

	/**
	 * @param context
	 * @param theme
	 */
	public CustomDialogAppUpdate(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 
	 * 设置对话框宽度，默认占父窗口的80%宽度
	 *
	 * @param dialog
	 */
	public static void setDialogWidth(final Dialog dialog) {
		// The default fraction of 0.8 gives 80% of the shorter screen side.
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

		// The smaller of width and height is used, so the dialog keeps the same width in portrait
		// and landscape.
		int realW = dm.widthPixels;
		int realH = dm.heightPixels;
		int windowWidth = 0;
		if (realW > realH) {
			windowWidth = realH;
		} else {
			windowWidth = realW;
		}

		// For example, on a 1080x1920 screen with percent 0.8, the width is 1080 * 0.8 = 864 px,
		// and a 1920x1080 landscape screen gives the same 864 px.
		lp.width = (int) ((float) windowWidth * percent);

		window.setAttributes(lp);
	}

	@Override
	public void show() {
		// The width is recomputed on every show, so it follows the display metrics at the moment
		// of showing.
		setDialogWidth(this);
		super.show();
	}

	public static class Builder {
		private final Context mContext;
		private String positiveBtContent;
		private String negativeBtContent;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private final AppUpdateInfo mAppUpdateInfo;

		public Builder(Context context, AppUpdateInfo appUpdateInfo) {
			this.mContext = context;
			this.mAppUpdateInfo = appUpdateInfo;
		}

		/**
		 * The Builder's fields must be set before this call, because it reads them only here;
		 * later setter calls do not change a dialog that was already created.
		 */
		public CustomDialogAppUpdate create() {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// instantiate the dialog with the custom Theme
			final CustomDialogAppUpdate dialog = new CustomDialogAppUpdate(
					mContext, R.style.MyDialog);

			View layout = inflater.inflate(R.layout.dialog_app_update, null);

			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			if (null != mAppUpdateInfo) {
				// Prefixing "0" makes an empty size parse as 0 instead of failing. A value of
				// "1536" becomes "01536", which parses to 1536.
				long sizeKB = Long
						.parseLong("0" + mAppUpdateInfo.getTarget_size());
				// 保留两位小数
				DecimalFormat decimalFormat = new DecimalFormat("#.00");
				// 为了跟系统的小数点区分
				DecimalFormatSymbols symbols = new DecimalFormatSymbols(
						Locale.ENGLISH);
				// 固定使用"."作为小数点
				symbols.setDecimalSeparator('.');
				decimalFormat.setDecimalFormatSymbols(symbols);
				// The size is treated as kilobytes, so 1536 / 1024 = 1.5 is formatted as "1.50MB".
				// A size of 0 gives ".00MB", because the "#" pattern drops a leading zero.
				String sizeMB = decimalFormat.format((double) sizeKB / 1024d)
						+ "MB";

				// 获取升级的内容
				String updateLog = mAppUpdateInfo.getUpdate_log();

				// 获取升级版本
				String appVersion = String.format("%s %s",
						mContext.getString(R.string.app_update_version),
						mAppUpdateInfo.getVersion_show());
				// 配置app升级包的大小
				String appSize = String.format("%s %s",
						mContext.getString(R.string.app_update_size), sizeMB);

				((TextView) layout.findViewById(R.id.textViewAppVersion))
						.setText(appVersion);
				((TextView) layout.findViewById(R.id.textViewAppSize))
						.setText(appSize);
				((TextView) layout.findViewById(R.id.textViewAppIntro))
						.setText(updateLog);
			}

			// When no caption was set, the button keeps the text from the layout.
			if (null != positiveBtContent) {
				((TextView) layout.findViewById(R.id.buttonDialogOK))
						.setText(positiveBtContent);
			}
			if (null != negativeBtContent) {
				((TextView) layout.findViewById(R.id.buttonDialogCancel))
						.setText(negativeBtContent);
			}

			layout.findViewById(R.id.buttonDialogOK).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							// -1 is the value of DialogInterface.BUTTON_POSITIVE. The OK button
							// does not dismiss the dialog, so the listener must do that if needed.
							positiveButtonClickListener.onClick(dialog, -1);
						}
					});

			// set the cancel button
			layout.findViewById(R.id.buttonDialogCancel).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							// -2 is the value of DialogInterface.BUTTON_NEGATIVE. The dialog is
							// dismissed after the listener runs.
							negativeButtonClickListener.onClick(dialog, -2);
							dialog.dismiss();
						}
					});

			dialog.setContentView(layout);
			// 按返回键不关闭对话框
			dialog.setCancelable(false);
			return dialog;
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
		 * 
		 * 设置取消按钮
		 *
		 * @param negativeBtContent
		 */
		public void setNegativeBtContent(int negativeBtContent) {
			// The resource id is resolved through the Builder's context at the time of this call,
			// not when the dialog is created.
			this.negativeBtContent = (String) mContext
					.getText(negativeBtContent);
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
			this.negativeBtContent = (String) mContext
					.getText(negativeBtContent);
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
			this.positiveBtContent = (String) mContext
					.getText(positiveBtContent);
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
			this.positiveBtContent = (String) mContext
					.getText(positiveBtContent);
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

	}
}
