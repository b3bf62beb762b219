/*
 * Gives typed access to the activity_image_choose layout: two buttons, a photo grid and a folder
 * list under a LinearLayout root. bind checks the four ids in the order they are declared. It
 * constructs the binding only when every one is found; otherwise it throws with the resource name
 * of the first missing id. Both inflate overloads just create the tree and delegate to bind.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityImageChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonFolderChoose;

    @NonNull
    public final Button buttonImageChooseCount;

    @NonNull
    public final GridView gridViewPhotoFile;

    @NonNull
    public final ListView listViewPhotoFolder;

    private ActivityImageChooseBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonFolderChoose, @NonNull Button buttonImageChooseCount,
            @NonNull GridView gridViewPhotoFile, @NonNull ListView listViewPhotoFolder) {
        this.rootView = rootView;
        this.buttonFolderChoose = buttonFolderChoose;
        this.buttonImageChooseCount = buttonImageChooseCount;
        this.gridViewPhotoFile = gridViewPhotoFile;
        this.listViewPhotoFolder = listViewPhotoFolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is not attached to anything, so the caller must place getRoot() into a window
        // or parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done explicitly by addView, which lets bind always receive the inflated
        // root itself rather than the parent.
        View root = inflater.inflate(R.layout.activity_image_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageChooseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of the lookups decides which failure is reported. If both
            // buttonFolderChoose and gridViewPhotoFile are missing, the message names
            // buttonFolderChoose, because the first break ends the search.
            id = R.id.buttonFolderChoose;
            Button buttonFolderChoose = ViewBindings.findChildViewById(rootView, id);
            if (buttonFolderChoose == null) {
                break missingId;
            }

            id = R.id.buttonImageChooseCount;
            Button buttonImageChooseCount = ViewBindings.findChildViewById(rootView, id);
            if (buttonImageChooseCount == null) {
                break missingId;
            }

            id = R.id.gridViewPhotoFile;
            GridView gridViewPhotoFile = ViewBindings.findChildViewById(rootView, id);
            if (gridViewPhotoFile == null) {
                break missingId;
            }

            id = R.id.listViewPhotoFolder;
            ListView listViewPhotoFolder = ViewBindings.findChildViewById(rootView, id);
            if (listViewPhotoFolder == null) {
                break missingId;
            }

            // Every local passed here has been checked non-null above, which matches the
            // constructor's @NonNull parameters.
            return new ActivityImageChooseBinding((LinearLayout) rootView, buttonFolderChoose,
                    buttonImageChooseCount, gridViewPhotoFile, listViewPhotoFolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException, so a caller that wants to catch a
        // missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
