/*
 * Binds the activity_fonts_manage layout. Its LinearLayout root holds a GridView and a ListView,
 * two SwipeRefreshLayouts, a header LinearLayout and a NoDataTipsWidget. inflate builds the tree
 * and passes it to bind. bind resolves six views by id and takes baseHeader from the root itself.
 * It then either returns the finished binding or throws for the first missing id, so getRoot and
 * baseHeader refer to one and the same object.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class ActivityFontsManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView appDataShowGridView;

    @NonNull
    public final ListView appDataShowListView;

    /**
     * There is no child lookup for this field: bind sets it to the root view, so it is the same
     * LinearLayout that getRoot returns.
     */
    @NonNull
    public final LinearLayout baseHeader;

    @NonNull
    public final LinearLayout linearlayoutHeader;

    @NonNull
    public final NoDataTipsWidget nodataTipsview;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutGrid;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutList;

    /**
     * The constructor takes the root and baseHeader as separate arguments, although bind passes
     * the same object for both.
     */
    private ActivityFontsManageBinding(@NonNull LinearLayout rootView,
            @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
            @NonNull LinearLayout baseHeader, @NonNull LinearLayout linearlayoutHeader,
            @NonNull NoDataTipsWidget nodataTipsview,
            @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
            @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
        this.rootView = rootView;
        this.appDataShowGridView = appDataShowGridView;
        this.appDataShowListView = appDataShowListView;
        this.baseHeader = baseHeader;
        this.linearlayoutHeader = linearlayoutHeader;
        this.nodataTipsview = nodataTipsview;
        this.swipeRefreshLayoutGrid = swipeRefreshLayoutGrid;
        this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFontsManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFontsManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is added to it below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_fonts_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFontsManageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids keep their underscores, as in appDataShow_GridView, while the matching field
            // names drop them.
            id = R.id.appDataShow_GridView;
            GridView appDataShowGridView = ViewBindings.findChildViewById(rootView, id);
            if (appDataShowGridView == null) {
                break missingId;
            }

            id = R.id.appDataShow_ListView;
            ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
            if (appDataShowListView == null) {
                break missingId;
            }

            // This is a direct cast, not a lookup. A root of any other type throws
            // ClassCastException here, before the remaining four lookups run. Because id is not
            // set for this step, it can never be the id named in the missing-view message.
            LinearLayout baseHeader = (LinearLayout) rootView;

            id = R.id.linearlayoutHeader;
            LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutHeader == null) {
                break missingId;
            }

            id = R.id.nodata_tipsview;
            NoDataTipsWidget nodataTipsview = ViewBindings.findChildViewById(rootView, id);
            if (nodataTipsview == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayoutGrid;
            SwipeRefreshLayout swipeRefreshLayoutGrid = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayoutGrid == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayoutList;
            SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayoutList == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument. By this point the earlier
            // cast has already proved that it is a LinearLayout.
            return new ActivityFontsManageBinding((LinearLayout) rootView, appDataShowGridView,
                    appDataShowListView, baseHeader, linearlayoutHeader, nodataTipsview, swipeRefreshLayoutGrid,
                    swipeRefreshLayoutList);
        }
        // The only way to reach this line is a break, so id is the last value assigned above. For
        // example, if nodata_tipsview is absent, the message names nodata_tipsview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
