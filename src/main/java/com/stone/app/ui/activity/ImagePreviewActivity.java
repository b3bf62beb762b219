/*
 * Shows a swipeable, full-screen list of image paths or URLs passed in the launching Intent, in
 * one of three modes chosen by the type_from extra. Delete mode adds a delete button and returns
 * the removed paths as the activity result; save mode hides the header, shows one dot per page and
 * offers save or delete on long press; show mode toggles the header on tap and lets the user edit
 * a note that is posted on the event bus. onCreate reads the extras before it builds views,
 * because header setup, dots, title and note all depend on mFrom and the path list. The static
 * mInstance lets the static pager adapter reach the running activity's mode and header.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.android.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.PopupWindowsCAD_TextEdit;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 多图预览
 */

public class ImagePreviewActivity extends BaseActivity {

    /**
     * Evaluated when the class is loaded, so the ApplicationStone instance must already exist by
     * then; savePhoto appends a generated file name directly to this string.
     */
    private static final String SAVE_PATH = ApplicationStone.getInstance().getAppImagePath();

    /**
     * 选择图片
     */
    public static final int TYPE_FROM_CHOOSE_IMAGE_DELETE = 101;
    /**
     * 下载图片
     */
    public static final int TYPE_FROM_PREVIEW_IMAGE_SAVE = 102;
    /**
     * 显示图片
     */
    public static final int TYPE_FROM_PREVIEW_IMAGE_SHOW = 103;


    /**
     * Intent extra keys read by getIntentValues; PHOTO_LIST_DELETE is only written, into the
     * result Intent that back() returns in delete mode.
     */
    public static final String PHOTO_FROM = "type_from";
    public static final String PHOTO_LIST_DELETE = "photo_list_delete";
    public static final String PHOTO_LIST_ALL = "photo_list_all";
    public static final String PHOTO_LIST_THUMB_ALL = "photo_list_thumb_all";
    public static final String PHOTO_LIST_INDEX = "photo_list_index";

    /**
     * NOTE_COMMENT supplies the starting note text; NOTE_COMMENT_EDIT, defaulting to true, decides
     * whether the note views open the editor.
     */
    public static final String NOTE_COMMENT = "note_comment";
    public static final String NOTE_COMMENT_EDIT = "note_comment_edit";

    /**
     * Holds one of the TYPE_FROM constants and falls back to save mode when the extra is absent;
     * the adapter reads it through mInstance.
     */
    protected int mFrom;
    private int mInitialImagePosition;
    /**
     * Originals removed by deletePhoto, in the order they were removed; back() hands this list to
     * the caller in delete mode.
     */
    private ArrayList<String> mImageFilePathDeleted;
    /**
     * The live page list, not a snapshot: deletePhoto removes from it, the adapter holds the same
     * list object, and the title and dot count read its size.
     */
    private ArrayList<String> mInitialImageFilePathList;
    private ViewPager mImagePager;
    private ImagePreviewPagerAdapter mImagePreviewAdapter;

    private RadioGroup radioGroupBanner = null;
    private int radioGroupSelectID = R.id.radioButton0;

    /**
     * Static, so it keeps the last Intent's thumbnail list until the next getIntentValues
     * overwrites it; only deletePhoto touches it, removing the same index as from the page list.
     */
    private static ArrayList<String> mThumbImageFilePathList;

    /**
     * Set in onCreate, restored in onResume and cleared in onDestroy, so the static reference does
     * not outlive an activity; the adapter's click handlers read mode and header through it.
     */
    private static ImagePreviewActivity mInstance;
    private boolean boolNoteEditStatus = true;//备注编辑状态
    private Context mContext;

    private LinearLayout viewImageContent;
    private TextView textViewNoteImageContent;
    private ImageView imageViewNoteImageContent;

    private PopupWindowsCAD_TextEdit mPopupWindowsCAD_TextEdit;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

    /**
     * String resource ids that serve both as menu labels and as the itemName values matched in the
     * menu callback.
     */
    private int[] intOperationMenus = null;
    private String noteComment;

    @Override
    protected String getTAG() {
        return ImagePreviewActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_image_previews);
        mInstance = this;
        mContext = this;
        // Extras must be read before initViews, since it needs mFrom and the path list;
        // updateComment comes last because it fills views that initViews looks up.
        getIntentValues();
        initViews();
        updateTitleShow();
        updateComment();
    }

    @Override
    protected void onDestroy() {
        mInstance = null;
        mContext = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the note editor is open, back closes it, restores the header and the white status bar
        // and consumes the key; otherwise back() sets the result and finishes before the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopupWindowsCAD_TextEdit != null && mPopupWindowsCAD_TextEdit.isShowing()) {
                mPopupWindowsCAD_TextEdit.close();
                showBaseHeader();
                GCStatusBarUtils.setStatusBarColor(ImagePreviewActivity.this, ContextCompat.getColor(mContext, sg.bigo.ads.R.color.white));
                return true;
            } else {
                back();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and page start are reported under the getTAG name, paired across onPause and
        // onResume.
        MobclickAgent.onPageEnd(getTAG());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any instance's onDestroy clears the shared static, so a resumed activity puts itself
        // back before the adapter needs it.
        if (null == mInstance) {
            mInstance = ImagePreviewActivity.this;
            mContext = ImagePreviewActivity.this;
        }
        MobclickAgent.onPageStart(getTAG());
    }

    private void initViews() {
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePhoto();
            }
        });

        // Delete mode turns the right button into an icon with no text, save mode hides the whole
        // header, and show mode hides only the right button.
        if (mFrom == TYPE_FROM_CHOOSE_IMAGE_DELETE) {
            getHeaderButtonRight().setText("");
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_image_delete, 0);
            hideHeaderButtonRight(false);
        } else if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SAVE) {
            hideBaseHeader();
            getHeaderButtonRight().setText(getString(R.string.save));
        } else {
            hideHeaderButtonRight(true);
        }

        radioGroupBanner = (RadioGroup) findViewById(R.id.radioGroupBanner);
        // The dots are shown only in save mode, which is also the default mode.
        if (mFrom == TYPE_FROM_CHOOSE_IMAGE_DELETE || mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
            radioGroupBanner.setVisibility(View.GONE);
        } else {
            radioGroupBanner.setVisibility(View.VISIBLE);
        }
        // addRadioGroupChild keeps the layout's first dot and adds one per further path; for three
        // paths that gives three dots, and the first is checked here.
        radioGroupSelectID = radioGroupBanner.getCheckedRadioButtonId();
        addRadioGroupChild();
        radioGroupSelectID = radioGroupBanner.getChildAt(0).getId();
        radioGroupBanner.check(radioGroupSelectID);

        mImagePager = (ViewPager) findViewById(R.id.viewpager_multi_image_preview);
        mImagePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // The listener is set before the adapter and setCurrentItem, so a non-zero starting index
        // fires onPageSelected and moves the title and checked dot to that page.
        mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTitleShow();
                // This assumes one dot per page index, as addRadioGroupChild builds them when the
                // screen opens and after each deletion.
                radioGroupSelectID = radioGroupBanner.getChildAt(i).getId();
                radioGroupBanner.check(radioGroupSelectID);
                mImagePreviewAdapter.getItemAtPosition(i).toLowerCase().startsWith("http");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The adapter gets the same list object that deletePhoto later shrinks.
        mImagePreviewAdapter = new ImagePreviewPagerAdapter(this, mInitialImageFilePathList);
        mImagePager.setAdapter(mImagePreviewAdapter);
        mImagePager.setCurrentItem(mInitialImagePosition);
        // Only save mode gets the long-press menu; in other modes the adapter's listener stays
        // null and a long press does nothing.
        if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SAVE) {
            mImagePreviewAdapter.setOnLongClickPhotoPreview(new ImagePreviewPagerAdapter.OnLongClickPhotoPreview() {
                @Override
                public void onLongClickPhoto(View view, int position) {
                    showDialogOperatioMenus_Share(position);
                }
            });
        }

        //备注内容
        viewImageContent = (LinearLayout) findViewById(R.id.viewImageContent);
        textViewNoteImageContent = (TextView) findViewById(R.id.textViewNoteImageContent);
        imageViewNoteImageContent = (ImageView) findViewById(R.id.imageViewNoteImageContent);
        //备注编辑框
        mPopupWindowsCAD_TextEdit = (PopupWindowsCAD_TextEdit) findViewById(R.id.popupWindowsCADTextEdit);
        // Both the note text and its icon open the editor with the starting index from the Intent,
        // which is not necessarily the page now shown.
        textViewNoteImageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoteImageContent(mInitialImagePosition, textViewNoteImageContent.getText().toString());
            }
        });
        imageViewNoteImageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoteImageContent(mInitialImagePosition, textViewNoteImageContent.getText().toString());
            }
        });
        //备注编辑状态
        if (boolNoteEditStatus) {
            textViewNoteImageContent.setClickable(true);
            imageViewNoteImageContent.setClickable(true);
            imageViewNoteImageContent.setVisibility(View.VISIBLE);
        } else {
            textViewNoteImageContent.setClickable(false);
            imageViewNoteImageContent.setClickable(false);
            imageViewNoteImageContent.setVisibility(View.GONE);
            if (TextUtils.isEmpty(noteComment)) {
                textViewNoteImageContent.setVisibility(View.GONE);
            } else {
                textViewNoteImageContent.setVisibility(View.VISIBLE);
            }
        }

    }

    private void getIntentValues() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to save mode and index 0.
            mFrom = intent.getIntExtra(PHOTO_FROM, TYPE_FROM_PREVIEW_IMAGE_SAVE);
            mInitialImagePosition = intent.getIntExtra(PHOTO_LIST_INDEX, 0);
            mInitialImageFilePathList = intent.getStringArrayListExtra(PHOTO_LIST_ALL);
            mThumbImageFilePathList = intent.getStringArrayListExtra(PHOTO_LIST_THUMB_ALL);
            mImageFilePathDeleted = new ArrayList<>();

            noteComment = intent.getStringExtra(NOTE_COMMENT);
            boolNoteEditStatus = intent.getBooleanExtra(NOTE_COMMENT_EDIT, true);
        }
    }

    /**
     * 删除图片
     */
    private void deletePhoto() {
        // The original path is recorded before removal, so back() can report it. The same index is
        // removed from both lists to keep them parallel. The thumbnail removal comes last, so a
        // shorter or absent thumbnail list only prints its exception after the pager is updated.
        try {
            // Example: with pages [a, b, c] on index 1, b goes to the deleted list, the list
            // becomes [a, c], the title reads 2/2 and two dots are rebuilt.
            int position = mImagePager.getCurrentItem();
            String pathOriginal = mInitialImageFilePathList.get(position);
            mImageFilePathDeleted.add(pathOriginal);
            mInitialImageFilePathList.remove(position);
            mImagePreviewAdapter.refreshData(mInitialImageFilePathList);
            updateTitleShow();
            addRadioGroupChild();
            // The current item is read again because notifyDataSetChanged can move it; deleting
            // the last of three pages leaves the pager on index 1.
            radioGroupSelectID = radioGroupBanner.getChildAt(mImagePager.getCurrentItem()).getId();
            radioGroupBanner.check(radioGroupSelectID);
            mThumbImageFilePathList.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Once no pages remain the screen leaves, still returning the deleted paths in delete
        // mode.
        if (mImagePreviewAdapter.getCount() == 0) {
            back();
        }
    }

    /**
     * 退出
     */
    private void back() {
        // Delete mode returns RESULT_OK with the deleted paths, which may be an empty list; show
        // mode returns RESULT_CANCELED; save mode sets no result.
        if (mFrom == TYPE_FROM_CHOOSE_IMAGE_DELETE) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(PHOTO_LIST_DELETE, mImageFilePathDeleted);
            setResult(Activity.RESULT_OK, intent);
        }else if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    private void updateTitleShow() {
        // Other modes show the position as current/total, so page index 0 of four reads 1/4.
        if(mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW){
            getHeaderTextViewTitle().setText(getResources().getString(R.string.cad_cmd_note_image_show));
        }else{
            int index = mImagePager.getCurrentItem() + 1;
            getHeaderTextViewTitle().setText(String.format("%d" + "/" + "%d", index, mInitialImageFilePathList.size()));
        }
    }

    private void showDialogOperatioMenus_Share(final int position) {
        // The callback matches on the resource id of the chosen item; save and delete both act on
        // the pager's current item.
        intOperationMenus = new int[]{R.string.save_to_local, R.string.delete};
        mImagePager.getCurrentItem();
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, false,
                new CustomDialogOperationMenus_Share.OperationInterface() {
                    @Override
                    public void onItemMenuClick(AdapterView<?> adapterView, View view, int position, long id, int itemName) {
                        if (itemName == R.string.delete) {//删除
                            deletePhoto();
                        } else if (itemName == R.string.save_to_local) {//保存图片
                            savePhoto();
                        }
                    }
                });
        m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
    }

    /**
     * 保存图片
     */
    private void savePhoto() {
        // The file is named after the current time in milliseconds with a .jpg suffix; a path
        // starting with http in any letter case is downloaded through GlideUtils, and any other
        // path is treated as a local file.
        if (GCFileUtils.isSDExist()) {
            String filePath = SAVE_PATH;
            String fileName = System.currentTimeMillis() + ".jpg";
            String fileAllpath = filePath + fileName;
            // The target directory is made sure to exist before the download or copy writes into
            // it.
            GCFileUtils.checkAndMakeDir(filePath);
            int position = mImagePager.getCurrentItem();

            String path = mImagePreviewAdapter.getItemAtPosition(position);
            if (path.toLowerCase().startsWith("http")) {//网络
                GlideUtils.downloadImageSave(mContext, path, fileAllpath);
            } else {//本地
                // After a local copy, the saved path is shown in a toast and the file is scanned
                // into the media database.
                GCFileUtils.copyFileTo(path, fileAllpath);
                GCToastUtils.showToastPublic(getString(R.string.toast_picture_save_pre) + new File(fileAllpath).getPath());
                GCFileUtils.scanMediaFileDataBase(ImagePreviewActivity.this, fileAllpath);
            }
        } else {
            GCToastUtils.showToastPublic(getString(R.string.app_sdcard_none));
        }
    }

    /**
     * Rebuilds the dots so there is one per page, keeping the layout's first button as the
     * template for layout parameters; for five paths, four buttons are added.
     */
    private void addRadioGroupChild() {
        // The check is cleared first so that no removed button stays checked.
        radioGroupBanner.clearCheck();
        int child = radioGroupBanner.getChildCount();
        // Removal runs from the end down to index 1, so the remaining indices do not shift and
        // child 0 is kept.
        for (int i = child - 1; i > 0; i--) {
            radioGroupBanner.removeViewAt(i);
        }
        for (int i = 1; i < mInitialImageFilePathList.size(); i++) {
            RadioButton button = new RadioButton(mContext);
            button.setButtonDrawable(android.R.color.transparent);
            button.setBackgroundResource(R.drawable.selector_banner_point);
            button.setLayoutParams(radioGroupBanner.getChildAt(0).getLayoutParams());
            button.setPadding(10, 10, 10, 10);
            button.setTag(i);
            button.setGravity(Gravity.CENTER);
            radioGroupBanner.addView(button);
        }
    }

    /**
     * 显示备注内容
     */
    public void showNoteImageContent(final int index, String noteContent) {
        try {
            hideBaseHeader();
            GCStatusBarUtils.setStatusBarColor(ImagePreviewActivity.this, ContextCompat.getColor(mContext, R.color.app_color_main_black1));
            if (null != mPopupWindowsCAD_TextEdit) {
                mPopupWindowsCAD_TextEdit.setContent(noteContent, mContext.getResources().getString(R.string.cad_edit_textedit), false);
                mPopupWindowsCAD_TextEdit.setPopupSelect(new PopupWindowsCAD_TextEdit.PopupCADTextEditInterface() {
                    @Override
                    public void onPopupButtonClick(View redView, int index0, String data) {
                        // Every button restores the header and the white status bar: 0 closes the
                        // editor, 1 saves, and any other value also closes.
                        showBaseHeader();
                        GCStatusBarUtils.setStatusBarColor(ImagePreviewActivity.this, ContextCompat.getColor(mContext, sg.bigo.ads.R.color.white));
                        if (index0 == 0) {//取消
                            mPopupWindowsCAD_TextEdit.close();
                        } else if (index0 == 1) {//确定
                            if (null != textViewNoteImageContent) {
                                // An empty entry shows the placeholder string on screen, but the
                                // event still carries the empty text.
                                if (TextUtils.isEmpty(data)) {
                                    textViewNoteImageContent.setText(mContext.getResources().getString(R.string.cad_cmd_note_image_content));
                                } else {
                                    textViewNoteImageContent.setText(data);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("comment", data);
                            bundle.putInt("index", index);
                            // Receivers get a Bundle with the keys comment and index, where index
                            // is the value passed into this method.
                            GCEventBusUtils.sendEvent(new EventBusData<Bundle>(7829503, bundle));
                            mPopupWindowsCAD_TextEdit.close();
                        } else {
                            mPopupWindowsCAD_TextEdit.close();
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                mPopupWindowsCAD_TextEdit.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新备注内容
     */
    private void updateComment() {
        // The note bar appears only in show mode, with a placeholder string when no comment was
        // passed.
        if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
            viewImageContent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(noteComment)) {
                textViewNoteImageContent.setText(getResources().getString(R.string.cad_cmd_note_image_content));
            } else {
                textViewNoteImageContent.setText(noteComment);
            }
        } else {
            viewImageContent.setVisibility(View.GONE);
        }
    }

    /**
     * Static nested class that reaches the activity's mode and header through mInstance; it holds
     * the caller's list by reference instead of copying it.
     */
    private static class ImagePreviewPagerAdapter extends PagerAdapter {
        public Context context;
        private final LayoutInflater inflater;
        private ArrayList<String> imageFilePathList;
        private OnLongClickPhotoPreview OnLongClickPhotoPreviewListener;

        public ImagePreviewPagerAdapter(Context context, ArrayList<String> imageFilePathList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.imageFilePathList = imageFilePathList;
        }

        /**
         * Both branches store the argument as given; notifyDataSetChanged then makes the ViewPager
         * ask getItemPosition about each existing page.
         */
        public void refreshData(ArrayList<String> imageFilePathList) {
            if (null != imageFilePathList) {
                this.imageFilePathList = imageFilePathList;
            } else {
                this.imageFilePathList = null;
            }
            notifyDataSetChanged();
        }

        public void setOnLongClickPhotoPreview(OnLongClickPhotoPreview onLongClickPhotoPreviewListener) {
            OnLongClickPhotoPreviewListener = onLongClickPhotoPreviewListener;
        }

        public interface OnLongClickPhotoPreview {
            public void onLongClickPhoto(View view, int position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return imageFilePathList != null ? imageFilePathList.size() : 0;
        }

        public String getItemAtPosition(int position) {
            return imageFilePathList.get(position);
        }

        /**
         * A page is kept only if its recorded index still exists and GCFileUtils matches its path
         * to the path now at that index; otherwise POSITION_NONE makes the ViewPager rebuild it.
         * Example: after removing index 1 from [a, b, c], page c still has index 2, 2 is not below
         * 2, so it is recreated at index 1.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object != null) {
                View view = (View) object;
                if (view.getTag() != null) {
                    TagObject tagObject = (TagObject) view.getTag();
                    if (tagObject.position < imageFilePathList.size() && GCFileUtils.isCompareFiles(tagObject.filePath, imageFilePathList.get(tagObject.position))) {
                        return PagerAdapter.POSITION_UNCHANGED;
                    }
                }
            }
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The view is inflated without a parent and added to the container by hand before it
            // is returned.
            View view = inflater.inflate(R.layout.activity_image_preview_item, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In show mode a tap toggles the header. In the other modes it leaves through
                    // back(), so the delete mode still reports its deleted paths.
                    if (mInstance.mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW){
                        if(mInstance.base_header.getVisibility() == View.VISIBLE){
                            mInstance.base_header.setVisibility(View.GONE);
                        }else{
                            mInstance.base_header.setVisibility(View.VISIBLE);
                        }
                    }else{
                        Context context = view.getContext();
                        if (context instanceof ImagePreviewActivity) {
                            ((ImagePreviewActivity) context).back();
                        }
                    }
                }
            });

            ImageView imageViewThumb = (ImageView) view.findViewById(R.id.imageViewThumb);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photoViewShow);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same behaviour as the root view's click: toggle the header in show mode,
                    // otherwise leave through back().
                    if (mInstance.mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW){
                        if(mInstance.base_header.getVisibility() == View.VISIBLE){
                            mInstance.base_header.setVisibility(View.GONE);
                        }else{
                            mInstance.base_header.setVisibility(View.VISIBLE);
                        }
                    }else{
                        Context context = view.getContext();
                        if (context instanceof ImagePreviewActivity) {
                            ((ImagePreviewActivity) context).back();
                        }
                    }
                }
            });
            // The long press is always consumed; position is the index the page had when it was
            // created.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (OnLongClickPhotoPreviewListener != null) {
                        OnLongClickPhotoPreviewListener.onLongClickPhoto(v, position);
                    }
                    return true;
                }
            });
            final View viewProgress = view.findViewById(R.id.viewProgress);
            viewProgress.setVisibility(View.GONE);

            String path = imageFilePathList.get(position);

            // Both load callbacks hide the spinner and return false, so Glide still sets the image
            // or error on the target.
            viewProgress.setVisibility(View.VISIBLE);
            GlideUtils.display(context, photoView, path, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    viewProgress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    viewProgress.setVisibility(View.GONE);
                    return false;
                }
            });


            // Records the path and index that getItemPosition later compares against the current
            // list.
            TagObject tagObject = new TagObject();
            tagObject.filePath = path;
            tagObject.position = position;
            view.setTag(tagObject);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the root view that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }

    /**
     * equals and hashCode both use only position, so two tags at the same index are equal whatever
     * their paths, and equal tags share a hash.
     */
    private static class TagObject {
        String filePath;
        int position;

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            TagObject other = (TagObject) obj;
            if (position != other.position)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + position;
            return result;
        }
    }

    /**
     * Callback taking a status code and a file name.
     */
    private interface OnDownloadStatusChangeListener {
        void onDownloadStatusChange(int status, String fileName);
    }
}
