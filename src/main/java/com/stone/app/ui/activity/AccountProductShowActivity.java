/*
 * Shows a VIP membership page, but as created it only hands its launch extras to
 * AccountProductPayShowActivity and closes itself. The rest of the code builds a tier chooser.
 * getVIPFunctionList_Show fetches and decrypts the tier list and posts message 99 to the
 * main-thread handler. loadVIP_DataShow then fills the radio group, and refreshVIP_DataShow fills
 * the mobile and Windows feature lists. Those steps use views and adapters from initRecyclerView
 * and initRadioGroupView, so both must run first. Back presses, header buttons and returns from
 * login or payment leave through goBackForResult.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人账号VIP会员显示Activity
 **/
public class AccountProductShowActivity extends BaseActivity {
	/**
	 * Extra keys for the web pages this activity opens. onCreate reads the same literal keys "url"
	 * and "title" from its own intent.
	 */
	public static final String URL = "url";
	public static final String TITLE = "title";
	/**
	 * Key of the incoming product id, which onCreate forwards under the pay page's own key. It is
	 * static but not final.
	 */
	public static String USER_PRODUCT_ID = "user_product_id";
	// DataSource
	private Context mContext;

	private String strTitle;
	private String strURL;
	/**
	 * When true, goBackForResult may bring up MainActivityHome before closing.
	 */
	private boolean boolScheme = false;
	private long lngPageLoadingTime = 0;
	/**
	 * Set when message 800 sends the user to log in. onResume, request 120 and event 2236975 check
	 * it, close the page once login succeeds, and clear it so this happens only once.
	 */
	private boolean isLoginPromote = false;

	// VIP Data Show
	private String strVIP_Code_Default = "";
	/**
	 * Tier code handed to the pay page. It starts as "ML2" and is replaced by the code of the
	 * shown or selected tier.
	 */
	private String strVIP_Code_Pay = "ML2";
	/**
	 * Index of the selected tier in m_ListAppFunctionVIPs, which is also its child index in the
	 * radio group.
	 */
	private int intCurrentIndex = 0;
	/**
	 * Set by messages 600 and 700 when the right close button is revealed.
	 */
	private boolean boolSubscribeClose = false;

	/**
	 * Extra labels parsed from "interMap": the privilege texts and the storage suffix used for the
	 * added storage rows.
	 */
	private AppFunctionVIPExtended m_AppFunctionVIPExtended;
	/**
	 * Tiers parsed from "glist", with one radio button each.
	 */
	private List<AppFunctionVIP> m_ListAppFunctionVIPs;
	/**
	 * Points at the selected tier's own feature list, so rows appended to the tier in
	 * loadVIP_DataShow appear here.
	 */
	private List<AppFunctionPoint> m_ListAppFunctionPoints_Mobile;
	private List<AppFunctionPoint> m_ListAppFunctionPoints_Windows;

	/**
	 * Created once in initRecyclerView and reattached on every refresh.
	 */
	private QuickAdapterRecyclerView<AppFunctionPoint> mQuickAdapterRecyclerView_Mobile;
	private QuickAdapterRecyclerView<AppFunctionPoint> mQuickAdapterRecyclerView_Windows;

	// Handler
	private final Handler handlerMain = new Handler(Looper.getMainLooper()) {
		// Dispatches on msg.what. 99 renders loaded tiers, 500 opens the subscription-cancel page,
		// 600 and 700 reveal the close button, and 800 starts login. The handler is bound to the
		// main looper, so these UI changes run on the UI thread even when posted from the network
		// callback.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 99:
					loadVIP_DataShow();
					break;
				case 500:
					try {
						Intent intent = new Intent(mContext, AccountWebViewShowActivity.class);
						intent.putExtra(URL, NewBaseAPI.getProductSubscribeCancel(mContext));
						intent.putExtra(TITLE, mContext.getString(R.string.account_user_upgrade_subscribe));
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// Request 170 comes back to onActivityResult, where RESULT_OK closes this
						// page with a paid result.
						startActivityForResult(intent, 170);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 600:
					try {
						boolSubscribeClose = true;
						// 600 swaps the right text button for the image close button. 700 only
						// shows the close button.
						getHeaderButtonRight().setVisibility(View.GONE);
						getHeaderImageButtonRight1().setVisibility(View.VISIBLE);
						getHeaderImageButtonRight2().setVisibility(View.GONE);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 700:
					try {
						boolSubscribeClose = true;
						getHeaderImageButtonRight1().setVisibility(View.VISIBLE);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 800:
					setUmengDataAnalysis("MAIN_LANDINGPAGE_LOGIN");
					// The flag is set before leaving, so the return paths know this page asked for
					// the login.
					isLoginPromote = true;
					gotoLoginPage();
					break;
				default:
					break;
			}
		}
	};

	// View
	private TextView textViewVIP_Mobile;
	private TextView textViewVIP_Windows;
	private EmptyRecyclerView recyclerView_DataShow_Mobile;
	private EmptyRecyclerView recyclerView_DataShow_Windows;

	@Override
	protected boolean isRegisterEventBus() {
		// Registers for the event bus so onReceiveEvent gets the login event code.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Forward all extras to the pay page and close this one
		Intent intent = new Intent(AccountProductShowActivity.this, AccountProductPayShowActivity.class);
		// Only these seven extras are copied. The booleans default to false, and anything else in
		// the launching intent is dropped.
		intent.putExtra("title", getIntent().getStringExtra("title"));
		intent.putExtra("url", getIntent().getStringExtra("url"));
		intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, getIntent().getStringExtra(USER_PRODUCT_ID));
		intent.putExtra("Scheme", getIntent().getBooleanExtra("Scheme", false));
		intent.putExtra("isPay_Only_Default", getIntent().getBooleanExtra("isPay_Only_Default", false));
		intent.putExtra("isUpgrade", getIntent().getBooleanExtra("isUpgrade", false));
		intent.putExtra("m_isHide_Ad_Vip", getIntent().getBooleanExtra("m_isHide_Ad_Vip", false));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// No layout is set and no view setup runs here, so the page closes right after the pay
		// page starts.
		AppManager.getInstance().finishActivity(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Catches a login that finished while this page was in the background.
		if (isLoginPromote){
			if (checkUserLogin()) {
				isLoginPromote = false;
				goBackForResult(false);
			}
		}
	}
	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Runs before the result-code filter, so a user who now has paid VIP closes the page
		// whatever code came back.
		if (checkUserVIP_Pay()) {
			goBackForResult(false);
		}
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			// A return to request 120 is handled as a login return. The page closes if a promoted
			// login succeeded, otherwise if the user now has paid VIP.
			case 120:
				if (isLoginPromote) {
					if (checkUserLogin()) {
						isLoginPromote = false;
						goBackForResult(false);
						break;
					}
				}
				if (checkUserVIP_Pay()) {
					goBackForResult(false);
				}
				break;
			// Request 170 comes from the pay or cancel page. RESULT_OK is passed on to this page's
			// caller.
			case 170:
				goBackForResult(true);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		int intCode = event.getCode();
		// Acts on this event code only while a promoted login is pending and the user is logged
		// in.
		if (intCode == 2236975) {
			if (isLoginPromote) {
				if (checkUserLogin()) {
					isLoginPromote = false;
					goBackForResult(false);
					return;
				}
			}
		}

	}

	private void goBack() {
		goBackForResult(false);
	}
	/**
	 * Returns RESULT_OK only for a paid result. For scheme launches, if none of the four listed
	 * activities is running, it starts MainActivityHome with REORDER_TO_FRONT so closing leaves a
	 * home screen behind.
	 */
	private void goBackForResult(boolean isPaySuccess_VIP) {
		if (isPaySuccess_VIP) {
			setResult(RESULT_OK, null);
		} else {
			setResult(RESULT_CANCELED, null);
		}
		if (boolScheme) {
			if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)
					&& !AppManager.checkActivityRunning(mContext, CADFilesActivity.class)
					&& !AppManager.checkActivityRunning(mContext, PDFShowActivity.class)
					&& !AppManager.checkActivityRunning(mContext, ZipFilesActivity.class)) {
				Intent intent = new Intent(mContext, MainActivityHome.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		}
		AppManager.getInstance().finishActivity(this);
	}
	/**
	 * Binds the two privilege labels and both lists. The two adapters share one item layout and
	 * differ only in icon. Null items are skipped, and any exception is swallowed, leaving later
	 * fields null.
	 */
	private void initRecyclerView() {
		try {
			textViewVIP_Mobile = this.findViewById(R.id.textViewVIP_Mobile);
			textViewVIP_Windows = this.findViewById(R.id.textViewVIP_Windows);

			// recyclerView_DataShow_Mobile
			recyclerView_DataShow_Mobile = this.findViewById(R.id.recyclerView_DataShow_Mobile);
			LinearLayoutManager layoutManager_Mobile = new LinearLayoutManager(mContext);
			layoutManager_Mobile.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView_DataShow_Mobile.setLayoutManager(layoutManager_Mobile);
			mQuickAdapterRecyclerView_Mobile = new QuickAdapterRecyclerView<AppFunctionPoint>(mContext, R.layout.public_item_list_function) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, AppFunctionPoint data) {
					if (data != null) {
						try {
							helper.setText(R.id.textViewFunctionName, data.getName());
							helper.setText(R.id.textViewFunctionDesc, data.getDescs());
							helper.setImageResource(R.id.imageViewFunctionIcon, R.drawable.vip_icon_mobile);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			};

			// recyclerView_DataShow_Windows
			recyclerView_DataShow_Windows = this.findViewById(R.id.recyclerView_DataShow_Windows);
			LinearLayoutManager layoutManager_Windows = new LinearLayoutManager(mContext);
			layoutManager_Windows.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView_DataShow_Windows.setLayoutManager(layoutManager_Windows);
			mQuickAdapterRecyclerView_Windows = new QuickAdapterRecyclerView<AppFunctionPoint>(mContext, R.layout.public_item_list_function) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, AppFunctionPoint data) {
					if (data != null) {
						try {
							helper.setText(R.id.textViewFunctionName, data.getName());
							helper.setText(R.id.textViewFunctionDesc, data.getDescs());
							helper.setImageResource(R.id.imageViewFunctionIcon, R.drawable.vip_icon_windows);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			};
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Sets up the header. The left button and image close button both close the page as cancelled.
	 * The right text button starts hidden but opens the upgrade explanation page. The pay button
	 * opens the pay page for strVIP_Code_Pay with request 170.
	 */
	private void initViews() {
		this.showBaseHeader();
		this.getHeaderTextViewTitle().setText(strTitle);
		this.hideHeaderButtonLeft(false);
		this.getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		this.getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		this.hideHeaderButtonRight(true);
		this.getHeaderButtonRight().setText(R.string.account_user_pay_explain1);
		this.getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra(TITLE, mContext.getString(R.string.account_user_pay_explain1_title));
				intent.putExtra(URL, NewBaseAPI.getProductUpgradeExplain(mContext));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		findViewById(R.id.buttonGotoPay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setUmengDataAnalysis("VIP_UPGRADE_PAGE_UPGRADE");
				// Records the code of the tier being paid at the moment of the tap.
				setUmengDataAnalysis("VIP_UPGRADE_PAGE_TABLE_UPGRADE", "TABLE_UPGRADE", strVIP_Code_Pay);

				Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
				intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, strVIP_Code_Pay);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 170);
			}
		});
	}
	/**
	 * Needs radioGroupVIP_Show, radioButtonVIP0, the labels and the adapters already bound. An
	 * empty or null tier list hides both sections.
	 */
	private void loadVIP_DataShow() {
		if (m_ListAppFunctionVIPs != null && m_ListAppFunctionVIPs.size() > 0) {
			findViewById(R.id.radioGroupVIP_Show).setVisibility(View.VISIBLE);
			findViewById(R.id.viewVIP_Show_Function).setVisibility(View.VISIBLE);
			setRadioGroupChild();

			if (m_AppFunctionVIPExtended != null) {
				textViewVIP_Mobile.setText(m_AppFunctionVIPExtended.getMobilePrivileges());
				textViewVIP_Windows.setText(m_AppFunctionVIPExtended.getWindowsPrivileges());
			}

			for (int i = 0; i < m_ListAppFunctionVIPs.size(); i++) {
				// 自定义存储空间
				if (m_ListAppFunctionVIPs.get(i).isShow()) {
					// If several tiers are marked shown, the last one wins as both the index and
					// the pay code.
					intCurrentIndex = i;
					strVIP_Code_Pay = m_ListAppFunctionVIPs.get(i).getCodes();
				}
				// For a tier with a non-empty feature list and a storage value, a storage row is
				// appended to that tier's own list. Its name and description are the storage
				// joined to the suffix, so "10" and "GB" give "10GB".
				if (m_ListAppFunctionVIPs.get(i).getMobileFuncList() != null
						&& m_ListAppFunctionVIPs.get(i).getMobileFuncList().size() > 0
						&& !TextUtils.isEmpty(m_ListAppFunctionVIPs.get(i).getStorage())) {
					AppFunctionPoint mAppFunctionPoint = new AppFunctionPoint();
					mAppFunctionPoint.setName(m_ListAppFunctionVIPs.get(i).getStorage() + m_AppFunctionVIPExtended.getGoodsStorage());
					mAppFunctionPoint.setDescs(m_ListAppFunctionVIPs.get(i).getStorage() + m_AppFunctionVIPExtended.getGoodsStorage());
					m_ListAppFunctionVIPs.get(i).getMobileFuncList().add(mAppFunctionPoint);
				}
				if (m_ListAppFunctionVIPs.get(i).getWindowsFuncList() != null
						&& m_ListAppFunctionVIPs.get(i).getWindowsFuncList().size() > 0
						&& !TextUtils.isEmpty(m_ListAppFunctionVIPs.get(i).getStorage())) {
					AppFunctionPoint mAppFunctionPoint = new AppFunctionPoint();
					mAppFunctionPoint.setName(m_ListAppFunctionVIPs.get(i).getStorage() + m_AppFunctionVIPExtended.getGoodsStorage());
					mAppFunctionPoint.setDescs(m_ListAppFunctionVIPs.get(i).getStorage() + m_AppFunctionVIPExtended.getGoodsStorage());
					m_ListAppFunctionVIPs.get(i).getWindowsFuncList().add(mAppFunctionPoint);
				}
			}
			setUmengDataAnalysis("VIP_UPGRADE_PAGE_TABLE_SHOW", "TABLE_DEFAULT", strVIP_Code_Pay);
			// Checking the first button, already checked, fires no change listener, so index 0 is
			// refreshed directly. Checking another child fires the listener, which refreshes by
			// that button's tag.
			if (intCurrentIndex <= 0) {
				radioGroupVIP_Show.check(radioButtonVIP0.getId());
				refreshVIP_DataShow(0);
			} else {
				radioGroupVIP_Show.check(radioGroupVIP_Show.getChildAt(intCurrentIndex).getId());
			}
		} else {
			findViewById(R.id.radioGroupVIP_Show).setVisibility(View.GONE);
			findViewById(R.id.viewVIP_Show_Function).setVisibility(View.GONE);
		}
	}
	/**
	 * index must be within the tier list. Sections whose list is null or empty are hidden, and
	 * both adapters are reattached and refilled from the chosen tier.
	 */
	private void refreshVIP_DataShow(int index) {
		if (m_ListAppFunctionVIPs != null && m_ListAppFunctionVIPs.size() > 0) {
			strVIP_Code_Pay = m_ListAppFunctionVIPs.get(index).getCodes();
			intCurrentIndex = index;
			m_ListAppFunctionPoints_Mobile = m_ListAppFunctionVIPs.get(index).getMobileFuncList();
			m_ListAppFunctionPoints_Windows = m_ListAppFunctionVIPs.get(index).getWindowsFuncList();
			if (m_ListAppFunctionPoints_Mobile != null && m_ListAppFunctionPoints_Mobile.size() > 0) {
				findViewById(R.id.viewShow_Mobile).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.viewShow_Mobile).setVisibility(View.GONE);
			}
			if (m_ListAppFunctionPoints_Windows != null && m_ListAppFunctionPoints_Windows.size() > 0) {
				findViewById(R.id.viewShow_Windows).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.viewShow_Windows).setVisibility(View.GONE);
			}

			// recyclerView_DataShow_Mobile
			recyclerView_DataShow_Mobile.setAdapter(mQuickAdapterRecyclerView_Mobile);
			mQuickAdapterRecyclerView_Mobile.replaceAll(m_ListAppFunctionPoints_Mobile);
			// recyclerView_DataShow_Windows
			recyclerView_DataShow_Windows.setAdapter(mQuickAdapterRecyclerView_Windows);
			mQuickAdapterRecyclerView_Windows.replaceAll(m_ListAppFunctionPoints_Windows);
		}
	}
	private RadioGroup radioGroupVIP_Show = null;
	/**
	 * Template button for tier 0. Added buttons copy its layout, colors, size and typeface.
	 */
	private RadioButton radioButtonVIP0 = null;
	private int radioGroupSelectID = R.id.radioButton0;
	/**
	 * The listener reads the checked button's tag as the tier index, so every button in the group
	 * must carry an integer tag. The first button's tag comes from the layout. Both sections stay
	 * hidden until data arrives.
	 */
	private void initRadioGroupView() {
		radioGroupVIP_Show = findViewById(R.id.radioGroupVIP_Show);
		radioButtonVIP0 = findViewById(R.id.radioButtonVIP0);
		radioGroupSelectID = radioGroupVIP_Show.getCheckedRadioButtonId();
		radioGroupVIP_Show.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup aGroup, int aCheckedId) {
				View mObject = findViewById(aCheckedId);
				refreshVIP_DataShow(Integer.parseInt(mObject.getTag().toString()));
			}
		});
		findViewById(R.id.radioGroupVIP_Show).setVisibility(View.GONE);
		findViewById(R.id.viewVIP_Show_Function).setVisibility(View.GONE);
	}
	/**
	 * Removes every child except the first, working from the end so indices don't shift. The first
	 * child is reused for tier 0 and one button is added per further tier with tag i at child
	 * index i. With 3 tiers, children 1 and 2 get tags 1 and 2, matching
	 * getChildAt(intCurrentIndex).
	 */
	private void setRadioGroupChild() {
		try {
			int intCount = radioGroupVIP_Show.getChildCount();
			// remove
			for (int j = intCount - 1; j > 0; j--) {
				radioGroupVIP_Show.removeViewAt(j);
			}
			// addview
			int intSize = m_ListAppFunctionVIPs.size();
			radioButtonVIP0.setText(m_ListAppFunctionVIPs.get(0).getName());
			for (int i = 1; i < intSize; i++) {
				RadioButton mRadioButton = new RadioButton(mContext);
				mRadioButton.setButtonDrawable(android.R.color.transparent);
				mRadioButton.setLayoutParams(radioButtonVIP0.getLayoutParams());
				mRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.selector_radiobutton_tabline_vip);
				mRadioButton.setTag(Integer.valueOf(i));
				mRadioButton.setText(m_ListAppFunctionVIPs.get(i).getName());
				mRadioButton.setTextColor(radioButtonVIP0.getTextColors());
				mRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, radioButtonVIP0.getTextSize());
				mRadioButton.setTypeface(radioButtonVIP0.getTypeface());
				mRadioButton.setGravity(Gravity.CENTER);
				mRadioButton.setButtonDrawable(0);
				radioGroupVIP_Show.addView(mRadioButton);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Data - Http
	public void getVIPFunctionList_Show(final Context context) {
		// Without a network connection nothing is reset or requested.
		if (!checkNetworkAvailable(true)) {
			return;
		}

		// Clears the previous data so a failed request leaves nothing stale to render.
		m_AppFunctionVIPExtended = null;
		m_ListAppFunctionVIPs = null;
		m_ListAppFunctionPoints_Mobile = null;
		m_ListAppFunctionPoints_Windows = null;
		showProgressLoading_Public();
		// Requests with the default tier code, empty unless changed, and an empty second argument.
		NewBaseAPI.getVIPFunctionList_Show(strVIP_Code_Default, "", new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				hideProgressLoading_Public();
				GCLogUtils.d("getVIPFunctionList_Show", result);
				try {
					PublicResponseJSON mResponseResult = JSON.parseObject(result, PublicResponseJSON.class);
					// On success, bizData is decrypted with getResponseDataForAES and parsed. A
					// missing "glist" becomes an empty list, which renders as hidden sections.
					// Message 99 is sent even if the decrypted JSON is null.
					if (mResponseResult.isSuccess()) {
						// Data Model
						JSONObject mJSONObject = JSON.parseObject(NewBaseAPI.getResponseDataForAES(mResponseResult.getBizData()));
						if (mJSONObject != null) {
							// m_AppFunctionVIPExtended
							if (mJSONObject.containsKey("interMap")) {
								m_AppFunctionVIPExtended = JSON.parseObject(mJSONObject.get("interMap").toString(), AppFunctionVIPExtended.class);
							}
							// m_ListAppFunctionVIP
							if (mJSONObject.containsKey("glist")) {
								m_ListAppFunctionVIPs = JSON.parseArray(mJSONObject.get("glist").toString(), AppFunctionVIP.class);
							}
							if (m_ListAppFunctionVIPs == null) {
								m_ListAppFunctionVIPs = new ArrayList<>();
							}
						}

						Message msg = handlerMain.obtainMessage();
						msg.what = 99;
						handlerMain.sendMessage(msg);
					} else if (mResponseResult.isReLogin()) {
						gotoLoginPage();
					} else {
						AppException.handleAccountException(mContext, mResponseResult);
					}
				} catch (Exception error) {
					error.printStackTrace();
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Network errors hide the progress indicator and show a toast. The fields stay
				// null from the reset above.
				hideProgressLoading_Public();
				GCLogUtils.e("getVIPFunctionList_Show", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
		});
	}

}
