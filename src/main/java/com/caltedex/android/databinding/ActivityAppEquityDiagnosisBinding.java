/*
 * Holds typed references to the equity-diagnosis layout: its LinearLayoutCompat root and one
 * AppCompatButton. The inflate overloads create the view and pass it to bind. Bind finds the
 * button beneath the root and either builds the binding or throws, naming the missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAppEquityDiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonCommitFeedBack;

  private ActivityAppEquityDiagnosisBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonCommitFeedBack) {
    this.rootView = rootView;
    this.buttonCommitFeedBack = buttonCommitFeedBack;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppEquityDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppEquityDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching is done
    // separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_equity_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppEquityDiagnosisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonCommitFeedBack;
      AppCompatButton buttonCommitFeedBack = ViewBindings.findChildViewById(rootView, id);
      // With a single required view, the labelled break can only report R.id.buttonCommitFeedBack,
      // resolved to its resource name below.
      if (buttonCommitFeedBack == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type fails here with
      // ClassCastException, after the button lookup has succeeded.
      return new ActivityAppEquityDiagnosisBinding((LinearLayoutCompat) rootView,
          buttonCommitFeedBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
