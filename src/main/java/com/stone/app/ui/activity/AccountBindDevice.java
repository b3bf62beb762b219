/*
 * Shows the devices bound to an account and lets the user unbind one. loadBindDeviceInfo calls
 * BaseAPI with the credentials taken from the intent extras. On success it posts the parsed device
 * list to handlerFragmentChild as message 100, and the handler replaces both the backing list and
 * the adapter contents. Each row's unbind button stores its position. The button opens a
 * confirmation dialog through unbindTips, whose positive choice calls unBindDevice. A successful
 * unbind reloads the whole list. Position lookups in unbindTips rely on m_ListAppDeviceInfos
 * matching what the adapter last received.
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
import com.caltedex.android.R;
import com.caltedex.android.databinding.ActivityAccountBindDeviceBinding;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.DividerListItemDecoration;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppDeviceInfo;
import com.stone.app.model.PublicResponse;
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

/**
 * 账户绑定设备列表
 */
public class AccountBindDevice extends BaseActivity {

	private ActivityAccountBindDeviceBinding binding;

	// 无数据时提示
	private NoDataTipsWidget noDataTipsView;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private EmptyRecyclerView recyclerView_DataShow;
	private Context mContext;

	/**
	 * Backing list indexed by the row positions stored on the unbind buttons. The handler replaces
	 * the list wholesale, so it stays aligned with the adapter only because the handler passes the
	 * same list to replaceAll.
	 */
	private List<AppDeviceInfo> m_ListAppDeviceInfos = new ArrayList<AppDeviceInfo>();

	// adapter
	private QuickAdapterRecyclerView<AppDeviceInfo> mQuickAdapterRecyclerView;
	private LinearLayoutManager mLayoutManager;
	/**
	 * These five values come from intent extras and may be null. They are passed unchanged to both
	 * the load and the unbind API calls.
	 */
	private String strLoginName;
	private String strPassword;
	private String strType;
	private String strOpenId;
	private String strUnionId;
	/**
	 * While this is true, the next touch on the header or the list is consumed and turned into a
	 * simulated back key, and the flag is reset.
	 */
	private boolean boolShowCopyMenus = false;
	private final boolean first = true;

	/**
	 * Closes the screen through AppManager, whichever value is passed in.
	 */
	private void goBackForResult(boolean boolRefresh) {
		AppManager.getInstance().finishActivity(AccountBindDevice.this);
	}

	private void initCopyMenus() {
		{
			{
				View view = findViewById(R.id.linearlayoutHeader);
				view.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
						if (boolShowCopyMenus) {
							boolShowCopyMenus = false;
							// 模拟返回键关闭菜单
							GCInputKeyBoardUtils
									.actionKeyCode(KeyEvent.KEYCODE_BACK);

							// Returning true consumes the touch, so the tap only closes the menu
							// and does not also reach the view underneath.
							return true;
						}
						return false;
					}
				});

			}

			{
				View view = findViewById(R.id.recyclerView_DataShow);
				view.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
						if (boolShowCopyMenus) {
							boolShowCopyMenus = false;
							// 模拟返回键关闭菜单
							GCInputKeyBoardUtils
									.actionKeyCode(KeyEvent.KEYCODE_BACK);

							return true;
						}
						return false;
					}
				});

			}
		}
	}

	private void initRecyclerView() {
		try {
			// Must run after noDataTipsView is assigned in initViews, because setEmptyView below
			// uses it.
			recyclerView_DataShow = (EmptyRecyclerView) findViewById(R.id.recyclerView_DataShow);
			mLayoutManager = new LinearLayoutManager(mContext);
			mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			// 添加分割线
			recyclerView_DataShow.addItemDecoration(new DividerListItemDecoration(mContext, 1));
			recyclerView_DataShow.setLayoutManager(mLayoutManager);

			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<AppDeviceInfo>(
					mContext, R.layout.public_item_list_device) {

				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, AppDeviceInfo item) {
					if(null != item) {
						try {
							helper.setText(R.id.textViewDeviceName, item.getDeviceName());
							TextView textViewDeviceName = (TextView) helper.getView(R.id.textViewDeviceName);
							// Rows are recycled, so the text colors are cached on the view the
							// first time it is bound. A view previously painted red for the
							// current device can then be restored to its original colors when it
							// is reused for another device.
							if (null == textViewDeviceName.getTag(R.id.textViewDeviceName)) {
								textViewDeviceName.setTag(R.id.textViewDeviceName, textViewDeviceName.getTextColors());
							}
							
							// The current device is matched by comparing UUIDs without regard to
							// case. For a match, a row named "Phone" becomes "Phone
							// (current-device label)" and is shown in red.
							if(GCDeviceUtils.getUUID_Self(AccountBindDevice.this.mContext).equalsIgnoreCase(item.getDeviceUuid())) {
								helper.setText(R.id.textViewDeviceName, String.format("%s (%s)", item.getDeviceName(), AccountBindDevice.this.mContext.getString(R.string.user_device_current)));
								GCViewUtils.setTextViewColor(AccountBindDevice.this.mContext, (TextView)helper.getView(R.id.textViewDeviceName), R.color.red);
							} else {
								textViewDeviceName.setTextColor((ColorStateList) textViewDeviceName.getTag(R.id.textViewDeviceName));
							}
							helper.setText(R.id.textViewLoginTime, GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(item.getLatestLoginTime()));
							// The position is captured at bind time and read back on click. For
							// example, the third row carries tag 2, so its button calls
							// unbindTips(2), which reads m_ListAppDeviceInfos.get(2).
							helper.setTag(R.id.textViewUnbind, helper.getPosition());
							helper.getView(R.id.textViewUnbind).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										int nPosition = Integer.parseInt(arg0.getTag().toString());
										unbindTips(nPosition);
									}
								});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};

			recyclerView_DataShow.setEmptyView(noDataTipsView);

			recyclerView_DataShow.setAdapter(mQuickAdapterRecyclerView);


			// 刷新adapter
			mQuickAdapterRecyclerView.replaceAll(m_ListAppDeviceInfos);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the activity. That
	 * lets the network callback hand the list over by message. Message 100 carries the list; a
	 * null payload becomes an empty list, which clears the rows.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				try {
					hideLoadingProgressPublic();

					List<AppDeviceInfo> mAppDeviceInfos = new ArrayList<AppDeviceInfo>();

					if (null != msg.obj) {
						mAppDeviceInfos = (List<AppDeviceInfo>) msg.obj;
					}

					m_ListAppDeviceInfos = mAppDeviceInfos;

					recyclerView_DataShow.setAdapter(mQuickAdapterRecyclerView);
					mQuickAdapterRecyclerView.replaceAll(m_ListAppDeviceInfos);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}
		};
	};

	private void initViews() {
		// 显示标题栏
		showBaseHeader();

		getHeaderTextViewTitle().setText(mContext.getString(R.string.user_device_manager));

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});

		hideHeaderButtonRight(true);


		noDataTipsView = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
		noDataTipsView.setText(mContext.getString(R.string.nodata_public));
		noDataTipsView.setImage(R.drawable.nodata_default);
		// Tapping the empty-state widget retries the load.
		noDataTipsView.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
			@Override
			public void OnClick() {
				loadBindDeviceInfo(mContext);
			}
		});

		swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(AccountBindDevice.this, R.id.swipeRefreshLayoutList);
		// Pull-to-refresh starts disabled and is enabled only through the scroll listener below.
		// The refreshing indicator is cleared in both callbacks of loadBindDeviceInfo.
		swipeRefreshLayoutList.setEnabled(false);
		swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeRefreshLayoutList.setRefreshing(true);
				loadBindDeviceInfo(mContext);
			}
		});

		initRecyclerView();

		recyclerView_DataShow.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// 仅在列表滚动到顶部时允许下拉刷新
				swipeRefreshLayoutList.setEnabled((mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0));
			}
		});
		
		initCopyMenus();
	}

	private void unbindTips(int nPositon) {
		try {
			// An out-of-range position throws here. The exception is caught below and printed, so
			// no dialog appears.
			final AppDeviceInfo info = m_ListAppDeviceInfos.get(nPositon);

			String strMessage = String.format("%s\n%s", info.getDeviceName(), mContext.getString(R.string.user_device_unbind_tips));
			MikyouCommonDialog TipsDialog = new MikyouCommonDialog(mContext, strMessage, "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
			TipsDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
						@Override
						public void dialogNegativeListener(View view, DialogInterface arg0, int arg1) {
						}

						@Override
						public void dialogPositiveListener(View arg0, DialogInterface arg1, int arg2) {
							// The device is captured when the dialog is built, so the request uses
							// that device's ID and UUID even if the list is reloaded before the
							// user confirms. The negative choice does nothing.
							unBindDevice(mContext, info.getDeviceId(), info.getDeviceUuid());
						}
					});
			TipsDialog.showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_account_bind_device);

		mContext = this;

		initViews();

		// The extras are read after initViews but before the first load, which needs them for the
		// request.
		strLoginName = getIntent().getStringExtra("loginName");
		strPassword = getIntent().getStringExtra("password");
		strType = getIntent().getStringExtra("type");
		strOpenId = getIntent().getStringExtra("openId");
		strUnionId = getIntent().getStringExtra("unionId");

		loadBindDeviceInfo(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The login check runs only when the login name, password and openId extras are all empty.
		// Otherwise the supplied credentials are assumed to identify the account. onResume runs
		// after onCreate, so the first load has already started by then.
		if (TextUtils.isEmpty(strLoginName) && TextUtils.isEmpty(strPassword) && TextUtils.isEmpty(strOpenId)) {
			if (!checkUserLogin()) {
				goBackForResult(false);
			}
		}
	}
	
	public void loadBindDeviceInfo(Context context) {
		if (!checkNetworkAvailable(true)) {
			return;
		}

		// 显示进度条
		showLoadingProgressPublic();

		BaseAPI.loadBindDeviceInfo(context, strLoginName, strPassword, strType, strOpenId, strUnionId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				hideLoadingProgressPublic();
				swipeRefreshLayoutList.setRefreshing(false);
				GCLogUtils.e("loadBindDeviceInfo", arg0.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(String strJson) {
				hideLoadingProgressPublic();
				swipeRefreshLayoutList.setRefreshing(false);

				PublicResponse bean = JSON.parseObject(strJson, PublicResponse.class);
				try {
					if (null != bean) {
						if (bean.isSuccess()) {

							// The rs payload is parsed as a device array. A null result is
							// replaced by an empty list, so the handler still runs, clears the
							// rows and lets the empty view show.
							List<AppDeviceInfo> mAppDeviceInfos = JSON.parseArray(bean.getRs(), AppDeviceInfo.class);
							if (null == mAppDeviceInfos) {
								// 显示无数据
								mAppDeviceInfos = new ArrayList<AppDeviceInfo>();
							}
							
							if (null != mAppDeviceInfos) {
								// The list is handed to the handler rather than applied here, so
								// the adapter is always updated in handleMessage.
								Message msg = handlerFragmentChild.obtainMessage();
								msg.what = 100;
								msg.obj = mAppDeviceInfos;
								handlerFragmentChild.sendMessage(msg);
							}
						} else {
							// 未登录
							if (bean.isReLogin()) {
								gotoLoginPage();
							} else {
								AppException.handleAccountException(mContext, bean);
							}
						}
					} else {
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}

				} catch (Exception e) {
					e.printStackTrace();
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}
		});
	}
	
	
	/**
	 * Sends the same account credentials as the load request, plus the chosen device's ID and
	 * UUID.
	 */
	public void unBindDevice(Context context, String device_id, String device_uuid) {
		if (!checkNetworkAvailable(true)) {
			return;
		}

		// 显示进度条
		showLoadingProgressPublic();

		BaseAPI.unBindDevice(context, strLoginName, strPassword, strType, strOpenId, strUnionId, device_id, device_uuid, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				hideLoadingProgressPublic();
				GCLogUtils.e("unBindDevice", arg0.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(String strJson) {
				hideLoadingProgressPublic();

				PublicResponse bean = JSON.parseObject(strJson, PublicResponse.class);
				try {
					if (null != bean) {
						if (bean.isSuccess()) {
							GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
							// After a successful unbind, the whole list is fetched again rather
							// than the row being removed locally, so positions are rebuilt from
							// the server's data.
							loadBindDeviceInfo(mContext);
						} else {
							// 未登录
							if (bean.isReLogin()) {
								gotoLoginPage();
							} else {
								AppException.handleAccountException(mContext, bean);
							}
						}
					} else {
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}

				} catch (Exception e) {
					e.printStackTrace();
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}

			}
		});
	}
}
