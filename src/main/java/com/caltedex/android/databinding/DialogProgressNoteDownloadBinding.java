/*
 * Binds the dialog_progress_note_download layout, which holds two buttons, a progress bar, four
 * text views, a further Button named viewLineVertical and a result LinearLayout. inflate builds
 * the tree and calls bind, which looks up all nine children by id in field order, stops at the
 * first one absent and throws with its resource name, and otherwise constructs the binding. The
 * object only exposes these views through final fields and the LinearLayout root through getRoot;
 * it keeps no state of its own and sets no listeners.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * One instance maps one inflated tree; calling bind again on the same root returns a new object
 * pointing at the same views.
 */
public final class DialogProgressNoteDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonWaitingCancel;

  @NonNull
  public final Button buttonWaitingGoTo;

  @NonNull
  public final ProgressBar progressBarNoteMediaDownloadLoading;

  @NonNull
  public final TextView textViewNoteMediaDownloadF;

  @NonNull
  public final TextView textViewNoteMediaDownloadS;

  @NonNull
  public final TextView textViewNoteMediaDownloadZ;

  @NonNull
  public final TextView textViewWaitingTitle;

  /**
   * Declared as Button, so the layout must give viewLineVertical a Button or a subclass; a view of
   * another type with that id fails the type check in bind.
   */
  @NonNull
  public final Button viewLineVertical;

  @NonNull
  public final LinearLayout viewNoteMediaDownloadResult;

  /**
   * Takes the root plus the nine children in the order bind resolves them; being private, every
   * instance comes from a successful bind.
   */
  private DialogProgressNoteDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonWaitingCancel, @NonNull Button buttonWaitingGoTo,
      @NonNull ProgressBar progressBarNoteMediaDownloadLoading,
      @NonNull TextView textViewNoteMediaDownloadF, @NonNull TextView textViewNoteMediaDownloadS,
      @NonNull TextView textViewNoteMediaDownloadZ, @NonNull TextView textViewWaitingTitle,
      @NonNull Button viewLineVertical, @NonNull LinearLayout viewNoteMediaDownloadResult) {
    this.rootView = rootView;
    this.buttonWaitingCancel = buttonWaitingCancel;
    this.buttonWaitingGoTo = buttonWaitingGoTo;
    this.progressBarNoteMediaDownloadLoading = progressBarNoteMediaDownloadLoading;
    this.textViewNoteMediaDownloadF = textViewNoteMediaDownloadF;
    this.textViewNoteMediaDownloadS = textViewNoteMediaDownloadS;
    this.textViewNoteMediaDownloadZ = textViewNoteMediaDownloadZ;
    this.textViewWaitingTitle = textViewWaitingTitle;
    this.viewLineVertical = viewLineVertical;
    this.viewNoteMediaDownloadResult = viewNoteMediaDownloadResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressNoteDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params; the caller must attach getRoot before
    // it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressNoteDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when attachToParent is
    // true, and a null parent in that case throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_progress_note_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressNoteDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.buttonWaitingCancel;
      Button buttonWaitingCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonWaitingCancel == null) {
        break missingId;
      }

      id = R.id.buttonWaitingGoTo;
      Button buttonWaitingGoTo = ViewBindings.findChildViewById(rootView, id);
      if (buttonWaitingGoTo == null) {
        break missingId;
      }

      id = R.id.progressBarNoteMediaDownloadLoading;
      // Each result is assigned to a typed local, so an id that exists with the wrong view type
      // throws ClassCastException instead of taking the missing-id path.
      ProgressBar progressBarNoteMediaDownloadLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNoteMediaDownloadLoading == null) {
        break missingId;
      }

      id = R.id.textViewNoteMediaDownloadF;
      TextView textViewNoteMediaDownloadF = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteMediaDownloadF == null) {
        break missingId;
      }

      id = R.id.textViewNoteMediaDownloadS;
      TextView textViewNoteMediaDownloadS = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteMediaDownloadS == null) {
        break missingId;
      }

      id = R.id.textViewNoteMediaDownloadZ;
      TextView textViewNoteMediaDownloadZ = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteMediaDownloadZ == null) {
        break missingId;
      }

      id = R.id.textViewWaitingTitle;
      TextView textViewWaitingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaitingTitle == null) {
        break missingId;
      }

      id = R.id.viewLineVertical;
      Button viewLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewLineVertical == null) {
        break missingId;
      }

      id = R.id.viewNoteMediaDownloadResult;
      LinearLayout viewNoteMediaDownloadResult = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteMediaDownloadResult == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogProgressNoteDownloadBinding((LinearLayout) rootView, buttonWaitingCancel,
          buttonWaitingGoTo, progressBarNoteMediaDownloadLoading, textViewNoteMediaDownloadF,
          textViewNoteMediaDownloadS, textViewNoteMediaDownloadZ, textViewWaitingTitle, viewLineVertical,
          viewNoteMediaDownloadResult);
    }
    // For example, a missing result row reports
    // "com.caltedex.android:id/viewNoteMediaDownloadResult".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
