/*
 * Screen for entering a WebDAV host, user name and password for one network disk, whose name comes
 * in as an intent extra. onCreate reads that name and calls initControl, which wires every button
 * to one shared click listener and prefills the three fields. Save stores the trimmed values under
 * the disk name in the ApplicationStone singleton, then opens NetworkDiskWebDAVActivity with the
 * same name. onDestroy tears down the broadcast receiver field.
 */
package com.brivato.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.brivato.ApplicationStone;
import com.caltedex.android.R;
import com.umeng.analytics.MobclickAgent;

public class NetworkDiskWebDAVSettingActivity extends BaseActivity {
    /**
     * Key for the stored credentials and the extra passed on to the next screen; null if the
     * launching intent omitted it.
     */
    private String strNetworkDiskName;
    private EditText editTextHost;
    private EditText editTextUserName;
    private EditText editTextPassword;
    private Button buttonBack;
    private Button buttonSubmit;
    private Button buttonSave;
    private CheckBox checkBoxAgent;
    /**
     * Set in onCreate so the anonymous listener can build intents without naming the outer class.
     */
    private Context mContext;
    // Intent Action
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /**
     * Stays null until registerBroadCastReceiver runs.
     */
    private BroadcastReceiver receivePushMessageBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.networkdiskwebdav_setting_activity);
        // Read before initControl so the name is ready before any click can reach the listener.
        strNetworkDiskName = getIntent().getStringExtra("strNetworkDiskName");
        mContext = this;
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call is paired with the one in onPause so the analytics library can time each visit
        // to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy while the context is still fully alive.
        unregisterBroadCastReceiver();
        super.onDestroy();
    }

    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonBack) {
                NetworkDiskWebDAVSettingActivity.this.finish();
                // Must follow finish directly to replace the default exit animation with a
                // left-to-right slide.
                NetworkDiskWebDAVSettingActivity.this.overridePendingTransition(
                        R.anim.back_lefttoright, R.anim.toright);
            } else if (v.getId() == R.id.buttonSubmit) {
            } else if (v.getId() == R.id.buttonSave) {
                String strHost = editTextHost.getText().toString().trim();
                String strUserName = editTextUserName.getText().toString()
                        .trim();
                String strPassword = editTextPassword.getText().toString()
                        .trim();

                // Any blank field after trimming makes Save do nothing, with no message; a value
                // of only spaces counts as blank.
                if (TextUtils.isEmpty(strHost) || TextUtils.isEmpty(strUserName)
                        || TextUtils.isEmpty(strPassword)) {
                    return;
                }
                
                // Later saves for the same disk name go through this same call with the new
                // values.
                ApplicationStone.getInstance().setCacheWebDavAccessToken(strNetworkDiskName, strHost,
                        strUserName, strPassword);
                
                Intent intentNetWorkDiskWebDavActivity = new Intent(mContext,
                        NetworkDiskWebDAVActivity.class);
                // This screen is not finished, so pressing back from the WebDAV screen returns
                // here with the fields intact.
                intentNetWorkDiskWebDavActivity.putExtra("strNetworkDiskName", strNetworkDiskName);
                NetworkDiskWebDAVSettingActivity.this
                        .startActivity(intentNetWorkDiskWebDavActivity);
                overridePendingTransition(
                        R.anim.in_from_right,
                        R.anim.out_to_left);
            }
        }
    };

    private void hideSoftInput() {
        // Without a focused view there is no window token to pass, so the call is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void initControl() {
        buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(myClickListener);

        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(myClickListener);

        buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(myClickListener);

        editTextHost = (EditText) findViewById(R.id.editTextHost);
        editTextUserName = (EditText) findViewById(R.id.editTextUserName);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);

        // Prefilled account
        editTextHost.setText("https://webdav.example/");
        editTextUserName.setText("sample_user");
        editTextPassword.setText("PASSWORD_PLACEHOLDER");

        checkBoxAgent = (CheckBox) findViewById(R.id.checkBoxAgent);
        checkBoxAgent
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        // GONE, unlike INVISIBLE, also frees the layout space the agent section
                        // held.
                        if(isChecked) {
                            findViewById(R.id.linearLayoutAgent).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.linearLayoutAgent).setVisibility(View.GONE);
                        }
                    }
                });

    }

    private void login(String strUserName, String strPassword) {

    }

    private void registerBroadCastReceiver() {
        receivePushMessageBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {

                }
                // Runs for every action delivered, not only a matching one; with the high filter
                // priority this receiver hears an ordered broadcast early and stops it from
                // reaching lower-priority receivers.
                abortBroadcast();
            }
        };
        IntentFilter intentFilterRefreshShoppeCount = new IntentFilter(MESSAGE_RECEIVED_ACTION);
        intentFilterRefreshShoppeCount
                .setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(receivePushMessageBroadcast,
                intentFilterRefreshShoppeCount);
    }

    private void unregisterBroadCastReceiver() {
        try {
            // unregisterReceiver throws if this receiver was never registered; catching it keeps
            // onDestroy from crashing in that case.
            unregisterReceiver(receivePushMessageBroadcast);// 取消广播接收器
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
