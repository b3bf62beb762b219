/*
 * Holds one OneDrive for Business child page in a pager and relays the home activity's traffic to
 * it. In onAttach the fragment passes its Handler to the activity through setHandlerTab0.
 * handleMessage then switches the pager page, toggles edit mode or forwards a payload to the
 * page's handlerFragmentChild. initViewFragment hides the header and builds a one-page pager, and
 * it keeps the page reference that the handler, onActivityResult and setUserVisibleHint send to.
 * The page listener stores the selected index, which the visibility check reads.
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
public class FragmentTabOneDriveBusiness extends BaseFragment {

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
     * Assigned in InitViewPager; the handler and setUserVisibleHint check it for null, while
     * onActivityResult uses it directly.
     */
    FragmentTabOneDriveBusiness_0 mFragmentTabOneDriveBusiness_0;

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that built the fragment.
     */
    public Handler handlerFragmentTabOneDriveBusiness = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The arg1 index is saved, so the what-13 branch can tell whether page 0 is
                // current.
                case 23:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;

                // Edit mode flips on every message, so an even number of messages leaves it
                // unchanged; the page gets empty message 1 only at stored index 0.
                case 13:
                    boolEditMode = !boolEditMode;
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTabOneDriveBusiness_0 != null) {
                        mFragmentTabOneDriveBusiness_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;

                // The obj goes out in a new pooled Message with what 2, because the received one
                // is still being dispatched and cannot be re-sent.
                case 14:
                    if (mFragmentTabOneDriveBusiness_0 != null) {
                        Message message = Message.obtain();
                        message.obj = msg.obj;
                        message.what = 2;
                        mFragmentTabOneDriveBusiness_0.handlerFragmentChild.sendMessage(message);
                    }
                    break;
            }
        }
    };


    @Override
    protected int getLayoutIdFragment() {
        // This tab shares its layout with the other drive tabs; that layout must contain
        // base_header and vPager.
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
     * Events are routed to onReceiveEvent, where every code reaches the empty default branch.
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

        // The only adapter entry. It also receives forwarded messages, activity results and
        // visibility.
        // After the activity is recreated, the page that the fragment manager restored is taken
        // instead of a new one, as that is the one the adapter shows.
        mFragmentTabOneDriveBusiness_0 = new FragmentTabOneDriveBusiness_0();
        // The last matching fragment in the list is kept if more than one was restored.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTabOneDriveBusiness_0) {
                mFragmentTabOneDriveBusiness_0 = (FragmentTabOneDriveBusiness_0) fragment;
            }
        }
        fragmentsList.add(mFragmentTabOneDriveBusiness_0);

        // The adapter receives the child fragment manager that the search above looked through.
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
            // setUserVisibleHint reads this value to decide whether to forward visibility.
            currIndex = arg0;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page receives the result so it can act on requests it launched; this needs
        // InitViewPager to have set the reference.
        mFragmentTabOneDriveBusiness_0.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentTabOneDriveBusiness.
     */
    public static FragmentTabOneDriveBusiness newInstance(String param1, int param2) {
        FragmentTabOneDriveBusiness fragment = new FragmentTabOneDriveBusiness();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        // The int argument is boxed to Integer before being stored as a Serializable.
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a MainActivityHome makes this cast throw ClassCastException.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTabOneDriveBusiness);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The value is read back under the key and type used by newInstance; the block is
            // skipped when no arguments are set.
            String mParam1 = (String) getArguments().getSerializable("param1");
            // getInt can read the Integer stored by newInstance; the returned value is not used.
            getArguments().getInt("param2");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility is forwarded as isVisibleToUser, and only while page 0 is selected and the
        // page exists.
        if (currIndex == 0 && mFragmentTabOneDriveBusiness_0 != null) {
            mFragmentTabOneDriveBusiness_0.setUserVisibleHint(isVisibleToUser);
        }
    }
}
