/*
 * Wraps one Huawei Drive Kit child page in a pager and forwards what the home activity sends to
 * it. onAttach gives the activity this fragment's Handler through setHandlerTab0, and
 * handleMessage then changes the pager page, toggles edit mode or passes a payload to the page's
 * handlerFragmentChild. initViewFragment builds the view by hiding the header and setting up the
 * pager with a single page. That page is also the target of onActivityResult and
 * setUserVisibleHint, so all three routes depend on the reference stored during view setup. The
 * pager listener records the selected index for the visibility check.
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

public class FragmentTabHuaweiDriveKit extends BaseFragment {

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
     * Null until InitViewPager runs; the handler and setUserVisibleHint check for that, and
     * onActivityResult does not.
     */
    FragmentTabHuaweiDriveKit_0 mFragmentTabHuaweiDriveKit_0;

    /**
     * Built with the no-argument constructor, so the handler runs on the looper of the thread that
     * created the fragment.
     */
    public Handler handlerFragmentTabHuaweiDriveKit = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The index from arg1 is kept, so the what-13 branch can tell whether page 0 is
                // the one shown.
                case 23:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;

                // A message flips the flag whatever the page index is, but the page is only sent
                // empty message 1 while the stored index is 0.
                case 13:
                    boolEditMode = !boolEditMode;
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTabHuaweiDriveKit_0 != null) {
                        mFragmentTabHuaweiDriveKit_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;

                // A fresh Message carries the same obj as what 2, since the received Message is in
                // use until handleMessage returns.
                case 14:
                    if (mFragmentTabHuaweiDriveKit_0 != null) {
                        Message message = Message.obtain();
                        message.obj = msg.obj;
                        message.what = 2;
                        mFragmentTabHuaweiDriveKit_0.handlerFragmentChild.sendMessage(message);
                    }
                    break;
            }
        }
    };


    @Override
    protected int getLayoutIdFragment() {
        // The layout is shared with the other drive tabs and must contain base_header and vPager.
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
     * Events are delivered to onReceiveEvent, where every code falls to the default branch and
     * nothing happens.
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

        // The single page doubles as the receiver of forwarded messages, activity results and
        // visibility.
        // After the activity is recreated, the page that the fragment manager restored is taken
        // instead of a new one, as that is the one the adapter shows.
        mFragmentTabHuaweiDriveKit_0 = new FragmentTabHuaweiDriveKit_0();
        // When more than one restored instance matches, the one listed last is kept.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTabHuaweiDriveKit_0) {
                mFragmentTabHuaweiDriveKit_0 = (FragmentTabHuaweiDriveKit_0) fragment;
            }
        }
        fragmentsList.add(mFragmentTabHuaweiDriveKit_0);

        // The adapter is given the child fragment manager that was searched for a restored page.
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
            // currIndex is the only state this listener changes, and setUserVisibleHint reads it.
            currIndex = arg0;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the page handle the results of requests it started; the reference is set
        // in InitViewPager.
        mFragmentTabHuaweiDriveKit_0.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentTabHuaweiDriveKit.
     */
    public static FragmentTabHuaweiDriveKit newInstance(String param1, int param2) {
        FragmentTabHuaweiDriveKit fragment = new FragmentTabHuaweiDriveKit();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        // The int is boxed to Integer and stored as a Serializable.
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host activity is not a MainActivityHome, the cast throws ClassCastException.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTabHuaweiDriveKit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // param1 is read back under the key and type that newInstance used; without arguments
            // this block is skipped.
            String mParam1 = (String) getArguments().getSerializable("param1");
            // getInt reads the boxed Integer stored by newInstance, and the value is not kept.
            getArguments().getInt("param2");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility is forwarded as isVisibleToUser, and only while page 0 is
        // selected.
        if (currIndex == 0 && mFragmentTabHuaweiDriveKit_0 != null) {
            mFragmentTabHuaweiDriveKit_0.setUserVisibleHint(isVisibleToUser);
        }
    }
}
