/*
 * Shows a full-screen dialog for a received share described by a ShareInfo intent extra: name,
 * share time, size, a type icon and, for drawing or 3D files, a thumbnail. The Open button sends
 * 3D files to the share viewer. For other files it starts a download into the app download folder,
 * or cancels one, because the same button reads Cancel while a download runs.
 * m_CancelDownloadShare and m_CancelableDownloadShare are shared by the button handlers and the
 * download callbacks, and a false flag means a download is active. After a download, a share with
 * notes has them fetched and synced before the file is opened, and then the activity finishes.
 * Save leads to the upload screen when logged in and to login otherwise. An OK result from the
 * upload screen closes this one.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.ProgressButton;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;

public class AppTransparentDialogActivity extends AppCompatActivity {

    private Context mContext;
    /**
     * Handle to the running download, kept so the close, open and error paths can cancel it.
     */
    private Callback.Cancelable m_CancelableDownloadShare;
    /**
     * True while no download is active. It is cleared when a download starts and set again on
     * cancel or error, so callbacks that arrive after a cancel do not open the file or reset the
     * UI twice.
     */
    private boolean m_CancelDownloadShare = true;
    private Button buttonReceiveShareOpen;
    private ProgressButton progressButtonShareSave;
    /**
     * Read from the "ShareInfo" extra; views are only wired up when it is non-null.
     */
    private ShareInfo m_ShareInfo;
    //自定义加载进度对话框
    public CustomDialogProgressLoading mProgressLoading_Public;

    /**
     * Fetches the notes attached to the share and syncs them against the downloaded copy. It needs
     * info's local path, which the download's onSuccess sets before calling here. The file is
     * opened whether or not the server reports success. On a network error the activity finishes
     * without opening the file.
     */
    private void downloadShareFileNotes(ShareInfo info) {

        showProgressLoading_Public();

        NewBaseAPI.getShareNotes(info.getId(), info.getFileIds(), new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                GCLogUtils.d("getShareNotes error=" + error.getMessage());
                hideProgressLoading_Public();
                finish();
            }

            @Override
            public void onSuccess(PublicResponseJSON response) {
                if (response.isSuccess()) {
                    GCLogUtils.d("getShareNotes success=" + response.getData());

                    // The response data is parsed as a JSON array of note records.
                    List<CADNoteInfo> listCadNote = JSON.parseArray(response.getData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(info.getFilePath_Local(), listCadNote);
                } else {
                    GCLogUtils.d("getShareNotes error=" + response.getData());
                }
                // Reached for both response branches, so a failed notes lookup still opens the
                // drawing.
                GCFileUtils.openFileByApp(mContext, "local", info.getFilePath_Local(), false);
                hideProgressLoading_Public();
                finish();
            }
        });
    }

    /**
     * Starts the share download. The Open handler sets the Cancel label and disables Save before
     * calling this.
     */
    public void downloadShareFile(final ShareInfo info) {

        // Marks the download active, so the callbacks below act on their results.
        m_CancelDownloadShare = false;

        String filename = ApplicationStone.getInstance().getAppDownloadPath() + getShareFileName(info);

        // Splits the name into its base and its dotted extension and passes them, with the
        // download folder, to chooseUniqueFilename. The result is appended to the download path as
        // the target.
        filename = GCFileUtils.chooseUniqueFilename(ApplicationStone.getInstance().getAppDownloadPath(), GCFileUtils.getFileNameNoExtension(filename), GCFileUtils.getFileExtensionPoint(filename));

        m_CancelableDownloadShare = NewBaseAPI.downloadShareFile(info.getFileIds(), info.getId(), ApplicationStone.getInstance().getAppDownloadPath() + filename,
                new xUtilsCallBackProgress<File>() {
                    @Override
                    public void onError(Throwable error, boolean isOnCallback) {
                        Log.d("Ren", "Download Share onError = " + error.getMessage());
                        // Only an active download resets the UI. Errors reported after the user
                        // has cancelled are ignored, because the flag is already true.
                        if (!m_CancelDownloadShare) {
                            GCToastUtils.showToastPublic(getString(R.string.toast_error));
                            m_CancelDownloadShare = true;
                            if (m_CancelableDownloadShare != null) {
                                m_CancelableDownloadShare.cancel();
                            }
                            progressButtonShareSave.setClickable(true);
                            progressButtonShareSave.setText(getString(R.string.cloud_file_share_show_save));
                            progressButtonShareSave.reset();
                            buttonReceiveShareOpen.setText(getString(R.string.cloud_file_share_show_open));
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // An unknown or zero total would divide by zero, so such updates are
                        // skipped.
                        if (total <= 0) {
                            return;
                        }
                        // Multiplies before dividing in long arithmetic so partial progress is not
                        // truncated; for example, current 512 of total 2048 gives 51200 / 2048 =
                        // 25.
                        int i = (int) (current * 100 / total);
                        Log.d("Ren", "Download Share onLoading = " + i);

                        progressButtonShareSave.setProgress(i);
                        progressButtonShareSave.setText(getString(R.string.cloud_file_share_show_downloading) + "(" + i + "%)");
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.d("Ren", "Download Share onSuccess = " + file);

                        // If the user cancelled just as the download completed, the activity
                        // simply closes without opening the file.
                        if (!m_CancelDownloadShare) {
                            info.setFilePath_Local(file.getPath());

                            // A value of 1 sends the flow through downloadShareFileNotes, which
                            // opens the file and finishes the activity itself.
                            if (info.getIsContainNote() == 1) {
                                downloadShareFileNotes(info);
                            } else {
                                GCFileUtils.openFileByApp(mContext, "local", file.getPath(), false);
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * Keeps only the last path segment, so "a/b/plan.dwg" gives "plan.dwg"; a null name gives
     * null.
     */
    private static String getShareFileName(ShareInfo info) {
        String name = info.getFileName();
        return name == null ? null : new File(name).getName();
    }

    /**
     * Dismisses only when the dialog is showing and the activity is not finishing; otherwise the
     * dialog object is kept. Exceptions are logged and swallowed.
     */
    public void hideProgressLoading_Public() {
        try {
            if (mProgressLoading_Public != null && mProgressLoading_Public.isShowing() && !this.isFinishing()) {
                mProgressLoading_Public.dismiss();
                mProgressLoading_Public = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 172 is the upload screen's request code. Other codes, including the login request 120,
        // are ignored here.
        switch (requestCode) {
            case 172:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Full-screen and no-limits flags let the dialog layout cover the whole window, including
        // the status bar area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_custom_cloud_share_activity);

        mContext = this;

        try {

            // Throws if the intent has no extras. The catch below only logs it, leaving the screen
            // without listeners.
            m_ShareInfo = (ShareInfo) this.getIntent().getExtras().getSerializable("ShareInfo");

            if (m_ShareInfo != null) {

                buttonReceiveShareOpen = (Button) findViewById(R.id.buttonReceiveShareOpen);
                progressButtonShareSave = (ProgressButton) findViewById(R.id.progressButtonShareSave);

                TextView textViewShareName = findViewById(R.id.textViewReceiveShareName);
                textViewShareName.setText(m_ShareInfo.getFileName());
                TextView textViewShareTime = findViewById(R.id.textViewReceiveShareTime);
                textViewShareTime.setText(m_ShareInfo.getShareTime());
                TextView textViewShareSize = findViewById(R.id.textViewReceiveShareSize);
                textViewShareSize.setText(GCFileUtils.formatFileSize(m_ShareInfo.getSize()));
                int iconRes = GCFileUtils.getFileIcon(false, m_ShareInfo.getFileName());
                ImageView imageViewShareShow = findViewById(R.id.imageViewReceiveShareShow);
                imageViewShareShow.setImageResource(iconRes);

                // Drawing files get one black rounded background and 3D files another. Other types
                // keep just the icon.
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(m_ShareInfo.getFileName())) {
                    findViewById(R.id.imageViewReceiveShareShow).setBackgroundResource(R.drawable.roundcorner_background_color_black);
                } else if (ApplicationStone.getInstance().isSupportFileType_3D(m_ShareInfo.getFileName())) {
                    findViewById(R.id.imageViewReceiveShareShow).setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
                }

                // The thumbnail is loaded over the icon only for these two file families.
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(m_ShareInfo.getFileName()) || ApplicationStone.getInstance().isSupportFileType_3D(m_ShareInfo.getFileName())) {
                    BaseActivity.defaultLoadImage2View(mContext, m_ShareInfo.getThumbkey(), findViewById(R.id.imageViewReceiveShareShow));
                }

                findViewById(R.id.imageViewReceiveShareClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the flag before cancelling, so any late success callback just
                        // finishes instead of opening the file.
                        m_CancelDownloadShare = true;
                        if (m_CancelableDownloadShare != null) {
                            m_CancelableDownloadShare.cancel();
                        }
                        progressButtonShareSave.reset();
                        finish();
                    }
                });

                buttonReceiveShareOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Share_Link_Received", "直接打开");

                        // 3D shares open in the share viewer without a download here, and the
                        // dialog panel is hidden before the hand-off.
                        if (ApplicationStone.getInstance().isSupportFileType_3D(m_ShareInfo.getFileName())) {
                            JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D", GCFileUtils.getFileExtensionPoint(m_ShareInfo.getFileName()));

                            findViewById(R.id.viewShareMain).setVisibility(View.INVISIBLE);

                            BaseActivity.openShare_3DFile_Show(mContext, m_ShareInfo, false);
                        } else {
                            // A false flag means a download is running, so this press acts as
                            // Cancel and restores the Save and Open labels. Otherwise it disables
                            // Save, relabels Open to Cancel and starts the download.
                            if (!m_CancelDownloadShare) {
                                m_CancelDownloadShare = true;
                                if (m_CancelableDownloadShare != null) {
                                    m_CancelableDownloadShare.cancel();
                                }
                                progressButtonShareSave.setClickable(true);
                                progressButtonShareSave.setText(getString(R.string.cloud_file_share_show_save));
                                progressButtonShareSave.reset();
                                buttonReceiveShareOpen.setText(getString(R.string.cloud_file_share_show_open));
                            } else {
                                progressButtonShareSave.setClickable(false);
                                progressButtonShareSave.setText(getString(R.string.cloud_file_share_show_downloading));

                                buttonReceiveShareOpen.setText(getString(R.string.cancel));

                                downloadShareFile(m_ShareInfo);
                            }
                        }
                    }
                });

                progressButtonShareSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Share_Link_Received", "存到云图");

                        // Logged-in users go to the upload screen with request 172, handled in
                        // onActivityResult. Others go to login with request 120.
                        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                            Intent intent = new Intent(mContext, FileUploadMyCloudActivity.class);
                            intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
                            intent.putExtra("shareInfo", m_ShareInfo);
                            startActivityForResult(intent, 172);
                        } else {
                            Intent intent = new Intent(mContext, AccountLoginActivity.class);
                            intent.putExtra("Scheme", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, 120);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reuses an existing dialog and shows it only if it is not already visible and the activity is
     * not finishing. It is built non-cancelable, so the user cannot dismiss it while the notes
     * request runs.
     */
    public void showProgressLoading_Public() {
        try {
            if (mProgressLoading_Public == null) {
                mProgressLoading_Public = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle(mContext.getString(R.string.toast_loading))
                        .setCancelable(false).create();
            }

            if (!mProgressLoading_Public.isShowing() && !this.isFinishing()) {
                mProgressLoading_Public.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
