/*
 * Binds the chat_message_adapter_content_file layout: a LinearLayout root holding a left group and
 * a right group of five views each, plus msgCustomFileLayout. Both inflate overloads inflate the
 * layout and delegate to bind. bind resolves all eleven children by id in a fixed order and passes
 * them to the private constructor. The first child it cannot find ends bind with a
 * NullPointerException carrying that child's resource name, so a returned binding never holds a
 * null field.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatMessageAdapterContentFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five fileLeft* fields and the five fileRight* fields are matching sets: an icon ImageView,
   * a RelativeLayout, and name, size and status TextViews.
   */
  @NonNull
  public final ImageView fileLeftIconIv;

  @NonNull
  public final RelativeLayout fileLeftLayout;

  @NonNull
  public final TextView fileLeftNameTv;

  @NonNull
  public final TextView fileLeftSizeTv;

  @NonNull
  public final TextView fileLeftStatusTv;

  @NonNull
  public final ImageView fileRightIconIv;

  @NonNull
  public final RelativeLayout fileRightLayout;

  @NonNull
  public final TextView fileRightNameTv;

  @NonNull
  public final TextView fileRightSizeTv;

  @NonNull
  public final TextView fileRightStatusTv;

  /**
   * A child LinearLayout found by id inside the root; it is a different object from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final LinearLayout msgCustomFileLayout;

  private ChatMessageAdapterContentFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fileLeftIconIv, @NonNull RelativeLayout fileLeftLayout,
      @NonNull TextView fileLeftNameTv, @NonNull TextView fileLeftSizeTv,
      @NonNull TextView fileLeftStatusTv, @NonNull ImageView fileRightIconIv,
      @NonNull RelativeLayout fileRightLayout, @NonNull TextView fileRightNameTv,
      @NonNull TextView fileRightSizeTv, @NonNull TextView fileRightStatusTv,
      @NonNull LinearLayout msgCustomFileLayout) {
    this.rootView = rootView;
    this.fileLeftIconIv = fileLeftIconIv;
    this.fileLeftLayout = fileLeftLayout;
    this.fileLeftNameTv = fileLeftNameTv;
    this.fileLeftSizeTv = fileLeftSizeTv;
    this.fileLeftStatusTv = fileLeftStatusTv;
    this.fileRightIconIv = fileRightIconIv;
    this.fileRightLayout = fileRightLayout;
    this.fileRightNameTv = fileRightNameTv;
    this.fileRightSizeTv = fileRightSizeTv;
    this.fileRightStatusTv = fileRightStatusTv;
    this.msgCustomFileLayout = msgCustomFileLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageAdapterContentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, so the result is
    // unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageAdapterContentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root stays detached until the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_adapter_content_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageAdapterContentFileBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labeled block turns any failed lookup into a jump to the throw after it. id is always
    // assigned before each search, so it names the view that was not found.
    missingId: {
      // Lookups run left group first, then right group, then msgCustomFileLayout. If, say,
      // file_left_name_tv and file_right_icon_iv are both missing, only file_left_name_tv is
      // reported.
      id = R.id.file_left_icon_iv;
      ImageView fileLeftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (fileLeftIconIv == null) {
        break missingId;
      }

      id = R.id.file_left_layout;
      RelativeLayout fileLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLeftLayout == null) {
        break missingId;
      }

      id = R.id.file_left_name_tv;
      TextView fileLeftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileLeftNameTv == null) {
        break missingId;
      }

      id = R.id.file_left_size_tv;
      TextView fileLeftSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileLeftSizeTv == null) {
        break missingId;
      }

      id = R.id.file_left_status_tv;
      TextView fileLeftStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fileLeftStatusTv == null) {
        break missingId;
      }

      id = R.id.file_right_icon_iv;
      ImageView fileRightIconIv = ViewBindings.findChildViewById(rootView, id);
      if (fileRightIconIv == null) {
        break missingId;
      }

      id = R.id.file_right_layout;
      RelativeLayout fileRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileRightLayout == null) {
        break missingId;
      }

      id = R.id.file_right_name_tv;
      TextView fileRightNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileRightNameTv == null) {
        break missingId;
      }

      id = R.id.file_right_size_tv;
      TextView fileRightSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileRightSizeTv == null) {
        break missingId;
      }

      id = R.id.file_right_status_tv;
      TextView fileRightStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fileRightStatusTv == null) {
        break missingId;
      }

      id = R.id.msg_custom_file_layout;
      LinearLayout msgCustomFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCustomFileLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ChatMessageAdapterContentFileBinding((LinearLayout) rootView, fileLeftIconIv,
          fileLeftLayout, fileLeftNameTv, fileLeftSizeTv, fileLeftStatusTv, fileRightIconIv,
          fileRightLayout, fileRightNameTv, fileRightSizeTv, fileRightStatusTv, msgCustomFileLayout);
    }
    // getResourceName resolves the failing integer id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
