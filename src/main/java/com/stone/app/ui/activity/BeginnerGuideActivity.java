/*
 * Shows a paged guide of full-screen images with a row of indicator dots, and leaves for the main
 * screen through either a skip button or a start button that appears only on the last page.
 * onCreate builds the views and listeners first. loadDataAndView then picks the image set by
 * locale, installs a new adapter so the pager reads that set, and rebuilds the dots so there is
 * one per page. The page listener keeps the buttons and the checked dot in step with the current
 * page. Leaving stores the guide as shown, so the splash screen goes straight to the main screen
 * afterwards.
 */
package com.stone.app.ui.activity;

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

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.ImageUtils;

public class BeginnerGuideActivity extends BaseActivity {

	private ViewPager mGuidePager;
	private Button buttonAppSkip;
	private Button buttonAppStart;
	private BasePagerAdapter mGuideAdapter;

	/**
	 * Reassigned in loadDataAndView to one of the two locale arrays, and read by getCount and
	 * instantiateItem on every call. Both locale arrays hold four images, and the dot count is
	 * built from this length.
	 */
	private int[] mGuideResIds = new int[] { R.drawable.beginner_guide_1, R.drawable.beginner_guide_2, R.drawable.beginner_guide_3, R.drawable.beginner_guide_4 };
	private int[] mGuideResIds_EN = new int[] { R.drawable.beginner_guide_1, R.drawable.beginner_guide_2, R.drawable.beginner_guide_3, R.drawable.beginner_guide_4 };
	private int[] mGuideResIds_ZH = new int[] { R.drawable.beginner_guide_zh_1, R.drawable.beginner_guide_zh_2, R.drawable.beginner_guide_zh_3, R.drawable.beginner_guide_zh_4 };
	private RadioGroup radioGroupBanner = null;
	/**
	 * Id of the dot that is currently checked, updated whenever the page or the dot set changes.
	 */
	private int radioGroupSelectID = R.id.radioButton0;

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_beginner_guide);
		mContext = this;
		initViews();
		loadDataAndView();
	}

	private void initViews() {
		try {
			hideBaseHeader();
			buttonAppSkip = (Button) findViewById(R.id.buttonAppSkip);
			buttonAppSkip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					gotoMainPage();
				}
			});

			buttonAppStart = (Button) findViewById(R.id.buttonAppStart);
			buttonAppStart.setVisibility(View.INVISIBLE);
			buttonAppStart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					gotoMainPage();
				}
			});

			mGuidePager = (ViewPager) findViewById(R.id.viewpager_beginner_guide_guidePager);
			mGuideAdapter = new BasePagerAdapter();
			mGuidePager.setAdapter(mGuideAdapter);
			mGuidePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// The last index is length - 1, which is 3 for four images. On that page the
					// start button replaces skip; on any other page skip is shown again.
					if (position == mGuideResIds.length - 1) {
						buttonAppStart.setVisibility(View.VISIBLE);
						buttonAppSkip.setVisibility(View.INVISIBLE);
					} else {
						buttonAppStart.setVisibility(View.INVISIBLE);
						buttonAppSkip.setVisibility(View.VISIBLE);
					}
					// Page n maps to dot n because addRadioGroupChild keeps the layout's dot at
					// index 0 and appends the other dots in page order.
					radioGroupSelectID = radioGroupBanner.getChildAt(position).getId();
					radioGroupBanner.check(radioGroupSelectID);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

			// Looked up after the listener is registered. The listener only dereferences it when a
			// page is selected, and by then this assignment has run.
			radioGroupBanner = (RadioGroup) findViewById(R.id.radioGroupBanner);
			radioGroupSelectID = radioGroupBanner.getCheckedRadioButtonId();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void gotoMainPage() {
		// Set before leaving, so the splash screen's redirect opens the main screen next time
		// instead of this guide.
		AppSharedPreferences.getInstance().setGuideShow(true);
		Intent intent = new Intent(BeginnerGuideActivity.this, MainActivityQQ6.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		AppManager.getInstance().finishActivity();
	}

	private void loadDataAndView() {
		try {
			if (!checkSimplifiedChinese()) {
				mGuideResIds = mGuideResIds_EN;
			} else {
				mGuideResIds = mGuideResIds_ZH;
			}

			// A fresh adapter makes the pager reread getCount and the pages from the array chosen
			// above, not from the one in place when initViews ran.
			mGuideAdapter = new BasePagerAdapter();
			mGuidePager.setAdapter(mGuideAdapter);

			addRadioGroupChild(mGuideResIds.length);
			// clearCheck in addRadioGroupChild left no dot checked, so the first dot is checked
			// here to match page 0.
			radioGroupSelectID = radioGroupBanner.getChildAt(0).getId();
			radioGroupBanner.check(radioGroupSelectID);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addRadioGroupChild(int intCount) {
		try {
			RadioButton rb = null;
			// Clearing first means no removed dot stays as the checked id.
			radioGroupBanner.clearCheck();
			// 移除除第一个以外的所有视图
			for (int i = radioGroupBanner.getChildCount() - 1; i > 0; i--) {
				// Removal runs from the last index down to 1, so the remaining indices do not
				// shift. The child at 0 is kept as the template for the new dots.
				radioGroupBanner.removeViewAt(i);
			}

			// Starts at 1 because dot 0 already exists. For four pages it adds three dots, giving
			// four.
			for (int i = 1; i < intCount; i++) {
				rb = new RadioButton(mContext);
				rb.setButtonDrawable(android.R.color.transparent);
				rb.setBackgroundResource(R.drawable.selector_banner_point);
				// The new dots reuse the first dot's layout params, so all dots share its size and
				// margins.
				rb.setLayoutParams(radioGroupBanner.getChildAt(0).getLayoutParams());
				rb.setPadding(10, 10, 10, 10);
				rb.setTag(i);
				rb.setGravity(Gravity.CENTER);
				// The dots cannot be clicked or focused; they only reflect the page selected by
				// swiping.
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
	}

	public class BasePagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is inflated and decoded from its resource id when the pager requests it.
			// destroyItem removes it again, and isViewFromObject matches because the key returned
			// here is the view itself.
			View pageView = View.inflate(mContext, R.layout.activity_beginner_guide_page, null);
			ImageView imageViewGuide = (ImageView) pageView.findViewById(R.id.imageViewGuide);
			imageViewGuide.setImageBitmap(ImageUtils.getBitmapFromResID(mContext, mGuideResIds[position]));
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
