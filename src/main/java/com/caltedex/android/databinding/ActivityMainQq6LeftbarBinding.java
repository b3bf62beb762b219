/*
 * Binds the activity_main_qq6_leftbar layout to one final field per required child view, so
 * callers reach each widget through a typed field instead of repeated lookups. Control runs from
 * inflate, which inflates the layout and may attach it to a parent, to bind. bind looks up all
 * thirty-one children by id and passes them, with the root, to the private constructor. If any
 * lookup returns null, bind throws a NullPointerException naming the first missing id in lookup
 * order, so a finished binding never holds a null view. The object keeps no mutable state; every
 * field is final and set once.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_ImageView;

public final class ActivityMainQq6LeftbarBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, held at its concrete LinearLayout type; getRoot is the
   * only way it leaves the class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMenusAbout;

  /**
   * Filled from the resource id buttonMenusCAD_Skills; the field name drops the underscore, so a
   * search of the layout for the field name will not find it. imageViewEmailCheck and
   * textViewADShow map to their ids the same way.
   */
  @NonNull
  public final Button buttonMenusCADSkills;

  @NonNull
  public final Button buttonMenusFeedBack;

  @NonNull
  public final Button buttonMenusHelp;

  @NonNull
  public final Button buttonMenusPraise;

  @NonNull
  public final Button buttonMenusQRCode;

  @NonNull
  public final Button buttonMenusShare;

  @NonNull
  public final Button buttonMenusSocial;

  @NonNull
  public final Button buttonUpgradeVIP2;

  @NonNull
  public final ImageView imageViewEmailCheck;

  @NonNull
  public final ImageView imageViewInviteFriends;

  @NonNull
  public final ProgressBar progressBarStorage;

  @NonNull
  public final RCView_ImageView roundImageViewUserHead;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewADShow;

  @NonNull
  public final TextView textViewActivityContributionTips;

  @NonNull
  public final TextView textViewInviteFriends;

  @NonNull
  public final TextView textViewInviteFriendsTips;

  @NonNull
  public final TextView textViewMessageCount;

  @NonNull
  public final TextView textViewUserLogin;

  @NonNull
  public final TextView textViewUserNickName;

  @NonNull
  public final TextView textViewUserStorage;

  @NonNull
  public final LinearLayout viewActivityContribution;

  @NonNull
  public final LinearLayout viewInviteFriends;

  @NonNull
  public final LinearLayout viewLeftBarWidth;

  @NonNull
  public final LinearLayout viewMenusQQ;

  @NonNull
  public final LinearLayout viewMenusSetting;

  @NonNull
  public final LinearLayout viewMessage;

  @NonNull
  public final LinearLayout viewUpgradeVIP;

  @NonNull
  public final LinearLayout viewUserInfoClick;

  @NonNull
  public final LinearLayout viewUserInfoShow;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. Arguments map one-to-one onto the fields of the same name. Many parameters share a
   * type, so the argument order in bind must match this list exactly, since a swap would still
   * compile.
   */
  private ActivityMainQq6LeftbarBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMenusAbout, @NonNull Button buttonMenusCADSkills,
      @NonNull Button buttonMenusFeedBack, @NonNull Button buttonMenusHelp,
      @NonNull Button buttonMenusPraise, @NonNull Button buttonMenusQRCode,
      @NonNull Button buttonMenusShare, @NonNull Button buttonMenusSocial,
      @NonNull Button buttonUpgradeVIP2, @NonNull ImageView imageViewEmailCheck,
      @NonNull ImageView imageViewInviteFriends, @NonNull ProgressBar progressBarStorage,
      @NonNull RCView_ImageView roundImageViewUserHead, @NonNull ScrollView scrollView1,
      @NonNull TextView textViewADShow, @NonNull TextView textViewActivityContributionTips,
      @NonNull TextView textViewInviteFriends, @NonNull TextView textViewInviteFriendsTips,
      @NonNull TextView textViewMessageCount, @NonNull TextView textViewUserLogin,
      @NonNull TextView textViewUserNickName, @NonNull TextView textViewUserStorage,
      @NonNull LinearLayout viewActivityContribution, @NonNull LinearLayout viewInviteFriends,
      @NonNull LinearLayout viewLeftBarWidth, @NonNull LinearLayout viewMenusQQ,
      @NonNull LinearLayout viewMenusSetting, @NonNull LinearLayout viewMessage,
      @NonNull LinearLayout viewUpgradeVIP, @NonNull LinearLayout viewUserInfoClick,
      @NonNull LinearLayout viewUserInfoShow) {
    this.rootView = rootView;
    this.buttonMenusAbout = buttonMenusAbout;
    this.buttonMenusCADSkills = buttonMenusCADSkills;
    this.buttonMenusFeedBack = buttonMenusFeedBack;
    this.buttonMenusHelp = buttonMenusHelp;
    this.buttonMenusPraise = buttonMenusPraise;
    this.buttonMenusQRCode = buttonMenusQRCode;
    this.buttonMenusShare = buttonMenusShare;
    this.buttonMenusSocial = buttonMenusSocial;
    this.buttonUpgradeVIP2 = buttonUpgradeVIP2;
    this.imageViewEmailCheck = imageViewEmailCheck;
    this.imageViewInviteFriends = imageViewInviteFriends;
    this.progressBarStorage = progressBarStorage;
    this.roundImageViewUserHead = roundImageViewUserHead;
    this.scrollView1 = scrollView1;
    this.textViewADShow = textViewADShow;
    this.textViewActivityContributionTips = textViewActivityContributionTips;
    this.textViewInviteFriends = textViewInviteFriends;
    this.textViewInviteFriendsTips = textViewInviteFriendsTips;
    this.textViewMessageCount = textViewMessageCount;
    this.textViewUserLogin = textViewUserLogin;
    this.textViewUserNickName = textViewUserNickName;
    this.textViewUserStorage = textViewUserStorage;
    this.viewActivityContribution = viewActivityContribution;
    this.viewInviteFriends = viewInviteFriends;
    this.viewLeftBarWidth = viewLeftBarWidth;
    this.viewMenusQQ = viewMenusQQ;
    this.viewMenusSetting = viewMenusSetting;
    this.viewMessage = viewMessage;
    this.viewUpgradeVIP = viewUpgradeVIP;
    this.viewUserInfoClick = viewUserInfoClick;
    this.viewUserInfoShow = viewUserInfoShow;
  }

  /**
   * Returns the object given to bind, typed as LinearLayout instead of View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root gets no layout parameters from a container and
   * stays detached, so the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ActivityMainQq6LeftbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityMainQq6LeftbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent without
    // attaching. Attaching is done separately below so that root is always the layout's own top
    // view, which bind needs. Attaching here instead would make the inflater return the parent.
    View root = inflater.inflate(R.layout.activity_main_qq6_leftbar, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so an exception from bind leaves it already attached
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view, checking the required children in field order.
   * Each lookup searches below rootView, and the first null result stops the scan and reports that
   * id.
   */
  @NonNull
  public static ActivityMainQq6LeftbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break. Because
    // id is assigned before each lookup, it still holds the failing id after the jump. For
    // example, if viewMessage is the only absent child, the first twenty-seven lookups succeed, id
    // equals R.id.viewMessage at the break, and the exception names that id.
    missingId: {
      // Every step sets id first and then looks up the view; keeping that order is what makes the
      // error message name the right view. Only presence is checked, so if an id occurs more than
      // once under rootView, the first match the search finds is bound.
      id = R.id.buttonMenusAbout;
      Button buttonMenusAbout = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusAbout == null) {
        break missingId;
      }

      id = R.id.buttonMenusCAD_Skills;
      Button buttonMenusCADSkills = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusCADSkills == null) {
        break missingId;
      }

      id = R.id.buttonMenusFeedBack;
      Button buttonMenusFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusFeedBack == null) {
        break missingId;
      }

      id = R.id.buttonMenusHelp;
      Button buttonMenusHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusHelp == null) {
        break missingId;
      }

      id = R.id.buttonMenusPraise;
      Button buttonMenusPraise = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusPraise == null) {
        break missingId;
      }

      id = R.id.buttonMenusQRCode;
      Button buttonMenusQRCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusQRCode == null) {
        break missingId;
      }

      id = R.id.buttonMenusShare;
      Button buttonMenusShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusShare == null) {
        break missingId;
      }

      id = R.id.buttonMenusSocial;
      Button buttonMenusSocial = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenusSocial == null) {
        break missingId;
      }

      id = R.id.buttonUpgradeVIP2;
      Button buttonUpgradeVIP2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgradeVIP2 == null) {
        break missingId;
      }

      id = R.id.imageViewEmail_Check;
      ImageView imageViewEmailCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailCheck == null) {
        break missingId;
      }

      id = R.id.imageViewInviteFriends;
      ImageView imageViewInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInviteFriends == null) {
        break missingId;
      }

      id = R.id.progressBarStorage;
      ProgressBar progressBarStorage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStorage == null) {
        break missingId;
      }

      // The declared type drives the lookup's cast. An element with this id that is not an
      // RCView_ImageView fails here with a ClassCastException rather than with the missing-view
      // error.
      id = R.id.roundImageViewUserHead;
      RCView_ImageView roundImageViewUserHead = ViewBindings.findChildViewById(rootView, id);
      if (roundImageViewUserHead == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textViewAD_Show;
      TextView textViewADShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewADShow == null) {
        break missingId;
      }

      id = R.id.textViewActivityContributionTips;
      TextView textViewActivityContributionTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivityContributionTips == null) {
        break missingId;
      }

      id = R.id.textViewInviteFriends;
      TextView textViewInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (textViewInviteFriends == null) {
        break missingId;
      }

      id = R.id.textViewInviteFriendsTips;
      TextView textViewInviteFriendsTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewInviteFriendsTips == null) {
        break missingId;
      }

      id = R.id.textViewMessageCount;
      TextView textViewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageCount == null) {
        break missingId;
      }

      id = R.id.textViewUserLogin;
      TextView textViewUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserLogin == null) {
        break missingId;
      }

      id = R.id.textViewUserNickName;
      TextView textViewUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserNickName == null) {
        break missingId;
      }

      id = R.id.textViewUserStorage;
      TextView textViewUserStorage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserStorage == null) {
        break missingId;
      }

      id = R.id.viewActivityContribution;
      LinearLayout viewActivityContribution = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityContribution == null) {
        break missingId;
      }

      id = R.id.viewInviteFriends;
      LinearLayout viewInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (viewInviteFriends == null) {
        break missingId;
      }

      id = R.id.viewLeftBarWidth;
      LinearLayout viewLeftBarWidth = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftBarWidth == null) {
        break missingId;
      }

      id = R.id.viewMenusQQ;
      LinearLayout viewMenusQQ = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusQQ == null) {
        break missingId;
      }

      id = R.id.viewMenusSetting;
      LinearLayout viewMenusSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusSetting == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      LinearLayout viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.viewUpgradeVIP;
      LinearLayout viewUpgradeVIP = ViewBindings.findChildViewById(rootView, id);
      if (viewUpgradeVIP == null) {
        break missingId;
      }

      id = R.id.viewUserInfoClick;
      LinearLayout viewUserInfoClick = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoClick == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all thirty-one children were found.
      id = R.id.viewUserInfoShow;
      LinearLayout viewUserInfoShow = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoShow == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root of the wrong type is therefore
      // reported as a ClassCastException, never as a missing view.
      return new ActivityMainQq6LeftbarBinding((LinearLayout) rootView, buttonMenusAbout,
          buttonMenusCADSkills, buttonMenusFeedBack, buttonMenusHelp, buttonMenusPraise,
          buttonMenusQRCode, buttonMenusShare, buttonMenusSocial, buttonUpgradeVIP2,
          imageViewEmailCheck, imageViewInviteFriends, progressBarStorage, roundImageViewUserHead,
          scrollView1, textViewADShow, textViewActivityContributionTips, textViewInviteFriends,
          textViewInviteFriendsTips, textViewMessageCount, textViewUserLogin, textViewUserNickName,
          textViewUserStorage, viewActivityContribution, viewInviteFriends, viewLeftBarWidth,
          viewMenusQQ, viewMenusSetting, viewMessage, viewUpgradeVIP, viewUserInfoClick,
          viewUserInfoShow);
    }
    // getResourceName turns the numeric id back into a readable name of the form
    // package:id/entryName, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced. Callers that want to
    // handle a layout lacking a required view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
