/*
 * Holds typed references to the eight views of the activity_file_upload_netdisk layout, which has
 * a LinearLayout root. There are two ways to get an instance: call inflate, which builds the tree
 * and passes it to bind, or hand an already inflated tree straight to bind. bind looks up each
 * required view by id in a fixed order. It either builds the instance from all of them or throws,
 * naming the first id it could not find. Once built, the instance never changes, and getRoot
 * returns the same root that bind received.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityFileUploadNetdiskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView RecyclerViewFilePath;

    @NonNull
    public final Button buttonUploadCancel;

    @NonNull
    public final Button buttonUploadOK;

    @NonNull
    public final ImageView imageViewFolderBack;

    @NonNull
    public final ListView listViewNetdiskFiles;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final LinearLayout viewFilePathShow;

    @NonNull
    public final LinearLayout viewToolBarLocal;

    /**
     * The constructor is private, so instances come only from bind, which calls it after every
     * lookup has returned non-null.
     */
    private ActivityFileUploadNetdiskBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView RecyclerViewFilePath, @NonNull Button buttonUploadCancel,
            @NonNull Button buttonUploadOK, @NonNull ImageView imageViewFolderBack,
            @NonNull ListView listViewNetdiskFiles, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull LinearLayout viewFilePathShow, @NonNull LinearLayout viewToolBarLocal) {
        this.rootView = rootView;
        this.RecyclerViewFilePath = RecyclerViewFilePath;
        this.buttonUploadCancel = buttonUploadCancel;
        this.buttonUploadOK = buttonUploadOK;
        this.imageViewFolderBack = imageViewFolderBack;
        this.listViewNetdiskFiles = listViewNetdiskFiles;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewFilePathShow = viewFilePathShow;
        // The field name drops the underscore of its id, R.id.viewToolBar_Local, so searching the
        // layout for the field name will not find it.
        this.viewToolBarLocal = viewToolBarLocal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileUploadNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflater has no parent to build layout params from, so
        // the root's own layout_width and layout_height are not applied until the caller adds it
        // to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileUploadNetdiskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The last argument is always false: the parent is used only to resolve layout params, and
        // attaching is done explicitly below. If parent is null while attachToParent is true,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_file_upload_netdisk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileUploadNetdiskBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before it searches. When a search returns null, the break leaves id
        // holding exactly the id that failed, and the code after the block reports it.
        missingId: {
            id = R.id.RecyclerViewFilePath;
            RecyclerView RecyclerViewFilePath = ViewBindings.findChildViewById(rootView, id);
            if (RecyclerViewFilePath == null) {
                break missingId;
            }

            id = R.id.buttonUploadCancel;
            Button buttonUploadCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonUploadCancel == null) {
                break missingId;
            }

            id = R.id.buttonUploadOK;
            Button buttonUploadOK = ViewBindings.findChildViewById(rootView, id);
            if (buttonUploadOK == null) {
                break missingId;
            }

            id = R.id.imageViewFolderBack;
            ImageView imageViewFolderBack = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFolderBack == null) {
                break missingId;
            }

            id = R.id.listViewNetdiskFiles;
            ListView listViewNetdiskFiles = ViewBindings.findChildViewById(rootView, id);
            if (listViewNetdiskFiles == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.viewFilePathShow;
            LinearLayout viewFilePathShow = ViewBindings.findChildViewById(rootView, id);
            if (viewFilePathShow == null) {
                break missingId;
            }

            id = R.id.viewToolBar_Local;
            LinearLayout viewToolBarLocal = ViewBindings.findChildViewById(rootView, id);
            if (viewToolBarLocal == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups have succeeded. If the root is not a
            // LinearLayout, this throws ClassCastException rather than the missing-view message.
            return new ActivityFileUploadNetdiskBinding((LinearLayout) rootView,
                    RecyclerViewFilePath, buttonUploadCancel, buttonUploadOK, imageViewFolderBack,
                    listViewNetdiskFiles, swipeRefreshLayout, viewFilePathShow, viewToolBarLocal);
        }
        // Example: if viewFilePathShow is absent, the first six lookups succeed and id holds
        // R.id.viewFilePathShow. The message then ends with its resource name in
        // package:id/viewFilePathShow form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
