/*
 * Walks a signed-in user through cancelling the account, which needs a ticked agreement box and a
 * confirmation dialog. onCreate shows a masked phone number or email, and the screen closes at
 * once if neither is stored. On confirmation, BaseActivity.checkChinaPoint picks one of two paths.
 * When it is true, AccountUserLogoutCheckActivity is started, and its RESULT_OK closes this screen
 * with RESULT_OK. Otherwise NewBaseAPI.userCancel is called here, and the OK button of the success
 * dialog clears the login data and closes with RESULT_OK. The three dialogs are kept in fields so
 * onDestroy can dismiss any that are still showing.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

public class AccountUserLogoutActivity extends BaseActivity {


    private TextView textViewLoginName;
    private Button buttonUserLogoutSubmit;
    private CheckBox checkBoxServiceOK;

    /**
     * The confirm and reminder dialogs are created on first show and then reused; the success
     * dialog is rebuilt on each success.
     */
    private MikyouCommonDialog confirmLogoutDialog;
    private MikyouCommonDialog noReadAgreementDialog;
    private MikyouCommonDialog logoutSuccessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_user_logout);
        hideBaseHeader();
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here leaves no dialog attached to the window of the destroyed activity.
        if (confirmLogoutDialog != null) {
            confirmLogoutDialog.dismissDialog();
        }
        if (noReadAgreementDialog != null) {
            noReadAgreementDialog.dismissDialog();
        }
        if (logoutSuccessDialog != null) {
            logoutSuccessDialog.dismissDialog();
        }
    }

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    private void initViews() {
        textViewLoginName = findViewById(R.id.textViewLoginName);
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_logout_title));
        findViewById(R.id.imageButtonBack).setOnClickListener(v -> goBackForResult(false));
        findViewById(R.id.imageButtonClose).setOnClickListener(v -> goBackForResult(false));
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
        buttonUserLogoutSubmit = findViewById(R.id.buttonUserLogoutSubmit);
        buttonUserLogoutSubmit.setOnClickListener(v -> logoutSumbit());
        checkBoxServiceOK = findViewById(R.id.checkBoxServiceOK);
        setTextViewSpanClick(this, checkBoxServiceOK);
    }

    private void loadData() {
        // The phone number takes priority over the email. Only when both are empty does the screen
        // close with RESULT_CANCELED.
        String mobile = AppSharedPreferences.getInstance().getUserMobile();
        String email = AppSharedPreferences.getInstance().getUserEmail();
        if (!TextUtils.isEmpty(mobile)) {
            // Keeps the first 3 and everything from index 9 on, so "13812345678" becomes
            // "138****78". A number shorter than 9 characters keeps at most its first 3.
            mobile = mobile.length() >= 9 ? String.format("%s****%s", mobile.substring(0, 3), mobile.substring(9)) : String.format("%s****", mobile.substring(0, Math.min(3, mobile.length())));
            textViewLoginName.setText(mobile);
        } else {
            if (!TextUtils.isEmpty(email)) {
                if (email.contains("@")) {
                    // Keeps the first character and everything from the last '@' on, so
                    // "name@host" is shown as "n****@host". An email without '@' is shown
                    // unmasked.
                    email = String.format("%s****%s", email.substring(0, 1), email.substring(email.lastIndexOf("@")));
                    textViewLoginName.setText(email);
                } else {
                    textViewLoginName.setText(email);
                }
            } else {
                goBackForResult(false);
            }
        }
    }

    /**
     * Sets only a result code, with no data Intent, before AppManager finishes the activity.
     * Exceptions are logged and swallowed.
     */
    private void goBackForResult(boolean success) {
        try {
            if (success) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logoutSumbit() {
        // The agreement box gates the whole flow. If it is unchecked, only the reminder dialog
        // appears, and no confirmation or request follows.
        if (!checkBoxServiceOK.isChecked()) {
            showNoReadAgreementDialog();
            return;
        }
        showConfirmLogoutDialog();
    }

    private void showConfirmLogoutDialog() {
        if (confirmLogoutDialog == null) {
            confirmLogoutDialog = new MikyouCommonDialog(this, "", getResources().getString(R.string.account_user_logout_dialog_confirm_tips), getResources().getString(R.string.account_logout), getResources().getString(R.string.cancel), false);
        }
        // The listener is attached again on every show, even though the dialog object is reused.
        confirmLogoutDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // If true, the user goes to AccountUserLogoutCheckActivity with request code 173,
                // and onActivityResult handles its result. If false, the account is cancelled
                // directly through startLogout.
                if (BaseActivity.checkChinaPoint()) {
                    Intent intent = new Intent(AccountUserLogoutActivity.this, AccountUserLogoutCheckActivity.class);
                    // If the check screen is already in the task, the activities above it are
                    // closed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 173);
                } else {
                    startLogout();
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                confirmLogoutDialog.dismissDialog();
            }
        });
        if (confirmLogoutDialog != null && !isFinishing()) {
            confirmLogoutDialog.showDialog();
        }
    }

    private void showNoReadAgreementDialog() {
        if (noReadAgreementDialog == null) {
            noReadAgreementDialog = new MikyouCommonDialog(this, "", getResources().getString(R.string.account_user_logout_dialog_no_read_agreement), getResources().getString(R.string.ok), false);
        }
        noReadAgreementDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                noReadAgreementDialog.dismissDialog();
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        });
        if (noReadAgreementDialog != null && !isFinishing()) {
            noReadAgreementDialog.showDialog();
        }
    }

    private void startLogout() {
        // With no network this returns before the loading indicator is shown.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showProgressLoading_Public();
        // The response arrives as a raw String and is parsed here with fastjson. A null parse
        // result gets the same generic error toast as a transport error.
        NewBaseAPI.userCancel(2, "", new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.e(TAG, "userCancel onSuccess = " + result);
                hideProgressLoading_Public();
                PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        showLogoutSuccessDialog();
                    } else {
                        // A refused cancellation leaves the screen open and passes the response to
                        // AppException.handleAccountException.
                        AppException.handleAccountException(AccountUserLogoutActivity.this, response);
                    }
                } else {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "userCancel onError = " + ex.getMessage());
                hideProgressLoading_Public();
                // A transport error only shows a toast, and the screen stays open so the user can
                // try again.
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }
        });
    }

    private void showLogoutSuccessDialog() {
        // This dialog is built on every success and kept in a field, so onDestroy dismisses it.
        MikyouCommonDialog dialog = new MikyouCommonDialog(this, "", getResources().getString(R.string.account_user_logout_success), getResources().getString(R.string.ok), false, true);
        logoutSuccessDialog = dialog;
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                // Login data is cleared only after the user presses OK, and then the screen closes
                // with RESULT_OK. The negative button just dismisses the dialog and leaves the
                // session in place.
                dialog.dismissDialog();
                clearLoginInfo();
                goBackForResult(true);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();
    }

    /**
     * requestCode is not checked, so any child activity that returns RESULT_OK closes this screen
     * with RESULT_OK. Any other result code is ignored and the screen stays open. In this class,
     * only the check screen started with code 173 is launched for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            goBackForResult(true);
        }
    }
}
