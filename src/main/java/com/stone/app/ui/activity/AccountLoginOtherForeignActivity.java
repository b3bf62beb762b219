/*
 * Lets a user who signed in through a third-party platform for the first time bind an email and
 * password, then registers that account with the server. onCreate reads the login type and the
 * third-party user model from the launching Intent, builds the form, and prefills and locks the
 * email field when the model carries an email. The register button checks the names, email and
 * password, requires the terms checkbox, then calls NewBaseAPI; the callback either saves the
 * decrypted user info and finishes with RESULT_OK, shows a dialog for one return code, or hands
 * other failures to AppException. Back navigation finishes with RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.NewUserInfoModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCommonDialog.OnDialogListener;

/**
 * 
 * 说明：第一次用第三方方式登录时，填写邮箱和密码绑定用户
 * 
 */
public class AccountLoginOtherForeignActivity extends BaseActivity {
	
	/**
	 * Intent extra keys that onCreate reads: the login type string and the serialized
	 * NewUserInfoModel from the third-party sign-in.
	 */
	public static String LOGIN_OTHER_TYPE = "login_other_type";
	public static String LOGIN_OTHER_USER_INFO = "login_other_user_info";
	
	/**
	 * Holds this activity so the anonymous listeners and the network callback can fetch strings
	 * and pass a Context.
	 */
	private Context mContext;
	
	// 登录方式：qq weibo weixin
	private String strLoginType = "";
	
	// 第三方注册用户信息
	private NewUserInfoModel m_UserInfoThird;
	
	/**
	 * Email and password inputs, each paired with a clear icon whose visibility follows the
	 * field's text and focus.
	 */
	private EditText editTextEmail;
	private ImageView imageViewEmailClear;
	
	private EditText editTextPassword;	
	private ImageView imageViewPasswordClear;
	
	/**
	 * Terms-of-service checkbox; registration is refused while it is unchecked.
	 */
	private CheckBox checkBoxServiceOK;
	private Button buttonRegisterOK;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_account_login_other_foreign);
		
		mContext = this;		
		
		// Extras are read before initViews and loadData because loadData and the register button
		// depend on m_UserInfoThird; a missing model leaves it null and the register button then
		// does nothing.
		Intent intent = getIntent();
		strLoginType = intent.getStringExtra(LOGIN_OTHER_TYPE);
		m_UserInfoThird = (NewUserInfoModel) intent.getSerializableExtra(LOGIN_OTHER_USER_INFO);		
		
		hideBaseHeader();	
		
		// Views must exist before loadData writes the prefilled email into them.
		initViews();
		loadData();	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		// Overrides the default so the caller always receives RESULT_CANCELED through the same
		// finish path as the header back button.
		goBackForResult(false);
	}

	private void initViews() {
		GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_bind_account));
		
		findViewById(R.id.imageButtonBack).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		
		// The close button is hidden but kept in layout, so only back navigation leaves this
		// screen.
		findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
		
		editTextEmail = (EditText) findViewById(R.id.editTextEmail);		
		editTextPassword = (EditText) findViewById(R.id.editTextPassword);		
		
		GCViewUtils.setEditTextHintSize(mContext, editTextEmail);
		GCViewUtils.setEditTextHintSize(mContext, editTextPassword);
		
		imageViewEmailClear = (ImageView) findViewById(R.id.imageViewEmailClear);
		imageViewPasswordClear = (ImageView) findViewById(R.id.imageViewPasswordClear);
		
		// The same watcher class serves both fields; each instance keeps its own EditText so
		// afterTextChanged can tell which clear icon to update.
		editTextEmail.addTextChangedListener(new myOnEditTextWatcher(editTextEmail));
		editTextEmail.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewEmailClear.setOnClickListener(myOnEditTextClearListener);
		// Icons start hidden because both fields start empty.
		imageViewEmailClear.setVisibility(View.GONE);
		
		editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
		editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
		imageViewPasswordClear.setVisibility(View.GONE);

		checkBoxServiceOK = (CheckBox) findViewById(R.id.checkBoxServiceOK);
		// The initial checked state comes from the saved app parameter: any value greater than
		// zero means checked.
		checkBoxServiceOK.setChecked(AppSharedPreferences.getInstance().getAppParams().getIsServiceChecked() > 0 ? true : false);
		setTextViewSpanClick(this, checkBoxServiceOK);
		
		CheckBox checkBoxShowPassWord = (CheckBox) findViewById(R.id.checkBoxShowPassWord);
		checkBoxShowPassWord
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {
							editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
						// Changing the input type can move the cursor, so it is put back at the
						// end of the typed password.
						editTextPassword.setSelection(editTextPassword
								.getText().toString().length());
					}
				});
		
		buttonRegisterOK = (Button) findViewById(R.id.buttonRegisterOK);
		buttonRegisterOK.setOnClickListener(myOnClickListener);
	}

	// 加载数据显示
	private void loadData() {
		// Only a non-empty third-party email is prefilled; otherwise the user types one.
		if(m_UserInfoThird != null && !TextUtils.isEmpty(m_UserInfoThird.getEmail())){
			editTextEmail.setText(m_UserInfoThird.getEmail());
			// Locking the field keeps the submitted email equal to the third-party one, which
			// makes the register button send basics_flag "0".
			editTextEmail.setEnabled(false);
			imageViewEmailClear.setEnabled(false);
			// setText above fires the text watcher, which shows the clear icon for non-blank text,
			// so the icon is hidden again after it.
			imageViewEmailClear.setVisibility(View.GONE);
			
			GCViewUtils.setEditTextCursorToLast(editTextPassword);
		}
	}
	
	// 检测账号与密码
	private String checkAccountAndPwd(String strFirstName, String strLastName, String strEmail, String strPwd){
		// An empty result means every check passed; checks run in order and only the first
		// failure's message is returned.
		String errorText = "";
		// First and last names come from the third-party model, not the form, so a model without
		// them blocks registration with a name hint.
		if(TextUtils.isEmpty(strFirstName)){
			errorText = getString(R.string.account_username_first_hint);
		}else if(TextUtils.isEmpty(strLastName)){
			errorText = getString(R.string.account_username_last_hint);
		}else if(!GCStringUtils.isEmail(strEmail)){
			errorText = getString(R.string.account_email_error);
		}else if(strPwd.length() < 6 || strPwd.length() > 21){
			errorText = getString(R.string.account_password_length_error);
		}else if(!GCStringUtils.checkPasswordFormat(strPwd, 6, 21)){
			errorText = getString(R.string.account_password_format_error);
		}
		
		return errorText;
	}
	
	// 带结果跳转
	private void goBackForResult(boolean isSuccess){
		try {
			if(isSuccess){
				// Success reports RESULT_OK with an empty Intent; cancel reports RESULT_CANCELED
				// with no data.
				setResult(RESULT_OK, new Intent());
			}else{
				setResult(RESULT_CANCELED, null);
			}			
			// Finishing goes through AppManager rather than finish(); any exception is only
			// printed, so the screen may stay open if it throws.
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 显示邮箱注册成功提示
	private void showEmailRegister(){
		// The dialog's positive button is its only action; it reports RESULT_OK with an "isEmail"
		// true extra and closes this screen.
		new MikyouCommonDialog(mContext, mContext
				.getString(R.string.account_register_success), mContext
				.getString(R.string.account_email_send_register_success_email),
				mContext.getString(R.string.ok), false, true)
				.setOnDiaLogListener(new OnDialogListener() {
					@Override
					public void dialogPositiveListener(View v,
							DialogInterface dialog, int which) {
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						intent.putExtra("isEmail", true);
						AppManager.getInstance().finishActivity(AccountLoginOtherForeignActivity.this);
					}

					@Override
					public void dialogNegativeListener(View v,
							DialogInterface dialog, int which) {
					}
				}).showDialog();
	}

	/**
	 * 第三方登录后，用邮箱和密码注册
	 * 
	 * @param context
	 * @param loginType	 				 类型： qq=QQ登录、weibo=新浪微博登录、weixin=微信登录、facebook=facebook登录、google=Google登录、linkedin=LinkedIn登录
	 * @param OpenId                              第三方平台用户ID                            
	 * @param strNickName                             第三方平台用户昵称
	 * @param strFavicon                              第三方平台用户头像
	 * @param name                                    第三方平台用户名
	 * @param bann                                    登录密码
	 * @param fin                                     登录邮箱
	 * @param first_name                              名
	 * @param last_name                               姓
	 * @param extra                                   其他信息
	 * @param basics_flag									0=注册信息完整、1=只保存登录信息
	 */
	private void userLoginThirdRegisterForeign(Context context, String loginType, String OpenId, String strNickName, String strFavicon,
			String name, String bann, String fin, String first_name, String last_name, String extra, String basics_flag) {
		// The loading indicator is hidden in both onSuccess and onError, so every completed
		// request clears it.
		showProgressLoading_Public();
		NewBaseAPI.userLoginThirdRegisterForeign(loginType, OpenId, strNickName, strFavicon, name, bann, fin, first_name, last_name, extra, basics_flag, new xUtilsCallBackCommon<String>() {
					@Override
					public void onSuccess(String result) {				
						hideProgressLoading_Public();
						
						// The response envelope says success or failure; on success the payload in
						// bizData is AES-encrypted and must be decrypted before it can be parsed.
						PublicResponseJSON publicResponseJSON = JSON.parseObject(result,PublicResponseJSON.class);
						if (publicResponseJSON.isSuccess()) {
							// 解密数据
							String strResult = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
							
							NewUserInfoAllModel m_UserInfoAll = JSON.parseObject(strResult, NewUserInfoAllModel.class);
							if(m_UserInfoAll != null){
								// Records one analytics event per recognised login type; an
								// unrecognised type records nothing but still completes the login.
								if(loginType.equalsIgnoreCase("qq")){
									setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_QQ");
								}else if(loginType.equalsIgnoreCase("weixin")){
									setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WECHAT");
								}else if(loginType.equalsIgnoreCase("weibo")){
									setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WEIBO");
								}else if(loginType.equalsIgnoreCase("facebook")){
									setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_FACEBOOK");
								}else if(loginType.equalsIgnoreCase("google")){
									setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_GOOGLE");
								}else if(loginType.equalsIgnoreCase("linkedin")){
									setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_LINKEDIN");
								}
								// 保存用户登录信息
								AppSharedPreferences.getInstance().setUserLoginStatus(true);
								AppSharedPreferences.getInstance().setUserInfoAll(m_UserInfoAll);						
								
								GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_success));
								
								// 关闭
								goBackForResult(true);
							}else{
								// A successful envelope whose decrypted data parses to null is
								// treated as a generic error and the screen stays open.
								GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
							}
						}else {
							// This return code is handled as the email-registration case and shows
							// the success dialog instead of an error.
							if(publicResponseJSON.getRtnCode().equalsIgnoreCase("0300009")){
								// 邮箱，显示注册成功提示
								showEmailRegister();
							}else{	
								AppException.handleAccountException(mContext, publicResponseJSON);
							}
						}
					}
					
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						hideProgressLoading_Public();
						// Network or callback errors are logged with the exception message and
						// shown to the user only as a generic error toast.
						String error = ex.getMessage();
						GCLogUtils.e("userLoginThirdRegisterForeign", error);
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
		});
	}
	
	/**
	 * 监听输入内容变化
	 */
	public class myOnEditTextWatcher implements TextWatcher {
		private final EditText view;

		public myOnEditTextWatcher(EditText view) {
			this.view = view;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The stored view's id picks the field; text that is blank after trimming, such as "
			// ", hides the clear icon.
			switch (view.getId()) {
			case R.id.editTextEmail:// 邮箱
				if(TextUtils.isEmpty(editTextEmail.getText().toString().trim())){
					imageViewEmailClear.setVisibility(View.GONE);
				} else {
					imageViewEmailClear.setVisibility(View.VISIBLE);
				}
				break;			
			case R.id.editTextPassword:// 密码
				if(TextUtils.isEmpty(editTextPassword.getText().toString().trim())){
					imageViewPasswordClear.setVisibility(View.GONE);
				} else {
					imageViewPasswordClear.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
	
	/** Edittext焦点变化监听事件 */
	private final View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// A clear icon shows only while its field has focus and holds non-blank text; losing
			// focus always hides it.
			switch (v.getId()) {
			case R.id.editTextEmail:// 邮箱
				if (hasFocus) {
					if(TextUtils.isEmpty(editTextEmail.getText().toString().trim())){
						imageViewEmailClear.setVisibility(View.GONE);
					} else {
						imageViewEmailClear.setVisibility(View.VISIBLE);
					}
				}else {
					imageViewEmailClear.setVisibility(View.GONE);
				}
				break;			
			case R.id.editTextPassword:// 密码
				if (hasFocus) {
					if(TextUtils.isEmpty(editTextPassword.getText().toString().trim())){
						imageViewPasswordClear.setVisibility(View.GONE);
					} else {
						imageViewPasswordClear.setVisibility(View.VISIBLE);
					}
				}else {
					imageViewPasswordClear.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};	
	
	/** EditText清除事件 */
	private final View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {			
			switch (v.getId()) {
			case R.id.imageViewEmailClear:// 邮箱
				// Clearing the text fires the text watcher, which then hides this icon.
				editTextEmail.setText("");
				break;			
			case R.id.imageViewPasswordClear:// 密码
				editTextPassword.setText("");
				break;
			default:
				break;
			}
		}
	};
	
	private final OnClickListener myOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.buttonRegisterOK:{	// 注册						
					// Without the third-party model there is nothing to bind, so the click is
					// ignored silently.
					if(m_UserInfoThird == null)break;	
					
					String strEmail = editTextEmail.getText().toString();
					String strPassword = editTextPassword.getText().toString();
					
					String strBasicFlag = "1";
					if(strEmail.equalsIgnoreCase(m_UserInfoThird.getEmail())){
						strBasicFlag = "0";
					}
					
					// 检测
					String strError = checkAccountAndPwd(
							m_UserInfoThird.getFirstName(), 
							m_UserInfoThird.getLastName(), 
							strEmail, strPassword);
					if(!TextUtils.isEmpty(strError)){
						GCToastUtils.showToastPublic(strError);
						break;
					}
					
					// 服务条款是否选中
					if(!checkBoxServiceOK.isChecked()){
						GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_user_agreement4));
						return;
					}
					
					GCInputKeyBoardUtils.hideSoftInput(AccountLoginOtherForeignActivity.this);
					
					// 注册账号
					userLoginThirdRegisterForeign(mContext, strLoginType, 
							m_UserInfoThird.getId(), 
							m_UserInfoThird.getName(), 
							m_UserInfoThird.getFavicon(), 
							m_UserInfoThird.getName(), 
							strPassword, 							
							strEmail,
							m_UserInfoThird.getFirstName(), 
							m_UserInfoThird.getLastName(), 
							"", strBasicFlag);
				}
				break;

			default:
				break;
			}
		}
	};
}
