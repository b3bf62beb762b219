/*
 * Collects a WebDAV server address, user name and password, prefilled from values
 * NetdiskWebDAVUtils returns, and starts a login through a NetdiskWebDAVUtils instance that
 * reports back to this activity's handler. onCreate sets the layout and context before initViews
 * wires up the fields. The OK listener validates the trimmed input, shows a non-cancelable loading
 * dialog and calls getLogin. The handler closes the dialog and either shows an error toast or
 * finishes with RESULT_OK, while back navigation finishes with RESULT_CANCELED. Each field's clear
 * icon is driven by a shared focus listener and a per-field text watcher.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskWebDAVUtils;

public class LoginWebDAVActivity extends BaseActivity {
	/**
	 * Assigned in onCreate and used by checkInput, the dialog builder and the handler, so none of
	 * these may run before onCreate.
	 */
	private Context mContext;
	/**
	 * Created lazily on the first showDataLoadingProgress call and reused for later logins.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;
	
	public static String USER_ACCOUNT = "user_account";
	
	private EditText editTextWebDAV_Server;
	private EditText editTextWebDAV_UserName;
	private EditText editTextWebDAV_Password;
	private ImageView imageViewClear_Server;
	private ImageView imageViewClear_UserName;
	private ImageView imageViewClear_Password;

	/**
	 * Returns the hint of the first empty field, checked in the order server, user name, password,
	 * or "" when all are filled; the caller toasts any non-empty result. For example, a blank
	 * server with a name and password filled in yields the server hint.
	 */
	private String checkInput(String server, String username, String password) {
		if (TextUtils.isEmpty(server)) {
			return mContext.getString(R.string.webdav_server_hint);

		} else if (TextUtils.isEmpty(username)) {
			return mContext.getString(R.string.webdav_username_hint);

		} else if (TextUtils.isEmpty(password)) {
			return mContext.getString(R.string.webdav_password_hint);

		} else {
			return "";
		}
	}

	/**
	 * 是否成功获取内容,返回主界面
	 * 
	 * @param isSuccess
	 */
	private void goBackForResult(boolean isSuccess) {
		if (isSuccess) {
			setResult(Activity.RESULT_OK, null);
		} else {
			setResult(Activity.RESULT_CANCELED, null);
		}
		// Runs after setResult, so the calling activity receives the chosen code; finishing goes
		// through AppManager rather than finish() directly.
		AppManager.getInstance().finishActivity(this);
	}
	
	/**
	 * Exceptions from dismiss are printed and swallowed so they cannot escape the handler or the
	 * cancel button that call this.
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initViews() {
		((TextView)findViewById(R.id.textViewTitle2)).setText(getString(R.string.networkdisk_webdav));
		findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		// The close button is hidden, leaving the back button and the system back key as the ways
		// out.
		findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

		editTextWebDAV_Server = (EditText) findViewById(R.id.editTextWebDAV_Server);
		editTextWebDAV_UserName = (EditText) findViewById(R.id.editTextWebDAV_UserName);
		editTextWebDAV_Password = (EditText) findViewById(R.id.editTextWebDAV_Password);
		imageViewClear_Server = (ImageView) findViewById(R.id.imageViewClear_Server);
		imageViewClear_UserName = (ImageView) findViewById(R.id.imageViewClear_UserName);
		imageViewClear_Password = (ImageView) findViewById(R.id.imageViewClear_Password);
		
		editTextWebDAV_Server.addTextChangedListener(new myOnEditTextWatcher(editTextWebDAV_Server));
		editTextWebDAV_Server.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewClear_Server.setOnClickListener(myOnEditTextClearListener);
		// Icons start hidden; the setText calls at the end of initViews fire the watchers, so a
		// field prefilled with non-blank text shows its icon.
		imageViewClear_Server.setVisibility(View.GONE);
		
		editTextWebDAV_UserName.addTextChangedListener(new myOnEditTextWatcher(editTextWebDAV_UserName));
		editTextWebDAV_UserName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewClear_UserName.setOnClickListener(myOnEditTextClearListener);
		imageViewClear_UserName.setVisibility(View.GONE);
		
		editTextWebDAV_Password.addTextChangedListener(new myOnEditTextWatcher(editTextWebDAV_Password));
		editTextWebDAV_Password.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewClear_Password.setOnClickListener(myOnEditTextClearListener);
		imageViewClear_Password.setVisibility(View.GONE);

		findViewById(R.id.buttonOK).setOnClickListener(myOnClickListener);
		
		// Must follow the listener registration above so afterTextChanged sees the prefilled
		// values.
		editTextWebDAV_Server.setText(NetdiskWebDAVUtils.getNetdiskWebDAV_Server());
		editTextWebDAV_UserName.setText(NetdiskWebDAVUtils.getNetdiskWebDAV_UserName());
		editTextWebDAV_Password.setText(NetdiskWebDAVUtils.getNetdiskWebDAV_Password());
	}
	
	/**
	 * One instance per field, holding the EditText it was registered on; afterTextChanged switches
	 * on that view's id to toggle the matching clear icon, treating whitespace-only text as empty.
	 */
	public class myOnEditTextWatcher implements TextWatcher {
		private final EditText view;

		public myOnEditTextWatcher(EditText view) {
			this.view = view;
		}

		public void afterTextChanged(Editable s) {
			switch (view.getId()) {
			case R.id.editTextWebDAV_Server:
				if (TextUtils.isEmpty(editTextWebDAV_Server.getText().toString().trim())) {
					imageViewClear_Server.setVisibility(View.GONE);
				} else {
					imageViewClear_Server.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextWebDAV_UserName:
				if (TextUtils.isEmpty(editTextWebDAV_UserName.getText().toString().trim())) {
					imageViewClear_UserName.setVisibility(View.GONE);
				} else {
					imageViewClear_UserName.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextWebDAV_Password:
				if (TextUtils.isEmpty(editTextWebDAV_Password.getText().toString().trim())) {
					imageViewClear_Password.setVisibility(View.GONE);
				} else {
					imageViewClear_Password.setVisibility(View.VISIBLE);
				}
				break;
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	private void showDataLoadingProgress() {
		try {
			if (mCustomDialogLoading == null) {
				// Built once with cancel disabled, so it goes away only through its cancel button,
				// which only dismisses it, or through a handler message.
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * On gaining focus the icon shows only if the field holds non-blank text; losing focus always
	 * hides it, and later typing re-evaluates it through the watcher.
	 */
	private final View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.editTextWebDAV_Server:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextWebDAV_Server.getText().toString().trim())) {
						imageViewClear_Server.setVisibility(View.GONE);
					} else {
						imageViewClear_Server.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewClear_Server.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextWebDAV_UserName:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextWebDAV_UserName.getText().toString().trim())) {
						imageViewClear_UserName.setVisibility(View.GONE);
					} else {
						imageViewClear_UserName.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewClear_UserName.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextWebDAV_Password:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextWebDAV_Password.getText().toString().trim())) {
						imageViewClear_Password.setVisibility(View.GONE);
					} else {
						imageViewClear_Password.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewClear_Password.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	/**
	 * Emptying a field fires its watcher, which then hides the icon that was tapped.
	 */
	private final View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageViewClear_Server:
				editTextWebDAV_Server.setText("");
				break;
			case R.id.imageViewClear_UserName:
				editTextWebDAV_UserName.setText("");
				break;
			case R.id.imageViewClear_Password:
				editTextWebDAV_Password.setText("");
				break;
			}
		}
	};

	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonOK) {
				// All three values are trimmed, so surrounding spaces, including any in the
				// password, are neither checked nor passed to getLogin.
				String server = editTextWebDAV_Server.getText().toString().trim();
				String username = editTextWebDAV_UserName.getText().toString().trim();
				String password = editTextWebDAV_Password.getText().toString().trim();
				String msg = checkInput(server, username, password);
				if (!TextUtils.isEmpty(msg)) {
					GCToastUtils.showToastPublic(msg);

				} else {
					// Shown before the request starts, so it covers the wait until the handler
					// hides it.
					showDataLoadingProgress();
					
					// A new util is made on each tap and bound to handlerFragmentChild; its
					// results arrive as messages handled below.
					NetdiskWebDAVUtils util = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
					util.getLogin(server, username, password);
				}
			}
		}
	};
    
    /**
     * Only what values 400 and 100 are acted on; any other value is ignored and leaves the loading
     * dialog showing. Value 100 finishes the activity with RESULT_OK, while 400 keeps it open so
     * the user can correct the input and retry.
     */
    private final Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 错误提示
			case 400:
				hideDataLoadingProgress();
				GCToastUtils.showToastPublic(mContext.getString(R.string.webdav_error_tip));
				break;
			// 登录成功
			case 100:
				hideDataLoadingProgress();
				goBackForResult(true);
				break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		// Routed through goBackForResult so the caller gets RESULT_CANCELED and the activity is
		// finished through AppManager.
		goBackForResult(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before initViews looks up its views by id.
		setContentLayout(R.layout.activity_login_netdisk_webdav);
		mContext = this;
		
		// 设置头部
		hideBaseHeader();
		
		initViews();
	}
}
