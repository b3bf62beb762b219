/*
 * Lets the user pick up to a set number of images from the device photo store, take a new photo
 * with the camera, or crop a single image. It returns the chosen file paths to the caller as a
 * string list under "selected_image_set", together with an "is_add_completed" flag. onCreate reads
 * the caller's extras, builds the grid, the folder list and the header buttons, and then loads all
 * photos and folders on a worker thread; the result reaches mHandler on the main thread. The
 * activity field and the grid adapter both hold the selected path list, and updateChooseCount and
 * backAndFinish copy the adapter's reference back into the field before using it. The camera,
 * crop, preview and rotating screens report back through onActivityResult, keyed by the request
 * code constants.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.PhotoFileModel;
import com.stone.app.model.PhotoFolderModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogLoadData;
import com.stone.tools.AnimationsUtils;
import com.stone.tools.FileProvider7;
import com.stone.tools.FileUtils;
import com.stone.tools.ImageCaptureHelper;
import com.stone.tools.ImageUtils;
import com.stone.tools.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the photo grid and the sliding folder list, tracks the selection, and launches the camera,
 * crop and preview screens.
 */
public class ImageChooseActivity extends BaseActivity {
    //设置可选择的最大张数
    private int mSelectPhotoCountMAX = 8;
    /**
     * Set from EXTRA_IMAGE_CROPING. It is only acted on when the limit is one: the done button or
     * a camera result then goes to the crop screen instead of returning directly.
     */
    private boolean boolPhotoCroping = false;
    /**
     * Set from EXTRA_IMAGE_SELECTED_ONLY. When true, getIntentValues forces the limit to 1, and
     * the done button returns the pick without cropping even if cropping was requested.
     */
    private boolean boolPhotoSelect_Only = false;

    /**
     * Extra keys a caller may put in the starting intent. Each one is read only if present, so
     * absent keys leave the field defaults in place.
     */
    public static final String EXTRA_IMAGE_COUNT_MAX = "extra_image_count_max";
    public static final String EXTRA_IMAGE_SELECTED_LIST = "listDataFileModelsSelected";
    public static final String EXTRA_IMAGE_CROPING = "extra_image_croping";
    public static final String EXTRA_IMAGE_SELECTED_ONLY = "listDataFileModelsSelected_only";

    //自定义文件加载对话框
    private CustomDialogLoadData mDialog;
    /**
     * Same object as this activity. It is kept so that anonymous listeners and the inner adapters
     * can reach a Context.
     */
    private Context mContext;
    /**
     * Photo grid. Its adapter puts a camera cell at position 0, so photo positions are offset by
     * one.
     */
    private GridView gridViewPhotoFile;
    /**
     * Shows the current folder name and toggles the folder list open or closed.
     */
    private Button buttonFolderChoose;
    /**
     * Folder list that slides over the grid. Its visibility decides what the back button does.
     */
    private ListView listViewPhotoFolder;

    /**
     * Done button. Its label shows the selected count against the limit once something is chosen.
     */
    private Button buttonImageChooseCount;
    private PhotoFileAdapter mPhotoFileAdapter;
    private PhotoFolderAdapter mPhotoFolderAdapter;
    /**
     * Folder argument for the first synchronous file listing in getIntentValues. The later
     * background query replaces that listing.
     */
    private final String strPhotoPath = "";
    private final String strVideoPath = "";
    private final String strAudioPath = "";
    /**
     * Index of the highlighted row in the folder list. It is -1 until the load handler sets it to
     * 0. Because the field is static, it keeps its value across instances of this activity until
     * it is reset.
     */
    private static int intSelectedPhotoFolderIndex = -1;
    //文件相关数据List
    private List<PhotoFileModel> listDataFileModels;
    /**
     * File paths of the chosen images. They are matched against PhotoFileModel paths with
     * equalsIgnoreCase, so two paths that differ only in case count as the same image.
     */
    private ArrayList<String> listDataFileModelsSelected;
    private List<PhotoFolderModel> listDataFolderModels;
    /**
     * FileProvider URI of the temporary camera file, set in setCameraPhoto before the capture
     * intent is sent.
     */
    private Uri takePublicUri = null;
    /**
     * FileProvider URI of the temporary crop file. It is set in getPhotoZoom and read back in
     * onActivityResult to load the cropped bitmap.
     */
    private Uri cutPublicUri = null;
    // 拍摄图片
    private static final int PHOTO_CAMEIA = 1;
    /**
     * Request codes for onActivityResult. PHOTO_ALBUM is the code used for the camera capture,
     * PHOTO_CUT is used for the crop screen, and VIDEO_CAMEIA is used for the result of
     * ImageRotatingActivity. The preview screen uses the literal 101.
     */
    private static final int PHOTO_ALBUM = 2;
    private static final int PHOTO_CUT = 3;
    private static final int VIDEO_CAMEIA = 4;
    @SuppressWarnings("unused")
    private static final int AUDIO_CAMEIA = 5;

    /**
     * Message codes sent from the background query to mHandler.
     */
    private final int MSG_GET_ALL_IMAGE_FILE_DIR_SUCCESSED = 1;
    private final int MSG_GET_ALL_IMAGE_FILE_DIR_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentValues must run before initViews, because the adapter and the preview button
        // visibility depend on the limit and on the lists read there. startQuery runs last,
        // because its handler writes into the adapters that initViews creates.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_image_choose);
        mContext = this;
        getIntentValues();
        initViews();
        //异步加载媒体库数据
        startQuery();
    }

    @Override
    protected String getTAG() {
        return ImageChooseActivity.class.getSimpleName();
    }

    @Override
    public void onBackPressed() {
        // An open folder list is slid closed first. Only when it is hidden does back finish the
        // activity, with a cancelled result that still carries the current selection.
        if (listViewPhotoFolder.getVisibility() == View.VISIBLE) {
            closePhotoFolderChooseWithAnim();
        } else {
            this.backAndFinish(false);
        }
    }

    /**
     * Reads the optional extras, then makes sure both lists are non-null so that the adapters
     * built in initViews never receive null. The select-only check runs after the count extra, so
     * it wins. For example, a count of 5 with select-only true gives a limit of 1.
     */
    private void getIntentValues() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            if (mIntent.getExtras() != null) {
                if (mIntent.getExtras().containsKey(EXTRA_IMAGE_COUNT_MAX)) {
                    mSelectPhotoCountMAX = mIntent.getExtras().getInt(EXTRA_IMAGE_COUNT_MAX);
                }
                if (mIntent.getExtras().containsKey(EXTRA_IMAGE_SELECTED_LIST)) {
                    listDataFileModelsSelected = mIntent.getExtras().getStringArrayList(EXTRA_IMAGE_SELECTED_LIST);
                }
                if (mIntent.getExtras().containsKey(EXTRA_IMAGE_CROPING)) {
                    boolPhotoCroping = mIntent.getExtras().getBoolean(EXTRA_IMAGE_CROPING, false);
                }
                if (mIntent.getExtras().containsKey(EXTRA_IMAGE_SELECTED_ONLY)) {
                    boolPhotoSelect_Only = mIntent.getExtras().getBoolean(EXTRA_IMAGE_SELECTED_ONLY, false);
                    if (boolPhotoSelect_Only) {
                        mSelectPhotoCountMAX = 1;
                    }
                }
            }
        }
        // Synchronous listing that fills the grid before the background query finishes. The
        // query's result later replaces this list.
        listDataFileModels = FileUtils.getPhotoFilesList(mContext, strPhotoPath);
        //如果传递过来的是空值，则进行初始化
        if (listDataFileModelsSelected == null) {
            listDataFileModelsSelected = new ArrayList<>();
        }
        if (listDataFileModels == null) {
            listDataFileModels = new ArrayList<>();
        }
    }

    private void closePhotoFolderChooseWithAnim() {
        // Slides the list from its own position down by one full parent height over 500 ms.
        Animation mAnimation = AnimationsUtils.getTranslateAnimationToParent(0f, 0f, 0f, 1f, 500, true);
        listViewPhotoFolder.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only when the slide ends, so the list stays visible while it
                // moves out. The grid is then raised above it so that it receives touches again.
                listViewPhotoFolder.setVisibility(View.GONE);
                gridViewPhotoFile.bringToFront();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Wires the header, the grid, the folder list and the two bottom buttons. Every listener reads
     * and writes the shared selection fields, so the adapters must exist before any click can
     * happen.
     */
    private void initViews() {
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //只能选择一张时隐藏预览按钮
        hideHeaderButtonRight(mSelectPhotoCountMAX <= 1);
        getHeaderButtonRight().setText(getString(R.string.activity_image_choose_preview));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("rawtypes")
            @Override
            public void onClick(View view) {
                // Opens the preview screen on the current selection. The same list is passed both
                // as the full images and as the thumbnails, starting at index 0. Paths the user
                // removes there come back under "photo_list_delete" with request code 101.
                ArrayList list = listDataFileModelsSelected;
                if (list != null && list.size() > 0) {
                    Intent i = new Intent(mContext,
                            ImagePreviewActivity.class);
                    i.putExtra("type_from", 101);
                    i.putStringArrayListExtra("photo_list_all", list);
                    i.putStringArrayListExtra("photo_list_thumb_all", list);
                    i.putExtra("photo_list_index", 0);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(i, 101);
                }
            }
        });
        getHeaderTextViewTitle().setText(getString(R.string.activity_image_choose_title));

        // The grid uses one-pixel gaps and a column width equal to the adapter's third-of-screen
        // cell width, so three cells fill a row.
        gridViewPhotoFile = (GridView) findViewById(R.id.gridViewPhotoFile);
        // 设置适配器
        mPhotoFileAdapter = new PhotoFileAdapter(this, listDataFileModels
                , listDataFileModelsSelected, mSelectPhotoCountMAX);
        gridViewPhotoFile.setVerticalSpacing(1);
        gridViewPhotoFile.setHorizontalSpacing(1);
        gridViewPhotoFile.setColumnWidth(mPhotoFileAdapter.getItemViewWidth());
        gridViewPhotoFile.setAdapter(mPhotoFileAdapter);
        gridViewPhotoFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                @SuppressWarnings("unchecked")
                PhotoFileModel item = listDataFileModels.get(position - 1);
                List<String> selectData = mPhotoFileAdapter.getSelectData();
                // Multi-select toggles the tapped image within the limit. With a limit of one or
                // less, a tap sends the image straight to the crop screen instead.
                if (mSelectPhotoCountMAX > 1) {
                    // At the limit, only deselection is allowed. For example, with a limit of 8
                    // and 8 chosen, tapping an unchosen image just shows the tip. Tapping a chosen
                    // one removes it.
                    if (selectData.size() >= mSelectPhotoCountMAX) {
                        //如果以前是选中的，现在需要设置为不选中，下面的处理应该执行！
                        if (item.getImageSelected()) {
                            // The overlay of the tapped cell is changed directly, so the grid does
                            // not need a full refresh.
                            view.findViewById(R.id.linearLayoutSelected).setVisibility(View.GONE);
                            item.setImageSelected(!item.getImageSelected());
                            selectData.remove(item.getImagePath());
                        } else {
                            // The literal "10" inside the tip text is replaced with the actual
                            // limit before the tip is shown.
                            ToastUtils.showToastPublic(getString(R.string.activity_image_choose_count_tip)
                                    .replace("10", ("" + mSelectPhotoCountMAX)));
                        }
                    } else {
                        //如果以前是不选中的，现在需要设置为选中，下面的处理应该执行！
                        if (!item.getImageSelected()) {
                            // The path is added to the adapter's list, which is the same list the
                            // done button and the preview read.
                            view.findViewById(R.id.linearLayoutSelected).setVisibility(View.VISIBLE);
                            selectData.add(item.getImagePath());
                        } else if (item.getImageSelected()) {
                            //如果以前是选中的，现在需要设置为不选中，下面的处理应该执行！
                            view.findViewById(R.id.linearLayoutSelected).setVisibility(View.GONE);
                            selectData.remove(item.getImagePath());
                        }
                        // The model flag is flipped only after the branches above, so they test
                        // the state from before the tap.
                        item.setImageSelected(!item.getImageSelected());
                    }
                    // Refreshes the done button label from the adapter's list.
                    updateChooseCount();
                } else {
                    //单选时直接进入裁剪
                    getPhotoZoom(item.getImagePath());
                }
            }
        });
        // The folder adapter starts with whatever listDataFolderModels holds at this point and
        // receives the real list from the load handler.
        listViewPhotoFolder = (ListView) findViewById(R.id.listViewPhotoFolder);
        mPhotoFolderAdapter = new PhotoFolderAdapter(this, listDataFolderModels);
        listViewPhotoFolder.setAdapter(mPhotoFolderAdapter);
        listViewPhotoFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Any tap on a folder row also closes the list.
                if (listViewPhotoFolder.getVisibility() == View.VISIBLE) {
                    closePhotoFolderChooseWithAnim();
                }
                // Tapping the folder that is already selected changes nothing except closing the
                // list.
                if (intSelectedPhotoFolderIndex != position) {
                    intSelectedPhotoFolderIndex = position;
                    @SuppressWarnings("unchecked")
                    PhotoFolderModel folderModel = listDataFolderModels.get(intSelectedPhotoFolderIndex);
                    String strImageFolderPath = folderModel.getImageFolderPath();
                    // Lists the tapped folder's images afresh. The new models have no selection
                    // state, so the nested loop marks every model whose path matches a selected
                    // path.
                    listDataFileModels = FileUtils.getPhotoFilesList(mContext, strImageFolderPath);
                    // Compares every selected path with every file in the folder, so the cost is
                    // the number of selections times the number of files.
                    for (@SuppressWarnings("unchecked")
                            String selectId : listDataFileModelsSelected) {
                        for (@SuppressWarnings("unchecked")
                                PhotoFileModel fileModel : listDataFileModels) {
                            if (fileModel.getImagePath()
                                    .equalsIgnoreCase(selectId)) {
                                fileModel.setImageSelected(true);
                            }
                        }
                    }
                    // The grid gets the new folder's files but keeps the same selection list, so
                    // choices made in other folders are kept.
                    mPhotoFileAdapter.setData(listDataFileModels
                            , listDataFileModelsSelected);
                    // Redraws the folder rows so that the check mark moves to the new index.
                    mPhotoFolderAdapter.notifyDataSetChanged();
                    //将选择文件夹的变量值取出来设置给选择文件夹的按钮
                    @SuppressWarnings("unchecked")
                    PhotoFolderModel folderModelAgain = listDataFolderModels.get(intSelectedPhotoFolderIndex);
                    // Reads the model again at the new index to set the folder button label.
                    buttonFolderChoose.setText(folderModelAgain.getImageFolderName());
                    updateChooseCount();
                }
            }
        });
        // Toggles the folder list. Opening it slides the list up from one parent height below and
        // raises it above the grid. Closing it uses the same exit animation as back.
        buttonFolderChoose = (Button) findViewById(R.id.buttonFolderChoose);
        buttonFolderChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listViewPhotoFolder.getVisibility() != View.VISIBLE) {
                    // Starts a 500 ms slide from one full height below into place before making
                    // the list visible.
                    AnimationsUtils.setTranslateAnimationToParent(listViewPhotoFolder
                            , 0f, 0f, 1f, 0f, 500, true);
                    listViewPhotoFolder.setVisibility(View.VISIBLE);
                    listViewPhotoFolder.bringToFront();
                } else {
                    closePhotoFolderChooseWithAnim();
                }
            }
        });
        // Done button that finishes with the selection, or goes to the crop screen for a single
        // pick.
        buttonImageChooseCount = (Button) findViewById(R.id.buttonImageChooseCount);
        String strCount = String.format(
                getString(R.string.done) + "\t(%d/%d)"
                , 0, mSelectPhotoCountMAX);
        buttonImageChooseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the adapter's list as the result source, so the result matches what the
                // grid shows.
                listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
                if (listDataFileModelsSelected == null) {
                    listDataFileModelsSelected = new ArrayList<>();
                }
                if (listDataFileModelsSelected.size() > 0) {
                    //单选且需要裁剪时，进入到裁剪部分
                    if (boolPhotoCroping && mSelectPhotoCountMAX == 1
                            && !boolPhotoSelect_Only) {
                        // For a single pick with cropping, the first path goes to the crop screen
                        // and the list is cleared, so the crop result added in onActivityResult is
                        // the only path returned.
                        String strFilePath = listDataFileModelsSelected.get(0).toString();
                        getPhotoZoom(strFilePath);
                        listDataFileModelsSelected.clear();
                    } else {
                        // Returns the current selection with RESULT_OK.
                        backAndFinish(true);
                    }
                } else {
                    // With nothing chosen, the activity finishes with RESULT_CANCELED and an empty
                    // list.
                    backAndFinish(false);
                }
            }
        });
        // Sets the starting label, which is the plain done text while nothing is selected.
        updateChooseCount();
    }

    /**
     * 剪切图片
     */
    @SuppressLint("InlinedApi")
    private void getPhotoZoom(String filePath) {
        // Prefers a media store content URI for the file. When getImageContentUri returns null, it
        // falls back to a FileProvider URI for the same file.
        Uri uriImage = getImageContentUri(new File(filePath));
        if (uriImage == null) {
            uriImage = FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(filePath));
        }
        getPhotoZoom(uriImage);
    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    @SuppressLint("InlinedApi")
    private void getPhotoZoom(Uri uri) {
        // 获取裁剪图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Builds the crop intent for the image.
        intent.setDataAndType(uri, "image/*");

        // 授予临时读写权限
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 on, the receiving app needs explicit read and write grants to use the
            // content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");

        // Asks for a 1:1 aspect ratio scaled to a 400 by 400 pixel output, written to a file
        // instead of being returned in the intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);

        //直接保持图片结果到文件
        intent.putExtra("return-data", false);

        //保持图片到文件夹
        String cutPath = ImageCaptureHelper.getTempCutPhotoPath();
        // Any earlier crop file at this path is deleted first, so a stale image cannot be read
        // back as this crop's result.
        File fileTemp = new File(cutPath);
        if (FileUtils.isFileExist(cutPath)) {
            FileUtils.deleteFile(cutPath);
        }
        // The output is requested as a file URI, while cutPublicUri keeps a FileProvider URI to
        // the same file. onActivityResult reads the result through that URI.
        cutPublicUri = FileProvider7.getUriForFile(ApplicationStone.getInstance(), fileTemp);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileTemp));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection


        // The result arrives in onActivityResult under PHOTO_CUT.
        startActivityForResult(intent, PHOTO_CUT);

    }

    @SuppressLint("InlinedApi")
    public Uri getImageContentUri(File imageFile) {
        if (Build.VERSION.SDK_INT >= 24) {
            String filePath = imageFile.getAbsolutePath();
            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=? ",
                    new String[]{filePath}, null);
            // The cursor is closed on both the match path and the no-match path before the method
            // goes on.
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));
                cursor.close();
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            }
            if (cursor != null) {
                cursor.close();
            }
            // Registers an unindexed file in the media store so that it still gets a content URI.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            return null;
        } else {
            // Below API 24, a file URI is used directly.
            return Uri.fromFile(imageFile);
        }
    }

    private void startQuery() {
        // Shows a non-cancellable loading dialog. mHandler dismisses it when either message
        // arrives.
        mDialog = new CustomDialogLoadData.Builder(this)
                .setCanCancel(false)
                .create();
        mDialog.show();
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    // 全部媒体
                    listDataFileModels = FileUtils.getPhotoFilesList(mContext, "");
                    listDataFolderModels = FileUtils.getPhotoFoldersList(mContext, "");
                    mHandler.obtainMessage(MSG_GET_ALL_IMAGE_FILE_DIR_SUCCESSED).sendToTarget();
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(MSG_GET_ALL_IMAGE_FILE_DIR_FAILED);
                }
            }
        });
    }

    private void updateChooseCount() {
        // Rebuilds the done label from the adapter's list. For example, 3 chosen with a limit of 8
        // gives the done text followed by a tab and "(3/8)". Zero chosen gives the done text
        // alone.
        listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
        if (listDataFileModelsSelected == null) {
            listDataFileModelsSelected = new ArrayList<>();
        }
        int intCount = listDataFileModelsSelected.size();
        if (intCount > 0) {
            String strCount = String.format(getString(R.string.done) + "\t(%d/%d)"
                    , intCount, mSelectPhotoCountMAX);
            buttonImageChooseCount.setText(strCount);
        } else {
            buttonImageChooseCount.setText(getString(R.string.done));
        }
    }

    private void backAndFinish(boolean boolAddCompleted) {
        // Returns the adapter's selection with RESULT_OK when boolAddCompleted is true and
        // RESULT_CANCELED otherwise. The list is attached in both cases.
        listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
        if (listDataFileModelsSelected == null) {
            listDataFileModelsSelected = new ArrayList<>();
        }
        Intent intent = new Intent();
        intent.putExtra("selected_image_set", listDataFileModelsSelected);
        intent.putExtra("is_add_completed", boolAddCompleted);
        setResult(boolAddCompleted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * 设置相机拍照
     *
     * @param con
     */
    private void setCameraPhoto(Context con) {
        // Starts the camera only when FileUtils reports the SD card present. Otherwise it shows a
        // toast.
        if (FileUtils.isSDExist()) {
            try {
                // 用相机
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                /*声名文件*/
                String mTempPhotoPath = ImageCaptureHelper.getTempCameraPhotoPath();
                // Deletes and recreates the temporary camera file, so the capture is written into
                // a fresh empty file.
                File f = new File(mTempPhotoPath);
                if (f.exists()) {
                    f.delete();
                }
                //①创建一个文件，用于保存捕获到的图片
                f.createNewFile();
                // Passes the file to the camera as a FileProvider URI. The result comes back under
                // PHOTO_ALBUM. Any exception is printed and no camera is started.
                takePublicUri = FileProvider7.getUriForFile(ApplicationStone.getInstance(), f);

                //②Content Provider模式下话intent传递这个图片文件的外部可访问路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, takePublicUri);
                ((Activity) con).startActivityForResult(intent, PHOTO_ALBUM);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToastPublic(con.getResources().getString(R.string.app_sdcard_none));
        }
    }

    /**
     * Created with the default constructor during field initialisation, so it runs on the thread
     * that builds the activity. That makes it the place where the worker's lists are handed to the
     * adapters.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //关闭数据加载对话框
            if (mDialog != null) {
                mDialog.dismiss();
            }
            switch (msg.what) {
                case MSG_GET_ALL_IMAGE_FILE_DIR_SUCCESSED:
                    // Builds an "all pictures" entry with an empty path and the first file as its
                    // logo. Its count is the sum of the folder counts, so folders of 3 and 5
                    // images give 8.
                    if (listDataFolderModels == null) {
                        listDataFolderModels = new ArrayList<>();
                    }
                    PhotoFolderModel photoFolderModel = new PhotoFolderModel();
                    photoFolderModel.setImageFolderName(getString(R.string.activity_image_choose_all_picture));
                    photoFolderModel.setImageFolderPath("");
                    if (listDataFileModels.size() > 0) {
                        photoFolderModel.setImageFolderLogo(listDataFileModels.get(0).getImagePath());
                    }
                    int intTotalCount = 0;
                    for (PhotoFolderModel folderModel : listDataFolderModels) {
                        intTotalCount += folderModel.getImageCount();
                    }
                    photoFolderModel.setImageCount(intTotalCount);
                    // Inserting at index 0 shifts every real folder down by one, and that first
                    // entry becomes the highlighted one.
                    listDataFolderModels.add(0, photoFolderModel);
                    intSelectedPhotoFolderIndex = 0;
                    // Marks the freshly loaded models that match paths already passed in by the
                    // caller.
                    for (String selectId : listDataFileModelsSelected) {
                        for (PhotoFileModel fileModel : listDataFileModels) {
                            if (fileModel.getImagePath().equalsIgnoreCase(selectId)) {
                                fileModel.setImageSelected(true);
                            }
                        }
                    }
                    // Hands the new lists to both adapters, then refreshes the done label.
                    mPhotoFolderAdapter.setData(listDataFolderModels);
                    mPhotoFileAdapter.setData(listDataFileModels
                            , listDataFileModelsSelected);
                    updateChooseCount();
                    break;
                case MSG_GET_ALL_IMAGE_FILE_DIR_FAILED:
                    // A failed load leaves the lists from getIntentValues in the grid and shows a
                    // toast.
                    ToastUtils.showToastPublic(getString(R.string.toast_get_picture_failed));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for every request code, so a cancelled screen
        // leaves this activity as it was.
        super.onActivityResult(requestCode, resultCode, data);
        //增加兼容性,所有操作都应在RESULT_OK之后操作
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Reads the cropped image through cutPublicUri, decodes it, and saves it again at the
            // same temporary path. That path is then appended to the selection and returned with
            // RESULT_OK. A FileNotFoundException leaves the activity open with nothing returned.
            case PHOTO_CUT:
                try {
                    //直接读取流的方法
                    InputStream inputStream = mContext.getContentResolver()
                            .openInputStream(cutPublicUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The source file is deleted before saving, because the decoded bitmap is
                    // written back to the same path the crop screen wrote.
                    String fileName = ImageCaptureHelper.getTempCutPhotoPath();
                    if (FileUtils.isFileExist(fileName)) {
                        FileUtils.deleteFile(fileName);
                    }
                    //将bitmap保存到文件
                    ImageUtils.SaveBitmapToSD(mContext, bitmap, fileName);
                    //保存结果数据
                    PhotoFileModel fileModel = new PhotoFileModel();
                    fileModel.setImagePath(fileName);
                    listDataFileModelsSelected.add(fileModel.getImagePath());
                    backAndFinish(true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            // Result from ImageRotatingActivity. Its "output_file_path" is appended to the
            // adapter's selection and returned.
            case VIDEO_CAMEIA:
                String fileName = data.getStringExtra("output_file_path");
                //增加兼容性
                listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
                if (listDataFileModelsSelected == null) {
                    listDataFileModelsSelected = new ArrayList<>();
                }
                PhotoFileModel fileModel = new PhotoFileModel();
                fileModel.setImagePath(fileName);
                listDataFileModelsSelected.add(fileModel.getImagePath());
                backAndFinish(true);
                break;
            // Camera result. The temporary file is scanned into the media store before it is
            // cropped or returned.
            case PHOTO_ALBUM:
                //获得拍摄的图片
                String path = ImageCaptureHelper.getTempCameraPhotoPath();

                // 获取扫描器
                ImageUtils.scanRefreshMediaFileDataBase(mContext, path);
                //判断是否需要剪切，如果需要剪切的话
                if (boolPhotoCroping && mSelectPhotoCountMAX <= 1) {
                    // With cropping on and a limit of one, the captured photo goes to the crop
                    // screen, and its result comes back as PHOTO_CUT.
                    if (boolPhotoCroping) {
                        getPhotoZoom(path);
                    } else {
                        final boolean IS_CAMERA = true;
                        Intent intentPreviewImage = new Intent(mContext, ImageRotatingActivity.class);
                        intentPreviewImage.putExtra("is_camera", IS_CAMERA);
                        intentPreviewImage.putExtra("input_file_path", path);
                        intentPreviewImage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intentPreviewImage, VIDEO_CAMEIA);
                    }
                } else {
                    //直接判断结束
                    listDataFileModelsSelected = new ArrayList<>();
                    // For multi-select, earlier picks are kept and the new photo is added. For
                    // example, 2 chosen with a limit of 8 returns 3 paths. With a single pick,
                    // only the new photo is returned.
                    if (mSelectPhotoCountMAX > 1) {
                        listDataFileModelsSelected.addAll(mPhotoFileAdapter.getSelectData());
                    }
                    listDataFileModelsSelected.add(path);
                    // The result is built here rather than through backAndFinish, because
                    // backAndFinish re-reads the adapter's list, and that list does not contain
                    // the new photo.
                    Intent intent = new Intent();
                    intent.putExtra("selected_image_set", listDataFileModelsSelected);
                    intent.putExtra("is_add_completed", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            // Preview result. Each path in "photo_list_delete" is deselected in the grid models
            // and removed from the selection, with case ignored.
            case 101:
                if (data != null) {
                    ArrayList<String> selectedList = data.getStringArrayListExtra("photo_list_delete");
                    if (selectedList != null && !selectedList.isEmpty()) {
                        for (String selected : selectedList) {
                            for (PhotoFileModel fileModel2 : listDataFileModels) {
                                if (selected.equalsIgnoreCase(fileModel2.getImagePath())) {
                                    fileModel2.setImageSelected(false);
                                }
                            }
                            if (listDataFileModelsSelected != null) {
                                // Walks backwards, so removing an entry does not skip the one
                                // after it. Every case-insensitive copy of a path is removed.
                                for (int i = listDataFileModelsSelected.size() - 1; i >= 0; i--) {
                                    if (selected.equalsIgnoreCase(listDataFileModelsSelected.get(i))) {
                                        listDataFileModelsSelected.remove(i);
                                    }
                                }
                            }
                        }
                        // Rebinds the grid with the trimmed list and refreshes the count label.
                        mPhotoFileAdapter.setData(listDataFileModels
                                , listDataFileModelsSelected);
                        updateChooseCount();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * List adapter for the folders. Each row shows the logo, name and count of a folder, with a
     * check mark on intSelectedPhotoFolderIndex.
     */
    private class PhotoFolderAdapter extends BaseAdapter {
        private final Context context;
        private List<PhotoFolderModel> dataList;

        public PhotoFolderAdapter(Context context, List<PhotoFolderModel> dataList) {
            super();
            this.dataList = dataList;
            this.context = context;
        }

        /**
         * Swaps in a new folder list and redraws. A null list shows no rows.
         */
        public void setData(List<PhotoFolderModel> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (dataList != null) {
                return dataList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns no item. Callers index listDataFolderModels directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row once and keeps its views in a Holder tag, so recycled rows skip
            // findViewById.
            Holder mHolder;
            if (convertView == null) {
                mHolder = new Holder();
                convertView = View.inflate(context, R.layout.activity_image_choose_folder, null);
                mHolder.imageViewLogo = (ImageView) convertView.findViewById(R.id.imageViewLogo);
                mHolder.imageViewSelected = (ImageView) convertView.findViewById(R.id.imageViewSelected);
                mHolder.name = (TextView) convertView.findViewById(R.id.name);
                mHolder.count = (TextView) convertView.findViewById(R.id.count);
                convertView.setTag(mHolder);
            } else {
                mHolder = (Holder) convertView.getTag();
            }
            PhotoFolderModel model = dataList.get(position);
            mHolder.count.setText("" + model.getImageCount());
            mHolder.name.setText(model.getImageFolderName());
            // Loads the folder logo path into the row, with a rounded placeholder for the loading
            // and error states.
            BaseActivity.defaultLoadImage2View(mContext, model.getImageFolderLogo()
                    , mHolder.imageViewLogo
                    , R.drawable.default_image_show_round
                    , R.drawable.default_image_show_round);
            // Every row is set explicitly, so a recycled row cannot keep an old check mark.
            if (position == intSelectedPhotoFolderIndex) {
                mHolder.imageViewSelected.setVisibility(View.VISIBLE);
            } else {
                mHolder.imageViewSelected.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Cached child views of one folder row.
         */
        class Holder {
            private ImageView imageViewLogo;
            private ImageView imageViewSelected;
            private TextView name;
            private TextView count;
        }

    }

    /**
     * Grid adapter. Position 0 is the camera cell and photo i is at position i + 1. It holds the
     * selection list that the activity reads back through getSelectData.
     */
    private class PhotoFileAdapter extends BaseAdapter {

        private final Context context;
        private List<PhotoFileModel> dataList;
        private ArrayList<String> dataListSelected;

        /**
         * Pixels subtracted from each cell side, matching the one-pixel grid spacing.
         */
        private final int GRID_ITEM_PADDING = 1;
        /**
         * Cell side equal to a third of the screen width, rounded. A 1080 px wide screen gives
         * 360, and each image is 359 px square.
         */
        private final int GRID_ITEM_WIDTH;
        /**
         * Selection limit that the camera cell checks before it opens the camera.
         */
        private int mCanSelectImageCount = 0;

        public PhotoFileAdapter(Context context
                , List<PhotoFileModel> dataList
                , ArrayList<String> dataListSelected
                , int mCanSelectImageSize) {
            super();
            this.GRID_ITEM_WIDTH = Math.round(context.getResources()
                    .getDisplayMetrics().widthPixels / 3f);
            this.context = context;
            this.dataList = dataList;
            this.dataListSelected = dataListSelected;
            this.mCanSelectImageCount = mCanSelectImageSize;
        }

        public int getItemViewWidth() {
            return GRID_ITEM_WIDTH;
        }

        /**
         * Returns the held list object itself, so changes the caller makes to it change this
         * adapter's selection.
         */
        public ArrayList<String> getSelectData() {
            return dataListSelected;
        }

        /**
         * Replaces both lists and redraws the grid.
         */
        public void setData(List<PhotoFileModel> dataList
                , ArrayList<String> dataListSelected) {
            this.dataList = dataList;
            this.dataListSelected = dataListSelected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // One extra cell for the camera, so a null list still shows the camera cell alone.
            if (dataList != null) {
                return dataList.size() + 1;//因为第一个要显示相机
            } else {
                return 1;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns no item. Callers use position - 1 into their own list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Creates a cell once, resizes its three children to the square side, and caches them
            // in a ViewHolder tag.
            ViewHolder viewHoloder = null;
            if (convertView == null) {
                viewHoloder = new ViewHolder();
                convertView = View.inflate(context, R.layout.activity_image_choose_photo, null);

                viewHoloder.imageViewItem = (ImageView) convertView.findViewById(R.id.imageViewItem);
                viewHoloder.linearLayoutSelected = (LinearLayout) convertView.findViewById(R.id.linearLayoutSelected);
                viewHoloder.linearLayoutCamera = (LinearLayout) convertView.findViewById(R.id.linearLayoutCamera);
                // The cast assumes the image sits in a FrameLayout. The same params object is
                // given to all three children, so they share one square size.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHoloder.imageViewItem.getLayoutParams();
                layoutParams.height = GRID_ITEM_WIDTH - GRID_ITEM_PADDING;
                layoutParams.width = GRID_ITEM_WIDTH - GRID_ITEM_PADDING;
                viewHoloder.imageViewItem.setLayoutParams(layoutParams);
                viewHoloder.linearLayoutSelected.setLayoutParams(layoutParams);
                viewHoloder.linearLayoutCamera.setLayoutParams(layoutParams);
                convertView.setTag(viewHoloder);
            } else {
                viewHoloder = (ViewHolder) convertView.getTag();
            }
            // Position 0 shows only the camera panel and its click listener.
            if (position == 0) {
                viewHoloder.imageViewItem.setVisibility(View.GONE);
                viewHoloder.linearLayoutSelected.setVisibility(View.GONE);
                viewHoloder.linearLayoutCamera.setVisibility(View.VISIBLE);
                viewHoloder.linearLayoutCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // With a multi-pick limit, the camera is refused once the limit is
                        // reached. For example, 8 of 8 chosen shows the tip instead of opening the
                        // camera.
                        if (mCanSelectImageCount > 1) {
                            if (dataListSelected.size() >= mCanSelectImageCount) {
                                ToastUtils.showToastPublic(getString(R.string.activity_image_choose_count_tip)
                                        .replace("10", ("" + mSelectPhotoCountMAX)));
                                return;
                            }
                        }
                        setCameraPhoto(context);
                    }
                });
            } else {
                viewHoloder.imageViewItem.setVisibility(View.VISIBLE);
                viewHoloder.linearLayoutCamera.setVisibility(View.GONE);
                // Clears the camera listener, because a recycled camera cell may be reused for a
                // photo.
                viewHoloder.linearLayoutCamera.setOnClickListener(null);
                // Uses position - 1 to skip the camera cell. For example, grid position 3 shows
                // the model at index 2.
                final PhotoFileModel item = dataList.get(position - 1);
                BaseActivity.defaultLoadImage2View(mContext, item.getImagePath()
                        , viewHoloder.imageViewItem
                        , R.drawable.default_image_show_choose
                        , R.drawable.default_image_show_choose);
                // Sets the overlay from the model's flag each time, so recycled cells show the
                // right state.
                if (item.getImageSelected()) {
                    viewHoloder.linearLayoutSelected.setVisibility(View.VISIBLE);
                } else {
                    viewHoloder.linearLayoutSelected.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * Cached child views of one grid cell.
         */
        private class ViewHolder {
            ImageView imageViewItem;
            LinearLayout linearLayoutSelected;
            LinearLayout linearLayoutCamera;
        }

    }

}
