/*
 * Lets the user pick an upload target for the file paths passed in the launching intent, and log
 * in to or out of each one. The targets are the app's own cloud, Dropbox, OneDrive, OneDrive for
 * Business, Google Drive, Box and WebDAV. loadData reads each login flag from shared preferences
 * or the per-provider utility classes and paints the matching status label. It runs on create, on
 * every resume, after a child activity returns, after a logout and on the listed event-bus codes.
 * One click listener routes every row and label: a logged-in row opens that provider's upload
 * activity, a logged-out row or label starts its login, and a logged-in label offers logout. When
 * a child returns RESULT_OK this screen finishes with RESULT_OK, and the header back button
 * finishes it with RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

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
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.xutils.x;

/**
 * Holds no upload logic of its own: it passes the file paths on to a per-provider upload activity
 * and relays that activity's outcome to its own caller.
 */
public class FileUploadActivity extends BaseActivity {
    private static final String TAG = "FileUploadActivity";

    /**
     * Set to this in onCreate and used for every string, color and intent lookup, so it must be
     * assigned before initControl and loadData run.
     */
    private Context mContext;

    private View viewMyCloud;
    private TextView textViewMyCloudStatus;
    private View viewDropbox;
    private TextView textViewDropboxStatus;
    private View viewOneDrive;
    private TextView textViewOneDriveStatus;
    private View viewOneDriveBusiness;
    private TextView textViewOneDriveBusinessStatus;
    private View viewGoogleDrive;
    private TextView textViewGoogleDriveStatus;
    private View viewBoxDrive;
    private TextView textViewBoxDriveStatus;
    private View viewWebDAV;
    private TextView textViewWebDAVStatus;
    /**
     * Toggles linearLayoutOtherDisk and swaps its right-hand arrow drawable between the down and
     * up images to match.
     */
    private AppCompatTextView textViewOpenOtherNetDisk;
    private LinearLayoutCompat linearLayoutOtherDisk;

    /**
     * Overwritten from the launching intent on every loadData. getStringExtra yields null when the
     * "fileOperateType" extra is absent, replacing the empty default. Only the MyCloud branch of
     * updateFragment forwards it.
     */
    private String mFileOperateType = "";
    /**
     * Paths to upload, reread from the "filePathArray" extra in loadData and forwarded unchanged
     * to every upload activity. It may be null, which the other-disk toggle checks for before
     * scanning.
     */
    private String[] mFilePathArray;
    private final boolean gotoUpload = true;

    /**
     * 网盘类型 -1:MyCloud  0:DropBox   2:OneDrive   3:GoogleDrive   4:Box  5:WebDAV  6:OneDriveBusiness
     */
    public final static int NETWORKDISK_TYPE_MYCLOUD = -1;
    /**
     * Provider keys shared by the click listener, showDialogDeleteNetdisk and updateFragment. The
     * value 1 is not assigned to any provider here, and a key outside this set falls to the
     * do-nothing default in both switches.
     */
    public final static int NETWORKDISK_TYPE_DROPBOX = 0;
    public final static int NETWORKDISK_TYPE_ONDEDRIVE = 2;
    public final static int NETWORKDISK_TYPE_GOOGLEDRIVE = 3;
    public final static int NETWORKDISK_TYPE_BOXDRIVE = 4;
    public final static int NETWORKDISK_TYPE_WebDAV = 5;
    public final static int NETWORKDISK_TYPE_ONDEDRIVEBUSINESS = 6;
    /**
     * The provider the user last acted on. Each click branch sets it just before calling
     * updateFragment or showDialogDeleteNetdisk, and both of those receive it as an argument
     * rather than reading the field.
     */
    private int intNetworkDisk_Type = NETWORKDISK_TYPE_MYCLOUD;

    /**
     * Returning true opts this screen into the event bus, so that posted events reach
     * onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Each listed code triggers a full relabel through loadData, including the code
        // handleSignInResult posts after a Google sign-in; every other code is ignored.
        switch (eventBusData.getCode()) {
            case 5592405:    //登录成功
            case 6710886:
            case 6710895:
            case 7829367:
            case 7829375:
            case 8947848:
            case 8947855:
                loadData();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initControl must run before loadData because loadData writes into the status labels that
        // initControl looks up; in the reverse order those fields would still be null.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_upload);
        mContext = this;

        initControl();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics library records this screen's pause
        // and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshing here catches a login state that changed while another screen was in front,
        // even when no result or event arrives. On first start, loadData therefore runs twice,
        // once from onCreate and once here.
        loadData();
    }

    /**
     * Paints all seven status labels from the stored login flags. A logged-in provider shows the
     * logout text in red, so tapping the label offers logout; a logged-out one shows the login
     * text in gray. The seven blocks differ only in flag source and label. Adding a provider means
     * a block here, a row in initControl and two branches in the click listener. The intent extras
     * are reread first, so the forwarded paths always come from the current intent.
     */
    private void loadData() {
        mFilePathArray = getIntent().getStringArrayExtra("filePathArray");
        mFileOperateType = getIntent().getStringExtra("fileOperateType");

        // The app's own cloud account reads its flag from shared preferences; each other provider
        // keeps its flag behind a static getter on its utility class.
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            textViewMyCloudStatus.setText(mContext.getString(R.string.account_logout));
            textViewMyCloudStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewMyCloudStatus.setText(mContext.getString(R.string.account_login));
            textViewMyCloudStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_gray_tab_title));
        }

        if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
            textViewDropboxStatus.setText(mContext.getString(R.string.account_logout));
            textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewDropboxStatus.setText(mContext.getString(R.string.account_login));
            textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_gray_tab_title));
        }

        if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
            textViewOneDriveStatus.setText(mContext.getString(R.string.account_logout));
            textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewOneDriveStatus.setText(mContext.getString(R.string.account_login));
            textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_gray_tab_title));
        }

        if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
            textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_logout));
            textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_login));
            textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_gray_tab_title));
        }

        if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
            textViewBoxDriveStatus.setText(mContext.getString(R.string.account_logout));
            textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewBoxDriveStatus.setText(mContext.getString(R.string.account_login));
            textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_gray_tab_title));
        }

        if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
            textViewWebDAVStatus.setText(mContext.getString(R.string.account_logout));
            textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewWebDAVStatus.setText(mContext.getString(R.string.account_login));
            textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_gray_tab_title));
        }

        if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
            textViewOneDriveBusinessStatus.setText(mContext.getString(R.string.account_logout));
            textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
        } else {
            textViewOneDriveBusinessStatus.setText(mContext.getString(R.string.account_login));
            textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_gray_tab_title));
        }
    }

    /**
     * Binds every row and its status label to the single NetdiskOnClick listener, which tells them
     * apart by view id, so each new id needs a matching branch there.
     */
    private void initControl() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.upload));

        // The header's left button leaves through goBackForResult(false), giving RESULT_CANCELED.
        // This differs from the RESULT_OK exit taken when a child activity succeeds.
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult(false);
            }
        });

        viewMyCloud = findViewById(R.id.viewMyCloud);
        textViewMyCloudStatus = findViewById(R.id.textViewMyCloudStatus);
        viewMyCloud.setOnClickListener(NetdiskOnClick);
        textViewMyCloudStatus.setOnClickListener(NetdiskOnClick);

        viewDropbox = findViewById(R.id.viewDropbox);
        textViewDropboxStatus = findViewById(R.id.textViewDropboxStatus);
        viewDropbox.setOnClickListener(NetdiskOnClick);
        textViewDropboxStatus.setOnClickListener(NetdiskOnClick);

        viewOneDrive = findViewById(R.id.viewOneDrive);
        textViewOneDriveStatus = findViewById(R.id.textViewOneDriveStatus);
        viewOneDrive.setOnClickListener(NetdiskOnClick);
        textViewOneDriveStatus.setOnClickListener(NetdiskOnClick);

        viewGoogleDrive = findViewById(R.id.viewGoogleDrive);
        textViewGoogleDriveStatus = findViewById(R.id.textViewGoogleDriveStatus);
        viewGoogleDrive.setOnClickListener(NetdiskOnClick);
        textViewGoogleDriveStatus.setOnClickListener(NetdiskOnClick);

        viewBoxDrive = findViewById(R.id.viewBoxDrive);
        textViewBoxDriveStatus = findViewById(R.id.textViewBoxDriveStatus);
        viewBoxDrive.setOnClickListener(NetdiskOnClick);
        textViewBoxDriveStatus.setOnClickListener(NetdiskOnClick);

        viewWebDAV = findViewById(R.id.viewWebDAV);
        textViewWebDAVStatus = findViewById(R.id.textViewWebDAVStatus);
        viewWebDAV.setOnClickListener(NetdiskOnClick);
        textViewWebDAVStatus.setOnClickListener(NetdiskOnClick);

        viewOneDriveBusiness = findViewById(R.id.viewOneDriveBusiness);
        textViewOneDriveBusinessStatus = findViewById(R.id.textViewOneDriveBusinessStatus);
        viewOneDriveBusiness.setOnClickListener(NetdiskOnClick);
        textViewOneDriveBusinessStatus.setOnClickListener(NetdiskOnClick);

        textViewOpenOtherNetDisk = findViewById(R.id.textViewOpenOtherNetDisk);
        textViewOpenOtherNetDisk.setOnClickListener(NetdiskOnClick);

        linearLayoutOtherDisk = findViewById(R.id.linearLayoutOtherDisk);
        // The secondary provider list starts collapsed; only the textViewOpenOtherNetDisk branch
        // of the listener can open it.
        linearLayoutOtherDisk.setVisibility(View.GONE);
    }

    /**
     * 去网盘上传
     */
    private final View.OnClickListener NetdiskOnClick = new View.OnClickListener() {
        // Dispatches on view id in pairs per provider. The row view uploads when that provider is
        // logged in and otherwise starts its login. The status label offers logout when logged in
        // and otherwise also starts login. Both branches read the same flag as loadData, so what a
        // tap does matches the label text as long as the labels are current.
        @Override
        public void onClick(View view) {             //跳转到MyCloud上传
            if (view.getId() == R.id.viewMyCloud) {
                if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                    // MyCloud records a bare analytics event. The other providers below send the
                    // same event name with a Cloud_Name parameter identifying the provider.
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
                    intNetworkDisk_Type = NETWORKDISK_TYPE_MYCLOUD;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    gotoLoginPage();
                }
            } //登录/登出
            else if (view.getId() == R.id.textViewMyCloudStatus) {
                if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_MYCLOUD;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    gotoLoginPage();
                }
            }
            //跳转到Dropbox上传
            else if (view.getId() == R.id.viewDropbox) {
                if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "Dropbox");

                    NetdiskDropBoxDriveUtils dropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, null);
                    dropBoxDriveUtils.getRefreshToken();

                    intNetworkDisk_Type = NETWORKDISK_TYPE_DROPBOX;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginDropbox();
                }
            }         //登录/登出
            else if (view.getId() == R.id.textViewDropboxStatus) {
                if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_DROPBOX;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginDropbox();
                }
            }

            //跳转到OneDrive上传
            else if (view.getId() == R.id.viewOneDrive) {
                if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "OneDrive");

                    NetdiskOneDriveUtils oneDriveUtils = new NetdiskOneDriveUtils(mContext, null);
                    oneDriveUtils.getRefreshToken();

                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVE;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginOneDrive();
                }
            }        //登录/登出
            else if (view.getId() == R.id.textViewOneDriveStatus) {
                if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVE;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginOneDrive();
                }
            }

            //跳转到GoogleDrive上传
            else if (view.getId() == R.id.viewGoogleDrive) {
                if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
                    // Unlike the Dropbox, OneDrive, Box and OneDrive for Business rows, no refresh
                    // call comes before the upload. The Google token is loaded in
                    // handleSignInResult at sign-in time.
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "Google_Drive");

                    intNetworkDisk_Type = NETWORKDISK_TYPE_GOOGLEDRIVE;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    signInWithGoogle();
                }
            }       //登录/登出
            else if (view.getId() == R.id.textViewGoogleDriveStatus) {
                if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_GOOGLEDRIVE;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    signInWithGoogle();
                }
            }

            //跳转到Box上传
            else if (view.getId() == R.id.viewBoxDrive) {
                if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "Box");

                    NetdiskBoxDriveUtils boxDriveUtils = new NetdiskBoxDriveUtils(mContext, null);
                    boxDriveUtils.getRefreshToken();

                    intNetworkDisk_Type = NETWORKDISK_TYPE_BOXDRIVE;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginBox();
                }
            }           //登录/登出
            else if (view.getId() == R.id.textViewBoxDriveStatus) {
                if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_BOXDRIVE;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginBox();
                }
            }

            //跳转到WEBDAV上传
            else if (view.getId() == R.id.viewWebDAV) {
                if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "WebDAV");
                    // WebDAV skips updateFragment and builds the same intent inline. It uses
                    // request code 200 like every upload screen, so its result also goes through
                    // the default branch of onActivityResult.
                    intNetworkDisk_Type = NETWORKDISK_TYPE_WebDAV;
                    Intent intent = new Intent(mContext, FileUploadWebDAVActivity.class);
                    intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
                    intent.putExtra("filePathArray", mFilePathArray);
                    startActivityForResult(intent, 200);
                } else {
                    loginWebDAV();
                }
            }      //登录/登出
            else if (view.getId() == R.id.textViewWebDAVStatus) {
                if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_WebDAV;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginWebDAV();
                }
            }

            //跳转到OneDriveBusiness上传
            else if (view.getId() == R.id.viewOneDriveBusiness) {
                if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
                    JNIMethodCall.setUmengDataAnalysisParams("CALL_CLOUD", "Cloud_Name", "OneDrive_for_Business");

                    NetdiskOneDriveBusinessUtils oneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, null);
                    oneDriveBusinessUtils.getRefreshToken();

                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVEBUSINESS;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginOneDriveForBusiness();
                }
            }    //登录/登出
            else if (view.getId() == R.id.textViewOneDriveBusinessStatus) {
                if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVEBUSINESS;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginOneDriveForBusiness();
                }
            }
            //打开/关闭其他网盘列表
            else if (view.getId() == R.id.textViewOpenOtherNetDisk) {
                // A visible list always collapses on tap and its arrow turns down, whatever files
                // were passed in.
                if (linearLayoutOtherDisk.getVisibility() == View.VISIBLE) {
                    linearLayoutOtherDisk.setVisibility(View.GONE);
                    textViewOpenOtherNetDisk.setCompoundDrawablesWithIntrinsicBounds(R.drawable.netdisk_other, 0, R.drawable.other_disk_arrow_down, 0);
                } else if (AppSharedPreferences.getInstance().getBooleanValue("NotShowNoteExistTips", false)) {
                    //打开列表
                    linearLayoutOtherDisk.setVisibility(View.VISIBLE);
                    // Reached when the user ticked the no-remind box in the note dialog below,
                    // which stored NotShowNoteExistTips as true; the note check is then skipped
                    // and the list opens directly.
                    textViewOpenOtherNetDisk.setCompoundDrawablesWithIntrinsicBounds(R.drawable.netdisk_other, 0, R.drawable.other_disk_arrow_up, 0);
                } else {
                    // Without that preference, the list opens only after scanning the paths. When
                    // mFilePathArray is null or empty, neither the dialog nor the list appears,
                    // and the tap has no visible effect.
                    if (mFilePathArray != null && mFilePathArray.length > 0) {
                        for (String filePath : mFilePathArray) {
                            // The first path with CAD note info shows the warning dialog and
                            // returns. Later paths are not checked, and the list stays closed
                            // until the user confirms. For paths [a, b] where only b has notes: a
                            // passes, b opens the dialog, and the loop ends.
                            if (CADNoteInfoUtils.checkCADNoteInfoExists(filePath)) {
                                final MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_note_upload_other_disk_tips, getResources().getString(R.string.file_upload_note_exist_title), true);
                                View view1 = mikyouCommonDialog.getDialogView().findViewById(R.id.buttonCancel);//取消
                                view1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancel only closes the dialog, so the list remains
                                        // collapsed.
                                        mikyouCommonDialog.dismissDialog();
                                    }
                                });
                                View button2 = mikyouCommonDialog.getDialogView().findViewById(R.id.buttonOk);//确定
                                button2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mikyouCommonDialog.dismissDialog();
                                        // Confirming opens the list and flips the arrow, the same
                                        // way as the no-warning paths.
                                        linearLayoutOtherDisk.setVisibility(View.VISIBLE);
                                        textViewOpenOtherNetDisk.setCompoundDrawablesWithIntrinsicBounds(R.drawable.netdisk_other, 0, R.drawable.other_disk_arrow_up, 0);
                                    }
                                });
                                AppCompatCheckBox checkBox = mikyouCommonDialog.getDialogView().findViewById(R.id.checkBoxNoRemind);
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                        // Writes the preference at once on every toggle, not on
                                        // confirm. Ticking the box and then pressing cancel still
                                        // suppresses the warning next time.
                                        AppSharedPreferences.getInstance().setBooleanValue("NotShowNoteExistTips", checked);
                                    }
                                });
                                mikyouCommonDialog.showDialog();
                                return;
                            }
                        }
                        //打开列表
                        linearLayoutOtherDisk.setVisibility(View.VISIBLE);
                        textViewOpenOtherNetDisk.setCompoundDrawablesWithIntrinsicBounds(R.drawable.netdisk_other, 0, R.drawable.other_disk_arrow_up, 0);
                    }
                }
            }
        }
    };

    /**
     * GoogleDrive登录
     */
    private void signInWithGoogle() {
        // Logged before the network check, so the event is recorded even when no sign-in starts.
        // The other login helpers log only after the check passes.
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_GOOGLE_DRIVE_LOGIN");
        // When checkNetworkAvailable(true) returns false, no sign-in screen is started.
        if (checkNetworkAvailable(true)) {
            //登录
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                    .requestEmail()
                    .build();

            // The drive.file scope and email request match those built in logoutGoogleAccount, so
            // both methods get a client with the same configuration. The result returns to
            // onActivityResult under request code 1001, which hands it to handleSignInResult.
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOptions);
            startActivityForResult(signInClient.getSignInIntent(), 1001);
        }
    }


    /**
     * Each login helper checks the network, logs an analytics event and starts its provider's
     * login activity. Each uses its own request code: Dropbox 152, Box 151, OneDrive 140, OneDrive
     * for Business 154, WebDAV 153. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of
     * that login screen forward instead of stacking a new one. The help page string goes along as
     * "htmlpath".
     */
    private void loginDropbox() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_DROPBOXLOGIN");

            Intent intent = new Intent(mContext, LoginDropBoxDriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 152);
        }
    }

    /**
     * Box login, request code 151. Like the other login codes, onActivityResult handles it only in
     * its default branch.
     */
    private void loginBox() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BOX_LOGIN");

            Intent intent = new Intent(mContext, LoginBoxDriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 151);
        }
    }

    /**
     * OneDrive login, request code 140, kept separate from the OneDrive for Business flow below.
     */
    private void loginOneDrive() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_LOGIN");

            Intent intent = new Intent(mContext, LoginOneDriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 140);
        }
    }

    /**
     * OneDrive for Business login, request code 154, with its own login activity and flag.
     */
    private void loginOneDriveForBusiness() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN");

            Intent intent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 154);
        }
    }

    /**
     * WebDAV login, request code 153. The WebDAV row later opens FileUploadWebDAVActivity directly
     * rather than going through updateFragment.
     */
    private void loginWebDAV() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_WEBDAV_LOGIN");

            Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 153);
        }
    }

    /**
     * Google退出
     */
    private void logoutGoogleAccount() {
        // Options mirror signInWithGoogle so that GoogleSignIn.getClient addresses the same
        // signed-in configuration. Sign-out, token clearing and access revocation run as a chain.
        // Each later step starts only inside signOut's success listener, so if signOut fails
        // nothing further happens here.
        final GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .build();
        final GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOptions);
        signInClient.signOut().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // x.task().run hands the work to the xUtils task runner, keeping the blocking
                // GoogleAuthUtil.clearToken call off the main thread.
                x.task().run(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If clearToken throws, the cache clearing and flag reset on the next
                            // two lines are skipped. revokeAccess below still runs and repeats
                            // them when it succeeds.
                            GoogleAuthUtil.clearToken(FileUploadActivity.this, NetdiskGoogleDriveUtils.getNetdiskGoogleDriveAccessToken());
                            NetdiskGoogleDriveUtils.clearGoogleDriveCacheData();
                            NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(false);
                        } catch (GoogleAuthException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Revocation also drops the granted drive.file access, so the next
                        // signInWithGoogle asks for consent again. Its success listener clears the
                        // same cache and flag a second time, which also covers a clearToken
                        // failure above.
                        signInClient.revokeAccess().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                NetdiskGoogleDriveUtils.clearGoogleDriveCacheData();
                                NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(false);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1001 carries Google Sign-In data. Every other code falls to the default
        // branch, whether it comes from a login screen (140, 151 to 154) or an upload screen
        // (200).
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
                break;
            default:
                // Relabels first, then on RESULT_OK closes this screen with RESULT_OK. A login
                // screen that returns RESULT_OK therefore also ends this screen. RESULT_CANCELED,
                // or any other result, keeps it open with fresh labels.
                loadData();
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        goBackForResult(true);
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
        }
    }

    /**
     * Google登录结果
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which reaches
            // the catch below and shows an error toast. A null account does nothing at all.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                // Announces the login on the bus before the token is loaded; this screen receives
                // it too, through onReceiveEvent. The login flag is set here, as the drive hub
                // does, and cleared again if the token cannot be loaded.
                NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(true);
                GCEventBusUtils.sendEvent(new EventBusData<>(5592405));
                NetdiskGoogleDriveUtils.loadGoogleToken(this, new NetdiskGoogleDriveUtils.TokenCallBackListener() {
                    @Override
                    public void onTokenSet() {
                    }

                    @Override
                    public void onTokenError(Exception error) {
                        // On token failure, the flag set above is cleared and the label reverts to
                        // the login text with an error toast. The next loadData repaints it in the
                        // usual gray.
                        NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(false);
                        textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_login));
                        textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                });

                // The label follows the stored login flag.
                if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
                    // The flag was set true just above, so this branch is taken unless
                    // onTokenError has already cleared it by the time the check runs.
                    textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_logout));
                    textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_red));
                } else {
                    textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_login));
                    textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_blue));
                }
            }
        } catch (ApiException e) {
            // Prints and toasts only. No flag is touched, so any earlier Google login state stays
            // as it was.
            e.printStackTrace();
            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
        }
    }

    /**
     * true maps to RESULT_OK and false to RESULT_CANCELED, with no data Intent; callers can read
     * only the code. The activity is finished through AppManager instead of a direct finish()
     * call.
     */
    private void goBackForResult(boolean success) {
        if (success) {
            setResult(Activity.RESULT_OK, null);
        } else {
            setResult(Activity.RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Asks for confirmation before logging out of the given provider; only the positive button
     * acts. MyCloud logout blanks seven preference values, including the stored password and
     * token. Every other provider delegates to its utility's clear method. In each case loadData
     * then repaints, so the labels reflect whatever the clearing changed.
     */
    private void showDialogDeleteNetdisk(final int intType) {
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_logout),
                mContext.getResources().getString(R.string.account_logout_tips),
                mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                switch (intType) {
                    case NETWORKDISK_TYPE_MYCLOUD:
                        AppSharedPreferences.getInstance().setLoginName("");
                        AppSharedPreferences.getInstance().setLoginPwd("");
                        AppSharedPreferences.getInstance().setUserLoginStatus(false);
                        AppSharedPreferences.getInstance().setUserId("");
                        AppSharedPreferences.getInstance().setUserName("");
                        AppSharedPreferences.getInstance().setUserIcon("");
                        AppSharedPreferences.getInstance().setUserToken("");
                        break;
                    case NETWORKDISK_TYPE_DROPBOX:
                        NetdiskDropBoxDriveUtils.clearDropBoxDriveCacheData();
                        break;
                    case NETWORKDISK_TYPE_ONDEDRIVE:
                        NetdiskOneDriveUtils.clearOneDriveCacheData();
                        break;
                    case NETWORKDISK_TYPE_GOOGLEDRIVE:
                        // Google clears the cache right away and then starts the asynchronous
                        // sign-out chain, which clears it again once Google confirms. The loadData
                        // call below runs before that chain finishes.
                        NetdiskGoogleDriveUtils.clearGoogleDriveCacheData();
                        logoutGoogleAccount();
                        break;
                    case NETWORKDISK_TYPE_BOXDRIVE:
                        NetdiskBoxDriveUtils.clearBoxDriveCacheData();
                        break;
                    case NETWORKDISK_TYPE_WebDAV:
                        NetdiskWebDAVUtils.clearWebDAVCacheData();
                        break;
                    case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                        NetdiskOneDriveBusinessUtils.clearOneDriveBusinessCacheData();
                        break;
                    // An unknown type clears nothing, yet loadData still runs afterwards.
                    default:
                        break;
                }

                loadData();
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {}
        });

        mikyouCommonDialog.showDialog();
    }

    /**
     * Starts the upload activity for the chosen provider, in every case with request code 200 and
     * the localized upload string as "file_operation_type". Dropbox, OneDrive, Box and OneDrive
     * for Business first ask their utility to refresh the token. MyCloud, Google Drive and WebDAV
     * do not. An unknown type starts nothing.
     */
    private void updateFragment(int intNetworkDisk_Type) {
        Intent intent;
        switch (intNetworkDisk_Type) {
            // MyCloud is the only target that also receives fileOperateType, which may be null
            // when the caller sent none.
            case NETWORKDISK_TYPE_MYCLOUD:
                intent = new Intent(mContext, FileUploadMyCloudActivity.class);
                intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
                intent.putExtra("fileOperateType", mFileOperateType);
                intent.putExtra("filePathArray", mFilePathArray);
                startActivityForResult(intent, 200);
                break;
            case NETWORKDISK_TYPE_DROPBOX:
                NetdiskDropBoxDriveUtils dropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, null);
                dropBoxDriveUtils.getRefreshToken();

                intent = new Intent(mContext, FileUploadDropBoxDriveActivity.class);
                intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
                intent.putExtra("filePathArray", mFilePathArray);
                startActivityForResult(intent, 200);
                break;
            case NETWORKDISK_TYPE_ONDEDRIVE:
                NetdiskOneDriveUtils oneDriveUtils = new NetdiskOneDriveUtils(mContext, null);
                oneDriveUtils.getRefreshToken();

                intent = new Intent(mContext, FileUploadOneDriveActivity.class);
                intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
                intent.putExtra("filePathArray", mFilePathArray);
                startActivityForResult(intent, 200);
                break;
            case NETWORKDISK_TYPE_GOOGLEDRIVE:
                intent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
                intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
                intent.putExtra("filePathArray", mFilePathArray);
                startActivityForResult(intent, 200);
                break;
            case NETWORKDISK_TYPE_BOXDRIVE:
                NetdiskBoxDriveUtils boxDriveUtils = new NetdiskBoxDriveUtils(mContext, null);
                boxDriveUtils.getRefreshToken();

                intent = new Intent(mContext, FileUploadBoxDriveActivity.class);
                intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
                intent.putExtra("filePathArray", mFilePathArray);
                startActivityForResult(intent, 200);
                break;
            case NETWORKDISK_TYPE_WebDAV:
                intent = new Intent(mContext, FileUploadWebDAVActivity.class);
                intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
                intent.putExtra("filePathArray", mFilePathArray);
                startActivityForResult(intent, 200);
                break;
            case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                NetdiskOneDriveBusinessUtils oneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, null);
                oneDriveBusinessUtils.getRefreshToken();

                intent = new Intent(mContext, FileUploadOneDriveBusinessActivity.class);
                intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
                intent.putExtra("filePathArray", mFilePathArray);
                startActivityForResult(intent, 200);
                break;
            default:
                break;
        }
    }

    /**
     * Freezing提示
     */
    public void showFreezeMessage() {
        // Shows a title with an empty message. The positive button, labelled detail, opens a page
        // whose URL is built by NewBaseAPI.userFreezing. The negative button, labelled ok, only
        // closes the dialog. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
        // WebViewActivity in the task instead of stacking a second copy.
        final MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_user_storage_freezing), "",
                mContext.getResources().getString(R.string.detail), mContext.getResources().getString(R.string.ok), false);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.account_user_storage_freezing));
                intent.putExtra("url", NewBaseAPI.userFreezing(mContext));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {}
        });
        mikyouCommonDialog.showDialog();
    }
}
