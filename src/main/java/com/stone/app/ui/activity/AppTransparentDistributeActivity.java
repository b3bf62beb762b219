/*
 * Receives a file that another app hands over through a VIEW or SEND intent, turns it into a real
 * path, and passes it to the app's own opener, finishing itself when done. getFilePath_FileParams
 * drives the flow. A missing file ends the activity. A file with no extension is renamed, either
 * from a type detected in its header or through a dialog where the user picks a name and type.
 * openByApp then either opens the file or shows the list of supported formats. mFilePath_Other is
 * shared by every step and is overwritten after each rename. mXPopup_Public_Current holds
 * whichever dialog is open so its buttons can dismiss it.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltedex.android.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class AppTransparentDistributeActivity extends AppCompatActivity {

    private Context mContext;
    /**
     * Reassigned after each successful rename; the dialogs and the open call read this field
     * rather than a parameter.
     */
    private String mFilePath_Other = "";// 外部传入进来的文件路径
    /**
     * The dialog currently shown; its button handlers dismiss it through this field before
     * finishing or moving on.
     */
    private BasePopupView mXPopup_Public_Current;

    /**
     * 获得传递进来的文件路径
     */
    private void getFilePath_FileParams() {
        // Runs from onCreate and, after setIntent, from onNewIntent, so getIntent here always
        // returns the latest intent.
        Intent intent = getIntent();
        if (intent == null) return;

        // VIEW takes the data Uri, and SEND needs a non-null MIME type and takes the Uri from
        // EXTRA_STREAM; any other action leaves mFilePath_Other unchanged.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {// 外部 View 过来
            Uri data = intent.getData();
            mFilePath_Other = GCContentUriUtil.getRealPathFromUri(mContext, data);
        } else if (Intent.ACTION_SEND.equals(intent.getAction())
                && intent.getType() != null) {// 外部 Send 过来
            Uri data = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            mFilePath_Other = GCContentUriUtil.getRealPathFromUri(mContext, data);
        }

        // A path that does not exist ends here with a toast naming it, and the activity finishes
        // without opening anything.
        if (!GCFileUtils.isFileExist(mFilePath_Other)) {
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist) + ":" + mFilePath_Other);
            finish();
            return;
        }

        // 获得文件扩展名
        String fileName = GCFileUtils.getFileExtensionNoPoint(mFilePath_Other);
        // No extension: the unknown-format event is recorded, then a type is sought from the
        // file's header; null means none was found and the user is asked to choose.
        if (TextUtils.isEmpty(fileName)) {
            // 文件类型丢失提示
            BaseActivity.setUmengDataAnalysis("Open_File_Format", "未知");
            String fileType = GCFileUtils.getFileTypeWithFileHeaderInfo(mFilePath_Other);
            if (fileType == null) {
                showFileTypeLost();
            } else {
                // The file is renamed to the current time in milliseconds plus the detected type,
                // e.g. millis 1234 and type dwg give 1234.dwg.
                String newFilePathAndName = System.currentTimeMillis() + "." + fileType;
                // 重命名后的文件路径
                mFilePath_Other = GCFileUtils.renameFile(mFilePath_Other, newFilePathAndName);
                // An empty result from renameFile counts as failure: an error toast is shown and
                // the activity finishes.
                if (!TextUtils.isEmpty(mFilePath_Other)) {
                    openByApp(mFilePath_Other);
                } else {
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    finish();
                }
            }
        } else
            openByApp(mFilePath_Other);
    }

    /**
     * App 中打开文件
     */
    private void openByApp(String filePath) {
        // Support is judged from the file name; every caller passes mFilePath_Other, so the name
        // checked and the file opened are the same.
        boolean boolISSupportFileType = ApplicationStone.getInstance().isSupportFileType_All_Open(GCFileUtils.getFileName(filePath));
        if (boolISSupportFileType) {
            // Finishes right after handing off, since this activity shows nothing of its own.
            GCFileUtils.openFileByApp_Other(mContext, mFilePath_Other);
            finish();
        } else {
            // Unsupported: the extension, including its dot, is recorded as the format event, then
            // the supported-format dialog is shown, whose OK button finishes the activity.
            BaseActivity.setUmengDataAnalysis("Open_File_Format", GCFileUtils.getFileExtensionPoint(filePath));
            showNoSupportFileFormatTips();
        }
    }

    /**
     * 文件类型丢失提示
     */
    private void showFileTypeLost() {
        try {
            // Back press and outside touch cannot close this dialog, so the only ways out are
            // Cancel, which finishes, and Confirm, which renames and opens.
            mXPopup_Public_Current = (new XPopup.Builder(mContext))
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(true)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(new CenterPopupView(mContext) {
                        // 返回自定义弹窗的布局
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.dialog_file_type_lost;
                        }

                        // 返回自定义弹窗的动画效果
                        @Override
                        protected PopupAnimator getPopupAnimator() {
                            return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
                        }

                        // 创建
                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            EditText editTextFileName = findViewById(R.id.editTextFileName);
                            final TextView textViewTypeValue = findViewById(R.id.textViewTypeValue);

                            // Prefills the current file name and puts the cursor at its end so the
                            // user can edit it.
                            editTextFileName.setText(GCFileUtils.getFileName(mFilePath_Other));
                            GCViewUtils.setEditTextCursorToLast(editTextFileName);

                            // One tag is shown for each type in arrayFileType_All, and only one
                            // tag can be selected at a time.
                            final List<String> listData = Arrays.asList(ApplicationStone.arrayFileType_All);
                            final TagFlowLayout tagFlowLayout = findViewById(R.id.flowlayout_type);
                            tagFlowLayout.setMaxSelectCount(1);
                            tagFlowLayout.setAdapter(new TagAdapter<String>(listData) {

                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.dialog_file_type_lost_item, tagFlowLayout, false);
                                    textView.setText(s);
                                    return textView;
                                }
                            });

                            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    // The tapped type is copied into the value label, which is
                                    // what Confirm reads; returning true marks the click as
                                    // handled.
                                    textViewTypeValue.setText(listData.get(position));
                                    return true;
                                }
                            });

                            // 取消
                            findViewById(R.id.textviewTypeCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mXPopup_Public_Current.dismiss();
                                    finish();
                                }
                            });

                            // 确定
                            findViewById(R.id.textviewTypeSubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String fileName = editTextFileName.getText().toString().trim();
                                    String fileType = textViewTypeValue.getText().toString().trim();

                                    // Both name and type must be non-empty after trimming; each
                                    // failure shows a toast and keeps the dialog open.
                                    if (TextUtils.isEmpty(fileName)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        GCViewUtils.setEditTextCursorToLast(editTextFileName);
                                        return;
                                    }
                                    if (TextUtils.isEmpty(fileType)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.file_type_lost_tag));
                                        return;
                                    }

                                    // The type is appended straight after the name with no dot
                                    // added, e.g. name plan and tag .dwg give <parent>/plan.dwg.
                                    String newFilePathAndName = GCFileUtils.getFilePathOfParent(mFilePath_Other) + File.separator + fileName + fileType;
                                    // An existing target blocks the rename, and focus returns to
                                    // the name field so the user can change it.
                                    if (GCFileUtils.isFileExist(newFilePathAndName)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                        editTextFileName.requestFocus();
                                        return;
                                    }

                                    // 重命名后的文件路径
                                    mFilePath_Other = GCFileUtils.renameFile(mFilePath_Other, GCFileUtils.getFileName(newFilePathAndName));
                                    if (!TextUtils.isEmpty(mFilePath_Other)) {
                                        // Dismissed before openByApp, because that call may open
                                        // the unsupported-format dialog and store it in the same
                                        // field.
                                        mXPopup_Public_Current.dismiss();
                                        openByApp(mFilePath_Other);
                                    } else {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                                        mXPopup_Public_Current.dismiss();
                                        finish();
                                    }
                                }
                            });
                        }
                    });
            mXPopup_Public_Current.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 无对应的文件格式支持提示
     */
    private void showNoSupportFileFormatTips() {
        try {
            // Same modal setup as the file-type dialog; its single OK button dismisses the dialog
            // and finishes the activity.
            mXPopup_Public_Current = (new XPopup.Builder(mContext))
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(true)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(new CenterPopupView(mContext) {
                        // 返回自定义弹窗的布局
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.dialog_support_file_format_tips;
                        }

                        // 返回自定义弹窗的动画效果
                        @Override
                        protected PopupAnimator getPopupAnimator() {
                            return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
                        }

                        // 创建
                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            TextView textViewFileFormat2D = findViewById(R.id.textViewFileFormat2D);
                            TextView textViewFileFormat3D = findViewById(R.id.textViewFileFormat3D);
                            TextView textViewFileFormatZip = findViewById(R.id.textViewFileFormatZip);

                            // Arrays.toString gives e.g. [a, b]; removing the brackets leaves a
                            // comma-separated list to display, and the 2D list also has .ocf
                            // removed.
                            String file2D = Arrays.toString(ApplicationStone.arrayFileType_Dwg);
                            file2D = file2D.replace("[", "").replace("]", "").replace(".ocf", "");
                            String file3D = Arrays.toString(ApplicationStone.arrayFileType_3D);
                            file3D = file3D.replace("[", "").replace("]", "");
                            String fileZip = Arrays.toString(ApplicationStone.arrayFileType_ZIP);
                            fileZip = fileZip.replace("[", "").replace("]", "");

                            // 向框中设置二维格式
                            textViewFileFormat2D.setText(file2D);
                            // 向框中设置三维格式
                            textViewFileFormat3D.setText(file3D);
                            // 向框中设置压缩包格式
                            textViewFileFormatZip.setText(fileZip);

                            findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mXPopup_Public_Current.dismiss();
                                    finish();
                                }
                            });
                        }
                    });
            mXPopup_Public_Current.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the window full screen with the status bar hidden; no content view is ever set, so
        // only the popups are visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);// 全屏，隐藏状态栏
        super.onCreate(savedInstanceState);

        // Must be set before getFilePath_FileParams, which uses it to resolve the Uri and to build
        // the dialogs.
        mContext = this;
        getFilePath_FileParams();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent makes getIntent return the new intent, so the newly passed file is
            // processed instead of the first one.
            setIntent(intent);
            getFilePath_FileParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
