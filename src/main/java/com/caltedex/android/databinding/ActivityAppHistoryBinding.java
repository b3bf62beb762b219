/*
 * Binds the history layout, holding its LinearLayout root and one TextView. The inflate overloads
 * and bind follow one path: inflate without attaching, attach on request, then look up the
 * TextView and build the binding.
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

public final class ActivityAppHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewHistory;

  private ActivityAppHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewHistory) {
    this.rootView = rootView;
    this.textViewHistory = textViewHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_app_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewHistory;
      TextView textViewHistory = ViewBindings.findChildViewById(rootView, id);
      // A missing textViewHistory is the only way to leave the labelled block, so the message
      // below always names that id.
      if (textViewHistory == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the lookup has
      // succeeded.
      return new ActivityAppHistoryBinding((LinearLayout) rootView, textViewHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
