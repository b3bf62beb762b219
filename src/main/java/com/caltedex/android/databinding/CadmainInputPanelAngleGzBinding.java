/*
 * Wraps the cadmain_input_panel_angle_gz layout, whose LinearLayout root holds one required
 * AutoResizeEditText, editTextInputAngle. inflate creates the tree, attaching it to a parent only
 * on request, and passes it to bind. bind either returns a binding with the field set or throws
 * NullPointerException naming the missing ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.AutoResizeEditText;

public final class CadmainInputPanelAngleGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputAngle;

  private CadmainInputPanelAngleGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputAngle) {
    this.rootView = rootView;
    this.editTextInputAngle = editTextInputAngle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelAngleGzBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not applied until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelAngleGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_input_panel_angle_gz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelAngleGzBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // With a single lookup, the throw after this block can only ever name editTextInputAngle.
    missingId: {
      id = R.id.editTextInputAngle;
      AutoResizeEditText editTextInputAngle = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputAngle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new CadmainInputPanelAngleGzBinding((LinearLayout) rootView, editTextInputAngle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
