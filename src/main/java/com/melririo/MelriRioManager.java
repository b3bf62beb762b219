package com.melririo;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.caltedex.android.R;
import com.stone.app.sharedpreferences.AppSharedPreferences;

/**
 * Shows one numbered beginner guide (a MelriRio overlay) at most once. The type number keys the
 * "already shown" flag, the same "NewGuide_" + type key that MelriRio writes when its overlay is
 * touched or closed.
 */
public class MelriRioManager {
    private static final String KEY_PREFIX = "NewGuide_";

    private final Activity mActivity;
    private final int mType;
    private final MelriRio mMelriRio;
    private boolean mShowing = false;

    public MelriRioManager(Activity activity, int type) {
        mActivity = activity;
        mType = type;
        mMelriRio = new MelriRio(activity).setType(type);
    }

    public static boolean isAlreadyShowed(Context context, int type) {
        return AppSharedPreferences.getInstance().getBooleanValue(KEY_PREFIX + type, false);
    }

    public static void setAlreadyShowed(Context context, int type) {
        AppSharedPreferences.getInstance().setBooleanValue(KEY_PREFIX + type, true);
    }

    /**
     * Adds a view to highlight.
     *
     * @param pattern the hole's shape (HoleBean.TYPE_RECTANGLE, TYPE_CIRCLE or TYPE_OVAL)
     */
    public MelriRioManager addView(View view, int pattern) {
        if (view != null) {
            mMelriRio.addHighLightView(view, pattern);
        }
        return this;
    }

    public void show() {
        showWithListener(Gravity.CENTER, null);
    }

    /**
     * Shows the guide with its close button, aligned by the given gravity (0 leaves the default),
     * and tells the listener when it appears and when it is removed. The guide counts as shown
     * from then on.
     */
    public void showWithListener(int gravity, final MelriRio.OnGuideChangedListener listener) {
        if (mShowing || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mMelriRio.addKnowTv(mActivity.getResources().getString(R.string.guide_view_tips_close),
                gravity == 0 ? Gravity.CENTER : gravity);
        mMelriRio.setOnGuideChangedListener(new MelriRio.OnGuideChangedListener() {
            @Override
            public void onShowed() {
                if (listener != null) {
                    listener.onShowed();
                }
            }

            @Override
            public void onRemoved() {
                mShowing = false;
                if (listener != null) {
                    listener.onRemoved();
                }
            }
        });
        try {
            mMelriRio.show();
            mShowing = true;
            setAlreadyShowed(mActivity, mType);
        } catch (IndexOutOfBoundsException e) {
            // No view was added to highlight, so there is nothing to point at.
            mShowing = false;
        }
    }

    public void close() {
        mMelriRio.remove();
        mShowing = false;
    }
}
