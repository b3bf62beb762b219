/*
 * Binds the cadmain_note_condition_items layout to typed fields. inflate expands the layout and
 * hands its root to bind, which looks up seven child views by ID. Only if all seven are found does
 * bind build the holder through the private constructor. The first ID that is not found stops the
 * lookups and is reported by resource name in a NullPointerException. The root must be a
 * LinearLayout, since bind casts it. The fields never change after construction, so one instance
 * stays tied to one inflated view tree.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * A view containing the cadmain_note_condition_items information
 */
public final class CadmainNoteConditionItemsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout so callers get the concrete type
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final CheckBox noteConditionCheckedView;

  @NonNull
  public final TextView noteConditionDescriptionView;

  @NonNull
  public final LinearLayout noteConditionLayout;

  @NonNull
  public final TextView noteConditionNameView;

  @NonNull
  public final TextView startDate;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private CadmainNoteConditionItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull TextView endDate,
      @NonNull CheckBox noteConditionCheckedView, @NonNull TextView noteConditionDescriptionView,
      @NonNull LinearLayout noteConditionLayout, @NonNull TextView noteConditionNameView,
      @NonNull TextView startDate) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.endDate = endDate;
    this.noteConditionCheckedView = noteConditionCheckedView;
    this.noteConditionDescriptionView = noteConditionDescriptionView;
    this.noteConditionLayout = noteConditionLayout;
    this.noteConditionNameView = noteConditionNameView;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainNoteConditionItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainNoteConditionItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is done
    // separately in the next step. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.cadmain_note_condition_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainNoteConditionItemsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID that was
    // searched, and the code after the block reports it. Example: if end_date is absent,
    // date_layout has already passed, id equals R.id.end_date, and the five later checks never
    // run.
    missingId: {
      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.note_condition_checked_view;
      CheckBox noteConditionCheckedView = ViewBindings.findChildViewById(rootView, id);
      if (noteConditionCheckedView == null) {
        break missingId;
      }

      id = R.id.note_condition_description_view;
      TextView noteConditionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (noteConditionDescriptionView == null) {
        break missingId;
      }

      id = R.id.note_condition_layout;
      LinearLayout noteConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteConditionLayout == null) {
        break missingId;
      }

      id = R.id.note_condition_name_view;
      TextView noteConditionNameView = ViewBindings.findChildViewById(rootView, id);
      if (noteConditionNameView == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      return new CadmainNoteConditionItemsBinding((LinearLayout) rootView, dateLayout, endDate,
          noteConditionCheckedView, noteConditionDescriptionView, noteConditionLayout,
          noteConditionNameView, startDate);
    }
    // getResourceName yields the package:type/entry form, so for that example the message ends in
    // id/end_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
