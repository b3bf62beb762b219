/*
 * Full-screen viewer that pages through image paths or URLs passed under PHOTO_LIST_ALL. onCreate
 * reads the list, and initControl shows the first entry's file name, wires the back button, and
 * attaches an ImagePreviewPagerAdapter to the ViewPager at mInitialImagePosition. The adapter
 * inflates each page on demand, loads its entry through GlideUtils while a progress view is shown,
 * and tags the page with a TagObject so getItemPosition can tell after refreshData whether the
 * page still matches its slot. Tapping outside the photo finishes the activity, and long-pressing
 * the photo goes to an optional listener.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.android.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCFileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Locale;

public class ImageShowActivity extends BaseActivity {
    private static final String TAG = "ImageShowActivity";

    public static final String PHOTO_LIST_ALL = "photo_list_all";
    /**
     * Null when the Intent lacks the extra; the adapter then reports zero pages and no name is
     * shown.
     */
    private ArrayList<String> mInitialImageFilePathList;// 显示外部传入的初始化图片路径
    /**
     * Page selected once the adapter is attached.
     */
    private int mInitialImagePosition;
    private ViewPager mImagePager;// 图片轮播
    private Context mContext;
    private ImagePreviewPagerAdapter mImagePreviewAdapter;
    private TextView textViewFileName;

    // 处理事件监听
    private void initControl() {
        hideBaseHeader();
        textViewFileName = (TextView) findViewById(R.id.textViewFileName);
        // The label is set once, from the first entry only.
        if (this.mInitialImageFilePathList != null && this.mInitialImageFilePathList.size() > 0) {
            String strTemp = mInitialImageFilePathList.get(0);
            strTemp = GCFileUtils.getFileName(strTemp);
            textViewFileName.setText(strTemp);
        }

        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        mImagePager = (ViewPager) findViewById(R.id.viewpager_multi_image_preview);
        mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                String mItemAtPosition = mImagePreviewAdapter.getItemAtPosition(position);
                mItemAtPosition.toLowerCase(Locale.getDefault()).startsWith("http");
            }
        });
        // The adapter keeps a reference to this same list rather than a copy.
        mImagePreviewAdapter = new ImagePreviewPagerAdapter(ImageShowActivity.this,
                this.mInitialImageFilePathList);
        mImagePager.setAdapter(mImagePreviewAdapter);

        // Called after setAdapter, since the pager has no pages to select before an adapter is
        // set.
        mImagePager.setCurrentItem(mInitialImagePosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.image_show_activity);
        mContext = this;
        Intent mIntent = getIntent();
        if (mIntent != null) {
            this.mInitialImageFilePathList = mIntent.getStringArrayListExtra(PHOTO_LIST_ALL);
        }
        initControl();
    }

    /**
     * Closes through AppManager rather than calling finish directly.
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }


    /**
     * 图片预览adapter
     */
    private static class ImagePreviewPagerAdapter extends PagerAdapter {
        private final LayoutInflater inflater;
        private ArrayList<String> imageFilePathList;
        public Context context;

        public ImagePreviewPagerAdapter(Context context, ArrayList<String> imageFilePathList) {
            super();
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageFilePathList = imageFilePathList;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view returned by instantiateItem, which is also the key
            // isViewFromObject checks.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            if (null != this.imageFilePathList) {
                return this.imageFilePathList.size();
            }
            return 0;
        }

        /**
         * No bounds check: an out-of-range position throws from ArrayList.get.
         */
        public String getItemAtPosition(int position) {
            return this.imageFilePathList.get(position);
        }

        /**
         * ViewPager asks this after notifyDataSetChanged; POSITION_NONE makes it destroy and
         * rebuild the page. Example: a page tagged ("a.jpg", 2) after the list shrinks to 2 items
         * gives 2 >= 2, so NONE; if entry 2 is now "A.JPG", the case-insensitive match keeps it.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (object != null && ((View) object).getTag() != null) {
                TagObject tagObject = (TagObject) ((View) object).getTag();
                if (tagObject.position >= this.imageFilePathList.size()
                        || !tagObject.filePath.equalsIgnoreCase(this.imageFilePathList
                        .get(tagObject.position))) {
                    return POSITION_NONE;
                }
            } else {
                // Untagged or null pages are always rebuilt.
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent; the container adds it below.
            View imageLayout = this.inflater.inflate(R.layout.image_show_item, null);
            // Taps on the page background close the host activity, while the photo's own click
            // listener consumes taps on the image so they do not.
            imageLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (view.getContext() instanceof Activity) {
                        ((Activity) view.getContext()).finish();
                    }
                }
            });
            ImageView imageViewThumb = (ImageView) imageLayout
                    .findViewById(R.id.imageViewThumb);
            PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.photoViewShow);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击图片本身不做处理
                }
            });

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (OnLongClickPhotoListener != null) {
                        OnLongClickPhotoListener.onLongClickPhoto(v, position);
                    }
                    return true;
                }
            });
            // Hidden and then shown again, so the progress view is visible from here until Glide
            // reports success or failure.
            final View viewProgress = imageLayout.findViewById(R.id.viewProgress);
            viewProgress.setVisibility(View.GONE);
            String downFileUrl;
            // The entry is passed to Glide as-is, whether it is a local path or a URL.
            final String localPath = this.imageFilePathList.get(position);
            downFileUrl = localPath;
            viewProgress.setVisibility(View.VISIBLE);
            GlideUtils.display(context, photoView, downFileUrl,
                    new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            viewProgress.setVisibility(View.GONE);
                            // Returning false lets Glide continue its normal failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            viewProgress.setVisibility(View.GONE);
                            // Returning false lets Glide set the loaded drawable on the PhotoView
                            // itself.
                            return false;
                        }
                    });

            // Records the source and slot that getItemPosition later checks against the current
            // list.
            imageLayout.setTag(new TagObject(downFileUrl, position));
            container.addView(imageLayout);

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is enough here.
            return view == object;
        }

        /**
         * Swaps the list and triggers the getItemPosition check for every live page.
         */
        public void refreshData(ArrayList<String> imageFilePathList) {
            this.imageFilePathList = imageFilePathList;
            notifyDataSetChanged();
        }

        /**
         * Callback for long presses on a page's photo, given the page's position.
         */
        public interface OnLongClickPhoto {
            void onLongClickPhoto(View v, int position);
        }

        /**
         * Optional; stays null unless setOnLongClickPhoto is called.
         */
        private OnLongClickPhoto OnLongClickPhotoListener;

        public void setOnLongClickPhoto(OnLongClickPhoto OnLongClickPhotoListener) {
            this.OnLongClickPhotoListener = OnLongClickPhotoListener;
        }
    }

    /**
     * Page tag pairing an entry with its slot; getItemPosition reads both fields directly.
     */
    private static class TagObject {
        String filePath;
        int position;

        public TagObject(String filePath, int position) {
            super();
            this.filePath = filePath;
            this.position = position;
        }

        /**
         * Equality compares only the class and position, ignoring filePath.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            TagObject other = (TagObject) obj;
            if (position != other.position) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Matches equals by hashing only position: position 3 gives 31 * 1 + 3 = 34.
            final int prime = 31;
            int result = 1;
            result = prime * result + position;
            return result;
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent is told of pause and resume per activity here, where ImageRotatingActivity
        // reports page start and end instead.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Callback shape taking a total and a percent string.
     */
    private interface OnDownloadStatusChangeListener {
        void onDownloadStatusChange(int total, String percent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
