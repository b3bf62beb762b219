/*
 * Binds public_item_list_device, a row whose LinearLayout root holds three text views and an inner
 * LinearLayout, to final fields. inflate creates the tree and passes its root to bind. bind finds
 * the four children by id in order and builds the instance, or throws NullPointerException naming
 * the first id not found.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicItemListDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the passed view to be a LinearLayout, since it casts it
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDeviceName;

  @NonNull
  public final TextView textViewLoginTime;

  @NonNull
  public final TextView textViewUnbind;

  @NonNull
  public final LinearLayout viewOutsideInfo;

  private PublicItemListDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDeviceName, @NonNull TextView textViewLoginTime,
      @NonNull TextView textViewUnbind, @NonNull LinearLayout viewOutsideInfo) {
    this.rootView = rootView;
    this.textViewDeviceName = textViewDeviceName;
    this.textViewLoginTime = textViewLoginTime;
    this.textViewUnbind = textViewUnbind;
    this.viewOutsideInfo = viewOutsideInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, which bind needs. The
    // parent, if given, only supplies layout params until addView below attaches the root.
    View root = inflater.inflate(R.layout.public_item_list_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before each search, a break carries the id of the first missing
    // child out of the block. For example, if textViewDeviceName and textViewLoginTime are found
    // but textViewUnbind is not, id names textViewUnbind and viewOutsideInfo is never searched.
    missingId: {
      id = R.id.textViewDeviceName;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      id = R.id.textViewLoginTime;
      TextView textViewLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginTime == null) {
        break missingId;
      }

      id = R.id.textViewUnbind;
      TextView textViewUnbind = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnbind == null) {
        break missingId;
      }

      id = R.id.viewOutsideInfo;
      LinearLayout viewOutsideInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewOutsideInfo == null) {
        break missingId;
      }

      return new PublicItemListDeviceBinding((LinearLayout) rootView, textViewDeviceName,
          textViewLoginTime, textViewUnbind, viewOutsideInfo);
    }
    // The numeric id becomes its resource name, so the exception names the missing view by its
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
