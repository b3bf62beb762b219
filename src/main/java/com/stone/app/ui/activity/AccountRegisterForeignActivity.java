/*
 * Collects a username, an email typed twice and a password, checks them locally, then submits them
 * through NewBaseAPI.userRegisterForeign. initViews wires the four input fields to one shared
 * focus listener, one shared clear-button listener and a text watcher per field. Each of these
 * dispatches on view id so that a field's clear icon shows only while that field holds non-blank
 * text. The register button runs checkAccountAndPwd, then requires the agreement checkbox, then
 * calls userRegister. Its callback either stores the returned user and closes with RESULT_OK, or
 * shows an email-verification dialog, or passes the error to AppException. Closing from a back
 * press, the back button, a successful result or the dialog goes through
 * AppManager.finishActivity, and onDestroy resets the stored registration business source to 0.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppConstants;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.List;

public class AccountRegisterForeignActivity extends BaseActivity
{
	/**
	 * Set to this activity in onCreate before initViews runs, because the listeners and the popup
	 * read it.
	 */
	private Context mContext;

	private CheckBox checkBoxServiceOK;

	private EditText editTextUserName;
	private EditText editTextEmail;
	private EditText editTextEmail_Check;
	private EditText editTextPassword;

	private ImageView imageViewUserNameClear;
	private ImageView imageViewEmailClear;
	private ImageView imageViewEmailClear_Check;
	private ImageView imageViewPasswordClear;

	private Button buttonRegisterOK;

	private TextView textViewCountry;

	/**
	 * Replaced with a new instance each time the country picker opens. Only the most recent popup
	 * is referenced here.
	 */
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	/**
	 * Holds the last country picked from the popup. It is passed back as the default so the picker
	 * reopens on the current choice. It starts empty.
	 */
	private String strSelectFilter = "";

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setContentLayout(R.layout.activity_account_register_foreign);

		mContext = AccountRegisterForeignActivity.this;
		
		this.hideBaseHeader();
		
		this.initViews();
	}
	
	@Override protected void onResume() 
	{
    	super.onResume();
	}
	
	@Override protected void onPause() 
	{
    	super.onPause();
	}
    
	@Override protected void onDestroy() 
	{
    	super.onDestroy();
    	
    	// Resets the business source to 0 whenever this screen is destroyed, so a later
    	// registration does not inherit it.
    	AppSharedPreferences.getInstance().setRegister_BusinessSource(0);//清除业务来源
	}
	
	@Override public void onBackPressed() 
	{
		// Treated as a cancel, so the caller receives RESULT_CANCELED.
		this.goBackForResult(false);
	}

	/**
	 * 检测帐号和密码
	 */
	private String checkAccountAndPwd(String strUserName, String strEmail, String strEmail2, String strPassWord, String strCountry)
	{
		if(TextUtils.isEmpty(strUserName))
		{
			return this.getString(R.string.account_username_hint);
		}
		
		if(!GCStringUtils.isEmail(strEmail))
		{
			return this.getString(R.string.account_email_error);
		}
		
		if(!strEmail.equalsIgnoreCase(strEmail2))
		{
			return this.getString(R.string.account_email_check_error);
		}
		
		if(TextUtils.isEmpty(strPassWord))
		{
			return this.getString(R.string.account_password_hint);
		}
		
		if(strPassWord.length() < 6 || strPassWord.length() > 21)
		{
			return this.getString(R.string.account_password_length_error);
		}
		else 
		{
			// Runs only once the length is within 6 to 21 inclusive, and passes the same bounds to
			// the format check.
			if(!GCStringUtils.checkPasswordFormat(strPassWord, 6, 21))
			{
				return this.getString(R.string.account_password_format_error);
			}
		}
		
		// Only an empty country fails this step. The register button passes the non-empty "--", so
		// this step passes on that path.
		if(TextUtils.isEmpty(strCountry))
		{
			return this.getString(R.string.account_register_country_tips);
		}
		
		return "";
	}

	/**
	 * When isRefresh is true, the caller receives RESULT_OK with an empty intent; otherwise it
	 * receives RESULT_CANCELED with no data. Any exception while setting the result or finishing
	 * is only printed.
	 */
	private void goBackForResult(boolean isRefresh)
	{
		try
		{
			if(isRefresh)
			{
				// 返回数据
				Intent intent = new Intent();
				AccountRegisterForeignActivity.this.setResult(Activity.RESULT_OK, intent);
			}
			else 
			{
				AccountRegisterForeignActivity.this.setResult(Activity.RESULT_CANCELED, null);
			}
			
			AppManager.getInstance().finishActivity(AccountRegisterForeignActivity.this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews()
	{
		// 标题
		GCViewUtils.setTextViewValue(this.findViewById(R.id.textViewTitle2), this.getString(R.string.account_register));

		this.findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				AccountRegisterForeignActivity.this.goBackForResult(false);
			}
		});

		// The close button is hidden but keeps its space in the layout.
		this.findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
		
		this.editTextUserName = this.findViewById(R.id.editTextUserName);
		this.editTextEmail = this.findViewById(R.id.editTextEmail);
		this.editTextEmail_Check = this.findViewById(R.id.editTextEmail_Check);
		this.editTextPassword = this.findViewById(R.id.editTextPassword);
		
		GCViewUtils.setEditTextHintSize(mContext, this.editTextUserName);
		GCViewUtils.setEditTextHintSize(mContext, this.editTextEmail);
		GCViewUtils.setEditTextHintSize(mContext, this.editTextEmail_Check);
		GCViewUtils.setEditTextHintSize(mContext, this.editTextPassword);

		// These three calls stop the confirmation field from offering selection or the insertion
		// menu. Returning false from onCreateActionMode cancels that menu, so the paste action
		// does not appear and the second email has to be typed.
		this.editTextEmail_Check.setLongClickable(false);
		this.editTextEmail_Check.setTextIsSelectable(false);
		this.editTextEmail_Check.setCustomInsertionActionModeCallback(new ActionMode.Callback()
		{
			@Override public boolean onCreateActionMode(ActionMode mode, Menu menu)
			{
				return false;
			}

			@Override public void onDestroyActionMode(ActionMode mode)
			{
				
			}

			@Override public boolean onPrepareActionMode(ActionMode mode, Menu menu)
			{
				return false;
			}

			@Override public boolean onActionItemClicked(ActionMode mode, MenuItem item)
			{
				return false;
			}
		});
		
		this.imageViewUserNameClear = this.findViewById(R.id.imageViewUserNameClear);
		this.imageViewEmailClear = this.findViewById(R.id.imageViewEmailClear);
		this.imageViewEmailClear_Check = this.findViewById(R.id.imageViewEmailClear_Check);
		this.imageViewPasswordClear = this.findViewById(R.id.imageViewPasswordClear);
		
		this.editTextUserName.addTextChangedListener(new myOnEditTextWatcher(this.editTextUserName));
		this.editTextUserName.setOnFocusChangeListener(this.myOnEditTextFocusChangeListener);
		this.imageViewUserNameClear.setOnClickListener(this.myOnEditTextClearListener);
		// Each clear icon starts hidden. The focus listener and the text watcher show it once its
		// field has non-blank text.
		this.imageViewUserNameClear.setVisibility(View.GONE);
		
		this.editTextEmail.addTextChangedListener(new myOnEditTextWatcher(this.editTextEmail));
		this.editTextEmail.setOnFocusChangeListener(this.myOnEditTextFocusChangeListener);
		
		this.editTextEmail_Check.addTextChangedListener(new myOnEditTextWatcher(this.editTextEmail_Check));
		this.editTextEmail_Check.setOnFocusChangeListener(this.myOnEditTextFocusChangeListener);
		
		this.imageViewEmailClear.setOnClickListener(this.myOnEditTextClearListener);
		this.imageViewEmailClear.setVisibility(View.GONE);
		
		this.imageViewEmailClear_Check.setOnClickListener(this.myOnEditTextClearListener);
		this.imageViewEmailClear_Check.setVisibility(View.GONE);
		
		this.editTextPassword.addTextChangedListener(new myOnEditTextWatcher(this.editTextPassword));
		this.editTextPassword.setOnFocusChangeListener(this.myOnEditTextFocusChangeListener);
		this.imageViewPasswordClear.setOnClickListener(this.myOnEditTextClearListener);
		this.imageViewPasswordClear.setVisibility(View.GONE);
		
		this.textViewCountry = this.findViewById(R.id.textViewCountry);
		this.textViewCountry.setOnClickListener(this.myOnClickListener);
		
		this.checkBoxServiceOK = this.findViewById(R.id.checkBoxServiceOK);
		// The stored app parameter is treated as a flag: any value above 0 pre-checks the
		// agreement box.
		this.checkBoxServiceOK.setChecked(AppSharedPreferences.getInstance().getAppParams().getIsServiceChecked() > 0 ? true : false);
		this.setTextViewSpanClick(this, this.checkBoxServiceOK);
		
		CheckBox checkBoxShowPassWord = this.findViewById(R.id.checkBoxShowPassWord);
		checkBoxShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked)
				{
					editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
				else 
				{
					editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				
				// Changing the input type moves the cursor, so it is put back at the end of the
				// text.
				editTextPassword.setSelection(editTextPassword.getText().toString().length());
			}
		});
		
		this.buttonRegisterOK = this.findViewById(R.id.buttonRegisterOK);
		this.buttonRegisterOK.setOnClickListener(this.myOnClickListener);
	}

    private final android.view.View.OnClickListener myOnClickListener = new View.OnClickListener()
    {
		@Override public void onClick(View v)
		{
			switch(v.getId())
			{
				// Validation runs first, then the agreement check, then the analytics event and
				// the network call. A field error or an unchecked box stops the flow with a toast
				// and sends nothing.
				case R.id.buttonRegisterOK:
				{
					String strUserName = editTextUserName.getText().toString();
					String strEmail = editTextEmail.getText().toString();
					String strEmail2 = editTextEmail_Check.getText().toString();
					String strPassword = editTextPassword.getText().toString();
					
					// The literal "--" is passed for the country, so the country selected in the
					// popup is not part of this validation.
					String strMessage = checkAccountAndPwd(strUserName, strEmail, strEmail2, strPassword, "--");

					if(!TextUtils.isEmpty(strMessage))
					{
						GCToastUtils.showToastPublic(strMessage);
					}
					else
					{
						if(!checkBoxServiceOK.isChecked())
						{
							GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_user_agreement4));
							return;
						}

						JNIMethodCall.setUmengDataAnalysisToRegister("通用注册");
						
						GCInputKeyBoardUtils.hideSoftInput(AccountRegisterForeignActivity.this);
					    
					    // The empty last argument is sent as the carrier value.
					    userRegister(mContext, strUserName, strEmail, strPassword, "");
					}
					
					break;
				}
				case R.id.textViewCountry:
				{
					// Opens the picker with the country list and the current selection. The chosen
					// value comes back through showPopupWindowFilterAndSort.
					showPopupWindowFilterAndSort(v, AppConstants.getJSONData_Country(mContext), strSelectFilter);
					
					break;
				}
	
				default:
					break;
			}
		}
    };

	/**
	 * One listener shared by all four fields. On gaining focus it shows that field's clear icon
	 * only if the trimmed text is non-empty, so whitespace alone keeps the icon hidden. On losing
	 * focus it always hides the icon, so at most the focused field shows one.
	 */
	private final View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener()
	{
		@Override public void onFocusChange(View v, boolean hasFocus)
		{
			switch(v.getId())
			{
				case R.id.editTextUserName:
				{
					if(hasFocus)
					{
						String strWatch = editTextUserName.getText().toString().trim();
						if(TextUtils.isEmpty(strWatch))
						{
							imageViewUserNameClear.setVisibility(View.GONE);
						}
						else
						{
							imageViewUserNameClear.setVisibility(View.VISIBLE);
						}
					}
					else 
					{
						imageViewUserNameClear.setVisibility(View.GONE);
					}
					
					break;
				}
				case R.id.editTextEmail:
				{
					if(hasFocus)
					{
						String strWatch = editTextEmail.getText().toString().trim();
						if(TextUtils.isEmpty(strWatch))
						{
							imageViewEmailClear.setVisibility(View.GONE);
						}
						else
						{
							imageViewEmailClear.setVisibility(View.VISIBLE);
						}
					}
					else 
					{
						imageViewEmailClear.setVisibility(View.GONE);
					}
					
					break;
				}
				case R.id.editTextEmail_Check:
				{
					if(hasFocus)
					{
						String strWatch = editTextEmail_Check.getText().toString().trim();
						if(TextUtils.isEmpty(strWatch))
						{
							imageViewEmailClear_Check.setVisibility(View.GONE);
						}
						else
						{
							imageViewEmailClear_Check.setVisibility(View.VISIBLE);
						}
					}
					else 
					{
						imageViewEmailClear_Check.setVisibility(View.GONE);
					}
					
					break;
				}
				case R.id.editTextPassword:
				{
					if(hasFocus)
					{
						String strWatch = editTextPassword.getText().toString().trim();
						if(TextUtils.isEmpty(strWatch))
						{
							imageViewPasswordClear.setVisibility(View.GONE);
						}
						else
						{
							imageViewPasswordClear.setVisibility(View.VISIBLE);
						}
					}
					else 
					{
						imageViewPasswordClear.setVisibility(View.GONE);
					}
					
					break;
				}
				default:
					break;
			}
		}
	};
	
	/**
	 * One listener shared by the four clear icons, matched by the icon's id. Setting the text to
	 * "" fires the field's watcher, which then hides the icon.
	 */
	private final View.OnClickListener myOnEditTextClearListener = new View.OnClickListener()
	{
		@Override public void onClick(View v)
		{
			switch(v.getId())
			{
				case R.id.imageViewUserNameClear:
				{
					editTextUserName.setText("");
					break;
				}
				case R.id.imageViewEmailClear:
				{
					editTextEmail.setText("");
					break;
				}
				case R.id.imageViewEmailClear_Check:
				{
					editTextEmail_Check.setText("");
					break;
				}
				case R.id.imageViewPasswordClear:
				{
					editTextPassword.setText("");
					break;
				}
				default:
					break;
			}
		}
	};
    

	/**
	 * One watcher is created per field and keeps that field's EditText, and afterTextChanged
	 * switches on its id. It reads the field's text directly instead of the Editable argument. It
	 * updates visibility whether or not the field has focus, so typing into a field shows its
	 * icon.
	 */
	public class myOnEditTextWatcher implements TextWatcher
	{
		private final EditText view;

		public myOnEditTextWatcher(EditText v)
		{
			view = v;
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		    
		}

		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}

		public void afterTextChanged(Editable s)
		{
			switch(view.getId())
			{
				case R.id.editTextUserName:
				{
					String strWatch = editTextUserName.getText().toString().trim();
					if(TextUtils.isEmpty(strWatch))
					{
						imageViewUserNameClear.setVisibility(View.GONE);
					}
					else
					{
						imageViewUserNameClear.setVisibility(View.VISIBLE);
					}
					
					break;
				}
				case R.id.editTextEmail:
				{
					String strWatch = editTextEmail.getText().toString().trim();
					if(TextUtils.isEmpty(strWatch))
					{
						imageViewEmailClear.setVisibility(View.GONE);
					}
					else
					{
						imageViewEmailClear.setVisibility(View.VISIBLE);
					}
					
					break;
				}
				case R.id.editTextEmail_Check:
				{
					String strWatch = editTextEmail_Check.getText().toString().trim();
					if(TextUtils.isEmpty(strWatch))
					{
						imageViewEmailClear_Check.setVisibility(View.GONE);
					}
					else
					{
						imageViewEmailClear_Check.setVisibility(View.VISIBLE);
					}
					
					break;
				}
				case R.id.editTextPassword:
				{
					String strWatch = editTextPassword.getText().toString().trim();
					if(TextUtils.isEmpty(strWatch))
					{
						imageViewPasswordClear.setVisibility(View.GONE);
					}
					else
					{
						imageViewPasswordClear.setVisibility(View.VISIBLE);
					}
					
					break;
				}
				default:
					break;
			}
		}
	}
	
	private void showEmailRegister()
	{
		// The last two flags are passed straight to MikyouCommonDialog. Only the positive button
		// has a handler here.
		MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.account_register_success), mContext.getString(R.string.account_email_send_register_success_email), mContext.getString(R.string.ok), false, true);
		mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
		{
			@Override public void dialogNegativeListener(View v, DialogInterface dialog, int which)
			{
			}
			
			// Confirming the dialog closes the screen with RESULT_OK and an intent carrying
			// "isEmail" = true.
			@Override public void dialogPositiveListener(View v, DialogInterface dialog, int which)
			{
				// 返回数据
				Intent intent = new Intent();
				AccountRegisterForeignActivity.this.setResult(Activity.RESULT_OK, intent);
				
				intent.putExtra("isEmail", true);

				AppManager.getInstance().finishActivity(AccountRegisterForeignActivity.this);
			}
		});
		mDialog.showDialog();
	}
	
	/**
	 * 显示自定义筛选弹窗
	 */
	private void showPopupWindowFilterAndSort(View v, List<String> listData, String strDefault)
	{
		// A new popup is anchored to the clicked view each time, with strDefault as the
		// preselected entry.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, listData, strDefault);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface()
		{
			@Override public void onPopupSelectItem(View v, String strResult)
			{
				// Only a selection made from the country view is stored and shown in
				// textViewCountry.
				if(v.getId() == R.id.textViewCountry)
				{
					strSelectFilter = strResult;
					textViewCountry.setText(strResult);
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}
    
	/**
	 * 注册
	 */
	private void userRegister(Context context, String strUserName, String strEmail, String strPassword, String strCarrier)
	{
		// Stops without showing the loading indicator when checkNetworkAvailable returns false.
		if(!checkNetworkAvailable(true))
		{
			return;
		}

		showProgressLoading_Public();

		NewBaseAPI.userRegisterForeign(strUserName, strEmail, strPassword, strCarrier, new xUtilsCallBackCommon<String>()
		{
			@Override public void onSuccess(String reponse)
			{
				// The loading indicator is hidden first on both the success and error paths, so it
				// never stays on after a reply.
				hideProgressLoading_Public();
				
				PublicResponseJSON resposeJSON = JSON.parseObject(reponse, PublicResponseJSON.class);
				if(resposeJSON.isSuccess())
				{
					// The bizData field is passed through NewBaseAPI.getResponseDataForAES before
					// it is parsed into the user model. A null model falls through to the generic
					// error toast.
					NewUserInfoAllModel mModel = JSON.parseObject(NewBaseAPI.getResponseDataForAES(resposeJSON.getBizData()), NewUserInfoAllModel.class);
					if(mModel != null)
					{
						// Marks the user as logged in and stores the model before the activation
						// check and before closing with RESULT_OK, so the caller sees the saved
						// user when it handles the result.
						AppSharedPreferences.getInstance().setUserLoginStatus(true);
						AppSharedPreferences.getInstance().setUserInfoAll(mModel);
						
						GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_success));
							
						AppSharedPreferences.getInstance().checkUserIsActivate(true);
						
						AccountRegisterForeignActivity.this.goBackForResult(true);
					}
					else
					{
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
				}
				else 
				{
					// This return code opens the dialog telling the user a registration email was
					// sent. Every other failure code goes to AppException.handleAccountException.
					if(resposeJSON.getRtnCode().equalsIgnoreCase("0300009"))//显示邮箱注册待验证
					{
						showEmailRegister();
					}
					else 
					{
						AppException.handleAccountException(mContext, resposeJSON);
					}
				}
			}
			
			// Transport failures only log the message and show the generic error toast. The screen
			// stays open so the user can retry.
			@Override public void onError(Throwable ex, boolean isOnCallback)
			{
				hideProgressLoading_Public();

				GCLogUtils.e("userRegister", ex.getMessage());

				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
		});
	}
	
}
