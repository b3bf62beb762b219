/*
 * Replacement for XPopup (com.lxj.xpopup): the base popup. It is a full-window FrameLayout shown
 * in its own Dialog (shadow behind, tap outside the content or back key dismiss it, per its
 * PopupInfo). getInnerLayoutId() (or getPopupLayoutId()) is inflated into it on construction;
 * subclasses add their own content on first show and then get onCreate().
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    protected PopupAnimator popupContentAnimator;
    private Dialog dialog;
    private boolean isCreated;
    private Runnable dismissWithRunnable;

    public BasePopupView(Context context) {
        super(context);
        int inner = getInnerLayoutId();
        if (inner != 0) {
            View content = LayoutInflater.from(context).inflate(inner, this, false);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            if (lp instanceof LayoutParams && ((LayoutParams) lp).gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                ((LayoutParams) lp).gravity = Gravity.CENTER;
            }
            addView(content);
        }
    }

    /** The layout inflated into the popup when it is made; 0 for none. */
    protected int getInnerLayoutId() {
        return getPopupLayoutId();
    }

    /** Older name of getInnerLayoutId. */
    protected int getPopupLayoutId() {
        return 0;
    }

    /** Adds the subclass's content; runs once, on first show. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void doAfterDismiss() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    public int getAnimationDuration() {
        return popupInfo.animationDuration;
    }

    /** The view that holds the content (the first child). */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** The view inflated from the subclass's layout. */
    public View getPopupImplView() {
        View content = getPopupContentView();
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return content;
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    public BasePopupView show() {
        if (popupStatus == PopupStatus.Show || popupStatus == PopupStatus.Showing) {
            return this;
        }
        Activity activity = getActivity();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        popupStatus = PopupStatus.Showing;
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        // The shadow is set at once with no fade, unlike XPopup, which animates the shadow in.
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        beforeShow();
        if (dialog == null) {
            dialog = new PopupDialog(getContext());
        }
        dialog.show();
        // Like the library, the popup counts as Showing until its show animation has had time
        // to run, then as Show.
        postDelayed(() -> {
            if (popupStatus == PopupStatus.Showing) {
                popupStatus = PopupStatus.Show;
            }
        }, Math.max(0, getAnimationDuration()));
        // Only the subclass's animator is used; when that is null, XPopup builds one from
        // popupInfo.popupAnimation, which this class never reads.
        popupContentAnimator = getPopupAnimator();
        if (popupContentAnimator != null) {
            popupContentAnimator.initAnimator();
            popupContentAnimator.animateShow();
        }
        if (popupInfo.autoOpenSoftInput) {
            EditText edit = findEditText(this);
            if (edit != null) {
                KeyboardUtils.showSoftInput(edit);
            }
        }
        onShow();
        doAfterShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) {
            return;
        }
        popupStatus = PopupStatus.Dismissing;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        beforeDismiss();
        KeyboardUtils.hideSoftInput(this);
        if (popupContentAnimator != null) {
            popupContentAnimator.animateDismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        // The status turns Dismiss and the dismiss callbacks run at once here, while XPopup waits
        // for the dismiss animation to end before doing so.
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        doAfterDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        Runnable r = dismissWithRunnable;
        dismissWithRunnable = null;
        if (r != null) {
            r.run();
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, Math.max(0, delay));
    }

    public void smartDismiss() {
        // There is no keyboard check here: XPopup's smartDismiss first hides an open soft keyboard
        // and dismisses only when none is open.
        dismiss();
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    public void destroy() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            dialog = null;
        }
    }

    /** A tap outside the content: tell the callback, and dismiss if so set. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View content = getPopupContentView();
            Rect rect = new Rect();
            if (content != null) {
                content.getHitRect(rect);
            }
            if (content == null || !rect.contains((int) event.getX(), (int) event.getY())) {
                if (popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onClickOutside(this);
                }
                if (popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            }
        }
        return true;
    }

    private void onBackKey() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
            return;
        }
        if (popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
    }

    /** The window the popup shows in. */
    private final class PopupDialog extends Dialog {
        PopupDialog(Context context) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar);
            ViewGroup parent = (ViewGroup) BasePopupView.this.getParent();
            if (parent != null) {
                parent.removeView(BasePopupView.this);
            }
            setContentView(BasePopupView.this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (popupInfo.navigationBarColor != 0) {
                    window.setNavigationBarColor(popupInfo.navigationBarColor);
                }
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onBackPressed() {
            onBackKey();
        }
    }
}
