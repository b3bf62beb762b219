/*
 * Hosts a WebDAV cloud tab that holds one child page in a view pager and shows a login prompt when
 * no WebDAV login exists. On attach it hands its handler to the home activity, whose messages
 * switch pages, toggle edit mode or pass data down to the child. Visibility hints and activity
 * results are forwarded to that child.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.R;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.widget.StoneViewPaper;
import com.stone.util.NetdiskWebDAVUtils;

import java.util.ArrayList;

public class FragmentTabWebDAV extends BaseFragment {
	/**
	 * Updated on every page selection and read by setUserVisibleHint to decide whether the child
	 * should get the hint.
	 */
	private int currIndex = 0; //当前页卡编号
	NoDataTipsWidget noDataTipsView;
	FragmentTabWebDAV_0 mFragmentTabWebDAV_0;
	private MainActivityHome mainActivity;
	//标签栏的选项
	private RadioGroup radioGroupTopBar;
	private RadioButton radioButton0;
	//标签栏的选项
	private RadioButton radioButton1;
	//是否编辑模式
	private boolean boolEditMode = false;
	// 滑动视图
	private StoneViewPaper mPager;
	private ArrayList<Fragment> fragmentsList;
	/**
	 * Written by message 23 and read by message 13; page changes from the pager itself do not
	 * update it.
	 */
	private int intRadioGroupTopBarSelected;

	private Context mContext;

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			currIndex = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * The home activity posts to this handler; message 23 switches the page to arg1, 13 flips edit
	 * mode, and 14 wraps msg.obj in a new message with what 2 for the child.
	 */
	public Handler handlerFragmentTabWebDAV = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 23:
				intRadioGroupTopBarCurrentIndex = msg.arg1;
				mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
				break;
			case 13:
				// The edit flag flips even when the current index is not 0, in which case the
				// child is not told.
				boolEditMode = !boolEditMode;
				if (intRadioGroupTopBarCurrentIndex == 0){
					if (mFragmentTabWebDAV_0 != null){
						mFragmentTabWebDAV_0.handlerFragmentChild.sendEmptyMessage(1);
					}
				}
				break;
			case 14:
				if (mFragmentTabWebDAV_0 != null){
					// A fresh message is built because the incoming one belongs to this handler's
					// dispatch and cannot be re-sent.
					Message message = Message.obtain();
					message.obj = msg.obj;
					message.what = 2;
					mFragmentTabWebDAV_0.handlerFragmentChild.sendMessage(message);
				}
				break;
			}
		}

	};
	//用于记录fragment的位置
	private int intRadioGroupTopBarCurrentIndex = 0;

	public static FragmentTabWebDAV newInstance(String param1, int param2) {
		FragmentTabWebDAV fragment = new FragmentTabWebDAV();
		Bundle args = new Bundle();
		// The int is autoboxed to an Integer here, which is why getInt can read it back in
		// onCreate.
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdrive;
	}

	@Override
	protected void initViewFragment(View view, Bundle savedInstanceState) {
		// Runs before initView, since the tips text and the login intent below both need this
		// context.
		mContext = getHoldingActivity();
		noDataTipsView = (NoDataTipsWidget) view.findViewById(R.id.nodata_tipsview);
		noDataTipsView.setText(mContext.getString(R.string.nodata_cloud));
		noDataTipsView.setImage(R.drawable.nodata_cloud);
		noDataTipsView.setButtonVisible(true);
		noDataTipsView.setButtonClickListener(new NoDataTipsWidget.ButtonOnClickListener() {
			@Override
			public void OnClick() {
				Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
				// The result for this request arrives in onActivityResult, which passes it on to
				// the child page.
				startActivityForResult(intent, 153);
			}
		});
		initView(view);
	}

	@Override
	protected void initDataFragment(View view) {
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	private void initView(View view) {
		initTopBar(view);
		InitViewPager(view);
	}

	private void initTopBar(View view) {
		view.findViewById(R.id.base_header).setVisibility(View.GONE);
	}

	private void InitViewPager(View view) {
		mPager = (StoneViewPaper) view.findViewById(R.id.vPager);
		mPager.setScrollable(false);
		fragmentsList = new ArrayList<>();

		// After the activity is recreated, the page that the fragment manager restored is taken
		// instead of a new one, as that is the one the adapter shows.
		mFragmentTabWebDAV_0 = new FragmentTabWebDAV_0();
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment instanceof FragmentTabWebDAV_0) {
				mFragmentTabWebDAV_0 = (FragmentTabWebDAV_0) fragment;
			}
		}
		fragmentsList.add(mFragmentTabWebDAV_0);

		// Child fragments are managed by this fragment's child manager, so they follow this tab's
		// lifecycle rather than the activity's.
		mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPager.setCurrentItem(0);
	}

	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		int msgCode = eventBusData.getCode();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String mParam1 = (String) getArguments().getSerializable("param1");
			int mParam2 = getArguments().getInt("param2");
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can run before the view exists, when the child is still null, so the hint is then
		// dropped.
		if (currIndex == 0 && mFragmentTabWebDAV_0 != null) {
			mFragmentTabWebDAV_0.setUserVisibleHint(isVisibleToUser);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each result, whatever its request code, is forwarded to the child.
		mFragmentTabWebDAV_0.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host activity is a MainActivityHome.
		mainActivity = (MainActivityHome) activity;
		mainActivity.setHandlerTab0(handlerFragmentTabWebDAV);
	}

	/**
	 * When a WebDAV login exists, the tips view is hidden and the tab controls are enabled;
	 * otherwise the tips view with its login button is shown and the controls are disabled.
	 */
	public void showWebDAVLogin(){
		if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
			if (radioGroupTopBar != null) {
				radioGroupTopBar.setEnabled(true);
				radioButton0.setEnabled(true);
				radioButton1.setEnabled(true);
			}
			if (noDataTipsView.getVisibility() == View.VISIBLE) {
				noDataTipsView.setVisibility(View.GONE);
			}
		} else {
			if (radioGroupTopBar != null) {
				radioGroupTopBar.setEnabled(false);
				radioButton0.setEnabled(false);
				radioButton1.setEnabled(false);
			}
			if (noDataTipsView.getVisibility() != View.VISIBLE) {
				noDataTipsView.setVisibility(View.VISIBLE);
			}
		}
	}
}
