/*
 * Shows a full-screen photo-source popup over a parent view and turns the tapped button into an
 * album request, a camera request or a cancel callback. initImageCapturePopup must run first: it
 * builds the popup, wires the three buttons to MyOnClickListener and adds a hidden shadow layer to
 * the parent, and imageCapturePopupShow then uses all of these. Each button click dismisses the
 * popup, which hides the shadow, and then dispatches on the button's type. Album and camera
 * requests are started with startActivityForResult on the context, with LOCAL_ALBUM or
 * CAMERA_CAPTURE as the request code, so the hosting Activity receives the result.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.ImageChooseActivity;

import java.io.File;
import java.io.IOException;

public class ImageCaptureHelper {

    /**
     * 本地相册
     */
    public static final int LOCAL_ALBUM = 1;

    /**
     * 去拍照
     */
    public static final int CAMERA_CAPTURE = 2;

    /**
     * 去图片预览
     */
    public static final int PREVIEW = 3;

    public static final int ROTATING = 4;

    /**
     * 取消
     */
    private static final int CANCEL = 5;

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Prefix for the camera output file. getImagePath appends the file name with no separator, so
     * it should end with one: "/sdcard/app/img/" gives "/sdcard/app/img/tmp_image.jpg".
     */
    private final String mImageDir;


    private PopupWindow mPhotoChoosePopup;
    private View mParent;
    public static final int PUBLIC_CHOOSE_PHOTO = 0xAB;
    /**
     * Set on each camera request to the fixed capture path, so every capture targets the same
     * file.
     */
    private File file = null;
    private ChoosePictureInterface choosePictureInterface = null;

    /**
     * Full-size layer added to the parent. It is visible only while the popup shows, and the
     * dismiss listener hides it again.
     */
    private LinearLayout mShadow;

    public ImageCaptureHelper(Context context, String imageDir) {
        this.mImageDir = imageDir;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }


    /**
     * parent must be a ViewGroup because the shadow is added to it through a cast. It is also kept
     * as the anchor for imageCapturePopupShow. The popup itself is created only on the first call.
     */
    public void initImageCapturePopup(View parent) {
        mParent = parent;
        View contentView = mLayoutInflater.inflate(R.layout.popup_choose_pic, null);
        if (mPhotoChoosePopup == null) {
            int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            mPhotoChoosePopup = new PopupWindow(contentView, popupWidth, popupHeight, true);
        }
        // A background drawable is set so the outside-touch flag can take effect and a tap outside
        // the popup dismisses it.
        mPhotoChoosePopup.setBackgroundDrawable(new BitmapDrawable());
        mPhotoChoosePopup.setOutsideTouchable(true);
        mPhotoChoosePopup.setAnimationStyle(R.style.popup_photo_animation);
        // 添加阴影
        mShadow = (LinearLayout) mLayoutInflater.inflate(R.layout.popup_shadow, null);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mShadow.setLayoutParams(rp);
        ((ViewGroup) parent).addView(mShadow);
        // Hidden until the popup is shown, so adding it here does not dim the screen yet.
        mShadow.setVisibility(View.GONE);
        //popup消失监听
        mPhotoChoosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mShadow.setVisibility(View.GONE);
            }
        });

        Button btnTakePic = (Button) contentView.findViewById(R.id.buttonPhotograph);
        Button btnChoosePic = (Button) contentView.findViewById(R.id.buttonLocalPhoto);
        Button btnDelPic = (Button) contentView.findViewById(R.id.buttonCancel);

        btnTakePic.setOnClickListener(new MyOnClickListener(CAMERA_CAPTURE));
        btnChoosePic.setOnClickListener(new MyOnClickListener(LOCAL_ALBUM));
        btnDelPic.setOnClickListener(new MyOnClickListener(CANCEL));
    }

    /**
     * Does nothing if the popup is already showing. It needs initImageCapturePopup to have run,
     * because mPhotoChoosePopup and mShadow are only set there.
     */
    public void imageCapturePopupShow() {
        if (!mPhotoChoosePopup.isShowing()) {
            // The content is measured first because its height sets the offset. With a measured
            // height of 300 the y offset is -299, so the popup's top sits 299 px above the
            // anchor's bottom and its bottom sits one pixel below it.
            mPhotoChoosePopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popHeight = mPhotoChoosePopup.getContentView().getMeasuredHeight();
            //对齐左下角
            mPhotoChoosePopup.showAsDropDown(mParent, 0, -(popHeight - 1));
            mShadow.setVisibility(View.VISIBLE);
        }
    }

    private Bundle intentParams;

    /**
     * These extras are passed to ImageChooseActivity when the album button is tapped. Set them
     * before the tap; a null bundle adds no extras.
     */
    public void setParams(Bundle extras) {
        intentParams = extras;
    }

    private class MyOnClickListener implements View.OnClickListener {
        private final int type;

        public MyOnClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // Dismissing first also fires the dismiss listener, which hides the shadow before any
            // activity starts.
            if (mPhotoChoosePopup != null)
                mPhotoChoosePopup.dismiss();
            switch (type) {
                case LOCAL_ALBUM:
                    setLocalPhoto(mContext);
                    break;
                case CAMERA_CAPTURE:
                    setCameraPhoto(mContext);
                    break;
                case CANCEL:
                    if (choosePictureInterface != null) {
                        choosePictureInterface.cancelChoosePicture();
                    }
                    break;
            }
        }
    }

    /**
     * 相册
     */
    private void setLocalPhoto(Context context) {
        // Without external storage only a toast is shown. Otherwise ImageChooseActivity is
        // launched with any saved extras, and nothing starts if the context is not an Activity.
        if (FileUtils.isSDExist()) {
            try {
                Intent sintent = new Intent(Intent.ACTION_PICK, null);
                sintent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (context instanceof Activity) {
                    Intent intent = new Intent(context, ImageChooseActivity.class);
                    if (intentParams != null) {
                        intent.putExtras(intentParams);
                    }
                    ((Activity) context).startActivityForResult(intent, LOCAL_ALBUM);
                }
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_picture_not_find));
            }
        } else {
            ToastUtils.showToastPublic(mContext.getResources().getString(R.string.app_sdcard_none));
        }
    }

    /**
     * 相机拍照
     */
    private void setCameraPhoto(Context context) {
        // 判断存储卡是否可用，存储照片文件
        if (FileUtils.isSDExist()) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Its folder and an empty file are created first, so the URI handed to the camera
            // points at an existing file.
            file = new File(getImagePath());
            try {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                // The camera writes the photo to this URI from FileProvider7 instead of returning
                // it in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(ApplicationStone.getInstance(), file));
            } catch (IOException e) {
                // An IOException while preparing the file ends the request without a toast.
                e.printStackTrace();
                return;
            }
            try {
                // A non-Activity context starts nothing and shows no message.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, CAMERA_CAPTURE);
                }
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_picture_no_camera));
            }
        } else {
            ToastUtils.showToastPublic(mContext.getResources().getString(R.string.app_sdcard_none));
        }
    }

    public String getImagePath() {
        return mImageDir + "tmp_image.jpg";
    }

    /**
     * 临时拍照文件位置
     */
    public static String getTempCameraPhotoPath() {
        // Static and built from the app temp path from ApplicationStone, so it depends on neither
        // mImageDir nor any helper instance.
        return ApplicationStone.getInstance().getAppTempPath() + "temp_image.jpg";
    }

    public void setChoosePictureInterface(ChoosePictureInterface choosePictureInterface) {
        this.choosePictureInterface = choosePictureInterface;
    }

    /**
     * Only the cancel button calls back through this. Album and camera results arrive through
     * onActivityResult instead.
     */
    public interface ChoosePictureInterface {
        void cancelChoosePicture();

    }

    /**
     * 剪切临时文件
     */
    public static String getTempCutPhotoPath() {
        return ApplicationStone.getInstance().getAppTempPath() + "cut_image.jpg";
    }

}
