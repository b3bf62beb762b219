/*
 * Wraps the password-reset screen layout: a LinearLayout root and fifteen required child views
 * found by id, each exposed as a final field for the screen's code. Callers get an instance from
 * inflate, which builds the view tree and hands it to bind, or call bind directly on a tree
 * inflated elsewhere. bind resolves each id in a fixed order and refuses to build the object if
 * any one is absent, so no field is ever null. The root view is held twice, as rootView behind
 * getRoot and as the public mainLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAccountPasswordFindBinding implements ViewBinding
{
    /**
     * Same object as mainLayout; this is what getRoot returns.
     */
    private final LinearLayout rootView;
    @NonNull
    public final Button buttonBindNext1;
    @NonNull
    public final Button buttonBindNext2;
    @NonNull
    public final Button buttonResetPassword;
    @NonNull
    public final Button buttonSendSMS;
    @NonNull
    public final CheckBox checkBoxShowPassWord;
    @NonNull
    public final EditText editTextPassword;
    @NonNull
    public final EditText editTextSMS;
    @NonNull
    public final EditText editTextUserName;
    @NonNull
    public final ImageView imageViewPasswordClear;
    @NonNull
    public final ImageView imageViewSMSClear;
    @NonNull
    public final ImageView imageViewUserNameClear;
    /**
     * The root itself, cast rather than looked up, so no id check guards it.
     */
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView textViewSMSMobile;
    @NonNull
    public final LinearLayout viewBindStep1;
    @NonNull
    public final LinearLayout viewBindStep2;
    @NonNull
    public final LinearLayout viewBindStep3;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded; it stores
     * the references without checking them.
     */
    private ActivityAccountPasswordFindBinding ( @NonNull LinearLayout rootView , @NonNull Button buttonBindNext1 , @NonNull Button buttonBindNext2 , @NonNull Button buttonResetPassword , @NonNull Button buttonSendSMS , @NonNull CheckBox checkBoxShowPassWord , @NonNull EditText editTextPassword , @NonNull EditText editTextSMS , @NonNull EditText editTextUserName , @NonNull ImageView imageViewPasswordClear , @NonNull ImageView imageViewSMSClear , @NonNull ImageView imageViewUserNameClear , @NonNull LinearLayout mainLayout , @NonNull TextView textViewSMSMobile , @NonNull LinearLayout viewBindStep1 , @NonNull LinearLayout viewBindStep2 , @NonNull LinearLayout viewBindStep3 )
    {
        this.rootView = rootView;
        this.buttonBindNext1 = buttonBindNext1;
        this.buttonBindNext2 = buttonBindNext2;
        this.buttonResetPassword = buttonResetPassword;
        this.buttonSendSMS = buttonSendSMS;
        this.checkBoxShowPassWord = checkBoxShowPassWord;
        this.editTextPassword = editTextPassword;
        this.editTextSMS = editTextSMS;
        this.editTextUserName = editTextUserName;
        this.imageViewPasswordClear = imageViewPasswordClear;
        this.imageViewSMSClear = imageViewSMSClear;
        this.imageViewUserNameClear = imageViewUserNameClear;
        this.mainLayout = mainLayout;
        this.textViewSMSMobile = textViewSMSMobile;
        this.viewBindStep1 = viewBindStep1;
        this.viewBindStep2 = viewBindStep2;
        this.viewBindStep3 = viewBindStep3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot ( )
    {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true.
     * In that case parent must be non-null, since addView is called on it directly. Either way the
     * result comes from bind, so a layout missing any required id throws here.
     */
    @NonNull
    public static ActivityAccountPasswordFindBinding inflate (
            @NonNull
            LayoutInflater inflater , @Nullable
                                      ViewGroup parent , boolean attachToParent )
    {
        // Passing parent with false lets a non-null parent supply layout params for the root while
        // attachment waits for the explicit addView below.
        View root = inflater.inflate ( R.layout.activity_account_password_find , parent , false );
        if ( attachToParent ) {
            parent.addView ( root );
        }
        return bind ( root );
    }

    /**
     * Shorthand with no parent: the root gets no layout params from a parent and stays detached
     * until the caller places it.
     */
    @NonNull
    public static ActivityAccountPasswordFindBinding inflate (
            @NonNull
            LayoutInflater inflater )
    {
        return inflate ( inflater , null , false );
    }

    /**
     * Finds each required view under rootView and returns a binding, or throws if any id is
     * absent. rootView must be a LinearLayout, or the cast to it fails.
     */
    @NonNull
    public static ActivityAccountPasswordFindBinding bind (
            @NonNull
            View rootView )
    {
        // A missing view breaks out of the block with its id, reported below.
        int id;
        missingId:
        {
            // Order matters for error reporting: if both buttonBindNext1 and editTextSMS are
            // missing, only buttonBindNext1's id is reported, because the first null ends the
            // lookups.
            id = R.id.buttonBindNext1;
            Button buttonBindNext1 = ViewBindings.findChildViewById ( rootView , id );
            if ( buttonBindNext1 == null ) {
                break missingId;
            }

            id = R.id.buttonBindNext2;
            Button buttonBindNext2 = ViewBindings.findChildViewById ( rootView , id );
            if ( buttonBindNext2 == null ) {
                break missingId;
            }

            id = R.id.buttonResetPassword;
            Button buttonResetPassword = ViewBindings.findChildViewById ( rootView , id );
            if ( buttonResetPassword == null ) {
                break missingId;
            }

            id = R.id.buttonSendSMS;
            Button buttonSendSMS = ViewBindings.findChildViewById ( rootView , id );
            if ( buttonSendSMS == null ) {
                break missingId;
            }

            id = R.id.checkBoxShowPassWord;
            CheckBox checkBoxShowPassWord = ViewBindings.findChildViewById ( rootView , id );
            if ( checkBoxShowPassWord == null ) {
                break missingId;
            }

            id = R.id.editTextPassword;
            EditText editTextPassword = ViewBindings.findChildViewById ( rootView , id );
            if ( editTextPassword == null ) {
                break missingId;
            }

            id = R.id.editTextSMS;
            EditText editTextSMS = ViewBindings.findChildViewById ( rootView , id );
            if ( editTextSMS == null ) {
                break missingId;
            }

            id = R.id.editTextUserName;
            EditText editTextUserName = ViewBindings.findChildViewById ( rootView , id );
            if ( editTextUserName == null ) {
                break missingId;
            }

            id = R.id.imageViewPasswordClear;
            ImageView imageViewPasswordClear = ViewBindings.findChildViewById ( rootView , id );
            if ( imageViewPasswordClear == null ) {
                break missingId;
            }

            id = R.id.imageViewSMSClear;
            ImageView imageViewSMSClear = ViewBindings.findChildViewById ( rootView , id );
            if ( imageViewSMSClear == null ) {
                break missingId;
            }

            id = R.id.imageViewUserNameClear;
            ImageView imageViewUserNameClear = ViewBindings.findChildViewById ( rootView , id );
            if ( imageViewUserNameClear == null ) {
                break missingId;
            }

            // This cast comes after eleven lookups. A layout lacking an earlier view therefore
            // reports that id before a wrong root type could raise ClassCastException here.
            LinearLayout mainLayout = ( LinearLayout ) rootView;

            // The id keeps its underscore, textViewSMS_Mobile, while the field drops it.
            id = R.id.textViewSMS_Mobile;
            TextView textViewSMSMobile = ViewBindings.findChildViewById ( rootView , id );
            if ( textViewSMSMobile == null ) {
                break missingId;
            }

            id = R.id.viewBindStep1;
            LinearLayout viewBindStep1 = ViewBindings.findChildViewById ( rootView , id );
            if ( viewBindStep1 == null ) {
                break missingId;
            }

            id = R.id.viewBindStep2;
            LinearLayout viewBindStep2 = ViewBindings.findChildViewById ( rootView , id );
            if ( viewBindStep2 == null ) {
                break missingId;
            }

            id = R.id.viewBindStep3;
            LinearLayout viewBindStep3 = ViewBindings.findChildViewById ( rootView , id );
            if ( viewBindStep3 == null ) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null; rootView and mainLayout are
            // passed as the same object.
            return new ActivityAccountPasswordFindBinding ( ( LinearLayout ) rootView , buttonBindNext1 , buttonBindNext2 ,
              buttonResetPassword , buttonSendSMS , checkBoxShowPassWord , editTextPassword , editTextSMS , editTextUserName ,
              imageViewPasswordClear , imageViewSMSClear , imageViewUserNameClear , mainLayout , textViewSMSMobile ,
              viewBindStep1 , viewBindStep2 , viewBindStep3 );
        }
        // id still holds the value set just before the failing lookup. For a missing editTextSMS,
        // the message ends with the full resource name: the app package followed by
        // :id/editTextSMS.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
