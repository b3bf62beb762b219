/*
 * Full-screen progress dialog for a file task. It shows a title, a message, a file icon or
 * thumbnail, a percent, a size ratio and a progress bar. Title, message, file icon and cancel
 * visibility set before onCreate are stored in fields, and onCreate applies them once the views
 * exist; after that the setters write to the views directly. setProgress turns byte counts into
 * percent and size text, and it moves the bar only while the dialog is started, a state tracked by
 * onStart and onStop. The cancel icon only reports taps to the OnClickButtonCancel listener.
 */
package com.stone.app.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;

/**
 * 带进度的任务等待Progress
 */
public class CustomDialogProgressTask extends AlertDialog {
    private String mFilePath;
    private CharSequence mMessage, mTitle;
    /**
     * mIsShowCancel holds a setShowCancel value made before onCreate. mHasStarted is true between
     * onStart and onStop and gates updates to the bar.
     */
    private boolean mIsShowCancel = true, mHasStarted;
    private ProgressBar progressBarValue;
    private ImageView imageViewFileIcon, imageViewDialogCancel;
    private TextView textViewMessage, textViewTitle, textViewProgressPercent, textViewProgressNumber;
    private final Context mContext;
    private OnClickButtonCancel mOnClickButtonCancel;

    public interface OnClickButtonCancel{
        /**
         * This dialog always passes an empty string as Tag.
         */
        public void onClick(View v, String Tag);
    }

    public CustomDialogProgressTask(Context context) {
        super(context);
        this.mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_progress_task);

        this.imageViewFileIcon = (ImageView)this.findViewById(R.id.imageViewFileIcon);
        this.progressBarValue = (ProgressBar)this.findViewById(R.id.progressBarValue);
        this.textViewTitle = (TextView)this.findViewById(R.id.textViewTitle);
        this.textViewMessage = (TextView)this.findViewById(R.id.textViewMessage);
        this.textViewProgressPercent = (TextView)this.findViewById(R.id.textViewProgressPercent);
        this.textViewProgressNumber = (TextView)this.findViewById(R.id.textViewProgressNumber);

        this.imageViewDialogCancel = (ImageView)this.findViewById(R.id.imageViewDialogCancel);
        this.imageViewDialogCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(mOnClickButtonCancel != null){
                    mOnClickButtonCancel.onClick(v, "");
                }
            }
        });

        // Values saved by setters called before the views existed are applied here.
        if (this.mTitle != null) {
            this.setTitle(this.mTitle);
        }

        if (this.mMessage != null) {
            this.setMessage(this.mMessage);
        }

        if (!TextUtils.isEmpty(this.mFilePath)) {
            this.setFileIcon(this.mFilePath);
        }

        if(this.imageViewDialogCancel != null) {
            this.imageViewDialogCancel.setVisibility(this.mIsShowCancel ? View.VISIBLE : View.GONE);
        }

        // The back key and outside taps are ignored, which leaves the cancel icon as the only
        // control for the user.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    protected void onStart() {
        super.onStart();
        this.mHasStarted = true;
    }

    protected void onStop() {
        super.onStop();
        this.mHasStarted = false;
    }

    public void setFileIcon(String trueFilePath) {
        if (this.imageViewFileIcon != null) {
            if (!TextUtils.isEmpty(trueFilePath)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.imageViewFileIcon.getLayoutParams();
                // Whenever a path is given, the icon is widened to 175 dp, converted to pixels for
                // the device.
                layoutParams.width =  GCDeviceUtils.dip2px(mContext, 175);
                this.imageViewFileIcon.setLayoutParams(layoutParams);

                // A supported type first shows its type icon, and an existing DWG file then has
                // its thumbnail loaded over it. Any other path is loaded directly as an image.
                if (ApplicationStone.getInstance().isSupportFileType_All(trueFilePath)) {
                    int resID = GCFileUtils.getFileIcon(false, trueFilePath);

                    this.imageViewFileIcon.setImageResource(resID);
                    if (GCFileUtils.isFileExist(trueFilePath) && ApplicationStone.getInstance().isSupportFileType_Dwg(trueFilePath)) {
                        String filePathThumb = ApplicationStone.getInstance().getJNIDWGFileIcon(trueFilePath);
                        BaseActivity.defaultLoadImage2View(mContext, filePathThumb, imageViewFileIcon);
                    }
                }else{
                    BaseActivity.defaultLoadImage2View(mContext, trueFilePath, imageViewFileIcon);
                }
            }
        } else {
            // Before onCreate the path is only stored, and onCreate builds the icon later.
            this.mFilePath = trueFilePath;
        }
    }

    public void setIndeterminate(boolean b) {
        if (this.progressBarValue != null) {
            this.progressBarValue.setIndeterminate(b);
        }
    }

    public void setMessage(CharSequence message) {
        if (this.textViewMessage != null) {
            this.textViewMessage.setText(message);
        } else {
            this.mMessage = message;
        }
    }

    public void setOnClickButtonCancel(OnClickButtonCancel buttonCancel){
        this.mOnClickButtonCancel = buttonCancel;
    }

    public void setProgress(long total, long progress) {
        if (total > 0L) {
            // Percent uses integer division: a total of 2000 with progress 500 gives 500*100/2000
            // = 25, so the text reads 25%.
            int value = (int) (progress * 100L / total);
            this.setProgressPercent(value + "%");
            String curSize = GCFileUtils.formatFileSize(progress);
            String totalSize = GCFileUtils.formatFileSize(total);
            this.setProgressNumber(String.format("%s/%s", curSize, totalSize));
            // The bar moves only while the dialog is started and is clamped to 0..100. The texts
            // above are updated regardless, so progress 3000 of 2000 still reads 150%.
            if (this.mHasStarted && this.progressBarValue != null) {
                if (value < 0) {
                    value = 0;
                } else if (value > 100) {
                    value = 100;
                }

                if (this.progressBarValue != null) {
                    this.progressBarValue.setProgress(value);
                }
            }
        }else{
            // A total of zero or less shows a fixed 0% and 0M/0M and resets the bar, which also
            // avoids dividing by zero.
            this.setProgressPercent("0%");
            this.setProgressNumber("0M/0M");
            if(this.progressBarValue != null){
                this.progressBarValue.setProgress(0);
            }
        }
    }

    public void setProgressNumber(String progressNumber) {
        if (this.textViewProgressNumber != null) {
            this.textViewProgressNumber.setText(progressNumber);
        }
    }

    public void setProgressPercent(String progressPercent) {
        if (this.textViewProgressPercent != null) {
            this.textViewProgressPercent.setText(progressPercent);
        }
    }

    public void setProgressStyle(int style) {
    }

    public void setShowCancel(boolean isShowCancel) {
        if (this.imageViewDialogCancel != null) {
            this.imageViewDialogCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        } else {
            this.mIsShowCancel = isShowCancel;
        }
    }

    public void setTitle(CharSequence title) {
        if (this.textViewTitle != null) {
            this.textViewTitle.setText(title);
        } else {
            this.mTitle = title;
        }
    }

    @Override
    public void show() {
        // The window size is set after super.show(), so the dialog covers the whole screen once it
        // is visible.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(layoutParams);
    }
}
