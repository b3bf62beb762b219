/*
 * Exercises image loading on a single test screen. After the layout is set, testCode has
 * GlideUtils draw five fixed images with 50-unit rounded corners on different sides, one circular
 * image, and a background caching of one more remote image that reports success or failure in a
 * toast. onCreate then rotates a banner ImageView through four splash URLs on the main thread,
 * first after one second and then every two seconds, using a Handler message that reschedules
 * itself. Clicking the circular image checks whether the cached file exists and shows it blurred
 * or plainly. onDestroy empties the handler's queue so the loop ends with the activity.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.android.R;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AppTestActivity extends BaseActivity {

    private Context mContext;
    /**
     * Banner URLs, filled in onCreate before the first message fires; position indexes into this
     * list.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Index of the next banner to show; handleMessage wraps it back to 0 once it passes the last
     * entry.
     */
    private int position = 0;
    /**
     * Created in onCreate and dereferenced in onDestroy, so onDestroy relies on onCreate having
     * run.
     */
    Handler handler = null;

    //图片缓存文件存在测试
    String imageCache = "http://bbs.vivo.com.cn/forum.php?mod=attachment&aid=NTgyODA0NXw5NDBmYWQ0NnwxNTM0NDEzOTI0fDB8MzMyMTU4OQ%3D%3D&nothumb=yes";
    private final String url = "http://iflyad.bj.openstorage.cn/gnometest/beer/cfee99812671db21cd66368997f0d9cd.jpg";
    /**
     * Only the first five entries are displayed, by testCode.
     */
    private final String[] imgs = {
            "http://www.ptocool.com/Uploads/rbpic/rb1.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb2.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb3.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb4.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb5.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb6.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb7.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb8.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb9.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb10.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb11.jpg",
    };

    String urlTest = "http://cadnotes.example/2019/03/14/993_1552468165000_56.jpg?Expires=1552532595&OSSAccessKeyId=YOUR_ACCESS_KEY_ID" +
            "&Signature=YOUR_SIGNATURE&security-token=YOUR_SECURITY_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the system pick the orientation for this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        setContentLayout(R.layout.activity_app_test);

        mContext = this;

        ImageView imageViewHomeAd = findViewById(R.id.imageViewHomeAd);

        // Must run after setContentLayout, because testCode looks up views from that layout.
        testCode();

        list.add("https://splash-test.example/SplashPicPath/20230213/8da31cd1-f3b2-4738-9d68-e052ea79f927.gif");
        list.add("https://splash-pay.example/SplashPicPath/20210816/4b0f29f5-5898-4061-9af3-4906b0edfea6.png");
        list.add("https://splash-test.example/SplashPicPath/20240411/0ba7e5ee-6277-42d4-b2c9-96c046894a5f.png");
        list.add("https://splash-en.example/SplashPicPath/20210318/fbe7cc33-ef0e-42af-9e73-c19cdc080a0f.png");

        // Bound to the main looper so the callback may update imageViewHomeAd directly.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Wraps the index: with four URLs, after index 3 is shown position becomes 4, and
                // the next message resets it to 0, giving 0,1,2,3,0,...
                if (position > list.size() - 1) {
                    position = 0;
                }

                defaultLoadImage2View(mContext, list.get(position), imageViewHomeAd);

                position++;
                // Posts the same message code 111 again, which keeps an endless two-second loop
                // going until onDestroy removes it.
                handler.sendEmptyMessageDelayed(111, 2000);

                return false;
            }
        });
        // Starts the loop; the first banner appears after one second.
        handler.sendEmptyMessageDelayed(111, 1000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, which breaks the loop and stops loads into a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Held as a field so the click listener set in testCode can reload images into it.
     */
    private ImageView imageView6;

    private void testCode() {

        ImageView imageView1 = findViewById(R.id.imageView1);
        ImageView imageView2 = findViewById(R.id.imageView2);
        ImageView imageView3 = findViewById(R.id.imageView3);
        ImageView imageView4 = findViewById(R.id.imageView4);
        ImageView imageView5 = findViewById(R.id.imageView5);

        imageView6 = findViewById(R.id.imageView6);

        // Each of the five views gets radius 50 with a different CornerType, so they show all,
        // top, bottom, left and right rounding side by side.
        GlideUtils.displayWithRound(mContext, imageView1, imgs[0], 50, GlideRoundTransformation.CornerType.ALL);
        GlideUtils.displayWithRound(mContext, imageView2, imgs[1], 50, GlideRoundTransformation.CornerType.TOP);
        GlideUtils.displayWithRound(mContext, imageView3, imgs[2], 50, GlideRoundTransformation.CornerType.BOTTOM);
        GlideUtils.displayWithRound(mContext, imageView4, imgs[3], 50, GlideRoundTransformation.CornerType.LEFT);
        GlideUtils.displayWithRound(mContext, imageView5, imgs[4], 50, GlideRoundTransformation.CornerType.RIGHT);
        GlideUtils.displayWithCircle(mContext, imageView6, urlTest);

        //测试加载网络图片并缓存图片文件
        GlideUtils.setCacheImageFile(mContext, imageCache, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                GCToastUtils.showToastPublic("Glide缓存文件失败");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                GCToastUtils.showToastPublic("Glide缓存文件成功");
                return false;
            }
        });

        //缓存文件存在判断和显示方式
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On a cache hit the image is shown blurred with radius 25. On a miss it is loaded
                // normally.
                if (GlideUtils.hasCacheImageFile(mContext, imageCache)) {
                    GCToastUtils.showToastPublic("Glide缓存文件存在");
                    GlideUtils.displayWithBlur(mContext, imageView6, imageCache, 25);
                } else {
                    GlideUtils.display(mContext, imageView6, imageCache);
                    GCToastUtils.showToastPublic("Glide缓存文件不存在");
                }
            }
        });
    }
}
