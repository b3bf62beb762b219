/*
 * Static helpers that show, hide and watch the Android soft keyboard through InputMethodManager,
 * plus one that injects a key press. Show and hide calls act on a view's window token, some at
 * once and some after a 50 or 300 ms Timer delay, each Timer cancelling itself inside its single
 * run. observeSoftKeyboard installs a layout listener on the activity's decor view that infers
 * keyboard visibility from the visible window frame. The caller keeps the returned listener and
 * passes it to removeSoftKeyboardObserver to stop the callbacks. isShowingNow makes a one-off
 * check with its own, stricter threshold.
 */
package com.stone.tools;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.stone.app.AppThreadManager;

import java.util.Timer;
import java.util.TimerTask;

public class GCInputKeyBoardUtils {

    private static final String TAG = "GCInputKeyBoardUtils";

    /**
     * Sends a key down and key up for keyCode through Instrumentation.sendKeyDownUpSync, inside a
     * Runnable handed to AppThreadManager; any exception is printed and dropped, so the caller
     * gets no signal that the key was not delivered.
     */
    public static void actionKeyCode(final int keyCode) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    new Instrumentation().sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Derives the navigation bar height as real display height minus usable height, e.g. real 2400
     * and usable 2280 gives 120; equal heights give 0. One DisplayMetrics object is reused, so
     * usableHeight must be read before getRealMetrics overwrites it.
     */
    private static int getSoftButtonsBarHeight(Activity ctx) {
        int softButtonsBarHeight = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        ctx.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            softButtonsBarHeight = realHeight - usableHeight;
        else
            softButtonsBarHeight = 0;
        return softButtonsBarHeight;
    }

    /**
     * Hides the keyboard for the window holding view only while the input method manager reports
     * itself active; any exception, including one from a null view, is printed and swallowed.
     */
    public static void hide(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        // Hides with the focused view's window token and HIDE_NOT_ALWAYS, so a keyboard opened
        // with SHOW_FORCED stays up; nothing happens when no view has focus or the focused view is
        // not attached, and the hide result is only logged.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                boolean flag = inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                GCLogUtils.d(TAG, "hideSoftInput:" + flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same hide as the Activity variant but with the given view's token; a view not yet attached
     * to a window has a null token and is skipped.
     */
    public static void hideSoftInput(Context context, View editText) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (editText.getWindowToken() != null) {
                boolean flag = inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                GCLogUtils.d(TAG, "hideSoftInput:" + flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the keyboard 50 ms later on the Timer's own thread; the task cancels its Timer first,
     * so that thread ends after this one run. A null anchor does nothing.
     */
    public static void hideTimer(final View anchor) {
        final Timer hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                hideTimer.cancel();
                if (anchor != null) {
                    InputMethodManager imm = (InputMethodManager) anchor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
                }
            }
        }, 50);
    }

    /**
     * Reports shown when the visible frame's bottom lies above two thirds of the decor view
     * height: with a 2400 px decor view the cutoff is 1600, so a bottom of 1500 gives true and
     * 2280 gives false. Before layout the height is 0 and the result is false.
     */
    public static boolean isShowingNow(Activity activity) {
        final int sizeOfWholeScreen = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        //如果可视区域小于2/3的全屏大小，就认为显示软键盘
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return (sizeOfWholeScreen * 2 / 3) > rect.bottom;
    }

    /**
     * On each layout pass the keyboard height is the decor height minus the visible frame bottom,
     * both measured from the frame top. The listener fires only when that height changed and the
     * visibility state flipped, so repeated passes or size changes within one state are ignored.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 makes the first pass always count as changed; since lastVisibleState starts
            // false, a first pass with the keyboard hidden counts as a flip and reports
            // visible=false.
            int previousKeyboardHeight = -1;
            final Rect rect = new Rect();
            boolean lastVisibleState = false;

            @Override
            public void onGlobalLayout() {
                rect.setEmpty();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Example: frame top 80, bottom 1400 and decor height 2400 give displayHeight
                // 1320, totalHeight 2320 and keyboardHeight 1000.
                int displayHeight = rect.bottom - rect.top;
                int totalHeight = decorView.getHeight() - rect.top;
                int keyboardHeight = totalHeight - displayHeight;
                if (previousKeyboardHeight != keyboardHeight) {
                    // True when the content keeps over 80% of the height, meaning the keyboard is
                    // judged hidden; in the example 1320 / 2320 is about 0.57, so isVisible is
                    // false and the listener gets visible=true.
                    boolean isVisible = (double) displayHeight / totalHeight > 0.8;
                    if (isVisible != lastVisibleState) {
                        listener.onSoftKeyBoardChange(keyboardHeight, !isVisible);
                        lastVisibleState = isVisible;
                    }
                }
                // Stored on every pass, so the next comparison is against the latest measurement
                // even when nothing was reported.
                previousKeyboardHeight = keyboardHeight;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return onGlobalLayoutListener;
    }

    /**
     * After 300 ms shows the keyboard for txtSearchKey when status is true and hides it otherwise;
     * flag 2 is InputMethodManager.SHOW_FORCED. A null view does nothing.
     */
    public static void operationByTimer(final EditText txtSearchKey, final boolean status) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                try {
                    if (txtSearchKey != null) {
                        InputMethodManager inputManager = (InputMethodManager) txtSearchKey.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (status) {
                            inputManager.showSoftInput(txtSearchKey, 2);
                        } else {
                            inputManager.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    /**
     * Needs the exact listener returned by observeSoftKeyboard for this activity; null is ignored.
     */
    public static void removeSoftKeyboardObserver(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (listener == null)
            return;
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Requests the keyboard for view with flag 2, InputMethodManager.SHOW_FORCED; failures are
     * printed and swallowed.
     */
    public static void show(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls toggleSoftInput(0, 2) rather than showing for editText, so a keyboard that is already
     * up gets hidden by this call.
     */
    public static void showSoftInputMethod(Context context, EditText editText) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, 2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * observeSoftKeyboard passes the measured keyboard height and, as visible, the negation of its
     * content-visible test, so visible is true when the keyboard is judged shown.
     */
    public static interface OnSoftKeyboardChangeListener {
        public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }
}
