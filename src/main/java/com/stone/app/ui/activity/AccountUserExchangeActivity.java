/*
 * Lets a signed-in user type a redemption code, submit it to NewBaseAPI.exchangePrize, and see the
 * outcome in a modal dialog before the screen closes with a result. The network callback never
 * touches the dialogs itself. It posts message 200 (success) or 300 (error) to handlerMain, whose
 * handleMessage builds and shows the dialog. A focus listener and a text watcher keep the clear
 * icon beside the input in step with its text, and a click on the icon empties the field. The back
 * key, the back button and the dialog buttons all leave through goBackForResult.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

public class AccountUserExchangeActivity extends BaseActivity {

    private Context mContext;

    private ImageView imageViewValueClear;

    private EditText editTextValue;

    private Button buttonSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_user_exchange);
        mContext = this;
        hideBaseHeader();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only in onCreate, so coming back to this screen after the
        // session has ended closes it with RESULT_CANCELED.
        if (!checkUserLogin()) {
            goBackForResult(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through goBackForResult instead of the default finish, so the caller
        // gets RESULT_CANCELED and AppManager finishes the activity.
        goBackForResult(false);
    }

    /**
     * Shows the clear icon only while the field has focus and holds non-blank text. Trimming makes
     * a field of only spaces count as empty, and losing focus always hides the icon.
     */
    private final View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.editTextValue) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(editTextValue.getText().toString().trim())) {
                        imageViewValueClear.setVisibility(View.GONE);
                    } else {
                        imageViewValueClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageViewValueClear.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Re-checks the clear icon after every edit with the same trimmed-blank rule as the focus
     * listener. Typing the first character shows it, and deleting the last one hides it.
     */
    public class myOnEditTextWatcher implements TextWatcher {

        private final EditText v;

        public myOnEditTextWatcher(EditText v) {
            super();
            this.v = v;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (v.getId() == R.id.editTextValue) {
                if (TextUtils.isEmpty(editTextValue.getText().toString().trim())) {
                    imageViewValueClear.setVisibility(View.GONE);
                } else {
                    imageViewValueClear.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private final View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewValueClear) {
                // Setting empty text fires afterTextChanged, which then hides the clear icon.
                editTextValue.setText("");
            }
        }
    };

    /**
     * Validates before any request. A trimmed blank code shows the hint string as a toast and
     * sends nothing; otherwise the trimmed code is submitted.
     */
    private final View.OnClickListener myOnClickListener = v -> {
        if (v.getId() == R.id.buttonSave) {
            String code = editTextValue.getText().toString().trim();
            if (GCStringUtils.isEmpty(code)) {
                GCToastUtils.showToastPublic(getString(R.string.account_user_exchange_hint));
            } else {
                getOrderExchangeCode(mContext, code);
            }
        }
    };

    /**
     * Called once from onCreate. The listeners reach editTextValue and imageViewValueClear through
     * fields, so both must be assigned here before any input arrives.
     */
    private void initViews() {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_exchange));
        findViewById(R.id.imageButtonBack).setOnClickListener(v -> goBackForResult(false));
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
        editTextValue = (EditText) findViewById(R.id.editTextValue);
        GCViewUtils.setEditTextHintSize(mContext, editTextValue);
        imageViewValueClear = (ImageView) findViewById(R.id.imageViewValueClear);
        editTextValue.addTextChangedListener(new myOnEditTextWatcher(editTextValue));
        editTextValue.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewValueClear.setOnClickListener(myOnEditTextClearListener);
        // Starts hidden because the field starts empty and no focus or text event has run yet.
        imageViewValueClear.setVisibility(View.GONE);
        buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(myOnClickListener);
    }

    /**
     * Sets the result before finishing so the caller sees it. Success carries an empty Intent and
     * cancel carries null data; exceptions thrown while finishing are logged and swallowed.
     */
    private void goBackForResult(boolean success) {
        try {
            if (success) {
                setResult(RESULT_OK, new Intent());
            } else {
                setResult(RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created while the activity is being constructed, so it is bound to the main thread's looper,
     * and messages from the request callback build their dialogs on the UI thread. 200 and 300 are
     * this class's own success and failure codes, not HTTP status codes.
     */
    private final Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200: {
                    try {
                        CustomDialog dialogTmp = null;
                        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                        builder.setTitle(mContext.getResources().getString(R.string.account_user_exchange_success));
                        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                try {
                                    // Notifies event-bus subscribers before the screen closes. A
                                    // failure to post is logged and does not block the exit.
                                    EventBusData eventBusData = new EventBusData(1118495, true);
                                    GCEventBusUtils.sendEvent(eventBusData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                goBackForResult(true);
                            }
                        });
                        dialogTmp = builder.create();
                        // Not cancelable, so the OK button is the only way out, and the event and
                        // the OK result are always sent.
                        dialogTmp.setCancelable(false);
                        dialogTmp.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 300: {
                    try {
                        CustomDialog dialogTmp = null;
                        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                        builder.setTitle(mContext.getResources().getString(R.string.account_user_exchange_failed));
                        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // After a transport error the screen closes with RESULT_CANCELED
                                // once the user acknowledges the dialog.
                                goBackForResult(false);
                            }
                        });
                        dialogTmp = builder.create();
                        dialogTmp.setCancelable(false);
                        dialogTmp.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    private void getOrderExchangeCode(Context context, String code) {
        // With no network this returns before the loading indicator is shown, so there is nothing
        // left to hide.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showProgressLoading_Public();
        // Both callbacks hide the loading indicator first, so it is cleared on success, on a
        // server refusal and on a transport error alike.
        NewBaseAPI.exchangePrize(code, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideProgressLoading_Public();
                // obtainMessage takes a pooled Message that already targets handlerMain.
                Message message = handlerMain.obtainMessage();
                message.what = 300;
                handlerMain.sendMessage(message);
            }

            @Override
            public void onSuccess(PublicResponseJSON response) {
                hideProgressLoading_Public();
                if (response.isSuccess()) {
                    Message message = handlerMain.obtainMessage();
                    message.what = 200;
                    handlerMain.sendMessage(message);
                } else {
                    // A server refusal shows no dialog and keeps the screen open. An expired
                    // session goes to the login page, and any other error is passed to
                    // AppException.handleAccountException.
                    if (response.isReLogin()) {
                        gotoLoginPage();
                    } else {
                        AppException.handleAccountException(mContext, response);
                    }
                }
            }
        });
    }
}
