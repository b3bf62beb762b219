/*
 * Shows the user's coupons as three swipeable fragment pages kept in step with a three-button
 * radio bar. onCreate sets up the header and both sync listeners, then either fills the pager
 * through initData or opens the login page. initData runs again on two event-bus codes; each run
 * bumps mPageGeneration so the adapter hands out fresh item ids. Leaving goes through
 * goBackForResult, which sets the result, may start the home screen for Scheme launches, and
 * finishes through AppManager.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.CouponExpiredFragment;
import com.stone.app.ui.fragment.CouponNotUseFragment;
import com.stone.app.ui.fragment.CouponUsedFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity  implements View.OnClickListener {
    private Context mContext;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private RadioGroup mRadioGroupCoupon;
    private ViewPager mViewPagerCoupon;
    /**
     * Stays true until the first onResume, so the login check there skips the resume that directly
     * follows onCreate.
     */
    private boolean boolFirst = true;
    /**
     * Taken from the "Scheme" intent extra; it decides whether leaving starts the home activity
     * and is passed on to gotoLoginPage.
     */
    private boolean boolScheme = false;
    /**
     * Starts at -1 so the first initData raises it to 0; it counts adapter rebuilds and offsets
     * the item ids in getItemId.
     */
    private int mPageGeneration = -1;

    private void goBackForResult(boolean isResultOK) {
        if (isResultOK) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        // Home is started only for a Scheme launch when none of these four activities is running,
        // so closing this screen then lands on the home screen.
        if (this.boolScheme && !AppManager.checkActivityRunning(this.mContext, MainActivityHome.class) && !AppManager.checkActivityRunning(this.mContext, CADFilesActivity.class) && !AppManager.checkActivityRunning(this.mContext, PDFShowActivity.class) && !AppManager.checkActivityRunning(this.mContext, ZipFilesActivity.class)) {
            Intent intentHome = new Intent(this.mContext, MainActivityHome.class);
            // An existing home instance is brought forward instead of a new one being stacked.
            intentHome.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intentHome);
        }
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Serves the fragments held in mFragmentList, so the list must be filled before this adapter
     * is set on the pager.
     */
    class CouponFragmentPageAdapter extends FragmentPagerAdapter {
        public CouponFragmentPageAdapter(FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return MyCouponActivity.this.mFragmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter looks up fragments it already added by item id; with 3 pages,
            // generation 0 gives ids 0–2 and generation 1 gives 3–5, so a rebuild never gets back
            // the old fragment instances.
            return ((long) MyCouponActivity.this.mPageGeneration * MyCouponActivity.this.mFragmentList.size()) + position;
        }
        @Override
        public int getCount() {
            return MyCouponActivity.this.mFragmentList.size();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_coupon_mine);
        this.mContext = this;
        this.boolScheme = getIntent().getBooleanExtra("Scheme", false);
        initView();
        // When not logged in, initData is skipped and the pager stays without an adapter until an
        // event below calls initData.
        if (checkUserLogin()) {
            initData();
        } else {
            gotoLoginPage(this.boolScheme);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == getHeaderButtonLeft()) {
            // The header back button finishes with RESULT_OK; the path from onResume uses
            // RESULT_CANCELED.
            goBackForResult(true);
        }
    }

    private void initView() {
        showBaseHeader();
        setHeaderTextViewTitle(getString(R.string.coupon_mine));
        getHeaderButtonLeft().setOnClickListener(this);
        hideHeaderButtonRight(false);
        getHeaderButtonRight().setText("");
        getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_help_gray, 0);
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.mViewPagerCoupon = (ViewPager) findViewById(R.id.viewPagerCoupon);
        // With three pages, a limit of 3 keeps all of them attached while swiping.
        this.mViewPagerCoupon.setOffscreenPageLimit(3);
        this.mRadioGroupCoupon = (RadioGroup) findViewById(R.id.radioGroupTopBar);
        // Radio to pager; the pager listener in initData goes the other way. The loop ends because
        // re-checking the checked button and selecting the current page do not fire again.
        this.mRadioGroupCoupon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton0) {
                    MyCouponActivity.this.mViewPagerCoupon.setCurrentItem(0);
                }
                if (checkedId == R.id.radioButton1) {
                    MyCouponActivity.this.mViewPagerCoupon.setCurrentItem(1);
                }
                if (checkedId == R.id.radioButton2) {
                    MyCouponActivity.this.mViewPagerCoupon.setCurrentItem(2);
                }
            }
        });
    }

    private void initData() {
        this.mPageGeneration++;
        this.mFragmentList.clear();
        this.mFragmentList.add(new CouponNotUseFragment());
        this.mFragmentList.add(new CouponUsedFragment());
        this.mFragmentList.add(new CouponExpiredFragment());
        // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page reaches the resumed state.
        this.mViewPagerCoupon.setAdapter(new CouponFragmentPageAdapter(getSupportFragmentManager(), 1));
        // initData can run more than once, and without clearing, each rebuild would add another
        // listener.
        this.mViewPagerCoupon.clearOnPageChangeListeners();
        this.mViewPagerCoupon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MyCouponActivity.this.mRadioGroupCoupon.check(R.id.radioButton0);
                } else if (position == 1) {
                    MyCouponActivity.this.mRadioGroupCoupon.check(R.id.radioButton1);
                } else if (position == 2) {
                    MyCouponActivity.this.mRadioGroupCoupon.check(R.id.radioButton2);
                }
            }
        });
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        int eventCode = eventBusData.getCode();
        // Both codes rebuild the pages with new fragments and a new generation.
        if (eventCode == 1118511) {
            initData();
        } else if (eventCode == 2236975) {
            // The data must be a Boolean; only true triggers a rebuild.
            boolean logout = ((Boolean) eventBusData.getData()).booleanValue();
            if (logout) {
                initData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // On later resumes, for example after coming back from the login page without logging in,
        // a logged-out user leaves with RESULT_CANCELED.
        if (this.boolFirst) {
            this.boolFirst = false;
        } else if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
            goBackForResult(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
