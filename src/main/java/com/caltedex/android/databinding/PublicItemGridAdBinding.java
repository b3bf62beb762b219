/*
 * Binds an inflated public_item_grid_ad layout, whose root is a StoneSquareLayout, to typed fields
 * for its icon and text views. inflate delegates to bind, which finds each required child in turn.
 * bind stops at the first missing child with a NullPointerException carrying its resource name;
 * otherwise it builds the instance through the private constructor.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.StoneSquareLayout;

public final class PublicItemGridAdBinding implements ViewBinding {
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final ImageView imageViewAdIcon;

  @NonNull
  public final TextView textViewAdMark;

  @NonNull
  public final TextView textViewAdName;

  @NonNull
  public final TextView textViewAdSubject;

  /**
   * The resource ID is textViewFlowAD_Cancel. The field drops the underscore, so a search for the
   * XML name will not find this field.
   */
  @NonNull
  public final TextView textViewFlowADCancel;

  private PublicItemGridAdBinding(@NonNull StoneSquareLayout rootView,
      @NonNull ImageView imageViewAdIcon, @NonNull TextView textViewAdMark,
      @NonNull TextView textViewAdName, @NonNull TextView textViewAdSubject,
      @NonNull TextView textViewFlowADCancel) {
    this.rootView = rootView;
    this.imageViewAdIcon = imageViewAdIcon;
    this.textViewAdMark = textViewAdMark;
    this.textViewAdName = textViewAdName;
    this.textViewAdSubject = textViewAdSubject;
    this.textViewFlowADCancel = textViewFlowADCancel;
  }

  @Override
  @NonNull
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemGridAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. The inflater itself never attaches; the
   * addView call below does instead.
   */
  @NonNull
  public static PublicItemGridAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_item_grid_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemGridAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewAdIcon;
      ImageView imageViewAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdIcon == null) {
        break missingId;
      }

      id = R.id.textViewAdMark;
      TextView textViewAdMark = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdMark == null) {
        break missingId;
      }

      id = R.id.textViewAdName;
      TextView textViewAdName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdName == null) {
        break missingId;
      }

      id = R.id.textViewAdSubject;
      TextView textViewAdSubject = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdSubject == null) {
        break missingId;
      }

      // The lookup uses the underscored ID, which is also the name the error message will carry if
      // this view is absent.
      id = R.id.textViewFlowAD_Cancel;
      TextView textViewFlowADCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlowADCancel == null) {
        break missingId;
      }

      // The root must be a StoneSquareLayout; otherwise this cast throws ClassCastException even
      // though every child lookup succeeded.
      return new PublicItemGridAdBinding((StoneSquareLayout) rootView, imageViewAdIcon,
          textViewAdMark, textViewAdName, textViewAdSubject, textViewFlowADCancel);
    }
    // id still holds the ID whose lookup broke out of the block. getResourceName expands it into
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
