/*
 * Shows toasts. Plain text goes to GCToastUtils. showToastImage builds its own centred vertical
 * layout, with an optional image above a TextView, and shows it as a short toast in the middle of
 * the screen.
 */
package com.stone.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Older name of the toast helper: text toasts go to GCToastUtils; showToastImage shows an icon
 * above the text.
 */
public class ToastUtils {

    public static void showToastPublic(String message) {
        GCToastUtils.showToastPublic(message);
    }

    public static void showToastPublicBottom(String message) {
        GCToastUtils.showToastPublicBottom(message);
    }

    public static void showToastImage(Context context, String message) {
        // Resource id 0 means no image, so only the text is shown.
        showToastImage(context, message, 0);
    }

    public static void showToastImage(Context context, String message, int imageResId) {
        try {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // The image is added before the text, so in the vertical layout it sits above the
            // message.
            if (imageResId != 0) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(imageResId);
                layout.addView(imageView);
            }
            TextView textView = new TextView(context);
            textView.setText(message);
            layout.addView(textView);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            // Any failure while building or showing the toast is printed; the caller never sees an
            // exception.
            e.printStackTrace();
        }
    }
}
