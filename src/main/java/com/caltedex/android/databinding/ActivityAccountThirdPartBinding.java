/*
 * Holds typed references to the views of the activity_account_third_part layout: four numbered
 * sets, each made of a name TextView, a type TextView and a LinearLayout, all under a LinearLayout
 * root. inflate builds the layout and passes its root to bind, or a caller passes an existing root
 * to bind directly. bind first takes the root as mainLayout, then resolves all twelve child views
 * by id. It either builds the binding or throws a NullPointerException naming the first id it
 * cannot find.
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

public final class ActivityAccountThirdPartBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot and also stored as mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Fields suffixed 1 to 4 match by number across the name, type and container groups, and each is
   * found by its own id.
   */
  @NonNull
  public final TextView textViewThirdName1;

  @NonNull
  public final TextView textViewThirdName2;

  @NonNull
  public final TextView textViewThirdName3;

  @NonNull
  public final TextView textViewThirdName4;

  @NonNull
  public final TextView textViewThirdType1;

  @NonNull
  public final TextView textViewThirdType2;

  @NonNull
  public final TextView textViewThirdType3;

  @NonNull
  public final TextView textViewThirdType4;

  @NonNull
  public final LinearLayout viewThird1;

  @NonNull
  public final LinearLayout viewThird2;

  @NonNull
  public final LinearLayout viewThird3;

  @NonNull
  public final LinearLayout viewThird4;

  /**
   * Private; only bind creates instances, after checking every child view for null.
   */
  private ActivityAccountThirdPartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView textViewThirdName1,
      @NonNull TextView textViewThirdName2, @NonNull TextView textViewThirdName3,
      @NonNull TextView textViewThirdName4, @NonNull TextView textViewThirdType1,
      @NonNull TextView textViewThirdType2, @NonNull TextView textViewThirdType3,
      @NonNull TextView textViewThirdType4, @NonNull LinearLayout viewThird1,
      @NonNull LinearLayout viewThird2, @NonNull LinearLayout viewThird3,
      @NonNull LinearLayout viewThird4) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.textViewThirdName1 = textViewThirdName1;
    this.textViewThirdName2 = textViewThirdName2;
    this.textViewThirdName3 = textViewThirdName3;
    this.textViewThirdName4 = textViewThirdName4;
    this.textViewThirdType1 = textViewThirdType1;
    this.textViewThirdType2 = textViewThirdType2;
    this.textViewThirdType3 = textViewThirdType3;
    this.textViewThirdType4 = textViewThirdType4;
    this.viewThird1 = viewThird1;
    this.viewThird2 = viewThird2;
    this.viewThird3 = viewThird3;
    this.viewThird4 = viewThird4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountThirdPartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountThirdPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind requires,
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_account_third_part, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountThirdPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id naming the failed view; the code after the
    // block runs only on a break.
    missingId: {
      // Unlike in the other bindings, this cast comes before any lookup, so a root that is not a
      // LinearLayout fails with ClassCastException before any id is checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Lookups run names 1 to 4, then types 1 to 4, then containers 1 to 4; if textViewThirdType2
      // and viewThird1 are both absent, the exception names textViewThirdType2, because it is
      // checked first.
      id = R.id.textViewThirdName1;
      TextView textViewThirdName1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdName1 == null) {
        break missingId;
      }

      id = R.id.textViewThirdName2;
      TextView textViewThirdName2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdName2 == null) {
        break missingId;
      }

      id = R.id.textViewThirdName3;
      TextView textViewThirdName3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdName3 == null) {
        break missingId;
      }

      id = R.id.textViewThirdName4;
      TextView textViewThirdName4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdName4 == null) {
        break missingId;
      }

      id = R.id.textViewThirdType1;
      TextView textViewThirdType1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdType1 == null) {
        break missingId;
      }

      id = R.id.textViewThirdType2;
      TextView textViewThirdType2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdType2 == null) {
        break missingId;
      }

      id = R.id.textViewThirdType3;
      TextView textViewThirdType3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdType3 == null) {
        break missingId;
      }

      id = R.id.textViewThirdType4;
      TextView textViewThirdType4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdType4 == null) {
        break missingId;
      }

      id = R.id.viewThird1;
      LinearLayout viewThird1 = ViewBindings.findChildViewById(rootView, id);
      if (viewThird1 == null) {
        break missingId;
      }

      id = R.id.viewThird2;
      LinearLayout viewThird2 = ViewBindings.findChildViewById(rootView, id);
      if (viewThird2 == null) {
        break missingId;
      }

      id = R.id.viewThird3;
      LinearLayout viewThird3 = ViewBindings.findChildViewById(rootView, id);
      if (viewThird3 == null) {
        break missingId;
      }

      id = R.id.viewThird4;
      LinearLayout viewThird4 = ViewBindings.findChildViewById(rootView, id);
      if (viewThird4 == null) {
        break missingId;
      }

      // Reached only after all twelve child lookups succeed; the root is cast again for the root
      // parameter, so rootView and mainLayout are the same object.
      return new ActivityAccountThirdPartBinding((LinearLayout) rootView, mainLayout,
          textViewThirdName1, textViewThirdName2, textViewThirdName3, textViewThirdName4,
          textViewThirdType1, textViewThirdType2, textViewThirdType3, textViewThirdType4,
          viewThird1, viewThird2, viewThird3, viewThird4);
    }
    // Converts the failed id to its full resource name, e.g. one ending in id/viewThird4 when only
    // that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of a partial binding, so callers never see a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
