/*
 * Binds a chat beginner guide layout: a root LinearLayout with a header, four tip containers and a
 * finish button. The inflate overloads create the tree and delegate to bind, which finds the six
 * children by id in turn and builds the holder only when all are present. Callers read the public
 * fields directly; each is set once in the constructor and never reassigned.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatBeginnerGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so if this button is absent its id is reported no matter which other views
   * are also missing.
   */
  @NonNull
  public final AppCompatButton buttonChatGuideFinish;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final LinearLayout viewTip1;

  @NonNull
  public final LinearLayout viewTip2;

  @NonNull
  public final LinearLayout viewTip3;

  @NonNull
  public final LinearLayout viewTip4;

  private ActivityChatBeginnerGuideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonChatGuideFinish, @NonNull LinearLayout linearlayoutHeader,
      @NonNull LinearLayout viewTip1, @NonNull LinearLayout viewTip2,
      @NonNull LinearLayout viewTip3, @NonNull LinearLayout viewTip4) {
    this.rootView = rootView;
    this.buttonChatGuideFinish = buttonChatGuideFinish;
    this.linearlayoutHeader = linearlayoutHeader;
    this.viewTip1 = viewTip1;
    this.viewTip2 = viewTip2;
    this.viewTip3 = viewTip3;
    this.viewTip4 = viewTip4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so layout params come from parent while
    // attaching stays with the addView call below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_beginner_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBeginnerGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id holds the id of the latest lookup, so the code after the block can name the view that
    // broke out. With viewTip1 and viewTip2 found but viewTip3 absent, the message names viewTip3
    // and viewTip4 is never searched.
    missingId: {
      id = R.id.buttonChatGuideFinish;
      AppCompatButton buttonChatGuideFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatGuideFinish == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.viewTip1;
      LinearLayout viewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTip1 == null) {
        break missingId;
      }

      id = R.id.viewTip2;
      LinearLayout viewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTip2 == null) {
        break missingId;
      }

      id = R.id.viewTip3;
      LinearLayout viewTip3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTip3 == null) {
        break missingId;
      }

      id = R.id.viewTip4;
      LinearLayout viewTip4 = ViewBindings.findChildViewById(rootView, id);
      if (viewTip4 == null) {
        break missingId;
      }

      return new ActivityChatBeginnerGuideBinding((LinearLayout) rootView,
          buttonChatGuideFinish, linearlayoutHeader, viewTip1, viewTip2, viewTip3, viewTip4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
