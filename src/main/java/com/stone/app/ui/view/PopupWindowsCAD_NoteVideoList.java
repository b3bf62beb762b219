/*
 * Shows a full-screen popup listing a note's video attachments in a two-column grid, each cell
 * with a thumbnail, a comment and a duration. The constructor builds the inner PopupWindow and its
 * adapter, refreshData swaps the list and edit mode, and show and close display and dismiss it.
 * Back, add, OK, edit, delete and comment taps go to the listener set through setPopupSelect,
 * while tapping a cell plays its video. The item last opened for playback or comment editing is
 * kept so refreshNoteVideoContent can write a new comment back into it. A status of 0 means edit
 * mode; any other value is read-only.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.NoteCommentActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCLogUtils;
import com.tencent.qcloud.tim.uikit.component.video.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PopupWindowsCAD_NoteVideoList extends PopupWindow {
    private static final String TAG = "PopupWindowsCAD_NoteVideoList";
    /**
     * Once the list holds this many items the add button is hidden, so with 10 items it turns
     * INVISIBLE even in edit mode.
     */
    public static int NOTEPICTUREMAX = 10;
    public static String NOTEPICTUR_SUFFIX = "@&@";
    private final Context mContext;
    private final View mParentView;
    private final BaseQuickAdapter<CADNoteInfoChildFile, QuickViewHolder> mQuickAdapter;
    private PopupWindow mPopupWindow;
    private List<CADNoteInfoChildFile> mListDataShow;
    private PopupNoteVideoItemInterface mPopupNoteVideoItemInterface;
    private final View mViewNoteImageAdd;
    private final View mViewNoteImageSubmitShow;
    /**
     * Item last opened by openVideo or by a comment tap; refreshNoteVideoContent writes into it,
     * and it stays null until one of those runs.
     */
    private CADNoteInfoChildFile mFileModelEdit = null;
    /**
     * True unless the OK button started the dismiss; the dismiss listener reads it to decide
     * whether to call OnCancelKeyWord, then sets it back to true.
     */
    private boolean mBoolCancelOutSide = true;
    private boolean mBoolEditStatus = true;
    private String mDWGFilePath = null;// CAD图纸路径

    public PopupWindowsCAD_NoteVideoList(final Context context, final View parentView, final List<CADNoteInfoChildFile> listData, final int status) {
        mContext = context;
        mParentView = parentView;
        this.mListDataShow = listData;
        // Only status 0 enables editing; it controls the add button, the submit area and each
        // cell's edit and comment views.
        this.mBoolEditStatus = (status == 0);
        View view = View.inflate(context, R.layout.popup_cad_note_image_list, null);
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(context);
        }
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);// 取得焦点
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewTitle.setText(context.getString(R.string.cad_watermark_video_list));
        // On every dismiss the adapter is emptied before the listener's onDismiss runs, so a later
        // show needs refreshData with fresh data.
        mPopupWindow.setOnDismissListener(() -> {
            refreshData(new ArrayList<>(), status);
            // A dismiss through back, outside handling or close cancels the native keyword step,
            // while a dismiss after OK skips it once and resets the flag.
            if (mBoolCancelOutSide)
                ApplicationStone.getInstance().getJniMethodWrapper().OnCancelKeyWord();
            else
                mBoolCancelOutSide = true;
            if (mPopupNoteVideoItemInterface != null) {
                mPopupNoteVideoItemInterface.onDismiss();
            }
        });
        view.findViewById(R.id.viewNoteImageBack).setOnClickListener(v -> {
            if (mPopupNoteVideoItemInterface != null) {
                // Type 0 marks the back button; the third argument is the current item count, not
                // an id.
                mPopupNoteVideoItemInterface.onPopupButtonClick(v, 0, mListDataShow.size());
            }
        });
        mViewNoteImageAdd = view.findViewById(R.id.viewNoteImageAdd);
        mViewNoteImageAdd.setOnClickListener(v -> {
            if (mPopupNoteVideoItemInterface != null) {
                // Type 1 marks the add button, again passing the current item count.
                mPopupNoteVideoItemInterface.onPopupButtonClick(v, 1, mListDataShow.size());
            }
        });
        mViewNoteImageSubmitShow = view.findViewById(R.id.viewNoteImageSubmitShow);
        view.findViewById(R.id.viewNoteImageOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before the callback so that if the listener dismisses the popup, the
                // dismiss listener treats it as a confirm, not a cancel.
                mBoolCancelOutSide = false;
                if (mPopupNoteVideoItemInterface != null) {
                    // Type 2 marks the OK button.
                    mPopupNoteVideoItemInterface.onPopupButtonClick(view, 2, mListDataShow.size());
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.appDataShow_RecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mQuickAdapter = new BaseQuickAdapter<CADNoteInfoChildFile, QuickViewHolder>() {
            @Override
            protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                return new QuickViewHolder(R.layout.public_item_grid_note_video, parent);
            }

            @Override
            protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CADNoteInfoChildFile item) {
                if (item != null) {
                    String imgUrl = item.getFilePath_Real();
                    GlideUtils.display(ApplicationStone.getInstance(), (ImageView) holder.getView(R.id.imageViewNoteImageShow), imgUrl);
                    // The cell's layout position is stored as the tag on each clickable child;
                    // ListItemClickListener parses it back to index mListDataShow.
                    holder.getView(R.id.imageViewNoteImageEdit).setTag(holder.getLayoutPosition());
                    holder.getView(R.id.imageViewNoteImageEdit).setOnClickListener(ListItemClickListener);
                    holder.getView(R.id.imageViewNoteImageDelete).setTag(holder.getLayoutPosition());
                    holder.getView(R.id.imageViewNoteImageDelete).setOnClickListener(ListItemClickListener);
                    holder.getView(R.id.textViewNoteImageContent).setTag(holder.getLayoutPosition());
                    holder.getView(R.id.textViewNoteImageContent).setOnClickListener(ListItemClickListener);
                    // An empty or null comment shows the placeholder prompt string instead.
                    if (TextUtils.isEmpty(item.getComment())) {
                        holder.setText(R.id.textViewNoteImageContent, mContext.getResources().getString(R.string.cad_cmd_note_image_content));
                    } else {
                        holder.setText(R.id.textViewNoteImageContent, item.getComment());
                    }
                    holder.setVisible(R.id.textview_video_time, true);
                    String picLen = "";
                    // The length is rounded to whole seconds and shown with a fixed "00:" prefix;
                    // 7.4 becomes 7 and shows "00:07", while 12 shows "00:12" without padding.
                    long sec = Math.round(item.getSecond());
                    if (sec >= 10) {
                        picLen = "00:" + sec;
                    } else {
                        picLen = "00:0" + sec;
                    }
                    holder.setText(R.id.textview_video_time, picLen);
                    // In read-only mode the edit controls and comment area are GONE, so they take
                    // no space in the cell.
                    if (mBoolEditStatus) {
                        holder.setVisible(R.id.viewNoteImageEditShow, true);
                        holder.setVisible(R.id.viewImageContent, true);
                    } else {
                        holder.setGone(R.id.viewNoteImageEditShow, true);
                        holder.setGone(R.id.viewImageContent, true);
                    }
                }
            }
        };
        recyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener<CADNoteInfoChildFile>) (adapter, v, position) -> {
            // The position indexes mListDataShow directly, so the field must hold the same list
            // the adapter was last given.
            CADNoteInfoChildFile videoFile = mListDataShow.get(position);
            openVideo(videoFile.getFilePath_Real(), videoFile.getVideoFilePath_Real(), videoFile.getFileKey(), position);
        });
        // The count limit is checked before edit mode, so a full list hides the add button in
        // either mode.
        if (mListDataShow != null && mListDataShow.size() >= PopupWindowsCAD_NoteVideoList.NOTEPICTUREMAX) {
            mViewNoteImageAdd.setVisibility(View.INVISIBLE);
        } else if (mBoolEditStatus) {
            mViewNoteImageAdd.setVisibility(View.VISIBLE);
        } else {
            mViewNoteImageAdd.setVisibility(View.INVISIBLE);
        }
        if (mBoolEditStatus) {
            mViewNoteImageSubmitShow.setVisibility(View.VISIBLE);
        } else {
            mViewNoteImageSubmitShow.setVisibility(View.GONE);
        }
    }

    public void setPopupSelect(final PopupNoteVideoItemInterface ListInterface) {
        mPopupNoteVideoItemInterface = ListInterface;
    }

    public void setDWGFilePath(String dwgFilePath) {
        mDWGFilePath = dwgFilePath;
    }

    /**
     * Replaces the list and mode and reapplies the same visibility rules as the constructor; a
     * null list is sent to the adapter and then treated like a short list.
     */
    public void refreshData(final List<CADNoteInfoChildFile> listData, final int status) {
        this.mBoolEditStatus = (status == 0);
        try {
            this.mListDataShow = listData;
            if (mQuickAdapter != null)
                mQuickAdapter.submitList(mListDataShow);
            if (mListDataShow != null && mListDataShow.size() >= PopupWindowsCAD_NoteVideoList.NOTEPICTUREMAX) {
                if (mViewNoteImageAdd != null)
                    mViewNoteImageAdd.setVisibility(View.INVISIBLE);
            } else if (mBoolEditStatus) {
                if (mViewNoteImageAdd != null)
                    mViewNoteImageAdd.setVisibility(View.VISIBLE);
            } else {
                if (mViewNoteImageAdd != null)
                    mViewNoteImageAdd.setVisibility(View.INVISIBLE);
            }
            if (mBoolEditStatus) {
                if (mViewNoteImageSubmitShow != null)
                    mViewNoteImageSubmitShow.setVisibility(View.VISIBLE);
            } else {
                if (mViewNoteImageSubmitShow != null)
                    mViewNoteImageSubmitShow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            GCLogUtils.e(TAG, "refreshData exception: " + e.getMessage());
        }
    }

    /**
     * Returns the field itself, so changes the caller makes are seen by the click handlers that
     * index it.
     */
    public List<CADNoteInfoChildFile> getData() {
        return this.mListDataShow;
    }

    public void show() {
        // Does nothing if already shown; otherwise the popup is centred on the parent view with no
        // offset.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mParentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Dismissing runs the dismiss listener, which empties the list and may call OnCancelKeyWord.
     */
    public void close() {
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    /**
     * Remembers the item at index, then opens the player in preview mode with the thumbnail path,
     * the video file as a file Uri, the file key and the drawing path, which may be null.
     */
    private void openVideo(String imagePath, String videoPath, String fileKey, int index) {
        mFileModelEdit = mListDataShow.get(index);
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("camera_image_path", imagePath);
        intent.putExtra("camera_video_path", Uri.fromFile(new File(videoPath)));
        intent.putExtra("video_file_key", fileKey);
        intent.putExtra("video_dwg_path", mDWGFilePath);
        intent.putExtra("video_preview_mode", true);
        intent.putExtra("com.caltedex.android.FROM", "com.caltedex.android.FROM_WATERMARK");
        // The cast needs mContext to be a CADFilesActivity, or this throws ClassCastException; the
        // result comes back to it under request code 104.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((CADFilesActivity) mContext).startActivityForResult(intent, 104);
    }

    /**
     * Sets the comment on the remembered item and resubmits the same list; if no item has been
     * opened yet, nothing changes.
     */
    public void refreshNoteVideoContent(final String clickActionMark) {
        if (mFileModelEdit != null) {
            mFileModelEdit.setComment(clickActionMark);
            if (mQuickAdapter != null)
                mQuickAdapter.submitList(mListDataShow);
        }
    }

    /**
     * Callbacks for the host screen: edit, delete and comment taps receive the parent view and the
     * tapped item, and onDismiss runs after the popup closes.
     */
    public interface PopupNoteVideoItemInterface {
        void onPopupEditItem(View view, CADNoteInfoChildFile fileModel);

        void onPopupDeleteItem(View view, CADNoteInfoChildFile fileModel);

        void onPopupButtonClick(View view, int type, int id);

        void onDismiss();

        void onPopupCommentEditItem(View v, CADNoteInfoChildFile fileModel);
    }

    //弹框子类按钮点击事件
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        // Index comes from the tag set at bind time, so it is the position the cell had when it
        // was last bound.
        @Override
        public void onClick(View view) {
            int index = Integer.parseInt(view.getTag().toString());
            // Edit and delete only notify the listener; the popup does not change its own list
            // here.
            if (view.getId() == R.id.imageViewNoteImageEdit) {
                if (mPopupNoteVideoItemInterface != null)
                    mPopupNoteVideoItemInterface.onPopupEditItem(mParentView, mListDataShow.get(index));
            } else if (view.getId() == R.id.imageViewNoteImageDelete) {
                if (mPopupNoteVideoItemInterface != null)
                    mPopupNoteVideoItemInterface.onPopupDeleteItem(mParentView, mListDataShow.get(index));
            } else if (view.getId() == R.id.textViewNoteImageContent) {
                // A comment tap notifies the listener, then also remembers the item and opens
                // NoteCommentActivity with the current comment, so the new text can later be
                // applied through refreshNoteVideoContent.
                if (mPopupNoteVideoItemInterface != null)
                    mPopupNoteVideoItemInterface.onPopupCommentEditItem(mParentView, mListDataShow.get(index));
                mFileModelEdit = mListDataShow.get(index);
                Intent intent = new Intent(mContext, NoteCommentActivity.class);
                intent.putExtra("note_type", "note_type_video");
                intent.putExtra("note_comment", mFileModelEdit.getComment());
                mContext.startActivity(intent);
            }
        }
    };
}
