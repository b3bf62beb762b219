/*
 * Binds the dialog_cad_layer_create layout so callers get its eight named child views, among them
 * an EditText, a ShapeTextView, a ScrollView and an RCView_LinearLayout, as typed final fields.
 * The inflate overloads create the tree and pass its root to bind. bind resolves each id beneath
 * that root in a fixed order and only then calls the private constructor. A binding therefore
 * either holds all eight views or is never created, since the first failed lookup ends in a
 * NullPointerException naming the missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class DialogCadLayerCreateBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; every field below refers to a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLayerCreate;

  @NonNull
  public final EditText editTextLayerName;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ImageView imageViewLayerColor;

  /**
   * The layout element for this id must be a ShapeTextView, because bind assigns the lookup result
   * to this type and a different class fails there with ClassCastException.
   */
  @NonNull
  public final ShapeTextView imageViewPanelChangeColor;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final RelativeLayout textViewLayerColor;

  @NonNull
  public final RCView_LinearLayout viewDrawingAD;

  /**
   * Receives views already checked for null by bind; it only stores them.
   */
  private DialogCadLayerCreateBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLayerCreate, @NonNull EditText editTextLayerName,
      @NonNull ImageButton imageButtonClose, @NonNull ImageView imageViewLayerColor,
      @NonNull ShapeTextView imageViewPanelChangeColor, @NonNull ScrollView scrollView1,
      @NonNull RelativeLayout textViewLayerColor, @NonNull RCView_LinearLayout viewDrawingAD) {
    this.rootView = rootView;
    this.buttonLayerCreate = buttonLayerCreate;
    this.editTextLayerName = editTextLayerName;
    this.imageButtonClose = imageButtonClose;
    this.imageViewLayerColor = imageViewLayerColor;
    this.imageViewPanelChangeColor = imageViewPanelChangeColor;
    this.scrollView1 = scrollView1;
    this.textViewLayerColor = textViewLayerColor;
    this.viewDrawingAD = viewDrawingAD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadLayerCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, so the root is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadLayerCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, which bind needs; with parent
    // null the root's layout_ attributes are dropped.
    View root = inflater.inflate(R.layout.dialog_cad_layer_create, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadLayerCreateBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order sets which id is reported: if editTextLayerName and scrollView1 are both
      // missing, the message names editTextLayerName.
      id = R.id.buttonLayerCreate;
      Button buttonLayerCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayerCreate == null) {
        break missingId;
      }

      id = R.id.editTextLayerName;
      EditText editTextLayerName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayerName == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.imageViewLayerColor;
      ImageView imageViewLayerColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerColor == null) {
        break missingId;
      }

      id = R.id.imageViewPanelChangeColor;
      ShapeTextView imageViewPanelChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPanelChangeColor == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textViewLayerColor;
      RelativeLayout textViewLayerColor = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayerColor == null) {
        break missingId;
      }

      id = R.id.viewDrawingAD;
      RCView_LinearLayout viewDrawingAD = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAD == null) {
        break missingId;
      }

      return new DialogCadLayerCreateBinding((LinearLayout) rootView, buttonLayerCreate,
          editTextLayerName, imageButtonClose, imageViewLayerColor, imageViewPanelChangeColor,
          scrollView1, textViewLayerColor, viewDrawingAD);
    }
    // Only a break reaches this line, so id is the failed lookup; a missing scrollView1 gives
    // "com.caltedex.android:id/scrollView1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
