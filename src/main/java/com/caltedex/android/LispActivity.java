/*
 * Lists the entries of the app's Lisp workspace folder and lets the user copy more files into it
 * or delete entries one at a time. onCreate scans the folder with getLispFiles into listmap, a
 * list of maps keyed "fileIcon", "fileName" and "filePath". initControl attaches MyAdapter only
 * when that scan found something. The add button starts SelectFilesActivity for a result, and
 * onActivityResult copies the picked files, rescans, and then creates or refreshes the adapter.
 * MyAdapter and MyOnClickListener both read and change the shared listmap field, so when a rescan
 * replaces the list, the adapter sees it on its next refresh.
 */
package com.caltedex.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.stone.util.StoneFileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LispActivity extends BaseActivity{

    private static final String TAG = "LispActivity";
    
    private ListView listViewShowData;
    
    /**
     * Rows shown by MyAdapter; getLispFiles replaces this list on each non-empty scan and the
     * delete handler removes entries from it.
     */
    private List<Map<String, Object>> listmap = new ArrayList<Map<String,Object>>();
    
    private MyAdapter mSimpleAdapter;
    
    /**
     * Request code that ties the SelectFilesActivity result back to the FILE_LISP_ADD branch of
     * onActivityResult.
     */
    private static final int FILE_LISP_ADD = 200;
    
    private Context mContext;
    
    /**
     * Holds a row's child views in the row's tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        ImageView fileIcon;
        TextView fileName;
        
        Button fileDele;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.fonts_activity);
        mContext = this;
        // The result decides whether initControl attaches an adapter at all.
        boolean isHave = getLispFiles();
        initControl(isHave);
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

    /**
     * Returns true when the folder holds at least one entry and the list was rebuilt. Returns
     * false and shows a localized toast on an empty folder. Returns false with a log entry on any
     * exception, for example when listFiles yields null for a missing folder and reading its
     * length throws.
     */
    public boolean getLispFiles(){
        boolean result = true;
        try {
            String filepath = ApplicationStone.getInstance().getLispSpacePath();
            File f=new File(filepath);
            File[] myFile = f.listFiles();
            
            int mSize = myFile.length;
            
            if(mSize > 0){
                // A fresh list is built on each scan so rescans after a copy don't duplicate rows.
                listmap = new ArrayList<Map<String,Object>>();
                for(File mFile : myFile){
                    String filePath = mFile.getPath();
                    String fileName = mFile.getName();
                    
                    // Folders and files differ only in their icon; both keep their full path,
                    // which the delete handler uses.
                    if(mFile.isDirectory()){
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("fileIcon", R.drawable.folder_icon);
                        map.put("fileName", fileName);
                        map.put("filePath",filePath);
                        listmap.add(map);
                    }else{
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("fileIcon", R.drawable.lisp);
                        map.put("fileName", fileName);
                        map.put("filePath",filePath);
                        listmap.add(map);
                    }
                }
                
                if(listmap != null && listmap.size() > 0){
                    // Orders the rows by their "fileName" value through StoneFileUtil before the
                    // adapter shows them.
                    StoneFileUtil.sortArrayList(listmap,"fileName",true);
                }
                
            }else{
                // On an empty folder listmap is left as it was; only the return value and the
                // toast report the emptiness.
                result = false;
                ApplicationStone.getInstance().showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("暂无数据"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            debugTool.e(TAG, "getLispFiles is Error! errorMessage="+e.getMessage());
            result = false;
        }       
        
        return result;
    }
    
    private void initControl(boolean pHave) {
        TextView textViewHomeTitle = (TextView)findViewById(R.id.textViewHomeTitle);
        textViewHomeTitle.setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("Lisp扩展"));
        
        Button buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                RedirectMainActivity();
            }
        });
        
        Button buttonAdd = (Button)findViewById(R.id.buttonAdd);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,SelectFilesActivity.class);
                // Tells the picker which kind of file operation it serves.
                intent.putExtra("fileOperateType", "lisp");
                LispActivity.this.startActivityForResult(intent, FILE_LISP_ADD);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        
        listViewShowData = (ListView)findViewById(R.id.listViewShowData);
        // With an empty folder the list view stays without an adapter until a copy succeeds in
        // onActivityResult.
        if(pHave){
            mSimpleAdapter = new MyAdapter();
            listViewShowData.setAdapter(mSimpleAdapter);
        }
    }
    
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {  
        switch (requestCode) {
        case FILE_LISP_ADD:
            // Without data or a path array nothing is copied, no toast is shown and the list is
            // not rescanned.
            if(data != null){
                String[] filePathArray = data.getStringArrayExtra("filePathArray");
                if(filePathArray != null){
                    for(String filePath : filePathArray){
                        // Paths that no longer exist are skipped; the success toast after the loop
                        // is shown regardless of how many were copied.
                        if(StoneFileUtil.isFileExist(filePath)){
                            StoneFileUtil.copyFileTo(filePath,ApplicationStone.getInstance().getLispSpacePath());
                        }
                    }
                    ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_success));
                    // Rescans so the copies appear; because getLispFiles swaps in a new listmap,
                    // getCount and getView read the new list once the adapter is created or
                    // notified.
                    getLispFiles();
                    // The adapter is only created on start when files already existed
                    if(mSimpleAdapter == null){
                        mSimpleAdapter = new MyAdapter();
                        listViewShowData.setAdapter(mSimpleAdapter);
                    }else{
                        mSimpleAdapter.notifyDataSetChanged();
                    }
                }
            }
            break;

        default:
            break;
        }
    }
    
    /**
     * Opens StartActivity with a slide animation and finishes this screen, so going back from
     * StartActivity does not return here.
     */
    private void RedirectMainActivity(){
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is first reported to the native layer through OnClickCommandKeyWord and
        // then handled as a return to StartActivity. Returning true consumes it, so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(keyCode);
            RedirectMainActivity();
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
    
    /**
     * Adapts listmap to rows; item ids are simply positions.
     */
    class MyAdapter extends BaseAdapter{

        
        @Override
        public int getCount() {
            return listmap.size();
        }

        @Override
        public Object getItem(int position) {
            return listmap.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
               
            ViewHolder holder;
               // Inflates and tags a new row only when no recycled view is offered; otherwise
               // reuses the holder stored in the view's tag.
               if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.localfiles_listitems,null);
                holder = new ViewHolder();
                
                holder.fileIcon = (ImageView)convertView.findViewById(R.id.imageViewFileIcon);
                holder.fileName = (TextView)convertView.findViewById(R.id.textViewFileName);
                holder.fileDele = (Button)convertView.findViewById(R.id.buttonFileEditName);
                
                // The row's edit-name button is made visible and serves as this screen's delete
                // button.
                holder.fileDele.setVisibility(Button.VISIBLE);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
               
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) listmap.get(position);
               
            holder.fileIcon.setImageResource((Integer)map.get("fileIcon"));
            holder.fileName.setText(map.get("fileName").toString());
            // A new listener is bound on every call because a recycled row must act on the entry
            // now at its position, not the one it showed before.
            holder.fileDele.setOnClickListener(new MyOnClickListener(map));
               
            return convertView;
        }
        
    }
    
    /**
     * Delete handler bound to one row's map; it asks for confirmation in a dialog before touching
     * the file system.
     */
    class MyOnClickListener implements View.OnClickListener{

        Map<String, Object> map;
        
        MyOnClickListener(){}
        MyOnClickListener(Map<String, Object> pMap){
            map = pMap;
        }
        
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("你确定要删除吗？");
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    
                    // Deletes by the stored full path, so folders are passed here as well as
                    // files.
                    String mPath = (String)map.get("filePath").toString();
                    boolean isDelete = StoneFileUtil.deleteDirOrFile(mPath);
                    if(isDelete){
                        // Removes the same map object the row was bound to, then refreshes the
                        // list; on failure the row stays and a localized toast is shown.
                        listmap.remove(map);
                        mSimpleAdapter.notifyDataSetChanged();
                    }else{
                        ApplicationStone.getInstance().showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("文件删除失败，请重试"));
                    }
                    
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.create().show();
        }
        
    }
}
