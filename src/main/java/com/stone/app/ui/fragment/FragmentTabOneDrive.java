/*
 * Shows a single OneDrive child page in a pager and forwards the home activity's messages, results
 * and visibility to it. Its Handler goes to the activity in onAttach via setHandlerTab0.
 * handleMessage sets the pager page, flips edit mode and notifies the page's handlerFragmentChild,
 * or wraps a payload for it. InitViewPager reuses a page that the child fragment manager restored
 * or creates one, and that reference is the target of every forwarding path. The page-change
 * listener tracks currIndex, which gates setUserVisibleHint.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.R;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.widget.StoneViewPaper;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentTabOneDrive extends BaseFragment {

    private Context mContext;

    private boolean boolEditMode = false;

    private MainActivityHome mainActivity;

    private RadioGroup radioGroupTopBar;
    private int intRadioGroupTopBarCurrentIndex = 0;
    private int intRadioGroupTopBarSelected;
    private StoneViewPaper mPager;
    private ArrayList<Fragment> fragmentsList;
    private int currIndex = 0;

    /**
     * Holds the restored or newly created page from InitViewPager and is null before the view is
     * built.
     */
    FragmentTabOneDrive_0 mFragmentTabOneDrive_0;

    /**
     * Uses the no-argument Handler constructor, which binds it to the looper of the thread that
     * creates the fragment.
     */
    public Handler handlerFragmentTabOneDrive = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Storing arg1 lets the what-13 branch later check whether index 0 is current.
                case 23:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;

                // The flag is inverted on every message, so two messages cancel out; the page gets
                // empty message 1 only while index 0 is stored.
                case 13:
                    boolEditMode = !boolEditMode;
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTabOneDrive_0 != null) {
                        mFragmentTabOneDrive_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;

                // The received Message cannot be sent again while it is being handled, so its obj
                // is copied into a pooled one with what 2.
                case 14:
                    if (mFragmentTabOneDrive_0 != null) {
                        Message message = Message.obtain();
                        message.obj = msg.obj;
                        message.what = 2;
                        mFragmentTabOneDrive_0.handlerFragmentChild.sendMessage(message);
                    }
                    break;
            }
        }
    };


    @Override
    protected int getLayoutIdFragment() {
        // The layout must provide base_header and vPager for the lookups in initTopBar and
        // InitViewPager.
        return R.layout.activity_main_fragment_tabdrive;
    }

    @Override
    protected void initViewFragment(View rootView, @Nullable Bundle savedInstanceState) {
        mContext = getHoldingActivity();

        initView(rootView);
    }

    @Override
    protected void initDataFragment(View rootView) {
    }

    /**
     * Registration routes events to onReceiveEvent, whose switch has only a default branch that
     * does nothing.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData mEventBusData) {
        final int eventCode = mEventBusData.getCode();
        switch (eventCode) {

            default:
                break;
        }
    }

    private void initView(View rootView) {
        initTopBar(rootView);
        InitViewPager(rootView);
    }

    private void initTopBar(View rootView) {
        rootView.findViewById(R.id.base_header).setVisibility(View.GONE);
    }

    private void InitViewPager(View rootView) {
        mPager = rootView.findViewById(R.id.vPager);
        mPager.setScrollable(false);
        fragmentsList = new ArrayList<>();

        // The fragment first looks for a page that the child fragment manager restored after
        // recreation, and builds a new one only if none is found. This way the adapter and every
        // forwarding path use the same instance. If several match, the last one listed wins.
        mFragmentTabOneDrive_0 = null;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTabOneDrive_0) {
                mFragmentTabOneDrive_0 = (FragmentTabOneDrive_0) fragment;
            }
        }
        if (mFragmentTabOneDrive_0 == null) {
            mFragmentTabOneDrive_0 = new FragmentTabOneDrive_0();
        }
        fragmentsList.add(mFragmentTabOneDrive_0);

        // The adapter is given the same child fragment manager that was just searched.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(0);//初始页
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Read by setUserVisibleHint to decide whether the page is told about visibility.
            currIndex = arg0;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the page, which relies on InitViewPager having run first.
        mFragmentTabOneDrive_0.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentTabOneDrive.
     */
    public static FragmentTabOneDrive newInstance(String param1, int param2) {
        FragmentTabOneDrive fragment = new FragmentTabOneDrive();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        // param2 is boxed to an Integer and stored as a Serializable.
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host is not a MainActivityHome.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTabOneDrive);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The value is read with the same key and type as in newInstance, and only when
            // arguments were set.
            String mParam1 = (String) getArguments().getSerializable("param1");
            // The Integer that newInstance stored is readable through getInt; the result is
            // discarded.
            getArguments().getInt("param2");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The page is given isVisibleToUser, but only while the first page is selected.
        if (currIndex == 0 && mFragmentTabOneDrive_0 != null) {
            mFragmentTabOneDrive_0.setUserVisibleHint(isVisibleToUser);
        }
    }
}
