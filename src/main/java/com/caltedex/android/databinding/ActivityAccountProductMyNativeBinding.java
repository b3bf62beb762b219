/*
 * Binds the product and membership screen layout: a LinearLayout root plus twelve required
 * descendants, each held in a final field. These include two EmptyRecyclerView lists and an
 * RCView_FrameLayout. inflate builds the tree from the layout resource and passes it to bind, and
 * bind can also be called on an existing tree. bind checks each id in turn and throws on the first
 * absent one, so a constructed binding never holds a null view. Field names are the ids with
 * underscores removed, so recyclerView_DataShow_Mobile becomes recyclerViewDataShowMobile.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.widget.RCView_FrameLayout;

public final class ActivityAccountProductMyNativeBinding implements ViewBinding
{
    /**
     * Same object as mainLayout; handed back by getRoot.
     */
    private final LinearLayout rootView;
    /**
     * The root cast directly, not found by id.
     */
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final EmptyRecyclerView recyclerViewDataShowMobile;
    @NonNull
    public final EmptyRecyclerView recyclerViewDataShowWindows;
    @NonNull
    public final TextView textViewGotoPayNow;
    @NonNull
    public final TextView textViewMoreInfoShow;
    @NonNull
    public final TextView textViewVIPMobile;
    @NonNull
    public final TextView textViewVIPWindows;
    @NonNull
    public final RCView_FrameLayout viewDrawingAD;
    @NonNull
    public final LinearLayout viewShowMobile;
    @NonNull
    public final LinearLayout viewShowWindows;
    @NonNull
    public final TextView viewStatusNormal;
    @NonNull
    public final LinearLayout viewStatusTry;
    @NonNull
    public final LinearLayout viewVIPShowFunction;

    /**
     * Private so that instances come only through bind, once every lookup has succeeded.
     */
    private ActivityAccountProductMyNativeBinding ( @NonNull LinearLayout rootView , @NonNull LinearLayout mainLayout ,
                                                    @NonNull EmptyRecyclerView recyclerViewDataShowMobile , @NonNull EmptyRecyclerView recyclerViewDataShowWindows ,
                                                    @NonNull TextView textViewGotoPayNow , @NonNull TextView textViewMoreInfoShow ,
                                                    @NonNull TextView textViewVIPMobile , @NonNull TextView textViewVIPWindows ,
                                                    @NonNull RCView_FrameLayout viewDrawingAD , @NonNull LinearLayout viewShowMobile ,
                                                    @NonNull LinearLayout viewShowWindows , @NonNull TextView viewStatusNormal ,
                                                    @NonNull LinearLayout viewStatusTry , @NonNull LinearLayout viewVIPShowFunction )
    {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.recyclerViewDataShowMobile = recyclerViewDataShowMobile;
        this.recyclerViewDataShowWindows = recyclerViewDataShowWindows;
        this.textViewGotoPayNow = textViewGotoPayNow;
        this.textViewMoreInfoShow = textViewMoreInfoShow;
        this.textViewVIPMobile = textViewVIPMobile;
        this.textViewVIPWindows = textViewVIPWindows;
        this.viewDrawingAD = viewDrawingAD;
        this.viewShowMobile = viewShowMobile;
        this.viewShowWindows = viewShowWindows;
        this.viewStatusNormal = viewStatusNormal;
        this.viewStatusTry = viewStatusTry;
        this.viewVIPShowFunction = viewVIPShowFunction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot ( )
    {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; with true, addView is called on it
     * directly. Inflation never attaches by itself, so the root is added at most once.
     */
    @NonNull
    public static ActivityAccountProductMyNativeBinding inflate (
            @NonNull
            LayoutInflater inflater , @Nullable
                                      ViewGroup parent , boolean attachToParent )
    {
        // A non-null parent supplies layout params for the root, even though the false flag keeps
        // it detached here.
        View root = inflater.inflate ( R.layout.activity_account_product_my_native , parent , false );
        if ( attachToParent ) {
            parent.addView ( root );
        }
        return bind ( root );
    }

    /**
     * Inflates with no parent and no attachment; the caller must place the returned root.
     */
    @NonNull
    public static ActivityAccountProductMyNativeBinding inflate (
            @NonNull
            LayoutInflater inflater )
    {
        return inflate ( inflater , null , false );
    }

    /**
     * Resolves all views under rootView and returns a binding or throws. Which id is reported
     * depends on which one fails first in the fixed lookup order.
     */
    @NonNull
    public static ActivityAccountProductMyNativeBinding bind (
            @NonNull
            View rootView )
    {
        // A missing view breaks out of the block with its id, reported below.
        int id;
        missingId:
        {
            // Unlike the other file's binding, the root cast comes first here. A root that is not
            // a LinearLayout therefore fails with ClassCastException before any id is checked.
            LinearLayout mainLayout = ( LinearLayout ) rootView;

            id = R.id.recyclerView_DataShow_Mobile;
            // findChildViewById searches below rootView and returns null when no descendant has
            // the id. If the view found is not an EmptyRecyclerView, the assignment throws
            // ClassCastException instead of reaching the null check.
            EmptyRecyclerView recyclerViewDataShowMobile = ViewBindings.findChildViewById ( rootView , id );
            if ( recyclerViewDataShowMobile == null ) {
                break missingId;
            }

            id = R.id.recyclerView_DataShow_Windows;
            EmptyRecyclerView recyclerViewDataShowWindows = ViewBindings.findChildViewById ( rootView , id );
            if ( recyclerViewDataShowWindows == null ) {
                break missingId;
            }

            id = R.id.textViewGotoPayNow;
            TextView textViewGotoPayNow = ViewBindings.findChildViewById ( rootView , id );
            if ( textViewGotoPayNow == null ) {
                break missingId;
            }

            id = R.id.textViewMoreInfoShow;
            TextView textViewMoreInfoShow = ViewBindings.findChildViewById ( rootView , id );
            if ( textViewMoreInfoShow == null ) {
                break missingId;
            }

            id = R.id.textViewVIP_Mobile;
            TextView textViewVIPMobile = ViewBindings.findChildViewById ( rootView , id );
            if ( textViewVIPMobile == null ) {
                break missingId;
            }

            id = R.id.textViewVIP_Windows;
            TextView textViewVIPWindows = ViewBindings.findChildViewById ( rootView , id );
            if ( textViewVIPWindows == null ) {
                break missingId;
            }

            id = R.id.viewDrawingAD;
            // RCView_FrameLayout is type-checked the same way at assignment, so a different view
            // type under this id throws rather than binding.
            RCView_FrameLayout viewDrawingAD = ViewBindings.findChildViewById ( rootView , id );
            if ( viewDrawingAD == null ) {
                break missingId;
            }

            id = R.id.viewShow_Mobile;
            LinearLayout viewShowMobile = ViewBindings.findChildViewById ( rootView , id );
            if ( viewShowMobile == null ) {
                break missingId;
            }

            id = R.id.viewShow_Windows;
            LinearLayout viewShowWindows = ViewBindings.findChildViewById ( rootView , id );
            if ( viewShowWindows == null ) {
                break missingId;
            }

            id = R.id.viewStatus_Normal;
            TextView viewStatusNormal = ViewBindings.findChildViewById ( rootView , id );
            if ( viewStatusNormal == null ) {
                break missingId;
            }

            id = R.id.viewStatus_Try;
            LinearLayout viewStatusTry = ViewBindings.findChildViewById ( rootView , id );
            if ( viewStatusTry == null ) {
                break missingId;
            }

            id = R.id.viewVIP_Show_Function;
            LinearLayout viewVIPShowFunction = ViewBindings.findChildViewById ( rootView , id );
            if ( viewVIPShowFunction == null ) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; rootView appears twice, as the root
            // and as mainLayout.
            return new ActivityAccountProductMyNativeBinding ( ( LinearLayout ) rootView , mainLayout , recyclerViewDataShowMobile ,
              recyclerViewDataShowWindows , textViewGotoPayNow , textViewMoreInfoShow , textViewVIPMobile , textViewVIPWindows ,
              viewDrawingAD , viewShowMobile , viewShowWindows , viewStatusNormal , viewStatusTry , viewVIPShowFunction );
        }
        // id holds the id of the first failed lookup. If viewStatus_Try were missing, the message
        // would end with :id/viewStatus_Try, and viewVIP_Show_Function would go unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a fully bound object or this exception, never null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
