/*
 * Binds the layout activity_main_qq6, whose root is a DragLayout, exposing a header LinearLayout,
 * a FrameLayout and two included sections wrapped in their own binding classes. inflate builds the
 * tree and passes it to bind, which finds each child by id, hands the two included views to their
 * own bind methods, and constructs an instance only after every lookup succeeds. A missing child
 * ends in a NullPointerException naming its id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.special.ResideMenu6.x.DragLayout;

public final class ActivityMainQq6Binding implements ViewBinding {
  @NonNull
  private final DragLayout rootView;

  /**
   * A binding for an included view, not the view itself; that view's children are reached through
   * this object.
   */
  @NonNull
  public final ChatPopupwindowBottomTabBinding bottomChatGuideTips;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than looking it up
   * by id.
   */
  @NonNull
  public final DragLayout dragLayoutMenus;

  @NonNull
  public final ActivityBaseFooterViewBinding mainFooterView;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final LinearLayout mainHeaderView;

  private ActivityMainQq6Binding(@NonNull DragLayout rootView,
      @NonNull ChatPopupwindowBottomTabBinding bottomChatGuideTips,
      @NonNull DragLayout dragLayoutMenus, @NonNull ActivityBaseFooterViewBinding mainFooterView,
      @NonNull FrameLayout mainFragment, @NonNull LinearLayout mainHeaderView) {
    this.rootView = rootView;
    this.bottomChatGuideTips = bottomChatGuideTips;
    this.dragLayoutMenus = dragLayoutMenus;
    this.mainFooterView = mainFooterView;
    this.mainFragment = mainFragment;
    this.mainHeaderView = mainHeaderView;
  }

  @Override
  @NonNull
  public DragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainQq6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainQq6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_qq6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainQq6Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomChatGuideTips;
      View bottomChatGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomChatGuideTips == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, that exception
      // propagates before the footer, fragment and header are checked.
      ChatPopupwindowBottomTabBinding binding_bottomChatGuideTips = ChatPopupwindowBottomTabBinding.bind(bottomChatGuideTips);

      // Taken from the root with no id lookup, so it cannot trigger the missing-id path, but the
      // cast requires the root to be a DragLayout.
      DragLayout dragLayoutMenus = (DragLayout) rootView;

      id = R.id.main_footer_view;
      View mainFooterView = ViewBindings.findChildViewById(rootView, id);
      if (mainFooterView == null) {
        break missingId;
      }
      ActivityBaseFooterViewBinding binding_mainFooterView = ActivityBaseFooterViewBinding.bind(mainFooterView);

      id = R.id.main_fragment;
      FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.main_header_view;
      LinearLayout mainHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderView == null) {
        break missingId;
      }

      return new ActivityMainQq6Binding((DragLayout) rootView, binding_bottomChatGuideTips,
          dragLayoutMenus, binding_mainFooterView, mainFragment, mainHeaderView);
    }
    // id names the first failed lookup in the order bottomChatGuideTips, main_footer_view,
    // main_fragment, main_header_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
