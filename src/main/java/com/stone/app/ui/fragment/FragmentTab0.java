/*
 * Builds the home tab: a top bar with three radio buttons, a three-page ViewPager of child
 * fragments kept in step with those buttons, a plus-button popup menu, a user avatar with a
 * membership badge, and a message dot. Taps on bar controls, page swipes and EventBus events are
 * turned into Messages on handlerFragmentTab0, which moves the pager or forwards numbered messages
 * to the handlerFragmentChild of a child page. intRadioGroupTopBarCurrentIndex is the shared page
 * index: it is saved across recreation, read by the handler, and written by both the radio
 * listener and the page listener. The hosting MainActivityHome receives the handler in onAttach
 * and is told a drag distance that depends on the page. initTopBar must run before InitViewPager,
 * because selecting a page touches the radio buttons and top buttons that initTopBar looks up.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.melririo.MelriRioManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.TaskShowActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.widget.StoneViewPaper;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * 功能描述：首页主Tab
 */
public class FragmentTab0 extends BaseFragment {
    /**
     * True once hideTitleBar has moved the radio bar; hideTitleBar and showTitleBar check it so
     * each animation and margin change runs only when the state actually flips.
     */
    private boolean boolHideTitleBar;

    /**
     * Flipped by handler message 10 on each call; showEditMode reads it to switch the top bar
     * between its browsing layout and its multi-select layout.
     */
    private boolean boolEditMode = false;

    /**
     * Set in initViewFragment from the holding activity and null before that; the click handlers,
     * popup and refresh methods all use it.
     */
    private Context mContext;
    /**
     * Assigned in onAttach by a cast, which throws ClassCastException if the host is any other
     * activity type.
     */
    private MainActivityHome mainActivity;

    /**
     * Custom pager with setScrollable, which showEditMode uses to lock swiping while edit mode is
     * on.
     */
    private StoneViewPaper mPager;
    // 当前页卡编号
    public static int mCurrentPosition = 0;
    //页面列表
    private ArrayList<Fragment> fragmentsList;

    /**
     * Direct references to the three pages so the handler can reach each page's
     * handlerFragmentChild; the handler's null checks cover messages that arrive before
     * InitViewPager fills them.
     */
    FragmentTab0_0 mFragmentTab0_0;
    FragmentTab0_1 mFragmentTab0_1;
    FragmentTab1_1 mFragmentTab1_1;

    /**
     * Starts at 0 and changes only in onPageSelected; onActivityResult uses it to choose which
     * child gets the result.
     */
    private int currIndex = 0;

    /**
     * Shown only in edit mode; its click sends message 13 carrying the checked state.
     */
    private CheckBox checkBoxSelectAll;
    /**
     * buttonTopMyManage is visible only on page 2 and doubles as the edit/cancel toggle, while
     * buttonTopAdd is kept INVISIBLE or GONE by onPageSelected.
     */
    private Button buttonTopMyManage, buttonTopAdd;
    /**
     * Opens the plus menu; hidden in edit mode and rotated while the menu is open.
     */
    private ImageView imageViewFileCreate;
    /**
     * In edit mode the logo image is hidden and this text shows the selection count instead.
     */
    private TextView textViewTitle;
    private ImageView imageViewTitle;

    /**
     * Child order must match page order: child 0, 1 and 2 are checked for pages 0, 1 and 2.
     */
    private RadioGroup radioGroupTopBar;

    private ImageView imageViewTopMyCenter;
    private ImageView imageViewTopVipIcon;
    /**
     * Holds the avatar area on the left; hidden in edit mode.
     */
    private FrameLayout frameLayoutLeft;
    /**
     * The dot next to the avatar, whose visibility is decided by refreshMessageCount.
     */
    private TextView textViewMessageCount2;

    /**
     * Holds the last popup created, so the item handlers inside it can dismiss it; each tap on the
     * plus button builds a new one.
     */
    private BasePopupView homePlusMenu_XPopup;

    private MelriRioManager mMelriRioManager;

    /**
     * Static, so it is shared by all instances and stays set until onDestroyView clears it.
     */
    public static View homeView;

    /**
     * 初始化ViewPagerFragment
     */
    private void InitViewPager(View view) {
        // Needs mainActivity from onAttach and the views from initTopBar, since setCurrentItem
        // below can fire onPageSelected.
        mPager = (StoneViewPaper) view.findViewById(R.id.vPager);

        fragmentsList = new ArrayList<Fragment>();

        // Page order here is page index 0, 1, 2. It must match the radio button order in
        // radioGroupTopBar, because onPageSelected checks the child at the same index and the
        // handler routes messages by that index.
        // After the activity is recreated, the page that the fragment manager restored is taken
        // instead of a new one, as that is the one the adapter shows.
        mFragmentTab0_0 = new FragmentTab0_0();
        // getFragments lists the child fragments the manager already holds; on a first start none
        // match, so the new instance created above is kept.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTab0_0) {
                mFragmentTab0_0 = (FragmentTab0_0) fragment;
            }
        }
        fragmentsList.add(mFragmentTab0_0);

        mFragmentTab0_1 = new FragmentTab0_1();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTab0_1) {
                mFragmentTab0_1 = (FragmentTab0_1) fragment;
            }
        }
        fragmentsList.add(mFragmentTab0_1);

        mFragmentTab1_1 = new FragmentTab1_1();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTab1_1) {
                mFragmentTab1_1 = (FragmentTab1_1) fragment;
            }
        }
        fragmentsList.add(mFragmentTab1_1);

        //给ViewPager设置适配器
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), 1, fragmentsList));

        //监听页面切换
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // The index is 0 on a fresh start or the saved position after recreation; with a nonzero
        // index this fires onPageSelected, which updates the radio bar and buttons.
        mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);//设置当前页面,从0开始算
        // Same rule as onPageSelected: page 0 gives the activity the full screen width as its drag
        // distance, other pages give 50.
        mainActivity.setDragDistanceValue(intRadioGroupTopBarCurrentIndex == 0 ? ScreenUtil.getScreenWidth(mainActivity) : 50);

        // With three pages a limit of 2 keeps every page within range of any current page, so
        // switching tabs keeps all child views instead of rebuilding them.
        mPager.setOffscreenPageLimit(2);
    }

    /**
     * 当ViewPager中页面的状态发生改变时调用
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * Runs on swipes and on setCurrentItem from message 20. Checking the radio button after a
         * swipe fires the radio listener, which sends message 20 for the same index;
         * setCurrentItem on the item already shown does not select it again, so the chain stops
         * there.
         */
        @Override
        public void onPageSelected(int position) {
            currIndex = position;
            intRadioGroupTopBarCurrentIndex = position;
            ((RadioButton) radioGroupTopBar.getChildAt(position)).setChecked(true);
            // Only page 2 shows the manage button and posts 333 to the main activity's handler
            // with no delay.
            if (position == 2) {
                buttonTopMyManage.setVisibility(View.VISIBLE);
                buttonTopAdd.setVisibility(View.GONE);
                mainActivity.handlerMainActivity.sendEmptyMessageDelayed(333, 0);
            } else {
                // INVISIBLE keeps buttonTopAdd's layout space on pages 0 and 1 while the manage
                // button is removed with GONE.
                buttonTopAdd.setVisibility(View.INVISIBLE);
                buttonTopMyManage.setVisibility(View.GONE);
            }
            if (position == 0) {
                // Page 0 lets the activity's drag span the whole screen width; pages 1 and 2 limit
                // it to 50.
                mainActivity.setDragDistanceValue(ScreenUtil.getScreenWidth(mainActivity));
            } else {
                mainActivity.setDragDistanceValue(50);
            }
            // Mirrors the index into the static field for code that reads it without an instance.
            mCurrentPosition = position;
        }
    }

    private void initTopBar(View view) {
        frameLayoutLeft = (FrameLayout) view.findViewById(R.id.frameLayoutLeft);
        checkBoxSelectAll = view.findViewById(R.id.checkBoxSelectAll);
        // A click has already toggled the box when isChecked is read, so the message carries the
        // new state; handler case 13 forwards it to page 2 whichever page is current.
        checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msgMessage = Message.obtain();
                msgMessage.obj = checkBoxSelectAll.isChecked();
                msgMessage.what = 13;
                handlerFragmentTab0.sendMessage(msgMessage);
            }
        });

        textViewMessageCount2 = view.findViewById(R.id.textViewMessageCount2);
        imageViewTopVipIcon = view.findViewById(R.id.imageViewTopVipIcon);


        imageViewTopMyCenter = (ImageView) view.findViewById(R.id.imageViewTopMyCenter);
        // Opens the left menu of the main activity.
        imageViewTopMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openLeftMenus();
            }
        });

        buttonTopAdd = (Button) view.findViewById(R.id.buttonTopAdd);
        buttonTopAdd.setVisibility(View.INVISIBLE);
        buttonTopAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event, then opens a new file path from the application in
                // local mode, the same as the plus menu's first item.
                JNIMethodCall.setUmengDataAnalysis("CLICK_NEW");

                //打开新建文件
                String createNewFilePath = ApplicationStone.getInstance().getCreateNewFile();
                GCFileUtils.openFileByApp(mContext, "local", createNewFilePath, true);
            }
        });

        buttonTopMyManage = (Button) view.findViewById(R.id.buttonTopMyManage);
        buttonTopMyManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 10 makes the handler toggle edit mode and send message 1 to the current
                // page's child handler.
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
                Message msgMessage = Message.obtain();
                msgMessage.arg1 = intRadioGroupTopBarCurrentIndex;
                msgMessage.what = 10;
                handlerFragmentTab0.sendMessage(msgMessage);
            }
        });

        radioGroupTopBar = (RadioGroup) view.findViewById(R.id.radioGroupTopBar);
        // Any checked id other than radioButton0 or radioButton1 maps to page 2. The pager is not
        // moved here; it moves later, when the handler processes message 20 with the chosen index.
        radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                intRadioGroupTopBarSelected = checkedId;
                if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
                    intRadioGroupTopBarCurrentIndex = 0;
                    mCurrentPosition = 0;
                    JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_RECENT");
                } else if (group.getCheckedRadioButtonId() == R.id.radioButton1) {
                    intRadioGroupTopBarCurrentIndex = 1;
                    mCurrentPosition = 1;
                    JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_FAVORITE");
                } else {
                    intRadioGroupTopBarCurrentIndex = 2;
                    mCurrentPosition = 2;
                    JNIMethodCall.setUmengDataAnalysis("CALL_HOME_ALLFILES");
                }
                Message msgMessage = new Message();
                msgMessage.arg1 = intRadioGroupTopBarCurrentIndex;
                msgMessage.what = 20;
                handlerFragmentTab0.sendMessage(msgMessage);
            }
        });
        // Records the first button as selected directly, without a check change going through the
        // listener.
        intRadioGroupTopBarSelected = R.id.radioButton0;
        ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab0));
        ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab1));
        ((RadioButton) radioGroupTopBar.getChildAt(2)).setText(mContext.getResources().getString(R.string.menu_bottom_local_tab1));

        textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewTitle.setVisibility(View.GONE);

        imageViewTitle = view.findViewById(R.id.imageViewTitle);
        imageViewTitle.setVisibility(View.VISIBLE);

        // Picks the Chinese or the English logo from the device language.
        if (GCDeviceUtils.checkLanguageChinese()) {
            imageViewTitle.setImageResource(R.drawable.home_logo_icon_zh);
        } else {
            imageViewTitle.setImageResource(R.drawable.home_logo_icon_en);
        }
        imageViewFileCreate = (ImageView) view.findViewById(R.id.imageViewFileCreate);
        // The plus button anchors the popup to itself so the menu opens next to it.
        imageViewFileCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomePlusMenu(v);
            }
        });
    }

    /**
     * 弹出首页加号菜单（新建CAD图纸、PDF转CAD）
     *
     * @param v 菜单依附的按钮
     */
    private void showHomePlusMenu(View v) {
        // Bubble popup with two items; each item's handler acts first and then dismisses
        // homePlusMenu_XPopup, which by click time holds this popup.
        BubbleAttachPopupView paperIdentifyPopup = new BubbleAttachPopupView(mContext) {
            @Override
            protected int getImplLayoutId() {
                return R.layout.dialog_popupwindow_homeplus_menu;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                //绘制新CAD图纸
                findViewById(R.id.viewCreateCAD).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_HOME_NEW");
                        //打开新建文件
                        String createNewFilePath = ApplicationStone.getInstance().getCreateNewFile();
                        // The last argument is true here as for buttonTopAdd, so both paths open a
                        // new file the same way.
                        GCFileUtils.openFileByApp(mContext, "local", createNewFilePath, true);

                        if (homePlusMenu_XPopup != null) {
                            homePlusMenu_XPopup.dismiss();
                        }
                    }
                });
                //PDF图纸转CAD
                findViewById(R.id.viewPDF2CAD).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records an analytics event with a fixed key and label before opening the
                        // task screen.
                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_PDF_To_CAD_List", "\u9996\u9875\u70b9\u51fb\u52a0\u53f7\u9009\u62e9PDF\u8f6cCAD");

                        // Opens TaskShowActivity from this fragment's context.
                        startActivity(new Intent(mContext, TaskShowActivity.class));

                        if (homePlusMenu_XPopup != null) {
                            homePlusMenu_XPopup.dismiss();
                        }
                    }
                });
            }
        };
        // A zero arrow radius and a transparent bubble colour leave only the menu layout's own
        // look.
        paperIdentifyPopup.setArrowRadius(XPopupUtils.dp2px(mContext, 0));
        paperIdentifyPopup.setBubbleBgColor(ContextCompat.getColor(mContext, R.color.transparent));
        // Anchored to v above it, offset by 3 dp on each axis; back and outside taps dismiss it.
        homePlusMenu_XPopup = new XPopup.Builder(mContext)
                .isViewMode(true)//使用View实现，内置的是Activity
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false) // 去掉半透明背景
                .atView(v)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                .popupPosition(PopupPosition.Top)
                .offsetY(XPopupUtils.dp2px(mContext, 3))
                .offsetX(XPopupUtils.dp2px(mContext, -3))
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        // Returning false leaves back handling to the popup's own
                        // dismissOnBackPressed setting.
                        return false;
                    }

                    @Override
                    public void onClickOutside(final BasePopupView popupView) {

                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, final int height) {
                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        // Turns the plus button from 0 to 45 as the menu opens; beforeDismiss
                        // turns it back from 45 to 0 with the same timing.
                        GCAnimationsUtils.startRotateAnimation(v, 0, 45, 200, 0);
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        GCAnimationsUtils.startRotateAnimation(v, 45, 0, 200, 0);
                    }
                })
                .asCustom(paperIdentifyPopup);
        // Shown at once; if the anchor is tapped again a fresh popup replaces the field.
        homePlusMenu_XPopup.show();
    }

    /**
     * Last checked radio button id, written by the listener and set to radioButton0 in initTopBar.
     */
    private int intRadioGroupTopBarSelected;
    /**
     * The shared page index (0, 1 or 2), saved under "position" in onSaveInstanceState and read
     * back in initViewFragment.
     */
    private int intRadioGroupTopBarCurrentIndex = 0;

    /**
     * 通过建造一个新的Fragment对象，组装参数
     *
     * @return
     */
    public static FragmentTab0 newInstance(String param1, int param2) {
        // Both values are stored as Serializable; onCreate reads param1 back with getSerializable.
        FragmentTab0 fragment = new FragmentTab0();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab0;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initDataFragment(View view) {
        // initViewFragment sets the same field, so it is current whichever init hook runs.
        homeView = view;
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // Restores the page index before InitViewPager uses it to choose the first page shown.
        if (savedInstanceState != null) {
            intRadioGroupTopBarCurrentIndex = savedInstanceState.getInt("position");
        }
        // Must come before initTopBar, which reads string resources through mContext.
        mContext = getHoldingActivity();

        homeView = view;
        // initTopBar first: the pager setup below can select a page and touch the radio group and
        // buttons.
        initTopBar(view);
        InitViewPager(view);

        // Fills the avatar, badge and message dot from stored values once the views exist.
        refreshUserHead();
        refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with initViewFragment, which reads "position" back after recreation.
        outState.putInt("position", intRadioGroupTopBarCurrentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable("param1");
            getArguments().getInt("param2");
        }
    }

    /**
     * Uses the Looper of the thread that constructs the fragment; MainActivityHome also holds it
     * from onAttach, so messages can come from the activity as well as from this fragment's own
     * listeners.
     */
    public Handler handlerFragmentTab0 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each 10 flips boolEditMode and sends 1 to the current page's child; any index
                // other than 0 or 1 goes to page 2.
                case 10:
                    boolEditMode = !boolEditMode;
                    if (intRadioGroupTopBarCurrentIndex == 0) {
                        if (mFragmentTab0_0 != null) {
                            mFragmentTab0_0.handlerFragmentChild.sendEmptyMessage(1);
                        }
                    } else if (intRadioGroupTopBarCurrentIndex == 1) {
                        if (mFragmentTab0_1 != null) {
                            mFragmentTab0_1.handlerFragmentChild.sendEmptyMessage(1);
                        }
                    } else {
                        if (mFragmentTab1_1 != null) {
                            mFragmentTab1_1.handlerFragmentChild.sendEmptyMessage(1);
                        }
                    }
                    break;
                // Wraps the select-all state as message 2 for page 2's child handler.
                case 13:
                    if (mFragmentTab1_1 != null) {
                        Message msgMessage = Message.obtain();
                        msgMessage.obj = msg.obj;
                        msgMessage.what = 2;
                        mFragmentTab1_1.handlerFragmentChild.sendMessage(msgMessage);
                    }
                    break;
                // Message 3 reaches page 0 only when page 0 is current, while message 4 is
                // forwarded to page 0 on any page.
                case 3:
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTab0_0 != null) {
                        mFragmentTab0_0.handlerFragmentChild.sendEmptyMessage(3);
                    }
                    break;
                case 4:
                    if (mFragmentTab0_0 != null) {
                        mFragmentTab0_0.handlerFragmentChild.sendEmptyMessage(4);
                    }
                    break;
                // Moves the pager to the index chosen in the radio listener; if it is already
                // there, nothing further happens.
                case 20:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);//设置当前页面,从0开始算
                    break;
                // Reached through onReceiveEvent, which posts 99 after 500.
                case 99:
                    showGuidePage1();
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivityHome) activity;
        // Gives the activity this fragment's handler as soon as the fragment is attached.
        mainActivity.setHandlerTab0(handlerFragmentTab0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs visibility only; no state changes here.
        if (isHidden()) {
            GCLogUtils.d("StoneTest Fragment0", "onResume隐藏=" + System.currentTimeMillis());
        } else {
            GCLogUtils.d("StoneTest Fragment0", "onResume可见=" + System.currentTimeMillis());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            GCLogUtils.d("StoneTest Fragment0", "onHiddenChanged隐藏=" + System.currentTimeMillis());
        } else {
            GCLogUtils.d("StoneTest Fragment0", "onHiddenChanged可见=" + System.currentTimeMillis());
            // On becoming visible again, passes hidden (false) to each visible child page so it
            // handles being shown.
            for (Fragment fragment : fragmentsList) {
                if (fragment.isVisible()) {
                    fragment.onHiddenChanged(hidden);
                }
            }
            // Pages 0, 1 and 2 become 1, 2 and 3 for both the "1" and "9" list requests.
            getHoldingActivity().startTaskAppAdList("1", intRadioGroupTopBarCurrentIndex + 1);//首页tab推广1,2,3
            getHoldingActivity().startTaskAppAdList("9", intRadioGroupTopBarCurrentIndex + 1);//悬浮广告1,2,3
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the static fields so that a new view starts from page 0 with no stale root.
        mCurrentPosition = 0;
        homeView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the page given by currIndex; any value other than 0 or 1 goes to
        // page 2.
        super.onActivityResult(requestCode, resultCode, data);
        //首页直接新建文件回调
        if (currIndex == 0) {
            mFragmentTab0_0.onActivityResult(requestCode, resultCode, data);
        } else if (currIndex == 1) {
            mFragmentTab0_1.onActivityResult(requestCode, resultCode, data);
        } else {
            mFragmentTab1_1.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Dispatches on the event code: refresh the avatar, refresh the dot, post message 99 after
        // 500, or toggle edit mode.
        switch (eventBusData.getCode()) {
            case 1192737:
                refreshUserHead();
                break;
            case 3355443:
                // The data is converted to a string and parsed; a non-numeric value throws
                // NumberFormatException.
                refreshMessageCount(Integer.parseInt(eventBusData.getData().toString()));
                break;
            case 2236962:
                handlerFragmentTab0.sendEmptyMessageDelayed(99, 500);
                break;
            case 4473924:
                // Only when this fragment is visible, so a hidden home tab does not change edit
                // mode.
                if (isVisible()) {
                    Message msgMessage = Message.obtain();
                    msgMessage.arg1 = intRadioGroupTopBarCurrentIndex;
                    msgMessage.what = 10;
                    handlerFragmentTab0.sendMessage(msgMessage);
                }
                break;
        }
    }

    /**
     * 首页刷新用户头像和会员标识
     */
    private void refreshUserHead() {
        // Logged in: shows the stored icon as a circle, or the logged-in default when it is empty.
        // High or super membership shows the VIP icon before the company check; otherwise the
        // badge is hidden.
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserIcon())) {
                GlideUtils.displayWithCircle(mContext, imageViewTopMyCenter, AppSharedPreferences.getInstance().getUserIcon(), R.drawable.default_user_head_login_yes);
            } else {
                GlideUtils.displayWithCircle(mContext, imageViewTopMyCenter, R.drawable.default_user_head_login_yes);
            }
            if (getHoldingActivity().checkUserVIP_High() || getHoldingActivity().checkUserVIP_Super()) {
                imageViewTopVipIcon.setVisibility(View.VISIBLE);
                imageViewTopVipIcon.setImageResource(R.drawable.header_top_vip_icon);
            } else if (getHoldingActivity().checkUserVIP_Company()) {
                imageViewTopVipIcon.setVisibility(View.VISIBLE);
                imageViewTopVipIcon.setImageResource(R.drawable.header_top_company_vip_icon);
            } else {
                imageViewTopVipIcon.setVisibility(View.GONE);
            }
        } else {
            GlideUtils.displayWithCircle(mContext, imageViewTopMyCenter, R.drawable.default_user_head_login_no);
            imageViewTopVipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新活动消息红点
     *
     * @param count
     */
    private void refreshMessageCount(int count) {
        // Example: count 0, activity not yet opened and status 1 gives a visible dot; count 0 with
        // the activity already opened gives an invisible one.
        if (count > 0
                || (!AppSharedPreferences.getInstance().getAppActivityEnergyOpened()
                && AppSharedPreferences.getInstance().getAppParams().getDarenActivityStatus() > 0)) {
            textViewMessageCount2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the dot's layout space, so the avatar area does not shift.
            textViewMessageCount2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示编辑模式
     */
    public void showEditMode() {
        // Stores the mode in preferences too, so code reading that setting sees the same state;
        // swiping is locked while editing.
        if (boolEditMode) {
            AppSharedPreferences.getInstance().setAppListDataEditMode(true);
            checkBoxSelectAll.setVisibility(View.VISIBLE);
            radioGroupTopBar.setVisibility(View.GONE);
            mPager.setScrollable(false);
            frameLayoutLeft.setVisibility(View.GONE);
            imageViewTitle.setVisibility(View.GONE);
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            buttonTopMyManage.setText(getResources().getString(R.string.cancel));
            // WRAP_CONTENT lets the button fit the cancel text; the browsing branch restores a
            // fixed 50 dp for the icon.
            ViewGroup.LayoutParams params = buttonTopMyManage.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            buttonTopMyManage.setLayoutParams(params);
            imageViewFileCreate.setVisibility(View.GONE);
        } else {
            AppSharedPreferences.getInstance().setAppListDataEditMode(false);
            checkBoxSelectAll.setVisibility(View.GONE);
            radioGroupTopBar.setVisibility(View.VISIBLE);
            mPager.setScrollable(true);
            frameLayoutLeft.setVisibility(View.VISIBLE);
            imageViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.GONE);
            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
            buttonTopMyManage.setText("");
            ViewGroup.LayoutParams params = buttonTopMyManage.getLayoutParams();
            params.width = GCDeviceUtils.dip2px(mContext, 50);
            buttonTopMyManage.setLayoutParams(params);
            imageViewFileCreate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新选择的文件
     *
     * @param allSelected
     * @param itemSelectedCount
     */
    public void refreshFileModelSelected(boolean allSelected, int itemSelectedCount) {
        // setChecked does not trigger the click listener, so this does not send message 13 back.
        checkBoxSelectAll.setChecked(allSelected);

        if (itemSelectedCount > 0) {
            // Example: a count of 3 is joined directly before the resource text.
            textViewTitle.setText(itemSelectedCount + getResources().getString(R.string.already_select_items));
        } else {
            textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
        }
    }

    public void hideTitleBar() {
        // Slides the radio bar with the (1, 0) arguments and sets 50 dp side margins with no top
        // margin; showTitleBar reverses with (-1, 0) and a 40 dp top margin.
        if (!boolHideTitleBar) {
            GCAnimationsUtils.startTranslationYAnimation(radioGroupTopBar, 1, 0, null);
            RelativeLayout.LayoutParams radioGroupTopBar_params = (RelativeLayout.LayoutParams) radioGroupTopBar.getLayoutParams();
            radioGroupTopBar_params.setMargins(GCDeviceUtils.dip2px(mContext, 50), 0, GCDeviceUtils.dip2px(mContext, 50), 0);
            radioGroupTopBar.setLayoutParams(radioGroupTopBar_params);
            boolHideTitleBar = true;
        }
    }

    public void showTitleBar() {
        if (boolHideTitleBar) {
            GCAnimationsUtils.startTranslationYAnimation(radioGroupTopBar, -1, 0, null);
            RelativeLayout.LayoutParams radioGroupTopBar_params = (RelativeLayout.LayoutParams) radioGroupTopBar.getLayoutParams();
            radioGroupTopBar_params.setMargins(0, GCDeviceUtils.dip2px(mContext, 40), 0, 0);
            radioGroupTopBar.setLayoutParams(radioGroupTopBar_params);
            boolHideTitleBar = false;
        }
    }

    public void showGuidePage1() {
    }
}
