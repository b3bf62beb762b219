/*
 * Shows the app's message list, fed from a message list held by ApplicationStone. On start the
 * held list is posted straight to the UI; a pull-to-refresh or a tap on the empty-view tips
 * fetches it from the server, merges it into that store and reposts it. Every change reaches the
 * screen as a what=100 message on handlerFragmentChild, which swaps the adapter data and
 * broadcasts the unread count. Failures post what=400, which only hides the progress. Tapping a
 * row marks that message as read and may open its link in a browser.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AppMessageActivity extends BaseActivity {

    private Context mContext;

    /**
     * Null until the first what=100 message arrives. After that it holds the list the adapter
     * shows, and the click listener and clearActivityMessageNew read it.
     */
    private List<ActivityMessageModel> m_ListActivityMessageModels;

    private ListView appDataShow_ListView;
    private QuickAdapter<ActivityMessageModel> mQuickAdapter;
    private CustomDialogProgressLoading mCustomDialogLoading;

    private SwipeRefreshLayout swipeRefreshLayoutList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_app_message);
        mContext = this;

        initViews();

        setDataAdapter();

        // Shows the list already held by ApplicationStone without a network call. Going through
        // the handler keeps one update path for startup, refresh and read-state changes.
        Message msg = handlerFragmentChild.obtainMessage();
        msg.what = 100;
        msg.obj = ApplicationStone.getInstance().getActivityMessage();
        handlerFragmentChild.sendMessage(msg);
    }

    private void initViews() {

        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_message));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back button and the system back key share this exit.
                goBackForResult(false);
            }
        });
        hideHeaderButtonRight(false);
        getHeaderButtonRight().setText(mContext.getString(R.string.read_all));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id is the read-all case: clearActivityMessageNew logs the all-read
                // events and passes the empty id on to the store.
                clearActivityMessageNew("");
            }
        });

        NoDataTipsWidget mNoDataTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
        mNoDataTipsWidget.setText(mContext.getString(R.string.nodata_public));
        mNoDataTipsWidget.setImage(R.drawable.nodata_message);
        mNoDataTipsWidget.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
            @Override
            public void OnClick() {
                // With no rows, tapping the tips view retries the server fetch.
                getAppMessage(mContext);
            }
        });

        appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
        appDataShow_ListView.setEmptyView(mNoDataTipsWidget);
        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);

        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        // Stays disabled until the scroll listener sees the first row at the top, so a pull only
        // refreshes from the list top.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayoutList.setRefreshing(true);
                getAppMessage(mContext);
            }
        });
        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Enabling refresh only when the first visible item is 0 keeps a pull in mid-list
                // as a scroll. For example, firstVisibleItem 3 disables it and scrolling back to 0
                // enables it again.
                swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0);
            }
        });
    }

    private void setDataAdapter() {
        mQuickAdapter = getQuickAdapter();
        appDataShow_ListView.setAdapter(mQuickAdapter);
        swipeRefreshLayoutList.setVisibility(View.VISIBLE);
    }

    private QuickAdapter<ActivityMessageModel> getQuickAdapter() {
        // The data list is still null here; the adapter gets its rows later through replaceAll in
        // the handler.
        QuickAdapter<ActivityMessageModel> mQuickAdapter = new QuickAdapter<ActivityMessageModel>(mContext, R.layout.public_item_list_message, m_ListActivityMessageModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, ActivityMessageModel item) {

                if (null != item) {
                    try {

                        // The indicator shows while activityNewStatus is below 1, so 0 shows it
                        // and 1 hides it.
                        helper.setVisible(R.id.imageViewIndicatorActivity, item.getActivityNewStatus() < 1);

                        helper.setText(R.id.textViewMessageTitle, item.getColumn_name());
                        helper.setText(R.id.textViewMessageContent, item.getColumn_content());
                        // The icon is loaded only for type "1" with a non-empty picture URL;
                        // otherwise it is hidden, so a recycled row never keeps an old image. A
                        // null type throws here and lands in the catch, leaving the row partly
                        // bound.
                        if (item.getType().equalsIgnoreCase("1") && !TextUtils.isEmpty(item.getPic_url())) {
                            helper.setVisible(R.id.imageViewMessageIcon, true);
                            defaultLoadImage2View(mContext, item.getPic_url(), helper.getView(R.id.imageViewMessageIcon));
                        } else {
                            helper.setVisible(R.id.imageViewMessageIcon, false);
                        }

                        // A column_flag of 1 hides the expiry text; this is the same flag that
                        // lets the click listener open the link. Any other value shows
                        // column_buffer in its place.
                        if (item.getColumn_flag() == 1) {
                            helper.setVisible(R.id.textViewMessageExpireTips, false);
                            helper.setText(R.id.textViewMessageExpireTips, "");
                        } else {
                            helper.setVisible(R.id.textViewMessageExpireTips, true);
                            helper.setText(R.id.textViewMessageExpireTips, item.getColumn_buffer());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        return mQuickAdapter;
    }

    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Guards against a click arriving before data is loaded or after the list shrank below
            // the clicked position.
            if (m_ListActivityMessageModels != null && !m_ListActivityMessageModels.isEmpty()
                    && m_ListActivityMessageModels.size() > position) {

                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE_SINGLE");

                // Positions 0 to 6 each log their own event; position 7 and beyond log only the
                // generic event above.
                switch (position) {
                    case 0:
                        setUmengDataAnalysis("MAIN_MENU_MESSAGE_1");
                        break;
                    case 1:
                        setUmengDataAnalysis("MAIN_MENU_MESSAGE_2");
                        break;
                    case 2:
                        setUmengDataAnalysis("MAIN_MENU_MESSAGE_3");
                        break;
                    case 3:
                        setUmengDataAnalysis("MAIN_MENU_MESSAGE_4");
                        break;
                    case 4:
                        setUmengDataAnalysis("MAIN_MENU_MESSAGE_5");
                        break;
                    case 5:
                        setUmengDataAnalysis("MAIN_MENU_MESSAGE_6");
                        break;
                    case 6:
                        setUmengDataAnalysis("MAIN_MENU_MESSAGE_7");
                        break;
                }

                String column_link = m_ListActivityMessageModels.get(position).getColumn_link();
                String column_id = m_ListActivityMessageModels.get(position).getId();

                //更新状态
                clearActivityMessageNew(column_id);

                //有URL连接的话，点击进入WEB界面
                if (m_ListActivityMessageModels.get(position).getColumn_flag() == 1) {
                    // Opens nothing when offline or when the link is empty;
                    // checkNetworkAvailable(true) is passed true.
                    if (checkNetworkAvailable(true) && !TextUtils.isEmpty(column_link)) {
                        if (!column_link.startsWith("http")) {
                            column_link = "https://" + column_link;
                        }

                        GCDeviceUtils.gotoSystemWebView(mContext, column_link);
                        // Recorded after the browser is launched, as a shared-preference flag for
                        // when the app comes back from the background.
                        AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
                    }
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishes through AppManager instead of finish(); the boolean argument plays no part, and any
     * exception is printed.
     */
    private void goBackForResult(boolean isBoolean) {
        try {
            AppManager.getInstance().finishActivity(AppMessageActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearActivityMessageNew(String messageID) {

        try {

            // Only the read-all path, with an empty id, logs these events; the tag and event are
            // sent even when the list turns out to be empty below.
            if (TextUtils.isEmpty(messageID)) {
                addUpush_Tag("CLICK_MESSAGE_ALLREAD");
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE_ALLREAD");
            }

            // With nothing loaded there is nothing to mark, so the store is left alone.
            if (null == m_ListActivityMessageModels || m_ListActivityMessageModels.size() < 1)
                return;

            // The store applies the read state; re-reading it and posting what=100 refreshes both
            // the row indicators and the unread count.
            ApplicationStone.getInstance().changeActivityMessageStatus(messageID);

            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 100;
            msg.obj = ApplicationStone.getInstance().getActivityMessage();
            handlerFragmentChild.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideActivityDataProgress() {
        if (null != mCustomDialogLoading) {
            mCustomDialogLoading.dismiss();
        }

        // Stops the pull spinner too, since a fetch may start from a pull or from the tips view.
        swipeRefreshLayoutList.setRefreshing(false);
    }

    private void showActivityDataProgress() {
        try {
            // Built once and reused for later fetches; being cancelable lets the user dismiss it
            // while the request runs.
            if (null == mCustomDialogLoading) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                mCustomDialogLoading = builder.setTitle("").setCancelable(true).create();
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAppMessage(Context context) {
        showActivityDataProgress();

        // Each callback path posts 100 or 400 to the handler, and both hide the dialog and
        // spinner. The UI is therefore touched only on the handler's thread.
        NewBaseAPI.getAppMessage(context, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getMessageList", ex.getMessage());

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 400;
                handlerFragmentChild.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    PublicResponseJSON jsonObjectLogin = JSON.parseObject(result, PublicResponseJSON.class);

                    if (jsonObjectLogin != null && jsonObjectLogin.isSuccess()) {
                        // bizData is converted by getResponseDataForAES before being parsed as an
                        // array of message models.
                        String message = NewBaseAPI.getResponseDataForAES(jsonObjectLogin.getBizData());
                        List<ActivityMessageModel> listActivityMessageModels = JSON.parseArray(message, ActivityMessageModel.class);
                        // A null parse result is treated like an empty list.
                        if (null == listActivityMessageModels) {
                            listActivityMessageModels = new ArrayList<>();
                        }

                        // An empty server list clears the held list before the merge. Without
                        // this, old messages would stay on screen.
                        if (listActivityMessageModels.size() < 1) {
                            ApplicationStone.getInstance().setActivityMessage(null);
                        }
                        ApplicationStone.getInstance().checkActivityMessageStatus(listActivityMessageModels);

                        // Shows the store's merged list, not the raw parse, so read states kept by
                        // ApplicationStone survive a refresh. This local hides the field, which is
                        // set only in the handler.
                        List<ActivityMessageModel> m_ListActivityMessageModels = ApplicationStone.getInstance().getActivityMessage();

                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 100;
                        msg.obj = m_ListActivityMessageModels;
                        handlerFragmentChild.sendMessage(msg);
                    } else {
                        handlerFragmentChild.sendEmptyMessage(400);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handlerFragmentChild.sendEmptyMessage(400);
                }
            }
        });
    }

    /**
     * Created while the activity is constructed with no explicit Looper, so it binds to the thread
     * that builds the activity.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 100:
                    try {
                        hideActivityDataProgress();

                        List<ActivityMessageModel> m_ListResultActivityMessageModels = new ArrayList<>();
                        // A null payload, such as a cleared store, becomes an empty list so the
                        // adapter is emptied and the empty view appears.
                        if (msg.obj != null) {
                            m_ListResultActivityMessageModels = (List<ActivityMessageModel>) msg.obj;
                        }

                        m_ListActivityMessageModels = m_ListResultActivityMessageModels;

                        mQuickAdapter.replaceAll(m_ListActivityMessageModels);
                        mQuickAdapter.notifyDataSetChanged();

                        showMessageNewCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 400:
                    try {
                        hideActivityDataProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the store's unread count on the event bus under a fixed code that listeners match.
     */
    private void showMessageNewCount() {
        int activityNewCount = ApplicationStone.getInstance().getActivityMessageNewCount();

        try {
            EventBusData<Integer> mEventBusData = new EventBusData<>(3355443, activityNewCount);
            GCEventBusUtils.sendEvent(mEventBusData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
