/*
 * Static helpers for Android views and text input: manual line wrapping and width measurement,
 * cursor-based editing and focus of EditText, text colours and styling, recursive enabling of view
 * trees, and a byte-length input filter. The width helpers call measure with UNSPECIFIED specs, so
 * their results reflect content size, not a parent's constraints; autoSplitText instead reads
 * getWidth and so depends on the view having been laid out. deleteText and insertText both locate
 * their edit point through getEditTextCursorIndex. Most methods return early on a null view and
 * catch, print and swallow exceptions, returning 0 where a value is expected.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;

import java.nio.charset.Charset;
import java.util.LinkedList;

/**
 * 控件操作工具
 */
public class GCViewUtils {
    private final static String TAG = "GCViewUtils";

    /**
     * 自动分割文本
     *
     * @param textView
     * @return
     */
    public static String autoSplitText(TextView textView) {
        // Works on a snapshot of the current text; the view's text is not changed, and the caller
        // decides whether to set the returned string.
        final String oldText = textView.getText().toString();
        final Paint textPaint = textView.getPaint();
        // Usable width excludes padding; before layout getWidth is 0, so this goes to zero or
        // below and every non-empty paragraph is broken one character per line.
        final float viewWidth = textView.getWidth()
                - textView.getPaddingLeft() - textView.getPaddingRight();

        //将原始文本按行拆分
        String[] paragraphs = oldText.replaceAll("\r", "").split("\n");
        StringBuilder newtext = new StringBuilder();

        // Each paragraph gets a trailing newline, so "ab\ncd" that fits becomes "ab\ncd\n" before
        // the final trim.
        for (String paragraph : paragraphs) {
            // Short paragraphs are copied whole, avoiding per-character measuring.
            if (textPaint.measureText(paragraph) <= viewWidth) {
                //这一行能放的下
                newtext.append(paragraph);
            } else {
                //这一行放不下，拆！
                float lineWidth = 0;
                // Greedy wrap: widths are summed char by char, and a newline is inserted as soon
                // as the sum would exceed viewWidth.
                for (int cnt = 0; cnt != paragraph.length(); ++cnt) {
                    char ch = paragraph.charAt(cnt);
                    float chWidth = textPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // The lineWidth == chWidth case lets a single character wider than the view
                    // still sit on its own line; without it the loop would insert newlines
                    // forever. Example: viewWidth 100, chars of width 30 in "abcd" give a, b, c
                    // (90), then d makes 120, so "\n" is added and d is retried on a new line:
                    // "abc\nd".
                    if (lineWidth <= viewWidth || lineWidth == chWidth) {
                        newtext.append(ch);
                    } else {
                        newtext.append("\n");
                        lineWidth = 0;
                        // Steps back so the character that overflowed is measured again as the
                        // first of the new line.
                        --cnt;
                    }
                }
            }
            newtext.append("\n");
        }
        //把结尾多余的\n去掉
        if (!oldText.endsWith("\n")) {
            // Removes the newline appended after the last paragraph; for empty input the split
            // yields one empty paragraph, so this leaves "". When the text ends with "\n", split
            // drops the trailing empty part, so keeping one newline restores it.
            newtext.deleteCharAt(newtext.length() - 1);
        }
        return newtext.toString();
    }

    /**
     * 统计 TextView 小内边距宽度
     *
     * @param textView
     * @return
     */
    public static int countTextViewWidthPadding(TextView textView) {
        // Returns only left plus right padding; measuring with UNSPECIFIED lets the view size to
        // its content first.
        try {
            int w = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(w, h);
            int width = textView.getMeasuredWidth();
            int l = textView.getPaddingLeft();
            int r = textView.getPaddingRight();
            return l + r;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 统计 TextView 宽度
     *
     * @param textView
     * @param content
     * @return
     */
    public static int countTextViewWidthString(TextView textView, String content) {
        try {
            // The text is only replaced when the trimmed current text differs from content
            // ignoring case.
            if (!textView.getText().toString().trim().equalsIgnoreCase(content)) {
                textView.setText(content);
            }
            int w = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(w, h);
            Paint tp = textView.getPaint();
            // The result is the paint's width of content truncated to int, with no padding, not
            // the measured view width.
            float width = tp.measureText(content);
            return (int) width;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 统计 TextView 实际宽度 （不包括 padding）
     *
     * @param textView
     * @return
     */
    public static int countTextViewWidthUseful(TextView textView) {
        // Measured content width minus horizontal padding, so a 120px-wide view with 10px padding
        // on each side yields 100.
        try {
            int w = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(w, h);
            int width = textView.getMeasuredWidth();
            width = width - textView.getPaddingLeft() - textView.getPaddingRight();
            return width;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 统计View宽度
     *
     * @param view
     * @return
     */
    public static int countViewWidth(View view) {
        // Gives the view's natural width when unconstrained, so it can exceed the space its parent
        // would actually allot.
        try {
            int w = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            int w1 = view.getMeasuredWidth();
            return w1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 删除指定位置的内容(删除光标指向的内容)即向左删 不是 向右删
     *
     * @param editText
     */
    public static void deleteText(EditText editText) {
        // Deletes the one character just before the cursor, like a backspace key.
        try {
            if (editText == null) {
                return;
            }
            if (TextUtils.isEmpty(editText.getText().toString())) {
                return;
            }
            // Both bounds come from getEditTextCursorIndex; any failure, such as a range outside
            // the text, is printed and swallowed.
            editText.getText().delete(
                    getEditTextCursorIndex(editText) - 1,
                    getEditTextCursorIndex(editText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Button findButtonById(Activity activity, int id) {
        return (Button) activity.findViewById(id);
    }

    public static final EditText findEditTextById(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    public static final ImageView findImageViewById(Activity activity,
                                                    int id) {
        return (ImageView) activity.findViewById(id);
    }

    /**
     * Not inside a try, so a missing id or a view of another type throws here; the layout is
     * returned with its pull gesture disabled.
     */
    public static final SwipeRefreshLayout findSwipeRefreshLayoutById(Activity activity, int id) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(id);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setEnabled(false);// 关闭才能使用子View的触摸事件
        return swipeRefreshLayout;
    }

    /**
     * Same setup as the Activity overload, but the lookup runs under the given root view.
     */
    public static final SwipeRefreshLayout findSwipeRefreshLayoutById(View activity, int id) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(id);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setEnabled(false);// 关闭才能使用子View的触摸事件
        return swipeRefreshLayout;
    }

    public static final TextView findTextViewById(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    public static final View findViewById(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns 0, a fully transparent colour, when the resource lookup fails.
     */
    public static int getColor(Context context, int id) {
        try {
            return ContextCompat.getColor(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses the selection start as the cursor; with a range selected that is its left end.
     */
    public static int getEditTextCursorIndex(EditText editText) {
        int editTextCursorIndex = 0;
        if (editText == null) {
            return 0;
        }
        try {
            editTextCursorIndex = editText.getSelectionStart();
        } catch (Exception e) {
            // If reading the selection throws, falls back to the end of the text, or 0 when the
            // text is empty.
            if (editText != null) {
                if (editText.getText().toString().length() > 0) {
                    return editText.getText().toString().length();
                }
            }
        }
        return editTextCursorIndex;
    }

    /**
     * 指定位置插入
     *
     * @param editText
     * @param insertContent
     */
    public static void insertText(EditText editText, String insertContent) {
        if (editText == null) {
            return;
        }
        try {
            // Inserts at the selection start without removing any selected text.
            editText.getText().insert(getEditTextCursorIndex(editText), insertContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置edittext 颜色
     *
     * @param editText
     */
    public static void setEditTextColor(Context context, EditText editText, int color) {
        if (editText == null) {
            return;
        }
        try {
            editText.setTextColor(ContextCompat.getColor(context, color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setEditTextCursorToLast(EditText editText) {
        if (editText == null) {
            return;
        }

        //设置光标
        try {
            CharSequence text = editText.getText();
            // EditText text is normally Editable and thus Spannable; the check only guards the
            // cast.
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            editText.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEditTextCursorToLastAll(EditText editText) {
        if (editText == null) {
            return;
        }
        //设置光标
        try {
            CharSequence text = editText.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            // selectAll replaces the cursor just placed at the end, so the final state is the
            // whole text selected.
            editText.selectAll();
            editText.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置 EditText 提示文字大小
     *
     * @param context
     * @param editText
     */
    public static void setEditTextHintSize(Context context, EditText editText) {
        try {
            if (editText == null || editText.getHint() == null) {
                return;
            }
            String hint = editText.getHint().toString();
            if (TextUtils.isEmpty(hint)) {
                return;
            }
            // getTextSize is in pixels, so the hint is drawn smaller than the text by whatever
            // GCDeviceUtils.dip2px returns for 3; if that is 9, a 48px text size gives a 39px
            // hint.
            float textSize = editText.getTextSize();
            textSize = textSize - GCDeviceUtils.dip2px(context, 3.0F);
            SpannableString ss = new SpannableString(hint);
            // false marks the size as pixels, matching getTextSize, rather than dip.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) textSize, false);
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The hint is replaced by a spanned copy of itself, so its characters stay the same
            // and only the size changes.
            editText.setHint(new SpannedString(ss));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置EditText 为错误显示
     */
    public static void setEditTextInputError(Context context, EditText textView) {
        if (textView == null) {
            return;
        }
        try {
            textView.setTextColor(ContextCompat.getColor(context, R.color.red));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将 TextView 中指定内容设为粗体并着色
     *
     * @param context
     * @param textView
     * @param content
     */
    public static void setTextViewBold(Context context, TextView textView, String content) {
        // The text is rebuilt as a SpannableString, so any spans already on the TextView's text
        // are replaced.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String s = "" + textView.getText().toString();
        SpannableString spannableString = new SpannableString(s);
        int start = -1;
        int end = -1;
        // Only the first occurrence of content is styled.
        start = s.indexOf(content);
        end = start + content.length();

        // indexOf gives -1 when content is absent, so no span is set and the text is reset
        // unstyled.
        if (start >= 0) {
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.brivato_text_color_black)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * 设置控件颜色
     *
     * @param context
     * @param view
     * @param color
     */
    public static void setTextViewColor(Context context, View view, int color) {
        if (view == null) {
            return;
        }
        try {
            // The chain is tested in order, and the first type that matches receives the colour
            // resolved from the resource id.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(ContextCompat.getColor(context, color));
            } else if (view instanceof EditText) {
                ((EditText) view).setTextColor(ContextCompat.getColor(context, color));
            } else if (view instanceof Button) {
                ((Button) view).setTextColor(ContextCompat.getColor(context, color));
            } else if (view instanceof CheckBox) {
                ((CheckBox) view).setTextColor(ContextCompat.getColor(context, color));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置控件颜色
     */
    public static void setTextViewColor(Context context, TextView textView, int color) {
        if (textView == null) {
            return;
        }
        try {
            textView.setTextColor(ContextCompat.getColor(context, color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置 TextView 为错误显示
     */
    public static void setTextViewInputError(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        try {
            textView.setTextColor(ContextCompat.getColor(context, R.color.red));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置TextView 值
     *
     * @param view
     */
    public static void setTextViewValue(View view, String value) {
        // A view that is not a TextView raises ClassCastException, which is caught and printed,
        // leaving it unchanged.
        if (view == null) {
            return;
        }
        try {
            ((TextView) view).setText(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view == null)
            return;
        try {
            view.setAlpha(alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to dimming disabled views.
     */
    public static void setViewEnabled(View view, boolean enable) {
        setViewEnabled(view, enable, true);
    }

    /**
     * 设置控件可是被操作
     */
    public static void setViewEnabled(View view, boolean enable, boolean modifyAlpha) {
        if (view == null) {
            return;
        }
        try {
            // Only the view passed in also has its clickable flag changed; its descendants get
            // enabled state and alpha only.
            view.setEnabled(enable);
            view.setClickable(enable);
            // 仅在禁用且需要修改透明度时灰化，其余情况恢复不透明
            view.setAlpha((!enable && modifyAlpha) ? 0.4f : 1.0f);
            // 可能是
            //"RelativeLayout", "LinearLayout", "FrameLayout" 等
            if (view instanceof ViewGroup) {
                // 逐层遍历子控件
                ViewGroup vg = (ViewGroup) view;
                // Breadth-first walk: nested ViewGroups are queued and only their leaf children
                // are changed, so intermediate groups keep their own enabled state and alpha.
                LinkedList<ViewGroup> lays = new LinkedList<ViewGroup>();
                lays.add(vg);
                while (!lays.isEmpty()) {
                    ViewGroup lay = lays.removeFirst();
                    for (int i = 0; i < lay.getChildCount(); i++) {
                        if (lay.getChildAt(i) instanceof ViewGroup) {
                            lays.addLast((ViewGroup) lay.getChildAt(i));
                        } else {
                            lay.getChildAt(i).setEnabled(enable);
                            // Enabling always restores full opacity, even if a child had another
                            // alpha before.
                            lay.getChildAt(i).setAlpha((!enable && modifyAlpha) ? 0.4f : 1.0f);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置EDITTEXT 光标并弹出输入框
     */
    public static void showSoftInputAndCursorToLast(Activity activity, EditText editText) {
        if (editText == null) {
            return;
        }
        //设置光标
        try {
            CharSequence text = editText.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // Asks the window to show the soft keyboard whenever it gets focus, so this setting
            // persists beyond this call.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置EDITTEXT 光标位置
     */
    public static void showSoftInputAndSelectAll(Activity activity, EditText editText) {
        if (editText == null) {
            return;
        }
        //设置光标
        try {
            CharSequence text = editText.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            // As in setEditTextCursorToLastAll, selectAll overrides the end cursor set just above.
            editText.selectAll();
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 遍历view 所有子view
     *
     * @param view
     */
    public void traverseViewGroup(View view) {
        // Instance method, unlike the rest of the class, so it needs a GCViewUtils object.
        if (view == null) {
            return;
        }
        // 可能是
        //"RelativeLayout", "LinearLayout", "FrameLayout" 等
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            LinkedList<ViewGroup> lays = new LinkedList<ViewGroup>();
            lays.add(vg);
            // Visits nested ViewGroups level by level with the same queue pattern as
            // setViewEnabled.
            while (!lays.isEmpty()) {
                ViewGroup lay = lays.removeFirst();
                for (int i = 0; i < lay.getChildCount(); i++) {
                    if (lay.getChildAt(i) instanceof ViewGroup) {
                        lays.addLast((ViewGroup) lay.getChildAt(i));
                    }
                }
            }
        }
    }

    /**
     * Caps input by encoded byte length rather than character count, so multi-byte characters use
     * more of the limit.
     */
    public static class SizeFilterWithTextAndLetter implements InputFilter {
        /**
         * Maximum total bytes allowed in the field after an edit.
         */
        private final int mMaxLength;

        public SizeFilterWithTextAndLetter(int maxLength) {
            mMaxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String inputStr = source.toString();
            GCLogUtils.d("SizeFilterWithTextAndLetter" +
                    " source=" + source + " dest=" + dest.toString() +
                    " start=" + start + " end=" + end +
                    " dStart=" + dstart + " dend=" + dend);
            //inputStr 长度
            int istrlen = inputStr.getBytes(Charset.defaultCharset()).length;
            //目标原始内容长度
            int dstrlen = (dest.toString().getBytes(Charset.defaultCharset())).length
                    - dest.subSequence(dstart, dend).toString().getBytes(Charset.defaultCharset()).length;
            // The insertion is accepted whole or rejected whole, never cut short. Example in UTF-8
            // with limit 10: dest "abcd" is 4 bytes, so "中文" (6) fits exactly, while "中文字" (9)
            // totals 13 and is refused.
            if ((istrlen + dstrlen) > mMaxLength) {
                // An empty result tells the framework to insert nothing.
                return "";
            } else {
                // Returning source keeps the input unchanged.
                return source;
            }
        }
    }
}
