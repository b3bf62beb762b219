/*
 * Binds the activity_network_disk_download layout, a RelativeLayout root with one required
 * FrameLayout child, so callers get a typed reference to that container. inflate inflates the
 * layout, may add it to a parent, and calls bind. bind looks up the child by id and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityNetworkDiskDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout networkDiskDownloadFragment;

  private ActivityNetworkDiskDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout networkDiskDownloadFragment) {
    this.rootView = rootView;
    this.networkDiskDownloadFragment = networkDiskDownloadFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkDiskDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkDiskDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_network_disk_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkDiskDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the id in any error message can only be
      // network_disk_download_fragment. The field name is the camel-case form of that underscore
      // id.
      id = R.id.network_disk_download_fragment;
      FrameLayout networkDiskDownloadFragment = ViewBindings.findChildViewById(rootView, id);
      if (networkDiskDownloadFragment == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException, not with the missing-view error.
      return new ActivityNetworkDiskDownloadBinding((RelativeLayout) rootView,
          networkDiskDownloadFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
