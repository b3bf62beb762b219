/*
 * Lets the user name a new cloud disk account and then log in to Dropbox or Baidu for it. onCreate
 * maps the label passed in the "strNetworkDisk" extra to intNetworkDisk (0 for Dropbox, 1 for
 * Baidu) and prefills the name field with that label. On submit, the name must be non-empty, must
 * not already appear in the cached "NetworkDiskList" (entries joined by "&&"), and the network
 * check must pass. Only then does the matching login start. Baidu's callback saves the token under
 * per-name preference keys, appends the entry to the list and opens StartActivity. Dropbox's
 * result is read later in onResume, which stores the tokens and sets
 * NetworkDiskDropboxActivity.boolLoggedIn.
 */
package com.caltedex.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.oauth.BaiduOAuth;
import com.debugTools.debugTool;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.AccessTokenPair;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.rensabex.JNIMethodCall;
import com.umeng.analytics.MobclickAgent;

public class NetworkDiskAddActivity extends NetWorkBaseActivity {
	// 日志Tag
	private static final String TAG = "NetworkDiskAddActivity";	
	
	private Context mContext;
	/**
	 * Set to the most recently created instance in onCreate; it is not cleared anywhere in this
	 * class.
	 */
	public static NetworkDiskAddActivity netinstance = null;
	// 标题
	private TextView textViewHomeTitle;
	// 昵称
	private EditText editTextDiskName;
	// 网盘选择
	private String strNetworkDisk=null;
	// 缓存网盘标志
	private String mNetworkDiskList=null;
	/**
	 * Cache entry for this disk: the disk index written in front of the typed name, so index 1 and
	 * name "work" give "1work"; set in AddNetworkDisk and appended to the list after a Baidu
	 * login.
	 */
	private String mNetworkDiskName=null;
	// Key
	private String ACCOUNT_PREFS_NAME_BAIDU=null;
	/**
	 * Overwritten on each submit to "ACCESS_KEY_" plus the typed name, so each Baidu account's
	 * token gets its own key.
	 */
	private String ACCESS_KEY_NAME="ACCESS_KEY";
	
	// 网盘标志
	private int intNetworkDisk;
	// App Key
	private static final String mbApiKey="YOUR_BAIDU_API_KEY";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		debugTool.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.networkdiskadd_activity);
		
		mContext=this;
		netinstance=this;
		
		// 获取网盘选择
		strNetworkDisk=getIntent().getStringExtra("strNetworkDisk");		
		// The extra is passed as the argument, so a missing (null) extra matches neither branch
		// and intNetworkDisk keeps its default 0, which selects the Dropbox path.
		if (getString(R.string.networkdisk_dropbox).equalsIgnoreCase(strNetworkDisk)){
			debugTool.i(TAG, "onCreate1");
			intNetworkDisk=0;
		}else if (getString(R.string.networkdisk_baidu).equalsIgnoreCase(strNetworkDisk)){
			debugTool.i(TAG, "onCreate2");
			intNetworkDisk=1;
		}
		
		// 初始化控件
		initControl();
		debugTool.i(TAG, "onCreate3");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// 获取Dropbox授权结果
		if (intNetworkDisk==0 && NetworkDiskDropboxActivity.boolLoggedIn==false){
			resultAuthSession();
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
		
	private void initControl(){
		debugTool.i(TAG, "initControl");
		// 返回监听
		findViewById(R.id.buttonBack).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						debugTool.i(TAG, "initControl1");
						// Tells the caller nothing was added; the activity is closed through
						// ApplicationStone rather than by calling finish directly.
						setResult(RESULT_CANCELED);
						ApplicationStone.getInstance().finishActivity();
						overridePendingTransition(R.anim.back_lefttoright,R.anim.toright);
						debugTool.i(TAG, "initControl2");
					}
				});
				
	
		// 确定监听
		findViewById(R.id.buttonSubmit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						debugTool.i(TAG, "initControl3");						
						String mNetDiskName=editTextDiskName.getText().toString();
						// Both names are built from the typed text before the empty check.
						// setCacheAccessToken later reads these fields from the Baidu callback, so
						// they must be set before loginBaiDu runs.
						ACCOUNT_PREFS_NAME_BAIDU=ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU+"_"+mNetDiskName;
						ACCESS_KEY_NAME="ACCESS_KEY"+"_"+mNetDiskName;						
						if (TextUtils.isEmpty(mNetDiskName)){
							ApplicationStone.getInstance().getJNIInstance();
							ApplicationStone.getInstance().showToastPublic(JNIMethodCall.getLocalStringFromChineseKey("请给与一个名称"));
						}else{
							// 判断名称
							boolean isExist=AddNetworkDisk(mNetDiskName);
							// A duplicate name stops here; AddNetworkDisk has already shown the
							// "name exists" dialog for it.
							if (isExist==false){
								//判断网络
								boolean isLogin=showNetworkState();
								// Nothing starts when showNetworkState returns false.
								if (isLogin==false){
									return;
								}
								// Dropbox认证开始
								if (intNetworkDisk==0){
									loginDropbox();
								}else if (intNetworkDisk==1){
									// 百度认证开始
									loginBaiDu();
								}
							}
						}
						debugTool.i(TAG, "initControl4");
					}
				});
		
		// 清楚输入名称
		findViewById(R.id.imageViewClear).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						editTextDiskName.setText("");
					}
				});
		
		textViewHomeTitle=(TextView)findViewById(R.id.textViewHomeTitle);
		editTextDiskName=(EditText)findViewById(R.id.editTextDiskName);
		textViewHomeTitle.setText(strNetworkDisk);
		// The disk label is the default name, and the cursor goes to its end so the user can
		// extend it.
		editTextDiskName.setText(strNetworkDisk);
		editTextDiskName.setSelection(editTextDiskName.getText().length());
		debugTool.i(TAG, "initControl5");
	}
	
	/**
	 * 添加网络磁盘
	 * @param networkDiskName 添加网络磁盘名称
	 */
	private boolean AddNetworkDisk(String networkDiskName){
		debugTool.i(TAG, "AddNetworkDisk");
		boolean isExist=false;
		// The int is turned into text by string concatenation, so the entry is the digit followed
		// by the name with no separator.
		mNetworkDiskName=intNetworkDisk+networkDiskName;
		mNetworkDiskList=ApplicationStone.getInstance().getCacheNetworkDisk("NetworkDiskList");
		// 分割字节
		String[] aa=mNetworkDiskList.split("&&");
		if (aa!=null && aa.length>0){
			for (String s : aa) {
				if (mNetworkDiskName.equalsIgnoreCase(s)){
					// 弹对话框
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(getString(R.string.toast_nameexist));
					builder.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
					isExist=true;
					break;
				}
			}
		}
		debugTool.i(TAG, "AddNetworkDisk1");
		return isExist;
	}
	
	/**
	 * 百度云登录
	 */
	private void loginBaiDu(){
		debugTool.i(TAG, "loginBaiDu1");
		BaiduOAuth oauthClient = new BaiduOAuth();
		// Asks for the "basic" and "netdisk" scopes; the listener runs later, once the user
		// completes, cancels or the login fails.
		oauthClient.startOAuth(mContext, mbApiKey, new String[]{"basic", "netdisk"}, new BaiduOAuth.OAuthListener(){
			@Override
			public void onException(String msg) {
				ApplicationStone.getInstance().getJNIInstance();
				ApplicationStone.getInstance().showToastPublic(JNIMethodCall.getLocalStringFromChineseKey("登陆失败"));
			}
			@Override
			public void onComplete(BaiduOAuth.BaiduOAuthResponse response) {
				debugTool.i(TAG, "loginBaiDu2");
				// Only a non-null response saves the token, persists the list with "&&" and the
				// new entry appended, and opens StartActivity. This activity is not finished here.
				if(null != response){
					String mbOauth=response.getAccessToken();
					setCacheAccessToken(mbOauth);
					// 保存网盘名称
					mNetworkDiskList=mNetworkDiskList+"&&"+mNetworkDiskName;
					ApplicationStone.getInstance().setCacheNetworkDisk("NetworkDiskList", mNetworkDiskList);
					// 跳转到浏览也页面
					Intent data = new Intent(NetworkDiskAddActivity.this, StartActivity.class);
					startActivity(data);
					overridePendingTransition(R.anim.back_lefttoright,R.anim.toright);
				}
				debugTool.i(TAG, "loginBaiDu3");
			}
			@Override
			public void onCancel() {
				ApplicationStone.getInstance().getJNIInstance();
				ApplicationStone.getInstance().showToastPublic(JNIMethodCall.getLocalStringFromChineseKey("登陆取消"));
			}
		});
		debugTool.i(TAG, "loginBaiDu4");
	}
	
	/**
	 * 缓存AccessToken
	 * @param accessToken Token
	 */
	private void setCacheAccessToken(String accessToken){
		debugTool.i(TAG, "setCacheAccessToken1");
		SharedPreferences shp_rencentFiles; 
		// The preference file name ends in "_" plus the typed name, so each Baidu account is kept
		// in its own file; commit writes synchronously.
		shp_rencentFiles = getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, Context.MODE_APPEND); 
		shp_rencentFiles.edit().putString(ACCESS_KEY_NAME, accessToken).commit();
		debugTool.i(TAG, "setCacheAccessToken2");
	}
	
	/**
	 * 登录Dropbox
	 */
	private void loginDropbox() {
		debugTool.i(TAG, "loginDropbox");
		logInDropbox();
		debugTool.i(TAG, "loginDropbox1");
	}

	/**
	 * Dropbox授权结果
	 */
	private void resultAuthSession() {
		debugTool.i(TAG, "resultAuthSession");
		AndroidAuthSession session =getSession();
		// When authenticationSuccessful is false (for example, no login has returned yet), nothing
		// is stored. If finishAuthentication throws IllegalStateException, the user gets a toast
		// instead.
		if (session.authenticationSuccessful()) {
			try {
				debugTool.i(TAG, "resultAuthSession1");
				// 完成认证
				session.finishAuthentication();	
				// 认证结果
				storeAuth(session);
				// Set only after the tokens are stored, so a failed finish leaves the flag false
				// and a later resume tries again.
				NetworkDiskDropboxActivity.boolLoggedIn=true;
				debugTool.i(TAG, "resultAuthSession2");
			} catch (IllegalStateException e) {
				debugTool.i(TAG, "resultAuthSession failed");
				showToast("Couldn't authenticate with Dropbox:"+ e.getLocalizedMessage());
			}
		}
		debugTool.i(TAG, "resultAuthSession3");
	}
	
	/**
	 * 保存认证结果
	 */
	private void storeAuth(AndroidAuthSession session) {
		debugTool.i(TAG, "storeAuth");
		// OAuth2 takes precedence: the literal "oauth2:" goes under the key name and the token
		// under the secret name. Otherwise an OAuth1 key/secret pair is stored, and with neither,
		// nothing is written. Every store uses the same preference file name, so a new login
		// overwrites the previous one.
		String oauth2AccessToken = session.getOAuth2AccessToken();
		if (oauth2AccessToken != null) {
			SharedPreferences prefs = getSharedPreferences(NetworkDiskDropboxActivity.ACCOUNT_PREFS_NAME_DROPBOX, 0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(NetworkDiskDropboxActivity.ACCESS_KEY_NAME, "oauth2:");
			edit.putString(NetworkDiskDropboxActivity.ACCESS_SECRET_NAME,
					oauth2AccessToken);
			edit.commit();
			debugTool.i(TAG, "storeAuth1");
			return;
		}
		AccessTokenPair oauth1AccessToken = session.getAccessTokenPair();
		if (oauth1AccessToken != null) {
			SharedPreferences prefs = getSharedPreferences(NetworkDiskDropboxActivity.ACCOUNT_PREFS_NAME_DROPBOX, 0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(NetworkDiskDropboxActivity.ACCESS_KEY_NAME,oauth1AccessToken.key);
			edit.putString(NetworkDiskDropboxActivity.ACCESS_SECRET_NAME,oauth1AccessToken.secret);
			edit.commit();
			debugTool.i(TAG, "storeAuth2");
			return;
		}
		debugTool.i(TAG, "storeAuth3");
	}
	
}
