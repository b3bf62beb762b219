/*
 * Wraps the upush_notification layout. It either inflates that layout or takes an already inflated
 * root, finds six child views by ID, and keeps them in final fields together with the root. Both
 * inflate overloads end in bind, so every instance goes through the same lookup. bind either
 * returns a binding with every field set or throws. The root must be a RelativeLayout because bind
 * casts it to that type, and instances are not changed after construction.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class UpushNotificationBinding implements ViewBinding {
    @NonNull
    public final ImageView notificationLargeIcon1;
    @NonNull
    public final ImageView notificationLargeIcon2;
    @NonNull
    public final TextView notificationText;
    @NonNull
    public final TextView notificationTitle;
    /**
     * Same object that bind received and getRoot returns; callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout upushNotification1;
    @NonNull
    public final RelativeLayout upushNotification2;

    /**
     * Private, so instances come only from bind, which checks that none of the child arguments is
     * null.
     */
    private UpushNotificationBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3) {
        this.rootView = relativeLayout;
        this.notificationLargeIcon1 = imageView;
        this.notificationLargeIcon2 = imageView2;
        this.notificationText = textView;
        this.notificationTitle = textView2;
        this.upushNotification1 = relativeLayout2;
        this.upushNotification2 = relativeLayout3;
    }

    @NonNull
    public static UpushNotificationBinding bind(@NonNull View view) {
        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // exception below names that view; for example, if notification_text is missing, i equals
        // R.id.notification_text when control falls through to the throw.
        int i = R.id.notification_large_icon1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.notification_large_icon1);
        if (imageView != null) {
            i = R.id.notification_large_icon2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.notification_large_icon2);
            if (imageView2 != null) {
                i = R.id.notification_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.notification_text);
                if (textView != null) {
                    i = R.id.notification_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.notification_title);
                    if (textView2 != null) {
                        i = R.id.upush_notification1;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.upush_notification1);
                        if (relativeLayout != null) {
                            i = R.id.upush_notification2;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.upush_notification2);
                            if (relativeLayout2 != null) {
                                // Reached only when all six lookups succeed; the cast throws
                                // ClassCastException if the root is not a RelativeLayout.
                                return new UpushNotificationBinding((RelativeLayout) view, imageView, imageView2, textView, textView2, relativeLayout, relativeLayout2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static UpushNotificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and no attach, so the view is returned detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UpushNotificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout parameters; attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.upush_notification, viewGroup, false);
        // When z is true, viewGroup must be non-null, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
