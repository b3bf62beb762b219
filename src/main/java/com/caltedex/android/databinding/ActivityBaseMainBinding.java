/*
 * Binds a base screen layout: a root FrameLayout holding a content area, a header, and an error
 * message bar with its text view. bind finds each child by id and hands the header view to
 * ActivityBaseHeaderViewBinding.bind, so the returned holder exposes the header's own widgets as a
 * nested binding. Both inflate overloads lead into bind, and any absent view, including one inside
 * the header, ends binding with an exception.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityBaseMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseContent;

  @NonNull
  public final ActivityBaseHeaderViewBinding baseHeader;

  @NonNull
  public final FrameLayout baseView;

  @NonNull
  public final TextView textViewErrorMessageBar;

  @NonNull
  public final LinearLayout viewErrorMessageBar;

  private ActivityBaseMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseContent, @NonNull ActivityBaseHeaderViewBinding baseHeader,
      @NonNull FrameLayout baseView, @NonNull TextView textViewErrorMessageBar,
      @NonNull LinearLayout viewErrorMessageBar) {
    this.rootView = rootView;
    this.baseContent = baseContent;
    this.baseHeader = baseHeader;
    this.baseView = baseView;
    this.textViewErrorMessageBar = textViewErrorMessageBar;
    this.viewErrorMessageBar = viewErrorMessageBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the root keeps parent-derived layout params
    // whether or not it is attached. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.base_content;
      LinearLayout baseContent = ViewBindings.findChildViewById(rootView, id);
      if (baseContent == null) {
        break missingId;
      }

      id = R.id.base_header;
      View baseHeader = ViewBindings.findChildViewById(rootView, id);
      if (baseHeader == null) {
        break missingId;
      }
      // The nested bind throws its own exception naming an inner header view. A header lacking,
      // for example, viewLine fails here, before the error bar lookups are reached.
      ActivityBaseHeaderViewBinding binding_baseHeader = ActivityBaseHeaderViewBinding.bind(baseHeader);

      // baseView is the root itself, not a child, so it is the same view getRoot returns. A root
      // that is not a FrameLayout throws ClassCastException here, after the header has bound.
      FrameLayout baseView = (FrameLayout) rootView;

      id = R.id.textViewErrorMessageBar;
      TextView textViewErrorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessageBar == null) {
        break missingId;
      }

      id = R.id.viewErrorMessageBar;
      LinearLayout viewErrorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorMessageBar == null) {
        break missingId;
      }

      return new ActivityBaseMainBinding((FrameLayout) rootView, baseContent,
          binding_baseHeader, baseView, textViewErrorMessageBar, viewErrorMessageBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
