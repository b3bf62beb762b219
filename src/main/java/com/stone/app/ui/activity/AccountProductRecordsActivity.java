/*
 * Shows the user's order records in a vertical list and fetches them from the server when the
 * screen opens. onCreate sets the layout and then builds the views through initViews, which sets
 * up the header, the no-data tips, pull-to-refresh, the list and its touch handlers; only after
 * that does it call getOrderList. A successful fetch posts the decoded rows as message 100 to
 * handlerFragmentChild, which puts them into the adapter. The long-press listeners on order-number
 * views and the touch listeners on the header and list share the boolShowCopyMenus flag. Each
 * resume closes the screen if no user is logged in.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.DividerListItemDecoration;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewOrder;
import com.stone.app.model.NewOrderResponse;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccountProductRecordsActivity extends BaseActivity
{
	/**
	 * Starts disabled. The scroll listener turns it on only while the first row is fully visible,
	 * so pulling to refresh works only at the top of the list.
	 */
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private EmptyRecyclerView recyclerView_DataShow;
	private LinearLayoutManager mLayoutManager;
	/**
	 * Starts empty, so the first replaceAll in initRecyclerView shows the no-data view. After that
	 * the handler replaces the whole list with each delivered result.
	 */
	private List<NewOrder> m_ListNewOrders = new ArrayList<NewOrder>();

	private Context mContext;
	private NoDataTipsWidget noDataTipsView;
	private QuickAdapterRecyclerView<NewOrder> mQuickAdapterRecyclerView;

	/**
	 * Set by a long-press on an order-number view. The next touch on the header or the list clears
	 * it and sends a back key.
	 */
	private boolean boolShowCopyMenus = false;

	private final boolean first = true;
	/**
	 * Built without a Looper argument, so it runs on the thread that creates the activity. It acts
	 * only on what == 100; every other message is ignored.
	 */
	public Handler handlerFragmentChild = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			if (msg.what == 100)
			{
				try
				{
					//刷新数据，动态更新数据集合。
					hideProgressLoading_Public();

					List<NewOrder> ordersTemp = new ArrayList<NewOrder>();
					// A null payload falls back to an empty list, so replaceAll would clear the
					// rows.
					List<NewOrder> orders = msg.obj != null ? (List<NewOrder>) msg.obj : ordersTemp;
					m_ListNewOrders = orders;
					recyclerView_DataShow.setAdapter(mQuickAdapterRecyclerView);
					mQuickAdapterRecyclerView.replaceAll(m_ListNewOrders);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 返回
	 */
	private void goBackForResult(boolean isResultOK)
	{
		// Closes this screen through the shared AppManager, which the back button, hardware back
		// and the login check in onResume all use.
		AppManager.getInstance().finishActivity(this);
	}

	private void initCopyMenus()
	{
		View viewHeader = findViewById(R.id.linearlayoutHeader);
		viewHeader.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				// Returning true consumes the touch that comes after a long-press and sends a back
				// key, presumably to close whatever the long-press opened. With the flag unset the
				// touch passes through untouched.
				if (boolShowCopyMenus)
				{
					boolShowCopyMenus = false;
					GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
					return true;
				}
				else
				{
					return false;
				}
			}
		});

		// Same handling for the list area. It looks up the same view ID that initRecyclerView
		// binds.
		View viewContent = findViewById(R.id.recyclerView_DataShow);
		viewContent.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				if (boolShowCopyMenus)
				{
					boolShowCopyMenus = false;
					GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
					return true;
				}
				else
				{
					return false;
				}
			}
		});
	}

	private void initRecyclerView()
	{
		try
		{
			recyclerView_DataShow = (EmptyRecyclerView) findViewById(R.id.recyclerView_DataShow);
			mLayoutManager = new LinearLayoutManager(mContext);
			mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			// The divider decoration is added once here. Calling this method again would stack a
			// second decoration.
			recyclerView_DataShow.addItemDecoration(new DividerListItemDecoration(mContext, 1));
			recyclerView_DataShow.setLayoutManager(mLayoutManager);

			//初始化Adapter
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<NewOrder>(mContext, R.layout.public_item_list_order)
			{
				@Override
				protected void convert(BaseAdapterHelperRecyclerView mAdapterHelperRecyclerView, NewOrder rowOrder)
				{
					// Each row binds inside its own try, so an exception partway through leaves
					// that row partly filled while the other rows still bind. A null currency, for
					// example, throws in equalsIgnoreCase when the amount is positive.
					if (rowOrder != null)
					{
						//标题/名称
						try
						{
							mAdapterHelperRecyclerView.setText(R.id.textViewOrderName, rowOrder.getTitle());
							mAdapterHelperRecyclerView.setText(R.id.textViewOrderID, rowOrder.getInsideOrder());
							mAdapterHelperRecyclerView
									.setText(R.id.textViewOrderTime, GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(rowOrder.getOrderTimeStamp()));

							// A zero or negative amount shows "-". For CNY 12.5 the text is "¥
							// 12.50"; for USD 9.99 it is "USD 9.99". Locale.ENGLISH keeps the
							// decimal point a dot in every device locale.
							if (rowOrder.getOrderMoney() <= 0.0)
								mAdapterHelperRecyclerView.setText(R.id.textViewOrderMoney, "-");
							else if (rowOrder.getOrderMoneyCurrency().equalsIgnoreCase("CNY"))
								mAdapterHelperRecyclerView.setText(R.id.textViewOrderMoney, String.format(Locale.ENGLISH, "%s %.2f", "¥", rowOrder.getOrderMoney()));
							else
								mAdapterHelperRecyclerView
										.setText(R.id.textViewOrderMoney, String.format(Locale.ENGLISH, "%s %.2f", rowOrder.getOrderMoneyCurrency(), rowOrder.getOrderMoney()));

							// Hidden on every bind because row views are reused. Only payment
							// types 0, 1 and 8 below turn it back on.
							mAdapterHelperRecyclerView.setVisible(R.id.viewOutsideInfo, false);
							
							//设置图标标识
							if (BaseActivity.checkChinaPoint())
							{
								// Several types share an icon: 3 and 12 use one, and 5, 6, 9, 10,
								// 11 and 13 use another. The default case clears the drawable so a
								// reused row drops the previous row's icon.
								switch (rowOrder.getOrderType())
								{
									case 3:
										mAdapterHelperRecyclerView
												.getTextView(R.id.textViewOrderName)
												.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_dui, 0);
										break;
									case 4:
										mAdapterHelperRecyclerView.getTextView(R.id.textViewOrderName).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_sheng, 0);
										break;
									case 5:
									case 6:
										mAdapterHelperRecyclerView
												.getTextView(R.id.textViewOrderName)
												.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_xu, 0);
										break;
									case 7:
										mAdapterHelperRecyclerView
												.getTextView(R.id.textViewOrderName)
												.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_tuan, 0);
										break;
									case 8:
										mAdapterHelperRecyclerView
												.getTextView(R.id.textViewOrderName)
												.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_zhe, 0);
										break;
									case 9:
										mAdapterHelperRecyclerView
												.getTextView(R.id.textViewOrderName)
												.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_xu, 0);
										break;
									case 10:
										mAdapterHelperRecyclerView
												.getTextView(R.id.textViewOrderName)
												.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_xu, 0);
										break;
									case 11:
										mAdapterHelperRecyclerView
												.getTextView(R.id.textViewOrderName)
												.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_xu, 0);
										break;
									case 12:
										mAdapterHelperRecyclerView
												.getTextView(R.id.textViewOrderName)
												.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_dui, 0);
										break;
									case 13:
										mAdapterHelperRecyclerView
												.getTextView(R.id.textViewOrderName)
												.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_xu, 0);
										break;
									default:
										mAdapterHelperRecyclerView
												.getTextView(R.id.textViewOrderName)
												.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
										break;
								}
							}

							//支付方式
							switch (rowOrder.getPayment())
							{
								case 1:
									mAdapterHelperRecyclerView.setVisible(R.id.viewOutsideInfo, true);
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_type_googleplay));
									mAdapterHelperRecyclerView.setText(R.id.textViewOutsideType, mContext.getString(R.string.account_user_pay_type_googleplay_order));
									mAdapterHelperRecyclerView.setText(R.id.textViewOutsideOrder, rowOrder.getOutsideOrder());
									break;
								case 4:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderPay, rowOrder.getOrderType() == 12 ? mContext
											.getString(R.string.china_mobile_exchange_code)
											: mContext.getString(R.string.account_user_exchange));
									break;
								case 2:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_type_ali));
									break;
								case 3:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_type_weixin));
									break;
								case 7:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_by_lenovo));
									break;
								case 6:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_by_upgrade));
									break;
								case 8:
									mAdapterHelperRecyclerView.setVisible(R.id.viewOutsideInfo, true);
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_type_bazaar));
									mAdapterHelperRecyclerView.setText(R.id.textViewOutsideType, mContext.getString(R.string.account_user_pay_type_bazaar_store_order));
									mAdapterHelperRecyclerView.setText(R.id.textViewOutsideOrder, rowOrder.getOutsideOrder());
									break;
								case 0:
									mAdapterHelperRecyclerView.setVisible(R.id.viewOutsideInfo, true);
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_type_appstore));
									mAdapterHelperRecyclerView.setText(R.id.textViewOutsideType, mContext.getString(R.string.account_user_pay_type_appstore_order));
									mAdapterHelperRecyclerView.setText(R.id.textViewOutsideOrder, rowOrder.getOutsideOrder());
									break;
								case 5:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderPay, "2Checkout");
									break;
								default:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderPay, "-");
									break;
							}

							//订单状态
							switch (rowOrder.getStatus())
							{
								case 0:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status0));
									break;
								case 1:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status1));
									break;
								case 2:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status2));
									break;
								case 3:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status3));
									break;
								case 4:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status4));
									break;
								case 5:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status5));
									break;
								case 6:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status6));
									break;
								case 7:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status7));
									break;
								default:
									mAdapterHelperRecyclerView.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status0));
									break;
							}

							//订单号复制功能
							mAdapterHelperRecyclerView.getView(R.id.textViewOrderID).setOnLongClickListener(new View.OnLongClickListener()
							{
								@Override
								public boolean onLongClick(View v)
								{
									boolShowCopyMenus = true;
									return false;
								}
							});

							mAdapterHelperRecyclerView.getView(R.id.textViewOutsideOrder).setOnLongClickListener(new View.OnLongClickListener()
							{
								@Override
								public boolean onLongClick(View v)
								{
									boolShowCopyMenus = true;
									return false;
								}
							});
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			};
			// The empty view is set before the adapter, so the empty initial list shows the
			// no-data tips at once.
			recyclerView_DataShow.setEmptyView(noDataTipsView);
			recyclerView_DataShow.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.replaceAll(m_ListNewOrders);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initViews()
	{
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.account_user_records));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				goBackForResult(false);
			}
		});
		hideHeaderButtonRight(true);
		//无数据展示默认提示
		noDataTipsView = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
		noDataTipsView.setText(mContext.getString(R.string.nodata_public));
		noDataTipsView.setImage(R.drawable.nodata_default);
		// Tapping the no-data tips runs the fetch again.
		noDataTipsView.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener()
		{
			@Override
			public void OnClick()
			{
				getOrderList(mContext);
			}
		});

		swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
		// Because enabling happens only in onScrollStateChanged, pull-to-refresh stays off until
		// the list has been scrolled at least once.
		swipeRefreshLayoutList.setEnabled(false);
		swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				swipeRefreshLayoutList.setRefreshing(true); //显示下拉刷新
				getOrderList(mContext);
			}
		});

		// Must come after the no-data view lookup, because initRecyclerView passes that view as
		// the list's empty view. It must also come before the scroll listener, which needs
		// recyclerView_DataShow and mLayoutManager.
		initRecyclerView();

		recyclerView_DataShow.setOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState)
			{
				super.onScrollStateChanged(recyclerView, newState);
				// Yields 0 only when row 0 is fully on screen. With no rows it returns
				// RecyclerView.NO_POSITION (-1), which keeps refresh disabled.
				swipeRefreshLayoutList.setEnabled(mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
			}
		});

		initCopyMenus();
	}

	//获取订单列表
	public void getOrderList(Context context)
	{
		// Without a network it returns before showing the loading spinner, so nothing needs to be
		// hidden.
		if (!this.checkNetworkAvailable(true))
			return;

		showProgressLoading_Public();
		NewBaseAPI.getOrderList(new xUtilsCallBackCommon<String>()
		{
			@Override
			public void onError(Throwable ex, boolean isOnCallback)
			{
				// Both the loading dialog and the refresh spinner are hidden on every outcome,
				// before any result is looked at.
				hideProgressLoading_Public();
				swipeRefreshLayoutList.setRefreshing(false); //关闭下拉刷新
				GCLogUtils.e("getOrderList", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(String result)
			{
				hideProgressLoading_Public();
				swipeRefreshLayoutList.setRefreshing(false); //关闭下拉刷新

				PublicResponseJSON model = JSON.parseObject(result, PublicResponseJSON.class);
				try
				{
					if (model != null)
					{
						if (model.isSuccess())
						{
							//返回成功
							String data = NewBaseAPI.getResponseDataForAES(model.getBizData());
							GCLogUtils.d(BaseActivity.TAG, "getOrderList Success Data=" + data);
							NewOrderResponse modelResponse = JSON.parseObject(data, NewOrderResponse.class);
							if (modelResponse != null)
							{
								List<NewOrder> modelArrListTemp = new ArrayList<NewOrder>();

								List<NewOrder> modelArrList = modelResponse.getRows() != null ? modelResponse.getRows() : modelArrListTemp;
								// Only a non-empty row list is posted. An empty or missing list
								// sends nothing, so the rows already shown stay as they are.
								if (modelArrList != null && modelArrList.size() > 0)
								{
									// The rows reach the adapter through message 100, which the
									// handler reads.
									Message msg = handlerFragmentChild.obtainMessage();
									msg.what = 100;
									msg.obj = modelArrList;
									handlerFragmentChild.sendMessage(msg);
								}
							}
						}
						else
						{
							//返回错误
							if (model.isReLogin())
							{
								// A response that asks for a fresh login leaves for the login
								// page. Other failures go to the shared account error handler.
								gotoLoginPage();
							}
							else
							{
								AppException.handleAccountException(mContext, model);
							}
						}
					}
					else
					{
						//返回错误
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		goBackForResult(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// setContentLayout must run before initViews looks up views, and mContext must be assigned
		// before initViews reads it. The first fetch starts only once the views exist.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_account_product_records);
		mContext = this;
		initViews();
		getOrderList(mContext);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, including the first, so a logged-out user is sent straight back
		// out.
		if (!checkUserLogin())
			goBackForResult(false);
	}
}
