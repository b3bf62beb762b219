/*
 * Holds typed references to the children of a panel whose root is a LinearLayout: a help image, a
 * message container with a text view, two radio buttons and two radio groups. Both inflate
 * overloads end in bind, which looks up every child by id and throws on the first one that is
 * absent, so a returned binding always has all seven references set. Every reference is final and
 * is assigned once in the private constructor.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainInputPanelTipsBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind casts the view it is passed to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewTipsMessageHelp;

  @NonNull
  public final RadioButton radioButton0First;

  @NonNull
  public final RadioButton radioButton0Second;

  @NonNull
  public final RadioGroup radioGroupCommandInputPanelFirst;

  @NonNull
  public final RadioGroup radioGroupCommandInputPanelSecond;

  @NonNull
  public final TextView textViewTipsMessageValue;

  @NonNull
  public final LinearLayout viewTipsMessage;

  /**
   * Private, so instances come only from bind. The First and Second radio parameters share a type
   * and sit side by side, so swapping them at the call in bind would still compile but would mix
   * up the two views.
   */
  private CadmainInputPanelTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewTipsMessageHelp, @NonNull RadioButton radioButton0First,
      @NonNull RadioButton radioButton0Second, @NonNull RadioGroup radioGroupCommandInputPanelFirst,
      @NonNull RadioGroup radioGroupCommandInputPanelSecond,
      @NonNull TextView textViewTipsMessageValue, @NonNull LinearLayout viewTipsMessage) {
    this.rootView = rootView;
    this.imageViewTipsMessageHelp = imageViewTipsMessageHelp;
    this.radioButton0First = radioButton0First;
    this.radioButton0Second = radioButton0Second;
    this.radioGroupCommandInputPanelFirst = radioGroupCommandInputPanelFirst;
    this.radioGroupCommandInputPanelSecond = radioGroupCommandInputPanelSecond;
    this.textViewTipsMessageValue = textViewTipsMessageValue;
    this.viewTipsMessage = viewTipsMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself when asked. Passing parent
   * still lets the inflater give the root layout params from it. An attachToParent of true
   * therefore needs a non-null parent.
   */
  @NonNull
  public static CadmainInputPanelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before it searches, so after a break id holds the first missing view. For
   * example, if radioButton0_First is absent, the help image is found, the block exits with id
   * equal to R.id.radioButton0_First, and the five later views are never looked up.
   */
  @NonNull
  public static CadmainInputPanelTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imageViewTipsMessageHelp;
      ImageView imageViewTipsMessageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTipsMessageHelp == null) {
        break missingId;
      }

      id = R.id.radioButton0_First;
      RadioButton radioButton0First = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0First == null) {
        break missingId;
      }

      id = R.id.radioButton0_Second;
      RadioButton radioButton0Second = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0Second == null) {
        break missingId;
      }

      id = R.id.radioGroupCommandInputPanel_First;
      RadioGroup radioGroupCommandInputPanelFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCommandInputPanelFirst == null) {
        break missingId;
      }

      id = R.id.radioGroupCommandInputPanel_Second;
      RadioGroup radioGroupCommandInputPanelSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCommandInputPanelSecond == null) {
        break missingId;
      }

      id = R.id.textViewTipsMessageValue;
      TextView textViewTipsMessageValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTipsMessageValue == null) {
        break missingId;
      }

      id = R.id.viewTipsMessage;
      LinearLayout viewTipsMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsMessage == null) {
        break missingId;
      }

      return new CadmainInputPanelTipsBinding((LinearLayout) rootView, imageViewTipsMessageHelp,
          radioButton0First, radioButton0Second, radioGroupCommandInputPanelFirst,
          radioGroupCommandInputPanelSecond, textViewTipsMessageValue, viewTipsMessage);
    }
    // getResourceName gives the full package:type/entry name of that id, so the
    // NullPointerException message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
