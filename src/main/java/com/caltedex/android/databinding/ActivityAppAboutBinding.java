/*
 * Gives typed access to the views of the activity_app_about layout through nineteen public final
 * fields plus a private root. inflate builds the layout and always finishes by calling bind on the
 * new root; bind can also wrap a tree inflated elsewhere. bind fetches the nineteen children by id
 * in declaration order and throws as soon as one lookup fails, so a binding it returns never holds
 * a null field. Unlike bindings that also expose the root as a field, this one reaches the root
 * only through getRoot.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAppAboutBinding implements ViewBinding {
  /**
   * The LinearLayout that was passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewAppLogo;

  @NonNull
  public final ScrollView scrollViewCopyMenus;

  @NonNull
  public final TextView textViewAppName;

  @NonNull
  public final TextView textViewCloudWebsiteURL;

  @NonNull
  public final TextView textViewOfficialWebsiteURL;

  @NonNull
  public final TextView textViewPrivacyPolicyURL;

  @NonNull
  public final TextView textViewSupportEmail;

  @NonNull
  public final TextView textViewTermsOfUseURL;

  @NonNull
  public final TextView textViewVersion;

  @NonNull
  public final TextView textViewVersionCheck;

  @NonNull
  public final TextView textViewWeiXin;

  @NonNull
  public final TextView textViewWeiXinValue;

  @NonNull
  public final LinearLayout viewAppAboutCloud;

  @NonNull
  public final LinearLayout viewAppAboutEmail;

  @NonNull
  public final LinearLayout viewAppAboutOfficial;

  @NonNull
  public final LinearLayout viewAppAboutPrivacyPolicy;

  @NonNull
  public final LinearLayout viewAppAboutQQ;

  @NonNull
  public final LinearLayout viewAppAboutTermOfUse;

  @NonNull
  public final LinearLayout viewAppAboutWX;

  /**
   * Ten of the parameters are TextView and seven are LinearLayout, so arguments swapped within one
   * type still compile but bind fields to the wrong views; the call in bind must keep this order.
   */
  private ActivityAppAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewAppLogo, @NonNull ScrollView scrollViewCopyMenus,
      @NonNull TextView textViewAppName, @NonNull TextView textViewCloudWebsiteURL,
      @NonNull TextView textViewOfficialWebsiteURL, @NonNull TextView textViewPrivacyPolicyURL,
      @NonNull TextView textViewSupportEmail, @NonNull TextView textViewTermsOfUseURL,
      @NonNull TextView textViewVersion, @NonNull TextView textViewVersionCheck,
      @NonNull TextView textViewWeiXin, @NonNull TextView textViewWeiXinValue,
      @NonNull LinearLayout viewAppAboutCloud, @NonNull LinearLayout viewAppAboutEmail,
      @NonNull LinearLayout viewAppAboutOfficial, @NonNull LinearLayout viewAppAboutPrivacyPolicy,
      @NonNull LinearLayout viewAppAboutQQ, @NonNull LinearLayout viewAppAboutTermOfUse,
      @NonNull LinearLayout viewAppAboutWX) {
    this.rootView = rootView;
    this.imageViewAppLogo = imageViewAppLogo;
    this.scrollViewCopyMenus = scrollViewCopyMenus;
    this.textViewAppName = textViewAppName;
    this.textViewCloudWebsiteURL = textViewCloudWebsiteURL;
    this.textViewOfficialWebsiteURL = textViewOfficialWebsiteURL;
    this.textViewPrivacyPolicyURL = textViewPrivacyPolicyURL;
    this.textViewSupportEmail = textViewSupportEmail;
    this.textViewTermsOfUseURL = textViewTermsOfUseURL;
    this.textViewVersion = textViewVersion;
    this.textViewVersionCheck = textViewVersionCheck;
    this.textViewWeiXin = textViewWeiXin;
    this.textViewWeiXinValue = textViewWeiXinValue;
    this.viewAppAboutCloud = viewAppAboutCloud;
    this.viewAppAboutEmail = viewAppAboutEmail;
    this.viewAppAboutOfficial = viewAppAboutOfficial;
    this.viewAppAboutPrivacyPolicy = viewAppAboutPrivacyPolicy;
    this.viewAppAboutQQ = viewAppAboutQQ;
    this.viewAppAboutTermOfUse = viewAppAboutTermOfUse;
    this.viewAppAboutWX = viewAppAboutWX;
  }

  /**
   * Returns the same view that was given to bind or produced by inflate, never a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which suits a caller that will set the root as
    // content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout
    // parameters here, and attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.activity_app_about, parent, false);
    // Needs a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if rootView is not a LinearLayout, or if a view found under one
   * of these ids has a different class than its field, such as a non-ScrollView under
   * scrollViewCopyMenus.
   */
  @NonNull
  public static ActivityAppAboutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first one that fails decides which id the
      // exception reports; later ids are never checked.
      id = R.id.imageViewAppLogo;
      ImageView imageViewAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppLogo == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView and their subtrees, so this view may
      // sit at any depth below the root, but not at the root itself.
      id = R.id.scrollViewCopyMenus;
      ScrollView scrollViewCopyMenus = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewCopyMenus == null) {
        break missingId;
      }

      id = R.id.textViewAppName;
      TextView textViewAppName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppName == null) {
        break missingId;
      }

      id = R.id.textViewCloudWebsiteURL;
      TextView textViewCloudWebsiteURL = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloudWebsiteURL == null) {
        break missingId;
      }

      id = R.id.textViewOfficialWebsiteURL;
      TextView textViewOfficialWebsiteURL = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfficialWebsiteURL == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolicyURL;
      TextView textViewPrivacyPolicyURL = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicyURL == null) {
        break missingId;
      }

      id = R.id.textViewSupportEmail;
      TextView textViewSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewSupportEmail == null) {
        break missingId;
      }

      id = R.id.textViewTermsOfUseURL;
      TextView textViewTermsOfUseURL = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsOfUseURL == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.textViewVersionCheck;
      TextView textViewVersionCheck = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersionCheck == null) {
        break missingId;
      }

      id = R.id.textViewWeiXin;
      TextView textViewWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeiXin == null) {
        break missingId;
      }

      id = R.id.textViewWeiXinValue;
      TextView textViewWeiXinValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeiXinValue == null) {
        break missingId;
      }

      id = R.id.viewAppAboutCloud;
      LinearLayout viewAppAboutCloud = ViewBindings.findChildViewById(rootView, id);
      if (viewAppAboutCloud == null) {
        break missingId;
      }

      id = R.id.viewAppAboutEmail;
      LinearLayout viewAppAboutEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewAppAboutEmail == null) {
        break missingId;
      }

      id = R.id.viewAppAboutOfficial;
      LinearLayout viewAppAboutOfficial = ViewBindings.findChildViewById(rootView, id);
      if (viewAppAboutOfficial == null) {
        break missingId;
      }

      id = R.id.viewAppAboutPrivacyPolicy;
      LinearLayout viewAppAboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewAppAboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.viewAppAboutQQ;
      LinearLayout viewAppAboutQQ = ViewBindings.findChildViewById(rootView, id);
      if (viewAppAboutQQ == null) {
        break missingId;
      }

      id = R.id.viewAppAboutTermOfUse;
      LinearLayout viewAppAboutTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (viewAppAboutTermOfUse == null) {
        break missingId;
      }

      id = R.id.viewAppAboutWX;
      LinearLayout viewAppAboutWX = ViewBindings.findChildViewById(rootView, id);
      if (viewAppAboutWX == null) {
        break missingId;
      }

      // Runs only when every one of the nineteen lookups succeeded; the root is cast here because
      // it was never looked up.
      return new ActivityAppAboutBinding((LinearLayout) rootView, imageViewAppLogo,
          scrollViewCopyMenus, textViewAppName, textViewCloudWebsiteURL, textViewOfficialWebsiteURL,
          textViewPrivacyPolicyURL, textViewSupportEmail, textViewTermsOfUseURL, textViewVersion,
          textViewVersionCheck, textViewWeiXin, textViewWeiXinValue, viewAppAboutCloud,
          viewAppAboutEmail, viewAppAboutOfficial, viewAppAboutPrivacyPolicy, viewAppAboutQQ,
          viewAppAboutTermOfUse, viewAppAboutWX);
    }
    // Reached only through a break, with id set to the lookup that failed; for example, if the
    // first twelve lookups succeed and viewAppAboutCloud is absent, getResourceName returns a name
    // of the form package:id/viewAppAboutCloud and the exception carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
