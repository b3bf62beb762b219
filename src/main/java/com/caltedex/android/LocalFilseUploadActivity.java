/*
 * Lets the user pick a cloud-disk provider (Dropbox, or Baidu when the device language is Chinese)
 * and then a saved account of that provider, to carry on a file operation there. Saved accounts
 * live in one cached string under "NetworkDiskList", split on "&&"; each entry is a type digit
 * followed by the account name. Choosing a provider sets intNetdiskintType, which filters the list
 * that getNetworkDiskListShow builds; rows and their delete buttons share the
 * onNetworkDiskListShow listener. Adding an account goes through NetworkDiskAddActivity and
 * redraws on return, and the back button first leaves the account list before it closes the
 * screen.
 */
package com.caltedex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 本地文件上传
 */
public class LocalFilseUploadActivity extends Activity {
    private static final String TAG = "LocalFilseUploadActivity";
    /**
     * Request code for the add-account screen; onActivityResult redraws the list only for this
     * code with RESULT_OK.
     */
    private static final int NETDISK_ADD = 11;

    private Context mContext;
    private LinearLayout linearLayoutNetworkDiskList;
    /**
     * Provider whose accounts are listed: 0 for Dropbox, 1 for Baidu, matching the type digit at
     * the start of each cached entry.
     */
    private int intNetdiskintType=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.localfilesupload_activity);
        ApplicationBrivato.getInstance().addActivity(this);
        mContext = this;

        initControl();
    }

    /**
     * 初始化控件
     */
    private void initControl() {

        findViewById(R.id.buttonBack).setOnClickListener(HomePageClick);
        findViewById(R.id.buttonAddNetworkDisk).setOnClickListener(HomePageClick);
        findViewById(R.id.linearLayoutDropbox).setOnClickListener(HomePageClick);
        findViewById(R.id.linearLayoutBaidu).setOnClickListener(HomePageClick);
        
        // The Baidu row is offered only when the default locale's language is "zh", for example
        // "zh-CN"; any other language hides it.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
            findViewById(R.id.linearLayoutBaidu).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.linearLayoutBaidu).setVisibility(View.GONE);
        }

        linearLayoutNetworkDiskList = (LinearLayout) findViewById(R.id.linearLayoutNetworkDiskList);
        linearLayoutNetworkDiskList.setVisibility(View.GONE);

        // The list and the add button stay hidden until a provider row is tapped.
        findViewById(R.id.buttonAddNetworkDisk).setVisibility(View.GONE);

    }

    /**
     * 列表显示缓存中网盘信息
     */
    private void getNetworkDiskListShow() {
        if (linearLayoutNetworkDiskList != null) {
            // Clearing first keeps rows from piling up, since this runs again after every add and
            // delete.
            linearLayoutNetworkDiskList.removeAllViews();

            // An empty cache string splits into a single empty element, which the isEmpty check
            // skips, leaving the panel visible but with no rows.
            String[] arrayNetdiskList = ApplicationBrivato.getInstance().getCacheNetworkDisk("NetworkDiskList")
                    .split("&&");
            linearLayoutNetworkDiskList.setVisibility(View.VISIBLE);
            if (arrayNetdiskList != null && arrayNetdiskList.length > 0) {
                for (String str : arrayNetdiskList) {
                    // Each non-empty entry must start with a digit, or Integer.parseInt throws;
                    // for "0Home" the type is 0 and the name shown is "Home", and only rows of the
                    // chosen provider are added.
                    if (!TextUtils.isEmpty(str)) {
                        // 首字符为网盘类型，其余为网盘名称
                        if(Integer.parseInt(str.substring(0, 1))==intNetdiskintType){
                            String strName = str.substring(1);
                            View viewNetworkDisk = View.inflate(mContext, R.layout.networkdisk_view, null);
                            // The whole entry, type digit included, is kept as the tag so the
                            // click listener can recover both type and name from it.
                            viewNetworkDisk.setTag(str);
							((TextView) viewNetworkDisk.findViewById(R.id.textViewNetworkDiskName)).setText(strName);

                            viewNetworkDisk.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));

                            viewNetworkDisk.setOnClickListener(onNetworkDiskListShow);
                            viewNetworkDisk.findViewById(R.id.buttonDelete).setOnClickListener(onNetworkDiskListShow);
                            // The delete button gets the same tag and listener as the row; the
                            // listener tells it apart by its id.
                            viewNetworkDisk.findViewById(R.id.buttonDelete).setTag(str);
                            linearLayoutNetworkDiskList.addView(viewNetworkDisk);
                        }
                    }
                }
            } else {
                linearLayoutNetworkDiskList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 接收返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == NETDISK_ADD && resultCode == RESULT_OK) {// 增加网盘
            getNetworkDiskListShow();
        }
    }

    /**
     * 列表显示网盘信息内部点击事件
     */
    private View.OnClickListener onNetworkDiskListShow = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent;

            // Both rows and delete buttons carry the full entry string as their tag, such as
            // "1Work".
            String tag = v.getTag().toString();
            // The delete button drops every cached entry equal to its tag and redraws the list.
            if (v.getId() == R.id.buttonDelete) {
                // The list is rebuilt with "&&" before every kept entry, for example cache
                // "&&0Home&&1Work" with tag "0Home" gives "&&1Work"; the leading empty piece is
                // skipped on the next split, and equalsIgnoreCase also drops "0home".
                String networkDiskList = "";
                for (String s : ApplicationBrivato.getInstance().getCacheNetworkDisk("NetworkDiskList").split("&&")) {
                    if (!TextUtils.isEmpty(s) && !tag.equalsIgnoreCase(s)) {
                        networkDiskList = networkDiskList + "&&" + s;
                    }
                }
                ApplicationBrivato.getInstance().setCacheNetworkDisk("NetworkDiskList", networkDiskList);
                getNetworkDiskListShow();
                return;
            }
            // The first character picks the provider screen and the rest is the account name
            // passed to it.
            int intType = Integer.parseInt(tag.substring(0, 1));
			String strNetworkDiskName = tag.substring(1);

            switch (intType) {
                case 0:// Dropbox

                    // Finishing before starting the provider screen takes this screen off the back
                    // stack; the incoming intent's extras are still read afterwards to forward the
                    // operation type and file paths.
                    finish();

                    intent = new Intent(mContext, NetworkDiskDropboxActivity.class);
                    intent.putExtra("strNetworkDiskName", strNetworkDiskName);
                    intent.putExtra("fileOperateType", getIntent().getStringExtra("fileOperateType"));
                    intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;

                case 1:// 百度

                    finish();

                    intent = new Intent(mContext, NetworkDiskBaiduActivity.class);
                    intent.putExtra("strNetworkDiskName", strNetworkDiskName);
                    intent.putExtra("fileOperateType", getIntent().getStringExtra("fileOperateType"));
                    intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;

                // An entry whose type digit is neither 0 nor 1 does nothing when tapped.
                default:
                    break;
            }
        }
    };

    /**
     * 首页点击事件
     */
    private View.OnClickListener HomePageClick = new View.OnClickListener() {

        public void onClick(View v) {

            Intent intent;

            int id = v.getId();
            if (id == R.id.buttonBack) {// 返回
                    // Back has two steps: with the account list open it returns to the provider
                    // choice, and only from there does it close the screen.
                    if (linearLayoutNetworkDiskList.getVisibility() == View.VISIBLE) {
                        linearLayoutNetworkDiskList.setVisibility(View.GONE);
                        findViewById(R.id.buttonAddNetworkDisk).setVisibility(View.GONE);
                        findViewById(R.id.linearLayoutDropbox).setVisibility(View.VISIBLE);
                        // Baidu is made visible here and then shown or hidden again by the same
                        // locale check as in initControl.
                        findViewById(R.id.linearLayoutBaidu).setVisibility(View.VISIBLE);

                        if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
                            findViewById(R.id.linearLayoutBaidu).setVisibility(View.VISIBLE);
                        }else{
                            findViewById(R.id.linearLayoutBaidu).setVisibility(View.GONE);
                        }
                        
                    } else {
                        finish();
                        overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
                    }

            } else if (id == R.id.buttonAddNetworkDisk) {// 增加网盘
                    // The add screen is told which provider to add by its display label; its
                    // RESULT_OK comes back through onActivityResult with NETDISK_ADD.
                    if (intNetdiskintType==0) {
                        intent = new Intent(mContext, NetworkDiskAddActivity.class);
                        intent.putExtra("strNetworkDisk", getString(R.string.networkdisk_dropbox));
                        startActivityForResult(intent, NETDISK_ADD);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        intent = new Intent(mContext, NetworkDiskAddActivity.class);
                        intent.putExtra("strNetworkDisk", getString(R.string.networkdisk_baidu));
                        startActivityForResult(intent, NETDISK_ADD);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }

            } else if (id == R.id.linearLayoutDropbox) {
                    // Switching to the Dropbox filter hides both provider rows and shows the list
                    // and add button before the list is filled.
                    intNetdiskintType=0;
                    linearLayoutNetworkDiskList.setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonAddNetworkDisk).setVisibility(View.VISIBLE);
                    findViewById(R.id.linearLayoutDropbox).setVisibility(View.GONE);
                    findViewById(R.id.linearLayoutBaidu).setVisibility(View.GONE);
                    getNetworkDiskListShow();
            } else if (id == R.id.linearLayoutBaidu) {
                    // Same as the Dropbox case but with type 1, so only entries starting with "1"
                    // are listed.
                    intNetdiskintType=1;
                    linearLayoutNetworkDiskList.setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonAddNetworkDisk).setVisibility(View.VISIBLE);
                    findViewById(R.id.linearLayoutDropbox).setVisibility(View.GONE);
                    findViewById(R.id.linearLayoutBaidu).setVisibility(View.GONE);
                    getNetworkDiskListShow();
            }

        }

    };

}
