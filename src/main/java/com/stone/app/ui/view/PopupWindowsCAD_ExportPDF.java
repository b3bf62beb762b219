/*
 * Runs a full-screen PDF export dialog over a CAD activity: a drawing's size XML is parsed into
 * shared "x,y" extents, the user picks the file name, folder, paper size, orientation, colour,
 * range, layer, note flag, unit and scale, and the save button sends the choices as XML to the
 * native engine before running the export command. Each chooser row sets intSelectType before
 * opening one shared chooser, so its callback knows which setting to write. Any change to paper,
 * orientation, range, unit or full-screen recomputes the fit scale with getScale. That scale is
 * written into the scale field and into pdf_scale. The dialog shown is the inner popupWindow
 * field, not this object.
 */
package com.stone.app.ui.view;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class PopupWindowsCAD_ExportPDF extends PopupWindow
{
  //UI
  private final View           parentView;
  private final View           contentView;
  /**
   * Views found in the inflated layout; they are assigned only inside the constructor's setup
   * block, so methods that use them depend on that block having run.
   */
  private TextView             textViewPDF_PageSize, textViewPDF_PageDirection, textViewPDF_Color, textViewPDF_Range, textViewPDF_Range_Window, textViewPDF_Layer;
  private PopupWindow          popupWindow;
  private CADFilesActivity     m_instance;
  private EditText             editTextPDF_FileName, editTextValueNew;
  private CADMarqueeTextView   textViewPDF_FilePath;
  private SwitchButton         customSwitchNote_Status, customSwitchFullScreen;
  private View                 viewPDF_ScaleShow;
  private TextView             textViewPDF_SacleValueShow;
  private RadioGroup           radioGroupUnitSelect;

  //各个设置参数
  private final List<String> listPageSize, listPageDirection, listColor, listRange, listPageUnit = new ArrayList<>(), listLayer;
  /**
   * mfileName first holds the bare name typed by the user, then is overwritten with the full
   * "folder/name.pdf" path just before export.
   */
  private String             mfileName    = "", mfilePath = "";
  /**
   * Export settings kept as strings because they are copied unchanged into the XML attributes
   * built by xmlPDF.
   */
  private String             pdf_paperSize = "A1", pdf_portrait = "false", pdf_colorMode = "0", pdf_selectType = "0", pdf_scale = "1", pdf_layer = "0";
  private String             addNote      = "1";
  /**
   * intUnit 0 means millimetres and 1 inches (getScale divides by 25.4 for 1); intSelectType
   * records which chooser row was tapped last.
   */
  private int                intUnit      = 0, intSelectType = 0; // 默认毫米（mm）
  /**
   * Static "x,y" drawing extents for the view, full and window ranges, shared by every instance
   * and overwritten by each getSizeXML call.
   */
  private static String      view         = "0,0", full = "0,0", win = "0,0";
  /**
   * While true, dismissing the popup does not cancel the engine command, so a window selection
   * started from here keeps running.
   */
  private boolean            boolSelectWindow = false;

  //Interface
  private PopupWindowsSelectPublicSetting mPopupWindowsSelectPublicSetting;
  private PopupWindowsCADExportPDF_ClickInterface mPopupItemClickInterface;

  /**
   * Builds the option lists, inflates the layout into a new inner PopupWindow, wires every
   * control, syncs the scale field and shows the dialog; sizeXml supplies the range extents.
   */
  public PopupWindowsCAD_ExportPDF(CADFilesActivity m_instance, View view, String sizeXml)
  {
    this.m_instance = m_instance;
    this.parentView = view;
    //页面大小
    listPageSize = new ArrayList<>();
    listPageSize.add("A4");
    listPageSize.add("A3");
    listPageSize.add("A2");
    listPageSize.add("A1");
    listPageSize.add("A0");
    //页面方向
    listPageDirection = new ArrayList<>();
    listPageDirection.add(m_instance.getResources().getString(R.string.cad_direction_vertical));
    listPageDirection.add(m_instance.getResources().getString(R.string.cad_direction_horizontal));
    //打印颜色
    listColor = new ArrayList<>();
    listColor.add(m_instance.getResources().getString(R.string.cad_export_color_blackwhite));
    listColor.add(m_instance.getResources().getString(R.string.cad_export_color_grayscale));
    listColor.add(m_instance.getResources().getString(R.string.cad_export_color_colour));
    //打印范围
    listRange = new ArrayList<>();
    listRange.add(m_instance.getResources().getString(R.string.cad_export_pdf_range_view));
    listRange.add(m_instance.getResources().getString(R.string.cad_export_pdf_range_full));
    listRange.add(m_instance.getResources().getString(R.string.cad_export_pdf_range_window));
    //单位
    listPageUnit.add(m_instance.getResources().getString(R.string.cad_export_pdf_unit_mm));
    listPageUnit.add(m_instance.getResources().getString(R.string.cad_export_pdf_unit_in));
    //导出图层
    listLayer = new ArrayList<>();
    listLayer.add(m_instance.getResources().getString(R.string.cad_export_layer_not_contain));
    listLayer.add(m_instance.getResources().getString(R.string.cad_export_layer_contain));

    // The layout is inflated once per instance; every later findViewById call in this class
    // searches this view.
    contentView = View.inflate(m_instance, R.layout.cadmain_popupwindow_export_pdf, null);
    // The field has no value yet at this point, so a new PopupWindow is always created here.
    if (popupWindow == null)
      popupWindow = new PopupWindow(m_instance);
    popupWindow.setContentView(contentView);
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    // 设置弹出窗体可点击,这个一定要设置
    popupWindow.setFocusable(true);
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    // 设置弹出窗体的动画效果
    popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
    // Lets the file name and scale fields get the keyboard, and resizes the window so the keyboard
    // does not cover them.
    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());

    // Any exception during setup is only printed, which can leave the controls partly wired and
    // the dialog not shown.
    try
    {
      //获取页面大小、图形范围
      getSizeXML(sizeXml);

      // A new instance starts with boolSelectWindow false, so during construction this block
      // always runs.
      if (!boolSelectWindow)
      {
        editTextPDF_FileName = (EditText) contentView.findViewById(R.id.editTextPDF_FileName);
        textViewPDF_FilePath = (CADMarqueeTextView) contentView.findViewById(R.id.textViewPDF_FilePath);

        editTextValueNew = (EditText) contentView.findViewById(R.id.editTextValueNew);
        editTextValueNew.setEnabled(false);
        GCViewUtils.setViewAlpha(editTextValueNew, 0.6f);
        String openFileOnlyName  = GCFileUtils.getFileNameNoExtension(m_instance.m_OpenFilePath_Current);
        boolean boolContainsNew  = false;
        // A name containing ".new" has that part rewritten, e.g. "plan.new" becomes "plannew", and
        // such files always export to the app export folder.
        if (openFileOnlyName.contains(".new"))
        {
          openFileOnlyName = openFileOnlyName.replace(".new", "new");
          boolContainsNew = true;
        }

        editTextPDF_FileName.setText(openFileOnlyName);
        String filePath = GCFileUtils.getFilePathOfParent(m_instance.m_OpenFilePath_Current);
        // The folder of the opened file is offered only for an ordinary local file; new files,
        // sample files, files under the temp path and files opened from "cloud" or "netdisk" get
        // the app export folder.
        if (!boolContainsNew && !ApplicationStone.getInstance().isSampleFile(m_instance.m_OpenFilePath_Current) && !filePath.startsWith(ApplicationStone.getInstance().getAppTempPath()))
        {
          if ("cloud".equalsIgnoreCase(m_instance.openFileFromKey)||"netdisk".equalsIgnoreCase(m_instance.openFileFromKey))
            textViewPDF_FilePath.setText(ApplicationStone.getInstance().getAppExportPath());
          else
            textViewPDF_FilePath.setText(GCFileUtils.getFilePathOfParent(m_instance.m_OpenFilePath_Current));
        }
        else
          textViewPDF_FilePath.setText(ApplicationStone.getInstance().getAppExportPath());

        GCViewUtils.setEditTextCursorToLast(editTextPDF_FileName);
        // Folder choice is left to the listener; the chosen path is expected to come back through
        // setFilePath.
        textViewPDF_FilePath.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            if (mPopupItemClickInterface != null)
              mPopupItemClickInterface.onSelectFilePath(view);
          }
        });

        textViewPDF_PageSize = (TextView) contentView.findViewById(R.id.textViewPDF_PageSize);
        textViewPDF_PageSize.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            // Each chooser row sets intSelectType before opening the shared chooser; the value
            // selects the branch in its item callback.
            intSelectType = 0;
            showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_pagersize), listPageSize, textViewPDF_PageSize.getText().toString());
          }
        });

        textViewPDF_PageDirection = (TextView) contentView.findViewById(R.id.textViewPDF_PageDirection);
        textViewPDF_PageDirection.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            intSelectType = 1;
            showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_pagerdirection), listPageDirection, textViewPDF_PageDirection.getText().toString());
          }
        });

        textViewPDF_Color = (TextView) contentView.findViewById(R.id.textViewPDF_Color);
        textViewPDF_Color.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            intSelectType = 2;
            showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_color), listColor, textViewPDF_Color.getText().toString());
          }
        });

        textViewPDF_Range = (TextView) contentView.findViewById(R.id.textViewPDF_Range);
        textViewPDF_Range.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            intSelectType = 3;
            showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_range), listRange, textViewPDF_Range.getText().toString());
          }
        });

        textViewPDF_Range_Window = (TextView) contentView.findViewById(R.id.textViewPDF_Range_Window);
        // The underline flag marks this text as a tappable link for redoing the window selection.
        textViewPDF_Range_Window.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        textViewPDF_Range_Window.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            // Repeats the window branch of the range chooser without reopening the list: range
            // becomes "2", dismissal no longer cancels, and the engine's select command is
            // started.
            GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextPDF_FileName);
            pdf_selectType = "2";
            boolSelectWindow = true;
            textViewPDF_Range_Window.setVisibility(View.VISIBLE);
            m_instance.runCommandKeyWord(OCS_CMD.CMD_EXPORT_SELECT.toInt());
          }
        });

        textViewPDF_Layer = (TextView) contentView.findViewById(R.id.textViewPDF_Layer);
        textViewPDF_Layer.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            intSelectType = 4;
            showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_layer), listLayer, textViewPDF_Layer.getText().toString());
          }
        });

        customSwitchNote_Status = (SwitchButton) contentView.findViewById(R.id.customSwitchNote_Status);
        customSwitchNote_Status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
          {
            // The note flag is stored as "1" or "0" because it is sent as text in the export XML.
            if (isChecked)
              addNote = "1";
            else
              addNote = "0";
          }
        });

        //缩放比例
        viewPDF_ScaleShow = contentView.findViewById(R.id.viewPDF_ScaleShow);

        customSwitchFullScreen = (SwitchButton) contentView.findViewById(R.id.customSwitchFullScreen);
        customSwitchFullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
          {
            // In full-screen mode the scale field is disabled and dimmed and the scale row hidden;
            // the switch then recomputes the fit scale, which overwrites any value the user typed.
            if (isChecked)
            {
              //全屏
              editTextValueNew.setEnabled(false);
              GCViewUtils.setViewAlpha(editTextValueNew, 0.6f);
              viewPDF_ScaleShow.setVisibility(View.GONE);

            }
            else
            {
              //非全屏
              editTextValueNew.setEnabled(true);
              GCViewUtils.setViewAlpha(editTextValueNew, 1);
              viewPDF_ScaleShow.setVisibility(View.VISIBLE);

            }
            if (radioGroupUnitSelect.getCheckedRadioButtonId() == R.id.radioButton0)
              showUnitValue(0);
            else
              showUnitValue(1);

          }
        });
        textViewPDF_SacleValueShow = (TextView) contentView.findViewById(R.id.textViewPDF_SacleValueShow);
        radioGroupUnitSelect = (RadioGroup) contentView.findViewById(R.id.radioGroupUnitSelect);
        // Switching units recomputes the scale from scratch in the new unit rather than converting
        // the number already in the field.
        radioGroupUnitSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId)
          {
            if (radioGroupUnitSelect.getCheckedRadioButtonId() == R.id.radioButton0)
              showUnitValue(0);
            else
              showUnitValue(1);

          }
        });

        editTextValueNew.addTextChangedListener(new TextWatcher()
        {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after)
          {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count)
          {

          }

          // Mirrors the scale field in a caption, e.g. "1 mm = 2.0000 <unit label>", using the
          // unit label at index intUnit.
          @Override
          public void afterTextChanged(Editable s)
          {
            //缩放比例修改后，显示框同步修改
            textViewPDF_SacleValueShow.setText(String.format("1 %s = %s %s", listPageUnit.get(intUnit), editTextValueNew.getText().toString(), m_instance.getResources().getString(R.string.cad_export_unit)));
          }
        });
        contentView.findViewById(R.id.buttonBackPDF).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            // Cancels the running engine command first, then hides the keyboard, notifies the
            // listener and closes the dialog.
            m_instance.runCommandKeyWordCancel();
            GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextPDF_FileName);

            if (mPopupItemClickInterface != null)
              mPopupItemClickInterface.onFinished(view);
            popupWindow.dismiss();
          }
        });

        contentView.findViewById(R.id.buttonSavePDF).setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(final View view)
          {
            // The name and folder are read once here and captured in fields, so edits made during
            // the delay below do not affect this export.
            mfileName = editTextPDF_FileName.getText().toString();
            mfilePath = textViewPDF_FilePath.getText().toString();
            if (TextUtils.isEmpty(mfileName))
            {
              GCToastUtils.showToastPublic(m_instance.getString(R.string.toast_fileinput));
              return;
            }
            // An existing "folder/name.pdf" is never overwritten; the user must choose another
            // name or folder.
            if (GCFileUtils.isFileExist(mfilePath + "/" + mfileName + ".pdf"))
            {
              GCToastUtils.showToastPublic(m_instance.getString(R.string.toast_fileexist));
              return;
            }
            GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextPDF_FileName);
            Handler handler = new Handler();
            // The export runs 500 ms after the soft keyboard is asked to hide. onFinished and
            // dismiss run even when the export is skipped, but not once the popup is dismissed
            // (a second tap's run then does nothing).
            handler.postDelayed(new Runnable()
            {
              public void run()
              {
                if (!popupWindow.isShowing())
                  return;
                if (!TextUtils.isEmpty(mfileName) && !TextUtils.isEmpty(mfilePath))
                {
                  mfileName = mfilePath + "/" + mfileName + ".pdf";

                  // With full-screen on or an empty scale field, the fit scale is recomputed,
                  // which also sets pdf_scale; otherwise the typed text is sent as the scale
                  // without parsing.
                  if (customSwitchFullScreen.isChecked() || TextUtils.isEmpty(editTextValueNew.getText().toString()))
                  {
                    if (radioGroupUnitSelect.getCheckedRadioButtonId() == R.id.radioButton0)
                      showUnitValue(0);
                    else
                      showUnitValue(1);
                  }
                  else
                    pdf_scale = editTextValueNew.getText().toString();//缩放比例
                  String pdfXml = xmlPDF(mfileName, pdf_paperSize, pdf_portrait, pdf_colorMode, pdf_selectType, pdf_scale, pdf_layer, addNote);
                  // The settings XML is handed to the native side first; only if onText returns
                  // true does the export command run, and the command is cancelled afterwards
                  // whatever its result.
                  if (ApplicationStone.getInstance().getJNIMethodCall().onText(pdfXml))
                  {
                    boolean success = m_instance.runCommandKeyWord(OCS_CMD.CMD_EXPORT_EXECUTE.toInt());
                    m_instance.runCommandKeyWordCancel();
                    if(success)
                    {
                      // A successful export is added to the recent files as a local file, and the
                      // media scan makes the PDF visible to other apps.
                      ApplicationStone.getInstance().setRecentOpenFile(mfileName, "local");//设置最近打开文件记录
                      GCToastUtils.showToastPublic(m_instance.getResources().getString(R.string.cad_export_success));
                      GCFileUtils.scanMediaFileDataBase(m_instance, mfileName);
                    }
                    else
                      GCToastUtils.showToastPublic(m_instance.getResources().getString(R.string.cad_export_failed));
                  }
                }
                if (mPopupItemClickInterface != null)
                  mPopupItemClickInterface.onFinished(view);
                popupWindow.dismiss();
              }
            }, 500);
          }
        });
      }

      // Brings the scale field and scale row into line with the switch's starting state, since the
      // switch listener fires only on later changes.
      if (customSwitchFullScreen.isChecked())
      {
        //全屏
        editTextValueNew.setEnabled(false);
        GCViewUtils.setViewAlpha(editTextValueNew, 0.6f);
        viewPDF_ScaleShow.setVisibility(View.GONE);

      }
      else
      {
        //非全屏
        editTextValueNew.setEnabled(true);
        GCViewUtils.setViewAlpha(editTextValueNew, 1);
        viewPDF_ScaleShow.setVisibility(View.VISIBLE);
      }

      // radioButton0 selects millimetres, any other checked button inches; this also fills the
      // scale field before the dialog opens.
      if (radioGroupUnitSelect.getCheckedRadioButtonId() == R.id.radioButton0)
        showUnitValue(0);
      else
        showUnitValue(1);

      // Dismissal cancels the engine command except while a window selection is in progress, so
      // closing the dialog does not abort that selection.
      popupWindow.setOnDismissListener(new OnDismissListener()
      {
        @Override
        public void onDismiss()
        {
          if(!boolSelectWindow)
            m_instance.runCommandKeyWordCancel();
        }
      });
      // show recomputes the scale again before displaying, so the field reflects the extents just
      // parsed.
      show();

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * 获取页面大小、图形范围的XML
   */
  public static String getSizeXML(String strSizeXML)
  {
    XmlPullParser xmlPullParser;
    try
    {
      // The string is encoded with the platform default charset but parsed as UTF-8, so the two
      // must agree for non-ASCII content.
      ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(strSizeXML.getBytes());
      xmlPullParser = Xml.newPullParser();
      xmlPullParser.setInput(tInputStringStream, "UTF-8");
      int eventType = xmlPullParser.getEventType();
      String value = "";
      while (eventType != XmlPullParser.END_DOCUMENT)
      {
        if (eventType == XmlPullParser.START_TAG)
        {
          if ("size".equals(xmlPullParser.getName()))
          {
            view = xmlPullParser.getAttributeValue(null, "view");
            full = xmlPullParser.getAttributeValue(null, "full");
            win = xmlPullParser.getAttributeValue(null, "win");
            value += ":" + view;
            value += ":" + full;
            value += ":" + win;
          }
        }
        try
        {
          eventType = xmlPullParser.next();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
      return value;
    }
    catch (XmlPullParserException e)
    {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Opens a fresh chooser listing listChoose with stringValue as the current value; the selected
   * position is applied according to intSelectType at the time of the tap.
   */
  private void showPopupWindowsSelectPublicSetting(View parent, String title, List<String> listChoose, String stringValue)
  {
    mPopupWindowsSelectPublicSetting = new PopupWindowsSelectPublicSetting(m_instance, parent, title, listChoose, stringValue);
    mPopupWindowsSelectPublicSetting.setPopupItemClick(new PopupWindowsSelectPublicSetting.PopupItemClickInterface()
    {
      @Override
      public void onPopupItemClick(View v, int position)
      {
        switch (intSelectType)
        {
          case 0:
            //图纸大小Size取值范围：A0、A1、A2、A3、A4。
            pdf_paperSize = listPageSize.get(position);
            textViewPDF_PageSize.setText(pdf_paperSize);
            editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));
            break;
          case 1:
            //页面方向，true为纵向，false为横向
            if (position == 0)
              pdf_portrait = "true";
            else
              pdf_portrait = "false";
            textViewPDF_PageDirection.setText(listPageDirection.get(position));
            editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));
            break;
          case 2:
            //颜色设置：0 -- 黑白，1 -- 灰色，2 -- 彩色
            pdf_colorMode = "" + position;
            textViewPDF_Color.setText(listColor.get(position));
            break;
          case 3:
            //范围设置 0:视图、1:全部图纸、2:画框选界面
            textViewPDF_Range.setText(listRange.get(position));
            // Choosing any range first clears window selection; only position 2 turns it back on
            // and starts the engine's select command.
            boolSelectWindow = false;
            switch (position)
            {
              case 0:
                pdf_selectType = "0";
                textViewPDF_Range_Window.setVisibility(View.GONE);
                break;
              case 1:
                pdf_selectType = "1";
                textViewPDF_Range_Window.setVisibility(View.GONE);
                break;
              case 2:
                GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextPDF_FileName);
                pdf_selectType = "2";
                boolSelectWindow = true;
                textViewPDF_Range_Window.setVisibility(View.VISIBLE);
                m_instance.runCommandKeyWord(OCS_CMD.CMD_EXPORT_SELECT.toInt());
                break;
            }
            // The scale is recomputed after the range changes because each range has its own
            // extents; for a window the extents are the ones last parsed, until showSelectWindows
            // supplies new ones.
            editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));
            break;
          case 4:
            //导出图层
            pdf_layer = "" + position;
            textViewPDF_Layer.setText(listLayer.get(position));
            break;
        }
      }
    });
    mPopupWindowsSelectPublicSetting.show();
  }

  /*
   * 导出PDF工程参数XML
   */
  public static String xmlPDF(String fileName, String paperSize, String portrait, String colorMode, String selectType, String scale, String addLayer, String addNote)
  {
    try
    {
      XmlSerializer xmlSerializer = Xml.newSerializer();
      StringWriter writer         = new StringWriter();
      xmlSerializer.setOutput(writer);
      xmlSerializer.startDocument("UTF-8", null);
      xmlSerializer.startTag("", "data");

      xmlSerializer.attribute("", "fileName", fileName);
      xmlSerializer.attribute("", "paperSize", paperSize);
      xmlSerializer.attribute("", "portrait", portrait);
      xmlSerializer.attribute("", "colorMode", colorMode);
      xmlSerializer.attribute("", "selectType", selectType);
      xmlSerializer.attribute("", "scale", scale);
      xmlSerializer.attribute("", "addLayer", addLayer);
      xmlSerializer.attribute("", "addNote", addNote);

      xmlSerializer.endTag("", "data");
      xmlSerializer.endDocument();
      return writer.toString();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * close
   */
  public void close()
  {
    if (popupWindow != null)
      popupWindow.dismiss();
  }

  public EditText getFileName()
  {
    return editTextPDF_FileName;
  }

  /**
   * 根据图纸大小、方向、范围和单位计算缩放比例
   */
  public String getScale(String pagesize, String direction, String pagerange, int iUnit)
  {
    try
    {
      double dWidth  = 0;
      double dHeight = 0;
      // Only "false" (any case) means landscape; any other direction value takes the portrait
      // sizes.
      if (direction.equalsIgnoreCase("false"))
        // true为纵向，false为横向
      {
        // Paper sizes are in millimetres with the long side as width, e.g. A1 is 840 by 594; an
        // unknown name leaves both at 0, so the scale becomes 0.
        if (pagesize.equalsIgnoreCase("A0"))
        {
          dWidth = 1188;
          dHeight = 840;
        }
        else if (pagesize.equalsIgnoreCase("A1"))
        {
          dWidth = 840;
          dHeight = 594;
        }
        else if (pagesize.equalsIgnoreCase("A2"))
        {
          dWidth = 594;
          dHeight = 420;
        }
        else if (pagesize.equalsIgnoreCase("A3"))
        {
          dWidth = 420;
          dHeight = 297;
        }
        else if (pagesize.equalsIgnoreCase("A4"))
        {
          dWidth = 297;
          dHeight = 210;
        }
      }
      else
      {
        //纵向
        if (pagesize.equalsIgnoreCase("A0"))
        {
          dWidth = 840;
          dHeight = 1188;
        }
        else if (pagesize.equalsIgnoreCase("A1"))
        {
          dWidth = 594;
          dHeight = 840;
        }
        else if (pagesize.equalsIgnoreCase("A2"))
        {
          dWidth = 420;
          dHeight = 594;
        }
        else if (pagesize.equalsIgnoreCase("A3"))
        {
          dWidth = 297;
          dHeight = 420;
        }
        else if (pagesize.equalsIgnoreCase("A4"))
        {
          dWidth = 210;
          dHeight = 297;
        }
      }

      String strSelect = view;
      // An unknown range value falls back to the view extents set just above.
      if (pagerange.equalsIgnoreCase("0"))
        //视图
      {
        strSelect = view;
      }
      else if (pagerange.equalsIgnoreCase("1"))
        //全屏
      {
        strSelect = full;
      }
      else if (pagerange.equalsIgnoreCase("2"))
        //选择
      {
        strSelect = win;
      }
      double dX        = Double.parseDouble(strSelect.split(",")[0]);
      double dY        = Double.parseDouble(strSelect.split(",")[1]);
      // The smaller of the two ratios is kept so that both axes fit. Example: A1 landscape with
      // view "420,100" gives 840/420 = 2 and 594/100 = 5.94, so the scale is 2.0000.
      double dTempSize = dWidth / dX;
      double dTempXY   = dHeight / dY;
      if (dTempSize > dTempXY)
      {
        dTempSize = dTempXY;
      }
      // In inches the millimetre scale is divided by 25.4, so 2 becomes 0.0787.
      if (iUnit == 1)
      {
        dTempSize = dTempSize / 25.4;
      }
      pdf_scale = String.valueOf(dTempSize);// 缩放比例
      // Locale.ENGLISH keeps a dot as the decimal separator, so the text stays a plain number
      // wherever it is used.
      return String.format(Locale.ENGLISH, "%.4f", dTempSize);
    }
    catch (NumberFormatException e)
    {
      e.printStackTrace();
    }
    // A non-numeric extent is caught and gives "1"; a zero extent, as in the "0,0" defaults, does
    // not throw, because double division returns an infinite or NaN value that is formatted as
    // text.
    return "1";
  }

  /**
   * 获取导出路径
   */
  public String getFilePath()
  {
    if (textViewPDF_FilePath != null)
      return textViewPDF_FilePath.getText().toString();
    return "";
  }

  /**
   * Replaces the export folder that the save button reads when it builds the output path.
   */
  public void setFilePath(String strPath)
  {
    textViewPDF_FilePath.setText(strPath);
  }

  public void setPopupWindowsCADExportPDF_Click(PopupWindowsCADExportPDF_ClickInterface popCADExportPDF)
  {
    this.mPopupItemClickInterface = popCADExportPDF;
  }

  /**
   * Lets the caller set whether the next dismissal cancels the engine command.
   */
  public void setSelectWindow(boolean boolSelectWindow)
  {
    this.boolSelectWindow = boolSelectWindow;
  }

  /**
   * Refreshes the scale field with the current settings, then shows the dialog centred on the
   * parent; if it is already showing, only the refresh happens.
   */
  public void show()
  {
    editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));
    if (!popupWindow.isShowing())
    {
      popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }
  }

  /**
   * Parses fresh size XML, such as after a window selection, so the recomputed scale uses the new
   * extents before the dialog is shown again.
   */
  public void showSelectWindows(String sizeXML)
  {
    //获取页面大小、图形范围
    getSizeXML(sizeXML);
    editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));
    if (!popupWindow.isShowing())
    {
      popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

  }

  /**
   * Stores the unit first, so later recomputations and the scale caption use it, then writes the
   * recomputed scale into the field.
   */
  public void showUnitValue(int iIntUnit)
  {
    intUnit = iIntUnit;
    editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, iIntUnit));
  }

  //ClickItem Interface
  public interface PopupWindowsCADExportPDF_ClickInterface
  {
    void onFinished(View view);

    void onSelectFilePath(View view);
  }
}
