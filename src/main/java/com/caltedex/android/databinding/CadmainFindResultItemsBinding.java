/*
 * Binds layout cadmain_find_result_items, a LinearLayout root holding an ImageButton and two
 * TextViews, to final fields. inflate builds the tree and calls bind, which finds the three
 * children by id and then constructs the binding. A missing child makes bind throw a
 * NullPointerException naming its id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainFindResultItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageButton despite the imageView prefix; the layout element at this id must be an
   * ImageButton or bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton imageViewFindResultColor;

  @NonNull
  public final TextView textViewFindResultContent;

  @NonNull
  public final TextView textViewFindResultType;

  private CadmainFindResultItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageViewFindResultColor,
      @NonNull TextView textViewFindResultContent, @NonNull TextView textViewFindResultType) {
    this.rootView = rootView;
    this.imageViewFindResultColor = imageViewFindResultColor;
    this.textViewFindResultContent = textViewFindResultContent;
    this.textViewFindResultType = textViewFindResultType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainFindResultItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainFindResultItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root for bind; attaching, when
    // asked, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_find_result_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainFindResultItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Children are checked in the order imageViewFindResultColor, textViewFindResultContent,
    // textViewFindResultType, so the first of these that is absent is the one reported.
    missingId: {
      id = R.id.imageViewFindResultColor;
      ImageButton imageViewFindResultColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFindResultColor == null) {
        break missingId;
      }

      id = R.id.textViewFindResultContent;
      TextView textViewFindResultContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewFindResultContent == null) {
        break missingId;
      }

      id = R.id.textViewFindResultType;
      TextView textViewFindResultType = ViewBindings.findChildViewById(rootView, id);
      if (textViewFindResultType == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout; any other type throws ClassCastException after
      // all three lookups succeed.
      return new CadmainFindResultItemsBinding((LinearLayout) rootView, imageViewFindResultColor,
          textViewFindResultContent, textViewFindResultType);
    }
    // Produces a name such as package:id/textViewFindResultType for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
