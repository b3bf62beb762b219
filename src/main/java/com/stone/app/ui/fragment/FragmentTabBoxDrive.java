/*
 * Runs the box-drive tab: hides the shared header and shows one non-swiping pager page,
 * FragmentTabBoxDrive_0. Its handler, handed to MainActivityHome on attach, accepts what 23 for
 * page switches, 13 to flip edit mode and tell page 0, and 14 to relay a select-all value to the
 * child's handlerFragmentChild. Activity results are forwarded to that child, and received events
 * are matched against no codes.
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

public class FragmentTabBoxDrive extends BaseFragment {
    private StoneViewPaper mPager;        //页卡内容
    private ArrayList<Fragment> fragmentsList;    //Tab页面列表

    private MainActivityHome mainActivity;
    private Context mContext;
    /**
     * The only pager page; it receives the edit and select-all messages and the activity results
     * this fragment passes on.
     */
    FragmentTabBoxDrive_0 mFragmentTabBoxDrive_0;
    private RadioGroup radioGroupTopBar;

    /**
     * Flipped only by message 13; nothing in this class reads it beyond the toggle.
     */
    private boolean boolEditMode = false;

    private int intRadioGroupTopBarCurrentIndex = 0;
    private int currIndex = 0;//当前页卡编号
    private int intRadioGroupTopBarSelected;

    /**
     * Messages come from outside this class through the handler the activity receives; unlisted
     * codes are ignored.
     */
    public Handler handlerFragmentTabBoxDrive = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 23:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
                case 13:
                    // After the flip, only page 0 is told with an empty message 1; other indices
                    // change nothing but the flag.
                    boolEditMode = (!boolEditMode);
                    switch (intRadioGroupTopBarCurrentIndex) {
                        case 0:
                            if (mFragmentTabBoxDrive_0 != null) {
                                mFragmentTabBoxDrive_0.handlerFragmentChild.sendEmptyMessage(1);
                            }
                            break;
                        case 1:
                            break;
                        default:
                            break;
                    }
                    break;
                // obj is copied unchanged into a what 2 message for the child, and the message is
                // dropped while the child is null.
                case 14:
                    if (mFragmentTabBoxDrive_0 != null) {
                        Message msgChild = Message.obtain();
                        msgChild.obj = msg.obj;
                        msgChild.what = 2;
                        mFragmentTabBoxDrive_0.handlerFragmentChild.sendMessage(msgChild);
                    }
                    break;
            }
        }
    };

    public static FragmentTabBoxDrive newInstance(String param1, int param2) {
        FragmentTabBoxDrive fragment = new FragmentTabBoxDrive();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentTabBoxDrive() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivityHome, otherwise the cast throws; the handler is
        // registered so the activity can message this fragment.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTabBoxDrive);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = (String) getArguments().getSerializable("param1");
            int param2 = getArguments().getInt("param2");
        }
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive;
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getHoldingActivity();

        // All view setup happens here; this fragment has no refresh steps after it.
        initView(view);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child page is assigned in InitViewPager, which runs during initViewFragment.
        mFragmentTabBoxDrive_0.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initDataFragment(View fragmentRootView) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Every code falls to default, so events are received but nothing changes.
        switch (eventBusData.getCode()) {
            default:
                break;
        }
    }

    private void initView(View view) {
        initTopBar(view);
        InitViewPager(view);
    }

    private void initTopBar(View parent) {
        // The tab draws no header of its own; the included base header is hidden.
        parent.findViewById(R.id.base_header).setVisibility(View.GONE);
    }

    private void InitViewPager(View view) {
        mPager = (StoneViewPaper) view.findViewById(R.id.vPager);
        // The pager's own setScrollable flag is cleared; with a single page there is nothing to
        // swipe to anyway.
        mPager.setScrollable(false);
        fragmentsList = new ArrayList<Fragment>();

        // After the activity is recreated, the page that the fragment manager restored is taken
        // instead of a new one, as that is the one the adapter shows.
        mFragmentTabBoxDrive_0 = new FragmentTabBoxDrive_0();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTabBoxDrive_0) {
                mFragmentTabBoxDrive_0 = (FragmentTabBoxDrive_0) fragment;
            }
        }

        // The list order is the page order, so this child is page 0.
        fragmentsList.add(mFragmentTabBoxDrive_0);

        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));

        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        mPager.setCurrentItem(0);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * state滑动中的状态   有三种状态（0，1，2）
         * 1：正在滑动    2：滑动完毕    0：什么都没做
         */
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * position :当前页面，及你点击滑动的页面
         * positionOffset:当前页面偏移的百分比
         * positionOffsetPixels:当前页面偏移的像素位置
         */
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        /**
         * Only currIndex is kept; unlike the cloud tab, no radio button is checked here.
         */
        @Override
        public void onPageSelected(int page) {      // page 当前选中的页面
            currIndex = page;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // currIndex changes only in onPageSelected, so with one page it stays 0 and the hint is
        // forwarded to the child once it exists.
        super.setUserVisibleHint(isVisibleToUser);
        // While page 0 is current and exists, the child is given the value this fragment received.
        if (currIndex == 0 && mFragmentTabBoxDrive_0 != null) {
            mFragmentTabBoxDrive_0.setUserVisibleHint(isVisibleToUser);
        }
    }
}
