/*
 * Binds the cadmain_menus_secondary layout, a LinearLayout root with one RecyclerView, to a typed
 * holder. The inflate overloads build the tree and pass it to bind, which requires the
 * RecyclerView to exist and otherwise throws with its resource name.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * Only bind can construct it, so recyclerViewSecondaryMenus is non-null in every instance.
 */
public final class CadmainMenusSecondaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSecondaryMenus;

  private CadmainMenusSecondaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewSecondaryMenus) {
    this.rootView = rootView;
    this.recyclerViewSecondaryMenus = recyclerViewSecondaryMenus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainMenusSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMenusSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the code adds the root to it afterwards and only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_menus_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainMenusSecondaryBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    missingId: {
      // This is the only lookup, so an absent recyclerViewSecondaryMenus is the one way to reach
      // the exception.
      id = R.id.recyclerViewSecondaryMenus;
      RecyclerView recyclerViewSecondaryMenus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSecondaryMenus == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type makes this cast throw
      // ClassCastException.
      return new CadmainMenusSecondaryBinding((LinearLayout) rootView, recyclerViewSecondaryMenus);
    }
    // Names the missing id in the message through Resources.getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
