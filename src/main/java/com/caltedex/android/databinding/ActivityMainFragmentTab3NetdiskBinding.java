/*
 * Gives typed access to the views of the activity_main_fragment_tab3_netdisk layout, so callers
 * avoid their own id lookups and casts. Either inflate overload builds the view tree from that
 * layout and hands it to bind. Bind finds each required child by id, casts the root to ScrollView
 * and passes everything to the private constructor. The resulting object holds only final view
 * references set once. A layout lacking any required id makes bind throw rather than return a
 * partly filled binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityMainFragmentTab3NetdiskBinding implements ViewBinding {
  /**
   * Top of the tree returned by getRoot; bind casts the given view to ScrollView, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView textViewBoxDriveStatus;

  @NonNull
  public final TextView textViewDropboxStatus;

  @NonNull
  public final TextView textViewGoogleDriveStatus;

  @NonNull
  public final TextView textViewOneDriveBusinessStatus;

  @NonNull
  public final TextView textViewOneDriveStatus;

  @NonNull
  public final TextView textViewWebDAVStatus;

  @NonNull
  public final LinearLayout viewBoxDrive;

  @NonNull
  public final LinearLayout viewDropbox;

  @NonNull
  public final LinearLayout viewGoogleDrive;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching for a
   * child.
   */
  @NonNull
  public final ScrollView viewNetdiskShow;

  @NonNull
  public final LinearLayout viewOneDrive;

  @NonNull
  public final LinearLayout viewOneDriveBusiness;

  @NonNull
  public final LinearLayout viewWebDAV;

  /**
   * Private, so every instance comes from bind after all its lookups returned non-null views.
   */
  private ActivityMainFragmentTab3NetdiskBinding(@NonNull ScrollView rootView,
      @NonNull TextView textViewBoxDriveStatus, @NonNull TextView textViewDropboxStatus,
      @NonNull TextView textViewGoogleDriveStatus, @NonNull TextView textViewOneDriveBusinessStatus,
      @NonNull TextView textViewOneDriveStatus, @NonNull TextView textViewWebDAVStatus,
      @NonNull LinearLayout viewBoxDrive, @NonNull LinearLayout viewDropbox,
      @NonNull LinearLayout viewGoogleDrive, @NonNull ScrollView viewNetdiskShow,
      @NonNull LinearLayout viewOneDrive, @NonNull LinearLayout viewOneDriveBusiness,
      @NonNull LinearLayout viewWebDAV) {
    this.rootView = rootView;
    this.textViewBoxDriveStatus = textViewBoxDriveStatus;
    this.textViewDropboxStatus = textViewDropboxStatus;
    this.textViewGoogleDriveStatus = textViewGoogleDriveStatus;
    this.textViewOneDriveBusinessStatus = textViewOneDriveBusinessStatus;
    this.textViewOneDriveStatus = textViewOneDriveStatus;
    this.textViewWebDAVStatus = textViewWebDAVStatus;
    this.viewBoxDrive = viewBoxDrive;
    this.viewDropbox = viewDropbox;
    this.viewGoogleDrive = viewGoogleDrive;
    this.viewNetdiskShow = viewNetdiskShow;
    this.viewOneDrive = viewOneDrive;
    this.viewOneDriveBusiness = viewOneDriveBusiness;
    this.viewWebDAV = viewWebDAV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab3NetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab3NetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards, so a given parent only supplies the root's
    // LayoutParams here; with attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab3_netdisk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab3NetdiskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in a fixed order and stop at the first miss, so only one id is reported even when
    // several are absent.
    missingId: {
      id = R.id.textViewBoxDriveStatus;
      // findChildViewById searches below the root, not the root itself, and yields null on a miss
      // instead of throwing.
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

      // Not looked up: a child search cannot return the root, so the root is reused and must
      // itself be a ScrollView.
      ScrollView viewNetdiskShow = (ScrollView) rootView;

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

      // Reached only after all twelve child lookups succeeded.
      return new ActivityMainFragmentTab3NetdiskBinding((ScrollView) rootView,
          textViewBoxDriveStatus, textViewDropboxStatus, textViewGoogleDriveStatus,
          textViewOneDriveBusinessStatus, textViewOneDriveStatus, textViewWebDAVStatus,
          viewBoxDrive, viewDropbox, viewGoogleDrive, viewNetdiskShow, viewOneDrive,
          viewOneDriveBusiness, viewWebDAV);
    }
    // Maps the failing numeric id to its package:type/entry name; for example, if the third lookup
    // misses, id still equals R.id.textViewGoogleDriveStatus and that entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
