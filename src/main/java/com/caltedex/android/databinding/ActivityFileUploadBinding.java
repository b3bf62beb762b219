/*
 * Binds the sixteen child views of the activity_file_upload layout and its LinearLayout root to
 * final fields. Seven status TextViews pair by name with seven LinearLayout rows. Alongside them
 * are a LinearLayoutCompat container and an AppCompatTextView. inflate creates the tree and
 * delegates to bind, which finds every child by id before calling the private constructor. A
 * missing id stops the search at that view and raises a NullPointerException carrying its resource
 * name. The finished binding only holds references and keeps no other state.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityFileUploadBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It holds the view bind received, after that view was cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayoutOtherDisk;

  @NonNull
  public final TextView textViewBoxDriveStatus;

  @NonNull
  public final TextView textViewDropboxStatus;

  @NonNull
  public final TextView textViewGoogleDriveStatus;

  @NonNull
  public final TextView textViewMyCloudStatus;

  @NonNull
  public final TextView textViewOneDriveBusinessStatus;

  @NonNull
  public final TextView textViewOneDriveStatus;

  @NonNull
  public final AppCompatTextView textViewOpenOtherNetDisk;

  @NonNull
  public final TextView textViewWebDAVStatus;

  @NonNull
  public final LinearLayout viewBoxDrive;

  @NonNull
  public final LinearLayout viewDropbox;

  @NonNull
  public final LinearLayout viewGoogleDrive;

  @NonNull
  public final LinearLayout viewMyCloud;

  @NonNull
  public final LinearLayout viewOneDrive;

  @NonNull
  public final LinearLayout viewOneDriveBusiness;

  @NonNull
  public final LinearLayout viewWebDAV;

  /**
   * Parameters are positional, with seven TextViews and then seven LinearLayouts of identical type
   * side by side. Swapping two of them still compiles but binds the wrong views, so the argument
   * order in bind must match this list exactly.
   */
  private ActivityFileUploadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat linearLayoutOtherDisk,
      @NonNull TextView textViewBoxDriveStatus, @NonNull TextView textViewDropboxStatus,
      @NonNull TextView textViewGoogleDriveStatus, @NonNull TextView textViewMyCloudStatus,
      @NonNull TextView textViewOneDriveBusinessStatus, @NonNull TextView textViewOneDriveStatus,
      @NonNull AppCompatTextView textViewOpenOtherNetDisk, @NonNull TextView textViewWebDAVStatus,
      @NonNull LinearLayout viewBoxDrive, @NonNull LinearLayout viewDropbox,
      @NonNull LinearLayout viewGoogleDrive, @NonNull LinearLayout viewMyCloud,
      @NonNull LinearLayout viewOneDrive, @NonNull LinearLayout viewOneDriveBusiness,
      @NonNull LinearLayout viewWebDAV) {
    this.rootView = rootView;
    this.linearLayoutOtherDisk = linearLayoutOtherDisk;
    this.textViewBoxDriveStatus = textViewBoxDriveStatus;
    this.textViewDropboxStatus = textViewDropboxStatus;
    this.textViewGoogleDriveStatus = textViewGoogleDriveStatus;
    this.textViewMyCloudStatus = textViewMyCloudStatus;
    this.textViewOneDriveBusinessStatus = textViewOneDriveBusinessStatus;
    this.textViewOneDriveStatus = textViewOneDriveStatus;
    this.textViewOpenOtherNetDisk = textViewOpenOtherNetDisk;
    this.textViewWebDAVStatus = textViewWebDAVStatus;
    this.viewBoxDrive = viewBoxDrive;
    this.viewDropbox = viewDropbox;
    this.viewGoogleDrive = viewGoogleDrive;
    this.viewMyCloud = viewMyCloud;
    this.viewOneDrive = viewOneDrive;
    this.viewOneDriveBusiness = viewOneDriveBusiness;
    this.viewWebDAV = viewWebDAV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and has no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not parent. The optional
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_file_upload, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the returned root the same in both cases. A null parent with
      // attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Sixteen lookups follow in the same order as the fields. id is overwritten before each
      // search, so after a break it identifies the first view not found. For example, if
      // viewGoogleDrive is absent, the eleven lookups before it succeed and the message names the
      // viewGoogleDrive id.
      id = R.id.linearLayoutOtherDisk;
      LinearLayoutCompat linearLayoutOtherDisk = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOtherDisk == null) {
        break missingId;
      }

      id = R.id.textViewBoxDriveStatus;
      TextView textViewBoxDriveStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoxDriveStatus == null) {
        break missingId;
      }

      id = R.id.textViewDropboxStatus;
      TextView textViewDropboxStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewDropboxStatus == null) {
        break missingId;
      }

      id = R.id.textViewGoogleDriveStatus;
      TextView textViewGoogleDriveStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoogleDriveStatus == null) {
        break missingId;
      }

      id = R.id.textViewMyCloudStatus;
      TextView textViewMyCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCloudStatus == null) {
        break missingId;
      }

      id = R.id.textViewOneDriveBusinessStatus;
      TextView textViewOneDriveBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneDriveBusinessStatus == null) {
        break missingId;
      }

      id = R.id.textViewOneDriveStatus;
      TextView textViewOneDriveStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneDriveStatus == null) {
        break missingId;
      }

      id = R.id.textViewOpenOtherNetDisk;
      // findChildViewById is generic, so a plain TextView found under this id fails with
      // ClassCastException at this assignment rather than being reported as missing.
      AppCompatTextView textViewOpenOtherNetDisk = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenOtherNetDisk == null) {
        break missingId;
      }

      id = R.id.textViewWebDAVStatus;
      TextView textViewWebDAVStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewWebDAVStatus == null) {
        break missingId;
      }

      id = R.id.viewBoxDrive;
      LinearLayout viewBoxDrive = ViewBindings.findChildViewById(rootView, id);
      if (viewBoxDrive == null) {
        break missingId;
      }

      id = R.id.viewDropbox;
      LinearLayout viewDropbox = ViewBindings.findChildViewById(rootView, id);
      if (viewDropbox == null) {
        break missingId;
      }

      id = R.id.viewGoogleDrive;
      LinearLayout viewGoogleDrive = ViewBindings.findChildViewById(rootView, id);
      if (viewGoogleDrive == null) {
        break missingId;
      }

      id = R.id.viewMyCloud;
      LinearLayout viewMyCloud = ViewBindings.findChildViewById(rootView, id);
      if (viewMyCloud == null) {
        break missingId;
      }

      id = R.id.viewOneDrive;
      LinearLayout viewOneDrive = ViewBindings.findChildViewById(rootView, id);
      if (viewOneDrive == null) {
        break missingId;
      }

      id = R.id.viewOneDriveBusiness;
      LinearLayout viewOneDriveBusiness = ViewBindings.findChildViewById(rootView, id);
      if (viewOneDriveBusiness == null) {
        break missingId;
      }

      id = R.id.viewWebDAV;
      LinearLayout viewWebDAV = ViewBindings.findChildViewById(rootView, id);
      if (viewWebDAV == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found. Arguments follow the constructor order,
      // and the cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityFileUploadBinding((LinearLayout) rootView, linearLayoutOtherDisk,
          textViewBoxDriveStatus, textViewDropboxStatus, textViewGoogleDriveStatus,
          textViewMyCloudStatus, textViewOneDriveBusinessStatus, textViewOneDriveStatus,
          textViewOpenOtherNetDisk, textViewWebDAVStatus, viewBoxDrive, viewDropbox,
          viewGoogleDrive, viewMyCloud, viewOneDrive, viewOneDriveBusiness, viewWebDAV);
    }
    // The failing id is converted to its package:type/entry resource name, so the exception
    // message identifies the layout entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
