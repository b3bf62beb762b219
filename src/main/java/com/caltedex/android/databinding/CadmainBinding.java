/*
 * Binds a FrameLayout root and the single ViewStub inside it; inflate creates the layout and hands
 * it to bind, which throws a NullPointerException naming viewstub_cadmain if the stub is not
 * found.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * References the stub itself, not whatever it inflates later; once inflated, the stub is
   * replaced in the hierarchy, so the content must be taken from the result of the stub's
   * inflate().
   */
  @NonNull
  public final ViewStub viewstubCadmain;

  private CadmainBinding(@NonNull FrameLayout rootView, @NonNull ViewStub viewstubCadmain) {
    this.rootView = rootView;
    this.viewstubCadmain = viewstubCadmain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater; with attachToParent true the root is added below,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.cadmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewstub_cadmain;
      ViewStub viewstubCadmain = ViewBindings.findChildViewById(rootView, id);
      if (viewstubCadmain == null) {
        break missingId;
      }

      return new CadmainBinding((FrameLayout) rootView, viewstubCadmain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
