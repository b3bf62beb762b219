/*
 * Gives typed access to the views of the activity_account_product_show_native layout. These
 * include a RadioGroup and a RadioButton, two EmptyRecyclerView lists with matching TextViews and
 * container layouts, and several other views. inflate builds the layout detached and passes its
 * root to bind, adding it to a parent only when asked. bind resolves eleven children by ID in a
 * fixed order and takes mainLayout from the root itself. It returns a binding only when every
 * child was found; otherwise it throws naming the first missing ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.EmptyRecyclerView;

public final class ActivityAccountProductShowNativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a TextView. bind assigns the result of findChildViewById to this type, so the view in
   * the layout must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView buttonGotoPay;

  @NonNull
  public final ImageView imageViewFunctionIcon;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by ID.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final RadioButton radioButtonVIP0;

  @NonNull
  public final RadioGroup radioGroupVIPShow;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShowMobile;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShowWindows;

  @NonNull
  public final TextView textViewVIPMobile;

  @NonNull
  public final TextView textViewVIPWindows;

  @NonNull
  public final LinearLayout viewShowMobile;

  @NonNull
  public final LinearLayout viewShowWindows;

  @NonNull
  public final LinearLayout viewVIPShowFunction;

  /**
   * Private, and reached only from bind, with all thirteen references already checked or cast.
   */
  private ActivityAccountProductShowNativeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonGotoPay, @NonNull ImageView imageViewFunctionIcon,
      @NonNull FrameLayout mainLayout, @NonNull RadioButton radioButtonVIP0,
      @NonNull RadioGroup radioGroupVIPShow,
      @NonNull EmptyRecyclerView recyclerViewDataShowMobile,
      @NonNull EmptyRecyclerView recyclerViewDataShowWindows, @NonNull TextView textViewVIPMobile,
      @NonNull TextView textViewVIPWindows, @NonNull LinearLayout viewShowMobile,
      @NonNull LinearLayout viewShowWindows, @NonNull LinearLayout viewVIPShowFunction) {
    this.rootView = rootView;
    this.buttonGotoPay = buttonGotoPay;
    this.imageViewFunctionIcon = imageViewFunctionIcon;
    this.mainLayout = mainLayout;
    this.radioButtonVIP0 = radioButtonVIP0;
    this.radioGroupVIPShow = radioGroupVIPShow;
    this.recyclerViewDataShowMobile = recyclerViewDataShowMobile;
    this.recyclerViewDataShowWindows = recyclerViewDataShowWindows;
    this.textViewVIPMobile = textViewVIPMobile;
    this.textViewVIPWindows = textViewVIPWindows;
    this.viewShowMobile = viewShowMobile;
    this.viewShowWindows = viewShowWindows;
    this.viewVIPShowFunction = viewVIPShowFunction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductShowNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for detached use: the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductShowNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root suitable layout params
    // without adding it. The addView below then attaches it on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_account_product_show_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProductShowNativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eleven lookups run in order, and the first null breaks out. For example, if only
    // recyclerView_DataShow_Windows is absent, the five lookups before it succeed and the Windows
    // lookup breaks with id still set to its ID. The five later IDs are never searched.
    missingId: {
      id = R.id.buttonGotoPay;
      TextView buttonGotoPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoPay == null) {
        break missingId;
      }

      id = R.id.imageViewFunctionIcon;
      ImageView imageViewFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFunctionIcon == null) {
        break missingId;
      }

      // Cast from the root with no lookup, so id keeps its previous value. A root of another type
      // throws ClassCastException rather than the missing-view error.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.radioButtonVIP0;
      RadioButton radioButtonVIP0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonVIP0 == null) {
        break missingId;
      }

      id = R.id.radioGroupVIP_Show;
      RadioGroup radioGroupVIPShow = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupVIPShow == null) {
        break missingId;
      }

      id = R.id.recyclerView_DataShow_Mobile;
      EmptyRecyclerView recyclerViewDataShowMobile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShowMobile == null) {
        break missingId;
      }

      id = R.id.recyclerView_DataShow_Windows;
      EmptyRecyclerView recyclerViewDataShowWindows = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShowWindows == null) {
        break missingId;
      }

      id = R.id.textViewVIP_Mobile;
      TextView textViewVIPMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewVIPMobile == null) {
        break missingId;
      }

      id = R.id.textViewVIP_Windows;
      TextView textViewVIPWindows = ViewBindings.findChildViewById(rootView, id);
      if (textViewVIPWindows == null) {
        break missingId;
      }

      id = R.id.viewShow_Mobile;
      LinearLayout viewShowMobile = ViewBindings.findChildViewById(rootView, id);
      if (viewShowMobile == null) {
        break missingId;
      }

      id = R.id.viewShow_Windows;
      LinearLayout viewShowWindows = ViewBindings.findChildViewById(rootView, id);
      if (viewShowWindows == null) {
        break missingId;
      }

      id = R.id.viewVIP_Show_Function;
      LinearLayout viewVIPShowFunction = ViewBindings.findChildViewById(rootView, id);
      if (viewVIPShowFunction == null) {
        break missingId;
      }

      // All eleven children were found. The root is cast again for the rootView field and is the
      // same object as mainLayout.
      return new ActivityAccountProductShowNativeBinding((FrameLayout) rootView, buttonGotoPay,
          imageViewFunctionIcon, mainLayout, radioButtonVIP0, radioGroupVIPShow,
          recyclerViewDataShowMobile, recyclerViewDataShowWindows, textViewVIPMobile,
          textViewVIPWindows, viewShowMobile, viewShowWindows, viewVIPShowFunction);
    }
    // Reached only through a break, so id is the first required view that was missing. Its
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
