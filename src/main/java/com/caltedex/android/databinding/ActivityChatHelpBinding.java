/*
 * Binds the activity_chat_help layout, whose root LinearLayoutCompat holds a single required
 * RecyclerView, to typed fields. inflate builds the view tree, and bind checks for the list before
 * constructing the binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Set only by the constructor after bind has found it, so it is non-null for the life of the
   * binding.
   */
  @NonNull
  public final RecyclerView chatHelpRecyclerview;

  private ActivityChatHelpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView chatHelpRecyclerview) {
    this.rootView = rootView;
    this.chatHelpRecyclerview = chatHelpRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView below rather than by the inflater, so bind always receives
    // the layout root. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.chat_help_recyclerview;
      RecyclerView chatHelpRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chatHelpRecyclerview == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast requires the passed view to be a
      // LinearLayoutCompat.
      return new ActivityChatHelpBinding((LinearLayoutCompat) rootView, chatHelpRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
