/*
 * Binds the activity_chat_settings layout to a header container and three SwitchButton toggles.
 * Both inflate overloads inflate the layout resource and pass its root to bind. bind takes the
 * root itself as baseHeader and looks up the remaining four views by ID, throwing with the
 * resource name of the first one it cannot find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityChatSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as getRoot() returns, because bind assigns the root view to this field.
   */
  @NonNull
  public final LinearLayoutCompat baseHeader;

  @NonNull
  public final LinearLayoutCompat settingBellAndShakeView;

  @NonNull
  public final SwitchButton settingBellView;

  @NonNull
  public final SwitchButton settingDisturbView;

  @NonNull
  public final SwitchButton settingShakeView;

  private ActivityChatSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat baseHeader,
      @NonNull LinearLayoutCompat settingBellAndShakeView, @NonNull SwitchButton settingBellView,
      @NonNull SwitchButton settingDisturbView, @NonNull SwitchButton settingShakeView) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.settingBellAndShakeView = settingBellAndShakeView;
    this.settingBellView = settingBellView;
    this.settingDisturbView = settingDisturbView;
    this.settingShakeView = settingShakeView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so adding to the parent happens only below, and only when requested.
    // That path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // No lookup happens for this field, so it can never be reported missing. The cast runs
      // before any lookup and throws ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat baseHeader = (LinearLayoutCompat) rootView;

      // id is first assigned here, and every break comes after an assignment, so the code after
      // the block always reads a set value.
      id = R.id.setting_bell_and_shake_view;
      LinearLayoutCompat settingBellAndShakeView = ViewBindings.findChildViewById(rootView, id);
      if (settingBellAndShakeView == null) {
        break missingId;
      }

      id = R.id.setting_bell_view;
      SwitchButton settingBellView = ViewBindings.findChildViewById(rootView, id);
      if (settingBellView == null) {
        break missingId;
      }

      id = R.id.setting_disturb_view;
      SwitchButton settingDisturbView = ViewBindings.findChildViewById(rootView, id);
      if (settingDisturbView == null) {
        break missingId;
      }

      id = R.id.setting_shake_view;
      SwitchButton settingShakeView = ViewBindings.findChildViewById(rootView, id);
      if (settingShakeView == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as baseHeader.
      return new ActivityChatSettingsBinding((LinearLayoutCompat) rootView, baseHeader,
          settingBellAndShakeView, settingBellView, settingDisturbView, settingShakeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
