/*
 * Hosts a two-page ViewPager (FragmentTab1_0 at index 0, FragmentTab3 at index 1) under a shared
 * top bar, and keeps the bar's radio group, buttons and title in step with the shown page and with
 * edit mode. Clicks on the bar and events from the event bus become Message objects on
 * handlerFragmentTab1, which either switches pages or forwards a code to the current child's own
 * handler. The static intRadioGroupTopBarCurrentIndex records the shown page and decides which
 * child receives forwarded messages. initView builds the bar before the pager, so the bar views
 * exist before any page-change callback touches them.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.melririo.MelriRio;
import com.melririo.MelriRioManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.widget.StoneViewPaper;
import com.stone.tools.GCDeviceUtils;

import java.util.ArrayList;

/**
 * 文件管理Fragment
 */
public class FragmentTab1 extends BaseFragment {
	private Context mContext;
	/**
	 * Cast from the host activity in onAttach; used to open the side menu and to post message 333
	 * to the activity's handler.
	 */
	private MainActivityHome mainActivity;
	/**
	 * Flipped on every message 11; showEditMode and refreshFileModelSelected render the bar from
	 * it.
	 */
	private boolean boolEditMode = false;
	/**
	 * Static, so it is shared by every instance: 0 means FragmentTab1_0 is shown, 1 means
	 * FragmentTab3.
	 */
	public static  int intRadioGroupTopBarCurrentIndex = 0;
	/**
	 * Holds a view id of the checked radio button, not a page index.
	 */
	private int intRadioGroupTopBarSelected;
	/**
	 * Set in both init methods and cleared in onDestroyView; showGuidePage1 finds the manage
	 * button through it.
	 */
	public static  View homeView;//界面首页
	private StoneViewPaper mPager;//页卡内容
	/**
	 * Written only in onPageSelected; onActivityResult routes results by this value.
	 */
	private int currIndex = 0;// 当前页卡编号
	private ArrayList<Fragment> fragmentsList;//主页面ViewPager页面集合
	FragmentTab1_0 mFragmentTab1_0;// 我的Fragment
	FragmentTab3 mFragmentTab3;
	
	private TextView textViewTitle;	
	private CheckBox checkBoxSelectAll;//全选
	private FrameLayout frameLayoutLeft;//左边头布局
	private Button buttonTopDownload,buttonTopMyManage;
	private RadioGroup radioGroupTopBar;
	/**
	 * Last value passed to showTitleDownload; page 1 and leaving edit mode both show or hide the
	 * download button from it.
	 */
	private boolean isShowTitleDownload = false;
	private int currentNetworkDiskType;
	/**
	 * Kept so that an open guide can be closed before a new one is shown.
	 */
	private MelriRioManager mMelriRioManager;//设置新手引导页面管理类
	private TextView textViewMessageCount2;
	private ImageView imageViewTopVipIcon,imageViewTopMyCenter;
	private View viewSpace;
	
	private void InitViewPager(View rootView) {
		mPager = (StoneViewPaper) rootView.findViewById(R.id.vPager);
		// 页面列表
		fragmentsList = new ArrayList<Fragment>();
		// Page order is fixed: index 0 is FragmentTab1_0, index 1 is FragmentTab3. Every index
		// check in this class relies on it.
		// After the activity is recreated, the page that the fragment manager restored is taken
		// instead of a new one, as that is the one the adapter shows.
		mFragmentTab1_0 = new FragmentTab1_0();
		// If the child fragment manager holds no restored FragmentTab1_0, the new instance created
		// above stays; if it holds several, the last one in the list is kept.
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment instanceof FragmentTab1_0) {
				mFragmentTab1_0 = (FragmentTab1_0) fragment;
			}
		}
		mFragmentTab3 = new FragmentTab3();
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment instanceof FragmentTab3) {
				mFragmentTab3 = (FragmentTab3) fragment;
			}
		}
		fragmentsList.add(mFragmentTab1_0);
		fragmentsList.add(mFragmentTab3);
		// 适配器
		MyFragmentPagerAdapter mFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentsList);
		// With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
		// state; the other page stays started.
		mPager.setAdapter(mFragmentPagerAdapter);
		// 设置监听,主要是设置页卡的标题切换
		mPager.addOnPageChangeListener(new MyOnPageChangeListener());
		// 设置ViewPager的初始界面为第一个界面
		mPager.setCurrentItem(0);
	}

	// 页面监听
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Runs on every page change, whether from a swipe or from setCurrentItem in message 21,
		 * and rebuilds the top bar for the new page.
		 */
		@Override
		public void onPageSelected(int position) {
			 if (position == 0){
				 intRadioGroupTopBarCurrentIndex = 0;
				 buttonTopDownload.setVisibility(View.GONE);
				 buttonTopMyManage.setVisibility(View.VISIBLE);
				 viewSpace.setVisibility(View.GONE);
				 // Page 0 never shows the download button and posts message 333 to the activity
				 // with no delay.
				 mainActivity.handlerMainActivity.sendEmptyMessageDelayed(333, 0);
			 }else{
				 // Page 1 follows the last showTitleDownload call; when hidden, the manage button
				 // is INVISIBLE rather than GONE, so it keeps its layout space.
				 if(isShowTitleDownload){
					 buttonTopDownload.setVisibility(View.VISIBLE);
					 buttonTopMyManage.setVisibility(View.VISIBLE);
					 viewSpace.setVisibility(View.VISIBLE);
				 }else{
					 buttonTopDownload.setVisibility(View.GONE);//隐藏下载按钮
					 buttonTopMyManage.setVisibility(View.INVISIBLE);
					 viewSpace.setVisibility(View.GONE);
				 }
			 }
			 currIndex = position;
			 intRadioGroupTopBarCurrentIndex = position;
			 // Checking a button that is not yet checked fires onCheckedChanged, which posts
			 // message 21 for this same index; an already checked button fires nothing.
			 RadioButton radiobuttonChild =(RadioButton)radioGroupTopBar.getChildAt(position);
			 radiobuttonChild.setChecked(true);
		}
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
	}
	
	// fragment实例化外部调用必需
	public static FragmentTab1 newInstance(String param1, int param2) {
		// Both values are stored with putSerializable, so the int is boxed to an Integer.
		FragmentTab1 fragment = new FragmentTab1();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
    protected boolean isRegisterEventBus() {
        return true;
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException unless the host is a MainActivityHome; the activity receives
		// this fragment's handler.
		mainActivity = (MainActivityHome) activity;
		mainActivity.setHandlerTab0(handlerFragmentTab1);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String param1 = (String) getArguments().getSerializable("param1");
			int param2 = getArguments().getInt("param2");
		}
    }
	
	/**
	 *  初始化Activity顶部标题栏
	 */
	private void initTopBar(View rootView) {
		frameLayoutLeft = (FrameLayout) rootView.findViewById(R.id.frameLayoutLeft);
		checkBoxSelectAll = (CheckBox) rootView.findViewById(R.id.checkBoxSelectAll);
		// isChecked is read after the click has toggled the box, so message 13 carries the new
		// state as a Boolean in obj.
		checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message message = Message.obtain();
				message.obj = checkBoxSelectAll.isChecked();
				message.what = 13;
				handlerFragmentTab1.sendMessage(message);//全选操作
			}
		});
		textViewMessageCount2 = (TextView) rootView.findViewById(R.id.textViewMessageCount2);
		imageViewTopVipIcon = (ImageView) rootView.findViewById(R.id.imageViewTopVipIcon);
		imageViewTopMyCenter = (ImageView) rootView.findViewById(R.id.imageViewTopMyCenter);
		imageViewTopMyCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainActivity.openLeftMenus();//打开侧滑菜单
			}
		});
		viewSpace = rootView.findViewById(R.id.viewSpace);
		buttonTopDownload = (Button) rootView.findViewById(R.id.buttonTopAdd);
		// The right-hand compound drawable gives this button its icon.
		buttonTopDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_download, 0);
		buttonTopDownload.setVisibility(View.GONE);//初始隐藏下载按钮
		// Opens the download screen with the disk type from the last showTitleDownload call, or 0
		// if it was never called.
		buttonTopDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
				Intent intent = new Intent(mContext, NetDiskCloudDownloadActivity.class);
				intent.putExtra("networkDiskType", currentNetworkDiskType);
				startActivity(intent);
			}
		});
		buttonTopMyManage = (Button) rootView.findViewById(R.id.buttonTopMyManage);
		buttonTopMyManage.setVisibility(View.VISIBLE);
		buttonTopMyManage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
				// arg1 is filled, but message 11 is handled from the static index, not from arg1.
				Message message = Message.obtain();
				message.arg1 = intRadioGroupTopBarCurrentIndex;
				message.what = 11;
				handlerFragmentTab1.sendMessage(message);
			}
		});
		radioGroupTopBar = (RadioGroup) rootView.findViewById(R.id.radioGroupTopBar);
        // Any checked id other than radioButton0 maps to index 1, so this listener only ever posts
        // index 0 or 1.
        radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				intRadioGroupTopBarSelected = checkedId;
				if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
					intRadioGroupTopBarCurrentIndex = 0;
					JNIMethodCall.setUmengDataAnalysis("OPEN_FILE_FILELIST");
				}else{ 
					intRadioGroupTopBarCurrentIndex = 1;
					JNIMethodCall.setUmengDataAnalysis("CLICK_CLOUD");
				} 
				// The page switch is posted as message 21 and not done here, so it runs later on
				// the handler.
				Message message = new Message();
				message.arg1 = intRadioGroupTopBarCurrentIndex;
				message.what = 21;
				handlerFragmentTab1.sendMessage(message);
			}
		});
        // Assigned directly; no checked-change event fires here, so no message 21 is posted during
        // setup.
        intRadioGroupTopBarSelected = R.id.radioButton0;//初始默认选中我的文件
        RadioButton radiobuttonChild = null;
        radiobuttonChild =(RadioButton)radioGroupTopBar.getChildAt(0);
        radiobuttonChild.setText(mContext.getResources().getString(R.string.menu_bottom_local));
        radiobuttonChild =(RadioButton)radioGroupTopBar.getChildAt(1);
        radiobuttonChild.setText(mContext.getResources().getString(R.string.menu_bottom_netdisk));
        // Children 0 and 1 are used as RadioButtons and relabelled; the third child is hidden,
        // leaving two tabs that match the two pages.
        radioGroupTopBar.getChildAt(2).setVisibility(View.GONE);//隐藏第三个子项
        rootView.findViewById(R.id.imageViewTitle).setVisibility(View.GONE);
        textViewTitle = (TextView) rootView.findViewById(R.id.textViewTitle);
		textViewTitle.setVisibility(View.VISIBLE);
		textViewTitle.setText(getResources().getString(R.string.file));
	}
	
	
	/**
	 *刷新消息通知
	 *@param  messageNewCount 新消息数目
	 */
	private void refreshMessageCount(int messageNewCount) {
		// The badge is hidden only when there are no new messages and either the energy activity
		// was opened or the daren status is at most 0; for example count 0, not opened, status 1
		// leaves it visible.
		if(messageNewCount <= 0 && (AppSharedPreferences.getInstance().getAppActivityEnergyOpened() || AppSharedPreferences.getInstance().getAppParams().getDarenActivityStatus()<=0)){
			textViewMessageCount2.setVisibility(View.INVISIBLE);
		}else{
			textViewMessageCount2.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 获取用户头像
	 */
	private void refreshUserHead() {
		// A logged-in user with no icon URL gets the logged-in default head; badges are checked
		// high/super first, then company, so the first match wins.
		if(AppSharedPreferences.getInstance().getUserLoginStatus()){//用户已经登录
			if(!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserIcon())){
				GlideUtils.displayWithCircle(mContext, imageViewTopMyCenter, AppSharedPreferences.getInstance().getUserIcon(),R.drawable.default_user_head_login_yes);
			}else{
				GlideUtils.displayWithCircle(mContext, imageViewTopMyCenter, R.drawable.default_user_head_login_yes);
			}
			if(getHoldingActivity().checkUserVIP_High() || getHoldingActivity().checkUserVIP_Super()){
				imageViewTopVipIcon.setVisibility(View.VISIBLE);
				imageViewTopVipIcon.setImageResource(R.drawable.header_top_vip_icon);
			}else if(getHoldingActivity().checkUserVIP_Company()){
				imageViewTopVipIcon.setVisibility(View.VISIBLE);
				imageViewTopVipIcon.setImageResource(R.drawable.header_top_company_vip_icon);
			}else{
				imageViewTopVipIcon.setVisibility(View.GONE);
			}
		}else{//用户未登录
			GlideUtils.displayWithCircle(mContext, imageViewTopMyCenter, R.drawable.default_user_head_login_no);
			imageViewTopVipIcon.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Handler,用于处理子fragment等传递过来的消息
	 */
    public Handler handlerFragmentTab1 = new Handler() {
		@Override
		public void handleMessage(Message paraMessage) {
			switch (paraMessage.what) {
			case 3://新手引导关闭
				if(intRadioGroupTopBarCurrentIndex == 0 && mFragmentTab1_0!=null){
					mFragmentTab1_0.handlerFragmentChild.sendEmptyMessage(3);
				}
				break;
			case 21://切换页卡
				intRadioGroupTopBarCurrentIndex = paraMessage.arg1;
				// Changing to a different index triggers onPageSelected, which rebuilds the bar.
				mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
				break;
			case 99://显示新手引导
				showGuidePage1();
				break;
			case 11://切换编辑模式
				// Only the flag is flipped here and code 1 is forwarded to the child; the bar
				// itself changes only when showEditMode is called.
				boolEditMode = !boolEditMode;
				if(intRadioGroupTopBarCurrentIndex == 0){
					if(mFragmentTab1_0!=null){
						mFragmentTab1_0.handlerFragmentChild.sendEmptyMessage(1);
					}
				}else{
					if(mFragmentTab3!=null){
						mFragmentTab3.handlerFragmentTab3.sendEmptyMessage(1);
					}
				}
				break;
			case 12:
				if(mFragmentTab3!=null){
					mFragmentTab3.handlerFragmentTab3.sendEmptyMessage(3);
				}
				break;
			case 13://全选
				// A new Message is needed because the looper recycles paraMessage once
				// handleMessage returns; obj keeps the Boolean from the select-all box.
				Message selectMessage = Message.obtain();
				selectMessage.obj = paraMessage.obj;
				selectMessage.what = 2;
				if(intRadioGroupTopBarCurrentIndex == 0){
					if(mFragmentTab1_0!=null){
						mFragmentTab1_0.handlerFragmentChild.sendMessage(selectMessage);
					}
				}else{
					if(mFragmentTab3!=null){
						mFragmentTab3.handlerFragmentTab3.sendMessage(selectMessage);
					}
				}
				break;
			default:
				break;
			}
		}
    };
	
	/**
	 *当前头部标题改变显示以及TOP菜单按钮的显示与隐藏
	 */
	public void showEditMode() {
		// Also stores the mode in shared preferences; paging is disabled while editing, so the
		// page cannot change under a selection.
		if(boolEditMode){
			AppSharedPreferences.getInstance().setAppListDataEditMode(true);
			checkBoxSelectAll.setVisibility(View.VISIBLE);//显示全选按钮
			radioGroupTopBar.setVisibility(View.GONE);
			mPager.setScrollable(false);
			frameLayoutLeft.setVisibility(View.GONE);
			buttonTopDownload.setVisibility(View.GONE);//隐藏下载按钮
			viewSpace.setVisibility(View.GONE);
			textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
			// In edit mode the manage button becomes a text-only cancel button sized to its text.
			buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			buttonTopMyManage.setText(getResources().getString(R.string.cancel));
			ViewGroup.LayoutParams layoutParams = buttonTopMyManage.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonTopMyManage.setLayoutParams(layoutParams);
		}else{
			AppSharedPreferences.getInstance().setAppListDataEditMode(false);
			checkBoxSelectAll.setVisibility(View.GONE);//隐藏全选按钮
			radioGroupTopBar.setVisibility(View.VISIBLE);
			mPager.setScrollable(true);
			frameLayoutLeft.setVisibility(View.VISIBLE);
			// On page 1 with the download button turned off, nothing changes here, so the button
			// stays hidden from edit mode.
			if(intRadioGroupTopBarCurrentIndex == 0){
				buttonTopDownload.setVisibility(View.GONE);//隐藏下载按钮
				viewSpace.setVisibility(View.GONE);
			}else if(isShowTitleDownload){
				buttonTopDownload.setVisibility(View.VISIBLE);
				viewSpace.setVisibility(View.VISIBLE);
			}
			textViewTitle.setText(getResources().getString(R.string.file));
			buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
			buttonTopMyManage.setText("");
			ViewGroup.LayoutParams layoutParams = buttonTopMyManage.getLayoutParams();
			// Back to a fixed 50 dp width, converted to pixels, matching the icon-only look.
			layoutParams.width = GCDeviceUtils.dip2px(mContext,50.0F);
			buttonTopMyManage.setLayoutParams(layoutParams);
		}
	}
	
	/**
	 * 更新文件列表顶部标题
	 */
	public void refreshFileModelSelected(boolean isCheckAll, int size) {
		// The checkbox is synced first; for size 3 the title becomes "3" followed by the
		// already_select_items text, and size 0 uses the none string.
		checkBoxSelectAll.setChecked(isCheckAll);
		if(boolEditMode){
			if (size > 0) {
				textViewTitle.setText(size + getResources().getString(R.string.already_select_items));
		    }else{
		    	textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
		    }
		}else{
			textViewTitle.setText(getResources().getString(R.string.file));
		}
	}
	
	@Override
	protected int getLayoutIdFragment() {
	    return R.layout.activity_main_fragment_tab1;
	}

	@Override
	protected void initDataFragment(View rootView) {
		homeView =  rootView;
	}
	
	@Override
	protected void initViewFragment(View rootView,Bundle savedInstanceState) {
		// mContext must be set before initView, because initTopBar reads string resources through
		// it.
		mContext = getHoldingActivity();
		homeView =  rootView;
		initView(rootView);
		refreshUserHead();//刷新用户头像
		refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the static reference stops it from holding the destroyed view tree.
		homeView = null;
	}

	private void initView(View rootView) {
		initTopBar(rootView);//初始化顶部操作菜单
		InitViewPager(rootView);//初始化ViewPager页面切换
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the page last reported by onPageSelected; the child fields must already be
		// set by InitViewPager.
		if(currIndex == 0){
			mFragmentTab1_0.onActivityResult(requestCode, resultCode, data);	
		}else{
			mFragmentTab3.onActivityResult(requestCode, resultCode, data);	
		}
	}
	
	public void loadData() {
        // Only the local-file page is loaded here; nothing happens before the pager is built.
        if (mFragmentTab1_0 != null) {
            mFragmentTab1_0.firstLoadData();//加载我的文件数据
        }
    }
	
    /**
	 * 显示用户引导页
	 */
	public void showGuidePage1() {
		// Closing any earlier guide keeps at most one overlay open; guide 2 is shown only if it
		// has not been shown before.
		if (mMelriRioManager != null) {
			mMelriRioManager.close();
		}
		if (!MelriRioManager.isAlreadyShowed(getHoldingActivity(), 2)) {
			mMelriRioManager = new MelriRioManager(getHoldingActivity(), 2);
			// Needs homeView, so this works only between view creation and onDestroyView.
			mMelriRioManager.addView(homeView.findViewById(R.id.buttonTopMyManage), 0);
			mMelriRioManager.showWithListener(0, new MelriRio.OnGuideChangedListener() {
				@Override
				public void onShowed() {

				}

				@Override
				public void onRemoved() {
					// When the guide is removed, message 3 is posted, which reaches FragmentTab1_0
					// only while page 0 is shown.
					Message message = new Message();
					message.arg1 = intRadioGroupTopBarCurrentIndex;
					message.what = 3;
					handlerFragmentTab1.sendMessage(message);
				}
			});
		}
	}
	
	
	/**
	 * 显示/隐藏离线下载按钮
	 */
	public void showTitleDownload(boolean show,int networkDiskType) {
		// The visibilities are applied at once, whichever page is shown; onPageSelected and
		// showEditMode later reuse the stored flag.
		isShowTitleDownload = show;
		currentNetworkDiskType = networkDiskType;
		if(isShowTitleDownload){
			buttonTopDownload.setVisibility(View.VISIBLE);
			buttonTopMyManage.setVisibility(View.VISIBLE);
			viewSpace.setVisibility(View.VISIBLE);
		}else{
			buttonTopDownload.setVisibility(View.GONE);//隐藏下载按钮
			buttonTopMyManage.setVisibility(View.INVISIBLE);
			viewSpace.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
			case 1192737:
				//刷新用户头像
				refreshUserHead();
				break;
			case 4473924:
				//文件编辑模式
				if(isVisible()){
					Message message = Message.obtain();
					message.arg1 = intRadioGroupTopBarCurrentIndex;
					message.what = 11;
					handlerFragmentTab1.sendMessage(message);
				}
				break;
			case 3355647:
				//切换到本地文件页卡
				((RadioButton)radioGroupTopBar.findViewById(R.id.radioButton0)).setChecked(true);
				mainActivity.handlerMainActivity.sendEmptyMessageDelayed(333, 0);
				break;
			case 2236962:
				//延迟显示新手引导
				handlerFragmentTab1.sendEmptyMessageDelayed(99, 500);
				break;
			case 3355443:
				//刷新消息提示
				refreshMessageCount(Integer.parseInt(event.getData().toString()));
				break;
			default:
				break;
		}
	}
}
