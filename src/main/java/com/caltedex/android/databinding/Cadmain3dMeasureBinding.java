/*
 * Holds typed references to the views of the cadmain_3d_measure layout, so callers need no
 * repeated id lookups. A caller gets an instance from one of the inflate overloads, which inflate
 * the layout and pass the resulting tree to bind, or by calling bind directly on a tree inflated
 * elsewhere. bind resolves every id in a fixed sequence. Only when all of them are found does it
 * call the private constructor, which stores each reference in a final field. getRoot then exposes
 * the ScrollView at the top of the tree for the caller to attach or display.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * Implementing ViewBinding lets code that only needs the root treat this like any other binding.
 * The instance keeps strong references to every bound view, so holding it longer than the view
 * tree keeps that whole tree reachable.
 */
public final class Cadmain3dMeasureBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to ScrollView, so a layout whose root is
   * another class fails there with a ClassCastException, and only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Sixteen buttons start here, in the same sequence the constructor takes them and bind looks
   * them up. Each is non-null because bind throws before construction if any one is absent.
   */
  @NonNull
  public final Button buttonCircleArc;

  @NonNull
  public final Button buttonCircleDiameter;

  @NonNull
  public final Button buttonCircleRadius;

  @NonNull
  public final Button buttonDistanceL2L;

  @NonNull
  public final Button buttonDistanceL2S;

  @NonNull
  public final Button buttonDistanceL2S01;

  @NonNull
  public final Button buttonDistanceP2L;

  @NonNull
  public final Button buttonDistanceP2P;

  @NonNull
  public final Button buttonDistanceP2S;

  @NonNull
  public final Button buttonDistanceS2S;

  @NonNull
  public final Button buttonDistanceS2S01;

  @NonNull
  public final Button buttonDistanceSmart;

  /**
   * The last four buttons carry ViewAttribute in their ids and close the button group; their order
   * must stay aligned with the constructor parameters, since arguments are matched by position,
   * not by name.
   */
  @NonNull
  public final Button buttonViewAttributeLine;

  @NonNull
  public final Button buttonViewAttributeModel;

  @NonNull
  public final Button buttonViewAttributePoint;

  @NonNull
  public final Button buttonViewAttributeSurface;

  /**
   * The only CheckBox in the binding. Its checked state lives in the view itself, so reading it
   * through this field gives the current state shown on screen.
   */
  @NonNull
  public final CheckBox checkBoxMeasureResultStatus;

  /**
   * Sixteen image views start here. Each shares its suffix with one of the sixteen buttons above,
   * for example Distance_P2P with buttonDistance_P2P, but nothing in this class links them; any
   * pairing is up to the caller.
   */
  @NonNull
  public final ImageView imageViewVIPAttributeLine;

  @NonNull
  public final ImageView imageViewVIPAttributeModel;

  @NonNull
  public final ImageView imageViewVIPAttributePoint;

  @NonNull
  public final ImageView imageViewVIPAttributeSurface;

  @NonNull
  public final ImageView imageViewVIPCircleArc;

  @NonNull
  public final ImageView imageViewVIPCircleDiameter;

  @NonNull
  public final ImageView imageViewVIPCircleRadius;

  @NonNull
  public final ImageView imageViewVIPDistanceL2L;

  @NonNull
  public final ImageView imageViewVIPDistanceL2S;

  @NonNull
  public final ImageView imageViewVIPDistanceL2S01;

  @NonNull
  public final ImageView imageViewVIPDistanceP2L;

  @NonNull
  public final ImageView imageViewVIPDistanceP2P;

  @NonNull
  public final ImageView imageViewVIPDistanceP2S;

  @NonNull
  public final ImageView imageViewVIPDistanceS2S;

  @NonNull
  public final ImageView imageViewVIPDistanceS2S01;

  @NonNull
  public final ImageView imageViewVIPDistanceSmart;

  /**
   * The single TextView. Like every other field it is resolved by id from anywhere under the root,
   * not only among the root's direct children.
   */
  @NonNull
  public final TextView textViewMeasureClear;

  /**
   * Nineteen FrameLayout fields begin here. Sixteen reuse the suffixes of the buttons, while
   * viewAttribute_5, viewCircle_4 and viewCircle_5 have no matching button or image.
   */
  @NonNull
  public final FrameLayout viewAttribute5;

  @NonNull
  public final FrameLayout viewAttributeLine;

  @NonNull
  public final FrameLayout viewAttributeModel;

  @NonNull
  public final FrameLayout viewAttributePoint;

  @NonNull
  public final FrameLayout viewAttributeSurface;

  @NonNull
  public final FrameLayout viewCircle4;

  @NonNull
  public final FrameLayout viewCircle5;

  @NonNull
  public final FrameLayout viewCircleArc;

  @NonNull
  public final FrameLayout viewCircleDiameter;

  @NonNull
  public final FrameLayout viewCircleRadius;

  /**
   * The two LinearLayout fields; every other container is a FrameLayout. If the layout gives
   * either id to a view of another class, the typed assignment in bind fails with a
   * ClassCastException instead of yielding null.
   */
  @NonNull
  public final LinearLayout viewDistance001;

  @NonNull
  public final LinearLayout viewDistance002;

  @NonNull
  public final FrameLayout viewDistanceL2L;

  @NonNull
  public final FrameLayout viewDistanceL2S;

  @NonNull
  public final FrameLayout viewDistanceL2S01;

  @NonNull
  public final FrameLayout viewDistanceP2L;

  @NonNull
  public final FrameLayout viewDistanceP2P;

  @NonNull
  public final FrameLayout viewDistanceP2S;

  @NonNull
  public final FrameLayout viewDistanceS2S;

  @NonNull
  public final FrameLayout viewDistanceS2S01;

  @NonNull
  public final FrameLayout viewDistanceSmart;

  /**
   * Private, so the only route to an instance is bind, which makes sure every argument is
   * non-null. The constructor performs no checks of its own and stores each argument as given, in
   * the order of the parameter list.
   */
  private Cadmain3dMeasureBinding(@NonNull ScrollView rootView, @NonNull Button buttonCircleArc,
      @NonNull Button buttonCircleDiameter, @NonNull Button buttonCircleRadius,
      @NonNull Button buttonDistanceL2L, @NonNull Button buttonDistanceL2S,
      @NonNull Button buttonDistanceL2S01, @NonNull Button buttonDistanceP2L,
      @NonNull Button buttonDistanceP2P, @NonNull Button buttonDistanceP2S,
      @NonNull Button buttonDistanceS2S, @NonNull Button buttonDistanceS2S01,
      @NonNull Button buttonDistanceSmart, @NonNull Button buttonViewAttributeLine,
      @NonNull Button buttonViewAttributeModel, @NonNull Button buttonViewAttributePoint,
      @NonNull Button buttonViewAttributeSurface, @NonNull CheckBox checkBoxMeasureResultStatus,
      @NonNull ImageView imageViewVIPAttributeLine, @NonNull ImageView imageViewVIPAttributeModel,
      @NonNull ImageView imageViewVIPAttributePoint, @NonNull ImageView imageViewVIPAttributeSurface,
      @NonNull ImageView imageViewVIPCircleArc, @NonNull ImageView imageViewVIPCircleDiameter,
      @NonNull ImageView imageViewVIPCircleRadius, @NonNull ImageView imageViewVIPDistanceL2L,
      @NonNull ImageView imageViewVIPDistanceL2S, @NonNull ImageView imageViewVIPDistanceL2S01,
      @NonNull ImageView imageViewVIPDistanceP2L, @NonNull ImageView imageViewVIPDistanceP2P,
      @NonNull ImageView imageViewVIPDistanceP2S, @NonNull ImageView imageViewVIPDistanceS2S,
      @NonNull ImageView imageViewVIPDistanceS2S01, @NonNull ImageView imageViewVIPDistanceSmart,
      @NonNull TextView textViewMeasureClear, @NonNull FrameLayout viewAttribute5,
      @NonNull FrameLayout viewAttributeLine, @NonNull FrameLayout viewAttributeModel,
      @NonNull FrameLayout viewAttributePoint, @NonNull FrameLayout viewAttributeSurface,
      @NonNull FrameLayout viewCircle4, @NonNull FrameLayout viewCircle5,
      @NonNull FrameLayout viewCircleArc, @NonNull FrameLayout viewCircleDiameter,
      @NonNull FrameLayout viewCircleRadius, @NonNull LinearLayout viewDistance001,
      @NonNull LinearLayout viewDistance002, @NonNull FrameLayout viewDistanceL2L,
      @NonNull FrameLayout viewDistanceL2S, @NonNull FrameLayout viewDistanceL2S01,
      @NonNull FrameLayout viewDistanceP2L, @NonNull FrameLayout viewDistanceP2P,
      @NonNull FrameLayout viewDistanceP2S, @NonNull FrameLayout viewDistanceS2S,
      @NonNull FrameLayout viewDistanceS2S01, @NonNull FrameLayout viewDistanceSmart) {
    // The root is stored first; getRoot returns this exact reference.
    this.rootView = rootView;
    this.buttonCircleArc = buttonCircleArc;
    this.buttonCircleDiameter = buttonCircleDiameter;
    this.buttonCircleRadius = buttonCircleRadius;
    this.buttonDistanceL2L = buttonDistanceL2L;
    this.buttonDistanceL2S = buttonDistanceL2S;
    this.buttonDistanceL2S01 = buttonDistanceL2S01;
    this.buttonDistanceP2L = buttonDistanceP2L;
    this.buttonDistanceP2P = buttonDistanceP2P;
    this.buttonDistanceP2S = buttonDistanceP2S;
    this.buttonDistanceS2S = buttonDistanceS2S;
    this.buttonDistanceS2S01 = buttonDistanceS2S01;
    this.buttonDistanceSmart = buttonDistanceSmart;
    this.buttonViewAttributeLine = buttonViewAttributeLine;
    this.buttonViewAttributeModel = buttonViewAttributeModel;
    this.buttonViewAttributePoint = buttonViewAttributePoint;
    this.buttonViewAttributeSurface = buttonViewAttributeSurface;
    this.checkBoxMeasureResultStatus = checkBoxMeasureResultStatus;
    this.imageViewVIPAttributeLine = imageViewVIPAttributeLine;
    this.imageViewVIPAttributeModel = imageViewVIPAttributeModel;
    this.imageViewVIPAttributePoint = imageViewVIPAttributePoint;
    this.imageViewVIPAttributeSurface = imageViewVIPAttributeSurface;
    this.imageViewVIPCircleArc = imageViewVIPCircleArc;
    this.imageViewVIPCircleDiameter = imageViewVIPCircleDiameter;
    this.imageViewVIPCircleRadius = imageViewVIPCircleRadius;
    this.imageViewVIPDistanceL2L = imageViewVIPDistanceL2L;
    this.imageViewVIPDistanceL2S = imageViewVIPDistanceL2S;
    this.imageViewVIPDistanceL2S01 = imageViewVIPDistanceL2S01;
    this.imageViewVIPDistanceP2L = imageViewVIPDistanceP2L;
    this.imageViewVIPDistanceP2P = imageViewVIPDistanceP2P;
    this.imageViewVIPDistanceP2S = imageViewVIPDistanceP2S;
    this.imageViewVIPDistanceS2S = imageViewVIPDistanceS2S;
    this.imageViewVIPDistanceS2S01 = imageViewVIPDistanceS2S01;
    this.imageViewVIPDistanceSmart = imageViewVIPDistanceSmart;
    this.textViewMeasureClear = textViewMeasureClear;
    this.viewAttribute5 = viewAttribute5;
    this.viewAttributeLine = viewAttributeLine;
    this.viewAttributeModel = viewAttributeModel;
    this.viewAttributePoint = viewAttributePoint;
    this.viewAttributeSurface = viewAttributeSurface;
    this.viewCircle4 = viewCircle4;
    this.viewCircle5 = viewCircle5;
    this.viewCircleArc = viewCircleArc;
    this.viewCircleDiameter = viewCircleDiameter;
    this.viewCircleRadius = viewCircleRadius;
    this.viewDistance001 = viewDistance001;
    this.viewDistance002 = viewDistance002;
    this.viewDistanceL2L = viewDistanceL2L;
    this.viewDistanceL2S = viewDistanceL2S;
    this.viewDistanceL2S01 = viewDistanceL2S01;
    this.viewDistanceP2L = viewDistanceP2L;
    this.viewDistanceP2P = viewDistanceP2P;
    this.viewDistanceP2S = viewDistanceP2S;
    this.viewDistanceS2S = viewDistanceS2S;
    this.viewDistanceS2S01 = viewDistanceS2S01;
    // Last of 56 assignments: the root plus 55 public views, matching the 56 constructor
    // parameters one for one.
    this.viewDistanceSmart = viewDistanceSmart;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get a ScrollView without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a tree with no container. The inflated root gets no layout parameters
   * from a parent, and attaching it is left to the caller.
   */
  @NonNull
  public static Cadmain3dMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the parent.addView branch of the
    // three-argument form is never reached from here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates cadmain_3d_measure and binds it. When attachToParent is true, parent must be
   * non-null, because it is dereferenced directly to add the root.
   */
  @NonNull
  public static Cadmain3dMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so the inflater returns
    // the layout's own root rather than the parent. A non-null parent still lets the inflater
    // build layout parameters that suit that parent type.
    View root = inflater.inflate(R.layout.cadmain_3d_measure, parent, false);
    // Attaching by hand after inflation keeps root pointing at the ScrollView, which bind needs
    // for its lookups and cast. addView with one argument appends the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw. Because the attach step runs first, a failed bind after
    // attachToParent leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 55 ids. It inflates nothing, so it can also wrap a
   * tree that was inflated elsewhere.
   */
  @NonNull
  public static Cadmain3dMeasureBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block and is reported.
    int id;
    // The label and the later local String are both named missingId; Java keeps labels and
    // variables in separate namespaces, so they do not clash. Each break jumps past the return to
    // the code after the block.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds the id that just came back
      // null, and that is the id the error message reports.
      id = R.id.buttonCircle_Arc;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. The result is cast to Button at this assignment, so a match of another class
      // throws ClassCastException rather than being reported as missing.
      Button buttonCircleArc = ViewBindings.findChildViewById(rootView, id);
      if (buttonCircleArc == null) {
        break missingId;
      }

      id = R.id.buttonCircle_Diameter;
      Button buttonCircleDiameter = ViewBindings.findChildViewById(rootView, id);
      if (buttonCircleDiameter == null) {
        break missingId;
      }

      id = R.id.buttonCircle_Radius;
      Button buttonCircleRadius = ViewBindings.findChildViewById(rootView, id);
      if (buttonCircleRadius == null) {
        break missingId;
      }

      id = R.id.buttonDistance_L2L;
      Button buttonDistanceL2L = ViewBindings.findChildViewById(rootView, id);
      if (buttonDistanceL2L == null) {
        break missingId;
      }

      id = R.id.buttonDistance_L2S;
      Button buttonDistanceL2S = ViewBindings.findChildViewById(rootView, id);
      if (buttonDistanceL2S == null) {
        break missingId;
      }

      id = R.id.buttonDistance_L2S01;
      Button buttonDistanceL2S01 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDistanceL2S01 == null) {
        break missingId;
      }

      id = R.id.buttonDistance_P2L;
      Button buttonDistanceP2L = ViewBindings.findChildViewById(rootView, id);
      if (buttonDistanceP2L == null) {
        break missingId;
      }

      id = R.id.buttonDistance_P2P;
      Button buttonDistanceP2P = ViewBindings.findChildViewById(rootView, id);
      if (buttonDistanceP2P == null) {
        break missingId;
      }

      id = R.id.buttonDistance_P2S;
      Button buttonDistanceP2S = ViewBindings.findChildViewById(rootView, id);
      if (buttonDistanceP2S == null) {
        break missingId;
      }

      id = R.id.buttonDistance_S2S;
      Button buttonDistanceS2S = ViewBindings.findChildViewById(rootView, id);
      if (buttonDistanceS2S == null) {
        break missingId;
      }

      id = R.id.buttonDistance_S2S01;
      Button buttonDistanceS2S01 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDistanceS2S01 == null) {
        break missingId;
      }

      id = R.id.buttonDistance_Smart;
      Button buttonDistanceSmart = ViewBindings.findChildViewById(rootView, id);
      if (buttonDistanceSmart == null) {
        break missingId;
      }

      id = R.id.buttonViewAttribute_Line;
      Button buttonViewAttributeLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAttributeLine == null) {
        break missingId;
      }

      id = R.id.buttonViewAttribute_Model;
      Button buttonViewAttributeModel = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAttributeModel == null) {
        break missingId;
      }

      id = R.id.buttonViewAttribute_Point;
      Button buttonViewAttributePoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAttributePoint == null) {
        break missingId;
      }

      id = R.id.buttonViewAttribute_Surface;
      Button buttonViewAttributeSurface = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAttributeSurface == null) {
        break missingId;
      }

      // Lookups continue in the same pattern. The sequence runs alphabetically by id name, so when
      // several views are absent the error names whichever comes first in this alphabetical list.
      id = R.id.checkBoxMeasureResultStatus;
      CheckBox checkBoxMeasureResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMeasureResultStatus == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Attribute_Line;
      ImageView imageViewVIPAttributeLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPAttributeLine == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Attribute_Model;
      ImageView imageViewVIPAttributeModel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPAttributeModel == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Attribute_Point;
      ImageView imageViewVIPAttributePoint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPAttributePoint == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Attribute_Surface;
      ImageView imageViewVIPAttributeSurface = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPAttributeSurface == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Circle_Arc;
      ImageView imageViewVIPCircleArc = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPCircleArc == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Circle_Diameter;
      ImageView imageViewVIPCircleDiameter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPCircleDiameter == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Circle_Radius;
      ImageView imageViewVIPCircleRadius = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPCircleRadius == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Distance_L2L;
      ImageView imageViewVIPDistanceL2L = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPDistanceL2L == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Distance_L2S;
      ImageView imageViewVIPDistanceL2S = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPDistanceL2S == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Distance_L2S01;
      ImageView imageViewVIPDistanceL2S01 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPDistanceL2S01 == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Distance_P2L;
      ImageView imageViewVIPDistanceP2L = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPDistanceP2L == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Distance_P2P;
      ImageView imageViewVIPDistanceP2P = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPDistanceP2P == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Distance_P2S;
      ImageView imageViewVIPDistanceP2S = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPDistanceP2S == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Distance_S2S;
      ImageView imageViewVIPDistanceS2S = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPDistanceS2S == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Distance_S2S01;
      ImageView imageViewVIPDistanceS2S01 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPDistanceS2S01 == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Distance_Smart;
      ImageView imageViewVIPDistanceSmart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPDistanceSmart == null) {
        break missingId;
      }

      // A TextView lookup. Subclasses such as Button or CheckBox also pass this cast, so here only
      // the id is enforced, not the exact class.
      id = R.id.textViewMeasureClear;
      TextView textViewMeasureClear = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureClear == null) {
        break missingId;
      }

      // Container lookups begin. Nothing here checks that the buttons found earlier sit inside
      // these containers, only that every id exists somewhere under the root.
      id = R.id.viewAttribute_5;
      FrameLayout viewAttribute5 = ViewBindings.findChildViewById(rootView, id);
      if (viewAttribute5 == null) {
        break missingId;
      }

      id = R.id.viewAttribute_Line;
      FrameLayout viewAttributeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewAttributeLine == null) {
        break missingId;
      }

      id = R.id.viewAttribute_Model;
      FrameLayout viewAttributeModel = ViewBindings.findChildViewById(rootView, id);
      if (viewAttributeModel == null) {
        break missingId;
      }

      id = R.id.viewAttribute_Point;
      FrameLayout viewAttributePoint = ViewBindings.findChildViewById(rootView, id);
      if (viewAttributePoint == null) {
        break missingId;
      }

      id = R.id.viewAttribute_Surface;
      FrameLayout viewAttributeSurface = ViewBindings.findChildViewById(rootView, id);
      if (viewAttributeSurface == null) {
        break missingId;
      }

      id = R.id.viewCircle_4;
      FrameLayout viewCircle4 = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle4 == null) {
        break missingId;
      }

      id = R.id.viewCircle_5;
      FrameLayout viewCircle5 = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle5 == null) {
        break missingId;
      }

      id = R.id.viewCircle_Arc;
      FrameLayout viewCircleArc = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleArc == null) {
        break missingId;
      }

      id = R.id.viewCircle_Diameter;
      FrameLayout viewCircleDiameter = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleDiameter == null) {
        break missingId;
      }

      id = R.id.viewCircle_Radius;
      FrameLayout viewCircleRadius = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleRadius == null) {
        break missingId;
      }

      id = R.id.viewDistance_001;
      LinearLayout viewDistance001 = ViewBindings.findChildViewById(rootView, id);
      if (viewDistance001 == null) {
        break missingId;
      }

      id = R.id.viewDistance_002;
      LinearLayout viewDistance002 = ViewBindings.findChildViewById(rootView, id);
      if (viewDistance002 == null) {
        break missingId;
      }

      id = R.id.viewDistance_L2L;
      FrameLayout viewDistanceL2L = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceL2L == null) {
        break missingId;
      }

      id = R.id.viewDistance_L2S;
      FrameLayout viewDistanceL2S = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceL2S == null) {
        break missingId;
      }

      id = R.id.viewDistance_L2S01;
      FrameLayout viewDistanceL2S01 = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceL2S01 == null) {
        break missingId;
      }

      id = R.id.viewDistance_P2L;
      FrameLayout viewDistanceP2L = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceP2L == null) {
        break missingId;
      }

      id = R.id.viewDistance_P2P;
      FrameLayout viewDistanceP2P = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceP2P == null) {
        break missingId;
      }

      id = R.id.viewDistance_P2S;
      FrameLayout viewDistanceP2S = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceP2S == null) {
        break missingId;
      }

      id = R.id.viewDistance_S2S;
      FrameLayout viewDistanceS2S = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceS2S == null) {
        break missingId;
      }

      id = R.id.viewDistance_S2S01;
      FrameLayout viewDistanceS2S01 = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceS2S01 == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means all 55 ids resolved to non-null views.
      id = R.id.viewDistance_Smart;
      FrameLayout viewDistanceSmart = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceSmart == null) {
        break missingId;
      }

      // The cast of rootView to ScrollView happens only here, after every lookup, so a wrong root
      // type still costs a full search before it fails.
      return new Cadmain3dMeasureBinding((ScrollView) rootView, buttonCircleArc, buttonCircleDiameter,
          buttonCircleRadius, buttonDistanceL2L, buttonDistanceL2S, buttonDistanceL2S01,
          buttonDistanceP2L, buttonDistanceP2P, buttonDistanceP2S, buttonDistanceS2S,
          buttonDistanceS2S01, buttonDistanceSmart, buttonViewAttributeLine,
          buttonViewAttributeModel, buttonViewAttributePoint, buttonViewAttributeSurface,
          checkBoxMeasureResultStatus, imageViewVIPAttributeLine, imageViewVIPAttributeModel,
          imageViewVIPAttributePoint, imageViewVIPAttributeSurface, imageViewVIPCircleArc,
          imageViewVIPCircleDiameter, imageViewVIPCircleRadius, imageViewVIPDistanceL2L,
          imageViewVIPDistanceL2S, imageViewVIPDistanceL2S01, imageViewVIPDistanceP2L,
          imageViewVIPDistanceP2P, imageViewVIPDistanceP2S, imageViewVIPDistanceS2S,
          imageViewVIPDistanceS2S01, imageViewVIPDistanceSmart, textViewMeasureClear, viewAttribute5,
          viewAttributeLine, viewAttributeModel, viewAttributePoint, viewAttributeSurface,
          viewCircle4, viewCircle5, viewCircleArc, viewCircleDiameter, viewCircleRadius,
          viewDistance001, viewDistance002, viewDistanceL2L, viewDistanceL2S, viewDistanceL2S01,
          viewDistanceP2L, viewDistanceP2P, viewDistanceP2S, viewDistanceS2S, viewDistanceS2S01,
          viewDistanceSmart);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the id instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    // Nothing here catches it, so the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
