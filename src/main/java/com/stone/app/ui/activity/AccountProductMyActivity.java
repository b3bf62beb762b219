/*
 * Shows the user's entitlement page in one of two modes, chosen by an intent extra: advanced mode
 * lists VIP tiers with Mobile and Windows feature lists, and signed-trial mode lists only Mobile
 * features. onCreate reads the extras, builds the header and two recycler lists, and then calls
 * one of two network requests. Each request clears the cached data, parses the decrypted response
 * into fields and posts message 99 to handlerMain, which runs loadVIP_DataShow and then
 * refreshVIP_DataShow to bind the lists. Exits from the page go through goBackForResult, which
 * sets the caller's result code before finishing. Login returns, activity results and event-bus
 * events decide whether the page closes and whether the caller should refresh account data.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppFunctionVIP;
import com.stone.app.model.AppFunctionVIPExtended;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * AccountProductMyActivity 我的权益
 */
public class AccountProductMyActivity extends BaseActivity {
    // 程序：应用权益 TITLE URL
    public static final String TITLE = "title";     //  应用权益 TITLE
    /**
     * Both keys are read in onCreate. If the URL contains showid, that query parameter becomes the
     * default VIP code sent to the server.
     */
    public static final String URL = "url";         //  应用权益 URL

    /**
     * Set to this activity in onCreate before anything else uses it. The anonymous listeners and
     * network callbacks build intents and read strings through it.
     */
    private Context mContext;

    // 是否由Scheme方式打开，默认=FALSE
    private boolean boolScheme = false;
    // App试用状态  false=高级权益 true=签字试用
    private boolean boolAppTryStatus = false;
    // App试用状态  不允许提示
    private String strAppTryNotAllowShowWord = "";
    // 容量信息单位
    private String strStorageShow = "";
    // 容量信息内容
    private String strStorageValue = "";
    // 当前传入TITLE
    private String strTitle;
    // 当前传入URL
    private String strURL;
    // 页面启动时间
    private long lngPageLoadingTime = 0;

    // 是否从当前页面打开登录页面
    private boolean isLoginPromote = false;

    // VIP功能说明List
    private List<AppFunctionVIP> m_ListAppFunctionVIPs;
    // VIP功能说明 扩展字段
    private AppFunctionVIPExtended m_AppFunctionVIPExtended;

    /**
     * Filled only in trial mode, from the extended data's first active text.
     */
    private TextView textViewMoreInfoShow;  // 更多收益文字显示
    /**
     * In trial mode its label is replaced by the second active text. Tapping it opens the purchase
     * page in either mode.
     */
    private TextView textViewGotoPayNow;    // 马上开通

    /**
     * Gets the Mobile privileges title in advanced mode and is blanked in trial mode.
     */
    private TextView textViewVIP_Mobile;    // 移动端可享权益名称

    private EmptyRecyclerView recyclerView_DataShow_Mobile;       // VIP功能说明 可替换Adapter
    /**
     * Shows the try label only for items whose isExist() is false while strAppTryNotAllowShowWord
     * is non-empty.
     */
    private QuickAdapterRecyclerView<AppFunctionPoint> mQuickAdapterRecyclerView_Mobile;          // VIP功能说明  Mobile
    /**
     * In trial mode this holds the trial request's list plus an optional storage row. In advanced
     * mode each refresh replaces it with the chosen tier's Mobile list.
     */
    private List<AppFunctionPoint> m_ListAppFunctionPoints_Mobile;   // VIP功能说明 Mobile

    private TextView textViewVIP_Windows;   // Window端可享权益名称

    private EmptyRecyclerView recyclerView_DataShow_Windows;      // VIP功能说明 可替换Adapter
    /**
     * Bound only in advanced mode, because the trial branch of refreshVIP_DataShow returns before
     * the Windows list is touched.
     */
    private QuickAdapterRecyclerView<AppFunctionPoint> mQuickAdapterRecyclerView_Windows;         // VIP功能说明  Windows
    private
    List<AppFunctionPoint> m_ListAppFunctionPoints_Windows;   // VIP功能说明 Windows

    // VIP编码[页面默认显示]
    private String strVIP_Code_Default = "";
    // VIP编码[支付用的默认显示]
    private String strVIP_Code_Pay = "";
    /**
     * Index into m_ListAppFunctionVIPs. It keeps its previous value, 0 on first load, when no
     * entry is flagged shown.
     */
    private int intCurrentIndex = 0;                // 当前选中的VIP

    // 是否关闭订阅功能
    private boolean boolSubscribeClose = false;


    // ----------------------------------------------------------------------------------------------  Header 回退

    /**
     * 返回到上一级页面
     */
    private void goBack() {
        // Same as the header close button and the back key: the page closes without asking the
        // caller to refresh.
        goBackForResult(false);
    }

    /**
     * 返回到上一级页面 识别是否需要刷新账户信息
     *
     * @param boolRefreshAccount :当前页面关闭后，上一级页面是否需要刷新账户信息
     */
    private void goBackForResult(boolean boolRefreshAccount) {
        // The result is set before finishing, so the caller's onActivityResult gets RESULT_OK only
        // when account data may have changed.
        if (boolRefreshAccount) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }

        // Only a page opened through a scheme launch (extra Scheme true) checks the main screens.
        // If none of the four listed activities is running, closing would leave no main screen to
        // return to, so MainActivityHome is started first.
        if (boolScheme) {
            if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)
                    && !AppManager.checkActivityRunning(mContext, CADFilesActivity.class)
                    && !AppManager.checkActivityRunning(mContext, PDFShowActivity.class)
                    && !AppManager.checkActivityRunning(mContext, ZipFilesActivity.class)) {
                // 没有主要页面在运行时 打开主页
                Intent intent = new Intent(mContext, MainActivityHome.class);
                // REORDER_TO_FRONT brings an existing MainActivityHome instance forward instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
        AppManager.getInstance().finishActivity(this);
    }


    // ----------------------------------------------------------------------------------------------


    // ----------------------------------------------------------------------------------------------  其他

    /**
     * 初始化各端权益名称与功能列表
     */
    private void initRecyclerView() {
        // Runs after initViews in onCreate. loadVIP_DataShow and refreshVIP_DataShow use these
        // view and adapter fields, and an exception here is only printed.
        try {
            // 各端权益名称
            textViewVIP_Mobile = (TextView) findViewById(R.id.textViewVIP_Mobile);
            textViewVIP_Windows = (TextView) findViewById(R.id.textViewVIP_Windows);


            // Each list gets its own LinearLayoutManager, because a RecyclerView layout manager
            // can be attached to only one RecyclerView at a time.
            recyclerView_DataShow_Mobile = (EmptyRecyclerView) findViewById(R.id.recyclerView_DataShow_Mobile);
            // 列表样式：线性垂直
            LinearLayoutManager mLayoutManage = new LinearLayoutManager(mContext);
            mLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_DataShow_Mobile.setLayoutManager(mLayoutManage);
            // 样式xml 数据传入：展示xml  数据Bean
            mQuickAdapterRecyclerView_Mobile = new QuickAdapterRecyclerView<AppFunctionPoint>(mContext, R.layout.public_item_list_function) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, AppFunctionPoint item) {
                    // A null item returns early, leaving the recycled row's views as they were.
                    if (item == null) {
                        return;
                    }
                    // Example: in trial mode with a non-empty prohibit word, an item whose
                    // isExist() is false shows that word. In advanced mode the word stays empty,
                    // since only the trial branch of loadVIP_DataShow sets it, so every row hides
                    // the label.
                    try {
                        // 根据当前权益状况 展示（高级权益则全部展示）
                        if (item.isExist()
                                || TextUtils.isEmpty(strAppTryNotAllowShowWord)) {
                            helper.setVisible(R.id.textViewFunctionTry, false);
                            // The text is cleared as well as hidden because rows are recycled and
                            // may still hold the word from an earlier item.
                            helper.setText(R.id.textViewFunctionTry, "");
                        } else {
                            helper.setVisible(R.id.textViewFunctionTry, true);
                            helper.setText(R.id.textViewFunctionTry, strAppTryNotAllowShowWord);
                        }
                        helper.setText(R.id.textViewFunctionName, item.getName());
                        helper.setText(R.id.textViewFunctionDesc, item.getDescs());
                        helper.setImageResource(R.id.imageViewFunctionIcon, R.drawable.vip_icon_mobile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };


            recyclerView_DataShow_Windows = (EmptyRecyclerView) findViewById(R.id.recyclerView_DataShow_Windows);
            // 列表样式：线性垂直
            LinearLayoutManager mLayoutManage1 = new LinearLayoutManager(mContext);
            mLayoutManage1.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_DataShow_Windows.setLayoutManager(mLayoutManage1);
            // 样式xml 数据传入：展示xml  数据Bean
            mQuickAdapterRecyclerView_Windows = new QuickAdapterRecyclerView<AppFunctionPoint>(mContext, R.layout.public_item_list_function) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, AppFunctionPoint item) {
                    if (item == null) {
                        return;
                    }
                    try {
                        // 根据当前权益状况 展示（高级权益则全部展示）
                        if (item.isExist()
                                || TextUtils.isEmpty(strAppTryNotAllowShowWord)) {
                            helper.setVisible(R.id.textViewFunctionTry, false);
                            helper.setText(R.id.textViewFunctionTry, "");
                        } else {
                            helper.setVisible(R.id.textViewFunctionTry, true);
                            helper.setText(R.id.textViewFunctionTry, strAppTryNotAllowShowWord);
                        }
                        helper.setText(R.id.textViewFunctionName, item.getName());
                        helper.setText(R.id.textViewFunctionDesc, item.getDescs());
                        helper.setImageResource(R.id.imageViewFunctionIcon, R.drawable.vip_icon_mobile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 界面Layout UI 初始化
     */
    private void initViews() {
        showBaseHeader();
        // strTitle must already be read from the intent, which is why onCreate parses the extras
        // before calling this.
        getHeaderTextViewTitle().setText(strTitle);

        // 重置左侧返回按键触发事件
        hideHeaderButtonLeft(false);
        // The back arrow and the close image button both end in goBackForResult(false), so the
        // caller is not asked to refresh.
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        //右上角显示关闭 点击关闭当前页面
        getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });

        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(R.string.account_user_pay_explain1);
        // Opens the upgrade explanation page in WebViewActivity. CLEAR_TOP reuses a running
        // instance in the task and removes the activities above it.
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开升级说明页面
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_pay_explain1_title));
                intent.putExtra("url", NewBaseAPI.getProductUpgradeExplain(mContext));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        textViewMoreInfoShow = (TextView) findViewById(R.id.textViewMoreInfoShow);

        textViewGotoPayNow = (TextView) findViewById(R.id.textViewGotoPayNow);
        textViewGotoPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In trial mode, the pay button name is stored through AppSharedPreferences before
                // leaving for the purchase page.
                if (boolAppTryStatus) {
                    // 试用状态下 记录支付按钮名称
                    AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("高级账户(试用)正式开通");
                }

                // 跳转到购买页面
                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "ML2"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // boolAppTryStatus is set in onCreate before this runs and never changes afterwards, so
        // exactly one status block is visible for the page's lifetime.
        if(boolAppTryStatus){
            (findViewById(R.id.viewStatus_Try)).setVisibility(View.VISIBLE);
            (findViewById(R.id.viewStatus_Normal)).setVisibility(View.GONE);
        }else{
            (findViewById(R.id.viewStatus_Try)).setVisibility(View.GONE);
            (findViewById(R.id.viewStatus_Normal)).setVisibility(View.VISIBLE);
        }
    }


    /**
     * 加载界面权益内容，VIP 和功能说明
     */
    private void loadVIP_DataShow(){
        // Runs on the main thread from message 99, after either request has filled the fields. The
        // mode flag decides which fields are read.
        if(boolAppTryStatus){
            // 【签字试用】：只显示Mobile端功能列表

            if(m_ListAppFunctionPoints_Mobile == null || m_ListAppFunctionPoints_Mobile.size() <= 0){
                // 获取功能说明List失败
                return;
            }
            (findViewById(R.id.viewVIP_Show_Function)).setVisibility(View.VISIBLE);

            // The per-platform titles are blanked and the prohibit word reset, so a missing
            // extended block leaves every try label hidden.
            textViewVIP_Mobile.setText("");
            textViewVIP_Windows.setText("");
            strAppTryNotAllowShowWord = "";

            if(m_AppFunctionVIPExtended != null){
                textViewMoreInfoShow.setText(m_AppFunctionVIPExtended.getGoodsActive1());
                textViewGotoPayNow.setText(m_AppFunctionVIPExtended.getGoodsActive2());

                // This must be set before refreshVIP_DataShow binds the rows, because the adapters
                // read strAppTryNotAllowShowWord while converting each item.
                strAppTryNotAllowShowWord = m_AppFunctionVIPExtended.getGoodsActive3();
            }


            // 根据具体VIP更新功能List数据信息
            refreshVIP_DataShow(0);
            // The trial branch of refreshVIP_DataShow does not read its index argument.
            return;
        }

        // 【高级权益】：各端权益名称及功能列表
        if(m_ListAppFunctionVIPs != null && m_ListAppFunctionVIPs.size() > 0){
            (findViewById(R.id.viewVIP_Show_Function)).setVisibility(View.VISIBLE);

            // Without extended data, the platform titles keep whatever text they had.
            if(m_AppFunctionVIPExtended != null) {
                textViewVIP_Mobile.setText(m_AppFunctionVIPExtended.getMobilePrivileges());
                textViewVIP_Windows.setText(m_AppFunctionVIPExtended.getWindowsPrivileges());
            }

            // 选中最后一个标记为显示的VIP
            for(int m = 0 ; m < m_ListAppFunctionVIPs.size() ; m++){
                // Example: with isShow() flags false, true, true, the loop ends at index 2, the
                // last flagged entry. With none flagged, intCurrentIndex is unchanged.
                if(m_ListAppFunctionVIPs.get(m).isShow()){
                    intCurrentIndex = m;
                    strVIP_Code_Pay = m_ListAppFunctionVIPs.get(m).getCodes();
                }
            }
            // The function lists of the chosen VIP are bound here.
            // refreshVIP_DataShow also sets strVIP_Code_Pay to the code of the chosen entry.
            refreshVIP_DataShow(intCurrentIndex);
        }else{
            (findViewById(R.id.viewVIP_Show_Function)).setVisibility(View.GONE);
        }
    }

    /**
     * 根据用户选择VIP 刷新VIP内容及功能权限
     */
    private void refreshVIP_DataShow(int intThisIndex){
        // In trial mode the Mobile list comes straight from the trial request, and both section
        // headers are hidden.
        if(boolAppTryStatus){
            // 【签字试用】：隐藏各端区域标题 只显示Mobile端功能列表
            (findViewById(R.id.viewShow_Mobile)).setVisibility(View.GONE);
            (findViewById(R.id.viewShow_Windows)).setVisibility(View.GONE);

            // The adapter is attached again on every refresh, then replaceAll swaps in the current
            // list.
            recyclerView_DataShow_Mobile.setAdapter(mQuickAdapterRecyclerView_Mobile);
            mQuickAdapterRecyclerView_Mobile.replaceAll(m_ListAppFunctionPoints_Mobile);

            return;
        }

        // A null or empty tier list leaves the previous binding untouched. Otherwise intThisIndex
        // must be a valid index into the list, or get throws.
        if(m_ListAppFunctionVIPs == null || m_ListAppFunctionVIPs.size() <= 0){
            // 获取VIP List失败
            return;
        }

        strVIP_Code_Pay = m_ListAppFunctionVIPs.get(intThisIndex).getCodes();
        intCurrentIndex = intThisIndex;

        // The chosen tier's lists overwrite the cached ones. Each platform section is then shown
        // only if its list has at least one item, and a null list hides it.
        m_ListAppFunctionPoints_Mobile = m_ListAppFunctionVIPs.get(intCurrentIndex).getMobileFuncList();
        m_ListAppFunctionPoints_Windows = m_ListAppFunctionVIPs.get(intCurrentIndex).getWindowsFuncList();

        // 根据各端权益数据 显示各端区域
        if(m_ListAppFunctionPoints_Mobile != null && m_ListAppFunctionPoints_Mobile.size() > 0){
            (findViewById(R.id.viewShow_Mobile)).setVisibility(View.VISIBLE);
        }else{
            (findViewById(R.id.viewShow_Mobile)).setVisibility(View.GONE);
        }
        if(m_ListAppFunctionPoints_Windows != null && m_ListAppFunctionPoints_Windows.size() > 0){
            (findViewById(R.id.viewShow_Windows)).setVisibility(View.VISIBLE);
        }else{
            (findViewById(R.id.viewShow_Windows)).setVisibility(View.GONE);
        }

        // Both adapters are rebound even when their section has just been hidden.
        recyclerView_DataShow_Mobile.setAdapter(mQuickAdapterRecyclerView_Mobile);
        mQuickAdapterRecyclerView_Mobile.replaceAll(m_ListAppFunctionPoints_Mobile);

        recyclerView_DataShow_Windows.setAdapter(mQuickAdapterRecyclerView_Windows);
        mQuickAdapterRecyclerView_Windows.replaceAll(m_ListAppFunctionPoints_Windows);

    }

    /**
     * 接受handlerMain消息 并进行分发
     */
    private final Handler handlerMain = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler is bound to the main looper, so every case touches views on the UI
            // thread. Both requests in this class post what 99.
            switch (msg.what) {
                case 99:
                    // 获取VIP后进行显示
                    loadVIP_DataShow();
                    break;
                // Opens the cancel-subscription page with request code 170. onActivityResult
                // answers a RESULT_OK from it by closing this page and asking the caller to
                // refresh.
                case 500:
                    try {
                        // 打开取消订阅页面
                        Intent intent = new Intent(mContext, AccountWebViewShowActivity.class);
                        intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_subscribe));
                        intent.putExtra("url", NewBaseAPI.getProductSubscribeCancel(mContext));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //使用startActivityForResult返回
                        AccountProductMyActivity.this.startActivityForResult(intent, 170);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Swaps the header's right text button for the close image button and hides the
                // second image button.
                case 600:
                    try {
                        //隐藏订阅功能
                        boolSubscribeClose = true;
                        // Header右侧订阅文字隐藏
                        getHeaderButtonRight().setVisibility(View.GONE);
                        getHeaderImageButtonRight1().setVisibility(View.VISIBLE);
                        getHeaderImageButtonRight2().setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Only reveals the close image button and leaves the text button as it was.
                case 700:
                    try {
                        //隐藏订阅功能
                        boolSubscribeClose = true;
                        getHeaderImageButtonRight1().setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 800:
                    // 跳转到登录页面
                    setUmengDataAnalysis("MAIN_LANDINGPAGE_LOGIN");

                    // The flag is set before login opens, so onResume, onActivityResult with 120,
                    // or event 2236975 can close this page once the user is logged in.
                    isLoginPromote = true;
                    gotoLoginPage();
                    break;
            }
        }
    };

    // ---------------------------------------------------------------------------------------------- 接口请求

    /**
     * 访问接口：获取高级权益VIP列表及功能说明
     *
     * @param context
     */
    public void getVIPFunctionList_Show(final Context context) {
        // When the network check fails, nothing is cleared and no request is made.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        // All four fields are cleared first, so data from an earlier response cannot reach the
        // next render when the new response lacks a key.
        m_AppFunctionVIPExtended = null;
        m_ListAppFunctionVIPs = null;
        m_ListAppFunctionPoints_Mobile = null;
        m_ListAppFunctionPoints_Windows = null;

        showProgressLoading_Public();
        // The default VIP code from the showid parameter is passed for both arguments. It stays
        // empty when the launch URL does not contain showid.
        NewBaseAPI.getVIPFunctionList_Show(strVIP_Code_Default, strVIP_Code_Default, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // On failure the loading indicator is hidden and a toast shown. The fields stay
                // cleared and no 99 message is sent.
                hideProgressLoading_Public();
                GCLogUtils.e("getVIPFunctionList_Show", arg0.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String arg0) {
                hideProgressLoading_Public();
                GCLogUtils.d("getVIPFunctionList_Show", arg0);
                try {
                    PublicResponseJSON resultJSON = JSON.parseObject(arg0, PublicResponseJSON.class);
                    if (resultJSON.isSuccess()) {
                        // 接口成功后 解析需要处理的内容 并赋值到本界面
                        JSONObject jsonObject = JSON.parseObject(NewBaseAPI.getResponseDataForAES(resultJSON.getBizData()));
                        if (jsonObject != null) {
                            if (jsonObject.containsKey("interMap")) {
                                m_AppFunctionVIPExtended = JSON.parseObject(jsonObject.get("interMap").toString(), AppFunctionVIPExtended.class);
                            }
                            // 获取VIP List
                            if (jsonObject.containsKey("glist")) {
                                m_ListAppFunctionVIPs = JSON.parseArray(jsonObject.get("glist").toString(), AppFunctionVIP.class);
                            }
                            // loadVIP_DataShow treats null and empty alike and hides the feature
                            // area for both.
                            if (m_ListAppFunctionVIPs == null) {
                                m_ListAppFunctionVIPs = new ArrayList<>();
                            }
                        }

                        // 通知界面显示数据
                        Message msg = handlerMain.obtainMessage();
                        // The 99 message is also sent when the decrypted object is null, in which
                        // case loadVIP_DataShow finds no tiers.
                        msg.what = 99;
                        handlerMain.sendMessage(msg);
                    } else {
                        // 需要重新登录时 直接跳转到登录页面
                        if (resultJSON.isReLogin()) {
                            // A session that needs re-login goes straight to the login page
                            // without setting isLoginPromote, so a later login does not close this
                            // page by itself.
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, resultJSON);
                        }
                    }
                } catch (Exception e) {
                    // A parse or decryption exception ends in a toast only; no 99 message is sent.
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }
        });
    }

    /**
     * 访问接口：获取签字试用功能说明
     *
     * @param context
     */
    public void getVIPFunctionList_ShowTry(final Context context) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        m_AppFunctionVIPExtended = null;
        m_ListAppFunctionVIPs = null;
        m_ListAppFunctionPoints_Mobile = null;
        m_ListAppFunctionPoints_Windows = null;

        showProgressLoading_Public();
        // Only the default code is sent. The response carries one goods entry and a flat feature
        // list instead of tiers.
        NewBaseAPI.getVIPFunctionList_ShowTry(strVIP_Code_Default, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                hideProgressLoading_Public();
                GCLogUtils.e("getVIPFunctionList_ShowTry", arg0.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String arg0) {
                hideProgressLoading_Public();
                GCLogUtils.d("getVIPFunctionList_ShowTry", arg0);
                try {
                    PublicResponseJSON resultJSON = JSON.parseObject(arg0, PublicResponseJSON.class);
                    if (resultJSON.isSuccess()) {
                        // 接口成功后 解析需要处理的内容 并赋值到本界面
                        JSONObject jsonObject = JSON.parseObject(NewBaseAPI.getResponseDataForAES(resultJSON.getBizData()));
                        if (jsonObject != null) {
                            if (jsonObject.containsKey("interMap")) {
                                m_AppFunctionVIPExtended = JSON.parseObject(jsonObject.get("interMap").toString(), AppFunctionVIPExtended.class);
                                if (m_AppFunctionVIPExtended != null) {
                                    // The storage unit comes from interMap and the storage value
                                    // from goods. Both must be non-empty for the extra row added
                                    // below.
                                    strStorageShow = m_AppFunctionVIPExtended.getGoodsStorage();
                                }
                            }

                            if (jsonObject.containsKey("goods")) {
                                AppFunctionVIP appFunctionVIP = JSON.parseObject(jsonObject.get("goods").toString(), AppFunctionVIP.class);
                                if (appFunctionVIP != null) {
                                    strStorageValue = appFunctionVIP.getStorage();
                                }
                            }

                            // 获取功能说明 List
                            if (jsonObject.containsKey("list")) {
                                m_ListAppFunctionPoints_Mobile = JSON.parseArray(jsonObject.get("list").toString(), AppFunctionPoint.class);
                            }
                            // The list is made non-null before the storage row is appended to it.
                            if (m_ListAppFunctionPoints_Mobile == null) {
                                m_ListAppFunctionPoints_Mobile = new ArrayList<>();
                            }

                            // 容量显示拼接
                            if (!TextUtils.isEmpty(strStorageShow) && !TextUtils.isEmpty(strStorageValue)) {
                                // Example: value "5" and unit "G" append one item whose name and
                                // description are both "5G", after the server's entries.
                                AppFunctionPoint appFunctionPoint = new AppFunctionPoint();
                                appFunctionPoint.setName(strStorageValue + strStorageShow);
                                appFunctionPoint.setDescs(strStorageValue + strStorageShow);
                                m_ListAppFunctionPoints_Mobile.add(appFunctionPoint);
                            }
                        }

                        // 通知界面显示数据
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 99;
                        handlerMain.sendMessage(msg);
                    } else {
                        // 需要重新登录时 直接跳转到登录页面
                        if (resultJSON.isReLogin()) {
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, resultJSON);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }
        });
    }


    // ----------------------------------------------------------------------------------------------  UI事件处理  DataBus订阅  生命周期回调处理等


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 用户已是付费VIP时 直接关闭当前页面
        if (checkUserVIP_Pay()) {
            isLoginPromote = false;
            goBackForResult(resultCode == RESULT_OK && requestCode == 170);
            return;
        }

        // The remaining cases need RESULT_OK. A cancelled child page leaves this page open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 170:
                // 取消订阅页面返回 刷新上一级页面
                goBackForResult(true);
                break;
            // Example: after case 800 set isLoginPromote, a successful login closes this page
            // without a refresh. Otherwise the page closes only if the user is now a paying VIP.
            case 120:
                // 登录页面返回
                if (isLoginPromote && checkUserLogin()) {
                    isLoginPromote = false;
                    goBackForResult(false);
                    return;
                }

                if (checkUserVIP_Pay()) {
                    goBackForResult(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用Native开发方式
        setContentLayout(R.layout.activity_account_product_my_native);
        mContext = this;
        strTitle = getIntent().getStringExtra(TITLE);
        strURL = getIntent().getStringExtra(URL);
        // Scheme marks a scheme launch for goBackForResult, and boolAppTryStatus selects trial
        // mode for the whole page.
        boolScheme = getIntent().getBooleanExtra("Scheme", false);
        boolAppTryStatus = getIntent().getBooleanExtra("boolAppTryStatus", false);
        // Example: a URL ending in "?showid=A1" gives strVIP_Code_Default "A1". The substring
        // check matches showid anywhere in the string.
        if (strURL != null && strURL.contains("showid")) {
            strVIP_Code_Default = Uri.parse(strURL).getQueryParameter("showid");
        }

        // 页面启动时间
        lngPageLoadingTime = System.currentTimeMillis();

        // Header setup must come first because it shows the status block for the mode. The lists
        // must exist before the request's 99 message binds them.
        initViews();
        initRecyclerView();

        if (boolAppTryStatus) {
            //true签字试用更新数据展示内容
            getVIPFunctionList_ShowTry(mContext);
        } else {
            //false高级权益更新数据展示内容
            getVIPFunctionList_Show(mContext);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Event 1118495 closes with RESULT_OK so the caller refreshes. Event 2236975 closes only
        // if this page started a login and the user is now logged in.
        switch (eventBusData.getCode()) {
            case 1118495:
                // 刷新上一级页面
                goBackForResult(true);
                break;
            case 2236975:
                //登录后返回
                if (isLoginPromote && checkUserLogin()) {
                    isLoginPromote = false;
                    goBackForResult(false);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登录后返回
        if (isLoginPromote && checkUserLogin()) {
            isLoginPromote = false;
            goBackForResult(false);
        }
    }
}
