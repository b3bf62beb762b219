/*
 * Keeps typed references to the six required views of the public_item_list_message layout, whose
 * root is a LinearLayout. The inflate overloads create the tree and delegate to bind, which can
 * also wrap a tree inflated elsewhere. bind resolves each id in turn and either passes all six
 * views to the private constructor or throws naming the first id it could not find. After
 * construction the object only exposes those fixed references.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicItemListMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIndicatorActivity;

  @NonNull
  public final ImageView imageViewIndicatorActivity001;

  @NonNull
  public final ImageView imageViewMessageIcon;

  @NonNull
  public final TextView textViewMessageContent;

  @NonNull
  public final TextView textViewMessageExpireTips;

  @NonNull
  public final TextView textViewMessageTitle;

  /**
   * Reachable only from bind, after every argument has been checked for null.
   */
  private PublicItemListMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIndicatorActivity,
      @NonNull ImageView imageViewIndicatorActivity001, @NonNull ImageView imageViewMessageIcon,
      @NonNull TextView textViewMessageContent, @NonNull TextView textViewMessageExpireTips,
      @NonNull TextView textViewMessageTitle) {
    this.rootView = rootView;
    this.imageViewIndicatorActivity = imageViewIndicatorActivity;
    this.imageViewIndicatorActivity001 = imageViewIndicatorActivity001;
    this.imageViewMessageIcon = imageViewMessageIcon;
    this.textViewMessageContent = textViewMessageContent;
    this.textViewMessageExpireTips = textViewMessageExpireTips;
    this.textViewMessageTitle = textViewMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root's layout_
    // attributes have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only supplies the root's layout params.
    View root = inflater.inflate(R.layout.public_item_list_message, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; if for instance the first two indicator images exist but
   * imageViewMessageIcon does not, the exception names imageViewMessageIcon and the three text
   * views are never searched.
   */
  @NonNull
  public static PublicItemListMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewIndicatorActivity;
      // Searches the children of rootView and below, never rootView itself; a found view of a
      // class other than ImageView makes this assignment throw ClassCastException.
      ImageView imageViewIndicatorActivity = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIndicatorActivity == null) {
        break missingId;
      }

      id = R.id.imageViewIndicatorActivity001;
      ImageView imageViewIndicatorActivity001 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIndicatorActivity001 == null) {
        break missingId;
      }

      id = R.id.imageViewMessageIcon;
      ImageView imageViewMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMessageIcon == null) {
        break missingId;
      }

      id = R.id.textViewMessageContent;
      TextView textViewMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageContent == null) {
        break missingId;
      }

      id = R.id.textViewMessageExpireTips;
      TextView textViewMessageExpireTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageExpireTips == null) {
        break missingId;
      }

      id = R.id.textViewMessageTitle;
      TextView textViewMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups returned a view.
      return new PublicItemListMessageBinding((LinearLayout) rootView, imageViewIndicatorActivity,
          imageViewIndicatorActivity001, imageViewMessageIcon, textViewMessageContent,
          textViewMessageExpireTips, textViewMessageTitle);
    }
    // Converts the id left by the failed lookup into its full resource name, such as
    // package:id/textViewMessageTitle, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
