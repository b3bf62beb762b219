/*
 * Gives typed references to the thirteen views of the export-image popup layout,
 * R.layout.cadmain_popupwindow_export_image. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each view by id and builds the instance through the private
 * constructor only when all of them are present. If any view is missing, binding stops with a
 * NullPointerException that names the first missing id. The references are final, so one binding
 * always points at the one tree it was built from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.rensabex.view.CADMarqueeTextView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * CadmainPopupwindowExportImage 类的作用：用作 export 弹窗界面的图纸导出时设置的栏目
 */
public final class CadmainPopupwindowExportImageBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout to match the cast that bind applies to its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBackImage;

  @NonNull
  public final Button buttonSaveImage; // export image

  /**
   * Found under the layout id customSwitchNote_Status; the field name drops the underscore, so
   * search the layout by the id rather than by this name.
   */
  @NonNull
  public final SwitchButton customSwitchNoteStatus; // 注记的显示与隐藏

  @NonNull
  public final EditText editTextImageFileName;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewHomeTitle; // title export Image

  @NonNull
  public final TextView textViewImageDepth;

  /**
   * findChildViewById is generic, so the cast happens at assignment. If the layout puts another
   * widget type under this id, bind throws ClassCastException here instead of the missing-view
   * error.
   */
  @NonNull
  public final CADMarqueeTextView textViewImageFilePath;

  @NonNull
  public final TextView textViewImageQuality;

  @NonNull
  public final TextView textViewImageStorageFormat; // 图纸保存的格式

  @NonNull
  public final LinearLayout viewImageDepth;

  @NonNull
  public final LinearLayout viewImageQuality;

  /**
   * Private, so bind is its only caller and every argument has already passed a null check;
   * argument order must match the order bind passes them.
   */
  private CadmainPopupwindowExportImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonBackImage, @NonNull Button buttonSaveImage,
      @NonNull SwitchButton customSwitchNoteStatus, @NonNull EditText editTextImageFileName,
      @NonNull ScrollView scrollView1, @NonNull TextView textView1,
      @NonNull TextView textViewHomeTitle, @NonNull TextView textViewImageDepth,
      @NonNull CADMarqueeTextView textViewImageFilePath, @NonNull TextView textViewImageQuality,
      @NonNull TextView textViewImageStorageFormat, @NonNull LinearLayout viewImageDepth,
      @NonNull LinearLayout viewImageQuality) {
    this.rootView = rootView;
    this.buttonBackImage = buttonBackImage;
    this.buttonSaveImage = buttonSaveImage;
    this.customSwitchNoteStatus = customSwitchNoteStatus;
    this.editTextImageFileName = editTextImageFileName;
    this.scrollView1 = scrollView1;
    this.textView1 = textView1;
    this.textViewHomeTitle = textViewHomeTitle;
    this.textViewImageDepth = textViewImageDepth;
    this.textViewImageFilePath = textViewImageFilePath;
    this.textViewImageQuality = textViewImageQuality;
    this.textViewImageStorageFormat = textViewImageStorageFormat;
    this.viewImageDepth = viewImageDepth;
    this.viewImageQuality = viewImageQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowExportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static CadmainPopupwindowExportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind gets the layout's
    // own root. If inflate attached the view, it would return the parent, and the lookups and
    // LinearLayout cast would target the wrong view.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_export_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowExportImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching, so after a break, id still holds the
    // lookup that failed. Lookups run in field order, so when several views are missing only the
    // first is reported.
    missingId: {
      id = R.id.buttonBackImage;
      ImageButton buttonBackImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackImage == null) {
        break missingId;
      }

      id = R.id.buttonSaveImage;
      Button buttonSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveImage == null) {
        break missingId;
      }

      id = R.id.customSwitchNote_Status;
      SwitchButton customSwitchNoteStatus = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchNoteStatus == null) {
        break missingId;
      }

      id = R.id.editTextImage_FileName;
      EditText editTextImageFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextImageFileName == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewHomeTitle;
      TextView textViewHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeTitle == null) {
        break missingId;
      }

      id = R.id.textViewImage_Depth;
      TextView textViewImageDepth = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageDepth == null) {
        break missingId;
      }

      id = R.id.textViewImage_FilePath;
      CADMarqueeTextView textViewImageFilePath = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageFilePath == null) {
        break missingId;
      }

      id = R.id.textViewImage_Quality;
      TextView textViewImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageQuality == null) {
        break missingId;
      }

      id = R.id.textViewImage_StorageFormat;
      TextView textViewImageStorageFormat = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageStorageFormat == null) {
        break missingId;
      }

      id = R.id.viewImageDepth;
      LinearLayout viewImageDepth = ViewBindings.findChildViewById(rootView, id);
      if (viewImageDepth == null) {
        break missingId;
      }

      id = R.id.viewImageQuality;
      LinearLayout viewImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (viewImageQuality == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast assumes the layout's root
      // element is a LinearLayout.
      return new CadmainPopupwindowExportImageBinding((LinearLayout) rootView, buttonBackImage,
          buttonSaveImage, customSwitchNoteStatus, editTextImageFileName, scrollView1, textView1,
          textViewHomeTitle, textViewImageDepth, textViewImageFilePath, textViewImageQuality,
          textViewImageStorageFormat, viewImageDepth, viewImageQuality);
    }
    // Reached only through a break. For example, if buttonSaveImage is absent, id holds
    // R.id.buttonSaveImage, and getResourceName turns it into a package:id/buttonSaveImage style
    // name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
