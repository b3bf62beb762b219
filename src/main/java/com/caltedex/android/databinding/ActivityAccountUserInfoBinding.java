/*
 * Gives typed access to the views of the activity_account_user_info layout, so callers reach each
 * one through a field instead of repeated lookups. inflate builds the view tree, may add it to a
 * parent, and hands the root to bind. bind looks up every required child by ID and calls the
 * private constructor only after all of them were found. Included divider layouts are wrapped in
 * their own ViewLineHorizontalBinding, and the root itself doubles as mainLayout. The first view
 * not found stops the lookups and raises NullPointerException naming that view's resource.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_ImageView;

/**
 * Instances come only from bind through the private constructor, so every field refers to a view
 * that was present in the tree when binding happened; the fields are final and are never
 * reassigned.
 */
public final class ActivityAccountUserInfoBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it, and it is the same object as mainLayout because bind
   * passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonProductPay;

  @NonNull
  public final Button buttonProductUpgrade;

  @NonNull
  public final RCView_ImageView imageViewInviteFriends;

  @NonNull
  public final ImageView imageViewUserStorage;

  @NonNull
  public final ImageView imageViewUserType;

  /**
   * Holds the binding of an included divider layout rather than a raw View, so the include's inner
   * views are reached through it; the other line fields below work the same way.
   */
  @NonNull
  public final ViewLineHorizontalBinding lineBindThird;

  @NonNull
  public final ViewLineHorizontalBinding linePhone;

  @NonNull
  public final ViewLineHorizontalBinding lineUserExchange;

  @NonNull
  public final ViewLineHorizontalBinding lineUserRecords1;

  @NonNull
  public final ViewLineHorizontalBinding lineUserRecords2;

  @NonNull
  public final ViewLineHorizontalBinding lineUserRecords3;

  @NonNull
  public final ViewLineHorizontalBinding lineUserRecords4;

  /**
   * Not found by ID: bind casts the root to LinearLayout for this field, so it can never be
   * reported as missing.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Typed as RCView_ImageView, so bind needs the view with this ID to be of that class or a
   * subclass.
   */
  @NonNull
  public final RCView_ImageView roundImageViewUserHead;

  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewMobile;

  @NonNull
  public final TextView textViewNickName;

  @NonNull
  public final TextView textViewUserExpiration;

  @NonNull
  public final TextView textViewUserExpirationTitle;

  @NonNull
  public final TextView textViewUserGoogleHold;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView textViewUserStorage;

  @NonNull
  public final TextView textViewUserType;

  @NonNull
  public final TextView textViewUserType2;

  @NonNull
  public final LinearLayout viewBindDevice;

  @NonNull
  public final LinearLayout viewBindThird;

  @NonNull
  public final LinearLayout viewCloudStorage;

  @NonNull
  public final LinearLayout viewEmail;

  @NonNull
  public final LinearLayout viewGoogleSubscriptions;

  @NonNull
  public final LinearLayout viewInviteFriends;

  /**
   * Unlike every other view field, which is a LinearLayout, this one is a TextView, so the view
   * carrying this ID in the layout must be a TextView.
   */
  @NonNull
  public final TextView viewLogout;

  @NonNull
  public final LinearLayout viewMyUserInfo;

  @NonNull
  public final LinearLayout viewNickName;

  @NonNull
  public final LinearLayout viewPasswordEdit;

  @NonNull
  public final LinearLayout viewPhone;

  @NonNull
  public final LinearLayout viewSettingShow;

  @NonNull
  public final LinearLayout viewUserCoupon;

  @NonNull
  public final LinearLayout viewUserExchange;

  @NonNull
  public final LinearLayout viewUserGoogleHold;

  @NonNull
  public final LinearLayout viewUserLogoutApp;

  @NonNull
  public final LinearLayout viewUserProductOpration;

  @NonNull
  public final LinearLayout viewUserRecords;

  @NonNull
  public final LinearLayout viewUserType;

  @NonNull
  public final LinearLayout viewUserTypeExpiration;

  /**
   * Stores the references as given without checking them; only bind calls it, and only after each
   * lookup succeeded. Many parameters share a type, so a call that swapped two TextViews would
   * still compile and put the wrong views in the fields.
   */
  private ActivityAccountUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonProductPay, @NonNull Button buttonProductUpgrade,
      @NonNull RCView_ImageView imageViewInviteFriends, @NonNull ImageView imageViewUserStorage,
      @NonNull ImageView imageViewUserType, @NonNull ViewLineHorizontalBinding lineBindThird,
      @NonNull ViewLineHorizontalBinding linePhone,
      @NonNull ViewLineHorizontalBinding lineUserExchange,
      @NonNull ViewLineHorizontalBinding lineUserRecords1,
      @NonNull ViewLineHorizontalBinding lineUserRecords2,
      @NonNull ViewLineHorizontalBinding lineUserRecords3,
      @NonNull ViewLineHorizontalBinding lineUserRecords4, @NonNull LinearLayout mainLayout,
      @NonNull RCView_ImageView roundImageViewUserHead, @NonNull ScrollView scrollViewMain,
      @NonNull TextView textViewEmail, @NonNull TextView textViewMobile,
      @NonNull TextView textViewNickName, @NonNull TextView textViewUserExpiration,
      @NonNull TextView textViewUserExpirationTitle, @NonNull TextView textViewUserGoogleHold,
      @NonNull TextView textViewUserName, @NonNull TextView textViewUserStorage,
      @NonNull TextView textViewUserType, @NonNull TextView textViewUserType2,
      @NonNull LinearLayout viewBindDevice, @NonNull LinearLayout viewBindThird,
      @NonNull LinearLayout viewCloudStorage, @NonNull LinearLayout viewEmail,
      @NonNull LinearLayout viewGoogleSubscriptions, @NonNull LinearLayout viewInviteFriends,
      @NonNull TextView viewLogout, @NonNull LinearLayout viewMyUserInfo,
      @NonNull LinearLayout viewNickName, @NonNull LinearLayout viewPasswordEdit,
      @NonNull LinearLayout viewPhone, @NonNull LinearLayout viewSettingShow,
      @NonNull LinearLayout viewUserCoupon, @NonNull LinearLayout viewUserExchange,
      @NonNull LinearLayout viewUserGoogleHold, @NonNull LinearLayout viewUserLogoutApp,
      @NonNull LinearLayout viewUserProductOpration, @NonNull LinearLayout viewUserRecords,
      @NonNull LinearLayout viewUserType, @NonNull LinearLayout viewUserTypeExpiration) {
    this.rootView = rootView;
    this.buttonProductPay = buttonProductPay;
    this.buttonProductUpgrade = buttonProductUpgrade;
    this.imageViewInviteFriends = imageViewInviteFriends;
    this.imageViewUserStorage = imageViewUserStorage;
    this.imageViewUserType = imageViewUserType;
    this.lineBindThird = lineBindThird;
    this.linePhone = linePhone;
    this.lineUserExchange = lineUserExchange;
    this.lineUserRecords1 = lineUserRecords1;
    this.lineUserRecords2 = lineUserRecords2;
    this.lineUserRecords3 = lineUserRecords3;
    this.lineUserRecords4 = lineUserRecords4;
    this.mainLayout = mainLayout;
    this.roundImageViewUserHead = roundImageViewUserHead;
    this.scrollViewMain = scrollViewMain;
    this.textViewEmail = textViewEmail;
    this.textViewMobile = textViewMobile;
    this.textViewNickName = textViewNickName;
    this.textViewUserExpiration = textViewUserExpiration;
    this.textViewUserExpirationTitle = textViewUserExpirationTitle;
    this.textViewUserGoogleHold = textViewUserGoogleHold;
    this.textViewUserName = textViewUserName;
    this.textViewUserStorage = textViewUserStorage;
    this.textViewUserType = textViewUserType;
    this.textViewUserType2 = textViewUserType2;
    this.viewBindDevice = viewBindDevice;
    this.viewBindThird = viewBindThird;
    this.viewCloudStorage = viewCloudStorage;
    this.viewEmail = viewEmail;
    this.viewGoogleSubscriptions = viewGoogleSubscriptions;
    this.viewInviteFriends = viewInviteFriends;
    this.viewLogout = viewLogout;
    this.viewMyUserInfo = viewMyUserInfo;
    this.viewNickName = viewNickName;
    this.viewPasswordEdit = viewPasswordEdit;
    this.viewPhone = viewPhone;
    this.viewSettingShow = viewSettingShow;
    this.viewUserCoupon = viewUserCoupon;
    this.viewUserExchange = viewUserExchange;
    this.viewUserGoogleHold = viewUserGoogleHold;
    this.viewUserLogoutApp = viewUserLogoutApp;
    this.viewUserProductOpration = viewUserProductOpration;
    this.viewUserRecords = viewUserRecords;
    this.viewUserType = viewUserType;
    this.viewUserTypeExpiration = viewUserTypeExpiration;
  }

  /**
   * Returns the LinearLayout root, which a caller can pass to setContentView or which already sits
   * in the parent when inflate attached it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityAccountUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root, which
    // bind needs, instead of the parent; a given parent still supplies the layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_account_user_info, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the root whether or not it was attached, so the same checks apply in both
    // cases.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and whose descendants carry all the IDs
   * below, not only one made by inflate. It never returns null and throws instead when a view is
   * absent.
   */
  @NonNull
  public static ActivityAccountUserInfoBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break the code below the block knows which view was
    // absent.
    int id;
    // Labeled block: each failed check breaks out past the return to the error path, and a full
    // pass returns from inside the block, so the lines after it run only on failure.
    missingId: {
      // Lookups run in alphabetical order of field name, not layout order, so when several views
      // are missing the message names the first in that order; if textViewEmail and viewPhone are
      // both absent, the error names textViewEmail.
      id = R.id.buttonProductPay;
      // findChildViewById searches the descendants of rootView; the result type comes from the
      // variable, so a view with this ID but of another class fails with ClassCastException
      // instead of the missing-view error.
      Button buttonProductPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductPay == null) {
        break missingId;
      }

      id = R.id.buttonProductUpgrade;
      Button buttonProductUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductUpgrade == null) {
        break missingId;
      }

      id = R.id.imageViewInviteFriends;
      RCView_ImageView imageViewInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInviteFriends == null) {
        break missingId;
      }

      id = R.id.imageViewUserStorage;
      ImageView imageViewUserStorage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserStorage == null) {
        break missingId;
      }

      id = R.id.imageViewUserType;
      ImageView imageViewUserType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserType == null) {
        break missingId;
      }

      id = R.id.lineBindThird;
      // Looked up as a plain View because only the include's root is needed here; it is handed to
      // ViewLineHorizontalBinding.bind below.
      View lineBindThird = ViewBindings.findChildViewById(rootView, id);
      if (lineBindThird == null) {
        break missingId;
      }
      // Only reached when the include root was found, so bind is never given null here.
      ViewLineHorizontalBinding binding_lineBindThird = ViewLineHorizontalBinding.bind(lineBindThird);

      id = R.id.linePhone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }
      // Same include pattern as lineBindThird: a missing include root breaks out before its
      // binding is created.
      ViewLineHorizontalBinding binding_linePhone = ViewLineHorizontalBinding.bind(linePhone);

      id = R.id.lineUserExchange;
      View lineUserExchange = ViewBindings.findChildViewById(rootView, id);
      if (lineUserExchange == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineUserExchange = ViewLineHorizontalBinding.bind(lineUserExchange);

      // Four separate divider includes, each with its own ID and binding, checked in order of
      // their numeric suffix.
      id = R.id.lineUserRecords1;
      View lineUserRecords1 = ViewBindings.findChildViewById(rootView, id);
      if (lineUserRecords1 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineUserRecords1 = ViewLineHorizontalBinding.bind(lineUserRecords1);

      id = R.id.lineUserRecords2;
      View lineUserRecords2 = ViewBindings.findChildViewById(rootView, id);
      if (lineUserRecords2 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineUserRecords2 = ViewLineHorizontalBinding.bind(lineUserRecords2);

      id = R.id.lineUserRecords3;
      View lineUserRecords3 = ViewBindings.findChildViewById(rootView, id);
      if (lineUserRecords3 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineUserRecords3 = ViewLineHorizontalBinding.bind(lineUserRecords3);

      id = R.id.lineUserRecords4;
      View lineUserRecords4 = ViewBindings.findChildViewById(rootView, id);
      if (lineUserRecords4 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_lineUserRecords4 = ViewLineHorizontalBinding.bind(lineUserRecords4);

      // The root itself becomes mainLayout with no lookup; if the root is not a LinearLayout this
      // cast throws ClassCastException after the lookups above have already run.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.roundImageViewUserHead;
      RCView_ImageView roundImageViewUserHead = ViewBindings.findChildViewById(rootView, id);
      if (roundImageViewUserHead == null) {
        break missingId;
      }

      // Found among the descendants like the other views even though it is a container; the search
      // goes through every nesting level.
      id = R.id.scrollViewMain;
      ScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewMobile;
      TextView textViewMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobile == null) {
        break missingId;
      }

      id = R.id.textViewNickName;
      TextView textViewNickName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNickName == null) {
        break missingId;
      }

      id = R.id.textViewUserExpiration;
      TextView textViewUserExpiration = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserExpiration == null) {
        break missingId;
      }

      id = R.id.textViewUserExpirationTitle;
      TextView textViewUserExpirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserExpirationTitle == null) {
        break missingId;
      }

      id = R.id.textViewUserGoogleHold;
      TextView textViewUserGoogleHold = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserGoogleHold == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.textViewUserStorage;
      TextView textViewUserStorage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserStorage == null) {
        break missingId;
      }

      id = R.id.textViewUserType;
      TextView textViewUserType = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserType == null) {
        break missingId;
      }

      id = R.id.textViewUserType2;
      TextView textViewUserType2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserType2 == null) {
        break missingId;
      }

      id = R.id.viewBindDevice;
      LinearLayout viewBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewBindDevice == null) {
        break missingId;
      }

      id = R.id.viewBindThird;
      LinearLayout viewBindThird = ViewBindings.findChildViewById(rootView, id);
      if (viewBindThird == null) {
        break missingId;
      }

      id = R.id.viewCloudStorage;
      LinearLayout viewCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (viewCloudStorage == null) {
        break missingId;
      }

      id = R.id.viewEmail;
      LinearLayout viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.viewGoogleSubscriptions;
      LinearLayout viewGoogleSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (viewGoogleSubscriptions == null) {
        break missingId;
      }

      id = R.id.viewInviteFriends;
      LinearLayout viewInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (viewInviteFriends == null) {
        break missingId;
      }

      id = R.id.viewLogout;
      TextView viewLogout = ViewBindings.findChildViewById(rootView, id);
      if (viewLogout == null) {
        break missingId;
      }

      id = R.id.viewMyUserInfo;
      LinearLayout viewMyUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewMyUserInfo == null) {
        break missingId;
      }

      id = R.id.viewNickName;
      LinearLayout viewNickName = ViewBindings.findChildViewById(rootView, id);
      if (viewNickName == null) {
        break missingId;
      }

      id = R.id.viewPasswordEdit;
      LinearLayout viewPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordEdit == null) {
        break missingId;
      }

      id = R.id.viewPhone;
      LinearLayout viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.viewSettingShow;
      LinearLayout viewSettingShow = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingShow == null) {
        break missingId;
      }

      id = R.id.viewUserCoupon;
      LinearLayout viewUserCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewUserCoupon == null) {
        break missingId;
      }

      id = R.id.viewUserExchange;
      LinearLayout viewUserExchange = ViewBindings.findChildViewById(rootView, id);
      if (viewUserExchange == null) {
        break missingId;
      }

      id = R.id.viewUserGoogleHold;
      LinearLayout viewUserGoogleHold = ViewBindings.findChildViewById(rootView, id);
      if (viewUserGoogleHold == null) {
        break missingId;
      }

      id = R.id.viewUserLogoutApp;
      LinearLayout viewUserLogoutApp = ViewBindings.findChildViewById(rootView, id);
      if (viewUserLogoutApp == null) {
        break missingId;
      }

      id = R.id.viewUserProductOpration;
      LinearLayout viewUserProductOpration = ViewBindings.findChildViewById(rootView, id);
      if (viewUserProductOpration == null) {
        break missingId;
      }

      id = R.id.viewUserRecords;
      LinearLayout viewUserRecords = ViewBindings.findChildViewById(rootView, id);
      if (viewUserRecords == null) {
        break missingId;
      }

      id = R.id.viewUserType;
      LinearLayout viewUserType = ViewBindings.findChildViewById(rootView, id);
      if (viewUserType == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all required views were found.
      id = R.id.viewUserTypeExpiration;
      LinearLayout viewUserTypeExpiration = ViewBindings.findChildViewById(rootView, id);
      if (viewUserTypeExpiration == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as mainLayout, and passes the binding
      // objects rather than the found views for the line fields; argument order must match the
      // constructor's parameter order.
      return new ActivityAccountUserInfoBinding((LinearLayout) rootView, buttonProductPay,
          buttonProductUpgrade, imageViewInviteFriends, imageViewUserStorage, imageViewUserType,
          binding_lineBindThird, binding_linePhone, binding_lineUserExchange,
          binding_lineUserRecords1, binding_lineUserRecords2, binding_lineUserRecords3,
          binding_lineUserRecords4, mainLayout, roundImageViewUserHead, scrollViewMain,
          textViewEmail, textViewMobile, textViewNickName, textViewUserExpiration,
          textViewUserExpirationTitle, textViewUserGoogleHold, textViewUserName, textViewUserStorage,
          textViewUserType, textViewUserType2, viewBindDevice, viewBindThird, viewCloudStorage,
          viewEmail, viewGoogleSubscriptions, viewInviteFriends, viewLogout, viewMyUserInfo,
          viewNickName, viewPasswordEdit, viewPhone, viewSettingShow, viewUserCoupon, viewUserExchange,
          viewUserGoogleHold, viewUserLogoutApp, viewUserProductOpration, viewUserRecords,
          viewUserType, viewUserTypeExpiration);
    }
    // Turns the numeric ID into its resource name, for example
    // com.caltedex.android:id/textViewEmail, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // bind signals a missing view only through this exception; no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
