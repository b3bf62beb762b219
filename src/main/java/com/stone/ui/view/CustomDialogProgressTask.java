/*
 * A modal AlertDialog that inflates its own progress layout in onCreate and shows a title, a
 * message, a percent text, a "current/total" size text and a progress bar. A title or message set
 * before onCreate is kept in fields and applied once the views exist, while the progress setters
 * do nothing until then. setProgress derives both texts from two long counts and moves the bar
 * only while the dialog is started. The cancel button passes clicks to an optional listener.
 */
package com.stone.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.tools.FileUtils;

public class CustomDialogProgressTask extends AlertDialog {
	private Button buttonDialogCancel;
	private ProgressBar progressBarValue;
	private TextView textViewTitle, textViewMessage, textViewProgressPercent,
			textViewProgressNumber;

	/**
	 * Hold a title or message passed in before onCreate; onCreate replays them through setTitle
	 * and setMessage.
	 */
	private CharSequence mTitle, mMessage;

	/**
	 * 监听对话框里面的button点击事件
	 */
	public interface OnClickButtonCancel {
		/**
		 * 自定义的链接button事件
		 */
		public void onClick(View v, String value);
	}

	private OnClickButtonCancel mOnClickButtonCancel;

	public void setOnClickButtonCancel(OnClickButtonCancel mOnClickButtonCancel) {
		this.mOnClickButtonCancel = mOnClickButtonCancel;
	}

	/**
	 * 对话框构造器
	 * 
	 * @param context
	 *            上下文
	 */
	public CustomDialogProgressTask(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_progress_task);

		progressBarValue = (ProgressBar) findViewById(R.id.progressBarValue);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewMessage = (TextView) findViewById(R.id.textViewMessage);
		textViewProgressPercent = (TextView) findViewById(R.id.textViewProgressPercent);
		textViewProgressNumber = (TextView) findViewById(R.id.textViewProgressNumber);

		// 绑定取消按钮
		findViewById(R.id.buttonDialogCancel).setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With no listener set, cancel clicks do nothing, and the dialog cannot be
						// dismissed by back or outside touch either.
						if (mOnClickButtonCancel != null) {
							// The listener always receives an empty string as the value.
							mOnClickButtonCancel.onClick(v, "");
						}
					}
				});

		// 应用在创建前设置的标题和内容
		if (mTitle != null) {
			setTitle(mTitle);
		}
		if (mMessage != null) {
			setMessage(mMessage);
		}
		// 禁用非MODAL事件
		setCancelable(false);
		// 禁用非MODAL外部自动关闭
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 设置ProgressBar 是否为不确定的进度。
	 */
	public void setIndeterminate(boolean indeterminate) {
		if (progressBarValue != null) {
			progressBarValue.setIndeterminate(indeterminate);
		}
	}

	/**
	 * 设置下载框标题
	 */
	public void setTitle(CharSequence title) {
		// The views stay null until onCreate runs, so this null check decides between showing the
		// text now and storing it for later.
		if (textViewTitle != null) {
			textViewTitle.setText(title);
		} else {
			mTitle = title;
		}
	}

	/**
	 * 设置下载框内容，比如：提示是否升级提示
	 */
	public void setMessage(CharSequence message) {
		if (textViewMessage != null) {
			textViewMessage.setText(message);
		} else {
			mMessage = message;
		}
	}

	/**
	 * True only between onStart and onStop; setProgress moves the bar only in that window.
	 */
	private boolean mHasStarted;

	@Override
	protected void onStart() {
		super.onStart();
		mHasStarted = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHasStarted = false;
	}

	public void setProgressStyle(int style) {
	}

	/**
	 * 设置进度
	 */
	public void setProgress(long total, long current) {
		if (total > 0) {
			// Multiplying before dividing keeps the integer result, e.g. current 512 and total
			// 2048 give 51200 / 2048 = 25.
			int percent = (int) (current * 100 / total);
			setProgressPercent(percent + "%");
			setProgressNumber(String.format("%s/%s",
					FileUtils.formatFileSize(current),
					FileUtils.formatFileSize(total)));
			// 更新进度
			if (mHasStarted) {
				if (progressBarValue != null) {
					// Clamping applies to the bar only; the percent text above was already set
					// unclamped, so current 3000 of total 2000 shows "150%" with the bar at 100.
					if (percent < 0) {
						percent = 0;
					}
					if (percent > 100) {
						percent = 100;
					}
					if (progressBarValue != null) {
						progressBarValue.setProgress((percent));
					}
				}
			}
		} else {
			// A total of zero or less resets both texts and the bar, whether or not the dialog is
			// started.
			setProgressPercent("0%");
			setProgressNumber("0M/0M");
			if (progressBarValue != null) {
				progressBarValue.setProgress(0);
			}
		}
	}

	/**
	 * 设置进度百分比
	 */
	public void setProgressPercent(String strPercent) {
		// Before onCreate this text is dropped rather than stored, unlike the title and message.
		if (textViewProgressPercent != null) {
			textViewProgressPercent.setText(strPercent);
		}
	}

	/**
	 * 设置进度数字
	 */
	public void setProgressNumber(String strNumber) {
		if (textViewProgressNumber != null) {
			textViewProgressNumber.setText(strNumber);
		}
	}
}
