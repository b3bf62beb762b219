/*
 * Shows a swipeable first-run guide of two image pages, with a row of radio buttons as the page
 * indicator. onCreate inflates the layout, initViews wires the pager and builds the indicator, and
 * changedDo picks the image set by orientation and language and then rebuilds the adapter.
 * onConfigurationChanged runs changedDo again so the pages reload for the new orientation. The
 * last page shows a start button that records the guide as shown, opens StartActivity and ends the
 * guide.
 */
package com.brivato.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivato.ApplicationStone;
import com.brivato.sharedpreferences.AppSharedPreferences;
import com.caltedex.android.R;
import com.stone.tools.ImageUtils;

public class BeginnerGuideActivity extends BaseActivity {
    private Context mContext;
    private ViewPager mGuidePager;
    private BasePagerAdapter mGuideAdapter;
    /**
     * The active image set; changedDo replaces it with one of the four below, and each has two
     * entries, so getCount and the indicator both give 2.
     */
    private int[] mGuideResIds = {R.drawable.beginner_guide_p1, R.drawable.beginner_guide_p2};
    private int[] mGuideResIds_P = {R.drawable.beginner_guide_p1, R.drawable.beginner_guide_p2};
    private int[] mGuideResIds_L = {R.drawable.beginner_guide_l1, R.drawable.beginner_guide_l2};
    private int[] mGuideResIds_P_ZH = {R.drawable.beginner_guide_p1_zh, R.drawable.beginner_guide_p2_zh};
    private int[] mGuideResIds_L_ZH = {R.drawable.beginner_guide_l1_zh, R.drawable.beginner_guide_l2_zh};

    private RadioGroup radioGroupBanner = null;
    /**
     * The selection is kept on the indicator's first button when the guide starts.
     */
    private int radioGroupSelectID = R.id.radioButton0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beginner_guide_activity);
        mContext = this;

        // initViews has to run first, because changedDo uses mGuidePager and radioGroupBanner.
        initViews();
        changedDo();
    }

    private void initViews() {
        try {
            mGuidePager = (ViewPager) findViewById(R.id.viewpager_beginner_guide_guidePager);
            mGuideAdapter = new BasePagerAdapter();
            // This first adapter uses the default array; changedDo replaces it right after.
            mGuidePager.setAdapter(mGuideAdapter);
            mGuidePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Index position matches the page, because addRadioGroupChild keeps exactly
                    // one button per page.
                    radioGroupSelectID = radioGroupBanner.getChildAt(position).getId();
                    radioGroupBanner.check(radioGroupSelectID);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            radioGroupBanner = (RadioGroup) findViewById(R.id.radioGroupBanner);
            radioGroupSelectID = radioGroupBanner.getCheckedRadioButtonId();
            // The layout provides the first button, so length minus one more are added; with two
            // pages, one is added.
            addRadioGroupChild(mGuideResIds.length);  // add the other RadioButton.
            radioGroupSelectID = radioGroupBanner.getChildAt(0).getId();
            radioGroupBanner.check(radioGroupSelectID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // One RadioButton per guide page, used as the page indicator.
    private void addRadioGroupChild(int intCount) {
        // Removal runs from the last child down to index 1, so the remaining indexes don't shift,
        // and the first button is kept as the template.
        try {
            radioGroupBanner.clearCheck();
            // 清除RadioGroup中除第一个RadioButton之外的其它按钮
            for (int i = radioGroupBanner.getChildCount() - 1; i > 0; i--)
                radioGroupBanner.removeViewAt(i);

            // 增加RadioButton
            RadioButton rb = null;
            for (int i = 1; i < intCount; i++) {
                rb = new RadioButton(mContext);
                rb.setButtonDrawable(android.R.color.transparent);
                rb.setBackgroundResource(R.drawable.selector_banner_point);
                // Copying the first button's layout params keeps all the dots the same size and
                // spacing.
                rb.setLayoutParams(radioGroupBanner.getChildAt(0).getLayoutParams());
                rb.setPadding(10, 10, 10, 10);
                rb.setTag(i);
                rb.setGravity(Gravity.CENTER);
                // The dots only reflect paging; taps and focus are turned off.
                rb.setClickable(false);
                rb.setFocusable(false);
                rb.setFocusableInTouchMode(false);
                radioGroupBanner.addView(rb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-picks the images for the new orientation and rebuilds the pages.
        changedDo();
    }

    private void changedDo() {
        try {
            // An orientation that is neither landscape nor portrait keeps the previous array.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // mLanguage comes from BaseActivity, taken from the default locale when the
                // activity was built; "zh" in any case picks the Chinese images.
                if (!"zh".equalsIgnoreCase(mLanguage))
                    mGuideResIds = mGuideResIds_L;
                else
                    mGuideResIds = mGuideResIds_L_ZH;
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (!"zh".equalsIgnoreCase(mLanguage))
                    mGuideResIds = mGuideResIds_P;
                else
                    mGuideResIds = mGuideResIds_P_ZH;
            }

            // A new adapter re-creates every page with the new bitmaps and puts the pager back on
            // page 0, so the indicator is reset to the first button.
            mGuideAdapter = new BasePagerAdapter();
            mGuidePager.setAdapter(mGuideAdapter);

            radioGroupSelectID = radioGroupBanner.getChildAt(0).getId();
            radioGroupBanner.check(radioGroupSelectID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class BasePagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = null;

            // Each page is inflated fresh, and its bitmap is decoded again each time the pager
            // instantiates it.
            pageView = View.inflate(mContext, R.layout.beginner_guide_page, null);
            ImageView imageViewGuide = (ImageView) pageView.findViewById(R.id.imageViewGuide);
            Button buttonAppStart = (Button) pageView.findViewById(R.id.buttonAppStart);

            imageViewGuide.setImageBitmap(ImageUtils.getBitmapFromResID(mContext, mGuideResIds[position]));
            // Only the last page, position 1 with two pages, shows the start button; the others
            // keep it invisible so the layout stays the same.
            if (position == getCount() - 1) {
                buttonAppStart.setVisibility(View.VISIBLE);
                buttonAppStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guide flag is saved before leaving, then StartActivity opens with a
                        // slide-in transition.
                        AppSharedPreferences.getInstance().setGuideShow(true);
                        Intent intent = new Intent(BeginnerGuideActivity.this, StartActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        ApplicationStone.getInstance().finishActivity();
                    }
                });
            } else {
                buttonAppStart.setVisibility(View.INVISIBLE);
            }
            // The page view itself is the key object, which isViewFromObject compares by identity
            // and destroyItem removes.
            container.addView(pageView, 0);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return mGuideResIds.length;
        }
    }
}
