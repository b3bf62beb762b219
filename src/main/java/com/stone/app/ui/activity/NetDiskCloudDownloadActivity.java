/*
 * Hosts one cloud-disk listing fragment, chosen by the "networkDiskType" intent extra, under a
 * header that switches between browsing and edit mode. updateNetworkDiskFragment creates the
 * fragment and puts it in the container. Header taps and the back key change mBoolEditMode and
 * post messages to mHandler, which forwards them to the fragment's handlerFragmentChild. The
 * type-to-class mapping is written twice, once in the handler and once in
 * updateNetworkDiskFragment, and the two must match. showEditMode and refreshFileModelSelected are
 * public and change only the header, based on mBoolEditMode.
 */
package com.stone.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.FragmentTab2_1;
import com.stone.app.ui.fragment.FragmentTabBoxDrive_1;
import com.stone.app.ui.fragment.FragmentTabDropBoxDrive_1;
import com.stone.app.ui.fragment.FragmentTabGoogleDrive_1;
import com.stone.app.ui.fragment.FragmentTabOneDriveBusiness_1;
import com.stone.app.ui.fragment.FragmentTabOneDrive_1;
import com.stone.app.ui.fragment.FragmentTabWebDAV_1;

public class NetDiskCloudDownloadActivity extends BaseActivity  {
    /**
     * Message code for select-all; the handler forwards it together with the checkbox state.
     */
    private static final int CHECKBOX_SELECTALL = 2;
    /**
     * Message code for edit mode; the handler forwards it as an empty message.
     */
    private static final int EDIT_MODE = 1;
    private CheckBox checkBoxSelectAll;
    /**
     * Flipped by the right header button and by the back key while in edit mode; showEditMode and
     * refreshFileModelSelected read it to pick the header state.
     */
    private boolean mBoolEditMode;
    private Fragment mCurrentFragment;
    /**
     * -1 when the extra is missing; each handled value selects one fragment class in both
     * mappings.
     */
    private int mCurrentNetworkDiskType;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    // Forwards edit-mode and select-all messages to the fragment of the current disk type
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Same mapping as updateNetworkDiskFragment: -1 FragmentTab2_1, 0
            // FragmentTabDropBoxDrive_1, 2 FragmentTabOneDrive_1, 3 FragmentTabGoogleDrive_1, 4
            // FragmentTabBoxDrive_1, 5 FragmentTabWebDAV_1, 6 FragmentTabOneDriveBusiness_1. Any
            // other value, such as 1, falls through and the message is dropped.
            int diskType = NetDiskCloudDownloadActivity.this.mCurrentNetworkDiskType;
            if (diskType != -1) {
                if (diskType != 0) {
                    if (diskType != 2) {
                        if (diskType != 3) {
                            if (diskType != 4) {
                                if (diskType != 5) {
                                    // The cast depends on updateNetworkDiskFragment having created
                                    // this class for type 6; the null check covers the time before
                                    // a fragment exists.
                                    if (diskType == 6 && NetDiskCloudDownloadActivity.this.mCurrentFragment != null) {
                                        int what = msg.what;
                                        if (what != 1) {
                                            if (what == 2) {
                                                // A new Message is built because the incoming one is
                                                // still being delivered and cannot be sent again;
                                                // obj carries the Boolean checkbox state.
                                                Message FragmentMsg = Message.obtain();
                                                FragmentMsg.what = 2;
                                                FragmentMsg.obj = msg.obj;
                                                ((FragmentTabOneDriveBusiness_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendMessage(FragmentMsg);
                                                return;
                                            }
                                            return;
                                        }
                                        ((FragmentTabOneDriveBusiness_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendEmptyMessage(1);
                                        return;
                                    }
                                    return;
                                }
                                // Type 5 branch; same pattern as above, with the
                                // FragmentTabWebDAV_1 cast.
                                if (NetDiskCloudDownloadActivity.this.mCurrentFragment != null) {
                                    int what = msg.what;
                                    if (what != 1) {
                                        if (what == 2) {
                                            Message FragmentMsg2 = Message.obtain();
                                            FragmentMsg2.what = 2;
                                            FragmentMsg2.obj = msg.obj;
                                            ((FragmentTabWebDAV_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendMessage(FragmentMsg2);
                                            return;
                                        }
                                        return;
                                    }
                                    ((FragmentTabWebDAV_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendEmptyMessage(1);
                                    return;
                                }
                                return;
                            }
                            if (NetDiskCloudDownloadActivity.this.mCurrentFragment != null) {
                                int what = msg.what;
                                if (what != 1) {
                                    if (what == 2) {
                                        Message FragmentMsg3 = Message.obtain();
                                        FragmentMsg3.what = 2;
                                        FragmentMsg3.obj = msg.obj;
                                        ((FragmentTabBoxDrive_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendMessage(FragmentMsg3);
                                        return;
                                    }
                                    return;
                                }
                                ((FragmentTabBoxDrive_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendEmptyMessage(1);
                                return;
                            }
                            return;
                        }
                        if (NetDiskCloudDownloadActivity.this.mCurrentFragment != null) {
                            int what = msg.what;
                            if (what != 1) {
                                if (what == 2) {
                                    Message FragmentMsg4 = Message.obtain();
                                    FragmentMsg4.what = 2;
                                    FragmentMsg4.obj = msg.obj;
                                    ((FragmentTabGoogleDrive_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendMessage(FragmentMsg4);
                                    return;
                                }
                                return;
                            }
                            ((FragmentTabGoogleDrive_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendEmptyMessage(1);
                            return;
                        }
                        return;
                    } else if (NetDiskCloudDownloadActivity.this.mCurrentFragment != null) {
                        int what = msg.what;
                        if (what != 1) {
                            if (what == 2) {
                                Message FragmentMsg5 = Message.obtain();
                                FragmentMsg5.what = 2;
                                FragmentMsg5.obj = msg.obj;
                                ((FragmentTabOneDrive_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendMessage(FragmentMsg5);
                                return;
                            }
                            return;
                        }
                        ((FragmentTabOneDrive_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendEmptyMessage(1);
                        return;
                    } else {
                        return;
                    }
                }
                if (NetDiskCloudDownloadActivity.this.mCurrentFragment != null) {
                    int what = msg.what;
                    if (what != 1) {
                        if (what == 2) {
                            Message FragmentMsg6 = Message.obtain();
                            FragmentMsg6.what = 2;
                            FragmentMsg6.obj = msg.obj;
                            ((FragmentTabDropBoxDrive_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendMessage(FragmentMsg6);
                            return;
                        }
                        return;
                    }
                    ((FragmentTabDropBoxDrive_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendEmptyMessage(1);
                    return;
                }
                return;
            }
            // Type -1 (no extra) goes here; what values other than 1 and 2 are ignored in every
            // branch.
            if (NetDiskCloudDownloadActivity.this.mCurrentFragment != null) {
                int what = msg.what;
                if (what != 1) {
                    if (what == 2) {
                        Message FragmentMsg7 = Message.obtain();
                        FragmentMsg7.what = 2;
                        FragmentMsg7.obj = msg.obj;
                        ((FragmentTab2_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendMessage(FragmentMsg7);
                        return;
                    }
                    return;
                }
                ((FragmentTab2_1) NetDiskCloudDownloadActivity.this.mCurrentFragment).handlerFragmentChild.sendEmptyMessage(1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_network_disk_download);
        // The type has to be read before updateNetworkDiskFragment, which depends on it to pick
        // the fragment.
        this.mCurrentNetworkDiskType = getIntent().getIntExtra("networkDiskType", -1);
        initView();
        updateNetworkDiskFragment();
    }

    private void initView() {
        showBaseHeader();
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetDiskCloudDownloadActivity.this.goBackForResult();
            }
        });
        setHeaderTextViewTitle(getResources().getString(R.string.menu_bottom_netdisk_tab_download));
        hideHeaderButtonRight(false);
        getHeaderButtonRight().setText(null);
        getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
                // The flag is flipped before the message is posted, so the handler runs after the
                // new value is set.
                NetDiskCloudDownloadActivity.this.mBoolEditMode =  !NetDiskCloudDownloadActivity.this.mBoolEditMode;
                NetDiskCloudDownloadActivity.this.mHandler.sendEmptyMessage(EDIT_MODE);
            }
        });
        // The checkbox lives in the shared header from BaseActivity, so it is found through
        // base_header and not the content layout.
        this.checkBoxSelectAll = (CheckBox) this.base_header.findViewById(R.id.checkBoxSelectAll);
        this.checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain();
                message.what = CHECKBOX_SELECTALL;
                // The checked state is read at tap time and travels in obj as a Boolean.
                message.obj = Boolean.valueOf(NetDiskCloudDownloadActivity.this.checkBoxSelectAll.isChecked());
                NetDiskCloudDownloadActivity.this.mHandler.sendMessage(message);
            }
        });
    }

    private void updateNetworkDiskFragment() {
        String fragmentTag = "";
        this.mFragmentManager = getSupportFragmentManager();
        this.mFragmentTransaction = this.mFragmentManager.beginTransaction();
        int diskType = this.mCurrentNetworkDiskType;
        if (diskType != -1) {
            if (diskType != 0) {
                if (diskType != 2) {
                    if (diskType != 3) {
                        if (diskType != 4) {
                            if (diskType != 5) {
                                // Types other than the seven handled leave mCurrentFragment null,
                                // so no transaction is committed and the container stays empty.
                                if (diskType == 6) {
                                    this.mCurrentFragment = FragmentTabOneDriveBusiness_1.newInstance("", 0);
                                    fragmentTag = "FragmentTabOneDriveBusiness_1";
                                }
                            } else {
                                this.mCurrentFragment = FragmentTabWebDAV_1.newInstance("", 0);
                                fragmentTag = "FragmentTabWebDAV_1";
                            }
                        } else {
                            this.mCurrentFragment = FragmentTabBoxDrive_1.newInstance("", 0);
                            fragmentTag = "FragmentTabBoxDrive_1";
                        }
                    } else {
                        this.mCurrentFragment = FragmentTabGoogleDrive_1.newInstance("", 0);
                        fragmentTag = "FragmentTabGoogleDrive_1";
                    }
                } else {
                    this.mCurrentFragment = FragmentTabOneDrive_1.newInstance("", 0);
                    fragmentTag = "FragmentTabOneDrive_1";
                }
            } else {
                this.mCurrentFragment = FragmentTabDropBoxDrive_1.newInstance("", 0);
                fragmentTag = "FragmentTabDropBoxDrive_1";
            }
        } else {
            this.mCurrentFragment = FragmentTab2_1.newInstance("", 0);
            fragmentTag = "FragmentTab2_1";
        }
        Fragment fragment = this.mCurrentFragment;
        if (fragment != null) {
            this.mFragmentTransaction.replace(R.id.network_disk_download_fragment, fragment, fragmentTag);
            // commitAllowingStateLoss does not throw if the state has already been saved, but then
            // the replacement can be lost when the activity is restored.
            this.mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void showEditMode() {
        // In edit mode the back button is hidden, the select-all checkbox is shown, and the right
        // button shows the cancel text without an icon.
        if (this.mBoolEditMode) {
            this.checkBoxSelectAll.setVisibility(View.VISIBLE);
            hideHeaderButtonLeft(true);
            setHeaderTextViewTitle(getResources().getString(R.string.already_select_items_none));
            getHeaderButtonRight().setText(getResources().getString(R.string.cancel));
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        this.checkBoxSelectAll.setVisibility(View.GONE);
        // Leaving edit mode unchecks select-all, so the next edit session starts with nothing
        // selected.
        this.checkBoxSelectAll.setChecked(false);
        hideHeaderButtonLeft(false);
        setHeaderTextViewTitle(getResources().getString(R.string.menu_bottom_netdisk_tab_download));
        getHeaderButtonRight().setText(null);
        getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
    }

    public void refreshFileModelSelected(boolean selectAll, int selectModels) {
        // The checkbox follows selectAll in both modes; only the title depends on mBoolEditMode.
        this.checkBoxSelectAll.setChecked(selectAll);
        if (this.mBoolEditMode) {
            if (selectModels > 0) {
                // The count goes before the string resource; for example, selectModels 3 shows "3"
                // followed by the already_select_items text, and 0 shows the none text.
                setHeaderTextViewTitle(selectModels + getResources().getString(R.string.already_select_items));
            } else {
                setHeaderTextViewTitle(getResources().getString(R.string.already_select_items_none));
            }
        } else {
            setHeaderTextViewTitle(getResources().getString(R.string.menu_bottom_netdisk_tab_download));
        }
    }

    private void goBackForResult() {
        try {
            // Finishing goes through AppManager, and any exception is printed instead of thrown.
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // While editing, back leaves edit mode and notifies the fragment instead of closing
            // the screen, as the right header button does.
            if (this.mBoolEditMode) {
                this.mBoolEditMode =  !this.mBoolEditMode;
                this.mHandler.sendEmptyMessage(EDIT_MODE);
            } else {
                goBackForResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
