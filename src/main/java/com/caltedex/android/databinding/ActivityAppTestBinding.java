/*
 * Builds a typed view holder over the layout activity_app_test, whose root is a ScrollView, with
 * eight ImageViews and two TextViews. Callers get an instance from inflate or bind. bind looks up
 * every child and either returns a holder with all fields non-null or throws naming the first
 * missing id. The holder keeps references only and adds no behaviour beyond getRoot.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAppTestBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind; also the view an activity would hand to setContentView through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageViewHomeAd;

  @NonNull
  public final ImageView ivTriangleDown;

  @NonNull
  public final ImageView ivTriangleUp;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * Private so construction happens only after bind has found all eleven children.
   */
  private ActivityAppTestBinding(@NonNull ScrollView rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageViewHomeAd, @NonNull ImageView ivTriangleDown,
      @NonNull ImageView ivTriangleUp, @NonNull TextView tvTab1, @NonNull TextView tvTab2) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageViewHomeAd = imageViewHomeAd;
    this.ivTriangleDown = ivTriangleDown;
    this.ivTriangleUp = ivTriangleUp;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so bind receives the layout root, not the parent, and the flag is
    // honoured by hand next.
    View root = inflater.inflate(R.layout.activity_app_test, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: with imageView1 to imageView5 present and imageView6 absent, the sixth check breaks
    // with id equal to R.id.imageView6, and the remaining four lookups never run.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageViewHomeAd;
      ImageView imageViewHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHomeAd == null) {
        break missingId;
      }

      // Layout ids here use underscores, iv_triangle_down and tv_tab1, while fields are camel
      // case; the R constant must match the layout's spelling.
      id = R.id.iv_triangle_down;
      ImageView ivTriangleDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleDown == null) {
        break missingId;
      }

      id = R.id.iv_triangle_up;
      ImageView ivTriangleUp = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleUp == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView, after all children were found.
      return new ActivityAppTestBinding((ScrollView) rootView, imageView1, imageView2, imageView3,
          imageView4, imageView5, imageView6, imageViewHomeAd, ivTriangleDown, ivTriangleUp, tvTab1,
          tvTab2);
    }
    // Only reached by a break, so id holds the id of the first absent view, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
