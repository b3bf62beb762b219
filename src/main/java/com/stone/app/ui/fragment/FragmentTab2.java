/*
 * Runs the cloud-files tab: a top bar (title, user avatar, VIP badge, download, task and manage
 * buttons, select-all box) over a one-page pager that shows FragmentTab2_0, plus a no-data prompt
 * that sends the user to login. Button taps and events received in onReceiveEvent become Messages
 * on handlerFragmentTab2, which is also handed to MainActivityHome on attach. The handler switches
 * the pager page, flips the edit-mode flag and relays select-all state to the child fragment's
 * handlerFragmentChild. The login status in AppSharedPreferences decides which controls are
 * enabled, whether the prompt shows, and which avatar and badge appear. initViewFragment calls
 * initView first because the refresh methods after it use the views that initTopBar looks up.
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
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.app.ui.activity.TaskShowActivity2;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.widget.StoneViewPaper;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;

public class FragmentTab2 extends BaseFragment {
    private StoneViewPaper mPager;        //页卡内容
    private ArrayList<Fragment> fragmentsList;    //Tab页面列表

    private MainActivityHome mainActivity;
    private Context mContext;
    /**
     * The single pager page; it also receives the edit-mode and select-all messages this fragment
     * relays, and the activity results it gets.
     */
    FragmentTab2_0 mFragmentTab2_0;

    private FrameLayout frameLayoutLeft;
    private CheckBox checkBoxSelectAll;
    private RadioGroup radioGroupTopBar;
    private RadioButton radioButton0;
    private RadioButton radioButton1;
    private TextView textViewTitle;
    private ImageView imageViewTopMyCenter;
    private ImageView imageViewTopVipIcon;
    private TextView textViewMessageCount2;

    private View viewSpace;
    private Button buttonTopUnzipTask;
    private Button buttonTopMyManage;
    private Button buttonTopDownload;

    NoDataTipsWidget noDataTipsView;

    /**
     * Edit-mode flag: flipped only by message 12 in the handler, read by showEditMode and
     * refreshFileModelSelected; it starts false, so the first toggle turns edit mode on.
     */
    private boolean boolEditMode = false;
    /**
     * Page index the handler and the top-bar listeners agree on; 0 is the cloud-files page and 1
     * the other tab, but only page 0 exists in the pager.
     */
    private int intRadioGroupTopBarCurrentIndex = 0;

    private int currIndex = 0;//当前页卡编号
    private int intRadioGroupTopBarSelected;

    /**
     * Main-thread message hub; any sender, including the activity that receives it in onAttach,
     * drives this fragment through the what codes below, and codes not listed are ignored.
     */
    public Handler handlerFragmentTab2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Page switch: arg1 carries the page index chosen on the radio group, stored first
                // so later edit toggles target the same page.
                case 22:
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
                // Edit toggle: the flag flips, then only page 0 is told with an empty message 1;
                // index 1 or any other value just flips the flag.
                case 12:
                    boolEditMode = (!boolEditMode);
                    switch (intRadioGroupTopBarCurrentIndex) {
                        case 0:
                            if (mFragmentTab2_0 != null) {
                                mFragmentTab2_0.handlerFragmentChild.sendEmptyMessage(1);
                            }
                            break;
                        case 1:
                            break;
                        default:
                            break;
                    }
                    break;
                // Select-all relay: obj holds the Boolean read from the select-all checkbox,
                // passed unchanged to the child as what 2, and dropped if the child is still null.
                case 13:
                    if (mFragmentTab2_0 != null) {
                        Message msgChild = Message.obtain();
                        msgChild.obj = msg.obj;
                        msgChild.what = 2;
                        mFragmentTab2_0.handlerFragmentChild.sendMessage(msgChild);
                    }
                    break;
            }
        }
    };

    /**
     * Packs both values into the arguments bundle under "param1" and "param2"; onCreate reads them
     * back into locals.
     */
    public static FragmentTab2 newInstance(String param1, int param2) {
        FragmentTab2 fragment = new FragmentTab2();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentTab2() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivityHome, otherwise this cast throws; the handler is
        // registered here so the activity can message this fragment before its views exist.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTab2);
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
        return R.layout.activity_main_fragment_tab2;
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // The holding activity serves as the Context for strings, Glide and intents throughout the
        // fragment.
        mContext = getHoldingActivity();

        noDataTipsView = (NoDataTipsWidget) view.findViewById(R.id.nodata_tipsview);

        noDataTipsView.setText(mContext.getString(R.string.nodata_cloud));
        noDataTipsView.setImage(R.drawable.nodata_cloud);
        noDataTipsView.setButtonVisible(true);
        // The prompt's button records the login call, stores business source 4 for the
        // account-source count, and opens the login page through the holding activity.
        noDataTipsView.setButtonClickListener(new NoDataTipsWidget.ButtonOnClickListener() {
            @Override
            public void OnClick() {
                JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_LOGIN");
                AppSharedPreferences.getInstance().setRegister_BusinessSource(4);//账号来源统计专用
                getHoldingActivity().gotoLoginPage();
            }
        });

        // Must run before the three refresh calls, since they read the checkbox, buttons, avatar
        // and badge views that initTopBar assigns.
        initView(view);
        showMyCloudLogin();
        refreshUserHead();
        // Starts from the count the application already holds; later counts arrive through event
        // 3355443.
        refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from another screen, a user who is now logged in no longer sees the
        // login prompt.
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            noDataTipsView.setVisibility(View.GONE);
        }
        // Results are passed on to the child page; it is set in InitViewPager during
        // initViewFragment.
        mFragmentTab2_0.onActivityResult(requestCode, resultCode, data);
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

        // Codes are matched by their numeric value; codes not listed are ignored.
        switch (eventBusData.getCode()) {
            case 4473924:
                // The edit toggle is only sent while this fragment is visible, and it takes the
                // same path as a tap on the manage button.
                if (isVisible()) {
                    Message message = Message.obtain();
                    message.arg1 = intRadioGroupTopBarCurrentIndex;
                    message.what = 12;
                    handlerFragmentTab2.sendMessage(message);
                }
                break;
            case 1192737:
                refreshUserHead();
                break;
            case 3355443:
                // The event data's string form must be a decimal integer, otherwise parseInt
                // throws NumberFormatException; for example data "5" gives count 5.
                refreshMessageCount(Integer.parseInt(eventBusData.getData().toString()));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dot when there are unread messages, or when the activity-energy page has not been
     * opened and the daren activity status is positive. Example: count 0, opened false, status 1
     * gives VISIBLE; count 0, opened true gives INVISIBLE, which keeps the dot's layout space.
     */
    public void refreshMessageCount(int messageCount) {
        if (messageCount > 0 || (!AppSharedPreferences.getInstance().getAppActivityEnergyOpened() && AppSharedPreferences.getInstance().getAppParams().getDarenActivityStatus() > 0)) {
            textViewMessageCount2.setVisibility(View.VISIBLE);
        } else {
            textViewMessageCount2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新用户头像
     */
    private void refreshUserHead() {
        // For a logged-in user with an icon string the avatar is loaded from it in a circle, with
        // the logged-in default as placeholder; an empty string uses that default alone.
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserIcon())) {
                GlideUtils.displayWithCircle(mContext, imageViewTopMyCenter, AppSharedPreferences.getInstance().getUserIcon(), R.drawable.default_user_head_login_yes);
            } else {
                GlideUtils.displayWithCircle(mContext, imageViewTopMyCenter, R.drawable.default_user_head_login_yes);
            }
            // High or super VIP wins over company VIP, so a user flagged as both high and company
            // sees the plain VIP icon.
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
     * The top bar is built before the pager, so the radio group exists when onPageSelected first
     * reads it.
     */
    private void initView(View view) {
        initTopBar(view);
        InitViewPager(view);
    }

    private void initTopBar(View parent) {
        frameLayoutLeft = (FrameLayout) parent.findViewById(R.id.frameLayoutLeft);

        checkBoxSelectAll = (CheckBox) parent.findViewById(R.id.checkBoxSelectAll);
        // The checkbox state is read after the click has toggled it and goes out as message 13,
        // which forwards it to the child page.
        checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain();
                message.obj = checkBoxSelectAll.isChecked();
                message.what = 13;
                handlerFragmentTab2.sendMessage(message);
            }
        });

        textViewMessageCount2 = (TextView) parent.findViewById(R.id.textViewMessageCount2);

        imageViewTopVipIcon = (ImageView) parent.findViewById(R.id.imageViewTopVipIcon);

        imageViewTopMyCenter = (ImageView) parent.findViewById(R.id.imageViewTopMyCenter);
        // Tapping the avatar opens the activity's left menu.
        imageViewTopMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openLeftMenus();
            }
        });

        buttonTopDownload = (Button) parent.findViewById(R.id.buttonTopAdd);
        buttonTopDownload.setVisibility(View.VISIBLE);
        buttonTopDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_download, 0);
        buttonTopDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_OFFLINE");
                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "点击已下载");
                Intent intent = new Intent(mContext, NetDiskCloudDownloadActivity.class);
                // A networkDiskType of -1 is passed to the download screen opened from here.
                intent.putExtra("networkDiskType", -1);
                startActivity(intent);
            }
        });

        buttonTopUnzipTask = (Button) parent.findViewById(R.id.buttonTopUnzipTask);
        buttonTopUnzipTask.setVisibility(View.VISIBLE);
        buttonTopUnzipTask.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_task, 0);
        buttonTopUnzipTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("DF_Cloud_Click_Decompression_List");
                Intent intent = new Intent(mContext, TaskShowActivity2.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing task screen in the back stack instead
                // of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        buttonTopMyManage = (Button) parent.findViewById(R.id.buttonTopMyManage);
        buttonTopMyManage.setVisibility(View.VISIBLE);
        // The manage button sends message 12, which toggles edit mode; arg1 carries the current
        // index, but the handler reads the field, not arg1.
        buttonTopMyManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
                Message message = new Message();
                message.arg1 = intRadioGroupTopBarCurrentIndex;
                message.what = 12;
                handlerFragmentTab2.sendMessage(message);
            }
        });

        radioGroupTopBar = (RadioGroup) parent.findViewById(R.id.radioGroupTopBar);
        radioButton0 = (RadioButton) parent.findViewById(R.id.radioButton0);
        radioButton1 = (RadioButton) parent.findViewById(R.id.radioButton1);

        // Maps the checked button to index 0 or 1 (anything other than radioButton0 counts as 1),
        // logs the matching call and asks the handler to move the pager with message 22.
        radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                intRadioGroupTopBarSelected = checkedId;

                if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
                    intRadioGroupTopBarCurrentIndex = 0;
                    JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES");
                } else {
                    intRadioGroupTopBarCurrentIndex = 1;
                    JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_OFFLINE");
                }
                Message message = new Message();
                message.arg1 = intRadioGroupTopBarCurrentIndex;
                message.what = 22;
                handlerFragmentTab2.sendMessage(message);
            }
        });

        // Records radioButton0 as the starting choice.
        intRadioGroupTopBarSelected = R.id.radioButton0;

        radioButton0.setText(mContext.getResources().getString(R.string.menu_bottom_cloud_tab0));
        radioButton1.setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab_download));


        viewSpace = parent.findViewById(R.id.viewSpace);
        viewSpace.setVisibility(View.VISIBLE);

        // The radio group and the title image are hidden, so the bar shows only the text title set
        // below.
        parent.findViewById(R.id.radioGroupTopBar).setVisibility(View.GONE);

        parent.findViewById(R.id.imageViewTitle).setVisibility(View.GONE);

        textViewTitle = (TextView) parent.findViewById(R.id.textViewTitle);
        textViewTitle.setVisibility(View.VISIBLE);
        textViewTitle.setText(getResources().getString(R.string.menu_bottom_cloud));
    }

    /**
     * Builds the pager with a single page and resets it to page 0.
     */
    private void InitViewPager(View view) {
        mPager = (StoneViewPaper) view.findViewById(R.id.vPager);
        fragmentsList = new ArrayList<Fragment>();

        // After the activity is recreated, the page that the fragment manager restored is taken
        // instead of a new one, as that is the one the adapter shows.
        mFragmentTab2_0 = new FragmentTab2_0();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTab2_0) {
                mFragmentTab2_0 = (FragmentTab2_0) fragment;
            }
        }

        // The list order is the page order, so this child is page 0.
        fragmentsList.add(mFragmentTab2_0);

        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));

        // Page selection is tracked by MyOnPageChangeListener, which keeps currIndex and the
        // top-bar index in step.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        mPager.setCurrentItem(0);
    }

    /**
     * Keeps the current page in currIndex and the shared index, and checks the radio button at the
     * same position.
     */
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

        @Override
        public void onPageSelected(int page) {      // page 当前选中的页面
            currIndex = page;
            intRadioGroupTopBarCurrentIndex = page;

            // The radio group's child at position page is taken as the button for that page, so
            // the group's children must be ordered as the pages.
            RadioButton radioButton = (RadioButton) radioGroupTopBar.getChildAt(page);
            radioButton.setChecked(true);
        }
    }

    /**
     * Applies the current edit-mode flag to the top bar and stores it in AppSharedPreferences.
     * Edit mode shows the select-all box and hides the left frame, the download and task buttons
     * and the spacer; the manage button becomes a text "cancel" button. Leaving edit mode reverses
     * each step.
     */
    public void showEditMode() {
        if (boolEditMode) {
            AppSharedPreferences.getInstance().setAppListDataEditMode(true);

            checkBoxSelectAll.setVisibility(View.VISIBLE);
            frameLayoutLeft.setVisibility(View.GONE);
            buttonTopDownload.setVisibility(View.GONE);
            buttonTopUnzipTask.setVisibility(View.GONE);
            viewSpace.setVisibility(View.GONE);

            textViewTitle.setText(getResources().getString(R.string.already_select_items_none));

            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            buttonTopMyManage.setText(getResources().getString(R.string.cancel));
            // The text needs WRAP_CONTENT width; the icon-only state below uses a fixed 50dp.
            ViewGroup.LayoutParams params = buttonTopMyManage.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            buttonTopMyManage.setLayoutParams(params);
        } else {
            AppSharedPreferences.getInstance().setAppListDataEditMode(false);

            checkBoxSelectAll.setVisibility(View.GONE);
            frameLayoutLeft.setVisibility(View.VISIBLE);
            buttonTopDownload.setVisibility(View.VISIBLE);
            buttonTopUnzipTask.setVisibility(View.VISIBLE);
            viewSpace.setVisibility(View.VISIBLE);

            textViewTitle.setText(getResources().getString(R.string.menu_bottom_cloud));

            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
            buttonTopMyManage.setText("");
            ViewGroup.LayoutParams params = buttonTopMyManage.getLayoutParams();
            // 50dp becomes pixels through dip2px for the current screen density.
            params.width = GCDeviceUtils.dip2px(mContext, 50.0F);
            buttonTopMyManage.setLayoutParams(params);
        }
    }

    /**
     * Mirrors the selection state: the checkbox follows isSelectedAll and, in edit mode, the title
     * shows the count. For example 3 selected gives "3" followed by the already-selected text, 0
     * gives the none-selected text, and outside edit mode the title is the cloud heading again.
     */
    public void refreshFileModelSelected(boolean isSelectedAll, int selectCount) {
        checkBoxSelectAll.setChecked(isSelectedAll);

        if (boolEditMode) {
            if (selectCount > 0)
                textViewTitle.setText(selectCount + getResources().getString(R.string.already_select_items));
            else
                textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
        } else {
            textViewTitle.setText(getResources().getString(R.string.menu_bottom_cloud));
        }
    }

    public void showMyCloudLogin() {
        // Logged-in users get the top-bar controls enabled and the no-data prompt hidden;
        // logged-out users get the controls disabled and the prompt shown.
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            radioGroupTopBar.setEnabled(true);
            radioButton0.setEnabled(true);
            radioButton1.setEnabled(true);

            GCViewUtils.setViewEnabled(buttonTopMyManage, true);
            GCViewUtils.setViewEnabled(buttonTopDownload, true);
            GCViewUtils.setViewEnabled(buttonTopUnzipTask, true);

            // The visibility is checked first, so a view already in the target state is left
            // alone.
            if (noDataTipsView.getVisibility() == View.VISIBLE) {
                noDataTipsView.setVisibility(View.GONE);
            }
        } else {
            radioGroupTopBar.setEnabled(false);
            radioButton0.setEnabled(false);
            radioButton1.setEnabled(false);

            GCViewUtils.setViewEnabled(buttonTopMyManage, false);
            GCViewUtils.setViewEnabled(buttonTopDownload, false);
            GCViewUtils.setViewEnabled(buttonTopUnzipTask, false);

            if (noDataTipsView.getVisibility() != View.VISIBLE) {
                noDataTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // While page 0 is current and exists, the child is given the value this fragment received.
        if (currIndex == 0 && mFragmentTab2_0 != null) {
            mFragmentTab2_0.setUserVisibleHint(isVisibleToUser);
        }
    }
}
