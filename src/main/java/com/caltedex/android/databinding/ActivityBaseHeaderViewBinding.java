/*
 * Binds a fuller header layout: a root LinearLayout with left and right buttons, a select-all
 * check box, three image buttons, a title, a subhead and a plain view. Callers use one of the two
 * inflate overloads, or pass an existing tree to bind, and get back a holder whose fields are
 * fixed at construction. bind checks the nine children in a set order and throws on the first
 * absent one, so a partly matching layout never yields a half-filled holder.
 * ActivityBaseMainBinding reuses this bind for its nested header.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityBaseHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind casts the root itself into this role.
   */
  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final Button buttonRight;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final ImageButton imageButtonLeft1;

  @NonNull
  public final ImageButton imageButtonRight1;

  @NonNull
  public final ImageButton imageButtonRight2;

  @NonNull
  public final TextView textViewSubhead;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewLine;

  private ActivityBaseHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseHeader, @NonNull Button buttonLeft, @NonNull Button buttonRight,
      @NonNull CheckBox checkBoxSelectAll, @NonNull ImageButton imageButtonLeft1,
      @NonNull ImageButton imageButtonRight1, @NonNull ImageButton imageButtonRight2,
      @NonNull TextView textViewSubhead, @NonNull TextView textViewTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.imageButtonLeft1 = imageButtonLeft1;
    this.imageButtonRight1 = imageButtonRight1;
    this.imageButtonRight2 = imageButtonRight2;
    this.textViewSubhead = textViewSubhead;
    this.textViewTitle = textViewTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so parent only
    // supplies layout params here. The explicit addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_base_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseHeaderViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    LinearLayout baseHeader = (LinearLayout) rootView;

    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed view. If
    // buttonLeft exists but buttonRight and viewLine are both absent, only buttonRight is
    // reported.
    missingId: {
      id = R.id.buttonLeft;
      Button buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      Button buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.checkBoxSelectAll;
      CheckBox checkBoxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      id = R.id.imageButtonLeft1;
      ImageButton imageButtonLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLeft1 == null) {
        break missingId;
      }

      id = R.id.imageButtonRight1;
      ImageButton imageButtonRight1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRight1 == null) {
        break missingId;
      }

      id = R.id.imageButtonRight2;
      ImageButton imageButtonRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRight2 == null) {
        break missingId;
      }

      id = R.id.textViewSubhead;
      TextView textViewSubhead = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubhead == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Typed as plain View, so any widget type carrying this id satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityBaseHeaderViewBinding((LinearLayout) rootView, baseHeader, buttonLeft,
          buttonRight, checkBoxSelectAll, imageButtonLeft1, imageButtonRight1, imageButtonRight2,
          textViewSubhead, textViewTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
