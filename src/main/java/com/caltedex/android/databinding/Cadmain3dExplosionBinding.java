/*
 * Wraps the view tree of the cadmain_3d_explosion layout so callers reach its close button, four
 * radio buttons, a radio group, a seek bar, two text views and two linear layouts through typed
 * final fields instead of repeated lookups. Both inflate overloads build the tree and pass it to
 * bind, which finds every required child by id in a fixed order. bind either returns a fully
 * populated instance or throws, naming the first id it could not find. A caller holding an already
 * inflated tree can call bind directly. An instance holds nothing beyond these view references.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind builds one only
 * after all eleven lookups succeed; every public field is therefore non-null.
 */
public final class Cadmain3dExplosionBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the LinearLayout type rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final RadioButton radioButtonExplosionC;

  @NonNull
  public final RadioButton radioButtonExplosionX;

  @NonNull
  public final RadioButton radioButtonExplosionY;

  @NonNull
  public final RadioButton radioButtonExplosionZ;

  @NonNull
  public final RadioGroup radioGroupExplosionMode;

  @NonNull
  public final SeekBar seekBarExplosionValue;

  @NonNull
  public final TextView textViewExplosionDepth;

  @NonNull
  public final TextView textViewExplosionLevel;

  @NonNull
  public final LinearLayout viewBlockCount;

  @NonNull
  public final LinearLayout viewExplosionDepthSelect;

  /**
   * Only stores references; all checking has already happened in bind before this runs.
   */
  private Cadmain3dExplosionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonClose, @NonNull RadioButton radioButtonExplosionC,
      @NonNull RadioButton radioButtonExplosionX, @NonNull RadioButton radioButtonExplosionY,
      @NonNull RadioButton radioButtonExplosionZ, @NonNull RadioGroup radioGroupExplosionMode,
      @NonNull SeekBar seekBarExplosionValue, @NonNull TextView textViewExplosionDepth,
      @NonNull TextView textViewExplosionLevel, @NonNull LinearLayout viewBlockCount,
      @NonNull LinearLayout viewExplosionDepthSelect) {
    this.rootView = rootView;
    this.imageButtonClose = imageButtonClose;
    this.radioButtonExplosionC = radioButtonExplosionC;
    this.radioButtonExplosionX = radioButtonExplosionX;
    this.radioButtonExplosionY = radioButtonExplosionY;
    this.radioButtonExplosionZ = radioButtonExplosionZ;
    this.radioGroupExplosionMode = radioGroupExplosionMode;
    this.seekBarExplosionValue = seekBarExplosionValue;
    this.textViewExplosionDepth = textViewExplosionDepth;
    this.textViewExplosionLevel = textViewExplosionLevel;
    this.viewBlockCount = viewBlockCount;
    this.viewExplosionDepthSelect = viewExplosionDepthSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dExplosionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dExplosionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params
    // here and the addView below is the single attach step.
    View root = inflater.inflate(R.layout.cadmain_3d_explosion, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind checks the fresh tree, a layout lacking any required id makes inflate throw as
    // well.
    return bind(root);
  }

  @NonNull
  public static Cadmain3dExplosionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup, so after a break it
    // still holds the id whose lookup returned null.
    int id;
    // Breaking out of this label skips the constructor and drops to the throw; since lookups run
    // in this order, only the first missing id is reported.
    missingId: {
      id = R.id.imageButtonClose;
      // findChildViewById returns null when no view below rootView has the id; a view found with
      // the id but of a different class fails the assignment with ClassCastException instead.
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.radioButtonExplosionC;
      RadioButton radioButtonExplosionC = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExplosionC == null) {
        break missingId;
      }

      id = R.id.radioButtonExplosionX;
      RadioButton radioButtonExplosionX = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExplosionX == null) {
        break missingId;
      }

      id = R.id.radioButtonExplosionY;
      RadioButton radioButtonExplosionY = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExplosionY == null) {
        break missingId;
      }

      id = R.id.radioButtonExplosionZ;
      RadioButton radioButtonExplosionZ = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExplosionZ == null) {
        break missingId;
      }

      id = R.id.radioGroupExplosionMode;
      RadioGroup radioGroupExplosionMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupExplosionMode == null) {
        break missingId;
      }

      id = R.id.seekBarExplosionValue;
      SeekBar seekBarExplosionValue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarExplosionValue == null) {
        break missingId;
      }

      id = R.id.textViewExplosionDepth;
      TextView textViewExplosionDepth = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplosionDepth == null) {
        break missingId;
      }

      id = R.id.textViewExplosionLevel;
      TextView textViewExplosionLevel = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplosionLevel == null) {
        break missingId;
      }

      id = R.id.viewBlockCount;
      LinearLayout viewBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockCount == null) {
        break missingId;
      }

      id = R.id.viewExplosionDepthSelect;
      LinearLayout viewExplosionDepthSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewExplosionDepthSelect == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all eleven children are found, so a root of
      // another class fails here with ClassCastException, not the missing-view message.
      return new Cadmain3dExplosionBinding((LinearLayout) rootView, imageButtonClose,
          radioButtonExplosionC, radioButtonExplosionX, radioButtonExplosionY, radioButtonExplosionZ,
          radioGroupExplosionMode, seekBarExplosionValue, textViewExplosionDepth,
          textViewExplosionLevel, viewBlockCount, viewExplosionDepthSelect);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message;
    // the local shares the label's name, which Java permits because labels use a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "com.caltedex.android:id/imageButtonClose".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
