/*
 * Bottom popup that lists file operations by string resource id and reports the chosen one through
 * OperationInterface. The constructor copies the ids and drops the cancel entry, because the
 * layout has its own cancel view. onCreate wires the fixed cancel view and the two DWG share
 * views, removes the generic share row for DWG files, and binds the remaining ids to a ListView
 * whose rows get an icon picked by id. A tap on a row or a fixed view calls onItemMenuClick with
 * the chosen string id and then dismisses the popup, provided a listener is set. showXPopup puts a
 * given instance on screen through XPopup.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.stone.tools.GCFastClickUtils;

import java.util.ArrayList;

/**
 * 分享文件的操作菜单
 */
public class CustomDialogOperationMenus_Share extends BottomPopupView implements View.OnClickListener{
    /**
     * Fixed share views for DWG files, found in onCreate; onClick matches the clicked view against
     * them by identity.
     */
    private View viewMenusShareDwg, viewMenusShareDwgAndNote;

    private Context mContext;
    /**
     * Ids of the string resources shown as list rows. List positions equal adapter positions, so
     * onItemClick reads the id at the clicked position.
     */
    private final ArrayList<Integer> listMenusResID = new ArrayList<>();
    private OperationInterface m_OperationInterface;
    private boolean isDWGFile;     // DWG文件进行分享时，显示 分享图纸 和 分享图纸及批注 这两个选项

    public interface OperationInterface{
        /**
         * Receives every choice. List rows pass their adapter view, position and row id, while the
         * fixed views pass null, -1 and -1, so callers should branch on menuResid.
         */
        public void onItemMenuClick(AdapterView<?> adapterView, View view, int position, long id, int menuResid);
    }

    public CustomDialogOperationMenus_Share(Context context, int[] menusArrayId, boolean isDWGFile, OperationInterface operationInterface){
        super(context);

        this.mContext = context;
        this.isDWGFile = isDWGFile;

        // A null or empty array leaves the list empty, and the popup then shows only the fixed
        // views.
        if(menusArrayId != null && menusArrayId.length > 0){
            for(int key : menusArrayId){
                listMenusResID.add(key);
            }
        }
        if(listMenusResID != null && listMenusResID.size() > 0){
            // Boxing with Integer.valueOf selects remove(Object), which deletes the first entry
            // equal to the cancel id. An int argument would be taken as an index instead.
            listMenusResID.remove(Integer.valueOf(R.string.cancel));
        }

        m_OperationInterface = operationInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_operation_menus;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.viewMenusCancel){
            // isNotFastClick returns false for a tap that comes too soon after the previous one,
            // and such taps are ignored.
            if(!GCFastClickUtils.isNotFastClick())
                return;
            // With no listener set, the tap does nothing and the popup stays open.
            if (m_OperationInterface != null) {
                m_OperationInterface.onItemMenuClick(null, v, -1, -1, R.string.cancel);
                dismiss();
            }
            return;
        }

        ///////////////////////////////////////////////////////////////
        if (v == viewMenusShareDwg) {
            if (!GCFastClickUtils.isNotFastClick())
                return;
            if (m_OperationInterface != null) {
                // Logs an analytics event, then reports the choice as note_local_share_local.
                JNIMethodCall.setUmengDataAnalysis("Open_Share_The_Drawing");
                m_OperationInterface.onItemMenuClick(null, v, -1, -1, R.string.note_local_share_local);
                dismiss();
            }
            return;
        }

        ///////////////////////////////////////////////////////////////
        if (v == viewMenusShareDwgAndNote) {
            if (!GCFastClickUtils.isNotFastClick())
                return;
            if (m_OperationInterface != null) {
                // Logs its own analytics event, then reports the choice as note_local_share_all.
                JNIMethodCall.setUmengDataAnalysis("Open_Share_The_Drawing_And_Annotation");
                m_OperationInterface.onItemMenuClick(null, v, -1, -1, R.string.note_local_share_all);
                dismiss();
            }
            return;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as a rotation, closes the popup instead of laying it out
        // again.
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewMenusShareDwg = findViewById(R.id.viewMenusShareDwg);
        viewMenusShareDwgAndNote = findViewById(R.id.viewMenusShareDwgAndNote);

        viewMenusShareDwg.setOnClickListener(this);
        viewMenusShareDwgAndNote.setOnClickListener(this);

        findViewById(R.id.viewMenusCancel).setOnClickListener(this);

        // For DWG files the two fixed share views take the place of the generic share row.
        // Removing that row here, before the adapter is set, keeps it out of the list.
        if(isDWGFile) {
            if(listMenusResID != null && listMenusResID.size() > 0){
                listMenusResID.remove(Integer.valueOf(R.string.share));
            }
            findViewById(R.id.viewDwgShareShow).setVisibility(View.VISIBLE);
        } else{
            findViewById(R.id.viewDwgShareShow).setVisibility(View.GONE);
        }

        ListView listMenus = findViewById(R.id.listViewMenusShow);
        listMenus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(m_OperationInterface != null) {
                    // The position maps straight into listMenusResID, so with the list [rename,
                    // copy] a tap on position 1 reports copy.
                    m_OperationInterface.onItemMenuClick(parent, view, position, id, listMenusResID.get(position));
                    dismiss();
                }
            }
        });
        listMenus.setAdapter(new QuickAdapter<Integer>(mContext, R.layout.dialog_operation_menus_item, listMenusResID){
            @Override
            protected void convert(BaseAdapterHelper helper, Integer item) {
                int posIndex =  helper.getPosition();
                int methodResID = listMenusResID.get(posIndex);

                // Starting icon, kept for unfavorite and cancel, which set none of their own. Ids
                // not named below get the detail icon.
                int resIcon = R.drawable.file_menus_favorite_add;
                switch (methodResID) {
                    case  R.string.rename:
                        resIcon = R.drawable.file_menus_rename;
                        break;
                    case R.string.copy:
                        resIcon = R.drawable.file_menus_copy;
                        break;
                    case R.string.move:
                        resIcon = R.drawable.file_menus_move;
                        break;
                    case R.string.upload:
                        resIcon = R.drawable.file_menus_upload;
                        break;
                    case R.string.delete:
                        resIcon = R.drawable.file_menus_delete;
                        break;
                    case R.string.share:
                        resIcon = R.drawable.file_menus_share;
                        break;
                    case R.string.note_local_share_local:
                        resIcon = R.drawable.file_menus_share_dwg;
                        break;

                    case R.string.note_local_share_all:
                        resIcon = R.drawable.file_menus_share_note;
                        break;
                    case R.string.unfavorite:          //"取消收藏"
                        break;
                    case R.string.group_permission_html_save_dwg: //"保存到本地"
                        resIcon = R.drawable.file_menus_saveas;
                        break;
                    case R.string.transform:
                        resIcon = R.drawable.file_menus_transform;
                        break;
                    case R.string.sync:
                        resIcon = R.drawable.file_menus_sync;
                        break;
                    case R.string.clear:
                        resIcon = R.drawable.file_menus_clear;
                        break;
                    case R.string.cancel:
                        // A cancel row logs this analytics event each time the row is bound.
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                    case R.string.file_unpack:
                        resIcon = R.drawable.file_menus_unpack;
                        break;
                    case R.string.favorite:
                        resIcon = R.drawable.file_menus_favorite_delete;
                        break;
                    default:
                        resIcon = R.drawable.file_menus_detail;  //"详细信息"
                        break;
                }

                helper.setImageResource(R.id.imageViewMenuItemIcon, resIcon);
                // The item is itself the string id, so the row text is that string resolved in the
                // popup's context.
                helper.setText(R.id.textViewMenuItem, mContext.getString(item));
            }
        });
    }

    public void setOperationInterface(OperationInterface operationInterface) {
        this.m_OperationInterface = operationInterface;
    }

    /**
     * Shows the instance passed in, which need not be this one. The back key does not close it, a
     * tap outside does, and the background is dimmed.
     */
    public void showXPopup(Context context, CustomDialogOperationMenus_Share customDialogOperationMenus_share){
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(true)
                .asCustom(customDialogOperationMenus_share)
                .show();
    }
}
