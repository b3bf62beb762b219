/*
 * Binds the activity_main_fragment_tab3 layout, rooted in a LinearLayout, to two required
 * children: a FrameLayout and a nested LinearLayout. Both inflate overloads pass the inflated root
 * to bind. bind must find both ids under that root before the private constructor stores them, and
 * otherwise throws, naming the first absent one.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityMainFragmentTab3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout netdiskFragment;

  @NonNull
  public final LinearLayout netdiskMain;

  private ActivityMainFragmentTab3Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout netdiskFragment, @NonNull LinearLayout netdiskMain) {
    this.rootView = rootView;
    this.netdiskFragment = netdiskFragment;
    this.netdiskMain = netdiskMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, so parent only supplies layout parameters, and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab3Binding bind(@NonNull View rootView) {
    int id;
    // netdisk_fragment is checked first. If it is missing, the exception names it even when
    // netdisk_main is also absent, and netdisk_main is looked up only after the first lookup
    // succeeds.
    missingId: {
      id = R.id.netdisk_fragment;
      FrameLayout netdiskFragment = ViewBindings.findChildViewById(rootView, id);
      if (netdiskFragment == null) {
        break missingId;
      }

      id = R.id.netdisk_main;
      LinearLayout netdiskMain = ViewBindings.findChildViewById(rootView, id);
      if (netdiskMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMainFragmentTab3Binding((LinearLayout) rootView, netdiskFragment,
          netdiskMain);
    }
    // Resolving the name only on failure keeps the successful path free of string work, and the
    // message carries the full resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
