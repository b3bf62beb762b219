/*
 * Wraps a header layout whose root LinearLayout holds back and close image buttons and two text
 * views, giving callers typed references instead of repeated lookups. Either inflate overload
 * creates the view tree and hands it to bind, which finds each child by id and builds a holder
 * whose fields are fixed at construction. bind can also be called directly on a tree inflated
 * elsewhere. A missing child ends binding with an exception rather than leaving a null field.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityBaseHeaderView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final TextView textViewTitle2;

  @NonNull
  public final TextView textViewVIPTryGet;

  private ActivityBaseHeaderView2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseHeader, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonClose, @NonNull TextView textViewTitle2,
      @NonNull TextView textViewVIPTryGet) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonClose = imageButtonClose;
    this.textViewTitle2 = textViewTitle2;
    this.textViewVIPTryGet = textViewVIPTryGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseHeaderView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseHeaderView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout params from
    // parent without adding the view. The addView below does the attaching, so a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_base_header_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseHeaderView2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    LinearLayout baseHeader = (LinearLayout) rootView;

    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found. With both buttons present but textViewTitle2 absent, it is R.id.textViewTitle2.
    int id;
    missingId: {
      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.textViewTitle2;
      TextView textViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle2 == null) {
        break missingId;
      }

      id = R.id.textViewVIPTryGet;
      TextView textViewVIPTryGet = ViewBindings.findChildViewById(rootView, id);
      if (textViewVIPTryGet == null) {
        break missingId;
      }

      return new ActivityBaseHeaderView2Binding((LinearLayout) rootView, baseHeader,
          imageButtonBack, imageButtonClose, textViewTitle2, textViewVIPTryGet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
