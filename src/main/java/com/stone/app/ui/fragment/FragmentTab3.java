/*
 * Shows a chooser of cloud-storage accounts (Dropbox, OneDrive, OneDrive for Business, Box, Google
 * Drive, WebDAV), each with a status label offering log in or log out, and swaps in a child
 * fragment that browses whichever account is opened. A row click opens the browser when that
 * service's static login flag is set, and otherwise starts the service's login activity or the
 * Google sign-in intent. A status-label click on a logged-in service asks for confirmation and
 * then clears that service's cached data. The intNetworkDisk_Type and currentFragment fields track
 * the open service, and handlerFragmentTab3, registered with the host activity in onAttach, relays
 * messages to that child or returns to the chooser. Activity results for request code 1001 (Google
 * sign-in) are handled here, other results go to the child found by tag, and certain event-bus
 * codes refresh the labels.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
import com.stone.app.ui.activity.LoginDropBoxDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveBusinessActivity;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;

import java.io.IOException;

import org.xutils.x;

/**
 * Must be attached to a MainActivityHome and nested inside a FragmentTab1, because onAttach and
 * showNetdiskMain cast to those types and throw ClassCastException otherwise.
 */
public class FragmentTab3 extends BaseFragment {
    /**
     * Host activity cast in onAttach; its only use here is receiving handlerFragmentTab3 through
     * setHandlerTab0.
     */
    private MainActivityHome mainActivity;
    // 在字段中创建，onAttach 早于 onCreate 执行，需要先拿到 Handler
    public Handler handlerFragmentTab3 = new Handler() {
        // Dispatches on msg.what. Message 1 forwards an empty message 13 to the open child's
        // handler, message 2 forwards msg.obj as message 14, and message 3 returns to the chooser.
        // The child is cast according to intNetworkDisk_Type, so currentFragment must be the
        // instance that updateFragment created for that type. While the type is -1
        // (NETWORKDISK_TYPE_MYCLOUD), or any value without a case, messages 1 and 2 are dropped
        // silently.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    switch (intNetworkDisk_Type) {
                        case NETWORKDISK_TYPE_DROPBOX:
                            ((FragmentTabDropBoxDrive) currentFragment).handlerFragmentTabDropBoxDrive.sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_ONDEDRIVE:
                            ((FragmentTabOneDrive) currentFragment).handlerFragmentTabOneDrive.sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                            ((FragmentTabOneDriveBusiness) currentFragment).handlerFragmentTabOneDriveBusiness.sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_BOXDRIVE:
                            ((FragmentTabBoxDrive) currentFragment).handlerFragmentTabBoxDrive.sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_GOOGLEDRIVE:
                            ((FragmentTabGoogleDrive) currentFragment).handlerFragmentTabGoogleDrive.sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_WEBDAV:
                            ((FragmentTabWebDAV) currentFragment).handlerFragmentTabWebDAV.sendEmptyMessage(13);
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    // A new Message is obtained because msg is still owned by the looper while it
                    // is being handled and cannot be sent again. Only obj is carried over; arg1,
                    // arg2 and data are not.
                    Message message102 = Message.obtain();
                    message102.obj = msg.obj;
                    message102.what = 14;
                    switch (intNetworkDisk_Type) {
                        case NETWORKDISK_TYPE_DROPBOX:
                            ((FragmentTabDropBoxDrive) currentFragment).handlerFragmentTabDropBoxDrive.sendMessage(message102);
                            break;
                        case NETWORKDISK_TYPE_ONDEDRIVE:
                            ((FragmentTabOneDrive) currentFragment).handlerFragmentTabOneDrive.sendMessage(message102);
                            break;
                        case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                            ((FragmentTabOneDriveBusiness) currentFragment).handlerFragmentTabOneDriveBusiness.sendMessage(message102);
                            break;
                        case NETWORKDISK_TYPE_BOXDRIVE:
                            ((FragmentTabBoxDrive) currentFragment).handlerFragmentTabBoxDrive.sendMessage(message102);
                            break;
                        case NETWORKDISK_TYPE_GOOGLEDRIVE:
                            ((FragmentTabGoogleDrive) currentFragment).handlerFragmentTabGoogleDrive.sendMessage(message102);
                            break;
                        case NETWORKDISK_TYPE_WEBDAV:
                            ((FragmentTabWebDAV) currentFragment).handlerFragmentTabWebDAV.sendMessage(message102);
                            break;
                        default:
                            break;
                    }
                    break;
                case 3:
                    // showNetdiskMain(true) also reloads the status labels and tells the parent
                    // fragment to hide its download title.
                    showNetdiskMain(true);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holding activity, assigned in initViewFragment. loadData, the dialogs and every login intent
     * use it for strings, colours and intents, so none of them may run before the views are
     * initialised.
     */
    private Context mContext;


    /**
     * Always the child fragment manager, fetched again each time a transaction begins, so the
     * browser fragments live inside this fragment and not in the activity.
     */
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * The most recently created browser fragment; it keeps its value after the chooser is shown
     * again.
     */
    private Fragment currentFragment;

    /**
     * netdisk_main holds the account chooser and netdisk_fragment hosts the browser child;
     * showNetdiskMain keeps exactly one of them visible.
     */
    private View netdisk_main, netdisk_fragment;
    private View viewDropbox;
    private TextView textViewDropboxStatus;
    private View viewOneDrive;
    private TextView textViewOneDriveStatus;
    private View viewGoogleDrive;
    private TextView textViewGoogleDriveStatus;
    private View viewWebDAV;
    private TextView textViewWebDAVStatus;
    private View viewBoxDrive;
    private TextView textViewBoxDriveStatus;
    private View viewOneDriveBusiness;
    private TextView textViewOneDriveBusinessStatus;

    /**
     * Type codes are the keys of every switch in this class and are passed on to the parent's
     * showTitleDownload. Their values are not contiguous: no constant here has value 1, and -1
     * means that no account browser is open.
     */
    public static final int NETWORKDISK_TYPE_MYCLOUD = -1;
    public static final int NETWORKDISK_TYPE_DROPBOX = 0;//DropBox方式
    public static final int NETWORKDISK_TYPE_ONDEDRIVE = 2;//OneDrive方式
    public static final int NETWORKDISK_TYPE_ONDEDRIVEBUSINESS = 6;//OneDrive for Business方式
    public static final int NETWORKDISK_TYPE_BOXDRIVE = 4;//BoxDrive方式
    public static final int NETWORKDISK_TYPE_GOOGLEDRIVE = 3;//GoogleDrive方式
    public static final int NETWORKDISK_TYPE_WEBDAV = 5;//WebDAV方式


    /**
     * Starts at -1, the NETWORKDISK_TYPE_MYCLOUD value. The click handler sets it before opening a
     * browser or the log-out dialog, and both the handler and onActivityResultFragment read it to
     * pick the child.
     */
    private int intNetworkDisk_Type = -1;//FragmentTab中网盘类型

    /**
     * 使用 newInstance 来创建Fragment，提供所需的任何参数。
     *
     * @param param1 参数1.
     * @param param2 参数2.
     * @return 使用提供的参数实例化的新FragmentTab3对象。
     */
    public static FragmentTab3 newInstance(String param1, int param2) {
        // Both arguments are stored with putSerializable, so the int is autoboxed to an Integer
        // under the key "param2".
        FragmentTab3 fragment = new FragmentTab3();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * -------------------------------------------------------------------------------------
     * ----------------------------------------【 1.生命周期 】
     * -------------------------------------------------------------------------------------
     */


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable("param1");
            int mParam2 = getArguments().getInt("param2");
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true lets event-bus events reach onReceiveEvent, which is how the login labels
        // refresh after logins finish elsewhere.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        // Each listed code reloads the labels and any other code is ignored. Code 5592405 is also
        // the event that handleSignInResult sends once the Google token has loaded, so a finished
        // Google login comes back through this switch.
        switch (eventData.getCode()) {
            case 2236975:
            case 5592405://Google登录成功
            case 6710886:
            case 7829367:
            case 7829375:
            case 8947848:
            case 8947855:
                loadData();
                break;
        }
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab3;
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // Assigned before initView and before loadData in initDataFragment, because both need a
        // non-null context for resources.
        mContext = getHoldingActivity();
        initView(view);
    }

    @Override
    protected void initDataFragment(View view) {
        // Sets each label's initial text and colour from the stored login flags.
        loadData();
    }

    /**
     * -------------------------------------------------------------------------------------
     * ----------------------------------------【 2.初始化 】
     * -------------------------------------------------------------------------------------
     */

    private void initView(View view) {
        // Each service has a row and a status label that share the single NetdiskOnClick listener,
        // which tells them apart by view id.
        netdisk_main = view.findViewById(R.id.netdisk_main);
        netdisk_fragment = view.findViewById(R.id.netdisk_fragment);

        viewDropbox = view.findViewById(R.id.viewDropbox);
        textViewDropboxStatus = view.findViewById(R.id.textViewDropboxStatus);
        viewDropbox.setOnClickListener(NetdiskOnClick);
        textViewDropboxStatus.setOnClickListener(NetdiskOnClick);

        viewOneDrive = view.findViewById(R.id.viewOneDrive);
        textViewOneDriveStatus = view.findViewById(R.id.textViewOneDriveStatus);
        viewOneDrive.setOnClickListener(NetdiskOnClick);
        textViewOneDriveStatus.setOnClickListener(NetdiskOnClick);

        viewGoogleDrive = view.findViewById(R.id.viewGoogleDrive);
        textViewGoogleDriveStatus = view.findViewById(R.id.textViewGoogleDriveStatus);
        viewGoogleDrive.setOnClickListener(NetdiskOnClick);
        textViewGoogleDriveStatus.setOnClickListener(NetdiskOnClick);

        viewBoxDrive = view.findViewById(R.id.viewBoxDrive);
        textViewBoxDriveStatus = view.findViewById(R.id.textViewBoxDriveStatus);
        viewBoxDrive.setOnClickListener(NetdiskOnClick);
        textViewBoxDriveStatus.setOnClickListener(NetdiskOnClick);

        viewWebDAV = view.findViewById(R.id.viewWebDAV);
        textViewWebDAVStatus = view.findViewById(R.id.textViewWebDAVStatus);
        viewWebDAV.setOnClickListener(NetdiskOnClick);
        textViewWebDAVStatus.setOnClickListener(NetdiskOnClick);

        viewOneDriveBusiness = view.findViewById(R.id.viewOneDriveBusiness);
        textViewOneDriveBusinessStatus = view.findViewById(R.id.textViewOneDriveBusinessStatus);
        viewOneDriveBusiness.setOnClickListener(NetdiskOnClick);
        textViewOneDriveBusinessStatus.setOnClickListener(NetdiskOnClick);

    }

    /**
     * For a row click on a logged-in service, records an analytics event, sets intNetworkDisk_Type
     * and opens the browser through updateFragment. For a status-label click on a logged-in
     * service, sets the type and shows the log-out dialog. When the service is not logged in, the
     * row and the label both start the same login flow.
     */
    private final View.OnClickListener NetdiskOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.viewDropbox) {
                if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "Dropbox");
                    // A token refresh is started on a fresh utils instance, with a null second
                    // argument, before the browser opens. The Google Drive and WebDAV rows skip
                    // this step.
                    new NetdiskDropBoxDriveUtils(mContext, null).getRefreshToken();
                    intNetworkDisk_Type = NETWORKDISK_TYPE_DROPBOX;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginDropbox();
                }
            } else if (view.getId() == R.id.textViewDropboxStatus) {
                if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_DROPBOX;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginDropbox();
                }
            } else if (view.getId() == R.id.viewOneDrive) {
                if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "OneDrive");
                    new NetdiskOneDriveUtils(mContext, null).getRefreshToken();
                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVE;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginOneDrive();
                }
            } else if (view.getId() == R.id.textViewOneDriveStatus) {
                if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVE;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginOneDrive();
                }
            } else if (view.getId() == R.id.viewGoogleDrive) {
                // The Google branch checks only the stored flag; on success, handleSignInResult
                // sets that flag to true before the token finishes loading.
                if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "Google_Drive");
                    intNetworkDisk_Type = NETWORKDISK_TYPE_GOOGLEDRIVE;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    signInWithGoogle();
                }
            } else if (view.getId() == R.id.textViewGoogleDriveStatus) {
                if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_GOOGLEDRIVE;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    signInWithGoogle();
                }
            } else if (view.getId() == R.id.viewBoxDrive) {
                if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "Box");
                    new NetdiskBoxDriveUtils(mContext, null).getRefreshToken();
                    intNetworkDisk_Type = NETWORKDISK_TYPE_BOXDRIVE;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginBox();
                }
            } else if (view.getId() == R.id.textViewBoxDriveStatus) {
                if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_BOXDRIVE;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginBox();
                }
            } else if (view.getId() == R.id.viewWebDAV) {
                if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "WebDAV");
                    intNetworkDisk_Type = NETWORKDISK_TYPE_WEBDAV;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginWebDAV();
                }
            } else if (view.getId() == R.id.textViewWebDAVStatus) {
                if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_WEBDAV;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginWebDAV();
                }
            } else if (view.getId() == R.id.viewOneDriveBusiness) {
                if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "OneDrive_for_Business");
                    new NetdiskOneDriveBusinessUtils(mContext, null).getRefreshToken();
                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVEBUSINESS;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginOneDriveForBusiness();
                }
            } else if (view.getId() == R.id.textViewOneDriveBusinessStatus) {
                if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVEBUSINESS;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginOneDriveForBusiness();
                }
            }
        }
    };

    /**
     * -------------------------------------------------------------------------------------
     * ----------------------------------------【 3.加载数据 】
     * -------------------------------------------------------------------------------------
     */

    /**
     * 加载数据
     */
    private void loadData() {

        // Reads only the static login flags, with no network call. A logged-in service shows the
        // log-out text in red, and any other service shows the log-in text in blue, so each label
        // names the action its click will perform.
        if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
            textViewDropboxStatus.setText(mContext.getString(R.string.account_logout));
            textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewDropboxStatus.setText(mContext.getString(R.string.account_login));
            textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
        }

        if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
            textViewOneDriveStatus.setText(mContext.getString(R.string.account_logout));
            textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewOneDriveStatus.setText(mContext.getString(R.string.account_login));
            textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
        }

        if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
            textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_logout));
            textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_login));
            textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
        }

        if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
            textViewBoxDriveStatus.setText(mContext.getString(R.string.account_logout));
            textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewBoxDriveStatus.setText(mContext.getString(R.string.account_login));
            textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
        }

        if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
            textViewWebDAVStatus.setText(mContext.getString(R.string.account_logout));
            textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewWebDAVStatus.setText(mContext.getString(R.string.account_login));
            textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
        }

        if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
            textViewOneDriveBusinessStatus.setText(mContext.getString(R.string.account_logout));
            textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewOneDriveBusinessStatus.setText(mContext.getString(R.string.account_login));
            textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
        }

    }

    /**
     * 网络硬盘登录授权
     */
    private void loginBox() {
        // Nothing happens when checkNetworkAvailable(true) returns false. Request codes differ per
        // service (Box 151, Dropbox 152, OneDrive 140, OneDrive for Business 154, WebDAV 153), and
        // none of them is 1001, so their results reach onActivityResultFragment's forwarding
        // branch.
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BOX_LOGIN");
            Intent loginIntent = new Intent(mContext, LoginBoxDriveActivity.class);
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the login activity
            // forward instead of stacking a second one.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            loginIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            // Started from the fragment rather than the activity, so the result is delivered to
            // this fragment's onActivityResult.
            startActivityForResult(loginIntent, 151);
        }
    }

    /**
     * 网络硬盘登录授权
     */
    private void loginDropbox() {
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_DROPBOXLOGIN");
            Intent loginIntent = new Intent(mContext, LoginDropBoxDriveActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            loginIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(loginIntent, 152);
        }
    }

    /**
     * 网络硬盘登录授权
     */
    private void loginOneDrive() {
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_LOGIN");
            Intent loginIntent = new Intent(mContext, LoginOneDriveActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            loginIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(loginIntent, 140);
        }
    }

    /**
     * 网络硬盘登录授权
     */
    private void loginOneDriveForBusiness() {
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN");
            Intent loginIntent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            loginIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(loginIntent, 154);
        }
    }

    /**
     * webDAV登录
     */
    private void loginWebDAV() {
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_WEBDAV_LOGIN");
            Intent loginIntent = new Intent(mContext, LoginWebDAVActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            loginIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(loginIntent, 153);
        }
    }

    /**
     * 显示DeleteNetdisk Dialog
     */
    private void showDialogDeleteNetdisk(final int type) {
        // Arguments are title, message, positive text and negative text, in that order, followed
        // by a false flag. Only the positive button does anything.
        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_logout),
                mContext.getResources().getString(R.string.account_logout_tips), mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel), false);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // Switches on the final parameter captured when the dialog opened, not on the
                // field, so a later click elsewhere cannot change which service is cleared. Google
                // Drive goes through logoutGoogleAccount, and every other type clears its cache
                // synchronously.
                switch (type) {
                    case NETWORKDISK_TYPE_DROPBOX:
                        NetdiskDropBoxDriveUtils.clearDropBoxDriveCacheData();
                        break;
                    case NETWORKDISK_TYPE_ONDEDRIVE:
                        NetdiskOneDriveUtils.clearOneDriveCacheData();
                        break;
                    case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                        NetdiskOneDriveBusinessUtils.clearOneDriveBusinessCacheData();
                        break;
                    case NETWORKDISK_TYPE_BOXDRIVE:
                        NetdiskBoxDriveUtils.clearBoxDriveCacheData();
                        break;
                    case NETWORKDISK_TYPE_GOOGLEDRIVE:
                        logoutGoogleAccount();
                        break;
                    case NETWORKDISK_TYPE_WEBDAV:
                        NetdiskWebDAVUtils.clearWebDAVCacheData();
                        break;
                    default:
                        break;
                }
                // For Google Drive, sign-out is asynchronous, so this reload can run before the
                // login flag turns false. The labels are reloaded again once sign-out clears the
                // flag.
                loadData();
            }
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        dialog.showDialog();
    }

    /**
     * Google账号登录授权
     */
    private void signInWithGoogle() {
        // Unlike the other login methods, this one records the analytics event before the network
        // check and checks the network through the fragment itself.
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_GOOGLE_DRIVE_LOGIN");
        if (checkNetworkAvailable(true)) {
            // Requests only the drive.file scope plus email. logoutGoogleAccount builds identical
            // options, so both methods get a client for the same configuration.
            final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                    .requestEmail()
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // Request code 1001 is the one onActivityResultFragment intercepts and sends to
            // handleSignInResult.
            startActivityForResult(signInIntent, 1001);
        }
    }

    /**
     * 注销Google账号
     */
    private void logoutGoogleAccount() {
        // Signs out first; if signOut does not succeed, nothing else runs and the flag stays set.
        // After a successful sign-out, the work passed to x.task().run clears the cached access
        // token, wipes the cached data, sets the flag to false and asks for a label reload. It
        // then revokes access and repeats the cleanup when revocation succeeds.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .requestEmail()
                .build();
        final GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        googleSignInClient.signOut().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

                x.task().run(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getActivity() returns null once the fragment is detached; in that
                            // case the token clear is skipped but the cache and flag are still
                            // reset.
                            if (getActivity() != null) {
                                // If clearToken throws, the cache clear and flag reset in this
                                // block are skipped; the revokeAccess listener below performs them
                                // instead when revocation succeeds.
                                GoogleAuthUtil.clearToken(getActivity(), NetdiskGoogleDriveUtils.getNetdiskGoogleDriveAccessToken());
                            }
                            NetdiskGoogleDriveUtils.clearGoogleDriveCacheData();
                            NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(false);
                            // Posted through the handler so loadData updates the views on the
                            // thread that owns the handler, not on the thread running this block.
                            handlerFragmentTab3.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                }
                            });
                        } catch (GoogleAuthException | IOException ignore) {
                            ignore.printStackTrace();
                        }
                        // Runs whether or not clearToken threw. Task listeners added without an
                        // executor run on the main thread, so loadData is called directly here.
                        googleSignInClient.revokeAccess().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                NetdiskGoogleDriveUtils.clearGoogleDriveCacheData();
                                NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(false);
                                loadData();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * -------------------------------------------------------------------------------------
     * ----------------------------------------【 4.底层返回 】
     * -------------------------------------------------------------------------------------
     */

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException for any other host type. The handler is registered
        // here so the activity can send messages 1 to 3 before this fragment's views exist.
        super.onAttach(activity);
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTab3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes every result through onActivityResultFragment; that method is public, so it can
        // also be called directly.
        onActivityResultFragment(requestCode, resultCode, data);
    }

    /**
     * 需要在onActivityResult中调用，不然无法传输到Fragment中
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        // The Google sign-in result is handled here and returned early, so it is never forwarded
        // to a child fragment.
        if (requestCode == 1001) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
            return;
        }
        // Maps the current type to the same tags that updateFragment uses, so the two sets of tags
        // must stay identical. For example, type 2 gives "FragmentTabOneDrive", that child is
        // looked up, and it receives the original request code unchanged. For type -1 the tag
        // stays empty and the result is dropped.
        String currentTag = "";
        switch (intNetworkDisk_Type) {
            case NETWORKDISK_TYPE_DROPBOX:
                currentTag = "FragmentTabDropBoxDrive";
                break;
            case NETWORKDISK_TYPE_ONDEDRIVE:
                currentTag = "FragmentTabOneDrive";
                break;
            case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                currentTag = "FragmentTabOneDriveBusiness";
                break;
            case NETWORKDISK_TYPE_BOXDRIVE:
                currentTag = "FragmentTabBoxDrive";
                break;
            case NETWORKDISK_TYPE_GOOGLEDRIVE:
                currentTag = "FragmentTabGoogleDrive";
                break;
            case NETWORKDISK_TYPE_WEBDAV:
                currentTag = "FragmentTabWebDAV";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(currentTag)) {
            mFragmentManager = getChildFragmentManager();
            mFragmentTransaction = mFragmentManager.beginTransaction();
            Fragment findFragment = mFragmentManager.findFragmentByTag(currentTag);
            // The child may have been replaced or not created yet; a missing fragment means the
            // result is dropped.
            if (findFragment != null) {
                findFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 处理Google登录返回数据
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // getResult(ApiException.class) throws when sign-in failed or was cancelled, which resets
        // the flag and shows an error toast. A null account changes nothing. Otherwise the flag is
        // set and the label switches to log out at once, while the token loads asynchronously. On
        // success, event 5592405 is sent and reloads the labels through onReceiveEvent; on error,
        // the flag is reset and a reload is posted.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                if (isGoogleSignIn()) {
                    NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(true);
                    NetdiskGoogleDriveUtils.loadGoogleToken(getActivity(), new NetdiskGoogleDriveUtils.TokenCallBackListener() {
                        @Override
                        public void onTokenSet() {
                            GCEventBusUtils.sendEvent(new EventBusData(5592405));
                        }

                        @Override
                        public void onTokenError(Exception error) {
                            NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(false);
                            error.printStackTrace();
                            // The thread of the callback is not fixed here, so the label reload
                            // and the toast are posted to the handler's thread.
                            handlerFragmentTab3.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                                }
                            });
                        }
                    });
                    textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_logout));
                    textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
                } else {
                    // The result carried an account but none is reported as last signed in, so the
                    // service is kept logged out.
                    NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(false);
                    textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_login));
                    textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
                }
            }
        } catch (ApiException e) {
            NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(false);
            e.printStackTrace();
            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
        }
    }

    private boolean isGoogleSignIn() {
        // Returns true when Google Sign-In reports a last signed-in account on this device.
        return GoogleSignIn.getLastSignedInAccount(getActivity()) != null;
    }

    /**
     * Always reloads the labels first, then shows one container and hides the other, and tells the
     * parent FragmentTab1 whether to show its download title for the current type. For example,
     * updateFragment calls this with false, which shows netdisk_fragment and calls
     * showTitleDownload(true, type).
     */
    public void showNetdiskMain(boolean isShow) {
        loadData();
        if (isShow) {
            netdisk_main.setVisibility(View.VISIBLE);
            netdisk_fragment.setVisibility(View.GONE);
        } else {
            netdisk_fragment.setVisibility(View.VISIBLE);
            netdisk_main.setVisibility(View.GONE);
        }
        ((FragmentTab1) getParentFragment()).showTitleDownload(!isShow, intNetworkDisk_Type);
    }

    /**
     * 根据网盘类型，加载对应的Fragment
     *
     * @param intNetdiskType 网盘类型
     */
    private void updateFragment(int intNetdiskType) {
        // Always builds a new browser instance and puts it into netdisk_fragment under its tag.
        // replace removes the previous child, so at most one browser is attached at a time, and
        // the tag is what onActivityResultFragment later uses to find it.
        String currentTag = null;
        mFragmentManager = getChildFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (intNetdiskType) {
            case NETWORKDISK_TYPE_DROPBOX:
                currentTag = "FragmentTabDropBoxDrive";
                currentFragment = FragmentTabDropBoxDrive.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_ONDEDRIVE:
                currentTag = "FragmentTabOneDrive";
                currentFragment = FragmentTabOneDrive.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                currentTag = "FragmentTabOneDriveBusiness";
                currentFragment = FragmentTabOneDriveBusiness.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_BOXDRIVE:
                currentTag = "FragmentTabBoxDrive";
                currentFragment = FragmentTabBoxDrive.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_GOOGLEDRIVE:
                currentTag = "FragmentTabGoogleDrive";
                currentFragment = FragmentTabGoogleDrive.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_WEBDAV:
                currentTag = "FragmentTabWebDAV";
                currentFragment = FragmentTabWebDAV.newInstance("", 0);
                break;
            default:
                break;
        }
        if (currentFragment != null) {
            // Switches visibility and refreshes the labels before the transaction is queued; the
            // commit itself runs asynchronously.
            showNetdiskMain(false);
            mFragmentTransaction.replace(R.id.netdisk_fragment, currentFragment, currentTag);
            // commitAllowingStateLoss lets this commit even after the host has saved its state,
            // though the change can then be lost if that state is restored.
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }
}
