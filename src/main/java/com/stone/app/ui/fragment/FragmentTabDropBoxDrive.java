/*
 * Hosts the drive tab as a non-swipeable pager with one child page, FragmentTabDropBoxDrive_0, and
 * passes work from the home activity on to it. On attach it gives its handler to MainActivityHome.
 * Message 13 flips the edit flag and, while top-bar index 0 is current, sends message 1 to the
 * child; 14 forwards its obj as message 2; and 23 moves the pager to arg1. Activity results, and
 * visibility hints while page 0 is current, are also handed to the child page.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.R;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.widget.StoneViewPaper;

import java.util.ArrayList;

public class FragmentTabDropBoxDrive extends  BaseFragment {
	private ArrayList<Fragment> fragmentsList;
	private StoneViewPaper mPager;
	private int currIndex = 0;
	private MainActivityHome mainActivity;
	private Context mContext;
	private boolean boolEditMode=false;
	private RadioGroup radioGroupTopBar;

	/**
	 * The single page: InitViewPager sets it, preferring a restored instance, and the handler,
	 * onActivityResult and setUserVisibleHint all pass things on to it.
	 */
	FragmentTabDropBoxDrive_0 mFragmentTabDropBoxDrive_0;

	
	
	
	/**
	 * Created with no looper argument, so it is bound to the looper of the thread that builds the
	 * fragment.
	 */
	public Handler handlerFragmentTabDropBoxDrive = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 13:
				// The flag flips on every message 13, but the child hears of it only while
				// intRadioGroupTopBarCurrentIndex is 0, which holds until a message 23 sets
				// another index.
				boolEditMode=!boolEditMode;
				if(intRadioGroupTopBarCurrentIndex==0){
					//转发给FragmentTabDropBoxDrive_0 的hander
					if(mFragmentTabDropBoxDrive_0!=null){
						mFragmentTabDropBoxDrive_0.handlerFragmentChild.sendEmptyMessage(1);
					}

				}

				break;
				
			case 14:
				//转消消息到fragment
				if(mFragmentTabDropBoxDrive_0!=null){
					// A fresh message is obtained because the one being dispatched cannot be sent
					// again; only obj is carried over, with what set to 2.
					Message msgsub = Message.obtain();
					msgsub.obj = msg.obj;
					msgsub.what=2;
					mFragmentTabDropBoxDrive_0.handlerFragmentChild.sendMessage(msgsub);
				}
				break;
				
		
					
	
			case 23:
				//接收到index
				intRadioGroupTopBarCurrentIndex=msg.arg1;
				mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
				break;
			default:
				break;
			}
		}
	};


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mFragmentTabDropBoxDrive_0.onActivityResult(requestCode, resultCode, data);
	}

	private int intRadioGroupTopBarSelected;
	private int intRadioGroupTopBarCurrentIndex = 0;

	private void initView(View rootView) {
		initTopBar(rootView);
		InitViewPager(rootView);
	}

	private void initTopBar(View rootView) {
		View btnmine = rootView.findViewById(R.id.base_header);
		btnmine.setVisibility(View.GONE);
	}
	
	private void InitViewPager(View rootView) {
		mPager = (StoneViewPaper) rootView.findViewById(R.id.vPager);
		// With scrolling off, pages change only through setCurrentItem, as message 23 does.
		mPager.setScrollable(false);//你不能滑动
		
		fragmentsList = new ArrayList<Fragment>();
		// After the activity is recreated, the page that the fragment manager restored is taken
		// instead of a new one, as that is the one the adapter shows.
		mFragmentTabDropBoxDrive_0=new FragmentTabDropBoxDrive_0();
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment instanceof FragmentTabDropBoxDrive_0) {
				mFragmentTabDropBoxDrive_0 = (FragmentTabDropBoxDrive_0) fragment;
			}
		}
		fragmentsList.add(mFragmentTabDropBoxDrive_0);

		mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),
				fragmentsList));
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPager.setCurrentItem(0);
	}

	public static FragmentTabDropBoxDrive newInstance(String param1, int param2) {
		FragmentTabDropBoxDrive fragment = new FragmentTabDropBoxDrive();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host is cast to MainActivityHome, and the handler given to it is how the activity
		// reaches this tab.
		mainActivity = (MainActivityHome) activity;
		mainActivity.setHandlerTab0(handlerFragmentTabDropBoxDrive);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String param1 	=(String) this.getArguments().getSerializable("param1");
			int intType= this.getArguments().getInt("param2");


		}
	}

	
	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdrive;
	}

	@Override
	protected void initViewFragment(View rootView, Bundle savedInstanceState) {


		mContext = getHoldingActivity();
		initView(rootView);
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		event.getCode();
	}



	@Override
	protected void initDataFragment(View rootView) {

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * arg0 :当前页面，及你点击滑动的页面 arg1:当前页面偏移的百分比 arg2:当前页面偏移的像素位置
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * 这个函数有一个参数arg0，这个参数是你当前选中的页面的Position（位置编号）
		 */
		@Override
		public void onPageSelected(int arg0) {
			// currIndex records the selected page so setUserVisibleHint knows whether page 0 is
			// current.
			currIndex = arg0;

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	@Override
	public void setUserVisibleHint (boolean isVisibleHint )
	{
		super.setUserVisibleHint(isVisibleHint);

		// While page 0 is current and exists, the child is given the value this fragment received.
		if(this.currIndex==0 && mFragmentTabDropBoxDrive_0!=null){
			mFragmentTabDropBoxDrive_0.setUserVisibleHint(isVisibleHint);
		}


	}
}
