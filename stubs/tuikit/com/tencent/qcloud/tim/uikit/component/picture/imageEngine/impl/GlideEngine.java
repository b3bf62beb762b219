/*
 * Replacement for Tencent TUIKit: loads avatars with Glide, with rounded corners.
 */
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

public class GlideEngine {
    public static void loadCornerImage(ImageView imageView, Object source, RequestListener listener, float radius) {
        if (imageView == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        RequestListener<android.graphics.drawable.Drawable> l = listener;
        Glide.with(imageView.getContext()).load(source)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, (int) radius)))
                .listener(l)
                .into(imageView);
    }

    public static void clear(ImageView imageView) {
        if (imageView != null) {
            Glide.with(imageView.getContext()).clear(imageView);
        }
    }
}
