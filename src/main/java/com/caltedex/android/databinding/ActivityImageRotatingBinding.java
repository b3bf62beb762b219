/*
 * Gives typed access to the views of the activity_image_rotating layout: a RelativeLayout root,
 * four ImageButtons and one ImageView. inflate builds the tree and passes it to bind, and callers
 * can also call bind on a tree they already hold. bind looks up each child by id and casts the
 * root before it calls the private constructor, so every instance holds all five children and they
 * never change.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityImageRotatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonRotatingDelete;

  @NonNull
  public final ImageButton buttonRotatingSure;

  @NonNull
  public final ImageButton buttonRotatingTurnLeft;

  @NonNull
  public final ImageButton buttonRotatingTurnRight;

  @NonNull
  public final ImageView imageRotating;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private ActivityImageRotatingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonRotatingDelete, @NonNull ImageButton buttonRotatingSure,
      @NonNull ImageButton buttonRotatingTurnLeft, @NonNull ImageButton buttonRotatingTurnRight,
      @NonNull ImageView imageRotating) {
    this.rootView = rootView;
    this.buttonRotatingDelete = buttonRotatingDelete;
    this.buttonRotatingSure = buttonRotatingSure;
    this.buttonRotatingTurnLeft = buttonRotatingTurnLeft;
    this.buttonRotatingTurnRight = buttonRotatingTurnRight;
    this.imageRotating = imageRotating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageRotatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageRotatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater but attaching is false, so the parent can build the root's
    // layout parameters without adding it; the flag then decides whether addView runs, and a true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_image_rotating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageRotatingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // On each break, id still holds the id that failed, so with both button_rotating_sure and
    // image_rotating absent only button_rotating_sure is named. The lookups search below the root,
    // so a rootView that is not a ViewGroup fails at the first id.
    missingId: {
      id = R.id.button_rotating_delete;
      ImageButton buttonRotatingDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotatingDelete == null) {
        break missingId;
      }

      id = R.id.button_rotating_sure;
      ImageButton buttonRotatingSure = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotatingSure == null) {
        break missingId;
      }

      id = R.id.button_rotating_turn_left;
      ImageButton buttonRotatingTurnLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotatingTurnLeft == null) {
        break missingId;
      }

      id = R.id.button_rotating_turn_right;
      ImageButton buttonRotatingTurnRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotatingTurnRight == null) {
        break missingId;
      }

      id = R.id.image_rotating;
      ImageView imageRotating = ViewBindings.findChildViewById(rootView, id);
      if (imageRotating == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityImageRotatingBinding((RelativeLayout) rootView, buttonRotatingDelete,
          buttonRotatingSure, buttonRotatingTurnLeft, buttonRotatingTurnRight, imageRotating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
