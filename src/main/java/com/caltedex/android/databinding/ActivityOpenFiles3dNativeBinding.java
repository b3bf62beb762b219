/*
 * Binds the views of the activity_open_files_3d_native layout to typed final fields, so callers
 * can reach each widget without their own findViewById calls. inflate inflates the layout and then
 * delegates to bind, or a caller can hand an already inflated root straight to bind. bind resolves
 * every required id in a fixed order. It either returns an instance with every field set or throws
 * a NullPointerException naming the first id it could not find, so a returned binding never holds
 * a null field. Two fields are nested bindings for included layouts rather than plain views.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.rensabex.Measure3D_DraggableView;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so a
 * binding's views never change after creation.
 */
public final class ActivityOpenFiles3dNativeBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutTopToolsBarLeft;

  /**
   * This is a nested binding object wrapping the included layout found under id
   * linearLayoutTopToolsBarRight, not a view; inner views of that include are reached through it.
   */
  @NonNull
  public final Cadmain3dMenusTopLeftBinding linearLayoutTopToolsBarRight;

  @NonNull
  public final Measure3D_DraggableView measure3DDraggableView;

  @NonNull
  public final ProgressBar progressBar3D;

  @NonNull
  public final TextView textViewTransformVersion;

  @NonNull
  public final FrameLayout viewCADView3DContainer;

  @NonNull
  public final TextView viewMaxFPSValue;

  @NonNull
  public final LinearLayout viewMeasuret3DPanelShow;

  @NonNull
  public final LinearLayout viewMeasuret3DPanelShowSmart;

  @NonNull
  public final LinearLayout viewMenusChildBackgroundColor;

  @NonNull
  public final LinearLayout viewMenusChildExplosion;

  @NonNull
  public final LinearLayout viewMenusChildMeasure3D;

  @NonNull
  public final LinearLayout viewMenusChildSection;

  @NonNull
  public final LinearLayout viewMenusChildTree;

  @NonNull
  public final LinearLayout viewMenusChildViewDirection;

  @NonNull
  public final LinearLayout viewMenusChildViewStyle;

  /**
   * Also a nested binding, built from the view found under id viewPanelTipsMessage, rather than
   * the view itself.
   */
  @NonNull
  public final CadmainInputPanelTipsBinding viewPanelTipsMessage;

  @NonNull
  public final LinearLayout viewToolsBarBottom;

  @NonNull
  public final LinearLayout viewToolsBarTop;

  @NonNull
  public final ImageButton viewTopClose;

  @NonNull
  public final ImageButton viewTopExitScreen;

  /**
   * Only bind calls this, and only after every lookup has returned non-null; it just stores the
   * arguments.
   */
  private ActivityOpenFiles3dNativeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayoutTopToolsBarLeft,
      @NonNull Cadmain3dMenusTopLeftBinding linearLayoutTopToolsBarRight,
      @NonNull Measure3D_DraggableView measure3DDraggableView,
      @NonNull ProgressBar progressBar3D, @NonNull TextView textViewTransformVersion,
      @NonNull FrameLayout viewCADView3DContainer, @NonNull TextView viewMaxFPSValue,
      @NonNull LinearLayout viewMeasuret3DPanelShow,
      @NonNull LinearLayout viewMeasuret3DPanelShowSmart,
      @NonNull LinearLayout viewMenusChildBackgroundColor,
      @NonNull LinearLayout viewMenusChildExplosion,
      @NonNull LinearLayout viewMenusChildMeasure3D, @NonNull LinearLayout viewMenusChildSection,
      @NonNull LinearLayout viewMenusChildTree,
      @NonNull LinearLayout viewMenusChildViewDirection,
      @NonNull LinearLayout viewMenusChildViewStyle,
      @NonNull CadmainInputPanelTipsBinding viewPanelTipsMessage,
      @NonNull LinearLayout viewToolsBarBottom, @NonNull LinearLayout viewToolsBarTop,
      @NonNull ImageButton viewTopClose, @NonNull ImageButton viewTopExitScreen) {
    this.rootView = rootView;
    this.linearLayoutTopToolsBarLeft = linearLayoutTopToolsBarLeft;
    this.linearLayoutTopToolsBarRight = linearLayoutTopToolsBarRight;
    this.measure3DDraggableView = measure3DDraggableView;
    this.progressBar3D = progressBar3D;
    this.textViewTransformVersion = textViewTransformVersion;
    this.viewCADView3DContainer = viewCADView3DContainer;
    this.viewMaxFPSValue = viewMaxFPSValue;
    this.viewMeasuret3DPanelShow = viewMeasuret3DPanelShow;
    this.viewMeasuret3DPanelShowSmart = viewMeasuret3DPanelShowSmart;
    this.viewMenusChildBackgroundColor = viewMenusChildBackgroundColor;
    this.viewMenusChildExplosion = viewMenusChildExplosion;
    this.viewMenusChildMeasure3D = viewMenusChildMeasure3D;
    this.viewMenusChildSection = viewMenusChildSection;
    this.viewMenusChildTree = viewMenusChildTree;
    this.viewMenusChildViewDirection = viewMenusChildViewDirection;
    this.viewMenusChildViewStyle = viewMenusChildViewStyle;
    this.viewPanelTipsMessage = viewPanelTipsMessage;
    this.viewToolsBarBottom = viewToolsBarBottom;
    this.viewToolsBarTop = viewToolsBarTop;
    this.viewTopClose = viewTopClose;
    this.viewTopExitScreen = viewTopExitScreen;
  }

  /**
   * Satisfies ViewBinding by returning the same root bind received, narrowed to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityOpenFiles3dNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenFiles3dNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout params from parent
    // without attaching it; attaching is done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_open_files_3d_native, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if an id is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOpenFiles3dNativeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; each step writes it before searching, so after a
    // break it names exactly the view that failed.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path
    // after it. Lookups run in the listed order, so only the first missing id is reported.
    // Example: if progressBar3D is absent, the three earlier lookups pass, id equals
    // R.id.progressBar3D at the break, and the message ends with that resource's name.
    missingId: {
      id = R.id.linearLayoutTopToolsBarLeft;
      LinearLayout linearLayoutTopToolsBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTopToolsBarLeft == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopToolsBarRight;
      // The include's root is fetched as a plain View because it is only handed to the nested
      // binding's own bind on the next step.
      View linearLayoutTopToolsBarRight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTopToolsBarRight == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises surfaces
      // before later ids are checked.
      Cadmain3dMenusTopLeftBinding binding_linearLayoutTopToolsBarRight = Cadmain3dMenusTopLeftBinding.bind(linearLayoutTopToolsBarRight);

      id = R.id.measure3D_DraggableView;
      Measure3D_DraggableView measure3DDraggableView = ViewBindings.findChildViewById(rootView, id);
      if (measure3DDraggableView == null) {
        break missingId;
      }

      id = R.id.progressBar3D;
      ProgressBar progressBar3D = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3D == null) {
        break missingId;
      }

      id = R.id.textViewTransformVersion;
      TextView textViewTransformVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransformVersion == null) {
        break missingId;
      }

      id = R.id.viewCADView_3D_Container;
      FrameLayout viewCADView3DContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCADView3DContainer == null) {
        break missingId;
      }

      id = R.id.viewMaxFPSValue;
      TextView viewMaxFPSValue = ViewBindings.findChildViewById(rootView, id);
      if (viewMaxFPSValue == null) {
        break missingId;
      }

      id = R.id.viewMeasuret3DPanelShow;
      LinearLayout viewMeasuret3DPanelShow = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasuret3DPanelShow == null) {
        break missingId;
      }

      id = R.id.viewMeasuret3DPanelShow_Smart;
      LinearLayout viewMeasuret3DPanelShowSmart = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasuret3DPanelShowSmart == null) {
        break missingId;
      }

      id = R.id.viewMenusChild_background_color;
      LinearLayout viewMenusChildBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusChildBackgroundColor == null) {
        break missingId;
      }

      id = R.id.viewMenusChild_explosion;
      LinearLayout viewMenusChildExplosion = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusChildExplosion == null) {
        break missingId;
      }

      id = R.id.viewMenusChild_measure3D;
      LinearLayout viewMenusChildMeasure3D = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusChildMeasure3D == null) {
        break missingId;
      }

      id = R.id.viewMenusChild_section;
      LinearLayout viewMenusChildSection = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusChildSection == null) {
        break missingId;
      }

      id = R.id.viewMenusChild_tree;
      LinearLayout viewMenusChildTree = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusChildTree == null) {
        break missingId;
      }

      id = R.id.viewMenusChild_view_direction;
      LinearLayout viewMenusChildViewDirection = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusChildViewDirection == null) {
        break missingId;
      }

      id = R.id.viewMenusChild_view_style;
      LinearLayout viewMenusChildViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusChildViewStyle == null) {
        break missingId;
      }

      id = R.id.viewPanelTipsMessage;
      // Like the top-right toolbar, this include root is taken as a plain View and wrapped by its
      // own binding class.
      View viewPanelTipsMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelTipsMessage == null) {
        break missingId;
      }
      CadmainInputPanelTipsBinding binding_viewPanelTipsMessage = CadmainInputPanelTipsBinding.bind(viewPanelTipsMessage);

      id = R.id.viewToolsBar_Bottom;
      LinearLayout viewToolsBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewToolsBarBottom == null) {
        break missingId;
      }

      id = R.id.viewToolsBar_Top;
      LinearLayout viewToolsBarTop = ViewBindings.findChildViewById(rootView, id);
      if (viewToolsBarTop == null) {
        break missingId;
      }

      id = R.id.viewTopClose;
      ImageButton viewTopClose = ViewBindings.findChildViewById(rootView, id);
      if (viewTopClose == null) {
        break missingId;
      }

      id = R.id.viewTopExitScreen;
      ImageButton viewTopExitScreen = ViewBindings.findChildViewById(rootView, id);
      if (viewTopExitScreen == null) {
        break missingId;
      }

      // Reaching here means all 21 lookups succeeded. The root is cast to FrameLayout, so a root
      // of another type would raise ClassCastException even with every child present.
      return new ActivityOpenFiles3dNativeBinding((FrameLayout) rootView,
          linearLayoutTopToolsBarLeft, binding_linearLayoutTopToolsBarRight, measure3DDraggableView,
          progressBar3D, textViewTransformVersion, viewCADView3DContainer, viewMaxFPSValue,
          viewMeasuret3DPanelShow, viewMeasuret3DPanelShowSmart, viewMenusChildBackgroundColor,
          viewMenusChildExplosion, viewMenusChildMeasure3D, viewMenusChildSection,
          viewMenusChildTree, viewMenusChildViewDirection, viewMenusChildViewStyle,
          binding_viewPanelTipsMessage, viewToolsBarBottom, viewToolsBarTop, viewTopClose,
          viewTopExitScreen);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
