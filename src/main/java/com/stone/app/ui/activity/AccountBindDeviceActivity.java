/*
 * Shows the devices bound to an account and lets the user unbind one. onCreate builds the header,
 * the empty-state widget, pull-to-refresh and the list, then reads the account credentials from
 * the launching intent and calls loadBindDeviceInfo. Its success callback decrypts the response,
 * parses the deviceList array and posts it to handlerFragmentChild, which replaces
 * m_ListAppDeviceInfos and the adapter contents. Tapping Unbind on a row opens a confirm dialog
 * whose OK button calls unBindDevice, and a successful unbind reloads the whole list. The five
 * credential strings are shared by both requests and are overwritten from shared preferences when
 * the handled event arrives, after which the list is loaded again.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.caltedex.android.databinding.ActivityAccountBindDeviceBinding;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.DividerListItemDecoration;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppDeviceInfo;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * (1)已绑定的设备列表信息
 */
public class AccountBindDeviceActivity extends BaseActivity {

    private ActivityAccountBindDeviceBinding binding;

    private Context mContext;

    /**
     * 列表
     */
    private EmptyRecyclerView recyclerView_DataShow;
    private QuickAdapterRecyclerView<AppDeviceInfo> mQuickAdapterRecyclerView;
    /**
     * The adapter draws its rows from this list, and unbindTips indexes it by adapter position.
     * handlerFragmentChild swaps in a new instance and gives that same instance to the adapter,
     * which keeps the two in step.
     */
    private List<AppDeviceInfo> m_ListAppDeviceInfos = new ArrayList<>();

    /**
     * Kept as a field so the scroll listener can ask whether the first row is fully visible.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Starts disabled, and the scroll listener enables it only when the list is at its top, so a
     * pull anywhere else does not start a reload.
     */
    private SwipeRefreshLayout swipeRefreshLayoutList;

    /**
     * 没有数据时的提示
     */
    private NoDataTipsWidget noDataTipsView;

    //绑定账号信息
    private String strLoginName;
    /**
     * These credentials are sent with every list and unbind request. They are filled from the
     * intent in onCreate, or from shared preferences after the handled event. Any of them is null
     * when its intent extra is absent.
     */
    private String strPassword;
    private String strType;
    private String strOpenId;
    private String strUnionId;

    /**
     * When true, the next touch on the header or the list is consumed and a back key is simulated
     * instead of the touch reaching the view.
     */
    private boolean boolShowCopyMenus = false;

    private final boolean first = true;

    /**
     * Closes this activity through AppManager without setting a result, whatever isResult holds.
     */
    private void goBackForResult(boolean isResult) {
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 点击头部或列表时关闭复制菜单
     */
    private void initCopyMenus() {
        // Returning true consumes the touch, so a tap that dismisses the menu does nothing else;
        // returning false lets the header handle it normally.
        findViewById(R.id.linearlayoutHeader).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (boolShowCopyMenus) {
                    boolShowCopyMenus = false;
                    GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);//虚拟出后退按钮的事情
                    return true;
                }
                return false;
            }
        });
        // The same rule applies to the list, so the first tap after the flag is set closes the
        // menu instead of pressing a row.
        findViewById(R.id.recyclerView_DataShow).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (boolShowCopyMenus) {
                    boolShowCopyMenus = false;
                    GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);//虚拟出后退按钮的事情
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化列表信息
     */
    private void initRecyclerView() {
        try {
            recyclerView_DataShow = findViewById(R.id.recyclerView_DataShow);
            mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_DataShow.addItemDecoration(new DividerListItemDecoration(mContext, 1));
            recyclerView_DataShow.setLayoutManager(mLayoutManager);
            // Binds each AppDeviceInfo to a row of public_item_list_device showing its name, its
            // last login time and an Unbind action.
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<AppDeviceInfo>(mContext, R.layout.public_item_list_device) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, AppDeviceInfo item) {
                    if (item == null) {
                        return;
                    }
                    try {
                        helper.setText(R.id.textViewDeviceName, item.getName());
                        TextView textViewDeviceName = (TextView) helper.getView(R.id.textViewDeviceName);
                        // Rows are recycled, and the current device's name is painted red below.
                        // The original ColorStateList is cached in the view's tag on first bind
                        // and restored on every bind, so a reused view does not carry the red over
                        // to another device.
                        if (textViewDeviceName.getTag(R.id.textViewDeviceName) == null) {
                            textViewDeviceName.setTag(R.id.textViewDeviceName, textViewDeviceName.getTextColors());
                        }
                        textViewDeviceName.setTextColor((ColorStateList) textViewDeviceName.getTag(R.id.textViewDeviceName));
                        //显示---（当前登录）
                        if (GCDeviceUtils.getUUID_Self(mContext).equalsIgnoreCase(item.getUniqCode())) {
                            // The row matches when this phone's own UUID equals the row's unique
                            // code, ignoring case. The label then becomes the name followed by the
                            // user_device_current text in parentheses, for example name X gives "X
                            // (" + that text + ")".
                            String se = String.format(Locale.ENGLISH, "%s (%s)", item.getName(), mContext.getString(R.string.user_device_current));
                            helper.setText(R.id.textViewDeviceName, se);

                            GCViewUtils.setTextViewColor(mContext, (TextView) helper.getView(R.id.textViewDeviceName), R.color.red);//红色
                        }

                        // getLatestDate is a timestamp that GCDateUtils renders as year-month-day
                        // hour:minute:second.
                        helper.setText(R.id.textViewLoginTime, GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(item.getLatestDate()));

                        //设置解绑的监听
                        helper.getView(R.id.textViewUnbind).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getLayoutPosition is read when the row is clicked, not when it
                                // is bound, so the index matches the row's current place in the
                                // list.
                                unbindTips(helper.getLayoutPosition());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The empty view must already exist here, which is why initViews looks up
            // noDataTipsView before calling this method.
            recyclerView_DataShow.setEmptyView(noDataTipsView);//没有数据时提示的控件
            recyclerView_DataShow.setAdapter(mQuickAdapterRecyclerView);
            // m_ListAppDeviceInfos is still empty at this point, so the list starts empty until
            // the first load returns.
            mQuickAdapterRecyclerView.replaceAll(m_ListAppDeviceInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.user_device_manager));

        // Passing false shows the left header button, which closes the page; the right button is
        // hidden.
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });
        hideHeaderButtonRight(true);

        //点击刷新事件
        noDataTipsView = findViewById(R.id.nodata_tipsview);
        noDataTipsView.setText(mContext.getString(R.string.nodata_public));
        noDataTipsView.setImage(R.drawable.nodata_default);
        // Tapping the empty-state widget retries the load.
        noDataTipsView.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
            @Override
            public void OnClick() {
                loadBindDeviceInfo(mContext);
            }
        });
        // 为SwipeRefreshLayout设置监听事件
        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays visible until either callback of loadBindDeviceInfo turns it
                // off.
                swipeRefreshLayoutList.setRefreshing(true);
                loadBindDeviceInfo(mContext);
            }
        });
        //初始化列表信息
        initRecyclerView();
        recyclerView_DataShow.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // 滑动状态改变
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断是否到列表顶端
                boolean enable = (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                swipeRefreshLayoutList.setEnabled(enable);// 可以刷新
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        initCopyMenus();
    }

    /**
     * 提示解绑
     */
    private void unbindTips(int position) {
        try {
            // position comes from the adapter. If it is out of range, get throws, the catch below
            // absorbs the exception and no dialog appears.
            final AppDeviceInfo itemData = m_ListAppDeviceInfos.get(position);
            // The dialog text is the device name on one line and the user_device_unbind_tips
            // string on the next.
            String message = String.format(Locale.ENGLISH, "%s\n%s", itemData.getName(), mContext.getString(R.string.user_device_unbind_tips));
            // itemData is captured now, so the device confirmed in the dialog is the one sent even
            // if the list is reloaded while the dialog is open.
            new MikyouCommonDialog(mContext, message, "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    // getId is sent as the serial and getUniqCode as the host code.
                    unBindDevice(mContext, itemData.getId(), itemData.getUniqCode());
                }

                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                }
            }).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this activity into event delivery, so onReceiveEvent is called.
        return true;
    }

    /**
     * 加载绑定设备信息列表
     */
    public void loadBindDeviceInfo(final Context mContext) {
        // Nothing is requested when checkNetworkAvailable(true) fails.
        if (checkNetworkAvailable(true) == false) {
            return;
        }
        showProgressLoading_Public();
        NewBaseAPI.loadBindDeviceInfo(strLoginName, strPassword, strType, strOpenId, strUnionId, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both callbacks hide the loading indicator and stop the refresh spinner before
                // anything else, so the screen is released whatever the outcome.
                hideProgressLoading_Public();
                swipeRefreshLayoutList.setRefreshing(false);
                GCLogUtils.e("loadBindDeviceInfo", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String response1) {
                hideProgressLoading_Public();
                swipeRefreshLayoutList.setRefreshing(false);
                try {
                    // The response envelope is parsed first. Its bizData is decrypted by
                    // getResponseDataForAES into JSON that must hold a deviceList array.
                    PublicResponseJSON responseJSON = JSON.parseObject(response1, PublicResponseJSON.class);
                    if (responseJSON.isSuccess()) {
                        String data = NewBaseAPI.getResponseDataForAES(responseJSON.getBizData());
                        GCLogUtils.d("deviceList=" + data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        // If deviceList is missing, get returns null and toString throws; the
                        // catch below then shows the generic error toast.
                        List<AppDeviceInfo> list = JSON.parseArray(jsonObject.get("deviceList").toString(), AppDeviceInfo.class);
                        // A null parse result becomes an empty list, so the handler always
                        // receives a list.
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        //更新数据
                        Message msg = handlerFragmentChild.obtainMessage();
                        // what 100 is the only case handlerFragmentChild handles. The list is
                        // applied there rather than inside this callback.
                        msg.what = 100;
                        msg.obj = list;
                        handlerFragmentChild.sendMessage(msg);
                    } else if (responseJSON.isReLogin()) {
                        // A re-login status sends the user to the login page. Any other failure is
                        // passed to AppException together with the response.
                        gotoLoginPage();
                    } else {
                        //自定义的异常信息
                        AppException.handleAccountException(mContext, responseJSON);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }
        });
    }

    /**
     * 解绑设备
     */
    public void unBindDevice(final Context mContext, String serial, String hostCode) {
        if (checkNetworkAvailable(true) == false) {
            return;
        }
        showProgressLoading_Public();
        // serial and hostCode identify the device to remove, and they are sent along with the
        // account credentials.
        NewBaseAPI.unBindDevice(strLoginName, strPassword, strType, strOpenId, strUnionId, serial, hostCode, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("unBindDevice", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String response1) {
                hideProgressLoading_Public();
                try {
                    PublicResponseJSON responseJSON = JSON.parseObject(response1, PublicResponseJSON.class);
                    if (responseJSON.isSuccess()) {
                        // On success the whole list is fetched again rather than removing the row
                        // locally, so the adapter shows the server's current list.
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
                        //刷新
                        loadBindDeviceInfo(mContext);
                    } else if (responseJSON.isReLogin()) {
                        gotoLoginPage();
                    } else {
                        //自定义的异常信息
                        AppException.handleAccountException(mContext, responseJSON);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through goBackForResult instead of the default handling.
        goBackForResult(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_bind_device);

        // mContext must be set before initViews, which uses it for the layout manager, the adapter
        // and the strings.
        mContext = this;

        //初始化控件
        initViews();

        //接收传递过来的信息
        strLoginName = getIntent().getStringExtra("loginName");
        // The credentials are read after initViews but before the first load, which is their first
        // use.
        strPassword = getIntent().getStringExtra("password");
        strType = getIntent().getStringExtra("type");
        strOpenId = getIntent().getStringExtra("openId");
        strUnionId = getIntent().getStringExtra("unionId");

        //刷新
        loadBindDeviceInfo(mContext);
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Only this event code is handled. It reloads the credentials from shared preferences,
        // using empty strings as defaults for type, openId and unionId, and then fetches the list
        // again.
        if (eventBusData.getCode() == 2236975) {
            //登录成功信息，进行保存
            strLoginName = AppSharedPreferences.getInstance().getUserName();
            strPassword = AppSharedPreferences.getInstance().getLoginPwd();
            strType = AppSharedPreferences.getInstance().getStringValue("type", "");
            strOpenId = AppSharedPreferences.getInstance().getStringValue("openId", "");
            strUnionId = AppSharedPreferences.getInstance().getStringValue("unionId", "");
            //刷新
            loadBindDeviceInfo(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The login state is checked only when the name, the password and openId are all empty; if
        // checkUserLogin fails, the page closes. strType and strUnionId play no part in this test.
        if (TextUtils.isEmpty(strLoginName) && TextUtils.isEmpty(strPassword) && TextUtils.isEmpty(strOpenId)) {
            if (!checkUserLogin()) {
                //退出页面
                goBackForResult(false);
            }
        }
    }

    // 消息处理
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            switch (msg.what) {
                case 100://显示已有设备信息列表
                    try {
                        hideProgressLoading_Public();
                        // A null msg.obj yields an empty list; otherwise the unchecked cast
                        // expects the List<AppDeviceInfo> posted by loadBindDeviceInfo.
                        List<AppDeviceInfo> list = new ArrayList<>();
                        if (msg.obj != null) {
                            list = (List<AppDeviceInfo>) msg.obj;
                        }
                        // The field is replaced rather than filled, so unbindTips reads positions
                        // from the same list the adapter was given.
                        m_ListAppDeviceInfos = list;
                        recyclerView_DataShow.setAdapter(mQuickAdapterRecyclerView);
                        mQuickAdapterRecyclerView.replaceAll(m_ListAppDeviceInfos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


}
