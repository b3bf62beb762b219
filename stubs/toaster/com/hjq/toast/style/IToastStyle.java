/*
 * Replacement for Toaster (com.hjq.toast): how a toast looks.
 */
package com.hjq.toast.style;

import android.content.Context;
import android.view.View;

public interface IToastStyle {
    View createView(Context context);
}
