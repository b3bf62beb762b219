/*
 * Binds the cadmain_view_tag layout, whose LinearLayout root holds three Buttons, an EditText, an
 * ImageButton, a ListView, a RadioButton and two nested LinearLayouts. inflate creates the layout,
 * attaches it only on request and hands the root to bind. bind looks up nine children in order and
 * breaks out of its labelled block at the first one missing so that its id can be reported. The
 * tenth view field is not looked up at all: it is the root itself, cast a second time.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainViewTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonViewTagAddCancel;

  @NonNull
  public final Button buttonViewTagAddOK;

  @NonNull
  public final Button buttonViewTagItemAdd;

  @NonNull
  public final EditText editTextViewTagName;

  @NonNull
  public final ImageButton imageButtonViewTagClose;

  @NonNull
  public final ListView listViewViewTag;

  @NonNull
  public final RadioButton radioButtonViewTagOld;

  @NonNull
  public final LinearLayout viewViewTagAdd;

  @NonNull
  public final LinearLayout viewViewTagMain;

  /**
   * Same object as rootView: it is set from the root cast in bind, not from a lookup.
   */
  @NonNull
  public final LinearLayout viewViewTagPannel;

  private CadmainViewTagBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonViewTagAddCancel, @NonNull Button buttonViewTagAddOK,
      @NonNull Button buttonViewTagItemAdd, @NonNull EditText editTextViewTagName,
      @NonNull ImageButton imageButtonViewTagClose, @NonNull ListView listViewViewTag,
      @NonNull RadioButton radioButtonViewTagOld, @NonNull LinearLayout viewViewTagAdd,
      @NonNull LinearLayout viewViewTagMain, @NonNull LinearLayout viewViewTagPannel) {
    this.rootView = rootView;
    this.buttonViewTagAddCancel = buttonViewTagAddCancel;
    this.buttonViewTagAddOK = buttonViewTagAddOK;
    this.buttonViewTagItemAdd = buttonViewTagItemAdd;
    this.editTextViewTagName = editTextViewTagName;
    this.imageButtonViewTagClose = imageButtonViewTagClose;
    this.listViewViewTag = listViewViewTag;
    this.radioButtonViewTagOld = radioButtonViewTagOld;
    this.viewViewTagAdd = viewViewTagAdd;
    this.viewViewTagMain = viewViewTagMain;
    this.viewViewTagPannel = viewViewTagPannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainViewTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainViewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached through addView only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_view_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainViewTagBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // The nine lookups follow constructor order, so when several are missing the message names
      // the earliest, for example buttonViewTagAddCancel before listViewViewTag.
      id = R.id.buttonViewTagAddCancel;
      Button buttonViewTagAddCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewTagAddCancel == null) {
        break missingId;
      }

      id = R.id.buttonViewTagAddOK;
      Button buttonViewTagAddOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewTagAddOK == null) {
        break missingId;
      }

      id = R.id.buttonViewTagItemAdd;
      Button buttonViewTagItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewTagItemAdd == null) {
        break missingId;
      }

      id = R.id.editTextViewTagName;
      EditText editTextViewTagName = ViewBindings.findChildViewById(rootView, id);
      if (editTextViewTagName == null) {
        break missingId;
      }

      id = R.id.imageButtonViewTagClose;
      ImageButton imageButtonViewTagClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonViewTagClose == null) {
        break missingId;
      }

      id = R.id.listViewViewTag;
      ListView listViewViewTag = ViewBindings.findChildViewById(rootView, id);
      if (listViewViewTag == null) {
        break missingId;
      }

      id = R.id.radioButtonViewTagOld;
      RadioButton radioButtonViewTagOld = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonViewTagOld == null) {
        break missingId;
      }

      id = R.id.viewViewTagAdd;
      LinearLayout viewViewTagAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewViewTagAdd == null) {
        break missingId;
      }

      id = R.id.viewViewTagMain;
      LinearLayout viewViewTagMain = ViewBindings.findChildViewById(rootView, id);
      if (viewViewTagMain == null) {
        break missingId;
      }

      // findChildViewById only searches the root's descendants and would never match the root, so
      // this field is taken by casting rootView. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout viewViewTagPannel = (LinearLayout) rootView;

      return new CadmainViewTagBinding((LinearLayout) rootView, buttonViewTagAddCancel,
          buttonViewTagAddOK, buttonViewTagItemAdd, editTextViewTagName, imageButtonViewTagClose,
          listViewViewTag, radioButtonViewTagOld, viewViewTagAdd, viewViewTagMain,
          viewViewTagPannel);
    }
    // Each step assigns id before searching, so after a break id holds the lookup that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
