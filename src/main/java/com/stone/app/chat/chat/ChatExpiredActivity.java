/*
 * Shows a placeholder screen for a chat attachment that can no longer be opened, choosing what to
 * display from the MEDIA_TYPE intent extra. onCreate sets the layout, then calls initView, which
 * reads the extra and looks up the views, and then initData, which branches on the media type;
 * initData relies on the fields set by initView, so that order must stay. For a file, its name and
 * formatted size are shown; for an image, only the image layout appears; for a video, both layouts
 * are hidden and a dialog that cannot be cancelled closes the screen. The header back button also
 * closes it.
 */
package com.stone.app.chat.chat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.MikyouCustomDialog;

public class ChatExpiredActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Intent extra keys; MEDIA_TYPE is expected to hold one of IMAGE, VIDEO or FILE below, and
     * FILE_NAME and FILE_SIZE are read only in the FILE case.
     */
    public static final String MEDIA_TYPE = "com.stone.app.chat.chat.MEDIA_TYPE";
    public static final String FILE_NAME = "com.stone.app.chat.chat.FILE_NAME";
    public static final String FILE_SIZE = "com.stone.app.chat.chat.FILE_SIZE";

    public static final String IMAGE = "com.stone.app.chat.chat.IMAGE";
    public static final String VIDEO = "com.stone.app.chat.chat.VIDEO";
    public static final String FILE = "com.stone.app.chat.chat.FILE";

    private String mMediaType;

    private String mFileName;
    private long mFileSize;
    private AppCompatTextView mFileNameView;
    private AppCompatTextView mFileSizeView;
    private RelativeLayout mImageLayout;
    private RelativeLayout mFileLayout;

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v == getHeaderButtonLeft()) {
            // Ignores rapid repeated taps so the activity is not asked to finish twice.
            if (GCFastClickUtils.isNotFastClick()) {
                AppManager.getInstance().finishActivity(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_expired);
        initView();
        initData();
    }

    /**
     * 初始化控件
     *
     */
    private void initView() {
        showBaseHeader();
        setHeaderTextViewTitle("");
        getHeaderButtonLeft().setOnClickListener(this);
        // Null when the extra is absent; then no branch in initData matches and both layouts keep
        // the visibility set in the layout file.
        mMediaType = getIntent().getStringExtra(MEDIA_TYPE);
        mFileLayout = findViewById(R.id.expired_file_layout);
        mImageLayout = findViewById(R.id.expired_image_layout);
        mFileNameView = findViewById(R.id.expired_file_name_view);
        mFileSizeView = findViewById(R.id.expired_file_size_view);
    }

    /**
     * 初始化数据
     *
     */
    private void initData() {
        // Calling equals on the constant rather than on mMediaType avoids a NullPointerException
        // when the extra was missing.
        if (FILE.equals(mMediaType)) {
            // 文件
            mFileName = getIntent().getStringExtra(FILE_NAME);
            // Defaults to 0 when the extra is missing, so the size line then shows the formatted
            // size of zero bytes.
            mFileSize = getIntent().getLongExtra(FILE_SIZE, 0L);
            mFileLayout.setVisibility(View.VISIBLE);
            mImageLayout.setVisibility(View.GONE);
            // If FILE_NAME was not supplied, string concatenation prints "null" after the colon.
            mFileNameView.setText(getResources().getString(R.string.chat_file_name) + ":" + mFileName);
            mFileSizeView.setText(getResources().getString(R.string.chat_file_size) + ":" + GCFileUtils.formatFileSize(mFileSize));

        } else if (IMAGE.equals(mMediaType)) {
            // 图片
            mFileLayout.setVisibility(View.GONE);
            mImageLayout.setVisibility(View.VISIBLE);
        } else if (VIDEO.equals(mMediaType)) {
            // 视频
            mFileLayout.setVisibility(View.GONE);
            mImageLayout.setVisibility(View.GONE);
            // The dialog is built 100 ms later on the view's queue instead of directly inside
            // onCreate.
            mImageLayout.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    MikyouCustomDialog.Builder builder = new MikyouCustomDialog.Builder(ChatExpiredActivity.this);
                    builder.setTitle(getResources().getString(R.string.chat_video_play_failed))
                            .setMessage(getResources().getString(R.string.chat_video_expired), true)
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            // Dismissing before finishing keeps the dialog from
                                            // outliving the activity's window.
                                            dialog.dismiss();
                                            AppManager.getInstance().finishActivity(ChatExpiredActivity.this);
                                        }
                                    });
                    builder.create().show();
                }
            }, 100);
        }
    }
}
