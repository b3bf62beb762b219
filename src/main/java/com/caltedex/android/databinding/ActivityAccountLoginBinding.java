/*
 * Binds the views of the account-login layout to typed fields, so callers can reach each widget
 * without calling findViewById themselves. inflate builds the tree from
 * R.layout.activity_account_login and passes its root to bind. bind looks up 34 children by id,
 * one after another, and adds the root as mainLayout. It returns a single instance holding all of
 * them, or it throws NullPointerException as soon as one id is not found, naming that id. The
 * instance holds references only; it sets no text, listeners or visibility.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAccountLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed RelativeLayout because bind casts the inflated root to that
   * type, so the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonLogin;

  /**
   * Bound as a TextView rather than a Button. Code using it gets the TextView API, and the view in
   * the layout must be a TextView or one of its subclasses.
   */
  @NonNull
  public final TextView buttonRegister;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextUserName;

  /**
   * The four FrameLayout fields are each required: if any one is absent from the layout, binding
   * fails as a whole rather than leaving that field null.
   */
  @NonNull
  public final FrameLayout framelayoutFacebook;

  @NonNull
  public final FrameLayout framelayoutGoogle;

  @NonNull
  public final FrameLayout framelayoutKakao;

  @NonNull
  public final FrameLayout framelayoutLinkedIn;

  @NonNull
  public final ImageView imageButtonClose;

  @NonNull
  public final ImageView imageViewPasswordClear;

  @NonNull
  public final ImageView imageViewUserNameClear;

  /**
   * Despite the imageview prefix in their names, these four fields are typed TextView, matching
   * the types used in bind's lookups.
   */
  @NonNull
  public final TextView imageviewFacebookLast;

  @NonNull
  public final TextView imageviewGoogleLast;

  @NonNull
  public final TextView imageviewKakaoLast;

  @NonNull
  public final TextView imageviewLinkedLast;

  @NonNull
  public final LinearLayout linearlayoutBottom;

  @NonNull
  public final ImageView loginImageView;

  @NonNull
  public final TextView loginInWithView;

  /**
   * The root itself, the same object as rootView, not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Like every other public field, these four RelativeLayouts are final and never null once bind
   * returns. Callers may use them without checks, but they cannot swap in a different view.
   */
  @NonNull
  public final RelativeLayout relativeLayoutLoginFacebook;

  @NonNull
  public final RelativeLayout relativeLayoutLoginGoogle;

  @NonNull
  public final RelativeLayout relativeLayoutLoginKakao;

  @NonNull
  public final RelativeLayout relativeLayoutLoginLinkedIn;

  @NonNull
  public final TextView textViewForgot;

  @NonNull
  public final TextView textViewLoginFacebook;

  @NonNull
  public final TextView textViewLoginGoogle;

  @NonNull
  public final TextView textViewLoginKakao;

  @NonNull
  public final TextView textViewLoginLinkedIn;

  @NonNull
  public final TextView textViewLoginQQ;

  @NonNull
  public final TextView textViewLoginWeibo;

  @NonNull
  public final TextView textViewLoginWeixin;

  @NonNull
  public final TextView textViewTerms;

  /**
   * The last two lookups in bind. Removing either view from the layout makes binding fail only
   * after all the earlier lookups have succeeded.
   */
  @NonNull
  public final LinearLayout viewThirdPartChina;

  @NonNull
  public final LinearLayout viewThirdPartForeign;

  /**
   * Private, so instances come only from bind. Each argument has already been checked for null
   * there, except rootView and mainLayout, which are the cast root. The constructor only stores
   * the references.
   */
  private ActivityAccountLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonLogin,
      @NonNull TextView buttonRegister, @NonNull CheckBox checkBoxShowPassWord,
      @NonNull EditText editTextPassword, @NonNull EditText editTextUserName,
      @NonNull FrameLayout framelayoutFacebook, @NonNull FrameLayout framelayoutGoogle,
      @NonNull FrameLayout framelayoutKakao, @NonNull FrameLayout framelayoutLinkedIn,
      @NonNull ImageView imageButtonClose, @NonNull ImageView imageViewPasswordClear,
      @NonNull ImageView imageViewUserNameClear, @NonNull TextView imageviewFacebookLast,
      @NonNull TextView imageviewGoogleLast, @NonNull TextView imageviewKakaoLast,
      @NonNull TextView imageviewLinkedLast, @NonNull LinearLayout linearlayoutBottom,
      @NonNull ImageView loginImageView, @NonNull TextView loginInWithView,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout relativeLayoutLoginFacebook,
      @NonNull RelativeLayout relativeLayoutLoginGoogle,
      @NonNull RelativeLayout relativeLayoutLoginKakao,
      @NonNull RelativeLayout relativeLayoutLoginLinkedIn, @NonNull TextView textViewForgot,
      @NonNull TextView textViewLoginFacebook, @NonNull TextView textViewLoginGoogle,
      @NonNull TextView textViewLoginKakao, @NonNull TextView textViewLoginLinkedIn,
      @NonNull TextView textViewLoginQQ, @NonNull TextView textViewLoginWeibo,
      @NonNull TextView textViewLoginWeixin, @NonNull TextView textViewTerms,
      @NonNull LinearLayout viewThirdPartChina, @NonNull LinearLayout viewThirdPartForeign) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.framelayoutFacebook = framelayoutFacebook;
    this.framelayoutGoogle = framelayoutGoogle;
    this.framelayoutKakao = framelayoutKakao;
    this.framelayoutLinkedIn = framelayoutLinkedIn;
    this.imageButtonClose = imageButtonClose;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.imageViewUserNameClear = imageViewUserNameClear;
    this.imageviewFacebookLast = imageviewFacebookLast;
    this.imageviewGoogleLast = imageviewGoogleLast;
    this.imageviewKakaoLast = imageviewKakaoLast;
    this.imageviewLinkedLast = imageviewLinkedLast;
    this.linearlayoutBottom = linearlayoutBottom;
    this.loginImageView = loginImageView;
    this.loginInWithView = loginInWithView;
    this.mainLayout = mainLayout;
    this.relativeLayoutLoginFacebook = relativeLayoutLoginFacebook;
    this.relativeLayoutLoginGoogle = relativeLayoutLoginGoogle;
    this.relativeLayoutLoginKakao = relativeLayoutLoginKakao;
    this.relativeLayoutLoginLinkedIn = relativeLayoutLoginLinkedIn;
    this.textViewForgot = textViewForgot;
    this.textViewLoginFacebook = textViewLoginFacebook;
    this.textViewLoginGoogle = textViewLoginGoogle;
    this.textViewLoginKakao = textViewLoginKakao;
    this.textViewLoginLinkedIn = textViewLoginLinkedIn;
    this.textViewLoginQQ = textViewLoginQQ;
    this.textViewLoginWeibo = textViewLoginWeibo;
    this.textViewLoginWeixin = textViewLoginWeixin;
    this.textViewTerms = textViewTerms;
    this.viewThirdPartChina = viewThirdPartChina;
    this.viewThirdPartForeign = viewThirdPartForeign;
  }

  /**
   * The return type is RelativeLayout rather than View, so callers can use the root as a
   * RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The root is left detached,
    // with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs, while parent still supplies layout params. Attaching is then done separately, only
    // when asked.
    View root = inflater.inflate(R.layout.activity_account_login, parent, false);
    // addView requires a non-null parent, so calling with attachToParent true and parent null
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup first stores its id, then breaks out on null. After a break, id names exactly
    // the view that was missing, and the return at the end of the block is skipped.
    missingId: {
      // Lookups follow field order. If both buttonLogin and textViewTerms are missing, the message
      // names only buttonLogin, because the block is left at the first failure.
      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      TextView buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.checkBoxShowPassWord;
      CheckBox checkBoxShowPassWord = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowPassWord == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUserName;
      EditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.framelayoutFacebook;
      FrameLayout framelayoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutFacebook == null) {
        break missingId;
      }

      id = R.id.framelayoutGoogle;
      FrameLayout framelayoutGoogle = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutGoogle == null) {
        break missingId;
      }

      id = R.id.framelayoutKakao;
      FrameLayout framelayoutKakao = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutKakao == null) {
        break missingId;
      }

      id = R.id.framelayoutLinkedIn;
      FrameLayout framelayoutLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutLinkedIn == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageView imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordClear;
      ImageView imageViewPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordClear == null) {
        break missingId;
      }

      id = R.id.imageViewUserNameClear;
      ImageView imageViewUserNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserNameClear == null) {
        break missingId;
      }

      id = R.id.imageviewFacebookLast;
      // The declared type of each local comes from the generic findChildViewById, so a view whose
      // type differs from the declared one fails with ClassCastException, not with the
      // missing-view error.
      TextView imageviewFacebookLast = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFacebookLast == null) {
        break missingId;
      }

      id = R.id.imageviewGoogleLast;
      TextView imageviewGoogleLast = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGoogleLast == null) {
        break missingId;
      }

      id = R.id.imageviewKakaoLast;
      TextView imageviewKakaoLast = ViewBindings.findChildViewById(rootView, id);
      if (imageviewKakaoLast == null) {
        break missingId;
      }

      id = R.id.imageviewLinkedLast;
      TextView imageviewLinkedLast = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLinkedLast == null) {
        break missingId;
      }

      id = R.id.linearlayoutBottom;
      LinearLayout linearlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBottom == null) {
        break missingId;
      }

      id = R.id.login_image_view;
      ImageView loginImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginImageView == null) {
        break missingId;
      }

      id = R.id.login_in_with_view;
      TextView loginInWithView = ViewBindings.findChildViewById(rootView, id);
      if (loginInWithView == null) {
        break missingId;
      }

      // Done between lookups, so a root that is not a RelativeLayout throws ClassCastException
      // only after the 19 lookups above have all succeeded.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.relativeLayoutLoginFacebook;
      RelativeLayout relativeLayoutLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoginFacebook == null) {
        break missingId;
      }

      id = R.id.relativeLayoutLoginGoogle;
      RelativeLayout relativeLayoutLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoginGoogle == null) {
        break missingId;
      }

      id = R.id.relativeLayoutLoginKakao;
      RelativeLayout relativeLayoutLoginKakao = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoginKakao == null) {
        break missingId;
      }

      id = R.id.relativeLayoutLoginLinkedIn;
      RelativeLayout relativeLayoutLoginLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoginLinkedIn == null) {
        break missingId;
      }

      id = R.id.textViewForgot;
      TextView textViewForgot = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgot == null) {
        break missingId;
      }

      id = R.id.textViewLoginFacebook;
      TextView textViewLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginFacebook == null) {
        break missingId;
      }

      id = R.id.textViewLoginGoogle;
      TextView textViewLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginGoogle == null) {
        break missingId;
      }

      id = R.id.textViewLoginKakao;
      TextView textViewLoginKakao = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginKakao == null) {
        break missingId;
      }

      id = R.id.textViewLoginLinkedIn;
      TextView textViewLoginLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginLinkedIn == null) {
        break missingId;
      }

      id = R.id.textViewLoginQQ;
      TextView textViewLoginQQ = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginQQ == null) {
        break missingId;
      }

      id = R.id.textViewLoginWeibo;
      TextView textViewLoginWeibo = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginWeibo == null) {
        break missingId;
      }

      id = R.id.textViewLoginWeixin;
      TextView textViewLoginWeixin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginWeixin == null) {
        break missingId;
      }

      id = R.id.textViewTerms;
      TextView textViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerms == null) {
        break missingId;
      }

      id = R.id.viewThirdPartChina;
      LinearLayout viewThirdPartChina = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartChina == null) {
        break missingId;
      }

      id = R.id.viewThirdPartForeign;
      LinearLayout viewThirdPartForeign = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartForeign == null) {
        break missingId;
      }

      // Reached only when all 34 lookups found a view. The cast root is passed twice, as rootView
      // and as mainLayout.
      return new ActivityAccountLoginBinding((RelativeLayout) rootView, buttonLogin, buttonRegister,
          checkBoxShowPassWord, editTextPassword, editTextUserName, framelayoutFacebook,
          framelayoutGoogle, framelayoutKakao, framelayoutLinkedIn, imageButtonClose,
          imageViewPasswordClear, imageViewUserNameClear, imageviewFacebookLast,
          imageviewGoogleLast, imageviewKakaoLast, imageviewLinkedLast, linearlayoutBottom,
          loginImageView, loginInWithView, mainLayout, relativeLayoutLoginFacebook,
          relativeLayoutLoginGoogle, relativeLayoutLoginKakao, relativeLayoutLoginLinkedIn,
          textViewForgot, textViewLoginFacebook, textViewLoginGoogle, textViewLoginKakao,
          textViewLoginLinkedIn, textViewLoginQQ, textViewLoginWeibo, textViewLoginWeixin,
          textViewTerms, viewThirdPartChina, viewThirdPartForeign);
    }
    // Example: if textViewForgot is absent, id still holds R.id.textViewForgot. getResourceName
    // returns its full name ending in id/textViewForgot, and concat appends that name to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
