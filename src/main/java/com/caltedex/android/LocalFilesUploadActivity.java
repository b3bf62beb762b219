/*
 * Lists the network disks cached under "NetworkDiskList" and forwards the files waiting to be
 * saved to the screen for the tapped disk. initControl wires the back button and calls
 * getNetworkDiskListShow, which inflates one row per cached entry and tags the row with that
 * entry. onNetworkDiskListShow later parses the tag to choose the Dropbox or Baidu activity. The
 * incoming "fileOperateType" and "filePathArray" extras pass through unchanged, and
 * onActivityResult rebuilds the rows after a successful NETDISK_ADD result.
 */
package com.caltedex.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.umeng.analytics.MobclickAgent;

/**
 * 保存到网盘列表页面
 */
public class LocalFilesUploadActivity extends BaseActivity{
    
    private static final String TAG = "LocalFilseUploadActivity";
    
    private Context mContext;
    
    private LinearLayout linearLayoutNetworkDiskList;
    
    /**
     * Request code whose successful result makes onActivityResult rebuild the list.
     */
    private final static int NETDISK_ADD = 11;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        debugTool.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.localfilesupload_activity);
        
        mContext = this;
        
        initControl();
        debugTool.i(TAG, "onCreate1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    private void initControl() {
        debugTool.i(TAG, "initControl");
        findViewById(R.id.buttonBack).setOnClickListener(HomePageClick);
        linearLayoutNetworkDiskList = (LinearLayout)findViewById(R.id.linearLayoutNetworkDiskList);
        
        getNetworkDiskListShow();
        debugTool.i(TAG, "initControl1");
    }
    
    /**
     * buttonBack 返回主页面
     */
    private View.OnClickListener HomePageClick = new View.OnClickListener() {
        // Closes this screen through ApplicationStone with a left-to-right back animation; the id
        // check ignores clicks from any other view.
        public void onClick(View v) {
            int resourceId = v.getId();
            if(resourceId == R.id.buttonBack){
                debugTool.i(TAG, "buttonBack");
                ApplicationStone.getInstance().finishActivity();
                overridePendingTransition(R.anim.back_lefttoright,R.anim.toright);
                debugTool.i(TAG, "buttonBack1");
            }
        }
    };
    
    private View.OnClickListener onNetworkDiskListShow = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tags have the form "<digit><name>": the first character picks the disk type and the
            // rest is the name, e.g. "1MyPan" gives type 1 and name "MyPan". A tag whose first
            // character is not a digit makes parseInt throw.
            String tagValue = v.getTag().toString();
            int intType = Integer.parseInt(tagValue.substring(0, 1));

            String strNetworkDiskName = tagValue.substring(1);
            
            // Type 0 opens the Dropbox screen and type 1 the Baidu screen; other types do nothing.
            switch (intType) {
            case 0:
                debugTool.i(TAG, "getNetworkDiskListShow1");
                // This screen is closed before the next one starts, so going back from the disk
                // screen does not return here.
                ApplicationStone.getInstance().finishActivity();
                Intent intent0 = new Intent(mContext,NetworkDiskDropboxActivity.class);
                intent0.putExtra("strNetworkDiskName", strNetworkDiskName);
                // Forwards the incoming operation type and file paths so the disk screen receives
                // the same request.
                intent0.putExtra("fileOperateType", getIntent().getStringExtra("fileOperateType"));
                intent0.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                LocalFilesUploadActivity.this.startActivity(intent0);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                debugTool.i(TAG, "getNetworkDiskListShow2");
                break;
            case 1:
                debugTool.i(TAG, "getNetworkDiskListShow3");
                ApplicationStone.getInstance().finishActivity();
                Intent intent1 = new Intent(mContext,NetworkDiskBaiduActivity.class);
                intent1.putExtra("strNetworkDiskName", strNetworkDiskName);
                intent1.putExtra("fileOperateType", getIntent().getStringExtra("fileOperateType"));
                intent1.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                LocalFilesUploadActivity.this.startActivity(intent1);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                debugTool.i(TAG, "getNetworkDiskListShow4");
                break;
            default:
                break;
            }
        }
    };
    
    private void getNetworkDiskListShow(){
        debugTool.i(TAG, "getNetworkDiskListShow");
        if(linearLayoutNetworkDiskList != null){
            // Cleared first so a refresh from onActivityResult does not append a second copy of
            // each row.
            linearLayoutNetworkDiskList.removeAllViews();
            String strAllNetworkDisk = ApplicationStone.getInstance().getCacheNetworkDisk("NetworkDiskList");
            // Entries are separated by "&&", e.g. "0Box&&1Pan" gives "0Box" and "1Pan". Empty
            // pieces, such as the one an empty cache string yields, are skipped below.
            String[] arrayNetdiskList = strAllNetworkDisk.split("&&");
            
            if(arrayNetdiskList != null && arrayNetdiskList.length > 0){
                for(String netdiskEntry : arrayNetdiskList){
                    if(TextUtils.isEmpty(netdiskEntry)){
                        continue;
                    }
                    // Baidu entries are only listed for Chinese
                    if(!"zh".equalsIgnoreCase(mLanguage)){
                        // Matches "baidu" anywhere in the lowercased entry, type digit included;
                        // mLanguage is inherited from BaseActivity.
                        if(netdiskEntry.toLowerCase().contains("baidu")){
                            continue;
                        }
                    }
                    
                    // The row shows the name without its type digit, while the tag keeps the full
                    // entry for the click handler to parse.
                    String strName = netdiskEntry.substring(1);
                    View viewNetworkDisk = View.inflate(mContext, R.layout.networkdisk_view, null);
                    viewNetworkDisk.setTag(netdiskEntry);
                    ((TextView)viewNetworkDisk.findViewById(R.id.textViewNetworkDiskName)).setText(strName);
                    viewNetworkDisk.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                    viewNetworkDisk.setOnClickListener(onNetworkDiskListShow);
                    viewNetworkDisk.findViewById(R.id.buttonDelete).setOnClickListener(onNetworkDiskListShow);
                    viewNetworkDisk.findViewById(R.id.buttonDelete).setTag(netdiskEntry);
                    linearLayoutNetworkDiskList.addView(viewNetworkDisk);
                }
            }
        }
        debugTool.i(TAG, "getNetworkDiskListShow1");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        debugTool.i(TAG, "onActivityResult");
        // Rows are rebuilt only for NETDISK_ADD with RESULT_OK; any other result leaves the list
        // as it is.
        if(requestCode == NETDISK_ADD && resultCode == RESULT_OK){
            getNetworkDiskListShow();
        }
        debugTool.i(TAG, "onActivityResult1");
    }
}
