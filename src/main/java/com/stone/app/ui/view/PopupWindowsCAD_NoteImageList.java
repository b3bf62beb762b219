/*
 * Shows a full-screen grid of image notes inside a separately created PopupWindow; show() and
 * close() act on that inner window, not on this PopupWindow instance. The caller passes the list
 * and an edit flag (0 means editable) and registers a PopupNoteImageItemInterface, which receives
 * button presses, edit and delete requests and the dismissal. Tapping a cell opens
 * ImagePreviewActivity for that image and remembers the cell's model, and refreshNoteImageContent
 * later writes a new comment into that model. Dismissal clears the grid and, unless OK was
 * pressed, cancels the current keyword through the JNI bridge.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.caltedex.android.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.ImagePreviewActivity;
import com.stone.app.ui.base.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowsCAD_NoteImageList extends PopupWindow {
    /**图片标注支持的最大图片数量*/
    public static int NOTEPICTUREMAX = 10;
    public static String NOTEPICTUR_SUFFIX = "@&@";

    private final Context mContext;
    private final View parentView;
    /**
     * The window that is actually shown and dismissed; it is created once in the constructor.
     */
    private PopupWindow popupWindow;
    /**每个对象用于展示显示数据*/
    private List<CADNoteInfoChildFile> listDataShow = null;
    /**每个对象用于存储正在编辑的图片标注信息*/
    private CADNoteInfoChildFile mFileModelEdit = null;
    /**关闭时是否按取消处理，点击确定后为false*/
    private boolean boolCancelOutSide = true;

    private final GridView appDataShow_GridView;
    private final QuickAdapter<CADNoteInfoChildFile> mQuickAdapter;
    private final View viewNoteImageAdd;
    private final View viewNoteImageSubmitShow;
    private PopupNoteImageItemInterface mPopupNoteImageItemInterface;
    /**
     * Controls the add button, the submit area, the edit overlay on each cell and whether the
     * preview allows the comment to be edited.
     */
    private boolean boolEditStatus = true;

    public PopupWindowsCAD_NoteImageList(Context context, View parent, List<CADNoteInfoChildFile> listDataShowAll, int intFLagEdit) {
        mContext = context;
        parentView = parent;
        listDataShow = listDataShowAll;
        // For example, intFLagEdit 0 gives edit mode, while 1 or any other value gives view-only.
        boolEditStatus = intFLagEdit == 0;

        View view = View.inflate(context, R.layout.popup_cad_note_image_list, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Empties the grid with a fresh empty list, reusing the edit flag captured at
                // construction.
                refreshData(new ArrayList<CADNoteInfoChildFile>(),intFLagEdit);
                if(boolCancelOutSide){
                    ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
                }else {
                    boolCancelOutSide = true;
                }
                if(mPopupNoteImageItemInterface != null){
                    mPopupNoteImageItemInterface.onDismiss();
                }
            }
        });

        final View viewNoteImageBack = view.findViewById(R.id.viewNoteImageBack);
        viewNoteImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPopupNoteImageItemInterface != null){
                    // Button index 0 is back, 1 is add and 2 is OK; each passes the current image
                    // count.
                    mPopupNoteImageItemInterface.onPopupButtonClick(v,0,listDataShow.size());
                }
            }
        });

        viewNoteImageAdd = view.findViewById(R.id.viewNoteImageAdd);
        viewNoteImageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPopupNoteImageItemInterface != null){
                    mPopupNoteImageItemInterface.onPopupButtonClick(v,1,listDataShow.size());
                }
            }
        });

        viewNoteImageSubmitShow = view.findViewById(R.id.viewNoteImageSubmitShow);
        final View viewNoteImageOK = view.findViewById(R.id.viewNoteImageOK);
        viewNoteImageOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the callback runs, so a dismissal triggered from inside the
                // callback is treated as confirmed rather than cancelled.
                boolCancelOutSide = false;
                if(mPopupNoteImageItemInterface != null){
                    mPopupNoteImageItemInterface.onPopupButtonClick(v,2,listDataShow.size());
                }
            }
        });

        appDataShow_GridView = view.findViewById(R.id.appDataShow_GridView);
        appDataShow_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showNoteImagePreview(position);
            }
        });

        // Each cell loads its image from getFilePath_Real and tags its edit and delete icons with
        // the cell position, so the shared ListItemClickListener can recover which item was
        // tapped.
        mQuickAdapter = new QuickAdapter<CADNoteInfoChildFile>(mContext,R.layout.public_item_grid_note_image,listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, CADNoteInfoChildFile item) {
                if (item != null) {
                    String path_show = item.getFilePath_Real();
                    GlideUtils.display(ApplicationStone.getInstance(),(ImageView) helper.getView(R.id.imageViewNoteImageShow), path_show);

                    // The position is stored as an Integer; the listener reads it back through
                    // toString and Integer.valueOf.
                    helper.setTag(R.id.imageViewNoteImageEdit, Integer.valueOf(helper.getPosition()));
                    helper.setOnClickListener(R.id.imageViewNoteImageEdit, ListItemClickListener);

                    helper.setTag(R.id.imageViewNoteImageDelete, Integer.valueOf(helper.getPosition()));
                    helper.setOnClickListener(R.id.imageViewNoteImageDelete, ListItemClickListener);

                    if(boolEditStatus){
                        helper.setVisible(R.id.viewNoteImageEditShow,true);
                    }else {
                        helper.setVisible(R.id.viewNoteImageEditShow,false);
                    }
                }
            }
        };
        appDataShow_GridView.setAdapter(mQuickAdapter);

        // With 10 images the add button is invisible even in edit mode; with 9 it shows only in
        // edit mode. INVISIBLE keeps its space, while the submit area below uses GONE and
        // collapses.
        if(listDataShow != null && listDataShow.size() >= NOTEPICTUREMAX){
            viewNoteImageAdd.setVisibility(View.INVISIBLE);
        }else {
            if(boolEditStatus){
                viewNoteImageAdd.setVisibility(View.VISIBLE);
            }else {
                viewNoteImageAdd.setVisibility(View.INVISIBLE);
            }
        }
        if(boolEditStatus){
            viewNoteImageSubmitShow.setVisibility(View.VISIBLE);
        }else {
            viewNoteImageSubmitShow.setVisibility(View.GONE);
        }

    }

    /**
     * 获取当前界面上的数据
     * @return
     */
    public List<CADNoteInfoChildFile> getData() {
        // Returns the same list object the popup holds, so the caller sees its current contents
        // and can change them.
        return listDataShow;
    }

    /**
     * Dismissal runs the listener set in the constructor, which clears the grid and notifies the
     * callback.
     */
    public void close() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Replaces the list reference and recomputes the edit state and button visibility by the same
     * rules as the constructor. Any exception is printed and swallowed, which can leave the views
     * partly updated.
     */
    public void refreshData(List<CADNoteInfoChildFile> listDataShowAll, int intFLagEdit){
        boolEditStatus = intFLagEdit == 0;
        try {
            listDataShow = listDataShowAll;
            mQuickAdapter.replaceAll(listDataShow);

            if(listDataShow != null && listDataShow.size() >= NOTEPICTUREMAX){
                viewNoteImageAdd.setVisibility(View.INVISIBLE);
            }else {
                if(boolEditStatus){
                    viewNoteImageAdd.setVisibility(View.VISIBLE);
                }else {
                    viewNoteImageAdd.setVisibility(View.INVISIBLE);
                }
            }
            if(boolEditStatus){
                viewNoteImageSubmitShow.setVisibility(View.VISIBLE);
            }else {
                viewNoteImageSubmitShow.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Precondition: mFileModelEdit must hold the item from the last preview tap, and index must
     * lie within the list. That item's comment is replaced and the item is written back at index.
     */
    public void refreshNoteImageContent(int index, String strContent){
        mFileModelEdit.setComment(strContent);
        listDataShow.set(index,mFileModelEdit);
        mQuickAdapter.replaceAll(listDataShow);
    }

    /**
     * 设置监听器
     * @param mPopupSelectButtonInterface
     */
    public void setPopupSelect(PopupNoteImageItemInterface mPopupSelectButtonInterface) {
        this.mPopupNoteImageItemInterface = mPopupSelectButtonInterface;
    }

    /**
     * Shows the window centred over parentView only if it is not already showing, so repeated
     * calls are ignored.
     */
    public void show() {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shared by the edit and delete icons of every cell: the view id picks which callback runs and
     * the tag gives the position. Both callbacks receive parentView, not the tapped icon.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view){
            if (view.getId() == R.id.imageViewNoteImageEdit){
                int position = Integer.valueOf(view.getTag().toString());
                if(mPopupNoteImageItemInterface != null){
                    mPopupNoteImageItemInterface.onPopupEditItem(parentView,position);
                }
            } else if (view.getId() == R.id.imageViewNoteImageDelete){
                int position = Integer.valueOf(view.getTag().toString());
                if(mPopupNoteImageItemInterface != null){
                    mPopupNoteImageItemInterface.onPopupDeleteItem(parentView,position);
                }
            }
        }
    };

    /**
     * Remembers the tapped item, then starts ImagePreviewActivity for a result with request code
     * 103. It passes a one-element path list, the comment, whether the comment may be edited, and
     * the position. mContext must be a CADFilesActivity; otherwise the cast fails and the
     * exception is printed.
     */
    private void showNoteImagePreview(int position) {
        try {
            mFileModelEdit = listDataShow.get(position);
            ArrayList<String> listData = new ArrayList<String>();
            listData.add(mFileModelEdit.getFilePath_Real());

            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
            //携带类别信息
            intent.putExtra("type_from", 103);
            //携带图片信息
            intent.putStringArrayListExtra("photo_list_all", listData);
            intent.putExtra("note_comment", mFileModelEdit.getComment());
            intent.putExtra("note_comment_edit",boolEditStatus);
            //携带位置信息
            intent.putExtra("photo_list_index", position);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //启动Activity
            ((CADFilesActivity)mContext).startActivityForResult(intent, 103);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface PopupNoteImageItemInterface {
        //选择了按钮
        void onPopupButtonClick(View v, int buttonIndex, int intCount);
        void onPopupEditItem(View v, int positionValue);
        void onPopupDeleteItem(View v, int positionValue);
        void onDismiss();
    }

}
