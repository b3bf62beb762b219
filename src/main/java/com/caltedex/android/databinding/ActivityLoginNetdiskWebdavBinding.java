/*
 * Gives typed access to the views of the activity_login_netdisk_webdav layout: a Button, three
 * EditTexts, three ImageViews and the LinearLayout root. bind, reached from either inflate
 * overload or called directly, looks up the seven children by id. It then uses the root itself as
 * mainLayout and builds the object through the private constructor. A missing child or a root that
 * is not a LinearLayout stops binding with an exception.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityLoginNetdiskWebdavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final EditText editTextWebDAVPassword;

  @NonNull
  public final EditText editTextWebDAVServer;

  @NonNull
  public final EditText editTextWebDAVUserName;

  @NonNull
  public final ImageView imageViewClearPassword;

  @NonNull
  public final ImageView imageViewClearServer;

  @NonNull
  public final ImageView imageViewClearUserName;

  /**
   * Holds the same object as rootView, so getRoot and mainLayout return one view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private ActivityLoginNetdiskWebdavBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOK, @NonNull EditText editTextWebDAVPassword,
      @NonNull EditText editTextWebDAVServer, @NonNull EditText editTextWebDAVUserName,
      @NonNull ImageView imageViewClearPassword, @NonNull ImageView imageViewClearServer,
      @NonNull ImageView imageViewClearUserName, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.buttonOK = buttonOK;
    this.editTextWebDAVPassword = editTextWebDAVPassword;
    this.editTextWebDAVServer = editTextWebDAVServer;
    this.editTextWebDAVUserName = editTextWebDAVUserName;
    this.imageViewClearPassword = imageViewClearPassword;
    this.imageViewClearServer = imageViewClearServer;
    this.imageViewClearUserName = imageViewClearUserName;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNetdiskWebdavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNetdiskWebdavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call and done with addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_netdisk_webdav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNetdiskWebdavBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // With every view present, seven lookups pass and the block returns; if editTextWebDAV_Server
    // is missing, id still holds its value at the break and that is the name reported.
    missingId: {
      id = R.id.buttonOK;
      Button buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.editTextWebDAV_Password;
      EditText editTextWebDAVPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextWebDAVPassword == null) {
        break missingId;
      }

      id = R.id.editTextWebDAV_Server;
      EditText editTextWebDAVServer = ViewBindings.findChildViewById(rootView, id);
      if (editTextWebDAVServer == null) {
        break missingId;
      }

      id = R.id.editTextWebDAV_UserName;
      EditText editTextWebDAVUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextWebDAVUserName == null) {
        break missingId;
      }

      id = R.id.imageViewClear_Password;
      ImageView imageViewClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearPassword == null) {
        break missingId;
      }

      id = R.id.imageViewClear_Server;
      ImageView imageViewClearServer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearServer == null) {
        break missingId;
      }

      id = R.id.imageViewClear_UserName;
      ImageView imageViewClearUserName = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearUserName == null) {
        break missingId;
      }

      // The lookups search only among the root's descendants and never match the root itself, so
      // this view is taken from rootView directly; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Arguments are positional and several share a type, three EditTexts and three ImageViews,
      // so swapping two of them here still compiles but binds the wrong view to a field.
      return new ActivityLoginNetdiskWebdavBinding((LinearLayout) rootView, buttonOK,
          editTextWebDAVPassword, editTextWebDAVServer, editTextWebDAVUserName,
          imageViewClearPassword, imageViewClearServer, imageViewClearUserName, mainLayout);
    }
    // getResourceName gives the failing id in package:type/entry form, and the exception message
    // carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
