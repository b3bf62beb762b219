/*
 * Replacement for Tencent TUIKit: shows a chat image (extra "image_data", a file path) full screen.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class PhotoViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        String path = getIntent().getStringExtra("image_data");
        if (path != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        imageView.setOnClickListener(v -> finish());
    }
}
