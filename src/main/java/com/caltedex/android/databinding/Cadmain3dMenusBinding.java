/*
 * Binds the 3D command menu row, a HorizontalScrollView, to typed fields: one PMI check box, seven
 * command buttons and eight spacer views. Each spacer is held as a nested
 * CadmainPaddingSpaceViewBinding rather than as a View. inflate builds the tree from
 * R.layout.cadmain_3d_menus and passes it to bind. bind resolves the children by id in a fixed
 * order and returns a complete holder, or throws naming the first id whose lookup came back null.
 * All fields are final and set once in the private constructor, so one binding always refers to
 * one view tree.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class Cadmain3dMenusBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * A CheckBox rather than a Button like the other commands, so callers can read a checked state
   * from it.
   */
  @NonNull
  public final CheckBox checkBoxCmdPmi;

  @NonNull
  public final Button imageButtonCmdBackgroundColor;

  @NonNull
  public final Button imageButtonCmdExplosion;

  /**
   * Held as a binding, not a View. bind finds the spacer under imageButtonCmd_explosion_padding
   * and wraps it with CadmainPaddingSpaceViewBinding.bind before storing it here.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdExplosionPadding;

  @NonNull
  public final Button imageButtonCmdMeasure3d;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdMeasure3dPadding;

  @NonNull
  public final Button imageButtonCmdSection;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdSectionPadding;

  @NonNull
  public final Button imageButtonCmdStructureTree;

  @NonNull
  public final Button imageButtonCmdViewDirection;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdViewDirectionPadding;

  @NonNull
  public final Button imageButtonCmdViewStyle;

  /**
   * The four viewShowCmd spacers use the viewShowCmd_ id prefix, while their neighbours use
   * imageButtonCmd_. Field names follow the ids, so renaming an id in the layout also changes the
   * lookup and field name here.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdBackgroundColorPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdPmiPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdStructureTreePadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdViewStylePadding;

  /**
   * Receives spacers already wrapped as bindings. Many parameters share the types Button or
   * CadmainPaddingSpaceViewBinding, so a swapped argument in bind would still compile and silently
   * bind the wrong view to a field.
   */
  private Cadmain3dMenusBinding(@NonNull HorizontalScrollView rootView,
      @NonNull CheckBox checkBoxCmdPmi, @NonNull Button imageButtonCmdBackgroundColor,
      @NonNull Button imageButtonCmdExplosion,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdExplosionPadding,
      @NonNull Button imageButtonCmdMeasure3d,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdMeasure3dPadding,
      @NonNull Button imageButtonCmdSection,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdSectionPadding,
      @NonNull Button imageButtonCmdStructureTree, @NonNull Button imageButtonCmdViewDirection,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdViewDirectionPadding,
      @NonNull Button imageButtonCmdViewStyle,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdBackgroundColorPadding,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdPmiPadding,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdStructureTreePadding,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdViewStylePadding) {
    this.rootView = rootView;
    this.checkBoxCmdPmi = checkBoxCmdPmi;
    this.imageButtonCmdBackgroundColor = imageButtonCmdBackgroundColor;
    this.imageButtonCmdExplosion = imageButtonCmdExplosion;
    this.imageButtonCmdExplosionPadding = imageButtonCmdExplosionPadding;
    this.imageButtonCmdMeasure3d = imageButtonCmdMeasure3d;
    this.imageButtonCmdMeasure3dPadding = imageButtonCmdMeasure3dPadding;
    this.imageButtonCmdSection = imageButtonCmdSection;
    this.imageButtonCmdSectionPadding = imageButtonCmdSectionPadding;
    this.imageButtonCmdStructureTree = imageButtonCmdStructureTree;
    this.imageButtonCmdViewDirection = imageButtonCmdViewDirection;
    this.imageButtonCmdViewDirectionPadding = imageButtonCmdViewDirectionPadding;
    this.imageButtonCmdViewStyle = imageButtonCmdViewStyle;
    this.viewShowCmdBackgroundColorPadding = viewShowCmdBackgroundColorPadding;
    this.viewShowCmdPmiPadding = viewShowCmdPmiPadding;
    this.viewShowCmdStructureTreePadding = viewShowCmdStructureTreePadding;
    this.viewShowCmdViewStylePadding = viewShowCmdViewStylePadding;
  }

  /**
   * Returns the scroll view itself, so a caller adds or removes the whole menu row through this
   * one view.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dMenusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. false keeps the
    // returned view as the layout root, which bind then casts to HorizontalScrollView.
    View root = inflater.inflate(R.layout.cadmain_3d_menus, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cadmain3dMenusBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // The labelled block lets any failed lookup leave with break, skipping the constructor and
    // falling through to the exception with id still set to the id that failed.
    missingId: {
      // Lookups run in the order below. For example, if both checkBoxCmd_pmi and
      // imageButtonCmd_section are absent, the message names checkBoxCmd_pmi, because the first
      // break ends the search.
      id = R.id.checkBoxCmd_pmi;
      CheckBox checkBoxCmdPmi = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCmdPmi == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_background_color;
      Button imageButtonCmdBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdBackgroundColor == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_explosion;
      Button imageButtonCmdExplosion = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdExplosion == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_explosion_padding;
      // The spacer is found as a plain View and only then wrapped. This null check therefore
      // covers the spacer view itself, not anything the nested binding looks up inside it.
      View imageButtonCmdExplosionPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdExplosionPadding == null) {
        break missingId;
      }
      // Wrapping happens right after each spacer is found, before the next lookup, so a failure
      // inside the nested bind stops the search before later ids are checked.
      CadmainPaddingSpaceViewBinding bindingImageButtonCmdExplosionPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdExplosionPadding);

      id = R.id.imageButtonCmd_measure_3d;
      Button imageButtonCmdMeasure3d = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdMeasure3d == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_measure_3d_padding;
      View imageButtonCmdMeasure3dPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdMeasure3dPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding bindingImageButtonCmdMeasure3dPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdMeasure3dPadding);

      id = R.id.imageButtonCmd_section;
      Button imageButtonCmdSection = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdSection == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_section_padding;
      View imageButtonCmdSectionPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdSectionPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding bindingImageButtonCmdSectionPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdSectionPadding);

      id = R.id.imageButtonCmd_structure_tree;
      Button imageButtonCmdStructureTree = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdStructureTree == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_view_direction;
      Button imageButtonCmdViewDirection = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdViewDirection == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_view_direction_padding;
      View imageButtonCmdViewDirectionPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdViewDirectionPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding bindingImageButtonCmdViewDirectionPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdViewDirectionPadding);

      id = R.id.imageButtonCmd_view_style;
      Button imageButtonCmdViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdViewStyle == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_background_color_padding;
      // The viewShowCmd spacers are looked up after all the buttons, so a missing button is
      // reported before any of these.
      View viewShowCmdBackgroundColorPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdBackgroundColorPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding bindingViewShowCmdBackgroundColorPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdBackgroundColorPadding);

      id = R.id.viewShowCmd_pmi_padding;
      View viewShowCmdPmiPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdPmiPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding bindingViewShowCmdPmiPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdPmiPadding);

      id = R.id.viewShowCmd_structure_tree_padding;
      View viewShowCmdStructureTreePadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdStructureTreePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding bindingViewShowCmdStructureTreePadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdStructureTreePadding);

      id = R.id.viewShowCmd_view_style_padding;
      View viewShowCmdViewStylePadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdViewStylePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding bindingViewShowCmdViewStylePadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdViewStylePadding);

      // The root is cast only after every child is found. A root of another type therefore throws
      // ClassCastException here rather than the missing-view error.
      return new Cadmain3dMenusBinding((HorizontalScrollView) rootView, checkBoxCmdPmi,
          imageButtonCmdBackgroundColor, imageButtonCmdExplosion,
          bindingImageButtonCmdExplosionPadding, imageButtonCmdMeasure3d,
          bindingImageButtonCmdMeasure3dPadding, imageButtonCmdSection,
          bindingImageButtonCmdSectionPadding, imageButtonCmdStructureTree,
          imageButtonCmdViewDirection, bindingImageButtonCmdViewDirectionPadding,
          imageButtonCmdViewStyle, bindingViewShowCmdBackgroundColorPadding,
          bindingViewShowCmdPmiPadding, bindingViewShowCmdStructureTreePadding,
          bindingViewShowCmdViewStylePadding);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, and a NullPointerException carries that name to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
