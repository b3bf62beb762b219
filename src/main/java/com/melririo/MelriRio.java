/*
 * Builds and shows a full-window guide overlay over an activity. Callers chain setType,
 * addHighLightView and the content adders, which append images, messages and dismiss buttons to
 * one vertical column in call order. show() then positions that column inside a GuideView from the
 * first highlight's rectangle and the type, and attaches the overlay to the window's decor view.
 * Tapping anywhere or a dismiss button stores a "NewGuide_" plus type flag in AppSharedPreferences
 * and calls remove(), which detaches the overlay and notifies the listener. mType is read when
 * content is added and when shown, so it must be set first.
 */
package com.melririo;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCStatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MelriRio {
    public static final int CENTER = 0;
    private Activity mActivity;
    private FrameLayout mParentView;
    private GuideView mGuideView;
    /**
     * Vertical column that collects all added content in call order; show() attaches it to the
     * GuideView with type-specific margins.
     */
    private LinearLayout mTopShowView;
    /**
     * Highlights in insertion order, duplicates allowed; only the first positions the column, but
     * the whole list goes to GuideView.setData.
     */
    private List<HoleBean> mHoleList;
    private OnGuideChangedListener mOnGuideChangedListener;
    /**
     * When true (the default), show() makes any touch on the overlay dismiss it.
     */
    private boolean mEveryWhereTouchable=true;
    /**
     * Defaults to 0; it picks the image sizing, the column offsets in show() and the preference
     * key suffix.
     */
    private int mType;
    /**
     * Shared by every generated TextView; setTextSize(float) reads it as scaled pixels.
     */
    private final float floTextSize = 18.f;

    public MelriRio(Activity activity) {
        init(activity);
    }

    /**
     * 添加图片
     */

    public MelriRio addIndicateImg(int topRes, int gravity) {

        // The height is chosen in steps, and each later matching branch replaces the earlier one.
        // The default is a quarter of the screen height, e.g. 1920 gives 480.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 4);
        ImageView mImgV = new ImageView(mActivity);

        // Tablets get a stretched image: a third of the height in portrait (640 at 1920) and two
        // fifths in landscape (768).
        if (GCDeviceUtils.isTabletOrPad(mActivity)) {
            if (GCDeviceUtils.isScreenOriatationPortrait(mActivity)) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 3);
            } else {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) * 2 / 5);
            }
            mImgV.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // Phones keep the quarter height; portrait scales the image to fit inside, landscape
            // stretches it.
            if (GCDeviceUtils.isScreenOriatationPortrait(mActivity)) {
                //竖屏
                mImgV.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                mImgV.setScaleType(ImageView.ScaleType.FIT_XY);
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 4);
            }
        }


        // This compares against Gravity.CENTER. Passing MelriRio.CENTER (0) does not take this
        // branch.
        if (gravity == Gravity.CENTER) {
            mImgV.setScaleType(ImageView.ScaleType.FIT_CENTER);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 6);
        }

        // Type rules come last, so they override the gravity branch: a fifth of the height (384 at
        // 1920), or a third on tablets.
        if (mType == 6) {

            if (GCDeviceUtils.isScreenOriatationPortrait(mActivity)) {
                //竖屏
                mImgV.setScaleType(ImageView.ScaleType.FIT_XY);
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 5);
                if (GCDeviceUtils.isTabletOrPad(mActivity)) {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 3);
                }
            } else {
                mImgV.setScaleType(ImageView.ScaleType.FIT_CENTER);
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 5);
                if (GCDeviceUtils.isTabletOrPad(mActivity)) {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 3);
                }
            }
        }

        // Types 7, 8, 16 and 17 all use the same stretched fifth-height (tablet: third) sizing.
        if (mType == 7) {
            mImgV.setScaleType(ImageView.ScaleType.FIT_XY);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 5);
            if (GCDeviceUtils.isTabletOrPad(mActivity)) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 3);
            }
        }
      
        if (mType == 8) {
            mImgV.setScaleType(ImageView.ScaleType.FIT_XY);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 5);
            if (GCDeviceUtils.isTabletOrPad(mActivity)) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 3);
            }
        }


        if (mType == 16) {
            mImgV.setScaleType(ImageView.ScaleType.FIT_XY);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 5);
            if (GCDeviceUtils.isTabletOrPad(mActivity)) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 3);
            }
        }

        if (mType == 17) {
            mImgV.setScaleType(ImageView.ScaleType.FIT_XY);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 5);
            if (GCDeviceUtils.isTabletOrPad(mActivity)) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GCDeviceUtils.getScreenSizeHeight(mActivity) / 3);
            }
        }


        mImgV.setImageResource(topRes);
        // Appended at the end of the column, so call order sets the vertical order on screen.
        mTopShowView.addView(mImgV, lp);
        return this;
    }


    public MelriRio addMsgAndKnowTv(String msg, int align) {

        // Passes true, which selects the wider line spacing in generateMsgTv.
        return addMsgAndKnowTv(msg, align, true);
    }


    /**
     * The boolean is passed on as generateMsgTv's isAutoAdapt, so it picks the line spacing of the
     * message.
     */
    public MelriRio addMsgAndKnowTv(String msg, int align, boolean touchable) {

        mTopShowView.addView(generateMsgAndKnowTv(msg, align, touchable), getTopViewLp(align));
        return this;
    }

    /**
     * 添加高亮区域
     *
     * @param pattern 图形的形状
     */
    public MelriRio addHighLightView(View view, int pattern) {
        HoleBean mHoleBean = new HoleBean(view, pattern);
        mHoleList.add(mHoleBean);
        return this;
    }


    /**
     * 添加文字
     *
     * @param gravity {@link Gravity#LEFT}, {@link Gravity#RIGHT} {@link Gravity#CENTER} ...
     */

    public MelriRio addMessage(String msg, int gravity) {
        // Adds a message with no dismiss button, using the wider line spacing.
        mTopShowView.addView(generateMsgTv(msg, gravity, true), getTopViewLp(gravity));
        return this;
    }

    /**
     * 执行显示
     */
    public void show() {
        // At least one highlight must be added first; ArrayList.get(0) throws
        // IndexOutOfBoundsException on an empty list.
        float rectF_right = mHoleList.get(0).getRectF().bottom;
        float rectF_top = Math.abs(mHoleList.get(0).getRectF().top);

        // Two insets are taken from the first highlight's rectangle: bottom minus |top| and right
        // minus |left|. For example, top 100, bottom 300, left 50, right 250 gives 200 and 200.
        int mRightMargin = (int) (mHoleList.get(0).getRectF().bottom - Math.abs(mHoleList.get(0).getRectF().top));
        int mTopMargin = (int) (mHoleList.get(0).getRectF().bottom - Math.abs(mHoleList.get(0).getRectF().top));
        int mBottomMargin = (int) (mHoleList.get(0).getRectF().right - Math.abs(mHoleList.get(0).getRectF().left));

        // Types not listed here, including the default 0, never attach the column, so only the
        // highlights are drawn.
        switch (mType) {
            case 1:
                mGuideView.addView(mTopShowView, getLp(mRightMargin, mTopMargin));
                break;
            case 2:
                mGuideView.addView(mTopShowView, getLp(mRightMargin, mTopMargin));
                break;
            case 3:
                // Type 3 scales the example to 400 on each side and a 800 top margin.
                mGuideView.addView(mTopShowView, getLp(mRightMargin * 2, mTopMargin * 4));
                break;
            // Uses the width-based inset on both sides. The top margin is a third of the height in
            // portrait (640 at 1920) and a sixth in landscape (320).
            case 6: {
                int eightHei = 0;

                if (GCDeviceUtils.isScreenOriatationPortrait(mActivity)) {
                    eightHei = GCDeviceUtils.getScreenSizeHeight(mActivity) / 3;

                } else {
                    eightHei = GCDeviceUtils.getScreenSizeHeight(mActivity) / 6;

                }
                mGuideView.addView(mTopShowView, getLp(mBottomMargin, eightHei));
            }
            break;
            // Top margin is a third of the height in portrait, an eighth in landscape (240 at
            // 1920).
            case 7:
            case 16: {
                int midWei = 0;
                if (GCDeviceUtils.isScreenOriatationPortrait(mActivity)) {
                    midWei = GCDeviceUtils.getScreenSizeHeight(mActivity) / 3;

                } else {
                    midWei = GCDeviceUtils.getScreenSizeHeight(mActivity) / 8;
                }
                mGuideView.addView(mTopShowView, getLp(mBottomMargin, midWei));
            }
            break;
            // Same computation as types 7 and 16.
            case 8:
            case 17:{
                int eightHei = 0;
                if (GCDeviceUtils.isScreenOriatationPortrait(mActivity)) {
                    eightHei = GCDeviceUtils.getScreenSizeHeight(mActivity) / 3;

                } else {
                    eightHei = GCDeviceUtils.getScreenSizeHeight(mActivity) / 8;
                }
                mGuideView.addView(mTopShowView, getLp(mBottomMargin, eightHei));
                
            }
            break;

            case 4:
                // Landscape doubles the side insets and keeps the top margin.
                if (GCDeviceUtils.isScreenOriatationPortrait(mActivity)) {
                    mGuideView.addView(mTopShowView, getLp(mRightMargin, mTopMargin));
                } else {
                    mGuideView.addView(mTopShowView, getLp(mRightMargin * 2, mTopMargin));
                }
                break;
            case 5:
                // Triples the top margin; landscape also triples the side insets.
                if (GCDeviceUtils.isScreenOriatationPortrait(mActivity)) {
                    mGuideView.addView(mTopShowView, getLp(mRightMargin, mTopMargin * 3));
                } else {
                    mGuideView.addView(mTopShowView, getLp(mRightMargin * 3, mTopMargin * 3));
                }
                break;
        }


        int stautMainHei = GCStatusBarUtils.getStatusBarHeight(mActivity);
       
        // The top padding equals the status bar height, so the overlay's content starts below the
        // status bar.
        mGuideView.setPadding(0, stautMainHei, 0, 0);
        mGuideView.setData(mHoleList);
        // Added to the decor view after its existing children, so it draws over the activity's
        // content and fills the window.
        mParentView.addView(mGuideView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (mOnGuideChangedListener != null) {
            // Fires after the overlay is attached, before the touch listener is set.
            mOnGuideChangedListener.onShowed();
        }
        if (mEveryWhereTouchable) {
            // onTouch gets every touch event, so the first one (usually the press) saves the flag
            // and detaches the overlay. Returning false leaves the event unconsumed.
            mGuideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    
                    // The key joins the prefix and the type, e.g. type 6 stores true under
                    // "NewGuide_6".
                    AppSharedPreferences.getInstance().setBooleanValue("NewGuide_"+mType,true);
                    MelriRio.this.remove();
                    return false;
                }
            });
        }
    }

    public void remove() {
        // Acts only while the overlay is attached, so repeated calls do nothing and onRemoved
        // fires once per attach. recycler runs before the view is detached.
        if (mGuideView != null && mGuideView.getParent() != null) {
            mGuideView.recycler();
            ((ViewGroup) mGuideView.getParent()).removeView(mGuideView);
            if (mOnGuideChangedListener != null) {
                mOnGuideChangedListener.onRemoved();
            }
        }
    }

    private TextView generateMsgTv(String msg, int gravity, boolean isAutoAdapt) {
        TextView textView = new TextView(mActivity);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(floTextSize);
        // True adds 5dp of extra spacing and a 1.3 multiplier; false keeps the default line
        // spacing.
        if (isAutoAdapt) {
            textView.setLineSpacing(GCDeviceUtils.dip2Px(mActivity, 5), 1.3f);
        } else {
            textView.setLineSpacing(0, 1f);
        }
        textView.setGravity(gravity);
        return textView;
    }

    /**
     * Builds a padded dismiss button (15dp horizontal, 5dp vertical). A click does the same as the
     * tap-anywhere path: it saves the flag, then removes the overlay.
     */
    private TextView generateKnowTextView(String text) {
        TextView tv_know = new TextView(mActivity);
        tv_know.setTextColor(Color.WHITE);
        tv_know.setTextSize(floTextSize);
        tv_know.setPadding(GCDeviceUtils.dip2Px(mActivity, 15), GCDeviceUtils.dip2Px(mActivity, 5), GCDeviceUtils.dip2Px(mActivity, 15), GCDeviceUtils.dip2Px(mActivity, 5));
        tv_know.setBackgroundResource(com.caltedex.android.R.drawable.guideview_solid_white_bg);
        tv_know.setText(text);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSharedPreferences.getInstance().setBooleanValue("NewGuide_"+mType,true);
                MelriRio.this.remove();
            }
        });
        return tv_know;
    }

    /**
     * Same padding, but the background comes from the given resource and the text is empty. A
     * click only removes the overlay and writes no flag.
     */
    private TextView generateKnowTextView(int resId) {
        TextView tv_know = new TextView(mActivity);
        tv_know.setTextColor(Color.WHITE);
        tv_know.setTextSize(floTextSize);
        tv_know.setPadding(GCDeviceUtils.dip2Px(mActivity, 15), GCDeviceUtils.dip2Px(mActivity, 5), GCDeviceUtils.dip2Px(mActivity, 15), GCDeviceUtils.dip2Px(mActivity, 5));
        tv_know.setBackgroundResource(resId);
        tv_know.setText("");
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MelriRio.this.remove();
            }
        });
        return tv_know;
    }

    /**
     * Builds a horizontally centered sub-column with the message above the close button. Both
     * children share one params object, so each gets a 20dp top margin.
     */
    private LinearLayout generateMsgAndKnowTv(String msg, int align, boolean isAutoAdapt) {
        LinearLayout linearLayout = new LinearLayout(mActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = GCDeviceUtils.dip2Px(mActivity, 20);
        linearLayout.addView(generateMsgTv(msg, align, isAutoAdapt), lp);
        // The button label comes from the guide_view_tips_close string resource.
        linearLayout.addView(generateKnowTextView(mActivity.getResources().getString(com.caltedex.android.R.string.guide_view_tips_close)), lp);
        return linearLayout;
    }


    /**
     * Sets the left and right margins to the same value, giving a symmetric inset; the width fills
     * the parent and the height wraps.
     */
    private RelativeLayout.LayoutParams getLp(int leftMargin, int topMargin) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = leftMargin;
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        return lp;
    }

    /**
     * 返回顶部内容的 LayoutParams
     */
    private LinearLayout.LayoutParams getTopViewLp(int align) {
        // The row is full width and wrap-height whatever align is; text alignment comes only from
        // the TextView gravity set in generateMsgTv.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        return lp;
    }

    private MelriRio init(Activity activity) {
        mActivity = activity;
        // The platform decor view is a FrameLayout subclass, which makes this cast hold. The
        // overlay attaches here so it covers the whole window.
        mParentView = (FrameLayout) activity.getWindow().getDecorView();
        mGuideView = new GuideView(mActivity);
        mTopShowView = new LinearLayout(mActivity);
        mTopShowView.setOrientation(LinearLayout.VERTICAL);

        // Default params for the column; show() replaces them when it adds the column with getLp.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mTopShowView.setLayoutParams(lp);
        mHoleList = new ArrayList<>();
        return this;
    }


    /**
     * Must be called before addIndicateImg and show, since both read mType when they run.
     */
    public MelriRio setType(int type) {
        mType = type;
        return this;
    }

    /**
     * 设置屏幕任何位置是否可以点击,默认可点击
     *
     * @param everyWhereTouchable true为可点击
     */
    public MelriRio setEveryWhereTouchable(boolean everyWhereTouchable) {
        // Must be set before show(), which decides whether to install the touch listener.
        mEveryWhereTouchable = everyWhereTouchable;
        return this;
    }

    /**
     * Holds one listener, which a later call replaces; null is allowed, since each callback site
     * checks for it.
     */
    public void setOnGuideChangedListener(OnGuideChangedListener onGuideChangedListener) {
        mOnGuideChangedListener = onGuideChangedListener;
    }

    public MelriRio addKnowTv(String text, int align) {
        // Adds a standalone dismiss button that saves the flag and removes the overlay on click.
        mTopShowView.addView(generateKnowTextView(text), getTopViewLp(align));
        return this;
    }

    /**
     * onShowed fires after the overlay is attached, and onRemoved after it is detached by
     * remove().
     */
    public interface OnGuideChangedListener {
        void onShowed();

        void onRemoved();
    }
}
