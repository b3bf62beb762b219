/*
 * Builds typed references to the views of the cadmain_child layout so that callers can skip
 * repeated id lookups. Either inflate overload inflates the layout and then passes the new root to
 * bind, or a caller can hand an already inflated root straight to bind. bind fetches each required
 * child by its resource id. It wraps each included sub-layout in that layout's own binding, then
 * hands everything to the private constructor. The first missing child stops the process with a
 * NullPointerException that names the resource. The fields are final and set once, so an instance
 * keeps the views that were found at bind time.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.CAD_ViewBlockInsert;
import com.stone.app.ui.view.CAD_ViewGraphSearch;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.CAD_ViewMeasureRecordCount;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.app.ui.view.ChatCadOperatorView;
import com.stone.app.ui.view.PopupWindowsCAD_NoteSetting;
import com.stone.app.ui.view.PopupWindowsCAD_TextEdit;
import com.stone.voice.AudioRecorderButton;

/**
 * Only bind can create an instance, through the private constructor, and bind stops with an
 * exception before reaching it if any required child is missing. Every field is therefore non-null
 * and points to a view, or to a nested binding, inside the root held here.
 */
public final class CadmainChildBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to FrameLayout, so the layout's root element
   * has to be a FrameLayout. getRoot returns it unchanged.
   */
  private final FrameLayout rootView;

  public final AudioRecorderButton audioRecorderButtonT;

  public final AppCompatTextView cadFileNoDataTextView;

  public final CAD_ViewBlockInsert cadViewBlockInsert;

  public final CAD_ViewGraphSearch cadViewGraphSearch;

  public final CAD_ViewMeasureRecord cadViewMeasureRecord;

  public final CAD_ViewMeasureRecordCount cadViewMeasureRecordCount;

  public final CAD_ViewNoteFind cadViewNoteFind;

  public final ChatCadInputView chatInputView;

  public final FrameLayout chatOpenInputLayout;

  public final ChatCadOperatorView chatOperatorView;

  public final TableLayout cmdTableColorItem;

  public final TableLayout cmdTableDimItem;

  public final TableLayout cmdTableDrawItem;

  public final TableLayout cmdTableEditItem;

  public final TableLayout cmdTableEditVipItem;

  /**
   * Holds a nested binding rather than a raw view, because bind wraps the child with this id in
   * CadmainLayerBinding. Its own views are reached through that binding's fields.
   */
  public final CadmainLayerBinding cmdTableLayerItem;

  /**
   * This is also a nested binding, built by CadmainLayoutBinding.bind from the child with id
   * cmdTableLayoutItem.
   */
  public final CadmainLayoutBinding cmdTableLayoutItem;

  public final LinearLayout cmdTableMainMenus;

  public final TableLayout cmdTableMeasureItem;

  public final TableLayout cmdTableNoteItem;

  public final TableLayout cmdTableToolBoxItem;

  public final TableLayout cmdTableView;

  public final TableLayout cmdTableView3D;

  public final LinearLayout layoutEditVIPPanelView;

  public final LinearLayout layoutFindResultView;

  public final LinearLayout layoutMenusNew;

  public final PopupWindowsCAD_NoteSetting layoutViewNoteSetting;

  public final LinearLayout layoutViewTagPanelView;

  public final LinearLayout linearLayoutBottomToolsBar;

  public final LinearLayout linearLayoutDrawings;

  public final LinearLayout linearLayoutMutiShow;

  public final LinearLayout linearLayoutParentToolsBar;

  public final LinearLayout linearLayoutTopToolsBar;

  public final LinearLayout linearLayoutTopToolsBarLeft;

  /**
   * The type differs from the field name. It is the CadmainMenusTopLeftBinding that bind builds
   * from the child with id linearLayoutTopToolsBarRight.
   */
  public final CadmainMenusTopLeftBinding linearLayoutTopToolsBarRight;

  public final LinearLayout linearLayoutTopToolsBarRightToFullScreen;

  public final AppCompatImageView messageTipsImageView;

  public final AppCompatImageView openInputImageView;

  public final PopupWindowsCAD_TextEdit popupWindowsCADTextEdit;

  public final RecyclerView quickCommendRecyclerView;

  /**
   * Holds the ViewStub itself, not the view it inflates. After the stub inflates, the platform
   * removes it from its parent, so this field then refers to a detached stub and the inflated
   * content must be found another way.
   */
  public final ViewStub viewInputPanelShow;

  /**
   * This field and the two after it are nested bindings built from included layouts, in the same
   * way as cmdTableLayerItem.
   */
  public final CadmainMappingCommonWordsBinding viewPanelMappingCommonWords;

  public final CadmainInputPanelTipsBinding viewPanelTipsMessage;

  public final CadmainVipTipsBinding viewRegisterVipTips;

  public final ImageButton viewTopBack;

  public final ImageButton viewTopChatMode;

  public final ImageButton viewTopExitScreen;

  public final ImageButton viewTopMutiShowBack0;

  public final ImageButton viewTopMutiShowBack1;

  /**
   * As with viewInputPanelShow, this stays the stub object even after the stub has been inflated
   * and replaced in the hierarchy.
   */
  public final ViewStub viewstubTextFind;

  /**
   * Stores each argument in the field of the same name and runs no checks of its own. It relies on
   * bind having already rejected missing views, so any new caller must give the same guarantee and
   * keep the argument order.
   */
  private CadmainChildBinding(FrameLayout rootView, AudioRecorderButton audioRecorderButtonT,
      AppCompatTextView cadFileNoDataTextView, CAD_ViewBlockInsert cadViewBlockInsert,
      CAD_ViewGraphSearch cadViewGraphSearch, CAD_ViewMeasureRecord cadViewMeasureRecord,
      CAD_ViewMeasureRecordCount cadViewMeasureRecordCount, CAD_ViewNoteFind cadViewNoteFind,
      ChatCadInputView chatInputView, FrameLayout chatOpenInputLayout,
      ChatCadOperatorView chatOperatorView, TableLayout cmdTableColorItem,
      TableLayout cmdTableDimItem, TableLayout cmdTableDrawItem, TableLayout cmdTableEditItem,
      TableLayout cmdTableEditVipItem, CadmainLayerBinding cmdTableLayerItem,
      CadmainLayoutBinding cmdTableLayoutItem, LinearLayout cmdTableMainMenus,
      TableLayout cmdTableMeasureItem, TableLayout cmdTableNoteItem,
      TableLayout cmdTableToolBoxItem, TableLayout cmdTableView, TableLayout cmdTableView3D,
      LinearLayout layoutEditVIPPanelView, LinearLayout layoutFindResultView,
      LinearLayout layoutMenusNew, PopupWindowsCAD_NoteSetting layoutViewNoteSetting,
      LinearLayout layoutViewTagPanelView, LinearLayout linearLayoutBottomToolsBar,
      LinearLayout linearLayoutDrawings, LinearLayout linearLayoutMutiShow,
      LinearLayout linearLayoutParentToolsBar, LinearLayout linearLayoutTopToolsBar,
      LinearLayout linearLayoutTopToolsBarLeft, CadmainMenusTopLeftBinding linearLayoutTopToolsBarRight,
      LinearLayout linearLayoutTopToolsBarRightToFullScreen,
      AppCompatImageView messageTipsImageView, AppCompatImageView openInputImageView,
      PopupWindowsCAD_TextEdit popupWindowsCADTextEdit, RecyclerView quickCommendRecyclerView,
      ViewStub viewInputPanelShow, CadmainMappingCommonWordsBinding viewPanelMappingCommonWords,
      CadmainInputPanelTipsBinding viewPanelTipsMessage, CadmainVipTipsBinding viewRegisterVipTips,
      ImageButton viewTopBack, ImageButton viewTopChatMode, ImageButton viewTopExitScreen,
      ImageButton viewTopMutiShowBack0, ImageButton viewTopMutiShowBack1,
      ViewStub viewstubTextFind) {
    // The root is kept first because getRoot returns it, and it is the view a caller attaches or
    // sets as content.
    this.rootView = rootView;
    this.audioRecorderButtonT = audioRecorderButtonT;
    this.cadFileNoDataTextView = cadFileNoDataTextView;
    this.cadViewBlockInsert = cadViewBlockInsert;
    this.cadViewGraphSearch = cadViewGraphSearch;
    this.cadViewMeasureRecord = cadViewMeasureRecord;
    this.cadViewMeasureRecordCount = cadViewMeasureRecordCount;
    this.cadViewNoteFind = cadViewNoteFind;
    this.chatInputView = chatInputView;
    this.chatOpenInputLayout = chatOpenInputLayout;
    this.chatOperatorView = chatOperatorView;
    this.cmdTableColorItem = cmdTableColorItem;
    this.cmdTableDimItem = cmdTableDimItem;
    this.cmdTableDrawItem = cmdTableDrawItem;
    this.cmdTableEditItem = cmdTableEditItem;
    this.cmdTableEditVipItem = cmdTableEditVipItem;
    this.cmdTableLayerItem = cmdTableLayerItem;
    this.cmdTableLayoutItem = cmdTableLayoutItem;
    this.cmdTableMainMenus = cmdTableMainMenus;
    this.cmdTableMeasureItem = cmdTableMeasureItem;
    this.cmdTableNoteItem = cmdTableNoteItem;
    this.cmdTableToolBoxItem = cmdTableToolBoxItem;
    this.cmdTableView = cmdTableView;
    this.cmdTableView3D = cmdTableView3D;
    this.layoutEditVIPPanelView = layoutEditVIPPanelView;
    this.layoutFindResultView = layoutFindResultView;
    this.layoutMenusNew = layoutMenusNew;
    this.layoutViewNoteSetting = layoutViewNoteSetting;
    this.layoutViewTagPanelView = layoutViewTagPanelView;
    this.linearLayoutBottomToolsBar = linearLayoutBottomToolsBar;
    this.linearLayoutDrawings = linearLayoutDrawings;
    this.linearLayoutMutiShow = linearLayoutMutiShow;
    this.linearLayoutParentToolsBar = linearLayoutParentToolsBar;
    this.linearLayoutTopToolsBar = linearLayoutTopToolsBar;
    this.linearLayoutTopToolsBarLeft = linearLayoutTopToolsBarLeft;
    this.linearLayoutTopToolsBarRight = linearLayoutTopToolsBarRight;
    this.linearLayoutTopToolsBarRightToFullScreen = linearLayoutTopToolsBarRightToFullScreen;
    this.messageTipsImageView = messageTipsImageView;
    this.openInputImageView = openInputImageView;
    this.popupWindowsCADTextEdit = popupWindowsCADTextEdit;
    this.quickCommendRecyclerView = quickCommendRecyclerView;
    this.viewInputPanelShow = viewInputPanelShow;
    this.viewPanelMappingCommonWords = viewPanelMappingCommonWords;
    this.viewPanelTipsMessage = viewPanelTipsMessage;
    this.viewRegisterVipTips = viewRegisterVipTips;
    this.viewTopBack = viewTopBack;
    this.viewTopChatMode = viewTopChatMode;
    this.viewTopExitScreen = viewTopExitScreen;
    this.viewTopMutiShowBack0 = viewTopMutiShowBack0;
    this.viewTopMutiShowBack1 = viewTopMutiShowBack1;
    this.viewstubTextFind = viewstubTextFind;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy.
   * With a null parent, LayoutInflater does not apply the root element's layout_ attributes, so
   * the caller's container decides the root's size.
   */
  public static CadmainChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the root pick up layout parameters from its layout_ attributes. When
   * attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  public static CadmainChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes attachToRoot as false even when the caller wants attachment. With true,
    // LayoutInflater would return the parent instead of the layout's root, and bind would then
    // search from the wrong view. Attachment is done by hand on the next lines.
    View root = inflater.inflate(R.layout.cadmain_child, parent, false);
    if (attachToParent) {
      // The root is added only after it has been inflated with the parent's layout parameters, and
      // before bind runs. So when attachToParent is true, the parent already contains the views by
      // the time they are looked up.
      parent.addView(root);
    }
    // Returns whatever bind produces. A missing child therefore reaches the caller as a
    // NullPointerException after the root has already been added to parent when attachToParent was
    // true.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants include every required id. rootView must still be castable
   * to FrameLayout when the constructor call is reached, or a ClassCastException replaces the
   * usual result.
   */
  public static CadmainChildBinding bind(View rootView) {
    // Looks up every required child in order; the first missing one breaks out with its id.
    int id;
    // A labeled block, not a chain of else branches. Any failed lookup breaks out past the single
    // return, leaving id set to the resource that failed. Lookups run in a fixed order, so only
    // the first missing view is reported: if both viewTopBack and viewTopChatMode are absent, the
    // message names viewTopBack.
    missingId: {
      // id is reassigned before every lookup so that, at any break, it holds exactly the id that
      // was just searched for.
      id = R.id.audioRecorderButtonT;
      // findChildViewById returns null when nothing under rootView has this id, and that null is
      // the signal for the break.
      AudioRecorderButton audioRecorderButtonT = ViewBindings.findChildViewById(rootView, id);
      if (audioRecorderButtonT == null) {
        break missingId;
      }

      id = R.id.cadFile_noData_textView;
      AppCompatTextView cadFileNoDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (cadFileNoDataTextView == null) {
        break missingId;
      }

      id = R.id.cad_ViewBlockInsert;
      CAD_ViewBlockInsert cadViewBlockInsert = ViewBindings.findChildViewById(rootView, id);
      if (cadViewBlockInsert == null) {
        break missingId;
      }

      id = R.id.cad_ViewGraphSearch;
      CAD_ViewGraphSearch cadViewGraphSearch = ViewBindings.findChildViewById(rootView, id);
      if (cadViewGraphSearch == null) {
        break missingId;
      }

      id = R.id.cad_ViewMeasureRecord;
      CAD_ViewMeasureRecord cadViewMeasureRecord = ViewBindings.findChildViewById(rootView, id);
      if (cadViewMeasureRecord == null) {
        break missingId;
      }

      id = R.id.cad_ViewMeasureRecordCount;
      CAD_ViewMeasureRecordCount cadViewMeasureRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (cadViewMeasureRecordCount == null) {
        break missingId;
      }

      id = R.id.cad_ViewNoteFind;
      CAD_ViewNoteFind cadViewNoteFind = ViewBindings.findChildViewById(rootView, id);
      if (cadViewNoteFind == null) {
        break missingId;
      }

      id = R.id.chat_input_view;
      ChatCadInputView chatInputView = ViewBindings.findChildViewById(rootView, id);
      if (chatInputView == null) {
        break missingId;
      }

      id = R.id.chat_openInput_layout;
      FrameLayout chatOpenInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatOpenInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_operator_view;
      ChatCadOperatorView chatOperatorView = ViewBindings.findChildViewById(rootView, id);
      if (chatOperatorView == null) {
        break missingId;
      }

      id = R.id.cmdTableColorItem;
      TableLayout cmdTableColorItem = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableColorItem == null) {
        break missingId;
      }

      id = R.id.cmdTableDimItem;
      TableLayout cmdTableDimItem = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableDimItem == null) {
        break missingId;
      }

      id = R.id.cmdTableDrawItem;
      TableLayout cmdTableDrawItem = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableDrawItem == null) {
        break missingId;
      }

      id = R.id.cmdTableEditItem;
      TableLayout cmdTableEditItem = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableEditItem == null) {
        break missingId;
      }

      id = R.id.cmdTableEditVipItem;
      TableLayout cmdTableEditVipItem = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableEditVipItem == null) {
        break missingId;
      }

      id = R.id.cmdTableLayerItem;
      // Included layouts are fetched as plain View, because their concrete root type belongs to
      // the other layout. The typed access comes from the nested binding built below.
      View cmdTableLayerItem = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableLayerItem == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining ids are checked. Any exception it
      // throws leaves this method directly and does not go through the missing-id message at the
      // end.
      CadmainLayerBinding binding_cmdTableLayerItem = CadmainLayerBinding.bind(cmdTableLayerItem);

      id = R.id.cmdTableLayoutItem;
      View cmdTableLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableLayoutItem == null) {
        break missingId;
      }
      CadmainLayoutBinding binding_cmdTableLayoutItem = CadmainLayoutBinding.bind(cmdTableLayoutItem);

      id = R.id.cmdTableMainMenus;
      LinearLayout cmdTableMainMenus = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableMainMenus == null) {
        break missingId;
      }

      id = R.id.cmdTableMeasureItem;
      TableLayout cmdTableMeasureItem = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableMeasureItem == null) {
        break missingId;
      }

      id = R.id.cmdTableNoteItem;
      TableLayout cmdTableNoteItem = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableNoteItem == null) {
        break missingId;
      }

      id = R.id.cmdTableToolBoxItem;
      TableLayout cmdTableToolBoxItem = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableToolBoxItem == null) {
        break missingId;
      }

      id = R.id.cmdTableView;
      TableLayout cmdTableView = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableView == null) {
        break missingId;
      }

      id = R.id.cmdTableView3D;
      TableLayout cmdTableView3D = ViewBindings.findChildViewById(rootView, id);
      if (cmdTableView3D == null) {
        break missingId;
      }

      id = R.id.layoutEditVIPPanelView;
      LinearLayout layoutEditVIPPanelView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditVIPPanelView == null) {
        break missingId;
      }

      id = R.id.layoutFindResultView;
      LinearLayout layoutFindResultView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFindResultView == null) {
        break missingId;
      }

      id = R.id.layoutMenusNew;
      LinearLayout layoutMenusNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenusNew == null) {
        break missingId;
      }

      id = R.id.layoutViewNoteSetting;
      // Custom view types are only checked for presence. findChildViewById is generic, so a view
      // declared in the layout with a different class would fail at this assignment with a
      // ClassCastException, not here with a null.
      PopupWindowsCAD_NoteSetting layoutViewNoteSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewNoteSetting == null) {
        break missingId;
      }

      id = R.id.layoutViewTagPanelView;
      LinearLayout layoutViewTagPanelView = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewTagPanelView == null) {
        break missingId;
      }

      id = R.id.linearLayoutBottomToolsBar;
      LinearLayout linearLayoutBottomToolsBar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottomToolsBar == null) {
        break missingId;
      }

      id = R.id.linearLayoutDrawings;
      LinearLayout linearLayoutDrawings = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDrawings == null) {
        break missingId;
      }

      id = R.id.linearLayoutMutiShow;
      LinearLayout linearLayoutMutiShow = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMutiShow == null) {
        break missingId;
      }

      id = R.id.linearLayoutParentToolsBar;
      LinearLayout linearLayoutParentToolsBar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutParentToolsBar == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopToolsBar;
      LinearLayout linearLayoutTopToolsBar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTopToolsBar == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopToolsBarLeft;
      LinearLayout linearLayoutTopToolsBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTopToolsBarLeft == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopToolsBarRight;
      // Fetched as View and then bound as CadmainMenusTopLeftBinding, like the other included
      // layouts, despite the Right and TopLeft naming.
      View linearLayoutTopToolsBarRight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTopToolsBarRight == null) {
        break missingId;
      }
      CadmainMenusTopLeftBinding binding_linearLayoutTopToolsBarRight = CadmainMenusTopLeftBinding.bind(linearLayoutTopToolsBarRight);

      id = R.id.linearLayoutTopToolsBarRightToFullScreen;
      LinearLayout linearLayoutTopToolsBarRightToFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTopToolsBarRightToFullScreen == null) {
        break missingId;
      }

      id = R.id.messageTips_image_view;
      AppCompatImageView messageTipsImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageTipsImageView == null) {
        break missingId;
      }

      id = R.id.openInput_image_view;
      AppCompatImageView openInputImageView = ViewBindings.findChildViewById(rootView, id);
      if (openInputImageView == null) {
        break missingId;
      }

      id = R.id.popupWindowsCADTextEdit;
      PopupWindowsCAD_TextEdit popupWindowsCADTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowsCADTextEdit == null) {
        break missingId;
      }

      id = R.id.quickCommendRecyclerView;
      RecyclerView quickCommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quickCommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewInputPanelShow;
      // A ViewStub can be found only while it has not been inflated. If bind runs on a hierarchy
      // where this stub, or viewstub_text_find below, has already inflated, the lookup returns
      // null and bind throws.
      ViewStub viewInputPanelShow = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelShow == null) {
        break missingId;
      }

      id = R.id.viewPanelMappingCommonWords;
      // This and the next two include lookups follow the same pattern: check for presence, then
      // wrap in the matching binding class.
      View viewPanelMappingCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelMappingCommonWords == null) {
        break missingId;
      }
      CadmainMappingCommonWordsBinding binding_viewPanelMappingCommonWords = CadmainMappingCommonWordsBinding.bind(viewPanelMappingCommonWords);

      id = R.id.viewPanelTipsMessage;
      View viewPanelTipsMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelTipsMessage == null) {
        break missingId;
      }
      CadmainInputPanelTipsBinding binding_viewPanelTipsMessage = CadmainInputPanelTipsBinding.bind(viewPanelTipsMessage);

      id = R.id.viewRegisterVipTips;
      // Each wrap is done right after its own null check, so a nested binding is never built from
      // a null view.
      View viewRegisterVipTips = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterVipTips == null) {
        break missingId;
      }
      CadmainVipTipsBinding binding_viewRegisterVipTips = CadmainVipTipsBinding.bind(viewRegisterVipTips);

      id = R.id.viewTopBack;
      ImageButton viewTopBack = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBack == null) {
        break missingId;
      }

      id = R.id.viewTopChatMode;
      ImageButton viewTopChatMode = ViewBindings.findChildViewById(rootView, id);
      if (viewTopChatMode == null) {
        break missingId;
      }

      id = R.id.viewTopExitScreen;
      ImageButton viewTopExitScreen = ViewBindings.findChildViewById(rootView, id);
      if (viewTopExitScreen == null) {
        break missingId;
      }

      id = R.id.viewTopMutiShowBack_0;
      ImageButton viewTopMutiShowBack0 = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMutiShowBack0 == null) {
        break missingId;
      }

      id = R.id.viewTopMutiShowBack_1;
      ImageButton viewTopMutiShowBack1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMutiShowBack1 == null) {
        break missingId;
      }

      // This is the last required lookup. Once this check passes, every local variable passed to
      // the constructor is known to be non-null.
      id = R.id.viewstub_text_find;
      ViewStub viewstubTextFind = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTextFind == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Several neighbours share a
      // type, such as the TableLayout and LinearLayout runs, so a swap would still compile but
      // would store a view in the wrong field.
      return new CadmainChildBinding((FrameLayout) rootView, audioRecorderButtonT,
          cadFileNoDataTextView, cadViewBlockInsert, cadViewGraphSearch, cadViewMeasureRecord,
          cadViewMeasureRecordCount, cadViewNoteFind, chatInputView, chatOpenInputLayout,
          chatOperatorView, cmdTableColorItem, cmdTableDimItem, cmdTableDrawItem, cmdTableEditItem,
          cmdTableEditVipItem, binding_cmdTableLayerItem, binding_cmdTableLayoutItem,
          cmdTableMainMenus, cmdTableMeasureItem, cmdTableNoteItem, cmdTableToolBoxItem,
          cmdTableView, cmdTableView3D, layoutEditVIPPanelView, layoutFindResultView, layoutMenusNew,
          layoutViewNoteSetting, layoutViewTagPanelView, linearLayoutBottomToolsBar,
          linearLayoutDrawings, linearLayoutMutiShow, linearLayoutParentToolsBar,
          linearLayoutTopToolsBar, linearLayoutTopToolsBarLeft, binding_linearLayoutTopToolsBarRight,
          linearLayoutTopToolsBarRightToFullScreen, messageTipsImageView, openInputImageView,
          popupWindowsCADTextEdit, quickCommendRecyclerView, viewInputPanelShow,
          binding_viewPanelMappingCommonWords, binding_viewPanelTipsMessage,
          binding_viewRegisterVipTips, viewTopBack, viewTopChatMode, viewTopExitScreen,
          viewTopMutiShowBack0, viewTopMutiShowBack1, viewstubTextFind);
    }
    // Turns the numeric id into its full resource name, package:type/entry. The message then names
    // the view, for example "Missing required view with ID: com.caltedex.android:id/viewTopBack".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the successful path always returns from inside the
    // block. The exception type lets a caller treat a missing view like any other null-reference
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
