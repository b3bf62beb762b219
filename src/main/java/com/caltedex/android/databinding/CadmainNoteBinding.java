/*
 * Binds the note-command panel layout, a LinearLayout root holding thirty named children in three
 * groups of ten: padding-space views, ImageViews and FrameLayouts. Each inflate overload builds
 * the tree from R.layout.cadmain_note and passes it to bind, the only place where instances are
 * created. bind looks children up in a fixed order, and each padding-space view is wrapped at once
 * in its own CadmainPaddingSpaceViewBinding, so callers reach that sub-layout through a nested
 * binding rather than a raw View. The first child that cannot be found aborts the whole bind with
 * an exception naming it, so a returned binding holds every reference.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainNoteBinding implements ViewBinding {
  /**
   * The root is private; getRoot exposes it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the ten padding fields holds the nested binding that
   * CadmainPaddingSpaceViewBinding.bind returned for the child with the matching id, not the child
   * view itself.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNoteArrowPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNoteCloudlinePadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNoteEllipsePadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNoteHandlinePadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNoteLeaderPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNoteLinePadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNotePicturePadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNoteRectPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNoteTextPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNoteVoicePadding;

  /**
   * Ten ImageView children whose ids pair by name with the padding and FrameLayout entries; they
   * are stored exactly as found, with no wrapping.
   */
  @NonNull
  public final ImageView imageViewNoteArrowVip;

  @NonNull
  public final ImageView imageViewNoteCloudLineVip;

  @NonNull
  public final ImageView imageViewNoteEllipseVip;

  @NonNull
  public final ImageView imageViewNoteHandlineVip;

  @NonNull
  public final ImageView imageViewNoteLeaderVip;

  @NonNull
  public final ImageView imageViewNoteLineVip;

  @NonNull
  public final ImageView imageViewNotePictureVip;

  @NonNull
  public final ImageView imageViewNoteRectVip;

  @NonNull
  public final ImageView imageViewNoteTextVip;

  @NonNull
  public final ImageView imageViewNoteVoiceVip;

  /**
   * Ten FrameLayout children, likewise stored as found; with the two groups above they make up the
   * thirty child references the constructor takes.
   */
  @NonNull
  public final FrameLayout viewShowCmdNoteArrow;

  @NonNull
  public final FrameLayout viewShowCmdNoteCloudline;

  @NonNull
  public final FrameLayout viewShowCmdNoteEllipse;

  @NonNull
  public final FrameLayout viewShowCmdNoteHandline;

  @NonNull
  public final FrameLayout viewShowCmdNoteLeader;

  @NonNull
  public final FrameLayout viewShowCmdNoteLine;

  @NonNull
  public final FrameLayout viewShowCmdNotePicture;

  @NonNull
  public final FrameLayout viewShowCmdNoteRect;

  @NonNull
  public final FrameLayout viewShowCmdNoteText;

  @NonNull
  public final FrameLayout viewShowCmdNoteVoice;

  /**
   * Private and called only from bind after every lookup has succeeded, so none of the thirty-one
   * arguments is null; it just stores them.
   */
  private CadmainNoteBinding(@NonNull LinearLayout rootView,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdNoteArrowPadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdNoteCloudlinePadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdNoteEllipsePadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdNoteHandlinePadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdNoteLeaderPadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdNoteLinePadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdNotePicturePadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdNoteRectPadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdNoteTextPadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdNoteVoicePadding,
      @NonNull ImageView imageViewNoteArrowVip, @NonNull ImageView imageViewNoteCloudLineVip,
      @NonNull ImageView imageViewNoteEllipseVip, @NonNull ImageView imageViewNoteHandlineVip,
      @NonNull ImageView imageViewNoteLeaderVip, @NonNull ImageView imageViewNoteLineVip,
      @NonNull ImageView imageViewNotePictureVip, @NonNull ImageView imageViewNoteRectVip,
      @NonNull ImageView imageViewNoteTextVip, @NonNull ImageView imageViewNoteVoiceVip,
      @NonNull FrameLayout viewShowCmdNoteArrow, @NonNull FrameLayout viewShowCmdNoteCloudline,
      @NonNull FrameLayout viewShowCmdNoteEllipse, @NonNull FrameLayout viewShowCmdNoteHandline,
      @NonNull FrameLayout viewShowCmdNoteLeader, @NonNull FrameLayout viewShowCmdNoteLine,
      @NonNull FrameLayout viewShowCmdNotePicture, @NonNull FrameLayout viewShowCmdNoteRect,
      @NonNull FrameLayout viewShowCmdNoteText, @NonNull FrameLayout viewShowCmdNoteVoice) {
    this.rootView = rootView;
    this.buttonCmdNoteArrowPadding = buttonCmdNoteArrowPadding;
    this.buttonCmdNoteCloudlinePadding = buttonCmdNoteCloudlinePadding;
    this.buttonCmdNoteEllipsePadding = buttonCmdNoteEllipsePadding;
    this.buttonCmdNoteHandlinePadding = buttonCmdNoteHandlinePadding;
    this.buttonCmdNoteLeaderPadding = buttonCmdNoteLeaderPadding;
    this.buttonCmdNoteLinePadding = buttonCmdNoteLinePadding;
    this.buttonCmdNotePicturePadding = buttonCmdNotePicturePadding;
    this.buttonCmdNoteRectPadding = buttonCmdNoteRectPadding;
    this.buttonCmdNoteTextPadding = buttonCmdNoteTextPadding;
    this.buttonCmdNoteVoicePadding = buttonCmdNoteVoicePadding;
    this.imageViewNoteArrowVip = imageViewNoteArrowVip;
    this.imageViewNoteCloudLineVip = imageViewNoteCloudLineVip;
    this.imageViewNoteEllipseVip = imageViewNoteEllipseVip;
    this.imageViewNoteHandlineVip = imageViewNoteHandlineVip;
    this.imageViewNoteLeaderVip = imageViewNoteLeaderVip;
    this.imageViewNoteLineVip = imageViewNoteLineVip;
    this.imageViewNotePictureVip = imageViewNotePictureVip;
    this.imageViewNoteRectVip = imageViewNoteRectVip;
    this.imageViewNoteTextVip = imageViewNoteTextVip;
    this.imageViewNoteVoiceVip = imageViewNoteVoiceVip;
    this.viewShowCmdNoteArrow = viewShowCmdNoteArrow;
    this.viewShowCmdNoteCloudline = viewShowCmdNoteCloudline;
    this.viewShowCmdNoteEllipse = viewShowCmdNoteEllipse;
    this.viewShowCmdNoteHandline = viewShowCmdNoteHandline;
    this.viewShowCmdNoteLeader = viewShowCmdNoteLeader;
    this.viewShowCmdNoteLine = viewShowCmdNoteLine;
    this.viewShowCmdNotePicture = viewShowCmdNotePicture;
    this.viewShowCmdNoteRect = viewShowCmdNoteRect;
    this.viewShowCmdNoteText = viewShowCmdNoteText;
    this.viewShowCmdNoteVoice = viewShowCmdNoteVoice;
  }

  /**
   * Returns the same LinearLayout that bind received, so changes made through it act on the
   * displayed hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any parent
   * and the caller must attach the view itself.
   */
  @NonNull
  public static CadmainNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attachment happens separately below; passing parent still
    // lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.cadmain_note, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is invoked on it
    // without a check; the view is added before bind runs, so if bind throws the view stays
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but the final cast requires the LinearLayout root of this layout; if the
   * given root lacks buttonCmd_note_arrow_padding, the error names that id, since it is checked
   * first.
   */
  @NonNull
  public static CadmainNoteBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step writes it before searching so the code
    // after the labeled block can report which view was missing.
    int id;
    // Any break from this block means a required child was not found and jumps past the return to
    // the error path; the block itself always ends in a return, so falling off its end cannot
    // happen.
    missingId: {
      id = R.id.buttonCmd_note_arrow_padding;
      // Typed as plain View because it is only handed on to the nested binding; the search covers
      // the views under rootView.
      View buttonCmdNoteArrowPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteArrowPadding == null) {
        break missingId;
      }
      // The nested binding is created right away, before any later lookup, so it is built even if
      // a lookup further down fails and bind throws.
      CadmainPaddingSpaceViewBinding binding_buttonCmdNoteArrowPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNoteArrowPadding);

      id = R.id.buttonCmd_note_cloudline_padding;
      View buttonCmdNoteCloudlinePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteCloudlinePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdNoteCloudlinePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNoteCloudlinePadding);

      id = R.id.buttonCmd_note_ellipse_padding;
      View buttonCmdNoteEllipsePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteEllipsePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdNoteEllipsePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNoteEllipsePadding);

      id = R.id.buttonCmd_note_handline_padding;
      View buttonCmdNoteHandlinePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteHandlinePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdNoteHandlinePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNoteHandlinePadding);

      id = R.id.buttonCmd_note_leader_padding;
      View buttonCmdNoteLeaderPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteLeaderPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdNoteLeaderPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNoteLeaderPadding);

      id = R.id.buttonCmd_note_line_padding;
      View buttonCmdNoteLinePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteLinePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdNoteLinePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNoteLinePadding);

      id = R.id.buttonCmd_note_picture_padding;
      View buttonCmdNotePicturePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNotePicturePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdNotePicturePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNotePicturePadding);

      id = R.id.buttonCmd_note_rect_padding;
      View buttonCmdNoteRectPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteRectPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdNoteRectPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNoteRectPadding);

      id = R.id.buttonCmd_note_text_padding;
      View buttonCmdNoteTextPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteTextPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdNoteTextPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNoteTextPadding);

      // Last of the ten padding lookups; once its nested binding is built, all ten sub-bindings
      // exist while twenty plain views remain unchecked.
      id = R.id.buttonCmd_note_voice_padding;
      View buttonCmdNoteVoicePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteVoicePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdNoteVoicePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNoteVoicePadding);

      // From here on the results are assigned to ImageView and then FrameLayout variables;
      // findChildViewById returns its generic type through an unchecked cast, so a child with the
      // right id but another class fails with ClassCastException at this assignment instead of the
      // missing-view exception.
      id = R.id.imageViewNoteArrowVip;
      ImageView imageViewNoteArrowVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteArrowVip == null) {
        break missingId;
      }

      id = R.id.imageViewNoteCloudLineVip;
      ImageView imageViewNoteCloudLineVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteCloudLineVip == null) {
        break missingId;
      }

      id = R.id.imageViewNoteEllipseVip;
      ImageView imageViewNoteEllipseVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteEllipseVip == null) {
        break missingId;
      }

      id = R.id.imageViewNoteHandlineVip;
      ImageView imageViewNoteHandlineVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteHandlineVip == null) {
        break missingId;
      }

      id = R.id.imageViewNoteLeaderVip;
      ImageView imageViewNoteLeaderVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteLeaderVip == null) {
        break missingId;
      }

      id = R.id.imageViewNoteLineVip;
      ImageView imageViewNoteLineVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteLineVip == null) {
        break missingId;
      }

      id = R.id.imageViewNotePictureVip;
      ImageView imageViewNotePictureVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotePictureVip == null) {
        break missingId;
      }

      id = R.id.imageViewNoteRectVip;
      ImageView imageViewNoteRectVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteRectVip == null) {
        break missingId;
      }

      id = R.id.imageViewNoteTextVip;
      ImageView imageViewNoteTextVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteTextVip == null) {
        break missingId;
      }

      // Closes the ImageView group, after which ten plain views and ten nested bindings have been
      // collected.
      id = R.id.imageViewNoteVoiceVip;
      ImageView imageViewNoteVoiceVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteVoiceVip == null) {
        break missingId;
      }

      // The FrameLayout group is checked last, so if both viewShowCmd_note_arrow and
      // imageViewNoteArrowVip are absent, only the image view's id is reported, because checking
      // stops at the first miss.
      id = R.id.viewShowCmd_note_arrow;
      FrameLayout viewShowCmdNoteArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNoteArrow == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_note_cloudline;
      FrameLayout viewShowCmdNoteCloudline = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNoteCloudline == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_note_ellipse;
      FrameLayout viewShowCmdNoteEllipse = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNoteEllipse == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_note_handline;
      FrameLayout viewShowCmdNoteHandline = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNoteHandline == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_note_leader;
      FrameLayout viewShowCmdNoteLeader = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNoteLeader == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_note_line;
      FrameLayout viewShowCmdNoteLine = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNoteLine == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_note_picture;
      FrameLayout viewShowCmdNotePicture = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNotePicture == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_note_rect;
      FrameLayout viewShowCmdNoteRect = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNoteRect == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_note_text;
      FrameLayout viewShowCmdNoteText = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNoteText == null) {
        break missingId;
      }

      // The thirtieth and final check; passing it is the only way to reach the constructor call
      // below.
      id = R.id.viewShowCmd_note_voice;
      FrameLayout viewShowCmdNoteVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNoteVoice == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout, and the argument order must
      // match the constructor's parameter list exactly, since many parameters share a type and a
      // swap would still compile.
      return new CadmainNoteBinding((LinearLayout) rootView, binding_buttonCmdNoteArrowPadding,
          binding_buttonCmdNoteCloudlinePadding, binding_buttonCmdNoteEllipsePadding,
          binding_buttonCmdNoteHandlinePadding, binding_buttonCmdNoteLeaderPadding,
          binding_buttonCmdNoteLinePadding, binding_buttonCmdNotePicturePadding,
          binding_buttonCmdNoteRectPadding, binding_buttonCmdNoteTextPadding,
          binding_buttonCmdNoteVoicePadding, imageViewNoteArrowVip, imageViewNoteCloudLineVip,
          imageViewNoteEllipseVip, imageViewNoteHandlineVip, imageViewNoteLeaderVip,
          imageViewNoteLineVip, imageViewNotePictureVip, imageViewNoteRectVip,
          imageViewNoteTextVip, imageViewNoteVoiceVip, viewShowCmdNoteArrow,
          viewShowCmdNoteCloudline, viewShowCmdNoteEllipse, viewShowCmdNoteHandline,
          viewShowCmdNoteLeader, viewShowCmdNoteLine, viewShowCmdNotePicture, viewShowCmdNoteRect,
          viewShowCmdNoteText, viewShowCmdNoteVoice);
    }
    // Here id is the first missing child's id, and getResourceName converts it into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding; the
    // views and nested bindings already found were only held in locals and are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
