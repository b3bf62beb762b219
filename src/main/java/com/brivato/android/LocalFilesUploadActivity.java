/*
 * Offers the user a choice of upload targets for the local files handed in through the
 * "fileOperateType" and "filePathArray" intent extras. onCreate loads the layout and calls
 * initControl. initControl wires the back and my cloud controls and builds one row per network
 * disk found in a cached string. Each row keeps its raw cache entry as its tag, and a click
 * re-parses that entry to pick the disk activity, forwarding both extras unchanged.
 * onActivityResult rebuilds the rows when the NETDISK_ADD request returns RESULT_OK.
 */
package com.brivato.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.brivato.ApplicationStone;
import com.brivato.sharedpreferences.AppSharedPreferences;
import com.caltedex.android.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Show my cloud entry and the network disk list as upload targets for local files.
 */

public class LocalFilesUploadActivity extends BaseActivity{
    
    /**
     * Tag of debugger
     */
    private static final String TAG = LocalFilesUploadActivity.class.getSimpleName();
    
    /**
     * Set in onCreate and then used by the listeners and the row builder for getString, inflate
     * and Intent construction.
     */
    private Context mContext;

    /**
     * Holds one row per displayed disk entry; it is emptied and refilled on every rebuild.
     */
    private LinearLayout linearLayoutNetworkDiskList;

    /**
     * Request code that, together with RESULT_OK, makes onActivityResult rebuild the disk rows.
     */
    private static final int NETDISK_ADD = 11;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        debugTool.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.localfilesupload_activity);
        
        // Must be assigned before initControl, because the row builder calls mContext.getString
        // and View.inflate.
        mContext = this;
        initControl();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so Umeng can time each visible session of this
        // screen.
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    /**
     * initialize the view and controls in view
     */
    private void initControl(){
        debugTool.i(TAG, "initControl");
        findViewById(R.id.buttonBack).setOnClickListener(HomePageClick);
        findViewById(R.id.viewMyCloud).setOnClickListener(HomePageClick);
        
        // The my cloud entry appears only when the stored login status is true and the inherited
        // mLanguage equals "zh", ignoring case.
        if(AppSharedPreferences.getInstance().getLoginStatus() && "zh".equalsIgnoreCase(mLanguage)){
            findViewById(R.id.viewMyCloud).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.viewMyCloud).setVisibility(View.GONE);
        }
        
        // If the layout lacks this id, the field stays null and getNetworkDiskListShow adds no
        // rows.
        linearLayoutNetworkDiskList = (LinearLayout)findViewById(R.id.linearLayoutNetworkDiskList);
        getNetworkDiskListShow();
    }
    
    /**
     * Show network disk list
     */
    private void getNetworkDiskListShow(){
        debugTool.i(TAG, "getNetworkDiskListShow");
        View viewNetworkDisk = null;
        TextView textViewNetworkDiskName = null;
        TextView textViewNetworkDiskType = null;
        int intDiskType = 0;
        String strDiskName = "";
        String strTypeName = "";
        if(linearLayoutNetworkDiskList != null){
            // Clearing first keeps repeated calls, such as the one from onActivityResult, from
            // duplicating rows.
            linearLayoutNetworkDiskList.removeAllViews();
            
            String strNetworkDiskList = ApplicationStone.getInstance().getCacheNetworkDisk("NetworkDiskList");
            // Entries are separated by "&&", and each is a one-digit type followed by the name;
            // for example "0Home&&1Work" gives type 0 "Home" and type 1 "Work". Empty pieces, such
            // as one from a leading separator, are skipped by the isEmpty check.
            String[] arrayNetdiskList = strNetworkDiskList.split("&&");
            if(arrayNetdiskList != null && arrayNetdiskList.length > 0){
                for(String strNetworkDeskName:arrayNetdiskList){
                    if(!TextUtils.isEmpty(strNetworkDeskName)){
                        // Only the first character is parsed, so a non-digit first character
                        // throws NumberFormatException and stops the build.
                        intDiskType = Integer.parseInt(strNetworkDeskName.substring(0, 1));
                        strDiskName = strNetworkDeskName.substring(1);
                        // Type 1 gets the baidu label, while 0 and any other digit get the dropbox
                        // label.
                        switch(intDiskType){
                        case 0:
                            strTypeName = mContext.getString(R.string.networkdisk_dropbox);
                            break;
                        case 1:
                            strTypeName = mContext.getString(R.string.networkdisk_baidu);
                            break;
                        default:
                            strTypeName = mContext.getString(R.string.networkdisk_dropbox);
                        }
                        // For "zh" every entry is shown. Otherwise an entry is hidden when its
                        // whole raw text contains "baidu" in any case, so a name like "0Baidu
                        // backup" is hidden even though its type is 0.
                        if("zh".equalsIgnoreCase(mLanguage)){
                            viewNetworkDisk = View.inflate(mContext, R.layout.networkdisk_view, null);
                            // The tag holds the full entry, type digit included, because
                            // onNetworkDiskListShow re-parses it.
                            viewNetworkDisk.setTag(strNetworkDeskName);
                            textViewNetworkDiskName = (TextView)viewNetworkDisk.findViewById(R.id.textViewNetworkDiskName);
                            textViewNetworkDiskName.setText(strDiskName);
                            textViewNetworkDiskType = (TextView)viewNetworkDisk.findViewById(R.id.textViewNetworkDiskType);
                            textViewNetworkDiskType.setText(strTypeName);
                            viewNetworkDisk.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            viewNetworkDisk.setOnClickListener(onNetworkDiskListShow);
                            // The delete button shares the row's listener and tag, so tapping it
                            // navigates exactly as tapping the row does.
                            viewNetworkDisk.findViewById(R.id.buttonDelete).setOnClickListener(onNetworkDiskListShow);
                            viewNetworkDisk.findViewById(R.id.buttonDelete).setTag(strNetworkDeskName);
                            linearLayoutNetworkDiskList.addView(viewNetworkDisk);
                        }else{
                            if(!strNetworkDeskName.toLowerCase().contains("baidu")){
                                viewNetworkDisk = View.inflate(mContext, R.layout.networkdisk_view, null);
                                viewNetworkDisk.setTag(strNetworkDeskName);
                                textViewNetworkDiskName = (TextView)viewNetworkDisk.findViewById(R.id.textViewNetworkDiskName);
                                textViewNetworkDiskName.setText(strDiskName);
                                textViewNetworkDiskType = (TextView)viewNetworkDisk.findViewById(R.id.textViewNetworkDiskType);
                                textViewNetworkDiskType.setText(strTypeName);
                                viewNetworkDisk.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                viewNetworkDisk.setOnClickListener(onNetworkDiskListShow);
                                viewNetworkDisk.findViewById(R.id.buttonDelete).setOnClickListener(onNetworkDiskListShow);
                                viewNetworkDisk.findViewById(R.id.buttonDelete).setTag(strNetworkDeskName);
                                linearLayoutNetworkDiskList.addView(viewNetworkDisk);
                            }
                        }
                    }
                }
            }
        }
        debugTool.i(TAG, "getNetworkDiskListShow1");
    }
    
    /** Response to the click event of the back button and the my cloud entry */
    private View.OnClickListener HomePageClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Branches on the clicked view's id, since this one listener serves both the back
            // button and the my cloud entry.
            int id = v.getId();
            if(id == R.id.buttonBack){
                // The finish request goes through ApplicationStone, followed by a left-to-right
                // slide for going back.
                ApplicationStone.getInstance().finishActivity();
                overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
            }else if(id == R.id.viewMyCloud){
                ApplicationStone.getInstance().finishActivity();
                // My cloud opens the folder screen, using the upload string as its disk name and
                // forwarding the pending files unchanged.
                Intent intentNetworkDiskFolder = new Intent(mContext, NetworkDiskFolderActivity.class);
                intentNetworkDiskFolder.putExtra("strNetworkDiskName", mContext.getString(R.string.upload));
                intentNetworkDiskFolder.putExtra("fileOperateType", getIntent().getStringExtra("fileOperateType"));
                intentNetworkDiskFolder.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                startActivity(intentNetworkDiskFolder);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    };
    
    /** When click network disk list item, show the detail network disk info */
    private View.OnClickListener onNetworkDiskListShow = new View.OnClickListener(){
        
        @Override
        public void onClick(View v) {
            // The tag is the raw cache entry; for example "1Work" parses to type 1 and name
            // "Work", which opens NetworkDiskBaiduActivity.
            String strNetworkDiskName = v.getTag().toString();
            int intType = Integer.parseInt(strNetworkDiskName.substring(0, 1));
            strNetworkDiskName = strNetworkDiskName.substring(1);
            Intent intentStartApp = null;
            // Types other than 0 and 1 match no case, so a click does nothing, even though the row
            // builder labels such rows as dropbox.
            switch(intType){
            case 0:
                ApplicationStone.getInstance().finishActivity();
                intentStartApp = new Intent(mContext, NetworkDiskDropboxActivity.class);
                intentStartApp.putExtra("strNetworkDiskName", strNetworkDiskName);
                intentStartApp.putExtra("fileOperateType", getIntent().getStringExtra("fileOperateType"));
                intentStartApp.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                startActivity(intentStartApp);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case 1:
                ApplicationStone.getInstance().finishActivity();
                intentStartApp = new Intent(mContext, NetworkDiskBaiduActivity.class);
                intentStartApp.putExtra("strNetworkDiskName", strNetworkDiskName);
                intentStartApp.putExtra("fileOperateType", getIntent().getStringExtra("fileOperateType"));
                intentStartApp.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                startActivity(intentStartApp);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); 
                break;
            }
        }
        
    };
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, leaves the current rows untouched.
        if(requestCode == NETDISK_ADD && resultCode == RESULT_OK){
            getNetworkDiskListShow();
        }
    }
}
