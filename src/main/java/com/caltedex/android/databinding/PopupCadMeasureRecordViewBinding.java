/*
 * Binds the ten required child views of popup_cad_measure_record_view, among them a ListView and a
 * NoDataTipsWidget, to final fields. inflate inflates the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind looks each view up by id and either builds the
 * instance or throws a NullPointerException naming the first missing id. The binding holds no
 * state beyond these view references.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.NoDataTipsWidget;

/**
 * All fields are non-null once constructed, because bind calls the constructor only after every
 * lookup returned a view.
 */
public final class PopupCadMeasureRecordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutRecordShare;

  @NonNull
  public final ImageButton imageButtonRecordClear;

  @NonNull
  public final ImageButton imageButtonRecordClose;

  @NonNull
  public final ImageButton imageButtonRecordShare;

  @NonNull
  public final ImageView imageViewRecordShareVIP;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final ListView listViewDataShow;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final TextView textViewTitle;

  private PopupCadMeasureRecordViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutRecordShare, @NonNull ImageButton imageButtonRecordClear,
      @NonNull ImageButton imageButtonRecordClose, @NonNull ImageButton imageButtonRecordShare,
      @NonNull ImageView imageViewRecordShareVIP, @NonNull LinearLayout linearLayoutCancel,
      @NonNull LinearLayout linearlayoutHeader, @NonNull ListView listViewDataShow,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.frameLayoutRecordShare = frameLayoutRecordShare;
    this.imageButtonRecordClear = imageButtonRecordClear;
    this.imageButtonRecordClose = imageButtonRecordClose;
    this.imageButtonRecordShare = imageButtonRecordShare;
    this.imageViewRecordShareVIP = imageViewRecordShareVIP;
    this.linearLayoutCancel = linearLayoutCancel;
    this.linearlayoutHeader = linearlayoutHeader;
    this.listViewDataShow = listViewDataShow;
    this.nodataTipsview = nodataTipsview;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the layout's own LinearLayout rather than parent.
    // When a parent is given, it only shapes the root's layout params.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_view, parent, false);
    if (attachToParent) {
      // parent must not be null here; with attachToParent true and no parent this dereferences
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // Views are checked in field order and the first failure wins: a layout lacking both
    // imageButtonRecordClose and textViewTitle reports imageButtonRecordClose.
    missingId: {
      id = R.id.frameLayoutRecordShare;
      FrameLayout frameLayoutRecordShare = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRecordShare == null) {
        break missingId;
      }

      id = R.id.imageButtonRecordClear;
      ImageButton imageButtonRecordClear = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRecordClear == null) {
        break missingId;
      }

      id = R.id.imageButtonRecordClose;
      ImageButton imageButtonRecordClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRecordClose == null) {
        break missingId;
      }

      id = R.id.imageButtonRecordShare;
      ImageButton imageButtonRecordShare = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRecordShare == null) {
        break missingId;
      }

      // The ids for this view and for nodataTipsview use underscores (imageView_RecordShare_VIP,
      // nodata_tipsview) that the field names drop, so match layout ids by these R.id names.
      id = R.id.imageView_RecordShare_VIP;
      ImageView imageViewRecordShareVIP = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecordShareVIP == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.listViewDataShow;
      ListView listViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow == null) {
        break missingId;
      }

      id = R.id.nodata_tipsview;
      NoDataTipsWidget nodataTipsview = ViewBindings.findChildViewById(rootView, id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a LinearLayout; any other root type throws
      // ClassCastException even after all lookups passed.
      return new PopupCadMeasureRecordViewBinding((LinearLayout) rootView, frameLayoutRecordShare,
          imageButtonRecordClear, imageButtonRecordClose, imageButtonRecordShare,
          imageViewRecordShareVIP, linearLayoutCancel, linearlayoutHeader, listViewDataShow,
          nodataTipsview, textViewTitle);
    }
    // id is the one whose lookup failed, turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
