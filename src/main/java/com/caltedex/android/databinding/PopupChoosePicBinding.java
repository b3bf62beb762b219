/*
 * Wraps a popup whose root is a LinearLayout: inflate builds the layout and hands its root to
 * bind, which finds three buttons among its descendants. All three are required. bind either
 * returns a binding with every field set or throws a NullPointerException naming the first missing
 * button's ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * 拍照或本地相册選取畫面
 */
public final class PopupChoosePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 取消按鈕
   */
  @NonNull
  public final Button buttonCancel;

  /**
   * 本地相冊按鈕
   */
  @NonNull
  public final Button buttonLocalPhoto;

  /**
   * 拍照按鈕
   */
  @NonNull
  public final Button buttonPhotograph;

  private PopupChoosePicBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonLocalPhoto, @NonNull Button buttonPhotograph) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLocalPhoto = buttonLocalPhoto;
    this.buttonPhotograph = buttonPhotograph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChoosePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChoosePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated layout rather than the parent; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.popup_choose_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChoosePicBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block with id left at the failing lookup, skipping the
    // return.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonLocalPhoto;
      Button buttonLocalPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocalPhoto == null) {
        break missingId;
      }

      id = R.id.buttonPhotograph;
      Button buttonPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhotograph == null) {
        break missingId;
      }

      return new PopupChoosePicBinding((LinearLayout) rootView, buttonCancel, buttonLocalPhoto,
          buttonPhotograph);
    }
    // For example, with buttonLocalPhoto absent the checks stop at the second lookup and the
    // message names it, whether or not buttonPhotograph exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
