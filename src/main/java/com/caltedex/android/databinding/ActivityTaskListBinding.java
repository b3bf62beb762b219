/*
 * View binding for activity_task_list. bind looks up the tag flow layout and the ViewPager2 by id
 * under a LinearLayout root and wraps them in a final object. Either lookup failing throws, naming
 * the missing id. The inflate overloads inflate the layout, optionally add it to a parent, then
 * delegate to bind.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.caltedex.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Typed handles to activity_task_list: the row of task type tags and the pager of task lists.
 */
public final class ActivityTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout taskListFlowLayout;

  @NonNull
  public final ViewPager2 taskListViewPager;

  private ActivityTaskListBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout taskListFlowLayout, @NonNull ViewPager2 taskListViewPager) {
    this.rootView = rootView;
    this.taskListFlowLayout = taskListFlowLayout;
    this.taskListViewPager = taskListViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes then have no parent to generate
    // LayoutParams for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root by hand. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.task_list_flow_layout;
      TagFlowLayout taskListFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskListFlowLayout == null) {
        break missingId;
      }

      id = R.id.task_list_view_pager;
      ViewPager2 taskListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (taskListViewPager == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind requires that root type.
      return new ActivityTaskListBinding((LinearLayout) rootView, taskListFlowLayout,
          taskListViewPager);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
