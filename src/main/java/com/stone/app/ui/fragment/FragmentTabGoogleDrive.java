/*
 * Hosts a single Google Drive child page inside a pager and relays to it what the home activity
 * sends. On attach, the fragment gives its Handler to the activity through setHandlerTab0, so the
 * activity's messages arrive in handleMessage. There they move the pager, flip a local flag and
 * notify the page's handlerFragmentChild, or pass a payload on to it. initViewFragment hides the
 * shared header and builds the pager, and it stores the page reference that the handler,
 * onActivityResult and setUserVisibleHint all forward to. Page selection updates currIndex, which
 * decides whether visibility is passed on.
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

public class FragmentTabGoogleDrive extends BaseFragment {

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
     * Set in InitViewPager to the restored page or a new one, and null until then, which the
     * handler and setUserVisibleHint test for.
     */
    FragmentTabGoogleDrive_0 mFragmentTabGoogleDrive_0;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment, so messages the activity posts are handled on that thread.
     */
    public Handler handlerFragmentTabGoogleDrive = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // arg1 is stored as well as shown, so later what-13 messages reach the page only
                // while the stored index is 0.
                case 23:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;

                // Each message inverts the flag, so two messages give back the starting state,
                // while the page itself only gets an empty what-1 message.
                case 13:
                    boolEditMode = !boolEditMode;
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTabGoogleDrive_0 != null) {
                        mFragmentTabGoogleDrive_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;

                // The payload is re-sent to the page as what 2 in a new pooled Message, because
                // the incoming one is still being dispatched and cannot be sent again.
                case 14:
                    if (mFragmentTabGoogleDrive_0 != null) {
                        Message message = Message.obtain();
                        message.obj = msg.obj;
                        message.what = 2;
                        mFragmentTabGoogleDrive_0.handlerFragmentChild.sendMessage(message);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutIdFragment() {
        // The layout must hold the views with ids base_header and vPager, which initTopBar and
        // InitViewPager look up.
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
     * With registration on, events arrive in onReceiveEvent, whose switch acts on no code.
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

        // This page is the only adapter entry and the target of every forwarded message and
        // result.
        // After the activity is recreated, the page that the fragment manager restored is taken
        // instead of a new one, as that is the one the adapter shows.
        mFragmentTabGoogleDrive_0 = new FragmentTabGoogleDrive_0();
        // If several restored instances match, the last one in the list is kept.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTabGoogleDrive_0) {
                mFragmentTabGoogleDrive_0 = (FragmentTabGoogleDrive_0) fragment;
            }
        }
        fragmentsList.add(mFragmentTabGoogleDrive_0);

        // The adapter gets the same child fragment manager that the lookup above searches.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        // The listener keeps currIndex equal to the selected page.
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
        // Results that reach this fragment are passed on to the page, which depends on
        // InitViewPager having set the reference.
        mFragmentTabGoogleDrive_0.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentTabGoogleDrive.
     */
    public static FragmentTabGoogleDrive newInstance(String param1, int param2) {
        FragmentTabGoogleDrive fragment = new FragmentTabGoogleDrive();
        Bundle args = new Bundle();
        // param2 is boxed to an Integer before it is stored as a Serializable.
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a MainActivityHome.
        mainActivity = (MainActivityHome) activity;
        // Handing over the handler here lets the activity post messages before the view, and so
        // the page reference, exists.
        mainActivity.setHandlerTab0(handlerFragmentTabGoogleDrive);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The page is given isVisibleToUser, but only while the first page is selected and exists.
        if (currIndex == 0 && mFragmentTabGoogleDrive_0 != null) {
            mFragmentTabGoogleDrive_0.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
