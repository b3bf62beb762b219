/*
 * Gives typed access to the activity_android_debugsdcard layout: a LinearLayout root and sixteen
 * required descendants. These are eight Buttons, three container layouts, a ListView, a
 * LinearLayout with id radioGroupFile, two TextViews and a CADMarqueeTextView with id
 * textViewPath. The inflate overloads build the tree and pass it to bind, which resolves each id
 * in turn with findViewById and stops at the first one missing. A binding is constructed only once
 * all sixteen lookups succeed, so every public field is non-null, and since the fields are final a
 * rebuilt layout needs a new binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;
import com.rensabex.view.CADMarqueeTextView;

public final class ActivityAndroidDebugsdcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonFileDelete;

  @NonNull
  public final Button buttonFileSDAll;

  @NonNull
  public final Button buttonFileSDInner;

  @NonNull
  public final Button buttonFileSDOut;

  @NonNull
  public final Button buttonFileSDRoot;

  @NonNull
  public final Button buttonFolderNew;

  @NonNull
  public final FrameLayout dwgdirShowLayout;

  @NonNull
  public final LinearLayout dwgeditLayout;

  @NonNull
  public final LinearLayout dwgheaderLayout;

  @NonNull
  public final ListView listViewShowData;

  /**
   * Typed as LinearLayout, so it offers only LinearLayout methods, and bind accepts any
   * LinearLayout or subclass carrying this id.
   */
  @NonNull
  public final LinearLayout radioGroupFile;

  @NonNull
  public final TextView textViewHomeTitle;

  @NonNull
  public final TextView textViewOk;

  /**
   * Declared with the CADMarqueeTextView type, so bind's cast throws ClassCastException if the
   * view with id textViewPath is of another class, such as a plain TextView.
   */
  @NonNull
  public final CADMarqueeTextView textViewPath;

  private ActivityAndroidDebugsdcardBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonEdit, @NonNull Button buttonFileDelete,
      @NonNull Button buttonFileSDAll, @NonNull Button buttonFileSDInner,
      @NonNull Button buttonFileSDOut, @NonNull Button buttonFileSDRoot,
      @NonNull Button buttonFolderNew, @NonNull FrameLayout dwgdirShowLayout,
      @NonNull LinearLayout dwgeditLayout, @NonNull LinearLayout dwgheaderLayout,
      @NonNull ListView listViewShowData, @NonNull LinearLayout radioGroupFile,
      @NonNull TextView textViewHomeTitle, @NonNull TextView textViewOk,
      @NonNull CADMarqueeTextView textViewPath) {
    // Only bind calls this private constructor, and only after every lookup has returned non-null,
    // which is what the @NonNull annotations rely on.
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonEdit = buttonEdit;
    this.buttonFileDelete = buttonFileDelete;
    this.buttonFileSDAll = buttonFileSDAll;
    this.buttonFileSDInner = buttonFileSDInner;
    this.buttonFileSDOut = buttonFileSDOut;
    this.buttonFileSDRoot = buttonFileSDRoot;
    this.buttonFolderNew = buttonFolderNew;
    this.dwgdirShowLayout = dwgdirShowLayout;
    this.dwgeditLayout = dwgeditLayout;
    this.dwgheaderLayout = dwgheaderLayout;
    this.listViewShowData = listViewShowData;
    this.radioGroupFile = radioGroupFile;
    this.textViewHomeTitle = textViewHomeTitle;
    this.textViewOk = textViewOk;
    this.textViewPath = textViewPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAndroidDebugsdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAndroidDebugsdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params matching parent, while
    // attaching stays under the flag below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_android_debugsdcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAndroidDebugsdcardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order, and findViewById searches the root and its descendants; a null
      // result breaks to the error path with id still set to the failing view. For example, a
      // layout lacking buttonFileSDOut fails on the sixth lookup, and the last ten are never
      // searched.
      id = R.id.buttonBack;
      Button buttonBack = (Button) rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      Button buttonEdit = (Button) rootView.findViewById(id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonFileDelete;
      Button buttonFileDelete = (Button) rootView.findViewById(id);
      if (buttonFileDelete == null) {
        break missingId;
      }

      id = R.id.buttonFileSDAll;
      Button buttonFileSDAll = (Button) rootView.findViewById(id);
      if (buttonFileSDAll == null) {
        break missingId;
      }

      id = R.id.buttonFileSDInner;
      Button buttonFileSDInner = (Button) rootView.findViewById(id);
      if (buttonFileSDInner == null) {
        break missingId;
      }

      id = R.id.buttonFileSDOut;
      Button buttonFileSDOut = (Button) rootView.findViewById(id);
      if (buttonFileSDOut == null) {
        break missingId;
      }

      id = R.id.buttonFileSDRoot;
      Button buttonFileSDRoot = (Button) rootView.findViewById(id);
      if (buttonFileSDRoot == null) {
        break missingId;
      }

      id = R.id.buttonFolderNew;
      Button buttonFolderNew = (Button) rootView.findViewById(id);
      if (buttonFolderNew == null) {
        break missingId;
      }

      id = R.id.dwgdirShowLayout;
      FrameLayout dwgdirShowLayout = (FrameLayout) rootView.findViewById(id);
      if (dwgdirShowLayout == null) {
        break missingId;
      }

      id = R.id.dwgeditLayout;
      LinearLayout dwgeditLayout = (LinearLayout) rootView.findViewById(id);
      if (dwgeditLayout == null) {
        break missingId;
      }

      id = R.id.dwgheaderLayout;
      LinearLayout dwgheaderLayout = (LinearLayout) rootView.findViewById(id);
      if (dwgheaderLayout == null) {
        break missingId;
      }

      id = R.id.listViewShowData;
      ListView listViewShowData = (ListView) rootView.findViewById(id);
      if (listViewShowData == null) {
        break missingId;
      }

      id = R.id.radioGroupFile;
      LinearLayout radioGroupFile = (LinearLayout) rootView.findViewById(id);
      if (radioGroupFile == null) {
        break missingId;
      }

      id = R.id.textViewHomeTitle;
      TextView textViewHomeTitle = (TextView) rootView.findViewById(id);
      if (textViewHomeTitle == null) {
        break missingId;
      }

      id = R.id.textViewOk;
      TextView textViewOk = (TextView) rootView.findViewById(id);
      if (textViewOk == null) {
        break missingId;
      }

      id = R.id.textViewPath;
      CADMarqueeTextView textViewPath = (CADMarqueeTextView) rootView.findViewById(id);
      if (textViewPath == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was handed a view that is not a
      // LinearLayout.
      return new ActivityAndroidDebugsdcardBinding((LinearLayout) rootView, buttonBack, buttonEdit,
          buttonFileDelete, buttonFileSDAll, buttonFileSDInner, buttonFileSDOut, buttonFileSDRoot,
          buttonFolderNew, dwgdirShowLayout, dwgeditLayout, dwgheaderLayout, listViewShowData,
          radioGroupFile, textViewHomeTitle, textViewOk, textViewPath);
    }
    // getResourceName maps the last id tried to a name like package:id/buttonFileSDOut, so the
    // message tells which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
