/*
 * Draws a red oval badge with bold white text. When given a target, it puts that target into a new
 * FrameLayout at the target's old index, with the target's layout params, and adds the badge as a
 * second child. applyLayoutParams turns badgePosition and the two margins into FrameLayout gravity
 * and margins, and each setter runs it again once the badge has layout params. The isShown flag
 * tracks visibility and is kept in step by show, hide and toggle.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small mark (a number, a dot or a picture such as the VIP mark) shown on a corner of another
 * view. The target is put into a FrameLayout together with the badge, in the target's place.
 * Positions: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre.
 */
public class BadgeView extends AppCompatTextView {
    /**
     * These values are kept in badgePosition and switched on in applyLayoutParams; any other int
     * falls into the top-right case there.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * This is null when the badge is built with the one-argument constructor, and in that case no
     * container is made and the badge is put into no layout here.
     */
    private View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;
    /**
     * Only show and hide set this flag, so a direct setVisibility call leaves it stale for toggle
     * and isShown.
     */
    private boolean isShown;

    public BadgeView(Context context) {
        super(context);
        init(null);
    }

    public BadgeView(Context context, View target) {
        super(context, null);
        init(target);
    }

    private void init(View target) {
        this.target = target;
        // Both margins start at 5dp, e.g. 10 px on a screen of density 2.
        badgeMarginH = dipToPixels(5);
        badgeMarginV = badgeMarginH;
        setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
        int padding = dipToPixels(5);
        setPadding(padding, 0, padding, 0);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(Color.RED);
        setBackground(background);
        isShown = false;
        // With a target the badge starts GONE (set in applyTo) and waits for show(); without one
        // it is shown at once with wrap-content params.
        if (target != null) {
            applyTo(target);
        } else {
            show();
        }
    }

    /**
     * Swaps the target for a new FrameLayout at the same child index and with the target's own
     * params, then adds the target first and the badge last, so the badge draws above it.
     */
    private void applyTo(View target) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            // The target has to leave its parent before the container can take it, since a view
            // can have only one parent.
            group.removeView(target);
            group.addView(container, index, lp);
            container.addView(target);
        } else {
            container.addView(target);
        }
        setVisibility(View.GONE);
        // The badge wraps its text in a corner of the target, not the whole container.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.invalidate();
    }

    public View getTarget() {
        return target;
    }

    public void show() {
        applyLayoutParams();
        setVisibility(View.VISIBLE);
        isShown = true;
    }

    public void hide() {
        setVisibility(View.GONE);
        isShown = false;
    }

    public void toggle() {
        if (isShown) hide(); else show();
    }

    /**
     * Returns the show/hide flag rather than View's own check of this view and all its ancestors.
     */
    @Override
    public boolean isShown() {
        return isShown;
    }

    public int getBadgePosition() {
        return badgePosition;
    }

    public void setBadgePosition(int layoutPosition) {
        this.badgePosition = layoutPosition;
        // Layout params exist once the badge sits in a container or show has run; before that the
        // new position waits for the next show.
        if (getLayoutParams() != null) applyLayoutParams();
    }

    public void setBadgeMargin(int badgeMargin) {
        setBadgeMargin(badgeMargin, badgeMargin);
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        this.badgeMarginH = horizontal;
        this.badgeMarginV = vertical;
        if (getLayoutParams() != null) applyLayoutParams();
    }

    public void setBadgeBackgroundColor(int color) {
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(color);
        setBackground(background);
    }

    /**
     * Keeps the current width and height (wrap-content when there are none) and puts margins only
     * on the edges the badge sits against; e.g. top right with the default 5dp gives margins (0,
     * 5dp, 5dp, 0), and centre drops the margins.
     */
    private void applyLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                getLayoutParams() != null ? getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT,
                getLayoutParams() != null ? getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
                break;
        }
        setLayoutParams(lp);
    }

    /**
     * The int cast truncates, e.g. 5dp at density 1.5 is 7.5 and becomes 7 px.
     */
    private int dipToPixels(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }
}
