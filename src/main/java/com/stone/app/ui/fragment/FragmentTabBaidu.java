/*
 * Shows a netdisk tab inside MainActivityHome as a non-scrolling pager holding a single child
 * page, FragmentTabBaidu_0. On attach it gives its handler to the activity. Messages posted to
 * that handler drive the tab. Message 13 toggles edit mode and sends message 1 to the child, 23
 * moves the pager to the index in arg1, and 14 forwards obj to the child as message 2. Visibility
 * hints and activity results are passed on to the child page.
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

public class FragmentTabBaidu extends BaseFragment
{
	/**
	 * Set in onAttach; the cast throws ClassCastException if the host activity is not
	 * MainActivityHome.
	 */
	private MainActivityHome mainActivity;
	
	private boolean boolEditMode = false;
	
	private Context mContext;
	private StoneViewPaper mPager;
	private ArrayList<Fragment> fragmentsList;
	/**
	 * Updated by onPageSelected; setUserVisibleHint forwards to the child only while this is 0.
	 */
	private int currIndex = 0;
	private RadioGroup radioGroupTopBar;
	private int intRadioGroupTopBarSelected;
	
	/**
	 * 重写Handler用于接收子线程发送过来的消息
	 */
	public Handler handlerFragmentTabBaidu = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what) 
			{
				/**********Start:顶部TopBar相关的逻辑处理逻辑**********/
				case 13:
					boolEditMode = !boolEditMode;
					// The child is told only when the top bar is on index 0 and InitViewPager has
					// already created it.
					if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTabBaidu_0!=null)
					{
						mFragmentTabBaidu_0.handlerFragmentChild.sendEmptyMessage(1);
					}
					break;
				
				case 23://RadioGroup切换的时候
					// Needs mPager, so this message must not arrive before initViewFragment. With
					// one page, ViewPager clamps any other index to 0.
					intRadioGroupTopBarCurrentIndex = msg.arg1;
					mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
					break;
				/**********End:顶部TopBar相关的逻辑处理逻辑**********/
					
				/**********Start:子Fragment的消息传递**********/
				case 14:
					if (mFragmentTabBaidu_0!=null) 
					{
						// A fresh Message is built because the one being handled is still in use
						// until handleMessage returns.
						Message msgToChild = Message.obtain();
						msgToChild.obj = msg.obj;
						msgToChild.what = 2;
						mFragmentTabBaidu_0.handlerFragmentChild.sendMessage(msgToChild);
					}
					break;
				/**********End:子Fragment的消息传递**********/
					
				default:
					break;
			}
		}
	};
	
	/**
	 * Set only by message 23; it is kept apart from currIndex, which follows the pager's own
	 * selection.
	 */
	private int intRadioGroupTopBarCurrentIndex = 0;
	
	/**
	 * Stores both parameters as serializables. onCreate reads param2 back with getInt, which works
	 * because the int is boxed as an Integer. Both values are read into locals only and not kept.
	 */
	public static FragmentTabBaidu newInstance(String param1, int param2)
	{
		FragmentTabBaidu fragment = new FragmentTabBaidu();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null)
		{
            String param1 = (String) getArguments().getSerializable("param1");
            int param2 = getArguments().getInt("param2");
		}
	}
	
	@Override
	protected int getLayoutIdFragment()
	{
		return R.layout.activity_main_fragment_tabbaidu;
	}

	@Override
	protected void initViewFragment(View mView, Bundle savedInstanceState)
	{
		mContext = this.getHoldingActivity();
		
		initView(mView);
	}

	@Override
	protected void initDataFragment(View mView)
	{
		
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
	    super.setUserVisibleHint(isVisibleToUser);
	    
	    if(currIndex==0 && mFragmentTabBaidu_0!=null)
	    {
	    	// mFragmentTabBaidu_0 exists only after InitViewPager has run from initViewFragment.
	    	mFragmentTabBaidu_0.setUserVisibleHint(isVisibleToUser);
		}
	}
	
	@Override
	protected boolean isRegisterEventBus()
	{
		return true;
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		
		mainActivity = (MainActivityHome)activity;
		
		mainActivity.setHandlerTab0(handlerFragmentTabBaidu);
	}
	
	/**
	 * 初始化组建
	 */
	private void initView(View view) 
	{
		initTopBar(view);
		InitViewPager(view);
	}

	/**
	 * 隐藏顶部标题栏
	 * 
	 * @param mView
	 */
	private void initTopBar(View mView)
	{
		mView.findViewById(R.id.base_header).setVisibility(View.GONE);
	}
	
	private void InitViewPager(View mView)
	{
		// Scrolling is turned off, so pages change only through message 23.
		mPager = (StoneViewPaper) mView.findViewById(R.id.vPager);
		
		//是否禁用滚动
		mPager.setScrollable(false);
		
		fragmentsList = new ArrayList<Fragment>();

		// After the activity is recreated, the page that the fragment manager restored is taken
		// instead of a new one, as that is the one the adapter shows.
		mFragmentTabBaidu_0 = new FragmentTabBaidu_0();
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment instanceof FragmentTabBaidu_0) {
				mFragmentTabBaidu_0 = (FragmentTabBaidu_0) fragment;
			}
		}
		fragmentsList.add(mFragmentTabBaidu_0);

		// The adapter uses the child fragment manager, so the page belongs to this fragment and is
		// restored with it.
		mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPager.setCurrentItem(0);
	}
	
	FragmentTabBaidu_0 mFragmentTabBaidu_0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// No null check: a result arriving before InitViewPager has run would throw
		// NullPointerException.
		mFragmentTabBaidu_0.onActivityResult(requestCode, resultCode, data);
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener 
	{
		@Override
		public void onPageScrollStateChanged(int pageIndex)
		{
		}

		@Override
		public void onPageScrolled(int pageIndex, float arg1, int arg2)
		{
		}

		@Override
		public void onPageSelected(int pageIndex)
		{
			currIndex = pageIndex;
		}
	}
	
	@Override
	protected void onReceiveEvent(EventBusData data)
	{
		// The code is read and ignored, so events reaching this fragment cause no action.
		data.getCode();
	}
}
