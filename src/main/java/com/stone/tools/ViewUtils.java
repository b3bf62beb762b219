/*
 * Static helpers for view lookup in an Activity, EditText cursor editing, enabling and colouring
 * views, and measuring widths. The cursor-editing methods go through getEditTextCursorIndex, so
 * inserts and deletes act at the current selection start. Most methods wrap their work in a try
 * block that prints the stack trace and returns a default, 0 for int results, instead of throwing.
 * The casting find methods and the SwipeRefreshLayout lookups have no such guard, so a wrong id or
 * view type throws to the caller.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.android.R;

public class ViewUtils {
	private final static String TAG = ViewUtils.class.getSimpleName();

	public static final Button findButtonById(Activity activity, int id) {
		return (Button) activity.findViewById(id);
	}

	public static final TextView findTextViewById(Activity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	public static final EditText findEditTextById(Activity activity, int id) {
		return (EditText) activity.findViewById(id);
	}

	public static final ImageView findImageViewById(Activity activity, int id) {
		return (ImageView) activity.findViewById(id);
	}

	public static final android.webkit.WebView findWebViewById(Activity activity, int id) {
		return (android.webkit.WebView) activity.findViewById(id);
	}

	public static final View findViewById(Activity activity, int id) {
		return activity.findViewById(id);
	}

	/**
	 * Returns the layout already set to the large spinner and disabled, so the caller must enable
	 * it before pull-to-refresh works; a missing id throws NullPointerException.
	 */
	public static final SwipeRefreshLayout findSwipeRefreshLayoutById(
			Activity activity, int id) {
		final SwipeRefreshLayout node = (SwipeRefreshLayout) activity
				.findViewById(id);
		node.setSize(SwipeRefreshLayout.LARGE);
		node.setEnabled(false);
		return node;
	}

	/**
	 * Same setup as the Activity overload, but searches within the given view's hierarchy.
	 */
	public static final SwipeRefreshLayout findSwipeRefreshLayoutById(
			View view, int id) {
		final SwipeRefreshLayout node = (SwipeRefreshLayout) view
				.findViewById(id);
		node.setSize(SwipeRefreshLayout.LARGE);
		node.setEnabled(false);
		return node;
	}

	/**
	 * Gives the selection start, 0 for a null field, and the full text length if reading the
	 * selection throws.
	 */
	public static int getEditTextCursorIndex(EditText mEditText) {
		int index = 0;
		try {
			if (null != mEditText) {
				index = mEditText.getSelectionStart();
			}
		} catch (Exception e) {
			if (null != mEditText && mEditText.getText().toString().length() > 0) {
				index = mEditText.getText().toString().length();
			}
		}
		return index;
	}

	/**
	 * Inserts at the selection start and leaves the rest of the text in place.
	 */
	public static void insertText(EditText mEditText, String mText) {
		try {
			if (null != mEditText) {
				mEditText.getText().insert(getEditTextCursorIndex(mEditText), mText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the single character before the cursor: with the cursor at 5, the range [4,5) is
	 * deleted. The index is read twice, and both reads happen before the delete.
	 */
	public static void deleteText(EditText mEditText) {
		try {
			if (null != mEditText && !TextUtils.isEmpty(mEditText.getText().toString())) {
				mEditText.getText().delete(getEditTextCursorIndex(mEditText) - 1, getEditTextCursorIndex(mEditText));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moving the selection to the end is followed by selectAll, so the field ends up with all text
	 * selected and focused.
	 */
	public static void setEditTextCursorToLastAll(EditText mEditText) {
		try {
			if (mEditText != null) {
				Editable etext = mEditText.getText();
				if (etext instanceof Spannable) {
					Spannable spanText = (Spannable) etext;
					Selection.setSelection(spanText, etext.length());
				}
				mEditText.selectAll();
				mEditText.requestFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Places a collapsed cursor after the last character, with no selection, and requests focus.
	 */
	public static void setEditTextCursorToLast(EditText mEditText) {
		try {
			if (mEditText != null) {
				Editable etext = mEditText.getText();
				if (etext instanceof Spannable) {
					Spannable spanText = (Spannable) etext;
					Selection.setSelection(spanText, etext.length());
				}
				mEditText.requestFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Besides selecting all, makes the field focusable in touch mode before requesting focus, then
	 * asks the window to keep the soft keyboard visible.
	 */
	public static void showSoftInputAndSelectAll(Activity activity, EditText mEditText) {
		try {
			if (mEditText != null) {
				Editable etext = mEditText.getText();
				if (etext instanceof Spannable) {
					Spannable spanText = (Spannable) etext;
					Selection.setSelection(spanText, etext.length());
				}
				mEditText.selectAll();
				mEditText.setFocusable(true);
				mEditText.setFocusableInTouchMode(true);
				mEditText.requestFocus();
				activity.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Like showSoftInputAndSelectAll but leaves the cursor at the end instead of selecting the
	 * text.
	 */
	public static void showSoftInputAndCursorToLast(Activity activity, EditText mEditText) {
		try {
			if (mEditText != null) {
				Editable etext = mEditText.getText();
				if (etext instanceof Spannable) {
					Spannable spanText = (Spannable) etext;
					Selection.setSelection(spanText, etext.length());
				}
				mEditText.setFocusable(true);
				mEditText.setFocusableInTouchMode(true);
				mEditText.requestFocus();
				activity.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * View.setAlpha exists only from API 11, hence the SDK_INT > 10 check; on older devices the
	 * call is skipped silently.
	 */
	public static void setViewAlpha(View view, float alpha) {
		try {
			if (view != null && android.os.Build.VERSION.SDK_INT > 10) {
				view.setAlpha(alpha);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clickability follows enabled state, and the view is dimmed to 0.4 alpha when disabled and
	 * restored to 1 when enabled.
	 */
	public static void setViewEnabled(View view, boolean isEnabled) {
		try {
			if (view != null) {
				view.setEnabled(isEnabled);
				view.setClickable(isEnabled);
				if (android.os.Build.VERSION.SDK_INT > 10) {
					if (isEnabled) {
						view.setAlpha(1);
					} else {
						view.setAlpha((float) 0.4);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves through ContextCompat for all API levels and returns 0, fully transparent, if the
	 * resource lookup fails.
	 */
	public static int getColor(Context context, int resId) {
		int color = 0;
		try {
			color = ContextCompat.getColor(context, resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return color;
	}

	public static void setEditTextColor(Context context, EditText editText, int resId) {
		try {
			if (editText != null) {
				editText.setTextColor(ContextCompat.getColor(context, resId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shrinks only the hint: its size is the text size minus the pixel value DeviceUtils.dip2px
	 * returns for 3 dp, so a 42 px text size with a conversion of 9 gives a 33 px hint.
	 */
	public static void setEditTextHintSize(Context context, EditText editText) {
		try {
			if (editText != null && editText.getHint() != null) {
				String hint = editText.getHint().toString();
				if (!TextUtils.isEmpty(hint)) {
					float hintSize = editText.getTextSize() - DeviceUtils
							.dip2px(context, 3.0F);
					SpannableString ss = new SpannableString(hint);
					// The false flag makes the span size plain pixels rather than dip, matching
					// the pixel value computed above.
					AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) hintSize,
							false);
					ss.setSpan(ass, 0, ss.length(),
							Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					// SpannedString holds an immutable copy of the sized hint; an empty or null
					// hint leaves the field unchanged.
					editText.setHint(new SpannedString(ss));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setTextViewColor(Context context, TextView textView, int resId) {
		try {
			if (textView != null) {
				textView.setTextColor(ContextCompat.getColor(context, resId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks input as invalid only by switching the text colour to R.color.red; nothing here
	 * restores the earlier colour.
	 */
	public static void setEditTextInputError(Context context, EditText editText) {
		try {
			if (editText != null) {
				editText.setTextColor(ContextCompat.getColor(context,R.color.red));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setTextViewInputError(Context context,TextView textView) {
		try {
			if (textView != null) {
				textView.setTextColor(ContextCompat.getColor(context,R.color.red));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Measuring with UNSPECIFIED specs of 0 lets the view report its natural width with no parent
	 * limit; the result is 0 if measuring throws.
	 */
	public static int countViewWidth(View view) {
		int width = 0;
		try {
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(w, h);
			width = view.getMeasuredWidth();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return width;
	}

	/**
	 * Result is only the left plus right padding, e.g. 16 and 16 give 32.
	 */
	public static int countTextViewWidthPadding(TextView textView) {
		int width = 0;
		try {
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			textView.measure(w, h);
			textView.getMeasuredWidth();
			// Horizontal padding only
			width = textView.getPaddingLeft() + textView.getPaddingRight();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return width;
	}

	/**
	 * Measured width minus horizontal padding: 200 measured with 16 and 16 padding gives 168.
	 */
	public static int countTextViewWidthUseful(TextView textView) {
		int width = 0;
		try {
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			textView.measure(w, h);
			width = textView.getMeasuredWidth();
			width = width
					- (textView.getPaddingLeft() + textView.getPaddingRight());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return width;
	}

	/**
	 * Replaces the view's text only when its trimmed current text differs from the string,
	 * ignoring case.
	 */
	public static int countTextViewWidthString(TextView textView, String string) {
		int width = 0;
		try {
			if (!textView.getText().toString().trim()
					.equalsIgnoreCase(string)) {
				textView.setText(string);
			}
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			textView.measure(w, h);
			// Width comes from the view's own paint measuring the string, so it reflects the
			// current font size and typeface; a width such as 57.8 is truncated to 57.
			TextPaint textPaint = textView.getPaint();
			float textPaintWidth = textPaint.measureText(string);
			width = (int) textPaintWidth;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return width;
	}

}
