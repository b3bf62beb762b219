/*
 * Keeps typed references to the views of the public_item_list_order layout: eight TextViews and
 * one LinearLayout under a LinearLayout root. Both inflate overloads create the tree and pass its
 * root to bind, which is also usable on its own for a tree inflated elsewhere. bind looks up the
 * nine ids in a fixed order, throws on the first one absent, and otherwise builds the binding
 * through the private constructor. The result only holds these final references and has no
 * behaviour of its own beyond returning the root.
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

public final class PublicItemListOrderBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout to fill this, so the layout root has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and non-null, because bind throws rather than constructing with a
   * missing view.
   */
  @NonNull
  public final TextView textViewOrderID;

  @NonNull
  public final TextView textViewOrderMoney;

  @NonNull
  public final TextView textViewOrderName;

  @NonNull
  public final TextView textViewOrderPay;

  @NonNull
  public final TextView textViewOrderStatus;

  @NonNull
  public final TextView textViewOrderTime;

  @NonNull
  public final TextView textViewOutsideOrder;

  @NonNull
  public final TextView textViewOutsideType;

  /**
   * The only field that is not a TextView; the lookup for its id must find a LinearLayout or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout viewOutsideInfo;

  /**
   * Private, so every instance passes through the checks in bind first.
   */
  private PublicItemListOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewOrderID, @NonNull TextView textViewOrderMoney,
      @NonNull TextView textViewOrderName, @NonNull TextView textViewOrderPay,
      @NonNull TextView textViewOrderStatus, @NonNull TextView textViewOrderTime,
      @NonNull TextView textViewOutsideOrder, @NonNull TextView textViewOutsideType,
      @NonNull LinearLayout viewOutsideInfo) {
    this.rootView = rootView;
    this.textViewOrderID = textViewOrderID;
    this.textViewOrderMoney = textViewOrderMoney;
    this.textViewOrderName = textViewOrderName;
    this.textViewOrderPay = textViewOrderPay;
    this.textViewOrderStatus = textViewOrderStatus;
    this.textViewOrderTime = textViewOrderTime;
    this.textViewOutsideOrder = textViewOutsideOrder;
    this.textViewOutsideType = textViewOutsideType;
    this.viewOutsideInfo = viewOutsideInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the call returns the layout's root; a given parent
    // only shapes that root's layout params.
    View root = inflater.inflate(R.layout.public_item_list_order, parent, false);
    // With attachToParent true a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order and stop at the first miss. For instance, if the six order text
   * views are present but textViewOutsideOrder is absent, id keeps R.id.textViewOutsideOrder, the
   * error names it, and textViewOutsideType and viewOutsideInfo are not looked up.
   */
  @NonNull
  public static PublicItemListOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.textViewOrderID;
      // Searches below rootView only, not the root itself; a view with this id that is not a
      // TextView makes the assignment throw ClassCastException.
      TextView textViewOrderID = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderID == null) {
        break missingId;
      }

      id = R.id.textViewOrderMoney;
      TextView textViewOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderMoney == null) {
        break missingId;
      }

      id = R.id.textViewOrderName;
      TextView textViewOrderName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderName == null) {
        break missingId;
      }

      id = R.id.textViewOrderPay;
      TextView textViewOrderPay = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderPay == null) {
        break missingId;
      }

      id = R.id.textViewOrderStatus;
      TextView textViewOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderStatus == null) {
        break missingId;
      }

      id = R.id.textViewOrderTime;
      TextView textViewOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderTime == null) {
        break missingId;
      }

      id = R.id.textViewOutsideOrder;
      TextView textViewOutsideOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewOutsideOrder == null) {
        break missingId;
      }

      id = R.id.textViewOutsideType;
      TextView textViewOutsideType = ViewBindings.findChildViewById(rootView, id);
      if (textViewOutsideType == null) {
        break missingId;
      }

      id = R.id.viewOutsideInfo;
      LinearLayout viewOutsideInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewOutsideInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new PublicItemListOrderBinding((LinearLayout) rootView, textViewOrderID,
          textViewOrderMoney, textViewOrderName, textViewOrderPay, textViewOrderStatus,
          textViewOrderTime, textViewOutsideOrder, textViewOutsideType, viewOutsideInfo);
    }
    // The numeric id left by the failed check becomes its full resource name for the message, or
    // Resources.NotFoundException is thrown if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
