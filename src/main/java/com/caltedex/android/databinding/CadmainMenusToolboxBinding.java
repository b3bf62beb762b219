/*
 * Holds typed references to the views of the cadmain_menus_toolbox layout, so callers can reach
 * each toolbox button, icon and frame without repeated id lookups. The layout's root is a
 * HorizontalScrollView. Both inflate overloads build the view tree from the layout and pass its
 * root to bind. bind looks up every required child by id under that root, wraps each padding child
 * in its own CadmainPaddingSpaceViewBinding, and hands everything to the private constructor.
 * Nothing is cached or shared, so each call to inflate or bind produces a new object. If any
 * required child is absent, bind throws NullPointerException naming the first missing id instead
 * of returning a partly filled object.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainMenusToolboxBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot. bind casts its argument to this type,
   * so the layout's top element must be a HorizontalScrollView.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * First of ten Button fields, one for each command name in the toolbox. Each is non-null once
   * the object exists, because bind never reaches the constructor if any lookup returned null.
   */
  @NonNull
  public final Button buttonCmdCrossDrawingCopy;

  /**
   * Padding children are held as the nested binding object returned by
   * CadmainPaddingSpaceViewBinding.bind for the matching child view, not as raw View references.
   * There are ten such fields.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdCrossDrawingCopyPadding;

  @NonNull
  public final Button buttonCmdCrossDrawingPaste;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdCrossDrawingPastePadding;

  @NonNull
  public final Button buttonCmdEditVipBlockCount;

  @NonNull
  public final Button buttonCmdEditVipBlockInsert;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipBlockInsertPadding;

  /**
   * This padding entry is named for the vip block group rather than for one command, and no
   * BlockCount padding is bound at all. bind looks it up by R.id.buttonCmd_Edit_vip_block_padding,
   * right after the BlockInsert padding.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipBlockPadding;

  @NonNull
  public final Button buttonCmdEditVipCoordMark;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipCoordMarkPadding;

  @NonNull
  public final Button buttonCmdFindReplace;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdFindReplacePadding;

  @NonNull
  public final Button buttonCmdGraphVipSearch;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdGraphVipSearchPadding;

  @NonNull
  public final Button buttonCmdNoteFind;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdNoteFindPadding;

  @NonNull
  public final Button buttonCmdTextIncrease;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdTextIncreasePadding;

  @NonNull
  public final Button buttonCmdViewTag;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdViewTagPadding;

  /**
   * First of nine ImageView fields named imageView..., one for each command except View Tag. View
   * Tag instead has viewVIPMarkCmdViewTag.
   */
  @NonNull
  public final ImageView imageViewCmdCrossDrawingCopy;

  @NonNull
  public final ImageView imageViewCmdCrossDrawingPaste;

  @NonNull
  public final ImageView imageViewEditVipBlockCount;

  @NonNull
  public final ImageView imageViewEditVipBlockInsert;

  @NonNull
  public final ImageView imageViewEditVipCoordMark;

  @NonNull
  public final ImageView imageViewFindReplace;

  @NonNull
  public final ImageView imageViewGraphVipSearch;

  @NonNull
  public final ImageView imageViewNoteFind;

  @NonNull
  public final ImageView imageViewTextIncrease;

  /**
   * FrameLayout fields, one for each of the ten commands including View Tag. The result of each
   * lookup is assigned to a FrameLayout variable in bind, so the layout must use a FrameLayout or
   * a subclass for each of these ids. Otherwise the implicit cast throws ClassCastException.
   */
  @NonNull
  public final FrameLayout viewShowCmdCrossDrawingCopy;

  @NonNull
  public final FrameLayout viewShowCmdCrossDrawingPaste;

  @NonNull
  public final FrameLayout viewShowCmdEditVipBlockCount;

  @NonNull
  public final FrameLayout viewShowCmdEditVipBlockInsert;

  @NonNull
  public final FrameLayout viewShowCmdEditVipCoordMark;

  @NonNull
  public final FrameLayout viewShowCmdFindReplace;

  @NonNull
  public final FrameLayout viewShowCmdGraphVipSearch;

  @NonNull
  public final FrameLayout viewShowCmdNoteFind;

  @NonNull
  public final FrameLayout viewShowCmdTextIncrease;

  @NonNull
  public final FrameLayout viewShowCmdViewTag;

  /**
   * Last child looked up in bind and last constructor argument. It is the only ImageView here
   * whose id does not start with imageView.
   */
  @NonNull
  public final ImageView viewVIPMarkCmdViewTag;

  private CadmainMenusToolboxBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdCrossDrawingCopy,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdCrossDrawingCopyPadding,
      @NonNull Button buttonCmdCrossDrawingPaste,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdCrossDrawingPastePadding,
      @NonNull Button buttonCmdEditVipBlockCount, @NonNull Button buttonCmdEditVipBlockInsert,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipBlockInsertPadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipBlockPadding,
      @NonNull Button buttonCmdEditVipCoordMark,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipCoordMarkPadding,
      @NonNull Button buttonCmdFindReplace,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdFindReplacePadding,
      @NonNull Button buttonCmdGraphVipSearch,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdGraphVipSearchPadding,
      @NonNull Button buttonCmdNoteFind, @NonNull CadmainPaddingSpaceViewBinding buttonCmdNoteFindPadding,
      @NonNull Button buttonCmdTextIncrease,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdTextIncreasePadding,
      @NonNull Button buttonCmdViewTag, @NonNull CadmainPaddingSpaceViewBinding buttonCmdViewTagPadding,
      @NonNull ImageView imageViewCmdCrossDrawingCopy,
      @NonNull ImageView imageViewCmdCrossDrawingPaste,
      @NonNull ImageView imageViewEditVipBlockCount,
      @NonNull ImageView imageViewEditVipBlockInsert,
      @NonNull ImageView imageViewEditVipCoordMark, @NonNull ImageView imageViewFindReplace,
      @NonNull ImageView imageViewGraphVipSearch, @NonNull ImageView imageViewNoteFind,
      @NonNull ImageView imageViewTextIncrease, @NonNull FrameLayout viewShowCmdCrossDrawingCopy,
      @NonNull FrameLayout viewShowCmdCrossDrawingPaste,
      @NonNull FrameLayout viewShowCmdEditVipBlockCount,
      @NonNull FrameLayout viewShowCmdEditVipBlockInsert,
      @NonNull FrameLayout viewShowCmdEditVipCoordMark,
      @NonNull FrameLayout viewShowCmdFindReplace,
      @NonNull FrameLayout viewShowCmdGraphVipSearch, @NonNull FrameLayout viewShowCmdNoteFind,
      @NonNull FrameLayout viewShowCmdTextIncrease, @NonNull FrameLayout viewShowCmdViewTag,
      @NonNull ImageView viewVIPMarkCmdViewTag) {
    // Plain assignments with no copying or checks. Argument order must match the call in bind
    // exactly: many neighbouring parameters share a type, so a swap would still compile but would
    // store the wrong view in a field.
    this.rootView = rootView;
    this.buttonCmdCrossDrawingCopy = buttonCmdCrossDrawingCopy;
    this.buttonCmdCrossDrawingCopyPadding = buttonCmdCrossDrawingCopyPadding;
    this.buttonCmdCrossDrawingPaste = buttonCmdCrossDrawingPaste;
    this.buttonCmdCrossDrawingPastePadding = buttonCmdCrossDrawingPastePadding;
    this.buttonCmdEditVipBlockCount = buttonCmdEditVipBlockCount;
    this.buttonCmdEditVipBlockInsert = buttonCmdEditVipBlockInsert;
    this.buttonCmdEditVipBlockInsertPadding = buttonCmdEditVipBlockInsertPadding;
    this.buttonCmdEditVipBlockPadding = buttonCmdEditVipBlockPadding;
    this.buttonCmdEditVipCoordMark = buttonCmdEditVipCoordMark;
    this.buttonCmdEditVipCoordMarkPadding = buttonCmdEditVipCoordMarkPadding;
    this.buttonCmdFindReplace = buttonCmdFindReplace;
    this.buttonCmdFindReplacePadding = buttonCmdFindReplacePadding;
    this.buttonCmdGraphVipSearch = buttonCmdGraphVipSearch;
    this.buttonCmdGraphVipSearchPadding = buttonCmdGraphVipSearchPadding;
    this.buttonCmdNoteFind = buttonCmdNoteFind;
    this.buttonCmdNoteFindPadding = buttonCmdNoteFindPadding;
    this.buttonCmdTextIncrease = buttonCmdTextIncrease;
    this.buttonCmdTextIncreasePadding = buttonCmdTextIncreasePadding;
    this.buttonCmdViewTag = buttonCmdViewTag;
    this.buttonCmdViewTagPadding = buttonCmdViewTagPadding;
    this.imageViewCmdCrossDrawingCopy = imageViewCmdCrossDrawingCopy;
    this.imageViewCmdCrossDrawingPaste = imageViewCmdCrossDrawingPaste;
    this.imageViewEditVipBlockCount = imageViewEditVipBlockCount;
    this.imageViewEditVipBlockInsert = imageViewEditVipBlockInsert;
    this.imageViewEditVipCoordMark = imageViewEditVipCoordMark;
    this.imageViewFindReplace = imageViewFindReplace;
    this.imageViewGraphVipSearch = imageViewGraphVipSearch;
    this.imageViewNoteFind = imageViewNoteFind;
    this.imageViewTextIncrease = imageViewTextIncrease;
    this.viewShowCmdCrossDrawingCopy = viewShowCmdCrossDrawingCopy;
    this.viewShowCmdCrossDrawingPaste = viewShowCmdCrossDrawingPaste;
    this.viewShowCmdEditVipBlockCount = viewShowCmdEditVipBlockCount;
    this.viewShowCmdEditVipBlockInsert = viewShowCmdEditVipBlockInsert;
    this.viewShowCmdEditVipCoordMark = viewShowCmdEditVipCoordMark;
    this.viewShowCmdFindReplace = viewShowCmdFindReplace;
    this.viewShowCmdGraphVipSearch = viewShowCmdGraphVipSearch;
    this.viewShowCmdNoteFind = viewShowCmdNoteFind;
    this.viewShowCmdTextIncrease = viewShowCmdTextIncrease;
    this.viewShowCmdViewTag = viewShowCmdViewTag;
    this.viewVIPMarkCmdViewTag = viewVIPMarkCmdViewTag;
  }

  /**
   * Returns the very View object that was passed to bind, already typed as HorizontalScrollView,
   * so identity comparisons with the inflated root hold.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent to build its layout
   * parameters and is not attached anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CadmainMenusToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static CadmainMenusToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes LayoutInflater return the inflated root itself,
    // using parent only to generate layout parameters. With true it would return parent instead,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.cadmain_menus_toolbox, parent, false);
    // Attaching separately after inflation keeps a single path: the same root object is bound
    // whether or not it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView. So if a required child is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Also usable on a view that was inflated elsewhere. rootView must itself be a
   * HorizontalScrollView, and its descendants must carry all forty required ids: ten buttons, ten
   * paddings, nine imageView icons, ten frames and the View Tag mark.
   */
  @NonNull
  public static CadmainMenusToolboxBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only one id is ever reported.
    // For example, if buttonCmd_CrossDrawing_Copy is found but buttonCmd_CrossDrawing_Copy_padding
    // is not, id holds the padding id when the break runs. That padding id becomes the name in the
    // exception, even if later views are also absent.
    missingId: {
      // Each step stores its id in the shared local before searching. That way, id names the view
      // that was being looked up when a break happens.
      id = R.id.buttonCmd_CrossDrawing_Copy;
      // ViewBindings.findChildViewById returns null when no descendant has the id. Its generic
      // result is assigned to a Button here, so a view of an unrelated class under this id throws
      // ClassCastException instead of breaking out.
      Button buttonCmdCrossDrawingCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdCrossDrawingCopy == null) {
        break missingId;
      }

      // Padding views are searched as plain View, so any view class is accepted for these ids. The
      // type check is left to the nested bind call that follows.
      id = R.id.buttonCmd_CrossDrawing_Copy_padding;
      View buttonCmdCrossDrawingCopyPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdCrossDrawingCopyPadding == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before any later lookup. If a
      // later view turns out to be missing, this binding is dropped along with the other locals
      // when the exception is thrown.
      CadmainPaddingSpaceViewBinding binding_buttonCmdCrossDrawingCopyPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdCrossDrawingCopyPadding);

      id = R.id.buttonCmd_CrossDrawing_Paste;
      Button buttonCmdCrossDrawingPaste = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdCrossDrawingPaste == null) {
        break missingId;
      }

      id = R.id.buttonCmd_CrossDrawing_Paste_padding;
      View buttonCmdCrossDrawingPastePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdCrossDrawingPastePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdCrossDrawingPastePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdCrossDrawingPastePadding);

      // BlockCount has no padding lookup of its own. The next padding checked after BlockInsert is
      // the shared vip block padding.
      id = R.id.buttonCmd_Edit_vip_BlockCount;
      Button buttonCmdEditVipBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipBlockCount == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_BlockInsert;
      Button buttonCmdEditVipBlockInsert = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipBlockInsert == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_BlockInsert_padding;
      View buttonCmdEditVipBlockInsertPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipBlockInsertPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipBlockInsertPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipBlockInsertPadding);

      // This id uses a lower-case block segment, unlike the BlockInsert and BlockCount ids around
      // it. It must match the layout exactly or this step breaks out.
      id = R.id.buttonCmd_Edit_vip_block_padding;
      View buttonCmdEditVipBlockPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipBlockPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipBlockPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipBlockPadding);

      id = R.id.buttonCmd_Edit_vip_CoordMark;
      Button buttonCmdEditVipCoordMark = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipCoordMark == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_CoordMark_padding;
      View buttonCmdEditVipCoordMarkPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipCoordMarkPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipCoordMarkPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipCoordMarkPadding);

      id = R.id.buttonCmd_find_replace;
      Button buttonCmdFindReplace = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdFindReplace == null) {
        break missingId;
      }

      id = R.id.buttonCmd_find_replace_padding;
      View buttonCmdFindReplacePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdFindReplacePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdFindReplacePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdFindReplacePadding);

      id = R.id.buttonCmd_Graph_vip_Search;
      Button buttonCmdGraphVipSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdGraphVipSearch == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Graph_vip_Search_padding;
      View buttonCmdGraphVipSearchPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdGraphVipSearchPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdGraphVipSearchPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdGraphVipSearchPadding);

      id = R.id.buttonCmd_Note_Find;
      Button buttonCmdNoteFind = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteFind == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Find_padding;
      View buttonCmdNoteFindPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteFindPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdNoteFindPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdNoteFindPadding);

      id = R.id.buttonCmd_Text_Increase;
      Button buttonCmdTextIncrease = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdTextIncrease == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Text_Increase_padding;
      View buttonCmdTextIncreasePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdTextIncreasePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdTextIncreasePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdTextIncreasePadding);

      // View Tag is the last command checked in the button group. After its padding succeeds, all
      // ten buttons and ten paddings have been found.
      id = R.id.buttonCmd_View_Tag;
      Button buttonCmdViewTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdViewTag == null) {
        break missingId;
      }

      id = R.id.buttonCmd_View_Tag_padding;
      View buttonCmdViewTagPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdViewTagPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdViewTagPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdViewTagPadding);

      // Icon lookups begin only after every button and padding lookup has succeeded, so a missing
      // icon is reported only when all twenty of those are present.
      id = R.id.imageViewCmd_CrossDrawing_Copy;
      ImageView imageViewCmdCrossDrawingCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCmdCrossDrawingCopy == null) {
        break missingId;
      }

      id = R.id.imageViewCmd_CrossDrawing_Paste;
      ImageView imageViewCmdCrossDrawingPaste = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCmdCrossDrawingPaste == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_BlockCount;
      ImageView imageViewEditVipBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipBlockCount == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_BlockInsert;
      ImageView imageViewEditVipBlockInsert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipBlockInsert == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_CoordMark;
      ImageView imageViewEditVipCoordMark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipCoordMark == null) {
        break missingId;
      }

      id = R.id.imageView_find_replace;
      ImageView imageViewFindReplace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFindReplace == null) {
        break missingId;
      }

      id = R.id.imageView_Graph_vip_Search;
      ImageView imageViewGraphVipSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGraphVipSearch == null) {
        break missingId;
      }

      id = R.id.imageView_Note_Find;
      ImageView imageViewNoteFind = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteFind == null) {
        break missingId;
      }

      // Last of the nine icon lookups. No imageView id is searched for View Tag.
      id = R.id.imageView_Text_Increase;
      ImageView imageViewTextIncrease = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTextIncrease == null) {
        break missingId;
      }

      // Frame lookups follow the icons. Unlike the icon group, this group includes View Tag, so
      // ten frames are checked.
      id = R.id.viewShowCmd_CrossDrawing_Copy;
      FrameLayout viewShowCmdCrossDrawingCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdCrossDrawingCopy == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_CrossDrawing_Paste;
      FrameLayout viewShowCmdCrossDrawingPaste = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdCrossDrawingPaste == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_BlockCount;
      FrameLayout viewShowCmdEditVipBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipBlockCount == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_BlockInsert;
      FrameLayout viewShowCmdEditVipBlockInsert = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipBlockInsert == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_CoordMark;
      FrameLayout viewShowCmdEditVipCoordMark = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipCoordMark == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_find_replace;
      FrameLayout viewShowCmdFindReplace = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdFindReplace == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Graph_vip_Search;
      FrameLayout viewShowCmdGraphVipSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdGraphVipSearch == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Note_Find;
      FrameLayout viewShowCmdNoteFind = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNoteFind == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Text_Increase;
      FrameLayout viewShowCmdTextIncrease = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdTextIncrease == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_View_Tag;
      FrameLayout viewShowCmdViewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdViewTag == null) {
        break missingId;
      }

      // Final check. Reaching the constructor below means all forty child lookups returned
      // non-null views.
      id = R.id.viewVIPMark_Cmd_View_Tag;
      ImageView viewVIPMarkCmdViewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewVIPMarkCmdViewTag == null) {
        break missingId;
      }

      // This cast is the only place where rootView's own type is checked. A root that is not a
      // HorizontalScrollView passes every child lookup and then fails here with ClassCastException
      // instead of the missing-view message.
      return new CadmainMenusToolboxBinding((HorizontalScrollView) rootView,
          buttonCmdCrossDrawingCopy, binding_buttonCmdCrossDrawingCopyPadding,
          buttonCmdCrossDrawingPaste, binding_buttonCmdCrossDrawingPastePadding,
          buttonCmdEditVipBlockCount, buttonCmdEditVipBlockInsert,
          binding_buttonCmdEditVipBlockInsertPadding, binding_buttonCmdEditVipBlockPadding,
          buttonCmdEditVipCoordMark, binding_buttonCmdEditVipCoordMarkPadding, buttonCmdFindReplace,
          binding_buttonCmdFindReplacePadding, buttonCmdGraphVipSearch,
          binding_buttonCmdGraphVipSearchPadding, buttonCmdNoteFind,
          binding_buttonCmdNoteFindPadding, buttonCmdTextIncrease,
          binding_buttonCmdTextIncreasePadding, buttonCmdViewTag, binding_buttonCmdViewTagPadding,
          imageViewCmdCrossDrawingCopy, imageViewCmdCrossDrawingPaste, imageViewEditVipBlockCount,
          imageViewEditVipBlockInsert, imageViewEditVipCoordMark, imageViewFindReplace,
          imageViewGraphVipSearch, imageViewNoteFind, imageViewTextIncrease,
          viewShowCmdCrossDrawingCopy, viewShowCmdCrossDrawingPaste, viewShowCmdEditVipBlockCount,
          viewShowCmdEditVipBlockInsert, viewShowCmdEditVipCoordMark, viewShowCmdFindReplace,
          viewShowCmdGraphVipSearch, viewShowCmdNoteFind, viewShowCmdTextIncrease,
          viewShowCmdViewTag, viewVIPMarkCmdViewTag);
    }
    // The value comes from R.id, so it resolves to the "package:type/entry" form. For example,
    // "com.caltedex.android:id/buttonCmd_View_Tag" makes the message "Missing required view with
    // ID: com.caltedex.android:id/buttonCmd_View_Tag".
    String missingId = rootView.getResources().getResourceName(id);
    // No object is returned on this path, so a binding with a null field can never exist. Callers
    // of inflate or bind see this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
