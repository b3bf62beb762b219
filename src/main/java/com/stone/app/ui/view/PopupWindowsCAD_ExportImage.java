/*
 * Builds and shows a full-screen dialog where the user sets a file name, folder, format, depth or
 * quality and a note switch for exporting the current CAD drawing as an image. The constructor
 * prefills the dialog from the open drawing, wires every control, records the drawing view's size
 * and then shows the window. Saving builds a small XML string with xmlImage, passes it to the
 * native layer through onText and then runs the export command. A listener interface reports
 * folder taps and the end of each back or save action to the host.
 */
package com.stone.app.ui.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltedex.android.R;
import com.rensabex.cmd.OCS_CMD;
import com.rensabex.view.CADMarqueeTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class PopupWindowsCAD_ExportImage extends PopupWindow {
    /**
     * Callbacks for the host: onSelectFilePath fires when the folder text is tapped, and
     * onFinished fires after the back button or after a save attempt, before the window is
     * dismissed.
     */
    public interface PopupWindowsCADExportImage_ClickInterface {
        void onSelectFilePath(View v);

        void onFinished(View button);
    }

    private EditText editTextImage_FileName;
    private CADMarqueeTextView textViewImage_FilePath;
    private TextView textViewImage_StorageFormat, textViewImage_Depth, textViewImage_Quality;
    /**
     * The order of these lists matters, because a picker selection is stored and compared by
     * index, not by its text.
     */
    private final List<String> listStorageFormat, listImageDepth, listImageQuality;
    private SwitchButton customSwitchNote_Status;
    private PopupWindowsSelectPublicSetting mPopupWindowsSelectPublicSetting;
    private PopupWindowsCADExportImage_ClickInterface mPopupItemClickInterface;
    private final View parentView, contentView;
    private CADFilesActivity m_instance;
    private PopupWindow popupWindow;
    /**
     * Tells the one shared picker callback which field the chosen index belongs to: 0 format, 1
     * depth, 2 quality; each text view sets it just before opening the picker.
     */
    private int intSelectType = 0;
    private String mfileName = "", mfilePath = "";
    /**
     * Starting values sent to the export if the user changes nothing: bmp format, depth or quality
     * index "0", and a note added ("1").
     */
    private String colorDepth = "0", strFormat_Image = "bmp", addNote = "1";
    /**
     * Taken from the drawing view once, in the constructor; they stay 0 if that view has not been
     * laid out yet.
     */
    private int imageWidth = 0, imageHeight = 0;

    /**
     * The dialog is the inner popupWindow field, not this object itself, and show and close act on
     * that field.
     */
    public PopupWindowsCAD_ExportImage(CADFilesActivity instance, View parent) {
        m_instance = instance;
        parentView = parent;

        listStorageFormat = new ArrayList<>();
        listStorageFormat.add("bmp");
        listStorageFormat.add("jpg");
        listStorageFormat.add("png");

        listImageDepth = new ArrayList<>();
        listImageDepth.add("32");
        listImageDepth.add("24");
        listImageDepth.add("16");

        listImageQuality = new ArrayList<>();
        listImageQuality.add(m_instance.getResources().getString(R.string.cad_export_image_gao));
        listImageQuality.add(m_instance.getResources().getString(R.string.cad_export_image_zhong));
        listImageQuality.add(m_instance.getResources().getString(R.string.cad_export_image_di));

        contentView = View.inflate(instance, R.layout.cadmain_popupwindow_export_image, null);

        // 实例化一个PopupWindow
        if (popupWindow == null)
            popupWindow = new PopupWindow(instance);
        // 设置PopupWindow的View
        popupWindow.setContentView(contentView);
        //设置宽度
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置高
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow可获取焦点
        popupWindow.setFocusable(true);
        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        // 需要输入法
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 输入法弹出时调整窗口大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //有此项方法，点击PopupWindow外部可通过上述setOutsideTouchable()设置特性关闭弹窗
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Setup runs inside one try block, so any exception is printed and this.show() at the end
        // is skipped, which leaves the dialog unshown.
        try {
            editTextImage_FileName = contentView.findViewById(R.id.editTextImage_FileName);
            textViewImage_FilePath = contentView.findViewById(R.id.textViewImage_FilePath);
            String openFileName = GCFileUtils.getFileNameNoExtension(m_instance.m_OpenFilePath_Current);

            boolean isNewFile = false;
            // Any ".new" in the name loses its dot, for example "a.new" becomes "anew", and the
            // file is then treated as new for choosing the folder.
            if (openFileName.contains(".new")) {
                openFileName = openFileName.replace(".new", "new");
                isNewFile = true;
            }
            editTextImage_FileName.setText(openFileName);

            String openFilePath = GCFileUtils.getFilePathOfParent(m_instance.m_OpenFilePath_Current);
            // New, sample and temp-folder files default to the app export folder, as do files
            // opened from "cloud" or "netdisk"; any other file defaults to the folder that holds
            // it.
            if (isNewFile || ApplicationStone.getInstance().isSampleFile(m_instance.m_OpenFilePath_Current) || openFilePath.startsWith(ApplicationStone.getInstance().getAppTempPath()))
                textViewImage_FilePath.setText(ApplicationStone.getInstance().getAppExportPath());
            else if ("cloud".equalsIgnoreCase(m_instance.openFileFromKey) || "netdisk".equalsIgnoreCase(m_instance.openFileFromKey))
                textViewImage_FilePath.setText(ApplicationStone.getInstance().getAppExportPath());
            else
                textViewImage_FilePath.setText(GCFileUtils.getFilePathOfParent(m_instance.m_OpenFilePath_Current));

            GCViewUtils.setEditTextCursorToLast(editTextImage_FileName);

            // The folder cannot be typed; the host chooses it, presumably through setFilePath.
            textViewImage_FilePath.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupItemClickInterface != null)
                        mPopupItemClickInterface.onSelectFilePath(v);
                }
            });

            textViewImage_StorageFormat = contentView.findViewById(R.id.textViewImage_StorageFormat);
            textViewImage_StorageFormat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each picker receives the field's current text as its default item.
                    intSelectType = 0;
                    showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_storageformat),
                            listStorageFormat, textViewImage_StorageFormat.getText().toString());
                }
            });

            textViewImage_Depth = contentView.findViewById(R.id.textViewImage_Depth);
            textViewImage_Depth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intSelectType = 1;
                    showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_imagedepth),
                            listImageDepth, textViewImage_Depth.getText().toString());
                }
            });

            textViewImage_Quality = contentView.findViewById(R.id.textViewImage_Quality);
            textViewImage_Quality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intSelectType = 2;
                    showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_imagequality),
                            listImageQuality, textViewImage_Quality.getText().toString());
                }
            });

            customSwitchNote_Status = contentView.findViewById(R.id.customSwitchNote_Status);
            // The switch state becomes the "1" or "0" string sent as addNote.
            customSwitchNote_Status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                        addNote = "1";
                    else
                        addNote = "0";
                }
            });

            imageWidth = m_instance.m_MyCADView.getWidth();
            imageHeight = m_instance.m_MyCADView.getHeight();

            // Back cancels the running command, hides the keyboard, tells the host and closes; the
            // dismiss then fires the dismiss listener, which cancels the command again.
            contentView.findViewById(R.id.buttonBackImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_instance.runCommandKeyWordCancel();
                    GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextImage_FileName);
                    if (mPopupItemClickInterface != null)
                        mPopupItemClickInterface.onFinished(v);
                    popupWindow.dismiss();
                }
            });

            contentView.findViewById(R.id.buttonSaveImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Name and folder are read fresh from the views on each tap, so an empty name
                    // only shows a toast and keeps the dialog open.
                    mfileName = editTextImage_FileName.getText().toString();
                    mfilePath = textViewImage_FilePath.getText().toString();

                    if (TextUtils.isEmpty(mfileName)) {
                        GCToastUtils.showToastPublic(m_instance.getString(R.string.toast_fileinput));
                        return;
                    }

                    // The check uses the format chosen at tap time, for example folder "/x", name
                    // "a" and format "png" checks "/x/a.png"; an existing file blocks the save
                    // with a toast.
                    String strFile = mfilePath + "/" + mfileName + "." + strFormat_Image;
                    if (GCFileUtils.isFileExist(strFile)) {
                        GCToastUtils.showToastPublic(m_instance.getString(R.string.toast_fileexist));
                        return;
                    }

                    GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextImage_FileName);
                    // The keyboard is hidden first and the export starts 500 ms later; the
                    // no-argument Handler posts to the current thread's looper, here the UI thread
                    // of the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(mfileName) && !TextUtils.isEmpty(mfilePath)) {
                                // mfileName now holds the full output path, and that path is what
                                // goes into the XML, the recent-files list and the media scan.
                                mfileName = mfilePath + "/" + mfileName + "." + strFormat_Image;

                                // colorDepth carries a list index, not a bit count, for example
                                // choosing "24" sends "1".
                                String strFormat = xmlImage(mfileName, colorDepth, String.valueOf(imageWidth), String.valueOf(imageHeight), addNote);
                                ApplicationStone.getInstance().getJNIMethodCall().onText(strFormat);
                                // The XML must reach the native side through onText before the
                                // export command runs, because the command takes its settings from
                                // that text; the command is cancelled right after, whatever the
                                // result.
                                boolean isSuccess = m_instance.runCommandKeyWord(OCS_CMD.CMD_EXPORT_EXECUTE.toInt());
                                m_instance.runCommandKeyWordCancel();

                                if (isSuccess) {
                                    ApplicationStone.getInstance().setRecentOpenFile(mfileName, "local");
                                    GCToastUtils.showToastPublic(m_instance.getResources().getString(R.string.cad_export_success));
                                    GCFileUtils.scanMediaFileDataBase(m_instance, mfileName);
                                } else
                                    GCToastUtils.showToastPublic(m_instance.getResources().getString(R.string.cad_export_failed));
                            }
                            // The host is told and the dialog closes after every delayed run,
                            // whether the export succeeded, failed or was skipped.
                            if (mPopupItemClickInterface != null)
                                mPopupItemClickInterface.onFinished(v);
                            popupWindow.dismiss();
                        }
                    }, 500);
                }
            });

            // 关闭弹窗时取消当前命令
            popupWindow.setOnDismissListener(new OnDismissListener() {
                // Closing by any path, including an outside touch, cancels the current command.
                @Override
                public void onDismiss() {
                    m_instance.runCommandKeyWordCancel();
                }
            });

			// Shows the inner window only once every control has been wired.
			this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new picker is built on each call, and its callback reads intSelectType when an item is
     * tapped, not when the picker was created.
     */
    private void showPopupWindowsSelectPublicSetting(View view, String title, List<String> data, String defaultItem) {
        mPopupWindowsSelectPublicSetting = new PopupWindowsSelectPublicSetting(m_instance, view, title, data, defaultItem);
        mPopupWindowsSelectPublicSetting.setPopupItemClick(new PopupWindowsSelectPublicSetting.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View view, int item) {
                switch (intSelectType) {
                    case 0:
                        strFormat_Image = listStorageFormat.get(item);
                        textViewImage_StorageFormat.setText(listStorageFormat.get(item));
                        // Index 1 is "jpg": that format hides the depth row and shows the quality
                        // row, and bmp or png do the reverse.
                        if (item == 1) {
                            contentView.findViewById(R.id.viewImageDepth).setVisibility(View.GONE);
                            contentView.findViewById(R.id.viewImageQuality).setVisibility(View.VISIBLE);
                        } else {
                            contentView.findViewById(R.id.viewImageDepth).setVisibility(View.VISIBLE);
                            contentView.findViewById(R.id.viewImageQuality).setVisibility(View.GONE);
                        }
                        break;

                    case 1:
                        textViewImage_Depth.setText(listImageDepth.get(item));
                        // Depth and quality share the colorDepth field, so the last one picked
                        // overwrites the other, for example quality "2" after depth "0" sends "2".
                        colorDepth = "" + item;
                        break;

                    case 2:
                        textViewImage_Quality.setText(listImageQuality.get(item));
                        colorDepth = "" + item;
                        break;
                }
            }
        });
        mPopupWindowsSelectPublicSetting.show();
    }

    /**
     * Serializes a UTF-8 document with one empty data element whose attributes are fileName,
     * colorDepth, width, height and addNote, in that order, and returns it as a string.
     */
    public static String xmlImage(String fileName, String colorDepth, String width, String height, String addNote) {
        try {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            StringWriter stringWriter = new StringWriter();
            xmlSerializer.setOutput(stringWriter);
            xmlSerializer.startDocument("UTF-8", null);

            //根节点data，设置namespace和标签名
            xmlSerializer.startTag("", "data");
            //设置这个节点的属性和值
            xmlSerializer.attribute("", "fileName", fileName);
            xmlSerializer.attribute("", "colorDepth", colorDepth);
            xmlSerializer.attribute("", "width", width);
            xmlSerializer.attribute("", "height", height);
            xmlSerializer.attribute("", "addNote", addNote);
            xmlSerializer.endTag("", "data");

            xmlSerializer.endDocument();
            // 输出xml格式的字符串
            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when serializing throws, so the caller gets an empty string instead of XML.
        return "";
    }

    /**
     * Dismissing here also triggers the dismiss listener, so the current command is cancelled.
     */
    public void close() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public EditText getFileName() {
        return editTextImage_FileName;
    }

    /**
     * Returns "" when the path view was never found, for example after a failed setup.
     */
    public String getFilePath() {
        String filePath = "";
        if (textViewImage_FilePath != null)
            filePath = textViewImage_FilePath.getText().toString();
        return filePath;
    }

    public void setFilePath(String filePath) {
        textViewImage_FilePath.setText(filePath);
    }

    public void setPopupWindowsCADExportImage_Click(PopupWindowsCADExportImage_ClickInterface listener) {
        mPopupItemClickInterface = listener;
    }

    /**
     * Shows the window centered over the parent view only if it is not already showing, so
     * repeated calls do not open it twice.
     */
    public void show() {
        if (!popupWindow.isShowing())
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }
}
