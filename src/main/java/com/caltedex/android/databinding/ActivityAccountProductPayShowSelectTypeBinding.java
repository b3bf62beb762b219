/*
 * Gives typed access to a back ImageButton, two RadioButtons and a RadioGroup in the
 * activity_account_product_pay_show_select_type layout. inflate builds the layout detached and
 * hands its root to bind, adding it to a parent only when asked. bind resolves the four children
 * by ID, in order, and builds the binding only when all four are present. Otherwise it throws an
 * exception naming the missing ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAccountProductPayShowSelectTypeBinding implements ViewBinding {
  /**
   * LinearLayoutCompat root returned by getRoot. The cast in bind requires the layout's root to be
   * of this type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton imageButtonBackPayType;

  @NonNull
  public final RadioButton radioButtonALIShow;

  @NonNull
  public final RadioButton radioButtonWXShow;

  @NonNull
  public final RadioGroup radioGroupPayTypeSelectShow;

  private ActivityAccountProductPayShowSelectTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton imageButtonBackPayType, @NonNull RadioButton radioButtonALIShow,
      @NonNull RadioButton radioButtonWXShow,
      @NonNull RadioGroup radioGroupPayTypeSelectShow) {
    this.rootView = rootView;
    this.imageButtonBackPayType = imageButtonBackPayType;
    this.radioButtonALIShow = radioButtonALIShow;
    this.radioButtonWXShow = radioButtonWXShow;
    this.radioGroupPayTypeSelectShow = radioGroupPayTypeSelectShow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductPayShowSelectTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: the caller is responsible for placing getRoot() in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductPayShowSelectTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_product_pay_show_select_type, parent, false);
    // Adding the view by hand after inflating with false keeps a single path into bind. When
    // attachToParent is true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProductPayShowSelectTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break skips the constructor and falls through to the throw. id still
    // holds the lookup that failed, for example R.id.radioButtonWX_Show when only that view is
    // missing.
    missingId: {
      id = R.id.imageButtonBackPayType;
      ImageButton imageButtonBackPayType = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBackPayType == null) {
        break missingId;
      }

      id = R.id.radioButtonALI_Show;
      RadioButton radioButtonALIShow = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonALIShow == null) {
        break missingId;
      }

      id = R.id.radioButtonWX_Show;
      RadioButton radioButtonWXShow = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWXShow == null) {
        break missingId;
      }

      id = R.id.radioGroupPayTypeSelect_Show;
      RadioGroup radioGroupPayTypeSelectShow = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayTypeSelectShow == null) {
        break missingId;
      }

      return new ActivityAccountProductPayShowSelectTypeBinding((LinearLayoutCompat) rootView,
          imageButtonBackPayType, radioButtonALIShow, radioButtonWXShow, radioGroupPayTypeSelectShow
          );
    }
    // getResourceName turns the numeric ID into its resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
