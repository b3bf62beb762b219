/*
 * Builds a typed view holder over the layout activity_app_splash, whose root is a FrameLayout. It
 * covers two buttons, two RelativeLayouts, five ImageViews, a FrameLayout container, three
 * TextViews and the root itself. Inflation goes through bind, which checks the children one by one
 * in a fixed order and throws on the first absent one. The root is exposed twice, as getRoot and
 * as splashRootView, so either reference reaches the same FrameLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAppSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonADSkip;

  @NonNull
  public final Button buttonSplashADCancel;

  /**
   * Declared as RelativeLayout despite the name; code using this field sees only RelativeLayout
   * members.
   */
  @NonNull
  public final RelativeLayout frameLayoutAD;

  @NonNull
  public final ImageView imageViewAdLogo;

  @NonNull
  public final ImageView imageViewWelcome;

  @NonNull
  public final ImageView imageViewWelcomeAD;

  @NonNull
  public final ImageView imageViewWelcomeLogo;

  @NonNull
  public final ImageView imageViewWelcomeLogoText;

  @NonNull
  public final FrameLayout splashContainer;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final FrameLayout splashRootView;

  @NonNull
  public final TextView textViewAppCopyRight;

  @NonNull
  public final TextView textViewAppName;

  @NonNull
  public final TextView textViewAppTips;

  @NonNull
  public final RelativeLayout viewADOperation;

  /**
   * Private so only bind, after all lookups succeed, can construct; fifteen references in, none
   * checked again here.
   */
  private ActivityAppSplashBinding(@NonNull FrameLayout rootView, @NonNull Button buttonADSkip,
      @NonNull Button buttonSplashADCancel, @NonNull RelativeLayout frameLayoutAD,
      @NonNull ImageView imageViewAdLogo, @NonNull ImageView imageViewWelcome,
      @NonNull ImageView imageViewWelcomeAD, @NonNull ImageView imageViewWelcomeLogo,
      @NonNull ImageView imageViewWelcomeLogoText, @NonNull FrameLayout splashContainer,
      @NonNull FrameLayout splashRootView, @NonNull TextView textViewAppCopyRight,
      @NonNull TextView textViewAppName, @NonNull TextView textViewAppTips,
      @NonNull RelativeLayout viewADOperation) {
    this.rootView = rootView;
    this.buttonADSkip = buttonADSkip;
    this.buttonSplashADCancel = buttonSplashADCancel;
    this.frameLayoutAD = frameLayoutAD;
    this.imageViewAdLogo = imageViewAdLogo;
    this.imageViewWelcome = imageViewWelcome;
    this.imageViewWelcomeAD = imageViewWelcomeAD;
    this.imageViewWelcomeLogo = imageViewWelcomeLogo;
    this.imageViewWelcomeLogoText = imageViewWelcomeLogoText;
    this.splashContainer = splashContainer;
    this.splashRootView = splashRootView;
    this.textViewAppCopyRight = textViewAppCopyRight;
    this.textViewAppName = textViewAppName;
    this.textViewAppTips = textViewAppTips;
    this.viewADOperation = viewADOperation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root FrameLayout's layout_* attributes give no LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so the returned view is the layout root that bind casts;
    // attaching is done after this if asked.
    View root = inflater.inflate(R.layout.activity_app_splash, parent, false);
    // A true flag with a null parent fails at addView, so callers asking to attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, and only the first absent view is reported; a layout missing
    // several ids needs one fix per run to see them all.
    missingId: {
      // The id keeps the layout's underscore, buttonAD_Skip, while the field drops it; renaming
      // the id in the layout changes the R constant used here.
      id = R.id.buttonAD_Skip;
      Button buttonADSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonADSkip == null) {
        break missingId;
      }

      id = R.id.buttonSplashAD_Cancel;
      Button buttonSplashADCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonSplashADCancel == null) {
        break missingId;
      }

      id = R.id.frameLayoutAD;
      RelativeLayout frameLayoutAD = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAD == null) {
        break missingId;
      }

      id = R.id.imageViewAdLogo;
      ImageView imageViewAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdLogo == null) {
        break missingId;
      }

      id = R.id.imageViewWelcome;
      ImageView imageViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWelcome == null) {
        break missingId;
      }

      id = R.id.imageViewWelcomeAD;
      ImageView imageViewWelcomeAD = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWelcomeAD == null) {
        break missingId;
      }

      id = R.id.imageViewWelcomeLogo;
      ImageView imageViewWelcomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWelcomeLogo == null) {
        break missingId;
      }

      id = R.id.imageViewWelcomeLogoText;
      ImageView imageViewWelcomeLogoText = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWelcomeLogoText == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the root's descendants, so the root's own
      // id would never be found, and the root is used directly.
      FrameLayout splashRootView = (FrameLayout) rootView;

      id = R.id.textViewAppCopyRight;
      TextView textViewAppCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppCopyRight == null) {
        break missingId;
      }

      id = R.id.textViewAppName;
      TextView textViewAppName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppName == null) {
        break missingId;
      }

      id = R.id.textViewAppTips;
      TextView textViewAppTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppTips == null) {
        break missingId;
      }

      id = R.id.viewAD_Operation;
      RelativeLayout viewADOperation = ViewBindings.findChildViewById(rootView, id);
      if (viewADOperation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; the same object fills
      // rootView and splashRootView.
      return new ActivityAppSplashBinding((FrameLayout) rootView, buttonADSkip, buttonSplashADCancel,
          frameLayoutAD, imageViewAdLogo, imageViewWelcome, imageViewWelcomeAD, imageViewWelcomeLogo,
          imageViewWelcomeLogoText, splashContainer, splashRootView, textViewAppCopyRight, textViewAppName,
          textViewAppTips, viewADOperation);
    }
    // For example, an absent viewAD_Operation leaves id at R.id.viewAD_Operation, and
    // getResourceName turns it into a name ending in id/viewAD_Operation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
