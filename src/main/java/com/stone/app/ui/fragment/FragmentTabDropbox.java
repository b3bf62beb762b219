/*
 * Hosts two child pages in a pager that has setScrollable(false) applied, under a top bar with a
 * menu button, an edit button, a two-button radio group and an unread-message badge. Radio changes
 * and edit clicks become messages (what 24 and 14) that go to handlerFragmentTabDropbox. Case 24
 * moves the pager, and case 14 forwards an edit toggle to the child on the selected page. onAttach
 * hands the same handler to the activity, and event-bus events feed both the badge and the edit
 * toggle. currIndex, set by the page listener, routes visibility hints, while
 * intRadioGroupTopBarCurrentIndex routes paging and edit toggles.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.MainActivityQQ6;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.widget.StoneViewPaper;

import java.util.ArrayList;

public class FragmentTabDropbox extends BaseFragment {

    FragmentTabDropbox_0 mFragmentTabDropbox_0;
    FragmentTabDropbox_1 mFragmentTabDropbox_1;

    private StoneViewPaper mPager;//页卡内容
    private ArrayList<Fragment> fragmentsList;

    private int currIndex = 0;//当前页卡编号

    private MainActivityQQ6 mainActivity;

    //titlebar
    private TextView textViewMessageCount2;
    private RadioGroup radioGroupTopBar;
    private int intRadioGroupTopBarSelected;

    private Context mContext;
    private boolean isGridView = false;

    /**
     * Shows a positive count on the badge. Zero or a negative count resets the text to "0" and
     * hides the badge with INVISIBLE, so it keeps its layout space. For example, 5 shows "5" and
     * -1 hides it.
     */
    public void refreshMessageCount(int intCountRedPoint) {
        if (intCountRedPoint > 0) {
            textViewMessageCount2.setText(intCountRedPoint + "");
            textViewMessageCount2.setVisibility(View.VISIBLE);
        } else {
            textViewMessageCount2.setText("0");
            textViewMessageCount2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdropbox;
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // Must be set before initView, because initTopBar reads the radio labels through mContext.
        mContext = getHoldingActivity();

        initView(view);
        // Must come after initView, because textViewMessageCount2 is only looked up inside
        // initTopBar.
        refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());

    }

    @Override
    protected void initDataFragment(View view) {

    }

    public static FragmentTabDropbox newInstance(String param1, int param2) {
        FragmentTabDropbox fragment = new FragmentTabDropbox();
        // Both values go into the argument bundle under the keys "param1" and "param2".
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, so a fragment made without newInstance skips this read.
        if (getArguments() != null) {
            String param1 = null;
            int param2 = 0;

            param1 = (String) getArguments().getSerializable("param1");
            param2 = getArguments().getInt("param2");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Passes isVisibleToUser to the child on the current page, once the pages exist.
        // currIndex comes from the page listener.
        if (currIndex == 0 && mFragmentTabDropbox_0 != null) {
            mFragmentTabDropbox_0.setUserVisibleHint(isVisibleToUser);
        } else if (currIndex != 0 && mFragmentTabDropbox_1 != null) {
            mFragmentTabDropbox_1.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The holding activity must be a MainActivityQQ6, or the cast throws ClassCastException.
        // Handing it the handler makes messages from the activity land in the same switch as those
        // from the top bar.
        mainActivity = (MainActivityQQ6) activity;
        mainActivity.setHandlerTab0(handlerFragmentTabDropbox);
    }

    private void initView(View view) {
        // 初始化控件
        initTopBar(view);

        InitViewPager(view);// 初始化页卡内容区
    }

    private void initTopBar(View view) {
        textViewMessageCount2 = (TextView) view.findViewById(R.id.textViewMessageCount2);

        // 点击左边
        view.findViewById(R.id.buttonTopMyCenter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mainActivity.openLeftMenus();
            }
        });

        // 点击编辑
        view.findViewById(R.id.buttonTopMyManage).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
                Message msg = new Message();
                // Case 14 routes by the intRadioGroupTopBarCurrentIndex field rather than by arg1.
                msg.arg1 = intRadioGroupTopBarCurrentIndex;
                msg.what = 14; // 切换编辑模式
                handlerFragmentTabDropbox.sendMessage(msg);
            }
        });

        radioGroupTopBar = (RadioGroup) view.findViewById(R.id.radioGroupTopBar);
        radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedid) {
                // Button radioButton0 maps to page 0 and any other checked button maps to page 1,
                // so a third button would also show page 1.
                intRadioGroupTopBarSelected = checkedid;
                if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
                    intRadioGroupTopBarCurrentIndex = 0;
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
                } else {
                    intRadioGroupTopBarCurrentIndex = 1;
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
                }
                // The switch goes through the handler, so the pager moves after this callback has
                // returned and the looper delivers the message.
                Message msg = new Message();
                msg.arg1 = intRadioGroupTopBarCurrentIndex;
                msg.what = 24; // 切换页卡
                handlerFragmentTabDropbox.sendMessage(msg);
            }
        });

        // Starts the selection at button 0 to match page 0, which InitViewPager shows first.
        intRadioGroupTopBarSelected = R.id.radioButton0;
        ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab0));
        ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab_download));
    }

    /**
     * Selected page index, 0 or 1. The radio listener and case 24 write it, and case 14 reads it
     * to choose the child.
     */
    private int intRadioGroupTopBarCurrentIndex = 0;

    /**
     * A Handler built with no Looper binds to the thread that constructs the fragment. Codes other
     * than 24 and 14 are ignored.
     */
    public Handler handlerFragmentTabDropbox = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 24:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
                case 14:
                    // Each message 14 flips the flag, so two toggles restore it. The child gets
                    // the same message 1 whether editing starts or ends.
                    boolEditMode = !boolEditMode;
                    // 通知当前子页卡切换编辑模式
                    if (intRadioGroupTopBarCurrentIndex == 0) {
                        // Forwarding is skipped while the pages are still null, before
                        // InitViewPager has run.
                        if (mFragmentTabDropbox_0 != null)
                            mFragmentTabDropbox_0.handlerFragmentChild.sendEmptyMessage(1);
                    } else {
                        if (mFragmentTabDropbox_1 != null)
                            mFragmentTabDropbox_1.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;
            }
        }
    };

    private boolean boolEditMode = false;

    /**
     * 初始化ViewPager页卡
     */
    private void InitViewPager(View parentView) {
        mPager = (StoneViewPaper) parentView.findViewById(R.id.vPager);

        // Paging is driven only by setCurrentItem from the handler.
        mPager.setScrollable(false);

        fragmentsList = new ArrayList<Fragment>();

        // After the activity is recreated, the page that the fragment manager restored is taken
        // instead of a new one, as that is the one the adapter shows.
        mFragmentTabDropbox_0 = new FragmentTabDropbox_0();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTabDropbox_0) {
                mFragmentTabDropbox_0 = (FragmentTabDropbox_0) fragment;
            }
        }
        mFragmentTabDropbox_1 = new FragmentTabDropbox_1();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTabDropbox_1) {
                mFragmentTabDropbox_1 = (FragmentTabDropbox_1) fragment;
            }
        }

        // Insertion order fixes the positions: mFragmentTabDropbox_0 is page 0 and
        // mFragmentTabDropbox_1 is page 1, matching the radio indices.
        fragmentsList.add(mFragmentTabDropbox_0);
        fragmentsList.add(mFragmentTabDropbox_1);

        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        // The listener only records currIndex and never updates the radio group.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(0);
    }

    /**
     * ViewPager切换监听方法
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // setUserVisibleHint reads this to pick which child gets the hint.
            currIndex = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 将结果转发给子fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both children whatever page is showing, so each child also sees
        // request codes that the other started.
        mFragmentTabDropbox_0.onActivityResult(requestCode, resultCode, data);
        mFragmentTabDropbox_1.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            // The event data is parsed as a decimal int, so non-numeric data throws
            // NumberFormatException.
            case 3355443: // 消息数量更新
                refreshMessageCount(Integer.parseInt(event.getData().toString()));
                break;
            // Sends the same toggle as a tap on the edit button.
            case 4473924: // 进入编辑
                Message msg = new Message();
                msg.arg1 = intRadioGroupTopBarCurrentIndex;
                msg.what = 14;
                handlerFragmentTabDropbox.sendMessage(msg);
                break;
        }
    }
}
